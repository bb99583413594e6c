// Stand-in for SectionedRecyclerViewAdapter's StatelessSection: one section of a
// SectionedRecyclerViewAdapter, an optional header row followed by its items; the subclass makes
// and binds the view holders of the layouts its SectionParameters name.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {

    final SectionParameters parameters;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position counts the section's items from 0, the header not counted. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /** The rows the section takes: its header, if any, and its items. */
    int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }
}
