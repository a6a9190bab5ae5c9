// Stand-in for a Dagger Provider held by a ProviderImpl.
package providers;

public interface Provider {
    Object get();
}
