/*
 * Settings screen: ButterKnife binds the rows, and initView registers this activity as the click
 * listener for most of them. onClick then sends each click either to a direct action (support
 * phone call, cache clearing, update check, policy pages, logout) or, after a guest check, to an
 * account-related screen. Two switches store push and sound preferences through SpUtils, and the
 * push switch also starts or stops JPush. Cache clearing runs on a worker thread that reports back
 * through the handler's message codes. The update check posts an asynchronous request whose
 * callback compares versions and may pass the update dialog to VersionCheckUtils.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.apk.AppInnerDownLoder;
import cn.jalrobex.slb.bean.LatestVersionInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.BindAlipayActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.CheckPayPwdActivity;
import cn.jalrobex.slb.ui.activity.ContactUSActivity;
import cn.jalrobex.slb.ui.activity.EditUserActivity;
import cn.jalrobex.slb.ui.activity.FeedBackActivity;
import cn.jalrobex.slb.ui.activity.ForgetPayPwdActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.UpdatePayPwdActivity;
import cn.jalrobex.slb.ui.activity.UpdatePwdActivity;
import cn.jalrobex.slb.ui.activity.VideoCourseListActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.address.AddressManagementActivity;
import cn.jalrobex.slb.ui.activity.setting.record.SettingAccountActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.LoginOut;
import cn.jalrobex.slb.utils.PhoneUtil;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.VersionCheckUtils;
import cn.jalrobex.slb.utils.VersionUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.CacheDataManager;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Fields below are filled by ButterKnife binding from the layout returned by getLayoutId, so
     * each id must exist in that layout for binding to succeed.
     */
    @BindView(R.id.relay_modify_password)
    RelativeLayout mRelayModifyPassword;
    @BindView(R.id.relay_modify_paypwd)
    RelativeLayout mRelayModifyPayPassword;
    @BindView(R.id.relay_forget_paypwd)
    RelativeLayout forgetPayPWD;
    @BindView(R.id.relay_feedback)
    RelativeLayout mRelayFeedback;
    @BindView(R.id.relay_clear_cache)
    RelativeLayout mRelayClearCache;
    @BindView(R.id.relay_help)
    RelativeLayout mRelayHelp;
    @BindView(R.id.relay_contact_us)
    RelativeLayout mRelayContactUs;
    @BindView(R.id.relay_share)
    RelativeLayout mRelayShare;
    @BindView(R.id.relay_check_update)
    RelativeLayout mRelayCheckUpdate;
    @BindView(R.id.txt_myaccount)
    TextView txtAccount;
    @BindView(R.id.txt_bindalipay)
    TextView txtBindAlipay;
    @BindView(R.id.txt_paypwd_title)
    TextView txtPayPwdTitle;

    @BindView(R.id.image_contact_us)
    ImageView mImageContactUs;
    @BindView(R.id.txt_cache)
    TextView txtCache;
    @BindView(R.id.relay_bankmanager)
    RelativeLayout rayoutBankManager;
    @BindView(R.id.rayout_fankui)
    RelativeLayout rayoutFankui;
    @BindView(R.id.switch_push)
    SwitchCompat switchPush;
    @BindView(R.id.switch_playSound)
    SwitchCompat switchPlaySound;
    @BindView(R.id.relay_modify_alipay)
    RelativeLayout relayoutReBindAlipay;
    @BindView(R.id.relay_account_security)
    RelativeLayout relayAccountSecurity;

    @BindView(R.id.relay_user_privacy)
    RelativeLayout relayUserPrivacy;

    @BindView(R.id.relay_service_agreement)
    RelativeLayout relayServiceAgreement;


    /**
     * Request code checked in onActivityResult; only this code together with RESULT_OK produces
     * the success toast.
     */
    public static final int REQUEST_FEEDBACK = 100;
    /**
     * Request code passed with the storage permission request in isStartPermissions and matched in
     * onRequestPermissionsResult to resume the APK download after the user grants access.
     */
    public static final int REQUEST_CODE_CONTACT = 99;
    /**
     * Download address taken from the latest update response in checkLatestVersion's callback;
     * read later when a download starts, either from the update dialog or after permissions are
     * granted.
     */
    private String apk_url;


    /**
     * Local version from VersionUtil, sent to the server as verint and compared with the server's
     * version_int in compareVerSionCode; reassigned at the start of every update check.
     */
    private int curVersion;
    /**
     * Snapshot of the cached user taken once in initView and not refreshed on resume, so onClick
     * branches see the user as of screen creation, unlike checkSetPayPwd, which rereads the cache.
     */
    private UserInfo curUserInfo;



    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        setToolBarInfo(true, "设置", "", null);

        mRelayModifyPassword.setOnClickListener(this);
        mRelayFeedback.setOnClickListener(this);
        mRelayClearCache.setOnClickListener(this);

        // The cache size is measured on the UI thread here; if it throws, the text keeps its
        // layout value and the screen still opens.
        try {
            txtCache.setText(CacheDataManager.getTotalCacheSize(BaseApplication.getBaseAppContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        relayAccountSecurity.setOnClickListener(this);
        mRelayHelp.setOnClickListener(this);
        mRelayContactUs.setOnClickListener(this);
        mRelayShare.setOnClickListener(this);
        mRelayCheckUpdate.setOnClickListener(this);
        mRelayModifyPayPassword.setOnClickListener(this);
        forgetPayPWD.setOnClickListener(this);
        findViewById(R.id.relay_exit).setOnClickListener(this);
        relayoutReBindAlipay.setOnClickListener(this);
        rayoutFankui.setOnClickListener(this);
        relayUserPrivacy.setOnClickListener(this);
        relayServiceAgreement.setOnClickListener(this);


        findViewById(R.id.relay_userinfo).setOnClickListener(this);
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();


        // With no cached user only the account text changes; the Alipay text keeps its layout
        // value.
        if (curUserInfo != null) {

            String nick_name = curUserInfo.getNickname();
            txtAccount.setText("我的账号:" + nick_name);
            // Reads the cache again rather than using curUserInfo; an empty Alipay account gives
            // the bind label, any other value the rebind label.
            if (StringUtils.isEmpty(SLBAppCache.getInstance().getCurUserInfo().getAli_account())) {
                txtBindAlipay.setText("绑定支付宝");
            } else {
                txtBindAlipay.setText("重新绑定支付宝");
            }
        } else {
            txtAccount.setText("请先登录");
        }
        rayoutBankManager.setOnClickListener(this);
        // The bank row gets its listener and is then hidden, so its onClick case only runs if
        // something makes the row visible again.
        rayoutBankManager.setVisibility(View.GONE);
        setJPush();
        setPlaySound();
    }

    @OnClick(R.id.icp_view)
    public void icpViewClick(View view) {
        Intent intent = new Intent(this, WebViewActiviy.class);
        intent.putExtra("url", "https://beian.miit.gov.cn/#/home");
        intent.putExtra("title", "ICP备案");
        startActivity(intent);
    }

    private void setJPush() {
        // A missing key defaults to true, so push shows as on until the user turns it off. The
        // checked state is set before the listener is attached, so restoring the saved value
        // neither fires the listener nor calls JPush.
        if (SpUtils.getBoolean(this, "JPUSH_OPEN", true)) {
            switchPush.setChecked(true);
        } else {
            switchPush.setChecked(false);
        }
        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle changes JPush state and stores the choice, so the next initView
                // shows the switch matching the last action.
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                    SpUtils.putBoolean(SettingActivity.this, "JPUSH_OPEN", true);
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                    SpUtils.putBoolean(SettingActivity.this, "JPUSH_OPEN", false);
                }
            }
        });
    }

    private void setPlaySound() {
        // Same pattern as setJPush with default true; this class only writes PLAY_SOUND and reads
        // it back to set the switch, never to play or mute anything.
        if (SpUtils.getBoolean(this, "PLAY_SOUND", true)) {
            switchPlaySound.setChecked(true);
        } else {
            switchPlaySound.setChecked(false);
        }
        switchPlaySound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SpUtils.putBoolean(SettingActivity.this, "PLAY_SOUND", true);
                } else {
                    SpUtils.putBoolean(SettingActivity.this, "PLAY_SOUND", false);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the pay-password state each time the screen returns, so the title changes after
        // the user sets a password in another screen.
        checkSetPayPwd();
    }

    private void checkSetPayPwd() {

        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        // A cached user with an empty payment password gets the set-password title; a null user or
        // a non-empty password gets the modify title. The forget-pay-password row is hidden in
        // both branches.
        if (userInfo != null && TextUtils.isEmpty(userInfo.getPayment_pwd())) {
            txtPayPwdTitle.setText("设置支付密码");
            findViewById(R.id.view_forget_paypwd).setVisibility(View.GONE);
        } else {
            findViewById(R.id.view_forget_paypwd).setVisibility(View.GONE);
            txtPayPwdTitle.setText("修改支付密码");
        }
    }

    @Override
    public void onClick(View v) {
        // The first branches work for guests too. Any other id reaches the final else, where
        // guests are stopped by the login dialog before the id switch runs.
        if (v.getId() == R.id.relay_feedback) {
            // The loading dialog is shown and dismissed around a synchronous call, so it is only
            // up while chatToQQ runs.
            showLoadingDialog();
            chatToQQ("4000000000");
            dismissLoadingDialog();

        } else if (v.getId() == R.id.relay_clear_cache) {
            clearCache();

        } else if (v.getId() == R.id.relay_check_update) {
            checkLatestVersion();

        } else if (v.getId() == R.id.relay_help) {
            Intent intent = new Intent(this, WebViewActiviy.class);
            intent.putExtra("url", "https://docs.example//admin99/service_policy.html");
            intent.putExtra("title", "服务条款");
            startActivity(intent);
        } else if (v.getId() == R.id.relay_user_privacy) {
            Intent intent = new Intent(this, WebViewActiviy.class);
            intent.putExtra("url", "https://docs.example//admin99/slb_user_privacy.html");
            intent.putExtra("title", "隐私政策");
            startActivity(intent);
        } else if (v.getId() == R.id.relay_contact_us) {
            startActivity(new Intent(this, ContactUSActivity.class));
        } else if (v.getId() == R.id.rayout_fankui) {
            startActivity(new Intent(this, FeedBackActivity.class));
        } else if (v.getId() == R.id.relay_exit) {
            // Only the left button acts, calling LoginOut.reqUnBind; the right button's listener
            // does nothing.
            new SimpleDialog.Builder(this)
                    .setMessage("是否退出登录")
                    .setLeftButton("确定退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginOut.reqUnBind(SettingActivity.this);
                        }
                    })
                    .setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .create()
                    .show();
        } else {

            // Guests get a login prompt instead of the requested screen; the return keeps them out
            // of the switch.
            if (TGJApplication.getInstance().isGuest()) {
                new SimpleDialog.Builder(this)
                        .setMessage("请先登录")
                        .setLeftButton("我再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setRightButton("去登录", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts the login screen first and then finishes every activity
                                // tracked by AppManager.
                                startActivity(LoginCodeActivity.class);
                                AppManager.getAppManager().finishAllActivity();
                            }
                        })
                        .create()
                        .show();
                return;
            }
            // Ids without a matching case do nothing once the guest check has passed.
            switch (v.getId()) {

                case R.id.rayout_address:
                    Intent intent = new Intent(this, AddressManagementActivity.class);
                    intent.putExtra("isSelAddress", false);
                    startActivity(intent);
                    break;


                case R.id.relay_account_info:
                    // A null cached user is handled by logging out rather than opening the editor.
                    if (curUserInfo == null) {
                        LoginOut.reqUnBind(this);
                        return;
                    }
                    startActivity(new Intent(this, EditUserActivity.class));

                    break;

                case R.id.relay_course:
                    // Defaults to "0" when no user is cached; otherwise the user's type is passed
                    // as the type extra.
                    String type = "0";
                    if (curUserInfo != null) {
                        type = curUserInfo.getUser_type();
                    }
                    Intent intent1 = new Intent(this, VideoCourseListActivity.class);
                    intent1.putExtra("type", type);
                    startActivity(intent1);

                    break;


                case R.id.relay_modify_password:
                    startActivity(new Intent(this, UpdatePwdActivity.class));

                    break;
                case R.id.relay_modify_paypwd:
                    startActivity(new Intent(this, UpdatePayPwdActivity.class));
                    break;
                case R.id.relay_bankmanager:
                    // Continues only when isValidateDialog allows it; on false that method has
                    // already opened the certification dialog.
                    if (!isValidateDialog()) {
                        return;
                    }
                    startActivity(BankCardListActivity.class);
                    break;
                case R.id.relay_modify_alipay:

                    // A missing cached user is treated like a logout, as for the account row; an
                    // empty Alipay account opens binding, otherwise the pay password must be
                    // checked before rebinding.
                    if (curUserInfo == null) {
                        LoginOut.reqUnBind(this);
                        return;
                    }
                    if (StringUtils.isEmpty(SLBAppCache.getInstance().getCurUserInfo().getAli_account())) {
                        startActivity(BindAlipayActivity.class);
                    } else {
                        startActivity(CheckPayPwdActivity.class);
                    }
                    break;


                case R.id.relay_service_agreement:
                    startActivity(ServiceAgreementListActivity.class);
                    break;
                case R.id.relay_forget_paypwd:
                    startActivity(new Intent(this, ForgetPayPwdActivity.class));
                    break;
                case R.id.relay_account_security:
                    startActivity(new Intent(this, SettingAccountActivity.class));
                    break;
            }
        }
    }

    /**
     * Returns true when the user is validated. In the not-validated or verifying state it opens
     * CertificationIDCardDialogActivity with a title naming that state and returns false. Any
     * other state falls through to true. Example: checkHasValidate false, checkNoValidate false,
     * checkVerifying true gives the dialog titled 认证中 and false.
     */
    private boolean isValidateDialog() {

        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        } else {
            Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
            if (SLBAppCache.getInstance().checkNoValidate()) {
                intent.putExtra("title", "未认证");
                startActivity(intent);
                return false;
            } else if (SLBAppCache.getInstance().checkVerifying()) {
                intent.putExtra("title", "认证中");
                startActivity(intent);
                return false;
            } else {
                return true;
            }
        }

    }


    private void clearCache() {
        // The handler dismisses this loading dialog for either message code. The worker thread
        // keeps both the clearing and its three-second wait off the UI thread.
        showLoadingDialog();
        new Thread(new clearCache()).start();
    }

    // Clears the cache in the background and tells the handler whether it is empty
    class clearCache implements Runnable {

        @Override
        public void run() {
            // On an exception the handler is sent message code 1, as when cache is left.
            try {
                CacheDataManager.clearAllCache(SettingActivity.this);
                // Waits three seconds after clearing before measuring again; a new size text
                // starting with "0" sends message code 0, any other result message code 1.
                Thread.sleep(3000);
                String size = CacheDataManager.getTotalCacheSize(SettingActivity.this);
                if (size.startsWith("0")) {
                    // Message codes 0 (cleared) and 1 (failed) are the values handleMessage acts
                    // on; keep the two in step if either changes.
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(1);
            }
        }
    }


    /**
     * Created without an explicit Looper during activity construction, so it uses the main
     * thread's looper; messages from the worker therefore show toasts and update views on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
                try {
                    // The size is measured again here rather than passed from the worker, which
                    // only used its own measurement for the zero check.
                    String size = CacheDataManager.getTotalCacheSize(BaseApplication.getBaseAppContext());
                    txtCache.setText(size);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 1) {
                Toast.makeText(SettingActivity.this, "清理失败", Toast.LENGTH_SHORT).show();
                dismissLoadingDialog();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the feedback request code with RESULT_OK shows the toast; every other result is
        // handled only by the superclass call.
        if (requestCode == REQUEST_FEEDBACK && resultCode == RESULT_OK) {
            String callback = data.getStringExtra("CONTENT");
            showLongToast("反馈成功!");
        }

    }


    public void chatToQQ(String qq) {
        // The feedback row's action hands off to PhoneUtil's service-phone call using the base
        // activity's context.
        PhoneUtil.callServicePhone(mContext);

    }

    /**
     * Scans the installed packages and returns true at the first name that matches either QQ
     * client package, ignoring case; a null or empty list returns false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The request sends type 2 and the local version as verint through Api.getDefault(5). The
     * callback runs later, so apk_url and the version comparison change only after the response
     * arrives.
     */
    private void checkLatestVersion() {
        curVersion = VersionUtil.getVersionName(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("verint", String.valueOf(curVersion));
        Api.getDefault(5)
                .checkLatestVersion(map)
                .enqueue(new BaseCallBack<BaseRespose<LatestVersionInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<LatestVersionInfo>> call, Throwable t) {
                        // Any network failure is reported to the user as already being up to date.
                        super.onFailure(call, t);
                        ToastUitl.showLong("已是最新版本");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<LatestVersionInfo>> call, BaseRespose<LatestVersionInfo> respose) {
                        super.onBaseResponse(call, respose);

                        // A null response ends silently. An unsuccessful one shows the server
                        // message only when it is non-empty.
                        if (respose == null) {
                            return;
                        }
                        if (!respose.success()) {
                            if (!TextUtils.isEmpty(respose.message)) {
                                ToastUitl.showLong(respose.message);
                            }
                            return;
                        }

                        LatestVersionInfo latestVersionInfo = respose.data;
                        if (latestVersionInfo != null) {
                            // apk_url is stored before the comparison, so it is set even when no
                            // update is offered.
                            apk_url = latestVersionInfo.getApk_url();
                            compareVerSionCode(latestVersionInfo);
                        } else {
                            if (!TextUtils.isEmpty(respose.message)) {
                                ToastUitl.showLong(respose.message);
                            }
                        }

                    }
                });

    }


    private void compareVerSionCode(LatestVersionInfo latestVersionInfo) {
        // Only a strictly greater server version_int shows the VersionCheckUtils dialog; an equal
        // or lower one shows the up-to-date toast. Example: local 12 and server 13 shows the
        // dialog, server 12 shows the toast.
        if (latestVersionInfo.getVersion_int() > curVersion) {
            VersionCheckUtils.getInstance().showUpdateDialog(latestVersionInfo, this, false);
        } else {
            ToastUitl.showLong("已是最新版本");
        }
    }


    /**
     * Confirming first makes sure storage permissions are held. If a request was just made it
     * returns, and onRequestPermissionsResult resumes the download; otherwise an empty apk_url
     * gives a toast and a set one starts AppInnerDownLoder.
     */
    private void showUpdateDialog(final LatestVersionInfo latestVersionInfo) {

        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);

        customizeDialog.setTitle("发现新版本")
                .setMessage(latestVersionInfo.getVersion_log())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (!isStartPermissions()) {
                            return;
                        }

                        if (TextUtils.isEmpty(apk_url)) {
                            ToastUitl.showLong("下载地址不能为空!");
                            return;
                        }
                        AppInnerDownLoder.downLoadApk(SettingActivity.this, apk_url, 0);


                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(true).create().show();
    }

    /**
     * Returns the package's versionName, or null when the package lookup throws.
     */
    private String getVersionName() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private boolean isStartPermissions() {
        // Marshmallow+ 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissions = {android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < mPermissions.length; i++) {
                if (checkSelfPermission(mPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissions, REQUEST_CODE_CONTACT);
                    return false;
                }
            }

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array, as when the request is interrupted, does nothing. Only the first
        // result is checked, which belongs to READ_EXTERNAL_STORAGE, the first entry of the
        // requested array.
        if (requestCode == REQUEST_CODE_CONTACT && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeats the dialog's empty-address check, because this path starts the download
                // without going back through the dialog.
                if (TextUtils.isEmpty(apk_url)) {
                    ToastUitl.showLong("下载地址不能为空!");
                    return;
                }
                AppInnerDownLoder.downLoadApk(SettingActivity.this, apk_url, 0);
            }
        }
    }
}
