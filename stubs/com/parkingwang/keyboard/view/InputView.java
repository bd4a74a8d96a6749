// Stand-in for the parkingwang plate keyboard: the row of plate fields the keyboard types into, written from this project's calls.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Eight fields; the eighth shows only for a new-energy plate. A tap selects a field (at most the
 * first empty one) and tells the OnFieldViewSelectedListeners.
 */
public class InputView extends LinearLayout {

    public interface OnFieldViewSelectedListener {
        void onSelectedAt(int index);
    }

    private static final int MAX_FIELDS = 8;

    private final TextView[] fields = new TextView[MAX_FIELDS];
    private final List<OnFieldViewSelectedListener> listeners = new ArrayList<>();
    private int selectedIndex = -1;
    private int selectedColor = Color.BLUE;
    private final int normalColor = Color.parseColor("#CCCCCC");

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX_FIELDS; i++) {
            final int index = i;
            TextView field = new TextView(context);
            field.setGravity(Gravity.CENTER);
            field.setTextColor(Color.BLACK);
            field.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            field.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEnabled()) return;
                    performFieldView(index);
                }
            });
            LayoutParams lp = new LayoutParams(0, dp(44), 1f);
            lp.setMargins(dp(2), 0, dp(2), 0);
            fields[i] = field;
            addView(field, lp);
        }
        fields[MAX_FIELDS - 1].setVisibility(GONE);
        refreshBorders();
    }

    public void setItemBorderSelectedColor(int color) {
        this.selectedColor = color;
        refreshBorders();
    }

    public void addOnFieldViewSelectedListener(OnFieldViewSelectedListener listener) {
        if (listener != null) listeners.add(listener);
    }

    /** The plate as typed, field by field. */
    public String getNumber() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fieldCount(); i++) {
            sb.append(fields[i].getText());
        }
        return sb.toString();
    }

    /** Fills the fields from a plate; an 8-character plate shows the eighth field. */
    public void updateNumber(String number) {
        String n = number == null ? "" : number;
        if (n.length() >= MAX_FIELDS) set8thVisible(true);
        for (int i = 0; i < MAX_FIELDS; i++) {
            fields[i].setText(i < n.length() ? String.valueOf(n.charAt(i)) : "");
        }
    }

    public void setFieldViewUnSelected() {
        selectedIndex = -1;
        refreshBorders();
    }

    /** Selects the first field as a tap on it would. */
    public void performFirstFieldView() {
        performFieldView(0);
    }

    void performFieldView(int index) {
        int firstEmpty = getNumber().length();
        int target = Math.min(index, Math.min(firstEmpty, fieldCount() - 1));
        selectedIndex = target;
        refreshBorders();
        for (OnFieldViewSelectedListener l : new ArrayList<>(listeners)) l.onSelectedAt(target);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean is8thVisible() {
        return fields[MAX_FIELDS - 1].getVisibility() == VISIBLE;
    }

    /** Shows or hides the new-energy field; hiding it drops its character. */
    public void set8thVisible(boolean visible) {
        fields[MAX_FIELDS - 1].setVisibility(visible ? VISIBLE : GONE);
        if (visible && selectedIndex >= 0 && getNumber().length() == MAX_FIELDS - 1) {
            // A full ordinary plate goes on in the new field.
            selectedIndex = MAX_FIELDS - 1;
        }
        if (!visible) {
            fields[MAX_FIELDS - 1].setText("");
            if (selectedIndex >= MAX_FIELDS - 1) selectedIndex = MAX_FIELDS - 2;
        }
        refreshBorders();
    }

    /** Puts the text into the selected field (or the first empty one) and selects the next field. */
    public void updateSelectedCharAndSelectNext(String text) {
        int index = selectedIndex >= 0 ? selectedIndex : Math.min(getNumber().length(), fieldCount() - 1);
        // A field is never filled past an empty one.
        index = Math.min(index, getNumber().length());
        if (index >= fieldCount()) return;
        fields[index].setText(text);
        selectedIndex = Math.min(index + 1, fieldCount() - 1);
        refreshBorders();
    }

    /** Clears the selected field if it is filled, else the last filled one, and selects it. */
    public void removeLastCharOfNumber() {
        int length = getNumber().length();
        int index = selectedIndex >= 0 && selectedIndex < length && selectedIndex == length - 1
                ? selectedIndex : length - 1;
        if (index < 0) return;
        fields[index].setText("");
        selectedIndex = index;
        refreshBorders();
    }

    private int fieldCount() {
        return is8thVisible() ? MAX_FIELDS : MAX_FIELDS - 1;
    }

    private void refreshBorders() {
        for (int i = 0; i < MAX_FIELDS; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(3));
            border.setStroke(dp(1), i == selectedIndex ? selectedColor : normalColor);
            fields[i].setBackground(border);
        }
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
