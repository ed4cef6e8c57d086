/*
 * Bundles one chart's data with a renderer, a measurer and an attribute parser, all created in the
 * constructor. Drawing, touch, listener and model calls go to the renderer. Measuring passes the
 * current data to the measurer, and attribute parsing goes to the parser.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

public class ChartView {
    public ChartData chartData;
    public ChartRenderer renderer;
    public ChartMeasurer measurer;
    public ChartAttributeParser attributeParser;

    public ChartView() {
        // The same ChartData instance is passed to the renderer and the parser, so both work on
        // one shared object.
        ChartData data = chartData = new ChartData();
        renderer = new ChartRenderer(data);
        measurer = new ChartMeasurer();
        attributeParser = new ChartAttributeParser(chartData);
    }

    public void drawChart(Canvas canvas) {
        renderer.draw(canvas);
    }

    public ChartData getChartData() {
        // Creates a fresh ChartData only when the field is null. The renderer and parser keep the
        // references they were given in the constructor.
        if (chartData == null) {
            chartData = new ChartData();
        }
        return chartData;
    }

    public void initAttributes(Context context, AttributeSet attributeSet) {
        attributeParser.parseAttributes(context, attributeSet);
    }

    public Pair measureChart(int i, int i1) {
        // Passes both ints on unchanged together with the current chartData field, and returns the
        // measurer's Pair as it is.
        return measurer.measure(chartData, i, i1);
    }

    public void setChartListener(ChartRenderer.ChartListener chartListener) {
        renderer.setChartListener(chartListener);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        renderer.onTouchEvent(motionEvent);
    }

    public void setChartModel(IntValueProvider intValueProvider) {
        renderer.setChartModel(intValueProvider);
    }
}
