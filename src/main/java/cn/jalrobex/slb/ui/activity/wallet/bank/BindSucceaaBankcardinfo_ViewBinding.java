/*
 * Binds the views of the BindSucceaaBankcardinfo screen by looking each one up by id under a root
 * view and writing it into that screen's fields, which unbind later clears. Every lookup happens
 * in the constructor, so the layout must already be inflated. A binding serves one target and may
 * be unbound only once.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Created for one screen; after unbind it no longer refers to that screen.
 */
public class BindSucceaaBankcardinfo_ViewBinding implements Unbinder {
    private BindSucceaaBankcardinfo target;

    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public BindSucceaaBankcardinfo_ViewBinding(BindSucceaaBankcardinfo target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every view here is required: a missing id or a wrong view type makes ButterKnife throw an
     * IllegalStateException that names the quoted field.
     */
    public BindSucceaaBankcardinfo_ViewBinding(BindSucceaaBankcardinfo target, View source) {
        this.target = target;

        // These fields must be set before the screen's initView runs, because it reads the two
        // layouts and calls setText on the label fields.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIdentityNo = Utils.findRequiredViewAsType(source, R.id.tv_identityNo, "field 'tvIdentityNo'", TextView.class);
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
        target.txtCategoryPublic = Utils.findRequiredViewAsType(source, R.id.txt_category_public, "field 'txtCategoryPublic'", TextView.class);
        target.txtCardNum = Utils.findRequiredViewAsType(source, R.id.txt_card_num, "field 'txtCardNum'", TextView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.txtInstType = Utils.findRequiredViewAsType(source, R.id.txt_inst_type, "field 'txtInstType'", TextView.class);
        target.layoutPerson = Utils.findRequiredViewAsType(source, R.id.layout_person, "field 'layoutPerson'", LinearLayout.class);
        target.layoutEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_enterprise, "field 'layoutEnterprise'", LinearLayout.class);
        target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btn_info, "field 'btnInfo'", Button.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_companyName, "field 'tvCompanyName'", TextView.class);
        target.tvUniCredit = Utils.findRequiredViewAsType(source, R.id.tv_uniCredit, "field 'tvUniCredit'", TextView.class);
        target.tvBusType = Utils.findRequiredViewAsType(source, R.id.tv_bus_type, "field 'tvBusType'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
        target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parentBankName, "field 'tvParentBankName'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvGetUnionBank = Utils.findRequiredViewAsType(source, R.id.tv_get_union_bank, "field 'tvGetUnionBank'", TextView.class);
    }

    /**
     * Clears the target's view references so the views are no longer reachable through the screen.
     */
    @Override
    public void unbind() {
        BindSucceaaBankcardinfo target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as used before any field is touched.
        this.target = null;

        // Every field bound in the constructor is reset to null here.
        target.ivBack = null;
        target.tvName = null;
        target.tvIdentityNo = null;
        target.txtCategory = null;
        target.txtCategoryPublic = null;
        target.txtCardNum = null;
        target.txtPhone = null;
        target.txtInstType = null;
        target.layoutPerson = null;
        target.layoutEnterprise = null;
        target.btnInfo = null;
        target.tvCompanyName = null;
        target.tvUniCredit = null;
        target.tvBusType = null;
        target.tvPerson = null;
        target.tvCardNum = null;
        target.tvParentBankName = null;
        target.tvBankName = null;
        target.tvGetUnionBank = null;
    }
}
