/*
 * Shows a paged list of in-app notifications fetched from the backend, 20 per request, with the
 * offset equal to the number already loaded. Parsed rows are appended to notificationItems, which
 * the adapter shows, and to notificationItemsBackUp, which the search filter reads. The "Mark all
 * as read" label is visible only while some loaded row is unread. Tapping it sends one request,
 * and a success marks every loaded row read. Both requests go through ApiCall and come back to
 * serverResponse, sorted by request code. init only wires the views; the first load happens in
 * onResume. Tapping a row opens the details screen for its module, and leaving reports to
 * HomeActivity.callBack whether any was opened.
 */
package com.cylatec.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.general.NotificationAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.EndlessRecyclerOnScrollListener;
import com.cylatec.utility.NotificationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends AppCompatActivity implements ApiResponse {
    ImageView imgBack;
    TextView txtTitle, txt_save, txt_cancel;
    RecyclerView listNotification;
    NotificationAdapterOld notificationAdapterOld;
    ArrayList<NotificationItem> notificationItems, notificationItemsBackUp;
    SwipeRefreshLayout swipeRefresh;
    EditText edt_search;
    ImageView img_search;
    /**
     * Number of rows loaded so far. It is the offset of the next page, and 0 tells onResume that
     * nothing has been loaded yet.
     */
    int count = 0;
    /**
     * True until a loaded row has read_status "0". It drives the label's visibility and blocks the
     * mark-all request.
     */
    boolean isAllRead;
    /**
     * Set once a details screen is opened, and passed to HomeActivity.callBack on leaving.
     */
    boolean isVisitedToList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        // Any exception thrown during setup is caught here, so the activity stays open with
        // whatever views were wired before it.
        try {
            init();
        } catch (Exception e) {
        }
    }

    /**
     * The parameter shadows the field. Only visibility changes: GONE when everything is read,
     * VISIBLE otherwise.
     */
    private void markAllRead(boolean isAllRead) {
        txt_save.setText("Mark all as read");
        if (isAllRead) {
            txt_save.setVisibility(View.GONE);
        } else
            txt_save.setVisibility(View.VISIBLE);
    }

    private void init() {
        isVisitedToList = false;
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        txtTitle = findViewById(R.id.txt_title_name);
        txtTitle.setText(getString(R.string.notificationTitle));
        txt_save = findViewById(R.id.txt_save);
        txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No request is sent while nothing is unread; the label is hidden then as well.
                if (!isAllRead) {
                    allReadRequest();
                }
            }
        });

        // Starts as true so the label stays hidden until a page with an unread row arrives.
        isAllRead = true;
        markAllRead(isAllRead);

        listNotification = findViewById(R.id.listNotification);
        listNotification.addOnItemTouchListener(new
                RecyclerItemClickListenerHelper(this, listNotification, new RecyclerItemClickListenerHelper.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position is looked up in notificationItems, the list handed to the
                        // adapter.
                        checkDetailpage(notificationItems.get(position), position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once, and initListItem reloads from offset 0 into fresh
                // lists.
                swipeRefresh.setRefreshing(false);
                initListItem();
            }
        });
        img_search = findViewById(R.id.img_search);
        txt_cancel = findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clearing the text fires the text watcher below. With empty text, that watcher
                // reloads the list.
                edt_search.setText("");
                AppManager.hideSoftKeyboard(NotificationListActivity.this, v);
            }
        });
        edt_search =  findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The search text is trimmed and lower-cased in the default locale, so "  Work "
                // becomes "work".
                String text = edt_search.getText().toString();
                text = text.trim();
                text = text.toLowerCase(Locale.getDefault());
                // Both are null until initListItem has run; before that, typing does nothing.
                if (notificationAdapterOld != null && notificationItemsBackUp != null){
                    notificationAdapterOld.filter(text, notificationItemsBackUp);
                    // An empty query does not restore the backup. It hides the keyboard and
                    // reloads from the server at offset 0, dropping any pages loaded beyond the
                    // first.
                    if(text.length()<=0){
                        img_search.setVisibility(View.VISIBLE);
                        txt_cancel.setVisibility(View.GONE);
                        AppManager.hideSoftKeyboard(NotificationListActivity.this, edt_search);
                        initListItem();
                    }
                    else {
                        img_search.setVisibility(View.VISIBLE);
                        txt_cancel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initListItem() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationListActivity.this);
        listNotification.setLayoutManager(layoutManager);
        // Each reload installs a new listener bound to the new layout manager.
        listNotification.setOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Paging stops while search text is present, so the filtered view is not mixed
                // with unfiltered server rows.
                if(edt_search.getText().toString().trim().length()<=0){
                    // count above 19 means at least one full page of 20 came back. After a first
                    // page of 20, count is 20 and the next request asks for offset 20. After a
                    // first page of 7, no further page is requested.
                    if(count > 19)
                        pushNotificationRequest(count);
                }
            }
        });
        // New lists and a new adapter on every reload, so rows from earlier loads are dropped.
        notificationItems = new ArrayList<NotificationItem>();
        notificationItemsBackUp = new ArrayList<>();
        notificationAdapterOld = new NotificationAdapterOld(this, notificationItems);
        listNotification.setAdapter(notificationAdapterOld);
        count = 0;
        // Reset before the request so the unread state is worked out again from the fresh rows.
        isAllRead = true;
        pushNotificationRequest(count);
    }

    private void allReadRequest() {
        String url = AppManager.getCompleteUrl("https://backend.example/", "WebServices/", "PN_mark_all_read");
        if (AppManager.isConnectingToInternet(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("flag", "1");
            // The last argument, 1, is the request code handed back to serverResponse, which
            // routes the reply to allReadResponse.
            ApiCall apiCall = new ApiCall(NotificationListActivity.this, params, this, 1);
            apiCall.execute(url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void allReadResponse(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = "";
                String message = "";
                // A missing "status" or "msg" leaves an empty string, so the success check fails
                // and an empty toast is shown.
                if (AppManager.isValidJson(obj, "status")) {
                    status = obj.getString("status");
                }
                if (AppManager.isValidJson(obj, "msg")) {
                    message = obj.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(this, message);
                    // Loops over the backup's size. The index check keeps it within
                    // notificationItems when that list holds fewer entries than the backup.
                    for (int i = 0; i < notificationItemsBackUp.size(); i++) {
                        if (i < notificationItems.size())
                            notificationItems.get(i).setReadStatus("1");
                        notificationItemsBackUp.get(i).setReadStatus("1");
                    }
                    notificationAdapterOld.notifyDataSetChanged();
                    // Hides the label, and the click guard stops further mark-all requests until a
                    // reload finds unread rows.
                    isAllRead = true;
                    markAllRead(isAllRead);
                } else
                    AppManager.showToast(this, message);

            } catch (JSONException e) {
                // A malformed body and a null response end in the same toast, and the list is left
                // unchanged.
                AppManager.showToast(this, "Server not responding, Please try later.");
            }
        } else
            AppManager.showToast(this, "Server not responding, Please try later.");
    }

    private void pushNotificationResponse(String response) {
        if (response != null) {
            try {
                JSONObject obj = new JSONObject(response);
                String status = "";
                String message = "";
                if (AppManager.isValidJson(obj, "status")) {
                    status = obj.getString("status");
                }
                if (AppManager.isValidJson(obj, "msg")) {
                    message = obj.getString("msg");
                }

                // The unread count is stored before the status check, so it is saved even when
                // status is not "Success". For example, 5 is stored as "5" under
                // "bdg_notification".
                if(AppManager.isValidJson(obj, "unread_count")){
                    int unread_count = obj.getInt("unread_count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_notification", unread_count+"");
                }

                if (status.equalsIgnoreCase("Success")) {
                    // Without a "record" key nothing is appended, count stays the same and the
                    // label is not refreshed.
                    if (AppManager.isValidJson(obj, "record")) {
                        JSONArray jsonArray = obj.getJSONArray("record");
                        for (int K = 0; K < jsonArray.length(); K++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(K);
                            String userPushNotificationId = "";
                            String userId = "";
                            // Defaults to "0", so a record without a UserPushNotification block is
                            // shown as unread. Such a record does not clear isAllRead, because
                            // that check sits inside the block.
                            String readStatus = "0";
                            String dateCreated = "";
                            String referenceId = "";
                            String notificationMsg = "";
                            String moduleName = "";
                            String moduleId = "";
                            if (AppManager.isValidJson(jsonObject, "UserPushNotification")) {
                                JSONObject userPushNotificationObj = jsonObject.getJSONObject("UserPushNotification");
                                if (AppManager.isValidJson(userPushNotificationObj, "user_push_notification_id")) {
                                    userPushNotificationId = userPushNotificationObj.getString("user_push_notification_id");
                                }
                                if (AppManager.isValidJson(userPushNotificationObj, "user_id")) {
                                    userId = userPushNotificationObj.getString("user_id");
                                }
                                if (AppManager.isValidJson(userPushNotificationObj, "read_status")) {
                                    readStatus = userPushNotificationObj.getString("read_status");
                                }
                                // One unread row in any page clears isAllRead. Nothing here sets
                                // it back to true; only initListItem or a successful mark-all
                                // does.
                                if(readStatus.equalsIgnoreCase("0"))
                                    isAllRead = false;
                            }

                            if (AppManager.isValidJson(jsonObject, "PushNotification")) {
                                JSONObject pushNotificationObj = jsonObject.getJSONObject("PushNotification");
                                if (AppManager.isValidJson(pushNotificationObj, "date_created")) {
                                    dateCreated = pushNotificationObj.getString("date_created");
                                }
                                if (AppManager.isValidJson(pushNotificationObj, "reference_id")) {
                                    referenceId = pushNotificationObj.getString("reference_id");
                                }
                                if (AppManager.isValidJson(pushNotificationObj, "notification_msg")) {
                                    notificationMsg = pushNotificationObj.getString("notification_msg");
                                }
                                if (AppManager.isValidJson(pushNotificationObj, "module_id")) {
                                    moduleId = pushNotificationObj.getString("module_id");
                                }
                            }

                            if (AppManager.isValidJson(jsonObject, "ModuleType")) {
                                JSONObject moduleTypeObj = jsonObject.getJSONObject("ModuleType");
                                if (AppManager.isValidJson(moduleTypeObj, "description")) {
                                    moduleName = moduleTypeObj.getString("description");
                                }
                            }

                            // The same instance goes into both lists, so a read-status change made
                            // through either list shows in the other.
                            NotificationItem notificationItem = new NotificationItem(userPushNotificationId, userId,
                                    readStatus, dateCreated, referenceId, notificationMsg, moduleId, moduleName);
                            notificationItems.add(notificationItem);
                            notificationItemsBackUp.add(notificationItem);
                        }
                        markAllRead(isAllRead);
                        notificationAdapterOld.notifyDataSetChanged();
                        // The offset for the next page. After two full pages this is 40.
                        count = notificationItems.size();
                    }
                }
                else
                    AppManager.showToast(this, message);

            } catch (JSONException e) {
                AppManager.showToast(this, "Server not responding, Please try later.");
            }
        } else
            AppManager.showToast(this, "Server not responding, Please try later.");
    }

    /**
     * Dispatches on the exact module description from the server. An unmatched name, including the
     * empty default, opens nothing, although isVisitedToList is already true and the keyboard is
     * hidden.
     */
    private void checkDetailpage(NotificationItem notificationItem, int position) {
        String moduleName = notificationItem.moduleName;
        Intent intent;
        isVisitedToList = true;
        AppManager.hideSoftKeyboard(NotificationListActivity.this, edt_search);
        switch (moduleName) {
            case "Work Order":
                // Each branch sends a fixed set of extras: management_type 0 to 3, plus the model,
                // history and module names for that type, alongside the record id, push id and
                // read status.
                intent = new Intent(NotificationListActivity.this, WorkOrderDetailsActivity.class);
                intent.putExtra("management_type", 0);
                intent.putExtra("_id", notificationItem.referenceId);
                intent.putExtra("model_name", "WorkOrder");
                intent.putExtra("history", "Workorders");
                intent.putExtra("module", "Workorder");
                intent.putExtra("pushId", notificationItem.userNotificationId);
                intent.putExtra("pushId", notificationItem.userNotificationId);
                intent.putExtra("readStatus", notificationItem.readStatus);
                startActivity(intent);
                break;
            case "Request For Pricing":
                intent = new Intent(NotificationListActivity.this, RfpDetailsActivity.class);
                intent.putExtra("management_type", 1);
                intent.putExtra("_id", notificationItem.referenceId);
                intent.putExtra("model_name", "RequestForPricing");
                intent.putExtra("history", "RFP");
                intent.putExtra("module", "RFP");
                intent.putExtra("pushId", notificationItem.userNotificationId);
                intent.putExtra("readStatus", notificationItem.readStatus);
                startActivity(intent);
                break;
            case "Proposal":
                intent = new Intent(NotificationListActivity.this, ProposalDetailsActivity.class);
                intent.putExtra("management_type", 2);
                intent.putExtra("_id", notificationItem.referenceId);
                intent.putExtra("model_name", "Proposal");
                intent.putExtra("history", "Proposals");
                intent.putExtra("module", "Proposal");
                intent.putExtra("pushId", notificationItem.userNotificationId);
                intent.putExtra("readStatus", notificationItem.readStatus);
                startActivity(intent);
                break;
            case "Invoice":
                intent = new Intent(NotificationListActivity.this, InvoiceDetailsActivity.class);
                intent.putExtra("management_type", 3);
                intent.putExtra("_id", notificationItem.referenceId);
                intent.putExtra("model_name", "Invoice");
                intent.putExtra("history", "Invoices");
                intent.putExtra("module", "Invoice");
                intent.putExtra("pushId", notificationItem.userNotificationId);
                intent.putExtra("readStatus", notificationItem.readStatus);
                startActivity(intent);
                break;
        }
    }

    /**
     * The parameter shadows the field. The page size is fixed at 20 and the offset is the number
     * already loaded, so offset 40 asks for the third page. Request code 0 routes the reply to
     * pushNotificationResponse.
     */
    private void pushNotificationRequest(int count) {
        String url = AppManager.getCompleteUrl("https://backend.example/", "WebServices/", "inAppNotifications");
        if (AppManager.isConnectingToInternet(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("limit", "20");
            params.put("offset", count+"");
            ApiCall apiCall = new ApiCall(NotificationListActivity.this, params, this, 0);
            apiCall.execute(url, "post");
        } else
            AppManager.showToast(this, "Please check your internet connection.");
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The static callback on HomeActivity is told whether a details screen was opened. finish runs
     * on every path, even when the callback throws.
     */
    private void goBack() {
        try {
            if (HomeActivity.callBack != null)
                HomeActivity.callBack.userCallBack(isVisitedToList);
            finish();
        } catch (NullPointerException ignored){
            finish();
        }catch (Exception e) {
            finish();
        }
    }

    /**
     * Routes each reply by the code passed to ApiCall: 0 from pushNotificationRequest, 1 from
     * allReadRequest. Any other code is ignored.
     */
    @Override
    public void serverResponse(String response, int responseCode) {
        switch (responseCode) {
            case 0:
                pushNotificationResponse(response);
                break;
            case 1:
                allReadResponse(response);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (count > 0)
            edt_search.setText("");
        else
            initListItem();
    }
}
