/*
 * Response bean for the area query that adds userid, start_index and an unlimited flag to the
 * inherited errid, message, data and path, all printed by toString.
 */
package cn.jalrobex.slb.bean.base;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 地区
 */
public class BaseResposeArea<T> extends BaseRespose {
    public String  userid;
    public int start_index;
    public boolean unlimited;

    @Override
    public String toString() {
        return "BaseResposeArea{" +
                "errid=" + errid +
                ", message='" + message + '\'' +
                ", userid='" + userid + '\'' +
                ", data=" + data +
                ", start_index=" + start_index +
                ", unlimited=" + unlimited +
                ", path='" + path + '\'' +
                '}';
    }
}
