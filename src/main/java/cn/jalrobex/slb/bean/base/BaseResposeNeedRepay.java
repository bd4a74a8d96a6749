/*
 * Response bean for checking and paying a deposit top-up; type carries the yes/no answer as 1 or
 * 0, printed by toString beside errid, message and data.
 */
package cn.jalrobex.slb.bean.base;

import com.jalrobex.common.basebean.BaseRespose;

/**
 * 查询是否需要补缴保证金,支付补缴保证金
 */
public class BaseResposeNeedRepay<T> extends BaseRespose {
    public int type; //是否需要补缴保证金（1是，0否）

    @Override
    public String toString() {
        return "BaseResposeNeedRepay{" +
                "errid=" + errid +
                ", type=" + type +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
