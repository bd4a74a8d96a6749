/*
 * Binds order summaries into a single-type RecyclerView list: id, publish time, load and unload
 * locations, a price range, and an action button. The button's label and click behavior depend on
 * the order's status. For statuses 100 and 200, clicks are forwarded to the onDealPdoOrder
 * callback set through setOnDealPdoOrder, so the hosting screen decides what to do. orderType is
 * only stored and returned here.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AroundOrder;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * 待核实订单
 */
public class UnverifiedPdoLtistAdapter extends MultiItemRecycleViewAdapter<AroundOrder> {
    public static final int TYPE_ITEM = 0;
    /**
     * Optional callback, checked for null at click time, so it can be set before or after rows are
     * bound.
     */
    private onDealPdoOrder onDealPdoOrder;
    private int orderType = 0;

    public UnverifiedPdoLtistAdapter(Context context, List<AroundOrder> datas) {
        super(context, datas, new MultiItemTypeSupport<AroundOrder>() {
            @Override
            public int getLayoutId(int positon) {
                return R.layout.item_list_pdo;
            }

            @Override
            public int getItemViewType(int position, AroundOrder order) {
                return TYPE_ITEM;
            }
        });

    }

    @Override
    public void convert(ViewHolderHelper holder, AroundOrder order) {
        if (holder.getLayoutId() == R.layout.item_list_pdo) {
            setItemValues(holder, order, getPosition(holder));
        }
    }

    private void setItemValues(ViewHolderHelper holder, final AroundOrder order, int position) {
        if (order == null) {
            // A null order returns before any text is set, so the row keeps its earlier contents.
            return;
        }
        holder.setText(R.id.txt_orderid, "订单编号:" + order.getId());
        holder.setText(R.id.txt_createtime, "发布时间:" + order.getTime());
        holder.setText(R.id.txt_startaddress, "装货位置:" + order.getStart_poi());
        holder.setText(R.id.txt_endaddress, "卸货位置:" + order.getEnd_poi());

        // Joins the low and high per-unit prices into one range; 20 and 30 give the price label
        // followed by ¥20元-30元.
        holder.setText(R.id.txt_price, "价格区间:" + "¥" + order.getTransprice_per_mine_low() + "元" + "-" + order.getTransprice_per_mine_high() + "元");

        // The two review states set a null listener, so the button does nothing. A status outside
        // the four handled here leaves the button's text and listener unchanged.
        if (order.getStatus() == 900) {//审核中
            holder.setText(R.id.btn_takeorder, "审核中");
            holder.setOnClickListener(R.id.btn_takeorder, null);
        } else if (order.getStatus() == 999) {//审核失败
            holder.setOnClickListener(R.id.btn_takeorder, null);
            holder.setText(R.id.btn_takeorder, "审核失败");
        } else if (order.getStatus() == 100) {
            holder.setText(R.id.btn_takeorder, "关闭");
            // Statuses 100 and 200 both forward the same bean to the callback and leave the action
            // to the host.
            holder.setOnClickListener(R.id.btn_takeorder, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDealPdoOrder != null) {
                        onDealPdoOrder.onDealPdoOrder(order);
                    }
                }
            });
        } else if (order.getStatus() == 200) {
            holder.setText(R.id.btn_takeorder, "已关闭");
            holder.setOnClickListener(R.id.btn_takeorder, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDealPdoOrder != null) {
                        onDealPdoOrder.onDealPdoOrder(order);
                    }
                }
            });
        }


    }

    public cn.jalrobex.slb.ui.adapter.UnverifiedPdoLtistAdapter.onDealPdoOrder getOnDealPdoOrder() {
        return onDealPdoOrder;
    }

    public void setOnDealPdoOrder(cn.jalrobex.slb.ui.adapter.UnverifiedPdoLtistAdapter.onDealPdoOrder onDealPdoOrder) {
        this.onDealPdoOrder = onDealPdoOrder;
    }

    /**
     * Receives the order whose status button was clicked.
     */
    public interface onDealPdoOrder {
        public void onDealPdoOrder(AroundOrder pdoDetai);
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
