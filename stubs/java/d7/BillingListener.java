// Stand-in for a Play Billing result listener (e.g. AcknowledgePurchaseResponseListener) under the name PurchaseUpdateForwarder uses.
package d7;

public interface BillingListener {
    void onBillingResult(u2.BillingResult billingResult);
}
