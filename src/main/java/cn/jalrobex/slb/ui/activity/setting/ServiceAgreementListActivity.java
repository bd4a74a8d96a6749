/*
 * Shows service agreements in a list and opens the tapped entry's URL and title in WebViewActiviy,
 * with that tap also sending an info request for the entry's id. initView records a type "1" event
 * 29 entry, sets up the adapter and requests the list once; the results are appended to the
 * adapter. onResume and onStop bracket a visible span, and its length in seconds is recorded as a
 * type "2" entry for the same event. Both requests send the userid that initPresenter reads from
 * SLBAppCache.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.VideoCourse;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.adapter.VideoCourseListAdapter;
import cn.jalrobex.slb.utils.ApiRequest;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

/**
 *   服务协议
 */
public class ServiceAgreementListActivity extends BaseActivity {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Backing list given to VideoCourseListAdapter in initView; results reach it through the
     * adapter's addAll.
     */
    private List<VideoCourse> datas = new ArrayList<>();
    private VideoCourseListAdapter newsListAdapter;
    private String userid;
    @Override
    public void initPresenter() {

        userid = SLBAppCache.getInstance().getUserId();
    }

    /**
     * Set on each resume, so the duration recorded in onStop covers only the latest visible span.
     */
    private long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_videocourse_list;
    }

    @Override
    public void initView() {
        // Event 29 is recorded both as a buried point and as a type "1" record; onStop adds the
        // matching type "2" record with a duration.
        ApiRequest.requestBuriedPoint(29, "");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("event_id", "29");
        RequestUtils.getInstance().addRecord(map);
        setToolBarInfo(true,"服务协议",null,null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        newsListAdapter = new VideoCourseListAdapter(this, datas);
        irc.setAdapter(newsListAdapter);
        // With refresh and load-more off, the list is filled only by the single request at the end
        // of initView.
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(false);
        requestServiceAgreementList();

        newsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A null item is skipped, so neither the info request nor the web page is started.
                VideoCourse videoCourse = newsListAdapter.get(position);
                if (videoCourse == null) {
                    return;
                }

                // The request is asynchronous, so the web page opens without waiting for its
                // reply.
                requestServiceAgreementInfo(videoCourse.getId());

                // WebViewActiviy reads the extras "url" and "title".
                Intent intent = new Intent(ServiceAgreementListActivity.this, WebViewActiviy.class);
                intent.putExtra("url", videoCourse.getUrl());
                intent.putExtra("title", videoCourse.getTitle());
                startActivity(intent);

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds, truncated: a resume at 10,000 ms and a stop at 25,500 ms give 15.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime);
        String duration = seconds + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("event_id", "29");
        map.put("parameter_id", "");
        map.put("duration", duration);
        RequestUtils.getInstance().addRecord(map);
    }

    /**
     * The loading dialog is dismissed on both the failure path and the response path, so it never
     * stays open after the call ends.
     */
    private void requestServiceAgreementList() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();

        params.put("userid", userid);

        // enqueue runs the call in the background, and Retrofit delivers callbacks on Android's
        // main thread, so the dialog and the adapter are updated directly.
        Api.getDefault(5).getServiceAgreementList(params).enqueue(new BaseCallBack<BaseRespose<List<VideoCourse>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<VideoCourse>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<VideoCourse>>> call, final BaseRespose<List<VideoCourse>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    return;
                }

                // An unsuccessful response shows the server message and leaves the list empty.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                // The items are appended rather than replacing the list, so calling this twice
                // would show duplicates.
                newsListAdapter.addAll(response.data);

            }
        });
    }

    /**
     * Sends the current userid together with the agreement id.
     */
    private void requestServiceAgreementInfo(String id) {
        HashMap<String, String> params = new HashMap<>();

        params.put("userid", userid);
        params.put("id", id);

        Api.getDefault(5).getServiceAgreementInfo(params).enqueue(new BaseCallBack<BaseRespose>() {
           @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                }

                if (!response.success()) {
                    return;
                }


            }
        });
    }
}
