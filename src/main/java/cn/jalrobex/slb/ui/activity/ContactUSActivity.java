/*
 * About screen that fills in its views when initView runs. It shows the installed version name and
 * picks a product label from the first ApiConstants environment check that passes. It also asks
 * the server for system configuration to decide whether the certificate row is visible. Tapping
 * that row opens WebViewActiviy, with a fixed page address and title passed as intent extras.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;

import retrofit2.Call;

public class ContactUSActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_version_name)
    TextView txtVersionName;

    @BindView(R.id.txt_version)
    TextView txtVersion;

    @BindView(R.id.image_laucher)
    ImageView imageView;

    @BindView(R.id.certificateLayout)
    View certificateLayout;



    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_us;
    }

    @Override
    public void initView() {
        setToolBarInfo(true,"关于我们","",null);

        // The lookup is for this app's own package. If the package manager cannot find it, the
        // stack trace is printed and the version text keeps its layout default.
        String packageName = getPackageName();
        try {
            String versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
            txtVersionName.setText("当前版本:v"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The checks run in the order test, pre-release, dev, so the first true one wins. When
        // none is true, the plain product name is shown.
        if(ApiConstants.isCeShiEnv()){
            txtVersion.setText("石料帮-测试版");
        }
        else if(ApiConstants.isCsEnv()){
            txtVersion.setText("石料帮-预发布版");
        }
        else if(ApiConstants.isDevEnv()){
            txtVersion.setText("石料帮-市场部专用版");
        }else {
            txtVersion.setText("石料帮");
        }

        // The request is asynchronous, so certificateLayout keeps its layout visibility until a
        // reply arrives. On failure, or on a response that is not a success, the row is left
        // unchanged.
        Api.getDefault(5).getSysConfig().enqueue(new BaseCallBack<BaseRespose<SysConfigInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<SysConfigInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<SysConfigInfo>> call, BaseRespose<SysConfigInfo> response) {
                super.onBaseResponse(call, response);
                if (response.success()) {
                    if(response.data != null){
                        // Only the exact string "1" shows the row. Null, "0" or any other value
                        // hides it, and so does a missing data payload.
                        if(response.data.getCert_show() != null&& response.data.getCert_show().equals("1")){
                            certificateLayout.setVisibility(View.VISIBLE);
                        }else{
                            certificateLayout.setVisibility(View.GONE);
                        }
                    }else {
                        certificateLayout.setVisibility(View.GONE);

                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        initData();

    }


    private void initData() {

    }

    /**
     * ContactUSActivity_ViewBinding routes clicks on certificateLayout here through a debouncing
     * listener.
     */
    @OnClick({R.id.certificateLayout})
    public void clickCertificateLayout(View view){
        Intent intent = new Intent(this, WebViewActiviy.class);
        intent.putExtra("url", "https://certs.example/admin99/about/index.html");
        intent.putExtra("title","石料帮证照资质");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
