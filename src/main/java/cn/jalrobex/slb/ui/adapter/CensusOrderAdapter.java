/*
 * Binds one summary row per entry: name, tons, stone cost, freight and total. The label of the
 * total depends on the unpaid flag set by the caller.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DahuCollectData;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Order statistics per mine (or station): tons, stone cost, freight and total. The unpaid view
 * labels the total as still to pay.
 */
public class CensusOrderAdapter extends MultiItemRecycleViewAdapter<DahuCollectData> {
    /**
     * Single view type; every row inflates item_list_census_order.
     */
    public static final int TYPE_ITEM = 0;
    private final String orderType;
    /**
     * Defaults to false, giving the plain "合计" label; set it before the rows bind.
     */
    private boolean unpaidOrder = false;

    public CensusOrderAdapter(Context context, List<DahuCollectData> datas, String orderType) {
        super(context, datas, new MultiItemTypeSupport<DahuCollectData>() {
            @Override
            public int getItemViewType(int position, DahuCollectData item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_census_order;
            }
        });
        this.orderType = orderType;
    }

    public void setUnpaidOrder(boolean unpaidOrder) {
        this.unpaidOrder = unpaidOrder;
    }

    @Override
    public void convert(ViewHolderHelper holder, DahuCollectData item) {
        // Rows from another layout or with a null item are left untouched.
        if (holder.getLayoutId() != R.layout.item_list_census_order || item == null) {
            return;
        }
        holder.setText(R.id.txt_name, item.getName());
        holder.setText(R.id.txt_ton, item.getSum_ton() + "吨");
        holder.setText(R.id.txt_mine_sum, "矿款:¥" + item.getMine_sum());
        holder.setText(R.id.txt_trans_sum, "运费:¥" + item.getTrans_sum());
        // With total_sum 1200 the row shows "待付合计:¥1200" in unpaid mode and "合计:¥1200" otherwise.
        holder.setText(R.id.txt_total_sum, (unpaidOrder ? "待付合计:¥" : "合计:¥") + item.getTotal_sum());
    }
}
