/*
 * Binds the big-image screen's PhotoView and WebView from its layout into the activity's fields,
 * and sets both to null on unbind().
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import uk.co.senab.photoview.PhotoView;

public class InvoiceBigImagePagerActivity_ViewBinding implements Unbinder {
    private InvoiceBigImagePagerActivity target;

    public InvoiceBigImagePagerActivity_ViewBinding(InvoiceBigImagePagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Both lookups are required: the layout under source must contain ids image and webview, as a
     * PhotoView and a WebView, or construction throws.
     */
    public InvoiceBigImagePagerActivity_ViewBinding(InvoiceBigImagePagerActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", PhotoView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        InvoiceBigImagePagerActivity target = this.target;
        // target becomes null on the first call, so unbinding a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.webView = null;
    }
}
