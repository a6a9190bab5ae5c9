// Stand-in for a provider's result as the state listener stores it.
package providers;

public class ProviderResult {
    public final Object value;

    public ProviderResult(Object value) {
        this.value = value;
    }
}
