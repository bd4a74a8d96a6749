/*
 * Fills each active-mine row with the mine's name and address, then rebuilds a nested container
 * holding one ActiveMineStoneLayout per order, each set up with that order plus the mine id and
 * name. A mine whose order list is null or empty gets the container hidden and no children built.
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

public class MinerActiveListByTAdapter extends MultiItemRecycleViewAdapter<MineActiveBean> {
    public static final int TYPE_ITEM = 0;

    /**
     * All items share TYPE_ITEM and the active-mine layout, so the layout check in convert always
     * passes.
     */
    public MinerActiveListByTAdapter(Context context, List<MineActiveBean> dataList) {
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
        // Null items are skipped, leaving whatever the recycled holder showed.
        if (itemInfo == null)
            return;

            holder.setText(R.id.txt_name,  itemInfo.getName());
            holder.setText(R.id.txt_address, itemInfo.getAddress());

            LinearLayout layout_root = (LinearLayout)holder.getView(R.id.layout_root);
            List<MineActiveBean.OrderlistBean> orders = itemInfo.getOrderlist();
            // Hidden without clearing, so earlier children stay attached but not visible.
            if (orders ==null || orders.size() == 0) {
                layout_root.setVisibility(View.GONE);
                return;
            }

            // Visibility is restored before rebuilding because a recycled holder may have been
            // hidden by an earlier empty mine.
            layout_root.setVisibility(View.VISIBLE);
            layout_root.removeAllViews();

            // Each order gets its own view; three orders give three stacked layouts in list order.
            for (MineActiveBean.OrderlistBean item : orders) {
                // Uses the base adapter's context field.
                ActiveMineStoneLayout view = new ActiveMineStoneLayout(mContext);
                view.initView(item, itemInfo.getMineid(), itemInfo.getName());

                layout_root.addView(view);
            }
            layout_root.postInvalidate();
    }
}
