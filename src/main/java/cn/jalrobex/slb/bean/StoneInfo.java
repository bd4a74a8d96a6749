/*
 * Describes one stone or mineral entry with names, ids, an image, several price strings, an
 * optional ReservDetail, a can_change flag, a checked flag and an open status. It extends
 * BaseRequest, so it also carries whatever members that class defines, and it is Serializable. No
 * method computes anything: each value enters through a setter or a field and leaves unchanged.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;

public class StoneInfo extends BaseRequest implements Serializable {
    private String name;
    private String mineral_species;
    private String mineral_species_id;
    private String fee;  //费用
    private String id;
    private String image;
    /**
     * price, show_price and reserv_price are three separate strings, and none is derived from
     * another, so updating one leaves the others as they were.
     */
    private String price;
    private String show_price;
    private String reserv_price;
    /**
     * Null unless set, so callers must check for null before reading its fields.
     */
    private ReservDetail reserv_detail;
    /**
     * A primitive boolean, so it is false when never set.
     */
    private boolean can_change;
    /**
     * Public and initialised to false, so each instance starts unchecked; direct access and
     * setHasChecked both write this same field.
     */
    public boolean hasChecked = false;
    /**
     * A primitive int, so it is 0 when never set.
     */
    private int open_status;//是否接单

    public ReservDetail getReserv_detail() {
        return reserv_detail;
    }

    public void setReserv_detail(ReservDetail reserv_detail) {
        this.reserv_detail = reserv_detail;
    }

    public String getReserv_price() {
        return reserv_price;
    }

    public void setReserv_price(String reserv_price) {
        this.reserv_price = reserv_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMineral_species_id() {
        return mineral_species_id;
    }

    public void setMineral_species_id(String mineral_species_id) {
        this.mineral_species_id = mineral_species_id;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public boolean isCan_change() {
        return can_change;
    }

    public void setCan_change(boolean can_change) {
        this.can_change = can_change;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    /**
     * Holds one price change: old and new price, change time, time, publisher type and a change
     * id, all strings with plain accessors. As an inner class, each instance belongs to an
     * enclosing StoneInfo.
     */
    public class ReservDetail implements Serializable {
        private String change_time;
        private String old_price;
        private String new_price;
        private String publisher_type;
        private String time;
        /**
         * Uses camelCase, unlike its snake_case siblings, so any name-based mapping must match
         * this exact spelling.
         */
        private String mineralChangeId;

        public String getMineralChangeId() {
            return mineralChangeId;
        }

        public void setMineralChangeId(String mineralChangeId) {
            this.mineralChangeId = mineralChangeId;
        }

        public String getNew_price() {
            return new_price;
        }

        public void setNew_price(String new_price) {
            this.new_price = new_price;
        }

        public String getPublisher_type() {
            return publisher_type;
        }

        public void setPublisher_type(String publisher_type) {
            this.publisher_type = publisher_type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getChange_time() {
            return change_time;
        }

        public void setChange_time(String change_time) {
            this.change_time = change_time;
        }

        public String getOld_price() {
            return old_price;
        }

        public void setOld_price(String old_price) {
            this.old_price = old_price;
        }
    }
}
