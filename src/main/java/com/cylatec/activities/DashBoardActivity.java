package com.cylatec.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.AssetListAdapterOld;
import com.cylatec.adapters.InvoiceAdapterOld;
import com.cylatec.adapters.general.CustomerAdapterOld;
import com.cylatec.adapters.location.LocationAdapter;
import com.cylatec.adapters.location.LocationAdaptersOld;
import com.cylatec.adapters.location.LocationSelectMultipleAdapter;
import com.cylatec.adapters.proposal.ProposalAdapterOld;
import com.cylatec.adapters.rfp.RfpAdapterOld;
import com.cylatec.adapters.sr.SRAdapterOld;
import com.cylatec.adapters.wo.WoAdapterOld;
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
import com.cylatec.models.Priority;
import com.cylatec.models.Status;
import com.cylatec.models.assets.AssetList;
import com.cylatec.models.location.LocationItem;
import com.cylatec.utility.Alert;
import com.cylatec.utility.Constants;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    ImageView img_search, img_search_loc, fab, img_filter_loc_cust, img_filter_cust_exc, img_excl, img_search_cust;
    EditText edt_search_list, edt_search_loc, edt_search, edt_search_cust;
    TextView txt_loc_title, txt_loc_all_title;
    ImageView img_search_list;
    Menu myMenu;
    private FrameLayout lytNotification;
    private FrameLayout lytNotificationInvisible;

    /**
     * Static state is shared by every instance of this activity and outlives a single instance
     * until initFilter reassigns the filter lists.
     */
    public static boolean isAnyChange = false;
    static int count = 0;
    ArrayList<Status> filter_status;
    public static ArrayList<String> filter_cust = new ArrayList<>();

    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_wo_cust = new ArrayList<>();
    public static ArrayList<String> filter_wo_status = new ArrayList<>();

    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();
    public static ArrayList<String> filter_proposal_cust = new ArrayList<>();
    public static ArrayList<String> filter_proposal_status = new ArrayList<>();

    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_cust = new ArrayList<>();
    public static ArrayList<String> filter_invoice_status = new ArrayList<>();

    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();
    public static ArrayList<String> filter_rfp_cust = new ArrayList<>();
    public static ArrayList<String> filter_rfp_status = new ArrayList<>();

    public static boolean isFilterHaveUpdate = false;
    TextView txt_drw_wo, txt_drw_proposal, txt_drw_invoice, txt_drw_rfp;
    RecyclerView recyclerView, recyclerViewLocations, list_location, list_cust;
    LocationManager locationManager;
    DrawerLayout drawer;
    RelativeLayout lyt_search, lyt_search_ot, lyt_cust_search;
    ArrayList<Lists> listses;
    ArrayList<Lists> backup_customer_list;
    ArrayList<Lists> customer_list;
    ProposalAdapterOld proposalAdapterOld;
    WoAdapterOld woAdapterOld;
    InvoiceAdapterOld invoiceAdapterOld;
    RfpAdapterOld rfpAdapterOld;
    LocationAdapter mLocationAdapter;
    LocationAdaptersOld locationAdapter, locationAdaptersOld;
    CustomerAdapterOld customerAdapterOld;
    ArrayList<LocCustItem> listses_cust;
    ArrayList<String> listBackup;
    ArrayList<String> listIdStrings;
    ArrayList<String> listIdStringsBackup;
    ArrayList<Priority> priorities;

    String selected_cust_id = "", wo_selected_cust_id = "", proposal_selected_cust_id = ""
            , rfp_selected_cust_id = "", invoice_selected_cust_id = "";
    LinearLayout lyt_sear, lyt_sl, lyt_cust, lyt_snfl, lyt_snfl_dash, lyt_sear_dash, lyt_customer;
    TextView txt_user;
    TextView txt_title, txt_snfl, txt_snfl_dash;
    Switch selectAllLocation;
    SwipeRefreshLayout srl_list;
    ArrayList<String> list_filter_name;
    SwitchCompat swt_geo;
    Switch swt_geo_all;
    TextView txt_cancel, txt_cust_close, txt_loc, txt_cancel_loc, txt_cancel_cust, txt_cancel_list;
    private Alert alert;
    /**
     * Coordinates and accuracy are kept as strings and start at "0.0" until a location is
     * received.
     */
    String str_lat = "0.0", str_lon = "0.0", str_alt = "0.0", str_acc = "0.0";
    int type_list = 1;
    private TextView txtNotification;
    int _type = 1, old_type = 0;
    boolean isSearch = false, clearSearch = true, geo_on_off = false, geo_all_on_off = false, filter_loc_update = false;
    ArrayList<Lists> list_filter = new ArrayList<>();
    CoordinatorLayout lyt_crd;
    NavigationView nav_view;
    Activity activity;
    LinearLayoutManager mLayoutManager;
    AssetListAdapterOld assetListAdapterOld;
    SRAdapterOld srAdapterOld;

    ArrayList<AssetList> assetLists;


    LocationSelectMultipleAdapter adapterSelectAllLocations;

    LinearLayout rootCustomerLayout;

    CustomLocationManager customLocationManager;

    OfflineCatalogLocationListDialogue offlineCatalogLocationListDialogue;

    List<LocationItem> locationItemList;
    /**
     * Starts at the default location constant until another selection replaces it.
     */
    String currentConsSelect = Constants.DEFAULTLOCATION;

    boolean isLastPageLocation = false;
    boolean isLoadingLocations = false;
    /**
     * Paging state for location loading. The page index starts at 0.
     */
    int currentPageLocation = 0;

    String number = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_dash_board_old);
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the app name off the toolbar. The title text is set elsewhere in
        // the layout.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        lytNotificationInvisible = findViewById(R.id.lytNotificationInvisible);

        fab = findViewById(R.id.fab);

        alert = new Alert(this);

        // Called before the click listener is attached, so that listener replaces any click
        // listener that handlerFab sets on fab.
        handlerFab();

        fab.setOnClickListener(view -> {
            // Type 5 opens the request-for-pricing screen, which needs no location. Every other
            // type needs a stored selected_location_id before the catalog opens.
            if (_type == 5) {
                startActivity(new Intent(DashBoardActivity.this, RfpActivity.class));
            } else {
                if (AppManager.isValidString(PreferencesManager.getInstance().getPreferencesString("selected_location_id", ""))) {
                    Intent intent = new Intent(DashBoardActivity.this, CatalogAssetActivity.class);
                    // "from" = "0" marks the catalog as opened from the dashboard FAB.
                    intent.putExtra("from", "0");
                    startActivity(intent);
                } else {
                    AppManager.showToast(DashBoardActivity.this, getString(R.string.db_locMandatory));
                }
            }
        });


        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Subclassed only to refresh badges on open. The default toggle behaviour is kept by
        // calling super first.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

                checkBadges();

            }
        };
        drawerLayout.setDrawerListener(toggle);
        // Syncs the hamburger icon with the drawer state. Without it, the icon can show the wrong
        // state after creation.
        toggle.syncState();

        // Filters are loaded last, after the toolbar, FAB and drawer are set up, because
        // initFilter goes on to call init and the location setup methods.
        initFilter();
        // Sends a screen view on every onCreate, so a configuration change such as rotation
        // records a second hit.
        screenTracker();
    }

    private void screenTracker() {
        Tracker t = ((EcotrakApplication) getApplication()).getDefaultTracker();
        // The screen name is the class simple name, so renaming the class changes the reported
        // screen.
        t.setScreenName(DashBoardActivity.class.getSimpleName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Called each time the drawer opens, so every open sends a request, or shows the offline toast
     * when there is no connection.
     */
    private void checkBadges() {
        if (AppManager.isConnectingToInternet(this)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("flag", "1");
            String completeURL = AppManager.getCompleteUrl(
                    "https://api.example/"
                    , "WebServices/"
                    , "user_dashboard");

            // 11 is the request code passed with this call. The reply comes back through the
            // ApiResponse callback and ends up in getBadges.
            ApiCall apiCall = new ApiCall(this, params, this, 11, false);
            // Only a NullPointerException thrown by execute is caught here. Other failures
            // propagate.
            try {
                apiCall.execute(completeURL, "post");
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else
            AppManager.showToast(this, "Please check your internet connection.");
    }

    /**
     * Parses the user_dashboard reply and stores the badge counts. A null reply does nothing. A
     * JSONException stops the loop, so counts already written stay and the drawer is not
     * refreshed.
     */
    private void getBadges(String response) {

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                String msg = jsonObject.getString("msg");

                if (status.equalsIgnoreCase("Success")) {

                    // Building a new JSONArray from the string form gives a separate copy of the
                    // "dashboard" array to iterate.
                    JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("dashboard"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject_dash = jsonArray.getJSONObject(i);
                        if (jsonObject_dash.has("model_name")) {
                            String model_name = jsonObject_dash.getString("model_name");
                            int count = 0;
                            // A missing "count" stores 0 rather than keeping the previous badge
                            // value.
                            if (jsonObject_dash.has("count")) {
                                count = jsonObject_dash.getInt("count");
                            }
                            // map the model name to a badge type
                            int type = -1;
                            // Names not listed here leave type at -1 and are ignored. Asset,
                            // Customer, Location and Servicerequest get a type, but the switch
                            // below stores nothing for them.
                            switch (model_name) {
                                case "Asset":
                                    type = 0;
                                    break;
                                case "Customer":
                                    type = 1;
                                    break;
                                case "Invoice":
                                    type = 2;
                                    break;
                                case "Location":
                                    type = 3;
                                    break;
                                case "Proposal":
                                    type = 4;
                                    break;
                                case "Servicerequest":
                                    type = 6;
                                    break;
                                case "WorkOrder":
                                    type = 7;
                                    break;
                                case "Notification":
                                    type = 8;
                                    break;
                                case "zendesk":
                                    type = 9;
                                    break;
                                case "RequestForPricing":
                                    type = 5;
                                    break;
                                default:
                                    break;
                            }
                            // Badge counts go to preferences as strings. isZendeskEnable is the
                            // one stored as an int.
                            switch (type) {
                                case 2:
                                    PreferencesManager.getInstance().setPreferencesString("bdg_invoice", "" + count);
                                    break;
                                case 4:
                                    PreferencesManager.getInstance().setPreferencesString("bdg_proposal", "" + count);
                                    break;
                                case 7:
                                    PreferencesManager.getInstance().setPreferencesString("bdg_wo", "" + count);

                                    break;
                                case 8:
                                    setBafgeNotification("" + count);
                                    PreferencesManager.getInstance().setPreferencesString("bdg_notification", "" + count);
                                    // notifications also update the Zendesk flag
                                case 9:
                                    // Both the "Notification" and "zendesk" entries write this
                                    // key, so whichever comes later in the array decides its
                                    // value.
                                    PreferencesManager.getInstance().setPreferencesInt("isZendeskEnable", count);
                                    break;
                                case 5:
                                    PreferencesManager.getInstance().setPreferencesString("bdg_rfp", "" + count);

                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                    // Runs once, after every entry is stored, so the drawer reads a complete set
                    // of counts.
                    initializeCountDrawer();

                } else {
                    AppManager.showToast(this, msg);
                    boolean isUnauthorizedAccess = false;
                    // Logout only happens when the key is present and holds false. A missing key
                    // or true keeps the session.
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access"))
                        isUnauthorizedAccess = !jsonObject.getBoolean("app_unautorised_access");
                    if (isUnauthorizedAccess) {
                        new UnauthorizedUser(DashBoardActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setBafgeNotification(String bdgNotification) {
        txtNotification.setText(bdgNotification);
    }


    /**
     * Replaces every static filter list with a new empty one before reloading from preferences.
     * This stops filters from an earlier instance from piling up. Code that kept a reference to an
     * old list does not see the new one.
     */
    private void initFilter() {
        filter_wo_status = new ArrayList<>();
        filter_wo_loc = new ArrayList<>();
        filter_wo_cust = new ArrayList<>();

        filter_proposal_status = new ArrayList<>();
        filter_proposal_loc = new ArrayList<>();
        filter_proposal_cust = new ArrayList<>();

        filter_rfp_status = new ArrayList<>();
        filter_rfp_loc = new ArrayList<>();
        filter_rfp_cust = new ArrayList<>();

        filter_invoice_status = new ArrayList<>();
        filter_invoice_loc = new ArrayList<>();
        filter_invoice_cust = new ArrayList<>();


        filter_cust = new ArrayList<>();

        // filter_cust holds at most one id: the stored customer_id, or nothing when that key is
        // absent.
        if (PreferencesManager.getInstance().containPreferences("customer_id")) {
            selected_cust_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
            filter_cust.add(selected_cust_id);

        }


        // Each filter_* preference is a JSON object with optional Status, Location and Customer
        // arrays. They are read in that order, so a JSONException in a later array keeps the
        // values already added from earlier ones.
        if (PreferencesManager.getInstance().containPreferences("filter_wo")) {
            String strJson = PreferencesManager.getInstance().getPreferencesString("filter_wo", null);
            // A stored null or non-JSON string is skipped or logged, and the list stays empty.
            if (strJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);

                    // isNull is true both for a missing key and for a JSON null, so either case
                    // skips the array and leaves the list empty.
                    if (!jsonObject.isNull("Status") && jsonObject.has("Status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Status");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_wo_status.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Location") && jsonObject.has("Location")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Location");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_wo_loc.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Customer") && jsonObject.has("Customer")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Customer");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_wo_cust.add(jsonArray.getString(l));
                            // Overwritten on every element, so the last customer in the array
                            // becomes the selected one. An empty array leaves the id as "".
                            wo_selected_cust_id = jsonArray.getString(l);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (PreferencesManager.getInstance().containPreferences("filter_proposal")) {
            String strJson = PreferencesManager.getInstance().getPreferencesString("filter_proposal", null);
            if (strJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);

                    if (!jsonObject.isNull("Status") && jsonObject.has("Status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Status");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_proposal_status.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Location") && jsonObject.has("Location")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Location");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_proposal_loc.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Customer") && jsonObject.has("Customer")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Customer");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_proposal_cust.add(jsonArray.getString(l));
                            proposal_selected_cust_id = jsonArray.getString(l);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (PreferencesManager.getInstance().containPreferences("filter_rfp")) {
            String strJson = PreferencesManager.getInstance().getPreferencesString("filter_rfp", null);
            if (strJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);

                    if (!jsonObject.isNull("Status") && jsonObject.has("Status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Status");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_rfp_status.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Location") && jsonObject.has("Location")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Location");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_rfp_loc.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Customer") && jsonObject.has("Customer")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Customer");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_rfp_cust.add(jsonArray.getString(l));
                            rfp_selected_cust_id = jsonArray.getString(l);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        if (PreferencesManager.getInstance().containPreferences("filter_invoice")) {
            String strJson = PreferencesManager.getInstance().getPreferencesString("filter_invoice", null);
            if (strJson != null) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);

                    if (!jsonObject.isNull("Status") && jsonObject.has("Status")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Status");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_invoice_status.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Location") && jsonObject.has("Location")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Location");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_invoice_loc.add(jsonArray.getString(l));
                        }
                    }

                    if (!jsonObject.isNull("Customer") && jsonObject.has("Customer")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Customer");
                        for (int l = 0; l < jsonArray.length(); l++) {
                            filter_invoice_cust.add(jsonArray.getString(l));
                            invoice_selected_cust_id = jsonArray.getString(l);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // These run only after all filter lists and selected customer ids are rebuilt from
        // preferences.
        init();
        setLocForAssetSr();
        setLocForOt();

    }

}
