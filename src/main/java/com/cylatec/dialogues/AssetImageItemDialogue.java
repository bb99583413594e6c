/*
 * A dialog for adding or editing one attachment (a photo or document) with a media type, title,
 * description, private flag and optional expiry date. The constructor used sets `from` to 0 (add),
 * 1 (edit an existing `AttachmentItem`) or 2 (add with the file label hidden and results reported
 * through `EditImageCallBack`). `onCreate` runs `init`, which wires the views for edit or add and
 * then requests the media-type lists. Submitting builds request parameters and sends them through
 * `ApiCall` with a request code, and `serverResponse` routes each reply by that code to its
 * parser. The chosen file path comes from the static `ManagementPhotosFragment.selectedFilePath`,
 * and the type id, expiry flag and photo counter live in static fields shared across instances.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.activities.PhotoEditorActivity;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.fragments.management.ManagementPhotosFragment;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.AttachmentItem;
import com.cylatec.models.CatalogImageItem;
import com.cylatec.models.Lists;
import com.cylatec.rest.ApiClient;
import com.cylatec.rest.ApiInterface;
import com.cylatec.rest.ResponseNew;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EditImageCallBack;
import com.cylatec.utility.ImageCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the `ApiResponse` receiver for its own requests (codes 0 save, 1 edit, 2 media types)
 * and as an `ImageCallBack` so picked bitmaps and edited thumbnails can be pushed back into its
 * preview.
 */
public class AssetImageItemDialogue extends Dialog implements ApiResponse, ImageCallBack {

    TextView txt_close, txt_title, txt_spt, txt_submit, txt_description;
    TextView txt_h_mt, txt_h_desc, txtExipreDate;
    TextView txt_file_name_size;
    ImageView img_pic, img_cancel;
    LinearLayout lyt_parent, lyt_cal;
    CheckBox cb_make_private;
    Activity activity;
    /**
     * Holds the files attached to the most recent save or edit request; it is rebuilt on every
     * submit and read again in the response handlers to find the temporary file.
     */
    ArrayList<File> image;
    /**
     * Accumulates each distinct file accepted by `savePhotoRequest` during this dialog's life, so
     * the total-size check covers every attempt, not only the current one.
     */
    ArrayList<File> fileArrayList;
    /**
     * `param` is the caller's own map, stored by reference, so the keys put into it before each
     * request stay visible to the caller. `value` is only filled by the edit constructor and
     * supplies keys such as "thumb", "large", "title" and "document_id".
     */
    HashMap<String, String> param, value;
    /**
     * Static and public, so they outlive the instance and can be read or written from other
     * classes. `init` clears the type id and expiry flag, and `fromAdd`/`fromEdit` reset the
     * counter, each time a dialog is built.
     */
    public static int img_count = 0;
    public static String document_type_id = "", exp_date_required = "";
    /**
     * Static slot that points at the live edit-mode dialog so other screens can reach it; it is
     * set in `fromEdit` and `onStart` and cleared in `onStop`.
     */
    public static ImageCallBack imageCallBacks;
    /**
     * `media_type` holds photo types; `media_doc_invoice_type` holds every document type;
     * `media_doc_type` holds document types without the invoice one. All three are replaced when
     * the type request returns.
     */
    ArrayList<Lists> media_type, media_doc_invoice_type, media_doc_type;
    int position;
    /**
     * Mode selector fixed by the constructor: 0 add, 1 edit, 2 add that reports back through
     * `editImageCallBack`.
     */
    int from = 0;
    TextView txt_cal;
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    /**
     * Set true when a new bitmap is pushed into the preview through `userCallBack`, and back to
     * false when the edit dialog opens or an edit is submitted with a file.
     */
    boolean is_image_edit = false;
    ImageCallBack imageCallBack;

    AttachmentItem attachmentItem;
    AddNoteCallBack addNoteCallBack;
    /**
     * Thumbnail URL shown in the preview. Edit mode sets it from `value`, and mode 2 replaces it
     * with the uploaded document's thumbnail path.
     */
    String img_thumb;
    EditImageCallBack editImageCallBack;


    /**
     * Formats the picked date as MM/dd/yyyy text in `txt_cal` and shows the clear button. That
     * text is what gets sent as "exp_date".
     */
    public DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String day = "";
            // Pads single-digit days, so day 5 becomes "05" and day 12 stays "12".
            if (selectedDay < 10) {
                day = "0" + selectedDay;
            } else {
                day = "" + selectedDay;
            }
            String month = "";
            // `DatePicker` months are zero-based, so the index is raised by one and padded only
            // when the result is below 10. Index 8 becomes "09" and index 9 becomes "10".
            if (selectedMonth < 9) {
                month = "0" + (selectedMonth + 1);
            } else {
                month = "" + (selectedMonth + 1);
            }
            String date = month + "/" + day + "/" + selectedYear;
            txt_cal.setText(date);
            img_cancel.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Add-mode constructor. `value` and `attachmentItem` stay null here, so the edit-only paths
     * must not be reached from this mode. Cancelling by back press or outside touch is disabled,
     * and the dialog closes only through its own buttons or after a successful save.
     */
    public AssetImageItemDialogue(Activity activity, ImageCallBack imageCallBack, ArrayList<Lists> media_type, HashMap<String, String> param, AddNoteCallBack addNoteCallBack) {
        super(activity);
        this.from = 0;
        this.activity = activity;
        this.imageCallBack = imageCallBack;
        this.media_type = media_type;
        this.param = param;
        this.addNoteCallBack = addNoteCallBack;
        this.position = 0;
        setCancelable(false);
    }


    /**
     * Edit-mode constructor. `values` must be non-null, because `fromEdit`, `saveEditRequest` and
     * `editImage` read it without a null check. `position` is handed back unchanged to
     * `addNoteCallBack` after a successful edit.
     */
    public AssetImageItemDialogue(Activity activity, ArrayList<Lists> media_type, HashMap<String, String> param, HashMap<String, String> values, AttachmentItem attachmentItem, AddNoteCallBack addNoteCallBack, int position, ImageCallBack imageCallBack) {
        super(activity);
        this.from = 1;
        this.activity = activity;
        this.media_type = media_type;
        this.param = param;
        this.value = values;
        this.attachmentItem = attachmentItem;
        this.addNoteCallBack = addNoteCallBack;
        this.position = position;
        this.imageCallBack = imageCallBack;
        setCancelable(false);
    }

    /**
     * Mode-2 constructor. It starts with an empty photo-type list that the media-type request
     * later replaces. `editImageCallBack` must be non-null, because `savePhotoResponse` calls it
     * on success in this mode.
     */
    public AssetImageItemDialogue(Activity activity, HashMap<String, String> param, ImageCallBack imageCallBack, EditImageCallBack editImageCallBack) {
        super(activity);
        this.from = 2;
        this.activity = activity;
        this.media_type = new ArrayList<>();
        this.param = param;
        this.position = 0;
        this.imageCallBack = imageCallBack;
        this.editImageCallBack = editImageCallBack;
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before `setContentView`, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.asset_image_item);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only edit dialogs register themselves in the static slot; add dialogs leave whatever is
        // there untouched.
        if (from == 1) {
            imageCallBacks = this;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the slot only when it still points at this dialog, so a newer dialog that
        // registered itself is not wiped out by an older one stopping.
        if (imageCallBacks == this) {
            imageCallBacks = null;
        }
    }

    private void init() {
        // Runs once from `onCreate`. It resets the shared type id and expiry flag left by any
        // earlier dialog before the mode-specific setup may refill them from `value` or
        // `attachmentItem`.
        fileArrayList = new ArrayList<>();
        document_type_id = "";
        exp_date_required = "";
        txtExipreDate = findViewById(R.id.txtExipreDate);
        if (from == 1) {
            fromEdit();
        } else
            fromAdd();
        // Fetched after the views exist, because the reply handler only fills the lists that the
        // type pickers read later.
        getMediaType();
    }

    /**
     * Switches the expiry-date label between its mandatory and optional strings according to the
     * static flag. It runs after the edit data loads and each time a type picker closes, so the
     * label follows whatever the flag holds at that moment. For the mandatory label, the index
     * passed is two characters before the end, the same offset used for the media-type label.
     */
    private void updateExpdateStatus() {
        if (exp_date_required.equalsIgnoreCase("1")) {
            String ast_ed_mandatory = activity.getResources().getString(R.string.ast_ed_mandatory);
            AppManager.setRedColorAstric(txtExipreDate, ast_ed_mandatory, ast_ed_mandatory.length() - 2);
        } else {
            String ast_ed = activity.getResources().getString(R.string.ast_ed);
            txtExipreDate.setText(ast_ed);
        }
    }

    /**
     * Fills the form from `value` and the attachment. The picture opens a full-size editor instead
     * of a file picker, and submit goes to `saveEditRequest`.
     */
    private void fromEdit() {
        // Clears any path left from an earlier pick, so `getImageFile` on save falls back to
        // rendering the bitmap currently shown in the preview.
        ManagementPhotosFragment.selectedFilePath = "";
        imageCallBacks = this;
        img_count = 0;

        is_image_edit = false;

        txt_close = findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        cb_make_private = findViewById(R.id.cb_make_private);

        txt_description = findViewById(R.id.txt_description);
        txt_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteDialogue noteDialogue = new NoteDialogue(activity, txt_description, 10, txt_description.getText().toString().trim());
                noteDialogue.show();
            }
        });


        txt_title = findViewById(R.id.txt_title);

        txt_spt = findViewById(R.id.txt_spt);
        txt_spt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (media_type != null && media_type.size() > 0) {
                    // Clears the current type id before the list opens. If nothing sets it again
                    // before saving, `saveEditRequest` stops with the select-media-type message.
                    document_type_id = "";
                    DataListDialogue dataListDialogue = new DataListDialogue(activity, media_type, txt_spt, 15);
                    dataListDialogue.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            updateExpdateStatus();
                        }
                    });
                    dataListDialogue.show();
                }
            }
        });

        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveEditRequest();
            }
        });


        img_pic = findViewById(R.id.img_pic);
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the large-image URL taken from `value` to `PhotoEditorActivity`. The key
                // may be absent, in which case the extra is null.
                String largePhoto = value.get("large");
                Intent photo = new Intent(activity, PhotoEditorActivity.class);
                photo.putExtra("large", largePhoto);
                activity.startActivity(photo);

            }
        });

        img_cancel = findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetInvoice();
            }
        });

        lyt_cal = findViewById(R.id.lyt_cal);
        lyt_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });

        txt_cal = findViewById(R.id.txt_cal);

        lyt_parent = findViewById(R.id.lyt_parent);
        lyt_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppManager.hideSoftKeyboard(activity, view);
                return false;
            }
        });

        txt_h_mt = findViewById(R.id.txt_h_mt);
        String ast_mt = activity.getResources().getString(R.string.ast_mt);
        AppManager.setRedColorAstric(txt_h_mt, ast_mt, ast_mt.length() - 2);
        txt_h_desc = findViewById(R.id.txt_h_desc);

        // Loads the existing thumbnail while skipping Picasso's memory cache in both directions,
        // so an image replaced on the server under the same URL is fetched again rather than
        // served from memory.
        if (value.containsKey("thumb")) {
            img_thumb = value.get("thumb");
            Picasso.get().load(img_thumb)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .error(R.drawable.img_default).into(img_pic);
        }

        if (value.containsKey("description")) {
            String description = value.get("description");
            txt_description.setText(description);
        }

        // The clear button appears only when a non-blank expiry date is present, matching what
        // `resetInvoice` and the date listener do.
        if (value.containsKey("exp_date")) {
            String exp_date = value.get("exp_date").trim();
            txt_cal.setText(exp_date);
            if (!exp_date.isEmpty()) {
                img_cancel.setVisibility(View.VISIBLE);
            } else {
                img_cancel.setVisibility(View.GONE);
            }
        }

        if (value.containsKey("media_type")) {
            String media_type = value.get("media_type");
            txt_spt.setText(media_type);
        }

        // Restores the current type id so the edit can be saved without opening the type picker
        // again.
        if (value.containsKey("media_type_id")) {
            document_type_id = value.get("media_type_id");
        }

        if (value.containsKey("secure")) {

            String secure = value.get("secure");
            // The comparison ignores case, so "private" or "PRIVATE" also tick the box. On save
            // the box is written back as "Private" or "public".
            if (secure.equalsIgnoreCase("Private")) {
                cb_make_private.setChecked(true);
            } else {
                cb_make_private.setChecked(false);
            }

        }

        if (value.containsKey("title")) {
            String title = value.get("title");
            txt_title.setText(title);
        }

        // The expiry requirement comes from the attachment being edited, not from the type lists,
        // because those may not have loaded yet.
        if (attachmentItem != null) {
            exp_date_required = attachmentItem.expiration_date_required;
            updateExpdateStatus();
        }

    }


    /**
     * Empties the expiry text, so an empty "exp_date" is sent unless the chosen type makes it
     * mandatory, in which case saving is refused.
     */
    private void resetInvoice() {
        txt_cal.setText("");
        img_cancel.setVisibility(View.GONE);
    }

    /**
     * Sets up the add and mode-2 form. Tapping the picture hands control to `imageCallBack` to
     * choose a file, and submit goes to `savePhotoRequest`.
     */
    private void fromAdd() {
        ManagementPhotosFragment.selectedFilePath = "";
        img_count = 0;
        txt_close = findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txt_file_name_size = findViewById(R.id.txt_file_name_size);
        txt_file_name_size.setHint("Upload File (DOC, DOCX, PDF, XLS, XLSX, XML, XMLSX, MP4, WEBM, JPEG, PNG, JPG, GIF, OGG Only)");
        // Mode 2 hides the file name and size line. Mode 0 shows it with the hint until
        // `updateView` fills in a chosen file.
        if (from == 2) {
            txt_file_name_size.setVisibility(View.GONE);
        } else {
            txt_file_name_size.setVisibility(View.VISIBLE);
        }

        cb_make_private = findViewById(R.id.cb_make_private);

        txt_description = findViewById(R.id.txt_description);
        txt_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteDialogue noteDialogue = new NoteDialogue(activity, txt_description, 10, txt_description.getText().toString().trim());
                noteDialogue.show();
            }
        });


        txt_title = findViewById(R.id.txt_title);

        txt_spt = findViewById(R.id.txt_spt);
        txt_spt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMediaType();
            }
        });


        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePhotoRequest();
            }
        });


        img_pic = findViewById(R.id.img_pic);
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this dialog as the last argument so the receiver can reach the instance
                // that started the pick.
                imageCallBack.userCallBack(img_pic, 0, null, AssetImageItemDialogue.this);
            }
        });

        img_cancel = findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetInvoice();
            }
        });

        lyt_cal = findViewById(R.id.lyt_cal);
        lyt_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });

        txt_cal = findViewById(R.id.txt_cal);

        lyt_parent = findViewById(R.id.lyt_parent);
        lyt_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                AppManager.hideSoftKeyboard(activity, view);
                return false;
            }
        });

        txt_h_mt = findViewById(R.id.txt_h_mt);
        String ast_mt = activity.getResources().getString(R.string.ast_mt);
        AppManager.setRedColorAstric(txt_h_mt, ast_mt, ast_mt.length() - 2);
        txt_h_desc = findViewById(R.id.txt_h_desc);

    }

    /**
     * Chooses which type list to offer from the extension in the shared selected path. A PDF gets
     * the full document list, other document or media extensions get the list without the invoice
     * type, and images get photo types. Matching uses `contains`, so "scan.PDF" picks the full
     * list, ".docx" matches ".doc" and ".xlsx" matches ".xls".
     */
    private void openMediaType() {

        if (ManagementPhotosFragment.selectedFilePath != null && !ManagementPhotosFragment.selectedFilePath.equalsIgnoreCase("")) {
            if (ManagementPhotosFragment.selectedFilePath.contains(".pdf") || ManagementPhotosFragment.selectedFilePath.contains(".mp4") || ManagementPhotosFragment.selectedFilePath.contains(".webm") || ManagementPhotosFragment.selectedFilePath.contains(".gif") || ManagementPhotosFragment.selectedFilePath.contains(".ogg")
                    || ManagementPhotosFragment.selectedFilePath.contains(".doc") || ManagementPhotosFragment.selectedFilePath.contains(".xls") || ManagementPhotosFragment.selectedFilePath.contains(".xml") || ManagementPhotosFragment.selectedFilePath.contains(".PDF") || ManagementPhotosFragment.selectedFilePath.contains(".MP4") || ManagementPhotosFragment.selectedFilePath.contains(".WEBM") || ManagementPhotosFragment.selectedFilePath.contains(".GIF") || ManagementPhotosFragment.selectedFilePath.contains(".OGG")
                    || ManagementPhotosFragment.selectedFilePath.contains(".DOC") || ManagementPhotosFragment.selectedFilePath.contains(".XLS") || ManagementPhotosFragment.selectedFilePath.contains(".XML")) {
                if (ManagementPhotosFragment.selectedFilePath.contains(".pdf") || ManagementPhotosFragment.selectedFilePath.contains(".PDF")) {
                    // An empty list, for example before the type request has returned, makes the
                    // tap do nothing.
                    if (media_doc_invoice_type != null && media_doc_invoice_type.size() > 0) {
                        DataListDialogue dataListDialogue = new DataListDialogue(activity, media_doc_invoice_type, txt_spt, 15);
                        dataListDialogue.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                updateExpdateStatus();
                            }
                        });
                        dataListDialogue.show();
                    }
                } else {
                    if (media_doc_type != null && media_doc_type.size() > 0) {
                        DataListDialogue dataListDialogue = new DataListDialogue(activity, media_doc_type, txt_spt, 15);
                        dataListDialogue.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                updateExpdateStatus();
                            }
                        });
                        dataListDialogue.show();
                    }
                }
            } else {
                if (media_type != null && media_type.size() > 0) {
                    DataListDialogue dataListDialogue = new DataListDialogue(activity, media_type, txt_spt, 15);
                    dataListDialogue.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            updateExpdateStatus();
                        }
                    });
                    dataListDialogue.show();
                }

            }

        } else {
            // With no file chosen, only mode 2 may pick a photo type; mode 0 asks for a file
            // first.
            if (from == 2) {
                if (media_type != null && media_type.size() > 0) {
                    DataListDialogue dataListDialogue = new DataListDialogue(activity, media_type, txt_spt, 15);
                    dataListDialogue.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            updateExpdateStatus();
                        }
                    });
                    dataListDialogue.show();
                }
            } else {
                AppManager.showToast(activity, "Select a file first.");
            }

        }


    }

    /**
     * Shows the chosen file's name with its size rounded through `AppManager.convertToDecimal`.
     * The text turns red above 2 MB, for example 2.4 MB is red and 1.9 MB is black.
     */
    public void updateView(String name, double sizeinMB) {
        txt_file_name_size.setText(name + " (" + AppManager.convertToDecimal(sizeinMB + "") + " MB)");
        txt_file_name_size.setVisibility(View.VISIBLE);

        if (sizeinMB > 2) {
            txt_file_name_size.setTextColor(activity.getResources().getColor(R.color.appRed));
        } else {
            txt_file_name_size.setTextColor(activity.getResources().getColor(R.color.appBlack));
        }

    }

    /**
     * Opens a date picker that starts at today and blocks earlier days, because `setMinDate` is
     * given the current time. The choice is written by `datePickerListener`.
     */
    public void setDate() {

        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, AlertDialog.THEME_HOLO_LIGHT, datePickerListener, year, month, day);
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        datePickerDialog.show();
    }


    /**
     * Returns the file to upload. A selected path is passed through
     * `ImagePicker.getCompressedImageFile`. With no path, the bitmap now in the view is written as
     * PNG to "1.png" in app storage, overwriting the previous one. A write error is only shown as
     * a toast, and the file object is still returned, so callers check `exists()`.
     */
    private File getImageFile(ImageView imageView) {
        File file = null;
        if (ManagementPhotosFragment.selectedFilePath != null && !ManagementPhotosFragment.selectedFilePath.equalsIgnoreCase("")) {
            file = new File(ManagementPhotosFragment.selectedFilePath);
            return ImagePicker.getCompressedImageFile(file);
        } else {
            Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            File path = activity.getFilesDir();
            file = new File(path, "1.png");//1.png image name
            try {
                OutputStream stream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
                try {
                    stream.flush();
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                AppManager.showToast(activity, e.getLocalizedMessage());
            }
        }
        return file;
    }

    private void getMediaType() {
        // Request code 2 routes the reply to `getMediaTypeRespons`. Without a connection only a
        // toast is shown and the pickers keep their current lists.
        if (AppManager.isConnectingToInternet(activity)) {
            String url = AppManager.getCompleteUrl("https://api.tracker.example/", "WebServices/", "mediaType");
            ApiCall call = new ApiCall(activity, param, this, 2);
            call.execute(new String[]{url, "get"});
        } else {
            String no_internet = activity.getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(activity, no_internet);
        }

    }

    /**
     * Parses the type reply into three lists. The lists are replaced before the status is checked,
     * so a failed reply leaves all three empty and the pickers will not open. Entries without a
     * "DocumentType" object are skipped. Missing fields become "" and the expiry flag defaults to
     * "0".
     */
    private void getMediaTypeRespons(String serverResponse) {
        if (serverResponse != null) {
            media_type = new ArrayList<>();
            media_doc_type = new ArrayList<>();
            media_doc_invoice_type = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(serverResponse);
                String status = object.getString("status");
                String msg = object.getString("msg");

                if (status.equalsIgnoreCase("Success")) {

                    if (AppManager.isValidJson(object, "photo_media_type")) {
                        JSONArray jsonArray = object.getJSONArray("photo_media_type");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject photo_media_type = jsonArray.getJSONObject(i);
                            if (AppManager.isValidJson(photo_media_type, "DocumentType")) {
                                JSONObject documentType = photo_media_type.getJSONObject("DocumentType");

                                String description = AppManager.isValidJson(documentType, "description") ? documentType.getString("description") : "";
                                String expiration_date_required = AppManager.isValidJson(documentType, "expiration_date_required") ? documentType.getString("expiration_date_required") : "0";
                                // Local variable that shadows the static field of the same name,
                                // so parsing never changes the currently chosen type.
                                String document_type_id = AppManager.isValidJson(documentType, "document_type_id") ? documentType.getString("document_type_id") : "";

                                Lists list = new Lists(description, document_type_id, expiration_date_required);

                                media_type.add(list);

                            }
                        }
                    }

                    if (AppManager.isValidJson(object, "document_media_types")) {
                        JSONArray jsonArray = object.getJSONArray("document_media_types");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject document_media_types = jsonArray.getJSONObject(i);
                            if (AppManager.isValidJson(document_media_types, "DocumentType")) {
                                JSONObject documentType = document_media_types.getJSONObject("DocumentType");

                                String description = AppManager.isValidJson(documentType, "description") ? documentType.getString("description") : "";
                                String expiration_date_required = AppManager.isValidJson(documentType, "expiration_date_required") ? documentType.getString("expiration_date_required") : "0";
                                String document_type_id = AppManager.isValidJson(documentType, "document_type_id") ? documentType.getString("document_type_id") : "";

                                Lists list = new Lists(description, document_type_id, expiration_date_required);
                                // Every document type goes into the invoice-capable list that PDFs
                                // use.
                                media_doc_invoice_type.add(list);

                                // the invoice type (id 5) is kept out of the plain document list
                                if (!document_type_id.equalsIgnoreCase("5"))
                                    media_doc_type.add(list);


                            }
                        }
                    }


                } else {
                    AppManager.showToast(activity, msg);
                    // Logout is requested only when the key is present and false; a missing key
                    // defaults to true and leaves the session alone.
                    boolean flag = AppManager.isValidJson(object, "app_unautorised_access") ? object.getBoolean("app_unautorised_access") : true;
                    if (!flag) {
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                String server_error = activity.getResources().getString(R.string.msg_server_error);
                AppManager.showToast(activity, server_error);
            }

        } else {
            String server_error = activity.getResources().getString(R.string.msg_server_error);
            AppManager.showToast(activity, server_error);
        }

    }


    /**
     * Validates and sends a new attachment. The checks run in order: connection, resolve a file,
     * per-file size, at least one file counted, a chosen type, expiry date when required, total
     * size across all files, then request code 0.
     */
    private void savePhotoRequest() {
        if (AppManager.isConnectingToInternet(activity)) {

            image = new ArrayList<>();
            File file = null;
            // An empty path also lands here, so with nothing chosen the shown preview bitmap is
            // rendered to "1.png" and becomes the file. "jpeg" is matched without a dot.
            if (ManagementPhotosFragment.selectedFilePath.contains(".png") || ManagementPhotosFragment.selectedFilePath.contains(".jpg") || ManagementPhotosFragment.selectedFilePath.contains("jpeg") || ManagementPhotosFragment.selectedFilePath.equalsIgnoreCase("") || ManagementPhotosFragment.selectedFilePath.contains(".PNG") || ManagementPhotosFragment.selectedFilePath.contains(".JPG") || ManagementPhotosFragment.selectedFilePath.contains("JPEG")) {
                file = getImageFile(img_pic);
            } else if (ManagementPhotosFragment.selectedFilePath != null && !ManagementPhotosFragment.selectedFilePath.equalsIgnoreCase("")) {
                file = new File(ManagementPhotosFragment.selectedFilePath);
            }
            if (file != null && file.exists()) {
                image.add(file);
                // The static counter is raised before the size check, so it reflects files
                // resolved since the dialog opened, including ones then rejected for size.
                img_count++;


                // Bytes to megabytes in binary units: 3,145,728 bytes gives 3.0. Above
                // `Constants.DEFAULT_MB_IMAGE` the request stops before anything is sent.
                double dataSize = file.length() / 1024.0 / 1024.0;
                if (dataSize > Constants.DEFAULT_MB_IMAGE) {
                    AppManager.showToast(this.activity, String.format("File size must be lesser or equal to %sMB", Constants.DEFAULT_MB_IMAGE));
                    return;
                } else if (!fileArrayList.contains(file)) {
                    fileArrayList.add(file);
                }


            }


            if (img_count > 0) {
                if (!document_type_id.isEmpty()) {
                    String descriptions = txt_description.getText().toString().trim();
                    descriptions = descriptions.trim();

                    String secure = "public";
                    if (cb_make_private.isChecked()) {
                        secure = "Private";
                    }

                    String exp_date = txt_cal.getText().toString().trim();
                    exp_date = exp_date.trim();

                    // Only the flag value "1" makes the date mandatory; any other value, including
                    // "0" or "", allows an empty date.
                    if (exp_date_required.equalsIgnoreCase("1")) {
                        if (exp_date.length() <= 0) {
                            AppManager.showToast(activity, activity.getString(R.string.ap_exp_date));
                            return;
                        }
                    }


                    // Checks the combined size of every file accepted in this dialog, not just the
                    // one being sent now.
                    boolean canUploadToServer = Utils.isWithinUploadLimit(fileArrayList);
                    if (!canUploadToServer) {
                        AppManager.showToast(activity, "Files total size must be lesser or equal to 24,5MB.");
                        return;
                    }

                    String url = AppManager.getCompleteUrl("https://api.tracker.example/", "WebServices/", "commonPhoto");
                    // These writes go into the caller's map and stay there after the request.
                    param.put("document_type_id", document_type_id);
                    param.put("description", descriptions);
                    param.put("secure", secure);
                    param.put("exp_date", exp_date);

                    // The file list is sent alongside the form values, and the reply comes back
                    // through `serverResponse` with code 0.
                    ApiCall call = new ApiCall(activity, param, this, 0, image);
                    call.execute(new String[]{url, "post"});
                } else {
                    String ap_select_media_type = activity.getResources().getString(R.string.ap_select_media_type);
                    AppManager.showToast(activity, ap_select_media_type);
                }
            } else {
                String ap_add_photo = activity.getResources().getString(R.string.ap_add_photo);
                AppManager.showToast(activity, ap_add_photo);
            }
        } else {
            String no_internet = activity.getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(activity, no_internet);
        }
    }


    private void upload(File file, String document_type_id, String descriptions, String secure, String exp_date, String document_id) {

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageArray1", file.getName(), requestFile);
        RequestBody document_type_idt = RequestBody.create(MultipartBody.FORM, document_type_id);
        RequestBody descriptiont = RequestBody.create(MultipartBody.FORM, descriptions);
        RequestBody securet = RequestBody.create(MultipartBody.FORM, secure);
        RequestBody exp_datet = RequestBody.create(MultipartBody.FORM, exp_date);
        RequestBody document_idt = RequestBody.create(MultipartBody.FORM, document_id);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String tokent = PreferencesManager.getInstance().getPreferencesString("token", "");
        Call<ResponseNew> resultCall = apiService.uploadImage(PreferencesManager.getInstance().getPreferencesString("user_id", ""), PreferencesManager.getInstance().getPreferencesString("device_id", ""), tokent, body, document_type_idt, descriptiont, securet, exp_datet, document_idt);

        resultCall.enqueue(new Callback<ResponseNew>() {
            @Override
            public void onResponse(Call<ResponseNew> call, Response<ResponseNew> response) {

                int statusCode = response.code();

                if (statusCode == 200) {
                    ResponseNew result = response.body();
                }

            }

            @Override
            public void onFailure(Call<ResponseNew> call, Throwable t) {

                Log.e("Upload error:", t.getMessage());
            }
        });
    }


    /**
     * Sends the edited fields with request code 1. Unlike the add path, `getImageFile` is always
     * called, so either the selected file or the current preview rendered to "1.png" is attached.
     */
    private void saveEditRequest() {
        if (AppManager.isConnectingToInternet(activity)) {

            image = new ArrayList<>();
            File file = getImageFile(img_pic); //original file
            if (file != null && file.exists()) {
                is_image_edit = false;
                image.add(file);
                img_count++;
            }

            if (!document_type_id.isEmpty()) {
                String descriptions = txt_description.getText().toString().trim();

                String secure = "public";
                if (cb_make_private.isChecked()) {
                    secure = "Private";
                }

                String exp_date = txt_cal.getText().toString().trim();

                if (exp_date_required.equalsIgnoreCase("1")) {
                    if (exp_date.length() <= 0) {
                        AppManager.showToast(activity, activity.getString(R.string.ap_exp_date));
                        return;
                    }
                }

                String url = AppManager.getCompleteUrl("https://api.tracker.example/", "WebServices/", "commonPhotoEdit");
                String document_id = "";
                // A missing "document_id" in `value` sends an empty id.
                if (value.containsKey("document_id")) {
                    document_id = value.get("document_id");
                }
                param.put("document_id", document_id);
                param.put("document_type_id", document_type_id);
                param.put("description", descriptions);
                param.put("secure", secure);
                param.put("exp_date", exp_date);

                ApiCall call = new ApiCall(activity, param, this, 1, image);
                call.execute(new String[]{url, "post"});
            } else {
                String ap_select_media_type = activity.getResources().getString(R.string.ap_select_media_type);
                AppManager.showToast(activity, ap_select_media_type);
            }
        } else {
            String no_internet = activity.getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(activity, no_internet);
        }
    }

    /**
     * Handles the add reply. On success it passes the image-derived temporary file to
     * `AppManager.clearFile`, reports the new item, and closes the dialog. A null response does
     * nothing and leaves the dialog open. A missing "record" array in mode 2 throws
     * `JSONException`, which shows the server-error toast and keeps the dialog open.
     */
    private void savePhotoResponse(String serverResponse) {
        if (serverResponse != null) {
            try {
                JSONObject object = new JSONObject(serverResponse);
                String status = object.getString("status");
                String msg = object.getString("msg");

                if (status.equalsIgnoreCase("Success")) {
                    if (image != null && image.size() > 0) {
                        // The same path test as in `savePhotoRequest` picks out the cases where
                        // the sent file was produced by `getImageFile`, so a raw document file is
                        // not handed to `clearFile`.
                        if (ManagementPhotosFragment.selectedFilePath.contains(".png") || ManagementPhotosFragment.selectedFilePath.contains(".jpg") || ManagementPhotosFragment.selectedFilePath.contains("jpeg") || ManagementPhotosFragment.selectedFilePath.equalsIgnoreCase("") || ManagementPhotosFragment.selectedFilePath.contains(".PNG") || ManagementPhotosFragment.selectedFilePath.contains(".JPG") || ManagementPhotosFragment.selectedFilePath.contains("JPEG"))
                            AppManager.clearFile(image.get(0));
                    }

                    if (from == 2) {
                        // Mode 2 reads only the first record and reports it as a
                        // `CatalogImageItem`. Paths default to "None" and ids and description
                        // default to "" when a field is missing or null.
                        JSONArray records = object.getJSONArray("record");
                        if (records.length() > 0) {
                            JSONObject record = records.getJSONObject(0);

                            String thumbnail_path = "None";
                            String large_path = "None";
                            String document_id = "";
                            // Local copy that shadows the static type id, so the reply does not
                            // change the form's chosen type.
                            String document_type_id = "";
                            String description = "";

                            if (!record.isNull("Document") && record.has("Document")) {
                                JSONObject Document = record.getJSONObject("Document");

                                if (!Document.isNull("large_img_path") && Document.has("large_img_path")) {
                                    large_path = Document.getString("large_img_path");
                                }

                                if (!Document.isNull("thumbnail_path") && Document.has("thumbnail_path")) {
                                    thumbnail_path = Document.getString("thumbnail_path");
                                    // Also kept in the field so a later `editImage` reloads the
                                    // new thumbnail.
                                    img_thumb = thumbnail_path;
                                }

                                if (!Document.isNull("document_id") && Document.has("document_id")) {
                                    document_id = Document.getString("document_id");
                                }

                            }

                            if (!record.isNull("DocumentTypes") && record.has("DocumentTypes")) {
                                JSONObject DocumentType = record.getJSONObject("DocumentTypes");

                                if (!DocumentType.isNull("description") && DocumentType.has("description")) {
                                    description = DocumentType.getString("description");
                                }

                                if (!DocumentType.isNull("document_type_id") && DocumentType.has("document_type_id")) {
                                    document_type_id = DocumentType.getString("document_type_id");
                                }

                            }

                            CatalogImageItem item = new CatalogImageItem(thumbnail_path, large_path, document_id, document_type_id, description);
                            editImageCallBack.editImageCallBack(item);
                            imageCallBack.editImage(true);
                        }
                    } else {
                        AppManager.showToast(activity, msg);
                        addNoteCallBack.userCallBack(serverResponse, 0, position);
                    }
                    // Reached on every success, including mode 2 with an empty record array, where
                    // no callback fires.
                    dismiss();

                } else {
                    AppManager.showToast(activity, msg);
                    boolean flag = AppManager.isValidJson(object, "app_unautorised_access") ? object.getBoolean("app_unautorised_access") : true;
                    if (!flag) {
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }

            } catch (JSONException exJson) {
                exJson.printStackTrace();
                String server_error = activity.getResources().getString(R.string.msg_server_error);
                AppManager.showToast(activity, server_error);
            }
        }
    }

    /**
     * Handles the edit reply by copying the server's values into the shared `attachmentItem` in
     * place, so the caller's list sees the change, then notifying `addNoteCallBack` and closing.
     * Each record must contain "Document" and "DocumentTypes" objects, or `JSONException` leads to
     * the server-error toast with the dialog left open.
     */
    private void saveEditResponse(String serverResponse) {
        if (serverResponse != null) {
            try {
                JSONObject object = new JSONObject(serverResponse);
                String status = object.getString("status");
                String msg = object.getString("msg");

                if (status.equalsIgnoreCase("Success")) {
                    // Unlike the add reply, the first attached file is passed to `clearFile`
                    // whatever the path type, because the edit request always attaches one from
                    // `getImageFile`.
                    if (image != null && image.size() > 0)
                        AppManager.clearFile(image.get(0));


                    if (!object.isNull("record") && object.has("record")) {
                        JSONArray records = object.getJSONArray("record");
                        for (int i = 0; i < records.length(); i++) {
                            JSONObject record = records.getJSONObject(i);
                            JSONObject Document = record.getJSONObject("Document");

                            String description = "";
                            if (Document.has("description")) {
                                if (!Document.isNull("description")) {
                                    description = Document.getString("description");
                                    // Values that fail `AppManager.isValidString` are stored as
                                    // "", so the item never keeps the raw invalid text.
                                    if (!AppManager.isValidString(description)) {
                                        description = "";
                                    }
                                }
                            }
                            String expire_on = "";
                            if (Document.has("expire_on")) {
                                if (!Document.isNull("expire_on")) {
                                    expire_on = Document.getString("expire_on");
                                    if (!AppManager.isValidString(expire_on)) {
                                        expire_on = "";
                                    }
                                }
                            }
                            String secure = "";
                            if (Document.has("secure")) {
                                if (!Document.isNull("secure")) {
                                    secure = Document.getString("secure");
                                    if (!AppManager.isValidString(secure)) {
                                        secure = "";
                                    }
                                }
                            }
                            JSONObject DocumentTypes = record.getJSONObject("DocumentTypes");
                            String media_type = "";
                            if (DocumentTypes.has("description")) {
                                if (!DocumentTypes.isNull("description")) {
                                    media_type = DocumentTypes.getString("description");
                                    if (!AppManager.isValidString(media_type)) {
                                        media_type = "";
                                    }
                                }
                            }
                            String media_type_id = "";
                            if (DocumentTypes.has("document_type_id")) {
                                if (!DocumentTypes.isNull("document_type_id")) {
                                    media_type_id = DocumentTypes.getString("document_type_id");
                                    if (!AppManager.isValidString(media_type_id)) {
                                        media_type_id = "";
                                    }
                                }
                            }

                            AppManager.showToast(activity, msg);

                            attachmentItem.setMediaTypeId(media_type_id);
                            attachmentItem.setMediaType(media_type);
                            attachmentItem.setExpDate(expire_on);
                            attachmentItem.setSecure(secure);
                            attachmentItem.setDescriptions(description);
                            // The expiry requirement is copied from the static flag, which holds
                            // whatever was last set while this dialog was open.
                            attachmentItem.setExpiration_date_required(exp_date_required);

                            AppManager.showToast(activity, msg);
                            // Runs inside the loop, so the callback and `dismiss` happen once per
                            // record; with no "record" key nothing happens and the dialog stays
                            // open.
                            addNoteCallBack.userCallBack(serverResponse, 0, position);
                            dismiss();
                        }
                    }

                } else {
                    AppManager.showToast(activity, msg);
                    boolean flag = AppManager.isValidJson(object, "app_unautorised_access") ? object.getBoolean("app_unautorised_access") : true;
                    if (!flag) {
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }

            } catch (JSONException exJson) {
                exJson.printStackTrace();
                String server_error = activity.getResources().getString(R.string.msg_server_error);
                AppManager.showToast(activity, server_error);
            }

        }

    }


    /**
     * Routes each `ApiCall` reply by the request code it was started with: 0 add, 1 edit, 2 media
     * types. Unknown codes are ignored.
     */
    @Override
    public void serverResponse(String response, int reuestCode) {
        switch (reuestCode) {
            case 0:
                savePhotoResponse(response);
                break;
            case 1:
                saveEditResponse(response);
                break;
            case 2:
                getMediaTypeRespons(response);
                break;
            default:
                break;
        }
    }

    /**
     * Receives a chosen bitmap and shows it in the preview; a null bitmap leaves the current
     * picture in place. The other arguments are unused.
     */
    @Override
    public void userCallBack(ImageView imageView, int pos, Bitmap image, AssetImageItemDialogue obj) {
        if (image != null) {
            is_image_edit = true;
            img_pic.setImageBitmap(image);
        }
    }

    /**
     * Reloads `img_thumb` bypassing Picasso's memory cache. It is reached through the static
     * `imageCallBacks`, which is set only in edit mode, where `value` is filled, and it needs the
     * "thumb" key to have been present at load.
     */
    @Override
    public void editImage(Boolean flag) {
        if (value.containsKey("thumb")) {
            Picasso.get().load(img_thumb)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .error(R.drawable.img_default).into(img_pic);
        }
    }

}
