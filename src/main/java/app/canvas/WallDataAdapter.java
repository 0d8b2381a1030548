/*
 * Shows wall-data rows, each with a title, a value and an icon, built from a list of DataHolder
 * entries. Measured values get a done icon. Other rows get a suggestion icon and ask the
 * WallViewModel for dimension values for the wall object's model type. They pass a
 * DimensionValueCallback, which rewrites the row's description with the width or height. The
 * context is captured in onCreateViewHolder and then read while binding and by the callback, so no
 * bind can run before a row has been created.
 */
package app.canvas;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.ImageLabelsBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.DataHolder;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel;

import java.util.ArrayList;
import java.util.List;

public final class WallDataAdapter extends RecyclerView.Adapter {
    /**
     * The list is stored as passed, and positions index straight into it.
     */
    public final List<DataHolder> dataHolders;
    public final LocalSettings localSettings = LocalSettings.getInstance();
    /**
     * Set from the parent in onCreateViewHolder and null until the first row is created.
     */
    public Context context;
    public final WallViewModel wallViewModel;

    public WallDataAdapter(@NonNull ArrayList<DataHolder> data, WallViewModel wallViewModel) {
        this.dataHolders = data;
        this.wallViewModel = wallViewModel;
    }

    @Override
    public int getItemCount() {
        return this.dataHolders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WallDataAdapter.WallDataViewHolder viewHolder = (WallDataAdapter.WallDataViewHolder) holder;
        // When the list is empty nothing is bound and the holder keeps its previous content.
        if (!this.dataHolders.isEmpty()) {
            String title = this.dataHolders.get(position).getLabel();
            String value = this.dataHolders.get(position).getValue();
            // The wall object's model type is lowercased before it is used as the lookup type for
            // suggested dimensions.
            String enverseObjectType = this.dataHolders.get(position).getWallObject().getModelType().toLowerCase();

            viewHolder.binding.titleLabel.setText(title);
            // A colon is appended after the title, so "Width" becomes "Width:".
            viewHolder.binding.titleLabel.append(":");
            // The stored value is always shown first. For suggested rows the callback may later
            // replace it.
            viewHolder.binding.descriptionLabel.setText(value);

            if (this.dataHolders.get(position).isMeasuredValue()) {
                viewHolder.binding.descriptionLabel.setText(value);
                viewHolder.binding.iconImage.setImageResource(R.drawable.ic_done_black);
                // The done icon is tinted with the tooltip_action_text color from the context
                // captured at creation.
                viewHolder.binding.iconImage.setImageTintList(ColorStateList.valueOf(this.context.getColor(R.color.tooltip_action_text)));
            } else {
                viewHolder.binding.iconImage.setImageResource(R.drawable.ic_suggestion_value);
                // The callback keeps the title, to choose width or height, and the stored value as
                // the fallback for any other title.
                DimensionValueCallback uiCallback = new DimensionValueCallback(this, title, viewHolder, value);
                this.wallViewModel.getObjectDimensionValuesForType(uiCallback, enverseObjectType);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.show_scan_measurements_list, parent, false);
        // The required children are checked in turn, and id is updated before each lookup. If one
        // is missing, id still names it for the exception below.
        int id = R.id.img_suggest_measure;
        ImageView iconImage = ViewBindings.findChildViewById(itemView, id);
        if (iconImage != null) {
            id = R.id.infoGuideline;
            Guideline infoGuideline = ViewBindings.findChildViewById(itemView, id);
            if (infoGuideline != null) {
                id = R.id.infoStartGuideline;
                Guideline infoStartGuideline = ViewBindings.findChildViewById(itemView, id);
                if (infoStartGuideline != null) {
                    id = R.id.tv_measurement_type;
                    BoschLabel titleLabel = ViewBindings.findChildViewById(itemView, id);
                    if (titleLabel != null) {
                        id = R.id.tv_measurement_value;
                        BoschLabel descriptionLabel = ViewBindings.findChildViewById(itemView, id);
                        if (descriptionLabel != null) {
                            // The two guidelines are only checked for presence. Only the root,
                            // icon and both labels go into the binding.
                            return new WallDataAdapter.WallDataViewHolder(new ImageLabelsBinding((ConstraintLayout) itemView, iconImage, titleLabel, descriptionLabel));
                        }
                    }
                }
            }
        }

        // Converts the missing view's ID into its resource name for the exception message.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Keeps the binding so each bind reaches the labels and icon without further view lookups.
     */
    public static final class WallDataViewHolder extends RecyclerView.ViewHolder {
        public final ImageLabelsBinding binding;

        public WallDataViewHolder(ImageLabelsBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }
}
