/*
 * Binds order rows, each showing order number, formatted time, name, loading info and one inflated
 * row per ordered mineral, and for orderType 0 lets the user accept or reject the order. An accept
 * click or the reject entry of the arrow popup goes to confirmUploadOrder, whose dialog, on a
 * positive answer, stores the order and action in submitOrderInfo and submitAction;
 * uploadSubmitOrder then reads them and enqueues the confirm request. Response handlers dismiss
 * the loading dialog, report failures through alerts and, on success, ask the registered
 * MineOrderListFragment to reload. Every dialog call casts the context to BaseActivity, so the
 * adapter must be built with such an activity.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MinerOrderBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MineOrderListFragment;
import cn.jalrobex.slb.ui.activity.NewOrderListByTFragment;
import cn.jalrobex.slb.ui.weight.PopupArrow;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.rey.material.app.DialogFragment;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MineOrderListAdapter extends MultiItemRecycleViewAdapter<MinerOrderBean> {
    public static final int TYPE_ITEM = 0;
    /**
     * Read at bind time: 0 shows the accept and more buttons, any other value shows only the
     * confirmed marker; the constructor sets it from its type argument.
     */
    public int orderType = 0;
    /**
     * Set only after a successful confirm response: true when its errid is 402, false otherwise;
     * null, failed or unsuccessful responses leave it unchanged.
     */
    public boolean mineConfirmChangeToken = false;
    /**
     * Pending action code (1 accept, 2 reject) kept between the dialog's positive click and the
     * request; uploadSubmitOrder sends it as a string, e.g. "2".
     */
    private int submitAction;
    /**
     * Pending order for uploadSubmitOrder; it stays null until a confirm dialog is accepted, so
     * uploadSubmitOrder must only run after that.
     */
    private MinerOrderBean submitOrderInfo;
    private Context mContext;
    private NewOrderListByTFragment newOrderListFragment;
    private MineOrderListFragment mineOrderListFragment;
    /**
     * Built once in the constructor and reused for every mineral row inflated in loadStoneInfo.
     */
    LayoutInflater layoutInflater;

    /**
     * Every item uses view type TYPE_ITEM and the single order layout, so convert fills each row
     * through setMinerOrderInfo.
     */
    public MineOrderListAdapter(Context context, List<MinerOrderBean> dataList, int type) {
        super(context, dataList, new MultiItemTypeSupport<MinerOrderBean>() {
            @Override
            public int getItemViewType(int position, MinerOrderBean OrderDetail) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_order_miner;
            }
        });

        this.orderType = type;
        mContext = context;

        layoutInflater =   LayoutInflater.from(this.mContext);
    }


    public MineOrderListFragment getMineOrderListFragment() {
        return mineOrderListFragment;
    }

    /**
     * Optional; without it a successful confirm or delete still shows its toast but does not
     * reload the list.
     */
    public void setMineOrderListFragment(MineOrderListFragment mineOrderListFragment) {
        this.mineOrderListFragment = mineOrderListFragment;
    }

    @Override
    public void convert(ViewHolderHelper holder, final MinerOrderBean itemInfo) {
        if (holder.getLayoutId() == R.layout.item_list_order_miner) {
            setMinerOrderInfo(holder, itemInfo, getPosition(holder));
        }


    }

    /**
     * Fills the holder's stone container with one inflated row per mineral, showing its species
     * and tonnage; an order with three minerals gets three rows.
     */
    public void loadStoneInfo(ViewHolderHelper holder ,MinerOrderBean order) {

        LinearLayout layout_stones = (LinearLayout)holder.getView(R.id.layout_stones);
        // Clearing comes before the empty check so a recycled holder never keeps rows of the order
        // it showed before, and an order with no minerals ends with an empty container.
        layout_stones.removeAllViews();
        List<MinerOrderBean.OrderMinerals> stones = order.minerals;
        if (order.minerals == null || order.minerals.size() == 0)
            return;

        for (MinerOrderBean.OrderMinerals item : stones) {
            // Inflated with no parent, so the row's root layout params from XML are not applied;
            // addView then gives it the container's default params.
            final       View view = layoutInflater.inflate(R.layout.layout_mine_stone_item, null);
            TextView txt_guige =(TextView)view.findViewById(R.id.txt_guige);
            TextView txt_dunshu =(TextView)view.findViewById(R.id.txt_dunshu);
            txt_guige.setText("规格: "+item.mineral_species);
            txt_dunshu.setText("下单吨数:"+item.ton_num+"吨");
            layout_stones.addView(view);
        }
        layout_stones.postInvalidate();
    }

    private void setMinerOrderInfo(ViewHolderHelper holder, final MinerOrderBean itemInfo, final int position) {
        holder.setText(R.id.txt_orderid, "订单编号:"+ itemInfo.orderno);
        // The ordertime string is parsed to a long and multiplied by 1000 before being formatted
        // with the date-time pattern.
        holder.setText(R.id.txt_ordertime, TimeUtil.getStringByFormat(StringUtils.parseLong(itemInfo.ordertime) * 1000, "yyyy.MM.dd HH:mm:ss"));
        holder.setText(R.id.txt_name, itemInfo.name);

        holder.setText(R.id.txt_zhhm, itemInfo.loadinfo);

        loadStoneInfo(holder,itemInfo);
        // Only type 0 gets click listeners; other types hide both action buttons and show the
        // confirmed marker.
        if (orderType == 0) {
            holder.setVisible(R.id.btn_jiedan, true);
            holder.setVisible(R.id.btn_yiqueren, false);
            holder.setVisible(R.id.btn_more, true);
            // The more button opens an arrow popup with a single entry; choosing it dismisses the
            // popup and starts the reject flow with action 2.
            holder.setOnClickListener(R.id.btn_more, new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final PopupArrow popupArrow = new PopupArrow(mContext);
                    popupArrow.showWindow("残忍拒绝", new View.OnClickListener() {
                        @Override
                        public void onClick(View menuView) {
                            popupArrow.dismiss();
                            confirmUploadOrder(itemInfo, 2);
                        }
                    }, view);
                }
            });

            holder.setOnClickListener(R.id.btn_jiedan, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accept starts the same confirm flow with action 1.
                    confirmUploadOrder(itemInfo, 1);
                }
            });
        } else {
            holder.setVisible(R.id.btn_jiedan, false);
            holder.setVisible(R.id.btn_yiqueren, true);
            holder.setVisible(R.id.btn_more, false);

        }
    }


    /**
     * Asks for confirmation with a question whose verb depends on action: 1 picks the first word,
     * any other value the second. The pending fields are written only on the positive button, so
     * cancelling leaves the last pending order and action as they were.
     */
    private void confirmUploadOrder(final MinerOrderBean itemInfo, final int action) {
        String actionString = (action == 1) ? "同意" : "拒绝";
        ((BaseActivity) mContext).showSimpleDialog("确定要" + actionString + "该订单吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Stored first because uploadSubmitOrder takes no arguments and reads these
                // fields.
                submitOrderInfo = itemInfo;
                submitAction = action;

                uploadSubmitOrder();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }


    public void uploadSubmitOrder() {
        // Copied into final locals at call time, so a later dialog replacing submitOrderInfo does
        // not alter this request.
        final String orderno = submitOrderInfo.orderno;
        final String formid = submitOrderInfo.mineid;

        ((BaseActivity) mContext).showLoadingDialog();
        // The request carries the order number, the action as a string, the mine id and the cached
        // user id; the loading dialog shown just before is dismissed in every callback path.
        Api.getDefault(5).mineConfirm(orderno, String.valueOf(submitAction), formid, SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                // Network or transport failures end here with a retry alert; no adapter field
                // changes.
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                ((BaseActivity) mContext).dismissLoadingDialog();
                // A null body and an unsuccessful response each show an alert and stop, without
                // touching the flag or reloading.
                if (response == null) {
                    ((BaseActivity) mContext).showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    ((BaseActivity) mContext).showAlertMsg(response.message);
                    return;
                }

                // errid 402 only sets the flag and returns, so no toast or list reload happens for
                // it.
                if (response.errid == 402) {
                    mineConfirmChangeToken = true;
                    return;
                } else {
                    mineConfirmChangeToken = false;
                    ToastUitl.showLong("操作成功!");
                }

                // Reload goes through the fragment, when one is set, so the list shows the order's
                // new state.
                if (getMineOrderListFragment() != null) {
                    getMineOrderListFragment().refreshOrderList();
                }
            }
        });
    }

    /**
     * Asks before deleting; only the positive button calls deleteOrder with the same id and act,
     * the other buttons do nothing.
     */
    private void deleteOrderDialog(final String orderDriverId, final String act) {
        ((BaseActivity) mContext).showSimpleDialog("确定要删除该订单吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                deleteOrder(orderDriverId, act);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    private void deleteOrder(final String orderno, final String act) {
        // Form fields for the delete call: mod fixed to "order", act from the caller, plus the
        // cached user id and the order number.
        HashMap<String, String> map = new HashMap<>();

        map.put("mod", "order");
        map.put("act", act);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        ((BaseActivity) mContext).showLoadingDialog();
        Api.getDefaultHost().deleteOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                // Same handling as uploadSubmitOrder except there is no errid check: any
                // successful response shows the toast and reloads.
                super.onBaseResponse(call, response);
                ((BaseActivity) mContext).dismissLoadingDialog();
                if (response == null) {
                    ((BaseActivity) mContext).showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    ((BaseActivity) mContext).showAlertMsg(response.message);
                    return;
                }

                ToastUitl.showLong("操作成功!");
                if (getMineOrderListFragment() != null) {
                    getMineOrderListFragment().refreshOrderList();
                }
            }
        });
    }
}
