/*
 * Hosts the proportional sketch editor: it loads the current sketch through DrawingViewModel,
 * binds it to planDrawView inside the zoomable drawingScroller, and turns taps, drops and laser
 * measurements into view-model calls. Every edit funnels through UndoManager, whose close-group
 * notification reaches didChangeUndoStack, which redraws and resizes the canvas; undo and redo
 * then rerun the same refresh sequence (estimated lengths, diagonal touch points, share button,
 * bracket hint, bottom bar). The sketch menu is a bottom sheet on phones and an anchored popup on
 * tablets, and leads to rename, wall view, rotate and delete. Leaving saves in two mutually
 * exclusive ways: saveSketchOnBack returns a result with request code 1001 and sets isBackPressed,
 * so onStop's saveSketchOnStop, which also stamps canvas and project as syncing, doesn't run a
 * second time.
 */
package com.bosch.ptmt.cysano.ui.drawing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.widget.ImageViewCompat;

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMAbsoluteCoordinateSystem;
import com.bosch.ptmt.cysano.databinding.ActivityDrawingViewBinding;
import com.bosch.ptmt.cysano.databinding.BottomsheetSketchBinding;
import com.bosch.ptmt.cysano.enums.DisplayMode;
import app.databinding.BottomNotificationBinding;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.enums.WallTouchPos;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.converter.MTMeasurementConverter;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState;
import com.bosch.ptmt.cysano.room.RoomStateListener;
import com.bosch.ptmt.cysano.room.RoomWallTapListener;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.base.BaseUiItem;
import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData;
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromDrawingActivity;
import app.markup2.MarkupMode;
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType;
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogFragment;
import com.bosch.ptmt.cysano.ui.listeners.EditNameListener;
import com.bosch.ptmt.cysano.ui.measurementReadout.DrawerHost;
import com.bosch.ptmt.cysano.ui.measurementReadout.MeasurementReadOutDrawerSetupKt;
import com.bosch.ptmt.cysano.ui.measurementReadout.TtsBridge;
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin;
import com.bosch.ptmt.cysano.ui.view.FreeHandDrawingExtKt;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.BracketInfoPopup;
import com.bosch.ptmt.cysano.utils.CanvasUtils;
import com.bosch.ptmt.cysano.utils.CustomSnackBar;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.DialogUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.PaintUtils;
import com.bosch.ptmt.cysano.utils.SketchExtKt;
import com.bosch.ptmt.cysano.utils.SketchTransformer;
import app.util.UndoManager;
import com.bosch.ptmt.cysano.utils.WallModelExtKt;
import com.bosch.ptmt.cysano.utils.WallModelUtils;
import com.bosch.ptmt.cysano.wall.WallState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class DrawingActivity extends Hilt_DrawingActivity<ActivityDrawingViewBinding, DrawingViewModel, BaseUiItem> implements UndoManager.UndoManagerDidCloseUndoGroupNotification, RoomStateListener, RoomWallTapListener, EditNameListener, IBTDeviceManager.OnBTDeviceListener {

    private static final String TAG = DrawingActivity.class.getName();

    /**
     * Vertical offset last scrolled by updateScrollPosition; resetScroll scrolls back by this
     * amount and zeroes it, so the next wall tap starts from the unshifted position.
     */
    public int scrollOfSetForWall;
    /**
     * Reading that handleDropItem applies to the wall under a drop; it is read there but assigned
     * from outside this class.
     */
    public MTMeasurement mtMeasurementModel;
    protected BracketInfoPopup bracketInfoPopup;
    /**
     * handleDropItem stops before touching a wall only when this is null; it starts as "0".
     */
    public String measurementValue = "0";
    /**
     * Sketch origin passed as the "X" and "Y" intent extras; saveSketchOnStop writes it back into
     * the sketch. Both stay 0 when the intent carries no extras.
     */
    private float originX, originY;
    /**
     * Display size in pixels, read in onCreate and used to centre the canvas and to compute how
     * far to scroll a tapped wall into view.
     */
    private int width, height;
    /**
     * Only created on API level UPSIDE_DOWN_CAKE or later; it stays null otherwise, and onStart
     * and onStop skip registration in that case.
     */
    private Activity.ScreenCaptureCallback screenCaptureCallback;

    /**
     * Built in onCreate with this activity; it checks a measurement before it is applied to a
     * wall, in handleDropItem and in the GLM path.
     */
    WallModelConstraints.Helper constraintsHelper;

    @Override
    protected void onActivityPauseDrawer() {
        // Closes whatever the view model has open for the measurement readout drawer when the
        // activity pauses.
        getViewModel().onDismiss();
    }

    @Override
    protected boolean onBLEMeasurementReceivedForDrawer(String deviceName, double valueInMeter, MTMeasurementMode mode) {

        // Either form of the sketch menu, phone bottom sheet or tablet popup, is closed before the
        // reading is handed to the view model, which decides the return value.
        if (sketchBottomSheet != null && sketchBottomSheet.isShowing()) {
            sketchBottomSheet.cancel();
        }

        if (tabletSketchBottomDrawerWindow != null && tabletSketchBottomDrawerWindow.isShowing()) {
            tabletSketchBottomDrawerWindow.dismiss();
        }

        return getViewModel().onMeasurementReceived(deviceName, valueInMeter, mode);
    }

    @Inject
    UndoManager undoManager;

    /**
     * Shared settings instance; onResume compares its base unit with baseUnit to decide whether
     * the room height item must be redrawn.
     */
    public final Settings settings = LocalSettings.getInstance();

    /**
     * Created in setupFreehandLayout during onCreate.
     */
    private MTMeasurementConverter mtConverter;
    private BaseUnit baseUnit;
    /**
     * Set when the sketch becomes empty in updateRoomState or from the IS_SKETCH_MODIFIED result
     * of a child screen; passed to saveSketch and reported back in the result intent.
     */
    private boolean isWallModified;
    /**
     * Set through the listener callback while planDrawView drags a door or window.
     */
    private boolean isWallObjectDragged;
    /**
     * Set by saveSketchOnBack before the activity finishes, so onStop skips saveSketchOnStop and
     * the sketch isn't saved twice.
     */
    private boolean isBackPressed = false;
    /**
     * Tablet form of the sketch menu; null until the menu has been opened once on a tablet.
     */
    private PopupWindow tabletSketchBottomDrawerWindow;
    /**
     * Phone form of the sketch menu; a new dialog is created on every showSketchBottomDrawer, on
     * tablets too, where it is never shown but can still be cancelled.
     */
    private BottomSheetDialog sketchBottomSheet;
    private boolean isBottomDrawerVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawing_view;
    }

    @Override
    public void didReceiveGLMMeasurement(final DistanceMeasurementModel measurementModel, final MTMeasurement mtMeasurementModel, final boolean downloadFirmware) {
        // The extension function decides how the GLM reading is applied; the base class
        // implementation runs only if the extension invokes the supplied callback, which returns
        // Unit so Kotlin can call it.
        DrawingActivityExtKt.handleGLMMeasurement(this, mtMeasurementModel, getViewModel(), constraintsHelper, () -> {
            super.didReceiveGLMMeasurement(measurementModel, mtMeasurementModel, downloadFirmware);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The readout drawer gets speech through the speaker accessors of this activity, while the
        // DrawerHost supplies no value and an empty list.
        MeasurementReadOutDrawerSetupKt.setupMeasurementReadOutDrawer(this, getViewModel(),
                new TtsBridge(this::getSpeaker, this::isTextToSpeechPresent),
                new DrawerHost(() -> null, Collections::emptyList
                ));

        // Keyboard doesn't resize the layout, and the window draws edge to edge behind system
        // bars.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // The canvas is loaded before the observers below and before prepareSketch, which loads
        // the sketch belonging to it.
        getViewModel().loadCanvas();

        // When the last wall is removed the view is handed the sketch again and redrawn so it no
        // longer shows stale walls.
        getViewModel().isLastWallRemoved().observe(this, isLastWallRemoved -> {
            if (isLastWallRemoved) {
                getBinding().planDrawView.setSketch(getViewModel().getCurrentSketch());
                getBinding().planDrawView.invalidate();
            }
        });

        // An invalid diagonal rebuilds the list of points where a diagonal may be drawn.
        getViewModel().isValidDiagonal().observe(this, isValidDiagonal -> {
            if (!isValidDiagonal) {
                FreeHandDrawingExtKt.populateDiagonalTouchPoints(getBinding().planDrawView);
                getBinding().planDrawView.invalidate();
            }
        });

        // The view model needs the injected undo manager before prepareSketch registers undoable
        // changes.
        getViewModel().setUndoManager(undoManager);

        getBinding().drawingScroller.setShouldVisuallyScaleContents();
        // Zoom runs from 0.1 up to the maximum that CanvasUtils allows.
        getBinding().drawingScroller.setScaleLimits(0.1f, CanvasUtils.getMaxScale());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            originX = extras.getFloat("X");
            originY = extras.getFloat("Y");
        }
        // focusCenterOnView, reached through setupFreehandLayout, posts its work, so the width and
        // height assigned a few lines later are already set when the centring runs.
        constraintsHelper = new WallModelConstraints.Helper(this);
        setupFreehandLayout();

        getBinding().planDrawView.setViewModel(getViewModel());
        Point displaySize = new Point();
        DeviceUtils.getDisplaySize(DrawingActivity.this, displaySize);
        width = displaySize.x;
        height = displaySize.y;
        // prepareSketch must run before setNavigationBar, which reads the current sketch for the
        // title and the share button.
        prepareSketch();

        setNavigationBar();
        getViewModel().setScreenOrigin(ScreenOrigin.DrawingScreen);

        // The callback is created here and registered in onStart, which runs after onCreate.
        initScreenCaptureCallback();
        preventScreenshotsWhenProExportDisabled();
        checkSketchForBracketedWalls();
    }


    @Override
    public void onBackPressed() {
        // saveSketchOnBack finishes the activity itself; the base back handling runs only when
        // saving throws, so the screen still closes.
        try {
            saveSketchOnBack();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            super.onBackPressed();
        }
        // Exit animation slides the screen downward; it is applied on both paths.
        overridePendingTransition(0, R.anim.transition_top_down);
    }

    private void setupFreehandLayout() {
        focusCenterOnView(getBinding().rlDraw);
        mtConverter = new MTMeasurementConverterImpl();
    }


    private void setNavigationBar() {
        // The start button saves and closes like back, then records element counts for analytics.
        getBinding().meonNavigationBar.setOnStartButtonClickListener(v -> {
            saveSketchOnBack();
            overridePendingTransition(0, R.anim.transition_top_down);
            getViewModel().trackSketchElementCounts();
        });
        bracketInfoPopup = new BracketInfoPopup(DrawingActivity.this);
        // The custom button shows the bracket explanation; it stays hidden until
        // checkSketchForBracketedWalls finds bracketed walls.
        getBinding().meonNavigationBar.setOnCustomButtonClickListener(v -> bracketInfoPopup.showPopup(true));
        getBinding().meonNavigationBar.hideCustomButton();
        if (getViewModel().getCurrentSketch() != null)
            getBinding().meonNavigationBar.setTitleText(getViewModel().getCurrentSketch().getName());

        getBinding().meonNavigationBar.setOnContextMenuButtonClickListener(this::showSketchBottomDrawer);

        // Share is offered only for a loaded sketch with at least one wall; undo, redo and
        // updateRoomState reapply this rule.
        getBinding().meonNavigationBar.getShareBtn().setVisibility(getViewModel().getCurrentSketch() != null && !getViewModel().getCurrentSketch().getAllWalls().isEmpty() ? View.VISIBLE : View.GONE);

        ImageViewCompat.setImageTintList(getBinding().meonNavigationBar.getShareBtn(), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));

        getBinding().meonNavigationBar.setOnShareMenuButtonClickListener(v -> {
            getViewModel().openShareSketchDialog();
        });

        // The end button saves without marking walls modified, then opens the account screen and
        // plays the burger-menu transition.
        getBinding().meonNavigationBar.setOnEndButtonClickListener(v -> {
            getViewModel().saveSketch(getViewModel().getCurrentSketch(), false, true);
            new ToUserAccountActivityFromDrawingActivity().goTo(this);
            getBinding().meonNavigationBar.applyBurgerMenuDefaultTransitionAnimation(this);
        });
    }

    private void initScreenCaptureCallback() {
        // Screen capture callbacks exist only from API level UPSIDE_DOWN_CAKE; on older devices no
        // share prompt follows a system screenshot.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback = new Activity.ScreenCaptureCallback() {
                @Override
                public void onScreenCaptured() {
                    // After a system screenshot the share dialog opens unless the user has chosen
                    // not to see it again.
                    if (!getViewModel().appSharedPreference.isDoNotShowShareDialogTapped()) {
                        getViewModel().openShareWorkspaceDialog();
                    }
                }
            };
        }
    }

    private void preventScreenshotsWhenProExportDisabled() {
        // Debug and QA builds with the screenshot setting on always allow capture, whatever the
        // feature state.
        if (getViewModel().buildConfigWrapper.isDebugOrQA() && LocalSettings.getInstance().isScreenshotEnabled()) {
            return;
        }
        if (!getViewModel().featureManager.getExportProFeature().isEnabled()) {
            // FLAG_SECURE stops system screenshots and screen recording of this window while the
            // pro export feature is disabled.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    protected void initObservers() {
        DrawingActivityExtKt.initObservers(this, this, getViewModel());
        // Each takeScreenshot event captures the coordinator layout and shares the image.
        getViewModel().getTakeScreenshot().observe(this, aVoid -> captureScreenshot());
    }

    private void captureScreenshot() {
        // With pro export the capture is shared as is; otherwise a watermark drawable is placed
        // over the drawingScroller area at offset 0,0. A failure to turn the bitmap into a Uri is
        // rethrown unchecked, and the null return satisfies the Kotlin callback.
        if (getViewModel().featureManager.getExportProFeature().isEnabled()) {
            getViewModel().getScreenshotManager().captureScreenshotAsync(this, getBinding().coordinatorLayout, bitmap -> {
                try {
                    getViewModel().shareImage(getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(this, bitmap));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return null;
            });
        } else {
            getViewModel().getScreenshotManager().captureScreenshotWithWatermarkAsync(this, getBinding().coordinatorLayout, getBinding().drawingScroller, R.drawable.ic_watermark, 0, 0, bitmap -> {
                try {
                    getViewModel().shareImage(getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(this, bitmap));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return null;
            });
        }
    }

    private void prepareSketch() {
        // The sketch is loaded first; the open-ends hint timer is started before the null check,
        // and UI binding and canvas sizing only happen when a sketch was found.
        getViewModel().loadSketch();
        getViewModel().tryStartTimerConnectingOpenEndsHint();
        if (getViewModel().getCurrentSketch() != null) {
            prepareDrawingUI();
            setCanvasSize();
        }
    }

    private void setCanvasSize() {
        // Raw sketch size is in sketch units; the coordinate system converts it to view pixels.
        // Example: a 500 by 500 raw size becomes whatever CGSize the current scale gives, and the
        // layout takes that width and height truncated to whole pixels.
        CGSize cgSize = Measr.getMmCordinateSystemprovider().getCoordinateSystem().getCGSize(
                UCSize.Make(getViewModel().getCurrentSketch().getRawSize().x, getViewModel().getCurrentSketch().getRawSize().y));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getBinding().rlDraw.getLayoutParams();
        ((MMAbsoluteCoordinateSystem) Measr.getMmCordinateSystemprovider().getCoordinateSystem()).setSize(cgSize);
        params.width = (int) cgSize.getWidth();
        params.height = (int) cgSize.getHeight();
        getBinding().rlDraw.setLayoutParams(params);

        // Padding is stored in the sketch so code that maps between sketch and screen, such as
        // updateScrollPosition, can add it to wall coordinates.
        getViewModel().getCurrentSketch().setDrawViewPadding(new CGPoint(getBinding().rlDraw.getPaddingLeft(), getBinding().rlDraw.getPaddingTop()));
    }

    private void prepareDrawingUI() {
        getBinding().planDrawView.setSketch(getViewModel().getCurrentSketch());
        // This activity receives room state and wall tap callbacks from the view.
        getBinding().planDrawView.setRoomFreeEndStateListener(this);
        getBinding().planDrawView.setRoomWallTapListener(this);
        // In diagonal mode the valid touch points are rebuilt from scratch, so points from a
        // previous sketch state don't linger.
        if (getViewModel().isDiagonalMode()) {
            getViewModel().getValidTouchPointsForDiagonals().clear();
            FreeHandDrawingExtKt.populateDiagonalTouchPoints(getBinding().planDrawView);
        }
        getViewModel().getCurrentSketch().setUndoManager(undoManager);
        // Registration means each closed undo group calls didChangeUndoStack; the direct call
        // after it syncs the UI with the current stack once.
        undoManager.registerDidCloseUndoGroupNotification(this);
        didChangeUndoStack();
        SketchExtKt.calculateEstimatedWallLength(getViewModel().getCurrentSketch());
    }


    public void updateWallObjectPosition() {
        // Runs 100 ms later on the looper of the calling thread, and clamps each window and door
        // so it ends within its wall. Object length on the wall scale is width times getWallLength
        // divided by length(): width 90, getWallLength 400 and length() 200 give 180; a start
        // distance of 300 would end at 480, past 400, so it is moved back to 220.
        new Handler().postDelayed(() -> {
            for (WallModel wallModel : getViewModel().getCurrentSketch().getAllWalls()) {
                if (wallModel != null) {
                    for (Window window : wallModel.getAllWindows()) {
                        if (window != null) {
                            float distanceFromStartPoint = window.getDistanceFromStartPoint();
                            float windowObjectLength = (float) ((window.getObjectSize().getWidth() * wallModel.getWallLength()) / wallModel.length());
                            if (distanceFromStartPoint + windowObjectLength > wallModel.getWallLength()) {
                                distanceFromStartPoint = (float) (wallModel.getWallLength() - windowObjectLength);
                            }
                            window.setDistanceFromStartPoint(distanceFromStartPoint);
                        }
                    }
                    // Doors follow the same clamp as windows; a distance already inside the wall
                    // is written back unchanged.
                    for (Door door : wallModel.getAllDoors()) {
                        if (door != null) {
                            float distanceFromStartPoint = door.getDistanceFromStartPoint();
                            float doorObjectLength = (float) ((door.getObjectSize().getWidth() * wallModel.getWallLength()) / wallModel.length());
                            if (distanceFromStartPoint + doorObjectLength > wallModel.getWallLength()) {
                                distanceFromStartPoint = (float) (wallModel.getWallLength() - doorObjectLength);
                            }
                            door.setDistanceFromStartPoint(distanceFromStartPoint);
                        }
                    }
                }
            }
            getBinding().planDrawView.invalidate();
        }, 100);
    }


    /**
     * A sketch without walls is dropped from the canvas references before closing, so no empty
     * sketch stays attached to the canvas.
     */
    private void cancelDrawingViewElement() {
        if (getViewModel().getCurrentSketch() != null) {
            if (getViewModel().getCurrentSketch().wallReferences().isEmpty()) {
                getViewModel().getCurrentCanvas().removeSingleReference(getViewModel().getCurrentSketch().getUUID());
            }
        }
        finish();
    }

    /**
     * Returns Unit so Kotlin callers can use it as a function value. Redo is skipped when nothing
     * can be redone, but the refresh below runs either way.
     */
    public Unit onRedo() {
        dismissBottomDrawer();
        if (undoManager.canRedo()) {
            undoManager.redo();
        }
        didChangeUndoStack();
        SketchExtKt.calculateEstimatedWallLength(getViewModel().getCurrentSketch());
        // Diagonal touch points are cleared and rebuilt because redo can add or remove walls they
        // depend on.
        getViewModel().getValidTouchPointsForDiagonals().clear();
        FreeHandDrawingExtKt.populateDiagonalTouchPoints(getBinding().planDrawView);
        getBinding().planDrawView.invalidate();
        getBinding().meonNavigationBar.getShareBtn().setVisibility(getViewModel().getCurrentSketch() != null && !getViewModel().getCurrentSketch().getAllWalls().isEmpty() ? View.VISIBLE : View.GONE);
        checkSketchForBracketedWalls();
        updateRoomState();
        getViewModel().tryStartTimerConnectingOpenEndsHint();
        if (getViewModel().getBottomSheetRoomObjectDialogData() != null) {
            getViewModel().updateOpeningItemsState();
        }
        // Diagonal mode is switched off when the restored state holds no diagonals.
        if (!getViewModel().hasDiagonalsInSketch()) {
            DrawingVMBottomActionBarExtKt.turnOffDiagonalsMode(getViewModel());
        }
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the valid diagonal touch points from the current walls and redraws.
     */
    protected void enableDiagonalMode() {
        getBinding().planDrawView.setDisplayMode(DisplayMode.DIAGONALS);
        getViewModel().getValidTouchPointsForDiagonals().clear();
        FreeHandDrawingExtKt.populateDiagonalTouchPoints(getBinding().planDrawView);
        getBinding().planDrawView.invalidate();
    }

    /**
     * Rebinds the current sketch to the view, which matters after loadSketch has replaced the
     * sketch object.
     */
    protected void enableDrawingMode() {
        getBinding().planDrawView.setDisplayMode(DisplayMode.DRAWING);
        getBinding().planDrawView.setSketch(getViewModel().getCurrentSketch());
        getBinding().planDrawView.invalidate();
    }

    protected Unit onUndo(boolean isInDrawingMode) {
        dismissBottomDrawer();
        // An open switch-opening-type sheet is closed before undoing, since the object it edits
        // may disappear with the undo.
        BottomSheetRoomObjectDialogData bsroDialogData = getViewModel().getBottomSheetRoomObjectDialogData().getValue();
        if (bsroDialogData != null && bsroDialogData.getGenericObjectDialogType() == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            getViewModel().dismissRoomObjectBottomSheet(bsroDialogData.getGenericObjectDialogType(), false, false);
        }
        if (undoManager.canUndo()) {
            // The flag tells the undo manager whether the undo comes from drawing mode; nothing
            // happens when the stack is empty, but the refresh still runs.
            undoManager.undo(isInDrawingMode);
        }
        didChangeUndoStack();
        SketchExtKt.calculateEstimatedWallLength(getViewModel().getCurrentSketch());
        // All object and wall selection is cleared, in the view model and in the view, because the
        // selected element may no longer exist after the undo.
        getViewModel().deSelectAllObjects(false);
        getViewModel().getValidTouchPointsForDiagonals().clear();
        getViewModel().setSelectedWallModel(null);
        getBinding().planDrawView.deselectAllWalls();
        FreeHandDrawingExtKt.populateDiagonalTouchPoints(getBinding().planDrawView);
        getBinding().planDrawView.invalidate();
        getBinding().meonNavigationBar.getShareBtn().setVisibility(getViewModel().getCurrentSketch() != null && !getViewModel().getCurrentSketch().getAllWalls().isEmpty() ? View.VISIBLE : View.GONE);
        checkSketchForBracketedWalls();
        updateRoomState();
        getViewModel().tryStartTimerConnectingOpenEndsHint();
        if (getViewModel().getBottomSheetRoomObjectDialogData() != null) {
            getViewModel().updateOpeningItemsState();
        }
        if (!getViewModel().hasDiagonalsInSketch()) {
            DrawingVMBottomActionBarExtKt.turnOffDiagonalsMode(getViewModel());
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Back already saved through saveSketchOnBack, so the stop-time save runs only when the
        // activity is stopped some other way.
        if (!isBackPressed) {
            saveSketchOnStop();
        }

        // Unregistering here pairs with registration in onStart, so the callback is only active
        // while the activity is visible.
        if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerScreenCaptureCallback(getMainExecutor(), screenCaptureCallback);
        }
    }

    private void saveSketchOnStop() {
        // Nothing is saved for a missing sketch or one without walls.
        if (getViewModel().getCurrentSketch() != null && getViewModel().getCurrentSketch().getAllWalls() != null && !getViewModel().getCurrentSketch().getAllWalls().isEmpty()) {

            // The origin is restored without an undo entry, so this bookkeeping doesn't show up as
            // a user action.
            UndoManager.executeWithoutUndoRegistration(undoManager, () -> getViewModel().getCurrentSketch().setOrigin(UCPoint.Make(originX, originY)));

            getViewModel().saveSketch(getViewModel().getCurrentSketch(), isWallModified, true);
            // Canvas and its project get the same modification time and are marked SYNCING, then
            // saved locally.
            String currentDate = DateUtils.getCurrentDateTime();
            getViewModel().getCurrentCanvas().setModifiedDate(currentDate);
            getViewModel().getCurrentCanvas().setSyncStatus(CanvasSyncStatusType.SYNCING);
            getViewModel().getLocalCanvasRepository().saveLocalCanvas(getViewModel().getCurrentCanvas());
            // component1 is the first part of the repository result; the project is only touched
            // when a local copy exists.
            ProjectModel projectModel = getViewModel().getProjectRepository().getLocalProject(getViewModel().getProjectUUID()).component1();
            if (projectModel != null) {
                projectModel.setModifiedDate(currentDate);
                projectModel.setSyncStatus(CanvasSyncStatusType.SYNCING);
                getViewModel().getProjectRepository().saveLocalProject(projectModel);
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; the only message handled clears the tapped flag
     * of the selected wall so it is drawn unhighlighted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "Show navigation bar":
                if (getViewModel().getSelectedWallModel() != null) {
                    getViewModel().getSelectedWallModel().setWallTapped(false);
                    getBinding().planDrawView.invalidate();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Object dimensions are reloaded on every resume, so changes made on other screens take
        // effect.
        getViewModel().loadObjectDimensions();
        // The bottom action bar is rebuilt only when no wall-objects sheet is open, so an open
        // sheet isn't replaced.
        if (getViewModel().getBottomSheetWallObjectsDialogData().getValue() == null) {
            getViewModel().initSketchBottomActionBar(undoManager);
        }
        // Runs only when baseUnit is set and differs from the current setting, so the room height
        // item shows the new unit.
        if (baseUnit != null && !baseUnit.equals(settings.getBaseUnit())) {
            DrawingVMBottomActionBarExtKt.updateRoomHeightItem(getViewModel());
        }
        baseUnit = settings.getBaseUnit();

        if (getViewModel().getCurrentSketch() != null) {
            // Handlers are re-created for the current sketch, which may have changed while paused,
            // and the view is logged with the number of walls.
            getBinding().planDrawView.initHandlers(getViewModel().getCurrentSketch());

            Map<String, Object> data = new HashMap<>(1);
            data.put("WALL_SIZE", getViewModel().getCurrentSketch().wallReferences().size());
            TealiumHelper.trackView("Proportional Sketch", data);
        }
        getViewModel().refreshMeasurementListForCompose(false);
    }

    @Override
    public void didChangeUndoStack() {
        getViewModel().notifyUndoStackChanged();
        // Redraw and canvas resize can fail, for example setCanvasSize dereferences the current
        // sketch, so any Throwable is logged and ignored and the undo notification never
        // propagates an error.
        try {
            getBinding().planDrawView.postInvalidate();
            setCanvasSize();
        } catch (Throwable e) {
            Logger.e("Throwable Exception)");
        }
    }


    @Override
    public void updateRoomState() {
        // Runs before the early return, so the navigation bar is shown again even while a
        // wall-objects sheet is open.
        getViewModel().setShouldHideNavigationBar(false);
        if (getViewModel().getBottomSheetWallObjectsDialogData().getValue() != null) {
            return;
        }
        // An empty sketch counts as modified, and the flag is only ever raised here, never
        // cleared.
        if (getViewModel().getCurrentSketch().isEmpty() && !isWallModified) {
            isWallModified = true;
        }
        getViewModel().getMeasurementList().getValue().isEmpty();
        // With walls the action bar is rebuilt and its room height refreshed; with none it is
        // hidden.
        if (getViewModel().getCurrentSketch() != null && !getViewModel().getCurrentSketch().getAllWalls().isEmpty()) {
            getViewModel().initSketchBottomActionBar(undoManager);
            DrawingVMBottomActionBarExtKt.updateRoomHeightItem(getViewModel());
            getViewModel().getBottomSheetRoomObjectDialogData().getValue();
        } else {
            getViewModel().hideSketchBottomActionBar();
        }
        getBinding().meonNavigationBar.getShareBtn().setVisibility(getViewModel().getCurrentSketch() == null || getViewModel().getCurrentSketch().getAllWalls().isEmpty() ? View.GONE : View.VISIBLE);
        checkSketchForBracketedWalls();
    }

    @Override
    public void onWallTap(WallModel selectedWall) {
        // Label edits are reset before the wall dialog opens, then the view scrolls the wall above
        // the measurement area and the wall becomes the selection.
        getViewModel().setCurrentMeasurementType(MeasurementLabelTouchPosition.NONE);
        getViewModel().openSelectedWallDialog(selectedWall, getViewModel().getCurrentSketch(), undoManager);
        updateScrollPositionBasedOnWall(selectedWall);
        getViewModel().setSelectedWallModel(selectedWall);

    }

    @Override
    public void onWallLabelTap(WallModel selectedWall) {
        getViewModel().dismissWallObjectsBottomSheetDialog(true);
        getViewModel().setSelectedWallModel(selectedWall);
        // Diagonals and walls use different label texts.
        Integer labelId = getViewModel().getSelectedWallModel().isDiagonal() ? R.string.measurementLength : R.string.wall_length;
        // A measured length wins whenever it is above 0; otherwise the estimate is used. Example:
        // measured 0 and estimated 3.2 passes "3.2" to onEdit.
        double wallLength = (getViewModel().getSelectedWallModel().getMeasuredLength() > 0) ? getViewModel().getSelectedWallModel().getMeasuredLength() : getViewModel().getSelectedWallModel().getEstimatedLength();
        getViewModel().onEdit(labelId, String.valueOf(wallLength), MeasurementLabelTouchPosition.WALL_WIDTH, 0);
    }

    private void setMeasurementLayoutPosition(boolean slideUp, ConstraintLayout sketchBottomDrawer) {
        try {
            if (sketchBottomDrawer != null) {
                // Applied 80 ms later; the bottom margin equals the drawer's measured height when
                // sliding up and 0 otherwise.
                new Handler().postDelayed(() -> {
                    // move measurement layout up if bottom drawer is visible
                    float marginBottom = slideUp ? sketchBottomDrawer.getMeasuredHeight() : 0;
                    // New CoordinatorLayout params replace the old ones, so any other layout rule
                    // the container had is replaced by wrap-content with this margin.
                    final CoordinatorLayout.LayoutParams columnParam = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    columnParam.setMargins(0, 0, 0, (int) marginBottom);
                    getBinding().relativeLayout.setLayoutParams(columnParam);
                }, 80);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    private void showSketchBottomDrawer(View anchorView) {
        BottomSheetRoomObjectDialogData bsroDialogData = getViewModel().getBottomSheetRoomObjectDialogData().getValue();
        if (bsroDialogData != null) {
            // An open room-object sheet is closed unless it is the switch-opening-type sheet.
            if (getViewModel().getBottomSheetRoomObjectDialogData().getValue().getGenericObjectDialogType() != GenericObjectDialogType.SWITCH_OPENING_TYPE) {
                getViewModel().dismissRoomObjectBottomSheet(getViewModel().getBottomSheetRoomObjectDialogData().getValue().getGenericObjectDialogType(), false, false);
            }
        }
        if (getViewModel().isDiagonalMode()) {
            DrawingVMBottomActionBarExtKt.turnOffDiagonalsMode(getViewModel());
        }

        dismissBottomDrawer();

        boolean isFromDemoProject = false;
        // The sketch counts as demo content when the local demo project references its UUID; this
        // restricts delete and changes the delete icon colour.
        ProjectModel demoProjectModel = getViewModel().getProjectRepository().getLocalDemoProject().component1();
        if (demoProjectModel != null && demoProjectModel.canvasReferences().contains(getViewModel().getCurrentSketch().getUUID())) {
            isFromDemoProject = true;
        }

        BottomsheetSketchBinding bottomSheetSketchBinding = BottomsheetSketchBinding.inflate(getLayoutInflater());
        boolean isTablet = DeviceUtils.isTabletDevice(this);
        // The sketch is saved before the menu opens, so rename, rotate and wall view start from
        // stored data.
        getViewModel().saveSketch(getViewModel().getCurrentSketch(), false, true);

        sketchBottomSheet = new BottomSheetDialog(this);
        if (isTablet) {
            // On tablets the menu is a popover anchored under the menu button, and the root gets
            // an overlay that is removed on dismiss.
            tabletSketchBottomDrawerWindow = DialogUtils.getPopoverDialog(this);
            tabletSketchBottomDrawerWindow.setContentView(bottomSheetSketchBinding.getRoot());
            bottomSheetSketchBinding.getRoot().measure(-2, -2);
            getBinding().getRoot().setForeground(ContextCompat.getDrawable(this, R.color.colorOverlay));
            int popupWidth = bottomSheetSketchBinding.getRoot().getMeasuredWidth();
            int popupHeight = bottomSheetSketchBinding.getRoot().getMeasuredHeight();
            // The horizontal offset right-aligns popup and anchor: a 200 px anchor and a 500 px
            // popup give an offset of -300.
            int popupAnchorX = anchorView.getWidth() - popupWidth;
            tabletSketchBottomDrawerWindow.showAsDropDown(anchorView, popupAnchorX, popupHeight * 0);
            tabletSketchBottomDrawerWindow.setOnDismissListener(() -> getBinding().getRoot().setForeground(null));
        } else {
            sketchBottomSheet.setContentView(bottomSheetSketchBinding.getRoot());
            sketchBottomSheet.show();
        }

        boolean finalIsFromDemoProject = isFromDemoProject;
        int iconColor = ContextCompat.getColor(this, finalIsFromDemoProject ? R.color.draw_mode_wall_color : R.color.drawables_blue);
        PaintUtils.setColorOfDrawableAndText(bottomSheetSketchBinding.imgDelete, bottomSheetSketchBinding.bottomSheetDelete, iconColor);
        bottomSheetSketchBinding.bottomSheetTitle.setText(getViewModel().getCurrentSketch().getName());
        bottomSheetSketchBinding.lytRename.setOnClickListener(v -> onContextRenameClick());
        // Wall view and rotate are hidden for a sketch without walls, which keeps
        // onContextShowWallClick from reading a missing first wall.
        bottomSheetSketchBinding.lytWallView.setVisibility(getViewModel().getCurrentSketch().getAllWalls().isEmpty() ? View.GONE : View.VISIBLE);
        bottomSheetSketchBinding.lytWallView.setOnClickListener(v -> onContextShowWallClick());
        bottomSheetSketchBinding.lytRotate.setVisibility(getViewModel().getCurrentSketch().getAllWalls().isEmpty() ? View.GONE : View.VISIBLE);
        bottomSheetSketchBinding.lytRotate.setOnClickListener(v -> onContextRotateClick());
        bottomSheetSketchBinding.lytDelete.setOnClickListener(v -> onContextDeleteClick(finalIsFromDemoProject));
    }

    private void onContextRenameClick() {
        // This activity is the EditNameListener, so the result arrives in updateOnEditName.
        new RenameDialogFragment(getViewModel().getCurrentSketch(), this, getViewModel().getProjectUUID(), getViewModel().getCanvasUUID()).show(getSupportFragmentManager().beginTransaction(), "renameDialogFragmentTag");
    }

    private void onContextShowWallClick() {
        // dismissSketchBottomDrawer expects sketchBottomSheet to exist, which holds because these
        // handlers are only reachable from the menu it was built for.
        dismissSketchBottomDrawer();
        // The wall view opens on the first wall; the menu item is only visible when there is at
        // least one.
        WallModel walls = getViewModel().getCurrentSketch().getAllWalls().get(0);
        getViewModel().toWallView(walls, undoManager);
    }

    private void onContextRotateClick() {
        dismissSketchBottomDrawer();
        onRotateSketchPressed();
    }

    private void onRotateSketchPressed() {
        List<WallModel> sketchWalls = getViewModel().getCurrentSketch().getAllWalls();
        // Note references are resolved through the note repository, and references with no local
        // note are dropped.
        List<NoteModel> sketchNotes = getViewModel().getCurrentSketch().getReferences(MMModelType.NOTE).stream().map(sketchNote -> getViewModel().getNoteRepository().getLocalNote(sketchNote).component1()).filter(Objects::nonNull).collect(Collectors.toList());
        List<MMSolneZa> sketchPhotos = SketchExtKt.attachedPhotoMarkups(getViewModel().getCurrentSketch(), getViewModel().getSolneZaRepository());

        SketchTransformer sketchTransformer = new SketchTransformer(getViewModel().getCurrentSketch(), sketchWalls, sketchNotes, sketchPhotos, getViewModel().getSketchRepository());
        // The transformer rotates walls, notes and photos by -90 degrees and stores them through
        // the repositories; the sketch is then reloaded to pick up the stored result.
        sketchTransformer.rotate(-90f, getViewModel().getNoteRepository(), getViewModel().wallRepository, getViewModel().getSolneZaRepository());
        getViewModel().loadSketch();

        if (getViewModel().getCurrentSketch() == null) {
            return;
        }
        // The reloaded sketch is a new object, so the UI is bound again; undo history is cleared,
        // so the rotation and all earlier steps can no longer be undone.
        prepareDrawingUI();
        undoManager.removeAllActions();
        didChangeUndoStack();
        getBinding().planDrawView.initHandlers(getViewModel().getCurrentSketch());
        getBinding().planDrawView.invalidate();
    }

    private void onContextDeleteClick(boolean IsFromDemoProject) {
        dismissSketchBottomDrawer();
        // Demo sketches can't be deleted; a snackbar explains this instead of the confirmation
        // dialog.
        if (IsFromDemoProject) {
            makeSnackBar((ViewGroup) getBinding().getRoot().getParent(), getResources().getString(R.string.demo_project_restricted_action_message), false, null).show();
            return;
        }
        showDialogNotificationAction(MarkupMode.SKETCH);
    }


    /**
     * Builds a snack bar with the given message and an optional undo action.
     */
    protected CustomSnackBar makeSnackBar(ViewGroup parent, String messageText, boolean createAction, @Nullable Runnable actionPositiveCallback) {
        // Long duration, two lines at most, white 15 sp text on the snackbar background colour.
        CustomSnackBar bar = CustomSnackBar.make(parent, Snackbar.LENGTH_LONG).setBackgroundColor(ContextCompat.getColor(this, R.color.snack_bar_background)).setText(messageText).setTextSize(15).setMaxLines(2).setTextColor(ContextCompat.getColor(this, R.color.white));
        if (createAction) {
            // When createAction is true the callback must be non-null; tapping the upper-cased
            // undo label runs it and then dismisses the bar.
            bar.setAction(getString(R.string.undo).toUpperCase(Locale.getDefault()), ContextCompat.getColor(this, R.color.white), v -> {
                actionPositiveCallback.run();
                bar.dismiss();
            });
        }
        return bar;
    }

    private void showDialogNotificationAction(MarkupMode type) {
        try {
            ViewGroup wrapperView = (ViewGroup) getBinding().getRoot().getParent();
            BottomNotificationBinding binding = BottomNotificationBinding.inflate(getLayoutInflater(), wrapperView);
            BottomSheetDialog dualNotificationBottomDrawer = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            dualNotificationBottomDrawer.setContentView(binding.getRoot());
            if (DeviceUtils.isTabletDevice(this)) {
                // Tablets open the sheet fully expanded.
                dualNotificationBottomDrawer.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            dualNotificationBottomDrawer.show();

            // Name and warning text are filled only for sketches.
            if (type == MarkupMode.SKETCH && getViewModel().getCurrentSketch() != null) {
                binding.bodyLabel.setText(getViewModel().getCurrentSketch().getName());
                binding.actionLabel.setText(getString(R.string.ensure_deletion_of_x, getViewModel().getCurrentSketch().getName()));
            }

            binding.subtitleLabel.setText(getString(R.string.delete_0));
            binding.subtitleLabel.setTextColor(getResources().getColor(R.color.red, null));

            binding.titleLabel.setOnClickListener(v -> {
                dualNotificationBottomDrawer.dismiss();
            });

            // Delete saves the sketch and closes with result code 1001, SHOULD_SKETCH_BE_DELETED
            // set and the sketch UUID; this activity doesn't remove the sketch itself.
            binding.subtitleLabel.setOnClickListener(v -> {
                if (MarkupMode.SKETCH.equals(type)) {
                    getViewModel().saveSketch(getViewModel().getCurrentSketch(), isWallModified, true);
                    Intent intent = new Intent();
                    intent.putExtra("SHOULD_SKETCH_BE_DELETED", true);
                    intent.putExtra("SKETCH_ID", getViewModel().getCurrentSketch().getUUID());
                    setResult(1001, intent);
                    finish();
                }
                dualNotificationBottomDrawer.dismiss();
            });

        } catch (Exception e) {
            Logger.e(TAG, e);
            Log.e("DrawingViewFragment", "showDialogNotificationAction: Exception ", e);
        }
    }

    private void dismissSketchBottomDrawer() {
        // Requires sketchBottomSheet to have been created by showSketchBottomDrawer; the tablet
        // popup is only dismissed when it is showing.
        sketchBottomSheet.cancel();
        if (tabletSketchBottomDrawerWindow != null && tabletSketchBottomDrawerWindow.isShowing()) {
            tabletSketchBottomDrawerWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drawer is closed and walls deselected, so the sketch isn't saved or shown with a
        // stale selection.
        dismissBottomDrawer();
        if (getViewModel().getCurrentSketch() != null) {
            getViewModel().getCurrentSketch().deSelectAllWalls();
        }
    }

    private void updateScrollPositionBasedOnWall(WallModel wall) {
        CGPoint startPoint = wall.getStartPointModel().getCGPointF();
        CGPoint endPoint = wall.getEndPointModel().getCGPointF();
        // The endpoint with the larger y, lower on screen, is the one scrolled into view; with
        // equal y the start point is used.
        CGPoint point = (startPoint.y < endPoint.y) ? endPoint : startPoint;
        updateScrollPosition(point);
    }

    private void updateScrollPosition(CGPoint wallPoint) {
        // Any earlier wall scroll is undone first, so offsets don't add up over several taps.
        resetScroll();
        float padding = Dimensions.dpToPx(40);
        // The measurement area covers a third of the height, or half on a tablet in landscape,
        // plus 40 dp padding.
        float measurementLayoutHeight = DeviceUtils.isTabletDevice(this) ? height / (DeviceUtils.isLandscape(this) ? 2f : 3f) : height / 3f;
        float bottomMargin = measurementLayoutHeight + padding;
        float heightWithoutLayout = (height + getBinding().drawingScroller.getScrollY()) - bottomMargin;
        // Example: height 2000 on a phone gives 666.7, plus 120 px padding gives 786.7; with
        // scrollY 0 the visible part is 1213.3. A wall point at y 1500 with padding 50 at scale 1
        // gives 336 after the inner cast, then 336 after scaling.
        int scrollOffset = (int) ((int) (wallPoint.y + getViewModel().getCurrentSketch().getDrawViewPadding().y
                - heightWithoutLayout / getBinding().drawingScroller.getScale())
                * getBinding().drawingScroller.getScale());

        // Only offsets above 1 scroll and get stored, so a wall already in view causes no
        // movement.
        if (scrollOffset > 1) {
            getBinding().drawingScroller.scrollBy(0, scrollOffset);
            scrollOfSetForWall = scrollOffset;
        }
    }

    public void resetScroll() {
        // A negative stored offset is never scrolled back.
        if (scrollOfSetForWall < 0) {
            return;
        }
        getBinding().drawingScroller.scrollBy(0, -scrollOfSetForWall);
        scrollOfSetForWall = 0;
    }

    @Override
    public void onWallObjectTap(WallModel selectedWall, WallObject wallObject) {
        getViewModel().onWallObjectTap(selectedWall, wallObject);
    }

    @Override
    public void setObjectDraggingListener(boolean objectDragging) {
        isWallObjectDragged = objectDragging;
    }

    @Override
    public void onWallObjectLabelTap(WallModel selectedWall, Pair<WallObject, MeasurementLabelTouchPosition> selectedWallObject) {
        // A tap that hit no object label arrives as null and is ignored.
        if (selectedWallObject == null) {
            return;
        }
        // An open opening's sheet closes, as the input would lie under it. The object and its wall then
        // become the selection before the edit starts, so the edit applies to them.
        getViewModel().dismissWallObjectsBottomSheetDialog(true);
        getViewModel().setSelectedObject(selectedWallObject.first);
        getViewModel().setSelectedWallModel(selectedWall);
        getViewModel().onWallObjectLabelEdit(selectedWallObject.second);
    }

    public void doRefresh() {
        // Clears the tapped flag on the sketch and every object selection, then redraws.
        getViewModel().getCurrentSketch().setObjectTapped(false);
        getViewModel().deSelectAllObjects(false);
        getViewModel().setSelectedObject(null);
        getBinding().planDrawView.invalidate();
    }


    public void onDoorRotationChanged() {
        // The view only gets a rotation type when an object is selected.
        if (getViewModel().getSelectedObject() != null) {
            getBinding().planDrawView.setRotationTypeForDoor(getViewModel().getSelectedObject());
        }
    }

    @Override
    public void updateOnEditName(DataItem selectedMetaItemModel, String name, int editNameDuplicateCount) {
        // Only sketch renames are handled: the menu closes and both the sketch and the title take
        // the new name.
        if (selectedMetaItemModel instanceof MMSketch) {
            dismissSketchBottomDrawer();
            getViewModel().getCurrentSketch().setName(name);
            getBinding().meonNavigationBar.setTitleText(name);
        }
    }

    @Override
    public void cancelEditName() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned SKETCH_ID replaces the current sketch UUID before the reload, so the sketch
        // the child screen worked on is the one loaded.
        if (data != null) {
            String sketchId = data.getStringExtra("SKETCH_ID");
            if (sketchId != null) {
                getViewModel().setSketchUUID(sketchId);
            }
        }
        getViewModel().loadSketch();
        // Request 1002 rebuilds the drawing from new objects, so the undo history, whose steps
        // point at the replaced ones, is cleared; IS_SKETCH_MODIFIED defaults to false, and
        // without data the previous flag is kept.
        if (requestCode == 1002) {
            if (data != null) {
                isWallModified = data.getBooleanExtra("IS_SKETCH_MODIFIED", false);
            }
            prepareSketch();
            undoManager.removeAllActions();
            didChangeUndoStack();
            if (getViewModel().getCurrentSketch() != null && isWallModified) {
                if (WallModelExtKt.isSlopedRoom(getViewModel().getCurrentSketch().getAllWalls())) {
                    DrawingVMBottomActionBarExtKt.updateRoomHeightItem(getViewModel());
                } else {
                    DrawingVMBottomActionBarExtKt.updateRoomHeightItem(getViewModel());
                }
            }
        }
    }

    public void handleDropItem(int x, int y) {
        getViewModel().getCurrentSketch().deSelectAllWalls();
        // Drop coordinates are screen pixels and are converted to sketch view coordinates by
        // adding the scroll, dividing by the zoom and subtracting rlDraw's left padding. Example:
        // x 300, scrollX 100, scale 2 and padding 20 give 180.
        CGPoint touchedPoint = new CGPoint((x + getBinding().drawingScroller.getScrollX()) / getBinding().drawingScroller.getScale() - getBinding().rlDraw.getPaddingLeft(), (y + getBinding().drawingScroller.getScrollY()) / getBinding().drawingScroller.getScale() - getBinding().rlDraw.getPaddingTop());
        for (int i = 0; i < getViewModel().getCurrentSketch().getAllWalls().size(); i++) {
            // Walls are hit-tested in list order at the sketch zoom scale; the first wall hit at
            // its centre, an end or its body takes the measurement, and the loop stops there.
            WallTouchPos wallTouchPos = getViewModel().getCurrentSketch().getAllWalls().get(i).hitLineTest(touchedPoint, getViewModel().getCurrentSketch().getZoomScale());
            getViewModel().getCurrentSketch().setWallTapped(false);
            if (wallTouchPos == WallTouchPos.CENTER || wallTouchPos == WallTouchPos.START || wallTouchPos == WallTouchPos.END || wallTouchPos == WallTouchPos.WALL) {
                getViewModel().getCurrentSketch().getAllWalls().get(i).setWallState(WallState.MEASURED);

                if (measurementValue == null) {
                    return;
                }
                WallModel wallModel = getViewModel().getCurrentSketch().getAllWalls().get(i);
                // The constraints helper only runs the callback when the measurement is valid for
                // the wall width; the callback applies it as a laser reading and logs range and
                // rounded value.
                constraintsHelper.onValidWallWidth(mtMeasurementModel, () -> {
                    Integer wallLengthResId = wallModel.isDiagonal() ? R.string.measurementLength : R.string.wall_length;
                    getViewModel().handleLRFMeasurement(MeasurementLabelTouchPosition.WALL_WIDTH, mtMeasurementModel, false);
                    TealiumHelper.trackEvent("Measurement List", new DataLayerImpl("Drag & Drop", mtMeasurementModel.getUnit() + " - " + MeasurementUtils.getRange(mtMeasurementModel), (int) Math.round(mtMeasurementModel.getValue())).getData());
                });
                break;
            }
        }
        // Afterwards the view leaves measuring state, redraws, and wall objects are clamped again
        // because the wall length may have changed.
        getBinding().planDrawView.setMeasurementState(MeasurementState.NONE);
        getBinding().planDrawView.invalidate();
        updateWallObjectPosition();
    }


    public void handleWallUpdateUI(WallModel wallModelValue, double measuredValue, boolean scaleThePlan) {
        // A positive value on the only measured wall rescales the whole plan from that wall after
        // 50 ms; diagonals never do this and use constraint scaling instead, after which the room is fitted again.
        boolean isOnlyMeasuredWall = measuredValue > 0 && getViewModel().isOnlyMeasuredWall(wallModelValue, getViewModel().getCurrentSketch());

        if (isOnlyMeasuredWall && !wallModelValue.isDiagonal()) {
            new Handler().postDelayed(() -> {
                getBinding().planDrawView.scaleThePlan(wallModelValue, getBinding().drawingScroller);
            }, 50);
        } else {
            // Unrecorded: the length's undo step restores the walls it copied before the length, and its redo the scaled ones.
            UndoManager.runUnrecorded(getViewModel().getCurrentSketch().getUndoManager(), () -> WallModelUtils.scaleWithConstraint(getViewModel().getCurrentSketch().getAllWalls()));
            // The walls' saved start and end points, which place openings, follow the moved corners.
            getViewModel().getCurrentSketch().getAllWalls().forEach(WallModel::updateWallPoints);
            SketchExtKt.calculateEstimatedWallLength(getViewModel().getCurrentSketch());
            checkSketchForBracketedWalls();
            getBinding().planDrawView.fitRoomToView(getBinding().drawingScroller);
        }

        ICoordinateSystem cs = Measr.getMmCordinateSystemprovider().getCoordinateSystem();
        // The border is given in pixels and converted to sketch units.
        float borderSize = cs.getUCFloat(getResources().getDimensionPixelSize(R.dimen.border_size));

        PointF rawSize = getViewModel().getCurrentSketch().getRawSize();
        float sketchWidth = rawSize.x;
        float sketchHeight = rawSize.y - 2 * borderSize;
        UCSize roomSize = cs.getUCRect(getViewModel().getCurrentSketch().getRoomCGRect()).size;

        // The canvas grows to a square once the room no longer fits within the raw size minus
        // borders. Example: border 10 and raw 500 by 500 leave 480 of height; a 490 by 300 room
        // gives max size 490 plus 10 plus 20, so 520 by 520.
        if ((roomSize.getWidth() > sketchWidth - 2 * borderSize) || (roomSize.getHeight() > sketchHeight)) {
            float maxSize = (float) Math.max(roomSize.getWidth(), roomSize.getHeight()) + borderSize + 20;
            // The resize is registered with undo, and the plan is rescaled 50 ms after the canvas
            // has its new size.
            getViewModel().getCurrentSketch().setRawSizeWithUndoAction(maxSize, maxSize);
            setCanvasSize();

            new Handler().postDelayed(() -> {
                getBinding().planDrawView.scaleThePlan(wallModelValue, getBinding().drawingScroller);
                checkSketchForBracketedWalls();
            }, 50);
        }

        getBinding().planDrawView.invalidate();
    }

    private void focusCenterOnView(final View view) {
        if (view != null) {
            // Posted so the view has been laid out; the scroll puts its centre in the middle of
            // the screen. Example: view width 4000 and screen width 1080 scroll 1460 to the right.
            view.post(() -> {
                int viewCenterX = view.getWidth() / 2;
                int viewCenterY = view.getHeight() / 2;
                int scrollX = viewCenterX - width / 2;
                int scrollY = viewCenterY - height / 2;
                getBinding().drawingScroller.smoothScrollBy(scrollX, scrollY);
            });
        }
    }

    public void saveSketchOnBack() {
        // Raised first so onStop, which runs after finish, doesn't save again.
        isBackPressed = true;
        if (getViewModel().getCurrentSketch() != null) {
            if (getViewModel().getCurrentSketch().wallReferences().isEmpty()) {
                cancelDrawingViewElement();
                return;
            }
        } else {
            finish();
            return;
        }

        // Notes and photo markups are moved back inside the sketch bounds before saving.
        getViewModel().getCurrentSketch().assertAttachableElementsPlacedInBounds(getViewModel().getNoteRepository(), getViewModel().getSolneZaRepository());

        getViewModel().saveSketch(getViewModel().getCurrentSketch(), isWallModified, true);
        // Zoom is set back to 1 after the save call.
        getViewModel().getCurrentSketch().setZoomScale(1);

        Intent resultIntent = new Intent();
        // The result reports a change when anything can still be undone or walls were flagged as
        // modified, and passes the sketch UUID with result code 1001.
        resultIntent.putExtra("IS_SKETCH_MODIFIED", undoManager.canUndo() || isWallModified);
        resultIntent.putExtra("SKETCH_ID", getViewModel().getCurrentSketch().getUUID());
        setResult(1001, resultIntent);
        finish();
    }

    private void dismissBottomDrawer() {
        // Besides clearing the flag, the measurement layout margin is reset to 0 through
        // setMeasurementLayoutPosition.
        isBottomDrawerVisible = false;
        setMeasurementLayoutPosition(false, getBinding().wallObjectBottomDrawer.getRoot());
        getBinding().planDrawView.invalidate();
    }

    public void checkSketchForBracketedWalls() {
        if (getViewModel().getCurrentSketch() != null) {
            // Bracketed walls show the info button in the navigation bar and raise the bracket
            // info dialog event; otherwise the button is hidden.
            if (getViewModel().isBracketed(getViewModel().getCurrentSketch())) {
                getBinding().meonNavigationBar.showCustomButton();
                getViewModel().sendShouldShowBracketInfoDialogEvent();
            } else {
                getBinding().meonNavigationBar.hideCustomButton();
            }
        }
    }

    @Override
    protected KClass<DrawingViewModel> provideVMClass() {
        // DrawingViewModel is returned as a Kotlin KClass, the type this override requires.
        return JvmClassMappingKt.getKotlinClass(DrawingViewModel.class);
    }

    public void setHintDialogPermission(boolean isShow) {
        // Passed straight to the view model.
        getViewModel().setHintDialogPermission(isShow);
    }


}
