/*
 * Shows a flat list of ExternalUserItem rows, each a checkbox labelled with the job title. In
 * addNote mode, tapping the checkbox or the label changes the item's selected flag; in other modes
 * the checkbox is disabled and label taps do nothing. getSelectedItems joins the ids of the
 * selected shown rows, and filter narrows rows by job title against a backup rebuilt from its
 * argument.
 */
package com.cylatec.adapters.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.commons.CommonAction;
import com.cylatec.models.notes.ExternalUserItem;

import java.util.ArrayList;
import java.util.Locale;

public class SProviderNoteAdapter extends RecyclerView.Adapter<SProviderNoteAdapter.CustomerNoteViewHolder> {

    private ArrayList<ExternalUserItem> externalUsers;
    private final ArrayList<ExternalUserItem> externalUsersBackup;
    private final CommonAction action;

    public SProviderNoteAdapter(CommonAction action) {
        this.action = action;

        externalUsers = new ArrayList<>();
        externalUsersBackup = new ArrayList<>();
    }

    public void setExternalUsers(ArrayList<ExternalUserItem> externalUsers) {
        // clear() runs on the previously held list before the reference is swapped, so that old
        // list object is emptied for anyone else holding it; the list handed in is kept whole.
        if (this.externalUsers != externalUsers) {
            this.externalUsers.clear();
        }
        this.externalUsers = externalUsers;
        // The backup here is always replaced by filter before it is read.
        externalUsersBackup.addAll(externalUsers);
        notifyDataSetChanged();
    }

    @Override
    public CustomerNoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_note_item, parent, false);
        return new CustomerNoteViewHolder(view);
    }

    static class CustomerNoteViewHolder extends RecyclerView.ViewHolder {

        CheckBox cbSelect;
        TextView txtName, txtJobTitle;

        public CustomerNoteViewHolder(View itemView) {
            super(itemView);

            cbSelect = itemView.findViewById(R.id.cbSelect);
            txtName = itemView.findViewById(R.id.txtName);
            txtJobTitle = itemView.findViewById(R.id.txtJobTitle);
        }
    }

    @Override
    public void onBindViewHolder(final CustomerNoteViewHolder holder, int position) {
        ExternalUserItem externalUserItem = externalUsers.get(position);
        // The job-title field stays hidden because the name field already shows the job title.
        holder.txtJobTitle.setVisibility(View.GONE);
        holder.cbSelect.setChecked(externalUserItem.isSelected());
        holder.txtName.setText(externalUserItem.getJobTitle());
        // Outside addNote the checkbox is disabled, and both click paths also check the mode
        // again.
        holder.cbSelect.setEnabled(action == CommonAction.addNote);
        holder.cbSelect.setOnClickListener(v -> checkedAndUnchecked(v, position));
        holder.txtName.setOnClickListener(v -> {
            if (action == CommonAction.addNote) {
                // A label tap flips the flag of the item captured at bind, then redraws only this
                // row.
                externalUsers.get(position).setSelected(!externalUserItem.isSelected());
                notifyItemChanged(position);
            }
        });
    }

    private void checkedAndUnchecked(View v, int position) {
        if (action == CommonAction.addNote) {
            CheckBox cb = (CheckBox) v;
            externalUsers.get(position).setSelected(cb.isChecked());
            notifyItemChanged(position);
        }
    }

    /**
     * Each selected id is followed by a comma, so items 3 and 9 give "3,9,". Only the shown,
     * possibly filtered rows are visited.
     */
    public String getSelectedItems() {
        String userIds = "";
        for (ExternalUserItem user : externalUsers) {
            if (user.isSelected()) {
                userIds = String.format("%s%s,", userIds, user.getUserId());
            }
        }
        return userIds;
    }

    @Override
    public int getItemCount() {
        return externalUsers.size();
    }

    public void filter(String charText, ArrayList<ExternalUserItem> externalUsers) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());

            // The backup is copied before the shown list is cleared, so passing the shown list
            // itself still works.
            externalUsersBackup.clear();
            externalUsersBackup.addAll(externalUsers);

            this.externalUsers.clear();
            if (charText.length() == 0) {
                this.externalUsers.addAll(externalUsersBackup);
            } else {
                for (ExternalUserItem user : externalUsersBackup) {
                    // A case-insensitive substring test on the job title. For example, "tech"
                    // keeps "Field Technician", and rows with a null title are dropped.
                    if (user.getJobTitle() != null && user.getJobTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        this.externalUsers.add(user);
                    }
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
