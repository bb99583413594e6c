/*
 * Lists users with their job title and a selection checkbox, and filters them by name or job
 * title. The checkbox can be used only when the adapter was built for CommonAction.addNote; other
 * actions show selections read-only. filter does not use the constructor snapshot. It replaces the
 * backup with whatever list the caller passes, so each search starts from the caller's current
 * full list and writes the matches into the shown list.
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
import com.cylatec.commons.CommonAction;
import com.cylatec.models.direct.DirectNoteitems;

import java.util.ArrayList;
import java.util.Locale;

public class DirectNoteAdapterOld extends RecyclerView.Adapter<DirectNoteAdapterOld.MyDirectNote> {

    ArrayList<DirectNoteitems> directNoteItemsUser, directNoteItemsUserBackup;
    private final CommonAction action;
    Context context;

    public DirectNoteAdapterOld(Context context, ArrayList<DirectNoteitems> directNoteItemsUser, CommonAction action) {
        this.context = context;
        this.directNoteItemsUser = directNoteItemsUser;
        // Starts as a copy of the initial items; filter overwrites it on every call.
        this.directNoteItemsUserBackup = new ArrayList<>();
        this.directNoteItemsUserBackup.addAll(directNoteItemsUser);
        this.action = action;
    }

    @NonNull
    @Override
    public MyDirectNote onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.direct_note_item, viewGroup, false);
        return new MyDirectNote(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyDirectNote holder, final int i) {
        final DirectNoteitems directNoteitem = directNoteItemsUser.get(i);
        holder.cbSelect.setChecked(directNoteitem.isSelected);
        holder.txtName.setText(directNoteitem.userName);
        holder.txtJobTitle.setText(directNoteitem.userTypeDescription);
        // Set on every bind so a reused holder does not keep the enabled state of its previous
        // row.
        holder.cbSelect.setEnabled(action == CommonAction.addNote);
    }

    @Override
    public int getItemCount() {
        return directNoteItemsUser.size();
    }

    /**
     * Static, so holders carry no reference to the adapter.
     */
    static class MyDirectNote extends RecyclerView.ViewHolder {
        TextView txtName, txtJobTitle;
        CheckBox cbSelect;

        public MyDirectNote(@NonNull View itemView) {
            super(itemView);

            cbSelect = itemView.findViewById(R.id.cbSelect);
            txtName = itemView.findViewById(R.id.txtName);
            txtJobTitle = itemView.findViewById(R.id.txtJobTitle);
        }
    }

    // Filters the given list by name or job title
    public void filter(String charText, ArrayList<DirectNoteitems> directNoteitems) {
        try {

            charText = charText.toLowerCase(Locale.getDefault());

            // The passed list is copied into the backup before the shown list is cleared, so the
            // items are kept even when the caller passes the shown list itself.
            directNoteItemsUserBackup.clear();
            directNoteItemsUserBackup.addAll(directNoteitems);

            directNoteItemsUser.clear();
            if (charText.length() == 0) {
                directNoteItemsUser.addAll(directNoteItemsUserBackup);
            } else {
                for (DirectNoteitems wp : directNoteItemsUserBackup) {
                    if (wp.userName.toLowerCase(Locale.getDefault()).contains(charText)) {
                        directNoteItemsUser.add(wp);
                    } else if (wp.userTypeDescription.toLowerCase(Locale.getDefault()).contains(charText)) {
                        directNoteItemsUser.add(wp);
                    }
                }
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
