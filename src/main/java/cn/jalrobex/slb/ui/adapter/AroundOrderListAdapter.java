/*
 * Single-type adapter for orders near the user. setOrderType stores a mode that every later bind
 * reads, so it must be set before the list binds, or the list must be notified after it changes.
 * setItemValues fills in the addresses, truck type, distance and time, picks the price text by
 * orderType, and ties the call button to that row's order.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AroundOrder;
import cn.jalrobex.slb.utils.IntentUtils;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Orders near the user. Order type 0 (settled sources) shows the freight price per ton, type 1
 * the offered price range; the phone button dials the order's contact.
 */
public class AroundOrderListAdapter extends MultiItemRecycleViewAdapter<AroundOrder> {
    public static final int TYPE_ITEM = 0;
    /**
     * 0 shows a single per-ton price; any other value shows the low-to-high range.
     */
    private int orderType = 0;

    public AroundOrderListAdapter(Context context, List<AroundOrder> datas) {
        super(context, datas, new MultiItemTypeSupport<AroundOrder>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_around_order;
            }

            @Override
            public int getItemViewType(int position, AroundOrder order) {
                return TYPE_ITEM;
            }
        });
    }

    /**
     * Rows already on screen are not refreshed by this call.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void convert(ViewHolderHelper holder, AroundOrder order) {
        if (holder.getLayoutId() == R.layout.item_list_around_order) {
            setItemValues(holder, order);
        }
    }

    private void setItemValues(ViewHolderHelper holder, final AroundOrder order) {
        if (order == null) {
            return;
        }
        holder.setText(R.id.txt_startaddress, "装货位置:" + order.getStart_poi());
        holder.setText(R.id.txt_endaddress, "卸货位置:" + order.getEnd_poi());
        holder.setText(R.id.txt_cartype, order.getTruck_type());
        holder.setText(R.id.txt_distance, order.getDistance());
        holder.setText(R.id.txt_createtime, "发布时间:" + order.getTime());
        // Example: transprice_per_mine 35 gives "¥35元/吨"; low 30 and high 40 give "价格区间:¥30元-40元".
        if (orderType == 0) {
            holder.setText(R.id.txt_price, "¥" + order.getTransprice_per_mine() + "元/吨");
        } else {
            holder.setText(R.id.txt_price, "价格区间:¥" + order.getTransprice_per_mine_low() + "元-"
                    + order.getTransprice_per_mine_high() + "元");
        }
        // A new listener is set on each bind and captures this row's order, so a recycled row
        // dials the phone of the order it now shows.
        holder.setOnClickListener(R.id.btn_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's phone is passed to IntentUtils.call without any check here.
                IntentUtils.call(mContext, order.getPhone());
            }
        });
    }
}
