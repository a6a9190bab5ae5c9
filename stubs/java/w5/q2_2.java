// Stand-in for GMS measurement's service host (R8 name w5.q2_2).
package w5;

public class q2_2 {
}
