/*
 * Binds price-order entries into RecyclerView rows that all use the layout item_list_price_order.
 * For each row, setItemValues fills the text fields and shows or hides the struck-through old
 * price, the label strip, the car-type tags and the user badge. It then either gives the row a
 * paused look or starts a countdown to the order's deadline. Taps on share, map and the two accept
 * views are passed to an OnReceiveClickListener set through setOnItemClickListener, and they do
 * nothing until one is set.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LabelList;
import cn.jalrobex.slb.bean.PriceOrderReceivedListResponse;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.ui.adapter.AroundOrderLabelListAdapter;
import cn.jalrobex.slb.ui.weight.CountDownView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

public class PriceOrderListByReceiverAdapter extends MultiItemRecycleViewAdapter<PriceOrderReceivedListResponse> {
    public static final int TYPE_ITEM = 0;
    /**
     * Reassigned on every bind to the current row's countdown view, so it holds the view of the
     * row bound last, not one view per row.
     */
    public CountDownView countDownView;
    public int orderType = 0;
    private OnReceiveClickListener onItemClickListener;

    public PriceOrderListByReceiverAdapter(Context mContext, List<PriceOrderReceivedListResponse> mDatas) {
        // Every position maps to TYPE_ITEM and every type maps to item_list_price_order, so all
        // rows share one layout.
        super(mContext, mDatas, new MultiItemTypeSupport<PriceOrderReceivedListResponse>() {

            @Override
            public int getItemViewType(int position, PriceOrderReceivedListResponse orderInfo) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_price_order;
            }
        });

    }

    @Override
    public void convert(final ViewHolderHelper holder, final PriceOrderReceivedListResponse orderInfo) {
        // Only rows with the item_list_price_order layout are filled; a holder with any other
        // layout id would be left unbound.
        switch (holder.getLayoutId()) {
            case R.layout.item_list_price_order:
                setItemValues(holder, orderInfo, getPosition(holder));
                break;
        }
    }

    // 设置值
    private void setItemValues(final ViewHolderHelper holder, PriceOrderReceivedListResponse orderInfo, final int position) {
        if (orderInfo == null)
            return;
        // Listeners get the adapter position minus two, so a row at position 5 reports 3; the
        // value is captured once per bind.
        final int currentPosition = position - 2;
        countDownView = (CountDownView) holder.itemView.findViewById(R.id.view_count_down);
        holder.setText(R.id.txt_start, orderInfo.getMinename());
        holder.setText(R.id.txt_end, orderInfo.getName());
        holder.setText(R.id.txt_stones, orderInfo.getMineral_species());
        holder.setText(R.id.txt_price, "¥" + orderInfo.getPrice_per_mine());
        holder.setText(R.id.txt_remain_ton, "可接:" + orderInfo.getRemain_ton() + "吨");
        holder.setBackgroundRes(R.id.ll_jiedan_type, R.mipmap.btn_jiedan_bg);
        holder.setVisible(R.id.ll_price, true);
        TextView tv_old_transprice = (TextView) holder.itemView.findViewById(R.id.tv_old_transprice);
        tv_old_transprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Hidden first so a recycled row does not keep an earlier order's old price; it shows
        // again only when old_price is non-empty, as ¥price/吨.
        tv_old_transprice.setVisibility(View.GONE);
        String old_price = orderInfo.getOld_price();
        if (!TextUtils.isEmpty(old_price)) {
            tv_old_transprice.setVisibility(View.VISIBLE);
            tv_old_transprice.setText("¥" + old_price + "/吨");
        }
        // 订单标签列表
        List<LabelList> labelLists = orderInfo.getLabel_list();
        getLabelList(holder, labelLists);
        // Share is made visible before the branch below, so only show_type "1" hides it.
        holder.setVisible(R.id.image_share, true);
        String show_type = orderInfo.getShow_type();
        // show_type "1" gives the row its paused look: share hidden, remaining tons prefixed 暂停,
        // pause background, price block hidden, and a grey countdown set to zero.
        if (!TextUtils.isEmpty(show_type) && "1".equals(show_type)) {
            holder.setVisible(R.id.image_share, false);
            holder.setText(R.id.txt_remain_ton, "暂停：" + orderInfo.getRemain_ton() + "吨");
            holder.setBackgroundRes(R.id.ll_jiedan_type, R.mipmap.btn_jiedan_bg_pause);
            holder.setVisible(R.id.ll_price, false);
            countDownView.setBackground(R.drawable.bg_rectangle_radius2_d8d8d8);
            countDownView.setTextZero();
        } else {
            String hide_price = orderInfo.getHide_price();
            // Only "0" and "1" change the price block; any other value keeps the visible state set
            // earlier in this method.
            if ("0".equals(hide_price)) {
                holder.setVisible(R.id.ll_price, true);
            } else if ("1".equals(hide_price)) {
                holder.setVisible(R.id.ll_price, false);
            }
            countDownView.setBackground(R.drawable.bg_rectangle_radius2_orange);
            // 设置截止时间
            long requireTime = 0;
            long deadline = orderInfo.getDeadline();
            long pay_time = orderInfo.getPay_time();

            // deadline is multiplied by 3600, added to pay_time, then multiplied by 1000 and
            // compared with current epoch milliseconds; for example, deadline 2 and pay_time
            // 1,000,000 give 1,007,200,000. A zero sum skips setCountDown on this bind.
            if ((deadline * 60 * 60 + pay_time) * 1000 != 0) {
                requireTime = (deadline * 60 * 60 + pay_time) * 1000;
                long time = 0;
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                // A deadline already past leaves time at 0 rather than a negative count.
                if (requireTime > currentTimeMillis) {
                    time = requireTime - currentTimeMillis;
                }
                countDownView.setCountDown(new WeakReference<>(countDownView), time);
            }
        }
        // Size and colour are applied after both branches, so paused and running rows share them.
        countDownView.setTextSize(12);
        countDownView.setTextColor("#ffe61515");
        //显示车类型
        TagFlowLayout txt_car_types = (TagFlowLayout) holder.itemView.findViewById(R.id.txt_car_types);
        String truck_type = orderInfo.getTruck_type();
        // Car types arrive as a comma-separated string. When it is empty, the tag layout's
        // views from an earlier bind are cleared.
        if (!TextUtils.isEmpty(truck_type)) {
            String[] typeLists = truck_type.split(",");
            setCarTypeView(txt_car_types, typeLists);

        } else {
            txt_car_types.removeAllViews();
        }
        String is_user = orderInfo.getIs_user();
        // The badge shows for any non-empty is_user, but its image changes only for the personal
        // or enterprise constant.
        if (!TextUtils.isEmpty(orderInfo.getIs_user())) {
            holder.setVisible(R.id.image_is_user, true);
            if (AppConstant.IS_USER_PERSONAL.equals(is_user)) {
                holder.setImageResource(R.id.image_is_user, R.mipmap.btn_has_list_idcard1);
            } else if (AppConstant.IS_USER_ENTERPRISE.equals(is_user)) {
                holder.setImageResource(R.id.image_is_user, R.mipmap.btn_has_list_enterprise1);
            }
        } else {
            holder.setVisible(R.id.image_is_user, false);
        }
        holder.setOnClickListener(R.id.image_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 转发
                if (onItemClickListener != null) {
                    onItemClickListener.onClickShare(currentPosition);
                }
            }
        });
        holder.setOnClickListener(R.id.image_gomap, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickGomap(currentPosition);
                }
            }
        });
        // The accept background and its text both call onClick, so a tap on either reports the
        // same position.
        holder.setOnClickListener(R.id.ll_jiedan_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接单
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(currentPosition);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_jiedan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接单
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(currentPosition);
                }
            }
        });
    }

    /**
     * 显示车类型
     */
    private void setCarTypeView(TagFlowLayout txt_car_types, String[] typeLists) {
        // A string of only commas, such as ",", splits to an empty array and returns here, so the
        // layout keeps the tags it already had.
        if (typeLists == null || typeLists.length == 0) {
            return;
        }
        // A new TagAdapter is built on every bind; each tag is inflated from layout_cartype with
        // grey text and a width of 110dp converted to pixels.
        TagAdapter tagAdapter = new TagAdapter<String>(typeLists) {
            @Override
            public View getView(FlowLayout parent, int position, String itemName) {
                TextView tv_content = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_cartype, txt_car_types, false);
                tv_content.setText(itemName);
                tv_content.setTextColor(Color.parseColor("#FF999999"));
                tv_content.setWidth(DisplayUtil.dip2px(110f));
                return tv_content;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        txt_car_types.setSelected(false);
        txt_car_types.setAdapter(tagAdapter);
    }

    private void getLabelList(ViewHolderHelper holder, List<LabelList> labelLists) {
        RecyclerView rl_label = holder.itemView.findViewById(R.id.rl_label);
        // A null or empty label list hides the strip; otherwise a new horizontal layout manager
        // and a new AroundOrderLabelListAdapter are attached on each bind.
        if (labelLists == null || labelLists.size() == 0) {
            rl_label.setVisibility(View.GONE);
        } else {
            rl_label.setVisibility(View.VISIBLE);
            LinearLayoutManager topicLinearLayoutManager =
                    new LinearLayoutManager(holder.itemView.getContext());
            topicLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rl_label.setLayoutManager(topicLinearLayoutManager);
            AroundOrderLabelListAdapter mAdapter = new AroundOrderLabelListAdapter(labelLists);
            rl_label.setAdapter(mAdapter);
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOnItemClickListener(OnReceiveClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every callback receives the shifted position computed in setItemValues, not the raw adapter
     * position.
     */
    public interface OnReceiveClickListener {

        void onClickShare(int position);

        void onClickGomap(int position);

        void onClick(int position);
    }
}
