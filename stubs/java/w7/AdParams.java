// Stand-in for Mobile Ads' search-ad parameters under the name DownloadAndUrlTask uses.
package w7;

import java.util.LinkedHashMap;

public final class AdParams {
    public Object query;
    public Object pubId;
    public Object mapVersion;
    public final Object extras = new LinkedHashMap<String, String>();
}
