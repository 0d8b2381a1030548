/*
 * Holds the views and nested bindings of a screen that includes a PlanDrawView, a
 * ScalingScrollView and undo and redo buttons. The constructor stores each of its twenty-five
 * arguments in the field of the same name, and getRoot returns rootView. No bind or inflate method
 * is declared, so whoever builds it must find every view first. All fields are final, so a changed
 * view tree needs a new binding.
 */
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

public final class PlanEditorBinding implements ViewBinding {
    /**
     * getRoot returns this field, not coordinatorLayout; both are CoordinatorLayout and come from
     * separate arguments, so they need not be the same view.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ConnectProgressBinding bleIconLyt;

    /**
     * clDiagonals, containerInputMeasurementList, sketchInterface and wallHeightLayout share the
     * type ConstraintLayout, so swapping two of them in the constructor call still compiles;
     * arguments must be matched by position.
     */
    @NonNull
    public final ConstraintLayout clDiagonals;

    @NonNull
    public final ConstraintLayout containerInputMeasurementList;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ScalingScrollView drawingScroller;

    @NonNull
    public final InputFieldsBinding fractionalValueInputLayout;

    /**
     * imageWallHeight and imgDimBackground are both AppCompatImageView, so a swap of their
     * arguments is not caught by the compiler.
     */
    @NonNull
    public final AppCompatImageView imageWallHeight;

    @NonNull
    public final AppCompatImageView imgDimBackground;

    @NonNull
    public final InfoBannerView infoBannerView;


    @NonNull
    public final NumberPickerDialogBinding lytNumberPicker;

    @NonNull
    public final MeasurementsListBinding measurementListContainer;

    @NonNull
    public final MeonNavigationBar meonNavigationBar;

    @NonNull
    public final PlanDrawView planDrawView;

    /**
     * relativeLayout and rlDraw are both RelativeLayout and rely on argument order in the same
     * way.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RelativeLayout rlDraw;

    @NonNull
    public final HorizontalSelectionBinding sketchBottomDrawerLayout;

    @NonNull
    public final ConstraintLayout sketchInterface;

    @NonNull
    public final TextView sketchModeTitle;

    @NonNull
    public final AppCompatToggleButton toggleButton;

    @NonNull
    public final BoschLabel tvMeasuredRoomHeight;

    @NonNull
    public final UndoRedoButtons undoRedoLayout;

    @NonNull
    public final InputDoneBinding valueInputLayout;

    @NonNull
    public final ConstraintLayout wallHeightLayout;

    @NonNull
    public final WallInfoBottomSheetBinding wallObjectBottomDrawer;

    public PlanEditorBinding(@NonNull final CoordinatorLayout rootView, @NonNull final ConnectProgressBinding bleIconLyt, @NonNull final ConstraintLayout clDiagonals,
                             @NonNull final ConstraintLayout containerInputMeasurementList, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final ScalingScrollView drawingScroller, @NonNull final InputFieldsBinding fractionalValueInputLayout, @NonNull final AppCompatImageView imageWallHeight,
                             @NonNull final AppCompatImageView imgDimBackground, @NonNull final InfoBannerView infoBannerView, @NonNull final NumberPickerDialogBinding lytNumberPicker,
                             @NonNull final MeasurementsListBinding measurementListContainer, @NonNull final MeonNavigationBar meonNavigationBar,
                             @NonNull final PlanDrawView planDrawView, @NonNull final RelativeLayout relativeLayout, @NonNull final RelativeLayout rlDraw,
                             @NonNull final HorizontalSelectionBinding sketchBottomDrawerLayout, @NonNull final ConstraintLayout sketchInterface, @NonNull final TextView sketchModeTitle,
                             @NonNull final AppCompatToggleButton toggleButton, @NonNull final BoschLabel tvMeasuredRoomHeight,
                             @NonNull final UndoRedoButtons undoRedoLayout, @NonNull final InputDoneBinding valueInputLayout,
                             @NonNull final ConstraintLayout wallHeightLayout, @NonNull final WallInfoBottomSheetBinding wallObjectBottomDrawer) {
        this.rootView = rootView;
        this.bleIconLyt = bleIconLyt;
        this.clDiagonals = clDiagonals;
        this.containerInputMeasurementList = containerInputMeasurementList;
        this.coordinatorLayout = coordinatorLayout;
        this.drawingScroller = drawingScroller;
        this.fractionalValueInputLayout = fractionalValueInputLayout;
        this.imageWallHeight = imageWallHeight;
        this.imgDimBackground = imgDimBackground;
        this.infoBannerView = infoBannerView;
        this.lytNumberPicker = lytNumberPicker;
        this.measurementListContainer = measurementListContainer;
        this.meonNavigationBar = meonNavigationBar;
        this.planDrawView = planDrawView;
        this.relativeLayout = relativeLayout;
        this.rlDraw = rlDraw;
        this.sketchBottomDrawerLayout = sketchBottomDrawerLayout;
        this.sketchInterface = sketchInterface;
        this.sketchModeTitle = sketchModeTitle;
        this.toggleButton = toggleButton;
        this.tvMeasuredRoomHeight = tvMeasuredRoomHeight;
        this.undoRedoLayout = undoRedoLayout;
        this.valueInputLayout = valueInputLayout;
        this.wallHeightLayout = wallHeightLayout;
        this.wallObjectBottomDrawer = wallObjectBottomDrawer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Always the first constructor argument, fixed for the life of the binding.
        return rootView;
    }
}
