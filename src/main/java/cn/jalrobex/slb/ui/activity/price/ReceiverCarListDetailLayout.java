/*
 * Shows one car of an order as a row. The constructor inflates the row layout into this
 * LinearLayout and binds its child views; updateItemInfo fills them from a CarDetail and the order
 * state; updateViewByState picks the status badge and the button text from the unload status.
 * Clicks on the delete icon and the upload button are passed to an OnItemClickListener set through
 * setListener, and they are ignored while no listener is set.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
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

public class ReceiverCarListDetailLayout extends LinearLayout {

    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.txt_car_plate)
    TextView txtCarPlate;
    @BindView(R.id.txt_title_car_plate)
    TextView txt_title_car_plate;
    @BindView(R.id.btn_uploadbxh)
    Button btnUploadbxh;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private View rootView;
    /**
     * May stay null; each click handler checks it when the click happens, so it can be set before
     * or after updateItemInfo.
     */
    private OnItemClickListener listener;
    private PriceOrderDetailResponse.CarDetail carInfo;


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ReceiverCarListDetailLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }



    public void initView(){
        layoutInflater=LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so rootView is the row itself.
        rootView =layoutInflater.inflate(R.layout.item_order_detail_receiver,this);
        // Binding the row fills the @BindView fields; they are null until this returns, so
        // updateItemInfo needs construction to have finished.
        ButterKnife.bind(rootView);
    }




    public void updateItemInfo(String state, PriceOrderDetailResponse.CarDetail info, int index) {
        // A null car leaves the row as it was, including any earlier plate, title and listeners.
        if (info == null){
            return;
        }
        this.carInfo = info;
        //[审核状态] 2-待审核 3-审核成功 4-审核失败
        txtCarPlate.setText(info.getCar_plate());
        int unload_status = info.getUnload_status();
        // In state "0" the delete icon is hidden only when the unload status is 3; in states "2"
        // and "3" it is always hidden; any other state leaves its visibility unchanged.
        if ("0".equals(state)){
            if (3 == unload_status){
                imageDelete.setVisibility(GONE);
            }else {
                imageDelete.setVisibility(VISIBLE);
            }
        }else if ("2".equals(state) || "3".equals(state)){
            imageDelete.setVisibility(GONE);
        }
        // The title number counts from one and is padded to two digits: index 0 gives carNum 1 and
        // a title ending in "01", while index 11 gives 12 with no padding.
        int carNum = index + 1;
        if (carNum < 10){
            txt_title_car_plate.setText("车辆"+"0"+carNum);
        }else {
            txt_title_car_plate.setText("车辆"+carNum);
        }

        updateViewByState(info,unload_status,btnUploadbxh,"上传卸货磅单","卸货磅重："+info.getUnload_num());
    }


    private void updateViewByState(PriceOrderDetailResponse.CarDetail info, int unload_status, Button btnUploadbxh, String upLoad, String loadStr) {
        // Reset first so a reused row hides the finished badge unless the status is 3.
        imgState.setVisibility(View.GONE);
        if (2 == unload_status){
            btnUploadbxh.setText("待审核");
        }else if (3 == unload_status){
            imgState.setVisibility(View.VISIBLE);
            imgState.setImageResource(R.mipmap.icon_order_finish);
            btnUploadbxh.setText(loadStr);
        }else if (4 == unload_status){
            ImageSpan imageSpan=new ImageSpan(mContext, R.mipmap.icon_stop_order);
            // Two leading spaces: the span over index 0 to 1 draws the icon in place of the first
            // space, and the second space separates it from the text.
            SpannableString spannableString = new SpannableString("  "+"审核失败");
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnUploadbxh.setText(spannableString);
            btnUploadbxh.setTextColor(getResources().getColor(R.color.red));
        }

        // The listeners are set again on every update, so they replace the previous ones rather
        // than add to them.
        imageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null){
                    return;
                }
                listener.onDeleteClick();
            }
        });
        btnUploadbxh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null){
                    return;
                }
                listener.onUploadbxh();
            }
        });

    }


    /**
     * The callbacks carry no arguments, so a receiver that must know which car was clicked has to
     * keep its own mapping from row to car.
     */
    public interface OnItemClickListener {
        void onDeleteClick();

        void onUploadbxh();
    }


}
