package l9;

import java.lang.reflect.Constructor;
import java.util.Comparator;

/**
 * R8's name for SQLiteAssetHelper's package-private VersionComparator (orders upgrade scripts by
 * their versions), handed on to the served library.
 */
public final class b_2 implements Comparator<String> {
    public final Comparator<String> comparator;

    public b_2() {
        try {
            Constructor<?> create = Class.forName("com.readystatesoftware.sqliteasset.VersionComparator")
                .getDeclaredConstructor();
            create.setAccessible(true);
            this.comparator = (Comparator<String>) create.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int compare(String first, String second) {
        return this.comparator.compare(first, second);
    }
}
