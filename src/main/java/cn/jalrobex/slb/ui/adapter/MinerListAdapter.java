/*
 * Binds mine list rows: rounded head image, most-mine badge, name, status icon, personal or
 * enterprise badge, discount mark, distance, mineral species and address. Each indicator's
 * visibility and image are chosen from one field of the Miner item, so the row's look follows
 * those values directly.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.config.AppConstant;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.weight.GlideRoundTransform;

import java.util.List;

public class MinerListAdapter extends MultiItemRecycleViewAdapter<Miner> {
    public static final int TYPE_ITEM = 0;

    /**
     * Single view type and the mine item layout for all rows.
     */
    public MinerListAdapter(Context context, List<Miner> dataList) {
        super(context, dataList, new MultiItemTypeSupport<Miner>() {
            @Override
            public int getItemViewType(int position, Miner addresss) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_miner;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper holder, final Miner itemInfo) {
        if (holder.getLayoutId() == R.layout.item_list_miner) {
            setItemValues(holder, itemInfo, getPosition(holder));
        }
    }


    private void setItemValues(final ViewHolderHelper holder, final Miner itemInfo, int position) {
        // A null item leaves the holder unchanged.
        if (itemInfo == null)
            return;

        // With no image the headicon is cleared, so a recycled holder does not keep what it loaded
        // last.
        if (StringUtils.isNotEmpty(itemInfo.getImage())) {
            // The image name is turned into a full URL by ApiConstants.getImageUrl and drawn
            // through a rounded-corner transform.
            RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(mContext, 12));
            Glide.with(mContext).load(ApiConstants.getImageUrl(itemInfo.getImage()))
                    .apply(requestOptions).into((ImageView) holder.getView(R.id.headicon));
        } else {
            Glide.with(mContext).clear((ImageView) holder.getView(R.id.headicon));
        }

        // 0 hides the badge and 1 shows it; any other value changes nothing, so the view keeps
        // whatever visibility it had.
        int mine_most = itemInfo.getMine_most();
        if (mine_most == 0) {
            holder.setVisible(R.id.img_mine_most,false);
        }else if(mine_most == 1){
            holder.setVisible(R.id.img_mine_most,true);
        }
        holder.setText(R.id.txt_name, itemInfo.getName());
        // An empty value or "0" shows the first status icon, "2" the red-pack icon, and any other
        // value, such as "1", hides the image.
        if (StringUtils.isEmpty(itemInfo.is_able) || "0".equals(itemInfo.is_able)) {
            holder.setVisible(R.id.image_mine, true);
            holder.setImageResource(R.id.image_mine, R.mipmap.icon_mine_wrz);
        } else {
            if ("2".equals(itemInfo.is_able)) {
                holder.setVisible(R.id.image_mine, true);
                holder.setImageResource(R.id.image_mine, R.mipmap.icon_mine_redpack);
            } else {
                holder.setVisible(R.id.image_mine, false);
            }
        }

        // Any non-empty value shows the badge; the personal and enterprise constants each pick an
        // icon, and other values keep the image already set.
        String is_user = itemInfo.getIs_user();
        if(!TextUtils.isEmpty(is_user)){
            holder.setVisible(R.id.image_is_user,true) ;
            if(AppConstant.IS_USER_PERSONAL.equals(is_user)){
                holder.setImageResource(R.id.image_is_user,R.mipmap.btn_has_list_idcard);
            }else if(AppConstant.IS_USER_ENTERPRISE.equals(is_user)){
                holder.setImageResource(R.id.image_is_user,R.mipmap.btn_has_list_enterprise);
            }
        }else{
            holder.setVisible(R.id.image_is_user,false) ;
        }

        // Any non-zero discount, negative included, shows the mark.
        if(itemInfo.getDiscount() == 0){
            holder.setVisible(R.id.image_hui,false) ;
        }else{
            holder.setVisible(R.id.image_hui,true) ;
        }

        // Zero distance hides the text; otherwise the raw value is joined with "km" as is, with no
        // rounding.
        if(itemInfo.distance == 0){
            holder.setVisible(R.id.txt_distance, false);
        }else{
            holder.setVisible(R.id.txt_distance, true);
            holder.setText(R.id.txt_distance, itemInfo.distance + "km");
        }

        holder.setText(R.id.txt_subtype, itemInfo.getMineral_species());
        holder.setText(R.id.txt_address, itemInfo.getAddress());
    }


}
