/*
 * Lists a fleet's vehicles, one row layout for all of them, with a checkbox in selection mode.
 * convert passes each bound row to setItemValues. That method first resets the background and
 * hides the abnormal label, then styles the row by the status string and fills the type and plate.
 * The checkbox image follows info.hasSelect. This adapter only reads that flag and the selection
 * mode; other code changes them and refreshes the list.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DriverCarInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class FleetCarSelListAdapter extends MultiItemRecycleViewAdapter<DriverCarInfo> {

    /**
     * The only view type that getItemViewType returns.
     */
    public static final int TYPE_ITEM = 0;

    // 是否是选择模式
    private boolean isSelectModel = false;

    public FleetCarSelListAdapter(Context context, List<DriverCarInfo> datas) {
        // Both callbacks ignore the position and the item, so every row uses the same layout and
        // type.
        super(context, datas, new MultiItemTypeSupport<DriverCarInfo>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_list_car_by_fleet;
            }

            @Override
            public int getItemViewType(int position, DriverCarInfo o) {
                return TYPE_ITEM;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper helper, DriverCarInfo bean) {

        switch (helper.getLayoutId()) {

            // Always matches, because getLayoutId returns only this layout; the default branch
            // does nothing.
            case R.layout.item_list_car_by_fleet:

                setItemValues(helper, bean, getPosition(helper));

                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, DriverCarInfo info, int position) {

        if (info == null) {
            return;
        }

        // The checkbox appears only for status "0" rows in selection mode. Rows with any other
        // status hide it even in that mode.
        if (isSelectModel && "0".equals(info.status)) {
            helper.setVisible(R.id.image_select, true);

            // 设置选中状态
            if (info.hasSelect) {
                helper.setImageResource(R.id.image_select, R.mipmap.icon_checkbox_select);
            } else {
                helper.setImageResource(R.id.image_select, R.mipmap.icon_checkbox_nornal);
            }

        } else {
            helper.setVisible(R.id.image_select, false);
        }

        // ViewHolders are reused, so the grey background and the hidden label are reset before the
        // branches. Without this, a row bound earlier as status "0" or "2" would keep the green
        // background or the abnormal reason. Statuses "2" and "3" keep this grey background.
        helper.itemView.setBackgroundResource(R.drawable.bg_white_radius_gray);
        helper.setVisible(R.id.tv_abnormal, false);

        // A status outside "0" to "3" sets no state image, so the row keeps whatever image it
        // already had.
        if ("0".equals(info.status)) { // 可选择
            helper.itemView.setBackgroundResource(R.drawable.bg_white_radius_green);
            helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_kxz);

        } else if ("1".equals(info.status)) {
            helper.itemView.setBackgroundResource(R.drawable.bg_white_radius_orange);
            helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_lhz);
        } else if ("2".equals(info.status)) { // 异常，显示原因
            helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_zbky);
            helper.setVisible(R.id.tv_abnormal, true);
            // The label shows the abnormal reason only for status "2".
            helper.setText(R.id.tv_abnormal, info.getAbnormal_reason());
        } else if ("3".equals(info.status)) { // 黑名单
            helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_hmd);
        }

        // Type and plate are set for every status, including a null status.
        helper.setText(R.id.txt_car_type, info.truck_type);

        helper.setText(R.id.txt_car_plate, info.car_plate);

    }

    public boolean isSelectModel() {
        return isSelectModel;
    }

    /**
     * Only sets the flag. Rows already on screen change only when they are bound again.
     */
    public void setSelectModel(boolean selectModel) {
        isSelectModel = selectModel;
    }
}
