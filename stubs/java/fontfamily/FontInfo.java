// Stand-in for core's FontResourcesParserCompat.FontFileResourceEntry: one font file with its weight and style.
package fontfamily;

public class FontInfo {
    public final String fileName;
    public final int weight;
    public final boolean italic;
    public final int resourceId;

    public FontInfo(String fileName, int weight, boolean italic, int resourceId) {
        this.fileName = fileName;
        this.weight = weight;
        this.italic = italic;
        this.resourceId = resourceId;
    }
}
