// Stand-in for a UMP consent-information component (R8 name p5.k_2) built on the consent manager.
package p5;

public class k_2 {
    public final c_2 manager;

    public k_2(c_2 manager) {
        this.manager = manager;
    }
}
