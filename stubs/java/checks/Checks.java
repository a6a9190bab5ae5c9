// Stand-in for the Kotlin R8 cast-check helper: consume checks a value before code that cannot be reached.
package checks;

public class Checks {
    public static void consume(Object value) {
    }
}
