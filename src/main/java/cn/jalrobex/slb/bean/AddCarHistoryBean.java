/*
 * Read-only id, car_plate and is_select; is_select is a boxed Integer, so a missing key gives
 * null, and unboxing it would throw.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class AddCarHistoryBean implements Serializable {
    private Integer is_select;
    private String car_plate;
    private String id;

    public Integer getIs_select() {
        return is_select;
    }

    public String getCar_plate() {
        return car_plate;
    }

    public String getId() {
        return id;
    }
}
