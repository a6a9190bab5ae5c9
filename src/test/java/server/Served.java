package server;

import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;

/** The content stub server on the port config.json names, started once and left up until the JVM ends. */
public final class Served {
    static ContentServer server;

    public static synchronized void start() throws Exception {
        if (server != null || answers()) return;
        server = new ContentServer(Paths.get("stubs/server/data").toAbsolutePath());
        try {
            server.start(8765);
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        } catch (BindException e) {
            // Another test sandbox of this run serves the same folder already.
            if (!answers()) throw e;
        }
    }

    static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/").openConnection();
            c.setConnectTimeout(500);
            return c.getResponseCode() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
