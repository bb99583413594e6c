package com.cylatec.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.AssetListAdapterOld;
import com.cylatec.adapters.InvoiceAdapterOld;
import com.cylatec.adapters.general.CustomerAdapterOld;
import com.cylatec.adapters.general.DividerItemDecorationOld;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.location.LocationAdapter;
import com.cylatec.adapters.location.LocationAdaptersOld;
import com.cylatec.adapters.location.LocationSelectMultipleAdapter;
import com.cylatec.adapters.proposal.ProposalAdapterOld;
import com.cylatec.adapters.rfp.RfpAdapterOld;
import com.cylatec.adapters.sr.SRAdapterOld;
import com.cylatec.adapters.wo.WoAdapterOld;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.Location;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CatalogofflineAlertDialogue;
import com.cylatec.dialogues.CloseAppDialogue;
import com.cylatec.dialogues.FilterDialogue;
import com.cylatec.dialogues.OfflineCatalogLocationListDialogue;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.helper.ZendeskHelper;
import com.cylatec.listeners.PaginationScrollListener;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.Lists;
import com.cylatec.models.LocCustItem;
import com.cylatec.models.Priority;
import com.cylatec.models.Status;
import com.cylatec.models.TokenResponse;
import com.cylatec.models.assets.AssetList;
import com.cylatec.models.location.LocationItem;
import com.cylatec.models.location.LocationResponse;
import com.cylatec.utility.Alert;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EndlessRecyclerOnScrollListener;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.InvoiceActionItem;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.PriceQuoteActionIcons;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.zendesk.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import zendesk.answerbot.AnswerBotEngine;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.messaging.MessagingActivity;
import zendesk.support.SupportEngine;

/**
 * Dashboard that switches between sections by _type and keeps per-section customer and location
 * filters, with the customer picker shown only to the service-provider role.
 *
 * Dashboard whose drawer switches between list screens numbered by _type. Server replies reach it
 * through serverResponse, keyed by request code.
 *
 * Dashboard screen that picks a customer per section and looks up nearby locations. _type chooses
 * which selected id, filter list and URL suffix apply; the same switch appears in several methods,
 * so a new type must be added to each.
 *
 * Dashboard screen whose list is filled page by page from work-order responses. Paging state lives
 * in the static count, and filters in static lists.
 *
 * Activity that loads proposal pages from the server and shows them in recyclerView through
 * ProposalAdapterOld. The filter selections live in static lists shared across instances.
 *
 * Dashboard that loads RFP or invoice lists page by page, with filters kept in static lists and
 * the list position kept in the static count.
 */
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
     *
     * Static, so it is shared by every instance of this screen. onResume reads it once, runs
     * update() if it is set, and then clears it.
     */
    public static boolean isAnyChange = false;
    /**
     * Static, so it is shared by all instances. It holds the size of the list currently loaded.
     *
     * Shared by all instances; holds the size of the last asset list that was set on the screen.
     *
     * Static, so one value is shared by every instance of this activity and by both list views. It
     * is the next request's offset, and 0 means the next response is a first page.
     *
     * Because count is static, a new instance starts from whatever value the last one left.
     * navWoSelected resets it to 0.
     *
     * Shared by every instance of this activity. It does two jobs: zero means no adapter is
     * attached yet, and otherwise it holds how many rows assetLists already has. That row count is
     * what onLoadMore passes on.
     *
     * This is static, so it outlives this activity instance. Zero means no adapter has been
     * attached yet. After each page it holds the size of assetLists.
     *
     * Static and shared by the RFP and invoice lists; each nav method resets it to 0 before its
     * first request, and every reply sets it to assetLists.size(), so the next request's offset is
     * the number of rows already shown.
     */
    ///Integer
    static int count = 0;
    ArrayList<Status> filter_status;
    /**
     * These filter lists are static, so every instance shares them and they outlive a recreated
     * activity within the same process.
     *
     * These lists are static, so they are shared by every instance and survive the activity being
     * recreated. Each holds the filter for one value of _type.
     *
     * These filter lists are static, so they are shared by every instance and outlive activity
     * recreation while the process lives.
     */
    public static ArrayList<String> filter_cust = new ArrayList<>();

    /**
     * These filter lists are static, so they are shared by every instance of this activity and
     * outlive it. There is one list per tab 3 to 6.
     *
     * These filter lists are static, so they are shared across instances. checkWo serialises them
     * in list order on every request, including paged ones.
     *
     * Saved filter selections are static, so they are shared by all instances and keep their
     * values when the activity is recreated in the same process.
     */
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_wo_cust = new ArrayList<>();
    /**
     * These filter selections are static, so every instance shares them and they last as long as
     * the process. Each screen type has its own list.
     */
    public static ArrayList<String> filter_wo_status = new ArrayList<>();

    /**
     * These are static and shared by all instances. checkProposal sends their current contents on
     * every request, and a savedFilter in a response can replace them.
     */
    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();
    public static ArrayList<String> filter_proposal_cust = new ArrayList<>();
    public static ArrayList<String> filter_proposal_status = new ArrayList<>();

    /**
     * These static filter lists outlive any single activity instance. They are read when building
     * each request and may be replaced by savedFilter in the RFP reply.
     */
    ///ArrayList
    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_cust = new ArrayList<>();
    public static ArrayList<String> filter_invoice_status = new ArrayList<>();

    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();
    public static ArrayList<String> filter_rfp_cust = new ArrayList<>();
    public static ArrayList<String> filter_rfp_status = new ArrayList<>();

    public static boolean isFilterHaveUpdate = false;
    TextView txt_drw_wo, txt_drw_proposal, txt_drw_invoice, txt_drw_rfp;
    ///RecyclerView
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
    // locations
    LocationAdapter mLocationAdapter;
    LocationAdaptersOld locationAdapter, locationAdaptersOld;
    CustomerAdapterOld customerAdapterOld;
    ArrayList<LocCustItem> listses_cust;
    ArrayList<String> listBackup;
    ArrayList<String> listIdStrings;
    ArrayList<String> listIdStringsBackup;
    ArrayList<Priority> priorities;

    /**
     * An empty string means no customer is chosen for that type. It is still sent unchanged as
     * customer_id in the geo lookup.
     */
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
     *
     * These hold the text form of the last fix read in checkLoc. They stay "0.0" until GPS is
     * enabled and a reading has been taken.
     */
    String str_lat = "0.0", str_lon = "0.0", str_alt = "0.0", str_acc = "0.0";
    /**
     * Chooses the refresh action: 0 rechecks location permission, 1 reloads the current tab.
     *
     * type_list is 1 for the normal list and 0 after a code-2 response. The action_settings button
     * and drawer navigation set it back to 1.
     */
    int type_list = 1;
    private TextView txtNotification;
    /**
     * Selects the current section, 1 to 6; the customer and location logic branches on it
     * throughout.
     *
     * Only 1 to 6 are handled. Types 1 and 2 share selected_cust_id, and type 2 has no filter list
     * or adapter of its own.
     *
     * Values 1 and 2 use the customer list; 3, 4, 5 and 6 map to the work order, proposal, RFP and
     * invoice filters respectively.
     *
     * Chooses the list that location results go to. Values 1 and 2 use list_location with customer
     * items. Values 3 to 6 each use recyclerViewLocations with their own filter list and selected
     * customer id. Other values fall through every switch without doing anything.
     */
    int _type = 1, old_type = 0;
    boolean isSearch = false, clearSearch = true, geo_on_off = false, geo_all_on_off = false, filter_loc_update = false;
    ArrayList<Lists> list_filter = new ArrayList<>();
    CoordinatorLayout lyt_crd;
    NavigationView nav_view;
    Activity activity;
    LinearLayoutManager mLayoutManager;
    AssetListAdapterOld assetListAdapterOld;
    SRAdapterOld srAdapterOld;

    ///Objects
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

    ///String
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
                                    break;
                                case 9:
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

    /**
     * Shows the tab stored in _type. Tabs 1 and 2 either open the selected location or reset to an
     * empty list and load locations. Tabs 3 to 7 reset the location label and open their own
     * screen. Any other value only shows the customer layout.
     */
    private void selectNavTab() {

        String loc_name = getResources().getString(R.string.db_loc);

        // The customer layout is shown for every tab, and only tab 7 hides it again.
        rootCustomerLayout.setVisibility(View.VISIBLE);
        switch (_type) {

            case 1:
                if (srl_list.isRefreshing()) {
                    srl_list.setRefreshing(false);
                }

                // A missing key and an empty stored id are treated the same: both reset the list
                // to empty and load locations instead of opening the selected location.
                if ((PreferencesManager.getInstance().containPreferences("selected_location_id1")
                        ? PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "") : "")
                        .length() > 0) {
                    navAssetListSelected();
                } else {

                    txt_title.setText(getResources().getString(R.string.db_al));
                    assetLists = new ArrayList<>();
                    assetListAdapterOld = new AssetListAdapterOld(this, assetLists);
                    recyclerView.setAdapter(assetListAdapterOld);
                    // The list was just replaced with an empty one, so count is 0 here and the
                    // no-record background is shown.
                    count = assetLists.size();

                    if (count == 0) {
                        recyclerView.setBackgroundResource(R.drawable.img_no_record);
                    } else {
                        recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                    }

                    // When the preference is unset the default is 1, so the geo-tagged location
                    // list is used.
                    if (PreferencesManager.getInstance().getPreferencesInt("ast_sr_geo_tag", 1) == 0) {
                        geo_on_off = false;
                        // setChecked only calls the swt_geo listener when the state actually
                        // changes, and that listener loads the locations. When the switch already
                        // matches, the matching loader is called directly, so either way locations
                        // load exactly once.
                        if (swt_geo.isChecked()) {
                            swt_geo.setChecked(false);
                        } else
                            getAllLoc();
                    } else {
                        geo_on_off = true;
                        if (!swt_geo.isChecked()) {
                            swt_geo.setChecked(true);
                        } else
                            getAllGeoLoc();
                    }
                }
                setCustFilter();
                showLocFilter();
                break;

            case 2:
                if (srl_list.isRefreshing()) {
                    srl_list.setRefreshing(false);
                }
                if ((PreferencesManager.getInstance().containPreferences("selected_location_id1")
                        ? PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "") : "")
                        .length() > 0) {
                    navSrlistSelected();
                } else {


                    txt_title.setText(getResources().getString(R.string.db_sr));
                    assetLists = new ArrayList<>();
                    assetListAdapterOld = new AssetListAdapterOld(this, assetLists);
                    recyclerView.setAdapter(assetListAdapterOld);

                    count = assetLists.size();

                    if (count == 0) {
                        recyclerView.setBackgroundResource(R.drawable.img_no_record);
                    } else {
                        recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                    }

                    if (PreferencesManager.getInstance().getPreferencesInt("ast_sr_geo_tag", 1) == 0) {
                        geo_on_off = false;
                        // Same rule as the asset tab: setChecked loads through the listener only
                        // on a state change, and otherwise the loader is called directly.
                        if (swt_geo.isChecked()) {
                            swt_geo.setChecked(false);
                        } else
                            getAllLoc();
                    } else {
                        geo_on_off = true;
                        if (!swt_geo.isChecked()) {
                            swt_geo.setChecked(true);
                        } else
                            getAllGeoLoc();
                    }

                }

                showLocFilter();
                break;

            case 3:

                txt_loc.setText(loc_name);
                navWoSelected();
                break;

            case 4:

                txt_loc.setText(loc_name);
                navProposalSelected();
                break;

            case 5:

                txt_loc.setText(loc_name);
                navRfpSelected();

                break;
            case 6:

                txt_loc.setText(loc_name);
                navInvoiceSelected();
                break;
            case 7:

                txt_loc.setText(loc_name);
                // The location tab has no customer filter, so the customer layout is hidden again.
                rootCustomerLayout.setVisibility(View.GONE);
                navLocationSelected();
                break;

        }
    }



    /**
     * The type argument is not used. The customer name row is always hidden.
     */
    private void hideCustomerRow(int type) {
        lyt_customer = findViewById(R.id.lyt_customer);

        lyt_customer.setVisibility(View.GONE);
    }

    /**
     * Binds every view and listener, restores the saved tab (default 1), and then loads that tab.
     */
    private void init() {


        selectAllLocation = findViewById(R.id.swtSelectAll);
        selectAllLocation.setOnCheckedChangeListener((compoundButton, b) -> {
            if (adapterSelectAllLocations != null) {
                if (b) adapterSelectAllLocations.selectAll();
                else {
                    // Unchecking select-all clears the adapter selection only for the default
                    // location mode; in any other mode the current selection is kept.
                    if(currentConsSelect.equals(Constants.DEFAULTLOCATION)){
                        adapterSelectAllLocations.unselectall();
                    }
                }

            }
        });
        img_excl = findViewById(R.id.img_filter_exc);
        drawer = findViewById(R.id.drawer_layout);

        _type = PreferencesManager.getInstance().getPreferencesInt("type", 1);
        // old_type starts equal to the restored tab.
        old_type = _type;

        customer_list = new ArrayList<>();
        backup_customer_list = new ArrayList<>();

        hideCustomerRow(_type);

        String locationName = PreferencesManager.getInstance().getPreferencesString("selected_location_name1",
                "None");


        srl_list = findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);

        srl_list.setOnRefreshListener(() -> {

            checkBadges();
            switch (type_list) {

                case 0: //location
                    // From API 23 (M) location permission is granted at runtime and must be
                    // requested. Below that it is granted at install, so the location check runs
                    // directly. Both paths pass request code 2.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 2);

                    } else {

                        checkLoc(2);
                    }
                    break;

                case 1:

                    type_list = 1;
                    isSearch = true;
                    selectNavTab();
                    break;
            }
        });

        srl_list.setOnTouchListener((view, motionEvent) -> {
            AppManager.hideSoftKeyboard(DashBoardActivity.this, view);
            // Returning true consumes the touch event, so the refresh layout's own touch handling
            // does not run for it.
            return true;
        });
        txt_loc = findViewById(R.id.txt_loc);
        txt_loc.setText(locationName);
        lyt_crd = findViewById(R.id.lyt_crd);
        txt_title = findViewById(R.id.txt_title);
        lyt_snfl_dash = findViewById(R.id.lyt_snfl_dash);
        txt_snfl_dash = findViewById(R.id.txt_snfl_dash);

        txt_snfl = findViewById(R.id.txt_snfl);
        lyt_snfl = findViewById(R.id.lyt_snfl);
        lyt_sear = findViewById(R.id.lyt_sear);

        lyt_sear_dash = findViewById(R.id.lyt_sear_dash);

        txt_loc_all_title = findViewById(R.id.txt_loc_all_title);
        txt_loc_title = findViewById(R.id.txt_loc_title);

        swt_geo = findViewById(R.id.swt_geo);
        // This listener must be attached before selectNavTab runs at the end of init, because tabs
        // 1 and 2 depend on it to load locations when they flip the switch.
        swt_geo.setOnCheckedChangeListener((compoundButton, b) -> {
            geo_on_off = b;
            if (geo_on_off)
                getAllGeoLoc();
            else
                getAllLoc();
        });

        swt_geo_all = findViewById(R.id.swt_geo_all);
        // The saved GPS state is restored before the listener is attached, so this call does not
        // clear filters or start a location load.
        swt_geo_all.setChecked(GlobalData.getInstance().getGpsOn());

        swt_geo_all.setOnCheckedChangeListener((compoundButton, b) -> {
            geo_all_on_off = b;
            list_filter = new ArrayList<>();
            img_filter_loc_cust.setVisibility(View.GONE);
            GlobalData.getInstance().setGpsOn(b);
            // Unchecking this also runs the select-all listener, which unselects every location
            // only while currentConsSelect is still DEFAULTLOCATION.
            selectAllLocation.setChecked(false);
            if (geo_all_on_off)
                getAllGeoLoc();
            else
                getAllLoc();
        });


        img_filter_cust_exc = findViewById(R.id.img_filter_cust_exc);

        img_search_list = findViewById(R.id.img_search_list);

        txt_cancel_list = findViewById(R.id.txt_cancel_list);
        txt_cancel_list.setOnClickListener(view -> {

            // Clearing the text fires the watcher below, which already reloads the tab and resets
            // isSearch when clearSearch is true, so in that case this check then sees false and
            // does not reload a second time.
            edt_search_list.setText("");
            if (isSearch) selectNavTab();
            isSearch = false;
        });


        edt_search_list = findViewById(R.id.edt_search_list);
        edt_search_list.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When clearSearch is false, exactly one text change is skipped and the flag is
                // set back to true, so text can be set in code without running the empty-search
                // reload.
                if (clearSearch) {
                    // Lower-cased with the default locale and trimmed, so input made only of
                    // spaces counts as empty.
                    String string = edt_search_list.getText().toString().toLowerCase(Locale.
                            getDefault()).trim();
                    if (string.length() > 0) {

                        img_search_list.setVisibility(View.VISIBLE);

                        txt_cancel_list.setVisibility(View.VISIBLE);

                    } else {

                        img_search_list.setVisibility(View.VISIBLE);
                        txt_cancel_list.setVisibility(View.GONE);

                        AppManager.hideSoftKeyboard(DashBoardActivity.this, edt_search_list);
                        // The full list is reloaded only if a search was active, so clearing an
                        // untouched field causes no request.
                        if (isSearch) selectNavTab();
                        isSearch = false;
                    }
                } else
                    clearSearch = true;

            }
        });
        edt_search_list.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                AppManager.hideSoftKeyboard(DashBoardActivity.this, edt_search_list);
                // A new search starts from an empty list with count 0, so results are fetched from
                // the first page instead of being appended to the old ones.
                assetLists = new ArrayList<>();
                switch (_type) {

                    case 1:
                        isSearch = true;
                        count = 0;
                        checkAssetList(0);
                        break;

                    case 2:
                        isSearch = true;
                        count = 0;
                        checkServiceList(0);
                        break;

                    case 3:
                        isSearch = true;
                        count = 0;
                        checkWo(0);
                        break;

                    case 4:
                        isSearch = true;
                        count = 0;
                        checkProposal(0);
                        break;

                    case 5:
                        isSearch = true;
                        count = 0;
                        checkRfp(0);
                        break;

                    case 6:
                        isSearch = true;
                        count = 0;
                        checkInvoice(0);
                        break;
                    case 7:
                        isSearch = true;
                        // The location tab pages separately, so its own page index and list are
                        // reset here instead of count.
                        currentPageLocation = 0;
                        locationItemList = new ArrayList<>();

                        verifyLocation();
                        break;

                }
                // Only the search action is consumed. Other editor actions return false and get
                // the default handling.
                return true;
            }
            return false;
        });

        lyt_sl = findViewById(R.id.lyt_sl);

        lyt_sl.setOnClickListener(view -> {

            switch (_type) {

                case 1:
                case 2:
                    if (PreferencesManager.getInstance().getPreferencesInt("ast_sr_geo_tag", 1) == 0) {
                        geo_on_off = false;
                        // setChecked on a state change loads through the swt_geo listener,
                        // otherwise the loader is called here, so one load happens per tap.
                        if (swt_geo.isChecked()) {
                            swt_geo.setChecked(false);
                        } else getAllLoc();
                    } else {
                        geo_on_off = true;
                        if (!swt_geo.isChecked()) {
                            swt_geo.setChecked(true);
                        } else getAllGeoLoc();
                    }
                    break;

                case 3:
                    if (PreferencesManager.getInstance().getPreferencesInt("ast_wo_geo_tag", 1) == 0) {
                        // The preference defaults to 1, so when it is unset the geo-tagged
                        // locations are used for this tab.
                        swt_geo_all.setChecked(false);
                        getAllLoc();
                    } else {
                        swt_geo_all.setChecked(true);
                        getAllGeoLoc();
                    }
                    break;

                case 4:

                    if (PreferencesManager.getInstance().getPreferencesInt("ast_proposal_geo_tag", 1) == 0) {
                        swt_geo_all.setChecked(false);
                        getAllLoc();
                    } else {
                        swt_geo_all.setChecked(true);
                        getAllGeoLoc();
                    }

                    break;

                case 5:

                    if (PreferencesManager.getInstance().getPreferencesInt("ast_rfp_geo_tag", 1) == 0) {
                        swt_geo_all.setChecked(false);
                        getAllLoc();
                    } else {
                        swt_geo_all.setChecked(true);
                        getAllGeoLoc();
                    }
                    break;

                case 6:

                    if (PreferencesManager.getInstance().getPreferencesInt("ast_invoice_geo_tag", 1) == 0) {
                        swt_geo_all.setChecked(false);
                        getAllLoc();
                    } else {
                        swt_geo_all.setChecked(true);
                        getAllGeoLoc();
                    }
                    break;

            }
        });
        lyt_cust = findViewById(R.id.lyt_cust);

        // When no role is stored, "5" is used. Only the service-provider role requests the
        // customer list, and every other role goes through setCustVisibility.
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
           requestCustomerList();
        } else {
            setCustVisibility();
        }
        setCustFilter();
        nav_view = findViewById(R.id.nav_view);
        nav_view.setItemIconTintList(null);
        nav_view.setNavigationItemSelectedListener(this);

        // These casts require each of these drawer menu items to have a TextView action view,
        // which is used for the badge counts.
        txt_drw_wo = (TextView) MenuItemCompat.getActionView(nav_view.getMenu().findItem(R.id.nav_wo));
        txt_drw_rfp = (TextView) MenuItemCompat.getActionView(nav_view.getMenu().findItem(R.id.nav_rfp));
        txt_drw_proposal = (TextView) MenuItemCompat.getActionView(nav_view.getMenu().findItem(R.id.nav_proposal));
        txt_drw_invoice = (TextView) MenuItemCompat.getActionView(nav_view.getMenu().findItem(R.id.nav_invoice));

        // Requires the navigation view to have at least one header view.
        txt_user = nav_view.getHeaderView(0).findViewById(R.id.txt_user);
        if (PreferencesManager.getInstance().containPreferences("user_name"))
            txt_user.setText(PreferencesManager.getInstance().getPreferencesString("user_name", ""));

        rootCustomerLayout = findViewById(R.id.rootCustomerLayout);
        img_search = findViewById(R.id.img_search);

        txt_cancel = findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(view -> {
            // setText("") fires the watcher, which already filters the location adapter with an
            // empty string before this call.
            edt_search.setText("");
            locationAdaptersOld.filter("");
            AppManager.hideSoftKeyboard(DashBoardActivity.this, view);
        });
        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String string = edt_search.getText().toString().toLowerCase(Locale.getDefault()).trim();

                // The location adapter may not exist yet when text changes, so filtering is
                // skipped until it does.
                if (locationAdaptersOld != null) locationAdaptersOld.filter(string);

                if (string.length() > 0) {
                    img_search.setVisibility(View.VISIBLE);

                    txt_cancel.setVisibility(View.VISIBLE);

                } else {

                    img_search.setVisibility(View.VISIBLE);

                    txt_cancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        img_search_loc = findViewById(R.id.img_search_loc);

        txt_cancel_loc = findViewById(R.id.txt_cancel_loc);

        txt_cancel_loc.setOnClickListener(view -> {
            // Clearing the field also fires the watcher, which already filters with an empty
            // string. The switch below repeats that for tabs 3 to 6.
            edt_search_loc.setText("");
            switch (_type) {

                case 3:
                    setLocFiltList("", filter_wo_loc, listses);
                    break;
                case 4:
                    setLocFiltList("", filter_proposal_loc, listses);
                    break;
                case 5:
                    setLocFiltList("", filter_rfp_loc, listses);
                    break;
                case 6:
                    setLocFiltList("", filter_invoice_loc, listses);
                    break;
            }
            AppManager.hideSoftKeyboard(DashBoardActivity.this, view);
        });
        edt_search_loc = findViewById(R.id.edt_search_loc);
        edt_search_loc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only tabs 3 to 6 have a location filter list, so typing here does nothing on
                // other tabs.
                String string = edt_search_loc.getText().toString().toLowerCase(Locale.getDefault()).trim();

                switch (_type) {

                    case 3:
                        setLocFiltList(string, filter_wo_loc, listses);
                        break;
                    case 4:
                        setLocFiltList(string, filter_proposal_loc, listses);
                        break;
                    case 5:
                        setLocFiltList(string, filter_rfp_loc, listses);
                        break;
                    case 6:
                        setLocFiltList(string, filter_invoice_loc, listses);
                        break;
                }

                if (string.length() > 0) {
                    img_search_loc.setVisibility(View.VISIBLE);

                    txt_cancel_loc.setVisibility(View.VISIBLE);

                } else {

                    img_search_loc.setVisibility(View.VISIBLE);

                    txt_cancel_loc.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recyclerView = findViewById(R.id.list);
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            AppManager.hideSoftKeyboard(DashBoardActivity.this, view);
            // Returning false lets the list keep scrolling after the keyboard is hidden.
            return false;
        });
        // On tab 6 the assigned-to-me flag is stored as 1 before the drawer counts and the tab
        // load run.
        if (_type == 6)
            PreferencesManager.getInstance().setPreferencesInt(Constants.key_show_assigned_to_me, 1);
        initializeCountDrawer();
        // This must stay after every view and listener is set up, because it reads swt_geo,
        // srl_list, recyclerView and txt_title and may toggle swt_geo.
        selectNavTab();
        setPer();
    }

    private void getAllLoc() {
        txt_loc_title.setText("Locations(Default)");
        txt_loc_all_title.setText("Locations(Default)");
        // The drawer stays locked while locations load; it is unlocked here only when the load is
        // refused for want of a customer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A missing role id defaults to "5". Only the service-provider role needs a customer
        // before locations in sections 3 to 6; every other role loads locations at once.
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            switch (_type) {
                case 1:
                    checkLocation();
                    break;
                case 2:
                    checkLocation();
                    break;
                case 3:
                    if (filter_wo_cust.size() > 0) {
                        checkLocation();
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
                case 4:
                    if (filter_proposal_cust.size() > 0) {
                        checkLocation();
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
                case 5:
                    if (filter_rfp_cust.size() > 0) {
                        checkLocation();
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
                case 6:
                    if (filter_invoice_cust.size() > 0) {
                        checkLocation();
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
            }
        } else {
            checkLocation();
        }
    }

    private void getAllGeoLoc() {
        txt_loc_title.setText("Locations(Current)");
        txt_loc_all_title.setText("Locations(Current)");
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Same customer rule as getAllLoc, but locations come from the device position instead of
        // the defaults.
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").
                equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            switch (_type) {
                case 1:
                    // From API 23 location access is a runtime permission, so it is requested
                    // first with request code 3; older versions grant it at install and read the
                    // location directly.
                    if (android.os.Build.VERSION.SDK_INT >= 23)
                        askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3);
                    else
                        getGeoLocation(3);
                    break;
                case 3:
                    if (filter_wo_cust.size() > 0) {
                        if (android.os.Build.VERSION.SDK_INT >= 23)
                            askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3);
                        else
                            getGeoLocation(3);
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
                case 4:
                    if (filter_proposal_cust.size() > 0) {
                        if (android.os.Build.VERSION.SDK_INT >= 23)
                            askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3);
                        else
                            getGeoLocation(3);
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
                case 5:
                    if (filter_rfp_cust.size() > 0) {
                        if (android.os.Build.VERSION.SDK_INT >= 23)
                            askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3);
                        else
                            getGeoLocation(3);
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
                case 6:
                    if (filter_invoice_cust.size() > 0) {
                        if (android.os.Build.VERSION.SDK_INT >= 23)
                            askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3);
                        else
                            getGeoLocation(3);
                    } else {
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        AppManager.showToast(this, "Select Customer First.");
                    }
                    break;
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 23)
                askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3);
            else
                getGeoLocation(3);
        }
    }

    private void setCustVisibility() {
        // This role lookup defaults to an empty string, while the other lookups in this class
        // default to "5".
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        lyt_cust_search = (RelativeLayout) findViewById(R.id.lyt_cust_search);

        lyt_crd.setAlpha(0.5f);
        lyt_cust_search.setVisibility(View.VISIBLE);

        list_cust = (RecyclerView) findViewById(R.id.list_cust);
        list_cust.addOnItemTouchListener
                (new RecyclerTouchListenerOld(getApplicationContext(),
                        list_cust, new RecyclerTouchListenerOld.ClickListener() {
                    // Each tap first wipes the previous customer, the location filter and the
                    // matching select-all flag (GPS or non-GPS, chosen by the current GPS state),
                    // so no location picked for the old customer survives.
                    @Override
                    public void onClick(View view, final int position) {
                        selected_cust_id = "";
                        list_filter = new ArrayList<>();
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        clearLocFiter();
                        selectAllLocation.setChecked(false);
                        if (GlobalData.getInstance().getGpsOn())
                            GlobalData.getInstance().setSelectAllGPS(false);
                        else
                            GlobalData.getInstance().setSelectAll(false);

                        switch (_type) {
                            case 1:
                                selected_cust_id = customer_list.get(position).id;
                                filter_cust = new ArrayList<>();
                                filter_cust.add(selected_cust_id);
                                // The geo tag is written as 1 just before it is read back below,
                                // so this path goes to the geo branch.
                                PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 1);

                                showLocFilter();
                                assetLists = new ArrayList<>();
                                assetListAdapterOld = new AssetListAdapterOld(DashBoardActivity.this, assetLists
                                );
                                recyclerView.setAdapter(assetListAdapterOld);

                                // The list was just created empty, so count is always 0 here and
                                // the no-record background is shown until new data arrives.
                                count = assetLists.size();
                                if (count == 0) {
                                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                                } else {
                                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }

                                // Each branch calls the loader itself only when the switch already
                                // shows the wanted state; otherwise it only flips the switch.
                                if (PreferencesManager.getInstance().getPreferencesInt("ast_sr_geo_tag", 1) == 0) {
                                    if (swt_geo.isChecked()) {
                                        swt_geo.setChecked(false);
                                    } else {
                                        getAllLoc();
                                    }
                                } else {
                                    if (!swt_geo.isChecked()) {
                                        swt_geo.setChecked(true);
                                    } else {
                                        getAllGeoLoc();
                                    }
                                }

                                break;
                            case 2:
                                navSrlistSelected();
                                break;
                            case 3:
                                // The static filter lists are replaced with new instances rather
                                // than cleared, so code still holding the old list keeps its old
                                // contents.
                                filter_wo_cust = new ArrayList<>();

                                // Tapping the customer that is already selected clears the
                                // selection, so this list holds at most one id and a second tap
                                // acts as a toggle.
                                if (wo_selected_cust_id.equalsIgnoreCase(customer_list.get(position).id)) {
                                    wo_selected_cust_id = "";
                                    filter_wo_cust = new ArrayList<>();
                                } else {
                                    wo_selected_cust_id = customer_list.get(position).id;
                                    filter_wo_cust.add(customer_list.get(position).id);
                                }

                                navWoSelected();
                                break;
                            case 4:
                                filter_proposal_cust = new ArrayList<>();

                                if (proposal_selected_cust_id.equalsIgnoreCase(customer_list.get(position).id)) {
                                    proposal_selected_cust_id = "";
                                    filter_proposal_cust = new ArrayList<>();
                                } else {
                                    proposal_selected_cust_id = customer_list.get(position).id;
                                    filter_proposal_cust.add(customer_list.get(position).id);
                                }

                                navProposalSelected();
                                break;
                            case 5:
                                filter_rfp_cust = new ArrayList<>();

                                if (rfp_selected_cust_id.equalsIgnoreCase(customer_list.get(position).id)) {
                                    rfp_selected_cust_id = "";
                                    filter_rfp_cust = new ArrayList<>();
                                } else {
                                    rfp_selected_cust_id = customer_list.get(position).id;
                                    filter_rfp_cust.add(customer_list.get(position).id);
                                }

                                navRfpSelected();
                                break;
                            case 6:
                                filter_invoice_cust = new ArrayList<>();

                                if (invoice_selected_cust_id.equalsIgnoreCase(customer_list.get(position).id)) {
                                    invoice_selected_cust_id = "";
                                    filter_invoice_cust = new ArrayList<>();
                                } else {
                                    invoice_selected_cust_id = customer_list.get(position).id;
                                    filter_invoice_cust.add(customer_list.get(position).id);
                                }

                                navInvoiceSelected();
                                break;
                        }

                        // Clearing the search text fires the text watcher, then the full list is
                        // restored from the backup so the next picker opens unfiltered.
                        edt_search_cust.setText("");
                        customer_list.clear();
                        customer_list.addAll(backup_customer_list);
                        lyt_crd.setAlpha(1.0f);
                        lyt_cust_search.setVisibility(View.GONE);
                        setCustFilter();

                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                }));

        txt_cust_close = (TextView) findViewById(R.id.txt_cust_close);
        txt_cust_close.setOnClickListener(v -> {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            edt_search_cust.setText("");
            lyt_crd.setAlpha(1.0f);
            lyt_cust_search.setVisibility(View.GONE);
        });

        img_search_cust = (ImageView) findViewById(R.id.img_search_cust);
        txt_cancel_cust = (TextView) findViewById(R.id.txt_cancel_cust);
        txt_cancel_cust.setOnClickListener(v -> {
            edt_search_cust.setText("");
            customerAdapterOld.filter("");
            AppManager.hideSoftKeyboard(DashBoardActivity.this, v);
        });
        edt_search_cust = (EditText) findViewById(R.id.edt_search_cust);
        edt_search_cust.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // The text is read from the field itself, lower-cased in the default locale and
                // trimmed, so spaces alone count as an empty search.
                String text = edt_search_cust.getText().toString().toLowerCase(Locale.getDefault()).trim();
                // Filtering is skipped until the adapter exists; the cancel button shows only for
                // a non-empty search while the search icon always stays visible.
                if (customerAdapterOld != null) {
                    customerAdapterOld.filter(text);
                    if (text.length() <= 0) {
                        img_search_cust.setVisibility(View.VISIBLE);
                        txt_cancel_cust.setVisibility(View.GONE);
                    } else {
                        img_search_cust.setVisibility(View.VISIBLE);
                        txt_cancel_cust.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        lyt_crd.setAlpha(1.0f);
        lyt_cust_search.setVisibility(View.GONE);
        // Only the service-provider role gets a customer picker, and section 2 has none even for
        // that role.
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            if (_type == 2) {
                lyt_cust.setVisibility(View.GONE);
            } else {
                lyt_cust.setVisibility(View.VISIBLE);
                lyt_cust.setOnClickListener(v -> {
                    // The drawer is locked while the picker is open; closing the picker or
                    // choosing a customer unlocks it again.
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    selectCustomer();
                });
            }

        } else {
            lyt_cust.setVisibility(View.GONE);
            lyt_crd.setAlpha(1.0f);
            lyt_cust_search.setVisibility(View.GONE);
        }

        setCustFilter();
    }

    private void clearLocFiter() {
        // Section 1 keeps its location choice in preferences, sections 3 to 6 in static lists, and
        // section 2 has nothing to clear; the filter display is refreshed in every case.
        switch (_type) {

            case 1:
                PreferencesManager.getInstance().removePreferences("selected_location_name");
                PreferencesManager.getInstance().removePreferences("selected_location_id");
                PreferencesManager.getInstance().removePreferences("selected_location_id1");
                PreferencesManager.getInstance().removePreferences("selected_location_name1");
                break;
            case 3:
                filter_wo_loc = new ArrayList<>();
                break;
            case 4:
                filter_proposal_loc = new ArrayList<>();
                break;
            case 5:
                filter_rfp_loc = new ArrayList<>();
                break;
            case 6:
                filter_invoice_loc = new ArrayList<>();
                break;
        }
        setLocFilter();
    }

    /**
     * Same visibility rule as setCustVisibility, but the listener here does not lock the drawer
     * and no picker views are rebuilt.
     */
    private void setCustVisible() {
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").
                equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            if (_type == 2) {
                lyt_cust.setVisibility(View.GONE);
            } else {
                lyt_cust.setVisibility(View.VISIBLE);
                lyt_cust.setOnClickListener(v -> {
                    selectCustomer();
                });
            }
        } else {
            lyt_cust.setVisibility(View.GONE);
            lyt_crd.setAlpha(1.0f);
            lyt_cust_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; otherwise a close-app dialog is shown rather than
        // finishing the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            CloseAppDialogue closeAppDialogue = new CloseAppDialogue(this);
            closeAppDialogue.show();
        }
    }

    private void requestNotification() {
        startActivity(new Intent(DashBoardActivity.this, NotificationListActivity.class));
    }

    /**
     * Each flag shows its item only when it is 1; any other value hides it. myMenu must already be
     * set, so this only runs after the options menu exists.
     */
    private void setMenuVisibleIcon(int setting, int search, int notification,int notification_hide) {
        myMenu.findItem(R.id.action_settings).setVisible(setting == 1 ? true : false);
        // The search flag drives the item with id action_setting, while the setting flag drives
        // action_settings.
        myMenu.findItem(R.id.action_setting).setVisible(search == 1 ? true : false);
        myMenu.findItem(R.id.action_notification).setVisible(notification == 1 ? true : false);
        // INVISIBLE keeps the notification layout's space in the bar, while GONE collapses it.
        if (notification_hide == 1) {
            if (lytNotificationInvisible != null) {
                lytNotificationInvisible.setVisibility(View.INVISIBLE);
            }
        } else {
            if (lytNotificationInvisible != null) {
                lytNotificationInvisible.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the action-bar items and FAB for a screen type, using the same numbers as _type. Menu
     * changes are skipped while myMenu is null, before onCreateOptionsMenu, which calls this
     * again. fab must already be bound. An unlisted type changes nothing.
     */
    private void setMenuIcon(int type) {
        int app_messaging = PreferencesManager.getInstance().getPreferencesInt("app_messaging", 0);

        switch (type) {
            case 1:
                if (myMenu != null) {
                    // The role defaults to "5" when none is stored. Only roles other than the
                    // service provider get the location icon on action_settings.
                    if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {

                        if (app_messaging == 1) {
                            setMenuVisibleIcon(0, 0, 1, 0);

                        } else {
                            setMenuVisibleIcon(0, 1, 0, 0);
                        }
                    } else {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.img_nearme);
                        if (app_messaging == 1) {
                            setMenuVisibleIcon(1, 0, 1, 1);
                        } else {
                            setMenuVisibleIcon(1, 0, 0, 0);

                        }
                    }
                }
                handlerFab();
                break;
            case 2:
                if (myMenu != null) {
                    myMenu.findItem(R.id.action_settings).setVisible(false);
                    myMenu.findItem(R.id.action_setting).setVisible(false);
                }
                fab.setVisibility(View.GONE);
                if (app_messaging == 1) {
                    setMenuVisibleIcon(0, 0, 1, 0);

                } else {
                    setMenuVisibleIcon(0, 1, 0, 0);
                }
                break;
            case 3:
            case 4:
            case 6:
                if (myMenu != null) {
                    myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filter);
                    if (app_messaging == 1) {
                        setMenuVisibleIcon(1, 0, 1, 1);

                    } else {
                        setMenuVisibleIcon(1, 0, 0, 0);

                    }
                }
                fab.setVisibility(View.GONE);
                break;
            case 5:


                if (myMenu != null) {
                    myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filter);
                    if (app_messaging == 1) {
                        setMenuVisibleIcon(1, 0, 1, 1);

                    } else {
                        setMenuVisibleIcon(1, 0, 0, 0);
                    }
                }

                // On type 5, only role "5" (also the default when no role is stored) can get the
                // FAB, and then only if rfpp_create allows it.
                if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                    handlerFab();
                } else {
                    fab.setVisibility(View.GONE);
                }


                break;

            case 7:
                setMenuVisibleIcon(0, 0, 0, 0);
                fab.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * The FAB flag is rfpp_create on type 5 and cp_catalog on every other type. Any non-zero value
     * shows the FAB, and 0 or a missing key hides it.
     */
    private void handlerFab() {
        int isCreateEnable = 0;
        if (_type == 5) {
            isCreateEnable = PreferencesManager.getInstance().getPreferencesInt("rfpp_create", 0);

        } else {
            isCreateEnable = PreferencesManager.getInstance().getPreferencesInt("cp_catalog", 0);

        }
        if (isCreateEnable == 0) {
            fab.setVisibility(View.GONE);
        } else {
            fab.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The notification action view is wired only when app_messaging is 1. Otherwise it keeps
        // its layout defaults.
        if (PreferencesManager.getInstance().getPreferencesInt("app_messaging", 0) == 1) {
            MenuItem item = menu.findItem(R.id.action_notification);
            FrameLayout rootView = (FrameLayout) item.getActionView();
            lytNotification = rootView.findViewById(R.id.lytNotification);
            txtNotification = rootView.findViewById(R.id.txtNotification);

            // The badge text is shown as stored, or "0" when it was never saved.
            txtNotification.setText(PreferencesManager.getInstance().getPreferencesString("bdg_notification", "0"));
            lytNotification.setOnClickListener(v -> {
                // The flag is read again at click time, so switching messaging off after the menu
                // was prepared makes the click do nothing.
                if (PreferencesManager.getInstance().getPreferencesInt("app_messaging", 0) == 1) {
                    requestNotification();
                }
            });
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dash_board, menu);
        // The menu is kept so later type switches and filter changes can update icons. Earlier
        // setMenuIcon calls skipped the menu because it was still null.
        myMenu = menu;
        setMenuIcon(_type);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_settings) {
            switch (_type) {
                case 1:
                    // type_list 1 is the normal asset list, and here the button starts a location
                    // lookup. Any other value comes from a code-2 response, and the button returns
                    // to the normal list and clears the search box.
                    if (type_list == 1) {
                        // From Android 6.0, location needs a runtime grant, so it is requested
                        // first. Older versions grant it at install time and go straight to
                        // checkLoc.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            askForPermission(Manifest.permission.ACCESS_FINE_LOCATION, 2);
                        } else {
                            checkLoc(2);
                        }
                    } else {
                        type_list = 1;
                        clearSearch = false;
                        txt_cancel_list.setVisibility(View.GONE);
                        edt_search_list.setText("");
                        selectNavTab();
                    }
                    break;

                case 3:
                    // With no status list loaded, the filter button does nothing. An empty list
                    // shows a toast instead of opening an empty dialog.
                    if (filter_status != null) {
                        if (filter_status.size() > 0) {
                            showFilterStatus(3, filter_wo_status);
                        } else {
                            AppManager.showToast(DashBoardActivity.this, "Status not available.");
                        }
                    }

                    break;
                case 4:
                    if (filter_status != null) {
                        if (filter_status.size() > 0) {
                            showFilterStatus(4, filter_proposal_status);
                        } else {
                            AppManager.showToast(DashBoardActivity.this, "Status not available.");
                        }
                    }
                    break;
                case 5:
                    if (filter_status != null) {
                        if (filter_status.size() > 0) {
                            showFilterStatus(5, filter_rfp_status);
                        } else {
                            AppManager.showToast(DashBoardActivity.this, "Status not available.");
                        }
                    }
                    break;
                case 6:
                    if (filter_status != null) {
                        if (filter_status.size() > 0) {
                            showFilterStatus(6, filter_invoice_status);
                        } else {
                            AppManager.showToast(DashBoardActivity.this, "Status not available.");
                        }
                    }
                    break;
            }

            // The item is reported as handled for every _type, including 2 and 7, where nothing
            // happens.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Offline, only the offline catalog can be opened. Every other drawer item shows a toast
        // and leaves the current screen and search unchanged.
        if (AppManager.isConnectingToInternet(this)) {

            type_list = 1;
            clearSearch = false;
            edt_search_list.setText("");
            txt_cancel_list.setVisibility(View.GONE);
            AppManager.hideSoftKeyboard(DashBoardActivity.this, edt_search_list);

            switch (item.getItemId()) {
                case R.id.nav_home:
                    moveToHome();
                    break;
                case R.id.nav_asset:
                    // old_type keeps the screen being left, so it must be saved before _type is
                    // overwritten.
                    old_type = _type;
                    _type = 1;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_sr:
                    old_type = _type;
                    _type = 2;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_wo:
                    old_type = _type;
                    _type = 3;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_proposal:
                    old_type = _type;
                    _type = 4;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_rfp:
                    old_type = _type;
                    _type = 5;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_invoice:
                    old_type = _type;
                    _type = 6;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_location:
                    old_type = _type;
                    _type = 7;
                    setMenuIcon(_type);
                    selectNavTab();
                    break;
                case R.id.nav_logout:
                    requestLogout();
                    break;
                case R.id.nav_offlineCatalog:
                    showPopUp();
                    break;
                case R.id.nav_zendesk:
                    showZendesk();
                    break;


            }
            // These run after every online selection, including home, logout, offline catalog and
            // support, with _type unchanged for items that do not switch screens. finish() in
            // moveToHome does not return early, so they still run on the finishing activity.
            hideCustomerRow(_type);
            setCustFilter();
            setLocFilter();
            // _type is persisted under "type" as the value from the matching case above, 1 to 7.
            PreferencesManager.getInstance().setPreferencesInt("type", _type);
            setCustVisible();
        } else {
            if (item.getItemId() == R.id.nav_offlineCatalog) {
                showPopUp();
            } else {
                AppManager.showToast(this, "Please check your internet connection.");
            }
        }

        // The drawer closes whether the item was handled or refused for lack of connection.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showZendesk() {
        // Zendesk SDK logging is switched on each time support is opened.
        Logger.setLoggable(true);


        ZendeskHelper zendeskHelper = new ZendeskHelper();

        ChatConfiguration chatConfiguration = zendeskHelper.getChatConfiguration();


        final Intent messagingActivityIntent = MessagingActivity.builder()
                .withEngines(AnswerBotEngine.engine(), ChatEngine.engine(), SupportEngine.engine())
                .intent(getApplicationContext(), chatConfiguration);
        // The intent is built against the application context, so it carries NEW_TASK.
        messagingActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(messagingActivityIntent);


    }

    private void moveToHome() {

        // Before going home, the geo-tag preference is set to 1 and both pairs of
        // selected-location keys are removed, so home starts without a chosen location.
        PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 1);

        PreferencesManager.getInstance().removePreferences("selected_location_name");
        PreferencesManager.getInstance().removePreferences("selected_location_name1");
        PreferencesManager.getInstance().removePreferences("selected_location_id");
        PreferencesManager.getInstance().removePreferences("selected_location_id1");
        Intent home = new Intent(DashBoardActivity.this, HomeActivity.class);
        // CLEAR_TOP removes activities above an existing HomeActivity, and finish() removes this
        // one too.
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }

    /**
     * A drawer item is shown only when its permission flag is exactly 1. A missing key reads as 0
     * and hides the item.
     */
    private void setPer() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        // This relies on the NavigationView's first child being its NavigationMenuView, a Material
        // internal class. The divider is drawn between its rows.
        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navigationMenuView.addItemDecoration(new DividerItemDecorationOld(DashBoardActivity.this,
                DividerItemDecoration.VERTICAL));
        Menu menu = navigationView.getMenu();
        int alp_assetlist = PreferencesManager.getInstance().getPreferencesInt("alp_assetlist", 0);
        menu.findItem(R.id.nav_asset).setVisible(alp_assetlist == 1);

        int srp_create = PreferencesManager.getInstance().getPreferencesInt("srp_create", 0);
        menu.findItem(R.id.nav_sr).setVisible(srp_create == 1);

        int womp_list = PreferencesManager.getInstance().getPreferencesInt("womp_list", 0);
        menu.findItem(R.id.nav_wo).setVisible(womp_list == 1);

        int pp_view = PreferencesManager.getInstance().getPreferencesInt("pp_view", 0);
        menu.findItem(R.id.nav_proposal).setVisible(pp_view == 1);

        int rfpp_view = PreferencesManager.getInstance().getPreferencesInt("rfpp_view", 0);
        menu.findItem(R.id.nav_rfp).setVisible(rfpp_view == 1);


        int ivp_view = PreferencesManager.getInstance().getPreferencesInt("ivp_view", 0);
        menu.findItem(R.id.nav_invoice).setVisible(ivp_view == 1);

        // The offline catalog is offered only to role "5" with cp_catalog set to 1. Every other
        // role has it hidden.
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            int cp_catalog = PreferencesManager.getInstance().getPreferencesInt("cp_catalog", 0);
            menu.findItem(R.id.nav_offlineCatalog).setVisible(cp_catalog == 1);
        } else {
            menu.findItem(R.id.nav_offlineCatalog).setVisible(false);

        }
        int isZendeskEnable = PreferencesManager.getInstance().getPreferencesInt("isZendeskEnable", 0);
        menu.findItem(R.id.nav_zendesk).setVisible(isZendeskEnable == 1);
        int isLocationEnable = PreferencesManager.getInstance().getPreferencesInt("isLocationEnable", 0);
        menu.findItem(R.id.nav_location).setVisible(isLocationEnable == 1);
    }


    /**
     * Badge counts are shown as the stored strings, without parsing. A key never saved shows "0".
     */
    private void initializeCountDrawer() {
        String wo_badge = PreferencesManager.getInstance().getPreferencesString("bdg_wo", "0");
        String rfp_badge = PreferencesManager.getInstance().getPreferencesString("bdg_rfp", "0");
        String pp_badge = PreferencesManager.getInstance().getPreferencesString("bdg_proposal", "0");
        String invoice_badge = PreferencesManager.getInstance().getPreferencesString("bdg_invoice", "0");
        txt_drw_wo.setGravity(Gravity.CENTER_VERTICAL);
        txt_drw_wo.setTypeface(null, Typeface.BOLD);
        txt_drw_wo.setTextColor(getResources().getColor(R.color.appRed));
        txt_drw_wo.setText(wo_badge);

        txt_drw_rfp.setGravity(Gravity.CENTER_VERTICAL);
        txt_drw_rfp.setTypeface(null, Typeface.BOLD);
        txt_drw_rfp.setTextColor(getResources().getColor(R.color.appRed));
        txt_drw_rfp.setText(rfp_badge);

        txt_drw_proposal.setGravity(Gravity.CENTER_VERTICAL);
        txt_drw_proposal.setTypeface(null, Typeface.BOLD);
        txt_drw_proposal.setTextColor(getResources().getColor(R.color.appRed));
        txt_drw_proposal.setText(pp_badge);

        txt_drw_invoice.setGravity(Gravity.CENTER_VERTICAL);
        txt_drw_invoice.setTypeface(null, Typeface.BOLD);
        txt_drw_invoice.setTextColor(getResources().getColor(R.color.appRed));
        txt_drw_invoice.setText(invoice_badge);
    }

    /**
     * The offline catalog opens only when the local database holds customer records for the stored
     * user. Otherwise a dialog is shown instead.
     */
    private void showPopUp() {
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        DatabaseHelper databaseHelper = new DatabaseHelper(DashBoardActivity.this);
        boolean isData = databaseHelper.fetchAllRecordCustomer(user_id);
        if (isData) {
            Intent catalog = new Intent(DashBoardActivity.this, OfflineCatalogActivity.class);
            startActivity(catalog);
        } else {
            CatalogofflineAlertDialogue catalogofflineAlertDialogue = new CatalogofflineAlertDialogue(DashBoardActivity.this, DashBoardActivity.this);
            catalogofflineAlertDialogue.show();
        }
    }

    private void showFilterStatus(int type, ArrayList<String> filter_status) {
        // The flag is static and keeps its last value otherwise, so it is cleared before each
        // dialog opens.
        isFilterHaveUpdate = false;
        // The first list holds every status available for this screen. The second is the static
        // selection list for this type, the same object onOptionsItemSelected picked.
        FilterDialogue filterDialogue = new FilterDialogue(this, DashBoardActivity.this.filter_status, filter_status, type);
        // After any dismissal, changed or not, the icon becomes the filled-filter drawable and the
        // list is reloaded. setFilterStatus is what makes the icon follow the actual selection.
        filterDialogue.setOnDismissListener(dialog -> {
            myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filt_excl);
            selectNavTab();
        });
        Window window = filterDialogue.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP | Gravity.END;
        TypedValue tv = new TypedValue();
        // Place the dialog just below the action bar
        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            // The theme's actionBarSize is converted to pixels for the y offset. For example, 56dp
            // at a density of 3.0 gives 168 px, so the dialog's top edge sits 168 px below the
            // window top.
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            wlp.y = actionBarHeight;
        } else {
            wlp.y = 0;
        }
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Only this bit is cleared and the other window flags are kept, so the list behind the
        // filter dialog stays undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        filterDialogue.show();
    }

    /**
     * The filled filter icon shows when the current type has at least one selected status, and the
     * plain one otherwise. Types 1, 2 and 7, and a menu not yet created, are left untouched.
     */
    private void setFilterStatus() {
        if (myMenu != null) {
            switch (_type) {


                case 3:


                    if (filter_wo_status.size() > 0) {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filt_excl);
                    } else {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filter);

                    }

                    break;
                case 4:
                    if (filter_proposal_status.size() > 0) {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filt_excl);
                    } else {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filter);

                    }
                    break;
                case 5:
                    if (filter_rfp_status.size() > 0) {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filt_excl);
                    } else {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filter);

                    }
                    break;
                case 6:
                    if (filter_invoice_status.size() > 0) {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filt_excl);
                    } else {
                        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.filter);

                    }
                    break;
            }

        }
    }

    @Override
    public void serverResponse(String response, int responseType) {
        switch (responseType) {
            case 0:
                getLocation(response);
                break;
            case 1:
                getAssetList(response);
                break;
            case 2:
                // Request code 2 sets type_list to 0. It also starts the static count at 0 and
                // assetLists empty before the response is parsed, so earlier items are dropped.
                type_list = 0;
                count = 0;
                assetLists = new ArrayList<>();
                getAssetList(response);
                break;
            case 3:
                checkServiceListResponse(response);
                break;
            case 4:
                checkWoResponse(response);
                break;
            case 5:
                checkProposalResponse(response);
                break;
            case 6:
                checkRfpResponse(response);
                break;
            case 7:
                checkInvoiceResponse(response);
                break;
            case 8:
                responseLogout(response);
                break;
            case 9:
                getGeoLocationList(response);
                break;
            case 10:
                responseCustomerList(response);
                break;
            case 11:
                getBadges(response);
                break;
            case 12:
                getOfflineLocationList(response);
                break;
        }
    }

    private void requestLogout() {
        // This only asks for confirmation. The server's reply arrives as request code 8 and is
        // handled by responseLogout.
        AlertDialogue alertDialogue = new AlertDialogue(DashBoardActivity.this, "Are you sure you want to logout?", 5, R.drawable.img_cross, getResources().getString(R.string.alt_yes));
        alertDialogue.show();
    }


    /**
     * A null result means no reply: the drawer is unlocked and a retry toast is shown. The status
     * is matched to "Success" ignoring case. A missing "status" counts as failure, and a missing
     * "msg" shows an empty toast.
     */
    private void responseLogout(String result) {
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = "";
                String msg = "";
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(DashBoardActivity.this, msg);
                    // Saved data is cleared before the login screen opens, and this activity then
                    // finishes.
                    clearSaveData();
                    Intent login = new Intent(DashBoardActivity.this, LoginActivity.class);
                    login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(login);
                    finish();
                } else {
                    AppManager.showToast(DashBoardActivity.this, msg);
                }
            } catch (JSONException e) {
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            }

        } else {
            drawerUnlock();
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
        }

    }

    /**
     * Ends the session by removing the token, role, cached selections and per-screen flags.
     * user_logout is set to 0 rather than removed, so later reads see 0 and not their default.
     */
    private void clearSaveData() {
        PreferencesManager.getInstance().setPreferencesInt("user_logout", 0);

        PreferencesManager.getInstance().removePreferences("token");
        PreferencesManager.getInstance().removePreferences("role_id");
        PreferencesManager.getInstance().removePreferences("parent_id");

        PreferencesManager.getInstance().removePreferences("selected_location_name");
        PreferencesManager.getInstance().removePreferences("selected_location_name1");
        PreferencesManager.getInstance().removePreferences("selected_location_id");
        PreferencesManager.getInstance().removePreferences("selected_location_id1");
        PreferencesManager.getInstance().removePreferences("type");
        PreferencesManager.getInstance().removePreferences("bdg_wo");
        PreferencesManager.getInstance().removePreferences("bdg_rfp");
        PreferencesManager.getInstance().removePreferences("bdg_proposal");
        PreferencesManager.getInstance().removePreferences("bdg_invoice");
        PreferencesManager.getInstance().removePreferences("bdg_notification");

        PreferencesManager.getInstance().removePreferences("ast_type");
        PreferencesManager.getInstance().removePreferences("ast_area");
        PreferencesManager.getInstance().removePreferences("ast_manufacturer");

        PreferencesManager.getInstance().removePreferences("rfp_problem");
        PreferencesManager.getInstance().removePreferences("rfp_priority");
        PreferencesManager.getInstance().removePreferences("rfp_sp");
        PreferencesManager.getInstance().removePreferences("rfp_category");

        PreferencesManager.getInstance().removePreferences("sr_problem");
        PreferencesManager.getInstance().removePreferences("sr_priority");
        PreferencesManager.getInstance().removePreferences("sr_sp");

        PreferencesManager.getInstance().removePreferences("def_asset");
        PreferencesManager.getInstance().removePreferences("cp_manufacturer");
        PreferencesManager.getInstance().removePreferences("cp_note");
        PreferencesManager.getInstance().removePreferences("cp_condition");
        PreferencesManager.getInstance().removePreferences("cp_serial");
        PreferencesManager.getInstance().removePreferences("cp_tag_id");
        PreferencesManager.getInstance().removePreferences("cp_catalog_description");
        PreferencesManager.getInstance().removePreferences("cp_area");
        PreferencesManager.getInstance().removePreferences("cp_model");

        PreferencesManager.getInstance().removePreferences("srp_create");
        PreferencesManager.getInstance().removePreferences("srp_upload_photo");
        PreferencesManager.getInstance().removePreferences("srp_additional_info");
        PreferencesManager.getInstance().removePreferences("srp_ota");
        PreferencesManager.getInstance().removePreferences("srp_priority");
        PreferencesManager.getInstance().removePreferences("srp_serviceprovider");

        PreferencesManager.getInstance().removePreferences("pp_create_proposal");
        PreferencesManager.getInstance().removePreferences("pp_view");
        PreferencesManager.getInstance().removePreferences("pp_edit");

        PreferencesManager.getInstance().removePreferences("rfpp_create_proposal");
        PreferencesManager.getInstance().removePreferences("rfpp_view");
        PreferencesManager.getInstance().removePreferences("rfpp_edit");
        PreferencesManager.getInstance().removePreferences("rfpp_create");
        PreferencesManager.getInstance().removePreferences("rfpp_view_proposal");
        PreferencesManager.getInstance().removePreferences("rfpp_edit_proposal");

        PreferencesManager.getInstance().removePreferences("womp_add_note");
        PreferencesManager.getInstance().removePreferences("womp_view_note");
        PreferencesManager.getInstance().removePreferences("womp_view_photo");
        PreferencesManager.getInstance().removePreferences("womp_add_photo");
        PreferencesManager.getInstance().removePreferences("womp_list");

        PreferencesManager.getInstance().removePreferences("alp_assetlist");
        PreferencesManager.getInstance().removePreferences("alp_history");
        PreferencesManager.getInstance().removePreferences("historyApp");
        PreferencesManager.getInstance().removePreferences("alp_asset_replace");

        PreferencesManager.getInstance().removePreferences("ivp_view");
        PreferencesManager.getInstance().removePreferences("ivp_create");
        PreferencesManager.getInstance().removePreferences("ivp_edit");
        PreferencesManager.getInstance().removePreferences("ivp_more_info");
        PreferencesManager.getInstance().removePreferences("ivp_approve");
        PreferencesManager.getInstance().removePreferences("ivp_reject");
        PreferencesManager.getInstance().removePreferences("ivp_hold");

        PreferencesManager.getInstance().removePreferences("customer_id");
        PreferencesManager.getInstance().removePreferences("customer_name ");

        PreferencesManager.getInstance().removePreferences("ast_sr_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_wo_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_proposal_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_rfp_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_invoice_geo_tag");

        PreferencesManager.getInstance().removePreferences("alp_edit_flag");
        PreferencesManager.getInstance().removePreferences("alp_view_flag");
        PreferencesManager.getInstance().removePreferences("womp_edit_flag");
        PreferencesManager.getInstance().removePreferences("womp_view_flag");
        PreferencesManager.getInstance().removePreferences("rfpp_edit_flag");
        PreferencesManager.getInstance().removePreferences("rfpp_view_flag");
        PreferencesManager.getInstance().removePreferences("pp_edit_flag");
        PreferencesManager.getInstance().removePreferences("pp_view_flag");
        PreferencesManager.getInstance().removePreferences("ivp_edit_flag");
        PreferencesManager.getInstance().removePreferences("ivp_view_flag");

        PreferencesManager.getInstance().removePreferences("app_messaging");
    }

    /**
     * Cached location lists are cleared first, so nothing from the previous customer shows once a
     * new one is chosen.
     */
    private void selectCustomer() {
        GlobalData.getInstance().setListLocation(null);
        GlobalData.getInstance().setListLocationGPS(null);

        // The main layout is dimmed to half opacity while the search overlay is open.
        lyt_crd.setAlpha(0.5f);
        lyt_cust_search.setVisibility(View.VISIBLE);

        switch (_type) {
            case 1:
                customerAdapterOld = new CustomerAdapterOld(DashBoardActivity.this, customer_list, selected_cust_id);
                break;
            // No adapter is built for type 2, so the list keeps whatever adapter was assigned
            // last. That is null if none has been assigned yet.
            case 2:
                break;
            case 3:
                customerAdapterOld = new CustomerAdapterOld(DashBoardActivity.this, customer_list, wo_selected_cust_id);
                break;
            case 4:
                customerAdapterOld = new CustomerAdapterOld(DashBoardActivity.this, customer_list, proposal_selected_cust_id);
                break;
            case 5:
                customerAdapterOld = new CustomerAdapterOld(DashBoardActivity.this, customer_list, rfp_selected_cust_id);
                break;
            case 6:
                customerAdapterOld = new CustomerAdapterOld(DashBoardActivity.this, customer_list, invoice_selected_cust_id);
                break;
            default:
                break;
        }

        // Each call sets up the list again and attaches the adapter built above for the current
        // type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        list_cust.setLayoutManager(linearLayoutManager);
        list_cust.addItemDecoration(new DividerItemDecoration(DashBoardActivity.this, DividerItemDecoration.VERTICAL));
        list_cust.setItemAnimator(new DefaultItemAnimator());
        list_cust.setAdapter(customerAdapterOld);
    }

    /**
     * The filter marker shows only when the current type's filter list is non-empty. Type 2 always
     * hides it, and an unknown type leaves it as it is.
     */
    private void setCustFilter() {
        switch (_type) {
            case 1:
                if (filter_cust.size() > 0) {
                    img_filter_cust_exc.setVisibility(View.VISIBLE);
                } else {
                    img_filter_cust_exc.setVisibility(View.GONE);
                }
                break;
            case 2:
                img_filter_cust_exc.setVisibility(View.GONE);
                break;
            case 3:
                if (filter_wo_cust.size() > 0) {
                    img_filter_cust_exc.setVisibility(View.VISIBLE);
                } else {
                    img_filter_cust_exc.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (filter_proposal_cust.size() > 0) {
                    img_filter_cust_exc.setVisibility(View.VISIBLE);
                } else {
                    img_filter_cust_exc.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (filter_rfp_cust.size() > 0) {
                    img_filter_cust_exc.setVisibility(View.VISIBLE);
                } else {
                    img_filter_cust_exc.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (filter_invoice_cust.size() > 0) {
                    img_filter_cust_exc.setVisibility(View.VISIBLE);
                } else {
                    img_filter_cust_exc.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void requestCustomerList() {
        HashMap<String, String> params = new HashMap<>();
        String baseUrl = "https://api.backend.example/";
        String prefix = "WebServices/";
        String urlQ = "spCustomerList";

        // Only the role is sent; the server returns the customers for that role.
        String url = AppManager.getCompleteUrl(baseUrl, prefix, urlQ);
        params.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));

        if (AppManager.isConnectingToInternet(DashBoardActivity.this)) {
            // The 10 tags this response for the callback, and the geo lookups use 9. The thread
            // pool runs the request alongside other AsyncTasks instead of queueing behind them on
            // the default serial executor.
            ApiCall loginApi = new ApiCall(DashBoardActivity.this, params, DashBoardActivity.this, 10);
            loginApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            // With no connection nothing is sent, and the current lists stay as they are.
            AppManager.showToast(DashBoardActivity.this, "Please check your internet connection.");
        }
    }

    private void responseCustomerList(String responseJSON) {
        try {
            if (responseJSON != null) {
                JSONObject jsonObject = new JSONObject(responseJSON);
                // A missing status becomes "", which counts as a failure.
                String status = AppManager.isValidJson(jsonObject, "status") ? jsonObject.getString("status") : "";

                if (status.equalsIgnoreCase("Success")) {
                    // The lists are replaced only when "customers" is present. Otherwise the
                    // previous lists stay.
                    if (AppManager.isValidJson(jsonObject, "customers")) {
                        customer_list = new ArrayList<>();
                        backup_customer_list = new ArrayList<>();

                        JSONArray customer_array = jsonObject.getJSONArray("customers");

                        for (int i = 0; i < customer_array.length(); i++) {
                            JSONObject temp_object = customer_array.getJSONObject(i);

                            // Entries without a UserProfile are skipped. A missing user_id or
                            // company_name becomes "" and is still added.
                            if (AppManager.isValidJson(temp_object, "UserProfile")) {
                                JSONObject user_profile_object = temp_object.getJSONObject("UserProfile");

                                String _id = AppManager.isValidJson(user_profile_object, "user_id") ? user_profile_object.getString("user_id") : "";
                                String _cust_name = AppManager.isValidJson(user_profile_object, "company_name") ? user_profile_object.getString("company_name") : "";

                                Lists lists = new Lists(_cust_name, _id);
                                customer_list.add(lists);
                            }
                        }

                        // backup_customer_list is a separate list with the same entries, so adding
                        // or removing items in customer_list does not change it.
                        backup_customer_list.addAll(customer_list);
                    }
                } else {
                    boolean logout = AppManager.isValidJson(jsonObject, "app_unautorised_access") && !jsonObject.getBoolean("app_unautorised_access");

                    if (logout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(DashBoardActivity.this);
                        unauthorizedUser.requestLogout();
                    }
                }
                // Visibility is refreshed on every path: success, failure, null response and
                // unparseable JSON.
                setCustVisibility();
            } else {
                setCustVisibility();
            }
        } catch (JSONException e) {
            setCustVisibility();
        }
    }

    ///////////////////////////////////////Location//////////////////////////////////////////////
    private void getGeoLocation(int _flag) {
        // If GPS is off, nothing is fetched. Instead the user is asked to turn location on.
        locationManager = (LocationManager) DashBoardActivity.this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // One CustomLocationManager is kept on the application and reused, so every screen
            // reads the same instance.
            if (EcotrakApplication.customLocationManager != null) {
                customLocationManager = EcotrakApplication.customLocationManager;
            } else {
                customLocationManager = new CustomLocationManager(this);
                EcotrakApplication.customLocationManager = customLocationManager;
            }

            // Only flags 2 and 3 do anything. Any other flag only makes sure the location manager
            // exists.
            switch (_flag) {
                case 2: {
                    checkLoc(_flag);
                    break;
                }
                case 3: {
                    HashMap<String, String> params = new HashMap<>();
                    String baseUrl = "https://api.backend.example/";
                    String prefix = "WebServices/";
                    String url_name = "geo_locations";
                    String url = AppManager.getCompleteUrl(baseUrl, prefix, url_name);

                    // Concatenating with "" turns each coordinate into its text form for the form
                    // parameters.
                    String str_lat = "" + customLocationManager.getLat();
                    String str_lng = "" + customLocationManager.getLon();

                    params.put("latitude", str_lat);
                    params.put("longitude", str_lng);
                    // distance is always sent as the fixed value "2".
                    params.put("distance", "2");

                    switch (_type) {
                        case 1:
                        // Types 1 and 2 add "/1" to the URL and the other types add "/0". An
                        // unknown type adds nothing and sends no customer_id.
                        case 2:
                            url = url + "/1";
                            params.put("customer_id", selected_cust_id);
                            break;
                        case 3:
                            url = url + "/0";
                            params.put("customer_id", wo_selected_cust_id);
                            break;
                        case 4:
                            url = url + "/0";
                            params.put("customer_id", proposal_selected_cust_id);
                            break;
                        case 5:
                            url = url + "/0";
                            params.put("customer_id", rfp_selected_cust_id);
                            break;
                        case 6:
                            url = url + "/0";
                            params.put("customer_id", invoice_selected_cust_id);
                            break;
                        default:
                            break;
                    }

                    if (AppManager.isConnectingToInternet(DashBoardActivity.this)) {
                        // The 9 marks this as the geo lookup response.
                        ApiCall loginApi = new ApiCall(DashBoardActivity.this, params, this, 9);
                        loginApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
                    } else {
                        AppManager.showToast(DashBoardActivity.this, "Please check your internet connection.");
                    }
                    break;
                }
            }
        } else {
            // The 1 is the request code that onActivityResult matches.
            AppManager.displayLocationSettingsRequest(this, 1);
        }
    }

    /**
     * Same request as flag 3 in getGeoLocation, but without checking whether GPS is enabled. It is
     * used right after the settings dialog succeeds. Only flag 3 acts.
     */
    private void getGeoLocationDetails(int _flag) {
        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;
        } else {
            customLocationManager = new CustomLocationManager(this);
            EcotrakApplication.customLocationManager = customLocationManager;
        }

        switch (_flag) {
            case 3: {
                HashMap<String, String> params = new HashMap<>();
                String baseUrl = "https://api.backend.example/";
                String prefix = "WebServices/";
                String url_name = "geo_locations";
                String url = AppManager.getCompleteUrl(baseUrl, prefix, url_name);

                String str_lat = "" + customLocationManager.getLat();
                String str_lng = "" + customLocationManager.getLon();

                params.put("latitude", str_lat);
                params.put("longitude", str_lng);
                params.put("distance", "2");

                switch (_type) {
                    case 1:
                    case 2:
                        url = url + "/1";
                        params.put("customer_id", selected_cust_id);
                        break;
                    case 3:
                        url = url + "/0";
                        params.put("customer_id", wo_selected_cust_id);
                        break;
                    case 4:
                        url = url + "/0";
                        params.put("customer_id", proposal_selected_cust_id);
                        break;
                    case 5:
                        url = url + "/0";
                        params.put("customer_id", rfp_selected_cust_id);
                        break;
                    case 6:
                        url = url + "/0";
                        params.put("customer_id", invoice_selected_cust_id);
                        break;
                    default:
                        break;
                }

                if (AppManager.isConnectingToInternet(DashBoardActivity.this)) {
                    ApiCall loginApi = new ApiCall(DashBoardActivity.this, params, this, 9);
                    loginApi.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
                } else {
                    AppManager.showToast(DashBoardActivity.this, "Please check your internet connection.");
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 1 and 2 come from the location settings prompt. On success the lookup runs at
        // once, because the user has just turned location on.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                getGeoLocationDetails(3);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // If the user declines, control goes back to checkLocation instead of repeating
                // the lookup.
                checkLocation();
            }
        }
    }

    private void setLocForAssetSr() {

        img_excl = findViewById(R.id.img_filter_exc);

        list_location = findViewById(R.id.list_location);

        list_location.addOnItemTouchListener(new RecyclerTouchListenerOld(getApplicationContext(), list_location, new RecyclerTouchListenerOld.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (geo_on_off) {
                    // The geo toggle is saved as 1 or 0 before the selection is applied.
                    PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 1);
                } else {
                    PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 0);
                }
                String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
                // The position indexes listses_cust, so the adapter on list_location must be built
                // from this same list, as it is in getGeoLocationList.
                selected_cust_id = listses_cust.get(position).cust_id;
                // A new single-entry list replaces the shared static one instead of clearing it,
                // so any code still holding the old reference keeps the old contents.
                filter_cust = new ArrayList<>();
                filter_cust.add(selected_cust_id);
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                PreferencesManager.getInstance().setLocation(listses_cust.get(position));
                PreferencesManager.getInstance().setPreferencesString("customer_id", listses_cust.get(position).cust_id);
                // The key contains a trailing space; reads must use the identical string.
                PreferencesManager.getInstance().setPreferencesString("customer_name ", listses_cust.get(position).cust_name);
                // Only the service-provider role writes admin_email; for other roles the
                // previously stored value stays.
                if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                    PreferencesManager.getInstance().setPreferencesString("admin_email", listses_cust.get(position).cut_email);
                }
                setCustFilter();
                showLocFilter();
                hideCustomerRow(_type);
                edt_search.setText("");
                AppManager.hideSoftKeyboard(DashBoardActivity.this, view);
                txt_loc.setText(listses_cust.get(position).loc_name);
                // Restoring full alpha undoes the 0.5 dimming applied when the overlay was opened.
                lyt_crd.setAlpha(1);
                lyt_search.setVisibility(View.GONE);
                selectNavTab();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        lyt_search = findViewById(R.id.lyt_search);
        TextView txt_close = findViewById(R.id.txt_close);
        // With customers loaded, closing requires a saved selected_location_id1; with an empty
        // list the overlay closes without one.
        txt_close.setOnClickListener(v -> {
            String prefCustID = "";
            if (PreferencesManager.getInstance().containPreferences("selected_location_id1")) {
                prefCustID = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
            }
            if (listses_cust.size() > 0) {
                if (prefCustID.length() > 0) {
                    edt_search.setText("");
                    AppManager.hideSoftKeyboard(this, v);
                    setFilterStatus();
                    drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    lyt_crd.setAlpha(1);
                    lyt_search.setVisibility(View.GONE);
                    setCustVisible();
                    hideCustomerRow(_type);
                } else {
                    AppManager.showToast(this, "Please select one location.");
                }
            } else {
                edt_search.setText("");
                AppManager.hideSoftKeyboard(this, v);
                setFilterStatus();
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                lyt_crd.setAlpha(1);
                lyt_search.setVisibility(View.GONE);
                setCustVisible();
                hideCustomerRow(_type);
            }

        });
        RecyclerView.LayoutManager verticalLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        list_location.setLayoutManager(verticalLayoutManager);
        list_location.setItemAnimator(new DefaultItemAnimator());
        list_location.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // This binds whatever locationAdaptersOld holds at setup; each successful response
        // replaces it with a new adapter.
        list_location.setAdapter(locationAdaptersOld);
        this.locationAdapter = locationAdaptersOld;
        // Refreshing the filter icons at setup makes them reflect the selection already saved in
        // preferences.
        setCustFilter();
        showLocFilter();
    }


    private void setLocForOt() {
        img_filter_loc_cust = findViewById(R.id.img_filter_loc_cus);
        // The filter button starts hidden and is hidden again on every close or apply.
        img_filter_loc_cust.setVisibility(View.GONE);
        img_excl = findViewById(R.id.img_filter_exc);
        recyclerViewLocations = findViewById(R.id.listview_location);
        lyt_search_ot = findViewById(R.id.lyt_search_ot);
        TextView txt_close = findViewById(R.id.txt_closed);
        // Closing discards the pending selection without copying it into any filter list; only the
        // filter button commits it.
        txt_close.setOnClickListener(v -> {
            img_filter_loc_cust.setVisibility(View.GONE);
            listIdStrings=new ArrayList<>();
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            edt_search_loc.setText("");
            lyt_crd.setAlpha(1);
            lyt_search_ot.setVisibility(View.GONE);

        });

        // The geo flag is stored under the preference key for the current type; types outside 3 to
        // 6 write no preference and commit no filter.
        img_filter_loc_cust.setOnClickListener(view -> {
            img_filter_loc_cust.setVisibility(View.GONE);
            if (geo_all_on_off) {
                switch (_type) {
                    case 3:
                        PreferencesManager.getInstance().setPreferencesInt("ast_wo_geo_tag", 1);
                        break;
                    case 4:
                        PreferencesManager.getInstance().setPreferencesInt("ast_proposal_geo_tag", 1);
                        break;
                    case 5:
                        PreferencesManager.getInstance().setPreferencesInt("ast_rfp_geo_tag", 1);
                        break;
                    case 6:
                        PreferencesManager.getInstance().setPreferencesInt("ast_invoice_geo_tag", 1);
                        break;
                }
            } else {
                switch (_type) {
                    case 3:
                        PreferencesManager.getInstance().setPreferencesInt("ast_wo_geo_tag", 0);
                        break;
                    case 4:
                        PreferencesManager.getInstance().setPreferencesInt("ast_proposal_geo_tag", 0);
                        break;
                    case 5:
                        PreferencesManager.getInstance().setPreferencesInt("ast_rfp_geo_tag", 0);
                        break;
                    case 6:
                        PreferencesManager.getInstance().setPreferencesInt("ast_invoice_geo_tag", 0);
                        break;
                }
            }
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            edt_search_loc.setText("");
            // A null listIdStrings skips the commit; an empty list, as left by the close button,
            // clears the type's filter when filter_loc_update is set.
            if (listIdStrings != null) {
                switch (_type) {
                    case 3:
                        // The flag is reset on commit so a later tap copies nothing unless the
                        // selection changed again.
                        if (filter_loc_update) {
                            filter_loc_update = false;
                            // A new list is assigned rather than clearing the old one, so
                            // references taken earlier keep the previous filter.
                            filter_wo_loc = new ArrayList<>();
                            filter_wo_loc.addAll(listIdStrings);
                        }
                        break;
                    case 4:
                        if (filter_loc_update) {
                            filter_loc_update = false;
                            filter_proposal_loc = new ArrayList<>();
                            filter_proposal_loc.addAll(listIdStrings);
                        }
                        break;
                    case 5:
                        if (filter_loc_update) {
                            filter_loc_update = false;
                            filter_rfp_loc = new ArrayList<>();
                            filter_rfp_loc.addAll(listIdStrings);
                        }
                        break;
                    case 6:
                        if (filter_loc_update) {
                            filter_loc_update = false;
                            filter_invoice_loc = new ArrayList<>();
                            filter_invoice_loc.addAll(listIdStrings);
                        }
                        break;
                }
            }
            lyt_crd.setAlpha(1);
            lyt_search_ot.setVisibility(View.GONE);
            setLocFilter();
            selectNavTab();

        });
        setLocFilter();
    }

    /**
     * The exclamation icon shows only when the current type's filter list is non-empty; types 1
     * and 2 leave its visibility unchanged.
     */
    private void setLocFilter() {
        switch (_type) {
            case 3:
                if (filter_wo_loc.size() > 0) {
                    img_excl.setVisibility(View.VISIBLE);
                } else {
                    img_excl.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (filter_proposal_loc.size() > 0) {
                    img_excl.setVisibility(View.VISIBLE);
                } else {
                    img_excl.setVisibility(View.GONE);
                }
                break;
            case 5:
                if (filter_rfp_loc.size() > 0) {
                    img_excl.setVisibility(View.VISIBLE);
                } else {
                    img_excl.setVisibility(View.GONE);
                }
                break;
            case 6:
                if (filter_invoice_loc.size() > 0) {
                    img_excl.setVisibility(View.VISIBLE);
                } else {
                    img_excl.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void getGeoLocationList(String response) {
        if (response != null) {
            // Both lists are replaced before parsing, so a failure response, a missing "record"
            // key or a JSONException leaves them empty rather than holding the previous results.
            listses_cust = new ArrayList<>();
            listses = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                // The status check ignores case, and a missing status becomes "" and takes the
                // failure branch.
                if (status.equalsIgnoreCase("Success")) {
                    if (jsonObject.has("record")) {
                        ArrayList<String> resultOne = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = new JSONObject("" + jsonArray.get(i));
                            double distance_no = 0.0;
                            String locationName = "None";
                            String locationId = "";
                            String storeNo = "None";
                            String distance_txt = "";
                            String customerName = "None";
                            String customerId = "";
                            String emailId = "";
                            String locationStatus = "";
                            String dateOfOpening = "";
                            if (json.has("Location")) {
                                JSONObject locationObj = json.getJSONObject("Location");
                                locationName = locationObj.has("location_name") ? locationObj.getString("location_name") : "None";
                                locationName = AppManager.isValidString(locationName) ? locationName : "None";
                                locationId = locationObj.has("location_id") ? locationObj.getString("location_id") : "";
                                locationId = AppManager.isValidString(locationId) ? locationId : "";
                                storeNo = locationObj.has("store_number") ? locationObj.getString("store_number") : "None";
                                storeNo = AppManager.isValidString(storeNo) ? storeNo : "None";
                                // In org.json, isNull is true for both an absent key and a JSON
                                // null, so either case yields an empty string and no distance
                                // text.
                                String dist = locationObj.isNull("distance") ? "" : locationObj.has("distance") ? locationObj.getString("distance") : "";
                                if (AppManager.isValidString(dist) && AppManager.isNum(dist)) {
                                    distance_no = Double.parseDouble(dist);
                                    // The parsed value is multiplied by 1000 before being labelled
                                    // in meters; for example "0.35" becomes 350.0 and "1.25"
                                    // becomes 1250.0.
                                    distance_no = distance_no * 1000;
                                    distance_txt = "Distance: " + AppManager.convertToDecimal("" + distance_no) + " meter";
                                }
                                locationStatus = locationObj.isNull("location_status") ? "" : locationObj.has("location_status") ? locationObj.getString("location_status") : "";
                                locationStatus = AppManager.isValidString(locationStatus) ? locationStatus : "";
                                dateOfOpening = locationObj.isNull("store_open_date") ? "" : locationObj.has("store_open_date") ? locationObj.getString("store_open_date") : "";
                                dateOfOpening = AppManager.isValidString(dateOfOpening) ? dateOfOpening : "";
                                String record_location = locationName + "\nStore No.-" + storeNo + "   " + distance_txt;
                                resultOne.add(record_location);
                                Lists contacts = new Lists(locationName, locationId, storeNo, record_location);
                                listses.add(contacts);
                            }
                            // A record without a Location object adds nothing to listses or
                            // resultOne but still adds an entry to listses_cust, so the two lists
                            // can differ in length and their indexes need not line up.
                            if (json.has("Customer")) {
                                JSONObject customerObj = json.getJSONObject("Customer");
                                customerName = customerObj.has("company_name") ? customerObj.getString("company_name") : "None";
                                customerName = AppManager.isValidString(customerName) ? customerName : "None";
                                customerId = customerObj.has("user_id") ? customerObj.getString("user_id") : "";
                                customerId = AppManager.isValidString(customerId) ? customerId : "";
                            }

                            // The isNull check is needed because getJSONObject throws on a JSON
                            // null, which would send the whole response to the catch block.
                            if (json.has("User") && !json.isNull("User")) {
                                JSONObject userObject = json.getJSONObject("User");
                                if (userObject.has("email")) {
                                    String email = userObject.getString("email");
                                    emailId = AppManager.isValidString(email) ? email : "";
                                }
                            }
                            LocCustItem cust = new LocCustItem(locationName, locationId, customerName,
                                    customerId, storeNo, locationName + "\nStore No.-" + storeNo + "   " + distance_txt,
                                    locationStatus, emailId, dateOfOpening);
                            listses_cust.add(cust);
                        }
                        // An empty record array shows the not-found text instead of opening any
                        // list.
                        if (listses_cust.size() > 0) {
                            // Types 1 and 2 open the customer overlay with the background dimmed
                            // to half alpha; types 3 to 6 pass the location strings together with
                            // that type's current filter.
                            switch (_type) {
                                case 1:
                                case 2:
                                    hideTextLocNotFound();
                                    locationAdaptersOld = new LocationAdaptersOld(this, listses_cust);
                                    locationAdapter = locationAdaptersOld;
                                    list_location.setAdapter(locationAdaptersOld);
                                    lyt_crd.setAlpha(0.5f);
                                    lyt_search.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    setLocList(resultOne, filter_wo_loc, listses);
                                    break;
                                case 4:
                                    setLocList(resultOne, filter_proposal_loc, listses);
                                    break;
                                case 5:
                                    setLocList(resultOne, filter_rfp_loc, listses);
                                    break;
                                case 6:
                                    setLocList(resultOne, filter_invoice_loc, listses);
                                    break;
                            }
                        } else {
                            showTextLocNotFound();
                        }
                    }
                } else {
                    // The server message is shown as is and may be empty when "msg" is absent.
                    AppManager.showToast(this, msg);
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        boolean logout = !jsonObject.getBoolean("app_unautorised_access");
                        if (logout) {
                            UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                            unauthorizedUser.requestLogout();

                        }
                    }
                }
            } catch (JSONException e) {
                // Any JSONException, even in one record, abandons the whole response; the drawer
                // is unlocked so the user is not left locked out of it.
                drawerUnlock();
                e.printStackTrace();
                AppManager.showToast(this, "Server not responding, Please try later.");
            }
        } else {
            drawerUnlock();
            AppManager.showToast(this, "Server not responding, Please try later.");
        }
    }

    private void showLocFilter() {
        // A missing role_id defaults to "5"; only the service-provider role with a saved
        // selected_location_id1 shows the icon.
        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        if (roleId.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            String prefCustID_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
            if (prefCustID_id.length() > 0) {
                img_excl.setVisibility(View.VISIBLE);

            } else {
                img_excl.setVisibility(View.GONE);
            }


        } else {
            img_excl.setVisibility(View.GONE);
        }
    }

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
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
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

    private void navAssetListSelected() {
        txt_title.setText(getResources().getString(R.string.db_al));
        if(myMenu != null){
            myMenu.findItem(R.id.action_settings).setIcon(R.drawable.img_nearme);
        }
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // Each call installs a new scroll listener in place of the previous one.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int totalItem) {
                if(type_list == 1){
                    // Paging only starts once at least 20 items are loaded, which is the request
                    // limit. A first page with fewer than 20 stops further loads. After that every
                    // scroll to the end asks again from offset count, for example 20, then 40.
                    if (count > 19) {
                        checkAssetList(count);
                    }
                }
            }
        });
        // type_list 1 lets the scroll listener above load more asset pages. The list and count are
        // reset before the request so the response is treated as a first page.
        type_list = 1;
        // A new load is starting, so any pull-to-refresh spinner is stopped.
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
        assetLists = new ArrayList<>();
        count = 0;
        checkAssetList(0);
    }

    private void checkAssetList(int offset) {
        String responseHandler = "post";
        HashMap<String, String> arrCred = new HashMap<>();

        String AssetListUrl = AppManager.getCompleteUrl("https://api.vendor.example/", "WebServices/", "user_assets");

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String selected_location_id1 = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
        String company_id = PreferencesManager.getInstance().getPreferencesString("company_id", "");
        // role_id is appended as the last path segment. An empty role leaves a trailing slash.
        String finaluri = AssetListUrl + "/" + role_id;

        String user_id_final = AppManager.getUserId(parent_id, user_id);

        // Role "5" sends customer_id and company_id. Every other role sends service_provider_id
        // instead.
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            arrCred.put("offset", "" + offset);
            arrCred.put("limit", "20");
            arrCred.put("location_id", selected_location_id1);
            arrCred.put("customer_id", user_id_final);
            arrCred.put("company_id", company_id);
        } else {
            arrCred.put("offset", "" + offset);
            arrCred.put("limit", "20");
            arrCred.put("location_id", selected_location_id1);
            arrCred.put("service_provider_id", user_id_final);
        }
        // The trimmed search text is always sent, as an empty string when nothing is typed.
        arrCred.put("search", edt_search_list.getText().toString().trim());

        if (AppManager.isConnectingToInternet(this)) {
            // Tag 1 marks this as an asset-list request. The near-me request uses 2.
            new ApiCall(DashBoardActivity.this, arrCred, this, 1)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, finaluri, responseHandler);
        } else {
            // When offline no request is made, and the list and count stay as they were before the
            // call.
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void checkNearAssetList() {
        AppManager.hideSoftKeyboard(this, edt_search);
        // Requires myMenu to be set before this is called.
        myMenu.findItem(R.id.action_settings).setIcon(R.drawable.img_nm_wexcl);
        String responseHandler = "post";
        HashMap<String, String> arrCred = new HashMap<>();

        String AssetListUrl = AppManager.getCompleteUrl("https://api.vendor.example/", "WebServices/", "near_me_assets");

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String selected_location_id1 = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
        String finaluri = AssetListUrl + "/" + role_id;

        String user_id_final = AppManager.getUserId(parent_id, user_id);

        // The location manager is created on first use and reused afterwards. The coordinates are
        // sent as Double.toString text.
        if (customLocationManager != null) {
            str_lat = Double.toString(customLocationManager.getLat());
            str_lon = Double.toString(customLocationManager.getLon());
            str_alt = Double.toString(customLocationManager.getAlt());
            str_acc = Double.toString(customLocationManager.getAcc());
        } else {
            customLocationManager = new CustomLocationManager(this);
            str_lat = Double.toString(customLocationManager.getLat());
            str_lon = Double.toString(customLocationManager.getLon());
            str_alt = Double.toString(customLocationManager.getAlt());
            str_acc = Double.toString(customLocationManager.getAcc());
        }
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        // The near-me request sends no offset or limit, so its result is not paged.
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            arrCred.put("location_id",  selected_location_id1);
            arrCred.put("customer_id",  user_id_final);
            arrCred.put("latitude", "" + str_lat);
            arrCred.put("longitude", "" + str_lon);
            // The accuracy reading is sent under the key "vertical".
            arrCred.put("vertical", "" + str_acc);
            arrCred.put("altitude", "" + str_alt);
            arrCred.put("distance", "2");
        } else {
            arrCred.put("location_id",  selected_location_id1);
            arrCred.put("service_provider_id", user_id_final);
            arrCred.put("latitude", "" + str_lat);
            arrCred.put("longitude", "" + str_lon);
            arrCred.put("vertical", "" + str_acc);
            arrCred.put("altitude", "" + str_alt);
            arrCred.put("distance","2");
        }

        if (AppManager.isConnectingToInternet(this)) {
            new ApiCall(DashBoardActivity.this, arrCred, this, 2)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, finaluri, responseHandler);
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void getAssetList(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // checkSatus is later overwritten by each flag's status. This does not change the
                // Success branch, which was already taken before the flags are read.
                String checkSatus = "";
                String checkMsg = "";
                int total_count = 0;

                ArrayList<FlagItems> mFlagItems = new ArrayList<>();

                if (jsonObject.has("status")) {
                    checkSatus = jsonObject.getString("status");
                }
                if (jsonObject.has("msg")) {
                    checkMsg = jsonObject.getString("msg");
                }
                if (jsonObject.has("count")) {
                    total_count = jsonObject.getInt("count");
                }
                if (checkSatus.equalsIgnoreCase("Success")) {
                    // Flags are parsed once per response, and the same mFlagItems list is handed
                    // to every asset in that response.
                    if (AppManager.isValidJson(jsonObject, "flags")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("flags");
                        boolean flag_edit_asset_list = false;
                        // Only a saved alp_edit_flag of 1 marks the flags as editable. Any other
                        // value, or none, leaves them read-only.
                        int edit_flag_pref = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0);
                        if(edit_flag_pref == 1){
                            flag_edit_asset_list = true;
                        }else{
                            flag_edit_asset_list = false;
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            if (AppManager.isValidJson(data, "Flag")) {
                                data = data.getJSONObject("Flag");
                                String flags_id = "", flag_color = "", used_where = "", flag_name = "", user_id_flag = "", status_changer = "", date_created = "", date_updated = "";
                                if (AppManager.isValidJson(data, "flags_id")) {
                                    flags_id = data.getString("flags_id");
                                }
                                if (AppManager.isValidJson(data, "flag_color")) {
                                    flag_color = data.getString("flag_color");
                                }
                                if (AppManager.isValidJson(data, "used_where")) {
                                    used_where = data.getString("used_where");
                                }
                                if (AppManager.isValidJson(data, "flag_name")) {
                                    flag_name = data.getString("flag_name");
                                }
                                if (AppManager.isValidJson(data, "user_id")) {
                                    user_id_flag = data.getString("user_id");
                                }
                                // A flag without a status keeps the last status read
                                if (AppManager.isValidJson(data, "status")) {
                                    checkSatus = data.getString("status");
                                }
                                if (AppManager.isValidJson(data, "status_changer")) {
                                    status_changer = data.getString("status_changer");
                                }
                                if (AppManager.isValidJson(data, "date_created")) {
                                    date_created = data.getString("date_created");
                                }
                                if (AppManager.isValidJson(data, "date_updated")) {
                                    date_updated = data.getString("date_updated");
                                }
                                mFlagItems.add(new FlagItems(flags_id,
                                        flag_color,
                                        used_where,
                                        flag_name,
                                        user_id_flag,
                                        checkSatus,
                                        status_changer,
                                        date_created,
                                        date_updated,
                                        "", "",
                                        R.drawable.img_uw, false, flag_edit_asset_list));
                            }
                        }
                    }

                    // Without a record array nothing is added and the adapter, count and location
                    // label are left as they were.
                    if (jsonObject.has("record")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("record");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Missing display text defaults to "None", missing ids to "", and
                            // status-like codes to "0".
                            String default_asset_status = "0";
                            String remarks_conditions = "0";
                            String asset_name = "None";
                            String asset_type_id = "";
                            String description = "None";
                            String earthkare_icon = "";
                            String large_img = "";
                            String warranty_status = "None";
                            String company_name = "None";
                            String user_id = "";
                            String serial_number = "None";
                            String model_number = "None";
                            String asset_condition = "None";
                            String asset_id = "";

                            String customer_id = "", location_id = "", location_name = "";
                            boolean warranty_tracking = false;

                            String priority_id = "0";
                            String priority_description = "";

                            JSONObject data = jsonArray.getJSONObject(i);
                            if (data.has("Asset")) {
                                JSONObject asset = data.getJSONObject("Asset");
                                if (AppManager.isValidJson(asset, "flag_deactive")) {
                                    remarks_conditions = asset.getString("flag_deactive");
                                    if (!AppManager.isValidString(remarks_conditions)) {
                                        remarks_conditions = "0";
                                    }
                                }
                                if (asset.has("asset_name")) {
                                    asset_name = asset.getString("asset_name");
                                    if (!AppManager.isValidString(asset_name)) {
                                        asset_name = "None";
                                    }
                                }
                                if (asset.has("asset_id")) {
                                    asset_id = asset.getString("asset_id");
                                    if (!AppManager.isValidString(asset_id)) {
                                        asset_id = "";
                                    }
                                }
                                if (asset.has("warranty_status")) {
                                    // warranty_status is read with getInt. A value that cannot be
                                    // read as a number throws, and the whole response falls to the
                                    // catch below.
                                    warranty_status = "" + asset.getInt("warranty_status");
                                    if (!AppManager.isValidString(warranty_status)) {
                                        warranty_status = "None";
                                    }
                                }
                                if (asset.has("model_number")) {
                                    model_number = asset.getString("model_number");
                                    if (!AppManager.isValidString(model_number)) {
                                        model_number = "None";
                                    }
                                }
                                if (asset.has("serial_number")) {
                                    serial_number = asset.getString("serial_number");
                                    if (!AppManager.isValidString(serial_number)) {
                                        serial_number = "None";
                                    }
                                }
                                if (asset.has("asset_condition")) {
                                    asset_condition = asset.getString("asset_condition");
                                    if (!AppManager.isValidString(asset_condition)) {
                                        asset_condition = "None";
                                    }
                                }
                                // Any value other than "0" is normalised to "1".
                                if (asset.has("default_asset_status")) {
                                    if (asset.getString("default_asset_status").equalsIgnoreCase("0")) {
                                        default_asset_status = "0";
                                    } else {
                                        default_asset_status = "1";
                                    }
                                }


                            }
                            if (data.has("Assettypes")) {
                                JSONObject assettypes = data.getJSONObject("Assettypes");
                                if (assettypes.has("description")) {
                                    description = assettypes.getString("description");
                                    if (!AppManager.isValidString(description)) {
                                        description = "None";
                                    }
                                }
                                if (assettypes.has("asset_type_id")) {
                                    asset_type_id = assettypes.getString("asset_type_id");
                                    if (!AppManager.isValidString(asset_type_id)) {
                                        asset_type_id = "";
                                    }
                                }
                            }
                            if (data.has("Manufacturers")) {
                                JSONObject manufacturers = data.getJSONObject("Manufacturers");
                                if (manufacturers.has("company_name")) {
                                    company_name = manufacturers.getString("company_name");
                                    if (!AppManager.isValidString(company_name)) {
                                        company_name = "None";
                                    }
                                }
                                if (manufacturers.has("user_id")) {
                                    user_id = manufacturers.getString("user_id");
                                    if (!AppManager.isValidString(user_id)) {
                                        user_id = "";
                                    }
                                }

                            }
                            if (data.has("Locations")) {
                                JSONObject loc = data.getJSONObject("Locations");
                                // org.json isNull is also true when the key is missing. A missing
                                // or null location_name therefore falls back to the saved
                                // selected_location_name1, and the inner has() check can only
                                // pass.
                                if (!loc.isNull("location_name")) {
                                    if (loc.has("location_name")) {
                                        location_name = loc.getString("location_name");
                                        if (!AppManager.isValidString(location_name)) {
                                            location_name = "None";
                                        }
                                    }
                                }else{
                                    location_name = PreferencesManager.getInstance().getPreferencesString("selected_location_name1","None");
                                }
                                // A missing or null location_id falls back to the saved
                                // selected_location_id1, the same way as location_name.
                                if (!loc.isNull("location_id")) {
                                    if (loc.has("location_id")) {
                                        location_id = loc.getString("location_id");
                                        if (!AppManager.isValidString(location_id)) {
                                            location_id = "";
                                        }
                                    }
                                }else{
                                    location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id1","");
                                }
                            }
                            // customer_id always comes from preferences, never from the record.
                            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id","");
                            if (!data.isNull("Prioritys") && data.has("Prioritys")) {
                                JSONObject prio = data.getJSONObject("Prioritys");
                                    if (!prio.isNull("priority_id") && prio.has("priority_id")) {
                                        priority_id = prio.getString("priority_id");
                                        if (!AppManager.isValidString(priority_id)) {
                                            priority_id = "0";
                                        }
                                    }
                                    if (!prio.isNull("description") && prio.has("description")) {
                                        priority_description = prio.getString("description");
                                        if (!AppManager.isValidString(priority_description)) {
                                            priority_description = "";
                                        }
                                    }
                            }
                            // warranty_tracking is true only for the string "1". Missing, null or
                            // invalid values all give false.
                            if (!data.isNull("WarrantyTracking") && data.has("WarrantyTracking")) {
                                JSONObject war = data.getJSONObject("WarrantyTracking");
                                    if (!war.isNull("warranty_tracking") && war.has("warranty_tracking")) {
                                        String warr_status = war.getString("warranty_tracking");
                                        if (!AppManager.isValidString(warr_status)) {
                                            warranty_tracking = false;
                                        } else {
                                            if (warr_status.equalsIgnoreCase("1")) {
                                                warranty_tracking = true;
                                            } else {
                                                warranty_tracking = false;
                                            }
                                        }
                                    }
                            } else {
                                warranty_tracking = false;
                            }

                            // Prioritys is read a second time and this read wins. An invalid
                            // description therefore ends up as "0" here, not the "" set by the
                            // first read.
                            if (!data.isNull("Prioritys") && data.has("Prioritys")) {
                                JSONObject prio = data.getJSONObject("Prioritys");
                                    if (!prio.isNull("priority_id") && prio.has("priority_id")) {
                                        priority_id = prio.getString("priority_id");
                                        if (!AppManager.isValidString(priority_id)) {
                                            priority_id = "0";
                                        }
                                    }
                                    if (!prio.isNull("description") && prio.has("description")) {
                                        priority_description = prio.getString("description");
                                        if (!AppManager.isValidString(priority_description)) {
                                            priority_description = "0";
                                        }
                                    }
                            }
                            // An invalid Thumbnail becomes "None", but a missing one stays "".
                            if (data.has("Thumbnail")) {
                                earthkare_icon = data.getString("Thumbnail");
                                if (!AppManager.isValidString(earthkare_icon)) {
                                    earthkare_icon = "None";
                                }

                            }
                            if (data.has("large_img")) {
                                large_img = data.getString("large_img");
                                if (!AppManager.isValidString(large_img)) {
                                    large_img = "None";
                                }

                            }


                            AssetList assets = new AssetList(false, asset_name, asset_id, description, asset_type_id,
                                    earthkare_icon, large_img, warranty_status, company_name,
                                    user_id, serial_number, model_number, asset_condition, default_asset_status
                                    , customer_id, location_id, location_name, warranty_tracking, mFlagItems, remarks_conditions, priority_id, priority_description);
                            assetLists.add(assets);
                        }


                        // count 0 means this is a first page, so a new adapter is attached. Later
                        // pages append to the same list and only notify. count then becomes the
                        // list size, which is the next offset: 20 after the first full page, 40
                        // after the second.
                        if (count == 0) {
                            assetListAdapterOld = new AssetListAdapterOld(this, assetLists);
                            recyclerView.setAdapter(assetListAdapterOld);
                            count = assetLists.size();
                            // An empty first page shows the no-record drawable instead of a blank
                            // list.
                            if (count == 0) {
                                recyclerView.setBackgroundResource(R.drawable.img_no_record);
                            } else {
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        } else {
                            assetListAdapterOld.notifyDataSetChanged();
                            count = assetLists.size();
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                        // The role falls back to "5" here, but to "" when requests are built. The
                        // service-provider role shows only the location label, and only when a
                        // location is saved. Other roles show the saved name with totals, for
                        // example "X (20 out of 57)".
                        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
                        if(role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)){
                            String selected_location_id1 = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
                            if(selected_location_id1.length() > 0){
                                txt_loc.setText(""+getResources().getString(R.string.db_loc));
                            }
                        }else {
                            String selected_location_name1 = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", getResources().getString(R.string.db_loc));
                            txt_loc.setText("" + selected_location_name1 + " (" + count + " out of " + total_count + ")");
                        }
                    }
                } else {
                    AppManager.showToast(this, checkMsg);
                    boolean is_authentic = true;
                    // The value of app_unautorised_access is taken as "still authentic". Only an
                    // explicit false logs the user out, and a missing key keeps the session.
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        is_authentic = jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (!is_authentic) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    } else {
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(this, "Server not responding, Please try later.");
                if (count == 0) {
                    assetListAdapterOld = new AssetListAdapterOld(this, assetLists);
                    recyclerView.setAdapter(assetListAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
                // A null response is handled the same way as a parse failure.
                drawerUnlock();
                AppManager.showToast(this, "Server not responding, Please try later.");
                if (count == 0) {
                    assetListAdapterOld = new AssetListAdapterOld(this, assetLists);
                    recyclerView.setAdapter(assetListAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
        }
    }

    /**
     * Shares count and assetLists with the asset list, so switching views restarts paging from
     * offset 0.
     */
    private void navSrlistSelected() {
        txt_title.setText(getResources().getString(R.string.db_sr));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.removeItemDecoration(new DividerItemDecorationOld(this, 1));
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int totalItem) {
                // Unlike the asset list, this listener does not check type_list before loading
                // more.
                if (count > 19) {
                    checkServiceList(count);
                }
            }
        });
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
        assetLists = new ArrayList<>();
        count = 0;
        checkServiceList(0);
    }

    //region -----------------Service------------------
    //region----------service_list_api----------
    private void checkServiceList(int offset) {
        HashMap<String, String> params = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://api.backend.example/", "WebServices/", "sr_list");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String location = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
        String company_id = PreferencesManager.getInstance().getPreferencesString("company_id", "");
        String userId = AppManager.getUserId(parent_id, user_id);
        params.put("offset", "" + offset);
        // The search text is trimmed, so whitespace-only input is sent as an empty search.
        params.put("search", edt_search_list.getText().toString().trim());
        params.put("role_id", "" + role_id);
        params.put("limit", "20");
        params.put("location_id", location);
        params.put("customer_id", userId);
        params.put("company_id", company_id);

        if (AppManager.isConnectingToInternet(this)) {
            // Request code 3 tags this call; checkWo uses 4.
            ApiCall request = new ApiCall(this, params, this, 3);
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void checkServiceListResponse(String output) {
        if (output != null) {
            try {
                JSONObject jObj = new JSONObject(output);
                // One flag list is built per response and the same instance is given to every
                // asset created from that response.
                ArrayList<FlagItems> flagItems = new ArrayList<>();
                String status = "";
                if (jObj.has("status"))
                    status = jObj.getString("status");
                String msg = "";
                if (jObj.has("msg"))
                    msg = jObj.getString("msg");
                int total_records = 0;
                if (jObj.has("count"))
                    total_records = jObj.getInt("count");

                // The top-level status is tested here, before the flag loop reuses the same
                // variable. Flag values therefore cannot change which branch runs.
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jObj, "flags")) {
                        JSONArray jArray = jObj.getJSONArray("flags");
                        // The stored edit flag is an int compared with 1. Every flag in the
                        // response gets the same isEdit value.
                        boolean isEdit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0) == 1;

                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jo = jArray.getJSONObject(i);
                            if (AppManager.isValidJson(jo, "Flag")) {
                                JSONObject flag = jo.getJSONObject("Flag");

                                String flags_id = "";
                                if (AppManager.isValidJson(flag, "flags_id"))
                                    flags_id = flag.getString("flags_id");

                                String flag_color = "";
                                if (AppManager.isValidJson(flag, "flag_color"))
                                    flag_color = flag.getString("flag_color");

                                String used_where = "";
                                if (AppManager.isValidJson(flag, "used_where"))
                                    used_where = flag.getString("used_where");

                                String flag_name = "";
                                if (AppManager.isValidJson(flag, "flag_name"))
                                    flag_name = flag.getString("flag_name");

                                String userId_flag = "";
                                if (AppManager.isValidJson(flag, "user_id"))
                                    userId_flag = flag.getString("user_id");

                                // a flag without a status keeps the last status read
                                if (AppManager.isValidJson(flag, "status"))
                                    status = flag.getString("status");

                                String status_changer = "";
                                if (AppManager.isValidJson(flag, "status_changer"))
                                    status_changer = flag.getString("status_changer");

                                String date_created = "";
                                if (AppManager.isValidJson(flag, "date_created"))
                                    date_created = flag.getString("date_created");

                                String date_updated = "";
                                if (AppManager.isValidJson(flag, "date_updated"))
                                    date_updated = flag.getString("date_updated");

                                FlagItems flagItem = new FlagItems(flags_id, flag_color, used_where, flag_name,
                                        userId_flag, status, status_changer, date_created, date_updated,
                                        "", "", R.drawable.img_uw, false, isEdit);
                                flagItems.add(flagItem);
                            }
                        }
                    }

                    if (jObj.has("record")) {
                        // Each record becomes its own JSONObject. Any element that is not an
                        // object throws JSONException, and the whole response goes to the catch
                        // block.
                        JSONArray array = new JSONArray("" + jObj.getJSONArray("record"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject job = new JSONObject("" + array.get(i));
                            String asset_id, asset_name,
                                    asset_type_description, asset_type_id,
                                    thumbnail, large_image,
                                    warranty_status, mnf_company_name,
                                    mnf_user_id, serial_number,
                                    model_number, asset_condition,
                                    customer_id,
                                    location_id, ticket_id, default_asset;

                            // Display fields default to "None" and id fields to "". These defaults
                            // apply when a section or key is absent.
                            asset_name = asset_type_description = mnf_company_name =
                                    warranty_status = serial_number = model_number = asset_condition = "None";
                            asset_id = asset_type_id = mnf_user_id = thumbnail = large_image = location_id
                                    = customer_id = ticket_id = "";
                            default_asset = "0";
                            String d_location_name;
                            String flag_deactive = "0";
                            String priority_id = "";
                            String priority_description = "";

                            //ASSET list
                            if (job.has("Asset")) {
                                JSONObject jasset = job.getJSONObject("Asset");

                                if (AppManager.isValidJson(jasset, "flag_deactive")) {
                                    flag_deactive = jasset.getString("flag_deactive");
                                    if (!AppManager.isValidString(flag_deactive)) {
                                        flag_deactive = "0";
                                    }
                                }

                                if (jasset.has("asset_name")) {
                                    asset_name = jasset.getString("asset_name");
                                    if (!AppManager.isValidString(asset_name)) {
                                        asset_name = "None";
                                    }
                                }

                                if (jasset.has("asset_id")) {
                                    asset_id = jasset.getString("asset_id");
                                    if (!AppManager.isValidString(asset_id)) {
                                        asset_id = "";
                                    }
                                }

                                if (jasset.has("warranty_status")) {
                                    // getInt throws JSONException on a non-numeric value, which
                                    // sends the whole response to the catch block.
                                    warranty_status = jasset.getInt("warranty_status") + "";
                                    if (!AppManager.isValidString(warranty_status)) {
                                        warranty_status = "None";
                                    }
                                }

                                if (jasset.has("model_number")) {
                                    model_number = jasset.getString("model_number");
                                    if (!AppManager.isValidString(model_number)) {
                                        model_number = "None";
                                    }
                                }

                                if (jasset.has("serial")) {
                                    serial_number = jasset.getString("serial_number");
                                    if (!AppManager.isValidString(serial_number)) {
                                        serial_number = "None";
                                    }
                                }

                                if (jasset.has("asset_condition")) {
                                    asset_condition = jasset.getString("asset_condition");
                                    if (!AppManager.isValidString(asset_condition)) {
                                        asset_condition = "None";
                                    }
                                }

                                if (jasset.has("default_asset_status")) {
                                    String defaultAsset = jasset.getString("default_asset_status");
                                    // Any value other than "0" (ignoring case) counts as a default
                                    // asset, so "2" is stored as "1".
                                    if (defaultAsset.equalsIgnoreCase("0"))
                                        default_asset = "0";
                                    else default_asset = "1";
                                }
                            }

                            //LOCATION list
                            if (job.has("Locations")) {
                                JSONObject jlocation = job.getJSONObject("Locations");

                                // isNull is true both for a missing key and for JSON null. In
                                // either case the stored selected location name is used.
                                if (!jlocation.isNull("location_name")) {
                                    if (jlocation.has("location_name")) {
                                        String location_name = jlocation.getString("location_name");
                                        if (!AppManager.isValidString(location_name)) {
                                            location_name = "None";
                                        } else d_location_name = location_name;
                                    }
                                } else {
                                    d_location_name = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", "None");
                                }

                                // A missing or null location_id falls back to the stored selected
                                // location id. A present but invalid one becomes "".
                                if (!jlocation.isNull("location_id")) {
                                    if (jlocation.has("location_id")) {
                                        location_id = jlocation.getString("location_id");
                                        if (!AppManager.isValidString(location_id)) {
                                            location_id = "";
                                        }
                                    }
                                } else {
                                    location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
                                }
                            }

                            //ASSET type list
                            if (job.has("Assettypes")) {
                                JSONObject jtype = job.getJSONObject("Assettypes");

                                if (jtype.has("description")) {
                                    asset_type_description = jtype.getString("description");
                                    if (!AppManager.isValidString(asset_type_description)) {
                                        asset_type_description = "None";
                                    }
                                }

                                if (jtype.has("asset_type_id")) {
                                    asset_type_id = jtype.getString("asset_type_id");
                                    if (!AppManager.isValidString(asset_type_id)) {
                                        asset_type_id = "";
                                    }
                                }
                            }

                            //MANUFACTURER list
                            if (job.has("Manufacturers")) {
                                JSONObject jmfg = job.getJSONObject("Manufacturers");

                                if (jmfg.has("company_name")) {
                                    mnf_company_name = jmfg.getString("company_name");
                                    if (!AppManager.isValidString(mnf_company_name)) {
                                        mnf_company_name = "None";
                                    }
                                }

                                if (jmfg.has("user_id")) {
                                    mnf_user_id = jmfg.getString("user_id");
                                    if (!AppManager.isValidString(mnf_user_id)) {
                                        mnf_user_id = "";
                                    }
                                }
                            }

                            //customer id from preferences
                            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");

                            //priority of asset list
                            if (!job.isNull("Prioritys")) {
                                if (job.has("Prioritys")) {
                                    JSONObject jpriority = job.getJSONObject("Prioritys");

                                    priority_id = "0";
                                    if (!jpriority.isNull("priority_id")) {
                                        if (jpriority.has("priority_id")) {
                                            priority_id = jpriority.getString("priority_id");

                                            if (!AppManager.isValidString(priority_id)) {
                                                priority_id = "0";
                                            }
                                        }
                                    } else {
                                        priority_id = "0";
                                    }

                                    priority_description = "";
                                    if (!jpriority.isNull("description")) {
                                        if (jpriority.has("description")) {
                                            priority_description = jpriority.getString("description");
                                            if (!AppManager.isValidString(priority_description)) {
                                                priority_description = "0";
                                            }
                                        }
                                    } else {
                                        priority_description = "";
                                    }
                                }
                            } else {
                                priority_id = "0";
                                priority_description = "";
                            }

                            // Warranty Tracking
                            String warranty_tracking = "0";
                            // Only a warranty_tracking value equal to "1" (ignoring case) marks
                            // the asset as tracked. Missing, null or any other value means not
                            // tracked.
                            if (!job.isNull("WarrantyTracking")) {
                                if (job.has("WarrantyTracking")) {
                                    JSONObject jW_tracking = job.getJSONObject("WarrantyTracking");

                                    if (!jW_tracking.isNull("warranty_tracking")) {
                                        if (jW_tracking.has("warranty_tracking")) {
                                            warranty_tracking = jW_tracking.getString("warranty_tracking");
                                            if (!AppManager.isValidString(warranty_tracking)) {
                                                warranty_tracking = "0";
                                            }
                                        }
                                    }
                                }
                            }
                            boolean warranty_tracked = warranty_tracking.equalsIgnoreCase("1");

                            //Asset images
                            if (job.has("Thumbnail")) {
                                // An absent Thumbnail leaves "", while a present but invalid one
                                // becomes "None". The same holds for large_img.
                                thumbnail = job.getString("Thumbnail");
                                if (!AppManager.isValidString(thumbnail)) {
                                    thumbnail = "None";
                                }
                            }

                            if (job.has("large_img")) {
                                large_image = job.getString("large_img");
                                if (!AppManager.isValidString(large_image)) {
                                    large_image = "None";
                                }
                            }

                            AssetList asset = new AssetList(false,
                                    asset_name, asset_id, asset_type_description,
                                    asset_type_id, thumbnail, large_image,
                                    warranty_status, mnf_company_name, mnf_user_id, serial_number,
                                    model_number, asset_condition, default_asset,
                                    customer_id, location_id, ticket_id, warranty_tracked,
                                    flagItems, flag_deactive, priority_id, priority_description);
                            assetLists.add(asset);
                        }
                    } else {
                        // A success reply without "record" returns early. The adapter, count,
                        // background and location label all keep their previous state.
                        return;
                    }

                    // count is static and does triple duty. Zero means no page has been shown yet,
                    // so an adapter must be created. Otherwise it holds the number of rows loaded
                    // so far. It is also the offset for the next page. For example, a first page
                    // of 20 sets count to 20; a second page of 13 then fetched at offset 20 sets
                    // it to 33.
                    if (count == 0) {
                        // The adapter is bound to this assetLists instance. Later pages append to
                        // the same list and only call notifyDataSetChanged, so assetLists must not
                        // be replaced between pages.
                        srAdapterOld = new SRAdapterOld(this, assetLists);
                        recyclerView.setAdapter(srAdapterOld);

                        // An empty first page shows the no-record image instead of a white list.
                        count = assetLists.size();
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    } else {
                        srAdapterOld.notifyDataSetChanged();
                        count = assetLists.size();
                        recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                    }

                    // When no location name is stored, the db_loc string resource is used.
                    String name = PreferencesManager.getInstance().getPreferencesString("selected_location_name1", getResources().getString(R.string.db_loc));
                    // With a stored name "Main", 20 rows shown and a server count of 57, this
                    // reads "Main (20 out of 57)".
                    txt_loc.setText(name + " (" + count + " out of " + total_records + ")");


                } else {
                    // Any status other than "Success" shows the server message, which is empty
                    // when "msg" is absent.
                    AppManager.showToast(this, msg);

                    boolean unauthorised_access = AppManager.isValidJson(jObj, "app_unautorised_access") && !jObj.getBoolean("app_unautorised_access");
                    if (unauthorised_access) {
                        new UnauthorizedUser(this).requestLogout();
                    } else {
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                }

            } catch (JSONException e) {
                // Rows parsed before the error stay in assetLists. On the first page they are
                // still bound and counted, but the no-record image is shown.
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(this, "Server not responding, Please try later.");
                if (count == 0) {
                    srAdapterOld = new SRAdapterOld(this, assetLists);
                    recyclerView.setAdapter(srAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            // A null response is handled like a parse error. It unlocks the drawer, shows a toast
            // and binds an adapter if none exists yet.
            drawerUnlock();
            AppManager.showToast(this, "Server not responding, Please try later.");
            if (count == 0) {
                srAdapterOld = new SRAdapterOld(this, assetLists);
                recyclerView.setAdapter(srAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }
    //endregion


    //region----------wo_list_api----------
    private void navWoSelected() {
        txt_title.setText(getResources().getString(R.string.db_wos));

        //Initialise recycler view stuffs
        recyclerView = findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The limit is 20 per page, so more than 19 rows means at least one full page has
                // arrived. Below that, scrolling fetches nothing. The offset comes from count, and
                // current_page is ignored.
                if (count > 19) {
                    checkWo(count);
                }
            }
        };
        // This replaces any scroll listener already on the list. Repeated calls therefore do not
        // stack loaders.
        recyclerView.setOnScrollListener(mEndlessRecyclerOnScrollListener);

        //Initialise swipe refresh stuffs
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        // A fresh list and count 0 must be set before the first request. Without them, the
        // response would append to old rows and skip creating the adapter.
        assetLists = new ArrayList<>();
        count = 0;
        checkWo(0);
    }


    private void checkWo(int offset) {
        HashMap<String, String> params = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://api.backend.example/", "WebServices/", "wo_list");

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userId = AppManager.getUserId(parent_id, user_id);

        // An empty filter list is sent as [], not left out.
        JSONArray array_loc = new JSONArray();
        for (int i = 0; i < filter_wo_loc.size(); i++) {
            array_loc.put(filter_wo_loc.get(i));
        }

        JSONArray array_wostatus = new JSONArray();
        for (int i = 0; i < filter_wo_status.size(); i++) {
            array_wostatus.put(filter_wo_status.get(i));
        }

        JSONArray array_wocust = new JSONArray();
        for (int i = 0; i < filter_wo_cust.size(); i++) {
            array_wocust.put(filter_wo_cust.get(i));
        }

        params.put("offset", "" + offset);
        params.put("role_id", role_id);
        params.put("limit", "20");
        params.put("search", edt_search_list.getText().toString().trim());
        JSONObject objectParams = new JSONObject();

        try {
            // Only the service provider role sends its user id and a Customer filter. Other roles
            // send only Location and Status filters.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                params.put("service_provider_id", userId);

                objectParams.put("Location", array_loc);
                objectParams.put("Status", array_wostatus);
                objectParams.put("Customer", array_wocust);
                params.put("filters", objectParams.toString());

            } else {

                objectParams.put("Location", array_loc);
                objectParams.put("Status", array_wostatus);
                params.put("filters", objectParams.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When offline, only a toast is shown. No request is sent and count stays unchanged, so
        // scrolling can try again.
        if (AppManager.isConnectingToInternet(this)) {
            // Request code 4 tags the work-order call.
            ApiCall request = new ApiCall(this, params, this, 4);
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }
    //endregion
    //endregion

    /**
     * Parses one page of work orders and appends it to assetLists, which must already be non-null.
     * A null response, malformed JSON or a missing required field all end in the same fallback: an
     * error toast, the drawer unlocked, and an adapter attached if none exists yet.
     */
    private void checkWoResponse(String response) {

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                ArrayList<FlagItems> flagItems = new ArrayList<>();
                AssetList assetObject;
                String status = "";
                String msg = "";
                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
                // The badge count is stored before the status check, so a failed response still
                // updates it. It is stored as a string.
                if (jsonObject.has("count")) {
                    int cnt = jsonObject.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_wo", "" + cnt);
                    initializeCountDrawer();
                }

                // A missing status key leaves an empty string, which falls through to the failure
                // branch.
                if (status.equalsIgnoreCase("Success")) {

                    // isNull is true both when the key is absent and when it maps to JSON null, so
                    // this branch only runs for a present, non-null value.
                    if (!jsonObject.isNull("priorities")) {
                        if (jsonObject.has("priorities")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("priorities");
                            // Replaced only when the key holds a non-null value. Otherwise the
                            // list from the previous response is kept, which stays null if no
                            // response has carried it yet. That value goes into every AssetList
                            // and into GlobalData.
                            priorities = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Priority priority = new Gson().fromJson(jsonObject1.toString(),Priority.class);
                                priorities.add(priority);
                            }
                        }
                    }

                    if (AppManager.isValidJson(jsonObject, "flags")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("flags");
                        // Only a stored value of exactly 1 enables editing, and every flag in this
                        // response gets the same setting.
                        int flagEdit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0);
                        boolean flagStatus = false;
                        if (flagEdit == 1) {
                            flagStatus = true;
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject flagJson = jsonArray.getJSONObject(i);
                            // Entries without a valid Flag object are skipped, so flagItems can be
                            // shorter than the flags array.
                            if (AppManager.isValidJson(flagJson, "Flag")) {
                                JSONObject mainJson = flagJson.getJSONObject("Flag");
                                String m_status = "";
                                // Each missing or invalid flag field becomes an empty string,
                                // never null.
                                String flags_id = AppManager.isValidJson(mainJson, "flags_id") ? mainJson.getString("flags_id") : "";
                                String flag_color = AppManager.isValidJson(mainJson, "flag_color") ? mainJson.getString("flag_color") : "";
                                String used_where = AppManager.isValidJson(mainJson, "used_where") ? mainJson.getString("used_where") : "";
                                String flags_name = AppManager.isValidJson(mainJson, "flag_name") ? mainJson.getString("flag_name") : "";
                                String user_id = AppManager.isValidJson(mainJson, "user_id") ? mainJson.getString("user_id") : "";
                                if (AppManager.isValidJson(mainJson, "status")) {
                                    m_status = mainJson.getString("status");
                                }
                                String status_changer = AppManager.isValidJson(mainJson, "status_changer") ? mainJson.getString("status_changer") : "";
                                String date_created = AppManager.isValidJson(mainJson, "date_created") ? mainJson.getString("date_created") : "";
                                String date_updated = AppManager.isValidJson(mainJson, "date_updated") ? mainJson.getString("date_updated") : "";
                                // One flagItems list is built per response and the same instance
                                // is handed to every AssetList created below.
                                flagItems.add(new FlagItems(flags_id, flag_color, used_where, flags_name,
                                        user_id, m_status, status_changer, date_created, date_updated, "", "", R.drawable.img_uw, false, flagStatus));
                            }

                        }
                    }

                    if (!jsonObject.isNull("record")) {
                        if (jsonObject.has("record")) {
                            // Parsing the string form gives a separate JSONArray rather than the
                            // one held by jsonObject.
                            JSONArray respo = new JSONArray("" + jsonObject.getJSONArray("record"));
                            for (int i = 0; i < respo.length(); i++) {
                                JSONObject obj = respo.getJSONObject(i);
                                String wo_id = "None";
                                String wo_multi = "false";
                                int etaPassed = 0;
                                String currentETA = "None";
                                String location = "None";
                                String location_id = "None";
                                String asset_id = "";
                                String asset_name = "None";
                                String asset_type = "None";
                                String asset_type_id = "None";
                                String problem_type = "None";
                                String status1 = "None";
                                String status_id1 = "None";
                                String nte = "";
                                String wo_type = "None";
                                // Category and phone defaults come from string resources, unlike
                                // the other fields, which default to the literal "None".
                                String category_type = getString(R.string.na);
                                String phone_number = getString(R.string.na_na);
                                String company_name = "None";
                                String default_asset_status = "0";
                                // Stays "0" when flag_deactive is absent or fails isValidString.
                                String flag_archived = "0";
                                String priority_id = "0";
                                // has() only checks the key. getJSONObject still throws if
                                // WorkOrder is not an object, which aborts the rest of the page.
                                if (obj.has("WorkOrder")) {
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "flag_deactive")) {
                                        flag_archived = obj.getJSONObject("WorkOrder").getString("flag_deactive");
                                        if (!AppManager.isValidString(flag_archived)) {
                                            flag_archived = "0";
                                        }
                                    }
                                    // A work order generated from a preventive maintenance schedule covers multiple assets
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "pms_id")) {
                                        String pms_id = obj.getJSONObject("WorkOrder").getString("pms_id");
                                        // A pms_id of "0", or the literal text "null", means a
                                        // single-asset order.
                                        if (!pms_id.equalsIgnoreCase("null") && !pms_id.equalsIgnoreCase("0")) {
                                            wo_multi = "true";
                                        }
                                    }
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "work_order_id")) {
                                        wo_id = obj.getJSONObject("WorkOrder").getString("work_order_id");
                                        if (!AppManager.isValidString(wo_id)) {
                                            wo_id = "None";
                                        }
                                    }
                                    // asset_id starts as an empty string, but a present value that
                                    // fails isValidString becomes "None".
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "asset_id")) {
                                        asset_id = obj.getJSONObject("WorkOrder").getString("asset_id");
                                        if (!AppManager.isValidString(asset_id)) {
                                            asset_id = "None";
                                        }
                                    }
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "eta_passed")) {
                                        // getInt throws when eta_passed is not numeric, and that
                                        // abandons the remaining records.
                                        etaPassed = obj.getJSONObject("WorkOrder").getInt("eta_passed");
                                    }
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "nte")) {
                                        nte = obj.getJSONObject("WorkOrder").getString("nte");
                                        if (!AppManager.isValidString(nte)) {
                                            nte = "";
                                        }
                                    }
                                    // An absent key gives "None", while a present value that fails
                                    // isValidString gives an empty string. wo_type and priority_id
                                    // follow the same split, with priority_id defaulting to "0"
                                    // when absent.
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "current_eta")) {
                                        currentETA = obj.getJSONObject("WorkOrder").getString("current_eta");
                                        if (!AppManager.isValidString(currentETA)) {
                                            currentETA = "";
                                        }
                                    } else {
                                        currentETA = "None";
                                    }
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "wo_type")) {
                                        wo_type = obj.getJSONObject("WorkOrder").getString("wo_type");
                                        if (!AppManager.isValidString(wo_type)) {
                                            wo_type = "";
                                        }
                                    } else {
                                        wo_type = "None";
                                    }
                                    if (AppManager.isValidJson(obj.getJSONObject("WorkOrder"), "priority_id")) {
                                        priority_id = obj.getJSONObject("WorkOrder").getString("priority_id");
                                        if (!AppManager.isValidString(priority_id)) {
                                            priority_id = "";
                                        }
                                    } else {
                                        priority_id = "0";
                                    }
                                }
                                // An unset role is read as "5". Service providers get only the
                                // company name, while every other role also takes the phone
                                // number. The phone number is not passed through isValidString, so
                                // the server value is used as is.
                                if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {

                                    if (AppManager.isValidJson(obj, "UserProfile")) {
                                        if (AppManager.isValidJson(obj.getJSONObject("UserProfile"), "company_name")) {
                                            company_name = obj.getJSONObject("UserProfile").getString("company_name");
                                            if (!AppManager.isValidString(company_name)) {
                                                company_name = "None";
                                            }
                                        }
                                    }
                                } else {

                                    if (AppManager.isValidJson(obj, "UserProfile")) {
                                        if (AppManager.isValidJson(obj.getJSONObject("UserProfile"), "company_name")) {
                                            company_name = obj.getJSONObject("UserProfile").getString("company_name");
                                            if (!AppManager.isValidString(company_name)) {
                                                company_name = "None";
                                            }
                                        }
                                        if (AppManager.isValidJson(obj.getJSONObject("UserProfile"), "phone_number")) {
                                            phone_number = obj.getJSONObject("UserProfile").getString("phone_number");
                                        }
                                    }
                                }
                                if (obj.has("Location")) {
                                    if (obj.getJSONObject("Location").has("location_name")) {
                                        location = obj.getJSONObject("Location").getString("location_name");
                                        if (!AppManager.isValidString(location)) {
                                            location = "None";
                                        }
                                    }
                                    if (obj.getJSONObject("Location").has("location_id")) {
                                        location_id = obj.getJSONObject("Location").getString("location_id");
                                        if (!AppManager.isValidString(location_id)) {
                                            location_id = "None";
                                        }
                                    }
                                }
                                if (obj.has("Asset")) {
                                    // Multi-asset orders show a fixed label instead of the asset
                                    // name. This only applies when an Asset object is present;
                                    // otherwise asset_name stays "None".
                                    if (wo_multi.equals("true")) {
                                        asset_name = "Multiple Asset";
                                    } else {
                                        if (obj.getJSONObject("Asset").has("asset_name")) {
                                            asset_name = obj.getJSONObject("Asset").getString("asset_name");
                                            if (!AppManager.isValidString(asset_name)) {
                                                asset_name = "None";
                                            }
                                        }
                                    }

                                    if (obj.getJSONObject("Asset").has("default_asset_status")) {
                                        String to = obj.getJSONObject("Asset").getString("default_asset_status");
                                        // Any value other than "0", compared case-insensitively,
                                        // is normalised to "1".
                                        default_asset_status = to.equalsIgnoreCase("0") ? "0" : "1";
                                    }
                                }
                                if (obj.has("Assettype")) {
                                    if (obj.getJSONObject("Assettype").has("description")) {
                                        asset_type = obj.getJSONObject("Assettype").getString("description");
                                        if (!AppManager.isValidString(asset_type)) {
                                            asset_type = "None";
                                        }
                                    }
                                    if (obj.getJSONObject("Assettype").has("asset_type_id")) {
                                        asset_type_id = obj.getJSONObject("Assettype").getString("asset_type_id");
                                        if (!AppManager.isValidString(asset_type_id)) {
                                            asset_type_id = "None";
                                        }
                                    }
                                }
                                if (obj.has("Problemtype")) {
                                    // As with the asset name, multi-asset orders get a fixed
                                    // problem description, but only when a Problemtype object is
                                    // present.
                                    if (wo_multi.equals("true")) {
                                        problem_type = "Scheduled Service";
                                    } else {
                                        if (obj.getJSONObject("Problemtype").has("description")) {
                                            problem_type = obj.getJSONObject("Problemtype").getString("description");
                                            if (!AppManager.isValidString(problem_type)) {
                                                problem_type = "None";
                                            }
                                        }
                                    }
                                }
                                if (obj.has("Status")) {
                                    if (obj.getJSONObject("Status").has("description")) {
                                        status1 = obj.getJSONObject("Status").getString("description");
                                        if (!AppManager.isValidString(status1)) {
                                            status1 = "None";
                                        }
                                    }
                                    if (obj.getJSONObject("Status").has("status_id")) {
                                        status_id1 = obj.getJSONObject("Status").getString("status_id");
                                        if (!AppManager.isValidString(status_id1)) {
                                            status_id1 = "None";
                                        }
                                    }
                                }
                                if (AppManager.isValidJson(obj, "CategoryTypes")) {
                                    JSONObject j = obj.getJSONObject("CategoryTypes");
                                    if (AppManager.isValidJson(j, "category_type_name")) {
                                        category_type = j.getString("category_type_name");
                                    }
                                }
                                int rpro = 0;
                                int rinv = 0;
                                if (AppManager.isValidJson(obj, "GeneralConfiguration")) {
                                    JSONObject k = obj.getJSONObject("GeneralConfiguration");
                                    // getInt throws if either key is missing or not numeric. That
                                    // sends the whole response to the JSONException handler, and
                                    // any rows already appended from this page stay in assetLists.
                                    rpro = k.getInt("proposal_document_required");
                                    rinv = k.getInt("invoice_document_required");
                                }
                                assetObject = new AssetList(etaPassed, wo_multi.equals("true"), wo_id, company_name, location, location_id, asset_id, asset_name,
                                        asset_type, asset_type_id, problem_type, currentETA, status1, status_id1,
                                        default_asset_status, nte, wo_type, category_type, phone_number, flagItems, flag_archived, priorities, priority_id, rpro, rinv);
                                assetLists.add(assetObject);
                            }

                            // Published once per page, after all records are built. It receives
                            // the same list reference that the rows hold.
                            GlobalData.getInstance().setPriorities(priorities);

                            if (!jsonObject.isNull("workorderstatus")) {
                                if (jsonObject.has("workorderstatus")) {
                                    JSONObject statusFilter = jsonObject.getJSONObject("workorderstatus");
                                    filter_status = new ArrayList<>();
                                    Status s;
                                    // HashMap iteration order is unspecified, so filter_status
                                    // does not keep the key order the server sent.
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    Iterator<String> iterator = statusFilter.keys();
                                    String currentKey = null;
                                    while (iterator.hasNext()) {
                                        currentKey = iterator.next();
                                        map.put(currentKey, statusFilter.getString(currentKey));
                                    }
                                    for (Map.Entry<String, String> entry : map.entrySet()) {
                                        String key = entry.getKey();
                                        String value = entry.getValue();
                                        JSONObject jsonObject1 = new JSONObject(value);
                                        String label = jsonObject1.getString("label");
                                        // This local count shadows the static row count inside
                                        // this loop only.
                                        String count = jsonObject1.getString("count");
                                        boolean checked = jsonObject1.getBoolean("checked");
                                        s = new Status(label, count, key, checked);
                                        filter_status.add(s);
                                    }
                                } else {
                                    filter_status = new ArrayList<>();
                                }
                            } else {
                                // filter_status is always non-null after a successful page, even
                                // when workorderstatus is absent.
                                filter_status = new ArrayList<>();
                            }

                            if (!jsonObject.isNull("savedFilter")) {
                                if (jsonObject.has("savedFilter")) {
                                    JSONObject filterObj = jsonObject.getJSONObject("savedFilter");
                                    // The raw savedFilter object is stored whole, even when all of
                                    // its arrays are empty.
                                    PreferencesManager.getInstance().setPreferencesString("filter_wo", filterObj.toString());
                                    if (jsonObject.getJSONObject("savedFilter").has("Location")) {
                                        JSONArray loc = jsonObject.getJSONObject("savedFilter").getJSONArray("Location");
                                        // An empty or absent array leaves the previous static
                                        // filter list untouched. The lists are replaced only when
                                        // the saved filter has at least one entry.
                                        if (loc.length() > 0) {
                                            filter_wo_loc = new ArrayList<>();
                                            for (int i = 0; i < loc.length(); i++) {
                                                filter_wo_loc.add(loc.get(i) + "");
                                            }
                                        }
                                    }
                                    if (jsonObject.getJSONObject("savedFilter").has("Status")) {
                                        JSONArray loc = jsonObject.getJSONObject("savedFilter").getJSONArray("Status");
                                        if (loc.length() > 0) {
                                            filter_wo_status = new ArrayList<>();
                                            for (int i = 0; i < loc.length(); i++) {
                                                filter_wo_status.add(loc.get(i) + "");
                                            }
                                        }
                                    }
                                    if (jsonObject.getJSONObject("savedFilter").has("Customer")) {
                                        JSONArray loc = jsonObject.getJSONObject("savedFilter").getJSONArray("Customer");
                                        if (loc.length() > 0) {
                                            filter_wo_cust = new ArrayList<>();
                                            for (int i = 0; i < loc.length(); i++) {
                                                filter_wo_cust.add(loc.get(i) + "");
                                            }
                                        }
                                    }
                                }
                            }

                            setFilterStatus();

                            // The first response builds the adapter and attaches it. Later
                            // responses only append to the same assetLists and notify. Resetting
                            // count to 0 without also replacing assetLists would attach a new
                            // adapter over the old rows.
                            if (count == 0) {
                                woAdapterOld = new WoAdapterOld(DashBoardActivity.this, assetLists, DashBoardActivity.this);
                                recyclerView.setAdapter(woAdapterOld);
                                count = assetLists.size();
                                // An empty first page shows the no-record image. Any rows switch
                                // the background back to plain white.
                                if (count == 0) {
                                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                                } else {
                                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            } else {
                                // This works only because woAdapterOld wraps this same assetLists
                                // instance, which the loop above appended to in place.
                                woAdapterOld.notifyDataSetChanged();
                                count = assetLists.size();
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        }
                    }
                } else {
                    AppManager.showToast(this, msg);

                    boolean andManager = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        andManager = !jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (andManager == false) {
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    } else {
                        new UnauthorizedUser(DashBoardActivity.this).requestLogout();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                if (count == 0) {
                    woAdapterOld = new WoAdapterOld(DashBoardActivity.this, assetLists, DashBoardActivity.this);
                    recyclerView.setAdapter(woAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                if (count == 0) {
                    woAdapterOld = new WoAdapterOld(DashBoardActivity.this, assetLists, DashBoardActivity.this);
                    recyclerView.setAdapter(woAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            // A null response takes the same fallback as a parse failure.
            drawerUnlock();
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            if (count == 0) {
                woAdapterOld = new WoAdapterOld(DashBoardActivity.this, assetLists, DashBoardActivity.this);
                recyclerView.setAdapter(woAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

    private void navProposalSelected() {
        txt_title.setText(getResources().getString(R.string.db_proposals));

        // The list view is looked up again and given a new layout manager and scroll listener
        // every time this screen is selected.
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(DashBoardActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // More rows are requested only once at least 20 are loaded, for example 20 or more
                // but never 19. The request is given the number of rows already held.
                if (count > 19) {
                    checkProposal(count);
                }
            }
        });

        // Stops a pull-to-refresh spinner left running from before the switch.
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        // The list and count must be reset together before the first request, so that
        // checkWoResponse treats the reply as a first page and builds a new adapter.
        assetLists = new ArrayList<>();
        count = 0;
        checkProposal(0);
    }

    /**
     * Requests one page of proposals at the given offset with a fixed limit of 20, the trimmed
     * search text and the current filters. With no connection only a toast is shown and no request
     * is made.
     */
    private void checkProposal(final int offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "proposalList");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String mainUserId = AppManager.getUserId(parentId, user_id);
        JSONArray locArray = new JSONArray();
        for (int i = 0; i < filter_proposal_loc.size(); i++) {
            locArray.put(filter_proposal_loc.get(i));
        }

        JSONArray statusArray = new JSONArray();
        for (int i = 0; i < filter_proposal_status.size(); i++) {
            statusArray.put(filter_proposal_status.get(i));
        }

        JSONArray customerArray = new JSONArray();
        for (int i = 0; i < filter_proposal_cust.size(); i++) {
            customerArray.put(filter_proposal_cust.get(i));
        }
        params.put("offset", "" + offset);
        params.put("role_id", "" + role_id);
        params.put("limit", "20");
        // The search text is trimmed, so input made only of whitespace sends an empty search.
        params.put("search", edt_search_list.getText().toString().trim());
        // Only types 4 and 6 send assigned_to_me. The preference defaults to 1 when it was never
        // set.
        if (_type == 4 || _type == 6) {
            params.put("assigned_to_me", "" + PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1));
        }
        JSONObject filterObj = new JSONObject();
        try {

            // Service providers send their id and a Customer filter. Every other role sends a
            // customer id with only Location and Status.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {

                params.put("service_provider_id", mainUserId);
                filterObj.put("Location", locArray);
                filterObj.put("Status", statusArray);
                filterObj.put("Customer", customerArray);

                params.put("filters", filterObj.toString());
            } else {
                params.put("customer_id", mainUserId);
                filterObj.put("Location", locArray);
                filterObj.put("Status", statusArray);
                params.put("filters", filterObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppManager.isConnectingToInternet(DashBoardActivity.this)) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new ApiCall(this, params, DashBoardActivity.this, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(DashBoardActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Parses one page of the proposal list. Rows are only appended to assetLists and nothing here
     * clears it. A null body and a JSONException end in the same fallback: unlock the drawer, show
     * a toast and pick the list background from count.
     */
    private void checkProposalResponse(String response) {
        String status, msg;
        if (response != null) {
            try {

                JSONObject json_response = new JSONObject(response);
                // One list is built per response, and the same instance goes into every AssetList
                // below, so all rows of a page share one set of flags.
                ArrayList<FlagItems> proposalList = new ArrayList<>();
                if (json_response.has("status")) {
                    status = json_response.getString("status");
                } else {
                    status = "";
                }
                if (json_response.has("msg")) {
                    msg = json_response.getString("msg");
                } else {
                    msg = "";
                }
                // The badge value is stored and the drawer refreshed before status is checked, so
                // a failed response can still update the count.
                if (json_response.has("count")) {
                    int proposal_count = json_response.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_proposal", "" + proposal_count);
                    initializeCountDrawer();
                }
                // The comparison ignores case. A missing status reads as empty and goes to the
                // failure branch, which shows msg even when it is empty.
                if (status.equalsIgnoreCase("Success")) {

                    if (AppManager.isValidJson(json_response, "flags")) {
                        JSONArray flagsArray = json_response.getJSONArray("flags");
                        boolean canEdit;
                        // Flags are editable only when the stored alp_edit_flag is exactly 1. A
                        // missing value defaults to 0.
                        int edit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0);
                        canEdit = (edit == 1);
                        for (int i = 0; i < flagsArray.length(); i++) {
                            JSONObject object = flagsArray.getJSONObject(i);
                            if (AppManager.isValidJson(object, "Flag")) {
                                JSONObject Flag = object.getJSONObject("Flag");
                                String flags_id = "";
                                String flag_color = "";
                                String used_where = "";
                                String flag_name = "";
                                String user_id = "";
                                String status_changer = "";
                                String date_created = "";
                                String date_updated = "";
                                // location_name and CatgName are never filled for flags, so they
                                // are always passed empty.
                                String location_name = "";

                                String CatgName = "";
                                if (AppManager.isValidJson(Flag, "flags_id")) {
                                    flags_id = Flag.getString("flags_id");
                                }
                                if (AppManager.isValidJson(Flag, "flag_color")) {
                                    flag_color = Flag.getString("flag_color");
                                }
                                if (AppManager.isValidJson(Flag, "used_where")) {
                                    used_where = Flag.getString("used_where");
                                }
                                if (AppManager.isValidJson(Flag, "flag_name")) {
                                    flag_name = Flag.getString("flag_name");
                                }
                                if (AppManager.isValidJson(Flag, "user_id")) {
                                    user_id = Flag.getString("user_id");
                                }
                                // A flag without its own status keeps the last status read
                                if (AppManager.isValidJson(Flag, "status")) {
                                    status = Flag.getString("status");
                                }
                                if (AppManager.isValidJson(Flag, "status_changer")) {
                                    status_changer = Flag.getString("status_changer");
                                }
                                if (AppManager.isValidJson(Flag, "date_created")) {
                                    date_created = Flag.getString("date_created");
                                }
                                if (AppManager.isValidJson(Flag, "date_updated")) {
                                    date_updated = Flag.getString("date_updated");
                                }
                                proposalList.add(new FlagItems(flags_id, flag_color, used_where, flag_name, user_id, status, status_changer, date_created, date_updated, location_name, CatgName, R.drawable.img_uw, false, canEdit));
                            }
                        }
                    }

                    // isNull is true for a missing key as well as for an explicit JSON null, so
                    // this block runs only when record holds a value.
                    if (!json_response.isNull("record")) {

                        if (json_response.has("record")) {
                            // getJSONArray throws if record is not an array, and that lands in the
                            // catch below.
                            String recordarranay = "" + json_response.getJSONArray("record");

                            JSONArray recordArray = new JSONArray(recordarranay);
                            for (int i = 0; i < recordArray.length(); i++) {
                                JSONObject jobject = recordArray.getJSONObject(i);

                                String total_amount = "None";
                                // Defaults differ by case. Without a Proposal object,
                                // proposal_status stays "0" and proposal_id stays empty. A value
                                // that is present but fails its validity check becomes "None"
                                // instead.
                                String proposal_status = "0";
                                String title = "None";
                                String proposal_id = "";
                                String asset_id = "None";
                                String flag_deactive = "0";

                                if (jobject.has("Proposal")) {
                                    JSONObject proposalObj = jobject.getJSONObject("Proposal");

                                    if (AppManager.isValidJson(proposalObj, "flag_deactive")) {
                                        flag_deactive = proposalObj.getString("flag_deactive");
                                        // A present but invalid flag_deactive falls back to "0",
                                        // the same as a missing one.
                                        if (!AppManager.isValidString(flag_deactive)) {
                                            flag_deactive = "0";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "title")) {
                                        title = proposalObj.getString("title");
                                        if (Utils.isNullOrEmpty(title)) {
                                            title = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "proposal_id")) {
                                        proposal_id = proposalObj.getString("proposal_id");
                                        if (Utils.isNullOrEmpty(proposal_id)) {
                                            proposal_id = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "asset_id")) {
                                        asset_id = proposalObj.getString("asset_id");
                                        if (!AppManager.isValidString(asset_id)) {
                                            asset_id = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "total_amount")) {
                                        total_amount = proposalObj.getString("total_amount");
                                        if (!AppManager.isValidString(total_amount)) {
                                            total_amount = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "status")) {
                                        proposal_status = proposalObj.getString("status");
                                        if (!AppManager.isValidString(proposal_status)) {
                                            proposal_status = "None";
                                        }
                                    }
                                }

                                boolean IsPMS = false;
                                String wo_status_id = "";
                                if (jobject.has("WorkOrder")) {
                                    JSONObject test = jobject.getJSONObject("WorkOrder");
                                    // Any pms_id other than "0" marks the row as PMS. That
                                    // replaces the asset name with "Multiple Asset" and the
                                    // priority with "Scheduled Service".
                                    if (!test.isNull("pms_id") && test.has("pms_id")) {
                                        String pmsId = test.getString("pms_id");
                                        if (pmsId != null && !pmsId.equalsIgnoreCase("0")) {
                                            IsPMS = true;
                                        }
                                    }
                                    if (!test.isNull("wo_status_id") && test.has("wo_status_id")) {
                                        // wo_status_id stays empty unless WorkOrder carries a
                                        // non-null value for it.
                                        wo_status_id = test.getString("wo_status_id");
                                    }
                                }

                                String company_name = "None";
                                String contact_no = getString(R.string.na_na);
                                // For role "5", the company name and phone number come from
                                // UserProfile. For any other role, the company comes from
                                // CustomerProfiles and contact_no keeps its not-available text.
                                if (PreferencesManager.getInstance().getPreferencesString("role_id", "").equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                                    if (AppManager.isValidJson(jobject, "UserProfile")) {
                                        JSONObject profileobj = jobject.getJSONObject("UserProfile");
                                        if (AppManager.isValidJson(profileobj, "company_name")) {
                                            company_name = jobject.getJSONObject("UserProfile").getString("company_name");
                                            if (!AppManager.isValidString(company_name)) {
                                                company_name = "None";
                                            }
                                        }
                                        if (AppManager.isValidJson(profileobj, "phone_number")) {
                                            contact_no = profileobj.getString("phone_number");
                                        }
                                    }
                                } else {
                                    if (jobject.has("CustomerProfiles")) {
                                        if (jobject.getJSONObject("CustomerProfiles").has("company_name")) {
                                            company_name = jobject.getJSONObject("CustomerProfiles").getString("company_name");
                                            if (!AppManager.isValidString(company_name)) {
                                                company_name = "None";
                                            }
                                        }
                                    }
                                }
                                String location_name = "None";
                                String location_id = "None";
                                if (jobject.has("Location")) {
                                    if (jobject.getJSONObject("Location").has("location_name")) {
                                        location_name = jobject.getJSONObject("Location").getString("location_name");
                                        if (!AppManager.isValidString(location_name)) {
                                            location_name = "None";
                                        }
                                    }

                                    if (jobject.getJSONObject("Location").has("location_id")) {
                                        location_id = jobject.getJSONObject("Location").getString("location_id");
                                        if (!AppManager.isValidString(location_id)) {
                                            location_id = "None";
                                        }
                                    }
                                }

                                String default_asset_status = "0";
                                String asset_name = "None";
                                if (jobject.has("Asset")) {
                                    if (!IsPMS) {
                                        if (jobject.getJSONObject("Asset").has("asset_name")) {
                                            asset_name = jobject.getJSONObject("Asset").getString("asset_name");
                                            if (!AppManager.isValidString(asset_name)) {
                                                asset_name = "None";
                                            }
                                        }
                                    } else {
                                        asset_name = "Multiple Asset";
                                    }
                                    if (jobject.getJSONObject("Asset").has("default_asset_status")) {
                                        String defStatus = jobject.getJSONObject("Asset").getString("default_asset_status");
                                        // Any value other than "0" is normalised to "1", so the
                                        // row only ever carries "0" or "1".
                                        if (!defStatus.equalsIgnoreCase("0")) {
                                            default_asset_status = "1";
                                        }
                                    }
                                }

                                String asset_type = "None";
                                String asset_type_id = "None";
                                if (jobject.has("Assettype")) {
                                    if (jobject.getJSONObject("Assettype").has("description")) {
                                        asset_type = jobject.getJSONObject("Assettype").getString("description");
                                        if (!AppManager.isValidString(asset_type)) {
                                            asset_type = "None";
                                        }
                                    }

                                    if (jobject.getJSONObject("Assettype").has("asset_type_id")) {
                                        asset_type_id = jobject.getJSONObject("Assettype").getString("asset_type_id");
                                        if (!AppManager.isValidString(asset_type_id)) {
                                            asset_type_id = "None";
                                        }

                                    }
                                }

                                String priority = "None";
                                if (jobject.has("Problemtype")) {
                                    if (!IsPMS) {
                                        if (jobject.getJSONObject("Problemtype").has("description")) {
                                            priority = jobject.getJSONObject("Problemtype").getString("description");
                                            if (!AppManager.isValidString(priority)) {
                                                priority = "None";
                                            }
                                        }
                                    } else {
                                        priority = "Scheduled Service";
                                    }
                                }

                                String invoice_status = "0";
                                if (!jobject.isNull("Invoice")) {
                                    if (jobject.has("Invoice")) {
                                        JSONObject inv = jobject.getJSONObject("Invoice");
                                        // invoice_status stays "0" unless Invoice carries a
                                        // non-null value for it.
                                        if (!inv.isNull("invoice_status") && inv.has("invoice_status")) {
                                            invoice_status = inv.getString("invoice_status");
                                        }
                                    }
                                }

                                boolean isSuperApprover = false;
                                String approvalLimit = "";
                                if (!jobject.isNull("Approver")) {
                                    if (jobject.has("Approver")) {
                                        if (jobject.getJSONObject("Approver").has("approval_limit")) {
                                            // approvalLimit stays empty when it is missing or
                                            // fails the validity check.
                                            approvalLimit = jobject.getJSONObject("Approver").getString("approval_limit");
                                            if (!AppManager.isValidString(approvalLimit)) {
                                                approvalLimit = "";
                                            }
                                        }

                                        if (!jobject.getJSONObject("Approver").isNull("super_approver") && jobject.getJSONObject("Approver").has("super_approver")) {
                                            String superApprover = jobject.getJSONObject("Approver").getString("super_approver");
                                            // Any value other than "0" counts as a super approver.
                                            if (!superApprover.equalsIgnoreCase("0"))
                                                isSuperApprover = true;
                                        }
                                    }
                                }

                                String propStatus = "None";
                                String propStatusId = "None";
                                if (!jobject.isNull("Statuses")) {
                                    if (jobject.has("Statuses")) {
                                        if (jobject.getJSONObject("Statuses").has("description")) {
                                            propStatus = jobject.getJSONObject("Statuses").getString("description");
                                            if (!AppManager.isValidString(propStatus)) {
                                                propStatus = "None";
                                            }

                                        }
                                        if (jobject.getJSONObject("Statuses").has("status_id")) {
                                            propStatusId = jobject.getJSONObject("Statuses").getString("status_id");
                                            if (!AppManager.isValidString(propStatusId)) {
                                                propStatusId = "None";
                                            }

                                        }
                                    }
                                }
                                // This falls back to the not-available string when CategoryTypes
                                // or its name is missing.
                                String categoryName = getString(R.string.na);
                                if (AppManager.isValidJson(jobject, "CategoryTypes")) {
                                    JSONObject categoryObject = jobject.getJSONObject("CategoryTypes");
                                    if (AppManager.isValidJson(categoryObject, "category_type_name")) {
                                        categoryName = categoryObject.getString("category_type_name");
                                    }
                                }

                                // This stays null when the row has no action_icons. Inside it,
                                // each missing key defaults to 0.
                                PriceQuoteActionIcons quoteActionIcons = null;
                                if (AppManager.isValidJson(jobject, "action_icons")) {
                                    JSONObject jsonObject = jobject.getJSONObject("action_icons");
                                    int accept = 0, reject = 0, more_info = 0;
                                    if (AppManager.isValidJson(jsonObject, "accept")) {
                                        accept = jsonObject.getInt("accept");
                                    }
                                    if (AppManager.isValidJson(jsonObject, "reject")) {
                                        reject = jsonObject.getInt("reject");
                                    }
                                    if (AppManager.isValidJson(jsonObject, "more_info")) {
                                        more_info = jsonObject.getInt("more_info");
                                    }
                                    quoteActionIcons = new PriceQuoteActionIcons(accept, reject, more_info);
                                }

                                AssetList asset = new AssetList(approvalLimit, isSuperApprover, IsPMS, title, proposal_id, company_name, location_name, location_id, asset_id, asset_name, asset_type, asset_type_id, priority, total_amount, propStatus, propStatusId, proposal_status, default_asset_status, wo_status_id, invoice_status, categoryName, contact_no, proposalList, flag_deactive, quoteActionIcons);
                                assetLists.add(asset);
                            }

                            // filter_status is rebuilt on every successful page that has records.
                            // It is left empty when Proposalstatus is missing or null.
                            if (!json_response.isNull("Proposalstatus")) {


                                if (json_response.has("Proposalstatus")) {
                                    JSONObject proposalstatus = json_response.getJSONObject("Proposalstatus");
                                    filter_status = new ArrayList<>();
                                    HashMap<String, String> data = new HashMap<String, String>();
                                    Iterator<String> keys = proposalstatus.keys();
                                    String label = "";
                                    // This String count shadows the static int count only inside
                                    // this block. The count checks further down read the static
                                    // field again.
                                    String count = "";
                                    boolean checked = false;
                                    while (keys.hasNext()) {
                                        String currentKey = keys.next();
                                        String currentValue = proposalstatus.getString(currentKey);
                                        data.put(currentKey, currentValue);
                                    }
                                    // HashMap iteration order is unspecified, so filter_status
                                    // does not keep the key order of Proposalstatus. Each key
                                    // becomes the Status id. Each value is re-parsed as an object
                                    // holding label, count and checked, and a missing one of these
                                    // throws into the catch below.
                                    for (Map.Entry<String, String> entry : data.entrySet()) {
                                        String comment_id = entry.getKey();
                                        String response2 = entry.getValue();
                                        JSONObject statusObj = new JSONObject(response2);
                                        label = statusObj.getString("label");
                                        count = statusObj.getString("count");
                                        checked = statusObj.getBoolean("checked");
                                        Status status1 = new Status(label, count, comment_id, checked);
                                        filter_status.add(status1);
                                    }
                                } else {
                                    filter_status = new ArrayList<>();
                                }
                            } else {
                                filter_status = new ArrayList<>();
                            }


                            if (!json_response.isNull("savedFilter")) {
                                if (json_response.has("savedFilter")) {

                                    JSONObject filterObj = json_response.getJSONObject("savedFilter");
                                    // The whole saved filter is kept as a string preference before
                                    // the individual lists are read from it.
                                    PreferencesManager.getInstance().setPreferencesString("filter_proposal", filterObj.toString());
                                    if (json_response.getJSONObject("savedFilter").has("Location")) {
                                        JSONArray jsonArray = json_response.getJSONObject("savedFilter").getJSONArray("Location");
                                        // An empty saved array leaves the previous selection in
                                        // place. Only a non-empty one replaces the list, and
                                        // checkProposal sends the new list with the next request.
                                        if (jsonArray.length() > 0) {
                                            filter_proposal_loc = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                filter_proposal_loc.add("" + jsonArray.get(i));
                                            }
                                        }
                                    }

                                    if (json_response.getJSONObject("savedFilter").has("Status")) {
                                        JSONArray jsonArray = json_response.getJSONObject("savedFilter").getJSONArray("Status");
                                        if (jsonArray.length() > 0) {
                                            filter_proposal_status = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                filter_proposal_status.add("" + jsonArray.get(i));
                                            }
                                        }
                                    }

                                    if (json_response.getJSONObject("savedFilter").has("Customer")) {
                                        JSONArray jsonArray = json_response.getJSONObject("savedFilter").getJSONArray("Customer");
                                        if (jsonArray.length() > 0) {
                                            filter_proposal_cust = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                filter_proposal_cust.add("" + jsonArray.get(i));
                                            }
                                        }
                                    }
                                }
                            }

                            setFilterStatus();
                            // A zero count means first load, so the adapter is created and
                            // attached. Otherwise the existing adapter is told about the appended
                            // rows. An empty result keeps count at zero, so the next response
                            // builds a new adapter again.
                            if (count == 0) {
                                proposalAdapterOld = new ProposalAdapterOld(DashBoardActivity.this, assetLists, this);
                                recyclerView.setAdapter(proposalAdapterOld);
                                count = assetLists.size();
                                if (count == 0) {
                                    recyclerView.setBackgroundResource(R.drawable.img_no_record);

                                } else {
                                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            } else {
                                proposalAdapterOld.notifyDataSetChanged();
                                count = assetLists.size();
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        }

                    }

                } else {

                    AppManager.showToast(DashBoardActivity.this, msg);
                    // Logout only happens when the server sends the flag with a false value
                    boolean is_unauthorise = true;
                    if (AppManager.isValidJson(json_response, "app_unautorised_access")) {
                        is_unauthorise = json_response.getBoolean("app_unautorised_access");
                    }
                    if (!is_unauthorise) {
                        new UnauthorizedUser(DashBoardActivity.this).requestLogout();
                    }else{
                        // Without a logout, the background follows count: the no-record image when
                        // nothing has been shown yet, white otherwise.
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                }
            } catch (JSONException e) {
                // Rows parsed before the exception stay in assetLists, since each one is added as
                // soon as it is built.
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                if (count == 0) {
                    proposalAdapterOld = new ProposalAdapterOld(DashBoardActivity.this, assetLists, this);
                    recyclerView.setAdapter(proposalAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            drawerUnlock();
            // A null response takes the same fallback as a parse failure.
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            if (count == 0) {
                proposalAdapterOld = new ProposalAdapterOld(DashBoardActivity.this, assetLists, this);
                recyclerView.setAdapter(proposalAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

    /**
     * The parameter shadows the static count; it is sent as the offset, with a fixed page size of
     * 20.
     */
    private void checkRfp(final int count) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppManager.getCompleteUrl("https://appapi.tracker.example/", "WebServices/", "rfp_list");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String serProvderId = AppManager.getUserId(parent_id, user_id);

        JSONArray arrLoc = new JSONArray();
        for (int i = 0; i < filter_rfp_loc.size(); i++) {
            arrLoc.put(filter_rfp_loc.get(i));
        }

        JSONArray arrSts = new JSONArray();
        for (int i = 0; i < filter_rfp_status.size(); i++) {
            arrSts.put(filter_rfp_status.get(i));
        }

        JSONArray arrCus = new JSONArray();
        for (int i = 0; i < filter_rfp_cust.size(); i++) {
            arrCus.put(filter_rfp_cust.get(i));
        }

        params.put("role_id", role_id);
        params.put("offset", "" + count);
        params.put("limit", "20");
        params.put("service_provider_id", serProvderId);
        // The search text is trimmed, so a search of only spaces is sent as empty.
        params.put("search", edt_search_list.getText().toString().trim());
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("Location", arrLoc);
            _filter.put("Status", arrSts);
            _filter.put("Customer", arrCus);

            // If building the filter object throws, the request still goes out without a filters
            // parameter.
            params.put("filters", _filter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When offline no request is sent, so count and the current list stay unchanged.
        if (AppManager.isConnectingToInternet(this)) {
            // Request code 6 here and 7 in checkInvoice tell the two list calls apart in the
            // shared ApiResponse callback.
            new ApiCall(this, params, this, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void checkRfpResponse(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);

                String str_status, str_msg;
                // One flag list is built per reply, and that same list instance is passed to every
                // AssetList made from this reply.
                ArrayList<FlagItems> flagItemsArrayList = new ArrayList<>();

                if (obj.has("status")) {
                    str_status = obj.getString("status");
                } else {
                    str_status = "";
                }

                if (obj.has("msg")) {
                    str_msg = obj.getString("msg");
                } else {
                    str_msg = "";
                }

                // The badge count is stored and the drawer refreshed before the status is checked,
                // so a non-success reply that carries count still updates the badge.
                if (obj.has("count")) {
                    int countP = obj.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_rfp", "" + countP);
                    initializeCountDrawer();
                }

                if (str_status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(obj, "flags")) {
                        JSONArray arrFlags = obj.getJSONArray("flags");
                        boolean isEdit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0) == 1;
                        for (int j = 0; j < arrFlags.length(); j++) {
                            JSONObject objFlags = arrFlags.getJSONObject(j);
                            if (AppManager.isValidJson(objFlags, "Flag")) {
                                JSONObject objFlag = objFlags.getJSONObject("Flag");
                                String flags_id = "", flag_color = "", used_where = "", flag_name = "", user_id_ = "", status = "", status_changer = "", date_created = "", date_updated = "";
                                if (AppManager.isValidJson(objFlag, "flags_id")) {
                                    flags_id = objFlag.getString("flags_id");
                                }
                                if (AppManager.isValidJson(objFlag, "flag_color")) {
                                    flag_color = objFlag.getString("flag_color");
                                }
                                if (AppManager.isValidJson(objFlag, "used_where")) {
                                    used_where = objFlag.getString("used_where");
                                }
                                if (AppManager.isValidJson(objFlag, "flag_name")) {
                                    flag_name = objFlag.getString("flag_name");
                                }
                                if (AppManager.isValidJson(objFlag, "user_id")) {
                                    user_id_ = objFlag.getString("user_id");
                                }
                                if (AppManager.isValidJson(objFlag, "status")) {
                                    status = objFlag.getString("status");
                                }
                                if (AppManager.isValidJson(objFlag, "status_changer")) {
                                    status_changer = objFlag.getString("status_changer");
                                }
                                if (AppManager.isValidJson(objFlag, "date_created")) {
                                    date_created = objFlag.getString("date_created");
                                }
                                if (AppManager.isValidJson(objFlag, "date_updated")) {
                                    date_updated = objFlag.getString("date_updated");
                                }
                                flagItemsArrayList.add(new FlagItems(flags_id, flag_color, used_where, flag_name, user_id_, status, status_changer, date_created, date_updated, "", "", R.drawable.img_uw, false, isEdit));
                            }
                        }
                    }
                    String strRec;

                    // isNull is also true for a missing key, so a reply without record skips rows,
                    // status filters, saved filters and the adapter update entirely.
                    if (!obj.isNull("record") && obj.has("record")) {
                        // The array is turned into text and parsed again, giving a separate
                        // JSONArray for the loop.
                        strRec = "" + obj.getJSONArray("record");
                        JSONArray record = new JSONArray(strRec);
                        for (int i = 0; i < record.length(); i++) {
                            JSONObject objRec = record.getJSONObject(i);

                            // Defaults differ on purpose per field. "None" is shown when a value
                            // is missing or invalid. aset_id and problem_description stay empty
                            // when their key is absent but become "None" when the key is present
                            // with an invalid value. default_asset_status starts at "0".
                            String default_asset_status = "0", has_rfp, title = "None", request_for_pricing_id = "None", location_name = "None", aset_id = "", asset_name = "None", requested_by = "None", work_description = "None", status_description = "None", problem_description = "", status_id = "None", problem_type_id = "", location_id = "None";
                            if (objRec.has("RequestForPricing")) {
                                JSONObject objRFPr = objRec.getJSONObject("RequestForPricing");
                                // has_rfp falls back to "0" when flag_deactive is missing or
                                // invalid, and also when the whole RequestForPricing object is
                                // absent.
                                if (AppManager.isValidJson(objRFPr, "flag_deactive") && AppManager.isValidString(objRFPr.getString("flag_deactive"))) {
                                    has_rfp = (objRFPr.getString("flag_deactive"));
                                } else {
                                    has_rfp = "0";
                                }
                                if (objRFPr.has("title") && AppManager.isValidString(objRFPr.getString("title"))) {
                                    title = objRFPr.getString("title");
                                }
                                if (objRFPr.has("aset_id")) {
                                    aset_id = objRFPr.getString("aset_id");
                                    if (!AppManager.isValidString(aset_id)) {
                                        aset_id = "None";
                                    }
                                }
                                if (objRFPr.has("request_for_pricing_id") && AppManager.isValidString(objRFPr.getString("request_for_pricing_id"))) {
                                    request_for_pricing_id = objRFPr.getString("request_for_pricing_id");
                                }
                                if (objRFPr.has("requested_by") && AppManager.isValidString(objRFPr.getString("requested_by"))) {
                                    requested_by = objRFPr.getString("requested_by");
                                }
                                if (objRFPr.has("work_description") && AppManager.isValidString(objRFPr.getString("work_description"))) {
                                    work_description = objRFPr.getString("work_description");
                                }
                            } else {
                                has_rfp = "0";
                            }

                            if (objRec.has("Location")) {
                                if (objRec.getJSONObject("Location").has("location_name") && AppManager.isValidString(objRec.getJSONObject("Location").getString("location_name"))) {
                                    location_name = objRec.getJSONObject("Location").getString("location_name");
                                }
                                if (objRec.getJSONObject("Location").has("location_id")) {
                                    location_id = objRec.getJSONObject("Location").getString("location_id");
                                    if (!AppManager.isValidString(location_id)) {
                                        location_id = "None";
                                    }
                                }
                            }
                            if (objRec.has("ProblemTypes")) {
                                if (objRec.getJSONObject("ProblemTypes").has("description")) {
                                    problem_description = objRec.getJSONObject("ProblemTypes").getString("description");
                                    if (!AppManager.isValidString(problem_description)) {
                                        problem_description = "None";
                                    }
                                }
                                // problem_type_id is taken as is, with no validity check and no
                                // "None" fallback.
                                if (objRec.getJSONObject("ProblemTypes").has("problem_type_id")) {
                                    problem_type_id = objRec.getJSONObject("ProblemTypes").getString("problem_type_id");
                                }
                            }
                            if (objRec.has("Status")) {
                                if (objRec.getJSONObject("Status").has("description") && AppManager.isValidString(objRec.getJSONObject("Status").getString("description"))) {
                                    status_description = objRec.getJSONObject("Status").getString("description");
                                }
                                if (objRec.getJSONObject("Status").has("status_id")) {
                                    status_id = objRec.getJSONObject("Status").getString("status_id");
                                    if (!AppManager.isValidString(status_id)) {
                                        status_id = "None";
                                    }
                                }
                            }
                            if (objRec.has("Asset")) {
                                if (objRec.getJSONObject("Asset").has("asset_name") && AppManager.isValidString(objRec.getJSONObject("Asset").getString("asset_name"))) {
                                    asset_name = objRec.getJSONObject("Asset").getString("asset_name");
                                }
                                // Any value other than "0" (ignoring case) is normalised to "1",
                                // e.g. "2" or "yes" both give "1".
                                if (objRec.getJSONObject("Asset").has("default_asset_status") && !objRec.getJSONObject("Asset").getString("default_asset_status").equalsIgnoreCase("0")) {
                                    default_asset_status = "1";
                                }
                            }
                            // Falls back to the localised not-available string rather than "None".
                            String category_type_name_ = getString(R.string.na);
                            if (AppManager.isValidJson(objRec, "CategoryTypes")) {
                                JSONObject categoryType = objRec.getJSONObject("CategoryTypes");
                                if (AppManager.isValidJson(categoryType, "category_type_name")) {
                                    category_type_name_ = categoryType.getString("category_type_name");
                                }
                            }
                            AssetList assetList = new AssetList(problem_description, problem_type_id, false, title, request_for_pricing_id, location_name, location_id, aset_id, asset_name, requested_by, work_description, status_description, status_id, default_asset_status, category_type_name_, flagItemsArrayList, has_rfp);
                            assetLists.add(assetList);
                        }

                        if (!obj.isNull("rfpstatus")) {
                            if (obj.has("rfpstatus")) {
                                JSONObject objrfpstatus = obj.getJSONObject("rfpstatus");
                                filter_status = new ArrayList<>();
                                Map<String, String> responseMap = new HashMap<>();
                                // Keys are copied into a HashMap, so filter_status comes out in
                                // the map's unspecified order, not the server's order.
                                Iterator<String> iterator = objrfpstatus.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = objrfpstatus.getString(key);
                                    responseMap.put(key, value);
                                }
                                // Each status entry is itself a JSON object holding label, count and checked state
                                for (Map.Entry<String, String> entry : responseMap.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    // Each value is reparsed as its own JSON object. A missing
                                    // label, count or checked key throws JSONException and sends
                                    // the whole reply to the catch block, after the rows were
                                    // already added.
                                    JSONObject obj_filter = new JSONObject(value);
                                    String label = obj_filter.getString("label");
                                    String counteee = obj_filter.getString("count");
                                    boolean checked = obj_filter.getBoolean("checked");

                                    Status status = new Status(label, counteee, key, checked);
                                    filter_status.add(status);
                                }

                            } else {
                                filter_status = new ArrayList<>();
                            }
                        } else {
                            filter_status = new ArrayList<>();
                        }

                        if (!obj.isNull("savedFilter")) {
                            if (obj.has("savedFilter")) {
                                JSONObject dada = obj.getJSONObject("savedFilter");
                                // The raw savedFilter object is stored as text under filter_rfp,
                                // whether or not its arrays are empty.
                                PreferencesManager.getInstance().setPreferencesString("filter_rfp", dada.toString());

                                // An empty array in savedFilter leaves the matching static filter
                                // list as it was; only a non-empty array replaces it.
                                if (obj.getJSONObject("savedFilter").has("Location")) {
                                    JSONArray arrayLoc = obj.getJSONObject("savedFilter").getJSONArray("Location");
                                    if (arrayLoc.length() > 0) {
                                        filter_rfp_loc = new ArrayList<>();
                                        for (int d = 0; d < arrayLoc.length(); d++)
                                            filter_rfp_loc.add("" + arrayLoc.get(d));
                                    }
                                }

                                if (obj.getJSONObject("savedFilter").has("Status")) {
                                    JSONArray arrayLoc = obj.getJSONObject("savedFilter").getJSONArray("Status");
                                    if (arrayLoc.length() > 0) {
                                        filter_rfp_status = new ArrayList<>();
                                        for (int d = 0; d < arrayLoc.length(); d++)
                                            filter_rfp_status.add("" + arrayLoc.get(d));
                                    }
                                }

                                if (obj.getJSONObject("savedFilter").has("Customer")) {
                                    JSONArray arrayLoc = obj.getJSONObject("savedFilter").getJSONArray("Customer");
                                    if (arrayLoc.length() > 0) {
                                        filter_rfp_cust = new ArrayList<>();
                                        for (int d = 0; d < arrayLoc.length(); d++)
                                            filter_rfp_cust.add("" + arrayLoc.get(d));
                                    }
                                }
                            }
                        }

                        // Runs after rfpstatus and savedFilter are parsed, so it sees this reply's
                        // status entries.
                        setFilterStatus();

                        // count doubles as the paging offset and the "first page" marker: zero
                        // means this reply is page one, so a fresh adapter is attached; otherwise
                        // rows were appended to the list the adapter already holds. After either
                        // branch it equals the rows loaded so far, e.g. 20 after one full page.
                        if (count == 0) {
                            rfpAdapterOld = new RfpAdapterOld(this, assetLists);
                            recyclerView.setAdapter(rfpAdapterOld);
                            count = assetLists.size();
                            if (count == 0) {
                                recyclerView.setBackgroundResource(R.drawable.img_no_record);
                            } else {
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        } else {
                            rfpAdapterOld.notifyDataSetChanged();
                            count = assetLists.size();
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                } else {
                    AppManager.showToast(this, str_msg);
                    boolean isNotLogout;
                    // requestLogout runs only when app_unautorised_access is present and false. An
                    // absent key shows the message and just sets the list background.
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        isNotLogout = !obj.getBoolean("app_unautorised_access");
                    } else {
                        isNotLogout = false;
                    }
                    if (isNotLogout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    } else {
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                }
            } catch (JSONException e) {
                // On a parse failure the first page still gets an adapter over whatever rows were
                // parsed before the exception, and the no-record background is set even if some
                // rows made it in.
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(this, "Server not responding, Please try later.");
                if (count == 0) {
                    rfpAdapterOld = new RfpAdapterOld(this, assetLists);
                    recyclerView.setAdapter(rfpAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            // A null response is treated like a server failure: the drawer is unlocked and the
            // first page shows an empty adapter with the no-record background.
            drawerUnlock();
            AppManager.showToast(this, "Server not responding, Please try later.");
            if (count == 0) {
                rfpAdapterOld = new RfpAdapterOld(this, assetLists);
                recyclerView.setAdapter(rfpAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

    /**
     * Rebuilds the layout manager and scroll listener each time, so only the RFP loader pages on
     * scroll after this. The list and count are cleared before the first request.
     */
    private void navRfpSelected() {
        txt_title.setText(getResources().getString(R.string.db_rfp));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Only page further when the loaded pages were full (20 per request)
                if (count > 19) {
                    // The offset is the rows loaded so far, e.g. 20 after one full page asks for
                    // rows 21 to 40.
                    checkRfp(count);
                }
            }
        });


        // Stops a pending pull-to-refresh indicator, because this load replaces what the swipe
        // would have fetched.
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        assetLists = new ArrayList<>();
        count = 0;
        checkRfp(count);
    }

    /**
     * Same setup as the RFP view but paging through checkInvoice. Both views share the static
     * count and assetLists.
     */
    private void navInvoiceSelected() {
        txt_title.setText(getResources().getString(R.string.db_invoices));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Only page further when the loaded pages were full (20 per request)
                if (count > 19) {
                    checkInvoice(count);
                }
            }
        });


        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        assetLists = new ArrayList<>();
        count = 0;
        checkInvoice(count);
    }

    /**
     * Builds the invoice list request. The parameter shadows the static count and is used as the
     * offset.
     */
    private void checkInvoice(final int count) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppManager.getCompleteUrl("https://appapi.tracker.example/", "WebServices/", "invoiceList");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String serProvderId = AppManager.getUserId(parent_id, user_id);

        JSONArray arrLoc = new JSONArray();
        for (int i = 0; i < filter_invoice_loc.size(); i++) {
            arrLoc.put(filter_invoice_loc.get(i));
        }

        JSONArray arrSts = new JSONArray();
        for (int i = 0; i < filter_invoice_status.size(); i++) {
            arrSts.put(filter_invoice_status.get(i));
        }

        JSONArray arrCus = new JSONArray();
        for (int i = 0; i < filter_invoice_cust.size(); i++) {
            arrCus.put(filter_invoice_cust.get(i));
        }

        params.put("search", edt_search_list.getText().toString().trim());
        params.put("role_id", role_id);
        params.put("offset", "" + count);
        params.put("limit", "20");

        // Role "5" sends the id as customer_id, other roles as service_provider_id. The try block
        // below puts id keys again by SERVICE_PROVIDER_ROLE, and a repeated key just keeps the
        // same value, so a role matching neither rule sends both keys.
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            params.put("customer_id", serProvderId);
        } else {
            params.put("service_provider_id", serProvderId);
        }


        JSONObject _filter = new JSONObject();
        try {
            // Only the service provider role sends the Customer filter; every other role sends
            // Location and Status only.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                params.put("service_provider_id", serProvderId);
                _filter.put("Location", arrLoc);
                _filter.put("Status", arrSts);
                _filter.put("Customer", arrCus);

                params.put("filters", _filter.toString());
            } else {
                params.put("customer_id", serProvderId);
                _filter.put("Location", arrLoc);
                _filter.put("Status", arrSts);

                params.put("filters", _filter.toString());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // assigned_to_me is added only for types 4 and 6. A missing preference is sent as 1.
        if (_type == 4 || _type == 6) {
            params.put("assigned_to_me", "" + PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1));
        }

        if (AppManager.isConnectingToInternet(this)) {
            new ApiCall(this, params, this, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    /**
     * Parses one invoice-list response into assetLists, the shared filter lists and the drawer
     * badge, then builds or refreshes the list. A null response and a parse failure both end the
     * same way: unlock the drawer, show a toast, and show the adapter over whatever rows are held.
     */
    private void checkInvoiceResponse(String strResponse) {
        if (strResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResponse);

                ArrayList<FlagItems> arrFlag = new ArrayList<>();

                String status = "";
                String msg = "";

                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

                // The badge is stored before the status check, so it is updated even when the
                // response reports failure.
                if (jsonObject.has("count")) {
                    // This local count shadows the static count, so the badge value never changes
                    // the adapter state used below.
                    int count = jsonObject.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_invoice", count + "");
                    initializeCountDrawer();
                }

                // Only a status equal to "Success", ignoring case, is parsed. A missing status
                // leaves the default string, which takes the failure branch.
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "flags")) {
                        JSONArray jFlagsArray = jsonObject.getJSONArray("flags");
                        for (int i = 0; i < jFlagsArray.length(); i++) {
                            JSONObject jsonFlagsObject = jFlagsArray.getJSONObject(i);
                            if (AppManager.isValidJson(jsonFlagsObject, "Flag")) {
                                JSONObject JSONObjectFlag = jsonFlagsObject.getJSONObject("Flag");

                                // status is not reset per flag. A flag without its own status gets
                                // the top-level status or the previous flag's. The check above
                                // already ran, so overwriting status cannot change which branch is
                                // taken.
                                String flag_id = "";
                                String flag_color = "";
                                String used_where = "";
                                String flag_name = "";
                                String user_id = "";
                                String status_changer = "";
                                String date_created = "";
                                String date_updated = "";

                                if (AppManager.isValidJson(JSONObjectFlag, "flags_id")) {
                                    flag_id = JSONObjectFlag.getString("flags_id");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "flag_color")) {
                                    flag_color = JSONObjectFlag.getString("flag_color");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "used_where")) {
                                    used_where = JSONObjectFlag.getString("used_where");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "flag_name")) {
                                    flag_name = JSONObjectFlag.getString("flag_name");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "user_id")) {
                                    user_id = JSONObjectFlag.getString("user_id");
                                }
                                // A flag without its own status keeps the last status read
                                if (AppManager.isValidJson(JSONObjectFlag, "status")) {
                                    status = JSONObjectFlag.getString("status");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "status_changer")) {
                                    status_changer = JSONObjectFlag.getString("status_changer");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "date_created")) {
                                    date_created = JSONObjectFlag.getString("date_created");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "date_updated")) {
                                    date_updated = JSONObjectFlag.getString("date_updated");
                                }
                                FlagItems objFlag = new FlagItems(flag_id, flag_color, used_where, flag_name, user_id, status, status_changer, date_created, date_updated, "", "", R.drawable.img_uw, false, true);
                                arrFlag.add(objFlag);
                            }
                        }
                    }

                    // isNull is true for a missing key too, so a response without record skips the
                    // list update and the filter parsing entirely.
                    if (!jsonObject.isNull("record")) {
                        if (jsonObject.has("record")) {
                            // The array is rebuilt from its own text, so this loop reads a
                            // separate copy of the record array.
                            JSONArray jRecordArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                            for (int i = 0; i < jRecordArray.length(); i++) {
                                JSONObject jsonARObject = jRecordArray.getJSONObject(i);

                                String str_work_order_id = "None";
                                String str_location_id = "None";
                                String str_asset_id = "";
                                String str_asset_name = "None";
                                String str_pm_location_name = "None";
                                String str_problem_type_description = "None";
                                String str_failure_description = "None";
                                String str_invoice_status = "";
                                String str_inv_approval_name;
                                String str_company_name;
                                String str_wo_status_id = "";
                                String str_wo_type = "";
                                String str_total_amount = "None";
                                String str_invoice_id = "None";
                                String str_flag_deactive = "0", strInvoiceApprover = "";
                                String str_default_asset_status = "0";
                                boolean flag_is_pms = false;
                                String str_part_category_name;
                                String str_phone_name;

                                // Stays null when a record has no action_icons. The item is built
                                // with every missing action left at 0.
                                InvoiceActionItem invoiceActionItem = null;
                                if (AppManager.isValidJson(jsonARObject, "action_icons")) {
                                    JSONObject jsonAIObject = jsonARObject.getJSONObject("action_icons");

                                    int accept = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "accept")) {
                                        accept = jsonAIObject.getInt("accept");
                                    }
                                    int reject = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "reject")) {
                                        reject = jsonAIObject.getInt("reject");
                                    }
                                    int more_info = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "more_info")) {
                                        more_info = jsonAIObject.getInt("more_info");
                                    }
                                    int not_fixed = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "not_fixed")) {
                                        not_fixed = jsonAIObject.getInt("not_fixed");
                                    }
                                    int hold = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "hold")) {
                                        hold = jsonAIObject.getInt("hold");
                                    }
                                    int paid = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "paid")) {
                                        paid = jsonAIObject.getInt("paid");
                                    }
                                    invoiceActionItem = new InvoiceActionItem(accept, reject, more_info, not_fixed, hold, paid);
                                }

                                /// Invoice
                                if (jsonARObject.has("Invoice")) {
                                    JSONObject jsonInvoiceObject = jsonARObject.getJSONObject("Invoice");

                                    ///flag deactive
                                    if (AppManager.isValidJson(jsonInvoiceObject, "flag_deactive")) {
                                        // flag_deactive stays "0" unless the invoice gives a valid
                                        // value.
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("flag_deactive"))) {
                                            str_flag_deactive = jsonInvoiceObject.getString("flag_deactive");
                                        }
                                    }

                                    ///Invoice ID
                                    if (jsonInvoiceObject.has("invoice_id")) {
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("invoice_id"))) {
                                            str_invoice_id = jsonInvoiceObject.getString("invoice_id");
                                        }
                                    }

                                    ///Asset ID
                                    if (jsonInvoiceObject.has("asset_id")) {
                                        // An asset_id key that is present but not valid gives
                                        // "None". A missing key keeps the empty default. Code
                                        // downstream may tell these two cases apart.
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("asset_id"))) {
                                            str_asset_id = jsonInvoiceObject.getString("asset_id");
                                        } else {
                                            str_asset_id = "None";
                                        }
                                    }

                                    ///Total Amount
                                    if (jsonInvoiceObject.has("total_amount")) {
                                        // A total_amount key that is present but not valid shows
                                        // "N/A". A missing key keeps "None".
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("total_amount"))) {
                                            str_total_amount = jsonInvoiceObject.getString("total_amount");
                                        } else {
                                            str_total_amount = "N/A";
                                        }
                                    }
                                }

                                /// Approval
                                if (jsonARObject.has("InvoiceApprovers")) {
                                    if ((jsonARObject.getJSONObject("InvoiceApprovers").has("current_assign"))) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("InvoiceApprovers").getString("current_assign"))) {
                                            strInvoiceApprover = jsonARObject.getJSONObject("InvoiceApprovers").getString("current_assign");
                                        }
                                    }
                                }

                                /// WO ID
                                if (jsonARObject.has("WO")) {
                                    ///Work order id
                                    if (jsonARObject.getJSONObject("WO").has("work_order_id")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("work_order_id"))) {
                                            str_work_order_id = jsonARObject.getJSONObject("WO").getString("work_order_id");
                                        } else {
                                            str_work_order_id = "None";
                                        }
                                    }

                                    ///Location Id
                                    if (jsonARObject.getJSONObject("WO").has("location_id")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("location_id"))) {
                                            str_location_id = jsonARObject.getJSONObject("WO").getString("location_id");
                                        } else {
                                            str_location_id = "None";
                                        }
                                    }

                                    ///Wo Type Id
                                    if (jsonARObject.getJSONObject("WO").has("wo_type")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("wo_type"))) {
                                            str_wo_type = jsonARObject.getJSONObject("WO").getString("wo_type");
                                        } else {
                                            str_wo_type = "None";
                                        }
                                    }

                                    ///Wo Status Id
                                    if (!jsonARObject.getJSONObject("WO").isNull("wo_status_id") && jsonARObject.getJSONObject("WO").has("wo_status_id")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("wo_status_id"))) {
                                            str_wo_status_id = jsonARObject.getJSONObject("WO").getString("wo_status_id");
                                        }
                                    }
                                    // isNull is true for a key that is absent or JSON null.
                                    // WO.pms_id marks the row as a PMS row when it holds anything
                                    // but "0". When it is "0", absent or null,
                                    // PmsAutoInvoiceMonthlys.pms_id decides instead, and it counts
                                    // only when it is neither "null" nor "0", ignoring case.
                                    if (!jsonARObject.getJSONObject("WO").isNull("pms_id")) {
                                        if (!jsonARObject.getJSONObject("WO").has("pms_id")) {
                                            if (!jsonARObject.isNull("PmsAutoInvoiceMonthlys")) {
                                                if ((jsonARObject.has("PmsAutoInvoiceMonthlys"))) {
                                                    JSONObject jsonObjectPM = jsonARObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                                    if (!jsonObjectPM.isNull("pms_id")) {
                                                        if (jsonObjectPM.has("pms_id")) {
                                                            String strPmsId = jsonObjectPM.getString("pms_id");
                                                            if (!strPmsId.equalsIgnoreCase("null")) {
                                                                if (!strPmsId.equalsIgnoreCase("0")) {
                                                                    flag_is_pms = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            String strPmsId = jsonARObject.getJSONObject("WO").getString("pms_id");
                                            // Example: pms_id "12" sets flag_is_pms directly,
                                            // while "0" falls through to the monthly record.
                                            if (strPmsId == null || strPmsId.equalsIgnoreCase("0")) {
                                                if (!jsonARObject.isNull("PmsAutoInvoiceMonthlys")) {
                                                    if ((jsonARObject.has("PmsAutoInvoiceMonthlys"))) {
                                                        JSONObject jsonObjectPM = jsonARObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                                        if (!jsonObjectPM.isNull("pms_id")) {
                                                            if (jsonObjectPM.has("pms_id")) {
                                                                String strPmsId1 = jsonObjectPM.getString("pms_id");
                                                                if (!strPmsId1.equalsIgnoreCase("null")) {
                                                                    if (!strPmsId1.equalsIgnoreCase("0")) {
                                                                        flag_is_pms = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                flag_is_pms = true;
                                            }
                                        }
                                    } else {
                                        if (!jsonARObject.isNull("PmsAutoInvoiceMonthlys")) {
                                            if ((jsonARObject.has("PmsAutoInvoiceMonthlys"))) {
                                                JSONObject jsonObjectPM = jsonARObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                                if (!jsonObjectPM.isNull("pms_id")) {
                                                    if (jsonObjectPM.has("pms_id")) {
                                                        String strPmsId = jsonObjectPM.getString("pms_id");
                                                        if (!strPmsId.equalsIgnoreCase("null")) {
                                                            if (!strPmsId.equalsIgnoreCase("0")) {
                                                                flag_is_pms = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                ///Pm Location
                                if (flag_is_pms) {
                                    // PMS rows prefer PmLocation's name and fall back to
                                    // Location's name, then to "None". getString throws when
                                    // PmLocation has no location_name, which sends the whole
                                    // response to the catch below.
                                    if (!jsonARObject.isNull("PmLocation")) {
                                        if ((jsonARObject.has("PmLocation"))) {
                                            str_pm_location_name = jsonARObject.getJSONObject("PmLocation").getString("location_name");
                                            if (!AppManager.isValidString(str_pm_location_name)) {
                                                if (jsonARObject.has("Location")) {
                                                    if ((jsonARObject.getJSONObject("Location").has("location_name"))) {
                                                        str_pm_location_name = jsonARObject.getJSONObject("Location").getString("location_name");
                                                        if (!AppManager.isValidString(str_pm_location_name)) {
                                                            str_pm_location_name = "None";
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            str_pm_location_name = "None";
                                        }
                                    } else {
                                        str_pm_location_name = "None";
                                    }

                                    // PMS rows never show a real asset or problem type. These
                                    // fixed texts replace them.
                                    str_asset_name = "Multiple Asset";
                                    str_problem_type_description = "Scheduled Service";
                                }

                                ///Location Name
                                if (!flag_is_pms) {
                                    if (jsonARObject.has("Location")) {
                                        if ((jsonARObject.getJSONObject("Location").has("location_name"))) {
                                            str_pm_location_name = jsonARObject.getJSONObject("Location").getString("location_name");
                                            if (!AppManager.isValidString(str_pm_location_name)) {
                                                str_pm_location_name = "None";
                                            }
                                        }
                                    }
                                }

                                ///Asset Name & default asset status
                                if (jsonARObject.has("Asset")) {
                                    if (!flag_is_pms) {
                                        if ((jsonARObject.getJSONObject("Asset").has("asset_name"))) {
                                            str_asset_name = jsonARObject.getJSONObject("Asset").getString("asset_name");
                                            if (!AppManager.isValidString(str_asset_name)) {
                                                str_asset_name = "None";
                                            }
                                        }
                                    } else {
                                        // Repeated here because the Asset block would otherwise
                                        // keep the value set above only by chance of order.
                                        str_asset_name = "Multiple Asset";
                                    }
                                    // The status is reduced to "0" or "1". Any value other than
                                    // "0", such as "2", becomes "1". Without the key, the default
                                    // "0" stays.
                                    if (jsonARObject.getJSONObject("Asset").has("default_asset_status")) {
                                        String str_asset_status = jsonARObject.getJSONObject("Asset").getString("default_asset_status");
                                        if (str_asset_status.equalsIgnoreCase("0")) {
                                            str_default_asset_status = "0";
                                        } else {
                                            str_default_asset_status = "1";
                                        }
                                    }
                                }

                                ///Problem-Type Description
                                if (jsonARObject.has("ProblemTypes")) {
                                    if (!flag_is_pms) {
                                        if ((jsonARObject.getJSONObject("ProblemTypes").has("description"))) {
                                            str_problem_type_description = jsonARObject.getJSONObject("ProblemTypes").getString("description");
                                            if (!AppManager.isValidString(str_problem_type_description)) {
                                                str_problem_type_description = "None";
                                            }
                                        }
                                    } else {
                                        str_problem_type_description = "Scheduled Service";
                                    }
                                } else {
                                    // This runs after the PMS block. A record without ProblemTypes
                                    // shows "None" even when it is a PMS row.
                                    str_problem_type_description = "None";
                                }

                                /// Failure Description
                                if (jsonARObject.has("AssetFailureTypes")) {
                                    if ((jsonARObject.getJSONObject("AssetFailureTypes").has("description"))) {
                                        str_failure_description = jsonARObject.getJSONObject("AssetFailureTypes").getString("description");
                                        if (!AppManager.isValidString(str_failure_description)) {
                                            str_failure_description = "None";
                                        }
                                    }
                                }

                                /// Invoice Status Description
                                if (jsonARObject.has("INVStatus")) {
                                    if ((jsonARObject.getJSONObject("INVStatus").has("description"))) {
                                        str_invoice_status = jsonARObject.getJSONObject("INVStatus").getString("description");
                                        if (!AppManager.isValidString(str_invoice_status)) {
                                            str_invoice_status = "None";
                                        }
                                    } else {
                                        str_invoice_status = "None";
                                    }
                                }

                                /// No invoice ID is shown while the invoice is awaited
                                if (str_invoice_status.equalsIgnoreCase("Awaiting Invoice")) {
                                    str_invoice_id = getResources().getString(R.string.none);
                                }

                                ///User Company Name & Phone Number
                                str_company_name = getString(R.string.none);
                                str_phone_name = getString(R.string.na_na);

                                // Company and phone keep their resource defaults unless
                                // UserProfile has valid values.
                                if (AppManager.isValidJson(jsonARObject, "UserProfile")) {
                                    JSONObject jsonUPObject = jsonARObject.getJSONObject("UserProfile");
                                    if (AppManager.isValidJson(jsonUPObject, "company_name")) {
                                        str_company_name = jsonUPObject.getString("company_name");
                                    }
                                    if (AppManager.isValidJson(jsonUPObject, "phone_number")) {
                                        str_phone_name = jsonUPObject.getString("phone_number");
                                    }
                                }

                                ///Customer Company Name
                                str_inv_approval_name = getResources().getString(R.string.none);

                                // The customer's company name is passed in the approval-name slot.
                                if (jsonARObject.has("CustomerProfiles")) {
                                    if (jsonARObject.getJSONObject("CustomerProfiles").has("company_name")) {
                                        str_inv_approval_name = jsonARObject.getJSONObject("CustomerProfiles").getString("company_name");
                                        if (!AppManager.isValidString(str_inv_approval_name)) {
                                            str_inv_approval_name = "None";
                                        }
                                    }
                                }

                                ///Part Category Name
                                str_part_category_name = getString(R.string.na);

                                if (AppManager.isValidJson(jsonARObject, "CategoryTypes")) {
                                    JSONObject jsonCTObject = jsonARObject.getJSONObject("CategoryTypes");
                                    if (AppManager.isValidJson(jsonCTObject, "category_type_name")) {
                                        str_part_category_name = jsonCTObject.getString("category_type_name");
                                    }
                                }

                                AssetList objAssetList = new AssetList(strInvoiceApprover, flag_is_pms, str_invoice_id, str_work_order_id, str_pm_location_name, str_location_id,
                                        str_asset_id, str_asset_name, str_problem_type_description, str_failure_description, str_total_amount,
                                        str_invoice_status, str_company_name, str_default_asset_status, str_inv_approval_name, str_wo_type, str_wo_status_id,
                                        str_part_category_name, str_phone_name, arrFlag, str_flag_deactive, invoiceActionItem);

                                // Rows are appended, and this method never clears assetLists. Rows
                                // from an earlier call stay in front of the new ones, and
                                // assetLists must be non-null before this runs.
                                assetLists.add(objAssetList);
                            }

                            // filter_status is always rebuilt here, and is an empty list when
                            // INVstatus is absent or null. It is built before setFilterStatus uses
                            // it.
                            if (!jsonObject.isNull("INVstatus")) {
                                if ((jsonObject.has("INVstatus"))) {
                                    JSONObject JSONObjectStatuses = jsonObject.getJSONObject("INVstatus");
                                    filter_status = new ArrayList<>();
                                    HashMap<String, String> statuses = new HashMap<>();
                                    Iterator<String> keys = JSONObjectStatuses.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        String value = JSONObjectStatuses.getString(key);
                                        statuses.put(key, value);
                                    }
                                    // HashMap iteration order is unspecified, so filter_status
                                    // does not keep the server's key order.
                                    for (Map.Entry<String, String> entry : statuses.entrySet()) {
                                        String statusName = entry.getKey();
                                        String statusdetail = entry.getValue();

                                        // Each INVstatus value must be the text of a JSON object
                                        // with label, count and checked. If any of them is
                                        // missing, the whole parse stops in the catch.
                                        JSONObject json = new JSONObject(statusdetail);

                                        String label = json.getString("label");
                                        String count = json.getString("count");
                                        boolean checked = json.getBoolean("checked");

                                        Status objStatus = new Status(label, count, statusName, checked);
                                        filter_status.add(objStatus);
                                    }
                                } else {
                                    filter_status = new ArrayList<>();
                                }
                            } else {
                                filter_status = new ArrayList<>();
                            }

                            if (!jsonObject.isNull("savedFilter")) {
                                if ((jsonObject.has("savedFilter"))) {
                                    JSONObject jsonObjectSavedFilter = jsonObject.getJSONObject("savedFilter");
                                    // The saved filter is stored as raw JSON text whenever it is
                                    // present, even when all its arrays are empty.
                                    PreferencesManager.getInstance().setPreferencesString("filter_invoice", jsonObjectSavedFilter.toString());
                                    if (jsonObject.getJSONObject("savedFilter").has("Location")) {
                                        JSONArray arrLocation = jsonObject.getJSONObject("savedFilter").getJSONArray("Location");
                                        // An empty array keeps the previous static list instead of
                                        // clearing it. Only a non-empty array replaces the list.
                                        if (arrLocation.length() > 0) {
                                            ArrayList<String> arrFilterLocation = new ArrayList<>();
                                            for (int i = 0; i < arrLocation.length(); i++) {
                                                // Concatenation turns every element into text. A
                                                // number 7 becomes "7", and JSON null becomes
                                                // "null".
                                                String strLocation = arrLocation.get(i) + "";
                                                arrFilterLocation.add(strLocation);
                                            }
                                            filter_invoice_loc = arrFilterLocation;
                                        }
                                    }
                                    if (jsonObject.getJSONObject("savedFilter").has("Status")) {
                                        JSONArray arrStatus = jsonObject.getJSONObject("savedFilter").getJSONArray("Status");
                                        if (arrStatus.length() > 0) {
                                            ArrayList<String> arrFilterStatus = new ArrayList<>();
                                            for (int i = 0; i < arrStatus.length(); i++) {
                                                String strStatus = arrStatus.get(i) + "";
                                                arrFilterStatus.add(strStatus);
                                            }
                                            filter_invoice_status = arrFilterStatus;
                                        }
                                    }
                                    if (jsonObject.getJSONObject("savedFilter").has("Customer")) {
                                        JSONArray arrCustomer = jsonObject.getJSONObject("savedFilter").getJSONArray("Customer");
                                        if (arrCustomer.length() > 0) {
                                            ArrayList<String> arrFilterCustomer = new ArrayList<>();
                                            for (int i = 0; i < arrCustomer.length(); i++) {
                                                String strCustomer = arrCustomer.get(i) + "";
                                                arrFilterCustomer.add(strCustomer);
                                            }
                                            filter_invoice_cust = arrFilterCustomer;
                                        }
                                    }
                                }
                            }

                            setFilterStatus();

                            // The static count is zero until a load leaves rows behind. Zero means
                            // the next load builds a new adapter, and any other value means the
                            // existing adapter is only notified. An empty first load leaves count
                            // at zero, so the next load builds the adapter again.
                            if (count == 0) {
                                invoiceAdapterOld = new InvoiceAdapterOld(this, assetLists, this);
                                recyclerView.setAdapter(invoiceAdapterOld);

                                // Set after the adapter is attached, so count always matches the
                                // rows the adapter was given.
                                count = assetLists.size();

                                // An empty list shows the no-record image as its background, and a
                                // non-empty one a plain colour.
                                if (count == 0) {
                                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                                } else {
                                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            } else {
                                // The adapter was given the same assetLists instance, so notifying
                                // it is enough to show the appended rows.
                                invoiceAdapterOld.notifyDataSetChanged();
                                count = assetLists.size();
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        }
                    }
                } else {
                    // The server's msg is shown as given before deciding whether to request
                    // logout.
                    AppManager.showToast(DashBoardActivity.this, msg);

                    boolean should_logout = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        should_logout = !jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (should_logout) {
                        UnauthorizedUser objUnauthorizedUser = new UnauthorizedUser(this);
                        objUnauthorizedUser.requestLogout();
                    } else {
                        // On failure without logout, only the background changes. The adapter and
                        // count stay as they were.
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                // With no adapter yet, the no-record image is set even when some rows were parsed
                // before the exception. count then takes their number.
                if (count == 0) {
                    invoiceAdapterOld = new InvoiceAdapterOld(this, assetLists, this);
                    recyclerView.setAdapter(invoiceAdapterOld);
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                    count = assetLists.size();
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            // A null response is treated like unparseable text, with the same toast and fallback
            // display.
            drawerUnlock();
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            if (count == 0) {
                invoiceAdapterOld = new InvoiceAdapterOld(this, assetLists, this);
                recyclerView.setAdapter(invoiceAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

    /**
     * Places a call to the given number, asking for the phone permission first when needed.
     */
    private void callPhone(String number) {
        // Stored before the permission check, so the field holds the last requested number whether
        // or not a call starts now.
        this.number = number;
        if (PermissionManager.askForPhonePermission(DashBoardActivity.this)) {
            if (AppManager.isValidString(number)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // ACTION_CALL without CALL_PHONE throws a SecurityException, so the call is
                // abandoned silently here instead.
                if (ActivityCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                // An invalid number gets a toast only after the permission request has passed.
                AppManager.showToast(DashBoardActivity.this, getString(R.string.call_unvalid_number));
            }
        }
    }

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
        if (roleId.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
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
                                JSONObject locationObj = object.getJSONObject("Location");
                                if (AppManager.isValidJson(locationObj, "location_name") && AppManager.isValidString(locationObj.getString("location_name"))) {
                                    locationName = locationObj.getString("location_name");
                                }
                                if (AppManager.isValidJson(locationObj, "location_id") && AppManager.isValidString(locationObj.getString("location_id"))) {
                                    locationId = locationObj.getString("location_id");
                                }
                                if (AppManager.isValidJson(locationObj, "store_number") && AppManager.isValidString(locationObj.getString("store_number"))) {
                                    storeNumber = locationObj.getString("store_number");
                                }
                            }
                            if (AppManager.isValidJson(object, "Customer")) {
                                JSONObject customerObj = object.getJSONObject("Customer");
                                if (AppManager.isValidJson(customerObj, "company_name") && AppManager.isValidString(customerObj.getString("company_name"))) {
                                    companyName = customerObj.getString("company_name");
                                }
                                if (AppManager.isValidJson(customerObj, "user_id")) {
                                    AppManager.isValidString(customerObj.getString("user_id"));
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
