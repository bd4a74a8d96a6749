package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class WebViewActiviy_ViewBinding implements Unbinder {
  private WebViewActiviy target;

  public WebViewActiviy_ViewBinding(WebViewActiviy target) {
    // The one-argument form binds against the window's decor view, so it must run after
    // setContentView has put the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActiviy_ViewBinding(final WebViewActiviy target, View source) {
    this.target = target;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActiviy target = this.target;
    // A second unbind throws; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;
  }
}
