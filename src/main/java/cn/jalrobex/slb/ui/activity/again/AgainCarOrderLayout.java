/*
 * Builds a reorder form for one waybill. It inflates a layout, fills a stone spinner and a
 * car-type spinner, pre-fills stone, tonnage and plates from an earlier order detail, and hosts a
 * growing list of CarItemNewView rows for plate numbers. initView must run first, because it binds
 * the views and wires the listeners that most other methods rely on. Row adds and deletions, stone
 * changes and car-type changes call OnPriceChangeNewListener.onPriceChange so the host can
 * recompute totals, while tonnage edits go out as EventBus MessageEvents.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.CarOrderInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.listener.OnDeleteNewListener;
import cn.jalrobex.slb.listener.OnPriceChangeNewListener;
import cn.jalrobex.slb.ui.weight.CarItemNewView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnDeleteNewListener so that every row added through addCarItemView reports its
 * deletion and car selection back to this layout.
 */
public class AgainCarOrderLayout extends LinearLayout implements OnDeleteNewListener {
    private View rootView;

    @BindView(R.id.tip)
    View tip;
    // 装车单价
    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;

    @BindView(R.id.txt_price)
    TextView txtPrice;
    // 装车车型
    @BindView(R.id.spinner_car)
    MaterialSpinner mSpinnerCar;
    @BindView(R.id.spinner_stone)
    MaterialSpinner mSpinnerStone;
    // 装车吨数
    @BindView(R.id.edit_tonnage)
    EditText editTonnage;
    /**
     * Bound to btn_submit but used as a delete button: a click asks the host to remove this whole
     * waybill by index, not a single plate row.
     */
    @BindView(R.id.btn_submit)
    Button btnDelete;
    @BindView(R.id.txt_index)
    TextView txtIndex;

    @BindView(R.id.txt_add_car)
    TextView txtAddCar;

    /**
     * Holds only CarItemNewView rows; many methods cast every child without checking, so adding
     * any other view type here would throw ClassCastException.
     */
    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;

    @BindView(R.id.historyView)
    TextView historyView;

    @BindView(R.id.txt_name_lc)
    TextView txtCarSelect;

    private Context mContext;

    private ArrayAdapter<String> carAdapter;
    private ArrayAdapter<String> stoneAdapter;
    /**
     * Kept parallel to carInfoList, so spinner position i maps to carInfoList entry i.
     */
    private List<String> carArrays;
    /**
     * Kept parallel to mStoneInfos, so spinner position i maps to mStoneInfos entry i.
     */
    private List<String> stoneArrays;

    private List<CarInfo> carInfoList;
    private List<StoneInfo> mStoneInfos;
    private CarInfo carInfo;
    private StoneInfo curStoneInfo;

    // 是否可以修改
    private boolean canChange = true;
    /**
     * Passed to onDelete when the delete button is clicked; stays -1 until the host assigns it.
     */
    public int index = -1;
    // 默认显示车型
    public boolean showCarType = true;

    /**
     * When set through setSingleCar after initView, the add-car link is made invisible.
     */
    private boolean isSingleCar = false;

    private CarItemNewView curCarItemView;

    /**
     * Grows by one on every row add and is never shrunk by deletion, so tags keep counting: rows
     * tagged "0","1","2", delete "1", and the next row gets "3".
     */
    private List<String> carItemIndexList = new ArrayList<>();

    /**
     * Tag of the row selected last; an empty value means no row has been selected yet.
     */
    private String currentTag = "";

    private CarItemNewView.OnKeyWindowOpenListener onKeyWindowOpenListener;

    private OnPriceChangeNewListener mOnPriceChangeListener;

    private boolean isInputCarPlate = false;

    private OnDismissWindowListener onDismissWindowListener;

    public interface OnDismissWindowListener {
        void onDismiss();
    }

    /**
     * XML constructors leave canChange true; the (Context, boolean) constructor is for code that
     * needs a locked stone choice.
     */
    public AgainCarOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public AgainCarOrderLayout(Context context, boolean canChange) {
        super(context);
        this.mContext = context;
        this.canChange = canChange;
    }

    public AgainCarOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public List<StoneInfo> getStoneInfos() {
        return mStoneInfos;
    }

    /**
     * initView clears and refills the list held here rather than replacing it, so a list passed in
     * through this setter gets emptied.
     */
    public void setStoneInfos(List<StoneInfo> mStoneInfos) {
        this.mStoneInfos = mStoneInfos;
    }

    public void setTipVisible() {
        tip.setVisibility(VISIBLE);
    }

    /**
     * With exactly one row the plate goes into curCarItemView, which is then that row. With more
     * rows it fills the first row whose number is empty. With no empty row, or no rows at all, the
     * plate is dropped.
     */
    public void setCarPlate(String carPlate) {
        int childCount = layoutCars.getChildCount();
        if (childCount == 1) {
            curCarItemView.updateCarNumber(carPlate);
        } else {
            for (int i = 0; i < childCount; i++) {
                CarItemNewView childAt = (CarItemNewView) layoutCars.getChildAt(i);
                if (StringUtils.isEmpty(childAt.getCarNumber())) {
                    childAt.updateCarNumber(carPlate);
                    break;
                }
            }
        }
    }

    /**
     * Validates and filters stones, inflates and binds the layout, sets defaults, applies the
     * earlier order detail and the driver's own car, then installs the input listeners. It must
     * run once before any method that reads bound views.
     */
    public void initView(List<StoneInfo> stoneInfos, List<CarInfo> carInfos, DriverCarInfo driverCarInfo, boolean isSingleCar, OrderInfo.OrderdetailBean orderdetailBean) {

        // Returning here skips inflation, so every bound view stays null.
        if (stoneInfos == null || stoneInfos.size() == 0) {
            ToastUitl.showShort("该石料厂石料已售罄");
            return;
        }

        if (mStoneInfos != null) {
            mStoneInfos.clear();
        } else {
            mStoneInfos = new ArrayList<>();
        }

        // Keeps stones whose open_status is anything but 1; for example, statuses 1, 0 and 2 keep
        // the second and third stones.
        for (int i = 0; i < stoneInfos.size(); i++) {
            if (stoneInfos.get(i).getOpen_status() != 1) {
                mStoneInfos.add(stoneInfos.get(i));
            }
        }

        if (mStoneInfos.isEmpty()) {
            ToastUitl.showShort("该石料厂石料已售罄");
            return;
        }

        stoneArrays = new ArrayList<>();

        for (StoneInfo si : mStoneInfos) {
            stoneArrays.add(si.getMineral_species());
        }


        // Children are bound only after inflation into this view; until initView runs with at
        // least one stone whose open_status is not 1, every bound field stays null.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_order, this);
        ButterKnife.bind(rootView);

        // carInfos is iterated without a null check, so callers must pass a list, possibly empty.
        this.carInfoList = carInfos;
        carArrays = new ArrayList<>();
        for (CarInfo ci : carInfoList) {
            carArrays.add(ci.getF_cartype());
        }


        stoneAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, stoneArrays);
        mSpinnerStone.setAdapter(stoneAdapter);
        stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
        // Finds the stone by name, and the first match wins when names repeat. It then refreshes
        // the unit-price text and notifies the host.
        mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                if (item != null && item instanceof String) {
                    for (int i = 0; i < mStoneInfos.size(); i++) {
                        if (mStoneInfos.get(i).getMineral_species().equals(item)) {
                            curStoneInfo = mStoneInfos.get(i);
                            break;
                        }
                    }
                }
                Logger.d("JSON=" + JsonUtils.toJson(curStoneInfo));
                txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color=\"#E61515\">" + "¥"
                        + curStoneInfo.getPrice() + "</font>元/吨"));

                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });
        // Defaults are applied before the order detail, so a matching stone from the order can
        // override the first-stone default.
        defaultStone();
        defaulCar(driverCarInfo);

        boolean showCarPlateNum = true;

        // The plate field is shown on the row only when the driver has no plate of their own.
        if (driverCarInfo == null || !StringUtils.isNotEmpty(driverCarInfo.car_plate)) {
            showCarPlateNum = true;
        } else {
            showCarPlateNum = false;
        }
        // Created up front but attached only in the branch where the driver has a plate.
        CarItemNewView carItemNewView = new CarItemNewView(mContext, showCarPlateNum);

        // Asks the host to pick a car for whichever row is current.
        historyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onCarSelect(curCarItemView);
                }
            }
        });

        if (orderdetailBean != null) {
            String truck_type = orderdetailBean.getTruck_type();
            if (!TextUtils.isEmpty(truck_type)) {
                String[] arrColor = truck_type.split(",");

                if (arrColor != null || arrColor.length > 0) {
                    for (int i = 0; i < arrColor.length; i++) {
                        for (int j = 0; j < carInfos.size(); j++) {
                            if (arrColor[i].equals(carInfos.get(j).getF_cartype())) {

                            }
                        }
                    }
                }
            }

            // The loop does not break, so if several labels equal the ordered stone the last index
            // wins. The price text is set directly here.
            String stone = orderdetailBean.getMineral_species();
            if (!TextUtils.isEmpty(stone)) {
                for (int i = 0; i < stoneArrays.size(); i++) {
                    String label = stoneArrays.get(i);
                    if (stone.equals(label)) {
                        mSpinnerStone.setSelectedIndex(i);
                        curStoneInfo = mStoneInfos.get(i);
                        txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color=\"#E61515\">" + "¥"
                                + curStoneInfo.getPrice() + "</font>元/吨"));
                    }
                }
            }

            String ton_num = String.valueOf(orderdetailBean.getTon_num());
            if (!TextUtils.isEmpty(ton_num)) {
                // stripTrailingZeros plus toPlainString turns a value printing as 30.00 into 30
                // and 1.50 into 1.5 before it is shown and broadcast.
                String tonnage = new BigDecimal(ton_num).stripTrailingZeros().toPlainString();
                editTonnage.setText(tonnage);
                MessageEvent event = new MessageEvent(MessageEvent.EVENT_MINE_NEED_TONNAGE, tonnage);
                EventBus.getDefault().post(event);
            }

            // Buying for the driver's own truck gives a single row with the driver's plate, locked
            // against input and without a delete button.
            if (driverCarInfo != null && StringUtils.isNotEmpty(driverCarInfo.car_plate)) {
                Logger.d("司机给自己买料");
                addCarItemView(carItemNewView, true);
                carItemNewView.updateCarNumber(driverCarInfo.car_plate);

                carItemNewView.getInputView().setEnabled(false);
                carItemNewView.getInputView().setClickable(false);
                carItemNewView.getInputView().setOnClickListener(null);

                carItemNewView.hideDeleteBtn();
            } else {
                // Otherwise the rows are rebuilt from the car plates on the earlier order.
                setCarDetail(orderdetailBean);
            }
        }

        // Runs after the order-detail block, so a non-empty f_ton overwrites the tonnage taken
        // from the order. The minimum-tonnage event is posted even when f_ton is empty.
        if (driverCarInfo != null) {
            String f_ton = driverCarInfo.getF_ton();
            if (!TextUtils.isEmpty(f_ton)) {
                editTonnage.setText(f_ton);
            }
            MessageEvent event = new MessageEvent(MessageEvent.EVENT_MINE_NEED_TONNAGE_MIN, f_ton);
            EventBus.getDefault().post(event);
        }

        editTonnage.setFocusable(true);

        // Every edit, including clearing the field, posts the raw text as the required tonnage.
        editTonnage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String tonnage = s.toString();
                MessageEvent event = new MessageEvent(MessageEvent.EVENT_MINE_NEED_TONNAGE, tonnage);
                EventBus.getDefault().post(event);
            }
        });

        carAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, carArrays);
        mSpinnerCar.setAdapter(carAdapter);
        carAdapter.setDropDownViewResource(R.layout.item_spinselect);
        mSpinnerCar.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The position indexes carInfoList directly, which relies on carArrays being built
                // from it in the same order.
                carInfo = carInfoList.get(position);
                Logger.d("JSON=" + JsonUtils.toJson(carInfo));
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });

        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onDelete(index);
                }
            }
        });

        // showCarType is read only here, so it must be set before initView to take effect.
        if (!showCarType) {
            mSpinnerCar.setVisibility(GONE);
        }

        txtAddCar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curCarItemView != null) {
                    // A plate shorter than 7 characters on the current row blocks adding another
                    // row.
                    if (StringUtils.isEmpty(curCarItemView.getCarNumber()) || curCarItemView.getCarNumber().length() < 7) {
                        ToastUitl.showLong("请先输入当前车牌号");
                        return;
                    }
                }

                // Unselects the input fields on every existing row so only the new row is active.
                for (int i = 0; i < layoutCars.getChildCount(); i++) {
                    View childAt = layoutCars.getChildAt(i);
                    ((CarItemNewView) childAt).getInputView().setFieldViewUnSelected();
                }


                CarItemNewView carItemNewView1 = new CarItemNewView(mContext, true);
                addCarItemView(carItemNewView1, true);

                curCarItemView = carItemNewView1;

                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });

        // When the tonnage field gains focus, the host is told to dismiss its window.
        editTonnage.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (onDismissWindowListener != null) {
                        onDismissWindowListener.onDismiss();
                    }
                }
            }
        });

    }

    public void setOnDismissWindowListener(OnDismissWindowListener onDismissWindowListener) {
        this.onDismissWindowListener = onDismissWindowListener;
    }

    /**
     * Duplicate plates collapse in the HashSet, so three entries with two distinct plates create
     * two rows. Set order is not list order, so rows may not follow car_detail order.
     */
    private void setCarDetail(OrderInfo.OrderdetailBean orderdetailBean) {
        List<CarOrderInfo> carOrderInfos = orderdetailBean.getCar_detail();
        if (carOrderInfos == null || carOrderInfos.size() == 0) {
            return;
        }

        Set<String> setCarPlate = new HashSet<>();
        for (int i = 0; i < carOrderInfos.size(); i++) {
            CarOrderInfo carOrderInfo = carOrderInfos.get(i);
            setCarPlate.add(carOrderInfo.getCar_plate());
        }

        // Empty rows are created first, without requesting focus; setCarPlate then fills them one
        // by one, each going into the first empty row.
        addCarView(setCarPlate.size(), true, false);

        for (String carNum : setCarPlate) {
            setCarPlate(carNum);
        }

    }

    /**
     * Adds carCount empty rows, then notifies the host once; zero rows means no notification.
     */
    public void addCarView(int carCount, boolean showDeleteBtn, boolean isNeedToRequestFocusable) {
        if (carCount == 0) {
            return;
        }


        for (int i = 0; i < carCount; i++) {
            CarItemNewView carItemNewView1 = new CarItemNewView(mContext, true);
            if (!showDeleteBtn) {
                carItemNewView1.hideDeleteBtn();
            }
            addCarItemView(carItemNewView1, isNeedToRequestFocusable);
        }

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }
    }

    /**
     * Every row passes through here: it becomes current, gets the next counter tag, and is wired
     * for selection, keyboard and delete callbacks before being attached.
     */
    private void addCarItemView(CarItemNewView carItemNewView, boolean isNeedToRequestFocusable) {
        curCarItemView = carItemNewView;

        ////////////////////设置子View的Tag////////////////////
        String sTag = String.valueOf(carItemIndexList.size());
        carItemNewView.setTag(sTag);
        carItemIndexList.add(sTag);
        ////////////////////设置子View的Tag////////////////////

        carItemNewView.setOnSelectAllListener(new CarItemNewView.OnSelectedAtListener() {
            // Unselects every other row's fields and, when the selection moves to a different row,
            // calls dismissDriver on the previously selected row.
            @Override
            public void onSelect(String tag) {
                //清除其它所有需要获取焦点的输入框焦点
                for (int i = 0; i < layoutCars.getChildCount(); i++) {
                    View childAt = layoutCars.getChildAt(i);
                    CarItemNewView carItemNewView = (CarItemNewView) childAt;
                    if (carItemNewView.getTag() != null && carItemNewView.getTag().equals(tag)) {
                        continue;
                    }

                    carItemNewView.getInputView().setFieldViewUnSelected();
                }


                // currentTag is compared before it is updated, so the first selection dismisses
                // nothing.
                if (!currentTag.isEmpty() && !currentTag.equals(tag)) {
                    for (int i = 0; i < layoutCars.getChildCount(); i++) {
                        View childAt = layoutCars.getChildAt(i);
                        CarItemNewView carItemNewView = (CarItemNewView) childAt;
                        if (carItemNewView.getTag() != null && carItemNewView.getTag().equals(currentTag)) {
                            ((CarItemNewView) childAt).dismissDriver();
                            break;
                        }
                    }
                }
                currentTag = tag;

            }
        });

        // Forwards the keyboard-open signal to the host and clears the tonnage focus, so the plate
        // keyboard and the tonnage field are not active at once.
        carItemNewView.setOnKeyWindowOpenListener(new CarItemNewView.OnKeyWindowOpenListener() {
            @Override
            public void onKeyWindowOpen() {
                if (onKeyWindowOpenListener != null) {
                    onKeyWindowOpenListener.onKeyWindowOpen();
                }

                //让吨数输入框失去焦点
                if (editTonnage != null) {
                    editTonnage.clearFocus();
                }
            }
        });

        // The first field is activated before the row is attached to layoutCars.
        if (isNeedToRequestFocusable) {
            carItemNewView.getInputView().performFirstFieldView();
        }

        carItemNewView.setOnDeleteListener(this);
        layoutCars.addView(carItemNewView);
        layoutCars.postInvalidate();
    }

    /**
     * Returns without effect before initView has bound the fields. An empty title falls back to
     * the default label, and the price is shown in red.
     */
    public void setIndexAndPrice(String i, String price, String title) {

        if (txtIndex == null || txtPrice == null) {
            return;
        }
        txtIndex.setText("运单" + i);

        if (TextUtils.isEmpty(title)) {
            title = "合计";
        }
        txtPrice.setText(Html.fromHtml(title + ": " + "<font color=\"#E61515\">" + "¥"
                + price + "</font>元"));
    }

    public void hideAddCarBtn() {
        txtAddCar.setVisibility(GONE);
        historyView.setVisibility(GONE);
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    /**
     * Trimmed tonnage text is handed to StringUtils.parseDouble; its result for empty or malformed
     * text comes from that helper.
     */
    public double getCarTon() {
        String ton = editTonnage.getText().toString().trim();
        return StringUtils.parseDouble(ton);
    }

    /**
     * Looks for the driver's car_type, or truck_type when car_type is empty, in the spinner
     * labels. A match selects and disables the car spinner; no match leaves carInfo unchanged.
     * Without a driver the first type is chosen, which needs a non-empty carInfoList.
     */
    private void defaulCar(DriverCarInfo driverCarInfo) {
        if (driverCarInfo != null) {
            String f_cartype = driverCarInfo.car_type;

            if (StringUtils.isEmpty(f_cartype)) {
                f_cartype = driverCarInfo.truck_type;
            }

            String finalF_cartype = f_cartype;

            int index = carArrays.indexOf(finalF_cartype);
            Logger.d("defaulCar=" + index);
            if (index >= 0) {
                mSpinnerCar.setSelectedIndex(index);
                carInfo = carInfoList.get(index);
                mSpinnerCar.setEnabled(false);
                mSpinnerCar.setOnItemSelectedListener(null);
            }

        } else {
            mSpinnerCar.setSelectedIndex(0);
            carInfo = carInfoList.get(0);
            isInputCarPlate = true;
        }

        Logger.d("defaulCar carInfo=" + JsonUtils.toJson(carInfo));
    }

    /**
     * Picks the first stone, which initView guarantees exists. With canChange false it also locks
     * the stone spinner and hides the waybill delete button.
     */
    private void defaultStone() {
        mSpinnerStone.setSelectedIndex(0);
        curStoneInfo = mStoneInfos.get(0);
        txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color='#E61515'>¥"
                + curStoneInfo.getPrice() + "</font>元/吨"));

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }

        if (!canChange) {
            mSpinnerStone.setClickable(false);
            mSpinnerStone.setEnabled(false);
            btnDelete.setVisibility(GONE);
        }
    }

    public void hideDeleteBtn() {
        if (btnDelete == null) {
            return;
        }
        btnDelete.setVisibility(GONE);
    }

    /**
     * Returns the number of plate rows, not a boolean.
     */
    public int hasCarNumber() {
        return layoutCars.getChildCount();
    }

    public String getTonNum() {
        return editTonnage.getText().toString().trim();
    }

    /**
     * A new-energy row needs exactly 8 characters and any other row exactly 7; for example, a
     * 7-character number on a new-energy row counts as incomplete.
     */
    public boolean hasEmptyCarNumber() {
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            View childAt = layoutCars.getChildAt(i);
            CarItemNewView carItemNewView = (CarItemNewView) childAt;
            boolean isNewEnergy = carItemNewView.getCarType();
            if (isNewEnergy) {
                if (StringUtils.isEmpty(carItemNewView.getCarNumber()) || carItemNewView.getCarNumber().length() != 8) {
                    return true;
                }
            } else {
                if (StringUtils.isEmpty(carItemNewView.getCarNumber()) || carItemNewView.getCarNumber().length() != 7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses an exact string match against each non-empty row number.
     */
    public boolean checkConstainsCarNumber(String carNumber) {
        //判断当前页是否包含当前输入的车牌号
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            View childAt = layoutCars.getChildAt(i);
            CarItemNewView carItemNewView = (CarItemNewView) childAt;
            if (StringUtils.isNotEmpty(carItemNewView.getCarNumber()) && carNumber.equals(carItemNewView.getCarNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Includes every row's number, empty ones too, in row order.
     */
    public List<String> getCarArrays() {
        List<String> listCars = new ArrayList<>();
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            View childAt = layoutCars.getChildAt(i);
            CarItemNewView carItemNewView = (CarItemNewView) childAt;
            listCars.add(carItemNewView.getCarNumber());
        }
        return listCars;
    }

    /**
     * Empty numbers are left out of the set but still counted as rows, so any empty row also
     * reports true: rows "A1", "A1", "" give a set of 1 against 3 rows.
     */
    public boolean checkHasRepeat() {
        Set<String> listCars = new HashSet<>();
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            View childAt = layoutCars.getChildAt(i);
            CarItemNewView carItemNewView = (CarItemNewView) childAt;
            if (StringUtils.isNotEmpty(carItemNewView.getCarNumber())) {
                listCars.add(carItemNewView.getCarNumber());
            }
        }

        if (listCars.size() != layoutCars.getChildCount()) {
            return true;
        }

        return false;
    }

    /**
     * Joins non-empty numbers with commas; rows "X" and "Y" give "X,Y".
     */
    public String getCarNumberStr() {
        String stringBuilder = "";
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            View childAt = layoutCars.getChildAt(i);
            CarItemNewView carItemNewView = (CarItemNewView) childAt;

            if (StringUtils.isNotEmpty(carItemNewView.getCarNumber())) {
                if (i == layoutCars.getChildCount() - 1) {
                    stringBuilder += carItemNewView.getCarNumber();
                } else {
                    stringBuilder += carItemNewView.getCarNumber() + ",";
                }
            }
        }

        Logger.d("SelectCarPlate=" + stringBuilder);

        return stringBuilder;
    }

    /**
     * Relies on curStoneInfo, which is set only once initView has selected a stone.
     */
    public String getMineral_species_id() {
        return curStoneInfo.getMineral_species_id();
    }

    public String getMineral_species() {
        return curStoneInfo.getMineral_species();
    }

    /**
     * Returns "0" before any stone has been chosen.
     */
    public String getPrice() {
        if (curStoneInfo == null) {
            return "0";
        }
        return curStoneInfo.getPrice();
    }

    /**
     * Like the count-based addCarView, but each row is pre-filled with a plate from the list, in
     * list order.
     */
    public void addCarView(List<String> carNumberList, boolean showDeleteBtn, boolean isNeedToRequestFocusable) {
        if (carNumberList.size() == 0) {
            return;
        }

        for (int i = 0; i < carNumberList.size(); i++) {
            CarItemNewView carItemNewView1 = new CarItemNewView(mContext, true);
            if (!showDeleteBtn) {
                carItemNewView1.hideDeleteBtn();
            }

            carItemNewView1.updateCarNumber(carNumberList.get(i));
            addCarItemView(carItemNewView1, isNeedToRequestFocusable);
        }

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }
    }

    /**
     * Hides the select-car label and the select view inside every current row; rows added later
     * are not affected.
     */
    public void hideSelectCarView() {
        getTxtCarSelect().setVisibility(GONE);

        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            View childAt = layoutCars.getChildAt(i);
            CarItemNewView carItemNewView = (CarItemNewView) childAt;
            carItemNewView.hideCarSelectView();
        }
    }

    public StoneInfo getCurStoneInfo() {
        return curStoneInfo;
    }

    public OnPriceChangeNewListener getOnPriceChangeListener() {
        return mOnPriceChangeListener;
    }

    public void setOnPriceChangeListener(OnPriceChangeNewListener onPriceChangeListener) {
        this.mOnPriceChangeListener = onPriceChangeListener;
    }

    public TextView getTxtCarSelect() {
        return txtCarSelect;
    }

    public void setTxtCarSelect(TextView txtCarSelect) {
        this.txtCarSelect = txtCarSelect;
    }

    public boolean isSingleCar() {
        return isSingleCar;
    }

    /**
     * Called before initView, this only stores the flag. INVISIBLE keeps the link's space, and
     * passing false does not show it again.
     */
    public void setSingleCar(boolean singleCar) {
        isSingleCar = singleCar;
        if (txtAddCar == null) {
            return;
        }
        if (isSingleCar) {
            txtAddCar.setVisibility(INVISIBLE);
        }
    }

    public CarItemNewView getCurCarItemView() {
        return curCarItemView;
    }

    public void setCurCarItemView(CarItemNewView curCarItemView) {
        this.curCarItemView = curCarItemView;
    }

    /**
     * After removal the last remaining row becomes current, or none when the list is empty.
     * Remaining tags are not renumbered.
     */
    @Override
    public void onDetele(String tag, CarItemNewView carItemNewView) {
        if (carItemNewView == null) {
            return;
        }

        Logger.d("Tag=" + tag);
        layoutCars.removeView(carItemNewView);
        layoutCars.postInvalidate();

        if (layoutCars.getChildCount() == 0) {
            curCarItemView = null;
        } else {
            curCarItemView = (CarItemNewView) layoutCars.getChildAt(layoutCars.getChildCount() - 1);
        }

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }
    }

    public int getCarCount() {
        return 1;
    }

    /**
     * The tag is parsed to an int and passed as the row index. Tags are add-order counters, so
     * after deletions this number can differ from the row's position.
     */
    @Override
    public void onSelectCar(String tag, CarItemNewView carItemNewView) {
        if (carItemNewView == null) {
            return;
        }

        Logger.d("Tag=" + tag);

        if (mOnPriceChangeListener != null) {
            int i = StringUtils.parseInt(tag);
            mOnPriceChangeListener.onCarSelect(i, carItemNewView);
        }
    }

    public void setOnKeyWindowOpenListener(CarItemNewView.OnKeyWindowOpenListener onKeyWindowOpenListener) {
        this.onKeyWindowOpenListener = onKeyWindowOpenListener;
    }

    /**
     * Renumbers tags to match the current positions, for example "0","2","3" become "0","1","2",
     * and rebuilds carItemIndexList to match.
     */
    private void resetCarItemViewTag() {
        carItemIndexList.clear();
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemNewView = (CarItemNewView) layoutCars.getChildAt(i);
            carItemNewView.setTag(String.valueOf(i));
            carItemIndexList.add(String.valueOf(i));
        }
    }
}
