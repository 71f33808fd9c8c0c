// Stand-in for MPAndroidChart's pie chart data: one data set.
package com.github.mikephil.charting.data;

import f.j.a.a.e.b.i_2;

public class PieData extends ChartData<i_2> {
    public PieData(i_2 dataSet) {
        dataSets.add(dataSet);
    }
}
