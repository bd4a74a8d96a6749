/*
 * Attaches the views of the AgainCreateOrderFindCarByTActivity form, including its invoice choice
 * section, to the activity's fields and detaches them later. The constructor resolves thirty-three
 * ids under a root view, normally the window's decor view, and stores each checked, cast view in
 * the activity. unbind reverses this by nulling the same thirty-three fields and the target
 * reference. The activity's fields are valid only between the two calls, and unbind throws if
 * called again on the same binding.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

public class AgainCreateOrderFindCarByTActivity_ViewBinding implements Unbinder {
    /**
     * References the activity until unbind; a null here marks the bindings as already cleared.
     */
    private AgainCreateOrderFindCarByTActivity target;

    public AgainCreateOrderFindCarByTActivity_ViewBinding(AgainCreateOrderFindCarByTActivity againCreateOrderFindCarByTActivity) {
        // The decor view spans the whole window, so this form needs the activity's content view in
        // place before binding, or the first lookup throws.
        this(againCreateOrderFindCarByTActivity, againCreateOrderFindCarByTActivity.getWindow().getDecorView());
    }

    public AgainCreateOrderFindCarByTActivity_ViewBinding(AgainCreateOrderFindCarByTActivity againCreateOrderFindCarByTActivity, View view) {
        // target is recorded before any lookups run. The lookups then go in order with no
        // recovery, so a missing view aborts construction.
        this.target = againCreateOrderFindCarByTActivity;
        againCreateOrderFindCarByTActivity.mTxtMinername = Utils.findRequiredViewAsType(view, R.id.txt_name_lc, "field 'mTxtMinername'", TextView.class);
        againCreateOrderFindCarByTActivity.mLayoutCarstones = Utils.findRequiredViewAsType(view, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
        // mBtnAdd and mBtnSubmit must be Button or a subclass of it.
        againCreateOrderFindCarByTActivity.mBtnAdd = Utils.findRequiredViewAsType(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
        againCreateOrderFindCarByTActivity.mTxtTotalprice = Utils.findRequiredViewAsType(view, R.id.txt_totalprice, "field 'mTxtTotalprice'", TextView.class);
        againCreateOrderFindCarByTActivity.mBtnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        againCreateOrderFindCarByTActivity.txtShz = Utils.findRequiredViewAsType(view, R.id.txt_shz, "field 'txtShz'", TextView.class);
        // Both address fields here are MarqueeTextView, unlike the by-T order screen where
        // txtAddress is a plain TextView; the layout must supply that class for each.
        againCreateOrderFindCarByTActivity.txtLCAddress = Utils.findRequiredViewAsType(view, R.id.txt_lc_address, "field 'txtLCAddress'", MarqueeTextView.class);
        againCreateOrderFindCarByTActivity.txtAddress = Utils.findRequiredViewAsType(view, R.id.txt_shz_address, "field 'txtAddress'", MarqueeTextView.class);
        againCreateOrderFindCarByTActivity.editPhone = Utils.findRequiredViewAsType(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
        againCreateOrderFindCarByTActivity.editRemark = Utils.findRequiredViewAsType(view, R.id.edit_remark, "field 'editRemark'", EditText.class);
        // editZhuanghuo, editBangDanInfo and editXieHuo are each required EditText fields; a plain
        // TextView under those ids would fail the cast.
        againCreateOrderFindCarByTActivity.editZhuanghuo = Utils.findRequiredViewAsType(view, R.id.edit_zhuanghuo, "field 'editZhuanghuo'", EditText.class);
        againCreateOrderFindCarByTActivity.txtGoMap = Utils.findRequiredViewAsType(view, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
        againCreateOrderFindCarByTActivity.txtGoMapSlc = Utils.findRequiredViewAsType(view, R.id.txt_gomap_slc, "field 'txtGoMapSlc'", TextView.class);
        // switchVideo must be an androidx SwitchCompat; another switch class under this id fails
        // the type check.
        againCreateOrderFindCarByTActivity.switchVideo = Utils.findRequiredViewAsType(view, R.id.switch_video, "field 'switchVideo'", SwitchCompat.class);
        againCreateOrderFindCarByTActivity.editBangDanInfo = Utils.findRequiredViewAsType(view, R.id.edit_bangdaninfo, "field 'editBangDanInfo'", EditText.class);
        againCreateOrderFindCarByTActivity.editXieHuo = Utils.findRequiredViewAsType(view, R.id.edit_xiehuo, "field 'editXieHuo'", EditText.class);
        // The address container, the no-receiver view and the receiver info view are separate
        // views, bound as LinearLayout, RelativeLayout and LinearLayout in that order.
        againCreateOrderFindCarByTActivity.layoutAddressInfo = Utils.findRequiredViewAsType(view, R.id.layout_address_info, "field 'layoutAddressInfo'", LinearLayout.class);
        againCreateOrderFindCarByTActivity.layoutNoReceiverInfo = Utils.findRequiredViewAsType(view, R.id.layout_no_receiver_info, "field 'layoutNoReceiverInfo'", RelativeLayout.class);
        againCreateOrderFindCarByTActivity.tvIsDefault = Utils.findRequiredViewAsType(view, R.id.tv_is_default, "field 'tvIsDefault'", TextView.class);
        againCreateOrderFindCarByTActivity.tvReceiveAddress = Utils.findRequiredViewAsType(view, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        againCreateOrderFindCarByTActivity.imageGomapReceive = Utils.findRequiredViewAsType(view, R.id.image_gomap_receive, "field 'imageGomapReceive'", ImageView.class);
        againCreateOrderFindCarByTActivity.tvReceiverName = Utils.findRequiredViewAsType(view, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        againCreateOrderFindCarByTActivity.tvXiehuo = Utils.findRequiredViewAsType(view, R.id.tv_xiehuo, "field 'tvXiehuo'", TextView.class);
        againCreateOrderFindCarByTActivity.textPhone = Utils.findRequiredViewAsType(view, R.id.text_phone, "field 'textPhone'", TextView.class);
        againCreateOrderFindCarByTActivity.layoutReceiverInfo = Utils.findRequiredViewAsType(view, R.id.layout_receiver_info, "field 'layoutReceiverInfo'", LinearLayout.class);
        // llInvoice is the invoice container. Each of the three CheckBox fields is bound
        // separately, with the two option rows and their selection labels bound beside them.
        // checkboxInvoiceNo has no row or label of its own.
        againCreateOrderFindCarByTActivity.llInvoice = Utils.findRequiredViewAsType(view, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
        againCreateOrderFindCarByTActivity.checkboxInvoiceNo = Utils.findRequiredViewAsType(view, R.id.checkbox_invoice_no, "field 'checkboxInvoiceNo'", CheckBox.class);
        againCreateOrderFindCarByTActivity.checkboxInvoiceZhuan = Utils.findRequiredViewAsType(view, R.id.checkbox_invoice_zhuan, "field 'checkboxInvoiceZhuan'", CheckBox.class);
        againCreateOrderFindCarByTActivity.llInvoiceZhuan = Utils.findRequiredViewAsType(view, R.id.ll_invoice_zhuan, "field 'llInvoiceZhuan'", LinearLayout.class);
        againCreateOrderFindCarByTActivity.checkboxInvoicePu = Utils.findRequiredViewAsType(view, R.id.checkbox_invoice_pu, "field 'checkboxInvoicePu'", CheckBox.class);
        againCreateOrderFindCarByTActivity.llInvoicePu = Utils.findRequiredViewAsType(view, R.id.ll_invoice_pu, "field 'llInvoicePu'", LinearLayout.class);
        againCreateOrderFindCarByTActivity.tvInvoiceZhuanSel = Utils.findRequiredViewAsType(view, R.id.tv_invoice_zhuan_sel, "field 'tvInvoiceZhuanSel'", TextView.class);
        // Final lookup; once it passes, every one of the thirty-three fields holds a view.
        againCreateOrderFindCarByTActivity.tvInvoicePuSel = Utils.findRequiredViewAsType(view, R.id.tv_invoice_pu_sel, "field 'tvInvoicePuSel'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A repeated call finds target already null and throws instead of clearing again.
        AgainCreateOrderFindCarByTActivity againCreateOrderFindCarByTActivity = this.target;
        if (againCreateOrderFindCarByTActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first. The field resets below cannot throw, so after this method
        // returns the activity's bound fields are all null.
        this.target = null;
        // Resets follow the constructor's order, one field per lookup; adding a binding above
        // needs a matching null here, or the view stays referenced after unbind.
        againCreateOrderFindCarByTActivity.mTxtMinername = null;
        againCreateOrderFindCarByTActivity.mLayoutCarstones = null;
        againCreateOrderFindCarByTActivity.mBtnAdd = null;
        againCreateOrderFindCarByTActivity.mTxtTotalprice = null;
        againCreateOrderFindCarByTActivity.mBtnSubmit = null;
        againCreateOrderFindCarByTActivity.txtShz = null;
        againCreateOrderFindCarByTActivity.txtLCAddress = null;
        againCreateOrderFindCarByTActivity.txtAddress = null;
        againCreateOrderFindCarByTActivity.editPhone = null;
        againCreateOrderFindCarByTActivity.editRemark = null;
        againCreateOrderFindCarByTActivity.editZhuanghuo = null;
        againCreateOrderFindCarByTActivity.txtGoMap = null;
        againCreateOrderFindCarByTActivity.txtGoMapSlc = null;
        againCreateOrderFindCarByTActivity.switchVideo = null;
        againCreateOrderFindCarByTActivity.editBangDanInfo = null;
        againCreateOrderFindCarByTActivity.editXieHuo = null;
        againCreateOrderFindCarByTActivity.layoutAddressInfo = null;
        againCreateOrderFindCarByTActivity.layoutNoReceiverInfo = null;
        againCreateOrderFindCarByTActivity.tvIsDefault = null;
        againCreateOrderFindCarByTActivity.tvReceiveAddress = null;
        againCreateOrderFindCarByTActivity.imageGomapReceive = null;
        againCreateOrderFindCarByTActivity.tvReceiverName = null;
        againCreateOrderFindCarByTActivity.tvXiehuo = null;
        againCreateOrderFindCarByTActivity.textPhone = null;
        againCreateOrderFindCarByTActivity.layoutReceiverInfo = null;
        // Code that reads the invoice checkboxes after unbind gets null.
        againCreateOrderFindCarByTActivity.llInvoice = null;
        againCreateOrderFindCarByTActivity.checkboxInvoiceNo = null;
        againCreateOrderFindCarByTActivity.checkboxInvoiceZhuan = null;
        againCreateOrderFindCarByTActivity.llInvoiceZhuan = null;
        againCreateOrderFindCarByTActivity.checkboxInvoicePu = null;
        againCreateOrderFindCarByTActivity.llInvoicePu = null;
        againCreateOrderFindCarByTActivity.tvInvoiceZhuanSel = null;
        // Last reset, mirroring the final lookup in the constructor.
        againCreateOrderFindCarByTActivity.tvInvoicePuSel = null;
    }
}
