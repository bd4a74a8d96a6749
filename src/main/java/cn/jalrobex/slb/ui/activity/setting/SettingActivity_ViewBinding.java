/*
 * Binds the SettingActivity layout into the activity's fields and wires a click handler, using
 * Butter Knife. The constructor looks up 22 views by id and assigns each to a field on the target.
 * It also attaches a debounced listener to icpView that forwards to icpViewClick. unbind reverses
 * all of this exactly once: it nulls every field, detaches the listener and drops the target.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind relies on a null here to reject a second
     * call.
     */
    private SettingActivity target;

    /**
     * Kept only so unbind can remove the listener attached to it.
     */
    private View icpView;

    /**
     * Searches the window's decor view, so every id below must already be inflated into the
     * activity's content by the time this runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type. The quoted string names the field in that message, so removing one of these ids
        // from the layout fails at bind time rather than later.
        target.mRelayModifyPassword = Utils.findRequiredViewAsType(source, R.id.relay_modify_password, "field 'mRelayModifyPassword'", RelativeLayout.class);
        target.mRelayModifyPayPassword = Utils.findRequiredViewAsType(source, R.id.relay_modify_paypwd, "field 'mRelayModifyPayPassword'", RelativeLayout.class);
        target.mRelayFeedback = Utils.findRequiredViewAsType(source, R.id.relay_feedback, "field 'mRelayFeedback'", RelativeLayout.class);
        target.mRelayClearCache = Utils.findRequiredViewAsType(source, R.id.relay_clear_cache, "field 'mRelayClearCache'", RelativeLayout.class);
        target.mRelayCheckUpdate = Utils.findRequiredViewAsType(source, R.id.relay_check_update, "field 'mRelayCheckUpdate'", RelativeLayout.class);
        target.forgetPayPWD = Utils.findRequiredViewAsType(source, R.id.relay_forget_paypwd, "field 'forgetPayPWD'", RelativeLayout.class);
        target.mRelayHelp = Utils.findRequiredViewAsType(source, R.id.relay_help, "field 'mRelayHelp'", RelativeLayout.class);
        target.mRelayShare = Utils.findRequiredViewAsType(source, R.id.relay_share, "field 'mRelayShare'", RelativeLayout.class);
        target.mImageContactUs = Utils.findRequiredViewAsType(source, R.id.image_contact_us, "field 'mImageContactUs'", ImageView.class);
        target.mRelayContactUs = Utils.findRequiredViewAsType(source, R.id.relay_contact_us, "field 'mRelayContactUs'", RelativeLayout.class);
        target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
        target.relayoutReBindAlipay = Utils.findRequiredViewAsType(source, R.id.relay_modify_alipay, "field 'relayoutReBindAlipay'", RelativeLayout.class);
        target.txtBindAlipay = Utils.findRequiredViewAsType(source, R.id.txt_bindalipay, "field 'txtBindAlipay'", TextView.class);
        target.rayoutBankManager = Utils.findRequiredViewAsType(source, R.id.relay_bankmanager, "field 'rayoutBankManager'", RelativeLayout.class);
        target.txtAccount = Utils.findRequiredViewAsType(source, R.id.txt_myaccount, "field 'txtAccount'", TextView.class);
        target.txtPayPwdTitle = Utils.findRequiredViewAsType(source, R.id.txt_paypwd_title, "field 'txtPayPwdTitle'", TextView.class);
        target.rayoutFankui = Utils.findRequiredViewAsType(source, R.id.rayout_fankui, "field 'rayoutFankui'", RelativeLayout.class);
        target.relayAccountSecurity = Utils.findRequiredViewAsType(source, R.id.relay_account_security, "field 'relayAccountSecurity'", RelativeLayout.class);
        target.relayUserPrivacy = Utils.findRequiredViewAsType(source, R.id.relay_user_privacy, "field 'relayUserPrivacy'", RelativeLayout.class);
        target.switchPush = Utils.findRequiredViewAsType(source, R.id.switch_push, "field 'switchPush'", SwitchCompat.class);
        target.switchPlaySound = Utils.findRequiredViewAsType(source, R.id.switch_playSound, "field 'switchPlaySound'", SwitchCompat.class);
        target.relayServiceAgreement = Utils.findRequiredViewAsType(source, R.id.relay_service_agreement, "field 'relayServiceAgreement'", RelativeLayout.class);

        View view;
        // The description string is reported in the exception if the view is missing. Here it
        // names the handler method rather than a field.
        view = Utils.findRequiredView(source, R.id.icpView, "method 'icpViewClick'");
        icpView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the previous one
        // has been released on the main thread. A quick double tap therefore reaches icpViewClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.icpViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // The first unbind nulls target, so calling it again fails loudly instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops referencing the activity even though the field
        // clearing follows.
        this.target = null;

        // After this point the activity must not read any of these fields: each is null.
        target.mRelayModifyPassword = null;
        target.mRelayModifyPayPassword = null;
        target.mRelayFeedback = null;
        target.mRelayClearCache = null;
        target.mRelayCheckUpdate = null;
        target.forgetPayPWD = null;
        target.mRelayHelp = null;
        target.mRelayShare = null;
        target.mImageContactUs = null;
        target.mRelayContactUs = null;
        target.txtCache = null;
        target.relayoutReBindAlipay = null;
        target.txtBindAlipay = null;
        target.rayoutBankManager = null;
        target.txtAccount = null;
        target.txtPayPwdTitle = null;
        target.rayoutFankui = null;
        target.relayAccountSecurity = null;
        target.relayUserPrivacy = null;
        target.switchPush = null;
        target.switchPlaySound = null;
        target.relayServiceAgreement = null;

        // The anonymous listener captures target. Detaching it removes the last path from the view
        // back to the activity.
        icpView.setOnClickListener(null);
        icpView = null;
    }
}
