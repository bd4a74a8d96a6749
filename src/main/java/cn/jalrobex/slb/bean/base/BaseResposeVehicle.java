/*
 * Response bean for vehicle authentication and its status query, holding a VehicleAuthResponse in
 * vehicle that toString prints with errid, message and data.
 */
package cn.jalrobex.slb.bean.base;

import cn.jalrobex.slb.bean.VehicleAuthResponse;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 车辆认证/认证信息查询接口
 */
public class BaseResposeVehicle<T> extends BaseRespose {
    public VehicleAuthResponse vehicle;

    @Override
    public String toString() {
        return "BaseResposeDriver{" +
                "vehicle=" + vehicle +
                ", errid=" + errid +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
