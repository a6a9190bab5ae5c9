package com.dordafen.travel;

import java.util.Locale;

/**
 * Byte counts as the download screen shows them ("size / total").
 */
public final class ByteSizeFormatter {
    private ByteSizeFormatter() {
    }

    /**
     * A size in bytes as B, KB, MB or GB (1024 steps), one decimal above bytes: 1536 gives "1.5 KB".
     */
    public static String getStringSize(long size) {
        if (size < 1024L) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0d;
        int unit = 0;
        while (value >= 1024.0d && unit < units.length - 1) {
            value /= 1024.0d;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
