/*
 * Shows a paged list of mines fetched from the server through Api.getMines, narrowed by several
 * filters: nearness to the device, province and city, mineral species, a keyword and price order.
 * Every filter change follows the same path: reset mStartPage to 1, mark the adapter's page bean
 * as a refresh, then call requestTeacherList. That call rebuilds the shared paramMap from the
 * current filter fields and hands the response to updateListView. Load-more requests instead keep
 * the page number and clear the refresh flag, so results are appended. A one-shot AMap location
 * fix supplies lat and lon, and a separate request fills the mineral species choices for the
 * stone-type popup.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecies;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.miner.MinerDetailNewActivity;
import cn.jalrobex.slb.ui.adapter.MinerListAdapter;
import cn.jalrobex.slb.ui.weight.ItemPopupSlide;
import cn.jalrobex.slb.ui.weight.OnSelectListener;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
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

import razerdp.basepopup.BasePopupWindow;

import retrofit2.Call;

public class MinerListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, LocationSource,
        AMapLocationListener {

    public static final int REQUEST_CODE = 101;
    /**
     * Request code checked in onActivityResult; a RESULT_OK return with it reloads the list from
     * page 1.
     */
    public static final int REQUEST_ADDTEACHER = 102;
    public static final int MSG_LOCATION_START = 0;
    public static final int MSG_LOCATION_FINISH = 1;
    @BindView(R.id.image_search)
    ImageView         imageSearch;
    @BindView(R.id.edit_text)
    EditText          editText;
    @BindView(R.id.txt_cancel)
    TextView          txtCancel;
    @BindView(R.id.txt_location)
    TextView          txtLocation;
    @BindView(R.id.txt_price)
    TextView          txtOrderPrice;
    @BindView(R.id.txt_address)
    TextView          txtAddressInfo;
    @BindView(R.id.iv_back)
    ImageView         imgBack;
    @BindView(R.id.irc)
    IRecyclerView     mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip        mLoadedTip;
    @BindView(R.id.txt_stonetype)
    TextView          txtStoneType;
    @BindView(R.id.layout_title)
    LinearLayout      layoutTop;
    CityPicker        cityPicker;
    ItemPopupSlide    mPricePopup;
    ItemPopupSlide    mStonePopup;
    private String address;
    /**
     * Longitude and latitude as strings, set only by a successful onLocationChanged and read by
     * requestTeacherList when the nearby filter is on; null until the first fix.
     */
    private String lon;
    private String lat;

    private MinerListAdapter minerListAdapter;
    private List<Miner>      datas        = new ArrayList<>();
    /**
     * Next page to request, starting at 1; updateListView advances it only after a full page of 20
     * arrives.
     */
    private int              mStartPage   = 1;
    /**
     * Shared by requestTeacherList and requestMineralList, which both clear it first so keys from
     * one request do not leak into the other.
     */
    HashMap<String, String> paramMap = new HashMap<>();

    //离我最近,只记录是否展示了最近的状态，是最近还是全部,true 表示现在选中最近，false表示全部,点击一下就切换展示的状态
    private boolean isNearByMine     = false;
    /**
     * False maps to price_tag "2" and true to "1" in showOrderByPrice; it is set from the index of
     * the item picked in the price popup.
     */
    private boolean isOrderByPriceDesc = false;

    /**
     * Price order sent as price_tag: "0" is the reset value set by the cancel button, and "1" or
     * "2" come from showOrderByPrice.
     */
    private String             price_tag         = "0";
    private List<String>       priceOrderItemList = new ArrayList<>(); // 价格排序
    /**
     * An empty string means no species filter; requestTeacherList sends the key only when it is
     * non-empty.
     */
    private String             mineral_species       = "";//选中的石料品种
    private List<String>       mineralSpecieLst = new ArrayList<>();//石料品种列表

    private ProvinceInfo mProvinceInfo;

    /**
     * Created at most once by initLocationSDK and released in deactivate, which sets it back to
     * null.
     */
    private AMapLocationClient       mlocationClient;
    private OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;

    /**
     * Preselects the current province and city in the picker, falling back to empty names when
     * none is chosen yet.
     */
    private void showCityPicker() {
        String provinceName = mProvinceInfo != null ? mProvinceInfo.provinceName : "";
        String cityName = mCityInfo != null ? mCityInfo.cityName : "";
        cityPicker = new CityPicker.Builder(this).onlyShowProvinceAndCity(true) //仅显示两级
                .province(provinceName).city(cityName).build();

        // A selection replaces both province and city and reloads page 1. A cancel only restores
        // the label's drawable, so the old filter stays.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district) {
                setTextDrawable(R.mipmap.icon_xiala, txtAddressInfo);
                mProvinceInfo = province;
                mCityInfo = city;
                txtAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName);
                // Marking a refresh makes updateListView replace the adapter's items instead of
                // appending to them.
                minerListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }

            @Override
            public void onCancel() {
                setTextDrawable(R.mipmap.icon_xiala, txtAddressInfo);
            }
        });
        // Swaps the label's drawable while the picker is open; both picker callbacks swap it back.
        setTextDrawable(R.mipmap.icon_sla, txtAddressInfo);
        cityPicker.show();
    }

    /**
     * 是否显示最附近，是否按照最近来查询
     * @param isReload 是否刷新
     */
    private void showNearByView(boolean isReload) {
        // Toggles the nearby state and styles the label to match: black and bold when on, grey and
        // normal when off.
        if (isNearByMine) {
            txtLocation.setTextColor(Color.parseColor("#FF555555"));
            setTextViewBold(txtLocation, false);
            isNearByMine = false;
        } else {
            txtLocation.setTextColor(Color.parseColor("#FF000000"));
            setTextViewBold(txtLocation, true);
            isNearByMine = true;
        }
        // The click handler passes true, so each tap refetches page 1 with or without coordinates.
        if (isReload) {
            mStartPage = 1;
            minerListAdapter.getPageBean().setRefresh(true);
            requestTeacherList();
        }
    }

    private void showOrderByPrice() {
        // Called after the price popup has set isOrderByPriceDesc. The text stays black either
        // way, and only the drawable and price_tag differ between the two branches.
        if (isOrderByPriceDesc) {
            setTextDrawable(R.mipmap.icon_xiala, txtOrderPrice);
            txtOrderPrice.setTextColor(Color.parseColor("#FF000000"));
            price_tag = "1";
        } else {
            setTextDrawable(R.mipmap.icon_sla, txtOrderPrice);
            txtOrderPrice.setTextColor(Color.parseColor("#FF000000"));
            setTextViewBold(txtOrderPrice, true);
            price_tag = "2";
        }
        mStartPage = 1;
        minerListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }

    private void setTextDrawable(int drawableId, TextView txtView) {
        // Passing -1 removes all compound drawables; the cancel button uses this to reset filter
        // labels.
        if (drawableId == -1) {
            txtView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(drawableId);
            // Shrinks the drawable by 5 px in each dimension, so a 40x40 icon is drawn at 35x35.
            // setCompoundDrawables needs these bounds set, or nothing is drawn.
            drawable.setBounds(
                    0,
                    0,
                    drawable.getMinimumWidth() - 5,
                    drawable.getMinimumHeight() - 5);
            txtView.setCompoundDrawables(null, null, drawable, null);
        }

    }

    /**
     * 设置粗体
     * @param txtView
     * @param isBold
     */
    private void setTextViewBold(TextView txtView, boolean isBold) {
        // Null views are ignored. Fake bold changes only the paint, not the typeface.
        if (txtView == null)
            return;
        txtView.getPaint().setFakeBoldText(isBold);
    }

    /**
     * 网络请求
     */
    private void requestTeacherList() {
        // Builds the query from every current filter field, so each caller only has to update
        // those fields and the page state before calling it.
        showLoadingDialog();

        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "lt");
        //是否是按离我最近来搜索
        if (isNearByMine) {
            // Coordinates are sent only when nearby is on and a fix has arrived. If location was
            // denied or failed, the request goes out without them.
            if (StringUtils.isNotEmpty(lat) && StringUtils.isNotEmpty(lon)) {
                paramMap.put("latitude", lat);
                paramMap.put("longitude", lon);
            }
        }

        //地址选择
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            // Province and city ids are sent only when positive. A ProvinceInfo created here with
            // just a name never sets an id, so the id check decides whether it is sent.
            paramMap.put("provno", "" + mProvinceInfo.id);
        }

        if (mCityInfo != null && mCityInfo.id > 0) {
            paramMap.put("cityno", "" + mCityInfo.id);
        }
        if (StringUtils.isNotEmpty(mineral_species)) {
            paramMap.put("mineral_species", mineral_species);
        }

        // The search box text goes out under the key "location".
        String keywords = editText.getText().toString();
        if (StringUtils.isNotEmpty(keywords)) {
            paramMap.put("location", keywords);
        }
        paramMap.put("price_tag", price_tag);
        paramMap.put("pgnow", "" + mStartPage);
        // Page size 20 must match the threshold in updateListView, which treats a full page of 20
        // as meaning more pages may exist.
        paramMap.put("pgcount", "" + 20);

        showLoadingDialog();
        // The request runs asynchronously. Both callbacks dismiss the loading dialog and set
        // isLoadMore back to true, which unblocks onLoadMore for the next page.
        Api.getDefaultHost().getMines(paramMap).enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // On failure the pull-to-refresh spinner and footer are hidden. mStartPage is left
                // unchanged, so retrying asks for the same page again.
                isLoadMore = true;
                if (mIrc != null) {
                    mIrc.setRefreshing(false);
                    mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A server-side failure shows the message as a toast and leaves the list as it
                // was.
                if (response.success()) {
                    updateListView(response.data);
                } else {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }

    /**
     * Currently chosen city. Only the city picker sets it, and the cancel button clears it to
     * null.
     */
    private CityInfo mCityInfo;

    /**
     * 显示价格排序
     */
    public void showPriceOrder() {
        // Builds the price popup again on each open. The current tag preselects its entry: "1"
        // selects the second item and "2" selects the first.
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
        // With price_tag "0", after a reset or before any choice, nothing is preselected.
        String selectTag = "";
        if ("1".equals(price_tag)) {
            selectTag = priceOrderItemList.get(1);
        } else if ("2".equals(price_tag)) {
            selectTag = priceOrderItemList.get(0);
        }
        mPricePopup = new ItemPopupSlide(this, new OnSelectListener() {

            @Override
            public void onSelectItem(String key) {
                Logger.d("选中了:" + key);
                // Only index 0 counts as ascending, so any other key, even one not in the list
                // (index -1), sets descending. For example, picking the second item sets the flag
                // true, showOrderByPrice turns it into price_tag "1", and the next open preselects
                // item 1.
                if (priceOrderItemList.indexOf(key) == 0) {
                    //选中的是第一项
                    isOrderByPriceDesc = false;
                } else {
                    isOrderByPriceDesc = true;
                }
                mPricePopup.dismiss();
                showOrderByPrice();
            }
        }, selectTag);
        mPricePopup.setDate(priceOrderItemList);
        mPricePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPricePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup slides down from one of its own heights above into place, and slides back up
        // when dismissed.
        Animation translateInAnim = createTranslateAnimation(0, 0, -1, 0);
        Animation translateOutAnim = createTranslateAnimation(0, 0, 0, -1);
        mPricePopup.setPopupGravity(Gravity.BOTTOM);
        mPricePopup.setShowAnimation(translateInAnim);
        mPricePopup.setDismissAnimation(translateOutAnim);
        // Anchored to the title row, with BOTTOM gravity placing it below that row.
        mPricePopup.showPopupWindow(layoutTop);
    }

    /**
     * Fills the popup with mineralSpecieLst, which stays empty until requestMineralList's callback
     * returns. The current species preselects its entry.
     */
    public void showStoneTypeView() {
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
        setTextDrawable(R.mipmap.icon_sla, txtStoneType);
        Logger.d("mineral_species=" + mineral_species);
        // Picking a species stores it and reloads page 1 before the popup closes.
        mStonePopup = new ItemPopupSlide(this, new OnSelectListener() {

            @Override
            public void onSelectItem(String key) {
                mineral_species = key;
                Logger.d("选中了:" + key);
                setTextDrawable(R.mipmap.icon_xiala, txtStoneType);
                requestByStoneType();
                mStonePopup.dismiss();
            }
        }, mineral_species);
        // Restores the label drawable however the popup closes, including without a selection.
        mStonePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setTextDrawable(R.mipmap.icon_xiala, txtStoneType);
            }
        });
        mStonePopup.setDate(mineralSpecieLst);
        mStonePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mStonePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Animation translateInAnim = createTranslateAnimation(0, 0, -1, 0);
        Animation translateOutAnim = createTranslateAnimation(0, 0, 0, -1);
        mStonePopup.setPopupGravity(Gravity.BOTTOM);
        mStonePopup.setShowAnimation(translateInAnim);
        mStonePopup.setDismissAnimation(translateOutAnim);
        mStonePopup.showPopupWindow(layoutTop);
    }

    /**
     * Resets to page 1 with the current mineral_species, which the popup has already stored.
     */
    private void requestByStoneType() {
        mStartPage = 1;
        minerListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }

    /**
     * Handles both refresh and load-more results. The page bean's refresh flag decides between
     * replacing and appending, and a full page of 20 decides whether loading more stays enabled.
     */
    public void updateListView(List<Miner> userList) {
        // Returns early if the view is gone, for example when the response arrives after the views
        // are unbound.
        if (mIrc == null)
            return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0)
                + " userList=" + userList);
        // No data on a refresh or on page 1 shows the empty tip and clears the adapter. No data on
        // a later page leaves the loaded items in place.
        if ((userList == null || userList.size() == 0)
                && (minerListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            minerListAdapter.clear();
        }
        mIrc.setRefreshing(false);
        if (userList != null) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);

            // For example, 20 items on page 1 move mStartPage to 2 and keep loading more enabled,
            // while 7 items turn it off and show the end footer.
            if (userList.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreEnabled(true);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh replaces the items and a load more appends them.
            if (minerListAdapter.getPageBean().isRefresh()) {
                minerListAdapter.replaceAll(userList);
            } else {
                minerListAdapter.addAll(userList);
            }
        } else { //报错
            // A null list also clears the adapter.
            minerListAdapter.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miner_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Wires every filter control to the shared reload path. It then starts location, fires the
     * first list request and the species request, and sets the default province last.
     */
    @Override
    public void initView() {
        //我的矿山直接跳到地图
        setToolBarInfo(true, "砂石料场", R.mipmap.icon_mine_pos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MineListMapViewActivity.class);
            }
        });
        // The keyboard search action reloads page 1 with the box text. Returning true consumes
        // that action, and other actions fall through.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    minerListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestTeacherList();
                    return true;
                }
                return false;
            }
        });

        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first list request goes out right after this call. On that first request nearby is
        // off, so no coordinates are needed yet.
        startLocation();

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        minerListAdapter = new MinerListAdapter(this, datas);
        mIrc.setAdapter(minerListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));
        // The first request is sent before the item click listener is set, but any response
        // arrives asynchronously, after initView has finished.
        requestTeacherList();
        minerListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                Intent intent = new Intent(MinerListActivity.this, MinerDetailNewActivity.class);
                // Opens the detail screen for the tapped mine, passing its id under the key
                // "mineId".
                intent.putExtra("mineId", minerListAdapter.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // Each tap flips the nearby filter and reloads.
        txtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNearByView(true);
            }
        });

        txtOrderPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceOrder();

            }
        });

        // Captures the views in local finals for use inside the anonymous listeners.
        final TextView _txtStoneType = txtStoneType;
        txtStoneType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewBold(_txtStoneType, true);
                showStoneTypeView();
            }
        });

        final TextView txtAddress = txtAddressInfo;
        txtAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextViewBold(txtAddress, true);
                showCityPicker();
            }
        });
        // Item order matters: index 0 is read as ascending in showPriceOrder, and index 1 is the
        // descending entry.
        priceOrderItemList.add("价格由低到高");
        priceOrderItemList.add("价格由高到低");
        // Fills the stone-type choices. It clears and refills paramMap, which requestTeacherList
        // just used for the first list request.
        requestMineralList();

        // Resets every filter and its label styling, including the keyword, nearby, price, region
        // and species. It then reloads page 1.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
                isNearByMine = false;
                txtLocation.setTextColor(Color.parseColor("#FF555555"));

                setTextViewBold(txtLocation, false);

                price_tag = "0";

                setTextDrawable(-1, txtOrderPrice);
                txtOrderPrice.setTextColor(Color.parseColor("#FF555555"));
                setTextViewBold(txtOrderPrice, false);

                // Brings back the same name-only default province set at the end of initView and
                // clears the city.
                mProvinceInfo = new ProvinceInfo();
                mProvinceInfo.provinceName = "陕西省";
                mCityInfo = null;
                txtAddressInfo.setText("地区");
                txtAddressInfo.setTextColor(Color.parseColor("#FF555555"));
                setTextDrawable(-1, txtAddressInfo);
                setTextViewBold(txtAddressInfo, false);

                mineral_species = "";
                setTextDrawable(-1, txtStoneType);
                txtStoneType.setTextColor(Color.parseColor("#FF555555"));
                setTextViewBold(txtStoneType, false);
                // The last filter change above happens before this, so the reload uses the reset
                // values.
                minerListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });

        // The search icon runs the same reload as the keyboard search action.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minerListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });
        //默认是陕西省
        mProvinceInfo = new ProvinceInfo();
        // Set after the first request is built, so it affects only later requests and the picker's
        // preselection.
        mProvinceInfo.provinceName = "陕西省";


    }

    /**
     * Pull to refresh turns loading more back on, since a short page may have turned it off, and
     * restarts at page 1.
     */
    @Override
    public void onRefresh() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        minerListAdapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestTeacherList();
    }

    //加载更多
    private boolean isLoadMore = true;

    /**
     * isLoadMore stays false until the pending request calls back, which blocks duplicate requests
     * for the same page. Clearing the refresh flag makes updateListView append.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            minerListAdapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestTeacherList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location setup is retried here only when this result arrives with the location request
        // code.
        if (requestCode == REQUEST_ADDTEACHER && resultCode == Activity.RESULT_OK) {
            mStartPage = 1;
            minerListAdapter.getPageBean().setRefresh(true);
            requestTeacherList();
        } else if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            initLocationSDK();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is coarse location, the first permission
        // requested in startLocation.
        if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocationSDK();
        }
    }

    //首次需要申请定位权限
    private void startLocation() {
        //先获取权限再定位
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Requests both coarse and fine location. Location then starts from
            // onRequestPermissionsResult once the coarse permission is granted.
            ActivityCompat.requestPermissions(
                    this,
                    new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION },
                    PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE);
        } else {
            initLocationSDK();
        }
    }

    private void initLocationSDK() {
        // The null check keeps a single client even when both the permission callback and
        // onActivityResult call this method.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                // 设置定位监听
                mlocationClient.setLocationListener(this);
                // 设置定位参数
                mLocationOption.setOnceLocationLatest(true);//获取最近 3s 内精度最高的一次定位结果

                // A single battery-saving fix is enough, because only lat and lon are stored, for
                // the nearby filter.
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                mLocationOption.setOnceLocation(true);//只定位一次;
                mlocationClient.setLocationOption(mLocationOption);
                // 启动定位
                mlocationClient.startLocation();
            } catch (Exception e) {
                // If setup throws, the exception is printed and no fix is ever delivered, so the
                // nearby filter sends no coordinates.
                e.printStackTrace();
            }
        }

    }

    /**
     * Part of LocationSource. Stops and destroys the client, then nulls it so initLocationSDK
     * could create a new one.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }

        mlocationClient = null;
    }

    /**
     * Releases the location client when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            deactivate();
        }
    }

    /**
     * Error code 0 marks a valid fix. Only then are address, latitude and longitude stored, as
     * strings for the request map.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                Logger.d("位置结果:" + amapLocation.toStr());
                address = amapLocation.getAddress();
                lat = "" + amapLocation.getLatitude();
                lon = "" + amapLocation.getLongitude();
            } else {
                // A failed fix is only logged. Any earlier lat and lon stay in use.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }

    /**
     * Stores the LocationSource listener. Nothing in this class calls it.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * 创建一个平移动画
     */
    private TranslateAnimation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta,
            float toYDelta) {
        // Deltas are fractions of the popup's own size. For example, a fromYDelta of -1 starts it
        // exactly one full height above its final place.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromXDelta,
                TranslateAnimation.RELATIVE_TO_SELF, toXDelta, TranslateAnimation.RELATIVE_TO_SELF, fromYDelta,
                TranslateAnimation.RELATIVE_TO_SELF, toYDelta);
        // Each slide runs 500 ms and slows toward its end.
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    /**
     * Fetches the species names for the stone-type popup. The results are delivered to
     * mineralSpeciesCallBack.
     */
    private void requestMineralList() {
        showLoadingDialog();

        // Clears the shared map so list filters such as pgnow do not go out with this request.
        paramMap.clear();
        paramMap.put("mod", "mine");
        paramMap.put("act", "mineral_species_list");

        Api.getDefaultHost().getMineralSpeciesList(paramMap).enqueue(mineralSpeciesCallBack);
    }

    /**
     * Fills mineralSpecieLst, or hides the stone-type filter when there is nothing to choose.
     */
    private BaseCallBack<BaseRespose<List<MineralSpecies>>> mineralSpeciesCallBack = new BaseCallBack<BaseRespose<List<MineralSpecies>>>() {
        @Override
        public void onBaseResponse(Call<BaseRespose<List<MineralSpecies>>> call,
                BaseRespose<List<MineralSpecies>> response) {
            super.onBaseResponse(call, response);

            if (response.success()) {
                // An empty or missing list hides the filter, so the popup is never opened with no
                // items.
                if (response.data == null || response.data.size() == 0) {
                    txtStoneType.setVisibility(View.GONE);
                } else {
                    // Names are appended without clearing the list first, because
                    // requestMineralList is called only once, from initView.
                    for (MineralSpecies mineralSpecies : response.data) {
                        mineralSpecieLst.add(mineralSpecies.mineral_species);
                    }
                }
            } else {
                // A server-side failure also hides the filter.
                txtStoneType.setVisibility(View.GONE);
            }
        }

        // A network failure hides the stone-type filter too, so a filter with no choices is never
        // left showing.
        @Override
        public void onFailure(Call<BaseRespose<List<MineralSpecies>>> call, Throwable t) {
            super.onFailure(call, t);
            txtStoneType.setVisibility(View.GONE);
        }
    };
}
