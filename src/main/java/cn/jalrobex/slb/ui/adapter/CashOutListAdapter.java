/*
 * Binds each withdrawal card to a row with the holder's name, card number, the amount prefixed
 * with "¥", and a check box set from the card's selected state.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BankCardinfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Cards money can be withdrawn to: holder, card number and the amount that can go to it.
 */
public class CashOutListAdapter extends MultiItemRecycleViewAdapter<BankCardinfo.BankCardData> {
    /**
     * Single view type; every row inflates item_list_cash_out.
     */
    public static final int TYPE_ITEM = 0;

    public CashOutListAdapter(Context context, List<BankCardinfo.BankCardData> datas) {
        super(context, datas, new MultiItemTypeSupport<BankCardinfo.BankCardData>() {
            @Override
            public int getItemViewType(int position, BankCardinfo.BankCardData item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_cash_out;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, BankCardinfo.BankCardData card) {
        if (holder.getLayoutId() == R.layout.item_list_cash_out && card != null) {
            holder.setText(R.id.txt_name, card.getName());
            holder.setText(R.id.txt_card_num, card.getCard_num());
            // A total_amount of 100 shows "¥100".
            holder.setText(R.id.txt_amount, "¥" + card.getTotal_amount());
            // Only sets the state from isSelect; no change listener is attached here, so the
            // caller keeps the selection and rebinds.
            holder.setChecked(R.id.checkbox, card.isSelect());
        }
    }
}
