/*
 * Single-row-type adapter for abnormal orders. The type support maps every item to TYPE_ITEM and
 * item_abnormal_order. convert checks the holder's layout before setItemValues fills in the mine
 * and destination texts and joins the car details into one text block.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AbnormalOrderBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * Orders whose weighbridge ticket is abnormal: mine, destination, and each car's plate with the
 * reason.
 */
public class AbnormalOrderAdapter extends MultiItemRecycleViewAdapter<AbnormalOrderBean> {
    public static final int TYPE_ITEM = 0;

    public AbnormalOrderAdapter(Context context, List<AbnormalOrderBean> dataList) {
        super(context, dataList, new MultiItemTypeSupport<AbnormalOrderBean>() {
            @Override
            public int getItemViewType(int position, AbnormalOrderBean bean) {
                // Every item gets the same type; convert still skips any holder whose layout
                // differs.
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_abnormal_order;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, AbnormalOrderBean itemInfo) {
        if (holder.getLayoutId() == R.layout.item_abnormal_order) {
            setItemValues(holder, itemInfo);
        }
    }

    private void setItemValues(ViewHolderHelper holder, AbnormalOrderBean itemInfo) {
        // A null item is skipped and none of the row's views are set.
        if (itemInfo == null) {
            return;
        }
        holder.setText(R.id.tv_minename, itemInfo.getMinename());
        holder.setText(R.id.tv_bmixname, itemInfo.getBmixname());
        // One line per car: "plate  reason".
        StringBuilder cars = new StringBuilder();
        List<AbnormalOrderBean.CarDetail> details = itemInfo.getCar_detail();
        if (details != null) {
            for (AbnormalOrderBean.CarDetail car : details) {
                // A newline goes only between cars, so two cars give "plate1  reason1\nplate2
                // reason2" with no trailing line break.
                if (cars.length() > 0) {
                    cars.append("\n");
                }
                // A null plate or reason is appended as "null" by StringBuilder.
                cars.append(car.getCar_plate()).append("  ").append(car.getAbnormal_reason());
            }
        }
        holder.setText(R.id.tv_car_detail, cars.toString());
        // Hidden when the car list is null or empty, which leaves the builder empty.
        holder.setVisible(R.id.tv_car_detail, cars.length() > 0);
    }
}
