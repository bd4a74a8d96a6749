/*
 * Assigns the ten view fields of SellInMapActivity from views looked up by id in a source view,
 * and clears them all in unbind. The one-argument constructor uses the activity's decor view as
 * that source; unbind can be called only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;
import com.aspsine.irecyclerview.IRecyclerView;

public class SellInMapActivity_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as released.
   */
  private SellInMapActivity target;

  public SellInMapActivity_ViewBinding(SellInMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SellInMapActivity_ViewBinding(SellInMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    // listView is an IRecyclerView from a third-party library, looked up and cast the same way as
    // the platform widgets.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", IRecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    // Each lookup fails fast with an exception naming the field when the layout lacks the id or
    // the view has another type.
    target.leftView = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'leftView'", ImageView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'rightView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellInMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after teardown.
    target.mMapView = null;
    target.loginLayout = null;
    target.listView = null;
    target.layoutRoot = null;
    target.horizontalScrollView = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.txtMore = null;
    target.leftView = null;
    target.rightView = null;
  }
}
