/*
 * Public fields with no accessors hold order-creation results; unset counts stay 0.
 */
package cn.jalrobex.slb.bean;

public class CreateOrderResponse
{
	public int numofpdo ;
	public int numofpo;
	public int numofpono ;
	public String orderno ;
	public String orderxh ;
	public String confirmation_code;
    public String drivingOrderId;
}
