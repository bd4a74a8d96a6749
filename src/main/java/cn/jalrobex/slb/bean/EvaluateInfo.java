/*
 * Models one evaluation record as a tree: a top-level int flag, two sections of the same shape,
 * and a flat block of comments. Each section (MineInfo, BmixInfo) carries a name, a type string
 * and a list of CommentRate. Each CommentRate holds a rate string and a list of selectable Detail
 * entries. DriverComment mirrors the two sections with a rate, a detail and a free-text comment
 * for each, under mine and bmix prefixes. There is no logic; callers read and write everything
 * through the accessors.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateInfo implements Serializable {
    /**
     * This is an int with no constants defined here, and 0 is also what an unfilled instance
     * holds.
     */
    private int commented;
    private MineInfo mineinfo;
    /**
     * MineInfo and BmixInfo have identical fields but are separate types, so code written for one
     * cannot take the other without duplication or a conversion.
     */
    private BmixInfo bmixinfo;
    private DriverComment driver_comment;

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public MineInfo getMineinfo() {
        return mineinfo;
    }

    public void setMineinfo(MineInfo mineinfo) {
        this.mineinfo = mineinfo;
    }

    public BmixInfo getBmixinfo() {
        return bmixinfo;
    }

    public void setBmixinfo(BmixInfo bmixinfo) {
        this.bmixinfo = bmixinfo;
    }

    public DriverComment getDriver_comment() {
        return driver_comment;
    }

    public void setDriver_comment(DriverComment driver_comment) {
        this.driver_comment = driver_comment;
    }

    /**
     * This is a non-static inner class, so creating one directly needs an enclosing EvaluateInfo,
     * as outer.new CommentRate(). Java serialization of an instance also writes that enclosing
     * object.
     */
    public class CommentRate implements Serializable {
        private String comment_rate;
        private List<Detail> detail;

        /**
         * Detail is nested one level deeper, so each Detail is bound to an enclosing CommentRate
         * in the same way.
         */
        public class Detail implements Serializable {
            private int id;
            private String comment_detail;
            /**
             * This is a boolean that is false on construction. setChecked writes it and isChecked
             * reads it, so toggling a Detail changes the same object the list holds.
             */
            private boolean isChecked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getComment_detail() {
                return comment_detail;
            }

            public void setComment_detail(String comment_detail) {
                this.comment_detail = comment_detail;
            }

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }
        }

        public String getComment_rate() {
            return comment_rate;
        }

        public void setComment_rate(String comment_rate) {
            this.comment_rate = comment_rate;
        }

        /**
         * Returns the stored list itself, so changes made to the returned list change this object.
         * The list is null until set.
         */
        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }
    }

    public class MineInfo implements Serializable {
        private String name;
        private String comment_type;
        private List<CommentRate> comment_rate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComment_type() {
            return comment_type;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public List<CommentRate> getComment_rate() {
            return comment_rate;
        }

        public void setComment_rate(List<CommentRate> comment_rate) {
            this.comment_rate = comment_rate;
        }
    }

    public class BmixInfo implements Serializable {
        private String name;
        private String comment_type;
        private List<CommentRate> comment_rate;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComment_type() {
            return comment_type;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public List<CommentRate> getComment_rate() {
            return comment_rate;
        }

        public void setComment_rate(List<CommentRate> comment_rate) {
            this.comment_rate = comment_rate;
        }
    }

    /**
     * Every field here is a plain string. Nothing links minecomment_rate to a CommentRate entry,
     * so any match between them is left to the caller.
     */
    public class DriverComment implements Serializable {
        private String minecomment_rate;
        private String minecomment_detail;
        private String mine_comment;
        private String bmixcomment_rate;
        private String bmixcomment_detail;
        private String bmix_comment;

        public String getMinecomment_rate() {
            return minecomment_rate;
        }

        public void setMinecomment_rate(String minecomment_rate) {
            this.minecomment_rate = minecomment_rate;
        }

        public String getMinecomment_detail() {
            return minecomment_detail;
        }

        public void setMinecomment_detail(String minecomment_detail) {
            this.minecomment_detail = minecomment_detail;
        }

        public String getMine_comment() {
            return mine_comment;
        }

        public void setMine_comment(String mine_comment) {
            this.mine_comment = mine_comment;
        }

        public String getBmixcomment_rate() {
            return bmixcomment_rate;
        }

        public void setBmixcomment_rate(String bmixcomment_rate) {
            this.bmixcomment_rate = bmixcomment_rate;
        }

        public String getBmixcomment_detail() {
            return bmixcomment_detail;
        }

        public void setBmixcomment_detail(String bmixcomment_detail) {
            this.bmixcomment_detail = bmixcomment_detail;
        }

        public String getBmix_comment() {
            return bmix_comment;
        }

        public void setBmix_comment(String bmix_comment) {
            this.bmix_comment = bmix_comment;
        }
    }
}
