/*
 * Screen that creates, edits or replaces one asset record and posts it to the server as one
 * multipart request. The form holds typed fields, a condition, up to five photos, up to ten geotag
 * readings and three warranty dates. The choice lists behind it come from the server. Every
 * ApiCall request carries an integer flag, and serverResponse uses that flag to send each reply to
 * its parser. The intent extra "from" selects the mode and is read again in init, setPhotos, the
 * camera click, the submit step and the save result. The asset type, area and manufacturer choices
 * reach the submit step through the preference keys ast_type, ast_area and ast_manufacturer; this
 * class only reads and clears those keys.
 */
package com.cylatec.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.cylatec.adapters.WarrantyExpandableListAdapter;
import com.cylatec.adapters.general.DividerItemDecorationOld;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.image.ImageCatalogAdapterOld;
import com.cylatec.adapters.location.LocationAdapterOld;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.Location;
import com.cylatec.dialogues.AssetImageItemDialogue;
import com.cylatec.dialogues.CatalogofflineAlertDialogue;
import com.cylatec.dialogues.DataListDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.dialogues.OfflineCatalogLocationListDialogue;
import com.cylatec.fragments.management.details.ManagementDetailsFragment;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.CatalogImageItem;
import com.cylatec.models.Lists;
import com.cylatec.models.assets.WarrantyTag;
import com.cylatec.modelsRetrofit.CustomerLocationResponse;
import com.cylatec.modelsRetrofit.LocationCustomer;
import com.cylatec.modelsRetrofit.RecordLocation;
import com.cylatec.utility.AssetNameItem;
import com.cylatec.utility.CallModeBack;
import com.cylatec.utility.CatalogImageCallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EditImageCallBack;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.ImageCallBack;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Several callback interfaces are implemented so that ApiCall, the image adapter and the dialogs
 * can all report back to this one activity. Geotag readings are taken from CustomLocationManager,
 * not through the empty LocationListener methods below.
 */
public class CatalogAssetActivity extends AppCompatActivity implements View.OnClickListener, ApiResponse, LocationListener,
        CatalogImageCallBack, EditImageCallBack, ImageCallBack, OfflineModeBack, CallModeBack {
    public static final String STRING_EXTRA_DEFAULT_VALUE = "";
    /**
     * Static handle to the live screen. showPopUp sets it before opening the offline screen or
     * dialog, and onDestroy clears it only if it still points at this instance.
     */
    public static CatalogAssetActivity catalogAssetActivity;
    LinearLayout lyt_main, lyt_camera, lyt_area, lytLocation, lyt_tagid, lyt_manufacturer, lyt_model, lyt_serial, lyt_condition, lyt_geotag;
    LinearLayout lyt_cal, lyt_sp, lyt_sp_ed;
    ImageView img_back, img_pic, img_geotag, img_reset_geotag, img_offline;
    Intent intent;
    /**
     * Choice lists for the type, area and manufacturer dialogs. getResponseCustomData replaces
     * each list on every reply. While a list is empty, its click handler shows "No record
     * available." instead of a dialog.
     */
    ArrayList<Lists> asset_type, area, manufacturer;
    /**
     * Location id used by modes "0" and "3" and by the asset-name suggestion request. init empties
     * it and then refills it from the selected_location_id preference. Because it is static, every
     * instance of this screen shares it.
     */
    public static String locationId = "";
    TextView txt_assettype, txt_area, txt_manufacure, txt_submit, txt_ca_title, txtLocation;
    EditText edt_tag, edt_assetname, edt_serial, edt_model;
    LinearLayout lyt_note;
    private RadioGroup radioGroup;
    TextView txt_note;
    private RadioButton radioButton;
    /**
     * Locations for the txtLocation chooser. The list stays empty until getLocationList parses a
     * reply, so the first tap on txtLocation sends a request instead of opening the dialog.
     */
    ArrayList<Lists> location;
    /**
     * Entries built from the keys and values of the asset_names object.
     * setAssetNameListAsAssetType matches each entry's getAssetType against the chosen type, then
     * splits that entry's getAssetName on commas.
     */
    ArrayList<AssetNameItem> assetNameItems;
    private Calendar cal;
    private int day, month, year;
    ImageView img_cancel, img_sp_cancel;
    /**
     * Result of the last photo-permission check made by setPhotos.
     */
    boolean result;
    String provider;
    RecyclerView list_image;
    /**
     * Local file paths of photos that will be uploaded on submit. Its size enforces the five-photo
     * limit in modes "0", "2" and "3". The image adapter is built around this exact list object,
     * so replacing the list means building a new adapter.
     */
    ArrayList<String> imageArray;
    /**
     * Files counted by Utils.isWithinUploadLimit when checking the total upload size. Photos are
     * added here before the check and removed again when they fail it, and removed when their path
     * leaves imageArray.
     */
    ArrayList<File> fileArrayList;
    ImageCatalogAdapterOld imageCatalogAdapterOld;
    /**
     * Images already on the server, shown in mode "1". This is the same list object as
     * ManagementDetailsFragment.assetImageList, so images added here also appear in that list.
     */
    ArrayList<CatalogImageItem> image_list;
    /**
     * Stays null until checkLoc or getOfflineGeoLocation sets it. The three geotag click targets
     * use the null to decide between starting location and taking a reading.
     */
    CustomLocationManager customLocationManager;
    TextView txt_no_geotag, txt_geotag;
    TextView txt_h_assettype, txt_h_assetname, txt_h_location;
    /**
     * Static flag. The type click sets it to false before opening the type dialog, and onMode with
     * flag 0 clears the service provider only when it reads true.
     */
    public static boolean is_asset_type_changed;
    /**
     * Names shown in the asset-name suggestion list, rebuilt by setAssetNameListAsAssetType. The
     * suggestion item click reads the tapped name from this list by position.
     */
    ArrayList<String> list;
    RecyclerView rvAssetNameList;
    LinearLayout lytLocationEdit;
    LocationManager locationManager;
    TextView txt_sp_ed, txt_sp;
    FrameLayout lyt_assetNameList;
    AssetNameListAdapter assetNameListAdapter;
    /**
     * Locations from the Retrofit location call, appended in reply order. The spinner is built
     * from their names in that same order, so a spinner position indexes directly into this list.
     */
    final ArrayList<LocationCustomer> locationsCustomer = new ArrayList<>();
    /**
     * Position, within the location reply, of the location whose id equals the
     * selected_location_id preference. It stays null when no record matches, and the spinner is
     * then left on its first entry.
     */
    private Integer selectedLocationIndex;
    /**
     * Warranty tag chosen as the source of the warranty start date, read from the intent's
     * warranty_start_from_date extra.
     */
    private WarrantyTag selectedWarrantyDate;
    private WarrantyExpandableListAdapter warrantyListAdapter;
    /**
     * Warranty dates in positional order: index 0 is the installation date, 1 the manufacturer
     * date and 2 the store open date.
     */
    private String[] warrantyValues;
    /**
     * Mode of the screen. init overwrites this default with the intent's "from" extra before any
     * switch on it runs.
     */
    String from = "0";
    String asset_id = "";
    /**
     * Guard against double submission. The submit click clears it; every validation failure sets
     * it back, and getResponseCatalogData sets it back after any reply.
     */
    boolean isSubmit = true;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    /**
     * Photo option picked last in the chooser. It is stored before the permission check so that a
     * later permission grant can run the same action.
     */
    private String userChoosenTask = "";
    /**
     * Counter used to name photo files image<N>.png. cameraIntent and galleryIntent raise it
     * before the result comes back, and the result handlers rebuild the same name from it. reset
     * sets it back to 0.
     */
    int image_count = 0;
    /**
     * reset sets this to 0. cameraIntent and onSelectFromGalleryResult test it before writing into
     * the photo folder.
     */
    int count = 0;

    /**
     * The layout is inflated and init runs before the first request is sent, because the reply to
     * getRequestCustomData fills lists and a suggestion view that init creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_asset_old);
        init();
        getRequestCustomData();
    }

    /**
     * Non-cancelable prompt whose only button opens the system location settings. The caller
     * supplies the title and message, as checkLoc does when GPS is off.
     */
    public void showAlert(String title, String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(title);
        builder1.setMessage(msg);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();


    }

    /**
     * The static handle is stored first so the next screen can reach this activity. If
     * fetchAllRecord returns true, the offline catalog screen opens; otherwise the offline alert
     * dialog opens with this activity as its callback.
     */
    private void showPopUp() {
        catalogAssetActivity = CatalogAssetActivity.this;
        DatabaseHelper databaseHelper = new DatabaseHelper(CatalogAssetActivity.this);
        if (databaseHelper.fetchAllRecord()) {
            startActivity(new Intent(CatalogAssetActivity.this, OfflineCatalogActivity.class));
        } else
            new CatalogofflineAlertDialogue(CatalogAssetActivity.this, CatalogAssetActivity.this).show();

    }

    /**
     * Finds every view and attaches its listeners, then fills the form according to the mode.
     * setPerFields runs first so that optional sections are hidden before any values go in.
     * setPhotos runs before the mode switch; modes "0" and "2" build their own path-based adapter
     * inside the switch because setPhotos does nothing for them.
     */
    private void init() {
        fileArrayList = new ArrayList<>();
        asset_type = new ArrayList<>();
        area = new ArrayList<>();
        manufacturer = new ArrayList<>();
        intent = getIntent();
        from = intent.getStringExtra("from");
        // Starts with no service provider chosen; the calendar click refuses to open the date
        // picker until one is set.
        sp_id = "";


        setPerFields();

        lyt_assetNameList = findViewById(R.id.lyt_assetNameList);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        img_offline = findViewById(R.id.img_offline);

        // The offline catalog button is shown only for the customer role when the cp_catalog
        // preference is 1. If no role is stored, "5" is used as the default value.
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        if (role_id != null) {
            if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {

                if (PreferencesManager.getInstance().getPreferencesInt("cp_catalog", 0) == 1) {
                    img_offline.setVisibility(View.VISIBLE);
                    img_offline.setOnClickListener(this);
                } else {
                    img_offline.setVisibility(View.INVISIBLE);
                }
            } else {
                img_offline.setVisibility(View.INVISIBLE);
            }
        }

        lyt_geotag = findViewById(R.id.lyt_geotag);
        lyt_geotag.setOnClickListener(this);

        lytLocation = findViewById(R.id.lytLocation);
        // The location row starts hidden; only mode "3" makes it visible again.
        lytLocation.setVisibility(View.GONE);
        lytLocationEdit = findViewById(R.id.lytLocationEdit);

        // Clears the static id left by any earlier instance before the mode switch assigns it
        // again.
        locationId = "";

        location = new ArrayList<>();
        txt_h_location = findViewById(R.id.txt_h_location);
        String location = getString(R.string.asset_location_);
        // setRedColorAstric receives the label text and the index two characters before its end,
        // which is where the red part starts.
        AppManager.setRedColorAstric(txt_h_location, location, location.length() - 2);

        txtLocation = findViewById(R.id.txtLocation);
        txtLocation.setOnClickListener(this);

        img_geotag = findViewById(R.id.img_geotag);
        img_geotag.setOnClickListener(this);

        txt_geotag = findViewById(R.id.txt_geotag);
        txt_geotag.setOnClickListener(this);

        img_reset_geotag = findViewById(R.id.img_reset_geotag);
        img_reset_geotag.setOnClickListener(this);

        txt_submit = findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);

        txt_assettype = findViewById(R.id.txt_assettype);
        txt_assettype.setOnClickListener(this);
        assetNameItems = new ArrayList<>();
        // Must run before the asset name listeners below, because they show and hide
        // rvAssetNameList, which this call looks up.
        initAssetNameList();

        txt_area = findViewById(R.id.txt_area);
        txt_area.setOnClickListener(this);

        txt_ca_title = findViewById(R.id.txt_ca_title);

        img_cancel = findViewById(R.id.img_cancel);
        // Clears only the expiry date and keeps the chosen provider.
        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetDate();
            }
        });

        img_sp_cancel = findViewById(R.id.img_sp_cancel);
        // Clears the provider and its expiry date together through resetSpDate.
        img_sp_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetSpDate();
            }
        });

        //sp list
        txt_sp = findViewById(R.id.txt_sp);
        // The provider list depends on the chosen asset type; getRequestSpList checks ast_type
        // before sending anything.
        txt_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRequestSpList();
            }
        });

        //cal
        lyt_cal = findViewById(R.id.lyt_cal);
        txt_sp_ed = findViewById(R.id.txt_sp_ed);
        lyt_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An expiry date can be picked only after a provider is chosen, because sp_id is
                // empty until SpList or an edit extra sets it.
                if (!sp_id.isEmpty()) {
                    setDate();
                } else {
                    AppManager.showToast(CatalogAssetActivity.this, "Please select service provider.");
                }
            }
        });

        //sp layout
        lyt_sp = findViewById(R.id.lyt_sp);
        lyt_sp_ed = findViewById(R.id.lyt_sp_ed);
        // Both service provider rows start hidden; this class never sets them visible again.
        lyt_sp.setVisibility(View.GONE);
        lyt_sp_ed.setVisibility(View.GONE);

        txt_h_assetname = findViewById(R.id.txt_h_assetname);
        txt_h_assettype = findViewById(R.id.txt_h_assettype);
        String type = getResources().getString(R.string.asset_type_);
        String name = getResources().getString(R.string.asset_name_);
        AppManager.setRedColorAstric(txt_h_assetname, name, name.length() - 2);
        AppManager.setRedColorAstric(txt_h_assettype, type, type.length() - 2);

        txt_manufacure = findViewById(R.id.txt_manufacure);
        txt_manufacure.setOnClickListener(this);

        txt_note = findViewById(R.id.txt_note);
        txt_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog receives the note text view, the value 5 and the current text, so
                    // the existing note is shown for editing in place.
                    NoteDialogue noteDialogue = new NoteDialogue(CatalogAssetActivity.this, txt_note, 5, txt_note.getText().toString());
                    noteDialogue.show();
                } catch (NullPointerException e) {
                    AppManager.showToast(CatalogAssetActivity.this, "null point");
                } catch (Exception e) {
                    AppManager.showToast(CatalogAssetActivity.this, "ex point");
                }
            }
        });

        txt_no_geotag = findViewById(R.id.txt_no_geotag);
        edt_assetname = findViewById(R.id.edt_assetname);
        // The suggestion list is visible only while the name field has focus. On focus,
        // scrollToInvalidInputView first resizes lyt_assetNameList to the field's offset inside
        // the scroll view.
        edt_assetname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (rvAssetNameList != null)
                        rvAssetNameList.setVisibility(View.GONE);

                } else {
                    scrollToInvalidInputView(edt_assetname);
                    if (rvAssetNameList != null)
                        rvAssetNameList.setVisibility(View.VISIBLE);
                    else
                        rvAssetNameList.setVisibility(View.GONE);
                }
            }
        });

        // Every edit filters the suggestions against the whole current text. The adapter is still
        // null until the first custom-data reply arrives, which is why it is checked.
        edt_assetname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (assetNameListAdapter != null)
                    assetNameListAdapter.filter(s.toString());


                Log.e("ASSET ID", s.toString());

                if (assetNameListAdapter != null) {
                    Log.e("ASSET ID", "" + assetNameListAdapter.getItemCount());
                }
            }
        });


        edt_tag = findViewById(R.id.edt_tag);
        edt_model = findViewById(R.id.edt_model);
        edt_serial = findViewById(R.id.edt_serial);
        lyt_main = findViewById(R.id.lyt_main);

        // Returns false so that the touch, after the keyboard is hidden, still reaches the click
        // listener set on lyt_main.
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                AppManager.hideSoftKeyboard(CatalogAssetActivity.this, v);
                return false;
            }
        });

        lyt_main.setOnClickListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.rad_grp);
        imageArray = new ArrayList<>();
        lyt_camera = findViewById(R.id.lyt_camera);
        lyt_camera.setOnClickListener(this);
        list_image = findViewById(R.id.list_image);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        list_image.setLayoutManager(layoutManager);
        setPhotos();

        layoutManager.scrollToPositionWithOffset(0, 0);
        // Mode "0" clears stored choices and takes the location from preferences. Mode "1"
        // requests the user's locations for a spinner. Mode "2" starts an empty photo list and
        // fills the replace form. Mode "3" edits the asset at the stored location.
        switch (from) {
            case "0":
                resetSetData();
                locationId = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
                String location_name = PreferencesManager.getInstance().getPreferencesString("selected_location_name", "");
                txtLocation.setText(location_name);
                lytLocation.setVisibility(View.GONE);
                // A new, empty list, so the five-photo limit counts only photos added on this
                // screen.
                imageArray = new ArrayList<>();
                imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, imageArray, list_image, this);
                list_image.setAdapter(imageCatalogAdapterOld);
                list_image.setVisibility(View.GONE);
                break;
            case "1":
                txt_ca_title.setText(getResources().getString(R.string.ca_edt_asset));
                // The request is asynchronous; the edit fields are filled only when the location
                // reply arrives, in setEdtDetailsEdit.
                getLocationCustomer();
                break;
            case "2":
                imageArray = new ArrayList<>();
                imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, imageArray, list_image, this);
                list_image.setAdapter(imageCatalogAdapterOld);
                list_image.setVisibility(View.GONE);
                // The replacement starts with its own empty photo list, created just above, and
                // setPhotos does nothing for this mode.
                setReplaceDetails();
                break;
            case "3":
                // edit without location
                locationId = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
                String location_name_edit = PreferencesManager.getInstance().getPreferencesString("selected_location_name", "");
                txtLocation.setText(location_name_edit);
                lytLocation.setVisibility(View.VISIBLE);
                txt_ca_title.setText(getResources().getString(R.string.catalog_asset_list));
                setEdtDetails();
                break;
        }

        // Runs for every mode, after the mode's fields are set, and reads the warranty dates from
        // the intent and preferences.
        showWarrantyDateSection();

    }

    private void hideWarrantyDateSection() {
        findViewById(R.id.lyt_warrantyDate).setVisibility(View.GONE);
    }

    /**
     * Builds the warranty adapter from the three dates and the tag named by the intent's
     * warranty_start_from_date. A group click first clears focus and hides the keyboard, then
     * resizes the list before it toggles. Returning false lets the list expand or collapse as
     * usual.
     */
    private void showWarrantyDateSection() {
        ExpandableListView warrantyExpandableListView = findViewById(R.id.warrantyExpandableListView);
        warrantyValues = getWarrantyValues();
        selectedWarrantyDate = WarrantyTag.getSelectedTag(intent.getStringExtra("warranty_start_from_date"));
        warrantyListAdapter = new WarrantyExpandableListAdapter(this, warrantyValues, selectedWarrantyDate);
        warrantyExpandableListView.setAdapter(warrantyListAdapter);
        warrantyExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                    focusedView.clearFocus();
                }
                AppManager.hideSoftKeyboard(CatalogAssetActivity.this, v);
                setListViewHeight(parent);
                return false;
            }
        });
    }

    /**
     * Loads the same intent and preference values into the existing adapter instead of building a
     * new one. reset calls it after a save, so the next asset starts from those default dates.
     */
    private void resetWarrantyDatesSection() {
        warrantyValues = getWarrantyValues();
        selectedWarrantyDate = WarrantyTag.getSelectedTag(intent.getStringExtra("warranty_start_from_date"));
        if (warrantyListAdapter != null) {
            warrantyListAdapter.resetValues(warrantyValues, selectedWarrantyDate);
            warrantyListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Missing intent extras become empty strings, so the array always holds three entries in the
     * order that warrantyValues describes.
     */
    private String[] getWarrantyValues() {
        return new String[]{getIntentStringExtra("installation_date", ""),
                getIntentStringExtra("manufacturer_date", ""), getStoreOpenDate()};
    }

    private String getIntentStringExtra(String key, String defaultValue){
        String value = intent.getStringExtra(key);
        return (value == null) ? defaultValue : value;
    }

    /**
     * Converts the date from the reverse 24-hour date-time format to the display date format. A
     * preference value that is present but empty counts as missing, so the intent extra is used in
     * that case.
     */
    private String getStoreOpenDate(){
        // prefer the date stored for the selected location
        String pref_store_open_date = "selected_location_store_open_date";
        String selected_location_store_open_date =
                PreferencesManager.getInstance().getPreferencesString(pref_store_open_date,"");

        // get date from intent, if preference date is empty
        if (selected_location_store_open_date.isEmpty()){
            if (intent.getStringExtra("store_open_date") != null){
                selected_location_store_open_date = intent.getStringExtra("store_open_date");
            }
            else{
                selected_location_store_open_date = "";
            }
        }

        return AppManager.getDateFormat(selected_location_store_open_date,
                getResources().getString(R.string.reverse_date_time_twenty_four_hour_format),
                getResources().getString(R.string.date_format));
    }

    /**
     * Sizes the list to its first group plus, when that group is about to expand, its first child.
     * Both are measured at the list's width. For example, a 48px group row, a 120px child and one
     * group give 48 + 120 + 0 × divider = 168px while the group is collapsed.
     */
    private void setListViewHeight(ExpandableListView listView) {
        ExpandableListAdapter listAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // The width is exact so wrapped text is measured at the real row width; the height is
        // unspecified so each row reports its natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        View groupItem = listAdapter.getGroupView(0, false, null, listView);
        groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
        totalHeight += groupItem.getMeasuredHeight();

        // the group is about to toggle, so add the child height when it is collapsed now
        if (!listView.isGroupExpanded(0))
        {
            // The child row is measured only while the group is still collapsed, because this runs
            // before the click toggles it; when the group is expanded now, the result is the group
            // height alone.
            View listItem = listAdapter.getChildView(0, 0, false, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Divider height is added once for each gap between groups; with a single group no divider
        // is added.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));

        // A measured total under 10px, such as rows not yet laid out, falls back to a fixed 200px.
        if( height < 10 ) {
            height = 200;
        }
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Does nothing without photo permission. When permission is missing, a grant under request
     * code 123 with no photo option chosen calls this method again. Mode "1" shows the server
     * image list. Mode "3" downloads those server images into local files so they upload like new
     * photos.
     */
    private void setPhotos() {
        result = PermissionManager.checkPhotoPermission(CatalogAssetActivity.this);
        if (result) {
            switch (from) {
                case "1":
                    image_list = ManagementDetailsFragment.assetImageList;
                    // This constructor takes CatalogImageItem entries, with its arguments in a
                    // different order from the path-list constructor used elsewhere.
                    imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, image_list, this, list_image);
                    list_image.setAdapter(imageCatalogAdapterOld);
                    if (image_list.size() > 0) {
                        list_image.setVisibility(View.VISIBLE);
                    } else {
                        list_image.setVisibility(View.GONE);
                    }
                    break;
                case "2":
                    break;
                case "3":
                    imageArray = new ArrayList<>();
                    // The downloads are started before the adapter exists. saveImage runs later on
                    // the main thread and notifies imageCatalogAdapterOld, so the adapter set on
                    // the next lines is in place before the first download finishes.
                    setEditImage(ManagementDetailsFragment.assetImageList);
                    imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, imageArray, list_image, this);
                    list_image.setAdapter(imageCatalogAdapterOld);
                    break;
            }

        }

    }

    /**
     * Removes the type, area and manufacturer choices left from earlier use, so a new asset starts
     * with none of them.
     */
    private void resetSetData() {
        PreferencesManager.getInstance().removePreferences("ast_manufacturer");
        PreferencesManager.getInstance().removePreferences("ast_area");
        PreferencesManager.getInstance().removePreferences("ast_type");
    }

    private void resetDate() {
        txt_sp_ed.setText("");
        img_cancel.setVisibility(View.GONE);
    }

    /**
     * Also used by onMode when the asset type changes, since a provider chosen for the old type is
     * dropped.
     */
    public void resetSpDate() {
        sp_id = "";
        txt_sp.setText("");
        txt_sp_ed.setText("");
        img_cancel.setVisibility(View.GONE);
        img_sp_cancel.setVisibility(View.GONE);
    }

    public void setDate() {
        cal = Calendar.getInstance();
        day = cal.get(Calendar.DAY_OF_MONTH);
        month = cal.get(Calendar.MONTH);
        year = cal.get(Calendar.YEAR);
        // The picker opens one year after today while its minimum date is now, so any date from
        // today onwards can be picked.
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, datePickerListener, year + 1, month, day);
        dialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        dialog.show();
    }

    /**
     * Each optional section is visible only when its cp_ preference flag is not 0. A missing flag
     * defaults to 0 and hides the section.
     */
    private void setPerFields() {
        lyt_area = findViewById(R.id.lyt_area);
        lyt_tagid = findViewById(R.id.lyt_tagId);
        lyt_manufacturer = findViewById(R.id.lyt_manufacturer);
        lyt_model = findViewById(R.id.lyt_model);
        lyt_serial = findViewById(R.id.lyt_serial);
        lyt_note = findViewById(R.id.lyt_note);
        lyt_condition = findViewById(R.id.lyt_condition);
        if (PreferencesManager.getInstance().getPreferencesInt("cp_area", 0) == 0) {
            lyt_area.setVisibility(View.GONE);
        } else {
            lyt_area.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("cp_tag_id", 0) == 0) {
            lyt_tagid.setVisibility(View.GONE);
        } else {
            lyt_tagid.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("cp_manufacturer", 0) == 0) {
            lyt_manufacturer.setVisibility(View.GONE);
        } else {
            lyt_manufacturer.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("cp_model", 0) == 0) {
            lyt_model.setVisibility(View.GONE);
        } else {
            lyt_model.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("cp_serial", 0) == 0) {
            lyt_serial.setVisibility(View.GONE);
        } else {
            lyt_serial.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("cp_note", 0) == 0) {
            lyt_note.setVisibility(View.GONE);
        } else {
            lyt_note.setVisibility(View.VISIBLE);
        }
        if (PreferencesManager.getInstance().getPreferencesInt("cp_condition", 0) == 0) {
            lyt_condition.setVisibility(View.GONE);
        } else {
            lyt_condition.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the user's active locations through Retrofit, replying asynchronously. Customers
     * are identified by customer_id and every other role by service_provider_id. The names fill
     * the spinner list in reply order. The record whose id equals the stored location id gives
     * selectedLocationIndex.
     */
    private void getLocationCustomer() {
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String uId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String id = AppManager.getUserId(uId, userId);
        ImmutableMap<String, String> map;

        if (role.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            map = ImmutableMap.<String, String>builder()
                    .put("role_id", role)
                    .put("active_locations", "1")
                    .put("customer_id", id)
                    .build();
        } else {
            map = ImmutableMap.<String, String>builder()
                    .put("role_id", role)
                    .put("active_locations", "1")
                    .put("service_provider_id", id)
                    .build();
        }
        ArrayList <String> strings = new ArrayList<>();
        EcotrakApi.getCustomerLocation(map, new Callback<CustomerLocationResponse>() {
            @Override
            public void onResponse(Call<CustomerLocationResponse> call, Response<CustomerLocationResponse> response) {
                if (response.isSuccessful()) {
                    // A successful reply with no records skips this loop but still reaches
                    // setEdtDetailsEdit, so the edit form is filled with an empty spinner.
                    if (response.body() != null && response.body().getRecord().size() > 0) {

                        for (RecordLocation record : response.body().getRecord()) {
                            // Appending to the field in the same loop that adds the name keeps
                            // spinner positions and locationsCustomer indexes aligned.
                            CatalogAssetActivity.this.locationsCustomer.add(record.getLocation());
                            strings.add(record.getLocation().getLocationName());
                            if (record.getLocation().getLocationId().equals(location_id)) {
                                // indexOf finds the record's position in the reply, which equals
                                // its spinner position because every record adds exactly one name.
                                selectedLocationIndex = response.body().getRecord().indexOf(record);
                            }
                        }
                    }
                    setEdtDetailsEdit(strings);
                }
            }

            @Override
            public void onFailure(Call<CustomerLocationResponse> call, Throwable t) {
                // A failed call is only logged; the edit form stays unfilled.
                Log.e("error", t.getLocalizedMessage());
            }
        });

    }

    /**
     * Mode "3": copies the asset's values from intent extras into the form. The previous geotag
     * strings and count are kept so that new readings are appended after them and stop at ten in
     * total. The expiry date is shown only when an sp_id extra is non-empty. The condition text
     * selects its radio button; any other text leaves none checked.
     */
    private void setEdtDetails() {
        sp_id = "";
        String name = intent.getStringExtra("name");
        String type = intent.getStringExtra("type");
        asset_id = intent.getStringExtra("asset_id");
        String tag_id = intent.getStringExtra("tag_id");
        String serial = intent.getStringExtra("serial_number");
        String model = intent.getStringExtra("model_number");
        String manufacturer = intent.getStringExtra("manufacturer");
        String area = intent.getStringExtra("area");
        String condition = intent.getStringExtra("condition");
        String note = intent.getStringExtra("note");

        Log.e("ASSET ID", name);
        Log.e("TAG ID", tag_id);
        String count = intent.getStringExtra("geo_count");
        // A blank count leaves geo_count at 0, and a value that is not a number is ignored the
        // same way.
        count = count.trim();
        if (count.length() > 0) {
            try {
                geo_count = Integer.parseInt(count);
            } catch (NumberFormatException nfe) {

            }
        }
        str_lat = intent.getStringExtra("lat");
        str_lon = intent.getStringExtra("lon");
        str_alt = intent.getStringExtra("alt");
        str_acc = intent.getStringExtra("acc");

        String sp_name = intent.getStringExtra("sp_name");
        sp_id = intent.getStringExtra("sp_id");
        String ed = intent.getStringExtra("exp_date");

        edt_assetname.setText(name);
        txt_assettype.setText(type);
        txt_area.setText(area);
        txt_manufacure.setText(manufacturer);
        edt_tag.setText(tag_id);
        edt_serial.setText(serial);
        edt_model.setText(model);
        txt_note.setText("");
        txt_no_geotag.setText("" + count);
        txt_sp.setText(sp_name);
        if (!sp_id.isEmpty()) {
            txt_sp_ed.setText(ed);
            img_sp_cancel.setVisibility(View.VISIBLE);
        }
        // Only these five labels are matched; the comparison is case-sensitive.
        switch (condition) {
            case "Excellent":
                radioButton = (RadioButton) findViewById(R.id.rd_excel);
                radioButton.setChecked(true);
                break;
            case "Good":
                radioButton = (RadioButton) findViewById(R.id.rd_good);
                radioButton.setChecked(true);
                break;
            case "Average":
                radioButton = (RadioButton) findViewById(R.id.rd_ave);
                radioButton.setChecked(true);
                break;
            case "Poor":
                radioButton = (RadioButton) findViewById(R.id.rd_poor);
                radioButton.setChecked(true);
                break;
            case "Broken":
                radioButton = (RadioButton) findViewById(R.id.rd_broken);
                radioButton.setChecked(true);
                break;
        }

    }

    /**
     * Mode "1" counterpart of setEdtDetails that first shows the location spinner. Picking an
     * entry stores the LocationCustomer at the same position in locationSelected, which
     * saveCatalogAsset sends instead of the preference location id.
     */
    private void setEdtDetailsEdit(ArrayList<String> strings) {
        sp_id = "";
        lytLocationEdit.setVisibility(View.VISIBLE);
        Spinner spinnerLocationEdit = findViewById(R.id.spinnerLocationEdit);
        // The names arrive in the same order as locationsCustomer, which the selection listener
        // relies on when it reads by position.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this ,android.R.layout.simple_spinner_item , strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLocationEdit.setAdapter(adapter);
        spinnerLocationEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                locationSelected = locationsCustomer.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the location that matches selected_location_id when the reply contained it.
        if (selectedLocationIndex != null) {
            spinnerLocationEdit.setSelection(selectedLocationIndex, false);
        }


        String name = intent.getStringExtra("name");
        String type = intent.getStringExtra("type");
        asset_id = intent.getStringExtra("asset_id");
        String tag_id = intent.getStringExtra("tag_id");
        String serial = intent.getStringExtra("serial_number");
        String model = intent.getStringExtra("model_number");
        String manufacturer = intent.getStringExtra("manufacturer");
        String area = intent.getStringExtra("area");
        String condition = intent.getStringExtra("condition");
        String note = intent.getStringExtra("note");

        Log.e("ASSET ID", name);
        Log.e("TAG ID", tag_id);
        String count = intent.getStringExtra("geo_count");
        count = count.trim();
        if (count.length() > 0) {
            try {
                geo_count = Integer.parseInt(count);
            } catch (NumberFormatException nfe) {

            }
        }
        str_lat = intent.getStringExtra("lat");
        str_lon = intent.getStringExtra("lon");
        str_alt = intent.getStringExtra("alt");
        str_acc = intent.getStringExtra("acc");

        String sp_name = intent.getStringExtra("sp_name");
        sp_id = intent.getStringExtra("sp_id");
        String ed = intent.getStringExtra("exp_date");

        edt_assetname.setText(name);
        txt_assettype.setText(type);
        txt_area.setText(area);
        txt_manufacure.setText(manufacturer);
        edt_tag.setText(tag_id);
        edt_serial.setText(serial);
        edt_model.setText(model);
        txt_note.setText("");
        txt_no_geotag.setText("" + count);
        txt_sp.setText(sp_name);
        if (!sp_id.isEmpty()) {
            txt_sp_ed.setText(ed);
            img_sp_cancel.setVisibility(View.VISIBLE);
        }
        switch (condition) {
            case "Excellent":
                radioButton = (RadioButton) findViewById(R.id.rd_excel);
                radioButton.setChecked(true);
                break;
            case "Good":
                radioButton = (RadioButton) findViewById(R.id.rd_good);
                radioButton.setChecked(true);
                break;
            case "Average":
                radioButton = (RadioButton) findViewById(R.id.rd_ave);
                radioButton.setChecked(true);
                break;
            case "Poor":
                radioButton = (RadioButton) findViewById(R.id.rd_poor);
                radioButton.setChecked(true);
                break;
            case "Broken":
                radioButton = (RadioButton) findViewById(R.id.rd_broken);
                radioButton.setChecked(true);
                break;
        }

    }

    /**
     * Mode "2": keeps the name, type and area of the asset being replaced and blanks the
     * identifying fields, so the replacement's manufacturer, tag, serial, model and note are
     * entered fresh. The geotag count shows 0.
     */
    private void setReplaceDetails() {
        String type = intent.getStringExtra("type");
        String name = intent.getStringExtra("name");
        asset_id = intent.getStringExtra("asset_id");
        String area = intent.getStringExtra("area");
        txt_ca_title.setText(getResources().getString(R.string.ca_replace_asset));

        edt_assetname.setText(name);
        txt_assettype.setText(type);
        txt_area.setText(area);
        txt_manufacure.setText("");
        edt_tag.setText("");
        edt_serial.setText("");
        edt_model.setText("");
        txt_note.setText("");
        txt_no_geotag.setText("" + 0);

    }

    /**
     * Mode "1": opens the image dialog for this asset, passing the asset model name, asset id,
     * role and device type. This activity is passed twice as its callbacks: userCallBack starts
     * photo selection, and editImageCallBack adds a finished image to image_list.
     */
    private void addImagePopup() {
        HashMap<String, String> map = new HashMap<>();
        map.put("model_name", "Asset");
        map.put("reference_id", asset_id);
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        map.put("role_id", role);
        map.put("deviceType", "android");
        AssetImageItemDialogue assetImageItemDialogue = new AssetImageItemDialogue(CatalogAssetActivity.this, map, this, this);
        assetImageItemDialogue.show();
    }

    /*
     * Requests the list of active locations of the current user *
     */
    private void getLocation() {
        // The reply comes back through serverResponse with flag 3 and is parsed by
        // getLocationList. With no connection only a toast is shown.
        HashMap<String, String> map = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "customer_locations");
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String uId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String id = AppManager.getUserId(uId, userId);
        // Customers are identified by customer_id and every other role by service_provider_id, the
        // same split getLocationCustomer uses.
        if (role.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            map.put("role_id", role);
            map.put("active_locations", "1");
            map.put("customer_id", id);
        } else {
            map.put("role_id", role);
            map.put("active_locations", "1");
            map.put("service_provider_id", id);
        }
        if (AppManager.isConnectingToInternet(CatalogAssetActivity.this)) {
            ApiCall apiCall = new ApiCall(CatalogAssetActivity.this, map, this, 3);
            apiCall.execute(url, "post");
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Please check your internet connection.");
        }
    }

    /*
     * Processing the location's response *
     */
    private void getLocationList(String result) {
        // Replaces location with the record entries, using "None" for missing names and an empty
        // id, then opens the chooser for txtLocation. A non-success status shows msg. Unparseable
        // JSON and a null result both show the server error toast.
        if (result != null) {
            location = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(result);
                String status = "";
                String msg = "";

                if (obj.has("status")) {
                    status = obj.getString("status");
                }
                if (obj.has("msg")) {
                    msg = obj.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {

                    if (obj.has("record")) {
                        // The array is copied by reparsing its text, and each element below is
                        // reparsed the same way.
                        JSONArray jsonArray = new JSONArray("" + obj.getJSONArray("record"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject("" + jsonArray.get(i));

                            String locationName = "None";
                            String storeNumber = "None";
                            String location_id = "";

                            if (jsonObject.has("Location")) {

                                JSONObject jsonObjectLocation = jsonObject.getJSONObject("Location");

                                if (jsonObjectLocation.has("location_name") && AppManager.isValidString(jsonObjectLocation.getString("location_name")))
                                    locationName = jsonObjectLocation.getString("location_name");

                                if (jsonObjectLocation.has("location_id") && AppManager.isValidString(jsonObjectLocation.getString("location_id")))
                                    location_id = jsonObjectLocation.getString("location_id");

                                // storeNumber stays "None" when the key is missing but becomes
                                // empty when the key is present with an invalid value.
                                if (AppManager.isValidJson(jsonObjectLocation, "store_number")) {
                                    storeNumber = jsonObjectLocation.getString("store_number");
                                    storeNumber = (AppManager.isValidString(storeNumber))
                                            ? storeNumber : "";
                                }
                            }

                            Lists list = new Lists(locationName, location_id, locationName.length() + 1, storeNumber);

                            location.add(list);

                        }
                        // A successful reply with an empty record array shows "No record
                        // available." instead of an empty chooser.
                        if (location != null && location.size() > 0) {
                            DataListDialogue dataListDialogue = new DataListDialogue(this, location, txtLocation, 21, this);
                            // The shared updateAssetTypeId is handed to the dialog; its
                            // updateLocation method reloads the asset name suggestions for the new
                            // location.
                            dataListDialogue.setUpdateAssetTypeIdInstance(updateAssetTypeId);
                            dataListDialogue.show();
                        } else {
                            AppManager.showToast(CatalogAssetActivity.this, "No record available.");
                        }
                    }

                } else {
                    AppManager.showToast(CatalogAssetActivity.this, msg);
                    // Access counts as authorized unless app_unautorised_access is present and
                    // false; only then is the user logged out.
                    boolean is_authorized_access = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        is_authorized_access = obj.getBoolean("app_unautorised_access");
                    }
                    if (!is_authorized_access) {
                        new UnauthorizedUser(CatalogAssetActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Single dispatcher for the views registered with this activity as listener; views that have
     * their own anonymous listeners are handled where those are set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_main:
                // Tapping the background hides the suggestions and the keyboard.
                rvAssetNameList.setVisibility(View.GONE);
                AppManager.hideSoftKeyboard(this, view);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            // Every mode allows at most five photos. Mode "1" counts the server image list and
            // adds through the image dialog; the other modes count local paths and use the photo
            // chooser. Without photo permission the tap does nothing here.
            case R.id.lyt_camera:
                boolean result = PermissionManager.checkPhotoPermission(this);
                if (result) {
                    switch (from) {
                        case "0":
                            if (imageArray.size() < 5) {
                                selectImage();
                            } else {
                                AppManager.showToast(this, "Maximum five images allowed.");
                            }
                            break;
                        case "1":
                            if (image_list.size() < 5) {
                                addImagePopup();
                            } else {
                                AppManager.showToast(this, "Maximum five images allowed.");
                            }
                            break;
                        case "2":
                            if (imageArray.size() < 5) {
                                selectImage();
                            } else {
                                AppManager.showToast(this, "Maximum five images allowed.");
                            }
                            break;
                        case "3":
                            if (imageArray.size() < 5) {
                                selectImage();

                            } else {
                                AppManager.showToast(this, "Maximum five images allowed.");
                            }
                            break;
                    }
                }
                break;
            // Shown only for customers with cp_catalog set to 1, as set up in init.
            case R.id.img_offline:
                showPopUp();
                break;
            case R.id.img_reset_geotag:
                resetGeoTag();
                break;
            case R.id.txt_submit:
                // The flag is cleared before saveCatalogAsset runs, so a second tap while the
                // request is pending is ignored.
                if (isSubmit) {
                    isSubmit = false;
                    AppManager.hideSoftKeyboard(this, view);
                    saveCatalogAsset();
                }
                break;
            // Without a location manager, a tap only asks for permission and sets location up, and
            // records no reading. Once the manager exists, each tap records one reading while
            // geo_count is under 10. From 9 a tap reaches 10, and later taps do nothing until
            // resetGeoTag runs.
            case R.id.lyt_geotag:
                if (customLocationManager != null) {
                    if (geo_count < 10)
                        getGeotag();
                } else {
                    getLocationService();
                }
                break;
            case R.id.txt_geotag:
                if (customLocationManager != null) {
                    if (geo_count < 10)
                        getGeotag();
                } else {
                    getLocationService();
                }
                break;
            case R.id.img_geotag:
                if (customLocationManager != null) {
                    if (geo_count < 10)
                        getGeotag();
                } else {
                    getLocationService();
                }
                break;
            case R.id.txt_assettype:
                // The name is cleared before a new type is picked, because the suggestions depend
                // on the type.
                edt_assetname.setText("");
                if (asset_type != null && asset_type.size() > 0) {
                    is_asset_type_changed = false;
                    DataListDialogue dataListDialogue = new DataListDialogue(this, asset_type, txt_assettype, 0, this);
                    dataListDialogue.setUpdateAssetTypeIdInstance(updateAssetTypeId);
                    dataListDialogue.show();
                } else {
                    AppManager.showToast(this, "No record available.");
                }
                break;
            // Area and manufacturer dialogs get no callback, unlike the type and location dialogs.
            case R.id.txt_area:
                if (area != null && area.size() > 0) {
                    DataListDialogue dataListDialogue = new DataListDialogue(this, area, txt_area, 1);
                    dataListDialogue.show();
                } else {
                    AppManager.showToast(this, "No record available.");
                }
                break;
            case R.id.txt_manufacure:
                if (manufacturer != null && manufacturer.size() > 0) {
                    DataListDialogue dataListDialogue = new DataListDialogue(this, manufacturer, txt_manufacure, 2);
                    dataListDialogue.show();
                } else {
                    AppManager.showToast(this, "No record available.");
                }
                break;
            // Clears the name because suggestions follow the location. With no locations loaded
            // yet, getLocation fetches them and getLocationList opens the dialog.
            case R.id.txtLocation:
                edt_assetname.setText("");
                if (location != null && location.size() > 0) {
                    DataListDialogue dataListDialogue = new DataListDialogue(this, location, txtLocation, 21, this);
                    dataListDialogue.setUpdateAssetTypeIdInstance(updateAssetTypeId);
                    dataListDialogue.show();
                } else
                    getLocation();
                break;
        }
    }

    /**
     * Request code 123 resumes the photo action chosen before the prompt, or reloads photos when
     * none was chosen. Code 125 sets up location for geotags. Code 100 is the code chooseLoc
     * passes for offline mode.
     */
    @Override
    public void onRequestPermissionsResult(int inRequestCode, String[] permissions, int[] grantResults) {
        switch (inRequestCode) {
            // Only the first result is checked, so the grant of the first requested permission
            // decides.
            case 123:
                if (grantResults.length > 0) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (userChoosenTask.equals("Take Photo")) {
                            cameraIntent();
                        } else if (userChoosenTask.equals("Choose from Library")) {
                            galleryIntent();
                        } else {
                            setPhotos();
                        }
                    } else {
                        AppManager.showToast(CatalogAssetActivity.this, "Permission Denied by User.");
                    }
                }
                break;
            // The current grant state is checked instead of grantResults, so permissions must hold
            // at least one entry.
            case 125:
                if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    checkLoc();
                } else {
                    AppManager.showToast(CatalogAssetActivity.this, "Permission Denied by User.");
                }
                break;
            // When denied, the offline location dialog, if it is open, is told to update its
            // switch before the toast is shown.
            case 100:
                if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    getOfflineGeoLocation();
                } else {
                    if (offlineCatalogLocationListDialogue != null) {
                        offlineCatalogLocationListDialogue.updateSwitch();

                    }
                    AppManager.showToast(this, getString(R.string.msg_loc_denied));
                }
                break;


        }
    }

    /**
     * Three-option chooser. The choice is stored in userChoosenTask before the permission check so
     * that a later grant in onRequestPermissionsResult can run the same action. With permission
     * already held, the camera or gallery opens at once.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(CatalogAssetActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                boolean result = PermissionManager.checkPhotoPermission(CatalogAssetActivity.this);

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

    /**
     * Raises image_count before the picker opens so that the copy made in
     * onSelectFromGalleryResult gets a new file name.
     */
    private void galleryIntent() {
        image_count++;
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, SELECT_FILE);
    }

    /**
     * Creates pictures/assetcatalog/image<N>.png, where N is the raised image_count, and gives its
     * URI to the camera app to write into. From Android N a content URI from the app's
     * FileProvider is used, because plain file URIs cannot be shared with other apps on those
     * versions.
     */
    private void cameraIntent() {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/assetcatalog";
        File dir = new File(path);
        if (count == 0) {
            String p = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/assetcatalog";
            File file = new File(p);
            if (file.exists()) {
                file.delete();
            }
        }
        // Creates the folder, and any missing parents, before the empty target file is created in
        // it.
        dir.mkdirs();
        image_count++;
        String imagename = "image" + image_count + ".png";

        File file = new File(dir, imagename);
        try {
            file.createNewFile();
        } catch (IOException e) {

        }
        Uri outputFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputFileUri = FileProvider.getUriForFile(CatalogAssetActivity.this,
                    "com.cylatec.provider",
                    file);

        } else {

            outputFileUri = Uri.fromFile(file);

        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Only RESULT_OK is handled. A cancelled camera or picker adds nothing, but image_count stays
     * raised, so the next photo gets the next number.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * Rebuilds from image_count the path that cameraIntent handed to the camera, so nothing may
     * raise the counter between the two. When the image dialog supplied img_pic, the picture is
     * shown there only. Otherwise the bitmap is compressed back over the same file and added if it
     * passes the single-file and total size limits.
     */
    private void onCaptureImageResult(Intent data) {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString()
                + "/assetcatalog/image"
                + image_count
                + ".png";
        File f = new File(path);
        // A camera that did not write the file leaves nothing to add.
        if (f.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;

            Bitmap src_image = BitmapFactory.decodeFile(path, options);
            Bitmap rotated = ImagePicker.getCompressedImageBitmap(path);

            // If no bitmap is produced, the photo is dropped without a message.
            if (rotated != null) {
                if (img_pic != null) {
                    AssetImageItemDialogue.img_count = 1;

                    img_pic.setImageBitmap(rotated);
                } else {
                    try {
                        FileOutputStream out = new FileOutputStream(path);
                        BufferedOutputStream bos = new BufferedOutputStream(out);
                        // write the compressed bitmap at the destination
                        // specified by filename.
                        rotated.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        try {
                            // flush runs before close in the finally block, so the stream is
                            // closed even when flushing fails.
                            bos.flush();
                        } finally {
                            bos.close();
                        }
                        // Bytes divided by 1024 twice gives megabytes; for example, 3,145,728
                        // bytes is 3.0 MB, which is then compared with Constants.DEFAULT_MB_IMAGE.
                        double fileSize = f.length();
                        fileSize = fileSize / 1024.0;
                        fileSize = fileSize / 1024.0;

                        if (fileSize > Constants.DEFAULT_MB_IMAGE) {
                            AppManager.showToast(CatalogAssetActivity.this, String.format("File size must be lesser or equal to %sMB", Constants.DEFAULT_MB_IMAGE));
                        } else {
                            // Added first so that Utils.isWithinUploadLimit checks a total that includes
                            // this file.
                            fileArrayList.add(f);

                            // The file was added just before this check, so the total checked here
                            // includes it.
                            boolean lessThanMaxFileSize = Utils.isWithinUploadLimit(fileArrayList);
                            if (lessThanMaxFileSize) {
                                imageArray.add(path);
                                imageCatalogAdapterOld.notifyDataSetChanged();
                                list_image.setVisibility(View.VISIBLE);
                                list_image.scrollToPosition(imageArray.size() - 1);
                            } else {
                                // Taking the file out again keeps fileArrayList equal to the
                                // photos actually accepted.
                                fileArrayList.remove(f);
                                AppManager.showToast(CatalogAssetActivity.this, "Files total size must be lesser or equal to 24,5MB.");
                            }
                        }
                    } catch (FileNotFoundException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    } catch (IOException e) {
                        Log.w("TAG", "Error saving image file: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Extension used for every name built from image_count or the current time; the bytes written
     * are JPEG-compressed.
     */
    private String fileextension = ".png";

    /**
     * Resolves the picked URI to a file path and accepts only paths that contain .jpg, .jpeg or
     * .png in all-lower or all-upper case. For example, a path ending in .webp, or one that cannot
     * be resolved, gets the format toast. Accepted images are either shown in the image dialog or
     * copied as JPEG to pictures/assetcatalog/image<N>.png under the same limits as the camera
     * flow.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        String path;
        // N is the image_count that galleryIntent raised before the picker opened.
        String imagePath = "/image" + image_count + fileextension;
        Uri selectedImageUri = data.getData();
        if (null != selectedImageUri) {
            path = FilePath.getPath(CatalogAssetActivity.this,
                    selectedImageUri);

            if (path != null && (path.contains(".jpg") || path.contains(".JPG") || path.contains(".png")
                    || path.contains(".PNG") || path.contains(".JPEG") || path.contains(".jpeg"))) {
                Bitmap bm;

                try {
                    bm = MediaStore.Images.Media.getBitmap(getContentResolver(),
                            data.getData());
                    final Bitmap rotated = ImagePicker.getCompressedImageBitmap(path);
                    // When the image dialog is open, the picture goes only into its view and is
                    // not added to imageArray.
                    if (img_pic != null) {
                        AssetImageItemDialogue.img_count = 1;
                        img_pic.setImageBitmap(rotated);
                    } else {
                        String dir = Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES) + "/assetcatalog";
                        File file1 = new File(dir);
                        if (count == 1) {
                            String p = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES) + "/assetcatalog";
                            File file = new File(p);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        file1.mkdirs();
                        try {
                            FileOutputStream out;
                            File file;
                            String filename;
                            // The folder path joined with "/image<N>.png" gives the full target
                            // file name.
                            filename = file1.toString() + imagePath;

                            out = new FileOutputStream(filename);
                            BufferedOutputStream bos = new BufferedOutputStream(out);
                            // write the compressed bitmap at the destination
                            // specified by filename.
                            rotated.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            try {
                                bos.flush();
                            } finally {
                                bos.close();
                            }
                            file = new File(filename);

                            double fileSize = file.length();
                            fileSize = fileSize / 1024.0;
                            fileSize = fileSize / 1024.0;
                            // The same single-file limit, in megabytes, as the camera flow.
                            if (fileSize > Constants.DEFAULT_MB_IMAGE) {
                                AppManager.showToast(CatalogAssetActivity.this, String.format("File size must be lesser or equal to %sMB", Constants.DEFAULT_MB_IMAGE));
                            } else {
                                // Added before the total-size check, so the total includes this
                                // file; removed again when the check fails.
                                fileArrayList.add(file);

                                boolean lessThanMaxFileSize = Utils.isWithinUploadLimit(fileArrayList);
                                if (lessThanMaxFileSize) {
                                    imageArray.add(filename);
                                    imageCatalogAdapterOld.notifyDataSetChanged();
                                    list_image.setVisibility(View.VISIBLE);
                                    list_image.scrollToPosition(imageArray.size() - 1);
                                } else {
                                    fileArrayList.remove(file);
                                    AppManager.showToast(CatalogAssetActivity.this, "Files total size must be lesser or equal to 24,5MB.");
                                }
                            }

                        } catch (FileNotFoundException e) {
                            Log.w("TAG", "Error saving image file: "
                                    + e.getMessage());
                        } catch (IOException e) {
                            Log.w("TAG", "Error saving image file: "
                                    + e.getMessage());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                AppManager.showToast(CatalogAssetActivity.this, "Please select a valid image format");
            }
        }
    }

    /**
     * Id of the chosen service provider, empty for none. SpList sets it, resetSpDate clears it,
     * and the edit modes replace it with the sp_id extra.
     */
    String sp_id = "";

    // request
    private void getRequestSpList() {
        // The reply arrives in serverResponse with flag 2 and is parsed by getResponseSpList.
        if (AppManager.isConnectingToInternet(CatalogAssetActivity.this)) {
            // The stored asset type id must be valid; otherwise only "Select asset type" is shown.
            String catalog_asset_id = PreferencesManager.getInstance().getPreferencesString("ast_type", "");
            if (AppManager.isValidString(catalog_asset_id)) {
                String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
                String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
                String location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
                if (parent_id != null) {
                    String id = AppManager.getUserId(parent_id, user_id);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("asset_type_id", catalog_asset_id);
                    map.put("location_id", location_id);
                    map.put("user_id", id);
                    map.put("role_id", role_id);
                    ApiCall apiCall = new ApiCall(CatalogAssetActivity.this, map, this, 2);
                    apiCall.execute("https://api.catalog.example/WebServices/custom/sp_list", "post");
                }
            } else {
                AppManager.showToast(CatalogAssetActivity.this, "Select asset type");
            }
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Please check your internet connection.");
        }
    }

    // response
    private void getResponseSpList(String result) {

        // Expects record.sp_list to be an array of objects with sp_id and sp_name, where missing
        // or null values become empty strings. A non-empty list opens SpList bound to txt_sp.
        // Every other outcome shows msg, which may be empty.
        if (result != null) {
            ArrayList<Lists> spList;
            spList = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(result);
                String status = "";
                String msg = "";

                if (obj.has("status") && !obj.isNull("status")) {
                    status = obj.getString("status");
                }
                if (obj.has("msg") && !obj.isNull("msg")) {
                    msg = obj.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    if (obj.has("record") && !obj.isNull("record")) {
                        JSONObject jsonRecord = obj.getJSONObject("record");
                        if (jsonRecord.has("sp_list") && !jsonRecord.isNull("sp_list")) {
                            JSONArray jsonArrayTicket = jsonRecord.getJSONArray("sp_list");

                            for (int j = 0; j < jsonArrayTicket.length(); j++) {
                                JSONObject curObj = jsonArrayTicket.getJSONObject(j);

                                String id = "";
                                String name = "";
                                if (curObj.has("sp_id") && !curObj.isNull("sp_id")) {
                                    id = curObj.getString("sp_id");
                                }
                                if (curObj.has("sp_name") && !curObj.isNull("sp_name")) {
                                    name = curObj.getString("sp_name");
                                }
                                spList.add(new Lists(name, id));
                            }

                            if (spList.size() > 0) {
                                SpList selectDialog = new SpList(CatalogAssetActivity.this, spList, txt_sp);
                                selectDialog.show();
                            } else {
                                AppManager.showToast(CatalogAssetActivity.this, msg);
                            }

                        } else {
                            AppManager.showToast(CatalogAssetActivity.this, msg);
                        }
                    } else {
                        AppManager.showToast(CatalogAssetActivity.this, msg);
                    }
                } else {
                    AppManager.showToast(CatalogAssetActivity.this, msg);
                    boolean is_authorized_access = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        is_authorized_access = obj.getBoolean("app_unautorised_access");
                    }
                    if (!is_authorized_access) {
                        new UnauthorizedUser(CatalogAssetActivity.this).requestLogout();
                    }
                }
            } catch (Exception e) {
                // Any exception is caught here, not only JSON ones, and shows the server error
                // toast.
                e.printStackTrace();
                AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * The expiry date is shown but not validated here; the picker's minimum date already stops
     * past dates.
     */
    public DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // shows the picked date as MM/dd/yyyy
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // Day 7 becomes "07" and day 12 stays "12".
            String day = "";
            if (selectedDay < 10)
                day = "0" + selectedDay;
            else
                day = "" + selectedDay;

            String month = "";
            // The picker's month is zero-based, so 1 is added after the test. Index 8 gives "09"
            // and index 9 gives "10", which is why the test is below 9 rather than below 10.
            if (selectedMonth < 9)
                month = "0" + (selectedMonth + 1);
            else
                month = "" + (selectedMonth + 1);
            String date = month + "/" + day + "/" + selectedYear;

            txt_sp_ed.setText(date);
            img_cancel.setVisibility(View.VISIBLE);

        }
    };

    /**
     * Requests the type, area, manufacturer and asset name lists for the stored location; the
     * reply uses flag 0. A service provider is identified by the stored customer_id, and every
     * other role by getUserId of the parent and user ids.
     */
    private void getRequestCustomData() {

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        Log.e("LOCATION", location_id);
        String userId = "";

        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            userId = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else {
            if (parent_id != null) {
                userId = AppManager.getUserId(parent_id, user_id);
            }
        }


        // The base address, the service folder and the endpoint name are joined by
        // AppManager.getCompleteUrl.
        String url = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "custom");

        if (AppManager.isConnectingToInternet(CatalogAssetActivity.this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("location_id", location_id);
            map.put("role_id", role_id);

            ApiCall apiCall = new ApiCall(CatalogAssetActivity.this, map, this, 0);
            apiCall.execute(url, "post");

        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Replaces the three choice lists with the reply's entries, using "None" as the name and an
     * empty id for invalid values. Asset name pairs are appended to the existing assetNameItems.
     * Suggestions are refreshed for the stored type once the record has been read.
     */
    private void getResponseCustomData(String result) {
        if (result != null) {
            System.out.print("result " + result);
            if (result != null) {
                // New lists are assigned before parsing, so a failed parse leaves them empty and
                // the dialogs report "No record available.".
                asset_type = new ArrayList<>();
                area = new ArrayList<>();
                manufacturer = new ArrayList<>();
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = "";
                    String msg = "";

                    if (obj.has("status")) {
                        status = obj.getString("status");
                    }
                    if (obj.has("msg")) {
                        msg = obj.getString("msg");
                    }
                    if (status.equalsIgnoreCase("Success")) {

                        if (obj.has("record")) {
                            JSONObject jsonObject = obj.getJSONObject("record");


                            if (jsonObject.has("manufacturers")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("manufacturers");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectAll = new JSONObject("" + jsonArray.get(i));
                                    String name = "None";
                                    String id = "";

                                    // Both checks require the key and a valid string; otherwise
                                    // the defaults above are kept.
                                    if (jsonObjectAll.has("manufacturer") && AppManager.isValidString(jsonObjectAll.getString("manufacturer")))
                                        name = jsonObjectAll.getString("manufacturer");

                                    if (jsonObjectAll.has("manufacturer_id") && AppManager.isValidString(jsonObjectAll.getString("manufacturer_id")))
                                        id = jsonObjectAll.getString("manufacturer_id");

                                    Lists list1 = new Lists(name, id);
                                    manufacturer.add(list1);

                                }
                            }
                            if (jsonObject.has("area")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("area");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectAll = new JSONObject("" + jsonArray.get(i));
                                    String name = "None";
                                    String id = "";

                                    if (jsonObjectAll.has("asset_area") && AppManager.isValidString(jsonObjectAll.getString("asset_area")))
                                        name = jsonObjectAll.getString("asset_area");

                                    if (jsonObjectAll.has("asset_area_id") && AppManager.isValidString(jsonObjectAll.getString("asset_area_id")))
                                        id = jsonObjectAll.getString("asset_area_id");

                                    Lists list1 = new Lists(name, id);
                                    area.add(list1);

                                }
                            }
                            if (jsonObject.has("type")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("type");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectAll = new JSONObject("" + jsonArray.get(i));
                                    String name = "None";
                                    String id = "";

                                    if (jsonObjectAll.has("asset_type") && AppManager.isValidString(jsonObjectAll.getString("asset_type")))
                                        name = jsonObjectAll.getString("asset_type");

                                    if (jsonObjectAll.has("asset_type_id") && AppManager.isValidString(jsonObjectAll.getString("asset_type_id")))
                                        id = jsonObjectAll.getString("asset_type_id");

                                    Lists list1 = new Lists(name, id);
                                    asset_type.add(list1);

                                }
                            }
                            if (jsonObject.has("asset_names")) {
                                // asset_names may arrive as an object or as an array, so its type
                                // is tested before any cast.
                                Object object = jsonObject.get("asset_names");

                                //handle JSONObject
                                if (object instanceof JSONObject) {
                                    // Each key of the object becomes the first value of an
                                    // AssetNameItem, and its string value, or "" when invalid,
                                    // becomes the second.
                                    JSONObject jsonObjectNames = (JSONObject) object;
                                    Iterator<String> nameItr = jsonObjectNames.keys();

                                    while (nameItr.hasNext()) {
                                        String key = nameItr.next();
                                        String value = AppManager.isValidJson(jsonObjectNames, key) ? jsonObjectNames.getString(key) : "";

                                        AssetNameItem assetNameItem = new AssetNameItem(key, value);
                                        assetNameItems.add(assetNameItem);
                                    }

                                }

                                //handle JSONArray
                                if (object instanceof JSONArray) {
                                    JSONArray jsonArrayNames = (JSONArray) object;

                                }

                            }

                            // Runs only when record is present, after all lists are built, so the
                            // suggestions reflect this reply.
                            setAssetNameListAsAssetType();
                        }

                    } else {
                        AppManager.showToast(CatalogAssetActivity.this, msg);
                        boolean is_authorized_access = true;
                        if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                            is_authorized_access = obj.getBoolean("app_unautorised_access");
                        }
                        if (!is_authorized_access) {
                            new UnauthorizedUser(CatalogAssetActivity.this).requestLogout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
                }
            } else {
                AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * Same endpoint as getRequestCustomData, but it uses the static locationId and flag 4, so only
     * the asset names are taken from the reply. It runs after a location is picked in the chooser.
     */
    private void getRequestAssetSuggetionCustomData() {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");

        String userId = "";

        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            userId = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else {
            if (parent_id != null) {
                userId = AppManager.getUserId(parent_id, user_id);
            }
        }

        String url = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "custom");

        if (AppManager.isConnectingToInternet(CatalogAssetActivity.this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("location_id", locationId);
            map.put("role_id", role_id);

            ApiCall apiCall = new ApiCall(CatalogAssetActivity.this, map, this, 4);
            apiCall.execute(url, "post");
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Please check your internet connection.");
        }
    }


    /**
     * Handed to DataListDialogue. updateAssetType rebuilds the suggestions for the newly stored
     * type, and updateLocation fetches the names for the new location.
     */
    private DataListDialogue.updateAssetTypeId updateAssetTypeId = new DataListDialogue.updateAssetTypeId() {
        @Override
        public void updateAssetType() {
            setAssetNameListAsAssetType();
        }

        @Override
        public void updateLocation() {
            Log.e("ASSET RUNNING", "YES");
            getRequestAssetSuggetionCustomData();
        }
    };


    /**
     * Unlike getResponseCustomData, this starts assetNameItems over, so names from the previous
     * location are dropped, and it leaves the type, area and manufacturer lists unchanged.
     */
    private void getResponseAssetSuggetionCustomData(String result) {
        if (result != null) {
            if (result != null) {
                assetNameItems = new ArrayList<>();
                try {
                    JSONObject obj = new JSONObject(result);
                    String status = "";
                    String msg = "";

                    if (obj.has("status")) {
                        status = obj.getString("status");
                    }
                    if (obj.has("msg")) {
                        msg = obj.getString("msg");
                    }
                    if (status.equalsIgnoreCase("Success")) {

                        if (obj.has("record")) {
                            JSONObject jsonObject = obj.getJSONObject("record");

                            if (jsonObject.has("asset_names")) {
                                Object object = jsonObject.get("asset_names");

                                //handle JSONObject
                                if (object instanceof JSONObject) {
                                    JSONObject jsonObjectNames = (JSONObject) object;
                                    Iterator<String> nameItr = jsonObjectNames.keys();

                                    while (nameItr.hasNext()) {
                                        String key = nameItr.next();
                                        String value = AppManager.isValidJson(jsonObjectNames, key) ? jsonObjectNames.getString(key) : "";

                                        AssetNameItem assetNameItem = new AssetNameItem(key, value);
                                        assetNameItems.add(assetNameItem);
                                    }

                                }

                                //handle JSONArray
                                if (object instanceof JSONArray) {
                                    JSONArray jsonArrayNames = (JSONArray) object;

                                }

                            }
                            // Runs only when record exists; suggestions are rebuilt even if
                            // asset_names was missing, which leaves them empty.
                            setAssetNameListAsAssetType();

                        }

                    } else {
                        AppManager.showToast(CatalogAssetActivity.this, msg);
                        boolean is_authorized_access = true;
                        if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                            is_authorized_access = obj.getBoolean("app_unautorised_access");
                        }
                        if (!is_authorized_access) {
                            new UnauthorizedUser(CatalogAssetActivity.this).requestLogout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
                }
            } else {
                AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
            }
        }
    }


    /**
     * Routes every ApiCall reply by the flag given when that call was created: 0 form data, 1 save
     * result, 2 providers, 3 locations, 4 name suggestions, 5 offline locations.
     * getOfflineLocation and getOfflineGeoLocation both use 5, so their replies share one parser.
     */
    @Override
    public void serverResponse(String result, int flag) {
        switch (flag) {
            case 0:
                getResponseCustomData(result);
                break;
            case 1:
                getResponseCatalogData(result);
                break;
            case 2:
                getResponseSpList(result);
                break;
            case 3:
                getLocationList(result);
                break;
            case 4:
                getResponseAssetSuggetionCustomData(result);
                break;
            case 5:
                getOfflineLocationList(result);
                break;
        }
    }

    /**
     * On success, resets the form, marks the dashboard as changed and shows msg. Mode "0" stays
     * open for the next asset. The other modes close and notify ManagementDetailsFragment, passing
     * false only after a replacement. Mode "1" also stores the returned response_id under
     * ast_name_id.
     */
    private void getResponseCatalogData(String response) {
        if (response != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = "";
                String msg = "";

                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }

                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }


                // A failed status keeps the form as entered so the user can correct it and submit
                // again.
                if (status.equalsIgnoreCase("Success")) {
                    reset();
                    DashBoardActivity.isAnyChange = true;

                    AppManager.showToast(CatalogAssetActivity.this, msg);

                    switch (from) {
                        case "0":
                            // a new asset keeps the screen open with the reset form
                            break;
                        case "1":
                            finish();
                            // finish has already been called above, but the rest of this block
                            // still runs in the current call.
                            String responseId = jsonObject.getString("response_id");
                            PreferencesManager.getInstance().setPreferencesString("ast_name_id", responseId);
                            if (ManagementDetailsFragment.callBack != null) {
                                ManagementDetailsFragment.callBack.userCallBack(true);
                            }
                            break;
                        case "2":
                            finish();
                            if (ManagementDetailsFragment.callBack != null) {
                                ManagementDetailsFragment.callBack.userCallBack(false);
                            }
                            break;
                        case "3":
                            finish();
                            if (ManagementDetailsFragment.callBack != null) {
                                ManagementDetailsFragment.callBack.userCallBack(true);
                            }
                            break;
                        default:
                            finish();
                            break;

                    }

                } else {
                    AppManager.showToast(CatalogAssetActivity.this, msg);
                    boolean is_authorized_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        is_authorized_access = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (!is_authorized_access) {
                        new UnauthorizedUser(CatalogAssetActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                isSubmit = true;
                e.printStackTrace();
                AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Server not responding, Please try later.");
        }
        // Re-enables submit on every path, whatever the reply was.
        isSubmit = true;
    }

    /**
     * Location picked in the mode "1" spinner. While it is null, saveCatalogAsset uses the
     * preference location instead.
     */
    private LocationCustomer locationSelected;


    /**
     * Gathers fields and preference choices, then checks in order: a connection, the asset type,
     * the asset name, and the date at the chosen warranty start. Everything is sent with the
     * existing local photos through ApiCall flag 1. Each failing check re-enables submit and shows
     * a single toast, so only the first problem is reported.
     */
    private void saveCatalogAsset() {
        String asset_name = edt_assetname.getText().toString();
        String note = txt_note.getText().toString();
        String tag_id = edt_tag.getText().toString();
        String model = edt_model.getText().toString();
        String asset_serial = edt_serial.getText().toString();

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String id = "";
        String loc_id = "";
        // Modes "0" and "3" use the static locationId. Other modes use the spinner choice, or the
        // stored location when nothing was picked.
        if (from.equalsIgnoreCase("3")) {
            loc_id = locationId;
        } else if (from.equalsIgnoreCase("0")) {
            loc_id = locationId;
        } else {
            if (locationSelected != null) {
                loc_id = locationSelected.getLocationId();
            } else {
                loc_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
            }
        }

        // Type, area and manufacturer ids come from preferences; an empty area or manufacturer is
        // sent as an empty string.
        String type = PreferencesManager.getInstance().getPreferencesString("ast_type", "");
        String area1 = PreferencesManager.getInstance().getPreferencesString("ast_area", "");
        String m_id = PreferencesManager.getInstance().getPreferencesString("ast_manufacturer", "");


        // A service provider saves for the stored customer_id when that key exists, and otherwise
        // for its own derived id.
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            if (PreferencesManager.getInstance().containPreferences("customer_id")) {
                id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
            } else {
                if (parent_id != null) {
                    id = AppManager.getUserId(parent_id, user_id);
                }
            }
        } else {
            if (parent_id != null) {
                id = AppManager.getUserId(parent_id, user_id);
            }
        }


        // The condition sent is the label text of the checked button, and an empty string when
        // none is checked.
        int selectedId = radioGroup.getCheckedRadioButtonId();
        String condition = "";
        switch (selectedId) {
            case R.id.rd_excel:
                radioButton = (RadioButton) findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_good:
                radioButton = (RadioButton) findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_ave:
                radioButton = (RadioButton) findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_poor:
                radioButton = (RadioButton) findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;
            case R.id.rd_broken:
                radioButton = (RadioButton) findViewById(selectedId);
                condition = radioButton.getText().toString();
                break;

        }

        String url = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "catalog_asset");

        // Only paths whose files still exist on disk are attached.
        ArrayList<File> files = new ArrayList<>();
        for (String path : imageArray) {
            File file = new File(path);
            if (file.exists()) {
                files.add(file);
            }
        }
        // The adapter supplies the chosen start tag and the three dates as edited in the list,
        // each date indexed by its tag's order.
        WarrantyTag selectedWarrantyTagDate = warrantyListAdapter.getSelectedTag();
        String[] warrantyDatesValues = warrantyListAdapter.getDatesValues();

        // With no connection, submit is re-enabled and nothing is sent.
        if (AppManager.isConnectingToInternet(CatalogAssetActivity.this)) {
            if (AppManager.isValidString(type)) {
                if (AppManager.isValidString(asset_name)) {
                    // The date at the chosen tag's position must be valid; for example, choosing
                    // the store open date while it is empty stops the save.
                    if (AppManager.isValidString(warrantyDatesValues[selectedWarrantyTagDate.order])) {
                        HashMap<String, String> map = new HashMap<>();


                        map.put("customer_id", id);
                        map.put("asset_name", asset_name);
                        map.put("location_id", loc_id);
                        map.put("asset_type_id", type);

                        // Mode "1" sends the asset id with replace "0" and mode "2" with replace
                        // "1"; any other mode sends both empty.
                        if (from.equalsIgnoreCase("1")) {
                            map.put("asset_id", asset_id);
                            map.put("replace", "0");
                        } else if (from.equalsIgnoreCase("2")) {
                            map.put("asset_id", asset_id);
                            map.put("replace", "1");
                        } else {
                            map.put("asset_id", "");
                            map.put("replace", "");
                        }


                        // drop the trailing separator of the collected geotags
                        String lat = str_lat, lon = str_lon, alt = str_alt, acc = str_acc;
                        // Each reading was stored with a trailing comma, so "12.5,12.6," becomes
                        // "12.5,12.6". Strings of length 1 or less are left unchanged.
                        if (lat.length() > 1)
                            lat = lat.substring(0, lat.length() - 1);
                        if (lon.length() > 1)
                            lon = lon.substring(0, lon.length() - 1);
                        if (alt.length() > 1)
                            alt = alt.substring(0, alt.length() - 1);
                        if (acc.length() > 1)
                            acc = acc.substring(0, acc.length() - 1);

                        map.put("tag_id", tag_id);
                        map.put("serial_number", asset_serial);
                        map.put("model_number", model);
                        map.put("manufacturer_id", m_id);
                        map.put("asset_area_id", area1);
                        map.put("condition", condition);
                        map.put("note", note);
                        map.put("latitude", lat);
                        map.put("longitude", lon);
                        map.put("altitude", alt);
                        map.put("vertical", acc);
                        map.put("deviceType", "android");
                        map.put("device_version", DeviceInfoManager.getVrsion());

                        // Every date is sent under its own endpoint key, plus the start date value
                        // and the name of the tag it came from.
                        map.put(WarrantyTag.INSTALLATION.endpointKeyName, warrantyDatesValues[WarrantyTag.INSTALLATION.order]);
                        map.put(WarrantyTag.MANUFACTURED.endpointKeyName, warrantyDatesValues[WarrantyTag.MANUFACTURED.order]);
                        map.put(WarrantyTag.STORE_OPEN.endpointKeyName, warrantyDatesValues[WarrantyTag.STORE_OPEN.order]);
                        map.put("warranty_start_date", warrantyDatesValues[selectedWarrantyTagDate.order]);
                        map.put("warranty_start_from_date", selectedWarrantyTagDate.selectedFromKeyName);

                        // This constructor also takes the photo files for upload; the reply comes
                        // back with flag 1.
                        ApiCall apiCall = new ApiCall(CatalogAssetActivity.this, map, this, 1, files);
                        apiCall.execute(url, "post");
                    } else {
                        isSubmit = true;
                        AppManager.showToast(CatalogAssetActivity.this, "Select Warranty Start Date");
                    }
                } else {
                    isSubmit = true;
                    AppManager.showToast(CatalogAssetActivity.this, "Enter asset name");
                }
            } else {
                isSubmit = true;
                AppManager.showToast(CatalogAssetActivity.this, "Select asset type");
            }
        } else {
            isSubmit = true;
            AppManager.showToast(CatalogAssetActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Geotag readings, one comma-terminated entry per tap, with their count shown in
     * txt_no_geotag.
     */
    int geo_count = 0;
    String str_lat = "";
    String str_lon = "";
    String str_alt = "";
    String str_acc = "";

    /**
     * Drops all readings so a new series of up to ten can start.
     */
    private void resetGeoTag() {
        geo_count = 0;
        txt_no_geotag.setText("" + geo_count);
        str_lat = "";
        str_lon = "";
        str_alt = "";
        str_acc = "";
    }

    /**
     * Adds the current reading from customLocationManager to each of the four strings and shows
     * the new count. The caller stops at 10. For example, readings 12.5 and then 12.6 make str_lat
     * "12.5,12.6,".
     */
    private void getGeotag() {
        geo_count = geo_count + 1;
        txt_no_geotag.setText(String.format("%d", geo_count));
        if (geo_count == 10) {
            str_lat = str_lat + customLocationManager.getLat() + ",";
            str_lon = str_lon + customLocationManager.getLon() + ",";
            str_alt = str_alt + customLocationManager.getAlt() + ",";
            str_acc = str_acc + customLocationManager.getAcc() + ",";
        } else {
            str_lat = str_lat + customLocationManager.getLat() + ",";
            str_lon = str_lon + customLocationManager.getLon() + ",";
            str_alt = str_alt + customLocationManager.getAlt() + ",";
            str_acc = str_acc + customLocationManager.getAcc() + ",";
        }
    }

    /**
     * When permission is already granted, location is set up right away; otherwise the grant
     * arrives through onRequestPermissionsResult.
     */
    private void getLocationService() {
        boolean isPermissionGranted = PermissionManager.askForPermission(CatalogAssetActivity.this);
        if (isPermissionGranted) {
            checkLoc();
        }
    }

    /**
     * With GPS on, reuses the manager held in the application class or creates one there, so every
     * screen shares the same instance. With GPS off, the settings prompt is shown instead. No
     * reading is taken here; the next geotag tap takes the first one.
     */
    private void checkLoc() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if (EcotrakApplication.customLocationManager != null) {
                customLocationManager = EcotrakApplication.customLocationManager;
            } else {
                customLocationManager = new CustomLocationManager(this);

                EcotrakApplication.customLocationManager = customLocationManager;
            }


        } else {

            showAlert("Location", "Do you want to turn on location service");
        }
    }

    /**
     * Left empty; geotag readings are taken from CustomLocationManager on each tap.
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

    /**
     * Leaving with back always asks ManagementDetailsFragment to refresh, passing true, and always
     * finishes, even when that callback throws.
     */
    @Override
    public void onBackPressed() {
        try {
            // The static callback may be null when this screen was not opened from that fragment.
            if (ManagementDetailsFragment.callBack != null) {
                ManagementDetailsFragment.callBack.userCallBack(true);
            }
            finish();
        } catch (NullPointerException e) {
            finish();
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Clears the form for the next asset after a successful save in mode "0", including geotags,
     * photos and the stored type, area and manufacturer choices. The suggestion list is then
     * rebuilt for a type that is now empty.
     */
    private void reset() {
        txt_assettype.setText("");
        txt_area.setText("");
        txt_manufacure.setText("");//Manufacturer
        txt_area.setText("");
        edt_tag.setText("");
        edt_assetname.setText("");
        edt_serial.setText("");
        txt_note.setText("");
        edt_model.setText("");
        // Resets the counter tested before the photo folder is written.
        count = 0;
        geo_count = 0;
        txt_no_geotag.setText(String.format("%d", 0));
        str_lat = "";
        str_lon = "";
        str_alt = "";
        str_acc = "";
        // imageArray gets a new list, so the adapter is rebuilt around it; the next asset's photos
        // count towards a total of their own.
        imageArray = new ArrayList<>();
        // Cleared in place because fileArrayList is final in use here: the same list object is
        // kept for later photos.
        fileArrayList.clear();
        image_count = 0;
        imageCatalogAdapterOld = new ImageCatalogAdapterOld(this, imageArray, list_image, this);
        list_image.setAdapter(imageCatalogAdapterOld);
        list_image.setVisibility(View.GONE);
        // Removing the stored choices means the next save fails with "Select asset type" until a
        // new type is chosen.
        PreferencesManager.getInstance().removePreferences("ast_manufacturer");
        PreferencesManager.getInstance().removePreferences("ast_area");
        PreferencesManager.getInstance().removePreferences("ast_type");

        setAssetNameListAsAssetType();
        // The warranty dates go back to the values given by the intent and preferences.
        resetWarrantyDatesSection();

        // Unchecking the checked button and clearing the group leaves none checked.
        if (radioGroup.getCheckedRadioButtonId() != -1) {
            // Looks up the checked button by id so it can be unchecked below.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            switch (selectedId) {
                case R.id.rd_excel:
                    radioButton = (RadioButton) findViewById(selectedId);
                    break;
                case R.id.rd_good:
                    radioButton = (RadioButton) findViewById(selectedId);
                    break;
                case R.id.rd_ave:
                    radioButton = (RadioButton) findViewById(selectedId);
                    break;
                case R.id.rd_poor:
                    radioButton = (RadioButton) findViewById(selectedId);
                    break;
                case R.id.rd_broken:
                    radioButton = (RadioButton) findViewById(selectedId);
                    break;
            }
            // Unchecking the button and then clearing the group leaves no condition selected for
            // the next asset.
            radioButton.setChecked(false);
            radioGroup.clearCheck();

        }

    }

    /**
     * Clears the image state held by AppManager. The static handle is cleared only when it still
     * points here, so a newer instance keeps its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        AppManager.clearImage();
        if (catalogAssetActivity == this)
            catalogAssetActivity = null;
    }

    /**
     * Delete callback from the image adapter, with the position of the removed photo.
     */
    @Override
    public void catalogCallBack(int pos) {
        deleteImagePathFromArray(pos);
    }

    /**
     * Removes the path at pos and its File from fileArrayList; File equality compares path names,
     * so later total-size checks no longer count the photo. A pos outside the list is ignored.
     */
    private void deleteImagePathFromArray(int pos) {
        if (imageArray != null && imageArray.size() > pos) {
            fileArrayList.remove(new File(imageArray.remove(pos)));
            imageCatalogAdapterOld.notifyDataSetChanged();
            // The view jumps back to item 0, which the reversed row shows at its end.
            list_image.scrollToPosition(0);
            if (imageArray.size() <= 0) {
                list_image.setVisibility(View.GONE);
            } else {
                list_image.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives an image finished in the image dialog in mode "1".
     */
    @Override
    public void editImageCallBack(CatalogImageItem image) {
        if (image_list != null && image != null) {
            // New images go to position 0, which the reversed row draws at its end.
            image_list.add(0, image);
            imageCatalogAdapterOld.notifyDataSetChanged();
            if (image_list.size() > 0)
                list_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void editImage(Boolean image) {
    }

    /**
     * Remembers the dialog's image view, so the camera and gallery results are shown there instead
     * of being added to imageArray.
     */
    @Override
    public void userCallBack(ImageView img, int pos, Bitmap bitmap, AssetImageItemDialogue dialogue) {
        img_pic = img;
        selectImage();
    }

    /**
     * Public entry that lets other classes rebuild the suggestions after the stored type changes.
     */
    public void updateSuggestionList() {
        setAssetNameListAsAssetType();
    }

    /**
     * Tapping a suggestion copies the trimmed name into the field, moves the cursor to its end and
     * drops focus, which hides the list through the focus listener.
     */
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
                // Reads by position from list, the same list given to the adapter in
                // setAssetNameList.
                edt_assetname.setText(list.get(position).trim());
                edt_assetname.setSelection(edt_assetname.getText().toString().trim().length());
                edt_assetname.clearFocus();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        rvAssetNameList.addItemDecoration(new DividerItemDecorationOld(this, 1));
        rvAssetNameList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Builds a new adapter over list and filters it at once by the trimmed field text, so the
     * current entry is respected.
     */
    private void setAssetNameList() {
        assetNameListAdapter = new AssetNameListAdapter(this, list);
        rvAssetNameList.setAdapter(assetNameListAdapter);
        assetNameListAdapter.filter(edt_assetname.getText().toString().trim());
    }

    /**
     * Rebuilds list from the first assetNameItems entry whose type equals ast_type, ignoring case.
     * Its names are split on commas and trimmed, so "Freezer, Oven" gives Freezer and Oven. With
     * no matching entry, the adapter stays on the empty list set at the start.
     */
    private void setAssetNameListAsAssetType() {
        list = new ArrayList<>();
        setAssetNameList();

        String asset_Type = PreferencesManager.getInstance().getPreferencesString("ast_type", "");
        System.out.print(asset_Type);
        Log.e("ASSET ITEM", "" + assetNameItems.size());
        for (int i = 0; i < assetNameItems.size(); i++) {
            AssetNameItem assetNameItem = assetNameItems.get(i);
            String assetTypeId = assetNameItem.getAssetType();
            if (asset_Type != null && asset_Type.equalsIgnoreCase(assetTypeId)) {
                String assetName = assetNameItem.getAssetName();
                // Commas are the only separator, and empty pieces between two commas are skipped
                // by StringTokenizer.
                StringTokenizer st = new StringTokenizer(assetName, ",");
                while (st.hasMoreTokens()) {
                    String name = st.nextToken();
                    list.add(name.trim());
                }
                // The adapter is rebuilt after filling, because the one made at the start was
                // built over the list while it was still empty.
                setAssetNameList();
                break;

            }
        }

    }

    /**
     * Callback from the list dialogs. Flag 0 clears the provider when the type changed, and flag
     * 21 clears the name and rebuilds the suggestions. When isOffline is false nothing happens.
     */
    @Override
    public void onMode(boolean isOffline, int flag) {

        if (isOffline) {
            switch (flag) {
                case 0:
                    if (is_asset_type_changed) {
                        is_asset_type_changed = false;
                        resetSpDate();
                    }
                    break;
                case 21:

                    edt_assetname.setText("");
                    edt_assetname.clearFocus();
                    setAssetNameListAsAssetType();
                    break;


            }
        }

    }

    /**
     * Collects the large-image URL of each server image and downloads them one after another,
     * starting with the first; with no images nothing is downloaded.
     */
    private void setEditImage(ArrayList<CatalogImageItem> imagePath) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < imagePath.size(); i++) {
            imageUrls.add(imagePath.get(i).path_large);
        }

        if (imagePath.size() > 0) {
            // The task starts with index 1, which counts the URL it fetches from 1.
            new DownloadAsyncTask(imageUrls, 1).execute(imageUrls.get(0));
        }
    }

    /**
     * Downloads one URL per task on a background thread while a blocking progress dialog is shown.
     * Each task saves its bitmap and then starts a task for the next URL. A failed download ends
     * the chain, so later images are not fetched.
     */
    public class DownloadAsyncTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * One-based position of the URL this task fetches.
         */
        int index;
        ArrayList<String> list;
        ProgressDialog progressDialog;

        public DownloadAsyncTask(ArrayList<String> list, int i) {
            this.index = i;
            this.list = list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CatalogAssetActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            // Not cancelable, so the user waits for each download to finish.
            progressDialog.setCancelable(false);
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String imageURL = strings[0];
            Bitmap bitmap = null;
            try {
                URL url = new URL(imageURL);
                // The stream is opened through FirebasePerfUrlConnection, so the request is
                // measured by the performance library.
                InputStream inputStream = FirebasePerfUrlConnection.openStream(url);

                // Data that cannot be decoded gives null, which also ends the chain in
                // onPostExecute.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (IOException e) {
                Log.e("error", "Downloading Image Failed");
                bitmap = null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // Every task opens its own progress dialog, so each one closes its own here.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            if (bitmap != null) {
                saveImage(bitmap, index);
                // download the next image, one task at a time
                if (index < this.list.size()) {
                    // With three URLs, tasks with index 1, 2 and 3 fetch items 0, 1 and 2; at
                    // index 3 the test fails and the chain stops.
                    index++;
                    new DownloadAsyncTask(this.list, index).execute(list.get(index - 1));
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG into pictures/assetcatalog and adds its path to imageArray.
     * Downloaded server images are therefore uploaded again on submit like newly taken photos.
     */
    private void saveImage(Bitmap bitmap, int i) {

        // A name based on the current time keeps these files apart from the image<N> names used by
        // the camera and gallery.
        String imagepath = "/image" + System.currentTimeMillis() + fileextension;
        String dir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/assetcatalog";
        File file1 = new File(dir);
        if (i == 0) {
            String p = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + "/assetcatalog";
            File file = new File(p);
            if (file.exists()) {
                file.delete();
            }
        }
        file1.mkdirs();
        try {
            FileOutputStream out;
            String fname;
            fname = file1.toString() + imagepath;

            out = new FileOutputStream(fname);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            // write the compressed bitmap at the destination
            // specified by filename.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            try {
                bos.flush();
            } finally {
                bos.close();
            }
            // The path is added only after the file is fully written and closed.
            imageArray.add(fname);
            imageCatalogAdapterOld.notifyDataSetChanged();
            list_image.setVisibility(View.VISIBLE);
            list_image.scrollToPosition(imageArray.size() - 1);
        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
        }

    }

    /**
     * Adds up the view's top offsets through its parents until the parent is the NestedScrollView,
     * then sets lyt_assetNameList's height to that total. For example, a view 40px down inside a
     * parent 300px down gives 340. The view must sit inside a NestedScrollView.
     */
    public void scrollToInvalidInputView(View view) {
        int top = view.getTop();
        while (!(view.getParent() instanceof NestedScrollView)) {
            view = ((View) view.getParent());
            top += view.getTop();
        }

        lyt_assetNameList.getLayoutParams().height = top;
        lyt_assetNameList.requestLayout();
    }

    /**
     * Searchable dialog listing service providers. A tap writes the provider name into the given
     * TextView, stores its id in the activity's sp_id and shows the provider cancel icon. It can
     * be closed only through its close button or a pick.
     */
    public class SpList extends Dialog implements android.view.View.OnClickListener {
        Activity activity;

        public SpList(Activity a, ArrayList<Lists> items, TextView txt) {
            super(a);
            this.activity = a;
            this.list = items;

            // Holds a copy of the full list, which setActionAccordingly puts back into list after
            // a pick.
            backup_list = new ArrayList<>();
            backup_list.addAll(list);

            this.textView = txt;
            setCancelable(false);
        }

        /**
         * This field is not assigned in the dialog.
         */
        ApiResponse apiResponse;
        TextView txt_title;
        ImageView img_search;
        TextView txt_close;
        RecyclerView list_location;
        EditText edt_search;
        LocationAdapterOld locationAdapterOld;
        ArrayList<Lists> list, backup_list;
        TextView textView;
        LinearLayout lyt_search;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.item_search);
            init();
            // The adapter is built over list, the same object setActionAccordingly refills.
            locationAdapterOld = new LocationAdapterOld(activity, list);
            list_location.setAdapter(locationAdapterOld);
        }

        void setTitles() {
            txt_title.setText("Service Provider");
        }

        private void init() {
            lyt_search = (LinearLayout) findViewById(R.id.lyt_search);
            lyt_search.setVisibility(View.VISIBLE);
            txt_title = (TextView) findViewById(R.id.txt_title);
            setTitles();

            img_search = (ImageView) findViewById(R.id.img_search);
            txt_close = (TextView) findViewById(R.id.txt_close);
            txt_close.setOnClickListener(this);
            list_location = (RecyclerView) findViewById(R.id.list_location);
            LinearLayoutManager locationManager = new LinearLayoutManager(activity);
            list_location.setLayoutManager(locationManager);
            DividerItemDecorationOld dividerItemDecoration = new DividerItemDecorationOld(
                    activity, 1);
            list_location.addItemDecoration(dividerItemDecoration);

            list_location.addOnItemTouchListener(new RecyclerTouchListenerOld(activity, list_location, new RecyclerTouchListenerOld.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    setActionAccordingly(position);

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

            edt_search = (EditText) findViewById(R.id.edt_search);

            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Filtering uses lowercase text in the default locale; the search icon
                        // stays visible in both branches.
                        String text = edt_search.getText().toString().toLowerCase(Locale.getDefault());
                        if (locationAdapterOld != null)
                            locationAdapterOld.filter(text);

                        if (text.length() <= 0)
                            img_search.setVisibility(View.VISIBLE);
                        else {
                            img_search.setVisibility(View.VISIBLE);
                        }
                    } catch (NullPointerException e) {

                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

        /**
         * Reads the tapped provider by position, stores its id and clears any expiry date picked
         * for the previous provider. It then closes the dialog and refills list from backup_list.
         */
        private void setActionAccordingly(int position) {
            Lists lists = list.get(position);
            textView.setText(list.get(position).name);
            sp_id = lists.id;
            img_sp_cancel.setVisibility(View.VISIBLE);
            resetDate();
            dismiss();
            // The list is refilled after dismiss, so it is complete again if the dialog is shown
            // another time.
            list.clear();
            list.addAll(backup_list);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_close:
                    dismiss();
                    break;

            }
        }


    }

    /**
     * Used when offline mode is switched off: requests all of the user's active locations with
     * flag 5, so the reply fills the offline location dialog. A null role sends no role or id
     * fields.
     */
    private void getOfflineLocation() {
        HashMap<String, String> map = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "customer_locations");
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String uId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        // id stays null when no parent id is stored.
        String id = null;
        if (uId != null)
            id = AppManager.getUserId(uId, userId);
        if (role != null) {
            if (role.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                map.put("role_id", role);
                map.put("active_locations", "1");
                map.put("customer_id", id);
            } else {
                map.put("role_id", role);
                map.put("active_locations", "1");
                map.put("service_provider_id", id);
            }
        }
        if (AppManager.isConnectingToInternet(CatalogAssetActivity.this)) {
            ApiCall apiCall = new ApiCall(CatalogAssetActivity.this, map, this, 5);
            apiCall.execute(url, "post");
        } else {
            AppManager.showToast(CatalogAssetActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Callback from the offline switch. The value 100 becomes the permission request code when
     * offline mode needs location.
     */
    @Override
    public void onOfflineMode(boolean isOffline) {

        chooseLoc(isOffline, 100);

    }

    /**
     * Asks for the permission whether or not a rationale should be shown. When it is already
     * granted, nearby locations are fetched at once.
     */
    private void askForPermissionOffline(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            //This is called if user has denied the permission before
            //In this case I am just asking the permission again
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);

            } else {

                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            getOfflineGeoLocation();
        }
    }

    /**
     * Turning offline on needs fine location, asked at runtime from API 23, before nearby
     * locations are fetched. Turning it off fetches all active locations instead.
     */
    private void chooseLoc(boolean isOffline, int requestCode) {
        if (isOffline) {
            if (Build.VERSION.SDK_INT >= 23) {
                askForPermissionOffline("android.permission.ACCESS_FINE_LOCATION", requestCode);
            } else {
                getOfflineGeoLocation();
            }
        } else {
            getOfflineLocation();
        }
    }

    OfflineCatalogLocationListDialogue offlineCatalogLocationListDialogue;

    /**
     * With GPS on, reuses or creates the shared location manager and posts its current latitude
     * and longitude with distance "2" to the geo_locations endpoint plus "/1"; the reply uses flag
     * 5. With GPS off, AppManager shows the location settings request instead.
     */
    private void getOfflineGeoLocation() {

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if (EcotrakApplication.customLocationManager != null) {
                customLocationManager = EcotrakApplication.customLocationManager;
                HashMap<String, String> map = new HashMap<>();
                String comUrl = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "geo_locations");

                String url = comUrl + "/" + 1;

                String loca = customLocationManager.getLat() + "";
                String bg = customLocationManager.getLon() + "";
                map.put("latitude", loca);
                map.put("longitude", bg);
                // The distance value is sent as the string "2".
                map.put("distance", "2");
                if (AppManager.isConnectingToInternet(this)) {
                    ApiCall apiCall = new ApiCall(this, map, this, 5);
                    apiCall.execute(url, "post");
                } else {
                    AppManager.showToast(this, "Please check your internet connection.");
                }
            } else {
                // The new manager is stored in the application class first, so later screens reuse
                // it.
                EcotrakApplication.customLocationManager = new CustomLocationManager(this);
                customLocationManager = EcotrakApplication.customLocationManager;
                if (customLocationManager != null) {
                    HashMap<String, String> map = new HashMap<>();
                    String comUrl = AppManager.getCompleteUrl("https://api.catalog.example/", "WebServices/", "geo_locations");

                    String url = comUrl + "/" + 1;

                    String loca = customLocationManager.getLat() + "";
                    String bg = customLocationManager.getLon() + "";
                    map.put("latitude", loca);
                    map.put("longitude", bg);
                    map.put("distance", "2");
                    if (AppManager.isConnectingToInternet(this)) {
                        ApiCall apiCall = new ApiCall(this, map, this, 5);
                        apiCall.execute(url, "post");
                    } else {
                        AppManager.showToast(this, "Please check your internet connection.");
                    }
                }
            }


        } else {
            AppManager.displayLocationSettingsRequest(CatalogAssetActivity.this, 1);
        }

    }

    /**
     * Builds Location rows from the record array, using the current user id and "None" for a
     * missing name or company. It then updates the open offline dialog or opens a new one. The
     * dismiss listener clears the field, so the next reply opens a fresh dialog.
     */
    private void getOfflineLocationList(String result) {
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                String status = "";
                String msg = "";

                if (AppManager.isValidJson(obj, "status")) {
                    status = obj.getString("status");
                }
                if (AppManager.isValidJson(obj, "msg")) {
                    msg = obj.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {

                    if (AppManager.isValidJson(obj, "record")) {
                        JSONArray jsonArray = new JSONArray("" + obj.getJSONArray("record"));
                        // Every row is stored under the signed-in user's id.
                        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                        ArrayList<Location> locations = new ArrayList<Location>();
                        ArrayList<String> strings = new ArrayList<String>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String location_name = "None";
                            String location_id = "";
                            String company_name = "None";
                            String store_num = "";

                            if (AppManager.isValidJson(jsonObject, "Location")) {
                                JSONObject jsonObjectl = jsonObject.getJSONObject("Location");

                                if (AppManager.isValidJson(jsonObjectl, "location_name") && AppManager.isValidString(jsonObjectl.getString("location_name")))
                                    location_name = jsonObjectl.getString("location_name");

                                if (AppManager.isValidJson(jsonObjectl, "location_id") && AppManager.isValidString(jsonObjectl.getString("location_id")))
                                    location_id = jsonObjectl.getString("location_id");

                                if (AppManager.isValidJson(jsonObjectl, "store_number") && AppManager.isValidString(jsonObjectl.getString("store_number")))
                                    store_num = jsonObjectl.getString("store_number");


                            }

                            if (AppManager.isValidJson(jsonObject, "Customer")) {
                                JSONObject jsonObjectc = jsonObject.getJSONObject("Customer");
                                if (AppManager.isValidJson(jsonObjectc, "company_name")) {
                                    String name = jsonObjectc.getString("company_name");
                                    if (AppManager.isValidString(name))
                                        company_name = name;
                                }

                                if (AppManager.isValidJson(jsonObjectc, "user_id")) {
                                    AppManager.isValidString(jsonObjectc.getString("user_id"));
                                }


                            }

                            strings.add(location_name);
                            // Location gets the id, name, user id, company name and store number,
                            // with the defaults above for missing values.
                            Location location = new Location(location_id, location_name, user_id, company_name, store_num);
                            locations.add(location);
                        }

                        if (offlineCatalogLocationListDialogue != null) {
                            offlineCatalogLocationListDialogue.update(locations);
                        } else {
                            offlineCatalogLocationListDialogue = new OfflineCatalogLocationListDialogue(CatalogAssetActivity.this, locations, CatalogAssetActivity.this, 1);
                            offlineCatalogLocationListDialogue.show();

                            // Clearing the field on dismiss is what lets the next reply create a
                            // new dialog instead of updating a closed one.
                            offlineCatalogLocationListDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    offlineCatalogLocationListDialogue = null;
                                }
                            });
                        }

                    }


                } else {
                    // Errors in this flow use short toasts, unlike the other parsers.
                    AppManager.showToastShort(CatalogAssetActivity.this, msg);
                    boolean is_authorized_access = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        is_authorized_access = obj.getBoolean("app_unautorised_access");
                    }
                    if (!is_authorized_access) {
                        new UnauthorizedUser(CatalogAssetActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {

                AppManager.showToastShort(CatalogAssetActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToastShort(CatalogAssetActivity.this, "Server not responding, Please try later.");
        }

    }

}
