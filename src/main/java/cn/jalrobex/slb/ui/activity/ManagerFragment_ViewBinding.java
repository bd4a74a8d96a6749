/*
 * Finds each view that ManagerFragment's fields refer to inside a given root view and assigns it
 * to the fragment, then nulls those fields again in unbind. There is only a constructor that takes
 * the root view explicitly, so the caller must pass the view that holds the fragment's layout.
 * Every lookup is required: an absent id, or a view of another class, throws from the constructor
 * at that field and leaves the later fields unassigned. Several fields use custom or library
 * widget types such as Banner, IRecyclerView, SlidingTabLayout and ViewPagerFixed, and the layout
 * must declare exactly those classes for the type checks to pass. One binding serves one target
 * once, and a second unbind throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.SlidingTabLayout;
import cn.jalrobex.slb.ui.weight.ViewPagerForScrollView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.ViewPagerFixed;
import com.youth.banner.Banner;

public class ManagerFragment_ViewBinding implements Unbinder {

    /**
     * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private ManagerFragment target;

    /**
     * source must contain every id used below; a single missing one makes the whole binding fail.
     */
    public ManagerFragment_ViewBinding(ManagerFragment target, View source) {
        this.target = target;

        // Each call searches source by id, checks the found view against the class, and names the
        // quoted field in the exception message if either check fails.
        target.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layout_student, "field 'layoutStudent'", LinearLayout.class);
        target.layoutSignin = Utils.findRequiredViewAsType(source, R.id.layout_signin, "field 'layoutSignin'", RelativeLayout.class);
        target.layoutFindCar = Utils.findRequiredViewAsType(source, R.id.layout_findcar, "field 'layoutFindCar'", LinearLayout.class);
        target.layoutBill = Utils.findRequiredViewAsType(source, R.id.layout_bill, "field 'layoutBill'", RelativeLayout.class);
        target.layoutFeedBack = Utils.findRequiredViewAsType(source, R.id.layout_feedback, "field 'layoutFeedBack'", RelativeLayout.class);
        // The two Banner fields differ only by id, banner and banner2; because both have the same
        // type, swapping the ids in the layout would swap the fields with no error.
        target.bannerPagers = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPagers'", Banner.class);
        target.bannerPagers2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'bannerPagers2'", Banner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        target.rlAllNotification = Utils.findRequiredViewAsType(source, R.id.rl_all_notification, "field 'rlAllNotification'", ImageView.class);
        target.llServiceNotification = Utils.findRequiredViewAsType(source, R.id.ll_service_notification, "field 'llServiceNotification'", LinearLayout.class);
        target.tvShowMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_message, "field 'tvShowMessage'", TextView.class);
        target.layoutSLSC = Utils.findRequiredViewAsType(source, R.id.layout_slsc, "field 'layoutSLSC'", RelativeLayout.class);
        target.imageViewSY1 = Utils.findRequiredViewAsType(source, R.id.image_shouye1, "field 'imageViewSY1'", ImageView.class);
        target.imageViewSY2 = Utils.findRequiredViewAsType(source, R.id.image_shouye2, "field 'imageViewSY2'", ImageView.class);
        // The view under txt_message must be a MarqueeTextView, not a plain TextView.
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", MarqueeTextView.class);
        // The id is rayout_message, spelled that way in the resources.
        target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.rayout_message, "field 'layoutMessage'", RelativeLayout.class);
        target.layoutJoinOrder = Utils.findRequiredViewAsType(source, R.id.layout_joinorder, "field 'layoutJoinOrder'", LinearLayout.class);
        // tabLayout and tabLayoutDing share the type SlidingTabLayout, as do llInfomation and
        // llInfomationDing as LinearLayouts, so only the ids tell each pair apart.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        // The pager must be a ViewPagerForScrollView, so a standard ViewPager under view_pager
        // fails the check.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerForScrollView.class);
        target.llInfomation = Utils.findRequiredViewAsType(source, R.id.ll_infomation, "field 'llInfomation'", LinearLayout.class);
        target.tabLayoutDing = Utils.findRequiredViewAsType(source, R.id.tab_layout_ding, "field 'tabLayoutDing'", SlidingTabLayout.class);
        target.llInfomationDing = Utils.findRequiredViewAsType(source, R.id.ll_infomation_ding, "field 'llInfomationDing'", LinearLayout.class);
        target.svData = Utils.findRequiredViewAsType(source, R.id.svData, "field 'svData'", ScrollView.class);
        target.rlActivity = Utils.findRequiredViewAsType(source, R.id.rl_activity, "field 'rlActivity'", RelativeLayout.class);
        target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
        target.imageShouye5 = Utils.findRequiredViewAsType(source, R.id.image_shouye5, "field 'imageShouye5'", ImageView.class);
        target.imageShouye6 = Utils.findRequiredViewAsType(source, R.id.image_shouye6, "field 'imageShouye6'", ImageView.class);
        target.imageShouye8 = Utils.findRequiredViewAsType(source, R.id.image_shouye8, "field 'imageShouye8'", ImageView.class);
        target.imgOrderProgress = Utils.findRequiredViewAsType(source, R.id.img_order_progress, "field 'imgOrderProgress'", ImageView.class);
        target.imageBannerRecommend = Utils.findRequiredViewAsType(source, R.id.image_banner_recommend, "field 'imageBannerRecommend'", ImageView.class);
        // This second pager uses the common library's ViewPagerFixed, a different class from the
        // pager bound to view_pager.
        target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ViewPagerFixed.class);
        target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guideGroup, "field 'guideGroup'", LinearLayout.class);
        target.layoutImageViewPage = Utils.findRequiredViewAsType(source, R.id.layout_image_viewPage, "field 'layoutImageViewPage'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target locally before clearing the field, so the check and the resets below
        // act on the same fragment.
        ManagerFragment target = this.target;
        // Unbinding twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets every field the constructor assigned, in the same order; a field added to one
        // list has to be added to the other, or it keeps holding its view after unbind.
        target.layoutStudent = null;
        target.layoutSignin = null;
        target.layoutFindCar = null;
        target.layoutBill = null;
        target.layoutFeedBack = null;
        target.bannerPagers = null;
        target.bannerPagers2 = null;
        target.recyclerView = null;
        target.rlAllNotification = null;
        target.llServiceNotification = null;
        target.tvShowMessage = null;
        target.layoutSLSC = null;
        target.imageViewSY1 = null;
        target.imageViewSY2 = null;
        target.txtMessage = null;
        target.layoutMessage = null;
        target.layoutJoinOrder = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.llInfomation = null;
        target.tabLayoutDing = null;
        target.llInfomationDing = null;
        target.svData = null;
        target.rlActivity = null;
        target.layoutPrice = null;
        target.imageShouye5 = null;
        target.imageShouye6 = null;
        target.imageShouye8 = null;
        target.imgOrderProgress = null;
        target.imageBannerRecommend = null;
        target.imageViewpager = null;
        target.guideGroup = null;
        target.layoutImageViewPage = null;
    }
}
