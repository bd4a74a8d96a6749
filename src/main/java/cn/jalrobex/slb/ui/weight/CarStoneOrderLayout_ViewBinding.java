/*
 * Fills the @BindView fields of a CarStoneOrderLayout by looking up each view id inside a source
 * view, and clears them again on unbind. The one-argument constructor uses the layout itself as
 * the source, which is how the ButterKnife.bind call in initView reaches it.
 * Utils.findRequiredViewAsType fails with the field name in its message when an id is missing, so
 * every id listed here must exist in the inflated layout.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CarStoneOrderLayout_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private CarStoneOrderLayout target;

  public CarStoneOrderLayout_ViewBinding(CarStoneOrderLayout target) {
    this(target, target);
  }

  public CarStoneOrderLayout_ViewBinding(CarStoneOrderLayout target, View source) {
    this.target = target;

    target.mEditCarnum = Utils.findRequiredViewAsType(source, R.id.edit_carnum, "field 'mEditCarnum'", TextView.class);
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btnSub'", Button.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.mSpinnerStone = Utils.findRequiredViewAsType(source, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    // The btn_submit view is assigned to the btnDelete field.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnDelete'", Button.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtLiaoPrice = Utils.findRequiredViewAsType(source, R.id.txt_liaoprice, "field 'txtLiaoPrice'", TextView.class);
    target.txtLiaoPriceTitle = Utils.findRequiredViewAsType(source, R.id.txt_liaoprice_title, "field 'txtLiaoPriceTitle'", TextView.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_transprice, "field 'txtTransPrice'", TextView.class);
    target.txtUnline = Utils.findRequiredViewAsType(source, R.id.txt_unline, "field 'txtUnline'", TextView.class);
  }

  @Override
  public void unbind() {
    CarStoneOrderLayout target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, CarStoneOrderLayout methods that touch views see null fields; setIndexAndPrice
    // checks txtIndex and txtPrice for that case.
    target.mEditCarnum = null;
    target.btnSub = null;
    target.btnAdd = null;
    target.mSpinnerStone = null;
    target.flowLayout = null;
    target.mEditPrice = null;
    target.btnDelete = null;
    target.txtTotalPrice = null;
    target.txtIndex = null;
    target.txtPrice = null;
    target.txtLiaoPrice = null;
    target.txtLiaoPriceTitle = null;
    target.txtTransPrice = null;
    target.txtUnline = null;
  }
}
