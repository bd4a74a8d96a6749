/*
 * Pairs an id with a type and a select flag that is fixed at construction because no setter
 * exists; the two-argument constructor leaves select false.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class SelDataInfo implements Serializable {
    private String type;
    private String id;
    private boolean select;

    public SelDataInfo() {
    }

    public SelDataInfo(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public SelDataInfo(String id, String type, boolean select) {
        this.id = id;
        this.type = type;
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }
}
