/*
 * Plain holder for one banner entry, with a getter and setter per field and no checks; fields
 * start null or 0 until set. Being Serializable, it can be stored whole through ACache.put(key,
 * Serializable). image_type keeps its code as a string, so it is compared as text such as "1", not
 * as a number.
 */
package com.jalrobex.common.basebean;

import java.io.Serializable;

/**
 * 轮播图信息
 */
public class BannerInfo implements Serializable {
    private String id;
    private String title;
    private String imageurl;
    /**
     * image_id and imageurl are independent strings; setting one does not change the other.
     */
    private String image_id;
    /**
     * 图片类型(0默认图片  1文章链接  2外链  3矿地)
     */
    private String image_type;
    private String link;
    private String mineid;
    /**
     * type is an int kept apart from the string image_type; neither is derived from the other.
     */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMineid() {
        return mineid;
    }

    public void setMineid(String mineid) {
        this.mineid = mineid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
