/*
 * Connects CmBillListActivity's annotated fields to the views of its layout and routes clicks on
 * the action_select and ll_date_select views to its onViewClicked through debouncing listeners.
 * The constructor must run before the activity uses any of these fields; unbind nulls them again,
 * detaches the listeners and may run only once.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class CmBillListActivity_ViewBinding implements Unbinder {
    private CmBillListActivity target;

    /**
     * Kept only so unbind can detach the listeners set on these two views.
     */
    private View actionSelectView;
    private View llDateSelectView;

    public CmBillListActivity_ViewBinding(CmBillListActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CmBillListActivity_ViewBinding(final CmBillListActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field when the id is missing or
        // the view has another type.
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
        target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
        target.tvOutcome = Utils.findRequiredViewAsType(source, R.id.tv_outcome, "field 'tvOutcome'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        View view;
        // action_select is both a bound field and a click source, so it is found once, cast, and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.action_select, "field 'actionSelect' and method 'onViewClicked'");
        target.actionSelect = Utils.castView(view, R.id.action_select, "field 'actionSelect'", TextView.class);
        actionSelectView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so one tap
        // opens the picker or drawer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.filterGridView = Utils.findRequiredViewAsType(source, R.id.filter_grid_view, "field 'filterGridView'", GridView.class);
        target.filterBtnReset = Utils.findRequiredViewAsType(source, R.id.filter_btn_reset, "field 'filterBtnReset'", Button.class);
        target.filterBtnConfirm = Utils.findRequiredViewAsType(source, R.id.filter_btn_confirm, "field 'filterBtnConfirm'", Button.class);
        // ll_date_select has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.ll_date_select, "method 'onViewClicked'");
        llDateSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CmBillListActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvYear = null;
        target.tvMonth = null;
        target.mIrc = null;
        target.mLoadedTip = null;
        target.tvOutcome = null;
        target.tvIncome = null;
        target.actionSelect = null;
        target.drawerLayout = null;
        target.filterGridView = null;
        target.filterBtnReset = null;
        target.filterBtnConfirm = null;

        // Removing the listeners stops the views from holding the handlers, which capture the
        // activity.
        actionSelectView.setOnClickListener(null);
        actionSelectView = null;
        llDateSelectView.setOnClickListener(null);
        llDateSelectView = null;
    }
}
