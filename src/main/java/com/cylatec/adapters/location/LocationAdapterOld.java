/*
 * Shows a searchable list of Lists entries, one text view per row. The constructor copies the
 * entries into backup_list. filter clears the caller's list object and refills it from that
 * backup. mode 19 or 21 shows the name plus a store-number line and matches on name or store
 * number. Any other mode shows and matches the name alone.
 */
package com.cylatec.adapters.location;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.cylatec.models.Lists;

import java.util.ArrayList;
import java.util.Locale;

public class LocationAdapterOld extends RecyclerView.Adapter<LocationAdapterOld.MyLocation> {
    ArrayList<Lists> list;
    Activity activity;
    /**
     * The two-argument constructor sets mode to 0, which takes the name-only path in both binding
     * and filtering.
     */
    ArrayList<Lists> backup_list;int mode;

    public LocationAdapterOld(Activity activity, ArrayList<Lists> list,int mode) {
        this.list = list;
        this.activity = activity;
        backup_list = new ArrayList<>();
        this.mode=mode;
        // This snapshot is taken once, so filter can only restore entries that existed at
        // construction.
        backup_list.addAll(list);
    }

    public LocationAdapterOld(Activity activity, ArrayList<Lists> list) {
        this.list = list;
        this.activity = activity;
        backup_list = new ArrayList<>();
        this.mode=0;
        backup_list.addAll(list);
    }

    @NonNull
    @Override
    public MyLocation onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's XML layout params are not applied.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.location_item, null);
        return new LocationAdapterOld.MyLocation(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyLocation myLocation, int i) {
        Lists loc = list.get(i);
        String str=activity.getString(R.string.none);
        switch (mode) {
            case 19:
            case 21:
                // A store number that fails isValidString shows the "none" string instead; for
                // example, name "Main" with a null store_no gives "Main\nStore No.-" followed by
                // that string.
                String text = !AppManager.isValidString(loc.store_no) ? str : loc.store_no;
                String str_loc = loc.name + "\nStore No.-" + text;
                AppManager.setThemeColorLoc(activity, myLocation.txt_loc, str_loc, loc.n, str_loc.length());

                break;
            default:
                myLocation.txt_loc.setText(loc.name);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void filter(String searchQuery) {
        // Lowercasing the query and each field with the same locale makes the match
        // case-insensitive.
        searchQuery = searchQuery.toLowerCase(Locale.getDefault());
        // list is the object passed to the constructor, so clearing it also empties the caller's
        // list.
        list.clear();
        if (searchQuery.length() == 0) {


            // An empty query restores every backed-up entry in its original order.
            list.addAll(backup_list);


        } else {
            switch (mode) {
                // Mode 21 falls through to mode 19, so both use the name-or-store-number match.
                case 21:

                case 19:
                    for (Lists plants : backup_list) {
                        if (plants.name.toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                            list.add(plants);
                        } else if (plants.store_no != null && plants.store_no.toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                            list.add(plants);
                        }
                    }
                    break;
                default:
                    for (Lists plants : backup_list) {
                        if (plants.name.toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                            list.add(plants);
                        }
                    }
                    break;
            }


        }
        notifyDataSetChanged();
    }

    class MyLocation extends RecyclerView.ViewHolder {

        TextView txt_loc;
        RelativeLayout lyt_loc_item;

        public MyLocation(View view) {
            super(view);
            lyt_loc_item = view.findViewById(R.id.lyt_loc_item);
            txt_loc = view.findViewById(R.id.txt_close);
        }
    }
}
