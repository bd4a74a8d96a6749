package cn.jalrobex.slb.softwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Plate number field typed with the plate keyboard of VehicleKeyboardHelper instead of the system
 * one. The helper owns the normal focus listener, so screens add theirs with
 * setOnFocusChangeListener2; it is told after the helper.
 */
public class VehicleEditText extends AppCompatEditText {

    private View.OnFocusChangeListener onFocusChangeListener2;

    public VehicleEditText(Context context) {
        super(context);
        init();
    }

    public VehicleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VehicleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The system keyboard stays hidden on focus, and the plate keyboard popup takes its place.
        setShowSoftInputOnFocus(false);
    }

    public void setOnFocusChangeListener2(View.OnFocusChangeListener listener) {
        this.onFocusChangeListener2 = listener;
    }

    /**
     * Package-private, read by VehicleKeyboardHelper to forward focus changes after its own
     * handling.
     */
    View.OnFocusChangeListener getOnFocusChangeListener2() {
        return onFocusChangeListener2;
    }
}
