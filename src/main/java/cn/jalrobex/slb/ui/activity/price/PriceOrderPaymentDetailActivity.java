/*
 * Shows the payment breakdown of one price order, fetched by the order number passed in the
 * intent, lets the user export it as an Excel file, and, when the order awaits a top-up, runs a
 * chained payment. The chain goes checkOrder, then getPayMethod, then the method dialog, then one
 * branch per pay type: SMS-code confirmation for balance, pingan and bankcard, password then
 * balance debit for balance2, a server pay_fixed call for alipay and pos, a mini-program launch
 * for wechat, and a web page for pcpay. The branches share mutable fields (payType, paychoice,
 * bankCardinfo, mobile, cardNumber, smsCode, authOrder), so requestPaySMSCode must run before
 * confirmPayRequest for the code and the pingan auth_order to be present. Each request that gets
 * errid 402 raises its own flag, and onMessageEvent reruns every flagged request when a
 * change-token event naming this class arrives.
 */
package cn.jalrobex.slb.ui.activity.price;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.DepositApplyInfo;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.bean.PaymentInfo;
import cn.jalrobex.slb.bean.PriceOrderDetailResponse;
import cn.jalrobex.slb.bean.SysConfigInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.PayResultActivity;
import cn.jalrobex.slb.ui.activity.UpdatePayPwdActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.weight.PayDialog;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;
import cn.jalrobex.slb.ui.weight.QRCodeDialog;
import cn.jalrobex.slb.ui.weight.SimplePayPwdDialog;
import cn.jalrobex.slb.utils.ExcelDownloadUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 预付款详情
 */
public class PriceOrderPaymentDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.action_third)
    ImageView actionThird;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_txt_prepaid)
    TextView tvTxtPrepaid;
    @BindView(R.id.tv_yundan_price)
    TextView tvYundanPrice;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.ll_expense_details)
    LinearLayout llExpenseDetails;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_total_price_publicity)
    TextView tvTotalPricePublicity;
    @BindView(R.id.txt_amount_return)
    TextView txtAmountReturn;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * 订单编号
     */
    private String orderno;

    /**
     * Set by the SMS dialog's onSubmit and sent as "code" by confirmPayRequest; it stays from the
     * previous attempt until a new code is submitted.
     */
    private String smsCode;
    /**
     * 付款方式：wechat、balance、bankcard、balance2、alipay、pcpay、pos、pingan
     */
    private String payType = "";

    /**
     * Code sent as "paychoice" to pay_fixed, set in onPay: wechat 3, balance 0, bankcard 1, alipay
     * 4, pos 5, pingan 8. The balance2 and pcpay choices leave the previous value in place.
     */
    private String paychoice;

    /**
     * Null until the first successful detail response; the subsidy click and initDetailView both
     * stop when it is null.
     */
    private PriceOrderDetailResponse orderInfo;

    /**
     * Filled from tl_money by requestBalanceInfo and shown in the balance label of the SMS dialog.
     */
    private String tlMoney;

    /**
     * Filled from pa_money by requestBalanceInfo and shown in the pingan label of the SMS dialog.
     */
    private String paMoney;

    /**
     * Read from the pay_fixed response when payType is pingan, then sent back as auth_order by
     * confirmPayRequest, so the code request has to come first.
     */
    private String authOrder;

    /**
     * 收款订单明细
     */
    private List<PriceOrderDetailResponse.OrderDetail> orderDetails = new ArrayList<>();


    /**
     * Built only when the detail response has at least one line; otherwise the list keeps whatever
     * adapter it had.
     */
    private PriceOrderPaymentDetailAdapter adapter;

    /**
     * 是否需要补款：1 待补款，2 已补款
     */
    private String need_repay;

    /**
     * 支付密码Dialog
     */
    SimplePayPwdDialog.Builder builder;

    /**
     * Raised when the detail request gets errid 402 so onMessageEvent can rerun it; cleared on any
     * other reply. The other ChangeToken flags below follow the same rule for their own requests.
     */
    private boolean orderDetailChangeToken = false;

    /**
     * 验证订单
     */
    private boolean checkOrderChangeToken = false;

    /**
     * 支付方式
     */
    private boolean payMethodChangeToken = false;

    /**
     * Starts at "0" and is replaced by the order's amount_return in getPayMethod. It is the price
     * passed on retries of the balance and bank card steps and the amount shown on the success
     * screen.
     */
    private String totalPrice = "0";

    /**
     * Retry flag for payByBalance.
     */
    private boolean payByBalanceChangeToken = false;
    /**
     * 用户余钱
     */
    private String nowMoney = "";

    /**
     * Retry flag for requestBalanceInfo.
     */
    private boolean balanceChangeToken = false;
    /**
     * First card of the user's card list, set by requestBankCardList. showSMSCodeDialog and
     * onClickTimeBtn read its logo, number and phone for every type except balance and pingan.
     */
    private BankCardinfo.BankCardData bankCardinfo = null;

    /**
     * Copied from bankCardinfo when a code is requested and sent as card_num only for the bankcard
     * type.
     */
    private String cardNumber = "";

    /**
     * Phone number the SMS code goes to; shown masked by updateSMCCodeInfo.
     */
    private String mobile = "";
    /**
     * Dialog created from payCodeBuilder; confirmPayRequest dismisses it and drops the builder, so
     * the next showSMSCodeDialog builds both anew.
     */
    PaySMSCodeDialog simpleSMSCodeDialog;
    PaySMSCodeDialog.Builder payCodeBuilder;

    /**
     * 支付 token 过期
     */
    private boolean confirmPayChangeToken = false;
    /**
     * 获取短信验证码 token 过期
     */
    private boolean paySMSCodeChangeToken = false;
    /**
     * Reused for each card-list request and cleared first so no parameter from an earlier call
     * remains.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Card list from the last card-list response; its first entry becomes bankCardinfo.
     */
    private List<BankCardinfo.BankCardData> datas = new ArrayList<>();

    /**
     * 获取银行卡列表Token 问题
     */
    private boolean bankCarListChangeToken = false;
    private List<BankCardinfo.BankCardData> dsInfos;
    private List<BankCardinfo.BankCardData> dgInfos;

    /**
     * 支付平台通道
     */
    private int payChannel;
    /**
     * 获取小程序支付路径 token 过期
     */
    private boolean depositPayChangeToken = false;
    /**
     * Handed over by ExcelDownloadUtil during an export and unregistered in onDestroy when set.
     */
    private BroadcastReceiver receiver;
    /**
     * 支付宝/pos机 统一支付接口
     */
    private boolean alipayChangeToken = false;
    /**
     * Request code for the payment web page opened by requestAlipayInfo.
     */
    public static final int REQUEST_ALIPAY = 99;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches on it to
     * resume the export.
     */
    public static final int REQUEST_CODE_CONTACT=99;

    /**
     * Registers for EventBus before the first request so payment and change-token events reach
     * onMessageEvent. A failed registration, for example when already registered, is caught so the
     * screen still loads.
     */
    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // The order number drives every request on this screen; with no extra, requestOrderdetail
        // only shows a toast.
        orderno = getIntent().getStringExtra("orderno");
        requestOrderdetail();
    }

    /**
     * The third toolbar action becomes the export button and routes to onClick below.
     */
    @Override
    public void initView() {
        setToolBarInfo(true, "付款明细", null, null);
        actionThird.setVisibility(View.VISIBLE);
        actionThird.setImageResource(R.mipmap.icon_export1);
        actionThird.setOnClickListener(this);
    }

    /**
     * Handles the bound views and the export action; the subsidy text view starts the payment
     * chain.
     */
    @OnClick({R.id.iv_back, R.id.action_fourth, R.id.tv_activity_subsidy, R.id.ll_expense_details, R.id.action_third})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.ll_expense_details://展开
                // The arrow's current drawable is compared by constant state with the "up"
                // resource to tell which way the list is shown. Up means expanded, so the tap
                // collapses the list and flips the arrow down; any other image expands it.
                Drawable.ConstantState currentState = imgArrow.getDrawable().getCurrent().getConstantState();
                boolean constantState = currentState.equals(ContextCompat.getDrawable(this, R.mipmap.icon_arrow_orange_up).getConstantState());
                if (constantState) {
                    imgArrow.setImageResource(R.mipmap.icon_arrow_orange_down);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    imgArrow.setImageResource(R.mipmap.icon_arrow_orange_up);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
            // This view is only made visible by isNeedRepay for orders awaiting a top-up, and the
            // chain needs orderInfo for the amount.
            case R.id.tv_activity_subsidy:
                if (orderInfo == null) {
                    ToastUitl.showLong("订单id不能为空");
                    return;
                }
                checkOrder();
                break;
            case R.id.action_third:// 导出excel
                // When a permission is missing the request is launched and the export resumes from
                // onRequestPermissionsResult instead of here.
                if (!isStartPermissions()) {
                    return;
                }
                downloadExcel();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header from orderInfo. The "returned" label set here is overwritten by isNeedRepay
     * for user-placed orders in cost status 400.
     */
    private void initDetailView() {
        if (orderInfo == null) return;
        // The real-paid amount is wrapped in a red font tag and rendered through Html.fromHtml.
        tvTotalPrice.setText(Html.fromHtml("总计实付款 <font color=\"#E61515\">  ¥" + orderInfo.getReal_paid() + "</font"));
        tvTxtPrepaid.setText(Html.fromHtml("预付款 <font color=\"#E61515\">  ¥" + orderInfo.getPre_paid() + "</font"));
        txtAmountReturn.setText("已返还 ¥" + orderInfo.getAmount_return());

        need_repay = orderInfo.getNeed_repay();
        isNeedRepay();
        tvYundanPrice.setText(orderInfo.getReal_paid());
        orderDetails = orderInfo.getOrderdetail();
        if (orderDetails != null && orderDetails.size() > 0) {
            // Each line is priced with the order's price_per_mine value.
            adapter = new PriceOrderPaymentDetailAdapter(orderDetails, orderInfo.getPrice_per_mine());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Acts only when user_placed is 1 and coststatus is "400". For need_repay "1" the amount is
     * labelled pending top-up and the pay button is shown. For "2" it is labelled topped up, and
     * for any other or empty value it stays "returned". For example need_repay "1" with
     * amount_return "20" shows "待补款 ¥20" and the subsidy button.
     */
    private void isNeedRepay() {
        if (orderInfo.getUser_placed() == 1 && StringUtils.isNotEmpty(orderInfo.getCoststatus()) && "400".equals(orderInfo.getCoststatus())) {

            if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
                txtAmountReturn.setText("待补款 ¥" + orderInfo.getAmount_return());

                //待补款
                tvActivitySubsidy.setVisibility(View.VISIBLE);

            } else if (!TextUtils.isEmpty(need_repay) && "2".equals(need_repay)) {

                txtAmountReturn.setText("已补款  ¥" + orderInfo.getAmount_return());
            } else {

                txtAmountReturn.setText("已返还 ¥" + orderInfo.getAmount_return());
            }

        }
    }

    /**
     * 查询订单详情
     */
    private void requestOrderdetail() {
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
                if (respose == null) {
                    showLongToast("调用接口服务器返回失败,请重新尝试!");
                    return;
                }
                // A 402 reply raises the retry flag and leaves the screen unchanged until
                // onMessageEvent reruns the request.
                if (respose.errid == 402) {
                    orderDetailChangeToken = true;
                    return;
                }
                orderDetailChangeToken = false;
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                if (respose.data == null) {
                    showLongToast("返回数据为空!");
                    return;
                }
                orderInfo = respose.data;

                initDetailView();
            }

        });
    }

    /**
     * Exports the order as a spreadsheet named after the current time in milliseconds, for example
     * 1700000000000.xls. The loading dialog is closed by either listener outcome.
     */
    private void downloadExcel() {
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("订单编号为空");
            return;
        }
        showLoadingDialog();
        // The export address carries the order number and the current user id as query parameters.
        String downloadUrl = "https://app-host.example/api/Downloadykj/exchange?orderno=" + orderno + "&userid=" + SLBAppCache.getInstance().getUserId();
        ExcelDownloadUtil.builder().setContext(this).setDownloadUrl(downloadUrl).setFileName(System.currentTimeMillis() + ".xls").setLister(new ExcelDownloadUtil.ExcelDownloadlister() {
            @Override
            public void success() {
                dismissLoadingDialog();
            }

            @Override
            public void failure() {
                dismissLoadingDialog();
            }

            @Override
            public void getReceiver(BroadcastReceiver receiver) {
                PriceOrderPaymentDetailActivity.this.receiver = receiver;
            }

        }).downloadExcel();
    }

    /**
     * Below Android M, storage access is granted at install time, so it returns true. From M on,
     * the first missing permission triggers a request for both read and write and returns false;
     * true means both are already granted.
     */
    private boolean isStartPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < permissions.length; i++) {
                int b = checkSelfPermission(permissions[i]);
                if (b != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_CONTACT) {
            // Only the first entry is checked. If the read
            // permission is granted but the write permission is denied, the export still goes
            // ahead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadExcel();
            }
        }
    }

    /**
     * 支付订单第一步：验证订单状态
     */
    private void checkOrder() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "payment");
        map.put("act", "check_order");
        map.put("orderno", orderno);
        Api.getDefaultHost().checkOrder(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            return;
                        }
                        if (respose.errid == 402) {
                            checkOrderChangeToken = true;
                            return;
                        } else {
                            checkOrderChangeToken = false;
                        }
                        if (respose.errid == 0) {
                            getPayMethod();
                        } else {
                            showLongToast(respose.message);
                            requestOrderdetail();
                        }
                    }
                });
    }

    /**
     * 支付订单第二步：请求支付方式列表
     */
    private void getPayMethod() {
        showLoadingDialog();
        Api.getHost().getPayMethod("payment", "pay_method", orderno, SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<List<PayMethodBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<PayMethodBean>>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<PayMethodBean>>> call, BaseRespose<List<PayMethodBean>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                if (respose.errid == 402) {
                    payMethodChangeToken = true;
                    return;
                } else {
                    payMethodChangeToken = false;
                }
                if (respose.data == null || respose.data.size() == 0) {
                    ToastUitl.showLong("暂无支付方式");
                    return;
                } else {
                    // The amount charged is the order's amount_return, not the real-paid total; it
                    // is also kept in totalPrice for retries and the success screen.
                    totalPrice = orderInfo.getAmount_return();
                    payOrderDialog(orderno, totalPrice, respose.data);
                }
            }
        });
    }

    /**
     * 支付订单第二步：请求支付方式
     *
     * @param orderId
     * @param totalPrice
     * @param payMethodDatas
     */
    private void payOrderDialog(final String orderId, final String totalPrice, final List<PayMethodBean> payMethodDatas) {
        PayDialog dialog = new PayDialog.Builder(this, payMethodDatas).setPayBtnListener(new PayDialog.OnPayListener() {
            @Override
            public void onPay(String pay) {
                payType = pay;
                String link = "";
                // link is only set when the choice is pcpay. It is taken from the pcpay entry of
                // the list.
                for (int i = 0; i < payMethodDatas.size(); i++) {
                    if ("pcpay".equals(payType) && payType.equals(payMethodDatas.get(i).getPaytype())) {
                        link = payMethodDatas.get(i).getLink();
                    }
                }
                if ("wechat".equals(payType)) {
                    paychoice = "3";
                    getSysConfig();
                } else if ("balance".equals(payType)) {
                    paychoice = "0";
                    requestBalanceInfo(orderId, totalPrice);
                } else if ("bankcard".equals(payType)) {
                    paychoice = "1";
                    requestBankCardList(orderId, totalPrice);
                } else if ("balance2".equals(payType)) {
                    // balance2 skips the balance lookup and SMS code and goes through the payment
                    // password instead.
                    showPayPwdDialog(orderId, totalPrice);
                } else if ("alipay".equals(payType)) {
                    paychoice = "4";
                    requestAlipayInfo(orderId);
                } else if ("pcpay".equals(payType)) {
                    // The pcpay branch opens the method's link in the web view with the pcpay
                    // flag; nothing on this screen waits for its result.
                    Intent intent = new Intent(PriceOrderPaymentDetailActivity.this, WebViewActiviy.class);
                    intent.putExtra("title", "电脑端支付");
                    intent.putExtra("url", link);
                    intent.putExtra("pcpay", true);
                    startActivity(intent);
                } else if ("pos".equals(payType)) {
                    paychoice = "5";
                    requestAlipayInfo(orderId);
                } else if ("pingan".equals(payType)) {
                    paychoice = "8";
                    requestBalanceInfo(orderId, totalPrice);
                }
            }

            @Override
            public void OnCancel() {

            }
        }).create();
        // Showing is wrapped so a failure to attach the dialog, for example while the activity is
        // finishing, does not crash the screen.
        try {
            dialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * 余额（负账户余额）、余额通联支付，密码二次验证
     *
     * @param orderno
     */
    public void showPayPwdDialog(final String orderno, String price) {
        if (TextUtils.isEmpty(SLBAppCache.getInstance().getCurUserInfo().getPayment_pwd())) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }
        if (builder == null) {
            builder = new SimplePayPwdDialog.Builder(this);
        }

        final SimplePayPwdDialog simplePayPwdDialog = builder.create();
        final TextView textView = builder.txtError;
        // Focus and the soft keyboard are requested 100 ms later on the password grid rather than
        // immediately.
        builder.payPsdInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PriceOrderPaymentDetailActivity.this.builder.payPsdInputView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) PriceOrderPaymentDetailActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(PriceOrderPaymentDetailActivity.this.builder.payPsdInputView, 0);
            }
        }, 100);
        // The grid reports completion once all cells are filled, which sends the password straight
        // to the server without a separate confirm button.
        builder.payPsdInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psdStr) {
                // Typing again hides the error left by a previous wrong password.
                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onInputFinish(String psdStr) {
                payPayPwdRequest(psdStr, simplePayPwdDialog, orderno);

            }
        });
        builder.imageClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                simplePayPwdDialog.dismiss();

            }
        });
        builder.payPsdInputView.clearPassword();

        // Dismissing the dialog by any route hides the soft keyboard.
        simplePayPwdDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                PriceOrderPaymentDetailActivity.this.hideSoftInput();

            }
        });
        simplePayPwdDialog.show();
    }

    /**
     * 余额（负账户余额）、余额通联支付，密码二次验证
     *
     * @param psdStr
     * @param simplePayPwdDialog
     * @param orderno
     */
    private void payPayPwdRequest(String psdStr, final SimplePayPwdDialog simplePayPwdDialog, final String orderno) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("payment_pwd", psdStr);
        map.put("mod", "member");
        map.put("act", "balance_pay_pwd");
        Api.getHost().checkPayPwd(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        PriceOrderPaymentDetailActivity.this.builder.txtError.setVisibility(View.VISIBLE);
                        PriceOrderPaymentDetailActivity.this.builder.txtError.setText("支付失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showAlertMsg("支付失败!");
                            PriceOrderPaymentDetailActivity.this.builder.txtError.setVisibility(View.VISIBLE);
                            PriceOrderPaymentDetailActivity.this.builder.txtError.setText("支付失败!");
                            return;
                        }
                        if (respose.success()) {
                            payByBalance(orderno);
                            simplePayPwdDialog.dismiss();
                        } else {
                            PriceOrderPaymentDetailActivity.this.builder.payPsdInputView.clearPassword();
                            PriceOrderPaymentDetailActivity.this.builder.txtError.setVisibility(View.VISIBLE);
                            PriceOrderPaymentDetailActivity.this.builder.txtError.setText(respose.message);
                        }
                    }
                });
    }

    /**
     * 余额支付-调用
     *
     * @param orderno
     */
    private void payByBalance(final String orderno) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("mod", "member");
        map.put("act", "balance_pay_fixed");

        Api.getHost().payByBalance(map)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        showAlertMsg("支付失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            showAlertMsg("支付失败,请重试!");
                            return;
                        }
                        if (respose.errid == 402) {
                            payByBalanceChangeToken = true;
                            return;
                        } else {
                            payByBalanceChangeToken = false;
                        }
                        if (respose.success()) {
                            showPaySucView(orderno);
                        } else {
                            showLongToast(respose.message);
                        }
                    }
                });
    }

    /**
     * 获取用户的余额信息
     *
     * @param orderno
     * @param price
     */
    private void requestBalanceInfo(final String orderno, final String price) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "member");
        map.put("act", "acount_balance");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getBalanceInfo(map)
                .enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable e) {
                        dismissLoadingDialog();
                        super.onFailure(call, e);
                        showSMSCodeDialog(orderno, price);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            return;
                        }
                        if (respose.errid == 402) {
                            balanceChangeToken = true;
                            return;
                        }
                        balanceChangeToken = false;
                        if (respose.success()) {
                            nowMoney = respose.data.now_money;
                            paMoney = respose.data.pa_money;
                            tlMoney = respose.data.tl_money;

                        } else {
                            showLongToast(respose.message);
                        }
                        showSMSCodeDialog(orderno, price);
                    }
                });
    }

    /**
     * 显示弹出支付页面
     *
     * @param orderno
     * @param s
     */
    private void showSMSCodeDialog(String orderno, String s) {
        if (payCodeBuilder == null) {
            payCodeBuilder = new PaySMSCodeDialog.Builder(this, false, null);
        }
        simpleSMSCodeDialog = payCodeBuilder.create();
        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                // Closing the dialog returns RESULT_OK with the order id and jumpToOrderDetail
                // set, then finishes this screen.
                simpleSMSCodeDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("jumpToOrderDetail", true);
                intent.putExtra("orderId", orderno);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onSubmit(String msg) {
                // Input shorter than three characters, for example "12", is rejected before any
                // request.
                if (StringUtils.isEmpty(msg) || msg.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                smsCode = msg;
                confirmPayRequest(orderno);
            }

            @Override
            public void onClickTimeBtn() {
                Logger.d("onClickTimeBtn()");
                // For balance and pingan, the code goes to the account phone. For every other
                // type, the bank card's phone is read here, so bankCardinfo must be set first.
                if ("balance".equals(payType) || "pingan".equals(payType)) {
                    mobile = SLBAppCache.getInstance().getCurUserInfo().getPhone();
                } else {
                    mobile = bankCardinfo.getPhone();
                }

                // The card number is only copied when a card was loaded; balance and pingan flows
                // keep the previous value.
                if (bankCardinfo != null) {
                    cardNumber = bankCardinfo.getCard_num();
                }
                requestPaySMSCode(orderno);

            }
        });
        if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
            payCodeBuilder.getTxtMoney().setText("¥   " + orderInfo.getAmount_return());
        } else {
            payCodeBuilder.getTxtMoney().setText("¥   " + s);
        }
        payCodeBuilder.getTxtMessage().setText("");
        // The resend countdown runs 60 000 ms; startTime is only called after the code request
        // succeeds.
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true;
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(60 * 1000);
        if ("balance".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-通联（可用余额" + tlMoney + "）");
        } else if ("pingan".equals(payType)) {
            payCodeBuilder.getImageMore().setVisibility(View.GONE);
            payCodeBuilder.getTxtPayChanel().setText("余额支付-平安（可用余额" + paMoney + "）");
        } else {
            payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);
            Glide.with(this).load(ApiConstants.getImageUrl(bankCardinfo.getLogo())).into(payCodeBuilder.getImagePay());
            // Takes the last four characters of the card number, for example "12345678" gives
            // "5678"; the number needs at least four characters.
            String cardNum = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
            payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + cardNum + "）");
            // Choosing a card opens the card list in select mode under request code 102.
            payCodeBuilder.getLayoutPay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PriceOrderPaymentDetailActivity.this, BankCardListActivity.class);
                    intent.putExtra("IS_SELECT", true);
                    startActivityForResult(intent, 102);
                }
            });
        }
        simpleSMSCodeDialog.show();

    }

    /**
     * 第四步：支付
     *
     * @param orderno
     */
    private void confirmPayRequest(final String orderno) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        if ("pingan".equals(payType)) {
            map.put("act", "confirm_pay_fixed_pingan");
            if (!TextUtils.isEmpty(authOrder))
                map.put("auth_order", authOrder);
        } else {
            map.put("act", "confirm_pay_fixed");
            map.put("ipaddress", NetworkUtils.getIPAddress(true));
        }
        map.put("mod", "payment");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("code", smsCode);

        Api.getHost().editBankCard(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                if (simpleSMSCodeDialog != null) {
                    payCodeBuilder.getTimerButton().onDestroy();
                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                }
                showAlertMsg("支付失败,请重试");

            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (simpleSMSCodeDialog != null) {
                    payCodeBuilder.getTimerButton().onDestroy();

                    simpleSMSCodeDialog.dismiss();
                    payCodeBuilder = null;
                    simpleSMSCodeDialog = null;
                }
                if (respose == null) {
                    showAlertMsg("支付失败,请重试");
                    return;
                }
                // A 402 reply reruns this confirm later with the same stored smsCode.
                if (respose.errid == 402) {
                    confirmPayChangeToken = true;
                    return;
                }
                confirmPayChangeToken = false;
                if (respose.success()) {
                    showLongToast(respose.message);
                    showPaySucView(orderno);
                } else {
                    showLongToast(respose.message);
                }
            }
        });

    }

    /**
     * 确认支付的操作 第三步：获取短信验证码
     *
     * @param orderno
     */
    private void requestPaySMSCode(String orderno) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "payment");
        map.put("act", "pay_fixed");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("paychoice", paychoice);
        if ("bankcard".equals(payType)) {
            map.put("card_num", cardNumber);
        }
        Api.getHost().editBankCard(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (respose.errid == 402) {
                    paySMSCodeChangeToken = true;
                    return;
                }
                paySMSCodeChangeToken = false;
                if (respose.success()) {
                    showLongToast(respose.message);
                    updateSMCCodeInfo(mobile);
                    payCodeBuilder.getTimerButton().startTime();
                    if ("pingan".equals(payType)) {
                        // With an untyped response body, Gson delivers the data object as a
                        // LinkedTreeMap, so auth_order is read as a map entry.
                        LinkedTreeMap data = (LinkedTreeMap) respose.data;
                        authOrder = (String) data.get("auth_order");
                    }
                } else {
                    showLongToast(respose.message);
                }
            }
        });

    }

    // 发送验证码提示语
    public void updateSMCCodeInfo(String mobile) {
        String msg = "验证码已发送至机号" + mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) + ", ";
        payCodeBuilder.getTxtMessage().setText(msg);

    }

    /**
     * 选择银行卡支付
     */
    private void requestBankCardList(final String orderno, final String price) {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("mod", "member");
        paramMap.put("act", "user_bankcard_info");
        showLoadingDialog();
        Api.getDefaultHost().getBankCarListNew(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        ToastUitl.showLong("获取银行卡信息失败,请重试");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("获取银行卡信息失败,请重试");
                            return;
                        }
                        if (!respose.success()) {
                            if (1 == (respose.errid)) {
                                showLongToast(respose.message);
                                startActivityForResult(new Intent(PriceOrderPaymentDetailActivity.this, AddBankCardActivity.class).putExtra("hasResult", true), 103);
                            } else {
                                showLongToast(respose.message);
                            }
                            return;
                        }
                        if (respose.errid == 402) {
                            bankCarListChangeToken = true;
                            return;
                        }
                        bankCarListChangeToken = false;
                        datas = respose.data;
                        if (datas == null || datas.isEmpty()) {
                            ToastUitl.showLong("您还没有绑定银行卡,请先绑定");
                            return;
                        }
                        // Only the first card is used; the user can switch cards from the dialog.
                        bankCardinfo = datas.get(0);

                        if (null == bankCardinfo) {
                            ToastUitl.showLong("获取银行卡信息失败,请重试");
                            return;
                        }
                        showSMSCodeDialog(orderno, price);
                    }
                });
    }

    /**
     * 支付平台通道
     */
    private void getSysConfig() {
        if (TGJApplication.getInstance().isGuest()) return;
        Api.getDefault(5).getSysConfig().enqueue(new BaseCallBack<BaseRespose<SysConfigInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<SysConfigInfo>> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<SysConfigInfo>> call, BaseRespose<SysConfigInfo> respose) {
                super.onBaseResponse(call, respose);
                if (respose == null || !respose.success()) return;
                if (respose.data != null) {
                    payChannel = respose.data.getPay_channel();
                    if (payChannel == 1) {
                        requestPaysPath();
                    } else if (payChannel == 2) {
                        payByWechat(orderno);
                    }
                }
            }
        });

    }

    /**
     * 获取微信小程序支付路径
     */
    private void requestPaysPath() {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("orderno", orderno);
        map.put("type", "1");
        Api.getDefault(5).getPaysPath(map).enqueue(new BaseCallBack<BaseRespose<DepositApplyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<DepositApplyInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<DepositApplyInfo>> call, BaseRespose<DepositApplyInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                if (respose.errid == 402) {
                    depositPayChangeToken = true;
                    return;
                }
                depositPayChangeToken = false;

                DepositApplyInfo timeBean = respose.data;
                if (timeBean != null) {
                    payByWechat(timeBean.getPath());
                }
            }
        });
    }

    /**
     * Builds the mini-program launch request from payChannel. Channel 1 uses the server path as
     * given, while channel 2 builds the page path from the order number, for example order "A1"
     * gives "/pages/pays/pays?orderno=A1". For any other channel the id and path stay empty.
     */
    private void payByWechat(String wechatPayNo) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        String originId = "";
        String pagePath = "";
        if (payChannel == 1) {
            originId = "YOUR_DEPOSIT_MINI_PROGRAM_ID";
            pagePath = wechatPayNo;
        } else if (payChannel == 2) {
            originId = "YOUR_FREIGHT_MINI_PROGRAM_ID";
            pagePath = "/pages/pays/pays?orderno=" + wechatPayNo;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId; // 填小程序原始id
        req.path = pagePath;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // The program type comes from AppConstant so every pay launch in the app uses the same
        // environment.
        req.miniprogramType = AppConstant.getMiniProgramTypePay();
        api.sendReq(req);
    }

    /**
     * A WeChat pay event reloads the order details to pick up the new state. A change-token event
     * whose message contains this class name reruns each request whose 402 flag is set, in the
     * order listed. A flag is only cleared when its request gets a non-402 reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_WXPAY) {
            requestOrderdetail();
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            if (orderDetailChangeToken) {
                requestOrderdetail();
            }
            if (checkOrderChangeToken) {
                checkOrder();
            }
            if (payMethodChangeToken) {
                getPayMethod();
            }
            if (payByBalanceChangeToken) {
                payByBalance(orderno);
            }
            if (balanceChangeToken) {
                // Retries use totalPrice, which holds the amount set by getPayMethod.
                requestBalanceInfo(orderno, totalPrice);
            }
            if (confirmPayChangeToken) {
                confirmPayRequest(orderno);
            }
            if (paySMSCodeChangeToken) {
                requestPaySMSCode(orderno);
            }
            if (bankCarListChangeToken) {
                requestBankCardList(orderno, totalPrice);
            }
            if (alipayChangeToken) {
                requestAlipayInfo(orderno);
            }
            if (depositPayChangeToken) {
                requestPaysPath();
            }
        }
    }

    /**
     * 请求支付宝/POS机支付
     *
     * @param orderno
     */
    private void requestAlipayInfo(final String orderno) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("paychoice", paychoice);
        map.put("mod", "payment");
        map.put("orderno", orderno);
        map.put("act", "pay_fixed");
        Api.getHost().getPayInfo(map).enqueue(new BaseCallBack<BaseRespose<PaymentInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<PaymentInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<PaymentInfo>> call, BaseRespose<PaymentInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (respose.errid == 402) {
                    alipayChangeToken = true;
                    return;
                } else {
                    alipayChangeToken = false;
                }
                if (respose.data != null) {
                    if ("4".equals(paychoice)) {//支付宝
                        String payInfo = respose.data.getPayInfo();
                        if (!TextUtils.isEmpty(payInfo)) {
                            Intent intent = new Intent(PriceOrderPaymentDetailActivity.this, WebViewActiviy.class);
                            intent.putExtra("url", payInfo);
                            intent.putExtra("title", "支付宝支付");
                            intent.putExtra("orderPay", true);
                            startActivityForResult(intent, REQUEST_ALIPAY);
                        }
                    } else if ("5".equals(paychoice)) {//POS
                        String tsyOrder = respose.data.getTsy_order();
                        if (!TextUtils.isEmpty(tsyOrder)) {
                            new QRCodeDialog.Builder(PriceOrderPaymentDetailActivity.this, tsyOrder).setOnClickListener(new QRCodeDialog.OnQRCodeListener() {
                                @Override
                                public void onDismiss() {
                                    requestOrderdetail();
                                }
                            }).create().show();
                        }
                    }
                } else {
                    showLongToast(respose.message);
                }

            }
        });

    }

    /**
     * 支付成功
     *
     * @param orderno
     */
    private void showPaySucView(String orderno) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "支付成功");
        intent.putExtra("content", "¥" + totalPrice);
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", orderno);
        intent.putExtra("act", "placed_order");
        startActivity(intent);
        finish();
    }

    /**
     * The receiver is only unregistered when an export handed one over. An
     * IllegalArgumentException from an unregistered receiver is caught so destruction completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
            EventBus.getDefault().unregister(this);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Layout inflated by BaseActivity, whose views are bound by the BindView fields above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_price_order_payment_detail;
    }
}
