/*
 * Shows or hides the soft keyboard for a given view through the input method service; a null view
 * is ignored.
 */
package com.jalrobex.common.commonutils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示/隐藏
 */
public class KeyBordUtil {

    public static void hideSoftKeyboard(View view) {
        if (view == null) return;
        // Hiding is keyed on the view's window token rather than on the view itself.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftKeyboard(View view) {
        if (view == null) return;
        // The view needs focus for showSoftInput to attach the keyboard to it, so focus is
        // requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
