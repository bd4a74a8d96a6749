/*
 * Binds the views of the BindBankcardDetail screen by looking each one up by id under a root view,
 * storing it in the screen's fields, and clearing those fields again on unbind. The constructors
 * run every lookup at once, so all the views must already be in the hierarchy when a binding is
 * created. unbind may be called only once per binding, and the target's view fields are null
 * afterwards.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * One instance serves one screen object, and holds it only until unbind.
 */
public class BindBankcardDetail_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private BindBankcardDetail target;

    /**
     * Uses the window's decor view as the search root, so it works only once the activity's
     * content view has been set.
     */
    public BindBankcardDetail_ViewBinding(BindBankcardDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below goes through ButterKnife's required-view helper, which throws an
     * IllegalStateException naming the quoted field when the id is absent or the view has the
     * wrong type, so a layout change that drops or retypes one of these ids fails here rather than
     * later.
     */
    public BindBankcardDetail_ViewBinding(BindBankcardDetail target, View source) {
        this.target = target;

        // The order of these assignments does not matter: each writes a separate field from its
        // own id.
        target.actionSecond = Utils.findRequiredViewAsType(source, R.id.action_second, "field 'actionSecond'", Button.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
        target.tvPaStatus = Utils.findRequiredViewAsType(source, R.id.tv_pa_status, "field 'tvPaStatus'", TextView.class);
        target.tvTlStatus = Utils.findRequiredViewAsType(source, R.id.tv_tl_status, "field 'tvTlStatus'", TextView.class);
        target.layoutEnterprise = Utils.findRequiredViewAsType(source, R.id.layout_enterprise, "field 'layoutEnterprise'", LinearLayout.class);
        target.btnReverify = Utils.findRequiredViewAsType(source, R.id.btn_reverify, "field 'btnReverify'", Button.class);
        target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
        target.textViewVerify = Utils.findRequiredViewAsType(source, R.id.textView_verify, "field 'textViewVerify'", TextView.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.headicon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'headicon'", ImageView.class);
        target.txtBackname = Utils.findRequiredViewAsType(source, R.id.txt_backname, "field 'txtBackname'", TextView.class);
        target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.txtCardnum = Utils.findRequiredViewAsType(source, R.id.txt_cardnum, "field 'txtCardnum'", TextView.class);
        target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
        target.imgArrowPa = Utils.findRequiredViewAsType(source, R.id.img_arrow_pa, "field 'imgArrowPa'", ImageView.class);
        target.imgArrowTl = Utils.findRequiredViewAsType(source, R.id.img_arrow_tl, "field 'imgArrowTl'", ImageView.class);
        target.layoutPa = Utils.findRequiredViewAsType(source, R.id.layout_pa, "field 'layoutPa'", RelativeLayout.class);
        target.layoutTl = Utils.findRequiredViewAsType(source, R.id.layout_tl, "field 'layoutTl'", RelativeLayout.class);
        target.tvParentBankName = Utils.findRequiredViewAsType(source, R.id.tv_parentBankName, "field 'tvParentBankName'", TextView.class);
        target.imgParentBankName = Utils.findRequiredViewAsType(source, R.id.img_parentBankName, "field 'imgParentBankName'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
        target.imgBankName = Utils.findRequiredViewAsType(source, R.id.img_bankName, "field 'imgBankName'", ImageView.class);
        target.tvUnionBank = Utils.findRequiredViewAsType(source, R.id.tv_unionBank, "field 'tvUnionBank'", TextView.class);
        target.imgUnionBank = Utils.findRequiredViewAsType(source, R.id.img_unionBank, "field 'imgUnionBank'", ImageView.class);
    }

    /**
     * Releases the screen's references to its views so they are not reachable through it after
     * teardown.
     */
    @Override
    public void unbind() {
        BindBankcardDetail target = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a later call sees null even if a field
        // reset were to fail.
        this.target = null;

        // Every field set in the constructor is reset here; any new binding needs a matching null
        // assignment.
        target.actionSecond = null;
        target.tvCategory = null;
        target.tvPaStatus = null;
        target.tvTlStatus = null;
        target.layoutEnterprise = null;
        target.btnReverify = null;
        target.btnVerify = null;
        target.textViewVerify = null;
        target.imageBg = null;
        target.headicon = null;
        target.txtBackname = null;
        target.txtNickname = null;
        target.txtCardnum = null;
        target.imgEye = null;
        target.imgArrowPa = null;
        target.imgArrowTl = null;
        target.layoutPa = null;
        target.layoutTl = null;
        target.tvParentBankName = null;
        target.imgParentBankName = null;
        target.tvBankName = null;
        target.imgBankName = null;
        target.tvUnionBank = null;
        target.imgUnionBank = null;
    }
}
