/*
 * Binds the activity's seven view fields from a root view and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so it must run after
 * the content view is set. Each lookup throws if the id is absent or the view has another type.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;

public class BMixListActivity_ViewBinding implements Unbinder {
  private BMixListActivity target;

  public BMixListActivity_ViewBinding(BMixListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BMixListActivity_ViewBinding(BMixListActivity target, View source) {
    this.target = target;

    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_addressinfo, "field 'txtAddressInfo'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    BMixListActivity target = this.target;
    // A second unbind throws, because target is set to null here during the first call; the fields
    // are then nulled so the activity no longer references these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddressInfo = null;
    target.viewPager = null;
    target.mTabLayout = null;
    target.txtCancel = null;
    target.editText = null;
    target.imageSearch = null;
    target.imgBack = null;
  }
}
