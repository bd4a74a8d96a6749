/*
 * Looks up eighteen views of SellInMapTwoByTActivity by resource id, assigns them to the
 * activity's fields, and sets every one of them back to null in unbind. The single-argument
 * constructor uses the window's decor view as the search root, so the content view must already be
 * set when it runs. Every lookup is required: a missing id or a view of another type fails at once
 * with an exception naming the field.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.amap.api.maps.MapView;
import com.aspsine.irecyclerview.IRecyclerView;

public class SellInMapTwoByTActivity_ViewBinding implements Unbinder {
  private SellInMapTwoByTActivity target;

  @UiThread
  public SellInMapTwoByTActivity_ViewBinding(SellInMapTwoByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellInMapTwoByTActivity_ViewBinding(SellInMapTwoByTActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.actionFourth = Utils.findRequiredViewAsType(source, R.id.action_fourth, "field 'actionFourth'", Button.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", RelativeLayout.class);
    // listView takes the IRecyclerView library class, while rlLabel below takes a plain
    // RecyclerView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", IRecyclerView.class);
    target.txtLength = Utils.findRequiredViewAsType(source, R.id.txt_length, "field 'txtLength'", TextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.llMinename = Utils.findRequiredViewAsType(source, R.id.ll_minename, "field 'llMinename'", LinearLayout.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'leftView'", ImageView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'rightView'", ImageView.class);
    // viewAvailableOrder is taken as a plain View, with no type check or cast.
    target.viewAvailableOrder = Utils.findRequiredView(source, R.id.view_available_order, "field 'viewAvailableOrder'");
    target.relativeLayoutAvailableOrder = Utils.findRequiredViewAsType(source, R.id.relative_layout_available_order, "field 'relativeLayoutAvailableOrder'", RelativeLayout.class);
    target.relativeLayoutTwo = Utils.findRequiredViewAsType(source, R.id.relative_layout_two, "field 'relativeLayoutTwo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SellInMapTwoByTActivity target = this.target;
    // A second unbind throws, because the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the activity holds no views after unbinding.
    target.imgBack = null;
    target.actionFourth = null;
    target.mMapView = null;
    target.loginLayout = null;
    target.listView = null;
    target.txtLength = null;
    target.rlLabel = null;
    target.layoutRoot = null;
    target.horizontalScrollView = null;
    target.txtStart = null;
    target.llMinename = null;
    target.txtEnd = null;
    target.txtMore = null;
    target.leftView = null;
    target.rightView = null;
    target.viewAvailableOrder = null;
    target.relativeLayoutAvailableOrder = null;
    target.relativeLayoutTwo = null;
  }
}
