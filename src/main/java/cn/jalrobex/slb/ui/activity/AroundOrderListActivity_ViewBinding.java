/*
 * Connects an AroundOrderListActivity's view fields to the views in its layout by resource id, and
 * later clears them. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor runs the same lookups against any root view it is given. unbind may run
 * only once after a constructor, because it drops the target reference it checks.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class AroundOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set only while bindings are live; unbind sets it to null to mark them cleared.
   */
  private AroundOrderListActivity target;

  public AroundOrderListActivity_ViewBinding(AroundOrderListActivity target) {
    // The decor view is the top of the window's hierarchy, so the content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public AroundOrderListActivity_ViewBinding(AroundOrderListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not of the given class, so the layout must hold all fourteen ids.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_addressinfo, "field 'txtAddressInfo'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_poitype, "field 'spinner'", Spinner.class);
    target.layoutRZHY = Utils.findRequiredViewAsType(source, R.id.layout_rzhy, "field 'layoutRZHY'", LinearLayout.class);
    target.txtRzhyTitle = Utils.findRequiredViewAsType(source, R.id.txt_rzhy_title, "field 'txtRzhyTitle'", TextView.class);
    target.txtRzhyDesc = Utils.findRequiredViewAsType(source, R.id.txt_rzhy_desc, "field 'txtRzhyDesc'", TextView.class);
    target.layoutFRZHY = Utils.findRequiredViewAsType(source, R.id.layout_frzhy, "field 'layoutFRZHY'", LinearLayout.class);
    target.txtFrzhyTitle = Utils.findRequiredViewAsType(source, R.id.txt_frzhy_title, "field 'txtFrzhyTitle'", TextView.class);
    target.txtFrzhyDesc = Utils.findRequiredViewAsType(source, R.id.txt_frzhy_desc, "field 'txtFrzhyDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AroundOrderListActivity target = this.target;
    // A second call finds null here and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding on to views after unbinding;
    // the fields stay null until a new binding is made.
    target.mIrc = null;
    target.mLoadedTip = null;
    target.txtAddressInfo = null;
    target.imgBack = null;
    target.txtTitle = null;
    target.editText = null;
    target.imageSearch = null;
    target.spinner = null;
    target.layoutRZHY = null;
    target.txtRzhyTitle = null;
    target.txtRzhyDesc = null;
    target.layoutFRZHY = null;
    target.txtFrzhyTitle = null;
    target.txtFrzhyDesc = null;
  }
}
