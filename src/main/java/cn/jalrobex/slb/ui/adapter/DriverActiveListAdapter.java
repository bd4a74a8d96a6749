/*
 * Lists promotional transport orders, showing the start and end points, the current and former
 * price per ton, the truck type and the remaining tonnage, and lets a driver grab one. A tap on
 * the grab button first asks a guest to log in. Otherwise requestQdPage fetches the order detail,
 * and only a successful, non-empty reply reaches checkDriverInfo. That method runs the
 * identity-verification and driver-role checks before startLHPage opens the confirmation screen.
 * The plate passed to the constructor is carried unchanged into that screen's intent, and every
 * item uses the single layout item_list_driver_active.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ActiveTransOrder;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.OrderConfirmByTActivity;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.blankj.utilcode.util.ActivityUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 活动车源列表
 */
public class DriverActiveListAdapter extends MultiItemRecycleViewAdapter<ActiveTransOrder> {

  public static final int TYPE_ITEM = 0;
  /**
   * Plate given at construction; only startLHPage reads it.
   */
  private String carPlate;

  public DriverActiveListAdapter(Context context, List<ActiveTransOrder> list, String carPlate) {
    super(context, list, new MultiItemTypeSupport<ActiveTransOrder>() {
      @Override
      public int getItemViewType(int position, ActiveTransOrder activeTransOrder) {
        return TYPE_ITEM;
      }

      @Override
      public int getLayoutId(int position) {
        return R.layout.item_list_driver_active;
      }
    });
    this.carPlate = carPlate;
  }

  @Override
  public void convert(ViewHolderHelper holderHelper, ActiveTransOrder activeTransOrder) {

    if (holderHelper.getLayoutId() == R.layout.item_list_driver_active) {
      // getPosition supplies the row index so setItemValues can decide which row shows the top
      // badge.
      setItemValues(holderHelper, activeTransOrder, getPosition(holderHelper));
    }
  }


  private void setItemValues(ViewHolderHelper holderHelper, final ActiveTransOrder activeTransOrder, final int position) {
    if (activeTransOrder == null) {
      return;
    }

    holderHelper.setText(R.id.txt_name, activeTransOrder.getStart_poi());
    holderHelper.setText(R.id.txt_end, activeTransOrder.getEnd_poi());
    holderHelper.setText(R.id.txt_nowprice, "¥" + activeTransOrder.getTransprice_per_mine());
    holderHelper.setText(R.id.txt_price, "¥" + activeTransOrder.getTransprice_per_mine_old());
    holderHelper.setText(R.id.txt_cartype, activeTransOrder.getTruck_type());


    Button button = holderHelper.itemView.findViewById(R.id.btn_submit);

    // Only the row at adapter position 2 shows image_view_top. Every other row hides it, which
    // also resets recycled views.
    if (position == 2) {
      holderHelper.setVisible(R.id.image_view_top, true);
    } else {
      holderHelper.setVisible(R.id.image_view_top, false);
    }


    // Exactly zero remaining tonnage marks the order as sold out: the button is greyed, disabled
    // and given the same label as the count text. Disabling it is what stops a listener left over
    // from a recycled row from firing.
    if (activeTransOrder.getRemain_ton() == 0) {
      holderHelper.setText(R.id.txt_number, "已抢光");
      holderHelper.setText(R.id.btn_submit, "已抢光");
      holderHelper.setBackgroundRes(R.id.btn_submit, R.mipmap.btn_gray_bg);
      button.setEnabled(false);
    } else {

      double ton = activeTransOrder.getRemain_ton();
      int q = (int) ton / 35 + 1;
      // The double is concatenated directly, so 12.5 shows as 仅剩12.5吨 and 30 shows as 仅剩30.0吨.
      holderHelper.setText(R.id.txt_number, "仅剩" + ton + "吨");
      holderHelper.setText(R.id.btn_submit, "马上抢");
      holderHelper.setBackgroundRes(R.id.btn_submit, R.mipmap.btn_red_bg);
      button.setEnabled(true);
      holderHelper.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // A guest gets a login prompt instead of a request. Choosing login opens the login
          // screen and then closes every activity through AppManager, while the other button only
          // dismisses the dialog. The cast below requires the adapter's context to be a
          // BaseActivity.
          if (TGJApplication.getInstance().isGuest()) {
            new SimpleDialog.Builder(mContext).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
              @Override
              public void onClick(View v) {

              }
            }).setRightButton("去登录", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                ((BaseActivity) mContext).startActivity(LoginCodeActivity.class);
                AppManager.getAppManager().finishAllActivity();
              }
            }).create().show();
            return;
          }
          // For a logged-in user the order is checked with the server before any navigation.
          requestQdPage(activeTransOrder);

        }
      });
    }

  }

  /**
   * Returns true when the cached state is validated. For the unverified or verifying states it
   * opens CertificationIDCardDialogActivity with a matching title and returns false. A state
   * matching none of the three checks also returns true, so only those two states block grabbing.
   */
  private boolean isValidateDialog() {
    if (SLBAppCache.getInstance().checkHasValidate()) {
      return true;
    }
    Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);

    if (SLBAppCache.getInstance().checkNoValidate()) {
      intent.putExtra("title", "未认证");
      ActivityUtils.startActivity(intent);
      return false;
    }

    if (SLBAppCache.getInstance().checkVerifying()) {
      intent.putExtra("title", "认证中");
      ActivityUtils.startActivity(intent);
      return false;
    }

    return true;
  }


  /**
   * 检查司机状态
   */
  private void checkDriverInfo(DriverOrderItem.OrderdetailBean bean) {

    // Verification is checked before the driver role, so an unverified non-driver sees the
    // certification screen rather than the role toast.
    if (!isValidateDialog()) {
      return;
    }
    if (!SLBAppCache.getInstance().isDriver()) {
      ToastUitl.showLong("只有司机用户才可以接单");
      return;
    }
    startLHPage(bean);
  }

  private void requestQdPage(ActiveTransOrder activeTransOrder) {
    // Starts empty so that a null order falls into the same empty-number toast below.
    String orderno = "";
    if (activeTransOrder != null) {
      orderno = activeTransOrder.getOrderno();
    }
    if (TextUtils.isEmpty(orderno)) {
      ToastUitl.showLong("订单编号不能为空");
      return;
    }

    //请示运单详情，检查订单状态
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("orderno", orderno);
    map.put("userid", SLBAppCache.getInstance().getUserId());
    // The request carries the order number and the cached user id, and the callback runs the
    // remaining checks asynchronously.
    Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call = Api.getDefault(5).requestQdPage(map);
    call.enqueue(new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {
      @Override
      public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable t) {
        // Any network failure shows a generic failure toast after the base callback's own
        // handling.
        super.onFailure(call, t);
        ToastUitl.showLong("抢单失败!");
      }

      @Override
      public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, BaseRespose<DriverOrderItem.OrderdetailBean> response) {
        super.onBaseResponse(call, response);

        if (response == null)
          return;
        // A server-reported failure shows the server's message, while a missing response ends
        // silently.
        if (!response.success()) {
          ToastUitl.showLong(response.message);
          return;
        }

        DriverOrderItem.OrderdetailBean orderDetail = response.data;

        if (orderDetail == null) {
          ToastUitl.showLong("暂无抢单数据");
          return;
        }
        // Only a non-null order detail reaches the verification and role checks.
        checkDriverInfo(orderDetail);
      }
    });


  }

  /**
   * 跳转确认路径页面
   */
  private void startLHPage(DriverOrderItem.OrderdetailBean orderbean) {
    // Opens the confirmation screen with the order detail, the plate from construction, an
    // activity flag set to true and is_dispatch set to the string "5".
    Intent intent = new Intent(mContext, OrderConfirmByTActivity.class);
    intent.putExtra("orderdetailBean", orderbean);
    intent.putExtra("carPlate", carPlate);
    intent.putExtra("isActivity", true);
    intent.putExtra("is_dispatch", "5");

    mContext.startActivity(intent);
  }


}
