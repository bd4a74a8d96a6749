package cn.jalrobex.slb.listener;

/**
 * Told when the list of car plates being added changes.
 */
public interface OnPriceChangePlateListener {
    /**
     * Carries no data, so the receiver must read the current plates on its own.
     */
    void onPriceChange();
}
