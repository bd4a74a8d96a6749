/*
 * Binds the detail screen's views to fields of DahuPreorderDetailActivity and routes taps on six
 * of them to the activity's onViewClicked. The constructor looks up each view by id under a root
 * view, checks its type and assigns it. For clickable views it also installs a debouncing listener
 * and keeps the view in one of the viewSource fields. unbind undoes both halves: it nulls every
 * assigned field on the activity, then clears the listeners through those saved views. The
 * activity fields are written directly, so they must be visible from this package.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder, whose single unbind method releases everything this constructor set up.
 */
public class DahuPreorderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private DahuPreorderDetailActivity target;

    /**
     * The six views that received click listeners, kept only so unbind can remove those listeners;
     * the count matches the six onViewClicked bindings below.
     */
    private View viewSource;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;

    /**
     * Uses the activity window's decor view as the search root, so every bound id must be
     * somewhere in the activity's content.
     */
    public DahuPreorderDetailActivity_ViewBinding(DahuPreorderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DahuPreorderDetailActivity_ViewBinding(final DahuPreorderDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent under source,
        // and castView fails the same way if the view is not an ImageView. A layout change that
        // drops or retypes a view therefore surfaces here rather than as a null field later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewSource = view;
        // DebouncingOnClickListener collapses rapid repeat taps into one call, and doClick
        // forwards the tapped view so onViewClicked can tell by id which view was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are found and type-checked in one call.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // The refresh image shares onViewClicked with the back button; the activity tells them
        // apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onViewClicked'");
        target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.txtDowntime = Utils.findRequiredViewAsType(source, R.id.txt_downtime, "field 'txtDowntime'", TextView.class);
        target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
        // The start and end text fields are checked as MarqueeTextView, so the layout must declare
        // that class for these ids or the type check fails.
        target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.image_gomap_fa, "field 'imageGomapFa' and method 'onViewClicked'");
        target.imageGomapFa = Utils.castView(view, R.id.image_gomap_fa, "field 'imageGomapFa'", ImageView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgShou = Utils.findRequiredViewAsType(source, R.id.img_shou, "field 'imgShou'", ImageView.class);
        target.tvTitleShou = Utils.findRequiredViewAsType(source, R.id.tv_title_shou, "field 'tvTitleShou'", TextView.class);
        target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.image_gomap, "field 'imageGomap' and method 'onViewClicked'");
        target.imageGomap = Utils.castView(view, R.id.image_gomap, "field 'imageGomap'", ImageView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The lookups from here up to the operation button only fill display fields; none of them
        // adds a listener.
        target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
        target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.txtTitleOrderid = Utils.findRequiredViewAsType(source, R.id.txt_title_orderid, "field 'txtTitleOrderid'", TextView.class);
        target.tvPreorderno = Utils.findRequiredViewAsType(source, R.id.tv_preorderno, "field 'tvPreorderno'", TextView.class);
        target.txtNameTitle = Utils.findRequiredViewAsType(source, R.id.txt_name_title, "field 'txtNameTitle'", TextView.class);
        target.tvMineralSpecies = Utils.findRequiredViewAsType(source, R.id.tv_mineral_species, "field 'tvMineralSpecies'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.txtNameLoadinfo = Utils.findRequiredViewAsType(source, R.id.txt_name_loadinfo, "field 'txtNameLoadinfo'", TextView.class);
        target.tvLoadinfo = Utils.findRequiredViewAsType(source, R.id.tv_loadinfo, "field 'tvLoadinfo'", TextView.class);
        target.txtNameTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_name_title1, "field 'txtNameTitle1'", TextView.class);
        target.tvUnloadinfo = Utils.findRequiredViewAsType(source, R.id.tv_unloadinfo, "field 'tvUnloadinfo'", TextView.class);
        target.txtNameDesc = Utils.findRequiredViewAsType(source, R.id.txt_name_desc, "field 'txtNameDesc'", TextView.class);
        // txtTruckType is checked as a TagFlowLayout, so the activity field must be of that type
        // or a supertype.
        target.txtTruckType = Utils.findRequiredViewAsType(source, R.id.txt_truck_type, "field 'txtTruckType'", TagFlowLayout.class);
        target.txtPreorderTime = Utils.findRequiredViewAsType(source, R.id.txt_preorder_time, "field 'txtPreorderTime'", TextView.class);
        target.txtStartPlace = Utils.findRequiredViewAsType(source, R.id.txt_start_place, "field 'txtStartPlace'", TextView.class);
        target.txtEndPlace = Utils.findRequiredViewAsType(source, R.id.txt_end_place, "field 'txtEndPlace'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtDriverorderMark = Utils.findRequiredViewAsType(source, R.id.txt_driverorder_mark, "field 'txtDriverorderMark'", TextView.class);
        target.txtDriverorderTruckType = Utils.findRequiredViewAsType(source, R.id.txt_driverorder_truck_type, "field 'txtDriverorderTruckType'", TextView.class);
        target.txtDriverorderPreorderTon = Utils.findRequiredViewAsType(source, R.id.txt_driverorder_preorder_ton, "field 'txtDriverorderPreorderTon'", TextView.class);
        target.txtDriverorderTransprice = Utils.findRequiredViewAsType(source, R.id.txt_driverorder_transprice, "field 'txtDriverorderTransprice'", TextView.class);
        target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tvOrderstatus'", TextView.class);
        // The operation button takes the same debouncing route into onViewClicked as the image
        // views above.
        view = Utils.findRequiredView(source, R.id.btn_operation, "field 'btnOperation' and method 'onViewClicked'");
        target.btnOperation = Utils.castView(view, R.id.btn_operation, "field 'btnOperation'", Button.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtRejectReason = Utils.findRequiredViewAsType(source, R.id.txt_reject_reason, "field 'txtRejectReason'", TextView.class);
        // tvDetail is a TextView that also takes clicks; its tap reaches onViewClicked the same
        // way as the button's.
        view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last lookup; if any earlier required view is missing, construction stops
        // there and the later fields stay unassigned.
        target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException, because the target reference is cleared before
     * any field is touched.
     */
    @Override
    public void unbind() {
        DahuPreorderDetailActivity target = this.target;
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be released with the layout; any later
        // use of these fields in the activity sees null.
        target.ivBack = null;
        target.txtTitle = null;
        target.imgRefresh = null;
        target.tvMark = null;
        target.txtDowntime = null;
        target.tvDatetime = null;
        target.txtStart = null;
        target.imageGomapFa = null;
        target.imgShou = null;
        target.tvTitleShou = null;
        target.txtEnd = null;
        target.imageGomap = null;
        target.tvLoadTime = null;
        target.tvUnloadTime = null;
        target.txtPrice = null;
        target.llPrice = null;
        target.txtTitleOrderid = null;
        target.tvPreorderno = null;
        target.txtNameTitle = null;
        target.tvMineralSpecies = null;
        target.tvPhone = null;
        target.txtNameLoadinfo = null;
        target.tvLoadinfo = null;
        target.txtNameTitle1 = null;
        target.tvUnloadinfo = null;
        target.txtNameDesc = null;
        target.txtTruckType = null;
        target.txtPreorderTime = null;
        target.txtStartPlace = null;
        target.txtEndPlace = null;
        target.txtTime = null;
        target.txtDriverorderMark = null;
        target.txtDriverorderTruckType = null;
        target.txtDriverorderPreorderTon = null;
        target.txtDriverorderTransprice = null;
        target.tvOrderstatus = null;
        target.btnOperation = null;
        target.txtRejectReason = null;
        target.tvDetail = null;
        target.txtRemarkMore = null;

        // Listeners are removed through the saved views because the activity fields were already
        // nulled above; each saved view is then dropped as well.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
    }
}
