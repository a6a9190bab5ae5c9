// Stand-in for Play Billing's QueryProductDetailsParams (R8 name): the products to query, from the builder's d.
package u2;

import java.util.List;

public final class l_2 {
    public final List<Object> a;

    public l_2(o7.c_2 builder) {
        this.a = (List<Object>) builder.d;
    }
}
