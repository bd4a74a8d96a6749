/*
 * Renders one card per mine, whose body lists that mine's stones. Each stone row shows the name,
 * current price, reserved price and its difference, plus an external-sale button and an edit menu.
 * Cards open and close on tap; open ones are recorded in expandedMines and restored on each bind,
 * because holders are reused. Stone rows are inflated by hand into the card's layout_stones
 * container. The sale button calls the host activity's sellStone directly, while price editing and
 * the reservation icon report through OnItemClickListener, which the activity sets.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineStoneInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.ui.weight.PopupArrow;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StoneListByMineAdapter extends MultiItemRecycleViewAdapter<MineStoneInfo> {

    public static final int TYPE_ITEM = 0;
    /**
     * Each card's expanded state is kept per mine.
     */
    private final Set<MineStoneInfo> expandedMines = new HashSet<MineStoneInfo>();
    /**
     * Assigned from the constructor's context, so the adapter can only be built with a
     * StoneListByMineActivity; any other context makes the cast throw ClassCastException.
     */
    public StoneListByMineActivity mineStoneListActivity;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public StoneListByMineAdapter(Context context, List<MineStoneInfo> datas) {
        // Every row uses one layout and one view type, so convert takes the setItemValues branch.
        super(context, datas, new MultiItemTypeSupport<MineStoneInfo>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_mine_stone_list;
            }

            @Override
            public int getItemViewType(int position, MineStoneInfo msg) {
                return TYPE_ITEM;
            }
        });
        mineStoneListActivity = (StoneListByMineActivity) context;
        // Created once from the base adapter's context and reused for every stone row that
        // loadStoneInfo inflates.
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void convert(ViewHolderHelper helper, MineStoneInfo data) {
        if (helper.getLayoutId() == R.layout.item_mine_stone_list) {
            setItemValues(helper, data, getPosition(helper));
        }
    }

    /**
     * Binds one card, taking the arrow icon and body visibility from expandedMines on every bind
     * so that a reused holder does not keep the previous mine's state; then it rebuilds the stone
     * rows.
     */
    private void setItemValues(ViewHolderHelper helper, final MineStoneInfo minerstone, int position) {
        final ViewHolderHelper holder = helper;
        if (minerstone == null) {
            return;
        }
        holder.setText(R.id.txt_name, minerstone.getMine_name());
        boolean expanded = expandedMines.contains(minerstone);
        holder.setImageResource(R.id.image_xiala, expanded ? R.mipmap.icon_sla : R.mipmap.icon_xiala);
        holder.setVisible(R.id.layout_stones, expanded);

        // The toggle updates the views and the set in place without notifying the adapter, so only
        // this card changes.
        holder.setOnClickListener(R.id.layout_xia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击下拉时动态修改的三角形
                if (expandedMines.contains(minerstone)) {
                    holder.setImageResource(R.id.image_xiala, R.mipmap.icon_xiala);

                    holder.setVisible(R.id.layout_stones, false);

                    expandedMines.remove(minerstone);
                } else {
                    holder.setImageResource(R.id.image_xiala, R.mipmap.icon_sla);

                    holder.setVisible(R.id.layout_stones, true);

                    expandedMines.add(minerstone);
                }
            }
        });
        loadStoneInfo(helper, minerstone);

    }

    /**
     * Fills a row's reserved-price area; with no reserved price it shows "----" and hides the icon
     * and the difference, using INVISIBLE so the row keeps its layout.
     */
    private void getValue(View convertView, StoneInfo stoneinfo) {
        String price = stoneinfo.getPrice();
        String reservPrice = stoneinfo.getReserv_price();
        ImageView imgview = (ImageView) convertView.findViewById(R.id.img_reserv_detail);
        TextView txtview = (TextView) convertView.findViewById(R.id.tv_value);
        TextView tvReservPrice = (TextView) convertView.findViewById(R.id.tv_reserv_price);
        if (TextUtils.isEmpty(reservPrice)) {
            tvReservPrice.setText("----");
            imgview.setVisibility(View.INVISIBLE);
            txtview.setVisibility(View.INVISIBLE);
            return;
        }
        tvReservPrice.setText(reservPrice);
        imgview.setVisibility(View.VISIBLE);
        // The sign of ArithUtil.bgSub(reservPrice, price) chooses the display: zero hides the
        // difference, a positive 5 shows "+5" in red, and a negative -3 shows "-3" in green.
        BigDecimal bgValue= ArithUtil.bgSub(reservPrice,price);
        if (bgValue.compareTo(BigDecimal.ZERO) == 0) {
            txtview.setVisibility(View.INVISIBLE);
            return;
        }

        txtview.setVisibility(View.VISIBLE);
        if (bgValue.compareTo(BigDecimal.ZERO) > 0) {
            txtview.setText("+" + bgValue.toString());
            txtview.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            txtview.setText(bgValue.toString());
            txtview.setTextColor(mContext.getResources().getColor(R.color.green));
        }
    }

    /**
     * 加载石料信息
     */
    public void loadStoneInfo(final ViewHolderHelper holder, final MineStoneInfo minerstone) {
        LinearLayout stonelayout = (LinearLayout) holder.getView(R.id.layout_stones);
        // Clears rows added by an earlier bind of this holder; without this, rows from other mines
        // would pile up.
        stonelayout.removeAllViews();
        List<StoneInfo> stoneInfos = minerstone.getMineral_species();
        if (stoneInfos == null || stoneInfos.size() == 0) {
            return;
        }

        for (final StoneInfo stoneinfo : stoneInfos) {
            // Inflated without a parent, so the row's root layout attributes from XML are not
            // applied, and addView gives it default parameters.
            View convertView = layoutInflater.inflate(R.layout.item_list_mine_stone, null);

            final ImageView moreButton = (ImageView) convertView.findViewById(R.id.btn_more);
            TextView stoneName = (TextView) convertView.findViewById(R.id.txt_stonename);
            TextView stateTextView = (TextView) convertView.findViewById(R.id.txt_stonestate);
            Button button = (Button) convertView.findViewById(R.id.btn_submit);
            ImageView imgview = (ImageView) convertView.findViewById(R.id.img_reserv_detail);

            //价格可调整时，则显示调价按钮
            if (stoneinfo.isCan_change()) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.INVISIBLE);
            }

            //设置石头名称
            stoneName.setText(stoneinfo.getMineral_species());
            stateTextView.setText(stoneinfo.getPrice());
            //预约单价与变化值
            getValue(convertView, stoneinfo);
            //设置外售状态
            if (stoneinfo.getOpen_status() == 0) {
                button.setText("停止外售");
                button.setTextColor(Color.parseColor("#FF803F"));
                button.setBackgroundResource(R.drawable.btn_white_corner);
            } else {
                button.setText("恢复外售");
                button.setTextColor(Color.WHITE);
                button.setBackgroundResource(R.drawable.btn_simple_corner);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the card's own mine id rather than the activity's filter, so the
                    // request targets this row's mine.
                    mineStoneListActivity.sellStone(minerstone.getMineid(), stoneinfo);
                }
            });

            //点击更多按钮
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Creates a new popup on each tap, anchored to the more button; choosing "edit
                    // price" closes it and reports the mine id, mine name and stone to the
                    // listener.
                    final PopupArrow popupArrow = new PopupArrow(mContext);
                    popupArrow.setCompoundDrawable(holder.getConvertView().getResources().getDrawable(R.mipmap.icon_edit_price));
                    popupArrow.showWindow("编辑价格", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupArrow.dismiss();
                            if (onItemClickListener != null) {
                                onItemClickListener.OnItemClick(minerstone.getMineid(), minerstone.getMine_name(), stoneinfo);
                            }
                        }
                    }, moreButton);
                }
            });

            //点击预约单价
            imgview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the stone's reservation detail to the listener, which builds the
                        // explanation dialog.
                        onItemClickListener.OnReservDetailClick(stoneinfo.getReserv_detail());
                    }
				}
			});
            stonelayout.addView(convertView);
        }
        stonelayout.postInvalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Implemented by the activity: OnItemClick opens price editing for a stone, and
     * OnReservDetailClick shows its reservation details.
     */
    public interface OnItemClickListener {

        void OnItemClick(String mineId, String mineName, StoneInfo stoneinfo);
        void OnReservDetailClick(StoneInfo.ReservDetail reservDetail);
    }
}
