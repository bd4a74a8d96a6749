/*
 * Groups a titled list of filter options; getList returns the stored list itself, so changes made
 * through it affect this object.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/user/summarizeFilter. */
public class OrderListFilter implements Serializable {
    private String title;
    private List<OrderListFilterInfo> list;

    public String getTitle() {
        return title;
    }

    public List<OrderListFilterInfo> getList() {
        return list;
    }
}
