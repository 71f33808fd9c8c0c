// Stand-in for MPAndroidChart's IPieDataSet under its shrunk name.
package f.j.a.a.e.b;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public interface i_2 extends e_2 {
    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    List<Integer> getColors();
}
