// Stand-in for core's FontResourcesParserCompat.FontFamilyFilesResourceEntry: the font files of a family.
package fontfamily;

public class FontFamilyInfo {
    public final FontInfo[] entries;

    public FontFamilyInfo(FontInfo[] entries) {
        this.entries = entries;
    }
}
