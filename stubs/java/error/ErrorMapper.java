// Stand-in for the Kotlin helper that wraps an error as a failed Result; hands on to kotlin-stdlib.
package error;

public final class ErrorMapper {
    public static Object wrap(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }
}
