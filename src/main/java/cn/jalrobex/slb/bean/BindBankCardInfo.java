/*
 * Serializable record for a bound bank card, extending BaseRequest, that keeps card, holder,
 * company and bank fields alongside status codes and their text forms. Every member is a private
 * field with a plain getter and setter, so nothing here is checked, derived or kept in step.
 * pa_status and pa_status_chn, like tl_status and tl_status_chn, are written independently and can
 * disagree. Ints read 0 and strings null until set.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;

public class BindBankCardInfo extends BaseRequest implements Serializable {
    /**
     * bank_logo and logo are two distinct fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String bank_logo;
    /**
     * companyName, uniCredit and legalName sit beside name and identityNo; this class does not tie
     * which group is filled to the value of category.
     */
    private String companyName;
    private String uniCredit;
    private String legalName;
    /**
     * accountNo and card_num are strings, so leading zeros survive and no length or checksum rule
     * applies.
     */
    private String accountNo;
    /**
     * parentBankName, bankName and unionBank are independent strings; none is looked up or filled
     * in from another.
     */
    private String parentBankName;
    private String bankName;
    private String unionBank;
    private String cardID;
    private String userid;
    private String card_location;
    private String logo;
    private String background_small;
    private String background_large;
    private String add_time;
    /**
     * Setting a status code does not update its text field, and setting the text does not update
     * the code.
     */
    private int pa_status;
    private String pa_status_chn;
    private int tl_status;
    private String tl_status_chn;
    /**
     * reverify_button, verify_button and delete_button are ints rather than booleans, so any value
     * can be stored; each reads 0 when never set, and nothing here maps them to behaviour.
     */
    private int reverify_button;
    private int verify_button;
    private int delete_button;
    private String name;
    /**
     * identityNo is returned exactly as stored, with no masking or trimming in the getter.
     */
    private String identityNo;
    /**
     * Values outside the two listed, including the default 0 of a new instance, are stored without
     * complaint.
     */
    private int category; //1:个人, 2:企业
    private String card_num;
    private String phone;
    private int inst_type;
    /**
     * company_type is a separate int from category and also defaults to 0; neither setter changes
     * the other.
     */
    private int company_type;

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUniCredit() {
        return uniCredit;
    }

    public void setUniCredit(String uniCredit) {
        this.uniCredit = uniCredit;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getParentBankName() {
        return parentBankName;
    }

    public void setParentBankName(String parentBankName) {
        this.parentBankName = parentBankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUnionBank() {
        return unionBank;
    }

    public void setUnionBank(String unionBank) {
        this.unionBank = unionBank;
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

    public int getPa_status() {
        return pa_status;
    }

    public void setPa_status(int pa_status) {
        this.pa_status = pa_status;
    }

    public String getPa_status_chn() {
        return pa_status_chn;
    }

    public void setPa_status_chn(String pa_status_chn) {
        this.pa_status_chn = pa_status_chn;
    }

    public int getTl_status() {
        return tl_status;
    }

    public void setTl_status(int tl_status) {
        this.tl_status = tl_status;
    }

    public String getTl_status_chn() {
        return tl_status_chn;
    }

    public void setTl_status_chn(String tl_status_chn) {
        this.tl_status_chn = tl_status_chn;
    }

    public int getReverify_button() {
        return reverify_button;
    }

    public void setReverify_button(int reverify_button) {
        this.reverify_button = reverify_button;
    }

    public int getVerify_button() {
        return verify_button;
    }

    public void setVerify_button(int verify_button) {
        this.verify_button = verify_button;
    }

    public int getDelete_button() {
        return delete_button;
    }

    public void setDelete_button(int delete_button) {
        this.delete_button = delete_button;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public int getInst_type() {
        return inst_type;
    }

    public void setInst_type(int inst_type) {
        this.inst_type = inst_type;
    }

    public int getCompany_type() {
        return company_type;
    }

    public void setCompany_type(int company_type) {
        this.company_type = company_type;
    }
}
