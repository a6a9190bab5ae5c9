// Stand-in for the Kotlin R8 cast-check helper (R8 name a2.a_2): s checks the value before code that cannot be reached.
package a2;

public class a_2 {
    public static void s(Object value) {
    }
}
