/*
 * A LinearLayout form for one order. initView inflates the layout and fills a stone spinner and a
 * car-type spinner. It prefills the tonnage and a first plate entry from the driver's data, and
 * wires the click, focus and text listeners. Plate entries are CarItemNewView children of
 * layoutCars, each tagged from a growing counter, and curCarItemView follows the newest or last
 * remaining entry. Changes that affect price call onPriceChange on the OnPriceChangeNewListener,
 * and tonnage edits are posted to EventBus. Most methods use the bound views, which stay null
 * until initView binds them.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.listener.OnDeleteNewListener;
import cn.jalrobex.slb.listener.OnPriceChangeNewListener;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnDeleteNewListener so each CarItemNewView can report deletions and car-select taps
 * back through onDetele and onSelectCar.
 */
public class CarOrderLayout extends LinearLayout implements OnDeleteNewListener {

    @BindView(R.id.edit_tonnage)
    EditText editTonnage;
    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;
    @BindView(R.id.txt_add_car)
    TextView txtAddCar;
    private OnPriceChangeNewListener mOnPriceChangeListener;
    /**
     * Plate entry that the add-car check and the history tap act on. It is set to each newly added
     * entry, and after a delete to the last remaining child or null.
     */
    private CarItemNewView curCarItemView;

    /**
     * Forwarded from every plate entry's key-window callback in addCarItemView, so it reaches
     * entries added after it is set.
     */
    private CarItemView.OnKeyWindowOpenListener onKeyWindowOpenListener;


    @BindView(R.id.historyView)
    TextView historyView;
    /**
     * Bound to R.id.btn_submit but used as this order's delete button: its click passes index to
     * onDelete.
     */
    @BindView(R.id.btn_submit)
    Button btnDelete;
    @BindView(R.id.tip)
    View tip;
    @BindView(R.id.spinner_stone)
    MaterialSpinner mSpinnerStone;
    @BindView(R.id.spinner_car)
    MaterialSpinner mSpinnerCar;

    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;

    @BindView(R.id.txt_name_lc)
    TextView txtCarSelect;

    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.txt_price)
    TextView txtPrice;

    private ArrayAdapter<String> stoneAdapter;

    /**
     * Species names in the same order as mStoneInfos, so a stone spinner position indexes both
     * lists.
     */
    private List<String> stoneArrays;
    private List<StoneInfo> mStoneInfos;
    private StoneInfo curStoneInfo;

    private ArrayAdapter<String> carAdapter;
    private CarInfo carInfo;
    private List<CarInfo> carInfoList;
    /**
     * Car type names in the same order as carInfoList, so a spinner position or an indexOf result
     * also indexes carInfoList.
     */
    private List<String> carArrays;
    private boolean canChange = true;
    /**
     * This order's position as reported to onDelete; -1 until the owner assigns it.
     */
    public int index = -1;
    private View rootView;

    /**
     * Read only once inside initView, so it must be set before initView to hide the car-type
     * spinner.
     */
    public boolean showCarType = true;
    private OnDismissWindowListener onDismissWindowListener;

    private boolean isSingleCar = false;

    public CarOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public CarOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * The XML constructors keep canChange true; only this one can make the stone choice fixed and
     * hide the delete button, which defaultStone applies.
     */
    public CarOrderLayout(Context context, boolean canChange) {
        super(context);
        this.mContext = context;
        this.canChange = canChange;
    }

    /**
     * Grows by one tag for each added entry and is not shrunk by onDetele, so its size works as a
     * counter and tags stay distinct. For example, after adding three entries and deleting the
     * second, the next entry gets tag "3".
     */
    private List<String> carItemIndexList = new ArrayList<>();

    public List<StoneInfo> getStoneInfos() {
        return mStoneInfos;
    }

    public void setStoneInfos(List<StoneInfo> stoneInfos) {
        mStoneInfos = stoneInfos;
    }

    /**
     * With exactly one entry, it overwrites that entry's plate, whatever it holds. With several,
     * it fills only the first entry whose plate is empty and does nothing if none is empty. With
     * no entries, the loop does nothing.
     */
    public void setCarPlate(String driverSelectCarPlate) {
        int carCount = layoutCars.getChildCount();
        if (carCount == 1) {
            curCarItemView.updateCarNumber(driverSelectCarPlate);
        } else {
            for (int i = 0; i < carCount; i++) {
                CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
                if (StringUtils.isEmpty(carItemView.getCarNumber())) {
                    carItemView.updateCarNumber(driverSelectCarPlate);
                    return;
                }
            }
        }
    }

    public void setTipVisible(boolean visible) {
        tip.setVisibility(visible ? VISIBLE : GONE);

    }


    /**
     * Tag of the entry last selected through onSelect; empty until the first selection, which is
     * why the dismiss step below is skipped that time.
     */
    private String currentTag = "";

    public void initView(List<StoneInfo> stoneInfos, List<CarInfo> carInfos, DriverCarInfo driverCarInfo, boolean isTruckInfo, MineralSpecInfo priceMinerSpec) {
        Logger.d("driverCarInfo=" + JsonUtils.toJson(driverCarInfo));
        // Returns before inflating, which leaves every bound view null.
        if (stoneInfos == null || stoneInfos.size() == 0) {
            ToastUitl.showShort("该石料厂石料已售罄");
            return;
        }
        mStoneInfos = stoneInfos;
        stoneArrays = new ArrayList<>();
        for (StoneInfo stoneInfo : stoneInfos) {
            stoneArrays.add(stoneInfo.getMineral_species());
        }
        // inflate with this as root attaches the layout to this view and returns this, so
        // bind(rootView) fills this object's fields.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_order, this);
        ButterKnife.bind(rootView);

        carInfoList = carInfos;
        carArrays = new ArrayList<>();
        for (CarInfo carInfo : carInfos) {
            carArrays.add(carInfo.getF_cartype());
        }
        String stoneName = "";
        if (priceMinerSpec != null) {
            stoneName = priceMinerSpec.getMineral_species();
        }
        // With a priced spec, the stone spinner gets no adapter and no listener and only shows the
        // species text. curStoneInfo then comes from defaultStone alone.
        if (!TextUtils.isEmpty(stoneName)) {
            //隐藏可选矿种列表
            mSpinnerStone.setArrowColor(Color.TRANSPARENT);
            mSpinnerStone.setBackgroundColor(Color.TRANSPARENT);
            mSpinnerStone.setText(stoneName);
            txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color=\"#E61515\">¥" + priceMinerSpec.getPrice() + "</font>元/吨"));
        } else {
            //矿种列表
            stoneAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, stoneArrays);
            mSpinnerStone.setAdapter(stoneAdapter);
            stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
            mSpinnerStone.getPopupWindow().setWindowLayoutMode(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            // position indexes mStoneInfos directly because stoneArrays was built from it in the
            // same order.
            mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                    curStoneInfo = mStoneInfos.get(position);
                    Logger.d("JSON=" + (JsonUtils.toJson(curStoneInfo)));
                    txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color=\"#E61515\">¥" + curStoneInfo.getPrice() + "</font>元/吨"));
                    if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
                }
            });
        }

        // The focus listener below turns focusability off whenever the field loses focus, so each
        // edit starts with this tap, which turns it back on and opens the soft keyboard.
        editTonnage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editTonnage.setFocusable(true);
                editTonnage.setFocusableInTouchMode(true);
                editTonnage.setCursorVisible(true);
                editTonnage.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTonnage, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // The minimum-tonnage event is posted even when the driver's tonnage is empty.
        if (driverCarInfo != null) {
            String ton = driverCarInfo.getF_ton();
            if (!TextUtils.isEmpty(ton)) {
                editTonnage.setText(ton);
            }
            // Posted before the TextWatcher is attached, so the setText above does not also post a
            // tonnage event.
            MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_MINE_NEED_TONNAGE_MIN, ton);
            EventBus.getDefault().post(messageEvent);
        }
        editTonnage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change posts the raw text, including an empty string when the field is
                // cleared; no parsing happens here.
                String string = s.toString();
                MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_MINE_NEED_TONNAGE, string);
                EventBus.getDefault().post(messageEvent);
            }
        });

        // Passes curCarItemView as it stands, which is null after every entry has been deleted.
        historyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onCarSelect(curCarItemView);
                }
            }
        });

        //车辆列表
        carAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, carArrays);
        mSpinnerCar.setAdapter(carAdapter);
        carAdapter.setDropDownViewResource(R.layout.item_spinselect);
        // position indexes carInfoList because carArrays was built from it in the same order.
        mSpinnerCar.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                carInfo = carInfoList.get(position);
                Logger.d("JSON=" + (JsonUtils.toJson(carInfo)));
                if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
            }
        });
        btnDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onDelete(index);
                }
            }
        });
        // Both run after the spinners have their adapters, since they set selected indexes.
        // defaultStone can call onPriceChange before defaulCar has set carInfo.
        defaultStone(priceMinerSpec);//默认第一个矿种并选定单价
        defaulCar(driverCarInfo);//车辆类型
        // The first entry takes manual input unless the driver record carries a plate.
        boolean isManualInput = (driverCarInfo == null || !StringUtils.isNotEmpty(driverCarInfo.car_plate));
        CarItemNewView carItemView = new CarItemNewView(mContext, isManualInput);

        // Added without opening its first field, and it becomes curCarItemView.
        addCarItemView(carItemView, false);
        // The driver's own plate is filled in and locked: the input is disabled and the entry
        // loses its delete button.
        if (driverCarInfo != null && StringUtils.isNotEmpty(driverCarInfo.car_plate)) {
            Logger.d("自己买料");
            carItemView.updateCarNumber(driverCarInfo.car_plate);
            carItemView.getInputView().setEnabled(false);
            carItemView.getInputView().setClickable(false);
            carItemView.getInputView().setOnClickListener(null);
            carItemView.hideDeleteBtn();
        }
        if (!showCarType) {
            mSpinnerCar.setVisibility(View.GONE);
        }
        // A new entry is refused while the current one holds fewer than 7 characters. For example,
        // a 6-character plate shows the toast and adds nothing. Otherwise every entry is
        // deselected, and the new entry opens its first field and becomes current.
        txtAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curCarItemView != null) {
                    if (StringUtils.isEmpty(curCarItemView.getCarNumber()) || curCarItemView.getCarNumber().length() < 7) {
                        ToastUitl.showLong("请先输入当前车牌号");
                        return;
                    }

                }
                for (int i = 0; i < layoutCars.getChildCount(); i++) {
                    CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
                    carItemView.getInputView().setFieldViewUnSelected();
                }
                CarItemNewView carItemNewView = new CarItemNewView(mContext, true);
                addCarItemView(carItemNewView, true);
                curCarItemView = carItemNewView;
                if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
            }
        });

        // Gaining focus dismisses the owner's window through onDismissWindowListener. Losing it
        // undoes the focusability set by the click listener.
        editTonnage.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    if (onDismissWindowListener != null) onDismissWindowListener.onDismiss();
                } else {
                    editTonnage.setFocusable(false);
                    editTonnage.setFocusableInTouchMode(false);
                    editTonnage.setCursorVisible(false);
                }
            }
        });
    }

    private boolean isInputCarPlate = false;

    /**
     * Clears the selected field on every plate entry.
     */
    public void refreshClick() {
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            carItemView.getInputView().setFieldViewUnSelected();
        }
    }

    public void setOnDismissWindowListener(OnDismissWindowListener onDismissWindowListener) {
        this.onDismissWindowListener = onDismissWindowListener;
    }

    public interface OnDismissWindowListener {
        void onDismiss();
    }

    private Context mContext;

    /**
     * Adds carCount blank entries, each becoming current in turn, so the last one ends as
     * curCarItemView. When isInputCarPlate is false the delete buttons are hidden. onPriceChange
     * fires once after the loop, and not at all for a count of zero.
     */
    public void addCarView(int carCount, boolean isInputCarPlate, boolean isShowFirst) {
        if (carCount == 0) return;
        for (int i = 0; i < carCount; i++) {
            CarItemNewView carItemView = new CarItemNewView(mContext, true);
            if (!isInputCarPlate) {
                carItemView.hideDeleteBtn();
            }
            addCarItemView(carItemView, isShowFirst);
        }
        if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
    }

    /**
     * Same as the count version, but each entry is prefilled with the matching plate from carList;
     * an empty list returns without notifying.
     */
    public void addCarView(List<String> carList, boolean isInputCarPlate, boolean isShowFirst) {
        if (carList.size() == 0) return;
        for (int i = 0; i < carList.size(); i++) {
            CarItemNewView carItemView = new CarItemNewView(mContext, true);
            if (!isInputCarPlate) {
                carItemView.hideDeleteBtn();
            }
            carItemView.updateCarNumber(carList.get(i));
            addCarItemView(carItemView, isShowFirst);
        }
        if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
    }

    /**
     * Every entry passes through here, which makes it the current entry, tags it, registers this
     * layout for delete and select callbacks, and adds it to layoutCars.
     */
    private void addCarItemView(CarItemNewView carItemView, boolean isShowFirst) {
        curCarItemView = carItemView;
        // The tag is the counter's size before adding, so the first entry ever gets "0" and the
        // next gets "1".
        String index = String.valueOf(carItemIndexList.size());
        carItemView.setTag(index);
        carItemIndexList.add(index);
        carItemView.setOnDeleteListener(this);

        // Selecting an entry deselects every other entry. If a different entry was selected
        // before, its driver view is dismissed, and then the new tag is remembered.
        carItemView.setOnSelectAllListener(new CarItemNewView.OnSelectedAtListener() {
            @Override
            public void onSelect(String tag) {
                for (int i = 0; i < layoutCars.getChildCount(); i++) {
                    CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
                    // Entries with a null tag count as "other" and are deselected too.
                    if (carItemView.getTag() == null || !carItemView.getTag().equals(tag)) {
                        carItemView.getInputView().setFieldViewUnSelected();
                    }
                }
                if (!currentTag.isEmpty() && !currentTag.equals(tag)) {
                    for (int i = 0; i < layoutCars.getChildCount(); i++) {
                        CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
                        if (carItemView.getTag() != null && carItemView.getTag().equals(currentTag)) {
                            carItemView.dismissDriver();
                            break;
                        }
                    }
                }
                currentTag = tag;
            }
        });


        // Clearing tonnage focus when a plate keyboard opens triggers the focus listener, which
        // makes the tonnage field non-focusable again.
        carItemView.setOnKeyWindowOpenListener(new CarItemNewView.OnKeyWindowOpenListener() {
            @Override
            public void onKeyWindowOpen() {
                if (onKeyWindowOpenListener != null) onKeyWindowOpenListener.onKeyWindowOpen();
                if (editTonnage != null)
                    editTonnage.clearFocus();
            }
        });
        if (isShowFirst) carItemView.getInputView().performFirstFieldView();
        layoutCars.addView(carItemView);
        layoutCars.postInvalidate();
    }

    public void setOnKeyWindowOpenListener(CarItemView.OnKeyWindowOpenListener onKeyWindowOpenListener) {
        this.onKeyWindowOpenListener = onKeyWindowOpenListener;
    }

    /**
     * Guarded because it may be called before initView binds the views, and then it does nothing.
     * An empty order type falls back to a default label. For example, index "2" and price "150"
     * show the order label with 2 and a red ¥150.
     */
    public void setIndexAndPrice(String index, String price, String mOrderType) {
        if (txtIndex != null && txtPrice != null) {
            txtIndex.setText("运单" + index);
            mOrderType = TextUtils.isEmpty(mOrderType) ? "合计" : mOrderType;
            txtPrice.setText(Html.fromHtml(mOrderType + ": <font color=\"#E61515\">¥" + price + "</font>元"));
        }
    }

    /**
     * Hides the history link as well as the add button.
     */
    public void hideAddCarBtn() {
        txtAddCar.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public double getCarTon() {
        String tonStr = editTonnage.getText().toString().trim();
        return StringUtils.parseDouble(tonStr);
    }

    /**
     * Falls back to truck_type when car_type is empty. A match selects and locks the spinner and
     * removes its listener so carInfo stays fixed. No match leaves carInfo and the spinner
     * unchanged. Without a driver it picks the first car type, so carInfoList needs at least one
     * entry.
     */
    private void defaulCar(DriverCarInfo driverCarInfo) {
        if (driverCarInfo != null) {
            String car_type = driverCarInfo.car_type;
            if (StringUtils.isEmpty(car_type)) {
                car_type = driverCarInfo.truck_type;
            }
            int index = carArrays.indexOf(car_type);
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
     * Selects the stone matching a price spec's species, otherwise the first stone; a price spec
     * given by the caller overwrites that StoneInfo's price in place.
     */
    private void defaultStone(MineralSpecInfo priceMinerSpec) {
        // curStoneInfo starts at the first stone and moves only on an exact species match. A spec
        // whose species is absent therefore gives its price to the first stone, and callers of
        // getStoneInfos see the changed price.
        mSpinnerStone.setSelectedIndex(0);
        curStoneInfo = mStoneInfos.get(0);
        if (priceMinerSpec != null && !TextUtils.isEmpty(priceMinerSpec.getMineral_species())) {
            for (StoneInfo info : mStoneInfos) {
                if (priceMinerSpec.getMineral_species().equals(info.getMineral_species())) {
                    curStoneInfo = info;
                    break;
                }
            }
        }
        if (priceMinerSpec != null) {
            curStoneInfo.setPrice(priceMinerSpec.getPrice());
        }
        if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
        // The read-only mode from the boolean constructor locks the stone spinner and hides the
        // order delete button.
        if (!canChange) {
            mSpinnerStone.setClickable(false);
            mSpinnerStone.setEnabled(false);
            btnDelete.setVisibility(View.GONE);
        }
    }

    public void hideDeleteBtn() {
        // Guards against a call before initView has bound the button.
        if (btnDelete == null) {
            return;
        }
        btnDelete.setVisibility(View.GONE);
    }

    //车牌输入项数量
    public int hasCarNumber() {
        return layoutCars.getChildCount();
    }

    public String getTonNum() {
        return editTonnage.getText().toString().trim();
    }

    /**
     * Entries whose getCarType is true need exactly 8 characters, others exactly 7. For example, a
     * 7-character plate in an entry with getCarType true makes this return true.
     */
    public boolean hasEmptyCarNumber() {
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            if (carItemView.getCarType()) {
                if (StringUtils.isEmpty(carItemView.getCarNumber()) || carItemView.getCarNumber().length() != 8) {
                    return true;
                }
            } else {
                if (StringUtils.isEmpty(carItemView.getCarNumber()) || carItemView.getCarNumber().length() != 7) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * carNumber must be non-null, since equals is called on it; entries with empty plates never
     * match.
     */
    public boolean checkConstainsCarNumber(String carNumber) {
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            if (StringUtils.isNotEmpty(carItemView.getCarNumber())
                    && carNumber.equals(carItemView.getCarNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One value per entry in child order, including empty plates, so the list size always equals
     * hasCarNumber.
     */
    public List<String> getCarArrays() {
        List<String> carArrays = new ArrayList<>();
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            carArrays.add(carItemView.getCarNumber());
        }
        return carArrays;
    }

    /**
     * Empty plates are left out of the set, so any empty entry also makes this return true. For
     * example, plates A, A and empty give a set of size 1 against 3 children, which returns true.
     */
    public boolean checkHasRepeat() {
        Set<String> carSet = new HashSet<>();
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            if (StringUtils.isNotEmpty(carItemView.getCarNumber())) {
                carSet.add(carItemView.getCarNumber());
            }
        }
        if (carSet.size() != layoutCars.getChildCount()) {
            return true;
        }
        return false;
    }

    /**
     * Joins non-empty plates in child order, adding a comma after each one except when it is the
     * last child. For example, X then Y gives "X,Y".
     */
    public String getCarNumberStr() {
        String SelectCarPlate = "";
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            if (StringUtils.isNotEmpty(carItemView.getCarNumber())) {
                if (i == (layoutCars.getChildCount() - 1)) {
                    SelectCarPlate += (carItemView.getCarNumber());
                } else {
                    SelectCarPlate += (carItemView.getCarNumber() + ",");
                }
            }
        }

        Logger.d("SelectCarPlate=" + SelectCarPlate);
        return SelectCarPlate;
    }

    /**
     * curStoneInfo is set by defaultStone during initView; unlike getPrice, this and
     * getMineral_species have no null guard.
     */
    public String getMineral_species_id() {
        return curStoneInfo.getMineral_species_id();
    }

    public String getMineral_species() {
        return curStoneInfo.getMineral_species();
    }

    public String getPrice() {
        if (curStoneInfo == null) return "0";
        return curStoneInfo.getPrice();
    }

    public void hideSelectCarView() {
        // Hides the car-select label and the matching view in each existing entry; entries added
        // later keep theirs.
        getTxtCarSelect().setVisibility(GONE);
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            carItemView.hideCarSelectView();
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
     * Only hides the add button and never shows it again. Before initView it just stores the flag.
     */
    public void setSingleCar(boolean singleCar) {
        isSingleCar = singleCar;
        if (txtAddCar == null) return;
        if (isSingleCar) {
            txtAddCar.setVisibility(INVISIBLE);
        }
    }

    public int getCarCount() {
        return 1;
    }

    public CarItemNewView getCurCarItemView() {
        return curCarItemView;
    }

    public void setCurCarItemView(CarItemNewView curCarItemView) {
        this.curCarItemView = curCarItemView;
    }

    /**
     * The tag is only logged; the entry is removed by reference. Removing the current entry moves
     * curCarItemView to the last remaining child, or null when none remain.
     */
    @Override
    public void onDetele(String tag, CarItemNewView carItemView) {
        if (carItemView == null) return;
        Logger.d("Tag=" + tag);

        layoutCars.removeView(carItemView);
        layoutCars.postInvalidate();
        if (layoutCars.getChildCount() == 0) {
            curCarItemView = null;
        } else {
            curCarItemView = (CarItemNewView) layoutCars.getChildAt(layoutCars.getChildCount() - 1);
        }
        if (mOnPriceChangeListener != null) mOnPriceChangeListener.onPriceChange();
    }

    /**
     * The tag comes from the creation counter, so the int passed on is the entry's creation
     * number, which differs from its position after earlier deletes.
     */
    @Override
    public void onSelectCar(String tag, CarItemNewView carItemView) {
        if (carItemView == null) return;
        Logger.d("Tag=" + tag);
        if (mOnPriceChangeListener != null)
            mOnPriceChangeListener.onCarSelect(StringUtils.parseInt(tag), carItemView);
    }

    /**
     * Renumbers each child's tag to its current position and refills carItemIndexList.
     */
    private void resetCarItemViewTag() {
        carItemIndexList.clear();
        for (int i = 0; i < layoutCars.getChildCount(); i++) {
            CarItemNewView carItemView = (CarItemNewView) layoutCars.getChildAt(i);
            carItemView.setTag(String.valueOf(i));
            carItemIndexList.add(String.valueOf(index));
        }
    }
}
