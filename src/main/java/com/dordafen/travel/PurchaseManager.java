/*
 * Connects billing callbacks to MainIntroActivity. It sends a product-details query for
 * "travelguide_remove_ads" and passes purchase results on to activity.handlePurchase. Disconnects
 * and purchase-flow results are posted to the main looper as runnables. A successful but empty
 * purchase list writes the "removeadspurchased" preference back to false. The activity's
 * purchaseInProgress flag is cleared by launchPurchaseFlow and onPurchasesUpdated, and
 * launchPurchaseFlow also sets billingSetupDone.
 */
package com.dordafen.travel;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.i2_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class PurchaseManager {

    public final MainIntroActivity activity;

    public PurchaseManager(MainIntroActivity activity) {
        this.activity = activity;
    }

    public void onServiceDisconnected() {
        // Posts variant 1 of ActionRunnable to the main looper, so that work runs on the UI thread
        // no matter which thread reported the disconnect.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(1, this));
    }

    /**
     * Builds a query for the single "inapp" product and hands its outcome to a MainEventHandler;
     * purchaseInProgress is cleared first, and nothing else happens unless billingResult.b is 0.
     */
    public void launchPurchaseFlow(u2.g_2 billingResult) {
        activity.purchaseInProgress = false;
        if (billingResult.b == 0) {
            o7.c_2 paramsBuilder = new o7.c_2();

            u2.j_2 productParams = new u2.j_2(0);
            productParams.a = "travelguide_remove_ads";
            productParams.b = "inapp";
            u2.k_2 product = new u2.k_2(productParams);

            Object[] productArray = {product};
            t6.g_2.d(1, productArray);
            f7.x_2 products = f7.n_2.p(1, productArray);
            if (products == null || products.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // all queried products must share one product type
            HashSet<String> productTypes = new HashSet<>();
            f7.a_2 iterator = products.listIterator(0);
            while (iterator.hasNext()) {
                u2.k_2 item = (u2.k_2) iterator.next();
                // Entries of type play_pass_subs are left out of the type check; with the one
                // inapp product here, the set ends with a single entry and the check passes.
                if (!"play_pass_subs".equals(item.b)) {
                    productTypes.add(item.b);
                }
            }
            if (productTypes.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            paramsBuilder.d = com.google.android.gms.internal.play_billing.f_2.y(products);
            u2.l_2 queryParams = new u2.l_2(paramsBuilder);

            u2.b_2 billingClient = activity.billingClient;
            MainEventHandler listener = new MainEventHandler(4, this);
            // Three failure paths each log an entry through f and give the listener an empty list:
            // a() false, p false, or f(...) returning null, in which case d() supplies the
            // reported result.
            if (!billingClient.a()) {
                u2.r_2 logger = billingClient.f;
                u2.g_2 result = u2.s_2.j;
                i2_2 logEntry = u2.q.b(2, 7, result);
                ((f.d_2) logger).B(logEntry);
                listener.onProductDetailsLoaded(result, new ArrayList<>());
            } else if (!billingClient.p) {
                com.google.android.gms.internal.play_billing.r_2.e("BillingClient",
                        "Querying product details is not supported.");
                u2.r_2 logger = billingClient.f;
                u2.g_2 result = u2.s_2.o;
                i2_2 logEntry = u2.q.b(20, 7, result);
                ((f.d_2) logger).B(logEntry);
                listener.onProductDetailsLoaded(result, new ArrayList<>());
            } else if (billingClient.f(new u2.m_2(billingClient, queryParams, listener, 0), 30000L,
                    new androidx.appcompat.widget.j_2(billingClient, listener, 13), billingClient.b()) == null) {
                u2.g_2 result = billingClient.d();
                u2.r_2 logger = billingClient.f;
                i2_2 logEntry = u2.q.b(25, 7, result);
                ((f.d_2) logger).B(logEntry);
                listener.onProductDetailsLoaded(result, new ArrayList<>());
            }
            // These run in every branch once the query has been handed off, so they do not depend
            // on the product-details outcome.
            activity.queryInAppPurchases();
            activity.billingSetupDone = true;
        }
    }

    public void onPurchasesUpdated(u2.g_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b == 0 && purchases != null) {
            // An empty successful list means nothing is owned, so the stored ad-removal flag is
            // reset.
            if (purchases.size() == 0) {
                MyApplication.prefsEditor.putBoolean("removeadspurchased", false);
                MyApplication.prefsEditor.commit();
            }
            for (Purchase purchase : purchases) {
                activity.handlePurchase(purchase);
            }
        } else if (billingResult.b == 1) {
            new Handler(Looper.getMainLooper()).post(new PurchaseResultRunnable(this,0));
        } else {
            new Handler(Looper.getMainLooper()).post(new PurchaseResultRunnable(this,1));
        }
        activity.purchaseInProgress = false;
    }

    /**
     * Handles success the same way as onPurchasesUpdated, but a non-zero b or a null list is
     * ignored and purchaseInProgress is left unchanged.
     */
    public void onPurchasesQueried(u2.g_2 billingResult, List<Purchase> purchases) {
        if (billingResult.b == 0 && purchases != null) {
            if (purchases.size() == 0) {
                MyApplication.prefsEditor.putBoolean("removeadspurchased", false);
                MyApplication.prefsEditor.commit();
            }
            for (Purchase purchase : purchases) {
                activity.handlePurchase(purchase);
            }
        }
    }
}
