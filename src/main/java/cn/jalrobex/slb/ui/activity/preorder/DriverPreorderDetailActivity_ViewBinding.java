/*
 * Connects DriverPreorderDetailActivity's annotated fields to its layout views by id and forwards
 * clicks on the back, refresh, cancel and delete views to onViewClicked. The constructor looks up
 * each required view under the source view, assigns it to the target, and keeps the four clickable
 * views in fields so unbind can detach their listeners later. unbind clears every field the
 * constructor set and may run only once per binding.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class DriverPreorderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings were already
     * released.
     */
    private DriverPreorderDetailActivity target;

    /**
     * The four clickable views in the order they are bound: back, refresh, cancel, delete. They
     * are held only so unbind can remove their listeners.
     */
    private View view7f0a0408;
    private View view7f0a03c9;
    private View view7f0a00d5;
    private View view7f0a00e5;

    public DriverPreorderDetailActivity_ViewBinding(DriverPreorderDetailActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be present in
        // the activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    public DriverPreorderDetailActivity_ViewBinding(final DriverPreorderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a0408 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then doClick forwards the clicked
        // view to onViewClicked, whose switch picks the action by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in one step, failing with the quoted
        // field name if the view is missing or of the wrong type.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh' and method 'onViewClicked'");
        target.imgRefresh = Utils.castView(view, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
        view7f0a03c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPreorderTime = Utils.findRequiredViewAsType(source, R.id.tv_preorder_time, "field 'tvPreorderTime'", TextView.class);
        target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
        target.tvEndPlace = Utils.findRequiredViewAsType(source, R.id.tv_end_place, "field 'tvEndPlace'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
        target.tvTruckType = Utils.findRequiredViewAsType(source, R.id.tv_truck_type, "field 'tvTruckType'", TextView.class);
        target.tvPreorderTon = Utils.findRequiredViewAsType(source, R.id.tv_preorder_ton, "field 'tvPreorderTon'", TextView.class);
        target.tvTransprice = Utils.findRequiredViewAsType(source, R.id.tv_transprice, "field 'tvTransprice'", TextView.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view7f0a00d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detele, "field 'btnDetele' and method 'onViewClicked'");
        target.btnDetele = Utils.castView(view, R.id.btn_detele, "field 'btnDetele'", Button.class);
        view7f0a00e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOrderstatus = Utils.findRequiredViewAsType(source, R.id.tv_orderstatus, "field 'tvOrderstatus'", TextView.class);
        target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    }

    @Override
    public void unbind() {
        DriverPreorderDetailActivity target = this.target;
        // A second unbind throws instead of acting on a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the state reads as released before the fields are nulled.
        this.target = null;

        target.ivBack = null;
        target.txtTitle = null;
        target.imgRefresh = null;
        target.tvPreorderTime = null;
        target.tvStartPlace = null;
        target.tvEndPlace = null;
        target.tvTime = null;
        target.tvMark = null;
        target.tvTruckType = null;
        target.tvPreorderTon = null;
        target.tvTransprice = null;
        target.irc = null;
        target.btnCancel = null;
        target.btnDetele = null;
        target.tvOrderstatus = null;
        target.txtRemarkMore = null;

        // Removing the listeners drops their references to the activity, then the view fields
        // themselves are cleared.
        view7f0a0408.setOnClickListener(null);
        view7f0a0408 = null;
        view7f0a03c9.setOnClickListener(null);
        view7f0a03c9 = null;
        view7f0a00d5.setOnClickListener(null);
        view7f0a00d5 = null;
        view7f0a00e5.setOnClickListener(null);
        view7f0a00e5 = null;
    }
}
