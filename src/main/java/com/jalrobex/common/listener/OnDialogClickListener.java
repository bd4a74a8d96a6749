/*
 * Callback base for a dialog's three buttons; each method does nothing by default, so a subclass
 * overrides only the buttons it uses.
 */
package com.jalrobex.common.listener;

import com.rey.material.app.DialogFragment;

/**
 * 对话框按钮点击回调；只需覆写用到的按钮
 */
public abstract class OnDialogClickListener {

    public void onPositiveActionClicked(DialogFragment fragment) {
    }

    public void onNegativeActionClicked(DialogFragment fragment) {
    }

    public void onNeutralActionClicked(DialogFragment fragment) {
    }
}
