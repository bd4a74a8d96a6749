/*
 * Public-field record whose minerals list holds species and ton-text pairs. OrderMinerals is a
 * non-static inner class, bound to an enclosing instance.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class MinerOrderBean implements Serializable {
    public String loadinfo;
    public String mineid;
    public String name;
    public String orderno;
    public String ordertime;
    public List<OrderMinerals> minerals;

    public class OrderMinerals implements Serializable {
        public String mineral_species;
        public String ton_num;

    }
}
