/*
 * Adapts BillingListener to BillingHandler by passing each billing result, unchanged, to the
 * delegate's handleResult.
 */
package com.dordafen.travel;

import d7.BillingListener;
import m0.BillingHandler;
import u2.BillingResult;

public final class PurchaseUpdateForwarder implements BillingListener {
    public final BillingHandler delegate;

    public PurchaseUpdateForwarder(BillingHandler billingHandler) {
        this.delegate = billingHandler;
    }

    @Override // d7.BillingListener
    public final void onBillingResult(BillingResult billingResult) {
        this.delegate.handleResult(billingResult);
    }
}
