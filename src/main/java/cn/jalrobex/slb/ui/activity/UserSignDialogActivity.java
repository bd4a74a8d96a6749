/*
 * Shows the user agreement in a WebView with a consent checkbox and two linked document names. It
 * acts on the user's choice in one of two modes, picked by whether the "userId" extra is empty.
 * With no user id, declining clears the cache and finishes all tracked activities, while agreeing
 * stores the INIT_SDK flag, starts the SDKs through InitSdkUtil and returns RESULT_OK. With a user
 * id, declining or closing opens UserSignCancelDialogActivity, while agreeing posts a sign request
 * and returns RESULT_OK only when the server reports success. The back key is swallowed
 * throughout, and every path needs the privateSign extra with non-null alert and url names.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;
import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.PrivateSign;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.InitSdkUtil;
import cn.jalrobex.slb.utils.SpUtils;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.baseapp.BaseApplication;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ACache;
import com.jalrobex.common.commonutils.ToastUitl;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.umeng.commonsdk.UMConfigure;

import retrofit2.Call;

public class UserSignDialogActivity extends FragmentActivity {

    WebView mWebview;
    Button btnCancel;
    Button btnSubmit;
    ImageView imgClose;
    TextView txtMessage;
    private String userId;
    private CheckBox checkBox;

    /**
     * Must be present in the intent, because onCreate and initTextView dereference it and its
     * fields without null checks.
     */
    PrivateSign privateSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_usersign_dialog);

        userId = getIntent().getStringExtra("userId");

        mWebview = (WebView) findViewById(R.id.webview);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        imgClose = (ImageView) findViewById(R.id.img_close);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        txtMessage = (TextView) findViewById(R.id.txt_message);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        privateSign = (PrivateSign) getIntent().getSerializableExtra("privateSign");

        // JavaScript and DOM storage are enabled so the agreement page can run scripts and use
        // local storage. Wide viewport together with overview mode fits the page to the dialog
        // width.
        WebSettings settings = mWebview.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps an HTTPS agreement page from loading HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Both the view colour and its background drawable's alpha are cleared so the dialog's own
        // background shows through the page.
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        mWebview.getBackground().setAlpha(0);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler aborts the load on any certificate error instead of
                // proceeding with it.
                handler.cancel();
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient() {

        });
        // 缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Because LOAD_NO_CACHE is set above, the agreement page is fetched from the network each
        // time the dialog opens.
        mWebview.loadUrl(privateSign.alert);
        checkBox.setVisibility(View.VISIBLE);
        // An empty or missing userId selects the pre-login consent mode. Any other value selects
        // the signed-in mode, which reports agreement to the server.
        if (TextUtils.isEmpty(userId)) {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginOut();
                    finish();
                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both submit handlers refuse to continue until the checkbox is ticked,
                    // showing a long toast asking the user to read and agree first.
                    if (!checkBox.isChecked()) {
                        Toast.makeText(UserSignDialogActivity.this, "请先阅读协议并同意", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Persists the consent under INIT_SDK before InitSdkUtil starts the SDKs;
                    // RESULT_OK then tells the caller that consent was given.
                    SpUtils.putBoolean(UserSignDialogActivity.this, "INIT_SDK", true);
                    InitSdkUtil.initSdk(UserSignDialogActivity.this);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity();
                }
            });


            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!checkBox.isChecked()) {
                        Toast.makeText(UserSignDialogActivity.this, "请先阅读协议并同意", Toast.LENGTH_LONG).show();
                        return;
                    }
                    userSignRequest();
                }
            });

            // The close icon gets a listener only in the signed-in mode; the pre-login branch sets
            // none.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity();
                }

            });
        }

        initTextView();
    }

    @Override
    protected void onDestroy() {

        try {
            // Removing child views and destroying the WebView releases its resources. The try
            // block keeps a failure here from stopping super.onDestroy from running.
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
            finish();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        super.onDestroy();
    }


    /**
     * 初始化SDK
     */
    private void initSdk() {

        /*初始化umeng*/
        UMConfigure.init(this, 1, "");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);

        /*初始化极光*/
        JPushInterface.init(this);
        JPushInterface.initCrashHandler(this);

        /*初始化MobSDK*/
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                MobSDK.init(UserSignDialogActivity.this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    private void initTextView() {
        // Builds the consent sentence with both document names in 《》 brackets and makes each
        // bracketed name a red, non-underlined link to WebViewActiviy. With url1name "AB", the
        // first 《 sits at index 7 and the span runs from 7 to 7 + 2 + 2 = 11, covering 《AB》. The 2
        // accounts for the two brackets.
        String tmpStr = "我已阅读并同意《" + privateSign.url1name + "》和《" + privateSign.url2name + "》";
        SpannableStringBuilder priviceCityStr = new SpannableStringBuilder();
        priviceCityStr.append(tmpStr);
        int locationFirst = tmpStr.indexOf("《");
        priviceCityStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserSignDialogActivity.this, WebViewActiviy.class);
                intent.putExtra("url", privateSign.url1);
                intent.putExtra("title", privateSign.url1name);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(UserSignDialogActivity.this.getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, locationFirst, locationFirst + 2 + privateSign.url1name.length(), 0);

        // lastIndexOf finds the bracket before url2name only as long as url2name itself contains
        // no 《.
        int locationLast = tmpStr.lastIndexOf("《");
        priviceCityStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(UserSignDialogActivity.this, WebViewActiviy.class);
                intent.putExtra("url", privateSign.url2);
                intent.putExtra("title", privateSign.url2name);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(UserSignDialogActivity.this.getResources().getColor(R.color.red));
                ds.setUnderlineText(false);
            }
        }, locationLast, locationLast + 2 + privateSign.url2name.length(), 0);

        // LinkMovementMethod is what lets taps on the ClickableSpans reach their onClick handlers.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtMessage.setText(priviceCityStr, TextView.BufferType.SPANNABLE);
    }

    private void userSignRequest() {
        // Sends the literal "2" together with the user id. Agreement counts only when
        // response.success() is true; a null response or a network failure shows a retry toast and
        // keeps the dialog open.
        Api.getDefault(5).signUser("2", userId).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("操作失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    ToastUitl.showLong("操作失败,请重试");
                    return;
                } else if (!response.success()) {
                    // A refusal from the server shows the server's message and leaves the dialog
                    // open for another try.
                    ToastUitl.showLong(response.message);
                } else {
                    ToastUitl.showLong(response.message);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Passes the same privateSign and userId on, so the cancel dialog can reopen this one with
     * identical data, then finishes this activity.
     */
    private void startActivity() {
        Intent intent = new Intent(UserSignDialogActivity.this, UserSignCancelDialogActivity.class);
        intent.putExtra("privateSign", privateSign);
        intent.putExtra("userId", userId);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the ACache store and finishes every activity tracked by AppManager; the pre-login
     * decline path uses it.
     */
    private void loginOut() {
        ACache.get(BaseApplication.getBaseAppContext()).clear();
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on both key down and key up, so the dialog cannot be dismissed without
        // a choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
