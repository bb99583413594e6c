/*
 * Part of the backend stand-in (see Backend): SpByProblemtype, the service providers that a
 * customer can send a request to.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Providers {
    private Providers() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("SpByProblemtype", r -> {
            if (!worksFor(s, r.user(), r.param("customer_id"))) {
                return Json.fail("Customer not found.");
            }
            if (s.byId("problem_types", "problem_type_id", r.param("problem_type_id")) == null) {
                return Json.fail("Please select a problem type.");
            }
            JsonObject reply = Json.ok("");
            reply.add("data", Json.obj("serviceproviders", serving(s, r.param("customer_id"))));
            return reply;
        });
    }

    /** Whether the user works on the customer's records (its own account, or one it serves). */
    static boolean worksFor(State s, JsonObject user, String customer) {
        return Lists.customersOf(s, user).stream().anyMatch(c -> Json.str(c, "user_id").equals(customer));
    }

    /** The providers that serve the customer, as [{key: id, value: company}]. */
    static JsonArray serving(State s, String customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.all("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Json.str(u, "role_id").equals("2") && u.has("customers") && u.getAsJsonArray("customers").toString().contains("\"" + customer + "\"")) {
                out.add(Json.obj("key", Json.str(u, "user_id"), "value", Json.str(u, "company_name")));
            }
        }
        return out;
    }
}
