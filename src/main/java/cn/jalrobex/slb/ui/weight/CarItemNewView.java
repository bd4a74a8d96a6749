/*
 * Shows one editable vehicle plate row that takes input from a popup plate keyboard instead of the
 * system soft keyboard, with a button that switches between normal and new-energy plate types, a
 * delete icon and a select-car label. Construction inflates the layout, binds the four child
 * views, and wires the delete and select clicks to an OnDeleteNewListener that receives this row's
 * string tag. Unless the view was built with the keyboard disabled, it also builds the popup
 * keyboard. Selecting a field shows the popup and hides the system input method, and the confirm
 * key closes it and sends the number to a server plate check that may toast a message. isNewEnergy
 * is shared by the keyboard's type switch, updateCarNumber and getCarType, and carSwitch keeps the
 * button's look in step with it.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.listener.OnDeleteNewListener;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.engine.KeyboardEntry;
import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.OnKeyboardChangedListener;

import java.util.HashMap;

import retrofit2.Call;

public class CarItemNewView extends RelativeLayout {


    @BindView(R.id.lock_type_button)
    Button lockTypeButton;
    @BindView(R.id.image_delete)
    ImageView imageDelete;
    @BindView(R.id.input_view)
    InputView inputView;
    @BindView(R.id.txt_select_car)
    TextView txtSelectCar;

    private View rootView;
    /**
     * When false, initView skips building the keyboard, so mPopupKeyboard stays null and field
     * taps show nothing until initKeyBoradView is called.
     */
    private boolean isEnableInputView = true;//是否启动键盘
    /**
     * Set by the keyboard's type switch and by updateCarNumber, and read by getCarType and by the
     * field listener to choose which position closes the popup.
     */
    private boolean isNewEnergy = false;//是新能源车
    /**
     * Built once per view in initKeyBoradView and set to null by setInputViewUnOk, after which
     * dismissDriver, updateCarNumber and the confirm handler skip it.
     */
    PopupKeyboard mPopupKeyboard;

    private Context mContext;
    private OnDeleteNewListener onDeleteListener;
    /**
     * Read on every field selection; when false the popup is not shown and no listener is told
     * about the tap.
     */
    public boolean isEnable = true;
    private OnKeyWindowOpenListener onKeyWindowOpenListener;
    /**
     * Row identifier passed back to every listener callback; it is kept apart from the tag storage
     * of View itself.
     */
    private String tag;

    /**
     * The layout-inflation constructors leave isEnableInputView true, so the keyboard is always
     * built; the context must be an Activity, because the keyboard calls cast it to one.
     */
    public CarItemNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarItemNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    public CarItemNewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * This is the only constructor that can skip the keyboard; the flag is set before initView
     * because initView reads it.
     */
    public CarItemNewView(Context context, boolean isEnableInputView) {
        super(context);
        mContext = context;
        this.isEnableInputView = isEnableInputView;
        initView();
    }

    /**
     * Returns whatever the input view holds at that moment, which may be a partial plate if the
     * user has not confirmed.
     */
    public String getCarNumber() {
        return inputView.getNumber();
    }

    public boolean getCarType() {
        return isNewEnergy;
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout and returns this view, so the
        // bind call below finds the four child fields inside this row.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_select_new, this);
        ButterKnife.bind(rootView);
        imageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("DeleteBtn:" + getOnDeleteListener() + "_" + getTag());

                if (getOnDeleteListener() != null) {
                    // Closes the popup before the listener runs, so it is not left open over a row
                    // that the listener may remove.
                    dismissDriver();
                    getOnDeleteListener().onDetele(getTag(), CarItemNewView.this);
                }
            }
        });
        if (isEnableInputView) {
            initKeyBoradView();
        }

        txtSelectCar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnDeleteListener() != null) {
                    dismissDriver();
                    getOnDeleteListener().onSelectCar(getTag(), CarItemNewView.this);
                }
            }
        });
    }

    public void hideCarSelectView() {
        // GONE frees the label's space, while hideDeleteBtn uses INVISIBLE, so the delete icon
        // keeps its slot.
        txtSelectCar.setVisibility(View.GONE);
    }

    public void hideDeleteBtn() {
        imageDelete.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the popup only once, but every call adds another field-selected listener and binds
     * the type button again, so it should run once per view.
     */
    public void initKeyBoradView() {
        if (mPopupKeyboard == null) {
            mPopupKeyboard = new PopupKeyboard(mContext);
            // 附加到Activity中
            mPopupKeyboard.attach(inputView, (Activity) mContext);
            mPopupKeyboard.getKeyboardView()
                    .addKeyboardChangedListener(new OnKeyboardChangedListener() {
                        @Override
                        public void onConfirmKey() {
                            // 确认
                            if (mPopupKeyboard != null && mContext != null) {
                                // On confirm the popup closes, the entered number goes to
                                // carPlateValid for a server check, and the selected-field
                                // highlight is cleared.
                                mPopupKeyboard.dismiss((Activity) mContext);
                                carPlateValid(inputView.getNumber());
                                inputView.setFieldViewUnSelected();
                            }
                        }

                        @Override
                        public void onDeleteKey() {
                        }

                        @Override
                        public void onTextKey(String text) {
                        }

                        @Override
                        public void onKeyboardChanged(KeyboardEntry entries) {
                        }
                    });
        }
        // Keeps the confirm key visible; onConfirmKey is the only path that starts the plate
        // check.
        mPopupKeyboard.getKeyboardEngine()
                .setHideOKKey(false);
        inputView.setItemBorderSelectedColor(Color.BLUE);
        // 添加对InputView的监听
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int position) {
                // 获得焦点时，显示输入窗格
                Logger.d("onSelectedAt=" + position + " " + isEnable);
                if (!isEnable) {
                    return;
                }
                // The selection listener hears about the tap, with this row's tag, before the
                // popup opens.
                if (onSelectedAtListener != null) {
                    onSelectedAtListener.onSelect(getTag());
                }

                if (mPopupKeyboard != null && mContext != null) {
                    try {
                        // Exceptions from show are caught and not rethrown, so a failed popup does
                        // not stop the rest of the selection handling.
                        mPopupKeyboard.show((Activity) mContext);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                // After showing, the popup closes again at once when position 8 is selected on a
                // new-energy plate or position 7 on a normal one.
                if (isNewEnergy) {//新能源
                    if (position == 8) {
                        mPopupKeyboard.dismiss((Activity) mContext);
                    }
                } else {
                    if (position == 7) {
                        mPopupKeyboard.dismiss((Activity) mContext);
                    }
                }
                if (getContext() == null) {
                    return;
                }
                if (onKeyWindowOpenListener != null) {
                    onKeyWindowOpenListener.onKeyWindowOpen();
                }

                // The popup takes the place of the system keyboard, so any system input method
                // open for this window is hidden after each selection.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        });

        //绑定车牌类型切换按钮
        mPopupKeyboard.getController()
                .setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(lockTypeButton) {
                    @Override
                    public void onNumberTypeChanged(boolean isNewEnergy) {
                        // The flag is stored, and carSwitch receives its inverse because its
                        // argument means normal; switching to new energy sets isNewEnergy true and
                        // calls carSwitch(false), which shows the blue "普通车" button.
                        super.onNumberTypeChanged(isNewEnergy);
                        if (isNewEnergy) {
                            CarItemNewView.this.isNewEnergy = true;
                            carSwitch(false);
                        } else {
                            CarItemNewView.this.isNewEnergy = false;
                            carSwitch(true);
                        }
                    }
                });
    }

    private OnSelectedAtListener onSelectedAtListener;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnSelectAllListener(OnSelectedAtListener onChangeListener) {
        this.onSelectedAtListener = onChangeListener;
    }

    public interface OnSelectedAtListener {
        void onSelect(String tag);
    }

    /**
     * The button offers the other plate type: a normal plate shows "新能源" on a green background
     * with an icon on top, and a new-energy plate shows "普通车" on blue with no icon.
     */
    private void carSwitch(boolean isNomarl) {
        if (isNomarl) {//普通车
            lockTypeButton.setText("新能源");
            lockTypeButton.setBackgroundResource(R.drawable.shape_car_add_green);
            Drawable top = getResources().getDrawable(R.mipmap.icon_green_add);//获得顶部的图片
            top.setBounds(0, 0, 20, 20);// 设置图片的范围，（0,0）左上角坐标，（20，20）右下角坐标
            lockTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, top,
                    null, null);// 设置图片显示在TextView的方位，这里是上面
        } else {
            lockTypeButton.setBackgroundResource(R.drawable.shape_car_add_blue);
            lockTypeButton.setText("普通车");
            lockTypeButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
    }

    public void setOnKeyWindowOpenListener(OnKeyWindowOpenListener onKeyWindowOpenListener) {
        this.onKeyWindowOpenListener = onKeyWindowOpenListener;
    }

    public interface OnKeyWindowOpenListener {
        void onKeyWindowOpen();
    }


    /**
     * Overrides View.getTag() with a String return and reads the tag field, so only setTag(String)
     * changes the result; a value stored through View.setTag(Object) is not returned here.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Casts mContext to Activity, and does nothing if the keyboard was never built or has been
     * released.
     */
    public void dismissDriver() {
        if (mPopupKeyboard != null) {
            mPopupKeyboard.dismiss((Activity) mContext);

        }
    }

    /**
     * Turns entry off for good: it clears isEnable and drops the keyboard reference, so later
     * selections return early and the input view stops taking clicks; nothing in this class turns
     * it back on.
     */
    public void setInputViewUnOk() {
        Logger.d("setInputViewUnOk " + inputView);
        if (inputView != null) {
            isEnable = false;
            mPopupKeyboard = null;
            inputView.setClickable(false);
            inputView.setEnabled(false);
            inputView.setOnFocusChangeListener(null);
            inputView.setOnClickListener(null);
        }

    }

    /**
     * Sends the number to both the input view and the keyboard controller so they agree, then
     * closes the popup; carNumber must not be null, because its length is read.
     */
    public void updateCarNumber(String carNumber) {
        inputView.updateNumber(carNumber);
        if (mPopupKeyboard != null) {
            mPopupKeyboard.getController().updateNumber(carNumber);
        }
        dismissDriver();
        // Length alone picks the type: an 8-character number counts as new energy and calls
        // carSwitch(false), and a 7-character one takes the normal branch with carSwitch(true).
        if (carNumber.length() == 8) {//新能源
            isNewEnergy = true;
            carSwitch(false);
        } else {
            isNewEnergy = false;
            carSwitch(true);
        }
    }

    public InputView getInputView() {
        return inputView;
    }

    /**
     * Replaces only the field; the listeners and keyboard attachment set up in initKeyBoradView
     * stay on the view that was there before.
     */
    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    public OnDeleteNewListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteNewListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Puts mod, act and the plate into a parameter map for the default API host; the call is
     * queued asynchronously, so results arrive later through the callback.
     */
    private void carPlateValid(final String carPlate) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mod", "car");
        params.put("act", "car_plate_valid");
        params.put("car_plate", carPlate);
        Call<BaseRespose> call = Api.getDefaultHost().getCarPlateValid(params);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                // A null response ends handling quietly; only errid 1 leads to a toast with the
                // server message, and the success and remaining branches do nothing.
                if (respose == null) {
                    return;
                }
                if (respose.errid == 1) {//返回车牌号支持提示
                    ToastUitl.showShort(respose.message);

                } else if (respose.success()) {

                } else {

                }
            }
        });
    }

}
