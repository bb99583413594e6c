/*
 * Runs one HTTP call off the UI thread and passes the body to an ApiResponse callback along with
 * the caller's request code. A constructor fixes the form parameters, any files and whether a
 * blocking progress dialog appears; execute must then be given the URL and the method name.
 * doInBackground hands the work to OkHttp. onPostExecute closes the dialog, reads an access flag
 * from the JSON and either starts a logout or delivers the raw string to the callback.
 */
package com.cylatec.apiHandlers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.cylatec.manager.AppManager;
import com.cylatec.utility.UnauthorizedUser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCall extends AsyncTask<String, String, String> {
    /**
     * Built in every constructor, so the stored token, user id and device id are read from
     * preferences when the ApiCall is created, not when it runs.
     */
    OkHttp okHttp;
    Activity activity;
    public ProgressDialog progressDialog;
    ApiResponse apiResponse;
    int requestCode;
    HashMap<String, String> param;
    /**
     * Set only by the files constructor; when true, doInBackground sends the call through the
     * multipart file upload instead of the plain request.
     */
    ArrayList<File> image;
    boolean isImage = false, isDialougeVisible = true;

    /**
     * Leaves param null, so this call must not use "post": the POST path iterates param without a
     * null check.
     */
    public ApiCall(Activity act, ApiResponse response, int requestCode) {
        activity = act;
        this.apiResponse = response;
        this.requestCode = requestCode;
        this.isDialougeVisible = true;
        this.okHttp = new OkHttp(act);
    }

    public ApiCall(Activity act, ApiResponse response, int requestCode, boolean isDialougeVisible) {
        activity = act;
        this.apiResponse = response;
        this.requestCode = requestCode;
        this.isDialougeVisible = isDialougeVisible;
        this.okHttp = new OkHttp(act);
    }

    public ApiCall(Activity act, HashMap<String, String> param, ApiResponse response, int requestCode) {
        activity = act;
        this.param = param;
        this.apiResponse = response;
        this.requestCode = requestCode;
        this.isDialougeVisible = true;
        this.okHttp = new OkHttp(act);
    }

    public ApiCall(Activity act, HashMap<String, String> param, ApiResponse response, int requestCode, ArrayList<File> image) {
        activity = act;
        this.param = param;
        this.apiResponse = response;
        this.requestCode = requestCode;
        this.image = image;
        this.isImage = true;
        this.isDialougeVisible = true;
        this.okHttp = new OkHttp(act);
    }

    public ApiCall(Activity act, HashMap<String, String> param, ApiResponse response, int requestCode, boolean isDialougeVisible) {
        activity = act;
        this.param = param;
        this.apiResponse = response;
        this.requestCode = requestCode;
        this.isDialougeVisible = isDialougeVisible;
        this.okHttp = new OkHttp(act);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Created even when it is not shown, so onPostExecute can call isShowing on it without a
        // null check.
        progressDialog = new ProgressDialog(activity);
        // Shown only while the activity is not finishing and the caller asked for it; it is
        // non-cancelable, so the user waits until onPostExecute dismisses it.
        if (!activity.isFinishing()) {
            if (isDialougeVisible) {
                if (!progressDialog.isShowing()) {
                    progressDialog.setMessage("Loading data...");
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                }
            }
        }
    }

    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }

    /**
     * Expects strings[0] as the URL and strings[1] as the method, such as "post"; fewer arguments
     * throw before the try. Any exception inside the try is printed and swallowed, leaving null,
     * which onPostExecute passes to the callback.
     */
    protected String doInBackground(String... strings) {
        String response = null;
        String url = strings[0];
        String type = strings[1];
        try {
            if (isImage) {
                response = okHttp.getOkhttpImageResponse(param, url, type, image);
            } else {
                response = okHttp.getOkhttpResponse(param, url, type);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    protected void onPostExecute(String str) {
        super.onPostExecute(str);
        // Records whether the callback already has the string, so an exception thrown after
        // delivery does not send it a second, null result.
        boolean handedOver = false;
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (str != null) {
                JSONObject jsonObject = new JSONObject(str);

                boolean isLogoutRequired;
                // The logout path runs only when the key app_unautorised_access is present and its
                // value is false; a missing key means no logout.
                if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                    isLogoutRequired=!jsonObject.getBoolean("app_unautorised_access");
                }else {
                    isLogoutRequired=false;
                }

                // On logout the callback is not called, so the caller gets no response for this
                // request code.
                if (isLogoutRequired) {
                    if(AppManager.isValidJson(jsonObject, "msg")) {
                        String message=jsonObject.getString("msg");
                        AppManager.showToast(activity, message);
                    }
                    UnauthorizedUser unauthorizedUser=new UnauthorizedUser(activity);
                    unauthorizedUser.requestLogout();
                }else {
                    handedOver = true;
                    apiResponse.serverResponse(str, requestCode);
                }
            }else{
                // A null body, as left by a failed request, still reaches the callback, which must
                // handle null.
                handedOver = true;
                apiResponse.serverResponse(str, requestCode);
            }
        } catch (JSONException e) {
            // A body that is not a JSON object, such as an empty string, is delivered unchanged.
            apiResponse.serverResponse(str, requestCode);
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (!handedOver) apiResponse.serverResponse(null, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            if (!handedOver) apiResponse.serverResponse(null, requestCode);
        }
    }

    /**
     * Lets a caller close the dialog early; progressDialog is null until onPreExecute has run.
     */
    public void checkProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }
}
