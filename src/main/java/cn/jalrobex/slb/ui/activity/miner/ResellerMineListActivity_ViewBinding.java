/*
 * Fills ResellerMineListActivity's list and loading-tip fields by looking up each required id in a
 * source view, which is the window's decor view by default. The lookup fails if either view is
 * missing or of the wrong type. unbind clears both fields and the target, and throws
 * IllegalStateException if called again.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class ResellerMineListActivity_ViewBinding implements Unbinder {
    private ResellerMineListActivity target;

    public ResellerMineListActivity_ViewBinding(ResellerMineListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResellerMineListActivity_ViewBinding(ResellerMineListActivity target, View source) {
        this.target = target;

        target.mIrc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mIrc'", IRecyclerView.class);
        target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        ResellerMineListActivity target = this.target;
        // The target is cleared first, so only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIrc = null;
        target.mLoadedTip = null;
    }
}
