/*
 * Binds active-mine rows: name and address as text, plus one ActiveMineStoneLayout per entry of
 * the mine's order list, built fresh on each bind and given the mine id and name. When a mine has
 * no orders the nested container is hidden instead.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineActiveBean;
import cn.jalrobex.slb.ui.weight.ActiveMineStoneLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class MinerActiveListAdapter extends MultiItemRecycleViewAdapter<MineActiveBean> {
    public static final int TYPE_ITEM = 0;

    /**
     * One view type and one layout serve every item, so convert always reaches setItemValues.
     */
    public MinerActiveListAdapter(Context context, List<MineActiveBean> dataList) {
        super(context, dataList, new MultiItemTypeSupport<MineActiveBean>() {
            @Override
            public int getItemViewType(int position, MineActiveBean addresss) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_miner_active;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper holder, final MineActiveBean itemInfo) {
        if (holder.getLayoutId() == R.layout.item_list_miner_active) {
            setItemValues(holder, itemInfo, getPosition(holder));
        }
    }


    private void setItemValues(final ViewHolderHelper holder, final MineActiveBean itemInfo, int position) {
        // A null item leaves the holder's views as they were.
        if (itemInfo == null)
            return;

            holder.setText(R.id.txt_name,  itemInfo.getName());
            holder.setText(R.id.txt_address, itemInfo.getAddress());

            LinearLayout layout_root = (LinearLayout)holder.getView(R.id.layout_root);
            List<MineActiveBean.OrderlistBean> orders = itemInfo.getOrderlist();
            // Null and empty order lists are handled alike: the container is hidden and its old
            // children are left in place.
            if (orders ==null || orders.size() == 0) {
                layout_root.setVisibility(View.GONE);
                return;
            }

            layout_root.setVisibility(View.VISIBLE);
            // Old child views are removed before adding, so a recycled row shows only this mine's
            // orders; two orders give two children.
            layout_root.removeAllViews();

            for (MineActiveBean.OrderlistBean item : orders) {
                // Built with the context held by the base adapter, since this class declares none
                // of its own.
                ActiveMineStoneLayout view = new ActiveMineStoneLayout(mContext);
                view.initView(item, itemInfo.getMineid(), itemInfo.getName());

                layout_root.addView(view);
            }
            layout_root.postInvalidate();
    }
}
