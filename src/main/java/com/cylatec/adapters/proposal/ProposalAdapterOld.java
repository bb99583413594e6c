/*
 * Renders proposal rows in a RecyclerView and wires each row's buttons to status-change dialogs.
 * The constructor keeps the caller's list as the displayed rows and copies it into a second list
 * that filter reads from, so filter rewrites the caller's list in place. onBindViewHolder reads
 * the stored role_id preference on every bind and branches. The service-provider role gets an
 * active/inactive toggle gated by the pp_active_inactive preference; other roles get a callable
 * phone field and accept/reject buttons driven by priceQuoteActionIcons; only the customer role
 * can get a flag button. The accept, reject, active and inactive buttons each build a parameter
 * map for the proposalStatusUpdate endpoint and pass it to a dialog, while a row tap opens
 * ProposalDetailsActivity.
 */
package com.cylatec.adapters.proposal;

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
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.PhoneCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class ProposalAdapterOld extends RecyclerView.Adapter<ProposalAdapterOld.MyProposal> {
    Activity context;
    /**
     * Displayed rows; this is the same object the caller passed in, so filter's clear and add
     * calls change the caller's list.
     */
    ArrayList<AssetList> list;
    /**
     * Copy taken once in the constructor that filter searches; later changes to the caller's list
     * are not reflected here.
     */
    ArrayList<AssetList> arraylist;
    /**
     * Only handed to CallAlertDialogue when a valid phone number is tapped.
     */
    PhoneCallBack phoneCallBack;

    public ProposalAdapterOld(Activity context, ArrayList<AssetList> list, PhoneCallBack phoneCallBack) {
        this.context = context;
        this.list = list;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(list);
        this.phoneCallBack = phoneCallBack;
    }

    @Override
    public MyProposal onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the shared asset_item layout, so the header labels must be rewritten on every
        // bind to show proposal wording.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new MyProposal(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyProposal holder, int position) {
        // Holders are recycled, so every section's visibility is reset here before the role
        // branches below adjust it; otherwise a row could keep sections shown for a previous
        // proposal.
        holder.lyt_1.setVisibility(View.VISIBLE);
        holder.lyt_2.setVisibility(View.VISIBLE);
        holder.lyt_3.setVisibility(View.VISIBLE);
        holder.lyt_4.setVisibility(View.VISIBLE);
        holder.lyt_5.setVisibility(View.VISIBLE);
        holder.lyt_6.setVisibility(View.VISIBLE);
        holder.lyt_7.setVisibility(View.VISIBLE);
        holder.lyt_8.setVisibility(View.VISIBLE);
        holder.lyt_9.setVisibility(View.GONE);
        holder.lyt_10.setVisibility(View.VISIBLE);
        holder.lyt_11.setVisibility(View.VISIBLE);
        holder.lyt_12.setVisibility(View.VISIBLE);
        holder.lyt_13.setVisibility(View.GONE);
        holder.lyt_14.setVisibility(View.GONE);
        holder.lyt_15.setVisibility(View.GONE);
        holder.lyt_dd.setVisibility(View.GONE);

        // Header texts are set on each bind because the layout is shared with other lists. txt_h3
        // and txt_h4 are set later because their meaning swaps with the role.
        holder.txt_h1.setText(context.getResources().getString(R.string.h_prp_));
        holder.txt_h2.setText(context.getResources().getString(R.string.h_prp_t));
        holder.txt_h5.setText(context.getResources().getString(R.string.wo_phoneNumber));
        holder.txt_h6.setText(context.getResources().getString(R.string.wo_asset));
        holder.txt_h7.setText(context.getResources().getString(R.string.wo_at));
        holder.txt_h8.setText(context.getResources().getString(R.string.wo_pt));
        holder.txt_h10.setText(context.getResources().getString(R.string.h_prp_amount) + " ($) :");
        holder.txt_h11.setText(context.getResources().getString(R.string.wo_category));
        holder.txt_h12.setText(context.getResources().getString(R.string.wo_status));
        holder.txt_h9.setText(context.getResources().getString(R.string.h_prp_action));

        AssetList assetList = list.get(position);
        holder.txt_1.setText(assetList._id);
        holder.txt_2.setText(assetList._title);
        holder.txt_5.setText(assetList.phone_number);
        holder.txt_6.setText(assetList.aset);
        holder.txt_7.setText(assetList.asset_type);
        holder.txt_8.setText(assetList.problem_type);
        // The amount goes through AppManager.convertToDecimal, and its label above gets a " ($) :"
        // suffix.
        holder.txt_10.setText(AppManager.convertToDecimal(assetList.amount));
        holder.txt_11.setText(assetList.category_name);
        holder.txt_12.setText(assetList.statuss);

        // The role is read once per bind, captured by the click listeners below and sent as
        // role_id in every status request.
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        holder.lyt_10.setVisibility(View.VISIBLE);
        // The accept and reject buttons start hidden; each branch below shows only the ones that
        // apply, so a recycled holder cannot keep a stale button visible.
        holder.lyt_acc.setVisibility(View.GONE);
        holder.lyt_rej.setVisibility(View.GONE);

        // The service-provider branch shows customer then location, hides the phone section, and
        // only ever offers the single active/inactive toggle. lyt_rej is made INVISIBLE rather
        // than GONE, so it still takes up its space.
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {
            holder.lyt_5.setVisibility(View.GONE);
            holder.txt_h3.setText(context.getResources().getString(R.string.wo_custmore));
            holder.txt_h4.setText(context.getResources().getString(R.string.wo_location));
            holder.txt_3.setText(assetList.cust);
            holder.txt_4.setText(assetList.loc);
            // This is a provisional show; every path below either keeps it with a toggle or hides
            // it again.
            holder.lyt_15.setVisibility(View.VISIBLE);

            // action "0" offers a toggle to active and "1" a toggle to inactive; any other value,
            // or an approved proposal, hides the action area. equalsIgnoreCase throws if action is
            // null.
            if (assetList.action.equalsIgnoreCase("0")) {
                switch (assetList.statuss) {
                    case "Proposal Approved":
                        holder.lyt_15.setVisibility(View.GONE);
                        break;
                    default:
                        // The flag is read only when the preference key exists; any value other
                        // than 1, including a missing key, hides the toggle.
                        int proposalProviderActiveInactiveByClient = 0;
                        if (PreferencesManager.getInstance().containPreferences("pp_active_inactive")) {
                            proposalProviderActiveInactiveByClient = PreferencesManager.getInstance().getPreferencesInt("pp_active_inactive", 0);
                        }
                        if (proposalProviderActiveInactiveByClient == 1) {
                            holder.lyt_15.setVisibility(View.VISIBLE);
                            holder.lyt_rej.setVisibility(View.INVISIBLE);
                            holder.lyt_acc.setVisibility(View.VISIBLE);
                            holder.img_acc.setImageResource(R.drawable.img_active);
                            holder.txt_acc.setText(context.getResources().getString(R.string.proposal_active));
                            holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // role_id and assetList are captured at bind time, so the
                                    // dialog always targets the proposal this row was bound to.
                                    activeProStatus(role_id, assetList._id);
                                }
                            });
                        } else {
                            holder.lyt_15.setVisibility(View.GONE);
                        }
                        break;
                }
            } else if (assetList.action.equalsIgnoreCase("1")) {
                switch (assetList.statuss) {
                    case "Proposal Approved":
                        holder.lyt_15.setVisibility(View.GONE);
                        break;
                    default:
                        int proposalProviderActiveInactiveByClient = 0;
                        if (PreferencesManager.getInstance().containPreferences("pp_active_inactive")) {
                            proposalProviderActiveInactiveByClient = PreferencesManager.getInstance().getPreferencesInt("pp_active_inactive", 0);
                        }
                        if (proposalProviderActiveInactiveByClient == 1) {
                            holder.lyt_15.setVisibility(View.VISIBLE);
                            holder.lyt_rej.setVisibility(View.INVISIBLE);
                            holder.lyt_acc.setVisibility(View.VISIBLE);
                            holder.img_acc.setImageResource(R.drawable.img_cross);
                            holder.txt_acc.setText(context.getResources().getString(R.string.proposal_ia));
                            holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inactiveProStatus(role_id, assetList._id);
                                }
                            });
                        } else {
                            holder.lyt_15.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                // Unknown action values get no toggle at all.
                holder.lyt_15.setVisibility(View.GONE);
            }
        } else {
            // For all other roles the phone section is shown, and txt_3 and txt_4 swap meaning to
            // location and service provider.
            holder.lyt_5.setVisibility(View.VISIBLE);
            // The number is callable only if it is non-null, differs from the na_na string and
            // passes AppManager.isValidString. Only then is it drawn in blue and tapping it opens
            // CallAlertDialogue.
            if (assetList.phone_number != null && !assetList.phone_number.equalsIgnoreCase(context.getString(R.string.na_na))
                    && AppManager.isValidString(assetList.phone_number)) {
                holder.txt_5.setTextColor(context.getResources().getColor(R.color.blueCylatec));
                holder.txt_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CallAlertDialogue(context, phoneCallBack, assetList.phone_number).show();
                    }
                });
            } else {
                holder.txt_5.setTextColor(context.getResources().getColor(R.color.appBlack));
                // An empty listener is installed instead of leaving the old one, so a recycled
                // holder cannot still dial the previous row's number.
                holder.txt_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
            holder.txt_h3.setText(context.getResources().getString(R.string.wo_location));
            holder.txt_h4.setText(context.getResources().getString(R.string.wo_sp));
            holder.txt_3.setText(assetList.loc);
            holder.txt_4.setText(assetList.cust);
            holder.lyt_15.setVisibility(View.GONE);

            // With no priceQuoteActionIcons object, no accept or reject button is shown. The
            // accept and reject flags are checked independently, and each one equal to 1 reveals
            // both the action area and its own button.
            if (assetList.priceQuoteActionIcons != null) {
                if (assetList.priceQuoteActionIcons.getAccept() == 1) {
                    holder.lyt_15.setVisibility(View.VISIBLE);
                    holder.lyt_acc.setVisibility(View.VISIBLE);
                    holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            accPropStatus(role_id, assetList._id);
                        }
                    });
                }

                if (assetList.priceQuoteActionIcons.getReject() == 1) {
                    holder.lyt_15.setVisibility(View.VISIBLE);
                    holder.lyt_rej.setVisibility(View.VISIBLE);
                    holder.lyt_rej.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rejectProStatus(role_id, assetList._id);
                        }
                    });
                }
            }
        }

        // The row click passes the proposal's identifiers and fixed module labels to
        // ProposalDetailsActivity as extras.
        holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProposalDetailsActivity.class);
                intent.putExtra("management_type", 2);//2==>Proposal
                intent.putExtra("_id", assetList._id);
                intent.putExtra("asset_id", assetList.aset_id);
                intent.putExtra("action", assetList.action);
                intent.putExtra("wo_id", assetList.wo_status_id);
                intent.putExtra("model_name", "Proposal");
                intent.putExtra("aset", assetList.aset);
                intent.putExtra("loc_name", assetList.loc);
                intent.putExtra("history", "Proposals");
                intent.putExtra("module", "Proposal");
                context.startActivity(intent);
            }
        });
        // The flag button appears only when the role is customer, pp_view_flag is 1 and the
        // proposal carries at least one flag item. Every other case hides it, which also clears
        // any state left from a recycled holder.
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            int proposalProviderViewFlag = PreferencesManager.getInstance().getPreferencesInt("pp_view_flag", 0);
            if (proposalProviderViewFlag == 1) {
                // flagItems is dereferenced without a null check, so it must be non-null for
                // customer rows.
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

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds the request for the inactive toggle and defers the network call to AlertDialogue's
     * confirmation. It sends the same status value as activeProStatus, and the two methods differ
     * only in the prompt, icon and button label.
     */
    private void inactiveProStatus(String role_id, String _id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role_id", role_id);
        params.put("proposal_id", _id);
        params.put("status", "Acitve-Inactive");
        // The URL is assembled from a base, a service path and the proposalStatusUpdate endpoint
        // name. All four status methods post to this same endpoint.
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "proposalStatusUpdate");
        AlertDialogue goNotDialogue = new AlertDialogue(context, params, url, "post", "Are you sure you want to change this status to inactive?", "", "Proposal", true, R.drawable.img_inactive, context.getResources().getString(R.string.alt_inactive), null);
        goNotDialogue.show();
    }

    private void activeProStatus(String role_id, String _id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role_id", role_id);
        params.put("proposal_id", _id);
        params.put("status", "Acitve-Inactive");
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "proposalStatusUpdate");
        AlertDialogue goNotDialogue = new AlertDialogue(context, params, url, "post", "Are you sure you want to change this status to Active?", "", "Proposal", true, R.drawable.img_active, context.getResources().getString(R.string.alt_active), null);
        goNotDialogue.show();
    }


    /**
     * Restores every proposal for an empty query. Otherwise it keeps items whose wo or asset_type
     * contains the lowercased query under the default locale. Both fields must be non-null on
     * every item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (AssetList data : arraylist) {
                if (data.wo.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(data);
                } else {
                    // Checked only when wo did not match, so an item is added at most once. For
                    // example, the query "pump" matches wo "WO-Pump-3" and asset_type "Pump" but
                    // adds that row a single time.
                    if (data.asset_type.toLowerCase(Locale.getDefault()).contains(charText)) {
                        list.add(data);
                    }
                }
            }
        }
        // The whole list is refreshed because an arbitrary set of rows was removed or restored.
        notifyDataSetChanged();
    }

    /**
     * Sends status "Accept" after confirmation in AlertDialogue. Unlike the toggle methods, it
     * passes "Proposal Approved" as the fifth argument, which is the same text onBindViewHolder
     * checks in statuss to hide the toggles.
     */
    private void accPropStatus(String role_id, String _id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role_id", role_id);
        params.put("proposal_id", _id);
        params.put("status", "Accept");
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "proposalStatusUpdate");
        AlertDialogue alertDialogue = new AlertDialogue(context, params, url, "post", "Do you want to APPROVE this Proposal?", "Proposal Approved", "Proposal", true, R.drawable.img_gap, context.getResources().getString(R.string.alt_approve), null);
        alertDialogue.show();
    }

    /**
     * Rejection goes through NoteDialogue instead of AlertDialogue, with status "Reject" and
     * "Proposal Rejected" as its text argument.
     */
    private void rejectProStatus(String role_id, String _id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("role_id", role_id);
        params.put("proposal_id", _id);
        params.put("status", "Reject");
        String url = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "proposalStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(context, params, 2, url, "post", "Proposal Rejected", "Proposal", true, null);
        noteDialogue.show();
    }

    /**
     * Holds view references looked up once per inflated row, so binding does not search the layout
     * again. Some views, such as img_9, txt_rej, img_rej, txt_h_flag and img_flag, are looked up
     * here but not written by onBindViewHolder.
     */
    class MyProposal extends RecyclerView.ViewHolder {
        TextView txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8, txt_10, txt_11, txt_12, txt_acc, txt_rej, txt_h_flag;
        TextView txt_h1, txt_h2, txt_h3, txt_h4, txt_h5, txt_h6, txt_h7, txt_h8, txt_h9, txt_h10, txt_h11, txt_h12;
        LinearLayout lyt_1, lyt_2, lyt_3, lyt_4, lyt_5, lyt_6, lyt_7, lyt_8, lyt_9, lyt_10, lyt_11, lyt_12, lyt_13, lyt_14, lyt_15, lyt_cell, lyt_acc, lyt_rej, lyt_dd, lytFlag;
        ImageView img_9, img_acc, img_rej, img_flag;


        public MyProposal(@NonNull View itemView) {
            super(itemView);
            txt_1 = (TextView) itemView.findViewById(R.id.txt_1);
            txt_2 = (TextView) itemView.findViewById(R.id.txt_2);
            txt_3 = (TextView) itemView.findViewById(R.id.txt_3);
            txt_4 = (TextView) itemView.findViewById(R.id.txt_4);
            txt_5 = (TextView) itemView.findViewById(R.id.txt_5);
            txt_6 = (TextView) itemView.findViewById(R.id.txt_6);
            txt_7 = (TextView) itemView.findViewById(R.id.txt_7);
            txt_8 = (TextView) itemView.findViewById(R.id.txt_8);
            img_9 = (ImageView) itemView.findViewById(R.id.img_9);
            txt_10 = (TextView) itemView.findViewById(R.id.txt_10);
            txt_11 = (TextView) itemView.findViewById(R.id.txt_11);
            txt_12 = (TextView) itemView.findViewById(R.id.txt_12);
            txt_acc = (TextView) itemView.findViewById(R.id.txt_acc);
            txt_rej = (TextView) itemView.findViewById(R.id.txt_rej);
            img_acc = (ImageView) itemView.findViewById(R.id.img_acc);
            img_rej = (ImageView) itemView.findViewById(R.id.img_rej);
            lyt_acc = (LinearLayout) itemView.findViewById(R.id.lyt_acc);
            lyt_rej = (LinearLayout) itemView.findViewById(R.id.lyt_rej);
            txt_h1 = (TextView) itemView.findViewById(R.id.txt_h1);
            txt_h2 = (TextView) itemView.findViewById(R.id.txt_h2);
            txt_h3 = (TextView) itemView.findViewById(R.id.txt_h3);
            txt_h4 = (TextView) itemView.findViewById(R.id.txt_h4);
            txt_h5 = (TextView) itemView.findViewById(R.id.txt_h5);
            txt_h6 = (TextView) itemView.findViewById(R.id.txt_h6);
            txt_h7 = (TextView) itemView.findViewById(R.id.txt_h7);
            txt_h8 = (TextView) itemView.findViewById(R.id.txt_h8);
            txt_h9 = (TextView) itemView.findViewById(R.id.txt_h9);
            txt_h10 = (TextView) itemView.findViewById(R.id.txt_h10);
            txt_h11 = (TextView) itemView.findViewById(R.id.txt_h11);
            txt_h12 = (TextView) itemView.findViewById(R.id.txt_h12);

            lyt_1 = (LinearLayout) itemView.findViewById(R.id.lyt_1);
            lyt_2 = (LinearLayout) itemView.findViewById(R.id.lyt_2);
            lyt_3 = (LinearLayout) itemView.findViewById(R.id.lyt_3);
            lyt_4 = (LinearLayout) itemView.findViewById(R.id.lyt_4);
            lyt_5 = (LinearLayout) itemView.findViewById(R.id.lyt_5);
            lyt_6 = (LinearLayout) itemView.findViewById(R.id.lyt_6);
            lyt_7 = (LinearLayout) itemView.findViewById(R.id.lyt_7);
            lyt_8 = (LinearLayout) itemView.findViewById(R.id.lyt_8);
            lyt_9 = (LinearLayout) itemView.findViewById(R.id.lyt_9);
            lyt_10 = (LinearLayout) itemView.findViewById(R.id.lyt_10);
            lyt_11 = (LinearLayout) itemView.findViewById(R.id.lyt_11);
            lyt_12 = (LinearLayout) itemView.findViewById(R.id.lyt_12);
            lyt_13 = (LinearLayout) itemView.findViewById(R.id.lyt_13);
            lyt_14 = (LinearLayout) itemView.findViewById(R.id.lyt_14);
            lyt_15 = (LinearLayout) itemView.findViewById(R.id.lyt_15);
            lyt_cell = (LinearLayout) itemView.findViewById(R.id.lyt_cell);
            lyt_dd = (LinearLayout) itemView.findViewById(R.id.lyt_dd);
            lytFlag = (LinearLayout) itemView.findViewById(R.id.lytFlag);

            txt_h_flag = (TextView) itemView.findViewById(R.id.txt_h_flag);
            img_flag = (ImageView) itemView.findViewById(R.id.img_flag);
        }
    }

    /**
     * Marks each flag item selected when its flagsId appears in the comma-separated flag_deactive
     * string, then opens FlagDialogue for this proposal. The isSelected changes are made on the
     * item's own FlagItems objects, so they stay on assetList after the dialog closes.
     */
    private void showFlagList(AssetList assetList) {
        ArrayList<FlagItems> flagItems = assetList.flagItems;
        String idRef = assetList._id;
        String assetFlagIds = assetList.flag_deactive;
        ArrayList<String> assetFlagIdsList = new ArrayList<>();
        // Splitting splits on commas with no trimming. For example, "3,7" yields ["3","7"], so a
        // flag with flagsId "3" is selected and "5" is not, while " 7" with a leading space would
        // not match "7". A null flag_deactive throws here.
        String[] flagIds = assetFlagIds.split(",");
        for (int i = 0; i < flagIds.length; i++) {
            assetFlagIdsList.add(flagIds[i]);
        }
        for (int i = 0; i < flagItems.size(); i++) {
            FlagItems objFlagItem = flagItems.get(i);
            if (assetFlagIdsList.contains(objFlagItem.flagsId)) {
                objFlagItem.isSelected = true;
            } else {
                objFlagItem.isSelected = false;
            }
        }
        // The request map identifies the proposal by refrence_id together with fixed module and
        // deviceType values. The raw flag string and the whole assetList are also passed to
        // FlagDialogue along with these params.
        HashMap<String, String> params = new HashMap<>();
        params.put("refrence_id", idRef);
        params.put("module", "Proposal");

        params.put("deviceType", "android");
        FlagDialogue flagDialogue = new FlagDialogue(context, flagItems, params, assetFlagIds, assetList);
        flagDialogue.show();
    }
}
