/*
 * Shows the current user's driver certification details as read-only. On startup it hides the
 * placeholder layouts, the tip and the submit button, and disables the text fields. It then
 * requests the user's driver info and fills the text fields and three license images from the
 * reply. A toolbar action opens DriverCertificationActivity for an update. When that screen
 * returns RESULT_OK for the matching request code, this screen closes.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 司机认证信息
 */

public class DriverInfoActivity extends BaseActivity {

    @BindView(R.id.driverFrontImage)
    ImageView driverFrontImage;
    @BindView(R.id.driverBackImage)
    ImageView driverBackImage;
    @BindView(R.id.driverPracticeImage)
    ImageView driverPracticeImage;

    @BindView(R.id.noFrontLayout)
    View noFrontLayout;
    @BindView(R.id.noBackLayout)
    View noBackLayout;
    @BindView(R.id.noPracticeLayout)
    View noPracticeLayout;
    @BindView(R.id.tip)
    View tip;
    @BindView(R.id.driverNumber)
    EditText driverNumber;
    @BindView(R.id.driverName)
    EditText driverName;
    @BindView(R.id.driverModel)
    EditText driverModel;
    @BindView(R.id.driverTime)
    TextView driverTime;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Starts this screen with an Intent that carries no extras, so all shown data comes from the
     * request in getCertificationData.
     */
    public static void showActivity(Context context) {
        context.startActivity(new Intent(context, DriverInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_certification_layout;
    }

    @Override
    public void initView() {
    }

    /**
     * Starts the load sequence here. getData uses the bound view fields, so they must already be
     * bound when this runs.
     */
    @Override
    public void initPresenter() {
        getData();
    }

    private void getData() {
        // The placeholders and the tip stay hidden in this view-only mode even when an image is
        // absent. A missing image path leaves that ImageView as laid out.
        tip.setVisibility(View.GONE);
        noBackLayout.setVisibility(View.GONE);
        noFrontLayout.setVisibility(View.GONE);
        noPracticeLayout.setVisibility(View.GONE);

        // Disabling the fields makes the data display-only. Changes are made on the update screen
        // opened from the toolbar.
        driverModel.setEnabled(false);
        driverName.setEnabled(false);
        driverTime.setEnabled(false);
        driverNumber.setEnabled(false);

        btn_submit.setVisibility(View.GONE);

        // The request is asynchronous, so the toolbar below is set up before any response arrives.
        getCertificationData();

        setToolBarInfo(true, "司机认证", "去更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 22222 is the request code that onActivityResult checks. The true flag is passed
                // through to DriverCertificationActivity.
                DriverCertificationActivity.showActivity(DriverInfoActivity.this, 22222, true);
            }
        });

        setRightTextColor(Color.parseColor("#FF803F"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under this request code closes the screen. A cancel or any other
        // result keeps the old data on screen without reloading it.
        if (requestCode == 22222) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    private void getCertificationData() {
        // The loading dialog is dismissed on both the failure path and the response path below.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        // The request is keyed only by the user id held in SLBAppCache.
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefault(5).getDriverInfo(params).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                // On a null or unsuccessful response nothing is filled, so the fields stay empty.
                if (response != null && response.success()) {
                    loadCarInfo(response.data);
                }
            }
        });
    }

    private void loadCarInfo(DriverCarInfo data) {
        // A text field is set only from a non-empty value. Otherwise both its text and its hint
        // are cleared, so no layout hint shows through.
        if (data == null) return;

        if (data.getIdname() != null && !data.getIdname().isEmpty()) {
            driverName.setText(data.getIdname());
        } else {
            driverName.setText("");
            driverName.setHint("");
        }

        if (data.getVehicle_type() != null && !data.getVehicle_type().isEmpty()) {
            driverModel.setText(data.getVehicle_type());
        } else {
            driverModel.setText("");
            driverModel.setHint("");
        }

        // The period shows only when both dates are present. For example, start "A" and end "B"
        // give "A至B". If either date is missing, the field is blanked.
        if (data.getStart_date() != null && !data.getStart_date().isEmpty() &&
                data.getEnd_date() != null && !data.getEnd_date().isEmpty()) {
            driverTime.setText(data.getStart_date() + "至" + data.getEnd_date());
        } else {
            driverTime.setText("");
            driverTime.setHint("");
        }

        if (data.getDriver_license_no() != null && !data.getDriver_license_no().isEmpty()) {
            driverNumber.setText(data.getId_num());
        } else {
            driverNumber.setText("");
            driverNumber.setHint("");
        }

        // An image loads only for a non-empty path, which is passed through
        // ApiConstants.getImageUrl before Glide loads it. Glide is bound to this activity's
        // lifecycle.
        if (data.driver_license != null && !data.driver_license.isEmpty()) {
            Glide.with(this).load(ApiConstants.getImageUrl(data.driver_license)).into(driverFrontImage);
        }
        if (data.getDriver_license_back() != null && !data.getDriver_license_back().isEmpty()) {
            Glide.with(this).load(ApiConstants.getImageUrl(data.getDriver_license_back())).into(driverBackImage);
        }
        if (data.getDriver_cert() != null && !data.getDriver_cert().isEmpty()) {
            Glide.with(this).load(ApiConstants.getImageUrl(data.getDriver_cert())).into(driverPracticeImage);
        }
    }
}
