/*
 * Carries the data for a rank or membership view: image references, a progress value and its
 * colour, grade, rank text, phone, avatar, and two lists of nested NowRights and RankGain entries.
 * Every member is a plain field behind a get/set pair, with no derived values and no checks. Both
 * nested classes are inner classes, so each NowRights or RankGain instance is created in the
 * context of an enclosing RankCenterInfo.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class RankCenterInfo implements Serializable {
    private String grade_logo;
    private String vip_icon;
    private String qianjin;
    private String rank_bg_img;
    private String person_rank_bg_img;
    /**
     * No range is enforced, so any double is stored as given, including a negative one. It
     * defaults to 0.0 when never set.
     */
    private double rank_progress;
    /**
     * Kept as a String and passed through without being checked.
     */
    private String rank_progress_color;
    /**
     * A double that defaults to 0.0. It is stored apart from rank_rate, which is a String, and
     * this class does not link the two.
     */
    private double order_rate;
    /**
     * grade is an int and rank is a String; they are independent fields, and nothing here keeps
     * them consistent.
     */
    private int grade;
    private String rank;
    private String rank_rate;
    private String upgrade_task;
    private String remain_order_str;
    private String phone;
    private String avatar;
    /**
     * Both lists are held by reference and stay null until their setters run, so code that
     * iterates them should expect null.
     */
    private List<NowRights> now_rights;
    private List<RankGain> rank_gain;

    public String getGrade_logo() {
        return grade_logo;
    }

    public void setGrade_logo(String grade_logo) {
        this.grade_logo = grade_logo;
    }

    public String getVip_icon() {
        return vip_icon;
    }

    public void setVip_icon(String vip_icon) {
        this.vip_icon = vip_icon;
    }

    public String getQianjin() {
        return qianjin;
    }

    public void setQianjin(String qianjin) {
        this.qianjin = qianjin;
    }

    public String getRank_bg_img() {
        return rank_bg_img;
    }

    public void setRank_bg_img(String rank_bg_img) {
        this.rank_bg_img = rank_bg_img;
    }

    public String getPerson_rank_bg_img() {
        return person_rank_bg_img;
    }

    public void setPerson_rank_bg_img(String person_rank_bg_img) {
        this.person_rank_bg_img = person_rank_bg_img;
    }

    public double getRank_progress() {
        return rank_progress;
    }

    public void setRank_progress(double rank_progress) {
        this.rank_progress = rank_progress;
    }

    public String getRank_progress_color() {
        return rank_progress_color;
    }

    public void setRank_progress_color(String rank_progress_color) {
        this.rank_progress_color = rank_progress_color;
    }

    public double getOrder_rate() {
        return order_rate;
    }

    public void setOrder_rate(double order_rate) {
        this.order_rate = order_rate;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank_rate() {
        return rank_rate;
    }

    public void setRank_rate(String rank_rate) {
        this.rank_rate = rank_rate;
    }

    public String getUpgrade_task() {
        return upgrade_task;
    }

    public void setUpgrade_task(String upgrade_task) {
        this.upgrade_task = upgrade_task;
    }

    public String getRemain_order_str() {
        return remain_order_str;
    }

    public void setRemain_order_str(String remain_order_str) {
        this.remain_order_str = remain_order_str;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public List<NowRights> getNow_rights() {
        return now_rights;
    }

    public void setNow_rights(List<NowRights> now_rights) {
        this.now_rights = now_rights;
    }

    public List<RankGain> getRank_gain() {
        return rank_gain;
    }

    public void setRank_gain(List<RankGain> rank_gain) {
        this.rank_gain = rank_gain;
    }

    /**
     * One entry of now_rights: a logo reference and a title, both strings with plain accessors.
     */
    public class NowRights implements Serializable {
        private String rights_logo;
        private String right_title;

        public String getRights_logo() {
            return rights_logo;
        }

        public void setRights_logo(String rights_logo) {
            this.rights_logo = rights_logo;
        }

        public String getRight_title() {
            return right_title;
        }

        public void setRight_title(String right_title) {
            this.right_title = right_title;
        }
    }

    /**
     * One entry of rank_gain: a title string and a content string.
     */
    public class RankGain implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
