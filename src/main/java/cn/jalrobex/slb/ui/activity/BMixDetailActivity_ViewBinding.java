/*
 * Binds each view field of the detail activity to its view by id and clears the fields again on
 * unbind, following ButterKnife's binding pattern.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.youth.banner.Banner;

public class BMixDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind so that a second unbind can be detected.
   */
  private BMixDetailActivity target;

  @UiThread
  public BMixDetailActivity_ViewBinding(BMixDetailActivity target) {
    // Uses the window's decor view as the root, so all of the activity's views can be searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BMixDetailActivity_ViewBinding(BMixDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.actionThird = Utils.findRequiredViewAsType(source, R.id.action_third, "field 'actionThird'", ImageView.class);
    target.actionFive = Utils.findRequiredViewAsType(source, R.id.action_five, "field 'actionFive'", ImageView.class);
    target.loginImageHead = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'loginImageHead'", ImageView.class);
    target.txtNames = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtNames'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", LinearLayout.class);
    target.bannerPagers = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPagers'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", MarqueeTextView.class);
    target.relativeLayoutMessage = Utils.findRequiredViewAsType(source, R.id.rayout_message, "field 'relativeLayoutMessage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BMixDetailActivity target = this.target;
    // A second call throws because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views after unbinding.
    target.actionThird = null;
    target.actionFive = null;
    target.loginImageHead = null;
    target.txtNames = null;
    target.txtDesc = null;
    target.layoutImages = null;
    target.bannerPagers = null;
    target.scrollView = null;
    target.txtMobile = null;
    target.txtAddress = null;
    target.txtGoMap = null;
    target.txtMessage = null;
    target.relativeLayoutMessage = null;
  }
}
