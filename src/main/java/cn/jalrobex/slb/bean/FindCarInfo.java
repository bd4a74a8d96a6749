/*
 * Holds order values in public fields with no accessors. mod and act start preset, every other
 * String starts empty rather than null, and data starts null until a list is assigned.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class FindCarInfo implements Serializable {
    public String mod = "order";
    public String act = "pdo";
    public String mineid = "";
    public String mineName = "";
    public String unloadinfo = "";
    public String bmixid = "";
    public String bmixName = "";
    public String userid = "";
    public String phone = "";
    public String loadinfo = "";
    public String mark = "";
    public String mineprice = "";
    public String carprice = "";
    public String trucknum = "";
    public List<StoneSeleInfo> data = null;
}
