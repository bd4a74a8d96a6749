/*
 * Shows one fleet vehicle's details, fetched by the carPlateId passed in the intent. The delete
 * button is shown only when the intent's status is "2". initPresenter reads the extras and
 * registers for EventBus events, and initView sets up the toolbar and delete dialog and then
 * starts the info request. The response fills the views through returnData, which also wires image
 * taps to seePhoto. When either request gets errid 402, a flag is set; a later token-change event
 * naming this class reissues every flagged request. The EventBus registration is removed in
 * onDestroy.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CarFleetDetailActivity extends BaseActivity {
    @BindView(R.id.image_travellicense)
    ImageView imageTravellicense;
    @BindView(R.id.txt_carplate)
    TextView txtCarPlate;
    @BindView(R.id.txt_cartype)
    TextView txtCarType;
    @BindView(R.id.txt_car_owner)
    TextView txtCarOwner;
    @BindView(R.id.tv_title_car_owner)
    TextView tvTitleCarOwner;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.properties)
    TextView properties;
    @BindView(R.id.practiceLayout)
    View uploadPracticeLayout;
    @BindView(R.id.backLayout)
    View uploadBackLayout;
    @BindView(R.id.propertiesLayout)
    View propertiesLayout;
    @BindView(R.id.propertiesView)
    View propertiesView;

    @BindView(R.id.driverPracticeImage)
    ImageView driverPracticeImage;
    @BindView(R.id.driverBackImage)
    ImageView driverBackImage;

    private String carPlateId;
    private String status;

    /**
     * True only while the last response of the matching request carried errid 402; any other
     * handled response clears it.
     */
    private boolean carInfoChangeToken = false;
    private boolean abnormalCarChangeToken = false;

    @Override
    public void initPresenter() {
        status = getIntent().getStringExtra("status");
        carPlateId = getIntent().getStringExtra("carPlateId");

        // Registration errors are swallowed; fillInStackTrace only records the stack, so a failure
        // here leaves the screen without token-change events and with no log.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "车辆详情", null, null);
        // Only the exact string "2" shows the delete button; a null or any other status hides it.
        if (!TextUtils.isEmpty(status) && "2".equals(status)) {
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.GONE);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the left button triggers the delete request; the right button's listener
                // does nothing.
                new SimpleDialog.Builder(CarFleetDetailActivity.this)
                        .setMessage("是否删除该车辆")
                        .setLeftButton("确认删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteAbnormalCar();
                            }
                        })
                        .setRightButton("我再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .create().show();
            }
        });

        // Runs after the click listener is set, so the button works as soon as it is visible.
        requestCarInfo();
    }

    private void returnData(final DriverCarInfo driverCarInfo) {
        // The owner label is set before the null check, so it changes even when no data arrives.
        tvTitleCarOwner.setText("司机账号");

        if (driverCarInfo == null) {
            return;
        }
        txtCarPlate.setText(driverCarInfo.car_plate);
        txtCarType.setText(driverCarInfo.truck_type);
        txtCarOwner.setText(driverCarInfo.getDriver_info());

        // The front licence image gets no fallback; unlike the back and certificate layouts, its
        // view stays enabled and clickable when the value is empty.
        if (StringUtils.isNotEmpty(driverCarInfo.vehicle_license)) {
            Glide.with(this).load(ApiConstants.getImageUrl(driverCarInfo.vehicle_license)).into(imageTravellicense);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getVehicle_license_back())) {
            Glide.with(this).load(ApiConstants.getImageUrl(driverCarInfo.getVehicle_license_back())).into(driverBackImage);
        } else {
            // A disabled view does not deliver clicks, so the listener set on this layout below
            // never fires.
            uploadBackLayout.setEnabled(false);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getTranspost_cert())) {
            Glide.with(this).load(ApiConstants.getImageUrl(driverCarInfo.getTranspost_cert())).into(driverPracticeImage);
        } else {
            uploadPracticeLayout.setEnabled(false);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getUse_character())) {
            properties.setText(driverCarInfo.getUse_character());
        }

        // Listeners are attached only once data has arrived, and each captures this response for
        // the image list.
        imageTravellicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePhoto(0, driverCarInfo);
            }
        });

        uploadBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePhoto(1, driverCarInfo);
            }
        });

        uploadPracticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePhoto(2, driverCarInfo);
            }
        });
    }

    /**
     * The list always starts with the front licence and then adds the back and certificate only
     * when non-empty. Callers pass the fixed positions 0, 1 and 2 for front, back and certificate.
     */
    private void seePhoto(int position, DriverCarInfo driverCarInfo) {
        List<String> imgList = new ArrayList<>();
        imgList.add(ApiConstants.getImageUrl(driverCarInfo.vehicle_license));

        if (StringUtils.isNotEmpty(driverCarInfo.getVehicle_license_back()))
            imgList.add(ApiConstants.getImageUrl(driverCarInfo.getVehicle_license_back()));

        if (StringUtils.isNotEmpty(driverCarInfo.getTranspost_cert()))
            imgList.add(ApiConstants.getImageUrl(driverCarInfo.getTranspost_cert()));

        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imgList, position);
    }

    private void requestCarInfo() {
        // Without a plate id the request is skipped and no loading dialog is shown.
        if (TextUtils.isEmpty(carPlateId)) {
            ToastUitl.showLong("请选择车辆");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate_id", carPlateId);
        showLoadingDialog();
        Api.getDefault(5).requestCarInfo(map).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // The success check comes before the 402 check, so a 402 on a failed response
                // returns without setting the flag.
                if (!response.success()) {
                    return;
                }
                if (response.errid == 402) {
                    carInfoChangeToken = true;
                    return;
                }
                // Only a successful, non-402 response reaches returnData, which may still receive
                // null data.
                carInfoChangeToken = false;
                returnData(response.data);
            }
        });
    }

    private void deleteAbnormalCar() {
        showLoadingDialog();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("userid", SLBAppCache.getInstance().getUserId());
        mapData.put("car_plate_id", carPlateId);
        Api.getDefault(5).requestAbnormalCar(mapData).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("车辆删除失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null response is reported as a failed delete, the same as a network failure.
                if (response == null) {
                    showAlertMsg("车辆删除失败,请重试!");
                    return;
                }
                // Here 402 is tested before success, so it sets the retry flag whatever success()
                // returns.
                if (response.errid == 402) {
                    abnormalCarChangeToken = true;
                    return;
                }
                abnormalCarChangeToken = false;
                // The server message is shown for both outcomes, but the screen closes only on
                // success.
                ToastUitl.showLong(response.message);
                if (response.success()) {
                    finish();
                }
            }
        });
    }


    /**
     * 事件订阅
     *
     * @param event 响应事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to token-change events whose message contains this class's fully qualified
        // name.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN
                && event.message.contains(this.getClass().getName())) {
            // Both checks are independent, so one event can reissue both the info request and the
            // delete.
            if (carInfoChangeToken) {
                requestCarInfo();
            }

            if (abnormalCarChangeToken) {
                deleteAbnormalCar();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }
}
