// Stand-in for Play Billing's BillingResult under the name MainEventHandler and PurchaseUpdateForwarder use; its R8 name u2.g_2 holds the code and message.
package u2;

public abstract class BillingResult {
}
