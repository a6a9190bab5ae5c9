// Stand-in for the GMS ConnectionCallbacks role (R8 name c5.j_2): Z = onConnectionSuspended, a0 = onConnected.
package c5;

public interface j_2 {
    void Z(int cause);

    void a0();
}
