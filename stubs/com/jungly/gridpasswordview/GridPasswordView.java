// Stand-in for the GridPasswordView library: a row of digit cells fed by one hidden input field, written from this project's calls.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one cell per digit (a dot for each typed digit). Typing goes into a transparent EditText
 * laid over the cells; a tap anywhere focuses it and opens the soft keyboard.
 */
public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        /** Called on every change, with the digits typed so far. */
        void onTextChanged(String psw);

        /** Called once all cells are filled. */
        void onInputFinish(String psw);
    }

    /**
     * The length is fixed at six here, while the library reads it from the gpvPasswordLength
     * attribute, which defaults to six.
     */
    private static final int PASSWORD_LENGTH = 6;
    private static final String MASK = "\u25CF";

    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs only reach FrameLayout, so the library's gpv attributes (text colour and size,
     * line colour, length, mask, password type) have no effect in this stub.
     */
    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#CCCCCC"));
        row.setBackground(border);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#CCCCCC"));
                row.addView(divider, new LinearLayout.LayoutParams(dp(1), LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            cells[i] = cell;
            row.addView(cell, new LinearLayout.LayoutParams(0, dp(44), 1f));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setAlpha(0f);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    private void showDigits(String psw) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            cells[i].setText(i < psw.length() ? MASK : "");
        }
        if (listener != null) {
            listener.onTextChanged(psw);
            if (psw.length() == PASSWORD_LENGTH) {
                listener.onInputFinish(psw);
            }
        }
    }

    /** Focuses the hidden field and opens the soft keyboard (callers reach it by reflection). */
    private void forceInputViewGetFocus() {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        input.setText("");
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
