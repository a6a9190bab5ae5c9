// Stand-in for Mobile Ads' request-configuration parcel (R8 name): the tags of a RequestConfiguration handed to the settings manager.
package app.parcel;

public final class u2_2 {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    public u2_2(f4.r_2 requestConfiguration) {
        this.tagForChildDirectedTreatment = requestConfiguration.a;
        this.tagForUnderAgeOfConsent = requestConfiguration.b;
    }
}
