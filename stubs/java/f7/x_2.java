// Stand-in for Play Billing's bundled ImmutableList (R8 name): its list iterator is an f7.a_2.
package f7;

import java.util.ArrayList;

public final class x_2 extends ArrayList<Object> {
    @Override
    public a_2 listIterator(int index) {
        return new a_2(super.listIterator(index));
    }
}
