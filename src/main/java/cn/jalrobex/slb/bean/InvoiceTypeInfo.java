/*
 * Groups invoice options into three lists, none, zhuan and pu, all holding BeanList entries; each
 * list is null when absent.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/order/getinvoiceType. */
public class InvoiceTypeInfo implements Serializable {
    private List<InvoiceTypeInfo.BeanList> none;
    private List<InvoiceTypeInfo.BeanList> zhuan;
    private List<InvoiceTypeInfo.BeanList> pu;

    public List<InvoiceTypeInfo.BeanList> getNone() {
        return none;
    }

    public List<InvoiceTypeInfo.BeanList> getZhuan() {
        return zhuan;
    }

    public List<InvoiceTypeInfo.BeanList> getPu() {
        return pu;
    }

    public static class BeanList implements Serializable {
        private String key;
        /**
         * An int rather than a boolean, changed in place through setChecked; any value passed is
         * stored without a check.
         */
        private int checked;
        private String name;

        public String getKey() {
            return key;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public String getName() {
            return name;
        }
    }
}
