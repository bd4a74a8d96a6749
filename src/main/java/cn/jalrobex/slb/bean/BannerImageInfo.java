/*
 * Groups a list of BannerInfo images with an auto_play int; the list is stored by reference, and
 * auto_play reads 0 when unset.
 */
package cn.jalrobex.slb.bean;

import com.jalrobex.common.basebean.BannerInfo;

import java.io.Serializable;
import java.util.List;

public class BannerImageInfo implements Serializable {

    private int auto_play;
    private List<BannerInfo> images;

    public List<BannerInfo> getImages() {
        return images;
    }

    public void setImages(List<BannerInfo> images) {
        this.images = images;
    }

    public int getAuto_play() {
        return auto_play;
    }

    public void setAuto_play(int auto_play) {
        this.auto_play = auto_play;
    }
}
