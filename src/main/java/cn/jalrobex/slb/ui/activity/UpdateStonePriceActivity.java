/*
 * Lets the user set a new per-ton price and an effective time for one stone entry passed in
 * through the intent, then sends both to the server. On start it registers with EventBus and
 * fetches the mine's allowed price change, which it shows as a hint. Submitting runs validateForm,
 * then a confirmation dialog, and only the dialog's right button sends the request; the screen
 * closes on success. A request that answers with errid 402 sets its flag, and a later
 * EVENT_CHANGE_TOKEN event naming this class re-sends each flagged request.
 */
package cn.jalrobex.slb.ui.activity;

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

public class UpdateStonePriceActivity extends BaseActivity {

    @BindView(R.id.action_fourth)
    Button actionFourth;

    @BindView(R.id.txt_stone)
    TextView txtStoneInfo;

    @BindView(R.id.et_price)
    EditText editPrice;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_mini_change)
    TextView tvMiniChange;

    private StoneInfo stoneInfo;

    private String mineId;

    private StoneInfo.ReservDetail reservDetail;

    /**
     * Pattern used both to show the picked time in tvTime and, through that text, to send it as
     * change_time, so the server receives exactly what the user sees.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm:ss";

    MineSroneSimpleDialog infoDialog;

    private String miniChange;

    /**
     * Each flag records whether its own request last got errid 402; onMessageEvent uses them to
     * decide which request to repeat, and any other reply clears the flag again.
     */
    private boolean maxChangeToken = false, priceReservChangeToken = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_stoneprice;
    }

    @Override
    public void initPresenter() {
        // Two extras are read: "stoneInfo" as a Serializable StoneInfo and "mineid", which is sent
        // with both server requests.
        stoneInfo = (StoneInfo) getIntent().getSerializableExtra("stoneInfo");
        if (stoneInfo == null) {
            finish();
        }

        mineId = getIntent().getStringExtra("mineid");
        try {
            // Registration comes before the first request so that a 402 reply can be followed by
            // the retry event; onDestroy unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        requestMineMaxChange();

    }

    /**
     * Checks the trimmed price and time text in that order and stops at the first problem with a
     * long toast. The price must be non-empty and compare above zero as a BigDecimal, so "0" and
     * "0.00" fail while "0.01" passes; the time is non-empty only once the picker has set it.
     */
    private boolean validateForm() {
        String price = editPrice.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
            showLongToast("请输入石料价格");
            return false;
        }

        if (new BigDecimal(price).compareTo(BigDecimal.ZERO) <= 0) {
            showLongToast("石料价格需大于0");
            return false;
        }

        String time = tvTime.getText().toString().trim();
        if (StringUtils.isEmpty(time)) {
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
        // Nothing is sent from this button: validation gates the confirmation dialog, and the
        // dialog sends the request.
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm()) {
                    return;
                }
                showConfirmDialog();
            }
        });

        txtStoneInfo.setText(stoneInfo.getMineral_species());
        // Prefills the current price so the user edits from it; tvFee shows the per-ton fee that
        // the price includes.
        editPrice.setText(stoneInfo.getPrice());
        tvFee.setText("(包含每吨" + stoneInfo.getFee() + "元手续费)");

        // Limits the price to two decimal places and turns a leading dot into "0.".
        editPrice.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With the last dot at index i and text length n, n - i >= 4 means three or more
                // digits follow the dot: "12.345" gives 6 - 2 = 4, so the last digit is dropped to
                // leave "12.34", while "12.34" gives 3 and is kept.
                if (s.toString().contains(".")) {
                    int indexOF = s.toString().lastIndexOf(".");
                    deleteLastChar = s.length() - indexOF >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null) {
                    return;
                }
                if (deleteLastChar) {
                    // setText fires this watcher again with the shortened text, and setSelection
                    // puts the cursor back at the end because setText moves it.
                    editPrice.setText(editable.toString().substring(0, editable.toString().length() - 1));
                    editPrice.setSelection(editPrice.getText().length());
                }

                // ".5" becomes "0.5", which keeps the text parseable as a BigDecimal in
                // validateForm.
                if (editable.toString().startsWith(".")) {
                    editPrice.setText("0" + editable);
                    editPrice.setSelection(editPrice.getText().length());
                }

            }
        });

        initTime();
    }

    private void initTime() {
        reservDetail = stoneInfo.getReserv_detail();
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerView();
            }
        });

    }

    private void showTimePickerView() {
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));

        // The chosen date is formatted with dateFormat into tvTime; all six fields from year to
        // second can be picked, no date range is set, and tapping outside does not cancel.
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText(TimeUtil.getFormatTime(dateFormat, date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(null, null)
                .isDialog(false);

        pvTime.build().show();

    }


    private void showConfirmDialog() {
        // The dialog shows the species, price and time about to be submitted; the left button only
        // closes it, and the right one closes it and sends the update.
        infoDialog = new MineSroneSimpleDialog.Builder(mContext, stoneInfo.getMineral_species(), editPrice.getText().toString().trim(), tvTime.getText().toString().trim())
                .setLeftButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                    }
                })
                .setRightButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        infoDialog.dismiss();
                        updateStonePriceRequest();
                    }
                }).create();
        infoDialog.show();

    }

    /**
     * 获取价格最大浮动值
     */
    private void requestMineMaxChange() {

        // The loading dialog is dismissed on failure and on every response, including the early
        // returns below.
        showLoadingDialog();
        Api.getDefault(5).requestMineMaxChange(mineId).enqueue(new BaseCallBack<BaseRespose<MineMaxChangeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<MineMaxChangeInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<MineMaxChangeInfo>> call, BaseRespose<MineMaxChangeInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }

                // errid 402 stops processing here and marks this request to be repeated when
                // EVENT_CHANGE_TOKEN arrives.
                if (respose.errid == 402) {
                    maxChangeToken = true;
                    return;
                } else {
                    maxChangeToken = false;
                }


                if (respose.success()) {
                    MineMaxChangeInfo mineMaxChangeInfo = respose.data;
                    if (mineMaxChangeInfo == null) {
                        return;
                    }

                    // mini_change is only displayed, as a hint in tvMiniChange; an empty or
                    // missing value leaves the hint unchanged.
                    miniChange = mineMaxChangeInfo.getMini_change();
                    if (TextUtils.isEmpty(miniChange)) {
                        return;
                    }

                    tvMiniChange.setText("提示：价格浮动不超过" + miniChange + "元/吨，如有疑问可联系客服处理");
                }
            }
        });
    }

    /**
     * 设置价格
     */
    private void updateStonePriceRequest() {
        showLoadingDialog();
        // All values are strings; new_price is the text as typed, already held to two decimals by
        // the watcher, and change_time is in dateFormat form.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("mineral_id", stoneInfo.getId());
        params.put("mineid", mineId);
        params.put("new_price", editPrice.getText().toString());
        params.put("change_time", tvTime.getText().toString().trim());


        Api.getDefault(5).requestMinePriceReserv(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("修改失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("修改失败!");
                    return;
                }

                if (respose.errid == 402) {
                    priceReservChangeToken = true;
                    return;
                } else {
                    priceReservChangeToken = false;
                }

                // On success the screen finishes; the server message is shown whether or not the
                // call succeeded.
                if (respose.success()) {
                    finish();
                }
                ToastUitl.showLong(respose.message);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events whose message contains this class's full name trigger a retry, and each
        // request is repeated only if its own last reply was errid 402, so both may be re-sent.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (maxChangeToken) {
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
            // Matches the registration in initPresenter so the bus stops delivering events to a
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


}
