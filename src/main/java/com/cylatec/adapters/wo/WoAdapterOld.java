package com.cylatec.adapters.wo;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.Priority;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.PhoneCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Adapter that shows one work-order card per AssetList entry, using the asset_item layout, and
 * keeps a second copy of the entries so that filter can rebuild the shown rows from the full set.
 */
public class WoAdapterOld extends RecyclerView.Adapter<WoAdapterOld.MyWorkOrder>{

    /**
     * Rows currently shown. This is the same list object the caller passed in, so filter clears
     * and refills the caller's list too.
     */
    ArrayList<AssetList> list;
    /**
     * Snapshot of every entry as it was at construction time. filter reads from it and never
     * changes it, so entries added to the caller's list later are not in it.
     */
    ArrayList<AssetList> arraylist;
    Activity activity;
    /**
     * Passed on to CallAlertDialogue when a customer taps a phone number.
     */
    PhoneCallBack phoneCallBack;

    /**
     * Copies the entries into arraylist at this point, so this snapshot fixes the full set that
     * filter can restore.
     */
    public WoAdapterOld(Activity activity, ArrayList<AssetList> arrayList,PhoneCallBack phoneCallBack){
        this.activity = activity;
        this.list = arrayList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(arrayList);
        this.phoneCallBack = phoneCallBack;

    }

    @Override
    public MyWorkOrder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching (false), because the RecyclerView adds the item view to the
        // parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new WoAdapterOld.MyWorkOrder(v);
    }

    /**
     * Holders are reused for other rows, so every text, colour, visibility and click listener that
     * varies by row is set again on each bind. Without that, a recycled card would keep values
     * left over from the row it showed before.
     */
    @Override
    public void onBindViewHolder(final MyWorkOrder holder, int position) {

        // Headers are set to the default labels first, because the customer branch below swaps the
        // labels of rows 2 and 3 on a holder that may be reused for another role.
        holder.txt_h1.setText(activity.getResources().getString(R.string.wo_wo));
        holder.txt_h2.setText(activity.getResources().getString(R.string.wo_custmore));
        holder.txt_h3.setText(activity.getResources().getString(R.string.wo_location));
        holder.txt_h4.setText(activity.getResources().getString(R.string.wo_phoneNumber));
        holder.txt_h5.setText(activity.getResources().getString(R.string.wo_asset));
        holder.txt_h6.setText(activity.getResources().getString(R.string.wo_at));
        holder.txt_h7.setText(activity.getResources().getString(R.string.wo_pt));
        holder.txt_h8.setText(activity.getResources().getString(R.string.wo_eta));
        holder.txt_h10.setText(activity.getResources().getString(R.string.wo_category));
        holder.txt_h11.setText(activity.getResources().getString(R.string.wo_status));
        holder.lyt_dd.setVisibility(View.GONE);

        // Captured as final so that the click listeners created below still point to this row's
        // entry after the holder is rebound.
        final AssetList asset = list.get(position);

        holder.txt_1.setText(asset.wo);
        holder.txt_2.setText(asset.cust);
        holder.txt_3.setText(asset.loc);
        holder.txt_4.setText(asset.phone_number);
        holder.txt_5.setText(asset.aset);
        holder.txt_6.setText(asset.asset_type);
        holder.txt_7.setText(asset.problem_type);
        holder.txt_8.setText(asset.eta);

        // Priority text and box are cleared before the search so that a row with no matching id
        // shows no priority. If more than one Priority has the same id, the last match decides the
        // text, for example ids [1, 2, 2] with priority_id 2 show the third description.
        holder.txtPriority.setText("");
        holder.lyt_priority.setVisibility(View.GONE);
        for (Priority priority : asset.priority) {
            if (priority.getPriorityId().equals(asset.priority_id)) {
                holder.txtPriority.setText(priority.getDescription());
                holder.lyt_priority.setVisibility(View.VISIBLE);
            }
        }

        // Only the value 1 turns the ETA red. Any other value, such as 0 or 2, sets it back to
        // black.
        if (asset.eta_passed == 1) {
            holder.txt_8.setTextColor(activity.getResources().getColor(R.color.appRed));
        } else {
            holder.txt_8.setTextColor(activity.getResources().getColor(R.color.appBlack));
        }

        holder.txt_10.setText(asset.category_name);
        holder.txt_11.setText(asset.statuss);

        //Click Listener
        holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap overwrites the GlobalData singleton with the priorities, general
                // configuration and invoice value of the tapped row before the details activity
                // starts.
                GlobalData.getInstance().setPriorities(asset.priority);
                GlobalData.getInstance().setGeneralConfig(asset.general_configuration);
                GlobalData.getInstance().setGeneralConfigInvoice(asset.value_invoice);
                // Extras sent to the details screen. _id carries the work-order number (asset.wo)
                // and asset_id carries asset.aset_id.
                Intent intent = new Intent(activity, WorkOrderDetailsActivity.class);
                intent.putExtra("management_type", 0);
                intent.putExtra("_id", asset.wo);
                intent.putExtra("asset_id", asset.aset_id);
                intent.putExtra("model_name", "WorkOrder");
                intent.putExtra("aset", asset.aset);
                intent.putExtra("loc_name", asset.loc);
                intent.putExtra("history", "Workorders");
                intent.putExtra("module", "Workorder");
                activity.startActivity(intent);
            }
        });

        // Sets the default visibility of each numbered row for every bind. Rows 4, 9 and 12 to 15
        // start hidden, and the customer branch may show row 4 again.
        holder.lyt_1.setVisibility(View.VISIBLE);
        holder.lyt_2.setVisibility(View.VISIBLE);
        holder.lyt_3.setVisibility(View.VISIBLE);
        holder.lyt_4.setVisibility(View.GONE);
        holder.lyt_5.setVisibility(View.VISIBLE);
        holder.lyt_6.setVisibility(View.VISIBLE);
        holder.lyt_7.setVisibility(View.VISIBLE);
        holder.lyt_8.setVisibility(View.VISIBLE);
        holder.lyt_9.setVisibility(View.GONE);
        holder.lyt_10.setVisibility(View.VISIBLE);
        holder.lyt_11.setVisibility(View.VISIBLE);
        holder.lyt_12.setVisibility(View.GONE);
        holder.lyt_13.setVisibility(View.GONE);
        holder.lyt_14.setVisibility(View.GONE);
        holder.lyt_15.setVisibility(View.GONE);

        // Reads the user's role from preferences and falls back to "5" when no role_id is stored.
        String user_type= PreferencesManager.getInstance().getPreferencesString("role_id","5");

        // Customers see location in the second slot and the text of asset.cust in the third, under
        // the label wo_sp, and they also get the phone row. The order of these steps matters
        // because the labels and values set earlier are overwritten here.
        if (user_type.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            holder.txt_h2.setText(activity.getResources().getString(R.string.wo_location));
            holder.txt_h3.setText(activity.getResources().getString(R.string.wo_sp));

            holder.txt_2.setText(asset.loc);
            holder.txt_3.setText(asset.cust);
            holder.lyt_4.setVisibility(View.VISIBLE);

            // The phone number can be tapped only when it is non-null, is not the not-available
            // text (compared without regard to case) and passes AppManager.isValidString. It then
            // turns blue and opens CallAlertDialogue with the callback.
            if (asset.phone_number != null && !asset.phone_number.equalsIgnoreCase(activity.getString(R.string.na_na)) && AppManager.isValidString(asset.phone_number)) {
                holder.txt_4.setTextColor(activity.getResources().getColor(R.color.blueCylatec));
                holder.txt_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNumber = asset.phone_number;
                        new CallAlertDialogue(activity,phoneCallBack, phoneNumber).show();
                    }
                });
            } else {
                // An empty listener replaces any call listener left from a previous row that used
                // this holder, so tapping an unusable number does nothing.
                holder.txt_4.setTextColor(activity.getResources().getColor(R.color.appBlack));
                holder.txt_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            holder.lyt_4.setVisibility(View.GONE);
        }

        // The flag box shows only when all three hold: the role is customer, womp_view_flag is 1
        // and the row has at least one flag item. Every other case hides it, so a recycled holder
        // never keeps a flag box from an earlier row.
        if (user_type.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            if (PreferencesManager.getInstance().getPreferencesInt("womp_view_flag", 0) == 1) {
                if (asset.flagItems.size() > 0) {
                    holder.lytFlag.setVisibility(View.VISIBLE);
                    holder.lytFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showFlagList(asset);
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
     * Counts the filtered list, not the snapshot, so the number of rows follows the latest filter.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches view lookups once per inflated card so that binding does not search the layout again.
     * The numbered fields txt_N, txt_hN and lyt_N line up by number with the ids in the layout.
     */
    class MyWorkOrder extends RecyclerView.ViewHolder{

        TextView txt_h1,txt_h2,txt_h3,txt_h4,txt_h5,txt_h6,txt_h7,txt_h8,txt_h10,txt_h11;
        LinearLayout lyt_1,lyt_2,lyt_3,lyt_4,lyt_5,lyt_6,lyt_7,lyt_8,lyt_9,lyt_cell,lyt_10,lyt_11,lyt_12,lyt_13,lyt_14,lyt_15,lyt_dd;
        TextView txt_1,txt_2,txt_3,txt_4,txt_5,txt_6,txt_7,txt_8,txt_10,txt_11,txtPriority,txt_h_flag;
        LinearLayout lyt_priority, lytFlag;
        ImageView img_flag;

        public MyWorkOrder(View itemView) {
            super(itemView);

            txt_1 = (TextView)itemView.findViewById(R.id.txt_1);
            txt_2 = (TextView)itemView.findViewById(R.id.txt_2);
            txt_3 = (TextView)itemView.findViewById(R.id.txt_3);
            txt_4 = (TextView)itemView.findViewById(R.id.txt_4);
            txt_5 = (TextView)itemView.findViewById(R.id.txt_5);
            txt_6 = (TextView)itemView.findViewById(R.id.txt_6);
            txt_7 = (TextView)itemView.findViewById(R.id.txt_7);
            txt_8 = (TextView)itemView.findViewById(R.id.txt_8);
            txt_10 = (TextView)itemView.findViewById(R.id.txt_10);
            txt_11 = (TextView)itemView.findViewById(R.id.txt_11);
            txtPriority = (TextView)itemView.findViewById(R.id.txt_Priority);
            lyt_priority = (LinearLayout) itemView.findViewById(R.id.lyt_priority);

            txt_h1 = (TextView)itemView.findViewById(R.id.txt_h1);
            txt_h2 = (TextView)itemView.findViewById(R.id.txt_h2);
            txt_h3 = (TextView)itemView.findViewById(R.id.txt_h3);
            txt_h4 = (TextView)itemView.findViewById(R.id.txt_h4);
            txt_h5 = (TextView)itemView.findViewById(R.id.txt_h5);
            txt_h6 = (TextView)itemView.findViewById(R.id.txt_h6);
            txt_h7 = (TextView)itemView.findViewById(R.id.txt_h7);
            txt_h8 = (TextView)itemView.findViewById(R.id.txt_h8);
            txt_h10 = (TextView)itemView.findViewById(R.id.txt_h10);
            txt_h11 = (TextView)itemView.findViewById(R.id.txt_h11);



            lyt_1 = (LinearLayout)itemView.findViewById(R.id.lyt_1);
            lyt_2 = (LinearLayout)itemView.findViewById(R.id.lyt_2);
            lyt_3 = (LinearLayout)itemView.findViewById(R.id.lyt_3);
            lyt_4 = (LinearLayout)itemView.findViewById(R.id.lyt_4);
            lyt_5 = (LinearLayout)itemView.findViewById(R.id.lyt_5);
            lyt_6 = (LinearLayout)itemView.findViewById(R.id.lyt_6);
            lyt_7 = (LinearLayout)itemView.findViewById(R.id.lyt_7);
            lyt_8 = (LinearLayout)itemView.findViewById(R.id.lyt_8);
            lyt_9 = (LinearLayout)itemView.findViewById(R.id.lyt_9);
            lyt_cell = (LinearLayout)itemView.findViewById(R.id.lyt_cell);
            lyt_10 = (LinearLayout)itemView.findViewById(R.id.lyt_10);
            lyt_11 = (LinearLayout)itemView.findViewById(R.id.lyt_11);
            lyt_12 = (LinearLayout)itemView.findViewById(R.id.lyt_12);
            lyt_13 = (LinearLayout)itemView.findViewById(R.id.lyt_13);
            lyt_14 = (LinearLayout)itemView.findViewById(R.id.lyt_14);
            lyt_15 = (LinearLayout)itemView.findViewById(R.id.lyt_15);

            lyt_dd = (LinearLayout)itemView.findViewById(R.id.lyt_dd);

            lytFlag = itemView.findViewById(R.id.lytFlag);
            txt_h_flag = itemView.findViewById(R.id.txt_h_flag);
            img_flag = itemView.findViewById(R.id.img_flag);

        }
    }

    /**
     * Rebuilds the shown rows from the snapshot. An entry matches when its wo or asset_type,
     * lowercased, contains the query. The else-if adds each entry at most once even when both
     * fields match. For example, the query "PU" becomes "pu" and matches an asset_type of "Pump".
     * An empty query restores every entry.
     */
    public void filter(String charText) {
        // Both sides are lowercased with the same default locale, so the match ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(arraylist);
        } else {
            for (AssetList model : arraylist) {
                if (model.wo.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(model);
                } else if (model.asset_type.toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(model);
                }
            }
        }
        // A full refresh is needed because the contents of list were replaced in place.
        notifyDataSetChanged();
    }

    /**
     * Marks each flag item as selected when its flagsId appears in the comma-separated
     * flag_deactive of the row, then opens FlagDialogue with a request map for this work order.
     * The flag items are changed in place, so the selection stays on the row's objects.
     */
    private void showFlagList(AssetList assetList){
        ArrayList<FlagItems> mFlagItems = assetList.flagItems;
        String assetId = assetList.wo;
        String flag_deactive = assetList.flag_deactive;
        ArrayList<String> mDeactiveFlags = new ArrayList<>();
        // Splits a value such as "3,7" into the ids "3" and "7". A match needs the exact text, so
        // an id written with spaces, such as " 7", does not match "7". flag_deactive must be
        // non-null here.
        String strSplit[] = flag_deactive.split(",");
        for (int i = 0; i < strSplit.length; i++)
            mDeactiveFlags.add(strSplit[i]);

        for (int i = 0; i < mFlagItems.size(); i++) {
            FlagItems flagItems = mFlagItems.get(i);
            if (mDeactiveFlags.contains(flagItems.flagsId)) {
                flagItems.isSelected = true;
            } else {
                flagItems.isSelected = false;
            }
        }

        // Request parameters handed to FlagDialogue. The reference key carries the work-order
        // number, and its spelling is kept as the code has it.
        HashMap<String, String> request = new HashMap<>();
        request.put("refrence_id", assetId);
        request.put("module", "WorkOrder");
        request.put("deviceType", "android");

        // The dialog gets the raw flag_deactive string and the row itself as well as the marked
        // flag items.
        new FlagDialogue(activity, mFlagItems, request, flag_deactive, assetList).show();

    }

}
