// Stand-in for Firebase's OptionalProvider: a Deferred whose value may arrive later; each handler runs once it is there.
package m7;

import java.util.ArrayList;
import java.util.function.Consumer;

public class o_2 implements i8.b_2 {
    /** The delivered value; null until it arrives. */
    public Object value;
    public final ArrayList<Consumer<Object>> handlers = new ArrayList<>();

    /** Runs the handler now when the value is there, else keeps it until the value arrives. */
    public synchronized void a(Consumer<Object> handler) {
        if (this.value != null) {
            handler.accept(this.value);
        } else {
            this.handlers.add(handler);
        }
    }
}
