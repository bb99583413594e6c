/*
 * Shows one request for pricing and the actions the current role may take on it. init binds the
 * views and listeners, then setRfpRequest fetches the record asynchronously, using request fields
 * chosen by role. Each reply goes through getRequestForPricingRecord and setRecordProposalFilter,
 * which rebuild the list rows, the grid action tiles and the asset header. For the customer role,
 * flags are then added, and a pending push notification is marked read. Taps open other screens or
 * dialogs, and dialogs given this fragment can ask for a reload through userCallBack. State is
 * shared through PreferencesManager keys and through extras written into the host activity's
 * intent, so the order of the setters inside the reply handler matters.
 */
package com.cylatec.fragments.rfp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.cylatec.activities.ManagementEditActivity;
import com.cylatec.activities.MapActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.adapters.management.ManagementGridAdapter;
import com.cylatec.adapters.management.ManagementListItemAdapter;
import com.cylatec.api.EcotrakApi;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.AlertCategoryDialogue;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CategoryDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.LargeImageDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.GridItem;
import com.cylatec.models.ListItems;
import com.cylatec.modelsRetrofit.models.AssetRFP;
import com.cylatec.modelsRetrofit.models.Flags;
import com.cylatec.modelsRetrofit.models.LocationRFP;
import com.cylatec.modelsRetrofit.models.ProposalRFP;
import com.cylatec.modelsRetrofit.models.Proposals;
import com.cylatec.modelsRetrofit.models.RequestForPricingDetailResponse;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GridItemType;
import com.cylatec.utility.ManagementCallBack;
import com.google.common.collect.ImmutableMap;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three callbacks. ApiResponse receives the notification read reply in serverResponse.
 * CallBack lets dialogs ask for a reload through userCallBack(boolean). ManagementCallBack
 * delivers the category confirmation through userCallBack(int, HashMap, View). The class-wide
 * ConstantConditions suppression silences nullability warnings on getActivity() results and map
 * lookups that are dereferenced without checks.
 */
@SuppressWarnings("ConstantConditions")
public class RfpManagementDetailsFragment extends Fragment implements ApiResponse, CallBack, ManagementCallBack {

    /**
     * init sets this to the most recently created instance, so any code using this static field
     * reaches that instance while it is alive; onDestroy clears it.
     */
    public static CallBack callBack;
    final String MODEL_RFP = "RFP";
    /**
     * These codes are stored in ListItems.click_name, and listClick switches on them to pick what
     * a tapped row opens. Rows built as not clickable with -1 never reach listClick, because
     * initListItem attaches no text listener to them. CATEGORY also serves as the request code
     * handed to AlertCategoryDialogue and matched in userCallBack(int, HashMap, View).
     */
    final int COMPLETE_ADDRESS = 100;
    final int WORK_ORDER = 101;
    final int RFP = 102;
    final int INVOICE = 103;
    final int PROPOSAL = 104;
    final int CATEGORY = 105;
    /**
     * setRecordProposalFilter replaces this map with the reference id, module "RFP" and device
     * type, and showFlagList passes it to FlagDialogue. It stays null until
     * initializeListAndGridItem first runs.
     */
    HashMap<String, String> flag_param;
    /**
     * Values handed to ManagementEditActivity by moveToEdit. For the service provider role it
     * holds the first proposal's id and cost fields; for other roles it holds the title, work
     * description and category name. initializeListAndGridItem resets it on each reply that
     * carries a record, so keys from an earlier reply do not linger.
     */
    HashMap<String, String> rfpEditParam = new HashMap<>();
    /**
     * Holds latitude, longitude and rfp_id for the address row. setRecordGeneral replaces it and
     * setDataPreferences then attaches it to the COMPLETE_ADDRESS row. setRecordGeneral therefore
     * has to run first, or the row would carry the previous reply's coordinates or the initial
     * empty map.
     */
    HashMap<String, String> addressParam = new HashMap<>();
    /**
     * True only when the asset's warranty tracking value equals "1", ignoring case; it is
     * recomputed for each parsed record. setAwAction uses it to decide whether the button shows
     * when def_asset is not "0", and openAsset saves it as the "is_general_visible" preference.
     */
    boolean is_general_asset_visible = false;
    /**
     * The status description that setRecordProposalFilter last used to pick the grid action tiles.
     */
    String rfpCurrentStatus = "";
    /**
     * The most recent notification read request; onDestroy calls checkProgress on it if one was
     * started.
     */
    ApiCall apiCall;
    SwipeRefreshLayout srl_list;
    RecyclerView rv_list_items, rv_grid_items;
    ArrayList<ListItems> listItems;
    ArrayList<FlagItems> flagItems;
    ManagementListItemAdapter managementListItemAdapter;
    ArrayList<GridItem> gridItems;
    ManagementGridAdapter managementGridAdapter;
    /**
     * Flag ids parsed from the record's comma-separated deactivated list;
     * getRequestForPricingResponse marks a flag inactive when its id appears here.
     */
    ArrayList<String> flagDeactive;
    TextView txt_name;
    TextView txt_type;
    TextView txt_waranty;
    ImageView img_pws;
    ImageView img_save;
    ImageView img_asset;
    TextView txt_save;
    ImageView img_dmt;
    LinearLayout lyt_save;
    View view_divide;
    TextView txt_h_dmt;
    ProgressBar progressBarImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would give the view a second parent.
        return inflater.inflate(R.layout.management_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs only once the view exists, because it looks up child views and starts the
        // first fetch.
        init(view);
    }

    /**
     * Paging containers call this when the page's visibility changes. The isResumed check skips
     * the reload when the hint arrives before the fragment is resumed, which can happen before
     * init has bound the views the reload uses. A visible hint for a resumed page re-fetches, so
     * coming back to the tab shows fresh data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            checkEditVisbility();
            setRfpRequest();
        }
    }

    /**
     * Hides the host activity's save layout. It runs in init, on each visible hint and after each
     * rebuild in setRecordProposalFilter, so the save control stays hidden whichever role or
     * status was loaded.
     */
    private void checkEditVisbility() {
        lyt_save.setVisibility(View.GONE);
    }

    /**
     * Starts ManagementEditActivity with "from" = 1 and extras copied from rfpEditParam. The role
     * falls back to "5" when none is stored. Only the service provider branch sends the proposal
     * ids and cost fields; any other role sends title, work description and category. Each extra
     * is added only when its key exists, so after a reply without a first proposal the service
     * provider branch sends "from" alone.
     */
    private void moveToEdit() {
        Intent intent = new Intent(getActivity(), ManagementEditActivity.class);
        intent.putExtra("from", 1);
        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        if (roleId.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            if (rfpEditParam.containsKey("rfp_proposal_id"))
                intent.putExtra("rfp_proposal_id", rfpEditParam.get("rfp_proposal_id"));
            if (rfpEditParam.containsKey("request_for_pricing_id"))
                intent.putExtra("request_for_pricing_id", rfpEditParam.get("request_for_pricing_id"));
            if (rfpEditParam.containsKey("sp_id"))
                intent.putExtra("sp_id", rfpEditParam.get("sp_id"));
            if (rfpEditParam.containsKey("parts"))
                intent.putExtra("parts", rfpEditParam.get("parts"));
            if (rfpEditParam.containsKey("labor"))
                intent.putExtra("labor", rfpEditParam.get("labor"));
            if (rfpEditParam.containsKey("freight"))
                intent.putExtra("freight", rfpEditParam.get("freight"));
            if (rfpEditParam.containsKey("tax"))
                intent.putExtra("tax", rfpEditParam.get("tax"));
            if (rfpEditParam.containsKey("other"))
                intent.putExtra("other", rfpEditParam.get("other"));
            if (rfpEditParam.containsKey("work_description"))
                intent.putExtra("work_description", rfpEditParam.get("work_description"));
        } else {
            if (rfpEditParam.containsKey("rfp_title"))
                intent.putExtra("rfp_title", rfpEditParam.get("rfp_title"));
            if (rfpEditParam.containsKey("work_description"))
                intent.putExtra("work_description", rfpEditParam.get("work_description"));
            if (rfpEditParam.containsKey("category"))
                intent.putExtra("category", rfpEditParam.get("category"));
        }
        startActivity(intent);
    }

    /**
     * Publishes this instance through the static callBack, binds the views, wires pull-to-refresh
     * and the item taps, then starts the first fetch.
     */
    private void init(View view) {
        callBack = this;

        progressBarImage = view.findViewById(R.id.asset_view_progress_bar_image);
        // The save controls belong to the host activity's layout, not this fragment's view, so
        // they are looked up through getActivity().
        lyt_save = getActivity().findViewById(R.id.lyt_save);
        img_save = getActivity().findViewById(R.id.img_save);
        txt_save = getActivity().findViewById(R.id.txt_save);
        checkEditVisbility();

        view_divide = view.findViewById(R.id.view_divide);
        img_pws = view.findViewById(R.id.img_warranty);
        img_asset = view.findViewById(R.id.img_large);
        img_dmt = view.findViewById(R.id.img_dmt);
        txt_h_dmt = view.findViewById(R.id.txt_h_dmt);
        txt_name = view.findViewById(R.id.txt_name);
        txt_type = view.findViewById(R.id.txt_type);
        txt_waranty = view.findViewById(R.id.txt_waranty);

        srl_list = view.findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        // A pull calls setRfpRequest, which calls stopRefreshing first, so the spinner goes away
        // as soon as the request is sent rather than when the reply arrives.
        srl_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setRfpRequest();
            }
        });

        rv_list_items = view.findViewById(R.id.rv_list_items);
        // A row tap passes the tapped row view and its position to initListItem; long presses do
        // nothing.
        rv_list_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_list_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                initListItem(view, pos);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        }));

        rv_grid_items = view.findViewById(R.id.rv_grid_items);
        rv_grid_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_grid_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // pos indexes gridItems, the same list instance the grid adapter was given in
                // initializeListAndGridItem. Each tile carries the status and param map stored
                // when setCancelRfpStatus, setAccRfpStatus, setRejectRfpStatus, setSpStatus or
                // setFlagList built it. The switch on its GridItemType picks the matching dialog.
                GridItem gridItem = gridItems.get(pos);
                switch (gridItem.click_name) {
                    case FLAG:
                        showFlagList();
                        break;
                    case CANCEL:
                        cancelRfpStatus(gridItem.status, gridItem.param);
                        break;
                    case APPROVE:
                        accRfpStatus(gridItem.status, gridItem.param);
                        break;
                    case REJECT:
                        rejectRfpStatus(gridItem.status, gridItem.param);
                        break;
                    case SUBMIT_PROPOSAL:
                        spStatus(gridItem.status, gridItem.param);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int pos) {
            }
        }));

        // The first fetch happens on view creation. Later fetches come from pull to refresh, a
        // visible hint or a dialog callback.
        setRfpRequest();
    }

    /**
     * Runs early in getRequestForPricingRecord, once for each reply that has a record. It creates
     * fresh lists and adapters, so rows and tiles from an earlier reply are dropped instead of
     * appended to, and it clears the edit values, flag items and flag parameters. The grid uses
     * four columns.
     */
    private void initializeListAndGridItem() {

        rfpEditParam = new HashMap<>();
        flagItems = new ArrayList<>();
        flag_param = new HashMap<>();

        listItems = new ArrayList<>();
        managementListItemAdapter = new ManagementListItemAdapter(getActivity(), listItems, flagItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        rv_list_items.setLayoutManager(layoutManager);
        rv_list_items.setAdapter(managementListItemAdapter);

        gridItems = new ArrayList<>();
        managementGridAdapter = new ManagementGridAdapter(getActivity(), gridItems);
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 4);

        rv_grid_items.setLayoutManager(layoutManager1);
        rv_grid_items.setAdapter(managementGridAdapter);

    }

    /**
     * Turns the spinner off only when it is showing.
     */
    private void stopRefreshing() {
        if (srl_list.isRefreshing())
            srl_list.setRefreshing(false);
    }

    /**
     * Runs when a list row is tapped. It attaches click listeners to that row view's flag and
     * more-attributes areas and, for clickable rows, to its text view. The listeners are set again
     * each time the row is tapped.
     */
    private void initListItem(View view, int pos) {

        LinearLayout lyt_flag = view.findViewById(R.id.lyt_flag);
        lyt_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFlagList();
            }
        });

        LinearLayout lyt_ma = view.findViewById(R.id.lyt_ma);
        lyt_ma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreAttributes();
            }
        });

        // pos comes from the list adapter, which is bound to this same listItems instance, so it
        // indexes the tapped row's data.
        final ListItems listItem = listItems.get(pos);

        if (listItem.isClikable) {

            TextView txt_item = view.findViewById(R.id.txt_item);

            txt_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked at click time, so an offline tap shows a toast and
                    // opens nothing.
                    if (AppManager.isConnectingToInternet(getActivity())) {
                        listClick(listItem);
                    } else {
                        AppManager.showToast(getActivity(), "Please check your internet connection.");
                    }
                }
            });
        }
    }

    private void showMoreAttributes() {
    }

    /**
     * Dispatches on the row's click code. The address, work order, invoice and proposal rows open
     * screens; the category row first asks for confirmation. AlertCategoryDialogue receives this
     * fragment and the CATEGORY code, and userCallBack(int, HashMap, View) then opens the category
     * picker with the param map it receives.
     */
    private void listClick(ListItems listItem) {
        switch (listItem.click_name) {
            case COMPLETE_ADDRESS:
                openMap(listItem);
                break;
            case WORK_ORDER:
                openWorkOrder(listItem.param);
                break;
            case INVOICE:
                openInvoice(listItem.param);
                break;
            case PROPOSAL:
                openProposal(listItem.param);
                break;
            case CATEGORY:
                String msg = getString(R.string.wom_change_category_message);
                AlertCategoryDialogue dialogue = new AlertCategoryDialogue(getContext(), msg, CATEGORY, this, null, listItem.param);
                dialogue.show();
                break;
        }
    }

    /**
     * Opens CategoryDialogue with the map received in userCallBack(int, HashMap, View), with this
     * fragment as its callback.
     */
    private void openCategory(HashMap<String, String> param) {
        CategoryDialogue dialogue = new CategoryDialogue(getContext(), param, this);
        dialogue.show();
    }

    /**
     * param comes from setRecordWorkOrder. The "_id" extra is filled with the work order id; the
     * param's own "_id" entry holds the invoice id and is not forwarded. The extras also carry
     * management_type 0 and the model, history and module labels. The host activity is finished
     * after the work order screen is started.
     */
    private void openWorkOrder(HashMap<String, String> param) {
        String _id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = param.get("asset_id");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), WorkOrderDetailsActivity.class);
        intent.putExtra("management_type", 0);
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
     * param comes from setRecordProposal, where "_id" is the proposal id. It is sent with
     * management_type 2 and action "0", and the host activity is finished after the proposal
     * screen starts.
     */
    private void openProposal(HashMap<String, String> param) {
        String _id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = param.get("asset_id");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), ProposalDetailsActivity.class);
        intent.putExtra("management_type", 2);
        intent.putExtra("_id", _id);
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
     * Unlike the other openers, this one takes the asset id from the "ast_name_id" preference
     * rather than from param; getRequestForPricingRecord rewrites that preference whenever the
     * reply has a request-for-pricing section. management_type is 3, and the host activity is
     * finished.
     */
    private void openInvoice(HashMap<String, String> param) {
        String _id = param.get("_id");
        String wo_id = param.get("wo_id");
        String aset = param.get("aset");
        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String loc_name = param.get("loc_name");

        Intent intent = new Intent(getActivity(), InvoiceDetailsActivity.class);
        intent.putExtra("management_type", 3);
        intent.putExtra("asset_id", asset_id);
        intent.putExtra("_id", _id);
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
     * Reached from a tap on the asset name, and only when both the asset status and the location
     * status are "1". It first saves the general visibility flag and the selected location and
     * asset into preferences, then starts AssetDetailActivity with the same values as extras.
     * Unlike the work order, proposal and invoice openers, it leaves the host activity running.
     */
    private void openAsset(HashMap<String, String> param) {
        String asset_id = param.get("asset_id");
        String loc_name = param.get("loc_name");
        String location_id = param.get("location_id");
        String ast_name = param.get("ast_name");
        String ast_type = param.get("ast_type");
        String ast_type_id = param.get("ast_type_id");
        String ast_thumb = param.get("ast_thumb");
        String ast_large = param.get("ast_large");
        String ast_ws = param.get("ast_ws");
        String customer_id = param.get("customer_id");
        String location_status = param.get("location_status");
        PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", is_general_asset_visible);

        PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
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
        intent.putExtra("cust_id", customer_id);
        intent.putExtra("ws", ast_ws);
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
        intent.putExtra("from", "1");

        startActivity(intent);
    }

    /**
     * Adds the flag tile only when the "rfpp_view_flag" permission is 1 and at least one flag was
     * loaded. It has to run after the flag loop in getRequestForPricingResponse; otherwise
     * flagItems would still be the empty list from initializeListAndGridItem. The tile's empty
     * param map and status go unread, because the FLAG branch of the grid tap handler calls
     * showFlagList without them.
     */
    private void setFlagList() {
        int flag = PreferencesManager.getInstance().getPreferencesInt("rfpp_view_flag", 0);
        if (flag == 1 && flagItems.size() > 0) {

            HashMap<String, String> param = new HashMap<>();
            GridItem flagGrid = new GridItem(param, "", getResources().getString(R.string.flag_name), R.drawable.img_flag, GridItemType.FLAG);
            gridItems.add(flagGrid);
        }
    }

    /**
     * Shows flagItems with flag_param; both are replaced on each reply that has a record, so the
     * dialog reflects the last such reply.
     */
    private void showFlagList() {
        FlagDialogue dialogue = new FlagDialogue(getContext(), flagItems, flag_param);
        dialogue.show();
    }

    /**
     * The map intent is built here but not started: it goes to an AlertDialogue whose message
     * quotes the address. For an rfp_id of "42" the module name becomes "RFP - 42". The
     * coordinates come from the row's param, which is the addressParam that setRecordGeneral
     * filled.
     */
    @SuppressWarnings("ConstantConditions")
    private void openMap(ListItems listItem) {

        Intent intent = new Intent(getActivity(), MapActivity.class);
        HashMap<String, String> param = listItem.param;
        intent.putExtra("lat", param.get("latitude"));
        intent.putExtra("lon", param.get("longitude"));
        intent.putExtra("reference_id", "");
        intent.putExtra("module_name", "RFP - " + param.get("rfp_id"));
        intent.putExtra("location_detail", listItem.value);

        String msg = "Do you want to open this address \n\n'" + listItem.value + "'\n\n in map view?";
        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), msg, "", "", intent, 1, R.drawable.img_approve, getResources().getString(R.string.alt_yes));
        alertDialogue.show();
    }

    //region setRfpRequest

    private void setRfpRequest() {

        // The spinner is cleared before anything else, so an offline refresh also ends it.
        stopRefreshing();

        if (AppManager.isConnectingToInternet(getActivity())) {

            // The RFP id is read from the host activity's "_id" extra. Guava's ImmutableMap
            // builder rejects null values, so a missing extra makes put throw a
            // NullPointerException.
            String requestForPricingId = getActivity().getIntent().getStringExtra("_id");
            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
            String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
            String service_provider_id = AppManager.getUserId(parent_id, user_id);
            ImmutableMap<String, String> fields;
            // Service providers also send their provider id, which is derived from the parent and
            // user ids; other roles send only the role and the RFP id.
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                fields = ImmutableMap.<String, String>builder()
                        .put("role_id", role_id)
                        .put("service_provider_id", service_provider_id)
                        .put("rfp_id", requestForPricingId)
                        .build();
            } else
                fields = ImmutableMap.<String, String>builder().put("role_id", role_id)
                        .put("rfp_id", requestForPricingId)
                        .build();

            executeGetDetailsRequestForPricing(fields);
        } else {
            // When offline, only a toast is shown; no request is sent and the displayed data is
            // left as it is.
            String msg = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), msg);
        }
    }

    /**
     * Sends the details request asynchronously. The reply can arrive after the fragment has gone,
     * so each branch checks getContext() before touching resources or views.
     */
    private void executeGetDetailsRequestForPricing(ImmutableMap<String, String> fields) {

        EcotrakApi.getRequestForPricingDetails(fields, new Callback<RequestForPricingDetailResponse>() {
            @Override
            public void onResponse(Call<RequestForPricingDetailResponse> call, Response<RequestForPricingDetailResponse> response) {

                RequestForPricingDetailResponse data = response.body();
                // A null body, as from a non-2xx response, is not parsed. The notification read
                // status is handled after every reply, only while the fragment is still attached.
                if (data != null && getContext() != null)
                    getRequestForPricingResponse(data);
                if (getContext() != null)
                    checkReadStatus();
            }

            @Override
            public void onFailure(Call<RequestForPricingDetailResponse> call, Throwable t) {
                // getResources() throws when the fragment is not attached, so a failure that
                // arrives after detach is dropped without a message.
                if (getContext() != null) {
                    t.printStackTrace();
                    String msg = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), msg);
                }
            }
        });
    }
    //endregion

    //region getRequestForPricingRecord

    private void getRequestForPricingRecord(RequestForPricingDetailResponse data) {
        // Turns one reply into the screen. It reads each section with null and validity checks,
        // filling defaults such as "None", an N/A string, "0" or "1". It then calls the setters
        // that build the list rows, the grid tiles and the header. If the reply has no record,
        // nothing here runs and the previous reply's rows stay on screen.
        String Status = "", AssetName = "", AssetType = "", ThumbnailPath = "", Problem_Type = "", Submitted_By = "",
                AssetTypeId = "", Title = "", LargePath = "None", Work_Description = "", request_for_pricing_id = "", sp_names = "",
                Request_by = "", Alternate_Address = "None", locationstatus = "", subadminemail = "", asset_id = "", user_Id = "", location_id = "";
        String Location_Name = "", location_status = "", AssetStatus = "1", AssetWs = "0", latitude = "", longitude = "",
                flag_deactive = "", default_asset = "", priority = "", category_type_id = "", Location_Address = "", address2 = "";
        if (data.getRecord() != null) {

            // getRequestForPricingResponse normally resets flagDeactive before calling this; the
            // guard covers only a null list.
            if (flagDeactive == null)
                flagDeactive = new ArrayList<>();

            // Status starts as the reply's top-level status and is overwritten later by the
            // record's status description when present.
            Status = data.getStatus();
            data.getMsg();
            String category_name = getString(R.string.na);

            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");

            // The lists, adapters and edit values are recreated here, inside the record check, so
            // they are rebuilt only for replies that carry a record.
            initializeListAndGridItem();

            if (data.getRecord().getUser() != null) {
                if (data.getRecord().getUser().getEmail() != null) {
                    subadminemail = data.getRecord().getUser().getEmail();
                    subadminemail = (AppManager.isValidString(subadminemail)) ? subadminemail : "";

                    // The email is stored as "admin_email" only for the service provider role.
                    if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE))
                        PreferencesManager.getInstance().setPreferencesString("admin_email", subadminemail);
                }
            }

            if (data.getRecord().getAsset() != null) {
                // A warranty tracking value of "1" (any case) makes the general asset button
                // eligible; a null, invalid or different value makes it ineligible.
                if (data.getRecord().getAsset().getWarrantyTracking() != null && AppManager.isValidString(data.getRecord().getAsset().getWarrantyTracking()))
                    is_general_asset_visible = (data.getRecord().getAsset().getWarrantyTracking()).equalsIgnoreCase("1");
                else is_general_asset_visible = false;

                // A valid default-asset status of "0" maps to "0", and any other valid value, such
                // as "2", maps to "1"; the result is saved as "def_asset". When the value is
                // missing or invalid, only the local copy becomes "0" and the preference keeps its
                // earlier value. setDmtAction and setAwAction read the preference, not the local
                // copy.
                if (data.getRecord().getAsset().getDefaultAssetStatus() != null && AppManager.isValidString(data.getRecord().getAsset().getDefaultAssetStatus())) {
                    default_asset = (data.getRecord().getAsset().getDefaultAssetStatus()).equalsIgnoreCase("0") ? "0" : "1";
                    PreferencesManager.getInstance().setPreferencesString("def_asset", default_asset);
                } else default_asset = "0";

            } else {
                is_general_asset_visible = false;
                default_asset = "0";
            }

            if (data.getRecord().getRequestForPricing() != null) {

                if (data.getRecord().getRequestForPricing().getRequestForPricingId() != null) {
                    request_for_pricing_id = data.getRecord().getRequestForPricing().getRequestForPricingId() + "";
                    request_for_pricing_id = (AppManager.isValidString(request_for_pricing_id)) ? request_for_pricing_id : getResources().getString(R.string.na);
                }
                if (data.getRecord().getRequestForPricing().getTitle() != null) {
                    Title = data.getRecord().getRequestForPricing().getTitle();
                    Title = (AppManager.isValidString(Title)) ? Title : getResources().getString(R.string.na);
                }
                if (data.getRecord().getRequestForPricing().getUserId() != null) {
                    user_Id = data.getRecord().getRequestForPricing().getUserId();
                    user_Id = (AppManager.isValidString(user_Id)) ? user_Id : "";
                    // The customer id is stored as the host activity's "customer_id" intent extra.
                    getActivity().getIntent().putExtra("customer_id", user_Id);
                }

                if (data.getRecord().getRequestForPricing().getFlagDeactive() != null) {
                    flag_deactive = data.getRecord().getRequestForPricing().getFlagDeactive();
                    flag_deactive = (AppManager.isValidString(flag_deactive)) ? flag_deactive : "0";

                    // Each comma-separated id is appended. For example, "3,7" adds "3" and "7",
                    // while an invalid value becomes "0" and adds the single id "0". Parts are not
                    // trimmed, so "3, 7" would add " 7".
                    String[] FlagDeactive = flag_deactive.split(",");
                    for (int i = 0; i < FlagDeactive.length; i++) {
                        flagDeactive.add(FlagDeactive[i]);
                    }
                }

                if (data.getRecord().getRequestForPricing().getSubmittedBy() != null) {
                    Submitted_By = data.getRecord().getRequestForPricing().getSubmittedBy() + "";
                    Submitted_By = (AppManager.isValidString(Submitted_By)) ? Submitted_By : getResources().getString(R.string.na);
                }

                if (data.getRecord().getRequestForPricing().getAssetId() != null) {
                    asset_id = data.getRecord().getRequestForPricing().getAssetId();
                    asset_id = (AppManager.isValidString(asset_id)) ? asset_id : getResources().getString(R.string.na);
                    // "ast_name_id" is rewritten in both branches, with "" when there is no asset
                    // id. It is later read back as AssetName_id for the header and row params. If
                    // the reply has no request-for-pricing section, the preference keeps its
                    // earlier value.
                    PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                } else {
                    PreferencesManager.getInstance().setPreferencesString("ast_name_id", "");
                }

                if (data.getRecord().getRequestForPricing().getWorkDescription() != null) {
                    Work_Description = data.getRecord().getRequestForPricing().getWorkDescription() + "";
                    Work_Description = (AppManager.isValidString(Work_Description)) ? Work_Description : getResources().getString(R.string.na);
                }

                if (data.getRecord().getRequestForPricing().getSpNames() != null) {
                    sp_names = data.getRecord().getRequestForPricing().getSpNames() + "";
                    sp_names = (AppManager.isValidString(sp_names)) ? sp_names : getResources().getString(R.string.na);
                } else sp_names = getResources().getString(R.string.na);

                if (data.getRecord().getRequestForPricing().getRequestedBy() != null) {
                    Request_by = data.getRecord().getRequestForPricing().getRequestedBy() + "";
                    Request_by = (AppManager.isValidString(Request_by)) ? Request_by : getResources().getString(R.string.na);
                } else Request_by = getResources().getString(R.string.na);

                if (data.getRecord().getRequestForPricing().getLocationId() != null) {
                    location_id = data.getRecord().getRequestForPricing().getLocationId() + "";
                    location_id = (AppManager.isValidString(location_id)) ? location_id : getResources().getString(R.string.na);
                    getActivity().getIntent().putExtra("location_id", location_id);
                } else location_id = getResources().getString(R.string.na);
            }

            String WorkOrder_id = "";
            String WorkOrder_Status = "0";
            String Proposal_id = "";

            if (data.getRecord().getWorkOrder() != null) {
                if (data.getRecord().getWorkOrder().getWorkOrderId() != null) {
                    WorkOrder_id = data.getRecord().getWorkOrder().getWorkOrderId();
                    if (AppManager.isValidString(WorkOrder_id))
                        WorkOrder_Status = (WorkOrder_id.equalsIgnoreCase("0") ? "0" : "1");
                }
                // A proposal id of "0" becomes "", which makes setRecordProposal skip the proposal
                // row.
                if (data.getRecord().getWorkOrder().getProposalId() != null) {
                    Proposal_id = data.getRecord().getWorkOrder().getProposalId();
                    if (AppManager.isValidString(Proposal_id))
                        Proposal_id = (Proposal_id.equalsIgnoreCase("0") ? "" : Proposal_id);
                }
            }

            String Invoice_id = "";
            String Invoice_Status = "";

            if (data.getRecord().getInvoice() != null) {

                if (data.getRecord().getInvoice().getInvoiceId() != null) {
                    Invoice_id = data.getRecord().getInvoice().getInvoiceId();
                    Invoice_Status = data.getRecord().getInvoice().getInvoiceStatus();
                    if (AppManager.isValidString(Invoice_Status) && AppManager.isValidString(Invoice_id)) {
                        // The invoice id is blanked when it is "0" or when the invoice status is
                        // "42", but only when both strings pass isValidString. It is not shown as
                        // its own row; setRecordWorkOrder carries it as the work order row's
                        // "_id".
                        Invoice_id = (Invoice_id.equalsIgnoreCase("0") || Invoice_Status.equalsIgnoreCase("42")) ? "" : Invoice_id;
                    }
                }
            }

            if (data.getRecord().getStatus() != null) {
                if (data.getRecord().getStatus().getDescription() != null) {
                    // This description replaces the earlier status and is the exact string that
                    // setRecordProposalFilter switches on, such as "Pending Price Quote from SP".
                    Status = data.getRecord().getStatus().getDescription() + "";
                    Status = (AppManager.isValidString(Status)) ? Status : getResources().getString(R.string.na);
                }
            }

            if (data.getRecord().getProblemTypes() != null) {
                if (data.getRecord().getProblemTypes().getDescription() != null) {
                    Problem_Type = data.getRecord().getProblemTypes().getDescription();
                    Problem_Type = (AppManager.isValidString(Problem_Type)) ? Problem_Type : getResources().getString(R.string.na);
                }
            }

            if (data.getRecord().getAsset() != null) {
                if (data.getRecord().getAsset().getAssetName() != null) {
                    AssetName = data.getRecord().getAsset().getAssetName() + "";
                    AssetName = (AppManager.isValidString(AssetName)) ? AssetName : getResources().getString(R.string.na);
                } else AssetName = "None";

                // A missing image path becomes "None", while an invalid one becomes ""; setTopView
                // later turns "" into "None" as well before loading.
                if (data.getRecord().getAsset().getLargeImg() != null) {
                    LargePath = data.getRecord().getAsset().getLargeImg();
                    LargePath = (!AppManager.isValidString(LargePath)) ? "" : LargePath;
                } else LargePath = "None";

                if (data.getRecord().getAsset().getThumbnail() != null) {
                    ThumbnailPath = data.getRecord().getAsset().getThumbnail();
                    ThumbnailPath = (!AppManager.isValidString(ThumbnailPath)) ? "" : ThumbnailPath;
                } else ThumbnailPath = "None";

                if (data.getRecord().getAsset().getAssetType() != null) {
                    AssetType = data.getRecord().getAsset().getAssetType();
                    AssetType = (!AppManager.isValidString(AssetType)) ? "" : AssetType;
                } else AssetType = "None";

                if (data.getRecord().getAsset().getAssetTypeId() != null) {
                    AssetTypeId = data.getRecord().getAsset().getAssetTypeId();
                    AssetTypeId = (!AppManager.isValidString(AssetTypeId)) ? "" : AssetTypeId;
                } else AssetTypeId = "";

                if (data.getRecord().getAsset().getStatus() != null) {
                    AssetStatus = data.getRecord().getAsset().getStatus();
                    AssetStatus = (AppManager.isValidString(AssetStatus)) ? AssetStatus : "1";
                }
                // String concatenation turns a null warranty status into the text "null" instead
                // of throwing; whether that text passes isValidString depends on AppManager.
                AssetWs = data.getRecord().getAsset().getWarrantyStatus() + "";
                AssetWs = (AppManager.isValidString(AssetWs)) ? AssetWs : "";
            } else {
                AssetName = "None";
                AssetType = "None";
                ThumbnailPath = "None";
                LargePath = "None";
                AssetTypeId = "";
                AssetWs = "0";
                AssetStatus = "1";
            }

            if (data.getRecord().getCategoryTypes() != null) {
                if (data.getRecord().getCategoryTypes().getCategoryTypeId() != null) {
                    // The category name is read only when the category id is present; otherwise it
                    // stays the N/A string set earlier.
                    category_name = data.getRecord().getCategoryTypes().getCategoryTypeName();
                }
                if (data.getRecord().getCategoryTypes().getCategoryTypeId() != null) {
                    category_type_id = data.getRecord().getCategoryTypes().getCategoryTypeId();
                }
            }

            if (data.getRecord().getPriorities() != null) {
                if (data.getRecord().getPriorities().getDescription() != null) {
                    priority = data.getRecord().getPriorities().getDescription() + "";
                    priority = (AppManager.isValidString(priority)) ? priority : "";
                }
            }

            if (data.getRecord().getLocation() != null) {
                Location_Name = data.getRecord().getLocation().getLocationName() + "";
                Location_Name = (AppManager.isValidString(Location_Name)) ? Location_Name : "None";

                // locationstatus (from getLocationStatus) goes into the param map used by
                // openAsset. location_status (from getStatus) gates the maintenance button and the
                // asset-name action.
                if (data.getRecord().getLocation().getLocationStatus() != null) {
                    locationstatus = data.getRecord().getLocation().getLocationStatus();
                } else locationstatus = "";

                if (data.getRecord().getLocation().getStatus() != null) {
                    location_status = data.getRecord().getLocation().getStatus();
                } else location_status = "";

                if (data.getRecord().getLocation().getStoreNumber() != null) {
                    Alternate_Address = data.getRecord().getLocation().getStoreNumber();
                    Alternate_Address = (AppManager.isValidString(Alternate_Address)) ? Alternate_Address : "None";
                } else Alternate_Address = "None";

                if (data.getRecord().getLocation().getAddress1() != null) {
                    Location_Address = data.getRecord().getLocation().getAddress1();
                    Location_Address = (AppManager.isValidString(Location_Address)) ? Location_Address : "";
                } else Location_Address = "";

                if (data.getRecord().getLocation().getAddress2() != null) {
                    address2 = data.getRecord().getLocation().getAddress2();
                    address2 = (AppManager.isValidString(address2)) ? address2 : "";
                } else address2 = "";

                // The address is built by appending each non-empty part after ", ". For example,
                // address1 "12 Main St", address2 "Suite 4", city "Springfield", state "IL" and
                // zip "62701" give "12 Main St, Suite 4, Springfield, IL, 62701". An empty first
                // line leaves a leading separator, as in ", Springfield".
                if (!address2.isEmpty())
                    Location_Address = Location_Address + ", " + address2;

                if (data.getRecord().getLocation().getLatitude() != null) {
                    latitude = data.getRecord().getLocation().getLatitude();
                    latitude = (AppManager.isValidString(latitude)) ? latitude : "";
                } else latitude = "";

                if (data.getRecord().getLocation().getLongitude() != null) {
                    longitude = data.getRecord().getLocation().getLongitude();
                    longitude = (AppManager.isValidString(longitude)) ? longitude : "";
                } else longitude = "";

            } else {
                Location_Name = "";
                location_status = "";
                locationstatus = "";
                latitude = "";
                longitude = "";
                Alternate_Address = "None";
                Location_Address = "";
            }

            String cityName = "";

            if (data.getRecord().getCity() != null) {
                if (data.getRecord().getCity().getCityName() != null) {
                    cityName = data.getRecord().getCity().getCityName() + "";
                    cityName = (AppManager.isValidString(cityName)) ? cityName : "";
                }
            }

            if (!cityName.isEmpty())
                Location_Address = Location_Address + ", " + cityName;

            String stateName = "";

            if (data.getRecord().getState() != null) {
                if (data.getRecord().getState().getStateName() != null) {
                    stateName = data.getRecord().getState().getStateName() + "";
                    stateName = (AppManager.isValidString(stateName)) ? stateName : "";
                }
            }

            if (!stateName.isEmpty())
                Location_Address = Location_Address + ", " + stateName;

            String zipcode = "";

            if (data.getRecord().getZipcode() != null) {
                if (data.getRecord().getZipcode().getZipcode() != null) {
                    zipcode = data.getRecord().getZipcode().getZipcode() + "";
                    zipcode = (AppManager.isValidString(zipcode)) ? zipcode : "";
                }
            }

            if (!zipcode.isEmpty())
                Location_Address = Location_Address + ", " + zipcode;

            // The asset id is read back from the preference written above rather than from the
            // local asset_id. It is therefore "" when the reply had no asset id.
            String AssetName_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

            // This map feeds the header setters and is captured by their click listeners, so later
            // taps use the values from the reply that built it.
            HashMap<String, String> param = new HashMap<>();
            param.put("location_id", location_id);
            param.put("loc_name", Location_Name);
            param.put("ast_name", AssetName);
            param.put("asset_id", AssetName_id);
            param.put("ast_type", AssetType);
            param.put("ast_type_id", AssetTypeId);
            param.put("ast_thumb", ThumbnailPath);
            param.put("ast_large", LargePath);
            param.put("ast_ws", AssetWs);
            param.put("ast_status", AssetStatus);
            param.put("def_asset", default_asset);
            param.put("customer_id", user_Id);
            param.put("location_status", locationstatus);

            // The call order fixes the row order: RFP id, work order, proposal, title, submitted
            // by, problem type, status, category, description, location, address, store number,
            // priority, and finally requested by or service provider. setRecordGeneral must come
            // before setDataPreferences because it sets addressParam for the address row.
            // setRecordProposalFilter comes last because it notifies both adapters.
            setDataRecordLocation(param, Location_Name, AssetName, location_status, request_for_pricing_id);
            setRecordWorkOrder(WorkOrder_id, Invoice_id, AssetName_id, AssetName, Location_Name);
            setRecordProposal(Proposal_id, AssetName_id, WorkOrder_id, AssetName, Location_Name);
            setRecordGeneral(Title, Submitted_By, Problem_Type, latitude, longitude, request_for_pricing_id, Status);
            setDataPreferences(category_name, category_type_id, request_for_pricing_id, Work_Description, Location_Name, Location_Address, Alternate_Address, priority);
            setRecordProposalFilter(data, request_for_pricing_id, role_id, Status, Request_by, Problem_Type, Work_Description, Title, category_name, sp_names);
        }

    }

    /**
     * Builds the flag parameters, the role-specific edit values, the last row and the action
     * tiles, then refreshes both adapters. For service providers, "Accepted by SP" adds a
     * submit-proposal tile when "rfpp_create_proposal" is 1, and "Pending Price Quote from SP"
     * adds accept and reject tiles. For other roles, the pending status adds a cancel tile. Any
     * other status adds no action tile.
     */
    private void setRecordProposalFilter(RequestForPricingDetailResponse data, String request_for_pricing_id, String role_id, String Status, String Request_by, String Problem_Type, String Work_Description, String Title, String category_name, String sp_names) {
        flag_param = new HashMap<>();
        flag_param.put("refrence_id", request_for_pricing_id);
        flag_param.put("module", "RFP");
        flag_param.put("deviceType", "android");
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            // data.getProposals() must be non-null here. Only the first proposal is read, and each
            // of its fields is copied only when non-null.
            if (!data.getProposals().isEmpty()) {
                if (data.getProposals().get(0) != null) {
                    ProposalRFP proposalRFP = ((Proposals) data.getProposals().get(0)).getProposalRFP();
                    if (proposalRFP.getRfp_proposal_id() != null) {
                        rfpEditParam.put("rfp_proposal_id", proposalRFP.getRfp_proposal_id());
                    }
                    if (proposalRFP.getRequest_for_pricing_id() != null) {
                        rfpEditParam.put("request_for_pricing_id", proposalRFP.getRequest_for_pricing_id());
                    }
                    if (proposalRFP.getSp_id() != null) {
                        rfpEditParam.put("sp_id", proposalRFP.getSp_id());
                    }
                    if (proposalRFP.getParts() != null) {
                        rfpEditParam.put("parts", proposalRFP.getParts());
                    }
                    if (proposalRFP.getLabor() != null) {
                        rfpEditParam.put("labor", proposalRFP.getLabor());
                    }
                    if (proposalRFP.getFreight() != null) {
                        rfpEditParam.put("freight", proposalRFP.getFreight());
                    }
                    if (proposalRFP.getTax() != null) {
                        rfpEditParam.put("tax", proposalRFP.getTax());
                    }
                    if (proposalRFP.getOther() != null) {
                        rfpEditParam.put("other", proposalRFP.getOther());
                    }
                    if (proposalRFP.getWork_description() != null) {
                        rfpEditParam.put("work_description", proposalRFP.getWork_description());
                    }
                }
            }

            ListItems requested_by = new ListItems(getResources().getString(R.string.rfp_rb), Request_by, false, -1);
            listItems.add(requested_by);

            // A switch on a String compares with equals, so the status must match the labels
            // exactly, including case; a null Status would throw.
            switch (Status) {
                case "Accepted by SP":
                    int sp_flag = PreferencesManager.getInstance().getPreferencesInt("rfpp_create_proposal", 0);
                    if (sp_flag == 1)
                        setSpStatus(request_for_pricing_id, Status, Problem_Type);
                    break;

                case "Pending Price Quote from SP":
                    setAccRfpStatus(request_for_pricing_id, Status);
                    setRejectRfpStatus(request_for_pricing_id, Status);
                    break;
            }
        } else {

            rfpEditParam.put("rfp_title", Title);
            rfpEditParam.put("work_description", Work_Description);
            rfpEditParam.put("category", category_name);
            ListItems service_provider = new ListItems(getResources().getString(R.string.rfp_sp), sp_names, false, -1);
            listItems.add(service_provider);
            switch (Status) {
                case "Pending Price Quote from SP":
                    setCancelRfpStatus(request_for_pricing_id, Status);
                    break;
            }
        }

        rfpCurrentStatus = Status;
        checkEditVisbility();
        managementListItemAdapter.notifyDataSetChanged();
        managementGridAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the title, submitted-by, problem-type and status rows, none of them clickable. It also
     * stores the coordinates and RFP id in addressParam for the address row that
     * setDataPreferences adds later.
     */
    private void setRecordGeneral(String Title, String Submitted_By, String Problem_Type, String latitude, String longitude, String rfpId, String Status) {

        HashMap<String, String> param_address = new HashMap<>();

        ListItems request_title = new ListItems(getResources().getString(R.string.rfp_rt), Title, false, -1);
        listItems.add(request_title);

        ListItems submitted_by = new ListItems(getResources().getString(R.string.rfp_sb), Submitted_By, false, -1);
        listItems.add(submitted_by);

        ListItems problem_type = new ListItems(getResources().getString(R.string.rfp_pt), Problem_Type, false, -1);
        listItems.add(problem_type);

        HashMap<String, String> param = new HashMap<>();
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        param.put("rfp_id", rfpId);
        addressParam = param;
        ListItems rfp_id = new ListItems(getResources().getString(R.string.rfp_status), Status, false, -1);
        listItems.add(rfp_id);
    }

    /**
     * Adds a clickable work order row only for a non-blank id. Its param's "_id" is the invoice
     * id; openWorkOrder reads wo_id and the asset and location entries from it.
     */
    private void setRecordWorkOrder(String WorkOrder_id, String Invoice_id, String AssetName_id, String AssetName, String Location_Name) {

        if (!WorkOrder_id.trim().isEmpty()) {

            HashMap<String, String> param = new HashMap<>();

            param = new HashMap<>();
            param.put("_id", Invoice_id);
            param.put("asset_id", AssetName_id);
            param.put("wo_id", WorkOrder_id);
            param.put("aset", AssetName);
            param.put("loc_name", Location_Name);
            ListItems work_order_id = new ListItems(getResources().getString(R.string.invoice_wo), WorkOrder_id, true, WORK_ORDER, param);
            listItems.add(work_order_id);
        }
    }

    /**
     * Adds a clickable proposal row only for a non-blank id, with the proposal id as "_id" for
     * openProposal.
     */
    private void setRecordProposal(String Proposal_id, String AssetName_id, String WorkOrder_id, String AssetName, String Location_Name) {

        if (!Proposal_id.trim().isEmpty()) {

            HashMap<String, String> param = new HashMap<>();

            param = new HashMap<>();
            param.put("_id", Proposal_id);
            param.put("asset_id", AssetName_id);
            param.put("wo_id", WorkOrder_id);
            param.put("aset", AssetName);
            param.put("loc_name", Location_Name);

            ListItems proposal_id = new ListItems(getResources().getString(R.string.h_prp_), Proposal_id, true, PROPOSAL, param);
            listItems.add(proposal_id);
        }
    }

    /**
     * Builds a clickable invoice row for a non-blank invoice id with the INVOICE code, which
     * listClick routes to openInvoice.
     */
    private void setRecordInvoice(String WorkOrder_id, String Invoice_id, String AssetName_id, String AssetName, String Location_Name) {

        if (!Invoice_id.trim().isEmpty()) {

            HashMap<String, String> param = new HashMap<>();

            param = new HashMap<>();
            param.put("_id", Invoice_id);
            param.put("asset_id", AssetName_id);
            param.put("wo_id", WorkOrder_id);

            param.put("aset", AssetName);
            param.put("loc_name", Location_Name);
            ListItems invoice_id = new ListItems(getResources().getString(R.string.h_inv_), Invoice_id, true, INVOICE, param);
            listItems.add(invoice_id);
        }
    }

    /**
     * Stores the location and asset names as host intent extras, then sets up the header: the
     * maintenance button, the warranty button, the name, type and image, and the name's colour and
     * tap action. It then adds the RFP id row. setTopView sets the text of txt_name, and
     * setActionOnAstName runs after it so its styling applies to that text.
     */
    private void setDataRecordLocation(HashMap<String, String> param, String Location_Name, String AssetName, String location_status, String rfpId) {
        getActivity().getIntent().putExtra("loc_name", Location_Name);
        getActivity().getIntent().putExtra("aset", AssetName);
        setDmtAction(param, location_status);
        setAwAction(param);
        setTopView(param);
        setActionOnAstName(param, location_status);

        HashMap<String, String> cmp_address_param = new HashMap<>();

        ListItems rfp_id = new ListItems(getResources().getString(R.string.rfp_id), rfpId, false, -1);
        listItems.add(rfp_id);
    }

    /**
     * Adds the category, work description, location, address, store number and priority rows. The
     * category row is clickable only for the customer role with "rfpp_category_edit" set to 1; it
     * then carries the name, old id, RFP id and model name for the category change. The address
     * row is always clickable and carries addressParam for openMap.
     */
    private void setDataPreferences(String category_name, String category_type_id, String rfpId, String workOrderListDescription, String Location_Name, String Location_Address, String Alternate_Address, String priority) {

        HashMap<String, String> param = new HashMap<>();

        String ROLE_ID = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        int category_flag = PreferencesManager.getInstance().getPreferencesInt("rfpp_category_edit", 0);
        if (ROLE_ID.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            if (category_flag == 1) {
                param = new HashMap<>();
                param.put("category_type_name", category_name);
                param.put("old_category_id", category_type_id);
                param.put("ref_id", rfpId);
                param.put("model_name", "RequestForPricing");
                ListItems category = new ListItems(getResources().getString(R.string.rfp_cat), category_name, true, CATEGORY, param);
                listItems.add(category);
            } else {
                ListItems category = new ListItems(getResources().getString(R.string.rfp_cat), category_name, false, -1);
                listItems.add(category);
            }

        } else {
            ListItems category = new ListItems(getResources().getString(R.string.rfp_cat), category_name, false, -1);
            listItems.add(category);
        }
        ListItems work_description = new ListItems(getResources().getString(R.string.rfp_wd), workOrderListDescription, false, -1);
        listItems.add(work_description);

        ListItems rfp_ln = new ListItems(getResources().getString(R.string.rfp_location), Location_Name, false, -1);
        listItems.add(rfp_ln);

        ListItems complete_address = new ListItems(getResources().getString(R.string.wom_address), Location_Address, true, COMPLETE_ADDRESS, addressParam);
        listItems.add(complete_address);

        ListItems alternate_address = new ListItems(getResources().getString(R.string.wo_store_no), Alternate_Address, false, -1);
        listItems.add(alternate_address);

        ListItems proiority = new ListItems(getResources().getString(R.string.rfp_priorty), priority, false, -1);
        listItems.add(proiority);
    }

    private void getRequestForPricingResponse(RequestForPricingDetailResponse data) {

        if (data != null) {
            // flagDeactive is recreated before parsing, so deactivated ids from an earlier reply
            // are cleared. The record parser then fills it, and the flag loop below relies on that
            // order.
            flagDeactive = new ArrayList<>();

            getRequestForPricingRecord(data);

            String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");

            // Flags are built only for the customer role. This check uses case-sensitive equals,
            // unlike the other role checks, and data.getFlags() must be non-null.
            if (role_id.equals(Constants.CUSTOMER_ROLE)) {
                if (!data.getFlags().isEmpty()) {
                    FlagItems flagItem;
                    boolean isEdit = true;

                    // isEdit is true only when "rfpp_edit_flag" is 1. A "rfpp_view_flag" of 0
                    // leaves flagItems as a new empty list, so setFlagList adds no tile.
                    int Edit_flag = PreferencesManager.getInstance().getPreferencesInt("rfpp_edit_flag", 0);
                    isEdit = Edit_flag == 1;

                    int View_flag = PreferencesManager.getInstance().getPreferencesInt("rfpp_view_flag", 0);
                    if (View_flag == 0) {
                        flagItems = new ArrayList<>();
                    } else {
                        for (Flags flags : data.getFlags()) {
                            // Entries without a flag dialogue object are skipped, and any missing
                            // field becomes "".
                            if (flags.getFlagDialogue() != null) {
                                String FlagsId = "";
                                String FlagColor = "";
                                String UsedWhere = "";
                                String FlagName = "";
                                String UserId2 = "";
                                String Status = "";
                                String StatusChanger = "";
                                String DateCreated = "";
                                String DateUpdated = "";

                                if (flags.getFlagDialogue().getFlagsId() != null) {
                                    FlagsId = flags.getFlagDialogue().getFlagsId();
                                }
                                if (flags.getFlagDialogue().getFlagColor() != null) {
                                    FlagColor = flags.getFlagDialogue().getFlagColor();
                                }
                                if (flags.getFlagDialogue().getUsedWhere() != null) {
                                    UsedWhere = flags.getFlagDialogue().getUsedWhere();
                                }
                                if (flags.getFlagDialogue().getFlagName() != null) {
                                    FlagName = flags.getFlagDialogue().getFlagName();
                                }
                                if (flags.getFlagDialogue().getUserId() != null) {
                                    UserId2 = flags.getFlagDialogue().getUserId();
                                }
                                if (flags.getFlagDialogue().getStatus() != null) {
                                    Status = flags.getFlagDialogue().getStatus();
                                }
                                if (flags.getFlagDialogue().getStatusChanger() != null) {
                                    StatusChanger = flags.getFlagDialogue().getStatusChanger();
                                }
                                if (flags.getFlagDialogue().getDateCreated() != null) {
                                    DateCreated = flags.getFlagDialogue().getDateCreated();
                                }
                                if (flags.getFlagDialogue().getDateUpdated() != null) {
                                    DateUpdated = flags.getFlagDialogue().getDateUpdated();
                                }
                                boolean DactiveFlag = false;

                                // A flag is marked inactive when its id is in flagDeactive. For
                                // example, with "3" and "7" listed, FlagsId "7" gives true.
                                if (flagDeactive.size() > 0) {
                                    if (flagDeactive.contains(FlagsId)) {
                                        DactiveFlag = true;
                                    } else DactiveFlag = false;
                                }
                                flagItem = new FlagItems(FlagsId, FlagColor, UsedWhere, FlagName, UserId2, Status, StatusChanger, DateCreated, DateUpdated, "", "", R.drawable.img_uw, DactiveFlag, isEdit);
                                flagItems.add(flagItem);
                            }
                        }
                    }
                    // setFlagList runs after the loop so it sees the loaded flags. The grid is
                    // notified again because setRecordProposalFilter refreshed it before the flag
                    // tile was added.
                    setFlagList();
                    managementGridAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    //endregion

    private void setCancelRfpStatus(String rfpId, String Status) {

        // Cancel tile for the non-provider pending status; it carries the role and RFP id for the
        // cancel request.
        HashMap<String, String> params = new HashMap<>();
        params.put("role_id", PreferencesManager.getInstance().getPreferencesString("role_id", ""));
        params.put("rfp_id", rfpId);
        GridItem rfp_status = new GridItem(params, Status, getResources().getString(R.string.rfp_cancel), R.drawable.img_cancel, GridItemType.CANCEL);
        gridItems.add(rfp_status);
    }

    /**
     * Opens a confirmation AlertDialogue that posts the params to the cancel endpoint built by
     * AppManager.getCompleteUrl, with check_connectivity false. This fragment is passed as the
     * callback, and its userCallBack(true) reloads the record.
     */
    private void cancelRfpStatus(String Status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "RfpCancel");
        String msg = "Do you want to Cancel this Request for Pricing?";
        boolean check_connectivity = false;

        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), params, url, "post", msg, Status, "RFP", check_connectivity, R.drawable.img_cancel, getResources().getString(R.string.alt_yes), this);
        alertDialogue.show();
    }

    /**
     * Accept tile for a provider facing a pending quote. The params hold the role, the RFP id, the
     * provider id and the accept label string as "status".
     */
    private void setAccRfpStatus(String rfpId, String Status) {

        HashMap<String, String> params = new HashMap<>();

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String service_provider_id = AppManager.getUserId(parent_id, user_id);

        params.put("role_id", role_id);

        params.put("rfp_id", rfpId);
        params.put("service_provider_id", service_provider_id);
        params.put("status", getString(R.string.rfp_acc));

        GridItem rfp_status = new GridItem(params, Status, getString(R.string.rfp_acc), R.drawable.img_approve, GridItemType.APPROVE);
        gridItems.add(rfp_status);
    }

    /**
     * Confirms and posts the accept params. The "Accepted by SP" status given to the dialog is the
     * same string the provider branch of setRecordProposalFilter matches to offer the
     * submit-proposal tile.
     */
    private void accRfpStatus(String Status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "RfpAcceptReject");
        String msg = "Do you want to Accept this Request for Pricing?";
        String status = "Accepted by SP";

        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), params, url, "post", msg, status, "RFP", false, R.drawable.img_approve, getString(R.string.rfp_acc), this);
        alertDialogue.show();
    }

    /**
     * Reject tile with the same role, RFP id and provider id as the accept tile, but with "Reject"
     * as the status.
     */
    private void setRejectRfpStatus(String rfpId, String Status) {

        HashMap<String, String> params = new HashMap<>();

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String service_provider_id = AppManager.getUserId(parent_id, user_id);

        params.put("role_id", role_id);

        params.put("rfp_id", rfpId);
        params.put("service_provider_id", service_provider_id);
        params.put("status", "Reject");

        GridItem rfp_status = new GridItem(params, Status, getResources().getString(R.string.invoice_reject), R.drawable.img_reject, GridItemType.REJECT);
        gridItems.add(rfp_status);
    }

    /**
     * Opens a NoteDialogue for the reject params; it posts to the same accept/reject endpoint,
     * with this fragment as its callback.
     */
    private void rejectRfpStatus(String Status, HashMap<String, String> params) {
        String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "RfpAcceptReject");
        String msg = "Rejected";

        NoteDialogue noteDialogue = new NoteDialogue(getActivity(), params, 6, url, "post", msg, "RFP", false, this);
        noteDialogue.show();
    }

    /**
     * Submit-proposal tile. Its params add "Submit Proposal" as the status and the problem type,
     * which spStatus reads back.
     */
    private void setSpStatus(String rfpId, String Status, String Problem_Type) {

        HashMap<String, String> params = new HashMap<>();

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user_id = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String parent_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String service_provider_id = AppManager.getUserId(parent_id, user_id);

        params.put("role_id", role_id);
        params.put("rfp_id", rfpId);
        params.put("service_provider_id", service_provider_id);
        params.put("status", "Submit Proposal");
        params.put("prob_type", Problem_Type);

        GridItem rfp_status = new GridItem(params, Status, getResources().getString(R.string.alt_spq), R.drawable.img_sp, GridItemType.SUBMIT_PROPOSAL);
        gridItems.add(rfp_status);
    }

    /**
     * Reads the RFP id and problem type back out of the tile params. It opens an AlertDialogue
     * through a different constructor, which takes the RFP id, the problem type and "Accepted"
     * rather than a params map.
     */
    private void spStatus(String Status, HashMap<String, String> params) {

        String rfpId = params.get("rfp_id");
        String Problem_Type = params.get("prob_type");

        String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "RfpAcceptReject");
        String msg = "Do you want to SUBMIT PRICE QUOTE on this Request for Pricing?";
        String status = "Accepted";

        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), rfpId, url, "post", msg, Problem_Type, status, "RFP", false, 3, R.drawable.img_sp, getResources().getString(R.string.alt_spq));
        alertDialogue.show();
    }

    /**
     * Shows the maintenance button, its divider and its heading only when "alp_dmt" is 1,
     * "def_asset" is "0", the role is customer, and both the asset status and the location status
     * are "1". Every other combination hides all three. ast_status and location_status must be
     * non-null.
     */
    private void setDmtAction(final HashMap<String, String> param, String location_status) {

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String default_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        int dmt_flag = PreferencesManager.getInstance().getPreferencesInt("alp_dmt", 0);
        String ast_status = param.get("ast_status");

        if (dmt_flag == 1) {

            if (default_asset.equalsIgnoreCase("0")) {

                if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {

                    if (ast_status.equalsIgnoreCase("1") && location_status.equalsIgnoreCase("1")) {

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
                                String ast_ws = param.get("ast_ws");
                                // The asset id is read from the preference at tap time, not from
                                // param.
                                String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                                PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
                                PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                                PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                                PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                                PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                                PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                                PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);

                                Intent intent_dmt = new Intent(getActivity(), DetailSrDmtActivity.class);
                                intent_dmt.putExtra("types", "dmt");
                                intent_dmt.putExtra("name", ast_name);
                                intent_dmt.putExtra("id", asset_id);
                                intent_dmt.putExtra("type", ast_type);
                                intent_dmt.putExtra("ws", ast_ws);
                                intent_dmt.putExtra("image_large", ast_large);
                                intent_dmt.putExtra("image_thumb", ast_thumb);
                                intent_dmt.putExtra("location_id", location_id);
                                startActivity(intent_dmt);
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
    }

    /**
     * When "def_asset" is "0", the warranty label is shown and the button opens AssetWarranty.
     * Otherwise the general asset label is shown, and the button appears only when
     * is_general_asset_visible is true. Both click paths save the same selection preferences and
     * pass the same extras.
     */
    private void setAwAction(final HashMap<String, String> param) {

        String default_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");

        if (default_asset.equalsIgnoreCase("0")) {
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
                    String ast_ws = param.get("ast_ws");
                    String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                    PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
                    PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                    PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                    PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                    PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                    PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                    PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);

                    Intent intent_ws = new Intent(getActivity(), AssetWarranty.class);

                    intent_ws.putExtra("name", ast_name);
                    intent_ws.putExtra("type", ast_type);
                    intent_ws.putExtra("asset_id", asset_id);
                    intent_ws.putExtra("ws", ast_ws);
                    intent_ws.putExtra("img_large", ast_large);
                    intent_ws.putExtra("img_thumb", ast_thumb);
                    intent_ws.putExtra("location_id", location_id);
                    intent_ws.putExtra("loc_name", loc_name);
                    startActivity(intent_ws);
                }
            });

        } else {

            if (is_general_asset_visible) {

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
                        String ast_ws = param.get("ast_ws");
                        String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");

                        PreferencesManager.getInstance().setPreferencesString("selected_location_id", location_id);
                        PreferencesManager.getInstance().setPreferencesString("selected_location_name", loc_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name", ast_name);
                        PreferencesManager.getInstance().setPreferencesString("ast_name_id", asset_id);
                        PreferencesManager.getInstance().setPreferencesString("ast_typ", ast_type);
                        PreferencesManager.getInstance().setPreferencesString("ast_thumb", ast_thumb);
                        PreferencesManager.getInstance().setPreferencesString("ast_large", ast_large);

                        Intent intent_ws = new Intent(getActivity(), AssetWarranty.class);
                        intent_ws.putExtra("name", ast_name);
                        intent_ws.putExtra("type", ast_type);
                        intent_ws.putExtra("asset_id", asset_id);
                        intent_ws.putExtra("ws", ast_ws);
                        intent_ws.putExtra("img_large", ast_large);
                        intent_ws.putExtra("img_thumb", ast_thumb);
                        intent_ws.putExtra("location_id", location_id);
                        intent_ws.putExtra("loc_name", loc_name);
                        startActivity(intent_ws);
                    }
                });
            } else {
                txt_waranty.setText(getResources().getString(R.string.asset_da));
                img_pws.setVisibility(View.GONE);
            }
        }
    }

    private void setTopView(HashMap<String, String> param) {
        String ast_name = param.get("ast_name");
        String ast_type = param.get("ast_type");
        // Blank image paths become "None" before loading, because Picasso's load(String) throws
        // IllegalArgumentException for an empty path. If the load fails, the default large
        // drawable is shown; either outcome hides the progress bar.
        String ast_thumb = param.get("ast_thumb").trim();
        ast_thumb = (ast_thumb.isEmpty()) ? "None" : ast_thumb;
        String ast_large = param.get("ast_large").trim();
        ast_large = (ast_large.isEmpty()) ? "None" : ast_large;
        String ast_ws = param.get("ast_ws");

        final String final_thumb = ast_thumb;
        final String final_large = ast_large;

        txt_name.setText(ast_name);
        txt_type.setText(getResources().getString(R.string.ast_hat) + " " + ast_type);

        Picasso.get().load(ast_thumb).into(img_asset, new com.squareup.picasso.Callback() {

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

        img_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The large-image dialog receives the adjusted large and thumbnail paths captured
                // above.
                LargeImageDialogue largeImageDialogue = new LargeImageDialogue(getActivity(), final_large, final_thumb);
                largeImageDialogue.show();
            }
        });

        // A warranty status of "0" shows img_nuw; any other value, including "", shows img_uw.
        if (ast_ws.equalsIgnoreCase("0"))
            img_pws.setImageResource(R.drawable.img_nuw);
        else
            img_pws.setImageResource(R.drawable.img_uw);
    }

    /**
     * When both the asset status and the location status are "1", the name is tinted with the
     * theme colour over its whole length and a tap opens the asset screen. Otherwise the name
     * turns black and taps do nothing. The tap check uses the same captured values as the styling.
     */
    private void setActionOnAstName(final HashMap<String, String> param, final String location_status) {

        final String ast_name = param.get("ast_name");
        final String ast_status = param.get("ast_status");

        if (ast_status.equalsIgnoreCase("1") && location_status.equalsIgnoreCase("1")) {
            txt_name.setText(ast_name);
            AppManager.setThemeColorLoc(getActivity(), txt_name, ast_name, 0, ast_name.length());
        } else
            txt_name.setTextColor(getResources().getColor(R.color.appBlack));

        txt_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ast_status.equalsIgnoreCase("1") && location_status.equalsIgnoreCase("1"))
                    openAsset(param);
            }
        });
    }

    /**
     * Flag 1 is the request code passed to ApiCall in setPushReadRequest; other codes are ignored.
     */
    @Override
    public void serverResponse(String result, int flag) {

        if (flag == 1)
            getPushReadResponse(result);
    }

    /**
     * Dialogs that received this fragment report here, and true re-fetches the record.
     */
    @Override
    public void userCallBack(boolean isReplaced) {
        if (isReplaced)
            setRfpRequest();
    }

    //region checkReadStatus

    private void checkReadStatus() {

        // A missing "readStatus" extra counts as "0", and only then is a non-empty "pushId"
        // reported. This runs after every details response while the fragment is attached,
        // including refreshes, so getPushReadResponse clears the extras to stop repeat requests.
        String readStatus = (getActivity().getIntent().hasExtra("readStatus")) ? getActivity().getIntent().getStringExtra("readStatus").trim() : "0";

        if (readStatus.equalsIgnoreCase("0")) {
            String pushId = (getActivity().getIntent().hasExtra("pushId")) ? getActivity().getIntent().getStringExtra("pushId").trim() : "";

            if (!pushId.isEmpty()) {
                setPushReadRequest(pushId);
            }
        }
    }

    /**
     * Posts the notification id to the read-status endpoint with request code 1, which
     * serverResponse routes to getPushReadResponse. The ApiCall is kept so onDestroy can call
     * checkProgress on it.
     */
    private void setPushReadRequest(String pushId) {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String url = AppManager.getCompleteUrl("https://appapi.service.example/", "WebServices/", "updateNotificationReadStatus");
            HashMap<String, String> params = new HashMap<>();
            params.put("user_push_notification_id", pushId);

            apiCall = new ApiCall(getActivity(), params, this, 1, true);
            apiCall.execute(url, "post");
        } else {
            String msg = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), msg);
        }
    }

    /**
     * Whatever the result text, any reply marks the host intent as read and clears the push id, so
     * later reloads skip the request.
     */
    private void getPushReadResponse(String result) {

        if (getContext() != null) {
            getActivity().getIntent().putExtra("pushId", "");
            getActivity().getIntent().putExtra("readStatus", "1");
        }
    }
    //endregion

    @Override
    public void onDestroy() {
        // checkProgress is called on the last read request. The static callBack is cleared only if
        // it still points at this instance, so a newer instance's registration survives.
        super.onDestroy();

        if (apiCall != null)
            apiCall.checkProgress();
        if (callBack == this)
            callBack = null;
    }

    @Override
    public void userCallBack(int requestCode, HashMap<String, String> param, View view) {
        // CATEGORY is the code AlertCategoryDialogue was given in listClick, and the param map
        // received here is passed to openCategory. Other codes are ignored.
        switch (requestCode) {
            case CATEGORY:
                openCategory(param);
                break;
        }
    }
}
