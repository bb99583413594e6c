// Stand-in for MPAndroidChart's ColorTemplate: a set of distinct colours for pie slices.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 80), Color.rgb(250, 150, 20), Color.rgb(240, 200, 0),
            Color.rgb(100, 170, 50), Color.rgb(40, 110, 190)
    };
}
