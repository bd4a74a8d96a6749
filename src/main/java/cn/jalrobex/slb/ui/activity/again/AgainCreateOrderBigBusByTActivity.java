/*
 * Builds a repeat order from an existing one. It loads the order, either from the intent or by
 * order number, then the mine and the mine's car types, and fills a container with one
 * AgainCarOrderLayout bill per order detail; each bill holds cars, stone, tonnage and price.
 * Startup is a chain of callbacks: initOrderView starts requestMineDetail, which calls
 * loadCarTypeList, which calls loadMinerInfo, and that method adds the bills after 500 ms and
 * computes the total; the phone history and the ordering user's phone are fetched alongside. Bills
 * report price changes, deletions and plate-selection taps back through OnPriceChangeNewListener,
 * and the activity keeps the grand total and the bill indexes in step. A request answered with
 * errid 402 sets its own flag and is sent again when an EVENT_CHANGE_TOKEN event naming this class
 * arrives on EventBus.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.CarPlateOrderReq;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserPhoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeNewListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.AddCarActivity;
import cn.jalrobex.slb.ui.activity.AddCarDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.CreateOrderConfirmByTActivity;
import cn.jalrobex.slb.ui.activity.OrderDetailByTActivity;
import cn.jalrobex.slb.ui.activity.SelectBmixActivity;
import cn.jalrobex.slb.ui.activity.SelectCarPlateActivity;
import cn.jalrobex.slb.ui.weight.CarItemNewView;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.parkingwang.keyboard.PopupHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Each bill layout created here gets this activity as its OnPriceChangeNewListener, so price,
 * delete and car-select callbacks from every bill arrive in the methods below.
 */
public class AgainCreateOrderBigBusByTActivity extends BaseActivity implements OnPriceChangeNewListener {


    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;

    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Spacer below the form. A bill's key window sets its height to 500 px and closing it sets it
     * back to 0, so the scroll view has room to bring the bottom of the form above the popup.
     */
    @BindView(R.id.windowView)
    View windowView;
    /**
     * Phone-history dropdown. It stays null until the history request succeeds, is created once by
     * showListPopWindow, and is shown or dismissed as editPhone gains or loses focus.
     */
    ListPopupWindow listPopupWindow;
    /**
     * Request codes that onActivityResult switches on: plant-mix selection, order confirmation and
     * plate selection.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_CONFIRM = 103;
    public static final int REQUEST_CARPLATE = 104;

    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    /**
     * Mine of the order, set from the mine_detail response. loadCarTypeList, loadMinerInfo,
     * getStoneList and confirmOrder read its id or name, so those paths need it non-null.
     */
    private Miner mMiner;

    /**
     * Stones offered on each bill. The list starts from the intent extra; loadMinerInfo narrows it
     * to the activity stone, and loadStoneInfo refills it from the server.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    private Double totalPrice = 0.0;//显示总金额
    private HashMap<String, String> paramMap = new HashMap<>();
    private String payType = "";//支付类型
    private List<String> carNumber = new ArrayList<>();//正在拉货的车牌号
    private boolean showSingleCarItem = false; //是否显示单车选项
    /**
     * Minimum tonnage per bill, received through EventBus. When it is set, hasEmptyTonNum rejects
     * any bill with a smaller ton value.
     */
    private String minTonnage;
    private int actCarNumber = 0;//车辆数量
    private String textTotalprice = "总计";//总价的标签文字
    private String textYdPrice = "合计";//运单价格的标签文字
    /**
     * Set when the car-type request comes back with errid 402, so that onMessageEvent sends the
     * request again after a token change. The other ChangeToken flags work the same way for their
     * own requests.
     */
    private boolean carTypeListChangeToken = false;
    /**
     * Order tag parsed from orderInfo.tag. For a driver with tag 1, bills hide car selection;
     * confirmOrder forwards any positive tag to the new order and the confirm screen.
     */
    private int tag = 0;
    private String reseller_id;
    private String mineral_species_id;
    int tempCarCount = 0;
    private boolean checkCarChangeToken = false;
    private boolean choseCarChangeToken = false;
    private boolean phoneChangeToken = false;
    private boolean carPlateValidChangeToken = false;
    private String actStoneInfo;//活动的石料信息
    private String actPrice;//活动的石料价格
    private String activity_no;//活动编号
    private UserInfo curUserInfo;//当前用户信息
    int curUpdateIndex = -1;
    /**
     * Bill item that last asked for plate selection. Plates returned by the picker fill this item
     * first, and setCarPlate writes into it.
     */
    CarItemNewView curUpdateCarItemView = null;
    /**
     * Order number from the intent. It is sent as orderno when loading the order and the user
     * phone, and it is set as the orderno of the new order.
     */
    private String curOrderId = "";

    /**
     * Order being repeated. It comes in the intent as ORDER_INFO, or initView loads it with
     * loadOrderInfo when that extra is absent.
     */
    private OrderInfo orderInfo;
    @Override
    public void initPresenter() {
        // Registration is paired with the unregister call in onDestroy, and onMessageEvent
        // receives the events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Activity mode means carNumber > 0 together with a non-empty StoneInfo. loadMinerInfo and
        // confirmOrder test this same pair.
        actStoneInfo = getIntent().getStringExtra("StoneInfo");
        actPrice = getIntent().getStringExtra("Price");
        actCarNumber = getIntent().getIntExtra("carNumber", 0);
        activity_no = getIntent().getStringExtra("activity_no");
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();

        act = getIntent().getStringExtra("ACT");
        curOrderId = getIntent().getStringExtra("ORDER_ID");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("ORDER_INFO");

        selDriverCarInfo = (DriverCarInfo) getIntent().getSerializableExtra("selDriverCarInfo");
        mStoneInfos = (List<StoneInfo>) getIntent().getSerializableExtra("stoneInfos");
        // Fills the form right away when the order came with the intent; otherwise the call
        // returns at once and loadOrderInfo runs it later.
        initOrderView();
    }

    private void loadCarTypeList() {
        // Guard: the car-type request needs the mine id, so without a loaded mine the method shows
        // a toast and stops.
        if (mMiner == null||StringUtils.isEmpty(mMiner.getId())) {
            ToastUitl.showLong("料场信息不能为空!");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltcar");
        params.put("mineid", mMiner.getId());
        // A failed call or an unsuccessful response closes the screen, because bills cannot be
        // built without car types. A success stores carInfoList and continues to loadMinerInfo.
        Api.getDefaultHost().getCarTypeList(params).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                super.onBaseResponse(call, response);
                if (response != null && response.success()) {
                    // errid 402 inside a successful response leaves carInfoList untouched and
                    // marks the request for resending after the token change.
                    if (response.errid == 402) {
                        carTypeListChangeToken = true;
                        return;
                    }
                    carTypeListChangeToken = false;
                    carInfoList = response.data;
                    loadMinerInfo();
                } else {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order_bigbus;
    }

    @Override
    public void onRecommendPrice() {

    }

    @Override
    public void initView() {
        // Starts the requests that do not depend on each other: phone history, the order (only
        // when it did not come in the intent) and the ordering user's phone.
        setToolBarInfo(true, "自己添加车辆", null, null);
        txtRoleTitle.setVisibility(View.GONE);
        requestTelePhone();
        if (orderInfo == null) {
            loadOrderInfo();
        }


        requestUserPhone();

        // Submitting goes through checkCarPlateValid, which runs the local checks and the server
        // plate check before confirmOrder.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkCarPlateValid();
            }
        });
        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDriverWindow();
                Intent intent = new Intent(AgainCreateOrderBigBusByTActivity.this, SelectBmixActivity.class);
                startActivityForResult(intent, REQUEST_BMIX);

            }
        });
        // When the remark field loses focus it is made unfocusable, so the next tap reaches its
        // click listener. That listener restores focus and opens the soft keyboard.
        editRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissDriverWindow();
                } else {
                    editRemark.setFocusable(false);
                    editRemark.setFocusableInTouchMode(false);
                    editRemark.setCursorVisible(false);
                }

            }
        });
        editRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editRemark.setFocusable(true);
                editRemark.setFocusableInTouchMode(true);
                editRemark.setCursorVisible(true);
                editRemark.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editRemark, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Focusing the loading-info field closes any open plate keyboard, as the other fields do.
        editZhuanghuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissDriverWindow();
                }

            }
        });
        editPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPhone.setFocusable(true);
                editPhone.setFocusableInTouchMode(true);
                editPhone.setCursorVisible(true);
                editPhone.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editPhone, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // On focus, the soft keyboard is hidden from a posted runnable, which runs after the focus
        // change has finished, and the phone-history list opens instead. On losing focus, the
        // field becomes unfocusable again and the list closes.
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    editPhone.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
                            }
                        }
                    });
                    if (listPopupWindow != null) {
                        listPopupWindow.show();
                    }
                    dismissDriverWindow();
                } else {
                    editPhone.setFocusable(false);
                    editPhone.setFocusableInTouchMode(false);
                    editPhone.setCursorVisible(false);
                    if (listPopupWindow != null) {
                        listPopupWindow.dismiss();
                    }
                }

            }
        });
        // A tap on empty form space closes the plate keyboard and collapses the spacer.
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDriverWindow();

            }
        });
    }

    /**
     * Copies the order into the form and starts the mine request. A null order leaves the form as
     * it is.
     */
    private void initOrderView() {
        if (orderInfo == null) {
            return;
        }
        // Integer.parseInt throws NumberFormatException if the tag text is not an integer; an
        // empty tag keeps tag at 0.
        if (!TextUtils.isEmpty(orderInfo.tag)) {
            tag = Integer.parseInt(orderInfo.tag);
        }
        mTxtMinername.setText(orderInfo.getName());
        editRemark.setText(orderInfo.getMark());
        editZhuanghuo.setText(orderInfo.getLoadinfo());
        isKeyAccount = orderInfo.getIs_key_account();

        // Key accounts (flag 1) pay from credit, so the total label and the per-bill label switch
        // to credit wording and a rule line is shown.
        if (isKeyAccount == 1) {
            textTotalprice = "额度支付";
            textYdPrice = "预扣额度";

            txtRoleTitle.setVisibility(View.VISIBLE);
            txtRoleTitle.setText("规则：料费按实际发生扣除授信额度");
        }
        // stoneSeleInfos is assigned after requestMineDetail starts. That order works because the
        // request is asynchronous: its chain reaches loadMinerInfo only in a later callback, and
        // after another 500 ms delay.
        mineId = orderInfo.getMineid();
        requestMineDetail();
        stoneSeleInfos = orderInfo.getOrderdetail();
    }

    /**
     * Key-account flag copied from the order and sent back unchanged in confirmOrder.
     */
    private int isKeyAccount;

    private void confirmOrder() {

        // Builds the new order from the form and the bills, then opens the confirm screen for
        // result; the REQUEST_CONFIRM branch of onActivityResult handles the answer. It is reached
        // from checkCarPlateValid, so validation has already run.
        List<StoneSeleInfo> stoneSeleInfos = getStoneList();
        if (stoneSeleInfos == null) {
            ToastUitl.showLong("请添加至少一个运单!");
            return;
        }

        OrderInfo paramOrderInfo = new OrderInfo();


        paramOrderInfo.setName(mMiner.getName());
        paramOrderInfo.setOrderno(curOrderId);
        paramOrderInfo.setMineid(mMiner.getId());
        paramOrderInfo.setPhone(editPhone.getText().toString());
        paramOrderInfo.setMark(editRemark.getText().toString());
        paramOrderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        // Activity orders are flagged with activity "1" and carry activity_no; all other orders
        // send "0".
        if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
            paramOrderInfo.setActivity("1");
            paramOrderInfo.setActivity_no(activity_no);
        } else {
            paramOrderInfo.setActivity("0");
        }
        // Uses the total stored by changeTotalPrice, so the order carries the same figure the
        // screen shows.
        paramOrderInfo.setMineprice(String.valueOf(totalPrice));
        paramOrderInfo.setLoadinfo(editZhuanghuo.getText().toString());
        // Total tons is the car count summed over all bills, times 35. For example, bills with 2
        // cars and 1 car give 3 * 35 = 105.
        int total_ton = getCarCount() * 35;
        paramOrderInfo.setTotal_ton(total_ton);
        if (tag > 0) {
            paramOrderInfo.tag = String.valueOf(tag);
        }
        paramOrderInfo.setStoneSeleInfos(stoneSeleInfos);
        paramOrderInfo.setIs_key_account(isKeyAccount);
        Logger.d("Json=" + JsonUtils.toJson(paramOrderInfo));

        Intent intent = new Intent(AgainCreateOrderBigBusByTActivity.this, CreateOrderConfirmByTActivity.class);
        intent.putExtra("orderInfo", paramOrderInfo);
        intent.putExtra("act", "ponodetail");
        intent.putExtra("tag", tag);
        // tonnage arrives through EventBus, and StringUtils.parseInt converts it for the confirm
        // screen.
        intent.putExtra("tonnage", StringUtils.parseInt(tonnage));
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    /**
     * 表单校验
     */
    private boolean validateForm() {
        // Checks run in this order: phone present, phone format, a car on every bill, plates well
        // formed, no plate in the busy list carNumber, no bill reporting a repeated plate. The
        // first failure shows its own toast and returns false.
        String phone = editPhone.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入下单人电话!");
            return false;
        }
        if (!PhoneUtil.isPhone(phone)) {
            showLongToast("请输入正确格式的手机号");
            return false;
        }
        if (!checkHasCar()) {
            ToastUitl.showLong("请添加车牌号!");
            return false;
        }

        if (!checkCarInfo()) {
            return false;
        }
        if (checkCarNumber()) {
            ToastUitl.showLong("该车牌号正在拉货中!");
            return false;
        }

        if (checkCarNumberRepeat()) {
            ToastUitl.showLong("车牌不能有重复!");
            return false;
        }

        return true;
    }

    private boolean checkCarInfo() {
        // Stops at the first bill whose layout reports an empty or malformed plate and names that
        // bill by its 1-based position; a problem in the second bill reads 运单2.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);

            if (carLayout.hasEmptyCarNumber()) {
                ToastUitl.showLong("运单" + (i + 1) + ":请输入正确格式的车牌号!");
                return false;
            }
        }
        return true;
    }

    private boolean checkHasCar() {
        // Returns false as soon as any bill reports zero cars. An empty container passes, so
        // checkCarPlateValid checks the child count separately.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);

            if (carLayout.hasCarNumber() == 0) {
                return false;
            }
        }
        return true;
    }

    public boolean hasEmptyTonNum() {
        // Returns false at the first bill that has no ton value or, when minTonnage is set, a
        // value below it; returns true when all bills pass. Example: minTonnage "10" and a bill
        // with "8" make compareTo return -1, so the toast names the bill and the method returns
        // false. new BigDecimal throws NumberFormatException for text that is not numeric.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (TextUtils.isEmpty(carLayout.getTonNum())) {
                ToastUitl.showLong("运单" + (i + 1) + ":请输入所需吨数!");
                return false;
            }
            if (!TextUtils.isEmpty(minTonnage)) {
                BigDecimal bigDecimal = new BigDecimal(carLayout.getTonNum());
                if (bigDecimal.compareTo(new BigDecimal(minTonnage)) == -1) {
                    ToastUitl.showShort("运单" + (i + 1) + ":所需吨数应该大于等于" + minTonnage);
                    return false;
                }
            }
        }
        return true;
    }

    public boolean hasMinTonNum() {
        // Same comparison, against the user's min_load; an empty min_load passes at once. In
        // checkCarPlateValid this runs after hasEmptyTonNum, so empty ton strings, on which new
        // BigDecimal would throw, are already rejected. The caller also makes sure curUserInfo is
        // non-null.
        String min_load = curUserInfo.getMin_load();
        if (TextUtils.isEmpty(min_load)) {
            return true;
        }
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            BigDecimal bigDecimal = new BigDecimal(carLayout.getTonNum());
            if (bigDecimal.compareTo(new BigDecimal(min_load)) == -1) {
                ToastUitl.showShort("运单" + (i + 1) + ":所需吨数应该大于等于" + min_load);
                return false;
            }
        }
        return true;
    }

    private int getCarCount() {
        // Sum of the cars across all bills; confirmOrder turns it into the total tonnage.
        int count = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            count += carLayout.getCarCount();
        }
        return count;
    }

    private boolean checkCarNumber() {
        // carNumber holds plates that getDriverCarCount found busy (status 1). Any bill containing
        // one of them fails validation, and an empty list passes at once.
        if (carNumber == null || carNumber.size() == 0) {
            return false;
        }
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            for (String number : carNumber) {
                if (carLayout.checkConstainsCarNumber(number)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkCarNumberRepeat() {
        // Each bill checks only its own plates; the first bill that reports a repeat makes this
        // return true.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carLayout.checkHasRepeat()) {
                return true;
            }
        }
        return false;
    }

    private void loadMinerInfo() {
        // Shows the mine name, then builds the bills after 500 ms.
        mTxtMinername.setText(mMiner.getName());

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // In activity mode, the stone list is reduced to the one stone whose mineral
                // species equals actStoneInfo, priced at actPrice. If several match, the last one
                // is kept; if none matches, the screen closes.
                if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                    StoneInfo curStoneInfo = null;
                    for (StoneInfo stoneInfo : mStoneInfos) {
                        if (stoneInfo.getMineral_species().equals(actStoneInfo)) {
                            stoneInfo.setPrice(actPrice);
                            Logger.d("找到石料类型了:" + actStoneInfo);
                            curStoneInfo = stoneInfo;
                        }
                    }
                    if (curStoneInfo == null) {
                        Logger.d("没有找到匹配的石料类型");
                        finish();
                        return;
                    }
                    mStoneInfos.clear();
                    mStoneInfos.add(curStoneInfo);
                }

                // Adds one bill per order detail without updating the price on each add, then
                // computes the total once at the end.
                if (stoneSeleInfos != null && stoneSeleInfos.size() != 0) {
                    for (OrderInfo.OrderdetailBean stoneSeleInfo : stoneSeleInfos) {
                        addCarStoneView(false, false, stoneSeleInfo);
                    }
                    changeTotalPrice();
                }
            }
        }, 500);
        // A bill added by hand shows the car-type choice and updates the total immediately.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDriverWindow();
                addCarStoneView(true, true, null);
            }
        });
        // Activity orders have a fixed set of bills, so the add button is hidden.
        if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
            mBtnAdd.setVisibility(View.GONE);
        }
    }

    private void checkCarPlateValid() {
        // Submit path: the local checks run first. Then a car_place_order request goes out with
        // every plate from every bill, and its answer leads to an account or car screen, a
        // message, or confirmOrder.
        if (!validateForm()) {
            return;
        }
        if (!hasEmptyTonNum()) {
            return;
        }
        if (curUserInfo != null) {
            if (!hasMinTonNum()) {
                return;
            }
        }
        // getStoneList returns null only when there are no bills.
        List<StoneSeleInfo> stoneList = getStoneList();
        if (stoneList == null) {
            ToastUitl.showLong("请添加至少一个运单!");
            return;
        }
        if (mLayoutCarstones.getChildCount() == 0) {
            ToastUitl.showLong("请添加车辆");
            return;
        }

        // Plates are gathered across bills in order. For example, [A, B] from bill 1 and [C] from
        // bill 2 give [A, B, C].
        List<String> carPlates = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            carPlates.addAll(carLayout.getCarArrays());
        }

        tempCarCount = 0;
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "car_place_order");

        CarPlateOrderReq carPlateOrderReq = new CarPlateOrderReq();
        carPlateOrderReq.car_plate.addAll(carPlates);

        params.put("data", JsonUtils.toJson(carPlateOrderReq));
        params.put("userid", SLBAppCache.getInstance().getUserId());
        // A failed call, a null response or a response without data still goes on to confirmOrder.
        // An unsuccessful response stops and shows the server's message.
        Api.getDefaultHost().getCarList(params).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
                confirmOrder();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    confirmOrder();
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.data == null) {
                    confirmOrder();
                    return;
                }

                // errid 402 leaves the submission pending; onMessageEvent runs checkCarPlateValid
                // again after the token change.
                if (response.errid == 402) {
                    checkCarChangeToken = true;
                    return;
                }
                checkCarChangeToken = false;
                // The user_status checks come before in_order and before the car list, so an
                // account problem is handled first. Each branch opens its screen and returns
                // without confirming.
                if (StringUtils.isNotEmpty(response.data.getUser_status())) {
                    if ("1".equals(response.data.getUser_status())) {
                        //未实名认证
                        startActivity(new Intent(mContext, CertificationIDCardDialogActivity.class));
                        return;
                    }
                    if ("2".equals(response.data.getUser_status())) {
                        //未完成司机认证
                        startActivity(new Intent(mContext, CertificationDriverDialogActivity.class));
                        return;
                    }
                    if ("3".equals(response.data.getUser_status())) {
                        //未添加车辆
                        Intent intent = new Intent(mContext, AddCarActivity.class);
                        intent.putExtra("fromLaucher", true);
                        startActivity(intent);
                        return;
                    }
                }

                if ("1".equals(response.data.getIn_order())) {
                    //车辆有订单正在运输
                    ToastUitl.showLong(response.message);
                    return;
                }
                // An empty car list opens the add-car dialog instead of going on to confirm.
                if (response.data.getArray() == null || response.data.getArray().size() == 0) {
                    startActivity(AddCarDialogActivity.class);
                    return;
                }
                confirmOrder();
            }
        });
    }

    /**
     * @param isShowMsg    是否需要显示错误信息
     * @param isBuyMySelf  是否校验用户状态并添加可用车辆
     */
    private void getDriverCarCount(final boolean isShowMsg, final boolean isBuyMySelf) {
        // Asks for the user's selectable cars (plate_choose). isShowMsg controls whether toasts
        // appear; isBuyMySelf adds the account checks and allows a bill to be added for an idle
        // car. A network failure does nothing beyond the base callback.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "plate_choose");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(params).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                // Nothing happens unless both the response and its data are present.
                if (response != null && response.data != null) {
                    if (!response.success()) {
                        if (isShowMsg) {
                            showLongToast(response.message);
                        }
                        return;
                    }
                    // Same routing as in checkCarPlateValid: verification screens for user_status
                    // 1 and 2, add-car for 3, a message when a car is in use, and the add-car
                    // dialog when there are no cars.
                    if (isBuyMySelf) {
                        if (StringUtils.isNotEmpty(response.data.getUser_status())) {
                            if ("1".equals(response.data.getUser_status())) {
                                //未实名认证
                                startActivity(new Intent(mContext, CertificationIDCardDialogActivity.class));
                                return;
                            }
                            if ("2".equals(response.data.getUser_status())) {
                                //未完成司机认证
                                startActivity(new Intent(mContext, CertificationDriverDialogActivity.class));
                                return;
                            }
                            if ("3".equals(response.data.getUser_status())) {
                                //未添加车辆
                                Intent intent = new Intent(mContext, AddCarActivity.class);
                                intent.putExtra("fromLaucher", true);
                                startActivity(intent);
                                return;
                            }
                        }
                        if ("1".equals(response.data.getIn_order())) {
                            //车辆有订单正在运输
                            if (isShowMsg) {
                                ToastUitl.showLong(response.message);
                            }
                            return;
                        }
                        if (response.data.getArray() == null || response.data.getArray().size() == 0) {
                            startActivity(AddCarDialogActivity.class);
                            return;
                        }
                    }

                    if (response.data.getArray() == null || response.data.getArray().size() == 0) {
                        return;
                    }
                    // With exactly one car the server's own record decides; with more, the car
                    // passed in the intent is used.
                    if (response.data.getArray().size() == 1) {
                        DriverCarInfo curDriverCarInfo = response.data.getArray().get(0);
                        if (curDriverCarInfo == null) {
                            ToastUitl.showLong("获取车辆信息失败");
                            return;
                        }
                        // The plate is stored in carPlate before choseCarRuequest is called,
                        // because that request reads it. The new bill takes the first order detail
                        // and cannot be deleted.
                        if ("0".equals(curDriverCarInfo.status) && isBuyMySelf) {
                            carPlate = curDriverCarInfo.car_plate;//设置当前选择的车牌为可以使用的车牌
                            choseCarRuequest();
                            //开始构造一个car项目
                            if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                                return;
                            }
                            addCarStoneViewByCarInfo(true, curDriverCarInfo, true, stoneSeleInfos.get(0));

                        } else if ("1".equals(curDriverCarInfo.status)) {
                            if (isShowMsg) {
                                ToastUitl.showLong("当前车牌正在拉货中");
                            }
                            // Recorded so that checkCarNumber blocks submitting with this plate.
                            carNumber.add(curDriverCarInfo.car_plate);
                        }
                    } else {
                        //判断是否传递过来的车正在拉货
                        if (selDriverCarInfo == null) {
                            return;
                        }
                        // Only status "0" counts as idle. Status "1" also puts the plate on the
                        // busy list, and any other non-idle case falls through to the busy
                        // message.
                        boolean isIdleCar = false;
                        if (StringUtils.isNotEmpty(selDriverCarInfo.status) && "0".equals(selDriverCarInfo.status)) {
                            isIdleCar = true;
                        }
                        if ("1".equals(selDriverCarInfo.status)) {
                            carNumber.add(selDriverCarInfo.car_plate);
                        }
                        if (isIdleCar && isBuyMySelf) {
                            if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                                return;
                            }

                            addCarStoneViewByCarInfo(true, selDriverCarInfo, true, stoneSeleInfos.get(0));
                            changeTotalPrice();
                        } else {
                            if (isShowMsg) {
                                ToastUitl.showLong("当前车牌正在拉货中");
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Car passed in the intent as selDriverCarInfo. getDriverCarCount uses it when the user has
     * more than one car.
     */
    private DriverCarInfo selDriverCarInfo;

    /**
     * 提交选中的车牌
     */
    private void choseCarRuequest() {
        // Sends confirm_choose for carPlate and leaves out the car_plate parameter when carPlate
        // is empty. Failures show a retry toast; a successful answer shows nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(carPlate)) {
            params.put("car_plate", carPlate);
        }
        params.put("mod", "car");
        params.put("act", "confirm_choose");
        Api.getHost().editCarInfo(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("选择车辆失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("选择车辆失败,请重试");
                    return;
                }
                // errid 402 marks the choice for resending after the token change.
                if (response.errid == 402) {
                    choseCarChangeToken = true;
                    return;
                }
                choseCarChangeToken = false;
                if (!response.success() && !TextUtils.isEmpty(response.message)) {
                    showLongToast(response.message);
                }
            }
        });
    }

    /**
     * Detail lines of the order being repeated. loadMinerInfo turns each one into a bill; the
     * first one supplies reseller and species to loadStoneInfo and the stone for a bill added for
     * a driver's car.
     */
    private List<OrderInfo.OrderdetailBean> stoneSeleInfos;
    /**
     * Car types of the mine, loaded by loadCarTypeList and handed to each new bill.
     */
    private List<CarInfo> carInfoList;

    private void addCarStoneView(boolean updatePrice, boolean showCarType, OrderInfo.OrderdetailBean sielctStone) {
        // Appends one bill to the container. sielctStone preselects the bill's stone, and
        // updatePrice recomputes the total right away.
        AgainCarOrderLayout carOrderLayout = new AgainCarOrderLayout(AgainCreateOrderBigBusByTActivity.this, true);
        carOrderLayout.showCarType = showCarType;
        // Big-bus mode overrides showCarType and hides the car-type choice.
        if (SLBAppCache.getInstance().isBigBus()) {
            carOrderLayout.showCarType = false;
        }
        carOrderLayout.initView(mStoneInfos, carInfoList, null, true, sielctStone);
        // A layout whose initView added no children is dropped before any listener is attached.
        if (carOrderLayout.getChildCount() == 0) {
            return;
        }
        carOrderLayout.setTipVisible();
        // When the bill's key window opens, the text fields lose focus so their own popups close,
        // and the spacer grows so the form can scroll to its bottom.
        carOrderLayout.setOnKeyWindowOpenListener(new CarItemNewView.OnKeyWindowOpenListener() {
            @Override
            public void onKeyWindowOpen() {
                editPhone.clearFocus();
                editRemark.clearFocus();
                editZhuanghuo.clearFocus();

                ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
                layoutParams.height = 500;
                windowView.setLayoutParams(layoutParams);
                // Posted so the scroll runs after the enlarged spacer has been laid out.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
        carOrderLayout.setOnDismissWindowListener(new AgainCarOrderLayout.OnDismissWindowListener() {
            @Override
            public void onDismiss() {
                dismissDriverWindow();

                ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
                layoutParams.height = 0;
                windowView.setLayoutParams(layoutParams);
            }
        });
        carOrderLayout.setOnPriceChangeListener(this);
        // Activity bills cannot be deleted or extended, and actCarNumber - 1 extra car views are
        // added; a car number of 3 adds 2.
        if (StringUtils.isNotEmpty(activity_no)) {
            carOrderLayout.hideDeleteBtn();
            carOrderLayout.hideAddCarBtn();
            carOrderLayout.addCarView(actCarNumber - 1, false, false);
        }

        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        // index is the bill's position in the container, and onDelete relies on it. The label
        // shows index + 1 and a price of "0" until changeTotalPrice runs.
        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);
        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            carOrderLayout.hideSelectCarView();
        }
        carOrderLayout.setSingleCar(showSingleCarItem);
        if (StringUtils.isNotEmpty(activity_no)) {
            carOrderLayout.hideAddCarBtn();
        }
        carOrderLayout.setIndexAndPrice(String.valueOf(carOrderLayout.index + 1), "0", textYdPrice);

        mLayoutCarstones.invalidate();
        if (updatePrice) {
            changeTotalPrice();
        }
    }

    public void selectCarPlate() {
        // Opens the plate picker with every plate already used in the bills, joined by commas; [A,
        // B, C] is sent as "A,B,C". The result comes back in the REQUEST_CARPLATE branch of
        // onActivityResult.
        StringBuilder sb = new StringBuilder();
        List<String> arrays = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            arrays.addAll(carLayout.getCarArrays());
        }

        for (int i = 0; i < arrays.size(); i++) {
            if (i == 0) {
                sb.append(arrays.get(i));
            } else {
                sb.append(",");
                sb.append(arrays.get(i));
            }
        }

        Intent intent = new Intent();
        intent.setClass(this, SelectCarPlateActivity.class);
        intent.putExtra("carPlateNumber", sb.toString());
        startActivityForResult(intent, REQUEST_CARPLATE);
    }

    private void setCarPlate(String str) {
        // Needs curUpdateCarItemView to have been set by an onCarSelect callback.
        curUpdateCarItemView.updateCarNumber(str);
    }

    private void addCarStoneViewByCarInfo(boolean updatePrice, DriverCarInfo driverCarInfo, boolean isHideDeleteButton, OrderInfo.OrderdetailBean sielctStone) {

        // Works like addCarStoneView but starts from a driver's car. For a driver with tag 1 the
        // bill is not editable, and its car selection and plate input are disabled. The car-type
        // flag and the activity-mode handling of addCarStoneView are not applied here.
        AgainCarOrderLayout carOrderLayout = new AgainCarOrderLayout(AgainCreateOrderBigBusByTActivity.this, true);
        boolean canEdit = true;
        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            canEdit = false;
        }
        carOrderLayout.initView(mStoneInfos, carInfoList, driverCarInfo, canEdit, sielctStone);
        if (carOrderLayout.getChildCount() == 0) {
            return;
        }
        carOrderLayout.setTipVisible();
        carOrderLayout.setOnKeyWindowOpenListener(new CarItemNewView.OnKeyWindowOpenListener() {
            @Override
            public void onKeyWindowOpen() {
                editPhone.clearFocus();
                editRemark.clearFocus();
                editZhuanghuo.clearFocus();

                ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
                layoutParams.height = 500;
                windowView.setLayoutParams(layoutParams);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
        carOrderLayout.setOnDismissWindowListener(new AgainCarOrderLayout.OnDismissWindowListener() {
            @Override
            public void onDismiss() {
                dismissDriverWindow();

                ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
                layoutParams.height = 0;
                windowView.setLayoutParams(layoutParams);
            }
        });
        carOrderLayout.setOnPriceChangeListener(this);

        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);
        if (isHideDeleteButton) {
            carOrderLayout.hideDeleteBtn();
        }
        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            carOrderLayout.hideSelectCarView();
            carOrderLayout.getCurCarItemView().setInputViewUnOk();
        }
        carOrderLayout.setSingleCar(showSingleCarItem);
        carOrderLayout.setIndexAndPrice(String.valueOf(carOrderLayout.index + 1), "0", textYdPrice);
        mLayoutCarstones.invalidate();
        if (updatePrice) {
            changeTotalPrice();
        }

    }

    public List<StoneSeleInfo> getStoneList() {
        // Turns each bill into a StoneSeleInfo for the order, in container order, and returns null
        // when there are no bills. It needs mMiner for the mine id. truck_type and f_id are filled
        // only when the bill has a car type.
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> starLists = new ArrayList<>();//石料的数组
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            //依次将每个运单的石料和车辆配置好
            StoneSeleInfo stoneSeleInfo = new StoneSeleInfo();
            stoneSeleInfo.mineid = mMiner.getId();
            stoneSeleInfo.car_plate = carLayout.getCarNumberStr();
            stoneSeleInfo.minecost = carLayout.getPrice();
            stoneSeleInfo.trucknum = String.valueOf(carLayout.getCarCount());
            stoneSeleInfo.mineral_species_id = carLayout.getMineral_species_id();
            stoneSeleInfo.mineral_species = carLayout.getMineral_species();
            stoneSeleInfo.ton_num = String.valueOf(carLayout.getCarTon());
            if (carLayout.getCarInfo() != null) {
                stoneSeleInfo.truck_type = carLayout.getCarInfo().getF_cartype();
                stoneSeleInfo.f_id = carLayout.getCarInfo().getF_id();
            }
            starLists.add(stoneSeleInfo);
        }
        return starLists;
    }

    private void dismissDriverWindow() {
        // Closes any plate-keyboard popup opened through PopupHelper and collapses the spacer.
        // Many listeners call this before they open something else.
        PopupHelper.dismissFromActivity(this);
        ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
        layoutParams.height = 0;
        windowView.setLayoutParams(layoutParams);
    }

    public void showListPopWindow(final List<String> phoneList) {
        // A single ListPopupWindow is reused across calls, with its adapter replaced each time.
        // Picking a number writes it into editPhone and closes the list; being modal, the list
        // takes input focus while it is open.
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(this);
        }
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                editPhone.setText(phoneList.get(pos));
                listPopupWindow.dismiss();
            }
        });
        // Re-enables focus on touch so the focus listener can open the list. Returning false lets
        // the touch continue to normal handling, including the click listener.
        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                editPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    private void changeTotalPrice() {
        // For each bill, the subtotal is cars × tons × unit price; the method relabels the bill by
        // position and adds the subtotal to the grand total. Example: 2 cars × 30 t at 12.5 gives
        // 750.0, and with a second bill of 100.0 the total reads ¥ 850.0元. The local variable
        // shadows the field until it is stored at the end.
        double totalPrice = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carOrderLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            double carTotal = carOrderLayout.getCarCount() * carOrderLayout.getCarTon();
            double price = StringUtils.parseDouble(carOrderLayout.getPrice());
            double priceTotal = ArithUtil.mul(price, carTotal);
            carOrderLayout.setIndexAndPrice(String.valueOf(i + 1), String.valueOf(priceTotal), textYdPrice);
            totalPrice = ArithUtil.add(priceTotal, totalPrice);
        }
        this.totalPrice = totalPrice;
        mTxtTotalprice.setText(Html.fromHtml(textTotalprice + ":<font color=\"#E61515\">¥ " + totalPrice + "</font>元"));
    }

    private void requestTelePhone() {
        // Loads previously used phone numbers. A success fills the dropdown; an unsuccessful
        // answer gives editPhone focus so the number can be typed.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "phone_history");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getCarPlate(params).enqueue(new BaseCallBack<BaseRespose<List<String>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<String>>> call, BaseRespose<List<String>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // errid 402 marks the history request for resending after the token change.
                if (response.errid == 402) {
                    phoneChangeToken = true;
                    return;
                }
                phoneChangeToken = false;
                if (response.success()) {
                    showListPopWindow(response.data);
                } else {
                    editPhone.setFocusable(true);
                    editPhone.requestFocus();
                    editPhone.setFocusableInTouchMode(true);
                }
            }
        });

    }

    private void loadStoneInfo() {
        // The reseller and species of the first order detail, when known, narrow the ltstone
        // request for the mine's stones.
        if (stoneSeleInfos != null && stoneSeleInfos.size() != 0 && stoneSeleInfos.get(0) != null) {
            reseller_id = stoneSeleInfos.get(0).getReseller_id();
            mineral_species_id = stoneSeleInfos.get(0).getMineral_species_id();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltstone");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("id", mMiner.getId());
        if (!TextUtils.isEmpty(reseller_id)) {
            params.put("reseller_id", reseller_id);
        }

        if (!TextUtils.isEmpty(mineral_species_id)) {
            params.put("mineral_species_id", mineral_species_id);
        }
        // A failed call, an unsuccessful answer or no usable stones closes the screen. A list with
        // usable stones replaces mStoneInfos and continues to loadCarTypeList.
        Api.getDefaultHost().getStonesByMine(params).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取石料信息失败!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    showLongToast("获取石料信息失败!");
                    finish();
                    return;
                }
                if (!response.success()) {
                    showLongToast("获取石料信息失败!");
                    finish();
                    return;
                }
                List<StoneInfo> stoneInfos = response.data;
                if (stoneInfos == null || stoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                } else {
                    mStoneInfos.clear();
                    for (StoneInfo stoneInfo : stoneInfos) {
                        // In activity mode every stone is kept; otherwise only stones with
                        // open_status 0 are kept.
                        if (StringUtils.isNotEmpty(activity_no) || stoneInfo.getOpen_status() == 0) {

                            mStoneInfos.add(stoneInfo);
                        }
                    }
                    if (mStoneInfos == null || mStoneInfos.size() == 0) {
                        showLongToast("该料场无石料可买!");
                        finish();
                        return;
                    }
                    loadCarTypeList();
                }
            }
        });
    }

    private void carPlateValid() {
        // Sends car_plate_valid for carPlate after a plate pick and shows the message of a
        // successful answer. Unsuccessful or empty answers are ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "car");
        params.put("act", "car_plate_valid");
        if (!TextUtils.isEmpty(carPlate)) {
            params.put("car_plate", carPlate);
        }
        Api.getDefaultHost().getCarPlateValid(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }

                if (response.errid == 402) {
                    carPlateValidChangeToken = true;
                    return;
                }
                carPlateValidChangeToken = false;
                ToastUitl.showShort(response.message);
            }
        });
    }

    @Override
    public void onPriceChange() {
        // Any change inside a bill recomputes all subtotals and the grand total.
        Logger.d("onPriceChange()");
        changeTotalPrice();
    }

    @Override
    public void onDelete(int position) {
        dismissDriverWindow();
        Logger.d("index is：" + position);
        mLayoutCarstones.removeViewAt(position);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    @Override
    public void onCarSelect(int index, CarItemNewView carItemNewView) {
        curUpdateIndex = index;
        curUpdateCarItemView = carItemNewView;
        Logger.d("curUpdateIndex=" + curUpdateIndex + " view=" + curUpdateCarItemView.getCarNumber());
        selectCarPlate();
    }

    @Override
    public void onCarSelect(CarItemNewView carItemNewView) {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carNode = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carNode == null) {
                continue;
            }

            CarItemNewView temp = carNode.getCurCarItemView();
            if (temp == null) {
                continue;
            }
            temp.dismissDriver();
        }
        curUpdateCarItemView = carItemNewView;
        selectCarPlate();
    }

    private void initLayoutIndex() {
        // Keeps each bill's index equal to its position in the container, which onDelete depends
        // on.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(i);
            carLayout.index = i;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK; for plant mix and plate picks it assumes data is
        // present.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode=" + requestCode + "  data=" + data);
        BMixInfo bMixInfo;
        switch (requestCode) {
            case REQUEST_BMIX:
                if (resultCode == RESULT_OK) {
                    bMixInfo = (BMixInfo) data.getSerializableExtra("BMix");
                    if (bMixInfo == null) {
                        return;
                    }
                    // The chosen plant mix is stored and its name is shown in txtShz.
                    selectBMix = bMixInfo;
                    txtShz.setText(bMixInfo.getBmixname());
                }
                break;
            case REQUEST_CONFIRM:
                if (resultCode == RESULT_OK) {
                    // A confirmation without data still closes this screen. With jumpToOrderDetail
                    // and an order id, the new order's detail opens first.
                    if (data == null) {
                        finish();
                        return;
                    }
                    boolean isJumpToOrderDetail = data.getBooleanExtra("jumpToOrderDetail", false);
                    String orderId = data.getStringExtra("orderId");
                    if (isJumpToOrderDetail && StringUtils.isNotEmpty(orderId)) {
                        Intent intent = new Intent(AgainCreateOrderBigBusByTActivity.this, OrderDetailByTActivity.class);
                        intent.putExtra("ORDER_ID", orderId);
                        intent.putExtra("ACT", "ponodetail");
                        startActivity(intent);
                    }

                    finish();
                }
                break;
            case REQUEST_CARPLATE:
                if (resultCode == RESULT_OK) {
                    // carPlateValid is sent for the current carPlate, and the returned plates are
                    // then distributed over the bills.
                    carPlattes = (ArrayList<String>) data.getSerializableExtra("CarPlate");
                    carPlateValid();

                    if (curUpdateCarItemView != null) {
                        if (carPlattes == null || carPlattes.size() == 0) {
                            return;
                        }
                        // The selected item counts as unfilled when its plate is empty, or shorter
                        // than 8 characters when getCarType() is true, or shorter than 7
                        // otherwise. In that case the first returned plate fills it and is removed
                        // from the list. The remaining plates go to the first bill as new car
                        // views; an empty item and [A, B] give the item A and bill 1 a new car B.
                        if (StringUtils.isEmpty(curUpdateCarItemView.getCarNumber()) ||
                                (curUpdateCarItemView.getCarType() ? curUpdateCarItemView.getCarNumber().length() < 8 : curUpdateCarItemView.getCarNumber().length() < 7)) {
                            curUpdateCarItemView.getInputView().setFieldViewUnSelected();
                            curUpdateCarItemView.updateCarNumber(carPlattes.get(0));
                            carPlattes.remove(0);
                        }

                        if (carPlattes.size() == 0) {
                            return;
                        }

                        if (mLayoutCarstones.getChildCount() <= 0) {
                            return;
                        }
                        AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(0);
                        carLayout.addCarView(carPlattes, true, false);
                    } else {
                        // Without a selected item, all returned plates go to the first bill.
                        if (mLayoutCarstones.getChildCount() <= 0) {
                            return;
                        }
                        AgainCarOrderLayout carLayout = (AgainCarOrderLayout) mLayoutCarstones.getChildAt(0);
                        carLayout.addCarView(carPlattes, true, false);
                    }
                }
                break;
        }

    }


    public void loadOrderInfo() {
        // Loads the order by orderno using the act from the intent (mod order_ton), plus
        // drivingorderid when one was given, and then runs initOrderView with it. Failures show a
        // toast and leave the form empty.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order_ton");
        params.put("act", act);
        params.put("orderno", curOrderId);
        if (StringUtils.isNotEmpty(drivingorderid)) {
            params.put("drivingorderid", drivingorderid);
        }
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getOrderDetail(params).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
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
                }
                // errid 402 marks the order request for resending after the token change.
                if (response.errid == 402) {
                    orderDetailChangeToken = true;
                    return;
                }
                orderDetailChangeToken = false;
                orderInfo = response.data;

                initOrderView();
            }
        });
    }

    private void requestMineDetail() {
        // Needs mineId from the order. A success stores mMiner and continues to loadCarTypeList; a
        // null mine ends the startup chain.
        if (TextUtils.isEmpty(mineId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "mine");
        params.put("act", "mine_detail");
        params.put("mineid", mineId);
        params.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefaultHost().getMineStone(params).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // errid 402 marks the mine request for resending after the token change.
                if (response.errid == 402) {
                    mineStoneChangeToken = true;
                    return;
                }
                mineStoneChangeToken = false;
                mMiner = response.data;
                if (mMiner != null) {
                    loadCarTypeList();
                }
            }
        });
    }

    private void requestUserPhone() {
        // Fills editPhone with the phone stored for the order; without an order number it shows a
        // toast and sends nothing.
        if (TextUtils.isEmpty(curOrderId)) {
            showLongToast("订单编号不能为空");
            return;
        }
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "user_phone");
        params.put("orderno", curOrderId);
        Api.getDefaultHost().getUserPhone(params).enqueue(new BaseCallBack<BaseRespose<UserPhoneInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserPhoneInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserPhoneInfo>> call, BaseRespose<UserPhoneInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // errid 402 marks the phone request for resending after the token change.
                if (response.errid == 402) {
                    userPhoneChangeToken = true;
                    return;
                }
                userPhoneChangeToken = false;
                UserPhoneInfo userPhoneInfo = response.data;
                if (userPhoneInfo != null) {
                    editPhone.setText(userPhoneInfo.getPhone());
                }
            }
        });

    }


    /**
     * Resend flags for the mine, user-phone and order requests, which work like the flags declared
     * above.
     */
    private boolean mineStoneChangeToken = false;
    private boolean userPhoneChangeToken = false;
    private boolean orderDetailChangeToken = false;

    /**
     * Runs on the main thread because every branch may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            // The minimum tonnage is only stored; hasEmptyTonNum applies it at submit time.
            case MessageEvent.EVENT_MINE_NEED_TONNAGE_MIN:
                minTonnage = event.message;
                break;
            case MessageEvent.EVENT_MINE_NEED_TONNAGE:
                tonnage = event.message;
                changeTotalPrice();
                break;
            case MessageEvent.EVENT_CHANGE_TOKEN:
                // Token events are addressed by class name inside the message, and events for
                // other classes are ignored. Each request whose flag is set is sent again, and a
                // successful resend clears its flag.
                if (!event.message.contains(getClass().getName())) {
                    return;
                }
                if (carTypeListChangeToken) {
                    loadCarTypeList();
                }
                if (checkCarChangeToken) {
                    checkCarPlateValid();
                }
                if (choseCarChangeToken) {
                    choseCarRuequest();
                }
                if (phoneChangeToken) {
                    requestTelePhone();
                }
                if (carPlateValidChangeToken) {
                    carPlateValid();
                }
                if (orderDetailChangeToken) {
                    loadOrderInfo();
                }
                if (mineStoneChangeToken) {
                    requestMineDetail();
                }
                if (userPhoneChangeToken) {
                    requestUserPhone();
                }
                break;
        }
    }

    /**
     * act from the intent, sent as the act parameter when loading the order.
     */
    private String act;
    /**
     * Tonnage text from EventBus, parsed in confirmOrder.
     */
    private String tonnage;
    private String drivingorderid = "";
    /**
     * Plate chosen for a single idle car in getDriverCarCount; choseCarRuequest and carPlateValid
     * read it.
     */
    private String carPlate;
    private String carPlatte;
    /**
     * Plates returned by the plate picker, consumed in onActivityResult.
     */
    ArrayList<String> carPlattes;
    private String confirmation_code;
    /**
     * Mine id taken from the order in initOrderView; requestMineDetail needs it.
     */
    private String mineId;
    private BMixInfo selectBMix;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initPresenter, so events stop reaching this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
