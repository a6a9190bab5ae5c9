// Stand-in for Volley's ExecutorDelivery executor posting to a Handler.
package network;

public class HandlerDelivery implements java.util.concurrent.Executor {
    public final android.os.Handler handler;

    public HandlerDelivery(android.os.Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
