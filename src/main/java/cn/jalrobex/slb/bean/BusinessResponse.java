/*
 * Holds seventeen strings: name, num, sex, birth, nationality, address, issue and a
 * start_date/end_date pair, with person, business, capital, establish_date, type, valid_period,
 * reg_num and an is_fake marker. Every field but reg_num has a setter, so code can correct a
 * parsed value before using it; reg_num changes only through parsing. No value is checked or
 * converted here.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * Most field names also exist in CompanyVerifyInfo, which has setters for them, so copying goes
 * field by field. name, end_date, type and reg_num have no same-named field there, so they need
 * explicit mapping or are dropped.
 */
public class BusinessResponse implements Serializable {
    /**
     * The dates are kept as the raw text received; nothing here parses them or checks their order.
     */
    private String start_date;
    private String end_date;
    private String address;
    private String nationality;
    private String birth;
    private String sex;
    private String issue;
    /**
     * is_fake is a String, not a boolean, so callers compare its text; a missing key leaves null.
     */
    private String is_fake;
    private String name;
    private String num;
    private String person;
    private String business;
    /**
     * capital is text too, so any numeric use needs parsing and a null check.
     */
    private String capital;
    private String establish_date;
    private String type;
    private String valid_period;
    private String reg_num;

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIs_fake() {
        return is_fake;
    }

    public void setIs_fake(String is_fake) {
        this.is_fake = is_fake;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValid_period() {
        return valid_period;
    }

    public void setValid_period(String valid_period) {
        this.valid_period = valid_period;
    }

    public String getReg_num() {
        return reg_num;
    }
}
