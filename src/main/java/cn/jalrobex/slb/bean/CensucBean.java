/*
 * Serializable pair of public fields, a toady_total_load string and an hmlist of HumingBean, both
 * null until assigned.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class CensucBean implements Serializable {
    public String toady_total_load;
    public List<HumingBean> hmlist;
}
