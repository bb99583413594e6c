/*
 * Part of the backend stand-in (see Backend): cataloguing assets - custom/sp_list, the providers
 * that may be a new asset's default one; catalog_asset, which adds an asset, edits one or
 * replaces one by a new one, and keeps the photos sent with it; and the uploaded files, served at
 * the URLs that the replies list.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

final class Catalog {
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("MM/dd/yyyy"),
            KEPT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The form's fields that an asset keeps as they are sent, and the asset's names for the others. */
    private static final String[] FIELDS = {"asset_name", "asset_type_id", "location_id", "tag_id", "serial_number", "model_number",
            "manufacturer_id", "latitude", "longitude", "altitude", "vertical", "warranty_start_from_date"};
    private static final String[][] RENAMED = {{"asset_area_id", "area_type_id"}, {"condition", "asset_condition"}};
    private static final String[] DATES = {"installation_date", "manufacturer_date", "warranty_start_date"};

    private Catalog() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("custom/sp_list", r -> {
            if (!Providers.worksFor(s, r.user(), r.param("user_id"))) {
                return Json.fail("Customer not found.");
            }
            if (s.byId("asset_types", "asset_type_id", r.param("asset_type_id")) == null) {
                return Json.fail("Select asset type");
            }
            JsonArray providers = new JsonArray();
            for (JsonElement e : Providers.serving(s, r.param("user_id"))) {
                JsonObject p = e.getAsJsonObject();
                providers.add(Json.obj("sp_id", Json.str(p, "key"), "sp_name", Json.str(p, "value")));
            }
            JsonObject reply = Json.ok(providers.isEmpty() ? "No service provider found." : "");
            reply.add("record", Json.obj("sp_list", providers));
            return reply;
        });
        b.route("catalog_asset", r -> save(s, r));
        b.route("img/uploads", r -> {
            byte[] file = s.files.get("img/uploads/" + String.join("/", r.rest));
            return file == null ? Json.fail("File not found.") : file;
        });
    }

    /** A new asset (no asset_id), an edit (asset_id, replace 0) or a new asset in place of the given one (replace 1). */
    private static JsonObject save(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        String customer = r.param("customer_id");
        JsonObject location = s.byId("locations", "location_id", r.param("location_id"));
        if (!Providers.worksFor(s, user, customer)) {
            return Json.fail("Customer not found.");
        }
        if (location == null || !Json.str(location, "customer_id").equals(customer)) {
            return Json.fail("Select location name");
        }
        if (s.byId("asset_types", "asset_type_id", r.param("asset_type_id")) == null) {
            return Json.fail("Select asset type");
        }
        if (r.param("asset_name").isBlank()) {
            return Json.fail("Enter asset name");
        }
        JsonObject old = r.has("asset_id") ? s.byId("assets", "asset_id", r.param("asset_id")) : null;
        if (r.has("asset_id") && (old == null || !Json.str(old, "customer_id").equals(customer))) {
            return Json.fail("Asset not found.");
        }
        boolean edit = old != null && !r.param("replace").equals("1");
        JsonObject asset = edit ? old : Json.obj("asset_id", s.nextId("assets", "asset_id"), "customer_id", customer,
                "service_provider_id", old != null ? Json.str(old, "service_provider_id") : Json.str(user, "role_id").equals("2") ? State.uid(user) : "",
                "status", "1", "warranty_status", 0, "flag_deactive", "");
        for (String field : FIELDS) {
            asset.addProperty(field, r.param(field));
        }
        for (String[] field : RENAMED) {
            asset.addProperty(field[1], r.param(field[0]));
        }
        if (r.has("note")) {
            // the form starts its note empty, also when it edits: an empty one keeps the asset's
            asset.addProperty("asset_note", r.param("note"));
        }
        for (String field : DATES) {
            asset.addProperty(field, date(r.param(field)));
        }
        String id = Json.str(asset, "asset_id");
        int n = 0;
        for (Map.Entry<String, Request.Upload> f : r.files.entrySet()) {
            String path = Json.str(Photos.store(s, "Asset", id, f.getValue(), user), "path");
            if (++n == 1) {
                asset.addProperty("large_img", url(r, path));
                asset.addProperty("Thumbnail", url(r, path));
            }
        }
        if (!edit) {
            s.all("assets").add(asset);
        }
        if (old != null && !edit) {
            old.addProperty("status", "0");
        }
        JsonObject reply = Json.ok(edit ? "Asset updated successfully." : old != null ? "Asset replaced successfully." : "Asset catalogued successfully.");
        reply.addProperty("response_id", id);
        return reply;
    }

    /** The URL at which a stored file is served, on the host that the app asked. */
    static String url(Request r, String path) {
        return "http://" + r.header("Host") + "/" + path;
    }

    /** A date as the form sends it (MM/dd/yyyy), as the asset keeps it; other text as sent. */
    private static String date(String sent) {
        try {
            return LocalDate.parse(sent, SENT).atStartOfDay().format(KEPT);
        } catch (DateTimeParseException e) {
            return sent;
        }
    }
}
