/*
 * Binds each car to one row layout with two modes chosen by selectModel. Select mode shows busy or
 * free and a tick mark from hasSelect, and hides the add-owner button. List mode shows the audit
 * state and offers the add-owner button only for a passed car with no owner, reporting taps with
 * the row index.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DriverCarInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * The user's cars: plate, truck type and audit state (0 checking, 1 passed, 2 refused). In select
 * mode (SelectCarDialog) a car shows whether it is free (status "1" means busy) and ticked; in
 * the list a passed car without an owner offers "add owner".
 */
public class CarListAdapter extends MultiItemRecycleViewAdapter<DriverCarInfo> {
    public static final int TYPE_ITEM = 0;
    /**
     * Default list mode; set before binding, since rows already shown change only when rebound.
     */
    private boolean selectModel = false;
    /**
     * Optional; told the row index when "add owner" is tapped.
     */
    private OnItemAddClickListener addOwnerClickListener;

    public interface OnItemAddClickListener {
        void onClick(int position);
    }

    public CarListAdapter(Context context, List<DriverCarInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<DriverCarInfo>() {
            @Override
            public int getItemViewType(int position, DriverCarInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_car;
            }
        });
    }

    public void setSelectModel(boolean selectModel) {
        this.selectModel = selectModel;
    }

    public void setItemAddOwnerClickListener(OnItemAddClickListener listener) {
        this.addOwnerClickListener = listener;
    }

    @Override
    public void convert(ViewHolderHelper holder, DriverCarInfo car) {
        if (holder.getLayoutId() == R.layout.item_list_car) {
            // The listener gets the holder's position minus 2, so adapter position 2 is reported
            // as index 0.
            setItemValues(holder, car, getPosition(holder) - 2);
        }
    }

    private void setItemValues(ViewHolderHelper holder, DriverCarInfo car, final int position) {
        if (car == null) {
            return;
        }
        holder.setText(R.id.txt_car_plate, car.car_plate);
        // truck_type wins; car_type is shown only when truck_type is null or empty.
        holder.setText(R.id.txt_car_type, TextUtils.isEmpty(car.truck_type) ? car.car_type : car.truck_type);
        if (selectModel) {
            // Only status "1" counts as busy; any other value, including null, shows 空闲.
            holder.setText(R.id.txt_status, "1".equals(car.status) ? "运输中" : "空闲");
            holder.setVisible(R.id.image_select, true);
            // hasSelect is only read here; the tick changes when the caller updates it and the row
            // is rebound.
            holder.setImageResource(R.id.image_select, car.hasSelect ? R.mipmap.icon_checkbox_select : R.mipmap.icon_checkbox_nornal);
            holder.setVisible(R.id.btn_add_owner, false);
            // Returning here skips the audit text and the add-owner listener.
            return;
        }
        // Hidden explicitly because rows are recycled between modes and may still show the tick
        // from select mode.
        holder.setVisible(R.id.image_select, false);
        if ("0".equals(car.audit_status)) {
            holder.setText(R.id.txt_status, "审核中");
        } else if ("1".equals(car.audit_status)) {
            holder.setText(R.id.txt_status, "已认证");
        } else if ("2".equals(car.audit_status)) {
            holder.setText(R.id.txt_status, "认证失败");
        } else {
            // An unknown or null audit state clears the text so a recycled row keeps no old
            // status.
            holder.setText(R.id.txt_status, "");
        }
        // For example, audit_status "1" with an empty link_owner shows the button; "1" with an
        // owner, or "0" with none, hides it.
        boolean canAddOwner = "1".equals(car.audit_status) && TextUtils.isEmpty(car.getLink_owner());
        holder.setVisible(R.id.btn_add_owner, canAddOwner);
        // Set even when the button is hidden; the position is the bind-time index.
        holder.setOnClickListener(R.id.btn_add_owner, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addOwnerClickListener != null) {
                    addOwnerClickListener.onClick(position);
                }
            }
        });
    }
}
