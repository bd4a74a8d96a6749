/*
 * Wires the views of UploadOrderImageByTraceActivity's layout into its fields and later clears
 * them, following ButterKnife's Unbinder contract. A constructor looks up each view by resource id
 * under a root view, casts it to the field's widget type and stores it straight into the
 * activity's fields. unbind drops the activity reference and then nulls every one of those fields.
 * Binding must happen after the activity's content view is set, and unbind may be called only
 * once.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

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

public class UploadOrderImageByTraceActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; it is null after unbind, which is how a
   * second unbind call is detected.
   */
  private UploadOrderImageByTraceActivity target;

  /**
   * Searches the window's decor view, so this only works once the activity has set its content
   * view; before that, the required lookups below fail.
   */
  public UploadOrderImageByTraceActivity_ViewBinding(UploadOrderImageByTraceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadOrderImageByTraceActivity_ViewBinding(UploadOrderImageByTraceActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // with the field name in the message. A layout change that drops or retypes one of these views
    // therefore breaks binding at once.
    target.mImageSelephoto = Utils.findRequiredViewAsType(source, R.id.image_selephoto, "field 'mImageSelephoto'", ImageView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    target.btnDownloadVideo = Utils.findRequiredViewAsType(source, R.id.btn_download_video, "field 'btnDownloadVideo'", TextView.class);
    target.btnDownloadImgview = Utils.findRequiredViewAsType(source, R.id.btn_download_imgview, "field 'btnDownloadImgview'", TextView.class);
    target.btnVideoExample = Utils.findRequiredViewAsType(source, R.id.btn_video_example, "field 'btnVideoExample'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMessage'", TextView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    // Field and id names differ here, and also for btnImageDelete (btn_delete) and txtMessage
    // (txt_msg). Renaming a view in the layout means editing the id, not the field.
    target.rayoutVideoInfo = Utils.findRequiredViewAsType(source, R.id.rayout_video, "field 'rayoutVideoInfo'", RelativeLayout.class);
    target.imageViewVideo = Utils.findRequiredViewAsType(source, R.id.image_view_video, "field 'imageViewVideo'", ImageView.class);
    target.btnImageDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnImageDelete'", Button.class);
    target.btnVideoDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete_video, "field 'btnVideoDelete'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnSubmitSave = Utils.findRequiredViewAsType(source, R.id.btn_submit_save, "field 'btnSubmitSave'", Button.class);
    target.btnPonoSendorder = Utils.findRequiredViewAsType(source, R.id.btn_pono_sendorder, "field 'btnPonoSendorder'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.btnUpdateImgview = Utils.findRequiredViewAsType(source, R.id.btn_update_imgview, "field 'btnUpdateImgview'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvAbnormalReason = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_reason, "field 'tvAbnormalReason'", TextView.class);
    target.btnUpdateBz = Utils.findRequiredViewAsType(source, R.id.btn_update_bz, "field 'btnUpdateBz'", TextView.class);
    target.btnConfirmBz = Utils.findRequiredViewAsType(source, R.id.btn_confirm_bz, "field 'btnConfirmBz'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadOrderImageByTraceActivity target = this.target;
    // Clearing target before nulling the fields makes a second call throw instead of quietly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a view added above must be added to
    // this list too.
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
    target.btnUpdateImgview = null;
    target.tvNormal = null;
    target.tvAbnormalReason = null;
    target.btnUpdateBz = null;
    target.btnConfirmBz = null;
  }
}
