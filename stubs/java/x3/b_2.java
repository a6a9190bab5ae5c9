// Stand-in for a javax.inject Provider role (R8 name x3.b_2).
package x3;

public interface b_2 {
    Object get();
}
