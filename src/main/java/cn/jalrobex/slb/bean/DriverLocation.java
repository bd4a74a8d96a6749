/*
 * Holds a driver's position on top of BaseRequest's fields, with the coordinates as text and the
 * rotation angle as a double.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;

/**
 * 司机地理位置信息
 *
 */
public class DriverLocation extends BaseRequest implements Serializable, Cloneable {
	public String longitude;
	public String latitude;
	public double rotateAngle;
}
