/*
 * Binds the back icon and title of an InvoicingMianActivity into its fields, searching either its
 * decor view or a given root, and nulls them in unbind.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoicingMianActivity_ViewBinding implements Unbinder {
    private InvoicingMianActivity target;

    public InvoicingMianActivity_ViewBinding(InvoicingMianActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoicingMianActivity_ViewBinding(InvoicingMianActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        InvoicingMianActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.txtTitle = null;
    }
}
