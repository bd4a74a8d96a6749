/*
 * Represents an invoice-related order row that also carries invoice title data, and through
 * orderlist can nest further rows of the inner OrderList type. Apart from the two select flags,
 * every field is read-only, so those flags are the only state callers change; toggling select on
 * the outer row does not touch the inner rows' flags.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/invoice/mineOrderList, /api/invoice/feesOrderList, /api/invoice/fixedOrderList and others. */
public class InvoiceOrderList implements Serializable {
    /**
     * Read through getInvoce_type; an absent value reads as 0.
     */
    private int invoce_type;
    private int title_sort;
    private String title;
    private String tax_id;
    private String address;
    private String phone;
    private String bankname;
    private String accountNo;
    private List<InvoiceOrderList.OrderList> orderlist;
    /**
     * Starts false; setSelect flips it in place, so list code can track which rows are chosen.
     */
    private boolean select;
    private String orderno;
    private String price;
    private String id;
    private int type;
    private String bmixname;
    private String ordertime;
    private String minename;
    private String invoice_item;
    private String invoice_party;
    /**
     * The int codes status, type, category and is_able read 0 when absent, so 0 is both a possible
     * code and the missing value.
     */
    private int status;
    private String apply_time;
    private String supplyer_name;
    /**
     * price and amount are both kept as strings, and nothing here ties one to the other.
     */
    private String amount;
    private int category;
    private String fail_reason;
    private int is_able;
    private String name;

    public int getInvoce_type() {
        return invoce_type;
    }

    public int getTitle_sort() {
        return title_sort;
    }

    public String getTitle() {
        return title;
    }

    public String getTax_id() {
        return tax_id;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public List<InvoiceOrderList.OrderList> getOrderlist() {
        return orderlist;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getPrice() {
        return price;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getBmixname() {
        return bmixname;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getMinename() {
        return minename;
    }

    public String getInvoice_item() {
        return invoice_item;
    }

    public String getInvoice_party() {
        return invoice_party;
    }

    public int getStatus() {
        return status;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getSupplyer_name() {
        return supplyer_name;
    }

    public String getAmount() {
        return amount;
    }

    public int getCategory() {
        return category;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public int getIs_able() {
        return is_able;
    }

    public String getName() {
        return name;
    }

    /**
     * Nested row with its own select flag; unlike the outer class it has a setter but no getter
     * for select, so the flag is written here but cannot be read back through this class.
     */
    public static class OrderList implements Serializable {
        private String userid;
        /**
         * Price text for the nested row; null when absent.
         */
        private String price;
        private String invoice_party;
        private int status;
        private boolean select;

        public String getUserid() {
            return userid;
        }

        public String getPrice() {
            return price;
        }

        public String getInvoice_party() {
            return invoice_party;
        }

        public int getStatus() {
            return status;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
