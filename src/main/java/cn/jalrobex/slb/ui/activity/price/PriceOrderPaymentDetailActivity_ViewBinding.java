/*
 * Connects PriceOrderPaymentDetailActivity's fields to the views in its layout and sends clicks on
 * five of them to the activity's onClick. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument one finds each view by id, casts it to the field's
 * type and, for clickable views, also keeps the view so unbind can detach the listener. unbind
 * clears every field and listener and may run only once.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * 支出详情
 */
public class PriceOrderPaymentDetailActivity_ViewBinding implements Unbinder {
  private PriceOrderPaymentDetailActivity target;

  private View actionThirdView;
  private View tvActivitySubsidyView;
  private View actionFourthView;
  private View ivBackView;
  private View llExpenseDetailsView;

  /**
   * The whole window content is searched, so this must run after the activity has set its layout,
   * or the required lookups fail.
   */
  public PriceOrderPaymentDetailActivity_ViewBinding(PriceOrderPaymentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceOrderPaymentDetailActivity_ViewBinding(
      final PriceOrderPaymentDetailActivity target, View source) {
    this.target = target;

    View view;
    // The view is kept in actionThirdView as well as cast into the field, because unbind must
    // remove the listener from the view after the field is cleared.
    view = Utils.findRequiredView(source, R.id.action_third, "field 'actionThird' and method 'onClick'");
    target.actionThird = Utils.castView(view, R.id.action_third, "field 'actionThird'", ImageView.class);
    actionThirdView = view;
    // DebouncingOnClickListener drops a second click posted before the first has been handled, so
    // rapid taps reach onClick once. All five clickable views share this handler, which receives
    // the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound without listeners and need no extra reference for unbind.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTxtPrepaid = Utils.findRequiredViewAsType(source, R.id.tv_txt_prepaid, "field 'tvTxtPrepaid'", TextView.class);
    target.tvTotalPricePublicity = Utils.findRequiredViewAsType(source, R.id.tv_total_price_publicity, "field 'tvTotalPricePublicity'", TextView.class);
    target.txtAmountReturn = Utils.findRequiredViewAsType(source, R.id.txt_amount_return, "field 'txtAmountReturn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy' and method 'onClick'");
    target.tvActivitySubsidy = Utils.castView(view, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    tvActivitySubsidyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view= Utils.findRequiredView(source, R.id.action_fourth, "field 'actionFourth' and method 'onClick'");
    target.actionFourth = Utils.castView(view, R.id.action_fourth, "field 'actionFourth'", Button.class);
    actionFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvYundanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yundan_price, "field 'tvYundanPrice'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_expense_details, "field 'llExpenseDetails' and method 'onClick'");
    target.llExpenseDetails = Utils.castView(view, R.id.ll_expense_details, "field 'llExpenseDetails'", LinearLayout.class);
    llExpenseDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PriceOrderPaymentDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionThird = null;
    target.tvTotalPrice = null;
    target.tvTxtPrepaid = null;
    target.tvTotalPricePublicity = null;
    target.txtAmountReturn = null;
    target.tvActivitySubsidy = null;
    target.actionFourth = null;
    target.ivBack = null;
    target.txtTitle = null;
    target.llTop = null;
    target.tvYundanPrice = null;
    target.imgArrow = null;
    target.llExpenseDetails = null;
    target.recyclerView = null;

    // The listeners capture the activity, so removing them stops clicks from reaching it and drops
    // the views' references to it.
    actionThirdView.setOnClickListener(null);
    actionThirdView = null;
    tvActivitySubsidyView.setOnClickListener(null);
    tvActivitySubsidyView = null;
    actionFourthView.setOnClickListener(null);
    actionFourthView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llExpenseDetailsView.setOnClickListener(null);
    llExpenseDetailsView = null;
  }
}
