// Stand-in for MPAndroidChart's IAxisValueFormatter (not served): x value -> label; the app's formatter takes no axis, so none is handed over.
package com.github.mikephil.charting.formatter;

public interface IAxisValueFormatter {
    String getFormattedValue(float value);
}
