/*
 * Backs a RecyclerView of plain asset-name rows that can be narrowed by a text query. The
 * constructor copies the incoming names into a backup list, and each call to filter rebuilds the
 * shown list from that backup, so successive queries never narrow an already narrowed list.
 */
package com.cylatec.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;

import java.util.ArrayList;
import java.util.Locale;

public class AssetNameListAdapter extends RecyclerView.Adapter<AssetNameListAdapter.MyAsset> {

    class MyAsset extends RecyclerView.ViewHolder {

        TextView textAssetName;

        public MyAsset(View view) {
            super(view);

            textAssetName = (TextView) view.findViewById(R.id.textAssetName);

        }
    }

    Context context;
    /**
     * Shown list; it is the caller's own list object, so filter clears and refills it in place and
     * the caller sees the same contents.
     */
    ArrayList<String> listAssetName;
    // Unfiltered copy used to rebuild the list when the filter changes
    ArrayList<String> backupList;

    public AssetNameListAdapter(Context context, ArrayList<String> listAssetName) {
        this.context = context;
        this.listAssetName = listAssetName;

        Log.e("ASSET LIST", String.valueOf(listAssetName.size()));
        // The copy is taken only here, so names added to the caller's list later are absent from
        // the backup and disappear after the next filter call.
        this.backupList = new ArrayList<>();
        this.backupList.addAll(listAssetName);
    }

    @NonNull
    @Override
    public MyAsset onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_name_item, parent, false);

        return new MyAsset(list);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAsset holder, final int position) {
        holder.textAssetName.setText(listAssetName.get(position));



    }

    @Override
    public int getItemCount() {
        return listAssetName.size();
    }



    /**
     * Matching is a case-insensitive substring test in the default locale: query "PUMP" becomes
     * "pump", keeps "Main Pump 2" and drops "Valve". An empty query restores the whole backup, and
     * a null query throws on toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listAssetName.clear();
        if (charText.length() == 0) {
            listAssetName.addAll(backupList);
        } else {
            for (String item : backupList) {
                if (item.toLowerCase(Locale.getDefault()).contains(charText)) {
                    listAssetName.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }



}
