/*
 * Binds MyPublishStoneListActivity's list and loading-tip fields to layout views and clears them
 * in unbind, which may run only once. When only the activity is given, lookups start from its
 * window's decor view.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class MyPublishStoneListActivity_ViewBinding implements Unbinder {
    private MyPublishStoneListActivity target;

    public MyPublishStoneListActivity_ViewBinding(MyPublishStoneListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPublishStoneListActivity_ViewBinding(MyPublishStoneListActivity target, View source) {
        this.target = target;

        // A required lookup throws an exception naming the field if the layout lacks the id.
        target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
        target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        MyPublishStoneListActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIrc = null;
        target.mLoadedTip = null;
    }
}
