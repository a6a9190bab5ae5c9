// Stand-in for Play Billing's Purchase: a is the original JSON, c the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final String a;
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        this.a = json;
        this.c = new JSONObject(json);
    }

    public final String getPurchaseToken() {
        return this.c.optString("token", this.c.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + this.a;
    }
}
