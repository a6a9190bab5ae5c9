// Stand-in for a Dagger factory role: provide and get build the instance.
package factories;

public interface InstanceFactory {
    Object provide();

    Object get();
}
