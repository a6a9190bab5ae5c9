// Stand-in for the datatransport SchedulerConfig builder (R8 name n4_2): clock a, configs map d.
package com.google.android.gms.internal.measurement;

public class n4_2 {
    public Object a;
    public Object d = new java.util.HashMap();

    public n4_2(int kind) {
    }
}
