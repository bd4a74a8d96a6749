/*
 * Binds each nearby order to a row and runs the grab flow from its button. A guest gets a login
 * prompt, and an uncertified user gets the certification dialog. Otherwise the row's order number
 * goes into orderno and requestQdMeasure starts. A successful check leads to requestQdPage, either
 * directly or after the user says yes. A successful page answer opens the confirm screen with the
 * returned order detail. Both requests read the shared orderno, so a tap on another row changes
 * the order they work on, and the two public flags are the only state read from outside.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.bean.AroundOrder;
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
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Orders near the driver, each with a grab (抢单) button. Grabbing checks first (getQdMeasure,
 * order_type 0): type 0 goes on at once, type 1 asks with the server's message; then the grab
 * page is fetched and OrderConfirmByTActivity opened. An answer with errid 402 (token being
 * renewed) sets QdMeasureChangeToken / QdPageChangeToken, and the screen repeats the step on its
 * event 30.
 */
public class AroundOrderListByTAdapter extends MultiItemRecycleViewAdapter<AroundOrder> {
    /**
     * The only view type; every row uses the same layout.
     */
    public static final int TYPE_ITEM = 0;

    /**
     * Set true when a successful check answer carries errid 402, false after any other successful
     * check answer; network failures, null answers and unsuccessful answers leave it as it was.
     */
    public boolean QdMeasureChangeToken = false;
    /**
     * Same rule as QdMeasureChangeToken, but set by the page request's answers.
     */
    public boolean QdPageChangeToken = false;

    /**
     * 0 shows one price per ton; any other value shows a low-high range. Rows already on screen
     * change only when rebound.
     */
    private int orderType = 0;
    /**
     * Order number of the last tapped row that passed the guest and certification checks. It
     * outlives the requests, so calling them again works on the same order.
     */
    private String orderno;
    /**
     * Optional; told of every grab tap by a logged-in user.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /** The grab button of the row at position was pressed. */
        void onClick(int position);
    }

    /**
     * One layout for all rows, so getLayoutId ignores viewType.
     */
    public AroundOrderListByTAdapter(Context context, List<AroundOrder> datas) {
        super(context, datas, new MultiItemTypeSupport<AroundOrder>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_around_order_by_t;
            }

            @Override
            public int getItemViewType(int position, AroundOrder order) {
                return TYPE_ITEM;
            }
        });
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(ViewHolderHelper holder, AroundOrder order) {
        if (holder.getLayoutId() == R.layout.item_list_around_order_by_t) {
            // The listener gets the holder's position minus 2, so the holder at adapter position 2
            // reports index 0. The value is captured when the row is bound.
            setItemValues(holder, order, getPosition(holder) - 2);
        }
    }

    private void setItemValues(ViewHolderHelper holder, final AroundOrder order, final int position) {
        if (order == null) {
            return;
        }
        holder.setText(R.id.txt_startaddress, order.getStart_poi());
        holder.setText(R.id.txt_endaddress, order.getEnd_poi());
        holder.setText(R.id.txt_stone, order.getMineral_species());
        holder.setText(R.id.txt_cartype, order.getTruck_type());
        holder.setText(R.id.txt_distance, order.getDistance());
        // For example, remain_ton 30 shows "剩余30吨".
        holder.setText(R.id.txt_remain, "剩余" + order.getRemain_ton() + "吨");
        // With a non-zero type and low 20, high 25, the text is "¥20-25元/吨".
        if (orderType == 0) {
            holder.setText(R.id.txt_price, "¥" + order.getTransprice_per_mine() + "元/吨");
        } else {
            holder.setText(R.id.txt_price, "¥" + order.getTransprice_per_mine_low() + "-"
                    + order.getTransprice_per_mine_high() + "元/吨");
        }
        // The listener is set anew on each bind, so a recycled row always acts on the order it now
        // shows.
        holder.setOnClickListener(R.id.btn_takeorder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests stop here: neither the listener nor the certification check runs. The
                // left button's handler is empty.
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(mContext).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).startActivity(LoginCodeActivity.class);
                            // The login screen is started first, then every activity the app
                            // manager tracks is finished.
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                // Runs before the certification check, so the listener is told even when the
                // certification dialog then blocks the grab.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
                if (!isValidateDialog()) {
                    return;
                }
                // Stored only after both checks pass, so a blocked tap leaves the previous order
                // number in place.
                orderno = order.getOrderno();
                requestQdMeasure();
            }
        });
    }

    /** Not yet certified (or being checked): the certification dialog opens instead. */
    private boolean isValidateDialog() {
        // Certified users go straight on to the grab.
        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        }
        // One intent serves both blocking states; only the "title" extra differs.
        Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);
        if (SLBAppCache.getInstance().checkNoValidate()) {
            intent.putExtra("title", "未认证");
            mContext.startActivity(intent);
            return false;
        }
        if (SLBAppCache.getInstance().checkVerifying()) {
            intent.putExtra("title", "认证中");
            mContext.startActivity(intent);
            return false;
        }
        // When none of the three states is reported, the grab is allowed.
        return true;
    }

    /** 抢单前检测 (normal order). */
    public void requestQdMeasure() {
        // Guards a call made before any row set orderno.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderno);
        // Always sends order_type "0", even when orderType selects the range display.
        params.put("order_type", "0");
        Api.getDefault(5).getQdMeasure(params).enqueue(new BaseCallBack<BaseRespose<AccountBalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<AccountBalanceInfo>> call, Throwable t) {
                // A network failure only shows a toast; QdMeasureChangeToken keeps its value.
                super.onFailure(call, t);
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AccountBalanceInfo>> call, BaseRespose<AccountBalanceInfo> response) {
                super.onBaseResponse(call, response);
                // A null answer ends the flow silently.
                if (response == null) {
                    return;
                }
                // Checked before errid, so an unsuccessful answer shows its message in a dialog
                // and never sets the token flag.
                if (!response.success()) {
                    new AlertDialog.Builder(mContext).setMessage(response.message)
                            .setPositiveButton("我知道了", null).create().show();
                    return;
                }
                // A 402 inside a successful answer only raises the flag; nothing is shown.
                if (response.errid == 402) {
                    QdMeasureChangeToken = true;
                    return;
                }
                QdMeasureChangeToken = false;
                // Type 0 goes on at once; type 1 needs a non-empty message to ask. Any other type,
                // or type 1 with an empty message, ends the flow with nothing shown.
                if (response.type == 0) {
                    requestQdPage();
                } else if (response.type == 1 && !TextUtils.isEmpty(response.message)) {
                    // The server message is parsed as HTML for the dialog body; the close view is
                    // hidden, so only the two buttons remain.
                    new SimpleDialog.Builder(mContext).setMessage("温馨提示")
                            .setContentHtml(Html.fromHtml(response.message))
                            .setContentVisibility(View.VISIBLE)
                            .setCloseViewVisibility(View.GONE)
                            .setLeftButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setRightButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // orderno is read when "是" is tapped, so if another row set it
                                    // meanwhile, the page fetched is for that order.
                                    requestQdPage();
                                }
                            }).create().show();
                }
            }
        });
    }

    /** Fetches the grab page of the order and opens the confirm screen. */
    public void requestQdPage() {
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderno", orderno);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).requestQdPage(params).enqueue(new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable t) {
                super.onFailure(call, t);
                // Same failure toast as the check step; QdPageChangeToken keeps its value.
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call,
                                       BaseRespose<DriverOrderItem.OrderdetailBean> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                }
                // Unlike the check step, an unsuccessful answer here is a toast, not a dialog.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    QdPageChangeToken = true;
                    return;
                }
                QdPageChangeToken = false;
                // Success without data ends the flow with a toast instead of opening an empty
                // confirm screen.
                if (response.data == null) {
                    ToastUitl.showLong("暂无抢单数据");
                    return;
                }
                Intent intent = new Intent(mContext, OrderConfirmByTActivity.class);
                // The detail travels as an intent extra under the key "orderdetailBean".
                intent.putExtra("orderdetailBean", response.data);
                mContext.startActivity(intent);
            }
        });
    }
}
