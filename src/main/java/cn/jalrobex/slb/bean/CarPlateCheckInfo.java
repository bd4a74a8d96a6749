/*
 * Serializable holder of one public car_plate string, read and written directly.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class CarPlateCheckInfo implements Serializable {
    public String car_plate;
}
