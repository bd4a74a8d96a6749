/*
 * Fills StopOrderActivity's seven view fields from the layout by id, and unbind sets all seven
 * back to null. Each lookup goes through Utils.findRequiredViewAsType, which takes a description
 * naming the field for its error message when the view is missing or of the wrong type. No click
 * listeners are attached here.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class StopOrderActivity_ViewBinding implements Unbinder {
    private StopOrderActivity target;

    public StopOrderActivity_ViewBinding(StopOrderActivity target) {
        // The one-argument form searches the activity window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public StopOrderActivity_ViewBinding(StopOrderActivity target, View source) {
        this.target = target;

        target.etPauseReason = Utils.findRequiredViewAsType(source, R.id.et_pause_reason, "field 'etPauseReason'", EditText.class);
        target.tvReasonNum = Utils.findRequiredViewAsType(source, R.id.tv_reason_num, "field 'tvReasonNum'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stone_name, "field 'txtStoneName'", TextView.class);
        target.txtTonNumber = Utils.findRequiredViewAsType(source, R.id.txt_ton_number, "field 'txtTonNumber'", TextView.class);
        target.tvRemainTon = Utils.findRequiredViewAsType(source, R.id.tv_remain_ton, "field 'tvRemainTon'", TextView.class);
        target.tvOrderIndex = Utils.findRequiredViewAsType(source, R.id.tv_order_index, "field 'tvOrderIndex'", TextView.class);
    }

    @Override
    public void unbind() {
        StopOrderActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPauseReason = null;
        target.tvReasonNum = null;
        target.btnSubmit = null;
        target.txtStoneName = null;
        target.txtTonNumber = null;
        target.tvRemainTon = null;
        target.tvOrderIndex = null;
    }
}
