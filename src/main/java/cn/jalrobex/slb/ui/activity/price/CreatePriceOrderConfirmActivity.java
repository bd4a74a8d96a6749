/*
 * Shows a read-only confirmation screen for a fixed-price order that an earlier screen built, and
 * sends that order to the server. Startup reads the order, the yard id or ids, the yard list and
 * the chosen invoice types from the launching Intent. initView then fills the form from that
 * order: trace switch, receiver card, totals, video flag, truck-type tags, one row per yard and
 * the invoice rows. The submit button turns the same order fields into a request map in
 * createOrderRequest; a successful reply that carries an order number opens the result screen and
 * closes this one. An EventBus subscription, registered at start and removed in onDestroy, lets a
 * token-change event aimed at this class resend the order.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.PriceOrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.PayResultActivity;
import cn.jalrobex.slb.ui.weight.InvoiceTypeLayout;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.DisplayUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CreatePriceOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.txt_address_shz)
    TextView txtAddressShz;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.txt_name_shz)
    TextView txtNameShz;
    @BindView(R.id.txt_shz_address)
    MarqueeTextView txtShzAddress;
    @BindView(R.id.txt_shz)
    MarqueeTextView txtShz;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    @BindView(R.id.btn_select_shz)
    Button btnSelectShz;
    @BindView(R.id.layout_shz)
    RelativeLayout layoutShz;
    @BindView(R.id.view_line_shz)
    View viewLineShz;
    @BindView(R.id.layout_shz_address)
    RelativeLayout layoutShzAddress;
    @BindView(R.id.view_line_shz_address)
    View viewLineShzAddress;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.txt_stone_name)
    TextView txtStoneName;
    @BindView(R.id.edit_minename)
    MarqueeTextView editMinename;
    @BindView(R.id.txt_name_lc)
    TextView txtNameLc;
    @BindView(R.id.txt_gomap)
    TextView txtGomap;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.edit_bangdaninfo)
    EditText editBangDanInfo;

    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    @BindView(R.id.layout_xiehuo)
    LinearLayout layoutXiehuo;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.view_line_phone)
    View viewLinePhone;
    @BindView(R.id.edit_xiehuo)
    EditText editXH;

    @BindView(R.id.layout_trace)
    RelativeLayout layoutTrace;
    @BindView(R.id.view_trace)
    View viewTrace;
    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;
    @BindView(R.id.switch_trace)
    SwitchCompat switchTrace;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.txt_ton_number)
    TextView txtTonNumber;
    @BindView(R.id.txt_trans_price)
    TextView txtTransPrice;
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.switch_video)
    SwitchCompat switchVideo;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;

    @BindView(R.id.tv_deadline)
    TextView tvDeadline;

    @BindView(R.id.txt_car_types)
    TagFlowLayout txtCarTypes;
    @BindView(R.id.layout_cartype)
    LinearLayout layoutCartype;
    @BindView(R.id.txt_guige)
    TextView txtGuige;
    @BindView(R.id.textView_tonnum)
    TextView textViewTonnum;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.ll_minename)
    LinearLayout llMinename;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.ll_invoice_type)
    LinearLayout llInvoiceType;
    @BindView(R.id.ll_invoice_confirm)
    LinearLayout llInvoice;

    /**
     * Receiver and delivery address taken from the order; when present it replaces the manual
     * receiver rows and supplies bmixid and unloadinfo to the request.
     */
    private AddressReceiveInfo bMixInfo;
    private PriceOrderInfo orderInfo;
    /**
     * Shown total; stays "0" until initOrderView replaces it with the order's total price or,
     * failing that, its yard price.
     */
    private String totalPrice = "0";
    /**
     * Comma-separated yard ids sent as "mineid"; built from minerList in initPresenter when the
     * Intent does not supply it.
     */
    private String mineid;
    private List<Miner> minerList = new ArrayList<>();
    /**
     * Kept as a field, so entries from one submission stay in the map and are overwritten when the
     * order is sent again.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private List<InvoiceTypeInfo.BeanList> selInvoiceList = new ArrayList<>();
    /**
     * Comma-joined keys of the selected invoice types, sent as "invoice"; stays null for personal
     * users or when no types were selected.
     */
    private String invoice;

    @Override
    public void initPresenter() {
        try {
            // Paired with the unregister in onDestroy, so onMessageEvent only receives events
            // while this screen exists.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // These casts depend on the caller putting these exact types under these keys; a missing
        // extra leaves the field null.
        orderInfo = (PriceOrderInfo) getIntent().getSerializableExtra("orderInfo");
        mineid = getIntent().getStringExtra("mineid");
        minerList = (List<Miner>) getIntent().getSerializableExtra("minerList");
        selInvoiceList = (List<InvoiceTypeInfo.BeanList>) getIntent().getSerializableExtra("selInvoiceType");

        // With no explicit yard id, the ids of the passed yards are joined instead; for example,
        // yards with ids 3 and 7 give "3,7".
        if (TextUtils.isEmpty(mineid)) {
            if ((minerList != null) && (minerList.size() > 0)) {
                StringBuffer temp = new StringBuffer();
                for (Miner miner : minerList) {
                    if (temp.length() > 0) {
                        temp.append(",");
                    }
                    temp.append(miner.getId());
                }
                mineid = temp.toString();
            }
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "确认订单", null, null);

        initOrderView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Fills every view from orderInfo in a fixed order. initTraceView and initBMixInfo run before
     * the null check, while the remaining fields, listeners and the submit button are set only
     * when an order was passed.
     */
    private void initOrderView() {
        initTraceView();
        initBMixInfo();

        // The yard-name field, its label and the receiver picker are hidden because this screen
        // only shows choices made earlier; the map link stays visible.
        editMinename.setVisibility(View.GONE);
        txtNameLc.setVisibility(View.GONE);
        btnSelectShz.setVisibility(View.GONE);
        txtGomap.setVisibility(View.VISIBLE);

        if (orderInfo == null) {
            return;
        }
        // Phone, unload info and weighbill fields are disabled so the confirmed values cannot be
        // edited here.
        editPhone.setEnabled(false);
        editXH.setEnabled(false);
        editBangDanInfo.setEnabled(false);

        txtShz.setText(orderInfo.getBmixname());
        txtShzAddress.setText(orderInfo.getBmixaddreaa());
        editPhone.setText(orderInfo.getPhone());
        editXH.setText(orderInfo.getUnloadinfo());

        initMore();

        editBangDanInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Caps the weighbill text at 255 characters: pasting 300 characters removes the
                // last 45 and shows a toast. The delete runs this watcher again, but the length is
                // then 255, so it stops.
                if (s.length() > 255) {
                    s.delete(255, s.length());
                    ToastUitl.showLong("已达到最大输入限制");
                }
            }
        });

        txtGomap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreatePriceOrderConfirmActivity.this, MapViewActivity.class);
                // The map screen receives the order's coordinates and address under "lat", "lon"
                // and "address".
                intent.putExtra("lat", orderInfo.getLatitude());
                intent.putExtra("lon", orderInfo.getLongitude());
                intent.putExtra("address", orderInfo.getBmixaddreaa());
                startActivity(intent);
            }
        });

        //总计处理
        totalPrice = orderInfo.getTotalprice();
        // If totalprice is empty, mineprice is used instead. If both are empty, the two total
        // labels are hidden with INVISIBLE rather than GONE, so they keep their space in the
        // layout.
        if (StringUtils.isEmpty(totalPrice)) {
            totalPrice = orderInfo.getMineprice();
        }

        if (StringUtils.isNotEmpty(totalPrice)) {
            txtTotalPrice.setText(Html.fromHtml("合计:<font color=\"#E61515\"> ¥" + totalPrice + "</font>"));
            mTxtTotalprice.setText(Html.fromHtml("总计:<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));
        } else {
            txtTotalPrice.setVisibility(View.INVISIBLE);
            mTxtTotalprice.setVisibility(View.INVISIBLE);
        }
        //是否上传视频只显示文字，不可切换
        switchVideo.setVisibility(View.GONE);
        txtHasVideo.setVisibility(View.VISIBLE);
        // is_video equal to 1 reads as upload; any other value reads as no upload.
        if (orderInfo.is_video == 1) {
            txtHasVideo.setText("上传");
        } else {
            txtHasVideo.setText("不上传");
        }

        tvDeadline.setText(orderInfo.getOrdertime());
        txtStoneName.setText(orderInfo.getMineral_species());
        editRemark.setText(orderInfo.getMark());
        txtTonNumber.setText(orderInfo.getTon_num());
        txtTransPrice.setText(orderInfo.getPrice());


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrderRequest();
            }
        });

        // Truck types arrive as one comma-separated string; for example, "A,B" yields two tags.
        String[] cars = orderInfo.getTruck_type().split(",");
        if ((cars == null) || (cars.length == 0)) {
            layoutCartype.setVisibility(View.GONE);
        } else {
            setCarTypeView(cars);
        }

        // Yard rows and invoice rows are added last, after the main fields are set.
        getMineName();
        initInvoiceType();
    }


    /**
     * The invoice section starts hidden and is shown only for non-personal users with at least one
     * selected type. Each type gets its own InvoiceTypeLayout row.
     */
    private void initInvoiceType() {
        llInvoice.setVisibility(View.GONE);
        if (SLBAppCache.getInstance().isPersonalUsers()) {
            return;
        }
        if ((selInvoiceList == null) || (selInvoiceList.size() == 0)) {
            return;
        }
        llInvoice.setVisibility(View.VISIBLE);
        StringBuffer invoiceKeys = new StringBuffer();
        for (InvoiceTypeInfo.BeanList bean : selInvoiceList) {
            InvoiceTypeLayout typeLayout = new InvoiceTypeLayout(CreatePriceOrderConfirmActivity.this);
            typeLayout.initView(bean);
            llInvoiceType.addView(typeLayout);

            if (invoiceKeys.length() > 0) {
                invoiceKeys.append(",");
            }
            invoiceKeys.append(bean.getKey());
            // Reassigned on every pass, so after the loop it holds all keys; for example, keys x
            // and y give "x,y".
            this.invoice = invoiceKeys.toString();
        }

    }

    /**
     * Read from the order. When it is null, the manual receiver rows keep their default layout and
     * the receive-map icon gets no listener.
     */
    private void initBMixInfo() {
        bMixInfo = orderInfo.getBMixInfo();
        if (bMixInfo == null) {
            return;
        }
        // With an address record, the manual receiver rows, their dividers and the picker arrow
        // are hidden, and the receiver card below is shown instead.
        viewLineShz.setVisibility(View.GONE);
        layoutShz.setVisibility(View.GONE);
        layoutXiehuo.setVisibility(View.GONE);
        viewLinePhone.setVisibility(View.GONE);
        layoutPhone.setVisibility(View.GONE);
        viewLineShzAddress.setVisibility(View.GONE);
        layoutShzAddress.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);

        //如果有用户地址信息，则显示在提货地址的地方
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());

        //是默认卸货地址则显示默认卸货地址标签
        if (bMixInfo.getIs_default() == 1) {
            tvIsDefault.setVisibility(View.VISIBLE);
        } else {
            tvIsDefault.setVisibility(View.GONE);
        }

        //查看地图
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click checks the address record again before reading its coordinates, and
                // shows a toast instead of opening the map when there is none.
                if (bMixInfo == null) {
                    ToastUitl.showLong("请选择卸货地址信息");
                    return;
                }

                Intent intent = new Intent(CreatePriceOrderConfirmActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bMixInfo.getLatitude());
                intent.putExtra("lon", bMixInfo.getLongitude());
                intent.putExtra("address", bMixInfo.getAddress());
                startActivity(intent);
            }
        });
    }

    //初始化一口价溯源显示
    private void initTraceView() {
        // The trace row appears only when the app-wide fixed-trace flag is on. The switch is made
        // non-clickable, so it only mirrors orderInfo.fixed_trace and is checked when that value
        // equals 1.
        if (!SLBAppCache.getInstance().isFixedTrace()) {
            viewTrace.setVisibility(View.GONE);
            layoutTrace.setVisibility(View.GONE);
            return;
        }

        viewTrace.setVisibility(View.VISIBLE);
        layoutTrace.setVisibility(View.VISIBLE);

        txtRoleTitle.setText("开启溯源后接单人需上传装卸货磅单并审核，可查看接单人货运司机的定位及接单车牌");
        switchTrace.setClickable(false);

        if (orderInfo.fixed_trace == 1) {
            switchTrace.setChecked(true);
        } else {
            switchTrace.setChecked(false);
        }
    }

    /**
     * The remark and weighbill texts each get a "more" link only when they are non-empty. Each
     * link opens a dialog with the full text, which is captured in a final local for the listener.
     */
    private void initMore() {
        //备注
        final String marksInfo = orderInfo.getMark();
        if (TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.GONE);
        } else {
            editRemark.setText(marksInfo);
            txtRemarkMore.setVisibility(View.VISIBLE);
        }
        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog(marksInfo);
            }
        });

        //磅单说明
        final String bangdanInfo = orderInfo.getBangdan_info();
        // Two lines with a trailing ellipsis keep long weighbill text short on the form; the full
        // text is reached through the more link.
        editBangDanInfo.setMaxLines(2);
        editBangDanInfo.setEllipsize(TextUtils.TruncateAt.END);
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            editBangDanInfo.setText(bangdanInfo);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            txtBangdanMore.setVisibility(View.GONE);
        }
        txtBangdanMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog(bangdanInfo);
            }
        });
    }

    /**
     * A plain message dialog with no buttons, used to show the full remark or weighbill text.
     */
    private void moreDialog(String msg) {
        new AlertDialog.Builder(mContext).setMessage(msg).create().show();
    }

    /**
     * With no yards, a single "料场不限" row without a map icon is added. Otherwise one row is added
     * per yard, in list order.
     */
    private void getMineName() {

        if ((minerList == null) || (minerList.size() == 0)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
            TextView textView = view.findViewById(R.id.textView);
            ImageView imageView = view.findViewById(R.id.image_gomap);

            textView.setText("料场不限");
            imageView.setVisibility(View.GONE);
            llMinename.addView(view);
            return;
        }
        for (final Miner miner : minerList) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_mine_name, null);
            TextView textView = view.findViewById(R.id.textView);
            ImageView imageView = view.findViewById(R.id.image_gomap);

            textView.setText(miner.getName());
            final String latitude = miner.getLatitude();
            final String longitude = miner.getLongitude();

            // The map icon is shown only when both coordinates are non-empty. A click passes this
            // yard's coordinates but the order's name as the address.
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(CreatePriceOrderConfirmActivity.this, MapViewActivity.class);
                        intent.putExtra("lat", latitude);
                        intent.putExtra("lon", longitude);
                        intent.putExtra("address", orderInfo.getName());
                        startActivity(intent);
                    }
                });
            }
            llMinename.addView(view);
        }
    }

    /**
     * Tags are fixed-width grey TextViews inflated into txtCarTypes; the select callbacks only
     * defer to the base adapter.
     */
    private void setCarTypeView(String[] cars) {
        TagAdapter tagAdapter = new TagAdapter<String>(cars) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView mFlowTextView =
                        (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, txtCarTypes, false);
                mFlowTextView.setText(s);
                int textColor = Color.parseColor("#FF999999");
                mFlowTextView.setTextColor(textColor);
                // 110 dp is converted to pixels so each tag has the same physical width at any
                // screen density.
                mFlowTextView.setWidth(DisplayUtil.dip2px(110.0F));
                return mFlowTextView;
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
        txtCarTypes.setAdapter(tagAdapter);
    }


    /**
     * Builds the request from orderInfo, bMixInfo, mineid and invoice. Optional keys are added
     * only when non-empty, while the others are put as returned, which may be null.
     */
    private void createOrderRequest() {
        paramMap.put("mod", "fixed");
        paramMap.put("act", "place_order");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        //矿场id
        if (!TextUtils.isEmpty(mineid)) {
            paramMap.put("mineid", mineid);
        }

        //配送信息id
        if (this.bMixInfo != null && !TextUtils.isEmpty(this.bMixInfo.getBmixid())) {
            paramMap.put("bmixid", this.bMixInfo.getBmixid());
        }
        //备注
        if (!TextUtils.isEmpty(orderInfo.getMark())) {
            paramMap.put("marks", orderInfo.getMark());
        }

        //精准推送价格
        if (!TextUtils.isEmpty(orderInfo.getRecommend_price())) {
            paramMap.put("recommend_price", orderInfo.getRecommend_price());
        }
        //订单编号
        if (!TextUtils.isEmpty(orderInfo.getOrderno())) {
            paramMap.put("orderno", orderInfo.getOrderno());
        }

        //卸货信息
        if (this.bMixInfo != null && !TextUtils.isEmpty(this.bMixInfo.getUnloadinfo())) {
            paramMap.put("unloadinfo", this.bMixInfo.getUnloadinfo());
        }

        //磅单信息
        paramMap.put("bangdan_info", orderInfo.getBangdan_info());

        paramMap.put("mineral_species", orderInfo.getMineral_species());
        paramMap.put("total_tonnum", orderInfo.getTon_num());
        paramMap.put("truck_type", orderInfo.getTruck_type());
        paramMap.put("price_per_mine", orderInfo.getPrice());
        paramMap.put("deadline", orderInfo.getOrdertime());
        // is_video and fixed_trace are ints sent as their decimal strings; for example, 1 becomes
        // "1".
        paramMap.put("is_video", String.valueOf(orderInfo.is_video));
        paramMap.put("fixed_trace", String.valueOf(orderInfo.fixed_trace));
        if (!TextUtils.isEmpty(orderInfo.getPhone())) {
            paramMap.put("phone", orderInfo.getPhone());
        }
        //如果有发票信息
        if (!TextUtils.isEmpty(this.invoice)) {
            paramMap.put("invoice", this.invoice);
        }
        // The loading dialog is dismissed in both callbacks before any result is handled.
        showLoadingDialog();
        Api.getDefaultHost().createOrderByPrice(paramMap).enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("请求失败,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call,
                                       BaseRespose<CreateOrderResponse> bqResponse) {
                super.onBaseResponse(call, bqResponse);
                dismissLoadingDialog();

                // Checks run in this order: no body, server failure with its message, errid 402
                // which returns silently, then missing data. Only after all of them is the message
                // shown and, if an order number came back, the result screen opened.
                if (bqResponse == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                if (!bqResponse.success()) {
                    showLongToast(bqResponse.message);
                    return;
                }

                if (bqResponse.errid == 402) {
                    return;
                }

                if (bqResponse.data == null) {
                    showLongToast("返回数据为空!");
                    return;
                }
                showLongToast(bqResponse.message);
                String orderno = bqResponse.data.orderno;
                if (!TextUtils.isEmpty(orderno)) {
                    showPaySucView(orderno);
                }
            }
        });
    }

    private void showPaySucView(String orderno) {
        // These extras set the result screen's title, text, two button labels and the order
        // number. finish() removes this screen, so going back from the result does not return
        // here.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "您的订单已提交，待审核通过后会以短信形式通知，请注意查收");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", orderno);
        intent.putExtra("act", "placed_order");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press reports RESULT_CANCELED to the caller and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Resends the order only for token-change events whose message contains this class's full
        // name.
        if ((event.code == MessageEvent.EVENT_CHANGE_TOKEN) && event.message.contains(this.getClass().getName())) {
            createOrderRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_price_order_confirm;
    }
}
