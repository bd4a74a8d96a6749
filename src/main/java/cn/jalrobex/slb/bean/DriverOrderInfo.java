/*
 * Holds a driver-facing order summary: mine name, loading coordinates, remaining cars, tonnage,
 * timing, and lists of order items and nearby mine data. Every member is a public field and the
 * class has no logic.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机订单信息
 */
public class DriverOrderInfo extends BaseRequest implements Serializable {
	public String id;//订单id
	/**
	 * carnum starts as an empty string, not null, unlike the other text fields here.
	 */
	public String carnum = "";//剩余车数
	public String minename;//矿山名称
	public String latitude;//发货位置（装货位置）纬度
	public String longitude;//发货位置（装货位置）经度
	public String real_latitude;
	public String real_longitude;
	public String total_ton_num;//订单总吨数
	/**
	 * Both lists start empty rather than null, so a fresh instance can be iterated without a null
	 * check. They are public, though, and can still be replaced, null included.
	 */
	public List<DriverOrderItem> orderlist = new ArrayList<>();//订单列表
	public List<MineDetailData> mine_detail = new ArrayList<>();//铺设好的铺设数据
	public String pause_reason;
	/**
	 * 订单结束时间
	 */
	public long deadline;
	/**
	 * 已支付时间
	 */
	public long pay_time;
	/**
	 * order,contractorder,teamorder,没有为order
	 */
	public String type;
	/**
	 * 是否展示料价
	 */
	public String show_type;
	public String mine_ton_num;
	public String hide_price;

}
