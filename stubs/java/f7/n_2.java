// Stand-in for Play Billing's bundled ImmutableList factory (R8 name): p copies the first count elements.
package f7;

public final class n_2 {
    public static x_2 p(int count, Object[] items) {
        x_2 list = new x_2();
        for (int index = 0; index < count; index++) {
            list.add(items[index]);
        }
        return list;
    }
}
