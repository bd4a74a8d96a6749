package cn.jalrobex.slb.ui.weight;

import android.view.View;

/**
 * A child row of an expandable list was tapped: its view, its position in the flattened list and
 * its item.
 */
public interface OnItemViewClickListener {
    /**
     * Position counts parents and children alike; it is not an index within a group.
     */
    void setOnViewClickListener(View view, int position, Object item);
}
