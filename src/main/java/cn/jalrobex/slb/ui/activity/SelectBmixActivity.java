/*
 * Shows a searchable, paged list of BMix entries fetched from the server, filtered by the name in
 * the edit text and by a province and city chosen in a city picker. When the "canSelect" extra is
 * true, tapping a row returns that entry to the caller under the "BMix" extra with RESULT_OK.
 * Search icon, keyboard search action, picker selection, pull to refresh and a matching EventBus
 * token-change event all reset mStartPage to 1 and set the adapter's page bean to refresh before
 * calling requestStudentList. Load-more keeps the page and clears that flag. requestStudentList
 * rebuilds requestMap from the current state and enqueues a Retrofit call. On success its callback
 * feeds updateListView, which replaces or appends rows according to the flag and advances
 * mStartPage only after a full page of 20.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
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
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnCheckBoxListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.BMixListAdapter;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SelectBmixActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    public static final int REQUEST_CODE = 101;
    
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_addressinfo)
    TextView txtAddressInfo;

    private BMixListAdapter bMixListAdapter;
    private List<BMixInfo> datas = new ArrayList<>();
    /**
     * Page number sent as pgnow. It is reset to 1 by every new search or refresh and raised in
     * updateListView only after a reply of at least 20 rows, e.g. a 20-row reply on page 1 makes
     * the next load-more ask for page 2.
     */
    private int mStartPage = 1;
    CityPicker cityPicker;
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;

    /**
     * Reused for every request and cleared at the start of each, so the filters always reflect the
     * current state.
     */
    HashMap<String, String> requestMap = new HashMap<>();
    /**
     * Taken from the intent. When false the screen uses the browse title and item taps do nothing.
     */
    private boolean canSelect = true;
    private String stuIds = "";
    /**
     * Load-more gate: set false when a load-more request starts and back to true in both
     * callbacks, so repeated footer triggers while a page is in flight are ignored.
     */
    private boolean isLoadMore = true;
    /**
     * When true, each request also carries the cached user id as userid.
     */
    private boolean isUserid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bminx_select;
    }

    @Override
    public void initPresenter() {
        // Both extras have defaults, so an intent without them opens a selectable list that is not
        // scoped to the user.
        canSelect = getIntent().getBooleanExtra("canSelect", true);
        isUserid = getIntent().getBooleanExtra("isUserid", false);
        try {
            // Paired with the unregister in onDestroy. Without it onMessageEvent never receives
            // token-change events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    private void requestStudentList() {
        showLoadingDialog();

        // Clearing first drops provno, cityno or userid left by an earlier call when the current
        // state no longer sets them.
        requestMap.clear();
        Logger.d("JSON=" + requestMap);
        requestMap.put("mod", "bmix");

        String name = this.editText.getText().toString();
        requestMap.put("name", name);

        // Region filters are sent only after the picker has set them with a positive id. Otherwise
        // the query carries no region.
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            requestMap.put("provno", "" + mProvinceInfo.id);
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            requestMap.put("cityno", "" + mCityInfo.id);
        }

        requestMap.put("act", "ltbmixbysearch");

        requestMap.put("pgnow", "" + mStartPage);
        // The page size of 20 matches the threshold in updateListView that decides whether another
        // page may exist.
        requestMap.put("pgcount", "" + 20);
        if (isUserid) {
            requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        }

        Call<BaseRespose<List<BMixInfo>>> call = Api.getHost().getSearchBMixList(requestMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<BMixInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BMixInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                isLoadMore = true;
                stopLoadingState();
                showAlertMsg("网络异常,请重试!");
            }


            @Override
            public void onBaseResponse(Call<BaseRespose<List<BMixInfo>>> call, BaseRespose<List<BMixInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (respose == null) {
                    stopLoadingState();
                    showAlertMsg("网络异常,请重试!");
                    return;
                }
                if (!respose.success()) {
                    stopLoadingState();
                    showLongToast(respose.message);
                    return;
                }

                updateListView(respose.data);
            }
        });

    }

    private void stopLoadingState() {
        // mIrc is null once the bindings are cleared, so a callback that arrives later returns
        // here.
        if (mIrc == null) {
            return;
        }
        mIrc.setRefreshing(false);
        mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
    }

    public void updateListView(List<BMixInfo> datas) {
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (datas == null || datas.size() == 0) + " userList=" + datas);
        // An empty reply on a refresh or on page 1 shows the empty tip. Tapping that tip dials the
        // service phone through PhoneUtil.
        if ((datas == null || datas.size() == 0) && (bMixListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty, getString(R.string.empty_kefu_phone));
            mIrc.setRefreshing(false);
            mLoadedTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhoneUtil.callServicePhone(mContext);
                }
            });
        }


        if (datas != null) {
            if (datas.size() > 0) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
            // A full page of 20 means more rows may follow, so the counter advances and the footer
            // hides. A shorter page, e.g. 7 rows, disables load-more and shows the end footer
            // until a new search re-enables it.
            if (datas.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // The refresh flag set by the triggering action decides whether the rows replace the
            // list or are appended to it.
            if (bMixListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                bMixListAdapter.replaceAll(datas);
            } else {
                bMixListAdapter.addAll(datas);
            }

        } else {
            // A null data list empties the adapter.
            bMixListAdapter.clear();
        }

    }



    @Override
    public void initView() {

        linearLayoutBottom.setVisibility(View.GONE);
        // The title tells the picker mode apart from the browse-only mode.
        String title = canSelect ? "选择收货单位" : "商混站";
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txtTitle.setText(title);


        editText.setHint("请输入名称");
        txtAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPicker();
            }
        });

        bMixListAdapter = new BMixListAdapter(this, datas, new OnCheckBoxListener() {
            @Override
            public void onStoneCheckedChangeListener(StoneInfo stoneInfo, Boolean isCheck) {
            }

        });

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        mIrc.setRefreshEnabled(true);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setOnLoadMoreListener(this);
        mIrc.setOnRefreshListener(this);
        mIrc.setAdapter(bMixListAdapter);


        // 搜索
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as refreshList. Load-more is re-enabled because a short last page may
                // have disabled it, then the spinner shows, the refresh flag is set and paging
                // restarts at 1.
                mIrc.setLoadMoreEnabled(true);
                mIrc.setRefreshing(true);
                bMixListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestStudentList();
            }
        });


        // 搜索
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(textView);
                    mIrc.setLoadMoreEnabled(true);
                    mIrc.setRefreshing(true);
                    bMixListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestStudentList();
                    return true;
                }
                return false;
            }
        });


        mIrc.addItemDecoration(new RecycleViewDivider(
                this, LinearLayout.VERTICAL, 0, 0));


        // The first load uses whatever the edit text holds and no region filter.
        requestStudentList();
        bMixListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object item, int position) {

                // In browse-only mode a tap is ignored and the activity stays open.
                if (!canSelect) return;

                // The tapped row is looked up in datas by its position and returned to the caller,
                // and the activity then closes.
                BMixInfo bMixInfo = datas.get(position);
                Intent intent = new Intent();
                intent.putExtra("BMix", bMixInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Opens a province-and-city picker preset to the current choice. On selection it stores both
     * filters and starts a fresh query.
     */
    private void showCityPicker() {
        String provinceName = "";
        String cityName = "";

        if (mProvinceInfo != null) {
            provinceName = mProvinceInfo.provinceName;
        }

        if (mCityInfo != null) {
            cityName = mCityInfo.cityName;
        }
        if (StringUtils.isEmpty(provinceName)) {
            // Falls back to a fixed default province when none has been chosen yet.
            provinceName = "陕西省";
        }
        cityPicker = new CityPicker.Builder(this).onlyShowProvinceAndCity(true).province(provinceName).city(cityName).build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {
                // A selection replaces both filters, shows them as "province·city" and starts a
                // page-1 query. Unlike refreshList, it does not turn on the refresh spinner.
                mProvinceInfo = province;
                mCityInfo = city;
                txtAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName);
                mIrc.setLoadMoreEnabled(true);
                bMixListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestStudentList();
            }

            @Override
            public void onCancel() {
            }
        });
        cityPicker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore(View view) {
        // Ignored while an earlier request is pending. Otherwise the next reply is marked as an
        // append, and the request asks for mStartPage, which the last full page has already
        // advanced.
        if (isLoadMore) {
            bMixListAdapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestStudentList();
        }

    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    private void refreshList() {
        // Shared by pull to refresh and the token-change event. It re-enables load-more, shows the
        // spinner, marks the reply as a replacement and restarts at page 1.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        bMixListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestStudentList();
    }


    // 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only on token-change events whose message contains this class's name. Other
        // events are ignored.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                refreshList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering here lets the bus drop its reference to the finished activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
