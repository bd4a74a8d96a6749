/*
 * Lets the user look up one user by phone number and add that user to a reseller and mine whose
 * ids come from the launching Intent. A search can start from the keyboard's search action, the
 * search icon, pull-to-refresh or load-more. Each one checks the field, posts to
 * getResellerSearchUser and shows the single entry returned. Tapping that row's add button posts
 * the entry's searchUserid to getResellerAddUser, and on success the screen finishes with
 * RESULT_OK. Each request flags an errid 402 answer, and a token-change EventBus event naming this
 * class replays the flagged request; registration happens in initPresenter and ends in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ResellerMineInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ResellerAddUserActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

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

    /**
     * Page counter: refreshList resets it to 1 and updateListView advances it after a full page of
     * 20. Only these two methods touch it.
     */
    private int mStartPage = 1;//页数

    /**
     * Handed to the adapter in initView. updateView edits it directly before calling
     * notifyDataSetChanged, and the add-click handler reads from it by the shifted position the
     * adapter reports.
     */
    private List<ResellerMineInfo> datas = new ArrayList<>();
    private ResellerAddUserAdapter adapter;
    /**
     * True when the last search answered errid 402, so the next token-change event runs the search
     * again.
     */
    private boolean userListChangeToken = false;
    private int mineid;
    private int reseller_id;
    /**
     * Gate for onLoadMore. It is cleared when a load-more search starts and set again by either
     * search callback, so a second load-more while one is pending does nothing.
     */
    private boolean isLoadMore = true;
    /**
     * Set from the tapped row and sent as searched_userid. Because it is kept in a field, a token
     * replay of requestAddUser sends the same id.
     */
    private String searchUserid;
    /**
     * True when the last add request answered errid 402, so the next token-change event retries
     * the add.
     */
    private boolean addUserChangeToken = false;

    @Override
    public void initPresenter() {
        // Both ids default to 0 when the extra is absent; every request sends them as decimal
        // strings.
        reseller_id = getIntent().getIntExtra("reseller_id", 0);
        mineid = getIntent().getIntExtra("mineid", 0);
        try {
            // Until this registration runs, onMessageEvent receives no token-change events;
            // onDestroy undoes it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "添加指定用户", null, null);

        editText.setHint("请输入手机号搜索");
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Limits typing to 11 characters; longer input is refused as it is entered, before any
        // format check.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        editText.setFilters(filters);

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new ResellerAddUserAdapter(this, datas);
        mIrc.setAdapter(adapter);

        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new ResellerAddUserAdapter.OnItemClickListener() {
            @Override
            public void onClickAdd(int pos) {
                // pos already has the adapter's offset removed (adapter position minus 2), so it
                // indexes datas directly; a null entry cancels the add.
                ResellerMineInfo info = datas.get(pos);
                if (info == null) return;

                searchUserid = info.getSearchUserid();
                requestAddUser();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field holds text, so clearing the field also
                // hides the icon.
                if (TextUtils.isEmpty(s.toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a lookup. Returning false leaves the action to the
                // editor's default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestUserList();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search icon runs the same checked search as the keyboard action. Emptying the field
        // on clear triggers the TextWatcher, which hides the clear icon.
        switch (v.getId()) {
            case R.id.image_search:
                requestUserList();
                break;
            case R.id.img_clear:
                editText.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_search;
    }

    /**
     * Shows at most one row. A null result clears the adapter; otherwise datas is emptied and
     * refilled with just this entry, so each search replaces the list instead of appending. The
     * mIrc check skips all work once the views are unbound.
     */
    public void updateView(ResellerMineInfo resellerMineInfo) {
        if (mIrc == null) return;
        if (resellerMineInfo == null) {
            adapter.clear();
            return;
        }
        if (datas != null) datas.clear();
        datas.add(resellerMineInfo);
        adapter.notifyDataSetChanged();
    }

    public void updateListView(List<ResellerMineInfo> list) {
        if (mIrc == null) return;
        // An empty or null list clears the adapter and shows the no-data view, but only on a
        // refresh or on page 1.
        if ((list == null || list.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }
        if (list != null) {
            linearLayoutNoData.setVisibility(View.GONE);
            //如果成功返回数据
            //如果数据填充不满一页
            if (list.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            //如果是刷新那么清空原始数据并且添加新数据，如果是上拉加载更多那么将数据添加到原始数据下面
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(list);
            } else {
                adapter.addAll(list);
            }
        } else {
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    private void requestUserList() {
        // Hides the keyboard first. Both validation failures stop the refresh spinner, because
        // pull-to-refresh also lands here.
        KeyboardUtils.hideSoftInput(editText);
        String phone = editText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            mIrc.setRefreshing(false);
            showLongToast("请输入手机号");
            return;
        }
        if (!FormatUtil.isMobileNO(phone)) {
            mIrc.setRefreshing(false);
            ToastUitl.showLong("请输入正确格式的手机号");
            return;
        }

        // The request carries the cached signed-in user id, the two Intent ids and the trimmed
        // phone number.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("reseller_id", String.valueOf(reseller_id));
        map.put("mineid", String.valueOf(mineid));
        map.put("phone", phone);

        showLoadingDialog();
        Api.getDefault(5).getResellerSearchUser(map).enqueue(new BaseCallBack<BaseRespose<ResellerMineInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ResellerMineInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Both callbacks re-enable load-more and stop the spinner, so a failed call does
                // not leave the list stuck in a loading state.
                isLoadMore = true;
                if (mIrc != null) mIrc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ResellerMineInfo>> call, BaseRespose<ResellerMineInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (mIrc != null) mIrc.setRefreshing(false);

                // Any non-success answer is toasted. Then errid 402 only sets the replay flag and
                // leaves the list untouched. Every other errid hands response.data to updateView,
                // where null clears the rows.
                if (!response.success()) {
                    showLongToast(response.message);
                }
                if (response.errid == 402) {//出错
                    userListChangeToken = true;
                } else {
                    userListChangeToken = false;
                    updateView(response.data);
                }
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Marks the next result as an append, shows the loading footer and closes the gate before
        // searching.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestUserList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Order matters: load-more is turned back on, the spinner shows, the next result is marked as
     * a refresh and the page returns to 1, all before the search reads these states.
     */
    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestUserList();
    }

    private void requestAddUser() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("reseller_id", String.valueOf(reseller_id));
        map.put("mineid", String.valueOf(mineid));
        // searched_userid is omitted when no row has supplied an id.
        if (!TextUtils.isEmpty(searchUserid)) {
            map.put("searched_userid", searchUserid);
        }

        showLoadingDialog();
        Api.getDefault(5).getResellerAddUser(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null response is ignored once the dialog is dismissed.
                if (response == null) {
                    return;
                }
                // errid 402 only flags a retry. Otherwise success sets RESULT_OK and finishes, and
                // any non-empty server message is toasted whether or not the add succeeded.
                if (response.errid == 402) {//出错
                    addUserChangeToken = true;
                } else {
                    addUserChangeToken = false;
                    if (response.success()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUitl.showLong(response.message);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent mMessageEvent) {
        // Only token-change events whose message contains this class's full name trigger replays,
        // and both requests run if both flags are set. The flags are not cleared here; each
        // replayed request's own response resets its flag.
        if (mMessageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && mMessageEvent.message.contains(getClass().getName())) {
            if (addUserChangeToken) {
                requestAddUser();
            }
            if (userListChangeToken) {
                requestUserList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in initPresenter, so no replays reach a destroyed
        // screen.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
