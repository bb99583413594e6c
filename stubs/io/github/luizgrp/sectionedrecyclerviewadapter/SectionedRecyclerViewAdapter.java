// Stand-in for SectionedRecyclerViewAdapter: a RecyclerView adapter that shows its sections one
// after the other, each as its header row and item rows, made and bound by the section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0, ITEM = 1;

    private final List<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    /** The view type names the section (index * 2) and the row kind (+ HEADER or ITEM). */
    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * 2 + (isHeader(at) ? HEADER : ITEM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = sections.get(viewType / 2);
        boolean header = viewType % 2 == HEADER;
        int layout = header ? section.parameters.headerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        StatelessSection section = sections.get(at[0]);
        if (isHeader(at)) {
            section.onBindHeaderViewHolder(holder);
        } else {
            section.onBindItemViewHolder(holder, section.hasHeader() ? at[1] - 1 : at[1]);
        }
    }

    /** The index of the section that shows the row at position, and the row's place in it. */
    private int[] locate(int position) {
        int row = position;
        for (int i = 0; i < sections.size(); i++) {
            int rows = sections.get(i).getSectionItemsTotal();
            if (row < rows) {
                return new int[]{i, row};
            }
            row -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    private boolean isHeader(int[] at) {
        return sections.get(at[0]).hasHeader() && at[1] == 0;
    }
}
