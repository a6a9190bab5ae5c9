// Stand-in for GMS measurement's AbstractMessageLite (R8 name d5_2): a = serialized size under a schema.
package com.google.android.gms.internal.measurement;

public abstract class d5_2 implements t6_2 {
    public abstract int a(f7_2 schema);
}
