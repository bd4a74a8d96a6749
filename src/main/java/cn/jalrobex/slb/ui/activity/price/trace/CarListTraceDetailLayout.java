/*
 * Builds one row of the car trace list. initView inflates the row layout into this view and binds
 * its children. updateItemInfo then writes the plate text, shows or hides the position and delete
 * icons according to the load and unload status codes, and calls updateViewByState once for each
 * upload button. That helper also installs the click handlers, which read the listener field only
 * when clicked, so setListener may be called before or after an update.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.utils.FindPosition;

public class CarListTraceDetailLayout extends LinearLayout {
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.img_position)
    ImageView imgPosition;
    @BindView(R.id.txt_car_plate)
    TextView txtCarPlate;
    @BindView(R.id.btn_uploadbz)
    Button btnUploadbz;
    @BindView(R.id.btn_uploadbxh)
    Button btnUploadbxh;

    private Context mContext;
    private LayoutInflater layoutInflater;
    private View rootView;

    /**
     * Read at click time, so clicks do nothing until setListener supplies one.
     */
    private OnItemClickListener listener;
    private PriceOrderDetailResponse.CarDetail carInfo;
    private String orderType;

    public CarListTraceDetailLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void initView() {
        layoutInflater = LayoutInflater.from(mContext);
        rootView = layoutInflater.inflate(R.layout.item_order_detail_trace, this);
        // inflate with this as root attaches the layout and returns this view, so binding rootView
        // fills the fields declared in this class.
        ButterKnife.bind(rootView);
    }

    public void updateItemInfo(String ordertype, PriceOrderDetailResponse.CarDetail item) {
        // A null item leaves the row showing whatever was set before.
        if (item == null) {
            return;
        }

        carInfo = item;
        orderType = ordertype;
        String car_plate_info = item.getCar_plate_info();
        // The text from the first "(" to the end is drawn in #999999. For "AB123(5t)" only "(5t)"
        // is grey, and text without "(" is left plain. An empty plate leaves the old text in
        // place.
        if (!TextUtils.isEmpty(car_plate_info)) {
            SpannableString spannableString = new SpannableString(car_plate_info);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            int start = car_plate_info.indexOf("(");
            if (start >= 0) {
                spannableString.setSpan(redSpan, start, car_plate_info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txtCarPlate.setText(spannableString);
        }
        int load_status = item.getLoad_status();// 0初始状态，1未提交，2待审核，3合格，4不合格
        int unload_status = item.getUnload_status();
        // The position icon is hidden only when both statuses are 3. For load 3 and unload 2 it
        // stays visible.
        if ((load_status == 3 && unload_status == 3)) {//已经全部合格则隐藏定位按钮
            imgPosition.setVisibility(View.GONE);
        } else {
            imgPosition.setVisibility(View.VISIBLE);
        }

        // Any 2 or 3 on either side hides delete. For load 4 and unload 0 the icon stays visible.
        if (load_status == 3 || unload_status == 3 || load_status == 2 || unload_status == 2) {
            //如果有待审核或者已经合格，不显示删除按钮
            imageDelete.setVisibility(View.GONE);
        } else {
            imageDelete.setVisibility(View.VISIBLE);
        }
        // Both calls reset imgState to GONE first, so the second call's unload status decides the
        // icon. With load 3 and unload 2 no icon shows.
        updateViewByState(item, load_status, btnUploadbz, "上传装货磅单", "装货磅重：" + item.getLoad_num());
        updateViewByState(item, unload_status, btnUploadbxh, "上传卸货磅单", "卸货磅重：" + item.getUnload_num());
    }

    /**
     * The carInfo parameter hides the field of the same name, and the position click below uses
     * this parameter.
     */
    private void updateViewByState(final PriceOrderDetailResponse.CarDetail carInfo, int state, Button button, String titleStart, String titleEnd) {
        imgState.setVisibility(View.GONE);
        if (state == 0) {
            button.setText(titleStart);
        } else if (1 == state) {//未提交
            button.setText("未提交");
        } else if (2 == state) {//待审核
            button.setText("待审核");
        } else if (3 == state) {//合格
            imgState.setVisibility(View.VISIBLE);
            imgState.setImageResource(R.mipmap.icon_order_finish);
            button.setText(titleEnd);
        } else if (4 == state) {//不合格
            // The ImageSpan covers only the first character, so the first space becomes the icon
            // and the second space separates it from the text.
            ImageSpan imgSpan = new ImageSpan(mContext, R.mipmap.icon_stop_order);
            SpannableString spanString = new SpannableString("  审核失败");
            spanString.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            button.setText(spanString);
            button.setTextColor(getResources().getColor(R.color.red));
        }
        //删除
        imageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onDeleteClick();
            }
        });
        //查看车辆位置
        imgPosition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the CarDetail passed to this call, not the listener, so location works
                // without setListener.
                FindPosition.getDriverLocation(mContext, carInfo.getDriverid(), carInfo.getCar_plate());
            }
        });
        //上传装货磅单
        btnUploadbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onUploadbz();
            }
        });
        //上传卸货磅单
        btnUploadbxh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener == null) {
                    return;
                }
                listener.onUploadbxh();
            }
        });
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onDeleteClick();

        void onUploadbz();

        void onUploadbxh();
    }
}
