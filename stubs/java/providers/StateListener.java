// Stand-in for a listener that stores a provider's result.
package providers;

public interface StateListener {
    void set(ProviderResult result);
}
