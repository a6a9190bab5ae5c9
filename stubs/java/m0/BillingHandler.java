// Stand-in for the Play Billing result handler that PurchaseUpdateForwarder hands each result to.
package m0;

public interface BillingHandler {
    void handleResult(u2.BillingResult billingResult);
}
