/*
 * Renders each submitted invoice record as a row that shows time, supplier, amount, fee category
 * and a status. Each status shows its own set of action buttons. Every item uses
 * item_invoice_record, so convert always reaches setItemValues. Taps on the detail area, the fail
 * icon and the three buttons are passed to one listener as the holder position minus 2. The caller
 * decides what each action does.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * 列表：已提交的开票记录
 */
public class InvoiceSubmittedRecordAdapter extends MultiItemRecycleViewAdapter<InvoiceOrderList> {

    private OnItemClickListener listener;

    public InvoiceSubmittedRecordAdapter(Context context, List<InvoiceOrderList> list) {

        super(context, list, new MultiItemTypeSupport<InvoiceOrderList>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_invoice_record;
            }

            @Override
            public int getItemViewType(int position, InvoiceOrderList json) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, InvoiceOrderList item) {
        final int layoutId = holder.getLayoutId();
        // Converts the holder position to a data index by subtracting 2. For example, holder
        // position 4 is reported to the listener as 2.
        int position = getPosition(holder) - 2;

        if (layoutId == R.layout.item_invoice_record) {
            setItemValues(holder, item, position);
        }
    }

    private void setItemValues(ViewHolderHelper holder, InvoiceOrderList itemInfo, final int position) {
        if (itemInfo == null) return;

        holder.setText(R.id.tv_time, itemInfo.getApply_time());
        holder.setText(R.id.tv_supplyer_name, itemInfo.getSupplyer_name());
        holder.setText(R.id.tv_amount, "¥" + itemInfo.getAmount());

        // Category codes 1 to 5 each set a fixed label; for any other code this row sets no
        // category text.
        int category = itemInfo.getCategory();
        if(1 == category){
            holder.setText(R.id.tv_category, "料费");
        } else if(2 == category) {
            holder.setText(R.id.tv_category, "服务费");
        } else if(3 == category) {
            holder.setText(R.id.tv_category, "运费");
        } else if(4 == category) {
            holder.setText(R.id.tv_category, "其他费用（平台料费补贴）");
        } else if(5 == category) {
            holder.setText(R.id.tv_category, "包干订单");
        }

        // Resets the color and hides every optional control before the status branch, because
        // holders are reused. Each status then only turns on what it needs. Without this, a row
        // that once showed status 3 would keep its red text and buttons after rebinding.
        holder.setTextColorRes(R.id.tv_state, R.color.colors_ff803f);
        holder.setVisible(R.id.img_fail, false);
        holder.setVisible(R.id.tv_btn_revoke, false);
        holder.setVisible(R.id.tv_btn_update, false);
        holder.setVisible(R.id.tv_btn_chongkai, false);
        // For example, status 3 shows red text, the fail icon, revoke and update. Status 1 shows
        // only revoke, and status 4 shows only tv_btn_chongkai. Statuses 0, 2, 5 and 6 show text
        // only.
        int status = itemInfo.getStatus();
        if(0 == status){
            holder.setText(R.id.tv_state, "未提交");
        } else if(1 == status) {
            holder.setText(R.id.tv_state, "待审核");
            holder.setVisible(R.id.tv_btn_revoke, true);
        } else if(2 == status) {
            holder.setText(R.id.tv_state, "待开票");
        } else if(3 == status) {
            holder.setText(R.id.tv_state, "审核失败");
            holder.setTextColorRes(R.id.tv_state, R.color.colors_e61515);
            holder.setVisible(R.id.img_fail, true);
            holder.setVisible(R.id.tv_btn_revoke, true);
            holder.setVisible(R.id.tv_btn_update, true);
        } else if(4 == status) {
            holder.setText(R.id.tv_state, "已开票");
            holder.setVisible(R.id.tv_btn_chongkai, true);
        } else if(5 == status) {
            holder.setText(R.id.tv_state, "重开中");
        } else if(6 == status) {
            holder.setText(R.id.tv_state, "已重开");
        }
        // Each handler reads listener when clicked and does nothing if it is null; all of them
        // capture the same shifted position.
        holder.setOnClickListener(R.id.layout_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickDetail(position);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_btn_revoke, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickRevoke(position);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_btn_update, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickUpdate(position);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_btn_chongkai, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickChongkai(position);
                }
            }
        });

        // The fail icon is only visible for status 3, so only those rows can report onFailReason.
        holder.setOnClickListener(R.id.img_fail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFailReason(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    /**
     * All five callbacks receive the same shifted position, and the implementer uses it to look up
     * the record in its own list.
     */
    public interface OnItemClickListener {
        void onClickDetail(int position);
        void onClickRevoke(int position);
        void onClickUpdate(int position);
        void onClickChongkai(int position);
        void onFailReason(int position);
    }
}
