// Stand-in for Mobile Ads' AdRequest.Builder under the name DownloadClickListener uses.
package common;

public class AdRequestBuilder extends f4.f_2 {
    public AdRequestBuilder() {
        super();
    }
}
