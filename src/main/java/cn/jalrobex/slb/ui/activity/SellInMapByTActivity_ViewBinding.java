/*
 * Binds eighteen view fields of SellInMapByTActivity to views found by id and nulls the same
 * eighteen in unbind. Binding has to happen after the layout is in place, since every lookup is
 * required and throws when an id is missing. unbind then releases the fields and may be called
 * only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;
import com.aspsine.irecyclerview.IRecyclerView;

public class SellInMapByTActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; set by the constructor and cleared by unbind, which uses null
   * to detect a repeat call.
   */
  private SellInMapByTActivity target;

  public SellInMapByTActivity_ViewBinding(SellInMapByTActivity target) {
    // Without an explicit source view, the lookups run against the window's decor view, so any id
    // in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SellInMapByTActivity_ViewBinding(SellInMapByTActivity target, View source) {
    this.target = target;

    // Lookups run in field order; the first missing or mistyped view throws and leaves the later
    // fields unassigned.
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", IRecyclerView.class);
    // This field uses findRequiredView, which checks presence only and returns a plain View with
    // no type cast.
    target.viewAvailableOrder = Utils.findRequiredView(source, R.id.view_available_order, "field 'viewAvailableOrder'");
    target.tvTitleAvailableOrder = Utils.findRequiredViewAsType(source, R.id.tv_title_available_order, "field 'tvTitleAvailableOrder'", TextView.class);
    // switchBtn is cast to the AndroidX SwitchCompat, so the layout must use that class or a
    // subclass.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchCompat.class);
    target.relativeLayoutAvailableOrder = Utils.findRequiredViewAsType(source, R.id.relative_layout_available_order, "field 'relativeLayoutAvailableOrder'", RelativeLayout.class);
    target.relativeLayoutTwo = Utils.findRequiredViewAsType(source, R.id.relative_layout_two, "field 'relativeLayoutTwo'", RelativeLayout.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'leftView'", ImageView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'rightView'", ImageView.class);
    target.imgPublishAppointment = Utils.findRequiredViewAsType(source, R.id.img_publish_appointment, "field 'imgPublishAppointment'", ImageView.class);
    target.textExplain = Utils.findRequiredViewAsType(source, R.id.text_explain, "field 'textExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    SellInMapByTActivity target = this.target;
    // Copying target into a local before clearing the field lets the method both detect a second
    // call and still null every view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so adding a binding means adding its
    // line in both places.
    target.actionFourth = null;
    target.mMapView = null;
    target.loginLayout = null;
    target.listView = null;
    target.viewAvailableOrder = null;
    target.tvTitleAvailableOrder = null;
    target.switchBtn = null;
    target.relativeLayoutAvailableOrder = null;
    target.relativeLayoutTwo = null;
    target.layoutRoot = null;
    target.horizontalScrollView = null;
    target.txtStart = null;
    target.txtEnd = null;
    target.txtMore = null;
    target.leftView = null;
    target.rightView = null;
    target.imgPublishAppointment = null;
    target.textExplain = null;
  }
}
