// Stand-in for GMS measurement's Schema (R8 name f7_2): g writes a message to a writer.
package com.google.android.gms.internal.measurement;

public interface f7_2 {
    void g(t6_2 message, Object writer);
}
