/*
 * Wraps a plate-entry row made of an InputView for the plate characters, a popup keyboard, a
 * button that switches between two plate number types, a delete icon and a car-select text. A tap
 * on delete or car-select closes the keyboard and then hands the row's string tag and the row
 * itself to the OnDeleteCarPlateListener, if one is set. The keyboard's confirm key closes it and
 * sends the entered plate to a remote validity check, whose message is toasted on success.
 * isNewEnergy is the shared plate-type flag: the lock-type button and updateCarNumber write it,
 * and the field-selection handler and getCarType read it.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.listener.OnDeleteCarPlateListener;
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

public class CarPlateItemView extends RelativeLayout {

    @BindView(R.id.lock_type_button)
    Button lockTypeButton;

    @BindView(R.id.image_delete)
    ImageView imageDelete;

    @BindView(R.id.input_view)
    InputView inputView;

    @BindView(R.id.txt_select_car)
    TextView txtSelectCar;

    PopupKeyboard mPopupKeyboard;

    private Context mContext;

    private View rootView;

    private String tag;

    private OnDeleteCarPlateListener onDeleteListener;

    /**
     * Read only inside initView, where false skips building the keyboard; only the (Context,
     * boolean) constructor can set it.
     */
    private boolean isEnableInputView = true;

    private boolean isNewEnergy = false;

    /**
     * Cleared by setInputViewUnOk; while it is false, selecting a field no longer opens the
     * keyboard.
     */
    public boolean isEnable = true;

    public String getCarNumber(){
        return inputView.getNumber();
    }
    /**
     * Returns the plate-type flag: true after the lock button switched to the number type or after
     * updateCarNumber received an 8-character number.
     */
    public boolean getCarType(){
        return isNewEnergy;
    }

    /**
     * The flag is stored before initView runs, because initView reads it to decide whether to
     * build the keyboard.
     */
    public CarPlateItemView(Context context, boolean isEnableInputView) {
        super(context);
        mContext = context;
        this.isEnableInputView = isEnableInputView;
        initView();
    }

    /**
     * Instances inflated from a layout keep isEnableInputView true, so they always get a keyboard.
     */
    public CarPlateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CarPlateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public CarPlateItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView(){
        // With a root and attachToRoot true, inflate returns the root itself, so rootView is this
        // view and ButterKnife.bind fills the annotated fields from it. The listeners below need
        // those fields already set.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_car_plate_select,this);
        ButterKnife.bind(rootView);
        imageDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("DeleteBtn:"+getOnDeleteListener()+"_"+getTag());
                if (getOnDeleteListener()!=null){
                    // The keyboard is closed before the callback, so the listener always receives
                    // the row with its keyboard hidden.
                    dismissDriver();
                    getOnDeleteListener().onDetele(getTag(),CarPlateItemView.this);
                }
            }
        });
        if (isEnableInputView) initKeyBoradView();
        txtSelectCar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnDeleteListener()!=null){
                    dismissDriver();
                    getOnDeleteListener().onSelectCar(getTag(),CarPlateItemView.this);
                }
            }
        });

    }

    public void hideCarSelectView(){
        txtSelectCar.setVisibility(GONE);
    }

    public void hideDeleteBtn(){
        imageDelete.setVisibility(INVISIBLE);
    }


    /**
     * mContext has to be an Activity, because the keyboard is attached and shown through casts
     * that otherwise throw ClassCastException. Only the keyboard creation sits behind the null
     * check; the steps after it run on every call, so each call adds one more field-selection
     * listener and binds the lock-type proxy again.
     */
    public void initKeyBoradView(){
        if (mPopupKeyboard==null){
            mPopupKeyboard = new PopupKeyboard(mContext);
            mPopupKeyboard.attach(inputView, (Activity) mContext);
            mPopupKeyboard.getKeyboardView().addKeyboardChangedListener(new OnKeyboardChangedListener() {
                @Override
                public void onTextKey(String keyName) {
                    Logger.d("onTextKey", "text:" + keyName);
                }

                @Override
                public void onDeleteKey() {
                    Logger.d("onDeleteKey", "onDeleteKey:");
                }

                @Override
                public void onConfirmKey() {
                    Logger.d("onConfirmKey", "onConfirmKey:");
                    // Both values are checked because setInputViewUnOk sets mPopupKeyboard to
                    // null; after that, a confirm press neither dismisses nor validates.
                    if (mPopupKeyboard!=null&&mContext!=null){
                        mPopupKeyboard.dismiss((Activity) mContext);
                        // Validation uses the number as it stands at confirm time, whatever its
                        // length.
                        carPlateValid(inputView.getNumber());
                    }
                }

                @Override
                public void onKeyboardChanged(KeyboardEntry entry) {
                    Logger.d("onKeyboardChanged", "onKeyboardChanged:");
                }
            });
            mPopupKeyboard.getKeyboardView().removeKeyboardChangedListener(new OnKeyboardChangedListener() {
                @Override
                public void onTextKey(String keyName) {
                    Logger.d("remove---------", "onTextKey:");
                }

                @Override
                public void onDeleteKey() {
                    Logger.d("remove---------", "onDeleteKey:");
                }

                @Override
                public void onConfirmKey() {
                    Logger.d("remove---------", "onConfirmKey:");
                }

                @Override
                public void onKeyboardChanged(KeyboardEntry entry) {
                    Logger.d("remove---------", "onKeyboardChanged:");
                }
            });
        }
        // Keeps the confirm key visible; that key is the only path here that leads to
        // carPlateValid.
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);

        inputView.setItemBorderSelectedColor(Color.BLUE);
        inputView.addOnFieldViewSelectedListener(new InputView.OnFieldViewSelectedListener() {
            @Override
            public void onSelectedAt(int i) {
                Logger.d("onSelectedAt=" + i+" "+isEnable);
                // Returns before showing the keyboard once setInputViewUnOk has run.
                if (!isEnable) return;
                if (mPopupKeyboard!=null&&mContext!=null) {
                    // Any exception from showing the popup is caught here, so a failed show does
                    // not escape the selection callback.
                    try{
                        mPopupKeyboard.show((Activity) mContext);
                    }catch (Exception e){
                        e.fillInStackTrace();
                    }
                }
                // The keyboard is shown first and closed again when the selected index is 8 with
                // isNewEnergy true, or 7 with it false; for example, with the flag false, picking
                // field 7 opens and at once closes it, while field 6 leaves it open.
                if (isNewEnergy){
                    if (i==8){
                        mPopupKeyboard.dismiss((Activity) mContext);
                    }
                }else{
                    if (i==7){
                        mPopupKeyboard.dismiss((Activity) mContext);
                    }
                }

            }
        });

        mPopupKeyboard.getController().setDebugEnabled(true)
                .bindLockTypeProxy(new KeyboardInputController.ButtonProxyImpl(lockTypeButton) {
                    @Override
                    public void onNumberTypeChanged(boolean numberType) {
                        // The super call keeps the proxy's own handling; the override then records
                        // the type in isNewEnergy and sets the button text to the label for
                        // switching back, with the same color in both branches.
                        super.onNumberTypeChanged(numberType);
                        if (numberType){
                            isNewEnergy = true;
                            lockTypeButton.setTextColor(getResources().getColor(R.color.colors_007AFF));
                            lockTypeButton.setText("转换普通车");
                        }else{
                            isNewEnergy = false;
                            lockTypeButton.setTextColor(getResources().getColor(R.color.colors_007AFF));
                            lockTypeButton.setText("转换新能源");
                        }
                    }
                });
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Does nothing when no keyboard exists, as when isEnableInputView was false or after
     * setInputViewUnOk.
     */
    public void dismissDriver(){
        if (mPopupKeyboard!=null){
            mPopupKeyboard.dismiss((Activity) mContext);
        }
    }

    /**
     * isEnable blocks the selection handler, and dropping mPopupKeyboard turns dismissDriver and
     * the confirm handler into no-ops; nothing in this class sets isEnable back to true. An open
     * popup is not closed by this call.
     */
    public void setInputViewUnOk(){
        Logger.d("setInputViewUnOk "+ inputView);
        if (inputView!=null) {
            isEnable = false;
            mPopupKeyboard = null;
            inputView.setClickable(false);
            inputView.setEnabled(false);
            inputView.setOnFocusChangeListener(null);
            inputView.setOnClickListener(null);
        }
    }

    /**
     * The type flag comes from length alone: an 8-character number sets isNewEnergy true, and any
     * other length, such as 7, sets it false. number has to be non-null because its length is read
     * after updateNumber. Only the button text changes here; the keyboard's lock state is left as
     * it was.
     */
    public void updateCarNumber(String number){
        inputView.updateNumber(number);
        dismissDriver();
        if (number.length()==8){
            isNewEnergy=true;
            lockTypeButton.setText("转换普通车");
        }else{
            isNewEnergy=false;
            lockTypeButton.setText("转换新能源");
        }
    }

    public InputView getInputView() {
        return inputView;
    }

    /**
     * Replacing the view here does not move the keyboard, which stays attached to the InputView
     * that existed when initKeyBoradView ran.
     */
    public void setInputView(InputView inputView) {
        this.inputView = inputView;
    }

    public OnDeleteCarPlateListener getOnDeleteListener() {
        return onDeleteListener;
    }

    public void setOnDeleteListener(OnDeleteCarPlateListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Builds the query map for the car_plate_valid action and sends it asynchronously through the
     * default Api host; the result arrives on the callback after this method returns.
     */
    private void carPlateValid(String plate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "car");
        map.put("act", "car_plate_valid");
        map.put("car_plate", plate);
        Api.getDefaultHost().getCarPlateValid(map).enqueue(new BaseCallBack<BaseRespose>() {

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                // A null or unsuccessful response stops here with no toast; only a success shows
                // the server's message.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    return;
                }
                ToastUitl.showShort(response.message);
            }
        });
    }

}
