/*
 * Holds typed references to the wall screen's views, found once by ID so callers can use them
 * without further lookups. inflate builds the view tree from the activity_wall_view layout and
 * passes its root to bind. bind looks up every required child in a fixed order, wraps each
 * included layout in that layout's own binding, and hands everything to the private constructor,
 * which only stores the references. If any lookup fails, bind stops at that view and throws with
 * the resource name of the ID it was looking for. The root must be a CoordinatorLayout, and it
 * also serves as wallViewCoordinatorLayout.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.WallMapView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ActivityWallViewBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is the same object stored in
     * wallViewCoordinatorLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Typed as the included layout's own binding rather than as a View. bind wraps the found child
     * with LayoutHorizonBluetoothConnectBinding.bind, and every other field whose type ends in
     * Binding follows the same pattern.
     */
    @NonNull
    public final LayoutHorizonBluetoothConnectBinding bleIconLyt;

    @NonNull
    public final BottomsheetRoofSlopeBinding bottomsheetRoofSlope;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout containerInputMeasurementList;

    @NonNull
    public final FloatingButton createWallObject;

    /**
     * Holds the stub itself. Once a ViewStub is inflated it replaces itself in the hierarchy, so
     * after that this reference points to a view that is no longer attached.
     */
    @NonNull
    public final ViewStub debugViewStub;

    @NonNull
    public final FractionalValueInputViewBinding fractionalValueInputLayout;

    @NonNull
    public final AppCompatImageView imgDimBackground;

    @NonNull
    public final InfoBannerView infoBannerView;

    @NonNull
    public final FractionalValueViewBinding lytNumberPicker;

    @NonNull
    public final FragmentMeasurementListBinding measurementListContainer;

    @NonNull
    public final MeonNavigationBar meonNavigationBar;

    @NonNull
    public final AppCompatImageView nextWallButton;

    @NonNull
    public final AppCompatImageView previousWallButton;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final LayoutRoofSlopeValueEditBottomDrawerBinding roofSlopeValueEditBottomDrawer;

    @NonNull
    public final UndoRedoButtons undoRedoLayout;

    @NonNull
    public final ValueInputViewBinding valueInputLayout;

    @NonNull
    public final ImageView viewRoomPreview;

    @NonNull
    public final ContentWallViewBinding wallContentView;

    @NonNull
    public final ConstraintLayout wallInterface;

    @NonNull
    public final WallMapView wallMapView;

    @NonNull
    public final CardView wallMapViewContainer;

    @NonNull
    public final FragmentBottomSheetWallObjectBinding wallObjectBottomDrawer;

    @NonNull
    public final LinearLayout wallViewContainer;

    /**
     * Same object as rootView. bind takes it from the cast root rather than from an ID lookup.
     */
    @NonNull
    public final CoordinatorLayout wallViewCoordinatorLayout;

    @NonNull
    public final WormDotsIndicator wormDotsIndicator;

    /**
     * Private, so bind is the only path that builds an instance. It checks nothing itself and
     * relies on bind having found every view.
     */
    private ActivityWallViewBinding(@NonNull CoordinatorLayout rootView,
        @NonNull LayoutHorizonBluetoothConnectBinding bleIconLyt,
        @NonNull BottomsheetRoofSlopeBinding bottomsheetRoofSlope,
        @NonNull ComposeView composeView,
        @NonNull ConstraintLayout containerInputMeasurementList,
        @NonNull FloatingButton createWallObject, @NonNull ViewStub debugViewStub,
        @NonNull FractionalValueInputViewBinding fractionalValueInputLayout,
        @NonNull AppCompatImageView imgDimBackground, @NonNull InfoBannerView infoBannerView,
        @NonNull FractionalValueViewBinding lytNumberPicker,
        @NonNull FragmentMeasurementListBinding measurementListContainer,
        @NonNull MeonNavigationBar meonNavigationBar, @NonNull AppCompatImageView nextWallButton,
        @NonNull AppCompatImageView previousWallButton, @NonNull RelativeLayout relativeLayout,
        @NonNull LayoutRoofSlopeValueEditBottomDrawerBinding roofSlopeValueEditBottomDrawer,
        @NonNull UndoRedoButtons undoRedoLayout,
        @NonNull ValueInputViewBinding valueInputLayout, @NonNull ImageView viewRoomPreview,
        @NonNull ContentWallViewBinding wallContentView,
        @NonNull ConstraintLayout wallInterface, @NonNull WallMapView wallMapView,
        @NonNull CardView wallMapViewContainer,
        @NonNull FragmentBottomSheetWallObjectBinding wallObjectBottomDrawer,
        @NonNull LinearLayout wallViewContainer,
        @NonNull CoordinatorLayout wallViewCoordinatorLayout,
        @NonNull WormDotsIndicator wormDotsIndicator) {
        this.rootView = rootView;
        this.bleIconLyt = bleIconLyt;
        this.bottomsheetRoofSlope = bottomsheetRoofSlope;
        this.composeView = composeView;
        this.containerInputMeasurementList = containerInputMeasurementList;
        this.createWallObject = createWallObject;
        this.debugViewStub = debugViewStub;
        this.fractionalValueInputLayout = fractionalValueInputLayout;
        this.imgDimBackground = imgDimBackground;
        this.infoBannerView = infoBannerView;
        this.lytNumberPicker = lytNumberPicker;
        this.measurementListContainer = measurementListContainer;
        this.meonNavigationBar = meonNavigationBar;
        this.nextWallButton = nextWallButton;
        this.previousWallButton = previousWallButton;
        this.relativeLayout = relativeLayout;
        this.roofSlopeValueEditBottomDrawer = roofSlopeValueEditBottomDrawer;
        this.undoRedoLayout = undoRedoLayout;
        this.valueInputLayout = valueInputLayout;
        this.viewRoomPreview = viewRoomPreview;
        this.wallContentView = wallContentView;
        this.wallInterface = wallInterface;
        this.wallMapView = wallMapView;
        this.wallMapViewContainer = wallMapViewContainer;
        this.wallObjectBottomDrawer = wallObjectBottomDrawer;
        this.wallViewContainer = wallViewContainer;
        this.wallViewCoordinatorLayout = wallViewCoordinatorLayout;
        this.wormDotsIndicator = wormDotsIndicator;
    }

    /**
     * Returns the CoordinatorLayout that bind was given. When inflate was called with
     * attachToParent false, this is the view the caller must attach.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container is used to resolve the root's layout params and the
     * result is not attached anywhere.
     */
    @NonNull
    public static ActivityWallViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWallViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach. The
        // parent still supplies layout params, and the view is added only after inflation. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_wall_view, parent, false);
        if (attachToParent) {
            // Adds the inflated root as the parent's last child, using the layout params the
            // inflater built for that parent.
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing, the exception is thrown after the root
        // has already been added to the parent.
        return bind(root);
    }

    /**
     * Looks up each required child in field order. The labeled block lets any failed lookup break
     * out to one shared throw. Because id is assigned just before each lookup, it always names the
     * view being searched for, so the message reports exactly the first missing one.
     */
    @NonNull
    public static ActivityWallViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ble_icon_lyt;
            // findChildViewById searches the views below rootView. A null result means no child in
            // this tree has the ID.
            View bleIconLyt = ViewBindings.findChildViewById(rootView, id);
            if (bleIconLyt == null) {
                break missingId;
            }
            // An included layout is bound right after it is found, so any exception thrown by its
            // own bind surfaces here, before the later views are checked.
            LayoutHorizonBluetoothConnectBinding binding_bleIconLyt = LayoutHorizonBluetoothConnectBinding.bind(bleIconLyt);

            id = R.id.bottomsheet_roof_slope;
            View bottomsheetRoofSlope = ViewBindings.findChildViewById(rootView, id);
            if (bottomsheetRoofSlope == null) {
                break missingId;
            }
            BottomsheetRoofSlopeBinding binding_bottomsheetRoofSlope = BottomsheetRoofSlopeBinding.bind(bottomsheetRoofSlope);

            id = R.id.composeView;
            // The result is assigned straight to a ComposeView. A view of another type under this
            // ID would fail with a ClassCastException at this line rather than through missingId,
            // and the same holds for every typed lookup below.
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.container_input_measurement_list;
            ConstraintLayout containerInputMeasurementList = ViewBindings.findChildViewById(rootView, id);
            if (containerInputMeasurementList == null) {
                break missingId;
            }

            id = R.id.create_wall_object;
            FloatingButton createWallObject = ViewBindings.findChildViewById(rootView, id);
            if (createWallObject == null) {
                break missingId;
            }

            id = R.id.debugViewStub;
            ViewStub debugViewStub = ViewBindings.findChildViewById(rootView, id);
            if (debugViewStub == null) {
                break missingId;
            }

            id = R.id.fractionalValueInputLayout;
            View fractionalValueInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (fractionalValueInputLayout == null) {
                break missingId;
            }
            FractionalValueInputViewBinding binding_fractionalValueInputLayout = FractionalValueInputViewBinding.bind(fractionalValueInputLayout);

            id = R.id.img_dim_background;
            AppCompatImageView imgDimBackground = ViewBindings.findChildViewById(rootView, id);
            if (imgDimBackground == null) {
                break missingId;
            }

            id = R.id.info_banner_view;
            InfoBannerView infoBannerView = ViewBindings.findChildViewById(rootView, id);
            if (infoBannerView == null) {
                break missingId;
            }

            id = R.id.lyt_number_picker;
            View lytNumberPicker = ViewBindings.findChildViewById(rootView, id);
            if (lytNumberPicker == null) {
                break missingId;
            }
            FractionalValueViewBinding binding_lytNumberPicker = FractionalValueViewBinding.bind(lytNumberPicker);

            id = R.id.measurement_list_container;
            View measurementListContainer = ViewBindings.findChildViewById(rootView, id);
            if (measurementListContainer == null) {
                break missingId;
            }
            FragmentMeasurementListBinding binding_measurementListContainer = FragmentMeasurementListBinding.bind(measurementListContainer);

            id = R.id.meon_navigation_bar;
            MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
            if (meonNavigationBar == null) {
                break missingId;
            }

            id = R.id.next_wall_button;
            AppCompatImageView nextWallButton = ViewBindings.findChildViewById(rootView, id);
            if (nextWallButton == null) {
                break missingId;
            }

            id = R.id.previous_wall_button;
            AppCompatImageView previousWallButton = ViewBindings.findChildViewById(rootView, id);
            if (previousWallButton == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.roofSlopeValueEditBottomDrawer;
            View roofSlopeValueEditBottomDrawer = ViewBindings.findChildViewById(rootView, id);
            if (roofSlopeValueEditBottomDrawer == null) {
                break missingId;
            }
            LayoutRoofSlopeValueEditBottomDrawerBinding binding_roofSlopeValueEditBottomDrawer = LayoutRoofSlopeValueEditBottomDrawerBinding.bind(roofSlopeValueEditBottomDrawer);

            id = R.id.undo_redo_layout;
            UndoRedoButtons undoRedoLayout = ViewBindings.findChildViewById(rootView, id);
            if (undoRedoLayout == null) {
                break missingId;
            }

            id = R.id.valueInputLayout;
            View valueInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueInputLayout == null) {
                break missingId;
            }
            ValueInputViewBinding binding_valueInputLayout = ValueInputViewBinding.bind(valueInputLayout);

            id = R.id.view_room_preview;
            ImageView viewRoomPreview = ViewBindings.findChildViewById(rootView, id);
            if (viewRoomPreview == null) {
                break missingId;
            }

            id = R.id.wall_content_view;
            View wallContentView = ViewBindings.findChildViewById(rootView, id);
            if (wallContentView == null) {
                break missingId;
            }
            ContentWallViewBinding binding_wallContentView = ContentWallViewBinding.bind(wallContentView);

            id = R.id.wallInterface;
            ConstraintLayout wallInterface = ViewBindings.findChildViewById(rootView, id);
            if (wallInterface == null) {
                break missingId;
            }

            id = R.id.wall_map_view;
            WallMapView wallMapView = ViewBindings.findChildViewById(rootView, id);
            if (wallMapView == null) {
                break missingId;
            }

            id = R.id.wall_map_view_container;
            CardView wallMapViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (wallMapViewContainer == null) {
                break missingId;
            }

            id = R.id.wallObjectBottomDrawer;
            View wallObjectBottomDrawer = ViewBindings.findChildViewById(rootView, id);
            if (wallObjectBottomDrawer == null) {
                break missingId;
            }
            FragmentBottomSheetWallObjectBinding binding_wallObjectBottomDrawer = FragmentBottomSheetWallObjectBinding.bind(wallObjectBottomDrawer);

            id = R.id.wall_view_container;
            LinearLayout wallViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (wallViewContainer == null) {
                break missingId;
            }

            // No lookup here, because the root itself is the coordinator layout. A root of any
            // other type throws ClassCastException at this line, not the missing-view exception.
            CoordinatorLayout wallViewCoordinatorLayout = (CoordinatorLayout) rootView;

            // Checked after the root cast, so a root of the wrong type is reported before a
            // missing indicator would be.
            id = R.id.worm_dots_indicator;
            WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (wormDotsIndicator == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The root is cast again for rootView,
            // so rootView and wallViewCoordinatorLayout refer to the same object.
            return new ActivityWallViewBinding((CoordinatorLayout) rootView, binding_bleIconLyt,
                binding_bottomsheetRoofSlope, composeView, containerInputMeasurementList,
                createWallObject, debugViewStub, binding_fractionalValueInputLayout,
                imgDimBackground, infoBannerView, binding_lytNumberPicker, binding_measurementListContainer,
                meonNavigationBar, nextWallButton, previousWallButton, relativeLayout,
                binding_roofSlopeValueEditBottomDrawer, undoRedoLayout, binding_valueInputLayout,
                viewRoomPreview, binding_wallContentView, wallInterface, wallMapView,
                wallMapViewContainer, binding_wallObjectBottomDrawer, wallViewContainer,
                wallViewCoordinatorLayout, wormDotsIndicator);
        }
        // Reached only through a break, with id still holding the last ID tried. For example, if
        // wall_map_view is absent, the lookups stop there and getResourceName returns that ID's
        // full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // binding that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
