// Stand-in for the datatransport Priority enum (datatransport is not served).
package com.google.android.datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
