/*
 * Feeds a grid of image tiles used for editing a set of photos. Each list entry is either an image
 * path or the literal string "null". A path is shown through ApiConstants.getImageUrl, and delete
 * and image clicks on it are reported to the OnClickButtonLinstener. The "null" entry renders an
 * add tile that asks PublishNewsActivity to pick an image. The public isEditer flag decides
 * whether image tiles show their delete controls and takes effect on the next getView.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.interfaces.OnClickButtonLinstener;
import cn.jalrobex.slb.ui.activity.PublishNewsActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class GridDetailViewAdapter extends BaseAdapter {

  private Context mContext;
  private List<String> imageList;
  public boolean isEditer = true;
  OnClickButtonLinstener onClickButtonLinstener;
  /**
   * Filled with the window's display metrics at construction.
   */
  private DisplayMetrics mDisplayMetrics;

  public GridDetailViewAdapter(Context context, List<String> imageList, OnClickButtonLinstener onClickButtonLinstener) {
    this.mContext = context;
    this.imageList = imageList;
    mDisplayMetrics = new DisplayMetrics();
    // The cast requires the context to be an Activity.
    Activity activity = (Activity) mContext;
    activity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
    this.onClickButtonLinstener = onClickButtonLinstener;
  }

  /**
   * Replaces the list reference and redraws the grid.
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
    // The count follows the list directly, including any "null" add entries.
    return imageList.size();
  }

  @Override
  public Object getItem(int position) {
    // Items are not exposed through getItem; callers read getImageList instead.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    // A fresh view is inflated for every position and convertView is never reused, so no state
    // carries over between tiles.
    convertView = View.inflate(mContext, R.layout.image_edit_layout, null);
    String image = imageList.get(position);

    ImageView imageView = convertView.findViewById(R.id.image);
    ImageView image_add = convertView.findViewById(R.id.image_add);
    TextView textView = convertView.findViewById(R.id.txt_photo);

    final ImageView btn_delete = convertView.findViewById(R.id.btn_delete);

    // The string "null", not a null reference, marks the add tile. That tile hides the image and
    // the delete button, and its click only acts when the host is PublishNewsActivity.
    if ("null".equals(image)) {
      btn_delete.setVisibility(View.GONE);
      imageView.setVisibility(View.GONE);
      convertView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mContext instanceof PublishNewsActivity) {
            ((PublishNewsActivity) mContext).seleImage();
          }
        }
      });
    } else {
      imageView.setVisibility(View.VISIBLE);
      image = ApiConstants.getImageUrl(image);
      Glide.with(mContext).load(image).into(imageView);
      // In edit mode the delete button and photo label show. Otherwise the add icon, the label and
      // the delete button are all hidden.
      if (isEditer) {
        btn_delete.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        btn_delete.setVisibility(View.VISIBLE);
      } else {
        image_add.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        btn_delete.setVisibility(View.GONE);
      }
      btn_delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The click is ignored when no listener was passed in. The position reported is the
          // tile's index in imageList.
          if (onClickButtonLinstener == null) return;
          onClickButtonLinstener.onDeleteClick(v, position);
        }
      });

      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (onClickButtonLinstener == null) return;
          onClickButtonLinstener.onImageClick(v, position);
        }
      });
    }

    return convertView;
  }
}
