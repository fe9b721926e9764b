/*
 * Wraps the one chart given at construction and offers chained setters for scaling, visible range,
 * dataset label and unit, and a tap callback. The add methods then pass the x values, their text
 * labels and the y values to the chart, together with a label built from the label and unit.
 * clearLineCache empties the chart. Line and bar charts take the same calls; the constructor only
 * fixes which chart type is wrapped.
 */
package com.ralbetro.chartviewlibrary;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

/** Sets up a line or bar chart and fills it from the callers' lists. */
public class AutoAddChartManager {
    private final Context mContext;
    private final Chart mChart;
    private String mLabel = "";
    private String mUnit = "";

    public AutoAddChartManager(Context context, LineChart lineChart) {
        mContext = context;
        mChart = lineChart;
    }

    public AutoAddChartManager(Context context, BarChart barChart) {
        mContext = context;
        mChart = barChart;
    }

    public AutoAddChartManager initLineChartView() {
        // Both init methods only turn off zooming; setScale can switch it back on.
        mChart.setScaleEnabled(false);
        return this;
    }

    public AutoAddChartManager initBarChartView() {
        mChart.setScaleEnabled(false);
        return this;
    }

    public AutoAddChartManager setLabel(String label) {
        mLabel = label;
        return this;
    }

    public AutoAddChartManager setUnit(String unit) {
        mUnit = unit;
        return this;
    }

    public AutoAddChartManager setShowChartCount(int count) {
        // With count 7, at most seven x units show at once.
        mChart.setVisibleXRangeMaximum(count);
        return this;
    }

    /** A tap on a point reports its x value, the index the caller gave it. */
    public AutoAddChartManager setOnChartValueClickListener(final OnValueSelectedListener listener) {
        mChart.setOnPointTapListener(new Chart.OnPointTapListener() {
            @Override
            public void onPointTap(int index) {
                listener.onValueSelected(index);
            }
        });
        return this;
    }

    public void addLineEntry(List<Float> xValues, List<String> labels, List<Float> yValues) {
        // Label "Flow" with unit "m3" gives "Flow(m3)"; with neither set it is "()".
        mChart.setData(mLabel + "(" + mUnit + ")", xValues, labels, yValues);
    }

    public void addBarEntry(List<Float> xValues, List<String> labels, List<Float> yValues) {
        mChart.setData(mLabel + "(" + mUnit + ")", xValues, labels, yValues);
    }

    public void clearLineCache() {
        mChart.clear();
    }

    public void setScale(boolean scale) {
        mChart.setScaleEnabled(scale);
    }
}
