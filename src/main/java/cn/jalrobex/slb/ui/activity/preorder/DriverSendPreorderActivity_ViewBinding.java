/*
 * Generated ButterKnife binding that fills the views of DriverSendPreorderActivity and sends
 * clicks on three of them to its single onViewClicked handler. The constructor finds each required
 * view by id inside a source view and stores it in the activity's fields. For tv_time_select,
 * iv_back and btn_next it also attaches click listeners and keeps those views in this object.
 * unbind then nulls the same fields, detaches the listeners and can run only once.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class DriverSendPreorderActivity_ViewBinding implements Unbinder {
  private DriverSendPreorderActivity target;

  private View tvTimeSelectView;
  private View ivBackView;
  private View btnNextView;

  public DriverSendPreorderActivity_ViewBinding(DriverSendPreorderActivity target) {
    // With no source given, lookups start from the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DriverSendPreorderActivity_ViewBinding(final DriverSendPreorderActivity target,
      View source) {
    this.target = target;

    View view;
    target.flowlayoutCarTypes = Utils.findRequiredViewAsType(source, R.id.flowlayout_car_types, "field 'flowlayoutCarTypes'", TagFlowLayout.class);
    target.etStartPlace = Utils.findRequiredViewAsType(source, R.id.et_start_place, "field 'etStartPlace'", EditText.class);
    target.etEndPlace = Utils.findRequiredViewAsType(source, R.id.et_end_place, "field 'etEndPlace'", EditText.class);
    // This view is both stored in a field and wired for clicks, so it is fetched untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_time_select, "field 'tvTimeSelect' and method 'onViewClicked'");
    target.tvTimeSelect = Utils.castView(view, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
    tvTimeSelectView = view;
    // Each listener captures the final target and calls onViewClicked with the clicked view, so
    // the handler must tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTranspriceUp = Utils.findRequiredViewAsType(source, R.id.et_transprice_up, "field 'etTranspriceUp'", EditText.class);
    target.etPreorderTon = Utils.findRequiredViewAsType(source, R.id.et_preorder_ton, "field 'etPreorderTon'", EditText.class);
    target.etMarks = Utils.findRequiredViewAsType(source, R.id.et_marks, "field 'etMarks'", EditText.class);
    // The back icon has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverSendPreorderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayoutCarTypes = null;
    target.etStartPlace = null;
    target.etEndPlace = null;
    target.tvTimeSelect = null;
    target.etTranspriceUp = null;
    target.etPreorderTon = null;
    target.etMarks = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    tvTimeSelectView.setOnClickListener(null);
    tvTimeSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
