/*
 * Collects a new phone number and an SMS code, and drives one server call, reqBindPhone, in two
 * modes: type "1" asks for a code to be sent to the typed number, and type "2" submits the number
 * with the entered code. Both buttons run validateForm first, which also copies the box into the
 * shared phone field that the request and the callback read. On a successful type "2" response the
 * screen opens BindPhoneByPaActivity, passing the validated number as "new_phone". Neither the
 * system back key nor the toolbar back icon leaves the screen.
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
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.TimerButton;

import retrofit2.Call;

public class BindPhoneActivity extends BaseActivity {

    /**
     * 60 × 1000 = 60000, given to the send-code button as its countdown length;
     * BindPhoneByPaActivity declares the same value.
     */
    public static final long TIME = 60 *1000;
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
     * Set by validateForm on every button press, before its checks, so it can briefly hold
     * rejected input. A request only goes out after the checks pass.
     */
    private String phone;
    /**
     * Starts empty, so type "1" requests send an empty code. Only a type "2" press refreshes it,
     * so later send-code requests carry the last submitted code.
     */
    private String code="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_bindphone;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "更换手机号", "", null);
        btnSendCode.setTextAfter("秒后重新获取")
                .setTextBefore("获取验证码")
                .setLength(TIME);

        textPaPhone.setText("请输入换绑手机，完成新手机号验证；此为联通换绑流程，完成后请继续完成平安换绑操作");
        btnNext.setText("下一步");
        // The layout is shared with BindPhoneByPaActivity, which shows this hint; here it is
        // hidden.
        textPaPhone.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.bt_username_clear, R.id.btn_req_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog's only button does nothing, so this icon just shows the notice and never
            // closes the screen.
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
                requestSendCode("1");
                break;
            case R.id.btn_next://下一步
                KeyBordUtil.hideSoftKeyboard(editCode);
                requestSendCode("2");
                break;
        }
    }

    private boolean validateForm() {
        //校验手机号是否为空及格式
        String etPhone = username.getText().toString();
        this.phone = etPhone;
        // Empty input is reported first; only non-empty text reaches the FormatUtil.isMobileNO
        // check.
        if (TextUtils.isEmpty(etPhone)) {
            ToastUitl.showLong("请输入手机号");
            return false;
        } else if (!FormatUtil.isMobileNO(etPhone)) {
            ToastUitl.showLong("请输入正确格式的手机号");
            return false;
        }

        return true;
    }

    private void requestSendCode(final String type)
    {
        if (!validateForm())
        {
            return;
        }

        // Only the submit mode needs a code. A blank or whitespace-only entry is stopped here,
        // because trim() leaves it empty.
        if ("2".equals(type))
        {
            code = editCode.getText().toString().trim();
            if(TextUtils.isEmpty(code))
            {
                ToastUitl.showLong("请输入验证码");
                return;
            }
        }

        // Both callbacks dismiss the loading dialog, so every finished request closes it.
        showLoadingDialog();
        Api.getDefault(5)
                .reqBindPhone(SLBAppCache.getInstance().getUserId(),phone,type,code)
                .enqueue(new BaseCallBack<BaseRespose>()
                {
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

                        // Branches on the final type captured for this call, so each response is
                        // handled in the mode it was sent with.
                        if ("1".equals(type)) {
                            if (respose == null) {
                                ToastUitl.showLong("验证码发送失败,请稍后重试");
                                return;
                            }

                            // Only a successful send starts the countdown; the server's message is
                            // toasted whether or not the send succeeded.
                            if (respose.success()) {
                                //发送信息成功
                                btnSendCode.startTime();

                            }
                            ToastUitl.showLong(respose.message);
                        } else if ("2".equals(type)){
                            if (respose == null) {
                                ToastUitl.showLong("请求失败,请稍后重试");
                                return;
                            }

                            // This screen is not finished, so it stays beneath the next one. The
                            // next screen puts new_phone into its locked username box.
                            if (respose.success()) {
                                //验证成功，进入下一步
                                Intent intent = new Intent(BindPhoneActivity.this, BindPhoneByPaActivity.class);
                                intent.putExtra("new_phone",phone);
                                startActivity(intent);
                            }
                            ToastUitl.showLong(respose.message);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding's unbind sets this field to null, so it is checked before the timer is
        // stopped.
        if (btnSendCode != null) {
            btnSendCode.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true on both the press and the release of back consumes the key, so the system
        // back action never runs; onKeyUp does the same.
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
