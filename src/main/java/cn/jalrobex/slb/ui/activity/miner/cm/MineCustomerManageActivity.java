/*
 * Shows the current user's key accounts in a paged, pull-to-refresh list that can be filtered by a
 * chosen mine and by a name keyword. Fresh loads (on resume, the search key, pull-to-refresh, a
 * mine selection or a token-change event) put the adapter's page bean in refresh mode and reset
 * the page to 1 before calling requestList. Load-more keeps the page number and switches to append
 * mode. requestList builds the query from mineid, the edit text and mStartPage, and updateListView
 * uses the returned page size to decide whether another page can follow. Tapping a sub-account
 * opens the detail screen with the mine id and account id.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.SelecMinerActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineCustomerManageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Request code for the mine picker; onActivityResult acts only on a result that has this code
     * and RESULT_OK.
     */
    public static final int REQUEST_LC = 100;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.layout_sel_mine)
    RelativeLayout layoutSelMine;
    @BindView(R.id.layout_search_mine)
    LinearLayout layoutSearchMine;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;
    @BindView(R.id.layout_recycler_view)
    RelativeLayout layoutRecyclerView;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Last mine returned by the picker; its id is copied into mineid, which is the value the
     * request actually reads.
     */
    private Miner selMiner;

    /**
     * Page number sent as pgnow. Reset to 1 before every fresh load and advanced only when a full
     * page arrives.
     */
    private int mStartPage = 1;
    private MineCustomerManageAdapter adapter;
    private List<KeyAccountInfo> datas = new ArrayList<KeyAccountInfo>();
    private Set<String> selMinerNameList = new HashSet<String>();
    /**
     * Allows only one append request at a time. It is cleared when a load-more starts and set
     * again by both the success and failure callbacks, so a failed page can be retried.
     */
    private boolean isLoadMore = true;
    /**
     * Mine filter sent as mineid; when it is null or empty the filter is left out of the request.
     */
    private String mineid;

    @Override
    public void initPresenter() {
        try {
            // Paired with the unregister in onDestroy; any exception thrown here is caught and not
            // rethrown.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen becomes visible, which includes coming back
        // from the add and detail screens.
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestList();
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "大客户管理", "功能说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineCustomerManageActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://portal.example/wap/index/keyaccount");
                intent.putExtra("title", "功能说明");
                startActivity(intent);
            }
        });
        editLocation.setHint("请输开户名搜索");
        layoutSelMine.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MineCustomerManageAdapter(this, datas);
        // onResume and every loader call adapter.getPageBean(), so the adapter must be created
        // here before any of them runs.
        irc.setAdapter(adapter);

        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        // Both gestures start enabled. updateListView turns load-more off when a short page
        // arrives, and search, pull-to-refresh and refreshOrderList turn it back on.
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        adapter.setOnItemClickListener(new MineCustomerManageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String mineId, String accountId) {
                Intent intent = new Intent(MineCustomerManageActivity.this, MineCustomerManageDetailActivity.class);
                intent.putExtra("mineid", mineId);
                intent.putExtra("accountId", accountId);
                startActivity(intent);
            }
        });
        searchByName();
    }

    private void searchByName() {
        imgSearch.setOnClickListener(this);
        editLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a page-1 load with the current keyword;
                // returning false for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软件盘
                    KeyboardUtils.hideSoftInput(v);
                    irc.setLoadMoreEnabled(true);
                    irc.setRefreshing(true);
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                //新增大客户
                startActivity(MineAddCustomerActivity.class);
                break;
            case R.id.layout_sel_mine:
                //筛选条件
                Intent intent = new Intent(this, SelecMinerActivity.class);
                // The picker is opened with isSelect false and isMine true, and the chosen Miner
                // comes back through onActivityResult.
                intent.putExtra("isSelect", false);
                intent.putExtra("isMine", true);
                startActivityForResult(intent, REQUEST_LC);
                break;
            case R.id.img_search:
                //搜索
                irc.setLoadMoreEnabled(true);
                irc.setRefreshing(true);
                break;
            case R.id.linear_layout_no_data:
                refreshOrderList();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LC && resultCode == Activity.RESULT_OK) {
            // A result without a Miner extra sets mineid to null, so the next request goes out
            // without a mine filter.
            selMiner = (Miner) data.getSerializableExtra("Miner");
            if (null != selMiner) {
                mineid = selMiner.getId();
            } else {
                mineid = null;
            }
            adapter.getPageBean().setRefresh(true);
            mStartPage = 1;
            requestList();
        }
    }

    private void requestList() {
        HashMap<String, Object> request = new HashMap<>();
        request.put("userid", SLBAppCache.getInstance().getUserId());
        // Optional filters are added only when they are non-empty. The keyword is trimmed, so a
        // box holding only spaces sends no keyword.
        if (!TextUtils.isEmpty(mineid)) {
            request.put("mineid", mineid);
        }
        if (!TextUtils.isEmpty(editLocation.getText().toString().trim())) {
            request.put("keyword", editLocation.getText().toString().trim());
        }
        // The page size of 20 must match the threshold in updateListView that decides whether
        // another page exists.
        request.put("pgnow", mStartPage + "");
        request.put("pgcount", "20");
        Logger.d("request=" + request);
        showLoadingDialog();
        Api.getDefault(5).getKeyAccountList(request).enqueue(new BaseCallBack<BaseRespose<List<KeyAccountInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<KeyAccountInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                irc.setRefreshing(false);
                isLoadMore = true;
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<KeyAccountInfo>>> call, BaseRespose<List<KeyAccountInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null body is treated like an empty page, so a fresh load shows the no-data
                // panel.
                if (response == null) {
                    updateListView(null);
                    return;
                }
                updateListView(response.data);
            }

        });


    }

    /**
     * 刷新列表
     */
    public void updateListView(List<KeyAccountInfo> businesses) {
        linearLayoutNoData.setVisibility(View.GONE);
        if (irc == null) {
            return;
        }
        // A null or empty result clears the list only in refresh mode or on page 1; an empty
        // load-more page keeps the rows already shown.
        if ((null == businesses || businesses.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            irc.setRefreshing(false);
            adapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }
        if (businesses != null) {
            // A full page means more may follow. For example, page 1 returning 20 rows advances
            // mStartPage to 2 and hides the footer, while 7 rows disable load-more and show the
            // end footer without advancing.
            if (businesses.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // Refresh mode replaces the rows with this page; append mode adds the page after the
            // existing rows.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(businesses);
            } else {
                adapter.addAll(businesses);
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Append mode keeps mStartPage as it is, because updateListView already advanced it after
        // the last full page.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);//加载更多
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestList();
        }
    }

    @Override
    public void onRefresh() {
        // Same steps as refreshOrderList: refresh mode, load-more re-enabled, page reset to 1,
        // then the request.
        adapter.getPageBean().setRefresh(true);//刷新
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestList();
    }

    public void refreshOrderList() {
        adapter.getPageBean().setRefresh(true);//刷新
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only for a token-change event whose message contains this activity's class name.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            refreshOrderList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Stops bus delivery to the destroyed activity; any exception from unregistering is
            // caught and ignored.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_customer_manage;
    }

}
