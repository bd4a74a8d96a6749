/*
 * Shows a searchable list of collected entries for the current user, fetched from the server
 * twenty per page. Resume, pull-to-refresh, search, a type change, a token-change event and a
 * successful removal all reset the page to 1, mark the adapter's page bean as refreshing and call
 * requestList. Scrolling to the end calls requestList for the next page instead. Each response
 * goes to updateMineListView, which replaces or appends adapter items depending on that refresh
 * flag. mStartPage, keyWords, type and the refresh flag are shared state that must be set before
 * each request is built.
 */
package cn.jalrobex.slb.ui.activity.collect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.BMixDetailActivity;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;
import cn.jalrobex.slb.ui.weight.CollectionDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CollectListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.layout_bg)
    RelativeLayout layoutBg;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.edit_text)
    EditText editText;
    /**
     * Backing list handed to the adapter at construction; the adapter's replaceAll, addAll and
     * clear change what is shown.
     */
    private List<Miner> miners = new ArrayList<>();
    private CollectListAdapter listAdapter;
    /**
     * One-based page number sent as "pgnow". It only advances when a full page of 20 items
     * arrives, so it always points at the next page to fetch.
     */
    private int mStartPage = 1;
    private String keyWords = "";
    /**
     * Reused for every request and cleared at the start of requestList, so no parameter carries
     * over from an earlier request.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * False while a load-more request is in flight, so repeated onLoadMore calls send nothing.
     * Both request callbacks set it back to true, including on failure, so the user can retry.
     */
    private boolean isLoadMore = true;
    /**
     * Sent as "type". A value of 1 opens MinerDetailNewActivity on item tap; any other value opens
     * BMixDetailActivity.
     */
    private int type;
    /**
     * Optional coordinates from the arguments. They are sent only when both latitude and longitude
     * are non-empty.
     */
    private String latitude;
    private String longitude;

    private UserInfo userInfo;

    @Override
    public void initPresenter() {
        // Requires the fragment to have been created with an arguments bundle; without one,
        // getArguments() returns null and this line throws.
        type = getArguments().getInt("TYPE");
        latitude = getArguments().getString("latitude");
        longitude = getArguments().getString("longitude");
        // Registration is wrapped so that an EventBus failure here does not crash the screen.
        // onDestroy unregisters this fragment.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void initView() {
        layoutBg.setBackgroundColor(getResources().getColor(R.color.white));
        listAdapter = new CollectListAdapter(getContext(), miners, type);
        mIrc.setLayoutManager(new LinearLayoutManager(getContext()));
        mIrc.setAdapter(listAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(true);
        mIrc.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 10, 10));
        // Nothing is requested here; the first load comes from onResume, which runs after the view
        // is set up.
        mStartPage = 1;

        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, final Object o, final int i) {
                // The entry is taken from the adapter by position rather than from the clicked
                // object.
                final Miner m = listAdapter.get(i);
                // An is_del value of "1" marks an entry that is offline; a null value is treated
                // as available and opens the detail screen.
                if (m.getIs_del() != null && m.getIs_del().equals("1")) {
                    CollectionDialog.Builder builder = new CollectionDialog.Builder(getActivity());
                    builder.setMessage(type == 1 ? "您收藏的" + m.getName() + "已经下线，请选择其他料场进行采购" : "您收藏的" + m.getName() + "已经下线").setTip("厂家下线提示")
                            .setLeftButton("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setRightButton("取消收藏", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Runs when the user picks the cancel-collection button,
                                    // sending the user id, the entry id and the current type. On
                                    // success it reloads from page 1 so the removed entry drops
                                    // out of the list.
                                    Api.getDefault(5)
                                            .requestCollectBusiness(SLBAppCache.getInstance().getUserId(), m.getId(), type)
                                            .enqueue(new BaseCallBack<BaseRespose>() {
                                                @Override
                                                public void onFailure(Call<BaseRespose> call, Throwable e) {
                                                    super.onFailure(call, e);
                                                    dismissLoadingDialog();
                                                }

                                                @Override
                                                public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                                                    super.onBaseResponse(call, respose);
                                                    dismissLoadingDialog();
                                                    // A null response has no usable body, so the user is
                                                    // asked to retry and the list is left as it is.
                                                    if (respose == null) {
                                                        ToastUitl.showLong("请求失败,请重新尝试!");
                                                        return;
                                                    }
                                                    if (respose.success()) {
                                                        getIrcLoad();
                                                    }
                                                    // The server message is shown whether or not the
                                                    // request succeeded.
                                                    if (!TextUtils.isEmpty(respose.message)) {
                                                        ToastUitl.showLong(respose.message);
                                                    }
                                                }
                                            });
                                }
                            }).create().show();
                } else {
                    // Type 1 sends the id as "mineId"; any other type sends it as "bMixId". Each
                    // key belongs to its own detail activity.
                    if (type == 1) {
                        Intent intent = new Intent(getContext(), MinerDetailNewActivity.class);
                        intent.putExtra("mineId", m.getId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), BMixDetailActivity.class);
                        if (m != null) {
                            intent.putExtra("bMixId", m.getId());
                        }
                        startActivity(intent);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        initSearch();
    }

    /**
     * The keyboard search action and the search icon behave the same way: hide the keyboard, take
     * the trimmed text and reload from page 1.
     */
    private void initSearch() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(textView);
                    keyWords = editText.getText().toString().trim();
                    updateDateByKeyWords(keyWords);
                    // Only the search action is consumed; other editor actions fall through to
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
                keyWords = editText.getText().toString().trim();
                updateDateByKeyWords(keyWords);
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text does not reload the list. keyWords keeps the old filter, and
                // refresh and resume go on using it until a new search is submitted.
                editText.setText("");
            }
        });
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_list_collect;
    }

    /**
     * Reloads using the text currently in the box, not the stored keyWords, so unsubmitted text
     * takes effect here.
     */
    public void updateFragmentType(int type) {
        this.type = type;
        updateDateByKeyWords(editText.getText().toString().trim());
    }

    /**
     * Load-more is re-enabled because reaching a last page disables it. The refresh flag makes the
     * response replace the list rather than append to it.
     */
    private void updateDateByKeyWords(String keyWords) {
        this.keyWords = keyWords;
        mStartPage = 1;
        listAdapter.getPageBean().setRefresh(true);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        requestList();
    }

    /**
     * Example: a refresh returns 20 items, so mStartPage becomes 2 and the list is replaced. A
     * load-more then returns 7 items, which are appended, load-more is disabled and the footer
     * shows THE_END. A refresh that returns nothing clears the list and shows the no-data view.
     */
    public void updateMineListView(List<Miner> list) {
        // mIrc is null once the view bindings have been cleared, so a response arriving after that
        // is ignored.
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (list == null || list.size() == 0) + " userList=" + list);

        // Data is shown if the list is non-empty, or if this is a load-more past page 1. An empty
        // or null load-more page therefore ends pagination instead of wiping the items already
        // shown.
        if (list != null && list.size() != 0 || (!listAdapter.getPageBean().isRefresh() && mStartPage != 1)) {
            if (listAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
            }
            llNoData.setVisibility(View.GONE);
            if (list != null) {
                // The threshold 20 matches "pgcount". If the total is an exact multiple of 20, one
                // extra request is made; it returns fewer than 20 items and ends pagination
                // through the else branch.
                if (list.size() >= 20) {//还有下一页
                    mStartPage = mStartPage + 1;
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                } else {//已经是最后一页
                    mIrc.setLoadMoreEnabled(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
                if (listAdapter.getPageBean().isRefresh()) {
                    mIrc.setRefreshing(false);
                    listAdapter.replaceAll(list);
                } else {
                    listAdapter.addAll(list);
                }
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                mIrc.setRefreshing(false);
            }
        } else {
            // Reached only for an empty or null result on a refresh or on page 1.
            listAdapter.clear();
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    private void requestList() {
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("type", type + "");
        // The keyword is omitted entirely when empty, so the request is not filtered.
        if (!TextUtils.isEmpty(keyWords)) {
            paramMap.put("keyword", keyWords);
        }
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", 20 + "");
        if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
            paramMap.put("latitude", latitude);
            paramMap.put("longitude", longitude);
        }
        showLoadingDialog();
        Api.getDefault(5).requestCollectList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                mIrc.setRefreshing(false);
                // The page and refresh flag are left unchanged, so the same page is requested
                // again on the next attempt.
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                mIrc.setRefreshing(false);
                isLoadMore = true;
                // The spinner has already stopped above, so a null response leaves the current
                // items on screen.
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // respose.data may be null; updateMineListView handles that case.
                updateMineListView(respose.data);
            }
        });
    }

    /**
     * Same reset as updateDateByKeyWords, but it keeps the current keyWords.
     */
    private void getIrcLoad() {
        listAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        requestList();
    }

    @Override
    public void onRefresh() {
        getIrcLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        getIrcLoad();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Clearing the refresh flag makes the response append. mStartPage already holds the
            // next page number from the last full page.
            listAdapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestList();
        }
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reacts only to token-change events whose message names this class; the message must be
        // non-null.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            getIrcLoad();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initPresenter. The try catches the failure that would
        // occur if registration had not succeeded.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
