/*
 * Shows each mixing station as a row with its name and address, using a single layout.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BMixInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Mixing stations list (tab page): name and address; a tap opens the station's detail.
 */
public class BMixNewListAdapter extends MultiItemRecycleViewAdapter<BMixInfo> {
    /**
     * Single view type; every row inflates item_list_bmix_new.
     */
    public static final int TYPE_ITEM = 0;

    public BMixNewListAdapter(Context context, List<BMixInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<BMixInfo>() {
            @Override
            public int getItemViewType(int position, BMixInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_bmix_new;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, BMixInfo item) {
        // Skipped for a null item or a different layout, so such a row keeps its earlier texts.
        if (holder.getLayoutId() == R.layout.item_list_bmix_new && item != null) {
            holder.setText(R.id.txt_name, item.getBmixname());
            holder.setText(R.id.txt_address, item.getAddress());
        }
    }
}
