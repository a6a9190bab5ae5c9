// Stand-in for a javax.inject Provider (R8 name y9.a_2).
package y9;

public interface a_2 {
    Object get();
}
