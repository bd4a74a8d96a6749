// Stand-in for the parkingwang plate keyboard: the key grid, which reports key presses to its listeners, written from this project's calls.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parkingwang.keyboard.engine.KeyboardEntry;

import java.util.ArrayList;
import java.util.List;

public class KeyboardView extends LinearLayout {

    private final List<OnKeyboardChangedListener> listeners = new ArrayList<>();

    public KeyboardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        int pad = dp(4);
        setPadding(pad, pad, pad, pad);
        setClickable(true);
    }

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.remove(listener);
    }

    /** Lays out the keys of the entry and tells the listeners. */
    public void update(KeyboardEntry entry) {
        removeAllViews();
        for (List<String> labels : entry.keyRows) {
            LinearLayout row = newRow();
            for (final String label : labels) {
                row.addView(newKey(label, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) l.onTextKey(label);
                    }
                }), new LayoutParams(0, dp(44), 1f));
            }
            addView(row);
        }
        LinearLayout actions = newRow();
        actions.addView(newKey("删除", new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) l.onDeleteKey();
            }
        }), new LayoutParams(0, dp(44), 1f));
        if (entry.showOkKey) {
            actions.addView(newKey("确定", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) l.onConfirmKey();
                }
            }), new LayoutParams(0, dp(44), 1f));
        }
        addView(actions);
        for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) l.onKeyboardChanged(entry);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newKey(String label, OnClickListener onClick) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.BLACK);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(onClick);
        return key;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
