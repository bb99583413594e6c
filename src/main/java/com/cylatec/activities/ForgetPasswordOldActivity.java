/*
 * Lets a user reset a forgotten password with an emailed one-time code. The resend button asks the
 * server for a code, and submit sends that code with the new password. Both requests go to the
 * same forgotPassword endpoint, told apart by a request field, and both use the user name saved in
 * preferences as the email. Two text watchers keep the mismatch errors on the two password fields
 * in step while the user types. Replies arrive in serverResponse, which uses the request code
 * given to each ApiCall to choose the handler that parses the JSON and shows its message.
 */
package com.cylatec.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PreferencesManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordOldActivity extends AppCompatActivity implements ApiResponse, View.OnClickListener {

    TextView txt_backToLogin,txt_submit, txt_otpResend;

    EditText edt_newPassword, edt_confirmPassword, edt_otp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_old);

        init();
    }

    private void init() {

        txt_backToLogin = (TextView) findViewById(R.id.txt_backToLogin);
        txt_backToLogin.setOnClickListener(this);

        txt_submit = (TextView) findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(this);
        txt_otpResend = (TextView) findViewById(R.id.txt_otpResend);
        txt_otpResend.setOnClickListener(this);

        edt_otp = (EditText) findViewById(R.id.edt_otp);

        edt_newPassword = (EditText) findViewById(R.id.edt_newPassword);
        // Only clears the mismatch errors once both fields match after trimming. It never sets an
        // error, so typing here leaves an existing error in place until the texts agree.
        edt_newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(edt_newPassword.getText().toString().trim().equals(edt_confirmPassword.getText().toString().trim())) {
                    edt_newPassword.setError(null);
                    edt_confirmPassword.setError(null);
                }
            }
        });

        edt_confirmPassword = (EditText) findViewById(R.id.edt_confirmPassword);
        edt_confirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed the same way as in savenewPasswordRequest, so leading or trailing spaces
                // never count against a match.
                String p1 = edt_newPassword.getText().toString().trim();
                String p2 = edt_confirmPassword.getText().toString().trim();

                // Judges only once the confirmation is at least as long as the password, so a
                // half-typed confirmation shows no error. With password "abc", "ab" is ignored,
                // "abc" clears both errors and "abd" flags the confirmation field.
                if (p2.length() >= p1.length()) {
                    if (p1.equals(p2)) {
                        edt_newPassword.setError(null);
                        edt_confirmPassword.setError(null);
                    } else {
                        // With an empty password, any non-empty confirmation is a mismatch, so the
                        // password field is flagged too.
                        if(p1.isEmpty()){
                            edt_newPassword.setError("Enter Password doesn't match.");
                        }
                        edt_confirmPassword.setError("Enter Password doesn't match.");
                    }

                }
            }
        });

    }

    //region for verify api
    private void sendForgetOtpRequest() {

        // The code is requested for the stored user name, not for anything typed on this screen.
        // That name must pass the email check below, or no request is sent.
        String username = PreferencesManager.getInstance().getPreferencesString("user_name", "");
        String url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "forgotPassword");
        String device_id = DeviceInfoManager.getIdentifier(this);

        // Stores the current device identifier, and writes the user name back under the same key,
        // before the request goes out.
        PreferencesManager.getInstance().setPreferencesString("device_id", device_id);
        PreferencesManager.getInstance().setPreferencesString("user_name", username);

        if (AppManager.isConnectingToInternet(this)) {
            if (AppManager.isValidEmail(username)) {
                HashMap<String, String> parms = new HashMap<String, String>();

                parms.put("request", "otp_generation");
                parms.put("email", username);
                parms.put("deviceType", "android");
                parms.put("device_id", device_id);
                parms.put("device_name", DeviceInfoManager.getDeviceName());
                parms.put("device_version", DeviceInfoManager.getVrsion());

                // Request code 0 is the one serverResponse sends to sendForgetOtpResponse.
                new ApiCall(this, parms, this, 0)
                        .execute(url, "post");
            } else {
                AppManager.showToast(this, "Invalid username.");
            }

        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    /**
     * Shows the server's msg whatever the status is. A null reply, or a body that is not valid
     * JSON, gets the generic server-error text instead.
     */
    private void sendForgetOtpResponse(String result) {
        if (result != null) {
            try {
                JSONObject jsonpObj = new JSONObject(result);

                // Both default to empty, so a reply without msg shows an empty toast.
                String status = "", msg = "";

                if (AppManager.isValidJson(jsonpObj, "status")) {
                    status = jsonpObj.getString("status");
                }

                if (AppManager.isValidJson(jsonpObj, "msg")) {
                    msg = jsonpObj.getString("msg");
                }

                AppManager.showToast(this, msg);
            } catch (JSONException e) {
                AppManager.showToast(this, this.getResources().getString(R.string.msg_server_error));
            }

        } else {
            AppManager.showToast(this, this.getResources().getString(R.string.msg_server_error));
        }

    }
    //endregion

    //region for update password api
    private void savenewPasswordRequest() {

        String username = PreferencesManager.getInstance().getPreferencesString("user_name", "");

        String url = AppManager.getCompleteUrl("https://api.example/", "WebServices/", "forgotPassword");
        String device_id = DeviceInfoManager.getIdentifier(this);

        String np = edt_newPassword.getText().toString().trim();
        String cp = edt_confirmPassword.getText().toString().trim();
        String v_code = edt_otp.getText().toString().trim();
        // The checks run in the order internet, code, password, match, and only the first failure
        // is shown. For example, an empty code with mismatched passwords reports only the empty
        // code.
        if (AppManager.isConnectingToInternet(this)) {

            if (AppManager.isValidString(v_code)) {
                if (AppManager.isValidString(np)) {
                    if (np.equals(cp)) {
                        HashMap<String, String> parms = new HashMap<String, String>();

                        parms.put("request", "password_update");
                        parms.put("email", username);
                        // The server made and mailed the code, and checks it before the password changes.
                        parms.put("otp", v_code);
                        parms.put("new_password", "" + np);
                        parms.put("deviceType", "android");
                        parms.put("device_id", device_id);
                        parms.put("device_name", DeviceInfoManager.getDeviceName());
                        parms.put("device_version", DeviceInfoManager.getVrsion());

                        // Request code 1 routes the reply to savenewPasswordResponse.
                        new ApiCall(this, parms, this, 1)
                                .execute(url, "post");
                    } else {
                        AppManager.showToast(this, "Enter Password doesn't match.");
                    }
                } else {
                    AppManager.showToast(this, "Password can not be empty.");
                }
            } else {
                AppManager.showToast(this, "OTP can not be empty.");
            }
        } else {
            AppManager.showToast(this, "Please check your internet connection.");
        }
    }

    private void savenewPasswordResponse(String result) {
        if (result != null) {
            try {
                JSONObject jsonpObj = new JSONObject(result);

                String status = "", msg = "";

                if (AppManager.isValidJson(jsonpObj, "status")) {
                    status = jsonpObj.getString("status");
                }

                if (AppManager.isValidJson(jsonpObj, "msg")) {
                    msg = jsonpObj.getString("msg");
                }
                // Only the exact, case-sensitive status Success closes the screen. Any other
                // status keeps it open so the user can correct the code or password, and the
                // message is shown in both cases.
                if (status.equals("Success")) {
                    finish();
                }
                AppManager.showToast(this, msg);
            } catch (JSONException e) {
                AppManager.showToast(this, this.getResources().getString(R.string.msg_server_error));
            }

        } else {
            AppManager.showToast(this, this.getResources().getString(R.string.msg_server_error));
        }

    }
    //endregion

    @Override
    public void serverResponse(String result,int requestType) {
        // Request codes other than 0 and 1 fall through with no handling.
        switch (requestType){
            case 0:
                sendForgetOtpResponse(result);
                break;
            case 1:
                savenewPasswordResponse(result);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Back to login just closes this screen. Submit and resend each start their own request.
        switch (view.getId()){

            case R.id.txt_backToLogin:
                finish();
                break;

            case R.id.txt_submit:
                savenewPasswordRequest();
                break;
            case R.id.txt_otpResend:
                sendForgetOtpRequest();
                break;

        }
    }
}
