/*
 * Part of the backend stand-in (see Backend): "custom", the shared lists of the asset forms -
 * manufacturers, areas and asset types - with the names of a customer's assets at a location
 * (location_id "0": at all its locations), comma-separated by asset type.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Custom {
    private Custom() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("custom", r -> {
            String customer = r.param("user_id"), location = r.param("location_id");
            if (!Providers.worksFor(s, r.user(), customer)) {
                return Json.fail("Customer not found.");
            }
            JsonObject names = new JsonObject();
            for (JsonElement e : s.all("assets")) {
                JsonObject a = e.getAsJsonObject();
                if (Json.str(a, "customer_id").equals(customer) && (location.equals("0") || Json.str(a, "location_id").equals(location))) {
                    String type = Json.str(a, "asset_type_id"), known = Json.str(names, type);
                    names.addProperty(type, known.isEmpty() ? Json.str(a, "asset_name") : known + ", " + Json.str(a, "asset_name"));
                }
            }
            JsonObject record = Json.obj(
                    "manufacturers", list(s, "manufacturers", "user_id", "manufacturer_id", "company_name", "manufacturer"),
                    "area", list(s, "areas", "area_type_id", "asset_area_id", "description", "asset_area"),
                    "type", list(s, "asset_types", "asset_type_id", "asset_type_id", "description", "asset_type"),
                    "asset_names", names);
            JsonObject reply = Json.ok("");
            reply.add("record", record);
            return reply;
        });
    }

    /** A collection as [{nameKey: name, idKey: id}]. */
    private static JsonArray list(State s, String collection, String id, String idKey, String name, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.all(collection)) {
            out.add(Json.obj(nameKey, Json.str(e.getAsJsonObject(), name), idKey, Json.str(e.getAsJsonObject(), id)));
        }
        return out;
    }
}
