/*
 * Describes an invoice application: three text fields plus three lists that all share the
 * DetailBean element type, so deliver options, types and detail lines can be shown and toggled by
 * the same code. Each list is null when absent rather than empty, and the getters return the list
 * objects themselves.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /slb.php, /api/invoice/mineInvoiceInterface, /api/invoice/feesInvoiceInterface and others. */
public class InvoiceApplyListInfo implements Serializable {
    private String invoice_detail;
    private String invoice_item;
    private String invoice_amount;
    private List<InvoiceApplyListInfo.DetailBean> deliver;
    private List<InvoiceApplyListInfo.DetailBean> type;
    private String name;
    private List<InvoiceApplyListInfo.DetailBean> detail;

    public String getInvoice_detail() {
        return invoice_detail;
    }

    public String getInvoice_item() {
        return invoice_item;
    }

    public String getInvoice_amount() {
        return invoice_amount;
    }

    public List<InvoiceApplyListInfo.DetailBean> getDeliver() {
        return deliver;
    }

    public List<InvoiceApplyListInfo.DetailBean> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public List<InvoiceApplyListInfo.DetailBean> getDetail() {
        return detail;
    }

    /**
     * One entry in any of the three lists; only the select flag can be changed, so callers mark a
     * choice by flipping it on the entry in place.
     */
    public static class DetailBean implements Serializable {
        private int value;
        private String name;
        /**
         * Starts false unless the reply sets it; setSelect changes it on the element itself, so
         * any holder of that element sees the change.
         */
        private boolean select;
        private String invoice_name;
        private String deliver_type;
        private String invoice_type;

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public String getDeliver_type() {
            return deliver_type;
        }

        public String getInvoice_type() {
            return invoice_type;
        }
    }
}
