/*
 * Five public lists of strings, each null until assigned; nothing ties their lengths or orders
 * together.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryInfo implements Serializable {

    public List<String> car_plate;
    public List<String> phone;
    public List<String> bangdan_info;
    public List<String> loadinfo;
    public List<String> unloadinfo;
}
