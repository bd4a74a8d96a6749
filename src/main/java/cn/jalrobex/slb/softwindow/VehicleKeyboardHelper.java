/*
 * Builds a bottom popup keyboard for a VehicleEditText out of plain views: a ten-column grid of
 * one-character keys above a row with delete and done buttons. bind creates one popup per field
 * and hooks the field's focus and click listeners to show or hide it. Every key press or delete
 * rebuilds the grid through a shared refresh Runnable, and keysFor picks the character set from
 * the current text length. Because bind takes over the field's focus listener, it forwards each
 * focus change to the field's second listener afterwards, so other code still hears about it.
 */
package cn.jalrobex.slb.softwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalrobex.slb.R;

/**
 * Plate keyboard for a VehicleEditText: a popup at the bottom of the screen. With an empty field
 * it offers the province characters, after that letters (no I or O) and digits, up to 8
 * characters (new-energy plates). The popup is kept in the field's tag R.id.keyboard_ve so
 * screens can close it; it opens when the field gains focus and closes when it loses it.
 */
public class VehicleKeyboardHelper {

    /**
     * Offered only while the field is empty. Each character becomes one key, so the grid fills ten
     * keys per row in this order.
     */
    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";
    /**
     * Offered for every position after the first until MAX_LENGTH is reached. The grid has ten
     * columns, so the first row holds exactly the ten digits.
     */
    static final String LETTERS_DIGITS = "1234567890QWERTYUPASDFGHJKLZXCVBNM学警港澳挂";
    /**
     * Checked in two places: keysFor returns no keys once the text is this long, and each key's
     * click handler refuses to append past it.
     */
    static final int MAX_LENGTH = 8;

    /**
     * Meant to run once per field. A second call builds a second popup and replaces the tag and
     * both listeners, leaving the first popup unreferenced by the field.
     */
    public static void bind(final VehicleEditText editText) {
        final Context context = editText.getContext();
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#D1D5DB"));
        // The grid is emptied and refilled by fillKeys on every refresh; it is built empty here.
        final GridLayout keys = new GridLayout(context);
        keys.setColumnCount(10);
        root.addView(keys);

        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.END);
        TextView delete = key(context, "删除");
        TextView done = key(context, "完成");
        actions.addView(delete);
        actions.addView(done);
        root.addView(actions);

        // The last argument makes the popup non-focusable, so the field keeps focus while keys are
        // tapped and its focus listener does not dismiss the popup.
        final PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the popup do not close it; only the done button or the field losing
        // focus does.
        popup.setOutsideTouchable(false);
        // Other screens can fetch the popup from this tag and dismiss it, for example before
        // leaving.
        editText.setTag(R.id.keyboard_ve, popup);

        // The Runnable passes itself to fillKeys so each new key can call it again after
        // appending, which keeps the grid in step with the text after every press.
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                fillKeys(keys, editText, this);
            }
        };
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable text = editText.getText();
                // On an empty field nothing is deleted, but the grid is still refreshed.
                if (text != null && text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
                refresh.run();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus normally makes the focus listener dismiss the popup; the direct
                // dismiss closes it even if the focus listener does not run.
                editText.clearFocus();
                popup.dismiss();
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The grid is rebuilt before showing, so it matches the text the field already
                    // holds.
                    refresh.run();
                    // The popup is not shown again if it is already up, and it is not shown while
                    // the hosting activity is finishing.
                    if (!popup.isShowing() && canShow(context)) {
                        popup.showAtLocation(editText.getRootView(), Gravity.BOTTOM, 0, 0);
                    }
                } else if (popup.isShowing()) {
                    popup.dismiss();
                }
                // The field's second listener is called for both gaining and losing focus, after
                // the popup has been handled.
                if (editText.getOnFocusChangeListener2() != null) {
                    editText.getOnFocusChangeListener2().onFocusChange(v, hasFocus);
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a field that already has focus does not change focus, so the focus
                // listener stays silent; this reopens the popup in that case.
                if (editText.hasFocus() && !popup.isShowing() && canShow(context)) {
                    refresh.run();
                    popup.showAtLocation(editText.getRootView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    /** The keys for what may come next: provinces first, then letters and digits. */
    static String keysFor(CharSequence current) {
        // Null counts as empty. For example, "" gives PROVINCES, a two-character text gives
        // LETTERS_DIGITS, and an eight-character text gives "", which leaves the grid empty.
        int length = current == null ? 0 : current.length();
        if (length >= MAX_LENGTH) {
            return "";
        }
        return length == 0 ? PROVINCES : LETTERS_DIGITS;
    }

    private static void fillKeys(GridLayout keys, final VehicleEditText editText, final Runnable refresh) {
        // All old keys are dropped; their click handlers captured the old character set.
        keys.removeAllViews();
        String chars = keysFor(editText.getText());
        for (int i = 0; i < chars.length(); i++) {
            final String c = String.valueOf(chars.charAt(i));
            TextView key = key(keys.getContext(), c);
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Editable text = editText.getText();
                    // The length is checked again at the moment of the press. Moving the cursor to
                    // the end keeps later appends and deletes working on the end of the text.
                    if (text != null && text.length() < MAX_LENGTH) {
                        text.append(c);
                        editText.setSelection(text.length());
                    }
                    refresh.run();
                }
            });
            keys.addView(key);
        }
    }

    private static TextView key(Context context, String text) {
        TextView key = new TextView(context);
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.BLACK);
        key.setBackgroundColor(Color.WHITE);
        // Key size and margin are in dp, converted to pixels. At density 2.0, 32 gives a 64 px
        // minimum width and height, and the 2 dp margin becomes 4 px.
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        key.setMinWidth(size);
        key.setMinHeight(size);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        return key;
    }

    private static boolean canShow(Context context) {
        // A context that is not an Activity always allows showing.
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
