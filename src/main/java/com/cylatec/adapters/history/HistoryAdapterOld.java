package com.cylatec.adapters.history;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.history.HistoryItem;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;

/**
 * One section of an asset's service history: a header row showing title ("Work Order", "RFP" or
 * "Proposal", as HistoryFragment names them), then one row per HistoryItem with the work_, rfp_ or
 * pro_ fields of that kind, each under its label.
 */
public class HistoryAdapterOld extends StatelessSection {

    private String title;
    ArrayList<HistoryItem> list;
    FragmentActivity activity;

    /**
     * work, rfp and proposal are the section sizes the fragment has read so far; a row needs only
     * its own item, so they are not kept.
     */
    public HistoryAdapterOld(String title, FragmentActivity activity, ArrayList<HistoryItem> list, int work, int rfp, int proposal) {
        super(new SectionParameters.Builder(R.layout.history_item)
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

    /** Both rows are looked up when bound, so the holders need no fields. */
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryItem item = list.get(position);
        int[] labels;
        String[] values;
        switch (title) {
            case "Work Order":
                labels = new int[]{R.string.wo_wo, R.string.wo_status, R.string.sh_status_date, R.string.sh_created,
                        R.string.wo_sp, R.string.wo_pt, R.string.h_inv_fail, R.string.wom_eta, R.string.sh_invoice,
                        R.string.sh_notes};
                values = new String[]{item.work_id, item.work_status, item.work_l_status_date, item.work_c_date,
                        item.work_sp, item.work_problem, item.work_failure, item.work_ceta, item.work_iam,
                        item.work_notes};
                break;
            case "RFP":
                labels = new int[]{R.string.h_rfp_t, R.string.h_rfp_t_rfp, R.string.sh_created, R.string.h_rfp_status,
                        R.string.wo_sp, R.string.wo_pt, R.string.sh_priority, R.string.h_rfp_category,
                        R.string.h_rfp_request, R.string.h_rfp_desc};
                values = new String[]{item.rfp_id, item.rfp_title, item.rfp_c_date, item.rfp_status, item.rfp_sp,
                        item.rfp_problem, item.rfp_priority, item.rfp_category, item.rfp_requester, item.rfp_desc};
                break;
            default:
                labels = new int[]{R.string.h_prp_, R.string.h_prp_t, R.string.sh_created, R.string.wo_status,
                        R.string.wo_sp, R.string.wo_pt, R.string.sh_priority, R.string.h_rfp_category,
                        R.string.h_rfp_request, R.string.sh_amount, R.string.h_rfp_desc};
                values = new String[]{item.pro_id, item.pro_title, item.pro_c_date, item.pro_status, item.pro_sp,
                        item.pro_problem, item.pro_priority, item.pro_category, item.pro_requester, item.pro_amount,
                        item.pro_desc};
                break;
        }

        // A recycled row still holds the fields of the item it showed before.
        LinearLayout lyt_cell = (LinearLayout) holder.itemView.findViewById(R.id.lyt_cell);
        lyt_cell.removeAllViews();
        for (int i = 0; i < labels.length; i++) {
            SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(labels[i]));
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), 0);
            TextView row = new TextView(activity);
            row.setText(text.append(' ').append(values[i]));
            lyt_cell.addView(row);
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.tvJobTitle)).setText(title);
    }
}
