/*
 * Shows a map of attachment bitmaps as image tiles in a RecyclerView. The constructor copies the
 * map's keys into an array once, and each position is looked up through that array. Glide loads
 * the bitmap for each key into its tile. Every tile view forwards clicks to the one listener given
 * at construction.
 */
package app.canvas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cysano.listeners.DialogActionClickListener;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.dataobject.BitmapDataModel;
import com.bumptech.glide.Glide;

import java.util.Map;

public final class AttachmentImageAdapter extends RecyclerView.Adapter {
    public final Map<String, BitmapDataModel> images;
    public final Context context;
    public final String[] keys;
    public final View.OnClickListener clickListener;

    public AttachmentImageAdapter(Map images, FragmentActivity context, DialogActionClickListener clickListener) {
        this.images = images;
        this.context = context;
        // Snapshot of the keys in the map's iteration order at construction time; a position such
        // as 2 always means the third key here, and keys added to the map later never appear in
        // this array.
        this.keys = (String[]) images.keySet().toArray(new String[0]);
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // Counts the live map rather than the key snapshot, so the two sizes can differ if the map
        // changes after construction.
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        // Positions past the snapshot bind nothing, so a map that grew after construction cannot
        // index beyond the array.
        if (position < this.keys.length) {
            // Keys for which MMSolneZa has no model get top-aligned scaling on the note background
            // colour before the bitmap is loaded.
            if (MMSolneZa.getSolneZaModel(this.keys[position]) == null) {
                viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_START);
                viewHolder.imageView.setBackgroundResource(R.color.note_background_color);
            }

            Glide.with(this.context).load(this.images.get(this.keys[position]).getBitmap()).into(viewHolder.imageView);
        }

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachment_image, null);
        return new AttachmentViewHolder(view);
    }

    public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public AttachmentViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.attachment_image);
            // Every tile shares the adapter's single listener, so a listener that needs to know
            // which tile was tapped must work from the clicked view.
            view.setOnClickListener(AttachmentImageAdapter.this.clickListener);
        }
    }
}
