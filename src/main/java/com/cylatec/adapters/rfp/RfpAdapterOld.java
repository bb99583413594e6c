/*
 * Shows request-for-pricing records as RecyclerView cards and turns each card's status into action
 * buttons that open confirmation dialogues. onBindViewHolder fills eight labelled rows from an
 * AssetList item and routes a card tap to RfpDetailsActivity. It reads the stored role and
 * permission flags from PreferencesManager to choose which buttons appear. Each button handler
 * builds a request body and hands it, with an endpoint from AppManager, to AlertDialogue or
 * NoteDialogue, which then handle the request. filter() narrows the shown list in place against a
 * snapshot taken when the adapter is built.
 */
package com.cylatec.adapters.rfp;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Binds AssetList rows into the asset_item layout, reusing its generic numbered rows for
 * request-for-pricing fields.
 */
public class RfpAdapterOld extends RecyclerView.Adapter<RfpAdapterOld.MyRfp> {

    Activity activity;
    /**
     * The caller's list object itself, not a copy, so filter() changes what the caller holds.
     */
    ArrayList<AssetList> list;
    /**
     * Full snapshot of the items at construction; filter() always rebuilds list from here, so
     * items added to list later are lost on the next filter.
     */
    ArrayList<AssetList> arraylist;

    /**
     * The snapshot is copied before any filtering, so clearing list in filter() cannot empty it.
     */
    public RfpAdapterOld(Activity activity, ArrayList<AssetList> list) {
        this.activity = activity;
        this.list = list;
        arraylist = new ArrayList<>();
        this.arraylist.addAll(list);
    }

    @NonNull
    @Override
    public MyRfp onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new MyRfp(v);
    }

    /**
     * Holders are recycled, so every visibility that varies between rows is set again here rather
     * than left from the previous item.
     */
    @Override
    public void onBindViewHolder(@NonNull MyRfp holder, int position) {

        holder.lyt_1.setVisibility(View.VISIBLE);
        holder.lyt_2.setVisibility(View.VISIBLE);
        holder.lyt_3.setVisibility(View.VISIBLE);
        holder.lyt_4.setVisibility(View.VISIBLE);
        holder.lyt_5.setVisibility(View.VISIBLE);
        holder.lyt_6.setVisibility(View.VISIBLE);
        holder.lyt_7.setVisibility(View.VISIBLE);
        holder.lyt_8.setVisibility(View.VISIBLE);

        // Only rows 1 to 8 are used by this card; the extra layout rows stay hidden.
        holder.lyt_9.setVisibility(View.GONE);
        holder.lyt_10.setVisibility(View.GONE);
        holder.lyt_11.setVisibility(View.GONE);
        holder.lyt_12.setVisibility(View.GONE);
        holder.lyt_13.setVisibility(View.GONE);
        holder.lyt_14.setVisibility(View.GONE);
        holder.lyt_15.setVisibility(View.GONE);

        holder.lyt_dd.setVisibility(View.GONE);

        // Headers come from string resources, so they follow the device language while the values
        // below come from the item.
        holder.txt_h1.setText(activity.getResources().getString(R.string.h_rfp_t));
        holder.txt_h2.setText(activity.getResources().getString(R.string.h_rfp_t_rfp));
        holder.txt_h3.setText(activity.getResources().getString(R.string.wo_asset));
        holder.txt_h4.setText(activity.getResources().getString(R.string.wo_location));
        holder.txt_h5.setText(activity.getResources().getString(R.string.h_rfp_request));
        holder.txt_h6.setText(activity.getResources().getString(R.string.h_rfp_desc));
        holder.txt_h7.setText(activity.getResources().getString(R.string.h_rfp_category));
        holder.txt_h8.setText(activity.getResources().getString(R.string.h_rfp_status));

        AssetList assetList = list.get(position);

        holder.txt_1.setText(assetList._id);
        holder.txt_2.setText(assetList._title);
        holder.txt_3.setText(assetList.aset);
        holder.txt_4.setText(assetList.loc);
        holder.txt_5.setText(assetList.req_by);
        holder.txt_6.setText(assetList.desc);
        holder.txt_7.setText(assetList.category_name);
        holder.txt_8.setText(assetList.statuss);

        holder.lyt_7.setVisibility(View.VISIBLE);

        // The extras carry the request id, asset id, work order status id and fixed module labels
        // that RfpDetailsActivity reads; the listener captures this row's item, so a recycled
        // holder gets a fresh listener each bind.
        holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(activity, RfpDetailsActivity.class);

                in.putExtra("management_type", 1);
                in.putExtra("_id", assetList._id);
                in.putExtra("asset_id", assetList.aset_id);
                in.putExtra("wo_id", assetList.wo_status_id);
                in.putExtra("model_name", "RequestForPricing");
                in.putExtra("aset", assetList.aset);
                in.putExtra("loc_name", assetList.loc);
                in.putExtra("history", "RFP");
                in.putExtra("module", "RFP");
                activity.startActivity(in);
            }
        });


        // Role is read on each bind, so a role change shows up as rows are rebound.
        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");

        // Service provider branch: a pending request offers Accept and Reject; an accepted one
        // offers Submit Price Quote only when rfpp_create_proposal is 1. Statuses with no case
        // leave the buttons as they were.
        if (role.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {

            // Matching is by exact status text, case and spaces included.
            switch (assetList.statuss) {
                case "Pending Price Quote from SP":

                    holder.lyt_15.setVisibility(View.VISIBLE);
                    holder.lyt_acc.setVisibility(View.VISIBLE);
                    holder.lyt_rej.setVisibility(View.VISIBLE);

                    holder.img_acc.setImageResource(R.drawable.img_gap);
                    holder.img_rej.setImageResource(R.drawable.img_rr);

                    holder.txt_acc.setText(activity.getResources().getString(R.string.rfp_acc));
                    holder.txt_rej.setText(activity.getResources().getString(R.string.rfp_rej));

                    holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            accRfpStatus(assetList._id);
                        }
                    });

                    holder.lyt_rej.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        rejectRfpStatus(assetList._id);
                    }
                    });

                    break;
                case "Accepted by SP":

                    if (PreferencesManager.getInstance().getPreferencesInt("rfpp_create_proposal", 0) == 1) {
                        holder.lyt_15.setVisibility(View.VISIBLE);
                        holder.lyt_acc.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the reject slot's space, so the single
                        // button keeps its position.
                        holder.lyt_rej.setVisibility(View.INVISIBLE);
                        holder.img_acc.setImageResource(R.drawable.img_sp);
                        holder.txt_acc.setText(activity.getResources().getString(R.string.rfp_spq));

                        holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                spStatus(assetList._id, assetList.prob_name);
                            }
                        });
                    } else {
                        // Without the proposal permission the whole action row is hidden.
                        holder.lyt_15.setVisibility(View.GONE);
                    }
                    break;

            }

        } else {

            // Any other role can only cancel a pending request, shown through the accept slot with
            // the reject slot kept as blank space.
            switch (assetList.statuss) {

                case "Pending Price Quote from SP":

                    holder.lyt_15.setVisibility(View.VISIBLE);
                    holder.lyt_acc.setVisibility(View.VISIBLE);
                    holder.lyt_rej.setVisibility(View.INVISIBLE);

                    holder.img_acc.setImageResource(R.drawable.img_cacl);

                    holder.txt_acc.setText(activity.getResources().getString(R.string.rfp_cancel));
                    holder.txt_acc.setTextColor(activity.getResources().getColor(R.color.appBlack));

                    holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelRfpStatus("Cancelled", assetList._id);
                        }
                    });

                    break;
            }
        }


        // The flag button appears only when all three hold: customer role, rfpp_view_flag equal to
        // 1, and at least one flag item; every other path hides it so a recycled holder loses it.
        if (role.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {

            if (PreferencesManager.getInstance().getPreferencesInt("rfpp_view_flag", 0) == 1) {

                if (assetList.flagItems.size() > 0) {
                    holder.lytFlag.setVisibility(View.VISIBLE);
                    holder.lytFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showFlagList(assetList);

                        }
                    });

                } else {
                    holder.lytFlag.setVisibility(View.GONE);
                }

            } else {
                holder.lytFlag.setVisibility(View.GONE);
            }

        } else {
            holder.lytFlag.setVisibility(View.GONE);
        }


    }

    /**
     * Counts the filtered list, so the adapter shows only what filter() left.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sends the request id and the current role; type is the status label passed to the dialogue,
     * which is "Cancelled" from the bind code.
     */
    private void cancelRfpStatus(String type, String rfpId) {

        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");

        HashMap<String,String> body = new HashMap<>();
        body.put("rfp_id", rfpId);
        body.put("role_id", roleId);

        String URL = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "RfpCancel");

        AlertDialogue alertDialogue = new AlertDialogue(activity, body, URL, "post",
                "Do you want to Cancel this Request for Pricing?", type,
                "RFP", true, R.drawable.img_inactive, activity.getResources().getString(R.string.alt_yes), null);
        alertDialogue.show();
    }

    /**
     * Accept sends role, request id, the id from AppManager.getUserId for the parent and user ids,
     * and status "Accept"; the dialogue is given "Accepted" as the label for the new state.
     */
    private void accRfpStatus(String rfpId) {

        HashMap<String, String> body = new HashMap<>();

        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String par_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String corporation_id = AppManager.getUserId(par_id, user);

        body.put("role_id", role);
        body.put("rfp_id", rfpId);
        body.put("service_provider_id", corporation_id);
        body.put("status", "Accept");

        String URL = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "RfpAcceptReject");

        AlertDialogue alertDialogue = new AlertDialogue(activity, body, URL, "post",
                "Do you want to Accept this Request for Pricing?", "Accepted",
                "RFP", true, R.drawable.img_gap, activity.getResources().getString(R.string.rfp_acc), null);
        alertDialogue.show();
    }

    /**
     * Reject uses the same body as accept except for status "Reject", but goes through
     * NoteDialogue, which is given 6 and the "Rejected" label along with the body.
     */
    private void rejectRfpStatus(String rfpId) {

        HashMap<String, String> body = new HashMap<>();

        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String par_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String corporation_id = AppManager.getUserId(par_id, user);

        body.put("role_id", role);
        body.put("rfp_id", rfpId);
        body.put("service_provider_id", corporation_id);
        body.put("status", "Reject");

        String URL = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "RfpAcceptReject");
        NoteDialogue noteDialogue = new NoteDialogue(activity, body, 6, URL,
                "post", "Rejected", "RFP", true, null);
        noteDialogue.show();

    }

    /**
     * Fills a body but hands the dialogue the request id, the asset name and the "Accepted" label
     * instead; assetName is the item's prob_name from the bind code.
     */
    private void spStatus(String rfpId, String assetName) {
        HashMap<String, String> body = new HashMap<>();

        String role = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        String user = PreferencesManager.getInstance().getPreferencesString("user_id", "");
        String par_id = PreferencesManager.getInstance().getPreferencesString("parent_id", "");
        String corporation_id = AppManager.getUserId(par_id, user);

        body.put("role_id", role);
        body.put("rfp_id", rfpId);
        body.put("service_provider_id", corporation_id);
        body.put("status", "Submit Proposal");

        String URL = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "RfpAcceptReject");
        AlertDialogue alertDialogue = new AlertDialogue(activity, rfpId, URL, "post",
                "Do you want to SUBMIT PRICE QUOTE on this Request for Pricing?", assetName,
                "Accepted", "RFP", true, 3, R.drawable.img_sp,
                activity.getResources().getString(R.string.alt_spq));
        alertDialogue.show();
    }

    /**
     * Lower-cases the query with the default locale, then rebuilds list from the snapshot: an
     * empty query restores every item, otherwise an item is kept when its wo or asset_type
     * contains the query. Example: "PUMP" becomes "pump"; an item whose wo holds "Pump-12" is
     * kept, and because of the else-if it is added once even if asset_type also matches.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();

        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {

            for (AssetList wp : arraylist) {

                if (wp.wo.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(wp);
                } else if (wp.asset_type.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(wp);
                }
            }
        }
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Looks up every view of one card once, so binding does no further lookups.
     */
    class MyRfp extends RecyclerView.ViewHolder {
        TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_acc, txt_rej;
        ImageView img_acc, img_rej;
        TextView txt_h1, txt_h2, txt_h3, txt_h4, txt_h5, txt_h6, txt_h7, txt_h8;
        LinearLayout lyt_1, lyt_2, lyt_3, lyt_4, lyt_5, lyt_6, lyt_7, lyt_8;
        LinearLayout lyt_9, lyt_10, lyt_11, lyt_12, lyt_13, lyt_14, lyt_cell;
        LinearLayout lyt_15, lyt_acc, lyt_rej, lyt_dd, lytFlag;
        TextView txt_h_flag;
        ImageView img_flag;

        public MyRfp(@NonNull View itemView) {
            super(itemView);

            txt_1 = itemView.findViewById(R.id.txt_1);
            txt_2 = itemView.findViewById(R.id.txt_2);
            txt_3 = itemView.findViewById(R.id.txt_3);
            txt_4 = itemView.findViewById(R.id.txt_4);
            txt_5 = itemView.findViewById(R.id.txt_5);
            txt_6 = itemView.findViewById(R.id.txt_6);
            txt_7 = itemView.findViewById(R.id.txt_7);
            txt_8 = itemView.findViewById(R.id.txt_8);
            txt_acc = itemView.findViewById(R.id.txt_acc);
            txt_rej = itemView.findViewById(R.id.txt_rej);

            img_acc = itemView.findViewById(R.id.img_acc);
            img_rej = itemView.findViewById(R.id.img_rej);

            txt_h1 = itemView.findViewById(R.id.txt_h1);
            txt_h2 = itemView.findViewById(R.id.txt_h2);
            txt_h3 = itemView.findViewById(R.id.txt_h3);
            txt_h4 = itemView.findViewById(R.id.txt_h4);
            txt_h5 = itemView.findViewById(R.id.txt_h5);
            txt_h6 = itemView.findViewById(R.id.txt_h6);
            txt_h7 = itemView.findViewById(R.id.txt_h7);
            txt_h8 = itemView.findViewById(R.id.txt_h8);

            lyt_1 = itemView.findViewById(R.id.lyt_1);
            lyt_2 = itemView.findViewById(R.id.lyt_2);
            lyt_3 = itemView.findViewById(R.id.lyt_3);
            lyt_4 = itemView.findViewById(R.id.lyt_4);
            lyt_5 = itemView.findViewById(R.id.lyt_5);
            lyt_6 = itemView.findViewById(R.id.lyt_6);
            lyt_7 = itemView.findViewById(R.id.lyt_7);
            lyt_8 = itemView.findViewById(R.id.lyt_8);

            lyt_9 = itemView.findViewById(R.id.lyt_9);
            lyt_10 = itemView.findViewById(R.id.lyt_10);
            lyt_11 = itemView.findViewById(R.id.lyt_11);
            lyt_12 = itemView.findViewById(R.id.lyt_12);
            lyt_13 = itemView.findViewById(R.id.lyt_13);
            lyt_14 = itemView.findViewById(R.id.lyt_14);
            lyt_cell = itemView.findViewById(R.id.lyt_cell);
            lyt_15 = itemView.findViewById(R.id.lyt_15);

            lyt_acc = itemView.findViewById(R.id.lyt_acc);
            lyt_rej = itemView.findViewById(R.id.lyt_rej);
            lyt_dd = itemView.findViewById(R.id.lyt_dd);
            lytFlag = itemView.findViewById(R.id.lytFlag);
            txt_h_flag = itemView.findViewById(R.id.txt_h_flag);
            img_flag = itemView.findViewById(R.id.img_flag);

        }
    }

    /**
     * Splits the comma-separated flag_deactive ids and marks each flag whose flagsId equals one of
     * those pieces as selected, then opens FlagDialogue. Example: "3,7" becomes ["3", "7"], so
     * flag "7" is selected and flag "5" is not.
     */
    private void showFlagList(AssetList assetList) {

        ArrayList<FlagItems> flagItems = assetList.flagItems;
        String flag_deactive = assetList.flag_deactive;
        String refrence_id = assetList._id;
        String module = "RFP";
        ArrayList<String> flagIds = new ArrayList<>();
        String[] deactive = flag_deactive.split(",");
        for (int i = 0; i < deactive.length; i++) {
            flagIds.add(deactive[i]);
        }

        // Mark flags listed as deactivated as selected
        for (int i = 0; i < flagItems.size(); i++) {
            FlagItems object = flagItems.get(i);
            // Writes isSelected on the item's own FlagItems objects, so the marks stay on the
            // model after the dialogue closes.
            object.isSelected = flagIds.contains(object.flagsId);
        }

        // Identifies the record and module for whatever FlagDialogue sends.
        HashMap<String, String> flagBody = new HashMap<>();
        flagBody.put("refrence_id", refrence_id);
        flagBody.put("module", module);
        flagBody.put("deviceType", "android");
        FlagDialogue flagDialogue = new FlagDialogue(activity, flagItems, flagBody, flag_deactive, assetList);
        flagDialogue.show();
    }

}
