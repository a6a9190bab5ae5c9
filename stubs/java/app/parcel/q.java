// Stand-in for the Mobile Ads flag reader (R8 name app.parcel.q): q.d.c.a(flag) reads a flag's value.
package app.parcel;

public class q {
    public static final q d = new q();
    public final com.google.android.gms.internal.ads.mg c = new com.google.android.gms.internal.ads.mg(Boolean.FALSE);
}
