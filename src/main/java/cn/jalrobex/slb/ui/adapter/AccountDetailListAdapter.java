/*
 * Single-type adapter for balance detail entries. Every item maps to TYPE_ITEM and
 * item_list_account_detail, and convert copies the title, time and amount into the row. The amount
 * is shown exactly as the bean gives it, with no sign or currency added here.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AccountDetail;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Balance (零钱) detail rows: what the entry is, when, and the amount.
 */
public class AccountDetailListAdapter extends MultiItemRecycleViewAdapter<AccountDetail> {
    public static final int TYPE_ITEM = 0;

    public AccountDetailListAdapter(Context context, List<AccountDetail> dataList) {
        super(context, dataList, new MultiItemTypeSupport<AccountDetail>() {
            @Override
            public int getItemViewType(int position, AccountDetail detail) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_account_detail;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, AccountDetail itemInfo) {
        // A null item, or a holder of another layout, is skipped and the row's views keep whatever
        // they held before.
        if (holder.getLayoutId() == R.layout.item_list_account_detail && itemInfo != null) {
            holder.setText(R.id.txt_title, itemInfo.getTitle());
            holder.setText(R.id.txt_time, itemInfo.getTime());
            holder.setText(R.id.txt_amount, itemInfo.getAmount());
        }
    }
}
