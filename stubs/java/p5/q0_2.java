// Stand-in for the R8-merged Provider role (R8 name p5.q0_2, a_4 = get) that Dispatcher implements: kind 27 is UMP's factory of its Application holder p5.e_2, the other kinds GMS's Phenotype config read; nothing calls it through this type.
package p5;

public interface q0_2 {
    Object a_4();
}
