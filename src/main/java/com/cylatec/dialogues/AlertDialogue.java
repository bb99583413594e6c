/*
 * Shows a two-button confirmation dialog whose positive button runs one of several actions chosen
 * by an integer. The actions include closing with a flag, starting an activity, opening a
 * rejection form, opening the proposal form, or sending a status change, image deletion or logout
 * request to the server. Each constructor fills only the fields its action reads, so the
 * constructor used decides which branches can work. Network actions go through ApiCall with this
 * dialog as the ApiResponse listener, and the integer tag given to ApiCall is the one
 * serverResponse switches on to pick a parser. Results reach other screens through static flags, a
 * DashBoardActivity cast, or the CallBack.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.InvoiceActivity;
import com.cylatec.activities.LoginActivity;
import com.cylatec.activities.SubmitProposalActivity;
import com.cylatec.adapters.image.ImageCatalogAdapterOld;
import com.cylatec.adapters.image.ImageHeaderAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.fragments.management.details.ManagementDetailsFragment;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDialogue extends Dialog implements ApiResponse {


    /**
     * Used both as the dialog's context and as the launcher for the activities started by the
     * positive button.
     */
    Activity activity;
    TextView txt_msg, txt_yes, txt_no;
    /**
     * btn_1 is the positive button's label and also picks the negative label in init; url and type
     * are handed to ApiCall as the address and the request method.
     */
    String message, url, type, prob, btn_1;
    ImageView img_icon;
    /**
     * action selects the positive button's branch in init; it stays 0 when a constructor does not
     * set it, which sends clicks to the default status-change branch.
     */
    int action = 0, img_id;
    LinearLayout lyt_yes, lyt_no;
    String status, model;
    /**
     * param is the request body for status changes and image deletion; param1 is only forwarded to
     * RejectDialogue in action 2.
     */
    HashMap<String, String> param, param1;
    Intent intent;
    String _id;
    /**
     * When true, a successful status change refreshes the dashboard directly instead of setting
     * DashBoardActivity.isAnyChange and firing the callback; action 3 also forwards it as the
     * "from" extra.
     */
    boolean isfromAdapter = false;
    /**
     * Read by action 6 with no null check, and by a successful status change only when it is
     * non-null.
     */
    CallBack callBack = null;

    public AlertDialogue(Activity activity, String message, int action, int img_id, String btn1) {
        // Minimal form for actions that need only a message, such as -1, 5 or 6 when no callback
        // is read; every constructor disables cancel so back presses and outside taps do not close
        // the dialog.
        super(activity);
        this.btn_1 = btn1;
        this.activity = activity;
        this.message = message;
        this.action = action;
        this.img_id = img_id;
        this.setCancelable(false);
    }

    public AlertDialogue(Activity activity, String message, int action, int img_id, String btn1, CallBack callBack) {
        // Same as the minimal form but keeps a callback, which action 6 invokes with true before
        // dismissing.
        super(activity);
        this.btn_1 = btn1;
        this.activity = activity;
        this.message = message;
        this.action = action;
        this.img_id = img_id;
        this.callBack = callBack;
        this.setCancelable(false);
    }

    public AlertDialogue(Activity activity, String message, String status, String model, Intent intent, int action, int img_id, String btn1) {
        // Keeps the Intent that action 1 starts; status and model are stored but are only read by
        // branches this action does not take.
        super(activity);
        this.btn_1 = btn1;
        this.activity = activity;
        this.message = message;
        this.status = status;
        this.model = model;
        this.intent = intent;
        this.action = action;
        this.img_id = img_id;
        this.setCancelable(false);
    }

    // for submitting a proposal
    public AlertDialogue(Activity activity, String _id, String url, String type, String message, String prob, String status, String model, boolean isfrommAdapter, int action, int img_id, String btn1) {
        // Stores _id, url, type, prob, status, model and the adapter flag so action 3 can forward
        // them as extras to SubmitProposalActivity.
        super(activity);
        this.btn_1 = btn1;
        this._id = _id;
        this.activity = activity;
        this.url = url;
        this.type = type;
        this.message = message;
        this.status = status;
        this.model = model;
        this.prob = prob;
        this.action = action;
        this.isfromAdapter = isfrommAdapter;
        this.img_id = img_id;
        this.setCancelable(false);
    }

    public AlertDialogue(Activity activity, String message, HashMap<String, String> param, String url, String type, int action, int img_id, String btn1) {
        // Supplies param, url and type for a request-driven action such as 4 (image delete) or the
        // default status change.
        super(activity);
        this.btn_1 = btn1;
        this.activity = activity;
        this.message = message;
        this.param = param;
        this.url = url;
        this.type = type;
        this.action = action;
        this.img_id = img_id;
        this.setCancelable(false);
    }

    // change of status
    public AlertDialogue(Activity activity, HashMap<String, String> param, String url, String type, String message, String status, String model, boolean isfromAdapter, int img_id, String btn1, CallBack callBack) {
        // action is not passed here, so it stays 0 and the positive button falls to the default
        // branch, which either flags an inactive asset or calls changeStatus.
        super(activity);
        this.btn_1 = btn1;
        this.param = param;
        this.activity = activity;
        this.url = url;
        this.type = type;
        this.message = message;
        this.status = status;
        this.model = model;
        this.isfromAdapter = isfromAdapter;
        this.img_id = img_id;
        this.callBack = callBack;
        this.setCancelable(false);
    }

    public AlertDialogue(Activity activity, HashMap<String, String> param, String url, String type, HashMap<String, String> param1, String message, String status, String model, int action, int img_id, String btn1, CallBack callBack) {
        // Carries both parameter maps and the callback so action 2 can hand them to RejectDialogue
        // unchanged.
        super(activity);
        this.btn_1 = btn1;
        this.param = param;
        this.activity = activity;
        this.url = url;
        this.type = type;
        this.message = message;
        this.status = status;
        this.model = model;
        this.action = action;
        this.param1 = param1;
        this.img_id = img_id;
        this.callBack = callBack;
        this.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, otherwise Android rejects the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawing shows, without the
        // default dialog frame behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.alert_updated);
        init();
    }

    private void init() {
        lyt_yes = findViewById(R.id.lyt_yes);
        lyt_no = findViewById(R.id.lyt_no);
        txt_msg = findViewById(R.id.txt_msg);
        txt_msg.setText(message);
        img_icon = findViewById(R.id.img_icon);
        // img_id must be a valid drawable resource id because it is applied directly.
        img_icon.setImageResource(img_id);
        txt_yes = findViewById(R.id.txt_yes);
        txt_yes.setText(btn_1);
        txt_no = findViewById(R.id.txt_no);
        // A label of "Yes" (any case) pairs with a "No" negative button; any other label pairs
        // with "Cancel".
        if (btn_1.equalsIgnoreCase("Yes")) {
            txt_no.setText(activity.getResources().getString(R.string.alt_no));
        } else {
            txt_no.setText(activity.getResources().getString(R.string.alt_cancel));

        }


        lyt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Actions 4 and 5 and the default status change do not dismiss here; the dialog
                // stays open until the matching response parser closes it, or it stays open if
                // there is no connection.
                switch (action) {
                    case -1:
                        dismiss();
                        // Dismisses first, then sets a static flag that InvoiceActivity can read
                        // after the dialog closes.
                        InvoiceActivity.isOk = true;

                        break;
                    case 1:
                        dismiss();
                        // Only the constructor that takes an Intent sets this field, so action 1
                        // relies on that constructor.
                        activity.startActivity(intent);
                        break;
                    case 2:
                        // open form for rejection
                        RejectDialogue rejectDialogue = new RejectDialogue(activity, 1, url, type, param, param1, "", "", "", "", status, model, callBack);
                        rejectDialogue.show();
                        dismiss();
                        break;
                    case 3:
                        // The local intent hides the field of the same name; "sbp" is always 1
                        // here.
                        Intent intent = new Intent(activity, SubmitProposalActivity.class);
                        intent.putExtra("from", isfromAdapter);
                        intent.putExtra("url", url);
                        intent.putExtra("type", type);
                        intent.putExtra("problem", prob);
                        intent.putExtra("status", status);
                        intent.putExtra("model", model);
                        intent.putExtra("rfp_id", _id);
                        intent.putExtra("sbp", 1);
                        activity.startActivity(intent);
                        dismiss();

                        break;
                    case 4:
                        deleteImage();
                        break;
                    case 5:
                        requestLogout();
                        break;
                    case 6:
                        callBack.userCallBack(true);
                        dismiss();
                        break;
                    default:
                        // An "ASSET-INACTIVE" model skips the server and only sets a static flag
                        // for ManagementDetailsFragment; every other model sends the status
                        // change.
                        if (model.equalsIgnoreCase("ASSET-INACTIVE")) {
                            ManagementDetailsFragment.isInactiveSelected = true;
                            dismiss();
                        } else {
                            changeStatus();
                        }
                        break;
                }
            }
        });

        lyt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The positive button background is fixed to the green colour resource regardless of
        // action.
        lyt_yes.setBackgroundColor(activity.getResources().getColor(R.color.dial_green));
    }

    @Override
    public void serverResponse(String response, int method) {
        // Tags 0, 1 and 2 match changeStatus, deleteImage and requestLogout respectively; any
        // other tag is ignored.
        switch (method) {
            case 0:
                changeStatusResponse(response);
                break;
            case 1:
                deleteImageResponse(response);
                break;
            case 2:
                responseLogout(response);
                break;
        }
    }

    private void requestLogout() {
        // Local param and url hide the fields, so logout never sends the dialog's own request
        // data.
        HashMap<String, String> param = new HashMap<>();
        param.put("flag", "null");

        String url = AppManager.getCompleteUrl("https://appapi.service-portal.example/", "WebServices/", "logout");
        if (AppManager.isConnectingToInternet(activity)) {
            // Sent as a POST with tag 2, which serverResponse routes to responseLogout.
            new ApiCall(activity, param, this, 2).execute(url, "post");
        } else {
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    private void responseLogout(String response) {
        // A null response, a JSON parse failure or a non-success status each shows a toast and
        // leaves the dialog open.
        if (response != null) {
            try {
                JSONObject job = new JSONObject(response);
                // Missing keys leave these as empty strings, so a reply without "status" counts as
                // a failure.
                String status = "", message = "";
                if (job.has("status"))
                    status = job.getString("status");
                if (job.has("msg"))
                    message = job.getString("msg");

                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(activity, message);
                    // Saved session data is cleared before the login screen starts, so the new
                    // screen reads no leftover values.
                    clearSaveData();

                    Intent intent = new Intent(activity, LoginActivity.class);
                    // CLEAR_TOP, together with finishing the current activity, keeps the user from
                    // returning to the logged-out screen with back.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dismiss();

                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    AppManager.showToast(activity, message);
                    boolean val = false;
                    // The unauthorised flag is read only when isValidJson accepts that key;
                    // otherwise val stays false and no extra logout runs.
                    if (AppManager.isValidJson(job, "app_unautorised_access"))
                        val = !job.getBoolean("app_unautorised_access");
                    if (val)
                        new UnauthorizedUser(activity).requestLogout();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(activity, "Server not responding, Please try later.");
        }
    }

    /**
     * Removes each stored preference key one by one; the list covers session ids and tokens,
     * selected locations, badge counts, remembered form fields and permission flags, and keys not
     * listed here survive logout.
     */
    private void clearSaveData() {
        PreferencesManager.getInstance().removePreferences("admin_email");
        PreferencesManager.getInstance().removePreferences("user_logout");

        PreferencesManager.getInstance().removePreferences("user_id");
        PreferencesManager.getInstance().removePreferences("token");
        PreferencesManager.getInstance().removePreferences("role_id");
        PreferencesManager.getInstance().removePreferences("parent_id");
        PreferencesManager.getInstance().removePreferences("selected_location_name");
        PreferencesManager.getInstance().removePreferences("selected_location_id");
        PreferencesManager.getInstance().removePreferences("selected_location_id1");
        PreferencesManager.getInstance().removePreferences("selected_location_name1");
        PreferencesManager.getInstance().removePreferences("type");
        PreferencesManager.getInstance().removePreferences("bdg_wo");
        PreferencesManager.getInstance().removePreferences("bdg_rfp");
        PreferencesManager.getInstance().removePreferences("bdg_proposal");
        PreferencesManager.getInstance().removePreferences("bdg_invoice");
        PreferencesManager.getInstance().removePreferences("bdg_notification");
        PreferencesManager.getInstance().removePreferences("ast_type");
        PreferencesManager.getInstance().removePreferences("ast_area");
        PreferencesManager.getInstance().removePreferences("ast_manufacturer");
        PreferencesManager.getInstance().removePreferences("rfp_problem");
        PreferencesManager.getInstance().removePreferences("rfp_priority");
        PreferencesManager.getInstance().removePreferences("rfp_sp");
        PreferencesManager.getInstance().removePreferences("rfp_category");
        PreferencesManager.getInstance().removePreferences("sr_problem");
        PreferencesManager.getInstance().removePreferences("sr_priority");
        PreferencesManager.getInstance().removePreferences("sr_sp");
        PreferencesManager.getInstance().removePreferences("def_asset");
        PreferencesManager.getInstance().removePreferences("cp_manufacturer");
        PreferencesManager.getInstance().removePreferences("cp_note");
        PreferencesManager.getInstance().removePreferences("cp_condition");
        PreferencesManager.getInstance().removePreferences("cp_serial");
        PreferencesManager.getInstance().removePreferences("cp_tag_id");
        PreferencesManager.getInstance().removePreferences("cp_catalog_description");
        PreferencesManager.getInstance().removePreferences("cp_area");
        PreferencesManager.getInstance().removePreferences("cp_model");
        PreferencesManager.getInstance().removePreferences("srp_create");
        PreferencesManager.getInstance().removePreferences("srp_upload_photo");
        PreferencesManager.getInstance().removePreferences("srp_additional_info");
        PreferencesManager.getInstance().removePreferences("srp_ota");
        PreferencesManager.getInstance().removePreferences("srp_priority");
        PreferencesManager.getInstance().removePreferences("srp_serviceprovider");
        PreferencesManager.getInstance().removePreferences("pp_create_proposal");
        PreferencesManager.getInstance().removePreferences("pp_view");
        PreferencesManager.getInstance().removePreferences("pp_edit");
        PreferencesManager.getInstance().removePreferences("pp_active_inactive");
        PreferencesManager.getInstance().removePreferences("rfpp_create_proposal");
        PreferencesManager.getInstance().removePreferences("rfpp_view");
        PreferencesManager.getInstance().removePreferences("rfpp_edit");
        PreferencesManager.getInstance().removePreferences("rfpp_create");
        PreferencesManager.getInstance().removePreferences("rfpp_view_proposal");
        PreferencesManager.getInstance().removePreferences("rfpp_edit_proposal");
        PreferencesManager.getInstance().removePreferences("womp_add_note");
        PreferencesManager.getInstance().removePreferences("womp_view_note");
        PreferencesManager.getInstance().removePreferences("womp_view_photo");
        PreferencesManager.getInstance().removePreferences("womp_add_photo");
        PreferencesManager.getInstance().removePreferences("womp_list");
        PreferencesManager.getInstance().removePreferences("alp_assetlist");
        PreferencesManager.getInstance().removePreferences("alp_history");
        PreferencesManager.getInstance().removePreferences("alp_asset_replace");
        PreferencesManager.getInstance().removePreferences("ivp_view");
        PreferencesManager.getInstance().removePreferences("ivp_create");
        PreferencesManager.getInstance().removePreferences("ivp_edit");
        PreferencesManager.getInstance().removePreferences("ivp_more_info");
        PreferencesManager.getInstance().removePreferences("ivp_approve");
        PreferencesManager.getInstance().removePreferences("ivp_reject");
        PreferencesManager.getInstance().removePreferences("ivp_hold");
        PreferencesManager.getInstance().removePreferences("customer_id");
        PreferencesManager.getInstance().removePreferences("customer_name ");
        PreferencesManager.getInstance().removePreferences("ast_sr_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_wo_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_proposal_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_rfp_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_invoice_geo_tag");
        PreferencesManager.getInstance().removePreferences("alp_edit_flag");
        PreferencesManager.getInstance().removePreferences("alp_view_flag");
        PreferencesManager.getInstance().removePreferences("womp_edit_flag");
        PreferencesManager.getInstance().removePreferences("womp_view_flag");
        PreferencesManager.getInstance().removePreferences("rfpp_edit_flag");
        PreferencesManager.getInstance().removePreferences("rfpp_view_flag");
        PreferencesManager.getInstance().removePreferences("pp_edit_flag");
        PreferencesManager.getInstance().removePreferences("pp_view_flag");
        PreferencesManager.getInstance().removePreferences("ivp_edit_flag");
        PreferencesManager.getInstance().removePreferences("ivp_view_flag");
        PreferencesManager.getInstance().removePreferences("app_messaging");
    }

    private void changeStatus() {
        // Sent with the caller's param, url and type under tag 0, which serverResponse routes to
        // changeStatusResponse.
        if (AppManager.isConnectingToInternet(activity))
            new ApiCall(activity, param, this, 0).execute(url, type);
        else
            AppManager.showToast(activity, activity.getResources().getString(R.string.msg_no_internet));
    }

    private void changeStatusResponse(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = "", message = "";
                // isNull is true both for a missing key and for a JSON null, so either case keeps
                // the empty default.
                if (!jsonObject.isNull("status") && jsonObject.has("status"))
                    status = jsonObject.getString("status");
                if (!jsonObject.isNull("msg") && jsonObject.has("msg"))
                    message = jsonObject.getString("msg");
                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(activity, message);
                    // In the adapter path the activity must be a DashBoardActivity; only the four
                    // listed models trigger update(), and any other model just shows the toast and
                    // dismisses.
                    if (isfromAdapter) {
                        switch (model) {
                            case "WO":
                                ((DashBoardActivity) activity).update();
                                break;
                            case "RFP":
                                ((DashBoardActivity) activity).update();
                                break;
                            case "Proposal":
                                ((DashBoardActivity) activity).update();
                                break;
                            case "Invoice":
                                ((DashBoardActivity) activity).update();
                                break;
                        }
                    } else {
                        // Outside the adapter path the dashboard is only flagged to refresh later,
                        // and the caller is told through the callback when one was given.
                        DashBoardActivity.isAnyChange = true;
                        if (callBack != null)
                            callBack.userCallBack(true);
                    }
                    dismiss();
                } else {
                    // On failure the dialog stays open so the user can retry or cancel.
                    AppManager.showToast(activity, message);
                    boolean val = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access"))
                        val = !jsonObject.getBoolean("app_unautorised_access");
                    if (val)
                        new UnauthorizedUser(activity).requestLogout();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, activity.getResources().getString(R.string.msg_server_error));
            }
        } else {
            AppManager.showToast(activity, activity.getResources().getString(R.string.msg_server_error));

        }
    }

    private void deleteImage() {
        // Uses tag 1 so the reply goes to deleteImageResponse.
        if (AppManager.isConnectingToInternet(activity))
            new ApiCall(activity, param, this, 1).execute(url, type);
        else
            AppManager.showToast(activity, activity.getResources().getString(R.string.msg_no_internet));
    }

    private void deleteImageResponse(String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = "", message = "";
                if (!jsonObject.isNull("status") && jsonObject.has("status"))
                    status = jsonObject.getString("status");
                if (!jsonObject.isNull("msg") && jsonObject.has("msg"))
                    message = jsonObject.getString("msg");
                if (status.equalsIgnoreCase("Success")) {
                    // Both adapter classes get static flags so whichever image list is showing can
                    // notice the deletion.
                    ImageCatalogAdapterOld.isImageDeleted = true;
                    ImageHeaderAdapterOld.isDeleted = true;
                    AppManager.showToast(activity, message);
                    dismiss();
                } else {
                    AppManager.showToast(activity, message);
                    boolean val = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access"))
                        val = !jsonObject.getBoolean("app_unautorised_access");
                    // Unlike a failed status change, a failed delete closes the dialog unless the
                    // unauthorised path runs.
                    if (val)
                        new UnauthorizedUser(activity).requestLogout();
                    else
                        dismiss();

                }
            } catch (JSONException e) {
                // A parse failure shows the server error toast and leaves the dialog open.
                e.printStackTrace();
                AppManager.showToast(activity, activity.getResources().getString(R.string.msg_server_error));
            }
        } else {
            AppManager.showToast(activity, activity.getResources().getString(R.string.msg_server_error));
        }
    }


}
