/*
 * Two public fields: an int id that defaults to 0, and a title string.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class MineOrderInfo implements Serializable {
    public int id;
    public String title;
}
