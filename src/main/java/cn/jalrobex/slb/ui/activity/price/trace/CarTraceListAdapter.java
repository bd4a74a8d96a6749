/*
 * Binds each car record of a price order to one row of a recycler list. Each row shows the load
 * and unload weight-slip status on two buttons, a finished badge, a locate icon and a plate label.
 * convert sends every row through setItemValues, which calls loadStatus once per button and then
 * attaches click handlers that forward to the registered OnItemClickListener. The fixedTrace value
 * given at construction decides whether the locate icon and the load button stay available and
 * whether the plate label gets styled extra info.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.ui.weight.CountDownView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class CarTraceListAdapter extends MultiItemRecycleViewAdapter<PriceOrderDetailResponse.CarDetail> {

    public static final int TYPE_ITEM = 0;
    /**
     * Zero means non-fixed tracking: every row then hides the locate icon and the load-weight
     * button and shows the bare plate. Any other value keeps them and shows the plate info
     * instead.
     */
    private int fixedTrace;

    public CountDownView countDownView;
    private OnItemClickListener listener;

    public CarTraceListAdapter(Context context, List<PriceOrderDetailResponse.CarDetail> datas, int fixedTrace) {
        // Only one view type and one layout exist, so every position maps to
        // item_order_detail_trace and the switch in convert has a single case.
        super(context, datas, new MultiItemTypeSupport<PriceOrderDetailResponse.CarDetail>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_order_detail_trace;
            }

            @Override
            public int getItemViewType(int position, PriceOrderDetailResponse.CarDetail bean) {
                return TYPE_ITEM;
            }
        });
        this.fixedTrace = fixedTrace;
    }

    @Override
    public void convert(ViewHolderHelper helper, PriceOrderDetailResponse.CarDetail Car) {
        switch (helper.getLayoutId()) {
            case R.layout.item_order_detail_trace:
                // getPosition(helper) is read at bind time and captured by the click handlers, so
                // the index they report is the one from the latest bind of this holder.
                setItemValues(helper, Car, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, PriceOrderDetailResponse.CarDetail car, final int position) {
        if (car == null) return;

        helper.setVisible(R.id.image_delete, false);

        Button btnUploadbz = helper.itemView.findViewById(R.id.btn_uploadbz);
        int loadStatus = car.getLoad_status();
        // Both buttons go through the same status mapping, and the weight text passed in is shown
        // only at status 3. For example, a load_num of 30 is shown as 装货磅重：30.
        loadStatus(helper.itemView, loadStatus, btnUploadbz, "装货磅重：" + car.getLoad_num());

        Button btnUploadbxh = helper.itemView.findViewById(R.id.btn_uploadbxh);
        int unloadStatus = car.getUnload_status();
        loadStatus(helper.itemView, unloadStatus, btnUploadbxh, "卸货磅重：" + car.getUnload_num());

        // The locate icon is shown unless both weight slips are at status 3. The non-fixed branch
        // further down runs later and can still hide it.
        if (3 == loadStatus && 3 == unloadStatus) {
            helper.setVisible(R.id.img_position, false);
        } else {
            helper.setVisible(R.id.img_position, true);
        }

        // Record status is compared as the string "3", unlike the integer slip statuses. Any other
        // value, including null, hides the badge.
        if ("3".equals(car.getStatus())) {
            // 订单被完成
            helper.setVisible(R.id.img_state, true);
            helper.setImageResource(R.id.img_state, R.mipmap.icon_order_finish);
        } else {
            helper.setVisible(R.id.img_state, false);
        }

        // 设置装货磅重
        btnUploadbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets the bound position minus two, so row 4 reports 2. The
                    // listener is looked up at click time, so it may be registered after rows are
                    // bound.
                    listener.onClickZh(position - 2);
                }
            }
        });
        // 设置卸货磅重
        btnUploadbxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickXh(position - 2);
                }
            }
        });
        // 定位
        helper.setOnClickListener(R.id.img_position, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPosition(position - 2);
                }
            }
        });

        TextView carPlate = helper.itemView.findViewById(R.id.txt_car_plate);
        if (fixedTrace == 0) {
            // 非固定追踪
            helper.setVisible(R.id.img_position, false);
            btnUploadbz.setVisibility(View.GONE);
            carPlate.setText(car.getCar_plate());
        } else {
            String carPlateInfo = car.getCar_plate_info();
            // When the plate info is empty the label falls back to the plain plate.
            if (!TextUtils.isEmpty(carPlateInfo)) {
                SpannableString spannableString = new SpannableString(carPlateInfo);
                // Everything from the first "(" to the end is greyed. For example, "ABC123(note)"
                // colours indices 6 to 12. With no "(" the text is shown unstyled.
                int spanStart = carPlateInfo.indexOf("(");
                if (spanStart >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                            spanStart,
                            carPlateInfo.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                carPlate.setText(spannableString);
            } else {
                carPlate.setText(car.getCar_plate());
            }
        }
    }

    private void loadStatus(View view, int status, Button btnUpload, String setText) {
        // Each call first resets the button to disabled grey because row views are recycled. Only
        // status 3 then turns it into an enabled, highlighted button.
        btnUpload.setEnabled(false);
        btnUpload.setTextColor(view.getResources().getColor(R.color.txt_color));
        btnUpload.setBackgroundResource(R.drawable.bg_white_radius_gray);

        if (status == 0) {
            btnUpload.setText("未上传");
        } else if (1 == status) {
            btnUpload.setText("未提交");
        } else if (2 == status) {
            btnUpload.setText("待审核");
        } else if (3 == status) {
            btnUpload.setText(setText);
            btnUpload.setEnabled(true);
            btnUpload.setTextColor(view.getResources().getColor(R.color.colors_ffffaa05));
        } else if (4 == status) {
            // The ImageSpan replaces the leading space at index 0 with the stop icon, leaving one
            // space before the failure text.
            ImageSpan drawable = new ImageSpan(mContext, R.mipmap.icon_stop_order);
            SpannableString spanString = new SpannableString("  审核失败");
            spanString.setSpan(drawable, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnUpload.setText(spanString);
            btnUpload.setTextColor(view.getResources().getColor(R.color.red));
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns all three row clicks into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the adapter position minus two, as computed in setItemValues.
     */
    public interface OnItemClickListener {

        void onClickPosition(int position);

        void onClickXh(int position);

        void onClickZh(int position);
    }
}
