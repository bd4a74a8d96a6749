/*
 * Binds each CarOrderInfo into an expense-details row that lists the plate, truck type, load and
 * unload weights, unit prices, amounts, coupon deduction and total. Rows whose status is "-1" are
 * collapsed to zero height. Visible rows are filled field by field: the isKeyAccount flag picks
 * the wording of the amount line, and the act string chooses which sections appear. The coupon,
 * weight-difference and total lines are each shown only when their amount parses to a non-zero
 * BigDecimal. Every bind resets these lines to hidden first, so recycled rows never carry over
 * another row's amounts.
 */
package cn.jalrobex.slb.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarOrderInfo;

import com.jalrobex.common.commonutils.StringUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单信息 详情
 */
public class OrderPaymentDetailAdapter extends RecyclerView.Adapter<OrderPaymentDetailAdapter.ViewHolder> {

    /**
     * Selects the section layout in onBindViewHolder, which compares it against "ponodetail",
     * "podetail" and "pdodetail" by calling act.equals. It must therefore be non-null whenever a
     * visible row is bound.
     */
    private String            act;
    private List<CarOrderInfo> carDetailList;
    /**
     * Only the value 1 changes anything: it switches the amount label from 料费 to 额度. Every other
     * value keeps 料费.
     */
    private int               isKeyAccount;

    public OrderPaymentDetailAdapter(String act, List<CarOrderInfo> carDetailList, int isKeyAccount) {
        this.act = act;
        this.carDetailList = carDetailList;
        this.isKeyAccount = isKeyAccount;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so the parent's layout
        // params are applied while RecyclerView still does the attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expense_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so a bind only happens when the list exists.
        CarOrderInfo info = carDetailList.get(position);
        // A null entry or an empty status returns before any view is touched. The recycled row
        // then keeps the text and visibility of whatever it last showed.
        if (info == null) {
            return;
        }

        String status = info.getStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }

        String expense ="料费";
        if (isKeyAccount == 1) {
            expense = "额度";
        }

        // Height is changed on the row's existing LayoutParams object. The visible branch restores
        // WRAP_CONTENT because a holder collapsed for a "-1" row may be reused for a normal row.
        ViewGroup.LayoutParams param = holder.itemView.getLayoutParams();
        if ("-1".equals(status)) {
            // 作废订单状态 不显示
            holder.itemView.setVisibility(View.GONE);
            param.height = 0;
        } else {

            holder.itemView.setVisibility(View.VISIBLE);
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            String mine_cost_last = info.getMine_cost_last();
            String all_to_driver = info.getAll_to_driver();

            // The label is 1-based: position 0 shows 司机1 followed by the plate.
            holder.txt_index.setText("司机" + (position + 1) + ":" + info.getCar_plate());
            // For cartype "X" and ton "30" this builds "(X 约30吨)". When the type is empty, the
            // next line writes an empty string instead.
            String cartype = "(" + (TextUtils.isEmpty(info.getF_cartype()) ? "" : info.getF_cartype() + " 约" + info.getF_ton() + "吨)");

            holder.txt_truck_type.setText(TextUtils.isEmpty(info.getF_cartype()) ? "" : cartype);

            // Missing weights display as "0", while missing prices and amounts further down
            // display as blank.
            holder.tv_load_num.setText("装货磅重：" + (TextUtils.isEmpty(info.getLoad_num()) ? "0" : info.getLoad_num()));
            holder.tv_unload_num.setText("卸货磅重：" + (TextUtils.isEmpty(info.getUnload_num()) ? "0" : info.getUnload_num()));

            holder.tv_price_per_mineral.setText("料价：¥" + (TextUtils.isEmpty(info.getPrice_per_mineral()) ? "" : info.getPrice_per_mineral()) + "/吨");

            holder.tv_mine_cost_last.setText(expense+" ¥" + (TextUtils.isEmpty(mine_cost_last) ? "" : mine_cost_last));
            holder.tv_driver_transprice_per_mine.setText("运费：¥" + (TextUtils.isEmpty(info.getDriver_transprice_per_mine()) ? "" : info.getDriver_transprice_per_mine()) + "/吨");
            holder.tv_trans_cost_last.setText("运费 ¥" + (TextUtils.isEmpty(all_to_driver) ? "" : all_to_driver));


            // "podetail" and "pdodetail" also fill the weight-difference line through
            // getDiffLimit, and "pdodetail" hides the unit price and the amount line.
            if (act.equals("ponodetail")) {
                //装货
                holder.ll_unload.setVisibility(View.GONE);
            } else if (act.equals("podetail")) {
                //装货卸货
                holder.ll_unload.setVisibility(View.VISIBLE);
                holder.tv_price_per_mineral.setVisibility(View.VISIBLE);
                holder.tv_price_per_mineral.setVisibility(View.VISIBLE);
                getDiffLimit(info.getDiff_to_driver(),holder);

            } else if (act.equals("pdodetail")) {
                //装货直接到卸货
                holder.tv_price_per_mineral.setVisibility(View.GONE);
                holder.tv_mine_cost_last.setVisibility(View.GONE);
                getDiffLimit(info.getDiff_to_driver(),holder);
            }
            
            // Parsed with BigDecimal.compareTo, so "0.00" counts as zero just like "0".
            String coupon_price = info.getCoupon_price();
            holder.tv_coupon_price.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(coupon_price)) {
                // new BigDecimal throws NumberFormatException on non-numeric text; zero and empty
                // both leave the coupon line hidden.
                BigDecimal decimal = new BigDecimal(coupon_price);
                if (decimal.compareTo(BigDecimal.ZERO) != 0 ){
                    holder.tv_coupon_price.setVisibility(View.VISIBLE);
                    //料费代金券抵扣
                    holder.tv_coupon_price.setText("料费代金券抵扣  -¥"+coupon_price);
                }
            }

            //费用
            String total_cost_last = info.getTotal_cost_last();
            // The total is hidden first and shown only when this row's value is non-zero, so a
            // reused view does not keep a total from an earlier row.
            holder.tv_price.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(total_cost_last)) {
                BigDecimal decimal = new BigDecimal(total_cost_last);
                if (decimal.compareTo(BigDecimal.ZERO) != 0 ){
                    holder.tv_price.setVisibility(View.VISIBLE);
                    holder.tv_price.setText("费用  ¥"+total_cost_last);
                }
            }

        }

    }

    /**
     * Hides tv_bangcha first and shows it only for a non-zero difference, which keeps a recycled
     * row from showing a stale value. For example, "0.00" stays hidden and "12.5" shows as "磅差差额
     * -¥12.5". Text that is not numeric makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private void getDiffLimit(String diffLimit, ViewHolder holder){
        holder.tv_bangcha.setVisibility(View.GONE);
        if ((StringUtils.isNotEmpty(diffLimit))) {
            BigDecimal decimal = new BigDecimal(diffLimit);
            if (decimal.compareTo(BigDecimal.ZERO) != 0 ){
                holder.tv_bangcha.setVisibility(View.VISIBLE);
                holder.tv_bangcha.setText("磅差差额  -¥"+diffLimit);
            }
        }
    }


    /**
     * Looks up every child view once per inflated row, so onBindViewHolder only sets text and
     * visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        //卸货
        LinearLayout ll_unload;
        TextView     txt_index;
        TextView     txt_truck_type;//车辆类型
        TextView     tv_load_num;//装货重量
        TextView     tv_unload_num;//卸货重量
        TextView     tv_price_per_mineral;//料费单价
        TextView     tv_mine_cost_last;//料费
        TextView     tv_driver_transprice_per_mine;//运费单价
        TextView     tv_trans_cost_last;//运费
        TextView     tv_bangcha;//磅差差额
        TextView     tv_price;//费用
        TextView     tv_coupon_price;//料费代金券抵扣

        public ViewHolder(View view) {
            super(view);
            ll_unload = (LinearLayout) view.findViewById(R.id.ll_unload);
            txt_index = (TextView) view.findViewById(R.id.txt_index);
            txt_truck_type = (TextView) view.findViewById(R.id.txt_truck_type);
            tv_load_num = (TextView) view.findViewById(R.id.tv_load_num);
            tv_unload_num = (TextView) view.findViewById(R.id.tv_unload_num);
            tv_price_per_mineral = (TextView) view.findViewById(R.id.tv_price_per_mineral);
            tv_mine_cost_last = (TextView) view.findViewById(R.id.tv_mine_cost_last);
            tv_driver_transprice_per_mine = (TextView) view.findViewById(R.id.tv_driver_transprice_per_mine);
            tv_trans_cost_last = (TextView) view.findViewById(R.id.tv_trans_cost_last);
            tv_bangcha = (TextView) view.findViewById(R.id.tv_bangcha);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_coupon_price = (TextView) view.findViewById(R.id.tv_coupon_price);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than failing.
        return carDetailList == null ? 0 : carDetailList.size();
    }
}
