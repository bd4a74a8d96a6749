/*
 * Connects an AroundOrderListByTActivity's fields to the views in its layout by resource id, and
 * clears them again on unbind. Besides the main list, it binds a second IRecyclerView and
 * LoadingTip pair, two location edit fields with their search icons, sort and price header views,
 * a switch, a progress bar and a publish image. The one-argument constructor searches the
 * activity's decor view, and the two-argument constructor searches any root view. unbind must
 * follow a constructor and may run only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;

public class AroundOrderListByTActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind depends on it.
   */
  private AroundOrderListByTActivity target;

  public AroundOrderListByTActivity_ViewBinding(AroundOrderListByTActivity target) {
    // Searching from the decor view only works once the activity's content view is set; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AroundOrderListByTActivity_ViewBinding(AroundOrderListByTActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of the wrong class throws an exception
    // naming the quoted field, so all thirty-three ids must exist under source.
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_addressinfo, "field 'txtAddressInfo'", TextView.class);
    // This lookup and the next one check only that the id exists, not the view's class, so the
    // fields receive whatever view the layout supplies.
    target.viewRzhy = Utils.findRequiredView(source, R.id.view_rzhy, "field 'viewRzhy'");
    target.viewPriceOrder = Utils.findRequiredView(source, R.id.view_price_order, "field 'viewPriceOrder'");
    target.linearLayoutPriceOrder = Utils.findRequiredViewAsType(source, R.id.linear_layout_price_order, "field 'linearLayoutPriceOrder'", LinearLayout.class);
    target.linearLayoutRzhy = Utils.findRequiredViewAsType(source, R.id.linear_layout_rzhy, "field 'linearLayoutRzhy'", LinearLayout.class);
    // This list and the loading tip on the next line use their own ids, separate from irc and
    // loadedTip, so both lists live in the same layout at once.
    target.priceIrc = Utils.findRequiredViewAsType(source, R.id.price_irc, "field 'priceIrc'", IRecyclerView.class);
    target.priceLoadedTip = Utils.findRequiredViewAsType(source, R.id.price_loadedTip, "field 'priceLoadedTip'", LoadingTip.class);
    target.textviewRzhy = Utils.findRequiredViewAsType(source, R.id.textview_rzhy, "field 'textviewRzhy'", TextView.class);
    target.textviewPriceOrder = Utils.findRequiredViewAsType(source, R.id.textview_price_order, "field 'textviewPriceOrder'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imgBack'", ImageView.class);
    // The two location edit fields and the two search images are separate views, each with its own
    // id.
    target.editLocationRzhy = Utils.findRequiredViewAsType(source, R.id.edit_location_rzhy, "field 'editLocationRzhy'", EditText.class);
    target.editLocationPrice = Utils.findRequiredViewAsType(source, R.id.edit_location_price, "field 'editLocationPrice'", EditText.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.imageSearchPrice = Utils.findRequiredViewAsType(source, R.id.img_search_price, "field 'imageSearchPrice'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner_poitype, "field 'spinner'", Spinner.class);
    target.layoutRZHY = Utils.findRequiredViewAsType(source, R.id.layout_rzhy, "field 'layoutRZHY'", LinearLayout.class);
    target.layoutPriceOrder = Utils.findRequiredViewAsType(source, R.id.layout_price_order, "field 'layoutPriceOrder'", LinearLayout.class);
    target.txtRzhyTitle = Utils.findRequiredViewAsType(source, R.id.txt_rzhy_title, "field 'txtRzhyTitle'", TextView.class);
    target.txtRzhyDesc = Utils.findRequiredViewAsType(source, R.id.txt_rzhy_desc, "field 'txtRzhyDesc'", TextView.class);
    target.layoutFRZHY = Utils.findRequiredViewAsType(source, R.id.layout_frzhy, "field 'layoutFRZHY'", LinearLayout.class);
    target.txtFrzhyTitle = Utils.findRequiredViewAsType(source, R.id.txt_frzhy_title, "field 'txtFrzhyTitle'", TextView.class);
    target.txtFrzhyDesc = Utils.findRequiredViewAsType(source, R.id.txt_frzhy_desc, "field 'txtFrzhyDesc'", TextView.class);
    target.txtOrderTranspricePer = Utils.findRequiredViewAsType(source, R.id.txt_transprice_per, "field 'txtOrderTranspricePer'", TextView.class);
    target.txtOrderPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtOrderPrice'", TextView.class);
    target.txtOrderDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtOrderDistance'", TextView.class);
    // The field name and the id differ here, so renaming either the layout id or the field means
    // keeping this line and its description string in step.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_sort, "field 'layoutTop'", RelativeLayout.class);
    target.imgPriceOrder = Utils.findRequiredViewAsType(source, R.id.img_price_order, "field 'imgPriceOrder'", ImageView.class);
    target.tvTitleAvailableOrder = Utils.findRequiredViewAsType(source, R.id.tv_title_available_order, "field 'tvTitleAvailableOrder'", TextView.class);
    // Binds the androidx SwitchCompat, so the layout view must be that class or a subclass of it.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", SwitchCompat.class);
    // The field is named like its class, yet ProgressBar.class still refers to the imported
    // android.widget type, because field names and type names are resolved separately.
    target.ProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'ProgressBar'", ProgressBar.class);
    target.img_publish_appointment = Utils.findRequiredViewAsType(source, R.id.img_publish_appointment, "field 'img_publish_appointment'", ImageView.class);
  }

  @Override
  public void unbind() {
    AroundOrderListByTActivity target = this.target;
    // A repeated unbind reaches this point with null and throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any new binding added above needs a
    // matching null assignment.
    target.mIrc = null;
    target.mLoadedTip = null;
    target.txtAddressInfo = null;
    target.viewRzhy = null;
    target.viewPriceOrder = null;
    target.linearLayoutPriceOrder = null;
    target.linearLayoutRzhy = null;
    target.priceIrc = null;
    target.priceLoadedTip = null;
    target.textviewRzhy = null;
    target.textviewPriceOrder = null;
    target.imgBack = null;
    target.editLocationRzhy = null;
    target.editLocationPrice = null;
    target.imageSearch = null;
    target.imageSearchPrice = null;
    target.spinner = null;
    target.layoutRZHY = null;
    target.layoutPriceOrder = null;
    target.txtRzhyTitle = null;
    target.txtRzhyDesc = null;
    target.layoutFRZHY = null;
    target.txtFrzhyTitle = null;
    target.txtFrzhyDesc = null;
    target.txtOrderTranspricePer = null;
    target.txtOrderPrice = null;
    target.txtOrderDistance = null;
    target.layoutTop = null;
    target.imgPriceOrder = null;
    target.tvTitleAvailableOrder = null;
    target.switchBtn = null;
    target.ProgressBar = null;
    target.img_publish_appointment = null;
  }
}
