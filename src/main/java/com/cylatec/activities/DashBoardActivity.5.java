package com.cylatec.activities;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cylatec.adapters.general.CustomerAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard screen that picks a customer per section and looks up nearby locations. _type chooses
 * which selected id, filter list and URL suffix apply; the same switch appears in several methods,
 * so a new type must be added to each.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    /**
     * These lists are static, so they are shared by every instance and survive the activity being
     * recreated. Each holds the filter for one value of _type.
     */
    public static ArrayList<String> filter_cust = new ArrayList<>();
    public static ArrayList<String> filter_wo_cust = new ArrayList<>();
    public static ArrayList<String> filter_proposal_cust = new ArrayList<>();
    public static ArrayList<String> filter_invoice_cust = new ArrayList<>();
    public static ArrayList<String> filter_rfp_cust = new ArrayList<>();
    CoordinatorLayout lyt_crd;
    RelativeLayout lyt_cust_search;

    RecyclerView list_cust;
    CustomerAdapterOld customerAdapterOld;

    ArrayList<Lists> customer_list;
    ArrayList<Lists> backup_customer_list;

    ImageView img_filter_cust_exc;

    LocationManager locationManager;

    /**
     * Only 1 to 6 are handled. Types 1 and 2 share selected_cust_id, and type 2 has no filter list
     * or adapter of its own.
     */
    int _type = 1;

    /**
     * An empty string means no customer is chosen for that type. It is still sent unchanged as
     * customer_id in the geo lookup.
     */
    String selected_cust_id = "";
    String wo_selected_cust_id = "";
    String proposal_selected_cust_id = "";
    String rfp_selected_cust_id = "";
    String invoice_selected_cust_id = "";

    CustomLocationManager customLocationManager;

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
}
