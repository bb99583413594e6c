/*
 * Supplies one titled section of a sectioned RecyclerView that lists asset history entries of
 * mixed kinds. The section library sizes the section with getContentItemsTotal, builds holders
 * through the two factory methods and then calls the bind methods: the header shows the title, and
 * each row shows the entry's date, type, id, problem type and status under fixed labels. Tapping a
 * row picks a details screen from the entry's type and checks a permission flag stored in
 * preferences for that type. It then either opens the screen, with extras taken from the entry and
 * from saved asset and location preferences, or shows a toast.
 */
package com.cylatec.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.AoItem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

public class AssetOverviewAdapter extends StatelessSection {

    private String title;
    ArrayList<AoItem> list;
    Activity activity;

    public AssetOverviewAdapter(String title, Activity activity, ArrayList<AoItem> list) {
        // Passes the item and header layouts to the section library, which inflates them and hands
        // the views to getItemViewHolder and getHeaderViewHolder.
        super(new SectionParameters.Builder(R.layout.asset_ov_item)
                .headerResourceId(R.layout.section_ex1_header)
                .build());

        this.title = title;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getContentItemsTotal() {

        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyAo(view);
    }

    /**
     * position counts rows within this section only, so it indexes list directly.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyAo myAo = (MyAo) holder;

        final String id = list.get(position).id;

        // Label texts come from string resources, except the third label, which repeats the
        // entry's type; its value field txt_3 holds the id.
        myAo.txt_H1.setText(activity.getResources().getString(R.string.service_aw_date));
        myAo.txt_H2.setText(activity.getResources().getString(R.string.service_aw_type));
        myAo.txt_H3.setText(list.get(position).type);
        myAo.txt_H4.setText(activity.getResources().getString(R.string.service_aw_pt));
        myAo.txt_H5.setText(activity.getResources().getString(R.string.service_aw_status));
        myAo.txt_1.setText(list.get(position).date);
        myAo.txt_2.setText(list.get(position).type);
        myAo.txt_3.setText(list.get(position).id);
        myAo.txt_4.setText(list.get(position).problem_type);
        myAo.txt_5.setText(list.get(position).status);

        // The listener keeps the position bound here and reads the entry's type from list again
        // when the row is tapped.
        myAo.lyt_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String type = list.get(position).type;

                // Each branch replaces this with a stored flag whose default is 0, so a flag that
                // was never saved denies access.
                int per = 0;

                Intent i;
                // Matching ignores case, so "work order" and "rfp" select the first two branches,
                // and any other type value falls through to the proposal screen.
                if (type.equalsIgnoreCase("Work Order")) {
                    per = PreferencesManager.getInstance().getPreferencesInt("womp_list", 0);
                    i = new Intent(activity, WorkOrderDetailsActivity.class);
                    // management_type is 0 here, 1 for RFP and 2 for proposals; _id and wo_id both
                    // carry the entry id, and the asset and location extras fall back to "None"
                    // when nothing is saved.
                    i.putExtra("management_type", 0);
                    i.putExtra("_id", id);
                    i.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", "None"));
                    i.putExtra("wo_id", id);
                    i.putExtra("model_name", "WorkOrder");
                    i.putExtra("aset", PreferencesManager.getInstance().getPreferencesString("ast_name", "None"));
                    i.putExtra("loc_name", PreferencesManager.getInstance().getPreferencesString("selected_location_name", "None"));
                    i.putExtra("history", "Workorders");
                    i.putExtra("module", "Workorder");

                } else if (type.equalsIgnoreCase("RFP")) {
                    per = PreferencesManager.getInstance().getPreferencesInt("rfpp_view", 0);
                    i = new Intent(activity, RfpDetailsActivity.class);
                    i.putExtra("management_type", 1);
                    i.putExtra("_id", id);
                    i.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", "None"));
                    i.putExtra("wo_id", id);
                    i.putExtra("model_name", "RequestForPricing");
                    i.putExtra("aset", PreferencesManager.getInstance().getPreferencesString("ast_name", "None"));
                    i.putExtra("loc_name", PreferencesManager.getInstance().getPreferencesString("selected_location_name", "None"));
                    i.putExtra("history", "RFP");
                    i.putExtra("module", "RFP");

                } else {

                    per = PreferencesManager.getInstance().getPreferencesInt("pp_view", 0);
                    i = new Intent(activity, ProposalDetailsActivity.class);
                    i.putExtra("management_type", 2);
                    i.putExtra("_id", id);
                    i.putExtra("asset_id", PreferencesManager.getInstance().getPreferencesString("ast_name_id", "None"));
                    // Only the proposal branch sends an action extra, and it is empty.
                    i.putExtra("action", "");
                    i.putExtra("wo_id", id);
                    i.putExtra("model_name", "Proposal");
                    i.putExtra("aset", PreferencesManager.getInstance().getPreferencesString("ast_name", "None"));
                    i.putExtra("loc_name", PreferencesManager.getInstance().getPreferencesString("selected_location_name", "None"));
                    i.putExtra("history", "Proposals");
                    i.putExtra("module", "Proposal");

                }

                // Only a flag of exactly 1 opens the screen; any other value, such as 0 or 2,
                // shows the permission toast instead.
                if (per == 1) {
                    activity.startActivity(i);
                } else {
                    AppManager.showToast(activity, "Permission error! you are not permitted to perform this action");
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

        headerHolder.tvTitle.setText(title);
    }

    /**
     * Header holder; tvJobTitle receives the section title on each header bind.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tvJobTitle);
        }
    }

    /**
     * Row holder that caches the five label views, the five value views and the tappable cell, so
     * binding skips view lookups.
     */
    class MyAo extends RecyclerView.ViewHolder {

        TextView txt_1, txt_2, txt_3, txt_4, txt_5;
        TextView txt_H1, txt_H2, txt_H3, txt_H4, txt_H5;
        LinearLayout lyt_cell;

        private MyAo(View view) {
            super(view);

            txt_1 = (TextView) view.findViewById(R.id.txt_1);
            txt_2 = (TextView) view.findViewById(R.id.txt_2);
            txt_3 = (TextView) view.findViewById(R.id.txt_3);
            txt_4 = (TextView) view.findViewById(R.id.txt_4);
            txt_5 = (TextView) view.findViewById(R.id.txt_5);

            txt_H1 = (TextView) view.findViewById(R.id.txt_H1);
            txt_H2 = (TextView) view.findViewById(R.id.txt_H2);
            txt_H3 = (TextView) view.findViewById(R.id.txt_H3);
            txt_H4 = (TextView) view.findViewById(R.id.txt_H4);
            txt_H5 = (TextView) view.findViewById(R.id.txt_H5);

            lyt_cell = (LinearLayout) view.findViewById(R.id.lyt_cell);


        }
    }
}
