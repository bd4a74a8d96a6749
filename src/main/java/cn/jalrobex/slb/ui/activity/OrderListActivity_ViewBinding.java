/*
 * Connects OrderListActivity's @BindView fields to views in a root view, by default the window's
 * decor view, and sends clicks on six views to its onViewClicked through
 * DebouncingOnClickListener. Each view is looked up as required, so the layout has to be set
 * before the constructor runs. The clickable views are kept in fields so that unbind can detach
 * their listeners. unbind clears the activity's fields as well, and it can succeed only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    private View view7f0a005c;
    private View view7f0a0295;
    private View view7f0a0408;
    private View view7f0a005d;
    private View view7f0a005f;
    private View view7f0a0498;

    /**
     * Uses the whole window as the search root, so any view set by the activity's layout can be
     * found.
     */
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        // One lookup serves two purposes: the view is cast into the field and also gets the click
        // listener.
        view = Utils.findRequiredView(source, R.id.action_search, "field 'actionSearch' and method 'onViewClicked'");
        target.actionSearch = Utils.castView(view, R.id.action_search, "field 'actionSearch'", LinearLayout.class);
        view7f0a005d = view;
        // Each listener passes the clicked view straight to onViewClicked, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_select, "field 'actionSelect' and method 'onViewClicked'");
        target.actionSelect = Utils.castView(view, R.id.action_select, "field 'actionSelect'", ImageView.class);
        view7f0a005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_order_summary, "field 'actionOrderSummary' and method 'onViewClicked'");
        target.actionOrderSummary = Utils.castView(view, R.id.action_order_summary, "field 'actionOrderSummary'", ImageView.class);
        view7f0a005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only need fields, so no listener is attached to them.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
        target.filterGridView = Utils.findRequiredViewAsType(source, R.id.filter_grid_view, "field 'filterGridView'", GridView.class);
        target.filterBtnReset = Utils.findRequiredViewAsType(source, R.id.filter_btn_reset, "field 'filterBtnReset'", Button.class);
        view = Utils.findRequiredView(source, R.id.filter_btn_confirm, "field 'filterBtnConfirm' and method 'onViewClicked'");
        target.filterBtnConfirm = Utils.castView(view, R.id.filter_btn_confirm, "field 'filterBtnConfirm'", Button.class);
        view7f0a0295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_invoice_entry, "field 'layoutInvoiceEntry' and method 'onViewClicked'");
        target.layoutInvoiceEntry = Utils.castView(view, R.id.layout_invoice_entry, "field 'layoutInvoiceEntry'", LinearLayout.class);
        view7f0a0498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button has a click handler but no field, so it is kept only in a private field
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0a0408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderListActivity target = this.target;
        // Setting target to null on the first call makes a second call fail here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mTabLayout = null;
        target.actionSearch = null;
        target.actionSelect = null;
        target.actionOrderSummary = null;
        target.drawerLayout = null;
        target.txtSearch = null;
        target.filterGridView = null;
        target.filterBtnReset = null;
        target.filterBtnConfirm = null;
        target.layoutInvoiceEntry = null;
        // Listeners are removed so that the views no longer hold references back to the activity.
        view7f0a005d.setOnClickListener(null);
        view7f0a005d = null;
        view7f0a005f.setOnClickListener(null);
        view7f0a005f = null;
        view7f0a005c.setOnClickListener(null);
        view7f0a005c = null;
        view7f0a0295.setOnClickListener(null);
        view7f0a0295 = null;
        view7f0a0498.setOnClickListener(null);
        view7f0a0498 = null;
        view7f0a0408.setOnClickListener(null);
        view7f0a0408 = null;
    }
}
