/*
 * Collects a find-car order priced by the ton and passes it to the confirm screen: a stockyard, a
 * receiver, loading and slip details, a video choice, invoice rates and one waybill line. Loading
 * runs as a chain. Choosing a stockyard, or copying one from an earlier order, calls
 * loadCarTypeList. Its reply calls loadStoneInfo, whose reply calls loadMinerInfo, which builds
 * the AgainTStoneOrderLayout line. The validators, getStoneList, getCarCount and changeTotalPrice
 * all read their figures back from that line in mLayoutCarstones. A recommended freight price is
 * requested only once a stockyard, a receiver with a bmixid and a line all exist. Each request
 * that gets errid 402 raises its own flag so the EventBus token event can re-send just that
 * request.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.PriceOrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.address.AddressManagementActivity;
import cn.jalrobex.slb.ui.activity.again.AgainTStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.InvoiceRateLayout;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ArithUtil;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我要找车 (find-car order by ton): the user picks a stockyard, the receiving address (the default
 * one first), the loading details, the weighbridge-slip delivery, video and invoice choices and
 * one waybill line, then confirms on CreateOrderConfirmByTActivity ("pdodetail", find_car_order).
 * "unpaid_order" marks an order from the fixed-vehicle list. AgainCreateOrderFindCarByTActivity
 * fills the same form from an earlier order.
 */
public class CreateOrderFindCarByTActivity extends BaseActivity implements OnPriceChangeListener {


    /**
     * Request codes for the screens this activity starts for a result; onActivityResult tells the
     * replies apart by these values, so they must stay distinct from each other and from
     * REQUEST_CONFIRM.
     */
    public static final int REQUEST_BMIX = 101;//选择收货地址
    public static final int REQUEST_LC = 102;//选择料厂
    /**
     * REQUEST_BMIX replies carry a BMixInfo under "BMix", while REQUEST_UNLOADINFO replies carry
     * an AddressReceiveInfo under "BMixInfo". onActivityResult reads each extra by the matching
     * key.
     */
    public static final int REQUEST_UNLOADINFO = 103;//选择卸货信息

    /**
     * Loading account name. validateForm rejects it when it is empty after trimming, and
     * initOrderInfo disables it for a second order so the copied name cannot change.
     */
    @BindView(R.id.edit_zhuanghuo)
    public EditText editZhuanghuo;
    /**
     * Unloading text prefilled from an earlier order. confirmOrder takes the order's unloading
     * info from bMixInfo, not from this field.
     */
    @BindView(R.id.edit_xiehuo)
    public EditText editXieHuo;
    /**
     * Weighbridge-slip delivery text. It is required, capped at 255 characters by its watcher and
     * sent as the order's bangdan_info.
     */
    @BindView(R.id.edit_bangdaninfo)
    public EditText editBangDanInfo;
    /**
     * Sent as the order's mark, capped at 255 characters by its watcher in initView.
     */
    @BindView(R.id.edit_remark)
    public EditText editRemark;
    /**
     * Holds the waybill lines. Every child is cast to AgainTStoneOrderLayout by the validators,
     * getStoneList, getCarCount, changeTotalPrice and initLayoutIndex, so no other view type may
     * be added here.
     */
    @BindView(R.id.layout_carstones)
    public LinearLayout mLayoutCarstones;
    /**
     * Its click handler is attached in loadMinerInfo, after the stone list for the chosen
     * stockyard has arrived.
     */
    @BindView(R.id.btn_add)
    public Button mBtnAdd;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    /**
     * Receiving-unit address, set from an earlier order or from a REQUEST_BMIX reply.
     */
    @BindView(R.id.txt_shz_address)
    public MarqueeTextView txtAddress;
    /**
     * Phone input that gets a history popup. confirmOrder sends bMixInfo's phone, not this text.
     */
    @BindView(R.id.edit_phone)
    public EditText editPhone;
    /**
     * Stockyard name. Tapping it opens the stockyard picker, and its reply goes through
     * setSelMinerInfo.
     */
    @BindView(R.id.txt_name_lc)
    public TextView mTxtMinername;
    /**
     * Opens the map at selectBMix's coordinates. selectBMix is set by a second order or by a
     * REQUEST_BMIX reply.
     */
    @BindView(R.id.txt_gomap)
    public TextView txtGoMap;
    @BindView(R.id.txt_shz)
    public TextView txtShz;
    @BindView(R.id.txt_lc_address)
    public MarqueeTextView txtLCAddress;
    /**
     * Opens the map at the chosen stockyard. setSelMinerInfo shows it only when the stockyard has
     * both coordinates.
     */
    @BindView(R.id.txt_gomap_slc)
    public TextView txtGoMapSlc;
    /**
     * Shows totalPrice in red. It is rewritten on every changeTotalPrice run.
     */
    @BindView(R.id.txt_totalprice)
    public TextView mTxtTotalprice;
    @BindView(R.id.tv_receive_address)
    public TextView tvReceiveAddress;
    @BindView(R.id.tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.image_gomap_receive)
    public ImageView imageGomapReceive;
    @BindView(R.id.tv_is_default)
    public TextView tvIsDefault;
    @BindView(R.id.tv_xiehuo)
    public TextView tvXiehuo;
    @BindView(R.id.text_phone)
    public TextView textPhone;
    @BindView(R.id.layout_address_info)
    public LinearLayout layoutAddressInfo;
    @BindView(R.id.layout_no_receiver_info)
    public RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.layout_receiver_info)
    public LinearLayout layoutReceiverInfo;
    /**
     * Video choice. confirmOrder sends is_video 1 when it is on and 2 when it is off.
     */
    @BindView(R.id.switch_video)
    public SwitchCompat switchVideo;
    @BindView(R.id.relative_layout_totalprice)
    public RelativeLayout relativeLayoutTotalprice;
    @BindView(R.id.ll_invoice)
    public LinearLayout llInvoice;
    /**
     * The 暂不开票 box. Ticking it unticks both invoice types and empties selInvoiceList through
     * selInvoiceNone.
     */
    @BindView(R.id.checkbox_invoice_no)
    public CheckBox checkboxInvoiceNo;
    @BindView(R.id.checkbox_invoice_pu)
    public CheckBox checkboxInvoicePu;
    @BindView(R.id.checkbox_invoice_zhuan)
    public CheckBox checkboxInvoiceZhuan;
    @BindView(R.id.tv_invoice_pu_sel)
    public TextView tvInvoicePuSel;
    @BindView(R.id.tv_invoice_zhuan_sel)
    public TextView tvInvoiceZhuanSel;
    @BindView(R.id.ll_invoice_pu)
    public LinearLayout llInvoicePu;
    @BindView(R.id.ll_invoice_zhuan)
    public LinearLayout llInvoiceZhuan;
    /**
     * Current receiver. It comes from an earlier order, the server's default address, or the
     * REQUEST_UNLOADINFO reply. validateForm requires it, and confirmOrder copies its bmixid,
     * name, phone and unloading info into the order.
     */
    private AddressReceiveInfo bMixInfo;
    /**
     * Stones of the chosen stockyard that have open_status 0. The list is cleared and refilled on
     * each stone reply and handed to every new order line.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    /**
     * Car types from the last successful ltcar reply for the chosen stockyard. Each new line is
     * built with them.
     */
    private List<CarInfo> carInfoList;

    /**
     * Sum of every line's stone and freight cost, assigned only in changeTotalPrice. confirmOrder
     * sends it as both totalprice and mineprice.
     */
    private Double totalPrice = 0.0;
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * The line added last. getRecommendPrice writes the hint into it and skips the request while
     * it is still null.
     */
    private AgainTStoneOrderLayout carOrderLayout;
    /**
     * Last history reply. Each of its non-empty lists gets its own popup on the matching input.
     */
    HistoryInfo historyInfo;
    /**
     * Request code for the confirm screen; a RESULT_OK reply to it closes this activity as well.
     */
    int REQUEST_CONFIRM = 104;
    /**
     * 2 for an order placed again from an earlier one (set by AgainCreateOrderFindCarByTActivity),
     * whose data then fills the form.
     */
    protected int operate_type = 1;//2:二次下单
    /**
     * Earlier order that prefills the form. When it is non-null, getAddressReceiverInfo builds the
     * receiver from it instead of asking the server.
     */
    protected OrderInfo orderInfo;
    /**
     * Set by the fixed-vehicle order list ("unpaid_order"); passed on to the confirm screen.
     */
    private boolean isUnpaidOrder;
    /**
     * Invoice-type set the server keeps for find-car orders.
     */
    private static final int INVOICE_TYPE_FIND_CAR = 1;
    /**
     * Refers only to the last rate row built. The rows themselves live in llInvoicePu and
     * llInvoiceZhuan.
     */
    private InvoiceRateLayout invoiceRateLayoutPu; // 普票
    private InvoiceRateLayout invoiceRateLayoutZhuan; //专票
    /**
     * Rate lists from the invoice reply. The checkbox listeners change their checked flags in
     * place.
     */
    private List<InvoiceTypeInfo.BeanList> puInvoiceInfo;
    private List<InvoiceTypeInfo.BeanList> zhuanInvoiceInfo;
    /**
     * Only the first entry's checked flag is read, in initInvoiceType.
     */
    private List<InvoiceTypeInfo.BeanList> noneInvoiceInfo;
    /**
     * Checked rates sent to the confirm screen as selInvoiceType. getSelInvoiceList keeps this
     * list free of duplicates.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    private boolean invoiceTypeChangeToken = false;
    /**
     * First detail of an earlier order. It is passed to the new line so the line opens prefilled,
     * and it stays null for a fresh order.
     */
    private OrderInfo.OrderdetailBean orderdetailBean;
    /**
     * Nothing clears it once set, so every later address reload also keeps the current receiver.
     */
    private boolean isBack = false;//是否返回的选择收货地址界面
    /**
     * The "...ChangeToken" flags are set when a request gets errid 402 (token expired) and cleared
     * on any other reply. onMessageEvent code 30 re-sends only the requests whose flag is still
     * set.
     */
    private boolean addressReceiveChangeToken = false;
    private boolean carListChangeToken = false;
    /**
     * Species and truck type of the first line. They persist between calls, so when getStoneList
     * cannot read the line, the recommendation request sends the last known values.
     */
    private String mineral_species;//矿种（后台返回的名称）
    private String truck_type;//车型(后台返回的名称)
    private boolean historyChangeToken = false;
    /**
     * Passed to AgainTStoneOrderLayout to lock editing. It is turned off for a second order and
     * for a second order.
     */
    private boolean canChange = true;//能否编辑
    private boolean stoneChangeToken = false;
    private boolean recommendPriceChangeToken = false;
    /**
     * Chosen stockyard. Its mineid drives the car type, stone and recommendation requests.
     */
    private Miner selectMiner;//选中的料厂信息
    /**
     * Receiving unit from the unit picker or an earlier order. It feeds only txtShz, txtAddress
     * and the txtGoMap link, not the submitted receiver.
     */
    private BMixInfo selectBMix;//选择的收货地址
    /**
     * Details of an earlier order. loadMinerInfo uses only the first entry.
     */
    private List<OrderInfo.OrderdetailBean> stoneSeleInfos;
    /**
     * Last recommended freight text from the server. The string "-1" means there is no
     * recommendation.
     */
    private String recommendPrice;//推荐运价

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_order_findcar_by_t;
    }

    /**
     * Reads the launch extra before the views are set up.
     */
    @Override
    public void initPresenter() {
        isUnpaidOrder = getIntent().getBooleanExtra("unpaid_order", false);
        // Registers for MessageEvent. Any registration error is swallowed so the screen still
        // opens; onDestroy unregisters the same way.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Code 28 marks a return from the address picker and reloads the receive addresses. Code 30 is
     * acted on only when its message contains this class name. It then re-sends just the requests
     * that last got a 402, so a login refresh does not reload data that already arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        // isBack must be set before the request, because requestAddressReceiveInfo reads it both
        // to keep the current receiver layout and to skip overwriting bMixInfo with the default
        // address.
        if (event.code == MessageEvent.EVENT_RECEIVER_INFO_MANAGEMEN) {
            isBack = true;
            requestAddressReceiveInfo();
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (event.message.contains(getClass().getName())) {
                if (addressReceiveChangeToken) {
                    requestAddressReceiveInfo();
                }
                if (carListChangeToken) {
                    // A car type retry also restarts the stone load and the line build that follow
                    // its reply.
                    loadCarTypeList();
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
                if (invoiceTypeChangeToken) {
                    requestInvoiceType();
                }

            }
        }
    }

    /**
     * Builds the screen. initOrderInfo runs before getAddressReceiverInfo, so a second order fills
     * in the miner and its data first. Guests stop before the history lookup, which needs a user
     * id.
     */
    @Override
    public void initView() {
        String title = "我要找车";
        setToolBarInfo(true, title, null, null);

        initOrderInfo();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get a login prompt instead of submitting. Choosing to log in opens the
                // login screen and closes every activity, so this form is lost.
                if (TGJApplication.getInstance().isGuest()) {
                    // The left button's handler is empty, so the form stays as it was.
                    new SimpleDialog.Builder(CreateOrderFindCarByTActivity.this).setMessage("请先登录").setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create().show();
                    return;
                }

                // confirmOrder validates again. Checking here as well stops before any order
                // object is built.
                if (!validateForm()) {
                    return;
                }
                confirmOrder();
            }
        });
        // Shows a receiver copied from orderInfo, or else fetches the default address. Either way
        // it also wires the receiver block's click.
        getAddressReceiverInfo();
        // Invoice types are requested on every open, before the guest check below.
        requestInvoiceType();

        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads selectBMix at click time, so the target follows the latest REQUEST_BMIX
                // reply.
                Intent intent = new Intent(CreateOrderFindCarByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);
            }
        });

        txtGoMapSlc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateOrderFindCarByTActivity.this, MapViewActivity.class);
                // Reads selectMiner at click time, so a newly picked stockyard moves the target.
                intent.putExtra("lat", selectMiner.getLatitude());
                intent.putExtra("lon", selectMiner.getLongitude());
                intent.putExtra("address", selectMiner.getAddress());
                startActivity(intent);
            }
        });

        // 选择料厂
        mTxtMinername.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(CreateOrderFindCarByTActivity.this, SelecMinerActivity.class);
                // Fixed-vehicle orders pick among the stockyards that take them.
                it.putExtra("isUnpaid", isUnpaidOrder);
                if (2 == operate_type) {
                    it.putExtra("operate_type", 2);//代表二次下单
                    it.putExtra("orderInfo", orderInfo);
                }
                startActivityForResult(it, REQUEST_LC);
            }
        });
        //收货地址
        txtShz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateOrderFindCarByTActivity.this, SelectBmixActivity.class);
                startActivityForResult(intent, REQUEST_BMIX);
            }
        });

        // The watcher trims after the change, so the text briefly holds the full paste before it
        // is cut.
        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int after, int before) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the remark at 255 characters by cutting off the rest. A paste of 300
                // characters keeps the first 255 and shows the limit toast.
                if (s.length() > 255) {
                    s.delete(255, s.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }
        });
        editBangDanInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int after, int before) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 255-character cap for the weighbridge-slip delivery text.
                if (s.length() > 255) {
                    s.delete(255, s.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }
        });

        if (TGJApplication.getInstance().isGuest()) {
            return;
        }
        //获取用户信息
        SLBAppCache.getInstance().getCurUserInfo();
        // Each non-empty list in the reply gets a popup on its input: phone, loading name,
        // unloading text and slip delivery.
        loadHistoryList();
    }

    /**
     * 获取收货信息
     */
    protected void getAddressReceiverInfo() {
        // Copies the earlier order's receiver fields into a new AddressReceiveInfo, so the form
        // can show it without a request.
        if (orderInfo != null) {
            bMixInfo = new AddressReceiveInfo();
            bMixInfo.setId(orderInfo.getReceiveinfo_id());
            bMixInfo.setBmixid(orderInfo.getBmixid());
            bMixInfo.setName(orderInfo.getBmixname());
            bMixInfo.setAddress(orderInfo.getBmix_address());
            bMixInfo.setPhone(orderInfo.getPhone());
            bMixInfo.setUnloadinfo(orderInfo.getUnloadinfo());
            bMixInfo.setLongitude(orderInfo.getBmix_log());
            bMixInfo.setLatitude(orderInfo.getBmix_lat());
        }
        // A receiver copied from the order is shown at once and no address request is made.
        // Otherwise the server's default address is fetched.
        if (bMixInfo != null) {
            updateBMixInfo();
        } else {
            requestAddressReceiveInfo();
        }
        // Tapping the receiver block opens address management with the current receiver. The
        // REQUEST_UNLOADINFO reply then replaces bMixInfo.
        layoutAddressInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateOrderFindCarByTActivity.this, AddressManagementActivity.class);
                intent.putExtra("BMixInfo", bMixInfo);
                startActivityForResult(intent, REQUEST_UNLOADINFO);
            }
        });
    }

    /**
     * Shows a receiver copied from an order. The default badge is always hidden here because the
     * order carries no is_default value.
     */
    private void updateBMixInfo() {
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvIsDefault.setVisibility(View.GONE);
        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());
        // The map icon reads bMixInfo when clicked, so a later receiver change also moves its
        // target.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bMixInfo == null) {
                    ToastUitl.showLong("请选择卸货地址单位");
                    return;
                }
                Intent intent = new Intent(CreateOrderFindCarByTActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bMixInfo.getLatitude());
                intent.putExtra("lon", bMixInfo.getLongitude());
                intent.putExtra("address", bMixInfo.getAddress());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求收货地址信息
     */
    private void requestAddressReceiveInfo() {
        // After a return from the address picker (isBack), the current receiver layout is left
        // alone so it does not flash to the empty state while the list reloads.
        if (!isBack) {
            layoutNoReceiverInfo.setVisibility(View.VISIBLE);
            layoutReceiverInfo.setVisibility(View.GONE);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The address list is requested per user id.
        params.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefault(5).requestOrderInfoList(params).enqueue(new BaseCallBack<BaseRespose<List<AddressReceiveInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AddressReceiveInfo>>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AddressReceiveInfo>>> call, BaseRespose<List<AddressReceiveInfo>> respose) {
                super.onBaseResponse(call, respose);
                // A null or failed reply leaves the receiver, the layout and the 402 flag as they
                // were.
                if (respose == null)
                    return;
                if (!respose.success())
                    return;
                // The 402 check runs only on replies that pass success(). Any other passing reply
                // clears the flag.
                if (respose.errid == 402) {
                    // Token过期
                    addressReceiveChangeToken = true;
                    return;
                } else {
                    addressReceiveChangeToken = false;
                }
                List<AddressReceiveInfo> addressReceiveInfos = respose.data;
                // When not returning from the picker, an empty list, or a list with no default
                // entry, leaves the empty-receiver layout set at the top of this method in place.
                if (addressReceiveInfos != null && addressReceiveInfos.size() > 0) {
                    // On a return from the picker, the fetched list is not applied, so the address
                    // the user picked is not replaced by the default one.
                    if (isBack) {
                        return;
                    }
                    // The first entry with is_default 1 wins, and any later default entries are
                    // ignored.
                    for (AddressReceiveInfo info : addressReceiveInfos) {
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
                            // Showing the default receiver also triggers the recommended freight
                            // price and weighbridge-difference requests. Both need a bmixid.
                            initReceiverInfo();
                            return;
                        }
                    }
                }
            }
        });
    }

    private void initReceiverInfo() {
        // With no receiver, only the empty state is shown and no price is requested.
        if (bMixInfo == null) {
            layoutNoReceiverInfo.setVisibility(View.VISIBLE);
        } else {
            getReceiverInfo();
        }
    }

    /**
     * 收货地址更改显示
     */
    private void getReceiverInfo() {
        // Unlike updateBMixInfo, this sets the default badge from is_default and asks for the
        // recommended price for the new receiver.
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());
        // An is_default of 1 shows the badge, and any other value hides it.
        if (1 == bMixInfo.getIs_default()) {
            tvIsDefault.setVisibility(View.VISIBLE);
        } else {
            tvIsDefault.setVisibility(View.GONE);
        }
        // The request returns early while selectMiner or carOrderLayout is still null, so a
        // receiver shown before the line exists gets no hint yet.
        getRecommendPrice();
    }


    /**
     * A second order (operate_type 2) prefills every field from the old order and locks the
     * loading-name input. The mine is rebuilt from the order's fields and the car-type chain
     * starts straight away.
     */
    protected void initOrderInfo() {
        if (2 == operate_type && orderInfo != null) {
            // Together with canChange false, which each new line receives, this keeps a second
            // order's loading name and line from being edited.
            editZhuanghuo.setEnabled(false);
            canChange = false;
            // Kept for loadMinerInfo, which prefills the line from the first entry.
            stoneSeleInfos = orderInfo.getOrderdetail();
            selectBMix = new BMixInfo();
            selectBMix.setId(orderInfo.getBmixid());
            selectBMix.setBmixname(orderInfo.getBmixname());
            selectBMix.setAddress(orderInfo.getBmix_address());
            selectBMix.setLatitude(orderInfo.getBmix_lat());
            selectBMix.setLongitude(orderInfo.getBmix_log());
            txtAddress.setText(orderInfo.getBmix_address());//收货单位地址

            editPhone.setText(orderInfo.getPhone());//收货单位电话
            editRemark.setText(orderInfo.getMark());
            editZhuanghuo.setText(orderInfo.getLoadinfo());
            editXieHuo.setText(orderInfo.getUnloadinfo());
            editBangDanInfo.setText(orderInfo.getBangdan_info());
            // is_video 2 means off and any other value means on. confirmOrder writes back 1 or 2.
            if (orderInfo.is_video == 2) {
                switchVideo.setChecked(false);
            } else {
                switchVideo.setChecked(true);
            }
            selectMiner = new Miner();
            // mineid is set directly from the order, so the id fallback in setSelMinerInfo is not
            // needed for a copied stockyard.
            selectMiner.setMineid(orderInfo.getMineid());
            selectMiner.setName(orderInfo.getName());
            selectMiner.setAddress(orderInfo.getMine_address());
            selectMiner.setLatitude(orderInfo.getMine_lat());
            selectMiner.setLongitude(orderInfo.getMine_log());
            // The stockyard row shows the old order's stockyard as setSelMinerInfo would.
            mTxtMinername.setText(selectMiner.getName());
            txtLCAddress.setText(StringUtils.isNotEmpty(selectMiner.getAddress()) ? selectMiner.getAddress() : selectMiner.getName());
            // Starts the load chain at once, because no picker reply will arrive for the copied
            // stockyard.
            loadCarTypeList();
        }
    }

    /**
     * 加载车型信息
     */
    private void loadCarTypeList() {
        // Without a mineid the chain stops here with a toast, and no line is built.
        if (selectMiner == null || StringUtils.isEmpty(selectMiner.getMineid())) {
            ToastUitl.showLong("请选择料场!");
            return;
        }
        // Both callbacks close this dialog before doing anything else.
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("mod", "order");
        paramMap.put("act", "ltcar");
        paramMap.put("mineid", selectMiner.getMineid());
        Api.getDefaultHost().getCarTypeList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showLongToast("获取车型信息失败,请重试!");
                // A failed car type request closes the whole form, and everything typed is lost.
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // A null or unsuccessful reply also closes the form.
                if (respose == null || !respose.success()) {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                    return;
                }
                // A 402 reply leaves carInfoList unchanged and waits for the code 30 event to
                // retry.
                if (respose.errid == 402) {
                    // Token过期
                    carListChangeToken = true;
                    return;
                } else {
                    carListChangeToken = false;
                }
                // The list is stored before the stones load, because each new line is built from
                // both lists.
                carInfoList = respose.data;
                loadStoneInfo();
            }
        });
    }


    /**
     * Only inputs that can have a history popup are changed here. Their touch listeners re-enable
     * focus on the next tap.
     */
    private void setFocusable(){
        editPhone.setFocusableInTouchMode(false);
        editZhuanghuo.setFocusableInTouchMode(false);
        editXieHuo.setFocusableInTouchMode(false);
        editBangDanInfo.setFocusableInTouchMode(false);
    }



    /**
     * @param phoneList 电话列表
     */
    public void showListPopWindow(final List<String> phoneList) {
        // Each call builds a new popup and replaces the phone input's touch and focus listeners,
        // so only the latest list is offered.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(CreateOrderFindCarByTActivity.this);
        // Every history popup uses the item_list_telephone row layout, whatever the list holds.
        listPopupWindow.setAdapter(new ArrayAdapter(CreateOrderFindCarByTActivity.this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editPhone);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry replaces the whole phone text and closes the popup.
                editPhone.setText(phoneList.get(position));
                listPopupWindow.dismiss();
            }
        });

        editPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Re-enables focus in touch mode on each tap. Returning false lets the EditText
                // handle the touch as usual, which gives it focus and opens the popup.
                editPhone.setFocusableInTouchMode(true);
                return false;
            }
        });

        editPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The popup follows focus: it shows when the field gains focus and closes when the
                // field loses it.
                if (hasFocus) {
                    listPopupWindow.show();
                } else {
                    listPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 请求历史缓存信息
     */
    private void loadHistoryList() {
        // This local map hides the field of the same name.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "member");
        paramMap.put("act", "info_history");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getHistoryList(paramMap).enqueue(new BaseCallBack<BaseRespose<HistoryInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<HistoryInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<HistoryInfo>> call, BaseRespose<HistoryInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null || !respose.success())
                    return;
                if (respose.errid == 402) {
                    // Token过期
                    historyChangeToken = true;
                    return;
                } else {
                    historyChangeToken = false;
                }
                // Kept in a field after the 402 check, so a retry replaces it with the new reply.
                historyInfo = respose.data;
                if (historyInfo == null) {
                    return;
                }
                if (historyInfo.loadinfo != null && historyInfo.loadinfo.size() > 0) {
                    showZHListPopWindow(historyInfo.loadinfo);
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
     * 装货历史记录
     *
     * @param phoneList 历史记录列表
     */
    public void showZHListPopWindow(final List<String> phoneList) {
        // Same popup pattern as showListPopWindow, anchored to the loading name input. For a
        // second order that input is disabled, so it cannot take focus and show the popup.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(CreateOrderFindCarByTActivity.this);
        listPopupWindow.setAdapter(new ArrayAdapter(CreateOrderFindCarByTActivity.this, R.layout.item_list_telephone, phoneList));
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
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
     * 磅单交付方式历史记录
     *
     * @param phoneList 历史记录列表
     */
    public void showBangdanListPopWindow(final List<String> phoneList) {
        // Same popup pattern, anchored to the slip delivery input.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(CreateOrderFindCarByTActivity.this);
        listPopupWindow.setAdapter(new ArrayAdapter(CreateOrderFindCarByTActivity.this, R.layout.item_list_telephone, phoneList));
        listPopupWindow.setAnchorView(editBangDanInfo);
        listPopupWindow.setModal(true);

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editBangDanInfo.setText(phoneList.get(position));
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
     * 卸货历史记录
     *
     * @param phoneList 卸货历史记录
     */
    public void showXHListPopWindow(final List<String> phoneList) {
        // Same popup pattern, anchored to the unloading text input.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(CreateOrderFindCarByTActivity.this);
        listPopupWindow.setAdapter(new ArrayAdapter(CreateOrderFindCarByTActivity.this, R.layout.item_list_telephone, phoneList));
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
            public boolean onTouch(View view, MotionEvent motionEvent) {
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
     * 确认下单
     */
    private void confirmOrder() {
        if (!validateForm()) {
            return;
        }

        List<StoneSeleInfo> stoneList = getStoneList();
        // getStoneList has already shown its own toast when an order line lacks a species. This
        // toast is then shown on top of it.
        if (stoneList == null) {
            ToastUitl.showLong("请添加至少一个运单!");
            return;
        }
        // A new local OrderInfo, separate from the orderInfo field, carries the data to the
        // confirm screen.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setName(selectMiner.getName());
        orderInfo.setMineid(selectMiner.getMineid());
        // The phone comes from the receiver, not from editPhone.
        orderInfo.setPhone(bMixInfo.getPhone());
        orderInfo.setMark(editRemark.getText().toString());
        // totalPrice is a Double, so the text looks like "350.0" for a total of 350.
        orderInfo.setTotalprice(String.valueOf(totalPrice));
        if (switchVideo.isChecked()) {
            orderInfo.is_video = 1;
        } else {
            orderInfo.is_video = 2;
        }

        orderInfo.setBmixid(bMixInfo.getBmixid());
        orderInfo.setBmixname(bMixInfo.getName());
        orderInfo.setUnloadinfo(bMixInfo.getUnloadinfo());
        orderInfo.setBangdan_info(editBangDanInfo.getText().toString());//磅单要求
        orderInfo.setUserid(SLBAppCache.getInstance().getUserId());
        orderInfo.setLoadinfo(editZhuanghuo.getText().toString());
        // The truck count is the sum of getTCount over every line.
        orderInfo.setTrucknum(String.valueOf(getCarCount()));

        // Freight is carried per line in the stone list as trans_total_cost, so carprice is sent
        // as "0" and mineprice repeats the total.
        orderInfo.setCarprice("0");
        orderInfo.setMineprice(String.valueOf(totalPrice));
        orderInfo.setStoneSeleInfos(stoneList);
        orderInfo.setBMixInfo(bMixInfo);
        Logger.d("Json=" + JsonUtils.toJson(orderInfo));
        Intent it = new Intent(CreateOrderFindCarByTActivity.this, CreateOrderConfirmByTActivity.class);
        it.putExtra("orderInfo", orderInfo);
        it.putExtra("act", "pdodetail");
        it.putExtra("find_car_order", true);
        it.putExtra("unpaid_order", isUnpaidOrder);
        // The ArrayList is cast to Serializable so that putExtra stores it as a single extra.
        it.putExtra("selInvoiceType", (Serializable) selInvoiceList);
        startActivityForResult(it, REQUEST_CONFIRM);
    }

    /**
     * 表单验证
     *
     * @return
     */
    private boolean validateForm() {
        // The checks run in screen order and stop at the first failure, so only one toast shows.
        if (bMixInfo == null) {
            ToastUitl.showLong("请选择卸货地址信息!");
            return false;
        }
        if (selectMiner == null) {
            ToastUitl.showLong("请选择料场!");
            return false;
        }
        // Text made only of spaces counts as empty, because it is trimmed first.
        if (StringUtils.isEmpty(editZhuanghuo.getText().toString().trim())) {
            ToastUitl.showLong("请输入装货户名!");
            return false;
        }
        if (StringUtils.isEmpty(editBangDanInfo.getText().toString().trim())) {
            ToastUitl.showLong("请输入磅单交付方式相关信息!");
            return false;
        }

        // checkCarInfo fails on the first line whose ton count is empty or parses to 0.
        if (!checkCarInfo()) {
            ToastUitl.showLong("请输入需要吨数!");
            return false;
        }
        // This runs before checkCarTypes. A line with no car types gives a maximum of 0 here, so
        // any positive count passes, and checkCarTypes then reports the missing types.
        String strTonNumberError = checkTonNumber();
        if (StringUtils.isNotEmpty(strTonNumberError)) {
            ToastUitl.showLong(strTonNumberError);
            return false;
        }
        if (!checkCarTypes()) {
            ToastUitl.showLong("请至少选择一个车辆类型!");
            return false;
        }
        // An empty string means every line has a freight price of at least 1.
        String strTransPriceError = checkTransPrice();
        if (StringUtils.isNotEmpty(strTransPriceError)) {
            ToastUitl.showLong(strTransPriceError);
            return false;
        }

        return true;
    }

    /**
     * 每个运单所需吨数应大于等于所选车型中的最大载重
     *
     * @return
     */
    private String checkTonNumber() {
        double max;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout orderLayout = ((AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i));
            String carNum = orderLayout.getCarNum();

            //所选车型的最大载重
            max = getMaxTon(i);
            // Example: car types of 30 and 35 tons with 32 entered give "运单1所需吨数应该大于等于35.0",
            // because max is a double.
            if (StringUtils.parseDouble(carNum) < max) {
                return "运单" + (i + 1) + "所需吨数应该大于等于" + max;
            }
        }
        return null;
    }

    /**
     * 获取指定运单所选车型中的最大载重
     * @param index
     * @return
     */
    private double getMaxTon(int index){
        // Walks every child but reads only the one at index. It takes the largest parsed f_ton
        // among the car types that line returns, and gives 0 when it has none.
        double max = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            if (index == i) {
                AgainTStoneOrderLayout orderLayout = ((AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i));
                List<CarInfo> carInfos = orderLayout.getCarInfo();
                if (carInfos != null && carInfos.size() > 0) {
                    for (CarInfo info : carInfos) {
                        if (StringUtils.parseDouble(info.getF_ton()) > max) {
                            max = StringUtils.parseDouble(info.getF_ton());
                        }
                    }
                }
            }
        }
        return max;
    }
    /**
     * 检测车型信息
     *
     * @return
     */
    private boolean checkCarInfo() {
        int len = mLayoutCarstones.getChildCount();
        AgainTStoneOrderLayout m;
        for (int i = 0; i < len; i++) {
            m = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            // Empty text, or a count that parses to 0, fails the line.
            if (StringUtils.isEmpty(m.getCarNum()) || StringUtils.parseInt(m.getCarNum()) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检测车型列表
     *
     * @return
     */
    private boolean checkCarTypes() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout orderLayout = ((AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i));

            // A line fails when it has no car types or no selected ids. Its car type view is then
            // shown so the user can pick one.
            if (orderLayout.getCarInfo() == null
                    || orderLayout.getCarInfo().size() == 0
                    || StringUtils.isEmpty(orderLayout.getSelectedFIDs())) {
                orderLayout.showCarTypeView();
                return false;
            }
        }
        return true;
    }

    /**
     * 检测运费单价
     *
     * @return
     */
    private String checkTransPrice() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout orderLayout = ((AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i));
            // Example: "0.8" fails with the 1元/吨 message, while "1" passes.
            if (StringUtils.isEmpty(orderLayout.getYunfeiPrice())) {
                return "请输入运费单价";
            } else if (StringUtils.parseDouble(orderLayout.getYunfeiPrice()) < 1) {
                return "运费单价需大于等于1元/吨";
            }
        }
        return "";
    }

    /**
     * Last step of the load chain. It adds the order line after 500 ms and prefills it from the
     * old order's first detail, if there is one. The loop runs once, and addCarStoneView clears
     * the container anyway, so only one line exists at a time.
     */
    private void loadMinerInfo() {
        // new Handler() binds to the looper of the thread running this method, the one the stone
        // reply arrives on, so the line is built there after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When there are no details, orderdetailBean keeps its value, so it stays null for
                // a fresh order.
                if (stoneSeleInfos != null && stoneSeleInfos.size() > 0) {
                    orderdetailBean = stoneSeleInfos.get(0);
                }
                for (int i = 0; i < 1; i++) {
                    addCarStoneView(false, orderdetailBean);
                }
                // The total is worked out after the line exists. The line is added with false so
                // the total is not computed twice.
                changeTotalPrice();
            }
        }, 500);

        // The add button rebuilds the single line with empty values and recomputes the total.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMiner == null) {
                    ToastUitl.showLong("请先选择料场!");
                    return;
                }
                // true recomputes the total right away. null gives an empty line, which drops
                // anything typed in the old one.
                addCarStoneView(true, null);
            }
        });
    }

    /**
     * Replaces every order line with a new one. The recommendations are requested again because
     * they read this line's species and car type.
     */
    private void addCarStoneView(boolean isChangePrice, OrderInfo.OrderdetailBean orderdetailBean) {
        // Clearing first leaves exactly one line, so the index set below is 0 and the shown number
        // is 1.
        mLayoutCarstones.removeAllViews();
        // Passes canChange, which initOrderInfo turns off for a second order.
        carOrderLayout = new AgainTStoneOrderLayout(CreateOrderFindCarByTActivity.this, canChange);
        // The line is built from the current stones and car types, so both must have loaded before
        // this runs.
        carOrderLayout.initView(false, mStoneInfos, carInfoList, orderdetailBean, true, null);
        // The activity receives this line's price changes, deletes, car picks and recommendation
        // requests through OnPriceChangeListener.
        carOrderLayout.setOnPriceChangeListener(this);
        mLayoutCarstones.addView(carOrderLayout, mLayoutCarstones.getChildCount());
        // The line is told its own position so that onDelete can remove it by index. The shown
        // number starts at 1.
        carOrderLayout.index = mLayoutCarstones.indexOfChild(carOrderLayout);
        // Row, stone and freight prices start at "0" until changeTotalPrice fills them in.
        carOrderLayout.setIndexAndPrice(carOrderLayout.index + 1, "0", "0", "0");
        mLayoutCarstones.invalidate();
        if (isChangePrice) {
            changeTotalPrice();
        }

        //重新获取推荐运价
        getRecommendPrice();

    }


    /**
     * 从布局视图中获取石料列表信息
     *
     * @return
     */
    public List<StoneSeleInfo> getStoneList() {
        // With no lines it returns null. confirmOrder reports that as a missing waybill, and
        // getRecommendPrice then keeps its earlier species and truck type.
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> stoneSeleInfoList = new ArrayList<StoneSeleInfo>();
        StoneSeleInfo ss;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout m = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            // A line with no species ends the whole list with a toast, even when the caller is
            // getRecommendPrice.
            if (TextUtils.isEmpty(m.getMineral_species())) {
                ToastUitl.showLong("请选择装货规格");
                return null;
            }
            ss = new StoneSeleInfo();
            ss.trans_cost = m.getYunfeiPrice();//运费单价
            ss.mineral_species_id = m.getMineral_species_id();
            ss.mineral_species = m.getMineral_species();//矿种
            ss.f_id = m.getSelectedFIDs();//车型id列表
            ss.truck_type = m.getSelectedFCarTypes();//车型名称
            ss.stone_weight = m.getSelectedFCarTons();//车型载重
            ss.ton_num = m.getCarNum();//需要吨数
            // getTCount is the multiplier for both costs below, while getCarNum is sent separately
            // as ton_num.
            int count = m.getTCount();
            // Stone cost is worked out as changeTotalPrice does, so the rows add up to mineprice.
            ss.price_each_mine = m.getPrice();
            // Example: a price of 20 and a count of 10 give "200.0".
            ss.minecost = String.valueOf(ArithUtil.mul(StringUtils.parseDouble(m.getPrice()), count));
            // Freight total equals unit freight times the line's getTCount. For example, 5 times
            // 10 gives "50.0".
            ss.trans_total_cost = String.valueOf(ArithUtil.mul(StringUtils.parseDouble(m.getYunfeiPrice()), count));
            stoneSeleInfoList.add(ss);
        }
        return stoneSeleInfoList;
    }

    /**
     * 获取车辆数
     */
    public int getCarCount() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return 0;
        }
        int count = 0;
        List<CarInfo> carInfos = new ArrayList<CarInfo>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout m = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            // Sums getTCount over every line. With the single line this is just that line's count.
            count += m.getTCount();
        }
        return count;
    }

    /**
     * 改变总价
     */
    private void changeTotalPrice() {

        Logger.d("changeTotalPrice()");
        int count;
        AgainTStoneOrderLayout m;
        double liaoPrice, yunPrice, rowPrice;
        Double curTotalPrice = 0.0;
        // Each pass rewrites the line's number and its row, stone and freight prices, then adds
        // the row to the running total.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            m = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);

            count = m.getTCount();
            // Example: price 20, freight 15 and count 10 give stone 200.0, freight 150.0 and row
            // 350.0. For the one line the total is also 350.0.
            liaoPrice = ArithUtil.mul(StringUtils.parseDouble(m.getPrice()), count);
            yunPrice = ArithUtil.mul(StringUtils.parseDouble(m.getYunfeiPrice()), count);

            rowPrice = ArithUtil.add(yunPrice, liaoPrice);
            m.setIndexAndPrice(i + 1, String.valueOf(rowPrice), String.valueOf(liaoPrice), String.valueOf(yunPrice));
            curTotalPrice = ArithUtil.add(rowPrice, curTotalPrice);

        }
        // This is the only assignment after the field's start value, so confirmOrder sends the
        // total as of the last line change.
        totalPrice = curTotalPrice;
        // The total is shown in red through Html.fromHtml, using the double's default text form,
        // so 350 is shown as "350.0".
        mTxtTotalprice.setText(Html.fromHtml("总价: <font color=\"#E61515\">" + "¥" + totalPrice + "</font>元"));

    }


    /**
     * 加载料场对应的石料信息
     */
    private void loadStoneInfo() {
        // Reached from a car type reply or a 402 retry, both of which follow a stockyard choice.
        if (TextUtils.isEmpty(selectMiner.getMineid())) {
            return;
        }
        showLoadingDialog();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mod", "order");
        // This request sends the mine id under "id" rather than "mineid".
        paramsMap.put("act", "ltstone_pdo");
        paramsMap.put("id", selectMiner.getMineid());
        Api.getDefaultHost().getStonesByMine(paramsMap).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {

            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                // Unlike a car type failure, a failed stone request keeps the form open.
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (respose.errid == 402) {
                    // Token过期
                    stoneChangeToken = true;
                    return;
                } else {
                    stoneChangeToken = false;
                }
                List<StoneInfo> stoneInfoList = respose.data;
                // An empty list closes the form, and so does a list where no stone has open_status
                // 0.
                if (stoneInfoList == null || stoneInfoList.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }
                // Only stones with open_status 0 are kept. For example, three stones with statuses
                // 0, 1 and 0 keep two.
                mStoneInfos.clear();
                for (StoneInfo info : stoneInfoList) {
                    if (info.getOpen_status() == 0) {
                        mStoneInfos.add(info);
                    }
                }
                if (mStoneInfos == null || mStoneInfos.size() == 0) {
                    showLongToast("该料场无石料可买!");
                    finish();
                    return;
                }
                // The line is built only now, so it gets both the car types and the stones.
                loadMinerInfo();
            }
        });

    }


    /**
     * 获取推荐价格
     */
    private void getRecommendPrice() {
        // All three guards must pass: a stockyard, a receiver with a bmixid, and a built line.
        // Otherwise no request is sent and the hint keeps its current state.
        if (null == selectMiner || TextUtils.isEmpty(selectMiner.getMineid()))
            return;
        if (null == bMixInfo || TextUtils.isEmpty(bMixInfo.getBmixid()))
            return;
        if (null == carOrderLayout)
            return;
        // The hint is hidden while the request runs and shown again only for a usable price.
        if (carOrderLayout.getTvRecommendPrice() != null) {
            carOrderLayout.getTvRecommendPrice().setVisibility(View.GONE);
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramsMap.put("type", "1");
        paramsMap.put("mineid", selectMiner.getMineid());
        paramsMap.put("bmixid", bMixInfo.getBmixid());
        // Reads the first line's species and truck type names. The earlier values stay when
        // getStoneList returns null.
        List<StoneSeleInfo> stoneList = getStoneList();
        StoneSeleInfo seleInfo;
        if (stoneList != null && stoneList.size() > 0) {
            seleInfo = stoneList.get(0);
            if (seleInfo != null) {
                mineral_species = seleInfo.mineral_species;
                truck_type = seleInfo.truck_type;
            }
        }
        // Empty values are left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(mineral_species)) {
            paramsMap.put("mineral_species", mineral_species);
        }
        if (!TextUtils.isEmpty(truck_type)) {
            paramsMap.put("truck_type", truck_type);
        }
        showLoadingDialog();
        // Uses the same Api.getDefault(5) service as the address and invoice requests, not
        // getDefaultHost.
        Api.getDefault(5).getTranspriceEstimate(paramsMap).enqueue(new BaseCallBack<BaseRespose<PriceOrderInfo>>() {

            @Override
            public void onFailure(Call<BaseRespose<PriceOrderInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PriceOrderInfo>> call, BaseRespose<PriceOrderInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    return;
                }
                if (respose.errid == 402) {
                    // Token过期
                    recommendPriceChangeToken = true;
                    return;
                } else {
                    recommendPriceChangeToken = false;
                }
                if (respose.data == null) {
                    return;
                }
                recommendPrice = respose.data.getRecommend_price();
                // "-1" from the server means there is no recommendation, so the hint stays hidden.
                if (!TextUtils.isEmpty(recommendPrice) && ArithUtil.compareTo(recommendPrice, "-1") != 0) {
                    if (carOrderLayout.getTvRecommendPrice() != null) {
                        carOrderLayout.getTvRecommendPrice().setVisibility(View.VISIBLE);
                        // Example: a price of "45" shows "推荐运价：45元/吨".
                        carOrderLayout.getTvRecommendPrice().setText("推荐运价：" + recommendPrice + "元/吨");
                    }
                }
            }
        });
    }

    @Override
    public void onPriceChange() {
        // Any price change in a line recomputes every row and the total.
        changeTotalPrice();
    }

    /**
     * Removes the line and renumbers the rest, so later deletes still line up with their view
     * positions, then recomputes the total.
     */
    @Override
    public void onDelete(int index) {
        Logger.d("index is:" + index);
        mLayoutCarstones.removeViewAt(index);
        this.mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();

    }

    @Override
    public void onCarSelect(int index, CarItemView currentView) {

    }

    @Override
    public void onRecommendPrice() {
        // Re-runs the estimate with the line's current species and truck type.
        getRecommendPrice();
    }

    private void initLayoutIndex() {
        // Sets each line's index to its current child position. changeTotalPrice rewrites the
        // shown number afterwards.
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            AgainTStoneOrderLayout m = (AgainTStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            m.index = i;
        }
    }


    /**
     * Miner and receiver results refresh their sections. A miner result restarts the car-type
     * chain. A RESULT_OK from the confirm screen closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies with any other code, or with a result other than RESULT_OK, fall through every
        // branch.
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            // This local named bMixInfo hides the field of that name. The branch sets only
            // selectBMix and its display, so the receiver that validateForm and confirmOrder use
            // is unchanged.
            BMixInfo bMixInfo = (BMixInfo) data.getSerializableExtra("BMix");
            if (bMixInfo == null)
                return;
            selectBMix = bMixInfo;
            txtShz.setText(bMixInfo.getBmixname());
            txtShz.setGravity(Gravity.LEFT);
            txtAddress.setText(selectBMix.getAddress());
            txtGoMap.setVisibility(View.VISIBLE);
        }

        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            Miner miner = (Miner) data.getSerializableExtra("Miner");
            if (miner == null)
                return;
            setSelMinerInfo(miner);
        }

        if ((requestCode == REQUEST_CONFIRM) && (resultCode == RESULT_OK)) {
            finish();
        }

        if (requestCode == REQUEST_UNLOADINFO && resultCode == RESULT_OK) {
            // The reply replaces bMixInfo outright. A missing extra leaves it null and returns
            // before the display changes, so validateForm then asks for a receiver.
            bMixInfo = (AddressReceiveInfo) data.getSerializableExtra("BMixInfo");
            if (bMixInfo == null)
                return;
            // Shows the new receiver and asks for a fresh recommended price for it.
            getReceiverInfo();
        }
    }

    /**
     * Uses the mine's id as its mineid when mineid is empty, because the following requests send
     * mineid. The map link is hidden unless both coordinates are present. It ends by reloading car
     * types, which rebuilds the order line.
     */
    private void setSelMinerInfo(Miner miner) {
        selectMiner = miner;
        // Example: a Miner with id "7" and no mineid gets mineid "7" before any request is sent.
        if (TextUtils.isEmpty(selectMiner.getMineid())) {
            selectMiner.setMineid(selectMiner.getId());
        }
        mTxtMinername.setText(selectMiner.getName());
        mTxtMinername.setGravity(Gravity.LEFT);
        if (StringUtils.isNotEmpty(selectMiner.getAddress())) {
            txtLCAddress.setText(selectMiner.getAddress());
        } else {
            txtLCAddress.setText(selectMiner.getName());
        }
        if (StringUtils.isEmpty(selectMiner.getLatitude())
                || StringUtils.isEmpty(selectMiner.getLongitude())) {
            txtGoMapSlc.setVisibility(View.GONE);
        } else {
            txtGoMapSlc.setVisibility(View.VISIBLE);
        }
        loadCarTypeList();
    }

    /**
     * 获取发票类型
     */
    private void requestInvoiceType() {
        Api.getDefault(5).getInvoiceType(INVOICE_TYPE_FIND_CAR).enqueue(new BaseCallBack<BaseRespose<InvoiceTypeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<InvoiceTypeInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceTypeInfo>> call, BaseRespose<InvoiceTypeInfo> respose) {
                super.onBaseResponse(call, respose);
                if (null == respose) {
                    return;
                }
                // Here 402 is checked before success(), unlike the other requests, and every other
                // non-null reply clears the flag.
                if (respose.errid == 402) {
                    invoiceTypeChangeToken = true;
                    return;
                }
                invoiceTypeChangeToken = false;
                if (!respose.success()) {
                    // A failed reply shows the server's own message.
                    showLongToast(respose.message);
                    return;
                }
                if (respose.data != null) {
                    initInvoiceType(respose.data);
                }
            }
        });
    }

    /**
     * 初始化发票类型
     */
    private void initInvoiceType(InvoiceTypeInfo invoice) {
        // Personal users get no invoice block, and no checkbox listeners are attached.
        if (SLBAppCache.getInstance().isPersonalUsers()) {
            llInvoice.setVisibility(View.GONE);
            return;
        }
        if (invoice == null) {
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        // The listeners are attached only after the boxes and rows are set from the server's choice, so
        // this initial restore does not trigger them.
        checkboxInvoiceZhuan.setChecked(false);
        checkboxInvoicePu.setChecked(false);
        noneInvoiceInfo = invoice.getNone();
        if (noneInvoiceInfo != null && noneInvoiceInfo.size() > 0) {
            // Only the first none entry's flag is read. When it is checked, selInvoiceNone unticks
            // both types and empties the selection before any rate is added below.
            if (noneInvoiceInfo.get(0).getChecked() == 1) {
                checkboxInvoiceNo.setChecked(true);
                selInvoiceNone();
            }
        }
        zhuanInvoiceInfo = invoice.getZhuan();
        if (zhuanInvoiceInfo != null && zhuanInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : zhuanInvoiceInfo) {
                // Every checked rate is added, and any one of them ticks the type box. Several
                // checked rates give several entries in selInvoiceList.
                if (beanList.getChecked() == 1) {
                    checkboxInvoiceZhuan.setChecked(true);
                    tvInvoiceZhuanSel.setVisibility(View.VISIBLE);
                    llInvoiceZhuan.setVisibility(View.VISIBLE);
                    getSelInvoiceList(beanList);
                }
            }
        }
        // The rate rows are built even when no box is ticked. They are clickable only while their
        // type is checked.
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
        checkboxInvoiceNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking 暂不开票 does nothing here. Only ticking it clears the invoice types.
                if (isChecked) {
                    selInvoiceNone();
                }
            }
        });
        checkboxInvoiceZhuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unticking 暂不开票 here fires its listener, which ignores the unchecked state.
                    checkboxInvoiceNo.setChecked(false);
                    tvInvoiceZhuanSel.setVisibility(View.VISIBLE);
                    llInvoiceZhuan.setVisibility(View.VISIBLE);
                } else {
                    // Unticking a type unchecks all its rates and removes them from the selection
                    // before the rows are rebuilt.
                    if (zhuanInvoiceInfo != null && zhuanInvoiceInfo.size() > 0) {
                        for (InvoiceTypeInfo.BeanList beanList : zhuanInvoiceInfo) {
                            beanList.setChecked(0);
                            getSelInvoiceList(beanList);
                        }
                    }
                    tvInvoiceZhuanSel.setVisibility(View.GONE);
                    llInvoiceZhuan.setVisibility(View.GONE);
                }
                // The rows are rebuilt from scratch on every toggle so their clickable state
                // follows the box.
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
                    // Same clearing as for 专票: every 普票 rate is unchecked and removed from the
                    // selection.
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
        // Unticking a box that was ticked runs its listener, which unchecks its rates and rebuilds
        // its rows. Those rows are removed next and rebuilt unclickable.
        checkboxInvoiceZhuan.setChecked(false);
        checkboxInvoicePu.setChecked(false);
        llInvoiceZhuan.removeAllViews();
        llInvoicePu.removeAllViews();
        invoiceZhuan(false);
        invoicePu(false);
        // Emptied last, which also drops rates whose box was already unticked.
        selInvoiceList.clear();
    }

    //专票
    private void invoiceZhuan(boolean isChecked) {
        if (zhuanInvoiceInfo != null && zhuanInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : zhuanInvoiceInfo) {
                // Builds one InvoiceRateLayout per rate. The field keeps only the last one built.
                invoiceRateLayoutZhuan = new InvoiceRateLayout(this);
                invoiceRateLayoutZhuan.initView(beanList);
                // The row shows the rate's current checked flag and can be clicked only when
                // isChecked is true.
                invoiceRateLayoutZhuan.isCheckedRate(beanList.getChecked());
                invoiceRateLayoutZhuan.isClickRate(isChecked);
                invoiceRateLayoutZhuan.setOnChangeListener(new InvoiceRateLayout.OnChangeListener() {
                    @Override
                    public void onCheckedChange(InvoiceTypeInfo.BeanList beanList) {
                        // Passes a row change on to getSelInvoiceList, which reads the rate's
                        // checked flag to add or remove it.
                        getSelInvoiceList(beanList);
                    }
                });
                llInvoiceZhuan.addView(invoiceRateLayoutZhuan);
            }
        }
    }

    //普票
    private void invoicePu(boolean isChecked) {
        if (puInvoiceInfo != null && puInvoiceInfo.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : puInvoiceInfo) {
                // Same per-rate rows as invoiceZhuan, added to llInvoicePu.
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
     * Adds or removes one rate according to its checked flag. The list is then deduplicated
     * through a HashSet, so its order is not kept.
     */
    private void getSelInvoiceList(InvoiceTypeInfo.BeanList beanList) {
        if (beanList.getChecked() == 1) { /*已选中的发票类型*/
            // A rate added twice is collapsed by the HashSet below.
            selInvoiceList.add(beanList);
        } else {
            // remove uses equals and drops the first matching entry.
            selInvoiceList.remove(beanList);
        }
        // Deduplication relies on BeanList's equals and hashCode. Example: adding rate A twice and
        // then rate B leaves one A and one B, in either order.
        HashSet hashSet = new HashSet(selInvoiceList);
        selInvoiceList.clear();
        selInvoiceList.addAll(hashSet);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Matches the registration in initPresenter, so the bus stops delivering events to
            // this activity once it is destroyed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

}
