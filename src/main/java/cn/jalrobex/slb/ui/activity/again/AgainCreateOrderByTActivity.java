/*
 * Loads an existing order by number into an editable form and, once it passes validation, hands a
 * rebuilt OrderInfo to CreateOrderConfirmByTActivity. Data moves through a chain of Retrofit
 * callbacks: loadOrderInfo fills the form and calls requestMineDetail, which stores mMiner and
 * calls loadCarTypeList, which stores carInfoList and calls loadMinerInfo, which builds one
 * AgainTStoneOrderLayout row per saved order detail inside mLayoutCarstones. Those rows are the
 * shared state: totals, validation, the stone list and both estimates read them by position, and
 * the activity is registered on each row as its listener. A response with errid 402 sets a
 * per-request flag, and an EventBus EVENT_CHANGE_TOKEN message naming this class replays every
 * flagged request.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.BMixDetailInfo;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.HistoryInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.PriceOrderInfo;
import cn.jalrobex.slb.bean.RecommendDifferenceBean;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserPhoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.listener.OnReceiverBangChaListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CreateOrderConfirmByTActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.SelectBmixActivity;
import cn.jalrobex.slb.ui.activity.address.AddressManagementActivity;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * addCarStoneView registers this activity as both listeners on every row it adds, so
 * onPriceChange, onDelete, onRecommendPrice and onReceiverBangCha below are where row events come
 * back into the screen.
 */
public class AgainCreateOrderByTActivity extends BaseActivity implements OnPriceChangeListener, OnReceiverBangChaListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: REQUEST_BMIX
     * for SelectBmixActivity, REQUEST_CONFIRM for the confirm screen, REQUEST_UNLOADINFO for
     * AddressManagementActivity.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_CONFIRM = 102;
    public static final int REQUEST_UNLOADINFO = 103;

    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_shz_address)
    TextView txtAddress;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.edit_remark)
    EditText editRemark;

    @BindView(R.id.txt_order_count)
    TextView txtOrderCount;
    @BindView(R.id.txt_zhhm)
    TextView txtZhhm;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.txt_lc_address)
    MarqueeTextView txtLCAddress;
    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;
    @BindView(R.id.edit_bangdaninfo)
    EditText editBangDanInfo;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;
    @BindView(R.id.txt_gomap_slc)
    TextView txtGoMapSlc;




    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;

    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.edit_xiehuo)
    EditText editXieHuo;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.switch_video)
    SwitchCompat switchVideo;

    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.edit_bangcha)
    EditText editBangcha;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.recommend_bangcha)
    TextView recommend_bangcha;

    /**
     * Most recently created row. getRecommendPrice writes its estimate into this row's
     * recommend-price view, and returns early while this is still null, that is, before any row
     * has been built.
     */
    private AgainTStoneOrderLayout carOrderLayout;


    /**
     * Stone choices handed to every new row in addCarStoneView; initPresenter replaces this list
     * with the caller's serializable stoneInfos extra.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * Car types from loadCarTypeList. Rows need it when they are built, and the callback chain
     * guarantees the order by calling loadMinerInfo only after storing it.
     */
    private List<CarInfo> carInfoList;
    /**
     * Sum of every row's stone and freight totals as last computed by changeTotalPrice;
     * confirmOrderInfo sends it as both totalprice and mineprice.
     */
    private double totalPrice = 0;
    /**
     * Receiving address used for the order, built from the loaded order in getBMixInfo or replaced
     * by the AddressManagementActivity result. validateForm blocks submission while it is null.
     */
    private AddressReceiveInfo bMixInfo;
    /**
     * Unit shown in txtShz and txtAddress and used by the txtGoMap map link; confirmOrderInfo does
     * not read it, so it only drives that display.
     */
    private BMixInfo selectBMix;
    private Miner mMiner;
    /**
     * Saved entries returned by loadHistoryList; each non-empty list becomes a drop-down on its
     * matching edit field.
     */
    HistoryInfo historyInfo;

    private HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Detail rows of the loaded order. The first one seeds mineral_species and truck_type for the
     * estimates, and loadMinerInfo builds one form row per entry.
     */
    private List<OrderInfo.OrderdetailBean> stoneSeleInfos;




    @Override
    public void onCarSelect(int index, CarItemView carInfoItemFragment) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    /**
     * loadOrderInfo and requestUserPhone, started from initView, send the act, curOrderId and
     * drivingorderid values read here. The EventBus registration is paired with the unregister in
     * onDestroy; an exception from register is swallowed so the screen still opens.
     */
    @Override
    public void initPresenter() {
        act = getIntent().getStringExtra("ACT");
        curOrderId = getIntent().getStringExtra("ORDER_ID");
        drivingorderid = getIntent().getStringExtra("drivingorderid");

        mStoneInfos = (List<StoneInfo>) getIntent().getSerializableExtra("stoneInfos");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Ids copied from the loaded order, with bmixid also refreshed by a new address choice.
     * requestMineDetail, requestBmixDetail and getRecommendPrice skip their request while the id
     * they need is empty.
     */
    private String bmixid;
    private String mineid;

    /**
     * Both mMiner and bMixInfo must carry ids, so this does nothing until requestMineDetail and
     * getBMixInfo have run. It is called again from initOrderView, addCarStoneView, the address
     * result and onReceiverBangCha, so the request goes out once the last of its inputs is in
     * place.
     */
    private void initRecommendBangCha() {
        if(mMiner == null || TextUtils.isEmpty(mMiner.getId())) return;
        if(bMixInfo == null || TextUtils.isEmpty(bMixInfo.getBmixid())) return;

        // Hidden before the request so an old value never stays on screen while the new one is
        // pending or after the request fails.
        recommend_bangcha.setVisibility(View.GONE);
        HashMap<String, String> param = new HashMap<>();
        if(!TextUtils.isEmpty(mineral_species)){
            param.put("mineral_species",mineral_species);
        }
        Log.e("xgw","mineral_species:"+mineral_species);

        param.put("mineid",mMiner.getId());
        param.put("bmixid",bMixInfo.getBmixid());
        param.put("userid",SLBAppCache.getInstance().getCurUserInfo().getUid());
        Api.getDefault(5).getRecommendDiffEstimate(param).enqueue(new BaseCallBack<BaseRespose<RecommendDifferenceBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<RecommendDifferenceBean>> call, Throwable e) {
                super.onFailure(call, e);
                Log.e("xgw","initRecommendBangCha:onFailure:"+e.getMessage());
                recommend_bangcha.setVisibility(View.GONE);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<RecommendDifferenceBean>> call, BaseRespose<RecommendDifferenceBean> respose) {
                super.onBaseResponse(call, respose);
                // A not-success response shows the server message and leaves the label hidden.
                if(!respose.success()){
                    showLongToast(respose.message);
                    return;
                }
                // errid 402 marks this request for replay by onMessageEvent instead of using the
                // data; any other errid clears the mark.
                if(402 == respose.errid){
                    isRecommendBangCha =true;
                    return;
                }else{
                    isRecommendBangCha =false;
                    Log.e("xgw","initRecommendBangCha::"+(respose.data != null ? respose.data.getRecommend_diff() : null));
                }

                // A missing payload or a zero recommendation keeps the label hidden; any other
                // value, for example 1.5, is written into the label text below and the label is
                // shown.
                if(respose.data == null || respose.data.getRecommend_diff() == 0){
                    recommend_bangcha.setVisibility(View.GONE);
                    return;
                }
                recommend_bangcha.setText("推荐磅差："+respose.data.getRecommend_diff()+"吨");
                recommend_bangcha.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * Replay flag for initRecommendBangCha, read by onMessageEvent.
     */
    private boolean isRecommendBangCha;
    /**
     * Starts the order-detail load and the stored-phone load, which run independently, wires the
     * click handlers, and finally starts the history lookup. The submit button runs
     * confirmOrderInfo, which validates every row before leaving this screen.
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "在平台找车", null, null);

        loadOrderInfo();
        requestUserPhone();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrderInfo();
            }
        });
        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AgainCreateOrderByTActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });

        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AgainCreateOrderByTActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });
        txtGoMapSlc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgainCreateOrderByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", mMiner.getLatitude());
                intent.putExtra("lon", mMiner.getLongitude());
                intent.putExtra("address", mMiner.getAddress());
                startActivity(intent);
            }
        });

        // A user whose cached profile already has a bmixid gets that unit fixed: the pick button
        // is hidden, txtShz stops opening the picker and the map link is hidden. requestBmixDetail
        // later rebuilds selectBMix from the order's unit and shows the map link again.
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        String id = userInfo.getBmixid();
        if (StringUtils.isNotEmpty(id)) {
            btnSelectShz.setVisibility(View.GONE);
            txtShz.setText(userInfo.getBmixname());
            txtShz.setOnClickListener(null);
            selectBMix = new BMixInfo();
            selectBMix.setId(id);
            selectBMix.setBmixname(userInfo.getBmixname());
            selectBMix.setAddress(userInfo.getAddress());

            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.GONE);
        }

        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectBMix stays null only when no cached unit exists and neither the picker nor
                // requestBmixDetail has filled it.
                if (selectBMix == null) {
                    ToastUitl.showLong("请选择收货单位");
                    return;
                }
                Intent intent = new Intent(AgainCreateOrderByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);
            }
        });

        // Keeps editBangcha to at most two decimals and prefixes a leading dot with zero, so the
        // text stays in a form validateForm can parse with BigDecimal.
        editBangcha.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // more than two decimal places: the last char is dropped afterwards
                if (s.toString().contains(".")) {
                    // Counts the chars from the last dot to the end, dot included: "1.23" gives 4
                    // - 1 = 3 and is kept, while "1.234" gives 5 - 1 = 4 and sets the flag.
                    int length = s.length() - s.toString().lastIndexOf(".");
                    deleteLastChar = length >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (deleteLastChar) {
                    // setText re-enters this watcher with the shortened text, for example "1.23",
                    // where the count is 3 and the flag is cleared, so trimming stops after one
                    // pass. The cursor is moved back to the end because setText resets it.
                    editBangcha.setText(s.toString().substring(0, s.toString().length() - 1));
                    editBangcha.setSelection(editBangcha.getText().length());
                }
                if (s.toString().startsWith(".")) {
                    // ".5" becomes "0.5", which parses to the same number, and the cursor again
                    // goes to the end.
                    editBangcha.setText("0" + s);
                    editBangcha.setSelection(editBangcha.getText().length());
                }
            }
        });

        loadHistoryList();
    }
    /**
     * Replay flag for loadCarTypeList, read by onMessageEvent.
     */
    private boolean carListChangeToken = false;
    /**
     * Fetches car types for mMiner, so it must run after requestMineDetail has stored a non-null
     * miner. A network failure or not-success response closes the screen, because rows cannot be
     * built without carInfoList; on success it continues to loadMinerInfo.
     */
    private void loadCarTypeList() {

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "order");
        paramMap.put("act", "ltcar");
        paramMap.put("mineid", mMiner.getId());
        Api.getDefaultHost().getCarTypeList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null || !response.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                if(402 == response.errid){
                    carListChangeToken = true;
                    return;
                }else{
                    carListChangeToken =false;
                }
                carInfoList = response.data;
                loadMinerInfo();
            }
        });
    }

    private boolean historyListChangeToken = false;
    /**
     * Loads the user's saved entries for four fields. A failure or not-success response is silent
     * and simply leaves the fields without drop-downs.
     */
    private void loadHistoryList() {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "dahu_ton");
        paramMap.put("act","info_history");
        paramMap.put("userid",SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getHistoryList(paramMap).enqueue(new BaseCallBack<BaseRespose<HistoryInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<HistoryInfo>> call, Throwable e) {
                super.onFailure(call, e);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<HistoryInfo>> call, BaseRespose<HistoryInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null || !response.success()) {
                    return;
                }
                // errid 402 marks this request for replay by onMessageEvent and skips the data.
                if(402 == response.errid){
                    historyListChangeToken = true;
                    return;
                }else{
                    historyListChangeToken =false;
                }
                historyInfo = response.data;
                if(historyInfo == null)return;
                // Each list is attached only when non-empty; a missing or empty list leaves that
                // field's listeners as they were.
                if(historyInfo.unloadinfo != null && historyInfo.unloadinfo.size()>0){
                    showXHListPopWindow(historyInfo.unloadinfo);
                }
                if(historyInfo.loadinfo != null && historyInfo.loadinfo.size()>0){
                    showZHListPopWindow(historyInfo.loadinfo);
                }
                if(historyInfo.phone != null && historyInfo.phone.size()>0){
                    showListPopWindow(historyInfo.phone);
                }
                if(historyInfo.bangdan_info != null && historyInfo.bangdan_info.size()>0){
                    showBangdanListPopWindow(historyInfo.bangdan_info );
                }

            }
        });
    }
    /**
     * Replays only requests whose last response was errid 402, and only when the event message
     * contains this class's name, so events meant for other screens are ignored. Replaying
     * loadOrderInfo also reruns initOrderView and every request it chains from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if(event.message.contains(this.getClass().getName())){
                if(carListChangeToken){
                    loadCarTypeList();
                }
                if(historyListChangeToken){
                    loadHistoryList();
                }
                if(orderDetailChangeToken){
                    loadOrderInfo();
                }
                if(mineStoneChangeToken){
                    requestMineDetail();
                }
                if(bmixDetailChangeToken){
                    requestBmixDetail();
                }
                if(userPhoneChangeToken){
                    requestUserPhone();
                }
                if(recommendPriceChangeToken){
                    getRecommendPrice();
                }
                if(isRecommendBangCha){
                    initRecommendBangCha();
                }
            }
        }
    }

    /**
     * Copies the loaded order into the form and starts the dependent loads: requestMineDetail,
     * which leads to car types and the rows, and requestBmixDetail. is_video 2 unchecks the switch
     * and any other value checks it, matching confirmOrderInfo, which writes 1 or 2 back.
     */
    private void initOrderView(){
        if(orderInfo == null)return;
        getBMixInfo();
        txtZhhm.setText(orderInfo.getLoadinfo());
        editRemark.setText(orderInfo.getMark());
        editZhuanghuo.setText(orderInfo.getLoadinfo());
        editXieHuo.setText(orderInfo.getUnloadinfo());
        editBangDanInfo.setText(orderInfo.getBangdan_info());
        isKeyAccount = orderInfo.getIs_key_account();
        if(2 == orderInfo.is_video){
            switchVideo.setChecked(false);
        }else{
            switchVideo.setChecked(true);
        }
        mineid = orderInfo.getMineid();
        requestMineDetail();
        bmixid = orderInfo.getBmixid();
        requestBmixDetail();
        String diff_limit = orderInfo.getDiff_limit();
        // Only a difference greater than zero is shown, as the plain number validateForm reads.
        if(StringUtils.isNotEmpty(diff_limit)){
            if(new BigDecimal(diff_limit).compareTo(BigDecimal.ZERO)>0){
                editBangcha.setText(orderInfo.getDiff_limit());
            }
        }
        // Reading the first detail here gives both estimate requests a mineral_species and
        // truck_type before any row exists; getRecommendPrice later replaces them with the first
        // row's values.
        stoneSeleInfos = orderInfo.getOrderdetail();
        if(stoneSeleInfos != null && !stoneSeleInfos.isEmpty() && stoneSeleInfos.get(0)!= null){
            mineral_species = stoneSeleInfos.get(0).getMineral_species();
            truck_type = stoneSeleInfos.get(0).getTruck_type();
        }
        // Both calls return early if their inputs are missing, for example getRecommendPrice while
        // no row exists yet; addCarStoneView calls them again once rows are built.
        getRecommendPrice();
        initRecommendBangCha();
    }

    /**
     * Shows the receiving-address block. bMixInfo is built from the order only while still null,
     * so an address already chosen through AddressManagementActivity survives a replayed
     * loadOrderInfo. The default badge is always hidden for this path.
     */
    private void getBMixInfo(){
        layoutAddressInfo.setVisibility(View.VISIBLE);
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvIsDefault.setVisibility(View.GONE);
        if(bMixInfo == null){
            bMixInfo = new AddressReceiveInfo();
            bMixInfo.setId(orderInfo.getReceiveinfo_id());
            bMixInfo.setBmixid(orderInfo.getBmixid());
            bMixInfo.setAddress(orderInfo.getBmix_address());
            bMixInfo.setName(orderInfo.getBmixname());
            bMixInfo.setPhone(orderInfo.getPhone());
            bMixInfo.setUnloadinfo(orderInfo.getUnloadinfo());
            bMixInfo.setLatitude(orderInfo.getBmix_lat());
            bMixInfo.setLongitude(orderInfo.getBmix_log());
        }
        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());

        // The map button reads bMixInfo at click time, so it follows any later address change
        // without being rebound.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bMixInfo == null) {
                    ToastUitl.showLong("请选择卸货地址单位");
                    return;
                }
                Intent intent = new Intent(AgainCreateOrderByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bMixInfo.getLatitude());
                intent.putExtra("lon", bMixInfo.getLongitude());
                intent.putExtra("address", bMixInfo.getAddress());
                startActivity(intent);
            }
        });

        // Opens address management with the current address; the chosen one comes back under the
        // same BMixInfo key and is handled by the REQUEST_UNLOADINFO branch of onActivityResult.
        layoutAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgainCreateOrderByTActivity.this,AddressManagementActivity.class);
                intent.putExtra("BMixInfo",bMixInfo);
                startActivityForResult(intent,REQUEST_UNLOADINFO);
            }
        });
    }
    /**
     * Attaches a modal drop-down of saved values to editZhuanghuo: focusing the field opens it,
     * losing focus closes it, and picking an entry copies it in and closes it. Each set call
     * replaces the field's earlier listener, so a replayed loadHistoryList swaps in the new list
     * rather than stacking popups.
     */
    public void showZHListPopWindow(final List<String> list) {

       final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, list);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editZhuanghuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editZhuanghuo.setText(list.get(position));
                listPopupWindow.dismiss();
            }
        });
        // Returning false lets the EditText still handle the touch, so it takes focus and the
        // focus listener opens the list.
        editZhuanghuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editZhuanghuo.setFocusableInTouchMode(true);
                return false;
            }
        });
        editZhuanghuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    listPopupWindow.show();
                }else{
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same drop-down behaviour anchored to editBangDanInfo, whose text validateForm requires and
     * confirmOrderInfo sends as bangdan_info.
     */
    public void showBangdanListPopWindow(final List<String> list) {

        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, list);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editBangDanInfo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editBangDanInfo.setText(list.get(position));
                listPopupWindow.dismiss();
            }
        });
        editBangDanInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editBangDanInfo.setFocusableInTouchMode(true);
                return false;
            }
        });
        editBangDanInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    listPopupWindow.show();
                }else{
                    listPopupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Same drop-down behaviour anchored to editXieHuo, which initOrderView fills from the order's
     * unloadinfo.
     */
    public void showXHListPopWindow(final List<String> list) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, list);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editXieHuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editXieHuo.setText(list.get(position));
                listPopupWindow.dismiss();
            }
        });
        editXieHuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editXieHuo.setFocusableInTouchMode(true);
                return false;
            }
        });
        editXieHuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    listPopupWindow.show();
                }else{
                    listPopupWindow.dismiss();
                }
            }
        });
    }
    /**
     * Same drop-down behaviour anchored to editPhone, which requestUserPhone also fills from the
     * server.
     */
    public void showListPopWindow(final List<String> list) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, list);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editPhone.setText(list.get(position));
                listPopupWindow.dismiss();
            }
        });
        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    listPopupWindow.show();
                }else{
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Runs validateForm, then packs the header fields and one StoneSeleInfo per row into an
     * OrderInfo and opens the confirm screen; nothing is sent to the server from here. A RESULT_OK
     * from that screen closes this one in onActivityResult.
     */
    private void confirmOrderInfo() {

        if (!validateForm())
            return;
        List<StoneSeleInfo> stoneSeleInfoList = getStoneList();
        if (stoneSeleInfoList == null) {
            ToastUitl.showLong("至少添加一个运单!");
            return;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(mMiner.getName());
        orderInfo.setOrderno(curOrderId);
        orderInfo.setMineid(mMiner.getId());
        orderInfo.setPhone(bMixInfo.getPhone());
         orderInfo.setMark(editRemark.getText().toString());
        // totalPrice is the value last computed by changeTotalPrice, which every row price change,
        // every deletion and each user-added row rerun.
        orderInfo.setTotalprice(String.valueOf(totalPrice));
//动态赋值是否视频过磅

        if (switchVideo.isChecked()) {
            orderInfo.is_video = 1;
        } else {
            orderInfo.is_video = 2;
        }
        // Unit id, name, phone and unloadinfo all come from bMixInfo, the receiving address, not
        // from selectBMix.
        orderInfo.setBmixid(bMixInfo.getBmixid());
        orderInfo.setBmixname(bMixInfo.getName());
        orderInfo.setUnloadinfo(bMixInfo.getUnloadinfo());
        orderInfo.setBangdan_info(editBangDanInfo.getText().toString());
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        orderInfo.setLoadinfo(editZhuanghuo.getText().toString());
        orderInfo.setDiff_limit(editBangcha.getText().toString().trim());
        // trucknum is the sum of getTCount over all rows; carprice is fixed at "0" while mineprice
        // repeats the total.
        orderInfo.setTrucknum(String.valueOf(getCarCount()));
        orderInfo.setCarprice("0");
        orderInfo.setMineprice(String.valueOf(totalPrice));
        orderInfo.setStoneSeleInfos(stoneSeleInfoList);
        orderInfo.setIs_key_account(isKeyAccount);
        orderInfo.setBMixInfo(bMixInfo);
        // recommendPrice holds whatever getRecommendPrice last stored and is null if that estimate
        // never returned a payload.
        orderInfo.setRecommend_price(recommendPrice);
        Logger.d("Json=" + JsonUtils.toJson(orderInfo));
        Intent intent = new Intent(this, CreateOrderConfirmByTActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("act", "podetail");
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    private void updateOrderNumbs(CreateOrderResponse createOrderResponse) {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userInfo.setNumofpdo(createOrderResponse.numofpdo);
        userInfo.setNumofpo(createOrderResponse.numofpo);
        userInfo.setNumofpono(createOrderResponse.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(userInfo);
        MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: address, zhuanghuo
     * text, optional bangcha, bangdan info, then per row a non-zero tonnage, tonnage at least the
     * row's largest car-type f_ton, at least one car type, and a freight price of at least 1.
     */
    private boolean validateForm() {

        if (bMixInfo == null) {
            ToastUitl.showLong("请选择卸货地址单位!");
            return false;
        }

        if (StringUtils.isEmpty(editZhuanghuo.getText().toString().trim())) {
            ToastUitl.showLong("请输入装货户名!");
            return false;
        }

        String bangcha = editBangcha.getText().toString().trim();
        if(!StringUtils.isEmpty(bangcha)){
            BigDecimal bangchaDecimal = new BigDecimal(editBangcha.getText().toString().trim());
            // compareTo returns -1 only below 0.5, so "0.5" passes and "0.49" is rejected; an
            // empty field skips the check entirely.
            if(bangchaDecimal.compareTo(new BigDecimal("0.5")) == -1){
                ToastUitl.showLong("允许磅差应大于等于0.5");
                return false;
            }
        }
        if (StringUtils.isEmpty(editBangDanInfo.getText().toString().trim())) {
            ToastUitl.showLong("请输入磅单交付方式相关信息!");
            return false;
        }

        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入需要吨数!");
            return false;
        }

        String msg = checkTonNumber();
        if (StringUtils.isNotEmpty(msg)) {
            ToastUitl.showLong(msg);
            return false;
        }

        if (!checkCarTypes()) {
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }

        msg = checkTransPrice();
        if (StringUtils.isNotEmpty(msg)) {
            ToastUitl.showLong(msg);
            return false;
        }

        return true;
    }

    /**
     * Counts the child rows in mLayoutCarstones and writes that number into txtOrderCount.
     */
    private void updateOrderCount() {
        txtOrderCount.setText("共" + mLayoutCarstones.getChildCount() + "件");
    }

    /**
     * Returns the message for the first row whose freight price is empty or below 1, for example
     * "0.8" fails and "1" passes, or an empty string when every row is fine.
     */
    private String checkTransPrice() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout carOL = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            if (StringUtils.isEmpty(carOL.getYunfeiPrice())) {
                return "请输入运费单价";
            }
            if (StringUtils.parseDouble(carOL.getYunfeiPrice()) < 1) {
                return "运费单价需大于等于1元/吨";
            }
        }
        return "";
    }

    /**
     * False as soon as any row's tonnage text is empty or parses to 0; true for no rows at all.
     */
    private boolean checkCarInfo() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout carOL = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            if (StringUtils.isEmpty(carOL.getCarNum()) || StringUtils.parseInt(carOL.getCarNum()) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares each row's tonnage with getMaxTon for that row. Example: selected car types with
     * f_ton 25 and 32 give a maximum of 32, so a tonnage of 30 in the first row returns the
     * message for row 1 naming 32. Returns null when all rows pass.
     */
    private String checkTonNumber() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout carOL = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            double maxTon = getMaxTon(i);
            Logger.d("maxTon=" + maxTon);
            if (StringUtils.parseDouble(carOL.getCarNum()) < maxTon) {
                return "运单" + (i + 1) + "所需吨数应该大于等于" + maxTon;
            }
        }
        return null;
    }

    /**
     * Only the child at index contributes: the result is the largest f_ton among that row's car
     * infos, starting from 0, so a row without car infos yields 0 and any tonnage passes the
     * comparison.
     */
    private double getMaxTon(int index) {
        double maxTon = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            if (index == i) {
                AgainTStoneOrderLayout carOL = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
                List<CarInfo> infos = carOL.getCarInfo();
                if (infos != null && infos.size() > 0) {
                    for (CarInfo info : infos) {
                        if (StringUtils.parseDouble(info.getF_ton()) > maxTon) {
                            maxTon = StringUtils.parseDouble(info.getF_ton());
                        }
                        Logger.d("select Ton =" + maxTon + "  " + JsonUtils.toJson(info));
                    }
                }
            }
        }
        return maxTon;
    }

    /**
     * A row lacks car types when its car info list is null or empty or its selected f_ids text is
     * empty; the first such row has its car-type view opened and checking stops there.
     */
    private boolean checkCarTypes() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout carOL = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOL.getCarInfo() == null || carOL.getCarInfo().size() == 0 || StringUtils.isEmpty(carOL.getSelectedFIDs())) {
                carOL.showCarTypeView();
                return false;
            }
        }
        return true;
    }

    /**
     * Final step of the load chain, reached only after mMiner and carInfoList are set. The add
     * button gets its listener only here, so tapping it does nothing until this point.
     */
    private void loadMinerInfo() {
        mTxtMinername.setText(mMiner.getName());
        txtLCAddress.setText(mMiner.getAddress());
        // The miner map link shows only when both latitude and longitude are non-empty.
        if (!StringUtils.isEmpty(mMiner.getLatitude()) && !StringUtils.isEmpty(mMiner.getLongitude())) {
            txtGoMapSlc.setVisibility(View.VISIBLE);
        } else {
            txtGoMapSlc.setVisibility(View.GONE);
        }
        // Saved rows are added after a 500 ms delay, each with changeTotal false, followed by one
        // changeTotalPrice after the loop, so the total is computed once over all rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(stoneSeleInfos != null && stoneSeleInfos.size() != 0){
                    for (OrderInfo.OrderdetailBean item :stoneSeleInfos) {
                        addCarStoneView(false, item);
                    }
                    changeTotalPrice();
                }
            }
        }, 500);

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarStoneView(true, null);
                updateOrderCount();
            }
        });
    }

    /**
     * Builds one row from the stone list, the car types and an optional saved detail. A row whose
     * initView added no children is dropped. Otherwise it is appended, its index set to its
     * position and its number shown as index + 1 with zero amounts until changeTotalPrice fills
     * them.
     */
    private void addCarStoneView(boolean changeTotal, OrderInfo.OrderdetailBean bean) {
         carOrderLayout = new AgainTStoneOrderLayout(this,true);
        carOrderLayout.initView(true, mStoneInfos, carInfoList, bean,true,null);
        if (carOrderLayout.getChildCount() == 0) {
            return;
        }
        carOrderLayout.setOnPriceChangeListener(this);
        carOrderLayout.setOnReceiverBangChaListener(this);
        carOrderLayout.setTipVisible(true);
        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);
        carOrderLayout.setIndexAndPrice(carOrderLayout.index + 1, "0", "0", "0");
        mLayoutCarstones.invalidate();
        // changeTotal is true only for rows added by the user; saved rows are totalled once by
        // loadMinerInfo after the whole batch.
        if (changeTotal) {
            changeTotalPrice();
        }
        // Each new row reruns both estimates, since the first row and carOrderLayout may have
        // changed.
        getRecommendPrice();
        initRecommendBangCha();
    }

    /**
     * Returns null rather than an empty list when there are no rows, which confirmOrderInfo
     * reports as needing at least one row. Each row's freight total is freight price times
     * getTCount, for example 5 times 10 gives "50.0".
     */
    public List<StoneSeleInfo> getStoneList() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> list = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout item = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo stoneSeleInfo = new StoneSeleInfo();
            stoneSeleInfo.price_each_mine = item.getPrice();
            stoneSeleInfo.minecost = item.getLiaoPrice();
            int car_num = item.getTCount();
            stoneSeleInfo.trans_cost = item.getYunfeiPrice();
            stoneSeleInfo.mineral_species_id = item.getMineral_species_id();
            stoneSeleInfo.mineral_species = item.getMineral_species();
            stoneSeleInfo.f_id = item.getSelectedFIDs();
            stoneSeleInfo.truck_type = item.getSelectedFCarTypes();
            stoneSeleInfo.stone_weight = item.getSelectedFCarTons();
            stoneSeleInfo.ton_num = item.getCarNum();
            stoneSeleInfo.trans_total_cost = String.valueOf(ArithUtil.mul(StringUtils.parseDouble(item.getYunfeiPrice()), car_num));
            list.add(stoneSeleInfo);
        }
        return list;
    }

    /**
     * Sums getTCount over all rows, giving 0 when there are none.
     */
    public int getCarCount() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return 0;
        }
        int carCount = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout item = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            carCount += item.getTCount();
        }
        return carCount;
    }

    /**
     * Per row, the stone total is price times getTCount and the freight total is freight price
     * times getTCount, both through ArithUtil. Example: price 30, count 10 and freight 5 give 300
     * + 50 = 350 for that row, which is added into the running sum that becomes totalPrice.
     */
    private void changeTotalPrice() {
        double newPrice = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout item = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int car_num_item = item.getTCount();
            double price_item = StringUtils.parseDouble(item.getPrice());
            double total_item = ArithUtil.mul(price_item, car_num_item);
            double xiehuo_item = ArithUtil.mul(StringUtils.parseDouble(item.getYunfeiPrice()), car_num_item);

            double item_total = ArithUtil.add(xiehuo_item,total_item);
            // Rewriting the number i + 1 here keeps the displayed numbers consecutive after a
            // deletion.
            item.setIndexAndPrice(i + 1, String.valueOf(item_total), String.valueOf(total_item), String.valueOf(xiehuo_item));
            newPrice = ArithUtil.add(item_total, newPrice);
        }

        totalPrice = newPrice;
        // The amount is shown in red through Html.fromHtml.
        mTxtTotalprice.setText(Html.fromHtml("总价: <font color='#E61515'>¥" + totalPrice + "</font>元"));
    }

    private String reseller_id;
    private String truck_type;
    private String mineral_species;
    private String mineral_species_id;

    private void loadStoneInfo() {

        if (stoneSeleInfos != null && stoneSeleInfos.get(0) != null) {
             reseller_id = stoneSeleInfos.get(0).getReseller_id();
             mineral_species_id = stoneSeleInfos.get(0).getMineral_species_id();
        }

        if (mMiner == null || StringUtils.isEmpty(mMiner.getId())) {
            ToastUitl.showLong("料场信息不能为空");
            finish();
            return;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "order");
        paramMap.put("act", "ltstone");
        paramMap.put("id", mMiner.getId());

        if (!TextUtils.isEmpty(reseller_id)) {
            paramMap.put("reseller_id", reseller_id);
        }
        if (!TextUtils.isEmpty(mineral_species_id)) {
            paramMap.put("mineral_species_id", mineral_species_id);
        }
        Api.getDefaultHost().getStonesByMine(paramMap).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取石料信息失败!");
                    return;
                } else {
                    List<StoneInfo> infos = response.data;
                    if (infos == null || infos.size() == 0) {
                        showLongToast("该料场无石料可买!");
                        finish();
                        return;
                    }
                    mStoneInfos.clear();
                    for (StoneInfo stone : infos) {
                        if (stone.getOpen_status() == 0) {
                            mStoneInfos.add(stone);
                        }
                    }
                    if (mStoneInfos == null || mStoneInfos.size() == 0) {
                        showLongToast("该料场无石料可买!");
                        finish();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Any price edit in a row recomputes every row and the total, since rows hold no running sums
     * of their own.
     */
    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * index is the row's stored position. After removeViewAt, initLayoutIndex renumbers the
     * remaining rows; without that a row after the removed one would keep its old index and a
     * later delete would remove the wrong row or run past the end. Totals and the count are then
     * redone.
     */
    @Override
    public void onDelete(int index) {
        Logger.d("index is：" + index);
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
        updateOrderCount();
    }

    /**
     * Reruns the freight estimate for the current first row and the last-added row's view.
     */
    @Override
    public void onRecommendPrice() {
        getRecommendPrice();
    }

    /**
     * Resets each row's index to its current position; the displayed number is set separately in
     * changeTotalPrice.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout item = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            item.index = i;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked unit only updates the selectBMix display and map link; it does not touch
        // bMixInfo or bmixid.
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            BMixInfo cacheBMix = (BMixInfo) data.getSerializableExtra("BMix");
            if (cacheBMix == null) {
                return;
            }
            selectBMix = cacheBMix;
            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }

        // The confirm screen returning RESULT_OK closes this screen as well.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            finish();
        }

        // A new receiving address replaces bMixInfo and copies its bmixid into the field, so
        // getRecommendPrice, which reads bmixid, and initRecommendBangCha, which reads bMixInfo,
        // query with the same unit.
        if (requestCode == REQUEST_UNLOADINFO && resultCode == RESULT_OK) {
            AddressReceiveInfo addressReceiveInfo = (AddressReceiveInfo) data.getSerializableExtra("BMixInfo");
            bMixInfo = addressReceiveInfo;
            if (addressReceiveInfo == null) {
                return;
            }
            bmixid = bMixInfo.getBmixid();
            layoutNoReceiverInfo.setVisibility(View.GONE);
            layoutReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiveAddress.setText(bMixInfo.getAddress());
            tvReceiverName.setText(bMixInfo.getName());
            tvXiehuo.setText(bMixInfo.getUnloadinfo());
            textPhone.setText(bMixInfo.getPhone());
            // is_default 1 shows the default badge; any other value hides it.
            if(bMixInfo.getIs_default() == 1){
                tvIsDefault.setVisibility(View.VISIBLE);
            }else{
                tvIsDefault.setVisibility(View.GONE);
            }

            getRecommendPrice();
            initRecommendBangCha();
        }
    }

    /**
     * Values from the intent: act and curOrderId go into loadOrderInfo, curOrderId also into
     * requestUserPhone and confirmOrderInfo, and drivingorderid is sent only when non-empty.
     */
    private String act;
    private String curOrderId = "";
    private String drivingorderid = "";
    private OrderInfo orderInfo;
    /**
     * isKeyAccount is copied from the loaded order and passed through unchanged; recommendPrice
     * comes from getRecommendPrice.
     */
    private int isKeyAccount;
    private String recommendPrice;
    /**
     * Entry of the load chain. The loading dialog is dismissed in both callbacks; on success the
     * order is stored and initOrderView fills the form and starts the next requests.
     */
    public void loadOrderInfo() {
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();

        paramMap.put("mod", "order_ton");
        paramMap.put("act", act);
        paramMap.put("orderno", curOrderId);
        if (StringUtils.isNotEmpty(drivingorderid)) {
            paramMap.put("drivingorderid", drivingorderid);
        }
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getOrderDetail(paramMap).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取订单信息失败!");
                    return;
                } else {
                    // errid 402 marks this request for replay by onMessageEvent, which reruns the
                    // whole chain from here.
                    if(402 == response.errid){
                        orderDetailChangeToken = true;
                        return;
                    }else{
                        orderDetailChangeToken = false;
                    }
                    orderInfo = response.data;
                    initOrderView();
                }
            }
        });
    }
    /**
     * Replay flags for the requests below, each set on an errid 402 response and cleared on any
     * other successful one; onMessageEvent reads them.
     */
    private boolean orderDetailChangeToken = false;
    private boolean mineStoneChangeToken = false;
    private boolean bmixDetailChangeToken = false;
    private boolean userPhoneChangeToken = false;
    private boolean recommendPriceChangeToken = false;
    /**
     * Loads the miner for mineid, then continues to loadCarTypeList only when the payload is
     * non-null; a null miner ends the chain with no rows built.
     */
    private void requestMineDetail() {
        if(TextUtils.isEmpty(mineid))return ;
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "mine");
        paramMap.put("act","mine_detail");
        paramMap.put("mineid",mineid);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        showLoadingDialog();
        Api.getDefaultHost().getMineStone(paramMap).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                } else {
                    if(402 == respose.errid){
                        mineStoneChangeToken = true;
                        return;
                    }else{
                        mineStoneChangeToken = false;
                    }
                    mMiner = respose.data;
                    if(mMiner != null){
                        loadCarTypeList();
                    }
                }

            }
        });
    }

    /**
     * Rebuilds selectBMix from the unit's detail, coordinates included, and shows the map link;
     * bMixInfo is left as it was.
     */
    private void requestBmixDetail(){
        if(TextUtils.isEmpty(bmixid))return ;
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "bmix");
        paramMap.put("act","bmix_detail");
        paramMap.put("bmixid",bmixid);
        showLoadingDialog();
        Api.getDefaultHost().getBmixDetail(paramMap).enqueue(new BaseCallBack<BaseRespose<BMixDetailInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BMixDetailInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BMixDetailInfo>> call, BaseRespose<BMixDetailInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                } else {
                    if(402 == respose.errid){
                        bmixDetailChangeToken = true;
                        return;
                    }else{
                        bmixDetailChangeToken = false;
                    }
                    BMixDetailInfo bMixDetailInfo = respose.data;
                    if(bMixDetailInfo != null){
                        selectBMix = new BMixInfo();
                        selectBMix.setId(bMixDetailInfo.getId());
                        selectBMix.setBmixname(bMixDetailInfo.getName());
                        selectBMix.setAddress(bMixDetailInfo.getAddress());
                        selectBMix.setLatitude(bMixDetailInfo.getLatitude());
                        selectBMix.setLongitude(bMixDetailInfo.getLongitude());

                        txtShz.setText(selectBMix.getBmixname());
                        txtAddress.setText(selectBMix.getAddress());
                        txtGoMap.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Needs curOrderId; on success puts the returned phone into editPhone and leaves the field
     * alone when the payload is null.
     */
    private void requestUserPhone() {
        if (TextUtils.isEmpty(curOrderId)) {
            showLongToast("订单编号不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "member");
        paramMap.put("act", "user_phone");
        paramMap.put("orderno", curOrderId);
        Api.getDefaultHost().getUserPhone(paramMap).enqueue(new BaseCallBack<BaseRespose<UserPhoneInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserPhoneInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserPhoneInfo>> call, BaseRespose<UserPhoneInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                } else {
                    if(402 == respose.errid){
                        userPhoneChangeToken = true;
                        return;
                    }else{
                        userPhoneChangeToken = false;
                    }
                    UserPhoneInfo userPhoneInfo = respose.data;
                    if (userPhoneInfo != null) editPhone.setText(userPhoneInfo.getPhone());
                }

            }
        });
    }


    /**
     * 请求运价测算查询
     *
     */
    private void getRecommendPrice() {
        // Needs mineid, bmixid and at least one built row, since the result is written into
        // carOrderLayout's recommend-price view, which is hidden first so an old estimate does not
        // linger.
        if(TextUtils.isEmpty(mineid))return;
        if(TextUtils.isEmpty(bmixid))return;
        if(carOrderLayout == null){
            return;
        }
        if(carOrderLayout.getTvRecommendPrice() != null){
            carOrderLayout.getTvRecommendPrice().setVisibility(View.GONE);
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid",SLBAppCache.getInstance().getUserId());
        paramMap.put("type","0");//0找车

        paramMap.put("mineid",mineid);
        paramMap.put("bmixid",bmixid);
        // The first row's mineral_species and truck_type replace the values taken from the order
        // detail, so the estimate follows the user's current choice in that row; empty values are
        // left out of the request.
        List<StoneSeleInfo> stoneSeleInfoList = getStoneList();
        if(stoneSeleInfoList != null && stoneSeleInfoList.size()>0){
            StoneSeleInfo info = stoneSeleInfoList.get(0);
            if(info != null){
                mineral_species = info.mineral_species;
                truck_type = info.truck_type;
            }
        }
        if(!TextUtils.isEmpty(mineral_species))
            paramMap.put("mineral_species",mineral_species);
        if(!TextUtils.isEmpty(truck_type))
            paramMap.put("truck_type",truck_type);

        showLoadingDialog();
        Api.getDefault(5).getTranspriceEstimate(paramMap).enqueue(new BaseCallBack<BaseRespose<PriceOrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderInfo>> call, BaseRespose<PriceOrderInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if(respose == null){
                    return;
                }
                if(!respose.success()){
                    return;
                }
                if(402 == respose.errid){
                    recommendPriceChangeToken = true;
                    return;
                }else{
                    recommendPriceChangeToken = false;
                }
                if (respose.data == null) {
                    return;
                }
                recommendPrice = respose.data.getRecommend_price();
                // An empty price, or one that ArithUtil.compareTo reports equal to "-1", leaves
                // the view hidden; recommendPrice still keeps that value and confirmOrderInfo
                // sends it.
                if (TextUtils.isEmpty(recommendPrice) || ArithUtil.compareTo(recommendPrice,"-1") == 0)  return;

                if(carOrderLayout.getTvRecommendPrice() != null){
                    carOrderLayout.getTvRecommendPrice().setVisibility(View.VISIBLE);
                    carOrderLayout.getTvRecommendPrice().setText("推荐运价："+recommendPrice+"元/吨");
                }

            }
        });

    }

    /**
     * Reruns the bangcha estimate with the current mine and receiving address.
     */
    @Override
    public void onReceiverBangCha() {
        initRecommendBangCha();
    }
}
