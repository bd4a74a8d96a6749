/*
 * Connects the dialog activity's view fields to views in its layout and later clears them. The
 * constructors look up five required views by id and assign them to the target, and unbind nulls
 * those same fields once.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class AlertsOrderDialogActivity_ViewBinding implements Unbinder {
    private AlertsOrderDialogActivity target;

    public AlertsOrderDialogActivity_ViewBinding(AlertsOrderDialogActivity target) {
        // With no source view given, lookups search the activity window's decor view, so the
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public AlertsOrderDialogActivity_ViewBinding(AlertsOrderDialogActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error message.
        target.txtSmTitle = Utils.findRequiredViewAsType(source, R.id.txt_sm_title, "field 'txtSmTitle'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        AlertsOrderDialogActivity target = this.target;
        // The target is cleared before the fields, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSmTitle = null;
        target.mWebview = null;
        target.txtMessage = null;
        target.btnCancel = null;
        target.btnSubmit = null;
    }
}
