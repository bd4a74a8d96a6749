/*
 * Binds eleven view fields of TodayOrderListActivity from the layout by id, and routes clicks on
 * tv_up_date, tv_end_date and layout_sel_mine to its onViewClicked method. Each of those three
 * views is also kept in a field here, because unbind must detach its listener after it has nulled
 * the activity's fields. The listeners are DebouncingOnClickListener instances, which suppress
 * rapid repeated clicks and pass along the clicked view, so one handler serves all three. unbind
 * may run only once, and a second call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class TodayOrderListActivity_ViewBinding implements Unbinder {
    private TodayOrderListActivity target;

    /**
     * Untyped references to the three clickable views, held only so unbind can remove their
     * listeners.
     */
    private View tvUpDateView;
    private View tvEndDateView;
    private View layoutSelMineView;

    public TodayOrderListActivity_ViewBinding(TodayOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it.
     */
    public TodayOrderListActivity_ViewBinding(final TodayOrderListActivity target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.actionThird = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'actionThird'", ImageView.class);
        target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
        target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
        target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
        // The id txt_ordertitle fills the field txtOrderDate; the id and field names differ.
        target.txtOrderDate = Utils.findRequiredViewAsType(source, R.id.txt_ordertitle, "field 'txtOrderDate'", TextView.class);
        // Found untyped first, because the same View is cast into the activity's field, kept for
        // unbind, and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'tvUpDate' and method 'onViewClicked'");
        target.tvUpDate = Utils.castView(view, R.id.tv_up_date, "field 'tvUpDate'", TextView.class);
        tvUpDateView = view;
        // The clicked view is forwarded, so onViewClicked receives whichever of the three views
        // fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        tvEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editMinename = Utils.findRequiredViewAsType(source, R.id.txt_minename, "field 'editMinename'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.layout_sel_mine, "field 'layoutSelMine' and method 'onViewClicked'");
        target.layoutSelMine = Utils.castView(view, R.id.layout_sel_mine, "field 'layoutSelMine'", RelativeLayout.class);
        layoutSelMineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The id layout_search_mine fills the field layoutearchMine; this view gets no click
        // listener.
        target.layoutearchMine = Utils.findRequiredViewAsType(source, R.id.layout_search_mine, "field 'layoutearchMine'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TodayOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearLayout = null;
        target.actionThird = null;
        target.mIrc = null;
        target.mLoadedTip = null;
        target.txtTonNumber = null;
        target.txtOrderDate = null;
        target.tvUpDate = null;
        target.tvEndDate = null;
        target.editMinename = null;
        target.layoutSelMine = null;
        target.layoutearchMine = null;

        // Removing the listeners stops the views from holding listeners that still reference the
        // activity.
        tvUpDateView.setOnClickListener(null);
        tvUpDateView = null;
        tvEndDateView.setOnClickListener(null);
        tvEndDateView = null;
        layoutSelMineView.setOnClickListener(null);
        layoutSelMineView = null;
    }
}
