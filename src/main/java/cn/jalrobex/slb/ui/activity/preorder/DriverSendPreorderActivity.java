/*
 * Lets a driver publish a preorder: start and end places, a departure time window, a minimum
 * price, a truck type, a maximum tonnage and an optional note. On start the screen fetches the
 * truck types and shows them as a selectable tag list. The Next button runs validateForm, which
 * copies the inputs into fields, and only then does driverSendPreorder post those fields. The time
 * window is picked with two chained picker dialogs. When either request answers with errid 402, a
 * flag is set, and a later EventBus token-change event naming this class repeats the flagged
 * request.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.ApiRequest;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 司机发布预接单
 */
public class DriverSendPreorderActivity extends BaseActivity {
    @BindView(R.id.et_marks)
    EditText etMarks;
    @BindView(R.id.et_transprice_up)
    EditText etTranspriceUp;
    @BindView(R.id.flowlayout_car_types)
    TagFlowLayout flowlayoutCarTypes;
    @BindView(R.id.et_preorder_ton)
    EditText etPreorderTon;
    @BindView(R.id.et_start_place)
    EditText etStartPlace;
    @BindView(R.id.et_end_place)
    EditText etEndPlace;
    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;

    /**
     * Values captured by validateForm and the time picker. driverSendPreorder reads them, so they
     * must be filled and checked before it runs, and a retry after a token change resends them
     * unchanged.
     */
    private String startUptime;
    private String startEndtime;
    private String transpriceUp;
    private String preorderTon;
    private String startPlace;
    private String endPlace;
    private String timeSelect;
    private String showStartUptime;
    private String showStartEndtime;
    /**
     * Set only by a tag click, so validation fails until the driver picks a truck type.
     */
    private String truck_type;

    /**
     * This state persists between the two picker dialogs, so the single shared callback knows
     * which end of the window a chosen date fills.
     */
    private int timePickerType = 0;  //0:表示开始时间；1：表示结束时间
    /**
     * dateFormat is what gets sent to the server and compared in the time checks; showDateFormat
     * is used only for the label.
     */
    private String dateFormat = "yyyy-MM-dd HH:mm";
    private String showDateFormat = "MM月dd日 HH:mm";
    private TagAdapter<String> carAdapter;
    /**
     * Index of the highlighted tag, -1 while none is chosen; getView compares each position
     * against it.
     */
    private int selectPos = -1;

    /**
     * Each flag records that its request came back with errid 402, so onMessageEvent knows which
     * request to repeat.
     */
    private boolean carListChangeToken = false;
    private boolean sendChangeToken = false;

    @Override
    public void initPresenter() {
        try {
            // Registration lets onMessageEvent receive token-change events; onDestroy unregisters.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        ApiRequest.requestBuriedPoint(5,"");

        // Both numeric inputs use the same watcher, which limits them to two decimal places and
        // adds a leading zero when needed.
        setEditTextInput(etTranspriceUp);
        setEditTextInput(etPreorderTon);

        loadCarTypeList();
    }

    private void setEditTextInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            boolean deleteLastChar;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // The distance counts the dot and every character after it. For "1.234" it is
                    // 5 - 1 = 4, so a third decimal marks the last character for removal; "1.23"
                    // gives 3 and is kept.
                    int distance = s.length() - s.toString().lastIndexOf(".");
                    deleteLastChar = distance >= 4;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) return;

                if (deleteLastChar) {
                    // setText fires the watcher again on the shortened text, whose distance is
                    // then 3, so it is left alone. The cursor is moved back to the end after the
                    // change.
                    editText.setText(s.toString().substring(0, s.toString().length() - 1));
                    editText.setSelection(editText.getText().length());
                }

                // A value typed as ".5" is rewritten as "0.5", with the cursor placed at the end.
                if (s.toString().startsWith(".")) {
                    editText.setText("0" + s);
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_time_select, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_time_select:  //选择时间范围
                KeyboardUtils.hideSoftInput(view);
                //选择时间
                timePickerType = 0;
                showTimePickerView("最早出发时间");
                break;
            case R.id.btn_next:
                // validateForm both checks and stores the inputs the request sends, so it must
                // pass first.
                if (!validateForm()) return;
                //发布
                driverSendPreorder();
                break;
        }
    }

    private void showTimePickerView(String title) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE));
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking the start stores it in both formats and immediately opens a second
                // picker for the end. Only picking the end writes the range into the label.
                if (0 == timePickerType) {
                    startUptime = TimeUtil.getFormatTime(dateFormat, date);
                    showStartUptime = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 1;
                    //选择“最晚出发时间”-截止时间
                    showTimePickerView("最晚出发时间");
                } else if (1 == timePickerType) {
                    startEndtime = TimeUtil.getFormatTime(dateFormat, date);
                    showStartEndtime = TimeUtil.getFormatTime(showDateFormat, date);
                    timePickerType = 0;
                    //显示选择的时间范围
                    tvTimeSelect.setText(showStartUptime + " - " + showStartEndtime);
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }

    private boolean isStartTimeLimit() {
        // Both sides are reduced to minute precision by the shared format, so a start in the
        // current minute passes. At 10:30:45, a start of 10:30 counts as equal and is accepted,
        // while 10:29 is rejected.
        String currentTime = TimeUtil.getCurrentDay(dateFormat);
        long beginTimeL = TimeUtil.getStringToDate(startUptime, dateFormat);
        long currentTimeL = TimeUtil.getStringToDate(currentTime, dateFormat);
        return beginTimeL >= currentTimeL;
    }

    private boolean isTimeLimit() {
        boolean isLimit = false;
        //结束时间大于开始时间的时候
        long beginTimeL = TimeUtil.getStringToDate(startUptime, dateFormat);
        long endTimeL = TimeUtil.getStringToDate(startEndtime, dateFormat);
        // The comparison is strict, so an end equal to the start fails and the window must span at
        // least one minute.
        if (beginTimeL < endTimeL) {
            isLimit = true;
        }
        return isLimit;
    }

    private boolean validateForm() {
        // Checks run in form order and stop at the first failure, showing a single toast. Each
        // passing value is kept in its field for the request.
        startPlace = etStartPlace.getText().toString().trim();
        if (TextUtils.isEmpty(startPlace)) {
            ToastUitl.showLong("请输入出发地");
            return false;
        }

        endPlace = etEndPlace.getText().toString().trim();
        if (TextUtils.isEmpty(endPlace)) {
            ToastUitl.showLong("请输入目的地");
            return false;
        }

        timeSelect = tvTimeSelect.getText().toString().trim();
        if (TextUtils.isEmpty(timeSelect)) {
            ToastUitl.showLong("选择出发时间范围");
            return false;
        }

        if (TextUtils.isEmpty(startUptime)) {
            ToastUitl.showLong("请选择出发时间上限");
            return false;
        }

        if (!isStartTimeLimit()) {
            ToastUitl.showLong("开始时间不能小于当前时间");
            return false;
        }

        if (TextUtils.isEmpty(startEndtime)) {
            ToastUitl.showLong("请选择出发时间下限");
            return false;
        }

        if (!isTimeLimit()) {
            ToastUitl.showLong("开始时间不能大于结束时间");
            return false;
        }

        transpriceUp = etTranspriceUp.getText().toString().trim();
        if (TextUtils.isEmpty(transpriceUp)) {
            ToastUitl.showLong("请输入最低费用");
            return false;
        }

        BigDecimal transpriceUpDecimal = new BigDecimal(transpriceUp);
        // compareTo returns -1, 0 or 1, so "< 1" rejects zero and negatives: "0" fails and "0.01"
        // passes.
        if (transpriceUpDecimal.compareTo(BigDecimal.ZERO) < 1) {
            ToastUitl.showLong("最低费用应该大于0");
            return false;
        }

        if (TextUtils.isEmpty(truck_type)) {
            ToastUitl.showLong("请选择车辆类型");
            return false;
        }

        preorderTon = etPreorderTon.getText().toString().trim();
        if (TextUtils.isEmpty(preorderTon)) {
            ToastUitl.showLong("请输入最大运力吨数");
            return false;
        }

        BigDecimal preorderTonDecimal = new BigDecimal(preorderTon);
        if (preorderTonDecimal.compareTo(BigDecimal.ZERO) < 1) {
            ToastUitl.showLong("最大运力应该大于0");
            return false;
        }

        return true;
    }

    private void loadCarType(final List<CarInfo> carInfoList) {
        // A null or empty server list gives an empty tag list rather than an error.
        List<String> carTypeList = new ArrayList<>();
        if (null != carInfoList && carInfoList.size() > 0) {
            for (CarInfo carInfo : carInfoList) {
                carTypeList.add(carInfo.getF_cartype());
            }
        }
        carAdapter = new TagAdapter<String>(carTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_cartype, flowlayoutCarTypes, false);
                tv.setText(s);

                // Only the selected position is drawn highlighted; all others get the normal
                // colours.
                if (selectPos == position) {
                    tv.setBackgroundColor(getResources().getColor(R.color.colors_ffb306));
                    tv.setTextColor(getResources().getColor(R.color.black));
                } else {
                    tv.setBackgroundColor(getResources().getColor(R.color.colors_f4f4f4));
                    tv.setTextColor(getResources().getColor(R.color.txt_color));
                }

                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        flowlayoutCarTypes.setAdapter(carAdapter);
        flowlayoutCarTypes.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Storing the position and calling notifyDataChanged redraws every tag, so the
                // highlight moves to the tapped one. The truck type is read from the same list the
                // tags were built from.
                selectPos = position;
                carAdapter.notifyDataChanged();
                truck_type = carInfoList.get(position).getF_cartype();
                return false;
            }
        });
    }

    /*加载车型信息*/
    private void loadCarTypeList() {
        // Every callback path below dismisses the loading dialog.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", "order");
        params.put("act", "ltcar");
        Api.getDefaultHost().getCarTypeList(params).enqueue(new BaseCallBack<BaseRespose<List<CarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<CarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取车型信息失败,请重试!");
                // Without truck types the form cannot be completed, so a failed fetch closes the
                // screen.
                finish();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<CarInfo>>> call, BaseRespose<List<CarInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response != null && response.success()) {
                    // A 402 result returns without building tags and only sets the flag, so the
                    // list stays empty until onMessageEvent fetches again.
                    if (response.errid == 402) {
                        carListChangeToken = true;
                        return;
                    }

                    carListChangeToken = false;

                    loadCarType(response.data);
                } else {
                    showLongToast("获取车型信息失败,请重试!");
                    finish();
                }
            }
        });
    }

    private void driverSendPreorder() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("preorder_ton", preorderTon);
        params.put("start_uptime", startUptime);
        params.put("start_endtime", startEndtime);
        params.put("start_place", startPlace);
        params.put("end_place", endPlace);
        params.put("transprice_up", transpriceUp);
        params.put("truck_type", truck_type);
        String mark = etMarks.getText().toString().trim();
        // An empty note is left out of the request rather than sent as an empty value.
        if (!TextUtils.isEmpty(mark)) {
            params.put("mark", mark);
        }

        Api.getDefault(5).driverSendPreorder(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("发布失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // The order of checks matters. A non-success answer shows the server message, a
                // success with errid 402 waits for a token change, and only any other success
                // closes the screen.
                if (null == response) {
                    showLongToast("获取发布信息失败,请重试!");
                    return;
                }

                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                if (response.errid == 402) {
                    sendChangeToken = true;
                    return;
                }

                sendChangeToken = false;

                showLongToast(response.message);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only events whose message contains this class's name are handled. If both flags are set,
        // both requests are repeated.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (carListChangeToken) {
                loadCarTypeList();
            }

            if (sendChangeToken) {
                driverSendPreorder();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter, so the destroyed activity no longer
            // receives events.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_send_preorder;
    }
}
