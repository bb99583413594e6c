/*
 * Shows a paged list of change-history records for the item whose id arrives in the host
 * activity's intent. Loading starts from init, from a swipe refresh, or when the pager tab becomes
 * visible. Each start goes through initList, which resets the list, the adapter and `count`, then
 * posts a request of 20 rows through ApiCall. The result comes back through serverResponse with
 * code 0 and is parsed in responseManagementHistoryRecord. `count` holds the number of rows held
 * so far; it is both the offset for the next page and the test for showing the empty-list image.
 */
package com.cylatec.fragments.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.management.ManagementHistoryAdapter;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.models.ManagementHistoryItem;
import com.cylatec.models.history.HistoryChangeDetailsItem;
import com.cylatec.utility.EndlessRecyclerOnScrollListener;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagementHistoryFragment extends Fragment implements ApiResponse {

    SwipeRefreshLayout srl_list;
    RecyclerView history_list;
    LinearLayout lyt_save;
    Intent intent;
    ArrayList<ManagementHistoryItem> managementHistoryItems;
    ManagementHistoryAdapter managementHistoryAdapter;
    /**
     * Rows held so far; set from the list size after each parsed page and reset to 0 by initList.
     */
    int count = 0;

    public ManagementHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.management_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * The tab only reloads once it is both visible and resumed, so the views found in init already
     * exist. On every reload it also hides the host activity's save bar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lyt_save = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            initList();
        }
    }

    /**
     * The intent is kept in a field because each later request reads its "_id" and "history"
     * extras from it.
     */
    private void init(View view) {
        intent = getActivity().getIntent();
        srl_list = (SwipeRefreshLayout) view.findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped straight away rather than when the response arrives;
                // requestManagementHistoryRecord also stops it if it is still running.
                initList();
                srl_list.setRefreshing(false);
            }
        });
        history_list = (RecyclerView) view.findViewById(R.id.history_list);

        // An absent extra reads as 0. Only a value of 1 loads at creation; otherwise the first
        // load waits for the visibility hint.
        int IsNoteMail = getActivity().getIntent().getIntExtra("isNoteEmail",0);
        if (IsNoteMail == 1){
            initList();
        }

    }

    /**
     * Each call replaces the list, the adapter and the scroll listener. Data from an earlier load
     * is dropped and the next request starts at offset 0.
     */
    private void initList() {
        managementHistoryItems = new ArrayList<>();
        managementHistoryAdapter = new ManagementHistoryAdapter(getActivity(), managementHistoryItems);
        history_list.setAdapter(managementHistoryAdapter);
        final LinearLayoutManager user_listLayoutManager = new LinearLayoutManager(getContext());
        history_list.setLayoutManager(user_listLayoutManager);
        history_list.setOnScrollListener(new EndlessRecyclerOnScrollListener(user_listLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Paging only runs once at least 20 rows are held. The offset sent is the row
                // count, so after a first page of 20 the next request asks for rows from offset
                // 20. A later page of 15 makes `count` 35, and the next scroll asks from offset
                // 35.
                if (count > 19) {
                    requestManagementHistoryRecord(count);
                }
            }
        });
        // The reset must come before the request, because `count` is the offset being sent.
        count = 0;
        requestManagementHistoryRecord(count);
    }

    private void requestManagementHistoryRecord(int loadCount) {
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
        // An extra that is absent is sent as an empty string, not left out of the parameters.
        String mVendorId = "";
        String status = "";
        if (intent.hasExtra("_id")) {
            mVendorId = intent.getStringExtra("_id");
        }

        if (intent.hasExtra("history")) {
            status = intent.getStringExtra("history");
        }

        String completeUrl = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "history");

        if (AppManager.isConnectingToInternet(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            // Page size is fixed at 20, which matches the 19 threshold in onLoadMore.
            params.put("refrence_id", mVendorId);
            params.put("limit", "20");
            params.put("offset", loadCount + "");
            params.put("module", status);
            params.put("deviceType", "android");
            params.put("device_version", DeviceInfoManager.getVrsion());
            // Request code 0 is the only code serverResponse passes on for parsing.
            ApiCall apiCall = new ApiCall(getActivity(), params, this, 0);
            apiCall.execute(completeUrl, "post");
        } else {
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }
    }

    /**
     * Appends one page of parsed rows to managementHistoryItems and then decides the list
     * background. It shows the no-record image only while `count` is 0, so pages already loaded
     * stay visible when a later page is empty or fails.
     */
    private void responseManagementHistoryRecord(String responseJson) {
        if (responseJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);

                // If "status" is missing it stays empty, which counts as a failure and leads to
                // the toast branch.
                String status = "", msg = "";

                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }
                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "historyData")) {
                        JSONObject historyDataObj = jsonObject.getJSONObject("historyData");
                        if (AppManager.isValidJson(historyDataObj, "aaData")) {
                            JSONArray jsonArray = historyDataObj.getJSONArray("aaData");
                            if (jsonArray.length() > 0) {

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject historydataItem = jsonArray.getJSONObject(i);

                                    // Each row must contain the UserProfile, CommonHistory and
                                    // User objects. If any is missing, getJSONObject throws
                                    // JSONException and control jumps to the catch block.
                                    JSONObject UserProfileArray = historydataItem.getJSONObject("UserProfile");
                                    JSONObject CommonHistoryArray = historydataItem.getJSONObject("CommonHistory");
                                    JSONObject UserArray = historydataItem.getJSONObject("User");

                                    ArrayList<HistoryChangeDetailsItem> changeDetailsItems = new ArrayList<>();

                                    // A missing key becomes "None"; a value that is present is
                                    // trimmed before AppManager.getDefaultString sees it.
                                    String mUpdatedDate = CommonHistoryArray.has("updated_date") ? AppManager.getDefaultString(CommonHistoryArray.getString("updated_date").trim()) : "None";

                                    String mFirstName = UserProfileArray.has("name") ? AppManager.getDefaultString(UserProfileArray.getString("name").trim()) : "None";
                                    // The company_name value is passed as the fifth constructor
                                    // argument, after the user id.
                                    String mLName = UserProfileArray.has("company_name") ? AppManager.getDefaultString(UserProfileArray.getString("company_name").trim()) : "None";

                                    String mEmailID = UserArray.has("email") ? AppManager.getDefaultString(UserArray.getString("email").trim()) : "None";
                                    String mUserId = UserArray.has("user_id") ? AppManager.getDefaultString(UserArray.getString("user_id").trim()) : "None";

                                    String mDescription = CommonHistoryArray.has("description") ? AppManager.getDefaultString(CommonHistoryArray.getString("description").trim()) : "None";

                                    // CommonHistoryChange is optional; without it the row gets an
                                    // empty list of changes.
                                    if (historydataItem.has("CommonHistoryChange")) {
                                        JSONArray CommonHistoryChangedArray = historydataItem.getJSONArray("CommonHistoryChange");

                                        for (int j = 0; j < CommonHistoryChangedArray.length(); j++) {
                                            JSONObject changedHistoryItem = CommonHistoryChangedArray.getJSONObject(j);

                                            String mFieldName = changedHistoryItem.has("field") ? AppManager.getDefaultString(changedHistoryItem.getString("field").trim()) : "None";
                                            // A missing old or new text becomes an empty string,
                                            // not "None".
                                            String mOldValue = changedHistoryItem.has("old_text") ? AppManager.getDefaultString(changedHistoryItem.getString("old_text").trim()) : "";
                                            // A literal "false", in any letter case, is shown as
                                            // an empty value.
                                            if (mOldValue.equalsIgnoreCase("false"))
                                                mOldValue = "";
                                            String mNewValue = changedHistoryItem.has("new_text") ? AppManager.getDefaultString(changedHistoryItem.getString("new_text").trim()) : "";
                                            if (mNewValue.equalsIgnoreCase("false"))
                                                mNewValue = "";

                                            String mId = changedHistoryItem.has("history_id") ? AppManager.getDefaultString(changedHistoryItem.getString("history_id").trim()) : "";
                                            String replyHistoryId = changedHistoryItem.has("commom_his_id") ? AppManager.getDefaultString(changedHistoryItem.getString("commom_his_id").trim()) : "";
                                            changeDetailsItems.add(new HistoryChangeDetailsItem(mFieldName, mOldValue, mNewValue, mId, replyHistoryId));
                                        }
                                    }

                                    managementHistoryItems.add( new ManagementHistoryItem(mUpdatedDate, mFirstName, mEmailID, mUserId, mLName, mDescription, changeDetailsItems));

                                }

                                // Setting `count` to the list size moves the next page's offset
                                // forward by however many rows this page added.
                                count = managementHistoryItems.size();
                                managementHistoryAdapter.notifyDataSetChanged();
                                history_list.setBackgroundColor(getActivity().getResources().getColor(R.color.appWhite));

                                if (count == 0) {
                                    managementHistoryAdapter = new ManagementHistoryAdapter(getActivity(), managementHistoryItems);
                                    history_list.setAdapter(managementHistoryAdapter);
                                    count = managementHistoryItems.size();
                                    if (count == 0) {
                                        history_list.setBackgroundResource(R.drawable.img_no_record);
                                    } else {
                                        history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                    }
                                } else {
                                    managementHistoryAdapter.notifyDataSetChanged();
                                    count = managementHistoryItems.size();
                                    history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            } else {
                                // An empty aaData array means no more rows. The image only
                                // replaces the list when nothing was loaded before.
                                if (count == 0) {
                                    history_list.setBackgroundResource(R.drawable.img_no_record);
                                } else {
                                    history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            }
                        } else {
                            if (count == 0) {
                                history_list.setBackgroundResource(R.drawable.img_no_record);
                            } else {
                                history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        }
                    } else {
                        if (count == 0) {
                            history_list.setBackgroundResource(R.drawable.img_no_record);
                        } else {
                            history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
                        }
                    }
                } else {
                    // The server's "msg" is shown as given, which may be an empty string.
                    AppManager.showToast(getActivity(), msg);

                    boolean unauthorized = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        // The flag is negated: logout is requested only when the key is present
                        // and false. A true value or a missing key leaves the session as it is.
                        unauthorized = !jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (unauthorized) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }

            } catch (JSONException e) {
                // A parse error keeps any rows already shown and only shows the image when none
                // are held.
                if (count == 0) {
                    history_list.setBackgroundResource(R.drawable.img_no_record);
                } else {
                    history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
                AppManager.showToast(getActivity(), getResources().getString(R.string.msg_server_error));
                e.printStackTrace();
            }
        } else {
            if (count == 0) {
                history_list.setBackgroundResource(R.drawable.img_no_record);
            } else {
                history_list.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
            AppManager.showToast(getActivity(), getResources().getString(R.string.msg_server_error));
        }
    }

    @Override
    public void serverResponse(String responseJson, int code) {
        // Responses with any other code are ignored.
        if (code == 0) {
            responseManagementHistoryRecord(responseJson);
        }
    }
}
