// Base of the service stand-ins: a small HTTP server on this machine that takes JSON requests and keeps
// every request body by path, so that a run can read back what it received (GET /received?path=...).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class StubServer {
    protected final Gson gson = new Gson();
    private final Map<String, List<JsonElement>> received = new ConcurrentHashMap<>();
    private HttpServer server;

    /** The answer to a POST of body to path, or null for an unknown path (404). */
    protected abstract Object answer(String path, JsonObject body);

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies received on a path, oldest first. */
    public List<JsonElement> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, List.of()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object reply;
        int status = 200;
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.equals("/received")) {
                String query = exchange.getRequestURI().getQuery();
                reply = received(query == null ? "" : query.replaceFirst("^path=", ""));
            } else {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                received.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
                reply = answer(path, body);
                if (reply == null) {
                    status = 404;
                    reply = Map.of("code", 404, "msg", "no such path: " + path);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = Map.of("code", 400, "msg", String.valueOf(e));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
