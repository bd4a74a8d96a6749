/*
 * Binds the btn_next button and image_close icon of EnterpriseDialogActivity to its fields, and
 * sends taps on both to its one onViewClicked method through debounced listeners. The two-argument
 * constructor looks the views up under a given root. The one-argument form uses the activity's
 * window decor view. unbind clears the fields and listeners, and may run only once.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseDialogActivity_ViewBinding implements Unbinder {
    private EnterpriseDialogActivity target;

    /**
     * Holds the btn_next view apart from target.btnNext, so unbind can still detach its listener
     * after the target fields are nulled.
     */
    private View view7f0a0107;
    private View view7f0a0318;

    public EnterpriseDialogActivity_ViewBinding(EnterpriseDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseDialogActivity_ViewBinding(final EnterpriseDialogActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0a0107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClicked'");
        target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
        view7f0a0318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnterpriseDialogActivity target = this.target;
        // A second unbind fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.imageClose = null;

        view7f0a0107.setOnClickListener(null);
        view7f0a0107 = null;
        view7f0a0318.setOnClickListener(null);
        view7f0a0318 = null;
    }
}
