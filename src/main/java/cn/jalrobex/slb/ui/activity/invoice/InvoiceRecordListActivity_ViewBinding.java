/*
 * Binds four views of an InvoiceRecordListActivity into its fields at construction and clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root it is given. Each lookup throws if the id is missing or the
 * view is of another type.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceRecordListActivity_ViewBinding implements Unbinder {
    private InvoiceRecordListActivity target;

    public InvoiceRecordListActivity_ViewBinding(InvoiceRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceRecordListActivity_ViewBinding(InvoiceRecordListActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    }

    @Override
    public void unbind() {
        InvoiceRecordListActivity target = this.target;
        // A second call to unbind fails here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.txtTitle = null;
        target.editSearch = null;
        target.irc = null;
    }
}
