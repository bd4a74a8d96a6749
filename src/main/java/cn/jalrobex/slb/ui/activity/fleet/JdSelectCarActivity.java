/*
 * Lets a driver pick one or more vehicles for an order and returns the chosen ids to the caller as
 * an activity result. The intent extras read in initPresenter set the selection mode and the
 * order. initView builds the list and, after the certification checks in single-select mode, calls
 * requestDriverQdPageInfo. A successful response feeds updateData, which fills the order summary
 * and then the car list. Row taps go through selCarListData, which flips hasSelect on the row
 * objects, and selCarData later reads those flags to build the result; a matching EventBus event
 * reloads the same request, so the registration in initPresenter is paired with the unregister in
 * onDestroy.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.QdPageOrderInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationDriverDialogActivity;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class JdSelectCarActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.textview_no_data)
    TextView textviewNoData;
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.tv_loadinfo)
    TextView tvLoadinfo;
    @BindView(R.id.tv_unloadinfo)
    TextView tvUnloadinfo;
    @BindView(R.id.txt_prog_title)
    TextView txtProgTitle;
    @BindView(R.id.txt_remain_ton)
    TextView txtRemainTon;
    @BindView(R.id.transportation_distance)
    TextView transportation_distance;
    @BindView(R.id.txt_distance)
    TextView txt_distance;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.txt_progress)
    TextView txtProgress;
    @BindView(R.id.progress_bar_h)
    ProgressBar progressBar;
    @BindView(R.id.txt_cur_ton)
    TextView txtCurTon;
    @BindView(R.id.txt_tonnumber)
    TextView txtTonnumber;
    @BindView(R.id.layout_unloadinfo)
    LinearLayout layoutUnloadinfo;
    @BindView(R.id.layout_loadinfo)
    LinearLayout layoutLoadinfo;
    @BindView(R.id.layout_bmix)
    RelativeLayout layoutBmix;
    @BindView(R.id.img_line)
    ImageView imgLine;
    /**
     * Selection mode from the jdType extra, defaulting to 0. Mode 0 is single-select and also
     * triggers the certification checks in initView, mode 1 is multi-select, and any other value
     * makes row taps do nothing. It is also sent as the type parameter of the page request.
     */
    private int jdType;
    /**
     * Comma-joined ids of the selected cars, built in selCarData and returned under an extra of
     * the same name.
     */
    private String carPlateId;
    /**
     * Order number from the intent; requestDriverQdPageInfo closes the screen when it is empty.
     */
    private String orderno;
    private FleetCarSelListAdapter carListAdapter;
    private List<DriverCarInfo> datas = new ArrayList<>();
    /**
     * Only updated in multi-select mode, where it drives the submit button label.
     */
    private int selNum = 0;//选中的车辆的总数
    /**
     * A missing extra gives 0, which leaves the unload block as the order type set it.
     */
    private int isShowXieHuo;//1显示2不显示

    @Override
    public void initPresenter() {
        // initView and the page request both read these fields, so they have to be set before
        // either runs.
        jdType = getIntent().getIntExtra("jdType", 0);
        orderno = getIntent().getStringExtra("orderno");
        isShowXieHuo = getIntent().getIntExtra("isShowXieHuo", 0);
        try {
            // Registration lets onMessageEvent receive reload events; a failure to register is
            // caught so the screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jd_select_car;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "选择车辆", null, null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        // Created before any data arrives, so updateCarListData always has an adapter to fill.
        carListAdapter = new FleetCarSelListAdapter(this, datas);
        carListAdapter.setSelectModel(true);
        irc.setAdapter(carListAdapter);

        // Only single-select mode checks certification. When a check fails, a dialog activity is
        // started and the method returns, so no order data is requested and this screen stays
        // empty behind the dialog.
        if (jdType == 0) {
            //身份证未认证
            if (!SLBAppCache.getInstance().checkHasValidateID()) {
                Intent intent = new Intent(JdSelectCarActivity.this, CertificationIDCardDialogActivity.class);
                startActivity(intent);
                return;
            }
            //司机未认证
            if (!SLBAppCache.getInstance().checkDriverValidate()) {
                Intent intent = new Intent(JdSelectCarActivity.this, CertificationDriverDialogActivity.class);
                startActivity(intent);
                return;
            }
        }

        requestDriverQdPageInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Cancel returns RESULT_CANCELED with no data, so the caller gets no carPlateId.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_submit:
                selCarData();
                break;
        }
    }

    /**
     * 刷新界面数据
     */
    private void updateData(QdPageOrderInfo data) {
        if (data == null) {
            return;
        }
        String remain_ton = data.getRemain_ton();
        txtRemainTon.setText("剩余可接：" + remain_ton);
        txtStart.setText(data.getMinename());
        txtEnd.setText(data.getBmixname());
        tvUnloadinfo.setText(data.getUnloadinfo());
        tvLoadinfo.setText(data.getLoadinfo());
        // Type 0 hides only the unload block. Type 1 shows the load block and hides the unload
        // block, the bmix layout and the divider line. Other values change nothing here.
        int type = data.getType();
        if (type == 0) {
            layoutUnloadinfo.setVisibility(View.GONE);
        } else if (type == 1) {
            layoutLoadinfo.setVisibility(View.VISIBLE);
            layoutUnloadinfo.setVisibility(View.GONE);
            layoutBmix.setVisibility(View.GONE);
            imgLine.setVisibility(View.GONE);
        }
        // The isShowXieHuo extra then overrides the unload block chosen above: 1 shows it, any
        // other nonzero value hides it, and 0 keeps the result of the type check.
        if (isShowXieHuo == 1) {
            layoutUnloadinfo.setVisibility(View.VISIBLE);
        } else if (isShowXieHuo != 0) {
            layoutUnloadinfo.setVisibility(View.GONE);
        }

        // The progress block needs ton_num, and ton_num must parse as a number or parseDouble
        // throws.
        if (TextUtils.isEmpty(data.getTon_num())) {
            layoutProgress.setVisibility(View.GONE);
        } else {
            layoutProgress.setVisibility(View.VISIBLE);
            double sumT = Double.parseDouble(data.getTon_num());
            double usedT = 0;
            double progress = 0;
            int pro = 0;
            // A total of zero skips the division, so usedT, progress and pro stay 0 and the label
            // reads 0%. For example, ton_num 100 and remain_ton 25 give usedT 75, progress 0.75, a
            // bar value of 75 and the label 75.00%.
            if (sumT != 0) {
                usedT = Double.parseDouble(ArithUtil.bgSub(data.getTon_num(), remain_ton).toString());
                progress = usedT / sumT;
                // The cast truncates, so 33.339 percent shows as 33 on the bar while the label
                // keeps two decimals.
                pro = (int) (progress * 100);
            }
            progressBar.setProgress(pro);
            if (progress == 0) {
                txtProgress.setText("0% ");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                txtProgress.setText(decimalFormat.format(progress * 100) + "% ");
            }
            // sumT and usedT print as doubles, so a total of 100 shows as 100.0.
            txtTonnumber.setText(sumT + "吨");
            txtCurTon.setText("已接：" + usedT + "吨");
        }
        // The car list is refreshed even when the progress block is hidden.
        updateCarListData(data.getCar_detail());
        if (StringUtils.isEmpty(data.getDistance())) {
            txt_distance.setVisibility(View.GONE);
        } else {
            txt_distance.setVisibility(View.VISIBLE);
            txt_distance.setText("距离发货地约:" + data.getDistance() + "km");
        }
        if (StringUtils.isEmpty(data.getOrder_distance())) {
            transportation_distance.setVisibility(View.GONE);
        } else {
            transportation_distance.setVisibility(View.VISIBLE);
            transportation_distance.setText("预计运输距离:" + data.getOrder_distance() + "km");
        }
    }

    public void updateCarListData(List<DriverCarInfo> data) {
        // irc is null once the view binding has been cleared, so a late response does nothing
        // here.
        if (irc == null) {
            return;
        }
        // A null or empty list clears any earlier rows and shows the no-data text instead.
        if (data == null || data.size() == 0) {
            carListAdapter.clear();
            textviewNoData.setVisibility(View.VISIBLE);
            return;
        }
        textviewNoData.setVisibility(View.GONE);
        // The adapter is cleared before addAll, so a refresh from the vehicle event replaces rows;
        // datas is shared with the adapter and is what selection reads.
        carListAdapter.clear();
        carListAdapter.addAll(data);

        // The listener is set again on each refresh and forwards the tapped position to
        // selCarListData.
        carListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                selCarListData(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }

        });

    }

    private void selCarData() {
        StringBuffer sb = new StringBuffer();
        // Collects the ids of selected rows in list order, separated by commas, so rows with ids 3
        // and 7 selected give "3,7".
        for (DriverCarInfo dataBean : datas) {
            if (dataBean.hasSelect) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(dataBean.getId());
            }
        }

        carPlateId = sb.toString();
        // With nothing selected, the user is told to pick a car and the screen stays open.
        if (TextUtils.isEmpty(carPlateId)) {
            ToastUitl.showLong("请选择车辆");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("carPlateId", carPlateId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 重置车辆选中状态
     */
    private void setCarListInitState() {
        // Used only by single-select mode, to clear every row before one is marked.
        List<DriverCarInfo> carListDatas = carListAdapter.getAll();
        for (DriverCarInfo carListDatum : carListDatas) {
            carListDatum.hasSelect = false;
        }
    }

    private void selCarListData(int i) {
        //状态为1、2的车辆不可选
        String status = carListAdapter.get(i).status;
        if ("1".equals(status) || "2".equals(status)) {
            return;
        }
        DriverCarInfo dataBean = datas.get(i);

        if (dataBean == null) {
            return;
        }
        //单选
        if (jdType == 0) {
            setCarListInitState();
            if (dataBean.hasSelect) {
                dataBean.hasSelect = false;
            } else {
                dataBean.hasSelect = true;
            }
            carListAdapter.notifyDataSetChanged();
            //多选
        } else if (jdType == 1) {
            if (dataBean.hasSelect) {
                dataBean.hasSelect = false;
                selNum--;
            } else {
                String carPlates = dataBean.getCar_plates();
                for (DriverCarInfo data : datas) {
                    if (data.hasSelect && data.getCar_plates().equals(carPlates)) {
                        ToastUitl.showLong("此车牌已被选中");
                        return;
                    }
                }

                dataBean.hasSelect = true;
                selNum++;
            }
            carListAdapter.notifyDataSetChanged();
            // The button shows the running count, for example 确定（已选2） after two picks, and falls
            // back to plain 确定 at zero.
            if (selNum > 0) {
                btnSubmit.setText("确定（已选" + selNum + "）");
            } else {
                btnSubmit.setText("确定");
            }
        }

    }

    private void requestDriverQdPageInfo() {
        // Without an order number there is nothing to load, so the screen closes at once.
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("未找到订单!");
            finish();
            return;
        }
        // Each path of the callback dismisses this dialog before doing anything else.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("type", jdType + "");
        params.put("orderno", orderno);
        Api.getDefault(5).requestDriverQdPage(params).enqueue(new BaseCallBack<BaseRespose<QdPageOrderInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<QdPageOrderInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("请求失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<QdPageOrderInfo>> call, BaseRespose<QdPageOrderInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null body shows a retry message but keeps the screen open. A response that is
                // not successful instead shows the server message and closes the screen.
                if (response == null) {
                    showAlertMsg("请求失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    finish();
                    return;
                }
                updateData(response.data);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
        // Only EVENT_CHANGE_TOKEN is handled, and only when its message contains this class's
        // fully qualified name, so events aimed at other screens are ignored; a match reloads the
        // page data.
        switch (msg.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                //车辆
                if (!msg.message.contains(this.getClass().getName())) {
                    return;
                }
                requestDriverQdPageInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter so the bus stops delivering events to
            // this activity; a failure here is caught.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
