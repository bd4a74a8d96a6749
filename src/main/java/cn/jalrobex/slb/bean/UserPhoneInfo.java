package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class UserPhoneInfo implements Serializable {
    /**
     * Nothing in this class assigns it, so it stays null unless filled from outside.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }
}
