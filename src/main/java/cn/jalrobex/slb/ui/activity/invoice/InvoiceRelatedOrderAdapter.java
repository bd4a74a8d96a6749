/*
 * Renders each InvoiceInfo.OrderList as one row and reports taps on its copy button to a listener
 * that the activity sets. Every item maps to view type 0 and to item_invoice_related_order, so
 * convert always reaches setItemValues. The position handed to the listener is the holder position
 * minus 2, which the activity then uses as an index into its own list.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * 列表：关联订单列表
 */
public class InvoiceRelatedOrderAdapter extends MultiItemRecycleViewAdapter<InvoiceInfo.OrderList> {

    private OnItemClickListener listener;

    public InvoiceRelatedOrderAdapter(Context context, List<InvoiceInfo.OrderList> list) {

        super(context, list, new MultiItemTypeSupport<InvoiceInfo.OrderList>() {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_invoice_related_order;
            }

            @Override
            public int getItemViewType(int position, InvoiceInfo.OrderList json) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, InvoiceInfo.OrderList item) {
        final int layoutId = holder.getLayoutId();
        // Subtracts 2 to turn the holder position into a data-list index. For example, holder
        // position 5 is reported as 3.
        int position = getPosition(holder) - 2;

        // This check is always true, because the type support above only ever returns this layout.
        if (layoutId == R.layout.item_invoice_related_order) {
            setItemValues(holder, item, position);
        }
    }

    private void setItemValues(ViewHolderHelper holder, InvoiceInfo.OrderList itemInfo, final int position) {
        if (itemInfo == null) return;

        // TextUtils.isEmpty treats both null and "" as empty, so in either case the row hides the
        // label.
        if (TextUtils.isEmpty(itemInfo.getBmixname())) {
            holder.setVisible(R.id.tv_bmixname, false);
        } else {
            holder.setVisible(R.id.tv_bmixname, true);
            holder.setText(R.id.tv_bmixname, itemInfo.getBmixname());
        }

        holder.setText(R.id.tv_order_no, itemInfo.getOrderno());
        // tv_name shows the order time.
        holder.setText(R.id.tv_name, itemInfo.getOrdertime());
        holder.setText(R.id.tv_minename, itemInfo.getMinename());
        holder.setText(R.id.tv_amount, "¥" + itemInfo.getAmount());

        // The listener is read when the tap happens, so one set after binding still gets the tap;
        // with no listener set, the tap is ignored.
        holder.setOnClickListener(R.id.txt_copy, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCopyClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        void onCopyClick(int position);
    }
}
