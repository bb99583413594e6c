/*
 * Lists direct items with a checkbox each, writes the user's ticks back into the item objects, and
 * filters the items by name. The shown list is the caller's own list, and backup_list holds the
 * items present at construction; filter refills the shown list from it. Both lists hold the same
 * objects, so a tick made while a filter is active is still there when the filter is cleared.
 */
package com.cylatec.adapters.direct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.direct.DirectItems;

import java.util.ArrayList;
import java.util.Locale;

public class DirectItemAdapterOld extends RecyclerView.Adapter<DirectItemAdapterOld.MyFlag> {

    /**
     * backup_list is created by its initializer before the constructor body runs, so the addAll
     * there has a list to fill.
     */
    ArrayList<DirectItems> directItems, backup_list = new ArrayList<>();
    Context context;
    int mode;


    public DirectItemAdapterOld(Context context, int mode, ArrayList<DirectItems> directItems) {
        this.context = context;
        this.mode = mode;
        this.directItems = directItems;
        backup_list.addAll(directItems);
    }

    @NonNull
    @Override
    public MyFlag onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flag_list_item, viewGroup, false);
        return new DirectItemAdapterOld.MyFlag(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DirectItemAdapterOld.MyFlag holder, int i) {
        final DirectItems flagItems = directItems.get(i);
        holder.txtDirect.setText(flagItems.name);
        // Reuses the flag row layout and hides its image view.
        holder.imgDirect.setVisibility(View.GONE);
        holder.cbDirect.setChecked(flagItems.isSelected);
        holder.cbDirect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                // Looks up the position when the box changes, not the bound i, because a holder is
                // reused for other rows and positions shift after filtering.
                directItems.get(holder.getAdapterPosition()).isSelected = isSelected;
            }
        });

        // Modes -1, -2 and -3 show the selection read-only by disabling the checkbox.
        if (mode == -1 || mode == -2 || mode == -3) {
            holder.cbDirect.setEnabled(false);
        }

    }

    @Override
    public int getItemCount() {
        return directItems.size();
    }

    class MyFlag extends RecyclerView.ViewHolder {
        CheckBox cbDirect;
        TextView txtDirect;
        ImageView imgDirect;

        public MyFlag(@NonNull View itemView) {
            super(itemView);
            cbDirect = itemView.findViewById(R.id.cb_flag);
            imgDirect = itemView.findViewById(R.id.img_flag);
            txtDirect = itemView.findViewById(R.id.txt_flag);
        }
    }

    // Filters the list by the given text
    public void filter(String charText) {
        // Uses a case-insensitive substring match on name. An empty text restores every backed-up
        // item in its original order.
        charText = charText.toLowerCase(Locale.getDefault());
        directItems.clear();
        if (charText.length() == 0) {
            directItems.addAll(backup_list);
        } else {
            for (DirectItems wp : backup_list) {
                if (wp.name.toLowerCase(Locale.getDefault()).contains(charText)) {
                    directItems.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
