// Stand-in for Play Billing's ProductDetails under the name MainEventHandler uses; u2.i_2 holds its members.
package u2;

import org.json.JSONException;

public final class ProductDetails extends i_2 {
    public ProductDetails(String json) throws JSONException {
        super(json);
    }
}
