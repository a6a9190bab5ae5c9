// Stand-in for Volley's Request as ExecutorDelivery uses it: markers, lock, delivered flag.
package network;

public class Request {
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final java.util.List<String> markers = new java.util.ArrayList<>();
    public final java.util.List<Object> delivered = new java.util.ArrayList<>();

    public void addMarker(String marker) {
        this.markers.add(marker);
    }
}
