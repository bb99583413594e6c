/*
 * Part of the backend stand-in (see Backend): the notes on work orders, RFPs, proposals, invoices
 * and assets (commonNote: list and add), and the users a note can go to (getCommonNotesRecipients,
 * under /WebServicesNotes/): the user's own account's users, and the other party of the record.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Notes {
    /** Model name, then the keys of its notes in the list: note object, text, id. */
    private static final String[][] KEYS = {
            {"WorkOrder", "WorkOrderNote", "won_note", "won_id"},
            {"RequestForPricing", "RfpNote", "rfp_note", "rfpn_id"},
            {"Proposal", "ProposalNote", "p_note", "pn_id"},
            {"Invoice", "InvoiceNote", "inv_note", "inv_id"},
            {"Asset", "AssetNote", "asset_note", "asset_notes_id"}};

    private Notes() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("commonNote", r -> {
            JsonObject user = r.user();
            JsonObject record = History.find(s, user, r.param("model_name"), r.param("reference_id"));
            String[] keys = keys(r.param("model_name"));
            if (record == null || keys == null) {
                return Json.fail("Record not found.");
            }
            return r.isPost() ? add(s, r, user, record) : list(s, r, user, keys);
        });
        b.route("getCommonNotesRecipients", r -> {
            JsonObject user = r.user();
            JsonObject record = History.find(s, user, r.param("model_name"), r.param("reference_id"));
            // a failure without this flag would log the user out
            JsonObject reply = record == null ? Json.fail("Record not found.") : Json.ok("");
            reply.addProperty("app_unautorised_access", true);
            if (record == null) {
                return reply;
            }
            List<List<JsonObject>> to = recipients(s, user, record);
            JsonArray internal = new JsonArray();
            JsonObject selected = new JsonObject();
            for (JsonObject u : to.get(0)) {
                JsonObject type = s.byId("user_types", "user_type_id", Json.str(u, "user_type_id"));
                internal.add(Json.obj("User", Json.obj("user_id", Json.str(u, "user_id"), "full_name", Json.str(u, "name")),
                        "UserTypes", Json.pick(type, "user_type_id", "user_type_description")));
                if (List.of(Json.str(type, "note_models").split(",")).contains(r.param("model_name"))) {
                    selected.addProperty(String.valueOf(selected.size()), Json.str(type, "user_type_id"));
                }
            }
            // a customer's external users are providers, a provider's the customer's users by account
            JsonObject external = new JsonObject();
            for (JsonObject u : to.get(1)) {
                JsonObject account = s.byId("users", "user_id", State.uid(u));
                if (Json.str(user, "role_id").equals("2")) {
                    if (!external.has(State.uid(u))) {
                        external.add(State.uid(u), Json.obj("user_id", State.uid(u), "job_title", Json.str(account, "company_name"), "users", new JsonArray()));
                    }
                    external.getAsJsonObject(State.uid(u)).getAsJsonArray("users").add(Json.obj("user_id", Json.str(u, "user_id"), "full_name", Json.str(u, "name")));
                } else {
                    external.addProperty(Json.str(u, "user_id"), Json.str(account, "company_name"));
                }
            }
            reply.add("internal_users", internal);
            reply.add("external_users", external);
            reply.add("internal_users_selected_usertypes", selected);
            return reply;
        });
    }

    /** How many notes a record has. */
    static int count(State s, String model, String id) {
        int n = 0;
        for (JsonElement e : s.all("notes")) {
            n += Json.str(e.getAsJsonObject(), "model_name").equals(model) && Json.str(e.getAsJsonObject(), "reference_id").equals(id) ? 1 : 0;
        }
        return n;
    }

    private static String[] keys(String model) {
        for (String[] k : KEYS) {
            if (k[0].equals(model)) {
                return k;
            }
        }
        return null;
    }

    /** Whom a note on the record can go to: the other users of the user's account, and the users of the record's other party. */
    private static List<List<JsonObject>> recipients(State s, JsonObject user, JsonObject record) {
        boolean provider = Json.str(user, "role_id").equals("2");
        JsonObject party = s.byId("users", "user_id", Json.str(record, provider ? "customer_id" : "service_provider_id"));
        List<JsonObject> own = account(s, user);
        own.remove(user);
        return List.of(own, party == null ? List.of() : provider ? account(s, party) : List.of(party));
    }

    /** The users of the user's account: the account itself and the users under it. */
    private static List<JsonObject> account(State s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all("users")) {
            if (State.uid(e.getAsJsonObject()).equals(State.uid(user))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The record's notes, newest first. */
    private static JsonObject list(State s, Request r, JsonObject user, String[] keys) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.all("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (Json.str(n, "model_name").equals(keys[0]) && Json.str(n, "reference_id").equals(r.param("reference_id"))) {
                JsonObject by = s.byId("users", "user_id", Json.str(n, "user_id"));
                rows.add(0, Json.obj(keys[1], Json.obj("date_created", Json.str(n, "date_created"), keys[2], Json.str(n, "note"),
                                keys[3], Json.str(n, "note_id"), "can_edit", Json.str(n, "user_id").equals(Json.str(user, "user_id")) ? "1" : "0",
                                "model_name", keys[0], "note_type", Json.str(n, "note_type")),
                        "UserProfile", Json.pick(by, "company_name", "first_name"), "User", Json.pick(by, "email")));
            }
        }
        JsonArray record = new JsonArray();
        rows.forEach(record::add);
        JsonObject reply = Json.ok(rows.isEmpty() ? "No record found." : "");
        reply.add("record", record);
        return reply;
    }

    /** Adds a note, to the chosen users of the user's account (second_dd_selected_data) and of the other party (third_dd_selected_data). */
    private static JsonObject add(State s, Request r, JsonObject user, JsonObject record) {
        List<String> second = ids(r.param("second_dd_selected_data")), third = ids(r.param("third_dd_selected_data"));
        List<List<JsonObject>> to = recipients(s, user, record);
        if (r.param("note").isBlank()) {
            return Json.fail("Please enter a note.");
        }
        if (!userIds(to.get(0)).containsAll(second) || !userIds(to.get(1)).containsAll(third)) {
            return Json.fail("Please select the recipients from the list.");
        }
        if (r.param("note_type").equals("2") && second.isEmpty() && third.isEmpty()) {
            return Json.fail("Please select at least one recipient for an important note.");
        }
        s.all("notes").add(Json.obj("note_id", s.nextId("notes", "note_id"), "model_name", r.param("model_name"),
                "reference_id", r.param("reference_id"), "user_id", Json.str(user, "user_id"), "note", r.param("note").trim(),
                "note_type", r.has("note_type") ? r.param("note_type") : "0", "date_created", History.now(),
                "second_dd_selected_data", String.join(",", second), "third_dd_selected_data", String.join(",", third)));
        JsonArray changes = new JsonArray();
        changes.add(Json.obj("field", "Note", "old_text", "", "new_text", r.param("note").trim()));
        History.add(s, History.kind(r.param("model_name"))[0], r.param("reference_id"), user, "Added a note", changes);
        return Json.ok("Note added successfully.");
    }

    private static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>();
        for (String id : commaList.split(",")) {
            if (!id.isBlank()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static Set<String> userIds(List<JsonObject> users) {
        Set<String> out = new HashSet<>();
        users.forEach(u -> out.add(Json.str(u, "user_id")));
        return out;
    }
}
