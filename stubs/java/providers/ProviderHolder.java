// Stand-in for the default Provider a factory falls back to.
package providers;

public class ProviderHolder {
    public static Provider defaultProvider = () -> null;
}
