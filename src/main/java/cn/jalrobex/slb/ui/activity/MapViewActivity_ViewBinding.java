/*
 * Connects MapViewActivity's five bound view fields to views found by id in a source view, and
 * sets them back to null on unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;

public class MapViewActivity_ViewBinding implements Unbinder {
  private MapViewActivity target;

  /**
   * Uses the activity window's decor view as the source, so every id is searched in the whole
   * window.
   */
  public MapViewActivity_ViewBinding(MapViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapViewActivity_ViewBinding(MapViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is missing or the view has the wrong type,
    // instead of leaving a null field.
    target.txtMinename = Utils.findRequiredViewAsType(source, R.id.txt_minename, "field 'txtMinename'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.layoutBottomNavigation = Utils.findRequiredViewAsType(source, R.id.layout_bottom_navigation, "field 'layoutBottomNavigation'", LinearLayout.class);
    target.btnNavigation = Utils.findRequiredViewAsType(source, R.id.btn_navigation, "field 'btnNavigation'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MapViewActivity target = this.target;
    // The target reference doubles as a bound flag, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMinename = null;
    target.txtAddress = null;
    target.layoutBottomNavigation = null;
    target.btnNavigation = null;
    target.mMapView = null;
  }
}
