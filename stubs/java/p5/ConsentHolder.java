// Stand-in for UMP's lazy component provider (p5.r0_2) under the name MainEventHandler uses: holds one component.
package p5;

public class ConsentHolder implements r0_2 {
    public final Object component;

    public ConsentHolder(Object component) {
        this.component = component;
    }

    @Override
    public Object a_4() {
        return this.component;
    }

    public ConsentStore getStore() {
        return (ConsentStore) this.component;
    }
}
