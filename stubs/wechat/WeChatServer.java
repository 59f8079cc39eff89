/*
 * Stand-in for WeChat's sign-in server (the open platform's OAuth2 API), which does not exist
 * here. wxapi.WXEntryActivity sends it the code that the WeChat app hands back when its user
 * agrees to sign in: sns/oauth2/access_token exchanges a code for an access token (a code is good
 * for one exchange), and sns/userinfo serves the profile of that token's account, from
 * wechat.json beside this file. authorize(openid) issues a code, standing in for the WeChat app
 * (absent here) when its user agrees; it writes the code to its log. It knows no apps, so it
 * takes any appid and secret. JDK HttpServer and Gson; state in memory.
 * Run: mvn -q compile exec:java@wechat -Dexec.args=8082 (port; 0 takes a free one).
 */
package wechat;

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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class WeChatServer {

    private final HttpServer http;
    /** The WeChat accounts by openid. */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** The openid of each code not yet exchanged, and of each access token. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    private WeChatServer(int port) throws IOException {
        try (InputStream in = WeChatServer.class.getResourceAsStream("wechat.json")) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("accounts")) {
                accounts.put(e.getAsJsonObject().get("openid").getAsString(), e.getAsJsonObject());
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static WeChatServer start(int port) throws IOException {
        WeChatServer server = new WeChatServer(port);
        server.http.start();
        return server;
    }

    /** The base URL, for the app's "jrws.wechat" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A new code for the account, as the WeChat app gets one when its user agrees to sign in. */
    public synchronized String authorize(String openid) {
        if (!accounts.containsKey(openid)) {
            throw new IllegalArgumentException("no WeChat account " + openid);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, openid);
        System.out.println("[wechat] code for " + openid + ": " + code);
        return code;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", code);
        error.addProperty("errmsg", message);
        return error;
    }

    private synchronized JsonObject answer(String path, Map<String, String> query) {
        if (path.equals("sns/oauth2/access_token")) {
            String openid = codes.remove(String.valueOf(query.get("code")));
            if (openid == null) {
                return error(40029, "invalid code");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, openid);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", openid);
            answer.addProperty("scope", "snsapi_userinfo");
            answer.add("unionid", accounts.get(openid).get("unionid"));
            return answer;
        }
        if (path.equals("sns/userinfo")) {
            String openid = tokens.get(String.valueOf(query.get("access_token")));
            if (openid == null || !openid.equals(query.get("openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            return accounts.get(openid);
        }
        return error(-1, "no such API: " + path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] out = answer(path, query).toString().getBytes(StandardCharsets.UTF_8);
        System.out.println("[wechat] GET /" + path);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        WeChatServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("[wechat] listening on " + server.url());
    }
}
