/*
 * Collects an order for finding trucks to carry stone from a selected mine (selectMiner) to a
 * receiving unit (selectBMix), then hands it to a confirmation screen. initView wires the pickers,
 * fills in the receiving unit from the cached user profile, and starts two history requests that
 * fill dropdowns for the phone, load and unload fields. Picking a mine clears the rows and runs a
 * fixed chain: loadCarTypeList, then loadStoneInfo, then loadMinerInfo, which adds the first
 * CarStoneOrderLayout row. Each row reports edits and deletions back through
 * OnPriceChangeListener, and changeTotalPrice recomputes totalPrice from all rows. Submitting runs
 * validateForm, and confirmOrder builds an OrderInfo for CreateOrderConfirmActivity; an OK result
 * from that screen finishes this one.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.HistoryInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Implements OnPriceChangeListener so each row can call onPriceChange and onDelete here;
 * onCarSelect and onRecommendPrice are left empty.
 */
public class CreateOrderFindCarActivity extends BaseActivity implements OnPriceChangeListener{
    /**
     * Message what-code matched in mHandler; messages with any other code reach only the default
     * branch.
     */
    private static final int SDK_PAY_FLAG               = 2;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.edit_xiehuo)
    EditText editXieHuo;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;

    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;
    @BindView(R.id.txt_shz_address)
    MarqueeTextView txtAddress;
    @BindView(R.id.txt_lc_address)
    TextView txtLCAddress;

    /**
     * Set by loadHistoryList from the server response; its loadinfo and unloadinfo lists feed the
     * load and unload dropdowns.
     */
    HistoryInfo historyInfo;

    /**
     * Null until the user picks a mine through REQUEST_LC or loadCarTypeList substitutes the
     * profile mine; validateForm blocks submission while it is null, and loadStoneInfo reads its
     * id.
     */
    private Miner selectMiner;
    /**
     * Filled in initView from the profile's bmixid, or set from SelectBmixActivity's result;
     * txtGoMap is made visible only after it is set, and that is what lets the map handler read
     * it.
     */
    private BMixInfo selectBMix;

    /**
     * Stones of the current mine whose open_status is 0; loadStoneInfo clears and refills the
     * list, and addCarStoneView passes it to every new row.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * Car types that loadCarTypeList fetched for the current mine, handed to every new row.
     */
    private List<CarInfo> carInfoList;

    /**
     * Sum of all row freights, rewritten by each changeTotalPrice call; it is boxed, so mHandler
     * can call toString on it, and it starts at 0.0 before any row exists.
     */
    private Double totalPrice = 0.0;

    /**
     * Request codes for startActivityForResult; onActivityResult routes each result by comparing
     * against these values.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_LC   = 102;
    /**
     * A field rather than a local, so the entries put by createOrderRequest stay in the map
     * between calls; each key is overwritten on the next call.
     */
    private HashMap<String, String> paramMap = new HashMap<>();

    /**
     * Request code for CreateOrderConfirmActivity; an OK result for it makes onActivityResult
     * finish this activity as well.
     */
    int REQUEST_CONFIRM = 104;

    /**
     * Sent as the orderId extra by showPaySucView, both from the order request path and from
     * mHandler.
     */
    private String curOrderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order_findcar;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "我要找车", null, null);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest sees a dialog instead of a submission; "go to login" opens
                // LoginCodeActivity and then calls AppManager's finishAllActivity.
                if (TGJApplication.getInstance().isGuest()) { // 验证是否登陆
                    new SimpleDialog.Builder(CreateOrderFindCarActivity.this)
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

                // validateForm runs here and again at the start of confirmOrder; either call stops
                // at the first failing field with a toast.
                if(!validateForm()) return;

                confirmOrder();
            }
        });

        // Passes the selected unit's latitude, longitude and address to MapViewActivity.
        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateOrderFindCarActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);
            }
        });

        // Opens the unit picker; its choice comes back through onActivityResult as REQUEST_BMIX.
        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateOrderFindCarActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });

        // Opens the mine picker; its choice comes back as REQUEST_LC, which clears the rows and
        // reloads car types.
        mTxtMinername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateOrderFindCarActivity.this, SelecMinerActivity.class), REQUEST_LC);
            }
        });


        // Guests stop here, so they get no prefilled unit and no history dropdowns.
        if (TGJApplication.getInstance().isGuest()) { // 验证是否登陆
            return;
        }
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();

        // When the profile carries a bmixid, the receiving unit is fixed: the click listener is
        // removed, so the picker can't be opened, and selectBMix is built from the profile's id,
        // name and address.
        String bmixId = userInfo.getBmixid();
        if(StringUtils.isNotEmpty(bmixId)){
            txtShz.setOnClickListener(null);
            txtShz.setText(userInfo.getBmixname());

            selectBMix = new BMixInfo();
            selectBMix.setId(bmixId);
            selectBMix.setBmixname(userInfo.getBmixname());
            selectBMix.setAddress(userInfo.getAddress());
            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }

        // Both history requests are in flight together; only requestTelePhone shows and dismisses
        // the loading dialog.
        requestTelePhone();

        loadHistoryList();
    }

    /**
     * Fetches previously used phone numbers (act phone_history) through Api.getHost. On success
     * they become a dropdown under editPhone. A failed response focuses the field for manual entry
     * instead, and a null response only closes the loading dialog.
     */
    private void requestTelePhone() {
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
                if (!response.success()) {
                    editPhone.setFocusable(true);
                    editPhone.requestFocus();// 请求焦点
                    editPhone.setFocusableInTouchMode(true);
                } else {
                    showListPopWindow(response.data) ;
                }
            }
        });
    }


    /**
     * Builds a modal ListPopupWindow anchored at editPhone. Focus on the field shows it, losing
     * focus dismisses it, and picking an item copies that item into the field. Each call installs
     * new touch and focus listeners, and these replace the ones set before.
     */
    public void showListPopWindow(List<String> phoneList){
        final ListPopupWindow listPopWindow = new ListPopupWindow(this);
        //将适配器加入listPopWindow中
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList);
        listPopWindow.setAdapter(arrayAdapter);

        //设置ListPopWindow的锚点，即基于哪个控件的位置显示
        listPopWindow.setAnchorView(editPhone);
        listPopWindow.setModal(true);

        listPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // phoneList is the method parameter captured by the anonymous class, so positions
                // index the same list the adapter shows.
                editPhone.setText(phoneList.get(position));
                listPopWindow.dismiss();
            }
        });


        // Returns false so the touch still reaches the EditText. Re-enabling
        // focusable-in-touch-mode lets a tap give the field focus, and the focus listener below
        // then shows the list.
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
                    listPopWindow.show();
                }else{
                    listPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Requests past load and unload entries (act info_history). Each non-empty list gets its own
     * dropdown; a null or empty list leaves that field without one. A failure does nothing beyond
     * calling super.
     */
    private void loadHistoryList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "member");
        params.put("act", "info_history");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getHistoryList(params).enqueue(new BaseCallBack<BaseRespose<HistoryInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<HistoryInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<HistoryInfo>> call, BaseRespose<HistoryInfo> response) {
                super.onBaseResponse(call, response);

                if (response == null || !response.success()) {
                    return;
                }

                historyInfo = response.data;

                if (historyInfo == null) return;

                // loadinfo entries go to editZhuanghuo and unloadinfo entries to editXieHuo.
                if (historyInfo.loadinfo != null && historyInfo.loadinfo.size() > 0) {
                    showZHListPopWindow(historyInfo.loadinfo);
                }

                if (historyInfo.unloadinfo != null && historyInfo.unloadinfo.size() > 0) {
                    showXHListPopWindow(historyInfo.unloadinfo);
                }

            }
        });
    }


    /**
     * Same dropdown pattern as showListPopWindow, anchored at editZhuanghuo; here phoneList holds
     * historyInfo.loadinfo entries.
     */
    public void showZHListPopWindow(List<String> phoneList){
        final ListPopupWindow listPopWindow = new ListPopupWindow(this);
        //将适配器加入listPopWindow中
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList);
        listPopWindow.setAdapter(arrayAdapter);

        //设置ListPopWindow的锚点，即基于哪个控件的位置显示
        listPopWindow.setAnchorView(editZhuanghuo);
        listPopWindow.setModal(true);

        listPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editZhuanghuo.setText(phoneList.get(position));
                listPopWindow.dismiss();
            }
        });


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
                    listPopWindow.show();
                }else{
                    listPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same dropdown pattern as showListPopWindow, anchored at editXieHuo; here phoneList holds
     * historyInfo.unloadinfo entries.
     */
    public void showXHListPopWindow(List<String> phoneList){
        final ListPopupWindow listPopWindow = new ListPopupWindow(this);
        //将适配器加入listPopWindow中
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList);
        listPopWindow.setAdapter(arrayAdapter);

        //设置ListPopWindow的锚点，即基于哪个控件的位置显示
        listPopWindow.setAnchorView(editXieHuo);
        listPopWindow.setModal(true);

        listPopWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editXieHuo.setText(phoneList.get(position));
                listPopWindow.dismiss();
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
                    listPopWindow.show();
                }else{
                    listPopWindow.dismiss();
                }
            }
        });
    }

    /**
     * Builds an OrderInfo from the form and the rows and passes it to CreateOrderConfirmActivity;
     * this method sends no request itself. carprice is fixed at "0" and mineprice is set to
     * totalPrice, so the freight total travels in both totalprice and mineprice.
     */
    private void confirmOrder(){
        if(!validateForm()) return;

        List<StoneSeleInfo> stoneList = getStoneList();
        // getStoneList returns null only when the layout has no rows; checkCarInfo and the other
        // row checks pass on zero rows, so this is where an empty order is caught.
        if (stoneList == null) {
            ToastUitl.showLong("至少输入一个车牌号!");
            return;
        }

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(selectMiner.getName());
        orderInfo.setMineid(selectMiner.getId());
        orderInfo.setPhone(editPhone.getText().toString());
        orderInfo.setMark(editRemark.getText().toString());
        orderInfo.setTotalprice(String.valueOf(totalPrice));
        orderInfo.setBmixid(selectBMix.getId());
        orderInfo.setBmixname(selectBMix.getBmixname());
        orderInfo.setUnloadinfo(editXieHuo.getText().toString());
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        orderInfo.setLoadinfo(editZhuanghuo.getText().toString());
        // trucknum is the sum of the car counts of all rows; for example, rows with 2 and 3 cars
        // give "5".
        orderInfo.setTrucknum(String.valueOf(getCarCount()));

        orderInfo.setCarprice("0");
        orderInfo.setMineprice(String.valueOf(totalPrice));

        orderInfo.setStoneSeleInfos(stoneList);
        Logger.d("Json="+JsonUtils.toJson(orderInfo));

        Intent intent = new Intent(CreateOrderFindCarActivity.this, CreateOrderConfirmActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("act", "pdodetail");
        // "pdodetail" goes along as act; an OK result comes back as REQUEST_CONFIRM and finishes
        // this activity.
        startActivityForResult(intent, REQUEST_CONFIRM);

    }

    /**
     * Posts the order directly (act pdo) with the same form values as confirmOrder, flattened into
     * paramMap, and the row list serialized as JSON under "data". Success updates the cached order
     * counters and opens the result screen; a network failure or a server message is shown in an
     * alert.
     */
    private void createOrderRequest() {
        paramMap.put("mod", "order");
        paramMap.put("act", "pdo");
        paramMap.put("mineid", selectMiner.getId());
        paramMap.put("unloadinfo", editXieHuo.getText().toString());
        paramMap.put("bmixid", selectBMix.getId());
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("phone", editPhone.getText().toString());
        paramMap.put("loadinfo", editZhuanghuo.getText().toString());
        paramMap.put("mark", editRemark.getText().toString());
        paramMap.put("mineprice", String.valueOf(totalPrice));
        paramMap.put("carprice","0");
        paramMap.put("trucknum", "" + getCarCount());

        // getStoneList runs after the other fields are put, so when there are no rows the map
        // keeps those entries even though nothing is sent.
        List<StoneSeleInfo> list = getStoneList();
        if (list == null) {
            ToastUitl.showLong("至少输入一个车牌号!");
            return;
        }
        paramMap.put("data", JsonUtils.toJson(list));

        Logger.d("JSON=" + JsonUtils.toJson(paramMap));

        showLoadingDialog();
        Api.getDefaultHost().createOrderByPONO(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showAlertMsg("网络异常,请重新尝试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> response) {
                        super.onBaseResponse(call, response);

                        dismissLoadingDialog();
                        if (!response.success()) {
                            showAlertMsg(response.message);
                        } else {
                            if(response.data == null) {
                                showAlertMsg("返回数据为空!");
                                return;
                            }
                            // The counters are stored before showPaySucView, because that call
                            // finishes this activity.
                            updateOrderNumbs(response.data);
                            showPaySucView(String.valueOf(totalPrice), response.data.orderno);
                        }

                    }
                });
    }

    /**
     * Copies the three order counters from the response into the cached UserInfo and stores it
     * back. It then posts EVENT_UPDATE_USERINFO on the default EventBus so that subscribers
     * elsewhere can refresh their counts.
     */
    private void updateOrderNumbs(CreateOrderResponse data) {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userInfo.setNumofpdo(data.numofpdo);
        userInfo.setNumofpo(data.numofpo);
        userInfo.setNumofpono(data.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(userInfo);

        MessageEvent msgEvent = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(msgEvent);
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: mine, receiving unit,
     * phone present, phone format via PhoneUtil, trimmed load and unload names, then the car
     * count, car types and freight price of every row. The order decides which message the user
     * sees when several fields are missing.
     */
    private boolean validateForm() {

        if (selectMiner == null) {
            ToastUitl.showLong("请选择料场!");
            return false;
        }

        if (selectBMix == null) {
            ToastUitl.showLong("请选择收货单位!");
            return false;
        }

        String phoneStr = editPhone.getText().toString();
        if (StringUtils.isEmpty(phoneStr)) {
            ToastUitl.showLong("请输入联系电话!");
            return false;
        }

        if(!PhoneUtil.isPhone(phoneStr)){
            showLongToast("请输入正确格式的手机号");
            return false;
        }

        if (StringUtils.isEmpty(editZhuanghuo.getText().toString().trim())) {
            ToastUitl.showLong("请输入装货户名!");
            return false;
        }

        if (StringUtils.isEmpty(editXieHuo.getText().toString().trim())) {
            ToastUitl.showLong("请输入卸货户名!");
            return false;
        }

        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入需要车辆数!");
            return false;
        }

        if(!checkCarTypes()){
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }

        if (!checkTransPrice()) {
            ToastUitl.showLong("请输入运费单价!");
            return false;
        }
        return true;
    }

    /**
     * Left empty; neither row event changes anything on this screen.
     */
    @Override
    public void onCarSelect(int index, CarItemView carItemView) {

    }

    @Override
    public void onRecommendPrice() {
    }

    /**
     * Fails on the first row whose car-number text is empty or parses to 0. With no rows the loop
     * never runs and the method returns true.
     */
    private boolean checkCarInfo() {

        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            String carNum = child.getCarNum();
            if (StringUtils.isEmpty(carNum) || (StringUtils.parseInt(carNum) == 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A row fails when its car info list is null or empty, or when getSelectedFIDs is empty.
     * showCarTypeView is called on that row before returning, so only the first failing row is
     * opened; zero rows return true.
     */
    private boolean checkCarTypes() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            List<CarInfo> CarInfos = child.getCarInfo();
            if(CarInfos == null || CarInfos.size() == 0 || StringUtils.isEmpty(child.getSelectedFIDs())) {
                child.showCarTypeView();
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects an empty unit price or one that parses to 0 as a number.
     */
    private boolean checkTransPrice() {

        // Like the other row checks, an empty layout returns true here.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            String transPrice = child.getYunfeiPrice();
            if (StringUtils.isEmpty(transPrice) || (StringUtils.parseDouble(transPrice) == 0)) {
                return false;
            }
        }
        return true;
    }

        /**
         * Called by loadStoneInfo once usable stones exist. After 500 ms it adds one row without
         * pricing and then refreshes the total once. It also binds the add button, which refuses
         * to add a row until a mine is selected.
         */
        private void loadMinerInfo() {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
            // The loop runs exactly once, so one initial row is added; raising the bound would add
            // more rows before the single total refresh that follows.
            for (int i = 0; i < 1; i++) {
                        addCarStoneView(false);
                    }
            changeTotalPrice();

                }
            }, 500);

            mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMiner == null) {
                        ToastUitl.showLong("请先选择料场!");
                        return;
                    }

                    addCarStoneView(true);
                }
            });

    }

    /**
     * Creates a row from the current mStoneInfos and carInfoList and hides the row's own total
     * text, so only the screen total is shown. It then appends the row and stores its position in
     * index. With needPrice false the total is not refreshed, and the caller does that once after
     * adding.
     */
    private void addCarStoneView(boolean needPrice) {
        CarStoneOrderLayout carStoneOrderLayout = new CarStoneOrderLayout(this, true);
        carStoneOrderLayout.initView(mStoneInfos, carInfoList);
        carStoneOrderLayout.setOnPriceChangeListener(this);
        carStoneOrderLayout.getTxtTotalPrice().setVisibility(View.GONE);
        mLayoutCarstones.addView(carStoneOrderLayout, mLayoutCarstones.getChildCount());
        // index must match the child position, because onDelete removes the view at the index the
        // row reports; initLayoutIndex renumbers the rows after each removal.
        carStoneOrderLayout.index = mLayoutCarstones.indexOfChild(carStoneOrderLayout);
        // The display number is position plus one; for example, the third row shows 3. Prices
        // start at "0" until changeTotalPrice fills them.
        carStoneOrderLayout.setIndexAndPrice(carStoneOrderLayout.index + 1, "0", "0", "0");
        mLayoutCarstones.invalidate();

        if (needPrice) {
            changeTotalPrice();
        }
    }

    /**
     * Builds one StoneSeleInfo per row in layout order, copying the row's price, species, selected
     * ids, truck types, tons and car number. It returns null rather than an empty list when there
     * are no rows, and both callers treat that as a missing plate number.
     */
    public List<StoneSeleInfo> getStoneList() {

        int count = mLayoutCarstones.getChildCount();
        if (count == 0) return null;

        List<StoneSeleInfo> list = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);

            StoneSeleInfo seleInfo = new StoneSeleInfo();
            seleInfo.trans_cost = child.getYunfeiPrice();
            seleInfo.mineral_species = child.getMineral_species();
            seleInfo.f_id = child.getSelectedFIDs();
            seleInfo.truck_type = child.getSelectedFCarTypes();
            seleInfo.stone_weight = child.getSelectedFCarTons();
            seleInfo.trucknum = child.getCarNum();

            int carNum = child.getCarCount();
            double weigth = child.getCarTon();
            // Row freight is unit price × cars × tons per car; for example, price 12.5 with 3 cars
            // of 30 tons gives 12.5 × 90 = 1125.0, stored as "1125.0".
            double oneOrderTotalPrice = ArithUtil.mul(StringUtils.parseDouble(child.getYunfeiPrice()), carNum * weigth);
            seleInfo.trans_total_cost = String.valueOf(oneOrderTotalPrice);
            list.add(seleInfo);
        }
        return list;
    }

    /**
     * Opens PayResultActivity with a fixed title, text, button labels and act "pdodetail", then
     * finishes this activity; the order id sent is curOrderId.
     */
    private void showPaySucView(String total_amount, String orderno) {
        Intent intent = new Intent(CreateOrderFindCarActivity.this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "您的订单已提交，待审核通过后会以短信形式通知，请注意查收");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("act", "pdodetail");
        startActivity(intent);
        finish();
    }


    /**
     * Sums getCarCount over all rows; returns 0 when there are none.
     */
    public int getCarCount() {

        int count = mLayoutCarstones.getChildCount();
        if (count == 0) return 0;

        List<StoneSeleInfo> list = new ArrayList<>();
        int carCount = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            carCount += child.getCarCount();

        }
        return carCount;
    }

    /**
     * Called by a row whenever its inputs change; the total is recomputed across all rows, not
     * only the one that changed.
     */
    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * A row calls this with its stored index. The view at that position is removed, the remaining
     * rows are renumbered, and the totals are recomputed, which also refreshes each row's
     * displayed number. For example, deleting index 1 of three rows gives the old third row index
     * 1 and display number 2.
     */
    @Override
    public void onDelete(int index) {
        Logger.d("index is:" + index);
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();

    }


    /**
     * Realigns each row's index with its child position, so that later onDelete calls remove the
     * intended view.
     */
    private void initLayoutIndex() {

        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            child.index = i;
        }


    }

    /**
     * Recomputes every row's freight as price × cars × tons and writes it back with
     * setIndexAndPrice (display number i+1, middle value "0"), adding each into the sum with
     * ArithUtil.add. For example, rows of 1125.0 and 400.0 give totalPrice 1525.0 and the label
     * 总运费:¥1525.0元.
     */
    private void changeTotalPrice() {

        Logger.d("changeTotalPrice()");
        double price = 0;

        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout child = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int carCount = child.getCarCount();
            double carTon = child.getCarTon();
            double totalPricect = ArithUtil.mul(StringUtils.parseDouble(child.getYunfeiPrice()), carCount * carTon);
            child.setIndexAndPrice(i + 1, String.valueOf(totalPricect), "0", String.valueOf(totalPricect));
            price = ArithUtil.add(totalPricect, price);
        }
        totalPrice = price;
        mTxtTotalprice.setText("总运费:" + "¥" + totalPrice + "元");
    }


    /**
     * Fetches the stones of selectMiner (act ltstone_pdo) and keeps only those with open_status 0.
     * A failed call or a failed or null response shows a toast and leaves the screen open; an
     * empty list, from the server or after filtering, closes the activity. Success continues to
     * loadMinerInfo.
     */
    private void loadStoneInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltstone_pdo");
        params.put("id", selectMiner.getId());

        Api.getDefaultHost().getStonesByMine(params).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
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
                }

                List<StoneInfo> allStoneInfos = response.data;

                if (allStoneInfos == null || allStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }

                // Cleared before refilling, so stones from a previously selected mine never mix
                // with the new ones.
                mStoneInfos.clear();
                for (StoneInfo stoneInfo : allStoneInfos) {
                    if(stoneInfo.getOpen_status() == 0) {
                        mStoneInfos.add(stoneInfo);
                    }
                }

                if (mStoneInfos == null || mStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }

                loadMinerInfo();
            }
        });
    }

    /**
     * Requires a selected mine with a non-empty id, otherwise it shows a toast and stops. Any
     * failed call or unsuccessful response closes the activity, because rows can't be built
     * without car types.
     */
    private void loadCarTypeList() {

        if (selectMiner == null || StringUtils.isEmpty(selectMiner.getId())) {
            ToastUitl.showLong("请选择料场!");
            return;
        }

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod","order");
        params.put("act","ltcar");
        params.put("mineid",selectMiner.getId());

        Api.getDefaultHost().getCarTypeList(params).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null || !response.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }

                // If the cached user profile carries a mine id, the selection is replaced by that
                // mine and made fixed by removing the click listener. That also replaces a mine
                // the user just picked; car types are then reloaded for it, and stone info is
                // requested once the car types belong to the selected mine.
                carInfoList = response.data;

                UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (userInfo == null) {
                    loadStoneInfo();
                    return;
                }

                String minerId = userInfo.getMineid();
                if(StringUtils.isNotEmpty(minerId)) {
                    mTxtMinername.setOnClickListener(null);
                    mTxtMinername.setText(userInfo.getMinename());

                    // The recursive call passes the guard at the top, because selectMiner now has
                    // the profile id. When its response arrives, minerId equals selectMiner's id,
                    // so the recursion ends there and falls through to loadStoneInfo.
                    if (!minerId.equals(selectMiner.getId())) {
                        selectMiner = new Miner();
                        selectMiner.setId(minerId);
                        selectMiner.setName(userInfo.getMinename());
                        txtLCAddress.setText(selectMiner.getName());
                        loadCarTypeList();
                        return;
                    }
                }
                loadStoneInfo();

            }
        });
    }


    /**
     * Results are matched by request code and RESULT_OK; a cancelled picker leaves the current
     * selection and rows unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            // A null extra returns early and keeps the previous receiving unit.
            BMixInfo bMixInfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (bMixInfo == null) return;

            selectBMix = bMixInfo;
            // The " >" suffix is added only to a picked unit; a unit filled from the profile shows
            // its bare name.
            txtShz.setText(selectBMix.getBmixname() + " >");
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }

        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            Miner minerInfo = (Miner) data.getSerializableExtra("Miner");
            if (minerInfo == null) return;

            selectMiner = minerInfo;
            mTxtMinername.setText(selectMiner.getName() + " >");
            // The mine's address is shown when it has one, otherwise its name.
            if(StringUtils.isNotEmpty(selectMiner.getAddress())){
                txtLCAddress.setText(selectMiner.getAddress());
            }else{
                txtLCAddress.setText(selectMiner.getName());
            }
            // Rows are removed because their stones and car types belong to the previous mine.
            // loadCarTypeList then rebuilds them through loadStoneInfo and loadMinerInfo.
            mLayoutCarstones.removeAllViews();
            loadCarTypeList();
        }
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            finish();
        }
    }


    /**
     * Created with the activity, so handleMessage runs on that thread. For SDK_PAY_FLAG, msg.obj
     * must be the string map that PayResult wraps; the status read from it decides between the
     * result screen and a failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为"9000"则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d("支付成功:" + payResult);
                        showPaySucView(totalPrice.toString(), curOrderId);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showLongToast("支付失败!");
                        Logger.d("支付失败:" + payResult);

                    }
                default:
                    break;
            }
        }
    };
}
