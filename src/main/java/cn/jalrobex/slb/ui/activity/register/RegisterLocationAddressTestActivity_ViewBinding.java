/*
 * Binds the views in RegisterLocationAddressTestActivity's layout to its fields and sends clicks
 * on the address text to the activity's onViewClicked. The constructor looks up each view by id
 * and casts it, so a missing or wrongly typed view fails during construction. unbind clears those
 * fields and the listener, and may be called only once per binding.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class RegisterLocationAddressTestActivity_ViewBinding implements Unbinder {
  private RegisterLocationAddressTestActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's txtAddress field has
   * been nulled.
   */
  private View boundTxtAddressView;

  public RegisterLocationAddressTestActivity_ViewBinding(
      RegisterLocationAddressTestActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterLocationAddressTestActivity_ViewBinding(
      final RegisterLocationAddressTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    boundTxtAddressView = view;
    // The debouncing listener ignores a click that follows another within the same main-thread
    // pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterLocationAddressTestActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddress = null;
    target.mIrc = null;
    target.mMapView = null;
    target.editText = null;
    target.mLoadedTip = null;
    target.bottomLayout = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    boundTxtAddressView.setOnClickListener(null);
    boundTxtAddressView = null;
  }
}
