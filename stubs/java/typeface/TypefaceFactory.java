// Stand-in for core's TypefaceCompat statics: the platform impl, the typeface cache and its key.
package typeface;

public class TypefaceFactory {
    public static final app.library.TypedAdapter impl = new app.library.TypedAdapter(5);
    public static final java.util.Map<String, android.graphics.Typeface> cache = new java.util.HashMap<>();

    public static String createCacheKey(android.content.res.Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
