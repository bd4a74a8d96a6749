/*
 * Lists video tutorials of the kind named by the "type" intent extra, opens a player for the
 * tapped one, and reports usage records. initView records an entry event, sets up the list with
 * refresh and load-more disabled, and fetches the list once. A tap sends a details request for
 * that course and at the same time starts PlayVideoActivity. onResume stamps a start time that
 * onStop turns into a duration record, so each visible stretch is reported separately.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.VideoCourse;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.VideoCourseListAdapter;
import cn.jalrobex.slb.utils.ApiRequest;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class VideoCourseListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.irc)
    IRecyclerView irc;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private String type;

    /**
     * Handed to the adapter at construction; the list starts empty and is filled only through the
     * adapter's addAll.
     */
    private List<VideoCourse> datas=new ArrayList<>();
    private VideoCourseListAdapter newsListAdapter;

    private long startTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_videocourse_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Event 29 is both sent as a buried point and queued as a type "1" record. onStop queues
        // the matching type "2" record with a duration.
        ApiRequest.requestBuriedPoint(29,"");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("event_id", "29");
        RequestUtils.getInstance().addRecord(hashMap);

        setToolBarInfo(true, "使用教程", null, null);
        type = getIntent().getStringExtra("type");
        irc.setLayoutManager(new LinearLayoutManager(this));
        newsListAdapter = new VideoCourseListAdapter(this, datas);
        irc.setAdapter(newsListAdapter);

        //设置刷新事件
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);

        // With refresh and load-more both disabled, the list is loaded only by the single
        // requestVideoList call below.
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(false);

        requestVideoList();

        newsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                VideoCourse videoCourse = newsListAdapter.get(position);
                // A null item at the tapped position is ignored, so no request or navigation
                // happens.
                if (videoCourse == null) {
                    return;
                }
                // The info request is enqueued and not awaited, so the player opens whether or not
                // it succeeds.
                requestVideoInfo(videoCourse.getId());
                Intent intent = new Intent(VideoCourseListActivity.this, PlayVideoActivity.class);
                intent.putExtra("videoUrl", videoCourse.getVideo_url());
                intent.putExtra("videoTitle", videoCourse.getTitle());
                intent.putExtra("videoId", videoCourse.getId());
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
        long end = System.currentTimeMillis();
        // toSeconds truncates. For example, resuming at 10000 ms and stopping at 73500 ms gives
        // 63500 ms, recorded as "63".
        long diff = TimeUnit.MILLISECONDS.toSeconds(end - startTime);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "2");
        hashMap.put("event_id", "29");
        hashMap.put("parameter_id", "");
        hashMap.put("duration", "" + diff);
        RequestUtils.getInstance().addRecord(hashMap);
    }

    private void requestVideoList() {
        // The loading dialog is dismissed on both the failure and the response paths, so it never
        // stays on screen after the call ends.
        showLoadingDialog();

        Api.getDefault(5).getVideoCourse(type).enqueue(new BaseCallBack<BaseRespose<List<VideoCourse>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<VideoCourse>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<VideoCourse>>> call, BaseRespose<List<VideoCourse>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                } else if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    // addAll appends to whatever the adapter holds; here it runs once, from
                    // initView, on an empty list. A null response returns silently, and a failed
                    // one shows the server's message.
                    newsListAdapter.addAll(response.data);
                }

            }
        });
    }

    /**
     * Sends the type field and the course id as a map; the response only passes through the base
     * callback and a null check.
     */
    private void requestVideoInfo(String id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("type", type);
        mapParams.put("id", id);
        Api.getDefault(5).getVideoCourseInfo(mapParams).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                } else if (!response.success()) {
                }
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore(View loadMoreView) {
    }
}
