// Stand-in for UMP's lazy component provider (R8 name): a_4 returns the provided object.
package p5;

public interface r0_2 {
    Object a_4();
}
