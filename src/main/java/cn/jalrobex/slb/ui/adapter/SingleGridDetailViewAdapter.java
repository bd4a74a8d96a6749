/*
 * Supplies the cells of an image grid, one cell per path in imageList, each with a delete button
 * and tap handling. An entry equal to the literal text "null" marks an add-image cell: its delete
 * button is hidden and, inside PublishNewsActivity, a tap opens image selection. Every other entry
 * is loaded with Glide, and its delete and image taps go to the OnClickButtonLinstener with the
 * cell position. isEditer decides whether delete buttons are shown, and setImageList swaps the
 * whole list and redraws the grid.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.interfaces.OnClickButtonLinstener;
import cn.jalrobex.slb.ui.activity.PublishNewsActivity;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.util.List;

public class SingleGridDetailViewAdapter extends BaseAdapter {

    private List<String> imageList;
    private Context mContext;
    private DisplayMetrics mDisplayMetrics;

    OnClickButtonLinstener onClickButtonLinstener;
    public boolean isEditer = true;
    /**
     * The context must be an Activity, because it is cast to read the default display's metrics;
     * any other context type throws ClassCastException here.
     */
    public SingleGridDetailViewAdapter(Context mContext,
                                       List<String> imageList, OnClickButtonLinstener onClickButtonLinstener) {
        this.mContext = mContext;
        this.imageList = imageList;
        this.mDisplayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(this.mDisplayMetrics);
        this.onClickButtonLinstener = onClickButtonLinstener;
    }

    /**
     * Replaces the list by reference and asks the grid to rebuild every cell.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    public List<String> getImageList() {
        return imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // getItem returns null, so callers read paths through getImageList; item ids are simply
        // the positions.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public int uploadImageType = 3;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call and any recycled convertView is discarded, so each
        // cell's listeners and visibility start from the layout defaults.
        convertView = View.inflate(mContext,
                R.layout.image_edit_layout_detail_single, null);

        final String imagePath = imageList.get(position);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.image);
        Button btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
        //当非单个选择的时候，那么imagePath就可能是null的字符串
        if ("null".equals(imagePath)) {
            btnDelete.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mContext instanceof PublishNewsActivity) {
                        ((PublishNewsActivity) mContext).seleImage();
                    }
                }
            });
        } else {
            Logger.d("imagePath=" + imagePath);
            Glide.with(mContext).load(imagePath).into(imageView);
            // When isEditer is false the delete button is hidden, which leaves the image tap as
            // the only action on the cell.
            if (!isEditer){
                btnDelete.setVisibility(View.GONE);
            } else {
                btnDelete.setVisibility(View.VISIBLE);
            }

            btnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no listener set, delete and image taps do nothing.
                    if (onClickButtonLinstener == null)
                        return;
                    onClickButtonLinstener.onDeleteClick(v, position);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickButtonLinstener == null)
                        return;
                    onClickButtonLinstener.onImageClick(v,position);
                }
            });
        }

        return convertView;
    }

}
