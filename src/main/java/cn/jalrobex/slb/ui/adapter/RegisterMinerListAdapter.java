/*
 * Shows map search results (PoiItem) in a single row layout, writing each item's title and snippet
 * into two text views. With only one view type, convert always goes through the one layout case.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;

import com.amap.api.services.core.PoiItem;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class RegisterMinerListAdapter extends MultiItemRecycleViewAdapter<PoiItem> {
    public static final int TYPE_ITEM = 0;

    public RegisterMinerListAdapter(Context context, List<PoiItem> data) {
        super(context, data, new MultiItemTypeSupport<PoiItem>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_location_address;
            }

            @Override
            public int getItemViewType(int postion, PoiItem item) {
                // Every item reports the same type, so getLayoutId always receives 0.
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, PoiItem item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_location_address:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, PoiItem item, int position) {
        // A null item leaves the row's views exactly as an earlier binding left them.
        if (item == null) return;
        helper.setText(R.id.txt_name, item.getTitle());
        helper.setText(R.id.txt_address, item.getSnippet());
    }
}
