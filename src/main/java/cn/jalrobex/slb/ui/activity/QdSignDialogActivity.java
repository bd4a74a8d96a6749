/*
 * Loads the given page into a WebView with JavaScript and DOM storage on, and offers cancel and
 * submit buttons whose result the caller reads. The agreement box and its message appear only for
 * a first order. Only then must the box be ticked before submit is accepted.
 */
package cn.jalrobex.slb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.jalrobex.slb.R;

/**
 * Dialog showing the short-haul signing page ("url") before an order is taken. Agreeing answers
 * RESULT_OK, on which the caller goes on taking the order; closing answers RESULT_CANCELED.
 * "firstOrder" (the user has just watched the instruction video) asks for the box to be ticked.
 */
public class QdSignDialogActivity extends FragmentActivity {

    private WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_qd_sign_dialog);
        String url = getIntent().getStringExtra("url");
        final boolean firstOrder = getIntent().getBooleanExtra("firstOrder", false);

        mWebview = findViewById(R.id.webview);
        final CheckBox checkBox = findViewById(R.id.checkbox);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnSubmit = findViewById(R.id.btn_submit);
        TextView txtMessage = findViewById(R.id.txt_message);

        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this view instead of handing them to a
        // browser.
        mWebview.setWebViewClient(new WebViewClient());
        // An empty address loads nothing, yet both buttons still answer.
        if (!TextUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
        checkBox.setVisibility(firstOrder ? View.VISIBLE : View.GONE);
        txtMessage.setVisibility(firstOrder ? View.VISIBLE : View.GONE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with firstOrder true and the box unticked, a toast shows and the dialog
                // stays open. With firstOrder false the box is hidden and never checked.
                if (firstOrder && !checkBox.isChecked()) {
                    Toast.makeText(QdSignDialogActivity.this, "请先阅读协议并同意", Toast.LENGTH_LONG).show();
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super so the WebView's resources go with the screen. A back press ends
        // the screen with the default RESULT_CANCELED.
        if (mWebview != null) {
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }
}
