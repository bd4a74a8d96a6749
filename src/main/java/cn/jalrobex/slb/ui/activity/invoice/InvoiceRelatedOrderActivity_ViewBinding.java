/*
 * Binds the back icon, title, search bar and list of an InvoiceRelatedOrderActivity into its
 * fields, and nulls them in unbind. Views are looked up under the activity's decor view, or under
 * a given root. A missing or mistyped view throws at bind time.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceRelatedOrderActivity_ViewBinding implements Unbinder {
    private InvoiceRelatedOrderActivity target;

    public InvoiceRelatedOrderActivity_ViewBinding(InvoiceRelatedOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceRelatedOrderActivity_ViewBinding(InvoiceRelatedOrderActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        InvoiceRelatedOrderActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.txtTitle = null;
        target.layoutSearch = null;
        target.irc = null;
    }
}
