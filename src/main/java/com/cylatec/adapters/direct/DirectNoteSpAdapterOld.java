/*
 * Lists users by name with a checkbox that reflects each item's selection, and filters them by
 * name. It shows the caller's list and rebuilds it on each filter from a list the caller passes
 * in. The job title view is hidden, and no listener is set, so the checkbox only displays the
 * stored selection.
 */
package com.cylatec.adapters.direct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.direct.DirectNoteitems;

import java.util.ArrayList;
import java.util.Locale;

public class DirectNoteSpAdapterOld extends RecyclerView.Adapter<DirectNoteSpAdapterOld.MyDirectNote> {

    ArrayList<DirectNoteitems> directNoteitemsSp, directNoteitemsSpBackUp;
    Context context;
    int mode;

    public DirectNoteSpAdapterOld(Context context, ArrayList<DirectNoteitems> directNoteitems, int mode) {
        this.context = context;
        this.directNoteitemsSp = directNoteitems;
        this.directNoteitemsSpBackUp = new ArrayList<>();
        this.directNoteitemsSpBackUp.addAll(directNoteitems);
        this.mode = mode;
    }

    @NonNull
    @Override
    public MyDirectNote onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.direct_note_item, viewGroup, false);
        return new MyDirectNote(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyDirectNote holder, final int i) {
        final DirectNoteitems directNoteitemsSp1 = directNoteitemsSp.get(i);
        // Shares the note row layout with the job title row hidden.
        holder.txtJobTitle.setVisibility(View.GONE);
        holder.cbSelect.setChecked(directNoteitemsSp1.isSelected);
        holder.txtName.setText(directNoteitemsSp1.userName);

        // Both branches disable the checkbox, so for any mode the row is read-only.
        if (mode == 1) {
            holder.cbSelect.setEnabled(false);
        } else {
            holder.cbSelect.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return directNoteitemsSp.size();
    }

    /**
     * Not static, so each holder keeps a reference to its adapter.
     */
    class MyDirectNote extends RecyclerView.ViewHolder {
        TextView txtName, txtJobTitle;
        CheckBox cbSelect;

        public MyDirectNote(@NonNull View itemView) {
            super(itemView);

            cbSelect = itemView.findViewById(R.id.cbSelect);
            txtName = itemView.findViewById(R.id.txtName);
            txtJobTitle = itemView.findViewById(R.id.txtJobTitle);
        }
    }

    // Filters the given list by name
    public void filter(String charText, ArrayList<DirectNoteitems> directNoteitems) {
        try {

            charText = charText.toLowerCase(Locale.getDefault());

            // The passed list is copied into the backup before the shown list is cleared, so
            // passing the shown list itself still works.
            directNoteitemsSpBackUp.clear();
            directNoteitemsSpBackUp.addAll(directNoteitems);

            directNoteitemsSp.clear();
            if (charText.length() == 0) {
                directNoteitemsSp.addAll(directNoteitemsSpBackUp);
            } else {
                for (DirectNoteitems wp : directNoteitemsSpBackUp) {
                    // Uses a case-insensitive substring match on name only: text "ann" keeps
                    // "Joanne" and drops "Bob".
                    if (wp.userName.toLowerCase(Locale.getDefault()).contains(charText)) {
                        directNoteitemsSp.add(wp);
                    }
                }
            }
            // Redraws every row, since any number of rows can appear or disappear in one call.
            notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

}
