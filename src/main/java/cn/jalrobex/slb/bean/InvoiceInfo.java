/*
 * Carries one invoice both ways: most fields have setters so callers can fill in a request, while
 * the delivery, status and tracking fields have only getters and are read from a reply. Region
 * names prov, city and area are read-only, but their codes provno, cityno and areano can be set,
 * so a form can change the codes without updating the names. Amounts and ids stay strings, and
 * orderlist holds the linked orders as nested OrderList entries.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /slb.php, /api/invoice/setUpTransInvoiceInterface, /api/invoice/submittedInvoceDetail and others. */
public class InvoiceInfo implements Serializable {
    private String type;
    private String provno;
    private String cityno;
    private String areano;
    /**
     * The only int among the invoice fields, defaulting to 0 when never set; deliver_type, a
     * separate string, has no setter.
     */
    private int invoice_deliver;
    private String invoice_type;
    private String invoice_detail;
    private String category;
    /**
     * Kept beside invoice_type with its own setter; setting one does not update the other.
     */
    private String invoice_type_name;
    private String name;
    private String tax_id;
    private String address;
    private String phone;
    private String bank;
    private String account_num;
    private String marks;
    private String receiver_name;
    private String receiver_phone;
    /**
     * addressInfo is separate from address and receiver_address; each has its own setter, and none
     * is derived from the others.
     */
    private String addressInfo;
    /**
     * These three names have no setters, so only the loaded values are seen; changing provno,
     * cityno or areano leaves them unchanged.
     */
    private String prov;
    private String city;
    private String area;
    private String receiver_address;
    /**
     * Kept as text; any sum over the orderlist amounts must parse them, and nothing here ties that
     * sum to this value.
     */
    private String amount;
    /**
     * Holds its content as one string; the class neither builds nor parses it, so the setter
     * stores whatever text the caller gives.
     */
    private String selJsonData;
    /**
     * From here to invoice_time the fields have getters only, so a request built through setters
     * leaves them null.
     */
    private String tracking_no;
    private String invoice_url;
    private String deliver_type;
    private String status;
    private String apply_time;
    private String id;
    private String mailing_company;
    private String fail_reason;
    private String invoice_time;
    /**
     * Null when absent; the getter hands back the list object itself, so changes made by a caller
     * show in this invoice.
     */
    private List<OrderList> orderlist;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProvno() {
        return provno;
    }

    public void setProvno(String provno) {
        this.provno = provno;
    }

    public String getCityno() {
        return cityno;
    }

    public void setCityno(String cityno) {
        this.cityno = cityno;
    }

    public String getAreano() {
        return areano;
    }

    public void setAreano(String areano) {
        this.areano = areano;
    }

    public int getInvoice_deliver() {
        return invoice_deliver;
    }

    /**
     * Stores the int as given; no range is checked.
     */
    public void setInvoice_deliver(int invoice_deliver) {
        this.invoice_deliver = invoice_deliver;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getInvoice_detail() {
        return invoice_detail;
    }

    public void setInvoice_detail(String invoice_detail) {
        this.invoice_detail = invoice_detail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getInvoice_type_name() {
        return invoice_type_name;
    }

    public void setInvoice_type_name(String invoice_type_name) {
        this.invoice_type_name = invoice_type_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTax_id() {
        return tax_id;
    }

    public void setTax_id(String tax_id) {
        this.tax_id = tax_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount_num() {
        return account_num;
    }

    public void setAccount_num(String account_num) {
        this.account_num = account_num;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getProv() {
        return prov;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSelJsonData() {
        return selJsonData;
    }

    /**
     * Overwrites any earlier value; passing null clears it.
     */
    public void setSelJsonData(String selJsonData) {
        this.selJsonData = selJsonData;
    }

    public String getTracking_no() {
        return tracking_no;
    }

    public String getInvoice_url() {
        return invoice_url;
    }

    public String getDeliver_type() {
        return deliver_type;
    }

    public String getStatus() {
        return status;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getId() {
        return id;
    }

    public String getMailing_company() {
        return mailing_company;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public String getInvoice_time() {
        return invoice_time;
    }

    public List<OrderList> getOrderlist() {
        return orderlist;
    }

    /**
     * One order attached to the invoice, read-only, with its amount kept as text like the parent's
     * amount.
     */
    public static class OrderList implements Serializable {
        private String bmixname;
        private String orderno;
        private String ordertime;
        private String minename;
        /**
         * Per-order amount as a string; null when absent.
         */
        private String amount;

        public String getBmixname() {
            return bmixname;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getMinename() {
            return minename;
        }

        public String getAmount() {
            return amount;
        }
    }
}
