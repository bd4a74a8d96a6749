package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;

/**
 * Binds the activity's views by id; every id must exist in the layout with a
 * compatible view type, or binding throws.
 */
public class MineListMapViewActivity_ViewBinding implements Unbinder {
  private MineListMapViewActivity target;

  public MineListMapViewActivity_ViewBinding(MineListMapViewActivity target) {
    // Views are looked up in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineListMapViewActivity_ViewBinding(final MineListMapViewActivity target, View source) {
    this.target = target;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    MineListMapViewActivity target = this.target;
    // Unbinding may happen only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, mMapView is null and must not be touched.
    target.mMapView = null;
  }
}
