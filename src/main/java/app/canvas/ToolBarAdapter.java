/*
 * Lists toolbar icons in a RecyclerView, one row per ToolBarItemModel. Each row inflates
 * content_base_tool_bar and shows the model's image resource on a white background. Every icon
 * gets a fresh ActivityOnClickListener built from this adapter and the constant 1, with no
 * position passed.
 */
package app.canvas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ciamsdk.R;
import com.bosch.ptmt.cysano.model.ToolBarItemModel;

import java.util.ArrayList;
import java.util.List;

public final class ToolBarAdapter extends RecyclerView.Adapter {
    /**
     * The empty list set here is replaced by the constructor argument, which is stored as passed.
     */
    public List<ToolBarItemModel> items = new ArrayList();

    public ToolBarAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolBarViewHolder h = (ToolBarViewHolder) holder;
        ToolBarItemModel tool = this.items.get(position);
        h.icon.setImageResource(tool.getImageId());
        // The same arguments are used for every row, so the listener cannot tell which icon was
        // clicked from its construction alone.
        h.icon.setOnClickListener(new ActivityOnClickListener(this, 1));
        // The background is set on each bind, so recycled rows also get it.
        h.icon.setBackgroundResource(R.color.white);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(com.bosch.ptmt.measrOn.R.layout.content_base_tool_bar, parent, false);
        return new ToolBarViewHolder(itemView);
    }

    public final class ToolBarViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public ToolBarViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(com.bosch.ptmt.measrOn.R.id.toolbarImage);
        }
    }
}
