package com.bosch.app.lib.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What BoschStickyHeaderDecoration asks of a list adapter: whether it has headers, the header id
 * of each position (-1 for none; a new section starts where the id changes), and the header
 * holders.
 */
public interface BoschStickyHeaderAdapter {

    boolean hasHeaders();

    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
