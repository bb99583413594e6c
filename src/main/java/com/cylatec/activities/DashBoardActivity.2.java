package com.cylatec.activities;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.AssetListAdapterOld;
import com.cylatec.adapters.location.LocationAdaptersOld;
import com.cylatec.adapters.location.LocationSelectMultipleAdapter;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.models.assets.AssetList;
import com.cylatec.models.location.LocationItem;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DashBoardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    DrawerLayout drawer;
    ArrayList<Lists> listses;
    Activity activity;
    CoordinatorLayout lyt_crd;
    SwipeRefreshLayout srl_list;

    NavigationView nav_view;

    ImageView img_filter_loc_cust;
    List<LocationItem> locationItemList;
    LocationAdaptersOld locationAdaptersOld;

    TextView txt_drw_wo, txt_drw_rfp, txt_drw_proposal, txt_drw_invoice;

    /**
     * These filter lists are static, so they are shared by every instance of this activity and
     * outlive it. There is one list per tab 3 to 6.
     */
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();

    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();

    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();

    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();

    TextView  txt_title, txt_loc, txt_user, txt_cancel, txt_cancel_loc,
            txt_loc_all_title, txt_loc_title;
    LinearLayout lyt_sl, lyt_snfl_dash, lyt_snfl, lyt_sear, lyt_sear_dash;
    TextView txt_snfl;
    TextView txt_snfl_dash;
    ImageView img_search, img_search_loc, img_excl, img_filter_cust_exc;
    EditText edt_search, edt_search_loc;
    SwitchCompat swt_geo;
    Switch swt_geo_all, selectAllLocation;
    RecyclerView recyclerView;
    AssetListAdapterOld assetListAdapterOld;
    LocationSelectMultipleAdapter adapterSelectAllLocations;
    ArrayList<AssetList> assetLists;

    EditText edt_search_list;
    TextView txt_cancel_list;
    ImageView img_search_list;
    /**
     * Chooses the refresh action: 0 rechecks location permission, 1 reloads the current tab.
     */
    int type_list = 1;
    LinearLayout lyt_cust, lyt_customer;

    ArrayList<Lists> customer_list, backup_customer_list;

    int _type = 1;
    int old_type = 0;

    boolean isSearch = false;
    boolean clearSearch = true;

    boolean geo_on_off = false;
    boolean geo_all_on_off = false;

    int currentPageLocation = 0;
    /**
     * Static, so it is shared by all instances. It holds the size of the list currently loaded.
     */
    static int count;

    ArrayList<Lists> list_filter = new ArrayList<>();

    LinearLayout rootCustomerLayout;

    String currentConsSelect = Constants.DEFAULTLOCATION;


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
    private void showCustomerName(int type) {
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

        showCustomerName(_type);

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

}
