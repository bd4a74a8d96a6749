/*
 * Fills the five view fields of TStoneOrderPaymentDetailLayout by id and clears them again on
 * unbind. The single-argument constructor searches the layout itself.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * 支付详情--条目
 *
 */

public class TStoneOrderPaymentDetailLayout_ViewBinding implements Unbinder {
  private TStoneOrderPaymentDetailLayout target;

  @UiThread
  public TStoneOrderPaymentDetailLayout_ViewBinding(TStoneOrderPaymentDetailLayout target) {
    // The layout inflates its content into itself, so it serves as both the target and the search
    // root.
    this(target, target);
  }

  @UiThread
  public TStoneOrderPaymentDetailLayout_ViewBinding(TStoneOrderPaymentDetailLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another class.
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.tvYundanPrice = Utils.findRequiredViewAsType(source, R.id.tv_yundan_price, "field 'tvYundanPrice'", TextView.class);

    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.llExpenseDetails = Utils.findRequiredViewAsType(source, R.id.ll_expense_details, "field 'llExpenseDetails'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first call, target is null, so calling unbind again throws instead of clearing
    // twice.
    TStoneOrderPaymentDetailLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtIndex = null;
    target.tvYundanPrice = null;

    target.imgArrow = null;
    target.llExpenseDetails = null;
    target.recyclerView = null;
  }
}
