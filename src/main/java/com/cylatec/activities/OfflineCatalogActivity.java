/*
 * Runs an offline form that records one asset into the local database, either as a new entry
 * (extra "from" absent or "0") or as an edit of a stored one ("from" = "1"). onCreate wires the
 * location picker and sets onlyOnce; the first onResume then runs init, which loads the location,
 * asset type, area and manufacturer choice lists from DatabaseHelper, binds the views and lets
 * initRequest either clear the form or fill it from intent extras. Up to ten GPS readings are kept
 * as comma-joined strings and up to five image paths in imageArray. Submit checks location, type
 * and name, then inserts or updates a Catalog row. From the settings popup, onOfflineMode can post
 * a location request whose reply is parsed into a sync dialogue, and userCallBack reloads the
 * choice lists.
 */
package com.cylatec.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.AssetNameListAdapter;
import com.cylatec.adapters.general.DividerItemDecorationOld;
import com.cylatec.adapters.image.ImageCatalogAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.AreaType;
import com.cylatec.database.model.AssetType;
import com.cylatec.database.model.Catalog;
import com.cylatec.database.model.Location;
import com.cylatec.database.model.LocationAssetType;
import com.cylatec.database.model.Manufacturer;
import com.cylatec.dialogues.CatalogOfflinePopupDialogue;
import com.cylatec.dialogues.DataListDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.dialogues.OfflineCatalogLocationListSyncDialogue;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.CatalogImageCallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.UnauthorizedUser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, camera image removal (catalogCallBack), list
 * reloads (userCallBack), network replies (serverResponse) and the popup's mode choice
 * (onOfflineMode); the LocationListener methods are left empty.
 */
public class OfflineCatalogActivity extends AppCompatActivity implements View.OnClickListener, LocationListener, CatalogImageCallBack, CallBack, ApiResponse, OfflineModeBack {

    /**
     * Set to this activity in init before initRequest runs, because initRequest hands it to every
     * ImageCatalogAdapterOld it builds.
     */
    CatalogImageCallBack callBack;
    ImageView imgSetting, img_geotag, img_reset_geotag, img_back, imgList;
    /**
     * Selected ids, where an empty string means nothing is chosen. Being public and static, they
     * are shared by every instance and readable from other classes. saveCatalogAsset requires
     * locationId and assetTypeId, and setAssetNameListAsAssetType uses both to look up name
     * suggestions.
     */
    public static String locationId = "", customerId = "", assetTypeId = "", areaId = "", manufacturerId = "";
    /**
     * Set true in onCreate and cleared by the first onResume, so init runs once per creation and
     * not on every return to the screen. Being static, it is shared by all instances.
     */
    public static boolean onlyOnce;
    /**
     * Rebuilt as new lists by updateListData. Each picker's click handler opens its dialogue only
     * when its list is non-empty and shows "No record available." otherwise.
     */
    ArrayList<Lists> listsAssetTypes = new ArrayList<>(), listsAreaTypes = new ArrayList<>(), listsManufacturers = new ArrayList<>();
    private RadioGroup radioGroup;
    DatabaseHelper databaseHelper;
    /**
     * imageArray holds the file paths of attached images, capped at five by the camera click
     * handler. list holds the asset-name suggestions for the current location and asset type, and
     * item taps read from it.
     */
    ArrayList<String> imageArray, list;
    TextView txt_note, txt_submit, txt_geotag, txt_no_geotag, txtAssettype, txt_h_assetname, txt_h_assettype, txt_h_location, txt_area, txt_manufacure, txt_ca_title;
    LinearLayout lyt_camera, lyt_geotag, lyt_main, lyt_condition,
            lyt_model, lyt_manufacturer, lyt_serial, lyt_note, lyt_tagid, lyt_area;
    RecyclerView list_image, rvAssetNameList;
    EditText edt_tag, edt_assetname, edt_model, edt_serial;
    ImageCatalogAdapterOld imageCatalogAdapterOld;
    LocationManager locationManager;
    CustomLocationManager customLocationManager;
    String provider;
    /**
     * Number of geotag readings in the str_ strings, from 0 to 10; the geotag click handler stops
     * calling getGeotag once it reaches 10.
     */
    int geo_count = 0;
    /**
     * The four geotag strings hold comma-joined readings in the same order. from selects the mode
     * ("0" new, "1" edit), and asset_id is copied from the edit extras.
     */
    String str_lat = "", str_lon = "", str_alt = "", str_acc = "", from = "0", asset_id = "";
    private RadioButton radioButton;
    /**
     * isSubmit blocks a second submit while one is being handled. It is cleared on the submit tap,
     * and every path through saveCatalogAsset sets it back to true.
     */
    boolean isSubmit = true, result;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * userChoosenTask keeps the last chosen photo option so that the permission result handler can
     * start the same task after a grant. fileextension is the suffix used when image paths are
     * built.
     */
    private String userChoosenTask = "", fileextension = ".png";
    TextView txtLocation;
    /**
     * Timestamp that names the camera file. cameraIntent sets it and onCaptureImageResult rebuilds
     * the same path from it, so any change between the two calls makes the capture handler look at
     * a different file.
     */
    long currentTime;
    /**
     * Searched by checkLocationExist to decide whether a stored or current locationId is still
     * valid.
     */
    ArrayList<Lists> listsLocations = new ArrayList<>();
    FrameLayout lyt_assetNameList;
    Intent intent;
    AssetNameListAdapter assetNameListAdapter;
    /**
     * Non-null only while the sync dialogue is open: its dismiss listener clears it, so the next
     * location reply creates a new dialogue instead of updating a closed one.
     */
    OfflineCatalogLocationListSyncDialogue offlineCatalogLocationListSyncDialogue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_catalog);
        // Only the flag and the location picker are set up here. The rest waits for onResume, and
        // initLocation must run first because initRequest writes into txtLocation.
        onlyOnce = true;
        initLocation();
    }

    private void init() {
        // Any value other than "0" or "1" passes through, and initRequest then does nothing for
        // it.
        intent = getIntent();
        if (intent.hasExtra("from")) {
            from = intent.getStringExtra("from");
        } else {
            from = "0";
        }
        lyt_assetNameList = findViewById(R.id.lyt_assetNameList);
        // The helper must exist before updateListData reads the tables, and initAssetNameList must
        // set up rvAssetNameList before initRequest's edit branch installs an adapter on it.
        databaseHelper = new DatabaseHelper(this);
        updateListData();
        initAssetNameList();

        txtAssettype = findViewById(R.id.txtAssettype);
        txtAssettype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the type clears the typed name, because the suggestions depend on the
                // type. The dismiss listener rebuilds them for the new selection.
                if (listsAssetTypes.size() > 0) {
                    edt_assetname.setText("");
                    edt_assetname.clearFocus();
                    DataListDialogue dialogue = new DataListDialogue(OfflineCatalogActivity.this, listsAssetTypes, txtAssettype, 16);
                    dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setAssetNameListAsAssetType();
                        }
                    });
                    dialogue.show();
                } else {
                    AppManager.showToast(OfflineCatalogActivity.this, "No record available.");
                }
            }
        });
        txt_area = findViewById(R.id.txt_area);
        txt_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edt_assetname.clearFocus();
                // Area and manufacturer choices do not affect suggestions, so these dialogues have
                // no dismiss listener.
                if (listsAreaTypes.size() > 0) {
                    DataListDialogue dialogue = new DataListDialogue(OfflineCatalogActivity.this, listsAreaTypes, txt_area, 17);
                    dialogue.show();
                } else {
                    AppManager.showToast(OfflineCatalogActivity.this, "No record available.");
                }
            }
        });
        txt_manufacure = findViewById(R.id.txt_manufacure);
        txt_manufacure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listsManufacturers.size() > 0) {
                    DataListDialogue dialogue = new DataListDialogue(OfflineCatalogActivity.this, listsManufacturers, txt_manufacure, 18);
                    dialogue.show();
                } else {
                    AppManager.showToast(OfflineCatalogActivity.this, "No record available.");
                }
            }
        });
        // Shows or hides the optional field rows according to stored preferences before the rest
        // of the form is bound.
        setPerFields();
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        imgSetting = findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(this);
        lyt_geotag = findViewById(R.id.lyt_geotag);
        lyt_geotag.setOnClickListener(this);
        img_geotag = findViewById(R.id.img_geotag);
        img_geotag.setOnClickListener(this);
        txt_geotag = findViewById(R.id.txt_geotag);
        txt_geotag.setOnClickListener(this);
        img_reset_geotag = findViewById(R.id.img_reset_geotag);
        img_reset_geotag.setOnClickListener(this);
        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);
        txt_ca_title = findViewById(R.id.txt_ca_title);
        txt_h_assetname = findViewById(R.id.txt_h_assetname);
        txt_h_assettype = findViewById(R.id.txt_h_assettype);
        txt_h_location = findViewById(R.id.txt_h_location);

        String assettype = getResources().getString(R.string.asset_type_);
        String assetname = getResources().getString(R.string.asset_name_);
        String location = getResources().getString(R.string.asset_location_);

        // Each required label is passed with the offset two characters before its end; for a
        // 12-character label the offset is 10.
        AppManager.setRedColorAstric(txt_h_assetname, assetname, assetname.length() - 2);
        AppManager.setRedColorAstric(txt_h_assettype, assettype, assettype.length() - 2);
        AppManager.setRedColorAstric(txt_h_location, location, location.length() - 2);

        txt_note = findViewById(R.id.txt_note);
        txt_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoteDialogue noteDialogue = new NoteDialogue(OfflineCatalogActivity.this, txt_note, 5, txt_note.getText().toString());
                noteDialogue.show();
            }
        });
        txt_no_geotag = findViewById(R.id.txt_no_geotag);
        edt_assetname = findViewById(R.id.edt_assetname);
        edt_assetname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On focus, scrollToInvalidInputView sizes lyt_assetNameList to the field's offset
                // in the scroll content and the suggestion list is shown; on focus loss it is
                // hidden.
                if (hasFocus) {
                    scrollToInvalidInputView(edt_assetname);
                    if (rvAssetNameList != null)
                        rvAssetNameList.setVisibility(View.VISIBLE);
                    else
                        rvAssetNameList.setVisibility(View.GONE);
                } else {
                    if (rvAssetNameList != null)
                        rvAssetNameList.setVisibility(View.GONE);
                }
            }
        });
        edt_assetname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter is null until setAssetNameList first runs, so typing before then
                // does no filtering.
                if (assetNameListAdapter != null)
                    assetNameListAdapter.filter(s.toString());
            }
        });
        edt_tag = findViewById(R.id.edt_tag);
        edt_model = findViewById(R.id.edt_model);
        edt_serial = findViewById(R.id.edt_serial);
        lyt_main = findViewById(R.id.lyt_main);
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppManager.hideSoftKeyboard(OfflineCatalogActivity.this, v);
                return false;
            }
        });

        lyt_main.setOnClickListener(this);

        radioGroup = findViewById(R.id.rad_grp);
        // Photo permission is checked again inside selectImage when an option is chosen, so this
        // stored value is not what gates the camera or gallery.
        result = PermissionManager.checkPhotoPermission(this);

        imageArray = new ArrayList<>();

        lyt_camera = findViewById(R.id.lyt_camera);
        lyt_camera.setOnClickListener(this);

        list_image = findViewById(R.id.list_image);
        // The horizontal layout is reversed, so position 0 sits at the far end. The scroll call at
        // the end of init moves the view back to position 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        list_image.setLayoutManager(linearLayoutManager);

        callBack = this;
        imgList = findViewById(R.id.imgList);
        initRequest();
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }

    private void initRequest() {
        // "0" clears the form and restores the last saved location. "1" loads the edited asset's
        // images and fields from the intent. Any other value leaves the form as bound.
        switch (from) {
            case "0":
                reset();

                // A fresh list and adapter are built here. Later additions to imageArray are
                // followed by notifyDataSetChanged on this same adapter.
                imageArray = new ArrayList<>();
                imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, imageArray, list_image, callBack);
                list_image.setAdapter(imageCatalogAdapterOld);

                list_image.setVisibility(View.GONE);
                imgList.setVisibility(View.VISIBLE);
                imgList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list screen opens only when there is at least one stored record.
                        // Accounts whose parent_id preference is "0" count all records; others
                        // count only records for the stored user_id.
                        String currentRoleId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                        if (PreferencesManager.getInstance().getPreferencesString("parent_id", "").equalsIgnoreCase("0")) {
                            ArrayList<Catalog> catalogs = databaseHelper.fetchAllCatalogRecord();
                            if (catalogs.size() > 0) {
                                Intent intent = new Intent(OfflineCatalogActivity.this, OfflineAssetList.class);
                                startActivity(intent);
                            } else {
                                AppManager.showToast(OfflineCatalogActivity.this, getString(R.string.offlineData_no_record));
                            }
                        } else {
                            ArrayList<Catalog> catalogs = databaseHelper.fetchAllCatalogRecordCustomer(currentRoleId);
                            if (catalogs.size() > 0) {
                                Intent intent = new Intent(OfflineCatalogActivity.this, OfflineAssetList.class);
                                startActivity(intent);
                            } else {
                                AppManager.showToast(OfflineCatalogActivity.this, getString(R.string.offlineData_no_record));
                            }
                        }
                    }
                });
                // Restores the location saved by setLocationData. If its id is no longer in
                // listsLocations, both the id and the label are cleared. This relies on
                // updateListData having run earlier in init.
                String _locationName = PreferencesManager.getInstance().getPreferencesString("offline_locationName", "");
                locationId = PreferencesManager.getInstance().getPreferencesString("offline_locationId", "");

                if (!checkLocationExist(locationId)) {
                    locationId = "";
                    txtLocation.setText("");
                } else {
                    txtLocation.setText(_locationName);
                }
                break;
            case "1":
                imageArray = new ArrayList<>();
                String temString = getIntent().getStringExtra("image");
                // StringTokenizer skips empty tokens, so "a.png,b.png," gives two paths and an
                // empty string gives none, which keeps the image row hidden.
                StringTokenizer strToken = new StringTokenizer(temString, ",");
                while (strToken.hasMoreElements()) {
                    String tempPat = strToken.nextElement().toString();
                    imageArray.add(tempPat);
                }
                imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, imageArray, list_image, callBack);
                list_image.setAdapter(imageCatalogAdapterOld);

                if (imageArray.size() > 0) {
                    list_image.setVisibility(View.VISIBLE);
                } else {
                    list_image.setVisibility(View.GONE);
                }

                imgList.setVisibility(View.GONE);
                txt_ca_title.setText(getResources().getString(R.string.ca_edt_asset));
                // setEdtDetails sets locationId and assetTypeId first, so the suggestion lookup
                // that follows uses the edited asset's values. Clearing focus keeps the suggestion
                // list closed.
                setEdtDetails();
                setAssetNameListAsAssetType();
                edt_assetname.clearFocus();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag makes init run only on the first resume after onCreate.
        if (onlyOnce) {
            onlyOnce = false;
            init();
        }
    }

    private void setPerFields() {
        lyt_area = findViewById(R.id.lyt_area);
        lyt_tagid = findViewById(R.id.lyt_tagId);
        lyt_manufacturer = findViewById(R.id.lyt_manufacturer);
        lyt_model = findViewById(R.id.lyt_model);
        lyt_serial = findViewById(R.id.lyt_serial);
        lyt_note = findViewById(R.id.lyt_note);
        lyt_condition = findViewById(R.id.lyt_condition);

        // Each optional row is visible only when its preference holds a non-zero int. A missing
        // preference reads as 0, so the row is hidden by default.
        if (PreferencesManager.getInstance().getPreferencesInt("cp_area", 0) == 0)
            lyt_area.setVisibility(View.GONE);
        else
            lyt_area.setVisibility(View.VISIBLE);

        if (PreferencesManager.getInstance().getPreferencesInt("cp_tag_id", 0) == 0)
            lyt_tagid.setVisibility(View.GONE);
        else
            lyt_tagid.setVisibility(View.VISIBLE);

        if (PreferencesManager.getInstance().getPreferencesInt("cp_manufacturer", 0) == 0)
            lyt_manufacturer.setVisibility(View.GONE);
        else
            lyt_manufacturer.setVisibility(View.VISIBLE);

        if (PreferencesManager.getInstance().getPreferencesInt("cp_model", 0) == 0)
            lyt_model.setVisibility(View.GONE);
        else
            lyt_model.setVisibility(View.VISIBLE);

        if (PreferencesManager.getInstance().getPreferencesInt("cp_serial", 0) == 0)
            lyt_serial.setVisibility(View.GONE);
        else
            lyt_serial.setVisibility(View.VISIBLE);

        if (PreferencesManager.getInstance().getPreferencesInt("cp_note", 0) == 0)
            lyt_note.setVisibility(View.GONE);
        else
            lyt_note.setVisibility(View.VISIBLE);

        if (PreferencesManager.getInstance().getPreferencesInt("cp_condition", 0) == 0)
            lyt_condition.setVisibility(View.GONE);
        else
            lyt_condition.setVisibility(View.VISIBLE);
    }

    private void setEdtDetails() {
        // Fills the form and the shared ids from the edit extras sent by the opening screen. The
        // geotag strings are taken as given, so new readings are appended to them.
        String asset_name = intent.getStringExtra("name");
        String asset_type = intent.getStringExtra("type");
        asset_id = intent.getStringExtra("asset_id");
        String tag_id = intent.getStringExtra("tag_id");
        String serial_num = intent.getStringExtra("serial_number");
        String model_number = intent.getStringExtra("model_number");
        String manufacturer = intent.getStringExtra("manufacturer");
        String area = intent.getStringExtra("area");
        String condition = intent.getStringExtra("condition");
        str_lat = intent.getStringExtra("lat");
        str_lon = intent.getStringExtra("lon");
        str_alt = intent.getStringExtra("alt");
        str_acc = intent.getStringExtra("acc");
        String notes = intent.getStringExtra("note");
        String location_name = intent.getStringExtra("locationName");
        locationId = intent.getStringExtra("locationId");
        assetTypeId = intent.getStringExtra("typeId");
        areaId = intent.getStringExtra("areaId");
        manufacturerId = intent.getStringExtra("manufacturerId");
        // The stored readings are counted by tokens in the latitude string: "12.1,12.2,12.3" gives
        // geo_count 3, which leaves seven more taps before the cap.
        StringTokenizer strToken = new StringTokenizer(str_lat, ",");
        geo_count = 0;
        while (strToken.hasMoreElements()) {
            strToken.nextElement();
            geo_count++;
        }
        edt_assetname.setText(asset_name);

        txtAssettype.setText(asset_type);
        txt_area.setText(area);
        txt_manufacure.setText(manufacturer);
        edt_tag.setText(tag_id);
        edt_serial.setText(serial_num);
        edt_model.setText(model_number);
        txt_note.setText(notes);
        txt_no_geotag.setText("" + geo_count);
        txtLocation.setText(location_name);

        // Only the five known condition labels check a radio button; any other text leaves the
        // group as it is.
        switch (condition) {
            case "Excellent":
                radioButton = findViewById(R.id.rd_excel);
                radioButton.setChecked(true);
                break;
            case "Good":
                radioButton = findViewById(R.id.rd_good);
                radioButton.setChecked(true);
                break;
            case "Poor":
                radioButton = findViewById(R.id.rd_poor);
                radioButton.setChecked(true);
                break;
            case "Average":
                radioButton = findViewById(R.id.rd_ave);
                radioButton.setChecked(true);
                break;
            case "Broken":
                radioButton = findViewById(R.id.rd_broken);
                radioButton.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSetting:
                showPopUp();
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.lyt_geotag:
            case R.id.img_geotag:
            case R.id.txt_geotag:
                // Without a location manager, the tap only runs the permission and provider
                // checks, and readings start on a later tap. Once one exists, taps add readings
                // until ten are stored.
                if (customLocationManager != null) {
                    if (geo_count < 10) {
                        getGeotag();
                    }
                } else {
                    getLocationService();
                }
                break;
            case R.id.img_reset_geotag:
                resetGeoTag();
                break;
            case R.id.lyt_camera:

                // Both modes share the same five-image cap; other from values ignore the tap.
                switch (from) {
                    case "0":
                        if (imageArray.size() < 5)
                            selectImage();
                        else
                            AppManager.showToast(OfflineCatalogActivity.this, "Maximum five images allowed.");
                        break;
                    case "1":
                        if (imageArray.size() < 5)
                            selectImage();
                        else
                            AppManager.showToast(OfflineCatalogActivity.this, "Maximum five images allowed.");
                        break;
                }
                break;
            case R.id.txt_submit:
                // The flag is cleared before saving so that a quick second tap cannot store the
                // asset twice.
                if (isSubmit) {
                    isSubmit = false;
                    AppManager.hideSoftKeyboard(OfflineCatalogActivity.this, view);
                    saveCatalogAsset();
                }
                break;
            case R.id.lyt_main:
                // A tap on the background hides the suggestions and the keyboard.
                rvAssetNameList.setVisibility(View.GONE);
                AppManager.hideSoftKeyboard(OfflineCatalogActivity.this, view);
            default:
                break;
        }
    }

    private void initAssetNameList() {
        rvAssetNameList = findViewById(R.id.rvAssetNameList);
        rvAssetNameList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvAssetNameList.setVisibility(View.GONE);
            }
        });
        rvAssetNameList.addOnItemTouchListener(new RecyclerItemClickListenerHelper(this, rvAssetNameList, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The position is checked against list's size before it is read. Setting the
                    // text and clearing focus closes the suggestion list through the focus
                    // listener, and any exception is swallowed.
                    if(list.size()>position) {
                        edt_assetname.setText(list.get(position).trim());
                        edt_assetname.setSelection(edt_assetname.getText().toString().trim().length());
                        edt_assetname.clearFocus();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Rows get a divider and a vertical layout; the adapter is set later by setAssetNameList.
        rvAssetNameList.addItemDecoration(new DividerItemDecorationOld(this, 1));
        rvAssetNameList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setAssetNameList() {
        // A new adapter is installed each time and filtered at once by the current text, so the
        // visible rows match what is already typed.
        assetNameListAdapter = new AssetNameListAdapter(this, list);
        rvAssetNameList.setAdapter(assetNameListAdapter);
        assetNameListAdapter.filter(edt_assetname.getText().toString().trim());
    }

    private void setAssetNameListAsAssetType() {
        list = new ArrayList<>();
        // Suggestions are stored per location and asset type as one comma-separated string. "Pump,
        // Valve ,Fan" becomes Pump, Valve and Fan. With no matching record the list stays empty,
        // and the new adapter still replaces the old suggestions.
        LocationAssetType locationAssetType = databaseHelper.fetchSingleAssetSuggestionRecord(locationId, assetTypeId);
        if (locationAssetType != null) {
            String assetArray = locationAssetType.getAssetSuggestion();
            StringTokenizer strToken = new StringTokenizer(assetArray, ",");
            while (strToken.hasMoreTokens()) {
                list.add(strToken.nextToken().trim());
            }
        }
        setAssetNameList();
    }

    private void showPopUp() {
        // The activity is passed twice so the popup can call back through both the CallBack and
        // OfflineModeBack interfaces.
        CatalogOfflinePopupDialogue catalogPopupDialogue = new CatalogOfflinePopupDialogue(OfflineCatalogActivity.this, false, this, this);
        catalogPopupDialogue.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 123 restarts the photo task recorded in userChoosenTask. Code 1 is the one
        // chooseLoc passes to askForPermission: a grant goes on to the nearby-location request,
        // and a denial resets the sync dialogue's switch. Code 125 runs checkLoc after a grant.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (userChoosenTask.equals("Take Photo")) {
                            cameraIntent();
                        } else if (userChoosenTask.equals("Choose from Library")) {
                            galleryIntent();
                        }
                    }
                }
                break;
            case 1:
                if (grantResults.length > 0) {
                    if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        getGeoLocation();
                    } else {
                        offlineCatalogLocationListSyncDialogue.updateSwitch();
                        AppManager.showToast(OfflineCatalogActivity.this, getString(R.string.msg_loc_denied));
                    }
                }
                break;
            case 125:
                if (grantResults.length > 0) {
                    if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        checkLoc();
                    } else {
                        AppManager.showToast(OfflineCatalogActivity.this, "Permission Denied by User.");
                    }
                }
                break;
        }
    }

    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // userChoosenTask is recorded before the permission result is used, so the handler
                // for code 123 can start the same task once permission is granted.
                boolean result = PermissionManager.checkPhotoPermission(OfflineCatalogActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();

                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void galleryIntent() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    private void cameraIntent() {
        // The camera writes the full image straight to a pre-created file named "image" plus the
        // current milliseconds, in a folder under the public Pictures directory. The returned data
        // intent is not read.
        String folder_main = "ecotrakOffline";
        String extr = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File f = new File(extr, folder_main);
        if (!f.exists()) {
            f.mkdirs();
        }
        currentTime = System.currentTimeMillis();
        String imagepath = "image" + currentTime + ".png";
        File file = new File(f, imagepath);
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
        Uri outputFileUri;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            outputFileUri = Uri.fromFile(file);
        } else {
            outputFileUri = FileProvider.getUriForFile(this, "com.cylatec.provider", file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks and captures are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onCaptureImageResult(Intent data) {
        // Recompress the captured image file in place
        String extr = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        // The path must match the one cameraIntent built: the same folder, the same currentTime
        // and the ".png" suffix.
        String imagepath = extr + "/ecotrakOffline/image" + currentTime + fileextension;
        File f = new File(imagepath);
        if (f.exists()) {
            int inSampleSize = 4;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap targetBitmap = BitmapFactory.decodeFile(imagepath, options);
            Bitmap compressedBitmap = ImagePicker.getCompressedImageBitmap(imagepath);
            FileOutputStream fileOutputStream;
            try {
                fileOutputStream = new FileOutputStream(imagepath);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                    // The bitmap is written as JPEG at quality 100 over the original file, and the
                    // path is added only after the write succeeds.
                    compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } finally {
                    fileOutputStream.close();
                }
                imageArray.add(imagepath);
                imageCatalogAdapterOld.notifyDataSetChanged();
                list_image.setVisibility(View.VISIBLE);
                // Scrolls to the newest item, which sits at the end of imageArray.
                list_image.scrollToPosition(imageArray.size() - 1);
            } catch (FileNotFoundException e) {
                Log.w("TAG", "Error saving image file: " + e.getMessage());
            } catch (IOException e) {
                Log.w("TAG", "Error saving image file: " + e.getMessage());
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        currentTime = System.currentTimeMillis();
        // Gallery images are copied as a newly compressed file into the same folder, so imageArray
        // holds the copy's path and not the source.
        String imagePath = "/image" + currentTime + fileextension;
        Uri selectedImageUri = data.getData();
        if (selectedImageUri != null) {
            String tempPath = FilePath.getPath(OfflineCatalogActivity.this, selectedImageUri);
            // The resolved path is accepted when it contains one of six extension spellings
            // anywhere in it: "/x/photo.JPG" passes, while "/x/a.gif" or a path that could not be
            // resolved is rejected with a toast.
            if (tempPath == null || (!tempPath.contains(".jpg") && !tempPath.contains(".JPG") && !tempPath.contains(".png") && !tempPath.contains(".PNG") && !tempPath.contains(".JPEG") && !tempPath.contains(".jpeg"))) {
                AppManager.showToast(OfflineCatalogActivity.this, "Please select a valid image format");
            } else {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    Bitmap compressedBitmap = ImagePicker.getCompressedImageBitmap(tempPath);
                    String folder_main = "ecotrakOffline";

                    File f = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES) + "/" + folder_main);
                    if (!f.exists()) {
                        f.mkdirs();
                    }
                    FileOutputStream fileOutputStream;
                    try {
                        imagePath = f.toString() + imagePath;
                        fileOutputStream = new FileOutputStream(imagePath);
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
                            compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        } finally {
                            fileOutputStream.close();
                        }
                        imageArray.add(imagePath);
                        imageCatalogAdapterOld.notifyDataSetChanged();
                        list_image.setVisibility(View.VISIBLE);

                    } catch (FileNotFoundException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    } catch (IOException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void saveCatalogAsset() {
        String asset_name = edt_assetname.getText().toString();
        String notes = txt_note.getText().toString();
        String tag = edt_tag.getText().toString();
        String model = edt_model.getText().toString();
        String serial = edt_serial.getText().toString();
        String condition = "";
        String currentRoleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String currentUserId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String currentParentId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        // Service-provider accounts use the stored customer_id, or "" if none is stored; other
        // roles use AppManager.getUserId on parent and user ids. This local variable shadows the
        // static customerId, which is not changed here.
        String customerId = currentRoleId.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE) ? PreferencesManager.getInstance().containPreferences("customer_id") ? PreferencesManager.getInstance().getPreferencesString("customer_id", "") : "" : AppManager.getUserId(currentParentId, currentUserId);

        // The condition is the checked button's label text; with nothing checked it stays "".
        int selectedId = radioGroup.getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rd_excel:
                radioButton = findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_good:
                radioButton = findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_ave:
                radioButton = findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_poor:
                radioButton = findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_broken:
                radioButton = findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
        }

        String img = "";
        // Paths are joined with commas, and only the fifth has no trailing comma: two images give
        // "a,b," and five give "a,b,c,d,e". Entries beyond index 4 are not included.
        for (int i = 0; i < imageArray.size(); i++) {
            switch (i) {
                case 0:
                    img = img + imageArray.get(0) + ",";
                    break;
                case 1:
                    img = img + imageArray.get(1) + ",";
                    break;
                case 2:
                    img = img + imageArray.get(2) + ",";
                    break;
                case 3:
                    img = img + imageArray.get(3) + ",";
                    break;
                case 4:
                    img = img + imageArray.get(4);
                    break;
            }
        }

        // The checks run in order location, type, name, and only the first failing one is
        // reported. Every branch sets isSubmit back to true.
        if (AppManager.isValidString(locationId)) {
            if (AppManager.isValidString(assetTypeId)) {
                if (AppManager.isValidString(asset_name)) {
                    Catalog catalog = new Catalog(0, currentUserId, customerId, asset_name, locationId, txtLocation.getText().toString().trim(), assetTypeId, txtAssettype.getText().toString().trim(), tag, serial, model, manufacturerId, txt_manufacure.getText().toString().trim(), areaId, txt_area.getText().toString().trim(), condition, notes, str_lat, str_lon, str_alt, str_acc, "android", img, false);

                    if (from.equalsIgnoreCase("1")) {
                        // Edit mode uses the int extra "assetId", with -1 as the default, and not
                        // the string asset_id field. On success it clears the form, notifies the
                        // list screen's callback if set, and closes.
                        int assetId = getIntent().getIntExtra("assetId", -1);
                        long id = databaseHelper.updateCatalogRecords(catalog, assetId);
                        if (id > 0) {
                            isSubmit = true;
                            this.reset();
                            AppManager.showToastShort(this, "Asset updated successfully.");
                            if (OfflineAssetList.callBack != null)
                                OfflineAssetList.callBack.userCallBack(true);
                            finish();
                        } else {
                            isSubmit = true;
                            AppManager.showToastShort(this, "Asset not updated.");
                        }
                    } else {
                        // After a successful insert the form is cleared but the location is kept,
                        // so several assets can be recorded in a row at the same place.
                        long id = databaseHelper.insertCatalogRecord(catalog);
                        if (id > 0) {
                            isSubmit = true;
                            this.resetAfterCatalog();
                            currentTime = System.currentTimeMillis();
                            AppManager.showToastShort(this, "Asset added successfully.");
                        } else {
                            isSubmit = true;
                            AppManager.showToastShort(this, "Asset not added.");
                        }
                    }


                } else {
                    isSubmit = true;
                    AppManager.showToast(OfflineCatalogActivity.this, "Enter asset name");
                }
            } else {
                isSubmit = true;
                AppManager.showToast(OfflineCatalogActivity.this, "Select asset type");
            }
        } else {
            isSubmit = true;
            AppManager.showToast(OfflineCatalogActivity.this, "Select location name");
        }
    }

    private void resetGeoTag() {
        // Clears the count and all four reading strings together so they stay aligned.
        geo_count = 0;
        txt_no_geotag.setText("" + geo_count);
        str_lat = "";
        str_lon = "";
        str_alt = "";
        str_acc = "";
    }

    private void getGeotag() {
        // Each reading is appended with a trailing comma except the tenth, so after three taps
        // str_lat looks like "a,b,c," and after ten it has no trailing comma.
        geo_count = geo_count + 1;
        txt_no_geotag.setText("" + geo_count);
        if (geo_count == 10) {
            str_lat = str_lat + customLocationManager.getLat();
            str_lon = str_lon + customLocationManager.getLon();
            str_alt = str_alt + customLocationManager.getAlt();
            str_acc = str_acc + customLocationManager.getAcc();

        } else {
            str_lat = str_lat + customLocationManager.getLat() + ",";
            str_lon = str_lon + customLocationManager.getLon() + ",";
            str_alt = str_alt + customLocationManager.getAlt() + ",";
            str_acc = str_acc + customLocationManager.getAcc() + ",";
        }
    }

    private void getLocationService() {
        // check location permission or not
        if (PermissionManager.askForPermission(OfflineCatalogActivity.this)) {
            checkLoc();

        }
    }

    private void checkLoc() {
        // One CustomLocationManager is kept on the application class and reused, so it is created
        // at most once while that field stays set. With GPS off, the user is asked to open the
        // location settings, and customLocationManager stays null until a later tap succeeds.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (EcotrakApplication.customLocationManager != null) {
                customLocationManager = EcotrakApplication.customLocationManager;
            } else {
                EcotrakApplication.customLocationManager = new CustomLocationManager(OfflineCatalogActivity.this);
                customLocationManager = EcotrakApplication.customLocationManager;
            }
        } else {
            showAlert("Location", "Do you want to turn on location service");
        }
    }

    /**
     * Readings come from CustomLocationManager when a geotag is taken, so these listener callbacks
     * do nothing.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onBackPressed() {
        // When the static CatalogAssetActivity reference is set, that screen is closed as well and
        // the form is not cleared; otherwise the form is cleared first.
        if (CatalogAssetActivity.catalogAssetActivity != null) {
            CatalogAssetActivity.catalogAssetActivity.finish();
            this.finish();
        } else {
            resetAfterCatalog();
            this.finish();
        }
    }

    /**
     * Clears every field, reading, image and selected id except the location, and does not rebuild
     * the name suggestions.
     */
    private void reset() {
        str_lat = "";
        str_lon = "";
        str_alt = "";
        str_acc = "";
        txtAssettype.setText("");
        txt_area.setText("");
        txt_manufacure.setText("");
        txt_area.setText("");
        edt_tag.setText("");
        edt_assetname.setText("");
        edt_serial.setText("");
        txt_note.setText("");
        edt_model.setText("");
        geo_count = 0;
        txt_no_geotag.setText("" + geo_count);
        imageArray.clear();
        if (imageCatalogAdapterOld != null)
            imageCatalogAdapterOld.notifyDataSetChanged();
        list_image.setVisibility(View.GONE);
        this.assetTypeId = "";
        this.areaId = "";
        this.manufacturerId = "";
        // The checked id is mapped back to its button only to uncheck it; with nothing checked
        // (-1) the block is skipped.
        if (radioGroup.getCheckedRadioButtonId() != -1) {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            switch (selectedId) {
                case R.id.rd_excel:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_good:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_ave:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_poor:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_broken:
                    radioButton = findViewById(selectedId);
                    break;
            }
            // The checked button is unchecked and the group cleared, which leaves no selection.
            radioButton.setChecked(false);
            radioGroup.clearCheck();
        }
    }

    private void initLocation() {
        txtLocation = findViewById(R.id.txtLocation);
        // Choosing a new location clears the typed name, and the dismiss listener rebuilds
        // suggestions for the new location.
        txtLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listsLocations.size() > 0) {
                    edt_assetname.setText("");
                    edt_assetname.clearFocus();
                    DataListDialogue dialogue = new DataListDialogue(OfflineCatalogActivity.this, listsLocations, txtLocation, 19);
                    dialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setAssetNameListAsAssetType();
                        }
                    });
                    dialogue.show();
                } else {
                    AppManager.showToast(OfflineCatalogActivity.this, "No record available.");
                }
            }
        });

        // Starts with no location; initRequest may restore the saved one later.
        locationId = "";
        txtLocation.setText("");
    }

    /**
     * Does the same as reset, then rebuilds the suggestions for the kept location with assetTypeId
     * now empty.
     */
    private void resetAfterCatalog() {
        str_lat = "";
        str_lon = "";
        str_alt = "";
        str_acc = "";
        txtAssettype.setText("");
        txt_area.setText("");
        txt_manufacure.setText("");
        txt_area.setText("");
        edt_tag.setText("");
        edt_assetname.setText("");
        edt_serial.setText("");
        txt_note.setText("");
        edt_model.setText("");
        geo_count = 0;
        txt_no_geotag.setText("" + geo_count);
        imageArray.clear();
        if (imageCatalogAdapterOld != null)
            imageCatalogAdapterOld.notifyDataSetChanged();
        list_image.setVisibility(View.GONE);
        this.assetTypeId = "";
        this.areaId = "";
        this.manufacturerId = "";
        setAssetNameListAsAssetType();

        if (radioGroup.getCheckedRadioButtonId() != -1) {
            int selectedId = radioGroup.getCheckedRadioButtonId();
            switch (selectedId) {
                case R.id.rd_excel:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_good:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_ave:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_poor:
                    radioButton = findViewById(selectedId);
                    break;
                case R.id.rd_broken:
                    radioButton = findViewById(selectedId);
                    break;
            }
            radioButton.setChecked(false);
            radioGroup.clearCheck();
        }
    }

    @Override
    public void catalogCallBack(int position) {
        // Called by the image adapter with the position of the image to drop.
        deleteImagePathFromArray(position);
    }

    private void deleteImagePathFromArray(int position) {
        // Out-of-range positions are ignored. The row is hidden once the last image is removed and
        // scrolled back to position 0 otherwise.
        if (imageArray != null && imageArray.size() > position) {
            imageArray.remove(position);
            imageCatalogAdapterOld.notifyDataSetChanged();
            list_image.scrollToPosition(0);
            if (imageArray.size() <= 0) {
                list_image.setVisibility(View.GONE);
            } else {
                list_image.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog cannot be dismissed by back or outside touch. Yes opens the location
        // settings, and nothing retries afterwards until the next geotag tap.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void userCallBack(boolean message) {
        // A true value reloads the choice lists. Name suggestions and field labels are left as
        // they are.
        if (message)
            updateListData();
    }

    private void updateListData() {
        String currentUserId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        // Locations, asset types and areas are read for the stored user_id; manufacturers are read
        // without a user filter. New list objects are created, so dialogues opened afterwards see
        // the new data.
        ArrayList<Location> mLocationArray = databaseHelper.fetchAllLocationRecordCustomer(currentUserId);
        listsLocations = new ArrayList<>();
        for (int j = 0; j < mLocationArray.size(); j++) {
            Location location = mLocationArray.get(j);
            String id = location.getLocationId();
            String name = location.getLocationName();
            // Location entries also carry the name length plus one and the store number: a
            // 5-character name gives 6.
            Lists lists = new Lists(name, id, location.getLocationName().length() + 1, location.getStoreNo());
            listsLocations.add(lists);
        }

        ArrayList<AssetType> assetTypeArray = databaseHelper.fetchAllAssetTypeRecordCustomer(currentUserId);
        listsAssetTypes = new ArrayList<>();
        for (int i = 0; i < assetTypeArray.size(); i++) {
            AssetType assetType = assetTypeArray.get(i);
            String id = assetType.getId();
            String name = assetType.getName();
            Lists lists = new Lists(name, id);
            listsAssetTypes.add(lists);
        }

        ArrayList<AreaType> areaTypeArray = databaseHelper.fetchAllAreaRecordCustomer(currentUserId);
        listsAreaTypes = new ArrayList<>();
        for (int i = 0; i < areaTypeArray.size(); i++) {
            AreaType areaType = areaTypeArray.get(i);
            String id = areaType.getId();
            String name = areaType.getName();
            Lists lists = new Lists(name, id);
            listsAreaTypes.add(lists);
        }

        ArrayList<Manufacturer> manufacturerArray = databaseHelper.fetchAllManufacturerRecord();
        listsManufacturers = new ArrayList<>();
        for (int i = 0; i < manufacturerArray.size(); i++) {
            Manufacturer manufacturer = manufacturerArray.get(i);
            String id = manufacturer.getId();
            String name = manufacturer.getName();
            Lists lists = new Lists(name, id);
            listsManufacturers.add(lists);
        }
    }

    private void askForPermission(String permission, Integer requestCode) {
        // When permission is already held, the nearby-location request runs at once. Otherwise
        // permission is requested with the given code, and onRequestPermissionsResult continues
        // the flow.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            getGeoLocation();
        }
    }

    private void getLocation() {
        HashMap<String, String> params = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://api.assetcatalog.example/", "WebServices/", "customer_locations");
        String currentRoleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String currentParentId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userId = AppManager.getUserId(currentParentId, PreferencesManager.getInstance().getPreferencesString("user_id", ""));


        // Customer accounts send customer_id and other roles send service_provider_id. Both send
        // the role and active_locations "1", with the id taken from AppManager.getUserId.
        if (currentRoleId.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            params.put("role_id", currentRoleId);
            params.put("active_locations", "1");
            params.put("customer_id", userId);
        } else {
            params.put("role_id", currentRoleId);
            params.put("active_locations", "1");
            params.put("service_provider_id", userId);
        }

        if (AppManager.isConnectingToInternet(OfflineCatalogActivity.this)) {
            // Call count 0 routes the reply through serverResponse into getOfflineLocationList.
            // Without a connection only a toast is shown.
            ApiCall api = new ApiCall(this, params, OfflineCatalogActivity.this, 0);
            api.execute(url, "post");
        } else {
            AppManager.showToast(OfflineCatalogActivity.this, "Please check your internet connection.");
        }
    }

    private void getGeoLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // With GPS on, the current latitude and longitude are posted with distance "2", and the
        // shared location manager is created first if needed. With GPS off, the settings request
        // is shown with code 1 instead.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (EcotrakApplication.customLocationManager != null) {
                customLocationManager = EcotrakApplication.customLocationManager;

                HashMap<String, String> params = new HashMap<>();
                String url = AppManager.getCompleteUrl("https://api.assetcatalog.example/", "WebServices/", "geo_locations") + "/1";
                String lat = "" + customLocationManager.getLat();
                String lon = "" + customLocationManager.getLon();
                params.put("latitude", lat);
                params.put("longitude", lon);
                params.put("distance", "2");

                if (AppManager.isConnectingToInternet(OfflineCatalogActivity.this)) {
                    ApiCall api = new ApiCall(this, params, OfflineCatalogActivity.this, 0);
                    api.execute(url, "post");
                } else {
                    AppManager.showToast(OfflineCatalogActivity.this, "Please check your internet connection.");
                }

            } else {
                EcotrakApplication.customLocationManager = new CustomLocationManager(OfflineCatalogActivity.this);
                customLocationManager = EcotrakApplication.customLocationManager;
                if (customLocationManager != null) {
                    HashMap<String, String> params = new HashMap<>();
                    String url = AppManager.getCompleteUrl("https://api.assetcatalog.example/", "WebServices/", "geo_locations") + "/1";
                    String lat = "" + customLocationManager.getLat();
                    String lon = "" + customLocationManager.getLon();
                    params.put("latitude", lat);
                    params.put("longitude", lon);
                    params.put("distance", "2");

                    if (AppManager.isConnectingToInternet(OfflineCatalogActivity.this)) {
                        ApiCall api = new ApiCall(this, params, OfflineCatalogActivity.this, 0);
                        api.execute(url, "post");
                    } else {
                        AppManager.showToast(OfflineCatalogActivity.this, "Please check your internet connection.");
                    }
                }
            }
        } else {
            AppManager.displayLocationSettingsRequest(OfflineCatalogActivity.this, 1);
        }
    }

    private void chooseLoc(boolean locationValue) {
        // true asks for the nearby list (with a runtime fine-location request on API 23 and
        // above); false asks for the account's full active location list.
        if (locationValue) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 1);
            } else {
                getGeoLocation();
            }
        } else {
            getLocation();
        }

    }

    @Override
    public void serverResponse(String response, int callCount) {
        // Both location requests use call count 0, so both replies are parsed by
        // getOfflineLocationList; other counts are ignored.
        switch (callCount) {
            case 0:
                getOfflineLocationList(response);
                break;
        }
    }

    private void getOfflineLocationList(String response) {
        if (response != null) {
            try {
                JSONObject responseObject = new JSONObject(response);
                // Status is compared case-insensitively with "Success"; a missing status or msg
                // reads as "".
                String statusId = AppManager.isValidJson(responseObject, "status") ? (responseObject.getString("status")) : "";
                String message = AppManager.isValidJson(responseObject, "msg") ? (responseObject.getString("msg")) : "";
                if (statusId.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(responseObject, "record")) {
                        JSONArray recordArray = new JSONArray("" + responseObject.getJSONArray("record"));
                        String currentUserId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                        ArrayList<Location> locations = new ArrayList<>();
                        ArrayList<String> locationName1 = new ArrayList<>();
                        for (int i = 0; i < recordArray.length(); i++) {
                            JSONObject singleLocation = recordArray.getJSONObject(i);
                            // Missing or invalid values fall back to "None" for names and "" for
                            // ids and store numbers. A record with only a location_name of "Depot"
                            // gives Location("", "Depot", current user, "None", "").
                            String locationName = "None", locationId = "", storeNo = "";
                            String companyName = "None";

                            // fetching location data
                            if (AppManager.isValidJson(singleLocation, "Location")) {
                                JSONObject locationObject = singleLocation.getJSONObject("Location");

                                if (AppManager.isValidJson(locationObject, "location_name")) {
                                    String name = locationObject.getString("location_name");
                                    locationName = AppManager.isValidString(name) ? name : "None";
                                }
                                if (AppManager.isValidJson(locationObject, "location_id")) {
                                    String id = locationObject.getString("location_id");
                                    locationId = AppManager.isValidString(id) ? id : "";
                                }
                                if (AppManager.isValidJson(locationObject, "store_number")) {
                                    String storeNum = locationObject.getString("store_number");
                                    storeNo = AppManager.isValidString(storeNum) ? storeNum : "";
                                }
                            }
                            // Fetching customer object data
                            if (AppManager.isValidJson(singleLocation, "Customer")) {
                                JSONObject customerObject = singleLocation.getJSONObject("Customer");

                                if (AppManager.isValidJson(customerObject, "company_name")) {
                                    String name = customerObject.getString("company_name");
                                    if (AppManager.isValidString(name)) {
                                        companyName = name;
                                    }
                                }
                                if (AppManager.isValidJson(customerObject, "user_id")) {
                                    String myUserId = customerObject.getString("user_id");
                                    myUserId = AppManager.isValidString(myUserId) ? myUserId : "";
                                }
                            }
                            // Each Location is tagged with the current stored user_id, not with
                            // the id from the record's Customer object.
                            locationName1.add(locationName);
                            Location location = new Location(locationId, locationName, currentUserId, companyName, storeNo);
                            locations.add(location);
                        }
                        // An open dialogue is given the new list, even an empty one. Otherwise a
                        // dialogue is created only when at least one location was parsed.
                        if (offlineCatalogLocationListSyncDialogue != null) {
                            offlineCatalogLocationListSyncDialogue.update(locations);
                        } else {
                            if (locations.size() > 0) {
                                offlineCatalogLocationListSyncDialogue = new OfflineCatalogLocationListSyncDialogue(OfflineCatalogActivity.this, locations, OfflineCatalogActivity.this);
                                offlineCatalogLocationListSyncDialogue.show();
                                offlineCatalogLocationListSyncDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        offlineCatalogLocationListSyncDialogue = null;
                                    }
                                });
                            }
                        }
                    }

                } else {
                    AppManager.showToastShort(OfflineCatalogActivity.this, message);
                    boolean un_authorise = AppManager.isValidJson(responseObject, "app_unautorised_access") ? !(responseObject.getBoolean("app_unautorised_access")) : false;
                    if (un_authorise) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(OfflineCatalogActivity.this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON and a null reply both show the same retry toast.
                AppManager.showToastShort(OfflineCatalogActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToastShort(OfflineCatalogActivity.this, "Server not responding, Please try later.");
        }
    }

    @Override
    public void onOfflineMode(boolean value) {
        // Called from the settings popup with its chosen mode.
        chooseLoc(value);
    }

    public void scrollToInvalidInputView(View view) {
        // Adds each ancestor's top offset until the parent is a NestedScrollView, which gives the
        // view's offset inside the scroll content. For example, a field at top 40 inside a layout
        // at top 300 gives 340. The view must sit inside a NestedScrollView.
        int _top = view.getTop();
        for (; ; ) {
            if (view.getParent() instanceof NestedScrollView) {
                ViewGroup.LayoutParams params = lyt_assetNameList.getLayoutParams();
                // The suggestion container's height is set to that offset.
                params.height = _top;
                lyt_assetNameList.requestLayout();
                break;
            } else {
                view = (View) view.getParent();
                _top = _top + view.getTop();
            }
        }
    }

    public void refreshData() {
        // Both modes reload the choice lists and set up the suggestion list again. New-entry mode
        // also clears the form and drops the location if its id is no longer in the reloaded list.
        switch (from) {
            case "1":
                updateListData();
                initAssetNameList();
                break;
            default:
                updateListData();
                initAssetNameList();
                resetAfterCatalog();
                if (!checkLocationExist(locationId)) {
                    locationId = "";
                    txtLocation.setText("");
                }
        }
    }

    public void setLocationData() {
        // Only new-entry mode saves the current location name and id, which initRequest restores
        // the next time the form opens.
        switch (from) {
            case "0":
                PreferencesManager.getInstance().setPreferencesString("offline_locationName", txtLocation.getText().toString().trim());
                PreferencesManager.getInstance().setPreferencesString("offline_locationId", locationId);
                break;
        }
    }

    private boolean checkLocationExist(String id) {
        boolean isExist = false;
        for (Lists lists : listsLocations) {
            // Ids are compared case-insensitively. An empty id matches only an entry whose own id
            // is empty.
            if (lists.id.equalsIgnoreCase(id)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }
}
