package com.cylatec.activities;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.sr.SRAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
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

public class DashBoardActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    //region ---------------Global Variables----------------
    ArrayList<AssetList> assetLists;
    EditText edt_search_list;
    /**
     * These filter lists are static, so they are shared across instances. checkWo serialises them
     * in list order on every request, including paged ones.
     */
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_wo_cust = new ArrayList<>();
    public static ArrayList<String> filter_wo_status = new ArrayList<>();
    /**
     * Because count is static, a new instance starts from whatever value the last one left.
     * navWoSelected resets it to 0.
     */
    static int count = 0;
    SwipeRefreshLayout srl_list;
    //endregion

    //region ---------------UI Variables----------------
    TextView txt_loc, txt_title;
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    SRAdapterOld srAdapterOld;
    //endregion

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
                        // The stored edit flag is an int, turned into a string and compared with
                        // "1". Every flag in the response gets the same isEdit value.
                        String editFlag = "" + PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0);
                        boolean isEdit = editFlag.equalsIgnoreCase("1");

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

}
