/*
 * One notice with id, title, type, time and content, all text and read-only; fields the answer
 * omits stay null, so display code must handle that.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class ServiceNotificationInfo implements Serializable {
    private String id;
    private String title;
    private String type;
    private String time;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
