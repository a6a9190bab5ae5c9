// Stand-in for UMP's Provider of the Application (R8 name p5.s0_2, a_4 = get), which Dispatcher kind 27 reads to make the Application holder p5.e_2.
package p5;

public interface s0_2 {
    Object a_4();
}
