/*
 * Binds each unpaid order to one row layout. Every item reports the same view type, so convert
 * always reaches setItemValues. That method fills in the order number, a formatted creation time
 * and the mine and mix names, and it hides a name row instead of leaving it blank when the text is
 * empty.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

//订单列表适配器
public class UnpaidOrderListAdapter extends MultiItemRecycleViewAdapter<OrderBean.DahuOrderBean> {
    public final static int TYPE_ITEM = 0;

    public UnpaidOrderListAdapter(Context context, List<OrderBean.DahuOrderBean> datas) {
        // The type support maps every position and every item to TYPE_ITEM, so the switch falls
        // through to the single order layout for any value.
        super(context, datas, new MultiItemTypeSupport<OrderBean.DahuOrderBean>() {
            @Override
            public int getLayoutId(int position) {
                switch (position) {
                    case TYPE_ITEM:
                    default:
                        return R.layout.item_list_order;
                }
            }

            @Override
            public int getItemViewType(int t, OrderBean.DahuOrderBean s) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, OrderBean.DahuOrderBean orderBean) {
        // Only the order row layout is handled here; a holder of any other layout would stay
        // unfilled.
        switch (viewHolderHelper.getLayoutId()) {
            case R.layout.item_list_order:
                setItemValues(viewHolderHelper, orderBean, getPosition(viewHolderHelper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper item, OrderBean.DahuOrderBean order, int position) {
        if (order == null) {
            return;
        }
        item.setVisible(R.id.relative_layout_more, false);
        // The order number gets its label prefix. In the creation time below, ordertime is read as
        // seconds: it is parsed to a long and multiplied by 1000 before formatting, so "60"
        // becomes 60000 milliseconds.
        item.setText(R.id.txt_orderid, "订单编号:" + order.getOrderno());
        //create order time
        item.setText(R.id.txt_createtime, TimeUtil.getStringByFormat(
                StringUtils.parseLong(order.getOrdertime()) * 1000L, "yyyy年MM月dd日 HH:mm"));
        // Visibility is set in both branches because row views are recycled. Without the else
        // branch, a row that once showed a name would keep showing it when bound to an order that
        // has none.
        if (StringUtils.isNotEmpty(order.getMinename())) {
            item.setText(R.id.txt_minename, order.getMinename());
            item.setVisible(R.id.txt_minename, true);
        } else {
            item.setVisible(R.id.txt_minename, false);
        }
        if (StringUtils.isNotEmpty(order.getBmixname())) {
            item.setText(R.id.txt_address, order.getBmixname());
            item.setVisible(R.id.txt_address, true);
        } else {
            item.setVisible(R.id.txt_address, false);
        }
    }

}
