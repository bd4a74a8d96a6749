/*
 * Shows each station from a search in a fixed row with its name and address. The check-box
 * listener given to the constructor is stored with the adapter.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.listener.OnCheckBoxListener;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Mixing stations (B side) found by a search, to pick one: name and address.
 */
public class BMixListAdapter extends MultiItemRecycleViewAdapter<BMixInfo> {
    /**
     * Single view type; every row inflates item_list_bmix.
     */
    public static final int TYPE_ITEM = 0;
    private OnCheckBoxListener onCheckBoxListener;

    public BMixListAdapter(Context context, List<BMixInfo> datas, OnCheckBoxListener onCheckBoxListener) {
        super(context, datas, new MultiItemTypeSupport<BMixInfo>() {
            @Override
            public int getItemViewType(int position, BMixInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_bmix;
            }
        });
        this.onCheckBoxListener = onCheckBoxListener;
    }

    @Override
    public void convert(ViewHolderHelper holder, BMixInfo item) {
        // A row from another layout or a null item is skipped, leaving the row's views as they
        // were.
        if (holder.getLayoutId() == R.layout.item_list_bmix && item != null) {
            holder.setText(R.id.txt_name, item.getBmixname());
            holder.setText(R.id.txt_address, item.getAddress());
        }
    }
}
