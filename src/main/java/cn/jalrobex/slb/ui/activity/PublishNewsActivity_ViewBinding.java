/*
 * Looks up each of the publish-news screen's views by id in the given root and stores it in the
 * matching activity field, then clears those fields again on unbind. Each lookup throws if the id
 * is absent or the view has another type, naming the field in the message.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the publish-news screen's views into the activity's fields; the activity sets its own
 * click listeners, so no click is wired here.
 */
public class PublishNewsActivity_ViewBinding implements Unbinder {
  private PublishNewsActivity target;

  public PublishNewsActivity_ViewBinding(PublishNewsActivity target) {
    // With no root given, the activity's whole decor view is searched, so views in the toolbar are
    // found as well.
    this(target, target.getWindow().getDecorView());
  }

  public PublishNewsActivity_ViewBinding(PublishNewsActivity target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grad_view, "field 'gridView'", GridView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'mTxtLocation'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.txtTypeTag = Utils.findRequiredViewAsType(source, R.id.txt_type_tag, "field 'txtTypeTag'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The submit button is the view with id action_third, not a view inside the form.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'btnSubmit'", ImageView.class);
    target.mImageSelephoto = Utils.findRequiredViewAsType(source, R.id.image_selephoto, "field 'mImageSelephoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishNewsActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the activity object lives on.
    target.gridView = null;
    target.layoutPhoto = null;
    target.mTxtLocation = null;
    target.editTitle = null;
    target.mEditPhone = null;
    target.mEditContent = null;
    target.txtTypeTag = null;
    target.txtType = null;
    target.txtTitle = null;
    target.btnSubmit = null;
    target.mImageSelephoto = null;
  }
}
