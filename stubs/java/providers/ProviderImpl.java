// Stand-in for a Dagger DoubleCheck-style provider wrapper: builds once from its provider.
package providers;

public class ProviderImpl {
    public final Provider provider;
    public Object instance;

    public ProviderImpl(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (this.instance == null) {
            this.instance = this.provider.get();
        }
        return this.instance;
    }
}
