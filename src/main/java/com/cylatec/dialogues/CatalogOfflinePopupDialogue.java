/*
 * Offers offline-catalog actions for the stored user in a dialog that back presses and outside
 * taps cannot close: open the offline catalog, remove stored data through a confirmation dialog,
 * or call OfflineModeBack.onOfflineMode(false). The allRecordSynced flag, recomputed per user_id
 * by updateBackGround, gates the catalog and remove entries and picks their colours. As an
 * ApiResponse it chains two requests: a location response (code 0) at once fires the custom-data
 * request (code 1), whose response rewrites the stored manufacturers, areas and asset types and
 * then refreshes the flag. As an EditCallBack it finishes the host activity when code 1 comes
 * back.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.activities.OfflineCatalogActivity;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.AreaType;
import com.cylatec.database.model.AssetType;
import com.cylatec.database.model.Manufacturer;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.EditCallBack;
import com.cylatec.utility.OfflineModeBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both interfaces are implemented on the dialog itself so that ApiCall and AlertOfflineDialogue
 * report back to the instance that owns the views, the flag and the database helper.
 */
public class CatalogOfflinePopupDialogue extends Dialog implements ApiResponse, EditCallBack {
    Context context;
    Activity activity;
    TextView txtNote;
    /**
     * Gate for the catalog and remove clicks. init first sets it from fetchAllRecord, but
     * updateBackGround overwrites it with the per-user result before init returns, and again after
     * each confirmation dismissal and each successful custom-data response.
     */
    boolean allRecordSynced = false;
    /**
     * When false, the offline catalog entry is hidden and never gets a click listener.
     */
    boolean from = false;
    CallBack callBack;
    OfflineModeBack offlineModeBack;
    EditCallBack editCallBack;
    DatabaseHelper databaseHelper;
    TextView txtOfflineSynchronize, txtOfflineRemove, txtOfflineCatalog;
    LinearLayout lytOfflineCatalog, lytOfflineRemove, lytOfflineSynchronize;

    public CatalogOfflinePopupDialogue(Context context, boolean from, CallBack callBack, OfflineModeBack offlineModeBack) {
        super(context);
        this.context = context;
        // The cast means the context must be an Activity, or construction throws
        // ClassCastException; activity is then used for resources, toasts, API calls and finish.
        this.activity = (Activity) context;
        this.from = from;
        this.callBack = callBack;
        this.offlineModeBack = offlineModeBack;
        // Created once per dialog and shared by init, updateBackGround and both response handlers.
        databaseHelper = new DatabaseHelper(context);
        // Only four paths close it: Close, a catalog click while the flag is true, synchronize
        // with a callback present, or a location response that leaves stored locations for the
        // user.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawing is visible, without
        // the default dialog frame colour.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.catalog_offline);
        init();
    }

    private void init() {
        txtOfflineSynchronize = findViewById(R.id.txtOfflineSynchronize);
        txtOfflineRemove = findViewById(R.id.txtOfflineRemove);
        txtOfflineCatalog = findViewById(R.id.txtOfflineCatalog);

        txtNote = findViewById(R.id.txtNote);
        txtNote.setText("Note: If this device is shared, it is strongly recommended that all offline catalogued assets be synchronized and stored required data be removed prior to logging out.");

        // When fetchAllRecord returns false, deleteAllRecord runs at once, before any button is
        // wired. The value kept here is replaced by updateBackGround at the end of init, so it
        // only decides this deletion.
        allRecordSynced = databaseHelper.fetchAllRecord();
        if (!allRecordSynced) {
            databaseHelper.deleteAllRecord();
        }
        TextView txtClose = findViewById(R.id.txtClose);
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        lytOfflineCatalog = findViewById(R.id.lytOfflineCatalog);
        if (from) {
            lytOfflineCatalog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the flag is false a click does nothing and the dialog stays open.
                    if (allRecordSynced) {
                        Intent intent = new Intent(context, OfflineCatalogActivity.class);
                        context.startActivity(intent);
                        dismiss();
                    }
                }
            });
        } else {
            // GONE also drops the entry's space from the layout, so the remaining entries close
            // up.
            lytOfflineCatalog.setVisibility(View.GONE);
        }
        // Kept in a field because inside the anonymous listener below, this would name the
        // listener instead of the dialog.
        editCallBack = this;
        lytOfflineRemove = findViewById(R.id.lytOfflineRemove);
        lytOfflineRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the catalog entry: with the flag false no confirmation opens.
                if (allRecordSynced) {
                    AlertOfflineDialogue confirmOfflineDialogue = new AlertOfflineDialogue(context, context.getString(R.string.offlineData_local_record), 0,
                            editCallBack);
                    // On dismissal, whichever button caused it, updateBackGround re-reads the
                    // per-user flag, so any change the confirmation made to stored data shows in
                    // the colours and gates.
                    confirmOfflineDialogue.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateBackGround();
                        }
                    });
                    confirmOfflineDialogue.show();
                }

            }
        });
        lytOfflineSynchronize = findViewById(R.id.lytOfflineSynchronize);
        lytOfflineSynchronize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an offlineModeBack the click is ignored and the dialog stays open.
                if (offlineModeBack != null) {
                    offlineModeBack.onOfflineMode(false);
                    dismiss();
                }
            }
        });
        // Must run after every view above is bound, because updateBackGround sets their colours
        // directly.
        updateBackGround();
    }

    /**
     * Re-reads the flag for the stored user_id. The catalog and remove entries turn blueCylatec
     * when it is true and appBrownBorder otherwise; text stays white either way. callBack receives
     * true on every call, including the first one from init and the one after custom data is
     * saved.
     */
    private void updateBackGround() {
        // An absent user_id reads as an empty string and is still passed to the database query.
        String customer_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        // This per-user result replaces whatever init or an earlier refresh stored in the flag.
        allRecordSynced = databaseHelper.fetchAllRecordCustomer(customer_id);
        if (allRecordSynced) {
            lytOfflineCatalog.setBackgroundColor(activity.getResources().getColor(R.color.blueCylatec));
            lytOfflineRemove.setBackgroundColor(activity.getResources().getColor(R.color.blueCylatec));
            txtOfflineRemove.setTextColor(activity.getResources().getColor(R.color.appWhite));
            txtOfflineCatalog.setTextColor(activity.getResources().getColor(R.color.appWhite));
        } else {
            lytOfflineCatalog.setBackgroundColor(activity.getResources().getColor(R.color.appBrownBorder));
            lytOfflineRemove.setBackgroundColor(activity.getResources().getColor(R.color.appBrownBorder));
            txtOfflineRemove.setTextColor(activity.getResources().getColor(R.color.appWhite));
            txtOfflineCatalog.setTextColor(activity.getResources().getColor(R.color.appWhite));
        }
        if (callBack != null) {
            callBack.userCallBack(true);
        }

    }

    /**
     * Request codes match those given to ApiCall: 0 from getLocation and 1 from
     * getRequestCustomData; any other code is dropped.
     */
    @Override
    public void serverResponse(String response, int requestCode) {
        switch (requestCode) {
            case 0:
                getLocationList(response);
                break;
            case 1:
                getResponseCustomData(response);
                break;
            default:
                break;
        }
    }

    /**
     * Posts to the customer_locations service. The id comes from AppManager.getUserId over
     * parent_id and user_id and is sent under a key chosen by role, with active_locations always
     * 1. Without connectivity only a toast is shown, so no response arrives for this request and
     * the chained custom-data request never starts.
     */
    private void getLocation() {
        HashMap<String, String> params = new HashMap<>();
        String url = AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "customer_locations");
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        id = AppManager.getUserId(id, user_id);
        // Only the customer role sends customer_id; every other role, including an empty one when
        // role_id is unset, sends service_provider_id.
        if (role.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            params.put("role_id", role);
            params.put("active_locations", "1");
            params.put("customer_id", id);
        } else {
            params.put("role_id", role);
            params.put("active_locations", "1");
            params.put("service_provider_id", id);
        }
        if (AppManager.isConnectingToInternet(activity)) {
            new ApiCall(activity, params, this, 0).execute(url, "post");
        } else {
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }

    /**
     * Handles code 0. On Success with a record array it clears the user's stored locations and
     * then toasts whether any locations remain stored for that user, closing the dialog only when
     * some do.
     */
    private void getLocationList(String response) {
        // Fires first and unconditionally, so the custom-data request goes out even when this
        // response is null, malformed or a failure.
        getRequestCustomData();
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // status and msg fall back to empty strings, so a response without status takes
                // the failure branch and toasts an empty msg.
                String status = "";
                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }
                String msg = "";
                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    JSONArray jsonArray;
                    // Success without a record key does nothing further: no deletion, no toast and
                    // no dismissal.
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        jsonArray = new JSONArray(jsonObject.getJSONArray("record") + "");
                        String customer_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                        // Deletion comes before the array is walked, so a JSONException later in
                        // the loop leaves the user's locations deleted.
                        databaseHelper.deleteAllLocationRecordCustomer(customer_id);
                        JSONObject Location, Customer;
                        for (int no = 0; no < jsonArray.length(); no++) {
                            jsonObject = jsonArray.getJSONObject(no);
                            if (AppManager.isValidJson(jsonObject, "Location")) {
                                Location = jsonObject.getJSONObject("Location");
                                if (AppManager.isValidJson(Location, "location_name")) {
                                    AppManager.isValidString(Location.getString("location_name"));
                                }
                                if (AppManager.isValidJson(Location, "location_id")) {
                                    AppManager.isValidString(Location.getString("location_id"));
                                }
                            }
                            if (AppManager.isValidJson(jsonObject, "Customer")) {
                                Customer = jsonObject.getJSONObject("Customer");
                                if (AppManager.isValidJson(Customer, "company_name")) {
                                    AppManager.isValidString(Customer.getString("company_name"));
                                }
                                if (AppManager.isValidJson(Customer, "user_id")) {
                                    AppManager.isValidString(Customer.getString("user_id"));
                                }
                            }
                        }
                        // A non-empty stored list gives the success toast and closes the dialog;
                        // an empty one gives the failure toast and the dialog stays open.
                        if (databaseHelper.fetchAllLocationRecordCustomer(customer_id).size() > 0) {
                            AppManager.showToastShort(activity, context.getString(R.string.offlineData_synchronizeProperly));
                            dismiss();
                        } else {
                            AppManager.showToastShort(activity, context.getString(R.string.offlineData_notSynchronizeProperly));
                        }
                    }
                } else {
                    AppManager.showToastShort(activity, msg);
                    boolean isLogout = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        isLogout = !jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (isLogout) {
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }
            } catch (JSONException e) {
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToastShort(activity, "Server not responding, Please try later.");
        }
    }

    /**
     * Posts to the custom service as request 1, sending user_id from getUserId over parent_id and
     * user_id, location_id fixed at 1, and the role. Without connectivity a toast replaces the
     * request, and the stored manufacturers, areas and asset types are not refreshed.
     */
    private void getRequestCustomData() {
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String customer_id;
        if (role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            customer_id = PreferencesManager.getInstance().getPreferencesString("customer_id", "");
        } else {
            customer_id = AppManager.getUserId(id, user_id);
        }
        String user_ids = AppManager.getUserId(id, user_id);
        String url = AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "custom");
        if (AppManager.isConnectingToInternet(activity)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_ids);
            params.put("location_id", "1");
            params.put("role_id", role);
            new ApiCall(activity, params, this, 1).execute(url, "post");
        } else {
            AppManager.showToastShort(activity, "Please check your internet connection.");
        }
    }

    /**
     * Handles code 1. On Success with a record object, each of the manufacturers, area and type
     * lists that is present replaces its stored rows, and updateBackGround then refreshes the flag
     * and colours. A list missing from record leaves its table as it was.
     */
    private void getResponseCustomData(String response) {
        if (response != null) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonarray;
                    String user_id = "";
                    // Every row inserted below is tagged with the stored user_id, or an empty
                    // string if none is stored.
                    user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
                    String status = "";
                    if (AppManager.isValidJson(jsonObject, "status")) {
                        status = jsonObject.getString("status");
                    }
                    String msg = "";
                    if (AppManager.isValidJson(jsonObject, "msg")) {
                        msg = jsonObject.getString("msg");
                    }
                    if (status.equalsIgnoreCase("Success")) {
                        if (AppManager.isValidJson(jsonObject, "record")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("record");
                            if (AppManager.isValidJson(jsonObject1, "manufacturers")) {
                                jsonarray = jsonObject1.getJSONArray("manufacturers");
                                // deleteAllManufacturerRecord gets no user id, whereas the area
                                // and type deletions below are passed user_id.
                                databaseHelper.deleteAllManufacturerRecord();
                                for (int no = 0; no < jsonarray.length(); no++) {
                                    JSONObject item = jsonarray.getJSONObject(no);
                                    // The defaults make every array item a row: a name that is
                                    // absent or rejected by isValidString becomes "None" and a
                                    // missing id stays empty, so an item {} is inserted with id ""
                                    // and name "None". The area and type loops follow the same
                                    // rule.
                                    String manufacturer = "None";
                                    if (AppManager.isValidJson(item, "manufacturer")) {
                                        String value = item.getString("manufacturer");
                                        if (AppManager.isValidString(value)) {
                                            manufacturer = value;
                                        }
                                    }
                                    String manufacturerId = "";
                                    if (AppManager.isValidJson(item, "manufacturer_id")) {
                                        String value = item.getString("manufacturer_id");
                                        if (AppManager.isValidString(value)) {
                                            manufacturerId = value;
                                        }
                                    }
                                    Manufacturer manufacturers = new Manufacturer(manufacturerId, manufacturer, user_id);
                                    databaseHelper.insertManufacturerRecord(manufacturers);
                                }
                            }
                            if (AppManager.isValidJson(jsonObject1, "area")) {
                                jsonarray = jsonObject1.getJSONArray("area");
                                databaseHelper.deleteAllAreaRecordCustomer(user_id);
                                for (int no = 0; no < jsonarray.length(); no++) {
                                    JSONObject item = jsonarray.getJSONObject(no);
                                    String assetArea = "None";
                                    if (AppManager.isValidJson(item, "asset_area")) {
                                        String value = item.getString("asset_area");
                                        if (AppManager.isValidString(value)) {
                                            assetArea = value;
                                        }
                                    }
                                    String assetAreaId = "";
                                    if (AppManager.isValidJson(item, "asset_area_id")) {
                                        String value = item.getString("asset_area_id");
                                        if (AppManager.isValidString(value)) {
                                            assetAreaId = value;
                                        }
                                    }
                                    AreaType areaModels = new AreaType(assetAreaId, assetArea, user_id);
                                    databaseHelper.insertAreaRecord(areaModels);
                                }
                            }
                            if (AppManager.isValidJson(jsonObject1, "type")) {
                                jsonarray = jsonObject1.getJSONArray("type");
                                databaseHelper.deleteAllAssetTypeRecordCustomer(user_id);
                                for (int no = 0; no < jsonarray.length(); no++) {
                                    // Each element is turned into its string form and parsed as a
                                    // new JSONObject; a non-object element, such as a bare string,
                                    // throws JSONException and ends the whole pass.
                                    JSONObject item = new JSONObject(jsonarray.get(no) + "");
                                    String assetType = "None";
                                    if (AppManager.isValidJson(item, "asset_type")) {
                                        String value = item.getString("asset_type");
                                        if (AppManager.isValidString(value)) {
                                            assetType = value;
                                        }
                                    }
                                    String assetTypeId = "";
                                    if (AppManager.isValidJson(item, "asset_type_id")) {
                                        String value = item.getString("asset_type_id");
                                        if (AppManager.isValidString(value)) {
                                            assetTypeId = value;
                                        }
                                    }
                                    AssetType assetTypes = new AssetType(assetTypeId, assetType, user_id);
                                    databaseHelper.insertAssetTypeRecord(assetTypes);
                                }
                            }
                            // Reached only for a Success response with a record, so failure
                            // responses and parse errors leave the flag and colours as they were.
                            updateBackGround();
                        }
                    } else {
                        AppManager.showToastShort(activity, msg);
                        boolean isLogout = false;
                        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                            isLogout = !jsonObject.getBoolean("app_unautorised_access");
                        }
                        if (isLogout) {
                            new UnauthorizedUser(activity).requestLogout();
                        }
                    }
                } catch (JSONException e) {
                    AppManager.showToastShort(activity, "Server not responding, Please try later.");
                }
            } else {
                AppManager.showToastShort(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * Called by AlertOfflineDialogue, which receives this dialog as editCallBack; code 1 finishes
     * the host activity, and any other code is ignored.
     */
    @Override
    public void userCallBack(int from, HashMap<String, String> data) {
        // This from is the int parameter, which shadows the boolean field of the same name.
        if (from == 1) {
            activity.finish();
        }

    }
}
