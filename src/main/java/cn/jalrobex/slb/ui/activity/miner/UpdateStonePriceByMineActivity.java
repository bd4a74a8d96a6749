/*
 * Lets a mine owner set a new stone price and the time it takes effect, then submits the change.
 * On start it reads the stone, mine name and mine id from the launching intent and fetches the
 * allowed price float, which is shown as a hint. The Submit button validates the price and time
 * and opens a confirmation dialog, and only that dialog's right button sends the price-change
 * request. Each request records in its own flag whether the reply had errid 402, and a
 * change-token EventBus event naming this class re-sends every flagged request.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MineMaxChangeInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.MineSroneSimpleDialog;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 矿主修改石材价格
 */
public class UpdateStonePriceByMineActivity extends BaseActivity {
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.txt_stone)
    TextView txtStoneInfo;
    @BindView(R.id.et_price)
    EditText editPrice;//石材价格
    @BindView(R.id.tv_fee)
    TextView tvFee;//每吨手续费
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_mini_change)
    TextView tvMiniChange;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    private StoneInfo stoneInfo;
    private String mineName;
    private String mineId;
    private StoneInfo.ReservDetail reservDetail;//预约的信息
    /**
     * Pattern for the picked time written into tvTime; that text is later sent unchanged as
     * change_time.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";
    private String miniChange;
    MineSroneSimpleDialog infoDialog;
    /**
     * Set true when the float request's reply has errid 402 and false on any other non-null reply;
     * onMessageEvent reads it.
     */
    private boolean maxChangeChangeToken = false;//是否需要重新获取浮动价格
    /**
     * Same rule as maxChangeChangeToken, but for the price-change request.
     */
    private boolean priceReservChangeToken = false;//是否需要重新提交修改价格请求


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_stoneprice_mine;
    }

    @Override
    public void initPresenter() {
        try {
            // Registration pairs with the unregister in onDestroy; without it onMessageEvent never
            // receives the token event.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        mineName = getIntent().getStringExtra("mine_name");
        stoneInfo = (StoneInfo) getIntent().getSerializableExtra("stoneInfo");
        if (stoneInfo == null) {
            finish();
        }
        mineId = getIntent().getStringExtra("mineid");
        requestMineMaxChange();
    }

    /**
     * Returns false and shows a toast on the first failing check, in this order: empty price,
     * price not above zero, no time chosen. For example "0.00" compares equal to zero and is
     * rejected.
     */
    private boolean validateForm() {
        String price = editPrice.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
            showLongToast("请输入石料价格");
            return false;
        } else if (new BigDecimal(price).compareTo(BigDecimal.ZERO) <= 0) {
            showLongToast("石料价格需大于0");
            return false;
        }
        if (StringUtils.isEmpty(tvTime.getText().toString().trim())) {
            showLongToast("请选择生效时间");
            return false;
        }
        return true;
    }


    @Override
    public void initView() {
        setToolBarInfo(true, "设置价格", null, null);
        actionFourth.setVisibility(View.VISIBLE);
        actionFourth.setText("提交");
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid form only opens the confirmation dialog; the request itself is sent from
                // the dialog's right button.
                if (!validateForm()) {
                    return;
                } else {
                    showConfirmDialog();
                }

            }
        });
        tvMineName.setText(mineName);
        txtStoneInfo.setText(stoneInfo.getMineral_species());
        // Prefills the current price so the owner edits it rather than typing from scratch.
        editPrice.setText(stoneInfo.getPrice());
        tvFee.setText("(包含每吨" + stoneInfo.getFee() + "元手续费)");
        editPrice.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Flags input with three or more characters after the last dot. For "12.345",
                    // 6 - 2 = 4, so the flag is set; for "12.34", 5 - 2 = 3, so it is not.
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (deleteLastChar) {
                    // setText fires the watcher again. After trimming "12.345" to "12.34" the flag
                    // is recomputed as false, so the trimming stops there.
                    editPrice.setText(s.toString().substring(0, s.toString().length() - 1));
                    editPrice.setSelection(editPrice.getText().length());
                }
                // A leading dot gets a zero in front, so ".5" becomes "0.5", which BigDecimal in
                // validateForm can parse.
                if (s.toString().startsWith(".")) {
                    editPrice.setText("0" + s);
                    editPrice.setSelection(editPrice.getText().length());
                }
            }
        });
        initTime();
    }

    private void initTime() {
        reservDetail = stoneInfo.getReserv_detail();
        // The time can only be set through the picker, so its text always follows dateFormat.
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView();
            }
        });
    }

    /**
     * 展示时间选择器
     */
    private void showTimePickerView() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int miniute = instance.get(Calendar.MINUTE);
        instance.set(year, month, day, hour, miniute);
        // The chosen date is formatted with dateFormat into tvTime; the six true flags show year,
        // month, day, hour, minute and second columns, and null range bounds set no date limits.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(TimeUtil.getFormatTime(dateFormat, date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setSubmitText("确定")
                .setCancelText("取消").setTitleText("")            //标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false);
        TimePickerView pvTime = builder.build();
        pvTime.show();
    }

    /**
     * 确认生效信息
     */
    private void showConfirmDialog() {
        // The dialog shows the species, the trimmed price and the time; the left button only
        // closes it, and the right button closes it and then submits.
        infoDialog = new MineSroneSimpleDialog.Builder(mContext, stoneInfo.getMineral_species(), editPrice.getText().toString().trim(), tvTime.getText().toString().trim()).setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
            }
        }).setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.dismiss();
                updateStonePriceRequest();
            }
        }).create();
        infoDialog.show();
    }

    /**
     * 获取浮动价格
     */
    private void requestMineMaxChange() {
        // The loading dialog is dismissed on both the failure and the response path.
        showLoadingDialog();
        Api.getDefault(5).requestMineMaxChange(mineId).enqueue(new BaseCallBack<BaseRespose<MineMaxChangeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<MineMaxChangeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<MineMaxChangeInfo>> call, BaseRespose<MineMaxChangeInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                // On 402 the method returns before reading data, so the hint stays as it was until
                // the request is re-sent.
                if (response.errid == 402) {
                    maxChangeChangeToken = true;
                    return;
                } else {
                    maxChangeChangeToken = false;
                }
                if (response.success()) {
                    MineMaxChangeInfo data = response.data;
                    if (data == null) {
                        return;
                    }
                    miniChange = data.getMini_change();
                    // The hint is shown only when the server returns a non-empty float value.
                    if (!TextUtils.isEmpty(miniChange)) {
                        tvMiniChange.setText("提示：价格浮动不超过" + miniChange + "元/吨，如有疑问可联系客服处理");
                    }
                }
            }
        });
    }

    /**
     * 修改价格请求
     */
    private void updateStonePriceRequest() {
        showLoadingDialog();
        // Form fields of the price-change request; new_price is sent as typed, while the dialog
        // showed it trimmed.
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("mineral_id", stoneInfo.getId());
        map.put("mineid", mineId);
        map.put("new_price", editPrice.getText().toString());
        map.put("change_time", tvTime.getText().toString().trim());
        Api.getDefault(5).requestMinePriceReserv(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("修改失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("修改失败!");
                    return;
                }
                // A 402 reply sets the flag and returns with no toast, leaving the screen open for
                // the re-send.
                if (response.errid == 402) {
                    priceReservChangeToken = true;
                    return;
                } else {
                    priceReservChangeToken = false;
                }
                // On success the screen closes, and the server message is still shown as a toast
                // for both success and other failures.
                if (response.success()) {
                    finish();
                }
                ToastUitl.showLong(response.message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to change-token events whose message contains this class's full name. The
        // flags are checked separately, so both requests may be re-sent.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (maxChangeChangeToken) {
                requestMineMaxChange();
            }
            if (priceReservChangeToken) {
                updateStonePriceRequest();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped in try so a failed unregister does not break teardown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
