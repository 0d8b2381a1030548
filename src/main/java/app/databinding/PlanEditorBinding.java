package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.PlanDrawView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.moagrius.widget.ScalingScrollView;

/**
 * View binding for the plan editor screen. Fields typed as another binding class hold the binding
 * of a nested layout, not a view.
 */
public final class PlanEditorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Nested bindings are exposed as whole bindings. Reach their views through these fields.
     */
    @NonNull
    public final ConnectProgressBinding appBarBinding;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * coordinatorLayout is a separate CoordinatorLayout from rootView, though both have the same
     * type.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * ScalingScrollView comes from the com.moagrius widget library.
     */
    @NonNull
    public final ScalingScrollView scrollView;

    @NonNull
    public final InputFieldsBinding toolbarBinding;

    @NonNull
    public final AppCompatImageView undoIcon;

    @NonNull
    public final AppCompatImageView redoIcon;

    @NonNull
    public final InfoBannerView infoBanner;


    /**
     * Field names here do not follow their binding types; headerBinding is a
     * NumberPickerDialogBinding, for example. Rely on the declared type.
     */
    @NonNull
    public final NumberPickerDialogBinding headerBinding;

    @NonNull
    public final MeasurementsListBinding navigationBinding;

    @NonNull
    public final MeonNavigationBar navigationBar;

    /**
     * PlanDrawView is the drawing surface. The binding only holds it and sets up nothing on it.
     */
    @NonNull
    public final PlanDrawView planView;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final HorizontalSelectionBinding drawerBinding;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatToggleButton toggleButton;

    @NonNull
    public final BoschLabel statusLabel;

    /**
     * undoRedoButtons is held alongside the separate undoIcon and redoIcon image views.
     */
    @NonNull
    public final UndoRedoButtons undoRedoButtons;

    @NonNull
    public final InputDoneBinding panelBinding;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * All arguments are non-null and are taken as given. No lookup or check happens here.
     */
    public PlanEditorBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConnectProgressBinding appBarBinding, @NonNull final ConstraintLayout contentLayout,
                             @NonNull final ConstraintLayout bottomLayout, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final ScalingScrollView scrollView, @NonNull final InputFieldsBinding toolbarBinding, @NonNull final AppCompatImageView undoIcon,
                             @NonNull final AppCompatImageView redoIcon, @NonNull final InfoBannerView infoBanner, @NonNull final NumberPickerDialogBinding headerBinding,
                             @NonNull final MeasurementsListBinding navigationBinding, @NonNull final MeonNavigationBar navigationBar,
                             @NonNull final PlanDrawView planView, @NonNull final RelativeLayout leftPanel, @NonNull final RelativeLayout rightPanel,
                             @NonNull final HorizontalSelectionBinding drawerBinding, @NonNull final ConstraintLayout footerLayout, @NonNull final TextView titleText,
                             @NonNull final AppCompatToggleButton toggleButton, @NonNull final BoschLabel statusLabel,
                             @NonNull final UndoRedoButtons undoRedoButtons, @NonNull final InputDoneBinding panelBinding,
                             @NonNull final ConstraintLayout layout, @NonNull final WallInfoBottomSheetBinding wallInfoBinding) {
        this.rootView = rootView;
        this.appBarBinding = appBarBinding;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.toolbarBinding = toolbarBinding;
        this.undoIcon = undoIcon;
        this.redoIcon = redoIcon;
        this.infoBanner = infoBanner;
        this.headerBinding = headerBinding;
        this.navigationBinding = navigationBinding;
        this.navigationBar = navigationBar;
        this.planView = planView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.drawerBinding = drawerBinding;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.toggleButton = toggleButton;
        this.statusLabel = statusLabel;
        this.undoRedoButtons = undoRedoButtons;
        this.panelBinding = panelBinding;
        this.layout = layout;
    }

    /**
     * The root returned is the outer CoordinatorLayout, not coordinatorLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
