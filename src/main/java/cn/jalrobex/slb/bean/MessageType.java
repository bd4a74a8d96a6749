/*
 * Holds type, id and types as strings; type and id can be read and set, but types has only a
 * setter, so this class never hands it back.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class MessageType implements Serializable {
    private String type;
    private String id;
    private String types;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
