/*
 * Four read-only strings, nickname, idName, phone and link_owner, filled only by parsing JSON keys
 * of the same names; a missing key leaves null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class CarOwnerInfo implements Serializable {
    private String nickname;
    private String idName;
    private String phone;
    private String link_owner;

    public String getNickname() {
        return nickname;
    }

    public String getIdName() {
        return idName;
    }

    public String getPhone() {
        return phone;
    }

    public String getLink_owner() {
        return link_owner;
    }
}
