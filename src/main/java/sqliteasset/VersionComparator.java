package sqliteasset;

import java.lang.reflect.Constructor;
import java.util.Comparator;

/**
 * Stands in for SQLiteAssetHelper's package-private VersionComparator (orders upgrade scripts by
 * their versions), handed on to the served library.
 */
public final class VersionComparator implements Comparator<String> {
    public final Comparator<String> comparator;

    public VersionComparator() {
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
