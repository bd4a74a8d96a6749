/*
 * Connects VerifyMobileActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each required view by id, stores it in the activity's fields, and
 * routes clicks on the resend link and the next button to onViewClicked. unbind reverses this by
 * clearing the fields and listeners.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
    private VerifyMobileActivity target;

    private View tvSendCodeView;
    private View btnNextView;

    public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
        // Searches the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyMobileActivity_ViewBinding(final VerifyMobileActivity target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.splitTextViewTest = Utils.findRequiredViewAsType(source, R.id.splitTextViewTest, "field 'splitTextViewTest'", SplitEditTextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        // The resend view is both stored as a field and given a click listener, so it is fetched
        // once and then cast.
        View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        // Repeated taps in quick succession are collapsed into one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyMobileActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.splitTextViewTest = null;
        target.tvCountDown = null;
        target.tvSendCode = null;

        // Removing the listeners drops the anonymous classes' reference to the activity.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
