/*
 * One waybill entry in an order form, built as a LinearLayout: a spinner picks the stone, a tag
 * flow, a dialog or an "all types" radio button picks truck types, and edit boxes with +/- buttons
 * hold the ton count and the transport price. initView must run first, because it inflates and
 * binds every view, fills the lists and attaches every listener. After that, the current stone,
 * the ton count and the selected car list are the shared state. Every change is reported through
 * OnPriceChangeListener so the host can recompute totals, which it then pushes back through
 * setIndexAndPrice. The string getters turn the selection into comma-joined values for submission.
 */
package cn.jalrobex.slb.ui.activity.again;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.listener.OnPriceChangeListener;
import cn.jalrobex.slb.listener.OnReceiverBangChaListener;
import cn.jalrobex.slb.ui.weight.FreeNumberPicker;
import cn.jalrobex.slb.ui.weight.SelectModelDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 描述: 运单
 */

public class AgainTStoneOrderLayout extends LinearLayout implements FreeNumberPicker.OnNumberChangeListener {
    @BindView(R.id.txt_index)
    TextView txtIndex;
    @BindView(R.id.txt_unline)
    TextView txtUnline;
    /**
     * Bound to the btn_submit id but used as the delete button: its click passes index to
     * onDelete.
     */
    @BindView(R.id.btn_submit)
    Button btnDelete;
    @BindView(R.id.spinner_stone)
    MaterialSpinner mSpinnerStone;
    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.edit_carnum)
    EditText mEditCarnum;
    @BindView(R.id.btn_sub)
    Button btnSub;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.edit_price)
    EditText mEditPrice;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_transprice)
    TextView txtTransPrice;
    @BindView(R.id.txt_liaoprice)
    TextView txtLiaoPrice;
    @BindView(R.id.txt_liaoprice_title)
    TextView txtLiaoPriceTitle;
    @BindView(R.id.tip)
    View tip;
    @BindView(R.id.tv_recommend_price)
    TextView tvRecommendPrice;
    @BindView(R.id.radio_group_car_type)
    RadioGroup radioGroupCarType;
    @BindView(R.id.rbtn_select_model)
    RadioButton rbtnSelectModel;
    @BindView(R.id.rbtn_unlimited_model)
    RadioButton rbtnUnlimitedModel;
    /**
     * Kept in step with mEditCarnum by the +/- buttons and its text watcher; it is set to 0 when
     * the text parses to 0.
     */
    private int curCarNum = 0;
    /**
     * Points at an element of mStoneInfos, not a copy. The recommended-stone branch and
     * mineralSpecInfo therefore overwrite that list element's price, species and id in place.
     */
    private StoneInfo curStoneInfo;
    private List<String> carArrays;
    private List<String> stoneArrays;
    private TagAdapter<String> carAdapter;
    private ArrayAdapter<String> stoneAdapter;
    private OnPriceChangeListener mOnPriceChangeListener;
    private OnReceiverBangChaListener onReceiverBangChaListener;
    private View rootView;
    private Context mContext;
    /**
     * When initView gets isShiYong false, this is the caller's list object itself.
     */
    private List<StoneInfo> mStoneInfos;
    private String liaoPrice;
    /**
     * Only the two-argument constructor can set this to false, which locks the stone spinner.
     */
    private boolean canChange = true;
    /**
     * The source for getSelectedFIDs, getSelectedFCarTypes, getSelectedFCarTons and getCarTon.
     * transCarTyppe and unlimitedModel rebuild it, and a re-order fills it from the old truck
     * types.
     */
    private List<CarInfo> selectCarList = new ArrayList<>(); //选中的车型列表
    private List<CarInfo> totalCarList;  //  总共的车型列表
    /**
     * Passed to onDelete when the delete button is clicked; it stays -1 unless the caller assigns
     * it.
     */
    public int index = -1; //当前运单一级选中索引
    /**
     * Tag positions selected in the flow layout; they index both carArrays and totalCarList, and
     * the last position also acts as "select all".
     */
    private Set<Integer> selectPos = new HashSet<>();//选中车型
    /**
     * Preselection handed to SelectModelDialog; each non-empty dialog result replaces it.
     */
    private Set<Integer> selectPosBefore = new HashSet<>();//之前选中的车型

    //获取选中的车型
    public List<CarInfo> getCarInfo() {
        // Returns the live list, so later selections show through a reference the caller already
        // holds.
        return selectCarList;
    }

    public int getTCount() {
        return curCarNum;
    }

    public List<StoneInfo> getStoneInfos() {
        return mStoneInfos;
    }

    public void setStoneInfos(List<StoneInfo> mStoneInfos) {
        this.mStoneInfos = mStoneInfos;
    }

    /**
     * Needs initView to have bound tip first; the flag only switches between VISIBLE and GONE.
     */
    public void setTipVisible(boolean canDelete) {
        this.tip.setVisibility(canDelete ? View.VISIBLE : View.GONE);
    }

    public String getLiaoPrice() {
        return liaoPrice;
    }

    public void setLiaoPrice(String liaoPrice) {
        this.liaoPrice = liaoPrice;
    }

    public AgainTStoneOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public AgainTStoneOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * The only constructor that takes canChange; the XML constructors leave it true.
     */
    public AgainTStoneOrderLayout(Context context, boolean canChange) {
        super(context);
        this.mContext = context;
        this.canChange = canChange;
    }

    /**
     * Returns early, with a toast, when either list is null or empty; the layout is then never
     * inflated and the bound views stay null. Otherwise the steps run in order: build the stone
     * and car label lists, inflate and bind, select the default stone, restore any re-order
     * values, apply mineralSpecInfo, then register the listeners. The edit-box watchers are added
     * last, so the setText calls made while restoring fire no callbacks.
     */
    public void initView(boolean isShiYong, List<StoneInfo> stoneInfos, List<CarInfo> totalCarInfo, OrderInfo
            .OrderdetailBean orderEntity, boolean isPerson, MineralSpecInfo mineralSpecInfo) {
        if (stoneInfos == null || stoneInfos.size() == 0) {
            ToastUitl.showShort("该石料厂石料已售罄");
            return;
        }
        if (totalCarInfo == null || totalCarInfo.size() == 0) {
            ToastUitl.showShort("请初始化车型信息!");
            return;
        }
        if (mStoneInfos != null) {
            mStoneInfos.clear();
        } else {
            mStoneInfos = new ArrayList<>();
        }
        // Drops stones whose open_status is 1; if none remain, it toasts and returns before
        // inflating.
        if (isShiYong) {  //过滤
            for (int i = 0; i < stoneInfos.size(); i++) {
                if (stoneInfos.get(i).getOpen_status() != 1) { //非试用石料加入集合中
                    mStoneInfos.add(stoneInfos.get(i));
                }
            }
            if (mStoneInfos.isEmpty()) {
                ToastUitl.showShort("该石料厂石料已售罄");
                return;
            }
        } else {
            mStoneInfos = stoneInfos;
        }
        //初始化石料列表
        stoneArrays = new ArrayList<>();
        for (StoneInfo stoneInfo : mStoneInfos) {
            stoneArrays.add(stoneInfo.getMineral_species());
        }
        this.totalCarList = totalCarInfo;
        //初始化车型列表
        carArrays = new ArrayList<>();
        for (CarInfo carInfo : totalCarInfo) {
            // A label is the type plus its approximate tonnage; type "X" with f_ton 30 gives
            // "X（约30吨）".
            carArrays.add(carInfo.getF_cartype() + "（约" + carInfo.getF_ton() + "吨）");
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout and returns this, so binding rootView
        // fills this class's own @BindView fields.
        rootView = layoutInflater.inflate(R.layout.layout_t_stone_order, this);
        ButterKnife.bind(rootView);
        stoneAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, stoneArrays);
        mSpinnerStone.setAdapter(stoneAdapter);
        stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
        defaultStone();
        defaulCar();
        //下拉框宽度撑满
        mSpinnerStone.getPopupWindow().setWindowLayoutMode(-1, -2);
        mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // position indexes mStoneInfos directly, because stoneArrays was built from it in
                // the same order.
                curStoneInfo = mStoneInfos.get(position);
                txtTotalPrice.setText(Html.fromHtml("单价:<font color=\"#E61515\">" + "¥" + curStoneInfo.getPrice() +
                        "</font>" + "元/吨"));
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                    mOnPriceChangeListener.onRecommendPrice();
                }
                if (onReceiverBangChaListener != null) {
                    onReceiverBangChaListener.onReceiverBangCha();
                }
            }
        });
        if (orderEntity != null) { //再次下单
            //默认就显示数据
            String fCarTypes = "";
            if (!TextUtils.isEmpty(orderEntity.getTruck_type())) {
                fCarTypes = orderEntity.getTruck_type();
                // Each name in the old order is matched against every known type. For "A,B" with
                // types [A,B,C], selectPosBefore becomes {0,1} and selectCarList becomes [A,B].
                String[] carTypes = fCarTypes.split(",");
                if (carTypes != null || carTypes.length > 0) {
                    for (int i = 0; i < carTypes.length; i++) {
                        for (int j = 0; j < totalCarInfo.size(); j++) {
                            CarInfo carInfo = totalCarInfo.get(j);
                            if (carTypes[i].equals(carInfo.getF_cartype())) {
                                selectPosBefore.add(j);
                                CarInfo selectModel = totalCarList.get(j);
                                selectCarList.add(selectModel);

                            }
                        }
                    }
                }

            }
            //设置默认模式选中模式
            boolean isVol = false;
            if (selectCarList != null && selectCarList.size() > 0 && totalCarList != null &&
                    totalCarList.size() > 0 && selectCarList.size() == totalCarList.size()) {
                for (int i = 0; i < selectCarList.size(); i++) {
                    String fcatType = selectCarList.get(i).getF_cartype();
                    if (!TextUtils.isEmpty(fcatType)) {
                        for (int j = 0; j < totalCarList.size(); j++) {
                            String hasType = totalCarList.get(j).getF_cartype();
                            if (!TextUtils.isEmpty(hasType) && !hasType.equals(fcatType)) {
                                break;
                            }
                        }
                        isVol = true;
                    }

                }

            }
            if (!isVol) { //指定每个车型
                rbtnSelectModel.setChecked(true);
                rbtnUnlimitedModel.setChecked(false);
            } else {
                rbtnSelectModel.setChecked(false);
                rbtnUnlimitedModel.setChecked(true);
            }
            String truckCount = String.valueOf(orderEntity.getTon_num());
            if (!TextUtils.isEmpty(truckCount)) {
                // Drops trailing zeros without scientific notation: "30.0" becomes "30", "100.0"
                // becomes "100" and "25.50" becomes "25.5".
                truckCount = new BigDecimal(truckCount).stripTrailingZeros().toPlainString();
                mEditCarnum.setText(truckCount);
            }
            mEditPrice.setText(String.valueOf(orderEntity.getTransprice_per_mine()));
            //拿到石料进而进行比较选中Item
            String mineralSepcie = orderEntity.getMineral_species();
            // In the personal path, the spinner moves to the stone whose name equals the old
            // order's species, and the last match wins. Otherwise the price is hidden and the
            // current stone's fields are blanked in place.
            if (isPerson) { //个人进入
                if (!TextUtils.isEmpty(mineralSepcie)) {
                    for (int i = 0; i < stoneArrays.size(); i++) {
                        if (mineralSepcie.equals(stoneArrays.get(i))) {
                            mSpinnerStone.setSelectedIndex(i);
                            curStoneInfo = mStoneInfos.get(i);
                            txtTotalPrice.setText(Html.fromHtml("单价:<font color='#E61515'>" +  "¥"+  curStoneInfo.getPrice()+ "</font>" + "元/吨"));
                        }
                    }
                }

            } else { //推荐石料
                txtTotalPrice.setVisibility(View.GONE);
                curStoneInfo.setPrice("");
                curStoneInfo.setMineral_species("");
                curStoneInfo.setMineral_species_id("");
                mSpinnerStone.setText("");
            }
        }
        //使用传入的石料规格
        if (mineralSpecInfo != null && mineralSpecInfo.getMineral_species() != null) {
            txtTotalPrice.setVisibility(View.VISIBLE);
            txtTotalPrice.setText(Html.fromHtml("单价:<font color=\"#E61515\">" + "¥" + mineralSpecInfo.getPrice() +
                    "</font>" + "元/吨"));
            String price = mineralSpecInfo.getPrice();
            String mineral_species = mineralSpecInfo.getMineral_species();
            curStoneInfo.setPrice(price);
            curStoneInfo.setMineral_species(mineral_species);
            String mineral_species_id = mineralSpecInfo.getMineral_species_id();
            curStoneInfo.setMineral_species_id(mineral_species_id);
            mSpinnerStone.setText("" + mineral_species);
        }
        //不可以改变
        if (!canChange) {
            mSpinnerStone.setArrowColor(Color.TRANSPARENT);
            mSpinnerStone.setBackgroundColor(Color.TRANSPARENT);
        }
        //车型
        curCarNum = StringUtils.parseInt(mEditCarnum.getText().toString());
        carAdapter = new TagAdapter<String>(carArrays) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView carTypeView = (TextView) layoutInflater.inflate(R.layout.layout_cartype,
                        flowLayout, false);
                carTypeView.setText(s);
                // Selected positions are drawn black and the rest grey;
                // carAdapter.notifyDataChanged redraws them after each tap.
                if (selectPos != null && selectPos.size() > 0 && selectPos.contains(position)) {
                    carTypeView.setTextColor(Color.parseColor("#FF000000"));
                } else {
                    carTypeView.setTextColor(Color.parseColor("#FF999999"));
                }
                return carTypeView;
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
        flowLayout.setAdapter(carAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last tag toggles everything: tapping it when it is selected clears all,
                // otherwise it adds every index. Deselecting any other tag also drops the last
                // one. Selecting a tag that completes every other position adds the last one too.
                // With 4 tags and {0,1}, tapping 2 gives size 3 equal to carPos 3, so 3 is added.
                if (position == carArrays.size() - 1) { //选中最后一项
                    if (selectPos.contains(position)) {
                        selectPos.clear();
                    } else {
                        for (String temp : carArrays) {
                            // indexOf returns the first match, so duplicate labels map to a single
                            // index.
                            selectPos.add(carArrays.indexOf(temp));
                        }
                    }
                } else {
                    if (selectPos.contains(position)) {
                        for (Iterator<Integer> it = selectPos.iterator(); it.hasNext(); ) {
                            int value = it.next();
                            if (value == position) {
                                it.remove();
                                break;
                            }
                        }
                        int pos = carArrays.size() - 1;
                        if (selectPos.contains(pos)) {
                            // pos is boxed here, because Set only has remove(Object).
                            selectPos.remove(pos);
                        }
                    } else {
                        selectPos.add(position);
                        int carPos = carArrays.size() - 1;
                        if (selectPos.size() == carPos && !selectPos.contains(carPos)) {
                            selectPos.add(carPos);
                        }
                    }
                }
                carAdapter.notifyDataChanged();
                transCarTyppe(selectPos);
                Logger.d("选中大小" + selectPos.size());
                return false;
            }
        });
        flowLayout.setMaxSelectCount(totalCarInfo.size());
        mEditPrice.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Fires on every edit, including setYunfeiPrice after initView, so the host recomputes
        // totals.
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        btnSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count cannot go below 1 here, and a count of 0 stays 0. The add button has
                // no upper limit.
                if (curCarNum <= 1) {
                    return;
                }
                curCarNum--;
                // This setText also triggers the count watcher, which re-parses the text and calls
                // onPriceChange, so each +/- click notifies the listener twice.
                mEditCarnum.setText(String.valueOf(curCarNum));
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });
        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                curCarNum++;
                mEditCarnum.setText(String.valueOf(curCarNum));
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });
        // Specify-types opens the selection dialog; unlimited selects every car type at once.
        rbtnSelectModel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rbtnSelectModel.setChecked(true);
                selectModel();
            }
        });
        rbtnUnlimitedModel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rbtnUnlimitedModel.setChecked(true);
                unlimitedModel();
            }
        });
        //输入完成后回调
        mEditCarnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A parsed 0 gives a toast and sets the count to 0; any other value is stored as
                // given.
                Integer integer = StringUtils.parseInt(s.toString());
                if (integer == 0) {
                    ToastUitl.showLong("吨数应大于0");
                    curCarNum = 0;
                } else {
                    curCarNum = integer;
                }
                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });
    }

    public void setOnReceiverBangChaListener(OnReceiverBangChaListener onReceiverBangChaListener) {
        this.onReceiverBangChaListener = onReceiverBangChaListener;
    }

    /**
     * Seeds the dialog with selectPosBefore. A null or empty result leaves the current selection
     * unchanged. The dialog result does not update the flow layout's selectPos.
     */
    private void selectModel() {
        SelectModelDialog.Builder builder = new SelectModelDialog.Builder(mContext, carArrays, selectPosBefore);
        builder.setSelectListener(new SelectModelDialog.OnSelectListener() {
            @Override
            public void selectPos(Set<Integer> selectPos) {
                if (selectPos != null && selectPos.size() > 0) {
                    transCarTyppe(selectPos);
                    selectPosBefore = selectPos;
                }
            }
        });
        SelectModelDialog selectModelDialog = builder.create();
        selectModelDialog.show();
    }

    /**
     * @des 不限制任何车型
     */

    private void unlimitedModel() {
        // Copies every known car type into the selection and asks for both a new total and a new
        // recommended price.
        if (totalCarList == null || totalCarList.size() == 0) {
            ToastUitl.showLong("获取车辆信息失败,请重试");
            return;
        }
        selectCarList.clear();
        selectCarList.addAll(totalCarList);
        int size = selectCarList.size();
        Logger.d("车辆数:" + size);
        //计算总价
        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
            mOnPriceChangeListener.onRecommendPrice();
        }
    }

    /**
     * @param selectPos 选中的车辆Item
     * @des 将选中的车辆转换为车型
     */
    private void transCarTyppe(Set<Integer> selectPos) {
        // Rebuilds selectCarList in the set's iteration order, not tap order, and skips indexes
        // past the end of totalCarList. For example, {0,2} with three types gives [type0, type2].
        if (totalCarList == null || totalCarList.size() == 0) {
            ToastUitl.showLong("获取车辆信息失败,请重试");
            return;
        }
        selectCarList.clear();
        for (Integer integer : selectPos) { //车型顺序,选中位置一一对应
            if (integer >= totalCarList.size()) { //越界位置跳过
                continue;
            }
            CarInfo selectModel = totalCarList.get(integer);
            selectCarList.add(selectModel);
        }
        int size = selectCarList.size();
        Logger.d("车辆数:" + size);
        //计算总价
        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
            mOnPriceChangeListener.onRecommendPrice();
        }
    }

    /**
     * 运单
     */
    public void setIndexAndPrice(int index, String price, String liaoPrice, String yunPrice) {
        // Guards against views not yet bound by initView. Indexes below 10 get a leading zero: 3
        // shows as "运单03" and 12 as "运单12".
        if (txtIndex == null || txtPrice == null) {
            return;
        }
        String indexStr;
        if (index < 10) {
            indexStr = "0" + index;
        } else {
            indexStr = index + "";
        }
        txtIndex.setText("运单" + indexStr);
        txtPrice.setText(Html.fromHtml("合计: <font color=\"#E61515\">¥" + price + "</font>" + "元"));
        // Only the exact strings empty or "0.0" hide the stone subtotal, so "0" or "0.00" still
        // show it. liaoPrice is stored only when shown, so getLiaoPrice keeps the earlier value
        // when hidden.
        if (StringUtils.isEmpty(liaoPrice) || "0.0".equals(liaoPrice)) {
            txtLiaoPrice.setVisibility(View.GONE);
            txtLiaoPriceTitle.setVisibility(View.GONE);
        } else {
            txtLiaoPriceTitle.setVisibility(View.VISIBLE);
            txtLiaoPrice.setVisibility(View.VISIBLE);
            setLiaoPrice(liaoPrice);
            txtLiaoPrice.setText(Html.fromHtml("小计: <font color=\"#E61515\">¥" + liaoPrice + "</font>" + "元"));
        }

        txtTransPrice.setText(Html.fromHtml("小计: <font color=\"#E61515\">¥" + yunPrice + "</font>" + "元"));
    }

    public void showCarTypeView() {
    }

    /**
     * Picks the first stone and shows its unit price. Its onPriceChange reaches a listener only if
     * one was set before initView.
     */
    private void defaultStone() {
        mSpinnerStone.setSelectedIndex(0);
        curStoneInfo = mStoneInfos.get(0);
        txtTotalPrice.setText(Html.fromHtml("单价:<font color='#E61515'>" + "¥" + curStoneInfo.getPrice() +
                "</font>" + "元/吨"));
        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }
        if (!canChange) {
            mSpinnerStone.setClickable(false);
            mSpinnerStone.setEnabled(false);
        }
    }

    private void defaulCar() {
    }

    // --------------------------------------数据---------------------------------------------
    public String getSelectedFIDs() {
        // Joins the ids with commas and no trailing comma: ids 3 and 7 give "3,7". It returns null
        // when nothing is selected. The ++i == len check is true only for the last element.
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return null;
        }
        int len = selectCarList.size();
        String selectF_id = "";
        int i = 0;
        for (CarInfo carInfo : selectCarList) {
            if (++i == len) {
                selectF_id += carInfo.getF_id();
            } else {
                selectF_id += carInfo.getF_id() + ",";
            }
        }
        return selectF_id;
    }

    public String getSelectedFCarTypes() {
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return null;
        }
        int len = selectCarList.size();
        String selectF_cartype = "";
        int i = 0;
        for (CarInfo carInfo : selectCarList) {
            if (++i == len) {
                selectF_cartype += carInfo.getF_cartype();
            } else {
                selectF_cartype += carInfo.getF_cartype() + ",";
            }
        }
        return selectF_cartype;
    }

    public String getSelectedFCarTons() {
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return null;
        }
        int len = selectCarList.size();
        String selectF_tons = "";
        int i = 0;
        for (CarInfo carInfo : selectCarList) {
            if (++i == len) {
                selectF_tons += carInfo.getF_ton();
            } else {
                selectF_tons += carInfo.getF_ton() + ",";
            }
        }
        return selectF_tons;
    }

    /**
     * The count as last parsed or stepped, returned as text.
     */
    public String getCarNum() {
        return String.valueOf(curCarNum);
    }

    /**
     * Unlike getPrice, these two do not check curStoneInfo, so they need initView to have selected
     * a stone.
     */
    public String getMineral_species_id() {
        return curStoneInfo.getMineral_species_id();
    }

    public String getMineral_species() {
        return curStoneInfo.getMineral_species();
    }

    /**
     * Returns the raw edit text, which may be empty; "0" is returned only when the view is
     * unbound.
     */
    public String getYunfeiPrice() {
        if (mEditPrice != null && mEditPrice.getText() != null) {
            return mEditPrice.getText().toString();
        } else {
            return "0";
        }
    }

    public void setYunfeiPrice(String price) {
        this.mEditPrice.setText(price);
    }

    public String getPrice() {
        if (curStoneInfo == null) {
            return "0";
        }
        return curStoneInfo.getPrice();
    }

    /**
     * Uses only the first selected car's tonnage, and returns 0 when nothing is selected.
     */
    public double getCarTon() {
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return 0D;
        }
        return StringUtils.parseDouble(getCarInfo().get(0).getF_ton());
    }

    // --------------------------------------getter--------------------------------------------

    public StoneInfo getCurStoneInfo() {
        return curStoneInfo;
    }

    public OnPriceChangeListener getOnPriceChangeListener() {
        return mOnPriceChangeListener;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.mOnPriceChangeListener = onPriceChangeListener;
    }

    public TextView getTxtTotalPrice() {
        return txtTotalPrice;
    }

    public void setTxtTotalPrice(TextView txtTotalPrice) {
        this.txtTotalPrice = txtTotalPrice;
    }
    public TextView getTvRecommendPrice() {
        return tvRecommendPrice;
    }

    public void setTvRecommendPrice(TextView tvRecommendPrice) {
        this.tvRecommendPrice = tvRecommendPrice;
    }


    @Override
    public void onNumberClick() {

    }

    /**
     * Shows the picked number as a long toast and changes no state.
     */
    @Override
    public void onNumberChanged(int number) {
        ToastUitl.showLong("选中:" + number);
    }
}
