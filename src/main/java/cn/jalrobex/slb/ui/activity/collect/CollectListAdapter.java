/*
 * Fills list rows for collected items, all using the single item_list_miner layout. convert sends
 * each row to setItemValues, which sets image, name and address for every row. It then styles the
 * rest by the list type passed to the constructor. Type 1 shows a certification badge, distance,
 * subtype and a discount marker, while type 2 hides those. Both types switch between an open and a
 * closed look based on is_del.
 */
package cn.jalrobex.slb.ui.activity.collect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.Miner;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.weight.GlideRoundTransform;

import java.util.List;

public class CollectListAdapter extends MultiItemRecycleViewAdapter<Miner> {
    /**
     * The only view type; getItemViewType returns it for every item.
     */
    public static final int TYPE_ITEM = 0;

    /**
     * List type fixed at construction. Types 1 and 2 get their own styling; any other value leaves
     * only image, name and address set.
     */
    private int typeItem;

    public CollectListAdapter(Context context, List<Miner> datas,int type) {
        super(context, datas, new MultiItemTypeSupport<Miner>() {
            @Override
            public int getLayoutId(int i) {
                return R.layout.item_list_miner;
            }

            @Override
            public int getItemViewType(int i, Miner o) {
                return TYPE_ITEM;
            }
        });
        typeItem = type;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, Miner item) {
        // The type support returns item_list_miner for every position, so every row takes the
        // first case.
        switch (viewHolderHelper.getLayoutId()) {
            case R.layout.item_list_miner:
                setItemValues(viewHolderHelper, item, getPosition(viewHolderHelper));
                break;
            default:
                break;
        }
    }


    private void setItemValues(ViewHolderHelper helper, Miner newsdata, int position) {
        // A null item returns before touching the views, so a recycled row keeps whatever the
        // previous item showed.
        if (newsdata == null) {
            return;
        }
        // Without an image the ImageView is cleared, so a recycled row does not keep the
        // previous item's picture.
        if (StringUtils.isNotEmpty(newsdata.getImage())) {
            // Loads the image from the URL built by ApiConstants.getImageUrl, with corners rounded
            // by GlideRoundTransform at radius 8.
            Glide.with(mContext)
                    .load(ApiConstants.getImageUrl(newsdata.getImage()))
                    .apply(new RequestOptions()
                            .transform(new GlideRoundTransform(mContext, 8)))
                    .into((ImageView) helper.getView(R.id.headicon));
        } else {
            ImageView headicon = (ImageView) helper.getView(R.id.headicon);
            Glide.with(mContext).clear(headicon);
            headicon.setImageDrawable(null);
        }
        helper.setText(R.id.txt_name, newsdata.getName());
        helper.setText(R.id.txt_address,newsdata.getAddress());

        if (typeItem == 1) {
            helper.setVisible(R.id.img_mine_most,false);
            // Badge rule: an empty value or "0" shows icon_mine_wrz and "2" shows
            // icon_mine_redpack. Any other value, such as "1", hides the badge.
            if (StringUtils.isEmpty(newsdata.is_able) || "0".equals(newsdata.is_able)) {//为空或等于0，都是未认证
                helper.setVisible(R.id.image_mine,true);
                helper.setImageResource(R.id.image_mine,R.mipmap.icon_mine_wrz);
            } else if ("2".equals(newsdata.is_able)) {
                helper.setVisible(R.id.image_mine,true);
                helper.setImageResource(R.id.image_mine,R.mipmap.icon_mine_redpack);
            } else {
                helper.setVisible(R.id.image_mine,false);
            }
            // A distance of 0 hides the field; otherwise the value is shown followed directly by
            // km.
            if (newsdata.distance == 0) {
                helper.setVisible(R.id.txt_distance, false);
            } else {
                helper.setVisible(R.id.txt_distance,true);
                helper.setText(R.id.txt_distance, newsdata.distance + "km");
            }

            helper.setVisible(R.id.txt_subtype,true);
            helper.setText(R.id.txt_subtype, newsdata.getMineral_species());
            // Any nonzero discount shows image_hui; only 0 hides it.
            if (newsdata.getDiscount() == 0) {
                helper.setVisible(R.id.image_hui, false);
            } else {
                helper.setVisible(R.id.image_hui, true);
            }

            // is_del equal to "1" gives the closed look: closed icon beside the address, greyed
            // text and closeLayout shown. Null or any other value gives the open look. Both
            // branches set the same icon, colours and closeLayout, so a recycled row does not
            // carry the other state.
            if(newsdata.getIs_del()!=null&&newsdata.getIs_del().equals("1")) {
                Drawable tb = mContext.getResources().getDrawable(R.mipmap.icon_collection_close);
                // setCompoundDrawables draws with the drawable's current bounds, so they are set
                // to its minimum size first. Without this the icon would have zero size and not
                // appear.
                tb.setBounds(0, 0, tb.getMinimumWidth(), tb.getMinimumHeight());
                TextView txt = (TextView)helper.getView(R.id.txt_address);
                txt.setCompoundDrawables(tb, null, null, null);

                helper.setTextColor(R.id.txt_name, Color.parseColor("#999999"));
                helper.setTextColor(R.id.txt_subtype, Color.parseColor("#BBBBBB"));
                helper.setTextColor(R.id.txt_distance, Color.parseColor("#BBBBBB"));
                helper.setTextColor(R.id.txt_address, Color.parseColor("#BBBBBB"));
                helper.setVisible(R.id.closeLayout,true);
            }else{
                Drawable tb = mContext.getResources().getDrawable(R.mipmap.icon_collection_open);
                tb.setBounds(0, 0, tb.getMinimumWidth(), tb.getMinimumHeight());
                TextView txt = (TextView)helper.getView(R.id.txt_address);
                txt.setCompoundDrawables(tb, null, null, null);

                helper.setTextColor(R.id.txt_name, Color.parseColor("#333333"));
                helper.setTextColor(R.id.txt_subtype, Color.parseColor("#666666"));
                helper.setTextColor(R.id.txt_distance, Color.parseColor("#666666"));
                helper.setTextColor(R.id.txt_address, Color.parseColor("#666666"));
                helper.setVisible(R.id.closeLayout,false);
            }
        } else if (typeItem == 2) {
            // Type 2 rows hide subtype, badge and distance, and only the name and address colours
            // follow is_del.
            helper.setVisible(R.id.txt_subtype,false);
            helper.setVisible(R.id.image_mine,false);
            helper.setVisible(R.id.txt_distance,false);
            if(newsdata.getIs_del()!=null&&newsdata.getIs_del().equals("1")) {
                Drawable tb = mContext.getResources().getDrawable(R.mipmap.icon_collection_close);
                tb.setBounds(0, 0, tb.getMinimumWidth(), tb.getMinimumHeight());
                TextView txt = (TextView)helper.getView(R.id.txt_address);
                txt.setCompoundDrawables(tb, null, null, null);

                helper.setTextColor(R.id.txt_name, Color.parseColor("#999999"));
                helper.setTextColor(R.id.txt_address, Color.parseColor("#BBBBBB"));
                helper.setVisible(R.id.closeLayout,true);
            }else{
                Drawable tb = mContext.getResources().getDrawable(R.mipmap.icon_collection_open);
                tb.setBounds(0, 0, tb.getMinimumWidth(), tb.getMinimumHeight());
                TextView txt = (TextView)helper.getView(R.id.txt_address);
                txt.setCompoundDrawables(tb, null, null, null);

                helper.setTextColor(R.id.txt_name, Color.parseColor("#333333"));
                helper.setTextColor(R.id.txt_address, Color.parseColor("#666666"));
                helper.setVisible(R.id.closeLayout,false);
            }
        }

    }
}
