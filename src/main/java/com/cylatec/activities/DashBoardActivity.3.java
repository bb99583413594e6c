package com.cylatec.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.AssetListAdapterOld;
import com.cylatec.adapters.general.CustomerAdapterOld;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.CloseAppDialogue;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Dashboard that switches between sections by _type and keeps per-section customer and location
 * filters, with the customer picker shown only to the service-provider role.
 */
public class DashBoardActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack,
        OnClickHelper {

    private FrameLayout lytNotificationInvisible;
    Menu myMenu;
    Activity activity;
    /**
     * These filter lists are static, so every instance shares them and they outlive a recreated
     * activity within the same process.
     */
    public static ArrayList<String> filter_cust = new ArrayList<>();
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_wo_cust = new ArrayList<>();
    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();
    public static ArrayList<String> filter_proposal_cust = new ArrayList<>();
    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_cust = new ArrayList<>();
    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();
    public static ArrayList<String> filter_rfp_cust = new ArrayList<>();
    /**
     * Shared by all instances; holds the size of the last asset list that was set on the screen.
     */
    static int count;
    String selected_cust_id = "", wo_selected_cust_id = "", proposal_selected_cust_id = "", rfp_selected_cust_id = "",
            invoice_selected_cust_id = "";
    TextView txt_cust_close, txt_cancel_cust, txt_loc_title, txt_loc_all_title;
    EditText edt_search_cust;
    CustomerAdapterOld customerAdapterOld;
    ImageView img_search_cust;
    LinearLayout lyt_cust;
    DrawerLayout drawer;
    ArrayList<AssetList> assetLists;
    ArrayList<Lists> customer_list, backup_customer_list;
    CoordinatorLayout lyt_crd;
    RecyclerView recyclerView, list_cust;
    RelativeLayout lyt_cust_search;
    AssetListAdapterOld assetListAdapterOld;
    /**
     * Selects the current section, 1 to 6; the customer and location logic branches on it
     * throughout.
     */
    int _type = 1;
    ArrayList<Lists> list_filter = new ArrayList<>();
    Switch selectAllLocation;
    SwitchCompat swt_geo;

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

}
