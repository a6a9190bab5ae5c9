// Stand-in for a dependency provider (R8 name p5.s0_2).
package p5;

public interface s0_2 {
    Object a_4();
}
