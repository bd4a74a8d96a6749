/*
 * Holds the views of an order detail layout and exposes each one through getters and setters.
 * Compared with CarStoneDetailOrderLayout, it adds three buttons, a driver state text and two more
 * containers. It inflates the same layout resource as that class, so binding expects every
 * annotated ID, including btn_zhddetial, btn_confirm, btn_delete, txt_driverstate,
 * layout_totalcars and layout_moreinfo, to be present there. Only the one-argument constructor
 * inflates and binds; the attribute constructors leave every field null until initView is called.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;

public class CarStoneDetailOrderLayoutBackUp extends LinearLayout {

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

    @BindView(R.id.btn_zhddetial)
    Button btnZHDetail;

    @BindView(R.id.txt_carinfos)
    TextView txtCarInfos;

    @BindView(R.id.txt_driverstate)
    TextView txtDriverState;

    @BindView(R.id.layout_cars)
    LinearLayout layoutCars;

    @BindView(R.id.layout_driver)
    RelativeLayout layoutDriver;

    @BindView(R.id.layout_totalcars)
    LinearLayout layoutTotalCars;

    @BindView(R.id.layout_moreinfo)
    LinearLayout layoutMoreInfo;

    /**
     * Field names differ from their IDs here: btnSubmit is bound to btn_confirm and btnCancel to
     * btn_delete, so getBtnSubmit and getBtnCancel return those views.
     */
    @BindView(R.id.btn_confirm)
    Button btnSubmit;

    @BindView(R.id.btn_delete)
    Button btnCancel;

    /**
     * Returns the bound or last-set view, so a listener added by a caller acts on the inflated
     * button unless setBtnCancel has replaced the reference.
     */
    public Button getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(Button btnCancel) {
        this.btnCancel = btnCancel;
    }

    /**
     * Like every setter here, this replaces only the field; the inflated view stays in the
     * hierarchy.
     */
    public void setLayoutTotalCars(LinearLayout layoutTotalCars) {
        this.layoutTotalCars = layoutTotalCars;
    }

    public RelativeLayout getLayoutDriver() {
        return layoutDriver;
    }

    public void setLayoutDriver(RelativeLayout layoutDriver) {
        this.layoutDriver = layoutDriver;
    }

    public void setTxtCarNums(TextView txtCarNums) {
        this.txtCarNums = txtCarNums;
    }

    private Context mContext;

    private View rootView;

    /**
     * Does not inflate; with this constructor, any getter returns null until initView has run.
     */
    public CarStoneDetailOrderLayoutBackUp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public CarStoneDetailOrderLayoutBackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CarStoneDetailOrderLayoutBackUp(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * rootView is this view, because inflate with attachToRoot returns the root; binding then
     * fills each annotated field from this view's children.
     */
    public void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_stone_order_detail, this);
        ButterKnife.bind(rootView);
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

    public LinearLayout getLayoutTotalCars() {
        return layoutTotalCars;
    }

    public TextView getTxtPrice() {
        return txtPrice;
    }

    public void setTxtPrice(TextView txtPrice) {
        this.txtPrice = txtPrice;
    }

    public TextView getTxtCarInfos() {
        return txtCarInfos;
    }

    public void setTxtCarInfos(TextView txtCarInfos) {
        this.txtCarInfos = txtCarInfos;
    }

    public TextView getTxtState() {
        return txtState;
    }

    public void setTxtState(TextView txtState) {
        this.txtState = txtState;
    }

    public Button getBtnSubmit() {
        return btnSubmit;
    }

    public TextView getTxtDriverState() {
        return txtDriverState;
    }

    public void setTxtDriverState(TextView txtDriverState) {
        this.txtDriverState = txtDriverState;
    }

    public Button getBtnZHDetail() {
        return btnZHDetail;
    }

    public void setBtnZHDetail(Button btnZHDetail) {
        this.btnZHDetail = btnZHDetail;
    }

    public void setBtnSubmit(Button btnSubmit) {
        this.btnSubmit = btnSubmit;
    }

    public LinearLayout getLayoutMoreInfo() {
        return layoutMoreInfo;
    }

    public void setLayoutMoreInfo(LinearLayout layoutMoreInfo) {
        this.layoutMoreInfo = layoutMoreInfo;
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
