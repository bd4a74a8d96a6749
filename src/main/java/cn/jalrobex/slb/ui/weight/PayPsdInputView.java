package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.jungly.gridpasswordview.GridPasswordView;

/**
 * The payment password boxes of simple_paypwd_dialog. It is a GridPasswordView, so the layout's
 * R.id.password works both for SimpleInputDialog (this class) and for the dialogs that read it
 * as GridPasswordView.
 */
public class PayPsdInputView extends GridPasswordView {

    /**
     * Adds nothing to GridPasswordView; these constructors only let layouts inflate it under this
     * name.
     */
    public PayPsdInputView(Context context) {
        super(context);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPsdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
