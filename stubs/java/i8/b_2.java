// Stand-in for Firebase's Deferred: a component value that may only become available later.
package i8;

public interface b_2 {
}
