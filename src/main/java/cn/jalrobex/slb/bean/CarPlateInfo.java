/*
 * Serializable result pairing a status int with the strings user_status, user_choose and in_order
 * and two separate DriverCarInfo lists, car_list and array. Both lists are stored and returned by
 * reference with no copy and stay null until set, so callers must check for null before iterating.
 * Nothing here merges the two lists or keeps them in step.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class CarPlateInfo implements Serializable {
    private int status;
    private String user_status;
    private String user_choose;
    private List<DriverCarInfo> car_list;
    private String in_order;
    private List<DriverCarInfo> array;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DriverCarInfo> getCar_list() {
        return car_list;
    }

    public void setCar_list(List<DriverCarInfo> car_list) {
        this.car_list = car_list;
    }

    public String getIn_order() {
        return in_order;
    }

    public void setIn_order(String in_order) {
        this.in_order = in_order;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getUser_choose() {
        return user_choose;
    }

    public void setUser_choose(String user_choose) {
        this.user_choose = user_choose;
    }

    public List<DriverCarInfo> getArray() {
        return array;
    }

    public void setArray(List<DriverCarInfo> array) {
        this.array = array;
    }
}
