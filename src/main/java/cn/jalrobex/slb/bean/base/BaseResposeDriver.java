/*
 * Response bean for driver-licence authentication and its status query, holding a
 * DriverAuthResponse in driver; toString prints only driver, errid, message and data.
 */
package cn.jalrobex.slb.bean.base;

import cn.jalrobex.slb.bean.DriverAuthResponse;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 驾驶证认证接口/认证信息查询接口
 */
public class BaseResposeDriver<T> extends BaseRespose {
    public DriverAuthResponse driver;

    @Override
    public String toString() {
        return "BaseResposeDriver{" +
                "driver=" + driver +
                ", errid=" + errid +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
