/*
 * Binds the six annotated view fields of UploadOrderImageActivity to views found by id, and sets
 * them back to null on unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class UploadOrderImageActivity_ViewBinding implements Unbinder {
    private UploadOrderImageActivity target;

    public UploadOrderImageActivity_ViewBinding(UploadOrderImageActivity target) {
        // Uses the window's decor view as the search root, so the content view has to be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UploadOrderImageActivity_ViewBinding(UploadOrderImageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the quoted
        // field name goes into that error message.
        target.mImageSelephoto = Utils.findRequiredViewAsType(source, R.id.image_selephoto, "field 'mImageSelephoto'", ImageView.class);
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        UploadOrderImageActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageSelephoto = null;
        target.mEditContent = null;
        target.editTitle = null;
        target.layoutPhoto = null;
        target.btnSubmit = null;
        target.imageView = null;
    }
}
