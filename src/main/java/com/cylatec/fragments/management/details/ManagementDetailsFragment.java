/*
 * Shows one asset's details screen: a list of labelled asset fields, a four-column grid of action
 * tiles, the asset image, and swipe-to-refresh. The presenter is built in onViewCreated and
 * fetches the data. It calls back into this view through initializeListAndGridItem,
 * updateDetailsInformation, startCatalogActivity and the message methods. Tile taps either go back
 * to the presenter (catalog, flag list, inactivation) or start another activity directly. Stored
 * preferences such as role, default-asset and per-feature flags decide which tiles and which host
 * edit control appear, while static fields expose the newest instance and the last image list to
 * other screens.
 */
package com.cylatec.fragments.management.details;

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
import com.cylatec.activities.AssetWarranty;
import com.cylatec.activities.CatalogAssetActivity;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.DetailSrDmtActivity;
import com.cylatec.adapters.management.ManagementGridAdapter;
import com.cylatec.adapters.management.ManagementListItemAdapter;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.fragments.invoice.InvoiceManagementDetailsFragment;
import com.cylatec.fragments.proposal.ProposalManagementDetailsFragment;
import com.cylatec.fragments.rfp.RfpManagementDetailsFragment;
import com.cylatec.fragments.wo.WomDetailsFragment;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.CatalogImageItem;
import com.cylatec.models.FlagItems;
import com.cylatec.models.GridItem;
import com.cylatec.models.ListItems;
import com.cylatec.models.assets.AssetDetails;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GridItemType;
import com.cylatec.utility.UnauthorizedUser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves both as the presenter's view and as a CallBack, so the inactivation dialog and other
 * screens can ask it to reload or to close its host activity.
 */
public class ManagementDetailsFragment extends Fragment implements ManagementDetailsContract.View, CallBack {

    /**
     * Holds whichever instance ran init most recently, until it is destroyed.
     */
    public static CallBack callBack;
    /**
     * Static so the inactivation dialog can set it; it is cleared before that dialog is shown and
     * read once when the dialog is dismissed.
     */
    public static boolean isInactiveSelected = false;
    /**
     * createGridItemIntent compares these with ==, so only passing these exact field values, not
     * equal strings built elsewhere, selects the history or notes branches.
     */
    public String TYPES_ATTACHMENTS = "attachments";
    public String TYPES_NOTES = "notes";
    public String TYPES_MAIN_HISTORY = "mainHistory";
    /**
     * Static, so the last image list reported by the presenter outlives this fragment and is
     * shared by every instance.
     */
    public static ArrayList<CatalogImageItem> assetImageList;
    /**
     * Replaced by updateDetailsInformation; its size decides whether the flag tile is added, and
     * it is what the flag dialog shows.
     */
    ArrayList<FlagItems> flagItems;
    ArrayList<GridItem> gridItems;
    ArrayList<ListItems> listItems;
    /**
     * Trimmed large-image URL from the host intent, or the marker "None" when absent; it also
     * gates the image reload after details arrive.
     */
    String path;
    String thumb_path;
    /**
     * Catalog mode handed to CatalogAssetActivity as "from": "1" for the edit control, "2" for the
     * replace tile, "3" for the copy tile.
     */
    String type = "1";
    /**
     * These four views are looked up in the host activity's layout, not in this fragment's view.
     */
    LinearLayout lyt_save;
    ImageView img_asset, img_save;
    TextView txt_save;
    LinearLayout imageAsset;
    RecyclerView rv_grid_items, rv_list_items;
    ManagementGridAdapter managementGridAdapter;
    ManagementListItemAdapter managementListItemAdapter;
    ProgressBar progressBarImage;
    SwipeRefreshLayout srl_list;
    /**
     * Created in onViewCreated before init, because init's listeners and its final getDetails call
     * all use it.
     */
    private ManagementDetailsContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.asset_management_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the host's location id (empty when the extra is missing) and two
        // date format strings from resources.
        presenter = new ManagementDetailsPresenter(this, getLocationId(), getResources().getString(R.string.reverse_date_time_twenty_four_hour_format), getResources().getString(R.string.date_format));
        init(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it still points at this instance, so a newer instance that registered
        // itself is not wiped out.
        if (callBack == this)
            callBack = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible; requiring isResumed means onViewCreated has
        // already built the presenter and views.
        if (isVisibleToUser && isResumed()) {
            showEdit();
            presenter.getDetails(getActivity());
        }
    }

    /**
     * Re-evaluates the host edit control using only the role and asset_edit. For example, a
     * customer with asset_edit 1 opened from an "SR" list has the control hidden by init, but it
     * shows again once this page becomes visible.
     */
    private void showEdit() {
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", Constants.CUSTOMER_ROLE);
        int asset_edit = PreferencesManager.getInstance().getPreferencesInt("asset_edit", 0);
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE) && asset_edit == 1) {
            lyt_save.setVisibility(View.VISIBLE);
            img_save.setVisibility(View.VISIBLE);
        } else {
            lyt_save.setVisibility(View.GONE);
            img_save.setVisibility(View.GONE);
        }
        txt_save.setVisibility(View.GONE);
    }

    /**
     * Wires the host edit control, image, refresh and both lists, then triggers the first load. It
     * must run after the presenter exists.
     */
    private void init(View view) {
        // Publishes this instance as the static callback so other screens can reach it until
        // onDestroy.
        callBack = this;
        lyt_save = getActivity().findViewById(R.id.lyt_save);
        img_save = getActivity().findViewById(R.id.img_save);
        img_save.setImageResource(R.drawable.img_edit);
        txt_save = getActivity().findViewById(R.id.txt_save);
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", Constants.CUSTOMER_ROLE);
        String default_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        // A def_asset of "0" means the ordinary case; any other value falls to the branch that
        // only makes the edit control INVISIBLE.
        if (default_asset.equalsIgnoreCase("0")) {
            if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
                lyt_save.setVisibility(View.GONE);
                img_save.setVisibility(View.GONE);
            } else {
                int asset_edit = PreferencesManager.getInstance().getPreferencesInt("asset_edit", 0);
                if (asset_edit == 1) {
                    // The edit control resets type to "1" before asking the presenter to open the
                    // catalog, overriding an earlier replace or copy choice.
                    lyt_save.setOnClickListener(v -> {
                        type = "1";
                        presenter.openCatalog();
                    });
                    String list = getActivity().getIntent().getStringExtra("list");
                    // Reads the host intent's "list" extra, which must be present here; the value
                    // "SR" hides the edit control even for users allowed to edit.
                    if (list.equalsIgnoreCase("SR")) {
                        lyt_save.setVisibility(View.GONE);
                        img_save.setVisibility(View.GONE);
                    } else {
                        lyt_save.setVisibility(View.VISIBLE);
                        img_save.setVisibility(View.VISIBLE);
                    }
                } else {
                    lyt_save.setVisibility(View.GONE);
                    img_save.setVisibility(View.GONE);
                }
            }
        } else {
            // INVISIBLE rather than GONE keeps the control's space in the host layout while hiding
            // it.
            lyt_save.setVisibility(View.INVISIBLE);
            img_save.setVisibility(View.GONE);
        }
        txt_save.setVisibility(View.GONE);
        img_asset = view.findViewById(R.id.img_asset);
        imageAsset = view.findViewById(R.id.image_asset_container);
        String imageLarge = getActivity().getIntent().getStringExtra("image_large");
        // Missing extras become null, and non-null values are trimmed so that padded values
        // compare correctly below.
        path = imageLarge == null ? null : imageLarge.trim();
        String imageThumb = getActivity().getIntent().getStringExtra("image_thumb");
        thumb_path = imageThumb == null ? null : imageThumb.trim();
        // Null, empty and literal "None" paths all collapse to "None", which later code uses as
        // the single no-image marker.
        if (path == null || path.isEmpty() || path.equals("None")) {
            path = "None";
        }

        if (thumb_path == null || thumb_path.isEmpty()) {
            thumb_path = "None";
        }
        progressBarImage = view.findViewById(R.id.progressBarImage);
        // With no image there is nothing to wait for, so the spinner is hidden right away.
        if (path.equals("None")) {
            progressBarImage.setVisibility(View.GONE);
        } else {
            // Picasso loads asynchronously; the image container is shown only on success, but the
            // spinner is hidden either way.
            Picasso.get().load(path).into(img_asset, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    progressBarImage.setVisibility(View.GONE);
                    imageAsset.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    progressBarImage.setVisibility(View.GONE);
                }
            });
        }

        srl_list = view.findViewById(R.id.srl_list);
        srl_list.setColorSchemeResources(R.color.colorAccent);
        // A pull refreshes the details; the presenter ends the spinner through stopRefreshing.
        srl_list.setOnRefreshListener(() -> {
            presenter.getDetails(getActivity());
        });

        rv_list_items = view.findViewById(R.id.rv_list_items);
        rv_list_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_list_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Installs a click listener on the tapped row's flag area, so the flag list opens
                // from that area only after the row has received a tap.
                initListItem(view);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        rv_grid_items = view.findViewById(R.id.rv_grid_items);
        rv_grid_items.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getActivity(), rv_grid_items, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes gridItems, the same list given to the grid adapter, so both
                // stay aligned as long as the list is not swapped without a new adapter.
                GridItem gridItem = gridItems.get(position);

                // Replace and copy set the catalog mode before opening the catalog; inactivation
                // asks for confirmation; flag opens the flag list.
                switch (gridItem.click_name) {
                    case ASSET_REPLACE:
                        type = "2";
                        presenter.openCatalog();
                        break;
                    case ASSET_COPY:
                        type = "3";
                        presenter.openCatalog();
                        break;
                    case ASSET_INACTIVE:
                        showInactivateAssetConfirmationView();
                        break;
                    case FLAG:
                        presenter.openFlagList();
                        break;
                    default:
                        // The remaining tiles (warranty, attachments, notes, history) carry an
                        // Intent built by createGridItemIntent and simply start it.
                        openTab(gridItem.intent);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // The first load runs at the end of init, after every listener and view the callbacks
        // touch is in place.
        presenter.getDetails(getActivity());
    }

    private void initListItem(View view) {
        // Expects the row layout to contain lyt_flag.
        LinearLayout lyt_flag = view.findViewById(R.id.lyt_flag);
        lyt_flag.setOnClickListener(v -> {
            presenter.openFlagList();
        });
    }

    /**
     * Adds a FLAG tile to the end of the grid only when alp_view_flag is 1 and at least one flag
     * exists; with 0 flags nothing is added.
     */
    private void setFlagList(String finish_flag) {
        if (PreferencesManager.getInstance().getPreferencesInt("alp_view_flag", 0) == 1) {
            if (flagItems.size() > 0) {
                HashMap<String, String> intent = new HashMap<>();
                GridItem item = new GridItem(intent, finish_flag, getResources().getString(R.string.flag_name), R.drawable.img_flag, GridItemType.FLAG);
                gridItems.add(item);
            }
        }
    }

    /**
     * Builds a confirmation dialog that posts the stored ast_name_id (empty if unset) as asset_id
     * to the status-changing endpoint, and passes this fragment as its callback.
     */
    private void showInactivateAssetConfirmationView() {
        String id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
        String mUrl = AppManager.getCompleteUrl("https://api.assetservice.example/", "WebServices/", "asset_status_changer");
        HashMap<String, String> intent = new HashMap<>();
        intent.put("asset_id", id);

        AlertDialogue alertDialogue = new AlertDialogue(getActivity(), intent, mUrl, "post", "Are you sure you want to change status?", "", "ASSET-INACTIVE", false, R.drawable.img_ast_inactive, getResources().getString(R.string.alt_inactive), this);
        // Inactivation through the presenter happens only if the flag was set to true while the
        // dialog was open; it is cleared first so it fires once.
        alertDialogue.setOnDismissListener(dialogInterface -> {
            if (isInactiveSelected) {
                isInactiveSelected = false;
                presenter.inactivateAsset(getActivity());
            }
        });
        // Clears any stale true left by an earlier dialog before this one shows, so a plain
        // dismissal cannot trigger inactivation.
        isInactiveSelected = false;
        alertDialogue.show();
    }

    private void openTab(Intent intent) {
        // Starts the tile's activity from the host activity.
        getActivity().startActivity(intent);
    }

    /**
     * Rebuilds listItems from scratch as twelve rows in a fixed order, so a reload never
     * duplicates rows. An empty area name shows as "None".
     */
    public void populateAssetDetailsList(AssetDetails assetDetails) {
        listItems = new ArrayList<>();
        addAssetDetailItem(getString(R.string.ast_han), assetDetails.name);
        addAssetDetailItem(getString(R.string.ast_hat), assetDetails.type);
        String area = assetDetails.areaName;
        if (area.isEmpty()) {
            area = "None";
        }
        addAssetDetailItem(getString(R.string.select_area), area);
        addAssetDetailItem(getString(R.string.ast_hmfct), assetDetails.manufacturerName);
        addAssetDetailItem(getString(R.string.ast_hmodel), assetDetails.model);
        addAssetDetailItem(getString(R.string.ast_hserial), assetDetails.serial);
        addAssetDetailItem(getString(R.string.ast_hcondition), assetDetails.condition);

        addAssetDetailItem(getString(R.string.ast_aoa), assetDetails.ageOfAsset);
        addAssetDetailItem(getString(R.string.ast_spent), assetDetails.totalSpend);
        addAssetDetailItem(getString(R.string.asset_detail_original_value_label), assetDetails.originalValue);
        addAssetDetailItem(getString(R.string.asset_detail_net_book_value_label), assetDetails.netBooKValue);
        addAssetDetailItem(getString(R.string.asset_detail_replacement_cost_label), assetDetails.replacementCost);
    }

    public void addAssetDetailItem(String label, String value) {
        ListItems item = new ListItems(label, value, false, -1);
        listItems.add(item);
    }

    /**
     * Builds the tile list from scratch in display order, gated by role, def_asset and per-feature
     * preference flags. For example, a customer with def_asset "0", photo 1, notes 0, history 1,
     * replace 0, cp_catalog 1 and inactive 1 gets warranty, attachments, history, copy, inactive.
     */
    public void populateGridItems(AssetDetails assetDetails, int annotationCount, int mediaCount) {
        // One shared empty map backs the replace, copy and inactive tiles; those tiles are handled
        // by the click switch, not by an Intent.
        HashMap<String, String> other = new HashMap<>();
        gridItems = new ArrayList<>();

        Intent assetWarranty = createGridItemIntent(AssetWarranty.class, assetDetails,"");
        Intent attachments = createGridItemIntent(DetailSrDmtActivity.class, assetDetails, TYPES_ATTACHMENTS);
        Intent assetNotes = createGridItemIntent(DetailSrDmtActivity.class, assetDetails, TYPES_NOTES);
        Intent assetMainHistory = createGridItemIntent(DetailSrDmtActivity.class, assetDetails, TYPES_MAIN_HISTORY);

        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "5");
        String default_asset = PreferencesManager.getInstance().getPreferencesString("def_asset", "0");
        int allowReplaceByUser = PreferencesManager.getInstance().getPreferencesInt("alp_asset_replace", 0);
        int allowInactiveByUser = PreferencesManager.getInstance().getPreferencesInt("alp_active_inactive", 0);
        int allowPhotoByUser = PreferencesManager.getInstance().getPreferencesInt("alp_view_photo", 0);
        int allowNotesByUser = PreferencesManager.getInstance().getPreferencesInt("alp_view_note", 0);
        int allowHistoryByUser = PreferencesManager.getInstance().getPreferencesInt("historyApp", 0);
        // Service providers never get the replace, copy or inactive tiles, whatever their
        // preference flags say.
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            if (default_asset.equalsIgnoreCase("0")) {
                // A warrantyStatus of "1" picks img_uw, and any other value keeps img_nuw.
                int iconRes = R.drawable.img_nuw;
                if (assetDetails.warrantyStatus.equalsIgnoreCase("1")) {
                    iconRes = R.drawable.img_uw;
                }
                GridItem item = new GridItem(assetWarranty, "", getResources().getString(R.string.asset_warranty), iconRes, GridItemType.ASSET_WARRANTY);
                gridItems.add(item);
            } else {
                // For a non-default asset, the warranty tile appears only when is_general_visible
                // was stored as true.
                boolean isGeneralVisible = PreferencesManager.getInstance().getPreferencesBoolean("is_general_visible", false);
                if (isGeneralVisible) {
                    int iconRes = R.drawable.img_nuw;
                    if (assetDetails.warrantyStatus.equalsIgnoreCase("1")) {
                        iconRes = R.drawable.img_uw;
                    }
                    GridItem item = new GridItem(assetWarranty, "", getResources().getString(R.string.asset_warranty), iconRes, GridItemType.ASSET_WARRANTY);
                    gridItems.add(item);
                }
            }

            if (allowPhotoByUser == 1) {
                GridItem item = new GridItem(attachments, "", getResources().getString(R.string.tab_ast_attachment_name), R.drawable.img_attach, GridItemType.ASSET_ATTACHMENT, mediaCount);
                gridItems.add(item);
            }
            if (allowNotesByUser == 1) {
                GridItem item = new GridItem(assetNotes, "", getResources().getString(R.string.tab_ast_notes_name), R.drawable.img_note, GridItemType.ASSET_NOTE, annotationCount);
                gridItems.add(item);
            }

            if (allowHistoryByUser == 1) {
                GridItem item = new GridItem(assetMainHistory, "", getResources().getString(R.string.tab_ast_history_name), R.drawable.history, GridItemType.ASSET_MAIN_HISTORY);
                gridItems.add(item);
            }

        } else {
            // Only this branch, a non-provider role on a def_asset of "0", can add the replace,
            // copy and inactive tiles, which follow the view tiles.
            if (default_asset.equalsIgnoreCase("0")) {
                int iconRes = R.drawable.img_nuw;
                if (assetDetails.warrantyStatus.equalsIgnoreCase("1")) {
                    iconRes = R.drawable.img_uw;
                }
                GridItem item = new GridItem(assetWarranty, "", getResources().getString(R.string.asset_warranty), iconRes, GridItemType.ASSET_WARRANTY);
                gridItems.add(item);
                if (allowPhotoByUser == 1) {
                    GridItem item1 = new GridItem(attachments, "", getResources().getString(R.string.tab_ast_attachment_name), R.drawable.img_attach, GridItemType.ASSET_ATTACHMENT, mediaCount);
                    gridItems.add(item1);
                }
                if (allowNotesByUser == 1) {
                    GridItem item1 = new GridItem(assetNotes, "", getResources().getString(R.string.tab_ast_notes_name), R.drawable.img_note, GridItemType.ASSET_NOTE, annotationCount);
                    gridItems.add(item1);
                }
                if (allowHistoryByUser == 1) {
                    GridItem item1 = new GridItem(assetMainHistory, "", getResources().getString(R.string.tab_ast_history_name), R.drawable.history, GridItemType.ASSET_MAIN_HISTORY);
                    gridItems.add(item1);
                }
                if (allowReplaceByUser == 1) {
                    GridItem item1 = new GridItem(other, "", getResources().getString(R.string.ast_replace), R.drawable.img_replace, GridItemType.ASSET_REPLACE);
                    gridItems.add(item1);
                }
                int cp_catalog = PreferencesManager.getInstance().getPreferencesInt("cp_catalog", 0);
                if (cp_catalog == 1) {
                    GridItem item1 = new GridItem(other, "", getResources().getString(R.string.ast_copy), R.drawable.img_copy, GridItemType.ASSET_COPY);
                    gridItems.add(item1);
                }
                if (allowInactiveByUser == 1) {
                    GridItem item1 = new GridItem(other, "", getResources().getString(R.string.ast_inactive), R.drawable.img_ast_inactive, GridItemType.ASSET_INACTIVE);
                    gridItems.add(item1);
                }
            } else {
                // Non-default assets give other roles the same warranty and view tiles as service
                // providers, without any action tiles.
                boolean isGeneralVisible = PreferencesManager.getInstance().getPreferencesBoolean("is_general_visible", false);
                if (isGeneralVisible) {
                    int iconRes = R.drawable.img_nuw;
                    if (assetDetails.warrantyStatus.equalsIgnoreCase("1")) {
                        iconRes = R.drawable.img_uw;
                    }
                    GridItem item1 = new GridItem(assetWarranty, "", getResources().getString(R.string.asset_warranty), iconRes, GridItemType.ASSET_WARRANTY);
                    gridItems.add(item1);
                }
                if (allowPhotoByUser == 1) {
                    GridItem item = new GridItem(attachments, "", getResources().getString(R.string.tab_ast_attachment_name), R.drawable.img_attach, GridItemType.ASSET_ATTACHMENT, mediaCount);
                    gridItems.add(item);
                }
                if (allowNotesByUser == 1) {
                    GridItem item = new GridItem(assetNotes, "", getResources().getString(R.string.tab_ast_notes_name), R.drawable.img_note, GridItemType.ASSET_NOTE, annotationCount);
                    gridItems.add(item);
                }

                if (allowHistoryByUser == 1) {
                    GridItem item = new GridItem(assetMainHistory, "", getResources().getString(R.string.tab_ast_history_name), R.drawable.history, GridItemType.ASSET_MAIN_HISTORY);
                    gridItems.add(item);
                }
            }
        }
    }

    /**
     * Puts common asset extras on every tile intent. An empty types value means the warranty
     * screen, which gets asset_id; any other value means the detail screen, which gets ids,
     * location name and a types marker.
     */
    public Intent createGridItemIntent(Class disputeClass, AssetDetails assetDetails, String types) {
        Intent intent = new Intent(getActivity(), disputeClass);
        intent.putExtra("name", assetDetails.name); //Asset Name
        intent.putExtra("type", assetDetails.type); // Asset Type
        intent.putExtra("ws", assetDetails.warrantyStatus);
        intent.putExtra("img_large", assetDetails.largeImagePath);
        intent.putExtra("img_thumb", assetDetails.thumbImagePath);
        intent.putExtra("type_id", assetDetails.typeId);
        intent.putExtra("location_id", assetDetails.locationId);
        if(!types.isEmpty()){
            intent.putExtra("_id", assetDetails.id);
            intent.putExtra("cust_id", assetDetails.customerId);
            intent.putExtra("loc_name", assetDetails.locationName);
            intent.putExtra("isNoteEmail", 1);
            intent.putExtra("types", types);
            // History adds a "history" extra; attachments and notes add model and asset names, and
            // only notes also add customer_id.
            if(types == TYPES_MAIN_HISTORY){
                intent.putExtra("history", "Assets");
            }else{
                intent.putExtra("model_name", "Asset");
                intent.putExtra("aset", assetDetails.name);
                if(types == TYPES_NOTES){
                    intent.putExtra("customer_id", assetDetails.customerId);
                }
            }
        }else{
            intent.putExtra("asset_id", assetDetails.id);
        }
        return intent;
    }

    /**
     * Returns an empty string, not null, when the host intent lacks location_id, so the presenter
     * always receives a string.
     */
    public String getLocationId() {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.hasExtra("location_id")) {
            return intent.getStringExtra("location_id");
        } else {
            return "";
        }
    }

    @Override
    public void userCallBack(boolean isSuccess) {
        if (isSuccess) {
            presenter.getDetails(getActivity());
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initializeListAndGridItem(AssetDetails assetDetailcs, int annotationCount, int mediaCount) {
        // Resets flags to empty before building the list adapter. Both adapters must exist before
        // updateDetailsInformation runs, because that method notifies them.
        flagItems = new ArrayList<>();
        populateAssetDetailsList(assetDetailcs);
        managementListItemAdapter = new ManagementListItemAdapter(getActivity(), listItems, flagItems);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rv_list_items.setLayoutManager(lm);
        rv_list_items.setAdapter(managementListItemAdapter);

        populateGridItems(assetDetailcs, annotationCount, mediaCount);
        managementGridAdapter = new ManagementGridAdapter(getActivity(), gridItems);
        // Four tiles per row.
        GridLayoutManager gl = new GridLayoutManager(getContext(), 4);
        rv_grid_items.setLayoutManager(gl);
        rv_grid_items.setAdapter(managementGridAdapter);

        // The reload is gated by the intent's path but loads the image path from the fetched
        // details; with no intent image, nothing is loaded.
        if (path.equals("None")) {
            progressBarImage.setVisibility(View.GONE);
        } else {
            progressBarImage.setVisibility(View.VISIBLE);
            Picasso.get().load(assetDetailcs.largeImagePath).into(img_asset, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    progressBarImage.setVisibility(View.GONE);
                    imageAsset.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    progressBarImage.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void updateDetailsInformation(ArrayList<FlagItems> flagItems) {
        // Stores the fetched flags, then may append the flag tile to the current grid list before
        // both adapters are told to redraw.
        this.flagItems = flagItems;
        // The flag tile is always created with an empty finish_flag value.
        String finish_flag = "";
        setFlagList(finish_flag);
        managementListItemAdapter.notifyDataSetChanged();
        managementGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void startCatalogActivity(AssetDetails assetDetails) {
        Intent intent = new Intent(getActivity(), CatalogAssetActivity.class);
        intent.putExtra("name", assetDetails.name);
        intent.putExtra("type", assetDetails.type);
        intent.putExtra("asset_id", assetDetails.id);
        intent.putExtra("tag_id", assetDetails.tag);
        intent.putExtra("serial_number", assetDetails.serial);
        intent.putExtra("model_number", assetDetails.model);
        intent.putExtra("manufacturer", assetDetails.manufacturerName);
        intent.putExtra("area", assetDetails.areaName);
        intent.putExtra("condition", assetDetails.condition);
        intent.putExtra("note", assetDetails.note);
        intent.putExtra("geo_count", assetDetails.geoCount);
        intent.putExtra("lat", assetDetails.latitude);
        intent.putExtra("lon", assetDetails.longitude);
        intent.putExtra("alt", assetDetails.altitude);
        intent.putExtra("acc", assetDetails.vertical);
        intent.putExtra("sp_name", assetDetails.serviceProviderName);
        intent.putExtra("sp_id", assetDetails.serviceProviderNameId);
        intent.putExtra("exp_date", assetDetails.expirationDate);
        intent.putExtra("installation_date", assetDetails.installationDate);
        intent.putExtra("manufacturer_date", assetDetails.manufacturerDate);
        intent.putExtra("warranty_start_date", assetDetails.warrantyStartDate);
        intent.putExtra("warranty_start_from_date", assetDetails.warrantyStartFromDate);
        intent.putExtra("store_open_date", assetDetails.storeOpenDate);
        intent.putExtra("from", type);
        startActivity(intent);
    }

    @Override
    public void showFlagList(HashMap<String, String> customField) {
        // Shows the flags currently held, together with the custom fields the presenter passed in.
        new FlagDialogue(getContext(), flagItems, customField).show();
    }

    @Override
    public void showNoInternetMessage() {
        AppManager.showToast(getActivity(), getResources().getString(R.string.msg_no_internet));
    }

    @Override
    public void showToastMessage(String msg) {
        AppManager.showToast(getActivity(), msg);
    }

    @Override
    public void showErrorMessage() {
        // A fixed message, not a string resource.
        AppManager.showToast(getActivity(), "Server not responding, Please try later.");
    }

    @Override
    public void navigateToCallScreen() {
        // The host's "from" extra picks which parent detail screen's static callback to tell to
        // reload: "0" work order, "1" RFP, "2" proposal, "3" invoice. A null or unknown value
        // instead marks the dashboard as changed.
        String from = getActivity().getIntent().getStringExtra("from");
        if (from == null) {
            DashBoardActivity.isAnyChange = true;
        } else {
            switch (from) {
                case "0":
                    WomDetailsFragment.callBack.userCallBack(true);
                    break;
                case "1":
                    RfpManagementDetailsFragment.callBack.userCallBack(true);
                    break;
                case "2":
                    ProposalManagementDetailsFragment.callBack.userCallBack(true);
                    break;
                case "3":
                    InvoiceManagementDetailsFragment.callBack.userCallBack(true);
                    break;
                default:
                    DashBoardActivity.isAnyChange = true;
                    break;
            }
        }
        // The host activity is finished in every case, after the notification.
        getActivity().finish();
    }

    @Override
    public void performLogOut() {
        // Hands logout to UnauthorizedUser with the host activity.
        UnauthorizedUser userLogout = new UnauthorizedUser(getActivity());
        userLogout.requestLogout();
    }

    @Override
    public void closeActivity() {
        // Guards against the fragment having been detached before the presenter's result arrives.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void updateImageList(ArrayList imagesList) {
        // Stored in the static field so other screens can read the images after this fragment is
        // gone.
        ManagementDetailsFragment.assetImageList = imagesList;
    }

    @Override
    public void addDetailsInformationToIntent(String id, String assetName, String customerId) {
        // Writes the ids into the host activity's own intent, so later getIntent reads in that
        // activity see them.
        Intent intent = getActivity().getIntent();
        intent.putExtra("_id", id);
        intent.putExtra("aset", assetName);
        intent.putExtra("customer_id", customerId);
    }

    @Override
    public void stopRefreshing() {
        // Stops the swipe spinner only if a pull-to-refresh is in progress.
        if (srl_list.isRefreshing()) {
            srl_list.setRefreshing(false);
        }
    }

}
