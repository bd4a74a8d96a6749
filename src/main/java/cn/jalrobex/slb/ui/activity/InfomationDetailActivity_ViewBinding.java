/*
 * Fills InfomationDetailActivity's four view fields from the layout by id and clears them again on
 * unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class InfomationDetailActivity_ViewBinding implements Unbinder {
  private InfomationDetailActivity target;

  /**
   * Searches the activity window's decor view, so every view in the inflated layout can be found.
   */
  public InfomationDetailActivity_ViewBinding(InfomationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfomationDetailActivity_ViewBinding(InfomationDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: it fails if the id is missing or the view has another type, rather
    // than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    InfomationDetailActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.webview = null;
    target.tvTag = null;
  }
}
