// Stand-in for Play Billing's store calls (R8 name), by kind: 0 product details (the product is listed), 1 owned purchases, 2 buy intent, 3 consume.
package u2;

import android.os.Bundle;

import com.dordafen.travel.MainEventHandler;
import com.dordafen.travel.PurchaseManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object> {
    public final b_2 a;
    public final Object b;
    public final Object c;
    public final int kind;

    public m_2(b_2 client, Object request, Object listener, int kind) {
        this.a = client;
        this.b = request;
        this.c = listener;
        this.kind = kind;
    }

    @Override
    public Object call() throws JSONException {
        switch (this.kind) {
            case 0:
                ArrayList<Object> products = new ArrayList<>();
                for (Object item : ((l_2) this.b).a) {
                    products.add(new ProductDetails(listing((k_2) item).toString()));
                }
                this.a.c.post(() -> ((MainEventHandler) this.c).onProductDetailsLoaded(s_2.i, products));
                return null;
            case 1:
                this.a.c.post(() -> ((PurchaseManager) this.c).onPurchasesQueried(s_2.i, b_2.purchases()));
                return null;
            case 2:
                return buyIntentResponse();
            default:
                // the store answers once the purchase is consumed
                if (b_2.consume(((a_2) this.b).a)) {
                    this.a.c.post(() -> ((PurchaseManager) this.c).onServiceDisconnected());
                }
                return null;
        }
    }

    /** The store's listing of a product: a one-time offer priced 0.99 USD. */
    public final JSONObject listing(k_2 product) throws JSONException {
        JSONObject offer = new JSONObject();
        offer.put("priceAmountMicros", 990000L);
        offer.put("priceCurrencyCode", "USD");
        offer.put("formattedPrice", "$0.99");
        offer.put("offerIdToken", "offer-" + product.a);
        JSONObject listing = new JSONObject();
        listing.put("productId", product.a);
        listing.put("type", product.b);
        listing.put("title", product.a);
        listing.put("name", product.a);
        listing.put("description", "");
        listing.put("packageName", this.a.e.getPackageName());
        listing.put("oneTimePurchaseOfferDetails", offer);
        return listing;
    }

    /** A buy intent is granted; the purchase screen (ProxyBillingActivity) decides the outcome. */
    public static Bundle buyIntentResponse() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        return response;
    }
}
