/*
 * Holds a bank-card listing made of a deal type, a URL and two separate lists, dg and ds, whose
 * entries are the nested BankCardData records. Every value is only stored and handed back by plain
 * getters and setters, with no checks, conversion or derived values. The outer class and the
 * nested class both implement Serializable, so the lists and the cards in them can go through Java
 * serialization together. Amounts and fees are kept as strings, so any arithmetic on them needs
 * parsing by the caller.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has deal_type 0 and url, dg and ds null, so code that reads the lists must handle
 * null as well as empty.
 */
public class BankCardinfo extends BaseRequest implements Serializable {
    /**
     * Plain int, so it reads 0 when never set; this class gives no meaning to particular values
     * and accepts any int.
     */
    private int deal_type;
    private String url;

    public int getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(int deal_type) {
        this.deal_type = deal_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * dg and ds share the element type but are kept apart; each getter returns the stored list
     * itself, so edits made through a returned list show up in this object.
     */
    private List<BankCardData> dg;
    private List<BankCardData> ds;

    public List<BankCardData> getDg() {
        return dg;
    }

    /**
     * Stores the caller's list by reference, with no copy and no null check; later changes the
     * caller makes to that list are seen through getDg, and the same holds for setDs.
     */
    public void setDg(List<BankCardData> dg) {
        this.dg = dg;
    }

    public List<BankCardData> getDs() {
        return ds;
    }

    public void setDs(List<BankCardData> ds) {
        this.ds = ds;
    }

    /**
     * Static nested class, so cards can be built and serialized without an outer BankCardinfo; it
     * implements Serializable itself because serializing the outer lists needs every element to be
     * serializable.
     */
    public static class BankCardData implements Serializable {

        /**
         * The field is named isSelect while the accessors isSelect() and setSelect() imply a
         * property named select, so tools that map by field name and tools that map by accessor
         * see different names.
         */
        private boolean isSelect = false;//默认未选择该卡

        public String getPa_amount() {
            return pa_amount;
        }

        public void setPa_amount(String pa_amount) {
            this.pa_amount = pa_amount;
        }

        public String getTl_amount() {
            return tl_amount;
        }

        public void setTl_amount(String tl_amount) {
            this.tl_amount = tl_amount;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTl_fee() {
            return tl_fee;
        }

        public void setTl_fee(String tl_fee) {
            this.tl_fee = tl_fee;
        }

        public String getPa_fee() {
            return pa_fee;
        }

        public void setPa_fee(String pa_fee) {
            this.pa_fee = pa_fee;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        /**
         * Nothing in this class computes total_amount or total_fee from the other amounts; each
         * string is stored exactly as given, for example "12.50", and stays null if never set.
         */
        private String pa_amount        ;//平安费用
        private String tl_amount        ;//通联
        private String total_amount        ;//总金额
        private String tl_fee        ;//通联费用
        private String pa_fee        ;//平安费用
        private String total_fee        ;//费用
        private String withdraw_account;//提现金额

        public String getWithdraw_account() {
            return withdraw_account;
        }

        public void setWithdraw_account(String withdraw_account) {
            this.withdraw_account = withdraw_account;
        }

        /**
         * Returns the flag last written by setSelect, or false on a fresh object; it is separate
         * from can_selected.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * The int fields (id, status, is_del, category, inst_type, is_varified) read 0 when never
         * set, can_selected reads false, and every string field reads null.
         */
        private int id;
        private String cardID;
        /**
         * status and is_del are plain ints with no range check, so any value, including negatives,
         * is stored unchanged.
         */
        private int status;
        private int is_del;
        /**
         * del_time and add_time are strings, so no date parsing or format check happens here, and
         * ordering them needs parsing by the caller.
         */
        private String del_time;
        /**
         * can_selected has no initializer and changes only through setCan_selected; setSelect does
         * not touch it, so the two flags can disagree.
         */
        private boolean can_selected;
        private int category;
        private int inst_type;
        private int is_varified;
        private String name;
        private String card_num;
        private String phone;
        private String card_location;
        private String logo;
        private String background_small;
        private String background_large;
        private String add_time;
        private String userid;
        /**
         * bankCode, cardType and tranceNum use camelCase names unlike the underscore names around
         * them, so any name-based mapping must match them exactly as spelled.
         */
        private String bankCode;
        private String cardType;
        private String tranceNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getTranceNum() {
            return tranceNum;
        }

        public void setTranceNum(String tranceNum) {
            this.tranceNum = tranceNum;
        }

        /**
         * Both accessors keep the is_varified spelling, so callers must use it as written.
         */
        public int getIs_varified() {
            return is_varified;
        }

        public void setIs_varified(int is_varified) {
            this.is_varified = is_varified;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public String getDel_time() {
            return del_time;
        }

        public void setDel_time(String del_time) {
            this.del_time = del_time;
        }

        public boolean isCan_selected() {
            return can_selected;
        }

        public void setCan_selected(boolean can_selected) {
            this.can_selected = can_selected;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getInst_type() {
            return inst_type;
        }

        public void setInst_type(int inst_type) {
            this.inst_type = inst_type;
        }

        public String getCardID() {
            return cardID;
        }

        public void setCardID(String cardID) {
            this.cardID = cardID;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCard_num() {
            return card_num;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCard_location() {
            return card_location;
        }

        public void setCard_location(String card_location) {
            this.card_location = card_location;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBackground_small() {
            return background_small;
        }

        public void setBackground_small(String background_small) {
            this.background_small = background_small;
        }

        public String getBackground_large() {
            return background_large;
        }

        public void setBackground_large(String background_large) {
            this.background_large = background_large;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
