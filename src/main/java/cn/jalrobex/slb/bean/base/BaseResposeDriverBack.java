/*
 * Response bean for driver-licence photo recognition; the recognised result arrives as an
 * AddDriverBusinessResponse in business, and toString prints it with errid, message and data.
 */
package cn.jalrobex.slb.bean.base;

import cn.jalrobex.slb.bean.AddDriverBusinessResponse;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 驾驶证照片识别
 */
public class BaseResposeDriverBack<T> extends BaseRespose {
    public AddDriverBusinessResponse business;

    @Override
    public String toString() {
        return "BaseResposeBussiness{" +
                "business=" + business +
                ", errid=" + errid +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
