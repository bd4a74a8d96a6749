package cn.jalrobex.slb.ui.weight;

/**
 * An item picked in an ItemPopupSlide; key is the item's text.
 */
public interface OnSelectListener {
    /**
     * Called after ItemPopupSlide has moved its highlight; the popup stays open.
     */
    void onSelectItem(String key);
}
