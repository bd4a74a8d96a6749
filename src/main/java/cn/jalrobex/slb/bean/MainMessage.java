/*
 * Holds one message summary as read-only strings, except message, which is public and can be read
 * or written directly.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class MainMessage implements Serializable {
    public String message;
    private String id;
    private String type;
    private String title;
    private String time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
