/*
 * Connects RegisterDistributorSelectActivity's annotated fields and click handler to the views
 * under a root view. The constructor looks up each required view by id and casts it into the
 * matching activity field. Clicks on the two cards and the next button are routed through
 * debouncing listeners to onViewClicked. The three clickable views are kept here so unbind can
 * detach their listeners. unbind clears the activity's fields and listeners and may run only once.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class RegisterDistributorSelectActivity_ViewBinding implements Unbinder {
  private RegisterDistributorSelectActivity target;

  private View rlPersonalView;
  private View rlEnterpriseView;
  private View btnNextView;

  public RegisterDistributorSelectActivity_ViewBinding(RegisterDistributorSelectActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterDistributorSelectActivity_ViewBinding(final RegisterDistributorSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the hierarchy; the string names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    rlPersonalView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enterprise, "field 'rlEnterprise' and method 'onViewClicked'");
    target.rlEnterprise = Utils.castView(view, R.id.rl_enterprise, "field 'rlEnterprise'", RelativeLayout.class);
    rlEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.imgEnterprise = Utils.findRequiredViewAsType(source, R.id.img_enterprise, "field 'imgEnterprise'", ImageView.class);
    target.tvEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tvEnterprise'", TextView.class);
    target.textTitleSel = Utils.findRequiredViewAsType(source, R.id.text_title_sel, "field 'textTitleSel'", TextView.class);
    // btn_next has no field in the activity, so only its click listener is bound and its view kept
    // for unbind.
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
    RegisterDistributorSelectActivity target = this.target;
    // target is cleared just below, so a second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPersonal = null;
    target.rlEnterprise = null;
    target.imgPersonal = null;
    target.tvPersonal = null;
    target.imgEnterprise = null;
    target.tvEnterprise = null;
    target.textTitleSel = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    rlEnterpriseView.setOnClickListener(null);
    rlEnterpriseView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
