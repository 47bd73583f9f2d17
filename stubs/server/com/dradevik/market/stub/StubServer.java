/*
 * Stand-in for the shop platform's HTTP backend, which can't be had: a small working server
 * (JDK com.sun.net.httpserver + gson) that keeps its state in memory, loaded from the JSON seed
 * files in stubs/server/seed/ (one file a top-level key). Tests start it in-process on a free port;
 * start() points the app at it through the market.server setting.
 */
package com.dradevik.market.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    /** One request: its path, its query and form fields (decoded), its raw body. */
    public static class Req {
        public String path;
        public String method;
        public String contentType;
        public byte[] body;
        public final Map<String, String> params = new HashMap<>();

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    public interface Endpoint {
        JsonObject handle(Req req) throws Exception;
    }

    public final JsonObject db = new JsonObject();
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Plain files served as they are (path -> bytes), e.g. an update package. */
    public final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    public String baseUrl;
    /** Requests being served now (tests wait for them to end). */
    public final AtomicInteger inFlight = new AtomicInteger();

    public StubServer() {
        File[] seeds = new File(seedDir()).listFiles((dir, name) -> name.endsWith(".json"));
        if (seeds != null) {
            for (File f : seeds) {
                try {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    db.add(f.getName().replace(".json", ""), JsonParser.parseString(text));
                } catch (IOException e) {
                    throw new IllegalStateException(f + ": " + e);
                }
            }
        }
        AccountEndpoints.register(this);
        JoinEndpoints.register(this);
        OrdersEndpoints.register(this);
        DishesEndpoints.register(this);
        OperationEndpoints.register(this);
        AdsEndpoints.register(this);
        MoreEndpoints.register(this);
        SettingsEndpoints.register(this);
    }

    static String seedDir() {
        String dir = System.getProperty("market.seed");
        return dir != null ? dir : "stubs/server/seed";
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /** Starts on a free port of this machine and sets market.server to it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.listen(0);
        System.setProperty("market.server", server.baseUrl);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.path = ex.getRequestURI().getPath();
        req.method = ex.getRequestMethod();
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.body = readAll(ex.getRequestBody());
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        }
        Endpoint endpoint = routes.get(req.path);
        byte[] out;
        int status = 200;
        if (files.containsKey(req.path)) {
            out = files.get(req.path);
        } else if (endpoint == null) {
            status = 404;
            out = ("no endpoint " + req.path).getBytes(StandardCharsets.UTF_8);
        } else {
            JsonElement reply;
            try {
                synchronized (this) {
                    reply = endpoint.handle(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = error(500, String.valueOf(e));
            }
            out = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) {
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

    /** {"ret_code":0,"ret_msg":"ok"}, to which an endpoint adds its fields. */
    public static JsonObject ok() {
        return error(0, "ok");
    }

    public static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", code);
        o.addProperty("ret_msg", msg);
        return o;
    }
}
