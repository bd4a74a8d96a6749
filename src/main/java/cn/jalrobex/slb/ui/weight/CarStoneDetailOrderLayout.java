/*
 * Holds the views of an order detail layout and hands them out through getters and setters, so
 * callers can fill in text and add child views. Only the one-argument constructor inflates and
 * binds. Instances created with attributes keep every bound field null until initView is called,
 * and each further initView call inflates the layout into this view once more.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;

public class CarStoneDetailOrderLayout extends LinearLayout {

    @BindView(R.id.txt_driverinfo)
    TextView txtDriverInfo;

    @BindView(R.id.txt_showcar)
    TextView txtShowCar;

    @BindView(R.id.txt_stonename)
    TextView txtStoneName;

    @BindView(R.id.txt_cartype)
    TextView txtCarType;

    @BindView(R.id.txt_carnumber)
    TextView txtCarNums;

    @BindView(R.id.txt_price)
    TextView txtPrice;

    @BindView(R.id.txt_state)
    TextView txtState;

    @BindView(R.id.txt_carinfos)
    TextView txtCarInfos;
    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;

    @BindView(R.id.layout_driver)
    RelativeLayout layoutDriver;

    /**
     * Returns the bound view itself, so visibility or content changes made by the caller show up
     * directly in this layout.
     */
    public RelativeLayout getLayoutDriver() {
        return layoutDriver;
    }

    /**
     * Setters here only replace the stored reference; the view already inflated into this layout
     * is neither removed nor replaced.
     */
    public void setLayoutDriver(RelativeLayout layoutDriver) {
        this.layoutDriver = layoutDriver;
    }

    private Context mContext;

    private View rootView;

    /**
     * No inflation happens here; the fields stay null until initView runs.
     */
    public CarStoneDetailOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public CarStoneDetailOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CarStoneDetailOrderLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * inflate attaches the layout to this view and returns this view, so ButterKnife.bind resolves
     * each annotated field by ID within it.
     */
    public void initView(){
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_stone_order_detail,this);
        ButterKnife.bind(rootView);
    }

    public TextView getTxtDriverInfo() {
        return txtDriverInfo;
    }

    public void setTxtDriverInfo(TextView txtDriverInfo) {
        this.txtDriverInfo = txtDriverInfo;
    }

    public TextView getTxtCarInfos() {
        return txtCarInfos;
    }

    public void setTxtCarInfos(TextView txtCarInfos) {
        this.txtCarInfos = txtCarInfos;
    }

    public TextView getTxtStoneName() {
        return txtStoneName;
    }

    public void setTxtStoneName(TextView txtStoneName) {
        this.txtStoneName = txtStoneName;
    }

    public TextView getTxtCarType() {
        return txtCarType;
    }

    public void setTxtCarType(TextView txtCarType) {
        this.txtCarType = txtCarType;
    }

    public TextView getTxtCarNums() {
        return txtCarNums;
    }

    public void setTxtCarNums(TextView txtCarNums) {
        this.txtCarNums = txtCarNums;
    }

    public TextView getTxtPrice() {
        return txtPrice;
    }

    public void setTxtPrice(TextView txtPrice) {
        this.txtPrice = txtPrice;
    }

    public TextView getTxtState() {
        return txtState;
    }

    public void setTxtState(TextView txtState) {
        this.txtState = txtState;
    }

    public TextView getTxtShowCar() {
        return txtShowCar;
    }

    public void setTxtShowCar(TextView txtShowCar) {
        this.txtShowCar = txtShowCar;
    }

    public LinearLayout getLayoutCars() {
        return layoutCars;
    }

    public void setLayoutCars(LinearLayout layoutCars) {
        this.layoutCars = layoutCars;
    }
}
