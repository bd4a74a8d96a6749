/*
 * Renders StoneInfo items in a single row layout, showing name, price, reserve price with its
 * difference from the price, and a sell toggle button. Each bind runs convert, then setItemValues,
 * then getValue, and every view state is set in both branches because rows are reused. The sell
 * button calls back into the owning activity directly, while price editing and reserve detail taps
 * go to an optional OnItemClickListener.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.ui.weight.PopupArrow;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.math.BigDecimal;
import java.util.List;

public class StoneListByResellerAdapter extends MultiItemRecycleViewAdapter<StoneInfo> {


    public StoneListByResellerAdapter(Context mContext, List<StoneInfo> data) {
        super(mContext, data, new MultiItemTypeSupport<StoneInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_mine_stone;
            }

            @Override
            public int getItemViewType(int position, StoneInfo msg) {
                // Every position reports the same type, so getLayoutId only ever serves
                // item_list_mine_stone.
                return TYPE_ITEM;
            }

        });
        // The context must be the StoneListByResellerActivity itself, because the cast throws
        // ClassCastException for any other Context; the activity is kept for the sell button
        // callback.
        mineStoneListActivity=(StoneListByResellerActivity)mContext;
    }
    public StoneListByResellerActivity mineStoneListActivity;
    public final static int TYPE_ITEM = 0;


    @Override
    public void convert(ViewHolderHelper helper, StoneInfo item) {
        final int id = helper.getLayoutId();
        // With a single item type this check always passes.
        if (id == R.layout.item_list_mine_stone) {
            setItemValues(helper, item, getPosition(helper));
        }
    }
    private void setItemValues(final ViewHolderHelper holder, final StoneInfo stoneInfo, int position) {
        // A null item leaves the reused row showing its previous contents.
        if (stoneInfo == null)
            return;
        ImageView btnMore = ((ImageView) holder.itemView.findViewById(R.id.btn_more));
        // Both branches set visibility, so a recycled row never keeps the menu state of an earlier
        // item.
        if (stoneInfo.isCan_change()) {
            btnMore.setVisibility(View.VISIBLE);
        }else{
            btnMore.setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.txt_stonename, stoneInfo.getMineral_species());
        holder.setText(R.id.txt_stonestate, stoneInfo.getPrice());
        getValue(holder,stoneInfo);
        // Status 0 gets the white outlined button labelled to stop external sales; any other value
        // gets the filled button offering to resume them.
        if(stoneInfo.getOpen_status()==0)
        {
            holder.setBackgroundRes(R.id.btn_submit,R.drawable.btn_white_corner);
            ((Button)(holder.getView(R.id.btn_submit))).setText("停止外售");
            ((Button)(holder.getView(R.id.btn_submit))).setTextColor(Color.parseColor("#FF803F"));
        }else
        {
            ((Button)(holder.getView(R.id.btn_submit))).setText("恢复外售");
            holder.setBackgroundRes(R.id.btn_submit,R.drawable.btn_simple_corner);
            ((Button)(holder.getView(R.id.btn_submit))).setTextColor(Color.WHITE);
        }
        holder.setOnClickListener(R.id.btn_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is passed on whatever the current status, leaving the toggle decision to
                // the activity.
                mineStoneListActivity.sellStone(stoneInfo);
            }
        });

        holder.setOnClickListener(R.id.btn_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup anchored to the tapped view is built on each click; choosing its
                // edit price entry dismisses it before notifying the listener.
                final PopupArrow popupArrow = new PopupArrow(mContext);
                Drawable drawable = holder.getConvertView().getResources().getDrawable(R.mipmap.icon_edit_price);
                popupArrow.setCompoundDrawable(drawable);
                popupArrow.showWindow("编辑价格", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popupArrow.dismiss();
                        if (onItemClickListener != null) {
                            onItemClickListener.OnItemClick(stoneInfo);
                        }
                    }
                }, v);

            }
        });
        holder.setOnClickListener(R.id.img_reserv_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Taps reach this icon only while getValue has made it visible, which needs a
                    // non-empty reserve price.
                    onItemClickListener.OnReservDetailClick(stoneInfo.getReserv_detail());
                }
            }
        });
    }

    private void getValue(ViewHolderHelper helper,StoneInfo item) {
        String price = item.getPrice();
        String reserv_price = item.getReserv_price();
        ImageView viewById = helper.itemView.findViewById(R.id.img_reserv_detail);
        TextView tvValue=helper.itemView.findViewById(R.id.tv_value);
        // A null or empty reserve price shows the placeholder and hides both the detail icon and
        // the difference.
        if(TextUtils.isEmpty(reserv_price))
        {
            helper.setText(R.id.tv_reserv_price, "----");
            viewById.setVisibility(View.INVISIBLE);
            tvValue.setVisibility(View.INVISIBLE);
        }else
        {
            helper.setText(R.id.tv_reserv_price, reserv_price);
            viewById.setVisibility(View.VISIBLE);
            BigDecimal value = ArithUtil.bgSub(reserv_price,price);
            // compareTo ignores scale, so a result such as 0.00 also counts as zero and hides the
            // difference.
            if(value.compareTo(BigDecimal.ZERO)==0)
            {
                tvValue.setVisibility(View.INVISIBLE);
            }else
            {
                tvValue.setVisibility(View.VISIBLE);
                // Positive results get an explicit plus, e.g. 5 shows +5 in red; negative ones
                // already carry their minus from toString, e.g. -5 shows -5 in green.
                if(value.compareTo(BigDecimal.ZERO) >0)
                {
                    tvValue.setText("+"+value.toString());
                    helper.setTextColorRes(R.id.tv_value,R.color.red);
                }else
                {
                    tvValue.setText(value.toString());
                    helper.setTextColorRes(R.id.tv_value,R.color.green);
                }
            }
        }

    }
    public interface OnItemClickListener {
        void OnItemClick(StoneInfo stoneinfo);
        void OnReservDetailClick(StoneInfo.ReservDetail reserv_detail);
    }

    /**
     * Optional; while it is null, edit price and reserve detail taps do nothing beyond closing the
     * popup.
     */
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
