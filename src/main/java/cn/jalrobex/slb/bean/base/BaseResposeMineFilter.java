/*
 * Response bean for the cargo page's custom filter and urgent-cargo request, adding a numofmine
 * string to the errid, message and data that toString prints.
 */
package cn.jalrobex.slb.bean.base;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 货源页.自定义筛选/申请紧急货源
 */
public class BaseResposeMineFilter<T> extends BaseRespose {
    public String numofmine;

    @Override
    public String toString() {
        return "BaseResposeAdvancedScreen{" +
                "numofmine='" + numofmine + '\'' +
                ", errid=" + errid +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
