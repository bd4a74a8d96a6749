/*
 * Links PriceOrderListMainReceivedFragment's viewPager and mTabLayout fields to views found by id
 * in the given root view, failing if either view is missing or has the wrong type. unbind clears
 * both fields and drops the target, and a second call throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class PriceOrderListMainReceivedFragment_ViewBinding implements Unbinder {
    private PriceOrderListMainReceivedFragment target;

    public PriceOrderListMainReceivedFragment_ViewBinding(PriceOrderListMainReceivedFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        PriceOrderListMainReceivedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.mTabLayout = null;
    }
}
