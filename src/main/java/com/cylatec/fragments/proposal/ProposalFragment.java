/*
 * Builds the screen for creating a repair proposal for one asset, either tied to an existing work
 * order or carrying its own problem type, priority, category and requester, and posts it with
 * photo attachments. Setup reads the asset from the hosting activity's intent and wires every
 * widget; becoming visible triggers the work-order fetch, and choosing "no work order" enables a
 * second fetch for problem and priority lists. All three requests go through ApiCall and come back
 * through serverResponse, keyed by mode. Five cost fields feed a running total, and photos from
 * the camera or gallery are re-encoded to PNG files whose paths feed the multipart upload.
 * Selected ids live in public static fields, so they outlive any single instance of the screen.
 */
package com.cylatec.fragments.proposal;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.adapters.image.ImageListAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.commons.FormErrorException;
import com.cylatec.dialogues.DataListDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.helper.ImageHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.imageFiles.ImageVisiblity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.utility.Constants;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProposalFragment extends Fragment implements ApiResponse, OnClickListener, ImageHelper, ImageVisiblity {
    /**
     * Checked and reset by the work-order dialog's dismiss handler: when false, that dismissal is
     * ignored and the flag is set back to true for the next one. It is public and static, so code
     * outside this class can set it.
     */
    public static boolean isAnyUpdate = true;
    /**
     * Ids of the chosen problem type, priority and work order, each an empty string when nothing
     * is chosen. They are static, so a value left by an earlier screen stays until init, a
     * dropdown or a reset overwrites it.
     */
    public static String po_t_id = "", pr_t_id = "", wo_id = "";
    ImageView img_asset, img_pws, img_icon, img_back;
    TextView txt_po_t, txt_pr_t, txt_name, txt_type, txt_wo, txt_cust, txt_waranty, txt_note, txt_save,
            txt_title, tv_dow, txt_t1, txt_t2, txt_photo, txt_2, txt_3, txt_h_po_t,
            txt_h_pr_t, txt_h_rb, txt_h_total;

    TextView txt_msg, txt_totalSpend;
    LinearLayout lyt_po_t, lyt_pr_t, lyt_rb, lyt_main, lytSave, lyt_save, lyt_buttons, lyt_form, layoutBottom,
            lyt_alert, lyt_camera, lyt_toolbar, lyt_image;
    RelativeLayout lyt_parent;
    EditText edt_rb, edt_pt, edt_parts, edt_labor, edt_freight, edt_tax, edt_others;
    TextView txt_total;
    String ast_name, ast_type, ast_ws, ast_large, ast_thumb, cust, cust_id = "", location_id = "", ast_type_id;
    ArrayList<Lists> category, work_list, problem, priorities;
    private String category_id = "";
    ProgressBar progressBarImage;
    Intent intent;
    String day_no = "1", day_text = "days";
    /**
     * Index last chosen in the duration picker; reset to 0 before each picker opens so that the OK
     * button falls back to the first entry.
     */
    int getpos = 0;
    ArrayList<File> fileArrayList;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Running photo counter used to name saved files 1.png, 2.png and so on; it also grows for
     * photos later rejected by the size checks.
     */
    int count = 0;
    /**
     * Label of the placeholder entry always placed first in work_list, with an empty key.
     */
    String WORK_ORDER_NONE = "NO Existing Work Order";
    /**
     * isSubmit blocks a second save while one is in flight. isWoExist chooses which fields
     * validateForm checks and which parameters are posted.
     */
    boolean isSubmit = true, isWoExist = true;

    RecyclerView list;
    /**
     * Absolute paths of the stored PNG attachments, shared with the horizontal image adapter.
     */
    ArrayList<String> imageArray;
    LinearLayoutManager mLayoutManager;
    ImageListAdapterOld listAdapter;

    Uri imageUri;
    private String userChoosenTask;
    ImagePicker imagePicker;
    /**
     * Sum of the five cost fields, cached by totalAmount and read by validateForm, which rejects a
     * total of zero or less.
     */
    private double totalAmout = 0.00;
    /**
     * Accepts an edit only if the whole resulting text is up to 99 digits followed by an optional
     * point and at most two decimals. For example, with "12.3" in the field, typing 4 gives
     * "12.34", which is allowed, and typing 5 after that is refused.
     */
    InputFilter filter = new InputFilter() {
        final int maxDigitsBeforeDecimalPoint = 100;
        final int maxDigitsAfterDecimalPoint = 2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the field would contain if this edit were applied, so that the
            // pattern is tested against the whole result rather than just the inserted characters.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            if (!builder.toString().matches("(([0-9]{0,99})?)?(\\.[0-9]{0,2})?")) {
                // An empty source means a deletion; returning the removed characters puts them
                // back, so a deletion that would leave invalid text is undone.
                if (source.length() == 0) {
                    return dest.subSequence(dstart, dend);
                }
                // Returning an empty string drops the inserted characters, while returning null
                // below accepts the edit unchanged.
                return "";
            }
            return null;
        }
    };
    ImageHelper imageHelper;
    ImageVisiblity imageVisiblity;
    TextView upload_photo;
    /**
     * Copy of the server flag proposal_document_required; when it is 1, at least one attachment
     * becomes mandatory.
     */
    int value = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates the proposal layout and binds everything in init before the view is returned.
        View view = inflater.inflate(R.layout.proposal, container, false);
        init(view);
        return view;
    }

    /**
     * Turns the screen into a read-only alert for a location that is on hold. It hides the icon
     * and buttons, darkens the bottom area and fills the message with the location name and admin
     * email from preferences, using empty text when either is missing.
     */
    private void showLocationOnholdPopup(View view) {
        img_icon = view.findViewById(R.id.img_icon);
        img_icon.setVisibility(View.GONE);

        lyt_buttons = view.findViewById(R.id.lyt_buttons);
        lyt_buttons.setVisibility(View.GONE);

        lyt_form = view.findViewById(R.id.lyt_form);
        lyt_form.setVisibility(View.VISIBLE);

        lyt_parent = view.findViewById(R.id.lyt_parent);
        layoutBottom = view.findViewById(R.id.layoutBottom);
        layoutBottom.setBackgroundColor(getResources().getColor(R.color.appBlack));
        lyt_alert = view.findViewById(R.id.lyt_alert);
        lyt_alert.setVisibility(View.VISIBLE);

        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setTextColor(getResources().getColor(R.color.appWhite));
        String adminEmail = PreferencesManager.getInstance().containPreferences("admin_email") ? PreferencesManager.getInstance()
                .getPreferencesString("admin_email", "") : "";
        String locationName = PreferencesManager.getInstance().containPreferences("selected_location_name") ? PreferencesManager
                .getInstance().getPreferencesString("selected_location_name", "") : "";
        String msg = "Unable to create Proposal as " + locationName + " is in On Hold status.\n Please reach out to your " +
                "site admin for assistance\n\n Site Admin: " + adminEmail;
        txt_msg.setText(msg);
        // The listener is empty, but setting one makes the alert clickable, so the alert consumes
        // taps instead of passing them to the form underneath.
        lyt_alert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Wires the whole form. Asset details come from the activity intent, labels get their red
     * asterisks, the image loads through Picasso, each cost field gets the decimal filter and a
     * total recalculation, and the photo list is prepared. The on-hold overlay is shown last, when
     * the selected location status is "70".
     */
    private void init(final View v) {

        problem = new ArrayList<>();
        priorities = new ArrayList<>();
        fileArrayList = new ArrayList<>();

        upload_photo = v.findViewById(R.id.txt_7);

        lyt_po_t = v.findViewById(R.id.lyt_po_t);
        lyt_pr_t = v.findViewById(R.id.lyt_pr_t);
        lyt_rb = v.findViewById(R.id.lyt_rb);

        txt_po_t = v.findViewById(R.id.txt_po_t);
        txt_pr_t = v.findViewById(R.id.txt_pr_t);
        edt_rb = v.findViewById(R.id.edt_rb);

        txt_2 = v.findViewById(R.id.txt_2);
        txt_3 = v.findViewById(R.id.txt_3);

        txt_h_po_t = v.findViewById(R.id.txt_h_po_t);
        txt_h_pr_t = v.findViewById(R.id.txt_h_pr_t);
        txt_h_rb = v.findViewById(R.id.txt_h_rb);
        txt_h_total = v.findViewById(R.id.txt_h_total);

        progressBarImage = v.findViewById(R.id.asset_view_progress_bar_image);

        intent = getActivity().getIntent();
        ast_type_id = intent.getStringExtra("type_id");
        ast_name = intent.getStringExtra("name");
        ast_type = intent.getStringExtra("type");
        ast_ws = intent.getStringExtra("ws");
        ast_large = intent.getStringExtra("image_large");
        ast_thumb = intent.getStringExtra("image_thumb");
        cust = intent.getStringExtra("cust");
        location_id = intent.getStringExtra("location_id");
        wo_id = intent.getStringExtra("wo_id");
        // A missing extra becomes an empty string, because validateForm and the dismiss handler
        // call length and equals on wo_id.
        if (wo_id == null) wo_id = "";

        cust_id = intent.getStringExtra("cust_id");

        img_back = v.findViewById(R.id.img_back);
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        StringBuilder s3 = new StringBuilder(getResources().getString(R.string.prp_wo));
        StringBuilder s4 = new StringBuilder(getResources().getString(R.string.prp_po_t));
        StringBuilder s5 = new StringBuilder(getResources().getString(R.string.prp_pr_t));
        StringBuilder s6 = new StringBuilder(getResources().getString(R.string.prp_rb));
        StringBuilder s7 = new StringBuilder(getResources().getString(R.string.prp_total));
        StringBuilder s8 = new StringBuilder(getResources().getString(R.string.prp_pt));

        // Each required-field label is passed with its text and an index two characters before the
        // end.
        AppManager.setRedColorAstric(txt_2, s3.toString(), s3.length() - 2);
        AppManager.setRedColorAstric(txt_3, s8.toString(), s8.length() - 2);
        AppManager.setRedColorAstric(txt_h_po_t, s4.toString(), s4.length() - 2);
        AppManager.setRedColorAstric(txt_h_pr_t, s5.toString(), s5.length() - 2);
        AppManager.setRedColorAstric(txt_h_rb, s6.toString(), s6.length() - 2);
        AppManager.setRedColorAstric(txt_h_total, s7.toString(), s7.length() - 2);


        txt_title = v.findViewById(R.id.txt_title_name);
        txt_title.setText(getResources().getString(R.string.prp_prp));

        lyt_toolbar = v.findViewById(R.id.lyt_toolbar);
        lyt_toolbar.setVisibility(View.GONE);

        txt_name = v.findViewById(R.id.txt_name);
        txt_name.setText(ast_name);
        txt_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txt_type = v.findViewById(R.id.txt_type);
        txt_type.setText(getResources().getString(R.string.ast_hat) + " " + ast_type);

        img_asset = v.findViewById(R.id.img_large);
        String url = ast_thumb;
        // The spinner hides on both success and failure; on failure the default large image is
        // shown in its place.
        Picasso.get().load(url).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });
        img_asset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String urlLarge = ast_large;
                String urlThumb = ast_thumb;
                LargeImageDialogue largeImageDialogue = new LargeImageDialogue(getActivity(), urlLarge, urlThumb);
                largeImageDialogue.show();
            }
        });

        lyt_main = v.findViewById(R.id.lyt_main);
        // Returns false so that the touch still reaches child views after the keyboard has been
        // hidden.
        lyt_main.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                AppManager.hideSoftKeyboard(getActivity(), v);
                return false;
            }
        });

        img_pws = v.findViewById(R.id.img_warranty);
        img_pws.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The asset id comes from preferences, not from the intent, and is forwarded with
                // the intent's asset data to the warranty screen.
                String aid = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                Intent w_intent = new Intent(getActivity(), AssetWarranty.class);
                w_intent.putExtra("name", ast_name);
                w_intent.putExtra("type", ast_type);
                w_intent.putExtra("asset_id", aid);
                w_intent.putExtra("ws", ast_ws);
                w_intent.putExtra("img_large", ast_large);
                w_intent.putExtra("img_thumb", ast_thumb);
                w_intent.putExtra("location_id", location_id);
                startActivity(w_intent);
            }
        });

        txt_totalSpend = v.findViewById(R.id.txt_ts);
        txt_totalSpend.setVisibility(View.GONE);
        txt_waranty = v.findViewById(R.id.txt_waranty);
        // When def_asset is "1", the label reads as the default-asset text, and the warranty icon
        // shows only if is_general_visible is set. Otherwise the warranty label is used and the
        // icon is always visible. In both visible cases, ws "0" selects one icon and any other
        // value selects the other.
        if (PreferencesManager.getInstance().getPreferencesString("def_asset", "0").equalsIgnoreCase("1")) {
            if (PreferencesManager.getInstance().getPreferencesBoolean("is_general_visible", false) == true) {
                txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
                img_pws.setVisibility(View.VISIBLE);
                if (ast_ws.equalsIgnoreCase("0")) {
                    img_pws.setImageResource(R.drawable.img_nuw);
                } else {
                    img_pws.setImageResource(R.drawable.img_uw);
                }
            } else {
                img_pws.setVisibility(View.GONE);
                txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
            }
        } else {
            img_pws.setVisibility(View.VISIBLE);
            txt_waranty.setText(getActivity().getResources().getString(R.string.asset_warranty));
            if (ast_ws.equalsIgnoreCase("0")) {
                img_pws.setImageResource(R.drawable.img_nuw);
            } else {
                img_pws.setImageResource(R.drawable.img_uw);
            }
        }

        txt_cust = v.findViewById(R.id.txt_cust);
        txt_cust.setText(cust);

        txt_wo = v.findViewById(R.id.txt_wo);
        txt_wo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is null until the work-order response arrives, so taps before then do
                // nothing.
                if (work_list != null) {
                    // Because the placeholder is always first, a size of 1 means the server
                    // returned no work orders, so the screen goes straight to no-work-order mode
                    // without opening a dialog.
                    if (work_list.size() <= 1) {
                        isWoExist = false;
                        txt_wo.setText(work_list.get(0).name);
                        wo_id = "";
                        updateNoneWo();
                    } else {
                        DataListDialogue dl = new DataListDialogue(getActivity(), work_list, txt_wo, 12);
                        dl.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Reads wo_id after the dialog closes. An empty id switches to
                                // no-work-order mode; otherwise the three no-work-order rows are
                                // hidden and the chosen work order is used.
                                if (isAnyUpdate) {
                                    if ("".equals(wo_id)) {
                                        isWoExist = false;
                                        txt_wo.setText(work_list.get(0).name);
                                        wo_id = "";
                                        updateNoneWo();
                                    } else {
                                        isWoExist = true;
                                        lyt_po_t.setVisibility(View.GONE);
                                        lyt_pr_t.setVisibility(View.GONE);
                                        lyt_rb.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Restores the flag so that only the one dismissal it covered
                                    // is skipped.
                                    isAnyUpdate = true;
                                }
                            }
                        });
                        dl.show();
                    }
                }
            }
        });

        txt_t1 = v.findViewById(R.id.txt_t1);
        txt_t1.setOnClickListener(this);
        txt_t2 = v.findViewById(R.id.txt_t2);
        txt_t2.setOnClickListener(this);

        tv_dow = v.findViewById(R.id.tv_dow);
        StringBuilder s9 = new StringBuilder(getResources().getString(R.string.prp_dow));
        AppManager.setRedColorAstric(tv_dow, s9.toString(), s9.length() - 2);

        txt_note = v.findViewById(R.id.txt_note);
        txt_note.setOnClickListener(v1 -> {
            // Opens the note editor on txt_note with its current text; validateForm later requires
            // this text to be non-blank.
            NoteDialogue nd = new NoteDialogue(getActivity(), txt_note, 5, txt_note.getText().toString());
            nd.show();
        });
        txt_photo = v.findViewById(R.id.txt_photo);
        txt_save = v.findViewById(R.id.txt_save);
        txt_save.setOnClickListener(this);
        lytSave = v.findViewById(R.id.lytSave);
        lytSave.setOnClickListener(this);
        edt_pt = v.findViewById(R.id.edt_pt);
        edt_parts = v.findViewById(R.id.edt_parts);
        edt_parts.setFilters(new InputFilter[]{filter});
        edt_parts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each cost field recalculates the total after every edit except while the field
                // holds only a lone decimal point.
                if (!edt_parts.getText().toString().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });

        edt_labor = v.findViewById(R.id.edt_labor);
        edt_labor.setFilters(new InputFilter[]{filter});
        edt_labor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_labor.getText().toString().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });

        edt_freight = v.findViewById(R.id.edt_freight);
        edt_freight.setFilters(new InputFilter[]{filter});
        edt_freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_freight.getText().toString().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });

        edt_tax = v.findViewById(R.id.edt_tax);
        edt_tax.setFilters(new InputFilter[]{filter});
        edt_tax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_tax.getText().toString().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });

        edt_others = v.findViewById(R.id.edt_other);
        edt_others.setFilters(new InputFilter[]{filter});
        edt_others.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!edt_others.getText().toString().equalsIgnoreCase(".")) {
                    totalAmount();
                }
            }
        });

        txt_total = v.findViewById(R.id.txt_total);
        txt_total.setEnabled(false);

        lyt_camera = v.findViewById(R.id.lyt_camera);
        lyt_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows at most five photos, matching the five-file cap in getProposalImages.
                if (imageArray.size() < 5) {
                    imagePicker.selectImage();
                } else {
                    AppManager.showToast(getActivity(), "The maximum number of photos is 5.");
                }
            }
        });
        lyt_image = v.findViewById(R.id.lyt_image);
        list = v.findViewById(R.id.list);
        // Must run before any camera tap, because the camera listener reads imageArray, which is
        // created here along with the picker and adapter.
        setImageViews();

        // Status "70" is the on-hold case; setUserVisibleHint also skips the work-order fetch for
        // the same value.
        if (PreferencesManager.getInstance().getPreferencesString("selected_location_status", "").equalsIgnoreCase
                ("70")) {
            showLocationOnholdPopup(v);
        }
    }

    /**
     * Shows the problem type, priority and requested-by rows and binds their pickers. The
     * problem-type row fetches its list from the server on each tap, and the priority row needs a
     * problem type chosen first and a non-empty priority list.
     */
    public void updateNoneWo() {
        lyt_po_t.setVisibility(View.VISIBLE);
        lyt_pr_t.setVisibility(View.VISIBLE);
        lyt_rb.setVisibility(View.VISIBLE);

        txt_po_t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getRequestDdList();
            }
        });
        txt_pr_t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (po_t_id.length() > 0) {
                    if (priorities != null && priorities.size() > 0) {
                        DataListDialogue dl = new DataListDialogue(getActivity(), priorities, txt_pr_t, 14);
                        dl.show();
                    } else {
                        AppManager.showToast(getActivity(), getActivity().getResources().getString(R.string
                                .msg_rec_unavailable));
                    }
                } else {
                    AppManager.showToast(getActivity(), "Select Problem Type First");
                }
            }
        });
    }

    /**
     * Requests problem types and priorities for this asset, asset type, location and customer. The
     * reply arrives as mode 2 and is handled by getDdResponse.
     */
    private void getRequestDdList() {
        String location = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userId = AppManager.getUserId(parent_id, user_id);

        String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "servicerequest");
        url += "?asset_id=" + PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        url += "&asset_type_id=" + ast_type_id;
        url += "&sr_location_id=" + location;
        url += "&customer_id=" + cust_id;
        if (AppManager.isConnectingToInternet(getActivity())) {
            new ApiCall(getActivity(), this, 2).execute(url, "get");
        } else {
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }
    }

    /**
     * Rebuilds both lists on each call. Missing or invalid values become "None" and invalid keys
     * become empty strings. Problem types are sorted by name, while priorities keep server order.
     * A Priority_default entry fills both the priority text and pr_t_id, with the last entry
     * winning. Finally the problem-type dialog opens if any problem types were found.
     */
    private void getDdResponse(String output) {
        if (output != null) {
            problem = new ArrayList<>();
            priorities = new ArrayList<>();
            try {
                JSONObject jobj = new JSONObject(output);

                String status = jobj.has("status") ? jobj.getString("status") : "";
                String message = jobj.has("msg") ? jobj.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    if (jobj.has("record")) {
                        JSONObject record = jobj.getJSONObject("record");

                        if (record.has("Assetproblems")) {
                            JSONArray jarry2 = record.getJSONArray("Assetproblems");
                            for (int j = 0; j < jarry2.length(); j++) {
                                // Each array element is converted to text and parsed again into
                                // its own JSONObject.
                                JSONObject jobj2 = new JSONObject("" + jarry2.get(j));
                                String vl = "None";
                                if (jobj2.has("value")) {
                                    vl = jobj2.getString("value");
                                    if (!AppManager.isValidString(vl)) {
                                        vl = "None";
                                    }
                                }
                                String ky = "";
                                if (jobj2.has("key")) {
                                    ky = jobj2.getString("key");
                                    if (!AppManager.isValidString(ky)) {
                                        ky = "";
                                    }
                                }
                                Lists l = new Lists(vl, ky);
                                problem.add(l);
                            }
                        }
                        // Sorts ignoring case, so "brake" and "Belt" order as Belt then brake.
                        Collections.sort(problem, new Comparator<Lists>() {
                            @Override
                            public int compare(Lists listItem1, Lists listItem2) {
                                int result = listItem1.name.compareToIgnoreCase(listItem2.name);
                                return result;
                            }
                        });
                        if (record.has("Priorities")) {
                            JSONArray jarry3 = record.getJSONArray("Priorities");
                            for (int k = 0; k < jarry3.length(); k++) {
                                JSONObject jobj2 = new JSONObject("" + jarry3.get(k));
                                String vl = "None";
                                if (jobj2.has("value")) {
                                    vl = jobj2.getString("value");
                                    if (!AppManager.isValidString(vl)) {
                                        vl = "None";
                                    }
                                }
                                String ky = "";
                                if (jobj2.has("key")) {
                                    ky = jobj2.getString("key");
                                    if (!AppManager.isValidString(ky)) {
                                        ky = "";
                                    }
                                }
                                Lists l = new Lists(vl, ky);
                                priorities.add(l);
                            }
                        }
                        if (record.has("Priority_default")) {
                            JSONArray jarry3 = record.getJSONArray("Priority_default");
                            for (int k = 0; k < jarry3.length(); k++) {
                                JSONObject jobj2 = jarry3.getJSONObject(k);
                                if (jobj2.has("value")) {
                                    String vl = jobj2.getString("value");
                                    if (!AppManager.isValidString(vl)) {
                                        vl = "None";
                                    }
                                    txt_pr_t.setText(vl);
                                }
                                if (jobj2.has("key")) {
                                    String ky = jobj2.getString("key");
                                    if (!AppManager.isValidString(ky)) {
                                        ky = "";
                                    }
                                    pr_t_id = ky;
                                }
                            }
                        }
                        // Opening the dialog here means a single tap on the problem-type row both
                        // fetches and shows the list.
                        if (problem != null && problem.size() > 0) {
                            DataListDialogue dlPo = new DataListDialogue(getActivity(), problem, txt_po_t, 13);
                            dlPo.show();
                        } else {
                            AppManager.showToast(getActivity(), getActivity().getResources().getString(R.string
                                    .msg_rec_unavailable));
                        }
                    }
                } else {
                    AppManager.showToast(getActivity(), message);
                    boolean isLogout = false;
                    // On a failed status the server message is shown, and a logout is requested
                    // when app_unautorised_access is present and false.
                    if (AppManager.isValidJson(jobj, "app_unautorised_access")) {
                        isLogout = !jobj.getBoolean("app_unautorised_access");
                    }
                    if (isLogout) {
                        UnauthorizedUser authorizedUser = new UnauthorizedUser(getActivity());
                        authorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
    }

    /**
     * Fetches the selectable work orders, the category types and the general configuration for
     * this provider, asset, location and customer. The reply returns as mode 1.
     */
    private void getWorkOrder() {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            String location = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String userId = AppManager.getUserId(parent_id, user_id);

            String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "proposals");
            url += "?service_provider_id=" + userId;
            url += "&asset_id=" + PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            url += "&location_id=" + location;
            url += "&customer_id=" + cust_id;
            try {
                new ApiCall(getActivity(), this, 1).execute(url, "get");
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String no_internet = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), no_internet);
        }
    }

    private void getWorkOrderResponse(String output) {
        if (output != null) {
            work_list = new ArrayList<>();
            category = new ArrayList<>();
            // The placeholder with an empty key is added before parsing, so work_list has at least
            // one entry whenever a response arrives, even an error.
            Lists l = new Lists(WORK_ORDER_NONE, "");
            work_list.add(l);
            try {
                JSONObject jobj = new JSONObject(output);
                String status = jobj.getString("status");
                String message = jobj.getString("msg");
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jobj, "record")) {
                        JSONArray workOrderRecords = jobj.getJSONArray("record");
                        for (int i = 0; i < workOrderRecords.length(); i++) {
                            JSONObject workOrderRecord = workOrderRecords.getJSONObject(i);
                            String key = workOrderRecord.getString("key");
                            String value = workOrderRecord.getString("value");
                            Lists k = new Lists(value, key);
                            work_list.add(k);
                        }
                    }
                    if (AppManager.isValidJson(jobj, "category_type")) {
                        JSONArray categoryTypes = jobj.getJSONArray("category_type");
                        for (int i = 0; i < categoryTypes.length(); i++) {
                            JSONObject categoryType = categoryTypes.getJSONObject(i);
                            String key = categoryType.getString("key");
                            String value = categoryType.getString("value");
                            // A category whose value is "repair" in any letter case supplies
                            // category_id; if several match, the last one wins. Every category is
                            // still added to the list.
                            if (value.toLowerCase().equals("repair"))
                                category_id = key;
                            Lists k = new Lists(value, key);
                            category.add(k);
                        }
                    }
                    if (AppManager.isValidJson(jobj, "GeneralConfiguration")) {
                        JSONObject GeneralConfiguration = jobj.getJSONObject("GeneralConfiguration");
                        // Stores the flag in the shared value field, used by validateForm and the
                        // save click; when it is 1, the upload label also gets a red asterisk.
                        value = GeneralConfiguration.getInt("proposal_document_required");
                        if (value == 1) {
                            StringBuilder us = new StringBuilder(getResources().getString(R.string.prp_upr));
                            AppManager.setRedColorAstric(upload_photo, us.toString(), us.length() - 2);
                        }
                    }
                } else {
                    AppManager.showToast(getActivity(), message);
                    boolean isLogout = false;
                    if (AppManager.isValidJson(jobj, "app_unautorised_access")) {
                        isLogout = !jobj.getBoolean("app_unautorised_access");
                    }
                    if (isLogout) {
                        UnauthorizedUser authorizedUser = new UnauthorizedUser(getActivity());
                        authorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                AppManager.showToast(getActivity(), getResources().getString(R.string
                        .msg_server_error));
                e.printStackTrace();
            }
        } else {
            AppManager.showToast(getActivity(), getResources().getString(R.string
                    .msg_server_error));
        }
    }

    /**
     * Clears the no-work-order selections: priority, requester text, problem type and category.
     */
    private void resetProposalWithoutWo() {
        pr_t_id = "";

        edt_rb.setText("");
        po_t_id = "";
        category_id = "";
    }

    /**
     * Clears only the chosen work order id.
     */
    private void resetProposalWithWo() {
        wo_id = "";
    }

    /**
     * Collects the attachments, validates them, then posts the form as mode 0. A
     * FormErrorException shows its message as a toast and nothing is sent.
     */
    private void saveProposalRequest() {
        try {
            ArrayList<File> files = getProposalImages();
            validateForm(files);
            // Cleared only after validation passes, and set back to true once the response is
            // handled, so repeated taps cannot send twice.
            isSubmit = false;
            String location = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String userId = AppManager.getUserId(parent_id, user_id);

            String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "proposals");
            String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String asset = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            HashMap<String, String> mPar = new HashMap<>();
            mPar.put("role_id", role);
            // Without a work order, the problem, priority, requester, category and location
            // context is sent; with one, only workorder_id identifies it.
            if (!isWoExist) {
                mPar.put("problem_type_id", po_t_id);
                mPar.put("requested_by", edt_rb.getText().toString());
                mPar.put("customer_id", cust_id);
                mPar.put("service_provider_id", userId);
                mPar.put("location_id", location);
                mPar.put("asset_id", asset);
                mPar.put("priority_id", pr_t_id);
                mPar.put("category_type_id", category_id);

            } else
                mPar.put("workorder_id", wo_id);
            mPar.put("title", edt_pt.getText().toString());
            // The total is sent as displayed in txt_total, not from the cached double.
            mPar.put("total_amount", txt_total.getText().toString());
            // ct1 and ct2 carry the duration number and unit picked through showDropDown,
            // defaulting to "1" and "days".
            mPar.put("ct1", day_no);
            mPar.put("ct2", day_text);
            mPar.put("parts", edt_parts.getText().toString());
            mPar.put("labor", edt_labor.getText().toString());
            mPar.put("tax", edt_tax.getText().toString());
            mPar.put("freight", edt_freight.getText().toString());
            mPar.put("other", edt_others.getText().toString());
            mPar.put("work_description", txt_note.getText().toString());
            mPar.put("deviceType", "android");
            // Uploads the image files along with the form parameters.
            new ApiCall(getActivity(), mPar, this, 0, files).execute(url, "post");
        } catch (FormErrorException e) {
            AppManager.showToast(getActivity(), e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order, and the first failure is thrown with a user-facing message:
     * connectivity, title, then either the no-work-order selections or the work order id, then
     * description, a positive total, and an attachment when one is required.
     */
    private void validateForm(final ArrayList<File> files) throws FormErrorException {
        // Fails fast with a NullPointerException when the fragment is detached, before any check
        // uses the activity.
        Objects.requireNonNull(getActivity());
        if (!AppManager.isConnectingToInternet(getActivity())) {
            String error = getResources().getString(R.string.msg_no_internet);
            throw new FormErrorException(error);
        }
        if (edt_pt == null || edt_pt.getText().toString().length() <= 0) {
            String msg = isWoExist ? "proposal title is empty" : "Proposal title is empty";
            throw new FormErrorException(msg);
        }
        if (!isWoExist) {
            String msg;
            if (po_t_id.length() <= 0) {
                msg = "Please enter Problem type";
                throw new FormErrorException(msg);
            }
            if (pr_t_id.length() <= 0) {
                msg = "Please enter Priority type";
                throw new FormErrorException(msg);
            }
            if (edt_rb.getText().toString().trim().length() <= 0) {
                msg = "Please enter Requested By";
                throw new FormErrorException(msg);
            }
            if (category_id.length() <= 0) {
                msg = "Please enter Category type";
                throw new FormErrorException(msg);
            }

        } else {
            if (wo_id.length() <= 0) {
                String msg = "Workorder is empty";
                throw new FormErrorException(msg);
            }
        }
        if (txt_note.getText().toString().trim().isEmpty()) {
            throw new FormErrorException("Please enter a description of work");
        }
        if (totalAmout <= 0) {
            throw new FormErrorException("Please enter value in one of the Labor, Material, Freight, Tax, Other");
        }
        // Uses the list passed in, so missing files and those past the fifth are not counted.
        if (value == 1) {
            if (files.size() == 0) {
                throw new FormErrorException("Please upload an attachment");
            }
        }
    }

    /**
     * Turns the stored paths into File objects. A path is kept only if the file still exists and
     * its index is 0 to 4, so at most five files are returned.
     */
    private ArrayList<File> getProposalImages() {
        final ArrayList<File> files = new ArrayList<>();

        for (int i = 0; i < imageArray.size(); i++) {
            final File f = new File(imageArray.get(i));
            if (f.exists() && i <= 4)
                files.add(f);
        }

        return files;
    }

    /**
     * On success it shows the message and closes the activity. On failure it shows the message and
     * may request a logout. Unreadable JSON or a null body shows the server-error text.
     */
    private void saveProposalResponse(String output) {
        if (output != null) {
            try {
                JSONObject jobj = new JSONObject(output);
                String status = jobj.getString("status");
                String message = jobj.getString("msg");
                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(getActivity(), message);
                    if (!jobj.isNull("record")) {
                        jobj.has("record");
                    }
                    getActivity().finish();
                } else {
                    AppManager.showToast(getActivity(), message);
                    boolean isLogout = false;
                    if (AppManager.isValidJson(jobj, "app_unautorised_access")) {
                        isLogout = !jobj.getBoolean("app_unautorised_access");
                    }
                    if (isLogout) {
                        UnauthorizedUser authorizedUser = new UnauthorizedUser(getActivity());
                        authorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                isSubmit = true;
                AppManager.showToast(getActivity(), getResources().getString(R.string
                        .msg_server_error));
                e.printStackTrace();
            }
        } else {
            AppManager.showToast(getActivity(), getResources().getString(R.string
                    .msg_server_error));
        }
        // Runs on every path, so a new submit is possible after any response.
        isSubmit = true;
    }

    /**
     * Each field counts only if AppManager.isNum accepts its text, and counts as 0 otherwise. For
     * example, parts "10.5", labor "20" and the other fields blank give 30.5, which is cached and
     * shown after convertToDecimal formatting.
     */
    private void totalAmount() {
        double i, l, f, t, o;
        String k = edt_parts.getText().toString();
        if (AppManager.isNum(k)) {
            i = Double.parseDouble(k);
        } else {
            i = 0;
        }
        k = edt_labor.getText().toString();
        if (AppManager.isNum(k)) {
            l = Double.parseDouble(k);
        } else {
            l = 0;
        }

        k = edt_freight.getText().toString();
        if (AppManager.isNum(k)) {
            f = Double.parseDouble(k);
        } else {
            f = 0;
        }

        k = edt_tax.getText().toString();
        if (AppManager.isNum(k)) {
            t = Double.parseDouble(k);
        } else {
            t = 0;
        }

        k = edt_others.getText().toString();
        if (AppManager.isNum(k)) {
            o = Double.parseDouble(k);
        } else {
            o = 0;
        }

        totalAmout = i + l + f + t + o;
        txt_total.setText(AppManager.convertToDecimal("" + totalAmout));
    }

    /**
     * The mode is the third ApiCall argument: 0 for the save, 1 for the work orders and 2 for the
     * problem and priority lists.
     */
    @Override
    public void serverResponse(String output, int mode) {
        switch (mode) {
            case 0:
                saveProposalResponse(output);
                break;
            case 1:
                getWorkOrderResponse(output);
                break;
            case 2:
                getDdResponse(output);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a number picker over the given labels inside a dialog that cannot be cancelled. The
     * text view follows each scroll, and OK stores the chosen label: i of 0 sets day_no and i of 1
     * sets day_text.
     */
    public void showDropDown(final String[] ar, final TextView txt, final int i) {
        final AlertDialog aBuilder = new AlertDialog.Builder(getActivity()).create();
        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(0);
        // The wheel indexes straight into ar, so positions run from 0 to length minus 1.
        numberPicker.setMaxValue(ar.length - 1);
        //specify the NumberPicker data source
        numberPicker.setDisplayedValues(ar);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(false);
        switch (i) {
            case 0:
                aBuilder.setTitle("Select Duration");
                break;
            case 1:
                aBuilder.setTitle("Select Duration");
                break;
        }
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Keeps the position for the OK button, because the dialog has no other reference
                // to the picker's value.
                getpos = newVal;
                txt.setText(ar[newVal]);
            }
        });
        aBuilder.setView(numberPicker);
        aBuilder.setCancelable(false);
        aBuilder.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without any scroll, no value-change event fires, so the first label is written
                // to the text view here.
                if (getpos == 0) {
                    txt.setText(ar[0]);
                }
                switch (i) {
                    case 0:
                        day_no = ar[getpos];
                        break;
                    case 1:
                        day_text = ar[getpos];
                        break;
                }
                dialog.dismiss();
            }
        });
        aBuilder.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lytSave:
                if (isSubmit) {
                    // This checks fileArrayList, which holds the image files counted at the last store, while
                    // validateForm checks the upload list built from imageArray.
                    if (fileArrayList.size() == 0 && value == 1) {
                        AppManager.showToast(getActivity(), "Please upload attachment");
                    } else
                        saveProposalRequest();
                }
                break;
            case R.id.txt_t1:
                // Builds the labels "1" to "30" for the duration count.
                getpos = 0;
                String[] al = new String[30];
                for (int i = 0; i < 30; i++) {
                    int m = i + 1;
                    al[i] = "" + m;
                }
                showDropDown(al, txt_t1, 0);
                break;

            case R.id.txt_t2:
                // Fixed unit labels; the chosen one is sent as ct2.
                getpos = 0;
                String[] al1 = new String[]{"Day", "Month", "Week", "Year"};
                showDropDown(al1, txt_t2, 1);
                break;
        }
    }

    /**
     * Opens a chooser for any image type; its result comes back with SELECT_FILE.
     */
    public void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Creates an empty MediaStore image entry and asks the camera to write into it. The Uri is
     * kept in imageUri because onCaptureImageResult reads the photo from there, not from the
     * result intent.
     */
    private void cameraIntent() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Resets the counter and creates the picker with this fragment as callback. The adapter shares
     * imageArray, so adding a path and notifying the adapter is enough to show a thumbnail.
     */
    private void setImageViews() {
        count = 0;
        imageHelper = this;
        imagePicker = new ImagePicker(getActivity(), imageHelper);

        imageArray = new ArrayList<>();
        imageVisiblity = this;
        listAdapter = new ImageListAdapterOld(getActivity(), imageArray, false, imageVisiblity);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(listAdapter);
    }

    /**
     * Shows the thumbnail strip only while at least one photo is stored; it is also called back by
     * the adapter through imageVisible.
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

    /**
     * The picker reports 0 for the camera and 1 for the gallery. The choice is recorded first, so
     * that a permission grant arriving later can resume the same action.
     */
    @Override
    public void imageResponse(int type) {
        boolean result = PermissionManager.checkPhotoPermission(getContext());
        switch (type) {
            case 0:
                userChoosenTask = "Take Photo";
                if (result)
                    cameraIntent();
                break;
            case 1:
                userChoosenTask = "Choose from Library";
                if (result)
                    galleryIntent();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo"))
                        imagePicker.cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        imagePicker.galleryIntent();
                }
                break;
            }
        }
    }

    /**
     * Only successful results are handled; a cancelled camera or gallery leaves the photos
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void onCaptureImageResult(Intent data) {
        try {
            // Reads the photo from the Uri created in cameraIntent. The counter advances only when
            // a bitmap was decoded, so a failed decode does not use up a file name.
            String picturePath = ImagePicker.getRealPathFromURI(getContext(), imageUri);
            Bitmap thumbnail = ImagePicker.getCompressedImageBitmap(picturePath);
            if (thumbnail != null) {
                count = count + 1;
                storeImage(thumbnail, count + ".png");
            }
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Uri pp = data.getData();
            try {
                String path = FilePath.getPath(getContext(), pp);
                // Accepts paths containing jpg, jpeg or png in lower or upper case; anything else
                // gets a toast.
                if (path.contains(".jpg") ||
                        path.contains(".JPG") ||
                        path.contains(".png") ||
                        path.contains(".PNG") ||
                        path.contains(".JPEG") ||
                        path.contains(".jpeg")) {
                    Bitmap originalBitmap = ImagePicker.getCompressedImageBitmap(path);
                    if (originalBitmap != null) {
                        count = count + 1;
                        storeImage(originalBitmap, count + ".png");
                    }
                } else {
                    AppManager.showToast(getActivity(), "Please select a valid image format");
                }
            } catch (OutOfMemoryError oe) {
                oe.printStackTrace();
            } catch (Exception w) {
                w.printStackTrace();
            }
        }
    }

    /**
     * Re-encodes the bitmap as a PNG under the public Pictures folder. It checks the single-file
     * limit, then the total across stored photos plus this one, and adds the path to imageArray
     * only if both pass. Returns false only when writing fails.
     */
    private boolean storeImage(Bitmap imageData, String filename) {
        String pt = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES)
                + "/fieldapp/image";
        File f = new File(pt);
        // On the first photo of this screen, a delete of the parent folder is attempted before the
        // image folder is created.
        if (count == 1) {
            String path1 = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)
                    + "/fieldapp";
            File file1 = new File(path1);
            if (file1.exists())
                file1.delete();
        }
        //create a directory
        f.mkdirs();
        try {
            String path = f.toString() + File.separator + filename;
            FileOutputStream fos = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
            try {
                bos.flush();
            } finally {
                bos.close();
            }
            File file = new File(path);
            // Converts bytes to megabytes by dividing by 1024 twice; 3,145,728 bytes gives 3,072
            // KB, which is 3.0 MB.
            double bytes = file.length();
            double kilobytes = (bytes / 1024);
            double megabytes = (kilobytes / 1024);
            if (megabytes <= Constants.DEFAULT_MB_IMAGE) {
                // Rebuilt from imageArray on each store, so the list holds every stored photo plus
                // the candidate when the total limit is checked.
                fileArrayList.clear();
                for (String p : imageArray) {
                    fileArrayList.add(new File(p));
                }
                fileArrayList.add(file);
                boolean size = (Utils.isWithinUploadLimit(fileArrayList));
                if (size) {
                    imageArray.add(path);
                    savePhotoVisibility();
                } else {
                    // A rejected file is removed from the list but is not added to imageArray.
                    fileArrayList.remove(file);
                    AppManager.showToast(getActivity(), "Files total size must be lesser or equal to 24,5MB.");
                }
            } else {
                AppManager.showToast(getActivity(), String.format("File size must be lesser or equal to %sMB", Constants
                        .DEFAULT_MB_IMAGE));
            }
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }
        // Reached after any successful write, even a rejected one, so the strip always refreshes.
        listAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.clearImage();
    }

    /**
     * Each time the page becomes visible while resumed, the host activity's save bar is hidden and
     * the work orders are fetched again, unless the location is on hold.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            lyt_save = getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            if (!PreferencesManager.getInstance().getPreferencesString("selected_location_status", "")
                    .equalsIgnoreCase("70")) {
                getWorkOrder();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the asset header on every resume, so a change of asset stored in preferences
        // elsewhere shows up here.
        setEdtAsset();
    }

    /**
     * Replaces the name, type and image paths from preferences, with "None" as the default for
     * each. The thumbnail path is prefixed with the service base address before Picasso loads it,
     * and the same fallback image is used on error.
     */
    private void setEdtAsset() {
        String n = PreferencesManager.getInstance().getPreferencesString("ast_name", "None");
        String t = PreferencesManager.getInstance().getPreferencesString("ast_typ", "None");
        String imgThumb = PreferencesManager.getInstance().getPreferencesString("ast_thumb", "None");
        String imgLarge = PreferencesManager.getInstance().getPreferencesString("ast_large", "None");
        txt_name.setText(n);
        txt_type.setText(getActivity().getResources().getString(R.string.ast_hat) + " " + t);

        ast_large = imgLarge;
        ast_thumb = imgThumb;

        String url = "https://api.fieldservice.example/" + ast_thumb;
        Picasso.get().load(url).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });
    }
}
