// Stand-in for MPAndroidChart's PieDataSet: the slices of one pie, each entry a slice.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }
}
