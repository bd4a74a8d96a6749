/*
 * Read-only holder for an int insert_id and the strings use_character and plate_num. Unset fields
 * stay 0 or null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class VehicleAuthResponse implements Serializable {
    private int insert_id;
    private String use_character;
    private String plate_num;

    public int getInsert_id() {
        return insert_id;
    }

    public String getUse_character() {
        return use_character;
    }

    public String getPlate_num() {
        return plate_num;
    }
}
