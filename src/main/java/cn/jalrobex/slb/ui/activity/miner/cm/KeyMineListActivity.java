/*
 * Lists entries page by page, 20 per request, with pull-to-refresh, load-more and a keyword
 * search. Every load goes through requestKeyMineList, which sends the current keyword and
 * mStartPage. updateListView then uses the adapter's page-bean refresh flag to decide whether the
 * result replaces the list or extends it, and it advances mStartPage only when a full page
 * arrives. Search, refresh and token-change events reset to page 1 with the refresh flag set.
 * onLoadMore clears the flag and uses isLoadMore so a second request cannot start before the first
 * returns. Tapping a row opens its detail screen with the row's mine and account ids.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.KeyMineInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 开户料场列表
 */

public class KeyMineListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recyclerView)
    IRecyclerView mIrc;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    private KeyMineListAdapter adapter;
    /**
     * mStartPage is the next page to request; it starts at 1 and moves forward only in
     * updateListView after a full page.
     */
    private int mStartPage = 1;
    private List<KeyMineInfo> datas = new ArrayList<>();
    /**
     * isLoadMore guards load-more: onLoadMore sets it false before requesting, and both network
     * callbacks set it true again.
     */
    private boolean isLoadMore = true;

    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "开户料场", "功能说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KeyMineListActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example/wap/index/minekey");
                intent.putExtra("title", "功能说明");
                startActivity(intent);
            }
        });

        editText.setHint("请输入名称搜索");
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        mIrc.setLayoutManager(mLayoutManager);
        adapter = new KeyMineListAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);
        // The first load runs straight away, before the search and click listeners below are
        // attached.
        mStartPage = 1;
        requestKeyMineList();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Pressing the keyboard's search action resets paging to a fresh page-1 load;
                // returning false leaves the event unconsumed.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    mIrc.setLoadMoreEnabled(true);
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestKeyMineList();
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The tapped row is looked up in datas, the list the adapter was given when it was
                // built.
                KeyMineInfo keyMineInfo = datas.get(position);
                if (keyMineInfo == null) {
                    ToastUitl.showLong("数据为空");
                    return;
                }
                Intent intent = new Intent(KeyMineListActivity.this, KeyMineListDetailActivity.class);
                intent.putExtra("mineid", keyMineInfo.getMine_id());
                intent.putExtra("accountId", keyMineInfo.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_search;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The search icon resets paging the same way as the keyboard search action: load-more
            // on, refresh flag set, page 1.
            case R.id.image_search:
                mIrc.setLoadMoreEnabled(true);
                adapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestKeyMineList();
                break;
            case R.id.img_clear:
                editText.setText("");
                break;
        }
    }

    public void updateListView(List<KeyMineInfo> shipmentDatas) {
        // The views can already be unbound when a response arrives after the screen is gone, so
        // the update is skipped.
        if (mIrc == null || linearLayoutNoData == null) {
            return;
        }
        linearLayoutNoData.setVisibility(View.GONE);
        // An empty result on page 1 or during a refresh clears the list and shows the no-data
        // view. An empty result while loading more keeps the rows already shown.
        if ((shipmentDatas == null || shipmentDatas.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }
        if (shipmentDatas != null && shipmentDatas.size() > 0) {
            // With pgcount 20, a 20-row page means more may follow, so mStartPage goes from 1 to
            // 2. A 7-row page is treated as the last one and turns load-more off.
            if (shipmentDatas.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag chooses replace over append. Search, refresh and token change set
            // it, and onLoadMore clears it.
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(shipmentDatas);
            } else {
                adapter.addAll(shipmentDatas);
            }
        } else {
            // A null or empty result ends paging and stops any refresh spinner.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }

    }

    private void requestKeyMineList() {
        // The keyboard is hidden and the keyword is read on every request, so load-more pages keep
        // the same filter as page 1.
        KeyboardUtils.hideSoftInput(editText);
        String keyword = editText.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        // pgnow and pgcount are sent as strings, because the request map holds only String values.
        map.put("pgnow", mStartPage + "");
        map.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).requestKeyMineList(map).enqueue(new BaseCallBack<BaseRespose<List<KeyMineInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<KeyMineInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // On failure mStartPage is unchanged and the guard is reset, so the next load-more
                // asks for the same page again.
                isLoadMore = true;
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<KeyMineInfo>>> call, BaseRespose<List<KeyMineInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A non-success response still goes to updateListView, so its data, even when
                // null, is handled as that page's result.
                if (!response.success()) {
                    showLongToast(response.message);
                }
                updateListView(response.data);
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // While a request is in flight, a repeated load-more trigger does nothing.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestKeyMineList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        // refreshList is shared by pull-to-refresh and token-change events, and it turns load-more
        // back on after a previous end of list.
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestKeyMineList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events naming this class reload the list; others are ignored.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(this.getClass().getName())) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
