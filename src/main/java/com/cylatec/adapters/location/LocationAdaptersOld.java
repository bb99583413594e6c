/*
 * Lists LocCustItem entries as rows with a styled store name and a check box. Only the row whose
 * loc_id equals the id saved under preference "selected_location_id1" shows its box. That id is
 * read once in the constructor, so a later change to the preference shows only in a new adapter.
 * filter clears the caller's list and refills it from a constructor-time backup, matching on
 * loc_name or store_no.
 */
package com.cylatec.adapters.location;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.LocCustItem;

import java.util.ArrayList;
import java.util.Locale;

public class LocationAdaptersOld extends RecyclerView.Adapter<LocationAdaptersOld.MyLocation> {
    ArrayList<LocCustItem> list;
    Activity activity;
    ArrayList<LocCustItem> backup_list;
    String selectedId;

    public LocationAdaptersOld(Activity activity, ArrayList<LocCustItem> list) {
        this.list = list;
        this.activity = activity;

        // With the "" default, no row is marked unless an item's loc_id is also empty.
        selectedId = PreferencesManager.getInstance().getPreferencesString("selected_location_id1", "");
        backup_list = new ArrayList<>();
        backup_list.addAll(list);
    }

    @NonNull
    @Override
    public LocationAdaptersOld.MyLocation onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row root's XML layout params are not applied.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cust_item, null);
        return new LocationAdaptersOld.MyLocation(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationAdaptersOld.MyLocation myLocation, int i) {
        LocCustItem loc = list.get(i);
        myLocation.txt_loc.setText(loc.loc_store_name);

        // The styled range starts past loc_name and one more character and ends at the store-name
        // length; for example, loc_name "Main" gives a start of 5.
        AppManager.setThemeColorLoc(activity, myLocation.txt_loc, loc.loc_store_name, loc.loc_name.length() + 1, loc.loc_store_name.length());

        // The comparison ignores case; the box is set checked each time it is shown, and
        // non-selected rows hide it with GONE.
        if (loc.loc_id.equalsIgnoreCase(selectedId)) {
            myLocation.cb_loc.setVisibility(View.VISIBLE);
            myLocation.cb_loc.setChecked(true);
        } else
            myLocation.cb_loc.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void filter(String searchQuery) {
        searchQuery = searchQuery.toLowerCase(Locale.getDefault());
        // This list is the caller's own object, so the caller's list is emptied and refilled too.
        list.clear();
        if (searchQuery.length() == 0) {


            list.addAll(backup_list);


        } else {
            for (LocCustItem plants : backup_list) {
                // loc_name and store_no must both be non-null, since toLowerCase is called on them
                // directly; the else-if adds each entry at most once.
                if (plants.loc_name.toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                    list.add(plants);
                } else if (plants.store_no.toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                    list.add(plants);
                }
            }

        }
        notifyDataSetChanged();
    }

    class MyLocation extends RecyclerView.ViewHolder {

        TextView txt_loc;
        RelativeLayout lyt_loc_item;
        CheckBox cb_loc;

        public MyLocation(View view) {
            super(view);
            lyt_loc_item = view.findViewById(R.id.lyt_loc_item);
            txt_loc = view.findViewById(R.id.txt_close);
            cb_loc = view.findViewById(R.id.cb_cust);
        }
    }
}
