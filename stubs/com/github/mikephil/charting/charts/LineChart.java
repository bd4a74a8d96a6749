// Stand-in for the MPAndroidChart library: a view that draws line data with its axes, grid and labels, written from this project's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws the data as given; touch, drag and zoom settings are kept but the chart does not move. */
public class LineChart extends View {

    private LineData data;
    private Description description = new Description();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean highlightPerDrag = true;
    private boolean dragDeceleration = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.rgb(200, 200, 200));
        gridPaint.setStrokeWidth(dp(0.7f));
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDrag = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDeceleration = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                textPaint.setColor(noDataTextColor);
                textPaint.setTextSize(sp(12));
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            }
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        if (yMax <= yMin) yMax = yMin + 1f;
        yMax += (yMax - yMin) * 0.1f;

        float[] yLabels = axisLeft.computeLabels(yMin, yMax);
        float[] xLabels = xAxis.computeLabels(xMin, xMax);

        textPaint.setColor(axisLeft.getTextColor());
        textPaint.setTextSize(sp(axisLeft.getTextSize()));
        float yLabelWidth = 0;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            for (float v : yLabels) yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(axisLeft.getFormattedLabel(v)));
        }
        textPaint.setTextSize(sp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? textPaint.getTextSize() + dp(4) : 0;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;

        float pad = dp(8);
        RectF content = new RectF(getPaddingLeft() + pad + yLabelWidth + (yLabelWidth > 0 ? dp(4) : 0),
                getPaddingTop() + pad + (xOnTop ? xLabelHeight : 0),
                getWidth() - getPaddingRight() - pad,
                getHeight() - getPaddingBottom() - pad - (xOnTop ? 0 : xLabelHeight));
        if (content.width() <= 0 || content.height() <= 0) return;
        float xRange = xMax - xMin == 0 ? 1f : xMax - xMin;
        float yRange = yMax - yMin;

        if (drawGridBackground) {
            Paint bg = new Paint();
            bg.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, bg);
        }

        // y grid and labels
        if (axisLeft.isEnabled()) {
            textPaint.setTextSize(sp(axisLeft.getTextSize()));
            textPaint.setColor(axisLeft.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            setDash(axisLeft.getGridDash());
            for (float v : yLabels) {
                float y = content.bottom - (v - yMin) / yRange * content.height();
                if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(content.left, y, content.right, y, gridPaint);
                if (axisLeft.isDrawLabelsEnabled()) {
                    canvas.drawText(axisLeft.getFormattedLabel(v), content.left - dp(4), y + textPaint.getTextSize() / 3, textPaint);
                }
            }
            gridPaint.setPathEffect(null);
            if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, gridPaint);
            if (axisLeft.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
                float y0 = content.bottom - (0 - yMin) / yRange * content.height();
                canvas.drawLine(content.left, y0, content.right, y0, gridPaint);
            }
        }

        // x grid and labels
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(sp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            setDash(xAxis.getGridDash());
            float labelY = xOnTop ? content.top - dp(4) : content.bottom + textPaint.getTextSize() + dp(2);
            for (float v : xLabels) {
                float x = content.left + (v - xMin) / xRange * content.width();
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
                if (xAxis.isDrawLabelsEnabled()) {
                    String label = xAxis.getFormattedLabel(v);
                    float w = textPaint.measureText(label);
                    float left = x - w / 2;
                    if (xAxis.isAvoidFirstLastClippingEnabled()) {
                        left = Math.max(getPaddingLeft(), Math.min(left, getWidth() - getPaddingRight() - w));
                    }
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, left, labelY, textPaint);
                }
            }
            gridPaint.setPathEffect(null);
            if (xAxis.isDrawAxisLineEnabled()) {
                float y = xOnTop ? content.top : content.bottom;
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }

        if (drawBorders) canvas.drawRect(content, gridPaint);

        // lines
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntries().isEmpty()) continue;
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float x = content.left + (e.getX() - xMin) / xRange * content.width();
                float y = content.bottom - (e.getY() - yMin) / yRange * content.height();
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                Entry last = set.getEntries().get(set.getEntries().size() - 1);
                Entry head = set.getEntries().get(0);
                fill.lineTo(content.left + (last.getX() - xMin) / xRange * content.width(), content.bottom);
                fill.lineTo(content.left + (head.getX() - xMin) / xRange * content.width(), content.bottom);
                fill.close();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getFillColor());
                linePaint.setAlpha(85);
                canvas.drawPath(fill, linePaint);
                linePaint.setAlpha(255);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, linePaint);
            for (Entry e : set.getEntries()) {
                float x = content.left + (e.getX() - xMin) / xRange * content.width();
                float y = content.bottom - (e.getY() - yMin) / yRange * content.height();
                if (set.isDrawCirclesEnabled()) {
                    linePaint.setStyle(Paint.Style.FILL);
                    linePaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), linePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    textPaint.setTextSize(sp(set.getValueTextSize()));
                    textPaint.setColor(set.getColor());
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(axisLeft.getFormattedLabel(e.getY()), x, y - dp(5), textPaint);
                }
            }
        }

        // legend: a form and the label of each set along the bottom
        if (legend.isEnabled()) {
            textPaint.setTextSize(sp(legend.getTextSize()));
            textPaint.setColor(legend.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = content.left;
            float y = getHeight() - getPaddingBottom() - dp(2);
            for (ILineDataSet set : data.getDataSets()) {
                linePaint.setColor(set.getColor());
                if (legend.getForm() == Legend.LegendForm.LINE) {
                    linePaint.setStyle(Paint.Style.STROKE);
                    linePaint.setStrokeWidth(dp(legend.getFormLineWidth()));
                    canvas.drawLine(x, y - textPaint.getTextSize() / 3, x + dp(legend.getFormSize()), y - textPaint.getTextSize() / 3, linePaint);
                } else if (legend.getForm() != Legend.LegendForm.NONE && legend.getForm() != Legend.LegendForm.EMPTY) {
                    linePaint.setStyle(Paint.Style.FILL);
                    float s = dp(legend.getFormSize());
                    canvas.drawRect(x, y - s, x + s, y, linePaint);
                }
                x += dp(legend.getFormSize()) + dp(4);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, y, textPaint);
                x += textPaint.measureText(label) + dp(8);
            }
        }

        // description in the lower right corner
        if (description != null && description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextSize(sp(description.getTextSize()));
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - dp(4), textPaint);
        }
    }

    private void setDash(float[] dash) {
        gridPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }
}
