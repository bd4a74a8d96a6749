/*
 * Holds one verification record: h5Url and skipUrl, company, legal person and bank fields, image
 * paths, text fields shared by name with BusinessResponse, pa_ copies and status codes. Setters
 * exist for companyName, companyAddress, the legal* fields, those shared text fields and the image
 * paths without _ful. uniCredit, the URLs, bank fields, _ful paths, pa_ fields, can_jump,
 * count_unread, identityEndDate, status codes, id, add_time and inst_type change only through
 * parsing. With no @SerializedName annotations each field name is its JSON key, so renaming one,
 * such as compay_src, stops it being filled.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/company/companyVerify, /api/company/updateCompanyInfo, /api/company/getCompanyInfo and others. */
public class CompanyVerifyInfo implements Serializable {
    /**
     * h5Url and skipUrl are taken as received; nothing here checks that they are present or well
     * formed, so callers must handle null or empty before loading them.
     */
    private String h5Url;
    private String skipUrl;
    private String companyName;
    private String uniCredit;
    private String accountNo;
    private String parentBankName;
    private String legalName;
    private String legalIds;
    /**
     * Each ID image exists twice: idcard_src and idcardback_src have setters, the _ful forms only
     * getters. Setting the former leaves the latter as parsed, so the two can disagree after a
     * local change; compay_src and compay_src_ful pair the same way.
     */
    private String idcard_src_ful;
    private String idcardback_src_ful;
    private String companyAddress;
    private String nationality;
    private String birth;
    private String num;
    private String sex;
    private String issue;
    private String start_date;
    private String is_fake;
    private String compay_src;
    private String bankName;
    private String unionBank;
    private String business;
    private String capital;
    private String establish_date;
    private String bus_type;
    private String valid_period;
    private String legalPhone;
    /**
     * can_jump is text, not a boolean, so callers compare its value; a missing key leaves null.
     */
    private String can_jump;
    /**
     * count_unread is a primitive boolean, so a missing key reads as false.
     */
    private boolean count_unread;
    /**
     * pa_status, tl_status, verify_status, id and inst_type are ints: a missing key leaves 0,
     * indistinguishable from a real 0.
     */
    private int pa_status;
    private int tl_status;
    /**
     * The pa_ fields are separate read-only values: setting companyName, legalName, legalIds or
     * legalPhone leaves pa_companyName and the rest unchanged, and pa_uniCredit has no link to
     * uniCredit.
     */
    private String pa_companyName;
    private String pa_uniCredit;
    private String pa_legalName;
    private String pa_legalIds;
    private String pa_legalPhone;
    private String compay_src_ful;
    private String address;
    private String person;
    /**
     * A stored path can go through ApiConstants.getImageUrl, which keeps a full http(s) address as
     * is and joins a relative one to the API base address.
     */
    private String idcard_src;
    private String idcardback_src;
    /**
     * identityEndDate is camelCase while start_date is snake_case, so the two keys are spelled
     * differently in the JSON.
     */
    private String identityEndDate;
    private int id;
    private int verify_status;
    private String add_time;
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; changing the
     * fields changes it, and bytes written before the change fail to deserialize.
     */
    private int inst_type;

    public String getH5Url() {
        return h5Url;
    }

    public String getSkipUrl() {
        return skipUrl;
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

    public String getAccountNo() {
        return accountNo;
    }

    public String getParentBankName() {
        return parentBankName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalIds() {
        return legalIds;
    }

    public void setLegalIds(String legalIds) {
        this.legalIds = legalIds;
    }

    public String getIdcard_src_ful() {
        return idcard_src_ful;
    }

    public String getIdcardback_src_ful() {
        return idcardback_src_ful;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getIs_fake() {
        return is_fake;
    }

    public void setIs_fake(String is_fake) {
        this.is_fake = is_fake;
    }

    public String getCompay_src() {
        return compay_src;
    }

    public void setCompay_src(String compay_src) {
        this.compay_src = compay_src;
    }

    public String getBankName() {
        return bankName;
    }

    public String getUnionBank() {
        return unionBank;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getEstablish_date() {
        return establish_date;
    }

    public void setEstablish_date(String establish_date) {
        this.establish_date = establish_date;
    }

    public String getBus_type() {
        return bus_type;
    }

    public void setBus_type(String bus_type) {
        this.bus_type = bus_type;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }

    public String getLegalPhone() {
        return legalPhone;
    }

    public void setLegalPhone(String legalPhone) {
        this.legalPhone = legalPhone;
    }

    public String getCan_jump() {
        return can_jump;
    }

    public boolean isCount_unread() {
        return count_unread;
    }

    public int getPa_status() {
        return pa_status;
    }

    public int getTl_status() {
        return tl_status;
    }

    public String getPa_companyName() {
        return pa_companyName;
    }

    public String getPa_uniCredit() {
        return pa_uniCredit;
    }

    public String getPa_legalName() {
        return pa_legalName;
    }

    public String getPa_legalIds() {
        return pa_legalIds;
    }

    public String getPa_legalPhone() {
        return pa_legalPhone;
    }

    public String getCompay_src_ful() {
        return compay_src_ful;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getIdcard_src() {
        return idcard_src;
    }

    public void setIdcard_src(String idcard_src) {
        this.idcard_src = idcard_src;
    }

    public String getIdcardback_src() {
        return idcardback_src;
    }

    public void setIdcardback_src(String idcardback_src) {
        this.idcardback_src = idcardback_src;
    }

    public String getIdentityEndDate() {
        return identityEndDate;
    }

    public int getId() {
        return id;
    }

    public int getVerify_status() {
        return verify_status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getInst_type() {
        return inst_type;
    }
}
