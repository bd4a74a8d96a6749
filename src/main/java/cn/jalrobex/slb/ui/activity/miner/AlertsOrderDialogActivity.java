/*
 * Displays an order notice page in a WebView and reports the user's choice to the caller through
 * the activity result. initView loads the url that initPresenter read from the intent, so
 * initPresenter must run first. Each of the two buttons sets a result and then finishes. onDestroy
 * destroys the WebView before the activity itself is torn down.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;

/**
 * Dialog-style notice page ("url") a stockyard shows before an order is placed with it.
 * Confirming answers RESULT_OK so the caller goes on to choose the order mode; cancelling closes.
 */
public class AlertsOrderDialogActivity extends BaseActivity {

    @BindView(R.id.txt_sm_title)
    TextView txtSmTitle;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.msg_alerts_order_dialog;
    }

    @Override
    public void initPresenter() {
        // Null when the caller passed no "url" extra; initView then leaves the WebView blank
        // instead of loading anything.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        txtSmTitle.setText("下单须知");
        txtMessage.setText("请仔细阅读以上须知，确认后继续下单");
        WebSettings settings = mWebview.getSettings();
        // JavaScript and DOM storage are turned on so pages that need scripts or local storage
        // work. Wide viewport with overview mode scales a wide page down to fit the dialog.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app.
        mWebview.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets RESULT_CANCELED, the same result the back key gives by default.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the null check covers a view that was never bound.
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
