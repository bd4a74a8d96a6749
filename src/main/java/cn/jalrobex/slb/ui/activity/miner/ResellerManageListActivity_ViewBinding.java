/*
 * Fills the four view fields of ResellerManageListActivity by looking up each id in a source view,
 * which is the window's decor view unless one is given. The lookup fails if a view is missing or
 * of the wrong type. unbind sets those fields and the stored target to null, and a second call
 * throws IllegalStateException.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class ResellerManageListActivity_ViewBinding implements Unbinder {
    private ResellerManageListActivity target;

    public ResellerManageListActivity_ViewBinding(ResellerManageListActivity target) {
        // This constructor searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ResellerManageListActivity_ViewBinding(ResellerManageListActivity target, View source) {
        this.target = target;

        target.mIrc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mIrc'", IRecyclerView.class);
        target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linear_layout_no_data, "field 'linearLayoutNoData'", LinearLayout.class);
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    }

    @Override
    public void unbind() {
        ResellerManageListActivity target = this.target;
        // The target is cleared first, which makes unbind one-shot: any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIrc = null;
        target.linearLayoutNoData = null;
        target.imageSearch = null;
        target.editText = null;
    }
}
