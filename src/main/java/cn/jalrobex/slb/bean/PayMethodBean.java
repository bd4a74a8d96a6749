/*
 * Describes one payment method: link, paytype, image and name are read-only, while the three
 * pingan fields also have setters and so can be changed after the object is filled.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php, slb.php, /api/Dealer/depositMethod and others. */
public class PayMethodBean implements Serializable {
    private String link;
    private String paytype;
    private String pingan_user;
    private String pingan_account;
    private String pingan_bank;
    private String image;
    private String name;

    public String getLink() {
        return link;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getPingan_user() {
        return pingan_user;
    }

    /**
     * Each pingan setter stores the given value as is; passing null clears it, and nothing checks
     * the format.
     */
    public void setPingan_user(String pingan_user) {
        this.pingan_user = pingan_user;
    }

    public String getPingan_account() {
        return pingan_account;
    }

    public void setPingan_account(String pingan_account) {
        this.pingan_account = pingan_account;
    }

    public String getPingan_bank() {
        return pingan_bank;
    }

    public void setPingan_bank(String pingan_bank) {
        this.pingan_bank = pingan_bank;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
