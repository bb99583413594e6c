/*
 * Part of the backend stand-in (see Backend): the server's data, in memory, seeded from a JSON file.
 * Each top-level array of the seed is a collection of records (users, locations, assets ...).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class State {
    public JsonObject data;
    /** Bearer tokens that oauth2/token issued. */
    public final Set<String> tokens = new HashSet<>();
    /** Uploaded files by the path they are served at. */
    public final Map<String, byte[]> files = new HashMap<>();

    private final Path seed;

    State(Path seed) throws IOException {
        this.seed = seed;
        reset();
    }

    /** Back to the seed data. */
    public void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        files.clear();
        // the seed's files, by their path under files/ beside it
        Path dir = seed.resolveSibling("files");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> all = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) all.filter(Files::isRegularFile)::iterator) {
                    files.put(dir.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
                }
            }
        }
    }

    /** A collection; an absent one starts empty. */
    public JsonArray all(String collection) {
        if (!data.has(collection)) {
            data.add(collection, new JsonArray());
        }
        return data.getAsJsonArray(collection);
    }

    public JsonObject byId(String collection, String key, String id) {
        for (JsonElement e : all(collection)) {
            if (Json.str(e.getAsJsonObject(), key).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The id under which the app sends a user's own records: the parent account's, if any. */
    public static String uid(JsonObject user) {
        String parent = Json.str(user, "parent_id");
        return parent.isEmpty() || parent.equals("0") ? Json.str(user, "user_id") : parent;
    }

    /** The records of a collection that the user sees: a customer its own, a provider those assigned to it. */
    public List<JsonObject> visible(JsonObject user, String collection) {
        String key = Json.str(user, "role_id").equals("2") ? "service_provider_id" : "customer_id";
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all(collection)) {
            if (Json.str(e.getAsJsonObject(), key).equals(uid(user))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The record of the collection with that id, if the user sees it; else null. */
    public JsonObject visibleById(JsonObject user, String collection, String key, String id) {
        for (JsonObject o : visible(user, collection)) {
            if (Json.str(o, key).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** One more than the largest numeric id in the collection. */
    public String nextId(String collection, String key) {
        long max = 0;
        for (JsonElement e : all(collection)) {
            try {
                max = Math.max(max, Long.parseLong(Json.str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
                // a non-numeric id does not take part
            }
        }
        return String.valueOf(max + 1);
    }
}
