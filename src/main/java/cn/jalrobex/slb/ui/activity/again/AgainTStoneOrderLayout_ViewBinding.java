/*
 * Binds the views of an AgainTStoneOrderLayout to its fields and clears them again, in the form of
 * a ButterKnife binder. The constructor looks up each id under a source view and writes the result
 * straight into the target's package-visible fields. unbind nulls those same fields and works only
 * once per binder. Construction must come after the layout's child views exist, because every
 * lookup is required and fails when an id is absent.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the bound target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class AgainTStoneOrderLayout_ViewBinding implements Unbinder {
  private AgainTStoneOrderLayout target;

  /**
   * Uses the target itself as the search root, so the layout's own child views must supply every
   * id below.
   */
  public AgainTStoneOrderLayout_ViewBinding(AgainTStoneOrderLayout target) {
    this(target, target);
  }

  public AgainTStoneOrderLayout_ViewBinding(AgainTStoneOrderLayout target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing under
    // source or the view is not of the given class. A layout without one of these ids therefore
    // stops binding here instead of leaving a null field.
    target.mEditCarnum = Utils.findRequiredViewAsType(source, R.id.edit_carnum, "field 'mEditCarnum'", EditText.class);
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btnSub'", Button.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.radioGroupCarType = Utils.findRequiredViewAsType(source, R.id.radio_group_car_type, "field 'radioGroupCarType'", RadioGroup.class);
    target.rbtnSelectModel = Utils.findRequiredViewAsType(source, R.id.rbtn_select_model, "field 'rbtnSelectModel'", RadioButton.class);
    target.rbtnUnlimitedModel = Utils.findRequiredViewAsType(source, R.id.rbtn_unlimited_model, "field 'rbtnUnlimitedModel'", RadioButton.class);
    target.mSpinnerStone = Utils.findRequiredViewAsType(source, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    // The btnDelete field receives the view with id btn_submit, so code using btnDelete acts on
    // that button.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnDelete'", Button.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtLiaoPrice = Utils.findRequiredViewAsType(source, R.id.txt_liaoprice, "field 'txtLiaoPrice'", TextView.class);
    target.txtLiaoPriceTitle = Utils.findRequiredViewAsType(source, R.id.txt_liaoprice_title, "field 'txtLiaoPriceTitle'", TextView.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_transprice, "field 'txtTransPrice'", TextView.class);
    target.txtUnline = Utils.findRequiredViewAsType(source, R.id.txt_unline, "field 'txtUnline'", TextView.class);
    target.tvRecommendPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tvRecommendPrice'", TextView.class);
    // tip is looked up without a type check and stays a plain View.
    target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
  }

  @Override
  public void unbind() {
    AgainTStoneOrderLayout target = this.target;
    // A second unbind call throws here. The target reference is dropped before the fields are
    // nulled, so the same binder never clears them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCarnum = null;
    target.btnSub = null;
    target.btnAdd = null;
    target.radioGroupCarType = null;
    target.rbtnSelectModel = null;
    target.rbtnUnlimitedModel = null;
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
    target.tvRecommendPrice = null;
    target.tip = null;
  }
}
