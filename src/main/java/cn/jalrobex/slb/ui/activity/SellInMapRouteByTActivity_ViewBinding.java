/*
 * Connects the route activity's mMapView field to the R.id.map view and clears it in unbind. The
 * one-argument constructor searches the window's decor view.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;

public class SellInMapRouteByTActivity_ViewBinding implements Unbinder {
  private SellInMapRouteByTActivity target;

  @UiThread
  public SellInMapRouteByTActivity_ViewBinding(SellInMapRouteByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellInMapRouteByTActivity_ViewBinding(SellInMapRouteByTActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    SellInMapRouteByTActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
