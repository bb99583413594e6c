/*
 * Shows a searchable list of locations in a dialog, lets the user tick up to five of them, and on
 * Done saves the picks and downloads related data for offline use. Row taps update `selectedList`.
 * Done calls `addLocation`, which writes the picks to `DatabaseHelper` and posts one request (code
 * 2) per picked location plus one more (code 1). `serverResponse` routes each reply by its code.
 * Codes 1 and 2 are parsed inside `AsyncTask`s that write to the database. The code 2 replies are
 * matched to locations through the shared `selectedLocData` counter, and only the code 1 task
 * closes the progress dialog and checks the stored records. The geo switch and `update` let the
 * host swap the shown rows while keeping ticks.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
 * This is dialog box class use to display location list during offline data download
 */

public class OfflineCatalogLocationListSyncDialogue extends Dialog implements
        ApiResponse {


    /**
     * Rows on display; `listSelection` reads the `Location` at the touched position from this
     * list, and `update` replaces it with a new one.
     */
    ArrayList<Location> list;
    /**
     * `backupList` is filled in the constructor with the same `Location` objects as the starting
     * list, in a list object of its own.
     */
    ArrayList<Location> backupList,fullList;
    /**
     * Ticked locations, capped at five by `listSelection`. `addLocation` saves and requests data
     * for each entry, and the adapter's `filter` receives it with every query.
     */
    ArrayList<Location> selectedList;
    EditText edt_search;
    LinearLayout lyt_search, lytSearch;
    TextView txt_title, txt_close, txt_cancel,txtDone;
    ImageView img_search;
    RecyclerView list_location;
    Activity activity;
    OfflineLocationAdapterOld offlineLocationAdapterOld;
    TextView textView;
    ProgressDialog progressDialog;
    DatabaseHelper databaseHelper;
    /**
     * Position in `selectedList` of the location that the next code 2 reply belongs to; it starts
     * at 0 and grows by one per reply handled.
     */
    int selectedLocData=0;

    Switch swtGeo;
    ArrayList<Location> geoList;

    /**
     * Told the new state each time the geo switch changes; it may be null, so every call is
     * guarded.
     */
    OfflineModeBack offlineModeBack;

    /**
     * Keeps the caller's list by reference for display and starts with an empty selection.
     * Non-cancelable means the back key does not close the dialog, so `txt_close` and Done are the
     * ways out.
     */
    public OfflineCatalogLocationListSyncDialogue(Activity activity, ArrayList<Location> list, OfflineModeBack offlineModeBack) {
        super(activity);
        this.activity = activity;
        this.list = list;
        backupList=new ArrayList<>();
        backupList.addAll(list);
        this.selectedList = new ArrayList<>();
        this.offlineModeBack = offlineModeBack;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `requestWindowFeature` has to come before `setContentView`; Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.location_item_search);

        // `init` must run before the adapter is attached, because it looks up `list_location` and
        // gives it its layout manager.
        init();

        // The adapter gets the same list instance that `listSelection` indexes, so row positions
        // and model entries line up.
        offlineLocationAdapterOld = new OfflineLocationAdapterOld(activity, list);
        list_location.setAdapter(offlineLocationAdapterOld);


    }

    /**
     * Turning the switch off goes through its change listener, so if it was on, this also clears
     * the search text and calls `onOfflineMode(false)`. If it is already off, no listener runs.
     */
    public void updateSwitch() {
        swtGeo.setChecked(false);
    }


    /**
     * Marks each new row whose id matches a selected one, ignoring case; for example a selected
     * "L7" ticks a new row "l7". Rows with no match keep whatever checked flag they already carry.
     */
    public void update(ArrayList<Location> list) {
        this.list=list;
        for(int i = 0; i< list.size(); i++){
            String locationId = list.get(i).getLocationId();
            for (int j=0 ;j< selectedList.size() ;j++){
                if(locationId.equalsIgnoreCase(selectedList.get(j).getLocationId())){
                    list.get(i).setChecked(true);
                    // One match is enough to tick the row, so the inner search stops there.
                    break;
                }
            }
        }
        // A new adapter is built instead of refreshing the old one, so later search and cancel
        // calls filter this new list.
        offlineLocationAdapterOld = new OfflineLocationAdapterOld(activity, list);
        list_location.setAdapter(offlineLocationAdapterOld);
    }


    /**
     * The new state comes from the model's checked flag, not from the checkbox, so `flag` is the
     * state the row is switching to.
     */
    private void listSelection(View v, int position) {
        Location location = list.get(position);
        boolean flag = !location.isChecked();
        String locationId = location.getLocationId();
        CheckBox CB = (CheckBox) v.findViewById(R.id.cbItem);
        if (flag) {
            // Ticking is refused once five are selected: with five entries, `size() > 4` is true,
            // so a toast shows and nothing changes. With four entries, the fifth is accepted.
            if (selectedList == null || selectedList.size() > 4) {
                AppManager.showToast(activity, activity.getString(R.string.offlineData_msgSelectMaxFiveLocation));
                return;
            }
            // The checkbox and the model are updated before `selectedList`, so the row shows the
            // tick straight away.
            CB.setChecked(flag);
            location.setChecked(flag);
            // With an existing selection, the location is added at the first entry whose id
            // differs from it, and the loop then stops; an empty selection takes the else branch.
            if(selectedList.size()>0){
            for (int i = 0; i < selectedList.size(); i++) {

                if (!locationId.equalsIgnoreCase((selectedList.get(i).getLocationId()))) {
                    selectedList.add(location);
                    break;
                }
            }
            }else{
                selectedList.add(location);
            }
        } else {
            // Unticking removes entries whose id matches case-insensitively, then clears the
            // checkbox and the model flag.
            for (int i = 0; i < selectedList.size(); i++) {
                if (locationId.equalsIgnoreCase(selectedList.get(i).getLocationId())) {
                    selectedList.remove(i);
                }
            }
            CB.setChecked(flag);
            location.setChecked(flag);
        }
    }


    /**
     * Looks up the views, wires every listener and creates the database helper. It must run after
     * `setContentView`, since `findViewById` searches the dialog's content.
     */
    private void init() {
        lyt_search = findViewById(R.id.lyt_search);
        lyt_search.setVisibility(View.VISIBLE);
        lytSearch = findViewById(R.id.lytSearch);
        txt_title = findViewById(R.id.txt_title);
        img_search = findViewById(R.id.img_search);
        txt_close = findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing discards the selection: nothing has been written to the database at this
                // point.
                dismiss();
            }
        });

        txtDone=findViewById(R.id.txtDone);
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done needs at least one pick. The dialog is dismissed right after the requests
                // are sent, so the replies are still handled by this instance and its fields.
                if(selectedList!=null && selectedList.size()>0){
                    addLocation();
                    dismiss();
                }else{
                    AppManager.showToast(activity,activity.getString(R.string.offlineData_selectMinOneLocation));
                }
            }
        });

        /*DatabaseHelper*/
        databaseHelper = new DatabaseHelper(activity);

        swtGeo = findViewById(R.id.swtGeo);
        // `edt_search` is looked up further down in `init`. This listener reads it only when the
        // switch changes, after `init` has finished. Clearing the text fires the `TextWatcher`,
        // which refilters with an empty query.
        swtGeo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                edt_search.setText("");
                AppManager.hideSoftKeyboard(activity,edt_search);

                if (offlineModeBack != null) {
                    offlineModeBack.onOfflineMode(b);
                }
            }
        });

        list_location = findViewById(R.id.list_location);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        list_location.setLayoutManager(mLayoutManager);
        list_location.addItemDecoration(new DividerItemDecoration(activity,
                DividerItemDecoration.VERTICAL));
        // Taps are forwarded with the row position to `listSelection`; long presses do nothing.
        list_location.addOnItemTouchListener(new RecyclerTouchListenerOld(activity, list_location, new RecyclerTouchListenerOld.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                listSelection(view, position);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        img_search = findViewById(R.id.img_search);
        txt_cancel = findViewById(R.id.txt_cancel);
        // `setText("")` already fires the `TextWatcher`, which filters with an empty query; the
        // explicit `filter` call repeats it, and then the keyboard is hidden.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_search.setText("");
                offlineLocationAdapterOld.filter("", selectedList);
                AppManager.hideSoftKeyboard(activity, v);
            }
        });

        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The query is trimmed and lower-cased in the default locale before filtering; for
                // example "  North " becomes "north".
                String text = edt_search.getText().toString().trim()
                        .toLowerCase(Locale.getDefault());
                offlineLocationAdapterOld.filter(text, selectedList);
                // The search icon stays visible either way; the cancel button shows only while the
                // trimmed query is non-empty.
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
     * Shows the progress dialog, clears the stored locations for `user_id`, and stores each
     * selected location. It then posts one code 2 request per pick and a final code 1 request;
     * three picks give three code 2 requests and one code 1. The progress dialog is closed by
     * `checkMoveToOfflineCatalog` after the code 1 reply, or by `getRequestCustomData` when
     * offline.
     */
    private void addLocation(){
        showProgress();
        // The stored user id, or empty if none is saved; the same key scopes the delete below.
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        /*deleteAllRecord*/
        databaseHelper.deleteAllLocationRecordCustomer(userId);
        for(Location location: selectedList){
            /*insert location record*/
            if (databaseHelper != null) {
                databaseHelper.insertLocationRecord(location);
            }
        }

        /*request asset suggestions for each selected location*/
        for(Location location: selectedList){
            // Each request sends its own location id, but replies are tied to locations by
            // `selectedLocData` in arrival order, not by this id.
            getRequestCustomDataAssetSuggestion(location.getLocationId());
        }
        // Sent after all the per-location requests; the task handling its reply is the one that
        // hides the progress dialog.
        getRequestCustomData();
    }

    /**
     * Builds a `customer_locations` request whose reply comes back as code 0 to `getLocationList`.
     * Both roles send `active_locations` set to "1".
     */
    private void getLocation() {
        HashMap<String, String> params = new HashMap<>();
        String urlString = AppManager.getCompleteUrl("https://api.service.example/",
                "WebServices/",
                "customer_locations");

        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        // The id sent is whichever value `AppManager.getUserId` returns for the stored `parent_id`
        // and `user_id`.
        String userId = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString("user_id", ""));


        // A customer-role user sends the id as `customer_id`; every other role sends it as
        // `service_provider_id`.
        if (roleId.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            params.put("role_id", roleId);
            params.put("active_locations", "1");
            params.put("customer_id", userId);
        } else {
            params.put("role_id", roleId);
            params.put("active_locations", "1");
            params.put("service_provider_id", userId);
        }


        // Without a connection, only a short toast appears and no request is sent.
        if (AppManager.isConnectingToInternet(activity)) {
            ApiCall api = new ApiCall(activity, params, OfflineCatalogLocationListSyncDialogue.this, 0);
            api.execute(urlString, "post");
        } else {
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }


    /**
     * Posts a code 1 request before parsing, whatever the reply says. On "Success", the stored
     * locations for the user are cleared and each "record" entry's `Location` and `Customer`
     * objects are read. Missing or invalid names fall back to "None", and missing or invalid ids
     * to "".
     */
    private void getLocationList(String response) {
        getRequestCustomData();
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = "";
                String message = "";

                if (AppManager.isValidJson(jsonObject, "status"))
                    status = jsonObject.getString("status");

                if (AppManager.isValidJson(jsonObject, "msg"))
                    message = jsonObject.getString("msg");

                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("record");
                        // The array is rebuilt from its own JSON text, giving a separate
                        // `JSONArray` with the same content.
                        String resultJson = "" + jsonArray;
                        JSONArray jsonArray1 = new JSONArray(resultJson);

                        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                        /*deleteAllRecord*/
                        databaseHelper.deleteAllLocationRecordCustomer(userId);
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                            if (AppManager.isValidJson(jsonObject1, "Location")) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("Location");

                                String description = "None";
                                if (AppManager.isValidJson(jsonObject2, "location_name")) {
                                    description = jsonObject2.getString("location_name");
                                    if (!AppManager.isValidString(description)) {
                                        description = "None";
                                    }
                                }

                                String locationId = "";
                                if (AppManager.isValidJson(jsonObject2, "location_id")) {
                                    locationId = jsonObject2.getString("location_id");
                                    if (!AppManager.isValidString(locationId)) {
                                        locationId = "";
                                    }
                                }
                            }


                            // A `Customer` entry is read like a `Location` one, with
                            // `company_name` as the name and `user_id` as the id.
                            if (AppManager.isValidJson(jsonObject1, "Customer")) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("Customer");

                                String description = "None";
                                if (AppManager.isValidJson(jsonObject2, "company_name")) {
                                    description = jsonObject2.getString("company_name");
                                    if (!AppManager.isValidString(description)) {
                                        description = "None";
                                    }
                                }

                                String locationId = "";
                                if (AppManager.isValidJson(jsonObject2, "user_id")) {
                                    locationId = jsonObject2.getString("user_id");
                                    if (!AppManager.isValidString(locationId)) {
                                        locationId = "";
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // On a non-success status the server's `msg` is shown. A logout happens only
                    // when `app_unautorised_access` is present and false:
                    // `{"status":"Error","app_unautorised_access":false}` shows the toast and logs
                    // out, while a missing key keeps `isAuthorised` true.
                    AppManager.showToastShort(activity, message);
                    boolean isAuthorised = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        isAuthorised = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (isAuthorised == false) {
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, like a null reply, ends in the same "Server not responding"
                // toast.
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToastShort(activity, "Server not responding, Please try later.");
        }
    }


    /**
     * Posts `user_id`, `location_id` and `role_id` to the `custom` endpoint under code 2. Its
     * reply is parsed by `getResponseCustomDataAssetSuggestion` on an `AsyncTask`.
     */
    private void getRequestCustomDataAssetSuggestion(String locationId) {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");

        String customer_id = "";
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else
            customer_id = AppManager.getUserId(parent_id, user_id);

        // `user` comes from `AppManager.getUserId` with the stored `parent_id` and `user_id`, the
        // same as in `getRequestCustomData`.
        String user = AppManager.getUserId(parent_id, user_id);


        String urlString = AppManager.getCompleteUrl("https://api.service.example/",
                "WebServices/",
                "custom");
        // Offline, only a toast is shown and no code 2 reply will arrive for this location.
        if (AppManager.isConnectingToInternet(activity)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user);
            params.put("location_id", locationId);
            params.put("role_id", role_id);
            ApiCall api = new ApiCall(activity, params, OfflineCatalogLocationListSyncDialogue.this, 2);
            api.execute(urlString, "post");
        } else {
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }


    /**
     * Runs inside `MyProgress1.doInBackground`. Each key of `record.asset_names` becomes one
     * `LocationAssetType` row for the matched location; for example
     * `{"asset_names":{"12":"Pump"}}` inserts (userId, locationId, "12", "Pump").
     */
    private void getResponseCustomDataAssetSuggestion(String response) {
        // responses are matched to the selected locations in request order, each one whatever it holds
        String locationNameId = selectedList.get(selectedLocData).getLocationId();
        selectedLocData++;

        if (response != null) {
            if (response != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                    String status = "", msgdata = "";

                    if (AppManager.isValidJson(jsonObject, "status"))
                        status = jsonObject.getString("status");

                    if (AppManager.isValidJson(jsonObject, "msg"))
                        msgdata = jsonObject.getString("msg");

                    if (status.equalsIgnoreCase("Success")) {
                        if (AppManager.isValidJson(jsonObject, "record")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("record");

                            if (jsonObject2.has("asset_names")) {
                                // Only an object value is read; any other type, such as an array,
                                // inserts nothing.
                                Object json = jsonObject2.get("asset_names");
                                if (json instanceof JSONObject) {
                                    JSONObject jsonObject1 = (JSONObject) json;

                                    Iterator<String> iterator = jsonObject1.keys();
                                    while (iterator.hasNext()) {
                                        String key = iterator.next();
                                        String value = "";
                                        // A key whose value fails `isValidJson` is still stored,
                                        // with an empty value.
                                        if (AppManager.isValidJson(jsonObject1, key)) {
                                            value = jsonObject1.getString(key);
                                        }
                                        LocationAssetType locationAssetType= new LocationAssetType(userId,locationNameId,key,value);
                                        databaseHelper.insertAssetSuggestionRecord(locationAssetType);
                                    }
                                }
                            }
                        }
                    } else {
                        // This runs on a background task: the toast and the logout go to the main thread.
                        String message = msgdata;
                        activity.runOnUiThread(() -> AppManager.showToastShort(activity, message));
                        // Same logout rule as in `getLocationList`: only a present, false
                        // `app_unautorised_access` logs the user out.
                        boolean isAuthorised = true;
                        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                            isAuthorised = jsonObject.getBoolean("app_unautorised_access");
                        }
                        if (isAuthorised == false) {
                            activity.runOnUiThread(new UnauthorizedUser(activity)::requestLogout);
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
     * get Manufacturer from server
     */
    private void getRequestCustomData() {
        // Sends `location_id` "0" under code 1, unlike the per-location requests, which send real
        // ids under code 2. The reply fills manufacturers, areas and asset types.
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");

        String customer_id = "";
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else
            customer_id = AppManager.getUserId(parent_id, user_id);

        String user = AppManager.getUserId(parent_id, user_id);


        String urlString = AppManager.getCompleteUrl("https://api.service.example/",
                "WebServices/",
                "custom");
        if (AppManager.isConnectingToInternet(activity)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user);
            params.put("location_id", "0");
            params.put("role_id", role_id);
            ApiCall api = new ApiCall(activity, params, OfflineCatalogLocationListSyncDialogue.this, 1);
            api.execute(urlString, "post");
        } else {
            // No code 1 reply will come to close the progress dialog that addLocation opened.
            hideProgress();
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }


    /**
     * Runs inside `MyProgress.doInBackground`. On "Success", each of the "manufacturers", "area"
     * and "type" sections in "record" is handled on its own: the matching table is cleared, then
     * one row is inserted per entry. A section that is absent leaves its stored rows untouched.
     * Missing names become "None" and missing ids "".
     */
    private void getResponseCustomData(String response) {

        if (response != null) {
            if (response != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                    String status = "", msgdata = "";

                    if (AppManager.isValidJson(jsonObject, "status"))
                        status = jsonObject.getString("status");

                    if (AppManager.isValidJson(jsonObject, "msg"))
                        msgdata = jsonObject.getString("msg");

                    if (status.equalsIgnoreCase("Success")) {
                        if (AppManager.isValidJson(jsonObject, "record")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("record");
                            if (AppManager.isValidJson(jsonObject2, "manufacturers")) {

                                // The manufacturer delete takes no user id, while the area and
                                // asset type deletes below are scoped to `userId`.
                                JSONArray jsonArray = jsonObject2.getJSONArray("manufacturers");


                                Manufacturer manufacturer = null;

                                //  deleteAllManufacturerRecord
                                databaseHelper.deleteAllManufacturerRecord();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String name = "None";
                                    if (AppManager.isValidJson(jsonObject1, "manufacturer")) {
                                        name = jsonObject1.getString("manufacturer");
                                        if (!AppManager.isValidString(name)) {
                                            name = "None";
                                        }
                                    }

                                    String manufacturerId = "";
                                    if (AppManager.isValidJson(jsonObject1, "manufacturer_id")) {
                                        manufacturerId = jsonObject1.getString("manufacturer_id");
                                        if (!AppManager.isValidString(manufacturerId)) {
                                            manufacturerId = "";
                                        }
                                    }

                                    //  insert Manufacturer record
                                    manufacturer = new Manufacturer(manufacturerId, name, userId);
                                    // Each entry is inserted as soon as it is parsed, so rows
                                    // added before a `JSONException` are already written when the
                                    // catch runs.
                                    databaseHelper.insertManufacturerRecord(manufacturer);
                                }
                            }

                            // Checked independently of "manufacturers", so a reply holding only
                            // "area" still refreshes the areas.
                            if (AppManager.isValidJson(jsonObject2, "area")) {

                                JSONArray jsonArray = jsonObject2.getJSONArray("area");

                                AreaType areaType = null;

                                //  deleteAllAreaRecord
                                databaseHelper.deleteAllAreaRecordCustomer(userId);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    String name = "None";
                                    if (AppManager.isValidJson(jsonObject1, "asset_area")) {
                                        name = jsonObject1.getString("asset_area");
                                        if (!AppManager.isValidString(name)) {
                                            name = "None";
                                        }
                                    }

                                    String assetAreaId = "";
                                    if (AppManager.isValidJson(jsonObject1, "asset_area_id")) {
                                        assetAreaId = jsonObject1.getString("asset_area_id");
                                        if (!AppManager.isValidString(assetAreaId)) {
                                            assetAreaId = "";
                                        }
                                    }

                                    //  insert Area record
                                    areaType = new AreaType(assetAreaId, name, userId);
                                    databaseHelper.insertAreaRecord(areaType);
                                }
                            }

                            if(AppManager.isValidJson(jsonObject2,"type")) {
                                JSONArray jsonArray = jsonObject2.getJSONArray("type");

                                AssetType assetType = null;

                                // deleteAllAssetTypeRecord
                                databaseHelper.deleteAllAssetTypeRecordCustomer(userId);

                                for(int i=0;i<jsonArray.length();i++) {
                                    // Each element is re-parsed from its text form, so it has to
                                    // be a JSON object; a plain string or number throws
                                    // `JSONException` and ends the loop in the catch below.
                                    JSONObject jsonObject1 = new JSONObject(""+jsonArray.get(i));

                                    String type = "None";
                                    if(AppManager.isValidJson(jsonObject1, "asset_type")) {
                                        type = jsonObject1.getString("asset_type");
                                        if (!AppManager.isValidString(type)) {
                                            type = "None";
                                        }
                                    }


                                    String typeId = "";
                                    if(AppManager.isValidJson(jsonObject1, "asset_type_id")) {

                                        typeId = jsonObject1.getString("asset_type_id");
                                        if (!AppManager.isValidString(typeId)) {
                                            typeId = "";
                                        }

                                    }

                                    // insert AssetType record
                                    assetType = new AssetType(typeId, type, userId);
                                    databaseHelper.insertAssetTypeRecord(assetType);
                                }
                            }
                        }

                    } else {
                        // This runs on a background task: the toast and the logout go to the main thread.
                        String message = msgdata;
                        activity.runOnUiThread(() -> AppManager.showToastShort(activity, message));
                        boolean isAuthorised = true;
                        // A missing `app_unautorised_access` key keeps `isAuthorised` true, so
                        // only an explicit false logs out.
                        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                            isAuthorised = jsonObject.getBoolean("app_unautorised_access");
                        }
                        if (isAuthorised == false) {
                            activity.runOnUiThread(new UnauthorizedUser(activity)::requestLogout);
                        }
                    }
                } catch (JSONException e) {
                    // Posted to the main thread because this method runs inside `doInBackground`.
                    activity.runOnUiThread(() -> AppManager.showToastShort(activity, "Server not responding, Please try later."));
                }
            } else {
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * A new `ProgressDialog` replaces the field on every call, so `hideProgress` can close only
     * the latest one.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(getContext());
        if(progressDialog!=null && ! progressDialog.isShowing()){
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // Set after `show`, this keeps the back key from closing the progress dialog while
            // data loads.
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Does nothing when no progress dialog was created or it is already closed, so it can be
     * called from both the offline branch and the finish check.
     */
    private void hideProgress() {
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Routes replies by the code given to `ApiCall`. Code 0 is parsed within this call, while
     * codes 1 and 2 are parsed in `AsyncTask.doInBackground`, off the main thread. Any other code
     * is ignored.
     */
    @Override
    public void serverResponse(String responseBody, int request) {
        if (request == 0) {
            getLocationList(responseBody);
        } else if(request==1) {
            new MyProgress().execute(responseBody);
        }else if(request==2) {
            new MyProgress1().execute(responseBody);
        }
    }

    /**
     * Only parses in the background; it does not touch the progress dialog or the finish check, so
     * code 2 replies end silently.
     */
    class MyProgress1 extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The return value is unused; all results go to the database.
            getResponseCustomDataAssetSuggestion(strings[0]);
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Parses the code 1 reply in the background, then finishes on the main thread, where the
     * progress dialog and toasts can be touched.
     */
    class MyProgress extends AsyncTask<String, String, String> {
        public MyProgress() {

        }


        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            getResponseCustomData(strings[0]);
            return null;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // `onPostExecute` runs on the main thread after `doInBackground` returns, so the
            // database writes for this reply are done before the check.
            checkMoveToOfflineCatalog();

        }

    }

    /**
     * Closes the progress dialog and asks `fetchAllRecordCustomer` for a yes/no result for the
     * stored user. On yes, the host activity is refreshed and a success toast is shown; otherwise
     * a failure toast is shown.
     */
    private void checkMoveToOfflineCatalog() {
        hideProgress();
        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        boolean isSuccess = databaseHelper.fetchAllRecordCustomer(userId);
        // The success branch casts `activity` to `OfflineCatalogActivity`, so the dialog must be
        // created with that activity for this path, or a `ClassCastException` is thrown.
        if (isSuccess) {
            ((OfflineCatalogActivity)activity).refreshData();
            AppManager.showToastShort(activity,activity.getString(R.string.offlineData_synchronizeProperly));
        } else {
            AppManager.showToastShort(activity,activity.getString(R.string.offlineData_notSynchronizeProperly));
        }
    }
}
