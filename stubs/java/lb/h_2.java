// Stand-in for the constructor tag of Play Billing's ProductDetailsParams.Builder (R8 name).
package lb;

public final class h_2 {
}
