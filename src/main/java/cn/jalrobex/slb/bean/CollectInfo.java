/*
 * Carries one integer flag, is_collect, which reads as 0 until a setter or deserializer assigns
 * it.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class CollectInfo implements Serializable
{
    private int is_collect;

    public int getIs_collect()
    {
        return is_collect;
    }

    public void setIs_collect(int is_collect)
    {
        this.is_collect = is_collect;
    }
}
