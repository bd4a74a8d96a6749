package cn.jalrobex.slb.listener;

import cn.jalrobex.slb.ui.weight.CarItemNewView;

/**
 * Clicks on a CarItemNewView: delete the car row, or pick a car for it. The tag is the row's index.
 */
public interface OnDeleteNewListener {
    /**
     * tag is the row index as a String, and the same row view goes to both methods.
     */
    void onDetele(String tag, CarItemNewView carItemView);

    void onSelectCar(String tag, CarItemNewView carItemView);
}
