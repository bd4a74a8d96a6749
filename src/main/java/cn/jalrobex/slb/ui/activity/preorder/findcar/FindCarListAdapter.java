/*
 * Binds each pre-order bean into an item_find_car_order row; every position uses one view type and
 * one layout. convert resolves the row's adapter position and fills the row through setItemValues.
 * setItemValues also wires the tonnage text to report clicks to an optional OnItemClickListener.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PreorderListBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

public class FindCarListAdapter extends MultiItemRecycleViewAdapter<PreorderListBean> {

    private OnItemClickListener onItemClickListener;

    public FindCarListAdapter(Context context, List<PreorderListBean> datas) {
        super(context, datas, new MultiItemTypeSupport<PreorderListBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_find_car_order;
            }

            @Override
            public int getItemViewType(int position, PreorderListBean bean) {
                // Constant 0: every row uses the same layout, so getLayoutId ignores viewType.
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, PreorderListBean item) {
        // The position is read from the holder here and captured by the click listener in
        // setItemValues.
        int position = getPosition(helper);
        switch (helper.getLayoutId()) {
            case R.layout.item_find_car_order:
                setItemValues(helper, item, position);
                break;
            default:
                break;
        }
    }

    /**
     * 设置找车订单item数据
     *
     * @param helper   界面绑定辅助类
     * @param preorder 找车（预订单）
     * @param position 列表中的位置（含两个头部）
     */
    private void setItemValues(final ViewHolderHelper helper, PreorderListBean preorder, final int position) {
        // A null bean leaves the row's views unchanged.
        if (null == preorder) {return;}

        helper.setText(R.id.txt_start_place, preorder.getStart_place());
        helper.setText(R.id.txt_end_place, preorder.getEnd_place());
        // Start and end times are each formatted by TimeUtil and joined into one departure range.
        helper.setText(R.id.txt_time, "出发时间：" + TimeUtil.getShowDateFormat(preorder.getStart_uptime(), "") + "至" + TimeUtil.getShowDateFormat(preorder.getStart_endtime(), ""));
        helper.setText(R.id.txt_mark, preorder.getMark());
        helper.setText(R.id.txt_cartypes, preorder.getTruck_type());
        helper.setText(R.id.txt_price, "¥" + preorder.getTransprice_up());
        helper.setText(R.id.txt_preorder_ton, "最大运力：" + preorder.getPreorder_ton() + "吨");
        // Only the tonnage text is clickable; the listener field is checked at click time, so
        // setting it after binding still works.
        helper.setOnClickListener(R.id.txt_preorder_ton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    // Subtracts 2 to turn the adapter position into a data index, e.g. adapter
                    // position 2 reports 0, the first bean.
                    onItemClickListener.onPreorderClick(position - 2);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onPreorderClick(int position);
    }

}
