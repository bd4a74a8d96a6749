/*
 * Carries one mineral species with a list of price change entries; each entry gives its old and
 * new prices as text plus integer change_type and publisher_type codes.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/mine/mineralChangeRecord. */
public class MineralChangeRecordInfo implements Serializable {
    private String mineral_species;
    private List<MineralChangeRecordInfo.ListData> list;

    public String getMineral_species() {
        return mineral_species;
    }

    public List<MineralChangeRecordInfo.ListData> getList() {
        return list;
    }

    /**
     * Static, so an entry can be created without an enclosing record; old_price and new_price are
     * strings, so comparing them needs a null check and parsing first.
     */
    public static class ListData implements Serializable {
        private String change_time;
        private String time;
        private String old_price;
        private String new_price;
        private int change_type;
        private int publisher_type;

        public String getChange_time() {
            return change_time;
        }

        public String getTime() {
            return time;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getNew_price() {
            return new_price;
        }

        public int getChange_type() {
            return change_type;
        }

        public int getPublisher_type() {
            return publisher_type;
        }
    }
}
