/*
 * Builds an order for one quarry (the "MINER" extra) to a chosen receiving address, made of one or
 * more waybill rows, validates it and passes an OrderInfo to CreateOrderConfirmByTActivity.
 * initPresenter reads the intent extras, registers with EventBus and loads the quarry's open
 * stones. initView wires the input fields and starts the address, car-type and history requests; a
 * successful car-type response schedules the first TStoneOrderLayout row. Rows are children of
 * mLayoutCarstones and report back through OnPriceChangeListener, so totals, numbering and the
 * freight and weight-difference estimates are recomputed from the current children. Any request
 * that gets errid 402 raises its own flag, and an EVENT_CHANGE_TOKEN event naming this class
 * re-issues each flagged request.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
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
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.HistoryInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.PriceOrderInfo;
import cn.jalrobex.slb.bean.RecommendDifferenceBean;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.address.AddressManagementActivity;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.TStoneOrderLayout;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CreateOrderByTActivity extends BaseActivity implements OnPriceChangeListener {
    /**
     * Request code for SelectBmixActivity. A RESULT_OK reply only fills txtShz and txtAddress and
     * stores selectBMix; it does not change bMixInfo.
     */
    public static final int REQUEST_BMIX = 0x0065;

    /**
     * Request code for the confirm screen. A RESULT_OK reply closes this activity as well.
     */
    public static final int REQUEST_CONFIRM = 0x0066;

    /**
     * Request code for AddressManagementActivity. Its result replaces bMixInfo, which is the
     * address used for submission and for both estimates.
     */
    public static final int REQUEST_UNLOADINFO = 0x0067;

    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;
    @BindView(R.id.txt_order_count)
    TextView txtOrderCount;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.switch_video)
    SwitchCompat switchVideo;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.txt_shz_address)
    TextView txtAddress;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.txt_lc_address)
    MarqueeTextView txtLCAddress;
    @BindView(R.id.txt_gomap_slc)
    TextView txtGoMapSlc;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.txt_zhhm)
    TextView txtZhhm;
    @BindView(R.id.edit_bangdaninfo)
    EditText editBangDanInfo;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    EditText editXieHuo;
    @BindView(R.id.edit_bangcha)
    EditText editBangcha;
    @BindView(R.id.recommend_bangcha)
    TextView recommend_bangcha;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;

    // 收货地址信息

    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;  //无收货地址提示,
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;     //有收货地址View
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;  //收货地址的全地址
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;

    /**
     * Copied from the MineralSpecInfo extra and stays 0 without it. A value of 1 swaps the rules
     * text, and the value is passed unchanged into OrderInfo.
     */
    private int isKeyAccount; //账号类型，是否是关键账号
    /**
     * Required intent extra. initPresenter finishes the activity when it is missing, and most
     * requests and the submit path read its id.
     */
    private Miner mMiner;
    /**
     * Set only by a successful loadCarTypeList response, which is also what first calls
     * loadMinerInfo. Rows are therefore only created once this list has been assigned.
     */
    private List<CarInfo> carInfoList;
    /**
     * Only stones with open_status 0, refilled in place by loadStoneInfo. Each new row receives
     * this list in addCarStoneView.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * Rebuilt from zero by changeTotalPrice on every change. confirmOrderInfo copies it into both
     * totalprice and mineprice.
     */
    private double totalPrice = 0.0;
    private MineralSpecInfo mineralSpecData; // 石料信息
    private HashMap<String, String> paramMap = new HashMap<>();
    private TStoneOrderLayout carOrderLayout;
    /**
     * Last value returned by getTranspriceEstimate. It is null until a response carrying data
     * arrives, and it is copied into OrderInfo as is.
     */
    private String recommendPrice; // 推荐运价价格
    /**
     * When non-empty, this, priceEachMine and mineralSpeciesId replace the per-row values in
     * getStoneList. They are only set when a MineralSpecInfo extra was given.
     */
    private String mineralSpecies; // 传入的矿种
    public String priceEachMine; // 每吨单价
    /**
     * Taken from the first row on each getRecommendPrice call and kept between calls. With no
     * rows, the previous values are still sent.
     */
    private String mineral_species;  // 矿种
    private String truck_type;
    public String mineralSpeciesId;
    /**
     * Last successful history response. Its four lists feed the suggestion popups.
     */
    HistoryInfo historyInfo;
    /**
     * Null until a default address is found or the address screen returns one. validateForm blocks
     * submission while it or its bmixid is null.
     */
    private AddressReceiveInfo bMixInfo; //收货信息
    /**
     * Filled from the REQUEST_BMIX result and used only for display.
     */
    private BMixInfo selectBMix;       //选定的卸货地址
    /**
     * isBack becomes true on EVENT_RECEIVER_INFO_MANAGEMEN and never goes back to false. From then
     * on requestAddressReceiveInfo neither resets the address views nor picks a default.
     */
    private boolean carListChangeToken, isBack;
    private boolean addressReceiveChangeToken, historyChangeToken, stoneChangeToken, recommendPriceChangeToken; //是否要重新加载token
    /**
     * Set by a 402 reply to the weight-difference estimate, so the next change-token event repeats
     * that call.
     */
    private boolean isRecommendBangCha;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order;
    }

    /**
     * Reads the extras and starts the stone request. When the quarry is missing it shows a toast
     * and finishes before anything else runs.
     */
    @Override
    public void initPresenter() {
        // EventBus throws when a subscriber is registered twice or has no @Subscribe method. The
        // catch swallows that, and the activity then simply receives no events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        mMiner = (Miner) getIntent().getSerializableExtra("MINER");
        mineralSpecData = (MineralSpecInfo) getIntent().getSerializableExtra("MineralSpecInfo"); // 石料数据
        // finish() does not stop this method, so it returns here before mMiner is used.
        if (null == mMiner) {
            ToastUitl.showShort("获取石料信息失败!");
            finish();
            return;
        }
        // Copies species, unit price, species id and account type into fields, so that
        // getStoneList and the estimates use them instead of row values.
        if (null != mineralSpecData) { // 预先选中该石料
            if (!TextUtils.isEmpty(mineralSpecData.getLoadinfo())) {
                txtZhhm.setText(mineralSpecData.getLoadinfo());
            }
            mineralSpecies = mineralSpecData.getMineral_species();
            priceEachMine = mineralSpecData.getPrice();
            mineralSpeciesId = mineralSpecData.getMineral_species_id();
            isKeyAccount = mineralSpecData.getIs_key_account();
            // Only the value 1 changes the rules text. Every other value keeps the layout's
            // default text.
            if (isKeyAccount == 1) {
                txtRoleTitle.setText("规则：所结料费、运费均按照卸货磅单为准结算，料费按实际发生扣除授信额度，运费按照实付进行线上支付。");
            }
            // Sends a usage record built from the miner id and the species id. The type and
            // event_id constants are passed exactly as written.
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            params.put("event_id", "16");
            params.put("parameter_id", mMiner.getId());
            params.put("parameter_second_id", mineralSpeciesId);
            RequestUtils.getInstance().addRecord(params);
        }

        // Runs whether or not spec data was supplied, because row creation needs mStoneInfos.
        loadStoneInfo();
    }

    /**
     * Asks the server for a recommended weight difference between this quarry and the receiving
     * address. The result only shows or hides the recommend_bangcha hint. It is called from
     * getReceiverInfo, addCarStoneView and the change-token handler.
     */
    private void initRecommendBangCha() {
        String mineid = null;
        if (mMiner != null)
            mineid = mMiner.getId();
        String bmixid = null;
        if (bMixInfo != null)
            bmixid = bMixInfo.getBmixid();
        // Both ids are required, so calls made before an address is known return here. Nothing is
        // sent and the hint stays unchanged.
        if (TextUtils.isEmpty(mineid) || TextUtils.isEmpty(bmixid)) {
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("mineid", mMiner.getId());
        param.put("bmixid", bMixInfo.getBmixid());
        // The species is added only when spec data exists; otherwise the request goes out without
        // it.
        if (mineralSpecData != null) {
            param.put("mineral_species", mineralSpecData.getMineral_species());
        }
        param.put("userid", SLBAppCache.getInstance().getCurUserInfo().getUid());
        Call<BaseRespose<RecommendDifferenceBean>> call = Api.getDefault(5).getRecommendDiffEstimate(param);
        call.enqueue(new BaseCallBack<BaseRespose<RecommendDifferenceBean>>() {
            @Override
            public void onFailure(Call<BaseRespose<RecommendDifferenceBean>> call, Throwable t) {
                super.onFailure(call, t);
                Log.e("xgw", "initRecommendBangCha:onFailure:" + t.getMessage());
                recommend_bangcha.setVisibility(View.GONE);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<RecommendDifferenceBean>> call, BaseRespose<RecommendDifferenceBean> response) {
                super.onBaseResponse(call, response);
                // A non-success reply shows the server message but leaves the hint and the retry
                // flag as they were.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // 402 only records that a retry is due. The hint keeps its previous state until
                // onMessageEvent calls this again.
                if (response.errid == 402) {
                    isRecommendBangCha = true;
                    return;
                }
                isRecommendBangCha = false;
                Log.e("xgw", "initRecommendBangCha::" + (response.data != null ? response.data.getRecommend_diff() : null));
                // A zero difference hides the hint. For example, a recommend_diff of 1.5 shows
                // "推荐磅差：1.5吨".
                if (response.data != null && response.data.getRecommend_diff() != 0) {
                    recommend_bangcha.setText("推荐磅差：" + response.data.getRecommend_diff() + "吨");
                    recommend_bangcha.setVisibility(View.VISIBLE);
                } else {
                    recommend_bangcha.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the truck types this quarry supports. Rows cannot be built without them, so a failure
     * or non-success reply closes the activity. A success stores the list and continues to
     * loadMinerInfo.
     */
    private void loadCarTypeList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltcar");
        params.put("mineid", mMiner.getId());

        Call<BaseRespose<List<CarInfo>>> call = Api.getDefaultHost().getCarTypeList(params);
        call.enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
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
                // On 402 the flag is set and loadMinerInfo is not reached, so no row appears until
                // the change-token event re-runs this request.
                if (response.errid == 402) {
                    carListChangeToken = true;
                    return;
                }
                carListChangeToken = false;
                carInfoList = response.data;
                loadMinerInfo();
            }
        });
    }

    /**
     * Delivered on the main thread, so UI updates and new requests can start directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        switch (event.code) {
            // With isBack set, the request that follows neither resets the layout nor picks a
            // default. Its reply only updates addressReceiveChangeToken.
            case MessageEvent.EVENT_RECEIVER_INFO_MANAGEMEN:
                isBack = true;
                requestAddressReceiveInfo();
                break;
            case MessageEvent.EVENT_CHANGE_TOKEN:
                // The event message must contain this class's name. Token events meant for other
                // screens are ignored here.
                if (!event.message.contains(getClass().getName())) {
                    return;
                }
                // Each flag was raised by a 402 reply and is cleared by the next successful reply.
                // Only the requests that were refused are repeated, and several can be issued from
                // one event.
                if (carListChangeToken) {
                    loadCarTypeList();
                }
                if (addressReceiveChangeToken) {
                    requestAddressReceiveInfo();
                }
                if (historyChangeToken) {
                    loadHistoryList();
                }
                if (stoneChangeToken) {
                    loadStoneInfo();
                }
                if (recommendPriceChangeToken) {
                    getRecommendPrice();
                }
                if (isRecommendBangCha) {
                    initRecommendBangCha();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initPresenter, so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "在平台找车", null, null);
        // isBack is still false here, so the address area first shows the "no address" state and
        // its click handler is attached before the request goes out.
        requestAddressReceiveInfo();
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrderInfo();
            }
        });
        btnSelectShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the label open the same picker with the same request code.
                startActivityForResult(new Intent(CreateOrderByTActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });
        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(CreateOrderByTActivity.this, SelectBmixActivity.class), REQUEST_BMIX);
            }
        });
        // Opens the map at the quarry's coordinates. loadMinerInfo hides this link when either
        // coordinate is empty.
        txtGoMapSlc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateOrderByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", mMiner.getLatitude());
                intent.putExtra("lon", mMiner.getLongitude());
                intent.putExtra("address", mMiner.getAddress());
                startActivity(intent);
            }
        });

        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the remark at 255 characters, including pasted text; 300 pasted characters
                // are cut to 255. The delete fires this watcher again, but the second pass sees
                // exactly 255 and stops.
                if (editable.length() > 255) {
                    editable.delete(255, editable.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }
        });
        editBangDanInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same 255-character cap for the weighbridge-slip delivery text.
                if (editable.length() > 255) {
                    editable.delete(255, editable.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }
        });

        editBangcha.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count runs from the last dot to the end, dot included. "1.23" gives 4 - 1 =
                // 3 and is kept; "1.234" gives 5 - 1 = 4, so the last character is dropped,
                // leaving at most two decimals.
                if (s.toString().contains(".")) {
                    // 小数点及其后字符的长度
                    int length = s.length() - s.toString().lastIndexOf(".");
                    //超出限制
                    deleteLastChar = length >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) return;
                if (deleteLastChar) {
                    // setText re-enters this watcher with the shortened text, which then has at
                    // most two decimals and passes.
                    editBangcha.setText(editable.toString().substring(0, (editable.toString().length() - 1)));
                    editBangcha.setSelection(editBangcha.getText().length());
                }

                // 解决 .20 -> 0.20
                if (editable.toString().startsWith(".")) {
                    // Turns a leading dot into a number, so ".5" becomes "0.5" before validateForm
                    // parses it with BigDecimal.
                    editBangcha.setText("0" + editable);
                    editBangcha.setSelection(editBangcha.getText().length());
                }
            }
        });
        SLBAppCache.getInstance().getCurUserInfo();

        // The receiving-address map needs a chosen address; without one it only shows a toast.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bMixInfo == null) {
                    ToastUitl.showLong("请选择卸货地址单位");
                    return;
                }
                Intent intent = new Intent(CreateOrderByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bMixInfo.getLatitude());
                intent.putExtra("lon", bMixInfo.getLongitude());
                intent.putExtra("address", bMixInfo.getAddress());
                startActivity(intent);
            }
        });
        // Car types must load first, because their success path creates the first row. History
        // only attaches the suggestion popups.
        loadCarTypeList();
        loadHistoryList();

    }

    /**
     * Fetches the user's saved receiving addresses and, on the first load only, adopts the default
     * one as bMixInfo. It also feeds addressReceiveChangeToken so a 402 can be retried.
     */
    private void requestAddressReceiveInfo() {
        if (!isBack) {
            layoutNoReceiverInfo.setVisibility(View.VISIBLE);
            layoutReceiverInfo.setVisibility(View.GONE);
            // The click handler passes the current bMixInfo, which may still be null, to the
            // address screen. The chosen address comes back through REQUEST_UNLOADINFO.
            layoutAddressInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CreateOrderByTActivity.this, AddressManagementActivity.class);
                    intent.putExtra("BMixInfo", bMixInfo);
                    startActivityForResult(intent, REQUEST_UNLOADINFO);
                }
            });
        }

        HashMap<String, String> paramsHash = new HashMap<>();
        paramsHash.put("userid", SLBAppCache.getInstance().getUserId());
        Call<BaseRespose<List<AddressReceiveInfo>>> paramsCall = Api.getDefault(5).requestOrderInfoList(paramsHash);
        paramsCall.enqueue(new BaseCallBack<BaseRespose<List<AddressReceiveInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<AddressReceiveInfo>>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AddressReceiveInfo>>> call, BaseRespose<List<AddressReceiveInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                if (response.errid == 402) {
                    addressReceiveChangeToken = true;
                    return;
                }
                addressReceiveChangeToken = false;

                List<AddressReceiveInfo> bMixInfos = response.data;
                // An empty list leaves the "no address" view showing and bMixInfo unchanged.
                if (bMixInfos == null || bMixInfos.size() == 0) {
                    return;
                }
                // After returning from address management the default is not applied, so bMixInfo
                // keeps whatever onActivityResult set.
                if (isBack) {
                    return;
                }
                // 取默认收货地址
                Iterator<AddressReceiveInfo> iterator = bMixInfos.iterator();
                while (iterator.hasNext()) {
                    AddressReceiveInfo info = iterator.next();
                    if (1 == info.getIs_default()) {
                        bMixInfo = new AddressReceiveInfo();
                        bMixInfo.setId(info.getId());
                        bMixInfo.setBmixid(info.getBmixid());
                        bMixInfo.setName(info.getName());
                        bMixInfo.setAddress(info.getAddress());
                        bMixInfo.setPhone(info.getPhone());
                        bMixInfo.setIs_default(info.getIs_default());
                        bMixInfo.setUnloadinfo(info.getUnloadinfo());
                        bMixInfo.setLongitude(info.getLongitude());
                        bMixInfo.setLatitude(info.getLatitude());
                        // Showing the address also starts the freight and weight-difference
                        // estimates, which need the new bmixid.
                        initReceiverInfo();
                        break;
                    }
                }
            }
        });

    }

    /**
     * Falls back to the "no address" view when nothing is selected. Otherwise it fills the address
     * views.
     */
    private void initReceiverInfo() {
        if (bMixInfo == null) {
            layoutNoReceiverInfo.setVisibility(View.VISIBLE);
        } else {
            getReceiverInfo();
        }
    }

    /**
     * Precondition: bMixInfo is non-null. It fills the receiver views and then re-requests both
     * estimates, because each depends on the bmixid.
     */
    private void getReceiverInfo() {
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);

        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());
        // The "default" badge is shown only when is_default is exactly 1.
        if (1 == bMixInfo.getIs_default()) {
            tvIsDefault.setVisibility(View.VISIBLE);
        } else {
            tvIsDefault.setVisibility(View.GONE);
        }
        getRecommendPrice();
        initRecommendBangCha();
    }

    /**
     * Fetches the user's earlier entries. Each non-empty list becomes a suggestion popup on its
     * field; a null or empty list leaves that field without one.
     */
    private void loadHistoryList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "dahu_ton");
        params.put("act", "info_history");
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Call<BaseRespose<HistoryInfo>> call = Api.getDefaultHost().getHistoryList(params);
        call.enqueue(new BaseCallBack<BaseRespose<HistoryInfo>>() {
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
                    historyChangeToken = true;
                    return;
                }
                historyChangeToken = false;
                historyInfo = response.data;
                if (historyInfo == null) {
                    return;
                }
                if (historyInfo.unloadinfo != null && historyInfo.unloadinfo.size() > 0) {
                    showXHListPopWindow(historyInfo.unloadinfo);
                }

                if (historyInfo.loadinfo != null && historyInfo.loadinfo.size() > 0) {
                    showZHListPopWindow(historyInfo.loadinfo);
                }

                if (historyInfo.phone != null && historyInfo.phone.size() > 0) {
                    showListPopWindow(historyInfo.phone);
                }

                if (historyInfo.bangdan_info != null && historyInfo.bangdan_info.size() > 0) {
                    showBangdanListPopWindow(historyInfo.bangdan_info);
                }

            }
        });
    }

    /**
     * Attaches a modal suggestion list to the loading-name field. The popup opens when the field
     * gains focus and closes when it loses focus. Calling this again replaces the listeners with a
     * new popup.
     */
    public void showZHListPopWindow(List<String> phoneList) {
        // 初始化一个ListPopupWindow
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);

        // 设置数据源
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, phoneList);
        listPopupWindow.setAdapter(listAdapter);
        // 外部设置需要依附的View
        listPopupWindow.setAnchorView(editZhuanghuo);
        // 将弹出窗口设置为模式对话框
        listPopupWindow.setModal(true);
        // 设置每项点击事件
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing an entry overwrites the field's text and closes the popup.
                editZhuanghuo.setText(phoneList.get(i));
                listPopupWindow.dismiss();
            }
        });
        // Returns false so the EditText still handles the touch itself (cursor, keyboard). The
        // focus change that follows is what opens the popup.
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
                if (hasFocus) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same popup mechanism for the weighbridge-slip delivery field, fed by the bangdan_info
     * history.
     */
    public void showBangdanListPopWindow(List<String> bangdanList) {
        // 初始化一个ListPopupWindow
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);

        // 设置数据源
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, bangdanList);
        listPopupWindow.setAdapter(listAdapter);
        // 外部设置需要依附的View
        listPopupWindow.setAnchorView(editBangDanInfo);
        // 将弹出窗口设置为模式对话框
        listPopupWindow.setModal(true);
        // 设置每项点击事件
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editBangDanInfo.setText(bangdanList.get(i));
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
                if (hasFocus) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same popup mechanism for the unloading-info field, fed by the unloadinfo history.
     */
    public void showXHListPopWindow(List<String> phoneList) {
        // 初始化一个ListPopupWindow
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);

        // 设置数据源
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, phoneList);
        listPopupWindow.setAdapter(listAdapter);
        // 外部设置需要依附的View
        listPopupWindow.setAnchorView(editXieHuo);
        // 将弹出窗口设置为模式对话框
        listPopupWindow.setModal(true);
        // 设置每项点击事件
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editXieHuo.setText(phoneList.get(i));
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
     * Same popup mechanism for the phone field, fed by the phone history.
     */
    public void showListPopWindow(List<String> phoneList) {
        // 初始化一个ListPopupWindow
        ListPopupWindow listPopupWindow = new ListPopupWindow(this);

        // 设置数据源
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this, R.layout.item_list_telephone, phoneList);
        listPopupWindow.setAdapter(listAdapter);
        // 外部设置需要依附的View
        listPopupWindow.setAnchorView(editPhone);
        // 将弹出窗口设置为模式对话框
        listPopupWindow.setModal(true);
        // 设置每项点击事件
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editPhone.setText(phoneList.get(i));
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
     * Runs when submit is tapped. It stops at the first failed check, otherwise packs the header
     * fields and one StoneSeleInfo per row into an OrderInfo and opens the confirm screen.
     */
    private void confirmOrderInfo() {
        if (!validateForm()) {
            return;
        }
        //处理多运单的数据信息
        List<StoneSeleInfo> stoneSeleInfos = getStoneList();
        // getStoneList returns null only when there are no rows.
        if (stoneSeleInfos == null) {
            ToastUitl.showLong("至少添加一个运单!");
            return;
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(mMiner.getName());
        orderInfo.setMineid(mMiner.getId());
        // The phone stored in the order comes from the receiving address, not from editPhone.
        orderInfo.setPhone(bMixInfo.getPhone());
        orderInfo.setMark(editRemark.getText().toString());
        // Both totalprice and mineprice receive the same totalPrice, which includes the freight of
        // every row.
        orderInfo.setTotalprice(String.valueOf(totalPrice));
        // The video switch maps to 1 when on and 2 when off.
        if (switchVideo.isChecked()) {
            orderInfo.is_video = 1;
        } else {
            orderInfo.is_video = 2;
        }
        orderInfo.setBmixid(bMixInfo.getBmixid());
        orderInfo.setBmixname(bMixInfo.getName());
        orderInfo.setUnloadinfo(bMixInfo.getUnloadinfo());
        orderInfo.setBangdan_info(editBangDanInfo.getText().toString());
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        // A loading name taken from the spec extra (shown in txtZhhm) takes precedence over the
        // typed one. validateForm still requires editZhuanghuo to be non-empty.
        orderInfo.setLoadinfo(TextUtils.isEmpty(txtZhhm.getText()) ? editZhuanghuo.getText().toString().trim() : txtZhhm.getText().toString());
        orderInfo.setDiff_limit(editBangcha.getText().toString().trim());
        //车的相关数据
        orderInfo.setTrucknum(String.valueOf(getCarCount()));
        // Always sent as "0"; no car price is computed here.
        orderInfo.setCarprice("0");  //车的价格

        orderInfo.setMineprice(String.valueOf(totalPrice));

        //货物相关信息
        orderInfo.setStoneSeleInfos(stoneSeleInfos);

        orderInfo.setIs_key_account(isKeyAccount);

        orderInfo.setBMixInfo(bMixInfo);

        // May still be null if no freight estimate has arrived yet.
        orderInfo.setRecommend_price(recommendPrice);

        Logger.d("Json=" + JsonUtils.toJson(orderInfo));

        Intent intent = new Intent(this, CreateOrderConfirmByTActivity.class);
        // Passes the order as an extra. A RESULT_OK reply from the confirm screen finishes this
        // activity.
        intent.putExtra("orderInfo", orderInfo);
        intent.putExtra("act", "podetail");
        startActivityForResult(intent, REQUEST_CONFIRM);

    }

    /**
     * Copies the three order counters from a create response into the cached UserInfo, saves it
     * back, and posts EVENT_UPDATE_USERINFO with an empty message.
     */
    private void updateOrderNumbs(CreateOrderResponse response) {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userInfo.setNumofpdo(response.numofpdo);
        userInfo.setNumofpo(response.numofpo);
        userInfo.setNumofpono(response.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(userInfo);

        MessageEvent event = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(event);
    }

    /**
     * Runs its checks in a fixed order and reports only the first failure as a toast. The row
     * checks run in the order count, tonnage, car type, then freight.
     */
    private boolean validateForm() {
        if (bMixInfo == null || null == bMixInfo.getBmixid()) {
            ToastUitl.showLong("请选择卸货地址信息!");
            return false;
        }
        String phone = editZhuanghuo.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入装货户名!");
            return false;
        }
        //判断账单最小磅差
        String bangcha = editBangcha.getText().toString().trim();
        // The field is optional. A value such as "0.4" compares as -1 against 0.5 and is rejected,
        // while "0.5" or more passes.
        if (!StringUtils.isEmpty(bangcha) && new BigDecimal(bangcha).compareTo(new BigDecimal("0.5")) == -1) {
            ToastUitl.showLong("允许磅差应大于等于0.5");
            return false;
        }
        String bandan = editBangDanInfo.getText().toString().trim();
        if (StringUtils.isEmpty(bandan)) {
            ToastUitl.showLong("请输入磅单交付方式!");
            return false;
        }
        // Fails when any row has an empty count or one that parses to 0.
        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入需要吨数!");
            return false;
        }
        String numberError = checkTonNumber();
        if (StringUtils.isNotEmpty(numberError)) {
            ToastUitl.showLong(numberError);
            return false;
        }
        // Besides failing, checkCarTypes opens the car-type picker on the first row that lacks
        // one.
        if (!checkCarTypes()) {
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }

        String transMoneyError = checkTransPrice();

        if (StringUtils.isNotEmpty(transMoneyError)) {
            ToastUitl.showLong(transMoneyError);
            return false;
        }
        return true;
    }

    /**
     * Shows the number of rows, for example "共2件" for two rows.
     */
    private void updateOrderCount() {
        txtOrderCount.setText("共" + mLayoutCarstones.getChildCount() + "件");
    }

    //检测每个运单的运费 每一单运费单价不能小于1
    private String checkTransPrice() {
        // Returns "" when every row passes. For example, a freight rate of "0.8" fails with the
        // minimum-rate message, and an empty rate asks for input.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            if (StringUtils.isEmpty(stoneOrderLayout.getYunfeiPrice())) {
                return "请输入运费单价";
            } else if (StringUtils.parseDouble(stoneOrderLayout.getYunfeiPrice()) < 1) {
                return "运费单价需大于等于1元/吨";
            }
        }
        return "";
    }

    /**
     * True only when every row has a count that is non-empty and non-zero.
     */
    private boolean checkCarInfo() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            if (StringUtils.isEmpty(stoneOrderLayout.getCarNum())
                    || StringUtils.parseInt(stoneOrderLayout.getCarNum()) == 0) {
                return false;
            }
        }
        return true;
    }

    // 判断运单中的吨数是否不小于所选车型中最大的可装吨数
    private String checkTonNumber() {
        // Returns null when all rows pass. For example, a row with types of 30 and 35 tons and a
        // count of "32" yields "运单1所需吨数应该大于等于35.0"; a row with no car types has a maximum of 0 and
        // passes.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            double maxTon = getMaxTon(i);
            Logger.d("maxTon=" + maxTon);
            if (StringUtils.parseDouble(stoneOrderLayout.getCarNum()) < maxTon) {
                return "运单" + (i + 1) + "所需吨数应该大于等于" + maxTon;
            }
        }
        return null;
    }

    /**
     * Finds the largest f_ton among the car types of the row at selectIndex, parsed as a double.
     * It returns 0 when that row has no car types.
     */
    private double getMaxTon(int selectIndex) {
        double maxTon = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            if (selectIndex == i) {
                TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
                List<CarInfo> orderCarInfos = stoneOrderLayout.getCarInfo();
                if (orderCarInfos != null && orderCarInfos.size() > 0) {
                    for (CarInfo info : orderCarInfos) {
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
     * Fails on the first row that has no car list or no selected ids, and opens that row's picker.
     */
    private boolean checkCarTypes() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            List<CarInfo> orderCarInfos = stoneOrderLayout.getCarInfo();
            if (orderCarInfos == null || orderCarInfos.size() == 0
                    || StringUtils.isEmpty(stoneOrderLayout.getSelectedFIDs())) {
                stoneOrderLayout.showCarTypeView();
                return false;
            }
        }
        return true;
    }

    /**
     * Runs after the car types arrive. It shows the quarry's name and address, creates the first
     * row after a 500 ms delay, and only then enables the add button.
     */
    private void loadMinerInfo() {
        mTxtMinername.setText(mMiner.getName());
        txtLCAddress.setText(mMiner.getAddress());
        // The map link is hidden when either coordinate is empty.
        if (StringUtils.isEmpty(mMiner.getLatitude()) || StringUtils.isEmpty(mMiner.getLongitude())) {
            txtGoMapSlc.setVisibility(View.GONE);
        } else {
            txtGoMapSlc.setVisibility(View.VISIBLE);
        }
        // The no-argument Handler posts to the current thread's looper. The first row is therefore
        // created on the main thread half a second later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop runs once, adding one row without recalculation, and changeTotalPrice
                // is then called directly.
                for (int i = 0; i < 1; i++) {
                    addCarStoneView(false);
                }
                changeTotalPrice();
            }
        }, 500);

        // The add button is wired only here, so no row can be added before the car-type list
        // exists.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCarStoneView(true);
                updateOrderCount();
            }
        });

    }

    /**
     * Appends a new row built from the current stones, car types and spec, and makes it the row
     * that getRecommendPrice updates. The row's index is its child position, and its displayed
     * number is index + 1 with all prices "0". Both estimates are then requested again.
     */
    private void addCarStoneView(boolean isCallCalculate) {
        carOrderLayout = new TStoneOrderLayout(this, true);
        carOrderLayout.initView(mStoneInfos, carInfoList, mineralSpecData);
        carOrderLayout.setOnPriceChangeListener(this);
        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        carOrderLayout.setTipVisible(true);

        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);
        carOrderLayout.setIndexAndPrice(carOrderLayout.index + 1, "0", "0", "0");
        mLayoutCarstones.invalidate();
        // The first row skips this because loadMinerInfo recalculates itself after adding it.
        if (isCallCalculate) {
            changeTotalPrice();
        }
        getRecommendPrice();
        initRecommendBangCha();
    }

    // 处理多类型运单
    public List<StoneSeleInfo> getStoneList() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> stoneSeleInfos = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo stoneSeleInfo = new StoneSeleInfo();
            stoneSeleInfo.minecost = stoneOrderLayout.getLiaoPrice();
            int tonNum = stoneOrderLayout.getTCount();
            stoneSeleInfo.trans_cost = stoneOrderLayout.getYunfeiPrice();
            stoneSeleInfo.f_id = stoneOrderLayout.getSelectedFIDs();
            stoneSeleInfo.truck_type = stoneOrderLayout.getSelectedFCarTypes();
            stoneSeleInfo.stone_weight = stoneOrderLayout.getSelectedFCarTons();
            stoneSeleInfo.ton_num = stoneOrderLayout.getCarNum();
            // Freight rate times getTCount. For example, a rate of "12.5" with 30 gives "375.0".
            stoneSeleInfo.trans_total_cost = String.valueOf(ArithUtil.mul(StringUtils.parseDouble(stoneOrderLayout.getYunfeiPrice()), tonNum));   // 运费单价 * 吨数
            // Values from the spec extra override the row's own species, unit price and species id
            // whenever they are non-empty.
            if (!TextUtils.isEmpty(mineralSpecies))
                stoneSeleInfo.mineral_species = mineralSpecies;  // 矿种
            else
                stoneSeleInfo.mineral_species = stoneOrderLayout.getMineral_species();

            if (!TextUtils.isEmpty(priceEachMine))
                stoneSeleInfo.price_each_mine = priceEachMine; // 每吨单价
            else
                stoneSeleInfo.price_each_mine = stoneOrderLayout.getPrice();

            if (!TextUtils.isEmpty(mineralSpeciesId))
                stoneSeleInfo.mineral_species_id = mineralSpeciesId;
            else
                stoneSeleInfo.mineral_species_id = stoneOrderLayout.getMineral_species_id();  // 矿种ID
            stoneSeleInfos.add(stoneSeleInfo);
        }
        return stoneSeleInfos;
    }

    /**
     * Adds getTCount across all rows and gives 0 when there are none.
     */
    public int getCarCount() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int num = stoneOrderLayout.getTCount();
            count += num;
        }
        return count;
    }

    /**
     * For each row, material = unit price × getTCount and freight = freight rate × getTCount, and
     * the row total is their sum. For example, 50 and 12 with 30 give 1500.0 + 360.0 = 1860.0.
     * Each row is renumbered 1-based and shown its three amounts, and the grand total is displayed
     * in red.
     */
    private void changeTotalPrice() {
        totalPrice = 0.0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout stoneOrderLayout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            int count = stoneOrderLayout.getTCount();
            double price = StringUtils.parseDouble(stoneOrderLayout.getPrice());
            double liaoPrice = ArithUtil.mul(price, count);
            double yunPrice = ArithUtil.mul(StringUtils.parseDouble(stoneOrderLayout.getYunfeiPrice()), count);
            double orderPrice = ArithUtil.add(yunPrice, liaoPrice);
            stoneOrderLayout.setIndexAndPrice(i + 1, String.valueOf(orderPrice),
                    String.valueOf(liaoPrice), String.valueOf(yunPrice));
            totalPrice = ArithUtil.add(orderPrice, totalPrice);
        }
        mTxtTotalprice.setText(Html.fromHtml("总价: <font color='#E61515'>" + "¥" + totalPrice + "</font>" + "元"));
    }


    /**
     * Loads this quarry's stones and keeps only those with open_status 0. The activity finishes
     * when the quarry id is missing, the list is empty, or no stone is open.
     */
    private void loadStoneInfo() {
        if (null == mMiner || StringUtils.isEmpty(mMiner.getId())) {
            ToastUitl.showLong("料场信息不能为空");
            finish();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltstone");
        params.put("id", mMiner.getId());
        Call<BaseRespose<List<StoneInfo>>> call = Api.getDefaultHost().getStonesByMine(params);
        call.enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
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
                    stoneChangeToken = true;
                    return;
                }
                stoneChangeToken = false;
                List<StoneInfo> stoneInfoList = response.data;
                if (stoneInfoList == null || stoneInfoList.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }
                // Cleared and refilled in place, so rows that already hold this list see the new
                // contents.
                mStoneInfos.clear();
                for (StoneInfo info : stoneInfoList) {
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

    // 获取推荐运费
    private void getRecommendPrice() {
        if (mMiner == null || TextUtils.isEmpty(mMiner.getId())) {
            return;
        }
        if (bMixInfo == null || TextUtils.isEmpty(bMixInfo.getBmixid())) {
            return;
        }
        if (carOrderLayout == null) {
            return;
        }
        // The hint is hidden before the request, so a failed or refused reply leaves it hidden.
        if (carOrderLayout.getTvRecommendPrice() != null) {
            carOrderLayout.getTvRecommendPrice().setVisibility(View.GONE);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("type", "0");
        params.put("mineid", mMiner.getId());
        params.put("bmixid", bMixInfo.getBmixid());

        List<StoneSeleInfo> stoneSeleInfoList = getStoneList();
        if (stoneSeleInfoList != null && stoneSeleInfoList.size() > 0) {
            StoneSeleInfo stoneSeleInfo = stoneSeleInfoList.get(0);
            if (stoneSeleInfo != null) {
                mineral_species = stoneSeleInfo.mineral_species;
                truck_type = stoneSeleInfo.truck_type;
            }
        }
        if (!TextUtils.isEmpty(mineral_species)) {
            params.put("mineral_species", mineral_species);
        }
        if (!TextUtils.isEmpty(truck_type)) {
            params.put("truck_type", truck_type);
        }
        // The loading dialog is dismissed in both callbacks, before any result checks, so every
        // reply path closes it.
        showLoadingDialog();
        Call<BaseRespose<PriceOrderInfo>> call = Api.getDefault(5).getTranspriceEstimate(params);
        call.enqueue(new BaseCallBack<BaseRespose<PriceOrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderInfo>> call, BaseRespose<PriceOrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    return;
                }

                if (!response.success()) {
                    return;
                }

                if (response.errid == 402) {
                    recommendPriceChangeToken = true;
                    return;
                }
                recommendPriceChangeToken = false;

                if (response.data == null) {
                    return;
                }
                recommendPrice = response.data.getRecommend_price();
                // An estimate of -1 or an empty value keeps the hint hidden. For example, "85" is
                // shown as "推荐运价：85元/吨".
                if (!TextUtils.isEmpty(recommendPrice) && ArithUtil.compareTo(recommendPrice, "-1") != 0) {
                    if (carOrderLayout.getTvRecommendPrice() != null) {
                        carOrderLayout.getTvRecommendPrice().setVisibility(View.VISIBLE);
                        carOrderLayout.getTvRecommendPrice().setText("推荐运价：" + recommendPrice + "元/吨");
                    }
                }
            }
        });
    }

    /**
     * Called by a row whenever its prices or counts change, so the header total stays in step.
     */
    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * The index comes from the row's index field, so rows must be renumbered after each removal.
     * Otherwise a later delete would remove the wrong child.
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
     * Left empty: choosing a car triggers nothing in this activity.
     */
    @Override
    public void onCarSelect(int selectIndex, CarItemView carItemView) {
    }

    /**
     * Lets a row ask for a fresh freight estimate, for example after its species or truck type
     * changes.
     */
    @Override
    public void onRecommendPrice() {
        getRecommendPrice();
    }

    /**
     * Resets each row's index to its 0-based child position. The displayed numbers are 1-based and
     * are set separately by changeTotalPrice.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderLayout layout = (TStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            layout.index = i;
        }
    }

    /**
     * Handles the three request codes. Each branch acts only on RESULT_OK and reads its extra from
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BMIX && resultCode == Activity.RESULT_OK) {
            // This local BMixInfo hides the field of the same name, so this branch never changes
            // the receiving address used for the order.
            BMixInfo bMixInfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (bMixInfo == null) {
                return;
            }
            selectBMix = bMixInfo;
            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        } else if (requestCode == REQUEST_CONFIRM && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_UNLOADINFO && resultCode == Activity.RESULT_OK) {
            AddressReceiveInfo bMixInfo = (AddressReceiveInfo) data.getSerializableExtra("BMixInfo");
            // The field is assigned before the null check, so a null reply clears the address. The
            // views stay as they were, and validateForm then rejects submission.
            this.bMixInfo = bMixInfo;
            if (bMixInfo == null) {
                return;
            }
            getReceiverInfo();
        }
    }
}
