/*
 * Holds one row of a preorder list: numeric id and status, a string orderstatus and datetime, mine
 * and bmix ids and names, load and unload time bounds and two coordinate pairs, each exposed
 * through a plain getter and setter. It repeats many fields of DahuPreorderDetailBean.Reservation
 * but with different types for some, so values copied between them may need conversion.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class DahuPreorderListBean implements Serializable
{

    /**
     * id and status are ints and read 0 when absent, whereas Reservation keeps status as a String
     * and Driverorder and Orderdetail keep id as a String.
     */
    private int id;
    /**
     * A separate string from status; nothing here derives one from the other.
     */
    private String orderstatus;
    private int status;
    private String datetime;
    private String mineid;
    private String minename;
    private String bmixid;
    private String bmixname;
    /**
     * The four time bounds are strings with no ordering or format check, so a window whose end
     * precedes its start is stored as is.
     */
    private String load_timeup;
    private String load_timeend;
    private String unload_timeup;
    private String unload_timeend;
    /**
     * Coordinates are strings in lat/log pairs, one pair for the mine and one for the bmix end;
     * parsing and range checks are left to callers.
     */
    private String mine_lat;
    private String mine_log;
    private String bmix_lat;
    private String bmix_log;

    public String getMine_lat()
    {
        return mine_lat;
    }

    public void setMine_lat(String mine_lat)
    {
        this.mine_lat = mine_lat;
    }

    public String getMine_log()
    {
        return mine_log;
    }

    public void setMine_log(String mine_log)
    {
        this.mine_log = mine_log;
    }

    public String getBmix_lat()
    {
        return bmix_lat;
    }

    public void setBmix_lat(String bmix_lat)
    {
        this.bmix_lat = bmix_lat;
    }

    public String getBmix_log()
    {
        return bmix_log;
    }

    public void setBmix_log(String bmix_log)
    {
        this.bmix_log = bmix_log;
    }
    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getDatetime()
    {
        return datetime;
    }

    public void setDatetime(String datetime)
    {
        this.datetime = datetime;
    }

    public String getMineid()
    {
        return mineid;
    }

    public void setMineid(String mineid)
    {
        this.mineid = mineid;
    }

    public String getMinename()
    {
        return minename;
    }

    public void setMinename(String minename)
    {
        this.minename = minename;
    }

    public String getBmixid()
    {
        return bmixid;
    }

    public void setBmixid(String bmixid)
    {
        this.bmixid = bmixid;
    }

    public String getBmixname()
    {
        return bmixname;
    }

    public void setBmixname(String bmixname)
    {
        this.bmixname = bmixname;
    }

    public String getLoad_timeup()
    {
        return load_timeup;
    }

    public void setLoad_timeup(String load_timeup)
    {
        this.load_timeup = load_timeup;
    }

    public String getLoad_timeend()
    {
        return load_timeend;
    }

    public void setLoad_timeend(String load_timeend)
    {
        this.load_timeend = load_timeend;
    }

    public String getUnload_timeup()
    {
        return unload_timeup;
    }

    public void setUnload_timeup(String unload_timeup)
    {
        this.unload_timeup = unload_timeup;
    }

    public String getUnload_timeend()
    {
        return unload_timeend;
    }

    public void setUnload_timeend(String unload_timeend)
    {
        this.unload_timeend = unload_timeend;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

}
