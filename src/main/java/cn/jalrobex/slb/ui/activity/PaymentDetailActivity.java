/*
 * Shows the payment breakdown of one order and lets the user download that order's statement
 * spreadsheet. The intent extras ACT, curOrderId and drivingorderid feed loadOrderInfo. On
 * success, loadOrderInfo stores the OrderInfo and calls initDetailView, which fills the price
 * labels and per-stone rows and sets up the mix spinner. Picking a spinner entry sets bmixid and
 * calls loadOrderInfo again, so every later request carries that mix id. The statement button
 * checks storage permissions and enqueues a DownloadManager job. The receiver registered in
 * initView calls checkStatus when a download completes, and checkStatus opens the saved file.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ChangeDetailInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.TStoneOrderPaymentDetailLayout;
import cn.jalrobex.slb.utils.ArithUtil;

import com.blankj.utilcode.util.SDCardUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PaymentDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_txt_prepaid)
    TextView tvTxtPrepaid;
    @BindView(R.id.tv_total_price_publicity)
    TextView tvTotalPricePublicity;
    @BindView(R.id.txt_amount_return)
    TextView txtAmountReturn;
    @BindView(R.id.tv_auth_return)
    TextView tvAuthReturn;
    @BindView(R.id.tv_activity_subsidy)
    TextView tvActivitySubsidy;
    @BindView(R.id.layout_carstones)
    LinearLayout mLayoutCarstones;
    @BindView(R.id.action_fourth)
    Button actionFourth;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.spinner_title)
    MaterialSpinner spinnerTitle;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Sent as the "act" request parameter, passed to each stone row layout, and compared with
     * "ponodetail" to decide whether the returned-amount label is shown for key accounts.
     */
    private String act;
    private File file;// 下载文件存储
    /**
     * Stays 0 until the first download is enqueued; checkStatus ignores completion broadcasts
     * while it is 0.
     */
    private long downloadId;
    private String fileName;
    /**
     * Absolute path of the download target, used by checkStatus to build the FileProvider URI on
     * API 24 and above.
     */
    private String pathstr;

    private String curOrderId = "";
    private String drivingorderid = "";
    private OrderInfo orderInfo;
    private List<OrderInfo.OrderdetailBean> stoneSeleInfos;
    private ArrayAdapter changeAdapter;
    /**
     * Empty until a spinner entry is picked; once set, loadOrderInfo adds it to every later
     * request.
     */
    private String bmixid;
    /**
     * Copied from the order on each load; a value of 1 switches initKeyAccount to the quota
     * wording.
     */
    private int isKeyAccount;
    public static final int REQUEST_CODE_CONTACT = 99;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_detail;
    }

    @Override
    public void initPresenter() {
        // Registration is wrapped so that an exception thrown by EventBus here only has its stack
        // trace filled and does not stop the first load below.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        act = getIntent().getStringExtra("ACT");
        curOrderId = getIntent().getStringExtra("curOrderId");
        drivingorderid = getIntent().getStringExtra("drivingorderid");

        // Starts the network load here; the labels are filled later in the callback, through
        // initDetailView.
        loadOrderInfo();
    }

    @Override
    public void initView() {
        txtTitle.setText("付款明细");
        txtTitle.setVisibility(View.VISIBLE);
        spinnerTitle.setVisibility(View.GONE);
        actionFourth.setVisibility(View.VISIBLE);
        actionFourth.setText("对账单下载");

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver hears every completed download on the device; checkStatus filters by
        // downloadId. onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    @OnClick({R.id.iv_back, R.id.action_fourth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.action_fourth:
                // The statement URL is built from the order number, so the download is refused
                // when it is empty.
                if (TextUtils.isEmpty(curOrderId)) {
                    ToastUitl.showLong("订单编号为空");
                    return;
                }
                boolean permissions = isStartPermissions();
                // When permissions are missing, isStartPermissions has already requested them, and
                // onRequestPermissionsResult starts the download if they are granted.
                if (!permissions) {
                    return;
                }
                downloadExcel();
                break;
        }
    }

    private void initDetailView() {
        if (orderInfo == null) {
            return;
        }
        // Stored in a field because initKeyAccount reads it, not the order.
        isKeyAccount = orderInfo.getIs_key_account();
        tvTxtPrepaid.setText(Html.fromHtml("预付款 <font color=\"#E61515\">  ¥" + orderInfo.getPre_paid() + "</font"));
        String totalmineprice = orderInfo.getTotalmineprice();
        String totaltransprice = orderInfo.getTotaltransprice();
        // Blank totals become "0" so that Double.parseDouble below does not throw; for example, a
        // mine price of "12.5" with an empty freight becomes 12.5 and 0.
        if (TextUtils.isEmpty(totalmineprice)) {
            totalmineprice = "0";
        }
        if (TextUtils.isEmpty(totaltransprice)) {
            totaltransprice = "0";
        }

        String totalPrice = String.valueOf(ArithUtil.add(Double.parseDouble(totalmineprice), Double.parseDouble(totaltransprice)));
        tvTotalPrice.setText(Html.fromHtml("合计总价 <font color=\"#E61515\">  ¥" + totalPrice + "</font"));
        txtAmountReturn.setText("已返还 ¥" + orderInfo.getAmount_return());
        // Runs after the default returned-amount text is set, so it only changes that label for
        // user-placed orders with cost status "400".
        isNeedRepay();
        initKeyAccount(totalmineprice, totaltransprice);

        stoneSeleInfos = orderInfo.getOrderdetail();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 清除原有视图
                mLayoutCarstones.removeAllViews();
                // Because the old rows are removed first, each reload replaces the rows rather
                // than adding to them, and an empty list leaves the area blank.
                if (stoneSeleInfos == null || stoneSeleInfos.size() == 0) {
                    return;
                }

                /// 添加view
                for (OrderInfo.OrderdetailBean sbInfo : stoneSeleInfos) {
                    if (sbInfo == null) {
                        continue;
                    }

                    TStoneOrderPaymentDetailLayout carlayout = new TStoneOrderPaymentDetailLayout(PaymentDetailActivity.this, act, true);
                    // Rows are numbered from 1, using the position that indexOf finds in the list.
                    carlayout.updateItemOrderDetailInfo(stoneSeleInfos.indexOf(sbInfo) + 1, orderInfo, sbInfo);
                    mLayoutCarstones.addView(carlayout);
                }
            }
        }, 500);

        // Runs even when the detail list is empty. initChangeDetail reads element 0 of that list when present.
        initChangeDetail();
    }


    /**
     * 按补款状态显示调整后的金额
     */
    private void isNeedRepay() {
        // Outside this case the label keeps the returned-amount text set by initDetailView;
        // need_repay "1" switches it to the pending-repayment text and "2" to the repaid text.
        if (orderInfo.getUser_placed() == 1 && StringUtils.isNotEmpty(orderInfo.getCoststatus()) && "400".equals(orderInfo.getCoststatus())) {
            String need_repay = orderInfo.getNeed_repay();

            if (!TextUtils.isEmpty(need_repay) && "1".equals(need_repay)) {
                txtAmountReturn.setText("待补款 ¥" + orderInfo.getAmount_return());
            } else if (!TextUtils.isEmpty(need_repay) && "2".equals(need_repay)) {
                txtAmountReturn.setText("已补款  ¥" + orderInfo.getAmount_return());
            } else {
                txtAmountReturn.setText("已返还 ¥" + orderInfo.getAmount_return());
            }
        }
    }

    private void initKeyAccount(String totalMinePrice, String totalTransPrice) {
        // Hidden first so that a reload for a non key account does not leave the quota line
        // visible from an earlier order.
        tvAuthReturn.setVisibility(View.GONE);
        if (isKeyAccount == 1) {
            int auth_need_repay = orderInfo.getAuth_need_repay();
            if (!TextUtils.isEmpty(orderInfo.getAuth_return())) {
                tvAuthReturn.setVisibility(View.VISIBLE);
                // A value other than 0 or 1 leaves the label visible with whatever text it already
                // had.
                if (auth_need_repay == 0) {
                    tvAuthReturn.setText("已返额度  ¥" + orderInfo.getAuth_return());
                } else if (auth_need_repay == 1) {
                    tvAuthReturn.setText("已补额度  ¥" + orderInfo.getAuth_return());
                }
            }

            if (act.equals("ponodetail")) {
                txtAmountReturn.setVisibility(View.GONE);
            }

            tvTotalPricePublicity.setText("总价=额度扣除¥" + totalMinePrice + "+实际支付¥" + totalTransPrice);
        } else {
            tvTotalPricePublicity.setText("总价=实际料费¥" + totalMinePrice + "+实际运费¥" + totalTransPrice);
        }
    }

    private void initChangeDetail() {
        List<OrderInfo.OrderdetailBean> details = orderInfo.getOrderdetail();
        final List<ChangeDetailInfo> changeDetailLists = (details == null || details.isEmpty() || details.get(0) == null) ? null : details.get(0).getChange_detail();
        // The spinner appears only when the first detail has exactly two change entries, labelled
        // "A：" and "B：" in list order; any other count shows the plain title.
        if (changeDetailLists != null && changeDetailLists.size() == 2) {
            spinnerTitle.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);

            final List<String> bmixnameList = new ArrayList<>();
            bmixnameList.add(0, "A：" + changeDetailLists.get(0).getBmixname());
            bmixnameList.add(1, "B：" + changeDetailLists.get(1).getBmixname());

            changeAdapter = new ArrayAdapter(this, R.layout.item_spinselect, bmixnameList);
            spinnerTitle.setAdapter(changeAdapter);
            spinnerTitle.getPopupWindow().setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            spinnerTitle.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                    // Position i maps straight to changeDetailLists, which holds because the
                    // adapter list was built in the same order; the reload then requests the
                    // chosen mix.
                    bmixid = changeDetailLists.get(i).getBmixid();
                    loadOrderInfo();
                    spinnerTitle.setText(o.toString());
                    llTop.setVisibility(View.GONE);
                }
            });
        } else {
            txtTitle.setText("付款明细");
            txtTitle.setVisibility(View.VISIBLE);
            spinnerTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-width modal list anchored under the title; tapping the title opens it, and
     * choosing an entry copies that text into the title.
     */
    private void showChangeDetailPopWindow(final List<String> bmixnameList) {
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_telephone, bmixnameList));
        listPopupWindow.setAnchorView(txtTitle);
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                txtTitle.setText(bmixnameList.get(position));
                listPopupWindow.dismiss();
            }
        });
        txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopupWindow.show();
            }
        });
    }

    /**
     * Called at start-up, after a spinner choice, and on a token-change event. Each call adds the
     * optional drivingorderid and bmixid only when they are non-empty.
     */
    public void loadOrderInfo() {
        showLoadingDialog();

        HashMap<String, String> param = new HashMap<>();
        param.put("mod", "order_ton");
        param.put("act", act);
        param.put("orderno", curOrderId);
        if (StringUtils.isNotEmpty(drivingorderid) && !TextUtils.isEmpty(drivingorderid)) {
            param.put("drivingorderid", drivingorderid);
        }
        param.put("userid", SLBAppCache.getInstance().getUserId());
        if (StringUtils.isNotEmpty(bmixid)) {
            param.put("bmixid", bmixid);
        }

        Api.getDefaultHost().getOrderDetail(param).enqueue(new BaseCallBack<BaseRespose<OrderInfo>>() {
            @Override
            public void onBaseResponse(Call<BaseRespose<OrderInfo>> call, BaseRespose<OrderInfo> data) {
                // The loading dialog is closed on every path through both callbacks, before any
                // result is checked.
                super.onBaseResponse(call, data);
                dismissLoadingDialog();
                if (data == null) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                // On a null or failed response, orderInfo keeps its previous value and the screen
                // is not redrawn.
                if (!data.success()) {
                    showLongToast("获取订单信息失败!");
                    return;
                }
                orderInfo = data.data;
                // Runs on each successful load, so the labels, rows and spinner are rebuilt from
                // the new order every time.
                initDetailView();
            }

            @Override
            public void onFailure(Call<BaseRespose<OrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取石料信息失败!");
            }
        });
    }

    private DownloadManager downloadManager = null;
    /**
     * Reacts to each download-complete broadcast, including downloads this screen did not start;
     * checkStatus decides what applies.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    private void downloadExcel() {
        String downloadUrl = "https://downloads.example/api/download/exchange?orderno=" + curOrderId + "&userid=" + SLBAppCache.getInstance().getUserId();
        Logger.d("downloadUrl=" + downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        // The download request carries the user token as the "utoken" header, alongside the userid
        // sent in the query string.
        request.addRequestHeader("utoken", SLBAppCache.getInstance().getUToken());
        request.setTitle("下载账单");
        request.setDescription("正在下载...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverRoaming(true);
        request.setMimeType("application/excel");
        request.setVisibleInDownloadsUi(false);
        // The current time in milliseconds is added to the name so that repeated downloads of the
        // same order get distinct files, for example order "A1" becomes "A1" followed by the
        // timestamp and ".xls".
        fileName = curOrderId + System.currentTimeMillis() + ".xls";
        file = new File(SDCardUtils.getSDCardPathByEnvironment() + "/Download/", fileName);
        Uri uri = Uri.fromFile(file);
        request.setDestinationUri(uri);
        pathstr = file.getAbsolutePath();
        ToastUitl.showLong("开始下载中");
        if (downloadManager != null) {
            // downloadId is only replaced when the manager exists; otherwise it keeps its old
            // value.
            downloadId = downloadManager.enqueue(request);
        }
    }

    private void checkStatus() {
        if (downloadId == 0) {
            return;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // The query is filtered by the last enqueued id, so a broadcast for another download still
        // reports this download's status.
        Cursor c = downloadManager.query(query);
        String path = "";
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // 下载文件的本地路径
            path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    ToastUitl.showLong("下载成功,文件已保存在Download目录下");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri=null;
                        // From API 24 the file is shared through the app's FileProvider as a
                        // content URI with a read grant; older versions pass a plain file URI for
                        // the same Download folder and name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(PaymentDetailActivity.this, "cn.jalrobex.slb.fileProvider", new File(pathstr));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(uri, "application/vnd.ms-excel");
                        } else {
                            intent.setDataAndType(Uri.fromFile(new File(SDCardUtils.getSDCardPathByEnvironment() + "/Download/", fileName)), "application/vnd.ms-excel");
                        }
                        startActivity(intent);
                        c.close();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                    c.close();
                    // The receiver is unregistered after a failure, so later completions are no
                    // longer heard on this screen.
                    unregisterReceiver(receiver);
                    break;
                default:
                    break;
            }
        }
    }


    private boolean isStartPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            for (String per : perms) {
                if (checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                    // Both permissions are requested together as soon as one is missing, and false
                    // stops the current click.
                    requestPermissions(perms, REQUEST_CODE_CONTACT);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CONTACT:
                // Only the first result is checked, and it belongs to READ_EXTERNAL_STORAGE in the
                // order requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadExcel();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only when the token-change event's message names this class.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && (event.message.contains(this.getClass().getName()))) {
            loadOrderInfo(); //接收到消息后处理
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The failure branch of checkStatus may already have unregistered the receiver;
        // unregistering it again throws IllegalArgumentException, which is caught here.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
        }
        EventBus.getDefault().unregister(this);
    }

}
