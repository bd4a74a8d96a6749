/*
 * Shows one car's plate, type, owner and licence images from the DriverCarInfo passed as the
 * "driverCarInfo" extra. Tapping an image opens a full-screen pager, and a confirmed dialog sends
 * a delete_car request. The activity registers with EventBus in initPresenter and unregisters in
 * onDestroy. A token-change event whose message names this class resends the delete. A successful
 * delete sets RESULT_OK and finishes, so the caller can react to it.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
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
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CarDetailActivity extends BaseActivity {

    @BindView(R.id.image_travellicense)
    ImageView imageTravellicense;
    @BindView(R.id.driverBackImage)
    ImageView driverBackImage;
    @BindView(R.id.driverPracticeImage)
    ImageView driverPracticeImage;
    @BindView(R.id.properties)
    TextView properties;
    @BindView(R.id.backLayout)
    View uploadBackLayout;
    @BindView(R.id.practiceLayout)
    View uploadPracticeLayout;
    @BindView(R.id.propertiesLayout)
    View propertiesLayout;
    @BindView(R.id.propertiesView)
    View propertiesView;
    @BindView(R.id.txt_carplate)
    TextView txtCarPlate;
    @BindView(R.id.txt_cartype)
    TextView txtCarType;
    @BindView(R.id.txt_car_owner)
    TextView txtCarOwner;

    /**
     * Read from the intent; initView finishes the screen when it is null, and the later click
     * handlers and requests dereference it without checks.
     */
    private DriverCarInfo driverCarInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_detail;
    }

    @Override
    public void initPresenter() {
        driverCarInfo = (DriverCarInfo) getIntent().getSerializableExtra("driverCarInfo");
        try {
            // Registration errors are caught and dropped, so the screen still opens even without
            // token-change events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "管理车辆", null, null);

        //删除
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 对话框
                new SimpleDialog.Builder(CarDetailActivity.this)
                        .setMessage("是否删除该车辆")
                        .setLeftButton("确认删除", new View.OnClickListener() {
                            public void onClick(View v) {
                                publishNewsRequest();
                            }
                        })
                        .setRightButton("我再想想", new View.OnClickListener() {
                            public void onClick(View v) {

                            }
                        }).create().show();
            }
        });
        // This check runs after the delete listener is attached, so a null car ends the screen
        // before any image or text code can dereference it.
        if (driverCarInfo == null) {
            ToastUitl.showLong("获取信息失败");
            finish();
            return;
        }

        txtCarPlate.setText(driverCarInfo.car_plate);
        txtCarType.setText(driverCarInfo.truck_type);
        if (TextUtils.isEmpty(driverCarInfo.getLink_owner())) {
            txtCarOwner.setText("待添加");
        } else {
            String phone = driverCarInfo.getPhone();
            String temp = "";
            if (!TextUtils.isEmpty(phone)) {
                // Masks the middle four digits, for example 13812345678 becomes 138****5678. The
                // second substring needs at least seven characters in the phone.
                temp = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            }

            // Uses full-width brackets around the masked phone, for example Wang（138****5678）;
            // with no phone only the id name is shown.
            String idName = driverCarInfo.getIdname() + (TextUtils.isEmpty(temp) ? "" : ("（" + temp + "）"));
            txtCarOwner.setText(idName);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.vehicle_license)) {
            Glide.with(this).load(ApiConstants
                    .getImageUrl(driverCarInfo.vehicle_license)).into(imageTravellicense);
        }
        if (StringUtils.isNotEmpty(driverCarInfo.getVehicle_license_back())) {
            Glide.with(this).load(ApiConstants
                    .getImageUrl(driverCarInfo.getVehicle_license_back())).into(driverBackImage);
        } else {
            // A disabled layout does not deliver clicks, so seePhoto(1) is reached only when a
            // back image exists.
            uploadBackLayout.setEnabled(false);
        }

        if (StringUtils.isNotEmpty(driverCarInfo.getTranspost_cert())) {
            Glide.with(this).load(ApiConstants
                    .getImageUrl(driverCarInfo.getTranspost_cert())).into(driverPracticeImage);
        } else {
            // Same rule for the certificate: seePhoto(2) is reached only when one exists, which
            // matches the index clamping in seePhoto.
            uploadPracticeLayout.setEnabled(false);
        }
        if (StringUtils.isNotEmpty(driverCarInfo.getUse_character())) {
            properties.setText(driverCarInfo.getUse_character());
        }
        imageTravellicense.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seePhoto(0);

            }
        });


        uploadBackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                seePhoto(1);

            }
        });

        uploadPracticeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                seePhoto(2);

            }
        });
    }

    /**
     * The pager list always starts with the licence front and then adds only the images that
     * exist. When an earlier image is missing, index i is clamped to the last image in the list,
     * which is the tapped one; for example, with no back image, index 2 opens the certificate.
     */
    private void seePhoto(int i) {
        List<String> stringList = new ArrayList<>();
        stringList.add(ApiConstants.getImageUrl(driverCarInfo.vehicle_license));
        if (StringUtils.isNotEmpty(driverCarInfo.getVehicle_license_back()))
            stringList.add(ApiConstants.getImageUrl(driverCarInfo.getVehicle_license_back()));
        if (StringUtils.isNotEmpty(driverCarInfo.getTranspost_cert()))
            stringList.add(ApiConstants.getImageUrl(driverCarInfo.getTranspost_cert()));
        BigImagePagerActivity.startImagePagerActivity((Activity) mContext, stringList, Math.min(i, stringList.size() - 1));
    }


    /**
     * Deletes the car despite its name: it sends the user id, the plate and act delete_car through
     * editCarInfo. The loading dialog is dismissed in both callbacks.
     */
    private void publishNewsRequest() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate", driverCarInfo.car_plate);
        map.put("mod", "car");
        map.put("act", "delete_car");
        Logger.d("Json=" + map);
        Api.getHost().editCarInfo(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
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
                        // A null body shows an alert. Otherwise the server's message is always
                        // shown, and the screen closes with RESULT_OK only when the response
                        // reports success.
                        if (response == null) {
                            showAlertMsg("车辆删除失败,请重试!");
                        } else {
                            ToastUitl.showLong(response.message);
                            if (response.success()) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                // After a token change the delete is resent only when the event message contains
                // this class's name, so other screens' events are ignored.
                if (event.message.contains(this.getClass().getName()))
                    publishNewsRequest();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter so the bus stops delivering events to a
            // destroyed activity; errors are swallowed the same way.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
