/*
 * Binds each due-repayment item to one row: order time, mine name, the bmixname field and the
 * amount owed, all shown as text from the bean's getters.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.NeedRepayBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class NeedRepayAdapter extends MultiItemRecycleViewAdapter<NeedRepayBean> {
    public static final int TYPE_ITEM = 0;

    /**
     * One view type and one layout for every item.
     */
    public NeedRepayAdapter(Context context, List<NeedRepayBean> dataList) {
        super(context, dataList, new MultiItemTypeSupport<NeedRepayBean>() {
            @Override
            public int getItemViewType(int position, NeedRepayBean addresss) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_need_repay;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper holder, final NeedRepayBean itemInfo) {
        if (holder.getLayoutId() == R.layout.item_need_repay) {
            setItemValues(holder, itemInfo, getPosition(holder));
        }
    }


    private void setItemValues(final ViewHolderHelper holder, final NeedRepayBean itemInfo, int position) {
        // A null item leaves the row untouched.
        if (itemInfo == null)
            return;

        // The order time is shown as stored, with no reformatting.
        holder.setText(R.id.txt_order_time, itemInfo.getOrdertime());
        holder.setText(R.id.tv_minename, itemInfo.getMinename());
        holder.setText(R.id.tv_bmixname, itemInfo.getBmixname());
        // The amount is appended after a label and a yen sign, so an amount of "100" makes the
        // text end with ¥100.
        holder.setText(R.id.tv_amount, "待补款 \u00a5"+itemInfo.getAmount());
    }


}
