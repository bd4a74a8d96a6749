/*
 * Connects LogoffFailActivity's list field and its back-button handler to the views in its layout.
 * The constructor looks up the list and the button by id and forwards button clicks to
 * onViewClicked. unbind clears them again.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class LogoffFailActivity_ViewBinding implements Unbinder {
    private LogoffFailActivity target;

    private View btnBackView;

    public LogoffFailActivity_ViewBinding(LogoffFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LogoffFailActivity_ViewBinding(final LogoffFailActivity target, View source) {
        this.target = target;

        target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
        // The back button is only a click target, not a field, so it is kept here so that unbind
        // can detach its listener.
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LogoffFailActivity target = this.target;
        // Throws on a second unbind, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIrc = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
