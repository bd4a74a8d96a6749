/*
 * Lists stockyard prices by mineral species, one row each with current price, previous price and a
 * change rate. The base multi-type adapter supplies the single row layout and calls convert, which
 * passes the item to setItemValues. The rate string is shown as a signed percentage, coloured by
 * direction.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.StonePriceInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class StockyardPriceListAdapter extends MultiItemRecycleViewAdapter<StonePriceInfo> {
    public static final int TYPE_ITEM = 0;
    LayoutInflater layoutInflater;

    public StockyardPriceListAdapter(Context context, List<StonePriceInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<StonePriceInfo>() {
            @Override
            public int getItemViewType(int position, StonePriceInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_stockyard_price;
            }
        });
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void convert(ViewHolderHelper helper, StonePriceInfo item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_stockyard_price:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, final StonePriceInfo data, final int position) {
        helper.setText(R.id.tv_specs, data.getMineral_species());
        helper.setText(R.id.tv_current_price, data.getCurrent_price());
        helper.setText(R.id.tv_last_price, data.getLast_price());
        String rate = data.getRate();
        // An empty rate clears tv_rate, so a recycled row does not keep its old rate.
        if (!TextUtils.isEmpty(rate)){
            // Direction is read from the text, not parsed: any rate that contains a minus sign
            // counts as a fall. Example: "-1.5" shows "-1.5%" in green (#00A335), while "2" shows
            // "+2%" in red (#c80000).
            if (rate.contains("-")){
                helper.setText(R.id.tv_rate, rate + "%");
                helper.setTextColor(R.id.tv_rate, Color.parseColor("#00A335"));
            }else {
                // Anything without a minus sign, including "0", gets a plus prefix, so "0" shows
                // "+0%" in red.
                helper.setText(R.id.tv_rate, "+" + rate + "%");
                helper.setTextColor(R.id.tv_rate, Color.parseColor("#c80000"));
            }
        } else {
            helper.setText(R.id.tv_rate, "");
        }
    }
}
