/*
 * Holds one mine entry as read-only fields: ids, names and auth_num as strings and status as an
 * int.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/dealer/keyMineList. */
public class KeyMineInfo implements Serializable {
    /**
     * mine_id and id are kept as two separate strings.
     */
    private String mine_id;
    private String id;
    private String mine_name;
    private String auth_num;
    private String account_name;
    /**
     * The only int field; reads 0 when the reply omits it.
     */
    private int status;

    public String getMine_id() {
        return mine_id;
    }

    public String getId() {
        return id;
    }

    public String getMine_name() {
        return mine_name;
    }

    public String getAuth_num() {
        return auth_num;
    }

    public String getAccount_name() {
        return account_name;
    }

    public int getStatus() {
        return status;
    }
}
