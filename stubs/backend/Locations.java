/*
 * Part of the backend stand-in (see Backend): the client-credentials grant of oauth2/token and the
 * v1 API of locations that its bearer token opens - a user's locations (paged, searched), a
 * location's details and its lease.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class Locations {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Locations() {
    }

    // The refusals below are Request.Unauthorized with their HTTP status (400, 401, 404): the app
    // reads only whether a v1 reply succeeded.

    static void register(Backend b) {
        State s = b.state;
        b.route("oauth2/token", r -> token(s, r));
        // locations/ (the list), locations/{id}, locations/{id}/lease
        b.route("v1/api/locations", r -> {
            r.bearer();
            List<JsonObject> mine = mine(s, r.param("userId"));
            if (r.rest.length == 0) {
                return page(s, mine, r.param("search").trim().toLowerCase(), r.intParam("page", 0));
            }
            JsonObject location = null;
            for (JsonObject l : mine) {
                location = Json.str(l, "location_id").equals(r.rest[0]) ? l : location;
            }
            if (location == null) {
                throw new Request.Unauthorized("No such location.", 404);
            }
            return r.rest.length == 1 ? details(location) : lease(s, r.rest[0]);
        });
    }

    /** Checks the client's id and secret against the server's settings and issues a bearer token. */
    private static JsonObject token(State s, Request r) throws Request.Unauthorized {
        JsonObject settings = s.data.getAsJsonObject("settings");
        if (!r.param("grant_type").equals("client_credentials")) {
            throw new Request.Unauthorized("unsupported_grant_type", 400);
        }
        if (!r.param("client_id").equals(Json.str(settings, "oauth_client_id"))
                || !r.param("client_secret").equals(Json.str(settings, "oauth_client_secret"))) {
            throw new Request.Unauthorized("invalid_client", 401);
        }
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        s.tokens.add(token);
        return Json.obj("access_token", token, "token_type", "Bearer", "expires_in", 3600);
    }

    /** The user's locations: a customer's own, a provider's those where it serves assets. */
    private static List<JsonObject> mine(State s, String userId) throws Request.Unauthorized {
        JsonObject user = s.byId("users", "user_id", userId);
        if (user == null) {
            throw new Request.Unauthorized("No such user.", 404);
        }
        List<String> served = new ArrayList<>();
        if (Json.str(user, "role_id").equals("2")) {
            for (JsonObject asset : s.visible(user, "assets")) {
                served.add(Json.str(asset, "location_id"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (Json.str(l, "customer_id").equals(State.uid(user)) || served.contains(Json.str(l, "location_id"))) {
                out.add(l);
            }
        }
        return out;
    }

    /** A page of the locations whose name, store number or address holds the search; "last" ends the paging. */
    private static JsonObject page(State s, List<JsonObject> mine, String search, int page) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject l : mine) {
            String text = String.join(" ", Json.str(l, "location_name"), Json.str(l, "store_number"),
                    Json.str(l, "address1"), Json.str(l, "city"), Json.str(l, "state"), Json.str(l, "zipcode"));
            if (text.toLowerCase().contains(search)) {
                found.add(l);
            }
        }
        int size = s.data.getAsJsonObject("settings").get("locations_page_size").getAsInt();
        JsonArray locations = new JsonArray();
        for (int i = page * size; i >= 0 && i < Math.min(found.size(), (page + 1) * size); i++) {
            JsonObject l = found.get(i);
            locations.add(Json.obj("id", id(l), "name", Json.str(l, "location_name"),
                    "storeNumber", Json.str(l, "store_number"), "typeId", Integer.parseInt(Json.str(l, "location_type_id")),
                    "active", Json.str(l, "status").equals("1"), "locationStatus", Integer.parseInt(Json.str(l, "status")),
                    "address", address(l)));
        }
        return Json.obj("locations", locations, "last", (page + 1) * size >= found.size());
    }

    private static JsonObject details(JsonObject l) {
        String opened = Json.str(l, "store_open_date");
        return Json.obj("id", id(l), "name", Json.str(l, "location_name"), "type", Json.str(l, "location_type"),
                "storeNumber", Json.str(l, "store_number"), "storeOpenDate", opened.isEmpty() ? "" : opened + "T00:00:00Z",
                "region", Json.str(l, "region"), "district", Json.str(l, "district"),
                "phone1", Json.str(l, "phone1"), "ext1", Json.str(l, "ext1"),
                "phone2", Json.str(l, "phone2"), "ext2", Json.str(l, "ext2"),
                "address", address(l),
                "contactInfo", Json.obj("name", Json.str(l, "contact_name"), "email", Json.str(l, "contact_email")));
    }

    private static JsonObject lease(State s, String locationId) throws Request.Unauthorized {
        for (JsonElement e : s.all("leases")) {
            if (Json.str(e.getAsJsonObject(), "locationId").equals(locationId)) {
                JsonObject lease = e.getAsJsonObject().deepCopy();
                lease.remove("locationId");
                return lease;
            }
        }
        throw new Request.Unauthorized("This location has no lease.", 404);
    }

    private static int id(JsonObject l) {
        return Integer.parseInt(Json.str(l, "location_id"));
    }

    private static JsonObject address(JsonObject l) {
        return Json.obj("address1", Json.str(l, "address1"), "city", Json.str(l, "city"),
                "state", Json.str(l, "state"), "zipCode", Json.str(l, "zipcode"));
    }
}
