/*
 * Collects the fields of a pricing request and sends them to the web service. The pickers run in a
 * fixed order: location, asset type, asset, problem, then service providers. Each tap clears its
 * own choice and every later one, then starts an ApiCall tagged with a type code from 0 to 4, and
 * serverResponse routes the reply to the matching parser, which fills a list dialogue. Chosen ids
 * live in the static loc_id, at_id and asset_id fields and in PreferencesManager keys starting
 * with rfp_, so each step's request reads what the step before left there. Photos come in through
 * ImagePicker, are saved as numbered PNG files and listed in imageArray; saving checks the fields
 * in order, posts them with the photos as type 5, and on success reset empties the form.
 */
package com.cylatec.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.image.ImageListAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.DataListDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.dialogues.SpListDialogue;
import com.cylatec.helper.ImageHelper;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.imageFiles.ImageVisiblity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.models.SpListItem;
import com.cylatec.utility.Constants;
import com.cylatec.utility.FilePath;
import com.cylatec.utility.UnauthorizedUser;
import com.cylatec.utility.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own ApiResponse, ImageHelper and ImageVisiblity. The network calls, the
 * image picker and the image list adapter are all handed this instance, so their results come back
 * through serverResponse, imageResponse and imageVisible on this class.
 */
public class RfpActivity extends AppCompatActivity implements ApiResponse, ImageHelper, ImageVisiblity {

    TextView txt_title;
    ImageView img_back;
    /**
     * These label views only get their text once, in init, through AppManager.setRedColorAstric.
     * No listener is attached to any of them.
     */
    TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_hloc, txt_hat, txt_hasset;

    //input components
    EditText edt_title, edt_request;
    /**
     * These TextViews show the chosen display names and also serve as tap targets that open the
     * pickers. The ids behind the names are kept apart, in the static id fields or the rfp_
     * preferences. The description is a TextView filled through NoteDialogue, not typed in place.
     */
    TextView txt_sp, txt_loc, txt_at, txt_asset, txt_priority, txt_category, txt_problem, txt_desc;

    // save components
    LinearLayout lytSave;
    TextView txt_save;

    LinearLayout lyt_main;

    //----------------------------------------------------------------------------------------------
    ArrayList<Lists> problem=new ArrayList<>();
    /**
     * getResponseDd fills these lists and replaces each of them with a new empty list at the start
     * of every non-null reply. The category and priority taps only read the lists, so before a
     * problem list has loaded, or after a failed reply, those taps show "No record available."
     */
    ArrayList<Lists> priorities=new ArrayList<>();
    ArrayList<Lists> category_type=new ArrayList<>();
    ArrayList<SpListItem> service_providers=new ArrayList<>();

    //for images---------------------------------------------------------------------------
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Remembers whether the camera or the gallery was requested. onRequestPermissionsResult can
     * then start the same picker once permission arrives.
     */
    private String userChoosenTask;
    /**
     * These are public and static, so they outlive any one activity instance and can be written
     * from other classes. Within this class they are only ever set to "". getRequestAt,
     * getRequestAl, getRequestDd and saveRequestRfp read them as preconditions, and reset clears
     * them again when the activity is destroyed.
     */
    public static String loc_id="", at_id="", asset_id="";

    /**
     * Numbers the saved photos. It is incremented before each store, so the first photo is written
     * as "1.png" and the third as "3.png". reset puts it back to 0, and storeImage treats a value
     * of 1 as the first photo of a round.
     */
    int count = 0;
    /**
     * This list is replaced by a fresh empty list each time the service-provider choice is
     * cleared, and again in reset.
     */
    public static ArrayList<String> selected_sp;
    //-------------------------------------------------------------------------------

    boolean isSubmit = true;
    /**
     * Shows the photos of imageArray in a horizontal strip through listAdapter.
     */
    RecyclerView list;
    LinearLayoutManager mLayoutManager;
    ImageListAdapterOld listAdapter;
    /**
     * Holds the file paths of attached photos in the order they were added. The same list object
     * is given to listAdapter, so additions appear in the strip after notifyDataSetChanged. The
     * camera tap check keeps it at five entries or fewer.
     */
    ArrayList<String> imageArray;
    ImageHelper imageHelper;
    ImagePicker imagePicker;
    ImageVisiblity imageVisiblity;

    //camera code---------------

    ArrayList<File> fileArrayList;

    /**
     * lyt_camera starts photo picking. lyt_image wraps the photo strip and is visible only while
     * imageArray holds at least one path.
     */
    LinearLayout lyt_camera, lyt_image;

    //------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rfp);
        // init looks views up with findViewById, so it must run after setContentView has inflated
        // the layout.
        init();

    }

    /**
     * Every picker tap calls this first, so neither EditText keeps focus or the keyboard while a
     * dialogue opens. The touch listeners on the two fields set focusableInTouchMode back to true
     * when the user touches one of them again.
     */
    private void disableFocus(){
        edt_title.setFocusable(false);
        edt_request.setFocusable(false);
    }

    private void init() {
        // Both lists are created before any listener exists, because the handlers below clear or
        // add to them.
        fileArrayList=new ArrayList<>();
        selected_sp=new ArrayList<>();

        txt_title = findViewById(R.id.txt_title_name);
        txt_title.setText(getResources().getString(R.string.tab_rfp));

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        txt_1 = findViewById(R.id.txt_1);
        txt_2 = findViewById(R.id.txt_2);
        txt_3 = findViewById(R.id.txt_3);
        txt_4 = findViewById(R.id.txt_4);
        txt_5 = findViewById(R.id.txt_5);
        txt_6 = findViewById(R.id.txt_6);
        txt_7 = findViewById(R.id.txt_7);
        txt_hloc = findViewById(R.id.txt_hloc);
        txt_hat = findViewById(R.id.txt_hat);
        txt_hasset = findViewById(R.id.txt_hasset);

        String s1 = getResources().getString(R.string.rfp_title);
        String s2 = getResources().getString(R.string.rfp_serviceProvider);
        String s3 = getResources().getString(R.string.rfp_problem);
        String s4 = getResources().getString(R.string.rfp_priory);
        String s5 = getResources().getString(R.string.rfp_category);
        String s6 = getResources().getString(R.string.rfp_requested);
        String s7 = getResources().getString(R.string.rfp_desc);
        String s8 = getResources().getString(R.string.h_rfp_loc_astr);
        String s9 = getResources().getString(R.string.h_rfp_at_astr);
        String s10 = getResources().getString(R.string.h_rfp_sa_astr);



        // Each call passes the index of the next-to-last character of its label. For a 7-character
        // label that index is 5.
        AppManager.setRedColorAstric(txt_1, s1, s1.length() - 2);
        AppManager.setRedColorAstric(txt_2, s2, s2.length() - 2);
        AppManager.setRedColorAstric(txt_3, s3, s3.length() - 2);
        AppManager.setRedColorAstric(txt_4, s4, s4.length() - 2);
        AppManager.setRedColorAstric(txt_5, s5, s5.length() - 2);
        AppManager.setRedColorAstric(txt_6, s6, s6.length() - 2);
        AppManager.setRedColorAstric(txt_7, s7, s7.length() - 2);
        AppManager.setRedColorAstric(txt_hloc, s8, s8.length() - 2);
        AppManager.setRedColorAstric(txt_hat, s9, s9.length() - 2);
        AppManager.setRedColorAstric(txt_hasset, s10, s10.length() - 2);


        txt_loc = findViewById(R.id.txt_close);
        // Picking a location invalidates everything fetched for the old one. The handler therefore
        // clears asset type, asset, problem and service providers, both the text and the stored
        // ids, before getLocation loads a fresh list. Priority and category are left as they are.
        txt_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                txt_loc.setText("");
                loc_id = "";

                txt_at.setText("");
                at_id= "";

                txt_asset.setText("");
                asset_id="";


                txt_problem.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_problem", "");

                selected_sp=new ArrayList<>();
                txt_sp.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");
                getLocation();
            }
        });

        txt_at = findViewById(R.id.txt_at);
        // Keeps the location and clears asset type and every later choice. getRequestAt refuses
        // with "Select location first." while loc_id is empty.
        txt_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                txt_at.setText("");
                at_id= "";

                txt_asset.setText("");
                asset_id="";

                txt_problem.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_problem", "");

                selected_sp=new ArrayList<>();
                txt_sp.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");
                getRequestAt();
            }
        });

        txt_asset = findViewById(R.id.txt_asset);
        // Keeps location and asset type and clears asset, problem and providers. getRequestAl
        // needs at_id to be set.
        txt_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                txt_asset.setText("");
                asset_id="";

                txt_problem.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_problem", "");

                selected_sp=new ArrayList<>();
                txt_sp.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");
                getRequestAl();
            }
        });

        txt_problem = findViewById(R.id.txt_problem);
        // Clears problem and providers, then getRequestDd fetches again the problems, priorities,
        // categories and defaults for the chosen asset.
        txt_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                txt_problem.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_problem", "");

                selected_sp=new ArrayList<>();
                txt_sp.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");
                getRequestDd();
            }
        });

        txt_category = findViewById(R.id.txt_category);
        // Makes no network call and only shows category_type as loaded by getResponseDd. The text
        // and the rfp_category preference are cleared before the list is checked, so when the list
        // is empty the category stays blank.
        txt_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                txt_category.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_category", "");
                if(category_type.size()>0){
                    DataListDialogue dataListDialogue=new DataListDialogue(RfpActivity.this, category_type,txt_category,5);
                    dataListDialogue.show();
                } else {
                    AppManager.showToast(RfpActivity.this, "No record available.");
                }
            }
        });

        txt_sp = findViewById(R.id.txt_sp);
        // Unlike the other pickers, this tap does not clear rfp_sp. getResponseSp can then mark
        // the stored provider ids as selected when the dialogue opens again.
        txt_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                getSpList();
            }
        });

        // Empties rfp_sp when the screen opens. Provider ids left from an earlier screen can then
        // neither be pre-selected in getResponseSp nor submitted by saveRequestRfp.
        PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");

        txt_priority = findViewById(R.id.txt_priority);
        // Works the same way as the category tap, but reads priorities and writes rfp_priority.
        txt_priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                txt_priority.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_priority", "");
                if(priorities.size()>0){
                    DataListDialogue dataListDialogue=new DataListDialogue(RfpActivity.this, priorities,txt_priority,4);
                    dataListDialogue.show();
                } else {
                    AppManager.showToast(RfpActivity.this, "No record available.");
                }
            }
        });

        //---------------save------------
        lytSave = findViewById(R.id.lytSave);
        txt_save = findViewById(R.id.txt_save);
        // isSubmit is set to false before saveRequestRfp runs, so repeated taps while a request is
        // pending send nothing. Every validation failure in saveRequestRfp, and every reply in
        // getResponseRFPData, sets it back to true.
        lytSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSubmit) {
                    isSubmit = false;
                    disableFocus();
                    saveRequestRfp();
                }
            }
        });

        //------------main layout-----------
        lyt_main = findViewById(R.id.lyt_main);
        // Hides the keyboard on any touch of the main layout. Returning false leaves the event
        // unconsumed, so the touch is still handled normally.
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppManager.hideSoftKeyboard(RfpActivity.this, v);
                return false;
            }
        });

        //---------------------editText------------------
        edt_title = findViewById(R.id.edt_title);
        // Undoes disableFocus for the title field. Returning false lets the EditText process the
        // same touch, so it takes focus right away.
        edt_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edt_title.setFocusableInTouchMode(true);
                return false;
            }
        });

        txt_desc = findViewById(R.id.txt_desc);
        // Opens NoteDialogue with the current description text, so editing starts from what is
        // already shown.
        txt_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disableFocus();
                NoteDialogue noteDialogue=new NoteDialogue(RfpActivity.this,txt_desc,5,txt_desc.getText().toString());
                noteDialogue.show();
            }
        });

        edt_request = findViewById(R.id.edt_request);
        edt_request.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edt_request.setFocusableInTouchMode(true);
                return false;
            }
        });

        //-----------image camera------------------------
        lyt_camera = findViewById(R.id.lyt_camera);
        // The five-photo limit is checked here, before the picker opens. Neither the picker nor
        // storeImage checks the count again.
        lyt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageArray.size() < 5) {
                    imagePicker.selectImage();
                } else {
                    AppManager.showToast(RfpActivity.this,"The maximum number of photos is 5.");
                }
            }
        });


        // This runs last. It creates imageArray and imagePicker, which the camera listener above
        // reads; that listener can only fire after init has returned.
        setImageViews();
    }

    /**
     * Loads the location list and tags the request as type 0. The user id sent is whatever
     * AppManager.getUserId returns for the stored parent_id and user_id. active_locations is
     * always sent as "1".
     */
    private void getLocation() {
        HashMap<String, String> map = new HashMap<>();
        String baseUrl = "https://api.service.example/";
        String versionUrl = "WebServices/";
        String methodName = "customer_locations";
        String url = AppManager.getCompleteUrl(baseUrl, versionUrl, methodName);

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String userIdPos = AppManager.getUserId(parent_id, user_id);


        // A customer role sends the user id as customer_id. Every other role sends it as
        // service_provider_id.
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            map.put("role_id", role_id);
            map.put("active_locations", "1");
            map.put("customer_id", userIdPos);
        } else {
            map.put("role_id", role_id);
            map.put("active_locations", "1");
            map.put("service_provider_id", userIdPos);
        }


        if (AppManager.isConnectingToInternet(this)) {
            // The type 0 tag makes serverResponse pass the reply to getLocResponse.
            new ApiCall(this, map, RfpActivity.this, 0).execute(url, "post");
        } else {
            AppManager.showToast(this, "Please check your internet connection.");

        }
    }

    /**
     * Expects a "record" array whose items each wrap a "Location" object; items without one are
     * skipped. A missing or invalid name becomes "None" and a missing or invalid id becomes "".
     * The list goes into a DataListDialogue bound to txt_loc.
     */
    private void getLocResponse(String response) {
        ArrayList<Lists> lists=new ArrayList<>();
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                String status = "", msg = "";
                // The status is compared with "Success" ignoring case. A missing status stays ""
                // and is handled as a failure, which shows msg even when msg is also empty.
                if (!object.isNull("status") && object.has("status")) {
                    status = object.getString("status");
                }
                if (!object.isNull("msg") && object.has("msg")) {
                    msg = object.getString("msg");
                }


                if (status.equalsIgnoreCase("Success")) {
                    if (!object.isNull("record") && object.has("record")) {
                        JSONArray location = object.getJSONArray("record");
                        JSONObject jsonObject = null;
                        for (int i = 0; i < location.length(); i++) {
                            jsonObject = location.getJSONObject(i);
                            if (!jsonObject.isNull("Location") && jsonObject.has("Location")) {
                                jsonObject = jsonObject.getJSONObject("Location");
                                String location_name = "None";
                                String location_id = "";

                                if (!jsonObject.isNull("location_name") && jsonObject.has("location_name")) {
                                    String string = jsonObject.getString("location_name");
                                    if (AppManager.isValidString(string))
                                        location_name = string;
                                }

                                if (!jsonObject.isNull("location_id") && jsonObject.has("location_id")) {
                                    location_id = jsonObject.getString("location_id");
                                    if (!AppManager.isValidString(location_id)) {
                                        location_id = "";
                                    }
                                }



                                String status_id = "";
                                if (jsonObject.has("location_status") && !jsonObject.isNull("location_status")) {
                                    String string = jsonObject.getString("location_status");
                                    if (AppManager.isValidString(string)) status_id = string;
                                }

                                // locations with status 70 are not offered
                                if(!status_id.equalsIgnoreCase("70")) {
                                    Lists lists1 = new Lists(location_name, location_id);
                                    lists.add(lists1);
                                }

                            }
                        }

                        // This check only runs when "record" is present. A successful reply
                        // without "record" opens no dialogue and shows no toast.
                        if (lists.size() > 0) {
                            DataListDialogue dataListDialogue=new DataListDialogue(RfpActivity.this, lists,txt_loc,9);
                            dataListDialogue.show();
                        } else {
                            AppManager.showToast(RfpActivity.this, "No record available.");
                        }
                    }
                } else {
                    AppManager.showToast(RfpActivity.this, msg);
                    boolean isUnauthorisedUser = false;
                    // Whether logout is requested depends only on app_unautorised_access. A failed
                    // reply without that field just shows msg. The same block follows every
                    // request in this class.
                    if (AppManager.isValidJson(object, "app_unautorised_access")) {
                        isUnauthorisedUser = !object.getBoolean("app_unautorised_access");
                    }
                    if (isUnauthorisedUser) {
                        new UnauthorizedUser(RfpActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                // A body that is not JSON, or that has the wrong type in a field read with
                // getJSONArray or getJSONObject, ends here with the generic toast.
                e.printStackTrace();
                AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Requests the asset types for the chosen location (method "custom", type 1). Without loc_id
     * no request is sent.
     */
    private void getRequestAt() {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userIdPos = AppManager.getUserId(parent_id, user_id);

        String baseUrl = "https://api.service.example/";
        String versionUrl = "WebServices/";
        String methodName = "custom";
        String url = AppManager.getCompleteUrl(baseUrl, versionUrl, methodName);

        if(loc_id.length()>0){
            if (AppManager.isConnectingToInternet(this)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", userIdPos);
                map.put("location_id", loc_id);
                map.put("role_id", role_id);
                new ApiCall(this, map, RfpActivity.this, 1).execute(url, "post");
            } else {
                AppManager.showToast(this, "Please check your internet connection.");

            }
        } else {
            AppManager.showToast(this, "Select location first.");
        }
    }

    /**
     * "record" is an object here, not an array, and its "type" array holds flat entries with
     * asset_type and asset_type_id. Every entry is added, including those whose id fell back to
     * "".
     */
    private void getResponseAt(String response) {
        ArrayList<Lists> lists=new ArrayList<>();
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                String status = "", msg = "";
                if (!object.isNull("status") && object.has("status")) {
                    status = object.getString("status");
                }
                if (!object.isNull("msg") && object.has("msg")) {
                    msg = object.getString("msg");
                }


                if (status.equalsIgnoreCase("Success")) {
                    if (!object.isNull("record") && object.has("record")) {
                        JSONObject jsonObject = object.getJSONObject("record");

                        if (!jsonObject.isNull("type") && jsonObject.has("type")) {
                            JSONArray type = jsonObject.getJSONArray("type");

                            JSONObject jsonArray = null;
                            for (int i = 0; i < type.length(); i++) {
                                jsonArray = type.getJSONObject(i);
                                String type_name = "None";
                                String type_id = "";

                                if (!jsonArray.isNull("asset_type") && jsonArray.has("asset_type")) {
                                    String string = jsonArray.getString("asset_type");
                                    if (AppManager.isValidString(string)) type_name = string;
                                }

                                if (!jsonArray.isNull("asset_type_id") && jsonArray.has("asset_type_id")) {
                                    String string = jsonArray.getString("asset_type_id");
                                    if (AppManager.isValidString(string)) type_id = string;
                                }

                                Lists lists1 = new Lists(type_name, type_id);
                                lists.add(lists1);
                            }

                            if (lists.size() > 0) {
                                DataListDialogue dataListDialogue=new DataListDialogue(RfpActivity.this, lists,txt_at,10);
                                dataListDialogue.show();
                            } else {
                                AppManager.showToast(RfpActivity.this, "No record available.");
                            }
                        }
                    }
                } else {
                    AppManager.showToast(RfpActivity.this, msg);
                    boolean isUnauthorisedUser = false;
                    if (AppManager.isValidJson(object, "app_unautorised_access")) {
                        isUnauthorisedUser = !object.getBoolean("app_unautorised_access");
                    }
                    if (isUnauthorisedUser) {
                        new UnauthorizedUser(RfpActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Requests the assets for the chosen asset type at the chosen location, as type 2. Unlike the
     * location and asset type requests, no role_id is sent.
     */
    private void getRequestAl() {
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userIdPos = AppManager.getUserId(parent_id, user_id);

        String baseUrl = "https://api.service.example/";
        String versionUrl = "WebServices/";
        String methodName = "asset_list";
        String url = AppManager.getCompleteUrl(baseUrl, versionUrl, methodName);

        if(at_id.length()>0){
            if (AppManager.isConnectingToInternet(this)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("asset_type_id", at_id);
                map.put("customer_id", userIdPos);
                map.put("location_id", loc_id);
                new ApiCall(this, map, RfpActivity.this, 2).execute(url, "post");
            } else {
                AppManager.showToast(this, "Please check your internet connection.");

            }
        } else {
            AppManager.showToast(this, "Select asset type first.");
        }
    }

    /**
     * Each record item wraps an "Asset" object. Only items with an asset_name are listed.
     */
    private void getResponseAl(String response) {
        ArrayList<Lists> lists=new ArrayList<>();
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                String status = "", msg = "";
                if (!object.isNull("status") && object.has("status")) {
                    status = object.getString("status");
                }
                if (!object.isNull("msg") && object.has("msg")) {
                    msg = object.getString("msg");
                }


                if (status.equalsIgnoreCase("Success")) {
                    if (!object.isNull("record") && object.has("record")) {
                        JSONArray jsonArray = object.getJSONArray("record");


                        JSONObject jsonObject = null;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            if (!jsonObject.isNull("Asset") && jsonObject.has("Asset")) {
                                jsonObject = jsonObject.getJSONObject("Asset");
                                if (!jsonObject.isNull("asset_name") && jsonObject.has("asset_name")) {
                                    String asset_name = jsonObject.getString("asset_name");
                                    // asset_id is read without a presence check, so a missing
                                    // field throws JSONException and the whole list ends in the
                                    // catch toast. This local variable hides the static asset_id
                                    // field, so it does not change the selection.
                                    String asset_id = jsonObject.getString("asset_id");
                                    Lists lists1 = new Lists(asset_name, asset_id);
                                    lists.add(lists1);
                                }
                            }
                        }


                        if (lists.size() > 0) {
                            DataListDialogue dataListDialogue=new DataListDialogue(RfpActivity.this, lists,txt_asset,11);
                            dataListDialogue.show();
                        } else {
                            AppManager.showToast(RfpActivity.this, "No record available.");
                        }
                    }
                } else {
                    AppManager.showToast(RfpActivity.this, msg);
                    boolean isUnauthorisedUser = false;
                    if (AppManager.isValidJson(object, "app_unautorised_access")) {
                        isUnauthorisedUser = !object.getBoolean("app_unautorised_access");
                    }
                    if (isUnauthorisedUser) {
                        new UnauthorizedUser(RfpActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * The only GET request here, with its parameters appended to the URL. For example, loc_id
     * "12", at_id "4", user id "9" and asset_id "31" add
     * "?location_id=12&asset_type_id=4&customer_id=9&asset_id=31" to the URL from getCompleteUrl.
     */
    private void getRequestDd() {
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String userIdPos = AppManager.getUserId(parent_id, user_id);

        String baseUrl = "https://api.service.example/";
        String versionUrl = "WebServices/";
        String methodName = "rfp";
        String url = AppManager.getCompleteUrl(baseUrl, versionUrl, methodName);

        if(asset_id.length()>0){
            url=url+"?location_id=" +loc_id+"&asset_type_id="+at_id+"&customer_id="+userIdPos+"&asset_id="+asset_id;

            if (AppManager.isConnectingToInternet(this)) {
                // This ApiCall constructor takes no parameter map, because the values are already
                // in the query string. Type 3 routes the reply to getResponseDd.
                new ApiCall(this, RfpActivity.this, 3).execute(url, "get");
            } else {
                AppManager.showToast(this, "Please check your internet connection.");

            }
        } else {
            AppManager.showToast(this, "Select asset first.");
        }
    }

    /**
     * One reply fills four lists and may set two defaults. The lists are replaced before parsing,
     * so a failed or unreadable reply leaves all four empty. Each section is optional, and a
     * missing one just leaves its list empty.
     */
    private void getResponseDd(String response) {
        if (response != null) {
            problem = new ArrayList<>();
            priorities = new ArrayList<>();
            service_providers = new ArrayList<>();
            category_type = new ArrayList<>();

            try {
                JSONObject object = new JSONObject(response);
                String status = "", msg = "";
                if (!object.isNull("status") && object.has("status")) {
                    status = object.getString("status");
                }
                if (!object.isNull("msg") && object.has("msg")) {
                    msg = object.getString("msg");
                }


                if (status.equalsIgnoreCase("Success")) {
                    if (!object.isNull("record") && object.has("record")) {
                        JSONObject object_record = object.getJSONObject("record");

                        if (!object_record.isNull("Assetproblems") && object_record.has("Assetproblems")) {
                            JSONArray jsonArray = object_record.getJSONArray("Assetproblems");

                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                String value = "None";
                                String key = "";

                                if (!jsonObject.isNull("value") && jsonObject.has("value")) {
                                    String string = jsonObject.getString("value");
                                    if (AppManager.isValidString(string)) value = string;
                                }

                                if (!jsonObject.isNull("key") && jsonObject.has("key")) {
                                    String string = jsonObject.getString("key");
                                    if (AppManager.isValidString(string)) key = string;
                                }

                                Lists lists = new Lists(value, key);
                                problem.add(lists);
                            }
                        }

                        if (!object_record.isNull("Priorties") && object_record.has("Priorties")) {
                            JSONArray jsonArray = object_record.getJSONArray("Priorties");

                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                String value = "None";
                                String key = "";

                                if (!jsonObject.isNull("value") && jsonObject.has("value")) {
                                    String string = jsonObject.getString("value");
                                    if (AppManager.isValidString(string)) value = string;
                                }

                                if (!jsonObject.isNull("key") && jsonObject.has("key")) {
                                    String string = jsonObject.getString("key");
                                    if (AppManager.isValidString(string)) key = string;
                                }

                                Lists lists = new Lists(value, key);
                                priorities.add(lists);
                            }
                        }

                        // Sets the default priority without the user opening the dialogue. Each
                        // entry overwrites txt_priority and rfp_priority, so with several entries
                        // the last one wins.
                        if (!object_record.isNull("Priority_default") && object_record.has("Priority_default")) {
                            JSONArray jsonArray = object_record.getJSONArray("Priority_default");

                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                String value = "None";
                                String key = "";

                                if (!jsonObject.isNull("value") && jsonObject.has("value")) {
                                    String string = jsonObject.getString("value");
                                    if (AppManager.isValidString(string)) value = string;
                                }

                                if (!jsonObject.isNull("key") && jsonObject.has("key")) {
                                    String string = jsonObject.getString("key");
                                    if (AppManager.isValidString(string)) key = string;
                                }

                                txt_priority.setText(value);
                                PreferencesManager.getInstance().setPreferencesString("rfp_priority", key);
                            }
                        }


                        if (!object_record.isNull("category_type") && object_record.has("category_type")) {
                            JSONArray jsonArray = object_record.getJSONArray("category_type");

                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                String value = "None";
                                String key = "";

                                if (!jsonObject.isNull("value") && jsonObject.has("value")) {
                                    String string = jsonObject.getString("value");
                                    if (AppManager.isValidString(string)) value = string;
                                }

                                if (!jsonObject.isNull("key") && jsonObject.has("key")) {
                                    String string = jsonObject.getString("key");
                                    if (AppManager.isValidString(string)) key = string;
                                }

                                Lists lists = new Lists(value, key);
                                category_type.add(lists);

                                // Makes the entry whose value is "Repair", in any letter case, the
                                // default category. This line reads the raw field with getString,
                                // so unlike the checked reads above, an entry with no "value"
                                // throws and stops parsing in the catch.
                                if(jsonObject.getString("value").equalsIgnoreCase("Repair")){
                                    txt_category.setText(jsonObject.getString("value"));
                                    PreferencesManager.getInstance().setPreferencesString("rfp_category", jsonObject.getString("key"));
                                }
                            }
                        }

                        // These entries are all created unselected. getSpList later rebuilds
                        // service_providers from its own request before the provider dialogue is
                        // shown.
                        if (!object_record.isNull("Serviceproviders") && object_record.has("Serviceproviders")) {
                            JSONArray jsonArray = object_record.getJSONArray("Serviceproviders");

                            JSONObject jsonObject = null;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);

                                String value = "None";
                                String key = "";

                                if (!jsonObject.isNull("value") && jsonObject.has("value")) {
                                    String string = jsonObject.getString("value");
                                    if (AppManager.isValidString(string)) value = string;
                                }

                                if (!jsonObject.isNull("key") && jsonObject.has("key")) {
                                    String string = jsonObject.getString("key");
                                    if (AppManager.isValidString(string)) key = string;
                                }

                                SpListItem listItem = new SpListItem(value, key, false);
                                service_providers.add(listItem);
                            }
                        }


                        // Only the problem dialogue opens on its own. Priorities and categories
                        // wait until their fields are tapped.
                        if (problem.size() > 0) {
                            DataListDialogue dataListDialogue=new DataListDialogue(RfpActivity.this, problem,txt_problem,3);
                            dataListDialogue.show();
                        } else {
                            AppManager.showToast(RfpActivity.this, "No record available.");
                        }

                    }
                } else {
                    AppManager.showToast(RfpActivity.this, msg);
                    boolean isUnauthorisedUser = false;
                    if (AppManager.isValidJson(object, "app_unautorised_access")) {
                        isUnauthorisedUser = !object.getBoolean("app_unautorised_access");
                    }
                    if (isUnauthorisedUser) {
                        new UnauthorizedUser(RfpActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
        }
    }

    /**
     * Requests the providers for the whole chain of choices, as type 4. It reads the problem id
     * from rfp_problem rather than from a field, so it refuses until that preference holds a
     * non-empty value. The device type and version are sent along.
     */
    public void getSpList() {
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String userIdPos = AppManager.getUserId(parent_id, user_id);

        String problem = PreferencesManager.getInstance().getPreferencesString("rfp_problem", "");
        String baseUrl = "https://api.service.example/";
        String versionUrl = "WebServices/";
        String methodName = "SpByProblemtype";
        String url = AppManager.getCompleteUrl(baseUrl, versionUrl, methodName);

        if(problem.length()>0){
            if (AppManager.isConnectingToInternet(this)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("customer_id", userIdPos);
                map.put("location_id", loc_id);
                map.put("asset_type_id", at_id);
                map.put("asset_id", asset_id);
                map.put("problem_type_id", problem);
                map.put("role_id", role_id);
                map.put("deviceType", "android");
                map.put("device_version", DeviceInfoManager.getVrsion());
                new ApiCall(this, map, RfpActivity.this, 4).execute(url, "post");
            } else {
                AppManager.showToast(this, "Please check your internet connection.");
            }
        } else {
            AppManager.showToast(this, "Select problem type first.");
        }
    }

    /**
     * Provider names and keys are read as they are, without the isValidString fallback used
     * elsewhere, so an empty key stays "".
     */
    private void getResponseSp(String response) {
        if (response != null) {
            service_providers = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(response);
                String status = "", msg = "";
                if (!object.isNull("status") && object.has("status")) {
                    status = object.getString("status");
                }
                if (!object.isNull("msg") && object.has("msg")) {
                    msg = object.getString("msg");
                }


                if (status.equalsIgnoreCase("Success")) {
                    if (!object.isNull("data") && object.has("data")) {
                        JSONObject data = object.getJSONObject("data");
                        if (!data.isNull("serviceproviders") && data.has("serviceproviders")) {
                            JSONArray list = data.getJSONArray("serviceproviders");

                            JSONObject jsonObject = null;
                            for (int i = 0; i < list.length(); i++) {
                                jsonObject = list.getJSONObject(i);

                                String value = "None";
                                String key = "";

                                if (!jsonObject.isNull("value") && jsonObject.has("value")) {
                                    value = jsonObject.getString("value");
                                }

                                if (!jsonObject.isNull("key") && jsonObject.has("key")) {
                                    key = jsonObject.getString("key");
                                }

                                // An entry shows as selected when its key is one of the ids of
                                // the stored rfp_sp string ("3,7"). That string is emptied
                                // whenever location, asset type, asset or problem is re-picked.
                                boolean isSelected=!key.isEmpty() && ("," + PreferencesManager.getInstance().getPreferencesString("rfp_sp", "") + ",").contains("," + key + ",");

                                // The comma padding matches whole ids only. With rfp_sp "3,7", key
                                // "7" finds ",7," in ",3,7," and is selected, while key "37" looks
                                // for ",37," and is not.
                                SpListItem listItem = new SpListItem(value, key,isSelected);
                                service_providers.add(listItem);
                            }
                        }

                    }

                    // This runs on any successful reply. If "data" or "serviceproviders" is
                    // missing the list is empty and the toast shows instead.
                    if (service_providers.size() > 0) {
                        SpListDialogue spListDialogue = new SpListDialogue(RfpActivity.this, service_providers,txt_sp,0);
                        spListDialogue.show();
                    } else {
                        AppManager.showToast(RfpActivity.this, "No record available.");
                    }
                } else {
                    AppManager.showToast(RfpActivity.this, msg);
                    boolean isUnauthorisedUser = false;
                    if (AppManager.isValidJson(object, "app_unautorised_access")) {
                        isUnauthorisedUser = !object.getBoolean("app_unautorised_access");
                    }
                    if (isUnauthorisedUser) {
                        new UnauthorizedUser(RfpActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
        }
    }


    /**
     * Builds the request from the two EditTexts, the description text, the static ids and the rfp_
     * preferences. Photos come from the paths in imageArray.
     */
    private void saveRequestRfp() {
        String title=edt_title.getText().toString();
        String desc=txt_desc.getText().toString();
        String requested=edt_request.getText().toString();


        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");

        PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String userIdPos = AppManager.getUserId(parent_id, user_id);
        String category = PreferencesManager.getInstance().getPreferencesString("rfp_category", "");
        String priority = PreferencesManager.getInstance().getPreferencesString("rfp_priority", "");
        String problem = PreferencesManager.getInstance().getPreferencesString("rfp_problem", "");
        String sp = PreferencesManager.getInstance().getPreferencesString("rfp_sp", "");


        String baseUrl = "https://api.service.example/";
        String versionUrl = "WebServices/";
        String methodName = "rfp";
        String url = AppManager.getCompleteUrl(baseUrl, versionUrl, methodName);

        // This local list hides the fileArrayList field. It holds only the photos that still exist
        // on disk at the moment of saving.
        ArrayList<File> fileArrayList=new ArrayList<>();

        // One case for each index from 0 to 4. Any index of 5 or more matches no case, which the
        // five-photo limit at the camera tap prevents. A missing file is skipped, so if "2.png"
        // was deleted four of five photos are sent.
        for(int i=0;i<imageArray.size();i++){
            switch (i) {
                case 0:
                    File file1=new File(imageArray.get(0));
                    if(file1.exists()){
                        fileArrayList.add(file1);
                    }
                    break;
                case 1:
                    File file2=new File(imageArray.get(1));
                    if(file2.exists()){
                        fileArrayList.add(file2);
                    }
                    break;
                case 2:
                    File file3=new File(imageArray.get(2));
                    if(file3.exists()){
                        fileArrayList.add(file3);
                    }
                    break;
                case 3:
                    File file4=new File(imageArray.get(3));
                    if(file4.exists()){
                        fileArrayList.add(file4);
                    }
                    break;
                case 4:
                    File file5=new File(imageArray.get(4));
                    if(file5.exists()){
                        fileArrayList.add(file5);
                    }
                    break;
            }
        }



        // Checks run in form order, and only the first failure is reported. For example, a title
        // with no location shows "please select location" and sets isSubmit back to true, so the
        // user can tap save again.
        if (AppManager.isConnectingToInternet(this)) {
            if (AppManager.isValidString(title)) {
                if(AppManager.isValidString(loc_id)) {
                    if(AppManager.isValidString(at_id)) {
                        if(AppManager.isValidString(asset_id)) {
                            if(AppManager.isValidString(problem)) {
                                if(AppManager.isValidString(sp)) {
                                    if(AppManager.isValidString(priority)) {
                                        if(AppManager.isValidString(category)) {
                                            if(AppManager.isValidString(requested)) {
                                                if(AppManager.isValidString(desc)){
                                                    HashMap<String, String> map = new HashMap<>();
                                                    map.put("customer_id", userIdPos);
                                                    map.put("title", title);
                                                    map.put("location_id", loc_id);
                                                    map.put("asset_type_id", at_id);
                                                    map.put("asset_id", asset_id);
                                                    map.put("requested_by", requested);
                                                    map.put("work_description", desc);
                                                    map.put("priority_id", priority);
                                                    map.put("category_type_id", category);
                                                    map.put("problem_type_id", problem);
                                                    map.put("serviceproviders", sp);
                                                    map.put("deviceType", "android");
                                                    map.put("device_version", DeviceInfoManager.getVrsion());
                                                    // Type 5 routes the reply to getResponseRFPData. The
                                                    // list of existing files is given to ApiCall along
                                                    // with the fields.
                                                    new ApiCall(this, map, RfpActivity.this, 5, fileArrayList).execute(url, "post");
                                                } else {
                                                    isSubmit = true;
                                                    AppManager.showToast(RfpActivity.this, "Please enter description");
                                                }
                                            } else {
                                                isSubmit = true;
                                                AppManager.showToast(RfpActivity.this, "Please enter requested by");
                                            }
                                        } else {
                                            isSubmit = true;
                                            AppManager.showToast(RfpActivity.this, "Please select category type");
                                        }
                                    } else {
                                        isSubmit = true;
                                        AppManager.showToast(RfpActivity.this, "Please select priority type");
                                    }
                                } else {
                                    isSubmit = true;
                                    AppManager.showToast(RfpActivity.this, "Please select service provider");
                                }
                            } else {
                                isSubmit = true;
                                AppManager.showToast(RfpActivity.this, "Please select problem type");
                            }
                        } else {
                            isSubmit = true;
                            AppManager.showToast(RfpActivity.this, "Please select asset name");
                        }
                    } else {
                        isSubmit = true;
                        AppManager.showToast(RfpActivity.this, "please select Asset Type");
                    }
                } else {
                    isSubmit = true;
                    AppManager.showToast(RfpActivity.this, "please select location");
                }
            } else {
                isSubmit = true;
                AppManager.showToast(RfpActivity.this, "Please enter RFP title");
            }
        } else {
            isSubmit = true;
            AppManager.showToast(this, "Please check your internet connection.");
        }

    }

    /**
     * On success it sets DashBoardActivity.isAnyChange, empties the form and shows the new rfp_id.
     * rfp_id is read only after reset, so a success reply without it still clears the form and
     * then shows the catch's toast.
     */
    private void getResponseRFPData(String response){
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                String status = "", msg = "";
                if (!object.isNull("status") && object.has("status")) {
                    status = object.getString("status");
                }
                if (!object.isNull("msg") && object.has("msg")) {
                    msg = object.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {

                    DashBoardActivity.isAnyChange=true;
                    reset();
                    AppManager.showToast(RfpActivity.this, "Request for Pricing "+object.getString("rfp_id")+" created successfully.");
                } else {
                    AppManager.showToast(RfpActivity.this, msg);
                    boolean isUnauthorisedUser = false;
                    if (AppManager.isValidJson(object, "app_unautorised_access")) {
                        isUnauthorisedUser = !object.getBoolean("app_unautorised_access");
                    }
                    if (isUnauthorisedUser) {
                        new UnauthorizedUser(RfpActivity.this).requestLogout();
                    }
                }
            } catch (JSONException e) {
                isSubmit = true;
                e.printStackTrace();
                AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(RfpActivity.this, "Server not responding, Please try later.");
        }
        // Runs after every path, so the save button works again once any reply has arrived.
        isSubmit = true;
    }

    /**
     * Returns the screen to its empty state: the photo strip is hidden, the four rfp_ preferences
     * are removed, every field is blanked, and the photo lists, counter and static ids are
     * cleared. The loaded priority and category lists are kept, and image files already written
     * stay on disk.
     */
    private void reset(){
        lyt_image.setVisibility(View.GONE);
        PreferencesManager.getInstance().removePreferences("rfp_category");
        PreferencesManager.getInstance().removePreferences("rfp_priority");
        PreferencesManager.getInstance().removePreferences("rfp_problem");
        PreferencesManager.getInstance().removePreferences("rfp_sp");
        //----------------------------------------------------------------------------------------------

        txt_loc.setText("");
        // Clearing the text is not enough. Saving reads the ids from the static fields and
        // preferences, which are cleared separately.
        txt_at.setText("");
        txt_asset.setText("");
        txt_sp.setText("");
        edt_title.setText("");
        txt_problem.setText("");
        txt_priority.setText("");
        txt_category.setText("");
        edt_request.setText("");
        txt_desc.setText("");

        //---------
        imageArray.clear();
        // Clearing the shared imageArray empties the adapter's data as well. With count back at 0,
        // the next photo is named "1.png" again.
        fileArrayList.clear();
        count = 0;

        selected_sp=new ArrayList<>();
        loc_id = "";
        at_id = "";
        asset_id = "";
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static ids and the rfp_ preferences would otherwise carry over into the next
        // RfpActivity, so reset runs here before AppManager.clearImage.
        reset();
        AppManager.clearImage();
    }

    /**
     * The adapter is given the same imageArray instance and this activity as its ImageVisiblity.
     * The list lays photos out horizontally, not reversed.
     */
    private void setImageViews() {

        count = 0;

        imageHelper = this;
        imagePicker = new ImagePicker(RfpActivity.this, imageHelper);

        lyt_image = findViewById(R.id.lyt_image);
        imageArray = new ArrayList<>();
        list = findViewById(R.id.list);
        imageVisiblity = this;
        listAdapter = new ImageListAdapterOld(RfpActivity.this, imageArray, false,this);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(listAdapter);

    }

    /**
     * Shows the strip only while at least one photo path is held. storeImage calls this after a
     * photo is added, and imageVisible calls it when invoked through the interface.
     */
    public void savePhotoVisibility() {
        if (imageArray.size() > 0) {
            lyt_image.setVisibility(View.VISIBLE);
        } else {
            lyt_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void imageVisible() {
        savePhotoVisibility();
    }

    /**
     * Type 0 means camera and type 1 means gallery. The choice is recorded before the permission
     * check, so when the check returns false nothing is launched now and
     * onRequestPermissionsResult can start the same picker later.
     */
    @Override
    public void imageResponse(int type) {
        boolean result = PermissionManager.checkPhotoPermission(RfpActivity.this);

        if (type == 0) {
            userChoosenTask = "Take Photo";
            if (result) imagePicker.cameraIntent();
        } else if (type == 1) {
            userChoosenTask = "Choose from Library";
            if (result) imagePicker.galleryIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 123 is handled. The picker starts again only when the first result is
        // PERMISSION_GRANTED, and the choice recorded in userChoosenTask decides which one.
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo"))
                        imagePicker.cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        imagePicker.galleryIntent();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request code 1 (SELECT_FILE) goes to the gallery handler,
        // code 0 (REQUEST_CAMERA) to the camera handler, and any other code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * Finds the photo through the URI kept in imagePicker.imageUri, not through the returned
     * intent. The compressed bitmap is stored under the next number; after two saved photos it
     * becomes "3.png". A null bitmap leaves count unchanged.
     */
    private void onCaptureImageResult(Intent data) {

        try {
            String path = ImagePicker.getRealPathFromURI(RfpActivity.this, imagePicker.imageUri);
            Bitmap thumbnail = ImagePicker.getCompressedImageBitmap(path);


            if (thumbnail != null) {
                count++;
                String imageName = count + ".png";
                storeImage(thumbnail, imageName);

            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both
            // catches here only print the stack trace and show no message.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts a path that contains one of the listed extensions in exactly that letter case.
     * "photo.jpeg" passes, while "photo.Jpg" or "photo.webp" gets the format toast. A null path or
     * null intent does nothing.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        try {
            if (data != null) {
                Uri selectedImage = data.getData();
                String selectedImagePath = FilePath.getPath(RfpActivity.this, selectedImage);
                Bitmap thumbnail;

                if (selectedImagePath != null) {
                    if (selectedImagePath.contains(".jpg") ||
                            selectedImagePath.contains(".JPG") ||
                            selectedImagePath.contains(".png") ||
                            selectedImagePath.contains(".PNG") ||
                            selectedImagePath.contains(".JPEG") ||
                            selectedImagePath.contains(".jpeg")) {
                        thumbnail = ImagePicker.getCompressedImageBitmap(selectedImagePath);

                        if (thumbnail != null) {
                            count++;
                            String imageName = count + ".png";
                            storeImage(thumbnail, imageName);

                        }
                    } else {
                        AppManager.showToast(RfpActivity.this, "Please select a valid image format");
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            AppManager.showToast(RfpActivity.this, "Unable to attach the selected image.");
        }
    }

    /**
     * Writes the bitmap as a PNG into the ecotrak/image folder under the public Pictures
     * directory, then decides whether to attach it. When count is 1, delete is called on the
     * ecotrak folder before mkdirs creates the image folder.
     */
    private boolean storeImage(Bitmap imageData, String filename) {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ecotrak/image";

        File dir = new File(filePath);

        if (count == 1) {
            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ecotrak";
            File rootDir = new File(root);
            if (rootDir.exists()) {
                rootDir.delete();
            }
        }

        dir.mkdirs();
        try {
            filePath = dir.toString() + File.separator + filename;
            FileOutputStream fOut = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fOut);
            // PNG is lossless, so the quality value of 100 does not change the output.
            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);
            try {
                bos.flush();
            } finally {
                bos.close();
            }

            File file = new File(filePath);
            // Converts bytes to megabytes. For example, 2,621,440 bytes is 2560 KB, which is 2.5
            // MB.
            double mb = (file.length() / 1024.0) / 1024.0;

            // A file exactly at Constants.DEFAULT_MB_IMAGE passes; only a larger one is refused.
            if (!(mb > Constants.DEFAULT_MB_IMAGE)) {
                // The total is checked on the field list, rebuilt from the attached paths plus the
                // new file, and passed to Utils.isWithinUploadLimit. If the total is too large the
                // new file is taken off the list again and its path is never added, though the
                // file stays on disk.
                fileArrayList.clear();
                for (String p : imageArray) {
                    fileArrayList.add(new File(p));
                }
                fileArrayList.add(file);
                if(Utils.isWithinUploadLimit(fileArrayList)){
                    imageArray.add(filePath);
                    savePhotoVisibility();
                } else {
                    fileArrayList.remove(file);
                    AppManager.showToast(this, "Files total size must be lesser or equal to 24,5MB.");
                }
            }  else {
                AppManager.showToast(this, String.format("File size must be lesser or equal to %sMB", Double.valueOf(Constants.DEFAULT_MB_IMAGE)));
            }



        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }
        // The adapter is refreshed after every successful write. A true result means the file was
        // written, not that it was attached.
        listAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The type codes match the ApiCall tags used above: 0 locations, 1 asset types, 2 assets, 3
     * problem data, 4 providers, 5 save. Any other code is ignored.
     */
    @Override
    public void serverResponse(String response, int type) {
        switch (type){
            case 0:
                getLocResponse(response);
                break;
            case 1:
                getResponseAt(response);
                break;
            case 2:
                getResponseAl(response);
                break;
            case 3:
                getResponseDd(response);
                break;
            case 4:
                getResponseSp(response);
                break;
            case 5:
                getResponseRFPData(response);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing the activity leads to onDestroy, which resets the shared ids and preferences.
        finish();
    }

}
