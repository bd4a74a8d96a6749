package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseRequest. stoneinfo may be null when never set.
 */
public class TodayOrderInfo extends BaseRequest implements Serializable {
    private String loadinfo;
    private List<StoneinfoBean> stoneinfo;

    public String getLoadinfo() {
        return loadinfo;
    }

    public void setLoadinfo(String loadinfo) {
        this.loadinfo = loadinfo;
    }

    public List<StoneinfoBean> getStoneinfo() {
        return stoneinfo;
    }

    public void setStoneinfo(List<StoneinfoBean> stoneinfo) {
        this.stoneinfo = stoneinfo;
    }

    /**
     * A static nested class, so unlike the inner beans elsewhere it holds no reference to an outer
     * instance. It is Serializable, so a TodayOrderInfo with a non-empty list can be
     * serialized.
     */
    public static class StoneinfoBean implements Serializable {
        private String mineral_species;
        /**
         * A total kept as a string; parse it before adding.
         */
        private String sum;

        public String getMineral_species() {
            return mineral_species;
        }

        public void setMineral_species(String mineral_species) {
            this.mineral_species = mineral_species;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
