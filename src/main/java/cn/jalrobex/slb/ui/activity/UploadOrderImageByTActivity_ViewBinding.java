/*
 * Binds the views of an upload-order screen layout to fields of UploadOrderImageByTActivity and
 * later releases them. The one-argument constructor uses the activity's window decor view as the
 * search root and delegates to the two-argument constructor. That constructor looks up each view
 * by resource id, checks its type and stores it on the target. unbind clears the same fields.
 * Binding must happen after the activity's content view is set, and unbind may be called only once
 * per binding.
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

public class UploadOrderImageByTActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as already cleared.
   */
  private UploadOrderImageByTActivity target;

  public UploadOrderImageByTActivity_ViewBinding(
      UploadOrderImageByTActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public UploadOrderImageByTActivity_ViewBinding(
      UploadOrderImageByTActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view is not of the given class, so layout ids and field types must change
    // together.
    target.mImageSelephoto = Utils.findRequiredViewAsType(source, R
        .id.image_selephoto, "field 'mImageSelephoto'", ImageView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id
        .edit_title, "field 'editTitle'", EditText.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo,
        "field 'layoutPhoto'", LinearLayout.class);
    target.btnDownloadVideo = Utils.findRequiredViewAsType(source, R.id.btn_download_video,
        "field 'btnDownloadVideo'", TextView.class);
    target.btnDownloadImgview = Utils.findRequiredViewAsType(source, R.id.btn_download_imgview,
        "field 'btnDownloadImgview'", TextView.class);
    target.btnVideoExample = Utils.findRequiredViewAsType(source, R.id.btn_video_example,
        "field 'btnVideoExample'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id
        .image_view, "field 'imageView'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id
        .txt_msg, "field 'txtMessage'", TextView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video,
        "field 'layoutVideo'", LinearLayout.class);
    // Several field names differ from their ids: rayoutVideoInfo comes from rayout_video,
    // txtMessage from txt_msg and btnImageDelete from btn_delete. Renaming either side must keep
    // this mapping.
    target.rayoutVideoInfo = Utils.findRequiredViewAsType(source, R.id.rayout_video,
        "field 'rayoutVideoInfo'", RelativeLayout.class);
    target.imageViewVideo = Utils.findRequiredViewAsType(source, R.id
        .image_view_video, "field 'imageViewVideo'", ImageView.class);
    target.btnImageDelete = Utils.findRequiredViewAsType(source, R.id
        .btn_delete, "field 'btnImageDelete'", Button.class);
    target.btnVideoDelete = Utils.findRequiredViewAsType(source, R.id
        .btn_delete_video, "field 'btnVideoDelete'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit,
        "field 'btnSubmit'", Button.class);
    target.btnSubmitSave = Utils.findRequiredViewAsType(source, R.id.btn_submit_save,
        "field 'btnSubmitSave'", Button.class);
    target.btnPonoSendorder = Utils.findRequiredViewAsType(source, R.id
        .btn_pono_sendorder, "field 'btnPonoSendorder'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom,
        "field 'llBottom'", LinearLayout.class);
    target.btnUpdateBz = Utils.findRequiredViewAsType(source, R.id.btn_update_bz,
        "field 'btnUpdateBz'", TextView.class);
    target.btnConfirmBz = Utils.findRequiredViewAsType(source, R.id.btn_confirm_bz,
        "field 'btnConfirmBz'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadOrderImageByTActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree so the views can be
    // collected.
    target.mImageSelephoto = null;
    target.editTitle = null;
    target.layoutPhoto = null;
    target.btnDownloadVideo = null;
    target.btnDownloadImgview = null;
    target.btnVideoExample = null;
    target.imageView = null;
    target.txtMessage = null;
    target.layoutVideo = null;
    target.rayoutVideoInfo = null;
    target.imageViewVideo = null;
    target.btnImageDelete = null;
    target.btnVideoDelete = null;
    target.btnSubmit = null;
    target.btnSubmitSave = null;
    target.btnPonoSendorder = null;
    target.llBottom = null;
    target.btnUpdateBz = null;
    target.btnConfirmBz = null;
  }
}
