/*
 * Shows the photos and documents attached to one record and lets the user filter them and add new
 * ones. The record is chosen by the host activity's intent extras, mainly model_name and _id.
 * setPhotoRequest sends a GET with request code 0, and serverResponse routes the reply to
 * getPhotoResponse. getPhotoResponse builds AttachmentItem entries and a fresh adapter for a
 * three-column grid. Adding starts with a click on lyt_photos, which opens AssetImageItemDialogue;
 * the dialog calls back into userCallBack, which either crops a bitmap or opens the camera,
 * gallery or file menu. The picked file's path is kept in the static selectedFilePath, and its
 * name and size go back to the dialog through assetImageItem, which must already be set when the
 * picker result arrives.
 */
package com.cylatec.fragments.management;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.cylatec.R;
import com.cylatec.adapters.image.ImageHeaderAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.AssetImageItemDialogue;
import com.cylatec.fragments.management.details.ManagementDetailsFragment;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.AttachmentItem;
import com.cylatec.models.Lists;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.ImageCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides click handling, the class receives web-service replies through serverResponse and dialog
 * requests through the two userCallBack overloads and editImage.
 */
public class ManagementPhotosFragment extends Fragment implements View.OnClickListener, ApiResponse, ImageCallBack, AddNoteCallBack {
    /**
     * Null until the first successful list reply; every successful reply replaces it with a new
     * instance bound to the grid.
     */
    ImageHeaderAdapterOld imageHeaderAdapter;
    /**
     * Rebuilt on every list reply: entries from the "record" array come first (type 0), then
     * entries from "documents" (type 1).
     */
    ArrayList<AttachmentItem> photoListses;
    RecyclerView gridView;
    /**
     * Three columns; the span lookup set in init lets header rows take the full width.
     */
    GridLayoutManager manager;
    SwipeRefreshLayout srl_list;
    ImageView img_search, img_save, img_pic;
    EditText edt_search;
    LinearLayout lyt_photos, lyt_save;
    /**
     * Label such as "Asset-<id>" set by updateUpperData and passed to the adapter; stays "" for a
     * model_name the switch does not list.
     */
    String module_name = "";
    /**
     * _id is sent as reference_id in the list query and shown in labels; note comes from the
     * "aset" extra and is shown after "Asset-".
     */
    String _id = "", model_name = "", note = "", loc_name = "";
    /**
     * Request codes for startActivityForResult; the gallery and the any-file picker both use
     * SELECT_FILE, so both results go through onSelectFromGalleryResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    TextView txt_name, txt_upload, txt_wo, txt_cancel;
    //******************************image upload****************************************//
    public static String selectedFilePath = "";
    /**
     * Set back to true whenever a save reply arrives, including a null one.
     */
    boolean isSubmit = true;
    /**
     * MediaStore entry created in cameraIntent; the camera writes the full image here, and
     * onCaptureImageResult reads it back, so it must survive until the camera result arrives.
     */
    Uri imageUri;
    /**
     * Document types parsed from "asset_types"; handed to the add dialog and the adapter, and
     * empty until a list reply has been parsed.
     */
    ArrayList<Lists> media_type = new ArrayList<>();
    /**
     * photo_item is the length of the "record" array and doc_item the length of "documents"; both
     * are passed to the adapter.
     */
    int photo_item = 0, doc_item = 0;
    /**
     * Remembers the menu choice so onRequestPermissionsResult can start the same action once
     * permission is granted.
     */
    private String userChoosenTask;
    /**
     * Dialog that receives the picked file's name and size through updateView; userCallBack sets
     * it and clears it for the crop path.
     */
    AssetImageItemDialogue assetImageItem;

    /**
     * The system re-creates fragments through this constructor, so all state here is read from the
     * activity intent rather than from arguments.
     */
    public ManagementPhotosFragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.management_photo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs once the view exists, because init looks up every child view from it.
        init(view);

    }

    /**
     * Called when the fragment becomes visible or hidden. The list reload runs only when it is
     * visible and resumed, while the labels are refreshed in both cases.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed makes sure init has already run; setPhotoRequest uses srl_list, which init
        // binds.
        if (isVisibleToUser && isResumed()) {
            // The save layout belongs to the host activity, not to this fragment's view, so it is
            // looked up through getActivity and hidden while photos are shown.
            lyt_save = getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            setPhotoRequest();

        }
        updateUpperData();
    }

    /**
     * Reads the record's identity from the intent, binds views, and sets up the grid,
     * pull-to-refresh and search box. It loads the list at once only when isNoteEmail is 1.
     */
    private void init(View view) {

        EcotrakApplication application = (EcotrakApplication) getActivity().getApplication();
        // Turns on automatic screen tracking on the application's shared analytics tracker.
        application.getDefaultTracker().enableAutoActivityTracking(true);

        // Missing extras leave the "" defaults from the field declarations, so the list query then
        // has an empty model_name or reference_id.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("_id"))
            _id = intent.getStringExtra("_id");
        if (intent.hasExtra("model_name"))
            model_name = intent.getStringExtra("model_name");
        if (intent.hasExtra("aset"))
            note = intent.getStringExtra("aset");
        if (intent.hasExtra("loc_name"))
            loc_name = intent.getStringExtra("loc_name");

        media_type = new ArrayList<>();

        txt_wo = view.findViewById(R.id.txt_wo);
        txt_name = view.findViewById(R.id.txt_name);

        txt_name.setText("Location-" + loc_name);

        srl_list = view.findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh reloads the list; setPhotoRequest stops the spinner as soon as the
        // request is sent, not when the reply arrives.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setPhotoRequest();
            }
        });

        lyt_photos = view.findViewById(R.id.lyt_photos);

        // Must run after txt_name, txt_wo and lyt_photos are bound, because updateUpperData writes
        // to all three.
        updateUpperData();

        gridView = (RecyclerView) view.findViewById(R.id.grid_view);
        gridView.setHasFixedSize(true);
        manager = new GridLayoutManager(getActivity(), 3);
        // Header positions span all columns and items take one. For example, a header followed by
        // four photos lays out as a full-width header row, a row of three and a row of one. The
        // lookup only runs once an adapter is set, which happens together with assigning
        // imageHeaderAdapter.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return imageHeaderAdapter.isHeader(position) ? manager.getSpanCount() : 1;
            }
        });
        gridView.setLayoutManager(manager);

        LayoutInflater.from(getActivity()).inflate(R.layout.header, gridView, false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        img_search = view.findViewById(R.id.img_search);
        txt_cancel = view.findViewById(R.id.txt_cancel);

        // Clears the query, shows the unfiltered list and hides the soft keyboard; setText("")
        // also fires the text watcher below.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_search.setText("");
                imageHeaderAdapter.filter("");

                AppManager.hideSoftKeyboard(getActivity(), v);
            }
        });

        edt_search = view.findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lower-cased with the default locale and trimmed, so "  Pump "
                // filters on "pump".
                String txt_search = edt_search.getText().toString().toLowerCase(Locale.getDefault()).trim();
                // The adapter is null before the first list reply, so typing before then does
                // nothing.
                if (txt_search != null && imageHeaderAdapter != null) {
                    imageHeaderAdapter.filter(txt_search);

                    // The search icon stays visible either way; the cancel text is shown only
                    // while the trimmed query is non-empty.
                    if (txt_search.length() <= 0) {
                        img_search.setVisibility(View.VISIBLE);
                        txt_cancel.setVisibility(View.GONE);

                    } else {
                        img_search.setVisibility(View.VISIBLE);
                        txt_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // With isNoteEmail equal to 1 the list loads right away; otherwise it waits for
        // setUserVisibleHint or a pull-to-refresh.
        int isNoteEmail = getActivity().getIntent().getIntExtra("isNoteEmail", 0);
        if (isNoteEmail == 1) {
            setPhotoRequest();

        }
    }

    /**
     * Refreshes note, loc_name and _id from the intent. It also sets module_name, the header text,
     * and whether the add-photo layout is shown for the current model_name. It does nothing while
     * the fragment has no activity.
     */
    private void updateUpperData() {
        Activity activity = getActivity();
        if (activity != null) {
            if (activity.getIntent().hasExtra("aset")) {
                note = getActivity().getIntent().getStringExtra("aset");
            }
            if (activity.getIntent().hasExtra("loc_name")) {
                loc_name = activity.getIntent().getStringExtra("loc_name");
                txt_name.setText(String.format("Location-%s", loc_name));
            }
            if (activity.getIntent().hasExtra("_id")) {
                _id = activity.getIntent().getStringExtra("_id");
            }


            // Each case has its own preference key; a model_name not listed here leaves
            // module_name and lyt_photos as they were.
            switch (model_name) {
                case "WorkOrder":
                    module_name = "Work Order-" + _id;
                    txt_wo.setText(String.format("Work Order-%s Asset-%s", _id, note));
                    // A stored 0, which is also the default when the key is absent, hides the add
                    // layout with INVISIBLE so it keeps its space. Any other value, for example 1,
                    // shows it and routes its clicks to onClick.
                    if (PreferencesManager.getInstance().getPreferencesInt("womp_add_photo", 0) == 0) {

                        lyt_photos.setVisibility(View.INVISIBLE);
                    } else {
                        lyt_photos.setVisibility(View.VISIBLE);
                        lyt_photos.setOnClickListener(this);
                    }
                    break;
                case "RequestForPricing":
                    module_name = "RFP-" + _id;
                    txt_wo.setText(String.format("RFP-%s Asset-%s", _id, note));
                    if (PreferencesManager.getInstance().getPreferencesInt("rfpp_add_photo", 0) == 0) {

                        lyt_photos.setVisibility(View.INVISIBLE);
                    } else {
                        lyt_photos.setVisibility(View.VISIBLE);
                        lyt_photos.setOnClickListener(this);
                    }
                    break;
                case "Asset":
                    module_name = "Asset-" + _id;
                    txt_wo.setText(String.format("Asset-%s Asset-%s", _id, note));
                    if (PreferencesManager.getInstance().getPreferencesInt("alp_add_photo", 0) == 0) {

                        lyt_photos.setVisibility(View.INVISIBLE);
                    } else {
                        lyt_photos.setVisibility(View.VISIBLE);
                        lyt_photos.setOnClickListener(this);
                    }
                    break;
                case "Proposal":
                    module_name = "Proposal-" + _id;
                    // Proposal and Invoice reuse module_name in the header, so _id 42 gives
                    // "Proposal-42 Asset-<note>".
                    txt_wo.setText(String.format("%s Asset-%s", module_name, note));
                    if (PreferencesManager.getInstance().getPreferencesInt("pp_add_photo", 0) == 0) {

                        lyt_photos.setVisibility(View.INVISIBLE);
                    } else {
                        lyt_photos.setVisibility(View.VISIBLE);
                        lyt_photos.setOnClickListener(this);
                    }
                    break;
                case "Invoice":
                    module_name = "Invoice-" + _id;
                    txt_wo.setText(String.format("%s Asset-%s", module_name, note));
                    if (PreferencesManager.getInstance().getPreferencesInt("ivp_add_photo", 0) == 0) {

                        lyt_photos.setVisibility(View.INVISIBLE);
                    } else {
                        lyt_photos.setVisibility(View.VISIBLE);
                        lyt_photos.setOnClickListener(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the search, stops any refresh spinner, then asks the server for this record's
     * attachments, or shows the no-internet toast when offline.
     */
    private void setPhotoRequest() {

        // refresh search
        if (edt_search != null) {
            // Setting empty text fires the text watcher, which resets the current adapter's filter
            // and hides the cancel text before the new list arrives.
            edt_search.setText("");
            AppManager.hideSoftKeyboard(getActivity(), edt_search);
        }

        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
        if (AppManager.isConnectingToInternet(getActivity())) {
            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            String db_id = AppManager.getUserId(parent_id, user_id);
            // The query selects attachments by model_name and reference_id set to _id.
            final String url = "commonPhoto?model_name=" + model_name + "&reference_id=" + _id + "&secure=public";
            String final_url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", url);
            // Request code 0 makes serverResponse hand the reply to getPhotoResponse.
            new ApiCall(getActivity(), this, 0).execute(new String[]{final_url, "get"});
        } else {
            String msg_server_error = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), msg_server_error);
        }
    }

    /**
     * Parses the list reply into media_type and photoListses and then binds a new adapter. A null
     * reply is ignored. Both lists are replaced before parsing, so after a failure status or a
     * parse error they are empty while the old adapter stays on screen.
     */
    private void getPhotoResponse(String response) {
        if (response != null) {
            JSONArray list;
            photoListses = new ArrayList<AttachmentItem>();
            media_type = new ArrayList<Lists>();
            try {
                JSONObject jObject = new JSONObject(response);

                // getString throws when "status" or "msg" is missing; the catch below turns that
                // into the server-error toast.
                String status = jObject.getString("status");
                String msg = jObject.getString("msg");

                if (status.equalsIgnoreCase("Success")) {

                    // Each DocumentType becomes a Lists entry; a missing expiration_date_required
                    // defaults to "0" and a missing description or id to "".
                    if (AppManager.isValidJson(jObject, "asset_types")) {
                        JSONArray asset_types = jObject.getJSONArray("asset_types");
                        for (int i = 0; i < asset_types.length(); i++) {
                            JSONObject object = asset_types.getJSONObject(i);
                            if (AppManager.isValidJson(object, "DocumentType")) {
                                JSONObject Document = object.getJSONObject("DocumentType");
                                String description = AppManager.isValidJson(Document, "description") ? Document.getString("description") : "";
                                String expiration_date_required = AppManager.isValidJson(Document, "expiration_date_required") ? Document.getString("expiration_date_required") : "0";
                                String document_type_id = AppManager.isValidJson(Document, "document_type_id") ? Document.getString("document_type_id") : "";
                                Lists lists = new Lists(description, document_type_id, expiration_date_required);
                                media_type.add(lists);
                            }
                        }
                    }

                    if (AppManager.isValidJson(jObject, "record")) {
                        list = jObject.getJSONArray("record");
                        // Reset before the loops so counts from an earlier reply never carry over;
                        // an absent array leaves its count at 0.
                        photo_item = 0;
                        doc_item = 0;
                        for (int i = 0; i < list.length(); i++) {
                            // Set on every pass to the full array length, so it counts all
                            // entries, including ones without a "Document" object; five records
                            // give 5.
                            photo_item = list.length();
                            // Entries without a "Document" object add no item here.
                            if (AppManager.isValidJson(list.getJSONObject(i), "Document")) {
                                JSONObject obj_doc = list.getJSONObject(i).getJSONObject("Document");
                                // Missing keys keep these defaults (the R.string.na text for date
                                // and name, "None" for url); a key that is present but fails
                                // isValidString falls back to the R.string.na text instead.
                                String date_created = getResources().getString(R.string.na);
                                String file_name = getResources().getString(R.string.na);
                                String url = "None";

                                if (AppManager.isValidJson(obj_doc, "url")) {
                                    url = obj_doc.getString("url");
                                    if (!AppManager.isValidString(url))
                                        url = getResources().getString(R.string.na);
                                }

                                if (AppManager.isValidJson(obj_doc, "date_created")) {
                                    date_created = obj_doc.getString("date_created");
                                    if (!AppManager.isValidString(date_created))
                                        date_created = getResources().getString(R.string.na);
                                }
                                if (AppManager.isValidJson(obj_doc, "file_name")) {
                                    file_name = obj_doc.getString("file_name");
                                    if (!AppManager.isValidString(file_name))
                                        file_name = getResources().getString(R.string.na);
                                }

                                // Only the part after the last dot is used: "121093181.jpg" gives
                                // "jpg", and a name without a dot gives "".
                                String[] name_parts = file_name.split("\\.");//FileName = 121093181.jpg
                                String file_type = name_parts.length > 1 ? name_parts[name_parts.length - 1] : "";

                                // Same pattern as url: "None" when the key is absent, the
                                // R.string.na text when present but not a valid string.
                                String thumbnail_path = "None";
                                if (AppManager.isValidJson(obj_doc, "thumbnail_path")) {
                                    thumbnail_path = obj_doc.getString("thumbnail_path");
                                    if (!AppManager.isValidString(thumbnail_path))
                                        thumbnail_path = getResources().getString(R.string.na);
                                }

                                String large_img_path = "None";
                                if (AppManager.isValidJson(obj_doc, "large_img_path")) {
                                    large_img_path = obj_doc.getString("large_img_path");
                                    if (!AppManager.isValidString(large_img_path))
                                        large_img_path = getResources().getString(R.string.na);
                                }

                                // Id, description, expiry and secure fall back to "" rather than
                                // to the R.string.na text.
                                String document_id = "";
                                if (AppManager.isValidJson(obj_doc, "document_id")) {
                                    document_id = obj_doc.getString("document_id");
                                    if (!AppManager.isValidString(document_id))
                                        document_id = "";
                                }

                                String description = "";
                                if (AppManager.isValidJson(obj_doc, "description")) {
                                    description = obj_doc.getString("description");
                                    if (!AppManager.isValidString(description))
                                        description = "";
                                }

                                String expire_on = "";
                                if (AppManager.isValidJson(obj_doc, "expire_on")) {
                                    expire_on = obj_doc.getString("expire_on");
                                    if (!AppManager.isValidString(expire_on))
                                        expire_on = "";
                                }

                                String secure = "";
                                if (AppManager.isValidJson(obj_doc, "secure")) {
                                    secure = obj_doc.getString("secure");
                                    if (!AppManager.isValidString(secure))
                                        secure = "";
                                }

                                String can_edit = "";
                                if (AppManager.isValidJson(obj_doc, "can_edit")) {
                                    // Read as an int and turned into text, so 1 becomes "1"; it
                                    // stays "" when the key is absent.
                                    can_edit = obj_doc.getInt("can_edit") + "";
                                    if (!AppManager.isValidString(can_edit))
                                        can_edit = "0";
                                }

                                // DocumentTypes and UserProfile are read with getJSONObject, so an
                                // entry lacking either throws. That abandons the whole parse, no
                                // adapter is built, and the server-error toast is shown.
                                JSONObject obj_type = list.getJSONObject(i).getJSONObject("DocumentTypes");
                                String doc_type_description = "";
                                if (AppManager.isValidJson(obj_type, "description")) {
                                    doc_type_description = obj_type.getString("description");
                                    if (!AppManager.isValidString(doc_type_description))
                                        doc_type_description = "";
                                }

                                String doc_type_document_type_id = "";
                                if (AppManager.isValidJson(obj_type, "document_type_id")) {
                                    doc_type_document_type_id = obj_type.getString("document_type_id");
                                    if (!AppManager.isValidString(doc_type_document_type_id))
                                        doc_type_document_type_id = "";
                                }

                                // Unlike the asset_types parse above, a missing flag here gives ""
                                // rather than "0".
                                String expiration_date_required = AppManager.isValidJson(obj_type, "expiration_date_required") ? obj_type.getString("expiration_date_required") : "";

                                JSONObject obj_userProfile = list.getJSONObject(i).getJSONObject("UserProfile");
                                String upload_by_userId = "";
                                if (AppManager.isValidJson(obj_userProfile, "user_id")) {
                                    upload_by_userId = obj_userProfile.getString("user_id");
                                    if (!AppManager.isValidString(upload_by_userId))
                                        upload_by_userId = "";
                                }
                                // The eighth argument, 0, marks the entry as coming from the
                                // "record" array; entries from "documents" pass 1.
                                photoListses.add(new AttachmentItem(upload_by_userId, thumbnail_path, date_created, large_img_path, file_name, document_id, file_type, 0, description, expire_on, doc_type_description, doc_type_document_type_id, secure, can_edit, expiration_date_required, url));

                            }
                        }
                    }

                    // Documents are appended after the photos, so the adapter receives photos
                    // first and documents after them.
                    if (AppManager.isValidJson(jObject, "documents")) {
                        list = jObject.getJSONArray("documents");
                        for (int i = 0; i < list.length(); i++) {
                            // Here "Document" is read without a presence check, so an entry
                            // lacking it throws and ends the parse.
                            JSONObject obj_doc = list.getJSONObject(i).getJSONObject("Document");
                            String date_created = getResources().getString(R.string.na);
                            String url = "None";
                            String file_name = getResources().getString(R.string.na);
                            // Like photo_item, set to the full length of the "documents" array on
                            // every pass.
                            doc_item = list.length();
                            if (AppManager.isValidJson(obj_doc, "date_created")) {
                                date_created = obj_doc.getString("date_created");
                                if (!AppManager.isValidString(date_created))
                                    date_created = getResources().getString(R.string.na);
                            }

                            if (AppManager.isValidJson(obj_doc, "url")) {
                                url = obj_doc.getString("url");
                                if (!AppManager.isValidString(url))
                                    url = getResources().getString(R.string.na);
                            }

                            if (AppManager.isValidJson(obj_doc, "file_name")) {
                                file_name = obj_doc.getString("file_name");
                                if (!AppManager.isValidString(file_name))
                                    file_name = getResources().getString(R.string.na);
                            }

                            String[] name_parts = file_name.split("\\.");
                            String file_type = name_parts.length > 1 ? name_parts[name_parts.length - 1] : "";

                            String thumbnail_path = "None";
                            if (AppManager.isValidJson(obj_doc, "thumbnail_path")) {
                                thumbnail_path = obj_doc.getString("thumbnail_path");
                                if (!AppManager.isValidString(thumbnail_path))
                                    thumbnail_path = getResources().getString(R.string.na);
                            }

                            String large_img_path = "None";
                            if (AppManager.isValidJson(obj_doc, "large_img_path")) {
                                large_img_path = obj_doc.getString("large_img_path");
                                if (!AppManager.isValidString(large_img_path))
                                    large_img_path = getResources().getString(R.string.na);
                            }

                            String document_id = "";
                            if (AppManager.isValidJson(obj_doc, "document_id")) {
                                document_id = obj_doc.getString("document_id");
                                if (!AppManager.isValidString(document_id))
                                    document_id = "";
                            }

                            String description = "";
                            if (AppManager.isValidJson(obj_doc, "description")) {
                                description = obj_doc.getString("description");
                                if (!AppManager.isValidString(description))
                                    description = "";
                            }

                            String expire_on = "";
                            if (AppManager.isValidJson(obj_doc, "expire_on")) {
                                expire_on = obj_doc.getString("expire_on");
                                if (!AppManager.isValidString(expire_on))
                                    expire_on = "";
                            }

                            JSONObject obj_type = list.getJSONObject(i).getJSONObject("DocumentTypes");
                            String doc_type_description = "";
                            if (AppManager.isValidJson(obj_type, "description")) {
                                doc_type_description = obj_type.getString("description");
                                if (!AppManager.isValidString(doc_type_description))
                                    doc_type_description = "";
                            }

                            String doc_type_document_type_id = "";
                            if (AppManager.isValidJson(obj_type, "document_type_id")) {
                                doc_type_document_type_id = obj_type.getString("document_type_id");
                                if (!AppManager.isValidString(doc_type_document_type_id))
                                    doc_type_document_type_id = "";
                            }

                            String expiration_date_required = AppManager.isValidJson(obj_type, "expiration_date_required") ? obj_type.getString("expiration_date_required") : "";

                            String secure = "";
                            if (AppManager.isValidJson(obj_doc, "secure")) {
                                secure = obj_doc.getString("secure");
                                if (!AppManager.isValidString(secure))
                                    secure = "";
                            }

                            String can_edit = "";
                            if (AppManager.isValidJson(obj_doc, "can_edit")) {
                                can_edit = obj_doc.getInt("can_edit") + "";
                                if (!AppManager.isValidString(can_edit))
                                    can_edit = "0";
                            }

                            JSONObject obj_userProfile = list.getJSONObject(i).getJSONObject("UserProfile");
                            String upload_by_userId = "";
                            if (AppManager.isValidJson(obj_userProfile, "user_id")) {
                                upload_by_userId = obj_userProfile.getString("user_id");
                                if (!AppManager.isValidString(upload_by_userId))
                                    upload_by_userId = "";
                            }

                            // The eighth argument is 1 for entries from the "documents" array.
                            photoListses.add(new AttachmentItem(upload_by_userId, thumbnail_path, date_created, large_img_path, file_name, document_id, file_type, 1, description, expire_on, doc_type_description, doc_type_document_type_id, secure, can_edit, expiration_date_required, url));

                        }
                    }
                    // A new adapter on every successful reply; this fragment is passed for both
                    // callback parameters, so the adapter's callbacks come back here.
                    imageHeaderAdapter = new ImageHeaderAdapterOld(getActivity(), photoListses, module_name, photo_item, doc_item, _id, media_type, this, this, model_name);
                    gridView.setAdapter(imageHeaderAdapter);
                    // fill empty screen

                    if (photoListses.size() <= 0) {
                        gridView.setBackgroundResource(R.drawable.img_no_record);
                    } else {
                        gridView.setBackgroundColor(getActivity().getResources().getColor(R.color.appWhite));
                    }

                } else {
                    AppManager.showToast(getActivity(), msg);
                    boolean logoutFlag = true;
                    if (AppManager.isValidJson(jObject, "app_unautorised_access")) {
                        logoutFlag = jObject.getBoolean("app_unautorised_access");
                    }
                    if (!logoutFlag) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                // A malformed reply or a missing required key ends here with a generic
                // server-error toast.
                e.printStackTrace();
                String msg_server_error = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), msg_server_error);
            }
        }


    }

    /**
     * Handles the reply routed by request code 1. On success it shows the server's message and
     * reloads the whole list. Other statuses show the message only.
     */
    private void savePhotoResponse(String response) {
        // Reset before the null check, so even a null reply restores it.
        isSubmit = true;
        if (response != null) {
            try {
                JSONObject jObject = new JSONObject(response);

                String status = jObject.getString("status");
                String msg = jObject.getString("msg");


                if (status.equalsIgnoreCase("Success")) {

                    AppManager.showToast(getActivity(), msg);
                    // Redraws the current adapter at once; setPhotoRequest then replaces it when
                    // the fresh list arrives.
                    imageHeaderAdapter.notifyDataSetChanged();
                    setPhotoRequest();
                } else {
                    AppManager.showToast(getActivity(), msg);
                    boolean logoutFlag = true;
                    if (AppManager.isValidJson(jObject, "app_unautorised_access")) {
                        logoutFlag = jObject.getBoolean("app_unautorised_access");
                    }
                    if (!logoutFlag) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String msg_server_error = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), msg_server_error);
            }
        }

    }

    @Override
    public void serverResponse(String response, int request_code) {
        switch (request_code) {
            case 0:
                getPhotoResponse(response);
                break;
            case 1:
                savePhotoResponse(response);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_photos:
                // Cleared so the dialog starts without a path left over from an earlier pick.
                selectedFilePath = "";
                if (edt_search != null) {
                    edt_search.setText("");
                }
                // These parameters, with the media types parsed from the last list reply, go to
                // the add dialog; media_type is empty if no list has loaded yet.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("model_name", model_name);
                hashMap.put("reference_id", _id);
                hashMap.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
                hashMap.put("deviceType", "android");
                new AssetImageItemDialogue(getActivity(), this, media_type, hashMap, this).show();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        switch (requestCode) {

            ///storage  ---- camera
            case 123:

                if (grantResults.length > 0) {

                }
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (userChoosenTask.equals("Take Photo"))
                            cameraIntent();
                        else if (userChoosenTask.equals("Choose from Library"))
                            galleryIntent();
                    }
                }
                break;
        }
    }

    /*
    process for image picker
     */

    private void selectImage() {
        // Permission is checked on every tap. When it is not granted yet, nothing starts here, and
        // the stored userChoosenTask lets onRequestPermissionsResult start the camera or gallery
        // later.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "File Attachment", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                boolean result = PermissionManager.checkPhotoPermission(getActivity());

                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result) {
                        galleryIntent();
                    }
                } else if (items[item].equals("File Attachment")) {
                    userChoosenTask = "File Attachment";
                    if (result)
                        fileIntent();
                } else if (items[item].equals("Cancel")) {
                    // Cancel clears the stored choice, so a later permission result starts
                    // nothing.
                    userChoosenTask = "";
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Picks any image through ACTION_GET_CONTENT; the result comes back under SELECT_FILE.
     */
    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Accepts any MIME type. It shares SELECT_FILE with the gallery, so the extension check in
     * onSelectFromGalleryResult decides what is accepted.
     */
    private void fileIntent() {
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, SELECT_FILE);
    }

    private void cameraIntent() {
        // An empty MediaStore image entry is created first, and its URI is passed as EXTRA_OUTPUT
        // so the camera writes the full-size photo there. The read and write flags let the camera
        // app use that URI.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getActivity().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        sendEventTrackerInformation("onActivityResult", "resultCode: " + resultCode + ", requestCode: " + requestCode);

        // Results from the crop screen started in userCallBack arrive with this request code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                img_pic.setImageURI(result.getUri());
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                selectedFilePath = "";
                if (requestCode == SELECT_FILE)
                    onSelectFromGalleryResult(data);
                else if (requestCode == REQUEST_CAMERA)
                    onCaptureImageResult(data);
            }
        }
    }

    /**
     * Send analytics for usage tracking and event for behavior tracking
     *
     * @param action
     * @param param
     */
    private void sendEventTrackerInformation(String action, String param) {
        // Get tracker.
        EcotrakApplication application = (EcotrakApplication) getActivity().getApplication();
        // The event category is the host activity's local class name, with the given action and
        // label.
        Tracker mTracker = application.getDefaultTracker();

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(getActivity().getLocalClassName())  // Category
                .setAction(action)//UserAction
                .setLabel(param)
                ; // label


        mTracker.send(eventBuilder.build());
    }

    /**
     * Ignores the returned intent and reads the photo from imageUri. It shows a rotation-corrected
     * preview cropped to 600 by 400, then reports the compressed file's name and size in megabytes
     * to the dialog.
     */
    private void onCaptureImageResult(Intent data) {
        try {
            selectedFilePath = ImagePicker.getRealPathFromURI(getActivity(), imageUri);
            Bitmap bitmap = ImagePicker.setViewRotationBitmap(selectedFilePath);
            if (bitmap != null) {
                Glide.with(this)
                        .load(bitmap)
                        .override(600, 400)
                        .centerCrop()
                        .into(img_pic);

                // Sets the static count on the dialog class, as the gallery path also does for an
                // accepted file.
                AssetImageItemDialogue.img_count = 1;
                File file = new File(selectedFilePath);
                //Compress the Image file
                file = ImagePicker.getCompressedImageFile(file);
                if (file.exists()) {
                    // Bytes divided by 1024 twice gives megabytes; 2,621,440 bytes gives 2.5.
                    double file_size = (double) (file.length() / 1024.0) / 1024;
                    String file_name = file.getName();
                    assetImageItem.updateView(file_name, file_size);
                }
            }
        } catch (Exception e) {
            // Any failure, including one while resolving the path or compressing, is sent to
            // analytics as non-fatal.
            sendExceptionInformation(e.getMessage(), Log.getStackTraceString(e), false);
            e.printStackTrace();
        }
    }

    /**
     * Resolves the picked URI to a file path, checks its type by extension, then updates the
     * preview and the dialog. Images are compressed before their size is taken; other files are
     * reported at their own size.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Uri uri = data.getData();
        if (uri != null) {
            try {
                selectedFilePath = FilePath.getPath(getContext(), uri);
                // The check uses contains, so an extension anywhere in the path matches;
                // "/files/report.pdf" passes, and so does "/files/notes.docx" through ".doc".
                if (selectedFilePath.contains(".png") || selectedFilePath.contains(".jpg") ||
                        selectedFilePath.contains("jpeg") || selectedFilePath.contains(".pdf") ||
                        selectedFilePath.contains(".mp4") || selectedFilePath.contains(".webm") ||
                        selectedFilePath.contains(".gif") || selectedFilePath.contains(".ogg") ||
                        selectedFilePath.contains(".doc") || selectedFilePath.contains(".xls") ||
                        selectedFilePath.contains(".xml") || selectedFilePath.contains(".PNG")
                        || selectedFilePath.contains(".JPG") || selectedFilePath.contains("JPEG") ||
                        selectedFilePath.contains(".PDF") || selectedFilePath.contains(".MP4") ||
                        selectedFilePath.contains(".WEBM") || selectedFilePath.contains(".XLS") ||
                        selectedFilePath.contains(".XML")) {

                    // Images, and an empty path, take the bitmap branch: a rotation-corrected
                    // preview, then compression before the size is measured.
                    if (selectedFilePath.contains(".png") || selectedFilePath.contains(".jpg") ||
                            selectedFilePath.contains("jpeg") || selectedFilePath.equalsIgnoreCase("")
                            || selectedFilePath.contains(".PNG")
                            || selectedFilePath.contains(".JPG") || selectedFilePath.contains("JPEG")) {
                        Bitmap bitmap = ImagePicker.setViewRotationBitmap(selectedFilePath);
                        Glide.with(this)
                                .load(bitmap)
                                .override(600, 400)
                                .centerCrop()
                                .into(img_pic);


                        File file = new File(selectedFilePath);
                        //Compress the Image file
                        file = ImagePicker.getCompressedImageFile(file);
                        double file_size = (double) (file.length() / 1024.0) / 1024;
                        String file_name = file.getName();
                        assetImageItem.updateView(file_name, file_size);
                    } else {

                        // Non-image files are not compressed; their own length gives the reported
                        // size.
                        File file = new File(selectedFilePath);
                        double file_size = (double) (file.length() / 1024.0) / 1024;
                        String file_name = file.getName();
                        assetImageItem.updateView(file_name, file_size);

                        // Picks an icon by type instead of a preview; gif and ogg reuse the video
                        // icon.
                        if (selectedFilePath.contains(".pdf") || selectedFilePath.contains(".PDF")) {
                            img_pic.setImageResource(R.drawable.img_big_pdf);
                        } else if (selectedFilePath.contains(".mp4") || selectedFilePath.contains(".MP4")) {
                            img_pic.setImageResource(R.drawable.img_icon_video);
                        } else if (selectedFilePath.contains(".webm") || selectedFilePath.contains(".WEBM")) {
                            img_pic.setImageResource(R.drawable.img_icon_video);
                        } else if (selectedFilePath.contains(".gif") || selectedFilePath.contains(".GIF")) {
                            img_pic.setImageResource(R.drawable.img_icon_video);
                        } else if (selectedFilePath.contains(".ogg") || selectedFilePath.contains(".OGG")) {
                            img_pic.setImageResource(R.drawable.img_icon_video);
                        } else if (selectedFilePath.contains(".doc") || selectedFilePath.contains(".DOC")) {
                            img_pic.setImageResource(R.drawable.img_ts_word);
                        } else if (selectedFilePath.contains(".xls") || selectedFilePath.contains(".XLS")) {
                            img_pic.setImageResource(R.drawable.img_ts_excel);
                        } else if (selectedFilePath.contains(".xml") || selectedFilePath.contains(".XML")) {
                            img_pic.setImageResource(R.drawable.img_icon_xml);
                        }
                    }
                    AssetImageItemDialogue.img_count = 1;

                } else {
                    // Any path without a listed extension is rejected and the dialog is not
                    // updated.
                    AppManager.showToast(getActivity(), "Please select a valid document");
                }
            } catch (Exception e) {
                // If FilePath.getPath returns null, the first contains call throws and ends up
                // here, where the error is sent to analytics, logged and shown as a toast.
                sendExceptionInformation(e.getMessage(), Log.getStackTraceString(e), false);

                Log.e("error", e.getLocalizedMessage());
                AppManager.showToast(getActivity(), "Something went wrong");
            }
        }
    }

    /**
     * Send information if an exception has occurred.
     *
     * @param message
     * @param stackTrace
     * @param isFatal
     */
    private void sendExceptionInformation(String message, String stackTrace, boolean isFatal) {
        // Reports the exception as one description built from this class's simple name, the
        // message and the stack trace.
        EcotrakApplication application = (EcotrakApplication) getActivity().getApplication();

        application.getDefaultTracker().send(new HitBuilders.ExceptionBuilder()
                .setDescription(
                        ManagementPhotosFragment.class.getSimpleName() +
                                ", Error Message: " + message +
                                ", Stacktrace: " + stackTrace)
                .setFatal(isFatal)
                .build());
    }

    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Saves the bitmap to the device's image store under the title "Title" and returns its
        // URI, which the crop screen takes as input.
        String imgUrl = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), inImage, "Title", null);
        return Uri.parse(imgUrl);
    }

    @Override
    public void userCallBack(String _id, int isRetry, int price) {
        setPhotoRequest();
        if (model_name != null && model_name.equalsIgnoreCase("Asset")) {
            if (ManagementDetailsFragment.callBack != null) {
                ManagementDetailsFragment.callBack.userCallBack(true);
            }
        }
    }

    @Override
    public void userCallBack(ImageView img_pic, int index, Bitmap bitmap, AssetImageItemDialogue assetImageItem) {
        if (index == 1) {
            this.assetImageItem = null;
            this.img_pic = img_pic;
            CropImage.activity(getImageUri(bitmap))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(getActivity());

        } else {
            this.img_pic = img_pic;
            this.assetImageItem = assetImageItem;
            selectImage();
        }
    }

    @Override
    public void editImage(Boolean isRefresh) {
        if (isRefresh) {
            imageHeaderAdapter.notifyDataSetChanged();
        }
    }
}
