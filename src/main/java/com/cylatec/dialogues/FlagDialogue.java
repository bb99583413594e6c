/*
 * Lists flag items in a searchable RecyclerView and sends a status change to the server when the
 * user toggles the checkbox of a permitted flag. A tap installs a checkbox listener on that row. A
 * toggle writes flag_id and status into the shared param map, remembers the item and its new
 * state, and posts through ApiCall with request code 0; the answer comes back through
 * serverResponse. On success the item is marked. Then either the asset's comma-separated list of
 * selected flag ids is rebuilt (asset constructor) or DashBoardActivity.isAnyChange is set (other
 * constructor). Closing restores the list from the snapshot taken at construction.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.adapters.flag.FlagAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.DeviceInfoManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagDialogue extends Dialog implements ApiResponse {
    Context context;
    /**
     * backupFlagItems is a snapshot of the list contents taken in the constructor. It holds the
     * same FlagItems objects, not copies, so it restores order and membership but not changes made
     * to an item's fields.
     */
    ArrayList<FlagItems> flagItems, backupFlagItems;
    RecyclerView flag_list;
    EditText edtSearch;
    ImageView imgSearch;
    TextView txt_close, txtCancel;
    HashMap<String, String> param;
    Activity activity;
    /**
     * isCheckedFlagItems and flagItem carry the last toggle from the request to its response
     * handler, and a later toggle overwrites them.
     */
    boolean isCheckedFlagItems;
    FlagItems flagItem;
    FlagAdapterOld flagAdapterOld;
    /**
     * True only for the constructor that takes an asset. It decides how a successful change is
     * published.
     */
    boolean isFromList;
    String flag_deactive;
    AssetList assetList;


    public FlagDialogue(Context context, ArrayList<FlagItems> flagItems, HashMap<String, String> param) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.flagItems = flagItems;
        backupFlagItems = new ArrayList<>();
        backupFlagItems.addAll(flagItems);
        this.param = param;
        isFromList = false;
        // Back presses and outside touches do not cancel the dialog, so it closes through the
        // txt_close handler.
        setCancelable(false);
    }


    public FlagDialogue(Context context, ArrayList<FlagItems> flagItems, HashMap<String, String> param, String flag_deactive
    , AssetList assetList) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.flagItems = flagItems;
        backupFlagItems = new ArrayList<>();
        backupFlagItems.addAll(flagItems);
        this.param = param;
        this.flag_deactive = flag_deactive;
        isFromList = true;
        this.assetList = assetList;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.management_flag);
        init();
    }

    private void init() {
        flag_list = findViewById(R.id.flag_list);
        txt_close = findViewById(R.id.txt_close);
        txt_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Puts back the items held at construction before dismissing, so the caller's list
                // ends with the same entries it started with.
                flagItems.clear();
                flagItems.addAll(backupFlagItems);
                dismiss();
            }
        });

        flag_list.addOnItemTouchListener(new RecyclerItemClickListenerHelper(context, flag_list, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An item without permission only gets a toast, and this tap gives its checkbox no
                // listener.
                if(flagItems.get(position).hasPermission){
                    initFlagView(view, position);
                }
                else{
                    AppManager.showToast(activity, "Permission error! you are not permitted to perform this action");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        edtSearch = findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search text is trimmed and lowercased with the default locale before
                // filtering. Empty text hides only the cancel control; the search icon stays
                // visible either way.
                String text = edtSearch.getText().toString().trim().toLowerCase(Locale.getDefault());
                // Relies on flagAdapterOld, imgSearch and txtCancel, which are assigned further
                // down in init, before any text is typed.
                flagAdapterOld.filter(text);
                if (text.length() <= 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.GONE);
                } else {
                    imgSearch.setVisibility(View.VISIBLE);
                    txtCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        imgSearch = findViewById(R.id.imgSearch);
        txtCancel = findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text also fires afterTextChanged, which filters with an empty string
                // again and hides the cancel control.
                edtSearch.setText("");
                flagAdapterOld.filter("");
                AppManager.hideSoftKeyboard(activity,v);
            }
        });
        // The adapter is built on the same flagItems list that the close handler restores.
        flagAdapterOld = new FlagAdapterOld(activity, flagItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        flag_list.setLayoutManager(mLayoutManager);

        flag_list.setAdapter(flagAdapterOld);



    }

    private void initFlagView(View v, int position) {
        CheckBox cb_flag = v.findViewById(R.id.cb_flag);
        // Each tap replaces any earlier listener on this checkbox view. The position is captured
        // from the tap, so the listener acts on the item at that position.
        cb_flag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flagItem = flagItems.get(position);
                // Writes into the caller's param map, so flag_id, status and later device_version
                // stay in it across requests.
                param.put("flag_id", flagItem.flagsId);
                if (isChecked) {
                    param.put("status", "1");
                } else {
                    param.put("status", "0");
                }
                isCheckedFlagItems = isChecked;
                setChangeStatusRequest(param);
            }
        });
    }

    private void setChangeStatusRequest(HashMap<String, String> param) {
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "flagStatusUpdate");
        if (AppManager.isConnectingToInternet(activity)) {
            param.put("device_version",DeviceInfoManager.getVrsion());
            // Request code 0 sends the answer to getChangeStatusResponse through serverResponse.
            new ApiCall(activity, param, this, 0).execute(url, "post");
        } else {
            // Without a connection no request is made and no state changes.
            AppManager.showToast(activity, "Please check your internet connection.");
        }
    }

    private void getChangeStatusResponse(String response) {
        String responseStatus = "";
        String message = "";
        JSONObject jsonObject;
        if (response != null) {
            try {
                jsonObject = new JSONObject(response);
                // A missing status or msg key leaves the value empty, so a response without status
                // is handled as a failure.
                if (AppManager.isValidJson(jsonObject, "status"))
                    responseStatus = jsonObject.getString("status");
                if (AppManager.isValidJson(jsonObject, "msg"))
                    message = jsonObject.getString("msg");

                if (responseStatus.equalsIgnoreCase("Success")) {
                    // The local item changes only at this point, so a failed request leaves
                    // isSelected as it was.
                    flagItem.isSelected = isCheckedFlagItems;

                    if(isFromList){
                        // rebuild the comma separated list of selected flag ids
                        flag_deactive = "";
                        // Example: selected items with ids 3 and 7 give "3,7,", and the trim below
                        // turns it into "3,7". With none selected the string stays empty.
                        for(int i = 0;i<flagItems.size(); i++){
                            FlagItems item = flagItems.get(i);
                            if(item.isSelected){
                                flag_deactive += item.flagsId+",";
                            }
                        }
                        // Removes only the trailing comma; a single id such as "5," has length 2
                        // and becomes "5".
                        if(flag_deactive.length()>1){
                            flag_deactive = flag_deactive.substring(0, flag_deactive.length()-1);
                        }
                        assetList.setFlag_deactive(flag_deactive);
                    }
                    else{
                        DashBoardActivity.isAnyChange = true;
                    }

                    AppManager.showToast(activity, message);
                } else {
                    AppManager.showToast(activity, message);

                    // user unauthorized access logic
                    boolean isUnauthorizedAccessStatus = true;
                    // Logout happens only when app_unautorised_access is present and false. When
                    // it is absent, the default true keeps the user logged in.
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access"))
                        isUnauthorizedAccessStatus = jsonObject.getBoolean("app_unautorised_access");
                    if (!isUnauthorizedAccessStatus) {
                        new UnauthorizedUser(activity).requestLogout();
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or a key of the wrong type, shows the generic server error.
                e.printStackTrace();
                message = context.getResources().getString(R.string.msg_server_error);
                AppManager.showToast(activity, message);
            }
        } else {
            // A null response is handled the same way as unparseable JSON.
            message = context.getResources().getString(R.string.msg_server_error);
            AppManager.showToast(activity, message);
        }
    }

    @Override
    public void serverResponse(String response, int requestCode) {
        // This dialog sends only request code 0; any other code is ignored.
        switch (requestCode) {
            case 0:
                getChangeStatusResponse(response);
                break;

        }
    }


}
