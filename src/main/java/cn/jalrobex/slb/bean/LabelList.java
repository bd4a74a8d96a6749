/*
 * Wraps a single read-only name string, null if never set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class LabelList implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
