/*
 * Part of the backend stand-in (see Backend): small helpers for the JSON replies.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Json {
    private Json() {
    }

    /** The reply envelope: {"status":"Success","msg":...}. */
    public static JsonObject ok(String msg) {
        return envelope("Success", msg);
    }

    public static JsonObject fail(String msg) {
        return envelope("Failed", msg);
    }

    private static JsonObject envelope(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** A field as text; "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** An object of the given fields of a record (those it has). */
    public static JsonObject pick(JsonObject from, String... keys) {
        return with(new JsonObject(), from, keys);
    }

    /** The object with the given fields of a record added (those it has; none of a missing record). */
    public static JsonObject with(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            if (from != null && from.has(k)) {
                to.add(k, from.get(k));
            }
        }
        return to;
    }

    /** An object from key, value pairs. */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? null : v.toString());
            }
        }
        return o;
    }
}
