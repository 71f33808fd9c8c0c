// Stand-in for MPAndroidChart's pie data set: slices and their colours.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import f.j.a.a.e.b.i_2;

public class PieDataSet implements i_2 {
    private final List<PieEntry> entries;
    private final String label;
    /**
     * Starts empty, where MPAndroidChart gives a new data set one default colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private boolean highlightEnabled = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public void S(boolean enabled) {
        highlightEnabled = enabled;
    }
}
