// Stand-in for MPAndroidChart's BarChart: one bar per entry over its x label, from 0 up to its
// value, in the data set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarDataSet set = data.getDataSet();
        float max = set.getYMax();
        float half = slotWidth() * 0.35f;
        for (int i = 0; i < set.getEntries().size(); i++) {
            BarEntry e = set.getEntries().get(i);
            float x = slotCenter(e.getXIndex());
            paint.setColor(set.getColor(i));
            canvas.drawRect(x - half, valueY(e.getVal(), max), x + half, content.bottom, paint);
        }
        drawXLabels(canvas);
    }
}
