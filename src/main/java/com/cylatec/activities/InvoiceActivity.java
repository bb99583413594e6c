/*
 * Builds and submits an invoice for one work order. init reads the work order details from the
 * launching Intent and wires every view and listener; requestInvoiceData then fetches server
 * defaults, which responseInvoiceData applies to the screen: the date rule, resolution labels,
 * failure list, NTE, category and proposal amounts. While the user edits, the five amount fields
 * are filtered and summed into txt_total against the NTE, the invoice number is checked for
 * uniqueness when its field loses focus, and one attachment can be taken from the camera, gallery
 * or files. requestSaveData runs its checks in a fixed order and posts a multipart request, and
 * all three network replies come back through serverResponse, keyed by the integer given to
 * ApiCall. State shared across these steps includes isSubmit, isInvoiceUnique, b_sft, imageArray
 * and the static InvoiceCreateOld.invoiceWarrantyDatas list, from which the save step reads the
 * checked failures.
 */
package com.cylatec.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.invoice.InvoiceCreateOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.fragments.wo.WomDetailsFragment;
import com.cylatec.helper.ImageHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.imageFiles.ImageVisiblity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.models.InvoiceWarrantyData;
import com.cylatec.models.Lists;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for several callbacks. ApiResponse delivers server replies to
 * serverResponse, CallBack delivers the additional-note flag to userCallBack, and ImageHelper and
 * ImageVisiblity let the image picker report a chosen source (imageResponse) and ask for the
 * preview area to be refreshed (imageVisible).
 */
public class InvoiceActivity extends AppCompatActivity implements ApiResponse, CallBack, ImageHelper, ImageVisiblity {
    TextView txt_submit, txt_inv_sft, txt_inv_no_valid, txt_8, txt_inv_date, txt_h_ad_note;
    TextView txt_notes, txt_title_name, txt_inv_resolution, txt_nte, txt_h_inv_date, txt_attachment;
    LinearLayout lyt_detail, lyt_main, lyt_sft, lytSave, lyt_inv_no_valid, lyt_inv_date, lyt_invoice_date;
    TextView txt_inv_wo, txt_inv_cust, txt_inv_loc, txt_inv_an, txt_inv_pt;
    /**
     * fail_list holds the failure entries (value, key) from the server's failures object, and
     * res_list holds the resolution drop-down entries. Both are rebuilt on every invoice-data
     * reply and handed to the InvoiceCreateOld adapter.
     */
    ArrayList<Lists> fail_list, res_list;
    ImageView img_back, img_cancel;
    RecyclerView rv_list_fail;
    EditText edt_in;
    /**
     * wo_id identifies the work order in every request. nte is the not-to-exceed amount as text;
     * it starts from the Intent extra and may be replaced by the server's raised_nte or nte, and
     * the total is compared against it.
     */
    String wo_id = "", nte = "";
    String customer = "", customer_id = "", location = "", location_id = "", ast_name = "", asset_id = "", problem = "", problem_type_id = "";
    EditText edt_material, edt_labor, edt_freight, edt_tax, edt_other;
    TextView txt_total, txt_h_total;
    /**
     * Static, so its value is shared with code outside this activity. requestSaveData clears it
     * before sending on the isOk branch, and the $0 confirmation dialog re-runs the save only if
     * isOk is true when the dialog is dismissed.
     */
    public static boolean isOk;
    /**
     * True only after the latest uniqueness reply had status Success and error "0".
     * validateInvoiceData resets it to false before each check, so an edited number blocks saving
     * until a new positive reply arrives.
     */
    boolean isInvoiceUnique = false;
    /**
     * Replaced by the msg of every uniqueness reply, including an empty string when the reply has
     * no msg key.
     */
    String iiu_msg = "Please enter invoice number.";
    TextView txt_h_in;
    /**
     * type and def_asset come from the Intent. type 1 locks the resolution to rb_pm and changes
     * how failures_type and isValid are settled on save; def_asset feeds the def_asset_tracking
     * decision.
     */
    int type = 0, def_asset = 0;
    /**
     * Guards against a double submit: the save button only calls requestSaveData while this is
     * true. Every early return in requestSaveData sets it back to true, and responseSaveData sets
     * it to true once a reply has been handled.
     */
    boolean isSubmit = true;
    // upload images
    LinearLayout lyt_camera, lyt_image, lyt_radio_button, lyt_inv_resolution;
    CheckBox rb_ni, rb_pm;
    InvoiceCreateOld invoiceCreateOld;
    /**
     * Request codes that route onActivityResult. The gallery and file pickers both use
     * SELECT_FILE, so both results go through onSelectFromGalleryResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    String selectedFilePath = "";
    ImageView imgSelectedInvoice, img_del;
    Uri imageUri;
    /**
     * Paths of the accepted attachment. The camera button opens the picker only while the list is
     * empty, and requestSaveData sends only the first entry, so at most one attachment takes
     * effect.
     */
    ArrayList<String> imageArray;
    ImageHelper imageHelper;
    ImageVisiblity imageVisiblity;
    ImagePicker imagePicker;
    /**
     * Image files written by storeImage, passed to Utils.isWithinUploadLimit so the combined size
     * can be judged. A gallery PDF path goes into imageArray but not into this list.
     */
    ArrayList<File> fileArrayList;
    /**
     * The source picked last (Take Photo, Choose from Library, File Attachment, or empty for
     * Cancel). onRequestPermissionsResult reads it to resume the pick once permission is granted.
     */
    private String userChoosenTask;
    /**
     * Starts true in init, so an invoice date is demanded unless the server's custmer_invoice_date
     * turns the date row off.
     */
    private boolean is_date_visible = false;
    /**
     * Set from the record's wo_type. For Internal orders the invoice date and the attachment are
     * not required on save.
     */
    private boolean wo_internal = false;
    /**
     * When true, requestSaveData refuses to send with an empty additional note. userCallBack sets
     * it.
     */
    private boolean is_add_note = false;
    /**
     * Filled with today's date by setDate and setTodayDate. month keeps Calendar's zero-based
     * numbering, so the formatters add one.
     */
    private Calendar cal;
    private int year;
    private int month;
    private int day;
    private String category_id = "";
    /**
     * Takes the record's document_required value when the invoice-data reply has one.
     */
    private String document_required = "";
    /**
     * 1 when each checked failure must carry a warranty period as well as a resolution on save;
     * chosen in responseInvoiceData from type, def_asset and warranty_tracking.
     */
    int def_asset_tracking = 0;

    /**
     * allows amounts with up to two decimal places
     */
    InputFilter filter = new InputFilter() {

        // The regex quantifier uses maxDigitsBeforeDecimalPoint - 1, so up to 99 digits are
        // allowed before the point, and at most maxDigitsAfterDecimalPoint (2) after it.
        final int maxDigitsBeforeDecimalPoint = 100;
        final int maxDigitsAfterDecimalPoint = 2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the field would hold if the edit went through, by splicing the new
            // characters (source from start to end) into the current text over the replaced range
            // dstart to dend.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            // Accepts an optional run of digits followed by an optional point with zero to two
            // digits. "12.5", ".5", "." and the empty string all pass. Typing "9" after "3.14"
            // gives "3.149", which fails.
            if (!builder.toString().matches("(([0-9]{0," + (maxDigitsBeforeDecimalPoint - 1) + "})?)?" + "(\\.[0-9]{0," + maxDigitsAfterDecimalPoint + "})?"

            )) {
                // On a rejected edit, a deletion (empty source) is undone by returning the text it
                // would have removed, and an insertion is dropped by returning an empty string, so
                // the field keeps its last valid value.
                if (source.length() == 0) return dest.subSequence(dstart, dend);
                return "";
            }
            // Returning null tells Android to apply the edit unchanged.
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        // All view setup and the first server request happen in init, after the layout is
        // inflated.
        init();
    }

    /**
     * Opens a date picker on today's date. The chosen date is written by datePickerListener, not
     * here.
     */
    public void setDate() {
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        DatePickerDialog dpd = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, datePickerListener, year, month, day);
        dpd.show();
    }

    /**
     * Writes today into txt_inv_date as MM/dd/yyyy without opening a picker.
     */
    public void setTodayDate() {
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        String days = day < 10 ? "0" + day : day + "";
        // month is zero-based, so values below 9 (January to September) get a leading zero after
        // adding one. For example, month 8 gives "09", and month 9 gives "10" without padding.
        String months = month < 9 ? "0" + (month + 1) : (month + 1) + "";
        txt_inv_date.setText(months + "/" + days + "/" + year);
    }

    /**
     * set up views and listeners, then load the invoice data
     */
    private void init() {
        // Every extra is optional. A missing one leaves its field at the default declared above:
        // an empty string, or 0 for type and def_asset.
        fileArrayList = new ArrayList<>();
        Intent i = getIntent();
        if (i.hasExtra("wo_id")) wo_id = i.getStringExtra("wo_id");
        if (i.hasExtra("nte")) {
            nte = i.getStringExtra("nte");
        }
        // nte must hold a usable string before the total checks parse it; otherwise it falls back
        // to empty, which the total checks treat as a limit of 0.
        if (!AppManager.isValidString(nte)) {
            nte = "";
        }
        if (i.hasExtra("name")) ast_name = i.getStringExtra("name");
        if (i.hasExtra("asset_id")) asset_id = i.getStringExtra("asset_id");
        if (i.hasExtra("loc_name")) location = i.getStringExtra("loc_name");
        if (i.hasExtra("location_id")) location_id = i.getStringExtra("location_id");
        if (i.hasExtra("problem")) problem = i.getStringExtra("problem");
        if (i.hasExtra("problem_type_id")) problem_type_id = i.getStringExtra("problem_type_id");
        if (i.hasExtra("customer")) customer = i.getStringExtra("customer");
        if (i.hasExtra("customer_id")) customer_id = i.getStringExtra("customer_id");
        if (i.hasExtra("type")) type = i.getIntExtra("type", 0);
        if (i.hasExtra("def_asset")) def_asset = i.getIntExtra("def_asset", 0);
        // Starts non-mandatory; only userCallBack can make the additional note required.
        is_add_note = false;
        txt_h_ad_note = findViewById(R.id.txt_h_ad_note);
        txt_inv_wo = findViewById(R.id.txt_inv_wo);
        // The work order label is "WorkOrder-" followed by the raw id, so an empty wo_id shows
        // just "WorkOrder-".
        txt_inv_wo.setText(String.format("WorkOrder-%s", wo_id));

        txt_inv_cust = findViewById(R.id.txt_inv_cust);
        txt_inv_cust.setText(customer);

        txt_inv_loc = findViewById(R.id.txt_inv_loc);
        txt_inv_loc.setText(location);

        txt_inv_an = findViewById(R.id.txt_inv_an);
        txt_inv_an.setText(ast_name);

        txt_inv_pt = findViewById(R.id.txt_inv_pt);
        txt_inv_pt.setText(problem);

        txt_inv_resolution = findViewById(R.id.txt_inv_resolution);
        txt_inv_resolution.setText(getResources().getString(R.string.inv_res));

        txt_inv_sft = findViewById(R.id.txt_inv_sft);

        txt_inv_no_valid = findViewById(R.id.txt_inv_no_valid);
        lyt_inv_no_valid = findViewById(R.id.lyt_inv_no_valid);
        txt_8 = findViewById(R.id.txt_8);

        lyt_sft = findViewById(R.id.lyt_sft);
        lyt_inv_date = findViewById(R.id.lyt_inv_date);
        txt_h_inv_date = findViewById(R.id.txt_h_inv_date);
        txt_inv_date = findViewById(R.id.txt_inv_date);
        lyt_invoice_date = findViewById(R.id.lyt_invoice_date);

        lyt_radio_button = findViewById(R.id.lyt_radio_button);
        lyt_inv_resolution = findViewById(R.id.lyt_inv_resolution);
        // txt_attachment is bound to the same view id as txt_8, so both names refer to one
        // TextView, and whichever is written last decides the attachment label.
        txt_attachment = findViewById(R.id.txt_8);
        img_cancel = findViewById(R.id.img_cancel);
        // The cancel icon only clears a date that was picked; datePickerListener shows it, and
        // resetInvoice hides it again.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetInvoice();
            }
        });
        lyt_invoice_date.setOnClickListener(view -> {
            setDate();
        });
        // The date row starts visible and required. responseInvoiceData may hide it once the
        // server record arrives.
        is_date_visible = true;
        lyt_inv_date.setVisibility(View.VISIBLE);
        lyt_detail = findViewById(R.id.lyt_detail);
        // Touching empty space hides the keyboard and makes edt_in non-focusable. If the field
        // held focus, losing it fires its focus listener, which runs validateInvoiceData.
        // Returning true consumes the touch.
        lyt_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppManager.hideSoftKeyboard(InvoiceActivity.this, v);
                if (edt_in.isFocusable()) {
                    edt_in.setFocusable(false);
                }
                return true;
            }
        });
        fail_list = new ArrayList<>();
        rb_pm = findViewById(R.id.rb_pm);
        // rb_pm and rb_ni act as a mutually exclusive pair of checkboxes. Checking one unchecks
        // the other, and b_sft stays true while either is checked.
        rb_pm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    b_sft = true;
                    rb_ni.setChecked(false);
                } else {
                    // When rb_pm is unchecked, b_sft follows the other box. Unchecking rb_pm
                    // because rb_ni was just checked therefore leaves b_sft true.
                    b_sft = rb_ni.isChecked();
                }
                // The label shown next depends on whether the server listed any failures, not on
                // which box changed.
                if (fail_list.size() > 0) {
                    showSft();
                } else {
                    showNft();
                }
            }
        });
        rb_ni = findViewById(R.id.rb_ni);
        // Mirror image of the rb_pm listener: checking rb_ni clears rb_pm, which fires rb_pm's
        // listener and leaves b_sft true.
        rb_ni.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    b_sft = true;
                    rb_pm.setChecked(false);
                } else {
                    b_sft = rb_pm.isChecked();
                }
                if (fail_list.size() > 0) {
                    showSft();
                } else {
                    showNft();
                }
            }
        });


        rv_list_fail = findViewById(R.id.rv_list_fail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The failure list gets its adapter only in responseInvoiceData, after the server's
        // failures object has been read.
        rv_list_fail.setLayoutManager(manager);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        txt_title_name = findViewById(R.id.txt_title_name);
        txt_title_name.setText(getResources().getString(R.string.inv_inv));
        txt_total = findViewById(R.id.txt_total);
        // The total starts at "0.0" and is recomputed by totalAmount whenever an amount field
        // changes.
        txt_total.setText("0.0");

        txt_h_total = findViewById(R.id.txt_h_total);
        // The label ends in "*:", so ht.length() - 2 is the index of the asterisk that
        // setRedColorAstric colours. For "Total($)*:" that is index 8. The same length - 2 rule is
        // used for every required label below.
        String ht = getResources().getString(R.string.inv_total) + "($)*:";
        txt_h_total.setText(ht);
        AppManager.setRedColorAstric(txt_h_total, ht, ht.length() - 2);

        String id = getResources().getString(R.string.inv_date);
        txt_h_inv_date.setText(id);
        AppManager.setRedColorAstric(txt_h_inv_date, id, id.length() - 2);

        txt_h_in = findViewById(R.id.txt_h_in);
        String inm = getResources().getString(R.string.inv_in);
        AppManager.setRedColorAstric(txt_h_in, inm, inm.length() - 2);

        txt_inv_sft.setText(getResources().getString(R.string.inv_sfta));
        String sfta = getResources().getString(R.string.inv_sfta);
        AppManager.setRedColorAstric(txt_inv_sft, sfta, sfta.length() - 2);
        // type 1 locks the resolution to rb_pm: rb_ni is hidden, and rb_pm is checked and
        // disabled. Checking rb_pm here fires its listener, which sets b_sft and refreshes the
        // label before showNft runs.
        if (type == 1) {
            rb_ni.setVisibility(View.GONE);
            rb_pm.setChecked(true);
            rb_pm.setEnabled(false);
            b_sft = true;
            showNft();
        } else {
            showNft();
        }
        txt_nte = findViewById(R.id.txt_nte);
        // Shows the NTE from the Intent. responseInvoiceData may replace it with the server's
        // value.
        txt_nte.setText(String.format("NTE: $%s", nte));
        lyt_main = findViewById(R.id.lyt_main);
        // Same behaviour as the lyt_detail touch listener, for the outer layout: hide the keyboard
        // and drop edt_in's focus so its number is validated.
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppManager.hideSoftKeyboard(InvoiceActivity.this, v);
                if (edt_in.isFocusable()) {
                    edt_in.setFocusable(false);
                }
                return true;
            }
        });

        txt_notes = findViewById(R.id.txt_note);
        txt_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note dialog is given txt_notes and its current trimmed text, so an existing
                // note can be edited.
                NoteDialogue noteDialogue = new NoteDialogue(InvoiceActivity.this, txt_notes, 5, txt_notes.getText().toString().trim());
                noteDialogue.show();
            }
        });

        lytSave = findViewById(R.id.lytSave);
        txt_submit = findViewById(R.id.txt_save);
        lytSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSubmit is cleared before requestSaveData, so more taps are ignored until a
                // validation failure or the server reply sets it back to true.
                if (isSubmit) {
                    isSubmit = false;
                    requestSaveData();
                }
            }
        });
        edt_in = findViewById(R.id.edt_in);
        // The invoice number is checked against the server each time the field loses focus,
        // whether from a touch elsewhere, disableFocus or the submit button.
        edt_in.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    validateInvoiceData();
                }
            }
        });

        // A touch makes the field focusable again after a touch elsewhere switched it off.
        // Returning false lets the EditText still handle the touch and show the cursor.
        edt_in.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edt_in.setFocusableInTouchMode(true);
                return false;
            }
        });

        edt_material = findViewById(R.id.edt_material);
        // The shared filter limits input to two decimal places. A lone "." is allowed while
        // typing, so the watcher skips recomputing the total in that case.
        edt_material.setFilters(new InputFilter[]{filter});
        edt_material.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_material.getText().toString().trim().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });
        // The labor, freight, other and tax fields repeat the material setup: the same filter, and
        // totalAmount on every change except a lone ".".
        edt_labor = findViewById(R.id.edt_labor);
        edt_labor.setFilters(new InputFilter[]{filter});
        edt_labor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_labor.getText().toString().trim().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });
        edt_freight = findViewById(R.id.edt_freight);
        edt_freight.setFilters(new InputFilter[]{filter});
        edt_freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_freight.getText().toString().trim().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });
        edt_other = findViewById(R.id.edt_other);
        edt_other.setFilters(new InputFilter[]{filter});
        edt_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_other.getText().toString().trim().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });
        edt_tax = findViewById(R.id.edt_tax);
        edt_tax.setFilters(new InputFilter[]{filter});
        edt_tax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edt_tax.getText().toString().trim().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });
        lyt_camera = findViewById(R.id.lyt_camera);
        lyt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one attachment is allowed, so the source picker opens only while imageArray
                // is empty. deleteSelectedFile empties it again.
                if (imageArray.size() < 1) {
                    selectImage();
                }
            }
        });
        // The image views and imageArray must exist before the invoice request, because later
        // callbacks and the camera button use them.
        setImageViews();
        requestInvoiceData();
    }

    private void selectImage() {
        // The labels double as keys. The click handler compares the tapped label against these
        // strings, so renaming one requires changing both places.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "File Attachment", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add File!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Permission is checked on every choice. When it is not yet granted, the choice is
                // remembered in userChoosenTask so onRequestPermissionsResult can resume it.
                final boolean result = PermissionManager.checkPhotoPermission(InvoiceActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result) cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result) galleryIntent();
                } else if (items[item].equals("File Attachment")) {
                    userChoosenTask = "File Attachment";
                    if (result) fileIntent();
                } else if (items[item].equals("Cancel")) {
                    userChoosenTask = "";
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Gallery intent
     **/
    private void galleryIntent() {
        // Picks any image through ACTION_GET_CONTENT. The result arrives under SELECT_FILE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * File intent
     **/
    private void fileIntent() {
        // Accepts any MIME type, using the same request code as the gallery, so
        // onSelectFromGalleryResult sorts the result by file extension.
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Camera Intent
     **/
    private void cameraIntent() {
        // The camera writes into a MediaStore row created in advance rather than returning the
        // image in the result Intent, so onCaptureImageResult reads the picture from imageUri.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        // Inserting an empty image row yields the content URI the camera app fills. TITLE and
        // DESCRIPTION are only metadata on that row.
        imageUri = EcotrakApplication.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * call activity global result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results are handled before the RESULT_OK check. For other requests, a cancelled or
        // failed result is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.getActivityResult(data);
        } else if (resultCode == Activity.RESULT_OK) {
            // The previous path is cleared before either handler runs, so a gallery pick that
            // resolves no path leaves it empty.
            selectedFilePath = "";
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }


    /**
     * Clears a picked invoice date and hides the cancel icon. With the date row visible on a
     * non-internal order, saving then stops until a date is chosen again.
     */
    private void resetInvoice() {
        txt_inv_date.setText("");
        img_cancel.setVisibility(View.GONE);

    }

    /**
     * show sft flag
     **/
    private void showSft() {
        // b_sft decides the label. Once a resolution box is checked the plain label is shown;
        // otherwise the required variant with a red asterisk is shown.
        if (b_sft) {
            txt_inv_sft.setText(getResources().getString(R.string.inv_sft));
        } else {
            txt_inv_sft.setText(getResources().getString(R.string.inv_sfta));
            String sfta = getResources().getString(R.string.inv_sfta);
            AppManager.setRedColorAstric(txt_inv_sft, sfta, sfta.length() - 2);
        }
    }

    /**
     * nft flag
     **/
    private void showNft() {
        // Used when no failures were listed. Unlike showSft, it ignores b_sft.
        txt_inv_sft.setText(getResources().getString(R.string.inv_nfta));
    }

    /**
     * True when either resolution box is checked, when type 1 or category 2 forces rb_pm, or when
     * requestSaveData finds no failures and no box checked. It selects the save path that needs
     * only isValid, while the other path also requires at least one counted failure (err).
     */
    boolean b_sft = false;

    @Override
    public void serverResponse(String response, int type) {
        // The type argument is the integer given to ApiCall: 0 for requestInvoiceData, 1 for
        // requestSaveData and 2 for validateInvoiceData. Any other value is ignored.
        switch (type) {
            case 0:
                responseInvoiceData(response);
                break;
            case 1:
                responseSaveData(response);
                break;
            case 2:
                validateResponseInvoice(response);
                break;
        }
    }

    /**
     * total amount
     **/
    private void totalAmount() {
        // Sums the five amount fields, treating any blank or non-numeric field as 0, then compares
        // the sum with the NTE.
        double material = 0, labor = 0, freight = 0, tax = 0, other = 0;
        String material_any = edt_material.getText().toString().trim();
        if (AppManager.isNum(material_any)) {
            material = Double.parseDouble(material_any);
        } else {
            material = 0;
        }
        String labor_any = edt_labor.getText().toString().trim();
        if (AppManager.isNum(labor_any)) {
            labor = Double.parseDouble(labor_any);
        } else {
            labor = 0;
        }
        String freight_any = edt_freight.getText().toString().trim();
        if (AppManager.isNum(freight_any)) {
            freight = Double.parseDouble(freight_any);
        } else {
            freight = 0;
        }
        String tax_any = edt_tax.getText().toString().trim();
        if (AppManager.isNum(tax_any)) {
            tax = Double.parseDouble(tax_any);
        } else {
            tax = 0;
        }
        String other_any = edt_other.getText().toString().trim();
        if (AppManager.isNum(other_any)) {
            other = Double.parseDouble(other_any);
        } else {
            other = 0;
        }
        double total = material + labor + freight + tax + other;
        // An empty nte counts as 0, so any positive total shows the warning. With nte "120",
        // material 100 and labor 50.5 give 150.5, which is over the limit, so a toast appears.
        // This only warns; the hard stop is in requestSaveData.
        double nte_any = nte.length() > 0 ? Double.parseDouble(nte) : 0;
        if (total > nte_any) {
            AppManager.showToast(InvoiceActivity.this, getString(R.string.inv_messageLessThanNte));
        }
        // The sum goes through convertToDecimal before display. requestSaveData later parses
        // txt_total back, changing the first comma to a point.
        String s = AppManager.convertToDecimal(total + "");
        txt_total.setText(s);
    }

    /**
     * request invoice no api
     ***/
    private void validateInvoiceData() {
        String inv = edt_in.getText().toString().trim();
        if (inv.length() > 0) {
            // Cleared before the request so a save cannot go through on an earlier answer while
            // the new number awaits confirmation.
            isInvoiceUnique = false;
            if (AppManager.isConnectingToInternet(this)) {
                String url = AppManager.getCompleteUrl("https://appapi.invoiceapp.example/", "WebServices/", "validInvoiceNO");
                HashMap<String, String> map = new HashMap<>();
                map.put("invoice_no", inv);
                map.put("wo_id", wo_id);
                // Result type 2 routes the reply to validateResponseInvoice.
                new ApiCall(this, map, this, 2).execute(url, "post");
            } else {
                AppManager.showToast(InvoiceActivity.this, "Please check your internet connection.");
            }
        } else {
            // An empty number skips the server call and hides the availability row.
            txt_inv_no_valid.setText("Not Available");
            lyt_inv_no_valid.setVisibility(View.GONE);
        }
    }

    private void validateResponseInvoice(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = "", msg = "";
                if (obj.has("status")) {
                    status = obj.getString("status");
                }
                if (obj.has("msg")) {
                    msg = obj.getString("msg");
                }
                // The validity row is shown for any parsed reply, so a failed status leaves
                // whatever availability text was set before.
                iiu_msg = msg;
                lyt_inv_no_valid.setVisibility(View.VISIBLE);
                if (status.equalsIgnoreCase("Success")) {
                    // Availability needs both status Success and error "0". A Success reply
                    // without an error key throws JSONException, which the catch below turns into
                    // the server-not-responding toast.
                    if (obj.getString("error").equalsIgnoreCase("0")) {
                        isInvoiceUnique = true;
                        txt_inv_no_valid.setText("Available");
                        txt_inv_no_valid.setTextColor(getResources().getColor(R.color.blueCylatec));
                        AppManager.showToast(InvoiceActivity.this, "Invoice number available.");
                    } else {
                        isInvoiceUnique = false;
                        txt_inv_no_valid.setText("Not Available");
                        txt_inv_no_valid.setTextColor(getResources().getColor(R.color.appRed));
                        AppManager.showToast(InvoiceActivity.this, "Invoice number not available.");
                    }
                } else {
                    AppManager.showToast(InvoiceActivity.this, msg);
                    // Logout happens only when app_unautorised_access is present and false; a
                    // missing key keeps the default of true.
                    boolean isAuthorizedAccess = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        isAuthorizedAccess = obj.getBoolean("app_unautorised_access");
                    }
                    if (!isAuthorizedAccess) {
                        new UnauthorizedUser(InvoiceActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(InvoiceActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(InvoiceActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * adjust the resolution options to the work order category
     **/
    private void checkCategory(String category_id) {
        // Category "1" hides both the resolution boxes and the resolution section and clears
        // b_sft. Category "2" locks the resolution to rb_pm as type 1 does. Any other value, or
        // null, leaves the screen unchanged.
        if (category_id != null) {
            switch (category_id) {
                case "1":
                    lyt_radio_button.setVisibility(View.GONE);
                    lyt_inv_resolution.setVisibility(View.GONE);
                    b_sft = false;
                    // fail_list may still be empty here, so the label matches whether failures
                    // were listed.
                    if (fail_list != null && fail_list.size() > 0)
                        showSft();
                    else
                        showNft();
                    break;
                case "2":
                    rb_ni.setVisibility(View.GONE);
                    rb_pm.setChecked(true);
                    rb_pm.setEnabled(false);
                    b_sft = true;
                    break;
            }
        }
    }

    /**
     * call invoice from web service
     **/
    private void requestInvoiceData() {
        if (AppManager.isConnectingToInternet(this)) {
            // The work order id goes in the query string of a GET. The reply arrives as type 0 and
            // is applied by responseInvoiceData.
            String url = AppManager.getCompleteUrl("https://appapi.invoiceapp.example/", "WebServices/", "createInvoice") + "?work_order_id=" + wo_id;
            new ApiCall(this, this, 0).execute(url, "get");
        } else {
            AppManager.showToast(InvoiceActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * response invoice
     **/
    private void responseInvoiceData(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);
                // Both lists are replaced on every reply, so a second load does not append to the
                // first.
                res_list = new ArrayList<>();
                fail_list = new ArrayList<>();
                String status = "", msg = "";
                if (obj.has("status")) {
                    status = obj.getString("status");
                }
                if (obj.has("msg")) {
                    msg = obj.getString("msg");
                }
                // Each part of record is optional and applied separately. A missing or null key
                // leaves that part of the screen at its init default, except the invoice date,
                // which is hidden.
                if (status.equalsIgnoreCase("Success")) {
                    if (!obj.isNull("record")) {
                        if (obj.has("record")) {
                            JSONObject record = obj.getJSONObject("record");

                            // enable disable invoice date
                            if (!record.isNull("custmer_invoice_date")) {
                                if (record.has("custmer_invoice_date")) {
                                    // Only the value 1 keeps the date row and the date
                                    // requirement. Any other number, or a missing or null key,
                                    // hides the row and drops the date from the save request.
                                    if (record.getInt("custmer_invoice_date") == 1) {
                                        is_date_visible = true;
                                        lyt_inv_date.setVisibility(View.VISIBLE);
                                    } else {
                                        is_date_visible = false;
                                        lyt_inv_date.setVisibility(View.GONE);
                                    }
                                } else {
                                    is_date_visible = false;
                                    lyt_inv_date.setVisibility(View.GONE);
                                }
                            } else {
                                is_date_visible = false;
                                lyt_inv_date.setVisibility(View.GONE);
                            }

                            //check document required
                            if (!record.isNull("document_required")) {
                                if (record.has("document_required")) {
                                    document_required = record.getString("document_required");
                                }
                            }
                            // resolutions
                            if (!record.isNull("resolutions")) {
                                if (record.has("resolutions")) {
                                    JSONObject json_note = record.getJSONObject("resolutions");
                                    // Keys "4" and "5" supply the labels of rb_ni and rb_pm.
                                    // requestSaveData sends the same keys as resolution_id: "5"
                                    // when rb_pm is checked, "4" when rb_ni is.
                                    if (json_note.has("4")) {
                                        String res = json_note.getString("4");
                                        rb_ni.setText(res);
                                    }
                                    if (json_note.has("5")) {
                                        String res = json_note.getString("5");
                                        rb_pm.setText(res);
                                    }
                                }
                            }

                            // resolution failure drop down
                            if (!record.isNull("resolutionsDD")) {
                                if (record.has("resolutionsDD")) {
                                    JSONObject json_resolutionsDD = record.getJSONObject("resolutionsDD");
                                    // The drop-down keeps the fixed order 1, 2, 3, 6, skipping any
                                    // key the server omits.
                                    if (json_resolutionsDD.has("1")) {
                                        String value = json_resolutionsDD.getString("1");
                                        Lists list = new Lists(value, "1");
                                        res_list.add(list);
                                    }
                                    if (json_resolutionsDD.has("2")) {
                                        String value = json_resolutionsDD.getString("2");
                                        Lists list = new Lists(value, "2");
                                        res_list.add(list);
                                    }
                                    if (json_resolutionsDD.has("3")) {
                                        String value = json_resolutionsDD.getString("3");
                                        Lists list = new Lists(value, "3");
                                        res_list.add(list);
                                    }
                                    if (json_resolutionsDD.has("6")) {
                                        String value = json_resolutionsDD.getString("6");
                                        Lists list = new Lists(value, "6");
                                        res_list.add(list);
                                    }
                                }
                            }
                            // show failures
                            if (!record.isNull("failures")) {
                                if (record.has("failures")) {
                                    // Failures are read only when they arrive as a JSON object. In
                                    // that case and in the non-object case, the static warranty
                                    // list is replaced with a new empty one, so requestSaveData
                                    // does not see selections from an earlier load.
                                    if (record.get("failures") instanceof JSONObject) {
                                        InvoiceCreateOld.invoiceWarrantyDatas = new ArrayList<>();
                                        JSONObject failuresObj = record.getJSONObject("failures");
                                        // Each key/value pair becomes a Lists(value, key) entry,
                                        // in the object's iteration order.
                                        Iterator<String> iter = failuresObj.keys();
                                        while (iter.hasNext()) {
                                            String key = iter.next();
                                            String value = failuresObj.getString(key);
                                            Lists list = new Lists(value, key);
                                            fail_list.add(list);
                                        }
                                        // The section is shown either way. Only the label varies
                                        // with whether any failure was listed.
                                        if (fail_list.size() > 0) {
                                            lyt_sft.setVisibility(View.VISIBLE);
                                            showSft();
                                        } else {
                                            lyt_sft.setVisibility(View.VISIBLE);
                                            showNft();
                                        }
                                        String warranty_tracking = "0";
                                        if (!record.isNull("warranty_tracking") && record.has("warranty_tracking")) {
                                            warranty_tracking = record.getString("warranty_tracking");
                                        }
                                        def_asset_tracking = 0;
                                        // Tracking works out as follows. With type 0 and def_asset
                                        // 0 it is 1. With def_asset 1 it is 1 only when
                                        // warranty_tracking is "1". With type 1 and def_asset 0 it
                                        // is 0. A value of 1 makes requestSaveData demand a
                                        // warranty period for each checked failure.
                                        if (type == 1 || def_asset == 1) {
                                            if (def_asset == 1) {
                                                if (warranty_tracking.equalsIgnoreCase("1")) {
                                                    def_asset_tracking = 1;
                                                }
                                            }
                                        } else {
                                            def_asset_tracking = 1;
                                        }
                                        // The adapter gets the freshly built lists and the
                                        // tracking flag. requestSaveData reads the checked entries
                                        // from InvoiceCreateOld.invoiceWarrantyDatas.
                                        invoiceCreateOld = new InvoiceCreateOld(InvoiceActivity.this, fail_list, res_list, def_asset_tracking);
                                        rv_list_fail.setAdapter(invoiceCreateOld);
                                    } else {
                                        InvoiceCreateOld.invoiceWarrantyDatas = new ArrayList<>();
                                    }
                                }
                            }

                            // NTE and category
                            if (!record.isNull("wo_nte")) {
                                if (record.has("wo_nte")) {
                                    JSONObject json_note = record.getJSONObject("wo_nte");
                                    if (json_note.has("raised_nte")) {
                                        // raised_nte wins unless it is null or "0"; then the plain
                                        // nte is used when present. For example, raised_nte null
                                        // with nte "500" gives "500", and raised_nte "650" gives
                                        // "650".
                                        nte = json_note.isNull("raised_nte") ? "0" : "" + json_note.getString("raised_nte");
                                        if (nte.equalsIgnoreCase("0")) {
                                            if (json_note.has("nte"))
                                                nte = "" + json_note.getString("nte");
                                        }
                                        txt_nte.setText(String.format("NTE: $%s", nte));
                                    }
                                    if (json_note.has("category_id")) {
                                        category_id = json_note.getString("category_id");
                                        // Applying the category after the failures lets category
                                        // "1" choose its label from the list just loaded.
                                        checkCategory(category_id);
                                    }
                                }
                            }

                            //proposal details
                            if (!record.isNull("proposal")) {
                                if (record.has("proposal")) {
                                    // Proposal amounts prefill the invoice. Any value
                                    // AppManager.isValidString rejects becomes an empty field.
                                    if (record.get("proposal") instanceof JSONObject) {
                                        JSONObject proposal = record.getJSONObject("proposal");
                                        String material = "", labor = "", freight = "", tax = "", other = "", total_amount = "";
                                        if (proposal.has("parts")) {
                                            material = proposal.getString("parts");
                                            if (!AppManager.isValidString(material)) {
                                                material = "";
                                            }
                                        }

                                        if (proposal.has("labor")) {
                                            labor = proposal.getString("labor");
                                            if (!AppManager.isValidString(labor)) {
                                                labor = "";
                                            }
                                        }
                                        if (proposal.has("freight")) {
                                            freight = proposal.getString("freight");
                                            if (!AppManager.isValidString(freight)) {
                                                freight = "";
                                            }
                                        }
                                        if (proposal.has("tax")) {
                                            tax = proposal.getString("tax");
                                            if (!AppManager.isValidString(tax)) {
                                                tax = "";
                                            }
                                        }
                                        if (proposal.has("other")) {
                                            other = proposal.getString("other");
                                            if (!AppManager.isValidString(other)) {
                                                other = "";
                                            }
                                        }
                                        if (proposal.has("total_amount")) {
                                            total_amount = proposal.getString("total_amount");
                                            if (!AppManager.isValidString(total_amount)) {
                                                total_amount = "";
                                            }
                                        }
                                        // Each setText fires that field's watcher, so totalAmount
                                        // runs five times. txt_total is written afterwards, so the
                                        // server's total_amount replaces the computed sum on
                                        // screen.
                                        edt_material.setText(material);
                                        edt_labor.setText(labor);
                                        edt_freight.setText(freight);
                                        edt_tax.setText(tax);
                                        edt_other.setText(other);
                                        txt_total.setText(total_amount);
                                    }
                                }
                            }
                            if (record.has("wo_type") && !record.isNull("wo_type")) {
                                // This local type shadows the type field; it holds the wo_type
                                // string and does not change the activity's type.
                                String type = record.getString("wo_type");
                                if (type.equalsIgnoreCase("Internal")) {
                                    wo_internal = true;
                                    // Internal orders show the date label without a red asterisk,
                                    // matching requestSaveData, which sends their date even when
                                    // empty.
                                    String id = getResources().getString(R.string.inv_date_internal);
                                    txt_h_inv_date.setText(id);
                                    // txt_8 is the same view as txt_attachment, so the attachment
                                    // label set just below replaces this text.
                                    txt_8.setText(getResources().getString(R.string.rfp_photo));
                                } else {
                                    wo_internal = false;
                                    String id = getResources().getString(R.string.inv_date);
                                    txt_h_inv_date.setText(id);
                                    AppManager.setRedColorAstric(txt_h_inv_date, id, id.length() - 2);
                                }
                            }
                            // For non-internal orders, config 1 marks the attachment as required,
                            // and requestSaveData enforces that.
                            if (!wo_internal && GlobalData.getInstance().getGeneralConfigInvoice() == 1) {
                                String req = getResources().getString(R.string.prp_upr);
                                txt_attachment.setText(getResources().getString(R.string.prp_upr));
                                AppManager.setRedColorAstric(txt_attachment, req, req.length() - 2);
                            } else {
                                txt_attachment.setText(getResources().getString(R.string.rfp_photo));
                            }
                        }
                    }

                } else {
                    // A non-Success reply shows its msg and, when app_unautorised_access is
                    // present and false, logs the user out.
                    AppManager.showToast(InvoiceActivity.this, msg);
                    boolean isAuthorizedAccess = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        isAuthorizedAccess = obj.getBoolean("app_unautorised_access");
                    }
                    if (!isAuthorizedAccess) {
                        new UnauthorizedUser(InvoiceActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(InvoiceActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(InvoiceActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * upload images and photos
     **/
    private void setImageViews() {
        // The activity serves as its own image callbacks. imagePicker is given this activity
        // twice, to cover both callback roles.
        imageHelper = this;
        imagePicker = new ImagePicker(this, this);
        lyt_image = findViewById(R.id.lyt_image);
        // imageArray starts empty, which lets the camera button open the picker.
        imageArray = new ArrayList<>();
        imgSelectedInvoice = findViewById(R.id.img_main);
        imgSelectedInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A long press reveals the delete icon. Returning false means the press is not reported as
        // consumed.
        imgSelectedInvoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                img_del.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // The icon starts hidden and is shown only by the long press above.
        img_del = findViewById(R.id.img_del);
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSelectedFile();
            }
        });
        img_del.setVisibility(View.GONE);
        imageVisiblity = this;
    }

    /**
     * Replaces the attachment list with an empty one, so requestSaveData sends no file and the
     * camera button opens the picker again. The stored file stays on disk and in fileArrayList.
     */
    private void deleteSelectedFile() {
        img_del.setVisibility(View.GONE);
        imageArray = new ArrayList<>();
        lyt_image.setVisibility(View.GONE);
    }

    /**
     * The preview area is visible exactly when an attachment path is held.
     */
    public void savePhotoVisibility() {
        if (imageArray.size() > 0) {
            lyt_image.setVisibility(View.VISIBLE);
        } else {
            lyt_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void imageVisible() {
        savePhotoVisibility();
    }

    @Override
    public void imageResponse(int position) {
        // Same permission rule as selectImage: without permission only the choice is remembered.
        final boolean permissionGranted = PermissionManager.checkPhotoPermission(InvoiceActivity.this);
        // Position 0 is the camera, 1 the gallery and 3 a file attachment; any other position does
        // nothing.
        switch (position) {
            case 0:
                userChoosenTask = "Take Photo";
                // The picker's own camera intent sets imagePicker.imageUri. onCaptureImageResult
                // decodes that URI when the activity's own URI is unset.
                imageUri = null;
                if (permissionGranted) imagePicker.cameraIntent();
                break;
            case 1:
                userChoosenTask = "Choose from Library";
                if (permissionGranted) galleryIntent();
                break;
            // Position 3, not 2, opens the file picker.
            case 3:
                userChoosenTask = "File Attachment";
                if (permissionGranted) fileIntent();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Request code 123 is the only one handled. After a grant, the remembered choice
                // runs through this activity's own intents, so a resumed camera capture writes to
                // the activity's imageUri.
                if (grantResults.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo")) cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library")) galleryIntent();
                    else if (userChoosenTask.equals("File Attachment")) fileIntent();
                }
                break;
        }
    }

    /**
     * call user camera capture response
     **/
    private void onCaptureImageResult(Intent data) {
        try {
            // The activity's URI comes from cameraIntent; the picker's is used when imageResponse
            // cleared the activity's one before capturing.
            Uri capturedUri = imageUri != null ? imageUri : imagePicker.imageUri;
            // Cleared at once so a later capture through the picker does not reuse this URI.
            imageUri = null;
            String path = ImagePicker.getRealPathFromURI(this, capturedUri);
            // The content URI is resolved to a file path and decoded to a compressed bitmap. A
            // null bitmap stores nothing.
            Bitmap bm = ImagePicker.getCompressedImageBitmap(path);
            if (bm != null) {
                // Every capture is saved under the same name, 1.png, so it overwrites any earlier
                // capture.
                storeImage(bm, "1" + ".png");
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Uri selectedImageUri = data.getData();
            try {
                // FilePath.getPath turns the content URI into a file path. A null path ends the
                // handling with no attachment and no message.
                selectedFilePath = FilePath.getPath(InvoiceActivity.this, selectedImageUri);
                if (selectedFilePath != null) {
                    // Types are matched by substring anywhere in the path. A PDF is attached by
                    // its own path, without copying and without the size checks in storeImage.
                    if (selectedFilePath.contains(".pdf")) {
                        imgSelectedInvoice.setImageResource(R.drawable.img_big_pdf);
                        lyt_image.setVisibility(View.VISIBLE);
                        imageArray.add(selectedFilePath);
                    } else if (selectedFilePath.contains(".jpg") || selectedFilePath.contains(".JPG") || selectedFilePath.contains(".png") || selectedFilePath.contains(".PNG") || selectedFilePath.contains(".JPEG") || selectedFilePath.contains(".jpeg")) {
                        // A JPG, JPEG or PNG is re-encoded and stored as 1.png, so gallery images
                        // and camera captures share one file.
                        Bitmap bitmap = ImagePicker.getCompressedImageBitmap(selectedFilePath);
                        if (bitmap != null) storeImage(bitmap, "1" + ".png");
                    } else {
                        // Any other type is refused with a toast and nothing is attached.
                        AppManager.showToast(InvoiceActivity.this, "Please select a valid image format");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * store images
     **/
    private boolean storeImage(Bitmap image, String imageFileName) {
        // Files go under the public Pictures directory, in invoiceapp/image.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";
        String path_blank = path + "/invoiceapp/image";
        File dir_blank = new File(path_blank);
        String path_delete = path + "/invoiceapp";
        File dir_delete = new File(path_delete);
        // File.delete removes a directory only when it is empty, so this call does not clear a
        // folder that still holds files.
        if (dir_delete.exists()) {
            dir_delete.delete();
        }
        // mkdirs creates both invoiceapp and image if needed and does nothing when they exist.
        dir_blank.mkdirs();
        try {
            // The file is <Pictures>/invoiceapp/image/1.png, inside the image folder.
            path_blank = dir_blank.toString() + File.separator + imageFileName;
            FileOutputStream fOutputStream = new FileOutputStream(path_blank);
            BufferedOutputStream bos = new BufferedOutputStream(fOutputStream);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, bos);
            // The preview shows the image before the size checks, including when it is then
            // refused as the attachment.
            imgSelectedInvoice.setImageBitmap(image);
            try {
                // The stream is flushed and closed before the file length is read, so the size
                // below counts every written byte.
                bos.flush();
            } finally {
                bos.close();
            }
            File file = new File(path_blank);
            // Bytes are converted to megabytes by dividing by 1024 twice. For example, 3,145,728
            // bytes give 3.0.
            double valueMB = ((double) file.length() / 1024.0) / 1024.0;
            if (valueMB > Constants.DEFAULT_MB_IMAGE) {
                AppManager.showToast(this, String.format("File size must be lesser or equal to %sMB", Constants.DEFAULT_MB_IMAGE));
            } else {
                // File equality compares paths, and every image is stored as the same 1.png.
                // Removing first keeps a single entry for it, so repeated captures are not counted
                // twice in the combined size.
                fileArrayList.remove(file);
                fileArrayList.add(file);
                // Utils.isWithinUploadLimit judges every file stored so far, this one included. Only when
                // it passes does the path become the attachment.
                if (Utils.isWithinUploadLimit(fileArrayList)) {
                    imageArray.add(path_blank);
                    savePhotoVisibility();
                } else {
                    AppManager.showToast(this, "Files total size must be lesser or equal to 24,5MB.");
                }
            }
            // Returns true once the file is written, even when a size check refused it as the
            // attachment; false means writing failed.
            return true;
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }
        return false;
    }


    /**
     * save data api
     ***/
    private void requestSaveData() {
        // The checks run in this order: connection, non-empty invoice number, invoice field no
        // longer focusable, invoice date, required attachment, confirmed uniqueness, total within
        // NTE, mandatory note, then failures and resolutions. The first failure shows a message,
        // sets isSubmit back to true and returns.
        if (AppManager.isConnectingToInternet(this)) {
            double total = 0.0;
            String notes = txt_notes.getText().toString().trim();
            String url = AppManager.getCompleteUrl("https://appapi.invoiceapp.example/", "WebServices/", "createInvoice");
            String inv = edt_in.getText().toString().trim();
            HashMap<String, String> map = new HashMap<>();
            ArrayList<File> files = new ArrayList<>();
            if (inv.length() <= 0) {
                isSubmit = true;
                AppManager.showToast(InvoiceActivity.this, "Invoice number can not be empty");
                return;
            } else {
                // While the field can still take focus, the first press only drops its focus, and
                // a focused field then runs validateInvoiceData. A second press passes this check.
                if (edt_in.isFocusable()) {
                    isSubmit = true;
                    disableFocus();
                    return;
                } else {
                    // The date is checked only while the date row is in use. A non-internal order
                    // needs a non-empty date, while an internal order sends whatever is there,
                    // even an empty string.
                    if (is_date_visible) {
                        String invoice_date = txt_inv_date.getText().toString().trim();
                        if (!wo_internal) {
                            if (!invoice_date.isEmpty()) {
                                map.put("invoice_date", invoice_date);
                            } else {
                                isSubmit = true;
                                AppManager.showToast(InvoiceActivity.this, getResources().getString(R.string.inv_invoice_date_can_not_empty));
                                return;
                            }
                        } else {
                            map.put("invoice_date", invoice_date);
                        }
                    }
                    // Only the first attachment path is used, and only if the file still exists on
                    // disk.
                    File file = null;
                    if (imageArray.size() > 0) {
                        file = new File(imageArray.get(0));
                    }
                    if (file != null && file.exists()) {
                        files.add(file);
                    }
                    // With invoice config 1, a non-internal order cannot be saved without an
                    // attachment. Internal orders skip this rule.
                    if (!wo_internal && GlobalData.getInstance().getGeneralConfigInvoice() == 1) {
                        if (files.size() <= 0) {
                            isSubmit = true;
                            AppManager.showToast(InvoiceActivity.this, "Please upload/choose a Photo of an Invoice.");
                            return;
                        }
                    }
                    // An unconfirmed number triggers a fresh uniqueness check and stops. The user
                    // presses save again after the reply arrives.
                    if (!isInvoiceUnique) {
                        isSubmit = true;
                        validateInvoiceData();
                        return;
                    }
                }


            }
            String total_any = txt_total.getText().toString().trim();
            // Changes the first comma to a point before parsing. For example, "150,50" becomes
            // "150.50". A blank or non-numeric total counts as 0.
            total_any = total_any.replaceFirst(",", ".");
            if (total_any.length() > 0 && AppManager.isNum(total_any)) {
                total = Double.parseDouble(total_any);
            } else {
                total = 0;
            }
            // Same limit as totalAmount, but here it blocks the save. With nte "200", a total of
            // 250.0 stops; with an empty nte, any positive total stops.
            double nte_any = nte.length() > 0 ? Double.parseDouble(nte) : 0;
            if (total > nte_any) {
                isSubmit = true;
                AppManager.showToast(InvoiceActivity.this, getString(R.string.inv_messageLessThanNte));
                return;
            }
            //Check the mandatory additional note
            boolean is_valid_ai = true;
            // is_add_note comes from userCallBack; when it is true the note must not be blank.
            if (is_add_note) {
                if (notes.length() <= 0) {
                    is_valid_ai = false;
                }
            }
            if (!is_valid_ai) {
                isSubmit = true;
                AppManager.showToast(InvoiceActivity.this, "You have selected a Failure Type of Other, Additional Note field is mandatory.");
                return;
            }
            // failures_type collects the ids of checked failures separated by commas. isValid
            // records whether resolution requirements are met, and msg is the toast shown if they
            // are not.
            String failures_type = "";
            boolean isValid = false;
            String msg = "Please select resolution/failure type"; // resolution required
//----------------------------------Component Warranty Start
            JSONObject componentWarranty = new JSONObject();
            // Three maps keyed by failure type id: warranty period, period type and resolution id.
            // They are nested into ComponentWarranty for the request.
            JSONObject jsonWarrantyPeriod = new JSONObject();
            JSONObject jsonPeriodType = new JSONObject();
            JSONObject jsonResolution = new JSONObject();
            // isCheck counts checked failures. err counts those that reached the id list under
            // tracking, or that carried a resolution without tracking. The path taken when b_sft
            // is false needs err to be non-zero.
            int isCheck = 0, err = 0;
            if (InvoiceCreateOld.invoiceWarrantyDatas != null) {
                for (int i = 0; i < InvoiceCreateOld.invoiceWarrantyDatas.size(); i++) {
                    InvoiceWarrantyData warrantyData = InvoiceCreateOld.invoiceWarrantyDatas.get(i);
                    // Unchecked entries are skipped entirely and add nothing to the request.
                    if (warrantyData.getisChecked()) {
                        isCheck++;
                        // With tracking, each checked failure needs a non-empty warranty period
                        // and then a resolution. Take ids 7 and 9 with periods "12" and "6" and
                        // resolutions "2" and "3": failures_type becomes "7,9,", the resolution
                        // map {"7":"2","9":"3"}, and err 2.
                        if (def_asset_tracking == 1) {
                            if (warrantyData.getwp_period().length() > 0) {
                                try {
                                    // err is counted before the resolution check, so an entry that
                                    // has a period but no resolution still raises err before the
                                    // loop breaks.
                                    failures_type = failures_type + warrantyData.getfail_type_id() + ",";
                                    err++;
                                    if (warrantyData.getwp_period().length() > 0) {
                                        jsonWarrantyPeriod.put(warrantyData.getfail_type_id(), warrantyData.getwp_period());
                                        jsonPeriodType.put(warrantyData.getfail_type_id(), warrantyData.getwp_pt());
                                    }
                                    if (warrantyData.getwp_res_id().length() > 0) {
                                        isValid = true;
                                        jsonResolution.put(warrantyData.getfail_type_id(), warrantyData.getwp_res_id());
                                    } else {
                                        msg = "Please select a resolution.";
                                        isValid = false;
                                        break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A JSON error skips this entry without reaching the isValid
                                    // update below.
                                    continue;
                                }
                            } else {
                                // A missing period stops the loop, leaving isValid false with this
                                // message.
                                msg = "Warranty Period can not be empty.";
                                isValid = false;
                                break;
                            }
                        } else {
                            // Without tracking, the id is added before its resolution is checked,
                            // and no warranty period or period type is recorded.
                            failures_type = String.format("%s%s,", failures_type, warrantyData.getfail_type_id());
                            if (warrantyData.getwp_res_id().length() > 0) {
                                err++;
                                isValid = true;
                                try {
                                    jsonResolution.put(warrantyData.getfail_type_id(), warrantyData.getwp_res_id());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                msg = "Please select a resolution.";
                                isValid = false;
                                break;
                            }
                        }
                        // Reached only when a checked entry got through without a break or a JSON
                        // error. A break leaves isValid false.
                        isValid = true;
                    }

                }
            }
            ///Check for NFT
            if (type == 0) {
                // For type 0, when no failure id was collected, the id depends on rb_ni: "673" if
                // checked, otherwise "674". isValid is forced true only when no failure was
                // checked at all.
                if (failures_type.length() == 0) {
                    if (rb_ni.isChecked()) {
                        failures_type = "673";
                        if (isCheck == 0)
                            isValid = true; //set resolution flag
                    } else {
                        if (isCheck == 0)
                            isValid = true; // set resolution flag
                        failures_type = "674";
                    }
                } else {
                    if (failures_type.length() > 1) {
                        // Drops the trailing comma, so "7,9," becomes "7,9".
                        failures_type = failures_type.substring(0, failures_type.length() - 1);
                    }
                }
            } else {
                if (failures_type.length() == 0) {
                    // For any type other than 0, an empty list becomes "674", and isValid becomes
                    // true whatever the loop decided.
                    failures_type = "674";
                } else {
                    if (failures_type.length() > 1) {
                        failures_type = failures_type.substring(0, failures_type.length() - 1);
                    }
                }
                isValid = true;
            }
            // All three maps are nested even when empty, so ComponentWarranty is sent as a JSON
            // object in every case.
            try {
                componentWarranty.put("warranty_period", jsonWarrantyPeriod);
                componentWarranty.put("warranty_period_type", jsonPeriodType);
                componentWarranty.put("resolution_id", jsonResolution);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // no failures listed and no resolution chosen: submit without a failure type
            if (InvoiceCreateOld.invoiceWarrantyDatas != null) {
                // With an empty failure list and neither box checked, the save is sent with an
                // empty failure type and takes the b_sft path.
                if (InvoiceCreateOld.invoiceWarrantyDatas.size() == 0 && (!rb_ni.isChecked() && !rb_pm.isChecked())) {
                    b_sft = true;
                    failures_type = "";
                    isValid = true;
                }
            }
            // The b_sft path needs only isValid. The other path also needs err above 0, meaning at
            // least one checked failure was counted.
            if (b_sft) {
                if (isValid) {
                    // The isOk branch sends whatever the total is and clears isOk first. Without
                    // isOk, a positive total is sent directly and a zero total asks for
                    // confirmation.
                    if (isOk) {
                        isOk = false;
                        String res_id = "";
                        // resolution_id is "5" for rb_pm, "4" for rb_ni, or empty when neither is
                        // checked. These keys match the labels set in responseInvoiceData.
                        if (rb_pm.isChecked()) res_id = "5";
                        else if (rb_ni.isChecked()) res_id = "4";

                        map.put("work_order_id", wo_id);
                        map.put("invoice_no", inv);
                        // String.format("%s", total) gives the same text as total + "" in the
                        // other branches, such as "150.5".
                        map.put("total_amount", String.format("%s", total));
                        map.put("labor", edt_labor.getText().toString().trim());
                        map.put("material", edt_material.getText().toString().trim());
                        map.put("tax", edt_tax.getText().toString().trim());
                        map.put("freight", edt_freight.getText().toString().trim());
                        map.put("other", edt_other.getText().toString().trim());
                        map.put("additional_note", notes);
                        map.put("failure_type_id", failures_type);
                        map.put("resolution_id", res_id);
                        map.put("ComponentWarranty", componentWarranty.toString());
                        // Result type 1 routes the reply to responseSaveData. isSubmit stays false
                        // until that reply is handled.
                        new ApiCall(InvoiceActivity.this, map, this, 1, files).execute(url, "post");
                    } else {
                        if (total > 0) {
                            String res_id = "";
                            if (rb_pm.isChecked()) res_id = "5";
                            else if (rb_ni.isChecked()) res_id = "4";
                            map.put("work_order_id", wo_id);
                            map.put("invoice_no", inv);
                            map.put("total_amount", total + "");
                            map.put("labor", edt_labor.getText().toString().trim());
                            map.put("material", edt_material.getText().toString().trim());
                            map.put("tax", edt_tax.getText().toString().trim());
                            map.put("freight", edt_freight.getText().toString().trim());
                            map.put("other", edt_other.getText().toString().trim());
                            map.put("additional_note", notes);
                            map.put("failure_type_id", failures_type);
                            map.put("resolution_id", res_id);
                            map.put("ComponentWarranty", componentWarranty.toString());
                            new ApiCall(InvoiceActivity.this, map, this, 1, files).execute(url, "post");
                        } else {
                            // A zero total needs confirmation. The save is not sent from here: the
                            // dismiss listener decides what happens next.
                            AlertDialogue alert = new AlertDialogue(InvoiceActivity.this, "Are you sure wants to submit an invoice with $0?", -1, R.drawable.img_gap, "Yes");
                            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    // Dismissing re-enables the save button. If isOk is true by
                                    // then, the whole save runs again and takes the isOk branch,
                                    // which sends even a zero total.
                                    isSubmit = true;
                                    if (isOk) {
                                        requestSaveData();
                                    }
                                }
                            });
                            alert.show();
                        }
                    }
                } else {
                    // isValid is false on this path, so msg holds the reason set during the loop
                    // or the default resolution message.
                    isSubmit = true;
                    AppManager.showToast(InvoiceActivity.this, msg);
                }
            } else {
                // Without b_sft, at least one checked failure must have been counted. The send and
                // zero-total handling below repeat the b_sft path.
                if (err != 0) {
                    if (isValid) {
                        if (isOk) {
                            isOk = false;
                            String res_id = "";
                            if (rb_pm.isChecked()) res_id = "5";
                            else if (rb_ni.isChecked()) res_id = "4";
                            map.put("work_order_id", wo_id);
                            map.put("invoice_no", inv);
                            map.put("total_amount", total + "");
                            map.put("labor", edt_labor.getText().toString().trim());
                            map.put("material", edt_material.getText().toString().trim());
                            map.put("tax", edt_tax.getText().toString().trim());
                            map.put("freight", edt_freight.getText().toString().trim());
                            map.put("other", edt_other.getText().toString().trim());
                            map.put("additional_note", notes);
                            map.put("failure_type_id", failures_type);
                            map.put("resolution_id", res_id);
                            map.put("ComponentWarranty", componentWarranty.toString());
                            new ApiCall(InvoiceActivity.this, map, this, 1, files).execute(url, "post");
                        } else {
                            if (total > 0) {
                                String res_id = "";
                                if (rb_pm.isChecked()) res_id = "5";
                                else if (rb_ni.isChecked()) res_id = "4";
                                map.put("work_order_id", wo_id);
                                map.put("invoice_no", inv);
                                map.put("total_amount", total + "");
                                map.put("labor", edt_labor.getText().toString().trim());
                                map.put("material", edt_material.getText().toString().trim());
                                map.put("tax", edt_tax.getText().toString().trim());
                                map.put("freight", edt_freight.getText().toString().trim());
                                map.put("other", edt_other.getText().toString().trim());
                                map.put("additional_note", notes);
                                map.put("failure_type_id", failures_type);
                                map.put("resolution_id", res_id);
                                map.put("ComponentWarranty", componentWarranty.toString());
                                new ApiCall(InvoiceActivity.this, map, this, 1, files).execute(url, "post");
                            } else {
                                AlertDialogue alert = new AlertDialogue(InvoiceActivity.this, "Are you sure wants to submit an invoice with $0?", -1, R.drawable.img_gap, "Yes");
                                alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        isSubmit = true;
                                        if (isOk) {
                                            requestSaveData();
                                        }
                                    }
                                });
                                alert.show();
                            }

                        }
                    } else {
                        isSubmit = true;
                        AppManager.showToast(InvoiceActivity.this, msg);
                    }
                } else {
                    // No failure was counted, so the default message asking for a resolution or
                    // failure type is shown.
                    isSubmit = true;
                    AppManager.showToast(InvoiceActivity.this, msg);
                }
            }
        } else {
            isSubmit = true;
            AppManager.showToast(InvoiceActivity.this, "Please check your internet connection.");
        }

    }

    private void responseSaveData(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = "", msg = "";
                if (obj.has("status")) {
                    status = obj.getString("status");
                }
                if (obj.has("msg")) {
                    msg = obj.getString("msg");
                }
                // On success the caller is told to refresh before the screen closes. The "from"
                // extra decides whether the management details fragment or the dashboard is
                // notified.
                if (status.equalsIgnoreCase("Success")) {
                    String from = "";
                    Intent i = getIntent();
                    if (i.hasExtra("from")) {
                        from = i.getStringExtra("from");
                    }
                    if (from.equalsIgnoreCase("Management")) {
                        // Uses a static callback held by WomDetailsFragment, so that fragment's
                        // callBack must be set when the invoice was opened from management.
                        WomDetailsFragment.callBack.userCallBack(true);
                    } else {
                        // Sets a static flag on DashBoardActivity. It is not a direct call, so the
                        // dashboard sees the change only when it checks the flag.
                        DashBoardActivity.isAnyChange = true;
                    }
                    AppManager.showToast(InvoiceActivity.this, msg);
                    finish();
                } else {
                    // A failed status keeps the screen open. The message is shown, and the logout
                    // rule used for the other replies applies.
                    AppManager.showToast(InvoiceActivity.this, msg);
                    boolean isAuthorizedAccess = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        isAuthorizedAccess = obj.getBoolean("app_unautorised_access");
                    }
                    if (!isAuthorizedAccess) {
                        new UnauthorizedUser(InvoiceActivity.this).requestLogout();
                    }

                }
            } catch (JSONException e) {
                isSubmit = true;
                e.printStackTrace();
                AppManager.showToast(InvoiceActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(InvoiceActivity.this, "Server not responding, Please try later.");
        }
        // Runs after every handled reply, success or failure, so the save button works again
        // unless the activity has finished.
        isSubmit = true;
    }

    /**
     * disable focus
     **/
    private void disableFocus() {
        // Dropping focus fires edt_in's focus listener when the field held focus, which starts a
        // uniqueness check.
        edt_in.setFocusable(false);
    }

    /**
     * check additional notes
     ***/
    @Override
    public void userCallBack(boolean flag) {
        // A true flag makes the additional note mandatory and marks its label with a red asterisk.
        // requestSaveData then rejects an empty note with the Failure Type of Other message.
        is_add_note = flag;
        if (flag) {
            txt_h_ad_note.setText(getResources().getString(R.string.inv_adn_man));
            String id = getResources().getString(R.string.inv_adn_man);
            AppManager.setRedColorAstric(txt_h_ad_note, id, id.length() - 2);
        } else txt_h_ad_note.setText(getResources().getString(R.string.inv_adn));
    }

    /**
     * Formats the picked date as MM/dd/yyyy. selectedMonth is zero-based: month 0 and day 5 give
     * "01/05/" followed by the year. The cancel icon then appears so the date can be cleared.
     */
    public DatePickerDialog.OnDateSetListener datePickerListener = (view, selectedYear, selectedMonth, selectedDay) -> {
        String days = selectedDay < 10 ? "0" + selectedDay : selectedDay + "";
        String months = selectedMonth < 9 ? "0" + (selectedMonth + 1) : (selectedMonth + 1) + "";
        String date = months + "/" + days + "/" + selectedYear;
        txt_inv_date.setText(date);
        img_cancel.setVisibility(View.VISIBLE);
    };

    @Override
    public void onBackPressed() {
        // Back closes the invoice screen without sending anything, dropping any unsaved entries.
        finish();
    }
}
