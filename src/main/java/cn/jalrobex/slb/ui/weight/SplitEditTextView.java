/*
 * Hides the usual edit-field look and draws CONTENT_NUMBER rounded boxes itself. Each box shows
 * one character of the text, and the box at the next input position is outlined in the text colour
 * while the field is focused. A length filter caps input at six, a selection override pins the
 * caret at the end, and a TextWatcher redraws on every edit before it reports to the listener.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code field drawn as a row of boxes, one digit per box (6 by default). Each change goes to
 * OnInputListener.onInputChanged; filling the last box calls onInputFinished with the whole code.
 */
public class SplitEditTextView extends AppCompatEditText {

    /**
     * This is both the maximum length and the number of boxes, shared by the filter, the watcher
     * and onDraw.
     */
    private static final int CONTENT_NUMBER = 6;
    private static final float SPACING_DP = 8f;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputListener onInputListener;

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, so a maxLength attribute has no effect
        // here.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_NUMBER)});
        setCursorVisible(false);
        // With the background removed, the boxes are the only outline, and the highlighted box
        // stands in for the hidden cursor.
        setBackground(null);
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp, for example 6px at density 3.
        boxPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The redraw runs even when no listener is set, so the boxes always follow the
                // text.
                invalidate();
                if (onInputListener == null) {
                    return;
                }
                String text = s.toString();
                // Reaching six characters calls onInputFinished in place of onInputChanged, so the
                // change callback never sees the full code; deleting one character afterwards goes
                // back to onInputChanged.
                if (text.length() == CONTENT_NUMBER) {
                    onInputListener.onInputFinished(text);
                } else {
                    onInputListener.onInputChanged(text);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Typing always goes at the end.
        CharSequence text = getText();
        // Any selection other than a caret at the end is moved to the end. That setSelection comes
        // back here with end values and reaches super, while the rejected selection does not.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the boxes and characters below are drawn; super.onDraw is not called. For example,
        // 600px of inner width at density 3 gives a spacing of 24 and boxWidth = (600 - 120) / 6 =
        // 80.
        float spacing = SPACING_DP * getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float boxWidth = (width - spacing * (CONTENT_NUMBER - 1)) / CONTENT_NUMBER;
        // Top and bottom are inset by the stroke width so the box outline stays inside the view.
        float top = getPaddingTop() + boxPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - boxPaint.getStrokeWidth();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        String text = getText() == null ? "" : getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This centres glyphs vertically: ascent is negative, so ascent -40 and descent 10 put the
        // baseline 15px below the middle.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < CONTENT_NUMBER; i++) {
            float left = getPaddingLeft() + i * (boxWidth + spacing);
            box.set(left, top, left + boxWidth, bottom);
            // The box at index text.length() is the next empty one; when all six are filled, no
            // box is highlighted.
            boxPaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : Color.parseColor("#CCCCCC"));
            // The corner radius is 8 raw pixels, not scaled by density.
            canvas.drawRoundRect(box, 8f, 8f, boxPaint);
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
