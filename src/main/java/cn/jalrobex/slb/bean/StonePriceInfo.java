/*
 * Holds a species name with its current price, last price and a rate, all as strings, and extends
 * BaseRequest. Nothing here computes rate from the two prices; it is stored exactly as given.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;

public class StonePriceInfo extends BaseRequest implements Serializable {
    private String mineral_species;
    private String current_price;
    private String last_price;
    /**
     * Public, unlike the other fields, so it can be changed directly as well as through setRate.
     */
    public String rate;

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getLast_price() {
        return last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
