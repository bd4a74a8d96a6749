package cn.jalrobex.slb.ui.weight;

import java.util.List;

/**
 * Told the flattened rows (parents and shown children) each time an expandable list recounts.
 */
public interface OnUIChangeListener {
    /**
     * Receives the recounted rows and returns nothing.
     */
    void getItems(List<Object> items);
}
