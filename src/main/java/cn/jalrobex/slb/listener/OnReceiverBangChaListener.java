package cn.jalrobex.slb.listener;

/**
 * Told when the stone picked in an order layout changes, so the screen can load the receiver's
 * weighbridge (bang cha) recommendation again.
 */
public interface OnReceiverBangChaListener {
    /**
     * Carries no data, so the screen reads the newly picked stone on its own.
     */
    void onReceiverBangCha();
}
