/*
 * Connects RegisterSelectActivity's annotated fields to the views in its layout and sends clicks
 * on the right button, the Next button and the back icon to the activity's onViewClicked. Views
 * are looked up under the source view, which the one-argument constructor takes from the window's
 * decor view. A missing id or a wrong type fails during construction. unbind nulls each assigned
 * field, detaches the three click listeners and may run only once.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class RegisterSelectActivity_ViewBinding implements Unbinder {
  private RegisterSelectActivity target;

  /**
   * The bound view fields hold the clickable views so unbind can remove their listeners after the
   * matching activity fields are nulled; iv_back has no activity field, so its view is reachable
   * only here.
   */
  private View boundBtnRightView;

  private View boundBtnNextView;

  private View boundIvBackView;

  public RegisterSelectActivity_ViewBinding(RegisterSelectActivity target) {
    // Searching from the decor view requires the activity's content view to be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSelectActivity_ViewBinding(final RegisterSelectActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it appears in the exception message when
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    boundBtnRightView = view;
    // Debouncing ignores a click that follows another within the same main-thread pass, so a quick
    // double tap on these views calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card containers, texts and icons are only assigned here; the activity installs their
    // selection listeners itself.
    target.textTitleSel = Utils.findRequiredViewAsType(source, R.id.text_title_sel, "field 'textTitleSel'", TextView.class);
    target.rlBigbus = Utils.findRequiredViewAsType(source, R.id.rl_bigbus, "field 'rlBigbus'", LinearLayout.class);
    target.rlDriver = Utils.findRequiredViewAsType(source, R.id.rl_driver, "field 'rlDriver'", LinearLayout.class);
    target.rlMiner = Utils.findRequiredViewAsType(source, R.id.rl_miner, "field 'rlMiner'", LinearLayout.class);
    target.rlBusiness = Utils.findRequiredViewAsType(source, R.id.rl_business, "field 'rlBusiness'", LinearLayout.class);
    target.tvBigbus1 = Utils.findRequiredViewAsType(source, R.id.tv_bigbus1, "field 'tvBigbus1'", TextView.class);
    target.tvBigbus2 = Utils.findRequiredViewAsType(source, R.id.tv_bigbus2, "field 'tvBigbus2'", TextView.class);
    target.imgBigbus = Utils.findRequiredViewAsType(source, R.id.img_bigbus, "field 'imgBigbus'", ImageView.class);
    target.tvDriver1 = Utils.findRequiredViewAsType(source, R.id.tv_driver1, "field 'tvDriver1'", TextView.class);
    target.tvDriver2 = Utils.findRequiredViewAsType(source, R.id.tv_driver2, "field 'tvDriver2'", TextView.class);
    target.imgDriver = Utils.findRequiredViewAsType(source, R.id.img_driver, "field 'imgDriver'", ImageView.class);
    target.tvMiner1 = Utils.findRequiredViewAsType(source, R.id.tv_miner1, "field 'tvMiner1'", TextView.class);
    target.tvMiner2 = Utils.findRequiredViewAsType(source, R.id.tv_miner2, "field 'tvMiner2'", TextView.class);
    target.imgMiner = Utils.findRequiredViewAsType(source, R.id.img_miner, "field 'imgMiner'", ImageView.class);
    target.tvBusiness1 = Utils.findRequiredViewAsType(source, R.id.tv_business1, "field 'tvBusiness1'", TextView.class);
    target.tvBusiness2 = Utils.findRequiredViewAsType(source, R.id.tv_business2, "field 'tvBusiness2'", TextView.class);
    target.imgBusiness = Utils.findRequiredViewAsType(source, R.id.img_business, "field 'imgBusiness'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    boundBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound for iv_back, so its view is found without being cast to a field type.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    boundIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSelectActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRight = null;
    target.textTitleSel = null;
    target.rlBigbus = null;
    target.rlDriver = null;
    target.rlMiner = null;
    target.rlBusiness = null;
    target.tvBigbus1 = null;
    target.tvBigbus2 = null;
    target.imgBigbus = null;
    target.tvDriver1 = null;
    target.tvDriver2 = null;
    target.imgDriver = null;
    target.tvMiner1 = null;
    target.tvMiner2 = null;
    target.imgMiner = null;
    target.tvBusiness1 = null;
    target.tvBusiness2 = null;
    target.imgBusiness = null;
    target.btnNext = null;

    // Detaching the listeners releases the anonymous listeners that hold the activity.
    boundBtnRightView.setOnClickListener(null);
    boundBtnRightView = null;
    boundBtnNextView.setOnClickListener(null);
    boundBtnNextView = null;
    boundIvBackView.setOnClickListener(null);
    boundIvBackView = null;
  }
}
