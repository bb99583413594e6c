/*
 * Runs a screen for raising a request for pricing against one asset: it shows the asset's name,
 * type, thumbnail and warranty icon, and collects a title, requester, description, problem type,
 * priority, category, service providers and up to five photos, then posts them to the server. The
 * choice lists come from a GET whose reply fills the problem, priority, category and provider
 * lists and preselects defaults, and the provider list is fetched again for each chosen problem
 * type. Selected ids travel through the shared preferences rfp_category, rfp_priority, rfp_problem
 * and rfp_sp: init clears them, the category, priority and problem clicks clear them before a new
 * pick, saveRequestRfp reads them and reset removes them. Server replies arrive in serverResponse,
 * which dispatches on request code 0, 1 or 2. Photos are compressed, saved as numbered PNG files
 * under the public Pictures folder and shown in a horizontal strip, subject to a per-file size
 * check and a total size check.
 */
package com.cylatec.fragments.rfp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.adapters.image.ImageListAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.DataListDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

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
 * Serves as its own ApiResponse, click listener, ImageHelper and ImageVisiblity, so ApiCall,
 * ImagePicker and the image list adapter all call back into this same instance.
 */
public class RFPFragment extends Fragment implements ApiResponse, View.OnClickListener, ImageHelper, ImageVisiblity {

    /**
     * The host activity's intent, read once in init for the asset extras.
     */
    Intent intent;
    RelativeLayout lyt_parent;
    LinearLayout lyt_main;
    LinearLayout layoutBottom;
    LinearLayout lyt_form;
    LinearLayout lyt_alert;
    LinearLayout lyt_save;
    LinearLayout lyt_buttons;
    ImageView img_icon;

    EditText edt_request, edt_title;
    ProgressBar progressBarImage;

    ArrayList<Lists> problem;
    ArrayList<Lists> priorities;
    ArrayList<SpListItem> service_providers;
    ArrayList<Lists> category_type;

    TextView txt_sp, txt_priority, txt_problem, txt_save, txt_category, txt_photo;
    TextView txt_name, txt_msg, txt_type, txt_waranty, txt_desc, txt_totalSpend;
    TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7;


    /**
     * Asset details start with these defaults and are overwritten first by intent extras in init
     * and later by stored preferences in setEdtAsset.
     */
    String assetName = "";
    String assetType = "";
    /**
     * assetWs picks the warranty icon: "0" shows img_nuw and any other value shows img_uw; the
     * image strings stay "None" unless something supplies a location.
     */
    String assetWs = "0", assetLargeImage = "None", assetThumbImage = "None";
    String ast_typeId = "";
    String locationId = "";
    /**
     * Holds this fragment as the callback handed to each ApiCall; every request method sets it
     * again before building its call.
     */
    ApiResponse apiResponse;

    // Image picker
    Uri imageUri;
    /**
     * Remembers whether the user asked for the camera or the gallery, so
     * onRequestPermissionsResult can resume that action once permission is granted.
     */
    private String userChoosenTask;
    /**
     * Request codes passed to startActivityForResult and compared again in onActivityResult to
     * route the result.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Numbers the saved photo files; it is raised before each store, so the first photo becomes
     * 1.png, and reset sets it back to 0.
     */
    int count = 0;
    /**
     * Paths of accepted photos. The adapter is given this same list, so adding to it and calling
     * notifyDataSetChanged updates the strip, and the camera click caps it at five entries.
     */
    ArrayList<String> imageArray;
    /**
     * Scratch list rebuilt on every store to hold the existing photos plus the new one for the
     * total size check.
     */
    ArrayList<File> fileArrayList;
    RecyclerView list;
    LinearLayoutManager mLayoutManager;
    LinearLayout lyt_image;
    LinearLayout lyt_camera;
    ImagePicker imagePicker;
    ImageHelper imageHelper;
    ImageVisiblity imageVisiblity;
    ImageListAdapterOld listAdapter;
    ImageView img_asset, img_pws;
    /**
     * Blocks double submission: a Save tap sets it to false, and it returns to true when
     * validation fails or when the submit response has been handled.
     */
    boolean isSubmit = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because init looks up every view from it and wires the
        // listeners before the view is returned.
        View v = inflater.inflate(R.layout.rfp, container, false);
        init(v);
        return v;
    }

    /**
     * Turns the form into a read-only alert: the icon and buttons are hidden, the form and alert
     * stay visible, and the message names the selected location and admin email taken from
     * preferences, which are empty when the keys are absent.
     */
    private void showLocationOnholdPopup(View view) {
        img_icon = view.findViewById(R.id.img_icon);
        img_icon.setVisibility(View.GONE);
        lyt_buttons = view.findViewById(R.id.lyt_buttons);
        lyt_buttons.setVisibility(View.GONE);
        lyt_form = view.findViewById(R.id.lyt_form);
        lyt_form.setVisibility(View.VISIBLE);
        lyt_parent = view.findViewById(R.id.lyt_parent);
        layoutBottom = view.findViewById(R.id.layoutBottom);
        layoutBottom.setBackgroundColor(getResources().getColor(R.color.appBlack));
        lyt_alert = view.findViewById(R.id.lyt_alert);
        lyt_alert.setVisibility(View.VISIBLE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setTextColor(getResources().getColor(R.color.appWhite));

        String adminEmail = "";
        String locationName = "";
        if (PreferencesManager.getInstance().containPreferences("admin_email")) {
            adminEmail = PreferencesManager.getInstance().getPreferencesString("admin_email", "");
        }

        if (PreferencesManager.getInstance().containPreferences("selected_location_name")) {
            locationName = PreferencesManager.getInstance().getPreferencesString("selected_location_name", "");
        }

        String msg = "Unable to create RFP as " + locationName + " is in On Hold status.\n Please reach out to your site admin for assistance" +
                "\n\n Site Admin: " + adminEmail;
        txt_msg.setText(msg);

        // Setting a listener makes the alert clickable, so taps on it are consumed there and do
        // not reach the views behind it.
        lyt_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Wires the whole screen in order: it resets the selection state, reads the asset extras, sets
     * up labels, the asset image and warranty icon, the list fields, the text inputs and the photo
     * strip, and finally checks the location status.
     */
    private void init(View view) {

        fileArrayList = new ArrayList<>();
        problem = new ArrayList<>();
        priorities = new ArrayList<>();
        service_providers = new ArrayList<>();
        category_type = new ArrayList<>();
        // Clearing the four selection keys on each creation keeps a choice left over from an
        // earlier visit from being sent by saveRequestRfp.
        PreferencesManager.getInstance().setPreferencesString("rfp_category", "");
        PreferencesManager.getInstance().setPreferencesString("rfp_priority", "");
        PreferencesManager.getInstance().setPreferencesString("rfp_problem", "");
        PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");

        apiResponse = this;

        progressBarImage = view.findViewById(R.id.asset_view_progress_bar_image);

        // Each extra replaces its default only when present, so a missing "ws" keeps "0" and a
        // missing image keeps "None".
        intent = getActivity().getIntent();
        if (intent.hasExtra("name")) {
            assetName = intent.getStringExtra("name");
        }
        if (intent.hasExtra("type")) {
            assetType = intent.getStringExtra("type");
        }
        if (intent.hasExtra("ws")) {
            assetWs = intent.getStringExtra("ws");
        }
        if (intent.hasExtra("image_large")) {
            assetLargeImage = intent.getStringExtra("image_large");
        }
        if (intent.hasExtra("image_thumb")) {
            assetThumbImage = intent.getStringExtra("image_thumb");
        }
        if (intent.hasExtra("type_id")) {
            ast_typeId = intent.getStringExtra("type_id");
        }
        if (intent.hasExtra("location_id")) {
            locationId = intent.getStringExtra("location_id");
        }

        txt_1 = view.findViewById(R.id.txt_1);
        txt_2 = view.findViewById(R.id.txt_2);
        txt_3 = view.findViewById(R.id.txt_3);
        txt_4 = view.findViewById(R.id.txt_4);
        txt_5 = view.findViewById(R.id.txt_5);
        txt_6 = view.findViewById(R.id.txt_6);
        txt_7 = view.findViewById(R.id.txt_7);

        String str_title = getResources().getString(R.string.rfp_title);
        String str_service_vendor = getResources().getString(R.string.rfp_serviceProvider);
        String str_problem = getResources().getString(R.string.rfp_problem);
        String str_priority = getResources().getString(R.string.rfp_priory);
        String str_category = getResources().getString(R.string.rfp_category);
        String str_requestedBy = getResources().getString(R.string.rfp_requested);
        String str_desc = getResources().getString(R.string.rfp_desc);

        // Each required-field label is passed to AppManager.setRedColorAstric with its length
        // minus two, so a 10-character label gives 8.
        AppManager.setRedColorAstric(txt_1, str_title, str_title.length() - 2);
        AppManager.setRedColorAstric(txt_2, str_service_vendor, str_service_vendor.length() - 2);
        AppManager.setRedColorAstric(txt_3, str_problem, str_problem.length() - 2);
        AppManager.setRedColorAstric(txt_4, str_priority, str_priority.length() - 2);
        AppManager.setRedColorAstric(txt_5, str_category, str_category.length() - 2);
        AppManager.setRedColorAstric(txt_6, str_requestedBy, str_requestedBy.length() - 2);
        AppManager.setRedColorAstric(txt_7, str_desc, str_desc.length() - 2);

        txt_name = view.findViewById(R.id.txt_name);
        txt_name.setText(assetName);
        txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        txt_type = view.findViewById(R.id.txt_type);
        // The type label is the ast_hat string, a space and the asset type; setEdtAsset later
        // rebuilds it the same way from preferences.
        String astType = getActivity().getResources().getString(R.string.ast_hat) + " " + assetType;
        txt_type.setText(astType);

        img_asset = view.findViewById(R.id.img_large);
        img_asset.setOnClickListener(this);

        lyt_main = view.findViewById(R.id.lyt_main);
        // Touching the background drops focus from both text inputs and hides the keyboard;
        // returning false lets the touch continue to the views below.
        lyt_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                disableFocus();
                AppManager.hideSoftKeyboard(getActivity(), v);
                return false;
            }
        });
        txt_totalSpend = view.findViewById(R.id.txt_ts);
        // The total spend line is always hidden on this screen.
        txt_totalSpend.setVisibility(View.GONE);
        String logo = assetThumbImage;
        // Loads the thumbnail into the large image view. The progress bar is hidden on success and
        // on failure, and a failed load shows img_default_large instead.
        Picasso.get().load(logo).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });
        img_pws = view.findViewById(R.id.img_warranty);
        // Opens the warranty screen with the current asset details; the asset id comes from the
        // ast_name_id preference, not from the intent.
        img_pws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                disableFocus();
                Intent intent = new Intent(getActivity(), AssetWarranty.class);
                intent.putExtra("name", assetName);
                intent.putExtra("type", assetType);
                intent.putExtra("asset_id", asset_id);
                intent.putExtra("ws", assetWs);
                intent.putExtra("img_large", assetLargeImage);
                intent.putExtra("img_thumb", assetThumbImage);
                intent.putExtra("location_id", locationId);
                startActivity(intent);
            }
        });
        txt_waranty = view.findViewById(R.id.txt_waranty);

        // When def_asset is "0" the warranty icon is always shown under the asset_warranty text.
        // Otherwise the asset_da text is used and the icon appears only when is_general_visible is
        // true. The icon choice follows assetWs in both visible cases.
        String default_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        if (default_asset.equalsIgnoreCase("0")) {
            img_pws.setVisibility(View.VISIBLE);
            txt_waranty.setText(getActivity().getResources().getString(R.string.asset_warranty));
            if (assetWs.equalsIgnoreCase("0")) {
                img_pws.setImageResource(R.drawable.img_nuw);
            } else {
                img_pws.setImageResource(R.drawable.img_uw);
            }
        } else {
            boolean isGeneralVisible = PreferencesManager.getInstance().getPreferencesBoolean("is_general_visible", false);
            if (isGeneralVisible) {
                txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
                img_pws.setVisibility(View.VISIBLE);
                if (assetWs.equalsIgnoreCase("0")) {
                    img_pws.setImageResource(R.drawable.img_nuw);
                } else {
                    img_pws.setImageResource(R.drawable.img_uw);
                }
            } else {
                img_pws.setVisibility(View.GONE);
                txt_waranty.setText(getActivity().getResources().getString(R.string.asset_da));
            }
        }

        txt_priority = view.findViewById(R.id.txt_priority);
        txt_priority.setOnClickListener(this);

        txt_problem = view.findViewById(R.id.txt_problem);
        txt_problem.setOnClickListener(this);

        txt_sp = view.findViewById(R.id.txt_sp);
        txt_sp.setOnClickListener(this);

        txt_category = view.findViewById(R.id.txt_category);
        txt_category.setOnClickListener(this);

        txt_photo = view.findViewById(R.id.txt_photo);

        txt_photo.setOnClickListener(this);

        txt_save = view.findViewById(R.id.txt_save);
        txt_save.setOnClickListener(this);

        edt_title = view.findViewById(R.id.edt_title);
        // disableFocus turns focus off, so touching the title makes it focusable again; returning
        // false lets the EditText handle the touch and place the cursor.
        edt_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edt_title.setFocusableInTouchMode(true);
                return false;
            }
        });

        txt_desc = view.findViewById(R.id.txt_desc);
        // The description is edited in a NoteDialogue that receives the label and its current
        // trimmed text, so the label itself holds the value that saveRequestRfp reads.
        txt_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableFocus();
                new NoteDialogue(getActivity(), txt_desc, 5, txt_desc.getText().toString().trim()).show();
            }
        });
        edt_request = view.findViewById(R.id.edt_request);
        edt_request.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edt_request.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Image picker
        lyt_camera = view.findViewById(R.id.lyt_camera);
        // Adding a photo goes through ImagePicker, which calls back into imageResponse; at five
        // stored photos the picker is not opened.
        lyt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageArray.size() < 5) {
                    imagePicker.selectImage();
                } else {
                    AppManager.showToast(getActivity(), "The maximum number of photos is 5.");
                }
            }
        });

        lyt_image = view.findViewById(R.id.lyt_image);
        list = view.findViewById(R.id.list);
        // Must run before any photo action, because it creates imageArray, the picker and the
        // adapter that the camera click and storeImage use.
        setImageViews();

        // A stored location status of "70" shows the on-hold alert; setUserVisibleHint uses the
        // same check to skip loading the choice lists.
        if (PreferencesManager.getInstance().getPreferencesString("selected_location_status", "").equalsIgnoreCase("70")) {
            showLocationOnholdPopup(view);
        }

    }

    /**
     * Both inputs stay unfocusable until the user touches them again, which lets dialogs and list
     * pickers open without the keyboard popping up.
     */
    private void disableFocus() {
        edt_title.setFocusable(false);
        edt_request.setFocusable(false);
    }

    /**
     * Requests the providers for the chosen problem type. It is only called after the provider
     * click has checked that rfp_problem is set, and it sends that id together with location,
     * asset, role and device details.
     */
    public void getSpList() {
        String locId = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String def_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        // The customer id is derived by AppManager.getUserId from the parent id and the user id.
        String customerId = AppManager.getUserId(parent_id, def_id);
        String problemId = PreferencesManager.getInstance().getPreferencesString("rfp_problem", "");

        apiResponse = this;

        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "SpByProblemtype");

        if (AppManager.isConnectingToInternet(getActivity())) {
            String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            HashMap<String, String> stringMap = new HashMap<>();
            stringMap.put("customer_id", customerId);
            stringMap.put("location_id", locId);
            stringMap.put("asset_type_id", ast_typeId);
            stringMap.put("asset_id", asset_id);
            stringMap.put("problem_type_id", problemId);
            stringMap.put("role_id", role_id);
            stringMap.put("deviceType", "android");
            stringMap.put("device_version", DeviceInfoManager.getVrsion());

            // Request code 2 routes the reply to getResponseSpList through serverResponse.
            ApiCall apiCall = new ApiCall(getActivity(), stringMap, apiResponse, 2);
            apiCall.execute(new String[]{url, "post"});
        } else {
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }

    }

    /**
     * Parses the provider reply and opens the multi-select dialog. Only a "Success" status with
     * data.serviceproviders builds the list, and other replies show the server message.
     */
    private void getResponseSpList(String str) {
        if (str != null) {
            // The list is rebuilt on each reply, replacing any providers loaded earlier with the
            // choice lists.
            service_providers = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(str);
                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    if (jsonObject.has("data")) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject.has("serviceproviders")) {
                            JSONArray jsonArrayShift = jsonObject.getJSONArray("serviceproviders");
                            for (int i = 0; i < jsonArrayShift.length(); i++) {
                                jsonObject = new JSONObject("" + jsonArrayShift.get(i));
                                String value = jsonObject.has("value") ? jsonObject.getString("value") : "None";
                                // A missing or invalid name is shown as "None", and an invalid key
                                // becomes empty, which the preselection check below then skips.
                                if (!AppManager.isValidString(value)) {
                                    value = "None";
                                }
                                String key = jsonObject.has("key") ? jsonObject.getString("key") : "";
                                if (!AppManager.isValidString(key)) {
                                    key = "";
                                }
                                // Wrapping both sides in commas matches whole ids only: with
                                // rfp_sp "3,7", key "7" is found in ",3,7," but key "37" is not.
                                boolean isSelect = false;
                                String spList = PreferencesManager.getInstance().getPreferencesString("rfp_sp", "");
                                // Previously chosen providers are those whose key is one of the
                                // ids of the stored rfp_sp string ("3,7").
                                if (!key.isEmpty() && ("," + spList + ",").contains("," + key + ",")) {
                                    isSelect = true;
                                }
                                SpListItem shiftItem = new SpListItem(value, key, isSelect);
                                service_providers.add(shiftItem);
                            }

                            // The dialog writes into txt_sp; an empty list only shows a toast.
                            if (service_providers.size() > 0) {
                                new SpListDialogue(getActivity(), service_providers, txt_sp, 1).show();
                            } else {
                                AppManager.showToast(getActivity(), "No record available.");
                            }
                        } else {
                            AppManager.showToast(getActivity(), msg);
                        }
                    } else {
                        AppManager.showToast(getActivity(), msg);
                    }
                } else {
                    AppManager.showToast(getActivity(), msg);
                    // Logout happens only when the reply carries app_unautorised_access set to
                    // false; without that key, access is taken as allowed and only the message is
                    // shown.
                    boolean isAccess = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        isAccess = jsonObject.getBoolean("app_unautorised_access");
                    } else {
                        isAccess = true;
                    }
                    if (!isAccess) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                // Unparsable JSON and a null reply both end in the same "Server not responding"
                // toast.
                e.printStackTrace();
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
    }

    /**
     * Fetches the problem, priority, category and provider choices with a GET whose location,
     * asset type, customer and asset ids go in the query string.
     */
    private void getRequestDdList() {
        String locId = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String def_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String customerId = AppManager.getUserId(parent_id, def_id);
        apiResponse = this;
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "rfp")
                + "?location_id=" + locId + "&asset_type_id=" + ast_typeId + "&customer_id=" + customerId + "&asset_id=" + asset_id;
        if (AppManager.isConnectingToInternet(getActivity())) {
            // Request code 0 routes the reply to getResponseDdList.
            ApiCall apiCall = new ApiCall(getActivity(), apiResponse, 0);
            apiCall.execute(new String[]{url, "get"});
        } else {
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }
    }

    /**
     * Collects the form, attaches the stored photos and posts the request. Text fields come from
     * the views and the selection ids from preferences.
     */
    private void saveRequestRfp() {
        String title = edt_title.getText().toString().trim();
        String desc = txt_desc.getText().toString().trim();
        String requestBy = edt_request.getText().toString().trim();
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String locId = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String customerId = AppManager.getUserId(parent_id, user_id);
        String category = PreferencesManager.getInstance().getPreferencesString("rfp_category", "");
        String priority = PreferencesManager.getInstance().getPreferencesString("rfp_priority", "");
        String problemType = PreferencesManager.getInstance().getPreferencesString("rfp_problem", "");
        String sp_list = PreferencesManager.getInstance().getPreferencesString("rfp_sp", "");

        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "rfp");
        ArrayList<File> files = new ArrayList<>();
        // Only the first five paths can be added, one per case, and a path whose file no longer
        // exists is dropped without a message.
        for (int i = 0; i < imageArray.size(); i++) {
            switch (i) {
                case 0:
                    File file1 = new File(imageArray.get(0));
                    if (file1.exists()) {
                        files.add(file1);
                    }
                    break;
                case 1:
                    File file2 = new File(imageArray.get(1));
                    if (file2.exists()) {
                        files.add(file2);
                    }
                    break;
                case 2:
                    File file3 = new File(imageArray.get(2));
                    if (file3.exists()) {
                        files.add(file3);
                    }
                    break;
                case 3:
                    File file4 = new File(imageArray.get(3));
                    if (file4.exists()) {
                        files.add(file4);
                    }
                    break;
                case 4:
                    File file5 = new File(imageArray.get(4));
                    if (file5.exists()) {
                        files.add(file5);
                    }
                    break;

            }
        }

        // Checks run in a fixed order: connection, title, problem type, providers, priority,
        // category, requested by, description. The first failure shows its toast and sets isSubmit
        // back to true so Save can be tapped again.
        if (AppManager.isConnectingToInternet(getActivity())) {
            if (AppManager.isValidString(title)) {
                if (AppManager.isValidString(problemType)) {
                    if (AppManager.isValidString(sp_list)) {
                        if (AppManager.isValidString(priority)) {
                            if (AppManager.isValidString(category)) {
                                if (AppManager.isValidString(requestBy)) {
                                    if (AppManager.isValidString(desc)) {

                                        HashMap<String, String> stringMap = new HashMap<>();

                                        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                                        stringMap.put("customer_id", customerId);
                                        stringMap.put("title", title);
                                        stringMap.put("location_id", locId);
                                        stringMap.put("asset_type_id", ast_typeId);
                                        stringMap.put("asset_id", asset_id);
                                        stringMap.put("requested_by", requestBy);
                                        stringMap.put("work_description", desc);
                                        stringMap.put("priority_id", priority);
                                        stringMap.put("category_type_id", category);
                                        stringMap.put("problem_type_id", problemType);
                                        stringMap.put("serviceproviders", sp_list);
                                        stringMap.put("deviceType", "android");
                                        stringMap.put("device_version", DeviceInfoManager.getVrsion());
                                        // posts the form fields together with the attached images
                                        ApiCall apiCall = new ApiCall(getActivity(), stringMap, this, 1, files);
                                        apiCall.execute(new String[]{url, "post"});
                                    } else {
                                        isSubmit = true;
                                        AppManager.showToast(getActivity(), "Please enter description");
                                    }
                                } else {
                                    isSubmit = true;
                                    AppManager.showToast(getActivity(), "Please enter requested by");
                                }
                            } else {
                                isSubmit = true;
                                AppManager.showToast(getActivity(), "Please select category type");
                            }
                        } else {
                            isSubmit = true;
                            AppManager.showToast(getActivity(), "Please select priority type");
                        }
                    } else {
                        isSubmit = true;
                        AppManager.showToast(getActivity(), "Please select service provider");
                    }
                } else {
                    isSubmit = true;
                    AppManager.showToast(getActivity(), "Please select problem type");
                }
            } else {
                isSubmit = true;
                AppManager.showToast(getActivity(), "Please enter RFP title");
            }
        } else {
            isSubmit = true;
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }

    }

    @Override
    public void serverResponse(String response, int requestCode) {
        switch (requestCode) {
            case 0:
                getResponseDdList(response);
                break;
            case 1:
                getResponseRFPData(response);
                break;
            case 2:
                getResponseSpList(response);
                break;
        }
    }

    /**
     * Handles the submit reply. On "Success" the form is reset and the new id is shown, so an
     * rfp_id of 42 gives "Request for Pricing 42 created successfully."
     */
    private void getResponseRFPData(String str) {
        if (str != null) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    // Reset runs before rfp_id is read, so the form is already cleared even if
                    // that key turns out to be missing.
                    reset();
                    String id = jsonObject.getString("rfp_id");
                    String message = "Request for Pricing " + id + " created successfully.";
                    AppManager.showToast(getActivity(), message);
                } else {
                    AppManager.showToast(getActivity(), msg);
                    // Same logout rule as the provider reply: only an explicit false for
                    // app_unautorised_access forces logout.
                    boolean isAccess = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        isAccess = jsonObject.getBoolean("app_unautorised_access");
                    } else {
                        isAccess = true;
                    }
                    if (!isAccess) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                isSubmit = true;
                e.printStackTrace();
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
        // Runs after every outcome, success, failure, parse error or null, so Save is always
        // usable again once a reply arrives.
        isSubmit = true;
    }

    /**
     * Parses the choice lists from the "record" object and fills the problem, priority, category
     * and provider lists. It also preselects the default priority and a category named Repair.
     */
    private void getResponseDdList(String response) {
        if (response != null) {
            if (response != null) {
                // All four lists are replaced, so reloading on each visibility change does not
                // append duplicates.
                problem = new ArrayList<>();
                priorities = new ArrayList<>();
                service_providers = new ArrayList<>();
                category_type = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.has("status") ? jsonObject.getString("status") : "";
                    String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
                    if (status.equalsIgnoreCase("Success")) {
                        if (jsonObject.has("record")) {
                            jsonObject = jsonObject.getJSONObject("record");

                            if (jsonObject.has("Assetproblems")) {
                                JSONArray jsonArrayShift = jsonObject.getJSONArray("Assetproblems");
                                for (int i = 0; i < jsonArrayShift.length(); i++) {
                                    JSONObject item = new JSONObject("" + jsonArrayShift.get(i));
                                    String value = item.has("value") ? item.getString("value") : "None";
                                    if (!AppManager.isValidString(value)) {
                                        value = "None";
                                    }
                                    String key = item.has("key") ? item.getString("key") : "";
                                    if (!AppManager.isValidString(key)) {
                                        key = "";
                                    }
                                    Lists list = new Lists(value, key);
                                    problem.add(list);
                                }
                            }

                            if (jsonObject.has("Priorties")) {
                                JSONArray jsonArrayShift = jsonObject.getJSONArray("Priorties");
                                for (int i = 0; i < jsonArrayShift.length(); i++) {
                                    JSONObject item = new JSONObject("" + jsonArrayShift.get(i));
                                    String value = item.has("value") ? item.getString("value") : "None";
                                    if (!AppManager.isValidString(value)) {
                                        value = "None";
                                    }
                                    String key = item.has("key") ? item.getString("key") : "";
                                    if (!AppManager.isValidString(key)) {
                                        key = "";
                                    }
                                    Lists list = new Lists(value, key);
                                    priorities.add(list);
                                }
                            }

                            // Each default entry writes the label and the rfp_priority key, so
                            // with several entries the last one wins.
                            if (jsonObject.has("Priority_default")) {
                                JSONArray jsonArrayShift = jsonObject.getJSONArray("Priority_default");
                                for (int i = 0; i < jsonArrayShift.length(); i++) {
                                    JSONObject item = jsonArrayShift.getJSONObject(i);
                                    String value = item.has("value") ? item.getString("value") : "None";
                                    if (!AppManager.isValidString(value)) {
                                        value = "None";
                                    }
                                    String key = item.has("key") ? item.getString("key") : "";
                                    if (!AppManager.isValidString(key)) {
                                        key = "";
                                    }
                                    txt_priority.setText(value);
                                    PreferencesManager.getInstance().setPreferencesString("rfp_priority", key);

                                }
                            }

                            if (jsonObject.has("category_type")) {
                                JSONArray jsonArrayShift = jsonObject.getJSONArray("category_type");
                                for (int i = 0; i < jsonArrayShift.length(); i++) {
                                    JSONObject item = new JSONObject("" + jsonArrayShift.get(i));
                                    String value = item.has("value") ? item.getString("value") : "None";
                                    if (!AppManager.isValidString(value)) {
                                        value = "None";
                                    }
                                    String key = item.has("key") ? item.getString("key") : "";
                                    if (!AppManager.isValidString(key)) {
                                        key = "";
                                    }
                                    Lists list = new Lists(value, key);
                                    category_type.add(list);
                                    // A category whose name is "Repair", compared
                                    // case-insensitively, is preselected in the label and in
                                    // rfp_category; if several match, the last one is kept.
                                    if (item.getString("value").equalsIgnoreCase("Repair")) {
                                        txt_category.setText(item.getString("value"));
                                        PreferencesManager.getInstance().setPreferencesString("rfp_category", item.getString("key"));
                                    }
                                }
                            }

                            if (jsonObject.has("Serviceproviders")) {
                                JSONArray jsonArrayShift = jsonObject.getJSONArray("Serviceproviders");
                                for (int i = 0; i < jsonArrayShift.length(); i++) {
                                    JSONObject item = new JSONObject("" + jsonArrayShift.get(i));
                                    String value = item.has("value") ? item.getString("value") : "None";
                                    if (!AppManager.isValidString(value)) {
                                        value = "None";
                                    }
                                    String key = item.has("key") ? item.getString("key") : "";
                                    if (!AppManager.isValidString(key)) {
                                        key = "";
                                    }

                                    // Providers from this list start unselected; the per-problem
                                    // reply in getResponseSpList applies the rfp_sp preselection.
                                    SpListItem shiftItem = new SpListItem(value, key, false);
                                    service_providers.add(shiftItem);
                                }
                            }
                        }

                    } else {
                        AppManager.showToast(getActivity(), msg);
                        boolean isAccess = false;
                        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                            isAccess = jsonObject.getBoolean("app_unautorised_access");
                        } else {
                            isAccess = true;
                        }
                        if (!isAccess) {
                            UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                            unauthorizedUser.requestLogout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppManager.showToast(getActivity(), "Server not responding, Please try later.");
                }
            } else {
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_large:
                disableFocus();
                // The dialog receives both the large and the thumbnail locations.
                String logo = assetLargeImage;
                String url = assetThumbImage;
                new LargeImageDialogue(getActivity(), logo, url).show();
                break;
            case R.id.txt_category:
                disableFocus();
                // Clearing the old choice from the label and the preference first means that
                // dismissing the dialog without a pick leaves the field empty, which
                // saveRequestRfp then rejects.
                PreferencesManager.getInstance().setPreferencesString("rfp_category", "");
                txt_category.setText("");
                if (category_type.size() > 0) {
                    new DataListDialogue(getActivity(), category_type, txt_category, 5).show();
                } else {
                    AppManager.showToast(getActivity(), "No record available.");
                }
                break;
            case R.id.txt_priority:
                disableFocus();
                PreferencesManager.getInstance().setPreferencesString("rfp_priority", "");
                txt_priority.setText("");
                if (priorities.size() > 0) {
                    new DataListDialogue(getActivity(), priorities, txt_priority, 4).show();
                } else {
                    AppManager.showToast(getActivity(), "No record available.");
                }
                break;
            case R.id.txt_sp:
                disableFocus();
                String problemTypeId = PreferencesManager.getInstance().getPreferencesString("rfp_problem", "");
                // Providers depend on the problem type, so the server is asked only once a problem
                // id is stored.
                if (problemTypeId.length() > 0) {
                    getSpList();
                } else {
                    AppManager.showToast(getActivity(), "Select Problem Type First");
                }

                break;
            case R.id.txt_problem:
                disableFocus();
                // Choosing a new problem type also drops the chosen providers, because they were
                // fetched for the previous problem.
                PreferencesManager.getInstance().setPreferencesString("rfp_problem", "");
                txt_problem.setText("");
                PreferencesManager.getInstance().setPreferencesString("rfp_sp", "");
                txt_sp.setText("");
                if (problem.size() > 0) {
                    new DataListDialogue(getActivity(), problem, txt_problem, 3).show();
                } else {
                    AppManager.showToast(getActivity(), "No record available.");
                }
                break;

            case R.id.txt_save:
                // The first tap sets the flag to false, so further taps are ignored until
                // saveRequestRfp or the response handler sets it back to true.
                if (isSubmit) {
                    isSubmit = false;
                    disableFocus();
                    AppManager.hideSoftKeyboard(getActivity(), view);
                    saveRequestRfp();
                }
                break;
        }
    }

    /**
     * Opens a chooser for any image type; the result comes back under SELECT_FILE.
     */
    public void galleryIntent()//For open Gallery
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * Inserts an empty MediaStore image row and hands its URI to the camera as EXTRA_OUTPUT, so
     * the full-size photo is written there; imageUri is kept in a field for onCaptureImageResult.
     */
    private void cameraIntent()//For open Camera
    {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Creates the picker, an empty photo list and the horizontal adapter bound to that list; count
     * restarts at 0.
     */
    private void setImageViews() {
        count = 0;
        imageHelper = this;
        imagePicker = new ImagePicker(getActivity(), imageHelper);
        imageArray = new ArrayList<>();
        imageVisiblity = this;
        listAdapter = new ImageListAdapterOld(getActivity(), imageArray, false, imageVisiblity);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(listAdapter);
    }

    /**
     * The strip is shown only while at least one photo is stored.
     */
    public void savePhotoVisibility(){
        if (imageArray.size() > 0){
            lyt_image.setVisibility(View.VISIBLE);
        } else {
            lyt_image.setVisibility(View.GONE);
        }
    }

    @Override
    public void imageVisible() {
        savePhotoVisibility();
    }

    @Override
    public void imageResponse(int click) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            result = PermissionManager.checkPhotoPermission(getContext());
        }

        switch (click) {
            case 0:
                userChoosenTask = "Take Photo";
                if (result)
                    cameraIntent();
                break;

            case 1:
                userChoosenTask = "Choose from Library";
                if (result)
                    galleryIntent();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:// custom photo permission request code
                if (grantResults.length > 0) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (userChoosenTask.equals("Take Photo"))
                            imagePicker.cameraIntent();
                        else if (userChoosenTask.equals("Choose from Library"))
                            imagePicker.galleryIntent();
                    }
                    break;
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
            }
        }
    }

    /**
     * Reads the photo from imageUri rather than from the returned intent, because the camera wrote
     * to the EXTRA_OUTPUT location. A compressed bitmap raises count and is stored as count.png.
     */
    private void onCaptureImageResult(Intent data) {

        String imagePath = null;
        try {
            imagePath = Build.VERSION.SDK_INT >= 23 ? ImagePicker.getRealPathFromURI(getContext(), imageUri) : null;
            Bitmap bitmap = ImagePicker.getCompressedImageBitmap(imagePath);
            if (bitmap != null) {
                count += 1;
                storeImage(bitmap, count + ".png");
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the picked URI to a file path, accepts common JPEG and PNG extensions, and stores a
     * compressed copy under the next number.
     */
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            Uri selectedImageUri = data.getData();

            try {
                String selectedImagePath = null;
                selectedImagePath = Build.VERSION.SDK_INT >= 23 ? FilePath.getPath(getContext(), selectedImageUri) : null;
                // The extension test looks anywhere in the path and only matches these exact
                // casings, so "/a/photo.jpg" passes while ".webp" or ".Jpg" shows the format
                // toast.
                if (((selectedImagePath.contains(".jpg")) || (selectedImagePath.contains(".JPG")) ||
                        (selectedImagePath.contains(".png")) || (selectedImagePath.contains(".PNG")) ||
                        (selectedImagePath.contains(".JPEG") || (selectedImagePath.contains(".jpeg"))))) {
                    Bitmap bitmap = ImagePicker.getCompressedImageBitmap(selectedImagePath);
                    if (bitmap != null) {
                        count += 1;
                        storeImage(bitmap, count + ".png");
                    }
                } else {
                    AppManager.showToast(getActivity(), "Please select a valid image format");
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the bitmap as a PNG in the assetapp/image folder under public Pictures, then applies
     * the per-file limit and the total upload limit before adding the path to the strip. It
     * returns false only when writing fails.
     */
    private boolean storeImage(Bitmap imageData, String filename) {
        String iconsStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/assetapp/image";
        File sdIconStorageDir = new File(iconsStoragePath);

        // The first photo of a session, count 1, first tries to delete the assetapp folder.
        if (count == 1) {
            String iconsStoragePath1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/assetapp";
            File dir = new File(iconsStoragePath1);

            if (dir.exists()) {
                dir.delete();
            }
        }

        // The target folder is created if needed before opening the file.
        sdIconStorageDir.mkdirs();
        try {
            String filePath = sdIconStorageDir.toString() + File.separator + filename;

            FileOutputStream fileOutputStream = new FileOutputStream(filePath);

            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);

            // Flushing inside try and closing in finally makes sure the stream is closed even if
            // the flush throws.
            try {
                bos.flush();
            } finally {
                bos.close();
            }

            File file = new File(filePath);

            // Bytes are converted to megabytes by dividing by 1024 twice, so 3,145,728 bytes gives
            // 3.0, which is then compared with Constants.DEFAULT_MB_IMAGE.
            double fileSizeInMB = (double) file.length() / 1024 / 1024;
            if (fileSizeInMB > Constants.DEFAULT_MB_IMAGE) {
                AppManager.showToast(getActivity(), String.format("File size must be lesser or equal to %sMB",
                        Double.valueOf(Constants.DEFAULT_MB_IMAGE)));
            } else {

                // fileArrayList holds the photos in the strip and this one. Utils.isWithinUploadLimit
                // judges that whole list to decide whether the new image fits the total.
                fileArrayList.clear();
                for (String p : imageArray) {
                    fileArrayList.add(new File(p));
                }
                fileArrayList.add(file);
                // Utils.isWithinUploadLimit judges the existing photos plus the new file as one
                // list.
                boolean isSizeExit = Utils.isWithinUploadLimit(fileArrayList);

                if (isSizeExit) {
                    imageArray.add(filePath);
                    savePhotoVisibility();
                } else {
                    // On rejection the new file is taken off the scratch list and its path is not
                    // added to imageArray, so it is never uploaded.
                    fileArrayList.remove(fileArrayList.size() - 1);
                    AppManager.showToast(getActivity(), "Files total size must be lesser or equal to 24,5MB.");
                }
            }


        } catch (FileNotFoundException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            return false;
        }

        // Runs after both the accept and the reject branches so the strip always reflects
        // imageArray.
        listAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                lyt_save = getActivity().findViewById(R.id.lyt_save);
                lyt_save.setVisibility(View.GONE);

                if (!PreferencesManager.getInstance().getPreferencesString("selected_location_status", "").equalsIgnoreCase("70")) {
                    getRequestDdList();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setEdtAsset();
    }

    /**
     * Clears the selection preferences, form text and photo state after a successful submit.
     * imageArray and fileArrayList are emptied and image numbering restarts.
     */
    private void reset() {
        // Removing the keys reads the same as empty strings here, because every reader in this
        // fragment passes "" as the default.
        lyt_image.setVisibility(View.GONE);
        PreferencesManager.getInstance().removePreferences("rfp_category");
        PreferencesManager.getInstance().removePreferences("rfp_priority");
        PreferencesManager.getInstance().removePreferences("rfp_problem");
        PreferencesManager.getInstance().removePreferences("rfp_sp");
        txt_sp.setText("");
        edt_title.setText("");
        txt_problem.setText("");
        txt_priority.setText("");
        txt_category.setText("");
        edt_request.setText("");
        txt_desc.setText("");
        imageArray.clear();
        listAdapter.notifyDataSetChanged();
        fileArrayList.clear();
        count = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reset();
        AppManager.clearImage();
    }

    /**
     * Overrides the intent values read in init with the stored ast_name, ast_typ, ast_thumb and
     * ast_large preferences, each "None" when missing. The image fields are replaced too, so the
     * large-image dialog and the warranty screen use these values from then on.
     */
    private void setEdtAsset() {
        String nameId = PreferencesManager.getInstance().getPreferencesString("ast_name", "None");
        String ast_type = PreferencesManager.getInstance().getPreferencesString("ast_typ", "None");
        String astThumb = PreferencesManager.getInstance().getPreferencesString("ast_thumb", "None");
        String astLarge = PreferencesManager.getInstance().getPreferencesString("ast_large", "None");
        txt_name.setText(nameId);
        txt_type.setText(getActivity().getResources().getString(R.string.ast_hat) + " " + ast_type);
        assetLargeImage = astLarge;
        assetThumbImage = astThumb;
        String logo = astThumb;
        Picasso.get().load(logo).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });
    }

}
