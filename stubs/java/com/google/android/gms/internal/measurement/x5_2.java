// Stand-in for GMS measurement's Internal (R8 name x5_2): a = UTF-8.
package com.google.android.gms.internal.measurement;

public class x5_2 {
    public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.UTF_8;
}
