/*
 * Connects UpdatePasswordModeActivity to its layout. It assigns two TextViews into the activity's
 * fields and gives both verification rows a debounced click listener that calls onViewClicked with
 * the tapped view. That method then picks a destination by id. unbind undoes this once, clearing
 * the fields and the listeners; a second call throws.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UpdatePasswordModeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind, which is how a repeat call is
     * detected.
     */
    private UpdatePasswordModeActivity target;

    /**
     * Both rows are held only so unbind can detach their listeners.
     */
    private View relayVerificationBankcard;
    private View relayVerificationPhone;

    public UpdatePasswordModeActivity_ViewBinding(UpdatePasswordModeActivity target) {
        // Binds against the decor view, so both TextViews and both rows must be in the inflated
        // content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePasswordModeActivity_ViewBinding(final UpdatePasswordModeActivity target,
                                                  View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or is not a TextView.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'",
                TextView.class);
        target.tvPhoneVerification = Utils.findRequiredViewAsType(source, R.id.tv_phone_verification,
                "field 'tvPhoneVerification'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.relay_verification_bankcard, "method 'onViewClicked'");
        relayVerificationBankcard = view;
        // Both rows share one handler. The view passed through is the tapped row, whose id
        // onViewClicked inspects.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.relay_verification_phone, "method 'onViewClicked'");
        relayVerificationPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePasswordModeActivity target = this.target;
        // Throws on a second call because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.tvPhoneVerification = null;

        // Removing the listeners drops their captured reference to the activity.
        relayVerificationBankcard.setOnClickListener(null);
        relayVerificationBankcard = null;
        relayVerificationPhone.setOnClickListener(null);
        relayVerificationPhone = null;
    }
}
