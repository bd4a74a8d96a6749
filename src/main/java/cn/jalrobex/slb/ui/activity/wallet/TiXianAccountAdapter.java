package cn.jalrobex.slb.ui.activity.wallet;

import android.content.Context;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BankCardinfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Withdrawal cards on the cash-out screen: bank logo, bank and card tail, and a check mark on the
 * card chosen with changeState. Cards the server marks as not selectable are shown greyed.
 */
public class TiXianAccountAdapter extends MultiItemRecycleViewAdapter<BankCardinfo.BankCardData> {

    /**
     * -1 means nothing is selected; compared with the header-adjusted row index.
     */
    private int clickPosition = -1;

    /**
     * Single row type (0), all rows use item_tixian_account.
     */
    public TiXianAccountAdapter(Context context, List<BankCardinfo.BankCardData> list) {
        super(context, list, new MultiItemTypeSupport<BankCardinfo.BankCardData>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_tixian_account;
            }

            @Override
            public int getItemViewType(int position, BankCardinfo.BankCardData data) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, BankCardinfo.BankCardData item) {
        if (helper.getLayoutId() == R.layout.item_tixian_account) {
            // Subtracting 2 makes the first card's row position 0. Indexes given to changeState
            // must be on the same basis.
            setItemValues(helper, item, getPosition(helper) - 2);
        }
    }

    private void setItemValues(ViewHolderHelper helper, BankCardinfo.BankCardData item, int position) {
        if (item == null) {
            return;
        }
        String cardNum = item.getCard_num() == null ? "" : item.getCard_num();
        // Shows at most the last four digits: "6222021234" gives "1234". A number of four or fewer
        // digits is shown whole, and null gives "".
        String tail = cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
        helper.setText(R.id.tv_bank_name, item.getCard_location() + "（" + tail + "）");
        ImageView logo = helper.getView(R.id.image_bank_logo);
        Glide.with(logo.getContext()).load(ApiConstants.getImageUrl(item.getLogo())).into(logo);
        // Only the bank name text is dimmed. The row still binds and shows a check mark when
        // selected.
        helper.getView(R.id.tv_bank_name).setAlpha(item.isCan_selected() ? 1f : 0.5f);
        // Exactly one row can match clickPosition, so at most one check mark is shown.
        helper.setBackgroundRes(R.id.image_select, clickPosition == position
                ? R.mipmap.icon_checkbox_select1 : R.mipmap.icon_checkbox_nornal);
    }

    /**
     * Marks the given row as the chosen card and rebinds every row; -1 clears the choice.
     */
    public void changeState(int position) {
        clickPosition = position;
        // Rebinds every row because both the old and the new check mark must change.
        notifyDataSetChanged();
    }
}
