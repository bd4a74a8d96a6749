/*
 * Lists invoice titles in a popup with a single-choice checkbox and no edit icon. The row layout
 * and type labels are the same as in the title management list. The checkbox is shown only for
 * titles whose is_able is 1. One remembered position is marked selected, and changeState moves the
 * mark and redraws every row.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class InvoiceTitleListPopupAdapter extends MultiItemRecycleViewAdapter<InvoiceOrderList> {
    /**
     * Index of the selected row, in the same shifted numbering convert passes to setItemValues.
     * The value -1 matches no row, so nothing starts selected.
     */
    private int clickPosition = -1;

    public InvoiceTitleListPopupAdapter(Context context, List<InvoiceOrderList> list) {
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
                // Subtracts two from the adapter position, so clickPosition must be given in this
                // same shifted numbering for the check mark to land on the intended row.
                setItemValues(helper, item, getPosition(helper) - 2);
                break;

        }
    }

    private void setItemValues(ViewHolderHelper helper, InvoiceOrderList invoiceOrderList, final int position) {
        if (invoiceOrderList == null) {
            return;
        }
        helper.setVisible(R.id.image_edit, false);
        // Only titles with is_able equal to 1 show a checkbox; any other value hides it.
        if (1==invoiceOrderList.getIs_able()){
            helper.setVisible(R.id.image_select, true);
        }else {
            helper.setVisible(R.id.image_select, false);
        }
        // The unchecked image is set first on every bind because row views are reused. Without
        // this reset, a recycled row could keep the check mark from another position.
        helper.setBackgroundRes(R.id.image_select, R.mipmap.icon_checkbox_nornal);
        if (clickPosition==position){
            helper.setBackgroundRes(R.id.image_select, R.mipmap.icon_checkbox_select1);
        }
        helper.setText(R.id.tv_title, invoiceOrderList.getTitle());
        // Labels follow the same codes as the management list. For example, type 2 with sort 1
        // gives "增值税专用发票-个人".
        int invoce_type = invoiceOrderList.getInvoce_type();
        int title_sort = invoiceOrderList.getTitle_sort();
        String typeStr = "";
        if (1 == invoce_type) {
            typeStr = "普通发票";
        } else if (2 == invoce_type) {
            typeStr = "增值税专用发票";
        }
        String title_sortStr = "";
        if (1 == title_sort) {
            title_sortStr = "个人";
        } else if (2 == title_sort) {
            title_sortStr = "企业";
        }
        helper.setText(R.id.tv_invoce_type, typeStr + "-" + title_sortStr);

    }

    /**
     * Redraws all rows, not just the old and new ones, so the previous check mark is cleared and
     * the new one is drawn. Passing -1 clears the selection.
     */
    public void changeState(int position){
        clickPosition=position;
        notifyDataSetChanged();
    }

}
