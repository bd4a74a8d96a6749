/*
 * Models the signed-in account in one flat object: identity, contact, counters, status flags,
 * company, mine and bmix ties, payment settings and a nested RankInfo. Most fields are read-only.
 * Three driver fields are public, and a handful of counter, profile and payment fields have
 * setters, so those can be changed after the object is filled. Int flags read 0 and strings read
 * null when never set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php, /api/login/auth, /api/login/getLogin and others. */
public class UserInfo implements Serializable {
    /**
     * These three fields are public, so any code can change them directly; driver_audit_status is
     * an int that reads 0 when never set.
     */
    public int driver_audit_status;
    public String car_plate;
    public String driver_license;
    private String idName;
    private String identityNo;
    private String start_end_date;
    /**
     * numofpdo, numofpo and numofpono are int counters with setters, so a caller can adjust a
     * count, for example from 3 to 2 via setNumofpo(2), without building a new object.
     */
    private int numofpdo;
    private int numofpo;
    private int numofpono;
    private String user_type;
    private String invite_code;
    private String uid;
    private String is_questionnaire_survey_url;
    /**
     * The int flags (is_key_account, is_questionnaire_survey, cooperate_partner, can_unpaid,
     * has_new_coupon, carFleet, fleet_new, rank_show, fleet_qd, apply_invoice, mine_signed) read 0
     * when never set, so 0 cannot mark a missing value.
     */
    private int is_key_account;
    private int is_questionnaire_survey;
    /**
     * Text, unlike the int flags around it, so a check on it must compare strings.
     */
    private String is_user;
    private int cooperate_partner;
    private String nickname;
    private String account;
    private String avatar;
    /**
     * drivier_placed, drivier_received and mine_placed are text, so using them as numbers requires
     * parsing.
     */
    private String drivier_placed;
    private String drivier_received;
    private String mine_placed;
    private int can_unpaid;
    /**
     * tl_status and pa_status are text codes, each with a matching _chs text further down; nothing
     * in this class derives one from the other.
     */
    private String tl_status;
    private String pa_status;
    private String company_info;
    private String company_auth;
    private int has_new_coupon;
    private int carFleet;
    private int fleet_new;
    private int rank_show;
    /**
     * Null when never set, so check it before reading rank_progress or the images.
     */
    private UserInfo.RankInfo rank_info;
    /**
     * type is an int with a setter, while status and fixed_minenum are ints without one.
     */
    private int type;
    /**
     * new_phone has a setter but phone does not, so updating new_phone leaves phone unchanged.
     */
    private String new_phone;
    private String phone;
    private String phone_checked;
    private String pa_phone_checked;
    private int status;
    private String pa_status_chs;
    private String tl_status_chs;
    private int fleet_qd;
    private int apply_invoice;
    /**
     * payment_pwd and ali_account have setters that store any given string, null included.
     */
    private String payment_pwd;
    private String ali_account;
    /**
     * min_load and fixed_max_load are text; compare them only after parsing, because string order
     * differs from numeric order, for example "9" sorts after "10".
     */
    private String min_load;
    private String utoken;
    private String bmixid;
    private String bmixname;
    private String address;
    private String mineid;
    private String minename;
    private String video_example;
    private int mine_signed;
    private String mine_contract;
    private String registration_id;
    private String cardNo;
    private String driver_license_enddate;
    private String fixed_max_load;
    private int fixed_minenum;
    /**
     * Text rather than a boolean, so a check must compare its string value.
     */
    private String can_transfer;
    private String identityType;
    private String mine_reseller;
    /**
     * Text here but an int in PriceOrderDetailResponse, so code comparing the two needs a
     * conversion.
     */
    private String fixed_trace;

    public String getIdName() {
        return idName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getStart_end_date() {
        return start_end_date;
    }

    public int getNumofpdo() {
        return numofpdo;
    }

    public void setNumofpdo(int numofpdo) {
        this.numofpdo = numofpdo;
    }

    public int getNumofpo() {
        return numofpo;
    }

    public void setNumofpo(int numofpo) {
        this.numofpo = numofpo;
    }

    public int getNumofpono() {
        return numofpono;
    }

    public void setNumofpono(int numofpono) {
        this.numofpono = numofpono;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getUid() {
        return uid;
    }

    public String getIs_questionnaire_survey_url() {
        return is_questionnaire_survey_url;
    }

    public int getIs_key_account() {
        return is_key_account;
    }

    public int getIs_questionnaire_survey() {
        return is_questionnaire_survey;
    }

    public String getIs_user() {
        return is_user;
    }

    public int getCooperate_partner() {
        return cooperate_partner;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDrivier_placed() {
        return drivier_placed;
    }

    public String getDrivier_received() {
        return drivier_received;
    }

    public String getMine_placed() {
        return mine_placed;
    }

    public int getCan_unpaid() {
        return can_unpaid;
    }

    public String getTl_status() {
        return tl_status;
    }

    public String getPa_status() {
        return pa_status;
    }

    public String getCompany_info() {
        return company_info;
    }

    public String getCompany_auth() {
        return company_auth;
    }

    public int getHas_new_coupon() {
        return has_new_coupon;
    }

    public int getCarFleet() {
        return carFleet;
    }

    public int getFleet_new() {
        return fleet_new;
    }

    public int getRank_show() {
        return rank_show;
    }

    public UserInfo.RankInfo getRank_info() {
        return rank_info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_checked() {
        return phone_checked;
    }

    public String getPa_phone_checked() {
        return pa_phone_checked;
    }

    public int getStatus() {
        return status;
    }

    public String getPa_status_chs() {
        return pa_status_chs;
    }

    public String getTl_status_chs() {
        return tl_status_chs;
    }

    public int getFleet_qd() {
        return fleet_qd;
    }

    public int getApply_invoice() {
        return apply_invoice;
    }

    public String getPayment_pwd() {
        return payment_pwd;
    }

    public void setPayment_pwd(String payment_pwd) {
        this.payment_pwd = payment_pwd;
    }

    public String getAli_account() {
        return ali_account;
    }

    public void setAli_account(String ali_account) {
        this.ali_account = ali_account;
    }

    public String getMin_load() {
        return min_load;
    }

    public String getUtoken() {
        return utoken;
    }

    public String getBmixid() {
        return bmixid;
    }

    public String getBmixname() {
        return bmixname;
    }

    public String getAddress() {
        return address;
    }

    public String getMineid() {
        return mineid;
    }

    public String getMinename() {
        return minename;
    }

    public String getVideo_example() {
        return video_example;
    }

    public int getMine_signed() {
        return mine_signed;
    }

    public String getMine_contract() {
        return mine_contract;
    }

    public String getRegistration_id() {
        return registration_id;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDriver_license_enddate() {
        return driver_license_enddate;
    }

    public String getFixed_max_load() {
        return fixed_max_load;
    }

    public int getFixed_minenum() {
        return fixed_minenum;
    }

    public String getCan_transfer() {
        return can_transfer;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getMine_reseller() {
        return mine_reseller;
    }

    public String getFixed_trace() {
        return fixed_trace;
    }

    /**
     * Static nested type holding rank images, a color, a progress value and a rate; rank_progress
     * is a double that reads 0.0 when never set, and rank_rate is text.
     */
    public static class RankInfo implements Serializable {
        private String grade_logo;
        private String person_rank_bg_img;
        private String rank_progress_color;
        private double rank_progress;
        private String rank_rate;

        public String getGrade_logo() {
            return grade_logo;
        }

        public String getPerson_rank_bg_img() {
            return person_rank_bg_img;
        }

        public String getRank_progress_color() {
            return rank_progress_color;
        }

        public double getRank_progress() {
            return rank_progress;
        }

        public String getRank_rate() {
            return rank_rate;
        }
    }
}
