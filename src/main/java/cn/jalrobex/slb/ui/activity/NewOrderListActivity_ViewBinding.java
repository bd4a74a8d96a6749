/*
 * Binds NewOrderListActivity's views from a layout root onto the activity's fields, and sends
 * clicks on five views to its single onViewClicked method. The constructor looks up each view by
 * id and fails if one is absent or of the wrong type. It keeps the clickable views in its own
 * fields. unbind nulls the activity's fields and detaches those listeners. It may run only once
 * per binding: a second call finds target already cleared and throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.flyco.tablayout.CommonTabLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

public class NewOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private NewOrderListActivity target;

  /**
   * Each of the five view fields holds one clickable view so that unbind can remove its listener;
   * they are set only in the two-argument constructor.
   */
  private View view2131230773;

  private View view2131230776;

  private View view2131230826;

  private View view2131231526;

  private View view2131231550;

  public NewOrderListActivity_ViewBinding(NewOrderListActivity target) {
    // Uses the window's decor view as the root, so every id must resolve somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NewOrderListActivity_ViewBinding(final NewOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.spinnerOrder = Utils.findRequiredViewAsType(source, R.id.spinner_order, "field 'spinnerOrder'", MaterialSpinner.class);
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    // Looked up as a plain View first so the same object can be cast into the activity field and
    // also given the click listener below.
    view = Utils.findRequiredView(source, R.id.action_search, "field 'actionSearch' and method 'onViewClicked'");
    target.actionSearch = Utils.castView(view, R.id.action_search, "field 'actionSearch'", LinearLayout.class);
    view2131230776 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession and passes
    // each accepted click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the one shared handler can tell the sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_select, "field 'actionSelect' and method 'onViewClicked'");
    target.actionSelect = Utils.castView(view, R.id.action_select, "field 'actionSelect'", ImageView.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txtSearch'", TextView.class);
    target.filterGridView = Utils.findRequiredViewAsType(source, R.id.filter_grid_view, "field 'filterGridView'", GridView.class);
    target.filterBtnReset = Utils.findRequiredViewAsType(source, R.id.filter_btn_reset, "field 'filterBtnReset'", Button.class);
    view = Utils.findRequiredView(source, R.id.filter_btn_confirm, "field 'filterBtnConfirm' and method 'onViewClicked'");
    target.filterBtnConfirm = Utils.castView(view, R.id.filter_btn_confirm, "field 'filterBtnConfirm'", Button.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invoice_entry, "field 'layoutInvoiceEntry' and method 'onViewClicked'");
    target.layoutInvoiceEntry = Utils.castView(view, R.id.layout_invoice_entry, "field 'layoutInvoiceEntry'", TextView.class);
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a listener; no activity field is assigned, so unbind has no field to
    // clear for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131231550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewOrderListActivity target = this.target;
    // A second unbind, or any call after release, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTabLayout = null;
    target.txtTitle = null;
    target.spinnerOrder = null;
    target.actionFourth = null;
    target.actionSearch = null;
    target.actionSelect = null;
    target.drawerLayout = null;
    target.txtSearch = null;
    target.filterGridView = null;
    target.filterBtnReset = null;
    target.filterBtnConfirm = null;
    target.layoutInvoiceEntry = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231550.setOnClickListener(null);
    view2131231550 = null;
  }
}
