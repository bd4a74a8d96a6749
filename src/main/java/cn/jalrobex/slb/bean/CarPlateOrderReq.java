/*
 * Holds a public list of plate strings, which the constructor starts as an empty ArrayList so add
 * works without a null check.
 */
package cn.jalrobex.slb.bean;

import java.util.ArrayList;
import java.util.List;

public class CarPlateOrderReq {
    public List<String> car_plate;

    public CarPlateOrderReq() {
        car_plate = new ArrayList<>();
    }
}
