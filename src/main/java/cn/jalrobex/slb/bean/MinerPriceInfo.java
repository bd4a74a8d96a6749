/*
 * Holds one species with an id, a color string and a series of DataInfo points, each pairing a
 * long date with a price string.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class MinerPriceInfo implements Serializable {

    private String id;
    private String mineral_species;
    /**
     * The color is kept as text. Turning it into a color value is left to the caller, which must
     * handle null.
     */
    private String color_hex;
    private List<DataInfo> data_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getColor_hex() {
        return color_hex;
    }

    public void setColor_hex(String color_hex) {
        this.color_hex = color_hex;
    }

    public List<DataInfo> getData_info() {
        return data_info;
    }

    public void setData_info(List<DataInfo> data_info) {
        this.data_info = data_info;
    }

    public class DataInfo implements Serializable {

        /**
         * date is a long while price is a string, so sorting points can use date directly, but
         * price needs parsing for each point.
         */
        private long date;
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }
    }
}
