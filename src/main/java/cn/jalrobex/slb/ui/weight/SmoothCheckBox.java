package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * Check box whose state can be set with or without the tick animation (list rows restore their
 * state without it).
 */
public class SmoothCheckBox extends AppCompatCheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
        if (!animate) {
            // Jumps past the tick animation to the final state. Listeners still fire through
            // setChecked.
            jumpDrawablesToCurrentState();
        }
    }
}
