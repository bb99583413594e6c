package com.cylatec.activities;
import android.os.AsyncTask;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.proposal.ProposalAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.Status;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.PriceQuoteActionIcons;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that loads proposal pages from the server and shows them in recyclerView through
 * ProposalAdapterOld. The filter selections live in static lists shared across instances.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {

    ProposalAdapterOld proposalAdapterOld;

    ArrayList<AssetList> assetLists;

    RecyclerView recyclerView;

    EditText edt_search_list;

    /**
     * These are static and shared by all instances. checkProposal sends their current contents on
     * every request, and a savedFilter in a response can replace them.
     */
    public static ArrayList<String> filter_proposal_loc = new ArrayList<>();
    public static ArrayList<String> filter_proposal_cust = new ArrayList<>();
    public static ArrayList<String> filter_proposal_status = new ArrayList<>();

    ArrayList<Status> filter_status;

    int _type = 1;

    /**
     * This is static, so it outlives this activity instance. Zero means no adapter has been
     * attached yet. After each page it holds the size of assetLists.
     */
    static int count = 0;

    /**
     * Requests one page of proposals at the given offset with a fixed limit of 20, the trimmed
     * search text and the current filters. With no connection only a toast is shown and no request
     * is made.
     */
    private void checkProposal(final int offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "proposalList");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String mainUserId = AppManager.getUserId(parentId, user_id);
        JSONArray locArray = new JSONArray();
        for (int i = 0; i < filter_proposal_loc.size(); i++) {
            locArray.put(filter_proposal_loc.get(i));
        }

        JSONArray statusArray = new JSONArray();
        for (int i = 0; i < filter_proposal_status.size(); i++) {
            statusArray.put(filter_proposal_status.get(i));
        }

        JSONArray customerArray = new JSONArray();
        for (int i = 0; i < filter_proposal_cust.size(); i++) {
            customerArray.put(filter_proposal_cust.get(i));
        }
        params.put("offset", "" + offset);
        params.put("role_id", "" + role_id);
        params.put("limit", "20");
        // The search text is trimmed, so input made only of whitespace sends an empty search.
        params.put("search", edt_search_list.getText().toString().trim());
        // Only types 4 and 6 send assigned_to_me. The preference defaults to 1 when it was never
        // set.
        if (_type == 4 || _type == 6) {
            params.put("assigned_to_me", "" + PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1));
        }
        JSONObject filterObj = new JSONObject();
        try {

            // Service providers send their id and a Customer filter. Every other role sends a
            // customer id with only Location and Status.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {

                params.put("service_provider_id", mainUserId);
                filterObj.put("Location", locArray);
                filterObj.put("Status", statusArray);
                filterObj.put("Customer", customerArray);

                params.put("filters", filterObj.toString());
            } else {
                params.put("customer_id", mainUserId);
                filterObj.put("Location", locArray);
                filterObj.put("Status", statusArray);
                params.put("filters", filterObj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AppManager.isConnectingToInternet(DashBoardActivity.this)) {
            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            new ApiCall(this, params, DashBoardActivity.this, 5).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(DashBoardActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Parses one page of the proposal list. Rows are only appended to assetLists and nothing here
     * clears it. A null body and a JSONException end in the same fallback: unlock the drawer, show
     * a toast and pick the list background from count.
     */
    private void checkProposalResponse(String response) {
        String status, msg;
        if (response != null) {
            try {

                JSONObject json_response = new JSONObject(response);
                // One list is built per response, and the same instance goes into every AssetList
                // below, so all rows of a page share one set of flags.
                ArrayList<FlagItems> proposalList = new ArrayList<>();
                if (json_response.has("status")) {
                    status = json_response.getString("status");
                } else {
                    status = "";
                }
                if (json_response.has("msg")) {
                    msg = json_response.getString("msg");
                } else {
                    msg = "";
                }
                // The badge value is stored and the drawer refreshed before status is checked, so
                // a failed response can still update the count.
                if (json_response.has("count")) {
                    int proposal_count = json_response.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_proposal", "" + proposal_count);
                    initializeCountDrawer();
                }
                // The comparison ignores case. A missing status reads as empty and goes to the
                // failure branch, which shows msg even when it is empty.
                if (status.equalsIgnoreCase("Success")) {

                    if (AppManager.isValidJson(json_response, "flags")) {
                        JSONArray flagsArray = json_response.getJSONArray("flags");
                        boolean canEdit;
                        // Flags are editable only when the stored alp_edit_flag is exactly 1. A
                        // missing value defaults to 0.
                        int edit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0);
                        canEdit = (edit == 1);
                        for (int i = 0; i < flagsArray.length(); i++) {
                            JSONObject object = flagsArray.getJSONObject(i);
                            if (AppManager.isValidJson(object, "Flag")) {
                                JSONObject Flag = object.getJSONObject("Flag");
                                String flags_id = "";
                                String flag_color = "";
                                String used_where = "";
                                String flag_name = "";
                                String user_id = "";
                                String status_changer = "";
                                String date_created = "";
                                String date_updated = "";
                                // location_name and CatgName are never filled for flags, so they
                                // are always passed empty.
                                String location_name = "";

                                String CatgName = "";
                                if (AppManager.isValidJson(Flag, "flags_id")) {
                                    flags_id = Flag.getString("flags_id");
                                }
                                if (AppManager.isValidJson(Flag, "flag_color")) {
                                    flag_color = Flag.getString("flag_color");
                                }
                                if (AppManager.isValidJson(Flag, "used_where")) {
                                    used_where = Flag.getString("used_where");
                                }
                                if (AppManager.isValidJson(Flag, "flag_name")) {
                                    flag_name = Flag.getString("flag_name");
                                }
                                if (AppManager.isValidJson(Flag, "user_id")) {
                                    user_id = Flag.getString("user_id");
                                }
                                // A flag without its own status keeps the last status read
                                if (AppManager.isValidJson(Flag, "status")) {
                                    status = Flag.getString("status");
                                }
                                if (AppManager.isValidJson(Flag, "status_changer")) {
                                    status_changer = Flag.getString("status_changer");
                                }
                                if (AppManager.isValidJson(Flag, "date_created")) {
                                    date_created = Flag.getString("date_created");
                                }
                                if (AppManager.isValidJson(Flag, "date_updated")) {
                                    date_updated = Flag.getString("date_updated");
                                }
                                proposalList.add(new FlagItems(flags_id, flag_color, used_where, flag_name, user_id, status, status_changer, date_created, date_updated, location_name, CatgName, R.drawable.img_uw, false, canEdit));
                            }
                        }
                    }

                    // isNull is true for a missing key as well as for an explicit JSON null, so
                    // this block runs only when record holds a value.
                    if (!json_response.isNull("record")) {

                        if (json_response.has("record")) {
                            // getJSONArray throws if record is not an array, and that lands in the
                            // catch below.
                            String recordarranay = "" + json_response.getJSONArray("record");

                            JSONArray recordArray = new JSONArray(recordarranay);
                            for (int i = 0; i < recordArray.length(); i++) {
                                JSONObject jobject = recordArray.getJSONObject(i);

                                String total_amount = "None";
                                // Defaults differ by case. Without a Proposal object,
                                // proposal_status stays "0" and proposal_id stays empty. A value
                                // that is present but fails its validity check becomes "None"
                                // instead.
                                String proposal_status = "0";
                                String title = "None";
                                String proposal_id = "";
                                String asset_id = "None";
                                String flag_deactive = "0";

                                if (jobject.has("Proposal")) {
                                    JSONObject proposalObj = jobject.getJSONObject("Proposal");

                                    if (AppManager.isValidJson(proposalObj, "flag_deactive")) {
                                        flag_deactive = proposalObj.getString("flag_deactive");
                                        // A present but invalid flag_deactive falls back to "0",
                                        // the same as a missing one.
                                        if (!AppManager.isValidString(flag_deactive)) {
                                            flag_deactive = "0";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "title")) {
                                        title = proposalObj.getString("title");
                                        if (Utils.isNullOrEmpty(title)) {
                                            title = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "proposal_id")) {
                                        proposal_id = proposalObj.getString("proposal_id");
                                        if (Utils.isNullOrEmpty(proposal_id)) {
                                            proposal_id = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "asset_id")) {
                                        asset_id = proposalObj.getString("asset_id");
                                        if (!AppManager.isValidString(asset_id)) {
                                            asset_id = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "total_amount")) {
                                        total_amount = proposalObj.getString("total_amount");
                                        if (!AppManager.isValidString(total_amount)) {
                                            total_amount = "None";
                                        }
                                    }

                                    if (AppManager.isValidJson(proposalObj, "status")) {
                                        proposal_status = proposalObj.getString("status");
                                        if (!AppManager.isValidString(proposal_status)) {
                                            proposal_status = "None";
                                        }
                                    }
                                }

                                boolean IsPMS = false;
                                String wo_status_id = "";
                                if (jobject.has("WorkOrder")) {
                                    JSONObject test = jobject.getJSONObject("WorkOrder");
                                    // Any pms_id other than "0" marks the row as PMS. That
                                    // replaces the asset name with "Multiple Asset" and the
                                    // priority with "Scheduled Service".
                                    if (!test.isNull("pms_id") && test.has("pms_id")) {
                                        String pmsId = test.getString("pms_id");
                                        if (pmsId != null && !pmsId.equalsIgnoreCase("0")) {
                                            IsPMS = true;
                                        }
                                    }
                                    if (!test.isNull("wo_status_id") && test.has("wo_status_id")) {
                                        // wo_status_id stays empty unless WorkOrder carries a
                                        // non-null value for it.
                                        wo_status_id = test.getString("wo_status_id");
                                    }
                                }

                                String company_name = "None";
                                String contact_no = getString(R.string.na_na);
                                // For role "5", the company name and phone number come from
                                // UserProfile. For any other role, the company comes from
                                // CustomerProfiles and contact_no keeps its not-available text.
                                if (PreferencesManager.getInstance().getPreferencesString("role_id", "").equalsIgnoreCase("5")) {
                                    if (AppManager.isValidJson(jobject, "UserProfile")) {
                                        JSONObject profileobj = jobject.getJSONObject("UserProfile");
                                        if (AppManager.isValidJson(profileobj, "company_name")) {
                                            company_name = jobject.getJSONObject("UserProfile").getString("company_name");
                                            if (!AppManager.isValidString(company_name)) {
                                                company_name = "None";
                                            }
                                        }
                                        if (AppManager.isValidJson(profileobj, "phone_number")) {
                                            contact_no = profileobj.getString("phone_number");
                                        }
                                    }
                                } else {
                                    if (jobject.has("CustomerProfiles")) {
                                        if (jobject.getJSONObject("CustomerProfiles").has("company_name")) {
                                            company_name = jobject.getJSONObject("CustomerProfiles").getString("company_name");
                                            if (!AppManager.isValidString(company_name)) {
                                                company_name = "None";
                                            }
                                        }
                                    }
                                }
                                String location_name = "None";
                                String location_id = "None";
                                if (jobject.has("Location")) {
                                    if (jobject.getJSONObject("Location").has("location_name")) {
                                        location_name = jobject.getJSONObject("Location").getString("location_name");
                                        if (!AppManager.isValidString(location_name)) {
                                            location_name = "None";
                                        }
                                    }

                                    if (jobject.getJSONObject("Location").has("location_id")) {
                                        location_id = jobject.getJSONObject("Location").getString("location_id");
                                        if (!AppManager.isValidString(location_id)) {
                                            location_id = "None";
                                        }
                                    }
                                }

                                String default_asset_status = "0";
                                String asset_name = "None";
                                if (jobject.has("Asset")) {
                                    if (!IsPMS) {
                                        if (jobject.getJSONObject("Asset").has("asset_name")) {
                                            asset_name = jobject.getJSONObject("Asset").getString("asset_name");
                                            if (!AppManager.isValidString(asset_name)) {
                                                asset_name = "None";
                                            }
                                        }
                                    } else {
                                        asset_name = "Multiple Asset";
                                    }
                                    if (jobject.getJSONObject("Asset").has("default_asset_status")) {
                                        String defStatus = jobject.getJSONObject("Asset").getString("default_asset_status");
                                        // Any value other than "0" is normalised to "1", so the
                                        // row only ever carries "0" or "1".
                                        if (!defStatus.equalsIgnoreCase("0")) {
                                            default_asset_status = "1";
                                        }
                                    }
                                }

                                String asset_type = "None";
                                String asset_type_id = "None";
                                if (jobject.has("Assettype")) {
                                    if (jobject.getJSONObject("Assettype").has("description")) {
                                        asset_type = jobject.getJSONObject("Assettype").getString("description");
                                        if (!AppManager.isValidString(asset_type)) {
                                            asset_type = "None";
                                        }
                                    }

                                    if (jobject.getJSONObject("Assettype").has("asset_type_id")) {
                                        asset_type_id = jobject.getJSONObject("Assettype").getString("asset_type_id");
                                        if (!AppManager.isValidString(asset_type_id)) {
                                            asset_type_id = "None";
                                        }

                                    }
                                }

                                String priority = "None";
                                if (jobject.has("Problemtype")) {
                                    if (!IsPMS) {
                                        if (jobject.getJSONObject("Problemtype").has("description")) {
                                            priority = jobject.getJSONObject("Problemtype").getString("description");
                                            if (!AppManager.isValidString(priority)) {
                                                priority = "None";
                                            }
                                        }
                                    } else {
                                        priority = "Scheduled Service";
                                    }
                                }

                                String invoice_status = "0";
                                if (!jobject.isNull("Invoice")) {
                                    if (jobject.has("Invoice")) {
                                        JSONObject inv = jobject.getJSONObject("Invoice");
                                        // invoice_status stays "0" unless Invoice carries a
                                        // non-null value for it.
                                        if (!inv.isNull("invoice_status") && inv.has("invoice_status")) {
                                            invoice_status = inv.getString("invoice_status");
                                        }
                                    }
                                }

                                boolean isSuperApprover = false;
                                String approvalLimit = "";
                                if (!jobject.isNull("Approver")) {
                                    if (jobject.has("Approver")) {
                                        if (jobject.getJSONObject("Approver").has("approval_limit")) {
                                            // approvalLimit stays empty when it is missing or
                                            // fails the validity check.
                                            approvalLimit = jobject.getJSONObject("Approver").getString("approval_limit");
                                            if (!AppManager.isValidString(approvalLimit)) {
                                                approvalLimit = "";
                                            }
                                        }

                                        if (!jobject.getJSONObject("Approver").isNull("super_approver") && jobject.getJSONObject("Approver").has("super_approver")) {
                                            String superApprover = jobject.getJSONObject("Approver").getString("super_approver");
                                            // Any value other than "0" counts as a super approver.
                                            if (!superApprover.equalsIgnoreCase("0"))
                                                isSuperApprover = true;
                                        }
                                    }
                                }

                                String propStatus = "None";
                                String propStatusId = "None";
                                if (!jobject.isNull("Statuses")) {
                                    if (jobject.has("Statuses")) {
                                        if (jobject.getJSONObject("Statuses").has("description")) {
                                            propStatus = jobject.getJSONObject("Statuses").getString("description");
                                            if (!AppManager.isValidString(propStatus)) {
                                                propStatus = "None";
                                            }

                                        }
                                        if (jobject.getJSONObject("Statuses").has("status_id")) {
                                            propStatusId = jobject.getJSONObject("Statuses").getString("status_id");
                                            if (!AppManager.isValidString(propStatusId)) {
                                                propStatusId = "None";
                                            }

                                        }
                                    }
                                }
                                // This falls back to the not-available string when CategoryTypes
                                // or its name is missing.
                                String categoryName = getString(R.string.na);
                                if (AppManager.isValidJson(jobject, "CategoryTypes")) {
                                    JSONObject categoryObject = jobject.getJSONObject("CategoryTypes");
                                    if (AppManager.isValidJson(categoryObject, "category_type_name")) {
                                        categoryName = categoryObject.getString("category_type_name");
                                    }
                                }

                                // This stays null when the row has no action_icons. Inside it,
                                // each missing key defaults to 0.
                                PriceQuoteActionIcons quoteActionIcons = null;
                                if (AppManager.isValidJson(jobject, "action_icons")) {
                                    JSONObject jsonObject = jobject.getJSONObject("action_icons");
                                    int accept = 0, reject = 0, more_info = 0;
                                    if (AppManager.isValidJson(jsonObject, "accept")) {
                                        accept = jsonObject.getInt("accept");
                                    }
                                    if (AppManager.isValidJson(jsonObject, "reject")) {
                                        reject = jsonObject.getInt("reject");
                                    }
                                    if (AppManager.isValidJson(jsonObject, "more_info")) {
                                        more_info = jsonObject.getInt("more_info");
                                    }
                                    quoteActionIcons = new PriceQuoteActionIcons(accept, reject, more_info);
                                }

                                AssetList asset = new AssetList(approvalLimit, isSuperApprover, IsPMS, title, proposal_id, company_name, location_name, location_id, asset_id, asset_name, asset_type, asset_type_id, priority, total_amount, propStatus, propStatusId, proposal_status, default_asset_status, wo_status_id, invoice_status, categoryName, contact_no, proposalList, flag_deactive, quoteActionIcons);
                                assetLists.add(asset);
                            }

                            // filter_status is rebuilt on every successful page that has records.
                            // It is left empty when Proposalstatus is missing or null.
                            if (!json_response.isNull("Proposalstatus")) {


                                if (json_response.has("Proposalstatus")) {
                                    JSONObject proposalstatus = json_response.getJSONObject("Proposalstatus");
                                    filter_status = new ArrayList<>();
                                    HashMap<String, String> data = new HashMap<String, String>();
                                    Iterator<String> keys = proposalstatus.keys();
                                    String label = "";
                                    // This String count shadows the static int count only inside
                                    // this block. The count checks further down read the static
                                    // field again.
                                    String count = "";
                                    boolean checked = false;
                                    while (keys.hasNext()) {
                                        String currentKey = keys.next();
                                        String currentValue = proposalstatus.getString(currentKey);
                                        data.put(currentKey, currentValue);
                                    }
                                    // HashMap iteration order is unspecified, so filter_status
                                    // does not keep the key order of Proposalstatus. Each key
                                    // becomes the Status id. Each value is re-parsed as an object
                                    // holding label, count and checked, and a missing one of these
                                    // throws into the catch below.
                                    for (Map.Entry<String, String> entry : data.entrySet()) {
                                        String comment_id = entry.getKey();
                                        String response2 = entry.getValue();
                                        JSONObject statusObj = new JSONObject(response2);
                                        label = statusObj.getString("label");
                                        count = statusObj.getString("count");
                                        checked = statusObj.getBoolean("checked");
                                        Status status1 = new Status(label, count, comment_id, checked);
                                        filter_status.add(status1);
                                    }
                                } else {
                                    filter_status = new ArrayList<>();
                                }
                            } else {
                                filter_status = new ArrayList<>();
                            }


                            if (!json_response.isNull("savedFilter")) {
                                if (json_response.has("savedFilter")) {

                                    JSONObject filterObj = json_response.getJSONObject("savedFilter");
                                    // The whole saved filter is kept as a string preference before
                                    // the individual lists are read from it.
                                    PreferencesManager.getInstance().setPreferencesString("filter_proposal", filterObj.toString());
                                    if (json_response.getJSONObject("savedFilter").has("Location")) {
                                        JSONArray jsonArray = json_response.getJSONObject("savedFilter").getJSONArray("Location");
                                        // An empty saved array leaves the previous selection in
                                        // place. Only a non-empty one replaces the list, and
                                        // checkProposal sends the new list with the next request.
                                        if (jsonArray.length() > 0) {
                                            filter_proposal_loc = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                filter_proposal_loc.add("" + jsonArray.get(i));
                                            }
                                        }
                                    }

                                    if (json_response.getJSONObject("savedFilter").has("Status")) {
                                        JSONArray jsonArray = json_response.getJSONObject("savedFilter").getJSONArray("Status");
                                        if (jsonArray.length() > 0) {
                                            filter_proposal_status = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                filter_proposal_status.add("" + jsonArray.get(i));
                                            }
                                        }
                                    }

                                    if (json_response.getJSONObject("savedFilter").has("Customer")) {
                                        JSONArray jsonArray = json_response.getJSONObject("savedFilter").getJSONArray("Customer");
                                        if (jsonArray.length() > 0) {
                                            filter_proposal_cust = new ArrayList<>();
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                filter_proposal_cust.add("" + jsonArray.get(i));
                                            }
                                        }
                                    }
                                }
                            }

                            setFilterStatus();
                            // A zero count means first load, so the adapter is created and
                            // attached. Otherwise the existing adapter is told about the appended
                            // rows. An empty result keeps count at zero, so the next response
                            // builds a new adapter again.
                            if (count == 0) {
                                proposalAdapterOld = new ProposalAdapterOld(DashBoardActivity.this, assetLists, this);
                                recyclerView.setAdapter(proposalAdapterOld);
                                count = assetLists.size();
                                if (count == 0) {
                                    recyclerView.setBackgroundResource(R.drawable.img_no_record);

                                } else {
                                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            } else {
                                proposalAdapterOld.notifyDataSetChanged();
                                count = assetLists.size();
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        }

                    }

                } else {

                    AppManager.showToast(DashBoardActivity.this, msg);
                    // Logout only happens when the server sends the flag with a false value
                    boolean is_unauthorise = true;
                    if (AppManager.isValidJson(json_response, "app_unautorised_access")) {
                        is_unauthorise = json_response.getBoolean("app_unautorised_access");
                    }
                    if (!is_unauthorise) {
                        new UnauthorizedUser(DashBoardActivity.this).requestLogout();
                    }else{
                        // Without a logout, the background follows count: the no-record image when
                        // nothing has been shown yet, white otherwise.
                        if (count == 0) {
                            recyclerView.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                }
            } catch (JSONException e) {
                // Rows parsed before the exception stay in assetLists, since each one is added as
                // soon as it is built.
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                if (count == 0) {
                    proposalAdapterOld = new ProposalAdapterOld(DashBoardActivity.this, assetLists, this);
                    recyclerView.setAdapter(proposalAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            drawerUnlock();
            // A null response takes the same fallback as a parse failure.
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            if (count == 0) {
                proposalAdapterOld = new ProposalAdapterOld(DashBoardActivity.this, assetLists, this);
                recyclerView.setAdapter(proposalAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

}
