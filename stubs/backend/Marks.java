/*
 * Part of the backend stand-in (see Backend): what a user marks records with - the flags of its
 * account (flagStatusUpdate sets or clears one on a record) and the categories (categories,
 * category_update).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.TreeSet;

final class Marks {
    private Marks() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("flagStatusUpdate", r -> {
            JsonObject user = r.user();
            JsonObject record = History.find(s, user, r.param("module"), r.param("refrence_id"));
            JsonObject flag = s.byId("flags", "flags_id", r.param("flag_id"));
            if (record == null || flag == null || !Json.str(flag, "user_id").equals(State.uid(user))
                    || !List.of(Json.str(flag, "used_where").split(",")).contains(r.param("module"))) {
                return Json.fail("Flag not found.");
            }
            TreeSet<Integer> set = new TreeSet<>();
            for (String id : Json.str(record, "flag_deactive").split(",")) {
                if (!id.isBlank()) {
                    set.add(Integer.parseInt(id.trim()));
                }
            }
            boolean on = r.param("status").equals("1");
            if (on) {
                set.add(Integer.parseInt(r.param("flag_id")));
            } else {
                set.remove(Integer.parseInt(r.param("flag_id")));
            }
            record.addProperty("flag_deactive", String.join(",", set.stream().map(String::valueOf).toArray(String[]::new)));
            return Json.ok(on ? "Flag has been set." : "Flag has been removed.");
        });
        b.route("categories", r -> {
            r.user();
            JsonArray types = new JsonArray();
            for (JsonElement e : s.all("categories")) {
                types.add(Json.obj("key", Json.str(e.getAsJsonObject(), "category_type_id"), "value", Json.str(e.getAsJsonObject(), "category_type_name")));
            }
            JsonObject reply = Json.ok("");
            reply.add("category_type", types);
            return reply;
        });
        b.route("category_update", r -> {
            JsonObject record = History.find(s, r.user(), r.param("model_name"), r.param("ref_id"));
            if (record == null || s.byId("categories", "category_type_id", r.param("new_category_id")) == null) {
                return Json.fail("Please select a category.");
            }
            // a proposal or invoice has the category of its work order
            JsonObject wo = s.byId("workorders", "work_order_id", Json.str(record, "work_order_id"));
            (record.has("work_order_id") && wo != null ? wo : record).addProperty("category_type_id", r.param("new_category_id"));
            return Json.ok("Category updated successfully.");
        });
    }
}
