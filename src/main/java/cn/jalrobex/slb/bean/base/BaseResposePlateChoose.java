/*
 * Response bean whose has_owner reports whether a vehicle-owner relationship exists; toString
 * prints has_owner only.
 */
package cn.jalrobex.slb.bean.base;

import com.jalrobex.common.basebean.BaseRespose;

// 有车托关系
public class BaseResposePlateChoose<T> extends BaseRespose {
    public boolean has_owner;

    @Override
    public String toString() {
        return "BaseResposePlateChoose{" +
                "has_owner=" + has_owner +
                '}';
    }
}
