/*
 * Tests what a user does with the photos, videos and documents attached to a work order or an
 * asset: listing them, adding files through the attachment dialog, editing a photo in the photo
 * editor and cropper, annotating a PDF, deleting one and opening each kind in its viewer. Most
 * tests reach a grid through attachments(), which logs in and opens a work order's Attachments
 * tab, or assetAttachments(), which opens an asset's; both set the screen field that pick() later
 * answers the file picker on. Dialog steps (choose, mediaType, describe) act on whichever dialog
 * shows, and results are checked in the backend's photos records and stored files.
 * FileImageDecoder is installed for the whole class so pictures loaded from files decode under
 * Robolectric.
 */
package com.cylatec.attachments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.DetailSrDmtActivity;
import com.cylatec.activities.FullVideoPlayActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.PdfViewerActivity;
import com.cylatec.activities.PhotoEditorActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.AssetImageItemDialogue;
import com.cylatec.dialogues.DataListDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.fragments.management.PdfSaveActivity;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import backend.Json;

/** A record's photos and documents - listed, added, edited, annotated, deleted and opened. */
@Config(shadows = AttachmentJobsTest.FileImageDecoder.class)
public class AttachmentJobsTest extends AppTest {
    /** Robolectric's ImageDecoder lacks SDK 35's way to open a file, which ImageView.setImageURI takes on a device. */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces the native call that makes a decoder from a file descriptor: the descriptor's
         * bytes are read as a stream, through an 8192-byte buffer, by the shadow's existing stream
         * path.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
            return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[8192], source);
        }
    }

    /**
     * The screen that holds the attachment grid and its add dialog, set by attachments() or
     * assetAttachments(); pick() delivers its file result to this screen, so one of them must run
     * before it.
     */
    private Activity screen;

    @Test
    public void theAttachmentTabListsTheWorkOrdersPhotosAndDocuments() {
        RecyclerView grid = attachments(CUSTOMER, "1004");
        // The photo's row, found by its date, kept for the thumbnail check below.
        View photo = row(grid, "2026-12-05 10:15:00");
        // Both section headings show, so the list holds photos and documents.
        assertTrue(reveal(grid, "Photos") != null && reveal(grid, "Documents") != null);
        assertTrue(row(grid, "2026-12-05 11:00:00") != null && row(grid, "2026-12-04 09:00:00") != null);
        // the thumbnail, from the URL that the list gives
        pictureShows(() -> photo.findViewById(R.id.photo_list_progress_bar_image).getVisibility() == View.GONE);
        assertTrue(((ImageView) photo.findViewById(R.id.img_photos)).getDrawable() instanceof BitmapDrawable);

        // the work order's asset, which has no picture, and its attachments (more than the work
        // order's: 4 photos and a document); then this list again
        for (String id : new String[]{"1", "1", "1", "1", "3"}) {
            // Each copy gets a fresh photo_id and points at asset 3 as an Asset record; copying
            // photo 1 four times and record 3 once makes the four photos and the document.
            JsonObject copy = backend.state.byId("photos", "photo_id", id).deepCopy();
            copy.addProperty("photo_id", backend.state.nextId("photos", "photo_id"));
            copy.addProperty("model_name", "Asset");
            copy.addProperty("reference_id", "3");
            backend.state.all("photos").add(copy);
        }
        // The work order screen stays under the asset screens opened next, so the test keeps it to
        // come back to.
        Activity workOrder = screen;
        ((View) findText(workOrder.findViewById(R.id.tabs), "Details").getParent()).performClick();
        // The Details tab names the work order's asset; tapping it opens that asset's screen.
        click(workOrder, "Rooftop Unit 2");
        AssetDetailActivity asset = next(AssetDetailActivity.class);
        tap(waitFor(() -> findText(asset.findViewById(R.id.rv_grid_items), "Attachments")));
        // The asset's Attachments tile opens a separate screen with its own grid.
        RecyclerView assets = next(DetailSrDmtActivity.class).findViewById(R.id.grid_view);
        // Waits until the asset's grid holds all seven rows, more than the work order's own list.
        waitFor(() -> assets.getAdapter() != null && assets.getAdapter().getItemCount() == 7);
        // Back on the work order's Attachments tab, its rows are unchanged by the records added to
        // the asset.
        tap((View) findText(workOrder.findViewById(R.id.tabs), "Attachments").getParent());
        assertTrue(row(grid, "2026-12-05 11:00:00") != null && row(grid, "2026-12-04 09:00:00") != null);
    }

    @Test
    public void aPhotoFromTheGalleryWithAMediaTypeIsAddedToTheAsset() throws Exception {
        // Opens Rooftop Unit 1's attachments; screen is now the asset's attachment screen, which
        // pick() answers.
        AssetDetailActivity asset = assetAttachments();
        RecyclerView grid = screen.findViewById(R.id.grid_view);
        // Waits for the asset's existing attachment so the count checked later starts from the
        // loaded list.
        waitFor(() -> row(grid, "2019-04-15 12:00:00"));
        screen.findViewById(R.id.lyt_photos).performClick();
        AssetImageItemDialogue add = shown(AssetImageItemDialogue.class);
        // Answers the gallery pick with a picture from the backend's own file folder.
        pick(add, "Choose from Library", new File("stubs/backend/files/img/uploads/documents/1_1_condenser.png"));
        mediaType(add, "After Photo");
        describe(add, "New filter fitted");
        add.findViewById(R.id.txt_submit).performClick();
        waitForToast("Photo uploaded successfully.");

        JsonObject photo = last();
        // model_name Asset and reference_id 1 tie the record to the asset; document_type_id 2 is
        // the After Photo entry picked; secure stays public as the private box is left unchecked.
        assertEquals(List.of("Asset", "1", "2", "New filter fitted", "public"), List.of(Json.str(photo, "model_name"),
                Json.str(photo, "reference_id"), Json.str(photo, "document_type_id"), Json.str(photo, "description"), Json.str(photo, "secure")));
        // The uploaded thumbnail is stored under the name the record gives.
        assertTrue(backend.state.files.containsKey(Json.str(photo, "thumbnail")));
        // The new row is found by the record's own date_created, and the grid count of 3 includes
        // it.
        waitFor(() -> row(grid, Json.str(photo, "date_created")) != null && grid.getAdapter().getItemCount() == 3);
        // the asset's Attachments tile counts it
        waitFor(() -> findText(asset.findViewById(R.id.rv_grid_items), "2"));
    }

    @Test
    public void theUploaderEditsAPhotosDescriptionAndTurnsItsImage() throws Exception {
        PhotoEditorActivity editor = editor();
        // A quarter turn, then Done hands the turned picture back to the edit dialog.
        editor.findViewById(R.id.img_rotate).performClick();
        editor.findViewById(R.id.txt_done).performClick();
        AssetImageItemDialogue edit = shown(AssetImageItemDialogue.class);
        describe(edit, "Coil after cleaning");
        mediaType(edit, "After Photo");
        edit.findViewById(R.id.txt_submit).performClick();
        waitForToast("Photo updated successfully.");

        JsonObject photo = backend.state.byId("photos", "photo_id", "1");
        assertEquals("Coil after cleaning", Json.str(photo, "description"));
        assertEquals("2", Json.str(photo, "document_type_id"));
        BufferedImage image = uploaded(photo);
        // The turn swaps width and height: the 48 by 32 picture, whose halves the crop test gets
        // as 24 by 16, comes back 32 by 48.
        assertEquals(32, image.getWidth());
        assertEquals(48, image.getHeight());
    }

    @Test
    public void thePhotoEditorFlipsThePictureAndCropsIt() throws Exception {
        PhotoEditorActivity editor = editor();
        // Flipping both ways keeps the picture's size; only the crop below changes it.
        editor.findViewById(R.id.img_hor).performClick();
        editor.findViewById(R.id.img_ver).performClick();
        editor.findViewById(R.id.img_crop).performClick();
        // The crop is started for a result; the cropper is built from that recorded intent, since
        // Robolectric only records started activities.
        Intent cropping = shadowOf(editor).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropping).setup().get();
        // a drag from the middle of the picture to its lower right corner, then Crop: its lower right quarter
        View window = ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        long down = SystemClock.uptimeMillis();
        // Each entry is an action and a fraction of the view's size: down at the middle, a move at
        // three quarters, up at the lower right corner; the action rides as a float and is cast
        // back.
        for (float[] at : new float[][]{{MotionEvent.ACTION_DOWN, 0.5f}, {MotionEvent.ACTION_MOVE, 0.75f}, {MotionEvent.ACTION_UP, 1}}) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), (int) at[0],
                    window.getWidth() * at[1], window.getHeight() * at[1], 0));
        }
        click(cropper, "Crop");
        // The two screens were built apart, so the cropper's result is handed back to the editor
        // by hand.
        shadowOf(editor).receiveResult(cropping, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        editor.findViewById(R.id.txt_done).performClick();
        shown(AssetImageItemDialogue.class).findViewById(R.id.txt_submit).performClick();
        waitForToast("Photo updated successfully.");

        BufferedImage image = uploaded(backend.state.byId("photos", "photo_id", "1"));
        // Half of 48 by 32 each way gives 24 by 16.
        assertEquals(24, image.getWidth());
        assertEquals(16, image.getHeight());
    }

    @Test
    public void anAnnotatedPdfIsUploadedAgainAndViewedInItsNewVersion() throws Exception {
        // Saving the PDF to shared storage needs this permission; granting it first means no
        // prompt shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = attachments(CUSTOMER, "1004");
        row(grid, "2026-12-04 09:00:00").performClick();
        choose("Edit");
        // The editor screen is built from the raw intent so the test keeps its controller to pause
        // and destroy it.
        Intent open = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ActivityController<PdfSaveActivity> pdf = Robolectric.buildActivity(PdfSaveActivity.class, open).setup();
        // the annotation, as the editor writes it into the file that the app downloaded
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "editedPdf.pdf");
        // Appends, so the file keeps the downloaded PDF and gains the note's bytes.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write("% note: replace the float switch\n".getBytes());
        }
        // Pausing the editor screen is the step after which the file is sent back.
        pdf.pause();
        JsonObject manual = backend.state.byId("photos", "photo_id", "3");
        // Waits for the upload to raise the record's version to 2 before comparing the stored
        // bytes with the edited file.
        waitFor(() -> manual.get("version").getAsInt() == 2);
        assertArrayEquals(Files.readAllBytes(file.toPath()), backend.state.files.get(Json.str(manual, "path")));
        // The document keeps its type, 4, through the new upload.
        assertEquals("4", Json.str(manual, "document_type_id"));

        pdf.stop().destroy();
        row(grid, "2026-12-04 09:00:00").performClick();
        choose("View");
        PdfViewerActivity viewer = next(PdfViewerActivity.class);
        // The viewer only hands the file on: it starts a view intent and finishes.
        assertTrue(viewer.isFinishing());
        // The handed-on URL ends with the record's new path, so the uploaded version is the one
        // opened.
        assertTrue(shadowOf(viewer).getNextStartedActivity().getDataString().endsWith("/" + Json.str(manual, "path")));
    }

    @Test
    public void aLongPressDeletesAPhotoOnceConfirmed() {
        // The provider's own photo, which a long press offers to delete.
        RecyclerView grid = attachments(PROVIDER, "1004");
        row(grid, "2026-12-05 10:15:00").performLongClick();
        AlertDialogue confirm = shown(AlertDialogue.class);
        assertTrue(findText(confirm.getWindow().getDecorView(), "Are you sure want to delete this photo?") != null);
        confirm.findViewById(R.id.lyt_yes).performClick();
        waitForToast("Photo deleted successfully.");
        // The record is only flagged deleted with 1, not removed from the photos list.
        assertEquals("1", Json.str(backend.state.byId("photos", "photo_id", "1"), "deleted"));
        // It was the only photo, so both its row and the Photos heading go.
        waitFor(() -> row(grid, "2026-12-05 10:15:00") == null && findText(grid, "Photos") == null);
    }

    @Test
    public void photosVideosAndDocumentsOpenInTheirViewers() throws Exception {
        RecyclerView grid = attachments(CUSTOMER, "1004");
        // not the customer's own photo: it is only shown
        row(grid, "2026-12-05 10:15:00").performClick();
        // The customer's tap on another user's photo opens the large view rather than the options
        // list.
        LargeImageDialogue large = shown(LargeImageDialogue.class);
        waitFor(() -> ((ImageView) large.findViewById(R.id.img_big)).getDrawable() instanceof BitmapDrawable);
        // The media type label starts with a space, as the dialog shows it.
        assertEquals(" Before Photo", ((TextView) large.findViewById(R.id.txt_mt)).getText().toString());
        large.findViewById(R.id.img_close).performClick();

        row(grid, "2026-12-05 11:00:00").performClick();
        FullVideoPlayActivity video = next(FullVideoPlayActivity.class);
        // The title joins the record's kind and its work order number.
        assertEquals("Work Order-1004", ((TextView) video.findViewById(R.id.txt_pt)).getText().toString());
        assertTrue(shadowOf((VideoView) video.findViewById(R.id.vv_problem_shoot)).getVideoURIString()
                .endsWith("/img/uploads/documents/2_1_coil_cleaning.mp4"));

        row(grid, "2026-12-04 09:00:00").performClick();
        choose("View");
        PdfViewerActivity viewer = next(PdfViewerActivity.class);
        // The viewer starts an outside ACTION_VIEW of the file's URL.
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Fetching that URL from the backend gives exactly the stored manual's bytes.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            assertArrayEquals(backend.state.files.get("img/uploads/documents/3_1_pump_manual.pdf"), in.readAllBytes());
        }
    }

    @Test
    public void aNewAttachmentNeedsAReadableFileAMediaTypeAnExpiryDateWhereTheTypeAsksForItAndStaysInTheSizeLimits() throws Exception {
        attachments(CUSTOMER, "1004");
        screen.findViewById(R.id.lyt_photos).performClick();
        AssetImageItemDialogue add = shown(AssetImageItemDialogue.class);
        // Asking for a media type before any file is picked is refused.
        add.findViewById(R.id.txt_spt).performClick();
        waitForToast("Select a file first.");
        // a file of no kind that it takes, and that it cannot read
        pick(add, "File Attachment", new File("gone.txt"));
        waitForToast("Please select a valid document");
        // The unreadable pick left no file, so submit asks for one.
        add.findViewById(R.id.txt_submit).performClick();
        waitForToast("Please add a photo.");
        // 6 MB of zeros in a .pdf, over the 5 MB limit for one file.
        File big = File.createTempFile("survey", ".pdf");
        Files.write(big.toPath(), new byte[6 * 1024 * 1024]);
        pick(add, "File Attachment", big);
        add.findViewById(R.id.txt_submit).performClick();
        waitForToast("File size must be lesser or equal to 5.0MB");

        // A real, small PDF passes the size check; the media type is still missing.
        pick(add, "File Attachment", new File("stubs/backend/files/img/uploads/documents/3_1_pump_manual.pdf"));
        add.findViewById(R.id.txt_submit).performClick();
        waitForToast("Please select a media type.");
        // Certificate is a type that needs an expiry date, so its label gains a star and submit
        // now asks for the date.
        mediaType(add, "Certificate");
        assertEquals("Expiry Date*:", ((TextView) add.findViewById(R.id.txtExipreDate)).getText().toString());
        add.findViewById(R.id.txt_submit).performClick();
        waitForToast("Please select an expiry date.");

        // Robolectric's clock starts the day at midnight; the date picker's earliest day is now, as Java's clock tells it
        SystemClock.setCurrentTimeMillis(Instant.now().plusSeconds(60).toEpochMilli());
        // lyt_cal opens the date picker.
        add.findViewById(R.id.lyt_cal).performClick();
        DatePickerDialog calendar = shown(DatePickerDialog.class);
        // updateDate counts months from 0, so 0 is the first month, stored month first in
        // expire_on.
        calendar.updateDate(2030, 0, 31);
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) add.findViewById(R.id.cb_make_private)).setChecked(true);
        add.findViewById(R.id.txt_submit).performClick();
        waitForToast("Document uploaded successfully.");
        JsonObject certificate = last();
        // 6 is Certificate's type id, Private comes from the checked box, and file_name is the
        // picked file's own name.
        assertEquals(List.of("6", "01/31/2030", "Private", "3_1_pump_manual.pdf"), List.of(Json.str(certificate, "document_type_id"),
                Json.str(certificate, "expire_on"), Json.str(certificate, "secure"), Json.str(certificate, "file_name")));

        // a file tried again counts once: the same 5 MB, tried five times, is sent
        screen.findViewById(R.id.lyt_photos).performClick();
        AssetImageItemDialogue again = shown(AssetImageItemDialogue.class);
        // The same temporary file is rewritten to exactly 5 MB, the most one file may be.
        Files.write(big.toPath(), new byte[5 * 1024 * 1024]);
        pick(again, "File Attachment", big);
        // Four submits without a media type each fail, and must not add the file's 5 MB four more
        // times.
        for (int i = 0; i < 4; i++) {
            again.findViewById(R.id.txt_submit).performClick();
        }
        mediaType(again, "Manual");
        again.findViewById(R.id.txt_submit).performClick();
        // Uploaded: the dialog still counts the file once, 5 MB, not 25.
        waitForToast("Document uploaded successfully.");

        // each try with another file keeps it: at the fifth of 5 MB, more than the 24.5 MB that a dialog sends
        screen.findViewById(R.id.lyt_photos).performClick();
        AssetImageItemDialogue third = shown(AssetImageItemDialogue.class);
        // Five different 5 MB files; the first four submits fail for lack of a media type but each
        // keeps its file, and the fifth makes 5 × 5 = 25 MB, over 24.5 MB.
        for (int i = 0; i < 5; i++) {
            File other = File.createTempFile("survey", ".pdf");
            Files.write(other.toPath(), new byte[5 * 1024 * 1024]);
            pick(third, "File Attachment", other);
            if (i == 4) {
                mediaType(third, "Manual");
            }
            third.findViewById(R.id.txt_submit).performClick();
        }
        waitForToast("Files total size must be lesser or equal to 24,5MB.");
    }

    // ---- helpers

    /** The provider's own photo of work order 1004, from its row's Edit into the photo editor, with the picture loaded. */
    private PhotoEditorActivity editor() {
        // Camera and storage are granted first so the edit flow opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = attachments(PROVIDER, "1004");
        // The row's tap offers an options list for the provider's own photo, and Edit opens the
        // edit dialog.
        row(grid, "2026-12-05 10:15:00").performClick();
        choose("Edit");
        ImageView picture = shown(AssetImageItemDialogue.class).findViewById(R.id.img_pic);
        // once the dialog shows the photo
        pictureShows(() -> picture.getDrawable() != null);
        // A tap on the dialog's picture opens the photo editor.
        picture.performClick();
        PhotoEditorActivity editor = next(PhotoEditorActivity.class);
        // Waits until the editor has decoded the picture, since the edit buttons act on it.
        waitFor(() -> ((ImageView) editor.findViewById(R.id.img_edit)).getDrawable() instanceof BitmapDrawable);
        return editor;
    }

    /** The picture that the backend keeps for the attachment now. */
    private static BufferedImage uploaded(JsonObject photo) throws Exception {
        // Decodes the bytes stored at the record's path; ImageIO gives null if no reader knows the
        // format.
        return ImageIO.read(new ByteArrayInputStream(backend.state.files.get(Json.str(photo, "path"))));
    }

    /** Home's Work Orders tile, the work order's row (found by the list's search), then its Attachments tab. */
    private RecyclerView attachments(String[] user, String id) {
        HomeActivity home = loginAs(user);
        // The Work Orders tile opens the work order list.
        click(home, "Work Orders");
        DashBoardActivity list = next(DashBoardActivity.class);
        // Waits until the list shows rows before searching, so the first load does not replace the
        // search result.
        EditText search = waitFor(() -> findText(list.getWindow().getDecorView(), "Work Order #:") == null ? null
                : list.findViewById(R.id.edt_search_list));
        search.setText(id);
        // The search runs on the keyboard's search action, not on typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = waitFor(() -> findText(list.findViewById(R.id.list), id));
        // Climbs from the matching text to the first ancestor that takes clicks, the row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The work order screen becomes screen, so pick() later answers the file picker on it.
        screen = next(WorkOrderDetailsActivity.class);
        ((View) findText(screen.findViewById(R.id.tabs), "Attachments").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.grid_view);
        // More than one row means the list has loaded past its first heading.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        return grid;
    }

    /** Downtown Store's Rooftop Unit 1, then its Attachments tile; gives the asset's screen. */
    private AssetDetailActivity assetAttachments() {
        click(assets(), "Rooftop Unit 1");
        AssetDetailActivity asset = next(AssetDetailActivity.class);
        // The asset's Attachments tile takes touches, so it is tapped rather than clicked.
        tap(waitFor(() -> findText(asset.findViewById(R.id.rv_grid_items), "Attachments")));
        // Its attachment screen becomes screen for pick(); the asset screen is returned so its
        // tile count can be checked.
        screen = next(DetailSrDmtActivity.class);
        return asset;
    }

    /** Waits until a picture shows: Picasso hands its pictures over in batches, a fifth of a second apart. */
    private static void pictureShows(Supplier<Boolean> picture) {
        // Each poll advances the looper 200 ms so Picasso's next batch of pictures is delivered
        // before the check.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.get();
        });
    }

    /** The grid's row that shows the text (an attachment's date), scrolled into view; or null. */
    private static View row(RecyclerView grid, String text) {
        // The date label sits directly in the row, so its parent is the row; reveal scrolls the
        // grid to find it.
        TextView date = reveal(grid, text);
        return date == null ? null : (View) date.getParent();
    }

    /** The entry of the list dialog that shows. */
    private static void choose(String entry) {
        // Takes the list of the last shown dialog, in the order the dialogs were shown.
        ListView items = waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> d instanceof AlertDialog ? ((AlertDialog) d).getListView() : null).reduce((a, b) -> b).orElse(null));
        for (int i = 0; i < items.getCount(); i++) {
            // Matches an entry by its text and clicks it at its own position.
            if (entry.equals(items.getItemAtPosition(i).toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        // Idles so the click's result, a dialog or a started screen, is in place for the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the file for the dialog's picture, from the gallery or as a file attachment. */
    private void pick(Dialog dialog, String source, File file) {
        // Granted first so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.img_pic).performClick();
        choose(source);
        // The picker was started for a result from screen; it is answered with RESULT_OK and the
        // file's URI as data.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void mediaType(Dialog dialog, String type) {
        dialog.findViewById(R.id.txt_spt).performClick();
        // The media type list is a DataListDialogue; its rows react to touches, so the entry is
        // tapped.
        RecyclerView types = shown(DataListDialogue.class).findViewById(R.id.list_location);
        tap(reveal(types, type));
    }

    private static void describe(Dialog dialog, String text) {
        // The description field opens the note dialog, filled and submitted by AppTest's note().
        dialog.findViewById(R.id.txt_description).performClick();
        note(text);
    }

    private static JsonObject last() {
        // The newest photo record: one below the next id that the backend would give.
        return backend.state.byId("photos", "photo_id", String.valueOf(Integer.parseInt(backend.state.nextId("photos", "photo_id")) - 1));
    }
}
