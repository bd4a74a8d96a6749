/*
 * Describes one filter group as a two-level tree: the group's more list holds MoreBean options,
 * and each option's own more list holds MoreBean2 sub-options. Both levels carry a select flag
 * that callers toggle in place; selecting an option does not change its sub-options.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /slb.php. */
public class MineFilterBean implements Serializable {
    private String name;
    private List<MineFilterBean.MoreBean> more;
    private String type;

    public String getName() {
        return name;
    }

    public List<MineFilterBean.MoreBean> getMore() {
        return more;
    }

    public String getType() {
        return type;
    }

    /**
     * Leaf option with rank and detail text and a mutable select flag; it has no further list.
     */
    public static class MoreBean2 implements Serializable {
        private boolean select;
        private String rank;
        private String detail;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getRank() {
            return rank;
        }

        public String getDetail() {
            return detail;
        }
    }

    public static class MoreBean implements Serializable {
        private String detail;
        private boolean select;
        /**
         * Null when the option has no sub-options listed, so callers check before walking it.
         */
        private List<MineFilterBean.MoreBean2> more;
        private String rank;
        private String name;

        public String getDetail() {
            return detail;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<MineFilterBean.MoreBean2> getMore() {
            return more;
        }

        public String getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }
    }
}
