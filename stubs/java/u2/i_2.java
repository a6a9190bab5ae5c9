// Stand-in for Play Billing's ProductDetails (R8 name), read from its JSON: c id, d type, b the JSON, f/g tokens, h subscription offers, a() the one-time offer.
package u2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class i_2 {
    /** The one-time purchase offer; a is its offer token. */
    public static final class OneTimeOffer {
        public final String a;
        public final String formattedPrice;

        public OneTimeOffer(JSONObject offer) {
            this.a = offer.optString("offerIdToken", null);
            this.formattedPrice = offer.optString("formattedPrice");
        }
    }

    public final String json;
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final List<Object> h;
    private final OneTimeOffer offer;

    public i_2(String json) throws JSONException {
        this.json = json;
        this.b = new JSONObject(json);
        this.c = this.b.optString("productId");
        this.d = this.b.optString("type");
        this.f = this.b.optString("skuDetailsToken");
        this.g = this.b.optString("serializedDocid");
        // in-app products have no subscription offers
        this.h = null;
        JSONObject offerJson = this.b.optJSONObject("oneTimePurchaseOfferDetails");
        this.offer = offerJson == null ? null : new OneTimeOffer(offerJson);
    }

    public final OneTimeOffer a() {
        return this.offer;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + this.json + "'}";
    }
}
