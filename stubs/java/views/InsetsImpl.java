// Stand-in for core's WindowInsetsCompat.Impl: whether the insets are consumed.
package views;

public class InsetsImpl {
    public boolean consumed;

    public boolean isConsumed() {
        return this.consumed;
    }
}
