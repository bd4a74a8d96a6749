/*
 * Provides one order row in which the user picks a stone kind and a car type from two spinners and
 * types a car count and a freight unit price. initView does all the setup: it checks both lists,
 * inflates the row into this layout, binds the views, wires the listeners and preselects the first
 * entry of each list. Every spinner pick, every edit in either text field and the default stone
 * choice call OnPriceChangeListener.onPriceChange so the owner can recompute totals. The delete
 * button reports this row's index. Several getters return 0, "0" or "" while the views are still
 * unbound.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.text.Editable;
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
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.listener.OnPriceChangeListener;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CarStoneOrderLDetailayout extends LinearLayout {

    @BindView(R.id.edit_carnum)
    EditText mEditCarnum;
    @BindView(R.id.spinner_stone)
    MaterialSpinner mSpinnerStone;
    @BindView(R.id.spinner_car)
    MaterialSpinner mSpinnerCar;

    /**
     * The adapters only supply display strings; a spinner position is also the index into
     * mStoneInfos or carInfoList.
     */
    private ArrayAdapter<String> stoneAdapter;
    private ArrayAdapter<String> carAdapter;
    //绑定View
    private View rootView;

    /**
     * Built in initView in the same order as mStoneInfos and carInfoList, so position i in a
     * spinner maps to element i of the matching list.
     */
    private List<String> stoneArrays;
    private List<String> carArrays;

    private List<StoneInfo> mStoneInfos;
    private List<CarInfo> carInfoList;
    /**
     * Current car choice, set by the car spinner, defaulCar or setCarInfo, and read by getCarTon.
     */
    private CarInfo carInfo;

    /**
     * Current stone choice; it stays null until initView succeeds, which getPrice checks for.
     */
    private StoneInfo curStoneInfo;
    private Context mContext;

    @BindView(R.id.edit_price)
    EditText mEditPrice;
    @BindView(R.id.btn_submit)
    Button btnDelete;
    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.txt_price)
    TextView txtPrice;

    private OnPriceChangeListener mOnPriceChangeListener;
    /**
     * When false, defaultStone disables the stone spinner, so the first stone stays chosen.
     */
    private boolean canChange = true;
    /**
     * Row number assigned by the owner and passed back unchanged through onDelete; it stays -1 if
     * never set.
     */
    public int index = -1;

    /**
     * These constructors leave canChange true. No constructor inflates anything, so initView must
     * be called before any view exists.
     */
    public CarStoneOrderLDetailayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public CarStoneOrderLDetailayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Lets code build the row directly and decide whether the stone choice can be changed.
     */
    public CarStoneOrderLDetailayout(Context context, boolean canChange) {
        super(context);
        this.mContext = context;
        this.canChange = canChange;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Reads the car-count field as a whole number. It returns 0 before initView has bound the
     * field, and also when parsing throws, because the catch swallows the exception.
     */
    public int getCarCount() {
        try {
            if (mEditCarnum != null && mEditCarnum.getText() != null) {
                return StringUtils.parseInt(mEditCarnum.getText().toString());
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }


        return 0;
    }

    public List<StoneInfo> getStoneInfos() {
        return mStoneInfos;
    }

    public void setStoneInfos(List<StoneInfo> mStoneInfos) {
        this.mStoneInfos = mStoneInfos;
    }

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(List<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    /**
     * Both lists are required. If either is null or empty, a toast is shown and the method returns
     * before inflating, so every bound view stays null.
     */
    public void initView(List<StoneInfo> mStoneInfos, List<CarInfo> carInfoList) {
        if (mStoneInfos == null || mStoneInfos.size() == 0) {
            ToastUitl.showShort("该石料厂石料已售罄");
            return;
        }
        if (carInfoList == null || carInfoList.size() == 0) {
            ToastUitl.showShort("请初始化车型信息!");
            return;
        }
        // Stored only after both checks pass, so a rejected call keeps the previous lists.
        this.mStoneInfos = mStoneInfos;
        // Names are added in list order, which is what later lets a spinner position index the
        // list.
        stoneArrays = new ArrayList<>();
        for (StoneInfo stoneInfo : mStoneInfos) {
            stoneArrays.add(stoneInfo.getMineral_species());
        }

        this.carInfoList = carInfoList;
        carArrays =new ArrayList<>();
        for (CarInfo carInfo : carInfoList) {
            carArrays.add(carInfo.getF_cartype());
        }


        //绑定View
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_stone_order, this);
        // Inflating with this layout as root attaches the row and returns this layout itself, so
        // bind fills this object's own fields from its new children. Everything below uses those
        // fields and must stay after this line.
        ButterKnife.bind(rootView);
        stoneAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, stoneArrays);
        mSpinnerStone.setAdapter(stoneAdapter);
        stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
        mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                // Looks up the stone by spinner position, relying on stoneArrays having the same
                // order as mStoneInfos.
                curStoneInfo = CarStoneOrderLDetailayout.this.mStoneInfos.get(position);
                Logger.d("JSON=" + JsonUtils.toJson(curStoneInfo));
                // Shows the bare price string here, whereas defaultStone wraps it as 单价…元.
                txtTotalPrice.setText(curStoneInfo.getPrice());
                if (mOnPriceChangeListener != null)
                    mOnPriceChangeListener.onPriceChange();

            }
        });

        carAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, carArrays);
        mSpinnerCar.setAdapter(carAdapter);
        carAdapter.setDropDownViewResource(R.layout.item_spinselect);
        mSpinnerCar.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Replaces carInfo, which getCarTon reads next time it is called.
                carInfo = CarStoneOrderLDetailayout.this.carInfoList.get(position);
                Logger.d("JSON=" + JsonUtils.toJson(carInfo));
                if (mOnPriceChangeListener != null)
                    mOnPriceChangeListener.onPriceChange();

            }
        });
        mEditPrice.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Any edit to the freight price, including one made by setYunfeiPrice, asks the owner to
        // recompute.
        mEditPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnPriceChangeListener != null)
                    mOnPriceChangeListener.onPriceChange();
            }
        });


        // Sends index rather than the view, so the owner learns which row to remove.
        btnDelete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnPriceChangeListener != null)
                    mOnPriceChangeListener.onDelete(index);
            }
        });
        mEditCarnum.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Car-count edits trigger the same recomputation as freight-price edits.
        mEditCarnum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnPriceChangeListener != null)
                    mOnPriceChangeListener.onPriceChange();
            }
        });
        // Runs last, once adapters and views are ready. These methods assign curStoneInfo and
        // carInfo directly instead of relying on the spinners' listeners.
        defaultStone();
        defaulCar();
    }

    /**
     * Picks the first car without notifying the listener; defaultStone, which runs just before,
     * has already notified it.
     */
    private void defaulCar() {
        mSpinnerCar.setSelectedIndex(0);
        carInfo = carInfoList.get(0);
    }

    /**
     * Labels the row: for example, index "2" and totalPrice "300" give 运单2 and 总价:300. If either
     * label is missing, any label that is present is hidden and nothing is written. Before
     * initView both labels are null, so the call does nothing.
     */
    public void setIndexAndPrice(String index, String totalPrice) {
        if (txtIndex == null || txtPrice == null) {
            if (txtIndex != null)
                txtIndex.setVisibility(GONE);
            if (txtPrice != null)
                txtPrice.setVisibility(GONE);
            return;
        }
        txtIndex.setText("运单" + index);
        txtPrice.setText("总价:" + totalPrice);

    }

    /**
     * Selects the first stone, shows its price as 单价<price>元 and notifies the owner. With
     * canChange false, the spinner is then disabled, so this choice is fixed.
     */
    private void defaultStone() {
        mSpinnerStone.setSelectedIndex(0);
        curStoneInfo = mStoneInfos.get(0);
        txtTotalPrice.setText("单价" + curStoneInfo.getPrice() + "元");
        if (mOnPriceChangeListener != null)
            mOnPriceChangeListener.onPriceChange();

        if (!canChange) {
            mSpinnerStone.setClickable(false);
            mSpinnerStone.setEnabled(false);
        }

    }

    /**
     * 获取车数
     **/
    public String getCarNum() {
        return mEditCarnum != null && mEditCarnum.getText() != null ? mEditCarnum.getText().toString() : "";
    }

    /**
     * 获取石材
     **/
    public String getMineral_species() {

        // Reads the selected stone, so initView must have succeeded first.
        return curStoneInfo.getMineral_species();
    }

    /**
     * 取运费单价
     **/
    public String getYunfeiPrice() {
        // Returns the text as typed, so an empty field gives ""; it returns "0" only while the
        // field is unbound.
        return mEditPrice != null && mEditPrice.getText() != null ? mEditPrice.getText().toString() : "0";
    }

    /**
     * 设置运费单价
     **/
    public void setYunfeiPrice(String price) {
        mEditPrice.setText(price);
    }

    /**
     * 取单价
     **/
    public String getPrice() {
        // Returns "0" until a stone is chosen, which first happens when initView succeeds.
        if (curStoneInfo == null)
            return "0";
        return curStoneInfo.getPrice();
    }

    public int getCarTon() {
        if (getCarInfo() == null)
            return 0;
        // Converts the tonnage of the current car choice to a number with StringUtils.parseInt.
        return StringUtils.parseInt(getCarInfo().getF_ton());
    }

    public StoneInfo getCurStoneInfo() {
        return curStoneInfo;
    }

    public OnPriceChangeListener getOnPriceChangeListener() {
        return mOnPriceChangeListener;
    }

    /**
     * Can be set before or after initView. If it is set after, it misses the notification that
     * defaultStone sent during initView.
     */
    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        mOnPriceChangeListener = onPriceChangeListener;
    }

}
