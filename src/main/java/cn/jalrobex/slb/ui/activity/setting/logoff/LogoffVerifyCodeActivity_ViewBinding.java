/*
 * Connects LogoffVerifyCodeActivity to its layout. The two-argument constructor finds five views
 * under source, stores them in the activity's fields, and gives the send-code link and next button
 * debounced listeners that both forward to onViewClicked. The one-argument form uses the window's
 * decor view as source. unbind reverses all of this and may be called only once.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.SplitEditTextView;

public class LogoffVerifyCodeActivity_ViewBinding implements Unbinder {
    private LogoffVerifyCodeActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View view7f0a09f4;
    private View view7f0a0107;

    public LogoffVerifyCodeActivity_ViewBinding(LogoffVerifyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoffVerifyCodeActivity_ViewBinding(final LogoffVerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has the wrong type,
        // naming the field in its message.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.splitTextViewTest = Utils.findRequiredViewAsType(source, R.id.splitTextViewTest, "field 'splitTextViewTest'", SplitEditTextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view7f0a09f4 = view;
        // The debouncing listener drops taps that come too quickly after one another, so a double
        // tap does not send two code requests.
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
    }

    @Override
    public void unbind() {
        LogoffVerifyCodeActivity target = this.target;
        // target is nulled on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.splitTextViewTest = null;
        target.tvCountDown = null;
        target.tvSendCode = null;
        target.btnNext = null;

        // Detaching listeners drops their references to the target activity.
        view7f0a09f4.setOnClickListener(null);
        view7f0a09f4 = null;
        view7f0a0107.setOnClickListener(null);
        view7f0a0107 = null;
    }
}
