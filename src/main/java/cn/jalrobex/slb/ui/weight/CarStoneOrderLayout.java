/*
 * Builds one editable order row: after initView inflates the layout and binds its views, a spinner
 * picks the current stone entry, a tag flow layout toggles car types, plus and minus buttons
 * change a car count and an edit field holds a freight price. Each of these changes is reported
 * through the registered OnPriceChangeListener's onPriceChange, and the delete button reports
 * onDelete with the public index. Selected tag positions live in selectPos and are mapped to
 * CarInfo objects in selectCarList, which the getters join into comma-separated strings.
 * setIndexAndPrice writes totals computed by the caller back into the header and subtotal views.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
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
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarStoneOrderLayout extends LinearLayout
    implements FreeNumberPicker.OnNumberChangeListener {

  private View rootView;

  private Context mContext;

  @BindView(R.id.edit_carnum)
  TextView mEditCarnum;

  @BindView(R.id.btn_sub)
  Button btnSub;

  @BindView(R.id.btn_add)
  Button btnAdd;

  @BindView(R.id.spinner_stone)
  MaterialSpinner mSpinnerStone;

  @BindView(R.id.id_flowlayout)
  TagFlowLayout flowLayout;

  @BindView(R.id.edit_price)
  EditText mEditPrice;

  private List<String> stoneArrays;

  private List<String> carArrays;

  /**
   * Car count for this row; the minus button never takes it below 1, and the plus button has no
   * upper limit.
   */
  private int curCarNum = 1;

  /**
   * When false, defaultStone disables the stone spinner; only the two-argument constructor can set
   * it, so layouts built from XML keep true.
   */
  private boolean canChange = true;

  /**
   * Bound to the btn_submit view, but its click handler reports onDelete with index.
   */
  @BindView(R.id.btn_submit)
  Button btnDelete;

  @BindView(R.id.txt_totalprice)
  TextView txtTotalPrice;

  @BindView(R.id.txt_index)
  TextView txtIndex;

  @BindView(R.id.txt_price)
  TextView txtPrice;

  @BindView(R.id.txt_liaoprice)
  TextView txtLiaoPrice;

  @BindView(R.id.txt_liaoprice_title)
  TextView txtLiaoPriceTitle;

  @BindView(R.id.txt_transprice)
  TextView txtTransPrice;

  @BindView(R.id.txt_unline)
  TextView txtUnline;

  /**
   * CarInfo entries for the currently selected tags, rebuilt from selectPos by transCarTyppe;
   * getCarInfo hands out this same list object.
   */
  private List<CarInfo> selectCarList = new ArrayList<CarInfo>();

  /**
   * Row position passed to onDelete; it stays -1 unless a caller assigns it.
   */
  public int index = -1;

  private List<StoneInfo> mStoneInfos;//该石料厂所含矿石物种列表

  private List<CarInfo> totalCarList;//车型信息列表

  private StoneInfo curStoneInfo;//当前选中的石料信息

  private OnPriceChangeListener mOnPriceChangeListener;

  private ArrayAdapter<String> stoneAdapter;

  private TagAdapter<String> carAdapter;

  /**
   * Holds the last material subtotal that setIndexAndPrice received when it was neither empty nor
   * "0".
   */
  private String liaoPrice;

  /**
   * No constructor inflates the layout, so every bound view stays null until initView runs.
   */
  public CarStoneOrderLayout(Context context, boolean canChange) {
    super(context);
    mContext = context;
    this.canChange = canChange;
  }

  public CarStoneOrderLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
  }

  public CarStoneOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
  }

  public List<CarInfo> getCarInfo() {
    return selectCarList;
  }

  public void showCarTypeView() {
    flowLayout.setVisibility(View.VISIBLE);
  }

  public int getCarCount() {
    return curCarNum;
  }

  public List<StoneInfo> getStoneInfos() {
    return mStoneInfos;
  }

  public void setStoneInfos(List<StoneInfo> stoneInfos) {
    this.mStoneInfos = stoneInfos;
  }

  public String getLiaoPrice() {
    return liaoPrice;
  }

  public void setLiaoPrice(String liaoPrice) {
    this.liaoPrice = liaoPrice;
  }

  /**
   * 初始化视图
   */
  public void initView(List<StoneInfo> stoneInfos, List<CarInfo> carInfoList) {
    // Both checks return before anything is inflated, so with an empty stone or car list the row
    // shows nothing and its bound views stay null.
    if (stoneInfos == null || stoneInfos.size() == 0) {
      ToastUitl.showShort("该石料厂石料已售罄");
      return;
    }

    if (carInfoList == null || carInfoList.size() == 0) {
      ToastUitl.showShort("请初始化车型信息!");
      return;
    }
    mStoneInfos = stoneInfos;
    // stoneArrays and carArrays keep the display names in source order, so a spinner or tag
    // position indexes directly into mStoneInfos or totalCarList.
    stoneArrays = new ArrayList<>();
    for (StoneInfo stoneInfo : stoneInfos) {
      stoneArrays.add(stoneInfo.getMineral_species());
    }
    this.totalCarList = carInfoList;
    carArrays = new ArrayList<>();
    for (CarInfo carInfo : carInfoList) {
      carArrays.add(carInfo.getF_cartype());
    }

    LayoutInflater layoutInflater = LayoutInflater.from(mContext);
    // Passing this as root attaches the layout to this LinearLayout, and inflate then returns
    // this; a second initView call would append another copy.
    rootView = layoutInflater.inflate(R.layout.layout_car_stone_order, this);
    // Because rootView is this layout, the binding fills this object's @BindView fields through
    // CarStoneOrderLayout_ViewBinding.
    ButterKnife.bind(rootView);
    stoneAdapter =
        new ArrayAdapter<String>(mContext, R.layout.item_spinselect, stoneArrays);
    mSpinnerStone.setAdapter(stoneAdapter);
    stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
    mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
      @Override
      public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // The position is applied to mStoneInfos, relying on the adapter holding one name per
        // stone in the same order.
        curStoneInfo = mStoneInfos.get(position);
        // Shows the per-ton unit price with the amount in a colored font span, then asks the
        // listener to recompute.
        txtTotalPrice.setText(Html.fromHtml(
            "单价" + "<font color=\"#E61515\">" + "¥" + curStoneInfo.getPrice() + "</font>" + "元/吨"));
        if (mOnPriceChangeListener != null) {
          mOnPriceChangeListener.onPriceChange();
        }
      }
    });

    //设置标签TextView
    carAdapter = new TagAdapter<String>(carArrays) {
      @Override
      public View getView(FlowLayout parent, int position, String t) {
        TextView tv =
            (TextView) layoutInflater.inflate(R.layout.layout_cartype, flowLayout, false);
        tv.setText(t);
        Logger.d("inex=" + position);
        //设置已选中颜色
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
        // Toggles the clicked position: a present entry is removed and the loop breaks at once so
        // the set's iterator is not advanced after the removal; otherwise it is added. Clicks on
        // tags 2, 0, 2 leave selectPos as {0}.
        if (selectPos.contains(position)) {
          for (Integer pos : selectPos) {
            if (pos == position) {
              selectPos.remove(pos);
              break;
            }
          }
        } else {
          selectPos.add(position);
        }
        carAdapter.notifyDataChanged();
        // Rebuilds selectCarList from the new selection, which also fires onPriceChange.
        transCarTyppe(selectPos);
        Logger.d("选中大小" + selectPos.size());
        return false;
      }
    });
    //最大选中数量
    flowLayout.setMaxSelectCount(carInfoList.size());

    mEditPrice.setOnFocusChangeListener(new OnFocusChangeListener() {

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
      }
    });

    mEditPrice.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Fires on every edit of the freight field, including text set through setYunfeiPrice.
      @Override
      public void afterTextChanged(Editable s) {
        if (mOnPriceChangeListener != null) {
          mOnPriceChangeListener.onPriceChange();
        }
      }
    });

    btnDelete.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mOnPriceChangeListener != null) {
          // Reports whatever index the owner assigned, -1 by default.
          mOnPriceChangeListener.onDelete(index);
        }
      }
    });

    btnSub.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // Keeps the count at or above 1.
        if (curCarNum == 1) return;
        curCarNum--;
        mEditCarnum.setText(String.valueOf(curCarNum));
        if (mOnPriceChangeListener != null) {
          mOnPriceChangeListener.onPriceChange();
        }
      }
    });

    btnAdd.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        curCarNum++;
        mEditCarnum.setText(String.valueOf(curCarNum));
        if (mOnPriceChangeListener != null) {
          mOnPriceChangeListener.onPriceChange();
        }
      }
    });

    // defaultStone selects the first stone and fires onPriceChange, so a listener registered
    // before initView receives an initial callback.
    defaultStone();
    defaulCar();
  }

  /**
   * Selected tag positions shared by the adapter's getView, the click handler and transCarTyppe;
   * as a HashSet it holds each position at most once and has no fixed order.
   */
  Set<Integer> selectPos = new HashSet<>();

  private void defaulCar() {
  }

  /**
   * Positions at or past the end of totalCarList are skipped. The HashSet's iteration order
   * decides the order of selectCarList and therefore of the strings the getSelected methods build.
   */
  private void transCarTyppe(Set<Integer> selectPos) {
    if (totalCarList == null || totalCarList.size() == 0) {
      ToastUitl.showLong("获取车辆信息失败,请重试");
      return;
    }

    selectCarList.clear();
    for (Integer pos : selectPos) {
      if (pos >= totalCarList.size()) {
        continue;
      }
      CarInfo carInfo = totalCarList.get(pos);
      selectCarList.add(carInfo);
    }

    if (mOnPriceChangeListener != null) {
      mOnPriceChangeListener.onPriceChange();
    }
  }

  /**
   * Returns early while the views are unbound, before initView or after unbind.
   */
  public void setIndexAndPrice(int index, String price, String liaoPrice, String transPrice) {
    if (txtIndex == null || txtPrice == null) return;
    // Pads single-digit indexes with a zero: 3 becomes 03 and 12 stays 12.
    String strIndex = index < 10 ? "0" + index : String.valueOf(index);
    txtIndex.setText("运单" + strIndex);
    txtPrice.setText(Html.fromHtml(
        "合计: " + "<font color=\"#E61515\">" + "¥" + price + "</font>" + "元"));
    // An empty or literal "0" material subtotal hides both its title and its value and leaves the
    // stored liaoPrice as it was.
    if (StringUtils.isEmpty(liaoPrice) || "0".equals(liaoPrice)) {

      txtLiaoPrice.setVisibility(GONE);
      txtLiaoPriceTitle.setVisibility(GONE);
    } else {
      txtLiaoPriceTitle.setVisibility(VISIBLE);
      txtLiaoPrice.setVisibility(VISIBLE);
      setLiaoPrice(liaoPrice);
      txtLiaoPrice.setText(Html.fromHtml(
          "小计: " + "<font color=\"#E61515\">" + "¥" + liaoPrice + "</font>" + "元"));
    }
    // The transport subtotal is shown whatever value it has.
    txtTransPrice.setText(Html.fromHtml(
        "小计: " + "<font color=\"#E61515\">" + "¥" + transPrice + "</font>" + "元"));
  }

  /**
   * Reads element 0, so mStoneInfos must be non-empty, which initView checks before calling this.
   */
  private void defaultStone() {
    mSpinnerStone.setSelectedIndex(0);
    curStoneInfo = mStoneInfos.get(0);
    txtTotalPrice.setText(Html.fromHtml("单价" + "<font color='#E61515'>" + "¥"
        + curStoneInfo.getPrice() + "</font>" + "元/吨"));
    if (mOnPriceChangeListener != null) {
      mOnPriceChangeListener.onPriceChange();
    }
    // Both calls are needed so the spinner neither opens nor reacts when changes are not allowed.
    if (!canChange) {
      mSpinnerStone.setClickable(false);
      mSpinnerStone.setEnabled(false);
    }
  }

  /**
   * The FreeNumberPicker callbacks only toast the number, and onNumberClick does nothing; the car
   * count is driven by the plus and minus buttons.
   */
  @Override
  public void onNumberChanged(int number) {
    ToastUitl.showLong("选中:" + number);
  }

  /**
   * Joins the selected cars' ids with commas and no trailing comma, so ids 4 and 7 give "4,7" in
   * selectCarList order; returns null, not an empty string, when nothing is selected.
   */
  public String getSelectedFIDs() {
    List<CarInfo> carInfos = getCarInfo();
    String f_cartype = "";
    int i = 0;
    if (carInfos == null || carInfos.size() == 0) return null;
    int count = selectCarList.size();
    for (CarInfo carInfo : selectCarList) {
      i++;
      if (i == count) {
        f_cartype += carInfo.getF_id();
      } else {

        f_cartype += carInfo.getF_id() + ",";
      }
    }
    return f_cartype;
  }

  /**
   * Same joining and null rule as getSelectedFIDs, over car type names.
   */
  public String getSelectedFCarTypes() {
    List<CarInfo> carInfos = getCarInfo();
    int i = 0;
    String f_cartype = "";
    if (carInfos == null || carInfos.size() == 0) return null;
    int count = selectCarList.size();
    for (CarInfo carInfo : selectCarList) {
      i++;
      if (i == count) {

        f_cartype += carInfo.getF_cartype();
      } else {
        f_cartype += carInfo.getF_cartype() + ",";
      }
    }
    return f_cartype;
  }

  /**
   * Same joining and null rule, over tonnage values.
   */
  public String getSelectedFCarTons() {
    List<CarInfo> carInfos = getCarInfo();
    String f_cartype = "";
    int i = 0;
    if (carInfos == null || carInfos.size() == 0) return null;
    int count = selectCarList.size();
    for (CarInfo carInfo : selectCarList) {
      i++;
      if (i == count) {
        f_cartype += carInfo.getF_ton();
      } else {

        f_cartype += carInfo.getF_ton() + ",";
      }
    }
    return f_cartype;
  }

  public String getCarNum() {
    return String.valueOf(curCarNum);
  }

  /**
   * Reads curStoneInfo, which is only set once initView has run.
   */
  public String getMineral_species() {
    return curStoneInfo.getMineral_species();
  }

  /**
   * Returns the field's raw text, which can be empty; "0" only when the field is not bound.
   */
  public String getYunfeiPrice() {
    if (mEditPrice != null && mEditPrice.getText() != null) {
      return mEditPrice.getText().toString();
    }
    return "0";
  }

  public void setYunfeiPrice(String price) {
    mEditPrice.setText(price);
  }

  /**
   * Falls back to "0" before a stone has been chosen.
   */
  public String getPrice() {
    if (curStoneInfo == null) return "0";
    return curStoneInfo.getPrice();
  }

  /**
   * Uses only the first selected car's tonnage, parsed with StringUtils.parseDouble, and returns 0
   * when no car is selected.
   */
  public double getCarTon() {
    List<CarInfo> carInfos = getCarInfo();
    if (carInfos != null && carInfos.size() != 0) {
      return StringUtils.parseDouble(carInfos.get(0).getF_ton());
    }

    return 0;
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
    this.txtTotalPrice = txtTotalPrice;
  }

  @Override
  public void onNumberClick() {
  }
}
