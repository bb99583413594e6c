/*
 * Drives the sign-in screen. It wires the username and password fields and the support contact
 * rows, fetches a Firebase push token, then posts the credentials. A successful reply is turned
 * into many integer permission flags and session strings saved through PreferencesManager. Every
 * network reply returns through serverResponse, where the request code given to ApiCall selects
 * the handler: 0 for login, 4 for the forgotten-password OTP, and 1, 2, 3 or 5 for the access
 * checks that checkEmail starts after login. The map, detail, notes and home transitions finish
 * this activity and those below it in the task before the next screen starts.
 */
package com.cylatec.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.dialogues.CloseAppDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.PhoneCallBack;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiResponse so ApiCall can deliver replies to serverResponse, View.OnClickListener
 * for the rows and buttons bound in init, and PhoneCallBack so the call dialog can answer through
 * userCallBack.
 */
public class LoginActivity extends AppCompatActivity implements ApiResponse, View.OnClickListener, PhoneCallBack {

    /**
     * True while the password is shown as plain text. The eye icon's touch listener flips it, and
     * emptying the password field resets it to false.
     */
    boolean isVisible = false;
    EditText edt_user, edt_pass;
    ImageView img_showPassword;
    /**
     * Set to 1 while parsing a login reply when any of these keys is present and non-null,
     * whatever its value: asset assetlist, service request create, work order list, proposal view,
     * RFP view or invoice view. A reply with none of them leaves it at 0 and login is refused.
     * Nothing here resets it, so a later reply in the same activity instance still sees a 1 set by
     * an earlier one.
     */
    int no_item_per = 0;
    LinearLayout lyt_pc, lyt_email, lyt_web, lyt_main;
    TextView txt_pc, txt_email, txt_web, txt_copy_right, btn_login, btn_forget;
    /**
     * module_name holds the launching intent's module extra, copied in checkEmail and used by
     * moveToMap for the map title. number keeps the value passed to callPhone so it can be retried
     * after the permission prompt.
     */
    String module_name = "", number = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_old);

        // setInterface must run first. init attaches listeners to edt_pass and img_showPassword,
        // which are only looked up there and would still be null otherwise.
        setInterface();
        init();
    }

    /**
     * Looks up only the three views the password handling needs; the remaining views are found
     * inside init.
     */
    private void setInterface() {
        edt_user = findViewById(R.id.edt_user);
        edt_pass = findViewById(R.id.edt_pass);
        img_showPassword = findViewById(R.id.img_showPassword);
    }

    /**
     * Sets up the show-password toggle, binds the contact rows, buttons and footer text,
     * overwrites two stored values and prefills the username saved by an earlier login or reset
     * attempt.
     */
    private void init() {
        // Watches the password so the eye icon only appears while there is something to reveal.
        edt_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password shows the icon and moves the cursor to the end. For
                // example, after typing a fourth character into abc, the cursor sits at index 4.
                if (edt_pass.getText().toString().length() > 0) {
                    img_showPassword.setVisibility(View.VISIBLE);
                    edt_pass.setSelection(edt_pass.getText().length());
                } else {
                    // Clearing the field hides the icon and forces the masked input type back, so
                    // the next password starts hidden even if the previous one was shown.
                    img_showPassword.setVisibility(View.GONE);
                    isVisible = false;
                    edt_pass.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                }
            }
        });

        // Each touch event on the icon flips between masked and plain text and swaps the icon
        // drawable to match. The cursor is moved to the end before the input type changes.
        img_showPassword.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // isVisible true means the text is currently shown, so this branch masks it again
                // and restores the plain icon.
                if (isVisible) {
                    isVisible = false;
                    img_showPassword.setImageResource(R.drawable.img_show);
                    edt_pass.setSelection(edt_pass.getText().length());
                    edt_pass.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                } else {
                    isVisible = true;
                    edt_pass.setSelection(edt_pass.getText().length());
                    img_showPassword.setImageResource(R.drawable.img_show_green);
                    edt_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Returning false leaves the event unconsumed, so the icon's own touch handling
                // still runs after the toggle.
                return false;
            }
        });
        // Starts hidden; the text watcher above shows it once the password has content.
        img_showPassword.setVisibility(View.GONE);


        lyt_pc = findViewById(R.id.lyt_pc);
        lyt_email = findViewById(R.id.lyt_email);
        lyt_web = findViewById(R.id.lyt_web);

        txt_pc = findViewById(R.id.txt_pc);
        txt_email = findViewById(R.id.txt_email);
        txt_web = findViewById(R.id.txt_web);
        txt_copy_right = findViewById(R.id.txt_copy_right);
        btn_login = findViewById(R.id.btn_login);
        btn_forget = findViewById(R.id.btn_forget);

        // All of these views share the single onClick below, which switches on the view id.
        lyt_pc.setOnClickListener(this);
        lyt_email.setOnClickListener(this);
        lyt_web.setOnClickListener(this);

        // Fixed support contact text. The same phone number is dialled by the call dialog and
        // callPhone, and the same address is used by the email intent in onClick, so these must be
        // changed together.
        txt_pc.setText("555-010-0199");
        txt_email.setText("support@fieldservice.example");
        txt_web.setText("www.fieldservice.example");
        txt_copy_right.setText("©2020, Example Services, Inc. All Rights Reserved.");

        btn_login.setOnClickListener(this);
        btn_forget.setOnClickListener(this);

        lyt_main = findViewById(R.id.lyt_main);
        // Tapping the background reaches onClick only to hide the soft keyboard.
        lyt_main.setOnClickListener(this);

        // Both values are overwritten each time this screen is set up, before any login attempt.
        PreferencesManager.getInstance().setPreferencesInt("type", 0);

        PreferencesManager.getInstance().setPreferencesInt("user_logout", -1);
        // loginStatus and sendForgetOtpRequest write user_name before validating anything, so even
        // a rejected username is offered again here.
        if (PreferencesManager.getInstance().containPreferences("user_name")) {
            edt_user.setText(PreferencesManager.getInstance().getPreferencesString("user_name", ""));
            edt_user.setSelection(edt_user.getText().length());
        }

        // Places each cursor at the trimmed text length, which is the end of the field when the
        // text has no leading or trailing spaces.
        edt_user.setSelection(edt_user.getText().toString().trim().length());
        edt_pass.setSelection(edt_pass.getText().toString().trim().length());
    }

    /**
     * Replaces the default back behaviour: instead of finishing the activity it shows
     * CloseAppDialogue.
     */
    public void onBackPressed() {
        new CloseAppDialogue(this).show();
    }

    /**
     * Single entry point for every ApiCall started here; the code is the int passed when the call
     * was made. 0 is login and 4 is the forgotten-password request. 1, 2, 3 and 5 are the access
     * checks from setRequestEmailManagement for detail, history, map and notes links. Codes
     * outside 0 to 5 are ignored.
     */
    @Override
    public void serverResponse(String response, int code) {

        switch (code) {
            case 0:
                getLoginDetail(response);
                break;

            case 1:
                setResponsetEmailManagement(response);
                break;

            case 2:
                setResponsetEmailManagementHistory(response);
                break;

            case 3:
                setResponsetEmailManagementMap(response);
                break;

            case 4:
                sendForgetOtpResponse(response);
                break;

            case 5:
                setResponsetEmailNotes(response);
                break;

        }
    }

    /**
     * Handles the login reply. A null response or unparsable JSON shows the server-not-responding
     * toast. A status other than Success, compared ignoring case, shows the server's msg. On
     * success it saves every permission flag found under record, saves the session only if
     * no_item_per marks a usable module, then goes to checkEmail or HomeActivity.
     */
    private void getLoginDetail(String response) {
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = "None";
                String message = "None";
                // isNull is true for both a missing key and JSON null, so either case leaves the
                // None default. For example, a reply with status error and no msg shows a toast
                // reading None.
                status = !jobj.isNull("status") && jobj.has("status") ? jobj.getString("status") : "None";
                message = !jobj.isNull("msg") && jobj.has("msg") ? jobj.getString("msg") : "None";

                if (status.equalsIgnoreCase("Success")) {

                    // These stay empty unless record.User supplies them, and they are saved only
                    // after the permission gate further down.
                    String user_id = "",role_id="";

                    String parent_id = "";
                    String company_id = "";
                    JSONObject jsonObject;
                    if (!jobj.isNull("record") && jobj.has("record")) {

                        // When record is missing, no flags or geo tag values are written and
                        // no_item_per keeps its earlier value. A success reply without record is
                        // therefore refused unless an earlier reply in this instance already
                        // raised it.
                        jsonObject = jobj.getJSONObject("record");
                        if (jsonObject.has("Admin") && !jsonObject.isNull("Admin")) {

                            JSONObject adminObject = jsonObject.getJSONObject("Admin");
                            // Stored under admin_email only when present; otherwise the value from
                            // an earlier login stays in preferences.
                            if (adminObject.has("email") && !adminObject.isNull("email")) {

                                String admin_email = adminObject.getString("email");
                                PreferencesManager.getInstance().setPreferencesString("admin_email", admin_email);
                            }
                        }


                        if (!jsonObject.isNull("User") && jsonObject.has("User")) {
                            JSONObject userObject = jsonObject.getJSONObject("User");
                            // Each id falls back to an empty string when absent or null. getString
                            // turns a numeric JSON value into its text, so an id of 15 is kept as
                            // the string 15.
                            user_id = !userObject.isNull("user_id") && userObject.has("user_id") ? userObject.getString("user_id") : "";
                            role_id = !userObject.isNull("role_id") && userObject.has("role_id") ? userObject.getString("role_id") : "";

                            parent_id = !userObject.isNull("parent_id") && userObject.has("parent_id") ? userObject.getString("parent_id") : "";

                            company_id = !userObject.isNull("company_id") && userObject.has("company_id") ? userObject.getString("company_id") : "";
                        }


                        // Each filter block is stored as its JSON text, for example a WorkOrder
                        // object is kept verbatim under filter_wo. A missing block leaves the
                        // previously stored string in place.
                        if (!jsonObject.isNull("filters") && jsonObject.has("filters")) {

                            JSONObject filtersObject = jsonObject.getJSONObject("filters");

                            if (!filtersObject.isNull("WorkOrder") && filtersObject.has("WorkOrder")) {
                                JSONObject objj = filtersObject.getJSONObject("WorkOrder");
                                String w_filters = objj.toString();
                                PreferencesManager.getInstance().setPreferencesString("filter_wo", w_filters);
                            }

                            if (!filtersObject.isNull("Proposal") && filtersObject.has("Proposal")) {
                                JSONObject objj = filtersObject.getJSONObject("Proposal");
                                String p_filter = objj.toString();
                                PreferencesManager.getInstance().setPreferencesString("filter_proposal", p_filter);
                            }


                            if (!filtersObject.isNull("RFP") && filtersObject.has("RFP")) {
                                JSONObject objj = filtersObject.getJSONObject("RFP");
                                String r_filter = objj.toString();
                                PreferencesManager.getInstance().setPreferencesString("filter_rfp", r_filter);
                            }

                            if (!filtersObject.isNull("Invoice") && filtersObject.has("Invoice")) {

                                JSONObject objj = filtersObject.getJSONObject("Invoice");

                                String i_filter = objj.toString();
                                PreferencesManager.getInstance().setPreferencesString("filter_invoice", i_filter);
                            }

                        }


                        // From here jsonObject points at the Userappaccess object, so every later
                        // lookup in this block reads permission sections inside it, not record.
                        if(!jsonObject.isNull("Userappaccess") && jsonObject.has("Userappaccess")){
                            jsonObject = jsonObject.getJSONObject("Userappaccess");


                            // cp_catalog is cleared before the check, so a reply without a catalog
                            // section turns it off. The individual cp_ keys below are only
                            // rewritten when catalog is present and otherwise keep their previous
                            // values.
                            PreferencesManager.getInstance().setPreferencesInt("cp_catalog", 0);
                            if(!jsonObject.isNull("catalog") && jsonObject.has("catalog")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("catalog");
                                PreferencesManager.getInstance().setPreferencesInt("cp_catalog", 1);
                                // Pattern used for most keys below. A key present with a non-null
                                // value is stored through getInt, and a missing or JSON null key
                                // stores 0. getInt also accepts numeric strings such as "1". A
                                // value that cannot be read as an int throws JSONException, which
                                // aborts parsing at the outer catch with some flags already
                                // written.
                                if(!jsonObject1.isNull("manufacturer") ){
                                    if(jsonObject1.has("manufacturer")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_manufacturer", jsonObject1.getInt("manufacturer"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_manufacturer", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_manufacturer", 0);
                                }


                                // note, condition, serial, tag_id, catalog_description, area and
                                // model follow the same rule under cp_ names.
                                if(!jsonObject1.isNull("note") ){
                                    if(jsonObject1.has("note")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_note", jsonObject1.getInt("note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_note", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_note", 0);
                                }

                                if(!jsonObject1.isNull("condition") ){
                                    if(jsonObject1.has("condition")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_condition", jsonObject1.getInt("condition"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_condition", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_condition", 0);
                                }

                                if(!jsonObject1.isNull("serial") ){
                                    if(jsonObject1.has("serial")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_serial", jsonObject1.getInt("serial"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_serial", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_serial", 0);
                                }

                                if(!jsonObject1.isNull("tag_id")){
                                    if(jsonObject1.has("tag_id")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_tag_id", jsonObject1.getInt("tag_id"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_tag_id", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_tag_id", 0);
                                }

                                if(!jsonObject1.isNull("catalog_description")){
                                    if(jsonObject1.has("catalog_description")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_catalog_description", jsonObject1.getInt("catalog_description"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_catalog_description", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_catalog_description", 0);
                                }

                                if(!jsonObject1.isNull("area")){
                                    if(jsonObject1.has("area")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_area", jsonObject1.getInt("area"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_area", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_area", 0);
                                }

                                if(!jsonObject1.isNull("model")){
                                    if(jsonObject1.has("model")){
                                        PreferencesManager.getInstance().setPreferencesInt("cp_model", jsonObject1.getInt("model"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("cp_model", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("cp_model", 0);
                                }

                            }


                            // Here AppManager.isValidJson decides instead of the isNull and has
                            // pair. When it rejects view the flag is stored as 0, and when the
                            // whole in-app_messaging section is rejected app_messaging keeps its
                            // earlier value.
                            if(AppManager.isValidJson(jsonObject,"in-app_messaging")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("in-app_messaging");

                                if(AppManager.isValidJson(jsonObject1,"view")){
                                    PreferencesManager.getInstance().setPreferencesInt("app_messaging", jsonObject1.getInt("view"));
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("app_messaging", 0);
                                }
                            }

                            // The locations list value is stored under isLocationEnable rather
                            // than a name built from the section and key.
                            if(AppManager.isValidJson(jsonObject,"locations")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("locations");
                                if(AppManager.isValidJson(jsonObject1,"list")){
                                    PreferencesManager.getInstance().setPreferencesInt("isLocationEnable", jsonObject1.getInt("list"));
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("isLocationEnable", 0);
                                }
                            }


                            // Asset permissions use the alp_ prefix. If the assets section is
                            // missing, every alp_ key keeps whatever an earlier login stored.
                            if(!jsonObject.isNull("assets") && jsonObject.has("assets")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("assets");

                                if(!jsonObject1.isNull("assetlist")){
                                    if(jsonObject1.has("assetlist")){
                                        // Raised before the value is read, so an assetlist of 0
                                        // still counts; only the key's presence matters for the
                                        // permission gate further down.
                                        no_item_per=1;
                                        PreferencesManager.getInstance().setPreferencesInt("alp_assetlist", jsonObject1.getInt("assetlist"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_assetlist", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_assetlist", 0);
                                }


                                // service_history is stored under alp_history, not under a name
                                // matching the server key.
                                if(!jsonObject1.isNull("service_history")){
                                    if(jsonObject1.has("service_history")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_history", jsonObject1.getInt("service_history"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_history", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_history", 0);
                                }

                                if(!jsonObject1.isNull("asset_replace")){
                                    if(jsonObject1.has("asset_replace")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_asset_replace", jsonObject1.getInt("asset_replace"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_asset_replace", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_asset_replace", 0);
                                }


                                // Photo and note permissions for assets are separate flags for
                                // edit, view and add, each 0 unless its key is present and
                                // non-null.
                                if(!jsonObject1.isNull("edit_photo")){
                                    if(jsonObject1.has("edit_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_edit_photo", jsonObject1.getInt("edit_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_edit_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_edit_photo", 0);
                                }


                                if(!jsonObject1.isNull("edit_note")){
                                    if(jsonObject1.has("edit_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_edit_note", jsonObject1.getInt("edit_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_edit_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_edit_note", 0);
                                }


                                if(!jsonObject1.isNull("view_photo")){
                                    if(jsonObject1.has("view_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_view_photo", jsonObject1.getInt("view_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_view_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_view_photo", 0);
                                }

                                if(!jsonObject1.isNull("view_note")){
                                    if(jsonObject1.has("view_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_view_note", jsonObject1.getInt("view_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_view_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_view_note", 0);
                                }

                                if(!jsonObject1.isNull("add_photo")){
                                    if(jsonObject1.has("add_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_add_photo", jsonObject1.getInt("add_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_add_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_add_photo", 0);
                                }


                                if(!jsonObject1.isNull("add_note")){
                                    if(jsonObject1.has("add_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("alp_add_note", jsonObject1.getInt("add_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("alp_add_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_add_note", 0);
                                }


                                // The remaining asset keys go through isValidJson. history is
                                // stored as historyApp, and asset_edit keeps its own name without
                                // the alp_ prefix.
                                if(AppManager.isValidJson(jsonObject1,"edit_flag")){
                                    PreferencesManager.getInstance().setPreferencesInt("alp_edit_flag", jsonObject1.getInt("edit_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_edit_flag", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"view_flag")){
                                    PreferencesManager.getInstance().setPreferencesInt("alp_view_flag", jsonObject1.getInt("view_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_view_flag", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"history")){
                                    PreferencesManager.getInstance().setPreferencesInt("historyApp", jsonObject1.getInt("history"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("historyApp", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"active_inactive")){
                                    PreferencesManager.getInstance().setPreferencesInt("alp_active_inactive", jsonObject1.getInt("active_inactive"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_active_inactive", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"dmt")){
                                    PreferencesManager.getInstance().setPreferencesInt("alp_dmt", jsonObject1.getInt("dmt"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("alp_dmt", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"asset_edit")){
                                    PreferencesManager.getInstance().setPreferencesInt("asset_edit", jsonObject1.getInt("asset_edit"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("asset_edit", 0);
                                }

                            }


                            // Unlike the other sections, the six service request flags are reset
                            // to 0 both when the key is absent and when it is JSON null, so srp_
                            // values from an earlier login do not survive in those cases.
                            if(jsonObject.has("service_request")){
                                if(!jsonObject.isNull("service_request") ) {

                                    JSONObject jsonObject1=jsonObject.getJSONObject("service_request");

                                    if(!jsonObject1.isNull("create")){
                                        if(jsonObject1.has("create")){
                                            // A present create key, of any value, is the service
                                            // request contribution to no_item_per.
                                            no_item_per = 1;
                                            PreferencesManager.getInstance().setPreferencesInt("srp_create", jsonObject1.getInt("create"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("srp_create", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("srp_create", 0);
                                    }

                                    if(!jsonObject1.isNull("upload_photo")){
                                        if(jsonObject1.has("upload_photo")){
                                            PreferencesManager.getInstance().setPreferencesInt("srp_upload_photo", jsonObject1.getInt("upload_photo"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("srp_upload_photo", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("srp_upload_photo", 0);
                                    }


                                    if(!jsonObject1.isNull("additional_info")){
                                        if(jsonObject1.has("additional_info")){
                                            PreferencesManager.getInstance().setPreferencesInt("srp_additional_info", jsonObject1.getInt("additional_info"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("srp_additional_info", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("srp_additional_info", 0);
                                    }


                                    if(!jsonObject1.isNull("ota")){
                                        if(jsonObject1.has("ota")){
                                            PreferencesManager.getInstance().setPreferencesInt("srp_ota", jsonObject1.getInt("ota"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("srp_ota", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("srp_ota", 0);
                                    }



                                    if(!jsonObject1.isNull("priority")){
                                        if(jsonObject1.has("priority")){
                                            PreferencesManager.getInstance().setPreferencesInt("srp_priority", jsonObject1.getInt("priority"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("srp_priority", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("srp_priority", 0);
                                    }



                                    if(!jsonObject1.isNull("serviceprovider")){
                                        if(jsonObject1.has("serviceprovider")){
                                            PreferencesManager.getInstance().setPreferencesInt("srp_serviceprovider", jsonObject1.getInt("serviceprovider"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("srp_serviceprovider", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("srp_serviceprovider", 0);
                                    }
                                }
                                else {
                                    // Section present but null: all six srp_ keys are zeroed.
                                    PreferencesManager.getInstance().setPreferencesInt("srp_create", 0);
                                    PreferencesManager.getInstance().setPreferencesInt("srp_upload_photo", 0);
                                    PreferencesManager.getInstance().setPreferencesInt("srp_additional_info", 0);
                                    PreferencesManager.getInstance().setPreferencesInt("srp_ota", 0);
                                    PreferencesManager.getInstance().setPreferencesInt("srp_priority", 0);
                                    PreferencesManager.getInstance().setPreferencesInt("srp_serviceprovider", 0);
                                }
                            }
                            else {
                                // Section absent: the same six keys are zeroed.
                                PreferencesManager.getInstance().setPreferencesInt("srp_create", 0);
                                PreferencesManager.getInstance().setPreferencesInt("srp_upload_photo", 0);
                                PreferencesManager.getInstance().setPreferencesInt("srp_additional_info", 0);
                                PreferencesManager.getInstance().setPreferencesInt("srp_ota", 0);
                                PreferencesManager.getInstance().setPreferencesInt("srp_priority", 0);
                                PreferencesManager.getInstance().setPreferencesInt("srp_serviceprovider", 0);
                            }


                            // Work order flags use the womp_ prefix. A missing section leaves
                            // every womp_ value from an earlier login untouched, including
                            // womp_list and womp_view_note, which checkEmail reads later.
                            if(!jsonObject.isNull("work_order_management") && jsonObject.has("work_order_management")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("work_order_management");

                                // edit goes through isValidJson while most neighbouring keys use
                                // the isNull and has pair; either way a rejected key stores 0.
                                if(AppManager.isValidJson(jsonObject1,"edit") ){
                                    PreferencesManager.getInstance().setPreferencesInt("womp_edit", jsonObject1.getInt("edit"));
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_edit", 0);
                                }


                                if(!jsonObject1.isNull("add_note") ){
                                    if(jsonObject1.has("add_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("womp_add_note", jsonObject1.getInt("add_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_add_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_add_note", 0);
                                }


                                // womp_view_note is one of the two flags checkEmail reads for work
                                // order links; it decides whether a notes link is followed.
                                if(!jsonObject1.isNull("view_note") ){
                                    if(jsonObject1.has("view_note")){
                                        int i=jsonObject1.getInt("view_note");
                                        PreferencesManager.getInstance().setPreferencesInt("womp_view_note", i);
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_view_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_view_note", 0);
                                }


                                if(!jsonObject1.isNull("view_photo") ){
                                    if(jsonObject1.has("view_photo")){
                                        int i=jsonObject1.getInt("view_photo");
                                        PreferencesManager.getInstance().setPreferencesInt("womp_view_photo", i);
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_view_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_view_photo", 0);
                                }


                                if(!jsonObject1.isNull("add_photo") ){
                                    if(jsonObject1.has("add_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("womp_add_photo", jsonObject1.getInt("add_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_add_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_add_photo", 0);
                                }


                                // list is the work order key that raises no_item_per. womp_list is
                                // what checkEmail tests for both work order and service request
                                // links.
                                if(!jsonObject1.isNull("list") ){
                                    if(jsonObject1.has("list")){
                                        no_item_per = 1;
                                        PreferencesManager.getInstance().setPreferencesInt("womp_list", jsonObject1.getInt("list"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_list", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_list", 0);
                                }


                                if(!jsonObject1.isNull("edit_photo") ){
                                    if(jsonObject1.has("edit_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("womp_edit_photo", jsonObject1.getInt("edit_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_edit_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_edit_photo", 0);
                                }

                                if(!jsonObject1.isNull("edit_note") ){
                                    if(jsonObject1.has("edit_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("womp_edit_note", jsonObject1.getInt("edit_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("womp_edit_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_edit_note", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"history") ){
                                    PreferencesManager.getInstance().setPreferencesInt("womp_history", jsonObject1.getInt("history"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_history", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"edit_flag") ){
                                    PreferencesManager.getInstance().setPreferencesInt("womp_edit_flag", jsonObject1.getInt("edit_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_edit_flag", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"view_flag") ){
                                    PreferencesManager.getInstance().setPreferencesInt("womp_view_flag", jsonObject1.getInt("view_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_view_flag", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"nte_edit") ){
                                    PreferencesManager.getInstance().setPreferencesInt("womp_nte_edit", jsonObject1.getInt("nte_edit"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_nte_edit", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"category_edit") ){
                                    PreferencesManager.getInstance().setPreferencesInt("womp_category_edit", jsonObject1.getInt("category_edit"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("womp_category_edit", 0);
                                }

                                // edit_pm_workorder is stored under per_womp_po_edit, so code
                                // reading this permission must use that key.
                                if(AppManager.isValidJson(jsonObject1,"edit_pm_workorder") ){
                                    PreferencesManager.getInstance().setPreferencesInt("per_womp_po_edit", jsonObject1.getInt("edit_pm_workorder"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("per_womp_po_edit", 0);
                                }



                            }

                            // Proposal flags use the pp_ prefix. pp_view and pp_view_note are the
                            // two that checkEmail consults for proposal links.
                            if(!jsonObject.isNull("proposal") ){
                                if(jsonObject.has("proposal")) {

                                    JSONObject jsonObject1=jsonObject.getJSONObject("proposal");

                                    if(!jsonObject1.isNull("view") ){
                                        if(jsonObject1.has("view")){
                                            // view raises no_item_per for proposals, again
                                            // regardless of its value.
                                            no_item_per = 1;
                                            PreferencesManager.getInstance().setPreferencesInt("pp_view", jsonObject1.getInt("view"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_view", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_view", 0);
                                    }

                                    if(!jsonObject1.isNull("edit") ){
                                        if(jsonObject1.has("edit")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_edit", jsonObject1.getInt("edit"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_edit", 0);
                                        }
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_edit", 0);
                                    }


                                    if(!jsonObject1.isNull("create_proposal") ){
                                        if(jsonObject1.has("create_proposal")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_create_proposal", jsonObject1.getInt("create_proposal"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_create_proposal", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_create_proposal", 0);
                                    }


                                    // The server key Active-Inactive is hyphenated and
                                    // capitalised, unlike the others, and is saved as
                                    // pp_active_inactive.
                                    if(!jsonObject1.isNull("Active-Inactive") ){
                                        if(jsonObject1.has("Active-Inactive")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_active_inactive", jsonObject1.getInt("Active-Inactive"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_active_inactive", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_active_inactive", 0);
                                    }



                                    if(!jsonObject1.isNull("edit_photo") ){
                                        if(jsonObject1.has("edit_photo")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_edit_photo", jsonObject1.getInt("edit_photo"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_edit_photo", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_edit_photo", 0);
                                    }


                                    if(!jsonObject1.isNull("edit_note") ){
                                        if(jsonObject1.has("edit_note")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_edit_note", jsonObject1.getInt("edit_note"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_edit_note", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_edit_note", 0);
                                    }


                                    if(!jsonObject1.isNull("add_photo") ){
                                        if(jsonObject1.has("add_photo")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_add_photo", jsonObject1.getInt("add_photo"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_add_photo", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_add_photo", 0);
                                    }



                                    if(!jsonObject1.isNull("add_note") ){
                                        if(jsonObject1.has("add_note")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_add_note", jsonObject1.getInt("add_note"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_add_note", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_add_note", 0);
                                    }



                                    if(!jsonObject1.isNull("view_photo") ){
                                        if(jsonObject1.has("view_photo")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_view_photo", jsonObject1.getInt("view_photo"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_view_photo", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_view_photo", 0);
                                    }


                                    if(!jsonObject1.isNull("view_note") ){
                                        if(jsonObject1.has("view_note")){
                                            PreferencesManager.getInstance().setPreferencesInt("pp_view_note", jsonObject1.getInt("view_note"));
                                        }
                                        else {
                                            PreferencesManager.getInstance().setPreferencesInt("pp_view_note", 0);
                                        }
                                    } else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_view_note", 0);
                                    }



                                    if(AppManager.isValidJson(jsonObject1,"history") ){
                                        PreferencesManager.getInstance().setPreferencesInt("pp_history", jsonObject1.getInt("history"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_history", 0);
                                    }

                                    if(AppManager.isValidJson(jsonObject1,"edit_flag") ){
                                        PreferencesManager.getInstance().setPreferencesInt("pp_edit_flag", jsonObject1.getInt("edit_flag"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_edit_flag", 0);
                                    }


                                    if(AppManager.isValidJson(jsonObject1,"view_flag") ){
                                        PreferencesManager.getInstance().setPreferencesInt("pp_view_flag", jsonObject1.getInt("view_flag"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_view_flag", 0);
                                    }


                                    if(AppManager.isValidJson(jsonObject1,"category_edit") ){
                                        PreferencesManager.getInstance().setPreferencesInt("pp_category_edit", jsonObject1.getInt("category_edit"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("pp_category_edit", 0);
                                    }



                                }
                            }

                            // RFP flags use the rfpp_ prefix, and the whole section is gated by
                            // isValidJson instead of the isNull and has pair.
                            if(AppManager.isValidJson(jsonObject,"request_for_proposal") ){
                                JSONObject jsonObject1=jsonObject.getJSONObject("request_for_proposal");

                                if(!jsonObject1.isNull("edit") ){
                                    if(jsonObject1.has("edit")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit", jsonObject1.getInt("edit"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_edit", 0);
                                }

                                if(!jsonObject1.isNull("create") ){
                                    if(jsonObject1.has("create")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_create", jsonObject1.getInt("create"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_create", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_create", 0);
                                }

                                // view_proposal, edit_proposal and create_proposal are kept as RFP
                                // flags, separate from the proposal section's own pp_ values.
                                if(!jsonObject1.isNull("view_proposal") ){
                                    if(jsonObject1.has("view_proposal")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view_proposal", jsonObject1.getInt("view_proposal"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view_proposal", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_view_proposal", 0);
                                }

                                if(!jsonObject1.isNull("view") ){
                                    if(jsonObject1.has("view")){
                                        // view is the RFP key that raises no_item_per. rfpp_view
                                        // and rfpp_view_note gate RFP links in checkEmail.
                                        no_item_per = 1;
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view", jsonObject1.getInt("view"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_view", 0);
                                }

                                if(!jsonObject1.isNull("edit_proposal") ){
                                    if(jsonObject1.has("edit_proposal")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_proposal", jsonObject1.getInt("edit_proposal"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_proposal", 0);
                                    }
                                }



                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_proposal", 0);
                                }


                                if(!jsonObject1.isNull("create_proposal") ){
                                    if(jsonObject1.has("create_proposal")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_create_proposal", jsonObject1.getInt("create_proposal"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_create_proposal", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_create_proposal", 0);
                                }




                                if(!jsonObject1.isNull("edit_photo") ){
                                    if(jsonObject1.has("edit_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_photo", jsonObject1.getInt("edit_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_photo", 0);
                                }


                                if(!jsonObject1.isNull("edit_note") ){
                                    if(jsonObject1.has("edit_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_note", jsonObject1.getInt("edit_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_note", 0);
                                }


                                if(!jsonObject1.isNull("add_photo") ){
                                    if(jsonObject1.has("add_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_add_photo", jsonObject1.getInt("add_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_add_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_add_photo", 0);
                                }



                                if(!jsonObject1.isNull("add_note") ){
                                    if(jsonObject1.has("add_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_add_note", jsonObject1.getInt("add_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_add_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_add_note", 0);
                                }



                                if(!jsonObject1.isNull("view_photo") ){
                                    if(jsonObject1.has("view_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view_photo", jsonObject1.getInt("view_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_view_photo", 0);
                                }


                                if(!jsonObject1.isNull("view_note") ){
                                    if(jsonObject1.has("view_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view_note", jsonObject1.getInt("view_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("rfpp_view_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_view_note", 0);
                                }



                                if(AppManager.isValidJson(jsonObject1,"history") ){
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_history ", jsonObject1.getInt("history"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_history ", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"edit_flag") ){
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_flag", jsonObject1.getInt("edit_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_edit_flag", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"view_flag") ){
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_view_flag", jsonObject1.getInt("view_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_view_flag", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"category_edit") ){
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_category_edit", jsonObject1.getInt("category_edit"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("rfpp_category_edit", 0);
                                }




                            }



                            // Invoice flags use the ivp_ prefix. ivp_view and ivp_view_note gate
                            // invoice links in checkEmail.
                            if(!jsonObject.isNull("invoice") && jsonObject.has("invoice")){
                                JSONObject jsonObject1=jsonObject.getJSONObject("invoice");


                                if(!jsonObject1.isNull("view") ){
                                    if(jsonObject1.has("view")){
                                        // view raises no_item_per for invoices, whatever its
                                        // value.
                                        no_item_per = 1;
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_view", jsonObject1.getInt("view"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_view", 0);
                                    }
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_view", 0);
                                }


                                if(!jsonObject1.isNull("create") ){
                                    if(jsonObject1.has("create")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_create", jsonObject1.getInt("create"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_create", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_create", 0);
                                }



                                if(!jsonObject1.isNull("edit") ){
                                    if(jsonObject1.has("edit")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_edit", jsonObject1.getInt("edit"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_edit", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_edit", 0);
                                }



                                if(!jsonObject1.isNull("more_info") ){
                                    if(jsonObject1.has("more_info")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_more_info", jsonObject1.getInt("more_info"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_more_info", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_more_info", 0);
                                }


                                // approve, reject and hold each get their own flag, stored as 0
                                // when absent or null.
                                if(!jsonObject1.isNull("approve") ){
                                    if(jsonObject1.has("approve")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_approve", jsonObject1.getInt("approve"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_approve", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_approve", 0);
                                }


                                if(!jsonObject1.isNull("reject") ){
                                    if(jsonObject1.has("reject")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_reject", jsonObject1.getInt("reject"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_reject", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_reject", 0);
                                }


                                if(!jsonObject1.isNull("hold") ){
                                    if(jsonObject1.has("hold")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_hold", jsonObject1.getInt("hold"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_hold", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_hold", 0);
                                }


                                if(!jsonObject1.isNull("edit_photo") ){
                                    if(jsonObject1.has("edit_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_edit_photo", jsonObject1.getInt("edit_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_edit_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_edit_photo", 0);
                                }


                                if(!jsonObject1.isNull("edit_note") ){
                                    if(jsonObject1.has("edit_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_edit_note", jsonObject1.getInt("edit_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_edit_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_edit_note", 0);
                                }


                                if(!jsonObject1.isNull("add_photo") ){
                                    if(jsonObject1.has("add_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_add_photo", jsonObject1.getInt("add_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_add_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_add_photo", 0);
                                }



                                if(!jsonObject1.isNull("add_note") ){
                                    if(jsonObject1.has("add_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_add_note", jsonObject1.getInt("add_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_add_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_add_note", 0);
                                }



                                if(!jsonObject1.isNull("view_photo") ){
                                    if(jsonObject1.has("view_photo")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_view_photo", jsonObject1.getInt("view_photo"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_view_photo", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_view_photo", 0);
                                }


                                if(!jsonObject1.isNull("view_note") ){
                                    if(jsonObject1.has("view_note")){
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_view_note", jsonObject1.getInt("view_note"));
                                    }
                                    else {
                                        PreferencesManager.getInstance().setPreferencesInt("ivp_view_note", 0);
                                    }
                                } else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_view_note", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"history") ){
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_history", jsonObject1.getInt("history"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_history", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"edit_flag") ){
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_edit_flag", jsonObject1.getInt("edit_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_edit_flag", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"view_flag") ){
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_view_flag", jsonObject1.getInt("view_flag"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_view_flag", 0);
                                }


                                if(AppManager.isValidJson(jsonObject1,"category_edit") ){
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_category_edit", jsonObject1.getInt("category_edit"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_category_edit", 0);
                                }

                                if(AppManager.isValidJson(jsonObject1,"not_fixed") ){
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_not_fixed", jsonObject1.getInt("not_fixed"));
                                }
                                else {
                                    PreferencesManager.getInstance().setPreferencesInt("ivp_not_fixed", 0);
                                }


                            }
                        }

                        // Geo tag settings are fixed, not read from the reply. On every successful
                        // login with a record, service requests get 1 and the other four modules
                        // get 0.
                        PreferencesManager.getInstance().setPreferencesInt("ast_sr_geo_tag", 1);
                        PreferencesManager.getInstance().setPreferencesInt("ast_wo_geo_tag", 0);
                        PreferencesManager.getInstance().setPreferencesInt("ast_proposal_geo_tag", 0);
                        PreferencesManager.getInstance().setPreferencesInt("ast_rfp_geo_tag", 0);
                        PreferencesManager.getInstance().setPreferencesInt("ast_invoice_geo_tag", 0);
                    }


                    // An absent token leaves this empty. Once the gate below passes, this value is
                    // written under the same token key where getToken stored the Firebase token,
                    // replacing it.
                    String token = "";

                    if(!jobj.isNull("token") && jobj.has("token")){
                        token=jobj.getString("token");
                    }


                    // The permission gate. Only when some module key was present are the session
                    // values saved and navigation allowed; otherwise the user stays here with a
                    // toast.
                    if (no_item_per == 1) {


                        PreferencesManager.getInstance().setPreferencesString("token", token);
                        PreferencesManager.getInstance().setPreferencesString("user_id", user_id);
                        PreferencesManager.getInstance().setPreferencesString("role_id", role_id);


                        PreferencesManager.getInstance().setPreferencesString("parent_id", parent_id);
                        PreferencesManager.getInstance().setPreferencesString("company_id", company_id);


                        String isFromEmail = PreferencesManager.getInstance().getPreferencesString("isFromEmail", "");

                        // A stored isFromEmail of yes, in any letter case, sends the user through
                        // checkEmail to the linked record. Any other value, including the empty
                        // default, goes to HomeActivity.
                        if (isFromEmail != null) {
                            if (isFromEmail.equalsIgnoreCase("yes")) {
                                checkEmail();
                            } else {
                                moveToHome();
                            }
                        }
                    } else {
                        // The permission flags written above stay stored even though access is
                        // refused.
                        AppManager.showToast(LoginActivity.this, "You do not have permission to access the app.");
                    }

                } else {
                    AppManager.showToast(LoginActivity.this, message);
                }
            } catch (JSONException e) {
                // A JSONException anywhere above lands here, including getInt on a non-numeric
                // flag, after part of the preferences may already have been written.
                e.printStackTrace();
                AppManager.showToast(LoginActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(LoginActivity.this, "Server not responding, Please try later.");
        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches the clicks bound in init by view id; ids not listed do nothing.
        switch (view.getId()) {
            case R.id.lyt_email:

                try {
                // Opens an app that handles mailto with the support address and a fixed subject,
                // through a chooser. Any exception is caught and ignored, so the click then has no
                // effect.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@fieldservice.example", null));

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "support info");
                startActivity(Intent.createChooser(emailIntent, "Send email"));

                }
                catch (Exception e){

                }
                break;

            case R.id.lyt_pc:

                // Shows a dialog for the support number. This activity is handed over as the
                // PhoneCallBack that userCallBack implements.
                new CallAlertDialogue(LoginActivity.this, LoginActivity.this, "555-010-0199").show();
                break;

            case R.id.lyt_web:
                try {
                    // Opens the support site in an app that handles a view intent; failures are
                    // caught and ignored.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://www.fieldservice.example/"));
                    startActivity(intent);

                }
                catch (Exception e){
                }
                break;

            case R.id.btn_login:
                // Login starts asynchronously: the keyboard is hidden, then getToken fetches the
                // push token. Only its success path calls loginStatus, so nothing is sent if
                // Firebase fails.
                AppManager.hideSoftKeyboard(LoginActivity.this, view);
                getToken();
                break;

            case R.id.btn_forget:
                // Sends the OTP request for whatever is in the username field; no password is
                // needed.
                sendForgetOtpRequest();
                break;
            case R.id.lyt_main:
                AppManager.hideSoftKeyboard(LoginActivity.this, view);
                break;
        }
    }

    /**
     * Requests a password-reset OTP. The device id and username are saved before the checks, so
     * they are stored even when offline or when the username is not a valid email. The request
     * goes out with code 4, whose reply reaches sendForgetOtpResponse.
     */
    private void sendForgetOtpRequest() {
        String username = edt_user.getText().toString();
        String apiUrl = AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "forgotPassword");

        String device_id = DeviceInfoManager.getIdentifier(LoginActivity.this);
        PreferencesManager.getInstance().setPreferencesString("device_id", device_id);
        PreferencesManager.getInstance().setPreferencesString("user_name", username);

        if (AppManager.isConnectingToInternet(LoginActivity.this)) {
            // The username must pass AppManager.isValidEmail because it is sent as the email
            // field.
            if (AppManager.isValidEmail(username)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("request", "otp_generation");
                hashMap.put("email", username);
                hashMap.put("deviceType",  "android");
                hashMap.put("device_id", device_id);
                hashMap.put("device_name", DeviceInfoManager.getDeviceName());
                hashMap.put("device_version", DeviceInfoManager.getVrsion());
                new ApiCall(this, hashMap, this, 4).execute(apiUrl, "post");
            }  else {
                AppManager.showToast(LoginActivity.this, "Invalid username.");
            }
        } else {
            AppManager.showToast(LoginActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * The server's msg is shown in every parsed case. On Success, ForgetPasswordOldActivity opens
     * first without finishing this screen, so back returns here. A missing status or msg becomes
     * an empty string; an empty status counts as failure, and the toast then gets an empty
     * message.
     */
    private void sendForgetOtpResponse(String response) {
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = "";
                String message = "";
                status = AppManager.isValidJson(jobj, "status") ? jobj.getString("status") : "";
                message = AppManager.isValidJson(jobj, "msg") ? jobj.getString("msg") : "";

                if (status.equalsIgnoreCase("Success")) {
                    startActivity(new Intent(this, ForgetPasswordOldActivity.class));
                }
                AppManager.showToast(LoginActivity.this, message);
            } catch (JSONException e) {
                AppManager.showToast(LoginActivity.this, getResources().getString(R.string.msg_server_error));
            }
        } else {
            AppManager.showToast(LoginActivity.this, getResources().getString(R.string.msg_server_error));
        }
    }

    /**
     * Builds and posts the login request with code 0. Checks run in order: connectivity, username
     * as email, then AppManager.isValidString on the password. The first that fails shows its own
     * toast and stops. As in the reset request, device_id and user_name are stored before any
     * check.
     */
    private void loginStatus() {
        String username = edt_user.getText().toString();
        String password = edt_pass.getText().toString();
        String apiUrl = AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "login");

        String device_id = DeviceInfoManager.getIdentifier(LoginActivity.this);
        PreferencesManager.getInstance().setPreferencesString("device_id", device_id);
        PreferencesManager.getInstance().setPreferencesString("user_name", username);


        if (AppManager.isConnectingToInternet(LoginActivity.this)) {
            if (AppManager.isValidEmail(username)) {
                if (AppManager.isValidString(password)) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("username", username);
                    hashMap.put("password", password);
                    hashMap.put("deviceType",  "android");
                    hashMap.put("device_id", device_id);
                    hashMap.put("device_name", DeviceInfoManager.getDeviceName());
                    hashMap.put("device_version", DeviceInfoManager.getVrsion());
                    // Reads back the token getToken just saved. A null value only triggers a
                    // warning toast; the request is still sent, with a null push_token.
                    String token = PreferencesManager.getInstance().getPreferencesString("token", null);
                    if (token == null) {
                        Toast.makeText(LoginActivity.this, "Notification problems, please try log in again", Toast.LENGTH_SHORT).show();
                    }
                    hashMap.put("push_token", token);
                    new ApiCall(this, hashMap, this, 0).execute(apiUrl, "post");
                } else {
                    AppManager.showToast(LoginActivity.this, "Password can not be empty.");
                }
            } else {
                AppManager.showToast(LoginActivity.this, "Invalid username.");
            }
        } else {
            AppManager.showToast(LoginActivity.this, "Please check your internet connection.");
        }
    }

    /**
     * Fetches the Firebase instance id token asynchronously. Success stores it and calls
     * loginStatus from the completion callback. Failure logs the exception and shows a toast, and
     * no login request is made.
     */
    private void getToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("TOKEN ERROR", "getInstanceId failed", task.getException());
                    Toast.makeText(LoginActivity.this, "Notification problems, please try log in again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                // Stored before loginStatus runs because loginStatus reads the token back from
                // preferences rather than taking it as an argument.
                PreferencesManager.getInstance().setPreferencesString("token", token);
                loginStatus();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Places the support call. PermissionManager.askForPhonePermission must return true before the
     * intent is built, and the CALL_PHONE self-check then returns early if the permission is still
     * missing. The argument is kept in number for onRequestPermissionsResult, while the dialled
     * number is the fixed string on the tel: line.
     */
    private void callPhone(String numberx) {
        number = numberx;
        if (PermissionManager.askForPhonePermission(LoginActivity.this)) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + "555-010-0199"));
            if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 121 is handled. When its first result is granted, the stored number is
        // passed back to callPhone, which checks the permission again before dialling.
        if (requestCode == 121) {
            if (grantResults.length > 0) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(number);
                }
            }
        }
    }

    /**
     * Routes an email link after login, reading extras from the intent that launched this screen.
     * The switch matches the module case-sensitively, so WorkOrder matches but workorder falls to
     * the default and HomeActivity. For the four record modules it expects notes, view_map and
     * history extras on the intent, because each is compared directly.
     */
    private void checkEmail() {
        Intent intent = getIntent();

        String view_map = intent.getStringExtra("view_map");
        String history = intent.getStringExtra("history");
        String notes = intent.getStringExtra("notes");
        String model = intent.getStringExtra("module");
        module_name = intent.getStringExtra("module");

        // service request links are routed by the "mod" extra
        String mod = intent.getStringExtra("mod");
        // Calling equalsIgnoreCase on the literal keeps a null mod from throwing; only
        // servicerequests, in any case, overrides the module.
        if ("servicerequests".equalsIgnoreCase(mod)) {
            model = mod;
        }

        String reference_id = intent.getStringExtra("reference_id");

        // A null module becomes the empty string so the switch cannot throw, and it falls to the
        // default.
        switch (model != null ? model : "") {
            // Asset links go straight to HomeActivity without an access check.
            case "assets":
                moveToHome();
                break;

            case "WorkOrder":
                int womp_list = PreferencesManager.getInstance().getPreferencesInt("womp_list", 0);
                int womp_view_note = PreferencesManager.getInstance().getPreferencesInt("womp_view_note", 0);

                // Notes links take priority over the other kinds. With womp_view_note set to 1 the
                // check is sent with type 5, whose reply goes to setResponsetEmailNotes.
                if (notes.equalsIgnoreCase("Notes")) {


                    if (womp_view_note == 1 && model != null) {
                        setRequestEmailManagement(model, reference_id, 5);
                    } else {
                        moveToHome();
                    }
                } else {
                    // Without the list permission, map, history and detail links all go to
                    // HomeActivity. With it, view_map picks type 3, history picks type 2 and
                    // anything else type 1. For example, notes empty, view_map empty and history
                    // set to history sends type 2.
                    if (womp_list == 1) {

                        if (view_map.equalsIgnoreCase("view_map")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 3);
                            } else {
                                moveToHome();
                            }


                        } else if (history.equalsIgnoreCase("history")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 2);
                            } else {
                                moveToHome();
                            }


                        } else {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 1);
                            } else {
                                moveToHome();
                            }

                        }
                    } else {
                        moveToHome();
                    }

                }

                break;

            // Proposal links follow the same order as work orders but gate on pp_view_note and
            // pp_view.
            case "Proposal":
                int pp_view = PreferencesManager.getInstance().getPreferencesInt("pp_view", 0);
                int pp_view_note = PreferencesManager.getInstance().getPreferencesInt("pp_view_note", 0);

                if (notes.equalsIgnoreCase("Notes")) {


                    if (pp_view_note == 1 && model != null) {
                        setRequestEmailManagement(model, reference_id, 5);
                    } else {
                        moveToHome();
                    }
                }


                else {
                    if (pp_view == 1) {
                        if (view_map.equalsIgnoreCase("view_map")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 3);
                            } else {
                                moveToHome();
                            }


                        } else if (history.equalsIgnoreCase("history")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 2);
                            } else {
                                moveToHome();
                            }


                        } else {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 1);
                            } else {
                                moveToHome();
                            }

                        }
                    } else {
                        moveToHome();
                    }

                }

                break;



            // RFP links follow the same order, gated on rfpp_view_note and rfpp_view.
            case "RFP":
                int rfpp_view = PreferencesManager.getInstance().getPreferencesInt("rfpp_view", 0);
                int rfpp_view_note = PreferencesManager.getInstance().getPreferencesInt("rfpp_view_note", 0);
                if (notes.equalsIgnoreCase("Notes")) {
                    if (rfpp_view_note == 1 && model != null) {
                        setRequestEmailManagement(model, reference_id, 5);
                    } else {
                        moveToHome();
                    }

                }

                else {
                    if (rfpp_view == 1) {

                        if (view_map.equalsIgnoreCase("view_map")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 3);
                            } else {
                                moveToHome();
                            }


                        } else if (history.equalsIgnoreCase("history")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 2);
                            } else {
                                moveToHome();
                            }


                        } else {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 1);
                            } else {
                                moveToHome();
                            }

                        }
                    } else {
                        moveToHome();
                    }
                }

                break;


            // Invoice links follow the same order, gated on ivp_view_note and ivp_view.
            case "Invoice":
                int ivp_view = PreferencesManager.getInstance().getPreferencesInt("ivp_view", 0);
                int ivp_view_note = PreferencesManager.getInstance().getPreferencesInt("ivp_view_note", 0);

                if (notes.equalsIgnoreCase("Notes")) {
                    if (ivp_view_note == 1 && model != null) {
                        setRequestEmailManagement(model, reference_id, 5);
                    } else {
                        moveToHome();
                    }
                }

                else {
                    if (ivp_view == 1) {

                        if (view_map.equalsIgnoreCase("view_map")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 3);
                            } else {
                                moveToHome();
                            }


                        } else if (history.equalsIgnoreCase("history")) {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 2);
                            } else {
                                moveToHome();
                            }


                        } else {
                            if (model != null) {
                                setRequestEmailManagement(model, reference_id, 1);
                            } else {
                                moveToHome();
                            }

                        }
                    } else {
                        moveToHome();
                    }
                }


                break;
            // Service request links reuse the work order list flag and always ask for a type 1
            // check, so a granted reply reaches moveToManagement, which treats the servicerequests
            // mod separately.
            case "servicerequests":
                 int womp_list1 = PreferencesManager.getInstance().getPreferencesInt("womp_list", 0);

                 if (womp_list1 == 1) {
                     setRequestEmailManagement(model, reference_id, 1);
                 } else {
                     moveToHome();
                 }

                 break;
            default:
                moveToHome();
        }
    }

    /**
     * Posts the reference id and module to the access check endpoint. The type becomes the reply
     * code: 1 leads to setResponsetEmailManagement, 2 to the history handler, 3 to the map handler
     * and 5 to the notes handler. Offline it only shows a toast and stays on this screen.
     */
    private void setRequestEmailManagement(String model, String referenceId, int type) {

        if (AppManager.isConnectingToInternet(this)) {
            String url = AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "refrence_access_check");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("reference_id", referenceId);
            hashMap.put("module", model);
            new ApiCall(this, hashMap, this, type).execute(url, "post");
        } else {
            AppManager.showToast(this, getResources().getString(R.string.msg_no_internet));
        }
    }

    /**
     * Handles type 1. status is read with getString, so a reply without it throws into the catch
     * and goes home like a failed status. A true access_check opens the record through
     * moveToManagement with the reply's wo_id, empty if absent, and false goes home. A missing or
     * null access_check leaves the user on the login screen.
     */
    private void setResponsetEmailManagement(String response) {

        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = jobj.getString("status");
                if (status.equalsIgnoreCase("Success")) {
                    if (!jobj.isNull("access_check")) {
                        boolean check = jobj.getBoolean("access_check");
                        if (check) {
                            String wo_id = "";
                            if (!jobj.isNull("wo_id") && jobj.has("wo_id")) {
                                wo_id = jobj.getString("wo_id");
                            }
                            moveToManagement(wo_id);
                        } else {

                            moveToHome();

                        }

                    } else {
                        // do nothing

                    }
                } else {

                    moveToHome();

                }
            } catch (Exception e) {

                moveToHome();

            }
        } else {


            moveToHome();
        }


    }

    /**
     * Handles type 5 with the same rules as setResponsetEmailManagement, but a granted check opens
     * the record's notes through moveToNotes.
     */
    private void setResponsetEmailNotes(String response) {

        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = jobj.getString("status");
                if (status.equalsIgnoreCase("Success")) {
                    if (!jobj.isNull("access_check")) {
                        boolean check = jobj.getBoolean("access_check");
                        if (check) {
                            String wo_id = "";
                            if (!jobj.isNull("wo_id") && jobj.has("wo_id")) {
                                wo_id = jobj.getString("wo_id");
                            }
                            moveToNotes(wo_id);
                        } else {

                            moveToHome();

                        }

                    } else {
                        // do nothing

                    }
                } else {

                    moveToHome();

                }
            } catch (Exception e) {

                moveToHome();

            }
        } else {


            moveToHome();
        }


    }


    /**
     * Handles type 3. A granted check opens the map through moveToMap, and denial or any failure
     * goes home. A missing or null access_check again navigates nowhere.
     */
    private void setResponsetEmailManagementMap(String response) {
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = jobj.getString("status");
                if (status.equalsIgnoreCase("Success")) {
                    if (!jobj.isNull("access_check")) {
                        boolean check = jobj.getBoolean("access_check");
                        if (check) {
                            moveToMap();

                        } else {

                            moveToHome();

                        }

                    } else {
                        // do nothing

                    }
                } else {

                    moveToHome();

                }
            } catch (Exception e) {

                moveToHome();

            }
        } else {

            moveToHome();
        }


    }


    /**
     * Handles type 2. Every outcome, whether success, failure, bad JSON or a null response, ends
     * in moveToHome.
     */
    private void setResponsetEmailManagementHistory(String response) {
        if (response != null) {
            try {
                JSONObject jobj = new JSONObject(response);
                String status = jobj.getString("status");
                if (status.equalsIgnoreCase("Success")) {

                    moveToHome();


                } else {

                    moveToHome();

                }
            } catch (Exception e) {

                moveToHome();

            }
        } else {


            moveToHome();
        }


    }


    /**
     * Builds the map screen from the launching intent's lat, lon and reference_id. module_name
     * falls back to WorkOrder when empty, and the title joins it with the id; for example Invoice
     * and 42 give "Invoice - 42". The address text comes from AppManager.getAddressFromLatLon.
     */
    private void moveToMap() {
        Intent intent = getIntent();
        String lat = intent.getStringExtra("lat");
        String lon = intent.getStringExtra("lon");
        String reference_id = intent.getStringExtra("reference_id");
        if(module_name.isEmpty()) {
            module_name = "WorkOrder";
        }
        String module = module_name + " - " + reference_id;
        String location_detail = AppManager.getAddressFromLatLon(LoginActivity.this,lat,lon);

        Intent intent1 = new Intent(LoginActivity.this, MapActivity.class);
        intent1.putExtra("lat", lat);
        intent1.putExtra("lon", lon);
        intent1.putExtra("reference_id", reference_id);
        intent1.putExtra("module_name", module);
        intent1.putExtra("location_detail", location_detail);
        // finishAffinity removes this activity and those below it in the task, so back from the
        // map does not return to login; the launch still proceeds from the finishing activity.
        finishAffinity();
       startActivity(intent1);
        finish();
    }

    /**
     * Opens a record detail screen chosen by the intent's management_type, default 0: 0 is work
     * order, 1 RFP, 2 proposal, 3 invoice. Any other value keeps the work order screen created
     * first, but without the history, module and model_name extras. pushId is passed through
     * unchanged.
     */
    private void moveToManagement(String wo_id) {
        Intent intent = getIntent();
        String mod = intent.getStringExtra("mod");
        String view_map = intent.getStringExtra("view_map");
        String reference_id = intent.getStringExtra("reference_id");
        int type = intent.getIntExtra("management_type", 0);

        Intent intent1 = new Intent(LoginActivity.this, WorkOrderDetailsActivity.class);

        switch (type) {
            case 0:
                intent1 = new Intent(LoginActivity.this, WorkOrderDetailsActivity.class);
                intent1.putExtra("history", "Workorders");
                intent1.putExtra("module", "Workorder");
                intent1.putExtra("model_name", "WorkOrder");
                break;

            case 1:
                intent1 = new Intent(LoginActivity.this, RfpDetailsActivity.class);
                intent1.putExtra("history", "RFP");
                intent1.putExtra("module", "RFP");
                intent1.putExtra("model_name", "RequestForPricing");
                break;

            case 2:
                intent1 = new Intent(LoginActivity.this, ProposalDetailsActivity.class);
                intent1.putExtra("history", "Proposals");
                intent1.putExtra("module", "Proposal");
                intent1.putExtra("model_name", "Proposal");

                break;

            case 3:
                intent1 = new Intent(LoginActivity.this, InvoiceDetailsActivity.class);
                intent1.putExtra("history", "Invoices");
                intent1.putExtra("module", "Invoice");
                intent1.putExtra("model_name", "Invoice");

                break;
        }

        intent1.putExtra("pushId", getIntent().getStringExtra("pushId"));

        // mod and reference_id are dereferenced directly, so the launching intent must carry them.
        // For service requests the record id is the wo_id from the access check reply; a
        // reference_id of "0" or empty shows two toasts and goes home instead. Other modules use
        // the intent's reference_id as _id.
        if (mod.equalsIgnoreCase("servicerequests")) {

            if (reference_id.equalsIgnoreCase("0") || reference_id.isEmpty()) {

                AppManager.showToast(LoginActivity.this, "Your token has expired!!!");
                AppManager.showToast(LoginActivity.this, "Unauthorized Request");
                moveToHome();

            } else {
                intent1.putExtra("management_type", type);
                intent1.putExtra("_id", wo_id);
                finishAffinity();
                startActivity(intent1);
                finish();
            }

        } else {
            intent1.putExtra("management_type", type);
            intent1.putExtra("_id", reference_id);
            finishAffinity();
            startActivity(intent1);
            finish();
        }
    }


    /**
     * Uses the same screen choice as moveToManagement, but always takes the intent's reference_id
     * as _id and adds isNoteEmail set to 1.
     */
    private void moveToNotes(String wo_id) {
        Intent intent = getIntent();
        String mod = intent.getStringExtra("mod");
        String reference_id = intent.getStringExtra("reference_id");
        int type = intent.getIntExtra("management_type", 0);

        Intent intent1 = new Intent(LoginActivity.this, WorkOrderDetailsActivity.class);

        switch (type) {
            case 0:
                intent1 = new Intent(LoginActivity.this, WorkOrderDetailsActivity.class);
                intent1.putExtra("history", "Workorders");
                intent1.putExtra("module", "Workorder");
                intent1.putExtra("model_name", "WorkOrder");
                break;

            case 1:
                intent1 = new Intent(LoginActivity.this, RfpDetailsActivity.class);
                intent1.putExtra("history", "RFP");
                intent1.putExtra("module", "RFP");
                intent1.putExtra("model_name", "RequestForPricing");
                break;

            case 2:
                intent1 = new Intent(LoginActivity.this, ProposalDetailsActivity.class);
                intent1.putExtra("history", "Proposals");
                intent1.putExtra("module", "Proposal");
                intent1.putExtra("model_name", "Proposal");

                break;
            case 3:
                intent1 = new Intent(LoginActivity.this, InvoiceDetailsActivity.class);
                intent1.putExtra("history", "Invoices");
                intent1.putExtra("module", "Invoice");
                intent1.putExtra("model_name", "Invoice");

                break;

        }

            intent1.putExtra("management_type", type);
            intent1.putExtra("isNoteEmail", 1);
            intent1.putExtra("_id", reference_id);
            finishAffinity();
            startActivity(intent1);
            finish();

    }

    /**
     * Opens DashBoardActivity after clearing the task, the same way moveToHome does.
     */
    private void moveToDashBoard() {
        Intent intent = new Intent(LoginActivity.this, DashBoardActivity.class);
        finishAffinity();
        startActivity(intent);
        finish();
    }

    /**
     * Default destination for most outcomes here. Finishing the affinity first means back from
     * HomeActivity does not return to login.
     */
    private void moveToHome() {
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        finishAffinity();
        startActivity(intent);
        finish();
    }

    /**
     * PhoneCallBack entry from the call dialog: show true dials through callPhone, and false does
     * nothing.
     */
    @Override
    public void userCallBack(boolean show, String number) {
        if (show) {
            callPhone(number);
        }
    }
}
