/*
 * Fills the notice detail activity's four view fields from their layout ids and sets them back to
 * null in unbind. The one-argument constructor searches the window's decor view. Each lookup fails
 * with an exception if its view is missing or has the wrong type.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class ServiceNotificationDetailActivity_ViewBinding implements Unbinder {
  private ServiceNotificationDetailActivity target;

  @UiThread
  public ServiceNotificationDetailActivity_ViewBinding(ServiceNotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceNotificationDetailActivity_ViewBinding(ServiceNotificationDetailActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceNotificationDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.tvTime = null;
    target.webview = null;
  }
}
