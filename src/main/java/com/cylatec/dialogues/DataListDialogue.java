/*
 * Shows a searchable picker over a list of Lists entries, where mode picks the title, the adapter
 * variant and where the chosen id is stored. The constructors copy the list into backup_list;
 * onCreate builds the layout and adapter; typing filters through the adapter. A tap goes to
 * setActionAccordingly, which usually writes the name into textView and the id into a preference
 * key or a static field of another screen, then dismisses and refills list from backup_list. Modes
 * 0 and 21 also notify CallModeBack and the updateAssetTypeId hooks, and mode 6 then requests
 * service providers for the chosen problem. Closing through txt_close refills the list the same
 * way.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.CatalogAssetActivity;
import com.cylatec.activities.OfflineCatalogActivity;
import com.cylatec.activities.RfpActivity;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.location.LocationAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.fragments.proposal.ProposalFragment;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.Lists;
import com.cylatec.utility.CallModeBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DataListDialogue extends Dialog implements View.OnClickListener, ApiResponse {

    Activity activity;
    /**
     * The same list object the caller passed in and the adapter displays; it is refilled from
     * backup_list after each pick or close.
     */
    ArrayList<Lists> list;
    /**
     * Selects the title, the adapter variant and the tap action; setTitle covers the values 0
     * through 21.
     */
    int mode;
    LinearLayout lyt_search;
    TextView txt_title, txt_close, txt_cancel;
    RecyclerView list_location;
    ImageView img_search;
    TextView textView;
    ArrayList<Lists> backup_list;

    LocationAdapterOld locationAdapterOld;
    EditText edt_search;
    ApiResponse apiResponse;
    /**
     * Must be set through setUpdateAssetTypeIdInstance before an item is tapped in mode 0 or 21,
     * because those branches call it without a null check.
     */
    updateAssetTypeId updateAssetTypeId = null;
    CallModeBack callModeBack;

    /**
     * This form leaves textView and callModeBack null.
     */
    public DataListDialogue(Activity activity, ArrayList<Lists> list, int mode) {
        super(activity);
        this.activity = activity;
        this.list = list;
        // addAll copies the element references, so both lists share the same Lists objects and
        // only the membership of list can be restored.
        backup_list = new ArrayList<>();
        backup_list.addAll(list);
        this.mode = mode;
        setCancelable(false);
    }

    /**
     * Leaves callModeBack null, so modes 0 and 21 skip the onMode notification.
     */
    public DataListDialogue(Activity activity, ArrayList<Lists> list, TextView textView, int mode) {
        super(activity);
        this.activity = activity;
        this.list = list;
        backup_list = new ArrayList<>();
        backup_list.addAll(list);
        this.textView = textView;
        this.mode = mode;
        callModeBack = null;
        setCancelable(false);
    }

    public DataListDialogue(Activity activity, ArrayList<Lists> list, TextView textView, int mode, CallModeBack callModeBack) {
        super(activity);
        this.activity = activity;
        this.list = list;
        Log.e("ASSET TYPE LIST", list.size() + "");
        backup_list = new ArrayList<>();
        backup_list.addAll(list);
        this.textView = textView;
        this.mode = mode;
        this.callModeBack = callModeBack;
        setCancelable(false);
    }

    public void setUpdateAssetTypeIdInstance(updateAssetTypeId updateAssetTypeId) {
        this.updateAssetTypeId = updateAssetTypeId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.item_search);
        init();

        // Modes 19 and 21 pass the mode into the adapter as a third argument; every other mode
        // uses the two-argument adapter. For example, mode 21 builds LocationAdapterOld(activity,
        // list, 21).
        if(mode != 19) {
            if (mode != 21) {
                locationAdapterOld = new LocationAdapterOld(activity, list);
                list_location.setAdapter(locationAdapterOld);
            } else {
                locationAdapterOld = new LocationAdapterOld(activity, list, 21);
                list_location.setAdapter(locationAdapterOld);
            }
        }else {
            locationAdapterOld = new LocationAdapterOld(activity, list, 19);
            list_location.setAdapter(locationAdapterOld);
        }
    }

    private void init() {

        lyt_search = findViewById(R.id.lyt_search);
        lyt_search.setVisibility(View.VISIBLE);

        txt_title = findViewById(R.id.txt_title);
        setTitle();

        img_search = findViewById(R.id.img_search);

        txt_close = (TextView) findViewById(R.id.txt_close);
        txt_close.setOnClickListener(this);

        list_location = findViewById(R.id.list_location);

        LinearLayoutManager layout = new LinearLayoutManager(activity);
        list_location.setLayoutManager(layout);
        list_location.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        // The tapped position is passed straight to setActionAccordingly, which reads list at that
        // index.
        list_location.addOnItemTouchListener(new RecyclerTouchListenerOld(activity, list_location, new RecyclerTouchListenerOld.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                setActionAccordingly(position);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        img_search = (ImageView) findViewById(R.id.img_search);
        txt_cancel = (TextView) findViewById(R.id.txt_cancel);
        // edt_search is looked up further down; this listener only runs after init has finished,
        // so the field is set by then.
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_search.setText("");
                locationAdapterOld.filter("");
                AppManager.hideSoftKeyboard(activity, v);
            }
        });


        edt_search = findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering happens on every change, on the trimmed and default-locale lowercased
                // text; for example, "Area 5 " filters with "area 5".
                String charText = edt_search.getText().toString().trim().toLowerCase(Locale.getDefault());
                locationAdapterOld.filter(charText);
                if (charText.length() <= 0) {
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.GONE);
                } else {
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Several modes share a title (3, 6 and 13 all show "Problem"), so the title alone does not
     * tell which action a tap will take. A mode outside 0 to 21 leaves the layout's own title
     * text.
     */
    private void setTitle() {

        switch (mode) {

            case 0: {

                txt_title.setText("Asset Type");
                break;
            }

            case 1: {

                txt_title.setText("Area");
                break;
            }

            case 2: {

                txt_title.setText("Manufacturer");
                break;
            }

            case 3: {

                txt_title.setText("Problem");
                break;
            }

            case 4: {

                txt_title.setText("Priority");
                break;
            }

            case 5: {

                txt_title.setText("Category");
                break;
            }

            case 6: {

                txt_title.setText("Problem");
                break;
            }

            case 7: {

                txt_title.setText("Priority");
                break;
            }

            case 8: {

                txt_title.setText("Service Provider");
                break;
            }

            case 9: {

                txt_title.setText("Location");
                break;
            }

            case 10: {

                txt_title.setText("Asset Type");
                break;
            }

            case 11: {

                txt_title.setText("Asset");
                break;
            }

            case 12: {

                txt_title.setText("Work Order");
                break;
            }

            case 13: {

                txt_title.setText("Problem");
                break;
            }

            case 14: {

                txt_title.setText("Priority");
                break;
            }

            case 15: {

                txt_title.setText("Media Type");
                break;
            }

            case 16: {

                txt_title.setText("Asset Type");
                break;
            }

            case 17: {

                txt_title.setText("Area");
                break;
            }

            case 18: {

                txt_title.setText("Manufacturer");
                break;
            }
            case 19:{

                txt_title.setText("Locations");
                break;
            }
            case 20:{

                txt_title.setText("Category");
                break;
            }
            case 21:{
                txt_title.setText("Locations");
                break;
            }
        }
    }

    /**
     * pos is read against list as it stands at tap time. The final clear and addAll restore the
     * full list for every mode.
     */
    private void setActionAccordingly(int pos) {

        Lists obj = list.get(pos);
        switch (mode) {

            case 2: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("ast_manufacturer", obj.id);
                dismiss();
                break;
            }

            case 0: {

                // In mode 0 the order is: notify callModeBack, set the static flag, write
                // "ast_type", dismiss, and only then call updateAssetType.
                if (callModeBack != null) {
                    callModeBack.onMode(true, 0);
                }
                CatalogAssetActivity.is_asset_type_changed = true;
                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("ast_type", obj.id);
                dismiss();
                updateAssetTypeId.updateAssetType();
                break;
            }

            case 21: {

                if (callModeBack != null) {
                    callModeBack.onMode(true, 21);
                }
                textView.setText(obj.name);
                // The location is stored both in a static field and in the "selected_location_id"
                // preference. updateLocation then runs before updateAssetType.
                CatalogAssetActivity.locationId = obj.id;
                Log.e("ASSET LOCATION", obj.id + "");
                PreferencesManager.getInstance().setPreferencesString("selected_location_id", obj.id);
                dismiss();
                updateAssetTypeId.updateLocation();
                updateAssetTypeId.updateAssetType();
                break;
            }

            case 1: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("ast_area", obj.id);
                dismiss();
                break;
            }

            case 6: {

                // "sr_problem" is written before getSpList is called, because getSpList reads that
                // preference to build its request.
                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("sr_problem", obj.id);
                dismiss();
                getSpList();
                break;
            }

            case 7: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("sr_priority", obj.id);
                dismiss();
                break;
            }

            case 8: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("sr_sp", obj.id);
                dismiss();
                break;
            }

            case 4: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("rfp_priority", obj.id);
                dismiss();
                break;
            }

            case 3: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("rfp_problem", obj.id);
                dismiss();
                break;
            }

            case 5: {

                textView.setText(obj.name);
                PreferencesManager.getInstance().setPreferencesString("rfp_category", obj.id);
                dismiss();
                break;
            }

            case 9: {

                textView.setText(obj.name);
                RfpActivity.loc_id = obj.id;
                dismiss();
                break;
            }

            case 10: {

                textView.setText(obj.name);
                RfpActivity.at_id = obj.id;
                dismiss();
                break;
            }

            case 11: {

                textView.setText(obj.name);
                RfpActivity.asset_id = obj.id;
                dismiss();
                break;
            }
            case 12: {
                textView.setText(obj.name);
                ProposalFragment.wo_id = obj.id;
                dismiss();
                break;
            }
            case 13: {
                textView.setText(obj.name);
                ProposalFragment.po_t_id = obj.id;
                dismiss();
                break;
            }
            case 14: {
                textView.setText(obj.name);
                ProposalFragment.pr_t_id = obj.id;
                dismiss();
                break;
            }
            case 15: {

                textView.setText(obj.name);
                AssetImageItemDialogue.document_type_id = obj.id;
                // Media type is the one mode that also copies the entry's ota value, into
                // exp_date_required.
                AssetImageItemDialogue.exp_date_required = obj.ota;
                dismiss();
                break;
            }
            case 16: {
                textView.setText(obj.name);
                OfflineCatalogActivity.assetTypeId = obj.id;
                dismiss();
                break;
            }
            case 17: {
                textView.setText(obj.name);
                OfflineCatalogActivity.areaId = obj.id;
                dismiss();
                break;
            }
            case 18: {
                textView.setText(obj.name);
                OfflineCatalogActivity.manufacturerId = obj.id;
                dismiss();
                break;
            }
            // Casts the activity to OfflineCatalogActivity, so this mode only works when that
            // activity hosts the dialog. As the last case, it needs no break.
            case 19: {
                textView.setText(obj.name);
                OfflineCatalogActivity.locationId = obj.id;
                ((OfflineCatalogActivity) activity).setLocationData();
                dismiss();
            }
        }
        // Restores every entry captured at construction, so the next time the caller shows this
        // list it is complete again.
        list.clear();
        list.addAll(backup_list);
    }

    /**
     * Only txt_close is registered with this listener. Mode 12 additionally resets
     * ProposalFragment.isAnyUpdate to false before the same restore and dismiss.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txt_close) {
            if (mode != 12) {
                list.clear();
                list.addAll(backup_list);
                dismiss();
            } else {

                ProposalFragment.isAnyUpdate = false;
                list.clear();
                list.addAll(backup_list);
                dismiss();
            }

        }

    }

    /**
     * Receives the reply to the request sent by getSpList, tagged id 0; the body takes no action
     * on it.
     */
    @Override
    public void serverResponse(String response, int id) {

    }

    /**
     * Builds the service-provider request from three stored preferences: the selected location,
     * the account id derived from "parent_id" and "user_id", and the just-chosen "sr_problem". It
     * then posts them with device details, using this dialog as the response handler and request
     * id 0. When offline it only shows a toast.
     */
    public void getSpList() {

        String location_id = PreferencesManager.getInstance().getPreferencesString("selected_location_id", "");
        String account_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""),
                PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        String problem_id = PreferencesManager.getInstance().getPreferencesString("sr_problem", "");

        apiResponse = this;
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "SpByProblemtype");
        if (AppManager.isConnectingToInternet(activity)) {

            HashMap<String, String> param = new HashMap<>();
            param.put("customer_id", account_id);
            param.put("location_id", location_id);
            param.put("problem_type_id", problem_id);
            param.put("deviceType", "android");
            param.put("device_version", DeviceInfoManager.getVrsion());

            ApiCall login = new ApiCall(activity, param, apiResponse, 0);
            login.execute(url, "post");

        } else {

            AppManager.showToast(activity, "Please check your internet connection.");
        }

    }

    /**
     * Callback hooks the host supplies. Mode 0 calls only updateAssetType, and mode 21 calls
     * updateLocation and then updateAssetType, both after the dialog is dismissed.
     */
    public static abstract class updateAssetTypeId {
        public abstract void updateAssetType();

        public abstract void updateLocation();
    }
}
