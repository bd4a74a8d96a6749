/*
 * Binds OrderSummarizeInfo records to the item_list_order_summarize layout, one view type. Each
 * row shows origin, destination, tonnage and money totals, and a status icon chosen from the
 * coststatus code. Records of type "1" hide the dotted line and the destination. The change_detail
 * list is rebuilt on every bind into ChangeDetailLayout children inside a container that starts
 * collapsed. Clicking ll_expense toggles that container, and the arrow image is the only record of
 * whether it is open.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderSummarizeInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.weight.ChangeDetailLayout;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * 订单信息 列表 适配器
 */

public class OrderSummarizeListAdapter extends MultiItemRecycleViewAdapter<OrderSummarizeInfo> {

    /**
     * The only view type returned by getItemViewType.
     */
    public static final int TYPE_ITEM = 0;

    public OrderSummarizeListAdapter(Context context, List<OrderSummarizeInfo> datas) {
        super(context, datas,
                new MultiItemTypeSupport<OrderSummarizeInfo>() {

                    @Override
                    public int getLayoutId(int itemType) {
                        return R.layout.item_list_order_summarize;
                    }

                    @Override
                    public int getItemViewType(int position, OrderSummarizeInfo o) {
                        return TYPE_ITEM;
                    }
                });
    }


    @Override
    public void convert(final ViewHolderHelper helper, OrderSummarizeInfo item) {
        int layoutId = helper.getLayoutId();

        if (layoutId == R.layout.item_list_order_summarize) {
            setItemValues(helper, item, getPosition(helper));

        }


    }

    private void setItemValues(final ViewHolderHelper holder, OrderSummarizeInfo item, int position) {
        if (item == null) {
            return;
        }

        //设置点线是否显示
        String isReturn = item.getType();
        // Only the exact string "1" hides these views; null, empty or any other value shows both.
        if (!TextUtils.isEmpty(isReturn) && "1".equals(isReturn)) {
            //不显示点线
            holder.setVisible(R.id.img_dot_line, false);
            //不显示收货地
            holder.setVisible(R.id.tv_bmixname, false);
        } else {
            holder.setVisible(R.id.img_dot_line, true);
            holder.setVisible(R.id.tv_bmixname, true);
        }

        //是否确认
        holder.setVisible(R.id.txt_mine_confirmed, false);

        //发货地
        String minename = item.getMinename();
        // INVISIBLE keeps the space of an empty origin so the row layout does not shift, unlike
        // GONE.
        TextView tv_minename = holder.itemView.findViewById(R.id.tv_minename);
        if (!TextUtils.isEmpty(minename)) {
            tv_minename.setVisibility(View.VISIBLE);
            tv_minename.setText(item.getMinename());
        } else {
            tv_minename.setVisibility(View.INVISIBLE);
        }

        //收货地
        holder.setText(R.id.tv_bmixname, item.getBmixname());
        //实际总累计吨数
        holder.setText(R.id.tv_totalton_num, item.getTotalton_num());
        //总计
        holder.setText(R.id.tv_totalprice, "¥" + item.getTotalprice());
        //实付总金额
        holder.setText(R.id.tv_totalprice_last, "¥" + item.getTotalprice_last());
        //返利
        holder.setText(R.id.tv_return_money, "¥" + item.getReturn_money());
        //下单时间
        holder.setText(R.id.tv_time, "下单时间：" + item.getPay_time());

        // 100 shows the pending-payment icon, 200 the in-transit icon, 400 the finished icon, 800
        // or 900 the review icon and 999 the cancelled icon; any other code hides the icon.
        String coststatus = item.getCoststatus();
        if ("100".equals(coststatus)) { // 待支付
            holder.setVisible(R.id.image_coststatus, true);
            holder.setBackgroundRes(R.id.image_coststatus, R.mipmap.icon_order_dzf);
        } else if ("200".equals(coststatus)) { //运输中
            SLBAppCache.getInstance().getCurUserInfo().getUser_type();
            holder.setVisible(R.id.image_coststatus, true);
            holder.setBackgroundRes(R.id.image_coststatus, R.mipmap.icon_order_doing);


            // The unconfirmed label was hidden above for every row, so it can only appear for
            // status 200 with mine_confirmed "0". A null or empty value leaves it hidden.
            String status = item.getMine_confirmed();
            if (!TextUtils.isEmpty(status)) {
                if ("0".equals(status)) {
                    holder.setVisible(R.id.txt_mine_confirmed, true);
                } else {
                    holder.setVisible(R.id.txt_mine_confirmed, false);
                }
            }
        } else if ("400".equals(coststatus)) {// 已完成
            holder.setVisible(R.id.image_coststatus, true);
            holder.setBackgroundRes(R.id.image_coststatus, R.mipmap.icon_order_finish);
        } else if ("900".equals(coststatus) || "800".equals(coststatus)) {// 待审核
            holder.setVisible(R.id.image_coststatus, true);
            holder.setBackgroundRes(R.id.image_coststatus, R.mipmap.icon_order_shz);
        } else if ("999".equals(coststatus)) {// 已取消
            holder.setVisible(R.id.image_coststatus, true);
            holder.setBackgroundRes(R.id.image_coststatus, R.mipmap.icon_order_cancel);
        } else if ("800".equals(coststatus)) {// 已驳回
            holder.setVisible(R.id.image_coststatus, false);
        } else {
            holder.setVisible(R.id.image_coststatus, false);
        }

        //查看明细
        LinearLayout ll_expense = holder.itemView.findViewById(R.id.ll_expense);
        final ImageView img_arrow = holder.itemView.findViewById(R.id.img_arrow);
        final LinearLayout layout_change_detail = holder.itemView.findViewById(R.id.layout_change_detail);

        //防止复用
        layout_change_detail.removeAllViews();
        // 后台给的数据
        List<OrderSummarizeInfo.ChangeDetail> changeDetail = item.getChange_detail();
        // A null list hides the expense toggle, the arrow and the container. An empty list still
        // shows the toggle, but the container has no children.
        if (changeDetail == null) {
            ll_expense.setVisibility(View.GONE);
            img_arrow.setVisibility(View.GONE);
            layout_change_detail.setVisibility(View.GONE);
        } else {


                ll_expense.setVisibility(View.VISIBLE);
                img_arrow.setVisibility(View.VISIBLE);
                // Every bind starts collapsed with the down arrow, which keeps a reused row from
                // opening already expanded.
                layout_change_detail.setVisibility(View.GONE);
                img_arrow.setImageResource(R.mipmap.icon_arrow_orange_down);

                // Null entries are skipped; each remaining entry gets its own ChangeDetailLayout
                // filled by updateItemChangeDetailInfo.
                for (OrderSummarizeInfo.ChangeDetail detail : changeDetail) {
                    if (detail == null) {
                        continue;
                    }
                    ChangeDetailLayout changeDetailLayout = new ChangeDetailLayout(mContext);
                    changeDetailLayout.updateItemChangeDetailInfo(detail);
                    layout_change_detail.addView(changeDetailLayout);
                }



            // The listener is attached only when details exist; for null details ll_expense is
            // GONE and cannot be clicked.
            ll_expense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open state is read from the arrow itself: the current drawable's
                    // ConstantState is compared with the up-arrow resource. If it matches, the
                    // container collapses; otherwise it expands.
                    if (img_arrow.getDrawable().getCurrent().getConstantState().equals(
                            ContextCompat.getDrawable(holder.itemView.getContext(), R.mipmap.icon_arrow_orange_up).getConstantState())) {
                        img_arrow.setImageResource(R.mipmap.icon_arrow_orange_down);
                        layout_change_detail.setVisibility(View.GONE);
                    } else {
                        img_arrow.setImageResource(R.mipmap.icon_arrow_orange_up);
                        layout_change_detail.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

}
