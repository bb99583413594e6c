/*
 * Shows the notes attached to one record (a work order, proposal, invoice, asset or request for
 * pricing), which the host activity's intent extras _id and model_name identify. When the fragment
 * becomes visible, or at once when the isNoteEmail extra is 1, checkLocation either loads the
 * notes directly or first requests the record's details. The details response writes customer,
 * location and asset values back into that same intent before the notes request follows. The host
 * intent therefore acts as state shared by init, updateUpperData, onClick, setNoteRequest and
 * getNoteResponse. Server calls go through sendRequest with an integer type code that
 * serverResponse switches on, and the loaded notes fill a RecyclerView with a local search filter
 * and swipe-to-refresh.
 */
package com.cylatec.fragments.management;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.activities.DirectNotesActivity;
import com.cylatec.activities.InvoiceDetailsActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.adapters.notes.NotesAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.fragments.management.details.ManagementDetailsFragment;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.NotesItem;
import com.cylatec.models.direct.DirectItems;
import com.cylatec.utility.AddNoteCallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ApiResponse for server replies, as the click listener of the add-note area, and
 * as the AddNoteCallBack that NoteDialogue reports back to after a note is saved.
 */
public class ManagementNotesFragment extends Fragment implements ApiResponse, View.OnClickListener, AddNoteCallBack {

    /**
     * Rebuilt from scratch on each successful notes response and then handed to a new
     * NotesAdapterOld, so the adapter and this field hold the same list.
     */
    ArrayList<NotesItem> noteList;
    /**
     * Filled from first_dd_data in getNoteResponse, one DirectItems per JSON key with its string
     * value, and reset on each notes response.
     */
    ArrayList<DirectItems> userList;
    /**
     * Filled from third_dd_data in the same way as userList and also reset on each notes response.
     */
    ArrayList<DirectItems> customerOrServiceProvidersList;
    RecyclerView noteRecyclerView;
    LinearLayout notesLinearLayout;
    TextView workOrderTextView, nameTextView;
    NotesAdapterOld notesAdapterOld;
    LinearLayout saveLinearLayout;
    /**
     * The first four mirror the host intent's _id, model_name, aset and loc_name extras and are
     * re-read at several points; moduleDetails is the label that updateUpperData builds, such as
     * "Invoice-42", and is later passed to DirectNotesActivity and the adapter.
     */
    String id = "", modelName = "", note = "", locationName = "", moduleDetails = "";
    EditText searchEditText;
    ImageView searchImageView;
    TextView cancelTextView;
    SwipeRefreshLayout listSwipeRefreshLayout; // add refresh when drag the recyclerview

    /**
     * Static hook through which other screens can reach the live instance; init sets it and
     * onDestroy clears it.
     */
    public static AddNoteCallBack addNoteCallBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the view here; all wiring waits for onViewCreated, when the child views
        // can be looked up.
        View view = inflater.inflate(R.layout.management_notes, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before any request, because setNoteRequest and the response handlers use
        // the views and the swipe layout that it looks up.
        init(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only while it still points at this instance, so destroying an older fragment
        // doesn't wipe the registration of a newer one.
        if (addNoteCallBack == this)
            addNoteCallBack = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The isResumed check keeps this from running before onViewCreated has called init,
            // because checkLocation and its follow-ups touch views that init sets up.
            if (isResumed()) { // fragment is resumed
                // The save bar belongs to the host activity's layout rather than to this fragment,
                // and it is hidden each time this tab becomes visible.
                saveLinearLayout = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
                saveLinearLayout.setVisibility(View.GONE);
                checkLocation();
            }
        }
    }

    private void initSwipe(View view) {
        // drag refresh
        listSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_list);
        listSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        listSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the notes list, with the current model name, id and
                // intent extras, and does not request the record details again.
                setNoteRequest();
            }
        });

        listSwipeRefreshLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch on the list area hides the soft keyboard left open by the search
                // field; returning true reports the event as handled to the view system.
                AppManager.hideSoftKeyboard(getActivity(), view);
                return true;
            }
        });
    }

    private void init(View view) {
        // Registers this instance as the static callback as soon as the view exists.
        addNoteCallBack = this;
        userList = new ArrayList<>();
        customerOrServiceProvidersList = new ArrayList<>();
        noteRecyclerView = (RecyclerView) view.findViewById(R.id.note_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        noteRecyclerView.setLayoutManager(linearLayoutManager);
        // Missing extras leave the "" defaults in place, so model name and id are never null after
        // this step, though checkLocation later re-reads them without that guard.
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("_id")) {
            id = intent.getStringExtra("_id");
        }
        if (intent.hasExtra("model_name")) {
            modelName = intent.getStringExtra("model_name");
        }
        if (intent.hasExtra("aset")) {
            note = intent.getStringExtra("aset");
        }
        if (intent.hasExtra("loc_name")) {
            locationName = intent.getStringExtra("loc_name");
        }
        workOrderTextView = (TextView) view.findViewById(R.id.txt_wo);
        // This raw id is shown only briefly, because updateUpperData a few lines below replaces
        // the text with the composed module label.
        workOrderTextView.setText(id);
        nameTextView = (TextView) view.findViewById(R.id.txt_name);
        nameTextView.setText("Location-" + locationName);
        notesLinearLayout = (LinearLayout) view.findViewById(R.id.lyt_notes);

        // Runs before any response, so the header and the add-note button reflect the extras the
        // activity was started with.
        updateUpperData();

        searchImageView = (ImageView) view.findViewById(R.id.img_search);
        cancelTextView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the field also triggers onTextChanged, which filters again with "" and
                // hides the cancel button.
                searchEditText.setText("");
                notesAdapterOld.filter("");
                AppManager.hideSoftKeyboard(getActivity(), view);
            }
        });
        searchEditText = (EditText) view.findViewById(R.id.edt_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is lower-cased with the device locale and trimmed, so "  Pump "
                // filters as "pump"; nothing happens until a notes response has created the
                // adapter.
                String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                text = text.trim();
                if (text != null && notesAdapterOld != null) {
                    notesAdapterOld.filter(text);
                    // The search icon stays visible in both branches, and only the cancel button
                    // depends on whether any query text remains.
                    if (text.length() <= 0) {
                        searchImageView.setVisibility(View.VISIBLE);
                        cancelTextView.setVisibility(View.GONE);
                    } else {
                        searchImageView.setVisibility(View.VISIBLE);
                        cancelTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initSwipe(view);
        // An intExtra of 1 loads at once from init; otherwise loading waits for setUserVisibleHint
        // to report the tab visible while resumed.
        int isNoteEmail = getActivity().getIntent().getIntExtra("isNoteEmail", 0);
        if (isNoteEmail == 1) {
            checkLocation();
        }
    }

    @Override
    public void serverResponse(String response, int type) {
        // The type codes are the flags passed to sendRequest: 0 is the commonNote list, and 1 to 4
        // are the detail requests from setRequest for work order, RFP, proposal and invoice; other
        // codes are ignored.
        switch (type) {
            case 0:
                getResponse("Notes", response);
                break;
            case 1:
                getResponse("WorkOrder", response);
                break;
            case 2:
                getResponse("RequestForPricing", response);
                break;
            case 3:
                getResponse("Proposal", response);
                break;
            case 4:
                getResponse("Invoice", response);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_notes:
                // Asset notes are added in an in-place dialog, while every other model opens
                // DirectNotesActivity with the same context that the notes request used.
                switch (modelName) {
                    case "Asset":
                        // The dialog receives this fragment as its callback, so a successful save
                        // arrives at userCallBack; the 8 is passed through unchanged.
                        new NoteDialogue(getActivity(), id, PreferencesManager.getInstance().getPreferencesString("role_id", ""), modelName, 8, this).show();
                        break;

                    default:
                        String customerId = "", locationId = "";
                        // Customer and location ids come from the host intent, which
                        // updateInformationFromResponse may already have filled from a details
                        // response; absent extras are sent as "".
                        if (getActivity().getIntent().hasExtra("customer_id")) {
                            customerId = getActivity().getIntent().getStringExtra("customer_id");
                        }
                        if (getActivity().getIntent().hasExtra("location_id")) {
                            locationId = getActivity().getIntent().getStringExtra("location_id");
                        }
                        Intent intent = new Intent(getActivity(), DirectNotesActivity.class);
                        intent.putExtra("customer_id", customerId);
                        intent.putExtra("location_id", locationId);
                        intent.putExtra("model_name", modelName);
                        intent.putExtra("_id", id);
                        intent.putExtra("moduleDetails", moduleDetails);
                        intent.putExtra("n", 0);
                        getActivity().startActivity(intent);
                        break;
                }
                break;
        }
    }

    @Override
    public void userCallBack(String response, int requestCode, int requestId) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // On success the list is reloaded from the server instead of the saved note being
                // inserted locally.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    setNoteRequest();
                    // For assets the details fragment's static callback is also told about the
                    // change, if that fragment has registered one.
                    if (modelName != null) {
                        if (modelName.equalsIgnoreCase("Asset")) {
                            if (ManagementDetailsFragment.callBack != null) {
                                ManagementDetailsFragment.callBack.userCallBack(true);
                            }
                        }
                    }
                } else {
                    // Any status other than Success needs a msg key; without one, getString throws
                    // and the catch below shows the generic server error instead.
                    String message = jsonObject.getString("msg");
                    AppManager.showToast(getActivity(), message);
                    verifyUnAuthorizeAccess(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(getActivity(), getResources().getString(R.string.msg_server_error));
            }
        }
    }

    private void checkLocation() {
        Intent intent = getActivity().getIntent();
        // Model name and id are re-read from the intent here without the hasExtra guards used in
        // init, so a missing extra makes them null.
        String locationId = intent.getStringExtra("location_id");
        modelName = intent.getStringExtra("model_name");
        id = intent.getStringExtra("_id");
        // A location id that AppManager.isValidString accepts means the details are already known
        // and the notes can load directly; otherwise the record details are fetched first, and
        // their response then triggers the notes request.
        if (AppManager.isValidString(locationId)) {
            setNoteRequest();
        } else {
            setRequest(id, modelName);
        }
        // Runs right after the request is issued, so the header shows current intent values while
        // the response is still pending.
        updateUpperData();
    }

    private void updateUpperData() {
        FragmentActivity activity = getActivity();
        // The extras re-read below may have been rewritten by updateInformationFromResponse, which
        // is what lets a details response change the header.
        Intent intent = getActivity().getIntent();
        int isNoteAllowed = 0;
        if (activity != null) {
            if (intent.hasExtra("aset")) {
                note = intent.getStringExtra("aset");
            }
            if (intent.hasExtra("loc_name")) {
                locationName = intent.getStringExtra("loc_name");
                nameTextView.setText("Location-" + locationName);
            }
            if (intent.hasExtra("_id")) {
                id = intent.getStringExtra("_id");
            }
            // Switching on a null String throws NullPointerException, so modelName must be
            // non-null before this method runs; an unmatched model keeps the previous
            // moduleDetails and leaves the add-note button disabled.
            switch (modelName) {
                case "Proposal":
                    moduleDetails = "Proposal" + "-" + id;
                    // Each model has its own stored int permission; a missing preference reads as
                    // 0, which hides the add-note button.
                    isNoteAllowed = PreferencesManager.getInstance().getPreferencesInt("pp_add_note", 0);
                    break;
                case "Invoice":
                    moduleDetails = "Invoice" + "-" + id;
                    isNoteAllowed = PreferencesManager.getInstance().getPreferencesInt("ivp_add_note", 0);
                    break;
                case "Asset":
                    moduleDetails = "Asset" + "-" + id;
                    isNoteAllowed = PreferencesManager.getInstance().getPreferencesInt("alp_add_note", 0);
                    break;
                case "WorkOrder":
                    moduleDetails = "Work Order" + "-" + id;
                    isNoteAllowed = PreferencesManager.getInstance().getPreferencesInt("womp_add_note", 0);
                    break;
                case "RequestForPricing":
                    moduleDetails = "RFP" + "-" + id;
                    isNoteAllowed = PreferencesManager.getInstance().getPreferencesInt("rfpp_add_note", 0);
                    break;
                default:
                    break;
            }
            // With model "Invoice", id "42" and asset "Pump", the header reads "Invoice-42
            // Asset-Pump".
            workOrderTextView.setText(moduleDetails + " Asset" + "-" + note);
        }
        // INVISIBLE keeps the button's layout space, and the click listener is attached only when
        // adding a note is allowed.
        if (isNoteAllowed == 0) {
            notesLinearLayout.setVisibility(View.INVISIBLE);
        } else {
            notesLinearLayout.setVisibility(View.VISIBLE);
            notesLinearLayout.setOnClickListener(this);
        }
    }

    /**
     * Convenience overload that returns "" when the key is missing or JSON null.
     */
    public String getValueFromJSONObject(JSONObject jsonObject, String key, String defaultValue) throws JSONException {
        String value = "";
        return getValueFromJSONObject(jsonObject, key, defaultValue, value);
    }

    /**
     * Returns the given value unchanged when the key is missing or JSON null, and defaultValue
     * when the key is present but AppManager.isValidString rejects its string; so for a missing
     * key with ("None", "") the result is "", and for a present but invalid one it is "None".
     */
    public String getValueFromJSONObject(JSONObject jsonObject, String key, String defaultValue, String value) throws JSONException {
        if (!jsonObject.isNull(key)) {
            if (jsonObject.has(key)) {
                value = jsonObject.getString(key);
                if (!AppManager.isValidString(value)) {
                    value = defaultValue;
                }
            }
        }
        return value;
    }

    public NotesItem getNotesItemByModel(JSONObject object, String keyName, String msgKey, String idKey) throws JSONException {
        NotesItem item = null;
        // Returns null when the record has no object under keyName, and getNoteResponse skips such
        // records.
        if (!object.isNull(keyName)) {
            if (object.has(keyName)) {
                String notAvailable = getResources().getString(R.string.na);
                JSONObject jsonObject = object.getJSONObject(keyName);
                // UserProfile and User must both be present; getJSONObject throws when either is
                // missing, which aborts the whole notes response into the catch in getResponse.
                JSONObject userProfile = object.getJSONObject("UserProfile");
                JSONObject user = object.getJSONObject("User");

                // Both the date and the comment-on value come from date_created, and either falls
                // back to the "na" string resource when that key is missing or invalid.
                String date = getValueFromJSONObject(jsonObject, "date_created", notAvailable, notAvailable);
                String message = getValueFromJSONObject(jsonObject, msgKey, notAvailable, notAvailable);
                String commentOn = getValueFromJSONObject(jsonObject, "date_created", notAvailable, notAvailable);
                String id = getValueFromJSONObject(jsonObject, idKey, "");
                String canEdit = getValueFromJSONObject(jsonObject, "can_edit", notAvailable);
                String companyName = getValueFromJSONObject(userProfile, "company_name", notAvailable);
                String createdBy = getValueFromJSONObject(userProfile, "first_name", notAvailable);
                String emailAddress = getValueFromJSONObject(user, "email", notAvailable);
                String emailOption = getValueFromJSONObject(jsonObject, "model_name", notAvailable);
                // The note type falls back to the string "0" when AppManager.isValidJson rejects
                // the key.
                String emailCommentOption = AppManager.isValidJson(jsonObject, "note_type") ? jsonObject.getString("note_type") : "0";
                // The message is trimmed before display; the constructor receives the fields in
                // this exact order.
                item = new NotesItem(message.trim(), date, emailAddress, companyName, commentOn, createdBy, id, canEdit, emailCommentOption, emailOption);
            }
        }
        return item;
    }

    /**
     * Maps the two camel-case model names to spaced labels and returns any other name unchanged; a
     * null argument throws in the switch.
     */
    public String formatModelNameForDisplay(String modelName) {
        switch (modelName) {
            case "RequestForPricing":
                return "Request for Pricing";
            case "WorkOrder":
                return "Work Order";
        }
        return modelName;
    }

    public void getResponse(String key, String response) {
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = getValueFromJSONObject(jsonObject, "status", "");
                if (status.equalsIgnoreCase("Success")) {
                    // The string key is turned back into the same numbers that serverResponse
                    // received, with "Asset" as 5 and unknown keys as -1, which match no case
                    // below.
                    int flag = -1;
                    switch (key) {
                        case "Invoice":
                            flag = 4;
                            break;
                        case "Proposal":
                            flag = 3;
                            break;
                        case "WorkOrder":
                            flag = 1;
                            break;
                        case "RequestForPricing":
                            flag = 2;
                            break;
                        case "Asset":
                            flag = 5;
                            break;
                        case "Notes":
                            flag = 0;
                            break;
                    }
                    switch (flag) {
                        case 0:
                            getNoteResponse(jsonObject);
                        case 1:
                            getWorkOrderResponse(jsonObject);
                            break;
                        case 2:
                            getRequestForPricingResponse(jsonObject);
                            break;
                        case 3:
                            getProposalResponse(jsonObject);
                            break;
                        case 4:
                            getInvoiceResponse(jsonObject);
                            break;
                    }
                } else {
                    // A failed status shows the server's msg text, or "" when it is absent, and
                    // then checks whether the session must end.
                    String message = getValueFromJSONObject(jsonObject, "msg", "");
                    AppManager.showToast(getActivity(), message);
                    verifyUnAuthorizeAccess(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(getActivity(), getResources().getString(R.string.msg_server_error));
            }
        } else {
            AppManager.showToast(getActivity(), getResources().getString(R.string.msg_server_error));
        }
    }

    /**
     * Both dropdown lists are replaced before parsing, so a response without that data leaves them
     * empty rather than stale.
     */
    private void getNoteResponse(JSONObject object) throws JSONException {
        int selectedPosition = -1;
        userList = new ArrayList<>();
        customerOrServiceProvidersList = new ArrayList<>();
        // The data must be a JSON object to be read; each key becomes a DirectItems id with its
        // string value as the display name, all unselected.
        if (AppManager.isValidJson(object, "first_dd_data")) {
            Object jsonObject = object.get("first_dd_data");
            if (jsonObject instanceof JSONObject) {
                JSONObject jsonObject1 = (JSONObject) jsonObject;
                String username;
                Iterator<String> iterator = jsonObject1.keys();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    username = jsonObject1.getString(key);
                    DirectItems item = new DirectItems(key, username, false);
                    userList.add(item);
                }
            }
        }
        // Parsed the same way as first_dd_data, but into the customer or service provider list.
        if (AppManager.isValidJson(object, "third_dd_data")) {
            Object jsonObject = object.get("third_dd_data");
            if (jsonObject instanceof JSONObject) {
                JSONObject jsonObject1 = (JSONObject) jsonObject;
                String username;
                Iterator<String> iterator = jsonObject1.keys();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    username = jsonObject1.getString(key);
                    DirectItems item = new DirectItems(key, username, false);
                    customerOrServiceProvidersList.add(item);
                }
            }
        }
        if (AppManager.isValidJson(object, "record")) {
            // Bundle.getInt returns 0 for a missing key, so arguments without notes_pos select tab
            // 0; only a fragment with no arguments at all keeps -1 and skips the tab update.
            if (getArguments() != null) {
                selectedPosition = getArguments().getInt("notes_pos");
            }
            noteList = new ArrayList<>();
            noteRecyclerView.setBackgroundColor(getActivity().getResources().getColor(R.color.appWhite));
            JSONArray record = object.getJSONArray("record");
            NotesItem names;
            if (record.length() > 0) {
                for (int i = 0; i < record.length(); i++) {
                    String noteTitle = "";
                    String noteBody = "";
                    String noteId = "";
                    String idKey = "";
                    // The tab title carries the record count, for example the notes label followed
                    // by "(3)" for three notes; it is recomputed on each pass with the same value.
                    noteTitle = getResources().getString(R.string.tab_inv_notes_name) + "(" + record.length() + ")";
                    // Each model stores its note under a different nested object, message key and
                    // id key; assets have no tab title to update, and an unmatched model leaves
                    // the keys "", so getNotesItemByModel finds nothing.
                    switch (modelName) {
                        case "WorkOrder":
                            if (selectedPosition != -1) {
                                WorkOrderDetailsActivity.tabLayout.getTabAt(selectedPosition).setText(noteTitle);
                            }
                            noteBody = "WorkOrderNote";
                            noteId = "won_note";
                            idKey = "won_id";
                            break;
                        case "Proposal":
                            if (selectedPosition != -1) {
                                ProposalDetailsActivity.tabLayout.getTabAt(selectedPosition).setText(noteTitle);
                            }
                            noteBody = "ProposalNote";
                            noteId = "p_note";
                            idKey = "pn_id";
                            break;
                        case "Invoice":
                            if (selectedPosition != -1) {
                                InvoiceDetailsActivity.tabLayout.getTabAt(selectedPosition).setText(noteTitle);
                            }
                            noteBody = "InvoiceNote";
                            noteId = "inv_note";
                            idKey = "inv_id";
                            break;
                        case "Asset":
                            noteBody = "AssetNote";
                            noteId = "asset_note";
                            idKey = "asset_notes_id";
                            break;
                        case "RequestForPricing":
                            if (selectedPosition != -1) {
                                RfpDetailsActivity.tabLayout.getTabAt(selectedPosition).setText(noteTitle);
                            }
                            noteBody = "RfpNote";
                            noteId = "rfp_note";
                            idKey = "rfpn_id";
                            break;
                        default:
                            break;
                    }
                    JSONObject jsonObject = record.getJSONObject(i);
                    // Records whose model object is missing yield null and are left out, so the
                    // list can be shorter than the count shown in the tab title.
                    names = getNotesItemByModel(jsonObject, noteBody, noteId, idKey);
                    if (names != null) {
                        noteList.add(names);
                    }
                }
                // This context travels with the adapter; location and customer ids come straight
                // from the intent and may be null when those extras are absent.
                HashMap<String, String> map = new HashMap<>();
                map.put("model_name", modelName);
                map.put("reference_id", id);
                map.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
                map.put("location_id", getActivity().getIntent().getStringExtra("location_id"));
                map.put("customer_id", getActivity().getIntent().getStringExtra("customer_id"));
                map.put("moduleDetails", moduleDetails);
                notesAdapterOld = new NotesAdapterOld(getActivity(), noteList, map);
                noteRecyclerView.setAdapter(notesAdapterOld);
            } else {
                // An empty record array swaps the white background for the no-records image, and
                // no new adapter is set in this case.
                noteRecyclerView.setBackgroundResource(R.drawable.img_no_record);
            }
        } else {
            // The same no-records image is used when the response has no record key at all.
            noteRecyclerView.setBackgroundResource(R.drawable.img_no_record);
        }
    }

    private void getWorkOrderResponse(JSONObject object) throws JSONException {
        if (AppManager.isValidJson(object, "data")) {
            JSONObject data = object.getJSONObject("data");
            String locationId = "", locationName = "", customerId = "", assetName = "";
            if (AppManager.isValidJson(data, "Locations")) {
                JSONObject location = data.getJSONObject("Locations");
                // The location id and name fall back to "None" only when the key is present but
                // invalid; a missing key gives "".
                locationId = getValueFromJSONObject(location, "location_id", "None", "");
                locationName = getValueFromJSONObject(location, "location_name", "None", "");
            }
            if (AppManager.isValidJson(data, "Customers")) {
                JSONObject customer = data.getJSONObject("Customers");
                // The customer id comes from the customer's user_id; missing or JSON null gives
                // "".
                customerId = getValueFromJSONObject(customer, "user_id", "");
            }
            if (AppManager.isValidJson(data, "Assets")) {
                JSONObject asset = data.getJSONObject("Assets");
                // "Multiple Asset" is shown when asset_name is present but invalid, and "" when
                // the key is absent.
                assetName = getValueFromJSONObject(asset, "asset_name", "Multiple Asset", "");
            }
            updateInformationFromResponse(customerId, locationId, locationName, assetName);
        }
    }

    private void getRequestForPricingResponse(JSONObject object) throws JSONException {
        if (AppManager.isValidJson(object, "record")) {
            JSONObject record = object.getJSONObject("record");
            String locationId = "", locationName = "", customerId = "", assetName = "";
            if (AppManager.isValidJson(record, "RequestForPricing")) {
                JSONObject requestForPricing = record.getJSONObject("RequestForPricing");
                // For an RFP the location id and customer id both come from the RequestForPricing
                // object, and the location name comes from the separate Location object.
                locationId = getValueFromJSONObject(requestForPricing, "location_id", "None", "");
                customerId = getValueFromJSONObject(requestForPricing, "user_id", "");
            }
            if (AppManager.isValidJson(record, "Location")) {
                JSONObject location = record.getJSONObject("Location");
                locationName = getValueFromJSONObject(location, "location_name", "None", "");
            }
            if (AppManager.isValidJson(record, "Asset")) {
                JSONObject asset = record.getJSONObject("Asset");
                assetName = getValueFromJSONObject(asset, "asset_name", "Multiple Asset", "");
            }
            updateInformationFromResponse(customerId, locationId, locationName, assetName);
        }
    }

    private void getProposalResponse(JSONObject object) throws JSONException {
        if (AppManager.isValidJson(object, "record")) {
            JSONObject record = object.getJSONObject("record");
            String locationId = "", locationName = "", customerId = "", assetName = "";
            if (AppManager.isValidJson(record, "Proposal")) {
                JSONObject proposal = record.getJSONObject("Proposal");
                // Unlike the other parsers, a missing customer_id here becomes the "na" string
                // resource rather than "".
                customerId = getValueFromJSONObject(proposal, "customer_id", getResources().getString(R.string.na));
            }
            if (AppManager.isValidJson(record, "Location")) {
                JSONObject location = record.getJSONObject("Location");
                locationId = getValueFromJSONObject(location, "location_id", "None", "");
                locationName = getValueFromJSONObject(location, "location_name", "None", "");
            }
            if (AppManager.isValidJson(record, "Assetbasic")) {
                JSONObject assetBasic = record.getJSONObject("Assetbasic");
                assetName = getValueFromJSONObject(assetBasic, "asset_name", "Multiple Asset", "");
            }
            updateInformationFromResponse(customerId, locationId, locationName, assetName);
        }
    }

    private void getInvoiceResponse(JSONObject object) throws JSONException {
        if (AppManager.isValidJson(object, "record")) {
            JSONObject record = object.getJSONObject("record");
            String locationId = "", locationName = "", customerId = "", assetName = "";
            if (AppManager.isValidJson(record, "WO")) {
                JSONObject woObject = record.getJSONObject("WO");
                // the "UL" location is used when the work order's location id is empty
                JSONObject unObject = record.getJSONObject("UL");
                // Whenever WO is present, UL must be too, or getJSONObject throws and the response
                // ends in the server-error toast; a WO without any location_id key yields "", not
                // the UL value.
                String fallbackLocationId = getValueFromJSONObject(unObject, "location_id", "", "");
                locationId = getValueFromJSONObject(woObject, "location_id", fallbackLocationId, "");
            }
            if (AppManager.isValidJson(record, "Invoice")) {
                JSONObject invoice = record.getJSONObject("Invoice");
                customerId = getValueFromJSONObject(invoice, "customer_id", "");
            }
            if (AppManager.isValidJson(record, "Assetbasic")) {
                JSONObject assetBasic = record.getJSONObject("Assetbasic");
                assetName = getValueFromJSONObject(assetBasic, "asset_name", "Multiple Asset", "");
            }
            if (AppManager.isValidJson(record, "Location")) {
                JSONObject location = record.getJSONObject("Location");
                locationName = getValueFromJSONObject(location, "location_name", "None", "");
            }
            // Every detail parser ends here, so a successful details response always produces a
            // header refresh and a notes request.
            updateInformationFromResponse(customerId, locationId, locationName, assetName);
        }
    }

    public void updateInformationFromResponse(String customerId, String locationId, String locationName, String assetName) {
        // Values are stored in the host activity's intent so that setNoteRequest, onClick,
        // updateUpperData and later checkLocation calls all read them from one place.
        getActivity().getIntent().putExtra("customer_id", customerId);
        getActivity().getIntent().putExtra("location_id", locationId);
        getActivity().getIntent().putExtra("loc_name", locationName);
        getActivity().getIntent().putExtra("aset", assetName);
        // The header is refreshed before the notes request is sent, so the notes load with the
        // customer and location ids just stored.
        updateUpperData();
        setNoteRequest();
    }

    public void setRequest(String referenceId, String modelName) {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String parentId = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String userId = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            // The caller id is derived from the stored parent and user ids by
            // AppManager.getUserId, and only the work order and RFP requests send it.
            String id = AppManager.getUserId(parentId, userId);
            HashMap<String, String> params = new HashMap<>();
            params.put("role_id", role);
            int flag = -1;
            // Maps the model name to a local case number, which differs from the type code sent
            // with the request: a work order is case 0 but is sent with type 1.
            switch (modelName) {
                case "RequestForPricing":
                    flag = 1;
                    break;
                case "Proposal":
                    flag = 2;
                    break;
                case "Invoice":
                    flag = 3;
                    break;
                case "Asset":
                    flag = 4;
                    break;
                case "WorkOrder":
                    flag = 0;
                    break;
                default:
                    break;
            }
            switch (flag) {
                case 0:
                    params.put("workorder_id", referenceId);
                    // For work orders, service providers send the id as service_provider_id and
                    // every other role sends it as customer_id.
                    if (role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                        params.put("service_provider_id", id);
                    } else {
                        params.put("customer_id", id);
                    }
                    sendRequest("work_order_by_woid", params, "post", 1);
                    break;
                case 1:
                    params.put("rfp_id", referenceId);
                    // For RFPs, only the service provider role adds its id; other roles send just
                    // role_id and rfp_id.
                    if (role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                        params.put("service_provider_id", id);
                    }
                    sendRequest("RfpDetails", params, "post", 2);
                    break;
                case 2:
                    params.put("proposal_id", referenceId);
                    // Proposal and invoice requests carry only the role and the record id.
                    sendRequest("proposalManagement", params, "post", 3);
                    break;
                case 3:
                    params.put("invoice_id", referenceId);
                    sendRequest("invoiceManagement", params, "post", 4);
                    break;
            }
        } else {
            AppManager.showToast(getActivity(), getResources().getString(R.string.msg_no_internet));
        }
    }

    private void setNoteRequest() {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String customerId = "", locationId = "";
            if (getActivity().getIntent().hasExtra("customer_id")) {
                customerId = getActivity().getIntent().getStringExtra("customer_id");
            }
            if (getActivity().getIntent().hasExtra("location_id")) {
                locationId = getActivity().getIntent().getStringExtra("location_id");
            }
            // A GET whose parameters are all in the query string; absent customer or location
            // extras are sent as empty values, and the reply comes back as type 0.
            sendRequest("commonNote?model_name=" + modelName + "&reference_id="
                            + id + "&role_id=" + role + "&location_id="
                            + locationId + "&customer_id=" + customerId
                    , null, "get", 0);
        } else {
            AppManager.showToast(getActivity(), getResources().getString(R.string.msg_no_internet));
        }
        // The refresh spinner is switched off both after the request is handed to sendRequest and
        // in the offline branch, so a pull never leaves it spinning.
        listSwipeRefreshLayout.setRefreshing(false);
    }

    public void sendRequest(String endPoint, HashMap<String, String> params, String type, int flag) {
        // Every endpoint sits under the same base URL and WebServices/ path, which
        // AppManager.getCompleteUrl joins.
        String completeUrl = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", endPoint);
        // This fragment is passed as the ApiResponse together with the flag, and serverResponse
        // switches on that same number.
        new ApiCall(getActivity(), params, this, flag).execute(completeUrl, type);
    }

    public void verifyUnAuthorizeAccess(JSONObject jsonObject) throws JSONException {
        boolean flag = false;
        // The logout decision rests only on the app_unautorised_access value, and only when
        // AppManager.isValidJson accepts that key; otherwise nothing happens.
        if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
            flag = !jsonObject.getBoolean("app_unautorised_access");
        }
        if (flag) {
            // Logging out is handed to UnauthorizedUser, built on the host activity.
            UnauthorizedUser user = new UnauthorizedUser(getActivity());
            user.requestLogout();
        }
    }
}
