/*
 * Creates a Snackbar through one of two static factories and lets the caller adjust its gravity.
 * The wrapper then shows it or hands it out; each wrapper holds exactly one Snackbar.
 */
package com.jalrobex.common.weight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar 链式封装
 */
public class SnackbarUtils {
    private final Snackbar snackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * 短时显示
     */
    public static SnackbarUtils Short(View view, String message) {
        // Snackbar.make searches upward from the view for a suitable parent, so the view only
        // needs to sit inside the target layout.
        return new SnackbarUtils(Snackbar.make(view, message, Snackbar.LENGTH_SHORT));
    }

    /**
     * 长时显示
     */
    public static SnackbarUtils Long(View view, String message) {
        return new SnackbarUtils(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
    }

    /**
     * 父布局为 FrameLayout 时设置 Snackbar 的 gravity（如 Gravity.TOP）
     */
    public SnackbarUtils gravityFrameLayout(int gravity) {
        View view = snackbar.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Gravity changes only when the Snackbar view's layout params belong to a FrameLayout or a
        // CoordinatorLayout; any other parent leaves it unchanged.
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = gravity;
            // Reassigning the params requests a new layout so the gravity change takes effect.
            view.setLayoutParams(lp);
        } else if (lp instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) lp).gravity = gravity;
            view.setLayoutParams(lp);
        }
        // Returns itself so calls can be chained before show.
        return this;
    }

    public Snackbar getSnackbar() {
        return snackbar;
    }

    public void show() {
        snackbar.show();
    }
}
