/*
 * Builds its three children in code. The minus and plus views come from one factory that applies a
 * step of −1 or +1, refuses any result under zero, redraws the number and reports it. The listener
 * comes from the context when the context implements the interface; otherwise it is looked up on
 * the first tap by walking up the view parents, then cached. The count starts at 0 and changes
 * only through the two buttons.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Minus / number / plus picker (never below 0). The order layout around it (or the screen)
 * implements OnNumberChangeListener and hears each new number and taps on the number.
 */
public class FreeNumberPicker extends LinearLayout {

    public interface OnNumberChangeListener {
        void onNumberChanged(int number);

        /** The number itself was tapped (e.g. to type one in). */
        void onNumberClick();
    }

    /**
     * Starts at 0 and never goes negative, because the click handler checks the new value before
     * storing it.
     */
    private int number;
    private TextView txtNumber;
    private OnNumberChangeListener listener;

    public FreeNumberPicker(Context context) {
        this(context, null);
    }

    public FreeNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = button("-", -1);
        txtNumber = new TextView(context);
        txtNumber.setGravity(Gravity.CENTER);
        txtNumber.setMinEms(2);
        txtNumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup waits until a tap because the view has no parent yet while its
                // constructor runs; once found, the listener is kept.
                if (listener == null) {
                    listener = findListener();
                }
                if (listener != null) {
                    listener.onNumberClick();
                }
            }
        });
        TextView plus = button("+", 1);
        addView(minus);
        addView(txtNumber);
        addView(plus);
        showNumber();
        // A listening context is set here, so the parent search never runs.
        if (context instanceof OnNumberChangeListener) {
            listener = (OnNumberChangeListener) context;
        }
    }

    private TextView button(String text, final int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinEms(2);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0, minus would give −1, so the tap is ignored and no callback fires.
                if (number + step < 0) {
                    return;
                }
                number += step;
                showNumber();
                if (listener == null) {
                    listener = findListener();
                }
                if (listener != null) {
                    listener.onNumberChanged(number);
                }
            }
        });
        return view;
    }

    /** The nearest enclosing order layout that listens, since no caller sets a listener. */
    private OnNumberChangeListener findListener() {
        // Climbs the ViewParent links until one implements the interface. Reaching a null parent
        // ends the loop with null, and the search is repeated on the next tap.
        for (Object p = getParent(); p != null; p = ((android.view.ViewParent) p).getParent()) {
            if (p instanceof OnNumberChangeListener) {
                return (OnNumberChangeListener) p;
            }
        }
        return null;
    }

    private void showNumber() {
        txtNumber.setText(String.valueOf(number));
    }
}
