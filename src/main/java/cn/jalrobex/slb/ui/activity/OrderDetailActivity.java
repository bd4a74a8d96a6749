/*
 * Shows one order fetched from the server and lets the viewer act on it according to their role
 * and the order's state. loadOrderInfo requests the order using the act, order id and optional
 * driving-order id from the launching intent. It stores the reply in orderInfo and calls
 * initOrderView, which sets each section's visibility and text and, half a second later, rebuilds
 * one card per mineral line with one row per truck. Buttons on these views lead to payment by
 * balance, Alipay or WeChat Pay, to image upload and submission screens, to cancelling or ending
 * the order, and to removing an untaken driver slot. Returning from an upload with RESULT_OK,
 * deleting a driver, or ending an order as a big-bus or driver user calls loadOrderInfo again,
 * while a successful payment or submission opens PayResultActivity and finishes this screen.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AliPayResult;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.DriverLocation;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.CarItemView;
import cn.jalrobex.slb.ui.weight.CarOrderLayout;
import cn.jalrobex.slb.ui.weight.CarStoneDetailOrderLayout;
import cn.jalrobex.slb.ui.weight.CarStoneOrderLayout;
import cn.jalrobex.slb.ui.weight.PayDialog;
import cn.jalrobex.slb.ui.weight.SimplePayPwdDialog;
import cn.jalrobex.slb.utils.ArithUtil;

import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Also acts as the OnPriceChangeListener; of its callbacks, only onPriceChange and onDelete do
 * work, and both operate on the child views of mLayoutCarstones.
 */
public class OrderDetailActivity extends BaseActivity implements OnPriceChangeListener {
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.txt_state)
    TextView txtOrderState;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;
    @BindView(R.id.btn_cancelorder)
    Button btnCancelOrder;
    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;
    @BindView(R.id.btn_dzht)
    Button btnDzht;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.rayout_checkbox)
    RelativeLayout relativeLayoutAgree;
    @BindView(R.id.btn_uploadbz)
    Button btnUpload;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;
    @BindView(R.id.btn_uploadsubmit)
    Button btnUploadSubmit;
    @BindView(R.id.txt_downtime)
    TextView txtDownTime;
    @BindView(R.id.layout_confirmcode)
    RelativeLayout layoutConfirmCode;
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    @BindView(R.id.txt_code_msg)
    TextView txtCodeMSG;
    @BindView(R.id.txt_gomap_miner)
    TextView txtGoMapMiner;
    @BindView(R.id.txt_gomap_bmixr)
    TextView txtGoMapBMix;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_returnamount)
    TextView txtAmountReturn;
    @BindView(R.id.txt_real_price)
    TextView txtRealPaid;
    @BindView(R.id.txt_prepaid)
    TextView txtPrePaid;

    @BindView(R.id.image_finish)
    ImageView imageView;
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;

    private List<StoneInfo> mStoneInfos;
    /**
     * The order from the latest successful load, replaced wholesale on each reload; click
     * listeners read this field when they fire, so they see the newest order rather than the one
     * present when they were attached.
     */
    private OrderInfo orderInfo;
    /**
     * Mineral lines to render: the order's orderdetail list, or its stoneinfo list when
     * orderdetail is null or empty; set in initOrderView and read later by the delayed card
     * builder.
     */
    List<OrderInfo.OrderdetailBean> stoneSeleInfos;
    /**
     * Amount handed to the payment flows and shown on the success screen; starts as "0", is
     * overwritten with the order's totalprice on each initOrderView and recomputed by
     * changeTotalPrice.
     */
    private String totalPrice = "0";
    /**
     * Request parameters for the last driver submission; uploadSubmitOrder replaces the whole map
     * on each call.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    private static final int SDK_PAY_FLAG = 2;
    /**
     * Payment channel picked in PayDialog, stored before payOrderDialog dispatches on it.
     */
    private String payType = "";
    private String userId;
    /**
     * Order number from the ORDER_ID extra, sent as orderno on the order requests and passed on to
     * the result screens.
     */
    private String curOrderId = "";
    /**
     * Optional driving-order id from the drivingorderid extra; added to the detail request only
     * when non-empty.
     */
    private String drivingorderid = "";
    /**
     * Order kind from the ACT extra, sent as the act of the detail request and used to pick layout
     * rules; the code branches on "ponodetail", "pdodetail" and "podetail".
     */
    private String act;
    UserInfo userInfo;
    /**
     * User type of the cached user, assigned only in initOrderView each time an order is drawn.
     */
    String userType;
    @Override
    public int getLayoutId() {
        return R.layout.activity_order_bigbus_detail;
    }

    @Override
    public void initPresenter() {
        // Reads the three launch extras; initView reads ACT again and checks it before anything
        // else is wired.
        curOrderId = getIntent().getStringExtra("ORDER_ID");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        act = getIntent().getStringExtra("ACT");
    }

    @Override
    public void initView() {
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userId = SLBAppCache.getInstance().getUserId();
        act = getIntent().getStringExtra("ACT");
        // Without an order kind the detail request would carry no act, so the screen shows an
        // error toast and closes before any listener is set or any request is sent.
        if (StringUtils.isEmpty(act)) {
            ToastUitl.showLong("获取订单类型失败!");
            finish();
            return;
        }

        // The toolbar action re-fetches the order and redraws every section through loadOrderInfo.
        setToolBarInfo(true, "订单详情", "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderInfo();
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderInfo == null) {
                    return;
                }
                // The tap does nothing unless an order is loaded and its cost status is exactly
                // "100", the same state in which initOrderView labels this button 去支付.
                if (StringUtils.isEmpty(orderInfo.getCoststatus()) || !orderInfo.getCoststatus().equals("100")) {
                    return;
                }
                String userId = SLBAppCache.getInstance().getUserId();
                // Only the account that placed the order may pay; the user id is read fresh from
                // the cache at tap time and compared with the order's userid.
                if (orderInfo.getUserid() == null || !orderInfo.getUserid().equals(userId)) {
                    ToastUitl.showLong("下单人非当前账号!");
                    return;
                }
                payOrderDialog(curOrderId, totalPrice);
            }
        });

        btnDzht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://service.example//admin99/driver_policy.html");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        });

        // The 服务协议 button and this text open the same policy page in WebViewActiviy, differing
        // only in the title extra.
        findViewById(R.id.txt_pricontent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, WebViewActiviy.class);
                intent.putExtra("url", "https://service.example//admin99/driver_policy.html");
                intent.putExtra("title", "电子合同");
                startActivity(intent);
            }
        });
        if (AppConstant.USERTYPE_MINER.equals(userType)) {
            relativeLayoutAgree.setVisibility(View.GONE);
        }

        // The agreement row with the contract checkbox is hidden here for non-drivers;
        // initOrderView hides it again on every draw and shows it only next to a submit button.
        if (!SLBAppCache.getInstance().isDriver()) {
            relativeLayoutAgree.setVisibility(View.GONE);
        }
        // First fetch of the order; all state-dependent views are set only when the reply arrives.
        loadOrderInfo();
    }

    /**
     * Shows the channel chooser and routes the choice: "2" opens the payment-password dialog for a
     * balance payment, while "1" and "3" first ask the server for signed payment data. Any other
     * value only shows a toast. orderId and totalPrice are captured by the listener, so they are
     * the values passed when the dialog was built.
     */
    private void payOrderDialog(String orderId, String totalPrice) {
        PayDialog dialog = new PayDialog.Builder(this, null).setPayBtnListener(new PayDialog.OnPayListener() {
            @Override
            public void onPay(String payType) {
                OrderDetailActivity.this.payType = payType;
                if (OrderDetailActivity.this.payType.equals("2")) {
                    showPayPwdDialog(orderId, totalPrice);
                } else if (OrderDetailActivity.this.payType.equals("1")) {
                    //支付宝支付
                    requestPay(orderId, totalPrice);
                } else if (OrderDetailActivity.this.payType.equals("3")) {
                    //微信支付
                    requestWXPay(orderId, totalPrice);
                } else {
                    ToastUitl.showLong("支付类型异常!");
                }
            }

            @Override
            public void OnCancel() {

            }
        }).create();
        // An exception thrown while showing the dialog is caught here and not reported, so the tap
        // ends quietly in that case.
        try {
            dialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Asks the server for WeChat Pay parameters for this order and amount, then hands them to
     * payByWX. Each failure path (network error, null reply, unsuccessful reply) shows a message,
     * sets RESULT_OK and closes the screen, so the launching screen receives RESULT_OK even though
     * nothing was paid.
     */
    private void requestWXPay(String orderNo, String totalAmount) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("total_amount", totalAmount);
        map.put("order_no", orderNo);
        Api.getDefault(5).wxPayRequest(totalAmount, orderNo).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常!");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    ToastUitl.showLong("支付异常!");
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                if (!baseRespose.success()) {
                    ToastUitl.showLong(baseRespose.message);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Only a successful reply reaches the WeChat client; its data carries the
                    // signed fields that payByWX copies.
                    payByWX(baseRespose.data);
                }
            }
        });
    }

    /**
     * Copies the server-signed fields into the WeChat Pay request and starts payment through
     * EasyPay. Success opens the success screen; failure and cancel each show a toast, set
     * RESULT_OK and finish this screen.
     */
    private void payByWX(AliPayResult data) {
        WXPay iPay = WXPay.getInstance();
        WXPayInfoImpli payModel = new WXPayInfoImpli();
        payModel.setTimestamp(data.timestamp);
        payModel.setSign(data.sign);
        payModel.setPrepayId(data.prepayid);
        payModel.setPartnerid(data.partnerid);
        payModel.setAppid(data.appid);
        payModel.setNonceStr(data.noncestr);
        // Fixed package value of the WeChat Pay app-payment request, not taken from the server
        // reply.
        payModel.setPackageValue("Sign=WXPay");
        //开启微信支付
        EasyPay.pay(iPay, this, payModel, new IPayCallback() {
            @Override
            public void success() {
                ToastUitl.showLong("支付成功!");
                // Uses the totalPrice field and curOrderId, not the arguments given to
                // requestWXPay.
                showPaySucView(totalPrice.toString(), curOrderId);
            }

            @Override
            public void failed(int errorCode, String reason) {
                Logger.d("payByWX" + reason + ":" + errorCode);
                setResult(Activity.RESULT_OK);
                ToastUitl.showLong("支付失败:" + reason);
                finish();
            }

            @Override
            public void cancel() {
                setResult(Activity.RESULT_OK);
                ToastUitl.showLong("支付取消");
                finish();
            }
        });
    }

    /**
     * Receives the Alipay result posted from the payment thread started in showPay. The
     * no-argument Handler binds to the thread that constructs the activity, so handleMessage runs
     * there and may touch views and start activities.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw map returned by PayTask.payV2, and PayResult reads the
                    // result and status strings from it. A non-success status only shows a toast
                    // and keeps this screen open, unlike the WeChat failure path.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d("支付成功:" + payResult);
                        showPaySucView(totalPrice.toString(), curOrderId);
                    } else {
                        showLongToast("支付失败!");
                        Logger.d("支付失败:" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Payment-deadline timer; created at most once by countDownTime while set, and cancelled and
     * cleared in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Runs only for an unpaid order owned by the viewer. The server countdown is in seconds: 90
     * becomes a 90000 ms timer ticking every 1000 ms, and each tick shows the remaining whole
     * seconds through TimeUtil.
     */
    private void countDownTime() {
        // With no time left the pay button is relabelled 已过期 and its listener removed, so taps do
        // nothing; the countdown text, hidden just before this call, stays hidden.
        if (orderInfo.getCountdown() <= 0) {
            mBtnSubmit.setText("已过期");
            mBtnSubmit.setOnClickListener(null);
            return;
        }
        txtDownTime.setVisibility(View.VISIBLE);

        // While countDownTimer is set, a reload neither restarts nor resyncs it; it keeps counting
        // from the countdown of the load that created it.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(orderInfo.getCountdown() * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    txtDownTime.setText(TimeUtil.formatLongToTimeStr(millisUntilFinished / 1000, 0));
                }

                @Override
                public void onFinish() {
                    txtDownTime.setVisibility(View.GONE);
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick from updating views of a destroyed activity; clearing the field
        // lets countDownTime create a fresh timer if it runs again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Redraws the screen from orderInfo in three stages: header fields and state-specific buttons
     * first, then the driver's own upload and submit buttons chosen from the car order assigned to
     * this user, then, after 500 ms, the per-mineral cards and per-truck rows. Returns at once
     * when no order is loaded.
     */
    private void initOrderView() {
        if (orderInfo == null) {
            return;
        }
        // The agreement row starts hidden on each draw; only the driver branches that show a
        // submit button make it visible again.
        relativeLayoutAgree.setVisibility(View.GONE);

        // Read on every draw so the user-type check further down uses the current cached user.
        userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();

        txtOrderId.setText(curOrderId);
        txtOrderState.setText(AppConstant.getOrderState(orderInfo.getCoststatus()));

        mTxtMinername.setText(orderInfo.getName());
        editPhone.setText(orderInfo.getPhone());
        editRemark.setText(orderInfo.getMark());

        // The confirmation code row shows only for a non-empty code other than "0", and its hint
        // appears only when user_placed is 1. The act switch near the end can still force this row
        // visible for ponodetail or hidden for the other kinds.
        if (StringUtils.isNotEmpty(orderInfo.confirmation_code) && !"0".equals(orderInfo.confirmation_code)) {
            txtConfirmCode.setText(orderInfo.confirmation_code);
            //user_placed 为1时显示提示
            if (orderInfo.getUser_placed() == 1) {
                txtCodeMSG.setVisibility(View.VISIBLE);
            }
        } else {
            layoutConfirmCode.setVisibility(View.GONE);
        }
        // Payments started from this screen use this value, not the real_paid amount shown in the
        // total line.
        totalPrice = orderInfo.getTotalprice();

        if (StringUtils.isEmpty(orderInfo.getBmixid())) {
            findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
        } else {
            txtShz.setText(orderInfo.getBmixname());
        }

        // Sets only the text here; the final visibility of the total line is decided later by
        // user_placed.
        if (StringUtils.isNotEmpty(orderInfo.getReal_paid())) {
            mTxtTotalprice.setText("合计: ¥" + orderInfo.getReal_paid() + "元");
        } else {
            mTxtTotalprice.setVisibility(View.INVISIBLE);
        }

        // Emphasises the actual-paid line for a driver viewing an order with user_placed 1. The
        // check reads the view's visibility before the price block below updates it, so it sees
        // the state left by the previous draw or the layout default.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() == 1 && txtRealPaid.getVisibility() == View.VISIBLE) {
            txtRealPaid.setTextSize(18);
            txtRealPaid.setTextColor(Color.parseColor("#fffa5f0b"));
        }

        txtTime.setText(TimeUtil.formatData("yyyy-MM-dd HH:mm ", StringUtils.parseLong(orderInfo.getOrdertime())));
        // Each map link needs both coordinates; missing either one hides the link, otherwise it
        // opens MapViewActivity at that point labelled with the place's name.
        if (StringUtils.isEmpty(orderInfo.getMine_lat()) || StringUtils.isEmpty(orderInfo.getMine_log())) {
            txtGoMapMiner.setVisibility(View.GONE);
        } else {
            txtGoMapMiner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", orderInfo.getMine_lat());
                    intent.putExtra("lon", orderInfo.getMine_log());
                    intent.putExtra("address", orderInfo.getName());
                    startActivity(intent);
                }
            });
        }
        if (StringUtils.isEmpty(orderInfo.getBmix_lat()) || StringUtils.isEmpty(orderInfo.getBmix_log())) {
            txtGoMapBMix.setVisibility(View.GONE);
        } else {
            txtGoMapBMix.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailActivity.this, MapViewActivity.class);
                    intent.putExtra("lat", orderInfo.getBmix_lat());
                    intent.putExtra("lon", orderInfo.getBmix_log());
                    intent.putExtra("address", orderInfo.getBmixname());
                    startActivity(intent);
                }
            });
        }

        // Cancelling is offered only for type "1" orders, to drivers, when user_placed is 0 and
        // the cost status is "200".
        if ("1".equals(orderInfo.getType()) && SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() == 0 && orderInfo.getCoststatus().equals("200")) {
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel request identifies the line by the first order-detail entry's
                    // order_xh; with no entry, the tap does nothing.
                    if (orderInfo.getOrderdetail() == null || orderInfo.getOrderdetail().size() == 0) {
                        return;
                    }
                    if (orderInfo.getOrderdetail().get(0) == null) {
                        return;
                    }
                    cancelOrderConfirm(orderInfo.getOrderdetail().get(0).getOrder_xh());
                }
            });
        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }
        // Hidden first so that only the "200" branch with user_placed 1 can show it.
        btnFinishOrder.setVisibility(View.GONE);
        if (orderInfo.getCoststatus() != null) {
            txtDownTime.setVisibility(View.GONE);
            // The cost status picks the action area: "100" offers payment to the order's owner,
            // "200" offers ending the order when user_placed is 1, "400" shows image_finish when
            // user_placed is 1, "999" swaps in the cancel image, and "900" changes nothing here.
            if (orderInfo.getCoststatus().equals("100")) {
                String userId = SLBAppCache.getInstance().getUserId();
                Logger.d("UserId=" + userId + " " + orderInfo.getUserid());
                // For the owner the pay button, countdown and unpaid note replace the price
                // breakdown; any other viewer gets no action area.
                if (orderInfo.getUserid() != null && orderInfo.getUserid().equals(userId)) {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    mBtnSubmit.setText("去支付");
                    countDownTime();
                    findViewById(R.id.linear_layout).setVisibility(View.VISIBLE);
                    layoutPrice.setVisibility(View.GONE);
                    findViewById(R.id.txt_unpay_info).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.linear_layout).setVisibility(View.GONE);
                }
            } else if (orderInfo.getCoststatus().equals("200")) {
                if (orderInfo.getUser_placed() == 1) {
                    btnFinishOrder.setVisibility(View.VISIBLE);
                    btnFinishOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishOrderConfirm();
                        }
                    });
                }
                findViewById(R.id.linear_layout).setVisibility(View.GONE);
            } else if (orderInfo.getCoststatus().equals("900")) {
            } else if ("400".equals(orderInfo.getCoststatus())) {
                if (orderInfo.getUser_placed() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else if ("999".equals(orderInfo.getCoststatus())) {
                imageView.setImageResource(R.mipmap.image_cancel);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.linear_layout).setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
        }

        // The price breakdown shows only when user_placed is 1 and the cost status is "200" or
        // "400". Each of its three lines hides when its field is empty, and the whole block hides
        // when all three are empty.
        if (orderInfo.getUser_placed() == 1
                && StringUtils.isNotEmpty(orderInfo.getCoststatus())
                && ("200".equals(orderInfo.getCoststatus()) || "400".equals(orderInfo.getCoststatus()))) {
            layoutPrice.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(orderInfo.getAmount_return())) {
                txtAmountReturn.setVisibility(View.GONE);
            } else {
                // The return amount reads 待返还 (to be returned) under "200" and 已返还 (returned)
                // under "400".
                if ("200".equals(orderInfo.getCoststatus())) {
                    txtAmountReturn.setText("待返还:" + orderInfo.getAmount_return() + "元");
                } else if ("400".equals(orderInfo.getCoststatus())) {
                    txtAmountReturn.setText("已返还:" + orderInfo.getAmount_return() + "元");
                }
            }
            if (StringUtils.isEmpty(orderInfo.getReal_paid())) {
                txtRealPaid.setVisibility(View.GONE);
            } else {
                txtRealPaid.setText("实付款:" + orderInfo.getReal_paid() + "元");
            }
            if (StringUtils.isEmpty(orderInfo.getPre_paid())) {
                txtPrePaid.setVisibility(View.GONE);
            } else {
                txtPrePaid.setText("预付款:" + orderInfo.getPre_paid() + "元");
            }

            if (StringUtils.isEmpty(orderInfo.getAmount_return()) &&
                    StringUtils.isEmpty(orderInfo.getReal_paid()) &&
                    StringUtils.isEmpty(orderInfo.getPre_paid())) {
                layoutPrice.setVisibility(View.GONE);
            }
        } else {
            layoutPrice.setVisibility(View.GONE);
        }
        // userType was just read from the cache; visitor accounts additionally see the txt_msg
        // line.
        if (userType.equals(AppConstant.USERTYPE_VISIT)) {
            txtMsg.setVisibility(View.VISIBLE);
        }
        // Load and unload notes each show their section only when non-empty; the ponodetail case
        // below forces the load section visible even without a note.
        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            layoutZH.setVisibility(View.VISIBLE);
            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }

        if (StringUtils.isNotEmpty(orderInfo.getUnloadinfo())) {
            layoutXH.setVisibility(View.VISIBLE);
            txtXH.setText(orderInfo.getUnloadinfo());
        }
        // The order kind overrides earlier choices: ponodetail always shows the confirmation code
        // row, while pdodetail and podetail always hide it, whatever the code value was.
        if (act.equals("ponodetail")) {
            layoutConfirmCode.setVisibility(View.VISIBLE);
            layoutZH.setVisibility(View.VISIBLE);
        } else if (act.equals("pdodetail")) {
            layoutConfirmCode.setVisibility(View.GONE);
        } else if (act.equals("podetail")) {
            layoutConfirmCode.setVisibility(View.GONE);
        }

        // All three driver buttons start hidden on each draw and are reopened only by the driver
        // branch below.
        btnUpload.setVisibility(View.GONE);
        btnUploadXHD.setVisibility(View.GONE);
        btnUploadSubmit.setVisibility(View.GONE);
        // Falls back to stoneinfo when orderdetail is null or empty, so the cards render from
        // whichever list has entries.
        stoneSeleInfos = orderInfo.getOrderdetail();
        if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
            stoneSeleInfos = orderInfo.getStoneinfo();
        }

        // Final visibility of the total line: shown only when user_placed is 1, overriding the
        // real_paid choice above.
        if (orderInfo.getUser_placed() == 1) {
            mTxtTotalprice.setVisibility(View.VISIBLE);
        } else {
            mTxtTotalprice.setVisibility(View.GONE);
        }
        // The viewer's own car order is looked up only in the first mineral line's car_detail.
        if (stoneSeleInfos != null && stoneSeleInfos.size() > 0) {
            List<CarOrderInfo> carDetail = stoneSeleInfos.get(0).getCar_detail();
            if (carDetail != null && carDetail.size() > 0) {
                CarOrderInfo carOrderInfo = null;
                String drivingOrderId = "";
                // The loop has no break, so when several entries carry this user's driver id the
                // last one wins; with none, the driver buttons stay hidden.
                for (CarOrderInfo carOrder : carDetail) {
                    if (StringUtils.isNotEmpty(carOrder.getDriverid()) && userId.equals(carOrder.getDriverid())) {
                        carOrderInfo = carOrder;
                    }
                }
                if (carOrderInfo != null) {
                    drivingOrderId = carOrderInfo.getDrivingOrderId();
                }
                // Driver view of their own load: the load-note button opens
                // UploadOrderImageActivity and is labelled by whether a load picture already
                // exists.
                if (carOrderInfo != null && SLBAppCache.getInstance().isDriver()) {
                    // No uploads before payment: the load-note button stays hidden while the cost
                    // status is "100".
                    if (!orderInfo.getCoststatus().equals("100")) {
                        btnUpload.setVisibility(View.VISIBLE);
                    }
                    //司机画面
                    if (StringUtils.isEmpty(carOrderInfo.getLoad_pic())) {
                        btnUpload.setText("请上传装货单");
                    } else {
                        btnUpload.setText("查看装货单");
                    }
                    CarOrderInfo finalCarOrderInfo = carOrderInfo;
                    btnUpload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Upload type passed as the type extra: 3 for ponodetail, otherwise 1;
                            // the unload button further down passes 2.
                            int uploadType = 0;
                            if (act.equals("ponodetail")) {
                                uploadType = 3;
                            } else {
                                uploadType = 1;
                            }
                            uploadOrderImage(finalCarOrderInfo.getDrivingOrderId(),
                                    finalCarOrderInfo.getStatus(),
                                    finalCarOrderInfo.getLoad_num(),
                                    finalCarOrderInfo.getLoad_pic(),
                                    uploadType);
                        }
                    });
                    // ponodetail orders have no unload note; car status "3" reveals the submit
                    // button and agreement row, and submission uses act driver_send_order_pono.
                    if (act.equals("ponodetail")) {
                        btnUploadXHD.setVisibility(View.GONE);
                        if ("3".equals(carOrderInfo.getStatus())) {
                            // && binds tighter than ||, so the label becomes 提交并结算 when tag is
                            // "1", or when tag is "2" and this car's driver is the viewer;
                            // otherwise the button keeps its layout text.
                            if ("1".equals(orderInfo.tag) || "2".equals(orderInfo.tag) && userId.equals(carOrderInfo.getDriverid())) {
                                btnUploadSubmit.setText("提交并结算");
                            }
                            btnUploadSubmit.setVisibility(View.VISIBLE);
                            relativeLayoutAgree.setVisibility(View.VISIBLE);
                            // Copied into an effectively final local so the click listener can
                            // capture it.
                            String finalDrivingOrderId = drivingOrderId;
                            btnUploadSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmUploadOrder(finalDrivingOrderId, "driver_send_order_pono");
                                }
                            });
                        }
                        Logger.d("tag=" + orderInfo.tag + " coststatus=" + orderInfo.getCoststatus() + " status=" + carOrderInfo.getStatus());

                        // The tag sets the load button's final visibility: tag "1" shows it for
                        // car status "0", "2" or "3"; tag "2" does the same except that status "3"
                        // also requires the viewer to be the car's driver. Both need a cost status
                        // other than "100", and for any other tag the visibility chosen above
                        // stands.
                        if ("1".equals(orderInfo.tag)) {
                            if (!orderInfo.getCoststatus().equals("100") && ("0".equals(carOrderInfo.getStatus()) || "2".equals(carOrderInfo.getStatus()) || "3".equals(carOrderInfo.getStatus()))) {
                                btnUpload.setVisibility(View.VISIBLE);
                            } else {
                                btnUpload.setVisibility(View.GONE);
                            }
                        } else if ("2".equals(orderInfo.tag)) {
                            if (!orderInfo.getCoststatus().equals("100") && ("0".equals(carOrderInfo.getStatus())
                                    || "2".equals(carOrderInfo.getStatus())
                                    || ("3".equals(carOrderInfo.getStatus())
                                    && StringUtils.isNotEmpty(carOrderInfo.getDriverid()) && userId.equals(carOrderInfo.getDriverid())))) {
                                btnUpload.setVisibility(View.VISIBLE);
                            } else {
                                btnUpload.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // For other order kinds the unload-note button is always offered, and car
                        // status "3" shows 提交并结算, submitting with act driver_send_order.
                        btnUploadXHD.setVisibility(View.VISIBLE);
                        if ("3".equals(carOrderInfo.getStatus())) {
                            btnUploadSubmit.setText("提交并结算");
                            btnUploadSubmit.setVisibility(View.VISIBLE);
                            relativeLayoutAgree.setVisibility(View.VISIBLE);
                            String finalDrivingOrderId1 = drivingOrderId;
                            btnUploadSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmUploadOrder(finalDrivingOrderId1, "driver_send_order");
                                }
                            });
                        }
                    }

                    // Labelled by whether an unload picture exists; a tap opens the upload screen
                    // with upload type 2 and the unload weight and picture.
                    if (StringUtils.isNotEmpty(carOrderInfo.getUnload_pic())) {
                        btnUploadXHD.setText("查看卸货单");
                    } else {
                        btnUploadXHD.setText("请上传卸货单");
                    }
                    btnUploadXHD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadOrderImage(finalCarOrderInfo.getDrivingOrderId(),
                                    finalCarOrderInfo.getStatus(),
                                    finalCarOrderInfo.getUnload_num(),
                                    finalCarOrderInfo.getUnload_pic(), 2);
                        }
                    });
                }
            }
        }

        // Cards are built 500 ms later through a Handler bound to the current thread; the runnable
        // reads stoneSeleInfos and orderInfo when it runs, so a reload inside that window draws
        // the newer data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps repeated loads from stacking duplicate cards.
                mLayoutCarstones.removeAllViews();
                if (stoneSeleInfos != null && stoneSeleInfos.size() != 0) {
                    for (OrderInfo.OrderdetailBean stone : stoneSeleInfos) {
                        if (stone == null) {
                            continue;
                        }
                        CarStoneDetailOrderLayout stoneLayout = new CarStoneDetailOrderLayout(OrderDetailActivity.this);
                        stoneLayout.getTxtStoneName().setText("装货名称:" + stone.getMineral_species());
                        stoneLayout.getTxtCarType().setText("车辆类型:" + stone.getTruck_type());
                        // A truck count of 0 hides the count line and the show-cars toggle, and
                        // the row loop below then adds no truck rows.
                        if (stone.getTruck_num() == 0) {
                            stoneLayout.getTxtCarNums().setVisibility(View.GONE);
                        } else {
                            stoneLayout.getTxtCarNums().setText("所需车辆:" + String.valueOf(stone.getTruck_num()) + "辆");
                        }

                        // The toggle appears only when the cost status is set, is not "100" or
                        // "900", and the line needs trucks; a tap flips the car list's visibility
                        // and swaps the label between 显示车辆信息 and 隐藏车辆信息.
                        if (StringUtils.isEmpty(orderInfo.getCoststatus()) ||
                                stone.getTruck_num() == 0 ||
                                "100".equals(orderInfo.getCoststatus()) ||
                                "900".equals(orderInfo.getCoststatus())) {
                            stoneLayout.getTxtShowCar().setVisibility(View.GONE);
                        } else {
                            stoneLayout.getTxtShowCar().setVisibility(View.VISIBLE);
                            stoneLayout.getTxtShowCar().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (stoneLayout.getLayoutCars().getVisibility() == View.VISIBLE) {
                                        stoneLayout.getLayoutCars().setVisibility(View.GONE);
                                        stoneLayout.getTxtShowCar().setText("显示车辆信息");
                                    } else {
                                        stoneLayout.getLayoutCars().setVisibility(View.VISIBLE);
                                        stoneLayout.getTxtShowCar().setText("隐藏车辆信息");
                                    }
                                }
                            });
                        }
                        List<CarOrderInfo> sonCarorders = stone.getCar_detail();
                        // A driver sees a status line taken from the first car entry of this line:
                        // "0" 待上传磅重, "2" 已上传磅单, "3" a load or unload note depending on ponodetail,
                        // "4" 未结算, "5" 已结算. Any other or empty status hides the line.
                        if (SLBAppCache.getInstance().isDriver()) {
                            CarOrderInfo carOrderInfo = null;
                            String status = "";
                            String state = "";
                            if (sonCarorders != null && sonCarorders.size() > 0) {
                                carOrderInfo = sonCarorders.get(0);
                                if (carOrderInfo != null) {
                                    status = carOrderInfo.getStatus();
                                    if (StringUtils.isNotEmpty(status)) {
                                        if (status.equals("0")) {
                                            state = "待上传磅重";
                                        } else if (status.equals("2")) {
                                            state = "已上传磅单";
                                        } else if (status.equals("3")) {
                                            if (act.equals("ponodetail")) {
                                                state = "已上传装货单";
                                            } else {
                                                state = "已上传卸货单";
                                            }
                                        } else if (status.equals("4")) {
                                            state = "未结算";
                                        } else if (status.equals("5")) {
                                            state = "已结算";
                                        }
                                    }
                                }
                            }
                            if (StringUtils.isNotEmpty(state)) {
                                stoneLayout.getTxtState().setVisibility(View.VISIBLE);
                                stoneLayout.getTxtState().setText("状态:" + state);
                                // With tag "1", "0" or empty, status "0" replaces the text with a
                                // red reminder to load and upload the weight. The toggle is hidden
                                // unless user_placed is 1, in which case the first car's plate is
                                // shown and the toggle returns.
                                if ("1".equals(orderInfo.tag) || StringUtils.isEmpty(orderInfo.tag) || "0".equals(orderInfo.tag)) {
                                    if (status.equals("0")) {
                                        stoneLayout.getTxtState().setTextColor(Color.RED);
                                        stoneLayout.getTxtState().setText("请您前往料场装料，并及时上传装货磅重");
                                    }
                                    stoneLayout.getTxtShowCar().setVisibility(View.GONE);
                                    if (orderInfo.getUser_placed() == 1 && sonCarorders != null && sonCarorders.size() > 0) {
                                        stoneLayout.getTxtDriverInfo().setVisibility(View.VISIBLE);
                                        stoneLayout.getTxtDriverInfo().setText("车牌号:" + sonCarorders.get(0).getCar_plate());
                                        stoneLayout.getTxtShowCar().setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                stoneLayout.getTxtState().setVisibility(View.GONE);
                            }
                        } else {
                            stoneLayout.getTxtState().setVisibility(View.GONE);
                        }
                        // The price text is built from up to four parts joined by line breaks,
                        // each added only when its field is non-empty. For example price_each_mine
                        // "1200", price_per_mine "60" and loaded_num "0" yield only
                        // 料费合计预收:1200元(60元/吨), because a loaded weight of "0" adds nothing.
                        String content = "";
                        if (StringUtils.isNotEmpty(stone.getPrice_each_mine())) {
                            content = "料费合计预收:" + stone.getPrice_each_mine() + "元(" + stone.getPrice_per_mine() + "元/吨)";
                        }
                        if (StringUtils.isNotEmpty(stone.getLoaded_num()) && !"0".equals(stone.getLoaded_num())) {
                            if (StringUtils.isNotEmpty(content)) {
                                content += "\n";
                            }
                            content += "已装重:" + stone.getLoaded_num() + "吨";
                            //已装料费
                            if (StringUtils.isNotEmpty(stone.getDriver_mine_price())) {
                                content += "\n已装重料费:" + stone.getDriver_mine_price() + "元";
                            }
                        }

                        if (StringUtils.isNotEmpty(stone.getTrans_cost())) {
                            if (StringUtils.isNotEmpty(content)) {
                                content += "\n";
                            }
                            content += "运费合计预收:" + stone.getTrans_cost() + "元(" + stone.getTransprice_per_mine() + "元/吨)";
                        }

                        // The unloaded part shows the unloaded weight and a freight figure
                        // computed locally by ArithUtil.mul from the per-ton freight price and
                        // that weight, whereas the line above shows the server's quoted freight.
                        if (StringUtils.isNotEmpty(stone.getUnloaded_num())) {
                            if (StringUtils.isNotEmpty(content)) {
                                content += "\n";
                            }
                            content += "已卸重:" + stone.getUnloaded_num() +
                                    "吨              已卸重运费:" + ArithUtil.mul(StringUtils.parseDouble(stone.getTransprice_per_mine()), StringUtils.parseDouble(stone.getUnloaded_num())) + "元";
                        }

                        // Price text is visible only when user_placed is 1; otherwise it is hidden
                        // even when text was built.
                        if (StringUtils.isNotEmpty(content)) {
                            stoneLayout.getTxtPrice().setVisibility(View.VISIBLE);
                            stoneLayout.getTxtPrice().setText(content);
                            if (orderInfo.getUser_placed() != 1) {
                                stoneLayout.getTxtPrice().setVisibility(View.GONE);
                            }
                        } else {
                            stoneLayout.getTxtPrice().setVisibility(View.GONE);
                        }

                        //司机，货运订单，则只显示运费
                        if (SLBAppCache.getInstance().isDriver() && act.equals("podetail")) {
                            // Drivers viewing a podetail order get this freight-only text instead,
                            // shown whatever user_placed is; the unload weight comes from the
                            // first car entry.
                            String content2 = "运费单价:" + stone.getTransprice_per_mine() + "元/吨\n";
                            double num = 0;
                            if (stone.getCar_detail() != null && stone.getCar_detail().size() > 0) {
                                CarOrderInfo carOrderInfo = stone.getCar_detail().get(0);
                                num = StringUtils.parseDouble(carOrderInfo.getUnload_num());
                                content2 += "卸货重量:" + num + "吨\n";
                            }
                            // The unit price is read with StringUtils.parseDouble, like num; num
                            // stays 0 when there is no car detail.
                            content2 += "合计运费" + ArithUtil.mul(StringUtils.parseDouble(stone.getTransprice_per_mine()), num) + "元";
                            stoneLayout.getTxtPrice().setVisibility(View.VISIBLE);
                            stoneLayout.getTxtPrice().setText(content2);
                        }
                        // The card is added before its truck rows; rows go into the card's own car
                        // list, which the toggle shows or hides.
                        mLayoutCarstones.addView(stoneLayout);
                        // One row per required truck: row i uses the i-th car entry when it
                        // exists, otherwise it is an untaken slot. For example truck_num 3 with
                        // one car entry gives a driver row followed by two 未接单 rows.
                        for (int i = 0; i < stone.getTruck_num(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.order_detail_carinfo, null);
                            TextView txtOrderInfo = (TextView) view.findViewById(R.id.txt_orderinfo);
                            Button btnUpload = (Button) view.findViewById(R.id.btn_uploadbz);
                            Button btnUploadXH = (Button) view.findViewById(R.id.btn_uploadxhd);
                            Button btnUnAdd = (Button) view.findViewById(R.id.btn_delete);
                            ImageView btnDriverLoc = view.findViewById(R.id.btn_driverlocation);
                            CarOrderInfo carOrderInfo;
                            if (sonCarorders != null && sonCarorders.size() > 0 && sonCarorders.size() > i) {
                                carOrderInfo = sonCarorders.get(i);
                            } else {
                                carOrderInfo = null;
                            }
                            if (carOrderInfo != null) {//已接单
                                btnUnAdd.setVisibility(View.GONE);
                                // The locate button appears only for big-bus viewers and car
                                // statuses "0", "2" and "3"; a tap fetches the driver's live
                                // position.
                                if (showDriverLocBtn(carOrderInfo.getStatus())) {
                                    btnDriverLoc.setVisibility(View.VISIBLE);
                                    btnDriverLoc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getDriverLocation(carOrderInfo.getDriverid(), carOrderInfo.getCar_plate());
                                        }
                                    });
                                } else {
                                    btnDriverLoc.setVisibility(View.GONE);
                                }
                                // These row buttons open UploadOrderImageActivity read-only, and
                                // only once the driver has uploaded both the weight and the
                                // picture; otherwise a toast says the note is missing.
                                btnUpload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (StringUtils.isEmpty(carOrderInfo.getLoad_num()) || StringUtils.isEmpty(carOrderInfo.getLoad_pic())) {
                                            ToastUitl.showLong("司机还未上传装货单!");
                                        } else {
                                            orderUploadInfo(carOrderInfo.getStatus(), carOrderInfo.getLoad_num(), carOrderInfo.getLoad_pic());
                                        }
                                    }
                                });
                                btnUploadXH.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (StringUtils.isEmpty(carOrderInfo.getUnload_num()) || StringUtils.isEmpty(carOrderInfo.getUnload_pic())) {
                                            ToastUitl.showLong("司机还未上传卸货单!");
                                        } else {
                                            orderUploadInfo(carOrderInfo.getStatus(), carOrderInfo.getUnload_num(), carOrderInfo.getUnload_pic());
                                        }
                                    }
                                });
                                // The row label is 司机 with the 1-based slot number, the plate and
                                // a state suffix; the status also decides which note buttons show,
                                // and an empty status hides both.
                                content = "司机" + (i + 1);
                                String state = "";
                                String status = carOrderInfo.getStatus();
                                if (StringUtils.isNotEmpty(status)) {
                                    if (status.equals("0")) {
                                        btnUpload.setVisibility(View.GONE);
                                        btnUploadXH.setVisibility(View.GONE);
                                        state = ":未上传磅重";
                                    } else if (status.equals("2")) {
                                        btnUpload.setVisibility(View.VISIBLE);
                                        btnUploadXH.setVisibility(View.GONE);
                                        state = ":未上传卸货单";
                                    } else if (status.equals("3")) {
                                        btnUpload.setVisibility(View.VISIBLE);
                                        btnUploadXH.setVisibility(View.VISIBLE);
                                        state = ":未提交";
                                    } else if (status.equals("4")) {
                                        state = "未结算";
                                    } else if (status.equals("5")) {
                                        btnUpload.setVisibility(View.VISIBLE);
                                        btnUploadXH.setVisibility(View.VISIBLE);
                                        state = "\n已结算";
                                    } else if (status.equals("-1")) {
                                        //未加入
                                        btnUpload.setVisibility(View.GONE);
                                        btnUploadXH.setVisibility(View.GONE);
                                        btnUnAdd.setVisibility(View.GONE);
                                        state = ":未加入订单";
                                    }
                                } else {
                                    btnUploadXH.setVisibility(View.GONE);
                                    btnUpload.setVisibility(View.GONE);
                                }
                                // ponodetail orders have no unload notes, so the unload button is
                                // hidden on every row regardless of status.
                                if (act.equals("ponodetail")) {
                                    btnUploadXH.setVisibility(View.GONE);
                                }
                                content += ":" + carOrderInfo.getCar_plate() + " " + state;
                                txtOrderInfo.setText(content);
                                txtOrderInfo.setVisibility(View.VISIBLE);
                            } else {
                                btnUploadXH.setVisibility(View.GONE);
                                btnUpload.setVisibility(View.GONE);
                                content = "司机" + (i + 1);
                                String state = ":未接单 ";
                                // An untaken slot can be deleted by the placer (user_placed 1)
                                // while the cost status is set and is not "400" or "500"; the
                                // delete sends the line's order_xh.
                                if (StringUtils.isNotEmpty(orderInfo.getCoststatus()) && !orderInfo.getCoststatus().equals("400") && !orderInfo.getCoststatus().equals("500") && orderInfo.getUser_placed() == 1) {
                                    btnUnAdd.setVisibility(View.VISIBLE);
                                    btnUnAdd.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmDeleteOrder(stone.getOrder_xh());
                                        }
                                    });
                                }
                                content += state;
                                txtOrderInfo.setText(content);
                                txtOrderInfo.setVisibility(View.VISIBLE);
                            }
                            stoneLayout.getLayoutCars().addView(view);
                        }
                    }
                }
            }
        }, 500);
    }

    /**
     * Opens MapViewActivity at the given coordinates with des as the address label; used to show a
     * fetched driver position.
     */
    private void gotoMapPage(String lat, String lon, String des) {
        Intent intent = new Intent(OrderDetailActivity.this, MapViewActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("address", des);
        startActivity(intent);
    }

    /**
     * Submission requires the contract checkbox to be ticked. The submit call sits in
     * onNegativeActionClicked, and onPositiveActionClicked is empty.
     */
    private void confirmUploadOrder(final String orderDriverId, String act) {
        if (!checkbox.isChecked()) {
            ToastUitl.showLong("请先查看并同意《电子合同》");
            return;
        }
        showSimpleDialog("确定要提交该订单吗?", "我再想想", "确定", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                uploadSubmitOrder(orderDriverId, act);
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    /**
     * Asks the server for the driver's current position by driver id and plate. The map opens only
     * when the reply succeeds and carries both coordinates; otherwise a toast shows the server
     * message or a failure text, and a network failure shows nothing.
     */
    private void getDriverLocation(String driverId, String carPlate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("driverid", driverId);
        map.put("mod", "member");
        map.put("act", "find_position");
        map.put("car_plate", carPlate);
        Api.getDefaultHost().getDriverLocation(map).enqueue(new BaseCallBack<BaseRespose<DriverLocation>>() {
            @Override
            public void onFailure(Call<BaseRespose<DriverLocation>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DriverLocation>> call, BaseRespose<DriverLocation> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                if (!baseRespose.success() || baseRespose.data == null) {
                    ToastUitl.showLong(baseRespose.message);
                    return;
                }
                if (StringUtils.isEmpty(baseRespose.data.latitude) || StringUtils.isEmpty(baseRespose.data.longitude)) {
                    ToastUitl.showLong("获取司机位置失败!");
                    return;
                }
                gotoMapPage(baseRespose.data.latitude, baseRespose.data.longitude, "司机位置");
            }

        });
    }

    /**
     * Sends a confirmation to the upload endpoint. With an order number the body carries orderno
     * and order_xh; without one, order_xh is sent under drivingOrderId instead. Success closes the
     * screen with RESULT_OK.
     */
    private void confirOrderRequest(String orderNo, String order_xh, String action) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if (StringUtils.isNotEmpty(orderNo)) {
            map.put("orderno", orderNo);
            map.put("order_xh", order_xh);
        } else {
            map.put("drivingOrderId", order_xh);
        }
        map.put("mod", "mine");
        map.put("act", action);
        Api.getHost().uploadOrderImage(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("上传失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("上传失败,请重试!");
                    return;
                }
                if (baseRespose.success()) {
                    showLongToast("确认成功!");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    //结束确认
    private void finishOrderConfirm() {
        // Ending runs only from the positive action; the other two handlers are empty.
        showSimpleDialog("确定要结束该订单吗?", "确定结束", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                finishOrderRequest();
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    //结束订单  申请
    private void finishOrderRequest() {
        // Ends the order as the current user. On success big-bus and driver users get a dialog in
        // which every action reloads the order; other users see the server message and the screen
        // closes with RESULT_OK.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", curOrderId);
        map.put("mod", "dahu");
        map.put("act", "end_order");
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("结束失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("结束失败,请重试!");
                    return;
                }
                if (baseRespose.success()) {
                    if (SLBAppCache.getInstance().isBigBus() || SLBAppCache.getInstance().isDriver()) {
                        showSimpleDialog("结束订单成功，订单剩余将返还于余额", "确定", new OnDialogClickListener() {
                            @Override
                            public void onPositiveActionClicked(DialogFragment fragment) {
                                loadOrderInfo();
                            }

                            @Override
                            public void onNegativeActionClicked(DialogFragment fragment) {
                                loadOrderInfo();
                            }

                            @Override
                            public void onNeutralActionClicked(DialogFragment fragment) {
                                loadOrderInfo();
                            }
                        });
                    } else {
                        showLongToast(baseRespose.message);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    //取消订单
    private void cancelOrderConfirm(String orderxh) {
        // Cancelling runs only from the positive action, which passes along the line's order_xh.
        showSimpleDialog("确定要取消该订单吗?", "确定取消", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                cancelOrderRequest(orderxh);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    /**
     * Cancels the viewer's pono order line identified by the current order number and order_xh.
     * Success closes the screen without setting a result, unlike ending an order.
     */
    private void cancelOrderRequest(String order_xh) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", curOrderId);
        map.put("mod", "driver");
        map.put("act", "driver_cancel_pono_order");
        map.put("order_xh", order_xh);
        Api.getHost().finishOrder(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("取消失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("取消失败,请重试!");
                    return;
                }
                if (baseRespose.success()) {
                    ToastUitl.showLong("取消成功!");
                    finish();
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    /**
     * Opens the image screen read-only (canUpdate false) for a note a driver already uploaded,
     * with no driving-order id or type. It shares the upload request code, so a RESULT_OK return
     * also reloads the order.
     */
    public void orderUploadInfo(String status, String loadNum, String loadPic) {
        Intent intent = new Intent(this, UploadOrderImageActivity.class);
        //不可操作
        intent.putExtra("canUpdate", false);
        intent.putExtra("state", status);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);
        startActivityForResult(intent, REQUEST_UPLOADIMAGE);
    }


    /**
     * Opens the upload screen for the viewer's own car order with its id, status, upload type and
     * any existing weight and picture; a RESULT_OK return triggers a reload in onActivityResult.
     */
    private void uploadOrderImage(String drivingOrderId, String status, String loadNum, String loadPic, int uploadType) {
        Intent intent = new Intent(this, UploadOrderImageActivity.class);
        intent.putExtra("orderDriverId", drivingOrderId);
        intent.putExtra("state", status);
        intent.putExtra("type", uploadType);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);

        startActivityForResult(intent, REQUEST_UPLOADIMAGE);
    }

    /**
     * Request code shared by both image screens; onActivityResult reloads only for this code with
     * RESULT_OK.
     */
    public static final int REQUEST_UPLOADIMAGE = 101;

    /**
     * Submits the driver's car order under the given act; for driver_send_order_pono the same id
     * is also sent as order_xh. Success opens the submitted screen and closes this one, and
     * failure shows the server message.
     */
    private void uploadSubmitOrder(String orderDriverId, String act) {
        paramMap = new HashMap<>();
        paramMap.put("mod", "driver");
        paramMap.put("act", act);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("drivingOrderId", orderDriverId);
        if ("driver_send_order_pono".equals(act)) {
            paramMap.put("order_xh", orderDriverId);
        }
        showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (!baseRespose.success()) {
                    showAlertMsg(baseRespose.message);
                    return;
                }
                showSubmitSucView("提交成功", orderDriverId);
            }
        });
    }

    /**
     * Built once and reused, so every password dialog shares its input view, error text and close
     * button; showPayPwdDialog re-registers their listeners on each call.
     */
    SimplePayPwdDialog.Builder builder;

    /**
     * Balance payments need a payment password on the cached user; without one the user is sent to
     * UpdatePayPwdActivity. Each call creates a new dialog from the shared builder and rebinds the
     * listeners to that dialog and these order values.
     */
    public void showPayPwdDialog(String orderno, String price) {
        String payPwd = SLBAppCache.getInstance().getCurUserInfo().getPayment_pwd();
        if (TextUtils.isEmpty(payPwd)) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }
        if (builder == null) {
            builder = new SimplePayPwdDialog.Builder(this);
        }
        final SimplePayPwdDialog simplePayPwdDialog = builder.create();
        final TextView textView = builder.txtError;
        // Focus and the soft keyboard are requested 100 ms later, through the input view's message
        // queue.
        builder.payPsdInputView.postDelayed(new Runnable() {
            public void run() {
                builder.payPsdInputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(builder.payPsdInputView, 0);
            }
        }, 100);
        // Typing again hides any earlier error, and completing the grid sends the password for
        // verification.
        builder.payPsdInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onInputFinish(String psw) {
                payPayPwdRequest(psw, simplePayPwdDialog, orderno, price);
            }
        });
        builder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simplePayPwdDialog.dismiss();
            }
        });
        simplePayPwdDialog.show();
    }

    /**
     * 验证支付密码
     */
    private void payPayPwdRequest(String payPsd, SimplePayPwdDialog simplePayPwdDialog, String orderno, String price) {
        // Verifies the typed password. Only a successful check moves on to the balance payment and
        // closes the dialog; a rejection clears the grid and shows the server message in the
        // dialog's error text.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("payment_pwd", payPsd);
        map.put("mod", "member");
        map.put("act", "balance_pay_pwd");
        Api.getHost().checkPayPwd(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                builder.txtError.setVisibility(View.VISIBLE);
                builder.txtError.setText("支付失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("支付失败!");
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText("支付失败!");
                    return;
                }
                if (baseRespose.success()) {
                    payByBalance(orderno, price);
                    simplePayPwdDialog.dismiss();
                } else {
                    builder.payPsdInputView.clearPassword();
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText(baseRespose.message);
                }
            }
        });
    }

    //余额支付
    private void payByBalance(String orderno, String price) {
        // Charges the current user's balance for the order. Success opens the success screen with
        // the given price, and failure keeps this screen with a message.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("mod", "member");
        map.put("act", "balance_pay");
        Api.getHost().payByBalance(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("支付失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showAlertMsg("支付失败,请重试!");
                    return;
                }
                if (baseRespose.success()) {
                    showPaySucView(price, curOrderId);
                } else {
                    showLongToast(baseRespose.message);
                }
            }
        });
    }

    /**
     * Fetches the signed Alipay order string for the order and amount and passes it to showPay; a
     * failed reply only shows its message and this screen stays open.
     */
    private void requestPay(String orderNO, String total) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("total_amount", total);
        map.put("order_no", orderNO);
        Api.getDefault(5).payRequest(total, orderNO).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (!baseRespose.success()) {
                    ToastUitl.showLong(baseRespose.message);
                } else {
                    showPay(baseRespose.data.order_str, orderNO);
                }
            }
        });
    }


    /**
     * PayTask.payV2 runs on a new thread, and its result map is sent to mHandler as an
     * SDK_PAY_FLAG message, so the outcome is handled on the handler's thread.
     */
    private void showPay(String signAliOrderInfo, String order_no) {
        Logger.d("signAliOrderInfo=" + signAliOrderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(signAliOrderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The success screen shows the amount and offers 查看订单 and 返回主页; its order id extra is
     * curOrderId. This screen finishes right after starting it.
     */
    private void showPaySucView(String total, String orderno) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "支付成功");
        intent.putExtra("content", "¥" + total);
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("act", act);
        startActivity(intent);
        finish();
    }

    /**
     * The submitted screen carries the order id, the driving-order id and act, with fixed title
     * and content texts.
     */
    private void showSubmitSucView(String title, String drivingorderId) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "请等待系统审核");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("drivingorderid", drivingorderId);
        intent.putExtra("act", act);
        startActivity(intent);
        finish();
    }

    /**
     * Returns false as soon as any child of mLayoutCarstones has an empty car number; an empty
     * container returns true.
     */
    private boolean checkCarInfo() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout layout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            if (StringUtils.isEmpty(layout.getCarNumberStr())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one StoneSeleInfo per child view with plate, price and mineral species, and returns
     * null rather than an empty list when there are no children.
     */
    public List<StoneSeleInfo> getStoneList() {
        if (mLayoutCarstones.getChildCount() == 0) {
            return null;
        }
        List<StoneSeleInfo> stoneSeleInfos = new ArrayList<>();
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout layout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            StoneSeleInfo stoneSeleInfo = new StoneSeleInfo();
            stoneSeleInfo.car_plate = layout.getCarNumberStr();
            stoneSeleInfo.minecost = layout.getPrice();
            stoneSeleInfo.mineral_species = layout.getMineral_species();
            stoneSeleInfos.add(stoneSeleInfo);
        }
        return stoneSeleInfos;
    }

    /**
     * Sums the children's prices as floats and shows the sum as the total; prices parsed as 100
     * and 50.5 give totalPrice "150.5".
     */
    private void changeTotalPrice() {
        float price = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarOrderLayout layout = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            price += StringUtils.parseFloat(layout.getPrice());
        }
        totalPrice = String.valueOf(price);
        mTxtTotalprice.setText("总价格:¥" + totalPrice + "元");
    }

    /**
     * Fetches the order with act, order number, user id and, when present, the driving-order id.
     * Only a successful reply replaces orderInfo and redraws; a failure leaves the previous order
     * and views as they were.
     */
    private void loadOrderInfo() {
        showLoadingDialog();

        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", act);
        params.put("orderno", curOrderId);
        if (StringUtils.isNotEmpty(drivingorderid)) {
            params.put("drivingorderid", drivingorderid);
        }
        params.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getOrderDetail(params).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                if (baseRespose == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                if (!baseRespose.success()) {
                    showLongToast("获取订单信息失败!");
                } else {
                    orderInfo = baseRespose.data;
                    initOrderView();
                }
            }
        });
    }

    /**
     * Plain holder for the values getStoneList reads from each child layout.
     */
    static class StoneSeleInfo {
        public String car_plate;
        public String minecost;
        public String mineid;
        public String mineral_species;
    }

    /**
     * Car selection and recommended price need no handling on this screen.
     */
    @Override
    public void onCarSelect(int position, CarItemView carItemView) {

    }

    @Override
    public void onRecommendPrice() {

    }

    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    /**
     * Removes the child at position, renumbers the remaining children's index to their new
     * positions and recomputes the total, so indexes stay 0 to n-1 after a removal.
     */
    @Override
    public void onDelete(int position) {
        mLayoutCarstones.removeViewAt(position);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    private void initLayoutIndex() {
        for (int i = 0; i < (mLayoutCarstones).getChildCount(); i++) {
            CarStoneOrderLayout orderLayout = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            orderLayout.index = i;
        }
    }


    //删除子订单
    private void confirmDeleteOrder(String orderdriverxh) {
        ((BaseActivity) mContext).showSimpleDialog("确定要删除该司机吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                deleteSubOrder(orderdriverxh);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    /**
     * Removes an untaken driver slot from the line given by order_xh; success reloads the order so
     * the rows are rebuilt.
     */
    private void deleteSubOrder(String orderdriverxh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "dahu");
        params.put("act", "cancel_driver");
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("order_xh", orderdriverxh);
        ((BaseActivity) mContext).showLoadingDialog();
        Api.getDefaultHost().submitOrderDriver(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ((BaseActivity) mContext).dismissLoadingDialog();
                ((BaseActivity) mContext).showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                ((BaseActivity) mContext).dismissLoadingDialog();
                if (!baseRespose.success()) {
                    ((BaseActivity) mContext).showAlertMsg(baseRespose.message);
                    return;
                }
                ToastUitl.showLong("操作成功!");
                loadOrderInfo();
            }
        });
    }

    /**
     * Returning from either image screen with RESULT_OK re-fetches the order so upload states and
     * button labels update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPLOADIMAGE && resultCode == Activity.RESULT_OK) {
            loadOrderInfo();
        }
    }

    /**
     * True only for big-bus users with car status "0", "2" or "3"; any other user or status gets
     * no locate button.
     */
    public boolean showDriverLocBtn(String status) {
        if (SLBAppCache.getInstance().isBigBus() && ("0".equals(status) || "2".equals(status) || "3".equals(status))) {
            return true;
        }
        return false;
    }


}
