/*
 * Renders DriverCarInfo rows for the fleet vehicle list using one layout and one item type. For
 * each row, convert hands the item to setItemValues. That method shows or hides a selection
 * checkbox based on the adapter-wide select mode and picks a state icon from the car's status
 * string. Status "2" also shows the abnormal reason text. The truck type and plate are written
 * last.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DriverCarInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.List;

public class FleetManagementListAdapter extends MultiItemRecycleViewAdapter<DriverCarInfo> {
    /**
     * The only view type; the type-support callback returns it for every position and maps every
     * type to the same layout.
     */
    public static final int TYPE_ITEM = 0;

    public FleetManagementListAdapter(Context context, List<DriverCarInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<DriverCarInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_car_by_fleet;
            }

            @Override
            public int getItemViewType(int position, DriverCarInfo driverCarInfo) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, DriverCarInfo item) {
        // Only rows inflated from the car layout are filled in.
        if (helper.getLayoutId() == R.layout.item_list_car_by_fleet) {
            setItemValues(helper, item, this.getPosition(helper));
        }
    }

    /**
     * 设置列表项的显示内容
     */
    private void setItemValues(ViewHolderHelper helper, DriverCarInfo carInfo, int position) {
        if (carInfo == null) {
            return;
        }
        // In select mode, each row shows a checked or unchecked box according to its own hasSelect
        // flag.
        if (isSelectModel) {
            helper.setVisible(R.id.image_select, true);
            if (carInfo.hasSelect) {
                helper.setImageResource(R.id.image_select, R.mipmap.icon_checkbox_select);
            } else {
                helper.setImageResource(R.id.image_select, R.mipmap.icon_checkbox_nornal);
            }
        } else {
            helper.setVisible(R.id.image_select, false);
        }
        // Hidden first on every bind, because row views are reused and a row that earlier showed
        // status "2" would otherwise keep its abnormal text.
        helper.setVisible(R.id.tv_abnormal, false);
        // Status strings "0" to "3" each choose an icon. Any other non-empty value leaves the icon
        // visible but does not set it here, and an empty status hides it.
        if (StringUtils.isNotEmpty(carInfo.status)) {
            helper.setVisible(R.id.image_car_state, true);
            if ("0".equals(carInfo.status)) {
                helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_kxz);
            } else if ("1".equals(carInfo.status)) {
                helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_lhz);
            } else if ("2".equals(carInfo.status)) {
                helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_yc);
                helper.setVisible(R.id.tv_abnormal, true);
                helper.setText(R.id.tv_abnormal, carInfo.getAbnormal_reason());
            } else if ("3".equals(carInfo.status)) {
                helper.setImageResource(R.id.image_car_state, R.mipmap.btn_car_hmd);
            }
        } else {
            helper.setVisible(R.id.image_car_state, false);
        }
        // Type and plate are written whatever the status, including when it is empty.
        helper.setText(R.id.txt_car_type, carInfo.truck_type);
        helper.setText(R.id.txt_car_plate, carInfo.car_plate);
    }

    // 是否多选
    private boolean isSelectModel = false;

    public boolean isSelectModel() {
        return isSelectModel;
    }

    /**
     * Only stores the flag and does not redraw, so rows change once they are bound again.
     */
    public void setSelectModel(boolean selectModel) {
        isSelectModel = selectModel;
    }

}
