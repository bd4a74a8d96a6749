/*
 * Screen for building a pre-order against one mine. It loads the mine's open stones, its car types
 * and the user's earlier entries through three asynchronous requests, then lets the user build
 * waybill rows, each a TStoneOrderLayout inside mLayoutCarstones. Rows report price changes back
 * through OnPriceChangeListener, and changeTotalPrice recomputes every row and the grand total
 * from scratch. On submit, validateForm checks the form and each row, then confirmOrderInfo packs
 * everything into an OrderInfo for a confirmation screen; a RESULT_OK from that screen closes this
 * one. A request that answers with errid 402 sets its flag, and a matching EVENT_CHANGE_TOKEN
 * event sends that request again.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.HistoryInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CreateOrderConfirmByTActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.SelectBmixActivity;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.TStoneOrderLayout;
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

/**
 * 功    能: 在平台找车，创建预下单
 */

public class CreatePreorderOrderActivity extends BaseActivity implements OnPriceChangeListener {


    /**
     * Request codes for the receiver picker and the confirmation screen. onActivityResult matches
     * on them, and a RESULT_OK from the confirmation screen also finishes this activity.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_CONFIRM = 102;

    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;             //装货矿点
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;                //总价
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;              //提交按钮
    @BindView(R.id.btn_add)
    Button mBtnAdd;             //增加运单

    /**
     * Holds one TStoneOrderLayout per waybill row. Every validation, price and list-building
     * method walks its children by position and casts each one to TStoneOrderLayout, so no other
     * view type may be added here.
     */
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;             //选择的承运车辆+石料集合
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.switch_video)
    SwitchCompat switchVideo;

    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_shz_address)
    TextView txtAddress;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;

    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.edit_xiehuo)
    EditText editXieHuo;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;

    @BindView(R.id.edit_bangcha)
    EditText editBangcha;
    @BindView(R.id.txt_zhhm)
    TextView txtZhhm;
    @BindView(R.id.txt_lc_address)
    MarqueeTextView txtLCAddress;           //矿点地址
    @BindView(R.id.txt_gomap_slc)
    TextView txtGoMapSlc;
    @BindView(R.id.edit_bangdaninfo)
    EditText editBangDanInfo;             //磅单信息
    @BindView(R.id.txt_order_count)
    TextView txtOrderCount;         //运单计数



    /**
     * The mine passed in under the "MINER" extra. Its id keys the stone and car-type requests, and
     * its name, address and coordinates fill the header and the map link.
     */
    private Miner mMiner;
    /**
     * Refilled in place by loadStoneInfo with only the stones whose open_status is 0, and handed
     * to every new row.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>(); // 料场可售石料
    /**
     * Set only after a successful car-type response. loadMinerInfo, and with it the first row,
     * runs only after this is set.
     */
    private List<CarInfo> carInfoList;  //车型数据
    /**
     * Either built from the cached user's receiver fields in initView or returned by
     * SelectBmixActivity. validateForm rejects the order while it is null.
     */
    private BMixInfo selectBMix;   //当前选择的收货单位
    /**
     * Written only by changeTotalPrice and read by confirmOrderInfo, so it reflects the rows as of
     * the last recomputation.
     */
    private double totalPrice = 0;   //总价格
    private HashMap<String, String> paramMap = new HashMap<>();
    private MineralSpecInfo mineralSpecData;
    HistoryInfo historyInfo;    //历史输入数据

    /**
     * These three are filled from the intent's MineralSpecInfo only when its loadinfo is
     * non-empty. When they are set, getStoneList uses them for every row instead of each row's own
     * values.
     */
    private String mineralSpecies;        //矿物种类
    public String priceEachMine;         //矿物单价
    public String mineralSpeciesId;      //矿物种类id

    /**
     * Each flag is set when its request answers with errid 402 and cleared on any other successful
     * answer. onMessageEvent repeats only the requests whose flag is set.
     */
    private boolean carListChangeToken=false;
    private boolean historyChangeToken=false;
    private boolean stoneChangeToken=false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    /**
     * Registers for EventBus events, which onDestroy undoes, reads the mine and mineral extras,
     * and starts the stone request. finish() does not end this method, so loadStoneInfo still
     * runs; it repeats the null check on mMiner and returns early.
     */
    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.fillInStackTrace();
        }

        //接收Intent 中的数据
        mMiner = (Miner) getIntent().getSerializableExtra("MINER");
        mineralSpecData = (MineralSpecInfo) getIntent().getSerializableExtra("MineralSpecInfo");
        if (mineralSpecData != null && !TextUtils.isEmpty(mineralSpecData.getLoadinfo())) {
            txtZhhm.setText(mineralSpecData.getLoadinfo());
            mineralSpecies=mineralSpecData.getMineral_species();
            priceEachMine=mineralSpecData.getPrice();
            mineralSpeciesId=mineralSpecData.getMineral_species_id();
        }
        if (mMiner == null) {
            ToastUitl.showShort("获取石料信息失败!");
            finish();
        }
        loadStoneInfo();
    }

    /**
     * Requests the car types for the mine. A failed call or an unsuccessful response closes the
     * screen. Because success() is checked first, the errid 402 branch is reached only by a
     * response that also reports success. That branch leaves carInfoList unset and waits for a
     * token event to retry. Otherwise the list is stored and loadMinerInfo builds the first row.
     */
    private void loadCarTypeList(){
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "order");
        param.put("act", "ltcar");
        param.put("mineid", mMiner.getId());
        Call<BaseRespose<List<CarInfo>>> listCall = Api.getDefaultHost().getCarTypeList(param);
        listCall.enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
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
                if (response.errid == 402) {
                    carListChangeToken=true;
                    return;
                }
                carListChangeToken=false;
                carInfoList = response.data;
                loadMinerInfo();
            }
        });
    }

    /**
     * Wires the buttons and input filters, fixes the receiver when the cached user already has
     * one, and starts the car-type and history requests.
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "在平台找车", null, null);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrderInfo();
            }
        });

        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreatePreorderOrderActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });

        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreatePreorderOrderActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });
        //地图查看
        txtGoMapSlc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreatePreorderOrderActivity.this, MapViewActivity.class);
                intent.putExtra("lat", mMiner.getLatitude());
                intent.putExtra("lon", mMiner.getLongitude());
                intent.putExtra("address", mMiner.getAddress());
                startActivity(intent);
            }
        });

        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Deleting inside afterTextChanged triggers this watcher again. On that second
                // pass the length is 255, so no further deletion or toast follows. For example,
                // pasting 300 characters keeps the first 255.
                if (editable.length() > 255) {
                    editable.delete(255, editable.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }
        });

        editBangcha.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // Sets deleteLastChar when three or more characters follow the last dot, for
                    // example "1.234", where length 5 minus index 1 gives 4. deleteLastChar is only
                    // ever reassigned while the text contains a dot, so it keeps its last value
                    // after the dot is deleted.
                    deleteLastChar = charSequence.length() - charSequence.toString().lastIndexOf(".") >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                // Trims the last character whenever deleteLastChar is set, which keeps input such
                // as "1.23" and cuts "1.234" back to it. setText re-enters this watcher, and the
                // next pass recomputes deleteLastChar on the shorter text.
                if (deleteLastChar) {
                    editBangcha.setText(editable.toString().substring(0, editable.toString().length() - 1));
                    editBangcha.setSelection(editBangcha.getText().length());
                }
                // A value typed with a leading dot, such as ".5", becomes "0.5". The re-entered
                // watcher then sees text that no longer starts with a dot and stops.
                if (editable.toString().startsWith(".")) {
                    editBangcha.setText("0" + editable);
                    editBangcha.setSelection(editBangcha.getText().length());
                }
            }
        });
        // When the cached user already belongs to a receiver, that receiver is fixed: the picker
        // button is hidden, the text click is removed, and selectBMix is built from the user's id,
        // name and address. No coordinates are copied into it, so the map link is hidden.
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        String bmixid = curUserInfo.getBmixid();
        if (StringUtils.isNotEmpty(bmixid)) {
            btnSelectShz.setVisibility(View.GONE);
            txtShz.setText(curUserInfo.getBmixname());
            txtShz.setOnClickListener(null);
            BMixInfo info = new BMixInfo();
            info.setId(bmixid);
            info.setBmixname(curUserInfo.getBmixname());
            info.setAddress(curUserInfo.getAddress());
            selectBMix = info;
            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.GONE);
        }
        // Registered even for a fixed receiver. It returns early when selectBMix is null, before
        // opening the map with that receiver's coordinates and address.
        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectBMix == null) {
                    ToastUitl.showLong("请选择收货单位");
                    return;
                }
                Intent intent = new Intent(CreatePreorderOrderActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);
            }
        });

        loadCarTypeList();
        loadHistoryList();
    }

    /**
     * Requests the user's earlier entries. Failures are silent because the history only offers
     * suggestions. Each non-empty list gets a dropdown attached to its matching input field; an
     * empty or missing list leaves that field without one.
     */
    private void loadHistoryList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "dahu_ton");
        param.put("act", "info_history");
        param.put("userid", SLBAppCache.getInstance().getUserId());
        Call<BaseRespose<HistoryInfo>> listCall = Api.getDefaultHost().getHistoryList(param);
        listCall.enqueue(new BaseCallBack<BaseRespose<HistoryInfo>>() {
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
                if (response.errid == 402) {
                    historyChangeToken=true;
                    return;
                }
                historyChangeToken=false;
                historyInfo=response.data;
                if (historyInfo==null){
                    return;
                }
                //卸货点(收货户名)
                if (historyInfo.unloadinfo!=null &&historyInfo.unloadinfo.size()>0){
                    showXHListPopWindow(historyInfo.unloadinfo);
                }
                //装货点
                if (historyInfo.loadinfo!=null &&historyInfo.loadinfo.size()>0){
                    showZHListPopWindow(historyInfo.loadinfo);
                }
                //联系电话
                if (historyInfo.phone!=null &&historyInfo.phone.size()>0){
                    showListPopWindow(historyInfo.phone);
                }
                //磅单信息
                if (historyInfo.bangdan_info!=null &&historyInfo.bangdan_info.size()>0){
                    showBangdanListPopWindow(historyInfo.bangdan_info);
                }
            }
        });
    }

    //装货户名
    public void showZHListPopWindow(List<String> zhhm){
        // Attaches a modal dropdown of past loading names to editZhuanghuo. The list opens when
        // the field gains focus and closes when it loses focus, and picking an entry writes it
        // into the field. The touch listener returns false, so the field still handles the touch
        // itself. The next three methods repeat this pattern for their own fields.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, zhhm);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editZhuanghuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //setOnItemClickListener，而不是 setOnItemSelectedListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editZhuanghuo.setText(zhhm.get(position));
                listPopupWindow.dismiss();
            }
        });

        editZhuanghuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editZhuanghuo.setFocusableInTouchMode(true);
                return false;
            }
        });
        editZhuanghuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }
    //磅单信息
    public void showBangdanListPopWindow(List<String> bangdan_info){
        // Same dropdown pattern as above, applied to the weighing-slip field with its own history
        // list.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, bangdan_info);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editBangDanInfo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //setOnItemClickListener，而不是 setOnItemSelectedListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editBangDanInfo.setText(bangdan_info.get(position));
                listPopupWindow.dismiss();
            }
        });

        editBangDanInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editBangDanInfo.setFocusableInTouchMode(true);
                return false;
            }
        });
        editBangDanInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }
    //卸货户名
    public void showXHListPopWindow(List<String> xhhm){
        // Same dropdown pattern, applied to the unloading-name field.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, xhhm);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editXieHuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //setOnItemClickListener，而不是 setOnItemSelectedListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editXieHuo.setText(xhhm.get(position));
                listPopupWindow.dismiss();
            }
        });

        editXieHuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editXieHuo.setFocusableInTouchMode(true);
                return false;
            }
        });
        editXieHuo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }
    //下单人电话
    public void showListPopWindow(List<String> phone){
        // Same dropdown pattern, applied to the phone field. An entry picked here still has to
        // pass PhoneUtil.isPhone in validateForm.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, phone);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //setOnItemClickListener，而不是 setOnItemSelectedListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editPhone.setText(phone.get(position));
                listPopupWindow.dismiss();
            }
        });

        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editPhone.setFocusableInTouchMode(true);
                return false;
            }
        });
        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 创建预下单，检查输入数据(提交前确认)
     */
    private void confirmOrderInfo() {
        // Runs validateForm first, then copies the form and the row list into an OrderInfo and
        // opens the confirmation screen for a result; nothing is sent to the server from here.
        // is_video is 1 when the video switch is on and 2 otherwise. carprice is fixed at "0", and
        // mineprice repeats totalPrice.
        if (!validateForm()) {
            return;
        }
        List<StoneSeleInfo> stoneList = getStoneList();
        // getStoneList returns null only when no rows exist.
        if (stoneList==null){
            ToastUitl.showLong("至少添加一个运单!");
            return;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(mMiner.getName());
        orderInfo.setMineid(mMiner.getId());
        orderInfo.setPhone(editPhone.getText().toString());
        orderInfo.setMark(editRemark.getText().toString());
        orderInfo.setTotalprice(String.valueOf(totalPrice));
        if (switchVideo.isChecked()) {
            orderInfo.is_video = 1;
        } else {
            orderInfo.is_video = 2;
        }
        orderInfo.setBmixid(selectBMix.getId());
        orderInfo.setBmixname(selectBMix.getBmixname());
        orderInfo.setUnloadinfo(editXieHuo.getText().toString());
        orderInfo.setBangdan_info(editBangDanInfo.getText().toString());
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        // The loading name comes from txtZhhm, which is filled from the intent's MineralSpecInfo;
        // without it, from the editZhuanghuo field that validation checks.
        orderInfo.setLoadinfo(TextUtils.isEmpty(txtZhhm.getText()) ? editZhuanghuo.getText().toString().trim() : txtZhhm.getText().toString());
        orderInfo.setDiff_limit(editBangcha.getText().toString().trim());
        // trucknum is the sum of getTCount across all rows, taken from getCarCount.
        orderInfo.setTrucknum(String.valueOf(getCarCount()));
        orderInfo.setCarprice("0");
        orderInfo.setMineprice(String.valueOf(totalPrice));
        orderInfo.setStoneSeleInfos(stoneList);
        Logger.d("Json=" + JsonUtils.toJson(orderInfo));
        Intent intent = new Intent(CreatePreorderOrderActivity.this, CreateOrderConfirmByTActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("act","podetail");
        startActivityForResult(intent, REQUEST_CONFIRM);
    }

    //更新订单数量
    private void updateOrderNumbs(CreateOrderResponse response) {
        // Copies the three order counts from the response into the cached user and stores it back.
        // It then posts EVENT_UPDATE_USERINFO so that subscribers can refresh.
        UserInfo info = SLBAppCache.getInstance().getCurUserInfo();
        info.setNumofpdo(response.numofpdo);
        info.setNumofpo(response.numofpo);
        info.setNumofpono(response.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(info);
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(event);
    }

    /**
     * 功    能:校验表单输入
     */
    private boolean validateForm() {
        // The checks run in a fixed order and stop at the first failure, which shows its own
        // toast. The order is: receiver, phone presence and format, loading and unloading names,
        // the optional weighing tolerance, then the per-row ton, tonnage, car-type and freight
        // checks.
        if (selectBMix == null) {
            ToastUitl.showLong("请选择收货单位!");
            return false;
        }
        String phone = editPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入下单人电话!");
            return false;
        }else if (!PhoneUtil.isPhone(phone)) {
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
        if (StringUtils.isEmpty(editXieHuo.getText().toString().trim())) {
            ToastUitl.showLong("请输入卸货户名!");
            return false;
        }
        //允许磅差：非必填，有输入时需大于等于0.5
        String bangcha = editBangcha.getText().toString().trim();
        if (!StringUtils.isEmpty(bangcha)) {
            BigDecimal bangchaDecimal = new BigDecimal(bangcha);
            // compareTo returns -1 only when the value is below 0.5. So "0.4" is rejected, while
            // "0.5" and "1" pass.
            if (bangchaDecimal.compareTo(new BigDecimal("0.5")) == -1) {
                ToastUitl.showLong("允许磅差应大于等于0.5");
                return false;
            }
        }
        // checkCarInfo fails when any row's getCarNum is empty or parses to 0.
        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入需要吨数!");
            return false;
        }
        String result = checkTonNumber();
        if (StringUtils.isNotEmpty(result)) {
            ToastUitl.showLong(result);
            return false;
        }
        if (!checkCarTypes()) {
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }
        String transPriceResult = checkTransPrice();
        if (StringUtils.isNotEmpty(transPriceResult)) {
            ToastUitl.showLong(transPriceResult);
            return false;
        }
        return true;
    }

    //更新运单数量
    private void updateOrderCount() {
        txtOrderCount.setText("共" + mLayoutCarstones.getChildCount() + "件");
    }

    //验证运费价格
    private String checkTransPrice() {
        // Returns the first error message, or an empty string when every row has a freight price
        // of at least 1. For example, "0.8" fails and "1" passes. With no rows it returns an empty
        // string.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            String yunfeiPrice = layout.getYunfeiPrice();
            if (StringUtils.isEmpty(yunfeiPrice)) {
                return "请输入运费单价";
            }
            double yunfei = StringUtils.parseDouble(yunfeiPrice);
            if (yunfei < 1) {
                return "运费单价需大于等于1元/吨";
            }
        }
        return "";
    }

    /**
     * True only when every row has a getCarNum value that is non-empty and does not parse to 0; it
     * stops at the first failing row. With no rows it returns true.
     */
    private boolean checkCarInfo() {
        boolean result = true;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            String carNum = layout.getCarNum();
            if (StringUtils.isEmpty(carNum) || StringUtils.parseInt(carNum) == 0) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 功    能: 验证每个运单所需吨数不小于所选车型的最大吨位
     */
    private String checkTonNumber() {
        // Compares each row's getCarNum value with the largest f_ton among that row's car types.
        // It returns the message for the first row that falls short, otherwise null, which
        // StringUtils.isNotEmpty in validateForm lets through. Example: types with f_ton 30 and 40
        // give maxTon 40, so 35 in the first row yields "运单1所需吨数应该大于等于40.0".
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            double tonNum = StringUtils.parseDouble(layout.getCarNum());
            double maxTon = getMaxTon(i);
            Logger.d("maxTon="+maxTon);
            if (tonNum < maxTon) {
                return "运单" + (i + 1) + "所需吨数应该大于等于" + maxTon;
            }
        }
        return null;
    }

    /**
     * Walks all rows but reads only the one at position. It returns the highest parsed f_ton among
     * that row's car types, or 0 when the row has none. A row without car types therefore passes
     * checkTonNumber and is caught later by checkCarTypes.
     */
    private double getMaxTon(int position) {
        double maxTon = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            if (position==i){
                TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
                List<CarInfo> carInfo = layout.getCarInfo();
                if (carInfo != null && carInfo.size() > 0) {
                    for (CarInfo info : carInfo) {
                        if (StringUtils.parseDouble(info.getF_ton()) > maxTon) {
                            maxTon = StringUtils.parseDouble(info.getF_ton());
                        }
                        Logger.d("select Ton ="+maxTon+"  "+JsonUtils.toJson(info));
                    }
                }
            }
        }
        return maxTon;
    }

    /**
     * On the first row that has no car types or an empty getSelectedFIDs, asks that row to show
     * its car-type view and returns false. Later rows are not inspected.
     */
    private boolean checkCarTypes() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            List<CarInfo> carInfos = layout.getCarInfo();
            if (carInfos == null || carInfos.size() == 0 || StringUtils.isEmpty(layout.getSelectedFIDs())) {
                layout.showCarTypeView();
                return false;
            }
        }
        return true;
    }

    /**
     * Fills the mine header and shows the map link only when both coordinates are present. The
     * first row is added after a 500 ms delay posted through a Handler, and the total is computed
     * once after it.
     */
    private void loadMinerInfo() {
        mTxtMinername.setText(mMiner.getName());
        txtLCAddress.setText(mMiner.getAddress());
        if (StringUtils.isEmpty(mMiner.getLatitude()) || StringUtils.isEmpty(mMiner.getLongitude())) {
            txtGoMapSlc.setVisibility(View.GONE);
        } else {
            txtGoMapSlc.setVisibility(View.VISIBLE);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop runs exactly once, so the screen starts with a single row.
                for (int i = 0; i < 1; i++) {
                    addCarStoneView(false);
                }
                changeTotalPrice();
            }
        }, 500);


        // The add button gets its listener only here, so rows can be added only once the car-type
        // list has loaded. Each added row recomputes the total inside addCarStoneView, then the
        // count label is refreshed.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarStoneView(true);
                updateOrderCount();
            }
        });
    }

    /**
     * Appends a row at the end and gives it the shared stone list, car types and mineral data,
     * with this activity as its price listener. Passing false for priceChange skips the total so
     * that the caller can compute it once.
     */
    private void addCarStoneView(boolean priceChange) {
        TStoneOrderLayout layout = new TStoneOrderLayout(this, true);
        layout.initView(mStoneInfos, carInfoList, mineralSpecData);
        layout.setOnPriceChangeListener(this);
        mLayoutCarstones.addView(layout, mLayoutCarstones.getChildCount());
        // Stores the row's position as index, which the row passes back to onDelete. Its label is
        // 1-based and all its prices start at "0".
        layout.index = mLayoutCarstones.indexOfChild(layout);
        layout.setIndexAndPrice(layout.index + 1, "0", "0", "0");
        mLayoutCarstones.invalidate();
        if (priceChange)
            changeTotalPrice();
    }

    /**
     * Builds one StoneSeleInfo per row, in display order, and returns null when there are no rows.
     * Mineral species, unit price and species id come from the intent's MineralSpecInfo when set,
     * otherwise from each row. trans_total_cost combines the row's freight price with its
     * getTCount through ArithUtil.mul.
     */
    public   List<StoneSeleInfo> getStoneList() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> result = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo info = new StoneSeleInfo();
            info.minecost = layout.getLiaoPrice();
            int tCount = layout.getTCount();
            info.trans_cost = layout.getYunfeiPrice();
            info.f_id = layout.getSelectedFIDs();
            info.truck_type = layout.getSelectedFCarTypes();
            info.stone_weight = layout.getSelectedFCarTons();
            info.ton_num = layout.getCarNum();
            info.trans_total_cost = String.valueOf(ArithUtil.mul(StringUtils.parseDouble(layout.getYunfeiPrice()), tCount));
            if(!TextUtils.isEmpty(mineralSpecies)){
                info.mineral_species=mineralSpecies;
            }else{
                info.mineral_species=layout.getMineral_species();
            }
            if(!TextUtils.isEmpty(priceEachMine)){
                info.price_each_mine=priceEachMine;
            }else{
                info.price_each_mine=layout.getPrice();
            }
             if(!TextUtils.isEmpty(mineralSpeciesId)){
                 info.mineral_species_id=mineralSpeciesId;
             }else{
                 info.mineral_species_id=layout.getMineral_species_id();
             }
            result.add(info);
        }
        return result;
    }

    /**
     * 获取车辆数量
     */
    public int getCarCount() {
        // Sums getTCount over all rows and returns 0 when there are none. confirmOrderInfo sends
        // the result as trucknum.
        if(mLayoutCarstones.getChildCount()==0){
            return 0;
        }
        int result = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int count = layout.getTCount();
            result += count;
        }
        return result;
    }

    //托运单价格的改变
    @Override
    public void onPriceChange() {
        // Every price change reported by a row recomputes all rows and the grand total, not only
        // the row that changed.
        changeTotalPrice();
    }

    //选择车辆
    @Override
    public void onCarSelect(int index, CarItemView itemView) {
    }

    //运费单价推荐
    @Override
    public void onRecommendPrice() {

    }

    /**
     * Called by a row with its stored index. After removal, later rows shift down one position, so
     * initLayoutIndex rewrites each stored index to match and changeTotalPrice renumbers the
     * labels. For example, deleting index 1 of three rows turns the old index 2 into 1 and its
     * label into 2.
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

    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            layout.index = i;
        }
    }

    /**
     * 功   能: 改变总价
     */
    private void changeTotalPrice() {
        // For each row, takes the parsed unit price from getPrice and the parsed freight price,
        // and combines each with getTCount through ArithUtil.mul. The row total is the sum of
        // those two products. The 1-based number and all three values are written back into the
        // row, and the grand total is accumulated for the red label.
        double total = 0;
        double singPrice;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int tCount = layout.getTCount();
            double liaoPrice = StringUtils.parseDouble(layout.getPrice());
            //矿点矿物价格
            double liaoTotalPrice = ArithUtil.mul(liaoPrice, tCount);
            //运费价格
            double yunFeiTotalPrice = ArithUtil.mul(StringUtils.parseDouble(layout.getYunfeiPrice()), tCount);
            singPrice = ArithUtil.add(yunFeiTotalPrice, liaoTotalPrice);
            layout.setIndexAndPrice(i + 1, String.valueOf(singPrice), String.valueOf(liaoTotalPrice), String.valueOf(yunFeiTotalPrice));
            total = ArithUtil.add(singPrice, total);
        }
        // Kept in the field so that confirmOrderInfo submits the same figure the label shows.
        totalPrice = total;
        mTxtTotalprice.setText(Html.fromHtml("总价: <font color='#E61515'>¥" + totalPrice + "</font>元"));
    }

    /**
     * Needs a mine with an id and otherwise closes the screen. A network failure or an error
     * response only shows a toast, and the screen stays open. A successful response with errid 402
     * sets stoneChangeToken and waits for a token event. Otherwise, when the response holds no
     * stones or none of them are open, it shows a toast and closes the screen.
     */
    private void loadStoneInfo() {
        if (mMiner == null || StringUtils.isEmpty(mMiner.getId())) {
            ToastUitl.showLong("料场信息不能为空");
            finish();
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "order");
        param.put("act", "ltstone");
        param.put("id", mMiner.getId());
        Call<BaseRespose<List<StoneInfo>>> listCall = Api.getDefaultHost().getStonesByMine(param);
        listCall.enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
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
                if (response.errid == 402) {
                    stoneChangeToken=true;
                    return;
                }
                stoneChangeToken=false;
                List<StoneInfo> data = response.data;
                if (data == null || data.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }
                // Clears and refills the same list object, so rows already built with mStoneInfos
                // hold a reference to this same list.
                mStoneInfos.clear();
                for (StoneInfo info : data) {
                    if (info.getOpen_status() == 0) {
                        mStoneInfos.add(info);
                    }
                }
                if (mStoneInfos == null || mStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                }
            }
        });
    }

    /**
     * A picked receiver replaces selectBMix and shows the map link; a missing "BMix" extra leaves
     * the previous choice in place. A RESULT_OK from the confirmation screen closes this screen as
     * well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            BMixInfo bmixInfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (bmixInfo == null) return;
            selectBMix = bmixInfo;
            txtShz.setText(bmixInfo.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK ){
            finish();
        }
    }
    /**事件监听*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only EVENT_CHANGE_TOKEN is handled, and only when its message contains this class's
        // fully qualified name. Each request whose flag was set by an errid 402 answer is sent
        // again, and that request's own handler then clears the flag or sets it again.
        switch (messageEvent.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (!messageEvent.message.contains(getClass().getName()))
                    return;
                if (carListChangeToken){
                    loadCarTypeList();
                }
                if (historyChangeToken){
                    loadHistoryList();
                }
                if (stoneChangeToken){
                    loadStoneInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus, pairing the registration in initPresenter so that the subscriber
     * method is no longer called for this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }
}
