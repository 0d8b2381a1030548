/*
 * Holds the views of a measurement items layout: an icon, a title and a subtitle label, a
 * RecyclerView and two horizontal item views. It has no lookup method, so whoever builds it must
 * find these views and pass them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class MeasureItemsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * There are two HorizontalItemsView fields, itemsView and secondaryItemsView, and they are
     * kept apart only by the order of the constructor arguments.
     */
    @NonNull
    public final HorizontalItemsView itemsView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HorizontalItemsView secondaryItemsView;

    @NonNull
    public final BoschLabel titleLabel;

    @NonNull
    public final BoschLabel subtitleLabel;

    public MeasureItemsBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconView, @NonNull HorizontalItemsView itemsView,
            @NonNull RecyclerView recyclerView, @NonNull HorizontalItemsView secondaryItemsView,
            @NonNull BoschLabel titleLabel, @NonNull BoschLabel subtitleLabel) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.itemsView = itemsView;
        this.recyclerView = recyclerView;
        this.secondaryItemsView = secondaryItemsView;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root ConstraintLayout that the caller should attach or display.
        return rootView;
    }

}
