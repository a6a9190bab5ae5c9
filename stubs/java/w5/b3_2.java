// Stand-in for GMS measurement's service scope (R8 name w5.b3_2): its logger I; e checks it is set.
package w5;

public class b3_2 {
    public f2_2 I = new f2_2();

    public static void e(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
