// Stand-in for the app's backend (no server of its own can be had here): one JDK HTTP server on
// 127.0.0.1 answering every path the app's APIs call, from state kept in memory and seeded from the
// data files in stubs/server/data. Run it alone with the README's command; tests start it in process.
package com.talnelin.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** One part of the backend: registers its paths and seeds its state from its data file. */
    public interface Module {
        void register(BackendServer server, JsonObject seed);
    }

    /** Answers one path; returns the object written back as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer with an HTTP error status. */
    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The parts of the backend; each one's seed is data/<name>.json. */
    static final Map<String, Module> MODULES = new java.util.LinkedHashMap<>();

    static {
        MODULES.put("login", new LoginModule());
        MODULES.put("cars", new CarsModule());
        MODULES.put("pickup", new PickUpModule());
        MODULES.put("light", new LightModule());
        MODULES.put("deliver", new DeliverModule());
        MODULES.put("transfer", new TransferModule());
        MODULES.put("home", new HomeModule());
        MODULES.put("customs", new CustomsModule());
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer mServer;
    private final Map<String, Handler> mHandlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> mOpenHandlers = new ConcurrentHashMap<>();
    /** token -> user, filled by sign-in. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Waybill records by number, one for all parts: each part's seed and calls add its own fields. */
    public final Map<String, JsonObject> waybills = new LinkedHashMap<>();
    /** The station lights (stCode, deviceId, deviceNo, btLightStatus, nextNodes): kept by the light part, read by transfer. */
    public final List<JsonObject> lights = new ArrayList<>();
    /** The main screen's usage log: stCode, menuCode and opTime of each menu operation opened. */
    public final List<Map<String, String>> menuLog = new ArrayList<>();
    private final Path mDataDir;

    public BackendServer(int port, Path dataDir) throws IOException {
        mDataDir = dataDir;
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::serve);
        reset();
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, Paths.get("stubs/server/data"));
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Drops all state and seeds every module again from its data file. */
    public synchronized void reset() throws IOException {
        mHandlers.clear();
        mOpenHandlers.clear();
        sessions.clear();
        waybills.clear();
        lights.clear();
        menuLog.clear();
        for (Map.Entry<String, Module> module : MODULES.entrySet()) {
            Path seed = mDataDir.resolve(module.getKey() + ".json");
            JsonObject json = new JsonObject();
            if (Files.exists(seed)) {
                try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                    json = GSON.fromJson(reader, JsonObject.class);
                }
            }
            module.getValue().register(this, json);
        }
    }

    /** Merges a part's seeded waybills (each with its waybillNo) into the shared records. */
    void seedWaybills(JsonArray seeds) {
        for (JsonElement seed : seeds) {
            JsonObject record = waybills.computeIfAbsent(seed.getAsJsonObject().get("waybillNo").getAsString(), no -> new JsonObject());
            seed.getAsJsonObject().entrySet().forEach(field -> record.add(field.getKey(), field.getValue()));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A path that needs a signed-in user (else HTTP 401). */
    public void on(String path, Handler handler) {
        mHandlers.put(path, handler);
    }

    /** A path open without sign-in. */
    public void onOpen(String path, Handler handler) {
        mOpenHandlers.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        Object answer;
        try {
            Request request = new Request(exchange);
            Handler handler = mOpenHandlers.get(path);
            if (handler == null) {
                handler = mHandlers.get(path);
                if (handler == null) {
                    throw new HttpError(404, "no such path: " + path);
                }
                request.user = sessions.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
                if (request.user == null) {
                    throw new HttpError(401, "not signed in");
                }
            }
            synchronized (this) {
                answer = handler.handle(request);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = fail(e.status, e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = fail(500, String.valueOf(e));
        }
        // a byte[] answer is a stored file, served as it is
        byte[] body = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The BaseData envelope of a success. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("message", "success");
        map.put("data", data);
        return map;
    }

    /** The BaseData envelope of a refusal. */
    public static Map<String, Object> fail(int status, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("message", message);
        return map;
    }

    /** The old dwapp / warehouse envelope: code "0" is success. */
    public static Map<String, Object> old(String code, String message, Object body) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("body", body);
        return map;
    }

    /** One request: its query and form fields, its JSON body and the signed-in user. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public JsonObject user;

        Request(HttpExchange exchange) throws IOException {
            headers = exchange.getRequestHeaders();
            body = exchange.getRequestBody().readAllBytes();
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** A query or form field, "" when absent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The JSON body. */
        public JsonObject json() {
            JsonElement element = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        /** A string member of the JSON body, "" when absent or null. */
        public String field(String name) {
            JsonElement element = json().get(name);
            return element == null || element.isJsonNull() ? "" : element.getAsString();
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in on " + server.getUrl() + " (run the app with -Dpda.server=" + server.getUrl() + ")");
    }
}
