package com.cylatec.activities;
import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.cylatec.R;
import com.cylatec.adapters.general.DividerItemDecorationOld;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CatalogofflineAlertDialogue;
import com.cylatec.dialogues.FilterDialogue;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.helper.ZendeskHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Status;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.zendesk.logger.Logger;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.answerbot.AnswerBotEngine;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.messaging.MessagingActivity;
import zendesk.support.SupportEngine;

/**
 * Dashboard whose drawer switches between list screens numbered by _type. Server replies reach it
 * through serverResponse, keyed by request code.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {
    static int count;
    /**
     * These filter selections are static, so every instance shares them and they last as long as
     * the process. Each screen type has its own list.
     */
    public static ArrayList<String> filter_wo_status = new ArrayList<>();
    public static ArrayList<String> filter_proposal_status = new ArrayList<>();
    public static ArrayList<String> filter_invoice_status = new ArrayList<>();
    public static ArrayList<String> filter_rfp_status = new ArrayList<>();
    public static boolean isFilterHaveUpdate = false;
    ArrayList<AssetList> assetLists;
    DrawerLayout drawer;
    EditText edt_search_list;
    ImageView fab;
    Menu myMenu;
    ArrayList<Status> filter_status;
    TextView txt_cancel_list;
    TextView txt_drw_invoice;
    TextView txt_drw_proposal;
    TextView txt_drw_rfp;
    TextView txt_drw_wo;
    /**
     * type_list is 1 for the normal list and 0 after a code-2 response. The action_settings button
     * and drawer navigation set it back to 1.
     */
    int type_list = 1;
    int _type = 1;
    int old_type = 0;
    boolean clearSearch = true;

    private TextView txtNotification;
    private FrameLayout lytNotification;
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
                if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase("5")) {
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
            showCustomerName(_type);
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
        if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase("5")) {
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

}
