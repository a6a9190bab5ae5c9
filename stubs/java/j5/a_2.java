// Stand-in for a GMS measurement tracker database (R8 name j5.a_2).
package j5;

public class a_2 {
}
