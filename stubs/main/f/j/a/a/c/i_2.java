// Stand-in for MPAndroidChart's PercentFormatter under its shrunk name: a value with one decimal and " %".
package f.j.a.a.c;

import java.text.DecimalFormat;

public class i_2 {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
