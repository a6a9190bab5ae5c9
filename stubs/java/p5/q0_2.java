// Stand-in for a dependency-provider role (R8 name p5.q0_2).
package p5;

public interface q0_2 {
    Object a_4();
}
