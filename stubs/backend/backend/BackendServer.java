// Stand-in for the app's company backend: loads JSON records from a data file and answers the app's HTTP endpoints on 127.0.0.1.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        private final Map<String, String> params;
        private final String body;
        private final HttpExchange exchange;

        Request(HttpExchange exchange, Map<String, String> params, String body) {
            this.exchange = exchange;
            this.params = params;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String body() {
            return body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private BackendServer(JsonObject data, int port) {
        this.data = data;
        areas();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    private void areas() {
        LoginApi.register(this);
        WebApi.register(this);
        MessagesApi.register(this);
        RvdsApi.register(this);
        // 通讯录
        ContactsApi.register(this);
        VideoApi.register(this);
        CoreApi.register(this);
        MailApi.register(this);
        CultureApi.register(this);
    }

    public static BackendServer start(File dataJson) {
        return new BackendServer(load(dataJson), 0);
    }

    public static BackendServer start(Reader data) {
        return new BackendServer(JsonParser.parseReader(data).getAsJsonObject(), 0);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        BackendServer s = new BackendServer(load(new File(args[0])), port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private static JsonObject load(File file) {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public JsonObject data() {
        return data;
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    Handler handler(String path) {
        return routes.get(path);
    }

    /** Tests read the records while handlers change them: both hold the lock that {@link #serve} takes. */
    public JsonArray records(String name) {
        synchronized (data) {
            JsonElement e = data.get(name);
            if (e == null || !e.isJsonArray()) {
                e = new JsonArray();
                data.add(name, e);
            }
            return e.getAsJsonArray();
        }
    }

    public JsonObject find(String name, String field, String value) {
        synchronized (data) {
            for (JsonElement e : records(name)) {
                if (e.isJsonObject() && value != null && value.equals(str(e.getAsJsonObject(), field))) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject result(int errorCode, String errorMessage, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMessage", errorMessage);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Handler h = routes.get(ex.getRequestURI().getPath());
            if (h == null) {
                reply(ex, 404, "text/plain;charset=utf-8", "Not found: " + ex.getRequestURI().getPath());
                return;
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parseForm(new String(raw, StandardCharsets.ISO_8859_1), params);
            } else if (type != null && type.contains("multipart/form-data")) {
                parseMultipart(raw, type, params);
            }
            Object out;
            synchronized (data) {
                out = h.handle(new Request(ex, params, new String(raw, StandardCharsets.UTF_8)));
            }
            if (out instanceof byte[]) {
                replyBytes(ex, (byte[]) out);
                return;
            }
            String json = out instanceof String ? (String) out
                    : out instanceof JsonElement ? out.toString() : GSON.toJson(out);
            reply(ex, 200, "application/json;charset=utf-8", json);
        } catch (Exception e) {
            reply(ex, 500, "text/plain;charset=utf-8", e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] raw, String type, Map<String, String> into) {
        Matcher b = BOUNDARY.matcher(type);
        if (!b.find()) return;
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + b.group(1)))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep);
            Matcher name = PART_NAME.matcher(head);
            if (!name.find() || head.contains("filename=")) continue;
            String value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void replyBytes(HttpExchange ex, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
