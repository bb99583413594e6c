/*
 * Shows a dialog where the user writes a note, picks recipients from three selection lists (job
 * titles, the users for those titles, and service providers), and posts it to a web service,
 * either as a new note or as an edit of an existing one. Each request goes through ApiCall with
 * this dialog as the ApiResponse and a numeric code, and serverResponse routes the reply by that
 * code to a matching handler. Selection dialogs report picks back through userCallBack, which
 * updates the comma-separated id strings that the save methods send. onCreate must run before any
 * save or response handler, because they read edt_note, cbImportant and the header views. On
 * success, results leave the dialog through AddNoteCallBack, a toast, or finishing the host
 * activity.
 */
package com.cylatec.dialogues;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.adapters.direct.DirectNoteAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.commons.CommonAction;
import com.cylatec.manager.AppManager;
import com.cylatec.models.direct.DirectItems;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.EditCallBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiResponse and EditCallBack, so network replies and list picks both come back
 * into this one object and share its selection fields.
 */
public class DirectNoteDialogue extends Dialog  implements
        ApiResponse, EditCallBack {

    /**
     * The code is the last ApiCall argument: 0 comes from saveRequestNotes, 1 from
     * saveEditRequestNotes, 2 from setSecondDd and 3 from setEditDd. Any other code is ignored.
     */
    @Override
    public void serverResponse(String response, int apiCode) {
        switch (apiCode) {
            case 0:
                saveResponseNotes(response);
                break;
            case 1:
                editResponseNotes(response);
                break;
            case 2:
                secondDdResponse(response);
                break;
            case 3:
                editDdResponse(response);
                break;
        }

    }

    private Activity activity;
    /**
     * Chooses what saveResponseNotes does on success (0 toasts and dismisses, 8 also notifies
     * addNoteCallBack, anything else finishes the activity), and editResponseNotes passes it back
     * unchanged.
     */
    private int requestType = 0;
    /**
     * In the edit flow this is the caller's own map object. saveEditRequestNotes puts the note
     * fields into it, so those puts are visible to the caller. setEditDd reads its keys to build
     * the query string.
     */
    HashMap<String, String> param = new HashMap<>();
    private AddNoteCallBack addNoteCallBack;
    /**
     * Comma-separated ids of the chosen job titles. While it is non-empty, saveRequestNotes
     * requires a user selection.
     */
    String firstDdSelectedItems = "";
    /**
     * Comma-separated user ids, sent as second_dd_selected_data. Together with the third string,
     * it decides whether note_type is 0.
     */
    String secondDdSelectedItems = "";
    String thirdDdSelectedItems = "";
    /**
     * Takes the note_type read from the record in editDdResponse. It stays "0" when no known note
     * container is present.
     */
    String editNote_type = "0";
    /**
     * Set to this in onCreate and handed to DirectListItemsDialogue, so a pick made in that dialog
     * reaches userCallBack here.
     */
    EditCallBack editCallBack;

    /**
     * The list index handed back through addNoteCallBack after a successful edit, so the caller
     * can update the right row.
     */
    int position;

    /**
     * Edit-mode constructor. model_name, reference id, role id and location_id stay null here, and
     * the note's identifiers are expected in param instead.
     */
    public DirectNoteDialogue(Activity activity, int requestType,
                              HashMap<String, String> param,
                              AddNoteCallBack addNoteCallBack,
                              int position) {
        super(activity);
        this.activity = activity;
        this.requestType = requestType;
        this.param = param;
        this.first_dd_data = new ArrayList<>();
        // A null user list means it has not been loaded yet. saveRequestNotes rejects a save while
        // job titles are selected and this is still null.
        this.second_dd_data = null;
        this.third_dd_data = new ArrayList<>();
        this.addNoteCallBack = addNoteCallBack;
        this.position = position;

    }

    private TextView btn_add;
    private TextView btn_cancel;
    private EditText edt_note;
    private String model_name, _id, role_id;
    String location_id;
    ArrayList<DirectItems> first_dd_data, second_dd_data, third_dd_data;

    /**
     * Add-mode constructor. The caller supplies the job-title and service-provider items, and
     * location_id is later sent by setSecondDd when users are requested.
     */
    public DirectNoteDialogue(Activity activity,
                              String reference_id,
                              String role_id,
                              String model_name,
                              int requestType,
                              ArrayList<DirectItems> first_dd_data,
                              ArrayList<DirectItems> third_dd_data,
                              String location_id,
                              AddNoteCallBack addNoteCallBack) {
        super(activity);
        this.activity = activity;
        this._id = reference_id;
        this.role_id = role_id;
        this.model_name = model_name;
        this.requestType = requestType;
        this.first_dd_data = first_dd_data;
        // Starts unloaded; secondDdResponse fills it once users for the chosen job titles arrive.
        this.second_dd_data = null;
        this.third_dd_data = third_dd_data;
        this.location_id = location_id;
        this.addNoteCallBack = addNoteCallBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.direct_notes);
        editCallBack = this;

        // The note box is sized from the screen: width minus a third and a quarter of the height.
        // For a 1080×1920 display that gives 1080 − 360 = 720 by 480 pixels.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        edt_note = findViewById(R.id.edt_note);
        edt_note.setLayoutParams(new LinearLayout.LayoutParams(width - (width / 3), height / 4));
        edt_note.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Recomputes the counter from the whole field on every change rather than from the
            // delta. For example, 1000 characters shows "1000/1000 …" in red and 999 in black. The
            // watcher itself doesn't trim or reject input.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = 0;
                length = edt_note.length();
                String cnt = String.valueOf(length);
                // txt_max_char is assigned further down in onCreate. That works because this
                // listener only fires on later edits, after the field is set.
                txt_max_char.setText(cnt + "/1000 (Max. 1000 characters)");
                if (length >= 1000) {
                    txt_max_char.setTextColor(activity.getResources().getColor(R.color.appRed));
                } else {
                    txt_max_char.setTextColor(activity.getResources().getColor(R.color.appBlack));
                }
            }
        });

        lytMain = findViewById(R.id.lytMain);
        // Touches on the background close the soft keyboard. Returning false leaves the event
        // unconsumed, so child views still get their own touches.
        lytMain.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                AppManager.hideSoftKeyboard(activity, view);
                return false;
            }
        });


        // Seeds the counter text, since the watcher only updates it after the first edit.
        txt_max_char = findViewById(R.id.txt_max_char);
        txt_max_char.setText("0/1000 (Max. 1000 characters)");

        // Must run after setContentView, because init looks up views from the inflated layout.
        init();

    }

    RecyclerView rvList;
    CheckBox cbImportant;
    TextView txt_max_char;
    TextView txtJobTitle, txtUser, txtServiceProvider;
    TextView txtUserH, txtServiceProviderH;
    LinearLayout lytMain;

    DirectNoteAdapterOld directNoteAdapterOld;

    /**
     * Wires the list and the two tabs. The adapter starts with a null list, and a RecyclerView
     * needs the layout manager set before it can lay out any rows.
     */
    private void init() {
        rvList = findViewById(R.id.rvList);
        cbImportant = findViewById(R.id.cbImportant);

        directNoteAdapterOld = new DirectNoteAdapterOld(getContext(), null, CommonAction.addNote);
        rvList.setAdapter(directNoteAdapterOld);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(mLayoutManager);
        txtUsers = findViewById(R.id.txtUsers);
        // The Users and Service Providers labels act as a two-way tab. Each click only restyles
        // the pair.
        txtUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick();
            }
        });
        txtServiceProviders = findViewById(R.id.txtServiceProviders);
        txtServiceProviders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpClick();
            }
        });
    }

    TextView txtUsers, txtServiceProviders;

    /**
     * Highlights the users tab and resets the service-provider tab. It changes appearance only; no
     * selection or request state is touched.
     */
    private void onUserClick() {
        txtUsers.setBackgroundResource(R.drawable.shape_green_rectangle);
        txtUsers.setTextColor(getContext().getResources().getColor(R.color.appWhite));
        txtServiceProviders.setBackgroundResource(R.color.appWhite);
        txtServiceProviders.setTextColor(getContext().getResources().getColor(R.color.blueCylatec));

    }

    /**
     * Mirror of onUserClick, highlighting the service-provider tab instead.
     */
    private void onSpClick() {
        txtUsers.setBackgroundResource(R.color.appWhite);
        txtUsers.setTextColor(getContext().getResources().getColor(R.color.blueCylatec));
        txtServiceProviders.setBackgroundResource(R.drawable.shape_green_rectangle);
        txtServiceProviders.setTextColor(getContext().getResources().getColor(R.color.appWhite));

    }

    /**
     * Posts a new note. It checks connectivity, then recipients, then text, and shows a toast and
     * returns at the first failure.
     */
    private void saveRequestNotes() {
        if (AppManager.isConnectingToInternet(activity)) {
            if (firstDdSelectedItems.length() > 0) {
                // When job titles are chosen, a save is blocked if the user list was never loaded
                // (null), or if it loaded with entries but none was picked. For example, firstDd
                // "3,5", four users loaded and secondDd "" shows the toast. A loaded but empty
                // list passes.
                if (second_dd_data == null || (second_dd_data.size() > 0 && secondDdSelectedItems.length() <= 0)) {
                    AppManager.showToast(activity, "User can't be empty.");
                    return;
                }
            }

            // The second trim has no further effect; a note of only spaces becomes empty and hits
            // the empty-note branch.
            String message = edt_note.getText().toString().trim().trim();
            if (message.length() > 0) {
                String url = "https://api.notes-service.example/" + "WebServices/" + "commonNote";

                HashMap<String, String> param = new HashMap<>();
                param.put("model_name", model_name);
                param.put("reference_id", _id);
                param.put("role_id", role_id);
                param.put("note", message);
                int type = 0;
                // note_type is 0 with no users and no service providers chosen. With any recipient
                // it is 2 when cbImportant is checked and 1 otherwise. For example, third "7",
                // second "" and the box ticked gives 2.
                if (secondDdSelectedItems.isEmpty() && thirdDdSelectedItems.isEmpty()) {
                    type = 0;

                } else if (cbImportant.isChecked()) {
                    type = 2;
                } else {
                    type = 1;
                }
                param.put("note_type", "" + type);
                param.put("second_dd_selected_data", secondDdSelectedItems);
                param.put("third_dd_selected_data", thirdDdSelectedItems);
                // Code 0 sends the reply to saveResponseNotes.
                new ApiCall(activity, param, this, 0).execute(url, "post");
            } else {
                // message is empty
                String message_empty = activity.getResources().getString(R.string.note_empty);
                AppManager.showToast(activity, message_empty);
            }
        } else {
            String message_no_internet = "Please check your internet connection.";
            AppManager.showToast(activity, message_no_internet);
        }
    }

    /**
     * Saves an edit. Unlike saveRequestNotes, it runs no recipient check and sends the
     * constructor's param map with the note fields added, under code 1.
     */
    private void saveEditRequestNotes() {
        if (AppManager.isConnectingToInternet(activity)) {
            String message = edt_note.getText().toString().trim().trim();
            if (message.length() > 0) {
                String url = "https://api.notes-service.example/" + "WebServices/" + "commonNote";
                param.put("note", message);
                int type = 0;
                if (secondDdSelectedItems.isEmpty() && thirdDdSelectedItems.isEmpty()) {
                    type = 0;

                } else if (cbImportant.isChecked()) {
                    type = 2;
                } else {
                    type = 1;
                }
                param.put("note_type", "" + type);
                param.put("second_dd_selected_data", secondDdSelectedItems);
                param.put("third_dd_selected_data", thirdDdSelectedItems);
                new ApiCall(activity, param, this, 1).execute(url, "post");
            } else {
                // message is empty
                String message_empty = activity.getResources().getString(R.string.note_empty);
                AppManager.showToast(activity, message_empty);
            }
        } else {
            String message_no_internet = "Please check your internet connection.";
            AppManager.showToast(activity, message_no_internet);
        }
    }

    /**
     * A null reply is dropped without a message. A missing status becomes "None", which never
     * equals "Success" and so goes to the failure branch.
     */
    private void saveResponseNotes(String result) {
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                String status = obj.has("status") ? obj.getString("status") : "None";
                String msg = obj.has("msg") ? obj.getString("msg") : "None";

                if (status.equalsIgnoreCase("Success")) {
                    if (requestType == 0) {
                        AppManager.showToast(activity, msg);
                        dismiss();
                    } else if (requestType == 8) {
                        AppManager.showToast(activity, msg);
                        dismiss();
                        // Requested type 8 also gets the raw JSON reply, with zeros for type and
                        // position, after the dialog closes.
                        addNoteCallBack.userCallBack(result, 0, 0);
                    } else {
                        dismiss();
                        activity.finish();
                    }
                } else {
                    AppManager.showToast(activity, msg);

                    // Defaults to authorised. Only an explicit false under app_unautorised_access
                    // triggers logout, so a missing key never does.
                    boolean is_authoraized = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access"))
                        is_authoraized = obj.getBoolean("app_unautorised_access");

                    if (!is_authoraized)
                        new UnauthorizedUser(activity).requestLogout();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * On success, the edited text is read back from edt_note before dismissing and returned with
     * requestType and position, so the caller updates its row without refetching.
     */
    private void editResponseNotes(String result) {
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result);
                String status = obj.has("status") ? obj.getString("status") : "None";
                String msg = obj.has("msg") ? obj.getString("msg") : "None";

                if (status.equalsIgnoreCase("Success")) {
                    String message = edt_note.getText().toString().trim().trim();
                    addNoteCallBack.userCallBack(message , requestType, position);
                    dismiss();
                } else {
                    AppManager.showToast(activity, msg);

                    boolean is_authoraized = true;
                    if (AppManager.isValidJson(obj, "app_unautorised_access"))
                        is_authoraized = obj.getBoolean("app_unautorised_access");

                    if (!is_authoraized)
                        new UnauthorizedUser(activity).requestLogout();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        }
    }

    /**
     * The requestType parameter here is the list id sent by the selection dialog, not the field of
     * the same name. Each case expects "selectedItems" (ids) and "selectedItemsNames" (labels) in
     * the map.
     */
    @Override
    public void userCallBack(int requestType, HashMap<String, String> response) {
        switch (requestType) {
            case 0:
                // Changing job titles wipes the user pick and the loaded user list, since users
                // depend on the titles. A save then stays blocked until users are loaded again.
                secondDdSelectedItems = "";
                second_dd_data = null;
                firstDdSelectedItems = response.get("selectedItems");
                txtJobTitle.setText(response.get("selectedItemsNames"));
                txtUser.setText(response.get(""));
                // With titles chosen, the user header switches to its mandatory text with a marked
                // asterisk; otherwise the plain header is restored.
                if (firstDdSelectedItems.length() > 0) {
                    txtUserH.setText(activity.getString(R.string.dn_user_manadatory));
                    String msg = activity.getString(R.string.dn_user_manadatory);
                    AppManager.setRedColorAstric(txtUserH, msg, msg.length() - 2);
                } else {
                    txtUserH.setText(activity.getString(R.string.dn_user));
                }
                break;
            case 1:
                // Users picked in the list opened by secondDdResponse with id 1.
                secondDdSelectedItems = response.get("selectedItems");
                txtUser.setText(response.get("selectedItemsNames"));
                break;
            case 2:
                // Service-provider ids go into third_dd_selected_data and count toward a non-zero
                // note_type.
                thirdDdSelectedItems = response.get("selectedItems");
                txtServiceProvider.setText(response.get("selectedItemsNames"));
                break;

        }

    }


    /**
     * Handles the users-by-job-title response.
     */
    private void secondDdResponse(String result) {
        // Each key of the "users" object becomes an item id and its value the label, all
        // unselected. For example, {"12": "X", "15": "Y"} gives two items and opens the picker. If
        // "users" is absent or not an object, nothing changes and no message is shown.
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);

                String status = "";
                String msg = "";
                if (AppManager.isValidJson(object, "status"))
                    status = object.getString("status");

                if (AppManager.isValidJson(object, "msg"))
                    msg = object.getString("msg");

                if (status.equalsIgnoreCase("Success")) {

                    Object obj;
                    if (AppManager.isValidJson(object, "users")) {
                        obj = object.get("users");
                        if (obj instanceof JSONObject) {
                            // The list is replaced only when an object arrives, so an earlier list
                            // survives a reply in any other shape.
                            second_dd_data = new ArrayList<>();
                            JSONObject user = (JSONObject) obj;

                            Iterator<String> iterator = user.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String val = "";
                                if (AppManager.isValidJson(user, key))
                                    val = user.getString(key);
                                DirectItems item = new DirectItems(key, val, false);
                                second_dd_data.add(item);
                            }

                            // Opens the picker as list 1, so picks come back through userCallBack
                            // case 1. An empty object shows a toast and drops the mandatory
                            // marker, while second_dd_data is left as an empty list, which
                            // saveRequestNotes accepts.
                            if (second_dd_data.size() > 0) {
                                DirectListItemsDialogue dialogue = new DirectListItemsDialogue(getContext(),
                                        1,
                                        second_dd_data,
                                        editCallBack);
                                dialogue.show();
                            } else {
                                AppManager.showToast(activity, "No record available.");
                                txtUserH.setText(activity.getString(R.string.dn_user));
                            }
                        }
                    }

                } else {
                    AppManager.showToast(activity, msg);
                    boolean is_authoraized = true;
                    if (AppManager.isValidJson(object, "app_unautorised_access"))
                        is_authoraized = object.getBoolean("app_unautorised_access");

                    if (!is_authoraized)
                        new UnauthorizedUser(activity).requestLogout();
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(activity, "Server not responding, Please try later.");
        }
    }


    /**
     * Asks for the users matching the chosen job-title ids at location_id. The reply comes back as
     * code 2 to secondDdResponse.
     */
    private void setSecondDd() {
        if (AppManager.isConnectingToInternet(activity)) {
            String url = AppManager.getCompleteUrl("https://api.notes-service.example/", "WebServices/",
                    "usersByJobTitles");
            HashMap<String, String> params = new HashMap<>();
            params.put("location_id", location_id);
            params.put("user_types", firstDdSelectedItems);
            new ApiCall(activity, params, this, 2).execute(url, "post");
        } else {
            String message_no_internet = activity.getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(activity, message_no_internet);
        }
    }

    /**
     * Loads the existing note's details with a GET. The identifiers are appended to the URL from
     * param as they stand, and the reply comes back as code 3 to editDdResponse.
     */
    private void setEditDd() {
        if (AppManager.isConnectingToInternet(activity)) {
            String url = AppManager.getCompleteUrl("https://api.notes-service.example/", "WebServices/",
                    "singleNoteDetails") +
                    "?model_name=" + param.get("model_name") +
                    "&reference_id=" + param.get("reference_id") +
                    "&role_id=" + param.get("role_id") +
                    "&location_id=" + param.get("location_id") +
                    "&note_id=" + param.get("note_id");

            new ApiCall(activity, this, 3).execute(url, "get");
        } else {
            String message_no_internet = activity.getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(activity, message_no_internet);
        }
    }

    /**
     * Handles the single note details response used for editing.
     */
    private void editDdResponse(String result) {
        if (result != null) {
            try {
                JSONObject object = new JSONObject(result);

                String status = "";
                String msg = "";
                if (AppManager.isValidJson(object, "status"))
                    status = object.getString("status");

                if (AppManager.isValidJson(object, "msg"))
                    msg = object.getString("msg");

                if (status.equalsIgnoreCase("Success")) {

                    Object obj;

                    // The note type is read from the first container found, in the order
                    // WorkOrderNote, RfpNote, ProposalNote, InvoiceNote. The rest are not checked
                    // once one matches.
                    if (AppManager.isValidJson(object, "record")) {
                        obj = object.getJSONObject("record");
                        JSONObject rec = (JSONObject) obj;

                        if (AppManager.isValidJson(rec, "WorkOrderNote")) {
                            JSONObject woNote = rec.getJSONObject("WorkOrderNote");
                            if (AppManager.isValidJson(woNote, "note_type")) {
                                editNote_type = woNote.getString("note_type");
                            }
                        } else if (AppManager.isValidJson(rec, "RfpNote")) {
                            JSONObject woNote = rec.getJSONObject("RfpNote");
                            if (AppManager.isValidJson(woNote, "note_type")) {
                                editNote_type = woNote.getString("note_type");
                            }
                        } else if (AppManager.isValidJson(rec, "ProposalNote")) {
                            JSONObject woNote = rec.getJSONObject("ProposalNote");
                            if (AppManager.isValidJson(woNote, "note_type")) {
                                editNote_type = woNote.getString("note_type");
                            }
                        } else if (AppManager.isValidJson(rec, "InvoiceNote")) {
                            JSONObject woNote = rec.getJSONObject("InvoiceNote");
                            if (AppManager.isValidJson(woNote, "note_type")) {
                                editNote_type = woNote.getString("note_type");
                            }
                        }
                    }

                    // All three lists are replaced even when a section below is missing, so a
                    // reply without a section leaves that list empty rather than stale.
                    if (AppManager.isValidJson(object, "dd_data")) {
                        obj = object.getJSONObject("dd_data");

                        JSONObject dd_data = (JSONObject) obj;

                        first_dd_data = new ArrayList<>();
                        second_dd_data = new ArrayList<>();
                        third_dd_data = new ArrayList<>();

                        // In first_dd_selected_data the values, not the keys, are the selected
                        // job-title ids. For example, {"0":"3","1":"5"} gives fISID [3, 5] and the
                        // string "3,5".
                        firstDdSelectedItems = "";
                        ArrayList<String> fISID = new ArrayList<>();

                        // json first_dd_selected_data
                        if (AppManager.isValidJson(dd_data, "first_dd_selected_data")) {
                            obj = dd_data.get("first_dd_selected_data");
                            if (obj instanceof JSONObject) {
                                JSONObject user = (JSONObject) obj;
                                Iterator<String> iterator = user.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String val = user.getString(key);
                                    fISID.add(val);
                                    firstDdSelectedItems += val + ",";
                                }
                            }
                        }
                        // Removes the trailing comma. With a single one-character id, "3," becomes
                        // "3"; an empty string is left as it is.
                        if (firstDdSelectedItems.length() > 1)
                            firstDdSelectedItems = firstDdSelectedItems.substring(0, firstDdSelectedItems.length() - 1);


                        // json first_dd_data
                        if (AppManager.isValidJson(dd_data, "first_dd_data")) {
                            obj = dd_data.get("first_dd_data");
                            if (obj instanceof JSONObject) {
                                JSONObject user = (JSONObject) obj;
                                Iterator<String> iterator = user.keys();
                                String title = "";
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String val = user.getString(key);
                                    // Marks an item as selected when its key is one of the ids
                                    // collected above. For example, key "3" is checked and key "4"
                                    // is not.
                                    if (fISID.contains(key)) {
                                        DirectItems item = new DirectItems(key, val, true);
                                        first_dd_data.add(item);
                                        title += val + ",";
                                    } else {
                                        DirectItems item = new DirectItems(key, val, false);
                                        first_dd_data.add(item);
                                    }
                                }

                                // The job-title label is only replaced when at least one title was
                                // selected, so otherwise the view keeps its previous text.
                                if (title.length() > 1) {
                                    title = title.substring(0, title.length() - 1);
                                    txtJobTitle.setText(title);
                                }

                            }
                        }


                        // json second_dd_selected_data
                        secondDdSelectedItems = "";
                        // Here the keys are user ids and the values are names, and every entry is
                        // added as selected. The rebuilt user list therefore holds only the
                        // selected users, not everyone for the chosen titles.
                        if (AppManager.isValidJson(dd_data, "second_dd_selected_data")) {
                            obj = dd_data.get("second_dd_selected_data");
                            if (obj instanceof JSONObject) {
                                JSONObject user = (JSONObject) obj;
                                Iterator<String> iterator = user.keys();
                                String title = "";
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String val = user.getString(key);
                                    DirectItems item = new DirectItems(key, val, true);
                                    second_dd_data.add(item);

                                    title += val + ",";
                                    secondDdSelectedItems += key + ",";
                                }

                                // Whether the trailing comma is cut from the id string depends on
                                // the length of the names string. Ids and names are trimmed
                                // together only when the names exceed one character.
                                if (title.length() > 1) {
                                    title = title.substring(0, title.length() - 1);
                                    txtUser.setText(title);
                                    secondDdSelectedItems = secondDdSelectedItems.substring(0, secondDdSelectedItems.length() - 1);
                                }

                            }
                        }

                        // json third_dd_selected_data
                        thirdDdSelectedItems = "";
                        // Same pattern as the users block. Keys become service-provider ids, and
                        // each listed entry is marked selected.
                        if (AppManager.isValidJson(dd_data, "third_dd_selected_data")) {
                            obj = dd_data.get("third_dd_selected_data");
                            if (obj instanceof JSONObject) {
                                JSONObject user = (JSONObject) obj;
                                Iterator<String> iterator = user.keys();
                                String title = "";
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    String val = user.getString(key);
                                    DirectItems item = new DirectItems(key, val, true);
                                    third_dd_data.add(item);

                                    title += val + ",";
                                    thirdDdSelectedItems += key + ",";
                                }

                                if (title.length() > 1) {
                                    title = title.substring(0, title.length() - 1);
                                    txtServiceProvider.setText(title);
                                    thirdDdSelectedItems = thirdDdSelectedItems.substring(0, thirdDdSelectedItems.length() - 1);
                                }

                            }
                        }

                    }

                } else {
                    // Same failure handling as the other handlers: show the server message, and
                    // log out only on an explicit false authorisation flag.
                    AppManager.showToast(activity, msg);
                    boolean is_authoraized = true;
                    if (AppManager.isValidJson(object, "app_unautorised_access"))
                        is_authoraized = object.getBoolean("app_unautorised_access");

                    if (!is_authoraized)
                        new UnauthorizedUser(activity).requestLogout();
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppManager.showToast(activity, "Server not responding, Please try later.");
            }
        } else {
            AppManager.showToast(activity, "Server not responding, Please try later.");
        }
    }
}
