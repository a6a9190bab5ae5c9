// Stand-in for the GMS ConnectionCallbacks (R8 name c5.d_2) that the forwarding role hands on to.
package c5;

public interface d_2 {
    void Z(int cause);

    void a0();
}
