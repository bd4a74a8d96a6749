/*
 * Lets the user find a vehicle by plate number or phone number, or list previously used vehicles,
 * then attaches the chosen vehicle or vehicles to the order whose number and sequence come in the
 * launching intent. A plate is typed on a popup plate keyboard and a phone number in a plain text
 * field. Either search, or the history list, sends a request whose result replaces datas, and
 * updataCardListData then refills the adapter from it. Row taps mark the selection, and the add
 * button sends the selected id or ids, then closes with RESULT_OK on success. When a response
 * carries error 402, a flag is set, and a later token-change event reruns only the flagged
 * requests.
 */
package cn.jalrobex.slb.ui.activity.price.trace;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Description：增加车辆
 */
public class TraceAddCarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each view field below is assigned by the companion binding class, which looks up the id
     * named in its annotation.
     */
    @BindView(R.id.input_view)
    InputView inputView;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.layout_car_plate)
    RelativeLayout layoutCarPlate;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.lock_type_button)
    Button lockTypeButton;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;

    private TraceAddCarAdapter carListAdapter;
    /**
     * Set by the lock-type button proxy when the keyboard changes number type; validateForm uses
     * it to pick an 8- or 7-character plate length.
     */
    private boolean isNewEnergy = false;
    private PopupKeyboard mPopupKeyboard;
    // 1：车牌    2：手机号   3：历史车辆
    private static String TYPE_CARPLATE = "1";
    private static String TYPE_PHONE = "2";
    private static String TYPE_HISTORY = "3";
    /**
     * The current mode is sent as the "type" search parameter; requestList turns mode 3 back into
     * 1 or 2 before sending, so a search only ever carries one of those two.
     */
    private String searchType = TYPE_CARPLATE;
    /**
     * Holds the rows currently listed and is replaced whole by each search or history response; it
     * becomes null if a response's data is null, which updataCardListData treats as empty.
     */
    private List<DriverCarInfo> datas = new ArrayList<>();
    private String carPlate;
    private String phone;
    /**
     * In history mode, the add button overwrites this with a comma-joined list of the checked ids.
     */
    private String selCarPlateId;  // 选中的车辆ID
    /**
     * Order number and sequence from the launching intent, passed unchanged to the add request.
     */
    private String orderno;
    private String orderxh;
    /**
     * Each flag records that its request last got error 402, so onMessageEvent knows which request
     * to repeat; a later non-402 answer clears it.
     */
    private boolean carListChangeToken = false;
    private boolean historyChangeToken = false;
    private boolean addCarChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.layout_price_order_detail_trace_addcar;
    }

    @Override
    public void initPresenter() {
        orderno = getIntent().getStringExtra("orderno");
        orderxh = getIntent().getStringExtra("orderxh");
        // An exception from registration is caught and not rethrown, so the screen still opens
        // without event handling.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "添加车辆", null, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        irc.setLayoutManager(linearLayoutManager);

        // The adapter starts on the initial list; later results reach it through clear and addAll
        // in updataCardListData, not through this reference.
        carListAdapter = new TraceAddCarAdapter(this, datas);
        irc.setAdapter(carListAdapter);
        // Pull-to-refresh is off, so the list changes only through the search, history and add
        // actions.
        irc.setRefreshEnabled(false);

        carListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                DriverCarInfo itemBean = datas.get(position);
                // History mode toggles each row on its own, so several vehicles can be added at
                // once. The other modes clear every row, check only the tapped one and record its
                // id for the add request.
                if (TYPE_HISTORY.equals(searchType)) {
                    if (itemBean.hasSelect) {
                        itemBean.hasSelect = false;
                    } else {
                        itemBean.hasSelect = true;
                    }
                } else {
                    setListInitState(datas);
                    itemBean.hasSelect = true;
                    selCarPlateId = itemBean.getId();
                }
                // Every row is redrawn because, in single-select mode, other rows may have lost
                // their check mark.
                carListAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });


        editPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action of the phone field's soft keyboard runs the same search as the
                // search button; returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestList();
                }
                return false;
            }
        });

        initKeyBoradView();
    }

    /**
     * Clears the selection flag on every row of the given list, in place.
     */
    private void setListInitState(List<DriverCarInfo> tmpList) {
        for (DriverCarInfo item : tmpList) {
            item.hasSelect = false;
        }
    }

    /**
     * Rebuilds the adapter from datas after a response and drops any earlier single selection id.
     * With one or more rows, the search button is hidden and the add area is shown; with a null or
     * empty list, the reverse happens, so the user can search again.
     */
    private void updataCardListData() {
        if (carListAdapter != null) {
            carListAdapter.clear();
        }
        selCarPlateId = null;
        if (datas != null && datas.size() != 0) {
            btnSearch.setVisibility(View.GONE);
            layoutAdd.setVisibility(View.VISIBLE);
            carListAdapter.addAll(datas);
        } else {
            layoutAdd.setVisibility(View.GONE);
            btnSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check creates the popup keyboard and its key listener only once, and ties the
     * keyboard to inputView and this activity's window.
     */
    public void initKeyBoradView() {
        if (mPopupKeyboard == null) {
            mPopupKeyboard = new PopupKeyboard(mContext);
            // 附加到Window
            mPopupKeyboard.attach(inputView, (Activity) mContext);
            // 请注意KeyboardView生命周期，避免内存泄露
            // 通过键盘实现对KeyboardView实现对键盘设置变化监听
            mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
                @Override
                public void onKeyboardChanged(KeyboardEntry entry) {
                }

                @Override
                public void onTextKey(String text) {
                }

                @Override
                public void onConfirmKey() {
                    // 键盘确定：收起键盘并查询
                    if (mPopupKeyboard == null || mContext == null) return;
                    // The keyboard is dismissed before the search; requestList then validates the
                    // plate and may only show a prompt.
                    mPopupKeyboard.dismiss(TraceAddCarActivity.this);
                    requestList();
                }

                @Override
                public void onDeleteKey() {

                }
            });
        }
        // The OK key stays visible because onConfirmKey is how a plate search starts from the
        // popup keyboard.
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);

        inputView.setItemBorderSelectedColor(Color.BLUE);

        // Selecting any plate cell opens the popup keyboard; if showing it throws, the exception
        // is caught and the tap does nothing more.
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int index) {
                Logger.d("onSelectedAt=" + index);
                if (mPopupKeyboard == null || mContext == null) return;
                try {
                    mPopupKeyboard.show((Activity) mContext);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        });

        // 省份简称、字母键盘、数字键盘【切换】独立按钮，普通按钮
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(lockTypeButton) {
                    @Override
                    public void onNumberTypeChanged(boolean numberType) {
                        super.onNumberTypeChanged(numberType);
                        // A true numberType turns on new-energy mode, so 8-character plates are
                        // expected, and relabels the button to offer ordinary cars; false does the
                        // reverse and expects 7 characters.
                        if (numberType) {
                            isNewEnergy = true;
                            lockTypeButton.setTextColor(getResources().getColor(android.R.color.black));
                            lockTypeButton.setText("普通车");
                        } else {
                            isNewEnergy = false;
                            lockTypeButton.setTextColor(getResources().getColor(android.R.color.black));
                            lockTypeButton.setText("新能源");
                        }
                    }
                });
    }

    /**
     * Resets the results when the search mode changes: it empties the adapter and shows the search
     * button in place of the add area. datas itself is not cleared.
     */
    private void initSearch() {
        if (carListAdapter != null) {
            carListAdapter.clear();
        }
        layoutAdd.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by clicked view id: two tabs switch between plate and phone input, and the
        // rest run add, search or history.
        switch (v.getId()) {
            case R.id.tv_search_car_plate:
                searchType = TYPE_CARPLATE;
                layoutCarPlate.setVisibility(View.VISIBLE);
                layoutPhone.setVisibility(View.GONE);
                initSearch();
                // Plate mode uses the popup keyboard, so the system keyboard from the phone field
                // is hidden; phone mode dismisses the popup instead.
                hideSoftInput();
                break;
            case R.id.tv_search_phone:
                searchType = TYPE_PHONE;
                layoutCarPlate.setVisibility(View.GONE);
                layoutPhone.setVisibility(View.VISIBLE);
                initSearch();
                mPopupKeyboard.dismiss((Activity) this);
                break;
            case R.id.btn_add:
                // The add button does nothing without listed rows.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                // History mode collects the id of each checked row, joined by commas. For example,
                // rows with ids 5 and 9 checked give "5,9". With none checked, the string is empty
                // and requestAddCar stops with a prompt. In the other modes, selCarPlateId already
                // holds the tapped row's id.
                if (TYPE_HISTORY.equals(searchType)) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (DriverCarInfo itemBean : datas) {
                        if (itemBean.hasSelect) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(itemBean.getId());
                        }
                    }
                    selCarPlateId = stringBuffer.toString();
                }
                requestAddCar();
                break;
            case R.id.btn_search:
                requestList();
                break;
            case R.id.image_history_car_plate:
            case R.id.image_history_phone:
                // Both history icons switch to history mode before loading, so row taps become
                // multi-select toggles.
                searchType = TYPE_HISTORY;
                requestHistoryList();
                break;
            default:

                break;
        }
    }

    // 校验车牌
    private boolean validateForm() {
        // Plate mode reads the plate from the input view and needs exactly 8 characters in
        // new-energy mode and 7 otherwise; for example, a 7-character plate fails while new-energy
        // mode is on. Phone mode needs a non-empty trimmed number that FormatUtil.isMobileNO
        // accepts. Any other mode passes unchecked. Each branch stores its value in carPlate or
        // phone for the request.
        if (TYPE_CARPLATE.equals(searchType)) {
            carPlate = inputView.getNumber();
            if (isNewEnergy) {
                if (StringUtils.isEmpty(carPlate) || carPlate.length() != 8) {
                    ToastUitl.showLong("请输入正确格式的车牌号!");
                    return false;
                }
            } else {
                if (StringUtils.isEmpty(carPlate) || carPlate.length() != 7) {
                    ToastUitl.showLong("请输入正确格式的车牌号!");
                    return false;
                }
            }
        } else if (TYPE_PHONE.equals(searchType)) {
            phone = editPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUitl.showLong("请输入手机号");
                return false;
            }
            if (!FormatUtil.isMobileNO(phone)) {
                ToastUitl.showLong("请输入正确格式的手机号");
                return false;
            }
        }
        return true;
    }

    //查询
    private void requestList() {
        // A search from history mode returns to whichever input is visible: phone if its layout is
        // showing, plate otherwise.
        if (TYPE_HISTORY.equals(searchType)) {
            searchType = layoutPhone.getVisibility() == View.VISIBLE ? TYPE_PHONE : TYPE_CARPLATE;
        }
        if (!validateForm()) return;

        //隐藏输入键盘
        hideSoftInput();
        // Both the system keyboard and the popup plate keyboard are closed before the loading
        // dialog appears.
        mPopupKeyboard.dismiss((Activity) this);

        // The mod and act values select the server action; only the field for the current type is
        // added.
        HashMap<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("mod", "fixed");
        paramsMaps.put("act", "searchCar");
        paramsMaps.put("userid", SLBAppCache.getInstance().getUserId());
        paramsMaps.put("type", searchType);
        if (TYPE_CARPLATE.equals(searchType)) {
            paramsMaps.put("carplate", carPlate);
        } else if (TYPE_PHONE.equals(searchType)) {
            paramsMaps.put("phone", phone);
        }
        Logger.d("request=" + paramsMaps);
        showLoadingDialog();
        Api.getDefaultHost().getSearchCarList(paramsMaps).enqueue(new BaseCallBack<BaseRespose<List<DriverCarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DriverCarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DriverCarInfo>>> call, BaseRespose<List<DriverCarInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // An unsuccessful response shows its message. Unless its errid is 402, it then
                // still falls through and replaces the list with its data.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                }
                // Error 402 leaves the list as it is and flags this search to run again when
                // onMessageEvent receives a token-change event naming this activity.
                if (response.errid == 402) {
                    carListChangeToken = true;
                    return;
                }
                carListChangeToken = false;
                datas = response.data;
                updataCardListData();
            }
        });
    }

    //查询历史车辆
    private void requestHistoryList() {
        // Needs no input validation because only the user id is sent; searchType stays 3, so the
        // loaded rows are multi-select.
        HashMap<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("mod", "fixed");
        paramsMaps.put("act", "historyCar");
        paramsMaps.put("userid", SLBAppCache.getInstance().getUserId());
        Logger.d("request=" + paramsMaps);
        showLoadingDialog();
        Api.getDefaultHost().getHistoryCarList(paramsMaps).enqueue(new BaseCallBack<BaseRespose<List<DriverCarInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<DriverCarInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<DriverCarInfo>>> call, BaseRespose<List<DriverCarInfo>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                }
                // Same 402 handling as the search, using its own flag.
                if (response.errid == 402) {
                    historyChangeToken = true;
                    return;
                }
                historyChangeToken = false;
                datas = response.data;
                updataCardListData();
            }
        });
    }

    // 添加车辆
    private void requestAddCar() {
        // In single-select mode this id is set by the last tapped row and cleared when new
        // results arrive.
        if (TextUtils.isEmpty(selCarPlateId)) {
            ToastUitl.showLong("请选择车辆");
            return;
        }

        // car_plate_id carries a single id, or a comma-joined list when coming from history mode.
        HashMap<String, String> paramsMaps = new HashMap<>();
        paramsMaps.put("mod", "fixed");
        paramsMaps.put("act", "addCar");
        paramsMaps.put("userid", SLBAppCache.getInstance().getUserId());
        paramsMaps.put("orderno", orderno);
        paramsMaps.put("orderxh", orderxh);
        paramsMaps.put("car_plate_id", selCarPlateId);
        showLoadingDialog();
        Api.getDefaultHost().getAddCar(paramsMaps).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Here an unsuccessful response returns before the 402 check, so addCarChangeToken
                // is only touched when success() holds.
                if (response == null) return;
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    addCarChangeToken = true;
                    return;
                }
                // On success, the server message is shown, RESULT_OK is reported to the caller and
                // the screen closes.
                addCarChangeToken = false;
                ToastUitl.showLong(response.message);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 接收消息
     *
     * @param messageEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Acts only on token-change events whose message contains this class's full name, then
        // reruns each request whose flag is set; more than one request runs if several had got
        // 402.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN
                && messageEvent.message.contains(getClass().getName())) {
            if (carListChangeToken) {
                requestList();
            }
            if (historyChangeToken) {
                requestHistoryList();
            }
            if (addCarChangeToken) {
                requestAddCar();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters after the base teardown, to match the registration in initPresenter;
        // exceptions are caught the same way.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }


}
