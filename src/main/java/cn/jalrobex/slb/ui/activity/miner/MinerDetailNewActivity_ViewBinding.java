/*
 * Fills each view field of MinerDetailNewActivity with the view that has the matching resource id,
 * and sets those fields back to null in unbind. The one-argument constructor searches the
 * activity's window, and the two-argument one searches any root view it is given. Unbind may run
 * only once, because it drops the target before clearing the fields and a second call finds
 * nothing to clear.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.NoScrollViewPagerHeight;

import com.flyco.tablayout.CommonTabLayout;
import com.youth.banner.Banner;

public class MinerDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here marks the binding as already cleared.
     */
    private MinerDetailNewActivity target;

    /**
     * Searches the decor view, so the activity's layout must already be in the window when this
     * runs, or every lookup below fails.
     */
    public MinerDetailNewActivity_ViewBinding(MinerDetailNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MinerDetailNewActivity_ViewBinding(MinerDetailNewActivity target, View source) {
        this.target = target;

        // Each lookup checks that the id exists and that the view has the expected class; a
        // missing or mismatched view throws an exception whose message names the field in quotes.
        target.actionThird = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'actionThird'", ImageView.class);
        target.actionFive = Utils.findRequiredViewAsType(source, R.id.action_five, "field 'actionFive'", ImageView.class);
        target.ivBackDing = Utils.findRequiredViewAsType(source, R.id.iv_back_ding, "field 'ivBackDing'", ImageView.class);
        target.actionThirdDing = Utils.findRequiredViewAsType(source, R.id.action_third_ding, "field 'actionThirdDing'", ImageView.class);
        target.actionFiveDing = Utils.findRequiredViewAsType(source, R.id.action_five_ding, "field 'actionFiveDing'", ImageView.class);
        // The field txtNames is filled from id txt_name, so the field name and the id differ here;
        // renaming either one means editing this line.
        target.txtNames = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtNames'", TextView.class);
        target.imageIsUser = Utils.findRequiredViewAsType(source, R.id.image_is_user, "field 'imageIsUser'", ImageView.class);
        target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
        target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        // The layout's view_pager must be the custom NoScrollViewPagerHeight, not a plain pager,
        // or this typed lookup fails.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPagerHeight.class);
        target.tvDailyProduction = Utils.findRequiredViewAsType(source, R.id.tv_daily_production, "field 'tvDailyProduction'", TextView.class);
        target.layoutBottomBackground = Utils.findRequiredViewAsType(source, R.id.layout_bottom_background, "field 'layoutBottomBackground'", LinearLayout.class);
        target.layoutTabDing = Utils.findRequiredViewAsType(source, R.id.layout_tab_ding, "field 'layoutTabDing'", LinearLayout.class);
        target.tabLayoutDing = Utils.findRequiredViewAsType(source, R.id.tab_layout_ding, "field 'tabLayoutDing'", CommonTabLayout.class);
        target.bannerPagers = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPagers'", Banner.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        MinerDetailNewActivity target = this.target;
        // A second call to unbind reaches this line with a null target and throws, so callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before the fields are cleared means a repeated call is caught by
        // the check above, and the binding no longer keeps the activity alive.
        this.target = null;

        // Clearing every bound field lets the old view tree be collected; any code that uses these
        // fields after unbind sees null.
        target.actionThird = null;
        target.actionFive = null;
        target.ivBackDing = null;
        target.actionThirdDing = null;
        target.actionFiveDing = null;
        target.txtNames = null;
        target.imageIsUser = null;
        target.txtMobile = null;
        target.txtGoMap = null;
        target.scrollView = null;
        target.layoutTab = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvDailyProduction = null;
        target.layoutBottomBackground = null;
        target.layoutTabDing = null;
        target.tabLayoutDing = null;
        target.bannerPagers = null;
        target.txtAddress = null;
    }
}
