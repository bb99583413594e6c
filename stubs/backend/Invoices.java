/*
 * Part of the backend stand-in (see Backend): an invoice's details and the approver's decisions on
 * it, and the invoice that a service provider submits for a work order (the form's data, the check
 * of the invoice number, the save with its photo).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class Invoices {
    /** The status that each decision of invoiceStatusUpdate gives, and its message. */
    private static final Map<String, String[]> DECISIONS = Map.of(
            "Accept", new String[]{"Approved", "Invoice has been approved."},
            "Reject", new String[]{"Rejected", "Invoice has been rejected."},
            "More Info", new String[]{"More Information", "More information has been requested."},
            "Hold", new String[]{"Hold", "Invoice has been put on hold."},
            "Notfix", new String[]{"Notfix", "Invoice has been marked as not fixed."});

    private Invoices() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("invoiceManagement", r -> details(s, r.user(), r.param("invoice_id")));
        b.route("invoiceStatusUpdate", r -> decide(s, r));
        b.route("validInvoiceNO", r -> {
            boolean taken = taken(s, r.param("invoice_no"), r.param("wo_id"));
            JsonObject reply = Json.ok(taken ? "This invoice number is already used." : "");
            reply.addProperty("error", taken ? "1" : "0");
            return reply;
        });
        b.route("createInvoice", r -> r.isPost() ? create(s, r) : form(s, r));
    }

    private static JsonObject invoice(State s, JsonObject user, String id) {
        return s.visibleById(user, "invoices", "invoice_id", id);
    }

    /** invoiceManagement: the invoice with its work order, asset, location, parties and the actions open to the user. */
    private static JsonObject details(State s, JsonObject user, String id) {
        JsonObject inv = invoice(s, user, id);
        if (inv == null) {
            return Json.fail("Invoice not found.");
        }
        JsonObject wo = s.byId("workorders", "work_order_id", Json.str(inv, "work_order_id"));
        JsonObject asset = s.byId("assets", "asset_id", Json.str(inv, "asset_id"));
        JsonObject location = s.byId("locations", "location_id", Json.str(inv, "location_id"));
        JsonObject customer = s.byId("users", "user_id", Json.str(inv, "customer_id"));
        JsonObject sp = s.byId("users", "user_id", Json.str(inv, "service_provider_id"));
        JsonObject approver = s.byId("users", "user_id", Lists.approver(inv));
        JsonObject proposal = null;
        for (JsonElement e : s.all("proposals")) {
            proposal = Json.str(e.getAsJsonObject(), "work_order_id").equals(Json.str(inv, "work_order_id")) ? e.getAsJsonObject() : proposal;
        }

        JsonObject record = new JsonObject();
        record.add("User", Json.obj("email", Json.str(customer, "admin_email")));
        if (asset != null) {
            JsonObject basic = Json.pick(asset, "asset_name", "asset_type_id", "status", "warranty_status", "large_img", "Thumbnail");
            basic.addProperty("asset_type", Json.str(s.byId("asset_types", "asset_type_id", Json.str(asset, "asset_type_id")), "description"));
            basic.addProperty("warranty_tracking", Json.str(customer, "warranty_tracking").isEmpty() ? "0" : Json.str(customer, "warranty_tracking"));
            record.add("Assetbasic", basic);
            record.add("Asset", Json.pick(asset, "asset_id", "asset_name", "default_asset_status"));
        }
        if (wo != null) {
            record.add("WO", Json.obj("work_order_id", Json.str(wo, "work_order_id"), "location_id", Json.str(wo, "location_id"),
                    "asset_id", Json.str(wo, "asset_id"), "pms_id", or(Json.str(wo, "pms_id"), "0"),
                    "proposal_id", proposal == null ? "0" : Json.str(proposal, "proposal_id"),
                    "request_for_pricing_id", or(Json.str(wo, "request_for_pricing_id"), "0"),
                    "wo_status_id", Lists.statusId(s, "WorkOrder", Json.str(wo, "status")), "wo_type", Json.str(wo, "wo_type"),
                    "cust_purchase_order", Json.str(wo, "cust_purchase_order"), "raised_nte", or(Json.str(wo, "raised_nte"), "0"),
                    "nte", Json.str(wo, "nte")));
            record.add("CategoryTypes", Lists.join(s, "categories", "category_type_id", wo, "category_type_name", "category_type_id"));
        }
        record.add("UL", Json.obj("location_id", Json.str(inv, "location_id")));
        record.add("INVStatus", Json.obj("description", Json.str(inv, "status")));
        record.add("InvoiceApprovers", Json.obj("current_assign", Json.str(approver, "name")));
        JsonObject invoice = Json.pick(inv, "invoice_id", "customer_id", "labor", "material", "freight", "tax", "other",
                "total_amount", "flag_deactive");
        invoice.addProperty("submitted_by", Json.str(sp, "name"));
        // the work order's not-to-exceed is the invoice's budget, as it is a proposal's
        if (wo != null && !Json.str(wo, "nte").isEmpty()) {
            invoice.addProperty("total_budget", Json.str(wo, "nte"));
            invoice.addProperty("remianing_budget", Proposals.money(Lists.number(Json.str(wo, "nte")) - Lists.number(Json.str(inv, "total_amount"))));
        }
        record.add("Invoice", invoice);
        if (location != null) {
            record.add("Location", Json.pick(location, "location_name", "location_status", "status", "store_number",
                    "address1", "address2", "latitude", "longitude"));
            record.add("City", Json.obj("city_name", Json.str(location, "city")));
            record.add("State", Json.obj("state_name", Json.str(location, "state")));
            record.add("Zipcode", Json.obj("zipcode", Json.str(location, "zipcode")));
        }
        record.add("UserProfile", Json.pick(sp, "company_name", "phone_number"));
        record.add("CustomerProfiles", Json.pick(customer, "company_name"));
        record.add("AssetFailureTypes", Lists.join(s, "failure_types", "failure_type_id", inv, "description"));
        JsonArray assigned = new JsonArray();
        if (approver != null) {
            assigned.add(Json.pick(approver, "name", "job_title", "email"));
        }
        record.add("AssignedTo", assigned);
        int act = Lists.actionable(user, inv, "Pending Approval", "Approval in Process", "Hold");
        record.add("action_icons", Json.obj("accept", act, "reject", act, "more_info", act, "not_fixed", act, "hold", act, "paid", 0));

        JsonObject reply = Json.ok("");
        reply.add("record", record);
        reply.add("flags", Lists.flags(s, user, "Invoice"));
        return reply;
    }

    /**
     * invoiceStatusUpdate: the approver's decision on a waiting invoice, with a note for all but an
     * approval; a provider answers a request for more information, which sends the invoice back for approval.
     */
    private static JsonObject decide(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject inv = invoice(s, user, r.param("invoice_id"));
        String[] decision = DECISIONS.get(r.param("status"));
        if (inv == null || decision == null) {
            return Json.fail("Invoice not found.");
        }
        boolean reply = Json.str(user, "role_id").equals("2") && r.param("status").equals("More Info")
                && Json.str(inv, "status").equals("More Information");
        if (!reply && Lists.actionable(user, inv, "Pending Approval", "Approval in Process", "Hold") == 0) {
            return Json.fail("You can not change the status of this invoice.");
        }
        if (!r.param("status").equals("Accept") && r.param("invoice_note").isBlank()) {
            return Json.fail("Please add a note.");
        }
        inv.addProperty("status", reply ? "Pending Approval" : decision[0]);
        Notifications.notify(s, user, "Invoice", inv, "invoice_id");
        if (r.has("invoice_note")) {
            inv.addProperty("status_note", r.param("invoice_note").trim());
        }
        return Json.ok(reply ? "Your answer has been sent." : decision[1]);
    }

    /** Whether another work order's invoice has this number. */
    private static boolean taken(State s, String number, String workOrderId) {
        for (JsonElement e : s.all("invoices")) {
            JsonObject inv = e.getAsJsonObject();
            if (Json.str(inv, "invoice_no").equalsIgnoreCase(number.trim()) && !Json.str(inv, "work_order_id").equals(workOrderId)) {
                return true;
            }
        }
        return false;
    }

    /** The invoice of a work order, or null. */
    private static JsonObject ofWorkOrder(State s, String workOrderId) {
        for (JsonElement e : s.all("invoices")) {
            if (Json.str(e.getAsJsonObject(), "work_order_id").equals(workOrderId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    /** The NTE that an invoice may not pass: the raised one, if any. */
    private static String nte(JsonObject wo) {
        return or(Json.str(wo, "raised_nte"), "0").equals("0") ? Json.str(wo, "nte") : Json.str(wo, "raised_nte");
    }

    /** GET createInvoice: what the invoice form of a provider's work order offers and asks. */
    private static JsonObject form(State s, Request r) throws Request.Unauthorized {
        JsonObject wo = workOrder(s, r);
        if (wo == null) {
            return Json.fail("Work order not found.");
        }
        JsonObject customer = s.byId("users", "user_id", Json.str(wo, "customer_id"));
        JsonObject asset = s.byId("assets", "asset_id", Json.str(wo, "asset_id"));
        JsonObject resolutions = new JsonObject(), dropDown = new JsonObject(), failures = new JsonObject();
        for (JsonElement e : s.all("resolutions")) {
            String id = Json.str(e.getAsJsonObject(), "resolution_id");
            (id.equals("4") || id.equals("5") ? resolutions : dropDown).addProperty(id, Json.str(e.getAsJsonObject(), "description"));
        }
        for (JsonElement e : s.all("failure_types")) {
            if (asset != null && Json.str(e.getAsJsonObject(), "asset_type_id").equals(Json.str(asset, "asset_type_id"))) {
                failures.addProperty(Json.str(e.getAsJsonObject(), "failure_type_id"), Json.str(e.getAsJsonObject(), "description"));
            }
        }
        JsonObject record = Json.obj("custmer_invoice_date", Json.str(customer, "invoice_date_required").equals("1") ? 1 : 0,
                "resolutions", resolutions, "resolutionsDD", dropDown, "failures", failures,
                "warranty_tracking", or(Json.str(customer, "warranty_tracking"), "0"),
                "wo_nte", Json.obj("raised_nte", or(Json.str(wo, "raised_nte"), "0"), "nte", Json.str(wo, "nte"),
                        "category_id", Json.str(wo, "category_type_id")),
                "wo_type", Json.str(wo, "wo_type"));
        for (JsonElement e : s.all("proposals")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.str(p, "work_order_id").equals(Json.str(wo, "work_order_id")) && Json.str(p, "status").equals("Proposal Approved")) {
                record.add("proposal", Json.pick(p, "parts", "labor", "freight", "tax", "other", "total_amount"));
            }
        }
        JsonObject reply = Json.ok("");
        reply.add("record", record);
        return reply;
    }

    /** The work order of the request, if it is the provider's own. */
    private static JsonObject workOrder(State s, Request r) throws Request.Unauthorized {
        String id = r.has("work_order_id") ? r.param("work_order_id") : r.param("wo_id");
        return s.visibleById(r.user(), "workorders", "work_order_id", id);
    }

    /** POST createInvoice: the provider's invoice for its work order, checked as the form checks it, waiting for approval. */
    private static JsonObject create(State s, Request r) throws Request.Unauthorized {
        JsonObject wo = workOrder(s, r);
        if (wo == null || !Json.str(r.user(), "role_id").equals("2")) {
            return Json.fail("Work order not found.");
        }
        JsonObject inv = ofWorkOrder(s, Json.str(wo, "work_order_id"));
        JsonObject customer = s.byId("users", "user_id", Json.str(wo, "customer_id"));
        double total;
        try {
            total = Double.parseDouble(r.param("total_amount"));
        } catch (NumberFormatException e) {
            return Json.fail("Please enter the amounts.");
        }
        if (inv != null && !Json.str(inv, "status").equals("Awaiting Invoice")) {
            return Json.fail("An invoice has already been submitted for this work order.");
        }
        if (!r.has("invoice_no") || taken(s, r.param("invoice_no"), Json.str(wo, "work_order_id"))) {
            return Json.fail("Invoice number not available.");
        }
        if (total > Double.parseDouble(or(nte(wo), "0"))) {
            return Json.fail("The total is more than the NTE of the work order.");
        }
        if (Json.str(customer, "invoice_date_required").equals("1") && !Json.str(wo, "wo_type").equals("Internal") && !r.has("invoice_date")) {
            return Json.fail("Please enter the invoice date.");
        }
        if (inv == null) {
            inv = Json.obj("invoice_id", s.nextId("invoices", "invoice_id"), "customer_id", Json.str(wo, "customer_id"),
                    "service_provider_id", Json.str(wo, "service_provider_id"), "work_order_id", Json.str(wo, "work_order_id"),
                    "location_id", Json.str(wo, "location_id"), "asset_id", Json.str(wo, "asset_id"), "flag_deactive", "",
                    "date_created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            s.all("invoices").add(inv);
        }
        for (String key : new String[]{"invoice_no", "labor", "material", "tax", "freight", "other", "additional_note",
                "failure_type_id", "resolution_id", "ComponentWarranty", "invoice_date"}) {
            inv.addProperty(key, r.param(key));
        }
        inv.addProperty("total_amount", String.format("%.2f", total));
        inv.addProperty("status", "Pending Approval");
        for (Request.Upload upload : r.files.values()) {
            inv.addProperty("document", Json.str(Photos.store(s, "Invoice", Json.str(inv, "invoice_id"), upload, r.user()), "path"));
        }
        return Json.ok("Invoice has been submitted successfully.");
    }
}
