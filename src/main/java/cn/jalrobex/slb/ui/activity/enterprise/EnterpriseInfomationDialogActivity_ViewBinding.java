/*
 * Binds the phone text, next button and close icon of EnterpriseInfomationDialogActivity to its
 * fields. Taps on all three go to its single onViewClicked, which branches on the view id. The
 * constructor stores each view in its own field, and unbind later detaches the listeners from
 * those views and nulls the target's references. Binding and unbinding are a one-time pair per
 * instance.
 */
package cn.jalrobex.slb.ui.activity.enterprise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class EnterpriseInfomationDialogActivity_ViewBinding implements Unbinder {
    private EnterpriseInfomationDialogActivity target;

    /**
     * Holds the tv_phone view separately from the target field, so its listener can be removed in
     * unbind.
     */
    private View view7f0a09be;
    private View view7f0a0107;
    private View view7f0a0318;

    public EnterpriseInfomationDialogActivity_ViewBinding(EnterpriseInfomationDialogActivity target) {
        // Uses the decor view as the root, so the lookup searches the whole window content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public EnterpriseInfomationDialogActivity_ViewBinding(final EnterpriseInfomationDialogActivity target, View source) {
        this.target = target;

        View view;
        // Throws if tv_phone is missing under source; the message names both the field and the
        // click method it feeds.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view7f0a09be = view;
        // The debouncing listener keeps quick repeated taps from reaching onViewClicked more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        EnterpriseInfomationDialogActivity target = this.target;
        // Calling unbind a second time fails here, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.btnNext = null;
        target.imageClose = null;

        // Each anonymous listener captured target, so detaching them drops the views' path back to
        // the activity.
        view7f0a09be.setOnClickListener(null);
        view7f0a09be = null;
        view7f0a0107.setOnClickListener(null);
        view7f0a0107 = null;
        view7f0a0318.setOnClickListener(null);
        view7f0a0318 = null;
    }
}
