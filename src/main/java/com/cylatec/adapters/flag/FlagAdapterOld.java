/*
 * Shows flags with a coloured icon and a checkbox, and filters them by name. A flag without
 * permission shows its selection but cannot be ticked; with permission, ticks are written back
 * into the item objects the caller supplied. The shown list is the caller's own list, and
 * backup_listses keeps the items present at construction so filter can restore or narrow them.
 * Both lists share the same objects, so ticks survive filtering.
 */
package com.cylatec.adapters.flag;

import android.app.Activity;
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
import com.cylatec.models.FlagItems;

import java.util.ArrayList;
import java.util.Locale;

public class FlagAdapterOld extends RecyclerView.Adapter<FlagAdapterOld.MyFlag> {

    ArrayList<FlagItems> flagItems;
    Activity activity;

    public FlagAdapterOld(Activity activity, ArrayList<FlagItems> flagItems) {
        this.activity = activity;
        this.flagItems = flagItems;
        // This works although backup_listses is declared further down: field initializers run
        // before the constructor body, so the list already exists.
        backup_listses.addAll(flagItems);
    }

    @Override
    public MyFlag onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.flag_list_item, viewGroup, false);
        return new MyFlag(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyFlag holder, int i) {

        final FlagItems flagItems1 = flagItems.get(i);
        holder.txt_flag.setText(flagItems1.flagName);
        holder.cb_flag.setChecked(flagItems1.isSelected);

        // Enabled is set on both paths, so a reused holder takes this row's permission rather than
        // its previous row's.
        if (flagItems1.hasPermission) {
            holder.cb_flag.setEnabled(true);
            holder.cb_flag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                    // Uses the holder's current position so the tick lands on the item now shown,
                    // not the one bound first.
                    flagItems.get(holder.getAdapterPosition()).isSelected = isSelected;
                }
            });
        } else {
            holder.cb_flag.setEnabled(false);
        }


        // Picks the icon from the colour text, matched exactly and case-sensitively. A null colour
        // throws, and a value not listed leaves the image view as it was.
        switch (flagItems1.flagColor) {
            case "Grey":
                holder.img_flag.setImageResource(R.drawable.flag_grey);
                break;
            case "Red":
                holder.img_flag.setImageResource(R.drawable.flag_red);
                break;
            case "Orange":
                holder.img_flag.setImageResource(R.drawable.flag_orange);
                break;
            case "Yellow":
                holder.img_flag.setImageResource(R.drawable.flag_yellow);
                break;
            case "Light_Green":
                holder.img_flag.setImageResource(R.drawable.flag_light_green);
                break;
            case "Light_Blue":
                holder.img_flag.setImageResource(R.drawable.flag_light_blue);
                break;
            case "Dark_Blue":
                holder.img_flag.setImageResource(R.drawable.flag_dark_blue);
                break;
            case "Dark_Green":
                holder.img_flag.setImageResource(R.drawable.flag_dark_green);
                break;
            case "Pink":
                holder.img_flag.setImageResource(R.drawable.flag_pink);
                break;
            case "Purple":
                holder.img_flag.setImageResource(R.drawable.flag_purple);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return flagItems.size();
    }

    class MyFlag extends RecyclerView.ViewHolder {
        CheckBox cb_flag;
        TextView txt_flag;
        ImageView img_flag;

        public MyFlag(@NonNull View itemView) {
            super(itemView);
            cb_flag = itemView.findViewById(R.id.cb_flag);
            img_flag = itemView.findViewById(R.id.img_flag);
            txt_flag = itemView.findViewById(R.id.txt_flag);
        }
    }

    /**
     * Filled once in the constructor and never changed by filter, so it always holds the full
     * starting set.
     */
    ArrayList<FlagItems> backup_listses = new ArrayList<>();

    // Filters the list by the given text
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        flagItems.clear();
        // An empty text restores every flag in its starting order.
        if (charText.length() == 0) {
            flagItems.addAll(backup_listses);
        } else {
            for (FlagItems wp : backup_listses) {
                // Uses a case-insensitive substring match in the default locale: text "red" keeps
                // "Red Alert" and "Tired" but not "Blue".
                if (wp.flagName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    flagItems.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


}
