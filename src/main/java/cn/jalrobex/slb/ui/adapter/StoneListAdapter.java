/*
 * Binds mineral-spec items into product rows that show species, filter tags, a head image with an
 * image count, a price or platform subsidy, a buy or sold-out button and a checkbox. Each row's
 * checkbox state is kept in mCheckStates keyed by position, so ticks survive view recycling, and
 * items flagged hasChecked show a disabled box. Buy taps go to OnItemClickListener with an offset
 * index. Checkbox changes go to the OnCheckBoxListener given at construction, as a StoneInfo that
 * holds the species. Tapping the head image opens BigImageVideoPagerActivity, so the context must
 * be an Activity.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.listener.OnCheckBoxListener;
import cn.jalrobex.slb.ui.video.BigImageVideoPagerActivity;
import cn.jalrobex.slb.ui.weight.SmoothCheckBox;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.List;

public class StoneListAdapter extends MultiItemRecycleViewAdapter<MineralSpecInfo> {

    public static final int TYPE_ITEM = 0;
    OnCheckBoxListener onCheckBoxListener;
    public boolean hasShowCallBtn = false;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds each row's checked state, keyed by the position the row was bound at; only the
     * checkbox listener below writes to it, and nothing here clears it.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();


    public StoneListAdapter(Context context, List<MineralSpecInfo> datas, OnCheckBoxListener onCheckBoxListener) {
        super(context, datas, new MultiItemTypeSupport<MineralSpecInfo>() {
            @Override
            public int getItemViewType(int position, MineralSpecInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_stones;
            }
        });
        this.onCheckBoxListener = onCheckBoxListener;
    }

    @Override
    public void convert(ViewHolderHelper helper, MineralSpecInfo item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_stones:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    private void setItemValues(final ViewHolderHelper helper, final MineralSpecInfo data, final int position) {
        List<MineralSpecInfo.Images> images = null;
        String headImage = null;
        if (data == null) {
            return;
        }

        // The count label shows the list size, for example "共3张" for three images, and the first
        // image's path becomes the head image. With no images the label is hidden and headImage
        // stays null.
        images = data.getImages();
        if (images != null && images.size() > 0) {

            helper.setVisible(R.id.tv_image_size, true);
            helper.setText(R.id.tv_image_size, "共" + images.size() + "张");
            headImage = images.get(0).getImage();

        } else {
            helper.setVisible(R.id.tv_image_size, false);
        }


        // Only a value of exactly 1 shows the key-account tag.
        if (data.getIs_key_account() == 1) {
            helper.setVisible(R.id.tv_is_key_account, true);
        } else {
            helper.setVisible(R.id.tv_is_key_account, false);
        }

        String butiePerMine = data.getButie_per_mine();
        // The subsidy layout is used when the per-mine subsidy parses to a non-zero number. "5"
        // shows "平台补贴 ¥5" with the old price in tv_price and hides the normal price block. "0" or
        // "0.00" parse to 0 and fall through to the normal price.
        if (!TextUtils.isEmpty(butiePerMine) && Double.parseDouble(butiePerMine) != 0){
            helper.setVisible(R.id.ll_subsidy_price, true);
            helper.setVisible(R.id.ll_price, false);
            helper.setText(R.id.tv_subsidy_price, "平台补贴 ¥" + data.getButie_per_mine());
            helper.setText(R.id.tv_price, data.getOld_price());
        }else {
            helper.setVisible(R.id.ll_subsidy_price, false);
            // Without a subsidy, the normal block shows "¥" and the price; the whole block is
            // hidden when the price is empty.
            if (!TextUtils.isEmpty(data.getPrice())) {
                helper.setVisible(R.id.ll_price, true);
                helper.setText(R.id.text_title_createtime, "¥");
                helper.setText(R.id.txt_createtime, data.getPrice());
                helper.setVisible(R.id.txt_createtime, true);
            } else {
                helper.setVisible(R.id.ll_price, false);
            }
        }
        helper.setText(R.id.txt_name, data.getMineral_species());


        if (TextUtils.isEmpty(data.getSecfilter_name())) {
            helper.setVisible(R.id.tv_secfilter_name, false);
        } else {
            helper.setVisible(R.id.tv_secfilter_name, true);
            helper.setText(R.id.tv_secfilter_name, data.getSecfilter_name());
        }

        if (TextUtils.isEmpty(data.getSieve_name())) {
            helper.setVisible(R.id.tv_sieve_name, false);
        } else {
            helper.setVisible(R.id.tv_sieve_name, true);
            helper.setText(R.id.tv_sieve_name, data.getSieve_name());
        }


        final TextView txtSellout = (TextView) helper.itemView.findViewById(R.id.txt_sellout);
        SmoothCheckBox checkBox = helper.getView(R.id.checkbox);
        // Open status "1" marks the item sold out: the button gets a grey background, a tap only
        // shows a toast, and no buy callback is set for the row.
        if ("1".equals(data.getOpen_status())) {
            txtSellout.setText("售罄");
            txtSellout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.bg_rectangle_radius2_d8d8d8));
            txtSellout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUitl.showLong("已售罄");
                }
            });
            String showPriceType = data.getShow_price_type();
            // For sold-out items with price type "0", the price area shows "暂无报价" and the price
            // figure and subsidy block are hidden. This step runs after the price branches above,
            // so it overrides whatever they set.
            if (!TextUtils.isEmpty(showPriceType) && "0".equals(showPriceType)){
                helper.setText(R.id.text_title_createtime, "暂无报价");
                helper.setVisible(R.id.ll_price, true);
                helper.setVisible(R.id.txt_createtime, false);
                helper.setVisible(R.id.ll_subsidy_price, false);
            }
        } else {
            txtSellout.setText("购买");
            txtSellout.setBackground(helper.itemView.getResources().getDrawable(R.drawable.bg_rectangle_radius2));
            txtSellout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //购买
                    if (onItemClickListener != null) {
                        // As in SelectMinerListAdapter, the buy callback receives the bound
                        // position minus 2, so a row at position 4 reports 2.
                        onItemClickListener.buyClick(position - 2);
                    }
                }
            });
        }

        ImageView headIcon = helper.itemView.findViewById(R.id.headicon);
        // An empty head image hides the icon with INVISIBLE, so the row keeps the icon's space and
        // its layout does not shift.
        if (StringUtils.isEmpty(headImage)) {
            headIcon.setVisibility(View.INVISIBLE);
        } else {
            headIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ApiConstants.getImageUrl(headImage)).into((ImageView) helper.getView(R.id.headicon));
            helper.setOnClickListener(R.id.headicon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MineralSpecInfo.Images> imagesList = data.getImages();
                    // Opens the pager on the item's full image list, starting at index 0; the cast
                    // requires mContext to be an Activity.
                    BigImageVideoPagerActivity.startImagePagerActivity((Activity) mContext, imagesList, 0);

                }
            });
        }

        // Items already marked hasChecked get a box the user cannot toggle, while its tick still
        // comes from mCheckStates.
        if (data.hasChecked) {
            checkBox.setClickable(false);
            checkBox.setEnabled(false);
        } else {
            checkBox.setClickable(true);
            checkBox.setEnabled(true);
        }
        // The tag stores the bound position on the box, so the row index can be read back from the
        // view.
        checkBox.setTag(position);
        // The listener is cleared before setting the state, so restoring a recycled row's tick
        // does not fire a change event; it is added back once the state is set.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(mCheckStates.get(position, false), false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new state under this row's position so that the next bind restores
                // it; each change then sends a fresh StoneInfo to the listener.
                mCheckStates.put(position, isChecked);
                if (onCheckBoxListener != null) {
                    // The caller's listener takes a StoneInfo and reads its mineral species.
                    StoneInfo stoneInfo = new StoneInfo();
                    stoneInfo.setMineral_species(data.getMineral_species());
                    onCheckBoxListener.onStoneCheckedChangeListener(stoneInfo, isChecked);
                }
            }
        });

    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {

        void buyClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
