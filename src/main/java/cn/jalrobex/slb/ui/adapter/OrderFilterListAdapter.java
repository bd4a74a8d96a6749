/*
 * Shows each OrderListFilter group as a titled row whose options are tags in a TagFlowLayout,
 * backed by an OrderFilterTagAdapter over the group's list. A tag tap refreshes the tag styles and
 * passes the group and the tapped option to the listener set through setItemClickListener. The row
 * at the offset position zero is always expanded. Every other row starts collapsed and toggles its
 * tags through a text action.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderListFilter;
import cn.jalrobex.slb.bean.OrderListFilterInfo;
import cn.jalrobex.slb.ui.weight.MyGridView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 订单筛选列表
 */
public class OrderFilterListAdapter extends MultiItemRecycleViewAdapter<OrderListFilter> {

    public static final int TYPE_ITEM = 0;

    public OrderFilterListAdapter(Context context, List<OrderListFilter> datas) {
        super(context, datas, new MultiItemTypeSupport<OrderListFilter>() {

            @Override
            public int getItemViewType(int position, OrderListFilter orderListFilter) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.drawer_screen_order1_item;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, final OrderListFilter item) {
        switch (helper.getLayoutId()) {
            case R.layout.drawer_screen_order1_item:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    /**
     * positionns comes from getPosition and 2 is subtracted, so adapter position 2 gives 0 and
     * stays expanded, while position 3 gives 1 and gets the toggle.
     */
    private void setItemValues(ViewHolderHelper helper, final OrderListFilter info, int positionns) {
        if (info == null) return;
        int position = positionns - 2;
        helper.setText(R.id.tv_type, info.getTitle());
        final TagFlowLayout flowlayout = (TagFlowLayout) helper.itemView.findViewById(R.id.tag_flowlayout);
        MyGridView filter_grid_view = (MyGridView) helper.itemView.findViewById(R.id.filter_grid_view);
        final TextView tvAction = (TextView) helper.itemView.findViewById(R.id.tv_action);
        final List<OrderListFilterInfo> filterList = info.getList();
        // With a null or empty list no tag adapter or tag click listener is attached.
        if (filterList != null && filterList.size() > 0) {
            final OrderFilterTagAdapter tagAdapter = new OrderFilterTagAdapter(helper.getConvertView().getContext(), filterList);

            flowlayout.setAdapter(tagAdapter);
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Refreshes the tags so each one redraws from its isSelect flag before the
                    // listener is told.
                    tagAdapter.notifyDataChanged();
                    OrderListFilterInfo orderListFilterInfo = filterList.get(position);
                    // The listener is optional; with none set, a tap only refreshes the tags.
                    if (onItemClickListener != null) {

                        onItemClickListener.onListClick(info, orderListFilterInfo);
                    }
                    return false;
                }
            });
        }
        if (position == 0) {
            tvAction.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
        } else {
            tvAction.setVisibility(View.VISIBLE);
            flowlayout.setVisibility(View.GONE);
            // The toggle reads the current label: the collapse label hides the tags and switches
            // to the expand label, and any other label shows them and switches back, so the first
            // tap depends on the label set in the layout.
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("折叠".equals(tvAction.getText().toString())) {
                        tvAction.setText("展开");
                        flowlayout.setVisibility(View.GONE);
                    } else {
                        tvAction.setText("折叠");
                        flowlayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // The grid view in this layout is always hidden, leaving the flow layout as the only place
        // options are shown.
        filter_grid_view.setVisibility(View.GONE);
    }

    /**
     * Receives the tapped option's group and the option itself.
     */
    public interface OnItemClickListener {
        void onListClick(OrderListFilter orderListFilter, OrderListFilterInfo info);
    }

    private OnItemClickListener onItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
