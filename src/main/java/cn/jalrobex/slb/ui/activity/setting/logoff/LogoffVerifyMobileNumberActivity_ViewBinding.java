/*
 * Connects LogoffVerifyMobileNumberActivity to its layout. The constructor finds the phone text,
 * avatar, nickname and send button under source, stores them in the activity's fields, and gives
 * the button a debounced listener that calls onViewClicked. The one-argument form searches the
 * window's decor view. unbind clears those fields and the listener, and only one call is allowed.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.CircleImageView;

public class LogoffVerifyMobileNumberActivity_ViewBinding implements Unbinder {
    private LogoffVerifyMobileNumberActivity target;

    /**
     * Kept so unbind can remove the button's listener.
     */
    private View view7f0a011e;

    public LogoffVerifyMobileNumberActivity_ViewBinding(LogoffVerifyMobileNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoffVerifyMobileNumberActivity_ViewBinding(final LogoffVerifyMobileNumberActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or of the wrong type, with the quoted field
        // name in the message.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view7f0a011e = view;
        // Debouncing drops rapid repeat taps, so one quick double tap does not open two code
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffVerifyMobileNumberActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.imageHead = null;
        target.tvNickname = null;
        target.btnSend = null;

        // Removing the listener releases its reference to the activity.
        view7f0a011e.setOnClickListener(null);
        view7f0a011e = null;
    }
}
