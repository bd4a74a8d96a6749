/*
 * Binds the view fields of OrderConfirmByTActivity to its layout and releases them in unbind. The
 * constructor looks up each id under the source view and stores the result in the activity field
 * of the same name. unbind nulls the same fields in the same order, after clearing target so that
 * a second unbind throws. The first twelve ids are the same ones OrderConfirmActivity binds; the
 * rest are further views of this layout.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderConfirmByTActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it is null once unbind has run.
   */
  private OrderConfirmByTActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the content view is set;
   * otherwise the required lookups throw.
   */
  public OrderConfirmByTActivity_ViewBinding(OrderConfirmByTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A failing lookup, whether from a missing id or a wrong view class, throws from Butter Knife's
   * helper with the quoted field name. The constructor stops at that point, leaving only the
   * earlier fields set.
   */
  public OrderConfirmByTActivity_ViewBinding(OrderConfirmByTActivity target, View source) {
    this.target = target;

    target.txtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txtStart'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'txtEnd'", TextView.class);
    target.txtStoneName = Utils.findRequiredViewAsType(source, R.id.txt_stonename, "field 'txtStoneName'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_orderid, "field 'txtOrderId'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.btnOrderDetail = Utils.findRequiredViewAsType(source, R.id.btn_orderdetail, "field 'btnOrderDetail'", Button.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", TextView.class);
    // The id edit_cartype backs txtCarType and is read as a TextView.
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.edit_cartype, "field 'txtCarType'", TextView.class);
    target.txtCarnums = Utils.findRequiredViewAsType(source, R.id.txt_carnums, "field 'txtCarnums'", TextView.class);
    target.txtTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_totalprice, "field 'txtTotalPrice'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.txtRemainTitle = Utils.findRequiredViewAsType(source, R.id.txt_remain_title, "field 'txtRemainTitle'", TextView.class);
    target.tvActivitySubsidy = Utils.findRequiredViewAsType(source, R.id.tv_activity_subsidy, "field 'tvActivitySubsidy'", TextView.class);
    target.txtSubsidyTotalprice = Utils.findRequiredViewAsType(source, R.id.txt_subsidy_totalprice, "field 'txtSubsidyTotalprice'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.txtTotalpriceActivity = Utils.findRequiredViewAsType(source, R.id.txt_totalprice_activity, "field 'txtTotalpriceActivity'", TextView.class);
    target.llUnitPrice = Utils.findRequiredViewAsType(source, R.id.ll_unit_Price, "field 'llUnitPrice'", LinearLayout.class);
    // txtCarTypes is a TagFlowLayout from the flow layout library; the view in the layout must be
    // of that class.
    target.txtCarTypes = Utils.findRequiredViewAsType(source, R.id.txt_car_types, "field 'txtCarTypes'", TagFlowLayout.class);
    // Fields of plain View type use findRequiredView, which checks that the view is present but
    // casts to no narrower type.
    target.viewBangcha = Utils.findRequiredView(source, R.id.view_bangcha, "field 'viewBangcha'");
    target.txtBangcha = Utils.findRequiredViewAsType(source, R.id.txt_bangcha, "field 'txtBangcha'", TextView.class);
    target.layoutBangcha = Utils.findRequiredViewAsType(source, R.id.layout_bangcha, "field 'layoutBangcha'", RelativeLayout.class);
    target.textViewBangcha = Utils.findRequiredViewAsType(source, R.id.textView_bangcha, "field 'textViewBangcha'", TextView.class);
    target.txtRemarkMore = Utils.findRequiredViewAsType(source, R.id.txt_remark_more, "field 'txtRemarkMore'", TextView.class);
    target.linearLayoutPreorder = Utils.findRequiredViewAsType(source, R.id.linear_layout_preorder, "field 'linearLayoutPreorder'", LinearLayout.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvUnloadTime = Utils.findRequiredViewAsType(source, R.id.tv_unload_time, "field 'tvUnloadTime'", TextView.class);
    // Snake-case field names such as txt_distance and transportation_distance are used as they
    // stand.
    target.txt_distance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txt_distance'", TextView.class);
    target.transportation_distance = Utils.findRequiredViewAsType(source, R.id.transportation_distance, "field 'transportation_distance'", TextView.class);
    // rlLabel is looked up as the androidx RecyclerView, so the layout view must be that class.
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RecyclerView.class);
    target.linearLayoutCartype = Utils.findRequiredViewAsType(source, R.id.linear_layout_cartype, "field 'linearLayoutCartype'", LinearLayout.class);
    target.viewCartype = Utils.findRequiredView(source, R.id.view_cartype, "field 'viewCartype'");
    target.txtLoadinfo = Utils.findRequiredViewAsType(source, R.id.txt_loadinfo, "field 'txtLoadinfo'", TextView.class);
    // rlLoadinfo and rlUnloadinfo are checked against LinearLayout, whatever their prefix
    // suggests.
    target.rlLoadinfo = Utils.findRequiredViewAsType(source, R.id.rl_loadinfo, "field 'rlLoadinfo'", LinearLayout.class);
    target.viewLoadinfo = Utils.findRequiredView(source, R.id.view_loadinfo, "field 'viewLoadinfo'");
    target.txtUnloadinfo = Utils.findRequiredViewAsType(source, R.id.txt_unloadinfo, "field 'txtUnloadinfo'", TextView.class);
    target.xiehuoBottomTips = Utils.findRequiredViewAsType(source, R.id.xiehuoBottomTips, "field 'xiehuoBottomTips'", TextView.class);
    target.zhuanghuoBottomTips = Utils.findRequiredViewAsType(source, R.id.zhuanghuoBottomTips, "field 'zhuanghuoBottomTips'", TextView.class);
    target.rlUnloadinfo = Utils.findRequiredViewAsType(source, R.id.rl_unloadinfo, "field 'rlUnloadinfo'", LinearLayout.class);
    target.viewUnloadinfo = Utils.findRequiredView(source, R.id.view_unloadinfo, "field 'viewUnloadinfo'");
    target.btnJdDriver = Utils.findRequiredViewAsType(source, R.id.btn_jd_driver, "field 'btnJdDriver'", Button.class);
    target.btnJdFleet = Utils.findRequiredViewAsType(source, R.id.btn_jd_fleet, "field 'btnJdFleet'", Button.class);
    target.llBottomFleet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_fleet, "field 'llBottomFleet'", LinearLayout.class);
    target.imageIsUser = Utils.findRequiredViewAsType(source, R.id.image_is_user, "field 'imageIsUser'", ImageView.class);
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'llInvoice'", LinearLayout.class);
    target.llInvoiceType = Utils.findRequiredViewAsType(source, R.id.ll_invoice_type, "field 'llInvoiceType'", LinearLayout.class);
    // lineInvoice is the last lookup. A field added to the activity needs both a line here and a
    // matching null assignment in unbind.
    target.lineInvoice = Utils.findRequiredView(source, R.id.line_invoice, "field 'lineInvoice'");
  }

  @Override
  public void unbind() {
    OrderConfirmByTActivity target = this.target;
    // A second unbind throws here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used; the local copy still reaches the fields.
    this.target = null;

    // Nulling each field drops the activity's references to its views. This list must match the
    // constructor's, or a view stays held after unbind.
    target.txtStart = null;
    target.txtEnd = null;
    target.txtStoneName = null;
    target.txtOrderId = null;
    target.btnSubmit = null;
    target.btnFinish = null;
    target.btnOrderDetail = null;
    target.editPhone = null;
    target.txtCarType = null;
    target.txtCarnums = null;
    target.txtTotalPrice = null;
    target.txtDesc = null;
    target.txtRemainTitle = null;
    target.tvActivitySubsidy = null;
    target.txtSubsidyTotalprice = null;
    target.llActivity = null;
    target.txtTotalpriceActivity = null;
    target.llUnitPrice = null;
    target.txtCarTypes = null;
    target.viewBangcha = null;
    target.txtBangcha = null;
    target.layoutBangcha = null;
    target.textViewBangcha = null;
    target.txtRemarkMore = null;
    target.linearLayoutPreorder = null;
    target.tvLoadTime = null;
    target.tvUnloadTime = null;
    target.txt_distance = null;
    target.transportation_distance = null;
    target.rlLabel = null;
    target.linearLayoutCartype = null;
    target.viewCartype = null;
    target.txtLoadinfo = null;
    target.rlLoadinfo = null;
    target.viewLoadinfo = null;
    target.txtUnloadinfo = null;
    target.xiehuoBottomTips = null;
    target.zhuanghuoBottomTips = null;
    target.rlUnloadinfo = null;
    target.viewUnloadinfo = null;
    target.btnJdDriver = null;
    target.btnJdFleet = null;
    target.llBottomFleet = null;
    target.imageIsUser = null;
    target.llInvoice = null;
    target.llInvoiceType = null;
    target.lineInvoice = null;
  }
}
