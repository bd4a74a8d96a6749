/*
 * Fills 27 view fields of the withdrawal activity and nulls the same 27 in unbind, so a field
 * added to one list must be added to the other. Lookups run in the order shown. The first id that
 * is missing from the layout, or that has the wrong view type, throws before any later field is
 * set. Two wallet channel blocks, one with the tl id prefix and one with pa, each supply a label,
 * a check box, a row, a status view and an amount view.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.IRecyclerView;

/**
 * Binds the withdrawal screen's views into the activity's fields; the activity sets its own
 * click listeners.
 */
public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Resolves views from the decor view, so setContentView must have run before this constructor
    // is called.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.imgIllustrate = Utils.findRequiredViewAsType(source, R.id.img_illustrate, "field 'imgIllustrate'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.rlBankCard = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rlBankCard'", RelativeLayout.class);
    // Field names do not always match their ids. editText is the amount input with id txt_money,
    // while txtMoney below reads txt_moneys. Renaming either id means updating this line.
    target.editText = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'editText'", EditText.class);
    target.txtTixian = Utils.findRequiredViewAsType(source, R.id.txt_tixian, "field 'txtTixian'", TextView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_moneys, "field 'txtMoney'", TextView.class);
    // txtPayChannel binds txt_pay and rayoutPayChannel binds relay_account; their names differ
    // from their ids.
    target.txtPayChannel = Utils.findRequiredViewAsType(source, R.id.txt_pay, "field 'txtPayChannel'", TextView.class);
    target.imagePay = Utils.findRequiredViewAsType(source, R.id.image_pay, "field 'imagePay'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtBindAlipay = Utils.findRequiredViewAsType(source, R.id.txt_bindalipay, "field 'txtBindAlipay'", TextView.class);
    target.rayoutPayChannel = Utils.findRequiredViewAsType(source, R.id.relay_account, "field 'rayoutPayChannel'", RelativeLayout.class);
    target.imgWalletArrow = Utils.findRequiredViewAsType(source, R.id.img_wallet_arrow, "field 'imgWalletArrow'", ImageView.class);
    // The tl block (label, check box, row) here and its status and amount views further down have
    // the same shape as the pa block, one block per channel.
    target.tvWalletTl = Utils.findRequiredViewAsType(source, R.id.tv_wallet_tl, "field 'tvWalletTl'", TextView.class);
    target.checkWalletTl = Utils.findRequiredViewAsType(source, R.id.check_wallet_tl, "field 'checkWalletTl'", CheckBox.class);
    target.layoutTl = Utils.findRequiredViewAsType(source, R.id.layout_tl, "field 'layoutTl'", RelativeLayout.class);
    target.tvWalletPa = Utils.findRequiredViewAsType(source, R.id.tv_wallet_pa, "field 'tvWalletPa'", TextView.class);
    target.checkWalletPa = Utils.findRequiredViewAsType(source, R.id.check_wallet_pa, "field 'checkWalletPa'", CheckBox.class);
    target.layoutPa = Utils.findRequiredViewAsType(source, R.id.layout_pa, "field 'layoutPa'", RelativeLayout.class);
    target.tvPaStatus = Utils.findRequiredViewAsType(source, R.id.tv_pa_status, "field 'tvPaStatus'", TextView.class);
    target.tvPaMoney = Utils.findRequiredViewAsType(source, R.id.tv_pa_money, "field 'tvPaMoney'", TextView.class);
    target.tvTlStatus = Utils.findRequiredViewAsType(source, R.id.tv_tl_status, "field 'tvTlStatus'", TextView.class);
    target.tvTlMoney = Utils.findRequiredViewAsType(source, R.id.tv_tl_money, "field 'tvTlMoney'", TextView.class);
    target.layoutWalletItem = Utils.findRequiredViewAsType(source, R.id.layout_wallet_item, "field 'layoutWalletItem'", LinearLayout.class);
    target.layoutWalletOption = Utils.findRequiredViewAsType(source, R.id.layout_wallet_option, "field 'layoutWalletOption'", RelativeLayout.class);
    target.tvNowMoney = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'tvNowMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // Clearing this.target before the fields are nulled means any later unbind call throws rather
    // than nulling a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound above, so the activity no longer refers to its views; a field
    // missing from this list would keep its view.
    target.ivBack = null;
    target.imgIllustrate = null;
    target.relativeLayout = null;
    target.irc = null;
    target.rlBankCard = null;
    target.editText = null;
    target.txtTixian = null;
    target.txtMoney = null;
    target.txtPayChannel = null;
    target.imagePay = null;
    target.imgMessage = null;
    target.txtBindAlipay = null;
    target.rayoutPayChannel = null;
    target.imgWalletArrow = null;
    target.tvWalletTl = null;
    target.checkWalletTl = null;
    target.layoutTl = null;
    target.tvWalletPa = null;
    target.checkWalletPa = null;
    target.layoutPa = null;
    target.tvPaStatus = null;
    target.tvPaMoney = null;
    target.tvTlStatus = null;
    target.tvTlMoney = null;
    target.layoutWalletItem = null;
    target.layoutWalletOption = null;
    target.tvNowMoney = null;
  }
}
