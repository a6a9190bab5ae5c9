// Stand-in for Mobile Ads' request-configuration parcel (R8 name), made from a RequestConfiguration for the settings manager; the stand-in manager reads nothing of it, so it carries nothing.
package app.parcel;

public final class u2_2 {
    public u2_2(com.google.android.gms.ads.RequestConfiguration requestConfiguration) {
    }
}
