/*
 * Builds a repeat-order form from an earlier price order and sends the edited order on to
 * CreatePriceOrderConfirmActivity. The order number comes from the ORDER_ID extra. The form covers
 * loading point, quarry names, stone species, tonnage, unit price, car types, the video and trace
 * switches, and invoice choices. initView starts the history, car-type, stone and order-detail
 * requests asynchronously; the order-detail callback runs initOrderView, which starts the
 * receiving-address check and a delayed car-type restore. A request answered with errid 402 sets
 * its own ChangeToken flag, and onMessageEvent replays only the flagged requests. Picker screens
 * report back through onActivityResult, and most edits end in a fresh recommended-price request.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.HistoryInfo;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.PriceOrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginCodeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.SelecMinerActivity;
import cn.jalrobex.slb.ui.activity.SelectBmixActivity;
import cn.jalrobex.slb.ui.activity.address.AddressManagementActivity;
import cn.jalrobex.slb.ui.weight.InvoiceRateLayout;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.SelectModelDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AgainPriceOrderActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult uses to tell which picker returned: loading point,
     * quarry list and receiving address. REQUEST_CONFIRM below marks the confirm screen, whose
     * RESULT_OK finishes this activity.
     */
    public static final int REQUEST_BMIX = 101;
    public static final int REQUEST_LC = 102;
    public static final int REQUEST_UNLOADINFO = 103;
    /**
     * Copied from the cached user's fixed mine number in initView; stays 0 when no user is cached.
     */
    private int fixedMinenum = 0;
    @BindView(R.id.edit_zhuanghuo)
    EditText editZhuanghuo;
    @BindView(R.id.radio_group_car_type)
    RadioGroup radioGroupCarType;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_shz_address)
    MarqueeTextView txtAddress;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;

    @BindView(R.id.ed_mineral_species)
    EditText edMineralSpecies;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.layout_trace)
    RelativeLayout layoutTrace;
    @BindView(R.id.txt_name_lc)
    TextView mTxtMinername;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_deadline)
    EditText etDeadline;
    @BindView(R.id.view_trace)
    View viewTrace;
    @BindView(R.id.txt_yundan_total_price)
    TextView txtYundanTotalPrice;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.edit_minename)
    MarqueeTextView editMinename;
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.rbtn_unlimited_model)
    RadioButton rbtnUnlimitedModel;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_tonnum)
    EditText editTonnum;
    @BindView(R.id.edit_xiehuo)
    EditText editXieHuo;
    @BindView(R.id.layout_yundan)
    LinearLayout layoutYundan;
    @BindView(R.id.rbtn_select_model)
    RadioButton rbtnSelectModel;
    @BindView(R.id.edit_bangdaninfo)
    EditText editBangDanInfo;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    @BindView(R.id.switch_video)
    SwitchCompat switchVideo;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    // 选择规格
    @BindView(R.id.txt_select_mineral_species)
    TextView txtSelectMineralSpecies;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    // 推荐单价布局
    @BindView(R.id.layout_recommend_price)
    RelativeLayout layoutRecommendPrice;
    // 推荐单价
    @BindView(R.id.tv_recommend_price)
    TextView tvRecommendPrice;
    //普票
    @BindView(R.id.checkbox_invoice_pu)
    CheckBox checkboxInvoicePu;
    @BindView(R.id.ll_invoice_pu)
    LinearLayout llInvoicePu;
    @BindView(R.id.tv_invoice_pu_sel)
    TextView tvInvoicePuSel;
    //专票
    @BindView(R.id.checkbox_invoice_zhuan)
    CheckBox checkboxInvoiceZhuan;
    @BindView(R.id.ll_invoice_zhuan)
    LinearLayout llInvoiceZhuan;
    @BindView(R.id.tv_invoice_zhuan_sel)
    TextView tvInvoiceZhuanSel;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;

    /**
     * The chosen receiving address. Null means none is chosen; validateForm rejects that case, and
     * confirmOrder reads this object without a null check because validation has run first.
     */
    private AddressReceiveInfo bMixInfo;
    HistoryInfo historyInfo;
    /**
     * Filled by loadCarTypeList. carArrays holds one display label per entry in the same order, so
     * a position picked in SelectModelDialog indexes both lists.
     */
    private List<CarInfo> carInfoList;
    private List<String> carArrays;
    /**
     * Stones whose open_status is 0, rebuilt on each successful loadStoneInfo; stoneArrays holds
     * their species names for the species popup.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * Last subtotal computed by totalPrice(); confirmOrder sends it as both totalprice and
     * mineprice.
     */
    private Double totalPrice = 0.0;
    /**
     * Loading point. From the old order only its id is restored; SelectBmixActivity replaces the
     * whole object. Its id goes into the recommend-price request as bmixid.
     */
    private BMixInfo selectBMix = new BMixInfo();/*已确认的装货点*/
    private HashMap<String, String> paramMap = new HashMap<>();
    private int REQUEST_CONFIRM = 104;
    /**
     * 收货地址删除的标识
     */
    private boolean isDeleteReceiveInfo = true;
    /**
     * 收货地址需要刷新的标识
     */
    private boolean receiveinfoChangeToken = false;
    // 矿种
    private List<String> stoneArrays = new ArrayList<>();
    /**
     * 选择的车类型
     */
    private List<CarInfo> selectCarList = new ArrayList<>();
    /**
     * 选择车类型位置
     */
    private Set<Integer> selectPosBefore = new HashSet<>();/*已选的车型*/
    /**
     * 历史列表刷新的标识
     */
    private boolean historyListChangeToken = false;
    /**
     * 矿种刷新的标识
     */
    private boolean stonesByMineChangeToken = false;
    /**
     * 推荐单价刷新的标识
     */
    private boolean recommendPriceChangeToken = false;
    /**
     * 车型列表刷新的标识
     */
    private boolean carListChangeToken = false;
    private Map<String, String> map = new HashMap<>();
    /**
     * Quarries passed to SelecMinerActivity as the current selection, replaced by that screen's
     * result, and forwarded to the confirm screen as minerList.
     */
    private List<Miner> selMinerList = new ArrayList<>();
    /**
     * Filled from the comma-separated quarry names of the old order in initOrderView.
     */
    private Set<String> selMinerNameList = new HashSet<>();
    /**
     * 再来一单订单信息
     */
    private PriceOrderDetailResponse orderInfo;
    /**
     * 订单编号
     */
    private String orderno;
    /**
     * 选的矿名ID
     */
    private String mineid;
    /**
     * 推荐单价
     */
    private String recommendPrice;
    /**
     * 订单详情刷新标识
     */
    private boolean priceDetailChangeToken = false;
    /**
     * Quarry details of the old order, keeping only entries whose id is non-null, non-empty and
     * not "0"; initOrderView turns them into Miner objects.
     */
    private List<PriceOrderDetailResponse.MineDetailData> mineDetailList = new ArrayList<>();
    /**********发票信息**********/
    private InvoiceRateLayout invoiceRateLayoutPu; // 普票
    /**
     * Each of these two fields holds only the row built last by invoiceZhuan or invoicePu; the
     * rows themselves live in the llInvoiceZhuan and llInvoicePu containers.
     */
    private InvoiceRateLayout invoiceRateLayoutZhuan; //专票
    /**
     * 普票信息
     */
    private List<InvoiceTypeInfo.BeanList> puInvoiceInfo;
    /**
     * 专票信息
     */
    private List<InvoiceTypeInfo.BeanList> zhuanInvoiceInfo;
    /**
     * Invoice type and rate entries the user currently has ticked. getSelInvoiceList maintains it,
     * validateForm checks it for enterprise users, and confirmOrder forwards it.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    /**
     * The first entry's checked flag decides whether the "no invoice" box starts checked.
     */
    private List<InvoiceTypeInfo.BeanList> noneInvoiceInfo;
    @BindView(R.id.checkbox_invoice_no)
    CheckBox checkboxInvoiceNo;

    /**
     * Reads the order number before initView runs, because requestOrderdetail needs it. Any
     * exception from EventBus registration is swallowed, so the activity still opens if
     * registration fails.
     */
    @Override
    public void initPresenter() {
        orderno = getIntent().getStringExtra("ORDER_ID");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Replays the requests that last came back with errid 402, and only those, when an
     * EVENT_CHANGE_TOKEN event whose message contains this class's name arrives. Each request
     * clears its own flag on its next normal response, so each flagged request is replayed once
     * per such event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(this.getClass().getName())) {
                if (historyListChangeToken) {
                    loadHistoryList();
                }
                if (stonesByMineChangeToken) {
                    loadStoneInfo();
                }
                if (recommendPriceChangeToken) {
                    getRecommendPrice();
                }
                if (carListChangeToken) {
                    loadCarTypeList();
                }
                if (priceDetailChangeToken) {
                    requestOrderdetail();
                }
                if (receiveinfoChangeToken) {
                    requestAddressReceiveInfo();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_price_order;
    }

    /**
     * Unregisters from EventBus, pairing the registration made in initPresenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the waybill block and trace section, then starts the four loads. Their callbacks may
     * arrive in any order. The car-type restore in initOrderView therefore waits 500 ms instead of
     * relying on loadCarTypeList having finished.
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "我要下单", null, null);
        layoutYundan.setVisibility(View.VISIBLE);
        // 追溯权限
        initTraceView();
        // 获取常用地址
        loadHistoryList();
        // 获取车型列表
        loadCarTypeList();
        // 获取矿种列表
        loadStoneInfo();
        // 请求订单详情
        requestOrderdetail();
        // Guests get a login prompt instead of validation. Choosing to log in opens
        // LoginCodeActivity and finishes every activity in the app stack.
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TGJApplication.getInstance().isGuest()) {
                    new SimpleDialog.Builder(AgainPriceOrderActivity.this)
                            .setMessage("请先登录")
                            .setLeftButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setRightButton("去登录", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(LoginCodeActivity.class);
                                    AppManager.getAppManager().finishAllActivity();
                                }
                            })
                            .create()
                            .show();
                    return;
                }
                // 表单验证
                boolean flag = validateForm();
                if (!flag) {
                    return;
                }
                // 确认订单
                confirmOrder();
            }
        });
        // Opens the map on the loading point's coordinates from selectBMix, which are only set
        // once SelectBmixActivity has returned one.
        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgainPriceOrderActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);
            }
        });
        /*设置装货点信息*/
        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent selectIntent = new Intent(AgainPriceOrderActivity.this, SelectBmixActivity.class);
                startActivityForResult(selectIntent, REQUEST_BMIX);
            }
        });

        /*选择料场*/
        mTxtMinername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent selectIntent = new Intent(AgainPriceOrderActivity.this, SelecMinerActivity.class);
                selectIntent.putExtra("isAreaList", true);
                selectIntent.putExtra("selMinerList", (Serializable) selMinerList);
                startActivityForResult(selectIntent, REQUEST_LC);
            }
        });
        /*输入吨位*/
        editTonnum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // An empty tonnage does not refresh the subtotal, so the labels keep the last value
            // until a digit is typed.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // 计算小计
                    totalPrice();
                }
            }
        });
        /*输入单价 运单两位小数点*/
        editPrice.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged when the text has three or more digits after the last dot.
            // Example: "12.345" has length 6 and its dot at index 2, and 6 - 2 = 4 meets the
            // threshold, so afterTextChanged cuts it to "12.34".
            boolean deleteLastChar = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 4;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText inside this method fires the watcher again with the corrected text; that
                // second pass finds nothing left to trim and just recomputes the subtotal.
                if (editable == null) {
                    return;
                }

                if (deleteLastChar) {
                    editPrice.setText(editable.toString().substring(0, editable.toString().length() - 1));
                    editPrice.setSelection(editPrice.getText().length());
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5" and the text always
                // parses as a number.
                if (editable.toString().startsWith(".")) {
                    editPrice.setText("0" + editable);
                    editPrice.setSelection(editPrice.getText().length());
                }
                // 计算小计
                totalPrice();
            }
        });
        // When focus leaves the price field, a trailing dot is dropped, so "12." becomes "12".
        editPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(editPrice.getText())) {
                        if (editPrice.getText().toString().endsWith(".")) {
                            editPrice.setText(editPrice.getText().subSequence(0, editPrice.getText().length() - 1));
                            editPrice.setSelection(editPrice.getText().length());
                        }
                    }
                }
            }
        });
        // Every change to the species text triggers a new recommend-price request, including the
        // programmatic setText calls in initOrderView and onActivityResult.
        edMineralSpecies.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 获取推荐单价
                getRecommendPrice();
            }
        });
        /*选择车型*/
        rbtnSelectModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbtnSelectModel.setChecked(true);
                selectModel();
            }
        });
        /*不限车型*/
        rbtnUnlimitedModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbtnUnlimitedModel.setChecked(true);
                unlimitedModel();
            }
        });
        // 用户信息
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (null != userInfo) {
            fixedMinenum = userInfo.getFixed_minenum();
        }
    }

    /**
     * Fills the form from orderInfo once requestOrderdetail has stored it. It does nothing while
     * the order is still null.
     */
    private void initOrderView() {
        if (null == orderInfo) {
            return;
        }
        // 显示收货地址
        requestAddressReceiveInfo();
        // 默认选中车型
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(orderInfo.getTruck_type())) {
                    String[] f_cartypes = orderInfo.getTruck_type().split(",");
                    if (null != f_cartypes || f_cartypes.length > 0) {
                        for (int j = 0; j < f_cartypes.length; j++) {
                            if (carInfoList == null || carInfoList.size() == 0) {
                                return;
                            }
                            for (int i = 0; i < carInfoList.size(); i++) {
                                if (f_cartypes[j].equals(carInfoList.get(i).getF_cartype())) {
                                    selectPosBefore.add(i);
                                    CarInfo carInfo = carInfoList.get(i);
                                    selectCarList.add(carInfo);
                                }
                            }
                        }
                    }
                }
                // When the restored selection has as many entries as the full car list and holds a
                // non-empty type, the unlimited button is checked; otherwise the select button is
                // checked.
                boolean isAllSelect = false;
                if (null != selectCarList && selectCarList.size() > 0 && null != carInfoList && carInfoList.size() > 0 && (selectCarList.size() == carInfoList.size())) {
                    for (int i = 0; i < selectCarList.size(); i++) {
                        String f_cartype = selectCarList.get(i).getF_cartype();
                        if (!TextUtils.isEmpty(f_cartype)) {
                            for (int j = 0; j < carInfoList.size(); j++) {
                                String compareCartype = carInfoList.get(j).getF_cartype();
                                if (!TextUtils.isEmpty(compareCartype) && !compareCartype.equals(f_cartype)) {
                                    break;
                                }
                            }
                            isAllSelect = true;
                        }
                    }
                }
                if (!isAllSelect) {
                    rbtnSelectModel.setChecked(true);
                    rbtnUnlimitedModel.setChecked(false);
                } else {
                    rbtnSelectModel.setChecked(false);
                    rbtnUnlimitedModel.setChecked(true);
                }
            }
        }, 500);

        // The old quarry names are split on commas into selMinerNameList, while mineDetailList
        // supplies the id, name and coordinates for each preselected Miner.
        String minenames = orderInfo.getMinename();
        //选择料场
        String[] ss = minenames.split(",");
        if (ss == null || ss.length == 0) {
            selMinerNameList = null;
        } else {
            for (int i = 0; i < ss.length; i++) {
                selMinerNameList.add(ss[i]);
            }
        }
        //选择明细
        if (mineDetailList != null && mineDetailList.size() > 0) {
            for (PriceOrderDetailResponse.MineDetailData mine : mineDetailList) {
                Miner miner = new Miner();
                miner.setId(mine.getId());
                miner.setName(mine.getName());
                miner.setLatitude(mine.getLatitude());
                miner.setLongitude(mine.getLongitude());
                selMinerList.add(miner);
            }
        }
        /*裝貨點*/
        mineid = orderInfo.getMineid();
        selectBMix.setId(orderInfo.getBmixid());
        getRecommendPrice();
        editMinename.setText(orderInfo.getMinename());
        editMinename.setHint("请选择料场,不选则不限");
        // The species field is disabled and its text is set only by code. A tap on the "select
        // specification" label opens SelectStoneActivity, whose result lands in onActivityResult.
        edMineralSpecies.setText("");
        edMineralSpecies.setHint("");
        txtSelectMineralSpecies.setText("请选择规格");
        edMineralSpecies.setEnabled(false);
        txtSelectMineralSpecies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStoneActivity.showActivity(AgainPriceOrderActivity.this);
            }
        });
        txtShz.setText(orderInfo.getName());
        txtAddress.setText(orderInfo.getAddress());
        editPhone.setText(orderInfo.getPhone());
        editXieHuo.setText(orderInfo.getUnloadinfo());
        editBangDanInfo.setText(orderInfo.getBangdan_info());
        // Video is on only when the stored flag is exactly 1; any other value leaves the switch
        // off.
        if (1 == orderInfo.getIs_video()) {
            switchVideo.setChecked(true);
        } else {
            switchVideo.setChecked(false);
        }
        etDeadline.setText(orderInfo.getDeadline());
        edMineralSpecies.setText(orderInfo.getMineral_species());
        editRemark.setText(orderInfo.getMarks());
        // Tonnage and price are set before totalPrice() so the subtotal reflects the old order.
        // Both fields' watchers also fire on these setText calls.
        editTonnum.setText(orderInfo.getTon_num());
        editPrice.setText(orderInfo.getPrice_per_mine());
        // 小计
        totalPrice();
        // The trace switch is restored only when fixed trace is enabled in the app cache, matching
        // initTraceView, which hides the trace section otherwise.
        if (SLBAppCache.getInstance().isFixedTrace()) {
            if (1 == orderInfo.getFixed_trace()) {
                switchTrace.setChecked(true);
            } else {
                switchTrace.setChecked(false);
            }
        }
        //发票
        initInvoiceType(orderInfo.getInvoice());
    }

    /**
     * Chooses between the empty address panel and the filled one. The flag is true unless
     * requestAddressReceiveInfo found the address id in the user's current list. In the empty
     * state bMixInfo is cleared, so submitting is blocked until an address is picked.
     */
    private void initBMixInfo() {
        //收货地址删除
        if (isDeleteReceiveInfo) {
            bMixInfo = null;
            layoutNoReceiverInfo.setVisibility(View.VISIBLE);
            layoutReceiverInfo.setVisibility(View.GONE);
            layoutAddressInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent selectIntent = new Intent(AgainPriceOrderActivity.this, AddressManagementActivity.class);
                    selectIntent.putExtra("BMixInfo", bMixInfo);
                    startActivityForResult(selectIntent, REQUEST_UNLOADINFO);
                }
            });
        } else {
            getBMixInfo();
        }
    }

    /**
     * Shows the filled address panel. If nothing is chosen yet, it builds an AddressReceiveInfo
     * from the old order's receiving id, loading point, address, contact and coordinates. The
     * default badge stays hidden here; only a pick from AddressManagementActivity can show it.
     */
    private void getBMixInfo() {
        layoutAddressInfo.setVisibility(View.VISIBLE);
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvIsDefault.setVisibility(View.GONE);
        if (bMixInfo == null) {
            bMixInfo = new AddressReceiveInfo();
            bMixInfo.setId(orderInfo.getReceiveinfo_id());
            bMixInfo.setBmixid(orderInfo.getBmixid());
            bMixInfo.setAddress(orderInfo.getAddress());
            bMixInfo.setName(orderInfo.getName());
            bMixInfo.setPhone(orderInfo.getPhone());
            bMixInfo.setUnloadinfo(orderInfo.getUnloadinfo());
            bMixInfo.setLatitude(orderInfo.getBmix_lat());
            bMixInfo.setLongitude(orderInfo.getBmix_log());
        }
        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bMixInfo may have been cleared since this listener was set, so the map is
                // refused with a toast instead.
                if (null == bMixInfo) {
                    ToastUitl.showLong("请选择卸货地址单位");
                    return;
                }
                Intent intent = new Intent(AgainPriceOrderActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bMixInfo.getLatitude());
                intent.putExtra("lon", bMixInfo.getLongitude());
                intent.putExtra("address", bMixInfo.getAddress());
                startActivity(intent);
            }
        });
        layoutAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent selectIntent = new Intent(AgainPriceOrderActivity.this, AddressManagementActivity.class);
                selectIntent.putExtra("BMixInfo", bMixInfo);
                startActivityForResult(selectIntent, REQUEST_UNLOADINFO);
            }
        });
    }

    /**
     * 请求历史收货地址
     */
    private void requestAddressReceiveInfo() {
        // Assumes the address is gone until the fetched list proves otherwise. On failure, a null
        // response or an unsuccessful response, getBMixInfo shows the old order's address without
        // that check.
        isDeleteReceiveInfo = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).requestOrderInfoList(map).enqueue(new BaseCallBack<BaseRespose<List<AddressReceiveInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AddressReceiveInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                getBMixInfo();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AddressReceiveInfo>>> call, BaseRespose<List<AddressReceiveInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    getBMixInfo();
                    return;
                }
                if (!respose.success()) {
                    getBMixInfo();
                    return;
                }
                // A 402 here leaves the address panel untouched until onMessageEvent retries.
                if (respose.errid == 402) {
                    receiveinfoChangeToken = true;
                    return;
                }
                receiveinfoChangeToken = false;
                List<AddressReceiveInfo> addressReceiveInfos = respose.data;
                if (addressReceiveInfos != null && addressReceiveInfos.size() > 0) {
                    // Matches against the address already chosen if there is one, otherwise
                    // against the old order's receiving id; clearing the flag on a match makes
                    // initBMixInfo show the filled panel.
                    int bmixid = orderInfo.getReceiveinfo_id();
                    if (null != bMixInfo) {
                        bmixid = bMixInfo.getId();
                    }
                    for (AddressReceiveInfo addressReceiveInfo : addressReceiveInfos) {
                        if (bmixid == addressReceiveInfo.getId()) {
                            isDeleteReceiveInfo = false;
                            break;
                        }
                    }
                }
                initBMixInfo();
            }
        });
    }

    /**
     * 初始化追溯数据
     */
    private void initTraceView() {
        // With fixed trace disabled, both the divider and the trace row are hidden and the
        // explanatory text is not set.
        if (!SLBAppCache.getInstance().isFixedTrace()) {
            viewTrace.setVisibility(View.GONE);
            layoutTrace.setVisibility(View.GONE);
            return;
        } else {
            viewTrace.setVisibility(View.VISIBLE);
            layoutTrace.setVisibility(View.VISIBLE);
        }
        txtRoleTitle.setText("开启溯源后接单人需上传装卸货磅单并审核，可查看接单人货运司机的定位及接单车牌");
    }

    /**
     * 选择矿种
     */
    public void showMineralSpeciesListPopWindow() {
        // Lists the species names gathered by loadStoneInfo below the species field; choosing one
        // writes it into the field, which triggers a recommend-price request.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, stoneArrays));
        listPopupWindow.setAnchorView(edMineralSpecies);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                edMineralSpecies.setText(stoneArrays.get(arg2));
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * 选择车型
     */
    private void selectModel() {
        // Without car labels from loadCarTypeList the dialog is not shown at all. The dialog gets
        // the previous positions so it can show them preselected.
        if (carArrays == null || carArrays.size() == 0) {
            return;
        }
        SelectModelDialog.Builder builder = new SelectModelDialog.Builder(mContext, carArrays, selectPosBefore);
        builder.setSelectListener(new SelectModelDialog.OnSelectListener() {
            @Override
            public void selectPos(Set<Integer> positions) {
                if (positions != null && positions.size() > 0) {
                    transCarTyppe(positions);
                    selectPosBefore = positions;
                }

            }

        });
        builder.create().show();
    }

    /**
     * 不限车型
     */
    private void unlimitedModel() {
        // Replaces the selection with every loaded car type; with no cars loaded it only shows a
        // toast and keeps the old selection.
        if (carInfoList == null || carInfoList.size() == 0) {
            ToastUitl.showLong("获取车辆信息失败,请重试");
            return;
        }

        selectCarList.clear();
        selectCarList.addAll(carInfoList);

        if (selectCarList.size() > 0) {
            // 获取推荐单价
            getRecommendPrice();
        }
        Logger.d("车辆数:" + selectCarList.size());
    }

    /**
     * 按所选位置转换车型
     */
    private void transCarTyppe(Set<Integer> positions) {
        // Rebuilds selectCarList from dialog positions, skipping any position past the end of the
        // car list. Example: positions {0, 5} with three cars loaded keep only the first car.
        if (carInfoList == null || carInfoList.size() == 0) {
            ToastUitl.showLong("获取车辆信息失败,请重试");
            return;
        }
        selectCarList.clear();
        for (Integer i : positions) {
            if (i >= carInfoList.size()) {
                continue;
            }
            CarInfo info = carInfoList.get(i);
            selectCarList.add(info);
        }
        if (selectCarList.size() > 0) {
            // 获取推荐单价
            getRecommendPrice();
        }
        Logger.d("车辆数:" + selectCarList.size());
    }

    /**
     * 计算小计
     */
    private void totalPrice() {
        // 单价
        String per_price = editPrice.getText().toString().trim();
        if (TextUtils.isEmpty(per_price) || "0".equals(per_price)) {
            per_price = "0";
        }
        // 数量
        String num = editTonnum.getText().toString().trim();
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            num = "0";
        }
        // 总价
        totalPrice = ArithUtil.mul(StringUtils.parseDouble(per_price), StringUtils.parseDouble(num));
        txtYundanTotalPrice.setText(Html.fromHtml("小计: <font color=\"#E61515\">¥" + totalPrice + "</font>元"));
        mTxtTotalprice.setText(Html.fromHtml("小计: <font color=\"#E61515\">¥" + totalPrice + "</font>元"));
    }

    /**
     * 显示联系电话列表
     */
    public void showListPopWindow(final List<String> phoneList) {
        // The popup is tied to the phone field's focus: gaining focus shows the history list and
        // losing it dismisses it. The touch listener returns false, so the field still handles the
        // tap normally.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                editPhone.setText(phoneList.get(arg2));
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
     * 获取历史填写信息
     */
    private void loadHistoryList() {
        // A successful response fills the unload, phone and waybill-info popups from history lists
        // that are non-empty. An errid of 402 sets the flag that onMessageEvent uses to retry.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "info_history");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getHistoryList(map).enqueue(new BaseCallBack<BaseRespose<HistoryInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<HistoryInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<HistoryInfo>> call, BaseRespose<HistoryInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null || !respose.success()) {
                    return;
                }
                if (respose.errid == 402) {
                    historyListChangeToken = true;
                    return;
                }
                historyListChangeToken = false;
                historyInfo = respose.data;
                if (historyInfo == null) {
                    return;
                }
                if (historyInfo.loadinfo != null) {
                    historyInfo.loadinfo.size();
                }
                if (historyInfo.unloadinfo != null && historyInfo.unloadinfo.size() > 0) {
                    showXHListPopWindow(historyInfo.unloadinfo);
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
     * Same focus-driven popup as the phone list, anchored to the waybill info field and filling it
     * with the chosen history entry.
     */
    public void showBangdanListPopWindow(final List<String> phoneList) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editBangDanInfo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                editBangDanInfo.setText(phoneList.get(arg2));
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

    /**
     * 卸货地址列表
     */
    public void showXHListPopWindow(final List<String> phoneList) {
        // Same focus-driven popup, anchored to the unload info field.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editXieHuo);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                editXieHuo.setText(phoneList.get(arg2));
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

    /**
     * 确认订单
     */
    private void confirmOrder() {

        // Validation runs again here; the getPhone and getBmixid calls below depend on
        // validateForm having ensured that bMixInfo is non-null.
        boolean flag = validateForm();
        if (!flag) {
            return;
        }
        PriceOrderInfo priceOrderInfo = new PriceOrderInfo();
        priceOrderInfo.setOrderno(orderno);
        priceOrderInfo.setMinename(editMinename.getText().toString().trim());
        priceOrderInfo.setPhone(bMixInfo.getPhone());
        // 小计
        priceOrderInfo.setTotalprice(String.valueOf(totalPrice));
        // Video is sent as 1 when on and 2 when off; trace is sent as 1 or 0.
        if (switchVideo.isChecked()) {
            priceOrderInfo.is_video = 1;
        } else {
            priceOrderInfo.is_video = 2;
        }

        if (switchTrace.isChecked()) {
            priceOrderInfo.fixed_trace = 1;
        } else {
            priceOrderInfo.fixed_trace = 0;
        }
        priceOrderInfo.setBmixid(bMixInfo.getBmixid());
        priceOrderInfo.setBmixname(bMixInfo.getName());
        priceOrderInfo.setBmixaddreaa(bMixInfo.getAddress());
        priceOrderInfo.setUnloadinfo(bMixInfo.getUnloadinfo());
        priceOrderInfo.setBangdan_info(editBangDanInfo.getText().toString());
        priceOrderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        // Car price is always sent as "0", and the subtotal doubles as the mine price.
        priceOrderInfo.setCarprice("0");
        priceOrderInfo.setMineprice(String.valueOf(totalPrice));
        priceOrderInfo.setOrdertime(etDeadline.getText().toString().trim());
        priceOrderInfo.setMark(editRemark.getText().toString());
        priceOrderInfo.setMineral_species(edMineralSpecies.getText().toString().trim());
        priceOrderInfo.setTon_num(editTonnum.getText().toString().trim());
        priceOrderInfo.setTruck_type(getSelectedCarTypes());
        priceOrderInfo.setPrice(editPrice.getText().toString().trim());
        priceOrderInfo.setBMixInfo(bMixInfo);

        // The confirm screen also receives the quarry list, the joined quarry ids and the selected
        // invoice entries. Its RESULT_OK finishes this activity.
        Intent cornfirmIntent = new Intent(AgainPriceOrderActivity.this, CreatePriceOrderConfirmActivity.class);
        cornfirmIntent.putExtra("orderInfo", priceOrderInfo);
        cornfirmIntent.putExtra("minerList", (Serializable) selMinerList);
        cornfirmIntent.putExtra("mineid", mineid);
        cornfirmIntent.putExtra("selInvoiceType", (Serializable) selInvoiceList);
        startActivityForResult(cornfirmIntent, REQUEST_CONFIRM);
    }

    /**
     * 表单验证
     */
    private boolean validateForm() {
        if (bMixInfo == null) {
            ToastUitl.showLong("请选择卸货地址单位!");
            return false;
        }
        if (StringUtils.isEmpty(editBangDanInfo.getText().toString().trim())) {
            ToastUitl.showLong("请输入磅单交付方式相关信息!");
            return false;
        }
        if (StringUtils.isEmpty(etDeadline.getText().toString().trim())) {
            ToastUitl.showLong("请输入接单限时");
            return false;
        }
        // The deadline must lie between 12 and 999 inclusive, so 11 is rejected and 12 accepted.
        int deadline = Integer.parseInt(etDeadline.getText().toString().trim());
        if (deadline < 12 || deadline > 999) {
            ToastUitl.showLong("请输入12~999之间的接单限时");
            return false;
        }
        if (StringUtils.isEmpty(edMineralSpecies.getText().toString().trim())) {
            ToastUitl.showLong("请选择规格");
            return false;
        }
        BigDecimal decimal = StringUtils.isEmpty(editTonnum.getText().toString().trim())
                ? BigDecimal.ZERO : new BigDecimal(editTonnum.getText().toString().trim());
        if (StringUtils.isEmpty(editTonnum.getText().toString().trim()) || decimal.equals(BigDecimal.ZERO)) {
            ToastUitl.showLong("请输入需要吨数!");
            return false;
        }
        // Any tonnage at or below 35 is rejected, so 35 fails and 35.5 passes.
        if (decimal.compareTo(new BigDecimal(35)) < 1) {
            ToastUitl.showLong("所需吨数必须大于等于36吨!");
            return false;
        }
        if (TextUtils.isEmpty(getSelectedCarTypes())) {
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }
        if (StringUtils.isEmpty(editPrice.getText().toString().trim())) {
            ToastUitl.showLong("请输入单价");
            return false;
        } else {
            // A unit price below 1 is rejected, so 0.99 fails and 1 passes.
            if (Double.parseDouble(editPrice.getText().toString().trim()) < 1) {
                ToastUitl.showLong("运单单价不能小于1元");
                return false;
            }
        }

        // Invoice rules apply to enterprise users only. Unless "no invoice" is checked, at least
        // one rate must be selected, and each checked invoice type needs a selected entry named
        // with that type's label.
        if (SLBAppCache.getInstance().isEnterpriseUsers()) {
            if (!checkboxInvoiceNo.isChecked()) {
                if (selInvoiceList == null || selInvoiceList.size() == 0) {
                    ToastUitl.showLong("请选择您需要的发票类型及税率");
                    return false;
                }
            }
            if (checkboxInvoiceZhuan.isChecked()) {
                boolean isServent = false;
                for (InvoiceTypeInfo.BeanList beanList : selInvoiceList) {
                    if ("专票".equals(beanList.getName())) {
                        isServent = true;
                        break;
                    }
                }
                if (!isServent) {
                    ToastUitl.showLong("请选择您需要的专票税率");
                    return false;
                }
            }
            if (checkboxInvoicePu.isChecked()) {
                boolean isPT = false;
                for (InvoiceTypeInfo.BeanList beanList : selInvoiceList) {
                    if ("普票".equals(beanList.getName())) {
                        isPT = true;
                        break;
                    }
                }
                if (!isPT) {
                    ToastUitl.showLong("请选择您需要的普票税率");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取选择车辆类型
     */
    public String getSelectedCarTypes() {
        if (selectCarList == null || selectCarList.size() == 0) {
            return null;
        }
        int i = 0;
        int size = selectCarList.size();
        String carTypes = "";
        for (CarInfo carInfo : selectCarList) {
            ++i;
            if (i == size) {
                carTypes += carInfo.getF_cartype();
            } else {
                carTypes += carInfo.getF_cartype() + ",";
            }
        }
        return carTypes;
    }

    /**
     * 获取石料信息
     */
    private void loadStoneInfo() {
        // The activity finishes when the service returns no stones, or when no stone has
        // open_status 0. Species names are appended to stoneArrays for the popup.
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "ltstone");
        Api.getDefaultHost().getStonesByMine(map).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (respose.errid == 402) {
                    stonesByMineChangeToken = true;
                    return;
                }
                stonesByMineChangeToken = false;
                List<StoneInfo> stoneInfos = respose.data;
                if (null == stoneInfos || stoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    AgainPriceOrderActivity.this.finish();
                    return;
                }
                mStoneInfos.clear();
                for (StoneInfo stone : stoneInfos) {
                    // 隐藏关闭
                    if (stone.getOpen_status() != 0) {
                        continue;
                    }
                    mStoneInfos.add(stone);
                }
                if (mStoneInfos == null || mStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    AgainPriceOrderActivity.this.finish();
                    return;
                }
                for (StoneInfo stoneInfo : mStoneInfos) {
                    stoneArrays.add(stoneInfo.getMineral_species());
                }
            }
        });
    }

    /**
     * 获取推荐单价
     */
    private void getRecommendPrice() {
        // Hides the previous recommendation first, so a stale price is not left visible while the
        // new request runs or when it fails.
        layoutRecommendPrice.setVisibility(View.GONE);
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "recommendPrice");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // Only parameters that have values are sent: quarry ids, loading point id, species and
        // joined car types.
        if (!TextUtils.isEmpty(mineid)) {
            map.put("mineid", mineid);
        }
        if (null != selectBMix && !TextUtils.isEmpty(selectBMix.getId())) {
            map.put("bmixid", selectBMix.getId());
        }
        if (!TextUtils.isEmpty(edMineralSpecies.getText().toString().trim())) {
            map.put("mineral_species", edMineralSpecies.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(getSelectedCarTypes())) {
            map.put("truck_type", getSelectedCarTypes());
        }
        showLoadingDialog();
        Api.getDefaultHost().getRecommendPrice(map).enqueue(new BaseCallBack<BaseRespose<PriceOrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderInfo>> call, BaseRespose<PriceOrderInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    return;
                }
                if (!respose.success()) {
                    return;
                }
                if (respose.errid == 402) {
                    recommendPriceChangeToken = true;
                    return;
                }
                recommendPriceChangeToken = false;
                if (null == respose.data) {
                    return;
                }
                recommendPrice = respose.data.getRecommend_price();
                // The recommendation is shown only when it is non-empty and compares unequal to
                // "-1".
                if (!TextUtils.isEmpty(recommendPrice) && ArithUtil.compareTo(recommendPrice, "-1") != 0) {
                    layoutRecommendPrice.setVisibility(View.VISIBLE);
                    tvRecommendPrice.setText("推荐单价：" + recommendPrice + "元/吨");
                }
            }
        });
    }

    /**
     * 获取车型列表
     */
    private void loadCarTypeList() {
        // Every failure except errid 402 closes the activity, since the form cannot be completed
        // without car types. Each label reads as the type followed by its approximate tonnage, for
        // example "X（约30吨）".
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "order");
        map.put("act", "ltcar");
        Api.getDefaultHost().getCarTypeList(map).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("获取车型信息失败,请重试!");
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                if (!respose.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                if (respose.errid == 402) {
                    carListChangeToken = true;
                    return;
                }
                carListChangeToken = false;
                carInfoList = respose.data;
                carArrays = new ArrayList<>();
                if (null == carInfoList || carInfoList.size() == 0) {
                    return;
                }
                for (CarInfo carInfo : carInfoList) {
                    carArrays.add(carInfo.getF_cartype() + "（约" + carInfo.getF_ton() + "吨）");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            BMixInfo loadBMix = (BMixInfo) data.getSerializableExtra("BMix");
            if (loadBMix == null) {
                return;
            }
            selectBMix = loadBMix;
            // The map link stays hidden unless the chosen loading point has both a latitude and a
            // longitude.
            txtShz.setText(selectBMix.getBmixname());
            txtShz.setGravity(Gravity.LEFT);
            txtAddress.setText(selectBMix.getAddress());
            if (StringUtils.isEmpty(selectBMix.getLatitude()) || StringUtils.isEmpty(selectBMix.getLongitude())) {
                txtGoMap.setVisibility(View.GONE);
            } else {
                txtGoMap.setVisibility(View.VISIBLE);
            }
            // 获取推荐单价
            getRecommendPrice();
        }
        // An empty quarry result clears the name field and mineid, so the quarry parameter drops
        // out of the next request. Otherwise names and ids are joined with commas; quarries with
        // ids 3 and 7 give mineid "3,7".
        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            selMinerList = (List<Miner>) data.getSerializableExtra("Miner");
            if (null == selMinerList || selMinerList.size() == 0) {
                editMinename.setText("");
                mineid = null;
            } else {
                editMinename.setGravity(Gravity.LEFT);
                StringBuffer buffer = new StringBuffer();
                /*裝貨點*/
                StringBuffer buffer2 = new StringBuffer();
                for (Miner miner : selMinerList) {
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(miner.getName());
                    if (buffer2.length() > 0) {
                        buffer2.append(",");
                    }
                    buffer2.append(miner.getId());
                }
                editMinename.setText(buffer);
                mineid = buffer2.toString();
            }
            // 获取推荐单价
            getRecommendPrice();
        }
        if (requestCode == REQUEST_CONFIRM && resultCode == RESULT_OK) {
            finish();
        }
        if (requestCode == REQUEST_UNLOADINFO && resultCode == RESULT_OK) {
            // A result without an address leaves bMixInfo null and the panel unchanged, and
            // validateForm then blocks submission.
            bMixInfo = (AddressReceiveInfo) data.getSerializableExtra("BMixInfo");
            if (null == bMixInfo) {
                return;
            }
            layoutNoReceiverInfo.setVisibility(View.GONE);
            layoutReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiveAddress.setText(bMixInfo.getAddress());
            tvReceiverName.setText(bMixInfo.getName());
            tvXiehuo.setText(bMixInfo.getUnloadinfo());
            textPhone.setText(bMixInfo.getPhone());
            if (bMixInfo.getIs_default() == 1) {
                tvIsDefault.setVisibility(View.VISIBLE);
            } else {
                tvIsDefault.setVisibility(View.GONE);
            }
        }
        // Setting the species text fires its watcher, which requests a new recommended price.
        if (requestCode == SelectStoneActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            String stoneTitle = data.getStringExtra(SelectStoneActivity.RESULT_EXTRA_CODE);
            edMineralSpecies.setText(stoneTitle);
        }
    }

    /**
     * 获取订单详情
     */
    protected void requestOrderdetail() {
        // Without an order number no request is sent, so the form stays empty apart from the other
        // loads.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号不能为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "fixed");
        map.put("act", "placer_orderdetail");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        showLoadingDialog();
        Api.getDefaultHost().getPriceOrderDetail(map).enqueue(new BaseCallBack<BaseRespose<PriceOrderDetailResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<PriceOrderDetailResponse>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderDetailResponse>> call, BaseRespose<PriceOrderDetailResponse> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (null == respose) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                if (respose.errid == 402) {
                    priceDetailChangeToken = true;
                    return;
                }
                priceDetailChangeToken = false;
                if (null == respose.data) {
                    showLongToast("返回数据为空!");
                    return;
                }
                orderInfo = respose.data;
                mineDetailList.clear();
                // 筛选所选地址
                if (orderInfo.getMine_detail() != null && orderInfo.getMine_detail().size() != 0) {
                    for (int i = 0; i < orderInfo.getMine_detail().size(); i++) {
                        if (orderInfo.getMine_detail().get(i).getId() != null && !orderInfo.getMine_detail().get(i).getId().equals("0") && !orderInfo.getMine_detail().get(i).getId().equals("")) {
                            mineDetailList.add(orderInfo.getMine_detail().get(i));
                        }
                    }
                }
                // 初始化数据
                initOrderView();
            }
        });
    }

    /**
     * 初始化发票类型
     */
    protected void initInvoiceType(InvoiceTypeInfo invoice) {
        // Personal users never see the invoice section. A null invoice leaves the section as it
        // was.
        if (SLBAppCache.getInstance().isPersonalUsers()) {
            llInvoice.setVisibility(View.GONE);
            return;
        }
        if (invoice == null) {
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        checkboxInvoiceZhuan.setChecked(false);
        checkboxInvoicePu.setChecked(false);
        noneInvoiceInfo = invoice.getNone();
        // The checkbox listeners are attached only after the initial states are set, so restoring
        // the old order's choices does not run the toggle handlers.
        if (noneInvoiceInfo != null && noneInvoiceInfo.size() > 0) {
            if (noneInvoiceInfo.get(0).getChecked() == 1) {
                checkboxInvoiceNo.setChecked(true);
                selInvoiceNone();
            }
        }
        zhuanInvoiceInfo = invoice.getZhuan();
        if (zhuanInvoiceInfo != null && zhuanInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : zhuanInvoiceInfo) {
                if (beanList.getChecked() == 1) {
                    checkboxInvoiceZhuan.setChecked(true);
                    tvInvoiceZhuanSel.setVisibility(View.VISIBLE);
                    llInvoiceZhuan.setVisibility(View.VISIBLE);
                    getSelInvoiceList(beanList);
                }
            }
        }
        // Rows are first built as clickable for both types. The stored checked flag of each entry
        // decides which rates start ticked, and ticked entries were already added to
        // selInvoiceList above.
        invoiceZhuan(true);

        puInvoiceInfo = invoice.getPu();
        if (puInvoiceInfo != null && puInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : puInvoiceInfo) {
                if (beanList.getChecked() == 1) {
                    checkboxInvoicePu.setChecked(true);
                    tvInvoicePuSel.setVisibility(View.VISIBLE);
                    llInvoicePu.setVisibility(View.VISIBLE);
                    getSelInvoiceList(beanList);
                }
            }
        }
        invoicePu(true);
        // Checking "no invoice" clears both types. Unchecking it alone changes nothing else.
        checkboxInvoiceNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selInvoiceNone();
                }
            }
        });
        // Unchecking a type clears every entry of that type and removes each from selInvoiceList.
        // The rows are then removed and rebuilt, clickable only while the box is checked; removing
        // them first keeps rows from doubling.
        checkboxInvoiceZhuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxInvoiceNo.setChecked(false);
                    tvInvoiceZhuanSel.setVisibility(View.VISIBLE);
                    llInvoiceZhuan.setVisibility(View.VISIBLE);
                } else {
                    if (zhuanInvoiceInfo != null && zhuanInvoiceInfo.size() > 0) {
                        for (InvoiceTypeInfo.BeanList beanList : zhuanInvoiceInfo) {
                            beanList.setChecked(0);
                            getSelInvoiceList(beanList);
                        }
                    }
                    tvInvoiceZhuanSel.setVisibility(View.GONE);
                    llInvoiceZhuan.setVisibility(View.GONE);
                }
                llInvoiceZhuan.removeAllViews();
                invoiceZhuan(isChecked);
            }
        });
        checkboxInvoicePu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkboxInvoiceNo.setChecked(false);
                    tvInvoicePuSel.setVisibility(View.VISIBLE);
                    llInvoicePu.setVisibility(View.VISIBLE);
                } else {
                    if (puInvoiceInfo != null && puInvoiceInfo.size() > 0) {
                        for (InvoiceTypeInfo.BeanList beanList : puInvoiceInfo) {
                            beanList.setChecked(0);
                            getSelInvoiceList(beanList);
                        }
                    }
                    tvInvoicePuSel.setVisibility(View.GONE);
                    llInvoicePu.setVisibility(View.GONE);
                }
                llInvoicePu.removeAllViews();
                invoicePu(isChecked);
            }
        });
    }

    // 暂不开票
    private void selInvoiceNone() {
        checkboxInvoiceZhuan.setChecked(false);
        checkboxInvoicePu.setChecked(false);
        llInvoiceZhuan.removeAllViews();
        llInvoicePu.removeAllViews();
        invoiceZhuan(false);
        invoicePu(false);
        selInvoiceList.clear();
    }

    //专票
    private void invoiceZhuan(boolean isChecked) {
        // Adds one rate row per entry, ticked according to the entry's stored flag. Ticking or
        // unticking a row reports the entry back through getSelInvoiceList.
        if (zhuanInvoiceInfo != null && zhuanInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : zhuanInvoiceInfo) {
                invoiceRateLayoutZhuan = new InvoiceRateLayout(this);
                invoiceRateLayoutZhuan.initView(beanList);
                invoiceRateLayoutZhuan.isCheckedRate(beanList.getChecked());
                invoiceRateLayoutZhuan.isClickRate(isChecked);
                invoiceRateLayoutZhuan.setOnChangeListener(new InvoiceRateLayout.OnChangeListener() {
                    @Override
                    public void onCheckedChange(InvoiceTypeInfo.BeanList beanList) {
                        getSelInvoiceList(beanList);
                    }
                });
                llInvoiceZhuan.addView(invoiceRateLayoutZhuan);
            }
        }
    }

    //普票
    private void invoicePu(boolean isChecked) {
        // Same as invoiceZhuan for the ordinary invoice entries, adding the rows to llInvoicePu.
        if (puInvoiceInfo != null && puInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : puInvoiceInfo) {
                invoiceRateLayoutPu = new InvoiceRateLayout(this);
                invoiceRateLayoutPu.initView(beanList);
                invoiceRateLayoutPu.isCheckedRate(beanList.getChecked());
                invoiceRateLayoutPu.isClickRate(isChecked);
                invoiceRateLayoutPu.setOnChangeListener(new InvoiceRateLayout.OnChangeListener() {
                    @Override
                    public void onCheckedChange(InvoiceTypeInfo.BeanList beanList) {
                        getSelInvoiceList(beanList);
                    }
                });
                llInvoicePu.addView(invoiceRateLayoutPu);
            }
        }
    }

    /**
     * Adds the entry when its flag is 1 and removes it otherwise, then removes duplicates through
     * a HashSet. Duplicates are judged by BeanList's equals and hashCode, and the list's order is
     * not kept.
     */
    private void getSelInvoiceList(InvoiceTypeInfo.BeanList beanList) {
        if (beanList.getChecked() == 1) { /*已选中的发票类型*/
            selInvoiceList.add(beanList);
        } else {
            selInvoiceList.remove(beanList);
        }
        HashSet hashSet = new HashSet(selInvoiceList);
        selInvoiceList.clear();
        selInvoiceList.addAll(hashSet);
    }
}
