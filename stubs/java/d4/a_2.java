// Stand-in for the datatransport Clock (R8 name d4.a_2).
package d4;

public class a_2 {
}
