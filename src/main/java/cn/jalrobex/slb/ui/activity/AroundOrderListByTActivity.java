/*
 * Shows a driver-facing screen with two paged order lists: one is filled by requestTeacherList for
 * type 0 and 1, the other by requestPriceOrderList for type 2. Tabs choose which list is visible
 * and which request refresh, load-more and the city picker run. Loading starts from a single
 * location fix: onLocationChanged stores the coordinates, requestTruckTypelist fetches the user's
 * truck types, and setSwitchChecked or its fallbacks issue the first page request. Both lists
 * share mStartPage, the 20-row page size and the isLoadMore guard. Tapping a price order runs a
 * check request, an optional confirmation and a detail request, and either can be replayed from an
 * EventBus token event after errid 402.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.AccountBalanceInfo;
import cn.jalrobex.slb.bean.AroundOrder;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.PriceOrderReceivedListResponse;
import cn.jalrobex.slb.bean.ShareOrderInfo;
import cn.jalrobex.slb.bean.TruckTypeBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.preorder.DriverSendPreorderActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderListByReceiverActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderListByReceiverAdapter;
import cn.jalrobex.slb.ui.activity.price.PriceReceiveOrderActivity;
import cn.jalrobex.slb.ui.adapter.AroundOrderListByTAdapter;
import cn.jalrobex.slb.ui.adapter.OrderListMoreAdapter;
import cn.jalrobex.slb.ui.weight.ItemPopupSlide;
import cn.jalrobex.slb.ui.weight.OnSelectListener;
import cn.jalrobex.slb.ui.weight.PopWindow;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ApiRequest;
import cn.jalrobex.slb.utils.ShareWXUtils;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.lljjcoder.citylist.bean.CityInfoBean;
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
import retrofit2.Callback;

/**
 * 周边订单类表
 */
public class AroundOrderListByTActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, LocationSource, AMapLocationListener {

    public static final int MSG_LOCATION_FINISH = 1;
    public static final int MSG_LOCATION_START = 0;
    public static final int REQUEST_CODE = 101;
    /**
     * A RESULT_OK for this request code makes onActivityResult reload the first page of the type
     * 0/1 list.
     */
    public static final int REQUEST_ADDTEACHER = 102;
    @BindView(R.id.iv_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_available_order)
    TextView tvTitleAvailableOrder;
    @BindView(R.id.switch_btn)
    SwitchCompat switchBtn;
    @BindView(R.id.layout_rzhy)
    LinearLayout layoutRZHY;
    @BindView(R.id.layout_frzhy)
    LinearLayout layoutFRZHY;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.spinner_poitype)
    Spinner spinner;
    @BindView(R.id.img_publish_appointment)
    ImageView img_publish_appointment;
    @BindView(R.id.layout_price_order)
    LinearLayout layoutPriceOrder;
    @BindView(R.id.textview_rzhy)
    TextView textviewRzhy;
    @BindView(R.id.textview_price_order)
    TextView textviewPriceOrder;
    @BindView(R.id.view_rzhy)
    View viewRzhy;
    @BindView(R.id.view_price_order)
    View viewPriceOrder;

    @BindView(R.id.linear_layout_price_order)
    LinearLayout linearLayoutPriceOrder;
    @BindView(R.id.linear_layout_rzhy)
    LinearLayout linearLayoutRzhy;
    @BindView(R.id.price_irc)
    IRecyclerView priceIrc;
    @BindView(R.id.price_loadedTip)
    LoadingTip priceLoadedTip;
    @BindView(R.id.img_price_order)
    ImageView imgPriceOrder;

    @BindView(R.id.img_search_price)
    ImageView imageSearchPrice;
    @BindView(R.id.edit_location_price)
    EditText editLocationPrice;

    @BindView(R.id.edit_location_rzhy)
    EditText editLocationRzhy;

    @BindView(R.id.txt_addressinfo)
    TextView txtAddressInfo;
    @BindView(R.id.txt_frzhy_title)
    TextView txtFrzhyTitle;
    @BindView(R.id.txt_rzhy_desc)
    TextView txtRzhyDesc;
    @BindView(R.id.txt_rzhy_title)
    TextView txtRzhyTitle;
    @BindView(R.id.txt_frzhy_desc)
    TextView txtFrzhyDesc;

    @BindView(R.id.txt_distance)
    TextView txtOrderDistance;

    @BindView(R.id.txt_price)
    TextView txtOrderPrice;

    @BindView(R.id.txt_transprice_per)
    TextView txtOrderTranspricePer;
    @BindView(R.id.layout_sort)
    RelativeLayout layoutTop;
    @BindView(R.id.progressBar)
    ProgressBar ProgressBar;

    /**
     * Backing list handed to aroundOrderListAdapter; the item click listener reads from it by
     * position to remember the tapped order.
     */
    private List<AroundOrder> datas = new ArrayList<AroundOrder>();
    private AroundOrder aroundOrder;
    private AroundOrderListByTAdapter aroundOrderListAdapter;

    /**
     * Next page number to request, shared by both lists. Every new query sets it to 1, and the
     * update methods advance it by one only when a full page of 20 rows arrives.
     */
    private int mStartPage = 1;
    HashMap<String, String> requestMap = new HashMap<>();
    private int type = 0;//0：认证货源  1:非认证货源  2:定价单
    /**
     * Parameter map reused by every requestTeacherList call; it is cleared first so filters from a
     * previous type or search do not carry over.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Province and city picked in the city picker; null or a non-positive id leaves provno and
     * cityno out of both list requests.
     */
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;
    ArrayAdapter<String> stringArrayAdapter;
    private String address;
    CityPicker cityPicker;
    /**
     * Sort direction flags set by the popups; each show method turns its flag into a tag and an
     * arrow icon.
     */
    private boolean isOrderByDistanceDesc = false;
    private boolean isOrderByTranspricePer = false;
    private boolean isOrderByPriceDesc = false;
    ItemPopupSlide mDistancePopup;
    ItemPopupSlide mPricePopup;
    /**
     * Sort tags sent to the server. An empty distance or transprice tag omits that parameter, so
     * neither is sent until the user picks a sort, while price_tag is always sent and starts at 0.
     */
    private String distance_tag = "";
    private String transprice_tag = "";
    private String price_tag = "0";
    private List<String> distanceeOrderItemList = new ArrayList<>();
    private List<String> transpriceOrderItemList = new ArrayList<>();
    private List<String> priceOrderItemList = new ArrayList<>();

    /**
     * Entries for the truck type popup: the all-types label at index 0, followed by each truck
     * type from the last successful requestTruckTypelist.
     */
    private List<String> carTypeItemList = new ArrayList<>();
    /**
     * Coordinates from the last successful location fix, kept as strings; until one arrives they
     * are null and the list request omits latitude and longitude.
     */
    private String lat;
    private String lon;
    /**
     * Truck type filter sent as truck_type; when all types are chosen it holds the comma-joined
     * list from selAllTruckType rather than the all-types label.
     */
    private String selTruckType;
    private boolean isAllTruckType;//是否全部车型
    private String allTruckType = "全部车型";
    /**
     * Order number of the price order being taken, shared by requestQdMeasure and
     * requestQdPageByPrice so a token-event retry reuses the same order.
     */
    private String orderno;
    private List<DriverCarInfo> carInfoList;
    private PriceOrderListByReceiverAdapter priceAdapter;
    private List<PriceOrderReceivedListResponse> priceDatas = new ArrayList<>();
    /**
     * Set when the check or detail request answers with errid 402. onMessageEvent replays the
     * flagged request on a matching EVENT_CHANGE_TOKEN event, and a later answer without 402
     * clears the flag.
     */
    public boolean QdMeasureChangeToken = false;
    private boolean QdPageByPriceChangeToken = false;
    private String available_order = "0";//是否筛选可接单
    /**
     * Guards onLoadMore against overlapping page requests: it is cleared when a load-more starts
     * and set again in every success and failure callback of both list requests.
     */
    private boolean isLoadMore = true;
    /**
     * Runs the delayed location start after the permission request; onDestroy and onActivityResult
     * remove the pending runnable.
     */
    private Handler handler = new Handler();

    @Override
    public void initPresenter() {
        // Truck type filter passed by the caller; initTruckType shows it as the title unless it is
        // empty or the all-types flag is set.
        selTruckType = getIntent().getStringExtra("truck_type");
        isAllTruckType = getIntent().getBooleanExtra("isAllTruckType", false);
        try {
            // Registered here and unregistered in onDestroy, so onMessageEvent receives share and
            // token events while the screen exists.
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    /***
     * 初始化车型
     */
    private void initTruckType() {
        // A specific truck type is shown as the title. Otherwise the filter becomes every type the
        // driver owns, so trucks A and B give "A,B", while the title shows the all-types label.
        if (!(TextUtils.isEmpty(selTruckType)) && !isAllTruckType) {
            tvTitleAvailableOrder.setText(selTruckType);
        } else {
            selTruckType = selAllTruckType();
            tvTitleAvailableOrder.setText(allTruckType);
        }
        // Turns the available-orders switch on before requesting, so the first request sends
        // available_order 1 together with the truck type.
        initAllOrder();
        mStartPage = 1;
        requestTeacherList();
    }

    private void initAllOrder() {
        // Sent as available_order; the switch-off branch in setSwitchChecked resets it to 0.
        available_order = "1";
        switchBtn.setChecked(true);
    }

    /**
     * Fallback that starts location three seconds after permissions are requested. initLocationSDK
     * ignores repeat calls once a client exists, so this path and onActivityResult cannot create
     * two clients.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initLocationSDK();
        }
    };

    private void showOrderByPrice() {
        // Descending shows img_xiala_g and sends price_type 1; ascending shows img_shangla_g and
        // sends 0. The page is reset and refresh is set, so updatePriceListView replaces rows
        // instead of appending them.
        if ((this.isOrderByPriceDesc)) {
            this.setTextDrawable(R.mipmap.img_xiala_g, this.txtOrderPrice);
            this.price_tag = "1";
        } else {
            this.setTextDrawable(R.mipmap.img_shangla_g, this.txtOrderPrice);
            this.price_tag = "0";
        }
        mStartPage = 1;
        priceAdapter.getPageBean().setRefresh(true);
        requestPriceOrderList();
    }

    private void showOrderByDistance() {
        // The distance icons are the reverse of the price and transprice ones: distance_tag 1
        // pairs with img_shangla_g and 0 with img_xiala_g.
        if ((this.isOrderByDistanceDesc)) {
            this.setTextDrawable(R.mipmap.img_shangla_g, this.txtOrderDistance);
            this.distance_tag = "1";
        } else {
            this.setTextDrawable(R.mipmap.img_xiala_g, this.txtOrderDistance);
            this.distance_tag = "0";
        }
        mStartPage = 1;
        aroundOrderListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }

    private void showOrderByTranspricePer() {
        // Uses the same mapping as the price sort, with tag 1 when the flag is set, but reloads
        // the type 0/1 list from page 1 with transprice_type.
        if ((this.isOrderByTranspricePer)) {
            this.setTextDrawable(R.mipmap.img_xiala_g, this.txtOrderTranspricePer);
            this.transprice_tag = "1";
        } else {
            this.setTextDrawable(R.mipmap.img_shangla_g, this.txtOrderTranspricePer);
            this.transprice_tag = "0";
        }
        mStartPage = 1;
        aroundOrderListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }

    private void setTextDrawable(int resId, TextView textView) {
        // A value of -1 clears all compound drawables. Otherwise the icon goes on the right, and
        // its bounds are set first because setCompoundDrawables draws with the bounds already set.
        // The bounds are 5 px smaller than the minimum size, so a 30x30 icon draws at 25x25.
        if (resId == -1) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth() - 5, drawable.getMinimumHeight() - 5);
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    //运价底部弹窗
    public void showTranspriceOrder() {
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
        // The current tag picks the highlighted entry: "0" the first and "1" the second. An empty
        // tag, the starting value, highlights nothing.
        String selectItem = "";
        if (("0").equals(transprice_tag)) {
            selectItem = transpriceOrderItemList.get(0);
        } else if (("1").equals(transprice_tag)) {
            selectItem = transpriceOrderItemList.get(1);
        }
        // mPricePopup is shared with showPriceOrder and holds whichever popup was built last, and
        // the listener dismisses through that field. Index 0 means ascending; any other entry
        // means descending.
        mPricePopup = new ItemPopupSlide(this, new OnSelectListener() {
            @Override
            public void onSelectItem(String item) {
                if (transpriceOrderItemList.indexOf(item) == 0) {
                    isOrderByTranspricePer = false;
                } else {
                    isOrderByTranspricePer = true;
                }
                mPricePopup.dismiss();
                showOrderByTranspricePer();
            }
        }, selectItem);
        mPricePopup.setDate(transpriceOrderItemList);
        mPricePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPricePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup slides in from one own height above its resting position and leaves the same
        // way, over 500 ms.
        Animation showAnimation = createTranslateAnimation(0f, 0f, -1f, 0f);
        Animation dismissAnimation = createTranslateAnimation(0f, 0f, 0f, -1f);
        mPricePopup.setPopupGravity(Gravity.BOTTOM);

        mPricePopup.setShowAnimation(showAnimation);
        mPricePopup.setDismissAnimation(dismissAnimation);
        mPricePopup.showPopupWindow(layoutTop);
    }

    //价格底部弹出
    public void showPriceOrder() {
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
        String selectItem = "";
        // price_tag starts at 0, so the first entry is highlighted before the user has chosen a
        // sort.
        if (("0").equals(price_tag)) {
            selectItem = priceOrderItemList.get(0);
        } else if (("1").equals(price_tag)) {
            selectItem = priceOrderItemList.get(1);
        }
        mPricePopup = new ItemPopupSlide(this, new OnSelectListener() {
            @Override
            public void onSelectItem(String item) {
                if ((priceOrderItemList.indexOf(item)) == 0) {
                    isOrderByPriceDesc = false;
                } else {
                    isOrderByPriceDesc = true;
                }
                mPricePopup.dismiss();
                showOrderByPrice();
            }
        }, selectItem);
        mPricePopup.setDate(priceOrderItemList);
        mPricePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPricePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Animation showAnimation = createTranslateAnimation(0f, 0f, -1f, 0f);
        Animation dismissAnimation = createTranslateAnimation(0f, 0f, 0f, -1f);
        mPricePopup.setPopupGravity(Gravity.BOTTOM);

        mPricePopup.setShowAnimation(showAnimation);
        mPricePopup.setDismissAnimation(dismissAnimation);
        mPricePopup.showPopupWindow(layoutTop);
    }

    public void showDistanceOrder() {
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
        AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss();
        String selectItem = "";
        // Distance entries map in reverse: distance_tag 0 highlights the second entry and 1 the
        // first. Picking the second entry sets the flag false, which showOrderByDistance turns
        // back into tag 0, so the highlight matches the last choice.
        if (("0").equals(distance_tag)) {
            selectItem = distanceeOrderItemList.get(1);
        } else if (("1").equals(distance_tag)) {
            selectItem = distanceeOrderItemList.get(0);
        }
        mDistancePopup = new ItemPopupSlide(this, new OnSelectListener() {
            @Override
            public void onSelectItem(String item) {
                if ((distanceeOrderItemList.indexOf(item)) == 1) {
                    isOrderByDistanceDesc = false;
                } else {
                    isOrderByDistanceDesc = true;
                }
                mDistancePopup.dismiss();
                showOrderByDistance();
            }
        }, selectItem);
        mDistancePopup.setDate(distanceeOrderItemList);
        mDistancePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mDistancePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        Animation showAnimation = createTranslateAnimation(0f, 0f, -1f, 0f);
        Animation dismissAnimation = createTranslateAnimation(0f, 0f, 0f, -1f);
        mDistancePopup.setPopupGravity(Gravity.BOTTOM);

        mDistancePopup.setShowAnimation(showAnimation);
        mDistancePopup.setDismissAnimation(dismissAnimation);
        mDistancePopup.showPopupWindow(layoutTop);
    }

    /**
     * 创建弹窗的平移动画
     */
    private Animation createTranslateAnimation(float fx, float tx, float fy, float ty) {
        // All four values are fractions of the popup's own size, so -1 on the y axis means one
        // full height above its resting place.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fx, Animation.RELATIVE_TO_SELF, tx,
                Animation.RELATIVE_TO_SELF, fy, Animation.RELATIVE_TO_SELF, ty);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * 弹出筛选车型窗口
     */
    private void showCarPopWindow() {
        // 加载弹出框的布局
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_bg_order_more, null, false);
        // 将布局与PopupWindow关联
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup lists carTypeItemList on a black background, so requestTruckTypelist must have
        // filled it first; before that the list is empty.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(Color.BLACK);
        OrderListMoreAdapter adapter = new OrderListMoreAdapter(mContext, carTypeItemList);
        adapter.setBlackBg(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Every entry equal to the tapped title runs the body, so a title present twice
                // triggers the update and request twice. Choosing the all-types label sends the
                // comma-joined types instead of the label, and initAllOrder turns the switch back
                // on.
                String selectTitle = carTypeItemList.get(position);
                for (String title : carTypeItemList) {
                    if (selectTitle.equals(title)) {
                        initAllOrder();
                        selTruckType = title;
                        tvTitleAvailableOrder.setText(selTruckType);
                        isAllTruckType = false;
                        if (allTruckType.equals(selTruckType)) {
                            isAllTruckType = true;
                            selTruckType = selAllTruckType();
                        }
                        // Posts the selection as a TruckTypeBean under EVENT_DATA_TRUCKTYPE_LIST
                        // so other subscribers can follow the current filter.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_DATA_TRUCKTYPE_LIST, new TruckTypeBean(selTruckType, isAllTruckType)));
                        mStartPage = 1;
                        requestTeacherList();
                    }
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // 设置弹出框的宽和高
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the vertical position from calculatePopWindowPos is used. The popup is pinned
        // top-right, 10 dp from the right edge.
        int[] location = PopWindow.calculatePopWindowPos(switchBtn, view);
        location[0] = location[0] - 20;

        mPopupWindow.showAtLocation(switchBtn, Gravity.RIGHT | Gravity.TOP,
                DisplayUtil.dip2px(10), location[1]);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the whole activity window to half opacity while the popup is open; the dismiss
        // listener restores full opacity.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置屏幕背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity window, which dims everything in it, not just the
        // popup backdrop. The method relies on mContext being a BaseActivity.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    private void requestTeacherList() {
        // Builds the query for the type 0 or type 1 list from the current filters and fetches page
        // mStartPage with 20 rows, handing the results to updateListView. Type 1 sends only
        // location, search and paging fields. Type 0 adds area, sort, switch and truck filters and
        // the user id.
        showLoadingDialog();
        paramMap.clear();
        if (type == 0) {
            paramMap.put("mod", "driver_ton");
            paramMap.put("act", "ltnear_list");
            if (mProvinceInfo != null && mProvinceInfo.id > 0) {
                paramMap.put("provno", "" + mProvinceInfo.id);
            }
            if (mCityInfo != null && mCityInfo.id > 0) {
                paramMap.put("cityno", "" + mCityInfo.id);
            }
            if (StringUtils.isNotEmpty(transprice_tag)) {
                paramMap.put("transprice_type", transprice_tag);
            }
            if (StringUtils.isNotEmpty(distance_tag)) {
                paramMap.put("distance_type", distance_tag);
            }
            paramMap.put("available_order", available_order);
            if (!TextUtils.isEmpty(selTruckType)) {
                paramMap.put("truck_type", selTruckType);
            }
        } else {
            paramMap.put("mod", "order");
            paramMap.put("act", "unverified_pdo_list");
        }

        if (StringUtils.isNotEmpty(lat)) {
            paramMap.put("latitude", lat);
        }
        if (StringUtils.isNotEmpty(lon)) {
            paramMap.put("longitude", lon);
        }
        if (type == 0 && StringUtils.isNotEmpty(SLBAppCache.getInstance().getUserId())) {
            paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        }

        // The spinner's position, not its label, is sent as location_type, so reordering the
        // location_type array changes what each index means. With empty search text neither value
        // is sent.
        String location = editLocationRzhy.getText().toString();
        if (!StringUtils.isEmpty(location)) {
            paramMap.put("location", location);
            int index = spinner.getSelectedItemPosition();
            paramMap.put("location_type", String.valueOf(index));
        }

        paramMap.put("pgnow", "" + mStartPage);
        // The page size of 20 matches the full-page test in updateListView that decides whether to
        // advance mStartPage.
        paramMap.put("pgcount", "20");
        Api.getDefault(5).requestLtnearList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<AroundOrder>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AroundOrder>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // isLoadMore is restored in both callbacks so a failed page does not block later
                // load-more calls.
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AroundOrder>>> call, BaseRespose<List<AroundOrder>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                if (response.success()) {
                    updateListView(response.data);
                } else {
                    showLongToast(response.message);
                    // On a failed answer the list is emptied rather than left showing rows from
                    // the previous query.
                    aroundOrderListAdapter.clear();
                    aroundOrderListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 请求车型列表
     */
    private void requestTruckTypelist() {
        // Without a user id, or when the truck request fails, the list is still requested from
        // page 1, just without truck type entries. Only the success path goes through
        // setSwitchChecked.
        String userId = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            mStartPage = 1;
            requestTeacherList();
            return;
        }
        Api.getDefault(5).requestTruckTypelist(userId).enqueue(new BaseCallBack<BaseRespose<List<DriverCarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DriverCarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                mStartPage = 1;
                requestTeacherList();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DriverCarInfo>>> call, BaseRespose<List<DriverCarInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null || !response.success()) {
                    mStartPage = 1;
                    requestTeacherList();
                } else {
                    if (carInfoList != null) {
                        carInfoList.clear();
                    }
                    if (carTypeItemList != null) {
                        carTypeItemList.clear();
                    }
                    // The response list replaces carInfoList. The labels are then rebuilt with the
                    // all-types label inserted at index 0, so trucks A and B give [all-types
                    // label, A, B].
                    carInfoList = response.data;
                    for (DriverCarInfo carInfo : carInfoList) {
                        carTypeItemList.add(carInfo.truck_type);
                    }
                    carTypeItemList.add(0, allTruckType);
                    // setSwitchChecked issues the list request for this path, so no request is
                    // made directly here.
                    setSwitchChecked();
                }


            }
        });
    }


    public void updateListView(List<AroundOrder> userList) {
        // Nothing is updated if the list view is not bound.
        if (mIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        // A null or empty page counts as an empty result only on a refresh or on page 1; an empty
        // later page keeps the rows already shown.
        if ((userList == null || userList.size() == 0) && (aroundOrderListAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            aroundOrderListAdapter.clear();
        }
        if (aroundOrderListAdapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
        }
        if (userList != null) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            // A full page of 20 rows means more may follow, so mStartPage advances, for example
            // from 1 to 2, ready for onLoadMore. A shorter page disables load-more and shows the
            // end footer.
            if (userList.size() >= 20) {
                mStartPage++;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // A refresh replaces all rows; a load-more appends to them.
            if (aroundOrderListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                aroundOrderListAdapter.replaceAll(userList);
            } else {
                aroundOrderListAdapter.addAll(userList);
            }
        } else {
            // A null list ends paging and stops the refresh spinner.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    private void initPriceOrderView() {
        // Wires the price list to this activity's refresh and load-more handlers, which route by
        // type through setIsRefresh.
        priceIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        priceDatas.clear();
        priceAdapter = new PriceOrderListByReceiverAdapter(this, priceDatas);
        priceIrc.setAdapter(priceAdapter);
        priceIrc.setOnRefreshListener(this);
        priceIrc.setOnLoadMoreListener(this);
        priceIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));

        //键盘搜索, 输入法的搜索点击回调
        editLocationPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Searching from the keyboard restarts the price list at page 1 with refresh set,
                // so the results replace the old rows.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    KeyboardUtils.hideSoftInput(v);

                    priceIrc.setLoadMoreEnabled(true);
                    priceIrc.setRefreshing(true);
                    priceAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestPriceOrderList();
                    return true;
                }
                return false;
            }
        });

        //抢单点击事件
        priceAdapter.setOnItemClickListener(new PriceOrderListByReceiverAdapter.OnReceiveClickListener() {
            @Override
            public void onClick(int position) {
                // Guests get a login prompt. Choosing to log in opens LoginCodeActivity and
                // finishes all activities through AppManager.
                if (TGJApplication.getInstance().isGuest()) {
                    SimpleDialog dialog = new SimpleDialog.Builder(mContext)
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
                            }).create();
                    dialog.show();
                    return;
                }

                PriceOrderReceivedListResponse priceOrderReceivedListResponse = priceDatas.get(position);
                String show_type = priceOrderReceivedListResponse.getShow_type();//1则为服务器提示信息的数据,并且不能点击抢单（暂不接单时）
                String pause_reason = priceOrderReceivedListResponse.getPause_reason();
                // Rows with show_type 1 only show their pause reason and cannot be taken.
                if (!TextUtils.isEmpty(show_type) && "1".equals(show_type)) {
                    ToastUitl.showLong(pause_reason);
                    return;
                }

                // isCompanyDialog opens the certification screen and stops here for unvalidated or
                // verifying users.
                if (!isCompanyDialog()) {
                    return;
                }

                // Stored in the field so requestQdMeasure, requestQdPageByPrice and any later
                // token retry all use this order.
                orderno = priceOrderReceivedListResponse.getOrderno();
                requestQdMeasure();
            }

            @Override
            public void onClickGomap(int position) {
                if (TGJApplication.getInstance().isGuest()) {
                    SimpleDialog dialog = new SimpleDialog.Builder(mContext)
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
                            }).create();
                    dialog.show();
                    return;
                }
                // Opens MapViewActivity at the order's coordinates, with its name as the address.
                PriceOrderReceivedListResponse receivedListResponse = priceDatas.get(position);
                if (receivedListResponse != null) {
                    Intent intent = new Intent(AroundOrderListByTActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", receivedListResponse.getLatitude());
                    intent.putExtra("lon", receivedListResponse.getLongitude());
                    intent.putExtra("address", receivedListResponse.getName());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickShare(int position) {
                PriceOrderReceivedListResponse data = priceDatas.get(position);
                getShareWX(data);
            }
        });
    }

    /**
     * Builds the share card from the order's start, end and per-unit price. It then shares a mini
     * program path carrying the order number, type 4, the current user id and fixedTrace. A null
     * order does nothing.
     */
    private void getShareWX(PriceOrderReceivedListResponse responseData) {
        if (responseData == null) {
            return;
        }
        ShareOrderInfo shareOrderInfo = new ShareOrderInfo();
        shareOrderInfo.setStart_poi(responseData.getMinename());//起点
        shareOrderInfo.setEnd_poi(responseData.getName());//终点
        shareOrderInfo.setTransprice_per_mine(responseData.getPrice_per_mine());
        String shareUrl = "/pages/order/joinOrder/joinOrder?orderno=" + responseData.getOrderno() + "&type=4&userid=" + SLBAppCache.getInstance().getUserId() + "&fixedTrace=" + responseData.getFixed_trace();
        ShareWXUtils.shareMiniProgram(this, shareUrl, "",
                ShareWXUtils.getShareBitmap(this, shareOrderInfo, R.mipmap.image_mini_program_price));
    }

    private void setIsRefresh(boolean isRrefresh) {
        // Sends a refresh or load-more to the list of the current tab; the flag tells the update
        // method whether to replace rows or append them. Any other type does nothing.
        if (type == 0 || type == 1) {
            aroundOrderListAdapter.getPageBean().setRefresh(isRrefresh);
            requestTeacherList();
        } else if (type == 2) {
            priceAdapter.getPageBean().setRefresh(isRrefresh);
            requestPriceOrderList();
        }
    }

    /**
     * 获取定价单列表信息
     */
    private void requestPriceOrderList() {

        // Query for the type 2 list. Price sort and paging are always sent, the area only when one
        // is picked, and the location only when the trimmed search text is non-empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "orderlist");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("price_type", price_tag);
        map.put("pgnow", "" + mStartPage);
        map.put("pgcount", "20");
        if (mProvinceInfo != null && mProvinceInfo.id > 0) {
            map.put("provno", "" + mProvinceInfo.id);
        }
        if (mCityInfo != null && mCityInfo.id > 0) {
            map.put("cityno", "" + mCityInfo.id);
        }
        if (!TextUtils.isEmpty(editLocationPrice.getText().toString().trim())) {
            map.put("location", editLocationPrice.getText().toString().trim());
        }

        showLoadingDialog();
        Api.getDefaultHost().getReceivedPriceOrderList(map).enqueue(new BaseCallBack<BaseRespose<List<PriceOrderReceivedListResponse>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PriceOrderReceivedListResponse>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PriceOrderReceivedListResponse>>> call, BaseRespose<List<PriceOrderReceivedListResponse>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // Only a null answer is treated as an error here; otherwise response.data goes
                // straight to updatePriceListView.
                if (response == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                } else {
                    updatePriceListView(response.data);
                }
            }
        });
    }

    public void updatePriceListView(List<PriceOrderReceivedListResponse> userList) {
        if (priceIrc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (userList == null || userList.size() == 0) + " userList=" + userList);
        // Uses the same paging rules as updateListView: an empty result clears the list only on a
        // refresh or page 1, a 20-row page advances mStartPage, and a shorter page ends paging.
        if ((userList == null || userList.size() == 0) && (priceAdapter.getPageBean().isRefresh() || mStartPage == 1)) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            priceAdapter.clear();
        }
        if (priceAdapter.getPageBean().isRefresh()) {
            priceIrc.setRefreshing(false);
        }
        if (userList != null) {
            mLoadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
            if (userList.size() >= 20) {
                mStartPage++;
                priceIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                priceIrc.setLoadMoreEnabled(false);
                priceIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            if (priceAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                priceAdapter.replaceAll(userList);
            } else {
                priceAdapter.addAll(userList);
            }
        } else {
            priceIrc.setLoadMoreEnabled(false);
            priceIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            priceIrc.setRefreshing(false);
        }
    }

    //第一种对话框
    private void showQdMeasureDialog1(String tip) {
        // Shows the server's refusal text with a single button that only closes the dialog.
        new AlertDialog.Builder(this).setMessage(tip).setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }


    private void showQdMeasureDialog2(String tip) {
        // The tip is rendered as HTML. Only the right button continues to the detail request; the
        // left one just closes the dialog.
        SimpleDialog dialog = new SimpleDialog.Builder(mContext).setMessage("温馨提示")
                .setContentHtml(Html.fromHtml(tip))
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestQdPageByPrice();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 定价单抢单校验接口
     */
    public void requestQdMeasure() {

        // Asks the server whether the order in orderno can be taken before its details are
        // fetched. The order of checks matters: a failed answer shows its message, and 402 on a
        // successful answer waits for a token event. Type 0 proceeds at once and type 1 asks for
        // confirmation first; other types, and a type 1 without a message, do nothing.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("order_type", "1");//订单类型（0:普通货源  1:定价单货源(定价单需要)

        // The double cast lets this callback pass where the call declares a different callback
        // type. The body reads only success, errid, type and message, never data.
        Api.getDefault(5).getQdMeasure(map).enqueue((Callback<BaseRespose<AccountBalanceInfo>>) (Callback) new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {

            @Override
            public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, BaseRespose<DriverOrderItem.OrderdetailBean> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    showQdMeasureDialog1(respose.message);
                    return;
                }
                // Leaves QdMeasureChangeToken set so onMessageEvent calls this method again with
                // the same orderno.
                if (respose.errid == 402) {
                    QdMeasureChangeToken = true;
                    return;
                }
                QdMeasureChangeToken = false;
                if (respose.type == 0) {//0:可以抢单
                    requestQdPageByPrice();
                } else if (1 == respose.type) {//1:抢单前提示
                    if (TextUtils.isEmpty(respose.message)) {
                        return;
                    }
                    showQdMeasureDialog2(respose.message);
                }

            }
        });
    }

    /**
     * 定价单抢单 请求详情
     */
    private void requestQdPageByPrice() {
        // Fetches the order detail for orderno and opens PriceReceiveOrderActivity with it. A 402
        // answer sets QdPageByPriceChangeToken for a replay from onMessageEvent, and a missing
        // detail shows a toast instead.
        showLoadingDialog();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("act", "fixed_qd");
        map.put("mod", "fixed");
        map.put("orderno", orderno);
        Api.getDefaultHost().getQdDetailByPrice(map).enqueue(new BaseCallBack<BaseRespose<DriverOrderItem.OrderdetailBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("抢单失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverOrderItem.OrderdetailBean>> call, BaseRespose<DriverOrderItem.OrderdetailBean> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                if (respose.errid == 402) {
                    QdPageByPriceChangeToken = true;
                    return;
                }
                QdPageByPriceChangeToken = false;
                DriverOrderItem.OrderdetailBean orderdetailBean = respose.data;
                if (orderdetailBean == null) {
                    ToastUitl.showLong("暂无抢单数据");
                    return;
                }
                //is_dispatch=4 表示从定价单的抢单入口进入
                Intent intent = new Intent(AroundOrderListByTActivity.this, PriceReceiveOrderActivity.class);
                intent.putExtra("orderdetailBean", orderdetailBean);
                intent.putExtra("is_dispatch", "4");
                startActivity(intent);

            }
        });
    }

    private boolean isCompanyDialog() {
        // Returns true for validated users and for any state that is neither unvalidated nor
        // verifying. The other two states open CertificationIDCardDialogActivity with a title and
        // return false, so callers stop.
        if (SLBAppCache.getInstance().checkHasValidate()) {//已认证
            return true;
        } else {
            Intent intent = new Intent(this, CertificationIDCardDialogActivity.class);
            if (SLBAppCache.getInstance().checkNoValidate()) {
                intent.putExtra("title", "未认证");
                startActivity(intent);
                return false;
            } else if (SLBAppCache.getInstance().checkVerifying()) {
                intent.putExtra("title", "认证中");
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView() {
        // The progress bar stays until the first onLocationChanged, which hides it whether or not
        // the fix succeeded.
        ProgressBar.setVisibility(View.VISIBLE);
        // Starting location here also starts the first data load, because the location callback
        // leads to requestTruckTypelist.
        startLocation();
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built before the type 0/1 list so that priceAdapter exists before any click or refresh
        // can reach setIsRefresh.
        initPriceOrderView();
        // Spinner entries come from the location_type array; requestTeacherList sends the selected
        // position, not the label.
        stringArrayAdapter = new ArrayAdapter<String>(this,
                R.layout.item_spinner, getResources().getStringArray(R.array.location_type));
        spinner.setAdapter(stringArrayAdapter);

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        aroundOrderListAdapter = new AroundOrderListByTAdapter(this, datas);
        mIrc.setAdapter(aroundOrderListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));
        mIrc.setLoadMoreEnabled(true);
        // Refresh is set before the first load so that its result replaces the adapter content.
        aroundOrderListAdapter.getPageBean().setRefresh(true);

        // Only drivers get the first-run guide and the publish button. The button checks
        // certification, records an event through RequestUtils and opens
        // DriverSendPreorderActivity.
        if (SLBAppCache.getInstance().isDriver()) {
            showGuide();
            img_publish_appointment.setVisibility(View.VISIBLE);
            img_publish_appointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isCompanyDialog()) {
                        return;
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("event_id", "5");
                    RequestUtils.getInstance().addRecord(map);
                    startActivity(DriverSendPreorderActivity.class);
                }
            });
        } else {
            img_publish_appointment.setVisibility(View.GONE);
        }


        txtAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });

        // The search button and keyboard search both restart the type 0/1 list at page 1 as a
        // refresh, re-enabling load-more that a short page may have turned off.
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索的时候隐藏软键盘
                KeyboardUtils.hideSoftInput(v);
                mIrc.setLoadMoreEnabled(true);
                mIrc.setRefreshing(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });
        //定价单点击搜索按钮事件
        imageSearchPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击搜索的时候隐藏软键盘
                KeyboardUtils.hideSoftInput(v);
                priceIrc.setLoadMoreEnabled(true);
                priceIrc.setRefreshing(true);
                priceAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                initPriceOrderView();
            }
        });

        //键盘搜索, 输入法的搜索点击回调
        editLocationRzhy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    KeyboardUtils.hideSoftInput(v);
                    mIrc.setLoadMoreEnabled(true);
                    mIrc.setRefreshing(true);
                    aroundOrderListAdapter.getPageBean().setRefresh(true);
                    mStartPage = 1;
                    requestTeacherList();
                    return true;
                }
                return false;
            }
        });

        // Switches to type 0: shows the type 0/1 panel, hides the price panel, shows the switch
        // only for drivers, then reloads from page 1.
        layoutRZHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_publish_appointment.setVisibility(View.VISIBLE);
                type = 0;
                textviewRzhy.setTextColor(getResources().getColor(R.color.black));
                textviewPriceOrder.setTextColor(getResources().getColor(R.color.txt_color));
                viewRzhy.setVisibility(View.VISIBLE);
                viewPriceOrder.setVisibility(View.INVISIBLE);
                linearLayoutRzhy.setVisibility(View.VISIBLE);
                linearLayoutPriceOrder.setVisibility(View.GONE);
                priceIrc.removeAllViews();
                if (!SLBAppCache.getInstance().isDriver()) {
                    tvTitleAvailableOrder.setVisibility(View.GONE);
                    switchBtn.setVisibility(View.GONE);
                } else {
                    tvTitleAvailableOrder.setVisibility(View.VISIBLE);
                    switchBtn.setVisibility(View.VISIBLE);
                }
                txtAddressInfo.setVisibility(View.VISIBLE);
                layoutTop.setVisibility(View.VISIBLE);
                aroundOrderListAdapter.setOrderType(type);
                mIrc.setLoadMoreEnabled(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });

        // Switches to type 2: hides the switch, title and publish button, then loads the price
        // list from page 1.
        layoutPriceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_publish_appointment.setVisibility(View.GONE);
                type = 2;
                textviewRzhy.setTextColor(getResources().getColor(R.color.txt_color));
                textviewPriceOrder.setTextColor(getResources().getColor(R.color.black));
                viewRzhy.setVisibility(View.INVISIBLE);
                viewPriceOrder.setVisibility(View.VISIBLE);
                linearLayoutRzhy.setVisibility(View.GONE);
                linearLayoutPriceOrder.setVisibility(View.VISIBLE);
                tvTitleAvailableOrder.setVisibility(View.GONE);
                switchBtn.setVisibility(View.GONE);
                mIrc.removeAllViews();
                priceIrc.setLoadMoreEnabled(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestPriceOrderList();
            }
        });

        // Switches to type 1 and hides the area text and sort bar, since type 1 requests send no
        // area or sort fields, then reloads from page 1.
        layoutFRZHY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtAddressInfo.setVisibility(View.INVISIBLE);
                type = 1;
                layoutTop.setVisibility(View.GONE);
                aroundOrderListAdapter.setOrderType(type);
                layoutFRZHY.setBackgroundResource(R.mipmap.wylh_bg_select);
                txtFrzhyTitle.setTextColor(Color.BLACK);
                txtFrzhyDesc.setTextColor(Color.BLACK);
                layoutRZHY.setBackgroundResource(R.mipmap.wylh_bg_unselect);
                txtRzhyTitle.setTextColor(Color.WHITE);
                txtRzhyDesc.setTextColor(Color.WHITE);

                mIrc.setLoadMoreEnabled(true);
                aroundOrderListAdapter.getPageBean().setRefresh(true);
                mStartPage = 1;
                requestTeacherList();
            }
        });

        // Each sort popup needs exactly these two entries in this order, because the show methods
        // read indexes 0 and 1 and map them to tags.
        transpriceOrderItemList.add("运费由低到高");
        transpriceOrderItemList.add("运费由高到低");
        txtOrderTranspricePer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTranspriceOrder();
            }
        });

        distanceeOrderItemList.add("距离由近到远");
        distanceeOrderItemList.add("距离由远到近");
        txtOrderDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDistanceOrder();
            }
        });

        priceOrderItemList.add("价格由低到高");
        priceOrderItemList.add("价格由高到低");
        txtOrderPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPriceOrder();
            }
        });

        // Opens the full price order list screen with homeActivity set to false.
        imgPriceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AroundOrderListByTActivity.this, PriceOrderListByReceiverActivity.class);
                intent.putExtra("homeActivity", false);
                startActivity(intent);
            }
        });

        // Remembers the tapped order so a later EVENT_WXSHARE event can record it through
        // ApiRequest.
        aroundOrderListAdapter.setItemClickListener(new AroundOrderListByTAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                if (datas == null && datas.size() == 0) {
                    return;
                }
                aroundOrder = datas.get(position);
            }

        });
    }

    /**
     * 首次进入时显示发布预约的引导
     */
    public void showGuide() {
        // The preference flag is the only gate, since the guide itself is set to always show. The
        // flag is written right after the guide is shown, so later visits skip it.
        if (!SpUtils.getBoolean(this, "FIRST_OPEN_SELLIN_MAP")) {
            NewbieGuide.with(this)
                    .setLabel("guide1")
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .addHighLight(img_publish_appointment, HighLight.Shape.CIRCLE, 0, 25, null)
                            .setLayoutRes(R.layout.guide_sellin_map_dialog, R.id.tv_close))
                    .show();
            SpUtils.putBoolean(this, "FIRST_OPEN_SELLIN_MAP", true);
        }
    }

    /**
     * Called after the truck types load. Non-drivers get no switch and an unfiltered request.
     * Drivers get the switch handler and initTruckType, which turns the switch on and requests.
     */
    private void setSwitchChecked() {
        //执行刷新列表
        if (!SLBAppCache.getInstance().isDriver()) {
            tvTitleAvailableOrder.setVisibility(View.GONE);
            switchBtn.setVisibility(View.GONE);
            mStartPage = 1;
            requestTeacherList();
        } else {
            tvTitleAvailableOrder.setVisibility(View.VISIBLE);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked already reflects the tap. Turning the switch on is undone at once
                    // and the truck popup opens; picking an entry turns it back on through
                    // initAllOrder, while dismissing without a pick leaves it off. Turning it off
                    // clears the truck filter, posts the change, sends available_order 0 and
                    // reloads.
                    if (switchBtn.isChecked()) {
                        switchBtn.setChecked(false);
                        showCarPopWindow();
                    } else {
                        selTruckType = "";
                        isAllTruckType = false;
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_DATA_TRUCKTYPE_LIST, new TruckTypeBean(selTruckType, isAllTruckType)));
                        tvTitleAvailableOrder.setText("筛选可接单");
                        available_order = "0";
                        mStartPage = 1;
                        requestTeacherList();
                    }
                }
            });
            initTruckType();
        }
    }

    /**
     * Joins the driver's truck types with commas, so A, B and C give "A,B,C". No types give an
     * empty string, which requestTeacherList then leaves out.
     */
    private String selAllTruckType() {
        if (carInfoList == null || carInfoList.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (DriverCarInfo carInfo : carInfoList) {
            String truck_type = carInfo.truck_type;
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(truck_type);
        }
        return sb.toString();
    }


    private void showCityPicker() {
        // The picker is created once and reused. It shows only province and city and opens at a
        // fixed default province.
        if (cityPicker == null) {
            String province_name = "陕西省";
            cityPicker = new CityPicker.Builder(this)
                    .onlyShowProvinceAndCity(true)
                    .province(province_name)
                    .build();

            cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceInfo provinceInfo, CityInfo cityInfo, DistrictInfo districtInfo) {
                    // Stores the picked area, shows it as province·city and refreshes the current
                    // tab from page 1; both list requests read these fields.
                    mProvinceInfo = provinceInfo;
                    mCityInfo = cityInfo;
                    txtAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName);
                    mIrc.setRefreshing(true);
                    mStartPage = 1;
                    setIsRefresh(true);
                }

                @Override
                public void onCancel() {
                }
            });
        }

        //显示
        cityPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_around_order_list;
    }

    /**
     * Pull-to-refresh resets the load-more state of both lists and restarts at page 1, then
     * setIsRefresh requests only the current tab.
     */
    @Override
    public void onRefresh() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        priceIrc.setLoadMoreEnabled(true);
        priceIrc.setRefreshing(true);
        mStartPage = 1;
        setIsRefresh(true);
    }

    @Override
    public void onLoadMore(View view) {
        // Only one load-more runs at a time. mStartPage was already advanced by the last full
        // page, so this request fetches the next page and the result is appended.
        if (isLoadMore) {
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            priceIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            setIsRefresh(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // EVENT_WXSHARE records the last tapped order; nothing happens if no order has been
        // tapped.
        if (event.code == MessageEvent.EVENT_WXSHARE) {
            if (aroundOrder == null) {
                return;
            }
            ApiRequest.requestInsertRanks(aroundOrder.getOrderno());
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {//获取token回调刷新
            String orderNo = event.message;
            // Token events carry a name in their message. One containing this class's name replays
            // this activity's flagged price requests; one naming AroundOrderListByTAdapter replays
            // the adapter's flagged requests.
            if (orderNo.contains(this.getClass().getName())) {
                if (QdPageByPriceChangeToken) {
                    requestQdPageByPrice();
                }
                if (QdMeasureChangeToken) {
                    requestQdMeasure();
                }
            } else if (orderNo.contains("AroundOrderListByTAdapter")) {
                if (aroundOrderListAdapter.QdMeasureChangeToken) {
                    aroundOrderListAdapter.requestQdMeasure();
                }
                if (aroundOrderListAdapter.QdPageChangeToken) {
                    aroundOrderListAdapter.requestQdPage();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful return for REQUEST_ADDTEACHER reloads the type 0/1 list from page 1.
        if (REQUEST_ADDTEACHER == requestCode && resultCode == RESULT_OK) {
            mStartPage = 1;
            aroundOrderListAdapter.getPageBean().setRefresh(true);
            requestTeacherList();
        } else if ((REQUEST_CODE == requestCode && requestCode == RESULT_OK)) {
            CityInfoBean mCityinfoBean = (CityInfoBean) data.getSerializableExtra("cityinfo");
            Logger.d("选中:" + mCityinfoBean.getName() + ":" + mCityinfoBean.getId());
        } else if (requestCode == PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE) {
            // Cancels the delayed start and starts location now; initLocationSDK does nothing if a
            // client already exists.
            handler.removeCallbacks(runnable);
            initLocationSDK();
        }
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        // Without coarse location permission, an explanation dialog must be confirmed first. It
        // then requests coarse and fine location and schedules initLocationSDK three seconds
        // later, so location is attempted even if no result comes back. With permission, location
        // starts immediately.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SimpleDialog dialog = new SimpleDialog.Builder(this).setCancelOnTouchOutside(false).setCloseViewVisibility(View.GONE).setLeftButton("", null).setMessage("石料帮需要申请定位权限用来获取周边订单信息,如您已拒绝,请手动授予权限").setRightButton("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCompat.requestPermissions(AroundOrderListByTActivity.this, new String[]{
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                            },
                            PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE);
                    handler.postDelayed(runnable, 3000);
                }
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            initLocationSDK();
        }
    }

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 初始化定位
     */
    private void initLocationSDK() {
        // Creates the client only once; it takes a single battery-saving fix and reports it to
        // onLocationChanged. If the client cannot be created, the error is only logged and
        // onLocationChanged never runs, so the first list request is not made.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                mLocationOption.setOnceLocationLatest(true);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                //单次定位
                mLocationOption.setOnceLocation(true);

                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);

                mlocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("xgw", "error:" + e.getMessage());
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Holds the map layer's listener between activate and deactivate.
        mListener = onLocationChangedListener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Stops and destroys the client and clears the field, so a later initLocationSDK would
        // create a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Releases the location client, cancels the delayed location start and the price adapter's
     * countdown timer, and unregisters from EventBus, so no callback reaches the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            deactivate();
        }

        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

        if (priceAdapter != null && priceAdapter.countDownView != null) {
            priceAdapter.countDownView.cancelTimer();
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {//定位回调信息
        ProgressBar.setVisibility(View.GONE);
        // Error code 0 marks a valid fix; the coordinates are stored as strings for
        // requestTeacherList.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
            Logger.d("位置结果:" + amapLocation.toStr());
            address = amapLocation.getAddress();
            lat = "" + amapLocation.getLatitude();
            lon = "" + amapLocation.getLongitude();
        } else {
            //定位失败，记录错误码和错误信息
            String ss = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            Log.e("AmapErr", ss);
            Log.e("xgw", "onLocationChanged:" + ss);
        }
        // Runs on every callback, success or failure, so the list loads even without coordinates.
        // With a single-fix client this happens once.
        requestTruckTypelist();
    }

}
