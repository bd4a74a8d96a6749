/*
 * Holds one driver's application and vehicle record as plain mutable state: identity and ID-card
 * images, truck details, licence data, review status and order-taking status. Nothing here checks
 * or derives a value. Part of the state goes through getters and setters and part through public
 * fields that have no accessors, so filling or reading a full record needs both styles. The four
 * int ids start at 0 and hasSelect starts false until set; every other field is a String and
 * starts null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can go through Java serialisation. Every field is a
 * String, int or boolean, and each of these serialises by default.
 */
public class DriverCarInfo implements Serializable {
	/**司机电话*/
	private String phone;
	/**申请成为司机的用户编号*/
	private String userid;
	/**司机姓名*/
	private String idname;
	/**
	 * This field is separate from idname above, although the two names differ only in letter case.
	 * Each has its own accessor pair, and setting one leaves the other unchanged.
	 */
	private String idName;
	/**身份证号码*/
	private String idnum;
	/**身份证正面*/
	private String id_pic_front;
	/**身份证反面*/
	private String id_pic_back;
	/**
	 * Not linked to idname or idName; it has its own accessors and holds its own value.
	 */
	private String name;
	/**吨数*/
	private String f_ton;
	/**运输证*/
	private String transpost_cert;
	/**使用性质*/
	private String use_character;
	/**停车场所*/
	private String car_place;
	/**号段*/
	private String car_plates;
	private String driver_info;
	private String abnormal_status;
	private String abnormal_reason;
	private String id;
	/**0审核中，1已通过，2拒绝，其他待完善*/
	public String status;
	/**接单状态*/
	private String car_status;

	/**
	 * car_status is text and kept apart from the public status field; nothing here maps one to the
	 * other.
	 */
	public String getCar_status() {
		return car_status;
	}

	public void setCar_status(String car_status) {
		this.car_status = car_status;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdname() {
		return idname;
	}

	public void setIdname(String idname) {
		this.idname = idname;
	}

	public String getIdName() {
		return idName;
	}

	public void setIdName(String idName) {
		this.idName = idName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * The accessor pair is named Id_num while the field is idnum. Code that works through getters
	 * and setters sees a property id_num, while code that reads fields by name sees idnum.
	 */
	public String getId_num() {
		return idnum;
	}

	public void setId_num(String id_num) {
		this.idnum = id_num;
	}

	public String getId_pic_front() {
		return id_pic_front;
	}

	public void setId_pic_front(String id_pic_front) {
		this.id_pic_front = id_pic_front;
	}

	public String getId_pic_back() {
		return id_pic_back;
	}

	public void setId_pic_back(String id_pic_back) {
		this.id_pic_back = id_pic_back;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getF_ton() {
		return f_ton;
	}

	public void setF_ton(String f_ton) {
		this.f_ton = f_ton;
	}

	public String getTranspost_cert() {
		return transpost_cert;
	}

	public void setTranspost_cert(String transpost_cert) {
		this.transpost_cert = transpost_cert;
	}

	public String getUse_character() {
		return use_character;
	}

	public void setUse_character(String use_character) {
		this.use_character = use_character;
	}

	public String getCar_place() {
		return car_place;
	}

	public void setCar_place(String car_place) {
		this.car_place = car_place;
	}

	public String getCar_plates() {
		return car_plates;
	}

	public void setCar_plates(String car_plates) {
		this.car_plates = car_plates;
	}

	public String getDriver_info() {
		return driver_info;
	}

	public void setDriver_info(String driver_info) {
		this.driver_info = driver_info;
	}

	public String getAbnormal_status() {
		return abnormal_status;
	}

	public void setAbnormal_status(String abnormal_status) {
		this.abnormal_status = abnormal_status;
	}

	public String getAbnormal_reason() {
		return abnormal_reason;
	}

	public void setAbnormal_reason(String abnormal_reason) {
		this.abnormal_reason = abnormal_reason;
	}

	/**
	 * Public with no accessors, like status and the other public fields below. A copy made only
	 * through getters and setters leaves these fields out.
	 */
	public String driver_license;

	public String getLink_owner() {
		return link_owner;
	}

	public void setLink_owner(String link_owner) {
		this.link_owner = link_owner;
	}

	/**
	 * Its getter and setter sit above it; where the field is placed in the class has no effect on
	 * behaviour.
	 */
	private String link_owner;//联系人
	public String register_time;
	public String add_time;
	/**
	 * Held separately from status; nothing in this class keeps the two in step.
	 */
	public String audit_status;

	public String car_type;
	/**
	 * car_plate is a different field from car_plates above, and hide_car_plate is a third one;
	 * each is set on its own.
	 */
	public String car_plate;
	public String hide_car_plate;
	public String vehicle_license;

	private String vehicle_type;
	/**
	 * end_date and start_date are plain text, so any date comparison has to parse them first. Both
	 * are independent of the public dl_enddate.
	 */
	private String end_date;
	private String driver_license_no;
	private String driver_type;
	private String start_date;
	private String driver_license_back;
	/**
	 * vehicle_id and vehicle_back_id are ints, so an unset id reads as 0 rather than null. A test
	 * for whether an id was supplied therefore compares with 0.
	 */
	private int vehicle_id;
	private int vehicle_back_id;
	/**
	 * vehicle_license_back has accessors while the matching public vehicle_license has none.
	 */
	private String vehicle_license_back;

	/**
	 * driver_id and driver_back_id also default to 0 until their setters run.
	 */
	private int driver_id;
	private int driver_back_id;
	/**
	 * driver_cert is a separate field from driver_license, driver_license_no and
	 * driver_license_back; none is filled from another.
	 */
	private String driver_cert;

	public String getDriver_cert() {
		return driver_cert;
	}

	public void setDriver_cert(String driver_cert) {
		this.driver_cert = driver_cert;
	}

	public int getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(int driver_id) {
		this.driver_id = driver_id;
	}

	public int getDriver_back_id() {
		return driver_back_id;
	}

	public void setDriver_back_id(int driver_back_id) {
		this.driver_back_id = driver_back_id;
	}

	public String getDriver_license_back() {
		return driver_license_back;
	}

	public void setDriver_license_back(String driver_license_back) {
		this.driver_license_back = driver_license_back;
	}

	public String getVehicle_type() {
		return vehicle_type;
	}

	public void setVehicle_type(String vehicle_type) {
		this.vehicle_type = vehicle_type;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getDriver_license_no() {
		return driver_license_no;
	}

	public void setDriver_license_no(String driver_license_no) {
		this.driver_license_no = driver_license_no;
	}

	public String getDriver_type() {
		return driver_type;
	}

	public void setDriver_type(String driver_type) {
		this.driver_type = driver_type;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	/**是否选中*/
	public boolean hasSelect = false;
	/**
	 * car_type_id, show_truck, truck_type and current_use are public text fields with no
	 * accessors. They are separate from car_type above.
	 */
	public String car_type_id;
	public String show_truck;
	/**类型*/
	public String truck_type;
	/**是否是当前绑定车*/
	public String current_use;

	public int getVehicle_id() {
		return vehicle_id;
	}

	public void setVehicle_id(int vehicle_id) {
		this.vehicle_id = vehicle_id;
	}

	public int getVehicle_back_id() {
		return vehicle_back_id;
	}

	public void setVehicle_back_id(int vehicle_back_id) {
		this.vehicle_back_id = vehicle_back_id;
	}

	public String getVehicle_license_back() {
		return vehicle_license_back;
	}

	public void setVehicle_license_back(String vehicle_license_back) {
		this.vehicle_license_back = vehicle_license_back;
	}
	/**到期时间*/
	public String dl_enddate;

}
