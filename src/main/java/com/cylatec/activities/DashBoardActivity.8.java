package com.cylatec.activities;
import android.os.AsyncTask;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.AssetListAdapterOld;
import com.cylatec.adapters.general.DividerItemDecorationOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EndlessRecyclerOnScrollListener;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    TextView txt_title, txt_loc;
    EditText edt_search, edt_search_list;
    ArrayList<AssetList> assetLists;
    AssetListAdapterOld assetListAdapterOld;
    int type_list = 1;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerView;
    /**
     * Static, so one value is shared by every instance of this activity and by both list views. It
     * is the next request's offset, and 0 means the next response is a first page.
     */
    static int count = 0;
    SwipeRefreshLayout srl_list;
    CustomLocationManager customLocationManager;
    String str_lat = "0.0";
    String str_lon = "0.0";
    String str_alt = "0.0";
    String str_acc = "0.0";
    Menu myMenu;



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
        if (role_id.equalsIgnoreCase("5")) {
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
        if (role_id.equalsIgnoreCase("5")) {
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

}
