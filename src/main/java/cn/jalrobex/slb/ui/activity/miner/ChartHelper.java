/*
 * Configures MPAndroidChart line charts for miner price series through one shared instance. init
 * sets the empty-chart text and a plain background. setData turns each MinerPriceInfo into a
 * coloured line and maps dates onto shared x positions, then styles the axes, turns off touch and
 * hides the built-in legend. The date labels and their count live in fields of the shared
 * instance, and each setData call with data rebuilds them. The axis formatter reads those fields
 * when the chart draws, and createdLineDataSet builds the styled line for each series.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.graphics.Color;
import android.text.TextUtils;

import cn.jalrobex.slb.bean.MinerPriceInfo;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public final class ChartHelper {

    /**
     * Created lazily under a class lock in getInstance, so every caller of getInstance shares the
     * same labelCount and dateStr.
     */
    private static ChartHelper sInstance;
    // x轴个数
    private int labelCount = 0;
    // x轴刻度值
    private List<String> dateStr = new ArrayList<>();

    public static ChartHelper getInstance() {
        if (null == sInstance) {
            synchronized (ChartHelper.class) {
                if (null == sInstance) {
                    sInstance = new ChartHelper();
                }
            }
        }
        return sInstance;
    }

    public LineChart init(LineChart chart) {
        Description description = new Description();
        description.setText("");

        chart.setDescription(description);
        // This text is what appears when setData passes null for a missing or empty list.
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.BLACK);
        // 是否绘制背景颜色。
        chart.setDrawGridBackground(false);
        // 是否显示边界
        chart.setDrawBorders(false);
        return chart;
    }

    /**
     * @param chart      折线图
     * @param dataInfos  数据
     * @param selectFlag 高亮显示的位置
     *                   x轴数据 日期
     */
    public void setData(LineChart chart, List<MinerPriceInfo> dataInfos, int selectFlag) {
        if (null == chart) {
            return;
        }
        List<ArrayList<Entry>> entryLists = new ArrayList<>();
        // dataInfos 中对应每条保留折线的位置
        List<Integer> keptIndexes = new ArrayList<>();
        // An empty list clears the chart so it shows the no-data text. dateStr and labelCount keep
        // their earlier values in this case.
        if (null == dataInfos || dataInfos.size() == 0) {
            chart.setData(null);
            chart.invalidate();
            return;
        }

        // 创建要显示的数据
        entryLists.clear();
        // 清除时间数组
        dateStr.clear();

        // 获取所有数据
        int infoIndex = -1;
        for (MinerPriceInfo minerInfo : dataInfos) {
            infoIndex++;
            ArrayList<Entry> values = new ArrayList<>();
            List<MinerPriceInfo.DataInfo> list = minerInfo.getData_info();
            // Series without points are skipped, so entryLists can be shorter than dataInfos;
            // keptIndexes records which ones remain.
            if (list == null || list.size() <= 0) {
                continue;
            }
            // labelCount ends up as the point count of the last series that has data, not the
            // number of distinct dates collected.
            labelCount = list.size();
            int index = 0;
            for (MinerPriceInfo.DataInfo data_info : list) {
                if (TextUtils.isEmpty(data_info.getPrice())) {
                    // A missing price is written back into the caller's object as "0", so that
                    // point plots at zero.
                    data_info.setPrice("0");
                }
                // 转换时间
                String date;
                // getDate is taken as seconds, and the long literal makes the millisecond product
                // a long. Points whose formatted dates match share one x position.
                date = TimeUtil.getStringByFormat(data_info.getDate() * 1000L, TimeUtil.dateFormatM_D);
                boolean result = true;

                // Searches the labels collected so far across all series. dateStr never holds
                // duplicates, so at most one match sets index. Example: series A on dates d1, d2
                // gets x 0, 1; series B on d2, d3 gets x 1, 2, so both lines share x 1.
                for (int j = 0; j < dateStr.size(); j++) {
                    if (dateStr.get(j).equals(date)) {
                        index = j;
                        result = false;
                    }
                }

                if (result) {
                    dateStr.add(date);
                    index = dateStr.size() - 1;
                }

                // Float.valueOf throws NumberFormatException for a non-numeric price.
                values.add(new Entry(index, Float.valueOf(data_info.getPrice())));
            }
            entryLists.add(values);
            keptIndexes.add(infoIndex);
        }

        //创建集合，并添加 所有数据
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.clear();
        for (int i = 0; i < entryLists.size(); i++) {
            ArrayList<Entry> data = entryLists.get(i);
            // Only the series whose position in dataInfos equals selectFlag is drawn at width 4
            // and the rest at width 2. A selectFlag that matches no kept series leaves every line
            // thin.
            if (keptIndexes.get(i) == selectFlag) {
                // Index i counts only the series that had data; keptIndexes maps it back to the
                // position in dataInfos, so skipped series do not shift the colours after them.
                sets.add(createdLineDataSet(data, "", Color.parseColor(dataInfos.get(keptIndexes.get(i)).getColor_hex()), 4f));
            } else {
                // Color.parseColor throws IllegalArgumentException in either branch if color_hex
                // is not a colour string it accepts.
                sets.add(createdLineDataSet(data, "", Color.parseColor(dataInfos.get(keptIndexes.get(i)).getColor_hex()), 2f));
            }
        }
        LineData lineData = new LineData(sets);

        // 加载数据
        chart.setData(lineData);
        chart.invalidate();

        XAxis xAxis = chart.getXAxis();
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis.setGranularityEnabled(true);
        xAxis.setEnabled(true);
        //是否绘制x轴线
        xAxis.setDrawAxisLine(true);
        //是否绘制网格线
        xAxis.setDrawGridLines(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置网格线是虚线(第一个参数为虚线的长度，第二个参数是虚线断开的距离。)
        xAxis.enableGridDashedLine(10, 10, 0);
        //两端文字被截断，不能完整显示
        //两边的文字将显示不完整
        xAxis.setAvoidFirstLastClipping(true);
        if (labelCount != 0) {
            // Forcing exactly labelCount labels spreads them evenly from the axis minimum to its
            // maximum, so labels need not fall on whole x positions.
            xAxis.setLabelCount(labelCount, true);
        }
        //x轴字体大小
        xAxis.setTextSize(9f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, and the value must index into dateStr as it
                // stands at drawing time, which holds the labels from the latest setData call that
                // had data.
                return dateStr.get((int) value);
            }
        });

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextSize(9f);
        rightAxis.setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        // Prices plot from zero upward, so missing prices stored as "0" sit on the axis base.
        leftAxis.setAxisMinimum(0f);
        //设置网格线是虚线(第一个参数为虚线的长度，第二个参数是虚线断开的距离。)
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawZeroLine(false);

        // 禁止x、y轴缩放
        chart.setTouchEnabled(false);
        //是否可以拖动
        chart.setDragEnabled(false);
        //是否可以缩放,X和Y轴的.默认是true
        chart.setScaleEnabled(false);
        //是否可以缩放,仅x轴的.默认是true
        chart.setScaleXEnabled(false);
        //是否可以缩放,仅y轴的.默认是true
        chart.setScaleYEnabled(false);
        //是否可以双指同时缩放X和Y轴
        chart.setPinchZoom(false);
        //取消默认的双击事件图表是否可以通过双击比例放大或缩小。
        chart.setDoubleTapToZoomEnabled(false);
        // 在拖动时是否高亮显示
        chart.setHighlightPerDragEnabled(false);

        // 是否拖拽后有一个减速的动画
        chart.setDragDecelerationEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.99f);

        Legend legend = chart.getLegend();
        legend.setTextSize(10f);
        legend.setForm(Legend.LegendForm.LINE);//图例使用线的样式
        legend.setFormSize(20);//图例线的大小
        legend.setWordWrapEnabled(true);//当有很多图例时，是否进行折行
        legend.setFormLineWidth(10);
        // The legend is off, so the styling above shows only if it is enabled again.
        legend.setEnabled(false);// 不显示图例
    }

    /**
     * 创建折线
     */
    private LineDataSet createdLineDataSet(ArrayList<Entry> data, String title, int color, float width) {

        //LineDataSet 用于计算绘制 系列数据的点和线
        LineDataSet lineDataSet = new LineDataSet(data, title);

        //设置线的颜色
        lineDataSet.setColor(color);
        //设置线宽
        lineDataSet.setLineWidth(width);
        // 不绘制圆点
        lineDataSet.setDrawCircles(false);
        //设置圆点的半径和颜色
        lineDataSet.setCircleRadius(3f);
        // Radius and circle colour apply only when circles are drawn, which the line above turns
        // off.
        lineDataSet.setCircleColor(color);

        //停止展示 Entry 值
        lineDataSet.setDrawValues(false);
        //设置 Entry 文字大小
        lineDataSet.setValueTextSize(9f);

        //设置过度点高亮线
        lineDataSet.enableDashedHighlightLine(5, 5, 0);
        lineDataSet.setHighlightLineWidth(2);
        // Highlighting is off for this set, so the dashed red highlight settings around it show
        // nothing while it stays off.
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setHighLightColor(Color.RED);

        //设置是否填充
        lineDataSet.setDrawFilled(false);
        //设置填充颜色
        lineDataSet.setFillColor(Color.BLACK);

        return lineDataSet;
    }
}
