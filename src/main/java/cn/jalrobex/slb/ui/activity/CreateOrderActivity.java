/*
 * Builds a stone purchase order for one quarry, passed in as the "MINER" extra, and hands it to a
 * confirmation screen. initPresenter loads the quarry's orderable stones, and initView starts
 * three requests: car types, phone history and unloading-name history. Order rows only appear
 * after the car types arrive, because loadCarTypeList calls loadMinerInfo, which creates the first
 * row and wires the add button. Each CarStoneOrderLayout row reports edits and deletions back
 * through OnPriceChangeListener, and changeTotalPrice then recomputes every row's subtotals and
 * the shared totalPrice. Submitting validates the form, packs the rows into an OrderInfo and
 * starts CreateOrderConfirmActivity; an OK result closes this screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import cn.jalrobex.slb.utils.ArithUtil;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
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

public class CreateOrderActivity extends BaseActivity implements OnPriceChangeListener {

    /**
     * Views are injected by ButterKnife from activity_create_order; the ids below map each field
     * to its widget.
     */
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;
    @BindView(R.id.txt_lc_address)
    MarqueeTextView txtLCAddress;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_gomap_slc)
    TextView txtGoMapSlc;
    @BindView(R.id.txt_shz_address)
    TextView txtAddress;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    EditText editXieHuo;
    @BindView(R.id.txt_order_count)
    TextView txtOrderCount;

    /**
     * Quarry read from the launching intent; every request and the order itself use its id and
     * name.
     */
    private Miner mMiner;
    /**
     * Car types returned by the server for this quarry, handed to every new row; it stays null
     * until loadCarTypeList succeeds.
     */
    private List<CarInfo> carInfoList;
    /**
     * Orderable stones for this quarry, one shared list passed to every row; loadStoneInfo clears
     * and refills it in place.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * Written only by changeTotalPrice and read by confirmOrderInfo and the pay handler, so it
     * always reflects the last recompute.
     */
    private double totalPrice = 0;
    private HashMap<String, String> paramMap = new HashMap<>();

    private static final int SDK_PAY_FLAG = 2;

    private String curOrderId = "";
    /**
     * Request code for picking a concrete mixing station in SelectBmixActivity; handled in
     * onActivityResult.
     */
    public static final int REQUEST_BMIX = 101;
    /**
     * Request code for the confirmation screen; an OK result finishes this activity too.
     */
    public static final int REQUEST_CONFIRM = 102;

    /**
     * Station the order is delivered to, filled either from the cached user profile or from
     * SelectBmixActivity; validateForm rejects the form while it is null.
     */
    private BMixInfo selectBMix;

    /**
     * Last history response; only its unloadinfo list is used, to feed the unloading-name popup.
     */
    HistoryInfo historyInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    public void initPresenter() {
        mMiner = (Miner) getIntent().getSerializableExtra("MINER");
        if (mMiner == null) {
            ToastUitl.showShort("获取石料信息失败!");
            finish();
            return;
        }
        loadStoneInfo();
    }


    /**
     * Fetches car types for the quarry; a network failure or unsuccessful response closes the
     * screen, and success stores the list and then calls loadMinerInfo.
     */
    private void loadCarTypeList() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mod", "order");
        hashMap.put("act", "ltcar");
        hashMap.put("mineid", mMiner.getId());
        Api.getDefaultHost().getCarTypeList(hashMap).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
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
                // Must be stored before loadMinerInfo, because the rows it creates receive
                // carInfoList in initView.
                carInfoList = response.data;
                loadMinerInfo();
            }
        });
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "我没车", null, null);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrderInfo();
            }
        });
        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateOrderActivity.this, SelectBmixActivity.class);
                startActivityForResult(intent, REQUEST_BMIX);
            }
        });
        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateOrderActivity.this, SelectBmixActivity.class);
                startActivityForResult(intent, REQUEST_BMIX);
            }
        });
        // When the cached user already has a station id, a BMixInfo is built from the profile
        // fields, the picker button is hidden and the map link is shown; tapping the station name
        // still opens the picker.
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        String bmixid = userInfo.getBmixid();
        if (StringUtils.isNotEmpty(bmixid)) {
            btnSelectShz.setVisibility(View.GONE);
            txtShz.setText(userInfo.getBmixname());
            selectBMix = new BMixInfo();
            selectBMix.setId(bmixid);
            selectBMix.setBmixname(userInfo.getBmixname());
            selectBMix.setAddress(userInfo.getAddress());
            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }
        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map can only open once a station is chosen; coordinates and address come
                // from selectBMix.
                if (selectBMix == null) {
                    ToastUitl.showLong("请选择商混站");
                    return;
                }
                Intent intent = new Intent(CreateOrderActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);
            }
        });
        // Repeats the null check from initPresenter so the requests below, which all dereference
        // mMiner, are never started without a quarry.
        if (mMiner == null) {
            return;
        }
        loadCarTypeList();
        requestTelePhone();
        loadHistoryList();
    }

    /**
     * Fetches the user's history; failures are ignored silently, and a successful, non-empty
     * unloadinfo list becomes the suggestion popup for the unloading-name field.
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
                if (historyInfo == null) {
                    return;
                }
                if (historyInfo.unloadinfo != null && historyInfo.unloadinfo.size() > 0) {
                    showXHListPopWindow(historyInfo.unloadinfo);
                }
            }
        });
    }

    /**
     * Attaches a suggestion list to the loading-name field: the popup opens when the field gains
     * focus and closes when it loses focus, and picking an entry copies it into the field. Each
     * call creates a new popup and replaces the field's touch and focus listeners.
     */
    public void showZHListPopWindow(final List<String> phoneList) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editZhuanghuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editZhuanghuo.setText(phoneList.get(position));
                listPopupWindow.dismiss();
            }
        });
        editZhuanghuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch reach the EditText, so it can take focus and
                // trigger the focus listener that shows the list.
                editZhuanghuo.setFocusableInTouchMode(true);
                return false;
            }
        });

        editZhuanghuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same focus-driven suggestion popup as showZHListPopWindow, anchored to the unloading-name
     * field.
     */
    public void showXHListPopWindow(final List<String> phoneList) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editXieHuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editXieHuo.setText(phoneList.get(position));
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
                if (hasFocus) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Loads previously used phone numbers behind a loading dialog, which is dismissed on every
     * path. An unsuccessful response moves focus to the phone field for typing; a successful one
     * attaches the number suggestions.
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
                    editPhone.requestFocus();
                    editPhone.setFocusableInTouchMode(true);
                    return;
                }
                showListPopWindow(response.data);
            }
        });
    }

    /**
     * Same focus-driven suggestion popup, anchored to the phone field.
     */
    public void showListPopWindow(final List<String> phoneList) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editPhone.setText(phoneList.get(position));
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
                if (hasFocus) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Gathers the form into an OrderInfo and opens the confirmation screen. validateForm runs
     * first, so selectBMix is known to be non-null when it is dereferenced below.
     */
    private void confirmOrderInfo() {
        if (!validateForm()) {
            return;
        }
        List<StoneSeleInfo> stoneSeleInfolist = getStoneList();
        // validateForm loops over the rows and passes when there are none, so this null, returned
        // only for zero rows, is the check that at least one row exists.
        if (stoneSeleInfolist == null) {
            ToastUitl.showLong("至少输入一个车牌号!");
            return;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(mMiner.getName());
        orderInfo.setMineid(mMiner.getId());
        orderInfo.setPhone(editPhone.getText().toString());
        orderInfo.setMark(editRemark.getText().toString());
        // Uses the total from the last changeTotalPrice call; mineprice gets the same value and
        // carprice is fixed at "0".
        orderInfo.setTotalprice(String.valueOf(totalPrice));
        orderInfo.setBmixid(selectBMix.getId());
        orderInfo.setBmixname(selectBMix.getBmixname());
        orderInfo.setUnloadinfo(editXieHuo.getText().toString());
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        orderInfo.setLoadinfo(editZhuanghuo.getText().toString());
        // Sum of getCarCount over all rows, for example rows with 2 and 3 trucks give "5".
        orderInfo.setTrucknum(String.valueOf(getCarCount()));
        orderInfo.setCarprice("0");
        orderInfo.setMineprice(String.valueOf(totalPrice));
        orderInfo.setStoneSeleInfos(stoneSeleInfolist);
        Logger.d("Json=" + JsonUtils.toJson(orderInfo));
        Intent intent = new Intent(this, CreateOrderConfirmActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("act", "podetail");
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    /**
     * Copies the three order counters from a create-order response into the cached user, stores it
     * back and posts an EventBus update event so subscribers can refresh.
     */
    private void updateOrderNumbs(CreateOrderResponse respose) {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userInfo.setNumofpdo(respose.numofpdo);
        userInfo.setNumofpo(respose.numofpo);
        userInfo.setNumofpono(respose.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(userInfo);
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(event);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: station,
     * phone present, phone format, loading name, unloading name, truck counts, car types, freight
     * price. The two names are trimmed, so whitespace alone counts as empty.
     */
    private boolean validateForm() {
        if (selectBMix == null) {
            ToastUitl.showLong("请选择商混站!");
            return false;
        }
        String phone = editPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入联系电话!");
            return false;
        }
        if (!PhoneUtil.isPhone(phone)) {
            showLongToast("请输入正确格式的手机号");
            return false;
        }
        String zhuanghuo = editZhuanghuo.getText().toString().trim();
        if (StringUtils.isEmpty(zhuanghuo)) {
            ToastUitl.showLong("请输入装货户名!");
            return false;
        }
        String xieHuo = editXieHuo.getText().toString().trim();
        if (StringUtils.isEmpty(xieHuo)) {
            ToastUitl.showLong("请输入卸货户名!");
            return false;
        }
        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入需要车辆数!");
            return false;
        }
        if (!checkCarTypes()) {
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }

        if (!checkTransPrice()) {
            ToastUitl.showLong("请输入运费单价!");
            return false;
        }
        return true;
    }

    private void updateOrderCount() {
        // Shows the number of rows, for example three rows give "共3件".
        txtOrderCount.setText("共" + mLayoutCarstones.getChildCount() + "件");
    }

    /**
     * Fails when any row's freight price is empty or parses to zero.
     */
    private boolean checkTransPrice() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout order = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            String price = order.getYunfeiPrice();
            if (StringUtils.isEmpty(price) || StringUtils.parseDouble(price) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails when any row's truck count is empty or parses to zero.
     */
    private boolean checkCarInfo() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout order = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            String carNum = order.getCarNum();
            if (StringUtils.isEmpty(carNum) || StringUtils.parseInt(carNum) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails on the first row that has no car types or no selected type ids, and opens that row's
     * car type view first so the user sees which row needs a choice.
     */
    private boolean checkCarTypes() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout order = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            List<CarInfo> list = order.getCarInfo();
            if (list == null || list.size() == 0) {
                order.showCarTypeView();
                return false;
            }
            if (StringUtils.isEmpty(order.getSelectedFIDs())) {
                order.showCarTypeView();
                return false;
            }
        }
        return true;
    }


    /**
     * Fills the quarry header and creates the first order row. The quarry map link is hidden
     * unless both latitude and longitude are non-empty.
     */
    private void loadMinerInfo() {
        mTxtMinername.setText(mMiner.getName());
        if (StringUtils.isEmpty(mMiner.getLatitude()) || StringUtils.isEmpty(mMiner.getLongitude())) {
            txtGoMapSlc.setVisibility(View.GONE);
        } else {
            txtGoMapSlc.setVisibility(View.VISIBLE);
        }
        txtLCAddress.setText(mMiner.getName());
        // The first row is added after a 500 ms delay with changePrice false, and the total is
        // then recomputed once explicitly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 1; i++) {
                    addCarStoneView(false);
                }
                changeTotalPrice();
            }
        }, 500);
        // The add button is only wired here, so it does nothing until the car types have loaded.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarStoneView(true);
                updateOrderCount();
            }
        });
    }

    /**
     * Appends one row built from the shared stone and car lists. Its index is its position among
     * the children, and it is labelled index + 1 with zero prices; changePrice controls whether
     * the total is recomputed right away.
     */
    private void addCarStoneView(boolean changePrice) {
        CarStoneOrderLayout stoneOrderLayout = new CarStoneOrderLayout(this, true);
        stoneOrderLayout.initView(mStoneInfos, carInfoList);
        stoneOrderLayout.setOnPriceChangeListener(this);
        mLayoutCarstones.addView(stoneOrderLayout, mLayoutCarstones.getChildCount());
        stoneOrderLayout.index = mLayoutCarstones.indexOfChild(stoneOrderLayout);
        stoneOrderLayout.setIndexAndPrice(stoneOrderLayout.index + 1, "0", "0", "0");
        mLayoutCarstones.invalidate();
        if (changePrice) {
            changeTotalPrice();
        }
    }


    /**
     * Converts every row into a StoneSeleInfo for the order, or returns null when there are no
     * rows.
     */
    public List<StoneSeleInfo> getStoneList() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> stoneSeleInfos = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout stoneOrderLayout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo stoneSeleInfo = new StoneSeleInfo();
            stoneSeleInfo.price_each_mine = stoneOrderLayout.getPrice();
            stoneSeleInfo.minecost = stoneOrderLayout.getLiaoPrice();
            int carCount = stoneOrderLayout.getCarCount();
            double carTon = stoneOrderLayout.getCarTon();

            stoneSeleInfo.trans_cost = stoneOrderLayout.getYunfeiPrice();
            stoneSeleInfo.mineral_species = stoneOrderLayout.getMineral_species();
            stoneSeleInfo.f_id = stoneOrderLayout.getSelectedFIDs();
            stoneSeleInfo.truck_type = stoneOrderLayout.getSelectedFCarTypes();
            stoneSeleInfo.stone_weight = stoneOrderLayout.getSelectedFCarTons();
            stoneSeleInfo.trucknum = stoneOrderLayout.getCarNum();
            // Freight total per row is the freight price combined through ArithUtil.mul with
            // carCount * carTon, the same formula changeTotalPrice uses for yunfeiTotalPrice.
            stoneSeleInfo.trans_total_cost = String.valueOf(ArithUtil.mul(StringUtils.parseDouble(stoneOrderLayout.getYunfeiPrice()), carCount * carTon));
            stoneSeleInfos.add(stoneSeleInfo);
        }
        return stoneSeleInfos;
    }

    /**
     * Total trucks across all rows; 0 when the container is empty.
     */
    public int getCarCount() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return 0;
        }
        int carCount = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout stoneOrderLayout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            carCount = carCount + stoneOrderLayout.getCarCount();
        }
        return carCount;
    }

    /**
     * Recomputes every row's subtotals and the order total. For each row the tonnage factor is
     * carCount * carTon, for example 2 trucks at 30.0 give 60.0. Both the stone price and the
     * freight price are combined with that factor through ArithUtil.mul, and ArithUtil.add sums
     * the two into the row price. It also relabels each row as i + 1, so the numbers shown stay in
     * sequence after a deletion.
     */
    private void changeTotalPrice() {
        double price = 0.0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout stoneOrderLayout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int carCount = stoneOrderLayout.getCarCount();
            double carTon = stoneOrderLayout.getCarTon();

            double stonePrice = StringUtils.parseDouble(stoneOrderLayout.getPrice());

            double stoneTotalPrice = ArithUtil.mul(stonePrice, carCount * carTon);

            double yunfei = StringUtils.parseDouble(stoneOrderLayout.getYunfeiPrice());
            double yunfeiTotalPrice = ArithUtil.mul(yunfei, carCount * carTon);

            double everyPrice = ArithUtil.add(yunfeiTotalPrice, stoneTotalPrice);

            stoneOrderLayout.setIndexAndPrice(i + 1, String.valueOf(everyPrice), String.valueOf(stoneTotalPrice), String.valueOf(yunfeiTotalPrice));
            price = ArithUtil.add(everyPrice, price);
        }
        totalPrice = price;
        // The total is rendered as HTML so the amount can be coloured red.
        mTxtTotalprice.setText(Html.fromHtml("总价: <font color='#E61515'>¥" + totalPrice + "</font>"));
    }

    /**
     * Loads the quarry's stones. A network failure or unsuccessful response only shows a toast,
     * but an empty list, or a list with nothing left after filtering, closes the screen.
     */
    private void loadStoneInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltstone");
        params.put("id", mMiner.getId());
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
                List<StoneInfo> list = response.data;

                if (list == null || list.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }
                // Cleared before refilling so a repeated response does not duplicate entries in
                // the list that the rows share.
                mStoneInfos.clear();
                // only stones with open_status 0 can be ordered
                for (StoneInfo stoneInfo : list) {
                    if (stoneInfo.getOpen_status() == 0) {
                        mStoneInfos.add(stoneInfo);
                    }
                }
                if (mStoneInfos == null || mStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                }
            }
        });
    }

    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    @Override
    public void onRecommendPrice() {

    }

    @Override
    public void onDelete(int index) {
        Logger.d("index is：" + index);
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
        updateOrderCount();
    }

    @Override
    public void onCarSelect(int index, CarItemView carItemView) {

    }

    /**
     * Resets each row's stored index to its current child position, matching what removeViewAt
     * expects on the next delete.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout stoneOrderLayout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            stoneOrderLayout.index = i;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            BMixInfo bmixinfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (bmixinfo == null) {
                return;
            }
            selectBMix = bmixinfo;
            txtShz.setText(bmixinfo.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Opens the result screen with fixed texts and curOrderId, then finishes this activity; the
     * two parameters are not read.
     */
    private void showPaySucView(String totalPrice, String orderId) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "您的订单已提交，待审核通过后会以短信形式通知，请注意查收");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("act", "podetail");
        startActivity(intent);
        finish();
    }

    /**
     * Handles messages tagged SDK_PAY_FLAG, whose obj is the result map for PayResult. Only the
     * status string compared below leads to the result screen; any other status logs the result
     * and shows a failure toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d("支付成功:" + payResult);
                        showPaySucView(totalPrice + "", curOrderId);
                    } else {
                        showLongToast("支付失败!");
                        Logger.d("支付失败:" + payResult);
                    }
                    break;
                }
            }
        }
    };
}
