/*
 * Shows a paged list of stone yards ("miners") for picking, fetched from one of six endpoints
 * chosen by boolean intent extras, with an optional name search and province/city filter. Every
 * request builds the shared paramMap from the search text, filter and mStartPage, then hands the
 * result to updateListView, which either replaces or appends rows depending on the adapter's
 * page-bean refresh flag. In select mode, ticked rows collect in selMinerDatas, shown in a
 * horizontal strip and returned as a list on confirm. Otherwise, tapping a row either returns that
 * Miner or opens MinerDetailNewActivity, whose result is forwarded along with the order extras
 * this screen received.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;
import cn.jalrobex.slb.ui.adapter.SelectMinerListAdapter;
import cn.jalrobex.slb.ui.adapter.SelectMinerListBySelectAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 选择 活矿，有序选矿，在途订单，担保石料厂
 */
public class SelecMinerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    @BindView(R.id.irc_sel)
    RecyclerView ircSel;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.txt_addressinfo)
    TextView txtAddressInfo;

    /**
     * Main list adapter, built over datas and selMinerDatas; row clicks and upsateSelectView read
     * datas by position, so they rely on it matching the adapter's rows.
     */
    private SelectMinerListAdapter bMixListAdapter;
    private SelectMinerListBySelectAdapter selectAdapter;
    /**
     * These order-context extras are not used for requests; onActivityResult passes them back
     * unchanged to the caller.
     */
    private String driver_preorderid;
    private String old_dahuorderid;
    private OrderInfo orderInfo; // 订单信息
    private String type;
    /**
     * Defaults to 1 when the extra is absent and is only forwarded in the result.
     */
    private int operate_type = 1;

    private List<Miner> datas = new ArrayList<>();
    private List<Miner> selMinerDatas = new ArrayList<>();
    /**
     * Preselected miners from the "selMinerList" extra (null if absent); upsateSelectView matches
     * them to loaded rows once and then clears this list.
     */
    private List<Miner> getMinerDatas = new ArrayList<>();
    /**
     * 1-based page sent as pgnow; reset to 1 by refresh, search and city change, and advanced only
     * when a full page of 20 arrives.
     */
    private int mStartPage = 1;
    /**
     * Shared by every request method, each of which clears it first so keys from another mode
     * never leak into a call.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    private String key = "";
    private boolean isSelect = false; // 是否是选择页面
    private boolean isMine = false; // 是否是活矿页面
    private boolean isCoupon = false; // 是否是优惠券页面
    /**
     * Sent as coupon_id; 0 when the extra is absent.
     */
    private int couponId;

    /**
     * Filter picked in the city picker; sent as provno/cityno only when its id is above 0, so an
     * id of -1 ("不限") drops the city filter.
     */
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;
    /**
     * Guards onLoadMore so only one page request runs at a time; cleared there and set back to
     * true in every request callback.
     */
    private boolean isLoadMore = true;
    CityPicker cityPicker;
    private boolean isAreaList = false;
    /**
     * Filled by getAreaList; when non-empty the picker shows only these provinces and starts at
     * startIndex.
     */
    private List<ProvinceInfo> provinceInfoList = new ArrayList<>();
    private boolean showUnlimited = true; // 是否添加"不限"
    private int startIndex; // 默认显示地址下标

    public static final int REQUEST_CODE = 101;
    /**
     * Request code for the detail screen opened when driver_preorderid is set; its result is
     * handled in onActivityResult.
     */
    public static final int REQUEST_LC = 102;
    private boolean isUnpaid = false;
    private boolean isPreorder = false;

    @Override
    public void initPresenter() {
        // EventBus throws if this object is already registered; the exception is caught so the
        // screen still opens.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // These flags must be set before initView builds the adapter with isSelect, and
        // requestMineList reads them to choose the endpoint.
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        isMine = getIntent().getBooleanExtra("isMine", false);

        isAreaList = getIntent().getBooleanExtra("isAreaList", false);

        isPreorder = getIntent().getBooleanExtra("isPreorder", false);
        isUnpaid = getIntent().getBooleanExtra("isUnpaid", false);

        isCoupon = getIntent().getBooleanExtra("isCoupon", false);
        couponId = getIntent().getIntExtra("couponId", 0);

        driver_preorderid = getIntent().getStringExtra("driver_preorderid");
        operate_type = getIntent().getIntExtra("operate_type", 1);
        old_dahuorderid = getIntent().getStringExtra("old_dahuorderid");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        type = getIntent().getStringExtra("type");
        // Unchecked cast from the serializable extra; stays null when no preselection was passed,
        // which upsateSelectView allows for.
        getMinerDatas = (List<Miner>) getIntent().getSerializableExtra("selMinerList");
        // Area-list mode always works as a multi-select and starts loading its region list
        // asynchronously; until that arrives the picker uses its fallback province.
        if (isAreaList) {
            isSelect = true;// 必通为true
            getAreaList();
        }
        // The bottom bar holds the reset/confirm buttons and the selected-items strip, so it only
        // makes sense in select mode.
        if (isSelect) {
            linearLayoutBottom.setVisibility(View.VISIBLE);
        } else {
            linearLayoutBottom.setVisibility(View.GONE);
        }
        // Coupon and own-mine requests send no provno/cityno, so the address chooser is hidden
        // there.
        if (isCoupon || isMine) {
            txtAddressInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtTitle.setText("选择石料厂");

        // isSelect is fixed at construction, which is why initPresenter must read it first.
        bMixListAdapter = new SelectMinerListAdapter(this, datas, isSelect, selMinerDatas);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        mIrc.setRefreshEnabled(true);
        mIrc.setLoadMoreEnabled(true);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        // 设置adapter
        mIrc.setAdapter(bMixListAdapter);
        // 显示已经选择的数据
        initSelData();

        txtAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });

        // Search resets to page 1 in refresh mode, so updateListView replaces the rows instead of
        // appending; the query text is read inside the request method.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIrc.setLoadMoreEnabled(true);
                mIrc.setRefreshing(true);
                bMixListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;

                requestMineList();
            }
        });
        editText.setHint("请输入名称");
        // Only the IME search action triggers a query; any other action returns false so the
        // keyboard keeps its default behaviour.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    mIrc.setLoadMoreEnabled(true);
                    mIrc.setRefreshing(true);
                    bMixListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;

                    requestMineList();
                    return true;
                }
                return false;
            }
        });
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));

        // First page load; paramMap is filled from the current (empty) search text and filter.
        requestMineList();

        bMixListAdapter.setOnItemClickListener(new SelectMinerListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In select mode a row tap does nothing; selection goes only through
                // onSelectClick.
                if (isSelect) {
                    return;
                }
                Miner mData = datas.get(position);
                // The id comes from getMineid, falling back to getId when that is empty, and is
                // sent to the detail screen as "mineId".
                String id = mData.getMineid();
                if (TextUtils.isEmpty(id)) {
                    id = mData.getId();
                }

                // Priority: a preorder id opens the detail screen for a result, coupon mode opens
                // it only to view, and every other mode returns the tapped Miner directly.
                if (!TextUtils.isEmpty(driver_preorderid)) {
                    Intent mIntent = new Intent(mContext, MinerDetailNewActivity.class);
                    mIntent.putExtra("mineId", id);
                    mIntent.putExtra("driver_preorderid", driver_preorderid);
                    startActivityForResult(mIntent, REQUEST_LC);
                } else if (isCoupon) {
                    Intent mIntent = new Intent(mContext, MinerDetailNewActivity.class);
                    mIntent.putExtra("mineId", id);
                    mContext.startActivity(mIntent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("Miner", mData);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }

            @Override
            public void onSelectClick(int position) {
                // Mirrors the row's hasSelect flag into the selection: true adds the row object,
                // false removes it, then the strip is redrawn.
                Miner mData = datas.get(position);
                if (mData.hasSelect) {
                    selMinerDatas.add(mData);
                } else {
                    selMinerDatas.remove(mData);
                }
                selectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bminx_select;
    }

    /**
     * Reset unticks everything; confirm returns the whole selection under the same "Miner" key
     * that single-pick mode uses for one Miner, so the caller must know which mode it opened.
     */
    @OnClick({R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                clearSelectData();
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                // The cast works because the list is an ArrayList, which is Serializable.
                intent.putExtra("Miner", (Serializable) selMinerDatas);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 清楚已选择的数据
     */
    private void clearSelectData() {
        // Flags are cleared before the list is emptied so the main list rows lose their ticks when
        // both adapters are redrawn.
        for (Miner mData : selMinerDatas) {
            mData.hasSelect = false;
        }
        selMinerDatas.clear();
        selectAdapter.notifyDataSetChanged();
        bMixListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化已选择的数据
     */
    private void initSelData() {
        // Horizontal strip of the chosen miners, backed by the same selMinerDatas list the main
        // adapter sees.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ircSel.setLayoutManager(linearLayoutManager);
        selectAdapter = new SelectMinerListBySelectAdapter(this, selMinerDatas);
        ircSel.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new SelectMinerListBySelectAdapter.OnItemClickListener() {
            @Override
            public void onItemCloseClick(int position) {
                // Closing a chip unticks the miner and removes it; both adapters are redrawn
                // because the same object can also be a row in the main list.
                Miner mData = selMinerDatas.get(position);
                mData.hasSelect = false;
                selMinerDatas.remove(mData);
                selectAdapter.notifyDataSetChanged();
                bMixListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the detail screen is handled; a result without a Miner
        // leaves this screen open.
        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            Object result = intent.getSerializableExtra("Miner");
            if (result == null) {
                return;
            }
            // Forwards the detail screen's Miner, spec info and reseller id together with this
            // screen's order extras, then finishes, so the caller receives one combined result.
            Intent mIntent = new Intent();

            mIntent.putExtra("driver_preorderid", driver_preorderid);
            mIntent.putExtra("operate_type", operate_type);
            mIntent.putExtra("old_dahuorderid", old_dahuorderid);
            mIntent.putExtra("orderInfo", orderInfo);
            mIntent.putExtra("Miner", (Miner) result);
            mIntent.putExtra("MineralSpecInfo", intent.getSerializableExtra("MineralSpecInfo"));
            mIntent.putExtra("reseller_id", intent.getStringExtra("reseller_id"));

            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    /**
     * The first true flag wins: for example, isPreorder and isCoupon both true gives the preorder
     * endpoint. All branches share mStartPage and the refresh flag set by the caller.
     */
    private void requestMineList() {
        if (isPreorder) {
            requestMineListByPreorder();
        } else if (isAreaList) {
            requestMineListByFixed();
        } else if (isUnpaid) {
            requestMineListByUnpaid();
        } else if (isCoupon) { // 优惠券
            requestMineListByCoupon();
        } else if (isMine) {
            requestMineListByMiner();
        } else {  // 普通模式
            requestStudentList();
        }
    }

    /**
     * Default search across all yards, optionally filtered by name and region; page size 20
     * matches the full-page check in updateListView.
     */
    private void requestStudentList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "ltminebysearch");

        String name = editText.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            paramMap.put("name", name);
        }
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            paramMap.put("provno", mProvinceInfo.id + "");
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            paramMap.put("cityno", mCityInfo.id + "");
        }
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");

        Call<BaseRespose<List<Miner>>> call = Api.getHost().getMines(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                // A failed call stops both spinners and hides the footer but keeps the current
                // rows and page number, so the next pull or scroll retries the same page.
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                mIrc.setRefreshing(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                showLongToast("请求异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (response == null) {
                    updateListView(null);
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    // After the rows are replaced or appended, the selection is re-linked to the
                    // new row objects.
                    updateListView(response.data);
                    upsateSelectView();
                }
            }
        });
    }

    /**
     * 获取默认地区的石料厂列表
     */
    private void requestMineListByFixed() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "ltminebysearch_fixed");

        String name = editText.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            paramMap.put("name", name);
        }
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            paramMap.put("provno", mProvinceInfo.id + "");
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            paramMap.put("cityno", mCityInfo.id + "");
        }
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");

        Call<BaseRespose<List<Miner>>> call = Api.getHost().getMines(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                mIrc.setRefreshing(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                showLongToast("请求异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (response == null) {
                    updateListView(null);
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    updateListView(response.data);
                    upsateSelectView();
                }
            }
        });
    }

    /**
     * 有序选矿
     */
    private void requestMineListByPreorder() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        String name = editText.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            paramMap.put("name", name);
        }

        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            paramMap.put("provno", mProvinceInfo.id + "");
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            paramMap.put("cityno", mCityInfo.id + "");
        }
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");
        Call<BaseRespose<List<Miner>>> call = Api.getDefault(5).getMineListByPreorder(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                // Unlike the search modes, failure goes through updateListView(null), which ends
                // load-more and refreshing without a toast.
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                updateListView(null);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (response == null) {
                    updateListView(null);
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    // This mode does not call upsateSelectView, so selections are not re-linked to
                    // reloaded rows.
                    updateListView(response.data);
                }
            }
        });
    }

    /**
     * 在途订单
     */
    private void requestMineListByUnpaid() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        String name = editText.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            paramMap.put("name", name);
        }

        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            paramMap.put("provno", mProvinceInfo.id + "");
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            paramMap.put("cityno", mCityInfo.id + "");
        }
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");
        Call<BaseRespose<List<Miner>>> call = Api.getDefault(5).getMineListByUnpaid(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                updateListView(null);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (response == null) {
                    updateListView(null);
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    updateListView(response.data);
                }
            }
        });
    }

    /**
     * 优惠券取矿列表
     */
    private void requestMineListByCoupon() {
        // Lists yards for one coupon; no region filter is sent, matching the hidden address
        // chooser in coupon mode.
        showLoadingDialog();
        paramMap.clear();

        String name = editText.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            paramMap.put("name", name);
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("coupon_id", couponId + "");
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");
        Call<BaseRespose<List<Miner>>> call = Api.getDefault(5).getMineListByCoupon(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                mIrc.setRefreshing(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                showLongToast("请求异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (response == null) {
                    updateListView(null);
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    updateListView(response.data);
                }
            }
        });
    }

    /**
     * 我的石料
     */
    private void requestMineListByMiner() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "mine_list");

        String name = editText.getText().toString();
        if (StringUtils.isNotEmpty(name)) {
            paramMap.put("name", name);
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");

        Call<BaseRespose<List<Miner>>> call = Api.getHost().getMines(paramMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                mIrc.setRefreshing(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                showLongToast("请求异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                hideSoftInput();
                if (response == null) {
                    updateListView(null);
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                } else {
                    updateListView(response.data);
                    upsateSelectView();
                }
            }
        });
    }

    /**
     * Applies one page of results. Trace: page 1 returns 20 items, so mStartPage becomes 2 and
     * more loading stays open; page 2 returns 7, so load-more is turned off with the end footer
     * and the 7 are appended.
     */
    public void updateListView(List<Miner> userList) {
        // Returns early if views are not bound, since callbacks can arrive when no views are
        // available.
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        if (userList == null || userList.size() == 0) {
            // An empty answer shows the empty tip only on a refresh or the first page; an empty
            // later page just ends load-more and keeps the existing rows.
            if (bMixListAdapter.getPageBean().isRefresh() || mStartPage == 1) {
                mIrc.setRefreshing(false);
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            }
        }
        // A non-empty list sets the tip to finish; an empty one keeps the empty tip set above.
        if (userList != null) {
            if (userList.size() > 0) {
                mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            }
            // Fewer than 20 items means this was the last page; mStartPage is not advanced then
            // because no further page will be requested.
            if (userList.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // Refresh mode replaces all rows, including with an empty list, which clears them;
            // otherwise the page is appended.
            if (bMixListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                bMixListAdapter.replaceAll(userList);
            } else {
                bMixListAdapter.addAll(userList);
            }
        } else {
            // A null list (no response, or a failure in preorder/unpaid modes) ends paging and
            // refreshing but leaves the current rows in place.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    /**
     * 刷新选择的列表
     */
    private void upsateSelectView() {
        // Re-links the selection to freshly loaded row objects by getId. Example: A (id 7) is
        // selected and a refresh loads a new object A' with id 7, so A' is ticked and replaces A;
        // a selected B (id 9) not on the loaded pages is kept as is.
        if (datas == null || datas.size() == 0) {
            // 列表界面没有数据的情况S下
            return;
        }
        // A current selection takes over the pending list, replacing any intent preselection, and
        // is rebuilt from scratch below.
        if (selMinerDatas.size() > 0) {
            if (getMinerDatas == null) {
                getMinerDatas = new ArrayList<>();
            }
            getMinerDatas.clear();
            getMinerDatas.addAll(selMinerDatas);

            selMinerDatas.clear();
        }
        if (getMinerDatas != null && getMinerDatas.size() > 0) {

            for (Miner mData : getMinerDatas) {
                String id = mData.getId();
                boolean noIn = true;
                for (Miner mData2 : datas) {
                    // Each loaded row with the same non-empty id is ticked and added, so the
                    // selection points at objects the main adapter draws.
                    if (!TextUtils.isEmpty(id) && id.equals(mData2.getId())) {
                        mData2.hasSelect = true;
                        selMinerDatas.add(mData2);
                        noIn = false;
                    }
                }
                // Selections not present in the loaded rows are kept so picks from other searches
                // survive.
                if (noIn) {
                    selMinerDatas.add(mData);
                }
            }

            // Cleared so the intent preselection is applied only once; if datas was empty this
            // step is skipped and the pending list waits for the next non-empty load.
            getMinerDatas.clear();
        }
        if (selMinerDatas.size() == 0) {
            return;
        }
        selectAdapter.notifyDataSetChanged();
        bMixListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        bMixListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;

        requestMineList();
    }

    /**
     * Initial province: a loaded area list wins (its startIndex entry), then the current filter,
     * then "陕西省" as the fallback; the city is preselected only from the current filter.
     */
    private void showCityPicker() {
        String proName = "";
        String cityName = "";
        if (mProvinceInfo != null) {
            proName = mProvinceInfo.provinceName;
        }
        if (mCityInfo != null) {
            cityName = mCityInfo.cityName;
        }
        if (provinceInfoList != null && provinceInfoList.size() > 0) {
            proName = provinceInfoList.get(startIndex).provinceName;
        } else if (StringUtils.isEmpty(proName)) {
            proName = "陕西省";
        }
        // Province and city only; a non-empty provinceInfoList limits the choices to the fixed
        // areas.
        cityPicker = new CityPicker.Builder(this).onlyShowProvinceAndCity(true)
                .setProvinceInfoList(provinceInfoList)
                .province(proName).city(cityName).build();

        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {

                // A selection resets to page 1 in refresh mode and requests again, so the new
                // filter replaces the rows rather than appending.
                mProvinceInfo = province;
                mCityInfo = city;
                txtAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName);

                mIrc.setLoadMoreEnabled(true);
                bMixListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;

                requestMineList();
            }

            @Override
            public void onCancel() {
            }
        });
        cityPicker.show();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // Appends the page already set in mStartPage, which was advanced by the last full page;
        // the flag blocks repeat scroll events until a callback sets it back.
        if (isLoadMore) {
            bMixListAdapter.getPageBean().setRefresh(false);

            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestMineList();
        }
    }

    /**
     * 获取默认地区列表
     */
    private void getAreaList() {
        showLoadingDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("mod", "fixed");
        mHashMap.put("act", "area_list");

        showLoadingDialog();
        Call<BaseRespose<List<ProvinceInfo>>> call = Api.getDefaultHost().getAreaList(mHashMap);
        call.enqueue(new BaseCallBack<BaseRespose<List<ProvinceInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<ProvinceInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<ProvinceInfo>>> call, BaseRespose<List<ProvinceInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // On error or empty data the old (empty) list is kept, so the picker falls back to
                // its default province.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.data == null) {
                    return;
                }
                provinceInfoList = response.data;
                showUnlimited = response.unlimited;
                startIndex = response.start_index;
                // "不限" entries are added only when the server asks for them.
                if (showUnlimited) {
                    addDefaultProvince();
                }
            }
        });
    }

    /**
     * 添加不限
     */
    private void addDefaultProvince() {
        for (ProvinceInfo p : provinceInfoList) {
            CityInfo cityInfo = new CityInfo();
            cityInfo.cityName = "不限";
            cityInfo.id = -1;
            p.cities.add(0, cityInfo);
        }
    }

    /**
     * On a token-change event addressed to this class, the current page is requested again with
     * the same mStartPage and refresh flag, not restarted from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            // 重新请求列表
            requestMineList();

        }
    }

    /**
     * Pairs with the registration in initPresenter; an unregister failure is caught so destruction
     * still completes.
     */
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
