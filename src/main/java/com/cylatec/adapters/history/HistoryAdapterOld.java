package com.cylatec.adapters.history;
public class HistoryAdapterOld extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection {
    public HistoryAdapterOld(String t, androidx.fragment.app.FragmentActivity a, java.util.ArrayList<com.cylatec.models.history.HistoryItem> l, int w, int r, int p) { super(null); }
    public int getContentItemsTotal() { return 0; }
    public androidx.recyclerview.widget.RecyclerView.ViewHolder getItemViewHolder(android.view.View v) { return null; }
    public void onBindItemViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder h, int p) {}
    public androidx.recyclerview.widget.RecyclerView.ViewHolder getHeaderViewHolder(android.view.View v) { return null; }
    public void onBindHeaderViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder h) {}
}
