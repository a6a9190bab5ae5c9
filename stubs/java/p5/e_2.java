// Stand-in for UMP's Application holder (R8 name p5.e_2): the Application its consent components are built on, made by Dispatcher kind 27 from the provided Application.
package p5;

public class e_2 {
    public final android.app.Application application;

    public e_2(android.app.Application application) {
        this.application = application;
    }
}
