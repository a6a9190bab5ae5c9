// Stand-in for core's FontsContractCompat.FontInfo: the uri of a provided font with its weight and style.
package fontprovider;

public class ProvidedFont {
    public final android.net.Uri uri;
    public final int weight;
    public final boolean italic;

    public ProvidedFont(android.net.Uri uri, int weight, boolean italic) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
    }
}
