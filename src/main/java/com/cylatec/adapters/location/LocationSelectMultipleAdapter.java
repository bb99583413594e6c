/*
 * Shows one checkable row per location. Row text comes from list and the id from listses at the
 * same index, so the two lists must line up. A row's check state starts from GlobalData's
 * select-all flags and is then adjusted by the ids in filter. A tap flips the row and reports the
 * id and new state to the OnClickHelper, which keeps the actual selection. selectAll and
 * unselectall send a marker id to that listener and then redraw all rows.
 */
package com.cylatec.adapters.location;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.helper.OnClickHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.models.Lists;
import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;

import java.util.ArrayList;

public class LocationSelectMultipleAdapter extends RecyclerView.Adapter<LocationSelectMultipleAdapter.MyCustomHolder> {

    ArrayList<String> list;
    OnClickHelper listener;
    Activity activity;
    ArrayList<Lists> listses;
    ArrayList<String> filter;

    public void selectAll() {
        // The listener decides what Constants.DEFAULTLOCATION with true means; the redraw makes
        // rows reread the GlobalData flags and filter.
        listener.onClick(Constants.DEFAULTLOCATION, true);
        notifyDataSetChanged();
    }

    public void unselectall() {
        // "-1" with false is the signal passed to the listener for clearing the selection.
        listener.onClick("-1", false);
        notifyDataSetChanged();
    }

    public LocationSelectMultipleAdapter(Activity context, ArrayList<String> list, ArrayList<String> filter, ArrayList<Lists> listses, OnClickHelper listener) {
        this.list = list;
        this.activity = context;
        this.listses = listses;
        this.filter = filter;
        this.listener = listener;
    }


    @NonNull
    @Override
    public MyCustomHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.location_multiple_selection, viewGroup, false);
        return new MyCustomHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCustomHolder holder, final int position) {

        // If either list is null, nothing is bound and the row is left as it was.
        if (listses != null) {
            if (list != null) {
                final String str = list.get(position);
                final Lists listesesElement = listses.get(position);

                // The colored range runs from just past the name and one character to the end of
                // the row text; for example, name "Main" in "Main Store 12" colors from 5 to 13.
                int start = listesesElement.name.length() + 1;
                int end = str.length();

                holder.checkedTextView.setText(str);
                // The starting state is the GPS-specific select-all flag when GPS is on, otherwise
                // the general one.
                if (GlobalData.getInstance().getGpsOn())
                    holder.checkedTextView.setChecked(GlobalData.getInstance().getSelectAllGPS());
                else holder.checkedTextView.setChecked(GlobalData.getInstance().getSelectAll());

                // A non-empty filter can only add checks to matching ids; an empty filter
                // overrides the select-all flag and unchecks the row.
                if (filter.size() > 0) {
                    for (String fil : filter) {
                        if (listesesElement.id.equals(fil)) {
                            holder.checkedTextView.setChecked(true);
                        }
                    }
                } else {
                    holder.checkedTextView.setChecked(false);
                }

                holder.checkedTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id;
                        // A null id is reported to the listener as "".
                        if (listesesElement.id != null) {
                            id = listesesElement.id;
                        } else id = "";

                        // The view's own state is flipped directly, so the row updates without a
                        // rebind, and the listener receives the new state.
                        if (holder.checkedTextView.isChecked()) {
                            holder.checkedTextView.setChecked(false);
                            listener.onClick(id, false);
                        } else {
                            holder.checkedTextView.setChecked(true);
                            listener.onClick(id, true);
                        }
                    }
                });

                AppManager.setThemeColorLoc(holder.checkedTextView, str, start, end);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which keeps onBindViewHolder from being called.
        if (list == null) {
            return 0;
        } else
            return list.size();
    }

    class MyCustomHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;

        public MyCustomHolder(@NonNull final View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.checkBox);
        }
    }
}
