package cn.jalrobex.slb.listener;

import cn.jalrobex.slb.ui.weight.CarPlateItemView;

/**
 * Clicks on a CarPlateItemView: delete the plate row, or pick a car for it. The tag is the row's index.
 */
public interface OnDeleteCarPlateListener {
    /**
     * tag carries the row index as text, so parse it before indexing a list.
     */
    void onDetele(String tag, CarPlateItemView carPlateItemView);

    void onSelectCar(String tag, CarPlateItemView carPlateItemView);
}
