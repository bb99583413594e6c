/*
 * Shows a searchable list of names in a RecyclerView, one text row per Lists item. The constructor
 * snapshots the incoming list; filter then clears the displayed list and refills it from that
 * snapshot. Because the displayed list is the caller's own list object, filtering also changes the
 * caller's list.
 */
package com.cylatec.adapters.prob;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.Lists;

import java.util.ArrayList;
import java.util.Locale;

public class ProbAdapterOld extends RecyclerView.Adapter<ProbAdapterOld.MyNote> {
    Activity context;
    ArrayList<Lists> listses;
    ArrayList<Lists> backup_listses;

    /**
     * The snapshot is taken only here, so items the caller adds to its list later are dropped by
     * the next filter call.
     */
    public ProbAdapterOld(Activity context, ArrayList<Lists> listses) {
        this.context = context;
        this.listses = listses;
        this.backup_listses = new ArrayList<>();
        this.backup_listses.addAll(listses);
    }

    @Override
    public MyNote onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prob_item, parent, false);
        return new MyNote(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNote holder, int position) {
        Lists asset = listses.get(position);
        holder.txt_prob.setText(asset.name);

    }

    @Override
    public int getItemCount() {
        return listses.size();
    }

    /**
     * Case-insensitive substring match on name under the default locale; for example "ab" keeps
     * "Cabin" and drops "Door". An empty query restores every snapshot item.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listses.clear();
        if (charText.length() == 0) {
            listses.addAll(backup_listses);
        } else {
            for (Lists data : backup_listses) {
                if (data.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    listses.add(data);
                }
            }
        }
        // A full refresh is needed because any number of rows may have been removed or restored.
        notifyDataSetChanged();
    }

    class MyNote extends RecyclerView.ViewHolder {
        TextView txt_prob;

        public MyNote(@NonNull View itemView) {
            super(itemView);
            txt_prob = (TextView) itemView.findViewById(R.id.txt_prob);
        }
    }
}
