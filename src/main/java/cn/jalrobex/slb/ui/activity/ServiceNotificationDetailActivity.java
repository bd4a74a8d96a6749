/*
 * Loads one service notice by the id passed in the intent and shows its title, type, time and HTML
 * body. initPresenter reads the id and starts the request. The asynchronous callback checks the
 * response and hands the data to setNoticeDetail, which reports a view event and fills the views.
 * The loading dialog opened before the request is closed in both the failure and the response
 * callbacks.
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
import cn.jalrobex.slb.bean.ServiceNotificationInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.ApiRequest;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Des:通知详情
 */

public class ServiceNotificationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Read from the "notice_id" extra and sent to the server as "id".
     */
    private String notice_id;


    @Override
    public int getLayoutId() {
        return R.layout.activity_service_notification_detail;
    }

    @Override
    public void initPresenter() {
        notice_id = getIntent().getStringExtra("notice_id");
        // An empty id only shows a toast, and no request is made.
        requestNoticeDetail(notice_id);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "通知详情", null, null);
    }

    private void setNoticeDetail(ServiceNotificationInfo noticeDetail) {
        if (noticeDetail == null) {
            return;
        }
        //上传埋点
        ApiRequest.requestBuriedPoint(14, noticeDetail.getId());

        // Together with the call above, each view of a notice is reported twice as event 14: once
        // through ApiRequest, and once as a record with type "1", event_id "14" and the notice id
        // as parameter_id.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("event_id", "14");
        params.put("parameter_id", noticeDetail.getId());
        RequestUtils.getInstance().addRecord(params);

        tvTitle.setText(noticeDetail.getTitle());

        // The type row is hidden when the type is empty, so no blank label takes up space.
        if (!TextUtils.isEmpty(noticeDetail.getType())) {
            tvType.setText(noticeDetail.getType());
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }

        String time = noticeDetail.getTime();
        // The time is converted from "yyyy-MM-dd HH:mm:ss" to the Chinese date pattern. An empty
        // time leaves tvTime as the layout set it.
        if (!TextUtils.isEmpty(time)) {
            tvTime.setText(TimeUtil.getDateFormat(time, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
        }
        WebSettings settings = webview.getSettings();
        // JavaScript is enabled for the notice HTML, and pinch zoom works while the on-screen zoom
        // buttons stay hidden.
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setSupportZoom(true);  //设置是否支持缩放
        settings.setBuiltInZoomControls(true);  //设置内置的缩放控件
        settings.setDisplayZoomControls(false);  //隐藏缩放控件


        String content = noticeDetail.getContent();
        // The body is loaded as UTF-8 HTML with no base URL; an empty body leaves the web view
        // blank.
        if (!TextUtils.isEmpty(content)) {
            webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        }


    }

    private void requestNoticeDetail(String notice_id) {
        // The id is checked before the loading dialog is shown, so an empty id never leaves a
        // spinner open.
        if (TextUtils.isEmpty(notice_id)) {
            showLongToast("告示编号不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "notice_detail");
        params.put("id", notice_id);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Call<BaseRespose<ServiceNotificationInfo>> callcall = Api.getDefaultHost().getNoticeDetail(params);
        callcall.enqueue(new BaseCallBack<BaseRespose<ServiceNotificationInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ServiceNotificationInfo>> call, Throwable e) {
                // On failure, this override only closes the dialog.
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ServiceNotificationInfo>> call, BaseRespose<ServiceNotificationInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // Three outcomes: a null response shows a retry toast, a failed response shows the
                // server's message, and otherwise the data goes to setNoticeDetail, which ignores
                // null data.
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                ServiceNotificationInfo data = respose.data;
                setNoticeDetail(data);

            }
        });
    }


}
