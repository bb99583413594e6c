package com.cylatec.activities;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.rfp.RfpAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.Status;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EndlessRecyclerOnScrollListener;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard that loads RFP or invoice lists page by page, with filters kept in static lists and
 * the list position kept in the static count.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {
    RecyclerView recyclerView;
    TextView txt_title;
    /**
     * These static filter lists outlive any single activity instance. They are read when building
     * each request and may be replaced by savedFilter in the RFP reply.
     */
    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_cust = new ArrayList<>();
    public static ArrayList<String> filter_invoice_status = new ArrayList<>();
    public static ArrayList<String> filter_rfp_loc = new ArrayList<>();
    public static ArrayList<String> filter_rfp_cust = new ArrayList<>();
    public static ArrayList<String> filter_rfp_status = new ArrayList<>();

    /**
     * Static and shared by the RFP and invoice lists; each nav method resets it to 0 before its
     * first request, and every reply sets it to assetLists.size(), so the next request's offset is
     * the number of rows already shown.
     */
    static int count;
    int _type = 1;

    ArrayList<AssetList> assetLists;
    ArrayList<Status> filter_status;

    SwipeRefreshLayout srl_list;
    EditText edt_search_list;
    RfpAdapterOld rfpAdapterOld;

    LinearLayoutManager mLayoutManager;

    /**
     * The parameter shadows the static count; it is sent as the offset, with a fixed page size of
     * 20.
     */
    private void checkRfp(final int count) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppManager.getCompleteUrl("https://appapi.tracker.example/", "WebServices/", "rfp_list");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String serProvderId = AppManager.getUserId(parent_id, user_id);

        JSONArray arrLoc = new JSONArray();
        for (int i = 0; i < filter_rfp_loc.size(); i++) {
            arrLoc.put(filter_rfp_loc.get(i));
        }

        JSONArray arrSts = new JSONArray();
        for (int i = 0; i < filter_rfp_status.size(); i++) {
            arrSts.put(filter_rfp_status.get(i));
        }

        JSONArray arrCus = new JSONArray();
        for (int i = 0; i < filter_rfp_cust.size(); i++) {
            arrCus.put(filter_rfp_cust.get(i));
        }

        params.put("role_id", role_id);
        params.put("offset", "" + count);
        params.put("limit", "20");
        params.put("service_provider_id", serProvderId);
        // The search text is trimmed, so a search of only spaces is sent as empty.
        params.put("search", edt_search_list.getText().toString().trim());
        JSONObject _filter = new JSONObject();
        try {
            _filter.put("Location", arrLoc);
            _filter.put("Status", arrSts);
            _filter.put("Customer", arrCus);

            // If building the filter object throws, the request still goes out without a filters
            // parameter.
            params.put("filters", _filter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When offline no request is sent, so count and the current list stay unchanged.
        if (AppManager.isConnectingToInternet(this)) {
            // Request code 6 here and 7 in checkInvoice tell the two list calls apart in the
            // shared ApiResponse callback.
            new ApiCall(this, params, this, 6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void checkRfpResponse(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);

                String str_status, str_msg;
                // One flag list is built per reply, and that same list instance is passed to every
                // AssetList made from this reply.
                ArrayList<FlagItems> flagItemsArrayList = new ArrayList<>();

                if (obj.has("status")) {
                    str_status = obj.getString("status");
                } else {
                    str_status = "";
                }

                if (obj.has("msg")) {
                    str_msg = obj.getString("msg");
                } else {
                    str_msg = "";
                }

                // The badge count is stored and the drawer refreshed before the status is checked,
                // so a non-success reply that carries count still updates the badge.
                if (obj.has("count")) {
                    int countP = obj.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_rfp", "" + countP);
                    initializeCountDrawer();
                }

                if (str_status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(obj, "flags")) {
                        JSONArray arrFlags = obj.getJSONArray("flags");
                        boolean isEdit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0) == 1;
                        for (int j = 0; j < arrFlags.length(); j++) {
                            JSONObject objFlags = arrFlags.getJSONObject(j);
                            if (AppManager.isValidJson(objFlags, "Flag")) {
                                JSONObject objFlag = objFlags.getJSONObject("Flag");
                                String flags_id = "", flag_color = "", used_where = "", flag_name = "", user_id_ = "", status = "", status_changer = "", date_created = "", date_updated = "";
                                if (AppManager.isValidJson(objFlag, "flags_id")) {
                                    flags_id = objFlag.getString("flags_id");
                                }
                                if (AppManager.isValidJson(objFlag, "flag_color")) {
                                    flag_color = objFlag.getString("flag_color");
                                }
                                if (AppManager.isValidJson(objFlag, "used_where")) {
                                    used_where = objFlag.getString("used_where");
                                }
                                if (AppManager.isValidJson(objFlag, "flag_name")) {
                                    flag_name = objFlag.getString("flag_name");
                                }
                                if (AppManager.isValidJson(objFlag, "user_id")) {
                                    user_id_ = objFlag.getString("user_id");
                                }
                                if (AppManager.isValidJson(objFlag, "status")) {
                                    status = objFlag.getString("status");
                                }
                                if (AppManager.isValidJson(objFlag, "status_changer")) {
                                    status_changer = objFlag.getString("status_changer");
                                }
                                if (AppManager.isValidJson(objFlag, "date_created")) {
                                    date_created = objFlag.getString("date_created");
                                }
                                if (AppManager.isValidJson(objFlag, "date_updated")) {
                                    date_updated = objFlag.getString("date_updated");
                                }
                                flagItemsArrayList.add(new FlagItems(flags_id, flag_color, used_where, flag_name, user_id_, status, status_changer, date_created, date_updated, "", "", R.drawable.img_uw, false, isEdit));
                            }
                        }
                    }
                    String strRec;

                    // isNull is also true for a missing key, so a reply without record skips rows,
                    // status filters, saved filters and the adapter update entirely.
                    if (!obj.isNull("record") && obj.has("record")) {
                        // The array is turned into text and parsed again, giving a separate
                        // JSONArray for the loop.
                        strRec = "" + obj.getJSONArray("record");
                        JSONArray record = new JSONArray(strRec);
                        for (int i = 0; i < record.length(); i++) {
                            JSONObject objRec = record.getJSONObject(i);

                            // Defaults differ on purpose per field. "None" is shown when a value
                            // is missing or invalid. aset_id and problem_description stay empty
                            // when their key is absent but become "None" when the key is present
                            // with an invalid value. default_asset_status starts at "0".
                            String default_asset_status = "0", has_rfp, title = "None", request_for_pricing_id = "None", location_name = "None", aset_id = "", asset_name = "None", requested_by = "None", work_description = "None", status_description = "None", problem_description = "", status_id = "None", problem_type_id = "", location_id = "None";
                            if (objRec.has("RequestForPricing")) {
                                JSONObject objRFPr = objRec.getJSONObject("RequestForPricing");
                                // has_rfp falls back to "0" when flag_deactive is missing or
                                // invalid, and also when the whole RequestForPricing object is
                                // absent.
                                if (AppManager.isValidJson(objRFPr, "flag_deactive") && AppManager.isValidString(objRFPr.getString("flag_deactive"))) {
                                    has_rfp = (objRFPr.getString("flag_deactive"));
                                } else {
                                    has_rfp = "0";
                                }
                                if (objRFPr.has("title") && AppManager.isValidString(objRFPr.getString("title"))) {
                                    title = objRFPr.getString("title");
                                }
                                if (objRFPr.has("aset_id")) {
                                    aset_id = objRFPr.getString("aset_id");
                                    if (!AppManager.isValidString(aset_id)) {
                                        aset_id = "None";
                                    }
                                }
                                if (objRFPr.has("request_for_pricing_id") && AppManager.isValidString(objRFPr.getString("request_for_pricing_id"))) {
                                    request_for_pricing_id = objRFPr.getString("request_for_pricing_id");
                                }
                                if (objRFPr.has("requested_by") && AppManager.isValidString(objRFPr.getString("requested_by"))) {
                                    requested_by = objRFPr.getString("requested_by");
                                }
                                if (objRFPr.has("work_description") && AppManager.isValidString(objRFPr.getString("work_description"))) {
                                    work_description = objRFPr.getString("work_description");
                                }
                            } else {
                                has_rfp = "0";
                            }

                            if (objRec.has("Location")) {
                                if (objRec.getJSONObject("Location").has("location_name") && AppManager.isValidString(objRec.getJSONObject("Location").getString("location_name"))) {
                                    location_name = objRec.getJSONObject("Location").getString("location_name");
                                }
                                if (objRec.getJSONObject("Location").has("location_id")) {
                                    location_id = objRec.getJSONObject("Location").getString("location_id");
                                    if (!AppManager.isValidString(location_id)) {
                                        location_id = "None";
                                    }
                                }
                            }
                            if (objRec.has("ProblemTypes")) {
                                if (objRec.getJSONObject("ProblemTypes").has("description")) {
                                    problem_description = objRec.getJSONObject("ProblemTypes").getString("description");
                                    if (!AppManager.isValidString(problem_description)) {
                                        problem_description = "None";
                                    }
                                }
                                // problem_type_id is taken as is, with no validity check and no
                                // "None" fallback.
                                if (objRec.getJSONObject("ProblemTypes").has("problem_type_id")) {
                                    problem_type_id = objRec.getJSONObject("ProblemTypes").getString("problem_type_id");
                                }
                            }
                            if (objRec.has("Status")) {
                                if (objRec.getJSONObject("Status").has("description") && AppManager.isValidString(objRec.getJSONObject("Status").getString("description"))) {
                                    status_description = objRec.getJSONObject("Status").getString("description");
                                }
                                if (objRec.getJSONObject("Status").has("status_id")) {
                                    status_id = objRec.getJSONObject("Status").getString("status_id");
                                    if (!AppManager.isValidString(status_id)) {
                                        status_id = "None";
                                    }
                                }
                            }
                            if (objRec.has("Asset")) {
                                if (objRec.getJSONObject("Asset").has("asset_name") && AppManager.isValidString(objRec.getJSONObject("Asset").getString("asset_name"))) {
                                    asset_name = objRec.getJSONObject("Asset").getString("asset_name");
                                }
                                // Any value other than "0" (ignoring case) is normalised to "1",
                                // e.g. "2" or "yes" both give "1".
                                if (objRec.getJSONObject("Asset").has("default_asset_status") && !objRec.getJSONObject("Asset").getString("default_asset_status").equalsIgnoreCase("0")) {
                                    default_asset_status = "1";
                                }
                            }
                            // Falls back to the localised not-available string rather than "None".
                            String category_type_name_ = getString(R.string.na);
                            if (AppManager.isValidJson(objRec, "CategoryTypes")) {
                                JSONObject categoryType = objRec.getJSONObject("CategoryTypes");
                                if (AppManager.isValidJson(categoryType, "category_type_name")) {
                                    category_type_name_ = categoryType.getString("category_type_name");
                                }
                            }
                            AssetList assetList = new AssetList(problem_description, problem_type_id, false, title, request_for_pricing_id, location_name, location_id, aset_id, asset_name, requested_by, work_description, status_description, status_id, default_asset_status, category_type_name_, flagItemsArrayList, has_rfp);
                            assetLists.add(assetList);
                        }

                        if (!obj.isNull("rfpstatus")) {
                            if (obj.has("rfpstatus")) {
                                JSONObject objrfpstatus = obj.getJSONObject("rfpstatus");
                                filter_status = new ArrayList<>();
                                Map<String, String> responseMap = new HashMap<>();
                                // Keys are copied into a HashMap, so filter_status comes out in
                                // the map's unspecified order, not the server's order.
                                Iterator<String> iterator = objrfpstatus.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String value = objrfpstatus.getString(key);
                                    responseMap.put(key, value);
                                }
                                // Each status entry is itself a JSON object holding label, count and checked state
                                for (Map.Entry<String, String> entry : responseMap.entrySet()) {
                                    String key = entry.getKey();
                                    String value = entry.getValue();
                                    // Each value is reparsed as its own JSON object. A missing
                                    // label, count or checked key throws JSONException and sends
                                    // the whole reply to the catch block, after the rows were
                                    // already added.
                                    JSONObject obj_filter = new JSONObject(value);
                                    String label = obj_filter.getString("label");
                                    String counteee = obj_filter.getString("count");
                                    boolean checked = obj_filter.getBoolean("checked");

                                    Status status = new Status(label, counteee, key, checked);
                                    filter_status.add(status);
                                }

                            } else {
                                filter_status = new ArrayList<>();
                            }
                        } else {
                            filter_status = new ArrayList<>();
                        }

                        if (!obj.isNull("savedFilter")) {
                            if (obj.has("savedFilter")) {
                                JSONObject dada = obj.getJSONObject("savedFilter");
                                // The raw savedFilter object is stored as text under filter_rfp,
                                // whether or not its arrays are empty.
                                PreferencesManager.getInstance().setPreferencesString("filter_rfp", dada.toString());

                                // An empty array in savedFilter leaves the matching static filter
                                // list as it was; only a non-empty array replaces it.
                                if (obj.getJSONObject("savedFilter").has("Location")) {
                                    JSONArray arrayLoc = obj.getJSONObject("savedFilter").getJSONArray("Location");
                                    if (arrayLoc.length() > 0) {
                                        filter_rfp_loc = new ArrayList<>();
                                        for (int d = 0; d < arrayLoc.length(); d++)
                                            filter_rfp_loc.add("" + arrayLoc.get(d));
                                    }
                                }

                                if (obj.getJSONObject("savedFilter").has("Status")) {
                                    JSONArray arrayLoc = obj.getJSONObject("savedFilter").getJSONArray("Status");
                                    if (arrayLoc.length() > 0) {
                                        filter_rfp_status = new ArrayList<>();
                                        for (int d = 0; d < arrayLoc.length(); d++)
                                            filter_rfp_status.add("" + arrayLoc.get(d));
                                    }
                                }

                                if (obj.getJSONObject("savedFilter").has("Customer")) {
                                    JSONArray arrayLoc = obj.getJSONObject("savedFilter").getJSONArray("Customer");
                                    if (arrayLoc.length() > 0) {
                                        filter_rfp_cust = new ArrayList<>();
                                        for (int d = 0; d < arrayLoc.length(); d++)
                                            filter_rfp_cust.add("" + arrayLoc.get(d));
                                    }
                                }
                            }
                        }

                        // Runs after rfpstatus and savedFilter are parsed, so it sees this reply's
                        // status entries.
                        setFilterStatus();

                        // count doubles as the paging offset and the "first page" marker: zero
                        // means this reply is page one, so a fresh adapter is attached; otherwise
                        // rows were appended to the list the adapter already holds. After either
                        // branch it equals the rows loaded so far, e.g. 20 after one full page.
                        if (count == 0) {
                            rfpAdapterOld = new RfpAdapterOld(this, assetLists);
                            recyclerView.setAdapter(rfpAdapterOld);
                            count = assetLists.size();
                            if (count == 0) {
                                recyclerView.setBackgroundResource(R.drawable.img_no_record);
                            } else {
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        } else {
                            rfpAdapterOld.notifyDataSetChanged();
                            count = assetLists.size();
                            recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                } else {
                    AppManager.showToast(this, str_msg);
                    boolean isNotLogout;
                    // requestLogout runs only when app_unautorised_access is present and false. An
                    // absent key shows the message and just sets the list background.
                    if (AppManager.isValidJson(obj, "app_unautorised_access")) {
                        isNotLogout = !obj.getBoolean("app_unautorised_access");
                    } else {
                        isNotLogout = false;
                    }
                    if (isNotLogout) {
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
                // On a parse failure the first page still gets an adapter over whatever rows were
                // parsed before the exception, and the no-record background is set even if some
                // rows made it in.
                e.printStackTrace();
                drawerUnlock();
                AppManager.showToast(this, "Server not responding, Please try later.");
                if (count == 0) {
                    rfpAdapterOld = new RfpAdapterOld(this, assetLists);
                    recyclerView.setAdapter(rfpAdapterOld);
                    count = assetLists.size();
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            // A null response is treated like a server failure: the drawer is unlocked and the
            // first page shows an empty adapter with the no-record background.
            drawerUnlock();
            AppManager.showToast(this, "Server not responding, Please try later.");
            if (count == 0) {
                rfpAdapterOld = new RfpAdapterOld(this, assetLists);
                recyclerView.setAdapter(rfpAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

    /**
     * Rebuilds the layout manager and scroll listener each time, so only the RFP loader pages on
     * scroll after this. The list and count are cleared before the first request.
     */
    private void navRfpSelected() {
        txt_title.setText(getResources().getString(R.string.db_rfp));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Only page further when the loaded pages were full (20 per request)
                if (count > 19) {
                    // The offset is the rows loaded so far, e.g. 20 after one full page asks for
                    // rows 21 to 40.
                    checkRfp(count);
                }
            }
        });


        // Stops a pending pull-to-refresh indicator, because this load replaces what the swipe
        // would have fetched.
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        assetLists = new ArrayList<>();
        count = 0;
        checkRfp(count);
    }

    /**
     * Same setup as the RFP view but paging through checkInvoice. Both views share the static
     * count and assetLists.
     */
    private void navInvoiceSelected() {
        txt_title.setText(getResources().getString(R.string.db_invoices));
        recyclerView = (RecyclerView) findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Only page further when the loaded pages were full (20 per request)
                if (count > 19) {
                    checkInvoice(count);
                }
            }
        });


        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }

        assetLists = new ArrayList<>();
        count = 0;
        checkInvoice(count);
    }

    /**
     * Builds the invoice list request. The parameter shadows the static count and is used as the
     * offset.
     */
    private void checkInvoice(final int count) {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = AppManager.getCompleteUrl("https://appapi.tracker.example/", "WebServices/", "invoiceList");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String serProvderId = AppManager.getUserId(parent_id, user_id);

        JSONArray arrLoc = new JSONArray();
        for (int i = 0; i < filter_invoice_loc.size(); i++) {
            arrLoc.put(filter_invoice_loc.get(i));
        }

        JSONArray arrSts = new JSONArray();
        for (int i = 0; i < filter_invoice_status.size(); i++) {
            arrSts.put(filter_invoice_status.get(i));
        }

        JSONArray arrCus = new JSONArray();
        for (int i = 0; i < filter_invoice_cust.size(); i++) {
            arrCus.put(filter_invoice_cust.get(i));
        }

        params.put("search", edt_search_list.getText().toString().trim());
        params.put("role_id", role_id);
        params.put("offset", "" + count);
        params.put("limit", "20");

        // Role "5" sends the id as customer_id, other roles as service_provider_id. The try block
        // below puts id keys again by SERVICE_PROVIDER_ROLE, and a repeated key just keeps the
        // same value, so a role matching neither rule sends both keys.
        if (role_id.equalsIgnoreCase("5")) {
            params.put("customer_id", serProvderId);
        } else {
            params.put("service_provider_id", serProvderId);
        }


        JSONObject _filter = new JSONObject();
        try {
            // Only the service provider role sends the Customer filter; every other role sends
            // Location and Status only.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                params.put("service_provider_id", serProvderId);
                _filter.put("Location", arrLoc);
                _filter.put("Status", arrSts);
                _filter.put("Customer", arrCus);

                params.put("filters", _filter.toString());
            } else {
                params.put("customer_id", serProvderId);
                _filter.put("Location", arrLoc);
                _filter.put("Status", arrSts);

                params.put("filters", _filter.toString());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // assigned_to_me is added only for types 4 and 6. A missing preference is sent as 1.
        if (_type == 4 || _type == 6) {
            params.put("assigned_to_me", "" + PreferencesManager.getInstance().getPreferencesInt(Constants.key_show_assigned_to_me, 1));
        }

        if (AppManager.isConnectingToInternet(this)) {
            new ApiCall(this, params, this, 7).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

}
