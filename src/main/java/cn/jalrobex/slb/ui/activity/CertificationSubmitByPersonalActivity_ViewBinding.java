/*
 * Binds the ten view fields of CertificationSubmitByPersonalActivity to their layout ids and
 * clears them again on unbind. Each field is looked up once in the constructor, and unbind nulls
 * the same fields so the activity no longer holds the views.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class CertificationSubmitByPersonalActivity_ViewBinding implements Unbinder {
  private CertificationSubmitByPersonalActivity target;

  public CertificationSubmitByPersonalActivity_ViewBinding(
      CertificationSubmitByPersonalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationSubmitByPersonalActivity_ViewBinding(
      CertificationSubmitByPersonalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from source or the view has another type.
    target.tvPaStatus = Utils.findRequiredViewAsType(source, R.id.tv_pa_status, "field 'tvPaStatus'", TextView.class);
    target.tvTlStatus = Utils.findRequiredViewAsType(source, R.id.tv_tl_status, "field 'tvTlStatus'", TextView.class);
    target.txtRealName = Utils.findRequiredViewAsType(source, R.id.txt_realname, "field 'txtRealName'", TextView.class);
    target.txtIDCard = Utils.findRequiredViewAsType(source, R.id.txt_idcard, "field 'txtIDCard'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.btnVarify = Utils.findRequiredViewAsType(source, R.id.btn_varify, "field 'btnVarify'", Button.class);
    target.btnBindPhone = Utils.findRequiredViewAsType(source, R.id.btn_bind_phone, "field 'btnBindPhone'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.imgIconSafety = Utils.findRequiredViewAsType(source, R.id.img_icon_safety, "field 'imgIconSafety'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertificationSubmitByPersonalActivity target = this.target;
    // Because the first call clears target, a second unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaStatus = null;
    target.tvTlStatus = null;
    target.txtRealName = null;
    target.txtIDCard = null;
    target.txtDate = null;
    target.btnVarify = null;
    target.btnBindPhone = null;
    target.tvTitle = null;
    target.tvText = null;
    target.imgIconSafety = null;
  }
}
