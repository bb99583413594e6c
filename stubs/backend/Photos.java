/*
 * Part of the backend stand-in (see Backend): the photos and documents attached to a record (work
 * order, RFP, proposal, invoice, asset) - their media types, the list, upload, edit and delete. A
 * file is kept in the state's files and served at the full URL that the replies list; a picture
 * gets a thumbnail, and each new version of a file a new path (<id>_<version>_<name>).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class Photos {
    /** The collection and id key of each model that takes attachments. */
    private static final Map<String, String[]> MODELS = Map.of("WorkOrder", new String[]{"workorders", "work_order_id"},
            "RequestForPricing", new String[]{"rfps", "request_for_pricing_id"}, "Proposal", new String[]{"proposals", "proposal_id"},
            "Invoice", new String[]{"invoices", "invoice_id"}, "Asset", new String[]{"assets", "asset_id"});
    private static final List<String> PICTURES = List.of("jpg", "jpeg", "png", "gif");
    private static final int THUMBNAIL_SIDE = 150;

    private Photos() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("mediaType", r -> {
            JsonObject reply = Json.ok("");
            reply.add("photo_media_type", types(s, "photo"));
            reply.add("document_media_types", types(s, "document"));
            return reply;
        });
        b.route("commonPhoto", r -> r.isPost() ? add(s, r) : list(s, r));
        b.route("commonPhotoEdit", r -> edit(s, r));
        b.route("photosoftDelete", r -> {
            JsonObject photo = editable(s, r.user(), r.param("document_id"));
            if (photo == null) {
                return Json.fail("You can not delete this photo.");
            }
            photo.addProperty("deleted", "1");
            return Json.ok("Photo deleted successfully.");
        });
    }

    /** Keeps an uploaded file as a new attachment of the record, with no media type yet. */
    static JsonObject store(State s, String model, String id, Request.Upload upload, JsonObject user) {
        JsonObject photo = Json.obj("photo_id", s.nextId("photos", "photo_id"), "model_name", model, "reference_id", id,
                "file_name", upload.name, "uploaded_by", Json.str(user, "user_id"), "date_created",
                LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), "secure", "public");
        s.all("photos").add(photo);
        keep(s, photo, upload.data);
        return photo;
    }

    /** The attachments of a record that the user sees: not deleted, and private ones only to the uploader's account. */
    static List<JsonObject> listed(State s, JsonObject user, String model, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all("photos")) {
            JsonObject p = e.getAsJsonObject();
            if (Json.str(p, "model_name").equals(model) && Json.str(p, "reference_id").equals(id) && !Json.str(p, "deleted").equals("1")
                    && (!Json.str(p, "secure").equalsIgnoreCase("Private") || own(s, user, p))) {
                out.add(p);
            }
        }
        return out;
    }

    /** GET commonPhoto: the record's pictures (record) and other files (documents), with the picture media types. */
    private static JsonObject list(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        if (record(s, user, r.param("model_name"), r.param("reference_id")) == null) {
            return Json.fail("Record not found.");
        }
        JsonArray pictures = new JsonArray(), documents = new JsonArray();
        for (JsonObject p : listed(s, user, r.param("model_name"), r.param("reference_id"))) {
            (picture(Json.str(p, "file_name")) ? pictures : documents).add(entry(s, r, user, p));
        }
        JsonObject reply = Json.ok("");
        reply.add("asset_types", types(s, "photo"));
        reply.add("record", pictures);
        reply.add("documents", documents);
        return reply;
    }

    /** POST commonPhoto: a new attachment of the record, with its media type, description, privacy and expiry date. */
    private static JsonObject add(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        if (record(s, user, r.param("model_name"), r.param("reference_id")) == null) {
            return Json.fail("Record not found.");
        }
        Request.Upload upload = r.files.get("imageArray1");
        if (upload == null || upload.data.length == 0) {
            return Json.fail("Please add a photo or a document.");
        }
        String problem = check(s, r, upload.name);
        if (problem != null) {
            return Json.fail(problem);
        }
        return saved(s, r, user, store(s, r.param("model_name"), r.param("reference_id"), upload, user), "uploaded");
    }

    /** POST commonPhotoEdit: new details of an attachment the user may edit, and its file again when one is sent. */
    private static JsonObject edit(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject photo = editable(s, user, r.param("document_id"));
        if (photo == null) {
            return Json.fail("You can not edit this document.");
        }
        String problem = check(s, r, Json.str(photo, "file_name"));
        if (problem != null) {
            return Json.fail(problem);
        }
        Request.Upload upload = r.files.get("imageArray1");
        if (upload != null && upload.data.length > 0) {
            keep(s, photo, upload.data);
        }
        return saved(s, r, user, photo, "updated");
    }

    /** What is wrong with the media type and expiry date sent for a file of that name, or null. */
    private static String check(State s, Request r, String fileName) {
        JsonObject type = s.byId("document_types", "document_type_id", r.param("document_type_id"));
        if (type == null || !Json.str(type, "kind").equals(picture(fileName) ? "photo" : "document")) {
            return "Please select media type";
        }
        if (Json.str(type, "expiration_date_required").equals("1") && r.param("exp_date").isBlank()) {
            return "Please select expiry date";
        }
        return null;
    }

    /** Gives the attachment the details sent, and says it is saved, with it as the record. */
    private static JsonObject saved(State s, Request r, JsonObject user, JsonObject photo, String how) {
        photo.addProperty("document_type_id", r.param("document_type_id"));
        photo.addProperty("description", r.param("description").trim());
        photo.addProperty("secure", r.param("secure").equalsIgnoreCase("Private") ? "Private" : "public");
        photo.addProperty("expire_on", r.param("exp_date").trim());
        JsonObject reply = Json.ok((picture(Json.str(photo, "file_name")) ? "Photo " : "Document ") + how + " successfully.");
        JsonArray record = new JsonArray();
        record.add(entry(s, r, user, photo));
        reply.add("record", record);
        return reply;
    }

    /** Stores the file as the attachment's next version, with a thumbnail when it is a picture. */
    private static void keep(State s, JsonObject photo, byte[] data) {
        int version = photo.has("version") ? photo.get("version").getAsInt() + 1 : 1;
        String name = Json.str(photo, "photo_id") + "_" + version + "_" + Json.str(photo, "file_name");
        photo.addProperty("version", version);
        photo.addProperty("path", "img/uploads/documents/" + name);
        s.files.put(Json.str(photo, "path"), data);
        photo.remove("thumbnail");
        byte[] thumbnail = picture(Json.str(photo, "file_name")) ? thumbnail(data) : null;
        if (thumbnail != null) {
            photo.addProperty("thumbnail", "img/uploads/documents/thumbs/" + name.replaceFirst("\\.[^.]*$", "") + ".png");
            s.files.put(Json.str(photo, "thumbnail"), thumbnail);
        }
    }

    /** The picture scaled to fit a THUMBNAIL_SIDE square, as PNG; null when it is no readable picture. */
    private static byte[] thumbnail(byte[] data) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            if (image == null) {
                return null;
            }
            double scale = Math.min(1, (double) THUMBNAIL_SIDE / Math.max(image.getWidth(), image.getHeight()));
            int width = Math.max(1, (int) (image.getWidth() * scale)), height = Math.max(1, (int) (image.getHeight() * scale));
            BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = small.createGraphics();
            g.drawImage(image, 0, 0, width, height, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(small, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** An attachment as the app reads it, its files at full URLs of this server. */
    private static JsonObject entry(State s, Request r, JsonObject user, JsonObject p) {
        String large = Catalog.url(r, Json.str(p, "path"));
        JsonObject document = Json.pick(p, "date_created", "file_name", "description", "expire_on", "secure");
        document.addProperty("document_id", Json.str(p, "photo_id"));
        document.addProperty("url", large);
        document.addProperty("large_img_path", large);
        document.addProperty("thumbnail_path", p.has("thumbnail") ? Catalog.url(r, Json.str(p, "thumbnail")) : "");
        document.addProperty("can_edit", own(s, user, p) ? 1 : 0);
        JsonObject type = s.byId("document_types", "document_type_id", Json.str(p, "document_type_id"));
        return Json.obj("Document", document,
                "DocumentTypes", type == null ? new JsonObject() : Json.pick(type, "description", "document_type_id", "expiration_date_required"),
                "UserProfile", Json.obj("user_id", Json.str(p, "uploaded_by")));
    }

    private static JsonArray types(State s, String kind) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.all("document_types")) {
            if (Json.str(e.getAsJsonObject(), "kind").equals(kind)) {
                out.add(Json.obj("DocumentType", Json.pick(e.getAsJsonObject(), "description", "expiration_date_required", "document_type_id")));
            }
        }
        return out;
    }

    /** The record the attachments belong to, when the user sees it; else null. */
    private static JsonObject record(State s, JsonObject user, String model, String id) {
        String[] kind = MODELS.get(model);
        return kind == null ? null : s.visibleById(user, kind[0], kind[1], id);
    }

    /** An attachment that the user's account uploaded, on a record the user sees; else null. */
    private static JsonObject editable(State s, JsonObject user, String id) {
        JsonObject p = s.byId("photos", "photo_id", id);
        return p == null || Json.str(p, "deleted").equals("1") || !own(s, user, p)
                || record(s, user, Json.str(p, "model_name"), Json.str(p, "reference_id")) == null ? null : p;
    }

    private static boolean own(State s, JsonObject user, JsonObject p) {
        JsonObject uploader = s.byId("users", "user_id", Json.str(p, "uploaded_by"));
        return uploader != null && State.uid(uploader).equals(State.uid(user));
    }

    static boolean picture(String fileName) {
        return PICTURES.contains(fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase());
    }
}
