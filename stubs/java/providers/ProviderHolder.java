// Stand-in for the Mobile Ads SDK's static Provider that its Dagger factory role (TypedAdapter.provide, null-checked by sd1.z) wraps in a ProviderImpl; it provides null.
package providers;

public class ProviderHolder {
    public static Provider defaultProvider = () -> null;
}
