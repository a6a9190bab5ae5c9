// Stand-in for a core-view callback role (R8 name j0.k_2) that Dispatcher declares; no method of it is called.
package j0;

public interface k_2 {
}
