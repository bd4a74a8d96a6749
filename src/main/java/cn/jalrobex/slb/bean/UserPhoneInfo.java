package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class UserPhoneInfo implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
