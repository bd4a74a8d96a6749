package cn.jalrobex.slb.listener;

import cn.jalrobex.slb.ui.weight.CarItemNewView;

/**
 * Like OnPriceChangeListener, for the order layouts built of CarItemNewView rows.
 */
public interface OnPriceChangeNewListener {
    /** A quantity, price or car changed: recount the order total. */
    void onPriceChange();

    /** Ask for the recommended price again. */
    void onRecommendPrice();

    /** The row at index was removed. */
    void onDelete(int index);

    /** The car row at index wants a car picked. */
    void onCarSelect(int index, CarItemNewView carItemNewView);

    /** The current car row wants a car picked. */
    void onCarSelect(CarItemNewView carItemNewView);
}
