/*
 * Wires the views of a DriverPreorderOrderConfirmActivity screen to the activity's fields and
 * routes clicks to it. The constructor looks up each required view by id under a root view, casts
 * it to the field's type and stores it on the activity. For four clickable views it also installs
 * a debouncing listener that calls the activity's onViewClicked. unbind may be called once; it
 * nulls the activity's view fields and detaches those listeners.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.zhy.view.flowlayout.TagFlowLayout;

public class DriverPreorderOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private DriverPreorderOrderConfirmActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners. This includes the
   * two that have no field on the activity.
   */
  private View viewImageGomap;

  private View viewBtnSubmit;

  private View viewImageGomapFa;

  private View viewBtnReject;

  public DriverPreorderOrderConfirmActivity_ViewBinding(DriverPreorderOrderConfirmActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public DriverPreorderOrderConfirmActivity_ViewBinding(
      final DriverPreorderOrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is absent under source or the view has
    // another type. A layout lacking any of these ids therefore cannot be bound.
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", MarqueeTextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", MarqueeTextView.class);
    // A view that is both a field and a click target is found once, cast separately for the field,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.image_gomap, "field 'imageGomap' and method 'onViewClicked'");
    target.imageGomap = Utils.castView(view, R.id.image_gomap, "field 'imageGomap'", ImageView.class);
    viewImageGomap = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap calls onViewClicked once. The activity tells the four sources apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUnloadinfo = Utils.findRequiredViewAsType(source, R.id.tv_unloadinfo, "field 'tvUnloadinfo'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvBangcha = Utils.findRequiredViewAsType(source, R.id.tv_bangcha, "field 'tvBangcha'", TextView.class);
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMineralSpecies = Utils.findRequiredViewAsType(source, R.id.tv_mineral_species, "field 'tvMineralSpecies'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.linearLayoutBottom = Utils.findRequiredViewAsType(source, R.id.linear_layout_bottom, "field 'linearLayoutBottom'", LinearLayout.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", RelativeLayout.class);
    target.textViewBangcha = Utils.findRequiredViewAsType(source, R.id.textView_bangcha, "field 'textViewBangcha'", TextView.class);
    // This view and the reject button are only click targets: they get a listener but no activity
    // field.
    view = Utils.findRequiredView(source, R.id.image_gomap_fa, "method 'onViewClicked'");
    viewImageGomapFa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverPreorderOrderConfirmActivity target = this.target;
    // Because target is cleared first, any later call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStart = null;
    target.txtEnd = null;
    target.imageGomap = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.txtPrice = null;
    target.tvDatetime = null;
    target.tvPhone = null;
    target.tvUnloadinfo = null;
    target.tvMark = null;
    target.tvBangcha = null;
    target.txtCarTypes = null;
    target.btnSubmit = null;
    target.tvMineralSpecies = null;
    target.relativeLayout = null;
    target.linearLayoutBottom = null;
    target.layoutBangcha = null;
    target.textViewBangcha = null;

    // Detaching the listeners stops these views from holding references to the activity after
    // unbinding.
    viewImageGomap.setOnClickListener(null);
    viewImageGomap = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewImageGomapFa.setOnClickListener(null);
    viewImageGomapFa = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
  }
}
