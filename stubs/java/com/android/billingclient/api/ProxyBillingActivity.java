// Stand-in for Play Billing's ProxyBillingActivity: the purchase screen; the stand-in's purchase flow ends cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent outcome = new Intent(u2.b_2.purchasesUpdatedAction(this));
        outcome.setPackage(getPackageName());
        // 1 is USER_CANCELED
        outcome.putExtra("RESPONSE_CODE", 1);
        outcome.putExtra("DEBUG_MESSAGE", "User canceled.");
        sendBroadcast(outcome);
        finish();
    }
}
