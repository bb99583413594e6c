/*
 * Binds a list of LocationItem objects to RecyclerView rows that show id, name, store number,
 * city, state and zip code, each value paired with a label view. setLocations replaces the whole
 * list and redraws every row. On each bind, all twelve views are first made visible, then a value
 * and its label are hidden when the value is zero or empty. Tapping a row passes that row's item
 * to the listener registered with setOnItemClickListener, if one is set.
 */
package com.cylatec.adapters.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.models.location.LocationItem;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setLocations is called.
     */
    private List<LocationItem> locations = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setLocations(List<LocationItem> locations) {
        // The caller's list object is stored as is, so the adapter and the caller share it.
        this.locations = locations;
        // Rebinds every visible row, because no per-item change is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's XML layout params apply, and attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_location_item, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        LocationItem location = locations.get(position);
        // The numeric id is converted to text first, because an int passed to setText is read as a
        // string resource id.
        holder.tvLocation.setText(String.valueOf(location.getId()));
        holder.tvName.setText(location.getName());
        holder.tvStoreNumber.setText(location.getStoreNumber());
        holder.tvCity.setText(location.getAddress().getCity());
        holder.tvState.setText(location.getAddress().getState());
        holder.tvZipCode.setText(location.getAddress().getZipCode());

        // The reset is needed because holders are recycled: a row that hid an empty city would
        // otherwise stay hidden when rebound to an item that has a city.
        holder.tvLocation.setVisibility(View.VISIBLE);
        holder.tvLocationInfo.setVisibility(View.VISIBLE);
        holder.tvName.setVisibility(View.VISIBLE);
        holder.tvNameInfo.setVisibility(View.VISIBLE);
        holder.tvStoreNumber.setVisibility(View.VISIBLE);
        holder.tvStoreNumberInfo.setVisibility(View.VISIBLE);
        holder.tvCity.setVisibility(View.VISIBLE);
        holder.tvCityInfo.setVisibility(View.VISIBLE);
        holder.tvState.setVisibility(View.VISIBLE);
        holder.tvStateInfo.setVisibility(View.VISIBLE);
        holder.tvZipCode.setVisibility(View.VISIBLE);
        holder.tvZipCodeInfo.setVisibility(View.VISIBLE);

        // An id of 0 counts as absent, so both the value and its label disappear.
        if (location.getId() == 0) {
            holder.tvLocation.setVisibility(View.GONE);
            holder.tvLocationInfo.setVisibility(View.GONE);
        }

        // The name, store number and address fields must be non-null, because isEmpty is called on
        // them directly.
        if (location.getName().isEmpty()) {
            holder.tvName.setVisibility(View.GONE);
            holder.tvNameInfo.setVisibility(View.GONE);
        }

        if (location.getStoreNumber().isEmpty()) {
            holder.tvStoreNumber.setVisibility(View.GONE);
            holder.tvStoreNumberInfo.setVisibility(View.GONE);
        }

        if (location.getAddress().getCity().isEmpty()) {
            holder.tvCity.setVisibility(View.GONE);
            holder.tvCityInfo.setVisibility(View.GONE);
        }

        if (location.getAddress().getState().isEmpty()) {
            holder.tvState.setVisibility(View.GONE);
            holder.tvStateInfo.setVisibility(View.GONE);
        }

        if (location.getAddress().getZipCode().isEmpty()) {
            holder.tvZipCode.setVisibility(View.GONE);
            holder.tvZipCodeInfo.setVisibility(View.GONE);
        }

        // Set item click listener
        holder.itemView.setOnClickListener(v -> {
            // With no listener registered, taps are ignored.
            if (listener != null) {
                listener.onClick(locations.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public interface OnItemClickListener {
        void onClick(LocationItem location);
    }

    /**
     * Looks up the six value views and their six label views once per inflated row.
     */
    static class LocationViewHolder extends RecyclerView.ViewHolder {
        TextView tvLocation, tvName, tvStoreNumber, tvCity, tvState, tvZipCode;
        TextView tvLocationInfo, tvNameInfo, tvStoreNumberInfo, tvCityInfo, tvStateInfo, tvZipCodeInfo;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);

            tvLocationInfo = itemView.findViewById(R.id.tvLocationInfo);
            tvNameInfo = itemView.findViewById(R.id.tvNameInfo);
            tvStoreNumberInfo = itemView.findViewById(R.id.tvStoreNumberInfo);
            tvCityInfo = itemView.findViewById(R.id.tvCityInfo);
            tvStateInfo = itemView.findViewById(R.id.tvStateInfo);
            tvZipCodeInfo = itemView.findViewById(R.id.tvZipCodeInfo);

            tvLocation = itemView.findViewById(R.id.tvLocation);
            tvName = itemView.findViewById(R.id.tvName);
            tvStoreNumber = itemView.findViewById(R.id.tvStoreNumber);
            tvCity = itemView.findViewById(R.id.tvCity);
            tvState = itemView.findViewById(R.id.tvState);
            tvZipCode = itemView.findViewById(R.id.tvZipCode);
        }
    }
}
