/*
 * Binds ServiceAgreementListActivity's irc recycler view and loadedTip widget from a source view,
 * which defaults to the window decor view. unbind nulls both fields and may run only once.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class ServiceAgreementListActivity_ViewBinding implements Unbinder {
  private ServiceAgreementListActivity target;

  public ServiceAgreementListActivity_ViewBinding(ServiceAgreementListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAgreementListActivity_ViewBinding(ServiceAgreementListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is absent or the view has
    // another type.
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    ServiceAgreementListActivity target = this.target;
    // Clearing target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
