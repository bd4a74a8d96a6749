/*
 * Holds one abnormal order's number, type code, mine and station names, and a list of per-vehicle
 * abnormality records. Each is a plain serializable field whose getter and setter store and return
 * the value unchanged.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class AbnormalOrderBean implements Serializable {

    private String orderno;      //规整订单id
    /**
     * The type code is text, so code checks must compare strings or parse the value first; an
     * unset type is null.
     */
    private String type;       //1 运输 2 联营运输 3整合   4联营整合  5规整 6联营规整
    private String minename;      //矿场名称
    private String bmixname;     //搅拌站名称

    private String user_placed;
    public String getUser_placed() {
        return user_placed;
    }

    public void setUser_placed(String user_placed) {
        this.user_placed = user_placed;
    }


    /**
     * Null until set; because CarDetail also implements Serializable, Java serialization can write
     * the list elements along with this object.
     */
    private List<CarDetail> car_detail;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getBmixname() {
        return bmixname;
    }

    public void setBmixname(String bmixname) {
        this.bmixname = bmixname;
    }

    public List<CarDetail> getCar_detail() {
        return car_detail;
    }

    public void setCar_detail(List<CarDetail> car_detail) {
        this.car_detail = car_detail;
    }

    /**
     * Static nested class, so a CarDetail can be created without an enclosing AbnormalOrderBean.
     */
    public static class    CarDetail implements Serializable {


        public String getCar_plate() {
            return car_plate;
        }

        public void setCar_plate(String car_plate) {
            this.car_plate = car_plate;
        }

        public String getAbnormal_reason() {
            return abnormal_reason;
        }

        public void setAbnormal_reason(String abnormal_reason) {
            this.abnormal_reason = abnormal_reason;
        }

        private String car_plate;       //车牌号
        private String abnormal_reason;           //异常原因
    }

}
