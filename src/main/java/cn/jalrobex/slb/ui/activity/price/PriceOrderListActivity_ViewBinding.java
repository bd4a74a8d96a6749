/*
 * Binds the four annotated views of PriceOrderListActivity by id, checking each against its field
 * type, and clears them again in unbind. The one-argument constructor searches the window's decor
 * view, so the layout must already be inflated. A missing or wrongly typed view makes construction
 * throw.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.NoScrollViewPager;

public class PriceOrderListActivity_ViewBinding implements Unbinder {
  private PriceOrderListActivity target;

  public PriceOrderListActivity_ViewBinding(PriceOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceOrderListActivity_ViewBinding(PriceOrderListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.actionSecond = Utils.findRequiredViewAsType(source, R.id.action_second, "field 'actionSecond'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    PriceOrderListActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.actionSecond = null;
    target.txtTitle = null;
    target.mViewpager = null;
  }
}
