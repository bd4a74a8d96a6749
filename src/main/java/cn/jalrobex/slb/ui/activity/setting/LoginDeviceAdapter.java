/*
 * Renders each trusted device as one row using a single layout. A row shows the model, the add
 * time and a current-device label, plus a delete icon while edit mode is on. The activity sets
 * edit mode through showDeleteImage and receives delete taps through OnItemClickListener. Tapping
 * the delete icon slides the row open, and tapping the revealed delete button reports the item's
 * position.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LoginDeviceInfo;
import cn.jalrobex.slb.utils.Tools;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * @description : 登录设备列表
 */

public class LoginDeviceAdapter extends MultiItemRecycleViewAdapter<LoginDeviceInfo.DeviceList> {

    private OnItemClickListener onItemClickListener;
    /**
     * Edit-mode flag, read by setItemValues for every row. It only takes effect on rows bound
     * after it changes.
     */
    private boolean isDeleteImage = false;


    public LoginDeviceAdapter(Context context, List<LoginDeviceInfo.DeviceList> datas
                              ) {
        // Every item reports view type 0, and the default branch falls through to case 0, so every
        // row uses item_login_device.
        super(context, datas, new MultiItemTypeSupport<LoginDeviceInfo.DeviceList>() {

            @Override
            public int getLayoutId(int itemType) {
                switch (itemType) {
                    default:
                    case 0:
                        return R.layout.item_login_device;
                }
            }

            @Override
            public int getItemViewType(int position, LoginDeviceInfo.DeviceList deviceList) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, LoginDeviceInfo.DeviceList item) {
        final int position = getPosition(helper);
        // The layout check always passes with the single view type, but it keeps convert from
        // binding ids that belong to another layout.
        if (helper.getLayoutId() == R.layout.item_login_device) {
            setItemValues(helper, item, position);
        }
    }

    private void setItemValues(final ViewHolderHelper holder, LoginDeviceInfo.DeviceList item, final int position) {

        if (item == null) {
            return;
        }
        //删除按钮
        if (isDeleteImage) {
            holder.setVisible(R.id.image_delete, true);
        } else {
            holder.setVisible(R.id.image_delete, false);
        }
        //设备型号
        holder.setText(R.id.tv_phone_type, item.getPhone_type());
        //登录时间
        holder.setText(R.id.tv_add_time, item.getAdd_time());
        //当下使用设备
        if (item.isCurrentdevice()) {
            holder.setVisible(R.id.tv_current_device, true);
        } else {
            holder.setVisible(R.id.tv_current_device, false);
        }

        holder.setOnClickListener(R.id.image_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the row content left by 48 dp converted to pixels, which reveals
                // tv_right_delete beside it.
                int width = Tools.dip2px(holder.itemView.getContext(), 48f);
                holder.itemView.scrollTo(width, 0);
            }
        });

        holder.setOnClickListener(R.id.tv_right_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != onItemClickListener) {
                    // The activity uses this value directly as an index into its datas list. A row
                    // at getPosition 2 therefore makes the activity read datas.get(0).
                    onItemClickListener.onItemDeleteClick(position - 2);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the delete icons appear or disappear at once.
     */
    public void showDeleteImage(boolean deleteImage) {
        isDeleteImage = deleteImage;
        notifyDataSetChanged();
    }

}
