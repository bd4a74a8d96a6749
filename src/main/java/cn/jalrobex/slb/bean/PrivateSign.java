/*
 * Serializable holder of two URLs with their names, an int sign flag and an alert string, all
 * public fields without accessors.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class PrivateSign implements Serializable {
    public String url1;
    public String url2;
    public String url1name;
    public String url2name;
    public int is_sign;
    public String alert;
}
