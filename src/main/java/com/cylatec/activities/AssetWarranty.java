/*
 * Shows the warranty details of one asset. onCreate reads the asset's id, name, type, warranty
 * flag and image paths from the launching intent, binds every view, and then calls warrantyStatus,
 * which posts the asset, role and location to the asset_warranty_info service through ApiCall with
 * call id 0. The reply comes back through serverResponse into getWarrantyStatus, which parses the
 * JSON record into three sections: manufacturer warranty text fields, service provider material
 * and labour fields, and a list of component warranties shown through AssetWarrantyAdapter. A
 * missing or empty section is hidden or replaced by a no-record image, and a parse error or null
 * reply also shows a toast.
 */
package com.cylatec.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.adapters.AssetWarrantyAdapter;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.assets.AssetWarrantyItem;
import com.cylatec.utility.Constants;
import com.cylatec.utility.UnauthorizedUser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiResponse listener, so the reply to the request it starts arrives in
 * serverResponse.
 */
public class AssetWarranty extends AppCompatActivity implements ApiResponse {
    /**
     * Text views are bound once in onCreate and then filled by getWarrantyStatus; txt_totalSpend
     * is used here to show the location label and name.
     */
    TextView txt_type, txt_name, txt_mw, txt_wsf, txt_wp1, txt_wp2, txt_wp3, txt_wp4, txt_spw, txt_spn, txt_material, txt_labour, txt_spwar, txt_totalSpend;
    ListView list_waranty;
    ImageView img_back, img_asset, img_pws;
    LinearLayout lyt_mfd_data, lyt_spw_data, lyt_manufacturer, lyt_sp;
    Intent intent;
    /**
     * Asset details are copied from intent extras in onCreate; location_id and loc_name are
     * reassigned there from the extras or saved preferences, so these initial values only last
     * until then.
     */
    String ast_id, ast_name, ast_type, ast_ws, ast_large, ast_thumb, location_id = "", loc_name = "None";

    /**
     * A new list is made on every parsed reply, so a later reply replaces the component rows
     * instead of adding to them.
     */
    ArrayList<AssetWarrantyItem> assetWarrantyItemArrayList;
    AssetWarrantyAdapter assetWarrantyAdapter;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_warranty);

        // getStringExtra gives null for a missing key; ast_ws must be supplied because it is
        // dereferenced further down without a check.
        intent = getIntent();
        ast_id = intent.getStringExtra("asset_id");
        ast_name = intent.getStringExtra("name");
        ast_type = intent.getStringExtra("type");
        ast_ws = intent.getStringExtra("ws");
        ast_large = intent.getStringExtra("img_large");
        ast_thumb = intent.getStringExtra("img_thumb");

        // An extra takes priority over the saved selection; without one the preference value is
        // used, defaulting to "None", and whichever wins is sent as location_id in the request.
        if (intent.hasExtra("location_id")) { location_id = intent.getStringExtra("location_id"); }
        else { location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "None"); }
        if (intent.hasExtra("loc_name")) { loc_name = intent.getStringExtra("loc_name"); }
        else { loc_name = PreferencesManager.getInstance().getPreferencesString("selected_location_name", "None"); }

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These two containers hold the manufacturer and service provider sections whose
        // visibility getWarrantyStatus changes.
        lyt_mfd_data = findViewById(R.id.lyt_mfd_data);
        lyt_spw_data = findViewById(R.id.lyt_spw_data);

        // ----------------------- Location ------------------------ //
        txt_totalSpend = findViewById(R.id.txt_ts);
        txt_totalSpend.setVisibility(View.VISIBLE);
        // Produces "<location label>: <name>", so a loc_name of "Main Office" shows after the
        // label and a colon.
        String loc = String.format("%s: %s", getResources().getString(R.string.db_loc), loc_name);
        txt_totalSpend.setText(loc);

        // -------------------------- Header Titles --------------------------- //
        txt_mw = findViewById(R.id.txt_mw);
        txt_mw.setText(getResources().getString(R.string.asset_warranty_manufacturers_warranty));

        txt_spwar = findViewById(R.id.txt_spwar);
        txt_spwar.setText(getResources().getString(R.string.asset_warranty_service_provider_warranty));

        txt_spw = findViewById(R.id.txt_spw);
        txt_spw.setText(getResources().getString(R.string.asset_warranty_component_warranty));

        // ----------------------------- Name ------------------------------- //
        txt_name = findViewById(R.id.txt_name);
        txt_name.setText(ast_name);

        // ----------------------------- Type ------------------------------ //
        final ProgressBar progressBarImage = findViewById(R.id.asset_view_progress_bar_image);
        txt_type = findViewById(R.id.txt_type);
        // The second argument already starts with a space, so the label and type end up separated
        // by two spaces.
        String type = String.format("%s %s", getResources().getString(R.string.ast_hat), " " + ast_type);
        txt_type.setText(type);

        // ----------------------------- Image ------------------------------ //
        img_asset = findViewById(R.id.img_large);
        // The thumbnail path is loaded into the large image view; the full-size path is only used
        // by the dialogue opened on tap.
        String url = "https://api.assetservice.example/" + ast_thumb;
        // Both callbacks hide the spinner; on failure the default large drawable is shown in place
        // of the image.
        Picasso.get().load(url).into(img_asset, new Callback() {
            @Override
            public void onSuccess() { progressBarImage.setVisibility(View.GONE); }
            @Override
            public void onError(Exception e) { img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large)); progressBarImage.setVisibility(View.GONE); }
        });

        img_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both paths are appended to the same base as the load above, and the dialogue
                // receives the thumbnail as well as the large image.
                String image_url = "https://api.assetservice.example/" + ast_large;
                String thumb_url = "https://api.assetservice.example/" + ast_thumb;
                LargeImageDialogue largeImageDialogue = new LargeImageDialogue(AssetWarranty.this, image_url, thumb_url);
                largeImageDialogue.show();
            }
        });

        // ---------------------------- PWS --------------------------------- //
        img_pws = findViewById(R.id.img_warranty);

        // A ws of "0" in any case picks img_nuw; any other value, for example "1", picks img_uw.
        if (ast_ws.equalsIgnoreCase("0")) { img_pws.setImageResource(R.drawable.img_nuw); }
        else { img_pws.setImageResource(R.drawable.img_uw); }

        lyt_manufacturer = findViewById(R.id.lyt_manufacturer);
        // lyt_sp hosts the component list and is also the surface for the no-record background
        // image.
        lyt_sp = findViewById(R.id.lyt_sp);

        // ------------------------------------- Warranty Start from -------------------------------------//
        txt_wsf = findViewById(R.id.txt_wsf);

        // The four period views are filled from warranty_period1 to warranty_period4 of the
        // manufacturer record.
        txt_wp1 = findViewById(R.id.txt_wp1);
        txt_wp2 = findViewById(R.id.txt_wp2); // --------------------- Mfd Warranty ---------------------- //
        txt_wp3 = findViewById(R.id.txt_wp3);
        txt_wp4 = findViewById(R.id.txt_wp4); // ------------------------  Period ------------------------- //

        // --------------------- SP Warranty -------------------------- //
        txt_spn = findViewById(R.id.txt_spn); //  SP Name
        txt_material = findViewById(R.id.txt_material); // ---------------- Material -------------------- //
        txt_labour = findViewById(R.id.txt_labour); // ------------------ Labour ---------------------- //


        // Dividers are removed so the component rows sit flush against each other.
        list_waranty = findViewById(R.id.list_warranty);
        list_waranty.setDividerHeight(0);

        // Runs last so every view the response handler writes to is already bound.
        warrantyStatus();
    }

    /**
     * Back just finishes the activity, the same as tapping the back icon.
     */
    @Override
    public void onBackPressed () { finish(); }
    /**
     * Only call id 0, the id given to ApiCall in warrantyStatus, is handled; any other id is
     * ignored.
     */
    @Override
    public void serverResponse (String response, int call) { if (call == 0) { getWarrantyStatus(response); } }

    // Check Warranty status of this asset
    private void warrantyStatus () {
        String url = "WebServices/";
        String baseUrl = "https://api.assetservice.example/";
        String api = "asset_warranty_info";
        // AppManager joins base, path and endpoint into the request address.
        String completeUrl = AppManager.getCompleteUrl(baseUrl, url, api);

        // When offline only a toast appears and no request is sent, so the sections keep their
        // layout defaults.
        if (AppManager.isConnectingToInternet(AssetWarranty.this)) {
            String ROLE_ID = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            // user_uid stays null when parent_id is null and is then stored as a null map value.
            String user_uid = null;
            if (parent_id != null) { user_uid = AppManager.getUserId(parent_id, user_id); }
            HashMap<String, String> map = new HashMap<>();
            // With a null role the map stays empty but the request is still posted. The two
            // branches differ only in the key for user_uid: customers send customer_id, any other
            // role sends service_provider_id.
            if (ROLE_ID != null) {
                if (ROLE_ID.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                    map.put("asset_id", ast_id);
                    map.put("role_id", ROLE_ID);
                    map.put("location_id", location_id);
                    map.put("customer_id", user_uid);
                } else {
                    map.put("asset_id", ast_id);
                    map.put("role_id", ROLE_ID);
                    map.put("location_id", location_id);
                    map.put("service_provider_id", user_uid);
                }
            }
            // Call id 0 tags this request so serverResponse routes its reply to getWarrantyStatus.
            ApiCall APIcall = new ApiCall(AssetWarranty.this, map, AssetWarranty.this, 0);
            APIcall.execute(completeUrl, "post");
        } else { AppManager.showToast(this, "Please check your internet connection."); }
    }

    // Get Warranty Status and add data respectively in the view
    private void getWarrantyStatus (String response) {
        if (response != null) {
            try {
                String status, msg;
                assetWarrantyItemArrayList = new ArrayList<>();
                JSONObject jsonObject = new JSONObject(response);
                // A missing or null status becomes "", which fails the Success check and falls
                // into the error branch; the comparison ignores case, so "success" also passes.
                status = (!jsonObject.isNull("status") && jsonObject.has("status")) ? jsonObject.getString("status") : "";
                msg = (!jsonObject.isNull("msg") && jsonObject.has("msg")) ? jsonObject.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    if (!jsonObject.isNull("record")) {
                        if (jsonObject.has("record")) {
                            JSONObject recordObj = jsonObject.getJSONObject("record");

                            // ----- ---------------- Manufacturer's Warranty ------------------- ----- //
                            if (!recordObj.isNull("Manufacturer_warranty")) {
                                if (recordObj.has("Manufacturer_warranty")) {
                                    JSONArray MwArray = recordObj.getJSONArray("Manufacturer_warranty");
                                    int mwLength = MwArray.length();
                                    if (mwLength > 0) {
                                        lyt_mfd_data.setVisibility(View.VISIBLE);
                                        // Every entry writes into the same text views, so with
                                        // several entries the last one's values stay on screen.
                                        for (int i = 0; i < MwArray.length(); i++) {
                                            // Each element is turned back into text and parsed
                                            // again into a new JSONObject.
                                            JSONObject mwObj = new JSONObject("" + MwArray.get(i));
                                            if (!mwObj.isNull("Asset") && mwObj.has("Asset")) {
                                                JSONObject mObj = mwObj.getJSONObject("Asset");
                                                // warranty_start_from_date chooses which date
                                                // follows the label: "purchase" reads purchase_date,
                                                // "installation" reads installation_date, "startup"
                                                // reads startup_date, and any other value shows just
                                                // "None". The date is reformatted and replaced by
                                                // "None" if it fails isValidString, so "purchase"
                                                // with a parseable date shows "purchase  <formatted
                                                // date>" with two spaces.
                                                if (!mObj.isNull("warranty_start_from_date") && mObj.has("warranty_start_from_date")) {
                                                    String wsf = mObj.getString("warranty_start_from_date");
                                                    if (wsf.equalsIgnoreCase("purchase")) {
                                                        // getString throws JSONException when the date key
                                                        // is absent, which ends parsing in the catch block
                                                        // below.
                                                        String purchase_date = mObj.getString("purchase_date");
                                                        purchase_date = getDateFormat(purchase_date);
                                                        if (!AppManager.isValidString(purchase_date)) { purchase_date = "None"; }
                                                        txt_wsf.setText(wsf + "  " + purchase_date);
                                                    } else if (wsf.equalsIgnoreCase("installation")) {
                                                        String installation_date = mObj.getString("installation_date");
                                                        installation_date = getDateFormat(installation_date);
                                                        if (!AppManager.isValidString(installation_date)) { installation_date = "None"; }
                                                        txt_wsf.setText(wsf + "  " + installation_date);
                                                    } else if (wsf.equalsIgnoreCase("startup")) {
                                                        String startup_date = mObj.getString("startup_date");
                                                        startup_date = getDateFormat(startup_date);
                                                        if (!AppManager.isValidString(startup_date)) { startup_date = "None"; }
                                                        txt_wsf.setText(wsf + "  " + startup_date);
                                                    } else { txt_wsf.setText("None"); }
                                                }
                                                // An invalid first period shows "None", while
                                                // periods two to four fall back to the na string; a
                                                // null or missing key leaves that view unchanged.
                                                if (!mObj.isNull("warranty_period1") && mObj.has("warranty_period1")) {
                                                    String warranty_period1 = mObj.getString("warranty_period1");
                                                    if (AppManager.isValidString(warranty_period1)) { txt_wp1.setText(warranty_period1); }
                                                    else { txt_wp1.setText("None"); }
                                                }
                                                if (!mObj.isNull("warranty_period2") && mObj.has("warranty_period2")) {
                                                    String warranty_period2 = mObj.getString("warranty_period2");
                                                    if (AppManager.isValidString(warranty_period2)) { txt_wp2.setText(warranty_period2); }
                                                    else { txt_wp2.setText(getResources().getString(R.string.na)); }
                                                }
                                                if (!mObj.isNull("warranty_period3") && mObj.has("warranty_period3")) {
                                                    String warranty_period3 = mObj.getString("warranty_period3");
                                                    if (AppManager.isValidString(warranty_period3)) { txt_wp3.setText(warranty_period3); }
                                                    else { txt_wp3.setText(getResources().getString(R.string.na)); }
                                                }
                                                if (!mObj.isNull("warranty_period4") && mObj.has("warranty_period4")) {
                                                    String warranty_period4 = mObj.getString("warranty_period4");
                                                    if (AppManager.isValidString(warranty_period4)) { txt_wp4.setText(warranty_period4); }
                                                    else { txt_wp4.setText(getResources().getString(R.string.na)); }
                                                }
                                            }
                                        }
                                    } else { lyt_mfd_data.setVisibility(View.GONE); }
                                } else { lyt_mfd_data.setVisibility(View.GONE); }
                            } else { lyt_mfd_data.setVisibility(View.GONE); }

                            // ----- ---------------- Service provider's Asset Warranty ------------------- ----- //
                            if (!recordObj.isNull("SP_warranty")) {
                                if (recordObj.has("SP_warranty")) {
                                    JSONArray SPWarrantyArray = recordObj.getJSONArray("SP_warranty");
                                    int mwLength = SPWarrantyArray.length();
                                    if (mwLength > 0) {
                                        for (int i = 0; i < SPWarrantyArray.length(); i++) {
                                            JSONObject mwObj = new JSONObject("" + SPWarrantyArray.get(i));
                                            if (!mwObj.isNull("Serviceprovider_warranty") && mwObj.has("Serviceprovider_warranty")) {
                                                JSONObject mObj = mwObj.getJSONObject("Serviceprovider_warranty");
                                                // A null, missing or invalid provider name shows
                                                // "None".
                                                if (!mObj.isNull("service_provider_name")) {
                                                    if (mObj.has("service_provider_name")) {
                                                        String service_provider_name = mObj.getString("service_provider_name");
                                                        if (!AppManager.isValidString(service_provider_name)) { service_provider_name = "None"; }
                                                        txt_spn.setText(service_provider_name);
                                                    } else { txt_spn.setText("None"); }
                                                } else { txt_spn.setText("None"); }
                                                // A valid material string is trimmed and shown, with
                                                // its colour taken from material_warranty: 0 gives
                                                // appRed and any other number gives dial_green.
                                                // getInt throws when material_warranty is absent,
                                                // sending the whole parse to the catch block.
                                                if (!mObj.isNull("material")) {
                                                    if (mObj.has("material")) {
                                                        String warranty_period = mObj.getString("material");
                                                        if (!AppManager.isValidString(warranty_period)) { txt_material.setText("None"); }
                                                        else {
                                                            String matStr = warranty_period.trim();
                                                            int matWarranty = mObj.getInt("material_warranty");
                                                            txt_material.setText(matStr);
                                                            if (matWarranty == 0) { txt_material.setTextColor(getResources().getColor(R.color.appRed)); }
                                                            else { txt_material.setTextColor(getResources().getColor(R.color.dial_green)); }
                                                        }
                                                    } else { txt_material.setText("None"); }
                                                } else { txt_material.setText("None"); }

                                                // Labour follows the same rules as material, using
                                                // the labor and labor_warranty keys.
                                                if (!mObj.isNull("labor")) {
                                                    if (mObj.has("labor")) {
                                                        String labor = mObj.getString("labor");
                                                        if (!AppManager.isValidString(labor)) { txt_labour.setText("None"); }
                                                        else {
                                                            String labStr = labor.trim();
                                                            txt_labour.setText(labStr);
                                                            int labWarranty = mObj.getInt("labor_warranty");
                                                            if (labWarranty == 0) { txt_labour.setTextColor(getResources().getColor(R.color.appRed)); }
                                                            else { txt_labour.setTextColor(getResources().getColor(R.color.dial_green)); }
                                                        }
                                                    } else { txt_labour.setText("None"); }
                                                } else { txt_labour.setText("None"); }
                                            }
                                        }
                                    } else { lyt_spw_data.setVisibility(View.GONE); }
                                } else { lyt_spw_data.setVisibility(View.GONE); }
                            } else { lyt_spw_data.setVisibility(View.GONE); }

                            // ----- ---------------- Component Warranty List ------------------- ----- //
                            if (!recordObj.isNull("Component_warranty")) {
                                if (recordObj.has("Component_warranty")) {
                                    JSONArray SPWarrantyListArray = recordObj.getJSONArray("Component_warranty");
                                    int mLength = SPWarrantyListArray.length();
                                    if (mLength > 0) {
                                        lyt_sp.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < SPWarrantyListArray.length(); i++) {
                                            // Every nested object read here (Invoice,
                                            // ComponentWarranty, Assetfailuretype,
                                            // Serviceprovider.UserProfile) must exist; a missing
                                            // one throws JSONException, and because the adapter is
                                            // only set after the loop, no rows from this reply are
                                            // shown.
                                            JSONObject SPObj = SPWarrantyListArray.getJSONObject(i);
                                            String code = SPObj.getJSONObject("Invoice").getString("work_order_id");
                                            // Each text field follows the same rule: an empty
                                            // string or the literal text "null" becomes "None".
                                            String work_order_id = (code.length() > 0 && !code.equalsIgnoreCase("null")) ? code : "None";

                                            String idd = SPObj.getJSONObject("ComponentWarranty").getString("installation_date");
                                            String installation_date = (idd.length() > 0 && !idd.equalsIgnoreCase("null")) ? idd : "None";

                                            String fail = SPObj.getJSONObject("Assetfailuretype").getString("description");
                                            String failure_type = (fail.length() > 0 && !fail.equalsIgnoreCase("null")) ? fail : "None";

                                            // Period and type are joined with a space, so "12" and
                                            // "Months" give "12 Months". wrn_period stays "None"
                                            // unless both parts are non-empty and not "null", so
                                            // "12" with the type "null" shows "None".
                                            String warranty = (SPObj.getJSONObject("ComponentWarranty").getString("warranty_period")) + " " + (SPObj.getJSONObject("ComponentWarranty").getString("warranty_period_type"));
                                            String wry_pid = SPObj.getJSONObject("ComponentWarranty").getString("warranty_period");
                                            String wrn_pt = SPObj.getJSONObject("ComponentWarranty").getString("warranty_period_type");
                                            String wrn_period = "None";
                                            if (wry_pid.length() > 0 && !wry_pid.equalsIgnoreCase("null")) {
                                                if (wrn_pt.length() > 0 && !wrn_pt.equalsIgnoreCase("null")) { wrn_period = warranty; }
                                            }

                                            String expiry = SPObj.getJSONObject("ComponentWarranty").getString("expiration_date");
                                            String expiration_date = (expiry.length() > 0 && !expiry.equalsIgnoreCase("null")) ? expiry : "None";

                                            String cmp = SPObj.getJSONObject("Serviceprovider").getJSONObject("UserProfile").getString("company_name");
                                            String service_provider = (cmp.length() > 0 && !cmp.equalsIgnoreCase("null")) ? cmp : "None";

                                            String sts = SPObj.getJSONObject("ComponentWarranty").getString("warranty_status");
                                            // Status falls back to "0" rather than "None", so a
                                            // blank or "null" warranty_status still gives a
                                            // numeric value.
                                            String warranty_status = (sts.length() > 0 && !sts.equalsIgnoreCase("null")) ? sts : "0";

                                            AssetWarrantyItem aWI = new AssetWarrantyItem(work_order_id, installation_date, failure_type, wrn_period, expiration_date, service_provider, warranty_status);
                                            assetWarrantyItemArrayList.add(aWI);
                                        }

                                        // The adapter is created once, after all rows are
                                        // collected.
                                        assetWarrantyAdapter = new AssetWarrantyAdapter(this, assetWarrantyItemArrayList);
                                        list_waranty.setAdapter(assetWarrantyAdapter);
                                        // A white background marks the filled state, in contrast
                                        // to the no-record image used by every empty path.
                                        lyt_sp.setBackgroundColor(getResources().getColor(R.color.appWhite));
                                    } else {
                                        lyt_sp.setVisibility(View.VISIBLE);
                                        lyt_sp.setBackgroundResource(R.drawable.img_no_record_small);
                                    }
                                } else { lyt_sp.setVisibility(View.VISIBLE); lyt_sp.setBackgroundResource(R.drawable.img_no_record_small); }
                            } else { lyt_sp.setVisibility(View.VISIBLE); lyt_sp.setBackgroundResource(R.drawable.img_no_record_small); }
                        } else { lyt_sp.setVisibility(View.VISIBLE); lyt_sp.setBackgroundResource(R.drawable.img_no_record_small); }
                    } else { lyt_sp.setVisibility(View.VISIBLE); lyt_sp.setBackgroundResource(R.drawable.img_no_record_small); }
                } else {
                    // Any status other than Success shows the server's msg, which is "" when that
                    // key is missing.
                    AppManager.showToast(this, msg);
                    // Logs out when the flag is present and false
                    boolean logout_required = false;
                    // The flag is only read when isValidJson accepts the key, so when it is absent
                    // logout_required stays false.
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        logout_required = !jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (logout_required) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(AssetWarranty.this);
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                // Any JSONException, whether from malformed text or from reading an absent key,
                // shows the no-record image on lyt_sp and a retry toast; views already filled
                // before the failure keep their values.
                lyt_sp.setVisibility(View.VISIBLE);
                lyt_sp.setBackgroundResource(R.drawable.img_no_record_small);
                e.printStackTrace();
                AppManager.showToast(this, "Server not responding, Please try later.");
            }
        } else {
            // A null reply is handled the same way as a server failure.
            lyt_sp.setVisibility(View.VISIBLE);
            lyt_sp.setBackgroundResource(R.drawable.img_no_record_small);
            AppManager.showToast(this, "Server not responding, Please try later.");
        }
    }


    // -------------------------------- Screen Resolution Height ---------------------------------- //
    @SuppressWarnings("unused")
    private static int getScreenResolutionHeight (Context context) {
        int height;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        height = metrics.heightPixels;
        return height;
    }

    // --------------------------- Format a server date for display; returns the input if it can't be parsed ------------------------ //
    private String getDateFormat (String inputDateStr) {
        // Both patterns come from string resources: the server pattern is used for parsing and
        // date_format for display, and a new formatter pair is built on every call.
        String format = getResources().getString(R.string.date_format);
        String outputString = inputDateStr;
        String inputPattern = getResources().getString(R.string.reverse_date_time_twenty_four_hour_format);
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(format);
        Date date;
        try {
            // DateFormat.parse(String) reads from the start of the text and may ignore anything
            // after a matching prefix.
            date = inputFormat.parse(inputDateStr);
            outputString = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputString;
    }

}
