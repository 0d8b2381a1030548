/*
 * One page of a wall pager, holding the wall model read from its arguments and the draw view that
 * renders it. Most callbacks walk the same chain: host must be a WallActivityHost whose listener
 * is a WallViewActivity, and the page then updates that activity's toolbar, arrows, bottom sheet
 * and selection. With a null host or listener those callbacks do nothing. onResume makes this
 * page's draw view the activity's current one, so callbacks that read activity.wallDrawView act on
 * the page resumed last. Measurement taps go to the host with this page's own draw view.
 */
package app.ui;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.cysano.ui.view.WallBaseView;
import com.bosch.ptmt.cysano.ui.view.WallDrawView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.util.ViewUtils;
import listeners.WallBottomDrawerTask;
import listeners.WallObjectTypeHandler;
import listeners.WallViewClickListener;
import listeners.WallViewDoorClickListener;
import measurement.MeasurementType;
import solneza.drag.MeasureCallbackTask;
import wallpager.WallActivityHost;

/**
 * Fragment representing a single wall in the PagerView.
 */
public class WallPageFragment extends BaseHiltFragmentTwo implements WallDrawView.WallDrawListener {

    /**
     * Declares no methods, but any host assigned to this fragment must be a WallActivityHost,
     * because the callbacks cast it to that type.
     */
    public interface WallHost {
    }

    public int viewPosition;
    public WallModel wallModel;
    public WallDrawView wallDrawView;
    /**
     * While null, every callback that goes through the host is a no-op.
     */
    public WallHost host;

    @Override
    public void setBusy(boolean isBusy) {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                // INVISIBLE rather than GONE keeps the space of the toolbar actions, so the
                // toolbar does not shift while the progress view shows.
                activity.binding.toolbar.actions.setVisibility(isBusy ? View.INVISIBLE : View.VISIBLE);
                activity.binding.progress.root.setVisibility(isBusy ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDeselect() {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                ((WallViewActivity) listener).handleDeselect();
            }
        }
    }

    @Override
    public void onPointTapped(CGPoint p) {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                WallBaseView wallView = activity.wallDrawView;
                if (wallView != null && wallView.getWallModel() != null) {
                    RectF wallBounds = activity.wallDrawView.getWallBounds();
                    // A tap inside the wall bounds, or one that hits an object, leaves the
                    // selection alone. For example, with null bounds a tap on empty space clears
                    // the selection, while a tap on an object keeps it.
                    Pair hitObject = WallDrawView.findObjectAt(activity.wallDrawView.getWallModel(), p);
                    // A tap outside the wall that hits no object clears the selection.
                    if ((wallBounds == null || !wallBounds.contains(p.x, p.y)) && hitObject == null) {
                        activity.resetSelection();
                        activity.binding.arrowLeft.setVisibility(View.VISIBLE);
                        activity.binding.arrowRight.setVisibility(View.VISIBLE);
                        int currentItem = activity.binding.pager.wallPager.getCurrentItem();
                        activity.updateNavigationArrows(currentItem, activity.binding.arrowLeft, activity.binding.arrowRight);
                        activity.refreshWallInfo();
                    }
                }
            }
        }
    }

    @Override
    public void onSlopePointSelected(CGPoint slopePoint) {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                WallBaseView wallView = activity.wallDrawView;
                if (wallView != null) {
                    // Picking a slope point drops the wall selection, so only the point shows as
                    // selected, and invalidate then redraws the view.
                    wallView.setSelectedSlopePoint(slopePoint);
                    activity.wallDrawView.setWallSelected(false);
                    activity.wallDrawView.invalidate();
                }
            }
        }
    }

    @Override
    public void onDragEnd() {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                // onDragFinished runs even when the view is drag-locked. Only the overlap check,
                // the selection clearing and the refreshes below are skipped then.
                activity.onDragFinished();
                WallDrawView drawView = activity.wallDrawView;
                if (drawView != null && !drawView.isDragLocked) {
                    WallObject selectedObject = drawView.getSelectedObject();
                    // This only ever turns confirm off. A drag that ends without an overlap leaves
                    // the confirm state unchanged.
                    if (selectedObject != null && selectedObject.hasOverlaps(drawView.getWallModel())) {
                        activity.setConfirmEnabled(false);
                    }
                    // Selection is cleared after the overlap check, because the check reads the
                    // selected object.
                    drawView.clearSelection();
                    activity.updateUndoButtons();
                    activity.refreshWallInfo();
                }
            }
        }
    }

    @Override
    public void onIdle() {
        // Unlike the other callbacks, this one needs no host and redraws this page's own view.
        if (wallDrawView != null) wallDrawView.invalidate();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g. upon
     * screen orientation changes).
     */
    public WallPageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, wallModel stays null and viewPosition stays 0, and onViewCreated then
        // hands that null model to the draw view.
        if (getArguments() != null) {
            wallModel = (WallModel) getArguments().getSerializable("wallModel");
            viewPosition = getArguments().getInt("current_view_position_key", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wall_pager_view, container, false);
    }

    @Override
    public void onAreaTapped(WallDrawView drawView) {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                // Taps on the wall area are ignored while the activity's overlay is visible.
                if (activity.overlayView.getVisibility() != View.VISIBLE) {
                    int currentItem = activity.binding.pager.wallPager.getCurrentItem();
                    activity.updateNavigationArrows(currentItem, activity.binding.arrowLeft, activity.binding.arrowRight);
                    if (drawView != null) {
                        // The model receives the activity's single undo manager, the same one
                        // every page's model receives on selection, so all pages share one undo
                        // manager.
                        drawView.getWallModel().setUndoManager(activity.undoManager);
                        activity.resetObjectSelection();
                        activity.showWallDetails(drawView);
                        drawView.setWallSelected(true);
                        // Clearing the slope point keeps it from staying selected alongside the
                        // wall.
                        drawView.setSelectedSlopePoint(null);
                    }
                }
            }
        }
    }

    @Override
    public void onObjectSelected(WallObject obj, WallDrawView drawView) {
        if (host != null) {
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                // currentObject is set before the overlay check, so it changes even when the
                // selection itself is then rejected below.
                activity.currentObject = obj;
                if (activity.overlayView.getVisibility() != View.VISIBLE) {
                    int currentItem = activity.binding.pager.wallPager.getCurrentItem();
                    activity.updateNavigationArrows(currentItem, activity.binding.arrowLeft, activity.binding.arrowRight);
                    if (obj != null) {
                        // As with wall taps, the activity's undo manager is attached before
                        // updateUndoButtons runs.
                        drawView.getWallModel().setUndoManager(activity.undoManager);
                        activity.updateUndoButtons();
                        drawView.setWallSelected(false);
                        activity.hideWallDetails();
                        activity.selectedObject = obj;
                        activity.binding.bottomSheet.objectDetails.setVisibility(View.VISIBLE);
                        activity.binding.bottomSheet.objectActions.placeholder.setVisibility(View.GONE);
                        activity.binding.bottomSheet.typeLabel.setText(activity.getString(R.string.type) + ":");
                        activity.showObjectType(activity.selectedObject.getModelType());
                        activity.updateObjectFields();
                        activity.refreshObjectSheet();
                        activity.binding.bottomSheet.editRow.editButton.setText(activity.getString(R.string.edit));
                        activity.binding.bottomSheet.editRow.editButton.setOnClickListener(new androidx.navigation.b_2(activity, 4));
                        String[] objectTypes = activity.getResources().getStringArray(R.array.wall_object_types);
                        int length = objectTypes.length;
                        int selectedPosition = -1;
                        // The loop finds the last entry of wall_object_types that equals the model
                        // type, ignoring case, or -1 if none matches. For example, with the types
                        // Door and Window and the type "window", the result is 1.
                        for (int i = 0; i < length; i++) {
                            if (objectTypes[i].equalsIgnoreCase(activity.selectedObject.getModelType())) {
                                selectedPosition = i;
                            }
                        }
                        activity.viewModel.initSelectedObjectActions();
                        activity.binding.bottomSheet.objectActions.actionList.setVisibility(View.VISIBLE);
                        activity.binding.bottomSheet.objectActions.actionList.setAdapter(activity.viewModel.bottomSheetObjectActionItems, new WallObjectTypeHandler(activity, 1));
                        activity.binding.bottomSheet.objectActions.actionList.setSelectedPosition(selectedPosition);
                        // refreshObjectSheet runs again once the action list and its selected
                        // position are set, in addition to the earlier call that follows the field
                        // update.
                        activity.refreshObjectSheet();
                        activity.binding.bottomSheet.objectActions.primaryButton.setOnClickListener(new WallViewClickListener(activity, 1));
                        activity.binding.bottomSheet.objectActions.secondaryButton.setOnClickListener(new WallViewDoorClickListener(activity, 1));
                        // For example, a screen height of 2400 px and a pad_20dp of 60 px give
                        // 2400 / 3 - 60 = 740.
                        int sheetOffset = activity.screenHeight / 3 - (int) activity.getResources().getDimension(R.dimen.pad_20dp);
                        // The sheet is hidden first, and the drawer task with that offset is
                        // posted 100 ms later on the main looper, so it runs after this callback
                        // has returned.
                        activity.objectSheet.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        new Handler(Looper.getMainLooper()).postDelayed(new WallBottomDrawerTask(activity, sheetOffset, 0), 100L);
                    }
                } else if (drawView != null) {
                    // While the overlay is visible, the selection is undone: the object and the
                    // wall are both deselected and the view is redrawn.
                    drawView.clearSelection();
                    drawView.setWallSelected(false);
                    drawView.invalidate();
                }
            }
        }
    }

    @Override
    public void onObjectTapped(Pair<WallObject, MeasurementType> object) {
        // A direct tap requests a measurement with an inset of 0.0, whereas onMeasureRequested
        // passes its inset through. Both use this page's own draw view, not the activity's current
        // one.
        if (host != null) {
            ((WallActivityHost) host).requestMeasurement(wallDrawView, 0.0, object);
        }
    }

    @Override
    public void onMeasureRequested(double inset, Pair<WallObject, MeasurementType> measurementTypePair) {
        if (host != null) {
            ((WallActivityHost) host).requestMeasurement(wallDrawView, inset, measurementTypePair);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wallDrawView = view.findViewById(R.id.wall_draw_view);
        wallDrawView.setWallModel(wallModel);
        ViewUtils.runWhenLaidOut(wallDrawView,
                new MeasureCallbackTask(6, this, wallModel));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (host != null) {
            WallDrawView drawView = wallDrawView;
            WallActivityHost.Listener listener = ((WallActivityHost) host).listener;
            if (listener != null) {
                WallViewActivity activity = (WallViewActivity) listener;
                // The activity adopts this page's draw view and registers itself for its bracket,
                // model-change and viewport events, so the page resumed last is the one the
                // activity drives.
                activity.wallDrawView = drawView;
                drawView.setBracketNotificationListener(activity);
                activity.wallDrawView.setOnWallModelChangedListener(activity);
                activity.wallDrawView.setOnViewportChangedListener(activity);
            }
        }
    }
}
