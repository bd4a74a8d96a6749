/*
 * Models a three-level summary tree: a top record for one bmixid and mine carries totals and a
 * list of ShzBean entries keyed by end_poi, and each ShzBean carries a list of MineralSpeciesBean
 * rows of per-species sums. The top record also holds its own mineral_species list of the same row
 * type, apart from the rows under each ShzBean. Every level has an isExpand flag that starts false
 * and changes only through setExpand. Amounts other than sum are strings, so nothing here adds
 * them up or checks that totals match their children.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class DahuCollectData extends BaseRequest implements Serializable
{
    private String bmixid;
    private String mineid;
    private String name;
    /**
     * These three totals are public and also have getters and setters, so they can be changed
     * either way with the same effect.
     */
    public String mine_sum;
    public String trans_sum;
    public String total_sum;
    private String sum_ton;
    private String sum_price;
    /**
     * The only numeric amount at this level; it defaults to 0.0, so an unset value cannot be told
     * apart from a true zero.
     */
    private double sum; // 料仓下吨数
    private String all_tons;
    private String all_price;
    /**
     * Each ShzBean and MineralSpeciesBean keeps its own independent flag, so expanding this record
     * does not expand its children.
     */
    private boolean isExpand=false;
    /**
     * May be null when never set; getShz returns the stored list itself, so edits through it alter
     * this record.
     */
    private List<ShzBean> shz;
    /**
     * Holds rows of the same type as those nested under each ShzBean, but it is a separate list
     * that nothing here keeps in step with them.
     */
    private List<ShzBean.MineralSpeciesBean> mineral_species;

    public String getBmixid()
    {
        return bmixid;
    }
    public void setBmixid(String bmixid)
    {
        this.bmixid = bmixid;
    }
    public String getSum_ton()
    {
        return sum_ton;
    }
    public void setSum_ton(String sum_ton)
    {
        this.sum_ton = sum_ton;
    }
    public String getSum_price()
    {
        return sum_price;
    }
    public void setSum_price(String sum_price)
    {
        this.sum_price = sum_price;
    }
    public List<ShzBean.MineralSpeciesBean> getMineral_species()
    {
        return mineral_species;
    }

    public void setMineral_species(List<ShzBean.MineralSpeciesBean> mineral_species)
    {
        this.mineral_species = mineral_species;
    }

    public String getAll_price()
    {
        return all_price;
    }

    public void setAll_price(String all_price)
    {
        this.all_price = all_price;
    }

    public String getAll_tons()
    {
        return all_tons;
    }

    public void setAll_tons(String all_tons)
    {
        this.all_tons = all_tons;
    }

    public boolean isExpand()
    {
        return isExpand;
    }

    public void setExpand(boolean expand)
    {
        isExpand = expand;
    }

    public String getMineid()
    {
        return mineid;
    }

    public void setMineid(String mineid)
    {
        this.mineid = mineid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getMine_sum()
    {
        return mine_sum;
    }

    public void setMine_sum(String mine_sum)
    {
        this.mine_sum = mine_sum;
    }

    public String getTrans_sum() {
        return trans_sum;
    }

    public void setTrans_sum(String trans_sum) {
        this.trans_sum = trans_sum;
    }

    public String getTotal_sum() {
        return total_sum;
    }

    public void setTotal_sum(String total_sum)
    {
        this.total_sum = total_sum;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public List<ShzBean> getShz()
    {
        return shz;
    }

    public void setShz(List<ShzBean> shz)
    {
        this.shz = shz;
    }
    /**
     * Static nested, so it can be created without an enclosing DahuCollectData; it groups species
     * rows under one end_poi value with a string total_sum.
     */
    public static class ShzBean implements Serializable
    {
        private String end_poi;
        private boolean isExpand=false;
        private List<MineralSpeciesBean> mineral_species;
        /**
         * Separate from the outer record's total_sum; no code here derives one from the other.
         */
        private String total_sum;

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public String getEnd_poi()
        {
            return end_poi;
        }

        public void setEnd_poi(String end_poi)
        {
            this.end_poi = end_poi;
        }

        public List<MineralSpeciesBean> getMineral_species()
        {
            return mineral_species;
        }

        public void setMineral_species(List<MineralSpeciesBean> mineral_species)
        {
            this.mineral_species = mineral_species;
        }

        public String getTotal_sum() {
            return total_sum;
        }

        public void setTotal_sum(String total_sum)
        {
            this.total_sum = total_sum;
        }
        /**
         * Also static nested, so it needs no ShzBean or DahuCollectData instance; each row holds
         * string sums for one mineral_species value.
         */
        public static class MineralSpeciesBean implements Serializable
        {
            private String mineral_species;
            private String mine_cost_last_sum;
            private String total_cost_last_sum;
            private String load_num_sum;
            private String unload_num_sum;
            private String trans_cost_last_sum;
            /**
             * Initialised to an empty string, unlike the other fields, so getLoad_diff returns ""
             * rather than null when no value was ever set.
             */
            private String load_diff ="";
            private boolean isExpand=false;

            public boolean isExpand() {
                return isExpand;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public String getMineral_species() {
                return mineral_species;
            }

            public void setMineral_species(String mineral_species)
            {
                this.mineral_species = mineral_species;
            }

            public String getMine_cost_last_sum()
            {
                return mine_cost_last_sum;
            }

            public void setMine_cost_last_sum(String mine_cost_last_sum)
            {
                this.mine_cost_last_sum = mine_cost_last_sum;
            }

            public String getTotal_cost_last_sum()
            {
                return total_cost_last_sum;
            }

            public void setTotal_cost_last_sum(String total_cost_last_sum)
            {
                this.total_cost_last_sum = total_cost_last_sum;
            }

            public String getLoad_num_sum()
            {
                return load_num_sum;
            }

            public void setLoad_num_sum(String load_num_sum)
            {
                this.load_num_sum = load_num_sum;
            }

            public String getUnload_num_sum()
            {
                return unload_num_sum;
            }

            public void setUnload_num_sum(String unload_num_sum)
            {
                this.unload_num_sum = unload_num_sum;
            }

            public String getTrans_cost_last_sum()
            {
                return trans_cost_last_sum;
            }

            public void setTrans_cost_last_sum(String trans_cost_last_sum)
            {
                this.trans_cost_last_sum = trans_cost_last_sum;
            }

            public String getLoad_diff()
            {
                return load_diff;
            }

            public void setLoad_diff(String load_diff)
            {
                this.load_diff = load_diff;
            }
        }
    }
}
