/*
 * Shows the receiving side's paged list of fixed-price orders. The list is fetched 20 at a time
 * and can be narrowed by province and city, by a typed location and by a price sort chosen from a
 * slide-down popup. Tapping an order passes a guest check, a pause check and a certification
 * check, then a pre-grab check request, then a detail request that opens the receive screen. Any
 * of the three requests that comes back with errid 402 sets its own flag. When a token-change
 * EventBus event naming this class arrives, each flagged request runs again. The activity
 * registers with EventBus in initPresenter and unregisters in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.PriceOrderReceivedListResponse;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.weight.ItemPopupSlide;
import cn.jalrobex.slb.ui.weight.OnSelectListener;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ShareWXUtils;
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
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;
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
 * 接收方一口价列表
 */
public class PriceOrderListByReceiverActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Read from the "homeActivity" intent extra, defaulting to true; when true, the back button
     * opens HomeActivity before finishing this screen.
     */
    private boolean homeActivity = true;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.edit_location)
    EditText editLocation;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.action_second)
    Button actionSecond;

    private CityPicker cityPicker;
    /**
     * The province and city last picked are kept so that reopening the picker preselects them by
     * name, and so that their ids are sent as provno and cityno, but only when the id is above 0.
     */
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;

    private ItemPopupSlide mPricePopup;
    /**
     * Labels for the sort popup, rebuilt on each showing. Index 0 means ascending and index 1
     * means descending, and onSelectItem maps the tapped label back through indexOf.
     */
    private List<String> priceOrderItemList = new ArrayList<>();
    /**
     * Sent as price_type. It starts at "0", becomes "2" after an ascending pick and "1" after a
     * descending pick, and never returns to "0" while the activity lives.
     */
    private String price_tag = "0";

    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;

    private PriceOrderListByReceiverAdapter adapter;
    /**
     * Handed to the adapter when it is created; the item click handlers read datas.get(position)
     * to find the tapped order.
     */
    private List<PriceOrderReceivedListResponse> datas = new ArrayList<>();
    private boolean isOrderByPriceDesc = false;
    /**
     * Lets only one load-more request run at a time: onLoadMore clears it, and both request
     * callbacks set it back to true.
     */
    private boolean isLoadMore = true;
    /**
     * Page number sent as pgnow. Every refresh, search, filter or sort change resets it to 1, and
     * updateListView raises it only after a full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    /**
     * Set when the list request got errid 402, so that onMessageEvent knows to run refreshList
     * again.
     */
    private boolean orderLisChangeToken = false;
    /**
     * Set when the pre-grab check got errid 402; it is cleared again when a later check returns
     * any other errid.
     */
    public boolean QdMeasureChangeToken = false;
    /**
     * Set when the grab-detail request got errid 402, marking requestQdPageByPrice for a rerun on
     * the next token-change event.
     */
    private boolean QdPageChangeToken = false;
    /**
     * Order number of the last tapped order. It is kept in a field because requestQdMeasure,
     * requestQdPageByPrice and their reruns from onMessageEvent all read it instead of taking a
     * parameter.
     */
    private String orderno;

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_list;
    }

    @Override
    public void initPresenter() {
        homeActivity = getIntent().getBooleanExtra("homeActivity", true);
        try {
            // Registration lets onMessageEvent receive events. Any exception thrown here, such as
            // the one EventBus raises for a second registration of the same subscriber, is caught,
            // and setup carries on.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "PriceOrderListByReceiverActivity");
        setToolBarInfo(true, "一口价订单", null, null);
        actionSecond.setText("我的订单");
        actionSecond.setVisibility(View.VISIBLE);

        // The list, the adapter and the refresh and load-more listeners are wired before the first
        // requestPriceOrderList at the end of this method, so the first response has a view to
        // fill.
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        adapter = new PriceOrderListByReceiverAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(this,
                LinearLayout.VERTICAL, 0, 0));
        editLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same page-1 reload as refreshList. Returning
                // true consumes the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    mIrc.setLoadMoreEnabled(true);
                    mIrc.setRefreshing(true);
                    adapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestPriceOrderList();
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new PriceOrderListByReceiverAdapter.OnReceiveClickListener() {

            @Override
            public void onClick(int position) {
                // Guests get a login prompt instead of the order flow. "去登录" starts the login
                // screen first and then closes every activity through AppManager, so the login
                // screen is the one left open.
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(mContext)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                PriceOrderReceivedListResponse priceOrderReceivedListResponse = datas.get(position);
                String show_type = priceOrderReceivedListResponse.getShow_type();
                String pause_reason = priceOrderReceivedListResponse.getPause_reason();
                //show_type=1时不可进入，提示暂停原因
                if (!TextUtils.isEmpty(show_type) && "1".equals(show_type)) {
                    ToastUitl.showLong(pause_reason);
                    return;
                }
                //验证认证
                if (!isCompanyDialog()) {
                    return;
                }
                // The order number is stored before the check starts because both grab requests,
                // and any rerun after a token-change event, read it from the field.
                orderno = priceOrderReceivedListResponse.getOrderno();
                requestQdMeasure();
            }

            @Override
            public void onClickGomap(int position) {
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(mContext)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                // Opens the map with the order's latitude, longitude and name; a null entry at
                // that position is skipped.
                PriceOrderReceivedListResponse response = datas.get(position);
                if (response != null) {
                    Intent intent = new Intent(PriceOrderListByReceiverActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", response.getLatitude());
                    intent.putExtra("lon", response.getLongitude());
                    intent.putExtra("address", response.getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickShare(int position) {
                // Sharing needs no login check, unlike the other two item actions.
                getShareWX(datas.get(position));
            }
        });
        //点击时弹出软键盘
        editLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBordUtil.showSoftKeyboard(editLocation);
            }
        });
        requestPriceOrderList();
    }

    /**
     * Builds a share card from the start point (minename), the end name and the price per mine. It
     * shares a mini-program path whose query carries the orderno, type=4, the current userid and
     * the order's fixed_trace value. A null order shares nothing.
     */
    private void getShareWX(PriceOrderReceivedListResponse userBean) {
        if (userBean == null) {
            return;
        }
        ShareOrderInfo info = new ShareOrderInfo();
        info.setStart_poi(userBean.getMinename());
        info.setEnd_poi(userBean.getName());
        info.setTransprice_per_mine(userBean.getPrice_per_mine());
        ShareWXUtils.shareMiniProgram(this, "/pages/order/joinOrder/joinOrder?orderno=" + userBean.getOrderno() + "&type=4&userid=" + SLBAppCache.getInstance().getUserId() + "&fixedTrace=" + userBean.getFixed_trace(), "",
                ShareWXUtils.getShareBitmap(this, info, R.mipmap.image_mini_program_price));
    }

    /**
     * Handles taps on every view listed in the annotation. "我的订单" and creating an order both
     * require login, and creating an order also requires a passed certification check.
     */
    @OnClick({R.id.action_second, R.id.iv_back, R.id.txt_address, R.id.txt_price, R.id.img_search, R.id.txt_price_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_second:
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(mContext)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                startActivity(PriceOrderListActivity.class);
                break;
            case R.id.iv_back:
                // The keyboard is hidden before finishing so that it does not stay up over the
                // next screen.
                KeyBordUtil.hideSoftKeyboard(editLocation);
                if (homeActivity) {
                    startActivity(HomeActivity.class);
                }
                finish();
                break;
            case R.id.txt_address:
                showCityPicker();
                break;
            case R.id.txt_price:
                showPriceOrder();
                break;
            // The search icon runs the same page-1 reload as the keyboard's search action, reading
            // the current text of editLocation.
            case R.id.img_search:
                KeyboardUtils.hideSoftInput(view);
                mIrc.setLoadMoreEnabled(true);
                mIrc.setRefreshing(true);
                adapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestPriceOrderList();
                break;
            case R.id.txt_price_order:
                //是否登录
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(mContext)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((BaseActivity) mContext).startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }
                //验证认证
                if (!isCompanyDialog()) {
                    return;
                }
                startActivity(CreatePriceOrderActivity.class);
                break;
        }
    }

    /**
     * 刷新一口价排序
     */
    private void showOrderByPrice() {
        //设置一口价排序
        if (isOrderByPriceDesc) {
            // Descending maps to "1" and ascending to "2"; the value is sent as price_type on the
            // next request.
            price_tag = "1";
        } else {
            price_tag = "2";
        }
        // Resetting to page 1 and marking the page bean as a refresh makes updateListView replace
        // the rows instead of appending the reordered page to the old ones.
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        requestPriceOrderList();
    }

    /**
     * 显示一口价排序
     */
    public void showPriceOrder() {
        //一口价item
        priceOrderItemList.clear();
        // The order of these two labels matters: onSelectItem treats index 0 as ascending and
        // every other index as descending.
        priceOrderItemList.add("价格由低到高");
        priceOrderItemList.add("价格由高到低");

        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();

        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
        String selectItem = "";
        // Preselects the popup row that matches the current sort: tag "1" highlights item 1, tag
        // "2" highlights item 0, and the initial "0" leaves selectItem empty so no row is
        // highlighted.
        if ("1".equals(price_tag)) {
            selectItem = priceOrderItemList.get(1);
        } else if ("2".equals(price_tag)) {
            selectItem = priceOrderItemList.get(0);
        }
        mPricePopup = new ItemPopupSlide(this, new OnSelectListener() {
            @Override
            public void onSelectItem(String item) {
                // indexOf returns -1 for a label not in the list, and that also lands in the
                // descending branch, because only index 0 picks ascending.
                int index = priceOrderItemList.indexOf(item);
                if (index == 0) {
                    isOrderByPriceDesc = false;//一口价升序，
                } else {
                    isOrderByPriceDesc = true;//一口价降序，
                }
                mPricePopup.dismiss();
                showOrderByPrice();
            }
        }, selectItem);

        mPricePopup.setDate(priceOrderItemList);
        mPricePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mPricePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Offsets are fractions of the popup's own height, so -1 to 0 slides it down from one
        // height above into place, and 0 to -1 slides it back up on dismiss.
        Animation showAnimation = createTranslateAnimation(0f, 0f, -1f, 0f);
        Animation dismissAnimation = createTranslateAnimation(0f, 0f, 0f, -1f);
        mPricePopup.setPopupGravity(Gravity.BOTTOM);
        mPricePopup.setShowAnimation(showAnimation);
        mPricePopup.setDismissAnimation(dismissAnimation);
        mPricePopup.showPopupWindow(txtPrice);
    }

    /**
     * Builds a 500 ms translate animation with a decelerating curve. All four deltas are relative
     * to the animated view's own size.
     */
    private Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromXDelta,
                Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, fromYDelta,
                Animation.RELATIVE_TO_SELF, toYDelta);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    private void showCityPicker() {
        // Empty names are passed when nothing has been picked yet, so the picker opens on its own
        // default. Only province and city are offered, so the district argument is not stored.
        String province = "";
        String city = "";
        if (mProvinceInfo != null) {
            province = mProvinceInfo.provinceName;
        }
        if (mCityInfo != null) {
            city = mCityInfo.cityName;
        }
        cityPicker = new CityPicker.Builder(this)
                .onlyShowProvinceAndCity(true)
                .province(province)
                .city(city)
                .build();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {
                mProvinceInfo = province;
                mCityInfo = city;
                // A new province or city restarts paging at page 1 as a refresh; cancelling keeps
                // the previous filter and sends no request.
                adapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestPriceOrderList();
            }

            @Override
            public void onCancel() {
            }
        });
        cityPicker.show();

    }

    /**
     * Fills the list from one page of results. For example, a refresh that returns 20 rows raises
     * mStartPage from 1 to 2, hides the footer and replaces all rows. A load-more that returns 7
     * rows leaves mStartPage as it is, turns load-more off, shows THE_END and appends the 7 rows.
     * A null list shuts paging off in the same way and stops the refresh indicator.
     */
    public void updateListView(List<PriceOrderReceivedListResponse> userList) {
        // Returns at once when the bound list view is null, because every later step touches it.
        if (mIrc == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + ((userList == null || userList.size() == 0)) + " userList=" + userList);
        // An empty or null result clears the adapter only when it belongs to a refresh or to page
        // 1; an empty later page leaves the rows already shown.
        if ((userList == null || userList.size() == 0) && (adapter.getPageBean().isRefresh() || (mStartPage == 1))) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            adapter.clear();
        }
        if (adapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
        }

        if (userList != null) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            // The 20 here matches the pgcount sent with the request: a full page means more may
            // follow, and anything shorter is treated as the last page.
            if (userList.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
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
    public void onLoadMore(View loadMoreView) {
        // The isLoadMore gate drops extra load-more callbacks while a request is in flight.
        // Clearing the refresh flag makes updateListView append rows instead of replacing them.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestPriceOrderList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Pull-to-refresh and the token-change rerun both come here: load-more is turned back on,
     * because a short last page turns it off, and paging restarts at 1.
     */
    private void refreshList() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestPriceOrderList();
    }

    private void requestPriceOrderList() {
        // The request is rebuilt from the current state each time: sort tag, page number, fixed
        // page size, optional province and city ids, and the trimmed location text when it is not
        // empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "fixed");
        params.put("act", "orderlist");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("price_type", price_tag);
        //分页
        params.put("pgnow", mStartPage + "");
        params.put("pgcount", "20");
        // Ids of 0 or below are left out, so the server gets no province or city filter in that
        // case.
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            params.put("provno", mProvinceInfo.id + "");
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            params.put("cityno", mCityInfo.id + "");
        }
        if (!TextUtils.isEmpty(editLocation.getText().toString().trim())) {
            params.put("location", editLocation.getText().toString().trim());
        }
        showLoadingDialog();
        // Both callbacks dismiss the loading dialog and reopen isLoadMore. On errid 402 the list
        // is left as it is and the flag is set, so the list is reloaded when the token-change
        // event arrives.
        Api.getDefaultHost().getReceivedPriceOrderList(params).enqueue(new BaseCallBack<BaseRespose<List<PriceOrderReceivedListResponse>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PriceOrderReceivedListResponse>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                // isLoadMore is reset before anything else so that a failed page can be requested
                // again by the next load-more gesture.
                isLoadMore = true;
                mIrc.setRefreshing(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PriceOrderReceivedListResponse>>> call, BaseRespose<List<PriceOrderReceivedListResponse>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (response == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                if (response.errid == 402) {
                    orderLisChangeToken = true;
                } else {
                    orderLisChangeToken = false;
                    updateListView(response.data);
                }
            }
        });
    }

    /**
     * 显示提示信息
     */
    private void showQdMeasureDialog1(String message) {
        // A plain dialog whose single button only closes it; it shows the server's message when
        // the pre-grab check fails.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * Shows the server's HTML message as a confirm dialog. "是" goes on to the grab-detail request,
     * and "否" only closes the dialog.
     */
    private void showQdMeasureDialog2(String message) {
        new SimpleDialog.Builder(mContext)
                .setMessage("温馨提示")
                .setContentHtml(Html.fromHtml(message))
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setRightButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestQdPageByPrice();
            }
        }).create().show();
    }

    //抢单前检测
    public void requestQdMeasure() {
        // Checks whether the tapped order can be grabbed. Order_type "1" is sent with the user id
        // and order number. An unsuccessful response shows its message in a dialog. Type 0 goes
        // straight to the detail request, and type 1 first asks for confirmation with the server's
        // message. Any other type, or type 1 with an empty message, does nothing further.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", orderno);
        params.put("order_type", "1");
        // Failures of this check only show a toast; they do not touch the list or the loading
        // dialog, because none is shown for this request.
        Api.getDefault(5).getQdMeasure(params).enqueue(new BaseCallBack<BaseRespose<AccountBalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<AccountBalanceInfo>> call, Throwable e) {
                super.onFailure(call, e);
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AccountBalanceInfo>> call, BaseRespose<AccountBalanceInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null) return;
                if (!response.success()) {
                    showQdMeasureDialog1(response.message);
                    return;
                }
                if (response.errid == 402) {
                    QdMeasureChangeToken = true;
                } else {
                    QdMeasureChangeToken = false;
                    // The type field of the response decides the next step; the grab-detail
                    // request runs either at once or only after the user confirms.
                    if (0 == response.type) {
                        requestQdPageByPrice();
                    } else if (1 == response.type) {
                        if (!TextUtils.isEmpty(response.message)) {
                            showQdMeasureDialog2(response.message);
                        }
                    }
                }
            }
        });

    }

    /**
     * 获取抢单详情，成功后跳转接单页面
     */
    private void requestQdPageByPrice() {
        showLoadingDialog();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // Only the order number goes with this request, since the detail is looked up by order
        // alone.
        params.put("act", "fixed_qd");
        params.put("mod", "fixed");
        params.put("orderno", orderno);

        // An unsuccessful response toasts its message, and success with null data toasts "暂无抢单数据".
        // Otherwise the detail bean is passed to PriceReceiveOrderActivity together with an
        // is_dispatch extra of "7".
        Api.getDefaultHost().getQdDetailByPrice(params).enqueue(new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, BaseRespose<DriverOrderItem.OrderdetailBean> response) {
                super.onBaseResponse(call, response);
                // The loading dialog opened at the start of the method is dismissed before the
                // null check, so an empty response does not leave it showing.
                dismissLoadingDialog();
                if (response == null) return;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    QdPageChangeToken = true;
                } else {
                    QdPageChangeToken = false;
                    DriverOrderItem.OrderdetailBean orderdetailBean = response.data;
                    if (orderdetailBean == null) {
                        ToastUitl.showLong("暂无抢单数据");
                        return;
                    }
                    Intent intent = new Intent(PriceOrderListByReceiverActivity.this, PriceReceiveOrderActivity.class);
                    intent.putExtra("orderdetailBean", orderdetailBean);
                    intent.putExtra("is_dispatch", "7");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 验证认证状态
     */
    private boolean isCompanyDialog() {
        // Returns true when SLBAppCache reports a passed certification. For the unverified and
        // in-review states it opens the certification dialog activity with the matching title and
        // returns false. In any other state it returns true, so the caller goes on.
        boolean checkHasValidate = SLBAppCache.getInstance().checkHasValidate();
        if (checkHasValidate) return true;
        Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
        boolean checkNoValidate = SLBAppCache.getInstance().checkNoValidate();
        if (checkNoValidate) {
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        }
        boolean verifying = SLBAppCache.getInstance().checkVerifying();
        if (verifying) {
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to token-change events whose message contains this class's fully qualified
        // name. Every flag that is set triggers its own rerun, so more than one request can fire
        // from a single event. The flags are not cleared here; each is reset when its rerun comes
        // back with an errid other than 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            if (orderLisChangeToken) {
                refreshList();
            }
            if (QdPageChangeToken) {
                requestQdPageByPrice();
            }
            if (QdMeasureChangeToken) {
                requestQdMeasure();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's countdown timer when one exists, so that it does not keep running
        // after the screen is gone.
        if (adapter != null && adapter.countDownView != null) {
            adapter.countDownView.cancelTimer();
        }
        try {
            // Unregistering here pairs with the registration in initPresenter; any exception from
            // EventBus is caught, as it is there.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
