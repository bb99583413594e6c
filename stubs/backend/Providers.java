/*
 * Part of the backend stand-in (see Backend): the service providers for a problem type (with the
 * troubleshooting steps of that problem type), a provider's call-in popup, and the log of the
 * troubleshooting steps that solved a problem.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Providers {
    private Providers() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("SpByProblemtype", r -> byProblemType(s, r));
        b.route("callpopup", r -> callPopup(s, r));
        b.route("troubleshoot_type_rank_update", r -> {
            r.user();
            JsonObject step = s.byId("troubleshoots", "id", r.param("troubleshoot_id"));
            if (step == null || !Json.str(step, "troubleshoottype_id").equals(r.param("troubleshoottype_id"))) {
                return Json.fail("Troubleshooting step not found.");
            }
            step.addProperty("rank", String.valueOf(Long.parseLong(Json.str(step, "rank")) + 1));
            return Json.ok("Your troubleshooting success has been logged.");
        });
    }

    /** Whether the user works on the customer's records (its own account, or one it serves). */
    static boolean worksFor(State s, JsonObject user, String customer) {
        return Lists.customersOf(s, user).stream().anyMatch(c -> c != null && Json.str(c, "user_id").equals(customer));
    }

    /** The providers that serve the customer, as [{key: id, value: company}]. */
    static JsonArray serving(State s, String customer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.all("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Json.str(u, "role_id").equals("2") && listed(u, "customers", customer)) {
                out.add(Json.obj("key", Json.str(u, "user_id"), "value", Json.str(u, "company_name")));
            }
        }
        return out;
    }

    /** The customer of a request, when the signed-in user works for it (the customer itself or a provider serving it); else null. */
    static JsonObject customer(State s, Request r) throws Request.Unauthorized {
        return worksFor(s, r.user(), r.param("customer_id")) ? s.byId("users", "user_id", r.param("customer_id")) : null;
    }

    /**
     * The providers that serve the customer and take the problem type, the asset's own provider first
     * (the one a reassignment comes from left out), and the troubleshooting steps of the problem type,
     * the steps that solved it most often first.
     */
    private static JsonObject byProblemType(State s, Request r) throws Request.Unauthorized {
        JsonObject customer = customer(s, r);
        if (customer == null || s.byId("problem_types", "problem_type_id", r.param("problem_type_id")) == null) {
            return Json.fail("Please select a valid problem type.");
        }
        String assetProvider = Json.str(s.byId("assets", "asset_id", r.param("asset_id")), "service_provider_id");
        String current = Json.str(s.byId("workorders", "work_order_id", r.param("workorder_id")), "service_provider_id");
        List<JsonObject> providers = new ArrayList<>();
        for (JsonElement e : s.all("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Json.str(u, "role_id").equals("2") && !Json.str(u, "user_id").equals(current)
                    && listed(u, "customers", r.param("customer_id")) && listed(u, "problem_types", r.param("problem_type_id"))) {
                providers.add(u);
            }
        }
        providers.sort(Comparator.comparing(u -> !Json.str(u, "user_id").equals(assetProvider)));
        JsonArray list = new JsonArray();
        providers.forEach(u -> list.add(Json.obj("key", Json.str(u, "user_id"), "value", Json.str(u, "company_name"))));

        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement e : s.all("troubleshoots")) {
            if (Json.str(e.getAsJsonObject(), "problem_type_id").equals(r.param("problem_type_id"))) {
                steps.add(e.getAsJsonObject());
            }
        }
        steps.sort(Comparator.comparingLong(t -> -Long.parseLong(Json.str(t, "rank"))));
        JsonArray troubleshoot = new JsonArray();
        for (JsonObject t : steps) {
            troubleshoot.add(Json.obj("Troubleshoottype", Lists.join(s, "troubleshoot_types", "troubleshoottype_id", t, "description"),
                    "Troubleshoot", Json.pick(t, "id", "troubleshoottype_id", "video_url", "file_type", "file_name", "short_file_name",
                            "s3_file_name", "description")));
        }
        JsonObject reply = Json.ok(providers.isEmpty() ? "No service provider found for the selected problem type." : "");
        reply.add("data", Json.obj("serviceproviders", list));
        reply.add("troubleshoot", troubleshoot);
        return reply;
    }

    /** Whether the record's list under the key holds the id. */
    private static boolean listed(JsonObject record, String key, String id) {
        for (JsonElement e : record.has(key) ? record.getAsJsonArray(key) : new JsonArray()) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the provider asks to be phoned when a service request is raised, with its number. */
    private static JsonObject callPopup(State s, Request r) throws Request.Unauthorized {
        JsonObject sp = s.byId("users", "user_id", r.param("service_provider_id"));
        JsonObject customer = customer(s, r);
        if (customer == null || sp == null || !Json.str(sp, "role_id").equals("2")) {
            JsonObject reply = Json.fail("Service provider not found.");
            reply.add("data", Json.obj("Userappaccess", true));
            return reply;
        }
        JsonObject reply = Json.ok("Please call " + Json.str(sp, "company_name") + " about this service request.");
        JsonObject profile = Json.pick(sp, "phone_number", "company_name");
        profile.addProperty("call_in_request", sp.has("call_in_request") ? sp.get("call_in_request").getAsInt() : 0);
        reply.add("data", Json.obj("UserProfile", profile, "Userappaccess", true));
        return reply;
    }
}
