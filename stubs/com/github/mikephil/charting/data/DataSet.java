// Stand-in for MPAndroidChart's DataSet: the entries of one series, its label and its colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private int[] colors = {Color.rgb(64, 128, 192)};

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /** The colour of the entry at index, the colours repeating when there are fewer of them. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /** The largest value, at least 0. */
    public float getYMax() {
        float max = 0;
        for (T e : entries) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }
}
