/*
 * Binds the invoice-application screen's layout to fields on InvoiceApplyNewActivity and routes
 * seven clickable views to the activity's single onViewClicked(View) handler. The two-argument
 * constructor looks up each view by id under a root view, stores it on the activity, and attaches
 * a listener where one is needed. The clickable views are also kept in the view7f0a… fields so
 * that unbind() can later detach their listeners. unbind() may be called once; afterwards every
 * bound field is null, and a second call throws.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

public class InvoiceApplyNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null, and a null value means
     * the bindings are already cleared.
     */
    private InvoiceApplyNewActivity target;

    /**
     * These seven fields hold the views that received click listeners, so unbind() can remove
     * those listeners. Where a view is both bound and clickable, the field refers to the same
     * object as the matching activity field.
     */
    private View view7f0a0408;
    private View view7f0a0599;
    private View view7f0a0124;
    private View view7f0a00f2;
    private View view7f0a03be;
    private View view7f0a03dc;
    private View view7f0a0444;

    public InvoiceApplyNewActivity_ViewBinding(InvoiceApplyNewActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set;
        // otherwise each required lookup below finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceApplyNewActivity_ViewBinding(final InvoiceApplyNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class. The quoted text names the field in that error message.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        // Clickable fields take two steps: find the raw view, cast it for the field, then keep the
        // raw reference for listener cleanup in unbind().
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0a0408 = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one, so a fast double tap produces a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same handler, so onViewClicked has to tell them
                // apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.radioRise1 = Utils.findRequiredViewAsType(source, R.id.radio_rise1, "field 'radioRise1'", RadioButton.class);
        target.radioRise2 = Utils.findRequiredViewAsType(source, R.id.radio_rise2, "field 'radioRise2'", RadioButton.class);
        // The field is typed as RelativeLayout, so the ll_personal view in the layout must be a
        // RelativeLayout or a subclass, or the cast throws.
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", RelativeLayout.class);
        // ll_isopen is both a bound LinearLayout and a click target that goes to the shared
        // handler.
        view = Utils.findRequiredView(source, R.id.ll_isopen, "field 'llIsopen' and method 'onViewClicked'");
        target.llIsopen = Utils.castView(view, R.id.ll_isopen, "field 'llIsopen'", LinearLayout.class);
        view7f0a0599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvIsopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tvIsopen'", TextView.class);
        target.imgArrowIsopen = Utils.findRequiredViewAsType(source, R.id.img_arrow_isopen, "field 'imgArrowIsopen'", ImageView.class);
        target.llUnitOpen = Utils.findRequiredViewAsType(source, R.id.ll_unit_open, "field 'llUnitOpen'", LinearLayout.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f0a0124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This list is an IRecyclerView, while ircDeliver and ircType below are plain
        // RecyclerViews.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", IRecyclerView.class);
        target.edtPersonalName = Utils.findRequiredViewAsType(source, R.id.edt_personal_name, "field 'edtPersonalName'", EditText.class);
        target.edtUnitName = Utils.findRequiredViewAsType(source, R.id.edt_unit_name, "field 'edtUnitName'", EditText.class);
        target.edtTaxId = Utils.findRequiredViewAsType(source, R.id.edt_tax_id, "field 'edtTaxId'", EditText.class);
        target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtBank = Utils.findRequiredViewAsType(source, R.id.edt_bank, "field 'edtBank'", EditText.class);
        target.edtAccountNum = Utils.findRequiredViewAsType(source, R.id.edt_account_num, "field 'edtAccountNum'", EditText.class);
        target.etMarks = Utils.findRequiredViewAsType(source, R.id.et_marks, "field 'etMarks'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_tax_id, "field 'btnGetTaxId' and method 'onViewClicked'");
        // The cast is to TextView, so the layout can declare btn_get_tax_id as a TextView or as
        // any subclass of it, such as Button.
        target.btnGetTaxId = Utils.castView(view, R.id.btn_get_tax_id, "field 'btnGetTaxId'", TextView.class);
        view7f0a00f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
        target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
        target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", EditText.class);
        target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
        target.etReceiverAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_address, "field 'etReceiverAddress'", EditText.class);
        target.tvInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail, "field 'tvInvoiceDetail'", TextView.class);
        target.tvInvoiceItem = Utils.findRequiredViewAsType(source, R.id.tv_invoice_item, "field 'tvInvoiceItem'", TextView.class);
        target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
        target.gridViewDeliver = Utils.findRequiredViewAsType(source, R.id.grid_view_deliver, "field 'gridViewDeliver'", GridView.class);
        target.gridViewType = Utils.findRequiredViewAsType(source, R.id.grid_view_type, "field 'gridViewType'", GridView.class);
        target.ircDeliver = Utils.findRequiredViewAsType(source, R.id.irc_deliver, "field 'ircDeliver'", RecyclerView.class);
        target.ircType = Utils.findRequiredViewAsType(source, R.id.irc_type, "field 'ircType'", RecyclerView.class);
        // The last three click targets get no activity field; the view7f0a… fields below are their
        // only references held by this binding.
        view = Utils.findRequiredView(source, R.id.img_more_title, "method 'onViewClicked'");
        view7f0a03be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_unit_more_title, "method 'onViewClicked'");
        view7f0a03dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address_sel, "method 'onViewClicked'");
        view7f0a0444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceApplyNewActivity target = this.target;
        // A second unbind() on the same binding fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so a repeated call hits the guard above
        // even if this call fails partway through.
        this.target = null;

        // Setting each field to null stops the activity from holding the view hierarchy after
        // unbind.
        target.relativeLayout = null;
        target.ivBack = null;
        target.txtTitle = null;
        target.radioRise1 = null;
        target.radioRise2 = null;
        target.llPersonal = null;
        target.llIsopen = null;
        target.tvIsopen = null;
        target.imgArrowIsopen = null;
        target.llUnitOpen = null;
        target.llUnit = null;
        target.btnSubmit = null;
        target.recyclerView = null;
        target.edtPersonalName = null;
        target.edtUnitName = null;
        target.edtTaxId = null;
        target.edtAddress = null;
        target.edtPhone = null;
        target.edtBank = null;
        target.edtAccountNum = null;
        target.etMarks = null;
        target.btnGetTaxId = null;
        target.layoutReceiverInfo = null;
        target.etReceiverName = null;
        target.etReceiverPhone = null;
        target.tvAddressInfo = null;
        target.etReceiverAddress = null;
        target.tvInvoiceDetail = null;
        target.tvInvoiceItem = null;
        target.tvInvoiceAmount = null;
        target.gridViewDeliver = null;
        target.gridViewType = null;
        target.ircDeliver = null;
        target.ircType = null;

        // Each anonymous listener captured target. Removing the listeners lets views that outlive
        // this binding stop referencing the activity.
        view7f0a0408.setOnClickListener(null);
        view7f0a0408 = null;
        view7f0a0599.setOnClickListener(null);
        view7f0a0599 = null;
        view7f0a0124.setOnClickListener(null);
        view7f0a0124 = null;
        view7f0a00f2.setOnClickListener(null);
        view7f0a00f2 = null;
        view7f0a03be.setOnClickListener(null);
        view7f0a03be = null;
        view7f0a03dc.setOnClickListener(null);
        view7f0a03dc = null;
        view7f0a0444.setOnClickListener(null);
        view7f0a0444 = null;
    }
}
