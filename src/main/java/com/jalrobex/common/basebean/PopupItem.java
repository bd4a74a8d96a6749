/*
 * A selectable popup list entry with an id, a title and a selection flag that starts false.
 */
package com.jalrobex.common.basebean;

/**
 * popu showList  Item
 */
public class PopupItem {
    public int id;
    public String title;
    public boolean isSelected=false;

    public PopupItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

}
