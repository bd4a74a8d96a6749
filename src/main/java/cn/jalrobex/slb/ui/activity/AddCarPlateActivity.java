/*
 * Lets the user build a list of vehicle plates for an order and submit them together. Each plate
 * is a CarItemNewView row in layoutCars, and curCarItemView points at the row that receives typed
 * or picked plates. Rows are added by hand, from SelectCarPlateActivity's result, or through
 * addCarView, and they leave through the onDetele callback. Submit checks the rows, then sends
 * them comma-joined with the order number read from the launching intent. A reply with errid 402
 * sets a flag, and a later EventBus token-change event naming this class resends the flagged
 * request. This is why the activity registers with EventBus in initPresenter and unregisters in
 * onDestroy.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnDeleteNewListener;
import cn.jalrobex.slb.listener.OnPriceChangePlateListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.CarItemNewView;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class AddCarPlateActivity extends BaseActivity implements OnDeleteNewListener, View.OnClickListener {
    /**
     * Request code for SelectCarPlateActivity, checked again in onActivityResult.
     */
    public static final int REQUEST_CARPLATE = 0x68;
    @BindView(R.id.txt_add_car)
    TextView txtAddCar;
    @BindView(R.id.txt_select_car)
    TextView txtSelectCar;
    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.recyclerView)
    RelativeLayout recyclerView;

    /**
     * Called once after addCarView adds its rows and after each deletion. It stays null unless set
     * through the setter.
     */
    private OnPriceChangePlateListener mOnPriceChangeListener;

    /**
     * Row that picked plates fill first. addCarItemView sets it, onDetele moves it to the last
     * remaining row, and it is null once the list is empty.
     */
    private CarItemNewView curCarItemView;
    /**
     * Grows on every added row and never shrinks on deletion. Its size gives unique tags "0", "1",
     * "2" and so on, even after rows are removed.
     */
    private List<String> carItemIndexList = new ArrayList<>();
    private boolean isNewEnergy = false;
    private boolean isEnableInputView = true;
    /**
     * Tag of the row whose selection listener fired last, and empty until the first selection.
     */
    private String currentTag = "";
    private String order_xh;
    private String carNumber;
    private String act;
    /**
     * Plates last given to carPlateValid, kept so a token-change retry can send the same list
     * again.
     */
    ArrayList<String> carPlattes;

    @Override
    public void initPresenter() {
        // Any failure to register is caught so the screen still opens, but then no retry events
        // arrive.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "添加车牌", null, null);
        txtSelectCar.setOnClickListener(this);
        txtAddCar.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        recyclerView.setOnClickListener(this);

        order_xh = getIntent().getStringExtra("order_xh");
        act = getIntent().getStringExtra("act");
        // Comma-joined plates passed in by the caller. They are put in front of this screen's rows
        // when opening the selection screen.
        carNumber = getIntent().getStringExtra("carNumber");
        CarItemNewView carItemNewView = new CarItemNewView(mContext, isEnableInputView);
        addCarItemView(carItemNewView, true);
    }

    /**
     * With exactly one row, that row (the current one) is overwritten. Otherwise the first row
     * with an empty number gets the plate. If none is empty, the plate is dropped, and with zero
     * rows nothing happens.
     */
    public void setCarPlate(String carNumber) {
        int count = layoutCars.getChildCount();
        if (count == 1) {
            curCarItemView.updateCarNumber(carNumber);
        } else {
            for (int i = 0; i < count; i++) {
                CarItemNewView btmItem = (CarItemNewView) layoutCars.getChildAt(i);
                if (StringUtils.isEmpty(btmItem.getCarNumber())) {
                    btmItem.updateCarNumber(carNumber);
                    break;
                }
            }
        }
    }

    /**
     * One row per plate, each made current in turn, so the last plate's row ends up current. The
     * listener fires once after the loop, and an empty list returns before notifying.
     */
    public void addCarView(List<String> carArrays, boolean isAddDeleteBtn, boolean isAutomatic) {
        if (carArrays.size() == 0) {
            return;
        }

        for (int i = 0; i < carArrays.size(); i++) {
            CarItemNewView carItemView = new CarItemNewView(mContext, true);
            if (!isAddDeleteBtn)
                carItemView.hideDeleteBtn();
            carItemView.updateCarNumber(carArrays.get(i));

            addCarItemView(carItemView, isAutomatic);
        }

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();

        }

    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // A tap on the background container calls dismissDriver on the current row only.
            case R.id.recyclerView:
                if (curCarItemView != null) {
                    curCarItemView.dismissDriver();
                }
                break;
            case R.id.txt_add_car:
                // the current plate must be complete first: 8 chars for new-energy vehicles, 7 otherwise
                if (curCarItemView != null) {
                    isNewEnergy = curCarItemView.getCarType();
                    if (isNewEnergy && curCarItemView != null) {
                        if (StringUtils.isEmpty(curCarItemView.getCarNumber()) || curCarItemView.getCarNumber().length() != 8) {
                            ToastUitl.showLong("请先输入当前车牌号");
                            return;
                        }
                    } else if (curCarItemView != null) {
                        if (StringUtils.isEmpty(curCarItemView.getCarNumber()) || curCarItemView.getCarNumber().length() != 7) {
                            ToastUitl.showLong("请先输入当前车牌号");
                            return;
                        }
                    }
                }
                // When there is no current row (every row deleted), a new one is added without any
                // length check.
                CarItemNewView carItemView = new CarItemNewView(mContext, true);
                addCarItemView(carItemView, true);

                curCarItemView = carItemView;
                break;
            case R.id.txt_select_car:

                // Joins every row's number in display order, empty ones included. For example,
                // rows "A" and "" with carNumber "X" send "X,A,".
                StringBuilder builder = new StringBuilder();
                int count = layoutCars.getChildCount();
                for (int i = 0; i < count; i++) {
                    CarItemNewView btmItem = (CarItemNewView) layoutCars.getChildAt(i);

                    if (btmItem != null) {
                        String carNumber = btmItem.getCarNumber();
                        if (i == 0) {
                            builder.append(carNumber);
                        } else {
                            builder.append(",");
                            builder.append(carNumber);
                        }
                    }
                }

                intent = new Intent();
                intent.setClass(this, SelectCarPlateActivity.class);
                if (carNumber != null && !carNumber.isEmpty()) {
                    intent.putExtra("carPlateNumber", carNumber + "," + builder.toString());
                } else {
                    intent.putExtra("carPlateNumber", builder.toString());
                }
                startActivityForResult(intent, REQUEST_CARPLATE);
                break;
            // Checks run in order, so a duplicate is only reported once every row has a
            // full-length number. Only then is the request sent.
            case R.id.btn_submit:
                if (hasCarNumber() == 0) {
                    ToastUitl.showLong("请添加车牌号!");
                    return;
                } else if (hasEmptyCarNumber()) {
                    ToastUitl.showLong("请输入正确格式的车牌号!");
                    return;
                } else if (checkHasRepeat()) {
                    ToastUitl.showLong("车牌不能有重复!");
                    return;
                }
                addCarPono();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CARPLATE && resultCode == RESULT_OK) {
            ArrayList<String> plateList = (ArrayList<String>) data.getSerializableExtra("CarPlate");
            if (curCarItemView != null) {
                if (plateList == null || plateList.size() == 0) {
                    return;
                }
                // fill the current item first if its plate is still incomplete
                if (StringUtils.isEmpty(curCarItemView.getCarNumber()) || (curCarItemView.getCarType() ? curCarItemView.getCarNumber().length() < 8 : curCarItemView.getCarNumber().length() < 7)) {
                    curCarItemView.getInputView().setFieldViewUnSelected();
                    curCarItemView.updateCarNumber(plateList.get(0));
                    plateList.remove(0);
                }
                if (plateList.size() != 0) {
                    addCarView(plateList, true, false);
                }
            } else {
                addCarView(plateList, true, false);
            }
        }
    }

    public OnPriceChangePlateListener getmOnPriceChangeListener() {
        return mOnPriceChangeListener;
    }

    /**
     * Only addCarView and onDetele call this listener.
     */
    public void setmOnPriceChangeListener(OnPriceChangePlateListener mOnPriceChangeListener) {
        this.mOnPriceChangeListener = mOnPriceChangeListener;
    }

    /**
     * Makes the new row current, gives it the next unique tag, and routes its delete events to
     * onDetele. With isAutomatic, its first field is focused before the row is appended.
     */
    private void addCarItemView(CarItemNewView carItemView, boolean isAutomatic) {
        curCarItemView = carItemView;
        String carItemIndex = String.valueOf(carItemIndexList.size());
        carItemView.setTag(carItemIndex);
        carItemIndexList.add(carItemIndex);
        carItemView.setOnDeleteListener(this);
        carItemView.setOnSelectAllListener(new CarItemNewView.OnSelectedAtListener() {
            @Override
            public void onSelect(String tag) {
                // Unselects the input fields of every row except the one that fired, so only one
                // row shows a selected field.
                for (int i = 0; i < layoutCars.getChildCount(); i++) {
                    CarItemNewView child = (CarItemNewView) layoutCars.getChildAt(i);
                    if (child.getTag() == null || !child.getTag().equals(tag))
                        child.getInputView().setFieldViewUnSelected();
                }

                // When a different row was selected before, its dismissDriver is called before
                // currentTag moves to the new tag.
                if (!currentTag.isEmpty() && !currentTag.equals(tag)) {
                    for (int i = 0; i < layoutCars.getChildCount(); i++) {
                        CarItemNewView child = (CarItemNewView) layoutCars.getChildAt(i);
                        if (child.getTag() != null && child.getTag().equals(currentTag)) {
                            child.dismissDriver();
                            break;
                        }

                    }
                }
                currentTag = tag;
            }
        });
        if (isAutomatic)
            carItemView.getInputView().performFirstFieldView();
        layoutCars.addView(carItemView);
        layoutCars.postInvalidate();
    }

    public int hasCarNumber() {
        // Counts rows, not filled plates, so a single empty row still passes the first submit
        // check.
        return layoutCars.getChildCount();
    }

    /**
     * Stops at the first row whose number is empty or has the wrong length: 8 for new-energy rows,
     * 7 for others.
     */
    public boolean hasEmptyCarNumber() {
        boolean isEmpt = false;
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView btmItem = (CarItemNewView) layoutCars.getChildAt(i);
            if (btmItem.getCarType()) {
                if (StringUtils.isEmpty(btmItem.getCarNumber()) || btmItem.getCarNumber().length() != 8) {
                    isEmpt = true;
                    break;
                }
            } else {
                if (StringUtils.isEmpty(btmItem.getCarNumber()) || btmItem.getCarNumber().length() != 7) {
                    isEmpt = true;
                    break;
                }
            }
        }
        return isEmpt;
    }

    public List<String> getCarArrays() {
        // Numbers in display order, empty ones included. addCarPono sends exactly this list.
        List<String> carList = new ArrayList<>();
        String carNumber = "";

        int count = layoutCars.getChildCount();

        for (int i = 0; i < count; i++) {
            CarItemNewView btmItem = (CarItemNewView) layoutCars.getChildAt(i);
            carNumber = btmItem.getCarNumber();
            carList.add(carNumber);
        }
        return carList;
    }

    /**
     * Only non-empty numbers enter the set, so the set is smaller than the row count when there is
     * a duplicate or an empty row. For example, "A", "A", "B" gives a set of 2 against 3 rows,
     * which counts as a repeat.
     */
    public boolean checkHasRepeat() {
        boolean isRepeat = false;
        Set<String> repeatSet = new HashSet<>();
        int count = layoutCars.getChildCount();
        for (int i = 0; i < count; i++) {
            CarItemNewView btmItem = (CarItemNewView) layoutCars.getChildAt(i);
            String carNumber = btmItem.getCarNumber();
            if (StringUtils.isNotEmpty(carNumber))
                repeatSet.add(btmItem.getCarNumber());
        }
        if (repeatSet.size() != count) {
            isRepeat = true;
        }

        return isRepeat;
    }

    @Override
    public void onDetele(String tag, CarItemNewView carItemView) {

        if (carItemView == null) {
            return;
        }

        Logger.d("Tag=" + tag);
        layoutCars.removeView(carItemView);
        layoutCars.postInvalidate();
        // the last remaining item becomes the current one
        if (layoutCars.getChildCount() == 0) {
            curCarItemView = null;
        } else {
            curCarItemView = (CarItemNewView) layoutCars.getChildAt(layoutCars.getChildCount() - 1);
        }
        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }
    }

    @Override
    public void onSelectCar(String tag, CarItemNewView carItemView) {

    }

    /**
     * Sends mod "car" and act "car_plate_valid". A null or unsuccessful reply changes nothing.
     * Errid 402 marks the call for retry, and any other reply clears the mark and shows its
     * message.
     */
    private void carPlateValid(ArrayList<String> carPlateList) {
        carPlattes = carPlateList;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mod", "car");
        map.put("act", "car_plate_valid");
        Api.getDefaultHost().getCarPlateValid(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                if (baseRespose == null) return;
                if (!baseRespose.success()) return;

                if (baseRespose.errid == 402) {
                    carPlateValidChangeToken = true;
                    return;
                }
                carPlateValidChangeToken = false;

                ToastUitl.showShort(baseRespose.message);
            }
        });
    }

    /**
     * Shows the loading dialog, which both callbacks dismiss. Plates are joined without a trailing
     * comma, so "A", "B", "C" becomes "A,B,C".
     */
    private void addCarPono() {
        showLoadingDialog();
        List<String> carList = getCarArrays();
        StringBuilder carStringBuilder = new StringBuilder();
        for (int i = 0; i < carList.size(); i++) {
            carStringBuilder.append(carList.get(i));
            if (i != carList.size() - 1)
                carStringBuilder.append(",");
        }

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mod", "order_ton");
        map.put("act", "add_car_pono");
        map.put("orderxh", order_xh);
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate", carStringBuilder.toString());

        Api.getDefaultHost().addCarPono(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();

                // A null reply only dismisses the dialog and leaves the screen and retry flag
                // unchanged.
                if (baseRespose == null) return;

                // On 402 the screen stays open and the flag waits for a token-change event.
                if (baseRespose.errid == 402) {
                    addCarPonoChangeToken = true;
                    return;
                }
                addCarPonoChangeToken = false;

                // Errid 1 shows the message and keeps the screen. Any other errid shows it and
                // closes the screen.
                if (1 == baseRespose.errid) {
                    ToastUitl.showShort(baseRespose.message);
                } else {
                    ToastUitl.showShort(baseRespose.message);
                    finish();
                }
            }
        });
    }

    /**
     * Set by a 402 reply and cleared by any later non-402 reply. onMessageEvent reads them to
     * decide what to resend.
     */
    private boolean carPlateValidChangeToken = false;
    private boolean addCarPonoChangeToken = false;

    /**
     * Repeats the requests that answered 402 once an event with code 30 names this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The two flags are checked separately, so both requests can be resent from one event.
        // Each flag stays set until its resent request replies.
        if (messageEvent.code != MessageEvent.EVENT_CHANGE_TOKEN || !messageEvent.message.contains(getClass().getName())) {
            return;
        }

        if (carPlateValidChangeToken) {
            carPlateValid(carPlattes);
        }
        if (addCarPonoChangeToken) {
            addCarPono();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_add_car_plate;
    }
}
