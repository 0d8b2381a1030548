/*
 * Holds the views and nested bindings of a screen built around a WallMapView. The constructor
 * stores its twenty-four arguments, then looks up three more parts by id under rootView, and
 * getRoot returns rootView. All fields are final, so one binding serves one view tree and a new
 * tree needs a new binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.WallMapView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class WallMapScreenBinding implements ViewBinding {

    /**
     * getRoot returns this field; coordinatorLayout is a separate argument of the same type.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConnectProgressBinding appBarBinding;

    /**
     * contentLayout and contentFrame are both ConstraintLayout, and leftImage, iconLeft and
     * iconRight are all AppCompatImageView, so swapping any of them in the constructor call still
     * compiles.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FloatingButton floatingButton;

    @NonNull
    public final WallObjectEditBinding headerBinding;

    @NonNull
    public final InputFieldsBinding toolbarBinding;

    @NonNull
    public final AppCompatImageView leftImage;

    @NonNull
    public final InfoBannerView bannerView;

    @NonNull
    public final NumberPickerDialogBinding panelBinding;

    @NonNull
    public final MeasurementsListBinding navigationBinding;

    @NonNull
    public final MeonNavigationBar navigationBar;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final UndoRedoButtons undoRedoButtons;

    @NonNull
    public final InputDoneBinding sidePanel;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ViewPagerBinding fabBinding;

    @NonNull
    public final ConstraintLayout contentFrame;

    @NonNull
    public final WallMapView wallMapView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final WallInfoBottomSheetBinding toolbarContentBinding;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final WormDotsIndicator dotsIndicator;

    /**
     * Holds the bottom sheet; shown again whenever the wall or object selection is reset.
     */
    @NonNull
    public final FrameLayout bottomSheetContainer;

    /**
     * The bottom sheet inside bottomSheetContainer.
     */
    @NonNull
    public final WallBottomSheetBinding bottomSheet;

    /**
     * The wall-object sheet with the loading view shown while its measurement list is filled.
     */
    @NonNull
    public final WallObjectSheetBinding wallObjectSheet;

    public WallMapScreenBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConnectProgressBinding appBarBinding, @NonNull final ConstraintLayout contentLayout,
                                @NonNull final FloatingButton floatingButton, @NonNull final WallObjectEditBinding headerBinding, @NonNull final InputFieldsBinding toolbarBinding,
                                @NonNull final AppCompatImageView leftImage, @NonNull final InfoBannerView bannerView, @NonNull final NumberPickerDialogBinding panelBinding,
                                @NonNull final MeasurementsListBinding navigationBinding, @NonNull final MeonNavigationBar navigationBar, @NonNull final AppCompatImageView iconLeft,
                                @NonNull final AppCompatImageView iconRight, @NonNull final RelativeLayout containerLayout, @NonNull final UndoRedoButtons undoRedoButtons,
                                @NonNull final InputDoneBinding sidePanel, @NonNull final ImageView imageView, @NonNull final ViewPagerBinding fabBinding,
                                @NonNull final ConstraintLayout contentFrame, @NonNull final WallMapView wallMapView, @NonNull final CardView cardView, @NonNull final WallInfoBottomSheetBinding toolbarContentBinding,
                                @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final WormDotsIndicator dotsIndicator) {
        this.rootView = rootView;
        this.appBarBinding = appBarBinding;
        this.contentLayout = contentLayout;
        this.floatingButton = floatingButton;
        this.headerBinding = headerBinding;
        this.toolbarBinding = toolbarBinding;
        this.leftImage = leftImage;
        this.bannerView = bannerView;
        this.panelBinding = panelBinding;
        this.navigationBinding = navigationBinding;
        this.navigationBar = navigationBar;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.containerLayout = containerLayout;
        this.undoRedoButtons = undoRedoButtons;
        this.sidePanel = sidePanel;
        this.imageView = imageView;
        this.fabBinding = fabBinding;
        this.contentFrame = contentFrame;
        this.wallMapView = wallMapView;
        this.cardView = cardView;
        this.toolbarContentBinding = toolbarContentBinding;
        // Stored apart from rootView; only the rootView parameter is searched by the lookups
        // below.
        this.coordinatorLayout = coordinatorLayout;
        this.dotsIndicator = dotsIndicator;
        // Looked up from the root rather than passed in, so the activity's binding code stays as it is.
        this.bottomSheetContainer = rootView.findViewById(R.id.bottom_sheet_container);
        // The nested binding is built from whatever findViewById returns, so the layout under
        // rootView must contain a view with id bottom_sheet, and likewise wall_object_sheet for
        // the next line.
        this.bottomSheet = WallBottomSheetBinding.bind(rootView.findViewById(R.id.bottom_sheet));
        this.wallObjectSheet = WallObjectSheetBinding.bind(rootView.findViewById(R.id.wall_object_sheet));
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The same view as the first constructor argument, whatever the lookups found.
        return rootView;
    }

}
