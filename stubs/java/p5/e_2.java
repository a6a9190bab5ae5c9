// Stand-in for an Application-bound component (R8 name p5.e_2).
package p5;

public class e_2 {
    public final android.app.Application application;

    public e_2(android.app.Application application) {
        this.application = application;
    }
}
