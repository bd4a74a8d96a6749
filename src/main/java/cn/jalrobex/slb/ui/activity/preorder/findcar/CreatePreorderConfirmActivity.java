/*
 * Shows a confirmation screen for a presale order passed in through the intent, then submits it to
 * the server. initPresenter reads the intent extras and registers for EventBus events. initView
 * then fills the summary, address, remark and weighbridge views, and 500 ms later builds one item
 * row per stone entry, choosing the branch by the "act" extra. Coupon picks arrive as EventBus
 * events and change the displayed total. Submitting, or a token-change event naming this class,
 * sends createOrderRequest with the shared paramMap; success opens the result screen and finishes
 * with RESULT_OK.
 */
package cn.jalrobex.slb.ui.activity.preorder.findcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.CouponListInfo;
import cn.jalrobex.slb.bean.InorderBean;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.PayResultActivity;
import cn.jalrobex.slb.ui.activity.coupon.CouponOrderLayout;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.CarStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.ui.weight.TStoneOrderDetailLayout;
import cn.jalrobex.slb.utils.ArithUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CreatePreorderConfirmActivity extends BaseActivity implements OnPriceChangeListener {


    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_dzht)
    Button btnDzht;
    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.view_bangcha)
    View viewBangcha;
    @BindView(R.id.text_bangcha)
    TextView textBangcha;
    @BindView(R.id.btn_uploadbz)
    Button btnUpload;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;


    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.edit_bangdaninfo)
    TextView txtBangDanInfo;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;

    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    @BindView(R.id.layout_confirmcode)
    LinearLayout layoutConfirmCode;
    @BindView(R.id.btn_uploadsubmit)
    Button btnUploadSubmit;
    @BindView(R.id.txt_state)
    TextView txtOrderState;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;


    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;
    @BindView(R.id.layout_bangdan)
    RelativeLayout layoutBangDan;
    @BindView(R.id.layout_bangdan_video)
    RelativeLayout rayoutHasVideo;
    @BindView(R.id.layout_bangcha)
    LinearLayout layoutBangcha;

    @BindView(R.id.linear_layout_dahu_preorder)
    LinearLayout linearLayoutDahuPreorder;


    @BindView(R.id.txt_role_title)
    TextView txtRoleTitle;

    @BindView(R.id.checkbox)
    CheckBox checkbox;


    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;

    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;

    @BindView(R.id.txt_coupon_price)
    TextView txtCouponPrice;
    @BindView(R.id.layout_order_coupon)
    LinearLayout layoutOrderCoupon;

    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;

    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    /**
     * Read-only source for every view and request field; it comes from the "orderInfo" extra, and
     * when it is null initOrderView returns at once and leaves the screen unfilled.
     */
    private OrderInfo orderInfo;
    /**
     * Selects how item rows are built after the delay: "ponodetail", "pdodetail" or "podetail";
     * any other value builds no rows and no coupon area.
     */
    private String act;
    /**
     * Total shown to the user, kept as text; it starts at "0" and is replaced by the order total,
     * the mine price, or a sum of row prices from changeTotalPrice.
     */
    private String totalPrice = "0";

    /**
     * Request parameters kept as a field and never cleared, so a resend after a token change
     * overwrites the same keys, and keys that are added only under a condition stay from the
     * earlier call.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private String payType = "";
    /**
     * Defaults to 1 when the extra is absent; 2 makes the request carry old_dahuorderid.
     */
    private int operate_type = 1;
    private String old_dahuorderid;
    /**
     * Id of the chosen coupon, 0 when none; sent as coupon_send_id, so "no coupon" goes out as
     * "0".
     */
    private int couponId;
    /**
     * Created lazily and shared by all item rows; each row's couponLayout call updates this one
     * view, so the last row's data is what it holds.
     */
    private CouponOrderLayout couponOrderLayout;
    /**
     * Discounted total for display only; the request does not send it.
     */
    private String hasCouponTotalPrice;
    private CouponListInfo selCouponInfo;
    private String curOrderId = "";
    /**
     * "2" hides the coupon area altogether, "0" marks pdodetail rows as preorder rows, and the
     * value is also sent as the "type" parameter.
     */
    private String type;

    private AddressReceiveInfo bMixInfo;


    /**
     * No-op; this screen does not react to car selection from the price listener interface.
     */
    @Override
    public void onCarSelect(int position, CarItemView view) {
    }

    @Override
    public void onRecommendPrice() {

    }

    @Override
    public void initPresenter() {
        this.act = getIntent().getStringExtra("act");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        operate_type = getIntent().getIntExtra("operate_type", 1);
        old_dahuorderid = getIntent().getStringExtra("old_dahuorderid");
        type = getIntent().getStringExtra("type");
        // A failure to register is caught and not rethrown, so the screen still opens, but it will
        // then get no coupon or token events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }


    @Override
    public void initView() {
        setToolBarInfo(true, "确认订单", null, null);
        initOrderView();


    }

    private void couponLayout(String type, StoneSeleInfo stoneSeleInfo) {
        // Tests the field this.type, not the parameter; the parameter only selects the coupon kind
        // passed to updateCouponInfo, e.g. "1" for ponodetail and "0" for podetail.
        if ("2".equals(this.type)) {
            layoutOrderCoupon.setVisibility(View.GONE);
            return;
        }
        if (couponOrderLayout == null) {
            couponOrderLayout = new CouponOrderLayout(this);
        }
        couponOrderLayout.updateCouponInfo(type, orderInfo.getMineid(),
                stoneSeleInfo, couponId, 1);
        // couponLayout runs once per stone row; adding a view that already has a parent throws
        // IllegalStateException, so the shared coupon view is attached only the first time.
        if (couponOrderLayout.getParent() == null) {
            layoutOrderCoupon.addView(couponOrderLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Code 20 carries the coupon the user picked. A null pick clears the chosen coupon and
        // shows the undiscounted total again.
        if (event.code == MessageEvent.EVENT_COUPON_CHOOSE) {
            // The chosen coupon is kept so the discounted text can be rebuilt from it.
            CouponListInfo couponInfo = (CouponListInfo) event.data;
            selCouponInfo = couponInfo;
            if (couponInfo == null) {
                couponId = 0;
                txtCouponPrice.setText("");
                mTxtTotalprice.setText(Html.fromHtml("总计:<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));
                return;
            }
            couponId = couponInfo.getId();

            // Assumes couponOrderLayout already exists, which holds once a row has been built with
            // a type other than "2".
            couponOrderLayout.selCouponPrice(selCouponInfo);
            txtCouponPrice.setText(Html.fromHtml("已优惠:<font color=\"#E61515\"> <br>¥" + selCouponInfo.getCoupon_price() + "</font>"));
            // Subtracts the coupon value from the current total, e.g. a total of "1200" and a
            // coupon_price of "50" give 1150; both strings are parsed with StringUtils.parseDouble
            // first.
            hasCouponTotalPrice = "" + ArithUtil.sub(StringUtils.parseDouble(totalPrice),
                    StringUtils.parseDouble(selCouponInfo.getCoupon_price()));

            mTxtTotalprice.setText(Html.fromHtml("总计:<font color=\"#E61515\">¥ " + hasCouponTotalPrice + "元</font>"));
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // Only the screen whose class name appears in the event message resends, so other open
            // screens ignore the same token event.
            if (event.message.contains(this.getClass().getName())) {
                createOrderRequest();
            }
        }
    }

    //创建大户预售单
    private void createOrderRequest() {
        // Fills paramMap from orderInfo and the shared fields, then posts it; it is reached from
        // createOrder and from the token-change event.
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("operate_type", String.valueOf(operate_type));
        // The id of the earlier order is sent only when operate_type is 2.
        if (2 == operate_type) {
            paramMap.put("old_dahuorderid", old_dahuorderid);
        }
        if (!TextUtils.isEmpty(orderInfo.getDriver_preorderid())) {
            paramMap.put("driver_preorderid", orderInfo.getDriver_preorderid());
        }
        paramMap.put("bangdan_info", orderInfo.getBangdan_info());
        paramMap.put("bmixid", orderInfo.getBmixid());
        List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
        // is_video below 0 means no choice was made, so the key is left out; 0 or 1 is sent as
        // text.
        if (orderInfo.is_video > -1) {
            paramMap.put("is_video", String.valueOf(orderInfo.is_video));
        }

        // The selected stone entries go to the server as one JSON array under "data".
        paramMap.put("data", JsonUtils.toJson(stoneSeleInfos));

        if (!TextUtils.isEmpty(orderInfo.getDiff_limit())) {
            paramMap.put("diff_limit", orderInfo.getDiff_limit());
        }
        if (!TextUtils.isEmpty(orderInfo.getMark())) {
            paramMap.put("mark", orderInfo.getMark());
        }
        paramMap.put("mineid", orderInfo.getMineid());
        paramMap.put("phone", orderInfo.getPhone());

        paramMap.put("loadinfo", orderInfo.getLoadinfo());
        paramMap.put("unloadinfo", orderInfo.getUnloadinfo());
        paramMap.put("load_timeup", orderInfo.getLoad_timeup());
        paramMap.put("load_timeend", orderInfo.getLoad_timeend());
        paramMap.put("unload_timeup", orderInfo.getUnload_timeup());
        paramMap.put("unload_timeend", orderInfo.getUnload_timeend());
        paramMap.put("type", type);
        // String concatenation turns couponId into text, e.g. 0 becomes "0" when no coupon is
        // chosen.
        paramMap.put("coupon_send_id", "" + couponId);

        Logger.d("JSON=" + JsonUtils.toJson(paramMap));

        // The loading dialog is shown before the call, and each callback path dismisses it before
        // anything else.
        showLoadingDialog();
        Api.getDefault(5)
                .createDahuPreorder(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<InorderBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<InorderBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showAlertMsg("请求失败,请重新尝试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<InorderBean>> call, BaseRespose<InorderBean> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        // A null response body is reported to the user the same way as a network
                        // failure.
                        if (response == null) {
                            showAlertMsg("请求失败,请重新尝试!");
                            return;
                        }

                        if (!response.success()) {
                            showAlertMsg(response.message);
                            return;
                        }
                        // Success without data ends quietly, with no message and no navigation.
                        if (response.data == null) {
                            return;
                        }
                        final String orderid = response.data.getOrderno();
                        // An empty order number is treated as an error, because the result screen
                        // needs it.
                        if (TextUtils.isEmpty(orderid)) {
                            showAlertMsg("订单id为空!");
                            return;
                        }
                        showPaySHSucView(orderid);
                    }
                });

    }


    private void initOrderView() {
        // Without an order, the submit button gets no listener and the item rows are never built.
        if (orderInfo == null) {
            return;
        }
        Logger.d("Order Info=" + JsonUtils.toJson(orderInfo));
        // Remarks, weighbridge details and the receiver address are filled before the rest of the
        // summary.
        initMore();
        initBMixInfo();
        linearLayoutDahuPreorder.setVisibility(View.VISIBLE);
        tvLoadTime.setText(orderInfo.getShow_load_timeup());
        tvUnloadTime.setText(orderInfo.getShow_unload_timeup());
        String user_type = SLBAppCache.getInstance().getCurUserInfo().getUser_type();

        txtOrderId.setVisibility(View.GONE);
        mTxtMinername.setText(orderInfo.getName());

        editPhone.setText(orderInfo.getPhone());
        if (StringUtils.isNotEmpty(orderInfo.confirmation_code)) {
            txtConfirmCode.setText(orderInfo.confirmation_code);
        } else {
            layoutConfirmCode.setVisibility(View.GONE);
        }

        // Falls back to the mine price when the order total is empty; if both are empty, the total
        // line becomes INVISIBLE, which keeps its space in the layout.
        totalPrice = orderInfo.getTotalprice();
        if (StringUtils.isEmpty(totalPrice)) {
            totalPrice = orderInfo.getMineprice();
        }
        // The mixing-station row is hidden when no bmixid is set.
        if (StringUtils.isEmpty(orderInfo.getBmixid())) {
            findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
        } else {
            txtShz.setText(orderInfo.getBmixname());
        }
        if (StringUtils.isNotEmpty(totalPrice)) {
            mTxtTotalprice.setText(Html.fromHtml("总计:<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));
        } else {
            mTxtTotalprice.setVisibility(View.INVISIBLE);
        }
        // The allowed weight difference is shown in tons only when set; otherwise its divider and
        // row are both removed.
        if (StringUtils.isNotEmpty(orderInfo.getDiff_limit())) {
            viewBangcha.setVisibility(View.VISIBLE);
            layoutBangcha.setVisibility(View.VISIBLE);
            textBangcha.setText(orderInfo.getDiff_limit() + "吨");
        } else {
            viewBangcha.setVisibility(View.GONE);
            layoutBangcha.setVisibility(View.GONE);
        }
        txtTime.setVisibility(View.GONE);


        // The video row appears only when a choice was made; 1 shows "上传", and any other value
        // from 0 up shows "不上传".
        if (orderInfo.is_video > -1) {
            rayoutHasVideo.setVisibility(View.VISIBLE);
            if (orderInfo.is_video == 1) {
                txtHasVideo.setText("上传");
            } else {
                txtHasVideo.setText("不上传");
            }
        }


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The no-coupon prompt appears only when coupons exist and txtCouponPrice is
                // blank, which is how the screen records that no coupon is chosen, since a null
                // pick resets that text to "".
                if (couponOrderLayout != null && couponOrderLayout.hasCoupon() && TextUtils.isEmpty(txtCouponPrice.getText().toString().trim())) {
                    couponDialog();
                } else {
                    createOrder();
                }

            }
        });

        // Users of the visitor type do not see the txtMsg notice.
        final UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
            txtMsg.setVisibility(View.GONE);
        }


        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            layoutZH.setVisibility(View.VISIBLE);
            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }

        // Rows and the coupon area are built 500 ms after the summary, on the looper of the thread
        // running initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every stone entry gets a row here, with no check of the user type, and each row
                // passes coupon kind "1".
                if (act.equals("ponodetail")) {
                    txtRoleTitle.setVisibility(View.GONE);
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();
                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                        return;
                    }
                    for (StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {
                        TStoneOrderDetailLayout TStoneOrderDetailLayout = new TStoneOrderDetailLayout(CreatePreorderConfirmActivity.this, act);
                        // Rows are numbered from 1 using indexOf, which returns the first equal
                        // entry, so numbering runs 1, 2, 3 only while the entries are distinct.
                        TStoneOrderDetailLayout.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo) + 1, stoneSeleInfo);
                        mLayoutCarstones.addView(TStoneOrderDetailLayout);

                        couponLayout("1", stoneSeleInfo);

                    }
                } else if (act.equals("pdodetail")) {
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();


                    // The two upload buttons are hidden for this branch and the next.
                    btnUpload.setVisibility(View.GONE);
                    btnUploadXHD.setVisibility(View.GONE);
                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                        return;
                    }
                    for (StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {
                        // Only miner, big-customer and business users get rows; for any other user
                        // type the list stays empty and no coupon area is made.
                        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_MINER)
                                || userInfo.getUser_type().equals(AppConstant.USERTYPE_BIG)
                                || userInfo.getUser_type().equals(AppConstant.USERTYPE_BUSINESS)
                        ) {
                            TStoneOrderDetailLayout TStoneOrderDetailLayout = new TStoneOrderDetailLayout(CreatePreorderConfirmActivity.this, act);
                            // Rows are flagged as preorder rows only when type is "0".
                            if ("0".equals(type)) {
                                TStoneOrderDetailLayout.setPreorderOrder(true);
                            }
                            TStoneOrderDetailLayout.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo) + 1, stoneSeleInfo);
                            mLayoutCarstones.addView(TStoneOrderDetailLayout);

                            // The screen's own type is passed as the coupon kind, unlike the fixed
                            // "1" and "0" in the other branches.
                            couponLayout(type, stoneSeleInfo);

                        }
                    }
                } else if (act.equals("podetail")) {
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();

                    btnUpload.setVisibility(View.GONE);
                    btnUploadXHD.setVisibility(View.GONE);
                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                        return;
                    }
                    for (StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {
                        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_MINER)
                                || userInfo.getUser_type().equals(AppConstant.USERTYPE_BIG)
                                || userInfo.getUser_type().equals(AppConstant.USERTYPE_BUSINESS)
                        ) {
                            TStoneOrderDetailLayout TStoneOrderDetailLayout = new TStoneOrderDetailLayout(CreatePreorderConfirmActivity.this, act);
                            TStoneOrderDetailLayout.updateItemOrderInfo(stoneSeleInfos.indexOf(stoneSeleInfo) + 1, stoneSeleInfo);
                            mLayoutCarstones.addView(TStoneOrderDetailLayout);

                            // This branch always uses coupon kind "0".
                            couponLayout("0", stoneSeleInfo);

                        }
                    }
                }
            }
        }, 500);
    }

    private void initBMixInfo() {
        bMixInfo = orderInfo.getBMixInfo();
        // Without receiver info, the layout keeps its default state for when no receiver is
        // chosen.
        if (bMixInfo == null) {
            return;
        }
        // With a receiver already set, the arrow is hidden and the filled receiver block replaces
        // the empty one.
        imageArrow.setVisibility(View.GONE);
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvReceiveAddress.setText(bMixInfo.getAddress());
        tvReceiverName.setText(bMixInfo.getName());
        tvXiehuo.setText(bMixInfo.getUnloadinfo());
        textPhone.setText(bMixInfo.getPhone());
        // The default badge shows only when is_default is exactly 1.
        if (bMixInfo.getIs_default() == 1) {
            tvIsDefault.setVisibility(View.VISIBLE);
        } else {
            tvIsDefault.setVisibility(View.GONE);
        }
        // The map icon opens MapViewActivity with the receiver's latitude, longitude and address
        // as extras.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bMixInfo == null) {
                    ToastUitl.showLong("请选择卸货地址信息");
                    return;
                }
                Intent mapIntent = new Intent(CreatePreorderConfirmActivity.this, MapViewActivity.class);
                mapIntent.putExtra("lat", bMixInfo.getLatitude());
                mapIntent.putExtra("lon", bMixInfo.getLongitude());
                mapIntent.putExtra("address", bMixInfo.getAddress());
                startActivity(mapIntent);
            }
        });
    }

    private void couponDialog() {
        new SimpleDialog.Builder(this)
                .setMessage("未选择优惠券，是否确认提交订单")
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setRightButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "是" submits without a coupon, so coupon_send_id stays "0".
                        createOrder();
                    }
                })
                .create()
                .show();
    }

    /**
     * Both submit paths, the button and the dialog's confirm, go through this method.
     */
    private void createOrder() {
        createOrderRequest();
    }

    private void initMore() {
        final String marksInfo = orderInfo.getMark();
        // The "more" link for remarks is shown only when there is a remark, but its listener is
        // set either way.
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            editRemark.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog(marksInfo);
            }
        });

        // Weighbridge info and its "more" link are shown or hidden together.
        final String bangdanInfo = orderInfo.getBangdan_info();
        if (StringUtils.isNotEmpty(bangdanInfo)) {
            layoutBangDan.setVisibility(View.VISIBLE);
            txtBangdanMore.setVisibility(View.VISIBLE);
            txtBangDanInfo.setText(bangdanInfo);
        } else {
            layoutBangDan.setVisibility(View.GONE);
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
     * A message-only dialog with no buttons, used to show the full remark or weighbridge text.
     */
    private void moreDialog(String info) {
        final AlertDialog alertDialog = new android.app.AlertDialog.Builder
                (mContext).setMessage(info).create();
        alertDialog.show();
    }


    private void showPaySHSucView(String orderId) {
        // Opens the shared result screen with the new order number and the "act_preorder" mode, so
        // it can show the order.
        Intent intent = new Intent(CreatePreorderConfirmActivity.this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "您的订单已提交，待审核通过后会以短信形式通知，请注意查收");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", orderId);
        intent.putExtra("act", "act_preorder");
        startActivity(intent);
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_CANCELED and finishes, then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            setResult(Activity.RESULT_CANCELED);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_bigbus_detail_confirm;
    }


    /**
     * Adds up getPrice from each child of the row container as floats, e.g. children priced "100"
     * and "250.5" give "350.5", then stores that as the new totalPrice, so any later coupon
     * subtraction starts from it.
     */
    private void changeTotalPrice() {
        CarOrderLayout TStoneOrderDetailLayout;
        float price = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderDetailLayout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            price += StringUtils.parseFloat(TStoneOrderDetailLayout.getPrice());
        }
        totalPrice = String.valueOf(price);
        mTxtTotalprice.setText(Html.fromHtml("总计:<font color=\"#E61515\">¥ " + totalPrice + "元</font>"));
    }

    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    @Override
    public void onDelete(int index) {
        // Removes the row, renumbers the rows that remain, then recomputes the total, in that
        // order, so that index matches position before prices are summed.
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    /**
     * Sets each row's index to its position, e.g. after deleting index 1 of three rows, the former
     * index 2 becomes 1, so later onDelete calls remove the right child.
     */
    private void initLayoutIndex() {
        CarStoneOrderLayout TStoneOrderDetailLayout;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            TStoneOrderDetailLayout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            TStoneOrderDetailLayout.index = i;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match the registration in initPresenter, and catches a
        // failure the same way.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }
}
