package server;

import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

/** The content stub server on the port of config.json's BASE_URL, started once and left up until the JVM ends. */
public final class Served {
    static ContentServer server;

    public static synchronized void start() throws Exception {
        if (server != null || answers()) return;
        server = new ContentServer(Paths.get("stubs/server/data").toAbsolutePath());
        try {
            server.start(baseUrl().getPort());
            Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        } catch (BindException e) {
            // Another test sandbox of this run serves the same folder already.
            if (!answers()) throw e;
        }
    }

    /** BASE_URL of src/main/assets/config.json, the address the app asks the server at. */
    static URI baseUrl() throws Exception {
        return URI.create(new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/config.json")), StandardCharsets.UTF_8)).getString("BASE_URL"));
    }

    static boolean answers() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl().resolve("/").toString()).openConnection();
            c.setConnectTimeout(500);
            return c.getResponseCode() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
