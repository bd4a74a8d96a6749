/*
 * Connects MineOrderListActivity's annotated view fields to the views in its layout and releases
 * them again. A constructor looks up each id under a source view, checks its type and assigns it
 * to the matching field. unbind nulls the same fields and then refuses to run a second time.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

/**
 * Provides a binding to {@link MineOrderListActivity}.
 */
public class MineOrderListActivity_ViewBinding implements Unbinder {
  private MineOrderListActivity target;

  /**
   * With no view given, lookups start from the activity window's decor view, so the whole content
   * hierarchy is searched.
   */
  public MineOrderListActivity_ViewBinding(MineOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineOrderListActivity_ViewBinding(MineOrderListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when an id is missing or the view has another
    // class, and the quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.spinnerOrder = Utils.findRequiredViewAsType(source, R.id.spinner_order, "field 'spinnerOrder'", MaterialSpinner.class);
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocation'", EditText.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.layoutearchMine = Utils.findRequiredViewAsType(source, R.id.layout_search_mine, "field 'layoutearchMine'", LinearLayout.class);
    target.layoutSelMine = Utils.findRequiredViewAsType(source, R.id.layout_sel_mine, "field 'layoutSelMine'", RelativeLayout.class);
    target.txtViewTab1 = Utils.findRequiredViewAsType(source, R.id.txt_view_tab1, "field 'txtViewTab1'", TextView.class);
    target.txtViewTab2 = Utils.findRequiredViewAsType(source, R.id.txt_view_tab2, "field 'txtViewTab2'", TextView.class);
  }

  @Override
  public void unbind() {
    MineOrderListActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views after unbinding.
    target.viewPager = null;
    target.mTabLayout = null;
    target.spinnerOrder = null;
    target.actionFourth = null;
    target.editLocation = null;
    target.imgSearch = null;
    target.layoutearchMine = null;
    target.layoutSelMine = null;
    target.txtViewTab1 = null;
    target.txtViewTab2 = null;
  }
}
