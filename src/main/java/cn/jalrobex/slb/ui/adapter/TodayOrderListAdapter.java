/*
 * Lists account-holder daily weight totals, each row with a collapsible panel of per-specification
 * weights. convert passes each row to setItemValues, which uses the global role in SLBAppCache to
 * choose loading or unloading figures. It then calls loadStoneInfo to rebuild the panel's child
 * rows. The expanded state is kept in each HumingBean's isShow flag, so a recycled row is restored
 * from its bean on rebind, and a toggle click updates both the views and the flag.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DahuCollectData;
import cn.jalrobex.slb.bean.HumingBean;
import cn.jalrobex.slb.config.SLBAppCache;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Single view type: the MultiItemTypeSupport returns the same layout and TYPE_ITEM for every
 * position.
 */
public class TodayOrderListAdapter extends MultiItemRecycleViewAdapter<HumingBean> {
    public static final int TYPE_ITEM = 0;
    /**
     * Created from mContext in the constructor and reused by loadStoneInfo to inflate each
     * specification row.
     */
    LayoutInflater layoutInflater;

    public TodayOrderListAdapter(Context context, List<HumingBean> datas) {
        super(context, datas, new MultiItemTypeSupport<HumingBean>() {
            @Override
            public int getLayoutId(int positon) {
                return R.layout.item_list_order_today;
            }

            @Override
            public int getItemViewType(int position, HumingBean TodayOrderInfo) {
                return TYPE_ITEM;
            }
        });
        layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void convert(ViewHolderHelper holder, HumingBean TodayOrderInfo) {
        if (holder.getLayoutId() == R.layout.item_list_order_today) {
            setItemValues(holder, TodayOrderInfo, getPosition(holder));
        }
    }

    private void setItemValues(final ViewHolderHelper holder, final HumingBean todayOrderInfo, int position) {
        // A null bean returns before anything is set, so the row keeps whatever it showed before.
        if (todayOrderInfo == null) {
            return;
        }
        holder.setText(R.id.txt_name, "户名:" + "   " + todayOrderInfo.huming);

        // The role picks the total: miners see load_sum, business users see unload_sum, and anyone
        // else has the description hidden.
        if (SLBAppCache.getInstance().isMiner()) {//装货总计
            TextView txt = (TextView) holder.getView(R.id.txt_desc);
            // Html.fromHtml renders the font tag, so only the number is drawn in the highlight
            // color; a load_sum of 35.5 shows the label, then 35.5 in that color, then the ton
            // unit.
            txt.setText(Html.fromHtml("装货磅重总计：" + "<font color='#E61515'>" + todayOrderInfo.load_sum + "</font>" + "吨"));

        } else if (SLBAppCache.getInstance().isBusiness()) {//卸货总计
            TextView txt = (TextView) holder.getView(R.id.txt_desc);
            txt.setText(Html.fromHtml("卸货磅重总计：" + "<font color='#E61515'>" + todayOrderInfo.unload_sum + "</font>" + "吨"));

        } else {
            holder.setVisible(R.id.txt_desc, false);
        }
        // Rebuilt on every bind, so the panel content matches this bean even when the row view is
        // recycled.
        loadStoneInfo(holder, todayOrderInfo);

        // Reapplies the saved expanded state, because a recycled holder may still show the
        // previous bean's arrow and panel.
        if (todayOrderInfo.isShow) {
            holder.setImageResource(R.id.image_xiala, R.mipmap.icon_sla);
            holder.setVisible(R.id.layout_stones, true);
        } else {
            holder.setImageResource(R.id.image_xiala, R.mipmap.icon_xiala);
            holder.setVisible(R.id.layout_stones, false);
        }
        //展开/收起
        holder.setOnClickListener(R.id.layout_xia, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling also writes isShow back to the bean; without that, the next rebind
                // would undo the user's change.
                if (todayOrderInfo.isShow) {
                    holder.setImageResource(R.id.image_xiala, R.mipmap.icon_xiala);
                    holder.setVisible(R.id.layout_stones, false);
                    todayOrderInfo.isShow = false;
                } else {
                    holder.setImageResource(R.id.image_xiala, R.mipmap.icon_sla);
                    holder.setVisible(R.id.layout_stones, true);
                    todayOrderInfo.isShow = true;
                }

            }
        });

        // The separator shows only from position 3 on: position 3 gives 1 >= 1 and is drawn, while
        // position 2 gives 0 and is hidden.
        if (position - 2 >= 1) {
            holder.setVisible(R.id.view_line, true);
        } else {
            holder.setVisible(R.id.view_line, false);
        }
    }

    /**
     * Fills layout_stones with one inflated row per specification, taken from loadinfo for miners
     * or unloadinfo for business users.
     */
    public void loadStoneInfo(ViewHolderHelper holder, HumingBean todayOrderInfo) {
        LinearLayout layout_stones = (LinearLayout) holder.getView(R.id.layout_stones);
        // Cleared first so rows from an earlier bind of this view are dropped; a null or empty
        // list then leaves the panel empty.
        layout_stones.removeAllViews();
        if (SLBAppCache.getInstance().isMiner()) {
            if (todayOrderInfo.loadinfo == null || todayOrderInfo.loadinfo.size() == 0) {
                return;
            }
            for (DahuCollectData.ShzBean.MineralSpeciesBean mineralSpeciesBean : todayOrderInfo.loadinfo) {
                View stoneInfoLayout = layoutInflater.inflate(R.layout.layout_mine_stone_item, null);
                TextView txt_guige = (TextView) stoneInfoLayout.findViewById(R.id.txt_guige);
                TextView txt_dunshu = (TextView) stoneInfoLayout.findViewById(R.id.txt_dunshu);
                txt_guige.setText("规格: " + mineralSpeciesBean.getMineral_species());
                txt_dunshu.setText("装货磅重:" + mineralSpeciesBean.getLoad_num_sum() + "吨");

                layout_stones.addView(stoneInfoLayout);

            }

        } else if (SLBAppCache.getInstance().isBusiness()) {
            if (todayOrderInfo.unloadinfo == null || todayOrderInfo.unloadinfo.size() == 0) {
                return;
            }
            for (DahuCollectData.ShzBean.MineralSpeciesBean mineralSpeciesBean : todayOrderInfo.unloadinfo) {
                View stoneInfoLayout = layoutInflater.inflate(R.layout.layout_mine_stone_item, null);
                TextView txt_guige = (TextView) stoneInfoLayout.findViewById(R.id.txt_guige);
                TextView txt_dunshu = (TextView) stoneInfoLayout.findViewById(R.id.txt_dunshu);
                txt_guige.setText("规格: " + mineralSpeciesBean.getMineral_species());
                txt_dunshu.setText("卸货磅重:" + mineralSpeciesBean.getUnload_num_sum() + "吨");

                layout_stones.addView(stoneInfoLayout);

            }
        }

        // Requests a redraw once the children are replaced; the early returns above skip this
        // call.
        layout_stones.postInvalidate();


    }


}
