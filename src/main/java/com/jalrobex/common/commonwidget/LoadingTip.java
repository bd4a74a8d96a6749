/*
 * A status view for list pages that starts hidden. Each setLoadingTip call records the status and
 * switches which of its inflated icon, progress bar and message are shown. Empty and error states
 * show an icon and text, loading shows the spinner with text, and finish hides the whole view.
 * Text passed by the caller replaces the state's default string.
 */
package com.jalrobex.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrobex.common.R;

/**
 * 列表页的加载状态提示：加载中、空数据、出错；finish 时隐藏自身
 */
public class LoadingTip extends LinearLayout {

    private ImageView imgTipLogo;
    private ProgressBar progress;
    private TextView tvTips;
    /**
     * Null until the first setLoadingTip call, so getLoadStatus returns null before then.
     */
    private LoadStatus status;

    public enum LoadStatus {
        /**
         * sereverError and error share one icon and differ only in their default text.
         */
        sereverError, error, empty, loading, finish
    }

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this LinearLayout itself, so the ids below are found among
        // its children.
        View.inflate(context, R.layout.common_loading_tip, this);
        imgTipLogo = (ImageView) findViewById(R.id.common_img_tip_logo);
        progress = (ProgressBar) findViewById(R.id.common_progress);
        tvTips = (TextView) findViewById(R.id.common_tv_tips);
        // Hidden at construction; only a setLoadingTip call with a state other than finish makes
        // it visible.
        setVisibility(View.GONE);
    }

    public LoadStatus getLoadStatus() {
        return status;
    }

    /**
     * 切换状态，显示该状态的默认文字
     */
    public void setLoadingTip(LoadStatus loadStatus) {
        setLoadingTip(loadStatus, null);
    }

    /**
     * 切换状态；tips 不为空时代替该状态的默认文字
     */
    public void setLoadingTip(LoadStatus loadStatus, String tips) {
        status = loadStatus;
        // Each visible branch sets the view's own visibility, so any later state undoes an earlier
        // finish.
        switch (loadStatus) {
            case empty:
                setVisibility(View.VISIBLE);
                imgTipLogo.setVisibility(View.VISIBLE);
                imgTipLogo.setImageResource(R.drawable.common_ic_empty);
                progress.setVisibility(View.GONE);
                tvTips.setText(tips != null ? tips : getContext().getText(R.string.common_empty).toString());
                break;
            case sereverError:
            case error:
                setVisibility(View.VISIBLE);
                imgTipLogo.setVisibility(View.VISIBLE);
                imgTipLogo.setImageResource(R.drawable.ic_wifi_off);
                progress.setVisibility(View.GONE);
                // Only error uses the network message; sereverError gets the server message.
                int def = loadStatus == LoadStatus.error ? R.string.common_net_error : R.string.common_server_error;
                tvTips.setText(tips != null ? tips : getContext().getText(def).toString());
                break;
            case loading:
                setVisibility(View.VISIBLE);
                imgTipLogo.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                tvTips.setText(tips != null ? tips : getContext().getText(R.string.common_loading).toString());
                break;
            case finish:
                // Icon, spinner and text keep their previous settings; only the whole view is
                // hidden.
                setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 修改当前提示文字
     */
    public void setTips(String tips) {
        // Changes only the text, leaving status, icon and visibility as they are.
        if (tvTips != null) {
            tvTips.setText(tips);
        }
    }

    public String getTips() {
        return tvTips.getText().toString();
    }
}
