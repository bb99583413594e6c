package com.cylatec.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.location.LocationAdaptersOld;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.models.LocCustItem;
import com.cylatec.utility.Constants;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {
    /**
     * These filter lists are static, so they are shared by every instance and outlive activity
     * recreation while the process lives.
     */
    public static ArrayList<String> filter_cust = new ArrayList<>();
    ImageView img_excl, img_filter_loc_cust;
    RelativeLayout lyt_search, lyt_search_ot;
    DrawerLayout drawer;
    TextView txt_loc;
    EditText edt_search, edt_search_loc;
    RecyclerView recyclerViewLocations, list_location;

    Activity activity;
    LocationAdaptersOld locationAdapter;
    ArrayList<Lists> listses;
    ArrayList<LocCustItem> listses_cust;
    LocationAdaptersOld locationAdaptersOld;
    CoordinatorLayout lyt_crd;

    String selected_cust_id = "";
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();

    /**
     * Values 1 and 2 use the customer list; 3, 4, 5 and 6 map to the work order, proposal, RFP and
     * invoice filters respectively.
     */
    int _type = 1;
    boolean geo_on_off = false;
    boolean geo_all_on_off = false;
    boolean filter_loc_update = false;

    ArrayList<String> listIdStrings;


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
                showCustomerName(_type);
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
                    showCustomerName(_type);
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
                showCustomerName(_type);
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
                            JSONObject vJson = new JSONObject("" + jsonArray.get(i));
                            double distance_no = 0.0;
                            String vLocationName1 = "None";
                            String vLocationId1 = "";
                            String vStoreNo1 = "None";
                            String distance_txt = "";
                            String vCustomerName1 = "None";
                            String vCustomerId1 = "";
                            String vEmailId1 = "";
                            String vStatus = "";
                            String dateOfOpening = "";
                            if (vJson.has("Location")) {
                                JSONObject vLocationObj = vJson.getJSONObject("Location");
                                vLocationName1 = vLocationObj.has("location_name") ? vLocationObj.getString("location_name") : "None";
                                vLocationName1 = AppManager.isValidString(vLocationName1) ? vLocationName1 : "None";
                                vLocationId1 = vLocationObj.has("location_id") ? vLocationObj.getString("location_id") : "";
                                vLocationId1 = AppManager.isValidString(vLocationId1) ? vLocationId1 : "";
                                vStoreNo1 = vLocationObj.has("store_number") ? vLocationObj.getString("store_number") : "None";
                                vStoreNo1 = AppManager.isValidString(vStoreNo1) ? vStoreNo1 : "None";
                                // In org.json, isNull is true for both an absent key and a JSON
                                // null, so either case yields an empty string and no distance
                                // text.
                                String dist = vLocationObj.isNull("distance") ? "" : vLocationObj.has("distance") ? vLocationObj.getString("distance") : "";
                                if (AppManager.isValidString(dist) && AppManager.isNum(dist)) {
                                    distance_no = Double.parseDouble(dist);
                                    // The parsed value is multiplied by 1000 before being labelled
                                    // in meters; for example "0.35" becomes 350.0 and "1.25"
                                    // becomes 1250.0.
                                    distance_no = distance_no * 1000;
                                    distance_txt = "Distance: " + AppManager.convertToDecimal("" + distance_no) + " meter";
                                }
                                vStatus = vLocationObj.isNull("location_status") ? "" : vLocationObj.has("location_status") ? vLocationObj.getString("location_status") : "";
                                vStatus = AppManager.isValidString(vStatus) ? vStatus : "";
                                dateOfOpening = vLocationObj.isNull("store_open_date") ? "" : vLocationObj.has("store_open_date") ? vLocationObj.getString("store_open_date") : "";
                                dateOfOpening = AppManager.isValidString(dateOfOpening) ? dateOfOpening : "";
                                String record_location = vLocationName1 + "\nStore No.-" + vStoreNo1 + "   " + distance_txt;
                                resultOne.add(record_location);
                                Lists vContacts1 = new Lists(vLocationName1, vLocationId1, vStoreNo1, record_location);
                                listses.add(vContacts1);
                            }
                            // A record without a Location object adds nothing to listses or
                            // resultOne but still adds an entry to listses_cust, so the two lists
                            // can differ in length and their indexes need not line up.
                            if (vJson.has("Customer")) {
                                JSONObject vCustomerObj = vJson.getJSONObject("Customer");
                                vCustomerName1 = vCustomerObj.has("company_name") ? vCustomerObj.getString("company_name") : "None";
                                vCustomerName1 = AppManager.isValidString(vCustomerName1) ? vCustomerName1 : "None";
                                vCustomerId1 = vCustomerObj.has("user_id") ? vCustomerObj.getString("user_id") : "";
                                vCustomerId1 = AppManager.isValidString(vCustomerId1) ? vCustomerId1 : "";
                            }

                            // The isNull check is needed because getJSONObject throws on a JSON
                            // null, which would send the whole response to the catch block.
                            if (vJson.has("User") && !vJson.isNull("User")) {
                                JSONObject vUserObject = vJson.getJSONObject("User");
                                if (vUserObject.has("email")) {
                                    String vEmail = vUserObject.getString("email");
                                    vEmailId1 = AppManager.isValidString(vEmail) ? vEmail : "";
                                }
                            }
                            LocCustItem vCust = new LocCustItem(vLocationName1, vLocationId1, vCustomerName1,
                                    vCustomerId1, vStoreNo1, vLocationName1 + "\nStore No.-" + vStoreNo1 + "   " + distance_txt,
                                    vStatus, vEmailId1, dateOfOpening);
                            listses_cust.add(vCust);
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
                        boolean vAuth = !jsonObject.getBoolean("app_unautorised_access");
                        if (vAuth) {
                            UnauthorizedUser vUnauthorizedUser = new UnauthorizedUser(this);
                            vUnauthorizedUser.requestLogout();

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
}
