// Stand-in for Firebase's OptionalProvider (R8 name m7.o_2), a Deferred whose value may arrive later: nothing here ever provides the value, so a (whenAvailable) drops the handler without running it.
package m7;

import java.util.function.Consumer;

public class o_2 implements i8.b_2 {
    public void a(Consumer<Object> handler) {
    }
}
