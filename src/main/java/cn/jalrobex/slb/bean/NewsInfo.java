/*
 * Holds one posted item read-only, with author avatar, nickname and phone, timing, title, content,
 * status and several ids, all kept as text.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class NewsInfo implements Serializable {
    private String avatar;
    private String nickname;
    private String add_time;
    private String phone;
    /**
     * Held as text, so a count that is shown or compared must be parsed first.
     */
    private String visit;
    private String type;
    private String title;
    private String content;
    private String[] imgmult;
    private String userid;
    private String status;
    private String id;
    private String messageid;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPhone() {
        return phone;
    }

    public String getVisit() {
        return visit;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns this very array, so writing to an element changes the item for every holder; a null
     * array means no value was set.
     */
    public String[] getImgmult() {
        return imgmult;
    }

    public String getUserid() {
        return userid;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }

    public String getMessageid() {
        return messageid;
    }
}
