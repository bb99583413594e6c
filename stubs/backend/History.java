/*
 * Part of the backend stand-in (see Backend): the change history of work orders, RFPs, proposals,
 * invoices and assets. Backend takes a copy of these records before each request and hands it to
 * record(), which adds an entry for each record that the request changed (by the signed-in user,
 * field by field); notes add theirs through add(). "history" lists a record's entries.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class History {
    /** Collection, id key, then the names under which the app sends the module (notes, history, flags, categories). */
    private static final String[][] KINDS = {
            {"workorders", "work_order_id", "WorkOrder", "Workorders", "Workorder"},
            {"rfps", "request_for_pricing_id", "RequestForPricing", "RFP"},
            {"proposals", "proposal_id", "Proposal", "Proposals"},
            {"invoices", "invoice_id", "Invoice", "Invoices"},
            {"assets", "asset_id", "Asset", "Assets"}};
    /** Fields shown under a label, by the names of the records their ids (or comma lists of ids) refer to: field, label, collection, id key, name key. */
    private static final String[][] NAMED = {
            {"status", "Status"},
            {"category_type_id", "Category", "categories", "category_type_id", "category_type_name"},
            {"flag_deactive", "Flags", "flags", "flags_id", "flag_name"},
            {"priority_id", "Priority", "priorities", "priority_id", "description"},
            {"service_provider_id", "Service Provider", "users", "user_id", "company_name"}};

    private History() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("history", r -> {
            JsonObject user = r.user();
            String[] kind = kind(r.param("module"));
            if (find(s, user, r.param("module"), r.param("refrence_id")) == null) {
                return Json.fail("Record not found.");
            }
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement e : s.all("history")) {
                JsonObject h = e.getAsJsonObject();
                if (Json.str(h, "collection").equals(kind[0]) && Json.str(h, "reference_id").equals(r.param("refrence_id"))) {
                    entries.add(0, h);
                }
            }
            JsonArray rows = new JsonArray();
            int from = Math.max(r.intParam("offset", 0), 0);
            for (JsonObject h : entries.subList(Math.min(from, entries.size()), Math.min(entries.size(), from + Math.max(r.intParam("limit", 20), 0)))) {
                JsonObject by = s.byId("users", "user_id", Json.str(h, "user_id"));
                rows.add(Json.obj("CommonHistory", Json.pick(h, "updated_date", "description"), "UserProfile", Json.pick(by, "name", "company_name"),
                        "User", Json.pick(by, "email", "user_id"), "CommonHistoryChange", h.get("changes")));
            }
            JsonObject reply = Json.ok(rows.isEmpty() ? "No record found." : "");
            reply.add("historyData", Json.obj("aaData", rows));
            return reply;
        });
    }

    /** The kind of record (KINDS row) that a module name stands for; null if none. */
    static String[] kind(String module) {
        for (String[] k : KINDS) {
            for (int i = 2; i < k.length; i++) {
                if (k[i].equals(module)) {
                    return k;
                }
            }
        }
        return null;
    }

    /** The record of the module with that id, if the user sees it; else null. */
    static JsonObject find(State s, JsonObject user, String module, String id) {
        String[] kind = kind(module);
        return kind == null ? null : s.visibleById(user, kind[0], kind[1], id);
    }

    /** Copies of the records, by collection and id, as they are before a request. */
    static Map<String, JsonObject> snapshot(State s) {
        Map<String, JsonObject> copy = new HashMap<>();
        for (String[] k : KINDS) {
            for (JsonElement e : s.all(k[0])) {
                copy.put(k[0] + "/" + Json.str(e.getAsJsonObject(), k[1]), e.getAsJsonObject().deepCopy());
            }
        }
        return copy;
    }

    /** After a request: an entry for each record whose fields it changed, by the user that sent it. */
    static void record(State s, Request r, Map<String, JsonObject> before) {
        JsonObject user = s.byId("users", "user_id", r.header("USER-ID"));
        for (String[] k : KINDS) {
            for (JsonElement e : user == null ? new JsonArray() : s.all(k[0])) {
                JsonObject now = e.getAsJsonObject(), was = before.get(k[0] + "/" + Json.str(now, k[1]));
                JsonArray changes = new JsonArray();
                List<String> labels = new ArrayList<>();
                for (String field : now.keySet()) {
                    if (was != null && !field.equals("date_updated") && !Json.str(was, field).equals(Json.str(now, field))) {
                        String[] named = named(field);
                        labels.add(named[1]);
                        changes.add(Json.obj("field", named[1], "old_text", text(s, named, Json.str(was, field)),
                                "new_text", text(s, named, Json.str(now, field))));
                    }
                }
                if (!labels.isEmpty()) {
                    add(s, k[0], Json.str(now, k[1]), user, "Updated " + String.join(", ", labels), changes);
                }
            }
        }
    }

    /** Adds an entry to a record's history. */
    static void add(State s, String collection, String id, JsonObject user, String description, JsonArray changes) {
        for (JsonElement c : changes) {
            c.getAsJsonObject().addProperty("commom_his_id", s.nextId("history", "history_id"));
        }
        s.all("history").add(Json.obj("history_id", s.nextId("history", "history_id"), "collection", collection, "reference_id", id,
                "user_id", Json.str(user, "user_id"), "updated_date", now(),
                "description", description, "changes", changes));
    }

    /** The date and time as the records keep them. */
    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The NAMED row of a field; others are labelled by their name. */
    private static String[] named(String field) {
        for (String[] n : NAMED) {
            if (n[0].equals(field)) {
                return n;
            }
        }
        String label = field.replace('_', ' ');
        return new String[]{field, Character.toUpperCase(label.charAt(0)) + label.substring(1)};
    }

    /** A value as the history shows it: the names of the records that its ids refer to, where the field has them. */
    private static String text(State s, String[] named, String value) {
        if (named.length < 3 || value.isEmpty()) {
            return value;
        }
        List<String> names = new ArrayList<>();
        for (String id : value.split(",")) {
            JsonObject o = s.byId(named[2], named[3], id.trim());
            names.add(o == null ? id.trim() : Json.str(o, named[4]));
        }
        return String.join(", ", names);
    }
}
