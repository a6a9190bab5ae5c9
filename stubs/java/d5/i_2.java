// Stand-in for a GMS API client (R8 name d5.i_2).
package d5;

public class i_2 {
}
