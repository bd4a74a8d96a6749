/*
 * Wraps a single string, mini_change, with one getter and setter; it is null until set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class MineMaxChangeInfo implements Serializable {
    private String mini_change;

    public String getMini_change() {
        return mini_change;
    }

    public void setMini_change(String mini_change) {
        this.mini_change = mini_change;
    }
}
