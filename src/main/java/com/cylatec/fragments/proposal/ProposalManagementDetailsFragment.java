/*
 * Shows one proposal's details in a fragment: a header with the asset image and name, a list of
 * label/value rows, and a three-column grid of action tiles. setProposalRequest posts the proposal
 * id taken from the host activity's intent, and serverResponse routes the reply by request code to
 * getProposalResponse. That method parses the reply twice, first into a Gson model and then with
 * org.json, and the second pass rebuilds the rows, tiles, header and flag list. Tapping a tile or
 * row opens a confirmation, note, category, call or map dialogue, or another details screen.
 * Dialogues report back through the callback interfaces, and a reported status change reloads the
 * data. After every reply, a pending push notification id carried in the intent is marked as read.
 */
package com.cylatec.fragments.proposal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cylatec.activities.InvoiceDetailsActivity;
import com.cylatec.activities.MapActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.adapters.management.ManagementGridAdapter;
import com.cylatec.adapters.management.ManagementListItemAdapter;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.AlertCategoryDialogue;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.dialogues.CategoryDialogue;
import com.cylatec.dialogues.DetailsDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.GridItem;
import com.cylatec.models.ListItems;
import com.cylatec.models.proposal.ProposalDetailsModel;
import com.cylatec.modelsRetrofit.proposalMagementData.ProposalMagementData;
import com.cylatec.modelsRetrofit.proposalMagementData.User;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.GridItemType;
import com.cylatec.utility.ManagementCallBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.PriceQuoteActionIcons;
import com.cylatec.utility.UnauthorizedUser;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements four callback interfaces so that the API client, the status dialogues, the category
 * dialogue and the call dialogue can all report back to the same instance. The row and tile lists,
 * the isPms flag and the flag data are fields, so click handlers installed once in init read
 * whatever the latest response stored.
 */
public class ProposalManagementDetailsFragment extends Fragment implements ApiResponse, CallBack, ManagementCallBack, PhoneCallBack {

    /**
     * Shared across instances; see the note in init for when it is set, and onDestroy for when it
     * is cleared.
     */
    public static CallBack callBack;

    SwipeRefreshLayout srl_list;
    RecyclerView rv_list_items, rv_grid_items;
    ApiCall apiCall;
    ProgressBar progressBarImage;
    ArrayList<ListItems> listItems;
    ArrayList<FlagItems> flagItems;
    ArrayList<GridItem> gridItems;
    ManagementListItemAdapter managementListItemAdapter;
    ManagementGridAdapter managementGridAdapter;
    ImageView img_asset;
    TextView txt_name, txt_type;
    TextView txt_waranty;
    View view_divide;
    TextView txt_h_dmt;
    ImageView img_dmt, img_pws;
    /**
     * Set from the asset's warranty_tracking value during response parsing. It is read later by
     * setAwAction and written to preferences by openAsset.
     */
    boolean is_general_asset_visible = false;
    /**
     * Starts true and is recomputed only when the response has a WorkOrders object. The header,
     * asset name, problem type and warranty/other action views all branch on it, and the
     * asset-name click handler reads it at tap time.
     */
    boolean isPms = true;
    /**
     * Raw pms_id text from the last WorkOrders object that carried one; isPms is derived from it.
     */
    String pms_id = "";
    LinearLayout lyt_save;
    TextView txt_save;
    ImageView img_save;
    /**
     * Holds the reference id, module and device type for the flag dialogue. It is rebuilt after
     * each successful record parse, so flags are always shown against the proposal most recently
     * loaded.
     */
    HashMap<String, String> flag_param;

    /**
     * Request codes stored as a row's click_name and switched on in listClick; rows built with -1
     * have no action. CATEGORY also comes back from AlertCategoryDialogue as the position argument
     * of the three-argument userCallBack.
     */
    final String MODEL_PROPOSAL = "Proposal";
    final int COMPLETE_ADDRESS = 100;
    final int WORK_ORDER = 101;
    final int RFP = 102;
    final int INVOICE = 103;
    final int PROPOSAL = 104;
    final int CATEGORY = 105;
    final int CALL = 106;
    /**
     * Remembers the last number passed to callPhone, so that onRequestPermissionsResult can dial
     * it once the phone permission is granted.
     */
    String number = "";

    /**
     * Hands the last request object to checkProgress before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiCall != null) {
            apiCall.checkProgress();
        }
        // The static reference is cleared only while it still points at this instance. A newer
        // fragment that already ran init keeps its own registration.
        if (callBack == this) {
            callBack = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.management_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Called by the pager as the page becomes visible or hidden. A reload happens only when the
     * page is both visible and resumed; the very first load comes from init instead.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            // The save bar lives in the host activity's layout, not in this fragment's view, so it
            // is looked up through getActivity and hidden each time this page is shown.
            lyt_save = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            setProposalRequest();
        }
    }

    /**
     * Binds the header and list views, installs the row and tile touch listeners, and then starts
     * the first request. The request goes last because handling its response writes into every
     * view looked up here.
     */
    private void init(View view) {
        // The static field points at the most recently initialised instance, so code outside this
        // fragment reaches the latest screen through it. It keeps that reference until another
        // instance runs init or this one is destroyed.
        callBack = this;
        progressBarImage = (ProgressBar) view.findViewById(R.id.asset_view_progress_bar_image);
        // The save bar, its icon and its label belong to the host activity's layout. They are
        // hidden here and are not shown again anywhere in this fragment.
        lyt_save = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
        img_save = (ImageView) getActivity().findViewById(R.id.img_save);
        txt_save = (TextView) getActivity().findViewById(R.id.txt_save);
        lyt_save.setVisibility(View.GONE);
        view_divide = view.findViewById(R.id.view_divide);
        img_pws = (ImageView) view.findViewById(R.id.img_warranty);
        img_asset = view.findViewById(R.id.img_large);
        img_dmt = (ImageView) view.findViewById(R.id.img_dmt);
        txt_h_dmt = (TextView) view.findViewById(R.id.txt_h_dmt);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_type = (TextView) view.findViewById(R.id.txt_type);
        txt_waranty = (TextView) view.findViewById(R.id.txt_waranty);
        srl_list = (SwipeRefreshLayout) view.findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        // Pull-to-refresh simply re-runs the proposal request. setProposalRequest stops the
        // spinner straight away, so the spinner does not stay up while the request runs.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setProposalRequest();
            }
        });
        rv_grid_items = (RecyclerView) view.findViewById(R.id.rv_grid_items);
        rv_list_items = (RecyclerView) view.findViewById(R.id.rv_list_items);
        // Both touch listeners index into listItems and gridItems at tap time. Each response that
        // reaches initializeListAndGridItem replaces those lists, and the listeners then see the
        // new rows without being reinstalled.
        listItemsOnClick();
        gridItemsOnClick();
        setProposalRequest();
    }

    /**
     * A tap on a list row does not run an action directly. It calls initListItem, which installs
     * click listeners on that row's flag area, more-attributes area and, for clickable rows, its
     * value text; the row's action then runs from those inner views.
     */
    private void listItemsOnClick() {
        rv_list_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_list_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initListItem(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Maps a tapped tile to its action through the GridItemType stored when the tile was built.
     * Each tile carries the status text and request parameters that the matching dialogue needs.
     */
    private void gridItemsOnClick() {
        rv_grid_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_grid_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the grid RecyclerView, so it matches the tile order in
                // gridItems. That order is the order in which the set*ProStatus methods and
                // setFlagList appended tiles during the last parse.
                GridItem gridItem = gridItems.get(position);
                switch (gridItem.click_name) {
                    case ACTIVE:
                        activeProStatus(gridItem.status, gridItem.param);
                        break;
                    case APPROVE:
                        accPropStatus(gridItem.status, gridItem.param);
                        break;
                    case REJECT:
                        rejectProStatus(gridItem.status, gridItem.param);
                        break;
                    case IN_ACTIVE:
                        inactiveProStatus(gridItem.status, gridItem.param);
                        break;
                    case MORE_INFO:
                        miProStatus(gridItem.status, gridItem.param);
                        break;
                    case FLAG:
                        showFlagList();
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Creates fresh row, tile and flag lists and fresh adapters on every successful parse, so a
     * reload shows no rows left over from the previous response. The list adapter receives the
     * flag list too, and flag_param is reset to empty until the parse fills it.
     */
    private void initializeListAndGridItem() {
        flagItems = new ArrayList<>();
        flag_param = new HashMap<>();
        listItems = new ArrayList<>();
        managementListItemAdapter = new ManagementListItemAdapter(getActivity(), listItems, flagItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list_items.setLayoutManager(linearLayoutManager);
        rv_list_items.setAdapter(managementListItemAdapter);
        gridItems = new ArrayList<>();
        managementGridAdapter = new ManagementGridAdapter(getActivity(), gridItems);
        // Three tiles per grid row; for example five action tiles fill one full row plus two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rv_grid_items.setLayoutManager(gridLayoutManager);
        rv_grid_items.setAdapter(managementGridAdapter);
    }

    /**
     * Only switches the spinner off when it is showing, so calling this from setProposalRequest
     * before any pull is harmless.
     */
    private void stopRefreshing() {
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

    /**
     * Runs on each tap of a row and re-attaches listeners to child views inside that row's view.
     * The flag and more-attributes areas get listeners whatever the row is; the value text gets
     * one only when the row was built as clickable.
     */
    private void initListItem(View view, int pos) {
        LinearLayout lyt_flag = (LinearLayout) view.findViewById(R.id.lyt_flag);
        lyt_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFlagList();
            }
        });
        LinearLayout lyt_ma = (LinearLayout) view.findViewById(R.id.lyt_ma);
        lyt_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreAttributes();
            }
        });
        // pos is the adapter position reported by the touch helper, so it indexes the same
        // listItems the adapter is showing.
        ListItems listItem = listItems.get(pos);
        if (listItem.isClikable) {
            TextView txt_item = (TextView) view.findViewById(R.id.txt_item);
            txt_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked at tap time, not when the listener is installed. A
                    // row tapped offline shows a toast instead of opening its target.
                    if (AppManager.isConnectingToInternet(getActivity())) {
                        listClick(listItem);
                    } else {
                        AppManager.showToast(getActivity(), "Please check your internet connection.");
                    }
                }
            });
        }
    }

    /**
     * Dispatches on the request code stored in the row. For example, the work-order row is built
     * with WORK_ORDER (101) and its parameter map, so a tap opens openWorkOrder with that map.
     * Codes without a case here, such as -1, do nothing.
     */
    private void listClick(ListItems listItem) {
        switch (listItem.click_name) {
            case COMPLETE_ADDRESS:
                openMap(listItem);
                break;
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
            case CATEGORY:
                String msg = getString(R.string.wom_change_category_message);
                // The category row first asks for confirmation. AlertCategoryDialogue reports back
                // with the CATEGORY code, and the three-argument userCallBack then opens the
                // category picker with this same parameter map.
                new AlertCategoryDialogue(getContext(), msg, CATEGORY, this, null, listItem.param).show();
                break;
            case CALL:
                // The dialogue receives the number stored in the row's map and reports back
                // through the two-argument userCallBack, which dials with that number.
                CallAlertDialogue alert = new CallAlertDialogue(getContext(), this, listItem.param.get("phone_number"));
                alert.show();
                break;
        }
    }

    /**
     * Opens the category picker with the row's parameters, which hold the current category name
     * and id plus the proposal id and model name. The picker reports a change through
     * userCallBack(boolean), which reloads the proposal.
     */
    private void openCategory(HashMap<String, String> param) {
        new CategoryDialogue(getContext(), param, this).show();
    }

    /**
     * Adds the flag tile only when the view-flag permission preference is 1 and the parse
     * collected at least one flag. Its parameter map is empty and its status is blank, because
     * tapping it opens the flag list rather than a status update.
     */
    private void setFlagList() {
        if (PreferencesManager.getInstance().getPreferencesInt("pp_view_flag", 0) == 1
                && flagItems.size() > 0) {
            HashMap<String, String> param = new HashMap<>();
            GridItem gridItem = new GridItem(param,
                    "", getResources().getString(R.string.flag_name), R.drawable.img_flag, GridItemType.FLAG);
            gridItems.add(gridItem);
        }
    }

    /**
     * Passes the current flag list and flag_param to the dialogue, so it always reflects the most
     * recent parse.
     */
    private void showFlagList() {
        FlagDialogue flagDialogue = new FlagDialogue(getContext(), flagItems, flag_param);
        flagDialogue.show();
    }

    private void showMoreAttributes() {
    }

    /**
     * Prepares the map screen's intent with the stored coordinates and gives it to a confirmation
     * dialogue together with the address text, instead of starting it here.
     */
    private void openMap(ListItems listItem) {
        Intent map = new Intent(getActivity(), MapActivity.class);
        HashMap<String, String> param = listItem.param;
        map.putExtra("lat", param.get("latitude"));
        map.putExtra("lon", param.get("longitude"));
        map.putExtra("reference_id", "");
        // The map screen gets a label built from the proposal id; for a proposal id of 57 the
        // module name is "Proposal - 57".
        map.putExtra("module_name", "Proposal - " + param.get("proposal_id"));
        map.putExtra("location_detail", listItem.value);
        String msg = "Do you want to open this address \n\n'" + listItem.value + "'\n\n in map view?";
        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), msg, "", "", map,
                1,
                R.drawable.img_approve, getResources().getString(R.string.alt_yes));
        alertDialogue.show();
    }

    /**
     * Opens the linked work order's details with management type 0. The same wo_id value is sent
     * as both "_id" and "wo_id". The host activity is finished afterwards, so Back from the work
     * order does not return to this proposal.
     */
    private void openWorkOrder(HashMap<String, String> param) {
        String workorder_id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = param.get("asset_id");
        String location_name = param.get("loc_name");
        Intent map = new Intent(getActivity(), WorkOrderDetailsActivity.class);
        map.putExtra("management_type", 0);
        map.putExtra("_id", wo_id);
        map.putExtra("asset_id", asset_id);
        map.putExtra("wo_id", wo_id);
        map.putExtra("model_name", "WorkOrder");
        map.putExtra("aset", aset);
        map.putExtra("loc_name", location_name);
        map.putExtra("history", "Workorders");
        map.putExtra("module", "Workorder");
        startActivity(map);
        getActivity().finish();
    }

    /**
     * Opens another proposal details screen with management type 2 and passes through the row's
     * action value. The host activity is finished, as in the other open* methods.
     */
    private void openProposal(HashMap<String, String> param) {
        String proposal_id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = param.get("asset_id");
        String location_name = param.get("loc_name");
        String action = param.get("action");
        Intent map = new Intent(getActivity(), ProposalDetailsActivity.class);
        map.putExtra("management_type", 2);
        map.putExtra("_id", proposal_id);
        map.putExtra("asset_id", asset_id);
        map.putExtra("action", action);
        map.putExtra("wo_id", wo_id);
        map.putExtra("model_name", MODEL_PROPOSAL);
        map.putExtra("aset", aset);
        map.putExtra("loc_name", location_name);
        map.putExtra("history", "Proposals");
        map.putExtra("module", "Proposal");
        startActivity(map);
        getActivity().finish();
    }

    /**
     * Opens the linked pricing request with management type 1 and the same identifying extras as
     * the work-order path; the host activity is then finished.
     */
    private void openRfp(HashMap<String, String> param) {
        String rfp_id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = param.get("asset_id");
        String location_name = param.get("loc_name");
        Intent map = new Intent(getActivity(), RfpDetailsActivity.class);
        map.putExtra("management_type", 1);
        map.putExtra("_id", rfp_id);
        map.putExtra("asset_id", asset_id);
        map.putExtra("wo_id", wo_id);
        map.putExtra("model_name", "RequestForPricing");
        map.putExtra("aset", aset);
        map.putExtra("loc_name", location_name);
        map.putExtra("history", "RFP");
        map.putExtra("module", "RFP");
        startActivity(map);
        getActivity().finish();
    }

    /**
     * Opens the linked invoice with management type 3; the host activity is then finished.
     */
    private void openInvoice(HashMap<String, String> param) {
        String invoice_id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = param.get("asset_id");
        String location_name = param.get("loc_name");
        Intent map = new Intent(getActivity(), InvoiceDetailsActivity.class);
        map.putExtra("management_type", 3);
        map.putExtra("asset_id", asset_id);
        map.putExtra("_id", invoice_id);
        map.putExtra("wo_id", wo_id);
        map.putExtra("model_name", "Invoice");
        map.putExtra("aset", aset);
        map.putExtra("loc_name", location_name);
        map.putExtra("history", "Invoices");
        map.putExtra("module", "Invoice");
        startActivity(map);
        getActivity().finish();
    }

    /**
     * Writes the selected asset and location into shared preferences before starting the asset
     * screen, and also passes them as intent extras. Unlike the other open* methods, it leaves the
     * host activity running, so Back returns here.
     */
    private void openAsset(HashMap<String, String> param) {
        String ast_name_id = param.get("asset_id");
        String loc_name = param.get("loc_name");
        String loc_id = param.get("location_id");
        String ast_name = param.get("ast_name");
        String ast_typ = param.get("ast_type");
        String ast_type_id = param.get("ast_type_id");
        String ast_thumb = param.get("ast_thumb");
        String ast_large = param.get("ast_large");
        String ast_ws = param.get("ast_ws");
        String customer_id = param.get("customer_id");
        String loc_status = param.get("location_status");
        // Carries the warranty-tracking visibility parsed from this response over to the asset
        // screen through preferences.
        PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", is_general_asset_visible);
        PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
        PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_name_id);
        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_typ);
        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
        PreferencesManager.getInstance().setPreferencesString("selected_location_status", loc_status);
        Intent mIntent = new Intent(getActivity(), AssetDetailActivity.class);
        mIntent.putExtra("name", ast_name);
        mIntent.putExtra("id", ast_name_id);
        mIntent.putExtra("type", ast_typ);
        mIntent.putExtra("type_id", ast_type_id);
        mIntent.putExtra("cust_id", customer_id);
        mIntent.putExtra("ws", ast_ws);
        mIntent.putExtra("image_large", ast_large);
        mIntent.putExtra("image_thumb", ast_thumb);
        mIntent.putExtra("location_id", loc_id);
        mIntent.putExtra("list", "AL");
        mIntent.putExtra("_id", ast_name_id);
        mIntent.putExtra("model_name", "Asset");
        mIntent.putExtra("aset", ast_name);
        mIntent.putExtra("loc_name", loc_name);
        mIntent.putExtra("history", "Assets");
        mIntent.putExtra("module", "Asset");
        mIntent.putExtra("from", "2");
        startActivity(mIntent);
    }

    /**
     * Stops the refresh spinner, then posts the role id and the proposal id from the host
     * activity's "_id" extra with request code 0, which serverResponse routes to
     * getProposalResponse. When offline, nothing is sent and a toast is shown. Each call replaces
     * apiCall, so onDestroy only sees the latest request.
     */
    private void setProposalRequest() {
        stopRefreshing();
        if (AppManager.isConnectingToInternet(getActivity())) {
            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String proposal_id = getActivity().getIntent().getStringExtra("_id");
            String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "proposalManagement");
            HashMap<String, String> param = new HashMap<>();
            param.put("role_id", role_id);
            param.put("proposal_id", proposal_id);

            apiCall = new ApiCall(getActivity(), param, this, 0);
            apiCall.execute(url, "post");
        } else {
            String msg = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), msg);
        }
    }

    /**
     * Turns one reply into the whole screen. A Gson pass fills a typed model and sets some shared
     * state. An org.json pass then re-reads status and msg, rebuilds the lists, fills the header,
     * rows and tiles, and collects flags for the customer role. On a failure status it shows the
     * message and may request logout. Parse errors and a null reply both produce a server-error
     * toast. The push read-status check runs at the end in every case, as long as the fragment is
     * still attached.
     */
    private void getProposalResponse(String response) {
        if (response != null) {
            Gson gson = new Gson();
            // Filled from the proposal's flag_deactive value and read later when each flag's
            // active state is decided; it is shared by both parsing passes.
            ArrayList<String> flag_deactive_ids = new ArrayList<>();
            String status = "";
            String msg = "";
            try {
                // A reply that is not valid JSON makes Gson throw JsonParseException, which the
                // catch below turns into the server-error toast.
                ProposalMagementData proposalMagementData = gson.fromJson(response, ProposalMagementData.class);
                /////////////////////////////////Gson///////////////////////////
                if (proposalMagementData != null) {
                    // Status and message from the typed model become defaults; the org.json pass
                    // below replaces them whenever the raw object has those keys.
                    status = !proposalMagementData.getStatus().isEmpty() ? proposalMagementData.getStatus() : "";
                    msg = !proposalMagementData.getMsg().isEmpty() ? proposalMagementData.getMsg() : "";
                    // Only a Success reply with a record resets the row and tile lists in this
                    // pass.
                    if (status.equalsIgnoreCase("Success") && proposalMagementData.getRecord() != null) {
                        initializeListAndGridItem();
                        if (proposalMagementData.getRecord().getUser() != null && proposalMagementData.getRecord().getUser().getEmail() != null) {
                            String admin_email = proposalMagementData.getRecord().getUser().getEmail();
                            admin_email = AppManager.isValidString(admin_email) ? admin_email : "";
                            // The administrator's email is stored only when the signed-in role is
                            // the service-provider role. "5" is just the lookup default used when
                            // no role has been saved.
                            if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                                PreferencesManager.getInstance().setPreferencesString("admin_email", admin_email);
                            }
                        }
                        String is_general = "0";
                        if (proposalMagementData.getRecord().getAssetbasic() != null) {
                            if (proposalMagementData.getRecord().getAssetbasic().getWarrantyTracking() != null) {
                                is_general = proposalMagementData.getRecord().getAssetbasic().getWarrantyTracking();
                                is_general = AppManager.isValidString(is_general) ? is_general : "0";
                            }
                        }
                        // Only the exact text "1", ignoring case, turns warranty tracking on; "0",
                        // blank or a missing Assetbasic all leave it off.
                        is_general_asset_visible = is_general.equalsIgnoreCase("1") ? true : false;
                        if (proposalMagementData.getRecord().getAsset() != null) {
                            if (proposalMagementData.getRecord().getAsset().getDefaultAssetStatus() != null) {
                                String def_asset_status = proposalMagementData.getRecord().getAsset().getDefaultAssetStatus();
                                // Normalised to two values: "0" stays "0" and anything else, for
                                // example "2", becomes "1". The result is saved in preferences,
                                // where setDmtAction and setAwAction read it.
                                def_asset_status = def_asset_status.equalsIgnoreCase("0") ? "0" : "1";
                                PreferencesManager.getInstance().setPreferencesString("def_asset", def_asset_status);
                            }
                        }
                        if (proposalMagementData.getRecord().getWorkOrders() != null) {
                            String workorder_id = "";
                            String location_id = "";
                            String woAge = getResources().getString(R.string.na);
                            String wo_status_id = "";
                            String wo_orgin = "";
                            String rfp_id = "";
                            if (proposalMagementData.getRecord().getWorkOrders().getWorkOrderId() != null) {
                                workorder_id = proposalMagementData.getRecord().getWorkOrders().getWorkOrderId();
                            }
                            if (proposalMagementData.getRecord().getWorkOrders().getLocationId() != null) {
                                location_id = proposalMagementData.getRecord().getWorkOrders().getLocationId();
                            }
                            if (proposalMagementData.getRecord().getWorkOrders().getAgeOfWorkorder() != null) {
                                woAge = proposalMagementData.getRecord().getWorkOrders().getAgeOfWorkorder();
                                woAge = AppManager.isValidString(woAge) ? woAge : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getWorkOrders().getWoStatusId() != null) {
                                wo_status_id = proposalMagementData.getRecord().getWorkOrders().getWoStatusId();
                                wo_status_id = AppManager.isValidString(wo_status_id) ? wo_status_id : "";
                            }
                            if (proposalMagementData.getRecord().getWorkOrders().getWorkOrderId() != null) {
                                wo_orgin = proposalMagementData.getRecord().getWorkOrders().getWorkOrderId();
                                wo_orgin = AppManager.isValidString(wo_orgin) ? wo_orgin : "";
                                wo_orgin = wo_orgin.equalsIgnoreCase("0") ? "" : wo_orgin;
                            }
                            if (proposalMagementData.getRecord().getWorkOrders().getRequestForPricingId() != null) {
                                rfp_id = proposalMagementData.getRecord().getWorkOrders().getRequestForPricingId();
                                rfp_id = AppManager.isValidString(rfp_id) ? rfp_id : "";
                                rfp_id = rfp_id.equalsIgnoreCase("0") ? "" : rfp_id;
                            }
                            // isPms is false when pms_id is the text "null" or "0" (any case) and
                            // true otherwise; for example "12" gives true. A WorkOrders object
                            // without pms_id also sets it false.
                            if (proposalMagementData.getRecord().getWorkOrders().getPmsId() != null) {
                                pms_id = proposalMagementData.getRecord().getWorkOrders().getPmsId();
                                isPms = pms_id.equalsIgnoreCase("null") || pms_id.equalsIgnoreCase("0") ? false : true;
                            } else {
                                isPms = false;
                            }
                        }
                        if (proposalMagementData.getRecord().getInvoice() != null) {
                            String invoice_id = "";
                            String invoice_status = "";
                            if (proposalMagementData.getRecord().getInvoice().getInvoiceStatus() != null) {
                                invoice_status = proposalMagementData.getRecord().getInvoice().getInvoiceStatus();
                            }
                            if (proposalMagementData.getRecord().getInvoice().getInvoiceId() != null) {
                                invoice_id = proposalMagementData.getRecord().getInvoice().getInvoiceId();
                                // An invoice id is kept only when both the id and the status are
                                // valid strings. An id of "0" clears the status, and a status of
                                // "42" then clears the id.
                                invoice_id = AppManager.isValidString(invoice_id) && AppManager.isValidString(invoice_status) ? invoice_id : "";
                                boolean some_error = invoice_id.equalsIgnoreCase("0") ? true : false;
                                invoice_status = some_error ? "" : invoice_status;
                                boolean invoice_cancelled = invoice_status.equalsIgnoreCase("42") ? true : false;
                                invoice_id = invoice_cancelled ? "" : invoice_id;
                            }
                        }
                        if (proposalMagementData.getRecord().getApprover() != null) {
                            String approval_limit = "";
                            String isSuperApprover = "0";
                            if (proposalMagementData.getRecord().getApprover().getApprovalLimit() != null) {
                                approval_limit = proposalMagementData.getRecord().getApprover().getApprovalLimit();
                                approval_limit = AppManager.isValidString(approval_limit) ? approval_limit : "";
                            }
                            if (proposalMagementData.getRecord().getApprover().getSuperApprover() != null) {
                                isSuperApprover = proposalMagementData.getRecord().getApprover().getSuperApprover();
                                isSuperApprover = isSuperApprover.equalsIgnoreCase("0") ? "0" : "1";
                            }
                        }
                        String proposal_pt = "";
                        String proposal_id = "";
                        String customer_id = "";
                        String totalAmount = "0.0";
                        String workDescription = "";
                        String dateCreated = "";
                        String completionTime = "";
                        String labor = "";
                        String parts = "";
                        String freight = "";
                        String tax = "";
                        String other = "";
                        String budget = "0.0";
                        String remainingBudget = "";
                        String proposal_status = "";
                        String pt_status = "";
                        // Every proposal field falls back to the "not available" string when its
                        // value is not a valid string. Some fields also fall back to it when
                        // absent, while others stay at their initial value.
                        if (proposalMagementData.getRecord().getProposal() != null) {
                            if (proposalMagementData.getRecord().getProposal().getTitle() != null) {
                                proposal_pt += proposalMagementData.getRecord().getProposal().getTitle();
                                proposal_pt = AppManager.isValidString(proposal_pt) ? proposal_pt : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getProposalId() != null) {
                                proposal_id = proposalMagementData.getRecord().getProposal().getProposalId();
                                proposal_id = AppManager.isValidString(proposal_id) ? proposal_id : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getCustomerId() != null) {
                                customer_id = proposalMagementData.getRecord().getProposal().getCustomerId();
                                customer_id = AppManager.isValidString(customer_id) ? customer_id : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getTotalAmount() != null) {
                                totalAmount = proposalMagementData.getRecord().getProposal().getTotalAmount();
                                totalAmount = AppManager.isValidString(totalAmount) ? totalAmount : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getWorkDescription() != null) {
                                workDescription = proposalMagementData.getRecord().getProposal().getWorkDescription();
                                workDescription = AppManager.isValidString(workDescription) ? workDescription : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getDateCreated() != null) {
                                dateCreated = proposalMagementData.getRecord().getProposal().getDateCreated();
                                dateCreated = AppManager.isValidString(dateCreated) ? dateCreated : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getCompletionTime() != null) {
                                completionTime = proposalMagementData.getRecord().getProposal().getCompletionTime();
                                completionTime = AppManager.isValidString(completionTime) ? completionTime : getResources().getString(R.string.na);
                            } else {
                                completionTime = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getLabor() != null) {
                                labor = proposalMagementData.getRecord().getProposal().getLabor();
                                labor = AppManager.isValidString(labor) ? labor : getResources().getString(R.string.na);
                            } else {
                                labor = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getParts() != null) {
                                parts = proposalMagementData.getRecord().getProposal().getParts();
                                parts = AppManager.isValidString(parts) ? parts : getResources().getString(R.string.na);
                            } else {
                                parts = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getFreight() != null) {
                                freight = proposalMagementData.getRecord().getProposal().getFreight();
                                freight = AppManager.isValidString(freight) ? freight : getResources().getString(R.string.na);
                            } else {
                                freight = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getBudget() != null) {
                                budget = proposalMagementData.getRecord().getProposal().getBudget();
                                budget = AppManager.isValidString(budget) ? budget : getResources().getString(R.string.na);
                            } else {
                                budget = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getTax() != null) {
                                tax = proposalMagementData.getRecord().getProposal().getTax();
                                tax = AppManager.isValidString(tax) ? tax : getResources().getString(R.string.na);
                            } else {
                                tax = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getOther() != null) {
                                other = proposalMagementData.getRecord().getProposal().getOther();
                                other = AppManager.isValidString(other) ? other : getResources().getString(R.string.na);
                            } else {
                                other = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getTotalAmount() != null) {
                                totalAmount = proposalMagementData.getRecord().getProposal().getTotalAmount();
                                totalAmount = AppManager.isValidString(totalAmount) ? totalAmount : getResources().getString(R.string.na);
                            } else {
                                totalAmount = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getRemainingBudget() != null) {
                                remainingBudget = proposalMagementData.getRecord().getProposal().getRemainingBudget();
                                remainingBudget = AppManager.isValidString(remainingBudget) ? remainingBudget : getResources().getString(R.string.na);
                            } else {
                                remainingBudget = getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getStatus() != null) {
                                pt_status = proposalMagementData.getRecord().getProposal().getStatus();
                                pt_status = AppManager.isValidString(pt_status) ? pt_status : getResources().getString(R.string.na);
                            }
                            if (proposalMagementData.getRecord().getProposal().getFlagDeactive() != null) {
                                proposal_status = proposalMagementData.getRecord().getProposal().getFlagDeactive();
                                // Only an empty deactivation list is recorded here, as "0"
                                if (!AppManager.isValidString(proposal_status)) {
                                    String[] flags = "0".split(",");
                                    for (int i = 0; i < flags.length; i++) {
                                        flag_deactive_ids.add(flags[i]);
                                    }
                                }
                            }
                        }
                        if (proposalMagementData.getRecord().getStatuses() != null) {
                            if (proposalMagementData.getRecord().getStatuses().getDescription() != null) {
                                String proposal_ws = proposalMagementData.getRecord().getStatuses().getDescription();
                                proposal_ws = AppManager.isValidString(proposal_ws) ? proposal_ws : getResources().getString(R.string.na);
                            }
                        }
                    }
                } else {
                    status = "";
                    msg = "";
                }
                //////////////////////Response//////////////////////////////
                JSONObject jsonObject = new JSONObject(response);
                // Used when the Asset object has no default_asset_status; this value goes into the
                // asset parameter map as "def_asset".
                String default_asset_status = "1";
                status = AppManager.isValidJson(jsonObject, "status") ? jsonObject.getString("status") : status;
                msg = AppManager.isValidJson(jsonObject, "msg") ? jsonObject.getString("msg") : msg;
                if (status.equalsIgnoreCase("Success")) {
                    //___________________________Proposal Root_______________________________
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        initializeListAndGridItem();
                        JSONObject jsonObjectRecord = jsonObject.getJSONObject("record");
                        //___________________________User_______________________________
                        if (AppManager.isValidJson(jsonObjectRecord, "User")) {
                            JSONObject jsonObjectUser = jsonObjectRecord.getJSONObject("User");
                            if (AppManager.isValidJson(jsonObjectUser, "email")) {
                                String admin_email = jsonObjectUser.getString("email");
                                admin_email = AppManager.isValidString(admin_email) ? admin_email : "";
                                if (PreferencesManager.getInstance().getPreferencesString("role_id", "5").equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                                    PreferencesManager.getInstance().setPreferencesString("admin_email", admin_email);
                                }
                            }
                        }
                        //_________________________Asset Basic_________________________
                        String is_general = "0";
                        if (AppManager.isValidJson(jsonObjectRecord, "Assetbasic")) {
                            JSONObject jsonObjectAssetbasic = jsonObjectRecord.getJSONObject("Assetbasic");
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "warranty_tracking")) {
                                is_general = jsonObjectAssetbasic.getString("warranty_tracking");
                                is_general = AppManager.isValidString(is_general) ? is_general : "0";
                            }
                        }
                        // Recomputed from the raw object with the same rule as the Gson pass; this
                        // value is the one setAwAction and openAsset read.
                        is_general_asset_visible = is_general.equalsIgnoreCase("1") ? true : false;
                        if (AppManager.isValidJson(jsonObjectRecord, "Asset")) {
                            JSONObject jsonObjectAsset = jsonObjectRecord.getJSONObject("Asset");
                            if (AppManager.isValidJson(jsonObjectAsset, "default_asset_status")) {
                                default_asset_status = jsonObjectAsset.getString("default_asset_status");
                                default_asset_status = default_asset_status.equalsIgnoreCase("0") ? "0" : "1";
                                // Saving the normalised value here matters: setDmtAction and
                                // setAwAction, called further down, read "def_asset" back from
                                // preferences rather than from the parameter map.
                                PreferencesManager.getInstance().setPreferencesString("def_asset", default_asset_status);
                            }
                        }
                        // Each of these stays empty when WorkOrders is missing, so no Work Order
                        // or pricing-request row is added. Age of work order is only passed on to
                        // setDetails.
                        String woAge = "";
                        String wo_orgin = "";
                        String rfp_id = "";
                        if (AppManager.isValidJson(jsonObjectRecord, "WorkOrders")) {
                            JSONObject jsonObjectWorkOrders = jsonObjectRecord.getJSONObject("WorkOrders");
                            // In this pass a missing or invalid age becomes the "not available"
                            // string.
                            if (AppManager.isValidJson(jsonObjectWorkOrders, "age_of_workorder")) {
                                woAge = jsonObjectWorkOrders.getString("age_of_workorder");
                                woAge = AppManager.isValidString(woAge) ? woAge : getResources().getString(R.string.na);
                            } else {
                                woAge = getResources().getString(R.string.na);
                            }
                            String wo_status_id = "";
                            if (AppManager.isValidJson(jsonObjectWorkOrders, "wo_status_id")) {
                                if (jsonObjectWorkOrders.has("wo_status_id")) {
                                    wo_status_id = jsonObjectWorkOrders.getString("wo_status_id");
                                    wo_status_id = AppManager.isValidString(wo_status_id) ? wo_status_id : "";
                                }
                            }
                            // wo_orgin is set only from a work_order_id that is valid and not "0",
                            // never from the location id. Only a non-blank wo_orgin produces the
                            // Work Order row.
                            if (AppManager.isValidJson(jsonObjectWorkOrders, "work_order_id")) {
                                String work_order_id = jsonObjectWorkOrders.getString("work_order_id");
                                if (AppManager.isValidString(work_order_id) && !work_order_id.equalsIgnoreCase("0")) {
                                    wo_orgin = work_order_id;
                                }
                            }
                            // A pricing-request id of "0" or an invalid value becomes blank, which
                            // suppresses the pricing-request row; for example "0" gives no row and
                            // "88" gives a row linking id 88.
                            if (AppManager.isValidJson(jsonObjectWorkOrders, "request_for_pricing_id")) {
                                rfp_id = jsonObjectWorkOrders.getString("request_for_pricing_id");
                                rfp_id = AppManager.isValidString(rfp_id) ? rfp_id : "";
                                rfp_id = rfp_id.equalsIgnoreCase("0") ? "" : rfp_id;
                            }
                            // Same isPms rule as in the Gson pass. The result is used below by the
                            // problem-type text, the asset name and the header setters.
                            if (AppManager.isValidJson(jsonObjectWorkOrders, "pms_id")) {
                                pms_id = jsonObjectWorkOrders.getString("pms_id");
                                isPms = pms_id.equalsIgnoreCase("null") || pms_id.equalsIgnoreCase("0") ? false : true;
                            } else {
                                isPms = false;
                            }
                        }
                        // The invoice row appears only when invoice_id survives these checks.
                        // Example: id "15" with status "42" clears the id, so there is no row. An
                        // id of "0" clears both values, and id "15" with status "10" keeps the
                        // row.
                        String invoice_id = "";
                        if (AppManager.isValidJson(jsonObjectRecord, "Invoice")) {
                            JSONObject invoice = jsonObjectRecord.getJSONObject("Invoice");
                            if (AppManager.isValidJson(invoice, "invoice_status")) {
                                if (invoice.has("invoice_status")) {
                                    invoice.getString("invoice_status");
                                }
                            }
                            String invoice_status = "";
                            if (AppManager.isValidJson(invoice, "invoice_id")) {
                                invoice_id = invoice.getString("invoice_id");
                                invoice_status = invoice.getString("invoice_status");
                                invoice_id = AppManager.isValidString(invoice_id) && AppManager.isValidString(invoice_status) ? invoice_id : "";
                                boolean some_error = invoice_id.equalsIgnoreCase("0") ? true : false;
                                invoice_status = some_error ? "" : invoice_status;
                                invoice_id = some_error ? "" : invoice_id;
                                boolean invoice_cancelled = invoice_status.equalsIgnoreCase("42") ? true : false;
                                invoice_id = invoice_cancelled ? "" : invoice_id;
                            }
                        }
                        String approval_limit = "";
                        String isSuperApprover = "0";
                        // The approval limit and super-approver flag are normalised the same way
                        // as in the Gson pass; super_approver becomes "0" only for "0" and "1" for
                        // anything else.
                        if (AppManager.isValidJson(jsonObjectRecord, "Approver")) {
                            JSONObject jsonObjectApprover = jsonObjectRecord.getJSONObject("Approver");

                            if (AppManager.isValidJson(jsonObjectApprover, "approval_limit")) {
                                approval_limit = jsonObjectApprover.getString("approval_limit");
                                approval_limit = AppManager.isValidString(approval_limit) ? approval_limit : "";
                            }
                            isSuperApprover = jsonObjectApprover.getString("super_approver");
                            isSuperApprover = isSuperApprover.equalsIgnoreCase("0") ? "0" : "1";
                        }
                        String proposal_id = "";
                        String customer_id = "";
                        // Kept apart from totalAmount: proposal_amount stays empty when
                        // total_amount is missing and feeds the Amount row, while totalAmount
                        // turns into "not available" and is stored by setDetails.
                        String proposal_amount = "";
                        String totalAmount = "0.0";
                        String workDescription = "";
                        String dateCreated = "";
                        String completionTime = "";
                        String labor = "";
                        String parts = "";
                        String freight = "";
                        String tax = "";
                        String other = "";
                        String budget = "0.0";
                        String remainingBudget = "";
                        String proposal_status = "";
                        String proposal_pt = "";
                        if (AppManager.isValidJson(jsonObjectRecord, "Proposal")) {
                            JSONObject proposal = jsonObjectRecord.getJSONObject("Proposal");
                            if (AppManager.isValidJson(proposal, "title")) {
                                proposal_pt += proposal.getString("title");
                                proposal_pt = AppManager.isValidString(proposal_pt) ? proposal_pt : getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "proposal_id")) {
                                proposal_id += proposal.getString("proposal_id");
                                proposal_id = AppManager.isValidString(proposal_id) ? proposal_id : getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "customer_id")) {
                                customer_id += proposal.getString("customer_id");
                                customer_id = AppManager.isValidString(customer_id) ? customer_id : getResources().getString(R.string.na);
                                // The customer id is written back into the host activity's intent,
                                // so later reads of the activity's extras see the id from this
                                // reply.
                                getActivity().getIntent().putExtra("customer_id", customer_id);
                            }
                            if (AppManager.isValidJson(proposal, "total_amount")) {
                                proposal_amount += proposal.getString("total_amount");
                                proposal_amount = AppManager.isValidString(proposal_amount) ? proposal_amount : getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "work_description")) {
                                workDescription = proposal.getString("work_description");
                                workDescription = AppManager.isValidString(workDescription) ? workDescription : getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "date_created")) {
                                dateCreated = proposal.getString("date_created");
                                dateCreated = AppManager.isValidString(dateCreated) ? dateCreated : getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "completion_time")) {
                                completionTime = proposal.getString("completion_time");
                                completionTime = AppManager.isValidString(completionTime) ? completionTime : getResources().getString(R.string.na);
                            } else {
                                completionTime = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "labor")) {
                                labor = proposal.getString("labor");
                                labor = AppManager.isValidString(labor) ? labor : getResources().getString(R.string.na);
                            } else {
                                labor = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "parts")) {
                                parts = proposal.getString("parts");
                                parts = AppManager.isValidString(parts) ? parts : getResources().getString(R.string.na);
                            } else {
                                parts = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "freight")) {
                                freight = proposal.getString("freight");
                                freight = AppManager.isValidString(freight) ? freight : getResources().getString(R.string.na);
                            } else {
                                freight = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "tax")) {
                                tax = proposal.getString("tax");
                                tax = AppManager.isValidString(tax) ? tax : getResources().getString(R.string.na);
                            } else {
                                tax = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "other")) {
                                other = proposal.getString("other");
                                other = AppManager.isValidString(other) ? other : getResources().getString(R.string.na);
                            } else {
                                other = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "total_amount")) {
                                totalAmount = proposal.getString("total_amount");
                                totalAmount = AppManager.isValidString(totalAmount) ? totalAmount : getResources().getString(R.string.na);
                            } else {
                                totalAmount = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "budget")) {
                                budget = proposal.getString("budget");
                                budget = AppManager.isValidString(budget) ? budget : getResources().getString(R.string.na);
                            } else {
                                budget = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposal, "remaining_budget")) {
                                remainingBudget = proposal.getString("remaining_budget");
                                remainingBudget = AppManager.isValidString(remainingBudget) ? remainingBudget : getResources().getString(R.string.na);
                            } else {
                                remainingBudget = getResources().getString(R.string.na);
                            }
                            // The raw proposal status text is stored as each linked row's "action"
                            // value. On the service-provider branch it also picks the Active tile
                            // when it equals "0" and the Inactive tile otherwise.
                            if (AppManager.isValidJson(proposal, "status")) {
                                proposal_status += proposal.getString("status");
                            }
                            String status_title = "";
                            // flag_deactive is a comma-separated id list; an invalid value becomes
                            // "0". For example "3,7" yields ids "3" and "7", and an empty value
                            // yields the single id "0".
                            if (AppManager.isValidJson(proposal, "flag_deactive")) {
                                status_title = proposal.getString("flag_deactive");
                                status_title = AppManager.isValidString(status_title) ? status_title : "0";
                                String[] flags = status_title.split(",");
                                for (int i = 0; i < flags.length; i++) {
                                    flag_deactive_ids.add(flags[i]);
                                }
                            }
                        }
                        String pt_status = "";
                        // pt_status comes from the Statuses description. It labels the status row,
                        // selects the service-provider tile set in the switch below, and blocks
                        // category editing when it is "Proposal Closed".
                        if (AppManager.isValidJson(jsonObjectRecord, "Statuses")) {
                            JSONObject jsonObjectStatuses = jsonObjectRecord.getJSONObject("Statuses");
                            if (AppManager.isValidJson(jsonObjectStatuses, "description")) {
                                pt_status += jsonObjectStatuses.getString("description");
                                pt_status = AppManager.isValidString(pt_status) ? pt_status : getResources().getString(R.string.na);
                            }
                        }
                        //////////////////////////////////////////////////////// Category //////////////////////////////////////////////////////
                        String category_name = "";
                        // The category row shows "not available" unless CategoryTypes supplies a
                        // name; the id stays empty and is only used as the old id when the
                        // category is edited.
                        category_name = getString(R.string.na);
                        String category_id = "";
                        if (AppManager.isValidJson(jsonObjectRecord, "CategoryTypes")) {
                            JSONObject jsonObjectCategoryType = jsonObjectRecord.getJSONObject("CategoryTypes");
                            if (AppManager.isValidJson(jsonObjectCategoryType, "category_type_name")) {
                                category_name = jsonObjectCategoryType.getString("category_type_name");
                            }
                            if (AppManager.isValidJson(jsonObjectCategoryType, "category_type_id")) {
                                category_id = jsonObjectCategoryType.getString("category_type_id");
                            }
                        }
                        //////////////////////////////////////////////////////// Complete Address for Map //////////////////////////////////////////////////////
                        String composite_address = "";
                        String address1 = "";
                        String address2 = "";
                        String city = "";
                        String state = "";
                        String zipcode = "";
                        //////////////////////////////////////////////////////// Latitude && Longitude //////////////////////////////////////////////////////
                        String latitude = "";
                        String longitude = "";
                        //////////////////////////////////////////////////////// Location //////////////////////////////////////////////////////
                        String location_name = "";
                        String location_id = "";
                        String location_status = "";
                        String loc_status = "";
                        // "None" is shown on the store-number row when there is no Location object
                        // or the store number is not a valid string.
                        String store_id = "None";
                        if (AppManager.isValidJson(jsonObjectRecord, "Location")) {
                            JSONObject jsonObjectLocation = jsonObjectRecord.getJSONObject("Location");
                            location_name = "";
                            if (AppManager.isValidJson(jsonObjectLocation, "location_name")) {
                                location_name += jsonObjectLocation.getString("location_name");
                                location_name = AppManager.isValidString(location_name) ? location_name : getResources().getString(R.string.na);
                            }
                            location_id = "";
                            if (AppManager.isValidJson(jsonObjectLocation, "location_id")) {
                                location_id += jsonObjectLocation.getString("location_id");
                                location_id = AppManager.isValidString(location_id) ? location_id : getResources().getString(R.string.na);
                                // The location id is also written into the host activity's intent
                                // for later readers of its extras.
                                getActivity().getIntent().putExtra("location_id", location_id);
                            }
                            location_status = "";
                            if (AppManager.isValidJson(jsonObjectLocation, "location_status")) {
                                location_status = jsonObjectLocation.getString("location_status");
                            }
                            loc_status = "";
                            if (AppManager.isValidJson(jsonObjectLocation, "status")) {
                                loc_status = jsonObjectLocation.getString("status");
                            }
                            store_id = "None";
                            if (AppManager.isValidJson(jsonObjectLocation, "store_number")) {
                                store_id = jsonObjectLocation.getString("store_number");
                                store_id = AppManager.isValidString(store_id) ? store_id : "None";
                            }
                            //////////////////////////////////////////////////////// Complete Address for Map //////////////////////////////////////////////////////
                            address1 = "";
                            address2 = "";
                            city = "";
                            state = "";
                            zipcode = "";
                            if (AppManager.isValidJson(jsonObjectLocation, "address1")) {
                                address1 = jsonObjectLocation.getString("address1");
                                address1 = AppManager.isValidString(address1) ? address1 : "";
                            }
                            composite_address += address1;
                            if (AppManager.isValidJson(jsonObjectLocation, "address2")) {
                                address2 = jsonObjectLocation.getString("address2");
                                address2 = AppManager.isValidString(address2) ? address2 : "";
                            }
                            composite_address += !address2.isEmpty() ? ", " + address2 : "";
                            //////////////////////////////////////////////////////// Latitude && Longitude //////////////////////////////////////////////////////
                            latitude = "";
                            longitude = "";
                            if (AppManager.isValidJson(jsonObjectLocation, "latitude")) {
                                latitude = jsonObjectLocation.getString("latitude");
                                latitude = AppManager.isValidString(latitude) ? latitude : "";
                            }
                            if (AppManager.isValidJson(jsonObjectLocation, "longitude")) {
                                longitude = jsonObjectLocation.getString("longitude");
                                longitude = AppManager.isValidString(longitude) ? longitude : "";
                            }
                        }
                        //////////////////////////////////////////////////////// City //////////////////////////////////////////////////////
                        if (AppManager.isValidJson(jsonObjectRecord, "City")) {
                            JSONObject jsonObjectCity = jsonObjectRecord.getJSONObject("City");
                            if (AppManager.isValidJson(jsonObjectCity, "city_name")) {
                                city += jsonObjectCity.getString("city_name");
                                city = AppManager.isValidString(city) ? city : "";
                            }
                        }
                        composite_address += !city.isEmpty() ? ", " + city : "";
                        //////////////////////////////////////////////////////// State //////////////////////////////////////////////////////
                        if (AppManager.isValidJson(jsonObjectRecord, "State")) {
                            JSONObject jsonObjectState = jsonObjectRecord.getJSONObject("State");
                            if (AppManager.isValidJson(jsonObjectState, "state_name")) {
                                state += jsonObjectState.getString("state_name");
                                state = AppManager.isValidString(state) ? state : "";
                            }
                        }
                        composite_address += !state.isEmpty() ? ", " + state : "";
                        //////////////////////////////////////////////////////// Zipcode //////////////////////////////////////////////////////
                        if (AppManager.isValidJson(jsonObjectRecord, "Zipcode")) {
                            JSONObject jsonObjectZipcode = jsonObjectRecord.getJSONObject("Zipcode");
                            if (AppManager.isValidJson(jsonObjectZipcode, "zipcode")) {
                                zipcode += jsonObjectZipcode.getString("zipcode");
                                zipcode = AppManager.isValidString(zipcode) ? zipcode : "";
                            }
                        }
                        composite_address += !zipcode.isEmpty() ? ", " + zipcode : "";
                        //////////////////////////////////////////////////////// Problem Type Tracking //////////////////////////////////////////////////////
                        String problemTypeTracking = "";
                        if (AppManager.isValidJson(jsonObjectRecord, "Problemtype")) {
                            JSONObject problemtype = jsonObjectRecord.getJSONObject("Problemtype");
                            if (isPms) {
                                problemTypeTracking = "Scheduled Service";
                            } else {
                                if (AppManager.isValidJson(problemtype, "description")) {
                                    problemTypeTracking += problemtype.getString("description");
                                    problemTypeTracking = AppManager.isValidString(problemTypeTracking) ? problemTypeTracking : getResources().getString(R.string.na);
                                }
                            }
                        }
                        //////////////////////////////////////////////////////// Asset //////////////////////////////////////////////////////
                        String asset_name = "None";
                        String asset_id = "";
                        if (AppManager.isValidJson(jsonObjectRecord, "Asset")) {
                            JSONObject asset = jsonObjectRecord.getJSONObject("Asset");

                            asset_id = "";
                            if (AppManager.isValidJson(asset, "asset_id")) {
                                asset_id += asset.getString("asset_id");
                                asset_id = AppManager.isValidString(asset_id) ? asset_id : getResources().getString(R.string.na);
                                // The asset id goes into preferences here because the warranty and
                                // other-action click handlers read "ast_name_id" from preferences
                                // at tap time, not from the parameter map. An Asset object without
                                // an id clears it to blank.
                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                            } else {
                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", "");
                            }
                            if (isPms) {
                                asset_name = "Multiple Asset";
                            } else {
                                if (AppManager.isValidJson(asset, "asset_name")) {
                                    asset_name = asset.getString("asset_name");
                                    asset_name = AppManager.isValidString(asset_name) ? asset_name : getResources().getString(R.string.na);
                                }
                            }
                        }
                        // The "na_na" string works as a marker: the phone row becomes a clickable
                        // call row only when UserProfile supplied a different value.
                        String phone_number = getString(R.string.na_na);
                        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
                        String assigned_to = "";
                        // Service providers see the customer's company name; other roles see the
                        // provider company from UserProfile and its phone number.
                        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            if (AppManager.isValidJson(jsonObjectRecord, "CustomerProfiles")) {
                                JSONObject customerProfiles = jsonObjectRecord.getJSONObject("CustomerProfiles");
                                assigned_to = "";
                                if (AppManager.isValidJson(customerProfiles, "company_name")) {
                                    assigned_to += customerProfiles.getString("company_name");
                                    assigned_to = AppManager.isValidString(assigned_to) ? assigned_to : getResources().getString(R.string.na);
                                }
                            }
                        } else {
                            if (AppManager.isValidJson(jsonObjectRecord, "UserProfile")) {
                                JSONObject jsonObjectUserProfile = jsonObjectRecord.getJSONObject("UserProfile");
                                if (AppManager.isValidJson(jsonObjectUserProfile, "company_name")) {
                                    assigned_to += jsonObjectUserProfile.getString("company_name");
                                    assigned_to = AppManager.isValidString(assigned_to) ? assigned_to : getResources().getString(R.string.na);
                                }
                                if (AppManager.isValidJson(jsonObjectUserProfile, "phone_number")) {
                                    phone_number = jsonObjectUserProfile.getString("phone_number");
                                }
                            }
                        }
                        /////////////////////////////////////////// Asset Basic //////////////////////////////////////////
                        String asset_large = "None";
                        String asset_thumb = "None";
                        String ast_typ = "None";
                        String ast_type_id = "";
                        String ast_status = "1";
                        String ast_ws = "0";
                        // When present, Assetbasic supplies the header image URLs, type, status
                        // and warranty status. When isPms is false, its asset_name replaces the
                        // name from the Asset object. Missing image keys stay "None", while
                        // present but invalid ones become blank; setTopView turns blank into
                        // "None".
                        if (AppManager.isValidJson(jsonObjectRecord, "Assetbasic")) {
                            JSONObject jsonObjectAssetbasic = jsonObjectRecord.getJSONObject("Assetbasic");
                            if (!isPms) {
                                if (AppManager.isValidJson(jsonObjectAssetbasic, "asset_name")) {
                                    asset_name = jsonObjectAssetbasic.getString("asset_name");
                                    asset_name = AppManager.isValidString(asset_name) ? asset_name : getResources().getString(R.string.na);
                                }
                            } else {
                                asset_name = "Multiple Asset";
                            }
                            asset_large = "None";
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "large_img")) {
                                asset_large = jsonObjectAssetbasic.getString("large_img");
                                asset_large = AppManager.isValidString(asset_large) ? asset_large : "";
                            }
                            asset_thumb = "None";
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "Thumbnail")) {
                                asset_thumb = jsonObjectAssetbasic.getString("Thumbnail");
                                asset_thumb = AppManager.isValidString(asset_thumb) ? asset_thumb : "";
                            }
                            ast_typ = "None";
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "asset_type")) {
                                ast_typ = jsonObjectAssetbasic.getString("asset_type");
                                ast_typ = AppManager.isValidString(ast_typ) ? ast_typ : "";
                            }
                            ast_type_id = "";
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "asset_type_id")) {
                                ast_type_id = jsonObjectAssetbasic.getString("asset_type_id");
                                ast_type_id = AppManager.isValidString(ast_type_id) ? ast_type_id : "";
                            }
                            ast_status = "1";
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "status")) {
                                ast_status = jsonObjectAssetbasic.getString("status");
                                ast_status = AppManager.isValidString(ast_status) ? ast_status : "1";
                            }
                            ast_ws = "0";
                            if (AppManager.isValidJson(jsonObjectAssetbasic, "warranty_status")) {
                                // Read as an integer and turned into text, so a value of 1 becomes
                                // "1". setTopView compares this text with "0" to choose the
                                // warranty icon.
                                ast_ws = "" + jsonObjectAssetbasic.getInt("warranty_status");
                                ast_ws = AppManager.isValidString(ast_ws) ? ast_ws : "";
                            }
                        }
                        //////////////////////////////////////// Asset Type ////////////////////////////////////////////////////
                        if (AppManager.isValidJson(jsonObjectRecord, "Assettype")) {
                            JSONObject jsonObjectAssetType = jsonObjectRecord.getJSONObject("Assettype");
                            if (AppManager.isValidJson(jsonObjectAssetType, "description")) {
                                ast_typ = jsonObjectAssetType.getString("description");
                                ast_typ = AppManager.isValidString(ast_typ) ? ast_typ : "";
                            }
                        }
                        /////////////////////////////////////////////////// Set Intent Param /////////////////////////////////////////////////
                        HashMap<String, String> ast_param = new HashMap<>();
                        ast_param.put("location_id", location_id);
                        ast_param.put("loc_name", location_name);
                        ast_param.put("ast_name", asset_name);
                        ast_param.put("asset_id", asset_id);
                        ast_param.put("ast_type", ast_typ);
                        ast_param.put("ast_type_id", ast_type_id);
                        ast_param.put("ast_thumb", asset_thumb);
                        ast_param.put("ast_large", asset_large);
                        ast_param.put("ast_ws", ast_ws);
                        ast_param.put("ast_status", ast_status);
                        ast_param.put("def_asset", default_asset_status);
                        ast_param.put("customer_id", customer_id);
                        ast_param.put("location_status", location_status);
                        /////////////////////////////////////////////////////////////////////// Set Intent ////////////////////////////////////////////////////////////////////////////////////////////
                        getActivity().getIntent().putExtra("loc_name", location_name);
                        getActivity().getIntent().putExtra("aset", asset_name);
                        /////////////////////////////////////Location status check /////////////////////////////////////
                        setDmtAction(ast_param, loc_status);
                        setAwAction(ast_param);
                        setTopView(ast_param);
                        setActionOnAstName(ast_param, loc_status);
                        /////////////////////////////////////Location Status check ends for displaying asset name and assest group information
                        /////////////////////////////////////////////////////////////////////// List Item ////////////////////////////////////////////////////////////////////////////////////////////
                        HashMap<String, String> primary_param = new HashMap<>();
                        // The first row always shows the proposal id and cannot be clicked. The
                        // linked work-order, pricing-request and invoice rows follow, each only
                        // when its id is non-blank.
                        ListItems primaryListItems = new ListItems(getResources().getString(R.string.proposal_proposal), proposal_id, false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Work Order ID ////////////////////////////////////////////////////////////////////////////////////////////
                        if (!wo_orgin.trim().isEmpty()) {
                            HashMap<String, String> workorder_param = new HashMap<>();
                            workorder_param.put("_id", wo_orgin);
                            workorder_param.put("asset_id", asset_id);
                            workorder_param.put("wo_id", wo_orgin);
                            workorder_param.put("proposal_id", proposal_id);
                            workorder_param.put("aset", asset_name);
                            workorder_param.put("loc_name", location_name);
                            workorder_param.put("action", proposal_status);
                            primaryListItems = new ListItems(getResources().getString(R.string.wo_wo), wo_orgin, true, WORK_ORDER, workorder_param);
                            listItems.add(primaryListItems);
                        }
                        /////////////////////////////////////////////////////////////////////// Request For Pricing ////////////////////////////////////////////////////////////////////////////////////////////
                        if (!rfp_id.trim().isEmpty()) {
                            HashMap<String, String> rfp_param = new HashMap<>();
                            rfp_param.put("_id", rfp_id);
                            rfp_param.put("asset_id", asset_id);
                            rfp_param.put("wo_id", wo_orgin);
                            rfp_param.put("rfp_id", rfp_id);
                            rfp_param.put("aset", asset_name);
                            rfp_param.put("loc_name", location_name);
                            rfp_param.put("action", proposal_status);
                            primaryListItems = new ListItems(getResources().getString(R.string.h_rfp_t), rfp_id, true, RFP, rfp_param);
                            listItems.add(primaryListItems);
                        }
                        /////////////////////////////////////////////////////////////////////// Invoice ////////////////////////////////////////////////////////////////////////////////////////////
                        if (!invoice_id.trim().isEmpty()) {
                            HashMap<String, String> invoice_param = new HashMap<>();
                            invoice_param.put("_id", invoice_id);
                            invoice_param.put("asset_id", asset_id);
                            invoice_param.put("wo_id", wo_orgin);
                            invoice_param.put("invoice_id", invoice_id);
                            invoice_param.put("aset", asset_name);
                            invoice_param.put("loc_name", location_name);
                            invoice_param.put("action", proposal_status);
                            primaryListItems = new ListItems(getResources().getString(R.string.h_inv_), invoice_id, true, INVOICE, invoice_param);
                            listItems.add(primaryListItems);
                        }
                        /////////////////////////////////////////////////////////////////////// Proposal Type ////////////////////////////////////////////////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_pt), proposal_pt, false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Customer ////////////////////////////////////////////////////////////////////////////////////////////
                        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            primaryListItems = new ListItems(getResources().getString(R.string.proposal_customer), assigned_to, false, -1);
                            listItems.add(primaryListItems);
                            /////////////////////////////////////////////////////////////////////// Location ////////////////////////////////////////////////////////////////////////////////////////////
                            primaryListItems = new ListItems(getResources().getString(R.string.proposal_location), location_name, false, -1);
                            listItems.add(primaryListItems);
                            /////////////////////////////////////////////////////////////////////// Address  ////////////////////////////////////////////////////////////////////////////////////////////
                            HashMap<String, String> complete_address = new HashMap<>();
                            complete_address.put("latitude", latitude);
                            complete_address.put("longitude", longitude);
                            complete_address.put("proposal_id", proposal_id);
                            // The address row is clickable; its map holds the coordinates and
                            // proposal id that openMap sends to the map screen.
                            primaryListItems = new ListItems(getResources().getString(R.string.wom_address), composite_address, true, COMPLETE_ADDRESS, complete_address);
                            listItems.add(primaryListItems);
                            /////////////////////////////////////////////////////////////////////// Store Number ////////////////////////////////////////////////////////////////////////////////////////////
                            primaryListItems = new ListItems(getResources().getString(R.string.wo_store_no), store_id, false, -1);
                            listItems.add(primaryListItems);
                        } else {
                            primaryListItems = new ListItems(getResources().getString(R.string.proposal_location), location_name, false, -1);
                            listItems.add(primaryListItems);
                            /////////////////////////////////////////////////////////////////////// Address  ////////////////////////////////////////////////////////////////////////////////////////////
                            HashMap<String, String> complete_address = new HashMap<>();
                            complete_address.put("latitude", latitude);
                            complete_address.put("longitude", longitude);
                            complete_address.put("proposal_id", proposal_id);
                            primaryListItems = new ListItems(getResources().getString(R.string.wom_address), composite_address, true, COMPLETE_ADDRESS, complete_address);
                            listItems.add(primaryListItems);
                            /////////////////////////////////////////////////////////////////////// Store Number ////////////////////////////////////////////////////////////////////////////////////////////
                            primaryListItems = new ListItems(getResources().getString(R.string.wo_store_no), store_id, false, -1);
                            listItems.add(primaryListItems);
                            /////////////////////////////////////////////////////////////////////// Assigned To ////////////////////////////////////////////////////////////////////////////////////////////
                            primaryListItems = new ListItems(getResources().getString(R.string.proposal_sp), assigned_to, false, -1);
                            listItems.add(primaryListItems);
                            ////////////////////////////////////////////////////////////////////// Phone Number ////////////////////////////////////////////////////////////////////////////////////////////
                            if (phone_number.equalsIgnoreCase(getString(R.string.na_na))) {
                                primaryListItems = new ListItems(getResources().getString(R.string.wo_phoneNumber), phone_number, false, -1);
                                listItems.add(primaryListItems);
                            } else {
                                primary_param = new HashMap<>();
                                primary_param.put("phone_number", phone_number);
                                primaryListItems = new ListItems(getResources().getString(R.string.wo_phoneNumber), phone_number, true, CALL, primary_param);
                                listItems.add(primaryListItems);
                            }
                        }
                        ///////////////////////////////////////////////// Add Problem Type Tracking here /////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_prbt), problemTypeTracking, false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Date Created ////////////////////////////////////////////////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_cd), dateCreated, false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Completion Time ////////////////////////////////////////////////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_ct), completionTime, false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Proposal Status ////////////////////////////////////////////////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_status), pt_status, false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Category ////////////////////////////////////////////////////////////////////////////////////////////
                        int pp_category_edit = PreferencesManager.getInstance().getPreferencesInt("pp_category_edit", 0);
                        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                            if (!pt_status.equalsIgnoreCase("Proposal Closed")) {
                                if (pp_category_edit == 1) {
                                    HashMap<String, String> cat_hash = new HashMap<>();
                                    cat_hash.put("category_type_name", category_name);
                                    cat_hash.put("old_category_id", category_id);
                                    cat_hash.put("ref_id", proposal_id);
                                    cat_hash.put("model_name", "Proposal");
                                    primaryListItems = new ListItems(getResources().getString(R.string.proposal_category), category_name, true, CATEGORY, cat_hash);
                                    listItems.add(primaryListItems);
                                } else {
                                    primaryListItems = new ListItems(getResources().getString(R.string.proposal_category), category_name, false, -1);
                                    listItems.add(primaryListItems);
                                }
                            } else {
                                primaryListItems = new ListItems(getResources().getString(R.string.proposal_category), category_name, false, -1);
                                listItems.add(primaryListItems);
                            }
                        } else {
                            primaryListItems = new ListItems(getResources().getString(R.string.proposal_category), category_name, false, -1);
                            listItems.add(primaryListItems);
                        }
                        /////////////////////////////////////////////////////////////////////// Amount ////////////////////////////////////////////////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_amount), AppManager.convertToDecimal(proposal_amount), false, -1);
                        listItems.add(primaryListItems);
                        /////////////////////////////////////////////////////////////////////// Description ////////////////////////////////////////////////////////////////////////////////////////////
                        primaryListItems = new ListItems(getResources().getString(R.string.proposal_desc), workDescription, false, -1);
                        listItems.add(primaryListItems);
                        // The list adapter is notified once here, after the main rows are added.
                        managementListItemAdapter.notifyDataSetChanged();
                        // Rebuilt with the proposal id from this reply. The key "refrence_id" is
                        // sent as written, so it must match what the flag dialogue expects.
                        flag_param = new HashMap<>();
                        flag_param.put("refrence_id", proposal_id);
                        flag_param.put("module", "Proposal");
                        flag_param.put("deviceType", "android");
                        /////////////////////////////////////////////////////////////image icons/////////////////////////////////////////////////////////////////////
                        PriceQuoteActionIcons priceQuoteActionIcons = null;
                        if (AppManager.isValidJson(jsonObjectRecord, "action_icons")) {
                            JSONObject jsonObjectIconAction = jsonObjectRecord.getJSONObject("action_icons");
                            int accept = 0;
                            if (AppManager.isValidJson(jsonObjectIconAction, "accept")) {
                                accept = jsonObjectIconAction.getInt("accept");
                            }
                            int reject = 0;
                            if (AppManager.isValidJson(jsonObjectIconAction, "reject")) {
                                reject = jsonObjectIconAction.getInt("reject");
                            }
                            int more_info = 0;
                            if (AppManager.isValidJson(jsonObjectIconAction, "more_info")) {
                                more_info = jsonObjectIconAction.getInt("more_info");
                            }
                            priceQuoteActionIcons = new PriceQuoteActionIcons(accept, reject, more_info);
                        }
                        // Roles other than service provider store the cost details, then get
                        // Approve, Reject and More Info tiles in that order, as allowed by
                        // action_icons.
                        if (!role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            /////////////////////////////////////////////////////////////////// Set Details /////////////////////////////////////////////////////////////////////////////////////////////
                            setDetails(pt_status, labor, parts, freight, tax, other, totalAmount, budget, remainingBudget, woAge, completionTime);
                            if (priceQuoteActionIcons != null) {
                                if (priceQuoteActionIcons.getAccept() == 1) {
                                    setAccPropStatus(pt_status, proposal_id);
                                }
                                if (priceQuoteActionIcons.getReject() == 1) {
                                    setRejectProStatus(pt_status, proposal_id);
                                }
                                if (priceQuoteActionIcons.getMoreInfo() == 1) {
                                    String moreInfo = getResources().getString(R.string.proposal_mi);
                                    setMiProStatus(pt_status, proposal_id, moreInfo);
                                }
                            }
                        } else {
                            // True only when the "pp_active_inactive" preference exists and equals
                            // 1; without it, no Active or Inactive tile is added for any status.
                            boolean kActivateFlag = (PreferencesManager.getInstance().containPreferences("pp_active_inactive")
                                    ? PreferencesManager.getInstance().getPreferencesInt("pp_active_inactive", 0) : 0) == 1;
                            // The match is exact and case-sensitive. A status not listed here adds
                            // no tiles, and setDetails is not called for it.
                            switch (pt_status) {
                                case "Proposal Approved":
                                    setDetails(pt_status, labor, parts, freight, tax, other, totalAmount, budget, remainingBudget, woAge, completionTime);
                                    break;
                                case "Pending Client Approval":
                                    setDetails(pt_status, labor, parts, freight, tax, other, totalAmount, budget, remainingBudget, woAge, completionTime);
                                    // With the toggle allowed, a raw proposal status of "0" offers
                                    // the Active tile; any other value, for example "1", offers
                                    // Inactive.
                                    if (kActivateFlag) {
                                        if (proposal_status.equalsIgnoreCase("0")) {
                                            setActiveProStatus(pt_status, proposal_id);
                                        } else {
                                            setInactiveProStatus(pt_status, proposal_id);
                                        }
                                    }
                                    break;
                                case "Proposal Rejected":
                                    setDetails(pt_status, labor, parts, freight, tax, other, totalAmount, budget, remainingBudget, woAge, completionTime);
                                    if (kActivateFlag) {
                                        if (proposal_status.equalsIgnoreCase("0")) {
                                            setActiveProStatus(pt_status, proposal_id);
                                        } else {
                                            setInactiveProStatus(pt_status, proposal_id);
                                        }
                                    }
                                    break;
                                case "Request More Info":
                                    setDetails(pt_status, labor, parts, freight, tax, other, totalAmount, budget, remainingBudget, woAge, completionTime);
                                    if (kActivateFlag) {
                                        if (proposal_status.equalsIgnoreCase("0")) {
                                            setActiveProStatus(pt_status, proposal_id);
                                        } else {
                                            setInactiveProStatus(pt_status, proposal_id);
                                        }
                                    }
                                    // Only "Request More Info" adds a tile for supplying more
                                    // information, after the Active or Inactive tile.
                                    String addMoreInfo = getResources().getString(R.string.proposal_add_mi);
                                    setMiProStatus(pt_status, proposal_id, addMoreInfo);
                                    break;
                                case "Proposal Closed":
                                    setDetails(pt_status, labor, parts, freight, tax, other, totalAmount, budget, remainingBudget, woAge, completionTime);
                                    if (kActivateFlag) {
                                        if (proposal_status.equalsIgnoreCase("0")) {
                                            setActiveProStatus(pt_status, proposal_id);
                                        } else {
                                            setInactiveProStatus(pt_status, proposal_id);
                                        }
                                    }
                                    break;
                            }
                        }
                        // AssignedTo holds a JSON array, read as a list of User with a Gson
                        // TypeToken; a row is added only when the list has at least one entry.
                        if (!jsonObjectRecord.isNull("AssignedTo") && jsonObjectRecord.has("AssignedTo")) {
                            Type type = new TypeToken<List<User>>() {
                            }.getType();
                            List<User> arr = new Gson().fromJson(jsonObjectRecord.getString("AssignedTo"), type);
                            if (arr.size() > 0) {
                                ListItems items = new ListItems(getResources().getString(R.string.assigned_to), arr);
                                listItems.add(items);
                            }
                        }
                        // The grid adapter is notified after all status tiles for this record have
                        // been added.
                        managementGridAdapter.notifyDataSetChanged();
                    }
                    /////////////////////////////////////// FLAGS /////////////////////////////////////////////
                    String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
                    if (role_id.equals(Constants.CUSTOMER_ROLE)) {
                        if (AppManager.isValidJson(jsonObject, "flags")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("flags");
                            // Whether each flag can be edited comes from the "pp_edit_flag"
                            // preference, which must be 1.
                            boolean can_edit_flag = PreferencesManager.getInstance().getPreferencesInt("pp_edit_flag", 0) == 1 ? true : false;
                            // With "pp_view_flag" at 0 the flag list is replaced by an empty one,
                            // so setFlagList adds no tile.
                            if (PreferencesManager.getInstance().getPreferencesInt("pp_view_flag", 0) == 0) {
                                flagItems = new ArrayList<>();
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectFlag = jsonArray.getJSONObject(i);
                                    if (AppManager.isValidJson(jsonObjectFlag, "Flag")) {
                                        JSONObject flag_data = jsonObjectFlag.getJSONObject("Flag");

                                        String flags_id = "";
                                        if (AppManager.isValidJson(flag_data, "flags_id")) {
                                            flags_id = flag_data.getString("flags_id");
                                        }
                                        String flag_color = "";
                                        if (AppManager.isValidJson(flag_data, "flag_color")) {
                                            flag_color = flag_data.getString("flag_color");
                                        }
                                        String used_where = "";
                                        if (AppManager.isValidJson(flag_data, "used_where")) {
                                            used_where = flag_data.getString("used_where");
                                        }
                                        String flag_name = "";
                                        if (AppManager.isValidJson(flag_data, "flag_name")) {
                                            flag_name = flag_data.getString("flag_name");
                                        }
                                        String user_id = "";
                                        if (AppManager.isValidJson(flag_data, "user_id")) {
                                            user_id = flag_data.getString("user_id");
                                        }
                                        String f_status = "";
                                        if (AppManager.isValidJson(flag_data, "status")) {
                                            f_status = flag_data.getString("status");
                                        }
                                        /////////////////////////////////////// Flag are activate and de-activate /////////////////////////////////
                                        boolean flag_status = false;
                                        if (flag_deactive_ids.size() > 0) {
                                            if (flag_deactive_ids.contains(flags_id)) {
                                                flag_status = true;
                                            } else {
                                                flag_status = false;
                                            }
                                        }
                                        String status_changer = "";
                                        if (AppManager.isValidJson(flag_data, "status_changer")) {
                                            status_changer = flag_data.getString("status_changer");
                                        }
                                        String date_created = "";
                                        if (AppManager.isValidJson(flag_data, "date_created")) {
                                            date_created = flag_data.getString("date_created");
                                        }
                                        String date_updated = "";
                                        if (AppManager.isValidJson(flag_data, "date_updated")) {
                                            date_updated = flag_data.getString("date_updated");
                                        }
                                        FlagItems flagItem = new FlagItems(flags_id, flag_color, used_where, flag_name, user_id,
                                                f_status, status_changer, date_created, date_updated,
                                                "", "", R.drawable.img_uw, flag_status, can_edit_flag);
                                        flagItems.add(flagItem);
                                    }
                                }
                            }
                            // The flag tile is added after the status tiles, so it is the last
                            // tile in the grid.
                            setFlagList();
                            managementGridAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A non-success status shows the server's message. Logout is requested only
                    // when "app_unautorised_access" is present and false: false gives logout,
                    // while true or a missing key does not.
                    AppManager.showToast(getActivity(), msg);
                    boolean can_logout = AppManager.isValidJson(jsonObject, "app_unautorised_access") ? !jsonObject.getBoolean("app_unautorised_access") : false;
                    if (can_logout) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException | JsonParseException e) {
                if (getContext() != null) {
                    String error_msg = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), error_msg);
                }
            }
        } else {
            if (getContext() != null) {
                String msg = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), msg);
            }
        }
        // The attachment check keeps getActivity usable inside checkReadStatus; it runs for
        // success, failure and error replies alike.
        if (getContext() != null) {
            /////////////////////////////////////////////////// Pending Push /////////////////////////////////////////////////
            checkReadStatus();
        }
    }

    /**
     * Stores the update request for the Approve tile: role, proposal id and the "Accept" status.
     * The current status text travels with the tile and is passed to the dialogue on tap.
     */
    private void setAccPropStatus(String p_status, String reference_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
        param.put("proposal_id", reference_id);
        param.put("status", "Accept");
        GridItem gridItem = new GridItem(param, p_status,
                getResources().getString(R.string.alt_approve), R.drawable.img_approve, GridItemType.APPROVE);
        gridItems.add(gridItem);
    }

    /**
     * Asks for confirmation and gives the dialogue everything needed to post the status update,
     * with this fragment as the callback. A reported change reloads the proposal through
     * userCallBack(boolean).
     */
    private void accPropStatus(String p_status, HashMap<String, String> param) {
        String msg = "Do you want to APPROVE this Proposal?";
        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "proposalStatusUpdate");
        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), param, url, "post", msg, p_status,
                "Proposal", false, R.drawable.img_approve,
                getResources().getString(R.string.alt_approve), this);
        alertDialogue.show();
    }

    /**
     * Stores the update request for the Reject tile, with the "Reject" status value.
     */
    private void setRejectProStatus(String p_status, String reference_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
        param.put("proposal_id", reference_id);
        param.put("status", "Reject");
        GridItem gridItem = new GridItem(param, p_status,
                getResources().getString(R.string.proposal_reject), R.drawable.img_reject, GridItemType.REJECT);
        gridItems.add(gridItem);
    }

    /**
     * Rejection goes through NoteDialogue rather than a plain confirmation, with the same
     * endpoint, method and callback as the other status updates.
     */
    private void rejectProStatus(String p_status, HashMap<String, String> param) {
        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "proposalStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), param, 2,
                url, "post", p_status,
                "Proposal", false, this);
        noteDialogue.show();
    }

    /**
     * The last argument is the tile label: "more info" for non-provider roles, and "add more info"
     * on the provider's "Request More Info" branch.
     */
    private void setMiProStatus(String p_status, String reference_id, String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
        param.put("proposal_id", reference_id);
        param.put("status", "More Info");
        GridItem gridItem = new GridItem(param, p_status,
                id, R.drawable.img_moreinfo, GridItemType.MORE_INFO);
        gridItems.add(gridItem);
    }

    /**
     * Same note-dialogue path as rejection; the tile's stored status value "More Info" is what
     * tells the two requests apart.
     */
    private void miProStatus(String p_status, HashMap<String, String> param) {
        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "proposalStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), param, 2,
                url, "post", p_status,
                "Proposal", false, this);
        noteDialogue.show();
    }

    /**
     * The Active and Inactive tiles send the same status value "Acitve-Inactive" (spelled as
     * shown). Only the label, icon and confirmation text differ between them.
     */
    private void setActiveProStatus(String p_status, String reference_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
        param.put("proposal_id", reference_id);
        param.put("status", "Acitve-Inactive");
        GridItem gridItem = new GridItem(param, p_status,
                getResources().getString(R.string.alt_active), R.drawable.img_active, GridItemType.ACTIVE);
        gridItems.add(gridItem);
    }

    /**
     * Confirms the change to Active before posting. A reported change reloads the screen.
     */
    private void activeProStatus(String p_status, HashMap<String, String> param) {
        String msg = "Are you sure you want to change this status to Active?";
        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "proposalStatusUpdate");
        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), param, url, "post", msg, p_status,
                "Proposal", false, R.drawable.img_active,
                getResources().getString(R.string.alt_active), this);
        alertDialogue.show();
    }

    private void setInactiveProStatus(String p_status, String reference_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
        param.put("proposal_id", reference_id);
        param.put("status", "Acitve-Inactive");
        GridItem gridItem = new GridItem(param, p_status,
                getResources().getString(R.string.alt_inactive), R.drawable.img_inactive, GridItemType.IN_ACTIVE);
        gridItems.add(gridItem);
    }

    /**
     * Confirms the change to inactive before posting. A reported change reloads the screen.
     */
    private void inactiveProStatus(String p_status, HashMap<String, String> param) {
        String msg = "Are you sure you want to change this status to inactive?";
        String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "proposalStatusUpdate");
        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), param, url, "post", msg, p_status,
                "Proposal", false, R.drawable.img_inactive,
                getResources().getString(R.string.alt_inactive), this);
        alertDialogue.show();
    }

    /**
     * Stores the cost breakdown and budget figures in the GlobalData singleton for other screens
     * to read. The status argument is accepted but not stored in the model.
     */
    private void setDetails(String p_status, String labor, String parts, String freight, String tax, String other, String total_amount, String budget, String remaining_budget, String age_of_wo, String completion_time) {
        ProposalDetailsModel proposalDetailsModel = new ProposalDetailsModel();
        proposalDetailsModel.setRemaining_budget(remaining_budget);
        proposalDetailsModel.setLabor(labor);
        proposalDetailsModel.setAge_of_workorder(age_of_wo);
        proposalDetailsModel.setParts(parts);
        proposalDetailsModel.setFreight(freight);
        proposalDetailsModel.setTax(tax);
        proposalDetailsModel.setOther(other);
        proposalDetailsModel.setCompletion_time(completion_time);
        proposalDetailsModel.setTotal_amount(total_amount);
        proposalDetailsModel.setBudget(budget);
        GlobalData.getInstance().setProposalDetails(proposalDetailsModel);
    }

    /**
     * Reads the figures from a map keyed by the response field names, for example "labor" and
     * "total_amount"; a missing key passes null into the dialogue.
     */
    private void showDetails(HashMap<String, String> param) {
        String labor = param.get("labor");
        String parts = param.get("parts");
        String freight = param.get("freight");
        String tax = param.get("tax");
        String other = param.get("other");
        String total_amount = param.get("total_amount");
        String budget = param.get("budget");
        String remaining_budget = param.get("remaining_budget");
        String age_of_wo = param.get("age_of_workorder");
        String completion_time = param.get("completion_time");
        DetailsDialogue detailsDialogue = new DetailsDialogue(getActivity(), 0, labor, parts, freight, tax, other,
                total_amount, budget, remaining_budget, age_of_wo, completion_time, "None");
        detailsDialogue.show();
    }

    /**
     * The three views are shown only when all of these hold: the "alp_dmt" preference is 1,
     * "def_asset" is "0", the role is customer, the asset and location status are both "1", and
     * isPms is false. Every other case hides them.
     */
    private void setDmtAction(final HashMap<String, String> ast_param, final String loc_status) {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        // When the preference was never written, "0" is used, which counts as the state that can
        // show these views.
        String default_asset_status = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        int alp_dmt = PreferencesManager.getInstance().getPreferencesInt("alp_dmt", 0);
        String asset_status = ast_param.get("ast_status");
        if (alp_dmt == 1) {
            if (default_asset_status.equalsIgnoreCase("0")) {
                if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                    if (asset_status.equalsIgnoreCase("1") && loc_status.equalsIgnoreCase("1")) {
                        if (!isPms) {
                            view_divide.setVisibility(View.VISIBLE);
                            txt_h_dmt.setVisibility(View.VISIBLE);
                            img_dmt.setVisibility(View.VISIBLE);
                            img_dmt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String loc_id = ast_param.get("location_id");
                                    String loc_name = ast_param.get("loc_name");
                                    String ast_name = ast_param.get("ast_name");
                                    String ast_typ = ast_param.get("ast_type");
                                    String ast_thumb = ast_param.get("ast_thumb");
                                    String ast_large = ast_param.get("ast_large");
                                    String ast_ws = ast_param.get("ast_ws");
                                    // The asset id is taken from preferences, where the parse
                                    // stored it, and written back unchanged alongside the other
                                    // selection values before the screen opens.
                                    String ast_name_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                                    PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
                                    PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                                    PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                                    PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_name_id);
                                    PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_typ);
                                    PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                                    PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
                                    Intent intent = new Intent(getActivity(), DetailSrDmtActivity.class);
                                    intent.putExtra("types", "dmt");
                                    intent.putExtra("name", ast_name);
                                    intent.putExtra("id", ast_name_id);
                                    intent.putExtra("type", ast_typ);
                                    intent.putExtra("ws", ast_ws);
                                    intent.putExtra("image_large", ast_large);
                                    intent.putExtra("image_thumb", ast_thumb);
                                    intent.putExtra("location_id", loc_id);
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
     * Picks the warranty label and icon. With "def_asset" "0": isPms false shows the warranty
     * label and a tappable icon, and isPms true shows "PMs Generated" with no icon. Otherwise,
     * with warranty tracking visible the asset_da label gets a tappable icon unless isPms; with
     * tracking off the icon stays hidden and the label depends on isPms.
     */
    private void setAwAction(final HashMap<String, String> ast_param) {
        String default_asset_status = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        if (default_asset_status.equalsIgnoreCase("0")) {
            if (!isPms) {
                txt_waranty.setText(getResources().getString(R.string.asset_warranty));
                img_pws.setVisibility(View.VISIBLE);
                // The click handler writes the selected asset and location into preferences and
                // opens the warranty screen. The asset id is read from preferences at tap time,
                // not from the map.
                img_pws.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String loc_id = ast_param.get("location_id");
                        String loc_name = ast_param.get("loc_name");
                        String ast_name = ast_param.get("ast_name");
                        String ast_typ = ast_param.get("ast_type");
                        String ast_thumb = ast_param.get("ast_thumb");
                        String ast_large = ast_param.get("ast_large");
                        String ast_ws = ast_param.get("ast_ws");
                        String ast_name_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                        PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
                        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_name_id);
                        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_typ);
                        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
                        Intent intent = new Intent(getActivity(), AssetWarranty.class);
                        intent.putExtra("name", ast_name);
                        intent.putExtra("type", ast_typ);
                        intent.putExtra("asset_id", ast_name_id);
                        intent.putExtra("ws", ast_ws);
                        intent.putExtra("img_large", ast_large);
                        intent.putExtra("img_thumb", ast_thumb);
                        intent.putExtra("location_id", loc_id);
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
                    // Same warranty-screen handler as the first branch, used when the default
                    // asset status is not "0" but warranty tracking is visible.
                    img_pws.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String loc_id = ast_param.get("location_id");
                            String loc_name = ast_param.get("loc_name");
                            String ast_name = ast_param.get("ast_name");
                            String ast_typ = ast_param.get("ast_type");
                            String ast_thumb = ast_param.get("ast_thumb");
                            String ast_large = ast_param.get("ast_large");
                            String ast_ws = ast_param.get("ast_ws");
                            String ast_name_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                            PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
                            PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                            PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                            PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_name_id);
                            PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_typ);
                            PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                            PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
                            Intent intent = new Intent(getActivity(), AssetWarranty.class);
                            intent.putExtra("name", ast_name);
                            intent.putExtra("type", ast_typ);
                            intent.putExtra("asset_id", ast_name_id);
                            intent.putExtra("ws", ast_ws);
                            intent.putExtra("img_large", ast_large);
                            intent.putExtra("img_thumb", ast_thumb);
                            intent.putExtra("location_id", loc_id);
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

    /**
     * Fills the header name, type, image and warranty icon from the asset map. Blank image URLs
     * become "None" before loading, and the progress bar is hidden whether the image loads or
     * fails.
     */
    private void setTopView(HashMap<String, String> ast_param) {
        String ast_name = ast_param.get("ast_name");
        String ast_typ = ast_param.get("ast_type");
        String ast_thumb = ast_param.get("ast_thumb");
        ast_thumb = ast_thumb.trim().isEmpty() ? "None" : ast_thumb.trim();
        String ast_large = ast_param.get("ast_large");
        ast_large = ast_large.trim().isEmpty() ? "None" : ast_large.trim();
        String ast_ws = ast_param.get("ast_ws");
        txt_name.setText(ast_name);
        txt_type.setText(getResources().getString(R.string.ast_hat) + " " + ast_typ);
        Picasso.get().load(ast_thumb).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // On a failed load the default large image is shown in place of the asset picture.
                img_asset.setImageDrawable(getResources().getDrawable(R.drawable.img_default_large));
                progressBarImage.setVisibility(View.GONE);
            }
        });
        // The trimmed values are copied into final locals because the anonymous listener can only
        // capture variables that are not reassigned.
        final String finalAst_large = ast_large;
        final String finalAst_thumb = ast_thumb;
        img_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LargeImageDialogue largeImageDialogue = new LargeImageDialogue(getActivity(), finalAst_large, finalAst_thumb);
                largeImageDialogue.show();
            }
        });
        // A warranty status of "0" selects the img_nuw icon; any other value, including blank,
        // selects img_uw.
        if (ast_ws.equalsIgnoreCase("0")) {
            img_pws.setImageResource(R.drawable.img_nuw);
        } else {
            img_pws.setImageResource(R.drawable.img_uw);
        }
    }

    /**
     * The asset name is styled as a link only when the asset and location status are both "1" and
     * isPms is false; otherwise it is plain black. The tap listener is always installed but
     * repeats the same check, reading isPms at tap time.
     */
    private void setActionOnAstName(final HashMap<String, String> ast_param, String loc_status) {
        String ast_name = ast_param.get("ast_name");
        final String ast_status = ast_param.get("ast_status");
        if (ast_status.equalsIgnoreCase("1") && loc_status.equalsIgnoreCase("1")) {
            if (!isPms) {
                txt_name.setText(ast_name);
                // The theme colour is applied from index 0 to the full length of the name, so the
                // whole name is coloured.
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
                if (ast_status.equalsIgnoreCase("1") && loc_status.equalsIgnoreCase("1") && !isPms) {
                    openAsset(ast_param);
                }
            }
        });
    }

    /**
     * Request code 0 is the proposal load and 1 is the push read-status update; any other code is
     * ignored.
     */
    @Override
    public void serverResponse(String apiResponse, int requestCode) {
        switch (requestCode) {
            case 0:
                getProposalResponse(apiResponse);
                break;
            /////////////////////////////////////////////////////////////// Push ///////////////////////////////////////////////////
            case 1:
                getPushReadResponse(apiResponse);
                break;
        }
    }

    /**
     * Called by the status and category dialogues after a request; the proposal is reloaded only
     * when they report that the status changed.
     */
    @Override
    public void userCallBack(boolean statusChanged) {
        if (statusChanged) {
            setProposalRequest();
        }
    }

    /**
     * Saves the number first, so that a permission grant arriving later can dial it. Dialling
     * starts only when PermissionManager.askForPhonePermission returns true and the number is a
     * valid string. The explicit permission check before startActivity returns silently when
     * CALL_PHONE is not granted.
     */
    private void callPhone(String phone_number) {
        number = phone_number;
        if (PermissionManager.askForPhonePermission(getActivity())) {
            if (AppManager.isValidString(phone_number)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_number));
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {
                AppManager.showToast(getActivity(), getString(R.string.call_unvalid_number));
            }
        }
    }

    /**
     * Only request code 121 is handled. A first result of PERMISSION_GRANTED dials the number
     * saved by the last callPhone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == 121) {
            if (grantResults.length > 0) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(number);
                }
            }
        }
    }

    /**
     * Called by the call confirmation dialogue; a positive answer dials the given number.
     */
    @Override
    public void userCallBack(boolean status, String phone_number) {
        if (status) {
            callPhone(phone_number);
        }
    }

    /**
     * A missing "readStatus" extra counts as unread ("0") and a missing "pushId" as blank. The
     * read update is sent only for an unread notification with a non-blank id; for example
     * readStatus "1" sends nothing.
     */
    private void checkReadStatus() {
        ///////////////////////////////////////// Push Read Status ///////////////////////////////////////////
        String readStatus = getActivity().getIntent().hasExtra("readStatus")
                ? getActivity().getIntent().getStringExtra("readStatus").trim() : "0";

        if (readStatus.equalsIgnoreCase("0")) {
            String pushId = getActivity().getIntent().hasExtra("pushId")
                    ? getActivity().getIntent().getStringExtra("pushId").trim() : "";
            if (!pushId.isEmpty()) {
                setPushReadRequest(pushId);
            }
        }
    }

    /**
     * Uses request code 1, so the reply goes to getPushReadResponse. This replaces apiCall, so the
     * proposal request object is no longer referenced.
     */
    private void setPushReadRequest(String pushId) {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String url = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "updateNotificationReadStatus");
            HashMap<String, String> param = new HashMap<>();
            param.put("user_push_notification_id", pushId);
            apiCall = new ApiCall(getActivity(), param, this, 1, true);
            apiCall.execute(url, "post");
        } else {
            String msg = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), msg);
        }
    }

    /**
     * The intent is marked read whatever the reply says. Later reloads from refresh or paging then
     * skip the update, because readStatus is "1" and pushId is blank.
     */
    private void getPushReadResponse(String apiResponse) {
        if (getContext() != null) {
            getActivity().getIntent().putExtra("pushId", "");
            getActivity().getIntent().putExtra("readStatus", "1");
        }
    }

    /**
     * Called by AlertCategoryDialogue after the user confirms; only the CATEGORY code opens the
     * picker, with the row's parameter map.
     */
    @Override
    public void userCallBack(int position, HashMap<String, String> param, View view) {
        if (position == CATEGORY) {
            openCategory(param);
        }
    }
}
