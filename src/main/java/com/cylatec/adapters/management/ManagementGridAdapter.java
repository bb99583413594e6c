/*
 * Shows GridItem entries as RecyclerView cells, each with a text label, an image resource and a
 * badge that appears only when the item asks for it. Every cell uses the one grid_item layout, and
 * the holder caches its views so binding only copies item fields into them.
 */
package com.cylatec.adapters.management;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.GridItem;

import java.util.ArrayList;

public class ManagementGridAdapter extends RecyclerView.Adapter<ManagementGridAdapter.MyGridItem> {

    Activity activity;
    ArrayList<GridItem> gridItems;

    public ManagementGridAdapter(Activity activity, ArrayList<GridItem> gridItems) {
        this.activity = activity;
        this.gridItems = gridItems;
    }


    @NonNull
    @Override
    public MyGridItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.grid_item, parent, false);
        return new MyGridItem(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyGridItem holder, int position) {
        GridItem gridItem = gridItems.get(position);
        holder.txt_cell.setText(gridItem.text_value);
        // image_value is used as a drawable resource id.
        holder.img_cell.setImageResource(gridItem.image_value);
        // Visibility is set in both branches so a recycled cell never keeps the badge of the item
        // it showed before.
        if (gridItem.isBadgeVisible) {
            holder.txtBadgesItem.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the count into a String, which selects
            // setText(CharSequence) rather than an overload that takes a resource id.
            holder.txtBadgesItem.setText(gridItem.badgeCount + "");
        } else {
            holder.txtBadgesItem.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return gridItems.size();
    }

    class MyGridItem extends RecyclerView.ViewHolder {

        LinearLayout lyt_cell;
        ImageView img_cell;
        TextView txt_cell;
        TextView txtBadgesItem;

        public MyGridItem(@NonNull View itemView) {
            super(itemView);
            lyt_cell = itemView.findViewById(R.id.lyt_cell);
            img_cell = itemView.findViewById(R.id.img_cell);
            txt_cell = itemView.findViewById(R.id.txt_cell);
            txtBadgesItem = itemView.findViewById(R.id.txtBadgesItem);
        }
    }
}
