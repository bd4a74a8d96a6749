/*
 * Attaches RegisterDriverSelectActivity's two card fields and their click handling to the views
 * under a root view, and detaches them again in unbind. Each card is looked up as required, cast
 * to RelativeLayout and stored in the activity. It also gets a debouncing listener that calls
 * onViewClicked with the clicked view.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class RegisterDriverSelectActivity_ViewBinding implements Unbinder {
  private RegisterDriverSelectActivity target;

  private View rlPersonalView;
  private View rlEnterpriseView;

  public RegisterDriverSelectActivity_ViewBinding(RegisterDriverSelectActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterDriverSelectActivity_ViewBinding(final RegisterDriverSelectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_personal, "field 'rlPersonal' and method 'onViewClicked'");
    target.rlPersonal = Utils.castView(view, R.id.rl_personal, "field 'rlPersonal'", RelativeLayout.class);
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enterprise, "field 'rlEnterprise' and method 'onViewClicked'");
    // castView throws if the view with id rl_enterprise is not a RelativeLayout.
    target.rlEnterprise = Utils.castView(view, R.id.rl_enterprise, "field 'rlEnterprise'", RelativeLayout.class);
    rlEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterDriverSelectActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPersonal = null;
    target.rlEnterprise = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    rlEnterpriseView.setOnClickListener(null);
    rlEnterpriseView = null;
  }
}
