/*
 * Holds an int status, which is 0 when unset, and a url string.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class UserSign implements Serializable {
    public int status;
    public String url;
}
