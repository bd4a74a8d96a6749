/*
 * Shows the outcome of real-name verification, chosen by the integer state extra that
 * initPresenter reads and initView applies. The failure state shows only the error image and text.
 * The success and already-verified states show the ID card block and fetch the stored real-name
 * details, and any other state closes the screen. For the success state only, the details callback
 * chains a user-info request. That request caches the fresh user and, for drivers, offers a dialog
 * that leads either to adding a car or to driver certification.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

public class CertificationResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_state)
    ImageView imageViewState;

    @BindView(R.id.txt_state)
    TextView txtState;

    @BindView(R.id.txt_error_msg)
    TextView txtErrorMsg;

    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.layout_top_state)
    LinearLayout layoutTopState;

    @BindView(R.id.linear_idcard)
    LinearLayout layoutIDCar;

    @BindView(R.id.txt_idcard)
    TextView txtIDCard;

    @BindView(R.id.txt_realname)
    TextView txtRealName;

    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.tv_auth_info)
    TextView tvAuthInfo;

    @BindView(R.id.imageview_arrow_auth_info)
    ImageView imageviewArrowAuthInfo;

    @BindView(R.id.layout_date)
    RelativeLayout layoutDate;

    public int state = 1;  //1认证失败 2认证成功 3已通过实名认证

    private UserInfo realInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_result;
    }

    @Override
    public void initPresenter() {
        // initView reads state, so this hook has to run before it; otherwise the failure branch is
        // taken.
        Intent intent = getIntent();
        // A missing extra yields 1, so the screen falls back to the failure display.
        state = intent.getIntExtra("state", 1);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "实名认证", null, null);

        if (state == 1) {
            imageViewState.setImageResource(R.mipmap.image_certification_error);
            txtState.setText("认证失败");
            // The failure state hides the back button, the error text and the ID block, and makes
            // no request.
            btnBack.setVisibility(View.GONE);
            txtErrorMsg.setVisibility(View.GONE);
            layoutIDCar.setVisibility(View.GONE);
        } else if (state == 2) {
            imageViewState.setImageResource(R.mipmap.image_certification_ing);
            txtState.setText("认证成功");
            txtErrorMsg.setVisibility(View.GONE);
            layoutIDCar.setVisibility(View.VISIBLE);
            requestRealInfoDetail();

            // Only this branch wires the back button; in state 3 the button is hidden instead.
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

        } else if (state == 3) {
            imageViewState.setImageResource(R.mipmap.image_certification_ok);
            txtState.setText("您已通过实名认证");
            txtErrorMsg.setVisibility(View.GONE);
            btnBack.setVisibility(View.GONE);
            layoutIDCar.setVisibility(View.VISIBLE);
            requestRealInfoDetail();
        } else {
            // Any state outside 1 to 3 ends the activity at once.
            finish();
        }
    }


    private void setIDCardInfo() {
        // Called only after a non-null response, so realInfo is set when this runs.
        txtRealName.setText(realInfo.getIdName());
        txtIDCard.setText(realInfo.getIdentityNo());
        String date = realInfo.getStart_end_date();
        txtDate.setText(date);

        // Chaining the user-info request from here means it runs only after the real-info details
        // have arrived, and only in the success state.
        if (state == 2) {
            //请求个人信息接口
            requestUserInfo();
        }

    }

    private void setDriverDialog(UserInfo userInfo) {
       // Non-drivers get no dialog at all.
       if(!SLBAppCache.getInstance().isDriver()) return;
        Dialog driverTipsDialog;
        // An audit status of 1 leads to adding a car; any other value, including 0, leads to
        // driver certification.
        if (1 == userInfo.driver_audit_status) {
            driverTipsDialog = new SimpleDialog.Builder(this).setMessage("请您先添加车辆")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).setRightButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   startActivity(new Intent(CertificationResultActivity.this,AddCarActivity.class));
                }
            }).create();
        } else {
            // In this dialog the left button navigates and the right button's listener does
            // nothing, the reverse of the car dialog above.
            driverTipsDialog = new SimpleDialog.Builder(this).setMessage("是否前往司机认证")
                    .setLeftButton("立即前往", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DriverCertificationActivity.showActivity(CertificationResultActivity.this);
                        }
                    })
                    .setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .create();
        }
        driverTipsDialog.show();
    }

    private void requestUserInfo() {
        // Guests skip the request, so neither the cache update nor the dialog happens.
        if (TGJApplication.getInstance().isGuest()) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        // Unlike the real-info request, this one sends mod and act keys alongside the user id and
        // goes through Api.getHost().
        param.put("mod", "login");
        param.put("act", "user_info");
        param.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getHost().getUserInfo(param).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                // A failure ends the chain: no cache update and no dialog.
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                if (!response.success()) {
                    return;
                }

                if (response.data == null) {
                    return;
                }

                UserInfo userInfo = response.data;
                if (null != userInfo) {
                    // The user is stored in the shared cache before the dialog is built, so other
                    // readers of the cache see the refreshed user.
                    SLBAppCache.getInstance().setCurUserInfo(userInfo);
                }
                setDriverDialog(userInfo);



            }
        });
    }

    private void requestRealInfoDetail() {
        // For guests, and when this request fails, the ID block keeps its layout defaults and the
        // user-info step never runs.
        if (TGJApplication.getInstance().isGuest()) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefault(5).requestRealInfoDetail(param).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);

                if (!response.success()) {
                    return;
                }

                if (response.data == null) {
                    return;
                }

                realInfo = response.data;
                setIDCardInfo();
            }
        });
    }



}
