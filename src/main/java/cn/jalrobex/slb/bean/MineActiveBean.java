/*
 * Describes a mine with its name, address and id plus an orderlist of species-and-price entries,
 * all read-only.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /slb.php. */
public class MineActiveBean implements Serializable {
    private String name;
    private String address;
    /**
     * Null when absent; the getter returns the list object itself.
     */
    private List<MineActiveBean.OrderlistBean> orderlist;
    private String mineid;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public List<MineActiveBean.OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public String getMineid() {
        return mineid;
    }

    /**
     * One species with its price, both kept as strings, so callers parse the price before any
     * arithmetic.
     */
    public static class OrderlistBean implements Serializable {
        private String mineral_species;
        private String price;

        public String getMineral_species() {
            return mineral_species;
        }

        public String getPrice() {
            return price;
        }
    }
}
