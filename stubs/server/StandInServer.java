// Stand-in for the app's own server: a local HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers ApiService's paths with the errid/message/data envelope from a store; written from this project's calls.
package server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers each request from a store of answers, keyed by path, and records what it was sent.
 *
 * Keys: "/api/user/info" answers every request to that path; "/slb.php?mod=member&act=login"
 * answers only requests whose query or form fields hold those values (the most specific key
 * wins). A stored answer is the data of the envelope (put) or a whole envelope (putEnvelope,
 * putError). A path with no answer gets {"errid":404,"message":"no answer stored for PATH"}.
 *
 * Store folder (optional): KEY.json holds the data for KEY, KEY.envelope.json a whole envelope,
 * with the key's leading "/" dropped (store/api/user/info.json, store/slb.php?mod=member&act=login.json).
 * Any other file is served as it is at its path (images: store/upload/a.jpg is GET /upload/a.jpg).
 */
public class StandInServer {
    public static final int ERRID_UNKNOWN_PATH = 404;

    private HttpServer server;
    private final Map<String, String> envelopes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final File storeDir;

    /** One request the app sent. fields holds form fields, multipart text parts (file parts as their file name) and a JSON body's top-level fields. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> fields;
        public final Map<String, String> headers;
        public final String body;

        Call(String method, String path, Map<String, String> query, Map<String, String> fields,
             Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.fields = fields;
            this.headers = headers;
            this.body = body;
        }

        /** A query parameter or, failing that, a body field. */
        public String param(String name) {
            String value = query.get(name);
            return value != null ? value : fields.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " query=" + query + " fields=" + fields;
        }
    }

    public StandInServer() {
        this(null);
    }

    public StandInServer(File storeDir) {
        this.storeDir = storeDir;
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (RuntimeException e) {
                System.err.println("stand-in server: " + e);
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return this;
    }

    public StandInServer start() throws IOException {
        return start(0);
    }

    /** Base address to give the app, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops at once; requests after this fail to connect. */
    public synchronized void shutdown() {
        if (server == null) {
            return;
        }
        server.stop(0);
        server = null;
    }

    /** Answers key with errid 0 and data (any JSON, e.g. "{\"account\":\"13800000000\"}" or "[...]"). */
    public void put(String key, String dataJson) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errid", 0);
        envelope.addProperty("message", "");
        envelope.add("data", dataJson == null ? null : JsonParser.parseString(dataJson));
        envelopes.put(key, envelope.toString());
    }

    /** Answers key with a failing errid and its message. */
    public void putError(String key, int errid, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errid", errid);
        envelope.addProperty("message", message);
        envelopes.put(key, envelope.toString());
    }

    /** Answers key with this whole envelope (for fields beside data, e.g. userid, path, business). */
    public void putEnvelope(String key, String envelopeJson) {
        envelopes.put(key, envelopeJson);
    }

    /** Serves bytes (an image) at path. */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** Every request so far, oldest first. */
    public List<Call> requests() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The latest request to path, or null. */
    public Call last(String path) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equals(path)) {
                    return calls.get(i);
                }
            }
        }
        return null;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = rawQuery == null ? new LinkedHashMap<>() : parseForm(rawQuery);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] bodyBytes = readAll(exchange.getRequestBody());
        String body = new String(bodyBytes, StandardCharsets.UTF_8);
        Map<String, String> fields = parseFields(contentType, body);
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        Call call = new Call(exchange.getRequestMethod(), path, query, fields, headers, body);
        calls.add(call);

        byte[] file = findFile(path);
        String type = guessType(path);
        if (file == null) {
            String envelope = findEnvelope(path, call);
            if (envelope == null) {
                JsonObject error = new JsonObject();
                error.addProperty("errid", ERRID_UNKNOWN_PATH);
                error.addProperty("message", "no answer stored for " + path);
                envelope = error.toString();
            }
            file = envelope.getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String findEnvelope(String path, Call call) {
        Map<String, String> candidates = new LinkedHashMap<>(envelopes);
        candidates.putAll(storeEnvelopes(path));
        String best = null;
        int bestSize = -1;
        for (Map.Entry<String, String> entry : candidates.entrySet()) {
            String key = entry.getKey();
            int q = key.indexOf('?');
            String keyPath = q < 0 ? key : key.substring(0, q);
            if (!keyPath.equals(path)) {
                continue;
            }
            Map<String, String> wanted = q < 0 ? Collections.emptyMap() : parseForm(key.substring(q + 1));
            boolean matches = true;
            for (Map.Entry<String, String> w : wanted.entrySet()) {
                if (!w.getValue().equals(call.param(w.getKey()))) {
                    matches = false;
                    break;
                }
            }
            if (matches && wanted.size() > bestSize) {
                best = entry.getValue();
                bestSize = wanted.size();
            }
        }
        return best;
    }

    /** The store folder's answers for path: KEY.json (data) and KEY.envelope.json (whole envelope). */
    private Map<String, String> storeEnvelopes(String path) {
        Map<String, String> result = new LinkedHashMap<>();
        if (storeDir == null) {
            return result;
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        File dir = new File(storeDir, relative).getParentFile();
        String base = new File(relative).getName();
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) {
            return result;
        }
        for (File f : list) {
            String name = f.getName();
            if (!name.equals(base + ".json") && !name.equals(base + ".envelope.json")
                    && !(name.startsWith(base + "?") && name.endsWith(".json"))) {
                continue;
            }
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                boolean whole = name.endsWith(".envelope.json");
                String keyName = name.substring(0, name.length() - (whole ? ".envelope.json".length() : ".json".length()));
                String key = path.substring(0, path.length() - base.length()) + keyName;
                if (whole) {
                    result.put(key, text);
                } else {
                    JsonObject envelope = new JsonObject();
                    envelope.addProperty("errid", 0);
                    envelope.addProperty("message", "");
                    envelope.add("data", JsonParser.parseString(text));
                    result.put(key, envelope.toString());
                }
            } catch (IOException | RuntimeException e) {
                System.err.println("store file " + f + " unreadable: " + e);
            }
        }
        return result;
    }

    private byte[] findFile(String path) {
        byte[] bytes = files.get(path);
        if (bytes != null || storeDir == null || path.endsWith(".json")) {
            return bytes;
        }
        File f = new File(storeDir, path.startsWith("/") ? path.substring(1) : path);
        try {
            if (f.isFile() && f.getCanonicalPath().startsWith(storeDir.getCanonicalPath())) {
                return Files.readAllBytes(f.toPath());
            }
        } catch (IOException e) {
            System.err.println("store file " + f + " unreadable: " + e);
        }
        return null;
    }

    private static String guessType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static Map<String, String> parseFields(String contentType, String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (contentType == null || body.isEmpty()) {
            return fields;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(parseForm(body));
        } else if (contentType.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (b.find()) {
                for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
                    int split = part.indexOf("\r\n\r\n");
                    if (split < 0) continue;
                    String head = part.substring(0, split);
                    Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                    if (!name.find()) continue;
                    Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    String value = part.substring(split + 4);
                    if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                    fields.put(name.group(1), file.find() ? file.group(1) : value);
                }
            }
        } else if (contentType.contains("json")) {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: the raw body stays in Call.body
            }
        }
        return fields;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    /** java server.StandInServer [PORT [STORE_DIR]]: serves until killed and logs each request. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File store = args.length > 1 ? new File(args[1]) : null;
        final StandInServer s = new StandInServer(store).start(port);
        System.out.println("stand-in server at " + s.url() + (store == null ? "" : " store " + store.getAbsolutePath()));
        int seen = 0;
        while (true) {
            Thread.sleep(200);
            List<Call> all = s.requests();
            for (; seen < all.size(); seen++) {
                System.out.println(all.get(seen));
            }
        }
    }
}
