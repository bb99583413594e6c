/*
 * Shows SpListItem rows, each a label with a checkbox, in a RecyclerView and keeps each checkbox's
 * state in its item. The constructor keeps the caller's list as the live data and copies its
 * contents once. filter rebuilds the live list from that copy and then refreshes every row, so
 * getItemCount and binding read the filtered list.
 */
package com.cylatec.adapters.sp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.SpListItem;

import java.util.ArrayList;
import java.util.Locale;

public class SpListAdapterOld extends RecyclerView.Adapter<SpListAdapterOld.MyFlag>
{
    Activity activity;
    ArrayList<SpListItem> spListItems;
    /**
     * Copy taken once in the constructor; filter rebuilds from this copy and never from the live
     * list.
     */
    ArrayList<SpListItem> backup_listses;

    public SpListAdapterOld(Activity activity, ArrayList<SpListItem> spListItems)
    {
        this.activity = activity;
        // Stored by reference, so filter clears and refills the caller's own list object.
        this.spListItems = spListItems;

        // Configuring for search filter
        backup_listses = new ArrayList<>();
        backup_listses.addAll(spListItems);
    }

    @NonNull
    @Override
    public MyFlag onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp_list_item, parent, false);
        return new MyFlag(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyFlag holder, final int position)
    {
        final SpListItem spListItem = spListItems.get(position);
        holder.txt_flag.setText(spListItem.name);
        // Checked state is read from the item, so a recycled row shows the current item's
        // selection rather than the state left by an earlier row.
        holder.cb_flag.setChecked(spListItem.isSelected);

        holder.cb_flag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // The position is looked up when the box changes rather than taken from the bound
                // position, so the write goes to whichever item the row shows at that moment.
                spListItems.get(holder.getAdapterPosition()).isSelected = isChecked;
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return spListItems.size();
    }

    public void filter(String charText)
    {
        // Matching ignores case using the default locale and looks for a substring of the name:
        // "ab" keeps "Cable" but not "Bat".
        String word = charText.toLowerCase(Locale.getDefault());
        spListItems.clear();
        if (word.length() == 0) // Check if the char sequence is empty or not
        {
            spListItems.addAll(backup_listses); // this will add all the original data back to the arraylist
        }
        else
        {
            for (SpListItem spListItem : backup_listses) // run for loop through original data
            {
                if (spListItem.name.toLowerCase(Locale.getDefault()).contains(word)) // search
                {
                    spListItems.add(spListItem);
                }
            }
        }
        notifyDataSetChanged();
    }

    class MyFlag extends RecyclerView.ViewHolder
    {
        CheckBox cb_flag;
        TextView txt_flag;

        public MyFlag(@NonNull View itemView)
        {
            super(itemView);

            cb_flag = (CheckBox)itemView.findViewById(R.id.cb_flag);
            txt_flag = (TextView)itemView.findViewById(R.id.txt_flag);
        }
    }
}
