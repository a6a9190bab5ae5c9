// Stand-in for a one-value result callback of R8-merged library code, under the name TypedAdapter implements: set hands over the result, which TypedAdapter keeps in an AtomicReference; nothing calls it.
package providers;

public interface StateListener {
    void set(ProviderResult result);
}
