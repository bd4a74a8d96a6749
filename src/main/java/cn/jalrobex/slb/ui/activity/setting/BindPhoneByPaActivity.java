/*
 * Second step of the phone change: the new number arrives in the "new_phone" extra and is shown
 * locked, while a code is sent through requestBindPhoneByPa for verification. On start, the
 * "mobile" extra supplies the number that is masked in the hint. When that extra is empty,
 * requestChangePage fetches the number instead, and either path calls sendCode, which fires a type
 * "1" request. A successful type "1" response stores tranceNum, which a type "2" submit sends back
 * with the entered code; success there opens LoginCodeActivity and finishes all activities. The
 * shared type field selects the mode and must be set before requestSendCode runs.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ChangePageInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.TimerButton;

import java.util.HashMap;

import retrofit2.Call;

public class BindPhoneByPaActivity extends BaseActivity {

    /**
     * 60000, the countdown length given to the send-code button.
     */
    public static final long TIME = 60 *1000;

    @BindView(R.id.textView_top)
    TextView textViewTop;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.bt_username_clear)
    Button btUsernameClear;
    @BindView(R.id.username_layout)
    FrameLayout usernameLayout;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_req_code)
    TimerButton btnSendCode;
    @BindView(R.id.frame_code)
    RelativeLayout frameCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.text_pa_phone)
    TextView textPaPhone;

    /**
     * Number the code goes to, taken from the "mobile" extra or from requestChangePage. It is used
     * only for the masked hint and is never put in a request.
     */
    private String phone;
    /**
     * Number being bound. validateForm rewrites it from the locked username box before each
     * request, and it is sent as new_phone.
     */
    private String newPhone;
    /**
     * Null until a type "1" request succeeds, then holds that response's data; every type "2"
     * request sends it as tranceNum.
     */
    private String tranceNum;
    private String code="";
    /**
     * Mode of the next request, "1" to send a code and "2" to submit. It starts at "1" so the
     * automatic send from initView asks for a code.
     */
    private String type = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_bindphone;
    }

    @Override
    public void initPresenter() {
        // Fills and locks the number box, so validateForm reads the number passed from
        // BindPhoneActivity.
        newPhone = getIntent().getStringExtra("new_phone");
        username.setText(newPhone);
        username.setEnabled(false);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "更换手机号", "", null);
        btnSendCode.setTextAfter("秒后重新获取")
                .setTextBefore("获取验证码")
                .setLength(TIME);

        textViewTop.setText("平安换绑手机号，通过原手机号验证码进行验证，换绑成功后请重新登录");
        btnNext.setText("提交");
        // Shown here because it carries the masked destination number that sendCode writes.
        textPaPhone.setVisibility(View.VISIBLE);


        phone = getIntent().getStringExtra("mobile");
        // An empty or absent "mobile" extra falls back to asking the server for the number.
        if (!TextUtils.isEmpty(phone)) {
            sendCode();
        } else {
            requestPhone();
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_username_clear, R.id.btn_req_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                new AlertDialog.Builder(this)
                        .setMessage("该绑定操作不可中断，验证码短信可能略有延迟，请继续等待")
                        .setPositiveButton("继续等待", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                break;
            case R.id.bt_username_clear:
                username.setText("");
                break;
            case R.id.btn_req_code://请求验证码
                // The field is set before the call because requestSendCode and its callback read
                // it instead of taking a parameter.
                type = "1";
                requestSendCode();
                break;
            case R.id.btn_next://提交
                KeyBordUtil.hideSoftKeyboard(editCode);
                type = "2";
                requestSendCode();
                break;
        }
    }

    private boolean validateForm() {
        //校验手机号是否为空及格式
        String etPhone = username.getText().toString();
        this.newPhone = etPhone;
        if (TextUtils.isEmpty(etPhone)) {
            ToastUitl.showLong("请输入手机号");
            return false;
        } else if (!FormatUtil.isMobileNO(etPhone)) {
            ToastUitl.showLong("请输入正确格式的手机号");
            return false;
        }

        return true;
    }

    /**
     * Asks the server for the account's current number. The failure path only defers to
     * BaseCallBack, so no code is sent and this screen shows no message of its own.
     */
    private void requestPhone() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5)
                .requestChangePage(params)
                .enqueue(new BaseCallBack<BaseRespose<ChangePageInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<ChangePageInfo>> call, Throwable e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<ChangePageInfo>> call, BaseRespose<ChangePageInfo> respose) {
                        super.onBaseResponse(call, respose);
                        // A failure message is toasted only when it is non-empty. Data is still
                        // checked afterwards, so a response carrying data is acted on either way.
                        if (!respose.success() && (respose.message != null && !respose.message.isEmpty())) {
                            ToastUitl.showLong(respose.message);
                        }
                        if (respose.data != null) {
                            ChangePageInfo data = respose.data;
                            phone = data.getPhone();
                            sendCode();
                        }
                    }
                });
    }

    /**
     * Fires the send request first, then writes the hint from phone using the first three
     * characters and those from index 7 on; for example, 12345678901 gives 123****8901. phone must
     * have at least 7 characters for these substring calls.
     */
    private void sendCode() {
        requestSendCode();
        String before, after;
        before = phone.substring(0, 3);
        after = phone.substring(7, phone.length());
        textPaPhone.setText("验证码已发送至" + before + "****" + after);
    }

    private void requestSendCode() {
        if (!validateForm()) {
            return;
        }

        // Only submit needs a code; trim() turns whitespace-only input into empty, which is
        // refused.
        if ("2".equals(type)) {
            code = editCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUitl.showLong("请输入验证码");
                return;
            }
        }

        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("new_phone", newPhone);
        params.put("type", type);
        // tranceNum and code are added only for submit, so a send request carries just the user
        // id, new_phone and type.
        if ("2".equals(type)) {
            params.put("tranceNum", tranceNum);
            params.put("code", code);
        }

        Api.getDefault(5)
                .requestBindPhoneByPa(params)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        ToastUitl.showLong("请求失败,请重试");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();

                        // The callback reads the type field when the response arrives, so it
                        // follows the latest button press rather than a value captured when this
                        // request was sent.
                        if ("1".equals(type)) {
                            if (respose == null) {
                                ToastUitl.showLong("验证码发送失败,请稍后重试");
                                return;
                            }

                            if (respose.success()) {
                                //发送信息成功
                                btnSendCode.startTime();

                                // The cast expects a string payload on a successful send. That
                                // value is what the submit request later returns as tranceNum.
                                tranceNum = (String) respose.data;

                            }
                            // Empty messages are skipped; shown ones pass 5 × 1000 as the second
                            // argument of ToastUitl.show.
                            if (!TextUtils.isEmpty(respose.message)) {
                                ToastUitl.show(respose.message,5*1000);
                            }
                        } else if ("2".equals(type)) {
                            if (respose == null) {
                                ToastUitl.showLong("请求失败,请稍后重试");
                                return;
                            }

                            if (respose.success()) {
                                //换绑成功，重新登录

                                Intent intent = new Intent(BindPhoneByPaActivity.this, LoginCodeActivity.class);
                                // The login screen is started with an isBindPhone flag first, and
                                // then AppManager is asked to finish all activities.
                                intent.putExtra("isBindPhone", true);
                                startActivity(intent);
                                AppManager.getAppManager().finishAllActivity();
                            }
                            if (!TextUtils.isEmpty(respose.message)) {
                                ToastUitl.show(respose.message,5*1000);
                            }
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets this field to null, so it is checked before the timer is stopped.
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back on both press and release, so the system back action is never reached;
        // onKeyUp does the same.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
