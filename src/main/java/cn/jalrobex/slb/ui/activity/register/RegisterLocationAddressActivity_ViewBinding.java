/*
 * Binds the register location-address screen's views to the activity's fields and sends clicks on
 * the address text and the search image to the activity's onViewClicked. The constructor finds
 * each view by id under a root view, failing if any is missing, and keeps the two clickable views
 * so unbind can detach their listeners. unbind may run only once; it clears every bound field and
 * both listeners.
 */
package cn.jalrobex.slb.ui.activity.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;
import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class RegisterLocationAddressActivity_ViewBinding implements Unbinder {
  private RegisterLocationAddressActivity target;

  private View view7f0a0a68;

  private View view7f0a034f;

  public RegisterLocationAddressActivity_ViewBinding(RegisterLocationAddressActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterLocationAddressActivity_ViewBinding(final RegisterLocationAddressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", TextView.class);
    view7f0a0a68 = view;
    // The debouncing listener suppresses rapid repeat clicks; both clickable views go to the same
    // handler, which can tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onViewClicked'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", ImageView.class);
    view7f0a034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterLocationAddressActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    target.txtAddress = null;
    target.mIrc = null;
    target.mMapView = null;
    target.editText = null;
    target.mLoadedTip = null;
    target.llTop = null;
    target.imageSearch = null;

    // The anonymous listeners hold the activity, so removing them keeps the views from holding on
    // to it.
    view7f0a0a68.setOnClickListener(null);
    view7f0a0a68 = null;
    view7f0a034f.setOnClickListener(null);
    view7f0a034f = null;
  }
}
