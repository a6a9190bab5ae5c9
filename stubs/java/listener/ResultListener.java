// Stand-in for the cancellable continuation handed to ResultForwarder; it is the ListenerProvider the forwarder keeps.
package listener;

public interface ResultListener extends ListenerProvider {
}
