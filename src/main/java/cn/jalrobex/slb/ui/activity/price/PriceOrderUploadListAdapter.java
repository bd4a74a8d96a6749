/*
 * Renders each CarDetail record with one row layout. The row shows the unload number and loads the
 * unload picture with Glide. The picture, its download button and the video button are shown or
 * hidden depending on whether their URLs are empty. Clicks on the video button, the picture and
 * the download button are forwarded to an OnItemClickListener, passing the holder position minus
 * 2. The activity uses that number to index its own data list.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;

import java.util.List;

public class PriceOrderUploadListAdapter extends MultiItemRecycleViewAdapter<PriceOrderDetailResponse.CarDetail> {

    private OnItemClickListener onItemClickListener;

    public PriceOrderUploadListAdapter(Context context, List<PriceOrderDetailResponse.CarDetail> datas) {
        // There is a single item type: getItemViewType always returns 0, and getLayoutId returns
        // the same row layout whatever type it is given.
        super(context, datas, new MultiItemTypeSupport<PriceOrderDetailResponse.CarDetail>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.activity_price_order_upload_list;

            }

            @Override
            public int getItemViewType(int position, PriceOrderDetailResponse.CarDetail PriceOrderDetailResponse) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, PriceOrderDetailResponse.CarDetail carDetail) {
        if (holder.getLayoutId() == R.layout.activity_price_order_upload_list) {
            // The position is read once at bind time and captured by the click listeners below. A
            // rebind replaces those listeners with ones that capture the new position.
            setItemValues(holder, carDetail, getPosition(holder));
        }
    }


    private void setItemValues(ViewHolderHelper holder, PriceOrderDetailResponse.CarDetail carDetail, final int position) {
        // A null record leaves the row exactly as it was last bound.
        if (carDetail == null) {
            return;
        }

        holder.setText(R.id.tv_unload_num, carDetail.getUnload_num());

        String unloadPic = carDetail.getUnload_pic();
        // The picture and its download button are shown only together, when a picture URL is
        // present. This keeps picture clicks from reaching the activity with an empty URL.
        if (!TextUtils.isEmpty(unloadPic)) {
            Glide.with(mContext).load(unloadPic).into((ImageView) holder.getView(R.id.image_view));
            holder.setVisible(R.id.image_view, true);
            holder.setVisible(R.id.btn_download_imgview, true);
        } else {
            holder.setVisible(R.id.image_view, false);
            holder.setVisible(R.id.btn_download_imgview, false);
        }

        if (TextUtils.isEmpty(carDetail.getUnload_video())) {
            holder.setVisible(R.id.btn_view_video, false);
        } else {
            holder.setVisible(R.id.btn_view_video, true);
        }

        // Listeners are attached even to hidden views. With no listener registered, clicks are
        // ignored.
        holder.setOnClickListener(R.id.btn_view_video, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The reported position is the holder position minus 2. For example, holder
                    // position 2 reports index 0.
                    onItemClickListener.onViewVideo(position - 2);
                }
            }
        });
        holder.setOnClickListener(R.id.image_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBigImage(position - 2);
                }
            }
        });

        holder.setOnClickListener(R.id.btn_download_imgview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onDownloadPic(position - 2);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. The click handlers read this field at click time, so setting
     * it after rows are bound still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every position passed here has already been shifted by 2 by setItemValues.
     */
    public interface OnItemClickListener {
        //查看视频
        void onViewVideo(int position);

        //下载图片
        void onDownloadPic(int position);

        //查看大图
        void onBigImage(int position);
    }

}
