/*
 * Builds a truck order for one quarry (the Miner passed in the intent), one CarOrderLayout row per
 * truck, and hands the finished OrderInfo to CreateOrderConfirmActivity. Setup is a chain of
 * network calls: loadStoneInfo fills mStoneInfos, then loadCarTypeList fills carInfoList, and only
 * then does loadMinerInfo create rows, because every row is built from both lists. For a
 * visit-type user a dialog first sets tag (1 own truck, 2 for someone else), and that choice
 * drives which rows appear and which checks validateForm applies. The rows report price changes,
 * deletions and plate picks back through OnPriceChangeNewListener, and the activity keeps the row
 * indexes, the displayed total and the selected-row field in step with the LinearLayout's
 * children.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeNewListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.CarItemNewView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.parkingwang.keyboard.PopupHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the price-change listener for every row it adds, so any row edit recomputes the summed
 * price over all children of mLayoutCarstones.
 */
public class CreateOrderBigBusActivity extends BaseActivity
        implements
        OnPriceChangeNewListener {

    /**
     * Request codes that onActivityResult uses to tell apart the mix picker, the order
     * confirmation screen and the plate picker.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_CARPLATE = 104;
    public static final int REQUEST_CONFIRM = 103;

    /**
     * Quarry read from the "MINER" extra; its id keys the stone and car-type requests and fills
     * mineid on the order and on every StoneSeleInfo.
     */
    private Miner mMiner;

    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;

    /**
     * Created lazily by showListPopWindow from the phone history; stays null when that request
     * fails, which is why the phone field's focus listener checks it.
     */
    ListPopupWindow listPopupWindow;

    /**
     * Promotion inputs from the intent: when actCarNumber is positive and actStoneInfo is
     * non-empty, the stone list is cut down to the matching species at actPrice, and the order is
     * flagged as an activity carrying activity_no.
     */
    private String actStoneInfo, actPrice, activity_no;
    /**
     * Mix entry returned by SelectBmixActivity; only its name is shown, in txtShz.
     */
    private BMixInfo selectBMix;

    /**
     * Stones offered by this quarry; set by loadStoneInfo and passed to each new row, so reducing
     * it to the promotion stone limits every row created after that.
     */
    private List<StoneInfo> mStoneInfos;
    /**
     * Truck types for this quarry; set by loadCarTypeList before any row is created, because each
     * row's initView receives it.
     */
    private List<CarInfo> carInfoList;
    /**
     * Last sum computed by changeTotalPrice; confirmOrder sends it as the order's mineprice
     * string.
     */
    private Double totalPrice = 0.0;
    private HashMap<String, String> paramMap = new HashMap<>();

    private String payType = "";
    private String confirmation_code;
    private String carNumber = "";
    /**
     * Number of rows to create at start; 0 when the extra is missing, and set to 1 when the
     * own-truck option is chosen.
     */
    private int actCarNumber = 0;
    //1: 自己买料, 2: 为别人买料
    private int tag = 0;

    /**
     * Index in mLayoutCarstones of the row whose plate picker is open, or -1 when no row matched.
     */
    private int curSelectCarPlate = -1;

    private List<CarOrderLayout> carOrderLayoutList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order_bigbus;
    }

    /**
     * Reads the quarry and the promotion extras; on a missing quarry it toasts and finishes, but
     * the method still reads the remaining extras, and loadStoneInfo's own null check then stops
     * the request chain.
     */
    @Override
    public void initPresenter() {
        mMiner = (Miner) getIntent().getSerializableExtra("MINER");
        if (mMiner == null) {
            ToastUitl.showShort("获取石料信息失败!");
            finish();
        }

        actStoneInfo = getIntent().getStringExtra("StoneInfo");
        actPrice = getIntent().getStringExtra("Price");
        // Default 0 means no preset rows and no promotion.
        actCarNumber = getIntent().getIntExtra("carNumber", 0);
        activity_no = getIntent().getStringExtra("activity_no");
        Logger.d("actStoneInfo=" + actStoneInfo + "_" + actPrice + "_" + actCarNumber + "_" + activity_no);
    }

    /**
     * Second step of setup: needs mMiner's id, stores the truck types and then calls
     * loadMinerInfo; a network failure or unsuccessful response closes the screen, since rows
     * cannot be built without truck types.
     */
    private void loadCarTypeList() {
        if (mMiner == null || StringUtils.isEmpty(mMiner.getId())) {
            ToastUitl.showLong("料场信息不能为空!");
            return;
        }
        HashMap<String, String> carTypeMap = new HashMap<String, String>();
        carTypeMap.put("mod", "order");
        carTypeMap.put("act", "ltcar");
        carTypeMap.put("mineid", mMiner.getId());

        Api.getDefaultHost().getCarTypeList(carTypeMap).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                super.onBaseResponse(call, response);
                if (response != null && response.success()) {
                    carInfoList = response.data;
                    // Rows are built only after both the stone list and the truck-type list are
                    // present.
                    loadMinerInfo();
                } else {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                }
            }
        });
    }

    /**
     * Starts the stone → car type → rows request chain and, independently, the phone-history
     * request, then wires the submit, mix picker and remark/phone field listeners.
     */
    @Override
    public void initView() {

        setToolBarInfo(true, "自己叫车", null, null);
        // First link of the chain; loadStoneInfo calls loadCarTypeList, which calls loadMinerInfo.
        loadStoneInfo();

        // Runs alongside the stone request; its result only builds the phone suggestion popup.
        requestTelePhone();//获取历史提交过的联系电话

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder();
            }
        });
        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any plate keyboard popup before switching screens.
                dismissDriverWindow();
                Intent intent = new Intent(CreateOrderBigBusActivity.this, SelectBmixActivity.class);
                startActivityForResult(intent, REQUEST_BMIX);
            }
        });

        editRemark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                dismissDriverWindow();
            }
        });
        editRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissDriverWindow();
                return false;
            }
        });


        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissDriverWindow();
                return false;
            }
        });

        // The suggestion popup follows the field's focus: shown on focus gain, hidden on loss, and
        // skipped entirely when no history was loaded.
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (listPopupWindow != null) {
                        listPopupWindow.show();
                    }
                } else {
                    if (listPopupWindow != null)
                        listPopupWindow.dismiss();
                }
            }

        });

    }

    /**
     * Validates the form, collects one StoneSeleInfo per row and starts the confirm screen for
     * result; nothing is sent from here, the confirm screen receives the whole OrderInfo as the
     * "orderInfo" extra.
     */
    private void confirmOrder() {

        if (!validateForm())
            return;

        List<StoneSeleInfo> stoneList = getStoneList();
        // getStoneList returns null only when there are no rows at all.
        if (stoneList == null) {
            ToastUitl.showLong("至少输入一个车牌号!");
            return;
        }
        final OrderInfo info = new OrderInfo();
        info.setName(mMiner.getName());
        info.setMineid(mMiner.getId());
        info.setPhone(editPhone.getText().toString());
        info.setMark(editRemark.getText().toString());
        info.setUserid(SLBAppCache.getInstance().getUserId());
        // Same promotion test as in loadMinerInfo; after the own-truck option has set actCarNumber
        // to 1, the flag depends only on actStoneInfo being non-empty.
        if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
            info.setActivity("1");
            info.setActivity_no(activity_no);
        } else {
            info.setActivity("0");
        }
        // String.valueOf on the double, e.g. a total of 1900 is sent as "1900.0".
        info.setMineprice(String.valueOf(totalPrice));

        info.setLoadinfo(editZhuanghuo.getText().toString());


        // tag stays 0 for users who never see the dialog, and then no tag is put on the order.
        if (tag > 0) {
            info.tag = String.valueOf(tag);
        }
        info.setStoneSeleInfos(stoneList);

        Logger.d("Json=" + JsonUtils.toJson(info));

        Intent intent = new Intent(CreateOrderBigBusActivity.this, CreateOrderConfirmActivity.class);
        intent.putExtra("orderInfo", info);
        intent.putExtra("act", "ponodetail");
        intent.putExtra("tag", tag);
        // The result comes back in onActivityResult as REQUEST_CONFIRM, which may open the order
        // detail and then closes this screen.
        startActivityForResult(intent, REQUEST_CONFIRM);

    }

    /**
     * 确认支付前的参数校验
     *
     * @return
     */
    private boolean validateForm() {

        // Checks run in order and stop at the first failure: phone present, phone format, no row
        // with an empty plate, own plate not used when buying for others, no duplicate plates.
        String phone = editPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入联系电话!");
            return false;
        }

        if (!PhoneUtil.isPhone(phone)) {
            showLongToast("请输入正确格式的手机号");
            return false;
        }

        /**
         * 检查车牌号不能为空
         */
        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入正确格式的车牌号!");
            return false;
        }

        /**
         * 检查是否未输入自己车牌号
         */
        if (tag == 2 && checkCarNumber()) {
            ToastUitl.showLong("不能填写自己的车牌号!");
            return false;
        }

        /**
         * 检查车牌号是否有重复
         */
        if (checkCarNumberRepeat()) {
            ToastUitl.showLong("车牌不能有重复!");
            return false;
        }

        return true;
    }


    /**
     * 检查车牌号是否有为空
     *
     * @return
     */
    private boolean checkCarInfo() {
        // Each row decides for itself whether any of its plates is empty; a single failing row
        // fails the whole form.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout.hasEmptyCarNumber())
                return false;
        }

        return true;
    }

    /**
     * 是否包含自己的车牌号
     *
     * @return
     */
    private boolean checkCarNumber() {
        // When carNumber was never loaded (request failed, no license, or response not yet back)
        // this check passes every plate.
        if (StringUtils.isEmpty(carNumber))
            return false;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout.checkConstainsCarNumber(carNumber))
                return true;
        }

        return false;
    }

    /**
     * 检查车牌号是否有重复
     *
     * @return
     */
    public boolean checkCarNumberRepeat() {
        // Returns true when a duplicate exists, and validateForm rejects the order in that case.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout.checkHasRepeat())
                return true;
        }
        return false;
    }

    /**
     * Third step of setup, run once both lists are loaded: visit-type users get the own-truck /
     * for-others dialog, everyone else gets rows straight away after a 500 ms delay.
     */
    private void loadMinerInfo() {
        mTxtMinername.setText(mMiner.getName());
        //如果是司机登录
        if (SLBAppCache.getInstance().getCurUserInfo().getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
            // In promotion mode the stone list is reduced to the matching species with its price
            // replaced by actPrice; if no species matches, the screen closes.
            if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                StoneInfo actStone = null;
                // The loop does not stop at a match, so if several entries share the species the
                // last one wins; the price is written into the entry itself.
                for (StoneInfo info : mStoneInfos) {
                    if (info.getMineral_species().equals(actStoneInfo)) {
                        info.setPrice(actPrice);
                        Logger.d("找到石料类型了:" + actStoneInfo);
                        actStone = info;
                    }
                }
                if (actStone == null) {
                    Logger.d("没有找到匹配的石料类型");
                    finish();
                    return;
                }
                // Clearing and re-adding in place mutates the list later handed to each row's
                // initView.
                mStoneInfos.clear();
                mStoneInfos.add(actStone);
            }

            SimpleDialog.Builder builder = new SimpleDialog.Builder(this);
            SimpleDialog dialog = builder.setMessage("是否为自己买料")
                    .setLeftButton("是\n(默认为当前用户车号)", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Own-truck path: tag 1, a single row, no add button, and the row is
                            // filled from the driver's registered car by requestCarInfo.
                            tag = 1;
                            // Setting this to 1 also makes the promotion test in confirmOrder
                            // depend only on actStoneInfo.
                            actCarNumber = 1;
                            setTitle("自己买料");
                            mBtnAdd.setVisibility(View.GONE);
                            requestCarInfo();
                        }
                    })
                    .setRightButton("否\n(自己添加车号)", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For-others path: loadCarNumber fetches the user's own plate for the
                            // tag-2 check, while rows are added blank after 500 ms without waiting
                            // for that response.
                            loadCarNumber();
                            tag = 2;
                            setTitle("为别人买料");
                            // Creates actCarNumber rows, at least 1, e.g. 3 rows for a promotion
                            // of 3 trucks, then computes the total once instead of per row
                            // (isChanged is false).
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (actCarNumber == 0) {
                                        actCarNumber = 1;
                                    }
                                    for (int i = 0; i < actCarNumber; i++) {
                                        addCarStoneView(false, false);
                                    }
                                    changeTotalPrice();
                                }
                            }, 500);
                            // Manual additions recompute the total at once (isChanged true); rows
                            // from this path hide the car-type selector (showCarType false).
                            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissDriverWindow();
                                    addCarStoneView(true, false);
                                }
                            });

                            if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                                mBtnAdd.setVisibility(View.GONE);
                            }
                        }
                    })
                    .create();
            // Any exception from show is swallowed; the screen then stays open with no rows.
            try {
                dialog.show();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        } else {//不是司机登录,添加车牌号
            // Non-visit users: promotion filtering as above, then number rows with the car-type
            // selector enabled unless the app is in big-bus mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // One row by default; in promotion mode one per promised truck, e.g.
                    // actCarNumber 2 gives two rows.
                    int number = 1;
                    if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                        number = actCarNumber;
                        StoneInfo actStone = null;
                        for (StoneInfo info : mStoneInfos) {
                            if (info.getMineral_species().equals(actStoneInfo)) {
                                info.setPrice(actPrice);
                                Logger.d("找到石料类型了:" + actStoneInfo);
                                actStone = info;
                            }
                        }
                        if (actStone == null) {
                            Logger.d("没有找到匹配的石料类型");
                            finish();
                            return;
                        }
                        mStoneInfos.clear();
                        mStoneInfos.add(actStone);
                    }
                    for (int i = 0; i < number; i++) {
                        addCarStoneView(false, true);
                    }

                    changeTotalPrice();
                }
            }, 500);
            // Rows added here by hand also allow car-type selection and recompute the total
            // immediately.
            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDriverWindow();
                    addCarStoneView(true, true);
                }
            });

            // A promotion fixes the number of rows, so the add button is hidden.
            if (actCarNumber > 0 && StringUtils.isNotEmpty(actStoneInfo)) {
                mBtnAdd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取车型信息
     */
    private void requestCarInfo() {
        // Loads the user's registered car for the own-truck path; a failed call, an unsuccessful
        // response or an empty driver_license all send the user to EditCarInfoActivity and close
        // this screen.
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mod", "driver");
        paramMap.put("act", "carinfo");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarInfo(paramMap).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("请上传车辆信息!");
                startActivity(EditCarInfoActivity.class);
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, final BaseRespose<DriverCarInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response != null && response.success()) {
                    if (StringUtils.isEmpty(response.data.driver_license)) {
                        ToastUitl.showLong("请上传车辆信息!");
                        startActivity(EditCarInfoActivity.class);
                        finish();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Exactly one prefilled row, with its delete button hidden so the
                                // own truck cannot be removed.
                                int number = 1;
                                for (int i = 0; i < number; i++) {
                                    addCarStoneViewByCarInfo(false, response.data, true);
                                }

                                changeTotalPrice();
                            }
                        }, 500);
                    }
                } else {
                    ToastUitl.showLong("请上传车辆信息!");
                    startActivity(EditCarInfoActivity.class);
                    finish();
                }
            }
        });
    }

    /**
     * 加载车牌好
     */
    private void loadCarNumber() {
        // Stores the user's own plate in carNumber only when the response succeeds and a driver
        // license is on file; failures are silent and leave carNumber empty.
        showLoadingDialog();
        HashMap<String, String> driverMap = new HashMap<>();
        driverMap.put("mod", "driver");
        driverMap.put("act", "carinfo");
        driverMap.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefaultHost().getCarInfo(driverMap).enqueue(new BaseCallBack<BaseRespose<DriverCarInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverCarInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverCarInfo>> call, BaseRespose<DriverCarInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response != null && response.success() && StringUtils.isNotEmpty(response.data.driver_license)) {
                    carNumber = response.data.car_plate;


                }
            }
        });
    }

    /**
     * 当添加字号信息的时候，更新界面
     */
    private void addCarStoneView(boolean isChanged, boolean isCanSelectCarNumber) {

        // Appends a blank row at the end; the caller decides whether the car type is selectable,
        // but big-bus mode always turns it off.
        CarOrderLayout carOrderLayout = new CarOrderLayout(CreateOrderBigBusActivity.this, true);
        carOrderLayout.showCarType = isCanSelectCarNumber;

        if (SLBAppCache.getInstance().isBigBus()) {
            carOrderLayout.showCarType = false;
        }

        carOrderLayout.initView(mStoneInfos, carInfoList, null, true, null);
        // Orders tied to an activity number keep their rows: no delete button.
        if (StringUtils.isNotEmpty(activity_no)) {
            carOrderLayout.hideDeleteBtn();
        }
        carOrderLayout.setOnPriceChangeListener(this);
        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        // The row's index is its child position; onDelete relies on it, and initLayoutIndex
        // restores it after removals.
        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);

        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            carOrderLayout.hideSelectCarView();
        }
        // New rows start with price "0" and a 1-based label, e.g. the third row shows "3" until
        // changeTotalPrice fills the real price.
        carOrderLayout.setIndexAndPrice(String.valueOf(carOrderLayout.index + 1), "0", null);
        mLayoutCarstones.invalidate();
        if (isChanged) {
            changeTotalPrice();
        }
    }

    /**
     * Row index and item view recorded by onCarSelect(int, CarItemNewView); the other onCarSelect
     * overload also sets curUpdateCarItemView.
     */
    int curUpdateIndex = -1;
    CarItemNewView curUpdateCarItemView = null;

    /**
     * Collects the current plate of every row with a plate item and opens SelectCarPlateActivity
     * with them, so that screen knows which plates are already on the order; the result arrives as
     * REQUEST_CARPLATE.
     */
    public void selectCarPlate() {
        StringBuilder carPlateNumberStrs = new StringBuilder();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (carOrderLayout == null)
                continue;
            if (carOrderLayout.getCurCarItemView() == null)
                continue;
            CarItemNewView carItemNewView = carOrderLayout.getCurCarItemView();
            if (carItemNewView == null)
                continue;
            String carPlate = carItemNewView.getCarNumber();
            // Joined with commas, e.g. rows with plates "A1" and "B2" give "A1,B2".
            if (i == 0)
                carPlateNumberStrs.append(carPlate);
            else {
                carPlateNumberStrs.append(",");
                carPlateNumberStrs.append(carPlate);
            }
        }

        Intent data = new Intent();
        data.setClass(this, SelectCarPlateActivity.class);
        data.putExtra("carPlateNumber", carPlateNumberStrs.toString());
        startActivityForResult(data, REQUEST_CARPLATE);
    }

    private void setCarPlate(String carPlate) {
        // curSelectCarPlate is set in onCarSelect to the row whose plate picker was opened, so
        // this guard decides whether a returned plate is applied at all.
        if (curSelectCarPlate >= 0) {
            // getChildAt returns null for an index outside the current children, so a row deleted
            // while the picker was open is skipped.
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(curSelectCarPlate);
            if (carOrderLayout != null) {
                carOrderLayout.setCarPlate(carPlate);
                carOrderLayout.postInvalidate();
            }
        }
        return;
    }

    /**
     * 根据车型信息添加新的列表项
     *
     * @param isChanged
     * @param carInfo
     */
    private void addCarStoneViewByCarInfo(boolean isChanged, DriverCarInfo carInfo, boolean isHideDelete) {
        // Like addCarStoneView but prefilled from the driver's registered car; for a driver buying
        // for their own truck the car type, the select-car view and the plate input are all
        // locked.
        CarOrderLayout carOrderLayout = new CarOrderLayout(CreateOrderBigBusActivity.this, true);
        boolean canSelectCarType = true;
        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            canSelectCarType = false;
        }

        carOrderLayout.initView(mStoneInfos, carInfoList, carInfo, canSelectCarType, null);


        carOrderLayout.setOnPriceChangeListener(this);
        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);
        if (isHideDelete)
            carOrderLayout.hideDeleteBtn();

        if (SLBAppCache.getInstance().isDriver() && tag == 1) {
            carOrderLayout.hideSelectCarView();
            // Assumes the row built from carInfo has a current item view; setInputViewUnOk then
            // blocks editing the prefilled plate.
            carOrderLayout.getCurCarItemView().setInputViewUnOk();
        }

        carOrderLayout.setIndexAndPrice(String.valueOf(carOrderLayout.index + 1), "0", null);
        mLayoutCarstones.invalidate();
        if (isChanged) {
            changeTotalPrice();
        }
    }

    /**
     * 获取当前订单车型信息
     */
    public List<StoneSeleInfo> getStoneList() {

        // Maps each row, in display order, to one StoneSeleInfo; returns null when there are no
        // rows, which confirmOrder reports to the user.
        if (mLayoutCarstones.getChildCount() == 0)
            return null;

        List<StoneSeleInfo> stoneSeleInfos = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo seleInfo = new StoneSeleInfo();
            seleInfo.mineid = mMiner.getId();
            seleInfo.car_plate = carOrderLayout.getCarNumberStr();
            seleInfo.minecost = carOrderLayout.getPrice();
            seleInfo.truck_type = carOrderLayout.getCarInfo().getF_cartype();
            // Each row stands for a single truck, so the count is fixed at "1"; minecost is the
            // row's price and truck_type/f_id come from the row's chosen truck type.
            seleInfo.trucknum = "1";
            seleInfo.mineral_species = carOrderLayout.getMineral_species();
            seleInfo.f_id = carOrderLayout.getCarInfo().getF_id();
            stoneSeleInfos.add(seleInfo);
        }
        return stoneSeleInfos;
    }

    /**
     * Closes the plate keyboard popup that PopupHelper shows over this activity; called before
     * other fields or screens take over.
     */
    private void dismissDriverWindow() {
        PopupHelper.dismissFromActivity(this);
    }


    /**
     * Prepares, but does not show, the phone suggestion list anchored under the phone field; it
     * appears through the focus listener set in initView, and picking an entry fills the field and
     * closes the list.
     */
    public void showListPopWindow(final List<String> phoneList) {

        if (listPopupWindow == null)
            listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(CreateOrderBigBusActivity.this, R.layout.item_list_telephone, phoneList);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                editPhone.setText(phoneList.get(position));
                listPopupWindow.dismiss();
            }
        });
        // Replaces the touch listener set in initView, so from here on touching the phone field
        // only turns on focus-in-touch mode.
        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    /**
     * Handles the three request codes independently; only RESULT_OK results are acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d("requestCode=" + requestCode + "  data=" + data);
        // A null mix in the result leaves the previous selection and label unchanged.
        if (requestCode == REQUEST_BMIX && RESULT_OK == resultCode) {
            BMixInfo mixInfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (mixInfo == null)
                return;
            selectBMix = mixInfo;
            txtShz.setText(mixInfo.getBmixname());
        }
        // After confirmation this screen always closes; it first opens OrderDetailActivity only
        // when the result asks for it and carries a non-empty order id.
        if (requestCode == REQUEST_CONFIRM && RESULT_OK == resultCode) {
            if (data == null) {
                finish();
                return;
            }
            boolean jumpToOrderDetail = data.getBooleanExtra("jumpToOrderDetail", false);
            String orderId = data.getStringExtra("orderId");
            if (jumpToOrderDetail && StringUtils.isNotEmpty(orderId)) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("ORDER_ID", orderId);
                intent.putExtra("ACT", "ponodetail");
                startActivity(intent);
            }
            finish();
        }

        if (requestCode == REQUEST_CARPLATE && RESULT_OK == resultCode) {
            // SelectCarPlateActivity returns the picked plates as a list; the first one is applied.
            ArrayList<String> carPlateList = (ArrayList<String>) data.getSerializableExtra("CarPlate");
            if (carPlateList != null && carPlateList.size() != 0)
                setCarPlate(carPlateList.get(0));

        }
    }

    /**
     * Recomputes each row's price as unit price × tonnage, writes it back with a renumbered label
     * and sums all rows through ArithUtil; the sum goes into the totalPrice field and the total
     * label.
     */
    private void changeTotalPrice() {
        double totalPrice = 0;
        for (int index = 0; index < mLayoutCarstones.getChildCount(); index++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(index);
            // Example: unit prices "40" and "35" with 30 and 20 tons give 1200.0 and 700.0, so the
            // total becomes 1900.0; an unparsable price is converted by StringUtils.parseDouble.
            double price = ArithUtil.mul(StringUtils.parseDouble(carOrderLayout.getPrice()), carOrderLayout.getCarTon());
            carOrderLayout.setIndexAndPrice(String.valueOf(index + 1), String.valueOf(price), null);
            totalPrice = ArithUtil.add(price, totalPrice);
        }
        this.totalPrice = totalPrice;
        mTxtTotalprice.setText("总价格:" + "\u00A5" + this.totalPrice + "元");
    }

    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * Price recommendations from rows have no effect on this screen.
     */
    @Override
    public void onRecommendPrice() {

    }

    /**
     * Removes the row at its reported index, then renumbers the remaining rows and recomputes the
     * total; e.g. deleting index 1 of three rows makes the old third row index 1, labelled "2".
     */
    @Override
    public void onDelete(int index) {
        dismissDriverWindow();
        Logger.d("index is：" + index);
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        // Must come before the next deletion, because onDelete trusts each row's stored index to
        // match its child position.
        initLayoutIndex();
        changeTotalPrice();
    }

    /**
     * Only records which row and item view were touched; no UI change happens here.
     */
    @Override
    public void onCarSelect(int curIndex, CarItemNewView view) {

        curUpdateIndex = curIndex;
        curUpdateCarItemView = view;
        Logger.d("curUpdateIndex=" + curUpdateIndex + " view=" + view.getCarNumber());
    }

    /**
     * Closes every row's driver popup, finds which row owns the tapped item so setCarPlate can
     * later target it, and opens the plate picker; if no row owns the item, curSelectCarPlate
     * stays -1 and the returned plate is ignored.
     */
    @Override
    public void onCarSelect(CarItemNewView carItemNewView) {
        curSelectCarPlate = -1;
        for (int index = 0; index < mLayoutCarstones.getChildCount(); index++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(index);
            if (carOrderLayout == null)
                continue;
            if (carOrderLayout.getCurCarItemView() == null)
                continue;
            carOrderLayout.getCurCarItemView().dismissDriver();
            if (carOrderLayout.getCurCarItemView() == carItemNewView)
                curSelectCarPlate = index;
        }

        curUpdateCarItemView = carItemNewView;
        selectCarPlate();
    }

    /**
     * Resets each row's index to its child position after the list changes.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout carOrderLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            carOrderLayout.index = i;
        }
    }

    /**
     * 获取历史过的手机号
     */
    private void requestTelePhone() {
        // Loads the user's past contact numbers from a different host (Api.getHost); a null
        // response does nothing, an unsuccessful one puts focus into the phone field for typing,
        // and a successful one builds the suggestion popup.
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mod", "member");
        paramMap.put("act", "phone_history");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getHost().getCarPlate(paramMap).enqueue(new BaseCallBack<BaseRespose<List<String>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<String>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<String>>> call, BaseRespose<List<String>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null)
                    return;
                if (response.success() == false) {
                    editPhone.setFocusable(true);
                    editPhone.requestFocus();
                    editPhone.setFocusableInTouchMode(true);
                    return;
                }
                // Shown later, when the phone field gains focus.
                showListPopWindow(response.data);

            }
        });
    }

    /**
     * 获取料场的石料信息
     */
    private void loadStoneInfo() {
        // First step of setup; any failure, an unsuccessful response or an empty stone list closes
        // the screen, since an order needs at least one stone.
        if (mMiner == null) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mod", "order");
        paramMap.put("act", "ltstone");
        paramMap.put("id", mMiner.getId());

        Api.getDefaultHost().getStonesByMine(paramMap).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                super.onFailure(call, e);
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
                mStoneInfos = response.data;

                if (mStoneInfos == null || mStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }
                // Truck types are requested only after stones arrive, so loadMinerInfo can rely on
                // mStoneInfos being non-empty.
                loadCarTypeList();

            }
        });
    }

}
