/*
 * Shows a paged list of transport pre-orders (start and end place, truck type, price, tonnage)
 * fetched by requestPreorderList, optionally filtered by start or end place and sorted by price.
 * Every reload path (pull-to-refresh, keyboard search, search icon, price sort, token-change
 * event) resets mStartPage to 1 and marks the adapter's page bean as a refresh, so updateListView
 * replaces the rows. Load-more leaves that flag false, so rows are appended instead.
 * updateListView advances mStartPage only after a full page of 20 rows arrives. Tapping a row's
 * tonnage or the find-car button first passes lookCar's certification check before an order screen
 * opens.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.PreorderListBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.CreateOrderFindCarByTActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.weight.ItemPopupSlide;
import cn.jalrobex.slb.ui.weight.OnSelectListener;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 找车列表
 */
public class FindCarListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.image_search)
    ImageView imageSearch;

    /**
     * Backing list handed to the adapter at construction; startCreateOrderActivity indexes into it
     * with the position reported by a row click.
     */
    private List<PreorderListBean> datas = new ArrayList<>();

    private FindCarListAdapter adapter;
    /**
     * Page number sent as pgnow; it is set to 1 on every reload and incremented in updateListView
     * only when a response holds at least 20 rows, e.g. 20 rows on page 1 makes the next load-more
     * request page 2.
     */
    private int mStartPage = 1;
    private List<String> priceOrderItemList = new ArrayList<>();
    /**
     * Set by the price popup: false for the first entry (low to high), true otherwise;
     * showOrderByPrice turns it into price_tag.
     */
    private boolean isOrderByPriceDesc = false;
    private ItemPopupSlide mPricePopup;
    /**
     * Guards onLoadMore so a second load-more is ignored until the pending request's callback,
     * success or failure, sets it back to true.
     */
    private boolean isLoadMore = true;

    private MineralSpecInfo mineralSpecData;
    private Miner miner;

    /**
     * Sort code sent as the sort parameter: "1" for ascending, "2" for descending; null until a
     * price order is chosen, so no sort is sent at first.
     */
    private String price_tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_car_list;
    }

    @Override
    public void initPresenter() {
        try {
            // Paired with the unregister in onDestroy; onMessageEvent receives token-change events
            // only while registered.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @BindView(R.id.spinner_poitype)
    Spinner spinner;
    private ArrayAdapter<String> stringArrayAdapter;

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "FindCarListActivity");
        setToolBarInfo(true, "我要找车", null, null);
        //RecycleView 设置LinearLayoutManager
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new FindCarListAdapter(FindCarListActivity.this, datas);
        mIrc.setAdapter(adapter);
        // The activity itself receives both pull-to-refresh and load-more callbacks.
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        //设置item之间的分隔线（纵向）
        mIrc.addItemDecoration(new RecycleViewDivider(FindCarListActivity.this, 1, 0, 0));

        adapter.setOnItemClickListener(new FindCarListAdapter.OnItemClickListener() {
            @Override
            public void onPreorderClick(final int position) {
                // Continues only when lookCar passes; otherwise lookCar has already opened the
                // certification screen.
                if (lookCar()) {
                    new SimpleDialog.Builder(FindCarListActivity.this)
                            .setMessage("是否需要在平台买料")
                            .setContent("推荐在平台买料，货源有保障，价格透明")
                            .setContentVisibility(View.VISIBLE)
                            .setCloseViewVisibility(View.GONE)
                            .setLeftButton("否(只用车)", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type "2" is the vehicle-only choice and "0" on the right
                                    // button is buying material with the vehicle; both open the
                                    // pre-order screen for the clicked row.
                                    startCreateOrderActivity(position, "2");
                                }
                            })
                            .setRightButton("是(买料用车)", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Guests get no action from this button.
                                    if (TGJApplication.getInstance().isGuest()) {
                                        return;
                                    }
                                    startCreateOrderActivity(position, "0");
                                }
                            })
                            .create().show();
                }

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload, with the same reset as
                // refreshList; other actions return false so the editor handles them itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    mIrc.setLoadMoreEnabled(true);
                    mIrc.setRefreshing(true);
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestPreorderList();
                    return true;
                }
                return false;
            }
        });

        //起始地 目的地选择
        stringArrayAdapter = new ArrayAdapter<String>(this
                , R.layout.item_spinner,
                getResources().getStringArray(R.array.location_type));
        spinner.setAdapter(stringArrayAdapter);

        //加载车源数据
        requestPreorderList();
    }

    private void requestPreorderList() {
        // Builds the query: userid always, sort only once a price order is chosen, and a place
        // filter only when the search box is non-empty.
        HashMap params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(price_tag)) {
            params.put("sort", price_tag);
        }
        String s = editText.getText().toString();
        if (!StringUtils.isEmpty(s)) {
            // Spinner position 0 filters by start_place and 1 by end_place; any other position
            // sends no place filter even when text is entered.
            int itemPos = spinner.getSelectedItemPosition();
            if (0 == itemPos) {
                params.put("start_place", s);
            } else if (1 == itemPos) {
                params.put("end_place", s);
            }
        }

        params.put("pgnow", "" + mStartPage);
        // Page size 20 must match the >= 20 check in updateListView that decides whether another
        // page exists.
        params.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).requestPreorderList(params).enqueue(new BaseCallBack<BaseRespose<List<PreorderListBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PreorderListBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Re-arms load-more before updating; passing null ends paging and stops the
                // refresh indicator.
                isLoadMore = true;
                updateListView(null);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PreorderListBean>>> call, BaseRespose<List<PreorderListBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A null body shows an error toast and disables load-more without changing the
                // rows.
                if (null == response) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    mIrc.setLoadMoreEnabled(false);
                    return;
                }

                updateListView(response.data);
            }
        });
    }


    /**
     * Opens the pre-order screen for the row at position in datas, passing its id, operate_type 1
     * and the caller's type code.
     */
    private void startCreateOrderActivity(int position, String t) {
        PreorderListBean preorderListBean = datas.get(position);
        Intent intent = new Intent(this, CreatePreorderFindCarActivity.class);
        intent.putExtra("driver_preorderid", preorderListBean.getId());
        intent.putExtra("operate_type", 1);
        intent.putExtra("type", t);
        startActivity(intent);
    }


    @OnClick({R.id.image_search, R.id.txt_findcar, R.id.txt_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_price:
                showPriceOrder();
                break;
            case R.id.txt_findcar:
                // 判断如果是游客
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(this)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setRightButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(LoginCodeActivity.class);
                                    AppManager.getAppManager().finishAllActivity();
                                }
                            })
                            .create().show();
                    return;
                }
                // After certification passes, event 12 is recorded through both the buried-point
                // request and RequestUtils before the order screen opens.
                if (lookCar()) {
                    // 请求埋点
                    ApiRequest.requestBuriedPoint(12, "");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "1");
                    params.put("event_id", "12");
                    RequestUtils.getInstance().addRecord(params);
                    startActivity(CreateOrderFindCarByTActivity.class);
                }
                break;
            case R.id.image_search:
                KeyboardUtils.hideSoftInput(view);
                mIrc.setLoadMoreEnabled(true);
                mIrc.setRefreshing(true);
                adapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestPreorderList();
                break;
        }
    }

    /**
     * 查看车源  判断是否登录认证，如果没有登录认证则需要登录认证
     */
    private boolean lookCar() {
        // The title extra tells the dialog which state to show; a state matching none of the three
        // checks falls through to true, so only the unvalidated and verifying states block the
        // caller.
        SLBAppCache cache = SLBAppCache.getInstance();
        if (cache.checkHasValidate()) {
            return true;
        } else {
            Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
            if (cache.checkNoValidate()) {
                //请登录认证
                intent.putExtra("title", "未认证");
                startActivity(intent);
                return false;
            }
            if (cache.checkVerifying()) {
                intent.putExtra("title", "认证中");
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    /**
     * 展示排序 价格升序 降序
     */
    public void showPriceOrder() {
        priceOrderItemList.clear();
        priceOrderItemList.add("价格由低到高");
        priceOrderItemList.add("价格由高到低");
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();

        // Preselects the popup entry matching the current price_tag, or no entry while price_tag
        // is null.
        String selectedOrderByPrice = "";
        if ("1".equals(price_tag)) {
            selectedOrderByPrice = priceOrderItemList.get(0);
        } else if ("2".equals(price_tag)) {
            selectedOrderByPrice = priceOrderItemList.get(1);
        }
        mPricePopup = new ItemPopupSlide(this, new OnSelectListener() {
            @Override
            public void onSelectItem(String item) {
                // indexOf gives 0 for the first entry; any other result, including -1 for an item
                // not in the list, selects descending.
                int selectPos = priceOrderItemList.indexOf(item);
                if (selectPos == 0) {
                    isOrderByPriceDesc = false;
                } else {
                    isOrderByPriceDesc = true;
                }
                mPricePopup.dismiss();
                showOrderByPrice();
            }
        }, selectedOrderByPrice);

        mPricePopup.setDate(priceOrderItemList);
        mPricePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPricePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        Animation rotateAnimation;
        Animation dismissAnimation;
        // Fractions are relative to the popup's own size: showing slides from one full height
        // above down to its resting place, and dismissing reverses that.
        rotateAnimation = createTranslateAnimation(0, 0, -1, 0);
        dismissAnimation = createTranslateAnimation(0, 0, 0, -1);
        mPricePopup.setPopupGravity(Gravity.BOTTOM);
        mPricePopup.setShowAnimation(rotateAnimation);
        mPricePopup.setDismissAnimation(dismissAnimation);
        mPricePopup.showPopupWindow(txtPrice);

    }

    private Animation createTranslateAnimation(float xFromDelta,
                                               float xToDelta, float yFromDelta, float yToDelta) {
        Animation mTranslateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, xFromDelta, Animation.RELATIVE_TO_SELF,
                xToDelta, Animation.RELATIVE_TO_SELF, yFromDelta,
                Animation.RELATIVE_TO_SELF, yToDelta);
        // 500 ms with deceleration, so the slide slows as it reaches its end.
        mTranslateAnimation.setDuration(500);
        mTranslateAnimation.setInterpolator(new DecelerateInterpolator());
        return mTranslateAnimation;
    }

    private void showOrderByPrice() {
        // Maps the choice to price_tag, then reloads from page 1 as a refresh so the sorted rows
        // replace the old ones.
        if (isOrderByPriceDesc) {
            price_tag = "2";
        } else {
            price_tag = "1";
        }
        mIrc.setLoadMoreEnabled(true);
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        requestPreorderList();
    }

    public void updateListView(List<PreorderListBean> userList) {
        // Skips the update when mIrc is null, as after the bindings are cleared, e.g. a response
        // arriving late.
        if (mIrc == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        // An empty or null result on the first page or on a refresh clears the rows and shows the
        // empty tip.
        if ((userList == null || userList.size() == 0)
                && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            adapter.clear();
        }

        if (adapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
        }
        // A full page of 20 advances mStartPage and hides the footer; fewer rows mean the last
        // page, so load-more is disabled and the end footer shown. Example: responses of 20, 20
        // and then 5 rows cover pages 1 to 3, with the end shown after the third.
        if (userList != null) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            if (userList.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // Refresh responses replace all rows; load-more responses append.
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(userList);
            } else {
                adapter.addAll(userList);
            }
        } else {
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMore(View view) {
        // Marks this as an append, shows the loading footer and blocks further load-more until the
        // callback re-arms isLoadMore.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestPreorderList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Shared reset for reloads: re-enable paging, show the refresh indicator, mark as refresh and
     * restart from page 1.
     */
    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestPreorderList();
    }

    /**
     * 收到消息 刷新列表
     * @param messageEvent MessageEvent
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Refreshes only for token-change events whose message contains this class's full name.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (messageEvent.message.contains(getClass().getName())) {
                refreshList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the register in initPresenter so the bus stops delivering to a destroyed
            // activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
