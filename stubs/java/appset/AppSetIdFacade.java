// Stand-in for the App Set ID client facade: its delegate client.
package appset;

public class AppSetIdFacade {
    public final Client delegate;

    public AppSetIdFacade(Client delegate) {
        this.delegate = delegate;
    }

    /** The client that reads the app set id. */
    public interface Client {
        tasks.TaskResult getAppSetIdInfo();
    }
}
