// Stand-in for GMS ObjectWrapper (R8 name): wraps the activity a full-screen ad is shown on.
package j5;

public final class b_2 {
    public final Object a;

    public b_2(Object wrapped) {
        this.a = wrapped;
    }
}
