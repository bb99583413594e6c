package com.cylatec.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.location.LocationAdaptersOld;
import com.cylatec.adapters.location.LocationSelectMultipleAdapter;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.OfflineCatalogLocationListDialogue;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.models.LocCustItem;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    /**
     * Static, so it is shared by every instance of this screen. onResume reads it once, runs
     * update() if it is set, and then clears it.
     */
    public static boolean isAnyChange;
    private TextView txtNotification;
    TextView txt_snfl, txt_snfl_dash;
    RelativeLayout lyt_search, lyt_search_ot;
    LinearLayout lyt_sear, lyt_sear_dash, lyt_snfl, lyt_snfl_dash;
    CoordinatorLayout lyt_crd;
    DrawerLayout drawer;
    String selected_cust_id = "", wo_selected_cust_id = "", proposal_selected_cust_id = "", rfp_selected_cust_id = "",
            invoice_selected_cust_id = "";
    RecyclerView list_location;
    RecyclerView recyclerViewLocations;
    ArrayList<Lists> list_filter = new ArrayList<>();
    ArrayList<String> list_filter_name;
    ArrayList<String> listBackup, listIdStringsBackup;
    ArrayList<LocCustItem> listses_cust;
    CustomLocationManager customLocationManager;
    LocationManager locationManager;
    /**
     * These hold the text form of the last fix read in checkLoc. They stay "0.0" until GPS is
     * enabled and a reading has been taken.
     */
    String str_lat = "0.0", str_lon = "0.0", str_alt = "0.0", str_acc = "0.0";
    String number = "";
    /**
     * Chooses the list that location results go to. Values 1 and 2 use list_location with customer
     * items. Values 3 to 6 each use recyclerViewLocations with their own filter list and selected
     * customer id. Other values fall through every switch without doing anything.
     */
    int _type = 1;
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();
    LocationAdaptersOld locationAdapter;
    LocationSelectMultipleAdapter adapterSelectAllLocations;
    ArrayList<Lists> listses;
    Switch selectAllLocation;
    LocationAdaptersOld locationAdaptersOld;
    OfflineCatalogLocationListDialogue offlineCatalogLocationListDialogue;

    /**
     * Parses the customer_locations response and fills the location lists for the current _type. A
     * null payload or malformed JSON unlocks the drawer and shows a "server not responding" toast.
     * All four lists are replaced first, so a failed parse leaves them empty rather than stale.
     */
    private void getLocation(String payload) {
        if (payload != null) {
            list_filter_name = new ArrayList<>();
            list_filter = new ArrayList<>();
            listses_cust = new ArrayList<>();
            listses = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(payload);
                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                String message = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                // The status match ignores case. A missing "status" key counts as failure and
                // shows the "msg" text, which may be empty.
                if (status.equalsIgnoreCase("Success")) {
                        // A successful response without "record" changes nothing on screen, not
                        // even the not-found text.
                        if (jsonObject.has("record")) {
                            ArrayList<String> location = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jRecord = new JSONObject(jsonArray.get(i) + "");
                                String loc_name = "None", loc_id = "", loc_store_name = "None", loc_sh_distance = "",
                                        locationStatus = "",
                                        storeOpenDate = "";
                                // A record without "Location" is still added to listses_cust with
                                // "None" and empty defaults. It is left out of location and
                                // listses, so those two lists can be shorter than listses_cust.
                                if (jRecord.has("Location")) {
                                    JSONObject jLocation = jRecord.getJSONObject("Location");
                                    if (jLocation.has("location_name")) {
                                        String location_name = jLocation.getString("location_name");
                                        if (AppManager.isValidString(location_name)) {
                                            loc_name = location_name;
                                        }
                                    }
                                    if (jLocation.has("location_id")) {
                                        String location_id = jLocation.getString("location_id");
                                        if (AppManager.isValidString(location_id)) {
                                            loc_id = location_id;
                                        }
                                    }
                                    if (jLocation.has("store_number")) {
                                        String store_number = jLocation.getString("store_number");
                                        if (AppManager.isValidString(store_number)) {
                                            loc_store_name = store_number;
                                        }
                                    }
                                    // isNull is also true for a missing key, so this skips both an
                                    // absent distance and a JSON null.
                                    if (!jLocation.isNull("distance") && jLocation.has("distance")) {
                                        String distance = jLocation.getString("distance");
                                        if (AppManager.isValidString(distance) && AppManager.isNum(distance)) {
                                            // The server value is multiplied by 1000 before
                                            // display, e.g. "0.25" becomes 250 and is shown as
                                            // "Distance: 250 meter", formatted by
                                            // convertToDecimal. Non-numeric values leave the
                                            // distance text empty.
                                            loc_sh_distance = "Distance: " + AppManager.convertToDecimal(Double.parseDouble(distance) * 1000 + "") + " meter";
                                        }
                                    }
                                    if (jLocation.has("location_status") && !jLocation.isNull("location_status")) {
                                        String distance = jLocation.getString("location_status");
                                        if (AppManager.isValidString(distance)) {
                                            locationStatus = distance;
                                        }
                                    }
                                    if (jLocation.has("store_open_date") && !jLocation.isNull("store_open_date")) {
                                        String distance = jLocation.getString("store_open_date");
                                        if (AppManager.isValidString(distance)) {
                                            storeOpenDate = distance;
                                        }
                                    }
                                    // This display string has the same format as the one passed to
                                    // Lists and LocCustItem. Keep the three in step.
                                    location.add(loc_name + "\nStore No." + "-" + loc_store_name + "   " + loc_sh_distance);
                                    listses.add(new Lists(loc_name,
                                            loc_id,
                                            loc_store_name,
                                            loc_name + "\nStore No." + "-" + loc_store_name + "   " + loc_sh_distance));
                                }
                                String customer_id = "";
                                String company_nm = "None";
                                if (jRecord.has("Customer")) {
                                    JSONObject jCustomer = jRecord.getJSONObject("Customer");
                                    if (jCustomer.has("company_name")) {
                                        String customer_name = jCustomer.getString("company_name");
                                        if (AppManager.isValidString(customer_name)) {
                                            company_nm = customer_name;
                                        }
                                    }
                                    if (jCustomer.has("user_id")) {
                                        String user_id = jCustomer.getString("user_id");
                                        if (AppManager.isValidString(user_id)) {
                                            customer_id = user_id;
                                        }
                                    }
                                }
                                String emailId = "";
                                if (jRecord.has("User") && !jRecord.isNull("User")) {
                                    JSONObject jsonObjectAssigned = jRecord.getJSONObject("User");
                                    if (jsonObjectAssigned.has("email")) {
                                        String customer_name = jsonObjectAssigned.getString("email");
                                        if (AppManager.isValidString(customer_name)) {
                                            emailId = customer_name;
                                        }
                                    }
                                }

                                LocCustItem customers = new LocCustItem(loc_name, loc_id, company_nm, customer_id, loc_store_name, loc_name + "\nStore No." + "-" + loc_store_name + "   " + loc_sh_distance, locationStatus, emailId, storeOpenDate);
                                listses_cust.add(customers);
                            }
                            // Only a non-empty result shows the select-all switch. An empty
                            // "record" array shows the not-found text instead.
                            if (listses_cust.size() > 0) {
                                selectAllLocation.setVisibility(View.VISIBLE);
                                switch (_type) {
                                    case 1:
                                    case 2:
                                        hideTextLocNotFound();
                                        locationAdaptersOld = new LocationAdaptersOld(DashBoardActivity.this, listses_cust);
                                        locationAdapter = locationAdaptersOld;
                                        list_location.setAdapter(locationAdaptersOld);
                                        lyt_crd.setAlpha(0.5f);
                                        lyt_search.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        // The module's filter list is passed as the list of ids to
                                        // preselect, not as names.
                                        setLocList(location, filter_wo_loc, listses);
                                        break;
                                    case 4:
                                        setLocList(location, filter_proposal_loc, listses);
                                        break;
                                    case 5:
                                        setLocList(location, filter_rfp_loc, listses);
                                        break;
                                    case 6:
                                        setLocList(location, filter_invoice_loc, listses);
                                        break;
                                }
                            } else {
                                showTextLocNotFound();
                            }
                        }
                } else {
                        AppManager.showToast(DashBoardActivity.this, message);
                        boolean is_json_valid = AppManager.isValidJson(jsonObject, "app_unautorised_access");

                        if (is_json_valid) {
                            if (!jsonObject.getBoolean("app_unautorised_access")) {
                                UnauthorizedUser user = new UnauthorizedUser(this);
                                user.requestLogout();
                            }
                        }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                drawerUnlock();
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            }
        } else {
            drawerUnlock();
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Keeps only the requested ids that also appear in listses, in listses order, and replaces the
     * GPS selection with them on every call.
     */
    private void gpsLocationSetLocList(ArrayList<String> list_name, ArrayList<String> list_id) {
        ArrayList<String> locationIdList = new ArrayList<>();
        for (Lists obj : listses) {
            if (list_id.contains(obj.id))
                locationIdList.add(obj.id);
        }
        GlobalData.getInstance().setListLocationGPS(locationIdList);
        // Select-all is only ever switched on here, when every listed location is selected. It is
        // never cleared.
        if (listses.size() == GlobalData.getInstance().getListLocationGPS().size()) {
            GlobalData.getInstance().setSelectAllGPS(true);
            selectAllLocation.setChecked(GlobalData.getInstance().getSelectAllGPS());
        }
        listBackup = list_name;
        adapterSelectAllLocations =
                new LocationSelectMultipleAdapter(this, list_name,
                        GlobalData.getInstance().getListLocationGPS(), listses, this);
        recyclerViewLocations.setAdapter(adapterSelectAllLocations);
        adapterSelectAllLocations.notifyDataSetChanged();
    }

    private void customLocationSetLocList(ArrayList<String> list_name, ArrayList<String> list_id) {

        // The stored selection is seeded from list_id only when it is empty. An existing selection
        // is kept even if list_id differs.
        if (GlobalData.getInstance().getListLocation().size() == 0) {
            GlobalData.getInstance().setListLocation(list_id);
        }
        // Select-all is only switched on when the selected count equals the number of locations. A
        // smaller selection leaves the switch as it was.
        if (listses.size() == GlobalData.getInstance().getListLocation().size()) {
            GlobalData.getInstance().setSelectAll(true);
            selectAllLocation.setChecked(GlobalData.getInstance().getSelectAll());
        }

        listBackup = list_name;
        adapterSelectAllLocations =
                new LocationSelectMultipleAdapter(this, list_name,
                        GlobalData.getInstance().getListLocation(), listses, this);
        recyclerViewLocations.setAdapter(adapterSelectAllLocations);
        adapterSelectAllLocations.notifyDataSetChanged();
    }

    /**
     * A null name list hides select-all. A null listses does nothing at all.
     */
    private void setLocList(ArrayList<String> list_name, ArrayList<String> list_id, ArrayList<Lists> listses) {
        if (list_name != null) {
            if (listses != null) {
                lyt_crd.setAlpha(0.5f);
                lyt_search_ot.setVisibility(View.VISIBLE);
                hideTextLocNotFound();


                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(),
                        LinearLayoutManager.VERTICAL,
                        false);
                recyclerViewLocations.setLayoutManager(mLayoutManager);
                recyclerViewLocations.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                recyclerViewLocations.setItemAnimator(new DefaultItemAnimator());

                // The GPS flag decides which of the two stored selections the adapter shows and
                // edits.
                if (GlobalData.getInstance().getGpsOn()) {
                    gpsLocationSetLocList(list_name, list_id);
                } else {
                    customLocationSetLocList(list_name, list_id);
                }
            }
        } else {
            selectAllLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Filters listses by txt, matching case-insensitively against name or store_no. txt must not
     * be null. An empty txt keeps every entry.
     */
    public void setLocFiltList(String txt, ArrayList<String> list_name, ArrayList<Lists> listses) {

        list_filter_name = new ArrayList<>();
        listIdStringsBackup = new ArrayList<>();
        list_filter = new ArrayList<>();
        if (listses != null) {
            if (listses.size() > 0) {
                ArrayList<Lists> serverlist = new ArrayList<>(listses);

                String text = txt;
                text = text.toLowerCase(Locale.getDefault());
                // The caller's list is emptied and refilled with the matches, so the adapter below
                // is built on the filtered entries.
                listses.clear();
                if (text.length() == 0) {
                    listses.addAll(serverlist);

                    for (int i = 0; i < listses.size(); i++) {
                        Lists fil = listses.get(i);
                        list_filter.add(fil);
                        list_filter_name.add(listses.get(i).loc_store_name);
                    }
                } else {
                    // The name is tested first and store_no only when the name fails. An entry
                    // matching both is added once.
                    for (int i = 0; i < serverlist.size(); i++) {
                        if (serverlist.get(i).name.toLowerCase(Locale.getDefault()).contains(text)) {
                            listses.add(serverlist.get(i));
                            list_filter.add(serverlist.get(i));
                            // Matched ids are collected only for non-empty text. For empty text
                            // listIdStringsBackup stays empty.
                            listIdStringsBackup.add(serverlist.get(i).id);
                            list_filter_name.add(serverlist.get(i).loc_store_name);
                        } else if (serverlist.get(i).store_no.toLowerCase(Locale.getDefault()).contains(text)) {
                            listses.add(serverlist.get(i));
                            listIdStringsBackup.add(serverlist.get(i).id);
                            list_filter.add(serverlist.get(i));
                            list_filter_name.add(serverlist.get(i).loc_store_name);
                        }
                    }
                }
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(),
                        LinearLayoutManager.VERTICAL,
                        false);
                recyclerViewLocations.setLayoutManager(mLayoutManager);
                recyclerViewLocations.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                recyclerViewLocations.setItemAnimator(new DefaultItemAnimator());
                listBackup = list_filter_name;
                adapterSelectAllLocations =
                        new LocationSelectMultipleAdapter(this, list_filter_name,
                                list_filter_name, listses, this);
                recyclerViewLocations.setAdapter(adapterSelectAllLocations);
                // The adapter got the filtered entries; restore the caller's full list
                listses.clear();
                listses.addAll(serverlist);

                lyt_crd.setAlpha(0.5f);
                lyt_search_ot.setVisibility(View.VISIBLE);
                if (listses.size() == 0) {
                    selectAllLocation.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Requests the active locations for the current _type. With no connection it only shows a
     * toast, and the response arrives through the ApiResponse callback.
     */
    private void checkLocation() {
        HashMap<String, String> prm = new HashMap<>();

        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "customer_locations");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id",
                "");

        String customer_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString(
                "parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString(
                        "user_id", ""));
        // Role "5" sends its own resolved id as customer_id. Every other role sends that id as
        // service_provider_id and sends the customer picked for the current _type, which may still
        // be "".
        if (role_id.equalsIgnoreCase("5")) {
            prm.put("role_id", role_id);
            prm.put("customer_id", customer_id);
            switch (_type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    prm.put("active_locations", "1");
                    break;
            }
        } else {
            prm.put("role_id", role_id);
            prm.put("service_provider_id", customer_id);
            switch (_type) {
                case 1:
                case 2:
                    prm.put("active_locations", "1");
                    prm.put("customer_id", selected_cust_id);
                    break;
                case 3:
                    prm.put("active_locations", "1");
                    prm.put("customer_id", wo_selected_cust_id);
                    break;
                case 4:
                    prm.put("active_locations", "1");
                    prm.put("customer_id", proposal_selected_cust_id);
                    break;
                case 5:
                    prm.put("active_locations", "1");
                    prm.put("customer_id", rfp_selected_cust_id);
                    break;
                case 6:
                    prm.put("active_locations", "1");
                    prm.put("customer_id", invoice_selected_cust_id);
                    break;
            }
        }
        // ApiCall runs on the thread-pool executor, so several requests can be in flight at once.
        if (AppManager.isConnectingToInternet(this)) {
            ApiCall sign_up = new ApiCall(this, prm, DashBoardActivity.this, 0);
            sign_up.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(DashBoardActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Only the GPS provider is checked. When it is off, a toast is shown and the previous
     * coordinates are kept.
     */
    private void checkLoc(int requestCode) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gps_enabled) {

            // One CustomLocationManager is shared through EcotrakApplication. It is created and
            // stored only when none exists yet.
            if (EcotrakApplication.customLocationManager != null) {
                customLocationManager = EcotrakApplication.customLocationManager;

                // Coordinates are read right after the manager is obtained, so they hold whatever
                // it has at that moment.
                str_lat = Double.toString(customLocationManager.getLat());
                str_lon = Double.toString(customLocationManager.getLon());
                str_alt = Double.toString(customLocationManager.getAlt());
                str_acc = Double.toString(customLocationManager.getAcc());
            } else {
                customLocationManager = new CustomLocationManager(DashBoardActivity.this);
                EcotrakApplication.customLocationManager = customLocationManager;
                str_lat = Double.toString(customLocationManager.getLat());
                str_lon = Double.toString(customLocationManager.getLon());
                str_alt = Double.toString(customLocationManager.getAlt());
                str_acc = Double.toString(customLocationManager.getAcc());
            }

            // Only request code 2 goes on to the nearby-asset lookup. Other codes just refresh the
            // coordinates.
            if (requestCode == 2) {
                checkNearAssetList();
            }
        } else {
            AppManager.showToast(DashBoardActivity.this, "Location service off.");
        }
    }

    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Both branches make the same request, so no rationale is shown before asking.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            // When the permission is already granted, the location step runs at once with the same
            // request code.
            getGeoLocation(requestCode);
        }
    }

    private void askForPermissionOffline(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            // When the permission is already granted, offline location runs at once. Otherwise the
            // result comes back through onRequestPermissionsResult.
            getOfflineGeoLocation();
        }
    }

    /**
     * Always hides select-all. For _type 1 and 2 it switches the customer panel to the not-found
     * text. For 3 to 6 it does the same on the dashboard panel.
     */
    private void showTextLocNotFound() {
        selectAllLocation.setVisibility(View.GONE);

        switch (_type) {
            case 1:
            case 2:
                lyt_crd.setAlpha(0.5f);
                lyt_search.setVisibility(View.VISIBLE);
                lyt_snfl.setVisibility(View.VISIBLE);
                list_location.setVisibility(View.INVISIBLE);
                lyt_sear.setVisibility(View.GONE);
                txt_snfl.setText("No location found.");
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                lyt_crd.setAlpha(0.5f);
                lyt_search_ot.setVisibility(View.VISIBLE);
                lyt_snfl_dash.setVisibility(View.VISIBLE);
                recyclerViewLocations.setVisibility(View.INVISIBLE);
                lyt_sear_dash.setVisibility(View.GONE);
                txt_snfl_dash.setText("No location found.");
                break;
        }
    }

    private void hideTextLocNotFound() {
        // The customer-panel views are reset for every _type, before the per-type switch runs.
        list_location.setVisibility(View.VISIBLE);
        lyt_snfl.setVisibility(View.GONE);
        lyt_sear.setVisibility(View.VISIBLE);
        txt_snfl.setText("");
        selectAllLocation.setVisibility(View.VISIBLE);
        switch (_type) {
            case 1:
            case 2:
                lyt_crd.setAlpha(0.5f);
                lyt_search.setVisibility(View.VISIBLE);
                list_location.setVisibility(View.VISIBLE);
                lyt_snfl.setVisibility(View.GONE);
                lyt_sear.setVisibility(View.VISIBLE);
                txt_snfl.setText("");
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                lyt_crd.setAlpha(0.5f);
                lyt_search_ot.setVisibility(View.VISIBLE);
                lyt_snfl_dash.setVisibility(View.GONE);
                recyclerViewLocations.setVisibility(View.VISIBLE);
                lyt_sear_dash.setVisibility(View.VISIBLE);
                txt_snfl_dash.setText("");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array, as when the request is cancelled, is ignored.
        if (permissions.length > 0) {
            // Code 100 is the offline path. On denial the offline dialogue's switch is updated, if
            // the dialogue exists.
            if (requestCode == 100) {
                // Grant is judged by the current permission state, not by grantResults.
                if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    getOfflineGeoLocation();
                } else {
                    if (offlineCatalogLocationListDialogue != null)
                        offlineCatalogLocationListDialogue.updateSwitch();
                    AppManager.showToast(this, getString(R.string.msg_loc_denied));
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == 3) {
                        getGeoLocation(3);
                    } else if (requestCode == 121) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            callPhone(number);
                        }
                    } else {
                        checkLoc(requestCode);
                    }
                } else {
                    // For code 3 a denial still loads the location list, just without a GPS
                    // position.
                    if (requestCode == 3) {
                        checkLocation();
                    } else {
                        AppManager.showToast(DashBoardActivity.this, "Permission Denied by User.");
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared every time this screen comes to the front.
        PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", false);
        if (txtNotification != null) {
            // The badge is refreshed only once txtNotification exists, with "0" as the default
            // count.
            setBafgeNotification(PreferencesManager.getInstance().getPreferencesString("bdg_notification", "0"));
        }
        if (isAnyChange) {
            update();
        }
        isAnyChange = false;
        checkBadges();
    }

    public void update() {
        selectNavTab();
        setPer();
    }

    private void drawerUnlock() {
        // drawer can still be null when a response or error arrives, so this guard is needed.
        if (drawer != null) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }
}
