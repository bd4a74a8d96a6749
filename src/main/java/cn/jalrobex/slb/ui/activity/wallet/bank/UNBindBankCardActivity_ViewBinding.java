/*
 * Binds the six views of the unbind screen by id under a root view and writes them into that
 * screen's fields, which unbind later clears. The lookups happen in the constructor, so the layout
 * must already be inflated. A binding serves one target and may be unbound only once.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Holds its screen only until unbind.
 */
public class UNBindBankCardActivity_ViewBinding implements Unbinder {
    private UNBindBankCardActivity target;

    public UNBindBankCardActivity_ViewBinding(UNBindBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a wrong view type makes ButterKnife throw an IllegalStateException naming
     * the quoted field.
     */
    public UNBindBankCardActivity_ViewBinding(UNBindBankCardActivity target, View source) {
        this.target = target;

        target.imageBG = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBG'", ImageView.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'headIcon'", ImageView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_backname, "field 'txtBankName'", TextView.class);
        target.txtNickName = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickName'", TextView.class);
        target.txtCardNum = Utils.findRequiredViewAsType(source, R.id.txt_cardnum, "field 'txtCardNum'", TextView.class);
        // The screen's initView attaches its click listener to this row, so the binding must exist
        // before initView runs.
        target.rayoutBindCard = Utils.findRequiredViewAsType(source, R.id.rayout_unbindbankcard, "field 'rayoutBindCard'", LinearLayout.class);
    }

    /**
     * Clears all six view references; a second call throws.
     */
    @Override
    public void unbind() {
        UNBindBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBG = null;
        target.headIcon = null;
        target.txtBankName = null;
        target.txtNickName = null;
        target.txtCardNum = null;
        target.rayoutBindCard = null;
    }
}
