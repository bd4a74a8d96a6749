/*
 * Connects LogoffAccountActivity's fields and its next-button handler to the views in its layout.
 * The constructor looks up the checkbox, agreement text, button, illustration text and list by id.
 * Only the next button gets a click listener, which forwards to onViewClicked. unbind clears those
 * fields and the listener.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class LogoffAccountActivity_ViewBinding implements Unbinder {
    private LogoffAccountActivity target;

    private View btnNextView;

    public LogoffAccountActivity_ViewBinding(LogoffAccountActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LogoffAccountActivity_ViewBinding(final LogoffAccountActivity target, View source) {
        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.txt_agreement, "field 'txtAgreement'", TextView.class);
        // The next button is both a field and a click target, so it is fetched once and then cast
        // to Button.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        // Quick repeated taps are collapsed into one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIllustration = Utils.findRequiredViewAsType(source, R.id.tv_illustration, "field 'tvIllustration'", TextView.class);
        target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        LogoffAccountActivity target = this.target;
        // Throws on a second unbind, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkBox = null;
        target.txtAgreement = null;
        target.btnNext = null;
        target.tvIllustration = null;
        target.mIrc = null;

        // Removing the listener releases the anonymous class's reference to the activity.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
