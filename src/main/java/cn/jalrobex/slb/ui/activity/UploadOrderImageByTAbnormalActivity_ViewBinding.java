/*
 * Binds seventeen view fields of UploadOrderImageByTAbnormalActivity to views found by id under a
 * given root, and sets the same seventeen fields back to null in unbind. The binder holds the
 * activity until unbind, and unbind can run only once.
 */
package cn.jalrobex.slb.ui.activity;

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

public class UploadOrderImageByTAbnormalActivity_ViewBinding implements Unbinder {
    private UploadOrderImageByTAbnormalActivity target;

    public UploadOrderImageByTAbnormalActivity_ViewBinding(UploadOrderImageByTAbnormalActivity target) {
        // Searches from the decor view, so the activity's layout must be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }

    public UploadOrderImageByTAbnormalActivity_ViewBinding(UploadOrderImageByTAbnormalActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the view is absent or not of the stated class, and names
        // the field in the error.
        target.mImageSelephoto = Utils.findRequiredViewAsType(source, R.id.image_selephoto, "field 'mImageSelephoto'", ImageView.class);
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // These four controls are bound as TextView despite their button-like names; the cast only
        // needs each view to be a TextView.
        target.btnDownloadVideo = Utils.findRequiredViewAsType(source, R.id.btn_download_video, "field 'btnDownloadVideo'", TextView.class);
        target.btnDownloadImgview = Utils.findRequiredViewAsType(source, R.id.btn_download_imgview, "field 'btnDownloadImgview'", TextView.class);
        target.btnVideoExample = Utils.findRequiredViewAsType(source, R.id.btn_video_example, "field 'btnVideoExample'", TextView.class);
        target.btnUpdateImgview = Utils.findRequiredViewAsType(source, R.id.btn_update_imgview, "field 'btnUpdateImgview'", TextView.class);
        target.tvAbnormalReason = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_reason, "field 'tvAbnormalReason'", TextView.class);
        target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        // Ids and field names differ here: txt_msg binds txtMessage, rayout_video binds
        // rayoutVideoInfo, and btn_delete and btn_delete_video bind the image and video delete
        // buttons.
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMessage'", TextView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
        target.rayoutVideoInfo = Utils.findRequiredViewAsType(source, R.id.rayout_video, "field 'rayoutVideoInfo'", RelativeLayout.class);
        target.imageViewVideo = Utils.findRequiredViewAsType(source, R.id.image_view_video, "field 'imageViewVideo'", ImageView.class);
        target.btnImageDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnImageDelete'", Button.class);
        target.btnVideoDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_video, "field 'btnVideoDelete'", Button.class);
    }

    @Override
    public void unbind() {
        UploadOrderImageByTAbnormalActivity target = this.target;
        // A second call throws, because target is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is cleared, so the activity no longer holds the views after unbinding.
        target.mImageSelephoto = null;
        target.editTitle = null;
        target.layoutPhoto = null;
        target.btnSubmit = null;
        target.btnDownloadVideo = null;
        target.btnDownloadImgview = null;
        target.btnVideoExample = null;
        target.btnUpdateImgview = null;
        target.tvAbnormalReason = null;
        target.tvNormal = null;
        target.imageView = null;
        target.txtMessage = null;
        target.layoutVideo = null;
        target.rayoutVideoInfo = null;
        target.imageViewVideo = null;
        target.btnImageDelete = null;
        target.btnVideoDelete = null;
    }
}
