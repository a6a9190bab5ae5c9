// Stand-in for the app's content server (not available here): a small HTTP server on 127.0.0.1 that
// computes its answers from the data files in stubs/server/data. Start: java stubs/server/ContentServer.java [port]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.DeflaterOutputStream;

public class ContentServer {
    /** Flights a page of the board holds. */
    public static final int PAGE = 12;
    /** The salt the app's comments link is signed with (ArticleComments). */
    public static final String COMMENTS_SALT = "COMMENTS_SALT_PLACEHOLDER";

    public final Path data;
    public HttpServer server;

    public ContentServer(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path here = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        new ContentServer(here).start(port);
        System.out.println("content server on http://127.0.0.1:" + port + "/");
    }

    public ContentServer start(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
        return this;
    }

    public void stop() {
        this.server.stop(0);
    }

    public void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        // Callers join BASE_URL and paths with and without a slash: fold repeated slashes.
        String path = uri.getPath().replaceAll("/+", "/");
        String query = uri.getRawQuery() == null ? "" : uri.getRawQuery();
        Matcher m;
        try {
            if ((m = Pattern.compile("^/upd/(\\d+)/(\\d+)/(\\w+)$").matcher(path)).matches()) {
                send(ex, 200, "application/octet-stream", deflate(read("update.json")));
            } else if ((m = Pattern.compile("^/fs/x/(\\w+)/([01])$").matcher(path)).matches()) {
                send(ex, 200, "application/octet-stream", deflate(flights(m.group(1), m.group(2).equals("1"), query)));
            } else if ((m = Pattern.compile("^/xe/h/(\\w+)/(\\w+)$").matcher(path)).matches()) {
                send(ex, 200, "application/octet-stream", deflate(history(m.group(1), m.group(2))));
            } else if ((m = Pattern.compile("^(?:/\\w\\w)?/grab/comments/(\\w+)/(\\w+)/(\\d+)$").matcher(path)).matches()) {
                // The link carries md5(salt + "##" + id); a link signed for another id is refused.
                if (!md5(COMMENTS_SALT + "##" + m.group(1)).equals(m.group(2))) {
                    send(ex, 403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", comments(m.group(1), Integer.parseInt(m.group(3))));
                }
            } else if (path.startsWith("/uploads/") && path.endsWith(".tar")) {
                Path dir = this.data.resolve("offline");
                send(ex, Files.isDirectory(dir) ? 200 : 404, "application/x-tar", Files.isDirectory(dir) ? tar(dir) : new byte[0]);
            } else if (path.startsWith("/uploads/")) {
                Path file = this.data.resolve(path.substring("/uploads/".length())).normalize();
                boolean ok = file.startsWith(this.data) && Files.isRegularFile(file);
                send(ex, ok ? 200 : 404, path.endsWith(".png") ? "image/png" : "image/jpeg", ok ? Files.readAllBytes(file) : new byte[0]);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The board's page: flights of one airport and direction, PAGE at a time; "n" asks for the page after p. */
    public byte[] flights(String airport, boolean arrivals, String query) throws IOException {
        int page = 0;
        boolean next = false;
        for (String kv : query.split("&")) {
            if (kv.startsWith("p=")) page = Integer.parseInt(kv.substring(2));
            if (kv.equals("n")) next = true;
        }
        if (next) page++;
        String dir = arrivals ? "arrivals" : "departures";
        Path file = this.data.resolve("flights").resolve(airport + "-" + dir + ".json");
        String[] rows = Files.isRegularFile(file) ? new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split("\n") : new String[0];
        List<String> pageRows = new ArrayList<>();
        for (int i = page * PAGE; i < rows.length && i < (page + 1) * PAGE; i++) {
            if (!rows[i].isBlank()) pageRows.add(rows[i].trim());
        }
        return ("{\"x\":[" + String.join(",", pageRows) + "]}").getBytes(StandardCharsets.UTF_8);
    }

    /** The rate of one currency in another over time, from the daily rates per KRW in xe/history.json. */
    public byte[] history(String from, String to) throws IOException {
        StringBuilder sb = new StringBuilder("{\"h\":[");
        String sep = "";
        for (String line : Files.readAllLines(this.data.resolve("xe").resolve("history.json"), StandardCharsets.UTF_8)) {
            Matcher d = Pattern.compile("\"d\":\"([\\d-]+)\"").matcher(line);
            Matcher f = Pattern.compile("\"" + from + "\":([\\d.eE-]+)").matcher(line);
            Matcher t = Pattern.compile("\"" + to + "\":([\\d.eE-]+)").matcher(line);
            if (d.find() && f.find() && t.find()) {
                double v = Double.parseDouble(t.group(1)) / Double.parseDouble(f.group(1));
                sb.append(sep).append("{\"d\":\"").append(d.group(1)).append("\",\"v\":").append(v).append('}');
                sep = ",";
            }
        }
        return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    public byte[] comments(String id, int page) throws IOException {
        Path file = this.data.resolve("comments").resolve(id + ".txt");
        List<String> lines = Files.isRegularFile(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : new ArrayList<>();
        StringBuilder sb = new StringBuilder("<html><body><h3>Comments</h3>");
        if (lines.isEmpty()) sb.append("<p>No comments yet.</p>");
        for (String line : lines) sb.append("<p>").append(line.replace("<", "&lt;")).append("</p>");
        return sb.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    public byte[] read(String name) throws IOException {
        return Files.readAllBytes(this.data.resolve(name));
    }

    public static byte[] deflate(byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(body);
        }
        return out.toByteArray();
    }

    /** A ustar archive of the files in dir, as the offline download unpacks it. */
    public static byte[] tar(Path dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Path> files;
        try (Stream<Path> s = Files.list(dir)) {
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            byte[] body = Files.readAllBytes(f);
            byte[] h = new byte[512];
            put(h, 0, f.getFileName().toString());
            put(h, 100, "0000644");
            put(h, 108, "0000000");
            put(h, 116, "0000000");
            put(h, 124, String.format("%011o", body.length));
            put(h, 136, String.format("%011o", Files.getLastModifiedTime(f).toMillis() / 1000));
            h[156] = '0';
            put(h, 257, "ustar");
            put(h, 263, "00");
            for (int i = 148; i < 156; i++) h[i] = ' ';
            int sum = 0;
            for (byte b : h) sum += b & 0xff;
            put(h, 148, String.format("%06o", sum));
            h[154] = 0;
            out.write(h);
            out.write(body);
            out.write(new byte[(512 - body.length % 512) % 512]);
        }
        out.write(new byte[1024]);
        return out.toByteArray();
    }

    public static void put(byte[] h, int at, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, h, at, b.length);
    }

    public static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
