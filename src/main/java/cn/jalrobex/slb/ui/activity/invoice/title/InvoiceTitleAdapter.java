/*
 * Shows a user's saved invoice titles in a single-layout recycler list, each row with an edit
 * icon. Every row has the same view type, so convert always fills it through setItemValues. That
 * method writes the title and a "type-category" label, and wires the edit icon to a listener set
 * from outside. The listener gets an index into the data list rather than the raw adapter
 * position.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class InvoiceTitleAdapter extends MultiItemRecycleViewAdapter<InvoiceOrderList> {
    private OnItemClickListener listener;

    public InvoiceTitleAdapter(Context context, List<InvoiceOrderList> list) {
        // The type support always returns view type 0 and the one item layout, so the switch in
        // convert has a single case.
        super(context, list, new MultiItemTypeSupport<InvoiceOrderList>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_invoice_title;
            }

            @Override
            public int getItemViewType(int position, InvoiceOrderList invoiceOrderList) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, InvoiceOrderList item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_invoice_title:
                // Subtracts two from the holder's adapter position. The list activity uses the
                // result directly as an index into its data list, so the offset must match the
                // rows that the recycler view puts ahead of the data.
                setItemValues(helper, item, getPosition(helper) - 2);
                break;

        }
    }

    private void setItemValues(final ViewHolderHelper helper, InvoiceOrderList invoiceOrderList, final int position) {
        if (invoiceOrderList == null) {
            return;
        }
        // The row layout is shared with the popup adapter; here the selection checkbox is hidden
        // and only the edit icon is used.
        helper.setVisible(R.id.image_select, false);
        helper.setText(R.id.tv_title,invoiceOrderList.getTitle());
        int invoce_type = invoiceOrderList.getInvoce_type();
        int title_sort = invoiceOrderList.getTitle_sort();
        String typeStr = "";
        // Invoice type codes 1 and 2 and title sort codes 1 and 2 map to fixed labels, and any
        // other code leaves that part empty. For example, type 1 with sort 2 shows "普通发票-企业",
        // while unknown codes for both show only "-".
        if (1 == invoce_type) {
            typeStr = "普通发票";
        } else if (2 == invoce_type) {
            typeStr = "增值税专用发票";
        }
        String title_sortStr = "";
        if (1==title_sort){
            title_sortStr="个人";
        }else if (2==title_sort){
            title_sortStr="企业";
        }
        helper.setText(R.id.tv_invoce_type,typeStr+"-"+title_sortStr);
        // The listener field is read at click time, not when the row is bound, so a listener set
        // after binding still gets the click. Clicks made while it is null are ignored.
        helper.setOnClickListener(R.id.image_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditClick(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onEditClick(int position);

    }
}
