/*
 * Renders each OrderPrdgressBean into the single item_list_order_progress layout through the
 * universal MultiItemRecycleViewAdapter. convert checks the layout id and hands the row to
 * setItemValues. setItemValues maps order_type to a label, turns the timestamp into formatted
 * text, and shows the origin and destination only when present. It reveals the unit-price and
 * subsidy lines only for non-zero amounts. The activity block ll_activity1 appears when the order
 * type is not 6 and at least one of those two amounts is non-zero.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderPrdgressBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.rey.material.app.DialogFragment;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单执行进度 列表 适配器
 */

public class OrderProgressListAdapter extends MultiItemRecycleViewAdapter<OrderPrdgressBean> {

    public OrderProgressListAdapter(Context context, List<OrderPrdgressBean> datas) {
        // Every position reports view type 0, so one layout serves all rows.
        super(context, datas,
                new MultiItemTypeSupport<OrderPrdgressBean>() {

                    @Override
                    public int getLayoutId(int itemType) {
                        return R.layout.item_list_order_progress;
                    }

                    @Override
                    public int getItemViewType(int position, OrderPrdgressBean o) {
                        return 0;
                    }
                });
    }


    @Override
    public void convert(ViewHolderHelper helper, OrderPrdgressBean item) {
        int layoutId = helper.getLayoutId();


        // getLayoutId returns item_list_order_progress for every type, so this check passes for
        // each row.
        if (layoutId == R.layout.item_list_order_progress) {
            setItemValues(helper, item, getPosition(helper));
        }


    }

    private void setItemValues(ViewHolderHelper helper, OrderPrdgressBean item, int position) {
        if (item == null) {
            return;
        }


        //是否确认
        helper.setVisible(R.id.txt_mine_confirmed, false);


        // 1 我加入的单；2 我下的单；3 包干订单；4 固定车辆订单；5 司机下的包干订单；其他 我接的单
        int order_type = item.getOrder_type();
        // Type 6, like any value not listed, falls through to the 我接的单 label.
        if (1 == order_type) {
            helper.setText(R.id.tv_order_type, "我加入的单");
        } else if (2 == order_type) {
            helper.setText(R.id.tv_order_type, "我下的单");
        } else if (3 == order_type) {
            //包干订单
            helper.setText(R.id.tv_order_type, "包干订单");
        } else if (4 == order_type) {
            //固定车辆订单
            helper.setText(R.id.tv_order_type, "固定车辆订单");
        } else if (5 == order_type) {
            //包干(司机)
            helper.setText(R.id.tv_order_type, "包干(司机)");
        } else {
            //我接的单
            helper.setText(R.id.tv_order_type, "我接的单");
        }


        helper.setText(R.id.txt_orderid, "订单编号：" + item.getOrderno());
        // The time field is read as seconds and multiplied by 1000 for the millisecond formatter.
        // For example, "60" becomes 60000 ms.
        String time = TimeUtil.getStringByFormat(StringUtils.parseLong(item.getTime()) * 1000, "yyyy年MM月dd日 HH:mm:ss");
        helper.setText(R.id.txt_createtime, time);

        //发货地
        String minename = item.getMinename();
        // The text is set even when the name is empty, but TextUtils.isEmpty treats both null and
        // "" as empty, so the line is hidden in those cases.
        helper.setText(R.id.txt_minename, "发货地：" + minename);
        if (!TextUtils.isEmpty(minename)) {
            helper.setVisible(R.id.txt_minename, true);
        } else {
            helper.setVisible(R.id.txt_minename, false);
        }


        //收货地
        String bmixname = item.getBmixname();
        helper.setText(R.id.txt_address, "收货地：" + bmixname);
        if (!TextUtils.isEmpty(bmixname)) {
            helper.setVisible(R.id.txt_address, true);
        } else {
            helper.setVisible(R.id.txt_address, false);
        }


        //运费单价
        helper.setVisible(R.id.tv_unit_price, false);
        // Remains null when the field is empty; the ll_activity1 condition below relies on that
        // null check.
        BigDecimal trainCost = null;
        String trainCostStr = item.getTransprice_per_mine(); //运费单价
        if (!TextUtils.isEmpty(trainCostStr)) {
            trainCost = new BigDecimal(trainCostStr);
            // compareTo ignores scale, so "0" and "0.00" both keep the unit-price line hidden.
            if (trainCost.compareTo(BigDecimal.ZERO) != 0){
                helper.setVisible(R.id.tv_unit_price, true);
                helper.setText(R.id.tv_unit_price, "运费单价 ¥"+trainCostStr );
            }
        }

        //活动补贴
        helper.setVisible(R.id.tv_activity_subsidy, false);
        BigDecimal activitySubsidy = null;
        String activitySubsidyStr = item.getButie_per_trans(); //活动补贴
        if (!TextUtils.isEmpty(activitySubsidyStr)) {
            activitySubsidy = new BigDecimal(activitySubsidyStr);
            if (activitySubsidy.compareTo(BigDecimal.ZERO) != 0){
                helper.setText(R.id.tv_activity_subsidy, "+活动补贴¥"+activitySubsidyStr);
                helper.setVisible(R.id.tv_activity_subsidy, true);
            }
        }

        //是否显示活动图标
        boolean isActivity = item.isIs_activity();
        // The icon is reset to hidden before the flag is checked, so a reused row does not keep
        // another order's activity icon.
        helper.setVisible(R.id.image_activity, false);
        if (isActivity){
            helper.setVisible(R.id.image_activity, true);
        }

        // Worked cases: type 2 with unit price "0" and subsidy "5" shows the block; type 6 hides
        // it whatever the amounts; empty strings count the same as zero.
        if (order_type != 6 && (
                (!TextUtils.isEmpty(trainCostStr) && trainCost != null && trainCost.compareTo(BigDecimal.ZERO) != 0)||
                        (!TextUtils.isEmpty(activitySubsidyStr) && activitySubsidy!= null && activitySubsidy.compareTo(BigDecimal.ZERO) != 0))){
            helper.setVisible(R.id.ll_activity1, true);
        }else {
            helper.setVisible(R.id.ll_activity1, false);
        }

        if (!"ltorder".equals(order_type)) {
            if ("ltpono".equals(order_type)) {
                //装货
                helper.setVisible(R.id.txt_address, false);
            } else if ("ltpdo".equals(order_type)) {
                //装货卸货
                helper.setVisible(R.id.txt_address, false);
            }
        }

    }

    private void cancelOrderConfirm(final String orderId) {
        ((BaseActivity) mContext).showSimpleDialog("确定要取消该订单吗?", "确定取消", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {
            }
        }, false);
    }

}
