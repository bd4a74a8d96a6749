/*
 * Describes one item with its identifiers, prices, unit, status codes, filter names and a list of
 * media entries. It extends BaseRequest and keeps each value behind a getter and setter. Besides
 * the received data it holds a public hasChecked flag, so the same object carries both data and
 * selection state. The static Images class pairs one video string and one image string per entry.
 */
package cn.jalrobex.slb.bean;

import cn.jalrobex.slb.request.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class MineralSpecInfo extends BaseRequest implements Serializable {

    private String mf_id;
    private String mineral_species;
    private String image;
    /**
     * old_price and price are both strings. Showing a reduction means parsing both, for example
     * "120" and "100" give 20, and handling null or non-numeric text.
     */
    private String old_price;//原价格
    private String price;
    /**
     * The unit is a string, so test it against "0" or "1" as text. unit.equals(0) is always false,
     * because a boxed Integer never equals a String.
     */
    private String unit;//单位 0:元/吨  1:元/米³
    private String butie_per_mine;//补贴金额
    /**
     * This is also a string code. Writing "1".equals(open_status) makes a null value give false
     * instead of throwing.
     */
    private String open_status;//矿山营业状态0：未营业 1：挂单并可拼单、2：挂单不可拼单
    private String sieve_name;
    private String secfilter_name;
    private String loadinfo;
    private String show_price;
    private String mineral_species_id;
    /**
     * Unlike the other codes this one is an int, so an absent value reads as 0.
     */
    private int is_key_account;//是否是定点客户1是 0不是
    /**
     * This is a string code like open_status, so compare it as text.
     */
    private String show_price_type;//0 正常显示  1 红色  不能下单

    /**
     * Holds the stored list reference, null until set. The single image field above is separate
     * from these entries.
     */
    private List<Images> images;

    public String getShow_price_type() {
        return show_price_type;
    }

    public void setShow_price_type(String show_price_type) {
        this.show_price_type = show_price_type;
    }

    public int getIs_key_account() {
        return is_key_account;
    }

    public void setIs_key_account(int is_key_account) {
        this.is_key_account = is_key_account;
    }

    public String getLoadinfo() {
        return loadinfo;
    }

    public void setLoadinfo(String loadinfo) {
        this.loadinfo = loadinfo;
    }

    public List<Images> getImages() {
        return images;
    }

    public void setImages(List<Images> images) {
        this.images = images;
    }

    public String getMineral_species_id() {
        return mineral_species_id;
    }

    public void setMineral_species_id(String mineral_species_id) {
        this.mineral_species_id = mineral_species_id;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getButie_per_mine() {
        return butie_per_mine;
    }

    public void setButie_per_mine(String butie_per_mine) {
        this.butie_per_mine = butie_per_mine;
    }

    /**
     * The field is public and also has accessors, so writes through either path change the same
     * value. It starts false for every new instance.
     */
    public boolean hasChecked = false;

    public boolean isHasChecked() {
        return hasChecked;
    }

    public void setHasChecked(boolean hasChecked) {
        this.hasChecked = hasChecked;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getSecfilter_name() {
        return secfilter_name;
    }

    public void setSecfilter_name(String secfilter_name) {
        this.secfilter_name = secfilter_name;
    }

    public String getSieve_name() {
        return sieve_name;
    }

    public void setSieve_name(String sieve_name) {
        this.sieve_name = sieve_name;
    }

    public String getMf_id() {
        return mf_id;
    }

    public void setMf_id(String mf_id) {
        this.mf_id = mf_id;
    }

    public String getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(String mineral_species) {
        this.mineral_species = mineral_species;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getOpen_status() {
        return open_status;
    }

    public void setOpen_status(String open_status) {
        this.open_status = open_status;
    }

    /**
     * Images is static, unlike the inner classes in the other beans, so it can be created without
     * an enclosing MineralSpecInfo.
     */
    public static class Images implements Serializable {
        private String video;
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
