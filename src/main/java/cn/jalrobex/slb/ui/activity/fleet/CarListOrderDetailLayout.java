/*
 * Shows one vehicle order of a fleet as a row and passes its taps on. The constructor inflates the
 * row layout into this view, binds the child views and saves the unloading button's first text
 * colors and background. updateItemInfo stores the order and order type and fills the id, plate
 * and phone. It then calls updateViewByState, which sets icons, button texts and visibility from
 * the status string, sets click handlers and ends with isLoadCert. The delete and upload taps go
 * to an OnItemClickListener set through setListener, while the position icon and loading-code area
 * start activities from the saved context.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

public class CarListOrderDetailLayout extends LinearLayout {

    @BindView(R.id.tv_drivingOrderId)
    TextView tvDrivingOrderId;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.img_position)
    ImageView imgPosition;
    @BindView(R.id.txt_car_plate)
    TextView txtCarPlate;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.btn_uploadbz)
    Button btnUploadbz;
    @BindView(R.id.btn_uploadbxh)
    Button btnUploadbxh;
    @BindView(R.id.layout_pay_car_status)
    LinearLayout layoutPayCarStatus;
    @BindView(R.id.tv_pay_car_status)
    TextView tvPayCarStatus;
    @BindView(R.id.layout_zh_code)
    RelativeLayout layoutZhCode;
    @BindView(R.id.view_ton_zh_code)
    View viewTonZhCode;

    /**
     * Inflating with this view as the root returns this view, so this field holds the layout
     * itself.
     */
    private View rootView;

    private LayoutInflater layoutInflater;

    private Context mContext;

    /**
     * An order type of "1" hides the unloading button in updateViewByState.
     */
    private String orderType;

    private CarOrderInfo fleetCarInfo;

    /**
     * May be null; the delete and upload handlers then ignore taps.
     */
    private OnItemClickListener listener;

    /**
     * Saved once in initView, before uploadbxhClickable can replace them, so that status "2" can
     * restore the button's first look.
     */
    private ColorStateList uploadbxhTextColors;

    private Drawable uploadbxhBackground;

    public CarListOrderDetailLayout(Context context) {
        super(context);

        // Used for inflation and as the context that starts the map and web activities.
        this.mContext = context;

        initView();
    }

    public void initView() {

        layoutInflater = LayoutInflater.from(mContext);
        // The children are attached to this view, and ButterKnife then binds the fields declared
        // here against them.
        rootView = layoutInflater.inflate(R.layout.item_order_detail_fleet, this);
        ButterKnife.bind(rootView);
        // Must run after binding and before any updateItemInfo call, because later calls may
        // overwrite the button's colors and background.
        uploadbxhTextColors = btnUploadbxh.getTextColors();
        uploadbxhBackground = btnUploadbxh.getBackground();
    }

    //更新数据
    public void updateItemInfo(String orderType, final CarOrderInfo fleetCarInfo) {

        // A null order changes nothing, so a reused row keeps what an earlier call put in it.
        if (fleetCarInfo == null) {
            return;
        }

        this.fleetCarInfo = fleetCarInfo;
        // orderType must be set before updateViewByState, which reads the field, not a parameter.
        this.orderType = orderType;

        tvDrivingOrderId.setText(fleetCarInfo.getDrivingOrderId());
        txtCarPlate.setText(fleetCarInfo.getCar_plate());
        // The phone is wrapped in a driver label and parentheses. A null phone is shown as the
        // text "null" by string concatenation.
        txtPhone.setText("（司机：" + fleetCarInfo.getPhone() + ")");

        updateViewByState(fleetCarInfo);

        //结算状态
        int payCarStatus = fleetCarInfo.getPay_car_status();
        // Only 0 and 1 set a text and -1 hides the row. Any other value leaves the text and
        // visibility from before.
        if (payCarStatus == 0) {
            tvPayCarStatus.setText("未结算");
        } else if (payCarStatus == 1) {
            tvPayCarStatus.setText("已结算");
        } else if (payCarStatus == -1) {
            layoutPayCarStatus.setVisibility(GONE);
        }
    }

    /**
     * Maps the status to the state icon, both button texts and the visibility of the position and
     * delete icons. Every non-empty status gets new click handlers, so each tap acts on this
     * call's order.
     */
    private void updateViewByState(final CarOrderInfo fleetCarInfo) {

        final String status = fleetCarInfo.getStatus();

        if ("1".equals(orderType)) {
            // INVISIBLE keeps the button's space in the layout. This check runs even when the
            // status is empty.
            btnUploadbxh.setVisibility(View.INVISIBLE);
        }

        // An empty or null status returns before the handlers and the loading-code area are set,
        // so those keep their state from an earlier call.
        if (TextUtils.isEmpty(status)) {
            return;
        }

        // Only status "0" shows the delete icon, and only "5" uses the finished icon and hides the
        // position icon. A status outside "0" to "5" skips every branch but still gets the
        // handlers.
        if ("0".equals(status)) {

            imgState.setImageResource(R.mipmap.icon_order_doing);
            btnUploadbz.setText("上传装货磅单");

            // In statuses "0" and "1" the unloading button is disabled and greyed; status "2"
            // re-enables it, and statuses "3" to "5" only change its text.
            uploadbxhClickable();

            imgPosition.setVisibility(View.VISIBLE);
            imageDelete.setVisibility(View.VISIBLE);

        } else if ("1".equals(status)) {

            imgState.setImageResource(R.mipmap.icon_order_doing);
            btnUploadbz.setText("待审核");

            uploadbxhClickable();

            imgPosition.setVisibility(View.VISIBLE);
            imageDelete.setVisibility(View.GONE);

        } else if ("2".equals(status)) {

            imgState.setImageResource(R.mipmap.icon_order_doing);
            // Appends load_num after the label; a load of 30, for example, reads as the label
            // followed by 30.
            btnUploadbz.setText("装货磅重：" + fleetCarInfo.getLoad_num());
            btnUploadbxh.setText("上传卸货磅单");
            // Undoes uploadbxhClickable with the saved colors and background, for a row that was
            // earlier bound in status "0" or "1".
            btnUploadbxh.setEnabled(true);
            btnUploadbxh.setTextColor(uploadbxhTextColors);
            btnUploadbxh.setBackgroundDrawable(uploadbxhBackground);

            imgPosition.setVisibility(View.VISIBLE);
            imageDelete.setVisibility(View.GONE);

        } else if ("3".equals(status)) {

            imgState.setImageResource(R.mipmap.icon_order_doing);
            btnUploadbz.setText("装货磅重：" + fleetCarInfo.getLoad_num());
            btnUploadbxh.setText("已上传");

            imgPosition.setVisibility(View.VISIBLE);
            imageDelete.setVisibility(View.GONE);

        } else if ("4".equals(status)) {

            imgState.setImageResource(R.mipmap.icon_order_doing);
            btnUploadbz.setText("装货磅重：" + fleetCarInfo.getLoad_num());
            btnUploadbxh.setText("待审核");

            imgPosition.setVisibility(View.VISIBLE);
            imageDelete.setVisibility(View.GONE);

        } else if ("5".equals(status)) {

            imgState.setImageResource(R.mipmap.icon_order_finish);
            btnUploadbz.setText("装货磅重：" + fleetCarInfo.getLoad_num());
            btnUploadbxh.setText("卸货磅重：" + fleetCarInfo.getUnload_num());

            imgPosition.setVisibility(View.GONE);
            imageDelete.setVisibility(View.GONE);
        }

        // Each call replaces the earlier handlers. The listener field is read at tap time, so a
        // setListener call made later still takes effect.
        imageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onDeleteClick();
            }
        });

        imgPosition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen gets this call's coordinates as the extras "lat" and "lon".
                Intent intent = new Intent(mContext, MapViewActivity.class);
                intent.putExtra("lat", fleetCarInfo.getLatitude());
                intent.putExtra("lon", fleetCarInfo.getLongitude());
                mContext.startActivity(intent);
            }
        });

        btnUploadbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onUploadbz();
            }
        });

        btnUploadbxh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onUploadbxh();
            }
        });

        // Runs only for a non-empty status, after the branches above.
        isLoadCert(fleetCarInfo);
    }

    //是否有装货码
    private void isLoadCert(CarOrderInfo fleetCarInfo) {

        // A load_cert of zero or below hides the area. The URL is read now, so a tap opens the URL
        // this order had at bind time.
        final int load_cert = fleetCarInfo.getLoad_cert();
        final String loadMineUrl = fleetCarInfo.getLoad_mine_url();
        if (load_cert > 0) {
            layoutZhCode.setVisibility(VISIBLE);
            layoutZhCode.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebViewActiviy.class);
                    intent.putExtra("url", loadMineUrl);
                    intent.putExtra("title", "装货码");
                    mContext.startActivity(intent);
                }
            });

        } else {
            layoutZhCode.setVisibility(GONE);
        }
    }

    /**
     * 上传卸货磅单不可点击
     */
    private void uploadbxhClickable() {
        // Sets the upload text, disables the button and applies the grey text color and grey
        // rounded background.
        btnUploadbxh.setText("上传卸货磅单");
        btnUploadbxh.setEnabled(false);
        btnUploadbxh.setTextColor(getResources().getColor(R.color.txt_color));
        btnUploadbxh.setBackgroundResource(R.drawable.bg_white_radius_gray);
    }

    /**
     * The callbacks take no arguments, so the host must tell rows apart, for example by giving
     * each row its own listener.
     */
    public interface OnItemClickListener {
        void onDeleteClick();

        void onUploadbz();

        void onUploadbxh();
    }

    public void setListener(OnItemClickListener listener) {
        // Can be set before or after updateItemInfo, because the handlers read this field only
        // when tapped.
        this.listener = listener;
    }
}
