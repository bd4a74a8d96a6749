/*
 * Holds one information item as seven read-only strings, including its id and time, so callers
 * must parse any number or date they need from the text.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class InfomationBean implements Serializable {
    private String type;
    private String id;
    private String title;
    private String tag;
    private String time;
    private String content;
    /**
     * Image reference kept as text; null when the reply omits it.
     */
    private String image;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
