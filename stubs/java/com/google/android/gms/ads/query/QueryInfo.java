// Stand-in for the Mobile Ads QueryInfo (play-services-ads is not served).
package com.google.android.gms.ads.query;

public class QueryInfo {
    public final String format;

    public QueryInfo(String format) {
        this.format = format;
    }
}
