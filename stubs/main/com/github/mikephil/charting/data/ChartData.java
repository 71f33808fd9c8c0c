// Stand-in for MPAndroidChart's chart data: its data sets and value text settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import f.j.a.a.e.b.e_2;

public class ChartData<T extends e_2> {
    protected final List<T> dataSets = new ArrayList<>();
    private f.j.a.a.c.i_2 valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public List<T> getDataSets() {
        return dataSets;
    }

    /**
     * Stored only, where MPAndroidChart passes them to every data set.
     */
    public void setValueFormatter(f.j.a.a.c.i_2 formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
