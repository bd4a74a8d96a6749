/*
 * Response bean for the business-permit query, carrying a BusinessResponse in business; toString
 * prints it first, then errid, message, data and path.
 */
package cn.jalrobex.slb.bean.base;

import cn.jalrobex.slb.bean.BusinessResponse;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 查询业务许可信息接口
 */
public class BaseResposeBusiness<T> extends BaseRespose<T> {
    public BusinessResponse business;

    @Override
    public String toString() {
        return "BaseResposeBusiness{" +
                "business=" + business +
                ", errid=" + errid +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", path='" + path + '\'' +
                '}';
    }
}
