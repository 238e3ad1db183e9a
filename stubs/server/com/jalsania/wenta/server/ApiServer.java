package com.jalsania.wenta.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's API server: answers the paths CookieProvider calls from the files of
 * stubs/server/data (their top-level keys merged) and in-memory state, as {"code":0,"msg":"","value":...}; a refused request answers code 1 and its msg.
 * Run alone: mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.jalsania.wenta.server.ApiServer
 */
public class ApiServer {
    public static final int PORT = 8765;

    /** One answer per path; params hold the query, a form body, and the session cookie as "session". A byte[] answer is sent as it is. */
    public interface Route {
        Object answer(Map<String, String> params, String body) throws Refused;
    }

    public static class Refused extends Exception {
        public Refused(String msg) {
            super(msg);
        }
    }

    public static JsonObject data;
    /** Bodies received, by path. */
    public static final Map<String, List<String>> received = Collections.synchronizedMap(new HashMap<String, List<String>>());
    static final Map<String, Route> routes = new HashMap<String, Route>();
    /** Logged-in users by session. */
    public static final Map<String, JsonObject> sessions = Collections.synchronizedMap(new HashMap<String, JsonObject>());
    private static HttpServer server;

    static {
        routes.put("/", (p, body) -> null);
        routes.put("/api/daily/push", (p, body) -> data.get("daily"));
        RegisterRoutes.register(routes);
        SearchRoutes.register(routes);
        HomeRoutes.register(routes);
        WeiboRoutes.register(routes);
        UpdateRoutes.register(routes);
        StoreRoutes.register(routes);
        CollectRoutes.register(routes);
    }

    public static synchronized void start() throws IOException {
        if (server != null) return;
        data = new JsonObject();
        for (File file : new File("stubs/server/data").listFiles()) {
            try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            System.out.println("ApiServer: port " + PORT + " is taken, using the server already there");
            return;
        }
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    /** Starts a session for the user: answers {"user": user, "session": id}. */
    public static JsonObject login(JsonObject user) {
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        JsonObject answer = new JsonObject();
        answer.add("user", user);
        answer.addProperty("session", session);
        return answer;
    }

    /** The user of the request's session; refused when there is none. */
    public static JsonObject user(Map<String, String> params) throws Refused {
        JsonObject user = params.get("session") == null ? null : sessions.get(params.get("session"));
        if (user == null) throw new Refused("请先登录");
        return user;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("ApiServer on http://127.0.0.1:" + PORT + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        received.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<String>())).add(body);
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parse(body, params);
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.startsWith("session=")) params.put("session", cookie.substring(8));

        Route route = routes.get(path);
        JsonObject answer = new JsonObject();
        byte[] bytes = null;
        int status = 200;
        if (route == null) {
            status = 404;
            answer.addProperty("code", 404);
            answer.addProperty("msg", "no such path");
        } else {
            try {
                Object value = route.answer(params, body);
                if (value instanceof byte[]) {
                    bytes = (byte[]) value;
                } else {
                    answer.addProperty("code", 0);
                    answer.addProperty("msg", "");
                    answer.add("value", value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
                }
            } catch (Refused e) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", e.getMessage());
            }
        }
        exchange.getResponseHeaders().add("Content-Type", bytes != null ? "application/octet-stream" : "application/json; charset=utf-8");
        if (bytes == null) bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
