/*
 * Shows an invoice file from a remote URL in a zoomable WebView and lets the user share that URL.
 * The URL comes from the "imageUrl" intent extra, which is read in initPresenter and stored in
 * imageUrl. initView uses it twice: the toolbar share button passes it to ShareWXUtils, and the
 * WebView loads it through a bundled asset page. imageUrl must already be set when initView runs;
 * if it is still null, nothing loads.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.ShareWXUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.jalrobex.common.base.BaseActivity;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

public class InvoiceBigImagePagerActivity extends BaseActivity {

    @BindView(R.id.image)
    PhotoView imageView;

    @BindView(R.id.webview)
    WebView webView;

    private String imageUrl;

    @Override
    public void initPresenter() {
        // The value is null when the extra is missing; isWebUrl then returns false, so the WebView
        // stays blank.
        imageUrl = getIntent().getStringExtra("imageUrl");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "", R.mipmap.icon_share_sns, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String summary = "";
                // Each click shares the current imageUrl with the fixed title "发票分享" and an empty
                // summary; the listener only logs the outcome.
                ShareWXUtils.shareToAllPlatform(InvoiceBigImagePagerActivity.this, "发票分享", null, null, summary, imageUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Logger.d("ShareWXUtils onComplete() " + hashMap.toString());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Logger.d("ShareWXUtils onError() " + i + " error=" + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }
        });
        WebSettings seting = webView.getSettings();
        //启用内置缩放装置
        seting.setSupportZoom(true);
        seting.setBuiltInZoomControls(true);
        seting.setJavaScriptEnabled(true);
        seting.setAllowFileAccess(true);
        seting.setAllowFileAccessFromFileURLs(true);
        seting.setAllowUniversalAccessFromFileURLs(true);
        // Wide viewport plus overview mode lays the page out at its own width and then zooms out
        // so the whole page fits the screen at first.
        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        seting.setDomStorageEnabled(true);
        // MIXED_CONTENT_NEVER_ALLOW only exists from Lollipop on; older versions keep the WebView
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            seting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //返回false，意味着请求过程里，不管有多少次的跳转请求（即新的请求地址），均交给webView自己处理，这也是此方法的默认处理
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs at the start of every navigation and is paired with the dismiss in
                // onPageFinished.
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }
        });
        // Only http or https URLs are loaded; file, content or null values are skipped.
        if (isWebUrl(imageUrl)) {
            webView.loadUrl("file:///android_asset/pdf.html?" + imageUrl);
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        // A string such as "a.pdf" has a null scheme, so both comparisons are false; the check
        // ignores case, so "HTTPS" also passes.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_image_pager;
    }

    final class AndroidAndJSInterface {
        @JavascriptInterface
        public String getBaseUrl() {
            return imageUrl;
        }
    }
}
