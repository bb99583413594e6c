/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver. Its state lives in memory, seeded from stubs/backend/seed.json. It answers
 * on the path after /WebServices/ (and /WebServicesNotes/, /oauth2/token, /v1/api/locations),
 * whatever the host, so the app reaches it through the backend.url setting.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=backend.Backend -Dexec.args=8089
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Backend {
    /** One endpoint: gets the parsed request, returns the JSON reply (or the bytes of a stored file). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final Path SEED = Paths.get("stubs", "backend", "seed.json");

    public final State state;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();

    public Backend(int port, Path seed) throws IOException {
        state = new State(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        Session.register(this);
        Lists.register(this);
        Locations.register(this);
        Assets.register(this);
        Custom.register(this);
        Providers.register(this);
        Rfps.register(this);
        ServiceRequests.register(this);
        WorkOrders.register(this);
        Invoices.register(this);
        Catalog.register(this);
        Proposals.register(this);
        History.register(this);
        Notes.register(this);
        Marks.register(this);
        Photos.register(this);
        Notifications.register(this);
        server.start();
    }

    /** Starts on the given port (0: a free one) with the seed data. */
    public static Backend start(int port) throws IOException {
        return new Backend(port, SEED);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in on " + backend.url() + " - start the app with -Dbackend.url=" + backend.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seed data, as a test starts. */
    public void reset() throws IOException {
        synchronized (state) {
            state.reset();
        }
    }

    /** Registers an endpoint by its name under /WebServices/ (e.g. "login", "user_assets"). */
    public void route(String name, Handler handler) {
        routes.put(name.toLowerCase(), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object body;
        try {
            Request request = new Request(exchange, state);
            Handler handler = null;
            // The longest registered prefix of the path wins; the rest are path parameters.
            String[] parts = endpointPath(exchange.getRequestURI().getPath()).split("/");
            for (int n = parts.length; n > 0 && handler == null; n--) {
                handler = routes.get(String.join("/", Arrays.copyOfRange(parts, 0, n)).toLowerCase());
                if (handler != null) {
                    request.rest = Arrays.copyOfRange(parts, n, parts.length);
                }
            }
            if (handler == null) {
                code = 404;
                body = Json.fail("Unknown endpoint " + exchange.getRequestURI().getPath()).toString();
            } else {
                synchronized (state) {
                    Map<String, JsonObject> before = History.snapshot(state);
                    body = handler.handle(request);
                    History.record(state, request, before);
                }
            }
        } catch (Request.Unauthorized e) {
            JsonObject reply = Json.fail(e.getMessage());
            reply.addProperty("app_unautorised_access", false);
            code = e.httpCode;
            body = reply.toString();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = Json.fail("Server error: " + e).toString();
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[]
                ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The part of the path that names the endpoint: after /WebServices/ or /WebServicesNotes/, else the path itself. */
    static String endpointPath(String path) {
        for (String prefix : new String[]{"/WebServices/", "/WebServicesNotes/"}) {
            int at = path.indexOf(prefix);
            if (at >= 0) {
                return path.substring(at + prefix.length());
            }
        }
        return path.replaceAll("^/+|/+$", "");
    }
}
