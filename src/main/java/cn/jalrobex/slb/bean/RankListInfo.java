/*
 * Holds the current rank as text plus a list of rank change entries, each with a mark, a time, and
 * the old and new numbers as text, plus an int change_type that reads 0 when never set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/rank/ranklist. */
public class RankListInfo implements Serializable {
    private String now_rank;
    private List<RankListInfo.RankList> list;

    public String getNow_rank() {
        return now_rank;
    }

    public List<RankListInfo.RankList> getList() {
        return list;
    }

    /**
     * Static, so entries can be created without an enclosing RankListInfo.
     */
    public static class RankList implements Serializable {
        private String mark;
        private String add_time;
        private String new_num;
        private int change_type;
        private String num;

        public String getMark() {
            return mark;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getNew_num() {
            return new_num;
        }

        public int getChange_type() {
            return change_type;
        }

        public String getNum() {
            return num;
        }
    }
}
