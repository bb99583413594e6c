package com.cylatec.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.location.LocationAdapter;
import com.cylatec.adapters.location.LocationSelectMultipleAdapter;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.database.model.Location;
import com.cylatec.dialogues.OfflineCatalogLocationListDialogue;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.listeners.PaginationScrollListener;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.models.TokenResponse;
import com.cylatec.models.location.LocationItem;
import com.cylatec.models.location.LocationResponse;
import com.cylatec.utility.Alert;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener,
    ApiResponse,
    PhoneCallBack,
    OfflineModeBack,
    OnClickHelper {
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerViewLocations, recyclerView;
    SwipeRefreshLayout srl_list;
    Activity activity;
    boolean isLoadingLocations = false;
    boolean isLastPageLocation = false;
    int currentPageLocation = 0;
    private Alert alert;
    TextView txt_title, txt_loc_title;
    OfflineCatalogLocationListDialogue offlineCatalogLocationListDialogue;
    EditText edt_search_list;
    ImageView img_filter_loc_cust;
    Switch selectAllLocation;
    CustomLocationManager customLocationManager;
    LocationManager locationManager;
    ArrayList<Lists> listses;
    static int count = 0;
    ArrayList<String> listIdStringsBackup;
    // locations
    LocationAdapter mLocationAdapter;
    List<LocationItem> locationItemList;

    private void navLocationSelected() {
        txt_title.setText(getResources().getString(R.string.dashboard_locations_list_title));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Paging is driven by scrolling: the listener asks for the next page only while neither
        // isLoadingLocations nor isLastPageLocation is set.
        recyclerView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The loading flag is set before the page is incremented and requested, so further
                // scroll events do not fire duplicate requests for the same page.
                isLoadingLocations = true;
                currentPageLocation += 1;
                verifyLocation();
            }

            @Override
            public boolean isLastPage() {
                return isLastPageLocation;
            }

            @Override
            public boolean isLoading() {
                return isLoadingLocations;
            }
        });
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
        // A new list and adapter, with the page reset to 0, make this a fresh first load rather
        // than an append to earlier results.
        count = 0;
        currentPageLocation = 0;
        locationItemList = new ArrayList<>();
        mLocationAdapter = new LocationAdapter();
        mLocationAdapter.setOnItemClickListener(item -> goLocationDetail(item));
        recyclerView.setAdapter(mLocationAdapter);
        verifyLocation();
    }

    private void goLocationDetail(LocationItem item) {
        Intent intent = new Intent(this, LocationDetailsActivity.class);
        intent.putExtra("location_id", item.getId());
        startActivity(intent);
    }

    private void verifyLocation() {
        alert.showProgress();
        EcotrakApi.getAccessToken(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                // The header value is "<token type> <access token>", for example "Bearer abc123".
                // Nothing is fetched when the token response fails or has no body.
                if (response.isSuccessful() && response.body() != null) {
                    String token = String.format("%s %s", response.body().getTokenType(), response.body().getAccessToken());
                    // The search text is read when the token arrives, so every page request uses
                    // the current contents of the search box, trimmed.
                    String searchTerm = edt_search_list.getText().toString();
                    fetchLocations(String.valueOf(currentPageLocation), token, searchTerm.trim());
                }
                alert.dismiss();
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                alert.dismiss();
            }
        });
    }

    private void fetchLocations(String page, String token, String searchInput) {
        alert.showProgress();
        EcotrakApi.fetchLocation(
                PreferencesManager.getInstance().getPreferencesString("user_id", ""),
                page, token, searchInput, new Callback<LocationResponse>() {
                    @Override
                    public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // isLast from the server stops further paging requests from the scroll
                            // listener.
                            isLastPageLocation = response.body().isLast();
                            // Pages are appended, so the adapter always receives everything loaded
                            // since the last reset.
                            locationItemList.addAll(response.body().getLocations());
                            // The no-records image shows only when the accumulated list is still
                            // empty, not when just the latest page is empty.
                            if (locationItemList.size() == 0) {
                                recyclerView.setBackgroundResource(R.drawable.img_no_record);
                            } else {
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.zs_color_transparent));
                            }
                            mLocationAdapter.setLocations(locationItemList);
                        } else {
                            AppManager.showToast(DashBoardActivity.this, "No record available.");
                        }
                        // The loading flag is cleared on success, error and failure alike, so
                        // scrolling can request the next page again.
                        isLoadingLocations = false;
                        alert.dismiss();
                    }

                    @Override
                    public void onFailure(Call<LocationResponse> call, Throwable t) {
                        AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                        isLoadingLocations = false;
                        alert.dismiss();
                    }
                });
    }

    boolean filter_loc_update = false;
    ArrayList<String> listBackup;
    ArrayList<String> listIdStrings;
    LocationSelectMultipleAdapter adapterSelectAllLocations;
    String currentConsSelect = Constants.DEFAULTLOCATION;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shared image state in AppManager is cleared when this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.clearImage();
    }

    @Override
    public void userCallBack(boolean b, String phoneNumber) {
        // The number is dialed only when the callback reports true.
        if (b) {
            callPhone(phoneNumber);
        }
    }

    /*offline mode*/
    @Override
    public void onOfflineMode(boolean isMode) {
        // Request code 100 is passed through to the permission request for the GPS-based list.
        chooseLoc(isMode, 100);
    }

    private void chooseLoc(boolean isMode, int requestCodeLocation) {
        // Offline mode on lists locations near the device; off lists all of the user's customer
        // locations.
        if (isMode) {
            // From API 23 (M) fine location is a runtime permission and must be requested before
            // reading GPS; older versions granted it at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                askForPermissionOffline(android.Manifest.permission.ACCESS_FINE_LOCATION, requestCodeLocation);
            } else {
                getOfflineGeoLocation();
            }
        } else {
            getOfflineLocation();
        }
    }

    // offline mode
    private void getOfflineLocation() {
        HashMap<String, String> params = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://app.api.example/", "WebServices/", "customer_locations");
        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String getUserId = AppManager.getUserId(
                PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString("user_id", ""));
        // Role "5" sends the resolved id as customer_id; every other role sends it as
        // service_provider_id.
        if (roleId.equalsIgnoreCase("5")) {
            params.put("role_id", roleId);
            params.put("active_locations", "1");
            params.put("customer_id", getUserId);
        } else {
            params.put("role_id", roleId);
            params.put("active_locations", "1");
            params.put("service_provider_id", getUserId);
        }

        if (AppManager.isConnectingToInternet(this)) {
            // Both offline requests use request code 12, so their responses reach the same
            // ApiResponse handling.
            new ApiCall(this, params, this, 12).execute(url, "post");
        } else AppManager.showToast(this, "Please check your internet connection.");
    }


    private void getOfflineGeoLocation() {
        txt_loc_title.setText("Locations(Current)");
        locationManager = (LocationManager) DashBoardActivity.this.getSystemService(LOCATION_SERVICE);
        boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the user is sent to the location-settings request (code 1) and no call is
        // made.
        if (isGPS) {
            // The application-wide CustomLocationManager is reused when present; otherwise one is
            // created and stored there for later callers.
            if (EcotrakApplication.customLocationManager != null) {
                this.customLocationManager = EcotrakApplication.customLocationManager;
                HashMap<String, String> params = new HashMap<>();
                String url = AppManager.getCompleteUrl("https://app.api.example/", "WebServices/", "geo_locations") + "/1";
                // Coordinates are sent as plain strings built from the manager's current values.
                String LAT = "" + customLocationManager.getLat();
                String LON = "" + customLocationManager.getLon();
                params.put("latitude", LAT);
                params.put("longitude", LON);
                params.put("distance", "2");
                if (AppManager.isConnectingToInternet(this)) {
                    new ApiCall(this, params, this, 12).execute(url, "post");
                } else AppManager.showToast(this, "Please check your internet connection.");
            } else {
                EcotrakApplication.customLocationManager = new CustomLocationManager(DashBoardActivity.this);
                this.customLocationManager = EcotrakApplication.customLocationManager;
                HashMap<String, String> params = new HashMap<>();
                String url = AppManager.getCompleteUrl("https://app.api.example/", "WebServices/", "geo_locations") + "/1";
                String LAT = "" + customLocationManager.getLat();
                String LON = "" + customLocationManager.getLon();
                params.put("latitude", LAT);
                params.put("longitude", LON);
                params.put("distance", "2");
                if (AppManager.isConnectingToInternet(this)) {
                    new ApiCall(this, params, this, 12).execute(url, "post");
                } else AppManager.showToast(this, "Please check your internet connection.");
            }
        } else AppManager.displayLocationSettingsRequest(this, 1);
    }

    private void getOfflineLocationList(final String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = "";
                String msg = "";
                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }
                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }
                // A missing "status" leaves the empty string, which falls into the failure branch
                // and shows msg, possibly empty.
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                        String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                        ArrayList<Location> locations = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Name and company fall back to "None", and id and store number to "",
                            // when a field is missing or fails isValidString.
                            String locationId = "", locationName = "None", companyName = "None";
                            String storeNumber = "";
                            if (AppManager.isValidJson(object, "Location")) {
                                JSONObject jsonObject1 = object.getJSONObject("Location");
                                if (AppManager.isValidJson(jsonObject1, "location_name") && AppManager.isValidString(jsonObject1.getString("location_name"))) {
                                    locationName = jsonObject1.getString("location_name");
                                }
                                if (AppManager.isValidJson(jsonObject1, "location_id") && AppManager.isValidString(jsonObject1.getString("location_id"))) {
                                    locationId = jsonObject1.getString("location_id");
                                }
                                if (AppManager.isValidJson(jsonObject1, "store_number") && AppManager.isValidString(jsonObject1.getString("store_number"))) {
                                    storeNumber = jsonObject1.getString("store_number");
                                }
                            }
                            if (AppManager.isValidJson(object, "Customer")) {
                                JSONObject jsonObject1 = object.getJSONObject("Customer");
                                if (AppManager.isValidJson(jsonObject1, "company_name") && AppManager.isValidString(jsonObject1.getString("company_name"))) {
                                    companyName = jsonObject1.getString("company_name");
                                }
                                if (AppManager.isValidJson(jsonObject1, "user_id")) {
                                    AppManager.isValidString(jsonObject1.getString("user_id"));
                                }
                            }
                            // Every Location gets the user_id stored in preferences, not the
                            // Customer user_id from the record.
                            locations.add(new Location(locationId, locationName, userId, companyName, storeNumber));
                        }
                        // An open dialog is refreshed in place; the dismiss listener nulls the
                        // field so the next response opens a new dialog.
                        if (offlineCatalogLocationListDialogue != null) {
                            offlineCatalogLocationListDialogue.update(locations);
                        } else {
                            offlineCatalogLocationListDialogue = new OfflineCatalogLocationListDialogue(this, locations, DashBoardActivity.this);
                            offlineCatalogLocationListDialogue.show();
                            offlineCatalogLocationListDialogue.setOnDismissListener(dialog -> offlineCatalogLocationListDialogue = null);
                        }
                    }
                } else {
                    AppManager.showToastShort(this, msg);
                    boolean app_unauthorised_access = true;
                    // The flag defaults to true, so logout happens only when the server explicitly
                    // sends false under this key, spelled as it stands.
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unauthorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (!app_unauthorised_access) {
                        new UnauthorizedUser(this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                AppManager.showToastShort(DashBoardActivity.this, "Server not responding, Please try later.");
            }
        } else AppManager.showToastShort(DashBoardActivity.this, "Server not responding, Please try later.");
    }

    /*Location filter*/
    @Override
    public void onClick(String mainCategory, Boolean statusType) {
        currentConsSelect = mainCategory;
        // Constants.DEFAULTLOCATION stands for the select-all entry; any other value is treated as
        // one location id to toggle.
        if (!currentConsSelect.equals(Constants.DEFAULTLOCATION)) {
            filterActionLocation(mainCategory, statusType);
        } else {
            filterActionLocationAll(statusType);
        }
    }

    private void filterActionLocation(String consSelect, Boolean aBoolean) {
        img_filter_loc_cust.setVisibility(View.VISIBLE);
        // Selections are kept in two separate lists, one for GPS mode and one for normal mode;
        // each branch touches only its own list and select-all flag.
        if (GlobalData.getInstance().getGpsOn()) {
            if (aBoolean) {
                // Adding only when absent keeps each location id at most once in the selection, so
                // a repeated "checked" event cannot create duplicates.
                if (!GlobalData.getInstance().getListLocationGPS().contains(consSelect)) {
                    GlobalData.getInstance().getListLocationGPS().add(consSelect);
                }
            } else {
                // Unchecking an id that was never selected leaves the list unchanged.
                GlobalData.getInstance().getListLocationGPS().remove(consSelect);
            }
            if (GlobalData.getInstance().getListLocationGPS().size() > 0) {
                img_filter_loc_cust.setVisibility(View.VISIBLE);
            }
            filter_loc_update = true;
            listIdStringsBackup = GlobalData.getInstance().getListLocationGPS();
            listIdStrings = GlobalData.getInstance().getListLocationGPS();
            // Changing one location by hand means the selection is no longer "all", so both the
            // stored flag and the switch are cleared.
            GlobalData.getInstance().setSelectAllGPS(false);
            selectAllLocation.setChecked(false);
        } else {
            if (aBoolean) {
                if (!GlobalData.getInstance().getListLocation().contains(consSelect)) {
                    GlobalData.getInstance().getListLocation().add(consSelect);
                }
            } else {
                GlobalData.getInstance().getListLocation().remove(consSelect);
            }
            if (GlobalData.getInstance().getListLocation().size() > 0) {
                img_filter_loc_cust.setVisibility(View.VISIBLE);
            }
            filter_loc_update = true;
            listIdStringsBackup = GlobalData.getInstance().getListLocation();
            listIdStrings = GlobalData.getInstance().getListLocation();
            GlobalData.getInstance().setSelectAll(false);
            selectAllLocation.setChecked(false);
        }
    }

    private void filterActionLocationAll(Boolean selectAll) {
        filter_loc_update = true;
        listIdStringsBackup = new ArrayList<>();
        listIdStrings = new ArrayList<>();
        img_filter_loc_cust.setVisibility(View.VISIBLE);
        if (selectAll) {
            // Select-all fills both lists with every id in listses; deselecting leaves them empty,
            // which clears the whole selection.
            for (Lists lists : listses) {
                listIdStrings.add(lists.id);
                listIdStringsBackup.add(lists.id);
            }
        }
        if (GlobalData.getInstance().getGpsOn()) {
            // The stored selection is listIdStringsBackup, so listIdStrings is a separate list
            // holding the same ids.
            GlobalData.getInstance().setListLocationGPS(listIdStringsBackup);
            GlobalData.getInstance().setSelectAllGPS(selectAll);
            // The adapter is rebuilt, not updated, so every row's checked state is read again from
            // the new selection.
            adapterSelectAllLocations = new LocationSelectMultipleAdapter(this,
                    listBackup, GlobalData.getInstance().getListLocationGPS(), listses,
                    DashBoardActivity.this);
        } else {
            GlobalData.getInstance().setListLocation(listIdStringsBackup);
            GlobalData.getInstance().setSelectAll(selectAll);
            adapterSelectAllLocations = new LocationSelectMultipleAdapter(this,
                    listBackup, GlobalData.getInstance().getListLocation(), listses,
                    DashBoardActivity.this);
        }
        recyclerViewLocations.setAdapter(adapterSelectAllLocations);
    }
}
