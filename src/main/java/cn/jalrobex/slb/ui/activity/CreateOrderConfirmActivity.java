/*
 * Shows an order passed in through the intent for confirmation, then submits it and, for one order
 * kind, pays for it. initPresenter reads the intent extras, and initOrderView fills in the header
 * fields; half a second later it builds one row card per selected stone entry, laid out according
 * to act. Pressing submit on a "ponodetail" order opens a PayDialog. createFPTOrderRequest then
 * creates the order, and payOrder sends it to balance payment (password check, then balance
 * charge), Alipay (PayTask on a worker thread, result via mHandler) or WeChat (EasyPay). For the
 * other order kinds, createOrderRequest posts the order and opens a submitted-for-review screen.
 * The methods share totalPrice, curOrderId, payType, confirmation_code and paramMap, and
 * curOrderId must be set by order creation before any payment result screen reads it.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AliPayResult;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.bean.CreateOrderResponse;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StoneSeleInfo;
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

import com.alipay.sdk.app.PayTask;
import com.jungly.gridpasswordview.GridPasswordView;
import com.jalrobex.common.alipay.PayResult;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Also acts as the OnPriceChangeListener for row widgets: a deleted row triggers onDelete, and a
 * changed row price triggers onPriceChange, which recomputes the total shown in mTxtTotalprice.
 */
public class CreateOrderConfirmActivity extends BaseActivity implements OnPriceChangeListener {

    /**
     * Request code constant exposed to other code; nothing in this class starts an activity for a
     * result with it.
     */
    public static final int REQUEST_UPLOADIMAGE = 101;

    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit; //  提交
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.txt_totalprice)
    TextView mTxtTotalprice; // 总价格
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    /**
     * Order deserialized from the "orderInfo" extra; every view and request below reads from it,
     * and initOrderView does nothing when it is null.
     */
    private OrderInfo orderInfo;
    private List<StoneInfo> mStoneInfos;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.txt_state)
    TextView txtOrderState;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_msg)
    TextView txtMsg;


    /**
     * Holds a mix selection, but this class only reads the mix id and name from orderInfo.
     */
    private BMixInfo selectBMix;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    /**
     * Amount shown and charged. initOrderView seeds it from orderInfo's total price, falling back
     * to the mine price, and changeTotalPrice overwrites it with the sum of the row prices.
     */
    private String totalPrice = "0";
    /**
     * Value of the "tag" extra, 0 when absent; 1 forces the loading row visible with a fixed
     * label.
     */
    private int tag;
    /**
     * Request parameters for order creation, kept as a field so both create methods fill the same
     * map; keys put by an earlier call stay in it for later calls.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Payment method chosen in PayDialog: "1" Alipay, "2" balance, "3" WeChat, "4" bank card,
     * judging by the labels payOrder maps them to.
     */
    private String payType = "";
    /**
     * Order number returned by the create calls; gotoOrderDetail, showPaySucView and the Alipay
     * handler all read it.
     */
    private String curOrderId = "";
    /**
     * Order kind from the "act" extra ("ponodetail", "pdodetail" or "podetail"). It is
     * dereferenced with equals in several places, so the launching intent must supply it.
     */
    private String act;
    @BindView(R.id.layout_confirmcode)
    LinearLayout layoutConfirmCode; // 确认码
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    /**
     * Filled from the pono create response and passed to the payment-success screen as
     * "confirmCode".
     */
    String confirmation_code;

    @BindView(R.id.btn_dzht)
    Button btnDzht;
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;
    @BindView(R.id.btn_uploadsubmit)
    Button btnUploadSubmit;
    @BindView(R.id.btn_uploadbz)
    Button btnUpload;
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_bigbus_detail_confirm;
    }

    @Override
    public void initPresenter() {
        // act must not be null, because the submit handler and the delayed row builder call
        // act.equals without a null check.
        act = getIntent().getStringExtra("act");
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");

        // Defaults to 0 when the launcher did not put a "tag" extra.
        tag = getIntent().getIntExtra("tag", 0);
        Logger.d("传递参数:" + JsonUtils.toJson(orderInfo));
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "确认订单", null, null);
        // Everything on screen comes from the intent extras read in initPresenter, which must
        // therefore run before this.
        initOrderView();

    }

    /**
     * Lets the user pick a payment method. The choice is stored in payType before the order is
     * created, so payOrder can later read it.
     */
    private void payOrderDialog() {

        PayDialog dialog = new PayDialog.Builder(this, null)
                .setPayBtnListener(new PayDialog.OnPayListener() {
                    @Override
                    public void onPay(String type) {

                        // Saved before the request because payOrder runs later, from the create
                        // callback, and decides the channel from this field.
                        payType = type;

                        //PONO
                        createFPTOrderRequest();


                    }

                    @Override
                    public void OnCancel() {

                    }

                })
                .create();
        // Showing the dialog can throw if the window is no longer usable, so the exception is
        // swallowed and no dialog appears.
        try {
            dialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


    /**
     * Hands a server-prepared WeChat app payment to EasyPay. Every field except the package value
     * is copied from the server response, which reuses the AliPayResult bean for WeChat data.
     */
    private void payByWX(AliPayResult rp) {
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
        wxPayInfo.setTimestamp(rp.timestamp);
        wxPayInfo.setSign(rp.sign);
        wxPayInfo.setPrepayId(rp.prepayid);
        wxPayInfo.setPartnerid(rp.partnerid);
        wxPayInfo.setAppid(rp.appid);
        wxPayInfo.setNonceStr(rp.noncestr);
        // "Sign=WXPay" is the fixed package value the WeChat app-payment API expects.
        wxPayInfo.setPackageValue("Sign=WXPay");
        EasyPay.pay(wxPay, this, wxPayInfo, new IPayCallback() {
            @Override
            public void success() {
                ToastUitl.showLong("支付成功!");
                // On success the result screen is opened with the shared totalPrice and the order
                // number saved at creation.
                showPaySucView(totalPrice.toString(), curOrderId);
            }

            @Override
            public void failed(int code, String msg) {
                Logger.d("payByWX" + msg + ":" + code);
                // Failure and cancel both leave an unpaid order, so the user is sent to its detail
                // page and this screen closes.
                gotoOrderDetail();
                ToastUitl.showLong("支付失败:" + msg);
                finish();
            }

            @Override
            public void cancel() {
                gotoOrderDetail();
                ToastUitl.showLong("支付取消");
                finish();
            }
        });
    }

    /**
     * Opens the detail page for the current order. Callers finish this activity right after, so
     * the detail page replaces it.
     */
    private void gotoOrderDetail() {
        Intent intent = new Intent(CreateOrderConfirmActivity.this, OrderDetailActivity.class);
        intent.putExtra("ORDER_ID", curOrderId);
        intent.putExtra("ACT", act);
        startActivity(intent);
    }

    /**
     * Posts a "pdodetail" or "podetail" order built entirely from orderInfo, then shows the
     * submitted-for-review screen instead of taking payment. For example, act "pdodetail" sends
     * act=pdo and act "podetail" sends act=po. Any act outside the three known values shows an
     * error toast and sends nothing.
     */
    private void createOrderRequest() {


        paramMap.put("mod", "order");
        if (act.equals("ponodetail")) {
            // no "act" parameter for this order type
        } else if (act.equals("pdodetail")) {
            paramMap.put("act", "pdo");
        } else if (act.equals("podetail")) {
            paramMap.put("act", "po");
        } else {
            ToastUitl.showLong("操作异常!");
            return;
        }

        // Unlike createFPTOrderRequest, the contact, loading and remark values here come from
        // orderInfo rather than from the text views.
        paramMap.put("mineid", orderInfo.getMineid());
        paramMap.put("unloadinfo", orderInfo.getUnloadinfo());
        paramMap.put("bmixid", orderInfo.getBmixid());
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        paramMap.put("phone", orderInfo.getPhone());
        paramMap.put("loadinfo", orderInfo.getLoadinfo());
        paramMap.put("mark", orderInfo.getMark());
        paramMap.put("mineprice", orderInfo.getMineprice());
        // Promotion fields are added only when present, so an order with no activity sends neither
        // key.
        if (StringUtils.isNotEmpty(orderInfo.getActivity())) {
            paramMap.put("activity", orderInfo.getActivity());
        }
        if (StringUtils.isNotEmpty(orderInfo.getActivity_no())) {
            paramMap.put("activity_no", orderInfo.getActivity_no());
        }
        paramMap.put("carprice", orderInfo.getCarprice());
        paramMap.put("trucknum", orderInfo.getTrucknum());


        List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
        // The selected stone rows are sent as one JSON string under "data".
        paramMap.put("data", JsonUtils.toJson(stoneSeleInfos));

        Logger.d("JSON=" + JsonUtils.toJson(paramMap));

        // Each callback path below closes this loading dialog before showing any result.
        showLoadingDialog();

        Api.getDefaultHost().createOrderByPONO(paramMap).enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (!response.success()) {
                    showAlertMsg(response.message);
                    return;
                }

                if (response.data == null) {
                    showAlertMsg("返回数据为空!");
                    return;
                }

                // Refreshes the cached order counters before leaving, so other screens see the new
                // order.
                updateOrderNumbs(response.data);

                curOrderId = response.data.orderno;
                // This path ends on the submitted screen, which finishes this activity; no payment
                // is started.
                showPaySHSucView(String.valueOf(totalPrice), response.data.orderno);
                return;

            }
        });

    }

    /**
     * Copies the three per-kind order counts from the create response into the cached user and
     * stores it back. It then posts EVENT_UPDATE_USERINFO on the default EventBus so subscribers
     * can refresh, and it needs a cached current user.
     */
    private void updateOrderNumbs(CreateOrderResponse curOrderNumbs) {
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        curUserInfo.setNumofpdo(curOrderNumbs.numofpdo);
        curUserInfo.setNumofpo(curOrderNumbs.numofpo);
        curUserInfo.setNumofpono(curOrderNumbs.numofpono);
        SLBAppCache.getInstance().setCurUserInfo(curUserInfo);

        MessageEvent event = new MessageEvent(MessageEvent.EVENT_UPDATE_USERINFO, "");
        EventBus.getDefault().post(event);
    }

    /**
     * Fills the header views at once and defers the per-row cards by 500 ms on a main-thread
     * Handler. The submit button is wired here, so an intent without orderInfo leaves submit with
     * no listener.
     */
    private void initOrderView() {

        if (orderInfo == null) return;

        Logger.d("Order Info=" + JsonUtils.toJson(orderInfo));

        SLBAppCache.getInstance().getCurUserInfo().getUser_type();


        initMore();
        txtOrderId.setVisibility(View.GONE);
        mTxtMinername.setText(orderInfo.getName());
        editPhone.setText(orderInfo.getPhone());

        // The confirmation code row is shown only when the order already carries a code. The
        // delayed block below hides it again for all three act values.
        if (StringUtils.isNotEmpty(orderInfo.confirmation_code)) {
            txtConfirmCode.setText(orderInfo.confirmation_code);
        } else {
            layoutConfirmCode.setVisibility(View.GONE);
        }


        // Example: totalprice "" and mineprice "120" give totalPrice "120", shown as "合计: ¥120元".
        // If both are empty, the total view turns INVISIBLE, keeping its space.
        totalPrice = orderInfo.getTotalprice();
        if (StringUtils.isEmpty(totalPrice)) {
            totalPrice = orderInfo.getMineprice();
        }
        String bmix_id = orderInfo.getBmixid();
        // Without a mix id the whole mix row is hidden; otherwise its name is shown.
        if (StringUtils.isEmpty(bmix_id)) {
            findViewById(R.id.rayout_bmix).setVisibility(View.GONE);
        } else {
            txtShz.setText(orderInfo.getBmixname());
        }

        if (StringUtils.isNotEmpty(totalPrice)) {
            mTxtTotalprice.setText("合计: ¥" + totalPrice + "元");
        } else {
            mTxtTotalprice.setVisibility(View.INVISIBLE);
        }

        txtTime.setVisibility(View.GONE);


        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only "ponodetail" orders go through payment. The other kinds are submitted with
                // createOrderRequest and wait for review.
                if (act.equals("ponodetail")) {
                    payOrderDialog();
                } else {
                    createOrderRequest();
                }

            }
        });


        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();

        // Visitor accounts get an extra notice line.
        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
            txtMsg.setVisibility(View.VISIBLE);
        }

        // tag 1 forces the loading row visible with a fixed label. A non-empty loadinfo below then
        // overwrites that label because it runs later.
        if (tag == 1) {
            layoutZH.setVisibility(View.VISIBLE);
            editZhuanghuo.setText("石料帮");
        }

        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            layoutZH.setVisibility(View.VISIBLE);
            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }
        if (StringUtils.isNotEmpty(orderInfo.getUnloadinfo())) {
            layoutXH.setVisibility(View.VISIBLE);
            txtXH.setText(orderInfo.getUnloadinfo());
        }

        // Rows are rebuilt from scratch after removeAllViews in each branch. An empty or null
        // stone list leaves the container empty and skips the rest.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // "ponodetail" rows are built for every user type, each showing truck type,
                // material, truck count, driver plate and unit price.
                if (act.equals("ponodetail")) {

                    layoutConfirmCode.setVisibility(View.GONE);

                    mLayoutCarstones.removeAllViews();
                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) return;
                    CarStoneDetailOrderLayout carOrder;
                    for (StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {
                        // This local shadows the field, so the per-row price never changes the
                        // order total.
                        String totalPrice = stoneSeleInfo.minecost;
                        if (StringUtils.isEmpty(totalPrice)) {
                            totalPrice = "0";
                        }

                        carOrder = new CarStoneDetailOrderLayout(CreateOrderConfirmActivity.this);
                        carOrder.getTxtShowCar().setVisibility(View.GONE);
                        if (StringUtils.isEmpty(stoneSeleInfo.truck_type)) {
                            carOrder.getTxtCarType().setVisibility(View.GONE);

                        } else {
                            carOrder.getTxtCarType().setVisibility(View.VISIBLE);
                            carOrder.getTxtCarType().setText("车辆类型:" + stoneSeleInfo.truck_type);
                        }
                        if (StringUtils.isNotEmpty(stoneSeleInfo.mineral_species)) {
                            carOrder.getTxtStoneName().setText("装货名称:" + stoneSeleInfo.mineral_species);
                        }
                        carOrder.getTxtCarNums().setText("所需车辆数:" + stoneSeleInfo.trucknum);

                        carOrder.getLayoutDriver().setVisibility(View.VISIBLE);
                        carOrder.getTxtCarInfos().setText("司机:" + stoneSeleInfo.car_plate);
                        String state = "";
                        if (StringUtils.isNotEmpty(state)) {
                            carOrder.getTxtState().setVisibility(View.VISIBLE);
                            carOrder.getTxtState().setText(state);
                        }

                        // An empty minecost becomes "0" and hides the price line. For example,
                        // "35" shows "单价:35元/吨".
                        if (StringUtils.parseFloat(totalPrice) == 0) {
                            carOrder.getTxtPrice().setVisibility(View.GONE);
                        } else {
                            carOrder.getTxtPrice().setVisibility(View.VISIBLE);
                            carOrder.getTxtPrice().setText("单价:" + totalPrice + "元/吨");
                        }


                        mLayoutCarstones.addView(carOrder);
                    }


                } else if (act.equals("pdodetail")) {
                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();
                    btnUpload.setVisibility(View.GONE);
                    btnUploadXHD.setVisibility(View.GONE);


                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();

                    if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) return;

                    CarStoneDetailOrderLayout carOrder;
                    for (StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {

                        String price = stoneSeleInfo.trans_total_cost;
                        String totalPrice = "";

                        // The freight unit price replaces the stone fee text when both exist.
                        // Example: minecost "300", trans_cost "15", trans_total_cost "450" ends as
                        // "运费单价:15元/吨 运费总价:450元".
                        if (StringUtils.isNotEmpty(stoneSeleInfo.minecost)) {
                            totalPrice = "石料费用:" + stoneSeleInfo.minecost + "元 ";
                        }

                        if (StringUtils.isNotEmpty(stoneSeleInfo.trans_cost)) {

                            totalPrice = "运费单价:" + stoneSeleInfo.trans_cost + "元/吨 ";
                        }


                        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_MINER) || userInfo.getUser_type().equals(AppConstant.USERTYPE_BIG) || userInfo.getUser_type().equals(AppConstant.USERTYPE_BUSINESS)) {
                            carOrder = new CarStoneDetailOrderLayout(CreateOrderConfirmActivity.this);
                            carOrder.getTxtShowCar().setVisibility(View.GONE);
                            if (StringUtils.isEmpty(stoneSeleInfo.truck_type)) {
                                carOrder.getTxtCarType().setVisibility(View.GONE);

                            } else {
                                carOrder.getTxtCarType().setVisibility(View.VISIBLE);
                                carOrder.getTxtCarType().setText("车辆类型:" + stoneSeleInfo.truck_type);
                            }
                            carOrder.getTxtCarNums().setText("所需车辆数:" + stoneSeleInfo.trucknum);

                            if (StringUtils.isNotEmpty(stoneSeleInfo.mineral_species)) {
                                carOrder.getTxtStoneName().setText("装货名称:" + stoneSeleInfo.mineral_species);
                            }
                            String state = "";
                            if (StringUtils.isNotEmpty(state)) {
                                carOrder.getTxtState().setVisibility(View.VISIBLE);
                                carOrder.getTxtState().setText(state);
                            }
                            // The price line is made visible only when the fee text and freight
                            // total together are non-empty; the freight total is appended to
                            // whatever fee text was kept.
                            if (StringUtils.isNotEmpty(totalPrice + price)) {
                                carOrder.getTxtPrice().setVisibility(View.VISIBLE);
                                totalPrice = totalPrice + "运费总价:" + price + "元";
                                carOrder.getTxtPrice().setText(totalPrice);
                            }

                            mLayoutCarstones.addView(carOrder);

                        }

                    }
                } else if (act.equals("podetail")) {

                    layoutConfirmCode.setVisibility(View.GONE);
                    mLayoutCarstones.removeAllViews();
                    btnUpload.setVisibility(View.GONE);
                    btnUploadXHD.setVisibility(View.GONE);
                    List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();
                    if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) return;

                    CarStoneDetailOrderLayout carOrder;
                    for (StoneSeleInfo stoneSeleInfo : stoneSeleInfos) {

                        // Example: price_each_mine "50", minecost "500", trans_cost "15",
                        // trans_total_cost "150" gives "石料单价:50元/吨 合计预付:500元" followed by a
                        // newline and "运费单价:15元/吨 合计预付:150元".
                        String totalPrice = "运费单价:" + stoneSeleInfo.trans_cost + "元/吨";
                        if (StringUtils.isNotEmpty(stoneSeleInfo.trans_total_cost)) {
                            totalPrice = totalPrice + " " + "合计预付:" + stoneSeleInfo.trans_total_cost + "元";
                        }

                        String price = "石料单价:" + stoneSeleInfo.price_each_mine + "元/吨 ";
                        if (StringUtils.isNotEmpty(stoneSeleInfo.minecost)) {
                            price = price + "合计预付:" + stoneSeleInfo.minecost + "元";
                        }


                        if (userInfo.getUser_type().equals(AppConstant.USERTYPE_MINER) || userInfo.getUser_type().equals(AppConstant.USERTYPE_BIG) || userInfo.getUser_type().equals(AppConstant.USERTYPE_BUSINESS)) {
                            carOrder = new CarStoneDetailOrderLayout(CreateOrderConfirmActivity.this);
                            carOrder.getTxtShowCar().setVisibility(View.GONE);
                            if (StringUtils.isEmpty(stoneSeleInfo.truck_type)) {
                                carOrder.getTxtCarType().setVisibility(View.GONE);

                            } else {
                                carOrder.getTxtCarType().setVisibility(View.VISIBLE);
                                carOrder.getTxtCarType().setText("车辆类型:" + stoneSeleInfo.truck_type);
                            }
                            carOrder.getTxtCarNums().setText("所需车辆数:" + stoneSeleInfo.trucknum);
                            if (StringUtils.isNotEmpty(stoneSeleInfo.mineral_species)) {
                                carOrder.getTxtStoneName().setText("装货名称:" + stoneSeleInfo.mineral_species);
                            }
                            String state = "";
                            if (StringUtils.isNotEmpty(state)) {
                                carOrder.getTxtState().setVisibility(View.VISIBLE);
                                carOrder.getTxtState().setText(state);
                            }
                            if (StringUtils.isNotEmpty(price + totalPrice)) {
                                carOrder.getTxtPrice().setVisibility(View.VISIBLE);
                            }
                            // Stone line first, freight line second, joined with a newline into
                            // one label.
                            price = price + "\n" + totalPrice;

                            carOrder.getTxtPrice().setText(price);
                            mLayoutCarstones.addView(carOrder);
                        }

                    }
                }

            }
        }, 500);

    }

    /**
     * Puts the order remark into the remark view. The "more" link appears only when a remark
     * exists and opens the full text in a dialog.
     */
    private void initMore() {


        // Captured as final so the click listener shows the same remark text that was set here.
        final String marksInfo = orderInfo.getMark();
        if (!TextUtils.isEmpty(marksInfo)) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            editRemark.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }

        txtRemarkMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moreDialog(marksInfo);

            }
        });
    }

    /**
     * Plain dialog with only the message and no buttons, so it is closed by back or by touching
     * outside.
     */
    private void moreDialog(String markinfo) {


        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(mContext);
        normalDialog.setMessage(markinfo);

        normalDialog.show();


    }


    /**
     * Creates a "ponodetail" order with act=pono and then starts payment for it. Phone, loading
     * info and remark are read from the on-screen text views, and mineprice is the current
     * totalPrice. Order creation must succeed before payOrder runs, because the payment steps need
     * the returned order number.
     */
    private void createFPTOrderRequest() {

        paramMap.put("mod", "order");
        paramMap.put("act", "pono");


        paramMap.put("mineid", orderInfo.getMineid());
        // orderInfo.tag is a separate field from this activity's tag extra and is sent only when
        // non-empty.
        if (StringUtils.isNotEmpty(orderInfo.tag)) {
            paramMap.put("tag", orderInfo.tag);

        }


        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (StringUtils.isNotEmpty(orderInfo.getActivity())) {
            paramMap.put("activity", orderInfo.getActivity());
        }
        if (StringUtils.isNotEmpty(orderInfo.getActivity_no())) {
            paramMap.put("activity_no", orderInfo.getActivity_no());
        }
        paramMap.put("phone", editPhone.getText().toString());
        paramMap.put("loadinfo", editZhuanghuo.getText().toString());
        paramMap.put("mark", editRemark.getText().toString());
        paramMap.put("mineprice", String.valueOf(totalPrice));

        List<StoneSeleInfo> stoneSeleInfos = orderInfo.getStoneSeleInfos();

        // A null stone list stops here with a toast before any request or loading dialog. An empty
        // list passes and sends total_truckNum "0".
        if (stoneSeleInfos == null) {
            ToastUitl.showLong("至少输入一个车牌号!");
            return;
        }

        // The truck count is the number of selected rows; for example, three rows send "3".
        paramMap.put("total_truckNum", "" + orderInfo.getStoneSeleInfos().size());

        paramMap.put("data", JsonUtils.toJson(stoneSeleInfos));

        Logger.d("JSON=" + JsonUtils.toJson(paramMap));


        showLoadingDialog();

        Api.getDefaultHost().createOrderByPONO(paramMap).enqueue(new BaseCallBack<BaseRespose<CreateOrderResponse>>() {
            @Override
            public void onFailure(Call<BaseRespose<CreateOrderResponse>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重新尝试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CreateOrderResponse>> call, BaseRespose<CreateOrderResponse> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (!response.success()) {
                    showAlertMsg(response.message);
                    return;
                }

                if (response.data == null) {
                    showAlertMsg("返回数据为空!");
                    return;
                }

                // Kept so the success screen can show the code after payment finishes.
                confirmation_code = response.data.confirmation_code;

                updateOrderNumbs(response.data);
                curOrderId = response.data.orderno;
                // The order now exists on the server, so every later payment failure path still
                // opens or returns this order number.
                payOrder(curOrderId, String.valueOf(totalPrice));
            }
        });

    }

    //显示支付密码
    SimplePayPwdDialog.Builder builder;

    /**
     * Asks for the balance payment password before charging the balance. Without a stored password
     * the user is sent to set one and no dialog appears. A completed entry goes to
     * payPayPwdRequest together with the dialog, the order number and the amount.
     */
    public void showPayPwdDialog(String orderno, String totalPrice) {

        String pwd = SLBAppCache.getInstance().getCurUserInfo().getPayment_pwd();
        if (TextUtils.isEmpty(pwd)) {
            ToastUitl.showLong("请先设置支付密码!");
            startActivity(UpdatePayPwdActivity.class);
            return;
        }

        if (builder == null) {
            builder = new SimplePayPwdDialog.Builder(this);
        }
        SimplePayPwdDialog mDialog = builder.create();
        // The error label belongs to the shared builder, so typing hides it and a failed check
        // shows it again.
        final TextView textView = builder.txtError;

        //延迟获取焦点，弹出软键盘，不影响动画效果(不延迟的话会因为界面还没加载完成而无效)
        builder.payPsdInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                builder.payPsdInputView.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(builder.payPsdInputView, 0);
            }
        }, 100);

        builder.payPsdInputView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw_txt) {

                if (textView.getVisibility() == View.VISIBLE) {
                    textView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onInputFinish(String psw_txt) {

                // 支付密码 检查

                payPayPwdRequest(psw_txt, mDialog, orderno, totalPrice);
            }
        });


        // Closing the password dialog leaves the order unpaid. The screen returns RESULT_OK
        // with jumpToOrderDetail so the caller can open the order.
        builder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("jumpToOrderDetail", true);
                intent.putExtra("orderId", orderno);
                setResult(RESULT_OK, intent);
                CreateOrderConfirmActivity.this.finish();
            }
        });

        mDialog.show();
    }


    /**
     * Checks the entered password with mod=member and act=balance_pay_pwd. A local map is used so
     * the order parameters in the field are not sent with it. Only a successful check goes on to
     * payByBalance. On any failure the input is cleared and the dialog stays open for another
     * attempt.
     */
    private void payPayPwdRequest(String payPwd, SimplePayPwdDialog mDialog, String orderno, String totalPrice) {

        HashMap<String, String> paramMap = new HashMap();

        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("payment_pwd", payPwd);
        paramMap.put("mod", "member");
        paramMap.put("act", "balance_pay_pwd");


        Api.getHost().checkPayPwd(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                builder.txtError.setVisibility(View.VISIBLE);
                builder.txtError.setText("支付失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    showAlertMsg("支付失败!");
                    builder.payPsdInputView.clearPassword();
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText("支付失败!");
                    return;
                }

                if (response.success()) {
                    // 余额支付

                    payByBalance(orderno, totalPrice);
                    // The dialog closes only after the balance charge request has been started.
                    mDialog.dismiss();
                } else {
                    builder.payPsdInputView.clearPassword();
                    builder.txtError.setVisibility(View.VISIBLE);
                    builder.txtError.setText(response.message);
                }
            }
        });
    }


    /**
     * Charges the order to the user's balance. Success opens the result screen. A null response or
     * network failure opens the order detail. A server refusal returns RESULT_OK with
     * jumpToOrderDetail and the order number, so the caller can open the order.
     */
    private void payByBalance(String orderno, String totalPrice) {

        showLoadingDialog();

        HashMap paramMap = new HashMap<>();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("orderno", orderno);
        paramMap.put("mod", "member");
        paramMap.put("act", "balance_pay");
        Api.getHost().payByBalance(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("支付失败!");

                gotoOrderDetail();
                finish();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                if (response == null) {
                    gotoOrderDetail();
                    showAlertMsg("支付失败!");
                    finish();

                    return;
                }

                if (response.success()) {
                    showPaySucView(totalPrice, curOrderId);
                } else { // 余额支付失败

                    showLongToast(response.message);

                    Intent intent = new Intent();
                    intent.putExtra("jumpToOrderDetail", true);
                    intent.putExtra("orderId", orderno);
                    setResult(RESULT_OK, intent);
                    CreateOrderConfirmActivity.this.finish();

                }

            }

        });

    }


    /**
     * Asks the user to confirm the amount and channel, then branches on payType. For example,
     * payType "3" with total "120" shows "确定要通过微信支付:120元吗?"; an unknown type keeps the "余额" label.
     * Declining still leaves a created order, so it opens the order detail and closes.
     */
    private void payOrder(String orderId, final String totalPrice) {

        String payTxt = "余额";
        if (payType.equals("1")) {
            payTxt = "支付宝";
        } else if (payType.equals("2")) {
            payTxt = "余额";
        } else if (payType.equals("3")) {
            payTxt = "微信";
        } else if (payType.equals("4")) {
            payTxt = "银行卡";
        }

        showSimpleDialog("确定要通过" + payTxt + "支付:" + totalPrice + "元吗?", "我再想想", "确定支付", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) { // 我再想想

                gotoOrderDetail();
                finish();

            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) { // 确定支付

                if (payType.equals("2")) {//余额支付

                    showPayPwdDialog(orderId, totalPrice);

                } else if (payType.equals("1")) { // 支付宝支付

                    requestPay(orderId, totalPrice);


                } else if (payType.equals("3")) {// 微信支付

                    requestWXPay(orderId, totalPrice);

                } else if (payType.equals("4")) { // 银行卡支付
                    ToastUitl.showLong("银行卡");
                } else {
                    ToastUitl.showLong("支付类型异常!");
                }

            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, true);

    }


    /**
     * Requests WeChat payment parameters for the order; the order number and amount are passed as
     * call arguments. A network failure or null response opens the order detail. A server refusal
     * returns RESULT_OK and closes. Only a successful response goes on to payByWX.
     */
    private void requestWXPay(String orderId, String price) {
        showLoadingDialog();

        HashMap paramsMap = new HashMap();
        paramsMap.put("total_amount", price);
        paramsMap.put("order_no", orderId);

        Api.getDefault(5).wxPayRequest(price, orderId).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常!");
                gotoOrderDetail();
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("支付异常!");
                    gotoOrderDetail();
                    finish();
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                payByWX(response.data);

            }
        });
    }


    /**
     * Requests a signed Alipay order string for the order and passes it to showPay. Any failure
     * shows a message, returns RESULT_OK and closes this screen.
     */
    private void requestPay(String mOrderNo, String mPayAmount) {

        showLoadingDialog();

        HashMap paramsMap = new HashMap();
        paramsMap.put("total_amount", mPayAmount);
        paramsMap.put("order_no", mOrderNo);

        Api.getDefault(5).payRequest(mPayAmount, mOrderNo).enqueue(new BaseCallBack<BaseRespose<AliPayResult>>() {
            @Override
            public void onFailure(Call<BaseRespose<AliPayResult>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("支付异常!");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AliPayResult>> call, BaseRespose<AliPayResult> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    setResult(RESULT_OK);
                    finish();
                    return;
                }

                showPay(response.data.order_str, mOrderNo);

            }
        });
    }


    /**
     * The what value that marks a message from the Alipay worker thread, so mHandler can tell it
     * apart.
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * Created on the main thread when the activity is constructed, so the Alipay result sent from
     * the worker thread is handled on the main thread, where views and activities can be started.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Logger.d("支付成功:" + payResult);
                        // On success the shared totalPrice and the order number that showPay
                        // stored are shown on the result screen.
                        showPaySucView(totalPrice.toString(), curOrderId);

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        showLongToast("支付失败!");
                        // Any status other than success, including a pending one, is treated as a
                        // failure here: the screen returns RESULT_OK and closes.
                        setResult(RESULT_OK);
                        finish();

                        Logger.d("支付失败:" + payResult);

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Runs PayTask.payV2 with the signed order string on a new thread, because the SDK call blocks
     * until the Alipay flow ends. It then posts the result map to mHandler under SDK_PAY_FLAG.
     */
    private void showPay(String signOrderInfo, String mOrderNo) {

        // Stored before the flow starts so the handler can report this order when the result comes
        // back.
        curOrderId = mOrderNo;

        Logger.d("signAliOrderInfo=" + signOrderInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CreateOrderConfirmActivity.this);
                // The second argument asks the SDK to show its own loading UI while it works.
                Map<String, String> result = alipay.payV2(signOrderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Opens the payment-success result screen, then finishes with RESULT_OK. The order id extra
     * comes from curOrderId and the confirmation code from the pono create response.
     */
    private void showPaySucView(String totalPrice, String orderno) {

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "支付成功");
        intent.putExtra("content", "¥" + totalPrice);
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("confirmCode", confirmation_code);
        intent.putExtra("act", act);

        startActivity(intent);
        setResult(RESULT_OK);
        finish();


    }


    /**
     * Opens the result screen for orders submitted for review without payment, then finishes with
     * RESULT_OK; the price argument is not put into the intent.
     */
    private void showPaySHSucView(String price, String orderno) {

        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("title", "提交成功");
        intent.putExtra("content", "您的订单已提交，待审核通过后会以短信形式通知，请注意查收");
        intent.putExtra("leftText", "查看订单");
        intent.putExtra("rightText", "返回主页");
        intent.putExtra("orderId", curOrderId);
        intent.putExtra("act", act);
        startActivity(intent);

        setResult(RESULT_OK);
        finish();

    }

    /**
     * Back returns RESULT_CANCELED and closes the screen, and the event is still passed to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removing a row shifts the later rows, so indexes are renumbered before the total is
     * recomputed.
     */
    @Override
    public void onDelete(int index) {
        mLayoutCarstones.removeViewAt(index);
        mLayoutCarstones.invalidate();
        initLayoutIndex();
        changeTotalPrice();
    }

    /**
     * Sets each row's index to its current position. For example, after deleting row 1 of 3, the
     * remaining rows become 0 and 1.
     */
    private void initLayoutIndex() {
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            CarStoneOrderLayout carOrder = (CarStoneOrderLayout) mLayoutCarstones.getChildAt(i);
            carOrder.index = i;
        }
    }

    /**
     * Sums the parsed price of every row and replaces totalPrice. For example, rows priced "10.5"
     * and "20" give 30.5, shown as "总价格:¥30.5元". With no rows the total becomes "0.0".
     */
    private void changeTotalPrice() {
        CarOrderLayout carOrder;
        float price = 0;
        for (int i = 0; i < mLayoutCarstones.getChildCount(); i++) {
            carOrder = (CarOrderLayout) mLayoutCarstones.getChildAt(i);
            price += StringUtils.parseFloat(carOrder.getPrice());
        }

        totalPrice = String.valueOf(price);
        mTxtTotalprice.setText("总价格:¥" + totalPrice + "元");
    }

    @Override
    public void onCarSelect(int pos, CarItemView car) {

    }

    /**
     * Each price change from a row recomputes the whole total.
     */
    @Override
    public void onPriceChange() {
        changeTotalPrice();
    }

    @Override
    public void onRecommendPrice() {

    }
}
