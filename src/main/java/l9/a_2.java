package l9;

import java.lang.reflect.Method;
import java.util.List;

/**
 * R8's name for SQLiteAssetHelper's package-private Utils: the field a is its log tag and a(script)
 * its splitSqlScript, handed on to the served library.
 */
public final class a_2 {
    public static final String a = "SQLiteAssetHelper";

    public static List<String> a(String script) {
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
