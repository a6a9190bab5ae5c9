// Stand-in for AppCompat's window callback wrapper: the wrapped callback.
package compat;

public class WindowCallbackWrapper {
    public final android.view.Window.Callback callback;

    public WindowCallbackWrapper(android.view.Window.Callback callback) {
        this.callback = callback;
    }
}
