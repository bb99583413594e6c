/*
 * Serves as the landing screen after sign-in. It shows a two-column grid of dashboard options and,
 * for location-based options, a searchable overlay of customer locations. On creation it requests
 * dashboard badge counts and builds the grid from the answer and from stored preferences. Every
 * server request goes through ApiCall with an integer flag, and serverResponse routes the reply by
 * that flag: 0 for badge counts, 1 for the location overlay, 2 for the offline-catalog location
 * dialogue. The same numbers 1 and 2 are used as permission and activity request codes, so a
 * location flow that pauses for a permission or a settings screen resumes on the matching branch.
 * Choosing a location writes it and the chosen option type to preferences, then replaces this
 * screen with DashBoardActivity.
 */
package com.cylatec.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.HomeAdapterOld;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.location.LocationAdaptersOld;
import com.cylatec.apiHandlers.AdapterCallback;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.Location;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CatalogofflineAlertDialogue;
import com.cylatec.dialogues.CloseAppDialogue;
import com.cylatec.dialogues.OfflineCatalogLocationListDialogue;
import com.cylatec.helper.ZendeskHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.LocCustItem;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.UnauthorizedUser;
import com.zendesk.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.answerbot.AnswerBotEngine;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.messaging.MessagingActivity;
import zendesk.support.SupportEngine;

/**
 * Each implemented interface is one way back into this screen: ApiResponse delivers server replies
 * to serverResponse, AdapterCallback delivers grid taps to onMethodCallback, CallBack lets other
 * code ask for a badge refresh through userCallBack, and OfflineModeBack starts the offline
 * location flow through onOfflineMode.
 */
public class HomeActivity extends AppCompatActivity implements ApiResponse, AdapterCallback, CallBack, OfflineModeBack {
    /**
     * Set to 1 by getLocation and to 0 by getGeoLocation; it is not read anywhere in this class.
     */
    int loc_type = 0;
    /**
     * Option type that is written to the "type" preference before DashBoardActivity opens. It
     * starts at -2, is stored in init, and is replaced by clickAction when a grid option is
     * tapped.
     */
    int _type = -2;
    ApiCall apiCall;
    /**
     * Static handle to the live instance, assigned in init. onDestroy clears it only while it
     * still points at this instance, so a newer instance keeps its registration.
     */
    public static CallBack callBack;
    RecyclerView recyclerView, list_location;
    SwipeRefreshLayout srl_list;

    HomeAdapterOld homeAdapter;
    LocationAdaptersOld locationAdapter;

    /**
     * Locations from the latest getLocationList reply. The list click handler indexes it by
     * adapter position, so it is rebuilt on each reply together with the adapter.
     */
    ArrayList<LocCustItem> listses;
    ImageView img_search;
    EditText edt_search;
    TextView txt_loc_title, txt_cancel, txt_snfl;
    RelativeLayout lyt_search;
    LinearLayout lyt_main, lyt_sear, lyt_snfl;
    SwitchCompat swt_geo;

    CustomLocationManager myLocation;
    /**
     * Open offline-catalog location dialogue, or null. The dialogue's dismiss listener resets it
     * to null, so the next flag-2 reply opens a new dialogue instead of updating a closed one.
     */
    OfflineCatalogLocationListDialogue offlineCatalogLocationList;

    /**
     * Mirrors the geo switch. The list click handler saves it as "ast_sr_geo_tag", and clickAction
     * reads that tag the next time a location option is tapped.
     */
    boolean geo_on_off = false;

    /**
     * Inflates the older home layout and wires everything in init, which also sends the first
     * badge request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_old);
        init();
    }

    /**
     * Picks one of two menu resources from the "app_messaging" preference. Only a value of exactly
     * 1 selects the visible notification menu; the default 0 selects the invisible one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (PreferencesManager.getInstance().getPreferencesInt("app_messaging", 0)==1){
            getMenuInflater().inflate(R.menu.notification, menu);
        }
        else {
            getMenuInflater().inflate(R.menu.notification_invisible, menu);
        }

        return true;
    }

    /**
     * Latest notification count as text. getBadges keeps it up to date even before the menu
     * exists, so onPrepareOptionsMenu can show it once the menu is built.
     */
    String notificationCount = "0";
    /**
     * Badge view inside the menu action layout, cached so getBadges and onResume can change the
     * count without rebuilding the menu. It stays null until onPrepareOptionsMenu runs, which is
     * why both callers check it first.
     */
    private TextView txtNotification;

    /**
     * Runs each time the menu is prepared. It looks up the notification item's custom action view
     * and, when messaging is enabled, fills in the count and makes the badge clickable.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {

        int zendesk=PreferencesManager.getInstance().getPreferencesInt("app_messaging", 0);

        MenuItem item = menu.findItem(R.id.action_notification);
        FrameLayout actionItemLayout = (FrameLayout) item.getActionView();
        FrameLayout lytNotification = actionItemLayout.findViewById(R.id.lytNotification);
        txtNotification = actionItemLayout.findViewById(R.id.txtNotification);


        if (zendesk==1){
            txtNotification.setText(notificationCount);

            // The preference is read again at click time, so a change made after the menu was
            // prepared still decides whether the list opens.
            lytNotification.setOnClickListener((l) -> {
                if (PreferencesManager.getInstance().getPreferencesInt("app_messaging", 0)==1){
                    requestNotification();

                }
            });
        }

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Asks the server for the dashboard badge counts. The reply comes back through serverResponse
     * with flag 0 and is handled by getBadges, which then rebuilds the grid.
     */
    private void checkBadges() {
        // The swipe spinner is stopped as soon as a refresh starts, so it does not wait for the
        // reply.
        if (srl_list.isRefreshing())
            srl_list.setRefreshing(false);

        if (AppManager.isConnectingToInternet(HomeActivity.this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("flag", "1");

            String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "user_dashboard");
            // Flag 0 sends the reply to getBadges.
            apiCall = new ApiCall(this, params, this, 0);

            try {
                apiCall.execute(url, "post");
            } catch (NullPointerException e) {
                setPer();
            }

        } else {
            // With no connection, only a toast is shown and the grid keeps whatever it showed
            // before; on the first launch that means no grid at all.
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    /**
     * The up button shows the logout icon set in init, so pressing it asks for logout instead of
     * navigating up.
     */
    @Override
    public boolean onSupportNavigateUp() {
        requestLogout();
        return true;
    }

    /**
     * Entry for the offline-catalog flow. Both branches use flow number 2, so the reply reaches
     * getOfflineLocationList instead of the on-screen location overlay. When isON is true the
     * nearby list is loaded, asking for permission first on Android 6 and later; otherwise the
     * default list is loaded.
     */
    private void chooseLoc(boolean isON) {
        if (isON) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                askForPermission(2);
            } else {
                getGeoLocation(2);
            }

        } else {
            getLocation(2);
        }

    }

    /**
     * The order of setup matters. The toolbar is set before the action bar is configured, every
     * view is bound before any listener can fire, and checkBadges runs last because its reply path
     * ends in setPer, which uses recyclerView.
     */
    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_home_old);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.img_logout_new);
        }

        // Registers this instance as the shared CallBack and resets the stored "type" to -2, so no
        // earlier option choice carries over into this session.
        callBack = this;
        PreferencesManager.getInstance().setPreferencesInt("type", _type);
        PreferencesManager.getInstance().removePreferences("isFromEmail");

        txt_loc_title = (TextView) findViewById(R.id.txt_loc_title);
        txt_snfl = (TextView) findViewById(R.id.txt_snfl);
        lyt_snfl = (LinearLayout) findViewById(R.id.lyt_snfl);
        lyt_sear = (LinearLayout) findViewById(R.id.lyt_sear);
        recyclerView = (RecyclerView) findViewById(R.id.grid_view);
        swt_geo = (SwitchCompat) findViewById(R.id.swt_geo);
        // Also fires when clickAction calls setChecked with a new value, which is how clickAction
        // starts loading when the switch has to flip. Switching on loads the nearby list as flow
        // 1; switching off clears the search, hides the not-found message and loads the default
        // list.
        swt_geo.setOnCheckedChangeListener((buttonView, isChecked) -> {

            geo_on_off = isChecked;

            if (isChecked) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    askForPermission(1);
                } else {
                    getGeoLocation(1);
                }

            } else {
                edt_search.setText("");
                AppManager.hideSoftKeyboard(HomeActivity.this, buttonView);
                hideTextLocNotFound();
                getLocation(1);
            }
        });

        list_location = (RecyclerView) findViewById(R.id.list_location);

        // A tap stores the chosen location and its customer details in preferences, saves whether
        // the geo list was used, and replaces this screen with DashBoardActivity. A
        // service-provider user also gets the location's e-mail stored as "admin_email".
        list_location.addOnItemTouchListener(new RecyclerTouchListenerOld(getApplicationContext(), list_location,
                new RecyclerTouchListenerOld.ClickListener() {
                    @Override
                    public void onClick(View view, final int position) {

                        if (geo_on_off) {
                            PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 1);
                        } else {
                            PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 0);
                        }
                        PreferencesManager.getInstance().setLocation(listses.get(position));
                        PreferencesManager.getInstance().setPreferencesString("customer_id", listses.get(position).cust_id);
                        PreferencesManager.getInstance().setPreferencesString("customer_name ", listses.get(position).cust_name);

                        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            PreferencesManager.getInstance().setPreferencesString("admin_email", listses.get(position).cut_email);
                        }

                        PreferencesManager.getInstance().setPreferencesInt("type", _type);
                        lyt_main.setAlpha(1.0f);

                        lyt_search.setVisibility(View.GONE);
                        AppManager.hideSoftKeyboard(HomeActivity.this, view);

                        Intent intent = new Intent(HomeActivity.this, DashBoardActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        list_location.setLayoutManager(mLayoutManager);
        list_location.setItemAnimator(new DefaultItemAnimator());
        list_location.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // locationAdapter is still null at this point. getLocationList sets a new adapter once a
        // reply with locations arrives.
        list_location.setAdapter(locationAdapter);

        img_search = (ImageView) findViewById(R.id.img_search);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        // Clears the search text and the adapter filter and hides the keyboard, but leaves the
        // overlay open.
        txt_cancel.setOnClickListener(view -> {
            edt_search.setText("");
            locationAdapter.filter("");
            AppManager.hideSoftKeyboard(this, view);
        });

        edt_search = (EditText) findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            // Filters on every change using trimmed text lowercased in the default locale. The
            // search icon stays visible in both branches; only the cancel label depends on whether
            // there is text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String text = edt_search.getText().toString().trim().toLowerCase(Locale.getDefault()).trim();
                    if (locationAdapter != null)
                        locationAdapter.filter(text);
                    if (text.length() > 0) {
                        img_search.setVisibility(View.VISIBLE);
                        txt_cancel.setVisibility(View.VISIBLE);

                    } else {
                        img_search.setVisibility(View.VISIBLE);
                        txt_cancel.setVisibility(View.GONE);

                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lyt_main = (LinearLayout) findViewById(R.id.lyt_main);
        // An empty click listener still makes the layout clickable, so taps on it are consumed and
        // do not reach the views behind it while the overlay is shown.
        lyt_main.setOnClickListener(view -> {

        });
        lyt_search = (RelativeLayout) findViewById(R.id.lyt_search);

        lyt_search.setOnClickListener(view -> {

        });
        TextView txt_close = (TextView) findViewById(R.id.txt_close);

        // Closes the overlay without picking a location, restoring full opacity on the main layout
        // and clearing the search.
        txt_close.setOnClickListener(view -> {
            lyt_main.setAlpha(1.0f);
            edt_search.setText("");
            lyt_search.setVisibility(View.GONE);
            AppManager.hideSoftKeyboard(this, view);

        });

        srl_list = (SwipeRefreshLayout) findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        // A pull-to-refresh sends the badge request again, which also rebuilds the grid.
        srl_list.setOnRefreshListener(() -> checkBadges());

        checkBadges();
    }

    /**
     * Builds the grid from the DashBoardOption values. An option of type "2" or "9" is skipped
     * unless the user has the customer role, and any option whose preference key is not exactly 1
     * is skipped. Each remaining option becomes a map of name, type, image resource id as text
     * and, if it has one, a badge count read from its badgeKey preference with a default of "0".
     */
    private void setPer() {
        ArrayList<HashMap<String, String>> options = new ArrayList<>();

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");

        for (DashBoardOption dashBoardOption: DashBoardOption.values()) {
            if((dashBoardOption.type== "2" || dashBoardOption.type=="9") && !role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE))
                continue;

            if(PreferencesManager.getInstance().getPreferencesInt(dashBoardOption.preferenceKey, 0) != 1)
                continue;

            HashMap itemMap = new HashMap();

            itemMap.put("name", this.getResources().getString(dashBoardOption.nameId));

            if (dashBoardOption.hasBadge){
                itemMap.put("badge", PreferencesManager.getInstance().getPreferencesString(dashBoardOption.badgeKey, "0"));
            }
            itemMap.put("type", dashBoardOption.type);
            itemMap.put("image", dashBoardOption.drawableId + "");

            options.add(itemMap);
        }

        homeAdapter = new HomeAdapterOld(this, options);

        // Two columns. An empty option list shows the no-record image as the grid background;
        // otherwise the background is made transparent again, undoing an earlier empty state.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(homeAdapter);

        if (options.size() <= 0) {
            recyclerView.setBackgroundResource(R.drawable.img_no_record);
        } else {
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Fallback used when the badge reply fails or is unreadable: it sets an empty grid with the
     * no-record background, so the toolbar's logout is the only action left.
     */
    private void setPerLogoutOnly() {
        ArrayList<HashMap<String, String>> options = new ArrayList<>();

        homeAdapter = new HomeAdapterOld(this, options);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(homeAdapter);
        recyclerView.setBackgroundResource(R.drawable.img_no_record);
    }

    /**
     * Handles a grid tap by option type. Types "1" and "2" open the location overlay in the mode
     * saved in "ast_sr_geo_tag", which defaults to 1 (nearby). When the switch already matches the
     * saved mode, setChecked would not fire its listener, so the load is started directly. For
     * example, with type "1", a saved tag of 0 and the switch on, setChecked(false) fires the
     * listener, which calls getLocation(1). Types "8", "9" and "10" open notifications, the
     * offline catalog and messaging. Any other type must parse as an int; it is stored and
     * DashBoardActivity replaces this screen.
     */
    private void clickAction(String type) {
        if (type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2")) {
            _type = Integer.parseInt(type);
            if (PreferencesManager.getInstance().getPreferencesInt("ast_sr_geo_tag", 1) == 0) {
                if (swt_geo.isChecked())
                    swt_geo.setChecked(false);
                else
                    getLocation(1);
            } else {
                if (!swt_geo.isChecked())
                    swt_geo.setChecked(true);
                else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        askForPermission(1);
                    } else {
                        getGeoLocation(1);
                    }

                }
            }
        } else if(type.equalsIgnoreCase("8")) {
            requestNotification();
        } else if (type.equalsIgnoreCase("9")) {
            showPopUp();
        } else if (type.equalsIgnoreCase("10")) {
            showZendesk();
        }else {
            _type = Integer.parseInt(type);
            Intent intent = new Intent(HomeActivity.this, DashBoardActivity.class);
            PreferencesManager.getInstance().setPreferencesInt("type", _type);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Unlike the dashboard route, this screen stays open under the notification list.
     */
    private void requestNotification() {
        Intent intent = new Intent(HomeActivity.this, NotificationListActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the offline catalog directly when the local database holds customer records for the
     * current user. Otherwise it shows a dialogue that is given this activity, which implements
     * OfflineModeBack, as its listener.
     */
    private void showPopUp() {

        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        DatabaseHelper db = new DatabaseHelper(HomeActivity.this);

        boolean isRecordExist = db.fetchAllRecordCustomer(user_id);

        if (isRecordExist) {
            Intent intent = new Intent(HomeActivity.this, OfflineCatalogActivity.class);
            startActivity(intent);
        } else {
            CatalogofflineAlertDialogue catalogofflineAlertDialogue = new CatalogofflineAlertDialogue(HomeActivity.this, this);
            catalogofflineAlertDialogue.show();
        }
    }

    private void requestLogout() {
        AlertDialogue alertDialogue = new AlertDialogue(HomeActivity.this,
                "Are you sure you want to logout?",
                5,
                R.drawable.img_cross,
                getResources().getString(R.string.alt_yes));
        alertDialogue.show();
    }

    /**
     * Loads the default location list. The flag is passed on to ApiCall, so 1 fills the on-screen
     * overlay and 2 fills the offline dialogue. The id comes from AppManager.getUserId with the
     * parent and user ids; it is sent as customer_id for the customer role and as
     * service_provider_id for every other role, always together with active_locations "1".
     */
    private void getLocation(int flag) {
        txt_loc_title.setText("Locations(Default)");
        loc_type = 1;
        HashMap<String, String> params = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "customer_locations");

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String id = AppManager.getUserId(
                PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString("user_id", "")
        );

        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            params.put("role_id", role_id);
            params.put("active_locations", "1");
            params.put("customer_id", id);
        } else {
            params.put("role_id", role_id);
            params.put("active_locations", "1");
            params.put("service_provider_id", id);
        }

        if (AppManager.isConnectingToInternet(HomeActivity.this)) {
            ApiCall asyncTask = new ApiCall(HomeActivity.this, params, this, flag);
            asyncTask.execute(url, "post");
        } else {
            AppManager.showToast(HomeActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * The location-based list needs the GPS provider. When it is off, a settings request with code
     * 1 is shown and onActivityResult continues. The position comes from
     * EcotrakApplication.customLocationManager. If that is null, one is made here and shared.
     */
    private void getGeoLocation(int flag) {
        // Both branches below build the same request; they differ only in where the location
        // manager comes from. The coordinates are read at once, so the request carries whatever
        // position the manager holds at that moment.
        txt_loc_title.setText("Locations(Current)");

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if (EcotrakApplication.customLocationManager != null) {
                myLocation = EcotrakApplication.customLocationManager;

                loc_type = 0;
                HashMap<String, String> params = new HashMap<>();
                String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "geo_locations");
                url = url + "/1";

                String lat = "" + myLocation.getLat();
                String lon = "" + myLocation.getLon();

                params.put("latitude", lat);
                params.put("longitude", lon);
                // Distance is sent as "2". getLocationList later multiplies a returned distance by
                // 1000 to show meters.
                params.put("distance", "2");

                if (AppManager.isConnectingToInternet(HomeActivity.this)) {
                    ApiCall asyncTask = new ApiCall(HomeActivity.this, params, this, flag);
                    asyncTask.execute(url, "post");
                } else {
                    AppManager.showToast(HomeActivity.this, "Please check your internet connection.");
                }
            } else {
                // The new manager is stored both here and in the application-wide field, so later
                // calls take the first branch and reuse it.
                EcotrakApplication.customLocationManager = myLocation = new CustomLocationManager(HomeActivity.this);
                if (myLocation != null) {

                    loc_type = 0;
                    HashMap<String, String> params = new HashMap<>();
                    String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "geo_locations");
                    url = url + "/1";

                    String lat = "" + myLocation.getLat();
                    String lon = "" + myLocation.getLon();

                    params.put("latitude", lat);
                    params.put("longitude", lon);
                    params.put("distance", "2");

                    if (AppManager.isConnectingToInternet(HomeActivity.this)) {
                        ApiCall asyncTask = new ApiCall(HomeActivity.this, params, this, flag);
                        asyncTask.execute(url, "post");
                    } else {
                        AppManager.showToast(HomeActivity.this, "Please check your internet connection.");
                    }
                } else {
                    showTextLocNotFound();
                }

            }

        } else {
            // GPS is off, so nothing is requested yet. onActivityResult resumes the flow after the
            // settings prompt is answered.
            AppManager.displayLocationSettingsRequest(HomeActivity.this, 1);
        }
    }

    /**
     * Opens the messaging screen with the answer bot, chat and support engines and the chat
     * configuration from ZendeskHelper. The intent is built from the application context, and the
     * new-task flag is added before it is launched.
     */
    private void showZendesk() {
        Logger.setLoggable(true);
        ChatConfiguration chatConfiguration = new ZendeskHelper().getChatConfiguration();
        Intent messagingIntent = MessagingActivity.builder()
                .withEngines(AnswerBotEngine.engine(),ChatEngine.engine(),SupportEngine.engine()).intent(getApplicationContext(),chatConfiguration);
        messagingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(messagingIntent);
    }

    /**
     * Answers to the location settings prompt. Request codes 1 and 2 pick the flow: OK retries the
     * nearby list, asking for permission first on Android 6 and later, while cancel falls back to
     * the default list with the same flag. Any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            askForPermission(1);
                        } else {
                            getGeoLocation(1);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        getLocation(1);
                        break;
                }
            }
            break;
            case 2: {
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            askForPermission(2);
                        } else {
                            getGeoLocation(2);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        getLocation(2);
                        break;
                }
            }
       break;
        }

    }

    /**
     * Back does not finish the screen directly; CloseAppDialogue is shown instead.
     */
    @Override
    public void onBackPressed() {
        CloseAppDialogue closeAppDialogue = new CloseAppDialogue(HomeActivity.this);
        closeAppDialogue.show();

    }

    /**
     * Routes each reply by the flag given to ApiCall. Any flag other than 0, 1 or 2 is ignored.
     */
    @Override
    public void serverResponse(String response, int flag) {
        switch (flag) {
            case 0:
                getBadges(response);
                break;
            case 1:
                getLocationList(response);
                break;
            case 2:
                getOfflineLocationList(response);
                break;
        }
    }

    /**
     * Parses a location reply into LocCustItem rows and opens the overlay. Missing or invalid
     * fields keep their defaults: "None" for names and store number, and empty text for the rest.
     * A reply with status Success but no "record" key changes nothing on screen. A null reply or
     * one that cannot be parsed only shows a toast.
     */
    private void getLocationList(String response) {
        if (response != null) {
            // Replaced on every reply, including failures, so list positions always refer to the
            // latest reply.
            listses = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    if (jsonObject.has("record")) {
                        JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectRecords = new JSONObject("" + jsonArray.get(i));

                            String location_name = "None", location_id = "", company_name = "None", user_id = "", store_number = "None";
                            String loc_dist = "", store_open_date = "";

                            String location_status = "";

                            if (objectRecords.has("Location")) {
                                JSONObject objectLocation = objectRecords.getJSONObject("Location");
                                if (objectLocation.has("location_name")) {
                                    String temp = objectLocation.getString("location_name");
                                    if (AppManager.isValidString(temp)) {
                                        location_name = temp;
                                    }
                                }
                                if (objectLocation.has("location_id")) {
                                    String temp = objectLocation.getString("location_id");
                                    if (AppManager.isValidString(temp)) {
                                        location_id = temp;
                                    }
                                }
                                if (objectLocation.has("store_number")) {
                                    String temp = objectLocation.getString("store_number");
                                    if (AppManager.isValidString(temp)) {
                                        store_number = temp;
                                    }
                                }

                                // A numeric distance is turned from kilometres to meters before
                                // display. For example, "0.35" becomes 350.0, is passed through
                                // AppManager.convertToDecimal, and is shown as "Distance: " plus
                                // that result plus " meter". Text that is not numeric leaves the
                                // distance empty.
                                if (!objectLocation.isNull("distance") && objectLocation.has("distance")) {
                                    String temp = objectLocation.getString("distance");
                                    if (AppManager.isValidString(temp)) {
                                        if (AppManager.isNum(temp)) {
                                            double distk = Double.parseDouble(temp);
                                            double meter = (distk * 1000);
                                            String dist_met = AppManager.convertToDecimal("" + meter);
                                            loc_dist = "Distance: " + dist_met + " meter";
                                        }
                                    }
                                }

                                if (objectLocation.has("location_status")) {
                                    if (!objectLocation.isNull("location_status")) {
                                        String temp = objectLocation.getString("location_status");
                                        if (AppManager.isValidString(temp)) {
                                            location_status = temp;
                                        }
                                    }
                                }

                                if (objectLocation.has("store_open_date")) {
                                    if (!objectLocation.isNull("store_open_date")) {
                                        String temp = objectLocation.getString("store_open_date");
                                        if (AppManager.isValidString(temp)) {
                                            store_open_date = temp;
                                        }
                                    }
                                }
                            }

                            if (objectRecords.has("Customer")) {
                                JSONObject objectCustomer = objectRecords.getJSONObject("Customer");

                                if (objectCustomer.has("company_name")) {
                                    String temp = objectCustomer.getString("company_name");
                                    if (AppManager.isValidString(temp)) {
                                        company_name = temp;
                                    }
                                }
                                if (objectCustomer.has("user_id")) {
                                    String temp = objectCustomer.getString("user_id");
                                    if (AppManager.isValidString(temp)) {
                                        user_id = temp;
                                    }
                                }
                            }

                            String cut_email = "";

                            if (objectRecords.has("User") && !objectRecords.isNull("User")) {
                                JSONObject objectUser = objectRecords.getJSONObject("User");

                                if (objectUser.has("email")) {
                                    String temp = objectUser.getString("email");
                                    if (AppManager.isValidString(temp)) {
                                        cut_email = temp;
                                    }
                                }
                            }


                            // The display line puts the name, a new line, "Store No.-" with the
                            // store number, three spaces and the distance, which may be empty.
                            LocCustItem item = new LocCustItem(location_name, location_id, company_name, user_id, store_number, location_name + "\nStore No.-" + store_number + "   " + loc_dist, location_status, cut_email, store_open_date);
                            listses.add(item);
                        }

                        // The overlay is shown over a half-transparent main layout. An empty list
                        // switches the overlay to its not-found state instead.
                        if (listses.size() > 0) {
                            locationAdapter = new LocationAdaptersOld(HomeActivity.this, listses);
                            list_location.setAdapter(locationAdapter);
                            lyt_main.setAlpha(0.5f);
                            lyt_search.setVisibility(View.VISIBLE);
                        } else {
                            showTextLocNotFound();
                        }
                    }
                } else {
                    AppManager.showToast(HomeActivity.this, msg);
                    // Logout is requested only when "app_unautorised_access" is valid in the reply
                    // and its value is false; any other failure only shows the message.
                    boolean isLogout = AppManager.isValidJson(jsonObject, "app_unautorised_access") && !jsonObject.getBoolean("app_unautorised_access");
                    if (isLogout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(HomeActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(HomeActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Handles flag-2 replies for the offline catalog. Each record becomes a Location tied to the
     * stored user id, with "None" as the default name and company and empty text as the default
     * store number. The result updates the dialogue if one is open, or else opens a new one with
     * this activity as its listener.
     */
    private void getOfflineLocationList(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = AppManager.isValidJson(jsonObject, "status") ? jsonObject.getString("status") : "";
                String msg = AppManager.isValidJson(jsonObject, "msg") ? jsonObject.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");

                        ArrayList<Location> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objectRecords = jsonArray.getJSONObject(i);


                            String location_name = "None", location_id = "", company_name = "None", store_number = "";

                            if (AppManager.isValidJson(objectRecords, "Location")) {
                                JSONObject objectLocation = objectRecords.getJSONObject("Location");
                                if (AppManager.isValidJson(objectLocation, "location_name")) {
                                    String temp = objectLocation.getString("location_name");
                                    if (AppManager.isValidString(temp)) {
                                        location_name = temp;
                                    }
                                }
                                if (AppManager.isValidJson(objectLocation, "location_id")) {
                                    String temp = objectLocation.getString("location_id");
                                    if (AppManager.isValidString(temp)) {
                                        location_id = temp;
                                    }
                                }
                                if (AppManager.isValidJson(objectLocation, "store_number")) {
                                    String temp = objectLocation.getString("store_number");
                                    if (AppManager.isValidString(temp)) {
                                        store_number = temp;
                                    }
                                }
                            }

                            if (AppManager.isValidJson(objectRecords, "Customer")) {
                                JSONObject objectCustomer = objectRecords.getJSONObject("Customer");

                                if (AppManager.isValidJson(objectCustomer, "company_name")) {
                                    String temp = objectCustomer.getString("company_name");
                                    if (AppManager.isValidString(temp)) {
                                        company_name = temp;
                                    }
                                }
                            }

                            Location location = new Location(location_id, location_name, user_id, company_name, store_number);
                            list.add(location);
                        }

                        if (offlineCatalogLocationList != null)
                            offlineCatalogLocationList.update(list);
                        else {
                            offlineCatalogLocationList = new OfflineCatalogLocationListDialogue(this, list, this);
                            offlineCatalogLocationList.show();
                            // Clearing the field on dismiss is what lets the next reply open a
                            // fresh dialogue.
                            offlineCatalogLocationList.setOnDismissListener(dialog -> offlineCatalogLocationList = null);
                        }
                    }
                } else {
                    AppManager.showToastShort(HomeActivity.this, msg);
                    boolean isLogout = AppManager.isValidJson(jsonObject, "app_unautorised_access") && !jsonObject.getBoolean("app_unautorised_access");
                    if (isLogout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (final JSONException e) {
                AppManager.showToastShort(HomeActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToastShort(HomeActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Reads the badge counts for each dashboard model and then rebuilds the grid through setPer.
     * status and msg are read with getString, so a reply missing either one raises JSONException
     * and ends in the logout-only grid, as does a Success reply without "dashboard". A record
     * without "count" counts as 0, and any model name not listed in the switch is ignored.
     */
    private void getBadges(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                String msg = jsonObject.getString("msg");
                if (status.equalsIgnoreCase("Success")) {
                    JSONArray jsonArray = new JSONArray("" + jsonObject.getJSONArray("dashboard"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject badge = jsonArray.getJSONObject(i);
                        if (badge.has("model_name")) {
                            String menuName = badge.getString("model_name");
                            int count = badge.has("count") ? badge.getInt("count") : 0;

                            switch (menuName) {
                                case "Notification":
                                    notificationCount=""+count;

                                    if (txtNotification!=null)
                                        txtNotification.setText(notificationCount);

                                    PreferencesManager.getInstance().setPreferencesString("bdg_notification", "" + count);
                                    // the notification count is kept apart from the Zendesk flag
                                    break;
                                case "zendesk":
                                    // Stored as an int under "isZendeskEnable", unlike the other
                                    // counts, which are stored as text.
                                    PreferencesManager.getInstance().setPreferencesInt("isZendeskEnable", count);
                                    break;
                                case "Location":
                                    break;
                                case "Customer":
                                    break;
                                case "Asset":
                                    break;
                                case "Invoice":
                                    // The invoice, proposal, pricing-request and work-order counts
                                    // are kept under their bdg_* keys, which setPer reads through
                                    // an option's badgeKey when it builds the grid.
                                    PreferencesManager.getInstance().setPreferencesString("bdg_invoice", "" + count);
                                    break;
                                case "Proposal":
                                    PreferencesManager.getInstance().setPreferencesString("bdg_proposal", "" + count);
                                    break;
                                case "RequestForPricing":
                                    PreferencesManager.getInstance().setPreferencesString("bdg_rfp", "" + count);
                                    break;
                                case "WorkOrder":
                                    PreferencesManager.getInstance().setPreferencesString("bdg_wo", "" + count);
                                    break;
                                case "Servicerequest":
                                    break;
                            }
                        }
                    }
                    // The grid is rebuilt only after every count has been stored, so the new
                    // badges appear in it.
                    setPer();

                } else {
                    AppManager.showToast(HomeActivity.this, msg);
                    boolean isLogout = AppManager.isValidJson(jsonObject, "app_unautorised_access") && !jsonObject.getBoolean("app_unautorised_access");
                    if (isLogout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(this);
                        unauthorizedUser.requestLogout();
                    } else {
                        // Any other failure leaves the user with the empty grid, where logout is
                        // still available.
                        setPerLogoutOnly();
                    }
                }
            } catch (JSONException e) {
                setPerLogoutOnly();
                AppManager.showToast(HomeActivity.this, "Server not responding, Please try later.");
            }
        } else {
            setPerLogoutOnly();
            AppManager.showToast(HomeActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Each time the screen returns to the foreground, the badge is set from the stored
     * notification count, which may be newer than the cached text.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (txtNotification!=null)
        txtNotification.setText(PreferencesManager.getInstance().getPreferencesString("bdg_notification", "0"));
    }

    @Override
    protected void onDestroy() {
        if (callBack == this)
            callBack = null;
        super.onDestroy();
    }

    /**
     * The flow number becomes the permission request code, so onRequestPermissionsResult continues
     * flow 1 or 2 as it was. If the permission is already granted, it goes straight to
     * getGeoLocation.
     */
    private void askForPermission(Integer type) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, type);
        } else {
            getGeoLocation(type);
        }
    }

    /**
     * Keeps the overlay open but swaps the list and search row for the not-found message, so the
     * user can still close it.
     */
    private void showTextLocNotFound() {
        lyt_main.setAlpha(0.5f);

        lyt_search.setVisibility(View.VISIBLE);
        lyt_snfl.setVisibility(View.VISIBLE);
        list_location.setVisibility(View.GONE);
        lyt_sear.setVisibility(View.GONE);

        txt_snfl.setText("No location found.");
    }

    /**
     * Undoes showTextLocNotFound. The overlay's own visibility is left to the caller.
     */
    private void hideTextLocNotFound() {
        list_location.setVisibility(View.VISIBLE);
        lyt_snfl.setVisibility(View.GONE);
        lyt_sear.setVisibility(View.VISIBLE);

        txt_snfl.setText("");
    }

    /**
     * An empty permissions array, as when the request is interrupted, is ignored. The result is
     * checked against the current permission state instead of grantResults, and the request code
     * chooses the flow.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(permissions.length>0){
            switch (requestCode){
                case 1:
                    if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        // Permission Granted
                        getGeoLocation(requestCode);
                    } else {
                        // Unchecking the switch and saving a tag of 0 make the next location
                        // option start in default mode instead of asking for permission again.
                        swt_geo.setChecked(false);
                        PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 0);

                        hideTextLocNotFound();
                        // Permission Denied
                        getLocation(requestCode);
                    }
                    break;
                case 2:
                    if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        // Permission Granted
                        getGeoLocation(requestCode);
                    } else {
                        // Flow 2 is started through onOfflineMode, so the offline location
                        // dialogue may be open. Its switch is updated only when it exists.
                        if (offlineCatalogLocationList != null)
                            offlineCatalogLocationList.updateSwitch();
                         // Permission Denied
                        AppManager.showToast(HomeActivity.this, getString(R.string.msg_loc_denied));

                    }
                    break;
            }
        }
    }

    /**
     * Grid taps arrive as ints and are turned into the string form that clickAction compares.
     */
    @Override
    public void onMethodCallback(int type) {
        clickAction(type+"");
    }

    /**
     * Lets other screens, through the static callBack, ask for a badge and grid refresh. A false
     * argument does nothing.
     */
    @Override
    public void userCallBack(boolean isRefresh) {
        if (isRefresh)
            checkBadges();
    }

    /**
     * isGPS chooses between the nearby and default lists; both are loaded as flow 2 for the
     * offline dialogue.
     */
    @Override
    public void onOfflineMode(boolean isGPS) {
        chooseLoc(isGPS);
    }
}
