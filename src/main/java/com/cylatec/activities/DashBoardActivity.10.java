package com.cylatec.activities;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.wo.WoAdapterOld;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.Priority;
import com.cylatec.models.Status;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EndlessRecyclerOnScrollListener;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard screen whose list is filled page by page from work-order responses. Paging state lives
 * in the static count, and filters in static lists.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    TextView txt_title;
    SwipeRefreshLayout srl_list;
    RecyclerView recyclerView;
    /**
     * Shared by every instance of this activity. It does two jobs: zero means no adapter is
     * attached yet, and otherwise it holds how many rows assetLists already has. That row count is
     * what onLoadMore passes on.
     */
    static int count;
    LinearLayoutManager mLayoutManager;
    WoAdapterOld woAdapterOld;
    ArrayList<AssetList> assetLists;
    /**
     * Saved filter selections are static, so they are shared by all instances and keep their
     * values when the activity is recreated in the same process.
     */
    public static ArrayList<String> filter_wo_loc = new ArrayList<>();
    public static ArrayList<String> filter_wo_cust = new ArrayList<>();
    public static ArrayList<String> filter_wo_status = new ArrayList<>();
    ArrayList<Status> filter_status;
    ArrayList<Priority> priorities;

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
}
