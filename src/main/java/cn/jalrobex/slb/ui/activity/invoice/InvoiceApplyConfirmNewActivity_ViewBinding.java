/*
 * Connects InvoiceApplyConfirmNewActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches click handlers to four
 * views, and all four forward to the activity's single onViewClicked method. The binding keeps its
 * own references to those four clickable views so that unbind can detach their listeners later.
 * Construction must happen after the activity's content view is set, because lookups start from
 * the window's decor view and fail on a missing id. unbind may be called once, and afterwards the
 * activity's view fields are null again.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InvoiceApplyConfirmNewActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private InvoiceApplyConfirmNewActivity target;

    /**
     * References kept only so unbind can remove the click listeners attached in the constructor.
     * Of these, only ll_isopen is also stored on the activity, in its llIsopen field.
     */
    private View llIsopenView;
    private View ivBackView;
    private View btnBackView;
    private View btnSubmitView;

    /**
     * Uses the activity window's decor view as the search root, so every id below must exist
     * somewhere in the activity's current view tree.
     */
    public InvoiceApplyConfirmNewActivity_ViewBinding(InvoiceApplyConfirmNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceApplyConfirmNewActivity_ViewBinding(final InvoiceApplyConfirmNewActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws instead of returning null when the id is absent
        // or the view is not of the given class. A layout change that drops or retypes one of
        // these views therefore fails here, at construction time. The quoted string only names the
        // field in that error message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.tv_invoice_detail, "field 'tvInvoiceDetail'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTaxId = Utils.findRequiredViewAsType(source, R.id.tv_tax_id, "field 'tvTaxId'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
        target.tvMarks = Utils.findRequiredViewAsType(source, R.id.tv_marks, "field 'tvMarks'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvInvoiceDeliver = Utils.findRequiredViewAsType(source, R.id.tv_invoice_deliver, "field 'tvInvoiceDeliver'", TextView.class);
        target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
        target.layoutReceiverInfo = Utils.findRequiredViewAsType(source, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
        target.tvReceiverPhone = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone, "field 'tvReceiverPhone'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        // ll_isopen is both stored as a field and made clickable. It is found untyped first, cast
        // separately, and kept in llIsopenView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_isopen, "field 'llIsopen' and method 'onViewClicked'");
        target.llIsopen = Utils.castView(view, R.id.ll_isopen, "field 'llIsopen'", LinearLayout.class);
        llIsopenView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on the
        // row does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvIsopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tvIsopen'", TextView.class);
        target.imgArrowIsopen = Utils.findRequiredViewAsType(source, R.id.img_arrow_isopen, "field 'imgArrowIsopen'", ImageView.class);
        target.llUnitOpen = Utils.findRequiredViewAsType(source, R.id.ll_unit_open, "field 'llUnitOpen'", LinearLayout.class);
        // The back icon, back button and submit button bind no field; they only route clicks to
        // onViewClicked. That method must tell the four views apart from the clicked view it
        // receives, for example by its id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call to unbind throws IllegalStateException
        // instead of nulling fields on an activity that was already released.
        InvoiceApplyConfirmNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.tvInvoiceDetail = null;
        target.tvCategory = null;
        target.tvInvoiceType = null;
        target.tvType = null;
        target.tvName = null;
        target.tvTaxId = null;
        target.tvAddress = null;
        target.tvPhone = null;
        target.tvBank = null;
        target.tvAccountNum = null;
        target.tvMarks = null;
        target.tvAmount = null;
        target.tvInvoiceDeliver = null;
        target.llUnit = null;
        target.layoutReceiverInfo = null;
        target.tvReceiverName = null;
        target.tvAddressInfo = null;
        target.tvReceiverPhone = null;
        target.tvReceiverAddress = null;
        target.llIsopen = null;
        target.tvIsopen = null;
        target.imgArrowIsopen = null;
        target.llUnitOpen = null;

        // Listeners are removed as well as references dropped, because each listener reaches the
        // activity through target and the views may outlive this binding.
        llIsopenView.setOnClickListener(null);
        llIsopenView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
