// Stand-in for GMS measurement's MessageLite (R8 name t6_2).
package com.google.android.gms.internal.measurement;

public interface t6_2 {
}
