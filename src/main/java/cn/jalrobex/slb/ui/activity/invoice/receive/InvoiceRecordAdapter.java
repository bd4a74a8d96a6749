/*
 * Recycler adapter that draws each invoice application record into the item_invoice_record row
 * layout. It fills time, supplier name, amount, a category label and a status label. The item-type
 * support returns type 0 and that one layout for every row. As a result, convert always sends the
 * row into setItemValues, which maps numeric category and status codes to fixed labels.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class InvoiceRecordAdapter extends MultiItemRecycleViewAdapter<InvoiceOrderList> {
    public InvoiceRecordAdapter(Context context, List<InvoiceOrderList> datas) {
        super(context, datas, new MultiItemTypeSupport<InvoiceOrderList>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_invoice_record;
            }

            @Override
            public int getItemViewType(int position, InvoiceOrderList invoiceOrderList) {
                // Every row reports the same view type, so all rows share one layout and one
                // recycling pool.
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, InvoiceOrderList invoiceOrderList) {
        final int layoutId = helper.getLayoutId();
        switch (layoutId) {
            case R.layout.item_invoice_record:
                int position = getPosition(helper);
                setItemValues(helper, invoiceOrderList, (position-2));
                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper,final InvoiceOrderList recordBean,int position){
        // A null record returns before any setText, so a recycled row keeps the previous record's
        // values.
        if (recordBean==null){
            return;
        }
        helper.setText(R.id.tv_time,recordBean.getApply_time());
        helper.setText(R.id.tv_supplyer_name,recordBean.getName());
        // The amount is concatenated after a yuan sign; for example, an amount of 120.5 displays
        // as "¥120.5".
        helper.setText(R.id.tv_amount,"¥"+recordBean.getAmount());

        // Only codes 1 to 5 set a label. Any other code leaves tv_category holding whatever text
        // the recycled row last had.
        int category = recordBean.getCategory();
        if (1 == category) {
            helper.setText(R.id.tv_category, "料费");
        } else if(2 == category){
            helper.setText(R.id.tv_category, "服务费");
        } else if(3 == category){
            helper.setText(R.id.tv_category, "运费");
        } else if(4 == category) {
            helper.setText(R.id.tv_category, "其他费用（平台料费补贴）");
        } else if(5 == category) {
            helper.setText(R.id.tv_category, "包干订单");
        }

        // The color is reset and the fail icon and three action buttons are hidden on every bind,
        // so recycled rows don't carry over earlier state. Nothing in this method shows them
        // again.
        helper.setTextColorRes(R.id.tv_state,R.color.colors_ff803f);
        helper.setVisible(R.id.img_fail,false);
        helper.setVisible(R.id.tv_btn_revoke,false);
        helper.setVisible(R.id.tv_btn_update,false);
        helper.setVisible(R.id.tv_btn_chongkai,false);

        // Only codes 0 to 6 set a status label, for example 3 gives "审核失败" (audit failed). Any
        // other code leaves the previous row's text in tv_state.
        int status =recordBean.getStatus();
        if (0==status){
            helper.setText(R.id.tv_state,"未提交");
        } else if (1 == status) {
            helper.setText(R.id.tv_state, "待审核");
        } else if (2 == status) {
            helper.setText(R.id.tv_state, "待开票");
        } else if (3 == status) {
            helper.setText(R.id.tv_state, "审核失败");
        } else if (4 == status) {
            helper.setText(R.id.tv_state, "已开票");
        } else if (5 == status) {
            helper.setText(R.id.tv_state, "重开中");
        } else if(6 == status) {   //状态为 ： 已重开
            helper.setText(R.id.tv_state, "已重开");
        }
    }

}
