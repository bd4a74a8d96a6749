/*
 * Splits coupons into an available and an unavailable list, each paired with its own count field;
 * the counts are stored separately and nothing here keeps them equal to the list sizes.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class CouponChooseListInfo implements Serializable
{
    private int available_count;
    /**
     * May be null if never set; the getter hands back the stored list itself, so changes made
     * through it reach this object.
     */
    private List<CouponListInfo> available;
    private int unavailable_count;
    private List<CouponListInfo> unavailable;

    public int getAvailable_count()
    {
        return available_count;
    }

    public void setAvailable_count(int available_count)
    {
        this.available_count = available_count;
    }

    public List<CouponListInfo> getAvailable()
    {
        return available;
    }

    public void setAvailable(List<CouponListInfo> available)
    {
        this.available = available;
    }

    public int getUnavailable_count()
    {
        return unavailable_count;
    }

    public void setUnavailable_count(int unavailable_count)
    {
        this.unavailable_count = unavailable_count;
    }

    public List<CouponListInfo> getUnavailable()
    {
        return unavailable;
    }

    public void setUnavailable(List<CouponListInfo> unavailable)
    {
        this.unavailable = unavailable;
    }
}
