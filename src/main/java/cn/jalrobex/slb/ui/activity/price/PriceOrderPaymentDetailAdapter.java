/*
 * Shows one row per order detail with the receiver, the unloaded weight, a shared unit price and
 * the amount paid, computed as unit price times final tonnage. The price string is fixed when the
 * adapter is built and used for every row. A null list shows no rows.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.commonutils.StringUtils;

import java.util.List;

/**
 * 运费明细适配器
 */
public class PriceOrderPaymentDetailAdapter extends RecyclerView.Adapter<PriceOrderPaymentDetailAdapter.ViewHolder> {
    private List<PriceOrderDetailResponse.OrderDetail> lists;
    /**
     * Price per ton shown on every row and multiplied into each row's total.
     */
    private String pricePerMine;

    public PriceOrderPaymentDetailAdapter(List<PriceOrderDetailResponse.OrderDetail> orderDetails, String pricePerCom) {
        this.lists = orderDetails;
        this.pricePerMine = pricePerCom;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row hides the load section, so only unload data is shown.
        holder.ll_load.setVisibility(View.GONE);
        PriceOrderDetailResponse.OrderDetail entity = lists.get(position);
        if (entity == null) return;
        holder.itemView.setVisibility(View.VISIBLE);
        String tonnage = entity.getFinal_ton();
        // Rows are numbered from 1, so position 0 is labelled 用户1.
        holder.txt_index.setText("用户" + (position + 1) + ":" + entity.getReceiver());
        // An empty or null tonnage is shown as 0, but the raw value is what goes into the total
        // below.
        holder.tv_unload_num.setText("卸货磅重：" + (TextUtils.isEmpty(tonnage) ? "0" : tonnage));
        holder.tv_driver_transprice_per_mine.setText("单价：¥" + pricePerMine + "/吨");
        // The total is price times tonnage via ArithUtil.mul; for example, a price of 35.5 and a
        // tonnage of 20 give 710.
        String total = ArithUtil.mul(StringUtils.parseDouble(pricePerMine), StringUtils.parseDouble(tonnage)) + "";
        holder.tv_trans_cost_last.setText("实付 ¥" + total);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return lists == null ? 0 : lists.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_load;
        LinearLayout ll_unload;
        TextView txt_index;
        TextView txt_truck_type;
        TextView tv_load_num;
        TextView tv_unload_num;
        TextView tv_price_per_mineral;
        TextView tv_mine_cost_last;
        TextView tv_driver_transprice_per_mine;
        TextView tv_trans_cost_last;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_load = (LinearLayout) itemView.findViewById(R.id.ll_load);
            ll_unload = (LinearLayout) itemView.findViewById(R.id.ll_unload);
            txt_index = (TextView) itemView.findViewById(R.id.txt_index);
            txt_truck_type = (TextView) itemView.findViewById(R.id.txt_truck_type);
            tv_load_num = (TextView) itemView.findViewById(R.id.tv_load_num);
            tv_unload_num = (TextView) itemView.findViewById(R.id.tv_unload_num);
            tv_price_per_mineral = (TextView) itemView.findViewById(R.id.tv_price_per_mineral);
            tv_mine_cost_last = (TextView) itemView.findViewById(R.id.tv_mine_cost_last);
            tv_driver_transprice_per_mine = (TextView) itemView.findViewById(R.id.tv_driver_transprice_per_mine);
            tv_trans_cost_last = (TextView) itemView.findViewById(R.id.tv_trans_cost_last);
        }
    }
}
