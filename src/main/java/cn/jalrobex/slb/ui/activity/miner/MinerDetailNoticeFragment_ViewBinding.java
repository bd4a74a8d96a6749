/*
 * Looks up the notice fragment's text view and no-data label by resource id in the given root
 * view, each checked to be a TextView. Unbind sets both fields back to null and may be called only
 * once.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MinerDetailNoticeFragment_ViewBinding implements Unbinder {
    private MinerDetailNoticeFragment target;

    public MinerDetailNoticeFragment_ViewBinding(MinerDetailNoticeFragment target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        MinerDetailNoticeFragment target = this.target;
        // A repeated unbind finds the target already cleared and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.txtNoData = null;
    }
}
