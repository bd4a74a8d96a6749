/*
 * Connects SelectLocationActivity's four view fields to views found by id, and disconnects them
 * again in unbind.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLocationActivity_ViewBinding(SelectLocationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtSelectLocation = Utils.findRequiredViewAsType(source, R.id.txt_selectlocation, "field 'txtSelectLocation'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectLocationActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.loginLayout = null;
    target.txtLocation = null;
    target.txtSelectLocation = null;
  }
}
