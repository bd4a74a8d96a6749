/*
 * Shows a contract page from a URL passed in the intent and lets the user either sign it or
 * decline it. onCreate reads three extras (the page URL, userId and mineid), configures and loads
 * the WebView, and wires the two buttons. Submit sends mineSigned with the two ids and finishes
 * with RESULT_OK when the server reports success. Cancel opens the login screen and finishes every
 * activity AppManager tracks. The back key is consumed on both down and up, so the buttons are the
 * only way to leave, and onDestroy tears down the WebView.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import retrofit2.Call;

public class MineUserSignDialogActivity extends FragmentActivity {

    TextView txtTitle;
    ImageView imgClose;
    TextView txtMessage;
    WebView mWebview;

    Button btnSubmit;
    Button btnCancel;
    /**
     * URL of the contract page, taken from the "mine_contract" extra and passed unchanged to
     * loadUrl.
     */
    String mine_contract;
    private String userId;
    private String mineid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_usersign_dialog);
        mine_contract = getIntent().getStringExtra("mine_contract");
        userId = getIntent().getStringExtra("userId");
        mineid = getIntent().getStringExtra("mineid");

        mWebview = (WebView) findViewById(R.id.webview);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        imgClose = (ImageView) findViewById(R.id.img_close);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        txtTitle = (TextView) findViewById(R.id.txt_sm_title);
        txtMessage = (TextView) findViewById(R.id.txt_message);
        // The message text is INVISIBLE, so it keeps its space, while the close icon below is
        // GONE; with back disabled, this leaves the two buttons as the only way out.
        txtMessage.setVisibility(View.INVISIBLE);

        imgClose.setVisibility(View.GONE);
        txtTitle.setText("");
        WebSettings settings = mWebview.getSettings();
        // JavaScript and DOM storage let script-driven pages run, and wide viewport plus overview
        // mode scale the page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21 (LOLLIPOP); on those versions a secure page
        // will not load plain-http sub-resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A transparent color plus a zero-alpha background makes the WebView transparent so the dialog
        // layout shows through behind the page.
        mWebview.setBackgroundColor(Color.TRANSPARENT);
        mWebview.getBackground().setAlpha(0);
        mWebview.setWebChromeClient(new WebChromeClient() {

        });
        // Set before loadUrl so the first load already skips the cache and fetches the page from
        // the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebview.loadUrl(mine_contract);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining the contract does not just close this screen; it sends the user back
                // to login with every other screen closed.
                startLoginActivity();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userSignRequest();
            }
        });
    }

    /**
     * 请求服务端
     */
    private void userSignRequest() {
        // On success the dialog finishes with RESULT_OK; on failure or a null response
        // it stays open so the user can retry.
        Api.getDefault(5).mineSigned(userId, mineid).enqueue(new BaseCallBack<BaseRespose>() {
            // On a transport failure the base callback runs first, then a retry toast is shown and
            // the activity stays open for another attempt.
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
                }
                // A response that arrives but is not successful shows the server's own message
                // text instead of the generic retry text.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                // RESULT_OK reports the signature to a caller that started this screen for a
                // result, and finish closes it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 进入登陆界面
     */
    private void startLoginActivity() {
        // The login screen is started first, then every activity tracked by AppManager is
        // finished, and this one also finishes itself.
        Intent intent = new Intent(this, LoginCodeActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key; onKeyUp does the same, so the system never runs
        // its default back action here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView is destroyed to free its resources, then the
        // field is nulled; any exception is caught so super.onDestroy still runs.
        try {
            mWebview.removeAllViews();
            mWebview.destroy();
            mWebview = null;
            finish();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        super.onDestroy();
    }
}
