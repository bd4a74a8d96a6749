package cn.jalrobex.slb.listener;

import cn.jalrobex.slb.ui.weight.CarItemView;

/**
 * Order layouts (stone rows and car rows) report here when the amounts entered change, so the
 * screen can add up the order's price again.
 */
public interface OnPriceChangeListener {
    /** A quantity, price or car changed: recount the order total. */
    void onPriceChange();

    /** The stone or destination changed: ask for the recommended price again. */
    void onRecommendPrice();

    /** The row at index was removed. */
    void onDelete(int index);

    /** The car row at index wants a car picked. */
    void onCarSelect(int index, CarItemView carItemView);
}
