/*
 * A selection dialog: the user picks up to five locations from a searchable list, the picks are
 * written to the local database, and catalog data is then downloaded for offline use. onCreate
 * calls init, which wires the views. Each tap on a row goes through listSelection, which keeps
 * selectedList and every Location's checked flag in step. Done calls addLocation, which stores the
 * picks and sends one task 2 request per pick plus one task 1 request; serverResponse then routes
 * each reply by task code to a parser that fills database tables. After the task 1 reply is
 * handled, checkMoveToOfflineCatalog closes the progress dialog and opens the offline catalog if
 * the database check passes.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.OfflineCatalogActivity;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.location.OfflineLocationAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.AreaType;
import com.cylatec.database.model.AssetType;
import com.cylatec.database.model.Location;
import com.cylatec.database.model.LocationAssetType;
import com.cylatec.database.model.Manufacturer;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.Constants;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that is also its own ApiCall callback: every request it sends passes this object with
 * task code 0, 1 or 2, and serverResponse tells the replies apart by that code alone.
 */
public class OfflineCatalogLocationListDialogue extends Dialog implements ApiResponse {

    /**
     * Host activity; used for toasts, string resources, the DatabaseHelper, network checks and
     * starting OfflineCatalogActivity.
     */
    Activity activity;

    TextView txt_title, txt_cancel, txt_close, txtDone, textView;
    RecyclerView list_location;
    Switch swtGeo;
    EditText edt_search;

    ImageView img_search;
    /**
     * list is the list on screen and is handed to each new adapter; backupList is a shallow copy
     * of the constructor's list taken at construction; selectedList holds the picked locations,
     * which listSelection caps at five.
     */
    ArrayList<Location> list, backupList, selectedList;
    /**
     * Rebuilt whenever update swaps in a new list; the search box and cancel button filter through
     * whichever instance is current.
     */
    OfflineLocationAdapterOld offlineLocationAdapterOld;
    ApiResponse apiResponse;

    DatabaseHelper databaseHelper;
    ArrayList<Location> fullList, geoList;

    /**
     * Receives the geo switch state; may be null, which the switch listener checks before calling
     * it.
     */
    OfflineModeBack offlineModeBack;
    int count = 0;
    /**
     * Opened by addLocation through showProgress; closed by hideProgress when the task 1 request
     * cannot be sent, or after the task 1 reply has been handled.
     */
    ProgressDialog progressDialog;
    LinearLayout lyt_search, lytSearch;
    /**
     * Index into selectedList for the next task 2 reply; starts at 0 and the shown code only ever
     * increments it.
     */
    int selectedLocData=0;
    /**
     * Keeps the caller's ArrayList by reference, so later checked flags are set on the caller's
     * Location objects, while backupList gets its own copy of the element references.
     * setCancelable(false) stops the back key and outside taps from closing the dialog, so it
     * closes only through Close or Done.
     */
    public OfflineCatalogLocationListDialogue(Activity activity, ArrayList<Location> list, OfflineModeBack offlineModeBack) {
        super(activity);
        this.activity = activity;
        this.list = list;
        backupList = new ArrayList<>();
        backupList.addAll(list);
        selectedList = new ArrayList<>();
        this.offlineModeBack = offlineModeBack;
        this.count = 0;
        setCancelable(false);
    }

    /**
     * Same setup as the three-argument constructor, except that count takes the caller's value
     * instead of 0.
     */
    public OfflineCatalogLocationListDialogue(Activity activity, ArrayList<Location> list, OfflineModeBack offlineModeBack, int count) {
        super(activity);
        this.activity = activity;
        this.list = list;
        backupList = new ArrayList<>();
        backupList.addAll(list);
        selectedList = new ArrayList<>();
        this.offlineModeBack = offlineModeBack;
        this.count = count;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before the adapter is built, because list_location is looked up there; the
        // adapter receives the same list object that listSelection indexes into.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.location_item_search);

        init();
        offlineLocationAdapterOld = new OfflineLocationAdapterOld(activity, list);
        list_location.setAdapter(offlineLocationAdapterOld);
    }

    /**
     * Unchecking the switch fires the listener set in init only if the switch was on; that clears
     * the search text and reports false to offlineModeBack.
     */
    public void updateSwitch() {
        swtGeo.setChecked(false);
    }

    /**
     * Replaces list, re-marks as checked every incoming location whose id equals a selected id
     * ignoring case (a selected "A12" checks an incoming "a12"), and then builds a fresh adapter.
     * Unmatched entries keep whatever flag they arrived with. It must be called after onCreate,
     * since it uses list_location.
     */
    public void update(ArrayList<Location> arrayList) {

        list = arrayList;
        for (int i = 0; i < list.size(); i++) {
            String lid = list.get(i).getLocationId();
            for (int j = 0; j < selectedList.size(); j++) {
                if (lid.equalsIgnoreCase(selectedList.get(j).getLocationId())) {
                    list.get(i).setChecked(true);
                    break;
                }
            }
        }

        offlineLocationAdapterOld = new OfflineLocationAdapterOld(activity, list);
        list_location.setAdapter(offlineLocationAdapterOld);
    }

    /**
     * The toggle comes from the model's checked flag, not the checkbox, and position is used
     * directly as an index into list. For example, if the row is unchecked, isChecked becomes true
     * and the select branch runs.
     */
    private void listSelection(View view, int position) {

        Location location = list.get(position);
        boolean isChecked = !location.isChecked();
        String locationId = location.getLocationId();

        CheckBox cb = (CheckBox) view.findViewById(R.id.cbItem);

        if (isChecked) {
            // With 0 to 4 locations already chosen the tap is accepted; at 5, a toast is shown and
            // neither the checkbox nor the model flag changes.
            if (selectedList != null && selectedList.size() < 5) {
                cb.setChecked(isChecked);
                location.setChecked(isChecked);
                if (selectedList.size() > 0) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (!locationId.equalsIgnoreCase(selectedList.get(i).getLocationId())) {
                            selectedList.add(location);
                            return;
                        }
                    }
                } else {
                    selectedList.add(location);
                }
            } else {
                AppManager.showToast(activity, activity.getString(R.string.offlineData_msgSelectMaxFiveLocation));
            }

        } else {
            // Deselecting removes selectedList entries whose id matches ignoring case, then clears
            // both the checkbox and the model flag.
            for (int i = 0; i < selectedList.size(); i++) {
                if (locationId.equalsIgnoreCase(selectedList.get(i).getLocationId())) {
                    selectedList.remove(i);
                }
            }
            cb.setChecked(isChecked);
            location.setChecked(isChecked);
        }
    }

    /**
     * Looks up the views and attaches every listener. It also creates databaseHelper, which
     * addLocation and the response parsers depend on, so no request may be sent before init has
     * run.
     */
    private void init() {

        lyt_search = (LinearLayout) findViewById(R.id.lyt_search);
        lyt_search.setVisibility(View.VISIBLE);
        lytSearch = (LinearLayout) findViewById(R.id.lytSearch);

        txt_title = (TextView) findViewById(R.id.txt_title);
        img_search = (ImageView) findViewById(R.id.img_search);


        txt_close = (TextView) findViewById(R.id.txt_close);
        // Close dismisses without storing anything or sending any request.
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txtDone = (TextView) findViewById(R.id.txtDone);
        // Done needs at least one pick. addLocation only starts the requests, so this dialog is
        // dismissed right away while the progress dialog stays up; replies still arrive here
        // because this object was passed as the callback.
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedList != null && selectedList.size() > 0) {
                    addLocation();
                    dismiss();
                } else {
                    AppManager.showToast(activity, activity.getString(R.string.offlineData_selectMinOneLocation));
                }
            }
        });
        databaseHelper = new DatabaseHelper(activity);
        swtGeo = (Switch) findViewById(R.id.swtGeo);
        // Clearing the search text first also triggers onTextChanged, which filters with an empty
        // query before offlineModeBack is told the new state.
        swtGeo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                edt_search.setText("");
                AppManager.hideSoftKeyboard(activity, edt_search);
                if (offlineModeBack != null) {
                    offlineModeBack.onOfflineMode(isChecked);
                }
            }
        });
        list_location = (RecyclerView) findViewById(R.id.list_location);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        list_location.setLayoutManager(mLayoutManager);
        list_location.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // Row taps go to listSelection; long presses do nothing.
        list_location.addOnItemTouchListener(new RecyclerTouchListenerOld(activity, list_location, new RecyclerTouchListenerOld.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                listSelection(view, position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        img_search = (ImageView) findViewById(R.id.img_search);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);

        // Setting empty text already triggers the text watcher's filter; the explicit filter call
        // repeats it with an empty query and the current selectedList.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_search.setText("");
                offlineLocationAdapterOld.filter("", selectedList);
                AppManager.hideSoftKeyboard(activity, v);
            }
        });

        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is trimmed and lowercased in the default locale before filtering, so "
                // Main " is filtered as "main".
                String text = edt_search.getText().toString().trim().toLowerCase(Locale.getDefault());
                offlineLocationAdapterOld.filter(text, selectedList);

                // The search icon stays visible either way; the cancel button appears only while
                // the trimmed query is non-empty.
                if (text.length() <= 0) {
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.GONE);
                } else {
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Order of steps: show the progress dialog, replace the user's stored locations with the
     * picks, send one task 2 request per pick in selectedList order, then one task 1 request. With
     * three picks that is three task 2 requests and one task 1 request. user_id falls back to an
     * empty string when the preference is missing.
     */
    private void addLocation()
    {
        showProgress();
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        // Deleting before inserting makes the stored locations for this user equal the current
        // picks.
        databaseHelper.deleteAllLocationRecordCustomer(user_id);
        for (Location location : selectedList) {
            if(databaseHelper!=null)
                databaseHelper.insertLocationRecord(location);
        }

        for (Location location : selectedList) {
            getRequestCustomDataAssetSuggestion(location.getLocationId());
        }

        getRequestCustomData();
    }

    /**
     * Posts to the customer_locations endpoint with task code 0, whose reply goes to
     * getLocationList. The id from AppManager.getUserId is sent as customer_id for the customer
     * role and as service_provider_id for any other role, with active_locations set to "1" in both
     * cases. Without a connection, only a toast is shown.
     */
    private void getLocation() {

        HashMap<String, String> params = new HashMap<String, String>();

        String url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "customer_locations");

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");

        String id = AppManager.getUserId(parent_id, user_id);

        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            params.put("role_id", role_id);
            params.put("active_locations", "1");
            params.put("customer_id", id);

        } else {

            params.put("role_id", role_id);
            params.put("active_locations", "1");
            params.put("service_provider_id", id);

        }

        if (AppManager.isConnectingToInternet(activity)) {
            ApiCall requester = new ApiCall(activity, params, this, 0);
            requester.execute(url, "post");
        } else {
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }

    /**
     * Sends the task 1 request before it looks at the reply, so that request goes out even when
     * the reply is null or malformed. On Success with a record array, it deletes the user's stored
     * locations and walks each entry's Location and Customer objects.
     */
    private void getLocationList(String server_response) {

        getRequestCustomData();

        if (server_response != null) {

            try {

                JSONObject jsonObject = new JSONObject(server_response);

                String status = "";
                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }
                String msg = "";
                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {

                    if (AppManager.isValidJson(jsonObject, "record")) {
                        // The record array is parsed again from its string form, giving a separate
                        // JSONArray.
                        JSONArray jsonArray_record = new JSONArray(jsonObject.getJSONArray("record") + "");
                        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                        databaseHelper.deleteAllLocationRecordCustomer(user_id);

                        for (int i = 0; i < jsonArray_record.length(); i++) {

                            JSONObject jsonObjectLocationData = jsonArray_record.getJSONObject(i);

                            if (AppManager.isValidJson(jsonObjectLocationData, "Location")) {

                                jsonObject = jsonObjectLocationData.getJSONObject("Location");
                                String locationName = "", locationId = "";

                                if (AppManager.isValidJson(jsonObject, "location_name")) {
                                    locationName = jsonObject.getString("location_name");
                                    AppManager.isValidString(locationName);
                                }

                                if (AppManager.isValidJson(jsonObject, "location_id")) {
                                    locationId = jsonObject.getString("location_id");
                                    AppManager.isValidString(locationId);
                                }
                            }

                            if (AppManager.isValidJson(jsonObjectLocationData, "Customer")) {

                                jsonObject = jsonObjectLocationData.getJSONObject("Customer");
                                String companyName = "", user_Id = "";

                                if (AppManager.isValidJson(jsonObject, "company_name")) {
                                    companyName = jsonObject.getString("company_name");
                                    AppManager.isValidString(companyName);
                                }

                                if (AppManager.isValidJson(jsonObject, "user_id")) {
                                    user_Id = jsonObject.getString("user_id");
                                    AppManager.isValidString(user_Id);
                                }
                            }
                        }
                    }


                } else {
                    AppManager.showToastShort(activity, msg);
                    // Logout happens only when app_unautorised_access is present and false; if the
                    // key is absent, logout stays true and nothing happens beyond the toast.
                    boolean logout = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        logout = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (!logout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(activity);
                        unauthorizedUser.requestLogout();
                    }
                }

            } catch (JSONException e) {
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }

        } else {
            AppManager.showToastShort(activity, "Server not responding, Please try later.");
        }
    }

    /**
     * Posts to the custom endpoint with the given location_id under task code 2. Each call yields
     * one reply, which getResponseCustomDataAssetSuggestion pairs with the next selectedList
     * entry. With no connection, only a toast is shown and no reply comes.
     */
    private void getRequestCustomDataAssetSuggestion(String location_id) {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String customer_id = "";
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else {
            customer_id = AppManager.getUserId(parent_id, user_id);
        }
        customer_id = AppManager.getUserId(parent_id, user_id);
        String url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "custom");

        if (AppManager.isConnectingToInternet(activity)) {

            HashMap<String, String> params = new HashMap();
            params.put("user_id", customer_id);
            params.put("location_id", location_id);
            params.put("role_id", role_id);

            ApiCall requester = new ApiCall(activity, params, OfflineCatalogLocationListDialogue.this, 2);
            requester.execute(url, "post");
        } else {
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }

    /**
     * Runs inside MyProgress1.doInBackground, away from the main thread. On Success, only an
     * asset_names value that is a JSON object is stored: each key and its string value become one
     * LocationAssetType row for this user and location. For example, {"12":"Pump"} stores one row
     * with key "12" and names "Pump". An array or any other value stores nothing.
     */
    private void getResponseCustomDataAssetSuggestion(String response) {//Asset Suggestion
        // Replies are matched to locations by position: the nth reply, whatever it holds, belongs
        // to the nth entry of selectedList.
        String locationId=selectedList.get(selectedLocData).getLocationId();
        selectedLocData++;

        if (response != null) {

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                    String status = "";
                    if (AppManager.isValidJson(jsonObject, "status")) {
                        status = jsonObject.getString("status");
                    }
                    String msg = "";
                    if (AppManager.isValidJson(jsonObject, "msg")) {
                        msg = jsonObject.getString("msg");
                    }

                    if (status.equalsIgnoreCase("Success")) {

                        if (AppManager.isValidJson(jsonObject, "record")) {

                            JSONObject record = jsonObject.getJSONObject("record");

                            if(record.has("asset_names")){
                                Object asset_name = record.get("asset_names");

                                if(asset_name instanceof JSONObject){

                                    JSONObject asset_names=(JSONObject) asset_name;
                                    Iterator<String> assetNames=asset_names.keys();
                                    while (assetNames.hasNext()){
                                        String key=assetNames.next();
                                        String names="";
                                        // A key whose value fails isValidJson is still stored,
                                        // with names left as an empty string.
                                        if (AppManager.isValidJson(asset_names, key)) {
                                            names = asset_names.getString(key);
                                        }
                                        LocationAssetType locationAssetType=new LocationAssetType(user_id,locationId,key,names);
                                        databaseHelper.insertAssetSuggestionRecord(locationAssetType);
                                    }

                                }
                            }
                        }

                    } else {
                        // This runs on a background task: the toast and the logout go to the main thread.
                        String message = msg;
                        activity.runOnUiThread(() -> AppManager.showToastShort(activity, message));
                        boolean logout = true;
                        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                            logout = jsonObject.getBoolean("app_unautorised_access");
                        }
                        if (!logout) {
                            UnauthorizedUser unauthorizedUser = new UnauthorizedUser(activity);
                            activity.runOnUiThread(unauthorizedUser::requestLogout);
                        }
                    }

                } catch (JSONException e) {
                    activity.runOnUiThread(() -> AppManager.showToastShort(activity, "Server not responding, Please try later."));
                }
            } else {
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }
        }

    }

    /**
     * Posts to the same custom endpoint as the per-location request, but with location_id "0" and
     * task code 1, whose reply fills the manufacturer, area and asset type tables.
     */
    private void getRequestCustomData() {//Get Manufacturer List
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String customer_id = "";
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else {
            customer_id = AppManager.getUserId(parent_id, user_id);
        }
        customer_id = AppManager.getUserId(parent_id, user_id);

        String url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "custom");


        if (AppManager.isConnectingToInternet(activity)) {

            HashMap<String, String> params = new HashMap();
            params.put("user_id", customer_id);
            params.put("location_id", "0");
            params.put("role_id", role_id);

            ApiCall requester = new ApiCall(activity, params, OfflineCatalogLocationListDialogue.this, 1);
            requester.execute(url, "post");
        } else {
            // No task 1 reply will come to close the progress dialog that addLocation opened.
            hideProgress();
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }


    /**
     * Runs inside MyProgress.doInBackground. On Success, each of manufacturers, area and type is
     * handled only if present in record, so a missing section leaves that table untouched.
     * Manufacturer records are deleted for all users, while area and asset type records are
     * deleted only for this user. Missing or invalid names become "None" and missing ids become an
     * empty string, so {"manufacturer_id":"7"} is stored as Manufacturer("7", "None", user_id).
     */
    private void getResponseCustomData(String response) { //Insert Data Manufacturer

        if (response != null) {

            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                    String status = "";
                    if (AppManager.isValidJson(jsonObject, "status")) {
                        status = jsonObject.getString("status");
                    }
                    String msg = "";
                    if (AppManager.isValidJson(jsonObject, "msg")) {
                        msg = jsonObject.getString("msg");
                    }

                    if (status.equalsIgnoreCase("Success")) {

                        if (AppManager.isValidJson(jsonObject, "record")) {

                            JSONObject record = jsonObject.getJSONObject("record");

                            if (AppManager.isValidJson(record, "manufacturers")) {

                                String manufacturer_id = "", manufacturerName = "";

                                JSONArray manufacturer = record.getJSONArray("manufacturers");

                                databaseHelper.deleteAllManufacturerRecord();

                                for (int i = 0; i < manufacturer.length(); i++) {

                                    JSONObject jsonObjectManufacturer = manufacturer.getJSONObject(i);

                                    if (AppManager.isValidJson(jsonObjectManufacturer, "manufacturer")) {
                                        manufacturerName = jsonObjectManufacturer.getString("manufacturer");
                                        if (AppManager.isValidString(manufacturerName)) {
                                        } else {
                                            manufacturerName = "None";
                                        }
                                    } else {
                                        manufacturerName = "None";
                                    }

                                    if (AppManager.isValidJson(jsonObjectManufacturer, "manufacturer_id")) {
                                        manufacturer_id = jsonObjectManufacturer.getString("manufacturer_id");
                                        if (AppManager.isValidString(manufacturer_id)) {
                                        } else {
                                            manufacturer_id = "";
                                        }
                                    } else {
                                        manufacturer_id = "";
                                    }

                                    Manufacturer manufacturers = new Manufacturer(manufacturer_id, manufacturerName, user_id);

                                    databaseHelper.insertManufacturerRecord(manufacturers);
                                }
                            }
                            if (AppManager.isValidJson(record, "area")) {

                                String area_id = "", areaName = "";

                                JSONArray area = record.getJSONArray("area");
                                databaseHelper.deleteAllAreaRecordCustomer(user_id);
                                for (int i = 0; i < area.length(); i++) {

                                    JSONObject jsonObjectArea = area.getJSONObject(i);

                                    if (AppManager.isValidJson(jsonObjectArea, "asset_area")) {
                                        areaName = jsonObjectArea.getString("asset_area");
                                        if (AppManager.isValidString(areaName)) {
                                        } else {
                                            areaName = "None";
                                        }
                                    } else {
                                        areaName = "None";
                                    }

                                    if (AppManager.isValidJson(jsonObjectArea, "asset_area_id")) {
                                        area_id = jsonObjectArea.getString("asset_area_id");
                                        if (AppManager.isValidString(area_id)) {
                                        } else {
                                            area_id = "";
                                        }
                                    } else {
                                        area_id = "";
                                    }

                                    AreaType areaTypes = new AreaType(area_id, areaName, user_id);
                                    databaseHelper.insertAreaRecord(areaTypes);
                                }
                            }

                            if (AppManager.isValidJson(record, "type")) {

                                String asset_type_id = "", assetTypeName = "";

                                JSONArray asset_type_array = record.getJSONArray("type");

                                databaseHelper.deleteAllAssetTypeRecordCustomer(user_id);

                                for (int i = 0; i < asset_type_array.length(); i++) {

                                    // Each array element is converted to a string and parsed again
                                    // into its own JSONObject before its fields are read.
                                    JSONObject jsonObjectAssetType = new JSONObject(asset_type_array.get(i) + "");

                                    if (AppManager.isValidJson(jsonObjectAssetType, "asset_type")) {
                                        assetTypeName = jsonObjectAssetType.getString("asset_type");
                                        if (AppManager.isValidString(assetTypeName)) {
                                        } else {
                                            assetTypeName = "None";
                                        }
                                    } else {
                                        assetTypeName = "None";
                                    }

                                    if (AppManager.isValidJson(jsonObjectAssetType, "asset_type_id")) {
                                        asset_type_id = jsonObjectAssetType.getString("asset_type_id");
                                        if (AppManager.isValidString(asset_type_id)) {
                                        } else {
                                            asset_type_id = "";
                                        }
                                    } else {
                                        asset_type_id = "";
                                    }

                                    AssetType assetTypes = new AssetType(asset_type_id, assetTypeName, user_id);
                                    databaseHelper.insertAssetTypeRecord(assetTypes);
                                }
                            }
                        }

                    } else {
                        // This runs on a background task: the toast and the logout go to the main thread.
                        String message = msg;
                        activity.runOnUiThread(() -> AppManager.showToastShort(activity, message));
                        boolean logout = true;
                        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                            logout = jsonObject.getBoolean("app_unautorised_access");
                        }
                        if (!logout) {
                            UnauthorizedUser unauthorizedUser = new UnauthorizedUser(activity);
                            activity.runOnUiThread(unauthorizedUser::requestLogout);
                        }

                    }

                } catch (JSONException e) {
                    activity.runOnUiThread(() -> AppManager.showToastShort(activity, "Server not responding, Please try later."));
                }
            } else {
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * Parses the task 1 reply off the main thread. onPostExecute runs on the main thread, so
     * checkMoveToOfflineCatalog closes the progress dialog and may start an activity only after
     * the manufacturer, area and asset type writes have finished.
     */
    class MyProgress extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            getResponseCustomData(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            checkMoveToOfflineCatalog();
        }
    }


    /**
     * Parses one task 2 reply off the main thread; nothing follows when it completes.
     */
    class MyProgress1 extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            getResponseCustomDataAssetSuggestion(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Builds a new ProgressDialog on the dialog's own context each time and replaces the field's
     * reference, so hideProgress can close only the latest one. It is made non-cancelable so the
     * user cannot dismiss it while requests are pending.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(getContext());
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("Loading data...");
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
        }
    }

    /**
     * It only dismisses a dialog that exists and is showing, so it can be called repeatedly or
     * before showProgress without effect.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void serverResponse(String server_response, int task_code) {

        switch (task_code) {
            case 0:
                getLocationList(server_response);
                break;

            case 1:
                MyProgress myProgress = new MyProgress();
                myProgress.execute(server_response);
                break;

            case 2:
                MyProgress1 task = new MyProgress1();
                task.execute(server_response);
                break;
        }
    }

    /**
     * Called after the task 1 data is written. If fetchAllRecordCustomer reports true for the
     * stored user_id, it shows the success toast and opens OfflineCatalogActivity; otherwise it
     * shows the failure toast and stays on the current screen.
     */
    private void checkMoveToOfflineCatalog() {
        hideProgress();
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        if (databaseHelper.fetchAllRecordCustomer(user_id)) {
            AppManager.showToastShort(activity, activity.getString(R.string.offlineData_synchronizeProperly));
            Intent intent = new Intent(activity, OfflineCatalogActivity.class);
            activity.startActivity(intent);
        } else {
            AppManager.showToastShort(activity, activity.getString(R.string.offlineData_notSynchronizeProperly));
        }
    }
}
