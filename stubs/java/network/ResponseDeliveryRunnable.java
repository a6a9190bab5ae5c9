// Stand-in for Volley's ResponseDeliveryRunnable: delivers a response or an error, then runs the callback.
package network;

public class ResponseDeliveryRunnable implements Runnable {
    public final Request request;
    public final ErrorResponse response;
    public final Runnable callback;

    public ResponseDeliveryRunnable(Request request, ErrorResponse response, Runnable callback, int kind, int flags) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.request.delivered.add(this.response);
        if (this.callback != null) {
            this.callback.run();
        }
    }
}
