/*
 * Connects the layout's views to the fields of PaymentDetailActivity and sends clicks on the back
 * and statement buttons to its onClick. The constructor looks up each view by id in the source
 * view. unbind clears those fields and detaches the two click listeners; it may only run once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  /**
   * The two views with listeners are kept so that unbind can remove their listeners.
   */
  private View view2131361877;

  private View view2131362824;

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDetailActivity_ViewBinding(final PaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the message, so a missing or wrongly typed view fails with an
    // exception that names the field.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTxtPrepaid = Utils.findRequiredViewAsType(source, R.id.tv_txt_prepaid, "field 'tvTxtPrepaid'", TextView.class);
    target.tvTotalPricePublicity = Utils.findRequiredViewAsType(source, R.id.tv_total_price_publicity, "field 'tvTotalPricePublicity'", TextView.class);
    target.txtAmountReturn = Utils.findRequiredViewAsType(source, R.id.txt_amount_return, "field 'txtAmountReturn'", TextView.class);
    target.tvAuthReturn = Utils.findRequiredViewAsType(source, R.id.tv_auth_return, "field 'tvAuthReturn'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.mLayoutCarstones = Utils.findRequiredViewAsType(source, R.id.layout_carstones, "field 'mLayoutCarstones'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_fourth, "field 'actionFourth' and method 'onClick'");
    target.actionFourth = Utils.castView(view, R.id.action_fourth, "field 'actionFourth'", Button.class);
    view2131361877 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131362824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinner_title, "field 'spinnerTitle'", MaterialSpinner.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalPrice = null;
    target.tvTxtPrepaid = null;
    target.tvTotalPricePublicity = null;
    target.txtAmountReturn = null;
    target.tvAuthReturn = null;
    target.tvActivitySubsidy = null;
    target.mLayoutCarstones = null;
    target.actionFourth = null;
    target.ivBack = null;
    target.txtTitle = null;
    target.spinnerTitle = null;
    target.imgDownload = null;
    target.llTop = null;

    // Removing the listeners drops the anonymous callbacks, which hold a reference to the
    // activity.
    view2131361877.setOnClickListener(null);
    view2131361877 = null;
    view2131362824.setOnClickListener(null);
    view2131362824 = null;
  }
}
