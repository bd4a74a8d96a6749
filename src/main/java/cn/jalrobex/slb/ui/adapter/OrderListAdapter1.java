/*
 * Binds each OrderInfo to item_list_order as labelled text lines: order number, destination,
 * seller, state, phone, note, price and order time. The state text comes from
 * AppConstant.getOrderState applied to coststatus. The price line changes shape depending on
 * whether a mine price is present.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

/**
 * 订单列表
 */
public class OrderListAdapter1 extends MultiItemRecycleViewAdapter<OrderInfo> {

    public static final int TYPE_ITEM = 0;

    private Context mContext;

    public OrderListAdapter1(Context context, List<OrderInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<OrderInfo>() {

            @Override
            public int getItemViewType(int position, OrderInfo orderInfo) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_order;
            }
        });
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, final OrderInfo item) {
        // The type support always returns item_list_order, so every row takes this case.
        switch (helper.getLayoutId()) {
            case R.layout.item_list_order:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, final OrderInfo info, int position) {
        helper.setText(R.id.txt_orderid, "订单编号:" + info.getOrderno());

        helper.setText(R.id.txt_address, "目的地:" + info.getBmixname());

        helper.setText(R.id.txt_minename, "卖家:" + info.getName());
        helper.setText(R.id.txt_orderstate, "订单状态:" + AppConstant.getOrderState(info.getCoststatus()));
        helper.setText(R.id.txt_mobile, "下单人电话:" + info.getPhone());
        helper.setText(R.id.txt_desc, "备注:" + info.getMark());
        // With a mine price, the line shows the total from ArithUtil.add over the parsed mine and
        // freight prices, then both parts; for example, mine price "100" and freight "20" print
        // that sum, then the raw string 100 and the parsed value of 20. Freight is printed from
        // its parsed value, while the mine price is printed as the raw string.
        if (StringUtils.isNotEmpty(info.getMineprice())) {
            helper.setText(R.id.txt_totalprice, "总价:" + ArithUtil.add(StringUtils.parseDouble(info.getMineprice()), StringUtils.parseDouble(info.getCarprice())) + "元   " + "订单价格:" + info.getMineprice() + "元" + " 运费:" + StringUtils.parseDouble(info.getCarprice()) + "元");
        } else {
            // Without a mine price, only the raw carprice string is shown, with no total and no
            // unit.
            helper.setText(R.id.txt_totalprice, "订单价格:" + info.getCarprice());
        }


        // Order time is in seconds and is multiplied by 1000; the pattern uses HH, a 24-hour clock.
        helper.setText(R.id.txt_createtime, "下单时间:" + TimeUtil.getStringByFormat(StringUtils.parseLong(info.getOrdertime()) * 1000, "yyyy-MM-dd HH:mm"));
    }


}
