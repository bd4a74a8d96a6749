/*
 * Connects the views of a stone order item to the fields of TStoneOrderLayout, and later
 * disconnects them. The two-argument constructor finds each view by id inside a source view and
 * stores it in the matching field of the target. The one-argument form uses the target as its own
 * source. unbind sets all 21 fields it filled back to null and drops the target reference. Because
 * of that, unbind works only once; a second call throws.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 石材下单--条目
 *
 */
public class TStoneOrderLayout_ViewBinding implements Unbinder {
  /**
   * Holds the bound layout until unbind runs. Null here means the bindings are already cleared.
   */
  private TStoneOrderLayout target;

  /**
   * Used when the layout has inflated its content into itself, so the target is also the root to
   * search for ids.
   */
  @UiThread
  public TStoneOrderLayout_ViewBinding(TStoneOrderLayout target) {
    this(target, target);
  }

  /**
   * Every lookup is required: Butter Knife throws if an id is not found under source or the view
   * is not of the given class. The quoted field name is only used in that error message.
   */
  @UiThread
  public TStoneOrderLayout_ViewBinding(TStoneOrderLayout target, View source) {
    this.target = target;

    target.mEditCarnum = Utils.findRequiredViewAsType(source, R.id.edit_carnum, "field 'mEditCarnum'", EditText.class);
    target.btnSub = Utils.findRequiredViewAsType(source, R.id.btn_sub, "field 'btnSub'", Button.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.radioGroupCarType = Utils.findRequiredViewAsType(source, R.id.radio_group_car_type, "field 'radioGroupCarType'", RadioGroup.class);
    target.rbtnSelectModel = Utils.findRequiredViewAsType(source, R.id.rbtn_select_model, "field 'rbtnSelectModel'", RadioButton.class);
    target.rbtnUnlimitedModel = Utils.findRequiredViewAsType(source, R.id.rbtn_unlimited_model, "field 'rbtnUnlimitedModel'", RadioButton.class);
    target.mSpinnerStone = Utils.findRequiredViewAsType(source, R.id.spinner_stone, "field 'mSpinnerStone'", MaterialSpinner.class);
    target.linearLayoutPrice = Utils.findRequiredViewAsType(source, R.id.linear_layout_price, "field 'linearLayoutPrice'", LinearLayout.class);
    target.relativeLayoutCartype = Utils.findRequiredViewAsType(source, R.id.relative_layout_cartype, "field 'relativeLayoutCartype'", RelativeLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);

    // The btnDelete field is filled from the view whose id is btn_submit, so the layout must keep
    // that id for this field to bind.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnDelete'", Button.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txt_index, "field 'txtIndex'", TextView.class);

    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtLiaoPrice = Utils.findRequiredViewAsType(source, R.id.txt_liaoprice, "field 'txtLiaoPrice'", TextView.class);
    target.txtLiaoPriceTitle = Utils.findRequiredViewAsType(source, R.id.txt_liaoprice_title, "field 'txtLiaoPriceTitle'", TextView.class);
    target.txtTransPrice = Utils.findRequiredViewAsType(source, R.id.txt_transprice, "field 'txtTransPrice'", TextView.class);
    target.txtUnline = Utils.findRequiredViewAsType(source, R.id.txt_unline, "field 'txtUnline'", TextView.class);

      target.tvRecommendPrice = Utils.findRequiredViewAsType(source, R.id.tv_recommend_price, "field 'tvRecommendPrice'", TextView.class);

    // Only the presence of this view is checked; no class cast is applied.
    target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after this.target has been set to
    // null.
    TStoneOrderLayout target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later unbind hits the exception above.
    this.target = null;

    target.mEditCarnum = null;
    target.btnSub = null;
    target.btnAdd = null;
    target.radioGroupCarType = null;
    target.rbtnSelectModel = null;
    target.rbtnUnlimitedModel = null;
    target.mSpinnerStone = null;
    target.linearLayoutPrice = null;
    target.relativeLayoutCartype = null;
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

      target.tvRecommendPrice  = null;
    target.tip = null;
  }
}
