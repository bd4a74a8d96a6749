/*
 * Reads the page address, title and flags from the intent and sets up the toolbar with an optional
 * share or copy action. It loads the address in a WebView with JavaScript and DOM storage on. Web
 * links stay in the view, and any other scheme is offered to the system as a view intent. Both the
 * toolbar back icon and the hardware back key go through close, which walks the page history
 * before finishing.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.ShareWXUtils;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.ToastUitl;

/**
 * Shows the page whose address the caller passes as "url", titled with "title".
 * "isShare" adds a share action for the page, "isCopy" a copy action for "copyUrl".
 * Pay pages ("orderPay", "pcpay") hand non-web schemes to the installed app and answer
 * RESULT_OK when closed, so the caller re-checks the order.
 */
public class WebViewActiviy extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private String url;
    private String title;
    private boolean isShare;
    private boolean isCopy;
    /**
     * Text copied by the copy action. It may differ from url, and when it is empty the action does
     * nothing.
     */
    private String copyUrl;
    private boolean orderPay;
    private boolean pcpay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initPresenter() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isShare = intent.getBooleanExtra("isShare", false);
        isCopy = intent.getBooleanExtra("isCopy", false);
        copyUrl = intent.getStringExtra("copyUrl");
        orderPay = intent.getBooleanExtra("orderPay", false);
        pcpay = intent.getBooleanExtra("pcpay", false);
    }

    @Override
    public void initView() {
        // Share takes precedence: with both isShare and isCopy set, only the share action appears.
        if (isShare) {
            setToolBarInfo(true, title, null, null, "分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the starting url, not the page currently shown.
                    ShareWXUtils.showSystemShare(WebViewActiviy.this, url);
                }
            });
        } else if (isCopy) {
            setToolBarInfo(true, title, null, null, "复制链接", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(copyUrl)) {
                        return;
                    }
                    ClipboardUtil.copyText(WebViewActiviy.this, copyUrl);
                    ToastUitl.showShort("已复制到剪贴板");
                }
            });
        } else {
            setToolBarInfo(true, title, null, null);
        }
        // Setting this listener replaces any earlier one on the icon, so a tap goes back in the
        // page history first.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets https pages load http sub-resources as well.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // A null link is left to the WebView.
                if (link == null) {
                    return false;
                }
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                // tel:, alipays:, weixin: and the like belong to other apps.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    if (orderPay) {
                        ToastUitl.showLong("请先安装支付宝");
                    }
                }
                // True even on failure, so the WebView never tries to load the non-web link
                // itself.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Shown while loading and hidden once progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                TextView titleView = (TextView) findViewById(R.id.txt_title);
                // A caller-supplied title always wins; the page's own title fills the toolbar only
                // when none was passed.
                if (TextUtils.isEmpty(title) && titleView != null && !TextUtils.isEmpty(pageTitle)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        // The clients are already set, so an empty address still leaves a working view that simply
        // loads nothing.
        if (TextUtils.isEmpty(url)) {
            ToastUitl.showLong("链接地址为空");
            return;
        }
        mWebView.loadUrl(url);
    }

    /**
     * Goes back inside the page history first; leaves the screen when there is none.
     */
    private void close() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        // Example: after one link is followed from the start page, the first back returns to it
        // and the second finishes, answering RESULT_OK if orderPay or pcpay is set.
        if (orderPay || pcpay) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            // Consumed so the default back handling does not also finish the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Stops any load and frees the WebView before the base class tears down.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
