/*
 * Finds the fragment's list view irc and loading tip loadedTip in the given root view and stores
 * them in the fragment. The lookups are required, so both ids must exist in that view. unbind sets
 * both fields to null.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class OrderListByTFragment_ViewBinding implements Unbinder {
    private OrderListByTFragment target;

    public OrderListByTFragment_ViewBinding(OrderListByTFragment target, View source) {
        this.target = target;

        // The two views have fields only and no click handlers, so there is nothing to detach
        // later.
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        OrderListByTFragment target = this.target;
        // The target was set to null on the first unbind, so a second call throws here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irc = null;
        target.loadedTip = null;
    }
}
