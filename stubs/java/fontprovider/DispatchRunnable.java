// Stand-in for Volley's ResponseDeliveryRunnable: delivers a response or an error, then runs the callback.
package fontprovider;

public class DispatchRunnable implements Runnable {
    public final network.Request request;
    public final network.ErrorResponse response;
    public final Runnable callback;

    public DispatchRunnable(network.Request request, network.ErrorResponse response, Runnable callback, int kind, int flags) {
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
