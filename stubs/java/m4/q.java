// Stand-in for Mobile Ads' client singleton (R8 name): d.c reads the ads flags.
package m4;

public final class q {
    public static final q d = new q();

    public final com.google.android.gms.internal.ads.mg c = new com.google.android.gms.internal.ads.mg(false);
}
