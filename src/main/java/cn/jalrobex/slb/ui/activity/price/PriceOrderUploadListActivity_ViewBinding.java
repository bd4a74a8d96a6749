/*
 * Binds the list activity's single IRecyclerView field to R.id.recyclerView and nulls it on
 * unbind. A second unbind throws, because target is cleared first.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class PriceOrderUploadListActivity_ViewBinding implements Unbinder {
    private PriceOrderUploadListActivity target;

    public PriceOrderUploadListActivity_ViewBinding(PriceOrderUploadListActivity target) {
        // Searches the activity's whole window, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PriceOrderUploadListActivity_ViewBinding(PriceOrderUploadListActivity target, View source) {
        this.target = target;

        target.irc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'irc'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        PriceOrderUploadListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.irc = null;
    }
}
