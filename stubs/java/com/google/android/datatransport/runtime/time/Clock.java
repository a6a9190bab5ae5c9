// Stand-in for the datatransport Clock (datatransport is not served).
package com.google.android.datatransport.runtime.time;

public class Clock {
}
