/*
 * Binds PreorderOrderBean items into one row layout and passes row clicks to an optional listener.
 * A single view type is reported, so convert always sends rows to setItemValues. That method fills
 * text fields, picks which action button to show from the numeric status and attaches four click
 * handlers. Each handler calls a different OnItemClickListener method with the row's data index,
 * which is the adapter position minus two.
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

/**
 * 预约单列表的Adapter
 */
public class PreorderListAdapter extends MultiItemRecycleViewAdapter<PreorderOrderBean>{

    /**
     * May stay null; clicks are then ignored, because every handler checks it at click time.
     */
    private OnItemClickListener onItemClickListener;

    public PreorderListAdapter(Context context, List<PreorderOrderBean> mDatas) {
        // getItemViewType always returns 0 and getLayoutId always returns the same layout, so
        // every row uses item_list_appointment_order.
        super(context, mDatas, new MultiItemTypeSupport<PreorderOrderBean>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_appointment_order;
            }

            @Override
            public int getItemViewType(int position, PreorderOrderBean code) {
                return 0;
            }

        });
    }

    @Override
    public void convert(ViewHolderHelper helper, PreorderOrderBean item) {
        // Only the appointment layout is filled; any other layout id would leave the row unbound.
        switch (helper.getLayoutId()) {
            case R.layout.item_list_appointment_order:
                setItemValues(helper, item, getPosition(helper));
                break;

            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, final PreorderOrderBean order, int position) {
        // 列表前有两个头部项，回调使用数据下标
        final int curPosition = position - 2;
        // A null item returns before any view is set or any listener is attached, so the row's
        // views are not updated by this bind.
        if (order == null) {
            return;
        }

        // 发布时间
        helper.setText(R.id.txt_preorder_time, "发布时间："+ order.getPreorder_time());
        // 起运地
        helper.setText(R.id.txt_start_place, order.getStart_place());
        // 目的地
        helper.setText(R.id.txt_end_place, order.getEnd_place());

        // 出发时间范围
        helper.setText(R.id.txt_time, "出发时间：" + TimeUtil.getShowDateFormat(order.getStart_uptime(), "") + "至"
            + TimeUtil.getShowDateFormat(order.getStart_endtime(),""));

        // 最大运力
        helper.setText(R.id.txt_preorder_ton, "最大运力" + "     " + order.getPreorder_ton() + "吨");

        // 运费
        helper.setText(R.id.txt_transprice, "最低运费" + "     ¥" + order.getTransprice_up());

        // 订单状态的全文
        helper.setText(R.id.txt_orderstatus, order.getOrderstatus());

        // Status 5 or -1 shows only the delete button, 1 or 2 shows only revoke, and any other
        // status hides both.
        switch (order.getStatus()) {
            case 5:
            case -1:
                helper.setVisible(R.id.btn_revoke, false);
                helper.setVisible(R.id.btn_detele, true);
                break;

            case 1:
            case 2:
                helper.setVisible(R.id.btn_revoke, true);
                helper.setVisible(R.id.btn_detele, false);
                break;

            default:
                helper.setVisible(R.id.btn_revoke, false);
                helper.setVisible(R.id.btn_detele, false);
                break;
        }

        // 点击预约单
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(curPosition);
                }
            }
        });

        // 撤销预约单
        helper.setOnClickListener(R.id.btn_revoke, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelPreorderClick(curPosition);
                }
            }
        });

        // 删除预约单
        helper.setOnClickListener(R.id.btn_detele, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDeletePreorderClick(curPosition);
                }
            }
        });

        // 点击预约单状态
        helper.setOnClickListener(R.id.txt_orderstatus, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPreorderStatusClick(curPosition);
                }
            }
        });
    }

    /**
     * Can be called before or after rows are bound, since handlers read the field only when
     * clicked.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * All four callbacks receive the data index with the two header rows already subtracted, not
     * the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCancelPreorderClick(int position);

        void onDeletePreorderClick(int position);

        void onPreorderStatusClick(int position);
    }
}
