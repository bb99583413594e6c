/*
 * Drives the invoice screens as the approver or the provider and checks both what the screens show
 * and what the in-memory backend then holds for each invoice. Approver decisions run from the
 * details screen's tile grid or from a list row: a confirm dialog or a note dialog, a toast, then
 * the stored status and note. Invoice creation starts either from a completed work order's Create
 * Invoice tile or from an Awaiting Invoice row and fills the form through fill. It then needs two
 * saves: the first reports whether the invoice number is free, and the second submits. The order
 * of the toasts that repeated saves produce pins the order of the form's checks.
 */
package com.cylatec.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.InvoiceActivity;
import com.cylatec.activities.InvoiceDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.DetailsInvoiceDialogue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Json;

/** View an invoice and its costs, approve, reject, ask more information, hold, not fixed, create. */
public class InvoiceJobsTest extends AppTest {

    private static JsonObject invoice(String id) {
        // Reads the invoice record straight from the backend state, so each assertion sees the
        // latest stored status and note.
        return backend.state.byId("invoices", "invoice_id", id);
    }

    /** Home's Invoices tile, then the list's row that shows the text. */
    private DashBoardActivity invoiceList(String[] user, String row) {
        HomeActivity home = loginAs(user);
        click(home, "Invoices");
        DashBoardActivity list = next(DashBoardActivity.class);
        // Waits until the row's text shows, so the list has loaded before any click.
        waitFor(() -> textShown(list, row));
        return list;
    }

    private InvoiceDetailsActivity openInvoice(String id) {
        click(invoiceList(CUSTOMER, id), id);
        InvoiceDetailsActivity details = next(InvoiceDetailsActivity.class);
        // The status text appearing shows that the details have loaded; it is read from the
        // backend, so it matches whatever status the invoice holds.
        waitFor(() -> textShown(details, Json.str(invoice(id), "status")));
        return details;
    }

    /** Taps a tile of the details screen's grid, as a finger does (the grid takes touches, not clicks). */
    private static void tapTile(Activity screen, String name) {
        tap(waitFor(() -> findText(screen.findViewById(R.id.rv_grid_items), name)));
    }

    @Test
    public void anInvoiceShowsItsDetailsAndItsCosts() {
        InvoiceDetailsActivity details = openInvoice("4001");
        assertTrue(textShown(details, "Acme HVAC Services"));
        assertTrue(textShown(details, "1002"));
        tapTile(details, "Invoice Details");
        DetailsInvoiceDialogue costs = shown(DetailsInvoiceDialogue.class);
        assertEquals("100.00", ((TextView) costs.findViewById(R.id.txt_2)).getText().toString());
        assertEquals("157.50", ((TextView) costs.findViewById(R.id.txt_7)).getText().toString());
        assertEquals("250.00", ((TextView) costs.findViewById(R.id.txt_12)).getText().toString());
        // the budget is the work order's not-to-exceed, less the invoice's total what remains
        assertEquals("250.00", ((TextView) costs.findViewById(R.id.txt_10)).getText().toString());
        // With a budget of 250.00 and a total of 157.50, what remains is 250.00 − 157.50 = 92.50.
        assertEquals("92.50", ((TextView) costs.findViewById(R.id.txt_11)).getText().toString());
    }

    @Test
    public void theProviderInvoicesACompletedWorkOrderFromItsCreateInvoiceTile() {
        HomeActivity home = loginAs(PROVIDER);
        // The provider opens work order 1021, which has no invoice yet, so its grid offers Create
        // Invoice.
        click(home, "Work Orders");
        click(next(DashBoardActivity.class), "1021");
        WorkOrderDetailsActivity workOrder = next(WorkOrderDetailsActivity.class);
        tapTile(workOrder, "Create Invoice");
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        InvoiceActivity form = next(InvoiceActivity.class);
        // The form shows the work order's not-to-exceed amount once it has loaded.
        waitFor(() -> textShown(form, "NTE: $650.00"));
        fill(form, "INV-5021", "Door Gasket");
        // The first save only checks the invoice number; the second submits the form and closes
        // it.
        save(form, "Invoice number available.");
        save(form, "Invoice has been submitted successfully.");
        assertTrue(form.isFinishing());
        // Keeps the last invoice of work order 1021 among those that user 201 can see.
        JsonObject invoice = null;
        for (JsonObject i : backend.state.visible(user("201"), "invoices")) {
            invoice = Json.str(i, "work_order_id").equals("1021") ? i : invoice;
        }
        assertEquals("INV-5021", Json.str(invoice, "invoice_no"));
        assertEquals("Pending Approval", Json.str(invoice, "status"));
        // the work order reloads: it has its invoice now
        waitFor(() -> findText(workOrder.findViewById(R.id.rv_grid_items), "Create Invoice") == null);
    }

    @Test
    public void theApproverApprovesAnInvoice() {
        InvoiceDetailsActivity details = openInvoice("4001");
        tapTile(details, "Approve");
        // Approve asks for confirmation before the status changes.
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Invoice has been approved.");
        assertEquals("Approved", Json.str(invoice("4001"), "status"));
        // the screen reloads: the invoice no longer waits for a decision
        waitFor(() -> textShown(details, "Approved"));
        assertNull(findText(details.findViewById(R.id.rv_grid_items), "Approve"));
    }

    @Test
    public void theApproverPutsAnInvoiceOnHoldThenAsksForMoreInformation() {
        InvoiceDetailsActivity details = openInvoice("4001");
        // Hold and More Information each take a note through the note dialog before the status
        // changes.
        tapTile(details, "Hold");
        note("Waiting for the budget");
        waitForToast("Invoice has been put on hold.");
        assertEquals("Hold", Json.str(invoice("4001"), "status"));
        // The held status shows in the details list once the screen reloads.
        waitFor(() -> findText(details.findViewById(R.id.rv_list_items), "Hold"));

        // A held invoice still offers More Information, whose note is stored as the status note.
        tapTile(details, "More Information");
        note("Please itemise the labour");
        waitForToast("More information has been requested.");
        assertEquals("More Information", Json.str(invoice("4001"), "status"));
        assertEquals("Please itemise the labour", Json.str(invoice("4001"), "status_note"));
    }

    @Test
    public void aRejectFromTheListNeedsANote() {
        DashBoardActivity list = invoiceList(CUSTOMER, "4001");
        // Walks up from the number's text to the first ancestor that holds a reject button, which
        // is the list row.
        View row = findText(list.getWindow().getDecorView(), "4001");
        while (row.findViewById(R.id.lyt_rej) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.lyt_rej).performClick();
        // A note of spaces counts as empty: the reject is refused and the status stays Pending
        // Approval.
        note("  ");
        waitForToast("Please enter a note.");
        assertEquals("Pending Approval", Json.str(invoice("4001"), "status"));
        note("Labour was not agreed");
        waitForToast("Invoice has been rejected.");
        assertEquals("Rejected", Json.str(invoice("4001"), "status"));
        // the list reloads with the new status
        waitFor(() -> textShown(list, "Rejected"));
    }

    @Test
    public void theApproverMarksAnInvoiceNotFixed() {
        InvoiceDetailsActivity details = openInvoice("4001");
        tapTile(details, "Not Fixed");
        note("The fan still rattles");
        waitForToast("Invoice has been marked as not fixed.");
        // Not fixed is stored as Notfix, with the note kept alongside it.
        assertEquals("Notfix", Json.str(invoice("4001"), "status"));
        assertEquals("The fan still rattles", Json.str(invoice("4001"), "status_note"));
    }

    /** The provider's invoice form for the work order of the Awaiting Invoice row. */
    private InvoiceActivity createFromAwaitingRow() {
        // Row 1003 is the work order of the Awaiting Invoice row; confirming opens the form for
        // it.
        DashBoardActivity list = invoiceList(PROVIDER, "1003");
        click(list, "1003");
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        InvoiceActivity form = next(InvoiceActivity.class);
        // The not-to-exceed of 200.00 is the limit that the refusal test's labour amount goes
        // over.
        waitFor(() -> textShown(form, "NTE: $200.00"));
        return form;
    }

    private static void save(InvoiceActivity form, String toast) {
        // Each save is followed by its toast, which tells which check passed or failed.
        form.findViewById(R.id.lytSave).performClick();
        waitForToast(toast);
    }

    private static void pickDate(InvoiceActivity form) {
        form.findViewById(R.id.lyt_invoice_date).performClick();
        // The picker's positive button keeps its preset date; idling the main looper delivers that
        // date to the form.
        shown(DatePickerDialog.class).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form as a provider does: number, amounts, date, a failure of the asset with its resolution and warranty. */
    private static void fill(InvoiceActivity form, String number, String failure) {
        EditText in = form.findViewById(R.id.edt_in);
        // The number field takes focus before its text is set, as it does when a user types into
        // it.
        in.requestFocus();
        in.setText(number);
        // Labour 120 and material 30 give the total of 150.00 that the saved invoice carries.
        type(form, R.id.edt_labor, "120");
        type(form, R.id.edt_material, "30");
        pickDate(form);
        // Clicking the failure's text checks it; its resolution and warranty fields sit on the
        // same row.
        TextView check = findText(form.findViewById(R.id.rv_list_fail), failure);
        check.performClick();
        View row = (View) check.getParent();
        // Walks up from the failure's text to the row that holds the resolution field.
        while (row.findViewById(R.id.txt_resolution) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.txt_resolution).performClick();
        // The resolution dialog is accepted with its positive button, and the looper is idled so
        // the choice reaches the row before the warranty is typed.
        shown(AlertDialog.class).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row.findViewById(R.id.edt_wp)).setText("12");
    }

    @Test
    public void theProviderInvoicesTheWorkOrderOfAnAwaitingInvoice() throws Exception {
        InvoiceActivity form = createFromAwaitingRow();
        fill(form, "INV-5002", "Compressor");
        // a photo of the invoice from the gallery
        File photo = File.createTempFile("invoice", ".png");
        // A real 8 by 8 PNG file is written, so the picked Uri points at image data.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.lyt_camera).performClick();
        // Item 1 of the chooser is the gallery; the pick request it starts is answered with the
        // photo's Uri as its result.
        shadowOf(shown(AlertDialog.class)).clickOnItem(1);
        ShadowActivity.IntentForResult pick = waitFor(() -> shadowOf(form).getNextStartedActivityForResult());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        save(form, "Invoice number available.");
        save(form, "Invoice has been submitted successfully.");
        assertTrue(form.isFinishing());
        // The new invoice is 4002, the record that the Awaiting Invoice row stood for.
        JsonObject invoice = invoice("4002");
        assertEquals("Pending Approval", Json.str(invoice, "status"));
        assertEquals("INV-5002", Json.str(invoice, "invoice_no"));
        // The total is 120 + 30 = 150.00; the failure type is the checked failure's id, and the
        // uploaded document is stored under the name that the invoice records.
        assertEquals("150.00", Json.str(invoice, "total_amount"));
        assertEquals("11", Json.str(invoice, "failure_type_id"));
        assertNotNull(backend.state.files.get(Json.str(invoice, "document")));
    }

    @Test
    public void theInvoiceFormRefusesATakenNumberAnEmptyDateAndATotalOverTheNte() {
        InvoiceActivity form = createFromAwaitingRow();
        EditText number = form.findViewById(R.id.edt_in);
        number.requestFocus();
        // INV-4001 is already taken, and labour of 250 alone goes over the 200.00 not-to-exceed.
        number.setText("INV-4001");
        type(form, R.id.edt_labor, "250");
        // The toasts pin the order of the checks: the taken number first, then the empty date,
        // then the taken number again once a date is set; a free number passes, and only after
        // that is the total over the NTE refused.
        save(form, "Invoice number not available.");
        save(form, form.getString(R.string.inv_invoice_date_can_not_empty));
        pickDate(form);
        save(form, "Invoice number not available.");
        number.setText("INV-5002");
        save(form, "Invoice number available.");
        save(form, form.getString(R.string.inv_messageLessThanNte));
        // Every refusal leaves the form open and invoice 4002 still Awaiting Invoice.
        assertFalse(form.isFinishing());
        assertEquals("Awaiting Invoice", Json.str(invoice("4002"), "status"));
    }
}
