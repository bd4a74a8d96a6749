/*
 * Connects the activity's annotated fields to the views in its layout and sends clicks on four
 * views to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. For the clickable views it also stores the view and installs a debouncing
 * listener. unbind undoes this by clearing the activity's fields and removing those listeners; it
 * may run only once, because a second call throws.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class RegisterEnterpriseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RegisterEnterpriseInformationActivity target;

  /**
   * The four clickable views are stored only so that unbind can remove their click listeners.
   */
  private View view2131362084;

  private View view2131362824;

  private View view2131363677;

  private View view2131364349;

  public RegisterEnterpriseInformationActivity_ViewBinding(
      RegisterEnterpriseInformationActivity target) {
    // Binds against the window's decor view, so every id is looked up across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterEnterpriseInformationActivity_ViewBinding(
      final RegisterEnterpriseInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error that quotes this description when the id is missing
    // or the view has another type, so a layout mismatch fails at bind time.
    target.tvSelLocation = Utils.findRequiredViewAsType(source, R.id.tv_sel_location, "field 'tvSelLocation'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    view2131364349 = view;
    // The debouncing listener ignores a click that follows another before it re-enables, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131362084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    view2131363677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    // iv_back has no field in the activity, so only its click listener is bound and its view kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterEnterpriseInformationActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields and
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvSelLocation = null;
    target.tvState = null;
    target.tvSkip = null;
    target.etCompanyName = null;
    target.etContactName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.btnSubmit = null;
    target.rlLocation = null;
    target.imageArrow = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // listeners.
    view2131364349.setOnClickListener(null);
    view2131364349 = null;
    view2131362084.setOnClickListener(null);
    view2131362084 = null;
    view2131363677.setOnClickListener(null);
    view2131363677 = null;
    view2131362824.setOnClickListener(null);
    view2131362824 = null;
  }
}
