/*
 * Pairs an is_show flag, which reads false when never set, with an img string; both are read-only.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/pushorder/recommendShow. */
public class RecommendData implements Serializable {
    private boolean is_show;
    private String img;

    public boolean isIs_show() {
        return is_show;
    }

    public String getImg() {
        return img;
    }
}
