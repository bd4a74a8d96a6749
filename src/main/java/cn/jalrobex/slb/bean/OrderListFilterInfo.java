/*
 * One filter option with type, name, value and label, plus a public isSelect flag that callers set
 * directly to mark the chosen option.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Dealer/listType, /api/driver/receivedOrdertype. */
public class OrderListFilterInfo implements Serializable {
    public boolean isSelect;
    private String type;
    private String name;
    private String value;
    private String label;

    public OrderListFilterInfo() {
    }

    /**
     * Builds an option locally; value and label stay null, so code reading them must handle that
     * for options made this way.
     */
    public OrderListFilterInfo(String type, String name, boolean isSelect) {
        this.type = type;
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
