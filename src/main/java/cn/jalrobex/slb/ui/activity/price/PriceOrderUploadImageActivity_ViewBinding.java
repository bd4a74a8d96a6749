/*
 * Binds fifteen views from PriceOrderUploadImageActivity's layout to that activity's fields, and
 * clears them again on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which searches the given root view for an id and casts the result
 * to the stated class. If a view is missing or has the wrong type, the lookup fails during
 * construction. The quoted field name is what that failure message reports. unbind nulls the same
 * fields in the same order, and the binding object allows only one unbind.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class PriceOrderUploadImageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null afterwards marks the bindings as cleared.
     */
    private PriceOrderUploadImageActivity target;

    public PriceOrderUploadImageActivity_ViewBinding(PriceOrderUploadImageActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // window. The activity's content view must already be set, or the required views will not
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns straight into the activity's fields, so those fields must be visible to this class
     * rather than private.
     */
    public PriceOrderUploadImageActivity_ViewBinding(PriceOrderUploadImageActivity target, View source) {
        this.target = target;

        target.mImageSelephoto = Utils.findRequiredViewAsType(source, R.id.image_selephoto, "field 'mImageSelephoto'", ImageView.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.btnDownloadVideo = Utils.findRequiredViewAsType(source, R.id.btn_download_video, "field 'btnDownloadVideo'", TextView.class);
        target.btnDownloadImgview = Utils.findRequiredViewAsType(source, R.id.btn_download_imgview, "field 'btnDownloadImgview'", TextView.class);
        target.btnVideoExample = Utils.findRequiredViewAsType(source, R.id.btn_video_example, "field 'btnVideoExample'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
        // The field name rayoutVideoInfo differs from the id rayout_video. The id decides which
        // view is found, and the field name only appears in error text.
        target.rayoutVideoInfo = Utils.findRequiredViewAsType(source, R.id.rayout_video, "field 'rayoutVideoInfo'", RelativeLayout.class);
        target.imageViewVideo = Utils.findRequiredViewAsType(source, R.id.image_view_video, "field 'imageViewVideo'", ImageView.class);
        // btnImageDelete is bound to the generic id btn_delete, while the video delete button has
        // its own id.
        target.btnImageDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnImageDelete'", Button.class);
        target.btnVideoDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_video, "field 'btnVideoDelete'", Button.class);
        target.btnUpdateBz = Utils.findRequiredViewAsType(source, R.id.btn_update_bz, "field 'btnUpdateBz'", TextView.class);
        target.btnConfirmBz = Utils.findRequiredViewAsType(source, R.id.btn_confirm_bz, "field 'btnConfirmBz'", TextView.class);
    }

    @Override
    public void unbind() {
        PriceOrderUploadImageActivity target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before nulling the fields, so this binding no longer keeps the
        // activity alive.
        this.target = null;

        target.mImageSelephoto = null;
        target.editTitle = null;
        target.layoutPhoto = null;
        target.btnSubmit = null;
        target.btnDownloadVideo = null;
        target.btnDownloadImgview = null;
        target.btnVideoExample = null;
        target.imageView = null;
        target.layoutVideo = null;
        target.rayoutVideoInfo = null;
        target.imageViewVideo = null;
        target.btnImageDelete = null;
        target.btnVideoDelete = null;
        target.btnUpdateBz = null;
        target.btnConfirmBz = null;
    }
}
