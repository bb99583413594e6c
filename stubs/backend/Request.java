/*
 * Part of the backend stand-in (see Backend): one HTTP request with its parameters from the query,
 * a form-encoded body or a multipart body (text parts as parameters, file parts as files).
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    /** A reply that makes the app log out (app_unautorised_access false), or a refused token. */
    public static class Unauthorized extends Exception {
        final int httpCode;

        Unauthorized(String message, int httpCode) {
            super(message);
            this.httpCode = httpCode;
        }
    }

    /** One uploaded file. */
    public static class Upload {
        public final String name;
        public final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    public final String method;
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    /** Path segments after the endpoint name, e.g. the role in user_assets/5. */
    public String[] rest = new String[0];
    private final HttpExchange exchange;
    private final State state;

    Request(HttpExchange exchange, State state) throws IOException {
        this.exchange = exchange;
        this.state = state;
        method = exchange.getRequestMethod().toUpperCase();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public boolean isPost() {
        return method.equals("POST");
    }

    public String header(String name) {
        String value = exchange.getRequestHeaders().getFirst(name);
        return value == null ? "" : value;
    }

    /** The first value of a parameter, or "" when it was not sent. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    public boolean has(String name) {
        return !param(name).isEmpty();
    }

    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The signed-in user that the USER-ID and TOKEN headers name; else the app is told to log out. */
    public JsonObject user() throws Unauthorized {
        JsonObject user = state.byId("users", "user_id", header("USER-ID"));
        if (user == null || header("TOKEN").isEmpty() || !header("TOKEN").equals(Json.str(user, "session_token"))) {
            throw new Unauthorized("Your session has expired, please log in again.", 200);
        }
        return user;
    }

    /** Refuses a request of the v1 API without a bearer token that oauth2/token issued. */
    public void bearer() throws Unauthorized {
        String auth = header("Authorization");
        if (!state.tokens.contains(auth.replaceFirst("(?i)^bearer\\s+", ""))) {
            throw new Unauthorized("Invalid or missing access token.", 401);
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            add(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.put(name, new Upload(fileName, bytes));
            } else if (name != null) {
                add(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private void add(String key, String value) {
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
