/*
 * Feeds a RecyclerView. Each row inflates content_base_tool_bar in onCreateViewHolder, and
 * onBindViewHolder sets that row's model image on the icon the holder looked up once. The row
 * count is the list's current size.
 */
package com.bosch.ptmt.cysano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.model.ToolBarItemModel;

import java.util.List;

/**
 * The sketch screen's tool bar: one icon per ToolBarItemModel, in list order. The list is held,
 * not copied.
 */
public class ToolBarListAdapter extends RecyclerView.Adapter<ToolBarListAdapter.ToolBarViewHolder> {

    /**
     * Shared with the caller, so after changing it the caller must notify the adapter for the rows
     * to refresh.
     */
    private final List<ToolBarItemModel> items;

    public ToolBarListAdapter(List<ToolBarItemModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ToolBarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_base_tool_bar, parent, false);
        return new ToolBarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ToolBarViewHolder holder, int position) {
        holder.icon.setImageResource(items.get(position).getImageId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ToolBarViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        ToolBarViewHolder(View view) {
            super(view);
            // The lookup runs once per holder, so rebinding a recycled row does no view search.
            icon = view.findViewById(R.id.toolbarImage);
        }
    }
}
