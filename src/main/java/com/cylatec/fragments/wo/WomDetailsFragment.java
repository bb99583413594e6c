/*
 * Shows one work order's details and the status actions that the user's role and the order's
 * current status allow. The view is created, the page becomes visible, the list is swiped to
 * refresh, or a dialogue reports success: in each case the fragment posts the work order id taken
 * from the host activity's intent. From the JSON reply it rebuilds label/value rows in one
 * recycler and action tiles in a four-column grid. Tapping a tile or a clickable row opens a
 * confirmation, note or edit dialogue, or another screen. Every reply to a request started here
 * comes back through serverResponse, which routes it by an integer type.
 */
package com.cylatec.fragments.wo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.activities.DetailSrDmtActivity;
import com.cylatec.activities.InvoiceActivity;
import com.cylatec.activities.InvoiceDetailsActivity;
import com.cylatec.activities.MapActivity;
import com.cylatec.activities.ProposalActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.adapters.management.ManagementGridAdapter;
import com.cylatec.adapters.management.ManagementListItemAdapter;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.dialogues.AlertCategoryDialogue;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.dialogues.CategoryDialogue;
import com.cylatec.dialogues.DetailsDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.dialogues.RejectDialogue;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.CustomLocationManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.GridItem;
import com.cylatec.models.ListItems;
import com.cylatec.models.Lists;
import com.cylatec.models.Priority;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.GridItemType;
import com.cylatec.utility.ManagementCallBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WomDetailsFragment extends Fragment implements ApiResponse, CallBack, ManagementCallBack, PhoneCallBack {

    /**
     * Most recent request started by this fragment. Each new request replaces it, so onDestroy can
     * reach only the last one.
     */
    ApiCall apiCall;
    /**
     * Adapter for the label/value rows. getWomResponse replaces it through
     * initializeListAndGridItem on each successful load.
     */
    ManagementListItemAdapter managementListItemAdapter;
    /**
     * Adapter for the action tiles. It is rebuilt together with gridItems on each successful load
     * and notified once all tiles for the status are added.
     */
    ManagementGridAdapter managementGridAdapter;
    /**
     * Rows behind the list adapter. Click positions index into this list, which is recreated on
     * each successful load, so a position always refers to the latest reply.
     */
    ArrayList<ListItems> listItems;
    /**
     * Action tiles behind the grid adapter. The status switch in getWomResponse fills it,
     * setFlagList may append a flag tile, and tap positions index into it.
     */
    ArrayList<GridItem> gridItems;
    /**
     * Flags parsed from the reply. The list adapter receives this list when it is built, and
     * showFlagList hands it to FlagDialogue.
     */
    ArrayList<FlagItems> flagItems;
    ImageView img_pws, img_asset;
    TextView txt_name, txt_type, txt_waranty;
    LinearLayout lyt_save;
    SwipeRefreshLayout srl_list;
    /**
     * Values handed to FlagDialogue. After a successful load it holds the reference id, the module
     * name "WorkOrder" and the device type "android".
     */
    HashMap<String, String> flag_param;
    LocationManager locationManager;
    String provider;
    /**
     * Location source read by every status action that sends coordinates. It is kept in step with
     * the application-wide customLocationManager field, so an instance created on one tap is
     * reused on later taps.
     */
    CustomLocationManager customLocationManager;

    RecyclerView rv_list_items, rv_grid_items;
    /**
     * True when the last reply's warranty tracking value is "1". setAwAction uses it to decide
     * whether a default asset gets a tappable warranty icon, and openAsset saves it as
     * is_general_visible.
     */
    boolean is_general_asset_visible = false;
    /**
     * Whether the work order came from a PMs schedule. It starts true, and getWomResponse sets it
     * from pms_id when the reply has a WorkOrder section. When it is true, the asset name shows
     * "Multiple Asset", the problem type shows "Scheduled Service", and the asset-level actions
     * are hidden.
     */
    boolean isPms = true;

    /**
     * Raw pms_id from the last reply that carried one; only the derived isPms flag is used for
     * decisions.
     */
    String pms_id = "";

    ProgressBar progressBarImage;
    TextView txt_h_dmt;
    ImageView img_dmt;

    /**
     * Inflates the shared management details layout. All view lookups wait for onViewCreated,
     * because the view does not exist yet at this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.management_details, container, false);
    }

    /**
     * Hands the created view to init, which binds views, wires the clicks and starts the first
     * load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Reloads each time the page becomes visible after the fragment is resumed. The isResumed
     * check keeps this from running before init has bound the views. The host's save button is
     * hidden again here because the host activity owns it and it may have been shown while another
     * page was visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lyt_save = getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            setWomRequest();
        }
    }

    /**
     * Model name passed to every status dialogue together with the tile's status label.
     */
    final String MODEL_WO = "WO";
    /**
     * Click codes for list rows. ListItems.click_name holds one of these, listClick switches on
     * them, and userCallBack(int, ...) gets 105, 106, 108 and 109 back as literal numbers for the
     * category, NTE, OTA and priority editors.
     */
    final int COMPLETE_ADDRESS = 100;
    final int WORK_ORDER = 101;
    final int RFP = 102;
    final int INVOICE = 103;
    final int PROPOSAL = 104;
    final int CATEGORY = 105;
    final int NTE = 106;
    final int CALL = 107;
    final int OTA = 108;
    final int PRIORITY = 109;

    /**
     * Set in init, cleared in onDestroy.
     */
    public static CallBack callBack;

    /**
     * Binds views from this fragment's layout and from the host activity's layout, wires refresh
     * and click handling, then starts the first load. It must run after the view exists, because
     * the fragment-level views come from the view passed in.
     */
    private void init(View view) {
        // Lets any holder of the static field reach this instance; userCallBack(boolean) on it
        // reloads the page when given true.
        callBack = this;
        // The save area, its icon and its label belong to the host activity, not to this
        // fragment's layout, so they are looked up through getActivity.
        lyt_save = getActivity().findViewById(R.id.lyt_save);
        progressBarImage = view.findViewById(R.id.asset_view_progress_bar_image);
        img_save = getActivity().findViewById(R.id.img_save);
        txt_save = getActivity().findViewById(R.id.txt_save);
        lyt_save.setVisibility(View.GONE);
        view_divide = view.findViewById(R.id.view_divide);
        img_pws = view.findViewById(R.id.img_warranty);
        img_asset = view.findViewById(R.id.img_large);
        img_dmt = view.findViewById(R.id.img_dmt);
        txt_h_dmt = view.findViewById(R.id.txt_h_dmt);
        txt_name = view.findViewById(R.id.txt_name);
        txt_type = view.findViewById(R.id.txt_type);
        txt_waranty = view.findViewById(R.id.txt_waranty);

        srl_list = view.findViewById(R.id.srl_list);
        // Colours the refresh spinner with the app accent.
        srl_list.setColorSchemeResources(R.color.colorAccent);

        // A swipe simply repeats the load. setWomRequest stops the spinner before it sends, so the
        // indicator disappears as soon as the request starts rather than when the reply arrives.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setWomRequest();
            }
        });

        rv_list_items = view.findViewById(R.id.rv_list_items);
        // A row tap does not act directly. It goes to initListItem, which attaches click handlers
        // to the tapped row's flag area, attributes area and value text. The position indexes
        // listItems from the latest load.
        rv_list_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_list_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                initListItem(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        rv_grid_items = view.findViewById(R.id.rv_grid_items);
        // Tile taps dispatch on the GridItemType stored in the tile. They pass along the status
        // label and the values captured when the tile was built, so each action uses data from the
        // reply that created the tile.
        rv_grid_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_grid_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // gridItems must still match the adapter's data; both are replaced together in
                // initializeListAndGridItem, which keeps the position valid.
                GridItem item = gridItems.get(position);

                switch (item.click_name) {

                    case CANCEL:
                        cancelWoStatus(item.status, item.param);
                        break;

                    case VIEW_ETA:
                        viewWoEta(item.param);
                        break;

                    case APPROVE:
                        acceptWoStatus(item.status, item.param);
                        break;

                    case REJECT:
                        // Reject tiles also carry the decline reasons parsed from the reply, which
                        // go on into RejectDialogue.
                        rejectWoStatus(item.status, item.param, item.dec_type);
                        break;

                    // Update ETA, pending parts, return visit, complete and submitting proposal
                    // all add the current coordinates to the tile's values before opening their
                    // dialogue.
                    case UPDATE_ETA:
                        updateWoEta(item.status, item.param);
                        break;

                    case EN_ROUTE:
                        enRouteWoStatus(item.status, item.param);
                        break;

                    case ARRIVED:
                        arrivedWoStatus(item.status, item.param);
                        break;

                    case PENDING_PARTS:
                        pendingPartsWoStatus(item.status, item.param);
                        break;

                    case RETURN_VISIT_REQUIRE:
                        rvrWoStatus(item.status, item.param);
                        break;

                    case SUBMITTING_PROPOSAL:
                        sbWoStatus(item.status, item.param);
                        break;

                    // Create proposal and create invoice tiles carry a prebuilt Intent instead of
                    // request values; the intent is launched only through the confirmation
                    // dialogue.
                    case CREATE_PROPOSAL:
                        cpWoStatus(item.status, item.intent);
                        break;

                    case CREATE_INVOICE:
                        ciWoStatus(item.status, item.intent);
                        break;

                    case RE_ASSIGN:
                        woReassign(item.status, item.param);
                        break;

                    case NOT_FIXED:
                        woNotFixed(item.status, item.param);
                        break;

                    case UNASSIGNED:
                        unWoStatus(item.status, item.param);
                        break;

                    case COMPLETE:
                        completeWoStatus(item.status, item.param);
                        break;

                    // The flag tile carries empty values; it opens the same flag dialogue as the
                    // row's flag area does.
                    case FLAG:
                        showFlagList();
                        break;

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // First load. The lists and adapters are created only when the reply succeeds, so the
        // recyclers stay empty until then.
        setWomRequest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls checkProgress on the last request only; requests started earlier are no longer
        // referenced here.
        if (apiCall != null)
            apiCall.checkProgress();
        // The static field is cleared only while it still refers to this instance. A newer
        // instance that has already run its own init keeps its registration.
        if (callBack == this)
            callBack = null;
    }

    /**
     * Starts every successful load from empty lists with fresh adapters and layout managers, so
     * rows, tiles and flags from an earlier reply never survive a reload. The list adapter is
     * handed the new flagItems list at construction.
     */
    private void initializeListAndGridItem() {

        flagItems = new ArrayList<>();
        // Reset here; getWomResponse fills it again after the rows are built.
        flag_param = new HashMap<>();

        listItems = new ArrayList<>();
        managementListItemAdapter = new ManagementListItemAdapter(getActivity(), listItems, flagItems);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_list_items.setLayoutManager(layoutManager);
        rv_list_items.setAdapter(managementListItemAdapter);

        gridItems = new ArrayList<>();
        managementGridAdapter = new ManagementGridAdapter(getActivity(), gridItems);
        // Four tiles per grid row. For example, seven actions fill one row of four and a second
        // row of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rv_grid_items.setLayoutManager(gridLayoutManager);
        rv_grid_items.setAdapter(managementGridAdapter);
    }

    /**
     * Clears the pull-to-refresh indicator only when it is showing.
     */
    private void stopRefreshing() {
        if (srl_list.isRefreshing())
            srl_list.setRefreshing(false);
    }

    /**
     * Priority id captured when the priority editor opens. setPriorities compares the chosen id
     * with it and sends it as old_priority_id. An empty value means no editor has opened yet.
     */
    private String old_priority = "";

    /**
     * Attaches handlers to the inner views of the tapped row. The flag area opens the flag
     * dialogue and the attributes area calls showMoreAttributes. The value text is wired only on
     * rows marked clickable.
     */
    private void initListItem(View view, int position) {

        LinearLayout lyt_flag = view.findViewById(R.id.lyt_flag);
        lyt_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFlagList();
            }
        });

        LinearLayout lyt_ma = view.findViewById(R.id.lyt_ma);
        lyt_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreAttributes();
            }
        });

        // Rows built with the clickable flag set get a value-tap handler. Each tap checks
        // connectivity again before dispatching, so an offline tap shows a toast and opens
        // nothing.
        ListItems listItem = listItems.get(position);
        if (listItem.isClikable) {
            TextView txt_item = view.findViewById(R.id.txt_item);
            txt_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppManager.isConnectingToInternet(getActivity()))
                        listClick(view, listItem);
                    else
                        AppManager.showToast(getActivity(), "Please check your internet connection.");
                }
            });
        }

    }

    /**
     * Dispatches on the row's click code. The row view is passed on so that the edit dialogues can
     * hand it back to userCallBack, which then switches that same row into edit mode in place.
     */
    private void listClick(View view, ListItems listItem) {

        switch (listItem.click_name) {
            // The address row's values hold the coordinates and work order id; openMap asks for
            // confirmation before the map opens.
            case COMPLETE_ADDRESS:
                openMap(listItem);
                break;

            // The work order, RFP, invoice and proposal openers start the linked detail screen and
            // finish the host activity.
            case WORK_ORDER:
                openWorkOrder(listItem.param);
                break;

            case RFP:
                openRfp(listItem.param);
                break;

            case INVOICE:
                openInvoice(listItem.param);
                break;

            case PROPOSAL:
                openProposal(listItem.param);
                break;

            // The category, NTE, OTA and priority rows first show an AlertCategoryDialogue. It
            // gets the matching code, this fragment, the row view and the row's values, and the
            // matching editor is opened from userCallBack(int, ...) with that code.
            case CATEGORY:
                String msg = getString(R.string.wom_change_category_message);
                new AlertCategoryDialogue(getContext(), msg, CATEGORY, this, view, listItem.param).show();
                break;

            case NTE:
                String msg1 = getString(R.string.wom_change_nte_message);
                new AlertCategoryDialogue(getContext(), msg1, NTE, this, view, listItem.param).show();
                break;

            // Only rows built with a phone number have this code. CallAlertDialogue gets the
            // number, and callPhone runs when it reports success through userCallBack(boolean,
            // String).
            case CALL:
                new CallAlertDialogue(getContext(), this, listItem.param.get("phone_number")).show();
                break;

            case OTA:
                String msg2 = getString(R.string.wom_change_ota);
                new AlertCategoryDialogue(getContext(), msg2, OTA, this, view, listItem.param).show();
                break;

            case PRIORITY:
                String msg3 = getString(R.string.wom_change_priority);
                new AlertCategoryDialogue(getContext(), msg3, PRIORITY, this, view, listItem.param).show();
                break;
        }

    }

    /**
     * Turns the tapped row into an inline NTE editor. The value text is hidden and the edit area
     * is shown, prefilled with the current NTE. old_nte was already passed through
     * convertToDecimal in getWomResponse, so on Done both sides of the comparison come in the same
     * normalised form.
     */
    private void updateNte(View view, HashMap<String, String> param) {

        String old_nte = param.get("old_nte");
        String work_order_id = param.get("work_order_id");

        TextView txt_item = view.findViewById(R.id.txt_item);
        txt_item.setVisibility(View.GONE);
        LinearLayout lyt_edit = view.findViewById(R.id.lyt_edit);
        lyt_edit.setVisibility(View.VISIBLE);

        EditText edtItem = view.findViewById(R.id.edtItem);

        // Only a non-empty old value is prefilled; setSelection places the cursor after its last
        // character.
        if (old_nte != null) {
            if (old_nte.length() > 0) {
                edtItem.setText(old_nte);
                edtItem.setSelection(old_nte.length());
            }
        }

        ImageView imgDone = view.findViewById(R.id.imgDone);
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Normalises the typed text the same way the old value was normalised, so the
                // comparison below matches like with like.
                final String newNte = AppManager.convertToDecimal(edtItem.getText().toString().trim());
                AppManager.hideSoftKeyboard(getContext(), edtItem);

                // The comparison ignores case. A change adds new_nte to the same map that already
                // holds old_nte and work_order_id, and the whole map is posted. An unchanged value
                // closes the editor with a notice and sends nothing.
                if (!old_nte.equalsIgnoreCase(newNte)) {
                    param.put("new_nte", newNte);
                    updateNteRequest(param);
                } else {
                    AppManager.showToast(getActivity(), getString(R.string.wom_same_nte_message));
                    txt_item.setVisibility(View.VISIBLE);
                    lyt_edit.setVisibility(View.GONE);
                }
            }
        });

        // Cancel restores the row and hides the keyboard without touching param, so a later edit
        // starts again from the loaded values.
        ImageView imgCancel = view.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppManager.hideSoftKeyboard(getContext(), edtItem);
                txt_item.setVisibility(View.VISIBLE);
                lyt_edit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the NTE change with response type 2, which serverResponse routes to updateNteResponse.
     * When offline, only a toast is shown and the row stays in edit mode.
     */
    private void updateNteRequest(HashMap<String, String> param) {

        if (AppManager.isConnectingToInternet(getActivity())) {

            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "nte_update");
            apiCall = new ApiCall(getActivity(), param, this, 2);
            apiCall.execute(url, "post");
        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * Reads status and msg only when present, so a reply without status counts as a failure.
     * Success shows the server message and reloads the whole page, which also rebuilds the edited
     * row in display mode. A failure shows the message, and a reply whose app_unautorised_access
     * is false logs the user out.
     */
    private void updateNteResponse(String response) {
        if (response != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);

                String status = "", msg = "";

                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }

                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(getActivity(), msg);
                    setWomRequest();
                } else {
                    AppManager.showToast(getActivity(), msg);

                    // Defaults to true so that a reply lacking the flag keeps the session; only an
                    // explicit false triggers logout.
                    boolean app_unautorised_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unautorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (!app_unautorised_access) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                // getContext is checked because the reply can arrive after the fragment has
                // detached, when getResources would throw.
                if (getContext() != null) {
                    e.printStackTrace();
                    String message = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), message);
                }
            }
        } else {
            // A null response reaches here when the request produced no body; the same server
            // error toast is shown as for unparsable JSON.
            if (getContext() != null) {
                String message = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), message);
            }
        }
    }

    /**
     * Switches the row into an inline spinner listing every priority description from the global
     * cache, in cache order, and stores the row's current id in old_priority. If no cached
     * priority has that id, selectedPriority stays empty and getPosition returns -1 for it.
     */
    private void updatePriority(View view, HashMap<String, String> param) {
        old_priority = param.get("priority_id");

        Spinner spinner = view.findViewById(R.id.spinner_pri);
        EditText edtItem = view.findViewById(R.id.edtItem);

        spinner.setVisibility(View.VISIBLE);
        // The spinner and the text field share one edit area, so the text field is hidden for a
        // spinner-based edit.
        edtItem.setVisibility(View.GONE);

        List<String> list = new ArrayList<>();
        String selectedPriority = "";

        for (Priority pri : GlobalData.getInstance().getPriorities()) {
            list.add(pri.getDescription());

            // The id match is exact and case-sensitive; the matching entry supplies the
            // description to preselect.
            if (pri.getPriorityId().equals(old_priority)) {
                old_priority = pri.getPriorityId();
                selectedPriority = pri.getDescription();
            }
        }

        // Uses the application context for the adapter, so the adapter does not hold the host
        // activity.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(EcotrakApplication.getContext(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(dataAdapter.getPosition(selectedPriority));

        String work_order_id = param.get("work_order_id");

        TextView txt_item = view.findViewById(R.id.txt_item);
        txt_item.setVisibility(View.GONE);
        LinearLayout lyt_edit = view.findViewById(R.id.lyt_edit);
        lyt_edit.setVisibility(View.VISIBLE);

        ImageView imgDone = view.findViewById(R.id.imgDone);
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the chosen description, not an id, to setPriorities, which maps it back
                // to an id.
                final String new_priority = (String) spinner.getSelectedItem();

                // A description containing "Emergency" (case-sensitive) needs a yes/no
                // confirmation first. Both the text and the surrounding layout of each choice are
                // clickable, so yes and no each get two listeners that do the same thing.
                if (new_priority.contains("Emergency")) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(v.getContext());
                    View alertDialogView = inflater.inflate(R.layout.alert_yes_no, null, false);
                    dialogBuilder.setView(alertDialogView);
                    final AlertDialog alertDialog = dialogBuilder.create();

                    TextView txt_yes = alertDialogView.findViewById(R.id.txt_yes);
                    TextView txt_no = alertDialogView.findViewById(R.id.txt_no);

                    LinearLayout lyt_yes = alertDialogView.findViewById(R.id.lyt_yes);
                    LinearLayout lyt_no = alertDialogView.findViewById(R.id.lyt_no);

                    txt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialogue is dismissed before the request is built, so a slow
                            // request never leaves it on screen.
                            alertDialog.dismiss();
                            setPriorities(view, param, new_priority, work_order_id);
                        }
                    });

                    lyt_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            setPriorities(view, param, new_priority, work_order_id);
                        }
                    });

                    txt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    lyt_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.show();
                } else {
                    // Any other priority is sent without extra confirmation.
                    setPriorities(view, param, new_priority, work_order_id);
                }
            }
        });

        ImageView imgCancel = view.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only restores the row; old_priority keeps the value captured when the
                // editor opened.
                txt_item.setVisibility(View.VISIBLE);
                lyt_edit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Maps the chosen description back to its id by scanning the cache. There is no break, so when
     * descriptions repeat the last match wins. For a change, param is cleared and refilled with
     * new_priority_id, old_priority_id and work_order_id. For example, old id "2" and a picked
     * entry whose id is "4" post new 4 and old 2.
     */
    private void setPriorities(View view, HashMap<String, String> param, String new_priority, String work_order_id) {
        TextView txt_item = view.findViewById(R.id.txt_item);
        LinearLayout lyt_edit = view.findViewById(R.id.lyt_edit);

        // Falls back to the selected description when no priority matches it
        String priority_id = new_priority;

        for (Priority pri : GlobalData.getInstance().getPriorities()) {
            if (pri.getDescription().equals(new_priority)) {
                priority_id = pri.getPriorityId();
            }
        }

        // A null old id is handled like an unchanged priority: a notice is shown, the editor
        // closes and nothing is sent.
        if (old_priority != null) {
            if (!old_priority.isEmpty()) {
                if (!old_priority.equalsIgnoreCase(priority_id)) {
                    // Clearing drops the priority_id key the row was built with, so only the three
                    // keys the update expects are posted.
                    param.clear();

                    param.put("new_priority_id", priority_id);
                    param.put("old_priority_id", old_priority);
                    param.put("work_order_id", work_order_id);
                    updatePriorityRequest(param);
                } else {
                    AppManager.showToast(getActivity(), getString(R.string.wom_same_priority_message));
                    txt_item.setVisibility(View.VISIBLE);
                    lyt_edit.setVisibility(View.GONE);
                }
            }
        } else {
            AppManager.showToast(getActivity(), getString(R.string.wom_same_priority_message));
            txt_item.setVisibility(View.VISIBLE);
            lyt_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the priority change that setPriorities built. When offline, a toast is shown and the
     * editor stays open.
     */
    private void updatePriorityRequest(HashMap<String, String> param) {

        if (AppManager.isConnectingToInternet(getActivity())) {

            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", Constants.url_priority_update);
            apiCall = new ApiCall(getActivity(), param, this, 2);
            apiCall.execute(url, "post");
        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * Handles a priority update reply the same way updateNteResponse handles an NTE reply: a
     * success reloads the page, a failure shows the message, and an explicit false
     * app_unautorised_access logs the user out.
     */
    private void updatePriorityResponse(String response) {

        if (response != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);

                String status = "", msg = "";

                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }

                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(getActivity(), msg);
                    setWomRequest();
                } else {
                    AppManager.showToast(getActivity(), msg);

                    boolean app_unautorised_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unautorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (!app_unautorised_access) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                if (getContext() != null) {
                    e.printStackTrace();
                    String message = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), message);
                }
            }
        } else {
            if (getContext() != null) {
                String message = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), message);
            }
        }

    }

    /**
     * Edits the OTA row with a fixed Yes/No spinner. old_ota is the row's shown value, so the
     * spinner preselects only when that value is exactly "Yes" or "No", because getPosition
     * matches case-sensitively. The later change check ignores case.
     */
    private void updateOta(View view, HashMap<String, String> param) {

        Spinner spinner = view.findViewById(R.id.spinner_pri);
        EditText edtItem = view.findViewById(R.id.edtItem);

        spinner.setVisibility(View.VISIBLE);
        edtItem.setVisibility(View.GONE);

        // Taken from the row's values as built in getWomResponse, where a missing ota key becomes
        // "No".
        final String old_ota = param.get("ota_id");
        final String work_order_id = param.get("work_order_id");

        TextView txt_item = view.findViewById(R.id.txt_item);
        txt_item.setVisibility(View.GONE);
        final LinearLayout lyt_edit = view.findViewById(R.id.lyt_edit);
        lyt_edit.setVisibility(View.VISIBLE);

        List<String> list = new ArrayList<>();
        list.add("Yes");
        list.add("No");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(EcotrakApplication.getContext(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        // For a value other than "Yes" or "No", such as "None", getPosition returns -1.
        spinner.setSelection(dataAdapter.getPosition(old_ota));

        if (old_ota != null) {
            if (old_ota.length() > 0) {
                edtItem.setText(old_ota);
                edtItem.setSelection(old_ota.length());
            }
        }

        ImageView imgDone = view.findViewById(R.id.imgDone);
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selected spinner text is the new value; it can only be "Yes" or "No".
                final String new_ota = (String) spinner.getSelectedItem();

                // On a change, the row's map is cleared and refilled with the old approval value,
                // the new one and the work order id before posting. An unchanged value closes the
                // editor with a notice.
                if (!old_ota.equalsIgnoreCase(new_ota)) {
                    param.clear();

                    param.put("old_ot_approved", old_ota);
                    param.put("work_order_id", work_order_id);
                    param.put("new_ot_approved", new_ota);
                    updateOtaRequest(param);
                } else {
                    AppManager.showToast(getActivity(), getString(R.string.wom_same_nte_message));
                    txt_item.setVisibility(View.VISIBLE);
                    lyt_edit.setVisibility(View.GONE);
                }
            }
        });

        ImageView imgCancel = view.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard even though this editor uses the spinner, then restores the
                // row.
                AppManager.hideSoftKeyboard(getContext(), edtItem);
                txt_item.setVisibility(View.VISIBLE);
                lyt_edit.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the OTA change. When offline, a toast is shown and the editor stays open.
     */
    private void updateOtaRequest(HashMap<String, String> param) {

        if (AppManager.isConnectingToInternet(getActivity())) {

            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", Constants.url_ota_update);
            apiCall = new ApiCall(getActivity(), param, this, 2);
            apiCall.execute(url, "post");
        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * Handles an OTA update reply like the other update replies: a success reloads the page, a
     * failure shows the message, and an explicit false app_unautorised_access logs the user out.
     */
    private void updateOtaResponse(String response) {
        if (response != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);

                String status = "", msg = "";

                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }

                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }

                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(getActivity(), msg);
                    setWomRequest();
                } else {
                    AppManager.showToast(getActivity(), msg);

                    boolean app_unautorised_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unautorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (!app_unautorised_access) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                if (getContext() != null) {
                    e.printStackTrace();
                    String message = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), message);
                }
            }
        } else {
            if (getContext() != null) {
                String message = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), message);
            }
        }
    }

    /**
     * Reached from userCallBack with code 105. The row's values, built in getWomResponse, hold the
     * category name, the old category id, the reference id and the model name; CategoryDialogue
     * gets them with this fragment as its callback.
     */
    private void openCategory(HashMap<String, String> param) {

        new CategoryDialogue(getContext(), param, this).show();
    }

    /**
     * Opens the linked work order details and finishes the host activity, so the new screen takes
     * the place of this one. The asset id comes from the ast_name_id preference that the last load
     * wrote.
     */
    private void openWorkOrder(HashMap<String, String> param) {

        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

        String id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), WorkOrderDetailsActivity.class);
        intent.putExtra("management_type", 0);
        // The _id extra is given the wo_id value, so this opener sends the same id under both
        // keys.
        intent.putExtra("_id", wo_id);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "WorkOrder");
        intent.putExtra("aset", aset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "Workorders");
        intent.putExtra("module", "Workorder");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Follows the same pattern as openWorkOrder, with management type 2, action "0" and the
     * proposal id from the row as _id; the host activity is finished.
     */
    private void openProposal(HashMap<String, String> param) {

        String id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), ProposalDetailsActivity.class);
        intent.putExtra("management_type", 2);
        intent.putExtra("_id", id);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("action", "0");
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "Proposal");
        intent.putExtra("aset", aset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "Proposals");
        intent.putExtra("module", "Proposal");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Opens the RFP details with management type 1, passing the RFP id from the row as _id, then
     * finishes the host activity.
     */
    private void openRfp(HashMap<String, String> param) {

        String id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), RfpDetailsActivity.class);
        intent.putExtra("management_type", 1);
        intent.putExtra("_id", id);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "RequestForPricing");
        intent.putExtra("aset", aset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "RFP");
        intent.putExtra("module", "RFP");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Opens the invoice details with management type 3, passing the invoice id from the row as
     * _id, then finishes the host activity.
     */
    private void openInvoice(HashMap<String, String> param) {

        String id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);
        intent.putExtra("management_type", 3);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("_id", id);
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "Invoice");
        intent.putExtra("aset", aset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "Invoices");
        intent.putExtra("module", "Invoice");
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Writes the asset and location context to preferences, then opens the asset screen with the
     * same values as extras. Unlike the linked-record openers, it leaves the host activity
     * running, so going back returns here.
     */
    private void openAsset(HashMap<String, String> param) {

        // The asset id comes from the preference, not from param, so it reflects the last write of
        // ast_name_id.
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String loc_name = param.get("loc_name");
        String location_id = param.get("location_id");
        String ast_name = param.get("ast_name");
        String ast_type = param.get("ast_type");
        String ast_type_id = param.get("ast_type_id");
        String ast_thumb = param.get("ast_thumb");
        String ast_large = param.get("ast_large");
        String ws_status = param.get("ast_ws");
        String cust_id = param.get("customer_id");
        String location_status = param.get("location_status");

        // Saves the warranty tracking visibility from the last reply along with the location
        // selection.
        PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", is_general_asset_visible);
        PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);

        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
        // Writes back the same value that was just read, so ast_name_id is unchanged by this call.
        PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);

        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
        PreferencesManager.getInstance().setPreferencesString("selected_location_status", location_status);

        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("name", ast_name);
        intent.putExtra("id", asset_id);
        intent.putExtra("type", ast_type);
        intent.putExtra("type_id", ast_type_id);
        intent.putExtra("cust_id", cust_id);
        intent.putExtra("ws", ws_status);
        intent.putExtra("image_large", ast_large);
        intent.putExtra("image_thumb", ast_thumb);
        intent.putExtra("location_id", location_id);
        intent.putExtra("list", "AL");
        intent.putExtra("_id", asset_id);
        intent.putExtra("model_name", "Asset");
        intent.putExtra("aset", ast_name);
        intent.putExtra("loc_name", loc_name);

        intent.putExtra("history", "Assets");
        intent.putExtra("module", "Asset");
        intent.putExtra("from", "0");
        startActivity(intent);
    }

    private void showMoreAttributes() {

    }

    /**
     * Adds a flag tile only when the womp_view_flag preference is 1 and at least one flag was
     * parsed. getWomResponse calls it after all status tiles are added, so the flag tile comes
     * last in the grid.
     */
    private void setFlagList() {
        int womp_view_flag = PreferencesManager.getInstance().getPreferencesInt("womp_view_flag", 0);

        if (womp_view_flag == 1) {
            if (flagItems.size() > 0) {
                HashMap<String, String> param = new HashMap<>();
                GridItem item = new GridItem(param, "", getResources().getString(R.string.flag_name),
                        R.drawable.img_flag, GridItemType.FLAG);
                gridItems.add(item);
            }
        }
    }

    /**
     * Opens the flag dialogue with the parsed flags and the reference values from the last
     * successful load.
     */
    private void showFlagList() {
        new FlagDialogue(getContext(), flagItems, flag_param).show();
    }

    /**
     * Builds a map intent from the row's stored coordinates and its shown address, then asks for
     * confirmation through AlertDialogue, which receives the intent. The coordinates can be empty
     * strings when the reply lacked them.
     */
    private void openMap(ListItems listItem) {

        Intent intent = new Intent(getActivity(), MapActivity.class);
        HashMap<String, String> param = listItem.param;

        String address = param.get("latitude");
        String address1 = param.get("longitude");

        intent.putExtra("lat", address);
        intent.putExtra("lon", address1);
        intent.putExtra("reference_id", "");
        // Module name combines "WorkOrder" with the id, e.g. "WorkOrder - 1234".
        intent.putExtra("module_name", "WorkOrder" + " - " + param.get("work_order_id"));
        intent.putExtra("location_detail", listItem.value);

        // The prompt quotes the shown address between blank lines.
        String alert_msg = "Do you want to open this address" + " \n\n" + "'" + listItem.value + "'";
        alert_msg += "\n\n" + " in map view?";

        String alt_yes = getResources().getString(R.string.alt_yes);
        new AlertDialogue(getActivity(), alert_msg, "", "", intent, 1,
                R.drawable.img_approve, alt_yes).show();
    }

    /**
     * Last number asked for, kept so onRequestPermissionsResult can retry the call after a grant.
     */
    String number = "";

    /**
     * Stores the number, then asks PermissionManager for phone permission. When it reports the
     * permission as already granted, the number is checked and dialled with ACTION_CALL; an
     * invalid number shows a toast instead. When permission is not yet granted, nothing more
     * happens here.
     */
    private void callPhone(String number) {
        this.number = number;
        boolean permitted = PermissionManager.askForPhonePermission(getActivity());
        if (permitted) {
            if (AppManager.isValidString(number)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));

                // Checks the permission again just before starting the call; a missing grant
                // returns silently with no toast.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                startActivity(callIntent);
            } else {
                AppManager.showToast(getActivity(), getString(R.string.call_unvalid_number));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 121 is handled, and only its first result. A grant retries callPhone
        // with the number stored earlier; a denial does nothing.
        if (requestCode == 121) {

            if (grantResults.length > 0) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(number);
                }
            }
        }
    }

    //Work order api tasks
    private void setWomRequest() {
        // Stops the refresh indicator before sending, whether or not the device is online, so a
        // swipe while offline ends with the toast alone.
        stopRefreshing();

        if (AppManager.isConnectingToInternet(getActivity())) {

            // The work order id is read from the host activity's launch intent extra "_id" on
            // every load.
            String work_order_id = getActivity().getIntent().getStringExtra("_id");
            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            // getUserId picks the id to send from the parent id and the user id preferences.
            String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));
            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_by_woid");

            HashMap<String, String> param = new HashMap<>();
            param.put("role_id", role_id);
            param.put("workorder_id", work_order_id);

            // Service providers are identified as service_provider_id; every other role is sent as
            // customer_id.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                param.put("service_provider_id", user_id);
            } else {
                param.put("customer_id", user_id);
            }

            // Type 0 routes the reply to getWomResponse through serverResponse.
            apiCall = new ApiCall(getActivity(), param, this, 0);
            apiCall.execute(url, "post");

        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * Parses the work order reply in one pass. Each section is read into locals with defaults,
     * some values go into preferences and the host intent, and then the header is filled, list
     * rows are built and action tiles are chosen from role and status label. Flags are parsed
     * after the data block. checkReadStatus runs at the end whenever the fragment is still
     * attached, including after a failed reply.
     */
    private void getWomResponse(String response) {

        if (response != null) {

            try {
                JSONObject jsonObject = new JSONObject(response);

                String status = "", msg = "";

                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }

                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }

                // Lists and adapters are reset only on success, so a failed reload leaves the
                // previous rows and tiles on screen.
                if (status.equalsIgnoreCase("Success")) {

                    initializeListAndGridItem();

                    ArrayList<String> flag_ids = new ArrayList<>();

                    ArrayList<Lists> lists = new ArrayList<>();

                    // Each decline reason becomes a Lists entry with a one-based id string; the
                    // third reason, for example, gets "3". The same list goes to every reject
                    // tile.
                    if (AppManager.isValidJson(jsonObject, "declineType")) {
                        JSONArray declineType = jsonObject.getJSONArray("declineType");

                        for (int i = 0; i < declineType.length(); i++) {
                            Lists list = new Lists(declineType.getString(i), (i + 1) + "");
                            lists.add(list);
                        }
                    }

                    if (AppManager.isValidJson(jsonObject, "data")) {

                        JSONObject data = jsonObject.getJSONObject("data");

                        // Only service providers store the reply's user email as admin_email, and
                        // an invalid email is stored as empty. The role read here defaults to "5"
                        // rather than the empty default used elsewhere.
                        if (AppManager.isValidJson(data, "User")) {
                            JSONObject User = data.getJSONObject("User");

                            if (AppManager.isValidJson(User, "email")) {
                                String admin_email = User.getString("email");

                                if (!AppManager.isValidString(admin_email)) {
                                    admin_email = "";
                                }

                                String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");

                                if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                                    PreferencesManager.getInstance().setPreferencesString("admin_email", admin_email);
                                }
                            }
                        }

                        // Defaults to "0", and therefore to false, when the WarrantyTracking
                        // section or its key is missing or invalid.
                        String is_general_visible = "0";

                        if (AppManager.isValidJson(data, "WarrantyTracking")) {
                            JSONObject WarrantyTracking = data.getJSONObject("WarrantyTracking");

                            if (AppManager.isValidJson(WarrantyTracking, "warranty_tracking")) {
                                is_general_visible = WarrantyTracking.getString("warranty_tracking");

                                if (!AppManager.isValidString(is_general_visible)) {
                                    is_general_visible = "0";
                                }
                            }
                        }

                        if (is_general_visible.equalsIgnoreCase("1")) {
                            is_general_asset_visible = true;
                        } else {
                            is_general_asset_visible = false;
                        }

                        // Any value other than "0" becomes "1". The def_asset preference is
                        // written only when the reply has the key, so a reply without it leaves
                        // the earlier stored value for setDmtAction and setAwAction to read.
                        String default_asset_flag = "1";

                        if (AppManager.isValidJson(data, "Assets")) {
                            JSONObject Assets = data.getJSONObject("Assets");

                            if (AppManager.isValidJson(Assets, "default_asset_status")) {
                                String default_asset = Assets.getString("default_asset_status");

                                if (default_asset.equalsIgnoreCase("0")) {
                                    default_asset_flag = "0";
                                } else {
                                    default_asset_flag = "1";
                                }

                                PreferencesManager.getInstance().setPreferencesString("def_asset", default_asset_flag);
                            }
                        }

                        // Defaults used when a key is missing. Many display fields show "None",
                        // while linked ids start empty so that their rows are skipped.
                        String work_order_id = "", date_updated = "None", description = "None";
                        String ota = "None", priority_id = "", request_for_pricing_id = "";
                        String wo_type = "None", label = "", nte = "";
                        String sp_flag = "";
                        String service_provider_id = "None";
                        String nte_label = "";
                        String priority_label = "";

                        String invoice_status = "0", current_eta = "", orignal_eta = "";

                        // Stays 0 unless the reply has eta_passed; the value goes to the ETA row.
                        int eta_passed = 0;

                        // The category row is editable only when this preference is 1 and the user
                        // has the customer role.
                        int categoryEditFlag = PreferencesManager.getInstance().getPreferencesInt("womp_category_edit", 0);

                        if (AppManager.isValidJson(data, "WorkOrder")) {
                            JSONObject WorkOrder = data.getJSONObject("WorkOrder");

                            // A pms_id of "null" or "0" (any case), or a missing key, means the
                            // order is not from a PMs schedule; anything else sets isPms. When the
                            // reply has no WorkOrder section, isPms keeps its previous value.
                            if (AppManager.isValidJson(WorkOrder, "pms_id")) {
                                pms_id = WorkOrder.getString("pms_id");

                                if (pms_id.equalsIgnoreCase("null") || pms_id.equalsIgnoreCase("0")) {
                                    isPms = false;
                                } else {
                                    isPms = true;
                                }
                            } else {
                                isPms = false;
                            }

                            if (AppManager.isValidJson(WorkOrder, "work_order_id")) {
                                work_order_id = WorkOrder.getString("work_order_id");
                            }

                            if (AppManager.isValidJson(WorkOrder, "eta_passed")) {
                                eta_passed = WorkOrder.getInt("eta_passed");
                            }

                            if (AppManager.isValidJson(WorkOrder, "service_provider_id")) {
                                service_provider_id = "" + WorkOrder.getString("service_provider_id");
                            }

                            // A date made only of whitespace is shown as "None", the same as a
                            // missing one.
                            if (AppManager.isValidJson(WorkOrder, "date_updated")) {
                                date_updated = "" + WorkOrder.getString("date_updated");

                                if (date_updated.trim().isEmpty()) {
                                    date_updated = "None";
                                }
                            }

                            if (AppManager.isValidJson(WorkOrder, "description")) {
                                description = "" + WorkOrder.getString("description");

                                if (description.trim().isEmpty()) {
                                    description = "None";
                                }
                            }

                            // An invalid invoice_status falls back to "0", which later allows the
                            // create-invoice tile on completed orders.
                            if (AppManager.isValidJson(WorkOrder, "invoice_status")) {
                                invoice_status = "" + WorkOrder.getString("invoice_status");
                                if (!AppManager.isValidString(invoice_status)) {
                                    invoice_status = "0";
                                }
                            }

                            // A missing ota key reads as "No"; "None" remains only when the whole
                            // WorkOrder section is absent.
                            if (AppManager.isValidJson(WorkOrder, "ota")) {
                                ota = "" + WorkOrder.getString("ota");
                            } else {
                                ota = "No";
                            }

                            if (AppManager.isValidJson(WorkOrder, "wo_type")) {
                                wo_type = "" + WorkOrder.getString("wo_type");
                            } else {
                                wo_type = "None";
                            }

                            // An RFP id of "0" is cleared, which suppresses the RFP row.
                            if (AppManager.isValidJson(WorkOrder, "request_for_pricing_id")) {
                                request_for_pricing_id = WorkOrder.getString("request_for_pricing_id");
                                if (request_for_pricing_id.equalsIgnoreCase("0")) {
                                    request_for_pricing_id = "";
                                }
                            }

                            // Prefers raised_nte with its own label and falls back to nte only
                            // when raised_nte is exactly "0". For example, raised_nte "0" with nte
                            // "500" gives the label "NTE($):" and 500. raised_nte "750" gives
                            // "Raised NTE($):" and 750. Without raised_nte, both stay empty.
                            if (AppManager.isValidJson(WorkOrder, "raised_nte")) {
                                nte = "" + WorkOrder.getString("raised_nte");
                                nte_label = "Raised NTE($):";

                                if (nte.equalsIgnoreCase("0")) {
                                    if (AppManager.isValidJson(WorkOrder, "nte")) {
                                        nte = "" + WorkOrder.getString("nte");
                                        nte_label = "NTE($):";
                                    }
                                }
                            }

                            String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

                            if (AppManager.isValidJson(WorkOrder, "current_eta")) {
                                current_eta = WorkOrder.getString("current_eta");
                            }

                            if (AppManager.isValidJson(WorkOrder, "orignal_eta")) {
                                orignal_eta = WorkOrder.getString("orignal_eta");
                            }

                            // The priority label is set only when the key exists; otherwise the
                            // priority row, if added, has an empty label.
                            if (AppManager.isValidJson(WorkOrder, "priority_id")) {
                                priority_id = "" + WorkOrder.getString("priority_id");
                                priority_label = "Priority:";
                            }

                            // A comma-separated list of deactivated flag ids, where an invalid
                            // value becomes "0". For example, "3,7" yields "3" and "7", and each
                            // parsed flag whose id is in that list is marked inactive.
                            if (AppManager.isValidJson(WorkOrder, "flag_deactive")) {
                                String flag_deactive = WorkOrder.getString("flag_deactive");

                                if (!AppManager.isValidString(flag_deactive)) {
                                    flag_deactive = "0";
                                }

                                String[] flag = flag_deactive.split(",");
                                for (int i = 0; i < flag.length; i++) {
                                    flag_ids.add(flag[i]);
                                }
                            }
                        }

                        // A proposal id of "0" is cleared, which suppresses the proposal row.
                        String proposal_id = "";

                        if (AppManager.isValidJson(data, "Proposals")) {
                            JSONObject Proposals = data.getJSONObject("Proposals");

                            if (AppManager.isValidJson(Proposals, "proposal_id")) {
                                proposal_id = Proposals.getString("proposal_id");

                                if (proposal_id.equalsIgnoreCase("0")) {
                                    proposal_id = "";
                                }
                            }
                        }

                        // An invoice row appears only when the invoice id and status are both
                        // valid, the id is not "0" and the status is not "42"; otherwise
                        // invoice_id ends empty. invoice_status is read with getString, so if only
                        // the id is present a JSONException ends the parse in the catch below.
                        String invoice_id = "";

                        if (AppManager.isValidJson(data, "Invoice")) {
                            JSONObject InvoiceId = data.getJSONObject("Invoice");

                            if (AppManager.isValidJson(InvoiceId, "invoice_id")) {
                                String invoice_status_id = InvoiceId.getString("invoice_status");
                                invoice_id = InvoiceId.getString("invoice_id");

                                if (AppManager.isValidString(invoice_status_id) && AppManager.isValidString(invoice_id)) {
                                    if (invoice_id.equalsIgnoreCase("0") || invoice_status_id.equalsIgnoreCase("42")) {
                                        invoice_id = "";
                                    }

                                    if (invoice_id.equalsIgnoreCase("0")) {
                                        invoice_id = "";
                                    }
                                } else {
                                    invoice_id = "";
                                }
                            }
                        }

                        // Display defaults for the location, asset and customer sections read
                        // below.
                        String asset_id = "";
                        String location_id = "", location_status = "", loc_status = "", store_no = "", asset_status = "1", sp_name = "None";
                        String location_name = "None", cust_id = "", company_name = "None";
                        String problem_type = "None", problem_type_id = "None", asset_type_id = "", invoice_status_name = "";
                        String address = "", address1 = "", latitude = "", longitude = "", city = "", state = "", zip = "";
                        String asset_type = "None", asset_name = "None", ws_status = "0", pro_status_id = "0";
                        // Falls back to the app's not-available string when CategoryTypes is
                        // absent.
                        String category_name = getString(R.string.na), category_id = "";

                        // The not-available marker is compared later to decide whether the phone
                        // row is clickable.
                        String phone_number = getString(R.string.na_na);

                        if (AppManager.isValidJson(data, "Locations")) {
                            JSONObject Locations = data.getJSONObject("Locations");

                            if (AppManager.isValidJson(Locations, "location_name")) {
                                location_name = "" + Locations.getString("location_name");
                            }

                            // The location id is also put into the host activity's intent extras,
                            // where it stays for later reads of that intent.
                            if (AppManager.isValidJson(Locations, "location_id")) {
                                location_id = "" + Locations.getString("location_id");
                                getActivity().getIntent().putExtra("location_id", location_id);
                            }

                            // location_status goes into param for the asset opener, while
                            // loc_status (the plain "status" key) decides DMT and asset-name
                            // clickability.
                            if (AppManager.isValidJson(Locations, "location_status")) {
                                location_status = Locations.getString("location_status");
                            }

                            if (AppManager.isValidJson(Locations, "status")) {
                                loc_status = Locations.getString("status");
                            }

                            // An invalid store number shows "None"; a missing key leaves it empty.
                            if (AppManager.isValidJson(Locations, "store_number")) {
                                store_no = Locations.getString("store_number");
                                if (!AppManager.isValidString(store_no)) {
                                    store_no = "None";
                                }
                            }

                            if (AppManager.isValidJson(Locations, "address1")) {
                                address = Locations.getString("address1").trim();
                                if (!AppManager.isValidString(address)) {
                                    address = "";
                                }
                            }

                            if (AppManager.isValidJson(Locations, "address2")) {
                                address1 = Locations.getString("address2").trim();
                                if (!AppManager.isValidString(address1)) {
                                    address1 = "";
                                }
                            }
                            // The address joins address1, address2, city, state and zip in that
                            // order, adding each non-empty part after ", ". For example, "12 Main
                            // St", "", "Springfield", "IL" and "62701" give "12 Main St,
                            // Springfield, IL, 62701". When address1 is empty, the result starts
                            // with ", ".
                            if (!address1.isEmpty()) {
                                address += ", " + address1;
                            }

                            // Invalid coordinates become empty strings; they are passed unchanged
                            // to the map row.
                            if (AppManager.isValidJson(Locations, "latitude")) {
                                latitude = Locations.getString("latitude");

                                if (!AppManager.isValidString(latitude)) {
                                    latitude = "";
                                }
                            }

                            if (AppManager.isValidJson(Locations, "longitude")) {
                                longitude = Locations.getString("longitude");

                                if (!AppManager.isValidString(longitude)) {
                                    longitude = "";
                                }
                            }
                        }

                        if (AppManager.isValidJson(data, "City")) {
                            JSONObject City = data.getJSONObject("City");

                            if (AppManager.isValidJson(City, "city_name")) {
                                city = "" + City.getString("city_name").trim();

                                if (!AppManager.isValidString(city)) {
                                    city = "";
                                }
                            }
                        }
                        if (!city.isEmpty()) {
                            address += ", " + city;
                        }

                        if (AppManager.isValidJson(data, "State")) {
                            JSONObject State = data.getJSONObject("State");

                            if (AppManager.isValidJson(State, "state_name")) {
                                state = "" + State.getString("state_name").trim();
                                if (!AppManager.isValidString(state)) {
                                    state = "";
                                }
                            }
                        }
                        if (!state.isEmpty()) {
                            address += ", " + state;
                        }


                        if (AppManager.isValidJson(data, "Zipcode")) {
                            JSONObject Zipcode = data.getJSONObject("Zipcode");

                            if (AppManager.isValidJson(Zipcode, "zipcode")) {
                                zip = "" + Zipcode.getString("zipcode").trim();
                                if (!AppManager.isValidString(zip)) {
                                    zip = "";
                                }
                            }
                        }
                        if (!zip.isEmpty()) {
                            address += ", " + zip;
                        }

                        // sp_flag "1" changes which service provider tiles appear for several
                        // statuses below.
                        if (AppManager.isValidJson(data, "SpEnforcement")) {
                            JSONObject SpEnforcement = data.getJSONObject("SpEnforcement");

                            if (AppManager.isValidJson(SpEnforcement, "status")) {
                                sp_flag = SpEnforcement.getString("status");
                            }
                        }

                        // The status description becomes the label that the tile switches compare,
                        // exactly and case-sensitively.
                        if (AppManager.isValidJson(data, "Statuses")) {
                            JSONObject Statuses = data.getJSONObject("Statuses");

                            if (AppManager.isValidJson(Statuses, "description")) {
                                label = Statuses.getString("description");
                            }
                        }

                        if (AppManager.isValidJson(data, "Invoice")) {
                            JSONObject Invoice = data.getJSONObject("Invoice");

                            // Uses has() rather than isValidJson, so any present invoice_status is
                            // taken in its string form for the later "17" and "19" checks.
                            if (Invoice.has("invoice_status")) {
                                invoice_status_name = "" + Invoice.getString("invoice_status");
                            }
                        }

                        if (AppManager.isValidJson(data, "ProblemTypes")) {
                            JSONObject ProblemTypes = data.getJSONObject("ProblemTypes");

                            // A PMs order shows the fixed "Scheduled Service" text; the problem
                            // type id is still read for reassign and invoice data.
                            if (isPms) {
                                problem_type = "Scheduled Service";
                            } else {
                                if (AppManager.isValidJson(ProblemTypes, "description")) {
                                    problem_type = ProblemTypes.getString("description");
                                }
                            }

                            if (AppManager.isValidJson(ProblemTypes, "problem_type_id")) {
                                problem_type_id = "" + ProblemTypes.getString("problem_type_id");
                            }
                        }

                        if (AppManager.isValidJson(data, "Customers")) {
                            JSONObject Customers = data.getJSONObject("Customers");

                            if (AppManager.isValidJson(Customers, "company_name")) {
                                company_name = "" + Customers.getString("company_name");

                                if (!AppManager.isValidString(company_name)) {
                                    company_name = getResources().getString(R.string.na);
                                }
                            }

                            if (AppManager.isValidJson(Customers, "user_id")) {
                                cust_id = "" + Customers.getString("user_id");

                                // The customer id also goes into the host intent's extras.
                                getActivity().getIntent().putExtra("customer_id", cust_id);
                            }
                        }

                        if (AppManager.isValidJson(data, "Serviceproviders")) {
                            JSONObject Serviceproviders = data.getJSONObject("Serviceproviders");

                            if (AppManager.isValidJson(Serviceproviders, "company_name")) {
                                sp_name = "" + Serviceproviders.getString("company_name");
                            }

                            // The phone number keeps the not-available default when the service
                            // provider section lacks it.
                            if (AppManager.isValidJson(Serviceproviders, "phone_number")) {
                                phone_number = Serviceproviders.getString("phone_number");
                            }
                        }

                        if (AppManager.isValidJson(data, "Assettypes")) {
                            JSONObject Assettypes = data.getJSONObject("Assettypes");

                            if (AppManager.isValidJson(Assettypes, "description")) {
                                asset_type = "" + Assettypes.getString("description");

                                if (!AppManager.isValidString(asset_type)) {
                                    asset_type = getResources().getString(R.string.na);
                                }
                            }

                            if (AppManager.isValidJson(Assettypes, "asset_type_id")) {
                                asset_type_id = Assettypes.getString("asset_type_id");
                            }
                        }

                        if (AppManager.isValidJson(data, "Assets")) {
                            JSONObject Assets = data.getJSONObject("Assets");

                            // A PMs order shows "Multiple Asset" in place of the asset name.
                            if (isPms) {
                                asset_name = "Multiple Asset";
                            } else {
                                if (AppManager.isValidJson(Assets, "asset_name")) {
                                    asset_name = Assets.getString("asset_name");

                                    if (!AppManager.isValidString(asset_name)) {
                                        asset_name = getResources().getString(R.string.na);
                                    }
                                }
                            }

                            // The asset id is saved as ast_name_id: an invalid id is stored as the
                            // not-available string and a missing one as "None". Later reads of
                            // that preference in this method and in the openers see this value. A
                            // reply with no Assets section leaves the preference unchanged.
                            if (AppManager.isValidJson(Assets, "asset_id")) {
                                asset_id = Assets.getString("asset_id");

                                if (!AppManager.isValidString(asset_id)) {
                                    asset_id = getResources().getString(R.string.na);
                                }

                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                            } else {
                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", "None");
                            }

                            // Asset status defaults to "1", which counts as active for the DMT and
                            // asset-name checks.
                            if (AppManager.isValidJson(Assets, "status")) {
                                asset_status = Assets.getString("status");

                                if (!AppManager.isValidString(asset_status)) {
                                    asset_status = "1";
                                }
                            } else {
                                asset_status = "1";
                            }

                            if (AppManager.isValidJson(Assets, "warranty_status")) {
                                // Read as an int and turned into a string, so the value is numeric
                                // text such as "0" or "1".
                                ws_status = "" + Assets.getInt("warranty_status");

                                if (!AppManager.isValidString(ws_status)) {
                                    ws_status = getResources().getString(R.string.na);
                                }
                            } else {
                                ws_status = "0";
                            }
                        }

                        // A literal "null" and a missing Proposals section both become "0"; a "0"
                        // status enables the create-proposal tiles below.
                        if (AppManager.isValidJson(data, "Proposals")) {
                            JSONObject Proposals = data.getJSONObject("Proposals");

                            if (AppManager.isValidJson(Proposals, "proposal_status_id")) {
                                pro_status_id = Proposals.getString("proposal_status_id");

                                if (pro_status_id.equalsIgnoreCase("null")) {
                                    pro_status_id = "0";
                                }
                            }
                        } else {
                            pro_status_id = "0";
                        }

                        if (AppManager.isValidJson(data, "CategoryTypes")) {
                            JSONObject CategoryTypes = data.getJSONObject("CategoryTypes");

                            if (AppManager.isValidJson(CategoryTypes, "category_type_name")) {
                                category_name = CategoryTypes.getString("category_type_name");
                            }

                            if (AppManager.isValidJson(CategoryTypes, "category_type_id")) {
                                category_id = CategoryTypes.getString("category_type_id");
                            }
                        }

                        // An invalid image value becomes "" and a missing one "None"; setTopView
                        // turns an empty value into "None" as well.
                        String ast_large = "None", ast_thumb = "None";

                        if (AppManager.isValidJson(data, "large_img")) {
                            ast_large = data.getString("large_img");

                            if (!AppManager.isValidString(ast_large)) {
                                ast_large = "";
                            }
                        } else {
                            ast_large = "None";
                        }

                        if (AppManager.isValidJson(data, "Thumbnail")) {
                            ast_thumb = data.getString("Thumbnail");
                            if (!AppManager.isValidString(ast_thumb)) {
                                ast_thumb = "";
                            }
                        } else {
                            ast_thumb = "None";
                        }

                        // Reads back the asset id just stored, or the earlier one when the reply
                        // had no Assets section.
                        String ast_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                        // Asset and location values shared by the header helpers and the asset
                        // opener; each helper reads them by these keys.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("location_id", location_id);
                        param.put("loc_name", location_name);
                        param.put("ast_name", asset_name);
                        param.put("asset_id", ast_id);
                        param.put("ast_type", asset_type);
                        param.put("ast_type_id", asset_type_id);
                        param.put("ast_thumb", ast_thumb);
                        param.put("ast_large", ast_large);
                        param.put("ast_ws", ws_status);
                        param.put("ast_status", asset_status);
                        param.put("def_asset", default_asset_flag);
                        param.put("customer_id", cust_id);
                        param.put("location_status", location_status);
                        param.put("category_type_name", category_name);
                        param.put("category_type_id", category_id);

                        //Setting details in intent for clicks
                        getActivity().getIntent().putExtra("loc_name", location_name);
                        // The asset name put into the intent is the shown one, so for a PMs order
                        // it is "Multiple Asset".
                        getActivity().getIntent().putExtra("aset", asset_name);

                        // setDmtAction and setAwAction read the def_asset preference rather than
                        // the local flag. setTopView sets the name text, and setActionOnAstName
                        // may set it again and recolour it, so it must run last.
                        setDmtAction(param, loc_status);
                        setAwAction(param);
                        setTopView(param);
                        setActionOnAstName(param, loc_status);

                        // The work order id row comes first on every successful load and is not
                        // clickable; -1 marks a row with no click code.
                        ListItems listItem = new ListItems(getResources().getString(R.string.wom_wo), work_order_id, false, -1);
                        listItems.add(listItem);

                        // Linked-record rows are added only for non-empty ids. Each one carries
                        // its own values for the opener, which reads "_id", "wo_id", "aset" and
                        // "loc_name".
                        if (!(proposal_id.trim().isEmpty())) {
                            HashMap<String, String> proposalParams = new HashMap<>();
                            proposalParams.put("_id", proposal_id);
                            proposalParams.put("asset_id", ast_id);
                            proposalParams.put("wo_id", work_order_id);
                            proposalParams.put("aset", asset_name);
                            proposalParams.put("loc_name", location_name);
                            ListItems listItem2 = new ListItems(getResources().getString(R.string.h_prp_), proposal_id, true, PROPOSAL, proposalParams);
                            listItems.add(listItem2);
                        }

                        if (!(request_for_pricing_id.trim().isEmpty())) {
                            HashMap<String, String> rfpParams = new HashMap<>();
                            rfpParams.put("_id", request_for_pricing_id);
                            rfpParams.put("asset_id", ast_id);
                            rfpParams.put("wo_id", work_order_id);
                            rfpParams.put("aset", asset_name);
                            rfpParams.put("loc_name", location_name);
                            ListItems listItem3 = new ListItems(getResources().getString(R.string.h_rfp_t), request_for_pricing_id, true, RFP, rfpParams);
                            listItems.add(listItem3);
                        }

                        if (!(invoice_id.trim().isEmpty())) {
                            HashMap<String, String> invoiceParams = new HashMap<>();
                            invoiceParams.put("_id", invoice_id);
                            invoiceParams.put("asset_id", ast_id);
                            invoiceParams.put("wo_id", work_order_id);
                            invoiceParams.put("aset", asset_name);
                            invoiceParams.put("loc_name", location_name);
                            ListItems listItem4 = new ListItems(getResources().getString(R.string.h_inv_), invoice_id, true, INVOICE, invoiceParams);
                            listItems.add(listItem4);
                        }

                        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");

                        // Roles other than service provider see location, address, store, service
                        // provider name and phone. Service providers instead see customer,
                        // location, address and store.
                        if (!role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            ListItems listItem9 = new ListItems(getResources().getString(R.string.proposal_location), location_name,
                                    false, -1);
                            listItems.add(listItem9);

                            HashMap<String, String> addressParams = new HashMap<>();
                            addressParams.put("latitude", latitude);
                            addressParams.put("longitude", longitude);
                            addressParams.put("work_order_id", work_order_id);
                            ListItems listItem10 = new ListItems(getResources().getString(R.string.wom_address), address,
                                    true, COMPLETE_ADDRESS, addressParams);
                            listItems.add(listItem10);

                            ListItems listItem11 = new ListItems(getResources().getString(R.string.wo_store_no), store_no, false, -1);
                            listItems.add(listItem11);

                            ListItems listItem12 = new ListItems(getResources().getString(R.string.wom_sp), sp_name, false, -1);
                            listItems.add(listItem12);

                            // The phone row is clickable only when the reply supplied a number
                            // that differs from the not-available marker.
                            if (!phone_number.equalsIgnoreCase(getString(R.string.na_na))) {
                                HashMap<String, String> phoneParams = new HashMap<>();
                                phoneParams.put("phone_number", phone_number);
                                ListItems listItem13 = new ListItems(getResources().getString(R.string.wo_phoneNumber), phone_number, true, CALL, phoneParams);
                                listItems.add(listItem13);
                            } else {
                                ListItems listItem13 = new ListItems(getResources().getString(R.string.wo_phoneNumber), phone_number, false, -1);
                                listItems.add(listItem13);
                            }
                        } else {
                            ListItems listItem0 = new ListItems(getResources().getString(R.string.wom_cust), company_name, false, -1);
                            listItems.add(listItem0);

                            ListItems listItem1 = new ListItems(getResources().getString(R.string.wom_loc), location_name, false, -1);
                            listItems.add(listItem1);

                            HashMap<String, String> addressParams = new HashMap<>();
                            addressParams.put("latitude", latitude);
                            addressParams.put("longitude", longitude);
                            addressParams.put("work_order_id", work_order_id);
                            ListItems listItem5 = new ListItems(getResources().getString(R.string.wom_address), address,
                                    true, COMPLETE_ADDRESS, addressParams);
                            listItems.add(listItem5);

                            ListItems listItem6 = new ListItems(getResources().getString(R.string.wo_store_no), store_no, false, -1);
                            listItems.add(listItem6);
                        }

                        ListItems listItem7 = new ListItems(getResources().getString(R.string.wom_pt), problem_type, false, -1);
                        listItems.add(listItem7);

                        ListItems listItem8 = new ListItems(getResources().getString(R.string.wom_sd), date_updated, false, -1);
                        listItems.add(listItem8);

                        // The ETA row also gets the eta_passed value read from the reply.
                        ListItems listItem101 = new ListItems(getResources().getString(R.string.wom_eta), current_eta, false, -1, eta_passed);
                        listItems.add(listItem101);

                        ListItems listItem14 = new ListItems(getResources().getString(R.string.wom_status), label, false, -1);
                        listItems.add(listItem14);

                        ListItems listItem15 = new ListItems(getResources().getString(R.string.wom_desc), description, false, -1);
                        listItems.add(listItem15);

                        // The category row is editable only for the customer role with the
                        // womp_category_edit preference at 1. The editable row carries the values
                        // openCategory forwards.
                        if (!role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                            ListItems listItem16 = new ListItems(getResources().getString(R.string.wom_category), category_name, false, -1);
                            listItems.add(listItem16);
                        } else {
                            if (categoryEditFlag == 1) {
                                HashMap<String, String> categoryParams = new HashMap<>();
                                categoryParams.put("category_type_name", category_name);
                                categoryParams.put("old_category_id", category_id);
                                categoryParams.put("ref_id", work_order_id);
                                categoryParams.put("model_name", "WorkOrder");
                                ListItems listItem18 = new ListItems(getResources().getString(R.string.wom_category), category_name, true, CATEGORY, categoryParams);
                                listItems.add(listItem18);
                            } else {
                                ListItems listItem16 = new ListItems(getResources().getString(R.string.wom_category), category_name, false, -1);
                                listItems.add(listItem16);
                            }
                        }

                        int nteEditFlag = PreferencesManager.getInstance().getPreferencesInt("womp_nte_edit", 0);

                        // The editable NTE row, shown only to customers with womp_nte_edit at 1,
                        // uses the fixed label "NTE" and the normalised old value that updateNte
                        // compares against.
                        if (!role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                            ListItems listItem17 = new ListItems(nte_label, AppManager.convertToDecimal(nte), false, -1);
                            listItems.add(listItem17);
                        } else {
                            if (nteEditFlag == 1) {
                                String old_nte = AppManager.convertToDecimal(nte);
                                HashMap<String, String> nteParams = new HashMap<>();
                                nteParams.put("old_nte", old_nte);
                                nteParams.put("work_order_id", work_order_id);
                                ListItems listItem18 = new ListItems("NTE", old_nte, true, NTE, nteParams);
                                listItems.add(listItem18);
                            } else {
                                ListItems listItem17 = new ListItems(nte_label, AppManager.convertToDecimal(nte), false, -1);
                                listItems.add(listItem17);
                            }
                        }

                        // Roles other than service provider get a clickable priority row and OTA
                        // row. The priority row appears only when the cached priorities contain
                        // the order's id, and a repeated id in the cache adds one row per match.
                        if (!role_id.equals(Constants.SERVICE_PROVIDER_ROLE)) {

                            for (Priority pri : GlobalData.getInstance().getPriorities()) {
                                if (pri.getPriorityId().equals(priority_id)) {
                                    String priority = pri.getDescription();

                                    HashMap<String, String> priorityParams = new HashMap<>();
                                    priorityParams.put("priority_id", priority_id);
                                    priorityParams.put("work_order_id", work_order_id);
                                    ListItems listItem19 = new ListItems(priority_label, priority, true, PRIORITY, priorityParams);
                                    listItems.add(listItem19);
                                }
                            }

                            HashMap<String, String> otaParams = new HashMap<>();
                            otaParams.put("ota_id", ota);
                            otaParams.put("work_order_id", work_order_id);

                            ListItems listItem16 = new ListItems(getResources().getString(R.string.wom_ota), ota, true, OTA, otaParams);
                            listItems.add(listItem16);
                        }

                        // Rows are final at this point; the list is refreshed before the tiles are
                        // built.
                        managementListItemAdapter.notifyDataSetChanged();

                        // Replaces the map created in initializeListAndGridItem; FlagDialogue gets
                        // these values when it is opened afterwards.
                        flag_param = new HashMap<>();
                        flag_param.put("refrence_id", work_order_id);
                        flag_param.put("module", "WorkOrder");
                        flag_param.put("deviceType", "android");

                        // The tile set depends first on the role, then on the exact status label.
                        // A label not listed in the switch adds no status tiles. Tiles appear in
                        // the order their builders are called.
                        boolean assigned_sst = role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE);

                        if (assigned_sst) {
                            switch (label) {
                                // A service provider awaiting acceptance gets update ETA, accept
                                // and reject.
                                case "Pending SP Acceptance":
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                    setAcceptWoStatus(label, work_order_id);


                                    setRejectWoStatus(label, work_order_id, location_name, asset_name, problem_type, lists);

                                    break;

                                // With sp_flag "1", an accepted order offers update ETA, en route,
                                // pending parts, submitting proposal and possibly create proposal.
                                // Without it, the order offers update ETA, en route, return visit,
                                // submitting proposal, possibly create proposal, complete, pending
                                // parts and reject.
                                case "Accepted":
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setEnRouteWoStatus(label, work_order_id);

                                    if (sp_flag.equalsIgnoreCase("1")) {
                                        setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);

                                        setSbWoStatus(label, work_order_id);

                                        // The create proposal tile needs both proposal status "0"
                                        // and the pp_create_proposal preference at 1. Its intent
                                        // is built here, with the asset id from preferences, and
                                        // is launched only after the confirmation in cpWoStatus.
                                        if (pro_status_id.equalsIgnoreCase("0") &&
                                                PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {

                                            Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                            intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                            intent.putExtra("name", asset_name);
                                            intent.putExtra("type", asset_type);
                                            intent.putExtra("ws", ws_status);
                                            intent.putExtra("img_large", ast_large);
                                            intent.putExtra("img_thumb", ast_thumb);
                                            intent.putExtra("cust", company_name);
                                            intent.putExtra("wo_id", work_order_id);
                                            intent.putExtra("loc_name", location_name);
                                            intent.putExtra("location_id", location_id);
                                            intent.putExtra("from", "Management");
                                            setCpWoStatus(label, intent);
                                        }
                                    } else {
                                        setRvrWoStatus(label, work_order_id);

                                        setSbWoStatus(label, work_order_id);

                                        if (pro_status_id.equalsIgnoreCase("0")) {
                                            if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {
                                                Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                                intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                                intent.putExtra("name", asset_name);
                                                intent.putExtra("type", asset_type);
                                                intent.putExtra("ws", ws_status);
                                                intent.putExtra("img_large", ast_large);
                                                intent.putExtra("img_thumb", ast_thumb);
                                                intent.putExtra("cust", company_name);
                                                intent.putExtra("wo_id", work_order_id);
                                                intent.putExtra("loc_name", location_name);
                                                intent.putExtra("location_id", location_id);
                                                intent.putExtra("from", "Management");
                                                setCpWoStatus(label, intent);
                                            }
                                        }

                                        setCompleteWoStatus(label, work_order_id);
                                        setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);
                                        setRejectWoStatus(label, work_order_id, location_name, asset_name, problem_type, lists);
                                    }
                                    break;

                                case "Rejected":
                                    // A rejected order offers accept again only when sp_flag is
                                    // "1" and service_provider_id is "0".
                                    if (sp_flag.equalsIgnoreCase("1") && service_provider_id.equalsIgnoreCase("0")) {
                                        setAcceptWoStatus(label, work_order_id);
                                    }
                                    break;

                                case "Pending Parts":
                                    // Pending parts offers update ETA, return visit, submitting
                                    // proposal, possibly create proposal, and complete only when
                                    // sp_flag is not "1".
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setRvrWoStatus(label, work_order_id);

                                    setSbWoStatus(label, work_order_id);

                                    if (pro_status_id.equalsIgnoreCase("0")) {
                                        if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {
                                            Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                            intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                            intent.putExtra("name", asset_name);
                                            intent.putExtra("type", asset_type);
                                            intent.putExtra("ws", ws_status);
                                            intent.putExtra("img_large", ast_large);
                                            intent.putExtra("img_thumb", ast_thumb);
                                            intent.putExtra("cust", company_name);
                                            intent.putExtra("wo_id", work_order_id);
                                            intent.putExtra("loc_name", location_name);
                                            intent.putExtra("location_id", location_id);
                                            intent.putExtra("from", "Management");
                                            setCpWoStatus(label, intent);
                                        }
                                    }

                                    if (sp_flag.equalsIgnoreCase("1")) {

                                    } else {
                                        setCompleteWoStatus(label, work_order_id);
                                    }
                                    break;

                                case "Submitting Proposal":
                                    // Submitting proposal offers update ETA, return visit,
                                    // possibly create proposal, en route only when sp_flag is "1",
                                    // and complete.
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setRvrWoStatus(label, work_order_id);

                                    if (pro_status_id.equalsIgnoreCase("0")) {
                                        if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {
                                            Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                            intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                            intent.putExtra("name", asset_name);
                                            intent.putExtra("type", asset_type);
                                            intent.putExtra("ws", ws_status);
                                            intent.putExtra("img_large", ast_large);
                                            intent.putExtra("img_thumb", ast_thumb);
                                            intent.putExtra("cust", company_name);
                                            intent.putExtra("wo_id", work_order_id);
                                            intent.putExtra("loc_name", location_name);
                                            intent.putExtra("location_id", location_id);
                                            intent.putExtra("from", "Management");
                                            setCpWoStatus(label, intent);
                                        }
                                    }

                                    if (sp_flag.equalsIgnoreCase("1")) {
                                        setEnRouteWoStatus(label, work_order_id);
                                    }

                                    setCompleteWoStatus(label, work_order_id);

                                    break;

                                case "Return Visit Required":
                                    // Return visit required offers update ETA, en route, pending
                                    // parts, possibly create proposal, and complete only when
                                    // sp_flag is not "1".
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setEnRouteWoStatus(label, work_order_id);

                                    setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);

                                    if (pro_status_id.equalsIgnoreCase("0")) {
                                        if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {

                                            Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                            intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                            intent.putExtra("name", asset_name);
                                            intent.putExtra("type", asset_type);
                                            intent.putExtra("ws", ws_status);
                                            intent.putExtra("img_large", ast_large);
                                            intent.putExtra("img_thumb", ast_thumb);
                                            intent.putExtra("cust", company_name);
                                            intent.putExtra("wo_id", work_order_id);
                                            intent.putExtra("loc_name", location_name);
                                            intent.putExtra("location_id", location_id);
                                            intent.putExtra("from", "Management");
                                            setCpWoStatus(label, intent);
                                        }
                                    }

                                    if (sp_flag.equalsIgnoreCase("1")) {

                                    } else {
                                        setCompleteWoStatus(label, work_order_id);
                                    }

                                    break;

                                case "Proposal Approved":
                                    // Proposal approved offers update ETA, en route and pending
                                    // parts; without sp_flag "1" it also offers return visit and
                                    // complete.
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setEnRouteWoStatus(label, work_order_id);

                                    setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);

                                    if (sp_flag.equalsIgnoreCase("1")) {

                                    } else {
                                        setRvrWoStatus(label, work_order_id);
                                        setCompleteWoStatus(label, work_order_id);
                                    }
                                    break;

                                case "Proposal Submitted":
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setEnRouteWoStatus(label, work_order_id);

                                    setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);

                                    // With sp_flag "1", the create proposal and complete tiles
                                    // here require pro_status_id "10" instead of "0"; without it,
                                    // return visit and complete are added unconditionally.
                                    if (sp_flag.equalsIgnoreCase("1")) {
                                        if (pro_status_id.equalsIgnoreCase("10")) {

                                            if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {

                                                Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                                intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                                intent.putExtra("name", asset_name);
                                                intent.putExtra("type", asset_type);
                                                intent.putExtra("ws", ws_status);
                                                intent.putExtra("img_large", ast_large);
                                                intent.putExtra("img_thumb", ast_thumb);
                                                intent.putExtra("cust", company_name);
                                                intent.putExtra("wo_id", work_order_id);
                                                intent.putExtra("loc_name", location_name);
                                                intent.putExtra("location_id", location_id);
                                                intent.putExtra("from", "Management");
                                                setCpWoStatus(label, intent);
                                            }

                                            setCompleteWoStatus(label, work_order_id);
                                        }
                                    } else {
                                        setRvrWoStatus(label, work_order_id);
                                        setCompleteWoStatus(label, work_order_id);
                                    }
                                    break;

                                case "Proposal Rejected":
                                    // Proposal rejected offers update ETA, return visit, pending
                                    // parts, en route and complete, regardless of sp_flag.
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setRvrWoStatus(label, work_order_id);

                                    setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);

                                    setEnRouteWoStatus(label, work_order_id);

                                    setCompleteWoStatus(label, work_order_id);

                                    break;

                                case "ReAssign":
                                    // ReAssign and Not Fixed both offer the same three tiles as an
                                    // order awaiting acceptance.
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                    setAcceptWoStatus(label, work_order_id);
                                    setRejectWoStatus(label, work_order_id, location_name, asset_name, problem_type, lists);

                                    break;

                                case "Not Fixed":
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                    setAcceptWoStatus(label, work_order_id);
                                    setRejectWoStatus(label, work_order_id, location_name, asset_name, problem_type, lists);
                                    break;

                                case "Arrived":
                                    // Arrived offers update ETA, pending parts, return visit,
                                    // submitting proposal, complete, and possibly create proposal
                                    // last.
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setPendingPartsWoStatus(label, work_order_id, orignal_eta, ota, current_eta);

                                    setRvrWoStatus(label, work_order_id);

                                    setSbWoStatus(label, work_order_id);

                                    setCompleteWoStatus(label, work_order_id);

                                    if (pro_status_id.equalsIgnoreCase("0")) {
                                        if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {
                                            Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                            intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                            intent.putExtra("name", asset_name);
                                            intent.putExtra("type", asset_type);
                                            intent.putExtra("ws", ws_status);
                                            intent.putExtra("img_large", ast_large);
                                            intent.putExtra("img_thumb", ast_thumb);
                                            intent.putExtra("cust", company_name);
                                            intent.putExtra("wo_id", work_order_id);
                                            intent.putExtra("loc_name", location_name);
                                            intent.putExtra("location_id", location_id);
                                            intent.putExtra("from", "Management");
                                            setCpWoStatus(label, intent);
                                        }
                                    }

                                    break;

                                case "EnRoute":
                                    // En route offers update ETA and arrived; without sp_flag "1"
                                    // it adds submitting proposal, possibly create proposal, and
                                    // complete.
                                    setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);

                                    setArrivedWoStatus(label, work_order_id);

                                    if (sp_flag.equalsIgnoreCase("1")) {
                                    } else {
                                        setSbWoStatus(label, work_order_id);

                                        if (pro_status_id.equalsIgnoreCase("0")) {
                                            if (PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {
                                                Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                                intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                                intent.putExtra("name", asset_name);
                                                intent.putExtra("type", asset_type);
                                                intent.putExtra("ws", ws_status);
                                                intent.putExtra("img_large", ast_large);
                                                intent.putExtra("img_thumb", ast_thumb);
                                                intent.putExtra("cust", company_name);
                                                intent.putExtra("wo_id", work_order_id);
                                                intent.putExtra("loc_name", location_name);
                                                intent.putExtra("location_id", location_id);
                                                intent.putExtra("from", "Management");
                                                setCpWoStatus(label, intent);
                                            }
                                        }
                                        setCompleteWoStatus(label, work_order_id);
                                    }
                                    break;

                                case "Complete":
                                    // A completed order gets a create invoice tile when
                                    // invoice_status is "0" and the ivp_create preference is 1.
                                    if (invoice_status.equalsIgnoreCase("0")) {

                                        int ivp_create = PreferencesManager.getInstance().getPreferencesInt("ivp_create", 0);

                                        if (ivp_create == 1) {
                                            Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                                            intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                            intent.putExtra("name", asset_name);
                                            intent.putExtra("type", asset_type);
                                            intent.putExtra("ws", ws_status);
                                            intent.putExtra("img_large", ast_large);
                                            intent.putExtra("img_thumb", ast_thumb);
                                            intent.putExtra("cust", company_name);
                                            intent.putExtra("wo_id", work_order_id);
                                            intent.putExtra("nte", nte);
                                            intent.putExtra("loc_name", location_name);
                                            intent.putExtra("location_id", location_id);
                                            intent.putExtra("problem", problem_type);
                                            intent.putExtra("problem_type_id", problem_type_id);
                                            intent.putExtra("customer", company_name);
                                            intent.putExtra("customer_id", cust_id);
                                            intent.putExtra("from", "Management");

                                            if (isPms) {
                                                // This int put replaces the asset-type string set
                                                // under "type" a few lines above, because extras
                                                // share one key space; the receiving screen gets 1
                                                // for a PMs order and 0 otherwise.
                                                intent.putExtra("type", 1);
                                            } else {
                                                intent.putExtra("type", 0);
                                            }

                                            // The default-asset flag is sent as an int, 0 or 1,
                                            // taken from the string parsed above.
                                            if (default_asset_flag.equalsIgnoreCase("0")) {
                                                intent.putExtra("def_asset", 0);
                                            } else {
                                                intent.putExtra("def_asset", 1);
                                            }

                                            setCiWoStatus(label, intent);
                                        }
                                    }

                                    // Create proposal on a completed order needs proposal status
                                    // "0", an invoice status other than "17" or "19", and the
                                    // pp_create_proposal preference at 1.
                                    if (pro_status_id.equalsIgnoreCase("0") && !invoice_status_name.equalsIgnoreCase("17")
                                            && !invoice_status_name.equalsIgnoreCase("19")
                                            && PreferencesManager.getInstance().getPreferencesInt("pp_create_proposal", 0) == 1) {
                                        Intent intent = new Intent(getActivity(), ProposalActivity.class);
                                        intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                        intent.putExtra("name", asset_name);
                                        intent.putExtra("type", asset_type);
                                        intent.putExtra("ws", ws_status);
                                        intent.putExtra("img_large", ast_large);
                                        intent.putExtra("img_thumb", ast_thumb);
                                        intent.putExtra("cust", company_name);
                                        intent.putExtra("wo_id", work_order_id);
                                        intent.putExtra("loc_name", location_name);
                                        intent.putExtra("location_id", location_id);
                                        intent.putExtra("from", "Management");
                                        setCpWoStatus(label, intent);
                                    }
                                    break;
                            }
                        } else {
                            // For other roles, most labels depend on whether wo_type equals
                            // "Internal" (case-insensitive). Internal orders get update ETA,
                            // complete and cancel; other orders get only view ETA.
                            switch (label) {
                                case "Pending SP Acceptance":
                                    // Awaiting acceptance offers cancel, reassign and view ETA;
                                    // the cancel tile still depends on its own permission.
                                    setCancelWoStatus(label, work_order_id);

                                    setWoReassign(label, work_order_id, location_id, asset_type_id, problem_type_id);
                                    setViewWoEta(label, orignal_eta, ota, current_eta);
                                    break;

                                case "Accepted":
                                    // Accepted offers cancel to any of these roles, plus update
                                    // ETA and complete for internal orders.
                                    setCancelWoStatus(label, work_order_id);

                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                    }
                                    break;

                                case "Complete":
                                    // A completed internal order with invoice status "0" may get
                                    // create invoice and then always gets not fixed. Otherwise not
                                    // fixed appears only when the invoice status is not "17" or
                                    // "19".
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        if (invoice_status.equalsIgnoreCase("0")) {

                                            int ivp_create = PreferencesManager.getInstance().getPreferencesInt("ivp_create", 0);
                                            if (ivp_create == 1) {
                                                Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                                                intent.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", ""));
                                                intent.putExtra("name", asset_name);
                                                intent.putExtra("type", asset_type);
                                                intent.putExtra("ws", ws_status);
                                                intent.putExtra("img_large", ast_large);
                                                intent.putExtra("img_thumb", ast_thumb);
                                                intent.putExtra("cust", company_name);
                                                intent.putExtra("wo_id", work_order_id);
                                                intent.putExtra("nte", nte);
                                                intent.putExtra("loc_name", location_name);
                                                intent.putExtra("location_id", location_id);
                                                intent.putExtra("problem", problem_type);
                                                intent.putExtra("problem_type_id", problem_type_id);
                                                intent.putExtra("customer", company_name);
                                                intent.putExtra("customer_id", cust_id);
                                                intent.putExtra("from", "Management");

                                                if (isPms) {
                                                    intent.putExtra("type", 1);
                                                } else {
                                                    intent.putExtra("type", 0);
                                                }

                                                if (default_asset_flag.equalsIgnoreCase("0")) {
                                                    intent.putExtra("def_asset", 0);
                                                } else {
                                                    intent.putExtra("def_asset", 1);
                                                }

                                                setCiWoStatus(label, intent);
                                            }

                                            setWoNotFixed(label, work_order_id);
                                        } else {
                                            if (!invoice_status_name.equalsIgnoreCase("17") && !invoice_status_name.equalsIgnoreCase("19")) {
                                                setWoNotFixed(label, work_order_id);
                                            }
                                        }
                                    } else {
                                        if (!invoice_status_name.equalsIgnoreCase("17") && !invoice_status_name.equalsIgnoreCase("19")) {
                                            setWoNotFixed(label, work_order_id);
                                        }
                                    }
                                    break;

                                case "Rejected":
                                    // Rejected offers cancel, reassign and unassign.
                                    setCancelWoStatus(label, work_order_id);

                                    setWoReassign(label, work_order_id, location_id, asset_type_id, problem_type_id);
                                    setUnWoStatus(label, work_order_id);
                                    break;

                                case "Cancelled":
                                    // Cancelled offers view ETA and reassign.
                                    setViewWoEta(label, orignal_eta, ota, current_eta);

                                    setWoReassign(label, work_order_id, location_id, asset_type_id, problem_type_id);
                                    break;

                                case "Submitting Proposal":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "Arrived":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "EnRoute":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "ReAssign":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "Pending Parts":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "Proposal Submitted":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "Proposal Approved":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "Return Visit Required":
                                    if (wo_type.equalsIgnoreCase("Internal")) {
                                        setUpdateWoEta(label, work_order_id, orignal_eta, ota, current_eta);
                                        setCompleteWoStatus(label, work_order_id);
                                        setCancelWoStatus(label, work_order_id);
                                    } else {
                                        setViewWoEta(label, orignal_eta, ota, current_eta);
                                    }
                                    break;

                                case "UnAssigned":
                                    // Unassigned offers cancel and reassign; Not Fixed offers
                                    // cancel and view ETA.
                                    setCancelWoStatus(label, work_order_id);
                                    setWoReassign(label, work_order_id, location_id, asset_type_id, problem_type_id);
                                    break;

                                case "Not Fixed":
                                    setCancelWoStatus(label, work_order_id);
                                    setViewWoEta(label, orignal_eta, ota, current_eta);
                                    break;
                            }
                        }

                        // Notified once after all status tiles are added; the flag block below
                        // notifies again if it runs.
                        managementGridAdapter.notifyDataSetChanged();
                    }

                    // Flags are only listed for the customer role
                    if (PreferencesManager.getInstance().getPreferencesString("role_id", "").equals(Constants.CUSTOMER_ROLE)
                            && AppManager.isValidJson(jsonObject, "flags")) {
                        // This block sits outside the data section, so flags are parsed whenever
                        // the reply has them and the role matches, even without data.
                        JSONArray flags = jsonObject.getJSONArray("flags");

                        // Editability is decided once per load from the womp_edit_flag preference
                        // and stored in every flag item.
                        boolean isFlagEditable = PreferencesManager.getInstance().getPreferencesInt("womp_edit_flag", 0) == 1;

                        // When the view preference is 0, no flags are parsed, so setFlagList adds
                        // no tile.
                        if (PreferencesManager.getInstance().getPreferencesInt("womp_view_flag", 0) == 0) {
                            flagItems = new ArrayList<>();
                        } else {
                            for (int i = 0; i < flags.length(); i++) {
                                JSONObject flagObject = flags.getJSONObject(i);

                                // Array entries without a Flag object are skipped. Fields missing
                                // from a Flag default to empty strings.
                                if (AppManager.isValidJson(flagObject, "Flag")) {
                                    JSONObject Flag = flagObject.getJSONObject("Flag");

                                    String flags_id = "";
                                    if (AppManager.isValidJson(Flag, "flags_id")) {
                                        flags_id = Flag.getString("flags_id");
                                    }

                                    String flag_color = AppManager.isValidJson(Flag, "flag_color") ? Flag.getString("flag_color") : "";
                                    String used_where = AppManager.isValidJson(Flag, "used_where") ? Flag.getString("used_where") : "";
                                    String flag_name = AppManager.isValidJson(Flag, "flag_name") ? Flag.getString("flag_name") : "";
                                    String user_id = AppManager.isValidJson(Flag, "user_id") ? Flag.getString("user_id") : "";
                                    String flag_status = AppManager.isValidJson(Flag, "status") ? Flag.getString("status") : "";

                                    // A flag is marked inactive when its id appears in the
                                    // deactivated list read from flag_deactive.
                                    boolean isDeactive = flag_ids.size() > 0 && flag_ids.contains(flags_id);

                                    String status_changer = AppManager.isValidJson(Flag, "status_changer") ? Flag.getString("status_changer") : "";
                                    String date_created = AppManager.isValidJson(Flag, "date_created") ? Flag.getString("date_created") : "";
                                    String date_updated = AppManager.isValidJson(Flag, "date_updated") ? Flag.getString("date_updated") : "";

                                    // Each item gets two empty strings and the same icon.
                                    FlagItems flagItem = new FlagItems(flags_id, flag_color, used_where, flag_name, user_id,
                                            flag_status, status_changer, date_created, date_updated, "", "",
                                            R.drawable.img_uw, isDeactive, isFlagEditable);
                                    flagItems.add(flagItem);
                                }
                            }
                        }

                        // Appends the flag tile after the status tiles when flags exist and
                        // viewing is allowed.
                        setFlagList();
                        managementGridAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A failed reply shows the server message; an explicit false
                    // app_unautorised_access logs the user out, and the previous rows stay.
                    AppManager.showToast(getActivity(), msg);

                    boolean app_unautorised_access = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        app_unautorised_access = jsonObject.getBoolean("app_unautorised_access");
                    }

                    if (!app_unautorised_access) {
                        new UnauthorizedUser(getActivity()).requestLogout();
                    }
                }
            } catch (JSONException e) {
                if (getContext() != null) {
                    e.printStackTrace();

                    String message = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), message);
                }
            }
        } else {
            if (getContext() != null) {
                String message = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), message);
            }
        }

        // Runs after every reply while attached, so a pending notification is marked read even
        // when the load failed.
        if (getContext() != null) {
            checkReadStatus();
        }
    }

    /**
     * The cancel tile is added only when the per_womp_po_edit preference is 1; the other tile
     * builders here add their tile unconditionally.
     */
    private void setCancelWoStatus(String wo_status, String work_order_id) {

        int permittedToEditWo = PreferencesManager.getInstance().getPreferencesInt("per_womp_po_edit", 0);

        if (permittedToEditWo == 1) {
            HashMap<String, String> param = new HashMap<>();
            param.put("work_order_id", work_order_id);

            GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_cancel),
                    R.drawable.img_cancel, GridItemType.CANCEL);
            gridItems.add(item);
        }
    }

    /**
     * Opens a NoteDialogue with the tile's values, the cancel service path and this fragment as
     * callback. userCallBack(boolean) reloads the page when given true.
     */
    private void cancelWoStatus(String wo_status, HashMap<String, String> param) {
        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "WorkOrderCancel");
        new NoteDialogue(getActivity(), param, 7, url, "post", wo_status, MODEL_WO, false, this).show();
    }

    /**
     * A read-only tile holding the original ETA, the OTA value and the current ETA for display.
     */
    private void setViewWoEta(String wo_status, String orignal_eta, String ota, String current_eta) {
        HashMap<String, String> param = new HashMap<>();
        param.put("orignal_eta", orignal_eta);
        param.put("ota", ota);
        param.put("current_eta", current_eta);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_veta),
                R.drawable.img_ueta, GridItemType.VIEW_ETA);
        gridItems.add(item);
    }

    /**
     * Shows the three ETA values stored in the tile in a DetailsDialogue.
     */
    private void viewWoEta(HashMap<String, String> param) {
        String orignal_eta = param.get("orignal_eta");
        String ota = param.get("ota");
        String current_eta = param.get("current_eta");

        new DetailsDialogue(getActivity(), 2, orignal_eta, ota, current_eta).show();
    }

    /**
     * Besides the ETA values for display, the tile's map holds the work order id, the requesting
     * user as service_provider_id and status_name "UpdateETA", and all of them are posted.
     */
    private void setUpdateWoEta(String wo_status, String work_order_id, String orignal_eta, String ota, String current_eta) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("service_provider_id", user_id);
        param.put("status_name", "UpdateETA");
        param.put("orignal_eta", orignal_eta);
        param.put("ota", ota);
        param.put("current_eta", current_eta);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_ueta),
                R.drawable.img_ueta, GridItemType.UPDATE_ETA);
        gridItems.add(item);
    }

    //Update eta
    private void updateWoEta(String wo_status, HashMap<String, String> param) {
        // getLocationService may build a new location manager. The shared manager is then used, or
        // created if none exists. The coordinates are written into the tile's own map, so they
        // stay in that GridItem and are overwritten on the next tap. Unlike en route and arrived,
        // empty coordinates are not refused here.
        String orignal_eta = param.get("orignal_eta");
        String ota = param.get("ota");
        String current_eta = param.get("current_eta");

        //Location services
        getLocationService();

        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        param.put("latitude", lat);
        param.put("longitude", lon);

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_post");
        // The dialogue gets the ETA values, the post path, the whole map and this fragment as
        // callback.
        new DetailsDialogue(getActivity(), 3, orignal_eta, ota, current_eta,
                url, "post", param, getResources().getString(R.string.wom_ueta), wo_status, MODEL_WO, this).show();
    }

    /**
     * The accept tile stores the requesting user under the key "id".
     */
    private void setAcceptWoStatus(String wo_status, String work_order_id) {

        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("id", user_id);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_accept),
                R.drawable.img_approve, GridItemType.APPROVE);
        gridItems.add(item);
    }

    //Accept approve wo
    private void acceptWoStatus(String wo_status, HashMap<String, String> param) {
        // Builds a GET request by appending the values to the path. For example, order "W1" and
        // user "9" give
        // "WorkOrderAccept?status_name=Accept&work_order_id=W1&service_provider_id=9". The values
        // are appended as they are.
        String work_order_id = param.get("work_order_id");
        String user_id = param.get("id");

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "WorkOrderAccept");

        url += "?status_name=Accept";
        url += "&work_order_id=" + work_order_id;
        url += "&service_provider_id=" + user_id;

        String alert_msg = "Do you want to update the status of this Work Order to ACCEPTED?";
        new AlertDialogue(getActivity(), param, url, "get",
                alert_msg, wo_status, MODEL_WO, false, R.drawable.img_approve, getString(R.string.wom_accept), this).show();

    }

    /**
     * The reject tile keeps location, asset and problem text for the dialogue, plus the decline
     * reasons parsed from the reply.
     */
    private void setRejectWoStatus(String wo_status, String work_order_id, String location_name, String asset_name, String problem_type, ArrayList<Lists> lists) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("service_provider_id", user_id);
        param.put("status_name", "Reject");
        param.put("location_name", location_name);
        param.put("ast_name", asset_name);
        param.put("problem", problem_type);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_reject),
                R.drawable.img_reject, GridItemType.REJECT, lists);
        gridItems.add(item);
    }

    //Reject opened wo
    private void rejectWoStatus(String wo_status, HashMap<String, String> param, ArrayList<Lists> declineTypes) {
        // Pulls the display values back out of the tile's map and opens RejectDialogue with them,
        // the decline reasons and the post path.
        String work_order_id = param.get("work_order_id");
        String location_name = param.get("location_name");
        String asset_name = param.get("ast_name");
        String problem_type = param.get("problem");

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "WorkOrderReject");
        new RejectDialogue(getActivity(), 0, url, "post", param,
                work_order_id, location_name, asset_name, problem_type, wo_status, MODEL_WO, declineTypes, this).show();
    }

    /**
     * The en route tile holds only the work order id; the user and the coordinates are added at
     * tap time.
     */
    private void setEnRouteWoStatus(String wo_status, String work_order_id) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_er),
                R.drawable.img_enroute, GridItemType.EN_ROUTE);
        gridItems.add(item);
    }

    //En Route api
    private void enRouteWoStatus(String wo_status, HashMap<String, String> param) {

        //Location services
        getLocationService();

        // Refuses to continue without coordinates. If either string fails isValidString, only a
        // wait message appears and no dialogue opens. Otherwise a GET query carries status
        // EnRoute, the ids and both coordinates.
        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        if (!AppManager.isValidString(lat) || !AppManager.isValidString(lon)) {
            AppManager.showToast(getActivity(), "Unable to fetch location please wait.");
        } else {
            String work_order_id = param.get("work_order_id");

            String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

            HashMap<String, String> param1 = new HashMap<>();
            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_get");

            url += "?status_name=EnRoute";
            url += "&work_order_id=" + work_order_id;
            url += "&service_provider_id=" + user_id;
            url += "&latitude=" + lat;
            url += "&longitude=" + lon;

            String alert_msg = "Do you want to update the status of this Work Order to ENROUTE?";
            new AlertDialogue(getActivity(), param, url, "get", alert_msg, wo_status, MODEL_WO, false,
                    R.drawable.img_enroute, getResources().getString(R.string.alt_er), this).show();
        }
    }

    /**
     * The arrived tile holds only the work order id; the user and the coordinates are added at tap
     * time.
     */
    private void setArrivedWoStatus(String wo_status, String work_order_id) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_arrived),
                R.drawable.img_arrive, GridItemType.ARRIVED);
        gridItems.add(item);
    }

    //Arrived Location
    private void arrivedWoStatus(String wo_status, HashMap<String, String> param) {

        //Location services
        getLocationService();

        // Works like en route but sends status_name CheckIn. It also shows only a wait message
        // when either coordinate is invalid.
        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        if (!AppManager.isValidString(lat) || !AppManager.isValidString(lon)) {
            AppManager.showToast(getActivity(), "Unable to fetch location please wait.");
        } else {
            String work_order_id = param.get("work_order_id");

            String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

            HashMap<String, String> param1 = new HashMap<>();
            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_get");

            url += "?status_name=CheckIn";
            url += "&work_order_id=" + work_order_id;
            url += "&service_provider_id=" + user_id;
            url += "&latitude=" + lat;
            url += "&longitude=" + lon;

            String alert_msg = "Do you want to update the status of this Work Order to ARRIVED?";
            new AlertDialogue(getActivity(), param, url, "get", alert_msg, wo_status, MODEL_WO, false,
                    R.drawable.img_arrive, getResources().getString(R.string.alt_arv), this).show();
        }
    }

    /**
     * The pending parts tile is a CheckOut with status "28". The current ETA is stored as
     * update_eta along with the original ETA and OTA for the dialogue.
     */
    private void setPendingPartsWoStatus(String wo_status, String work_order_id, String orignal_eta, String ota, String update_eta) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("service_provider_id", user_id);
        param.put("update_eta", update_eta);
        param.put("status_name", "CheckOut");
        param.put("status", "28");
        param.put("orignal_eta", orignal_eta);
        param.put("ota", ota);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_pp),
                R.drawable.img_pp, GridItemType.PENDING_PARTS);
        gridItems.add(item);
    }

    //Pending parts
    private void pendingPartsWoStatus(String wo_status, HashMap<String, String> param) {
        // Adds the current coordinates to the tile's map and opens a DetailsDialogue showing the
        // original ETA, OTA and current ETA with the post path; a true result reloads the page.
        String update_eta = param.get("update_eta");
        String orignal_eta = param.get("orignal_eta");
        String ota = param.get("ota");

        //Location services
        getLocationService();

        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        param.put("latitude", lat);
        param.put("longitude", lon);

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_post");
        new DetailsDialogue(getActivity(), 3, orignal_eta, ota, update_eta,
                url, "post", param, getResources().getString(R.string.wom_pp), wo_status, MODEL_WO, this).show();
    }

    /**
     * The return visit tile is a CheckOut with status "31" and an empty update_eta.
     */
    private void setRvrWoStatus(String wo_status, String work_order_id) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("service_provider_id", user_id);
        param.put("update_eta", "");
        param.put("status_name", "CheckOut");
        param.put("status", "31");

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_rvr),
                R.drawable.img_rvr, GridItemType.RETURN_VISIT_REQUIRE);
        gridItems.add(item);
    }

    //RVR
    private void rvrWoStatus(String wo_status, HashMap<String, String> param) {
        //Location services
        getLocationService();

        // Adds the current coordinates, without a validity check, and asks for confirmation before
        // the CheckOut is posted.
        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        param.put("latitude", lat);
        param.put("longitude", lon);

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_post");
        new AlertDialogue(getActivity(), param, url, "post", "Do you want to update the status of this Work Order to RETURN VISIT REQUIRED?", wo_status, MODEL_WO, false,
                R.drawable.img_rvr, getResources().getString(R.string.wom_rvr), this).show();
    }

    /**
     * The complete tile is a CheckOut with status "14" and an empty update_eta.
     */
    private void setCompleteWoStatus(String wo_status, String work_order_id) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("service_provider_id", user_id);
        param.put("update_eta", "");
        param.put("status_name", "CheckOut");
        param.put("status", "14");

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_complete),
                R.drawable.img_complete, GridItemType.COMPLETE);
        gridItems.add(item);
    }

    //Complete
    private void completeWoStatus(String wo_status, HashMap<String, String> param) {

        //Location services
        getLocationService();

        // Adds the current coordinates and asks for confirmation before the completion CheckOut is
        // posted.
        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        param.put("latitude", lat);
        param.put("longitude", lon);

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_post");
        new AlertDialogue(getActivity(), param, url, "post", "Do you want to update the status of this Work Order to COMPLETE?", wo_status, MODEL_WO, false,
                R.drawable.img_complete, getResources().getString(R.string.alt_complete), this).show();
    }

    /**
     * The submitting proposal tile is a CheckOut with status "37" and an empty update_eta.
     */
    private void setSbWoStatus(String wo_status, String work_order_id) {
        String user_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("service_provider_id", user_id);
        param.put("update_eta", "");
        param.put("status_name", "CheckOut");
        param.put("status", "37");

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_sbp),
                R.drawable.img_sp, GridItemType.SUBMITTING_PROPOSAL);
        gridItems.add(item);
    }

    //Submit Proposal
    private void sbWoStatus(String wo_status, HashMap<String, String> param) {

        //Location services
        getLocationService();

        // Adds the current coordinates and asks for confirmation before the CheckOut is posted.
        String lat, lon;

        if (EcotrakApplication.customLocationManager != null) {
            customLocationManager = EcotrakApplication.customLocationManager;

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        } else {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());

            lat = "" + customLocationManager.getLat();
            lon = "" + customLocationManager.getLon();
        }

        param.put("latitude", lat);
        param.put("longitude", lon);

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "work_order_common_post");
        new AlertDialogue(getActivity(), param, url, "post", "Do you want to update the status of this Work Order to SUBMITTING PROPOSAL?", wo_status, MODEL_WO, false,
                R.drawable.img_sp, getResources().getString(R.string.alt_sp), this).show();
    }

    /**
     * The tile carries the prebuilt ProposalActivity intent in place of request values.
     */
    private void setCpWoStatus(String wo_status, Intent intent) {

        GridItem item = new GridItem(intent, wo_status, getResources().getString(R.string.wom_cp),
                R.drawable.img_cp, GridItemType.CREATE_PROPOSAL);
        gridItems.add(item);
    }

    /**
     * Hands the prebuilt intent to the confirmation dialogue; the proposal screen opens through
     * it.
     */
    private void cpWoStatus(String wo_status, Intent intent) {
        new AlertDialogue(getActivity(), "Do you want to create a PROPOSAL for this Work Order?", wo_status,
                MODEL_WO, intent, 1, R.drawable.img_cp, getResources().getString(R.string.alt_cp)).show();
    }

    /**
     * The tile carries the prebuilt InvoiceActivity intent in place of request values.
     */
    private void setCiWoStatus(String wo_status, Intent intent) {
        GridItem item = new GridItem(intent, wo_status, getResources().getString(R.string.wom_ci),
                R.drawable.img_ci, GridItemType.CREATE_INVOICE);
        gridItems.add(item);
    }

    private void ciWoStatus(String wo_status, Intent intent) {
        new AlertDialogue(getActivity(), "Do you want to create an INVOICE for this Work Order?", wo_status,
                MODEL_WO, intent, 1, R.drawable.img_ci, getResources().getString(R.string.alt_ci)).show();
    }

    /**
     * The reassign tile stores the work order, location, asset type and problem type ids; the
     * role, user and asset are read again at tap time.
     */
    private void setWoReassign(String wo_status, String work_order_id, String location_id, String asset_type_id, String problem_type_id) {

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String customer_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);
        param.put("location_id", location_id);
        param.put("asset_type_id", asset_type_id);
        param.put("problem_type_id", problem_type_id);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_ra),
                R.drawable.img_reassign, GridItemType.RE_ASSIGN);
        gridItems.add(item);
    }

    private void woReassign(String wo_status, HashMap<String, String> param) {

        // The dialogue gets two maps: the tile's values and a lookup request. The lookup holds the
        // role, the user as customer_id, the location, asset type, problem type and work order
        // ids, and the ast_name_id preference as it stands at tap time.
        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "update_sp");

        HashMap<String, String> sp_request = new HashMap<>();

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String customer_id = AppManager.getUserId(PreferencesManager.getInstance().getPreferencesString("parent_id", ""), PreferencesManager.getInstance().getPreferencesString("user_id", ""));
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

        sp_request.put("role_id", role_id);
        sp_request.put("customer_id", customer_id);
        sp_request.put("location_id", param.get("location_id"));
        sp_request.put("asset_type_id", param.get("asset_type_id"));
        sp_request.put("asset_id", asset_id);
        sp_request.put("problem_type_id", param.get("problem_type_id"));
        sp_request.put("workorder_id", param.get("work_order_id"));

        new AlertDialogue(getActivity(), param, url, "post", sp_request, "Do you want to Reassign the status of this Work Order?", wo_status, MODEL_WO, 2, R.drawable.img_reassign, getResources().getString(R.string.alt_ra), this).show();
    }

    /**
     * The not fixed tile holds only the work order id.
     */
    private void setWoNotFixed(String wo_status, String work_order_id) {

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_nf),
                R.drawable.img_reject, GridItemType.NOT_FIXED);
        gridItems.add(item);
    }

    //wo not fixed
    private void woNotFixed(String wo_status, HashMap<String, String> param) {

        // Opens a NoteDialogue that posts to the not-fixed service path with the tile's values; a
        // true result reloads the page.
        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "wo_notfixed");
        new NoteDialogue(getActivity(), param, 1, url, "post", wo_status, MODEL_WO, false, this).show();
    }

    /**
     * The unassign tile holds only the work order id.
     */
    private void setUnWoStatus(String wo_status, String work_order_id) {

        HashMap<String, String> param = new HashMap<>();
        param.put("work_order_id", work_order_id);

        GridItem item = new GridItem(param, wo_status, getResources().getString(R.string.wom_un_assigned),
                R.drawable.img_un_as, GridItemType.UNASSIGNED);
        gridItems.add(item);
    }

    /**
     * Asks for confirmation before posting the unassign request; a true result reloads the page.
     */
    private void unWoStatus(String wo_status, HashMap<String, String> param) {

        String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "wo_unassign");
        new AlertDialogue(getActivity(), param, url, "post", "Do you want to update the status of this Work Order to UnAssigned?", wo_status, MODEL_WO, false,
                R.drawable.img_un_as, getResources().getString(R.string.wom_un_assigned), this).show();
    }

    //Location services
    private void getLocationService() {
        // checkLoc runs only when PermissionManager reports location permission as granted.
        // Callers read coordinates right after this whatever the answer, so without permission
        // they use whatever manager already exists.
        boolean service_provider = PermissionManager.askForPermission(getActivity());
        if (service_provider) {
            checkLoc();
        }
    }

    /**
     * Creates a fresh location manager only when the GPS provider is enabled, and stores it both
     * in the application-wide field and here. With GPS off, the existing manager stays, and
     * callers create one themselves if none exists.
     */
    private void checkLoc() {
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (gps_enabled) {
            EcotrakApplication.customLocationManager = customLocationManager = new CustomLocationManager(getActivity());
        }
    }

    ImageView img_save;
    TextView txt_save;

    /**
     * Divider shown and hidden together with the DMT heading and button.
     */
    View view_divide;

    /**
     * The DMT heading, divider and button appear only when all of these hold: the alp_dmt
     * preference is 1, the stored def_asset is "0", the user has the customer role, asset and
     * location status are both "1", and the order is not from a PMs schedule. Any other
     * combination hides all three. A click saves the asset context to preferences and opens the
     * DMT detail screen.
     */
    private void setDmtAction(HashMap<String, String> param, String location_status) {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String default_asset_flag = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        int alp_dmt = PreferencesManager.getInstance().getPreferencesInt("alp_dmt", 0);
        String ast_status = param.get("ast_status");

        if (alp_dmt == 1) {
            if (default_asset_flag.equalsIgnoreCase("0")) {
                if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                    if (ast_status.equalsIgnoreCase("1") && location_status.equalsIgnoreCase("1")) {
                        if (!isPms) {
                            view_divide.setVisibility(View.VISIBLE);
                            txt_h_dmt.setVisibility(View.VISIBLE);
                            img_dmt.setVisibility(View.VISIBLE);
                            img_dmt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    String location_id = param.get("location_id");
                                    String loc_name = param.get("loc_name");
                                    String ast_name = param.get("ast_name");
                                    String ast_type = param.get("ast_type");
                                    String ast_thumb = param.get("ast_thumb");
                                    String ast_large = param.get("ast_large");
                                    String ws_status = param.get("ast_ws");
                                    String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                                    PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
                                    PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                                    PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                                    PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                                    PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                                    PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                                    PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);

                                    Intent intent = new Intent(getActivity(), DetailSrDmtActivity.class);
                                    intent.putExtra("types", "dmt");
                                    intent.putExtra("name", ast_name);
                                    intent.putExtra("id", asset_id);
                                    intent.putExtra("type", ast_type);
                                    intent.putExtra("ws", ws_status);
                                    intent.putExtra("image_large", ast_large);
                                    intent.putExtra("image_thumb", ast_thumb);
                                    intent.putExtra("location_id", location_id);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            view_divide.setVisibility(View.GONE);
                            txt_h_dmt.setVisibility(View.GONE);
                            img_dmt.setVisibility(View.GONE);
                        }
                    } else {
                        view_divide.setVisibility(View.GONE);
                        txt_h_dmt.setVisibility(View.GONE);
                        img_dmt.setVisibility(View.GONE);
                    }
                } else {
                    view_divide.setVisibility(View.GONE);
                    txt_h_dmt.setVisibility(View.GONE);
                    img_dmt.setVisibility(View.GONE);
                }
            } else {
                view_divide.setVisibility(View.GONE);
                txt_h_dmt.setVisibility(View.GONE);
                img_dmt.setVisibility(View.GONE);
            }
        } else {
            view_divide.setVisibility(View.GONE);
            txt_h_dmt.setVisibility(View.GONE);
            img_dmt.setVisibility(View.GONE);
        }
    }

    /**
     * There are three cases. When def_asset is "0", the asset warranty label and a tappable icon
     * are shown unless the order is from PMs. For a default asset with warranty tracking on, the
     * default-asset label and a tappable icon are shown unless PMs. Otherwise the icon is hidden,
     * and the label reads "PMs Generated" for PMs orders or the default-asset label.
     */
    private void setAwAction(HashMap<String, String> param) {

        String default_asset_flag = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");

        if (default_asset_flag.equalsIgnoreCase("0")) {
            if (!isPms) {
                txt_waranty.setText(getResources().getString(R.string.asset_warranty));
                img_pws.setVisibility(View.VISIBLE);
                img_pws.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String location_id = param.get("location_id");
                        String loc_name = param.get("loc_name");

                        String ast_name = param.get("ast_name");
                        String ast_type = param.get("ast_type");
                        String ast_thumb = param.get("ast_thumb");
                        String ast_large = param.get("ast_large");

                        // The asset id is read from the preference at click time, while the other
                        // values come from the reply behind this header.
                        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                        String ws_status = param.get("ast_ws");

                        PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
                        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);

                        //start activity
                        Intent intent = new Intent(getActivity(), AssetWarranty.class);
                        intent.putExtra("name", ast_name);
                        intent.putExtra("type", ast_type);
                        intent.putExtra("asset_id", asset_id);
                        intent.putExtra("ws", ws_status);
                        intent.putExtra("img_large", ast_large);
                        intent.putExtra("img_thumb", ast_thumb);
                        intent.putExtra("location_id", location_id);
                        intent.putExtra("loc_name", loc_name);
                        startActivity(intent);
                    }
                });
            } else {
                txt_waranty.setText("PMs Generated");
                img_pws.setVisibility(View.GONE);
            }

        } else {
            if (is_general_asset_visible) {
                if (!isPms) {
                    txt_waranty.setText(getResources().getString(R.string.asset_da));
                    img_pws.setVisibility(View.VISIBLE);
                    img_pws.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String location_id = param.get("location_id");
                            String loc_name = param.get("loc_name");

                            String ast_name = param.get("ast_name");
                            String ast_type = param.get("ast_type");
                            String ast_thumb = param.get("ast_thumb");
                            String ast_large = param.get("ast_large");

                            String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                            String ws_status = param.get("ast_ws");

                            PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
                            PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                            PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                            PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                            PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                            PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                            PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);

                            //start activity
                            Intent intent = new Intent(getActivity(), AssetWarranty.class);
                            intent.putExtra("name", ast_name);
                            intent.putExtra("type", ast_type);
                            intent.putExtra("asset_id", asset_id);
                            intent.putExtra("ws", ws_status);
                            intent.putExtra("img_large", ast_large);
                            intent.putExtra("img_thumb", ast_thumb);
                            intent.putExtra("location_id", location_id);
                            intent.putExtra("loc_name", loc_name);
                            startActivity(intent);
                        }
                    });
                } else {
                    txt_waranty.setText("PMs Generated");
                    img_pws.setVisibility(View.GONE);
                }
            } else {
                if (isPms) {
                    txt_waranty.setText("PMs Generated");
                    img_pws.setVisibility(View.GONE);
                } else {
                    txt_waranty.setText(getResources().getString(R.string.asset_da));
                    img_pws.setVisibility(View.GONE);
                }
            }
        }
    }

    //Setting top view
    private void setTopView(HashMap<String, String> param) {

        // Fills the header's name and type and loads the thumbnail with Picasso. An empty image
        // path is replaced with "None", because Picasso rejects an empty path with an exception.
        // The progress bar is hidden on both success and error, and an error shows the default
        // large image.
        String asset_name = param.get("ast_name");
        String ast_type = param.get("ast_type");
        String ast_thumb = param.get("ast_thumb").trim();

        if (ast_thumb.isEmpty()) {
            ast_thumb = "None";
        }

        String ast_large = param.get("ast_large").trim();

        if (ast_large.isEmpty()) {
            ast_large = "None";
        }

        String ws_status = param.get("ast_ws");

        txt_name.setText(asset_name);
        txt_type.setText(getResources().getString(R.string.ast_hat) + " " + ast_type);

        Picasso.get().load(ast_thumb).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                img_asset.setImageDrawable(img_asset.getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });

        // Copies are needed because ast_large and ast_thumb were reassigned above, so the
        // anonymous listener cannot capture them.
        String pathLarge = ast_large;
        String pathThumb = ast_thumb;
        img_asset.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new LargeImageDialogue(getActivity(), pathLarge, pathThumb).show();
                    }
                });

        // A warranty status of "0" shows one icon, and any other value, including the
        // not-available string, shows the other.
        if (ws_status.equalsIgnoreCase("0")) {
            img_pws.setImageResource(R.drawable.img_nuw);
        } else {
            img_pws.setImageResource(R.drawable.img_uw);
        }
    }

    /**
     * The asset name is theme-coloured and opens the asset screen only when asset and location
     * status are both "1" and the order is not from PMs. Otherwise it is black, and the listener,
     * which is attached in every case, does nothing on click.
     */
    private void setActionOnAstName(HashMap<String, String> param, String location_status) {

        String ast_name = param.get("ast_name");
        String ast_status = param.get("ast_status");

        if (ast_status.equalsIgnoreCase("1") && location_status.equalsIgnoreCase("1")) {
            if (!isPms) {
                txt_name.setText(ast_name);
                AppManager.setThemeColorLoc(getActivity(), txt_name, ast_name, 0, ast_name.length());
            } else {
                txt_name.setTextColor(getResources().getColor(R.color.appBlack));
            }
        } else {
            txt_name.setTextColor(getResources().getColor(R.color.appBlack));
        }

        txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ast_status.equalsIgnoreCase("1") && location_status.equalsIgnoreCase("1")) {
                    if (isPms) {

                    } else {
                        openAsset(param);
                    }
                }
            }
        });
    }

    //Push services
    private void checkReadStatus() {

        // Marks a push notification read at most once per host intent. It runs only when the
        // readStatus extra is absent or "0" and a non-empty pushId extra exists.
        // getPushReadResponse then clears pushId and sets readStatus to "1", so later reloads skip
        // the request.
        String read_status = "0";

        if (getActivity().getIntent().hasExtra("readStatus")) {
            read_status = getActivity().getIntent().getStringExtra("readStatus").trim();
        }

        if (read_status.equalsIgnoreCase("0")) {
            String push_id = "";

            if (getActivity().getIntent().hasExtra("pushId")) {
                push_id = getActivity().getIntent().getStringExtra("pushId").trim();
            }

            if (!push_id.isEmpty()) {
                setPushReadRequest(push_id);
            }
        }
    }

    //Api call
    private void setPushReadRequest(String push_id) {

        // Response type 1 routes the reply to getPushReadResponse; when offline, only a toast is
        // shown, and the next load tries again.
        if (AppManager.isConnectingToInternet(getActivity())) {

            String url = AppManager.getCompleteUrl("https://api.workorders.example/", "WebServices/", "updateNotificationReadStatus");

            HashMap<String, String> param = new HashMap<>();
            param.put("user_push_notification_id", push_id);

            apiCall = new ApiCall(getActivity(), param, this, 1, true);
            apiCall.execute(url, "post");

        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * Ignores the reply's content. Once the fragment is attached, any reply, even a null one,
     * marks the notification handled on the host intent.
     */
    private void getPushReadResponse(String response) {

        if (getContext() != null) {
            getActivity().getIntent().putExtra("pushId", "");
            getActivity().getIntent().putExtra("readStatus", "1");
        }
    }

    /**
     * Routes each reply by the type given when its ApiCall was built: 0 is the page load, 1 the
     * push read, 2 the NTE update, 3 the priority update and 4 the OTA update. Other types are
     * ignored.
     */
    @Override
    public void serverResponse(String response, int type) {
        switch (type) {

            case 0:
                getWomResponse(response);
                break;

            case 1:
                getPushReadResponse(response);
                break;

            case 2:
                updateNteResponse(response);
                break;

            case 3:
                updatePriorityResponse(response);
                break;

            case 4:
                updateOtaResponse(response);
                break;

        }
    }

    /**
     * Dialogues report their outcome here. True reloads the page so the rows and tiles match the
     * new status; false leaves the screen unchanged.
     */
    @Override
    public void userCallBack(boolean value) {
        if (value) {
            setWomRequest();
        }

    }

    /**
     * Reached from CallAlertDialogue; a success starts the permission check and the call for that
     * number.
     */
    @Override
    public void userCallBack(boolean isSuccess, String mobile_no) {
        if (isSuccess) {
            callPhone(mobile_no);
        }
    }

    /**
     * Receives the row codes from AlertCategoryDialogue as literal numbers equal to CATEGORY, NTE,
     * OTA and PRIORITY; other codes are ignored. The view is the tapped row, which the editors
     * switch into edit mode in place.
     */
    @Override
    public void userCallBack(int requestCode, HashMap<String, String> param, View view) {
        switch (requestCode) {
            case 105:
                openCategory(param);
                break;

            case 106:
                updateNte(view, param);
                break;

            case 108:
                updateOta(view, param);
                break;

            case 109:
                updatePriority(view, param);
                break;
        }

    }
}
