// Stand-in for Mobile Ads' AdRequest under the name DownloadClickListener uses.
package common;

public class AdRequestParams extends f4.g_2 {
    public AdRequestParams(AdRequestBuilder builder) {
        super(builder);
    }
}
