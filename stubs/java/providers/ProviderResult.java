// Stand-in for the result value a StateListener is handed (the type of TypedAdapter.set's parameter); nothing makes one.
package providers;

public class ProviderResult {
    public final Object value;

    public ProviderResult(Object value) {
        this.value = value;
    }
}
