/*
 * Binds twenty views from MinerDetailActivity's layout to its fields and clears them again,
 * following ButterKnife's Unbinder contract. The one-argument constructor searches the window's
 * decor view; the two-argument one looks up each id under the given root, checks its type and
 * assigns it to the field. unbind() nulls the same twenty fields and can succeed only once.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;

public class MinerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private MinerDetailActivity target;

  public MinerDetailActivity_ViewBinding(MinerDetailActivity target) {
    // The decor view is the root of the whole window, so this works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MinerDetailActivity_ViewBinding(MinerDetailActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming the quoted field when the id is absent under source or
    // the view has a different type, so each listed id must exist in the layout.
    target.loginImageHead = Utils.findRequiredViewAsType(source, R.id.headicon, "field 'loginImageHead'", ImageView.class);
    target.txtNames = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtNames'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtGoMap = Utils.findRequiredViewAsType(source, R.id.txt_gomap, "field 'txtGoMap'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.layoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'layoutImages'", LinearLayout.class);
    target.ircPrice = Utils.findRequiredViewAsType(source, R.id.irc_price, "field 'ircPrice'", IRecyclerView.class);
    target.mIrc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'mIrc'", IRecyclerView.class);
    target.mLoadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'mLoadedTip'", LoadingTip.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // txt_message must be a MarqueeTextView (or a subclass) in the layout, because the type check
    // rejects a plain TextView here.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", MarqueeTextView.class);
    target.relativeLayoutMessage = Utils.findRequiredViewAsType(source, R.id.rayout_message, "field 'relativeLayoutMessage'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_offer, "field 'imageView'", ImageView.class);
    target.txtStockyardPrice = Utils.findRequiredViewAsType(source, R.id.txt_stockyard_price, "field 'txtStockyardPrice'", TextView.class);
    target.llStockyardPrice = Utils.findRequiredViewAsType(source, R.id.ll_stockyard_price, "field 'llStockyardPrice'", LinearLayout.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
    // Two separate Banner widgets are bound, one from banner and one from banner_mine, so the
    // layout must contain both ids.
    target.bannerPagers = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerPagers'", Banner.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.bannerMine = Utils.findRequiredViewAsType(source, R.id.banner_mine, "field 'bannerMine'", Banner.class);
  }

  @Override
  public void unbind() {
    MinerDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not held after
    // unbinding.
    target.loginImageHead = null;
    target.txtNames = null;
    target.txtMobile = null;
    target.txtGoMap = null;
    target.txtDesc = null;
    target.layoutImages = null;
    target.ircPrice = null;
    target.mIrc = null;
    target.mLoadedTip = null;
    target.scrollView = null;
    target.txtMessage = null;
    target.relativeLayoutMessage = null;
    target.imageView = null;
    target.txtStockyardPrice = null;
    target.llStockyardPrice = null;
    target.txtNotice = null;
    target.bannerPagers = null;
    target.btnBuy = null;
    target.txtAddress = null;
    target.bannerMine = null;
  }
}
