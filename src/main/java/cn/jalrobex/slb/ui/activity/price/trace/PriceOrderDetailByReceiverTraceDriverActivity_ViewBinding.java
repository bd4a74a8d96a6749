/*
 * Connects the views of the receiver-side price order detail screen to the fields of
 * PriceOrderDetailByReceiverTraceDriverActivity, and routes clicks on eight of those views to the
 * activity's single onViewClicked method. The constructor looks up every view by resource id under
 * one root view. It casts each view to the type of its field and writes it straight into the
 * activity. Views that take clicks are also kept in fields of this class, so unbind can detach
 * their listeners after clearing every activity field. Unbind may run only once per instance, and
 * only after the constructor has completed.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the bound activity and the clickable views so the bindings can be undone later through the
 * Unbinder contract.
 */
public class PriceOrderDetailByReceiverTraceDriverActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released and makes a second unbind throw.
     */
    private PriceOrderDetailByReceiverTraceDriverActivity target;

    /**
     * Each of these eight fields keeps the view that got a click listener. Unbind needs them to
     * remove those listeners, because the matching activity fields are set to null before the
     * listeners are detached.
     */
    private View actionThirdClickView;
    private View actionFiveClickView;
    private View txtGomapBmixrClickView;
    private View txtRemarkMoreClickView;
    private View txtBangdanMoreClickView;
    private View btnTraceSubmitClickView;
    private View btnAddCarClickView;
    private View txtRemarkMoreTraceClickView;

    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's content.
     */
    public PriceOrderDetailByReceiverTraceDriverActivity_ViewBinding(PriceOrderDetailByReceiverTraceDriverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException naming the quoted field if the id is
     * absent or the view has the wrong class. A failure part way through leaves the earlier fields
     * of the activity already set and no binding object returned, so nothing can unbind them.
     */
    public PriceOrderDetailByReceiverTraceDriverActivity_ViewBinding(final PriceOrderDetailByReceiverTraceDriverActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        View view;
        // Clickable views are fetched untyped first because the same view is needed three times:
        // cast into the activity field, remembered in this class, and given the listener.
        view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onViewClicked'");
        target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
        actionThirdClickView = view;
        // The library's debouncing listener shares one enabled flag across all of its instances.
        // After one click it ignores clicks on any debounced view until a posted task re-enables
        // them, so two quick taps on different buttons deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method with the clicked view, so the activity
                // has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // Same pattern as above: the view must be an ImageView, and its clicks go to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.action_five, "field 'actionFive' and method 'onViewClicked'");
        target.actionFive = Utils.castView(view, R.id.action_five, "field 'actionFive'", ImageView.class);
        actionFiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain display views are only assigned. They get no listener and need no entry among the
        // click fields.
        target.tvJiedan = Utils.findRequiredViewAsType(source, R.id.tv_jiedan, "field 'tvJiedan'", TextView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownView.class);
        target.linearLayoutJd = Utils.findRequiredViewAsType(source, R.id.linear_layout_jd, "field 'linearLayoutJd'", LinearLayout.class);
        target.tvUnloadedNum = Utils.findRequiredViewAsType(source, R.id.tv_unloaded_num, "field 'tvUnloadedNum'", TextView.class);
        target.tvLoadedNum = Utils.findRequiredViewAsType(source, R.id.tv_loaded_num, "field 'tvLoadedNum'", TextView.class);
        // The view under this id must be a RelativeLayout to match the field's type; any other
        // class makes the lookup throw.
        target.linearLayoutActivity = Utils.findRequiredViewAsType(source, R.id.linear_layout_activity, "field 'linearLayoutActivity'", RelativeLayout.class);
        target.txtOrderid = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderid'", TextView.class);
        target.txtOrdertime = Utils.findRequiredViewAsType(source, R.id.txt_ordertime, "field 'txtOrdertime'", TextView.class);
        target.txtNameShz = Utils.findRequiredViewAsType(source, R.id.txt_name_shz, "field 'txtNameShz'", TextView.class);
        // This text view takes clicks through the shared handler, so it is stored in its own click
        // field for unbind.
        view = Utils.findRequiredView(source, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr' and method 'onViewClicked'");
        target.txtGomapBmixr = Utils.castView(view, R.id.txt_gomap_bmixr, "field 'txtGomapBmixr'", TextView.class);
        txtGomapBmixrClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The address and unload fields expect the app's MarqueeTextView, so a plain TextView
        // under these ids fails the type check.
        target.txtShAddress = Utils.findRequiredViewAsType(source, R.id.txt_sh_address, "field 'txtShAddress'", MarqueeTextView.class);
        target.rayoutBmix = Utils.findRequiredViewAsType(source, R.id.rayout_bmix, "field 'rayoutBmix'", RelativeLayout.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", MarqueeTextView.class);
        target.txtBandaninfo = Utils.findRequiredViewAsType(source, R.id.txt_bandaninfo, "field 'txtBandaninfo'", TextView.class);
        target.txtOrderState = Utils.findRequiredViewAsType(source, R.id.txt_order_state, "field 'txtOrderState'", TextView.class);
        target.txtMineralSpecies = Utils.findRequiredViewAsType(source, R.id.txt_mineral_species, "field 'txtMineralSpecies'", TextView.class);
        target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
        target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
        target.txtTruckNum = Utils.findRequiredViewAsType(source, R.id.txt_truck_num, "field 'txtTruckNum'", TextView.class);
        target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_trans_price, "field 'txtTransPrice'", TextView.class);
        // Only the field is set for this button; any click handling for it has to be attached by
        // the activity itself.
        target.btnAddBangdan = Utils.findRequiredViewAsType(source, R.id.btn_add_bangdan, "field 'btnAddBangdan'", Button.class);
        target.layoutUploadxhd = Utils.findRequiredViewAsType(source, R.id.layout_uploadxhd, "field 'layoutUploadxhd'", LinearLayout.class);
        // The car types view must be a TagFlowLayout from the flow layout library.
        target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
        target.layoutCartype = Utils.findRequiredViewAsType(source, R.id.layout_cartype, "field 'layoutCartype'", LinearLayout.class);
        target.imageOrderFinish = Utils.findRequiredViewAsType(source, R.id.image_order_finish, "field 'imageOrderFinish'", ImageView.class);
        target.llMinename = Utils.findRequiredViewAsType(source, R.id.ll_minename, "field 'llMinename'", LinearLayout.class);
        // Both "more" links below use the shared click path and are remembered for listener
        // removal.
        view = Utils.findRequiredView(source, R.id.txt_remark_more, "field 'txtRemarkMore' and method 'onViewClicked'");
        target.txtRemarkMore = Utils.castView(view, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
        txtRemarkMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_bangdan_more, "field 'txtBangdanMore' and method 'onViewClicked'");
        target.txtBangdanMore = Utils.castView(view, R.id.txt_bangdan_more, "field 'txtBangdanMore'", TextView.class);
        txtBangdanMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
        target.txtSubsidyTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_subsidy_totalprice, "field 'txtSubsidyTotalprice'", TextView.class);
        target.llActivityTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_activity_totalprice, "field 'llActivityTotalprice'", LinearLayout.class);
        // Looked up without a type, so the field receives a plain View and no class check is made
        // for this id.
        target.txtTrace = Utils.findRequiredView(source, R.id.txt_trace, "field 'txtTrace'");
        // The trace toggle must be the AndroidX SwitchCompat.
        target.switchTrace = Utils.findRequiredViewAsType(source, R.id.switch_trace, "field 'switchTrace'", SwitchCompat.class);
        target.txtRoleTitle = Utils.findRequiredViewAsType(source, R.id.txt_role_title, "field 'txtRoleTitle'", TextView.class);
        target.layoutTraceCarList = Utils.findRequiredViewAsType(source, R.id.layout_trace_car_list, "field 'layoutTraceCarList'", LinearLayout.class);
        target.textViewTraceBangdan = Utils.findRequiredViewAsType(source, R.id.textView_trace_bangdan, "field 'textViewTraceBangdan'", TextView.class);
        // The submit and add-car buttons take part in the shared debounce, like the other
        // clickable views.
        view = Utils.findRequiredView(source, R.id.btn_trace_submit, "field 'btnTraceSubmit' and method 'onViewClicked'");
        target.btnTraceSubmit = Utils.castView(view, R.id.btn_trace_submit, "field 'btnTraceSubmit'", Button.class);
        btnTraceSubmitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutTraceCar = Utils.findRequiredViewAsType(source, R.id.layout_trace_car, "field 'layoutTraceCar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onViewClicked'");
        target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
        btnAddCarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These layouts and the two upload buttons are assigned only; like the earlier add button,
        // they get no listener from this class.
        target.layoutYundan = Utils.findRequiredViewAsType(source, R.id.layout_yundan, "field 'layoutYundan'", LinearLayout.class);
        target.layoutTraceCarDetail = Utils.findRequiredViewAsType(source, R.id.layout_trace_car_detail, "field 'layoutTraceCarDetail'", LinearLayout.class);
        target.layoutTraceCarDetailUpload = Utils.findRequiredViewAsType(source, R.id.layout_trace_car_detail_upload, "field 'layoutTraceCarDetailUpload'", LinearLayout.class);
        target.btnUploadbz = Utils.findRequiredViewAsType(source, R.id.btn_uploadbz, "field 'btnUploadbz'", Button.class);
        target.btnUploadbxh = Utils.findRequiredViewAsType(source, R.id.btn_uploadbxh, "field 'btnUploadbxh'", Button.class);
        target.txtCarPlateInfo = Utils.findRequiredViewAsType(source, R.id.txt_car_plate_info, "field 'txtCarPlateInfo'", TextView.class);
        target.txtDriverinfo = Utils.findRequiredViewAsType(source, R.id.txt_driverinfo, "field 'txtDriverinfo'", TextView.class);
        target.txtMineralSpeciesTrace = Utils.findRequiredViewAsType(source, R.id.txt_mineral_species_trace, "field 'txtMineralSpeciesTrace'", TextView.class);
        target.tvMarksTrace = Utils.findRequiredViewAsType(source, R.id.tv_marks_trace, "field 'tvMarksTrace'", TextView.class);
        // The last clickable view; its click field is the final one cleared in unbind.
        view = Utils.findRequiredView(source, R.id.txt_remark_more_trace, "field 'txtRemarkMoreTrace' and method 'onViewClicked'");
        target.txtRemarkMoreTrace = Utils.castView(view, R.id.txt_remark_more_trace, "field 'txtRemarkMoreTrace'", TextView.class);
        txtRemarkMoreTraceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtOrderStateTrace = Utils.findRequiredViewAsType(source, R.id.txt_order_state_trace, "field 'txtOrderStateTrace'", TextView.class);
    }

    /**
     * Releases every reference from the activity to its views and detaches the eight listeners, so
     * the views no longer call back into the activity.
     */
    @Override
    public void unbind() {
        // Reads the target into a local first, so the instance field can be cleared before the
        // activity's fields are reset.
        PriceOrderDetailByReceiverTraceDriverActivity target = this.target;
        // A second call finds the target already null and fails here instead of touching the
        // listener fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is reset, including those the constructor bound
        // with a listener, so the activity keeps no view references after unbinding.
        target.ivBack = null;
        target.actionThird = null;
        target.actionFive = null;
        target.tvJiedan = null;
        target.countDownView = null;
        target.linearLayoutJd = null;
        target.tvUnloadedNum = null;
        target.tvLoadedNum = null;
        target.linearLayoutActivity = null;
        target.txtOrderid = null;
        target.txtOrdertime = null;
        target.txtNameShz = null;
        target.txtGomapBmixr = null;
        target.txtShAddress = null;
        target.rayoutBmix = null;
        target.txtPhone = null;
        target.txtUnloadinfo = null;
        target.txtBandaninfo = null;
        target.txtOrderState = null;
        target.txtMineralSpecies = null;
        target.tvMarks = null;
        target.txtTonNumber = null;
        target.txtTruckNum = null;
        target.txtTransPrice = null;
        target.btnAddBangdan = null;
        target.layoutUploadxhd = null;
        target.txtCarTypes = null;
        target.layoutCartype = null;
        target.imageOrderFinish = null;
        target.llMinename = null;
        target.txtRemarkMore = null;
        target.txtBangdanMore = null;
        target.tvActivitySubsidy = null;
        target.txtSubsidyTotalprice = null;
        target.llActivityTotalprice = null;
        target.txtTrace = null;
        target.switchTrace = null;
        target.txtRoleTitle = null;
        target.layoutTraceCarList = null;
        target.textViewTraceBangdan = null;
        target.btnTraceSubmit = null;
        target.layoutTraceCar = null;
        target.btnAddCar = null;
        target.layoutYundan = null;
        target.layoutTraceCarDetail = null;
        target.layoutTraceCarDetailUpload = null;
        target.btnUploadbz = null;
        target.btnUploadbxh = null;
        target.txtCarPlateInfo = null;
        target.txtDriverinfo = null;
        target.txtMineralSpeciesTrace = null;
        target.tvMarksTrace = null;
        target.txtRemarkMoreTrace = null;
        target.txtOrderStateTrace = null;

        // Each stored click view has its listener set to null and is then dropped. These fields
        // are non-null at this point because a completed constructor assigns all eight.
        actionThirdClickView.setOnClickListener(null);
        actionThirdClickView = null;
        actionFiveClickView.setOnClickListener(null);
        actionFiveClickView = null;
        txtGomapBmixrClickView.setOnClickListener(null);
        txtGomapBmixrClickView = null;
        txtRemarkMoreClickView.setOnClickListener(null);
        txtRemarkMoreClickView = null;
        txtBangdanMoreClickView.setOnClickListener(null);
        txtBangdanMoreClickView = null;
        btnTraceSubmitClickView.setOnClickListener(null);
        btnTraceSubmitClickView = null;
        btnAddCarClickView.setOnClickListener(null);
        btnAddCarClickView = null;
        txtRemarkMoreTraceClickView.setOnClickListener(null);
        txtRemarkMoreTraceClickView = null;
    }
}
