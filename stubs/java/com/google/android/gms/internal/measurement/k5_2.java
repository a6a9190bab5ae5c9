// Stand-in for GMS measurement's ByteString (R8 name k5_2).
package com.google.android.gms.internal.measurement;

public class k5_2 {
    public final byte[] bytes;

    public k5_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
