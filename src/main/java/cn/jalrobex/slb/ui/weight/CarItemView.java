/*
 * Shows one editable vehicle plate row that takes input from a popup plate keyboard, with a
 * plate-type button, a delete icon and a select-car label. Construction inflates and binds the
 * views, sends delete and select clicks with this row's string tag to an OnDeleteListener, and
 * builds the keyboard unless it is disabled. Selecting a field shows the popup and hides the
 * system input method; the confirm key closes it and sends the number to a server check whose
 * message is toasted on success. isNewEnergy is shared by the keyboard's type switch,
 * updateCarNumber and getCarType, and each of these sets the button text to the current type.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import cn.jalrobex.slb.listener.OnDeleteListener;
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

public class CarItemView extends RelativeLayout {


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
     * When false, initView does not build the keyboard, and field taps show no popup unless
     * initKeyBoradView is called later.
     */
    private boolean isEnableInputView = true;//是否启动键盘
    /**
     * Written by the type switch and by updateCarNumber, and read by getCarType and by the field
     * listener when choosing which position closes the popup.
     */
    private boolean isNewEnergy = false;//是新能源车
    /**
     * Created once in initKeyBoradView and set to null by setInputViewUnOk, which makes
     * dismissDriver and the confirm handler do nothing.
     */
    PopupKeyboard mPopupKeyboard;

    private Context mContext;
    private OnDeleteListener onDeleteListener;
    /**
     * Gate checked first on every field selection; when false the popup stays closed.
     */
    public boolean isEnable = true;
    private OnKeyWindowOpenListener onKeyWindowOpenListener;
    /**
     * Row identifier handed to both delete-listener callbacks; it is separate from the tag storage
     * of View.
     */
    private String tag;

    /**
     * These constructors keep isEnableInputView true, so the keyboard is built; the context must
     * be an Activity, because the keyboard calls cast it.
     */
    public CarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    public CarItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * The flag must be set before initView, which reads it to decide whether to build the
     * keyboard.
     */
    public CarItemView(Context context, boolean isEnableInputView) {
        super(context);
        mContext = context;
        this.isEnableInputView = isEnableInputView;
        initView();
    }

    public String getCarNumber() {
        return inputView.getNumber();
    }

    public boolean getCarType() {
        return isNewEnergy;
    }

    private void initView() {
        // Inflating into this view returns this view, so binding it fills the four child fields.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_select, this);
        ButterKnife.bind(rootView);
        imageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("DeleteBtn:" + getOnDeleteListener() + "_" + getTag());
                if (getOnDeleteListener() != null) {
                    // The popup closes before the listener acts, so it does not stay open over a
                    // row that may be removed.
                    dismissDriver();
                    getOnDeleteListener().onDetele(getTag(), CarItemView.this);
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
                    getOnDeleteListener().onSelectCar(getTag(), CarItemView.this);
                }
            }
        });
    }

    public void hideCarSelectView() {
        // GONE removes the label's space, whereas hideDeleteBtn's INVISIBLE keeps the icon's slot.
        txtSelectCar.setVisibility(View.GONE);
    }

    public void hideDeleteBtn() {
        imageDelete.setVisibility(View.INVISIBLE);
    }

    /**
     * The popup is built only on the first call, but each call adds another field-selected
     * listener and rebinds the type button.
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
                                // Confirm closes the popup and passes the current number to
                                // carPlateValid; the field selection is left as it is.
                                mPopupKeyboard.dismiss((Activity) mContext);
                                carPlateValid(inputView.getNumber());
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
        // Keeps the confirm key visible, since confirming is what starts the plate check.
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
                // Any exception from show is caught and kept from spreading, so selection handling
                // goes on.
                if (mPopupKeyboard != null && mContext != null) {
                    try {
                        mPopupKeyboard.show((Activity) mContext);
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
                // Right after showing, the popup closes again for position 8 on a new-energy plate
                // or position 7 on a normal one.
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

                // Hides any system input method for this window, so that only the popup keyboard
                // is open.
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
                        // Only the text and colour change here: the button reads "新能源" for a
                        // new-energy plate and "普通车" for a normal one, in black.
                        super.onNumberTypeChanged(isNewEnergy);
                        if (isNewEnergy) {
                            CarItemView.this.isNewEnergy = true;
                            lockTypeButton.setTextColor(getResources().getColor(android.R.color.black));
                            lockTypeButton.setText("新能源");
                        } else {
                            CarItemView.this.isNewEnergy = false;
                            lockTypeButton.setTextColor(getResources().getColor(android.R.color.black));
                            lockTypeButton.setText("普通车");
                        }
                    }
                });
    }


    public void setOnKeyWindowOpenListener(OnKeyWindowOpenListener onKeyWindowOpenListener) {
        this.onKeyWindowOpenListener = onKeyWindowOpenListener;
    }

    public interface OnKeyWindowOpenListener {
        void onKeyWindowOpen();
    }


    /**
     * Overrides View.getTag() with a String return; only setTag(String) affects it, and
     * View.setTag(Object) values are not returned.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Needs mContext to be an Activity; does nothing while no keyboard exists.
     */
    public void dismissDriver() {
        if (mPopupKeyboard != null) {
            mPopupKeyboard.dismiss((Activity) mContext);

        }
    }

    /**
     * Permanently disables entry: isEnable goes false and the keyboard reference is dropped, so
     * selections return early and confirm does nothing.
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
     * carNumber must not be null; the number goes to the input view only, not to the keyboard
     * controller, and then the popup closes.
     */
    public void updateCarNumber(String carNumber) {
        inputView.updateNumber(carNumber);
        dismissDriver();
        // An 8-character number counts as new energy; a 7-character plate, for example, sets
        // isNewEnergy false and labels the button "普通车".
        if (carNumber.length() == 8) {//新能源
            isNewEnergy = true;
            lockTypeButton.setText("新能源");
        } else {
            isNewEnergy = false;
            lockTypeButton.setText("普通车");
        }
    }

    public InputView getInputView() {
        return inputView;
    }

    /**
     * Swapping the field leaves the listeners and keyboard attachment on the earlier input view.
     */
    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    public OnDeleteListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Builds the mod, act and plate parameters for the default API host and queues the call, so
     * the result is handled later on the callback.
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
                if (respose == null) {
                    return;
                }
                // Only a non-null response that reports success shows its message as a toast; all
                // other outcomes stop here after the base callback runs.
                if (!respose.success()) {
                    return;
                }
                ToastUitl.showShort(respose.message);
            }
        });
    }

}
