/*
 * Renders each balance-change row with one item type and layout: the amount is signed and colored
 * by the row's change_type, and the title, time and new_num are shown as text.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AccountBalanceInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class CmBillListAdapter extends MultiItemRecycleViewAdapter<AccountBalanceInfo.AccountBalanceData> {

    /**
     * The only view type; getItemViewType returns it for every row.
     */
    public static final int TYPE_ITEM = 0;

    public CmBillListAdapter(Context context, List<AccountBalanceInfo.AccountBalanceData> datas) {
        super(context, datas, new MultiItemTypeSupport<AccountBalanceInfo.AccountBalanceData>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_cm_account_balance;
            }

            @Override
            public int getItemViewType(int position, AccountBalanceInfo.AccountBalanceData mListTitle) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, AccountBalanceInfo.AccountBalanceData authority_info) {
        // Guards on the layout id; with the single layout returned by getLayoutId it always
        // matches.
        if (holder.getLayoutId() == R.layout.item_cm_account_balance) {
            setItemValues(holder, authority_info, getPosition(holder));
        }
    }

    private void setItemValues(ViewHolderHelper holder, AccountBalanceInfo.AccountBalanceData coinInfo, int position) {
        if (coinInfo == null) {
            return;
        }
        // change_type 0 shows the amount with a plus sign in one color, and 1 shows it with a
        // minus sign in another; any other value leaves the amount view's text and color as they
        // were.
        int change_type = coinInfo.getChange_type();
        if (0 == change_type) {
            holder.setTextColorRes(R.id.tv_auth_num, R.color.colors_ffae05);
            holder.setText(R.id.tv_auth_num, "+¥" + coinInfo.getAuth_num());
        } else if (1 == change_type) {
            holder.setTextColorRes(R.id.tv_auth_num, R.color.content_color);
            holder.setText(R.id.tv_auth_num, "-¥" + coinInfo.getAuth_num());
        }
        holder.setText(R.id.tv_title, coinInfo.getMark());
        holder.setText(R.id.tv_time, coinInfo.getAdd_time());
        holder.setText(R.id.tv_new_num, "剩余额度：¥" + coinInfo.getNew_num());
    }
}
