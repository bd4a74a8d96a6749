/*
 * Shows candidate vehicles as rows of one layout, each with the vehicle type, the plate text and a
 * checkbox icon that follows the row's hasSelect flag. The activity owns the selection and the
 * list contents; the adapter only draws them when the activity notifies it.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DriverCarInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

// 可选车辆列表
public class TraceAddCarAdapter extends MultiItemRecycleViewAdapter<DriverCarInfo> {

    /**
     * This is the only view type: getItemViewType returns it for every row, so every row uses the
     * same vehicle-row layout.
     */
    public static final int TYPE_ITEM = 0;

    public TraceAddCarAdapter(Context context, List<DriverCarInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<DriverCarInfo>() {

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_car_by_fleet;
            }

            @Override
            public int getItemViewType(int position, DriverCarInfo msg) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, DriverCarInfo item) {
        // Only the vehicle-row layout is filled; any other layout id leaves the holder untouched.
        switch (helper.getLayoutId()) {
            case R.layout.item_list_car_by_fleet:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    /**
     * A null item leaves the row showing whatever was bound to it before.
     */
    private void setItemValues(ViewHolderHelper helper, DriverCarInfo item, int position) {
        if (item == null) {
            return;
        }
        // The state image and the abnormal label in the row layout are hidden, and the checkbox is
        // shown on every row.
        helper.setVisible(R.id.image_car_state, false);
        helper.setVisible(R.id.tv_abnormal, false);
        helper.setVisible(R.id.image_select, true);

        if (item.hasSelect) {
            helper.setImageResource(R.id.image_select, R.mipmap.icon_checkbox_select);
        } else {
            helper.setImageResource(R.id.image_select, R.mipmap.icon_checkbox_nornal);
        }

        helper.setText(R.id.txt_car_type, item.truck_type);
        helper.setText(R.id.txt_car_plate, item.getCar_place());
    }
}
