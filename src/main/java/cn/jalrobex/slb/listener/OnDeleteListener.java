package cn.jalrobex.slb.listener;

import cn.jalrobex.slb.ui.weight.CarItemView;

/**
 * Clicks on a CarItemView: delete the car row, or pick a car for it. The tag is the row's index.
 */
public interface OnDeleteListener {
    /**
     * tag carries the row index as text, so parse it before indexing a list.
     */
    void onDetele(String tag, CarItemView carItemView);

    void onSelectCar(String tag, CarItemView carItemView);
}
