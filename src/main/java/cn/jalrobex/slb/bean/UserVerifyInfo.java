/*
 * Holds one identity-verification record: two image references for each side of the ID card, the
 * text fields read from the card, and three int status values. Nothing in the class assigns a
 * field, so every value comes from whatever fills the private fields, such as a JSON parser.
 * Getters only return the fields.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/user/user_verifyInfo. */
public class UserVerifyInfo implements Serializable {
    /**
     * The front and back images each come in two forms, a _src value and a _src_url value, which
     * are kept side by side.
     */
    private String idcard_src;
    private String idcardback_src;
    private String idcard_src_url;
    private String idcardback_src_url;
    private String idName;
    private String identityNo;
    private String start_date;
    private String end_date;
    private String address;
    private String nationality;
    private String birth;
    private String sex;
    private String issue;
    /**
     * is_fake is text rather than a boolean, so callers compare strings.
     */
    private String is_fake;
    /**
     * Int fields the answer leaves out stay 0 and String fields stay null. Each int status has a
     * String companion, pa_status_chs or tl_status_chs.
     */
    private int tl_status;
    private int pa_status;
    private String pa_status_chs;
    private String tl_status_chs;
    /**
     * can_varify is an int flag, so unset means 0.
     */
    private int can_varify;

    public String getIdcard_src() {
        return idcard_src;
    }

    public String getIdcardback_src() {
        return idcardback_src;
    }

    public String getIdcard_src_url() {
        return idcard_src_url;
    }

    public String getIdcardback_src_url() {
        return idcardback_src_url;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getAddress() {
        return address;
    }

    public String getNationality() {
        return nationality;
    }

    public String getBirth() {
        return birth;
    }

    public String getSex() {
        return sex;
    }

    public String getIssue() {
        return issue;
    }

    public String getIs_fake() {
        return is_fake;
    }

    public int getTl_status() {
        return tl_status;
    }

    public int getPa_status() {
        return pa_status;
    }

    public String getPa_status_chs() {
        return pa_status_chs;
    }

    public String getTl_status_chs() {
        return tl_status_chs;
    }

    public int getCan_varify() {
        return can_varify;
    }
}
