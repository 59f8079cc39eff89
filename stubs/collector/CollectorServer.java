/*
 * Stand-in for the analytics SDK's servers (com.bratador.analysis), which do not exist here: the
 * collector (dgt.fcgi) that keeps every report it receives, parsed into its keys; the online
 * config (config.fcgi) and UTM source (apptrack.fcgi) from collector.json beside this file; the
 * A/B tests (ab.fcgi: one test, all tests); and the console (app/login, app/get_app_data: tags,
 * their clicks counted from the reports, A/B versions). JDK HttpServer and Gson; state in memory.
 * Run: mvn -q compile exec:java@collector -Dexec.args=8081 (port; 0 takes a free one).
 */
package collector;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CollectorServer {

    private final HttpServer http;
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final JsonObject seed;
    /** The online config's answer; a test may change it. */
    public final JsonObject config;
    private final List<String> sessions = new ArrayList<>();
    private final JsonArray tags = new JsonArray();
    private int nextVersion = 100;
    /** The HTTP status of the collector's answers (a test sets 500 to stand for a server error). */
    public volatile int reportStatus = 200;

    private CollectorServer(int port) throws IOException {
        try (InputStream in = CollectorServer.class.getResourceAsStream("collector.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        config = seed.getAsJsonObject("config");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static CollectorServer start(int port) throws IOException {
        CollectorServer server = new CollectorServer(port);
        server.http.start();
        return server;
    }

    /** The base URL to give SjkAgent.setBaseUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The versions of a seeded A/B test (a test may add one). */
    public synchronized JsonArray testVersions(String testId) {
        return test(testId).getAsJsonArray("versions");
    }

    /** The reports received so far that match, each as its keys and values. */
    public synchronized List<Map<String, String>> reports(Predicate<Map<String, String>> filter) {
        return reports.stream().filter(filter).collect(Collectors.toList());
    }

    private static void log(String line) {
        System.out.println("[collector] " + line);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String answer(String status, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        out.add("data", data);
        return out.toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        int status = 200;
        String out;
        synchronized (this) {
            switch (path) {
                case "/dgt.fcgi":
                    status = reportStatus;
                    if (status == 200) {
                        reports.add(form(body));
                    }
                    out = "ok";
                    break;
                case "/config.fcgi":
                    out = answer("true", "", config);
                    break;
                case "/apptrack.fcgi":
                    out = answer("true", "", seed.get("utm"));
                    break;
                case "/ab.fcgi":
                    out = abTest(query.get("op"), form(body));
                    break;
                case "/app/login":
                    out = login(JsonParser.parseString(body).getAsJsonObject());
                    break;
                case "/app/get_app_data":
                    out = sessions.stream().anyMatch(s -> ("ci_session=" + s).equals(cookie))
                            ? console(query.get("op"), JsonParser.parseString(body).getAsJsonObject())
                            : answer("1001", "请先登录", null);
                    break;
                default:
                    status = 404;
                    out = "";
            }
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject test(String id) {
        for (JsonElement test : seed.getAsJsonArray("tests")) {
            if (test.getAsJsonObject().get("test_id").getAsString().equals(id)) {
                return test.getAsJsonObject();
            }
        }
        return null;
    }

    private String abTest(String op, Map<String, String> request) {
        if ("all_test_content".equals(op)) {
            return answer("true", "", seed.getAsJsonArray("tests"));
        }
        JsonObject test = test(request.get("test_id"));
        return test == null ? answer("false", "实验不存在", null) : answer("true", "", test);
    }

    private String login(JsonObject request) {
        JsonObject account = seed.getAsJsonObject("account");
        if (!account.get("tel").equals(request.get("tel")) || !account.get("password").equals(request.get("password"))) {
            return answer("false", "账号或密码错误", null);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.add(session);
        JsonObject data = new JsonObject();
        data.addProperty("session_id", session);
        return answer("true", "登录成功", data);
    }

    private String console(String op, JsonObject request) {
        JsonObject test = test(request.has("test_id") ? request.get("test_id").getAsString() : "");
        switch (op == null ? "" : op) {
            case "save_tag":
                tags.add(request);
                return answer("true", "保存成功", null);
            case "tag_viewclick": {
                String tag = request.get("tag").getAsString();
                Map<String, Integer> byDay = new TreeMap<>();
                for (Map<String, String> report : reports) {
                    if ("click".equals(report.get("e")) && tag.equals(report.get("g"))) {
                        byDay.merge(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(report.get("j")))), 1, Integer::sum);
                    }
                }
                JsonArray data = new JsonArray();
                byDay.forEach((day, clicks) -> {
                    JsonObject row = new JsonObject();
                    row.addProperty("access_time", day);
                    row.addProperty("click", String.valueOf(clicks));
                    data.add(row);
                });
                return answer("true", "", data);
            }
            case "add_version": {
                if (test == null) {
                    return answer("false", "实验不存在", null);
                }
                JsonObject version = new JsonObject();
                version.addProperty("version_id", String.valueOf(nextVersion++));
                version.addProperty("version_name", "");
                version.add("version_config", new JsonArray());
                test.getAsJsonArray("versions").add(version);
                return answer("true", "添加成功", version);
            }
            case "delete_version":
                if (test == null) {
                    return answer("false", "实验不存在", null);
                }
                JsonArray versions = test.getAsJsonArray("versions");
                for (int i = versions.size() - 1; i >= 0; i--) {
                    if (versions.get(i).getAsJsonObject().get("version_id").equals(request.get("version_id"))) {
                        versions.remove(i);
                    }
                }
                return answer("true", "删除成功", null);
            case "save_version":
                if (test == null) {
                    return answer("false", "实验不存在", null);
                }
                test.getAsJsonObject("origin_version").add("version_config",
                        request.getAsJsonObject("origin_version").get("version_config"));
                for (JsonElement saved : request.getAsJsonArray("versions")) {
                    for (JsonElement version : test.getAsJsonArray("versions")) {
                        if (version.getAsJsonObject().get("version_id").equals(saved.getAsJsonObject().get("version_id"))) {
                            version.getAsJsonObject().add("version_config", saved.getAsJsonObject().get("version_config"));
                        }
                    }
                }
                return answer("true", "保存成功", null);
            default:
                return answer("false", "未知操作", null);
        }
    }

    public static void main(String[] args) throws IOException {
        CollectorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        log("listening on " + server.url());
    }
}
