// Stand-in for a Dagger Provider of the application Context.
package injection;

public interface ContextSource {
    Object get();
}
