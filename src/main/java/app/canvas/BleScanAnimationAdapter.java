/*
 * Supplies a RecyclerView with one image row for each drawable resource ID in the icons list.
 * onCreateViewHolder inflates ble_scan_animation_item for every row. getItemId returns the
 * resource ID itself, and onBindViewHolder reads it back through getItemId to choose the image.
 */
package app.canvas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.measrOn.R;

import java.util.ArrayList;
import java.util.List;

public final class BleScanAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Integer> icons;

    public BleScanAnimationAdapter(List<Integer> icons) {
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return this.icons.size();
    }

    @Override
    public long getItemId(int position) {
        // The item ID is the icon's drawable resource ID. Positions stay below the list size, so
        // the modulo keeps the index: with 3 icons, position 2 reads index 2.
        return this.icons.get(position % this.icons.size());
    }

    /**
     * The cast holds because onCreateViewHolder creates only AnimationViewHolder. The long ID is
     * narrowed back to the int resource ID.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BleScanAnimationAdapter.AnimationViewHolder) holder).icon.setImageResource((int) this.getItemId(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnimationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_scan_animation_item, parent, false));
    }

    public final class AnimationViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;

        public AnimationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.ble_scan_icon);
        }
    }
}
