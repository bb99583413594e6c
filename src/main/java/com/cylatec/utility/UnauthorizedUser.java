/*
 * Logs the user out by wiping saved session, setting and cached selection values from preferences,
 * then returning to the login screen. requestLogout does this at once without a server reply.
 * serverResponse is the API callback: for response type 0 it parses the server's logout reply and
 * does the same wipe and redirect only when the status is Success. Both paths finish the hosting
 * activity after starting the login activity, so the activity passed in must still be running.
 */
package com.cylatec.utility;

import android.app.Activity;
import android.content.Intent;

import com.cylatec.activities.LoginActivity;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UnauthorizedUser implements ApiResponse {

    /**
     * This activity shows the toasts, starts the login screen and is then finished.
     */
    Activity activity;

    public UnauthorizedUser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears stored data before opening the login screen, so that screen starts with no token or
     * role saved.
     */
    public void requestLogout() {

        clearSaveData();
        Intent intent = new Intent(activity, LoginActivity.class);
        // If a login activity is already in the task, the activities above it are removed instead
        // of a second login screen being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing this activity stops the back button from returning to a screen of the ended
        // session.
        activity.finish();
    }

    @Override
    public void serverResponse(String response, int url_type) {

        // Only response type 0 is handled as the logout reply; any other type is ignored without
        // feedback.
        if (url_type == 0) {
            responseLogout(response);
        }
    }

    private void responseLogout(String response) {

        // A null response counts as no reply from the server and only shows the retry toast.
        if (response != null) {
            try {
                JSONObject resp_data = new JSONObject(response);

                String status, msgx;

                // A missing status or msg key becomes an empty string. For example, a reply of
                // {"msg":"x"} takes the failure branch, shows x and keeps the session.
                if (resp_data.has("status")) {
                    status = resp_data.getString("status");
                } else {
                    status = "";
                }

                if (resp_data.has("msg")) {
                    msgx = resp_data.getString("msg");
                } else {
                    msgx = "";
                }

                // The comparison ignores case, so "success" or "SUCCESS" also log the user out.
                if (status.equalsIgnoreCase("Success")) {

                    AppManager.showToast(activity, msgx);
                    clearSaveData();
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } else {

                    // For any other status the stored data is kept, and only the server's message
                    // is shown, which may be empty.
                    AppManager.showToast(activity, msgx);
                }

            } catch (JSONException e) {
                // Malformed JSON gets the same toast as a null reply, and no data is cleared.
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(activity, "Server not responding, Please try later.");
        }
    }


    /**
     * Removes each stored key one by one through the shared preferences instance. A key not named
     * here survives logout, so any new saved value must be added here to be cleared.
     */
    private void clearSaveData() {

        // Session identity values: the logout flag, the auth token, and the role and parent ids.
        PreferencesManager.getInstance().removePreferences("user_logout");
        PreferencesManager.getInstance().removePreferences("token");
        PreferencesManager.getInstance().removePreferences("role_id");
        PreferencesManager.getInstance().removePreferences("parent_id");

        // Both pairs of selected-location keys are cleared, the plain ones and the ones with the 1
        // suffix.
        PreferencesManager.getInstance().removePreferences("selected_location_name");
        PreferencesManager.getInstance().removePreferences("selected_location_id");
        PreferencesManager.getInstance().removePreferences("selected_location_id1");
        PreferencesManager.getInstance().removePreferences("selected_location_name1");

        PreferencesManager.getInstance().removePreferences("type");

        // badges
        PreferencesManager.getInstance().removePreferences("bdg_wo");
        PreferencesManager.getInstance().removePreferences("bdg_rfp");
        PreferencesManager.getInstance().removePreferences("bdg_proposal");
        PreferencesManager.getInstance().removePreferences("bdg_invoice");
        PreferencesManager.getInstance().removePreferences("bdg_notification");

        // assets
        PreferencesManager.getInstance().removePreferences("ast_type");
        PreferencesManager.getInstance().removePreferences("ast_area");
        PreferencesManager.getInstance().removePreferences("ast_manufacturer");

        // rfp
        PreferencesManager.getInstance().removePreferences("rfp_problem");
        PreferencesManager.getInstance().removePreferences("rfp_priority");
        PreferencesManager.getInstance().removePreferences("rfp_sp");
        PreferencesManager.getInstance().removePreferences("rfp_category");

        PreferencesManager.getInstance().removePreferences("sr_problem");
        PreferencesManager.getInstance().removePreferences("sr_priority");
        PreferencesManager.getInstance().removePreferences("sr_sp");


        // def asset
        PreferencesManager.getInstance().removePreferences("def_asset");

        PreferencesManager.getInstance().removePreferences("cp_manufacturer");
        PreferencesManager.getInstance().removePreferences("cp_note");
        PreferencesManager.getInstance().removePreferences("cp_condition");
        PreferencesManager.getInstance().removePreferences("cp_serial");
        PreferencesManager.getInstance().removePreferences("cp_tag_id");
        PreferencesManager.getInstance().removePreferences("cp_catalog_description");
        PreferencesManager.getInstance().removePreferences("cp_area");
        PreferencesManager.getInstance().removePreferences("cp_model");

        // The groups from here to the ivp keys hold values named after actions such as create,
        // view, edit, approve and reject.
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

        // Geo tag keys for the sr, wo, proposal, rfp and invoice records.
        PreferencesManager.getInstance().removePreferences("ast_sr_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_wo_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_proposal_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_rfp_geo_tag");
        PreferencesManager.getInstance().removePreferences("ast_invoice_geo_tag");
    }
}
