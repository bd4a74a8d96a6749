/*
 * Shows a priced transport order passed in through the intent and lets the driver take it.
 * initPresenter reads the order and its dispatch code and registers for EventBus events. initView
 * runs a contract check in mode "0", logs tracking events for some dispatch codes, then fills
 * every section from the order. Pressing submit runs the same check in mode "1". The shared type
 * field tells the single response handler which branch to take, and the returned url decides
 * whether a sign dialog comes before the receive dialog. A token-change event reruns the check,
 * and onDestroy stops the countdown and unregisters.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.LabelList;
import cn.jalrobex.slb.bean.MineDetailData;
import cn.jalrobex.slb.bean.NeedSign;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.QdSignDialogActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.adapter.AroundOrderLabelListAdapter;
import cn.jalrobex.slb.ui.weight.CountDownView;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.utils.ApiRequest;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Order detail screen for taking a priced order. Taking the order first goes through a contract
 * check; when signing is needed, the receive dialog opens only after the sign dialog returns RESULT_OK.
 */
public class PriceReceiveOrderActivity extends BaseActivity {

    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.tv_ton_num)
    TextView tvTonNum;
    @BindView(R.id.image_gomap)
    ImageView imageGomap;
    @BindView(R.id.txt_stonename)
    TextView txtStonename;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.txt_unloadinfo)
    TextView txtUnloadinfo;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCartype;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_bandaninfo)
    TextView txtBandaninfo;
    @BindView(R.id.txt_totalprice)
    TextView txtTotalprice;
    @BindView(R.id.btn_uploadbz)
    Button btnUploadbz;
    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.tv_jiedan)
    TextView tvJiedan;
    @BindView(R.id.txt_totalprice_activity)
    TextView txtTotalpriceActivity;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.linear_layout_activity)
    RelativeLayout linearLayoutActivity;
    @BindView(R.id.txt_subsidy_totalprice)
    TextView txtSubsidyTotalprice;
    @BindView(R.id.ll_activity_totalprice)
    LinearLayout llActivityTotalprice;
    @BindView(R.id.image_is_user)
    ImageView imageIsUser;
    @BindView(R.id.layout_trace)
    RelativeLayout layoutTrace;
    @BindView(R.id.view_trace)
    View viewTrace;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.linear_layout_jd)
    LinearLayout linearLayoutJd;
    @BindView(R.id.view_count_down)
    CountDownView countDownView;
    @BindView(R.id.rl_label)
    RecyclerView rlLabel;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.line_invoice)
    View lineInvoice;
    @BindView(R.id.xiehuoBottomTips)
    TextView xiehuoBottomTips;
    @BindView(R.id.ll_unit_Price)
    LinearLayout llUnitPrice;

    /**
     * Starts as an empty list; getMineName replaces it with the order's own mine list, which may
     * be null.
     */
    private List<MineDetailData> mineDetailList;
    /**
     * Dispatch code from the intent. initView compares it with "3", "4" and "7" to pick tracking
     * events, and startReceiverOrder forwards it unchanged.
     */
    private String is_dispatch;
    /**
     * Null when the intent carries no order. initOrderView and the submit button return early in
     * that case.
     */
    private DriverOrderItem.OrderdetailBean orderInfo;
    /**
     * Read by the "more" listener when it is clicked, so the dialog shows the value initMore
     * stored.
     */
    private String bangdanInfo;
    /**
     * Text shown in full by the remark "more" dialog in onViewClicked.
     */
    private String marksInfo;
    /**
     * Copied from the order in initTraceView and forwarded as an int extra to the receive dialog.
     */
    private int fixedTrace;

    /**
     * Url from the latest successful contract check. The notes link reads this field when clicked,
     * so a later check with a different url changes the page it opens.
     */
    private String webUrl;
    /**
     * Mode for the contract-check response, set just before each call. The callback reads the
     * field when the response arrives, not when the request was sent.
     */
    private String type;
    /**
     * Mode on screen open: the response only wires the toolbar notes link.
     */
    private static String checkQdContractType = "0";
    /**
     * Mode after submit: the response leads to the sign dialog or straight to the receive dialog.
     */
    private static String checkQdContractType1 = "1";
    /**
     * Request code that onActivityResult matches to recognise the sign dialog's result.
     */
    private static final int REQUEST_DRIVER_WEB = 98;
    /**
     * Checked invoice options. selInvoiceData fills it once from initOrderView, and
     * showInvoiceType renders it.
     */
    private List<InvoiceTypeInfo.BeanList> selInvoiceList;

    /**
     * Both lists start empty, so code that reads them before the order loads sees no entries
     * rather than null.
     */
    public PriceReceiveOrderActivity() {
        mineDetailList = new ArrayList<>();
        selInvoiceList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_receive_detail;
    }

    @Override
    public void initPresenter() {
        try {
            // Registration is wrapped so that an exception from EventBus does not stop the screen
            // from opening.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // Both extras are stored here because initView and everything it calls read these fields.
        is_dispatch = getIntent().getStringExtra("is_dispatch");
        orderInfo = (DriverOrderItem.OrderdetailBean) getIntent().getSerializableExtra("orderdetailBean");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "订单详情", null, null);
        // Opening the screen never takes the order. Mode "0" only decides whether the notes link
        // appears.
        type = checkQdContractType;
        checkQdContract();

        // The dispatch code picks the tracking calls. "3" sends buried point 4, "4" records event
        // 6 and sends point 6, and "7" sends point 11 and records event 11. Any other value,
        // including null, logs nothing.
        if ("3".equals(is_dispatch)) {
            ApiRequest.requestBuriedPoint(4, "");
        } else if ("4".equals(is_dispatch)) {
            // Record payload: type "1", the event id, and behavior_information holding the order
            // number as a JSON string such as {"orderno":"…"}.
            HashMap<String, String> behaviorInformationMap = new HashMap<>();
            behaviorInformationMap.put("type", "1");
            behaviorInformationMap.put("event_id", "6");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("orderno", orderInfo.getOrderno());
            Log.e("xgw", JsonUtils.toJson(hashMap));
            behaviorInformationMap.put("behavior_information", JsonUtils.toJson(hashMap));
            RequestUtils.getInstance().addRecord(behaviorInformationMap);
            ApiRequest.requestBuriedPoint(6, "");
        } else if ("7".equals(is_dispatch)) {
            ApiRequest.requestBuriedPoint(11, "");
            HashMap<String, String> behaviorInformationMap = new HashMap<>();
            behaviorInformationMap.put("type", "1");
            behaviorInformationMap.put("event_id", "11");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("orderno", orderInfo.getOrderno());
            Log.e("xgw", JsonUtils.toJson(hashMap));
            behaviorInformationMap.put("behavior_information", JsonUtils.toJson(hashMap));
            RequestUtils.getInstance().addRecord(behaviorInformationMap);
        }

        initOrderView();
    }

    @OnClick({R.id.btn_submit, R.id.image_gomap, R.id.txt_remark_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Taking the order needs an order, because startReceiverOrder sends its order
                // number.
                if (orderInfo == null) {
                    return;
                }
                // The mode must be switched before the call, since the response handler branches
                // on it.
                type = checkQdContractType1;
                checkQdContract();
                break;
            case R.id.image_gomap:
                // Opens the map at the order's destination, with the destination name as the
                // address label.
                Intent toMap = new Intent(this, MapViewActivity.class);
                toMap.putExtra("lat", orderInfo.getLatitude());
                toMap.putExtra("lon", orderInfo.getLongitude());
                toMap.putExtra("address", orderInfo.getName());
                startActivity(toMap);
                break;
            case R.id.txt_remark_more:
                new android.app.AlertDialog.Builder(mContext).setMessage(marksInfo).create().show();
                break;
        }
    }

    /**
     * Fills the page from orderInfo. The helpers it calls assume a non-null order, which the early
     * return guarantees.
     */
    private void initOrderView() {
        if (orderInfo == null) {
            return;
        }
        //备注 帮单信息
        initMore();
        //初始化固定轨迹
        initTraceView();

        tvTonNum.setText(String.valueOf(orderInfo.getRemain_ton()));
        txtEnd.setText(orderInfo.getName());
        txtStonename.setText(orderInfo.getMineral_species());
        editPhone.setText(orderInfo.getPhone());
        txtUnloadinfo.setText(orderInfo.getUnloadinfo());

        // An unload text that starts with an asterisk after trimming shows the bottom tip. Any
        // other text hides it.
        if (txtUnloadinfo.getText().toString().trim().startsWith("*")) {
            xiehuoBottomTips.setVisibility(View.VISIBLE);
        } else {
            xiehuoBottomTips.setVisibility(View.GONE);
        }

        // Truck types arrive comma-separated, so "A,B" gives two tags. An empty value hides the
        // tag layout.
        if (TextUtils.isEmpty(orderInfo.getTruck_type())) {
            txtCarTypes.setVisibility(View.GONE);
        } else {
            String[] split = orderInfo.getTruck_type().split(",");
            getCarTypeView(split);
        }

        // The destination map icon is hidden when either coordinate is empty. Otherwise it keeps
        // its layout visibility.
        if (StringUtils.isEmpty(orderInfo.getLatitude()) || StringUtils.isEmpty(orderInfo.getLongitude())) {
            imageGomap.setVisibility(View.GONE);
        }
        String is_user = orderInfo.getIs_user();
        // A non-empty is_user shows the badge. Personal and enterprise values get their own icon,
        // and any other value shows the view without changing its image.
        if (!TextUtils.isEmpty(orderInfo.getIs_user())) {
            imageIsUser.setVisibility(View.VISIBLE);
            if (AppConstant.IS_USER_PERSONAL.equals(is_user)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_idcard);
            } else if (AppConstant.IS_USER_ENTERPRISE.equals(is_user)) {
                imageIsUser.setImageResource(R.mipmap.btn_has_list_enterprise);
            }
        } else {
            imageIsUser.setVisibility(View.GONE);
        }
        getCountDown();
        isActivity();
        getMineName();
        getLabelList(orderInfo.getLabel_list());
        selInvoiceData(orderInfo.getInvoice());
    }

    /**
     * Collects the entries with checked == 1, first from the zhuan list and then from the pu list,
     * in list order. A null invoice leaves the section as laid out.
     */
    private void selInvoiceData(InvoiceTypeInfo invoice) {
        if (invoice == null) {
            return;
        }
        invoice.getNone();
        List<InvoiceTypeInfo.BeanList> zhuan = invoice.getZhuan();
        if (zhuan != null && zhuan.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : zhuan) {
                if (beanList.getChecked() == 1) {
                    selInvoiceList.add(beanList);
                }
            }
        }
        List<InvoiceTypeInfo.BeanList> pu = invoice.getPu();
        if (pu != null && pu.size() > 0) {
            for (InvoiceTypeInfo.BeanList beanList : pu) {
                if (beanList.getChecked() == 1) {
                    selInvoiceList.add(beanList);
                }
            }
        }
        showInvoiceType();
    }

    /**
     * With no selection, both the invoice row and its divider are hidden. Otherwise one
     * InvoiceTypeLayout per entry is appended to llInvoiceType in selection order.
     */
    private void showInvoiceType() {
        if (selInvoiceList == null || selInvoiceList.size() == 0) {
            llInvoice.setVisibility(View.GONE);
            lineInvoice.setVisibility(View.GONE);
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        lineInvoice.setVisibility(View.VISIBLE);
        StringBuffer sb = new StringBuffer();
        for (InvoiceTypeInfo.BeanList contentBean : selInvoiceList) {
            InvoiceTypeLayout invoiceTypeLayout = new InvoiceTypeLayout(this);
            invoiceTypeLayout.initView(contentBean);
            llInvoiceType.addView(invoiceTypeLayout);
        }
    }

    /**
     * Any non-zero fixed_trace shows the trace row and its divider with the switch turned on. Zero
     * hides both. The switch is never unchecked here.
     */
    private void initTraceView() {
        fixedTrace = orderInfo.getFixed_trace();
        if (fixedTrace == 0) {
            viewTrace.setVisibility(View.GONE);
            layoutTrace.setVisibility(View.GONE);

        } else {
            switchTrace.setChecked(true);
            viewTrace.setVisibility(View.VISIBLE);
            layoutTrace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows remarks and bangdan text with "more" links only when they are non-empty. The bangdan
     * listener is attached even when its link is hidden.
     */
    private void initMore() {

        marksInfo = orderInfo.getMarks();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            txtDesc.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        bangdanInfo = orderInfo.getBangdan_info();
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            txtBandaninfo.setText(bangdanInfo);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            txtBangdanMore.setVisibility(View.GONE);
        }
        txtBangdanMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog(bangdanInfo);
            }
        });
    }

    private void moreDialog(String content) {
        new android.app.AlertDialog.Builder(mContext).setMessage(content).create().show();
    }

    /**
     * Sets the price block. The main slot first gets price_per_mine. A subsidy value that is
     * non-empty and numerically non-zero shows the subsidy tag, moves price_per_mine to the
     * after-subsidy row and puts old_price in the main slot. BigDecimal treats "0.00" as zero, so
     * that value shows no subsidy. Non-numeric text makes BigDecimal throw NumberFormatException.
     */
    private void isActivity() {
        txtTotalpriceActivity.setText(orderInfo.getPrice_per_mine());

        String activityId = orderInfo.getButie_per_trans();
        tvActivitySubsidy.setVisibility(View.GONE);
        llActivityTotalprice.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(activityId) && new BigDecimal(activityId).compareTo(BigDecimal.ZERO) != 0) {
            tvActivitySubsidy.setVisibility(View.VISIBLE);
            // Alpha 20 out of 255 is about 8% opacity, so the tag's background is a faint tint.
            tvActivitySubsidy.getBackground().setAlpha(20);//0~255透明度值
            tvActivitySubsidy.setText("+活动补贴¥" + orderInfo.getButie_per_trans());
            //活动后车价文字
            llActivityTotalprice.setVisibility(View.VISIBLE);
            txtSubsidyTotalprice.setText(orderInfo.getPrice_per_mine());
            //原价
            txtTotalpriceActivity.setText(orderInfo.getOld_price());
        }
    }

    /**
     * The label row becomes visible only for a non-empty list and scrolls horizontally.
     */
    private void getLabelList(List<LabelList> labelList) {
        if (labelList == null || labelList.size() == 0) return;
        rlLabel.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlLabel.setLayoutManager(manager);
        AroundOrderLabelListAdapter adapter = new AroundOrderLabelListAdapter(labelList);
        rlLabel.setAdapter(adapter);
    }

    /**
     * deadline is treated as hours and pay_time as seconds. The sum is turned into milliseconds to
     * compare with the clock. For example, deadline 2 and pay_time 1,000,000 give (7,200 +
     * 1,000,000) × 1000 = 1,007,200,000 ms.
     */
    private void getCountDown() {
        long deadline = (orderInfo.getDeadline() * 60L * 60L + orderInfo.getPay_time()) * 1000L;
        long countDown = 0L;
        if (deadline != 0) {
            long start = Calendar.getInstance().getTimeInMillis();
            // A deadline already in the past leaves countDown at 0, so the view is still
            // configured with zero time left.
            if (deadline > start) {
                countDown = deadline - start;
            }
            countDownView.setCountDown(new WeakReference<CountDownView>(countDownView), countDown);
            countDownView.setTextSize(11);
            countDownView.setTextColor("#333333");
            countDownView.setBackground(R.drawable.bg_rectangle_radius2_white);
        }
    }

    /**
     * Inflates one row per mine into llMinename. The map icon and its click handler are set only
     * when both coordinates are non-empty.
     */
    private void getMineName() {
        if (orderInfo == null) return;
        mineDetailList = orderInfo.getMine_detail();
        if (mineDetailList == null || mineDetailList.size() == 0) return;
        for (MineDetailData mineDetail : mineDetailList) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
            TextView textView = (TextView) inflate.findViewById(R.id.textView);
            ImageView imgMap = (ImageView) inflate.findViewById(R.id.image_gomap);
            textView.setText(mineDetail.getName());
            String latitude = mineDetail.getLatitude();
            String longitude = mineDetail.getLongitude();
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                imgMap.setVisibility(View.VISIBLE);
                imgMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent toMap = new Intent(PriceReceiveOrderActivity.this, MapViewActivity.class);
                        // The listener captures the loop's locals, so each row opens the map for
                        // its own mine, with its address and name as extras.
                        toMap.putExtra("lat", latitude);
                        toMap.putExtra("lon", longitude);
                        toMap.putExtra("address", mineDetail.getAddress());
                        toMap.putExtra("name", mineDetail.getName());
                        startActivity(toMap);
                    }
                });
            } else {
                imgMap.setVisibility(View.GONE);
            }
            llMinename.addView(inflate);
        }
    }


    /**
     * Each truck type becomes a grey TextView from layout_cartype, 110dp wide and converted to
     * pixels for the current screen.
     */
    private void getCarTypeView(String[] types) {

        TagAdapter adapter = new TagAdapter<String>(types) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView typeView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
                typeView.setText(s);
                typeView.setTextColor(Color.parseColor("#FF999999"));
                typeView.setWidth(DisplayUtil.dip2px(110));
                return typeView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        txtCarTypes.setSelected(false);
        txtCarTypes.setAdapter(adapter);
    }

    /**
     * Asks the server whether a contract must be signed. Without a cached user id, the loading
     * dialog is closed and nothing else happens.
     */
    private void checkQdContract() {
        showLoadingDialog();
        String userID = SLBAppCache.getInstance().getUserId();
        if (TextUtils.isEmpty(userID)) {
            dismissLoadingDialog();
            return;
        }
        Map<String, String> req = new HashMap<>();
        req.put("act", "qd_contract");
        req.put("mod", "fixed");
        req.put("userid", userID);
        Call<BaseRespose<NeedSign>> call = Api.getDefaultHost().checkQdContract(req);
        call.enqueue(new BaseCallBack<BaseRespose<NeedSign>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<NeedSign>> call, BaseRespose<NeedSign> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null response, or a successful one with null data, just ends after the loading
                // dialog is dismissed.
                if (response == null) {
                    return;
                }
                // A server-side failure shows the server's message and closes the screen with
                // RESULT_CANCELED, in either mode.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    return;
                }
                NeedSign data = response.data;
                if (data == null) {
                    return;
                }
                webUrl = data.getUrl();
                // In mode "0" an empty url leaves the toolbar link as it was. A non-empty url
                // turns the toolbar's second action into a red link to the notes page.
                if (checkQdContractType.equals(type)) {
                    if (TextUtils.isEmpty(webUrl)) {
                        return;
                    }
                    TextView action_second = (TextView) findViewById(R.id.action_second);
                    action_second.setVisibility(View.VISIBLE);
                    action_second.setText("注意事项");
                    action_second.setTextColor(getResources().getColor(R.color.red));
                    action_second.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(PriceReceiveOrderActivity.this, WebViewActiviy.class);
                            intent.putExtra("url", webUrl);
                            intent.putExtra("title", "接单注意事项");
                            PriceReceiveOrderActivity.this.startActivity(intent);
                        }
                    });
                } else if (checkQdContractType1.equals(type)) {
                    // An empty url means no sign dialog, so the receive dialog opens directly.
                    if (TextUtils.isEmpty(webUrl)) {
                        startReceiverOrder();
                        return;
                    }
                    // firstOrder is false here. The sign dialog's result comes back to
                    // onActivityResult under REQUEST_DRIVER_WEB.
                    Intent intent = new Intent(PriceReceiveOrderActivity.this, QdSignDialogActivity.class);
                    intent.putExtra("url", webUrl);
                    intent.putExtra("firstOrder", false);
                    startActivityForResult(intent, REQUEST_DRIVER_WEB);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose<NeedSign>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("抢单失败!");
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_DRIVER_WEB) {
            startReceiverOrder();
        }
    }

    /**
     * Hands the order number, dispatch code and fixed-trace flag to the receive dialog. Callers
     * reach it only after submit has checked that orderInfo is non-null.
     */
    private void startReceiverOrder() {
        Intent intent = new Intent(this, ReceiverOrderInfoDialogActivity.class);
        intent.putExtra("orderno", orderInfo.getOrderno());
        intent.putExtra("is_dispatch", is_dispatch);
        intent.putExtra("fixedTrace", fixedTrace);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        if (msg.code == MessageEvent.EVENT_CHANGE_TOKEN && msg.message.contains(getClass().getName())) {
            checkQdContract();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownView != null) {
            countDownView.cancelTimer();
        }
        try{
            EventBus.getDefault().unregister(this);
        } catch (Exception e){
            e.fillInStackTrace();
        }
    }
}
