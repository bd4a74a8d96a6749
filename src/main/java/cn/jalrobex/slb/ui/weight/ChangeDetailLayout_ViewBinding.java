/*
 * Binding helper for ChangeDetailLayout that fills its three TextView fields from a source view
 * and later clears them. The constructors look up each view by id and cast it, and unbind()
 * detaches the target and nulls those fields.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ChangeDetailLayout_ViewBinding implements Unbinder {
    private ChangeDetailLayout target;

    @UiThread
    public ChangeDetailLayout_ViewBinding(ChangeDetailLayout target) {
        // Using the layout itself as the source means it must already contain the three ids.
        this(target, target);
    }

    @UiThread
    public ChangeDetailLayout_ViewBinding(ChangeDetailLayout target, View source) {
        this.target = target;

        target.tvEndPoi = Utils.findRequiredViewAsType(source, R.id.tv_end_poi, "field 'tvEndPoi'", TextView.class);
        target.tvUnloadNum = Utils.findRequiredViewAsType(source, R.id.tv_unload_num, "field 'tvUnloadNum'", TextView.class);
        target.tvTotalCostLast = Utils.findRequiredViewAsType(source, R.id.tv_total_cost_last, "field 'tvTotalCostLast'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeDetailLayout target = this.target;
        // A second unbind() call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEndPoi = null;
        target.tvUnloadNum = null;
        target.tvTotalCostLast = null;
    }
}
