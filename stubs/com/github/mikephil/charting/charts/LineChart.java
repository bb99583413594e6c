// Stand-in for MPAndroidChart's LineChart: a polyline through the entries over their x labels,
// smoothed when the data set asks for cubic lines and filled down to 0 when it asks for a fill.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        drawXLabels(canvas);
        if (entries.isEmpty()) {
            return;
        }
        float max = set.getYMax();
        Path line = new Path();
        float px = 0, py = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = slotCenter(entries.get(i).getXIndex());
            float y = valueY(entries.get(i).getVal(), max);
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.isDrawCubicEnabled()) {
                // Control points sit at the horizontal midpoint of each pair of points, while
                // MPAndroidChart's LineChart places them by its cubic intensity from the
                // neighbouring points.
                line.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
            } else {
                line.lineTo(x, y);
            }
            px = x;
            py = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px, content.bottom);
            fill.lineTo(slotCenter(entries.get(0).getXIndex()), content.bottom);
            fill.close();
            paint.setColor(set.getColor(0));
            paint.setAlpha(80);
            canvas.drawPath(fill, paint);
        }
        paint.setColor(set.getColor(0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawCircle(slotCenter(entries.get(i).getXIndex()), valueY(entries.get(i).getVal(), max), 3 * density, paint);
        }
    }
}
