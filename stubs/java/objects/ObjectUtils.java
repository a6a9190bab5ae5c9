// Stand-in for core's ObjectsCompat: equals, handed on to java.util.Objects.
package objects;

public class ObjectUtils {
    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
