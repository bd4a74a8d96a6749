/*
 * Binds preorder order items to a single row layout in a recycler list, filling in date, start and
 * end names, load and unload time ranges and price, and choosing which detail control to show from
 * each item's status. Clicks on two map icons and two detail controls go to an optional listener
 * set through setOnItemClickListener, which receives the bound position shifted down by two.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PreorderOrderBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

public class DriverPreorderDetailAdapter extends MultiItemRecycleViewAdapter<PreorderOrderBean.OrderList> {

    /**
     * The only view type returned, so every row uses the same layout.
     */
    private static final int LAYOUT_TYPE = 0;
    /**
     * Null until set. Each click handler checks it when the click happens, so it may be set before
     * or after rows are bound, and clicks do nothing while it is null.
     */
    public OnItemClickListener onItemClickListener;

    public DriverPreorderDetailAdapter(Context context, List<PreorderOrderBean.OrderList> list) {

        super(context, list, new MultiItemTypeSupport<PreorderOrderBean.OrderList>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_driver_preorder_detail_list;
            }

            @Override
            public int getItemViewType(int position, PreorderOrderBean.OrderList pricingListItem) {
                return LAYOUT_TYPE;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, PreorderOrderBean.OrderList item) {
        // Only one layout exists, so this single case runs for every row.
        switch (helper.getLayoutId()) {
            case R.layout.item_driver_preorder_detail_list:
                // The position is read once at bind time and captured by the click handlers below.
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(final ViewHolderHelper helper, PreorderOrderBean.OrderList it, final int position) {
        // A null item leaves the row untouched, so a recycled row keeps the values of the item it
        // showed before.
        if (it == null) return;

        helper.setText(R.id.tv_datetime, it.getDatetime());
        helper.setText(R.id.txt_start, it.getMinename());
        helper.setText(R.id.txt_end, it.getBmixname());
        // Each end of the range is formatted by TimeUtil with an empty second argument, then the
        // start and end are joined under a label.
        helper.setText(R.id.tv_load_time, "装货时间：" + TimeUtil.getShowDateFormat(it.getLoad_timeup(), "") + "至" + TimeUtil.getShowDateFormat(it.getLoad_timeend(), ""));
        helper.setText(R.id.tv_unload_time, "卸货时间：" + TimeUtil.getShowDateFormat(it.getUnload_timeup(), "") + "至" + TimeUtil.getShowDateFormat(it.getUnload_timeend(), ""));
        helper.setText(R.id.txt_price, it.getTransprice_per_mine());

        helper.setOnClickListener(R.id.image_gomap_fa, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // For example, a row bound at position 5 reports 3 to the listener.
                    onItemClickListener.onClickGomapFa(position - 2);
                }
            }
        });

        helper.setOnClickListener(R.id.image_gomap, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickGomapShou(position - 2);
                }
            }
        });

        helper.setOnClickListener(R.id.btn_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickViewDetails(position - 2);
                }
            }
        });

        // The text control triggers the same details callback as the button, so whichever of the
        // two is visible behaves alike.
        helper.setOnClickListener(R.id.tv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickViewDetails(position - 2);
                }
            }
        });

        // Status 1 shows the button; 2 and 3 show the text control with different labels; 4 hides
        // both. Any other status changes no visibility, so a recycled row keeps its earlier state.
        int status = it.getStatus();
        if (1 == status) {
            helper.setVisible(R.id.btn_detail, true);
            helper.setVisible(R.id.tv_detail, false);
        } else {
            if (2 == status) {
                helper.setVisible(R.id.btn_detail, false);
                helper.setVisible(R.id.tv_detail, true);
                helper.setText(R.id.tv_detail, "查看详情 >");
            } else if (3 == status) {
                helper.setVisible(R.id.btn_detail, false);
                helper.setVisible(R.id.tv_detail, true);
                helper.setText(R.id.tv_detail, "接单详情 >");
            } else if (4 == status) {
                helper.setVisible(R.id.btn_detail, false);
                helper.setVisible(R.id.tv_detail, false);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * onClickGomapFa fires from image_gomap_fa, onClickGomapShou from image_gomap, and
     * onClickViewDetails from both btn_detail and tv_detail.
     */
    public interface OnItemClickListener {
        void onClickViewDetails(int position);

        void onClickGomapFa(int position);

        void onClickGomapShou(int position);
    }

}
