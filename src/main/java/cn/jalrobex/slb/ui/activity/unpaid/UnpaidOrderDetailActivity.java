/*
 * Shows one order's details, fetched from the server by the order number passed in the ORDER_ID
 * extra, and switches sections and buttons on or off from the loaded data. initPresenter reads the
 * intent extras, initView checks them, wires the click listeners and calls loadOrderInfo, and each
 * successful load stores the result in orderInfo and rebuilds the screen through initOrderView. A
 * reload follows the refresh icon, onRestart, an OK result from the upload screen, a finished
 * end-order request and a non-zero check_order reply. Click listeners read the orderInfo field
 * when clicked, so they act on the most recently loaded order rather than the one present when
 * they were set.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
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
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.HomeActivity;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.UploadOrderImageByTActivity;
import cn.jalrobex.slb.ui.weight.TStoneOrderDetailLayout;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Screen built on BaseActivity, which supplies the layout from getLayoutId, the loading dialog,
 * toasts and simple dialogs used below; the class is its own click listener for the views routed
 * through onClick.
 */
public class UnpaidOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Toolbar action icon; initView makes it visible, gives it the refresh drawable and routes its
     * clicks to onClick, where it triggers a reload.
     */
    @BindView(R.id.action_five)
    ImageView actionFive;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Status stamp image; initOrderView sets it from coststatus, and setOrderStatusImg may replace
     * it afterwards for drivers.
     */
    @BindView(R.id.image_finish)
    ImageView imageView;
    @BindView(R.id.linear_layout_activity)    //活动
    LinearLayout linearLayoutActivity;
    @BindView(R.id.linear_layout_unpaid_order)
    LinearLayout linearLayoutUnpaidOrder;
    @BindView(R.id.linear_layout_preorder)
    LinearLayout linearLayoutPreorder;
    @BindView(R.id.linear_layout_order)
    LinearLayout linearLayoutOrder;

    @BindView(R.id.textview_freight_after_subsidy)//补助后运费
            TextView textviewFreightAfterSubsidy;
    @BindView(R.id.textview_activity_subsidy)    //活动补助
            TextView textviewActivitySubsidy;
    @BindView(R.id.tv_activity_freight_type)
    TextView tvActivityFreightType;
    @BindView(R.id.tv_freight_after_subsidy)
    TextView tvFreightAfterSubsidy;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.txt_ton_yzz)
    TextView txtTonYzz;
    @BindView(R.id.txt_ton_yxz)
    TextView txtTonYxz;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.layout_bangcha)
    LinearLayout layoutBangcha;
    @BindView(R.id.view_bangcha)
    View viewBangcha;

    /**
     * Taken from the homeActivity extra; when true, the back arrow opens HomeActivity and finishes
     * this screen instead of its default behaviour.
     */
    private boolean homeActivity = false;

    /**
     * Latest order returned by getUnpaidOrderDetail; replaced only on a successful response, so a
     * failed reload keeps the previous order and views.
     */
    private OrderInfo orderInfo;
    /**
     * Taken from the ACT extra and required: initView finishes the screen when it is empty. The
     * value "ponodetail" makes the load-slip upload use type 3 and keeps the unload-slip and
     * submit buttons hidden.
     */
    private String act;
    private String mTitle = "订单详情";

    /**
     * 装货信息
     */
    @BindView(R.id.layout_zh)
    LinearLayout layoutZH;
    @BindView(R.id.edit_zhuanghuo)
    TextView editZhuanghuo;

    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;
    @BindView(R.id.layout_no_receiver_info)
    RelativeLayout layoutNoReceiverInfo;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_is_default)
    TextView tvIsDefault;
    @BindView(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_xiehuo)
    TextView tvXiehuo;
    @BindView(R.id.text_bangcha)
    TextView textBangcha;
    @BindView(R.id.text_phone)
    TextView textPhone;

    /**
     * 配载信息
     */
    @BindView(R.id.edit_bandaninfo)
    TextView txtBangdanInfo;
    @BindView(R.id.txt_mine_address)
    TextView txtMineAddress;
    @BindView(R.id.txt_minename)
    TextView txtMinename;
    @BindView(R.id.txt_bmix_address)
    TextView txtBmixAddress;
    @BindView(R.id.txt_bmixname)
    TextView txtBmixname;
    /**
     * 确认码信息
     */
    @BindView(R.id.layout_confirmcode)
    RelativeLayout layoutConfirmCode;
    @BindView(R.id.edit_confirmcode)
    TextView txtConfirmCode;
    @BindView(R.id.txt_code_msg)
    TextView txtCodeMSG;
    @BindView(R.id.ll_confirmcode_right)
    LinearLayout llConfirmcodeRight;
    @BindView(R.id.txt_copy)      //复制
            TextView txtCopy;
    @BindView(R.id.txt_share)
    TextView txtShare;

    /**
     * 装货
     */
    @BindView(R.id.tv_load_time)
    TextView tvLoadTime;
    @BindView(R.id.txt_gomap_miner_unpaid)
    TextView txtGomapMinerUnpaid;
    /**
     * 卸货
     */
    @BindView(R.id.tv_unload_time)
    TextView tvUnloadTime; //卸货时间
    @BindView(R.id.txt_gomap_bmix_unpaid)
    TextView txtGomapBmixUnpaid;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_bottom_repay)
    LinearLayout layoutBottomRepay;

    /**
     * 还款信息
     */
    @BindView(R.id.tv_totalprice_repay)
    TextView tvTotalpriceRepay;
    @BindView(R.id.tv_detail_repay)
    TextView tvDetailRepay;
    @BindView(R.id.txt_unpay_info)
    TextView txtUnpayInfo;
    @BindView(R.id.txt_prepaid_repay)
    TextView txtPrepaidRepay;
    @BindView(R.id.txt_need_repay)
    TextView txtNeedRepay;
    @BindView(R.id.btn_submit_repay)
    Button btnSubmitRepay;


    @BindView(R.id.tv_detail)//明细
            TextView tvDetail;
    @BindView(R.id.btn_add)
    Button mBtnAdd;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * 卸货
     */
    @BindView(R.id.layout_address_info)
    LinearLayout layoutAddressInfo;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;
    @BindView(R.id.image_gomap_receive)
    ImageView imageGomapReceive;
    @BindView(R.id.layout_xh)
    LinearLayout layoutXH;
    @BindView(R.id.edit_xiehuo)
    TextView txtXH;
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;         //订单号
    @BindView(R.id.txt_state)
    TextView txtOrderState;      //订单状态
    @BindView(R.id.edit_phone)
    TextView editPhone;          //电话
    @BindView(R.id.btn_cancelorder)
    Button btnCancelOrder;       //取消订单

    @BindView(R.id.layout_bangdan_video)
    RelativeLayout rayoutHasVideo;   //是否有视频上传
    @BindView(R.id.txt_stuname)
    TextView mTxtMinername;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;

    @BindView(R.id.txt_totalprice)   // 总价
            TextView mTxtTotalprice;
    @BindView(R.id.txt_time)         // 发布时间
            TextView txtTime;
    @BindView(R.id.txt_time_title)   // 接单时间
            TextView txtTimeTitle;
    @BindView(R.id.edit_remark)
    TextView editRemark;
    @BindView(R.id.txt_hasvideo)
    TextView txtHasVideo;            //是否有视频上传
    @BindView(R.id.txt_remark_more)
    TextView txtRemarkMore;

    /**
     * 底部功能按钮
     */
    @BindView(R.id.btn_finishorder)
    Button btnFinishOrder;       //完成
    @BindView(R.id.btn_end_way)
    Button btnEndWay;            //结束方式
    @BindView(R.id.btn_uploadbz)
    Button btnUpload;            //上传装货单
    @BindView(R.id.btn_mine_confirm)
    Button btnMineConfirm;       //矿点确认收货
    @BindView(R.id.btn_uploadxhd)
    Button btnUploadXHD;         //上传卸货单
    @BindView(R.id.btn_uploadsubmit)
    Button btnUploadSubmit;      //提交并结算
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_bangdan_more)
    TextView txtBangdanMore;


    /**
     * Receiver chosen on another screen and returned under REQUEST_UNLOADINFO; it only updates the
     * receiver card and is not sent anywhere here.
     */
    private AddressReceiveInfo bMixInfo;

    /**
     * Both texts are assigned inside initMore's conditions and read later by the "more" links, so
     * they hold the values from the last rebuild.
     */
    private String marksInfo;//备注信息
    private String bangdanInfo; //配载信息
    /**
     * Status string of the current driver's car entry, stored by setOrderStatusImg while choosing
     * the stamp image.
     */
    private String orderStatus;

    UserInfo userInfo;

    private String userId;
    private String user_placed;

    private HashMap<String, String> paramMap = new HashMap<>();
    private BankCardinfo bankCardinfos;
    String userType;

    /**
     * Starts empty, and every driver-only branch below (cancel button, time title, upload buttons,
     * stamp image) also requires it to be empty.
     */
    private String reseller_act = "";
    private String curOrderId = "";

    /**
     * Rows for the goods list: the order's orderdetail, or its stoneinfo when orderdetail is null
     * or empty.
     */
    List<OrderInfo.OrderdetailBean> stoneSeleInfos;

    /**
     * Runs before initView in BaseActivity's setup, so the order number, act and homeActivity flag
     * are ready when initView checks them.
     */
    @Override
    public void initPresenter() {

        curOrderId = getIntent().getStringExtra("ORDER_ID");
        act = getIntent().getStringExtra("ACT");
        homeActivity = getIntent().getBooleanExtra("homeActivity", false);
    }

    @Override
    protected void onRestart() {
        // Reloads whenever the screen returns from the background, so changes made on other
        // screens appear without a manual refresh.
        loadOrderInfo();
        super.onRestart();
    }

    @Override
    public void initView() {

        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        userId = SLBAppCache.getInstance().getUserId();

        // Without an order type, the branches that compare act could not run, so the screen shows
        // a toast and closes before any request is made.
        if (StringUtils.isEmpty(act)) {
            ToastUitl.showLong("获取订单类型失败!");
            finish();
            return;
        }

        setToolBarInfo(true, mTitle, null, null);

        actionFive.setVisibility(View.VISIBLE);
        actionFive.setOnClickListener(this);
        actionFive.setImageResource(R.drawable.icon_refresh);
        // Only overrides the back arrow when opened with homeActivity true; otherwise the toolbar
        // keeps the behaviour set by setToolBarInfo.
        if (homeActivity) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(HomeActivity.class);
                    finish();
                }
            });
        }


        // These method references send every click to the single switch in onClick; views without
        // a matching case, such as txtShare and the repay views, do nothing there.
        tvDetail.setOnClickListener(this::onClick);
        tvDetailRepay.setOnClickListener(this::onClick);
        mBtnSubmit.setOnClickListener(this::onClick);
        btnSubmitRepay.setOnClickListener(this::onClick);
        txtShare.setOnClickListener(this::onClick);
        txtCopy.setOnClickListener(this::onClick);
        txtRemarkMore.setOnClickListener(this::onClick);
        txtBangdanMore.setOnClickListener(this::onClick);
        txtGomapMinerUnpaid.setOnClickListener(this::onClick);
        txtGomapBmixUnpaid.setOnClickListener(this::onClick);
        // First request for the order; the views stay unfilled until the callback runs
        // initOrderView.
        loadOrderInfo();
    }

    /**
     * Fills the receiver card from the loaded order rather than from a chosen address, so the
     * phone row, the arrow, the empty-receiver layout and the default tag are hidden.
     */
    private void initBMixInfo() {
        findViewById(R.id.layout_phone).setVisibility(View.GONE);
        layoutAddressInfo.setVisibility(View.VISIBLE);
        imageArrow.setVisibility(View.GONE);
        layoutNoReceiverInfo.setVisibility(View.GONE);
        layoutReceiverInfo.setVisibility(View.VISIBLE);
        tvIsDefault.setVisibility(View.GONE);
        tvReceiveAddress.setText(orderInfo.getBmix_address());
        tvReceiverName.setText(orderInfo.getBmix_name());
        tvXiehuo.setText(orderInfo.getUnloadinfo());
        textPhone.setText(orderInfo.getPhone());
        // The map icon reads orderInfo when clicked and opens MapViewActivity with the receiving
        // site's latitude, longitude and names as extras.
        imageGomapReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UnpaidOrderDetailActivity.this, MapViewActivity.class);
                intent.putExtra("lat", orderInfo.getBmix_latitude());
                intent.putExtra("lon", orderInfo.getBmix_longitude());
                intent.putExtra("address", orderInfo.getBmixname());
                intent.putExtra("name", orderInfo.getBmix_address());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks wired in initView; each map case sends the mine or receiving-site
        // coordinates and names to MapViewActivity.
        switch (v.getId()) {
            case R.id.action_five:
                loadOrderInfo();
                break;
            case R.id.btn_submit:
                // The submit button only asks the server whether the order is still valid; the
                // reply is handled in checkOrder.
                checkOrder();
                break;

            case R.id.txt_remark_more:
                moreDialog(marksInfo);
                break;
            case R.id.txt_bangdan_more:
                moreDialog(bangdanInfo);
                break;
            case R.id.txt_copy:
                // Copies the order's confirmation_code field as shown in txtConfirmCode and
                // confirms with a toast.
                ClipboardUtil.copyText(this, orderInfo.confirmation_code);
                ToastUitl.showLong("已经复制确认码到剪贴板");
                break;

            case R.id.txt_gomap_miner_unpaid: {
                Intent intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("lat", orderInfo.getMine_latitude());
                intent.putExtra("lon", orderInfo.getMine_longitude());
                intent.putExtra("address", orderInfo.getMinename());
                intent.putExtra("name", orderInfo.getMine_address());
                startActivity(intent);
                break;
            }

            case R.id.txt_gomap_bmix_unpaid: {
                Intent intent = new Intent(this, MapViewActivity.class);
                intent.putExtra("lat", orderInfo.getBmix_latitude());
                intent.putExtra("lon", orderInfo.getBmix_longitude());
                intent.putExtra("address", orderInfo.getBmixname());
                intent.putExtra("name", orderInfo.getBmix_address());
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Request codes for startActivityForResult: 101 is used by uploadOrderImage and reloads on
     * return; 103 carries a chosen receiver back in the BMixInfo extra.
     */
    public static final int REQUEST_UPLOADIMAGE = 101;
    public static final int REQUEST_UNLOADINFO = 103;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK return from the upload screen reloads the order, so slip buttons switch from
        // upload to view text.
        if (requestCode == REQUEST_UPLOADIMAGE && resultCode == Activity.RESULT_OK) {
            loadOrderInfo();
        } else if (requestCode == REQUEST_UNLOADINFO && resultCode == Activity.RESULT_OK) {
            // If no BMixInfo extra comes back, the method returns and the receiver card keeps its
            // current content.
            bMixInfo = (AddressReceiveInfo) data.getSerializableExtra("BMixInfo");
            if (bMixInfo == null) {
                return;
            }
            layoutNoReceiverInfo.setVisibility(View.GONE);
            layoutReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiveAddress.setText(bMixInfo.getAddress());
            tvReceiverName.setText(bMixInfo.getName());
            tvXiehuo.setText(bMixInfo.getUnloadinfo());
            textPhone.setText(bMixInfo.getPhone());
            // Only is_default equal to 1 shows the default tag; any other value hides it.
            if (bMixInfo.getIs_default() == 1) {
                tvIsDefault.setVisibility(View.VISIBLE);
            } else {
                tvIsDefault.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 检测订单是否已经取消了
     */
    private void checkOrder() {
        // Sends mod=payment, act=check_order and the order number. The loading dialog is dismissed
        // on both failure and reply.
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "payment");
        paramMap.put("act", "check_order");
        paramMap.put("orderno", curOrderId);
        Api.getDefaultHost().checkOrder(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response)
                    return;
                // A non-zero errid shows the server message and reloads so the screen reflects the
                // order's current state; errid 0 leads to nothing more in this callback.
                if (response.errid != 0) {
                    showLongToast(response.message);
                    loadOrderInfo();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 根据订单状态显示界面--未付款订单
     */
    private void initOrderView() {
        // These sections are hidden before the null check, so they stay hidden even when no order
        // is loaded.
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        linearLayoutOrder.setVisibility(View.GONE);
        layoutConfirmCode.setVisibility(View.GONE);

        if (orderInfo == null) {
            return;
        }

        // Read first because the receiver card, labels and driver branch below all assume
        // orderInfo is non-null.
        stoneSeleInfos = orderInfo.getOrderdetail();
        initBMixInfo();

        userType = SLBAppCache.getInstance().getCurUserInfo().getUser_type();
        txtOrderId.setText(curOrderId);
        // The state label comes from AppConstant's mapping of the coststatus string.
        txtOrderState.setText(AppConstant.getOrderState(orderInfo.getCoststatus()));
        editPhone.setText(orderInfo.getPhone());
        txtConfirmCode.setText(orderInfo.confirmation_code);
        linearLayoutUnpaidOrder.setVisibility(View.VISIBLE);
        /*装货信息*/
        txtMinename.setText(orderInfo.getMinename());
        txtMineAddress.setText(orderInfo.getMine_address());
        /*卸货信息*/
        txtBmixname.setText(orderInfo.getBmix_name());
        txtBmixAddress.setText(orderInfo.getBmix_address());
        // The total price is shown only when user_placed is exactly 1; every other value hides it.
        if (orderInfo.getUser_placed() == 1) {
            mTxtTotalprice.setVisibility(View.VISIBLE);
        } else {
            mTxtTotalprice.setVisibility(View.GONE);
        }

        // An is_video of -1 or below leaves the video row untouched; otherwise 1 shows the upload
        // text and any other value the no-upload text.
        if (orderInfo.is_video > -1) {
            rayoutHasVideo.setVisibility(View.VISIBLE);
            if (orderInfo.is_video == 1) {
                txtHasVideo.setText("上传");
            } else {
                txtHasVideo.setText("不上传");
            }
        }

        initMore();
        // Resets the remark's colour and boldness on every rebuild, whatever text initMore leaves
        // in it.
        editRemark.setTextColor(getResources().getColor(R.color.txt_color));
        editRemark.getPaint().setFakeBoldText(false);
        /*下单时间*/
        txtTime.setText(TimeUtil.formatData("yyyy-MM-dd HH:mm ", StringUtils.parseLong(orderInfo.getOrdertime())));
        // A map link is shown only when both latitude and longitude are non-empty; one missing
        // coordinate hides it.
        if (StringUtils.isEmpty(orderInfo.getMine_latitude()) || StringUtils.isEmpty(orderInfo.getMine_longitude())) {
            txtGomapMinerUnpaid.setVisibility(View.GONE);
        } else {
            txtGomapMinerUnpaid.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(orderInfo.getBmix_latitude()) || StringUtils.isEmpty(orderInfo.getBmix_longitude())) {
            txtGomapBmixUnpaid.setVisibility(View.GONE);
        } else {
            txtGomapBmixUnpaid.setVisibility(View.VISIBLE);
        }

        // The cancel button needs all five conditions: order type "1", a driver user, user_placed
        // 0, coststatus "200" and an empty reseller_act; any other mix hides it.
        if ("1".equals(orderInfo.getType()) && SLBAppCache.getInstance()
                .isDriver() && orderInfo.getUser_placed() == 0 && orderInfo.getCoststatus()
                .equals("200") && TextUtils.isEmpty(reseller_act)) {


            btnCancelOrder.setVisibility(View.VISIBLE);

            btnCancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderInfo.getOrderdetail() != null && orderInfo.getOrderdetail().size() != 0 && orderInfo.getOrderdetail().get(0) == null) {
                        return;
                    }
                }
            });

        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }
        // Reset before the status branches so a reload with a new status does not leave the finish
        // button or the unpaid note from the previous order.
        btnFinishOrder.setVisibility(View.GONE);
        txtUnpayInfo.setVisibility(View.GONE);
        if (orderInfo.getCoststatus() != null) {
            // For coststatus "100", the submit button and unpaid note appear only when the order's
            // userid equals the logged-in user id; a null userid hides the button.
            if (orderInfo.getCoststatus().equals("100")) {
                String id = SLBAppCache.getInstance().getUserId();
                Logger.d("UserId=" + id + " " + orderInfo.getUserid());
                if (orderInfo.getUserid() != null && orderInfo.getUserid().equals(id)) {
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    txtUnpayInfo.setVisibility(View.VISIBLE);
                } else {
                    mBtnSubmit.setVisibility(View.GONE);
                }
            } else if (orderInfo.getCoststatus().equals("200")) {
                // For coststatus "200", the finish button opens finishOrderConfirm and the submit
                // button is hidden.
                btnFinishOrder.setVisibility(View.VISIBLE);
                btnFinishOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishOrderConfirm();
                    }
                });
                mBtnSubmit.setVisibility(View.GONE);
            } else if ("400".equals(orderInfo.getCoststatus())) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.icon_order_finish);

                // For coststatus "400", tag "1" hides the end-way button; otherwise end_way "1" or
                // "2" selects its text and any other value hides it.
                if ("1".equals(orderInfo.tag)) {
                    btnEndWay.setVisibility(View.GONE);
                } else {
                    if ("1".equals(orderInfo.getEnd_way())) {
                        btnEndWay.setVisibility(View.VISIBLE);
                        btnEndWay.setText("系统自动结束");
                    } else if ("2".equals(orderInfo.getEnd_way())) {
                        btnEndWay.setVisibility(View.VISIBLE);
                        btnEndWay.setText("已手动结束");
                    } else {
                        btnEndWay.setVisibility(View.GONE);
                    }
                }
            } else if ("999".equals(orderInfo.getCoststatus())) {
                imageView.setImageResource(R.mipmap.icon_order_cancel);
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no coststatus, the whole linear_layout section and the submit button are
            // hidden.
            findViewById(R.id.linear_layout).setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
        }

        // Visitor accounts see txtMsg when reseller_act is empty; it is never hidden again in this
        // method.
        if (userType.equals(AppConstant.USERTYPE_VISIT) && TextUtils.isEmpty(reseller_act)) {
            txtMsg.setVisibility(View.VISIBLE);
        }


        // The loading-info row is shown only for a non-empty loadinfo.
        if (StringUtils.isNotEmpty(orderInfo.getLoadinfo())) {
            layoutZH.setVisibility(View.VISIBLE);
            findViewById(R.id.view_zh).setVisibility(View.VISIBLE);

            editZhuanghuo.setText(orderInfo.getLoadinfo());
        }

        // All four slip buttons start hidden, so only the driver branch below can show them again
        // for the current order.
        btnUpload.setVisibility(View.GONE);
        btnMineConfirm.setVisibility(View.GONE);
        btnUploadXHD.setVisibility(View.GONE);
        btnUploadSubmit.setVisibility(View.GONE);
        if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
            stoneSeleInfos = orderInfo.getStoneinfo();
        }

        // Drivers on orders they did not place themselves see the time labelled as the taking time
        // instead of the layout's default title.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1 && TextUtils.isEmpty(reseller_act)) {//是司机并且不是自发单
            txtTimeTitle.setText("接单时间");
        }

        // Only the first detail row is used for the driver's buttons; if that row is null the
        // method returns here, skipping the delayed list rebuild and the final status "999"
        // hiding.
        if (stoneSeleInfos != null && stoneSeleInfos.size() > 0) {
            OrderInfo.OrderdetailBean orderdetailBean = stoneSeleInfos.get(0);
            if (orderdetailBean == null) {
                return;
            }
            List<CarOrderInfo> car_detail = orderdetailBean.getCar_detail();

            if (car_detail != null && car_detail.size() > 0) {

                // Picks the last car entry whose driverid equals the current user id; with entries
                // for driver A, the user, then the user again, the third is chosen. It stays null
                // when no entry matches.
                CarOrderInfo info1 = null;
                for (CarOrderInfo info : car_detail) {
                    if (StringUtils.isNotEmpty(info.getDriverid()) && userId.equals(info.getDriverid())) {
                        info1 = info;
                    }
                }

                // Copied to a final local so the click listeners below can capture it.
                final CarOrderInfo finalCarOrderInfo = info1; // Pass it to the OnClickListener

                // Runs after the coststatus branches, so for drivers its image replaces the stamp
                // chosen there.
                setOrderStatusImg(info1, orderInfo);
                String drivingOrderId = null;
                if (info1 != null) {
                    drivingOrderId = info1.getDrivingOrderId();
                }

                // Slip buttons exist only for a driver who has a car entry on this order and no
                // reseller_act.
                if (info1 != null//
                        && SLBAppCache.getInstance().isDriver()//
                        && TextUtils.isEmpty(reseller_act)) {
                    // The load-slip button shows for any coststatus other than "100" and "999";
                    // its text says view when a load picture exists, upload otherwise.
                    if (!orderInfo.getCoststatus().equals("100") && !orderInfo.getCoststatus().equals("999")) {
                        btnUpload.setVisibility(View.VISIBLE);
                    }
                    if (StringUtils.isEmpty(info1.getLoad_pic())) {
                        btnUpload.setText("请上传装货单");
                    } else {
                        btnUpload.setText("查看装货单");
                    }

                    btnUpload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The upload screen receives type 3 for the "ponodetail" act and 1
                            // otherwise, with the entry's load number, load picture and the
                            // order's is_video flag.
                            int type = act.equals("ponodetail") ? 3 : 1;
                            uploadOrderImage(finalCarOrderInfo.getDrivingOrderId(), finalCarOrderInfo.getStatus(), finalCarOrderInfo.getLoad_num(), finalCarOrderInfo.getLoad_pic(), type, orderInfo.is_video, null);
                        }
                    });

                    // Outside "ponodetail" the unload-slip button is shown, and a car status of
                    // "3" also shows the submit-and-settle button.
                    if (!act.equals("ponodetail")) {
                        btnUploadXHD.setVisibility(View.VISIBLE);
                        if ("3".equals(info1.getStatus())) {
                            btnUploadSubmit.setText("提交并结算");
                            btnUploadSubmit.setVisibility(View.VISIBLE);

                            btnUploadSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    }

                    if (StringUtils.isNotEmpty(info1.getUnload_pic())) {
                        btnUploadXHD.setText("查看卸货单");
                    } else {
                        btnUploadXHD.setText("请上传卸货单");
                    }
                    // The unload slip uses type 2 and also passes the entry's unload_video, which
                    // uploadOrderImage adds only when non-empty.
                    btnUploadXHD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadOrderImage(finalCarOrderInfo.getDrivingOrderId(),
                                    finalCarOrderInfo.getStatus(),
                                    finalCarOrderInfo.getUnload_num(),
                                    finalCarOrderInfo.getUnload_pic(),
                                    2, orderInfo.is_video, finalCarOrderInfo.unload_video);
                        }
                    });
                }

            }
        }

        // The goods list is rebuilt 500 ms later; clearing the container first keeps two quick
        // reloads from adding the rows twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutCarstones.removeAllViews();
                if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                    return;
                }
                for (OrderInfo.OrderdetailBean item : stoneSeleInfos) {
                    if (item == null) {
                        continue;
                    }
                    TStoneOrderDetailLayout detailLayout = new TStoneOrderDetailLayout(UnpaidOrderDetailActivity.this, act, true);
                    detailLayout.setUnpaidOrder(true);
                    // Rows are numbered by indexOf plus one, so skipped nulls still count: for [a,
                    // null, b], a is row 1 and b is row 3.
                    detailLayout.updateItemOrderDetailInfo(stoneSeleInfos.indexOf(item) + 1, item, orderInfo, curOrderId, user_placed, reseller_act);
                    mLayoutCarstones.addView(detailLayout);
                }
            }
        }, 500);

        // Runs after the driver branch so coststatus "999" hides the unload and submit buttons
        // even if that branch showed them.
        if ("999".equals(orderInfo.getCoststatus())) {
            btnUpload.setVisibility(View.GONE);
            btnUploadXHD.setVisibility(View.GONE);
            btnUploadSubmit.setVisibility(View.GONE);
        }
    }


    /**
     * The assignments inside the conditions save the remark and loading info for the "more"
     * dialogs; an empty remark hides its link but leaves editRemark's previous text.
     */
    private void initMore() {
        if (!TextUtils.isEmpty(marksInfo = orderInfo.getMark())) {
            txtRemarkMore.setVisibility(View.VISIBLE);
            editRemark.setText(marksInfo);
        } else {
            txtRemarkMore.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(bangdanInfo = orderInfo.getBangdan_info())) {
            findViewById(R.id.ll_bandaninfo).setVisibility(View.VISIBLE);
            txtBangdanInfo.setText(bangdanInfo);
            txtBangdanMore.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_bandaninfo).setVisibility(View.GONE);
            txtBangdanMore.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the full text in a plain dialog with no buttons, dismissed by tapping outside or
     * pressing back.
     */
    private void moreDialog(String msg) {
        new AlertDialog.Builder(mContext).setMessage(msg).create().show();
    }

    /**
     * Returns without changes when the driver entry, the order or the entry's status is missing,
     * so the stamp chosen by coststatus remains.
     */
    private void setOrderStatusImg(CarOrderInfo carOrderInfo, OrderInfo orderInfo) {
        if (carOrderInfo == null) {
            return;
        }
        if (orderInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(orderStatus = carOrderInfo.getStatus())) {
            return;
        }

        // For drivers on orders they did not place, statuses "0" to "3" pick the doing image, "4"
        // the shz image and "5" the finish image; any other status keeps the current image but
        // makes it visible.
        if (SLBAppCache.getInstance().isDriver() && orderInfo.getUser_placed() != 1 && TextUtils.isEmpty(reseller_act)) {//是司机
            imageView.setVisibility(View.VISIBLE);
            if ("0".equals(orderStatus) || "1".equals(orderStatus) || "2".equals(orderStatus) || "3".equals(orderStatus)) {
                imageView.setImageResource(R.mipmap.icon_order_doing);//进行中
            } else if ("4".equals(orderStatus)) {
                imageView.setImageResource(R.mipmap.icon_order_shz); //审核中
            } else if ("5".equals(orderStatus)) {
                imageView.setImageResource(R.mipmap.icon_order_finish);//已完成
            }
        }

    }

    /**
     * 上传装卸货单
     *
     * @param driverOrderNo
     * @param status
     * @param loadNum
     * @param loadPic
     * @param type
     * @param is_video
     * @param videoUrl
     */
    private void uploadOrderImage(String driverOrderNo, String status, String loadNum, String loadPic,
                                  int type, int is_video, String videoUrl) {
        // Starts the upload screen for a result under REQUEST_UPLOADIMAGE, so an OK return reloads
        // the order in onActivityResult.
        Intent intent = new Intent(this, UploadOrderImageByTActivity.class);
        intent.putExtra("orderDriverId", driverOrderNo);
        intent.putExtra("state", status);
        intent.putExtra("type", type);
        intent.putExtra("loadNum", loadNum);
        intent.putExtra("loadPic", loadPic);

        if (StringUtils.isNotEmpty(videoUrl)) {
            intent.putExtra("videoPath", videoUrl);
        }
        Logger.d("VideoUrl=" + videoUrl);
        intent.putExtra("is_video", is_video);
        startActivityForResult(intent, REQUEST_UPLOADIMAGE);

    }

    //结束订单
    private void finishOrderConfirm() {
        // Only the positive button sends the finish request; the negative and neutral buttons just
        // close the dialog.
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

    /**
     * 请求结束订单
     */
    private void finishOrderRequest() {
        // Sends the user id and order number to finishOrderByUnpaid; a network failure or null
        // reply shows an alert asking to retry.
        showLoadingDialog();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("orderno", curOrderId);
        Api.getDefault(5)
                .finishOrderByUnpaid(paramMap)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        showAlertMsg("结束失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();

                        if (response == null) {
                            showAlertMsg("结束失败,请重试!");
                            return;
                        }

                        // On success an empty message reloads at once, while a non-empty one is
                        // shown first and the reload waits for its button; a failed reply only
                        // shows the server message.
                        if (response.success()) {
                            if (TextUtils.isEmpty(response.message)) {
                                loadOrderInfo();
                            } else {
                                AlertDialog alertDialog = new AlertDialog.Builder(UnpaidOrderDetailActivity.this, R.style.dialog_main)
                                        .setMessage(response.message).setNegativeButton("我知道", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                loadOrderInfo();
                                            }
                                        }).create();
                                alertDialog.show();
                            }

                        } else {
                            showLongToast(response.message);
                        }
                    }
                });
    }

    /**
     * 载入订单信息
     */
    public void loadOrderInfo() {
        // Sends the current user id and order number and logs them as JSON before showing the
        // loading dialog.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("orderno", curOrderId);

        Logger.d("JSON=" + JsonUtils.toJson(params));
        showLoadingDialog();
        Api.getDefault(5)
                .getUnpaidOrderDetail(params).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取订单信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                // A null or unsuccessful reply shows the same toast and keeps orderInfo and the
                // views from the previous load.
                if (response == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }

                if (!response.success()) {
                    showLongToast("获取订单信息失败!");
                    return;
                }

                // The new order replaces the old one before the rebuild, so every listener set in
                // initOrderView reads this data.
                orderInfo = response.data;
                initOrderView();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // BaseActivity inflates this layout; every view bound above must exist in it.
        return R.layout.activity_order_bigbus_detail;
    }

}
