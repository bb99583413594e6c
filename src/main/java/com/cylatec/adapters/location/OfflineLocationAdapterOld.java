/*
 * Shows database Location rows with a name, a check box and a store-number line, and supports
 * search. backup_list holds the full set and list holds the rows shown. update replaces both.
 * filter first marks backed-up items as checked when their id appears in a given list, then
 * rebuilds the shown list from the backup by name or store number.
 */
package com.cylatec.adapters.location;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.database.model.Location;
import com.cylatec.manager.AppManager;

import java.util.ArrayList;
import java.util.Locale;

public class OfflineLocationAdapterOld extends RecyclerView.Adapter<OfflineLocationAdapterOld.MyLocation> {
    ArrayList<Location> list;
    Activity activity;
    ArrayList<Location> backup_list;

    public OfflineLocationAdapterOld(Activity activity, ArrayList<Location> list) {
        this.list = list;
        this.activity = activity;
        backup_list = new ArrayList<>();
        // This snapshot is what filter searches until update replaces it.
        backup_list.addAll(list);
    }

    @NonNull
    @Override
    public OfflineLocationAdapterOld.MyLocation onCreateViewHolder(@NonNull ViewGroup ViewGroup, int i) {
        View itemView = LayoutInflater.from(ViewGroup.getContext())
                .inflate(R.layout.offline_location_item, null);
        return new OfflineLocationAdapterOld.MyLocation(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OfflineLocationAdapterOld.MyLocation myLocation, int i) {
        Location loc = list.get(i);
        myLocation.txt_loc.setText(loc.getLocationName());
        // The box mirrors the model's own checked flag, so checks survive recycling and filtering.
        myLocation.cbItem.setChecked(loc.isChecked());
        String str=activity.getString(R.string.none);



        String text = !AppManager.isValidString(loc.getStoreNo()) ? str : loc.getStoreNo();
        // A store number that fails isValidString shows the "none" string after the store-number
        // label.
        myLocation.txt_store.setText(activity.getString(R.string.wo_store_no) + " " + text);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void update(ArrayList<Location> list) {
        this.list = list;
        // The new list is shown directly and a copy becomes the backup, so later clearing of the
        // shown list leaves the backup intact.
        backup_list = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void filter(String searchQuery, ArrayList<Location> list) {

        // Each backed-up id is compared case-insensitively against every id in the given list; a
        // match only sets the item checked and never clears one, and getLocationId must be
        // non-null for backup items.
        for (int i = 0; i < backup_list.size(); i++) {
            String id = backup_list.get(i).getLocationId();
            for (int j = 0; j < list.size(); j++) {
                if (id.equalsIgnoreCase(list.get(j).getLocationId())) {
                    // This changes the shared Location object, so the same object in the shown
                    // list sees the flag too.
                    backup_list.get(i).setChecked(true);
                    break;
                }
            }
        }

        // Lowercasing the query and the names with the same locale makes the match
        // case-insensitive.
        searchQuery = searchQuery.toLowerCase(Locale.getDefault());
        // this.list is the shown list, not the parameter of the same name, which only supplies the
        // ids to mark.
        this.list.clear();
        if (searchQuery.length() == 0) {


            this.list.addAll(backup_list);


        } else {
            for (Location plants : backup_list) {
                if (plants.getLocationName().toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                    this.list.add(plants);
                } else if (AppManager.isValidString(plants.getStoreNo()) && plants.getStoreNo().toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                    this.list.add(plants);
                }
            }

        }
        notifyDataSetChanged();
    }

    class MyLocation extends RecyclerView.ViewHolder {

        TextView txt_loc, txt_store;
        FrameLayout lyt_loc_item;
        CheckBox cbItem;

        public MyLocation(View view) {
            super(view);
            lyt_loc_item = view.findViewById(R.id.lyt_loc_item);
            txt_loc = view.findViewById(R.id.txt_item);
            txt_store = view.findViewById(R.id.txt_store);
            cbItem = view.findViewById(R.id.cbItem);
        }
    }
}
