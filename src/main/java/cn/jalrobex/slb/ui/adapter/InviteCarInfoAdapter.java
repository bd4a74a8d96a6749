/*
 * Lists invited vehicles in a RecyclerView, showing each one's plate, audit time and avatar in the
 * single layout item_list_invite_car. The avatar path is turned into a full URL by
 * ApiConstants.getImageUrl and loaded with Glide using request options shared across rows.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.InviteCarInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class InviteCarInfoAdapter extends MultiItemRecycleViewAdapter<InviteCarInfo> {

  public static final int TYPE_ITEM = 0;
  /**
   * Shared by every row. The constructor sets the same user-shape drawable as both placeholder and
   * error image, so a pending or failed avatar load still shows an icon.
   */
  private RequestOptions requestOptions = new RequestOptions();

  public InviteCarInfoAdapter(Context context, List<InviteCarInfo> list) {
    super(context, list, new MultiItemTypeSupport<InviteCarInfo>() {
      @Override
      public int getItemViewType(int position, InviteCarInfo driverMainCarWrappenr) {
        return TYPE_ITEM;
      }

      @Override
      public int getLayoutId(int position) {
        return R.layout.item_list_invite_car;
      }
    });
    requestOptions.placeholder(R.drawable.icon_shape_user);
    requestOptions.error(R.drawable.icon_shape_user);
  }

  @Override
  public void convert(ViewHolderHelper holderHelper, InviteCarInfo driverMainCarWrappenr) {
    // Guard on the layout id; with only one item type, every row passes.
    if (holderHelper.getLayoutId() == R.layout.item_list_invite_car) {
      setItemValues(holderHelper, driverMainCarWrappenr, getPosition(holderHelper));
    }
  }


  private void setItemValues(ViewHolderHelper holderHelper, final InviteCarInfo inviteCarInfo, final int position) {
    if (inviteCarInfo == null) {
      return;
    }

    holderHelper.setText(R.id.txt_carplate, inviteCarInfo.getCar_plate());
    holderHelper.setText(R.id.txt_time, inviteCarInfo.getAudit_time());
    // Passed to getImageUrl without an empty check, and a failed load falls back to the error
    // drawable.
    String avatar = inviteCarInfo.getAvatar();

    Glide.with(mContext).load(ApiConstants.getImageUrl(avatar))
        .apply(requestOptions)
        .into((ImageView) holderHelper.getView(R.id.user_icon));

  }

}
