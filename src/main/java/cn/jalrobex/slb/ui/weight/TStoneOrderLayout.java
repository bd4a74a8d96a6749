/*
 * A LinearLayout for one stone-order waybill row: initView checks the stone and vehicle lists,
 * inflates the row layout, binds its views, and wires the stone spinner, the vehicle-type tag row,
 * the quantity buttons and the freight field. State lives in three places: curStoneInfo for the
 * chosen stone, the selectPos index set that transCarTyppe maps into selectCarList for vehicles,
 * and curCarNum for the quantity. Most edits call OnPriceChangeListener so the host can recompute
 * and push the figures back through setIndexAndPrice. The offline flag, the edit flag and the
 * listener must be set before initView, because initView reads them while it builds the row.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.CarInfo;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.listener.OnPriceChangeListener;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Implements FreeNumberPicker's callbacks, but here they only show a toast or do nothing; the
 * quantity is driven by btnSub, btnAdd and mEditCarnum instead.
 */
public class TStoneOrderLayout extends LinearLayout implements FreeNumberPicker.OnNumberChangeListener {

    private Context mContext;
    private View rootView;
    @BindView(R.id.spinner_stone)
    MaterialSpinner mSpinnerStone;
    private ArrayAdapter<String> stoneAdapter;
    /**
     * Quantity shown in mEditCarnum; the minus button never takes it below 1, but typing "0" sets
     * it to 0 through the text watcher.
     */
    private int curCarNum = 0;

    //加减个数
    @BindView(R.id.edit_carnum)
    EditText mEditCarnum;
    @BindView(R.id.btn_sub)
    Button btnSub;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.rbtn_select_model)
    RadioButton rbtnSelectModel;
    @BindView(R.id.rbtn_unlimited_model)
    RadioButton rbtnUnlimitedModel;

    @BindView(R.id.edit_price)
    EditText mEditPrice;

    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.tv_recommend_price)
    TextView tvRecommendPrice;//推货价

    @BindView(R.id.txt_liaoprice)
    TextView txtLiaoPrice;

    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;

    @BindView(R.id.txt_transprice)
    TextView txtTransPrice;

    /**
     * The view bound from btn_submit acts as the row's delete button and reports this row's index
     * to the listener.
     */
    @BindView(R.id.btn_submit)
    Button btnDelete;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.txt_liaoprice_title)
    TextView txtLiaoPriceTitle;
    private TagAdapter<String> carAdapter;
    @BindView(R.id.txt_index)
    TextView txtIndex;

    @BindView(R.id.linear_layout_price)
    LinearLayout linearLayoutPrice;

    @BindView(R.id.radio_group_car_type)
    RadioGroup radioGroupCarType;

    @BindView(R.id.relative_layout_cartype)
    RelativeLayout relativeLayoutCartype;

    @BindView(R.id.txt_unline)
    TextView txtUnline;


    /**
     * Returns the live selectCarList instance, which transCarTyppe and unlimitedModel clear and
     * refill in place, so a caller holding it sees later changes.
     */
    public List<CarInfo> getCarInfo() {
        return selectCarList;
    }


    /**
     * tip is bound only inside initView, so call this after initView has inflated the layout.
     */
    public void setTipVisible(boolean isVisible) {
        tip.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public int getTCount() {
        return curCarNum;
    }

    /**
     * Holds the last non-empty, non-"0" material subtotal passed to setIndexAndPrice; a later
     * empty or "0" value hides the row but leaves this value as it was.
     */
    private String liaoPrice;

    private List<StoneInfo> mStoneInfos;
    private List<CarInfo> totalCarList;

    private List<String> stoneArrays;
    /**
     * Tag labels in the same order as totalCarList, so a tag position is also an index into
     * totalCarList.
     */
    private List<String> carArrays;
    private StoneInfo curStoneInfo;


    public List<StoneInfo> getStoneInfos() {
        return mStoneInfos;
    }

    public void setStoneInfos(List<StoneInfo> stoneInfos) {
        mStoneInfos = stoneInfos;
    }

    public String getLiaoPrice() {
        return liaoPrice;
    }

    public void setLiaoPrice(String liaoPrice) {
        this.liaoPrice = liaoPrice;
    }

    @BindView(R.id.tip)
    View tip;

    /**
     * The only constructor that sets canChange; the XML constructors keep it true. No constructor
     * inflates anything, since inflation waits for initView.
     */
    public TStoneOrderLayout(Context context, boolean isEdit) {
        super(context);
        mContext = context;
        canChange = isEdit;
    }

    public TStoneOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TStoneOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    private OnPriceChangeListener mOnPriceChangeListener;

    /**
     * When false, defaultStone disables the stone spinner so the chosen stone cannot be changed.
     */
    private boolean canChange = true;

    /**
     * Read once by initOfflineOrder during initView, so setOfflineOrder has no effect on an
     * already built row.
     */
    private boolean isOfflineOrder;

    /**
     * @param stoneInfos       石料列表
     * @param totalCarList     车辆信息列表
     * @param mineralSpecInfo  订单石料厂商所处理的石料信息
     */
    public void initView(List<StoneInfo> stoneInfos, List<CarInfo> totalCarList, MineralSpecInfo mineralSpecInfo) {

        // Both early returns happen before inflation, so every bound view stays null and only the
        // null-checked getters such as getPrice and setIndexAndPrice are usable afterwards.
        if (stoneInfos == null || stoneInfos.size() == 0) {
            ToastUitl.showShort("该石料厂石料已售罄");
            return;
        }

        if (totalCarList == null || totalCarList.size() == 0) {
            ToastUitl.showShort("请初始化车型信息!");
            return;
        }

        mStoneInfos = stoneInfos;

        stoneArrays = new ArrayList<>();
        for (StoneInfo info : stoneInfos) {
            stoneArrays.add(info.getMineral_species());
        }

        this.totalCarList = totalCarList;
        carArrays = new ArrayList<>();
        for (CarInfo info : totalCarList) {
            // Builds a label such as type "A" with ton "30" into "A（约30吨）", i.e. type plus
            // approximate tonnage.
            carArrays.add(info.getF_cartype() + "（约" + info.getF_ton() + "吨）");
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Because this is passed as root and attached, inflate returns this layout itself, so
        // bind(rootView) fills this object's @BindView fields.
        rootView = layoutInflater.inflate(R.layout.layout_t_stone_order, this);
        ButterKnife.bind(rootView);

        // Runs after binding because it hides bound views.
        initOfflineOrder();

        String stone = "";
        if (mineralSpecInfo != null) {
            stone = mineralSpecInfo.getMineral_species();
        }

        // With a fixed species from mineralSpecInfo the spinner is restyled to look like plain
        // text and gets no adapter, so the user cannot choose another stone; its unit price comes
        // from mineralSpecInfo.
        if (!TextUtils.isEmpty(stone)) {
            mSpinnerStone.setArrowColor(Color.TRANSPARENT);
            mSpinnerStone.setBackgroundColor(Color.TRANSPARENT);
            mSpinnerStone.setText(stone);
            txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color=\"#E61515\">¥" + mineralSpecInfo.getPrice() + "</font>" + "元/吨"));
        } else {

            stoneAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinselect, stoneArrays);
            mSpinnerStone.setAdapter(stoneAdapter);
            stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
            // Makes the drop-down popup as wide as its parent.
            mSpinnerStone.getPopupWindow().setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    // Spinner positions match mStoneInfos because stoneArrays was built from it in
                    // the same order.
                    curStoneInfo = mStoneInfos.get(position);

                    txtTotalPrice.setText(Html.fromHtml("单价:" + "<font color=\"#E61515\">¥" + curStoneInfo.getPrice() + "</font>" + "元/吨"));

                    if (mOnPriceChangeListener != null) {
                        mOnPriceChangeListener.onPriceChange();
                        mOnPriceChangeListener.onRecommendPrice();
                    }
                }
            });

        }

        // Seeds the quantity from whatever default text the layout gives the field.
        curCarNum = StringUtils.parseInt(mEditCarnum.getText().toString());
        carAdapter = new TagAdapter<String>(carArrays) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.layout_cartype, flowLayout, false);
                tv.setText(s);
                // A tag is drawn black when its position is in selectPos and grey otherwise;
                // notifyDataChanged redraws every tag through this.
                if (selectPos != null && selectPos.size() > 0 && selectPos.contains(position)) {
                    tv.setTextColor(Color.parseColor("#FF000000"));
                } else {
                    tv.setTextColor(Color.parseColor("#FF999999"));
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
        flowLayout.setAdapter(carAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // The last tag acts as "all": clicking it while selected clears the whole set,
                // otherwise it adds every position, including its own.
                if (position == carArrays.size() - 1) {
                    //全部
                    if (selectPos.contains(position)) {
                        selectPos.clear();
                    } else {
                        for (String str : carArrays) {
                            selectPos.add(carArrays.indexOf(str));
                        }
                    }
                } else {
                    // Deselecting an ordinary tag also drops the "all" index; e.g. with four tags
                    // (3 = all) and {0,1,2,3}, clicking 1 leaves {0,2}.
                    if (selectPos.contains(position)) {
                        Iterator<Integer> it = selectPos.iterator();
                        while (it.hasNext()) {
                            int i = it.next();
                            if (i == position) {
                                it.remove();
                                break;
                            }
                        }

                        if (selectPos.contains(carArrays.size() - 1)) {
                            selectPos.remove(carArrays.size() - 1);
                        }
                    } else {
                        // Selecting the last missing ordinary tag turns on "all" as well; e.g.
                        // {0,1} plus 2 has size 3 = 4 - 1, so 3 is added.
                        selectPos.add(position);

                        //如果用户依次添加选中,最后一个选中则视为全选
                        if (selectPos.size() == carArrays.size() - 1 && !selectPos.contains(carArrays.size() - 1)) {
                            selectPos.add(carArrays.size() - 1);
                        }
                    }
                }
                // Redraws the tag colours from the updated selectPos.
                carAdapter.notifyDataChanged();

                // Rebuilds selectCarList from the new positions and notifies the listener.
                transCarTyppe(selectPos);

                Logger.d("选中大小" + selectPos.size());
                return false;
            }
        });

        // The selection limit equals the number of vehicle entries, so every tag can be selected.
        flowLayout.setMaxSelectCount(totalCarList.size());

        mEditPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // Freight price changes notify on every edit, with no check of the entered text.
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
                    // index stays -1 unless the host assigns the public field, so onDelete then
                    // receives -1.
                    mOnPriceChangeListener.onDelete(index);
                }
            }
        });

        btnSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons keep the quantity at 1 or more; nothing below one is reached by tapping.
                if (curCarNum <= 1) {
                    return;
                }

                curCarNum--;
                // setText also fires the mEditCarnum watcher, which parses the same value and
                // notifies too, so each tap reaches onPriceChange twice.
                mEditCarnum.setText(String.valueOf(curCarNum));

                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });

        btnAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied when counting up.
                curCarNum++;
                mEditCarnum.setText(String.valueOf(curCarNum));

                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });

        rbtnSelectModel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each radio click rechecks its own button and then applies its mode; selectModel
                // opens a dialog, unlimitedModel selects every vehicle.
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

        mEditCarnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strValue = s.toString();
                try {

                    // Zero shows a toast and stores 0; any other parsed value replaces curCarNum.
                    // If parsing throws NumberFormatException, the old value stays, but the
                    // listener is still notified below.
                    Integer carValue = StringUtils.parseInt(strValue);
                    if (carValue == 0) {
                        ToastUitl.showLong("吨数应大于0");
                        curCarNum = 0;
                    } else {
                        curCarNum = carValue;
                    }
                } catch (NumberFormatException exception) {

                }

                if (mOnPriceChangeListener != null) {
                    mOnPriceChangeListener.onPriceChange();
                }
            }
        });

        // Runs last, after the spinner and listeners exist, so its onPriceChange reflects a fully
        // wired row.
        defaultStone(mineralSpecInfo);

        defaulCar();
    }

    /**
     * 线下订单不需要启用车辆编辑,以及石料选择
     */
    private void initOfflineOrder() {
        // Offline orders hide the unit price, the vehicle-type section, the freight section and
        // the total.
        if (isOfflineOrder) {
            txtTotalPrice.setVisibility(GONE);
            relativeLayoutCartype.setVisibility(GONE);
            linearLayoutPrice.setVisibility(GONE);
            txtPrice.setVisibility(GONE);
        }
    }


    private void defaulCar() {
    }

    /**
     * selectPos holds the tag positions currently highlighted in the flow layout; selectPosBefore
     * holds the dialog's last non-empty result and is handed back to pre-check the next dialog.
     */
    Set<Integer> selectPos = new HashSet<>();
    Set<Integer> selectPosBefore = new HashSet<>();
    private List<CarInfo> selectCarList = new ArrayList<>();

    private void selectModel() {
        // A null or empty dialog result is ignored, so selectCarList and selectPosBefore keep
        // their previous contents.
        SelectModelDialog.Builder builder = new SelectModelDialog.Builder(mContext, carArrays, selectPosBefore);
        builder.setSelectListener(new SelectModelDialog.OnSelectListener() {
            @Override
            public void selectPos(Set<Integer> selectPosSet) {
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    transCarTyppe(selectPosSet);
                    selectPosBefore = selectPosSet;
                }
            }
        });
        builder.create().show();
    }

    /**
     * 不限车型
     */
    private void unlimitedModel() {

        // Selects every vehicle without touching selectPos, so the tag colours are left as they
        // were.
        if (totalCarList != null && totalCarList.size() != 0) {
            selectCarList.clear();
            selectCarList.addAll(totalCarList);
            Logger.d("车辆数:" + selectCarList.size());
            if (mOnPriceChangeListener != null) {
                mOnPriceChangeListener.onPriceChange();
                mOnPriceChangeListener.onRecommendPrice();
            }
        } else {
            ToastUitl.showLong("获取车辆信息失败,请重试");
        }
    }

    /**
     * Maps selected positions to CarInfo entries in the set's iteration order, which HashSet does
     * not define, so selectCarList order need not follow tag order.
     */
    private void transCarTyppe(Set<Integer> selectPosSet) {

        if (totalCarList != null && totalCarList.size() != 0) {
            selectCarList.clear();
            for (Integer integer : selectPosSet) {
                // Positions beyond totalCarList are skipped instead of indexing out of range.
                if (integer >= totalCarList.size()) {
                    continue;
                }
                CarInfo carInfo = totalCarList.get(integer);
                selectCarList.add(carInfo);
            }

            Logger.d("车辆数:" + selectCarList.size());

            if (mOnPriceChangeListener != null) {
                mOnPriceChangeListener.onPriceChange();
                mOnPriceChangeListener.onRecommendPrice();
            }
        } else {
            ToastUitl.showLong("获取车辆信息失败,请重试");
        }
    }

    public void setIndexAndPrice(int index, String totalPrice, String liao, String yunPrice) {
        // The null check lets the host call this before initView has bound the views; in that case
        // nothing is shown or stored.
        if (txtIndex != null && txtPrice != null) {
            String indexStr = "";
            // Pads single-digit indices, e.g. 3 gives "03" and 12 stays "12".
            if (index < 10) {
                indexStr = "0" + index;
            } else {
                indexStr = String.valueOf(index);
            }
            txtIndex.setText("运单" + indexStr);
            txtPrice.setText(Html.fromHtml("合计: " + "<font color=\"#E61515\">¥" + totalPrice + "</font>" + "元"));
            // Shows the material subtotal only for a non-empty value other than the exact string
            // "0"; "0.00" is still shown.
            if (!StringUtils.isEmpty(liao) && !"0".equals(liao)) {
                txtLiaoPriceTitle.setVisibility(VISIBLE);
                txtLiaoPrice.setVisibility(VISIBLE);
                setLiaoPrice(liao);
                txtLiaoPrice.setText(Html.fromHtml("小计: " + "<font color=\"#E61515\">¥" + liao + "</font>" + "元"));
            } else {
                txtLiaoPrice.setVisibility(GONE);
                txtLiaoPriceTitle.setVisibility(GONE);
            }

            txtTransPrice.setText(Html.fromHtml("小计: " + "<font color=\"#E61515\">¥" + yunPrice + "</font>" + "元"));
        }
    }

    /**
     * 石料
     */
    private void defaultStone(MineralSpecInfo mineralSpecInfo) {
        // curStoneInfo becomes the entry matching a fixed species when one was shown, otherwise
        // the first list entry.
        mSpinnerStone.setSelectedIndex(0);
        // Safe to index 0 here because initView returns before this call when the list is empty.
        curStoneInfo = mStoneInfos.get(0);
        if (mineralSpecInfo != null && !TextUtils.isEmpty(mineralSpecInfo.getMineral_species())) {
            for (StoneInfo info : mStoneInfos) {
                if (mineralSpecInfo.getMineral_species().equals(info.getMineral_species())) {
                    curStoneInfo = info;
                    break;
                }
            }
        }
        if (mineralSpecInfo != null) {
            // Writes the given price into the chosen StoneInfo object itself, so the list passed
            // to initView sees the new price too.
            curStoneInfo.setPrice(mineralSpecInfo.getPrice());
        }

        if (mOnPriceChangeListener != null) {
            mOnPriceChangeListener.onPriceChange();
        }

        //不可更改时禁用石料选择
        if (!canChange) {
            mSpinnerStone.setClickable(false);
            mSpinnerStone.setEnabled(false);
        }
    }


    /**
     * 获取所有车辆id
     *
     * @return
     */
    public String getSelectedFIDs() {
        // Returns null when nothing is selected; otherwise joins the ids with commas, with no
        // trailing comma because the last element is detected by counting, e.g. ids 5 and 9 give
        // "5,9".
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return null;
        }

        String str = "";
        int indexCount = 0;
        int size = selectCarList.size();
        for (CarInfo carInfo : selectCarList) {
            indexCount++;
            if (indexCount == size) {
                str = str + carInfo.getF_id();
            } else {
                str = str + carInfo.getF_id() + ",";
            }
        }

        return str;
    }

    /**
     * 获取所有车辆类型
     *
     * @return
     */
    public String getSelectedFCarTypes() {

        // Same joining as getSelectedFIDs, but over vehicle types; null when no vehicle is
        // selected.
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return null;
        }


        String str = "";
        int indexCount = 0;
        int size = selectCarList.size();
        for (CarInfo carInfo : selectCarList) {
            indexCount++;
            if (indexCount == size) {
                str = str + carInfo.getF_cartype();
            } else {
                str = str + carInfo.getF_cartype() + ",";
            }
        }

        return str;
    }

    /**
     * 获取所有车型吨数，用逗号隔开
     *
     * @return
     */
    public String getSelectedFCarTons() {

        // Same joining over the tonnage strings, e.g. "30,40"; null when no vehicle is selected.
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return null;
        }


        String str = "";
        int indexCount = 0;
        int size = selectCarList.size();
        for (CarInfo carInfo : selectCarList) {
            indexCount++;
            if (indexCount == size) {
                str = str + carInfo.getF_ton();
            } else {
                str = str + carInfo.getF_ton() + ",";
            }
        }

        return str;
    }


    /**
     * 获取车辆吨数
     *
     * @return
     */
    public String getCarNum() {
        // Returns the quantity held in curCarNum, which the text watcher and buttons keep in step
        // with the field.
        return String.valueOf(curCarNum);
    }

    /**
     * 获取石料ID
     *
     * @return
     */
    public String getMineral_species_id() {
        // Needs curStoneInfo, which defaultStone sets at the end of a successful initView.
        return curStoneInfo.getMineral_species_id();
    }

    /**
     * 获取石料种类
     *
     * @return
     */
    public String getMineral_species() {
        return curStoneInfo.getMineral_species();
    }


    public int index = -1;

    public String getYunfeiPrice() {
        // Falls back to "0" when the field is not yet bound, i.e. before initView inflates the
        // layout.
        if (mEditPrice != null && mEditPrice.getText() != null) {
            return mEditPrice.getText().toString();
        } else {
            return "0";
        }
    }

    public void setYunfeiPrice(String price) {
        // Setting the text fires the price watcher, so the listener gets onPriceChange after
        // initView.
        mEditPrice.setText(price);
    }

    public String getPrice() {
        // Unlike the species getters, this guards the null case and reports "0".
        if (curStoneInfo == null) {
            return "0";
        }

        return curStoneInfo.getPrice();
    }

    /**
     * 车辆吨数
     *
     * @return
     */
    public double getCarTon() {
        // Reads only the first entry of selectCarList, whose order follows the selection set's
        // iteration, and parses its tonnage.
        if (getCarInfo() == null || getCarInfo().size() == 0) {
            return 0;
        }

        return StringUtils.parseDouble(getCarInfo().get(0).getF_ton());
    }

    public StoneInfo getCurStoneInfo() {
        return curStoneInfo;
    }

    public OnPriceChangeListener getOnPriceChangeListener() {
        return mOnPriceChangeListener;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        mOnPriceChangeListener = onPriceChangeListener;
    }

    public TextView getTxtTotalPrice() {
        return txtTotalPrice;
    }

    public void setTxtTotalPrice(TextView txtTotalPrice) {
        // The spinner listener reads this field each time it fires, so replacing the view
        // redirects later unit-price updates to it.
        this.txtTotalPrice = txtTotalPrice;
    }

    public TextView getTvRecommendPrice() {
        return tvRecommendPrice;
    }

    public void setTvRecommendPrice(TextView tvRecommendPrice) {
        this.tvRecommendPrice = tvRecommendPrice;
    }

    public boolean isOfflineOrder() {
        return isOfflineOrder;
    }

    public void setOfflineOrder(boolean offlineOrder) {
        isOfflineOrder = offlineOrder;
    }

    @Override
    public void onNumberChanged(int number) {
        // Only shows the received number in a toast; it does not touch curCarNum or notify the
        // price listener.
        ToastUitl.showLong("选中:" + number);
    }

    public void showCarTypeView() {

    }

    @Override
    public void onNumberClick() {
    }
}
