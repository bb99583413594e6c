// Stand-in for MPAndroidChart's PieChart: one slice per entry, sized by its share of the total,
// in the data set's colours; the legend names each slice by its label.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends Chart<PieData> {

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<String> getLegendLabels() {
        return data.getXVals();
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (Entry e : set.getEntries()) {
            total += e.getVal();
        }
        if (total <= 0) {
            return;
        }
        float r = Math.min(content.width(), content.height()) / 2;
        RectF oval = new RectF(content.centerX() - r, content.centerY() - r, content.centerX() + r, content.centerY() + r);
        float start = 270;
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getVal() / total * 360 * phaseY;
            paint.setColor(set.getColor(i));
            // Slices are drawn solid to the centre, with no hole, unlike MPAndroidChart's
            // PieChart, which by default leaves a hole in the middle.
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
