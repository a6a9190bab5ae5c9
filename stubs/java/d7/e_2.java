// Stand-in for UMP's ConsentRequestParameters and its builder (one R8 name): c is the debug settings.
package d7;

public final class e_2 {
    public Object c;

    public e_2() {
    }

    public e_2(e_2 builder) {
        this.c = builder.c;
    }
}
