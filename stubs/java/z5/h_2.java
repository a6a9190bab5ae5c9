// Stand-in for the GMS TaskCompletionSource (R8 name z5.h_2).
package z5;

public class h_2 {
}
