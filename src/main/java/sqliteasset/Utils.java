package sqliteasset;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Stands in for SQLiteAssetHelper's package-private Utils: TAG is its log tag and splitSqlScript
 * hands on to its splitSqlScript in the served library.
 */
public final class Utils {
    public static final String TAG = "SQLiteAssetHelper";

    public static List<String> splitSqlScript(String script) {
        try {
            Method split = Class.forName("com.readystatesoftware.sqliteasset.Utils")
                .getDeclaredMethod("splitSqlScript", String.class, char.class);
            split.setAccessible(true);
            return (List<String>) split.invoke(null, script, ';');
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
