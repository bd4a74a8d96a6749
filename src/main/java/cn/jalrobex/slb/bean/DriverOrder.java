/*
 * Holds a driver order's id, cargo type code, customer status and the isunpaid int, all as public
 * fields with no logic.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class DriverOrder implements Serializable {

    /**
     * 司机订单编号
     */
    public String drivingOrderId;
    /**
     * 1为装石料，2为拉沙子,3代表黄泥
     */
    public int type;
    /**
     * 1企业 2个人
     */
    public String user_status;
    public int isunpaid;
}
