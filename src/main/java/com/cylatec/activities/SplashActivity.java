/*
 * Routes the user on launch: a deep-link URI or a push-notification extra is matched to a record
 * module, the signed-in state and module permission preferences are checked, and the user is sent
 * to login, a home screen, a dashboard, a map or a record detail screen. When a record is
 * targeted, an access-check request is posted and its JSON reply comes back through
 * serverResponse, keyed by the same request type that was sent. Link paths are read by segment
 * position, and every position shifts by one when the link host equals Constants.host_name_ip.
 * Each exit clears the task with finishAffinity, starts the destination and finishes this
 * activity.
 */
package com.cylatec.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cylatec.R;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.modelsRetrofit.AppVersionModel;
import com.cylatec.utility.Constants;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launch screen that also receives the answers of the access-check request it sends, as the
 * ApiResponse listener.
 */
public class SplashActivity extends AppCompatActivity implements ApiResponse
{
    /**
     * Host of the incoming link, set only by checkEmail. Later path parsing compares it with
     * Constants.host_name_ip, so it must be set before those methods read data.
     */
    String host = "";
    /**
     * Link URI taken from the launch intent in fromWhere. When it is null, the move methods read
     * the module and id from intent extras instead.
     */
    Uri data = null;
    /**
     * Filled by getGeoLocation, which also uses it to check whether the GPS provider is enabled.
     */
    private LocationManager locationManager;
    /**
     * Built only when GPS is enabled, and shared with the rest of the app through a static field
     * on the application class.
     */
    CustomLocationManager customLocationManager;

    /**
     * Left empty, so Back does nothing while this screen decides where to go.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_old);

        // Routing starts right after the layout is set. Each branch of fromWhere ends by starting
        // another activity, by sending a request, or by waiting on a thread.
        fromWhere();

        handleIntent(getIntent());

    }
    /**
     * A new intent goes only to handleIntent. getIntent is not updated here, so fromWhere-style
     * reads would still see the first launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }
    private void handleIntent(Intent intent){
    }

    /**
     * Dispatches the access-check reply using the type that setRequestEmailManagement passed to
     * ApiCall: 0 opens the map, 1 opens the record, 2 is history and 4 opens notes. Any other type
     * is ignored, which leaves the splash screen showing.
     */
    @Override
    public void serverResponse(String response, int reqType) {
        switch (reqType) {
            case 0:
                setResponsetEmailManagementMap(response);
                return;
            case 1:
                setResponsetEmailManagement(response);
                return;
            case 2:
                setResponsetEmailManagementHistory(response);
                return;
            case 4:
                setResponsetEmailNotes(response);
                return;
            default:
                return;
        }
    }

    /**
     * Every fallback path ends here. It leads on to the normal launch flow through move, with no
     * store check of its own.
     */
    private void checkPlayStore()
    {
        move();
    }

    /**
     * Picks the route in priority order: a link URI first, then an "id" extra from a push, and
     * otherwise the normal launch. Both of the first two set the isFromEmail preference to "yes".
     */
    private void fromWhere() {
        data = getIntent().getData();
        if (data != null) {
            PreferencesManager.getInstance().setPreferencesString("isFromEmail", "yes");
            checkEmail();
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // A push carries the record id in "id" and the module label in "module_name". Only the
            // presence of "id" is tested before module_name is read.
            if (intent.hasExtra("id")) {
                String moduleName = intent.getStringExtra("module_name");
                String idName = intent.getStringExtra("id");
                PreferencesManager.getInstance().setPreferencesString("isFromEmail", "yes");
                // A push labels this module "Request For pricing", but the switches below match
                // only "RFP", so the label is rewritten to that.
                if (moduleName.equalsIgnoreCase("Request For pricing")) {
                    moduleName = "RFP";
                }
                addPushNotificationAction(moduleName, idName);
                return;
            }
            checkPlayStore();
            return;
        }
        checkPlayStore();
    }

    /**
     * Splits the link path into module, id and action parts, checks that the user is signed in,
     * and then picks the request type from the module's view preferences. Example for a non-local
     * host, with segments [x, WorkOrders, view_map, 123, 40.7, -74.0]: mid becomes "WorkOrder",
     * viewMap "view_map" and idName "123", so request type 0 is sent.
     */
    private void checkEmail() {
        int type;
        String viewMap;
        String history;
        String mid;
        String idName;
        String notes;
        this.host = this.data.getHost();
        List<String> pathSegments = this.data.getPathSegments();
        // links from the local server carry one extra leading path segment
        if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
            // History and notes read the same segment, so one value such as "Notes" or "history"
            // fills both. The notes test runs first in the switch below, so it takes priority.
            viewMap = pathSegments.size() > 3 ? pathSegments.get(3) : "";
            history = pathSegments.size() > 5 ? pathSegments.get(5) : "";
            mid = pathSegments.size() > 2 ? verifyModuleFromUrl(pathSegments.get(2)) : "";
            idName = pathSegments.size() > 4 ? pathSegments.get(4) : "";
            notes = pathSegments.size() > 5 ? pathSegments.get(5) : "";
        } else {
            viewMap = pathSegments.size() > 2 ? pathSegments.get(2) : "";
            history = pathSegments.size() > 4 ? pathSegments.get(4) : "";
            notes = pathSegments.size() > 4 ? pathSegments.get(4) : "";
            mid = pathSegments.size() > 1 ? verifyModuleFromUrl(pathSegments.get(1)) : "";
            idName = pathSegments.size() > 3 ? pathSegments.get(3) : "";
        }
        // The user counts as signed out when user_id is empty or user_logout is stored as 0. A
        // missing user_logout key gives -1, which does not force login.
        String userName = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        if (PreferencesManager.getInstance().containPreferences("user_logout")) {
            type = PreferencesManager.getInstance().getPreferencesInt("user_logout", -1);
        } else {
            type = -1;
        }
        // The signed-out case goes to login with the parsed link details, so login can resume the
        // same record afterwards.
        if (userName.isEmpty() || type == 0) {
            moveToLoginFromEmail();
            return;
        }
        // mid is already normalised by verifyModuleFromUrl. An empty result, or "assets", falls to
        // the default branch and the normal launch flow.
        switch (mid) {
            case "WorkOrder":
                // For each module there are two preference flags: one allows viewing records
                // (value) and one allows viewing notes. Only a stored value of 1 allows the
                // action, and a missing key counts as 0.
                int value = PreferencesManager.getInstance().getPreferencesInt("womp_list", 0);
                int viewNote = PreferencesManager.getInstance().getPreferencesInt("womp_view_note", 0);
                // A notes link needs only the notes flag. Map, history and plain detail links need
                // the view flag, and they are checked in the order view_map, history, then detail,
                // giving request types 0, 2 and 1.
                if (notes.equalsIgnoreCase("Notes")) {
                    if (viewNote != 1 || mid == null) {
                        checkPlayStore();
                    } else {
                        setRequestEmailManagement(mid, idName, 4);
                    }
                } else if (value == 1) {
                    if (viewMap.equalsIgnoreCase("view_map")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 0);
                        } else {
                            checkPlayStore();
                        }
                    } else if (history.equalsIgnoreCase("history")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 2);
                        } else {
                            checkPlayStore();
                        }
                    } else if (mid != null) {
                        setRequestEmailManagement(mid, idName, 1);
                    } else {
                        checkPlayStore();
                    }
                } else {
                    checkPlayStore();
                }
                return;
            // Same decision tree as WorkOrder, gated by the rfpp_view and rfpp_view_note flags.
            case "RFP":
                int value2 = PreferencesManager.getInstance().getPreferencesInt("rfpp_view", 0);
                int viewNote2 = PreferencesManager.getInstance().getPreferencesInt("rfpp_view_note", 0);
                if (notes.equalsIgnoreCase("Notes")) {
                    if (viewNote2 != 1 || mid == null) {
                        checkPlayStore();
                    } else {
                        setRequestEmailManagement(mid, idName, 4);
                    }
                } else if (value2 == 1) {
                    if (viewMap.equalsIgnoreCase("view_map")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 0);
                        } else {
                            checkPlayStore();
                        }
                    } else if (history.equalsIgnoreCase("history")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 2);
                        } else {
                            checkPlayStore();
                        }
                    } else if (mid != null) {
                        setRequestEmailManagement(mid, idName, 1);
                    } else {
                        checkPlayStore();
                    }
                } else {
                    checkPlayStore();
                }
                return;
            // Same decision tree, gated by the pp_view and pp_view_note flags.
            case "Proposal":
                int value3 = PreferencesManager.getInstance().getPreferencesInt("pp_view", 0);
                int viewNote3 = PreferencesManager.getInstance().getPreferencesInt("pp_view_note", 0);
                if (notes.equalsIgnoreCase("Notes")) {
                    if (viewNote3 != 1 || mid == null) {
                        checkPlayStore();
                    } else {
                        setRequestEmailManagement(mid, idName, 4);
                    }
                } else if (value3 == 1) {
                    if (viewMap.equalsIgnoreCase("view_map")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 0);
                        } else {
                            checkPlayStore();
                        }
                    } else if (history.equalsIgnoreCase("history")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 2);
                        } else {
                            checkPlayStore();
                        }
                    } else if (mid != null) {
                        setRequestEmailManagement(mid, idName, 1);
                    } else {
                        checkPlayStore();
                    }
                } else {
                    checkPlayStore();
                }
                return;
            // Same decision tree, gated by the ivp_view and ivp_view_note flags.
            case "Invoice":
                int value4 = PreferencesManager.getInstance().getPreferencesInt("ivp_view", 0);
                int viewNote4 = PreferencesManager.getInstance().getPreferencesInt("ivp_view_note", 0);
                if (notes.equalsIgnoreCase("Notes")) {
                    if (viewNote4 != 1 || mid == null) {
                        checkPlayStore();
                    } else {
                        setRequestEmailManagement(mid, idName, 4);
                    }
                } else if (value4 == 1) {
                    if (viewMap.equalsIgnoreCase("view_map")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 0);
                        } else {
                            checkPlayStore();
                        }
                    } else if (history.equalsIgnoreCase("history")) {
                        if (mid != null) {
                            setRequestEmailManagement(mid, idName, 2);
                        } else {
                            checkPlayStore();
                        }
                    } else if (mid != null) {
                        setRequestEmailManagement(mid, idName, 1);
                    } else {
                        checkPlayStore();
                    }
                } else {
                    checkPlayStore();
                }
                return;
            default:
                checkPlayStore();
                return;
        }
    }

    /**
     * Push version of checkEmail. A push always asks for the plain detail view (request type 1),
     * as long as the user is signed in and the module's view flag is 1; otherwise it falls back to
     * the normal launch.
     */
    private void addPushNotificationAction(String moduleName, String idName) {
        String userName = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        if (!userName.isEmpty()) {
            // The switch matches the labels exactly, including case, after the "RFP" rewrite in
            // fromWhere. Any other label goes to the normal launch flow.
            switch (moduleName) {
                case "WorkOrder":
                    if (PreferencesManager.getInstance().getPreferencesInt("womp_list", 0) != 1) {
                        checkPlayStore();
                        return;
                    } else if (moduleName != null) {
                        setRequestEmailManagement(moduleName, idName, 1);
                        return;
                    } else {
                        checkPlayStore();
                        return;
                    }
                case "RFP":
                    if (PreferencesManager.getInstance().getPreferencesInt("rfpp_view", 0) != 1) {
                        checkPlayStore();
                        return;
                    } else if (moduleName != null) {
                        setRequestEmailManagement(moduleName, idName, 1);
                        return;
                    } else {
                        checkPlayStore();
                        return;
                    }
                case "Proposal":
                    if (PreferencesManager.getInstance().getPreferencesInt("pp_view", 0) != 1) {
                        checkPlayStore();
                        return;
                    } else if (moduleName != null) {
                        setRequestEmailManagement(moduleName, idName, 1);
                        return;
                    } else {
                        checkPlayStore();
                        return;
                    }
                case "Invoice":
                    if (PreferencesManager.getInstance().getPreferencesInt("ivp_view", 0) != 1) {
                        checkPlayStore();
                        return;
                    } else if (moduleName != null) {
                        setRequestEmailManagement(moduleName, idName, 1);
                        return;
                    } else {
                        checkPlayStore();
                        return;
                    }
                default:
                    checkPlayStore();
                    return;
            }
        } else {
            // An empty user_id sends the push to login. moveToLoginFromEmail then reads the module
            // and id from the extras, because data is null.
            moveToLoginFromEmail();
        }
    }

    /**
     * Maps a link path segment to the module key used across this class, ignoring case. For
     * example "workorders", "SchedulerServices" and "servicerequests" all give "WorkOrder".
     * Unknown segments give an empty string.
     */
    private String verifyModuleFromUrl(String moduleName) {
        if (moduleName.equalsIgnoreCase("WorkOrders") || moduleName.equalsIgnoreCase("SchedulerServices") || moduleName.equalsIgnoreCase("servicerequests")) {
            return "WorkOrder";
        }
        if (moduleName.equalsIgnoreCase("RequestForPricing")) {
            return "RFP";
        }
        if (moduleName.equalsIgnoreCase("Proposals")) {
            return "Proposal";
        }
        if (moduleName.equalsIgnoreCase("invoices")) {
            return "Invoice";
        }
        if (moduleName.equalsIgnoreCase("assets")) {
            return "assets";
        }
        return "";
    }

    /**
     * Sends the access check for one record. The type is passed to ApiCall and comes back
     * unchanged in serverResponse, which decides where to go next.
     */
    private void setRequestEmailManagement(String moduleName, String idName, int type) {
        // With no connection only a toast is shown and no screen is started, so the user stays on
        // the splash screen.
        if (AppManager.isConnectingToInternet(this)) {
            HashMap<String, String> myHashMap = new HashMap<>();
            // user_id is checked again here, because the push path and the link path both reach
            // this method.
            if (PreferencesManager.getInstance().getPreferencesString("user_id", "").isEmpty()) {
                moveToLoginFromEmail();
                return;
            }
            // For links, the raw path segment is read again. If it is "servicerequests", that raw
            // name is sent as the module instead of the normalised "WorkOrder", so the server can
            // tell service requests apart.
            Uri data2 = this.data;
            if (data2 != null) {
                List<String> pathSegments = data2.getPathSegments();
                String mid = "";
                if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                    if (pathSegments.size() > 2) {
                        mid = pathSegments.get(2);
                    }
                } else if (pathSegments.size() > 1) {
                    mid = pathSegments.get(1);
                }
                if (mid.equalsIgnoreCase("servicerequests")) {
                    moduleName = mid;
                }
            }
            myHashMap.put("reference_id", idName);
            myHashMap.put("module", moduleName);
            // The request is posted to the refrence_access_check endpoint. The map holds exactly
            // two fields: reference_id and module.
            new ApiCall(this, myHashMap, this, type).execute(AppManager.getCompleteUrl("https://api.backend-service.example/", "WebServices/", "refrence_access_check"), "post");
            return;
        }
        AppManager.showToast(this, getResources().getString(R.string.msg_no_internet));
    }

    /**
     * Handles reply type 1. Only status "Success" together with access_check true opens the
     * record. Every other case, including a null body or a JSON parse error, goes to home.
     */
    private void setResponsetEmailManagement(String LoginResult) {
        if (LoginResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(LoginResult);
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    // A null access_check is tested before getBoolean, so a reply without a
                    // decision goes home instead of throwing.
                    if (jsonObject.isNull("access_check")) {
                        moveToHome();
                        return;
                    }
                    boolean isAccess2 = jsonObject.getBoolean("access_check");
                    // wo_id is the server's record id. It becomes "None" when the field is absent
                    // or null, and moveToManagement uses it when the link has no id segment.
                    String woid = (!jsonObject.isNull("wo_id") && jsonObject.has("wo_id")) ? jsonObject.getString("wo_id") : "None";
                    if (isAccess2) {
                        moveToManagement(woid);
                    } else {
                        moveToHome();
                    }
                } else {
                    moveToHome();
                }
            } catch (Exception e) {
                moveToHome();
            }
        } else {
            moveToHome();
        }
    }

    /**
     * Handles reply type 4 with the same checks as type 1, but the target is the record's notes
     * view through moveToNotes.
     */
    private void setResponsetEmailNotes(String LoginResult) {
        if (LoginResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(LoginResult);
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    if (jsonObject.isNull("access_check")) {
                        moveToHome();
                        return;
                    }
                    boolean isAccess2 = jsonObject.getBoolean("access_check");
                    String woid = (!jsonObject.isNull("wo_id") && jsonObject.has("wo_id")) ? jsonObject.getString("wo_id") : "None";
                    if (isAccess2) {
                        moveToNotes(woid);
                    } else {
                        moveToHome();
                    }
                } else {
                    moveToHome();
                }
            } catch (Exception e) {
                moveToHome();
            }
        } else {
            moveToHome();
        }
    }

    /**
     * Handles reply type 0. The access_check field is checked with AppManager.isValidJson before
     * it is read, and a true value opens the map; all other outcomes go home.
     */
    private void setResponsetEmailManagementMap(String LoginResult) {
        if (LoginResult != null) {
            try {
                JSONObject jsonObject = new JSONObject(LoginResult);
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "access_check")) {
                        if (jsonObject.getBoolean("access_check")) {
                            moveToMap();
                        } else {
                            moveToHome();
                        }
                    } else {
                        moveToHome();
                    }
                } else {
                    moveToHome();
                }
            } catch (Exception e) {
                moveToHome();
            }
        } else {
            moveToHome();
        }
    }

    /**
     * Handles reply type 2 (history). Every outcome, success, failure, parse error or null, leads
     * to the home screen.
     */
    private void setResponsetEmailManagementHistory(String LoginResult) {
        if (LoginResult != null) {
            try {
                if (new JSONObject(LoginResult).getString("status").equalsIgnoreCase("Success")) {
                    moveToHome();
                } else {
                    moveToHome();
                }
            } catch (Exception e) {
                moveToHome();
            }
        } else {
            moveToHome();
        }
    }

    /**
     * Continues the normal launch after a short delay. The one exception is a MAIN/LAUNCHER start
     * when this activity is not the root of its task: the splash then just finishes, so the
     * existing task comes forward without being routed again.
     */
    private void move() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory("android.intent.category.LAUNCHER") && action != null && action.equals("android.intent.action.MAIN")) {
                finish();
                return;
            }
            moveToNext();
            return;
        }
        moveToNext();
    }

    /**
     * Waits on a background thread so the splash stays visible for about two seconds. The finally
     * block makes sure next still runs if the sleep is interrupted.
     */
    private void moveToNext() {
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (Exception e) {
                    SplashActivity.this.next();
                    e.printStackTrace();
                } finally {
                    SplashActivity.this.next();
                }
            }
        }.start();
    }

    /**
     * Chooses between login, home and dashboard using stored session values, checked in a fixed
     * order: no user_logout key or user_logout 0 goes to login first, then type -2 goes to home
     * and type 0 goes to login.
     */
    private void next() {
        // When the "type" key is absent, type stays 0, which sends the user to login. When it is
        // present, the stored value is read with a default of 1.
        int type = 0;
        if (PreferencesManager.getInstance().containPreferences("type")) {
            type = PreferencesManager.getInstance().getPreferencesInt("type", 1);
        }
        String selected_location = PreferencesManager.getInstance().getPreferencesString("selected_location_store_open_date", "");
        if (!PreferencesManager.getInstance().containPreferences("user_logout")) {
            moveToLogin();
            return;
        }
        if (PreferencesManager.getInstance().getPreferencesInt("user_logout", -1) == 0) {
            moveToLogin();
            return;
        }
        if(type == -2){
            moveToHome();
            return;
        }
        if (type == 0 ){
            moveToLogin();
            return;
        }
        // Type 1 with no stored store-open-date location clears selected_location_id1 and goes
        // home. Type 1 with a location, and any other type, reaches the dashboard.
        if (type ==1 && selected_location.isEmpty()){
            PreferencesManager.getInstance().removePreferences("selected_location_id1");
            moveToHome();
            return;
        }
        moveToDashBoard();
    }

    /**
     * The destination methods share one order: finishAffinity clears this task's activities,
     * startActivity opens the target, and finish closes the splash.
     */
    private void moveToHome() {
        Intent it = new Intent(this, HomeActivity.class);
        finishAffinity();
        startActivity(it);
        finish();
    }

    private void moveToLogin() {
        Intent it = new Intent(this, LoginActivity.class);
        finishAffinity();
        startActivity(it);
        finish();
    }

    /**
     * Passes everything the link or push named to the login screen so it can resume the target
     * after sign-in. Missing link segments become empty strings, and push starts fill only module
     * and reference_id.
     */
    private void moveToLoginFromEmail() {
        String mid;
        String mod;
        String idName;
        String viewMap;
        String history;
        String lat;
        String lon;
        String notes;
        if (this.data != null) {
            List<String> pathSegments = this.data.getPathSegments();
            // Positions match checkEmail. For a map link, lat reuses the history/notes segment and
            // lon is the next one. Example for the local host: [a, b, WorkOrders, view_map, 9,
            // 40.7, -74.0] gives id "9", lat "40.7" and lon "-74.0".
            if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                if (pathSegments.size() > 2) {
                    mid = verifyModuleFromUrl(pathSegments.get(2));
                    mod = pathSegments.get(2);
                } else {
                    mid = "";
                    mod = "";
                }
                idName = pathSegments.size() > 4 ? pathSegments.get(4) : "";
                viewMap = pathSegments.size() > 3 ? pathSegments.get(3) : "";
                history = pathSegments.size() > 5 ? pathSegments.get(5) : "";
                notes = pathSegments.size() > 5 ? pathSegments.get(5) : "";
                if (viewMap.equalsIgnoreCase("view_map")) {
                    lat = pathSegments.size() > 5 ? pathSegments.get(5) : "";
                    lon = pathSegments.size() > 6 ? pathSegments.get(6) : "";
                } else {
                    lat = "";
                    lon = "";
                }
            } else {
                if (pathSegments.size() > 1) {
                    mid = verifyModuleFromUrl(pathSegments.get(1));
                    mod = pathSegments.get(1);
                } else {
                    mid = "";
                    mod = "";
                }
                idName = pathSegments.size() > 3 ? pathSegments.get(3) : "";
                viewMap = pathSegments.size() > 2 ? pathSegments.get(2) : "";
                history = pathSegments.size() > 4 ? pathSegments.get(4) : "";
                notes = pathSegments.size() > 4 ? pathSegments.get(4) : "";
                if (viewMap.equalsIgnoreCase("view_map")) {
                    lat = pathSegments.size() > 4 ? pathSegments.get(4) : "";
                    lon = pathSegments.size() > 5 ? pathSegments.get(5) : "";
                } else {
                    lat = "";
                    lon = "";
                }
            }
        } else {
            // Push fallback. The module label gets the same "RFP" rewrite as in fromWhere, and the
            // remaining extras are filled with empty strings.
            Intent intent = getIntent();
            if (intent != null) {
                mid = intent.getStringExtra("module_name");
                idName = intent.getStringExtra("id");
                if (mid.equalsIgnoreCase("Request For pricing")) {
                    mid = "RFP";
                }
            } else {
                mid = "";
                idName = "";
            }
            lat = "";
            lon = "";
            mod = "";
            viewMap = "";
            history = "";
            notes = "";
        }
        int type2;
        // management_type numbers the modules: RFP 1, Proposal 2, Invoice 3, and WorkOrder or
        // anything else 0. moveToNotes and moveToManagement use the same numbers.
        switch (mid) {
            case "RFP":
                type2 = 1;
                break;
            case "Proposal":
                type2 = 2;
                break;
            case "Invoice":
                type2 = 3;
                break;
            case "WorkOrder":
            default:
                type2 = 0;
                break;
        }
        Intent intent2 = new Intent(this, LoginActivity.class);
        intent2.putExtra("module", mid);
        intent2.putExtra("reference_id", idName);
        intent2.putExtra("lat", lat);
        intent2.putExtra("lon", lon);
        intent2.putExtra("management_type", type2);
        intent2.putExtra("view_map", viewMap);
        intent2.putExtra("history", history);
        intent2.putExtra("notes", notes);
        intent2.putExtra("mod", mod);
        // The push id is passed on when present, and an empty string is sent otherwise, so the
        // extra always exists.
        if (getIntent().hasExtra("pushId")) {
            intent2.putExtra("pushId", getIntent().getStringExtra("pushId"));
        } else {
            intent2.putExtra("pushId", "");
        }
        finishAffinity();
        startActivity(intent2);
        finish();
    }

    /**
     * Used by next for signed-in sessions that pass the type and location checks.
     */
    private void moveToDashBoard() {

        Intent it = new Intent(this, DashBoardActivity.class);
        finishAffinity();
        startActivity(it);
        finish();
    }

    /**
     * Opens the map for a record once access is granted. lat and lon come from the link segments
     * after the id; a push start leaves them empty.
     */
    private void moveToMap() {
        String lat2;
        String moduleName;
        String lon;
        String lat3 = "";
        String lon2 = "";
        String idName = "";
        String mod = "";
        if (this.data != null) {
            List<String> pathSegments = this.data.getPathSegments();
            if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                if (pathSegments.size() > 5) {
                    lat3 = pathSegments.get(5);
                }
                if (pathSegments.size() > 6) {
                    lon2 = pathSegments.get(6);
                }
                if (pathSegments.size() > 4) {
                    idName = pathSegments.get(4);
                }
                if (pathSegments.size() > 2) {
                    mod = verifyModuleFromUrl(pathSegments.get(2));
                }
                moduleName = mod;
            } else {
                if (pathSegments.size() > 4) {
                    lat3 = pathSegments.get(4);
                }
                if (pathSegments.size() > 5) {
                    lon2 = pathSegments.get(5);
                }
                if (pathSegments.size() > 3) {
                    idName = pathSegments.get(3);
                }
                if (pathSegments.size() > 1) {
                    mod = verifyModuleFromUrl(pathSegments.get(1));
                }
                moduleName = mod;
            }
            lon = lon2;
            lat2 = lat3;
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                String moduleName2 = intent.getStringExtra("module_name");
                idName = intent.getStringExtra("id");
                if (moduleName2.equalsIgnoreCase("Request For pricing")) {
                    moduleName2 = "RFP";
                }
                lon = "";
                lat2 = "";
                moduleName = moduleName2;
            } else {
                lon = "";
                lat2 = "";
                moduleName = "";
            }
        }
        // The map title joins the module key and the id. For example "WorkOrder" and "123" give
        // "WorkOrder - 123".
        String name = moduleName + " - " + idName;
        // The coordinate strings go to AppManager.getAddressFromLatLon, and its result is passed
        // on as location_detail.
        String lat4 = AppManager.getAddressFromLatLon(this, lat2, lon);
        Intent intent2 = new Intent(this, MapActivity.class);
        intent2.putExtra("lat", lat2);
        intent2.putExtra("lon", lon);
        intent2.putExtra("reference_id", idName);
        intent2.putExtra("module_name", name);
        intent2.putExtra("location_detail", lat4);
        finishAffinity();
        startActivity(intent2);
        finish();
    }

    /**
     * Opens the notes of the linked record on the detail screen that matches its module, marked
     * with isNoteEmail 1.
     */
    private void moveToNotes(String woid) {
        int type3 = 2;
        String moduleName = "";
        List<String> pathSegments;
        if (this.data != null) {
            pathSegments = this.data.getPathSegments();
            if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                if (pathSegments.size() > 2) {
                    moduleName = verifyModuleFromUrl(pathSegments.get(2));
                }
            } else {
                if (pathSegments.size() > 1) {
                    moduleName = verifyModuleFromUrl(pathSegments.get(1));
                }
            }
        } else {
            pathSegments = null;
        }
        Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
        // Each module sets its own detail activity and label extras. An unmatched module keeps the
        // WorkOrder detail screen with type 0 but without those extras.
        switch (moduleName) {
            case "WorkOrder":
                intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("history", "Workorders");
                intent.putExtra("module", "Workorder");
                intent.putExtra("model_name", "WorkOrder");
                type3 = 0;
                break;
            case "RFP":
                intent = new Intent(this, RfpDetailsActivity.class);
                intent.putExtra("history", "RFP");
                intent.putExtra("module", "RFP");
                intent.putExtra("model_name", "RequestForPricing");
                type3 = 1;
                break;
            case "Proposal":
                intent = new Intent(this, ProposalDetailsActivity.class);
                intent.putExtra("history", "Proposals");
                intent.putExtra("module", "Proposal");
                intent.putExtra("model_name", "Proposal");
                type3 = 2;
                break;
            case "Invoice":
                intent = new Intent(this, InvoiceDetailsActivity.class);
                intent.putExtra("history", "Invoices");
                intent.putExtra("module", "Invoice");
                intent.putExtra("model_name", "Invoice");
                type3 = 3;
                break;
            default:
                type3 = 0;
                break;
        }
        intent.putExtra("isNoteEmail", 1);
        String id;
        // The id comes from the link segment when present and otherwise from the server's wo_id. A
        // push start takes the "id" extra instead.
        if (pathSegments != null) {
            if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                if (pathSegments.size() > 4) {
                    id = pathSegments.get(4);
                } else {
                    id = woid;
                }
            } else if (pathSegments.size() > 3) {
                id = pathSegments.get(3);
            } else {
                id = woid;
            }
        } else {
            id = getIntent().getStringExtra("id");
        }
        intent.putExtra("management_type", type3);
        intent.putExtra("_id", id);
        finishAffinity();
        startActivity(intent);
        finish();
    }

    /**
     * Opens the record detail screen after a successful access check. The screen and extras are
     * chosen the same way as in moveToNotes, plus a pushId passthrough.
     */
    private void moveToManagement(String woid) {
        String moduleName;
        String mod;
        int type2;
        List<String> pathSegments = null;
        if (this.data != null) {
            pathSegments = this.data.getPathSegments();
            if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                if (pathSegments.size() > 2) {
                    moduleName = verifyModuleFromUrl(pathSegments.get(2));
                    mod = pathSegments.get(2);
                } else {
                    moduleName = "";
                    mod = "";
                }
            } else {
                if (pathSegments.size() > 1) {
                    moduleName = verifyModuleFromUrl(pathSegments.get(1));
                    mod = pathSegments.get(1);
                } else {
                    moduleName = "";
                    mod = "";
                }
            }
        } else {
            // Push path. The label is rewritten to "RFP" as in fromWhere, and mod stays empty, so
            // the servicerequests branch below does not apply.
            moduleName = getIntent().getStringExtra("module_name");
            if (moduleName.equalsIgnoreCase("Request For pricing")) {
                moduleName = "RFP";
            }
            mod = "";
        }
        Intent intent = new Intent(this, WorkOrderDetailsActivity.class);
        switch (moduleName) {
            case "WorkOrder":
                intent = new Intent(this, WorkOrderDetailsActivity.class);
                intent.putExtra("history", "Workorders");
                intent.putExtra("module", "Workorder");
                intent.putExtra("model_name", "WorkOrder");
                type2 = 0;
                break;
            case "RFP":
                intent = new Intent(this, RfpDetailsActivity.class);
                intent.putExtra("history", "RFP");
                intent.putExtra("module", "RFP");
                intent.putExtra("model_name", "RequestForPricing");
                type2 = 1;
                break;
            case "Proposal":
                intent = new Intent(this, ProposalDetailsActivity.class);
                intent.putExtra("history", "Proposals");
                intent.putExtra("module", "Proposal");
                intent.putExtra("model_name", "Proposal");
                type2 = 2;
                break;
            case "Invoice":
                intent = new Intent(this, InvoiceDetailsActivity.class);
                intent.putExtra("history", "Invoices");
                intent.putExtra("module", "Invoice");
                intent.putExtra("model_name", "Invoice");
                type2 = 3;
                break;
            default:
                type2 = 0;
                break;
        }
        if (getIntent().hasExtra("pushId")) {
            intent.putExtra("pushId", getIntent().getStringExtra("pushId"));
        } else {
            intent.putExtra("pushId", "");
        }
        // Service-request links open the record by the server's wo_id instead of the link id. A
        // wo_id of "0" or empty shows an "Unauthorized Request" toast and falls back to the normal
        // launch.
        if (mod.equalsIgnoreCase("servicerequests")) {
            if (woid.equalsIgnoreCase("0") || woid.isEmpty()) {
                AppManager.showToast(this, "Unauthorized Request");
                checkPlayStore();
                return;
            }
            intent.putExtra("management_type", type2);
            intent.putExtra("_id", woid);
            finishAffinity();
            startActivity(intent);
            finish();
            return;
        }
        // Other links prefer the id segment and use wo_id only when the path is too short to have
        // one.
        String id = woid;
        if (pathSegments != null) {
            if (this.host.equalsIgnoreCase(Constants.host_name_ip)) {
                if (pathSegments.size() > 4) {
                    id = pathSegments.get(4);
                }
            } else if (pathSegments.size() > 3) {
                id = pathSegments.get(3);
            }
        } else {
            id = getIntent().getStringExtra("id");
        }
        intent.putExtra("management_type", type2);
        intent.putExtra("_id", id);
        finishAffinity();
        startActivity(intent);
        finish();
    }

    /**
     * Sets up the shared location manager only when the GPS provider is enabled. The launch flow
     * continues in either case.
     */
    private void getGeoLocation() {
        this.locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (this.locationManager.isProviderEnabled("gps")) {
            this.customLocationManager = new CustomLocationManager(this);
            EcotrakApplication.customLocationManager = this.customLocationManager;
        }
        moveToNext();
    }

    /**
     * Only the first requested permission is checked. A value of 0 is
     * PackageManager.PERMISSION_GRANTED, which leads to location setup; otherwise the launch
     * continues without it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            if (ActivityCompat.checkSelfPermission(this, permissions[0]) == 0) {
                getGeoLocation();
            } else {
                moveToNext();
            }
        }
    }

    /**
     * Asks for the permission when it is missing; the answer arrives in
     * onRequestPermissionsResult. If it is already granted, location setup starts at once.
     */
    private void askForPermission(String permission, Integer requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            }
        } else {
            getGeoLocation();
        }
    }

    /**
     * Asks the server for the current app version. An older installed version opens the update
     * dialog; a newer or equal one, a failed reply or a network error continues with move.
     */
    private void checkUpdateRequest() {
        EcotrakApi.checkAppVersion(new Callback<AppVersionModel>() {
            // Starts as true and is cleared only when the installed version compares lower than
            // the server version.
            boolean needToMove = true;

            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                String version;
                String newVersion = "";
                if (response.isSuccessful()) {
                    try {
                        version = SplashActivity.this.getPackageManager().getPackageInfo(SplashActivity.this.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        version = "";
                    }
                    // A reply without status "Success", without a body, or without a version
                    // leaves needToMove true, so the launch goes on without a version check.
                    if (!(response.body() == null || !response.body().getStatus().equalsIgnoreCase("Success") || response.body().getAppVersion() == null)) {
                        newVersion = response.body().getAppVersion();
                        // For example, installed "1.2.9" against server "1.2.10" compares to -1,
                        // so the update dialog is shown.
                        if (!(newVersion == null || version == null || SplashActivity.versionCompare(version, newVersion) >= 0)) {
                            this.needToMove = false;
                        }
                    }
                }
                if (!this.needToMove) {
                    SplashActivity.this.showForceUpdateDialog(newVersion);
                } else {
                    SplashActivity.this.move();
                }
            }

            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                SplashActivity.this.move();
            }
        });
    }

    /**
     * The dialog cannot be cancelled and has only an update button. The button opens the store
     * page for this package through a market URI and finishes the activity.
     */
    public void showForceUpdateDialog(String newVersion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.ver_new) + " " + newVersion);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ver_update), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + SplashActivity.this.getPackageName())));
                dialog.cancel();
                SplashActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Compares dotted versions part by part as integers and returns -1, 0 or 1. "1.2.10" against
     * "1.2.9" gives 1, because 10 > 9. When every shared part is equal, the version with more
     * parts is greater, so "1.2" against "1.2.0" gives -1.
     */
    public static int versionCompare(String str1, String str2) {
        String[] vals1 = str1.split("\\.");
        String[] vals2 = str2.split("\\.");
        for (int i = 0; i < vals1.length && i < vals2.length; i++) {
            // Parts that are equal as strings are skipped without parsing. A differing part that
            // is not a number makes Integer.valueOf throw NumberFormatException.
            if (!vals1[i].equals(vals2[i])) {
                int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
                if (diff != 0) {
                    return Integer.signum(diff);
                }
            }
        }
        // Runs only when all shared parts are equal. The result then depends only on the part
        // counts, so two identical versions give 0.
        return Integer.signum(vals1.length - vals2.length);
    }
}
