/*
 * Connects NewsDetailActivity's view fields to the views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * view tree. Each field is looked up by id and cast to its declared type; ButterKnife's required
 * lookup throws when an id is missing or has the wrong type. unbind nulls every field and may run
 * only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.CircleImageView;

import com.jalrobex.common.commonwidget.NoScrollGridView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private NewsDetailActivity target;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.headicon = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'headicon'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    // The txt_time view goes into the field named txtTeachers; NewsDetailActivity writes the
    // formatted add time into it.
    target.txtTeachers = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTeachers'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.rayoutClass = Utils.findRequiredViewAsType(source, R.id.rayout_class, "field 'rayoutClass'", RelativeLayout.class);
    target.txtTitles = Utils.findRequiredViewAsType(source, R.id.txt_titles, "field 'txtTitles'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.txtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_readcount, "field 'txtReadCount'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grad_view, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headicon = null;
    target.txtName = null;
    target.txtTeachers = null;
    target.btnAdd = null;
    target.rayoutClass = null;
    target.txtTitles = null;
    target.txtContent = null;
    target.imageView = null;
    target.txtReadCount = null;
    target.gridView = null;
  }
}
