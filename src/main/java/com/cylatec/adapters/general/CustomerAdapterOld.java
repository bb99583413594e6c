/*
 * Shows a searchable list of named items in a RecyclerView and marks the item whose id matches
 * selected_id with a visible, checked box. The constructor copies the passed list into backup_list
 * once. filter rebuilds the displayed list from that copy, and getItemCount and onBindViewHolder
 * read only the displayed list. The displayed list is the same object the caller passed in, so
 * filtering changes the caller's list too.
 */
package com.cylatec.adapters.general;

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
import com.cylatec.models.Lists;

import java.util.ArrayList;
import java.util.Locale;

public class CustomerAdapterOld extends RecyclerView.Adapter<CustomerAdapterOld.MyLocation> {
    /**
     * list is what gets bound and counted; backup_list is the full set that filter draws from.
     */
    ArrayList<Lists> list,backup_list;
    Activity activity;
    String selected_id;

    public CustomerAdapterOld(Activity activity, ArrayList<Lists> list,String selected_id) {
        this.list = list;
        this.activity = activity;
        this.backup_list = new ArrayList<>();
        // The copy is taken only here, so items the caller adds to its list later are dropped on
        // the next filter call.
        backup_list.addAll(list);
        this.selected_id=selected_id;

    }

    @NonNull
    @Override
    public MyLocation onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.cust_item,null);
        MyLocation holder = new MyLocation(inflate);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull MyLocation holder, int position) {
        Lists data = list.get(position);
        holder.txt_loc.setText(data.name);
        // The id match ignores case. Other rows hide the box, so only matching rows show one.
        if(data.id.equalsIgnoreCase(selected_id)){
            holder.cb_cust.setVisibility(View.VISIBLE);
            holder.cb_cust.setChecked(true);
        }else{
            holder.cb_cust.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void filter(String charText) {

        // The query and each name are lowercased with the default locale, so matching ignores
        // case; for example, "AB" matches "Cab Co".
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        // An empty query restores every item from the snapshot.
        if (charText.length() == 0)
            list.addAll(backup_list);
        else {
            for (Lists wp : backup_list) {
                if (wp.name.toLowerCase(Locale.getDefault()).contains(charText))
                    list.add(wp);
            }
        }
        notifyDataSetChanged();
    }

    class MyLocation extends RecyclerView.ViewHolder {
        RelativeLayout lyt_loc_item;
        TextView txt_loc;
        CheckBox cb_cust;

        public MyLocation(@NonNull View itemView) {
            super(itemView);
            lyt_loc_item=itemView.findViewById(R.id.lyt_loc_item);
            txt_loc=itemView.findViewById(R.id.txt_close);
            cb_cust=itemView.findViewById(R.id.cb_cust);


        }
    }
}
