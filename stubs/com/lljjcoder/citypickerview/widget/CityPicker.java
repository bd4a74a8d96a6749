// Stand-in for the city picker library: a province/city(/district) wheel dialog that returns the picked region, written from this project's calls.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions come from Builder.setProvinceInfoList, or else from the built-in list. With
 * onlyShowProvinceAndCity(true) the district wheel is hidden and onSelected gets a null district.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(ProvinceInfo province, CityInfo city, DistrictInfo district);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private boolean mOnlyProvinceAndCity;
        private boolean mAddDefaultProvince;
        private String mProvince;
        private String mCity;
        private String mDistrict;
        private boolean mProvinceCyclic = true;
        private boolean mCityCyclic = true;
        private boolean mDistrictCyclic = true;
        private List<ProvinceInfo> mProvinceInfoList;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            mOnlyProvinceAndCity = only;
            return this;
        }

        /** true puts an unrestricted "不限" entry (id -1) before the provinces. */
        public Builder isAddDefaultProvince(boolean add) {
            mAddDefaultProvince = add;
            return this;
        }

        /** The province (by name) shown first. */
        public Builder province(String province) {
            mProvince = province;
            return this;
        }

        public Builder city(String city) {
            mCity = city;
            return this;
        }

        public Builder district(String district) {
            mDistrict = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            mProvinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            mCityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            mDistrictCyclic = cyclic;
            return this;
        }

        public Builder setProvinceInfoList(List<ProvinceInfo> provinceInfoList) {
            mProvinceInfoList = provinceInfoList;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder mBuilder;
    private final List<ProvinceInfo> mProvinces;
    private final Dialog mDialog;
    private final NumberPicker mProvinceWheel;
    private final NumberPicker mCityWheel;
    private final NumberPicker mDistrictWheel;
    private OnCityItemClickListener mListener;
    private boolean mPicked;

    private CityPicker(Builder builder) {
        mBuilder = builder;
        mProvinces = new ArrayList<>();
        if (builder.mAddDefaultProvince) {
            ProvinceInfo all = new ProvinceInfo();
            all.id = -1;
            all.provinceName = "不限";
            CityInfo allCities = new CityInfo();
            allCities.id = -1;
            allCities.cityName = "不限";
            all.cities.add(allCities);
            mProvinces.add(all);
        }
        mProvinces.addAll(builder.mProvinceInfoList != null && !builder.mProvinceInfoList.isEmpty()
                ? builder.mProvinceInfoList : CityData.provinces());

        Context context = builder.mContext;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barButton(context, "取消", pad);
        TextView confirm = barButton(context, "确定", pad);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        mProvinceWheel = wheel(context, wheels);
        mCityWheel = wheel(context, wheels);
        mDistrictWheel = wheel(context, wheels);
        mDistrictWheel.setVisibility(builder.mOnlyProvinceAndCity ? View.GONE : View.VISIBLE);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] provinceNames = new String[mProvinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = mProvinces.get(i).provinceName;
        }
        setValues(mProvinceWheel, provinceNames, indexOf(provinceNames, builder.mProvince));
        mProvinceWheel.setWrapSelectorWheel(builder.mProvinceCyclic);
        updateCities(builder.mCity, builder.mDistrict);
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateCities(null, null);
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDistricts(null);
            }
        });

        // The wheels sit in a Dialog pinned to the bottom, whereas the library shows its own wheel
        // views in a PopupWindow.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mPicked && mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicked = true;
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onSelected(selectedProvince(), selectedCity(), selectedDistrict());
                }
            }
        });
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mPicked = false;
        mDialog.show();
    }

    private ProvinceInfo selectedProvince() {
        return mProvinces.get(mProvinceWheel.getValue());
    }

    private CityInfo selectedCity() {
        List<CityInfo> cities = selectedProvince().cities;
        return cities == null || cities.isEmpty() ? null : cities.get(mCityWheel.getValue());
    }

    private DistrictInfo selectedDistrict() {
        CityInfo city = selectedCity();
        if (mBuilder.mOnlyProvinceAndCity || city == null || city.districts == null || city.districts.isEmpty()) {
            return null;
        }
        return city.districts.get(mDistrictWheel.getValue());
    }

    private void updateCities(String cityName, String districtName) {
        List<CityInfo> cities = selectedProvince().cities;
        int size = cities == null ? 0 : cities.size();
        String[] names = new String[Math.max(1, size)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = cities.get(i).cityName;
        }
        setValues(mCityWheel, names, indexOf(names, cityName));
        mCityWheel.setWrapSelectorWheel(mBuilder.mCityCyclic);
        updateDistricts(districtName);
    }

    private void updateDistricts(String districtName) {
        CityInfo city = selectedCity();
        List<DistrictInfo> districts = city == null ? null : city.districts;
        int size = districts == null ? 0 : districts.size();
        String[] names = new String[Math.max(1, size)];
        names[0] = "";
        for (int i = 0; i < size; i++) {
            names[i] = districts.get(i).districtName;
        }
        setValues(mDistrictWheel, names, indexOf(names, districtName));
        mDistrictWheel.setWrapSelectorWheel(mBuilder.mDistrictCyclic);
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; name != null && i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return 0;
    }

    private static void setValues(NumberPicker wheel, String[] names, int index) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
    }

    private static NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static TextView barButton(Context context, String text, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#FF803F"));
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
