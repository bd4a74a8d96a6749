/*
 * Lets a user change the price of one stone item under a mine, either at once or as a reservation
 * that takes effect at a chosen time. On start it reads the account, mine and stone item from the
 * intent, registers with EventBus and fetches the allowed price change for the hint text.
 * Submitting checks the form and may first ask whether to cancel an existing reservation. It then
 * posts the new price; if cancelling was chosen, a delete request follows a successful update, and
 * the screen closes only after that delete. Both requests share requestMap, and a request answered
 * with errid 402 sets its own flag so that a later token-change event can send it again.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MineMaxChangeInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 描述：矿详细 矿源列表 石料列表 修改价格
 */

public class UpdateStonePriceByMineCmActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.action_fourth)
    Button actionFourth;

    @BindView(R.id.txt_stone)
    TextView txtStoneInfo;  //名字

    @BindView(R.id.et_price)
    EditText editPrice;  //价格

    @BindView(R.id.tv_fee)
    TextView tvFee; //费率

    @BindView(R.id.tv_time)
    TextView tvTime;  //点击弹出时间选择插件

    @BindView(R.id.tv_mini_change)
    TextView tvMiniChange;  //提示语句

    @BindView(R.id.tv_mode_appointment)
    TextView tvModeAppointment;

    @BindView(R.id.tv_mode_immediately)
    TextView tvModeImmediately;

    @BindView(R.id.layout_time)
    LinearLayout layoutTime;

    private StoneInfo stoneInfo; //石料
    private StoneInfo.ReservDetail reservDetail;

    private String mineId; //矿编号
    private String accountId;

    private String mineralChangeId;  //预约单编号
    private String mineralId; //矿源编号


    /**
     * Sent as operate_type: 1 applies the price at once, and 2 schedules it for the time in
     * tvTime. onClick switches it and shows or hides the time row to match, and both the submit
     * handler and updateStonePriceRequest branch on it.
     */
    private int operateType = 2;   //1立即生效 2预约单，默认预约单
    /**
     * Pattern for the picked time, and the resulting text is sent unchanged as change_time, so a
     * pick of 20:30 goes out as 20:30:00 in the time part.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Threshold returned by requestMineMaxChange and used only in the hint text.
     */
    private String miniChange; //调价的门槛
    /**
     * Set right before each updateStonePriceRequest call and true only from the dialog's cancel
     * button; the update's success path reads it to decide whether requestDeleteMineralChange runs
     * before the screen closes.
     */
    private boolean isDelete;

    /**
     * Each flag is set when its own request gets errid 402 and cleared on any later handled
     * response; onMessageEvent sends again every request whose flag is still set.
     */
    private boolean maxChangeChangeToken = false;
    private boolean priceReservChangeToken = false;
    private boolean deleteChangeToken = false;

    /**
     * Parameter map shared by the update and delete requests; each clears it first, so the delete
     * built after an update carries no new_price or operate_type.
     */
    HashMap<String, String> requestMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_stoneprice_mine_cm;
    }

    @Override
    public void initPresenter() {
        // Extras are read here because requestMineMaxChange, started at the end of this method,
        // needs mineId.
        accountId = getIntent().getStringExtra("accountId");
        mineId = getIntent().getStringExtra("mineid"); //矿编号

        stoneInfo = (StoneInfo) getIntent().getSerializableExtra("stoneInfo");
        // Without a stone item there is nothing to edit, so the screen is closed.
        if (stoneInfo == null) {
            finish();
        }

        try {
            // Registration lets onMessageEvent receive token-change events; onDestroy unregisters
            // it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        requestMineMaxChange();

    }

    @Override
    public void initView() {

        //修改标题栏
        setToolBarInfo(true, "设置价格", null, null);

        //标题栏右侧按钮作为提交按钮
        actionFourth.setVisibility(View.VISIBLE);
        actionFourth.setText("提交");
        // Validation runs first, then the branch on operateType. In immediate mode with an
        // existing reservation, nothing is sent here; the request waits for the user's choice in
        // the dialog.
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //1、隐藏输入法
                hideSoftInput();

                //2、验证价格及生效时间
                if (!validateForm()) {
                    return;
                }


                //3、判断根据operateType 判断时是:预约单 还是 立即生效
                if (1 == operateType) {

                    //判断是否有预约单，如果有提示是否删除预约单
                    if (TextUtils.isEmpty(mineralChangeId)) {
                        // No reservation exists, so there is nothing to delete after the update.
                        isDelete = false;
                        updateStonePriceRequest(); //如果没有预约单，直接修改价格

                    } else {
                        //有预约单时弹框确认是否取消预约
                        showImmediatelyDialog();
                    }

                } else if (2 == operateType) {  //选择的是预约单
                    // In reservation mode the existing reservation is kept.
                    isDelete = false;
                    updateStonePriceRequest();
                }

            }
        });


        //价格设置
        mineralId = stoneInfo.getId();
        // The stone item id is also kept in mineralId for the delete request, and the name and
        // current price fill the form.
        txtStoneInfo.setText(stoneInfo.getMineral_species());
        editPrice.setText(stoneInfo.getPrice());


        //这是预约单的情况
        reservDetail = stoneInfo.getReserv_detail();
        // mineralChangeId stays null when the stone item has no reservation detail, so submitting
        // in immediate mode goes straight to the update.
        if (reservDetail != null) {
            mineralChangeId = reservDetail.getMineralChangeId();
        }


        //编辑价格的输入，小数点后最多两位，以"."开头时补0
        editPrice.addTextChangedListener(new TextWatcher() {

            // Decided in onTextChanged and acted on in afterTextChanged.
            private boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Length minus the last dot index counts the dot plus the digits after it, so
                    // 4 means three decimals: "1.234" gives 5 - 1 = 4 and marks the last character
                    // for removal, while "1.23" gives 3.
                    if (s.length() - s.toString().lastIndexOf(".") >= 4) {
                        deleteLastChar = true;
                    } else {
                        deleteLastChar = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (deleteLastChar) {
                    // Dropping the last character turns "1.234" into "1.23". setText runs this
                    // watcher again, which computes 3 and clears the flag, and the cursor is moved
                    // back to the end.
                    editPrice.setText(s.toString().substring(0, s.toString().length() - 1));
                    editPrice.setSelection(editPrice.getText().length());
                }

                if (s.toString().startsWith(".")) {
                    // A leading dot gets a zero in front, so ".5" becomes "0.5"; when the watcher
                    // runs again the text starts with a digit, so this branch stops.
                    editPrice.setText("0" + s);
                    editPrice.setSelection(editPrice.getText().length());
                }
            }


        });

        initTime();  //预约生效时间选择

    }

    private void initTime() {
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView();   //点击tv_time 就弹出时间选择框
            }
        });
    }

    //时间选择弹出框
    private void showTimePickerView() {

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        // With six true flags the picker shows columns from year through second, and no range
        // bounds are passed.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted with dateFormat into tvTime, whose text
                // validateForm requires in reservation mode and updateStonePriceRequest sends as
                // change_time.
                tvTime.setText(TimeUtil.getFormatTime(dateFormat, date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setSubmitText("确定")//确认按钮文字
                .setCancelText("取消")
                .setTitleText("")
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }


    /**
     * 立即生效且已有预约单时的确认弹框
     */
    private void showImmediatelyDialog() {
        // Stays empty when there is no reservation detail, so the dialog shows only the question.
        // Otherwise it adds the reservation's change time and the price now in the edit box, shown
        // in red by the font tag.
        String time = "";

        if (reservDetail != null) {
            time += "<br>";
            time += "<br> 预约单价生效时间为：" + reservDetail.getChange_time();
            time += "<br>";
            time += "<br>预约单价：" + editPrice.getText().toString().trim() + "元/吨";
        }
        new SimpleDialog.Builder(mContext)
                .setTitle("温馨提示")
                .setTitleSize(17)
                .setContentHtml(Html.fromHtml("当前有预约变价记录，是否立即执行并取消预约 <font color='#E61515'>" + time + "</font>"))
                .setContentSize(13)
                .setContentVisibility(View.VISIBLE)
                .setMessageVisibility(View.GONE)
                .setTitleVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.VISIBLE)
                .setCancelOnTouchOutside(true)
                .setLeftButton("否（执行不取消）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Left button: the price is updated and the reservation is kept.
                        isDelete = false;
                        updateStonePriceRequest();  //执行修改，保留预约单
                    }
                })
                .setRightButton("是（执行并取消）", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Right button: isDelete makes the update's success path call
                        // requestDeleteMineralChange for mineralChangeId before the screen closes.
                        isDelete = true;
                        updateStonePriceRequest(); //执行修改，之后删除mineralChangeId这个预约单
                    }
                })
                .create()
                .show();
    }


    @Override
    public void onClick(View v) {
        // The selected mode view gets the highlight colors and the other gets the plain ones. The
        // time row is shown only for reservation mode, and that also decides whether validateForm
        // asks for a time.
        switch (v.getId()) {
            case R.id.tv_mode_appointment: //预约单
                operateType = 2;
                tvModeAppointment.setBackgroundColor(getResources().getColor(R.color.colors_ffffaa05));
                tvModeAppointment.setTextColor(getResources().getColor(R.color.content_color));

                tvModeImmediately.setBackgroundColor(getResources().getColor(R.color.colors_f4f4f4));
                tvModeImmediately.setTextColor(getResources().getColor(R.color.txt_color));

                layoutTime.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_mode_immediately: //立即生效
                operateType = 1;
                tvModeAppointment.setBackgroundColor(getResources().getColor(R.color.colors_f4f4f4));
                tvModeAppointment.setTextColor(getResources().getColor(R.color.txt_color));

                tvModeImmediately.setBackgroundColor(getResources().getColor(R.color.colors_ffffaa05));
                tvModeImmediately.setTextColor(getResources().getColor(R.color.content_color));

                layoutTime.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }


    /**
     * 校验 表单是否未写完整
     */
    private boolean validateForm() {
        if (StringUtils.isEmpty(editPrice.getText().toString().trim())) {
            showLongToast("请输入石料价格");
            return false;
        }
        // A time is required only while the time row is visible, so in immediate mode an empty
        // time passes.
        if (layoutTime.getVisibility() == View.VISIBLE) {
            if (StringUtils.isEmpty(tvTime.getText().toString().trim())) {
                showLongToast("请选择生效时间");
                return false;
            }
        }
        return true;
    }


    /**
     * 获取调价的门槛值
     */
    private void requestMineMaxChange() {

        // The loading dialog is dismissed in both callbacks, including the early returns for 402
        // and for missing data.
        showLoadingDialog();
        Api.getDefault(5).requestMineMaxChange(mineId)
                .enqueue(new BaseCallBack<BaseRespose<MineMaxChangeInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<MineMaxChangeInfo>> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<MineMaxChangeInfo>> call, BaseRespose<MineMaxChangeInfo> response) {
                        super.onBaseResponse(call, response);

                        dismissLoadingDialog();

                        if (response == null) {
                            return;
                        }

                        // 402 marks this request to be sent again by onMessageEvent and leaves the
                        // hint unchanged.
                        if (response.errid == 402) {
                            maxChangeChangeToken = true;
                            return;
                        }

                        maxChangeChangeToken = false;

                        if (response.success()) {

                            if (response.data == null) {
                                return;
                            }

                            miniChange = response.data.getMini_change();
                            // Without a threshold the hint keeps its layout text. Otherwise both
                            // hints are written and the second quotes the threshold, so "5" gives
                            // "不超过5元/吨".
                            if (TextUtils.isEmpty(miniChange)) {
                                return;
                            }
                            tvMiniChange.setText("提示1：立即生效为提交后立即变更，预约生效为指定时间生效" + "\n" +
                                    "提示2：价格浮动不超过" + miniChange + "元/吨，如有疑问可联系客服处理");
                        }
                    }
                });

    }


    /**
     * 修改石料价格
     */
    private void updateStonePriceRequest() {

        showLoadingDialog();

        // Cleared first because the map is shared with requestDeleteMineralChange and is filled
        // again when a request is sent again.
        requestMap.clear();
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        // Optional ids are added only when present, while userid is always put.
        if (!TextUtils.isEmpty(accountId)) {
            requestMap.put("account_id", accountId);
        }
        if (!TextUtils.isEmpty(mineId)) {
            requestMap.put("mineid", mineId);
        }
        if (!TextUtils.isEmpty(stoneInfo.getId())) {
            requestMap.put("mineral_id", stoneInfo.getId());
        }
        // new_price is the untrimmed edit text, already kept to two decimals by the watcher;
        // operate_type is sent as "1" or "2".
        requestMap.put("new_price", editPrice.getText().toString()); //修改编辑框内容填写的数据
        requestMap.put("operate_type", operateType + "");  //立即生效or 预约单
        // change_time is sent only in reservation mode.
        if (2 == operateType) {
            //预约单的生效时间
            requestMap.put("change_time", tvTime.getText().toString().trim());
        }


        Api.getDefault(5).requestKeyAccountPriceReserv(requestMap)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        ToastUitl.showLong("操作失败!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            ToastUitl.showLong("操作失败!");
                            return;
                        }

                        // A failed response shows the server message and keeps the screen open so
                        // the user can try again.
                        if(!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        if (response.errid == 402) {
                            priceReservChangeToken = true;
                            return;
                        }
                        priceReservChangeToken = false;

                        // With isDelete the screen stays open until the delete succeeds; the
                        // loading dialog was dismissed above, and the delete shows its own.
                        if (isDelete) {
                            //需要清空之前预约变价
                            requestDeleteMineralChange();
                        } else {
                            ToastUitl.showLong(response.message);
                            finish();  //成功直接退出
                        }
                    }
                });


    }


    /**
     * 删除预约变价
     */
    private void requestDeleteMineralChange() {

        // Rebuilt from scratch, so the update's price fields are dropped. mineralChangeId names
        // the reservation to cancel and is left out when empty.
        requestMap.clear();
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());

        if (!TextUtils.isEmpty(mineId)) {
            requestMap.put("mineid", mineId);
        }
        if (!TextUtils.isEmpty(accountId)) {
            requestMap.put("account_id", accountId);
        }
        if (!TextUtils.isEmpty(mineralId)) {
            requestMap.put("mineral_id", mineralId);
        }
        if (!TextUtils.isEmpty(mineralChangeId)) {
            requestMap.put("mineralChangeId", mineralChangeId);
        }

        showLoadingDialog();
        Api.getDefault(5).requestDeleteMineralChange(requestMap)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable e) {
                        super.onFailure(call, e);
                        dismissLoadingDialog();
                        ToastUitl.showLong("操作失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();

                        if (response == null) {
                            return;
                        }

                        // 402 is checked before success, so it marks the delete to be sent again
                        // without showing a message.
                        if (response.errid == 402) {
                            deleteChangeToken = true;
                            return;
                        }
                        deleteChangeToken = false;

                        if (!response.success()) {
                            showLongToast(response.message);
                            return;
                        }

                        // After a successful update and delete, the screen closes here.
                        ToastUitl.showLong("操作成功!");

                        finish();
                    }
                });
    }


    /******************************************************** event bus方法区  *************************************************************************/

    /**
     * 收到登录事件后重新发起之前中断的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class name apply here. Each flagged
        // request is sent again with parameters rebuilt from the current form and fields.
        if (MessageEvent.EVENT_CHANGE_TOKEN == messageEvent.code) {
            if (messageEvent.message.contains(getClass().getName())) {

                if (maxChangeChangeToken) {
                    requestMineMaxChange();
                }
                if (priceReservChangeToken) {
                    updateStonePriceRequest();
                }
                if (deleteChangeToken) {
                    requestDeleteMineralChange();
                }

            }
        }
    }


    /******************************************************** 生命周期方法区*************************************************************************/

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Matches the registration in initPresenter, so the bus stops calling this activity
            // once it is destroyed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }


}
