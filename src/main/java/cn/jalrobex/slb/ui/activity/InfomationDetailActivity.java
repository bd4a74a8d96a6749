/*
 * Shows one news item. initPresenter reads the "id" and "tab_id" extras and starts an asynchronous
 * detail request, and initView records the view as tracking events. A successful response goes to
 * setNewsDetail, which fills the title, tag and time and renders the item's HTML body in the
 * WebView. A loading dialog covers the request and both callbacks dismiss it. initView reads the
 * id and tab_id fields, so its events carry null values if it runs before initPresenter.
 */
package cn.jalrobex.slb.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.InfomationBean;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.ApiRequest;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 资讯详情
 */
public class InfomationDetailActivity extends BaseActivity {
    /**
     * Looked up as required views by InfomationDetailActivity_ViewBinding, so the layout must
     * contain all four ids.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    private String id;
    private String tab_id;

    @Override
    public void initPresenter() {
        tab_id = getIntent().getStringExtra("tab_id");
        id = getIntent().getStringExtra("id");
        requestNewsDetail(id);
    }

    @Override
    public void initView() {
        // Tracks the visit together with the tab the list came from; tab_id is null when the
        // intent lacks that extra.
        ApiRequest.requestBuriedPoint(24, tab_id);
        // 记录资讯浏览事件
        HashMap<String, String> paramMap = new HashMap<>();
        // Records the viewing event against this item's id; the parameter is null if the "id"
        // extra is missing.
        paramMap.put("type", "1");
        paramMap.put("event_id", "43");
        paramMap.put("parameter_id", id);
        RequestUtils.getInstance().addRecord(paramMap);

        setToolBarInfo(true, " ", null, null);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_infomatin_detail;
    }

    private void setNewsDetail(InfomationBean entity) {
        if (entity == null) return;
        tvTitle.setText(entity.getTitle());
        // The tag row appears only for a non-empty tag, and GONE rather than INVISIBLE means an
        // absent tag takes no layout space.
        if (!TextUtils.isEmpty(entity.getTag())) {
            tvTag.setText(entity.getTag());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        tvTime.setText(entity.getTime());
        // 解析并设置网页内容
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true); //设置使支持js

        ws.setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        ws.setBuiltInZoomControls(true);  //设置内置的缩放控件。若为false，则该WebView不可缩放
        ws.setDisplayZoomControls(false); //隐藏原生的缩放控件

        String html = entity.getContent();

        if (!TextUtils.isEmpty(html)) {
            // With a null base URL the page loads as about:blank, so relative links or image paths
            // in the HTML have nothing to resolve against.
            webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }

    }

    private void requestNewsDetail(String id) {
        // An empty or missing id ends here with a toast, before the dialog is shown, so there is
        // nothing to dismiss.
        if (TextUtils.isEmpty(id)) {
            showLongToast("资讯ID不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put("mod", "publishinfo");
        paramMap.put("act", "news_detail");
        paramMap.put("id", id);
        Api.getDefaultHost().getNewsDetails(paramMap).enqueue(new BaseCallBack<BaseRespose<InfomationBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<InfomationBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InfomationBean>> call, BaseRespose<InfomationBean> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null body and a failure flag are reported separately: the first with a fixed
                // retry message, the second with the server's own message. Neither touches the
                // views.
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                setNewsDetail(response.data);
            }

        });
    }
}
