/*
 * Stand-in for the app's backend (the server behind httputil/HttpService), which does not exist
 * here. A small HTTP server over the JDK's com.sun.net.httpserver and Gson: it keeps its state in
 * memory, starts from seed.json beside this file, and answers the HttpService endpoints that the
 * app's jobs use with the envelope the models expect: {"status_code", "message", "data"}.
 * Run: mvn -q compile exec:java -Dexec.args=8080 (port; 0 takes a free one).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** What a route answers: the HTTP code and the JSON body. */
    public static class Reply {
        final int http;
        final Object body;

        Reply(int http, Object body) {
            this.http = http;
            this.body = body;
        }
    }

    /** A file part of a multipart request. */
    public static class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /**
     * One request: its path, the query, form and multipart text fields together, the multipart
     * file parts, and the Authorization token.
     */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, Part> files;
        public final String token;

        Request(String path, Map<String, String> params, Map<String, Part> files, String token) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.token = token;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Function<Request, Reply>> routes = new HashMap<>();
    /** Uploaded files by key, served at files/<key>. */
    private final Map<String, byte[]> stored = new HashMap<>();
    public final UserApi users;
    public final NewsApi news;
    public final UploadApi uploads;
    public final RegionApi regions;
    public final CertApi certs;
    public final MemberApi members;
    public final WalletApi wallet;
    public final RaceApi race;
    public final YtkApi ytk;
    public final HostApi host;
    public final MyApi my;

    private BackendServer(int port) throws IOException {
        JsonObject seed = readJson("seed.json");
        users = new UserApi(this, seed);
        news = new NewsApi(this, seed, users);
        uploads = new UploadApi(this, users);
        regions = new RegionApi(this);
        certs = new CertApi(this, users);
        members = new MemberApi(this, users);
        wallet = new WalletApi(this, users);
        race = new RaceApi(this, readJson("race.json"), users);
        ytk = new YtkApi(this, readJson("ytk.json"), users);
        host = new HostApi(this, users);
        my = new MyApi(this, readJson("my.json"), users);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    /** A JSON data file beside this class. */
    static JsonObject readJson(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Keeps an uploaded file under a new key (ending in the name's extension) and gives the key. */
    synchronized String store(String name, byte[] bytes) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String key = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : name.substring(dot));
        stored.put(key, bytes);
        return key;
    }

    /** The address at which a stored file is served. */
    public String fileUrl(String key) {
        return url() + "files/" + key;
    }

    /** A stored file's bytes, or null. */
    public synchronized byte[] file(String key) {
        return stored.get(key);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void route(String path, Function<Request, Reply> handler) {
        routes.put(path, handler);
    }

    /** status_code 200 with data. */
    static Reply ok(String message, Object data) {
        return envelope(200, 200, message, data);
    }

    /** An answer under HTTP 200 whose status_code tells the error. */
    static Reply refuse(int statusCode, String message, Object data) {
        return envelope(200, statusCode, message, data);
    }

    static Reply envelope(int http, int statusCode, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", statusCode);
        body.put("message", message);
        body.put("data", data);
        return new Reply(http, body);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> params = new HashMap<>();
            Map<String, Part> files = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9), body, params, files);
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            Function<Request, Reply> handler = routes.get(path);
            byte[] file = path.startsWith("files/") ? file(path.substring(6)) : null;
            if (file != null) {
                log(exchange.getRequestMethod() + " /" + path + " -> 200");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file);
                }
                return;
            }
            if (handler == null) {
                reply = envelope(404, 404, "接口不存在", null);
            } else {
                synchronized (this) {
                    reply = handler.apply(new Request(path, params, files, token == null ? "" : token));
                }
            }
            log(exchange.getRequestMethod() + " /" + path + " -> " + reply.http);
        } catch (RuntimeException e) {
            reply = envelope(500, 500, String.valueOf(e), null);
        }
        byte[] out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.http, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body into its text fields and its file parts (those with a filename). */
    private static void parseMultipart(String boundary, byte[] body, Map<String, String> into, Map<String, Part> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename.find()) {
                files.put(name.group(1), new Part(filename.group(1), bytes));
            } else {
                into.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("listening on " + server.url());
    }
}
