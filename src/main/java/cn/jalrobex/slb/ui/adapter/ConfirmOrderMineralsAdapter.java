/*
 * Binds each stone of the order to a row showing its species and its tons with the "吨" unit.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MinerOrderBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * The stones of an order being confirmed: stone and tons.
 */
public class ConfirmOrderMineralsAdapter extends MultiItemRecycleViewAdapter<MinerOrderBean.OrderMinerals> {
    /**
     * Single view type; every row inflates item_confirm_order_minerals.
     */
    public static final int TYPE_ITEM = 0;

    public ConfirmOrderMineralsAdapter(Context context, List<MinerOrderBean.OrderMinerals> datas) {
        super(context, datas, new MultiItemTypeSupport<MinerOrderBean.OrderMinerals>() {
            @Override
            public int getItemViewType(int position, MinerOrderBean.OrderMinerals item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_confirm_order_minerals;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, MinerOrderBean.OrderMinerals item) {
        // A null item or a row from another layout is skipped.
        if (holder.getLayoutId() == R.layout.item_confirm_order_minerals && item != null) {
            holder.setText(R.id.txt_mineral_species, item.mineral_species);
            // A ton_num of 12 shows "12吨".
            holder.setText(R.id.txt_ton_num, item.ton_num + "吨");
        }
    }
}
