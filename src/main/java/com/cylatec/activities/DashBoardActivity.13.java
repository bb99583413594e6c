package com.cylatec.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.InvoiceAdapterOld;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.Status;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.InvoiceActionItem;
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

public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiResponse, PhoneCallBack, OfflineModeBack, OnClickHelper {
    ///RecyclerView
    RecyclerView recyclerView;

    ///ArrayList
    public static ArrayList<String> filter_invoice_loc = new ArrayList<>();
    public static ArrayList<String> filter_invoice_cust = new ArrayList<>();
    public static ArrayList<String> filter_invoice_status = new ArrayList<>();

    ///Objects
    ArrayList<AssetList> assetLists;
    ArrayList<Status> filter_status;
    InvoiceAdapterOld invoiceAdapterOld;

    ///Integer
    static int count = 0;

    ///String
    String number = "";

    /**
     * Parses one invoice-list response into assetLists, the shared filter lists and the drawer
     * badge, then builds or refreshes the list. A null response and a parse failure both end the
     * same way: unlock the drawer, show a toast, and show the adapter over whatever rows are held.
     */
    private void checkInvoiceResponse(String strResponse) {
        if (strResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(strResponse);

                ArrayList<FlagItems> arrFlag = new ArrayList<>();

                String status = "";
                String msg = "";

                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }

                // The badge is stored before the status check, so it is updated even when the
                // response reports failure.
                if (jsonObject.has("count")) {
                    // This local count shadows the static count, so the badge value never changes
                    // the adapter state used below.
                    int count = jsonObject.getInt("count");
                    PreferencesManager.getInstance().setPreferencesString("bdg_invoice", count + "");
                    initializeCountDrawer();
                }

                // Only a status equal to "Success", ignoring case, is parsed. A missing status
                // leaves the default string, which takes the failure branch.
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "flags")) {
                        JSONArray jFlagsArray = jsonObject.getJSONArray("flags");
                        for (int i = 0; i < jFlagsArray.length(); i++) {
                            JSONObject jsonFlagsObject = jFlagsArray.getJSONObject(i);
                            if (AppManager.isValidJson(jsonFlagsObject, "Flag")) {
                                JSONObject JSONObjectFlag = jsonFlagsObject.getJSONObject("Flag");

                                // status is not reset per flag. A flag without its own status gets
                                // the top-level status or the previous flag's. The check above
                                // already ran, so overwriting status cannot change which branch is
                                // taken.
                                String flag_id = "";
                                String flag_color = "";
                                String used_where = "";
                                String flag_name = "";
                                String user_id = "";
                                String status_changer = "";
                                String date_created = "";
                                String date_updated = "";

                                if (AppManager.isValidJson(JSONObjectFlag, "flags_id")) {
                                    flag_id = JSONObjectFlag.getString("flags_id");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "flag_color")) {
                                    flag_color = JSONObjectFlag.getString("flag_color");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "used_where")) {
                                    used_where = JSONObjectFlag.getString("used_where");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "flag_name")) {
                                    flag_name = JSONObjectFlag.getString("flag_name");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "user_id")) {
                                    user_id = JSONObjectFlag.getString("user_id");
                                }
                                // A flag without its own status keeps the last status read
                                if (AppManager.isValidJson(JSONObjectFlag, "status")) {
                                    status = JSONObjectFlag.getString("status");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "status_changer")) {
                                    status_changer = JSONObjectFlag.getString("status_changer");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "date_created")) {
                                    date_created = JSONObjectFlag.getString("date_created");
                                }
                                if (AppManager.isValidJson(JSONObjectFlag, "date_updated")) {
                                    date_updated = JSONObjectFlag.getString("date_updated");
                                }
                                FlagItems objFlag = new FlagItems(flag_id, flag_color, used_where, flag_name, user_id, status, status_changer, date_created, date_updated, "", "", R.drawable.img_uw, false, true);
                                arrFlag.add(objFlag);
                            }
                        }
                    }

                    // isNull is true for a missing key too, so a response without record skips the
                    // list update and the filter parsing entirely.
                    if (!jsonObject.isNull("record")) {
                        if (jsonObject.has("record")) {
                            // The array is rebuilt from its own text, so this loop reads a
                            // separate copy of the record array.
                            JSONArray jRecordArray = new JSONArray("" + jsonObject.getJSONArray("record"));
                            for (int i = 0; i < jRecordArray.length(); i++) {
                                JSONObject jsonARObject = jRecordArray.getJSONObject(i);

                                String str_work_order_id = "None";
                                String str_location_id = "None";
                                String str_asset_id = "";
                                String str_asset_name = "None";
                                String str_pm_location_name = "None";
                                String str_problem_type_description = "None";
                                String str_failure_description = "None";
                                String str_invoice_status = "";
                                String str_inv_approval_name;
                                String str_company_name;
                                String str_wo_status_id = "";
                                String str_wo_type = "";
                                String str_total_amount = "None";
                                String str_invoice_id = "None";
                                String str_flag_deactive = "0", strInvoiceApprover = "";
                                String str_default_asset_status = "0";
                                boolean flag_is_pms = false;
                                String str_part_category_name;
                                String str_phone_name;

                                // Stays null when a record has no action_icons. The item is built
                                // with every missing action left at 0.
                                InvoiceActionItem invoiceActionItem = null;
                                if (AppManager.isValidJson(jsonARObject, "action_icons")) {
                                    JSONObject jsonAIObject = jsonARObject.getJSONObject("action_icons");

                                    int accept = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "accept")) {
                                        accept = jsonAIObject.getInt("accept");
                                    }
                                    int reject = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "reject")) {
                                        reject = jsonAIObject.getInt("reject");
                                    }
                                    int more_info = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "more_info")) {
                                        more_info = jsonAIObject.getInt("more_info");
                                    }
                                    int not_fixed = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "not_fixed")) {
                                        not_fixed = jsonAIObject.getInt("not_fixed");
                                    }
                                    int hold = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "hold")) {
                                        hold = jsonAIObject.getInt("hold");
                                    }
                                    int paid = 0;
                                    if (AppManager.isValidJson(jsonAIObject, "paid")) {
                                        paid = jsonAIObject.getInt("paid");
                                    }
                                    invoiceActionItem = new InvoiceActionItem(accept, reject, more_info, not_fixed, hold, paid);
                                }

                                /// Invoice
                                if (jsonARObject.has("Invoice")) {
                                    JSONObject jsonInvoiceObject = jsonARObject.getJSONObject("Invoice");

                                    ///flag deactive
                                    if (AppManager.isValidJson(jsonInvoiceObject, "flag_deactive")) {
                                        // flag_deactive stays "0" unless the invoice gives a valid
                                        // value.
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("flag_deactive"))) {
                                            str_flag_deactive = jsonInvoiceObject.getString("flag_deactive");
                                        }
                                    }

                                    ///Invoice ID
                                    if (jsonInvoiceObject.has("invoice_id")) {
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("invoice_id"))) {
                                            str_invoice_id = jsonInvoiceObject.getString("invoice_id");
                                        }
                                    }

                                    ///Asset ID
                                    if (jsonInvoiceObject.has("asset_id")) {
                                        // An asset_id key that is present but not valid gives
                                        // "None". A missing key keeps the empty default. Code
                                        // downstream may tell these two cases apart.
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("asset_id"))) {
                                            str_asset_id = jsonInvoiceObject.getString("asset_id");
                                        } else {
                                            str_asset_id = "None";
                                        }
                                    }

                                    ///Total Amount
                                    if (jsonInvoiceObject.has("total_amount")) {
                                        // A total_amount key that is present but not valid shows
                                        // "N/A". A missing key keeps "None".
                                        if (AppManager.isValidString(jsonInvoiceObject.getString("total_amount"))) {
                                            str_total_amount = jsonInvoiceObject.getString("total_amount");
                                        } else {
                                            str_total_amount = "N/A";
                                        }
                                    }
                                }

                                /// Approval
                                if (jsonARObject.has("InvoiceApprovers")) {
                                    if ((jsonARObject.getJSONObject("InvoiceApprovers").has("current_assign"))) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("InvoiceApprovers").getString("current_assign"))) {
                                            strInvoiceApprover = jsonARObject.getJSONObject("InvoiceApprovers").getString("current_assign");
                                        }
                                    }
                                }

                                /// WO ID
                                if (jsonARObject.has("WO")) {
                                    ///Work order id
                                    if (jsonARObject.getJSONObject("WO").has("work_order_id")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("work_order_id"))) {
                                            str_work_order_id = jsonARObject.getJSONObject("WO").getString("work_order_id");
                                        } else {
                                            str_work_order_id = "None";
                                        }
                                    }

                                    ///Location Id
                                    if (jsonARObject.getJSONObject("WO").has("location_id")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("location_id"))) {
                                            str_location_id = jsonARObject.getJSONObject("WO").getString("location_id");
                                        } else {
                                            str_location_id = "None";
                                        }
                                    }

                                    ///Wo Type Id
                                    if (jsonARObject.getJSONObject("WO").has("wo_type")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("wo_type"))) {
                                            str_wo_type = jsonARObject.getJSONObject("WO").getString("wo_type");
                                        } else {
                                            str_wo_type = "None";
                                        }
                                    }

                                    ///Wo Status Id
                                    if (!jsonARObject.getJSONObject("WO").isNull("wo_status_id") && jsonARObject.getJSONObject("WO").has("wo_status_id")) {
                                        if (AppManager.isValidString(jsonARObject.getJSONObject("WO").getString("wo_status_id"))) {
                                            str_wo_status_id = jsonARObject.getJSONObject("WO").getString("wo_status_id");
                                        }
                                    }
                                    // isNull is true for a key that is absent or JSON null.
                                    // WO.pms_id marks the row as a PMS row when it holds anything
                                    // but "0". When it is "0", absent or null,
                                    // PmsAutoInvoiceMonthlys.pms_id decides instead, and it counts
                                    // only when it is neither "null" nor "0", ignoring case.
                                    if (!jsonARObject.getJSONObject("WO").isNull("pms_id")) {
                                        if (!jsonARObject.getJSONObject("WO").has("pms_id")) {
                                            if (!jsonARObject.isNull("PmsAutoInvoiceMonthlys")) {
                                                if ((jsonARObject.has("PmsAutoInvoiceMonthlys"))) {
                                                    JSONObject jsonObjectPM = jsonARObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                                    if (!jsonObjectPM.isNull("pms_id")) {
                                                        if (jsonObjectPM.has("pms_id")) {
                                                            String strPmsId = jsonObjectPM.getString("pms_id");
                                                            if (!strPmsId.equalsIgnoreCase("null")) {
                                                                if (!strPmsId.equalsIgnoreCase("0")) {
                                                                    flag_is_pms = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            String strPmsId = jsonARObject.getJSONObject("WO").getString("pms_id");
                                            // Example: pms_id "12" sets flag_is_pms directly,
                                            // while "0" falls through to the monthly record.
                                            if (strPmsId == null || strPmsId.equalsIgnoreCase("0")) {
                                                if (!jsonARObject.isNull("PmsAutoInvoiceMonthlys")) {
                                                    if ((jsonARObject.has("PmsAutoInvoiceMonthlys"))) {
                                                        JSONObject jsonObjectPM = jsonARObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                                        if (!jsonObjectPM.isNull("pms_id")) {
                                                            if (jsonObjectPM.has("pms_id")) {
                                                                String strPmsId1 = jsonObjectPM.getString("pms_id");
                                                                if (!strPmsId1.equalsIgnoreCase("null")) {
                                                                    if (!strPmsId1.equalsIgnoreCase("0")) {
                                                                        flag_is_pms = true;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                flag_is_pms = true;
                                            }
                                        }
                                    } else {
                                        if (!jsonARObject.isNull("PmsAutoInvoiceMonthlys")) {
                                            if ((jsonARObject.has("PmsAutoInvoiceMonthlys"))) {
                                                JSONObject jsonObjectPM = jsonARObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                                if (!jsonObjectPM.isNull("pms_id")) {
                                                    if (jsonObjectPM.has("pms_id")) {
                                                        String strPmsId = jsonObjectPM.getString("pms_id");
                                                        if (!strPmsId.equalsIgnoreCase("null")) {
                                                            if (!strPmsId.equalsIgnoreCase("0")) {
                                                                flag_is_pms = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                ///Pm Location
                                if (flag_is_pms) {
                                    // PMS rows prefer PmLocation's name and fall back to
                                    // Location's name, then to "None". getString throws when
                                    // PmLocation has no location_name, which sends the whole
                                    // response to the catch below.
                                    if (!jsonARObject.isNull("PmLocation")) {
                                        if ((jsonARObject.has("PmLocation"))) {
                                            str_pm_location_name = jsonARObject.getJSONObject("PmLocation").getString("location_name");
                                            if (!AppManager.isValidString(str_pm_location_name)) {
                                                if (jsonARObject.has("Location")) {
                                                    if ((jsonARObject.getJSONObject("Location").has("location_name"))) {
                                                        str_pm_location_name = jsonARObject.getJSONObject("Location").getString("location_name");
                                                        if (!AppManager.isValidString(str_pm_location_name)) {
                                                            str_pm_location_name = "None";
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            str_pm_location_name = "None";
                                        }
                                    } else {
                                        str_pm_location_name = "None";
                                    }

                                    // PMS rows never show a real asset or problem type. These
                                    // fixed texts replace them.
                                    str_asset_name = "Multiple Asset";
                                    str_problem_type_description = "Scheduled Service";
                                }

                                ///Location Name
                                if (!flag_is_pms) {
                                    if (jsonARObject.has("Location")) {
                                        if ((jsonARObject.getJSONObject("Location").has("location_name"))) {
                                            str_pm_location_name = jsonARObject.getJSONObject("Location").getString("location_name");
                                            if (!AppManager.isValidString(str_pm_location_name)) {
                                                str_pm_location_name = "None";
                                            }
                                        }
                                    }
                                }

                                ///Asset Name & default asset status
                                if (jsonARObject.has("Asset")) {
                                    if (!flag_is_pms) {
                                        if ((jsonARObject.getJSONObject("Asset").has("asset_name"))) {
                                            str_asset_name = jsonARObject.getJSONObject("Asset").getString("asset_name");
                                            if (!AppManager.isValidString(str_asset_name)) {
                                                str_asset_name = "None";
                                            }
                                        }
                                    } else {
                                        // Repeated here because the Asset block would otherwise
                                        // keep the value set above only by chance of order.
                                        str_asset_name = "Multiple Asset";
                                    }
                                    // The status is reduced to "0" or "1". Any value other than
                                    // "0", such as "2", becomes "1". Without the key, the default
                                    // "0" stays.
                                    if (jsonARObject.getJSONObject("Asset").has("default_asset_status")) {
                                        String str_asset_status = jsonARObject.getJSONObject("Asset").getString("default_asset_status");
                                        if (str_asset_status.equalsIgnoreCase("0")) {
                                            str_default_asset_status = "0";
                                        } else {
                                            str_default_asset_status = "1";
                                        }
                                    }
                                }

                                ///Problem-Type Description
                                if (jsonARObject.has("ProblemTypes")) {
                                    if (!flag_is_pms) {
                                        if ((jsonARObject.getJSONObject("ProblemTypes").has("description"))) {
                                            str_problem_type_description = jsonARObject.getJSONObject("ProblemTypes").getString("description");
                                            if (!AppManager.isValidString(str_problem_type_description)) {
                                                str_problem_type_description = "None";
                                            }
                                        }
                                    } else {
                                        str_problem_type_description = "Scheduled Service";
                                    }
                                } else {
                                    // This runs after the PMS block. A record without ProblemTypes
                                    // shows "None" even when it is a PMS row.
                                    str_problem_type_description = "None";
                                }

                                /// Failure Description
                                if (jsonARObject.has("AssetFailureTypes")) {
                                    if ((jsonARObject.getJSONObject("AssetFailureTypes").has("description"))) {
                                        str_failure_description = jsonARObject.getJSONObject("AssetFailureTypes").getString("description");
                                        if (!AppManager.isValidString(str_failure_description)) {
                                            str_failure_description = "None";
                                        }
                                    }
                                }

                                /// Invoice Status Description
                                if (jsonARObject.has("INVStatus")) {
                                    if ((jsonARObject.getJSONObject("INVStatus").has("description"))) {
                                        str_invoice_status = jsonARObject.getJSONObject("INVStatus").getString("description");
                                        if (!AppManager.isValidString(str_invoice_status)) {
                                            str_invoice_status = "None";
                                        }
                                    } else {
                                        str_invoice_status = "None";
                                    }
                                }

                                /// No invoice ID is shown while the invoice is awaited
                                if (str_invoice_status.equalsIgnoreCase("Awaiting Invoice")) {
                                    str_invoice_id = getResources().getString(R.string.none);
                                }

                                ///User Company Name & Phone Number
                                str_company_name = getString(R.string.none);
                                str_phone_name = getString(R.string.na_na);

                                // Company and phone keep their resource defaults unless
                                // UserProfile has valid values.
                                if (AppManager.isValidJson(jsonARObject, "UserProfile")) {
                                    JSONObject jsonUPObject = jsonARObject.getJSONObject("UserProfile");
                                    if (AppManager.isValidJson(jsonUPObject, "company_name")) {
                                        str_company_name = jsonUPObject.getString("company_name");
                                    }
                                    if (AppManager.isValidJson(jsonUPObject, "phone_number")) {
                                        str_phone_name = jsonUPObject.getString("phone_number");
                                    }
                                }

                                ///Customer Company Name
                                str_inv_approval_name = getResources().getString(R.string.none);

                                // The customer's company name is passed in the approval-name slot.
                                if (jsonARObject.has("CustomerProfiles")) {
                                    if (jsonARObject.getJSONObject("CustomerProfiles").has("company_name")) {
                                        str_inv_approval_name = jsonARObject.getJSONObject("CustomerProfiles").getString("company_name");
                                        if (!AppManager.isValidString(str_inv_approval_name)) {
                                            str_inv_approval_name = "None";
                                        }
                                    }
                                }

                                ///Part Category Name
                                str_part_category_name = getString(R.string.na);

                                if (AppManager.isValidJson(jsonARObject, "CategoryTypes")) {
                                    JSONObject jsonCTObject = jsonARObject.getJSONObject("CategoryTypes");
                                    if (AppManager.isValidJson(jsonCTObject, "category_type_name")) {
                                        str_part_category_name = jsonCTObject.getString("category_type_name");
                                    }
                                }

                                AssetList objAssetList = new AssetList(strInvoiceApprover, flag_is_pms, str_invoice_id, str_work_order_id, str_pm_location_name, str_location_id,
                                        str_asset_id, str_asset_name, str_problem_type_description, str_failure_description, str_total_amount,
                                        str_invoice_status, str_company_name, str_default_asset_status, str_inv_approval_name, str_wo_type, str_wo_status_id,
                                        str_part_category_name, str_phone_name, arrFlag, str_flag_deactive, invoiceActionItem);

                                // Rows are appended, and this method never clears assetLists. Rows
                                // from an earlier call stay in front of the new ones, and
                                // assetLists must be non-null before this runs.
                                assetLists.add(objAssetList);
                            }

                            // filter_status is always rebuilt here, and is an empty list when
                            // INVstatus is absent or null. It is built before setFilterStatus uses
                            // it.
                            if (!jsonObject.isNull("INVstatus")) {
                                if ((jsonObject.has("INVstatus"))) {
                                    JSONObject JSONObjectStatuses = jsonObject.getJSONObject("INVstatus");
                                    filter_status = new ArrayList<>();
                                    HashMap<String, String> statuses = new HashMap<>();
                                    Iterator<String> keys = JSONObjectStatuses.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        String value = JSONObjectStatuses.getString(key);
                                        statuses.put(key, value);
                                    }
                                    // HashMap iteration order is unspecified, so filter_status
                                    // does not keep the server's key order.
                                    for (Map.Entry<String, String> entry : statuses.entrySet()) {
                                        String statusName = entry.getKey();
                                        String statusdetail = entry.getValue();

                                        // Each INVstatus value must be the text of a JSON object
                                        // with label, count and checked. If any of them is
                                        // missing, the whole parse stops in the catch.
                                        JSONObject json = new JSONObject(statusdetail);

                                        String label = json.getString("label");
                                        String count = json.getString("count");
                                        boolean checked = json.getBoolean("checked");

                                        Status objStatus = new Status(label, count, statusName, checked);
                                        filter_status.add(objStatus);
                                    }
                                } else {
                                    filter_status = new ArrayList<>();
                                }
                            } else {
                                filter_status = new ArrayList<>();
                            }

                            if (!jsonObject.isNull("savedFilter")) {
                                if ((jsonObject.has("savedFilter"))) {
                                    JSONObject jsonObjectSavedFilter = jsonObject.getJSONObject("savedFilter");
                                    // The saved filter is stored as raw JSON text whenever it is
                                    // present, even when all its arrays are empty.
                                    PreferencesManager.getInstance().setPreferencesString("filter_invoice", jsonObjectSavedFilter.toString());
                                    if (jsonObject.getJSONObject("savedFilter").has("Location")) {
                                        JSONArray arrLocation = jsonObject.getJSONObject("savedFilter").getJSONArray("Location");
                                        // An empty array keeps the previous static list instead of
                                        // clearing it. Only a non-empty array replaces the list.
                                        if (arrLocation.length() > 0) {
                                            ArrayList<String> arrFilterLocation = new ArrayList<>();
                                            for (int i = 0; i < arrLocation.length(); i++) {
                                                // Concatenation turns every element into text. A
                                                // number 7 becomes "7", and JSON null becomes
                                                // "null".
                                                String strLocation = arrLocation.get(i) + "";
                                                arrFilterLocation.add(strLocation);
                                            }
                                            filter_invoice_loc = arrFilterLocation;
                                        }
                                    }
                                    if (jsonObject.getJSONObject("savedFilter").has("Status")) {
                                        JSONArray arrStatus = jsonObject.getJSONObject("savedFilter").getJSONArray("Status");
                                        if (arrStatus.length() > 0) {
                                            ArrayList<String> arrFilterStatus = new ArrayList<>();
                                            for (int i = 0; i < arrStatus.length(); i++) {
                                                String strStatus = arrStatus.get(i) + "";
                                                arrFilterStatus.add(strStatus);
                                            }
                                            filter_invoice_status = arrFilterStatus;
                                        }
                                    }
                                    if (jsonObject.getJSONObject("savedFilter").has("Customer")) {
                                        JSONArray arrCustomer = jsonObject.getJSONObject("savedFilter").getJSONArray("Customer");
                                        if (arrCustomer.length() > 0) {
                                            ArrayList<String> arrFilterCustomer = new ArrayList<>();
                                            for (int i = 0; i < arrCustomer.length(); i++) {
                                                String strCustomer = arrCustomer.get(i) + "";
                                                arrFilterCustomer.add(strCustomer);
                                            }
                                            filter_invoice_cust = arrFilterCustomer;
                                        }
                                    }
                                }
                            }

                            setFilterStatus();

                            // The static count is zero until a load leaves rows behind. Zero means
                            // the next load builds a new adapter, and any other value means the
                            // existing adapter is only notified. An empty first load leaves count
                            // at zero, so the next load builds the adapter again.
                            if (count == 0) {
                                invoiceAdapterOld = new InvoiceAdapterOld(this, assetLists, this);
                                recyclerView.setAdapter(invoiceAdapterOld);

                                // Set after the adapter is attached, so count always matches the
                                // rows the adapter was given.
                                count = assetLists.size();

                                // An empty list shows the no-record image as its background, and a
                                // non-empty one a plain colour.
                                if (count == 0) {
                                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                                } else {
                                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                }
                            } else {
                                // The adapter was given the same assetLists instance, so notifying
                                // it is enough to show the appended rows.
                                invoiceAdapterOld.notifyDataSetChanged();
                                count = assetLists.size();
                                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                            }
                        }
                    }
                } else {
                    // The server's msg is shown as given before deciding whether to request
                    // logout.
                    AppManager.showToast(DashBoardActivity.this, msg);

                    boolean should_logout = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        should_logout = !jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (should_logout) {
                        UnauthorizedUser objUnauthorizedUser = new UnauthorizedUser(this);
                        objUnauthorizedUser.requestLogout();
                    } else {
                        // On failure without logout, only the background changes. The adapter and
                        // count stay as they were.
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
                AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
                // With no adapter yet, the no-record image is set even when some rows were parsed
                // before the exception. count then takes their number.
                if (count == 0) {
                    invoiceAdapterOld = new InvoiceAdapterOld(this, assetLists, this);
                    recyclerView.setAdapter(invoiceAdapterOld);
                    recyclerView.setBackgroundResource(R.drawable.img_no_record);
                    count = assetLists.size();
                } else {
                    recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
                }
            }
        } else {
            // A null response is treated like unparseable text, with the same toast and fallback
            // display.
            drawerUnlock();
            AppManager.showToast(DashBoardActivity.this, "Server not responding, Please try later.");
            if (count == 0) {
                invoiceAdapterOld = new InvoiceAdapterOld(this, assetLists, this);
                recyclerView.setAdapter(invoiceAdapterOld);
                count = assetLists.size();
                recyclerView.setBackgroundResource(R.drawable.img_no_record);
            } else {
                recyclerView.setBackgroundColor(getResources().getColor(R.color.appWhite));
            }
        }
    }

    /**
     * Places a call to the given number, asking for the phone permission first when needed.
     */
    private void callPhone(String number) {
        // Stored before the permission check, so the field holds the last requested number whether
        // or not a call starts now.
        this.number = number;
        if (PermissionManager.askForPhonePermission(DashBoardActivity.this)) {
            if (AppManager.isValidString(number)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // ACTION_CALL without CALL_PHONE throws a SecurityException, so the call is
                // abandoned silently here instead.
                if (ActivityCompat.checkSelfPermission(DashBoardActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                // An invalid number gets a toast only after the permission request has passed.
                AppManager.showToast(DashBoardActivity.this, getString(R.string.call_unvalid_number));
            }
        }
    }
}
