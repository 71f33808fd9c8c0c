/*
 * Text view that shows a distance given as a string of meters. From 1000 up it switches to
 * kilometers, always with one decimal place, and it shows a placeholder for empty or unparsable
 * input.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class DistanceTextView extends AppCompatTextView {
    public DistanceTextView(Context context) {
        super(context);
    }

    public void setDistance(String distanceStr) {
        if (distanceStr == null || distanceStr.isEmpty()) {
            setText("距离 --");
            return;
        }
        try {
            float distance = Float.parseFloat(distanceStr);
            // Example: "1530" gives 1.5 with the km suffix; "999" gives 999.0 with the m suffix.
            if (distance >= 1000) {
                distanceStr = String.format(Locale.CHINA, "%.1f", distance / 1000);
                setText(String.format("距离%skm", distanceStr));
            } else {
                distanceStr = String.format(Locale.CHINA, "%.1f", distance);
                setText(String.format("距离%sm", distanceStr));
            }

        } catch (Exception ignored) {
            // Any parse failure, such as non-numeric text, ends with the same placeholder as empty
            // input.
            setText("距离 --");
        }
    }

    public DistanceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DistanceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
