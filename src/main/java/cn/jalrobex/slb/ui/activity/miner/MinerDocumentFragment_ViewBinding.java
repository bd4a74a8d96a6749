/*
 * Fills MinerDocumentFragment's view fields from the given root view by resource id. Unbind sets
 * them back to null and throws if it is called a second time.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MinerDocumentFragment_ViewBinding implements Unbinder {
    private MinerDocumentFragment target;

    public MinerDocumentFragment_ViewBinding(MinerDocumentFragment target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // Fields declared as plain View use findRequiredView, which only checks that the id
        // exists; only image and imageLayout are also checked for their class.
        target.mengLayout = Utils.findRequiredView(source, R.id.mengLayout, "field 'mengLayout'");
        target.verify = Utils.findRequiredView(source, R.id.verify, "field 'verify'");
        target.imageAllLayout = Utils.findRequiredView(source, R.id.imageAllLayout, "field 'imageAllLayout'");
        target.verifyLayout = Utils.findRequiredView(source, R.id.verifyLayout, "field 'verifyLayout'");
        // imageLayout must be a LinearLayout, matching the LinearLayout.LayoutParams that the
        // fragment gives each thumbnail it adds.
        target.imageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'imageLayout'", LinearLayout.class);
        target.noUploadLayout = Utils.findRequiredView(source, R.id.noUploadLayout, "field 'noUploadLayout'");
    }

    @Override
    public void unbind() {
        MinerDocumentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, setUI and verifySuccess would fail on them, so neither may
        // run after the fragment's views are unbound.
        target.image = null;
        target.mengLayout = null;
        target.verify = null;
        target.imageAllLayout = null;
        target.verifyLayout = null;
        target.imageLayout = null;
        target.noUploadLayout = null;
    }
}
