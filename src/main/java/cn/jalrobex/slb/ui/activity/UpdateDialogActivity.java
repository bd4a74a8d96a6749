/*
 * Shows an update prompt built from intent extras: the message text, the package URL, the offered
 * version, a force level, and whether cancelling reports the choice to the server. The download
 * button checks storage permissions and then passes the URL and any cached download to
 * DialogUtils. reset() reloads that cache on every resume and sets the label to install or
 * download. The activity adds itself to AppManager and removes itself on the exits it controls.
 * onNewIntent applies new extras to the instance that is already running.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.DialogUtils;
import cn.jalrobex.slb.utils.SpUtils;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 版本更新
 */
public class UpdateDialogActivity extends FragmentActivity {
    private TextView text;
    private TextView txt_right;
    private View cancelView;
    private TextView txt_cancel;
    private String title;// 软件信息
    private String apk_url;// 软件地址
    private int is_force;
    /**
     * The URL and version of a finished download, both read from SpUtils in reset().
     */
    private String downApkUrl;
    private int dowmApkVersion;
    private int version_int;

    /**
     * When true, the cancel button reports the dismissal to the server. When false, it just closes
     * the prompt.
     */
    private boolean isCancelHttpRequest=true;//是否是请求操作

    @Override
    public void onBackPressed() {
        // Back does nothing when the update is forced, so the prompt can only be left through the
        // download button.
        if (is_force != 1) {
            AppManager.getAppManager().removeActivity(this);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_update_dialog_layout);
		/* 更新信息 */
        title = getIntent().getStringExtra("title");
        apk_url = getIntent().getStringExtra("apk_url");
        isCancelHttpRequest=getIntent().getBooleanExtra("isCancelHttpRequest",true);
        version_int = getIntent().getIntExtra("version_int", 0);
        is_force = getIntent().getIntExtra("is_force", 2); // 1：强制，0：可有可无，2：无更新
        text = (TextView) findViewById(R.id.txt_message);
        txt_right = (TextView) findViewById(R.id.txt_right);
        cancelView=findViewById(R.id.cancelView);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);

        text.setText(title);
        // Touching outside is blocked by default and allowed again only when isCancelHttpRequest
        // is false.
        setFinishOnTouchOutside(false);

        if (is_force == 1) {// 强制
            cancelView.setVisibility(View.GONE);
            txt_cancel.setVisibility(View.GONE);
        } else if (is_force == 0) {// 可有可无
            cancelView.setVisibility(View.VISIBLE);
            txt_cancel.setVisibility(View.VISIBLE);
        } else {// 不更新
            // Any is_force value other than 1 or 0, including the default 2, finishes the prompt.
            finish();
        }
        if(!isCancelHttpRequest) {//非用户请求的操作
            txt_cancel.setText("取消");
            setFinishOnTouchOutside(true);
        }else{
            txt_cancel.setText("忽略");
        }

        // 软件下载
        txt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permissions are missing, they are requested and this tap does nothing more. A
                // later tap tries again.
                if (isStartPermissions()) {
                    DialogUtils.getInstance().getApkUrl(downApkUrl, UpdateDialogActivity.this, apk_url, version_int, dowmApkVersion);
                }
            }
        });
        // 忽略
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新操作，忽略上报服务器
                if(isCancelHttpRequest) {
                    // A user-triggered prompt reports the skipped version to the server, and the
                    // prompt closes once the call completes.
                    reqDismissUpgrade(version_int);
                }else{
                    AppManager.getAppManager().removeActivity(UpdateDialogActivity.this);
                    finish();
                }
            }
        });

    }

    private void reqDismissUpgrade(int versionInt) {
        String userId = SLBAppCache.getInstance().getUserId();

        // With no logged-in user, the prompt closes without sending anything.
        if (userId == null || userId.isEmpty()) {
            finish();
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();
        // The type value 2 is fixed, as the comment beside it notes.
        map.put("type", "2");//应用类型 type固定值 2
        map.put("userid", userId);
        map.put("verint", String.valueOf(versionInt));

        // Both callbacks remove the prompt from AppManager and finish it, so the prompt closes
        // whatever the outcome of the report.
        Api.getDefault(5).dismissUpgrade(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                AppManager.getAppManager().removeActivity(UpdateDialogActivity.this);
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                AppManager.getAppManager().removeActivity(UpdateDialogActivity.this);
                finish();

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        reset();
    }

    public void reset() {
        // Re-read on every resume, so a download that finished while the prompt was hidden is
        // picked up when it returns.
        downApkUrl = SpUtils.getString(TGJApplication.getBaseAppContext(), "DOWN_APK_URL");
        dowmApkVersion = SpUtils.getInt(TGJApplication.getBaseAppContext(), "DOWN_APK_VERSION");
        if (txt_right!=null) {
            // Shows install only when a cached URL exists and its version equals the offered one.
            // Cached 12 with offered 12 gives install. Cached 12 with offered 13 gives download.
            if (!TextUtils.isEmpty(downApkUrl) && dowmApkVersion == version_int) {
                txt_right.setText("安装");
            } else {
                txt_right.setText("下载");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AppManager.getAppManager().addActivity(this);
        setFinishOnTouchOutside(false);
        if(intent!=null) {
            /* 更新信息 */
            title = intent.getStringExtra("title");
            apk_url = intent.getStringExtra("apk_url");
            version_int = intent.getIntExtra("version_int", 0);
            is_force = intent.getIntExtra("is_force", 2); // 1：强制，0：可有可无，2：无更新
            isCancelHttpRequest=intent.getBooleanExtra("isCancelHttpRequest",true);
            // The value 2 finishes at once, before any view is changed. Values other than 0, 1 and
            // 2 fall through to the last branch, which also removes the prompt from AppManager.
            if (is_force == 2) {
                finish();
                return;
            } else if (is_force == 1) {// 强制
                cancelView.setVisibility(View.GONE);
                txt_cancel.setVisibility(View.GONE);
            } else if (is_force == 0) {// 可有可无
                cancelView.setVisibility(View.VISIBLE);
                txt_cancel.setVisibility(View.VISIBLE);
            } else {// 不更新
                AppManager.getAppManager().removeActivity(this);
                finish();
            }
            if(!isCancelHttpRequest) {//非用户请求的操作
                txt_cancel.setText("取消");
                setFinishOnTouchOutside(true);
            }else{
                txt_cancel.setText("忽略");
            }
            reset();
        }
    }

    private boolean isStartPermissions(){
        // Storage permissions are checked at runtime only on API 23 and above. Older versions
        // always return true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//6.0才用动态权限
            final String[] REQUIRE_PERMISSION = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};

            boolean permissionok = true;
            // The loop stops at the first permission that is not granted. Both permissions are
            // then requested together with request code 99.
            for (String strPer : REQUIRE_PERMISSION) {
                if (checkSelfPermission(strPer)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionok = false;
                    break;
                }
            }

            if (!permissionok) {
                //动态申请
                requestPermissions(REQUIRE_PERMISSION, 99);
                return false;
            }
        }
        return true;
    }

}
