/*
 * Builds a stone purchase order for one yard, with one CarOrderLayout card per waybill, each
 * holding cars, tonnage and a price. Setup runs as a chain of requests: loadStoneInfo fetches the
 * yard's stones, then loadCarTypeList fetches car types, then loadMinerInfo adds the first card or
 * loads the driver's own car. Price changes, deletions and car-plate picks come back through the
 * OnPriceChangeNewListener callbacks, and each one refreshes totalPrice. Submitting runs the local
 * checks, then a server plate check, then opens the confirm screen. A request answered with errid
 * 402 sets a matching *ChangeToken flag, and an EVENT_CHANGE_TOKEN EventBus message makes
 * onMessageEvent repeat every flagged request.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.CarPlateOrderReq;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeNewListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.CarItemNewView;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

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

public class CreateOrderBigBusByTActivity extends BaseActivity implements OnPriceChangeNewListener {


    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a picked mixing
     * station, a finished confirm screen and a list of chosen plates apart.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_CONFIRM = 103;
    public static final int REQUEST_CARPLATE = 104;
    /**
     * The yard for this order, taken from the "MINER" extra; when it is missing, initPresenter
     * shows a toast and closes the screen.
     */
    private Miner mMiner;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    /**
     * A spacer under the form. It is set 500 px tall while a card's key window is open, so the
     * scroll view can bring the bottom into view, and set back to 0 when that window closes.
     */
    @BindView(R.id.windowView)
    View windowView;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.textview_totalprice)
    TextView textviewTotalprice;

    /**
     * The optional "MineralSpecInfo" extra. When present it supplies the load info and the stone
     * species, id, price and key-account flag that later override values taken from each card.
     */
    private MineralSpecInfo mineralSpecData;
    /**
     * The stones offered in every new card. loadStoneInfo fills it; for an activity order,
     * loadMinerInfo can cut it down to the single matching stone.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    private int isKeyAccount;//是否是关键客户，1为是
    /**
     * When these are non-empty, getStoneList writes them into every waybill instead of the species
     * id and price chosen on the card.
     */
    public String mineralSpeciesId;
    private String mineralSpecies;
    public String priceEachMine;

    /**
     * Stone name and price from the intent. When actCarNumber > 0 and actStoneInfo is set, the
     * order counts as an activity order: the stone list is narrowed to this stone and its price is
     * replaced by actPrice.
     */
    private String actStoneInfo;
    private String actPrice;
    /**
     * Car count from the "carNumber" extra. In activity mode a card gets actCarNumber - 1 extra
     * car views; loadMinerInfo forces it to 1 for tag 1, and to 1 if still 0 for tag 2.
     */
    private int actCarNumber = 0;
    private String activity_no;//活动号activity_no

    /**
     * The mixing station returned from SelectBmixActivity; only its name is shown in txtShz.
     */
    private BMixInfo selectBMix; //选择的搅拌站
    /**
     * The sum of every card's price, set only by changeTotalPrice and sent as the order's
     * mineprice in confirmOrder.
     */
    private Double totalPrice = 0.00; //总价
    private HashMap<String, String> paramMap = new HashMap<>();
    private DriverCarInfo selDriverCarInfo;


    private String payType = "";
    /**
     * Lowest tonnage allowed per card, received through EVENT_MINE_NEED_TONNAGE_MIN; when it is
     * empty, hasEmptyTonNum skips the minimum check.
     */
    private String minTonnage;
    /**
     * Plates the server reports with status "1" in getDriverCarCount; checkCarNumber blocks
     * submission when any card contains one of them.
     */
    private List<String> carNumber = new ArrayList<>();
    private UserInfo curUserInfo;

    private String confirmation_code;
    /**
     * Mode from the "tag" extra. For visitor users, 1 shows a single card built from the driver's
     * own car with the add button hidden, and 2 lets the user add cards freely. Any value above 0
     * is also sent on the order.
     */
    private int tag = 0;
    private boolean showSingleCarItem = false;//显示单车

    private List<CarInfo> carInfoList;
    /**
     * Labels for the grand total and the per-card price. Key accounts get credit-based wording
     * instead, set in initView.
     */
    private String textTotalprice = "总计";
    private String textYdPrice = "合计";

    /**
     * Tonnage text from EVENT_MINE_NEED_TONNAGE, parsed to an int and passed to the confirm
     * screen.
     */
    private String tonnage;
    /**
     * Popup listing earlier order phones under editPhone. It is created on the first successful
     * phone-history reply and shown whenever editPhone gains focus.
     */
    ListPopupWindow listPopupWindow;
    /**
     * Plate of the driver's single idle car, sent by choseCarRuequest as car_plate.
     */
    private String carPlate;
    ArrayList<String> carPlattes;
    /**
     * Reads the yard, spec, activity and driver-car extras into fields and registers with
     * EventBus. It logs a stone-detail view event when a spec is present. initView reads the
     * isKeyAccount value set here.
     */
    @Override
    public void initPresenter() {
        mMiner = (Miner) getIntent().getSerializableExtra("MINER");
        // finish() does not stop this method, so it returns here before mMiner is used.
        if (mMiner == null) {
            ToastUitl.showShort("获取石料信息失败!");
            finish();
            return;
        }
        // The spec is optional. Without it, isKeyAccount stays 0 and the species id and price come
        // from each card.
        mineralSpecData = (MineralSpecInfo) getIntent().getSerializableExtra("MineralSpecInfo");
        if (mineralSpecData != null) {
            if(!TextUtils.isEmpty(mineralSpecData.getLoadinfo())){
                editZhuanghuo.setText(mineralSpecData.getLoadinfo());
            }

            mineralSpecies = mineralSpecData.getMineral_species();
            priceEachMine = mineralSpecData.getPrice();
            mineralSpeciesId = mineralSpecData.getMineral_species_id();
            isKeyAccount = mineralSpecData.getIs_key_account();

            /*
             * 记录查看某一个石料详细信息的事件
             */
            HashMap<String, String> mMap = new HashMap<String, String>();
            mMap.put("type", "1");
            mMap.put("event_id", "16");// 事件id
            mMap.put("parameter_id", mMiner.getId());
            mMap.put("parameter_second_id", mineralSpeciesId);
            RequestUtils.getInstance().addRecord(mMap);
        }

        // Missing extras leave the activity fields null, actCarNumber 0 and tag 0, which selects
        // the normal, non-activity flow.
        actStoneInfo = getIntent().getStringExtra("StoneInfo");
        actPrice = getIntent().getStringExtra("Price");
        actCarNumber = getIntent().getIntExtra("carNumber", 0);
        activity_no = getIntent().getStringExtra("activity_no");
        tag = getIntent().getIntExtra("tag", 0);
        // Used by getDriverCarCount only when the server returns more than one car for the driver.
        selDriverCarInfo = (DriverCarInfo) getIntent().getSerializableExtra("selDriverCarInfo");
        Logger.d("actStoneInfo=" + actStoneInfo + "_" + actPrice + "_" + actCarNumber + "_" + activity_no);
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        // Registration is needed for onMessageEvent to receive events; onDestroy unregisters. A
        // registration exception is caught so setup can go on.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Set when the car-type request answers with errid 402, so that a later token-change event
     * reloads car types.
     */
    private boolean carListChangeToken = false;

    /**
     * Loads the yard's car types into carInfoList, then calls loadMinerInfo. A network failure or
     * an unsuccessful reply closes the screen, because cards cannot be built without this list.
     */
    private void loadCarTypeList() {
        if (mMiner == null || StringUtils.isEmpty(mMiner.getId())) {
            ToastUitl.showLong("料场信息不能为空!");
            return;
        }
        HashMap<String, String> mRequstMap = new HashMap<>();
        mRequstMap.put("mod", "order");
        mRequstMap.put("act", "ltcar");
        mRequstMap.put("mineid", mMiner.getId());
        Api.getDefaultHost().getCarTypeList(mRequstMap)
                .enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable e) {
                        super.onFailure(call, e);
                        showLongToast("获取车型信息失败,请重试!");
                        finish();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call,
                                               BaseRespose<List<CarInfo>> response) {
                        super.onBaseResponse(call, response);
                        if (null == response || !response.success()) {
                            showLongToast("获取车型信息失败,请重试!");
                            finish();
                            return;
                        }
                        // This check comes after success(), so a 402 here is a successful reply.
                        // Leaving the flag set makes the token-change handler call this method
                        // again.
                        if (response.errid == 402) {
                            carListChangeToken = true;
                            return;
                        }
                        carListChangeToken = false;
                        // carInfoList has to be in place before loadMinerInfo, because each new
                        // card receives it in initView.
                        carInfoList = response.data;
                        loadMinerInfo();

                    }
                });
    }

    /**
     * Sets the title and key-account wording, starts the stone and phone requests, and wires focus
     * handling so that most interactions close any open driver window in the cards.
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "自己添加车辆", null, null);
        txtRoleTitle.setVisibility(View.GONE);
        // For key accounts, the totals read as credit payment and withheld credit, and the
        // deduction rule is shown.
        if (isKeyAccount == 1) {
            textTotalprice = "额度支付";
            textYdPrice = "预扣额度";
            txtRoleTitle.setVisibility(View.VISIBLE);
            txtRoleTitle.setText("规则：料费按实际发生扣除授信额度");
        }
        // Both requests run at once. Card creation waits for the stone → car type → yard chain
        // that starts in loadStoneInfo.
        loadStoneInfo();
        requestTelePhone();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Submitting does not build the order directly; checkCarPlateValid validates first
                // and reaches confirmOrder only when the checks pass.
                checkCarPlateValid();
            }
        });

        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open driver window is closed before the mixing-station picker opens; its
                // result arrives as REQUEST_BMIX.
                dismissDriverWindow();
                startActivityForResult(new Intent(CreateOrderBigBusByTActivity.this, SelectBmixActivity.class),
                        REQUEST_BMIX);
            }
        });

        // The remark box turns non-focusable when it loses focus, so that scrolling or tapping
        // elsewhere cannot bring the keyboard back. The click listener below makes it focusable
        // again.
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
        // Tapping turns focus and the cursor back on, then asks for the keyboard on purpose, since
        // the box may have been non-focusable a moment earlier.
        editRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editRemark.setFocusable(true);
                editRemark.setFocusableInTouchMode(true);
                editRemark.setCursorVisible(true);
                editRemark.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editRemark,InputMethodManager.SHOW_IMPLICIT);
            }
        });
        editZhuanghuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dismissDriverWindow();
                }
            }
        });

        // Caps remarks at 255 characters.
        editRemark.addTextChangedListener(new TextWatcher() {
            /**
             * 编辑框的内容发生改变之后的回调方法。
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the extra characters triggers this callback once more, but the length
                // is then exactly 255, so it stops. For example, pasting 300 characters keeps the
                // first 255 and shows a toast.
                if (s.length() > 255) {
                    s.delete(255, s.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }

            /**
             * 编辑框内容改变之前的回调方法
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 编辑框内容改变的时候会执行该方法
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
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

        // Same pattern as the remark box: a tap makes the phone box focusable again and asks for
        // the keyboard.
        editPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone.setFocusable(true);
                editPhone.setFocusableInTouchMode(true);
                editPhone.setCursorVisible(true);
                editPhone.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editPhone,InputMethodManager.SHOW_IMPLICIT);
            }
        });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus hides the keyboard and shows the history popup instead. The hide call is
                // posted so that it runs after the current focus handling.
                if (hasFocus) {
                    //获得焦点时隐藏软键盘，显示历史电话列表
                    editPhone.post(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(editPhone.getWindowToken(), 0);
                            }
                        }
                    });
                    if(listPopupWindow!=null){
                        listPopupWindow.show();
                    }
                    dismissDriverWindow();
                } else {
                    editPhone.setFocusable(false);
                    editPhone.setFocusableInTouchMode(false);
                    editPhone.setCursorVisible(false);
                    if(listPopupWindow!=null){
                        listPopupWindow.dismiss();
                    }
                }
            }
        });
        // Tapping the background closes any open driver window and collapses the spacer.
        llLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDriverWindow();
            }
        });
    }


    private int curSelectCarPlate = -1;
    private List<CarOrderLayout> carOrderLayoutList = new ArrayList<>();

    /**
     * Builds an OrderInfo from the cards and form fields, then opens CreateOrderConfirmByTActivity
     * for REQUEST_CONFIRM. onActivityResult then opens the order detail or closes this screen.
     */
    private void confirmOrder() {
        List<StoneSeleInfo> stoneSeleInfoList = getStoneList();
        // getStoneList returns null only when there are no cards.
        if (stoneSeleInfoList == null) {
            ToastUitl.showLong("请添加至少一个运单!");
            return;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(mMiner.getName());
        orderInfo.setMineid(mMiner.getId());
        orderInfo.setPhone(editPhone.getText().toString());
        orderInfo.setMark(editRemark.getText().toString());
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        // Uses the same activity test as loadMinerInfo: a car count above 0 and a stone name both
        // have to be present.
        if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {//如果是优惠车次
            orderInfo.setActivity("1");
            orderInfo.setActivity_no(activity_no);
        } else {
            orderInfo.setActivity("0");
        }
        // This is the value from the last changeTotalPrice call, not a fresh total.
        orderInfo.setMineprice(String.valueOf(totalPrice));
        orderInfo.setLoadinfo(editZhuanghuo.getText().toString());
        // Total tonnage is the total car count times 35; for example, 3 cars across all cards give
        // 105.
        orderInfo.setTotal_ton(getCarCount() * 35);
        // A tag of 0 leaves orderInfo.tag unset.
        if (tag > 0) {//如果该tag大于0 则表示此次请求订单的标签
            orderInfo.tag = String.valueOf(tag);
        }
        orderInfo.setStoneSeleInfos(stoneSeleInfoList);
        orderInfo.setIs_key_account(isKeyAccount);
        Logger.d("Json=" + JsonUtils.toJson(orderInfo));
        Intent intent = new Intent(CreateOrderBigBusByTActivity.this,
                CreateOrderConfirmByTActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("act", "ponodetail");
        intent.putExtra("tag", tag);
        intent.putExtra("tonnage", StringUtils.parseInt(tonnage));
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    // 验证表单信息
    private boolean validateForm() {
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
        // This returns true when a problem is found, which is why it isn't negated like the other
        // checks.
        if (checkCarNumber()) {
            ToastUitl.showLong("该车牌号正在拉货中!");
            return false;
        }
        if(checkCarNumberRepeat()){
            ToastUitl.showLong("车牌不能有重复!");
            return false;
        }


        return true;
    }

    /**
     * Returns false at the first card that reports an empty or malformed plate, and numbers the
     * waybill from 1 in the toast.
     */
    private boolean checkCarInfo() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);

            if (carOrderLayout.hasEmptyCarNumber() == true) {
                ToastUitl.showLong("运单" + (i + 1) + ":请输入正确格式的车牌号!");
                return false;
            }
        }
        return true;
    }

    /**
     * True only if every card has at least one plate. With no cards the loop doesn't run, so it
     * returns true.
     */
    private boolean checkHasCar() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout.hasCarNumber() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when every card has a ton value and, if minTonnage is set, that value is
     * at least minTonnage. It returns false and shows a toast otherwise.
     */
    public boolean hasEmptyTonNum() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (TextUtils.isEmpty(carOrderLayout.getTonNum())) {
                ToastUitl.showLong("运单" + (i + 1) + ":请输入所需吨数!");
                return false;
            }
            if (!TextUtils.isEmpty(minTonnage)) {
                // BigDecimal.compareTo returns -1 when smaller. For example, a ton value of "20"
                // with minTonnage "25" fails here. A value that isn't a number makes the
                // BigDecimal constructor throw NumberFormatException.
                if (new BigDecimal(carOrderLayout.getTonNum()).compareTo(new BigDecimal(minTonnage)) == -1) {
                    ToastUitl.showShort("运单" + (i + 1) + ":所需吨数应该大于等于" + minTonnage);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks every card against the user's min_load. It doesn't check for empty ton values itself;
     * checkCarPlateValid runs hasEmptyTonNum first. The caller only invokes it when curUserInfo is
     * non-null.
     */
    public boolean hasMinTonNum() {
        String minLoad = curUserInfo.getMin_load();
        if (TextUtils.isEmpty(minLoad)) {
            return true;
        }

        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (new BigDecimal(carOrderLayout.getTonNum()).compareTo(new BigDecimal(minLoad)) == -1) {
                ToastUitl.showShort("运单" + (i + 1) + ":所需吨数应该大于等于" + minLoad);
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the car counts of all cards; confirmOrder uses this total for the order's tonnage.
     */
    private int getCarCount() {
        int carCount = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            carCount += carOrderLayout.getCarCount();
        }
        return carCount;
    }

    /**
     * 检查车牌号是否已经拉货
     */
    private boolean checkCarNumber() {
        if (carNumber == null || carNumber.size() == 0) {
            return false;//表示没有这样的车牌号
        }
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            // The loop variable has the same name as the field. The expression after the colon is
            // still the field list, because the loop variable's scope begins inside the loop body.
            for (String carNumber : carNumber) {
                if (carOrderLayout.checkConstainsCarNumber(carNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Repeats are checked within each card separately; the cards are not compared with each other
     * here.
     */
    public boolean checkCarNumberRepeat() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            boolean check = carOrderLayout.checkHasRepeat();
            if (check) {
                return true;
            }
        }
        return false;
    }


    /**
     * 装载料场信息
     */
    private void loadMinerInfo() {
        mTxtMinername.setText(mMiner.getName());//这个地方是料场的名字
        // USERTYPE_VISIT users follow the tag 1 or tag 2 flow. Any other tag adds no card on this
        // path.
        if (SLBAppCache.getInstance().getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
            // Every stone whose name matches gets actPrice; if several match, the last one is kept
            // as the only stone.
            if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                StoneInfo findStoneInfo = null;
                for (StoneInfo stoneInfo : mStoneInfos) {
                    if (stoneInfo.getMineral_species().equals(actStoneInfo)) {
                        stoneInfo.setPrice(actPrice);
                        findStoneInfo = stoneInfo;
                    }
                }
                if (findStoneInfo == null) {
                    Logger.d("没有找到匹配的石料类型");
                    finish();
                    return;
                }
                mStoneInfos.clear();
                mStoneInfos.add(findStoneInfo);
            }
            // Single-car mode. The card is not blank here; getDriverCarCount(true, true) builds it
            // from the driver's own car.
            if (tag == 1) {
                showSingleCarItem = true;
                tag = 1;
                actCarNumber = 1;
                setTitle("自己买料");
                mBtnAdd.setVisibility(View.GONE);
                getDriverCarCount(true, true);
            }
            // The blank first card is added after a 500 ms delay on the main thread, by which time
            // actCarNumber is at least 1.
            if (tag == 2) {
                showSingleCarItem = false;
                getDriverCarCount(false, false);
                tag = 2;
                setTitle("自己添加车辆");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (actCarNumber == 0) {
                            actCarNumber = 1;
                        }
                        for (int i = 0; i < 1; i++) {
                            addCarStoneView(false, false);
                        }
                        changeTotalPrice();
                    }
                }, 500);

                // In tag 2 mode, new cards are created without a car-type choice (isShowType
                // false).
                mBtnAdd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dismissDriverWindow();
                        addCarStoneView(true, false);
                    }
                });
                // Activity orders have a fixed set of cars, so the add button is hidden.
                if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                    mBtnAdd.setVisibility(View.GONE);
                }
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                        StoneInfo findStoneInfo = null;
                        for (StoneInfo stoneInfo : mStoneInfos) {
                            if (stoneInfo.getMineral_species().equals(actStoneInfo)) {
                                stoneInfo.setPrice(actPrice);
                                Logger.d("找到石料类型了:" + actStoneInfo);
                                findStoneInfo = stoneInfo;
                            }
                        }
                        if (findStoneInfo == null) {
                            Logger.d("没有找到匹配的石料类型");
                            finish();
                            return;
                        }
                        mStoneInfos.clear();
                        mStoneInfos.add(findStoneInfo);
                    }
                    for (int i = 0; i < 1; i++) {
                        addCarStoneView(false, true);
                    }
                    changeTotalPrice();
                }
            }, 500);
            mBtnAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismissDriverWindow();
                    addCarStoneView(true, true);
                }
            });
            if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                mBtnAdd.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Set when the plate check answers with errid 402, so that a token-change event runs the whole
     * submit check again.
     */
    private boolean carPlateChangeToken = false;

    /**
     * 验证车牌号是否已拉货中
     */
    private void checkCarPlateValid() {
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
        // By this point, validateForm and the ton checks have already passed. These two checks
        // stop submission when there are no cards.
        if (getStoneList() == null) {
            ToastUitl.showLong("请添加至少一个运单!");
            return;
        }
        if (mLayoutCarstones.getChildCount() == 0) {
            ToastUitl.showLong("请添加车辆");
            return;
        }
        // Gathers the plates of all cards into one list, which is sent as JSON in the "data"
        // field.
        List<String> allCarList = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            allCarList.addAll(carOrderLayout.getCarArrays());
        }
        int size = allCarList.size();

        tempCarCount = 0;
        HashMap<String, String> requstMap = new HashMap<>();
        requstMap.put("mod", "car");
        requstMap.put("act", "car_place_order");
        CarPlateOrderReq carPlateOrderReq = new CarPlateOrderReq();
        carPlateOrderReq.car_plate.addAll(allCarList);
        requstMap.put("data", JsonUtils.toJson(carPlateOrderReq));
        requstMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(requstMap)
                .enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable e) {
                        super.onFailure(call, e);
                        confirmOrder();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call,
                                               BaseRespose<CarPlateInfo> response) {
                        super.onBaseResponse(call, response);
                        if (null == response) {
                            confirmOrder();
                            return;
                        }
                        // An unsuccessful reply only shows the server message; the order is not
                        // continued.
                        if (!response.success()) {
                            showLongToast(response.message);
                            return;
                        }
                        if (response.errid == 402) {
                            carPlateChangeToken = true;
                            return;
                        }
                        carPlateChangeToken = false;
                        if (response.data == null) {
                            confirmOrder();
                            return;
                        }
                        // User status "1", "2" or "3" opens ID verification, driver-licence
                        // verification or add-car, and the order stops.
                        if (StringUtils.isNotEmpty(response.data.getUser_status())) {
                            if ("1".equals(response.data.getUser_status())) {//用户未认证身份证
                                startActivity(new Intent(CreateOrderBigBusByTActivity.this.mContext, CertificationIDCardDialogActivity.class));
                                return;
                            }
                            if ("2".equals(response.data.getUser_status())) {//用户未认证驾驶证
                                startActivity(new Intent(CreateOrderBigBusByTActivity.this.mContext, CertificationDriverDialogActivity.class));
                                return;
                            }
                            if ("3".equals(response.data.getUser_status())) {//跳转到添加车辆界面
                                Intent intent = new Intent(CreateOrderBigBusByTActivity.this.mContext, AddCarActivity.class);
                                intent.putExtra("fromLaucher", true);
                                startActivity(intent);
                                return;
                            }
                        }
                        // in_order "1" means a plate is already hauling; the server message is
                        // shown.
                        if ("1".equals(response.data.getIn_order())) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        // If the user has no cars on record, the add-car dialog opens instead of
                        // the confirm screen.
                        if (response.data.getArray() == null || response.data.getArray().size() == 0) {//如果车辆不存在，则弹出增加车辆的对话框
                            startActivity(AddCarDialogActivity.class);
                            return;
                        }

                        confirmOrder();
                    }
                });
    }

    int tempCarCount = 0;

    /**
     * 获取司机的车辆的信息
     */
    private void getDriverCarCount(boolean showMsg, boolean buyMySelf) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mod", "car");
        requestMap.put("act", "plate_choose");
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(requestMap)
                .enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable e) {
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call,
                                               BaseRespose<CarPlateInfo> response) {
                        super.onBaseResponse(call, response);
                        // A null reply or null data ends here before anything else is checked,
                        // even when the reply is unsuccessful.
                        if (null == response || response.data == null) {
                            return;
                        }
                        if (!response.success()) {
                            if (showMsg) {
                                showLongToast(response.message);
                            }
                            return;
                        }
                        if (response.data == null) {
                            return;
                        }
                        // Status handling runs only in buy-for-myself mode; in tag 2 mode the
                        // reply only records hauling plates.
                        if (buyMySelf) {
                            if (StringUtils.isNotEmpty(response.data.getUser_status())) {
                                if ("1".equals(response.data.getUser_status())) {//用户未认证身份证
                                    startActivity(new Intent(CreateOrderBigBusByTActivity.this.mContext, CertificationIDCardDialogActivity.class));
                                    return;
                                }
                                if ("2".equals(response.data.getUser_status())) {//用户未认证驾驶证
                                    startActivity(new Intent(CreateOrderBigBusByTActivity.this.mContext, CertificationDriverDialogActivity.class));
                                    return;
                                }
                                if ("3".equals(response.data.getUser_status())) {//跳转到添加车辆界面
                                    Intent intent = new Intent(CreateOrderBigBusByTActivity.this.mContext, AddCarActivity.class);
                                    intent.putExtra("fromLaucher", true);
                                    startActivity(intent);
                                    return;
                                }
                                // Status "4" opens ID verification with an "unverified" title, but
                                // only when checkNoValidate() is true. Either way, the method
                                // returns.
                                if ("4".equals(response.data.getUser_status())) {//未认证
                                    Intent intent = new Intent(CreateOrderBigBusByTActivity.this.mContext, CertificationIDCardDialogActivity.class);
                                    if (SLBAppCache.getInstance().checkNoValidate()) {
                                        intent.putExtra("title", "未认证");
                                        startActivity(intent);
                                    }
                                    return;
                                }
                            }
                            if ("1".equals(response.data.getIn_order())) {
                                if (showMsg) {
                                    ToastUitl.showLong(response.message);
                                }
                                return;
                            }
                            if (response.data.getArray() == null || response.data.getArray().size() == 0) {//如果车辆不存在，则弹出增加车辆的对话框
                                startActivity(AddCarDialogActivity.class);
                                return;
                            }
                        }
                        if (response.data.getArray() == null || response.data.getArray().size() == 0) {
                            return;
                        }
                        // With one car the list entry decides; with more, the car passed in the
                        // intent decides.
                        if (response.data.getArray().size() == 1) {
                            DriverCarInfo driverCarInfo = response.data.getArray().get(0);
                            if (driverCarInfo == null) {
                                ToastUitl.showLong("获取车辆信息失败");
                                return;
                            }
                            // An idle car is confirmed with the server through choseCarRuequest
                            // and becomes a card without a delete button.
                            if ("0".equals(driverCarInfo.status) && buyMySelf) {
                                carPlate = driverCarInfo.car_plate;
                                choseCarRuequest();
                                addCarStoneViewByCarInfo(true, driverCarInfo, true);
                            } else if ("1".equals(driverCarInfo.status)) {
                                if (showMsg) {
                                    ToastUitl.showLong("当前车牌正在拉货中");
                                }
                                carNumber.add(driverCarInfo.car_plate);
                            }
                        } else {
                            if (selDriverCarInfo == null) {
                                return;
                            }
                            boolean isNoLoad = false;
                            if (StringUtils.isNotEmpty(selDriverCarInfo.status)) {
                                if ("0".equals(selDriverCarInfo.status)) {
                                    isNoLoad = true;
                                }
                            }
                            if ("1".equals(selDriverCarInfo.status)) {
                                carNumber.add(selDriverCarInfo.car_plate);
                            }
                            // Only an idle selected car in buy-for-myself mode becomes a card; any
                            // other case shows a hauling toast when showMsg is true.
                            if (isNoLoad && buyMySelf) {
                                addCarStoneViewByCarInfo(true, selDriverCarInfo, true);
                                changeTotalPrice();
                            } else {
                                if (showMsg) {
                                    ToastUitl.showLong("当前车牌正在拉货中");
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 显示选车辆的对话框
     *
     * @param mList
     */
    private void showCarChooseDialog(List<DriverCarInfo> mList) {
        if (mList == null || mList.size() == 0) {
            return;
        }
        new SelectCarDialog.Builder(this).setCarList(mList).setRightButton("", new OnDriverSelectListener() {
            @Override
            public void onSelectDriver(final DriverCarInfo driverCarInfo, boolean isDefaultCarPlate, String selectCarPlate) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 1; i++) {
                            addCarStoneViewByCarInfo(true, driverCarInfo, true);
                        }
                        changeTotalPrice();
                    }
                }, 500);
            }

            @Override
            public void onSelectCarInfo(String selectCarPlate) {
            }
        }).create().show();
    }

    /**
     * 选择车牌的请求
     */
    private void choseCarRuequest() {
        HashMap<String, String> comMap = new HashMap<>();
        comMap.put("userid", SLBAppCache.getInstance().getUserId());
        // When carPlate is empty, the request goes out without a car_plate field.
        if (!TextUtils.isEmpty(carPlate)) {
            comMap.put("car_plate", carPlate);
        }
        comMap.put("mod", "car");
        comMap.put("act", "confirm_choose");
        Api.getHost().editCarInfo(comMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                ToastUitl.showLong("选择车辆失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                // Closes the loading dialog on any reply, including a null one.
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("选择车辆失败,请重试");
                    return;
                }

                if (response.errid == 402) {
                    choseCarChangeToken = true;
                    return;
                }
                choseCarChangeToken = false;

                if (!response.success()) {
                    showLongToast(response.message);
                }
            }
        });


    }


    private boolean choseCarChangeToken = false;

    /**
     * 增加车辆(不带车辆信息)
     *
     * @param isRefresh
     */
    private void addCarStoneView(boolean isRefresh, boolean isShowType) {
        CarOrderLayout carOrderLayout = new CarOrderLayout(this, true);
        carOrderLayout.showCarType = isShowType;
        // In big-bus mode the car-type choice is always hidden, whatever isShowType says.
        if (SLBAppCache.getInstance().isBigBus()) {//大车模式下不显示车型
            carOrderLayout.showCarType = false;
        }
        carOrderLayout.initView(mStoneInfos, carInfoList, null, true, mineralSpecData);
        carOrderLayout.setTipVisible(true);
        carOrderLayout.setOnKeyWindowOpenListener(new CarItemView.OnKeyWindowOpenListener() {
            @Override
            public void onKeyWindowOpen() {
                editPhone.clearFocus();
                editRemark.clearFocus();
                editZhuanghuo.clearFocus();
                ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
                layoutParams.height = 500;
                windowView.setLayoutParams(layoutParams);
                windowView.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        });
        carOrderLayout.setOnDismissWindowListener(new CarOrderLayout.OnDismissWindowListener() {
            @Override
            public void onDismiss() {
                dismissDriverWindow();
            }
        });
        carOrderLayout.setOnPriceChangeListener(this);
        // Activity orders lock the card: no delete or add buttons, and actCarNumber - 1 more car
        // views are added; for example, 2 more when actCarNumber is 3.
        if (StringUtils.isNotEmpty(activity_no)) {
            carOrderLayout.hideDeleteBtn();
            carOrderLayout.hideAddCarBtn();
            carOrderLayout.addCarView(actCarNumber - 1, false, false);
        }
        // index has to match the card's position in mLayoutCarstones, because onDelete removes the
        // card by this index.
        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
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
        if (isRefresh) {
            changeTotalPrice();
        }
    }

    /**
     * Opens SelectCarPlateActivity with all plates already on the cards joined by commas, so that
     * picker knows which plates are in use. The result comes back as REQUEST_CARPLATE.
     */
    public void selectCarPlate() {
        StringBuilder carStringBuilder = new StringBuilder();
        List<String> requestCarPlateList = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            requestCarPlateList.addAll(carOrderLayout.getCarArrays());
        }

        // The comma goes before every item except the first; for example, plates P1, P2 and P3
        // give "P1,P2,P3", and no plates give "".
        for (int i = 0; i < requestCarPlateList.size(); i++) {
            if (i == 0) {
                carStringBuilder.append(requestCarPlateList.get(i));
            } else {
                carStringBuilder.append(",");
                carStringBuilder.append(requestCarPlateList.get(i));
            }
        }
        Intent intent = new Intent();
        intent.setClass(this,SelectCarPlateActivity.class);
        intent.putExtra("carPlateNumber",carStringBuilder.toString());
        startActivityForResult(intent,REQUEST_CARPLATE);
    }


    private void setCarPlate(String selPlate) {
        Logger.d("setCarPlate=" + selPlate);
        curUpdateCarItemView.updateCarNumber(selPlate);
    }


    /**
     * 增加车辆(带车辆信息)
     */
    private void addCarStoneViewByCarInfo(boolean isRefresh, final DriverCarInfo driverCarInfo, boolean hideDeleteBtn) {
        CarOrderLayout carOrderLayout = new CarOrderLayout(this, true);
        boolean editAble = true;
        // The driver in tag 1 mode cannot edit the car data loaded from the server.
        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            editAble = false;
        }
        carOrderLayout.initView(mStoneInfos, carInfoList, driverCarInfo, editAble, mineralSpecData);
        carOrderLayout.setTipVisible(true);
        carOrderLayout.setOnKeyWindowOpenListener(new CarItemView.OnKeyWindowOpenListener() {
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
        carOrderLayout.setOnDismissWindowListener(new CarOrderLayout.OnDismissWindowListener() {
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
        if (hideDeleteBtn) {
            carOrderLayout.hideDeleteBtn();
        }
        // setInputViewUnOk is called on the current car item, so the plate loaded from the server
        // can't be typed over.
        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            carOrderLayout.hideSelectCarView();
            carOrderLayout.getCurCarItemView().setInputViewUnOk();
        }
        carOrderLayout.setSingleCar(showSingleCarItem);
        carOrderLayout.setIndexAndPrice(String.valueOf(carOrderLayout.index + 1), "0", textYdPrice);
        mLayoutCarstones.invalidate();

        if (isRefresh) {
            changeTotalPrice();
        }

    }

    /**
     * 装载单据数据
     */
    public List<StoneSeleInfo> getStoneList() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> stoneSeleInfoList = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo stoneInfo = new StoneSeleInfo();
            stoneInfo.mineid = mMiner.getId();
            stoneInfo.car_plate = carOrderLayout.getCarNumberStr();
            stoneInfo.trucknum = String.valueOf(carOrderLayout.getCarCount());
            stoneInfo.ton_num = String.valueOf(carOrderLayout.getCarTon());
            if (carOrderLayout.getCarInfo() != null) {
                stoneInfo.truck_type = carOrderLayout.getCarInfo().getF_cartype(); //车辆类型
                stoneInfo.f_id = carOrderLayout.getCarInfo().getF_id();//车型参数id
            }
            // Values from the spec extra override the card's own choice; a card's value is used
            // only when the spec value is empty.
            if (!TextUtils.isEmpty(mineralSpecies)) {
                stoneInfo.mineral_species = mineralSpecies;
            } else {
                stoneInfo.mineral_species = carOrderLayout.getMineral_species();
            }
            if (!TextUtils.isEmpty(priceEachMine)) {
                stoneInfo.minecost = priceEachMine;
            } else {
                stoneInfo.minecost = carOrderLayout.getPrice();
            }
            if (!TextUtils.isEmpty(mineralSpeciesId)) {
                stoneInfo.mineral_species_id = mineralSpeciesId;
            } else {
                stoneInfo.mineral_species_id = carOrderLayout.getMineral_species_id();
            }
            stoneSeleInfoList.add(stoneInfo);
        }
        return stoneSeleInfoList;
    }


    /**
     * Closes the driver window on every card and collapses the spacer to 0. Most focus and click
     * handlers call this first.
     */
    private void dismissDriverWindow() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout != null && carOrderLayout.getCurCarItemView() != null) {
                carOrderLayout.getCurCarItemView().dismissDriver();
            }
        }
        ViewGroup.LayoutParams layoutParams = windowView.getLayoutParams();
        layoutParams.height = 0;
        windowView.setLayoutParams(layoutParams);
    }


    /**
     * Fills the history popup with phoneList; choosing an entry writes it into editPhone and
     * closes the popup. The popup object is reused across calls; only its adapter and listener are
     * replaced.
     */
    public void showListPopWindow(final List<String> phoneList) {
        if(listPopupWindow==null){
            listPopupWindow = new ListPopupWindow(this);
        }
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editPhone.setText(phoneList.get(position));
                listPopupWindow.dismiss();
            }
        });
        // Returning false lets normal touch handling go on, but editPhone becomes focusable in
        // touch mode first, so a tap can give it focus again.
        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    /**
     * Recomputes each card's price and the grand total, writes each card's number and price,
     * stores the sum in totalPrice and shows it in red.
     */
    private void changeTotalPrice() {
        double actTotalPrice = 0.0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            // For example, a card with price "50", 2 cars and 30 tons per car gives 60 tons and a
            // price of 3000.0.
            double carTon = carOrderLayout.getCarCount() * carOrderLayout.getCarTon();
            //单价乘以总吨数
            double mul = ArithUtil.mul(StringUtils.parseDouble(carOrderLayout.getPrice()), carTon);
            carOrderLayout.setIndexAndPrice(String.valueOf(i + 1), String.valueOf(mul), textYdPrice);
            actTotalPrice = ArithUtil.add(mul, actTotalPrice);
        }
        totalPrice = actTotalPrice;
        // totalPrice is a Double, so the text uses Java's double formatting, such as "3000.0".
        mTxtTotalprice.setText(Html.fromHtml(textTotalprice + ":<font color=\"#E61515\">¥ "
                + totalPrice + "</font>元"));
    }


    /**
     * 获取历史下单电话
     */
    private void requestTelePhone() {
        showLoadingDialog();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mod", "member");
        requestMap.put("act", "phone_history");
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getCarPlate(requestMap).enqueue(new BaseCallBack<BaseRespose<List<String>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<String>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<String>>> call,
                                       BaseRespose<List<String>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    return;
                }
                if (response.errid == 402) {
                    phoneChangeToken = true;
                    return;
                }
                phoneChangeToken = false;
                // With no history, the phone box is made focusable and focused, so the user types
                // a number directly.
                if (!response.success()) {
                    editPhone.setFocusable(true);
                    editPhone.requestFocus();
                    editPhone.setFocusableInTouchMode(true);
                } else {
                    showListPopWindow(response.data);
                }
            }
        });
    }

    private boolean phoneChangeToken = false;

    private boolean stoneChangeToken = false;

    /**
     * 获取矿场石料类型
     *
     */
    private void loadStoneInfo() {
        if (mMiner == null) {
            return;
        }
        HashMap<String, String> requstMap = new HashMap<String, String>();
        requstMap.put("mod", "order");
        requstMap.put("act", "ltstone");
        requstMap.put("id", mMiner.getId());
        Api.getDefaultHost().getStonesByMine(requstMap)
                .enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {

                    @Override
                    public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                        super.onFailure(call, e);
                        showLongToast("获取石料信息失败!");
                        finish();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call,
                                               BaseRespose<List<StoneInfo>> response) {
                        super.onBaseResponse(call, response);
                        if (null == response) {
                            showLongToast("获取石料信息失败!");
                            finish();
                            return;
                        }
                        // errid 406 returns quietly: no toast, no close and no car-type load.
                        if (response.errid == 406) {
                            return;
                        }
                        if (!response.success()) {
                            showLongToast("获取石料信息失败!");
                            finish();
                            return;
                        }
                        if (response.errid == 402) {
                            stoneChangeToken = true;
                            return;
                        }
                        stoneChangeToken = false;
                        List<StoneInfo> mListStoneInfo = response.data;
                        if (mListStoneInfo == null || mListStoneInfo.size() == 0) {
                            showLongToast("该料场无石料可买!");
                            finish();
                            return;
                        }
                        mStoneInfos.clear();
                        for (StoneInfo stoneInfo : mListStoneInfo) {
                            // Activity orders keep every stone; otherwise only stones with
                            // open_status 0 are offered.
                            if (StringUtils.isNotEmpty(activity_no)) {
                                mStoneInfos.add(stoneInfo);
                            } else {
                                if (stoneInfo.getOpen_status() == 0) {//表示该石料开着
                                    mStoneInfos.add(stoneInfo);
                                }
                            }

                        }
                        if (mStoneInfos == null || mStoneInfos.size() == 0) {
                            showLongToast("该料场无石料可买!");
                            finish();
                            return;
                        }
                        // Car types load only after mStoneInfos is filled, since new cards receive
                        // both lists.
                        loadCarTypeList();
                    }
                });
    }

    /**
     * Sends a plate validity check and shows the server message on success. It is called only from
     * the token-change retry in onMessageEvent.
     */
    private void carPlateValid() {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mod", "car");
        requestMap.put("act", "car_plate_valid");
        Api.getDefaultHost().getCarPlateValid(requestMap)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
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

    private boolean carPlateValidChangeToken = false;

    /**
     * A card reports a price change; all totals are recomputed.
     */
    @Override
    public void onPriceChange() {
        Logger.d("onPriceChange()");
        changeTotalPrice();
    }

    /**
     * Removes the card at index, closes driver windows, then renumbers the rest with
     * initLayoutIndex before repricing, so the next delete uses the right index.
     */
    @Override
    public void onDelete(int index) {
        dismissDriverWindow();
        Logger.d("index is：" + index);
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    /**
     * The car item that the plate picker fills. onCarSelect sets it, and onActivityResult reads it
     * for REQUEST_CARPLATE.
     */
    int curUpdateIndex = -1;
    CarItemNewView curUpdateCarItemView = null;

    /**
     * Remembers which car item asked for a plate and its index, then opens the plate picker.
     */
    @Override
    public void onCarSelect(int curUpdateIndex, CarItemNewView carItemView) {
        this.curUpdateIndex = curUpdateIndex;
        this.curUpdateCarItemView = carItemView;
        Logger.d("curUpdateIndex=" + this.curUpdateIndex + " view=" + this.curUpdateCarItemView.getCarNumber());
        selectCarPlate();
    }

    /**
     * Closes every card's driver window, remembers the asking car item, then opens the plate
     * picker.
     */
    @Override
    public void onCarSelect(CarItemNewView carItemView) {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout != null && carOrderLayout.getCurCarItemView() != null) {
                carOrderLayout.getCurCarItemView().dismissDriver();
            }
        }
        this.curUpdateCarItemView = carItemView;
        selectCarPlate();
    }

    @Override
    public void onRecommendPrice() {

    }

    /**
     * Sets each card's index to its current position; onDelete calls it after a removal.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            carOrderLayout.index = i;
        }
    }

    /**
     * Handles three results: a mixing station for the station label, the confirm screen, after
     * which this screen closes and may open the order detail first, and chosen plates that go into
     * the cards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode=" + requestCode + "  data=" + data);
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            BMixInfo bMixInfo  = (BMixInfo) data.getSerializableExtra("BMix");
            if(bMixInfo==null){
                return;
            }
            selectBMix = bMixInfo;
            txtShz.setText(selectBMix.getBmixname());
        }
        // Any RESULT_OK from the confirm screen closes this one; the detail page opens only when
        // the flag is set and an order id came back.
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            if (data == null) {
                finish();
                return;
            }
            boolean jumpToOrderDetail = data.getBooleanExtra("jumpToOrderDetail", false);
            String orderId = data.getStringExtra("orderId");

            if (jumpToOrderDetail && StringUtils.isNotEmpty(orderId)) {
                Intent orderDetail = new Intent(CreateOrderBigBusByTActivity.this, OrderDetailByTActivity.class);
                orderDetail.putExtra("ORDER_ID", orderId);
                orderDetail.putExtra("ACT", "ponodetail");
                startActivity(orderDetail);
            }
            finish();
        }
        // The first chosen plate fills the asking car item when its plate is empty or incomplete;
        // the remaining plates are added to the first card.
        if (requestCode == REQUEST_CARPLATE && resultCode == RESULT_OK) {
            carPlattes = (ArrayList<String>)data.getSerializableExtra("CarPlate");
            if(curUpdateCarItemView !=null){
                if(carPlattes!=null&&carPlattes.size()!=0){
                    // A plate counts as incomplete when it is shorter than 8 characters
                    // (getCarType true) or 7 otherwise. For example, 3 picks with an empty item
                    // put one plate in the item and the other 2 in the first card.
                    if (StringUtils.isEmpty(curUpdateCarItemView.getCarNumber())||(curUpdateCarItemView.getCarType()?((curUpdateCarItemView.getCarNumber().length()<8)):(curUpdateCarItemView.getCarNumber().length()<7))) {
                        curUpdateCarItemView.getInputView().setFieldViewUnSelected();
                        curUpdateCarItemView.updateCarNumber(carPlattes.get(0));
                        carPlattes.remove(0);
                    }
                    if (carPlattes.size() == 0) {
                        return;
                    }
                    // Extra plates always go to the first card, whatever card the asking item
                    // belongs to.
                    if (mLayoutCarstones.getChildCount() > 0) {
                        CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(0);
                        carOrderLayout.addCarView(carPlattes, true, false);
                    }
                }
            }else{
                if (mLayoutCarstones.getChildCount() > 0) {
                    CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(0);
                    carOrderLayout.addCarView(carPlattes, true, false);
                }
            }

        }
    }

    //用来监听eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Tonnage and minimum tonnage arrive by EventBus. A tonnage update also recomputes the
        // totals.
        if (messageEvent.code == MessageEvent.EVENT_MINE_NEED_TONNAGE) {
            tonnage = messageEvent.message;
            changeTotalPrice();
        }
        if (messageEvent.code == MessageEvent.EVENT_MINE_NEED_TONNAGE_MIN) {
            minTonnage = messageEvent.message;
        }
        // The event applies only if its message contains this class name. Each request whose flag
        // a 402 left set is then repeated.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (!messageEvent.message.contains(this.getClass().getName())) {
                return;
            }
            if (carListChangeToken) {
                loadCarTypeList();//车辆类型集合
            }
            if (carPlateChangeToken) {
                checkCarPlateValid();
            }
            if (choseCarChangeToken) {
                choseCarRuequest();
            }
            if (phoneChangeToken) {
                requestTelePhone();
            }
            if (stoneChangeToken) {
                loadStoneInfo();
            }
            if (carPlateValidChangeToken) {
                carPlateValid();
            }
        }
    }

    /**
     * Unregisters the EventBus subscription that initPresenter made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order_bigbus;
    }

}
