/*
 * Response bean for vehicle-licence photo recognition, where the recognised result arrives as a
 * DrivingLicenseBackBean in business, printed by toString with errid, message and data.
 */
package cn.jalrobex.slb.bean.base;

import cn.jalrobex.slb.bean.DrivingLicenseBackBean;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 行驶证照片识别
 */
public class BaseResposeVehicleBack<T> extends BaseRespose{
    public DrivingLicenseBackBean business;

    @Override
    public String toString() {
        return "BaseResposeVehicleBack{" +
                "business=" + business +
                ", errid=" + errid +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
