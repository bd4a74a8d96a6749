/*
 * Response bean for identity authentication and saving online status, adding a userid string that
 * toString prints between message and data.
 */
package cn.jalrobex.slb.bean.base;

import com.jalrobex.common.basebean.BaseRespose;

//用户身份认证/保存用户在线状态
public class BaseResposeUserid<T> extends BaseRespose {
    public String userid;

    @Override
    public String toString() {
        return "BaseResposeLoginMsg{" +
                "errid=" + errid +
                ", message='" + message + '\'' +
                ", userid='" + userid + '\'' +
                ", data=" + data +
                '}';
    }
}
