/*
 * Binds each past destination of an order to a row showing the station, unloading info and price
 * per ton.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.ChangeDetailInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * The destinations an order went through after changes: station, unloading info, freight price.
 */
public class ChangeDetailAdapter extends MultiItemRecycleViewAdapter<ChangeDetailInfo> {
    /**
     * Single view type; every row inflates item_change_detail.
     */
    public static final int TYPE_ITEM = 0;

    public ChangeDetailAdapter(Context context, List<ChangeDetailInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<ChangeDetailInfo>() {
            @Override
            public int getItemViewType(int position, ChangeDetailInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_change_detail;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, ChangeDetailInfo item) {
        // A null item or a row from another layout is skipped.
        if (holder.getLayoutId() == R.layout.item_change_detail && item != null) {
            holder.setText(R.id.txt_bmixname, item.getBmixname());
            holder.setText(R.id.txt_unloadinfo, item.getUnloadinfo());
            // A transprice_per_mine of 18 shows "¥18元/吨".
            holder.setText(R.id.txt_price, "¥" + item.getTransprice_per_mine() + "元/吨");
        }
    }
}
