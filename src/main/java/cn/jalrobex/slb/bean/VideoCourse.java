/*
 * Read-only list entry of four strings: id, video_url, title and url. Both endpoints named below
 * fill this one shape, and unset fields stay null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/userguide/videoList, /api/userguide/serviceAgreementList. */
public class VideoCourse implements Serializable {
    private String id;
    private String video_url;
    private String title;
    private String url;

    public String getId() {
        return id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
