/*
 * Shows the details of one invoice: it requests the invoice record from a web service, turns the
 * JSON reply into labelled rows and a four-column grid of action tiles, and routes taps to dialogs
 * or other activities. init() wires the views and starts setInvoiceRequest(), whose ApiCall reply
 * comes back through serverResponse() to getInvoiceResponse(). That method rebuilds the lists,
 * fills the asset header, then calls checkReadStatus(), which may send a second request that marks
 * a push notification as read. Parsed values are shared through the isPms, isNte and
 * is_general_asset_visible fields, PreferencesManager keys and the host activity's intent extras.
 * Dialogs report back through the userCallBack overloads: a confirmed status change reloads the
 * invoice, a confirmed call dials, and a confirmed category change opens the category picker.
 */
package com.cylatec.fragments.invoice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import com.cylatec.activities.MapActivity;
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
import com.cylatec.dialogues.DetailsInvoiceDialogue;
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
import com.cylatec.modelsRetrofit.proposalMagementData.User;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GridItemType;
import com.cylatec.utility.InvoiceActionItem;
import com.cylatec.utility.ManagementCallBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.UnauthorizedUser;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceManagementDetailsFragment extends Fragment implements ApiResponse
        , CallBack, ManagementCallBack, PhoneCallBack {
    /**
     * Pull-to-refresh container. Its listener reloads the invoice, and setInvoiceRequest() turns
     * its spinner off before the request goes out.
     */
    SwipeRefreshLayout srl_list;
    /**
     * Save bar that lives in the host activity's layout, not in this fragment's view. It is hidden
     * on init and again each time this page becomes visible, because this screen offers nothing to
     * save.
     */
    LinearLayout lyt_save;
    /**
     * img_save comes from the activity layout. img_asset shows the asset thumbnail, img_dmt is the
     * tile that setDmtAction() shows or hides, and img_pws gets one of two drawables in
     * setTopView() depending on the ws value.
     */
    ImageView img_save
            , img_asset, img_dmt, img_pws
            ;
    /**
     * Always shown or hidden together with txt_h_dmt and img_dmt by setDmtAction().
     */
    View view_divide;
    /**
     * Asset header texts: txt_name holds the asset name, txt_type holds the asset type after a
     * heading prefix, and txt_waranty holds the caption chosen by setAwAction().
     */
    TextView txt_h_dmt, txt_name, txt_type, txt_waranty
            , txt_save;
    /**
     * Spinner over the asset thumbnail. It is hidden once Picasso finishes, whether the load
     * succeeds or fails.
     */
    ProgressBar progressBarImage;
    /**
     * Assigned in init() and cleared in onDestroy(), so this points at the most recently created
     * instance of this fragment while it is alive.
     */
    public static CallBack callBack;
    /**
     * is_general_asset_visible becomes true only when Assetbasic.warranty_tracking is "1". isPms
     * is recomputed only when the record has a WO object, so without one it keeps its previous
     * value, which is true on the first load. Both fields are read later by setAwAction(),
     * setDmtAction() and the asset-name click handler.
     */
    boolean is_general_asset_visible = false, isPms = true;
    /**
     * Each list below is recreated by initializeListAndGridItem() on every successful load. Click
     * positions index into these same instances, so they must stay the ones handed to the
     * adapters.
     */
    RecyclerView rv_list_items, rv_grid_items;
    ArrayList<ListItems> listItems;
    ArrayList<GridItem> gridItems;
    ManagementListItemAdapter managementListItemAdapter;
    ManagementGridAdapter managementGridAdapter;
    /**
     * Model name handed to the status dialogs and put as model_name into the category-change
     * parameters.
     */
    final String MODEL_INVOICE = "Invoice";
    // Click ids of the clickable list items
    final int COMPLETE_ADDRESS = 100, WORK_ORDER = 101, RFP = 102, PROPOSAL = 103, CATEGORY = 104, CALL = 105;
    /**
     * Set from WO.pms_id, or from PmsAutoInvoiceMonthlys.pms_id when the first value is empty or
     * "0".
     */
    String pms_id = "";
    /**
     * Chooses the mode passed to DetailsInvoiceDialogue in showDetails(): 1 when true, -1
     * otherwise. It is set while raised_nte is parsed.
     */
    boolean isNte = false;
    /**
     * Holds whichever request was started last, either the invoice load or the push-read update.
     * onDestroy() calls checkProgress() on it.
     */
    ApiCall apiCall;
    /**
     * flagItems is shared by reference with the list adapter and FlagDialogue. flag_param holds
     * the reference id, module and device type that FlagDialogue receives.
     */
    ArrayList<FlagItems> flagItems;
    HashMap<String, String> flag_param;

    /**
     * Calls checkProgress() on the last request once the fragment is going away. The static
     * callBack is cleared only while it still points at this instance, so a newer instance that
     * registered itself since then keeps its registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiCall != null)
            apiCall.checkProgress();
        if (callBack == this)
            callBack = null;
    }

    /**
     * Inflates the layout and nothing more. Views are looked up and wired in onViewCreated()
     * through init(), once the hierarchy exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.management_details, container, false);
        return v;
    }

    /**
     * Wiring happens here rather than in onCreateView() so that findViewById on the inflated view
     * works. init() also starts the first load.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * Used when the fragment is a page in a pager. Every time it becomes visible again after being
     * resumed, the shared save bar is hidden and the invoice is reloaded. The isResumed() check
     * skips a visibility change that arrives before the view exists; in that case init() performs
     * the first load itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            lyt_save = getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            setInvoiceRequest();
        }
    }

    /**
     * Registers this instance as the static callBack, finds views in both its own layout and the
     * host activity's layout, and attaches the refresh, list-tap and grid-tap handlers. It then
     * starts the first invoice request. The lists are created later by
     * initializeListAndGridItem(), once a successful reply arrives.
     */
    private void init(View v) {
        callBack = this;
        progressBarImage = v.findViewById(R.id.asset_view_progress_bar_image);
        lyt_save = getActivity().findViewById(R.id.lyt_save);
        img_save = getActivity().findViewById(R.id.img_save);
        txt_save = getActivity().findViewById(R.id.txt_save);
        lyt_save.setVisibility(View.GONE);
        view_divide = v.findViewById(R.id.view_divide);
        img_pws = v.findViewById(R.id.img_warranty);
        img_asset = v.findViewById(R.id.img_large);
        img_dmt = v.findViewById(R.id.img_dmt);
        txt_h_dmt = v.findViewById(R.id.txt_h_dmt);
        txt_name = v.findViewById(R.id.txt_name);
        txt_type = v.findViewById(R.id.txt_type);
        txt_waranty = v.findViewById(R.id.txt_waranty);
        srl_list = v.findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        // A swipe re-runs the same request as the first load, and the reply rebuilds both lists
        // from scratch.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setInvoiceRequest();
            }
        });
        rv_list_items = v.findViewById(R.id.rv_list_items);
        // Row taps are delegated to initListItem(). Long presses are ignored.
        rv_list_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_list_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initListItem(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        rv_grid_items = v.findViewById(R.id.rv_grid_items);
        // Grid taps dispatch on the tile's click_name. Each tile's status and param were fixed
        // when its set* method built it during parsing.
        rv_grid_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_grid_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes gridItems. This is valid because the adapter was built on this
                // exact list in initializeListAndGridItem().
                GridItem gridItem = gridItems.get(position);
                // MORE_INFO, APPROVE, REJECT, HOLD and NOT_FIXED open a note or confirmation
                // dialog with the tile's param map (role_id, invoice_id and a status word).
                // DETAILS opens the amounts dialog, and FLAG opens the flag list.
                switch (gridItem.click_name) {
                    case MORE_INFO:
                        miInvoiceStatus(gridItem.status, gridItem.param);
                        break;
                    case APPROVE:
                        accInvoiceStatus(gridItem.status, gridItem.param);
                        break;
                    case REJECT:
                        rejectInvoiceStatus(gridItem.status, gridItem.param);
                        break;
                    case HOLD:
                        holdStatus(gridItem.status, gridItem.param);
                        break;
                    case DETAILS:
                        showDetails(gridItem.param);
                        break;
                    case FLAG:
                        showFlagList();
                        break;
                    case NOT_FIXED:
                        notFixed(gridItem.status, gridItem.param);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Loads the invoice once the views are wired. stopRefreshing() inside it needs srl_list,
        // which was assigned above.
        setInvoiceRequest();
    }

    /**
     * Creates fresh flag, list and grid collections and new adapters on every successful reply, so
     * rows from an earlier load never accumulate. It must run before getInvoiceResponse() adds
     * anything, because every later add and notifyDataSetChanged() works on the instances created
     * here. The grid uses four columns.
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rv_grid_items.setLayoutManager(gridLayoutManager);
        rv_grid_items.setAdapter(managementGridAdapter);
    }

    /**
     * Turns the spinner off only while it is refreshing. setInvoiceRequest() calls this at its
     * start, before any response arrives.
     */
    private void stopRefreshing() {
        if (srl_list.isRefreshing())
            srl_list.setRefreshing(false);
    }

    /**
     * Runs on a row tap and binds click listeners to that row's flag area and more-attributes
     * area. For clickable rows it also binds txt_item, whose listener needs a working connection
     * before listClick() handles the row. position indexes listItems, the list the adapter
     * displays.
     */
    private void initListItem(View v, int position) {
        LinearLayout lyt_flag = v.findViewById(R.id.lyt_flag);
        lyt_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFlagList();
            }
        });
        LinearLayout lyt_ma = v.findViewById(R.id.lyt_ma);
        lyt_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreAttributes();
            }
        });
        ListItems listItem = listItems.get(position);
        // isClikable is true only for rows built with a click id: work order, proposal, RFP,
        // address, phone and editable category.
        if (listItem.isClikable) {
            TextView txt_item = v.findViewById(R.id.txt_item);
            txt_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppManager.isConnectingToInternet(getActivity()))
                        listClick(listItem);
                    else {
                        String msg = "Please check your internet connection.";
                        AppManager.showToast(getActivity(), msg);
                    }
                }
            });
        }
    }

    /**
     * Dispatches a clickable row by the click id it was built with in getInvoiceResponse(). The
     * param map each branch reads was filled for that row type there.
     */
    private void listClick(ListItems listItems) {
        switch (listItems.click_name) {
            case COMPLETE_ADDRESS:
                openMap(listItems);
                break;
            case WORK_ORDER:
                openWorkOrder(listItems.param);
                break;
            case RFP:
                openRfp(listItems.param);
                break;
            case PROPOSAL:
                openProposal(listItems.param);
                break;
            case CATEGORY:
                // Shows a confirmation dialog first, with CATEGORY as its id, this fragment as
                // callback and the row's map (category name, old id, ref id, model name).
                // userCallBack(int, ...) then opens CategoryDialogue when it receives CATEGORY.
                String msg = getString(R.string.wom_change_category_message);
                AlertCategoryDialogue alertCategoryDialogue = new AlertCategoryDialogue(getContext(), msg, CATEGORY, this, null, listItems.param);
                alertCategoryDialogue.show();
                break;
            case CALL:
                // The row's phone_number goes to a confirmation dialog. userCallBack(boolean,
                // String) dials only when the answer is yes.
                CallAlertDialogue callAlertDialogue = new CallAlertDialogue(getContext(), this, listItems.param.get("phone_number"));
                callAlertDialogue.show();
                break;
        }
    }

    /**
     * Opens the category picker with the parameters handed back through userCallBack(int, ...).
     * This fragment is passed as the picker's callback.
     */
    private void openCategory(HashMap<String, String> param) {
        CategoryDialogue changeCategoryDialogue = new CategoryDialogue(getContext(), param, this);
        changeCategoryDialogue.show();
    }

    //region FlagList
    private void setFlagList() {
        // Adds the flag tile only when the ivp_view_flag preference is 1 and at least one flag was
        // parsed. The tile has an empty param map and an empty status, because showFlagList()
        // reads the fields directly.
        int ivp_view_flag = PreferencesManager.getInstance().getPreferencesInt("ivp_view_flag", 0);
        if (ivp_view_flag == 1 && flagItems.size() > 0) {
            HashMap<String, String> param = new HashMap<>();
            GridItem gridItem = new GridItem(param, "", getResources()
                    .getString(R.string.flag_name), R.drawable.img_flag, GridItemType.FLAG);
            gridItems.add(gridItem);
        }
    }

    /**
     * Shows the current flagItems with the reference id, module and device type that
     * getInvoiceResponse() stored in flag_param.
     */
    private void showFlagList() {
        FlagDialogue flagDialogue = new FlagDialogue(getContext(), flagItems, flag_param);
        flagDialogue.show();
    }

    //endregion

    //region Map
    private void openMap(ListItems listItems) {
        // Builds the map intent but does not start it: the intent goes to AlertDialogue, which
        // asks the user first. reference_id is left empty, and module_name carries the invoice id;
        // invoice_id "42" gives "Invoice - 42". The confirmation text quotes the same address
        // string shown in the row.
        Intent intent = new Intent(getActivity(), MapActivity.class);
        HashMap<String, String> param = listItems.param;
        intent.putExtra("lat", param.get("latitude"));
        intent.putExtra("lon", param.get("longitude"));
        intent.putExtra("reference_id", "");
        intent.putExtra("module_name", "Invoice - " + param.get("invoice_id"));
        intent.putExtra("location_detail", listItems.value);
        String message = "Do you want to open this address \n\n'" + listItems.value + "'\n\n in map view?";
        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), message, "", "", intent, 1, R.drawable.img_approve,
                getResources().getString(R.string.alt_yes));
        alertDialogue.show();
    }

    //endregion

    //region Open WO
    private void openWorkOrder(HashMap<String, String> param) {
        // Opens the linked work order with management_type 0; the proposal and RFP openers use 2
        // and 1. wo_id fills both _id and wo_id. The host activity is then finished, so this
        // invoice screen is no longer on the back stack.
        String wo_id = param.get("wo_id");
        String asset = param.get("aset");
        String asset_id = param.get("asset_id");
        String loc_name = param.get("loc_name");
        Intent intent = new Intent(getActivity(), WorkOrderDetailsActivity.class);
        intent.putExtra("management_type", 0);
        intent.putExtra("_id", wo_id);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "WorkOrder");
        intent.putExtra("aset", asset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "Workorders");
        intent.putExtra("module", "Workorder");
        startActivity(intent);
        getActivity().finish();
    }

    //endregion

    //region Open Proposal
    private void openProposal(HashMap<String, String> param) {
        // Same shape as openWorkOrder(), but _id is the proposal id from the row's map, action is
        // "0" and management_type is 2. The host activity is finished after the start.
        String id = param.get("_id");
        String wo_id = param.get("wo_id");
        String asset = param.get("aset");
        String asset_id = param.get("asset_id");
        String loc_name = param.get("loc_name");
        Intent intent = new Intent(getActivity(), ProposalDetailsActivity.class);
        intent.putExtra("management_type", 2);
        intent.putExtra("_id", id);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("action", "0");
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "Proposal");
        intent.putExtra("aset", asset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "Proposals");
        intent.putExtra("module", "Proposal");
        startActivity(intent);
        getActivity().finish();
    }

    //endregion

    //region Open Rfp
    private void openRfp(HashMap<String, String> param) {
        // Opens the linked RFP with management_type 1, using the RFP id as _id and the model name
        // RequestForPricing. Like the other two openers, it finishes the host activity.
        String id = param.get("_id");
        String wo_id = param.get("wo_id");
        String asset = param.get("aset");
        String asset_id = param.get("asset_id");
        String loc_name = param.get("loc_name");
        Intent intent = new Intent(getActivity(), RfpDetailsActivity.class);
        intent.putExtra("management_type", 1);
        intent.putExtra("_id", id);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("wo_id", wo_id);
        intent.putExtra("model_name", "RequestForPricing");
        intent.putExtra("aset", asset);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "RFP");
        intent.putExtra("module", "RFP");
        startActivity(intent);
        getActivity().finish();
    }

    //endregion

    //region Open Asset
    private void openAsset(HashMap<String, String> param) {
        // Stores the selected location and asset in preferences, then opens the asset detail
        // screen. Unlike the work order, proposal and RFP openers, it leaves the host activity
        // running. It is reached only from the asset-name tap, when the asset and location
        // statuses are both "1" and the invoice is not PMS.
        String ast_name_id = param.get("asset_id");
        String loc_name = param.get("loc_name");
        String location_id = param.get("location_id");
        String ast_name = param.get("ast_name");
        String ast_type = param.get("ast_type");
        String ast_type_id = param.get("ast_type_id");
        String ast_thumb = param.get("ast_thumb");
        String ast_large = param.get("ast_large");
        String ws = param.get("ast_ws");
        String customer_id = param.get("customer_id");
        String loc_status = param.get("location_status");
        // Records the warranty_tracking result from the last load, so the asset screen sees the
        // same flag.
        PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", is_general_asset_visible);
        PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
        PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_name_id);
        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
        PreferencesManager.getInstance().setPreferencesString("selected_location_status", loc_status);
        Intent intent = new Intent(getActivity(), AssetDetailActivity.class);
        intent.putExtra("name", ast_name);
        intent.putExtra("id", ast_name_id);
        intent.putExtra("type", ast_type);
        intent.putExtra("type_id", ast_type_id);
        intent.putExtra("cust_id", customer_id);
        intent.putExtra("ws", ws);
        intent.putExtra("image_large", ast_large);
        intent.putExtra("image_thumb", ast_thumb);
        intent.putExtra("location_id", location_id);
        intent.putExtra("list", "AL");
        intent.putExtra("_id", ast_name_id);
        intent.putExtra("model_name", "Asset");
        intent.putExtra("aset", ast_name);
        intent.putExtra("loc_name", loc_name);
        intent.putExtra("history", "Assets");
        intent.putExtra("module", "Asset");
        intent.putExtra("from", "3");
        startActivity(intent);
    }

    //endregion

    //region ApiCalling
    private void setInvoiceRequest() {
        // Turns off the pull spinner right away, then posts role_id plus the invoice id taken from
        // the host intent's _id extra. Request code 0 routes the reply to getInvoiceResponse()
        // through serverResponse(). Without a connection it only shows a toast, so the screen
        // keeps whatever it showed before.
        stopRefreshing();
        if (AppManager.isConnectingToInternet(getActivity())) {
            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            String invoice_id = getActivity().getIntent().getStringExtra("_id");
            // The user id is resolved from the parent and user ids here, but only role_id and
            // invoice_id are put into the request map.
            user_id = AppManager.getUserId(parent_id, user_id);
            String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "invoiceManagement");
            HashMap<String, String> param = new HashMap<>();
            param.put("role_id", role_id);
            param.put("invoice_id", invoice_id);
            // Request code 0 marks this as the invoice load in serverResponse(). Storing the call
            // in apiCall lets onDestroy() reach it.
            apiCall = new ApiCall(getActivity(), param, this, 0);
            apiCall.execute(url, "post");
        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * Parses the invoice reply and rebuilds the whole screen. On status "Success" with a record,
     * it resets the lists, derives display values through chains of defaults, fills the header and
     * rows, adds grid tiles by role and permission, then adds flags for customers. On failure it
     * shows the server message and may log out; on bad JSON it shows a server-error toast.
     * checkReadStatus() runs at the end in every case while the fragment is attached.
     */
    private void getInvoiceResponse(String response) {
        if (response != null) {
            // Ids listed in Invoice.flag_deactive end up here. The flag loop later marks any flag
            // whose id appears in this list.
            ArrayList<String> deactive = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing status or msg becomes "", so a reply without status falls into the
                // failure branch.
                String status = AppManager.isValidJson(jsonObject, "status") ? jsonObject.getString("status") : "";
                String msg = AppManager.isValidJson(jsonObject, "msg") ? jsonObject.getString("msg") : "";
                if (status.equalsIgnoreCase("Success")) {
                    // Rows and tiles are rebuilt only when a record is present. The flag section
                    // further down runs on any successful reply.
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        initializeListAndGridItem();
                        JSONObject recordObject = jsonObject.getJSONObject("record");
                        // Default asset status of "1". The asset and location actions stay enabled
                        // unless Assetbasic.status says otherwise.
                        String ast_status = "1";
                        // The user's email is stored as admin_email only for the service-provider
                        // role. The role falls back to "5" here when none is stored.
                        if (AppManager.isValidJson(recordObject, "User")) {
                            JSONObject user_object = recordObject.getJSONObject("User");
                            if (AppManager.isValidJson(user_object, "email")) {
                                String email = user_object.getString("email");
                                if (!AppManager.isValidString(email))
                                    email = "";
                                String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
                                if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE))
                                    PreferencesManager.getInstance().setPreferencesString("admin_email", email);
                            }
                        }
                        // warranty_tracking falls back to "0" when Assetbasic or the key is
                        // missing or invalid. Only the exact value "1" (any case) sets
                        // is_general_asset_visible.
                        String warranty_tracking;
                        if (AppManager.isValidJson(recordObject, "Assetbasic")) {
                            JSONObject assetbasic_object = recordObject.getJSONObject("Assetbasic");
                            warranty_tracking = AppManager.isValidJson(assetbasic_object, "warranty_tracking") ? assetbasic_object.getString("warranty_tracking") : "0";
                            if (!AppManager.isValidString(warranty_tracking))
                                warranty_tracking = "0";
                        } else {
                            warranty_tracking = "0";
                        }
                        is_general_asset_visible = warranty_tracking.equalsIgnoreCase("1");

                        // Any default_asset_status other than "0" becomes "1". The preference is
                        // written only when the key exists, and setDmtAction() and setAwAction()
                        // read the preference rather than this local, so a missing key leaves the
                        // value from an earlier load in effect.
                        String def_asset = "1";
                        if (AppManager.isValidJson(recordObject, "Asset")) {
                            JSONObject jsonObject1 = recordObject.getJSONObject("Asset");
                            if (jsonObject1.has("default_asset_status")) {
                                def_asset = jsonObject1.getString("default_asset_status").equalsIgnoreCase("0") ? "0" : "1";
                                PreferencesManager.getInstance().setPreferencesString("def_asset", def_asset);
                            }
                        }
                        // Display values start as "None" or "". Each is overwritten only by the
                        // WO, Invoice and location blocks below that find the matching key.
                        String loc_name = "None", ast_name = "None", ast_type = "None", wo_id = "", proposal_id = "", rfp_id = "",
                                location_id = "", wo_status_id, wo_type = "", purchase_order = "None", nte = "None";
                        // All work-order values, including the PMS decision, come from this block.
                        // Without a WO object, the ids stay empty and isPms keeps its previous
                        // value.
                        if (AppManager.isValidJson(recordObject, "WO")) {
                            JSONObject wo_object = recordObject.getJSONObject("WO");
                            // isPms is true when WO.pms_id is valid and not "0". Otherwise
                            // PmsAutoInvoiceMonthlys.pms_id gets the same test, and a missing
                            // object or key means false. For example, WO.pms_id "0" with a monthly
                            // pms_id of "17" gives isPms true and pms_id "17".
                            if (AppManager.isValidJson(wo_object, "pms_id")) {
                                pms_id = wo_object.getString("pms_id");
                                if (AppManager.isValidString(pms_id) && !pms_id.equalsIgnoreCase("0"))
                                    isPms = true;
                                else {
                                    if (AppManager.isValidJson(recordObject, "PmsAutoInvoiceMonthlys")) {
                                        JSONObject pms_object = recordObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                        if (AppManager.isValidJson(pms_object, "pms_id")) {
                                            pms_id = pms_object.getString("pms_id");
                                            if (AppManager.isValidString(pms_id) && !pms_id.equalsIgnoreCase("0"))
                                                isPms = true;
                                            else
                                                isPms = false;
                                        } else
                                            isPms = false;
                                    } else
                                        isPms = false;
                                }
                            } else {
                                if (AppManager.isValidJson(recordObject, "PmsAutoInvoiceMonthlys")) {
                                    JSONObject pms_object = recordObject.getJSONObject("PmsAutoInvoiceMonthlys");
                                    if (AppManager.isValidJson(pms_object, "pms_id")) {
                                        pms_id = pms_object.getString("pms_id");
                                        if (AppManager.isValidString(pms_id) && !pms_id.equalsIgnoreCase("0"))
                                            isPms = true;
                                        else
                                            isPms = false;
                                    } else
                                        isPms = false;
                                } else
                                    isPms = false;
                            }
                            // For PMS invoices, the location name comes from PmLocation and falls
                            // back to Location and then to the n/a text. The asset type comes from
                            // PmAssettype and falls back to Assettype. The asset name is fixed as
                            // "Multiple Asset".
                            if (isPms) {
                                if (AppManager.isValidJson(recordObject, "PmLocation")) {
                                    JSONObject pm_location_object = recordObject.getJSONObject("PmLocation");
                                    loc_name = pm_location_object.getString("location_name");
                                    if (!AppManager.isValidString(loc_name)) {
                                        if (AppManager.isValidJson(recordObject, "Location")) {
                                            JSONObject jsonObject1 = recordObject.getJSONObject("Location");
                                            if (jsonObject1.has("location_name")) {
                                                loc_name = "" + jsonObject1.getString("location_name");
                                                if (!AppManager.isValidString(loc_name))
                                                    loc_name = getResources().getString(R.string.na);
                                            }
                                        }
                                    }
                                } else
                                    loc_name = "None";
                                if (AppManager.isValidJson(recordObject, "PmAssettype")) {
                                    JSONObject pm_asset_object = recordObject.getJSONObject("PmAssettype");
                                    ast_type = pm_asset_object.getString("description");
                                    if (!AppManager.isValidString(ast_type)) {
                                        if (AppManager.isValidJson(recordObject, "Assettype")) {
                                            JSONObject jsonObject1 = recordObject.getJSONObject("Assettype");
                                            if (jsonObject1.has("description")) {
                                                ast_type = "" + jsonObject1.getString("description");
                                                if (!AppManager.isValidString(ast_type))
                                                    ast_type = getString(R.string.na);
                                            }
                                        }
                                    }
                                } else
                                    ast_type = "None";
                                ast_name = "Multiple Asset";
                            } else {
                                loc_name = "None";
                                ast_name = "None";
                                ast_type = "None";
                            }
                            // Each linked id follows the same rule: missing or "0" becomes "", and
                            // an invalid value becomes the n/a text. An empty id suppresses the
                            // matching row, so proposal_id "0" shows no Proposal row.
                            if (AppManager.isValidJson(wo_object, "work_order_id")) {
                                wo_id = "" + wo_object.getString("work_order_id");
                                if (!AppManager.isValidString(wo_id))
                                    wo_id = getResources().getString(R.string.na);
                                if (wo_id.equalsIgnoreCase("0"))
                                    wo_id = "";
                            } else
                                wo_id = "";
                            if (AppManager.isValidJson(wo_object, "proposal_id")) {
                                proposal_id = "" + wo_object.getString("proposal_id");
                                if (!AppManager.isValidString(proposal_id))
                                    proposal_id = getResources().getString(R.string.na);
                                if (proposal_id.equalsIgnoreCase("0"))
                                    proposal_id = "";
                            } else
                                proposal_id = "";
                            if (AppManager.isValidJson(wo_object, "request_for_pricing_id")) {
                                rfp_id = "" + wo_object.getString("request_for_pricing_id");
                                if (!AppManager.isValidString(rfp_id))
                                    rfp_id = getResources().getString(R.string.na);
                                if (rfp_id.equalsIgnoreCase("0"))
                                    rfp_id = "";
                            } else
                                rfp_id = "";
                            // wo_status_id is only read here.
                            if (AppManager.isValidJson(wo_object, "wo_status_id")) {
                                wo_status_id = "" + wo_object.getString("wo_status_id");
                                if (!AppManager.isValidString(wo_status_id))
                                    wo_status_id = "";
                            }

                            // wo_type becomes the n/a text when the value is invalid and "" when
                            // the key is missing. It is shown as a plain row.
                            if (AppManager.isValidJson(wo_object, "wo_type")) {
                                wo_type = "" + wo_object.getString("wo_type");
                                if (!AppManager.isValidString(wo_type))
                                    wo_type = getResources().getString(R.string.na);
                            } else
                                wo_type = "";
                            // The purchase order is kept for the amounts tile, not for a list row.
                            // setDetails() stores it under cust_purchase_order.
                            if (AppManager.isValidJson(wo_object, "cust_purchase_order")) {
                                purchase_order = "" + wo_object.getString("cust_purchase_order");
                                if (!AppManager.isValidString(purchase_order))
                                    purchase_order = getResources().getString(R.string.na);
                            } else
                                purchase_order = "None";
                            // The WO location may be replaced below by UL.location_id and finally
                            // by "None".
                            if (AppManager.isValidJson(wo_object, "location_id"))
                                location_id = wo_object.getString("location_id");
                            else
                                location_id = "";
                            // The asset id goes into the ast_name_id preference rather than a
                            // local. It is read back before dmt_param is built and again inside
                            // the dmt and warranty click handlers.
                            if (AppManager.isValidJson(wo_object, "asset_id")) {
                                String ast_id = wo_object.getString("asset_id");
                                if (!AppManager.isValidString(ast_id))
                                    ast_id = getResources().getString(R.string.na);
                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_id);
                            } else
                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", "");
                            // raised_nte is shown as is unless it equals "0"; then the nte field
                            // is used when present and isNte is set. For example, raised_nte "0"
                            // with nte "500" gives "500" and isNte true, while raised_nte "750"
                            // gives "750" and isNte false. An invalid result shows the n/a text
                            // with isNte true.
                            if (AppManager.isValidJson(wo_object, "raised_nte")) {
                                isNte = false;
                                nte = "" + wo_object.getString("raised_nte");
                                if (nte.equalsIgnoreCase("0")) {
                                    if (wo_object.has("nte")) {
                                        isNte = true;
                                        nte = "" + wo_object.getString("nte");
                                    }
                                }
                                if (!AppManager.isValidString(nte)) {
                                    isNte = true;
                                    nte = getResources().getString(R.string.na);
                                }
                            } else
                                nte = "None";
                        }
                        // When the WO gave no usable location id, UL.location_id is tried, then
                        // "None". The result is published in the host intent's location_id extra
                        // for other screens.
                        if (!AppManager.isValidString(location_id) && AppManager.isValidJson(recordObject, "UL")) {
                            JSONObject ul_object = recordObject.getJSONObject("UL");
                            if (AppManager.isValidJson(ul_object, "location_id"))
                                location_id = ul_object.getString("location_id");
                        }
                        if (!AppManager.isValidString(location_id))
                            location_id = "None";
                        getActivity().getIntent().putExtra("location_id", location_id);
                        String inv_status = "";
                        // inv_status comes from INVStatus.description. It is stored in every grid
                        // tile as its status, and for service providers it decides whether a More
                        // Info tile can appear.
                        if (AppManager.isValidJson(recordObject, "INVStatus")) {
                            JSONObject invstatus_object = recordObject.getJSONObject("INVStatus");
                            if (invstatus_object.has("description")) {
                                inv_status = "" + invstatus_object.getString("description");
                                if (!AppManager.isValidString(inv_status))
                                    inv_status = getResources().getString(R.string.na);
                            }
                        }
                        String acurrent_assign = "";
                        if (AppManager.isValidJson(recordObject, "InvoiceApprovers")) {
                            JSONObject approvers_object = recordObject.getJSONObject("InvoiceApprovers");
                            if (AppManager.isValidJson(approvers_object, "current_assign"))
                                acurrent_assign = "" + approvers_object.getString("current_assign");
                        }
                        // Every amount falls back to "None" when its key is missing and to the n/a
                        // text when the value is invalid. remianing_budget uses the n/a text in
                        // both cases. The key spelling matches the reply as it stands.
                        String submitted_by = "", invoice_id = "", customer_id = "";
                        String labor = "None", material = "None", freight = "None", tax = "None", other = "None", total_amount = "None",
                                total_budget = "None", remianing_budget = "None";
                        if (AppManager.isValidJson(recordObject, "Invoice")) {
                            JSONObject invoice_object = recordObject.getJSONObject("Invoice");
                            if (AppManager.isValidJson(invoice_object, "submitted_by")) {
                                submitted_by = "" + invoice_object.getString("submitted_by");
                                if (!AppManager.isValidString(submitted_by))
                                    submitted_by = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(invoice_object, "invoice_id")) {
                                invoice_id = "" + invoice_object.getString("invoice_id");
                                if (!AppManager.isValidString(invoice_id))
                                    invoice_id = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(invoice_object, "customer_id")) {
                                customer_id = "" + invoice_object.getString("customer_id");
                                if (!AppManager.isValidString(customer_id))
                                    customer_id = getResources().getString(R.string.na);
                                // The customer id is published to the host intent only when the
                                // Invoice object contains it.
                                getActivity().getIntent().putExtra("customer_id", customer_id);
                            }
                            if (AppManager.isValidJson(invoice_object, "labor")) {
                                labor = "" + invoice_object.getString("labor");
                                if (!AppManager.isValidString(labor))
                                    labor = getResources().getString(R.string.na);
                            } else
                                labor = "None";
                            if (AppManager.isValidJson(invoice_object, "material")) {
                                material = "" + invoice_object.getString("material");
                                if (!AppManager.isValidString(material))
                                    material = getResources().getString(R.string.na);
                            } else
                                material = "None";
                            if (AppManager.isValidJson(invoice_object, "freight")) {
                                freight = "" + invoice_object.getString("freight");
                                if (!AppManager.isValidString(freight))
                                    freight = getResources().getString(R.string.na);
                            } else
                                freight = "None";
                            if (AppManager.isValidJson(invoice_object, "tax")) {
                                tax = "" + invoice_object.getString("tax");
                                if (!AppManager.isValidString(tax))
                                    tax = getResources().getString(R.string.na);
                            } else
                                tax = "None";
                            if (AppManager.isValidJson(invoice_object, "other")) {
                                other = "" + invoice_object.getString("other");
                                if (!AppManager.isValidString(other))
                                    other = getResources().getString(R.string.na);
                            } else
                                other = "None";
                            if (AppManager.isValidJson(invoice_object, "total_amount")) {
                                total_amount = "" + invoice_object.getString("total_amount");
                                if (!AppManager.isValidString(total_amount))
                                    total_amount = getResources().getString(R.string.na);
                            } else
                                total_amount = "None";
                            if (AppManager.isValidJson(invoice_object, "total_budget")) {
                                total_budget = "" + invoice_object.getString("total_budget");
                                if (!AppManager.isValidString(total_budget))
                                    total_budget = getResources().getString(R.string.na);
                            } else
                                total_budget = "None";
                            if (AppManager.isValidJson(invoice_object, "remianing_budget")) {
                                remianing_budget = "" + invoice_object.getString("remianing_budget");
                                if (!AppManager.isValidString(remianing_budget))
                                    remianing_budget = getResources().getString(R.string.na);
                            } else
                                remianing_budget = getResources().getString(R.string.na);
                            // flag_deactive is a comma-separated list of flag ids; "3,7" yields
                            // the entries "3" and "7". An invalid value becomes "0", which adds
                            // the single id "0".
                            if (AppManager.isValidJson(invoice_object, "flag_deactive")) {
                                String flag_deactive = invoice_object.getString("flag_deactive");
                                if (!AppManager.isValidString(flag_deactive))
                                    flag_deactive = "0";
                                String[] split = flag_deactive.split(",");
                                for (int i = 0; i < split.length; i++)
                                    deactive.add(split[i]);
                            }
                        }
                        // locationName starts from the loc_name decided in the WO block, so for
                        // PMS invoices it already holds the PM location name. The address is built
                        // up piece by piece from here on.
                        String loc_status = "", locationName = loc_name, locationStatus = "", storeNumber = "None"
                                , phone_number, address1 = "", address2 = "", state = "",
                                city = "", zipcode = "", companyName = "", customerCompany = ""
                                , address = "", lat = "", lon = ""
                                ;
                        // Non-PMS invoices read location name, status, store number, address lines
                        // and coordinates only from Location.
                        if (!isPms) {
                            if (AppManager.isValidJson(recordObject, "Location")) {
                                JSONObject location_object = recordObject.getJSONObject("Location");
                                if (AppManager.isValidJson(location_object, "location_status"))
                                    loc_status = location_object.getString("location_status");
                                if (AppManager.isValidJson(location_object, "location_name")) {
                                    locationName = "" + location_object.getString("location_name");
                                    if (!AppManager.isValidString(locationName))
                                        locationName = getResources().getString(R.string.na);
                                }
                                if (AppManager.isValidJson(location_object, "status"))
                                    locationStatus = "" + location_object.getString("status");
                                else
                                    locationStatus = "";
                                if (AppManager.isValidJson(location_object, "store_number")) {
                                    storeNumber = location_object.getString("store_number");
                                    if (!AppManager.isValidString(storeNumber))
                                        storeNumber = "None";
                                }
                                if (AppManager.isValidJson(location_object, "address1")) {
                                    address1 = location_object.getString("address1");
                                    if (!AppManager.isValidString(address1))
                                        address1 = "";
                                }
                                // The address starts with address1. address2, city, state and
                                // zipcode are each appended after ", " only when non-empty. For
                                // example, "12 Main St" with city "Springfield", state "IL" and
                                // zip "62701" gives "12 Main St, Springfield, IL, 62701".
                                address = address + address1;
                                if (AppManager.isValidJson(location_object, "address2")) {
                                    address2 = location_object.getString("address2");
                                    if (!AppManager.isValidString(address2))
                                        address2 = "";
                                }

                                if (!address2.isEmpty())
                                    address = address + ", " + address2;
                                if (AppManager.isValidJson(location_object, "latitude")) {
                                    lat = location_object.getString("latitude");
                                    if (!AppManager.isValidString(lat))
                                        lat = "";
                                }
                                if (AppManager.isValidJson(location_object, "longitude")) {
                                    lon = location_object.getString("longitude");
                                    if (!AppManager.isValidString(lon))
                                        lon = "";
                                }
                            }
                        } else {
                            // PMS invoices prefer Location and read the same keys as the non-PMS
                            // branch.
                            if (AppManager.isValidJson(recordObject, "Location")) {
                                JSONObject location_object = recordObject.getJSONObject("Location");
                                if (AppManager.isValidJson(location_object, "location_status"))
                                    loc_status = location_object.getString("location_status");
                                if (AppManager.isValidJson(location_object, "location_name")) {
                                    locationName = "" + location_object.getString("location_name");
                                    if (!AppManager.isValidString(locationName))
                                        locationName = getResources().getString(R.string.na);
                                }
                                if (AppManager.isValidJson(location_object, "status"))
                                    locationStatus = "" + location_object.getString("status");
                                else
                                    locationStatus = "";
                                if (AppManager.isValidJson(location_object, "store_number")) {
                                    storeNumber = location_object.getString("store_number");
                                    if (!AppManager.isValidString(storeNumber))
                                        storeNumber = "None";
                                }
                                if (AppManager.isValidJson(location_object, "address1")) {
                                    address1 = location_object.getString("address1");
                                    if (!AppManager.isValidString(address1))
                                        address1 = "";
                                }
                                address = address + address1;
                                if (AppManager.isValidJson(location_object, "address2")) {
                                    address2 = location_object.getString("address2");
                                    if (!AppManager.isValidString(address2))
                                        address2 = "";
                                }
                                if (!address2.isEmpty())
                                    address = address + ", " + address2;
                                if (AppManager.isValidJson(location_object, "latitude")) {
                                    lat = location_object.getString("latitude");
                                    if (!AppManager.isValidString(lat))
                                        lat = "";
                                }
                                if (AppManager.isValidJson(location_object, "longitude")) {
                                    lon = location_object.getString("longitude");
                                    if (!AppManager.isValidString(lon))
                                        lon = "";
                                }
                            } else if (AppManager.isValidJson(recordObject, "PmLocation")) {
                                JSONObject location_object = recordObject.getJSONObject("PmLocation");
                                if (location_object.has("store_number") && !location_object.isNull("store_number")) {
                                    storeNumber = location_object.getString("store_number");
                                    if (!AppManager.isValidString(storeNumber))
                                        storeNumber = "None";
                                } else
                                    storeNumber = "None";
                                if (location_object.has("address1") && !location_object.isNull("address1")) {
                                    address1 = location_object.getString("address1");
                                    if (!AppManager.isValidString(address1))
                                        address1 = "";
                                }
                                address = address + address1;
                                if (location_object.has("address2") && !location_object.isNull("address2")) {
                                    address2 = location_object.getString("address2");
                                    if (!AppManager.isValidString(address2))
                                        address2 = "";
                                }
                                if (!address2.isEmpty())
                                    address = address + ", " + address2;
                                if (location_object.has("latitude") && !location_object.isNull("latitude")) {
                                    lat = location_object.getString("latitude");
                                    if (!AppManager.isValidString(lat))
                                        lat = "";
                                }
                                if (location_object.has("longitude") && !location_object.isNull("longitude")) {
                                    lon = location_object.getString("longitude");
                                    if (!AppManager.isValidString(lon))
                                        lon = "";
                                }
                            }
                        }

                        // City, state and zipcode are appended from top-level record objects for
                        // both PMS and non-PMS invoices.
                        if (AppManager.isValidJson(recordObject, "City")) {
                            JSONObject city_object = recordObject.getJSONObject("City");
                            if (AppManager.isValidJson(city_object, "city_name")) {
                                city = "" + city_object.getString("city_name");
                                if (!AppManager.isValidString(city))
                                    city = "";
                            }
                        }
                        if (!city.isEmpty())
                            address = address + ", " + city;
                        if (AppManager.isValidJson(recordObject, "State")) {
                            JSONObject state_object = recordObject.getJSONObject("State");
                            if (state_object.has("state_name")) {
                                state = "" + state_object.getString("state_name");
                                if (!AppManager.isValidString(state))
                                    state = "";
                            }
                        }
                        if (!state.isEmpty())
                            address = address + ", " + state;
                        if (AppManager.isValidJson(recordObject, "Zipcode")) {
                            JSONObject zipcode_object = recordObject.getJSONObject("Zipcode");
                            if (zipcode_object.has("zipcode")) {
                                zipcode = "" + zipcode_object.getString("zipcode");
                                if (!AppManager.isValidString(zipcode))
                                    zipcode = "";
                            }
                        }
                        if (!zipcode.isEmpty())
                            address = address + ", " + zipcode;
                        // phone_number defaults to the n/a text and is replaced only by a valid
                        // UserProfile.phone_number. The phone row later compares it with the na_na
                        // string to decide whether to make it clickable.
                        phone_number = getString(R.string.na);
                        if (AppManager.isValidJson(recordObject, "UserProfile")) {
                            JSONObject userprofile_object = recordObject.getJSONObject("UserProfile");
                            if (userprofile_object.has("company_name")) {
                                companyName = "" + userprofile_object.getString("company_name");
                                if (!AppManager.isValidString(companyName))
                                    companyName = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(userprofile_object, "phone_number"))
                                phone_number = userprofile_object.getString("phone_number");
                        }
                        // The customer's company is shown only in the service-provider layout of
                        // the rows.
                        if (AppManager.isValidJson(recordObject, "CustomerProfiles")) {
                            JSONObject customerprofile_object = recordObject.getJSONObject("CustomerProfiles");
                            if (customerprofile_object.has("company_name")) {
                                customerCompany = "" + customerprofile_object.getString("company_name");
                                if (!AppManager.isValidString(customerCompany))
                                    customerCompany = getResources().getString(R.string.na);
                            }
                        }
                        // The category name defaults to the n/a text and the id to "". Both go
                        // into the category-change parameters when that row is editable.
                        String category_name = getString(R.string.na), category_id = "";
                        if (AppManager.isValidJson(recordObject, "CategoryTypes")) {
                            JSONObject category_object = recordObject.getJSONObject("CategoryTypes");
                            if (AppManager.isValidJson(category_object, "category_type_name"))
                                category_name = category_object.getString("category_type_name");
                            if (AppManager.isValidJson(category_object, "category_type_id"))
                                category_id = category_object.getString("category_type_id");
                        }

                        // When Assetbasic is present, it supplies images, the type id, the status
                        // and ws. PMS invoices keep "Multiple Asset" and the PM asset type instead
                        // of Assetbasic's name and type. Missing images become "None" and invalid
                        // ones become "". ws is read with getInt and turned into text, with "0"
                        // when the key is absent.
                        String ast_large = "None", ast_id = "", ast_thumb = "None", ws = "0";
                        if (AppManager.isValidJson(recordObject, "Assetbasic")) {
                            JSONObject asset_object = recordObject.getJSONObject("Assetbasic");
                            if (!isPms) {
                                if (asset_object.has("asset_name")) {
                                    ast_name = "" + asset_object.getString("asset_name");
                                    if (!AppManager.isValidString(ast_name))
                                        ast_name = getResources().getString(R.string.na);
                                }
                            } else
                                ast_name = "Multiple Asset";
                            if (asset_object.has("large_img")) {
                                ast_large = asset_object.getString("large_img");
                                if (!AppManager.isValidString(ast_large))
                                    ast_large = "";
                            } else
                                ast_large = "None";
                            if (asset_object.has("Thumbnail")) {
                                ast_thumb = asset_object.getString("Thumbnail");
                                if (!AppManager.isValidString(ast_thumb))
                                    ast_thumb = "";
                            } else
                                ast_thumb = "None";
                            if (!isPms) {
                                if (asset_object.has("asset_type")) {
                                    ast_type = asset_object.getString("asset_type");
                                    if (!AppManager.isValidString(ast_type))
                                        ast_type = "None";
                                }
                            }
                            if (asset_object.has("asset_type_id")) {
                                ast_id = asset_object.getString("asset_type_id");
                                if (!AppManager.isValidString(ast_id))
                                    ast_id = "";
                            }
                            if (asset_object.has("status")) {
                                ast_status = asset_object.getString("status");
                                if (!AppManager.isValidString(ast_status))
                                    ast_status = "1";
                            } else
                                ast_status = "1";
                            if (asset_object.has("warranty_status")) {
                                ws = "" + asset_object.getInt("warranty_status");
                                if (!AppManager.isValidString(ws))
                                    ws = "";
                            } else
                                ws = "0";
                        } else {
                            ast_id = "";
                            ast_thumb = "None";
                            ast_large = "None";
                            ast_status = "1";
                            ws = "0";
                        }
                        // The description is read only when AssetFailureTypes and its description
                        // are present and not null; otherwise the row shows "None".
                        String failure_type = "None";
                        if (!recordObject.isNull("AssetFailureTypes") && recordObject.has("AssetFailureTypes")) {
                            JSONObject object = recordObject.getJSONObject("AssetFailureTypes");
                            if (!object.isNull("description") && object.has("description"))
                                failure_type = object.getString("description");
                        }
                        // Reads back the id stored by the WO block. If this reply had no WO, the
                        // value left by an earlier load is used.
                        String ast_name_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                        // One map feeds the four header setup methods below and every click
                        // handler they attach. Each value is a non-null string, which those
                        // methods rely on when calling equalsIgnoreCase and trim.
                        HashMap<String, String> dmt_param = new HashMap<>();
                        dmt_param.put("location_id", location_id);
                        dmt_param.put("loc_name", locationName);
                        dmt_param.put("ast_name", ast_name);
                        dmt_param.put("asset_id", ast_name_id);
                        dmt_param.put("ast_type", ast_type);
                        dmt_param.put("ast_type_id", ast_id);
                        dmt_param.put("ast_thumb", ast_thumb);
                        dmt_param.put("ast_large", ast_large);
                        dmt_param.put("ast_ws", ws);
                        dmt_param.put("ast_status", ast_status);
                        dmt_param.put("def_asset", def_asset);
                        dmt_param.put("customer_id", customer_id);
                        dmt_param.put("location_status", loc_status);

                        // Publishes the resolved location and asset names to the host intent for
                        // other screens that read its extras.
                        getActivity().getIntent().putExtra("loc_name", locationName);
                        getActivity().getIntent().putExtra("aset", ast_name);
                        // setActionOnAstName() runs after setTopView() because both set txt_name.
                        // Running last lets it apply the theme colour or black on top of the plain
                        // text. setDmtAction() and setActionOnAstName() receive Location.status,
                        // not location_status.
                        setDmtAction(dmt_param, locationStatus);
                        setAwAction(dmt_param);
                        setTopView(dmt_param);
                        setActionOnAstName(dmt_param, locationStatus);
                        HashMap<String, String> param_list = new HashMap<>();
                        // The invoice id row always comes first and is never clickable.
                        ListItems listItems1 = new ListItems(getResources().getString(R.string.invoice_invoice), invoice_id, false, -1);
                        listItems.add(listItems1);
                        // Each linked row carries its own map. openWorkOrder() reads wo_id, while
                        // the proposal and RFP openers read _id, which holds their own id.
                        if (!wo_id.trim().isEmpty()) {
                            param_list = new HashMap<>();
                            param_list.put("_id", invoice_id);
                            param_list.put("asset_id", ast_name_id);
                            param_list.put("wo_id", wo_id);
                            param_list.put("aset", ast_name);
                            param_list.put("loc_name", locationName);
                            listItems1 = new ListItems(getResources().getString(R.string.invoice_wo), wo_id, true, WORK_ORDER, param_list);
                            listItems.add(listItems1);
                        }
                        if (!proposal_id.trim().isEmpty()) {
                            param_list = new HashMap<>();
                            param_list.put("_id", proposal_id);
                            param_list.put("asset_id", ast_name_id);
                            param_list.put("wo_id", wo_id);
                            param_list.put("aset", ast_name);
                            param_list.put("loc_name", locationName);
                            listItems1 = new ListItems(getResources().getString(R.string.h_prp_), proposal_id, true, PROPOSAL, param_list);
                            listItems.add(listItems1);
                        }
                        if (!rfp_id.trim().isEmpty()) {
                            param_list = new HashMap<>();
                            param_list.put("_id", rfp_id);
                            param_list.put("asset_id", ast_name_id);
                            param_list.put("wo_id", wo_id);
                            param_list.put("aset", ast_name);
                            param_list.put("loc_name", locationName);
                            listItems1 = new ListItems(getResources().getString(R.string.h_rfp_t), rfp_id, true, RFP, param_list);
                            listItems.add(listItems1);
                        }
                        // Service providers see customer company, location, address and store
                        // number. Other roles see location, address, store number,
                        // service-provider company and phone. Both layouts make the address row
                        // open the map.
                        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
                        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            listItems1 = new ListItems(getResources().getString(R.string.invoice_custmore), customerCompany, false, -1);
                            listItems.add(listItems1);
                            listItems1 = new ListItems(getResources().getString(R.string.invoice_loc), locationName, false, -1);
                            listItems.add(listItems1);
                            param_list = new HashMap<>();
                            param_list.put("latitude", lat);
                            param_list.put("longitude", lon);
                            param_list.put("invoice_id", invoice_id);
                            listItems1 = new ListItems(getResources().getString(R.string.wom_address), address, true, COMPLETE_ADDRESS, param_list);
                            listItems.add(listItems1);
                            listItems1 = new ListItems(getResources().getString(R.string.wo_store_no), storeNumber, false, -1);
                            listItems.add(listItems1);
                        } else {
                            listItems1 = new ListItems(getResources().getString(R.string.invoice_loc), locationName, false, -1);
                            listItems.add(listItems1);
                            param_list = new HashMap<>();
                            param_list.put("latitude", lat);
                            param_list.put("longitude", lon);
                            param_list.put("invoice_id", invoice_id);
                            listItems1 = new ListItems(getResources().getString(R.string.wom_address), address, true, COMPLETE_ADDRESS, param_list);
                            listItems.add(listItems1);
                            listItems1 = new ListItems(getResources().getString(R.string.wo_store_no), storeNumber, false, -1);
                            listItems.add(listItems1);
                            listItems1 = new ListItems(getResources().getString(R.string.invoice_sp), companyName, false, -1);
                            listItems.add(listItems1);
                            // The phone row is clickable unless its text equals the na_na string.
                            // A clickable row routes through CALL to the call confirmation dialog.
                            if (phone_number.equalsIgnoreCase(getString(R.string.na_na))) {
                                listItems1 = new ListItems(getResources().getString(R.string.wo_phoneNumber), phone_number, false, -1);
                                listItems.add(listItems1);
                            } else {
                                param_list = new HashMap<>();
                                param_list.put("phone_number", phone_number);
                                listItems1 = new ListItems(getResources().getString(R.string.wo_phoneNumber), phone_number, true, CALL, param_list);
                                listItems.add(listItems1);
                            }
                        }
                        listItems1 = new ListItems(getResources().getString(R.string.invoice_sb), submitted_by, false, -1);
                        listItems.add(listItems1);
                        // The category row is editable only for the customer role when
                        // ivp_category_edit is 1. Every other case shows it as plain text.
                        int ivp_category_edit = PreferencesManager.getInstance().getPreferencesInt("ivp_category_edit", 0);
                        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                            if (ivp_category_edit == 1) {
                                param_list = new HashMap<>();
                                param_list.put("category_type_name", category_name);
                                param_list.put("old_category_id", category_id);
                                param_list.put("ref_id", invoice_id);
                                param_list.put("model_name", MODEL_INVOICE);
                                listItems1 = new ListItems(getResources().getString(R.string.invoice_category), category_name, true, CATEGORY, param_list);
                                listItems.add(listItems1);
                            } else {
                                listItems1 = new ListItems(getResources().getString(R.string.invoice_category), category_name, false, -1);
                                listItems.add(listItems1);
                            }
                        } else {
                            listItems1 = new ListItems(getResources().getString(R.string.invoice_category), category_name, false, -1);
                            listItems.add(listItems1);
                        }
                        listItems1 = new ListItems(getResources().getString(R.string.invoice_wot), wo_type, false, -1);
                        listItems.add(listItems1);
                        listItems1 = new ListItems(getResources().getString(R.string.invoice_status), inv_status, false, -1);
                        listItems.add(listItems1);
                        listItems1 = new ListItems(getResources().getString(R.string.invoice_fail_type), failure_type, false, -1);
                        listItems.add(listItems1);
                        // AssignedTo is parsed with Gson into a list of User objects. It gets a
                        // row only when non-null and non-empty, using the ListItems constructor
                        // that takes the list.
                        if (!recordObject.isNull("AssignedTo") && recordObject.has("AssignedTo")) {
                            Type type = new TypeToken<List<User>>() {
                            }.getType();
                            List<User> items = new Gson().fromJson(recordObject.getString("AssignedTo"), type);
                            if (items.size() > 0) {
                                listItems1 = new ListItems(getResources().getString(R.string.assigned_to), items);
                                listItems.add(listItems1);
                            }
                        }

                        // The list is complete at this point. Grid tiles are added next and their
                        // adapter is notified separately.
                        managementListItemAdapter.notifyDataSetChanged();
                        // Replaces the flag parameters with this invoice's id (under the key
                        // refrence_id as spelled), the module name and the device type.
                        // FlagDialogue later receives them.
                        flag_param = new HashMap<>();
                        flag_param.put("refrence_id", invoice_id);
                        flag_param.put("module", "Invoice");
                        flag_param.put("deviceType", "android");
                        // Each action switch defaults to 0 when missing. Without an action_icons
                        // object, invoiceActionItem stays null and no approve, reject, more-info,
                        // hold or not-fixed tile is added for non-service-provider roles.
                        InvoiceActionItem invoiceActionItem = null;
                        if (AppManager.isValidJson(recordObject, "action_icons")) {
                            JSONObject jsonObject1 = recordObject.getJSONObject("action_icons");
                            int accept = 0, reject = 0, more_info = 0, not_fixed = 0, hold = 0, paid_json = 0;
                            if (AppManager.isValidJson(jsonObject1, "accept")) {
                                accept = jsonObject1.getInt("accept");
                            }
                            if (AppManager.isValidJson(jsonObject1, "reject")) {
                                reject = jsonObject1.getInt("reject");
                            }
                            if (AppManager.isValidJson(jsonObject1, "more_info")) {
                                more_info = jsonObject1.getInt("more_info");
                            }
                            if (AppManager.isValidJson(jsonObject1, "not_fixed")) {
                                not_fixed = jsonObject1.getInt("not_fixed");
                            }
                            if (AppManager.isValidJson(jsonObject1, "hold")) {
                                hold = jsonObject1.getInt("hold");
                            }
                            if (AppManager.isValidJson(jsonObject1, "paid")) {
                                paid_json = jsonObject1.getInt("paid");
                            }
                            invoiceActionItem = new InvoiceActionItem(accept, reject, more_info, not_fixed, hold, paid_json);
                        }
                        // Tiles appear in call order, starting with the amounts tile. Service
                        // providers also get a More Info tile, but only when inv_status is exactly
                        // "More Information" and ivp_more_info is 1. Other roles need both the
                        // permission preference and the action flag set to 1 for each tile; for
                        // example, ivp_approve 1 with accept 1 and ivp_reject 0 gives Details then
                        // Approve.
                        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                            switch (inv_status) {
                                case "More Information":
                                    setDetails(inv_status, purchase_order, labor, material, freight, tax, other, total_amount, total_budget, remianing_budget, nte);
                                    int ivp_more_info = PreferencesManager.getInstance().getPreferencesInt("ivp_more_info", 0);
                                    if (ivp_more_info == 1) {
                                        setMiStatus(invoice_id, inv_status);
                                    }
                                    break;
                                default:
                                    setDetails(inv_status, purchase_order, labor, material, freight, tax, other, total_amount, total_budget, remianing_budget, nte);
                                    break;
                            }
                        } else {
                            setDetails(inv_status, purchase_order, labor, material, freight, tax, other, total_amount, total_budget, remianing_budget, nte);
                            if (invoiceActionItem != null) {
                                int ivp_approve = PreferencesManager.getInstance().getPreferencesInt("ivp_approve", 0);
                                if (ivp_approve == 1) {
                                    if (invoiceActionItem.accept == 1)
                                        setApproveInvoiceStatus(inv_status, invoice_id);
                                }
                                int ivp_reject = PreferencesManager.getInstance().getPreferencesInt("ivp_reject", 0);
                                if (ivp_reject == 1) {
                                    if (invoiceActionItem.reject == 1)
                                        setRejectInvoiceStatus(inv_status, invoice_id);
                                }
                                int ivp_more_info = PreferencesManager.getInstance().getPreferencesInt("ivp_more_info", 0);
                                if (ivp_more_info == 1) {
                                    if (invoiceActionItem.moreInfo == 1)
                                        setMiStatus(invoice_id, inv_status);
                                }
                                int ivp_hold = PreferencesManager.getInstance().getPreferencesInt("ivp_hold", 0);
                                if (ivp_hold == 1) {
                                    if (invoiceActionItem.hold == 1)
                                        setHoldStatus(inv_status, invoice_id);
                                }
                                int ivp_not_fixed = PreferencesManager.getInstance().getPreferencesInt("ivp_not_fixed", 0);
                                if (ivp_not_fixed == 1) {
                                    if (invoiceActionItem.notFixed == 1)
                                        setNotFixed(inv_status, invoice_id);
                                }
                            }
                        }
                        // The grid is notified after all action tiles are added. The flag tile may
                        // follow below with a second notify.
                        managementGridAdapter.notifyDataSetChanged();
                    }

                    // Flags are handled only for the customer role. When ivp_view_flag is 0,
                    // flagItems is replaced with an empty list. Otherwise each Flag entry becomes
                    // a FlagItems with missing fields as "", marked when its id is listed in
                    // deactive and editable when ivp_edit_flag is 1.
                    if (PreferencesManager.getInstance().getPreferencesString("role_id", "").equals(Constants.CUSTOMER_ROLE)) {
                        if (AppManager.isValidJson(jsonObject, "flags")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("flags");
                            FlagItems flagItem;
                            boolean isEdit = PreferencesManager.getInstance().getPreferencesInt("ivp_edit_flag", 0) == 1;
                            if (PreferencesManager.getInstance().getPreferencesInt("ivp_view_flag", 0) == 0) {
                                flagItems = new ArrayList<>();
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    if (AppManager.isValidJson(jsonObject1, "Flag")) {
                                        JSONObject jsonObject2 = jsonObject1.getJSONObject("Flag");
                                        String flags_id = AppManager.isValidJson(jsonObject2, "flags_id") ? jsonObject2.getString("flags_id") : "";
                                        String flag_color = AppManager.isValidJson(jsonObject2, "flag_color") ? jsonObject2.getString("flag_color") : "";
                                        String used_where = AppManager.isValidJson(jsonObject2, "used_where") ? jsonObject2.getString("used_where") : "";
                                        String flag_name = AppManager.isValidJson(jsonObject2, "flag_name") ? jsonObject2.getString("flag_name") : "";
                                        String user_id = AppManager.isValidJson(jsonObject2, "user_id") ? jsonObject2.getString("user_id") : "";
                                        String flag_status = AppManager.isValidJson(jsonObject2, "status") ? jsonObject2.getString("status") : "";
                                        boolean isContain = false;
                                        if (deactive.size() > 0) {
                                            if (deactive.contains(flags_id))
                                                isContain = true;
                                        }
                                        String status_changer = AppManager.isValidJson(jsonObject2, "status_changer") ? jsonObject2.getString("status_changer") : "";
                                        String date_created = AppManager.isValidJson(jsonObject2, "date_created") ? jsonObject2.getString("date_created") : "";
                                        String date_updated = AppManager.isValidJson(jsonObject2, "date_updated") ? jsonObject2.getString("date_updated") : "";
                                        flagItem = new FlagItems(flags_id, flag_color, used_where, flag_name
                                                , user_id, flag_status, status_changer, date_created, date_updated, "", "", R.drawable.img_uw, isContain, isEdit);
                                        flagItems.add(flagItem);
                                    }
                                }
                            }
                            // Adds the flag tile after the action tiles, and only when at least
                            // one flag was added above.
                            setFlagList();
                            managementGridAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    // The server message is shown first. A logout is requested only when
                    // app_unautorised_access is present and false; a missing key defaults to true
                    // and keeps the session.
                    AppManager.showToast(getActivity(), msg);
                    boolean unAuthorisedUser = true;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access"))
                        unAuthorisedUser = jsonObject.getBoolean("app_unautorised_access");
                    if (!unAuthorisedUser) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }
            } catch (JSONException e) {
                // The error toast needs resources, so it is skipped when the fragment is no longer
                // attached.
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
        // The push-read check runs after every reply, success or failure, as long as the fragment
        // is still attached.
        if (getContext() != null) {
            checkReadStatus();
        }
    }

    //endregion

    //region Grid Items
    private void setMiStatus(String invoice_id, String inv_status) {
        HashMap<String, String> param = new HashMap<>();
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", role_id);
        param.put("invoice_id", invoice_id);
        param.put("status", "More Info");
        GridItem gridItem = new GridItem(param, inv_status, getResources()
                .getString(R.string.invoice_mi), R.drawable.img_moreinfo, GridItemType.MORE_INFO);
        gridItems.add(gridItem);
    }

    /**
     * Opens a note dialog in mode 3 that posts the tile's map to the status-update endpoint.
     * Because this fragment is the callback, a confirmation reaches userCallBack(boolean) and
     * reloads the invoice.
     */
    private void miInvoiceStatus(String status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "invoiceStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), params,
                3, url, "post", status, MODEL_INVOICE, false, this);
        noteDialogue.show();
    }

    /**
     * Builds the Approve tile, which posts the status word "Accept".
     */
    private void setApproveInvoiceStatus(String inv_status, String invoice_id) {
        HashMap<String, String> param = new HashMap<>();
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", role_id);
        param.put("invoice_id", invoice_id);
        param.put("status", "Accept");
        GridItem gridItem = new GridItem(param, inv_status, getResources()
                .getString(R.string.invoice_approve), R.drawable.img_approve, GridItemType.APPROVE);
        gridItems.add(gridItem);
    }

    /**
     * Asks for confirmation through AlertDialogue, which receives the tile's map, the endpoint and
     * this fragment as callback. A confirmed change reloads the invoice through
     * userCallBack(boolean).
     */
    private void accInvoiceStatus(String status, HashMap<String, String> params) {
        String msg = "Do you want to APPROVE this Invoice?";
        String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "invoiceStatusUpdate");
        AlertDialogue approveDialogue = new AlertDialogue(getActivity(), params, url, "post", msg, status, MODEL_INVOICE, false, R.drawable.img_approve, getResources().getString(R.string.alt_approve), this);
        approveDialogue.show();
    }

    /**
     * Builds the Hold tile, which posts the status word "Hold".
     */
    private void setHoldStatus(String inv_status, String invoice_id) {
        HashMap<String, String> param = new HashMap<>();
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", role_id);
        param.put("invoice_id", invoice_id);
        param.put("status", "Hold");
        GridItem gridItem = new GridItem(param, inv_status, getResources()
                .getString(R.string.invoice_hold), R.drawable.img_hold, GridItemType.HOLD);
        gridItems.add(gridItem);
    }

    /**
     * Opens the note dialog in mode 3 with the hold tile's map and status, with this fragment as
     * callback.
     */
    private void holdStatus(String status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "invoiceStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), params,
                3, url, MODEL_INVOICE, status, MODEL_INVOICE, false, this);
        noteDialogue.show();
    }

    /**
     * Builds the Reject tile, which posts the status word "Reject".
     */
    private void setRejectInvoiceStatus(String inv_status, String invoice_id) {
        HashMap<String, String> param = new HashMap<>();
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", role_id);
        param.put("invoice_id", invoice_id);
        param.put("status", "Reject");
        GridItem gridItem = new GridItem(param, inv_status, getResources()
                .getString(R.string.invoice_reject), R.drawable.img_reject, GridItemType.REJECT);
        gridItems.add(gridItem);
    }

    /**
     * Opens the note dialog in mode 3 with the reject tile's map and status, with this fragment as
     * callback.
     */
    private void rejectInvoiceStatus(String status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "invoiceStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), params,
                3, url, MODEL_INVOICE, status, MODEL_INVOICE, false, this);
        noteDialogue.show();
    }

    /**
     * Builds the Not Fixed tile with the status word "Notfix". Here the role falls back to "5"
     * when none is stored.
     */
    private void setNotFixed(String inv_status, String invoice_id) {
        HashMap<String, String> param = new HashMap<>();
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        param.put("invoice_id", invoice_id);
        param.put("role_id", role_id);
        param.put("status", "Notfix");
        param.put("role_id", role_id);
        GridItem gridItem = new GridItem(param, inv_status, getResources()
                .getString(R.string.wom_nf), R.drawable.img_reject, GridItemType.NOT_FIXED);
        gridItems.add(gridItem);
    }

    /**
     * Uses note dialog mode 11 instead of 3, with the same endpoint and callback as the other
     * status tiles.
     */
    private void notFixed(String status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "invoiceStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), params,
                11, url, "post", status, MODEL_INVOICE, false, this);
        noteDialogue.show();
    }

    /**
     * The amounts tile carries no request parameters. Its map only holds the display values, and
     * showDetails() reads them back under the same keys.
     */
    private void setDetails(String inv_status, String purchase_order, String labor, String material,
                            String freight, String tax, String other, String total_amount,
                            String total_budget, String remianing_budget, String nte) {
        HashMap<String, String> param = new HashMap<>();
        param.put("cust_purchase_order", purchase_order);
        param.put("labor", labor);
        param.put("material", material);
        param.put("freight", freight);
        param.put("tax", tax);
        param.put("other", other);
        param.put("total_amount", total_amount);
        param.put("total_budget", total_budget);
        param.put("remianing_budget", remianing_budget);
        param.put("nte", nte);
        GridItem gridItem = new GridItem(param, inv_status, getResources()
                .getString(R.string.invoice_invoices), R.drawable.img_invoice, GridItemType.DETAILS);
        gridItems.add(gridItem);
    }

    /**
     * Reads the amounts back from the tile's map. The isNte value from the last load chooses
     * dialog mode 1 or -1.
     */
    private void showDetails(HashMap<String, String> params) {
        String purchase_order = params.get("cust_purchase_order");
        String labor = params.get("labor");
        String material = params.get("material");
        String freight = params.get("freight");
        String tax = params.get("tax");
        String other = params.get("other");
        String total_amount = params.get("total_amount");
        String total_budget = params.get("total_budget");
        String remianing_budget = params.get("remianing_budget");
        String nte = params.get("nte");
        DetailsInvoiceDialogue detailsInvoiceDialogue;
        if (isNte)
            detailsInvoiceDialogue = new DetailsInvoiceDialogue(getActivity(), 1, purchase_order, labor, material,
                    freight, tax, other, total_amount, total_budget, remianing_budget, total_budget, nte);
        else
            detailsInvoiceDialogue = new DetailsInvoiceDialogue(getActivity(), -1, purchase_order, labor, material,
                    freight, tax, other, total_amount, total_budget, remianing_budget, total_budget, nte);
        detailsInvoiceDialogue.show();

    }
    //endregion

    //region DMT AND AW and AssetName
    private void setDmtAction(HashMap<String, String> param, String loc_status) {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String def_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        int alp_dmt = PreferencesManager.getInstance().getPreferencesInt("alp_dmt", 0);
        String ast_status = param.get("ast_status");
        if (alp_dmt == 1) {
            if (def_asset.equalsIgnoreCase("0")) {
                if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
                    if (ast_status.equalsIgnoreCase("1") && loc_status.equalsIgnoreCase("1")) {
                        if (!isPms) {
                            view_divide.setVisibility(View.VISIBLE);
                            txt_h_dmt.setVisibility(View.VISIBLE);
                            img_dmt.setVisibility(View.VISIBLE);
                            // The click handler stores the selected location and asset in
                            // preferences, then opens DetailSrDmtActivity with types "dmt". The
                            // asset id is read from preferences when the tap happens, not from the
                            // map.
                            img_dmt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String loc_id = param.get("location_id");
                                    String loc_name = param.get("loc_name");
                                    String ast_name = param.get("ast_name");
                                    String ast_type = param.get("ast_type");
                                    String ast_thumb = param.get("ast_thumb");
                                    String ast_large = param.get("ast_large");
                                    String ws = param.get("ast_ws");
                                    String ast_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                                    PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
                                    PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                                    PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                                    PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_id);
                                    PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                                    PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                                    PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
                                    Intent intent = new Intent(getActivity(), DetailSrDmtActivity.class);
                                    intent.putExtra("types", "dmt");
                                    intent.putExtra("name", ast_name);
                                    intent.putExtra("id", ast_id);
                                    intent.putExtra("type", ast_type);
                                    intent.putExtra("ws", ws);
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
     * With def_asset "0", a non-PMS invoice shows the warranty caption and a clickable warranty
     * image. Otherwise, warranty_tracking "1" with a non-PMS invoice shows the asset_da caption
     * with the same click action. PMS invoices always show "PMs Generated" and hide the image, and
     * the remaining non-PMS case shows asset_da with the image hidden.
     */
    private void setAwAction(HashMap<String, String> param) {
        if (PreferencesManager.getInstance().getPreferencesString("def_asset", "0").equalsIgnoreCase("0")) {
            if (!isPms) {
                txt_waranty.setText(getResources().getString(R.string.asset_warranty));
                img_pws.setVisibility(View.VISIBLE);
                // Stores the selection the same way as the dmt handler, then opens AssetWarranty.
                // The image extras here use the keys img_large and img_thumb.
                img_pws.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String loc_id = param.get("location_id");
                        String loc_name = param.get("loc_name");
                        String ast_name = param.get("ast_name");
                        String ast_type = param.get("ast_type");
                        String ast_thumb = param.get("ast_thumb");
                        String ast_large = param.get("ast_large");
                        String ws = param.get("ast_ws");
                        String ast_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                        PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
                        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_id);
                        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
                        Intent intent = new Intent(getActivity(), AssetWarranty.class);
                        intent.putExtra("name", ast_name);
                        intent.putExtra("type", ast_type);
                        intent.putExtra("asset_id", ast_id);
                        intent.putExtra("ws", ws);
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
                    img_pws.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String loc_id = param.get("location_id");
                            String loc_name = param.get("loc_name");
                            String ast_name = param.get("ast_name");
                            String ast_type = param.get("ast_type");
                            String ast_thumb = param.get("ast_thumb");
                            String ast_large = param.get("ast_large");
                            String ws = param.get("ast_ws");
                            String ast_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
                            PreferencesManager.getInstance().setPreferencesString("selected_location_id", loc_id);
                            PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                            PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                            PreferencesManager.getInstance().setPreferencesString("ast_name_id", ast_id);
                            PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                            PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                            PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);
                            Intent intent = new Intent(getActivity(), AssetWarranty.class);
                            intent.putExtra("name", ast_name);
                            intent.putExtra("type", ast_type);
                            intent.putExtra("asset_id", ast_id);
                            intent.putExtra("ws", ws);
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
                }else {
                    txt_waranty.setText(getResources().getString(R.string.asset_da));
                    img_pws.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fills the header name and type, then loads the thumbnail with Picasso. Blank image paths
     * become "None". On a load error the spinner is hidden and the default large drawable is
     * shown. Tapping the picture opens the large-image dialog with both paths. The ws value picks
     * the drawable for img_pws, and setAwAction() may already have hidden that image.
     */
    private void setTopView(HashMap<String, String> param) {
        String ast_name = param.get("ast_name");
        String ast_type = param.get("ast_type");
        String ast_thumb = param.get("ast_thumb").trim();
        if (ast_thumb.isEmpty())
            ast_thumb = "None";
        String ast_large = param.get("ast_large").trim();
        if (ast_large.isEmpty())
            ast_large = "None";
        String ws = param.get("ast_ws");
        txt_name.setText(ast_name);
        txt_type.setText(getResources().getString(R.string.ast_hat) + " " + ast_type);
        final String path_thumb = ast_thumb;
        final String path_large = ast_large;
        Picasso.get().load(path_thumb).into(img_asset, new Callback() {
            @Override
            public void onSuccess() {
                progressBarImage.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBarImage.setVisibility(View.GONE);
                Drawable img_error = EcotrakApplication.getContext().getResources().getDrawable(R.drawable.img_default_large);
                img_asset.setImageDrawable(img_error);
            }
        });
        img_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LargeImageDialogue largeImageDialogue = new LargeImageDialogue(getActivity(), path_large, path_thumb);
                largeImageDialogue.show();
            }
        });

        // ws "0" selects img_nuw; any other value, including "", selects img_uw.
        if (ws.equalsIgnoreCase("0")) {
            img_pws.setImageResource(R.drawable.img_nuw);
        } else {
            img_pws.setImageResource(R.drawable.img_uw);
        }
    }

    /**
     * The asset name is coloured with the theme colour over its whole length (0 to length) only
     * when the asset and location statuses are both "1" and the invoice is not PMS; otherwise it
     * turns black. The click listener checks the same conditions when tapped, reading isPms at
     * that moment, and only then calls openAsset().
     */
    private void setActionOnAstName(HashMap<String, String> param, String loc_status) {
        String ast_name = param.get("ast_name");
        String ast_status = param.get("ast_status");
         if (ast_status.equalsIgnoreCase("1") && loc_status.equalsIgnoreCase("1")) {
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
                if (ast_status.equalsIgnoreCase("1") && loc_status.equalsIgnoreCase("1")) {
                    if (!isPms) {
                        openAsset(param);
                    }
                }
            }
        });
    }

    private void showMoreAttributes() {

    }

    //endregion

    //region PERMISSION
    String number = "";

    /**
     * Dials only after PermissionManager reports the phone permission and the number is valid. The
     * explicit checkSelfPermission guard returns without dialing when CALL_PHONE is not granted.
     * An invalid number shows a toast instead.
     */
    private void callPhone(String phone_number) {
        number = phone_number;
        if (PermissionManager.askForPhonePermission(getActivity())) {
            if (AppManager.isValidString(phone_number)) {
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone_number));
                if (ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
            } else {
                AppManager.showToast(getActivity(), getString(R.string.call_unvalid_number));
            }
        }
    }

    /**
     * When the result for request code 121 grants the first permission, the call is retried with
     * the number stored by callPhone().
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 121) {
            if (grantResults.length > 0) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(number);
                }
            }
        }
    }

    /**
     * Reply from the call confirmation dialog. Only a yes dials the number the dialog was given.
     */
    @Override
    public void userCallBack(boolean isOk, String phoneNumber) {
        if (isOk)
            callPhone(phoneNumber);
    }

    /**
     * Routes replies by the request code given to ApiCall: 0 is the invoice load and 1 is the
     * push-read update. Any other code is ignored.
     */
    @Override
    public void serverResponse(String response, int requestCode) {
        switch (requestCode) {
            case 0:
                getInvoiceResponse(response);
                break;
            case 1:
                getPushReadResponse(response);
                break;
        }
    }

    /**
     * Reply from the status-change dialogs. A confirmed change reloads the invoice, so the status
     * text, rows and available tiles reflect the new state.
     */
    @Override
    public void userCallBack(boolean isOk) {
        if (isOk) {
            setInvoiceRequest();
        }
    }

    //endregion

    //region PUSH NOTIFICATION READ REQUEST
    private void checkReadStatus() {
        String read_status = "0";
        if (getActivity().getIntent().hasExtra("readStatus"))
            read_status = getActivity().getIntent().getStringExtra("readStatus").trim();
        if (read_status.equalsIgnoreCase("0")) {
            String push_id = "";
            if (getActivity().getIntent().hasExtra("pushId"))
                push_id = getActivity().getIntent().getStringExtra("pushId").trim();
            if (!push_id.isEmpty()) {
                setPushReadRequest(push_id);
            }
        }
    }

    /**
     * Posts the notification id with request code 1, which routes the reply to
     * getPushReadResponse(). This replaces apiCall, so onDestroy() then refers to this request
     * instead of the invoice load.
     */
    private void setPushReadRequest(String push_id) {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String url = AppManager.getCompleteUrl("https://api.fieldservice.example/", "WebServices/", "updateNotificationReadStatus");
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
     * The reply body is ignored. Any reply, once attached, marks the notification as handled in
     * the host intent's extras.
     */
    private void getPushReadResponse(String response) {
        if (getContext() != null) {
            getActivity().getIntent().putExtra("pushId", "");
            getActivity().getIntent().putExtra("readStatus", "1");
        }
    }

    /**
     * Reply from the category confirmation. Only the CATEGORY id opens the category picker,
     * passing on the parameters the dialog returned.
     */
    @Override
    public void userCallBack(int callback_id, HashMap<String, String> param, View v_item) {
        if (callback_id == CATEGORY) {
            openCategory(param);
        }
    }

    //endregion

}
