/*
 * Hosts the wall editor for one sketch: a pager shows one WallDrawView per wall, and the user sets
 * wall length and height, places and measures doors, windows and universal wall objects, and
 * shapes roof slopes. Values arrive by typing, by dragging an item from the measurement list onto
 * a label, or as Bluetooth laser readings. Shared state sits in WallViewModel (all walls, selected
 * wall, selected object, undo manager) and in activity fields such as
 * measurementLabelTouchPosition, which names the label the next value goes to, and
 * isRoofSlopeInEditMode. Pager pages report their WallDrawView back through the sendCallBack… and
 * initializeWallDrawView callbacks, and most edits run inside an undo group, then
 * viewModel.saveWall, loadAllWalls and onWallModelChanged to redraw. On exit every wall is saved
 * with zoom reset, and the sketch id plus a modified flag are returned as result 1002.
 */
package com.bosch.ptmt.cysano.ui.wall;

import android.app.Activity.ScreenCaptureCallback;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.icu.text.DecimalFormatSymbols;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.app.lib.ext.widget.BoschTextFieldExtKt;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cysano.adapter.MeasurementListAdapter;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction;
import com.bosch.ptmt.cysano.databinding.ActivityWallViewBinding;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.GeometricEntity;
import com.bosch.ptmt.cysano.model.GeometricEntityKt;
import com.bosch.ptmt.cysano.model.GeometricShape;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectPositionChangeListener;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.roofslope.MinMax;
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType;
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeUtilsKt;
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeValidatorKt;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.converter.MTMeasurementConverter;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.bosch.ptmt.cysano.pdf.base.DrawingHelpers;
import com.bosch.ptmt.cysano.pdf.base.ElementFactory;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.ToolViewController;
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType;
import com.bosch.ptmt.cysano.ui.measurementReadout.DrawerHost;
import com.bosch.ptmt.cysano.ui.measurementReadout.MeasurementReadOutDrawerSetupKt;
import com.bosch.ptmt.cysano.ui.measurementReadout.TtsBridge;
import com.bosch.ptmt.cysano.ui.view.LocaleAwareDecimalInputEditText;
import com.bosch.ptmt.cysano.ui.view.MeasurementsListView;
import com.bosch.ptmt.cysano.ui.view.wallview.WallBaseViewExtKt;
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView;
import com.bosch.ptmt.cysano.ui.view.wallview.WallViewRoomPreview;
import com.bosch.ptmt.cysano.ui.viewpager.CustomViewPagerAdapter;
import com.bosch.ptmt.cysano.ui.wall.undo.WallUndoVMExtKt;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.BottomDrawerManager;
import com.bosch.ptmt.cysano.utils.BracketInfoPopup;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.KeyBoardUtils;
import com.bosch.ptmt.cysano.utils.MathUtils;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.NumberUtil;
import com.bosch.ptmt.cysano.utils.OnItemChangedListener;
import com.bosch.ptmt.cysano.utils.OnPageChangeAdapter;
import com.bosch.ptmt.cysano.utils.OnViewportChangedListener;
import com.bosch.ptmt.cysano.utils.TextResolver;
import app.util.UndoManager;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;
import com.bosch.ptmt.cysano.utils.WallModelExtKt;
import com.bosch.ptmt.cysano.utils.WallObjectExtKt;
import com.bosch.ptmt.cysano.utils.WallObjectsDataValidator;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.pdfjet.PDF;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements many listener interfaces so that clicks, keyboard actions, measurement-list drag and
 * drop, Bluetooth readings, undo notifications, viewport changes and wall-object moves all arrive
 * at this one object. Intent extras are read in onCreate, and the SKETCH_RAW_SIZE array is indexed
 * there without a null check, so a launching caller must supply it.
 */
public class WallViewActivity extends Hilt_WallViewActivity implements View.OnClickListener, MeasurementListInteraction, IBTDeviceManager.OnBTDeviceListener, LocaleAwareDecimalInputEditText.OnInputValueEdited, TextView.OnEditorActionListener, CustomViewPagerAdapter.WallDrawViewCallBackFromAdapter, UndoManager.UndoManagerDidCloseUndoGroupNotification, OnItemChangedListener<WallModel>, OnViewportChangedListener, WallObjectPositionChangeListener {
    /**
     * Intent extra keys read in onCreate; the modified flag is read under the literal key
     * "IS_SKETCH_MODIFIED", which is also the key used for the result sent back in
     * onBackButtonPressed.
     */
    public static final String KEY_SKETCH_ID = "sketch_identifier";
    public static final String KEY_WALL_LENGTH = "wall_length";
    public static final String KEY_WALL_ID = "wall_identifier";
    public static final String KEY_FROM_SKETCH = "from_sketch";
    public static final String SKETCH_RAW_SIZE = "sketch_raw_size";
    private static final String TAG = "WallViewActivity";
    /**
     * Returned by getMeasurementFrom when the measurement or its value is null, so callers can
     * tell a missing reading from a real one.
     */
    private static final double UNKNOWN = -1.0;
    /**
     * Singleton read at every conversion, so the base unit and decimal places come from its
     * current state each time rather than from a copy taken at startup.
     */
    private final Settings settings = LocalSettings.getInstance();

    /**
     * Handed to the view model in onCreate; after that every undo call here goes through
     * viewModel.getUndoManager().
     */
    @Inject
    UndoManager undoManager;
    @Inject
    TextResolver textResolver;
    /**
     * Width and height of the sketch, used in onCreate to build a sketch rectangle centred on the
     * origin.
     */
    float[] sketchRawSize;
    protected WallViewModel viewModel;
    protected boolean isHighDensityDisplay;
    /**
     * Index of the wall page in the pager; updateViewPager returns at once when asked for this
     * same index, so it must always match the page actually selected.
     */
    private int position = 0;
    private boolean isFromSketch;

    @Nullable
    private BottomDrawerManager bottomDrawerManager;
    @Nullable
    private BottomDrawerManager roofSlopeTypeBottomDrawer;
    protected ActivityWallViewBinding binding;

    /**
     * Names the label the next typed, dropped or Bluetooth value is applied to; most apply paths
     * reset it to NONE afterwards, except ROOF_SLOPE_WALL_DISTANCE, which is kept so the
     * wall-distance input and its error state survive.
     */
    protected MeasurementLabelTouchPosition measurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE;

    /**
     * Holds the full list last loaded by filterLineDistanceMeasurements before it is narrowed for
     * display.
     */
    private List<MTMeasurement> filterMTMeasurementList = new ArrayList<>();
    /**
     * Set by onBackButtonPressed so that onStop saves with exited=false; onStop clears it again on
     * that path.
     */
    private boolean backClicked = false;
    /**
     * Runs the given action only when a width or height passes the wall constraints, so every
     * apply path that goes through it may silently do nothing for an out-of-range value.
     */
    private WallModelConstraints.Helper constraintsHelper;
    /**
     * Roof slope type chosen in the type drawer; it is reloaded from the wall's current slope each
     * time the drawer opens.
     */
    private RoofSlopeType selectedRoofSlopeType = RoofSlopeType.SINGLE_HEIGHT;
    protected WallDrawView wallDrawView;
    /**
     * True while the number input is editing a roof slope point; addMeasureInput,
     * onMeasurementItemDrop and onMeasurement then write into the slope edit drawer instead of the
     * wall.
     */
    private boolean isRoofSlopeInEditMode = false;
    /**
     * Side (left, right) or bottom of the selected slope point that the edit drawer currently
     * reads and writes.
     */
    private MeasuredType selectedRoofSlopeMeasureType = MeasuredType.left;
    @Nullable
    private BottomDrawerManager editRoofSlopeBottomDrawerManager;
    /**
     * One third of the display height, set in onCreate and used as the height of the slope point
     * edit drawer.
     */
    private int bottomDrawerHeight = 0;
    @Nullable
    private GeometricEntity tempGeometricEntity;

    @Nullable
    private BracketInfoPopup bracketInfoPopup;

    @Nullable
    private ScreenCaptureCallback screenCaptureCallback;

    /**
     * Every drag event first runs the label hit test so the label under the finger is highlighted
     * while dragging. STARTED hides the dragged view, clears its right and bottom constraints and
     * closes any open input; DROP re-anchors the view and applies the dragged measurement; ENDED
     * shows the view again when no drop made it visible. It returns true for every event so the
     * view keeps receiving the rest of the drag.
     */
    private final View.OnDragListener constraintsViewDropListener = (view, dragEvent) -> {
        int action = dragEvent.getAction();

        handleSelectedLabel((int) dragEvent.getX(), (int) dragEvent.getY());

        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                View vDragged = (View) dragEvent.getLocalState();
                vDragged.setVisibility(View.INVISIBLE);
                cleanConstraints(dragEvent);
                dismissInputLayoutOnWallViewChanged();
                break;
            case DragEvent.ACTION_DROP:
                anchorDroppedItem(view, dragEvent);
                handleDropItem((int) dragEvent.getX(), (int) dragEvent.getY());
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                View draggedView = (View) dragEvent.getLocalState();
                if (draggedView.getVisibility() == View.INVISIBLE) {
                    draggedView.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    };
    /**
     * Set only by the previous and next buttons; onWallModelChanged then draws the room preview
     * once and clears it.
     */
    private boolean isWallChanged = false;

    /**
     * Starts from the caller's flag, becomes true on roof slope changes or when the undo stack has
     * actions at back or page change, and is returned to the caller on exit.
     */
    private boolean isWallModified;

    protected Float highDensityDisplayPadding = 100f;
    protected Float lowDensityDisplayPadding = 60f;
    /**
     * Display height in pixels from onCreate; drawer heights are derived from it.
     */
    protected int displayHeightPx;

    /**
     * Value of the measurement most recently dragged or dropped; handleDropItem applies it and
     * writes it into the input field afterwards, and it is not cleared after use.
     */
    private Double measureValue;


    /**
     * Called by the base activity when it pauses; forwards to the view model so the readout drawer
     * state is dismissed.
     */
    @Override
    protected void onActivityPauseDrawer() {
        if (viewModel != null) {
            viewModel.onDismiss();
        }
    }

    /**
     * Returns false until the view model exists; otherwise the view model decides, using the
     * connected device name, whether it accepts the reading for the drawer.
     */
    @Override
    protected boolean onMeasurementReadOutForDrawer(double measurementValue, MTMeasurementMode measurementMode) {
        if (viewModel == null) return false;
        return viewModel.onMeasurementReceived(btDeviceMgr.getConnectedDeviceName(), measurementValue, measurementMode);
    }

    private CustomViewPagerAdapter pagerAdapter;
    private MTMeasurementConverter mtConverter;
    private String sketchIdentifier;
    /**
     * Cleared on every page change and set on configuration changes.
     */
    boolean bracketsAlreadyVerified;

    public boolean isBracketsAlreadyVerified() {
        return bracketsAlreadyVerified;
    }

    public void setBracketsAlreadyVerified(boolean bracketsAlreadyVerified) {
        this.bracketsAlreadyVerified = bracketsAlreadyVerified;
    }

    /**
     * Order matters here: the view model and its undo manager must exist before setWallData, which
     * applies the wall length through them, and the bundle must be read before the sketch
     * rectangle is built from sketchRawSize.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge must be enabled before super.onCreate; adjustPaddings then keeps content
        // clear of the system bars.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(WallViewModel.class);
        viewModel.setUndoManager(undoManager);

        // Remove any fragments still held by the fragment manager
        clearFragmentManagerState();

        // Built after the stale fragments are removed and before any input can be applied, since
        // every width or height validation goes through it.
        constraintsHelper = new WallModelConstraints.Helper(this);

        binding = ActivityWallViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adjustPaddings();

        // Defaults used when the intent carries no extras; with no wall id, no wall is selected
        // and setWallData is skipped.
        double wallLength = 0.0;
        String wallIdentifier = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wallLength = bundle.getDouble(KEY_WALL_LENGTH);
            wallIdentifier = bundle.getString(KEY_WALL_ID);
            sketchIdentifier = bundle.getString(KEY_SKETCH_ID);
            isFromSketch = bundle.getBoolean(KEY_FROM_SKETCH);
            isWallModified = bundle.getBoolean("IS_SKETCH_MODIFIED");
            sketchRawSize = bundle.getFloatArray(SKETCH_RAW_SIZE);
        }


        mtConverter = new MTMeasurementConverterImpl();

        // Builds an origin at minus half the raw size so the sketch rectangle is centred on 0,0;
        // for a raw size of 800 by 600 the origin is -400,-300 and the rectangle spans -400..400
        // by -300..300.
        UCPoint origin = UCPoint.Make(-sketchRawSize[0], -sketchRawSize[1]);
        origin = UCPoint.Make((origin.x / 2), (origin.y / 2));
        UCRect sketchRect = UCRect.Make(origin, UCSize.Make(sketchRawSize[0], sketchRawSize[1]));

        viewModel.setSketchOriginX(sketchRect.origin.x);
        viewModel.setSketchOriginY(sketchRect.origin.y);

        // The wall is looked up by id; only when it exists is it selected and given the passed
        // length through setWallData.
        if (wallIdentifier != null) {
            WallModel wall = (WallModel) viewModel.wallRepository.getWall(wallIdentifier).component1();
            if (wall != null) {
                viewModel.setSelectedWall(wall);
                setWallData(wallLength);
            }
        }

        // Reads the sketch named by sketchIdentifier, so this must follow the bundle parsing
        // above.
        initNavigationBar();

        super.initializeUnitDisplayElements(binding.getRoot());
        setupInputFields();
        setActionsForElements();

        binding.wallInterface.setOnDragListener(constraintsViewDropListener);

        // Undo from the button passes true so the undone change is scrolled into view; redo takes
        // no such flag.
        binding.undoRedoLayout.setup(
                viewModel.getUndoManager(),
                () -> onUndo(true),
                this::onRedo
        );

        // Registers for group-close notifications so the undo and redo buttons can follow the undo
        // stack.
        viewModel.getUndoManager().registerDidCloseUndoGroupNotification(this);

        binding.bleIconLyt.flBluetoothConnect.setVisibility(View.VISIBLE);

        toolViewController = new ToolViewController(this, binding.bleIconLyt, btDeviceMgr, binding.infoBannerView);

        // When the navigation bar size reported has zero height, the wall draft is shifted up by
        // half the navigation bar height; for a bar of 96 px the offset is -48, otherwise it is 0.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            Point size = DeviceUtils.getNavigationBarSize(getApplicationContext());
            int height = DeviceUtils.getNavigationBarHeight(getApplicationContext(), true);
            if (viewModel.getSelectedWall() != null) {
                viewModel.getSelectedWall().setDraftOffset(0, size.y == 0 ? -height / 2f : 0f);
            }

        });

        // Sets position before the adapter is built, so the delayed setCurrentItem below lands on
        // the requested wall.
        prepareWallInfo(viewModel.getSelectedWall());

        // Swiping is off, so wall changes go through the previous and next buttons, which save the
        // outgoing wall and reset drawers in updateViewPager.
        binding.wallContentView.pager.setSwipeEnabled(false);

        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), viewModel.getAllWalls());
        pagerAdapter.setWallDrawViewCallBackFromAdapter(this);
        binding.wallContentView.pager.setAdapter(pagerAdapter);

        // A page change saves and swaps the selected wall, redraws the mini map and updates the
        // arrows to the new index.
        binding.wallContentView.pager.addOnPageChangeListener(new OnPageChangeAdapter() {
            @Override
            public void onPageSelected(int position) {
                updateViewPager(position);
                onWallModelChanged();
                setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
            }
        });
        binding.wormDotsIndicator.setViewPager(binding.wallContentView.pager);
        // Waits 25 ms for the pager to attach its pages before selecting the wall; since position
        // already holds this index, the updateViewPager call returns at once and the switch itself
        // comes from setCurrentItem.
        binding.wallContentView.pager.postDelayed(() -> {
            binding.wallContentView.pager.setCurrentItem(position, true);
            updateViewPager(position);
            setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
        }, 25);
        Point socreenSize = new Point();
        DeviceUtils.getDisplaySize(this, socreenSize);
        displayHeightPx = socreenSize.y;
        // One third of the screen height, for example 800 px on a 2400 px display.
        bottomDrawerHeight = displayHeightPx / 3;
        bottomDrawerManager = new BottomDrawerManager(binding.wallObjectBottomDrawer.getRoot());
        roofSlopeTypeBottomDrawer = new BottomDrawerManager(binding.bottomsheetRoofSlope.getRoot());
        editRoofSlopeBottomDrawerManager = new BottomDrawerManager(binding.roofSlopeValueEditBottomDrawer.getRoot());
        // Opens wall details only when a page has reported its draw view and a wall is selected.
        binding.createWallObject.setOnClickListener(view -> {
            if (wallDrawView != null && viewModel.getSelectedWall() != null) {
                showWallBottomDrawer(wallDrawView);
            }
        });

        bracketInfoPopup = new BracketInfoPopup(this);

        binding.meonNavigationBar.setOnCustomButtonClickListener(v -> bracketInfoPopup.showPopup(true));

        // The mini map fades out whenever the add-object button is hidden, so both appear and
        // disappear together.
        binding.createWallObject.setOnVisibilityChangedListener(visibility -> {
            boolean isVisible = visibility == View.VISIBLE;
            binding.wallMapViewContainer.setAlpha(isVisible ? 1f : 0f);
        });

        View anchorView = getWindow().getDecorView().getRootView();

        // Detects the soft keyboard by comparing the root view height with the bottom of the
        // visible frame: a gap above 15 % hides the add-object button, for example 900 px on a
        // 2400 px root is above 360. It always returns true so the draw continues.
        anchorView.getViewTreeObserver().addOnPreDrawListener(() -> {
            Rect r = new Rect();
            anchorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = anchorView.getHeight();
            int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) { // keyboard open
                binding.createWallObject.setVisibility(View.GONE);
            }
            return true;
        });
        initRoofSlopeEditingBottomDrawer();
        initCallbacks();
        registerClickListeners();
        // Navigation requests from the view model are carried out with this activity as the
        // context.
        viewModel.getNavigateLiveData().observe(this, it -> {
            it.goTo(this);
        });
        initObservers();
        initScreenCaptureCallback();
        // Applied once at creation; the secure flag is never cleared later in this activity.
        preventScreenshotsWhenProExportDisabled();
        checkForBracketedWall();
        // Density above 3 selects the high-density case.
        isHighDensityDisplay = (Dimensions.getDeviceDensity(getResources()) > 3);
    }

    /**
     * Sets up the readout drawer after onCreate, when binding and view model exist; the host hands
     * over the input container and undo layout as suppliers, so they are looked up when the drawer
     * needs them.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        MeasurementReadOutDrawerSetupKt.setupMeasurementReadOutDrawer(
                this,
                viewModel,
                new TtsBridge(this::getSpeaker, this::isTextToSpeechPresent),
                new DrawerHost(
                        () -> binding.getRoot().findViewById(com.bosch.ptmt.cysano.R.id.container_input_measurement_list),
                        () -> Collections.singletonList(binding.undoRedoLayout)
                )
        );
    }

    /**
     * Repeats itself through post until the draw view has been laid out, then updates the bracket
     * button; with no draw view yet it updates at once from the selected wall alone.
     */
    private void checkForBracketedWall() {
        if (wallDrawView == null) {
            updateCustomButtonVisibility();
            return;
        }
        wallDrawView.post(() -> {
            if (!wallDrawView.isLaidOut()) {
                checkForBracketedWall();
            } else {
                updateCustomButtonVisibility();
            }
        });
    }

    /**
     * The info button in the navigation bar is shown only for a selected wall that is bracketed.
     */
    private void updateCustomButtonVisibility() {
        if (viewModel.getSelectedWall() != null && WallModelExtKt.isBracketed(viewModel.getSelectedWall())) {
            binding.meonNavigationBar.showCustomButton();
        } else {
            binding.meonNavigationBar.hideCustomButton();
        }
    }

    /**
     * Only from API 34; on a captured screenshot it opens the share dialog titled with the 1-based
     * wall number (the wall at index 2 is shown as 3) unless the user chose not to see it again.
     * Registration happens in onStart.
     */
    private void initScreenCaptureCallback() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            screenCaptureCallback = new ScreenCaptureCallback() {
                @Override
                public void onScreenCaptured() {
                    if (!viewModel.appSharedPreference.isDoNotShowShareDialogTapped()) {
                        viewModel.openShareDialog(getString(com.bosch.ptmt.cysano.R.string.formatted_wall_number, String.valueOf(viewModel.getAllWalls().indexOf(viewModel.getSelectedWall()) + 1)), BottomSheetType.CAPTURE_SCREENSHOT_SHARE);
                    }
                }
            };
        }
    }

    /**
     * Sets FLAG_SECURE, which blocks screenshots, unless this is a debug or QA build with
     * screenshots enabled, or the export pro feature is on.
     */
    private void preventScreenshotsWhenProExportDisabled() {
        boolean canTakeScreenshot = viewModel.buildConfigWrapper.isDebugOrQA()
                && LocalSettings.getInstance().isScreenshotEnabled();
        if (!canTakeScreenshot && !viewModel.featureManager.getExportProFeature().isEnabled()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }

    private void initObservers() {
        WallViewActivityExtKt.initObservers(this, this);
        viewModel.getTakeScreenshot().observe(this, (Unit it) -> {
            captureScreenshot();
        });
    }

    /**
     * With the export pro feature the plain coordinator layout is captured; without it a watermark
     * is drawn over the wall container at offset 0,0. In both paths an IOException while turning
     * the bitmap into a URI is rethrown as a RuntimeException.
     */
    private void captureScreenshot() {
        if (viewModel.featureManager.getExportProFeature().isEnabled()) {
            viewModel.getScreenshotManager().captureScreenshotAsync(this, binding.wallViewCoordinatorLayout, bitmap -> {
                try {
                    viewModel.shareImage(getString(com.bosch.ptmt.cysano.R.string.share_screenshot), BitmapUtils.convertBitmapToUri(this, bitmap));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return null;
            });
        } else {
            viewModel.getScreenshotManager().captureScreenshotWithWatermarkAsync(
                    this,
                    binding.wallViewCoordinatorLayout,
                    binding.wallViewContainer,
                    com.bosch.ptmt.cysano.R.drawable.ic_watermark,
                    0, 0,
                    bitmap -> {
                        try {
                            viewModel.shareImage(getString(com.bosch.ptmt.cysano.R.string.share_screenshot), BitmapUtils.convertBitmapToUri(this, bitmap));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                        return null;
                    });
        }
    }

    /**
     * Because edge-to-edge lets content draw behind the system bars, the content root is padded by
     * the bar insets; the insets are returned unconsumed so child views still receive them.
     */
    private void adjustPaddings() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });
    }

    private void registerClickListeners() {
        binding.bleIconLyt.flBluetoothConnect.setOnClickListener(this);
        binding.imgDimBackground.setOnClickListener(this);
        binding.wallMapViewContainer.setOnClickListener(this);
        binding.bleIconLyt.flBluetoothConnect.setOnClickListener(this);
        binding.previousWallButton.setOnClickListener(this);
        binding.nextWallButton.setOnClickListener(this);
    }

    /**
     * Routes system back to the same layered handling as the navigation bar's start button.
     */
    private void initCallbacks() {
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                onBackButtonPressed();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Uses the sketch name as title, or an empty title when the sketch cannot be loaded.
     */
    private void initNavigationBar() {
        String title = "";

        MMSketch sketch = (MMSketch) viewModel.sketchRepository.getLocalSketch(sketchIdentifier).component1();
        if (sketch != null) {
            title = sketch.getName();
        }


        binding.meonNavigationBar.setTitleText(title);

        binding.meonNavigationBar.setOnStartButtonClickListener(v -> onBackButtonPressed());

        ImageViewCompat.setImageTintList(binding.meonNavigationBar.getShareBtn(), ColorStateList.valueOf(ContextCompat.getColor(this, com.bosch.ptmt.cysano.R.color.black)));
        // Titles the share dialog with the selected wall's 1-based position in the wall list.
        binding.meonNavigationBar.setOnShareMenuButtonClickListener(v -> {
            String wallNumber = getString(com.bosch.ptmt.cysano.R.string.formatted_wall_number, String.valueOf(viewModel.getAllWalls().indexOf(viewModel.getSelectedWall()) + 1));
            viewModel.openShareDialog(wallNumber, BottomSheetType.TOOLBAR_ICON_SHARE);
        });
    }

    /**
     * Copies the base unit and start and end points into point models and loads the wall's objects
     * from the three repositories. The length is applied without undo registration so the initial
     * setup cannot be undone, and a stored positive height measurement is copied onto the wall's
     * measured height.
     */
    private void setWallData(double wallDimension) {
        if (viewModel.getSelectedWall() == null) {
            return;
        }

        viewModel.getSelectedWall().setUnit(settings.getBaseUnit());

        float[] startPoint = viewModel.getSelectedWall().getStartPoint();
        viewModel.getSelectedWall().setStartPointModel(new PointModel(Measr.uiHelper.getConverter().toCGPoint(UCPoint.Make(startPoint[0], startPoint[1]))));

        float[] endPoint = viewModel.getSelectedWall().getEndPoint();
        viewModel.getSelectedWall().setEndPointModel(new PointModel(Measr.uiHelper.getConverter().toCGPoint(UCPoint.Make(endPoint[0], endPoint[1]))));
        viewModel.getSelectedWall().addWallObjects(viewModel.getDoorRepository(), viewModel.getWindowRepository(), viewModel.getUniversalWallObjectRepository());

        UndoManager.executeWithoutUndoRegistration(viewModel.getUndoManager(), () -> WallUndoVMExtKt.onSetWallLength(viewModel, viewModel.getSelectedWall(), viewModel.getUndoManager(), wallDimension, false, viewModel.getSelectedWall().getWallState(), viewModel.getSketchModel()));

        if (viewModel.getSelectedWall().getMtMeasurementHeight() != null && viewModel.getSelectedWall().getMtMeasurementHeight().getValue() > 0) {
            double measureValue = viewModel.getSelectedWall().getMtMeasurementHeight().getValue();
            viewModel.getSelectedWall().setMeasureHeight(measureValue);
        }
    }

    /**
     * Removes fragments the fragment manager kept from a previous instance so the pager adapter
     * creates fresh pages; commitNowAllowingStateLoss runs synchronously, so the removal is done
     * before the adapter is set.
     */
    private void clearFragmentManagerState() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        
        if (!fragments.isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Loads all walls, then picks the start page: 0 when opened from the sketch, otherwise the
     * index of the wall with the matching identifier. Without a sketch or without a match,
     * position keeps its current value.
     */
    private void prepareWallInfo(WallModel wallModel) {
        viewModel.loadAllWalls();
        int i;

        if (viewModel.getSketchModel() == null) {
            return;
        }

        if (isFromSketch) {
            position = 0;
            return;
        }
        for (i = 0; i < viewModel.getAllWalls().size(); i++) {
            if (wallModel != null && wallModel.getIdentifier().equals(viewModel.getAllWalls().get(i).getIdentifier())) {
                position = i;
            }
        }
    }

    /**
     * The three fractional fields and the decimal field forward keyboard DONE to onEditorAction,
     * and their taps and the done buttons reach onClick.
     */
    private void setActionsForElements() {
        measurementEditText.setOnEditorActionListener(this);
        feetEditText.setOnEditorActionListener(this);
        inchEditText.setOnEditorActionListener(this);
        fractionEditText.setOnEditorActionListener(this);
        binding.valueInputLayout.input.setOnClickListener(this);
        binding.fractionalValueInputLayout.input1.setOnClickListener(this);
        binding.fractionalValueInputLayout.input2.setOnClickListener(this);
        binding.fractionalValueInputLayout.input3.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        binding.lytNumberPicker.imgBackward.setOnClickListener(this);
        binding.lytNumberPicker.imgForward.setOnClickListener(this);
        binding.lytNumberPicker.txtDone.setOnClickListener(this);
        binding.valueInputLayout.imgDone.setOnClickListener(this);
        binding.fractionalValueInputLayout.imgOk.setOnClickListener(this);
    }

    /**
     * Hit-tests in priority order: object measurement labels, then the wall-height area on the
     * left, otherwise clears the selection. It also attaches the undo manager to the selected wall
     * so edits made after the drop are recorded.
     */
    private void handleSelectedLabel(int xCoordinate, int yCoordinate) {
        if (wallDrawView != null && viewModel.getSelectedWall() != null) {
            Pair<WallObject, MeasurementLabelTouchPosition> rectTouchArea = wallDrawView.computeMeasurementRectTouchArea(CGPoint.Make(xCoordinate, yCoordinate), viewModel.getSelectedWall());
            if (rectTouchArea != null) {
                wallDrawView.setSelectedMeasurementLabel(rectTouchArea);
            } else if (wallDrawView.computeLeftRectTouchArea() != null && wallDrawView.computeLeftRectTouchArea().contains(xCoordinate, yCoordinate)) {
                wallDrawView.setSelectedMeasurementLabel(Pair.create(null, MeasurementLabelTouchPosition.WALL_HEIGHT));
            } else {
                wallDrawView.setSelectedMeasurementLabel(null);
            }

            viewModel.getSelectedWall().setUndoManager(viewModel.getUndoManager());
            wallDrawView.invalidate();
        }
    }

    /**
     * A drop on the wall-height area applies the dragged value as height to all walls in one undo
     * group, only after height validation; a drop on an object label updates that object's
     * measurement. Both need mtMeasurementModel set by the drag and re-read the measurement from
     * the repository. The label selection is cleared and measureValue written into the input on
     * every path.
     */
    private void handleDropItem(int xCordinate, int yCordinate) {
        if (wallDrawView != null && viewModel.getSelectedWall() != null) {
            RectF wallLabelArea = wallDrawView.computeLeftRectTouchArea();
            if (viewModel.getSelectedWall() != null) {
                if (wallLabelArea != null && wallLabelArea.contains(xCordinate, yCordinate)) {
                    if (mtMeasurementModel != null && mtMeasurementModel.getUUID() != null) {
                        MTMeasurement measurement = (MTMeasurement) viewModel.measurementRepository.getMeasurement(mtMeasurementModel.getUUID()).component1();
                        if (measurement != null) {
                            constraintsHelper.onValidWallHeight(measurement, () -> {
                                viewModel.getUndoManager().beginUndoGrouping();

                                viewModel.getAllWalls().forEach(wall ->
                                        WallUndoVMExtKt.onSetHeightToWall(viewModel, wall, measureValue, measurement, viewModel.getUndoManager())
                                );

                                WallUndoVMExtKt.onSetHeightToWall(viewModel, viewModel.getSelectedWall(), measureValue, measurement, viewModel.getUndoManager());

                                viewModel.updateWallsOnMeasuredHeight(viewModel.getAllWalls(), measureValue, viewModel.getSelectedWall(), measurement);

                                viewModel.getUndoManager().endUndoGrouping();
                                onWallModelChanged();
                            });
                        }
                    }
                } else {
                    Pair<WallObject, MeasurementLabelTouchPosition> wallObjectMeasurementLabelTouchPositionPair =
                            wallDrawView.computeMeasurementRectTouchArea(new CGPoint(xCordinate, yCordinate), viewModel.getSelectedWall());// check if its a wall object measurement label

                    if ((wallObjectMeasurementLabelTouchPositionPair != null)) {
                        if ((mtMeasurementModel != null && mtMeasurementModel.getUUID() != null)) {
                            MTMeasurement measurement = (MTMeasurement) viewModel.measurementRepository.getMeasurement(mtMeasurementModel.getUUID()).component1();
                            if (measurement != null) {
                                viewModel.getUndoManager().beginUndoGrouping();
                                viewModel.updateWallObjectMeasurements(measureValue, wallObjectMeasurementLabelTouchPositionPair.first, viewModel.getSelectedWall(), measurement, true, wallObjectMeasurementLabelTouchPositionPair.second);
                                viewModel.getUndoManager().endUndoGrouping();
                                wallDrawView.invalidate();

                                // Sends an analytics event with the unit and range as label and
                                // the value rounded to a whole number.
                                TealiumHelper.trackEvent("Measurement List", new DataLayerImpl("Drag & Drop",
                                        measurement.getUnit() + " - " + MeasurementUtils.getRange(measurement),
                                        (int) Math.round(measurement.getValue())).getData());
                            }
                        }
                    }
                }
            }
            wallDrawView.setSelectedMeasurementLabel(null);
            measurementEditText.setText(getConvertedUnitValue(measureValue));
        }
    }

    /**
     * Only when the dragged view sits in a ConstraintLayout: it is moved into the drop target and
     * its left and top are pinned with margins that centre it on the drop point; at x 300 with a
     * view 80 px wide the left margin is 260.
     */
    private void anchorDroppedItem(View v, DragEvent event) {
        View vDragged = (View) event.getLocalState();
        ViewGroup vgTmp = (ViewGroup) vDragged.getParent();
        if (vgTmp instanceof ConstraintLayout) {
            vgTmp.removeView(vDragged);
            ((ConstraintLayout) v).addView(vDragged);
            int vId = v.getId();
            int cId = vDragged.getId();
            int x = ((int) event.getX());
            int y = ((int) event.getY());

            ConstraintSet newConstraints = new ConstraintSet();
            newConstraints.clone(binding.wallInterface);

            newConstraints.connect(cId, ConstraintSet.LEFT,
                    vId, ConstraintSet.LEFT, x - vDragged.getWidth() / 2);

            newConstraints.connect(cId, ConstraintSet.TOP,
                    vId, ConstraintSet.TOP, y - vDragged.getHeight() / 2);

            newConstraints.applyTo(binding.wallInterface);
            vDragged.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the right and bottom connections so that only the left and top margins set on drop
     * position the view.
     */
    private void cleanConstraints(DragEvent event) {
        View vDragged = (View) event.getLocalState();
        int vId = vDragged.getId();

        ConstraintSet clearConstraints = new ConstraintSet();
        clearConstraints.clone(binding.wallInterface);
        clearConstraints.clear(vId, ConstraintSet.RIGHT);
        clearConstraints.clear(vId, ConstraintSet.BOTTOM);
        clearConstraints.applyTo(binding.wallInterface);
    }

    /**
     * Dispatch order: a slope point height goes straight to applyHeightFromMeasurementLine;
     * fraction units read the feet, inch and fraction fields; a non-empty decimal field is parsed;
     * an empty field sends 0 as manual input. A wall height change rebuilds the pager 300 ms
     * later, and the label resets to NONE except for the wall-distance case.
     */
    private void addNewMeasurement(boolean withDeletion) {
        if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.ROOF_SLOPE_POINT_HEIGHT)) {
            applyHeightFromMeasurementLine();
        } else if (settings.getBaseUnit().isFraction()) {
            assignFractionMeasurement(withDeletion, 0);
        } else if (measurementEditText.getText() != null && measurementEditText.getText().length() > 0) {
            assignMeasurement(withDeletion);
        } else {
            addMeasureInput(0, withDeletion, true);
        }
        wallDrawView.setSelectedMeasurementLabel(null);
        if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.WALL_HEIGHT) {
            viewModel.executeWithDelay(300, this::fullyRefreshPagerAdapter);
        }
        if (measurementLabelTouchPosition != MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
            measurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE;
        }
    }

    /**
     * The parsed decimal value is in the base unit; conversion to meters happens in
     * addMeasureInput.
     */
    private void assignMeasurement(boolean withDeletion) {
        float enteredValue = getFormattedFloatMeasurement();
        addMeasureInput(enteredValue, withDeletion, false);
    }

    /**
     * Uses the combined feet, inch and fraction value when it is above zero; otherwise passes the
     * given value, which callers set to 0, as manual input.
     */
    private void assignFractionMeasurement(boolean withDeletion, float value) {
        if (getFootInchFractionsConvertedValue() > 0) {
            addMeasureInput(getFormattedFractionMeasurement(), withDeletion, false);
        } else {
            addMeasureInput(value, withDeletion, true);
        }
    }

    /**
     * A NullPointerException here is caught and logged when the layout has no measurement list
     * view.
     */
    private void prepareMeasurementRecyclerView() {
        try {
            MeasurementsListView measurementList = binding.measurementListContainer.measurementList;

            measurementList.setAdapter(this, mtMeasurementList, this);
            measurementList.getMeasurementListAdapter().notifyDataSetChanged();
        } catch (NullPointerException e) {
            Log.e(TAG, "measurement list visual representation does not exist");
        }
    }

    /**
     * While a Bluetooth reading is being processed, the adapter animates only its next update.
     */
    private void refreshMeasurementsList(List<MTMeasurement> measurements) {
        if (viewModel.isProcessingBluetoothMeasurement()) {
            MeasurementListAdapter adapter = binding.measurementListContainer.measurementList.getMeasurementListAdapter();
            if (adapter != null) {
                adapter.enableAnimationForNextUpdate();
            }
        }
        binding.measurementListContainer.measurementList.setAdapter(this, measurements, this);
        binding.measurementListContainer.measurementList.getMeasurementListAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        toolViewController.onStart();
        // Registered here and unregistered in onStop, so screenshot detection is active only while
        // the activity is visible.
        if (screenCaptureCallback != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            registerScreenCaptureCallback(getMainExecutor(), screenCaptureCallback);
        }
    }

    /**
     * A normal stop saves every wall with exited=true; after back or when the device is off it
     * saves with exited=false, and the back path clears backClicked.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!backClicked && !DeviceUtils.isDeviceOff(getBaseContext())) {
            saveAllWalls(true);
        } else {
            backClicked = false;
            saveAllWalls(false);
        }
        toolViewController.onStop();
        if (screenCaptureCallback != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }


    /**
     * Event texts are matched exactly, including their spelling, against what other screens post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "Refresh_bottom_measyrement_list":
                refreshMeasurementsList();
                break;
            case "Show navigation bar":
                measurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE;
                break;
        }
    }

    /**
     * Reloads object dimensions, redraws and loads measurements into mtMeasurementList;
     * filterLineDistanceMeasurements then replaces the shown list with its filtered subset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        viewModel.loadObjectDimensions();
        refreshWallView();
        reDrawWallAndItsObjects();
        viewModel.loadMeasurements(measurements -> {
            mtMeasurementList = measurements;
            return kotlin.Unit.INSTANCE;
        });
        prepareMeasurementRecyclerView();
        filterLineDistanceMeasurements();

        if (viewModel.getSelectedWall() != null) {
            TealiumHelper.trackView("Wall View", null);
        }
    }

    @Override
    protected void onDestroy() {
        freeTTSResource();
        super.onDestroy();
    }

    /**
     * Flags every wall object for redraw so the next invalidate paints them again, not only the
     * wall.
     */
    private void refreshWallView() {
        if (wallDrawView != null && viewModel.getSelectedWall() != null) {
            WallModel wall = viewModel.getSelectedWall();
            wall.getWallObjects().forEach(wallObject -> wallObject.setRedrawWallObject(true));
            wallDrawView.invalidate();
        }
    }

    /**
     * Converts the value from the base unit to meters, then routes it: roof slope edit goes to the
     * slope drawer, a wall height label to updateWallHeight, anything else to updateWallLength.
     * Note that updateWallHeight receives withDeletion in its isManualInput slot and
     * updateWallLength receives isManualInput in its withDeletion slot.
     */
    private void addMeasureInput(double enteredValue, boolean withDeletion, boolean isManualInput) {
        if (wallDrawView != null) {
            if (isRoofSlopeInEditMode) {
                updateValuesInRoofSlopeDrawer((float) settings.getBaseUnit().toMeter(enteredValue, 1));
            } else if (viewModel.getSelectedWall() != null && measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
                updateWallHeight((float) settings.getBaseUnit().toMeter(enteredValue, 1), withDeletion);
            } else if (viewModel.getSelectedWall() != null) {
                updateWallLength((float) settings.getBaseUnit().toMeter(enteredValue, 1), isManualInput);
            }

            wallDrawView.invalidate();
            filterLineDistanceMeasurements();
        }
    }

    /**
     * With a selected object and a false flag, the value becomes that object's measurement for the
     * current label; otherwise the object's measurement for that label is removed. Wall width and
     * height labels are validated first and skipped when invalid, other labels apply at once,
     * always inside one undo group followed by save and reload.
     */
    private void updateWallLength(float dimension, boolean withDeletion) {
        Runnable measurementApplier = () -> {
            viewModel.getUndoManager().beginUndoGrouping();
            if (viewModel.getSelectedWall() != null && viewModel.getSelectedObject() != null && !withDeletion) {
                updateWallObjectMeasurements(viewModel.getSelectedObject(), measurementLabelTouchPosition,
                        viewModel.getSelectedWall(), dimension);
            } else {
                removeObjectMeasurements();
            }

            viewModel.saveWall(viewModel.getSelectedWall(), false);
            viewModel.loadAllWalls();
            viewModel.getUndoManager().endUndoGrouping();
            onWallModelChanged();
        };

        switch (measurementLabelTouchPosition) {
            case WALL_WIDTH:
                constraintsHelper.onValidWallWidth(dimension, BaseUnit.m, measurementApplier);
                break;

            case WALL_HEIGHT:
                constraintsHelper.onValidWallHeight(dimension, BaseUnit.m, measurementApplier);
                break;

            default:
                measurementApplier.run();
                break;
        }
    }

    /**
     * Runs only for a valid height. A manual value is saved as a new measurement and set as the
     * wall's height measurement; otherwise the dragged mtMeasurementModel is used. The height goes
     * to every wall, then slope-adjacent walls are synced, and the view redraws at once and again
     * after 500 ms.
     */
    private void updateWallHeight(float dimension, boolean isManualInput) {
        constraintsHelper.onValidWallHeight(dimension, BaseUnit.m, () -> {
            viewModel.getUndoManager().beginUndoGrouping();
            if (viewModel.getSelectedWall() != null) {
                MTMeasurement measurement;
                measurement = isManualInput ? saveManualMtMeasurements(dimension, viewModel.getSelectedWall()) : mtMeasurementModel;

                viewModel.getAllWalls().forEach(wall ->
                        WallUndoVMExtKt.onSetHeightToWall(viewModel, wall, dimension, measurement, viewModel.getUndoManager())
                );

                WallUndoVMExtKt.onSetHeightToWall(viewModel, viewModel.getSelectedWall(), dimension, measurement, viewModel.getUndoManager());
                viewModel.saveWall(viewModel.getSelectedWall(), false);
                viewModel.updateWallsOnMeasuredHeight(viewModel.getAllWalls(), dimension, viewModel.getSelectedWall(), measurement);
                viewModel.syncRoofSlopeAdjacentWalls(true);
                viewModel.loadAllWalls();
            }

            viewModel.getUndoManager().endUndoGrouping();
            onWallModelChanged();
            new Handler(Looper.getMainLooper()).postDelayed(this::onWallModelChanged, 500);
        });
    }

    /**
     * Maps the current label to a measured type; the bottom label counts only for windows and
     * universal wall objects, so for a door it maps to nothing and no measurement is removed.
     */
    public void removeObjectMeasurements() {
        if (viewModel.getSelectedObject() == null) {
            return;
        }

        MeasuredType measuredType = null;
        if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)) {
            measuredType = MeasuredType.left;
        } else if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)) {
            measuredType = MeasuredType.right;
        } else if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_WIDTH)) {
            measuredType = MeasuredType.width;
        } else if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT)) {
            measuredType = MeasuredType.top;

        } else if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) &&
                (viewModel.getSelectedObject() instanceof Window || viewModel.getSelectedObject() instanceof UniversalWallObject)) {
            measuredType = MeasuredType.bottom;
        } else if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT)) {
            measuredType = MeasuredType.height;
        }

        // Only the first associated measurement of that type is removed; the lookup result is
        // ignored when no type was matched or the index is -1.
        int measurIndex = AssociatedMeasurement.getFirstMTAssociatedMeasurementIndexByType(measuredType, viewModel.getSelectedObject().getAssociatedMeasurements());
        if (measuredType != null && measurIndex != -1) {
            viewModel.getSelectedObject().getAssociatedMeasurements().remove(measurIndex);
        }
    }

    private void updateWallObjectMeasurements(WallObject objectModel, MeasurementLabelTouchPosition currentMeasuredType, WallModel wallModel, float dimension) {
        MTMeasurement measurement = saveManualMtMeasurements(dimension);
        viewModel.updateWallObjectMeasurements(dimension, objectModel, wallModel, measurement, false, currentMeasuredType);
    }

    /**
     * Creates a measurement with the given value, stores it as the wall's height measurement and
     * saves it to the repository.
     */
    private MTMeasurement saveManualMtMeasurements(double value, WallModel selectedWallModel) {
        MTMeasurement measurement = mtConverter.createMtMeasurementItem(value, 1);
        selectedWallModel.setMtMeasurementHeight(measurement);
        viewModel.measurementRepository.saveMeasurement(measurement, false);
        return measurement;
    }

    /**
     * Same as above, without touching any wall.
     */
    private MTMeasurement saveManualMtMeasurements(double value) {
        MTMeasurement measurement = mtConverter.createMtMeasurementItem(value, 1);
        viewModel.measurementRepository.saveMeasurement(measurement, false);
        return measurement;
    }

    /**
     * Decimal units use the single field; if it is already visible, updateVisibility hides the
     * inputs before the value is set. ftfractin puts the value into the feet field and fractin
     * into the inch field, each showing the fractional layout.
     */
    protected void showMeasurement(String value) {
        switch (settings.getBaseUnit()) {
            case mm:
            case cm:
            case m:
            case yd:
            case in:
            case ft:
            case 尺:
                if (valueInputLayout.getVisibility() == View.VISIBLE) {
                    updateVisibility();
                } else {
                    valueInputLayout.setVisibility(View.VISIBLE);
                    updateUIonUnitInputVisibility(true);
                }
                setInputField(measurementEditText, value);
                break;
            case ftfractin:
                fractionalInputLayout.setVisibility(View.VISIBLE);
                updateUIonUnitInputVisibility(true);
                setInputField(feetEditText, value);
                break;
            case fractin:
                fractionalInputLayout.setVisibility(View.VISIBLE);
                updateUIonUnitInputVisibility(true);
                setInputField(inchEditText, value);
                break;
        }
    }

    /**
     * Picks the same target field as showMeasurement but leaves visibility untouched.
     */
    private void addMeasurementToEditText(String value) {
        switch (settings.getBaseUnit()) {
            case mm:
            case cm:
            case m:
            case yd:
            case in:
            case ft:
            case 尺:
                setInputField(measurementEditText, value);
                break;
            case ftfractin:
                setInputField(feetEditText, value);
                break;
            case fractin:
                setInputField(inchEditText, value);
                break;
        }
    }

    /**
     * Single dispatcher for the activity's and drawers' clickable views, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.bosch.ptmt.cysano.R.id.img_left_arrow:
                enableMeasureLeftLayout();
                break;
            case com.bosch.ptmt.cysano.R.id.img_right_arrow:
                enableMeasureRightLayout();
                break;
            // Takes left or right from the draw view, switches into roof slope edit mode with the
            // current distance in the input, and attaches live range validation to the input
            // fields.
            case com.bosch.ptmt.cysano.R.id.et_wall_distance:
                if (wallDrawView.isMeasureRightSelected()) {
                    selectedRoofSlopeMeasureType = MeasuredType.right;
                } else {
                    selectedRoofSlopeMeasureType = MeasuredType.left;
                }
                measurementLabelTouchPosition = MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE;
                showRoofSlopeMeasurementInputValueLayout(binding.roofSlopeValueEditBottomDrawer.etWallDistance.getEditableText().toString());
                doWallDistanceValidation();
                break;
            case com.bosch.ptmt.cysano.R.id.et_height_bd:
                selectedRoofSlopeMeasureType = MeasuredType.bottom;
                measurementLabelTouchPosition = MeasurementLabelTouchPosition.ROOF_SLOPE_HEIGHT;
                showRoofSlopeMeasurementInputValueLayout(binding.roofSlopeValueEditBottomDrawer.etHeightBd.getEditableText().toString());
                break;
            // Closes inputs and drawers before opening the device dialog in mini display mode with
            // empty canvas, project and sketch ids.
            case com.bosch.ptmt.cysano.R.id.fl_bluetooth_connect:
                dismissInputLayoutOnWallViewChanged();
                bottomDrawerManager.dismissBottomDrawer(null);
                viewModel.dismissWallObjectsBottomSheetDialog(true);
                updateLayoutMarginsOnBottomDrawer(false);
                DevicePageModel devicePageModel = new DevicePageModel();
                devicePageModel.setDisplayType("connected_device_display_mini");
                devicePageModel.setCanvasId("");
                devicePageModel.setProjectId("");
                devicePageModel.setSketchId("");
                devicePageModel.setLaunchScreen(WallViewActivity.class.getName());
                showBluetoothDialog(devicePageModel, binding.bleIconLyt.flBluetoothConnect);
                binding.createWallObject.setVisibility(View.GONE);
                break;
            // Tapping the dimmed area hides the input; in roof slope edit mode it reopens the
            // slope edit drawer, otherwise it closes it.
            case com.bosch.ptmt.cysano.R.id.img_dim_background:
                saveInputFieldValue();
                if (isRoofSlopeInEditMode) {
                    updateRoofSlopeEditBottomDrawer();
                } else {
                    dismissRoofSlopeEditBottomDrawer();
                }
                viewModel.handleSelectionAfterInputHidden();
                if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.NONE) {
                    viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.NONE);
                }
                break;
            case com.bosch.ptmt.cysano.R.id.img_ok:
                submitEditFractionMeasurement();
                break;
            case com.bosch.ptmt.cysano.R.id.img_backward:
                fractionalInputLayout.setVisibility(View.VISIBLE);
                lytNumberPicker.setVisibility(View.GONE);
                inchEditText.requestFocus();
                inchEditText.setSelection(inchEditText.getText().length());
                KeyBoardUtils.showSoftKeyboard(this, inchEditText);
                updateUIonUnitInputVisibility(true);
                break;
            case com.bosch.ptmt.cysano.R.id.txt_done:
                submitEditFractionMeasurement();
                break;
            case com.bosch.ptmt.cysano.R.id.input3:
                KeyBoardUtils.hideKeyboard(inchEditText);
                binding.lytNumberPicker.getRoot().setVisibility(View.VISIBLE);
                break;
            case com.bosch.ptmt.cysano.R.id.input1:
            case com.bosch.ptmt.cysano.R.id.input2:
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                break;
            // Ignored while a wall-height field is empty. Object size and reveal depth labels are
            // validated from the field text; every other label goes through addNewMeasurement.
            case com.bosch.ptmt.cysano.R.id.img_done:
                if (isWallHeightFieldEmpty()) break;
                if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_WIDTH) ||
                        measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH) ||
                        measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT) ||
                        measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT) ||
                        measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.REVEAL_DEPTH)) {
                    saveInWallObjectMeasure();
                } else {
                    addNewMeasurement(true);
                }
                viewModel.handleSelectionAfterInputHidden();
                viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.NONE);
                KeyBoardUtils.hideKeyboard(measurementEditText);
                updateVisibility();
                setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
                break;
            // Moves back one wall, never below 0, and marks the change so the room preview is
            // drawn; the zoom translation is reset 50 ms later, after the new page has been
            // applied.
            case com.bosch.ptmt.cysano.R.id.previous_wall_button:
                dismissRoofSlopeEditBottomDrawer();
                isWallChanged = true;
                updateViewPager(Math.max(binding.wallContentView.pager.getCurrentItem() - 1, 0));
                onWallModelChanged();
                tryRefreshWallTranslationWithDelay(50);
                break;
            // Moves forward one wall clamped into 0..size-1; with 4 walls on index 3 the target 4
            // is clamped back to 3.
            case com.bosch.ptmt.cysano.R.id.next_wall_button:
                dismissRoofSlopeEditBottomDrawer();
                isWallChanged = true;
                updateViewPager((int) MathUtils.coerceIn(0, binding.wallContentView.pager.getCurrentItem() + 1, viewModel.getAllWalls().size() - 1));
                onWallModelChanged();
                tryRefreshWallTranslationWithDelay(50);
                break;
            // Applies the edited slope point, redraws now and again 300 ms later.
            case com.bosch.ptmt.cysano.R.id.btn_apply_bd:
                applyUpdatedRoofSlopePoint();
                onWallModelChanged();
                new Handler(Looper.getMainLooper()).postDelayed(this::onWallModelChanged, 300);
                break;

            case com.bosch.ptmt.cysano.R.id.txt_done_bd:
                dismissRoofSlopeEditBottomDrawer();
                break;

        }
    }

    /**
     * Posted so it runs after the page switch; it keeps the wall's zoom scale and sets offsets to
     * 0.
     */
    private void tryRefreshWallTranslationWithDelay(long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (wallDrawView != null && viewModel.getSelectedWall() != null) {
                wallDrawView.setTranslation(viewModel.getSelectedWall().getZoomScale(), 0, 0);
            }
        }, delay);
    }

    private void resetWallObjectSelection() {
        if (wallDrawView != null) {
            wallDrawView.shouldResetSelectedObject = true;
            wallDrawView.resetWallObjectSelection();
            viewModel.setSelectedObject(null);
        }
    }

    /**
     * True only for a wall height or slope point height label with all four fields empty, which
     * blocks submitting an empty height.
     */
    private boolean isWallHeightFieldEmpty() {
        return (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.WALL_HEIGHT) || measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.ROOF_SLOPE_POINT_HEIGHT)) &&
                measurementEditText.getText().toString().isEmpty() &&
                feetEditText.getText().toString().isEmpty() &&
                inchEditText.getText().toString().isEmpty() && fractionEditText.getText().toString().isEmpty();
    }

    /**
     * Hides the keyboard of the feet field for ftfractin and of the inch field otherwise.
     */
    private void submitEditFractionMeasurement() {
        if (isWallHeightFieldEmpty()) return;
        addNewMeasurement(true);
        fractionalInputLayout.setVisibility(View.GONE);
        lytNumberPicker.setVisibility(View.GONE);
        boolean isFoot = BaseUnit.ftfractin.equals(settings.getBaseUnit());
        KeyBoardUtils.hideKeyboard(isFoot ? feetEditText : inchEditText);
        updateVisibility();
        setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
    }

    /**
     * Every wall is saved with zoom 1 and offset 0,0, so each opens unzoomed next time; the
     * selected wall is saved through viewModel.getSelectedWall() rather than the list entry.
     */
    private void saveAllWalls(boolean exited) {
        for (WallModel wall : viewModel.getAllWalls()) {
            if (viewModel.getSelectedWall() == null || !wall.getUUID().equals(viewModel.getSelectedWall().getUUID())) {
                wall.setZoomScale(1);
                if(wall.getContentOffset() != null){
                    wall.getContentOffset().set(0,0);
                }
                viewModel.saveWall(wall, exited);
            } else {
                viewModel.getSelectedWall().setZoomScale(1);
                if(viewModel.getSelectedWall().getContentOffset() != null){
                    viewModel.getSelectedWall().getContentOffset().set(0,0);
                }
                viewModel.saveWall(viewModel.getSelectedWall(), exited);
            }
        }
    }

    /**
     * The selected object must be a Door or null, since it is cast. Door types cycle InsideLeft,
     * OutsideLeft, OutsideRight, InsideRight and back; other types stay as they are. The wall is
     * saved and reloaded afterwards.
     */
    private void setRotationTypeForDoor(WallDrawView wallDrawView) {
        Door door = (Door) viewModel.getSelectedObject();
        if (door != null) {
            if (door.getDoorType().equals(WallObjectType.InsideLeftShadow)) {
                door.setDoorType(WallObjectType.OutsideLeftShadow);
            } else if (door.getDoorType().equals(WallObjectType.OutsideLeftShadow)) {
                door.setDoorType(WallObjectType.OutsideRightShadow);
            } else if (door.getDoorType().equals(WallObjectType.OutsideRightShadow)) {
                door.setDoorType(WallObjectType.InsideRightShadow);
            } else if (door.getDoorType().equals(WallObjectType.InsideRightShadow)) {
                door.setDoorType(WallObjectType.InsideLeftShadow);
            }
        }
        viewModel.saveWall(viewModel.getSelectedWall(), false);
        viewModel.loadAllWalls();
        wallDrawView.invalidate();
    }

    /**
     * Only doors and windows are removed here, each through an undoable removal on the selected
     * wall.
     */
    private void deleteObject() {
        if (viewModel.getSelectedObject() == null || viewModel.getSelectedWall() == null) {
            return;
        }

        WallObject selectedObject = viewModel.getSelectedObject();
        if (selectedObject instanceof Door) {
            WallUndoVMExtKt.onRemoveDoorFromWall(viewModel, viewModel.getSelectedWall(), (Door) selectedObject, viewModel.getUndoManager());
        } else if (selectedObject instanceof Window) {
            WallUndoVMExtKt.onRemoveWindowFromWall(viewModel, viewModel.getSelectedWall(), (Window) selectedObject, viewModel.getUndoManager());
        }
        wallDrawView.setSelectedObject(null);

    }


    /**
     * Does nothing for the current index. Undo history is cleared only when the pager is not yet
     * showing the target, which holds for button moves but not for onPageSelected. The outgoing
     * wall is saved before the new one is selected, and all drawers and sheets are closed.
     */
    private void updateViewPager(int updatedPosition) {
        if (updatedPosition == position) return;
        viewModel.dismissRoomObjectBottomSheet(null, false, false);
        if (!isWallModified) {
            isWallModified = viewModel.getUndoManager().canUndo();
        }
        if (updatedPosition != binding.wallContentView.pager.getCurrentItem()) {
            viewModel.getUndoManager().removeAllActions();
            didChangeUndoStack();
        }
        if (viewModel.getSelectedWall() != null) {
            viewModel.saveWall(viewModel.getSelectedWall(), false);
        }
        setBracketsAlreadyVerified(false);
        binding.wallContentView.pager.setCurrentItem(updatedPosition, true);
        position = updatedPosition;

        viewModel.setSelectedWall(viewModel.getAllWalls().get(position));
        if (wallDrawView != null) {
            viewModel.setSelectedWall(viewModel.getAllWalls().get(position));
            wallDrawView.applyWallModelState();
            wallDrawView.resetWallObjectSelection();
            if (!isWallModified) {
                isWallModified = viewModel.getUndoManager().canUndo();
            }

            dismissBottomDrawer();
            roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
            viewModel.dismissWallObjectsBottomSheetDialog(true);
            viewModel.dismissWallDetailsBottomSheetDialog();
            wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
            dismissRoofSlopeEditBottomDrawer();
        }
        viewModel.loadAllWalls();
    }

    /**
     * One wall or none hides both arrows; on the first wall only next shows, on the last only
     * previous; with 3 walls at index 2 only previous is visible.
     */
    private void setNavigationButtonsVisibility(int position, ImageView prevButton, ImageView nextButton) {
        if (viewModel.getAllWalls().size() <= 1) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        } else if (position == 0) {
            prevButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        } else if (position == viewModel.getAllWalls().size() - 1) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.VISIBLE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored without a target label. In slope edit mode a wall distance is validated and the
     * other values go to the drawer; otherwise the value is written into the right field,
     * fractionally for fraction units, and applied like a typed value that keeps object
     * measurements.
     */
    @Override
    public void onMeasurementItemDrop(MTMeasurement measurement) {
        if (measurement == null || measurementLabelTouchPosition == MeasurementLabelTouchPosition.NONE) {
            return;
        }

        mtMeasurementModel = measurement;
        measureValue = measurement.getValue();

        if (editRoofSlopeBottomDrawerManager != null && isRoofSlopeInEditMode) {
            if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
                validateWallDistanceAndUpdate(measureValue.floatValue(), true);
            } else {
                updateValuesInRoofSlopeDrawer(measureValue.floatValue());
            }
        } else {
            if (settings.getBaseUnit().isFraction()) {
                addMeasurementToEditText(getConvertedUnitValue(measurement.getValue()));
            } else {
                measurementEditText.setText(getConvertedUnitValueWithoutFraction(measurement.getValue()));
            }

            addNewMeasurement(false);
            valueInputLayout.setVisibility(View.GONE);
            fractionalInputLayout.setVisibility(View.GONE);
            lytNumberPicker.setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(measurementEditText);
            updateVisibility();
            setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
        }
    }

    /**
     * Stores the dragged measurement so handleDropItem and onMeasurementItemDrop can use it;
     * measureValue is kept when the argument is null.
     */
    @Override
    public void onMeasurementItemDragged(MTMeasurement mtMeasurement) {
        if (mtMeasurement != null) {
            measureValue = mtMeasurement.getValue();
        }

        mtMeasurementModel = mtMeasurement;
    }

    @Override
    public void onMeasurementMenuItemPressed() {
        dismissBottomDrawer();
        viewModel.showMeasurementGroups();
    }

    /**
     * Only readings with a distance model are handled; the UI work is posted to the main thread,
     * while the base class result handling runs on the calling thread.
     */
    @Override
    public void didReceiveGLMMeasurement(@Nullable DistanceMeasurementModel measurement, MTMeasurement mtMeasurement, boolean showGLMPopUp) {
        if (measurement != null) {
            runOnUiThread(() -> onMeasurement(mtMeasurement));

            super.onMeasurementResult(mtMeasurement);
        }
    }

    /**
     * Linear modes are applied to whatever is open: with no input and no target label the readout
     * drawer shows; with the wall-objects sheet open the value goes to the object; in slope edit
     * mode to the drawer; otherwise to the wall height of all walls or to the selected object's
     * current measurement. Area, volume and angle modes only show the readout.
     */
    private void onMeasurement(MTMeasurement mtMeasurement) {
        boolean isVisible;
        boolean isWallHeightLabel = measurementLabelTouchPosition == MeasurementLabelTouchPosition.WALL_HEIGHT;
        viewModel.setProcessingBluetoothMeasurement(true);
        if ((mtMeasurement.getMeasurementMode() == MTMeasurementMode.distance || mtMeasurement.getMeasurementMode() == MTMeasurementMode.indirectHeight || mtMeasurement.getMeasurementMode() == MTMeasurementMode.indirectLength || mtMeasurement.getMeasurementMode() == MTMeasurementMode.doubleIndirectHeight || mtMeasurement.getMeasurementMode() == MTMeasurementMode.minMax || mtMeasurement.getMeasurementMode() == MTMeasurementMode.trapezoid)) {

            // The reading counts as targeted when either input layout is visible or a label was
            // chosen.
            if (valueInputLayout.getVisibility() != View.VISIBLE && fractionalInputLayout.getVisibility() != View.VISIBLE && MeasurementLabelTouchPosition.NONE.equals(measurementLabelTouchPosition)) {
                isVisible = false;
            } else {
                isVisible = true;
            }

            if (!isVisible) {
                callMeasurementReadOut(mtMeasurement.getValue(), mtMeasurement.getMeasurementMode());
            } else if (viewModel.getBottomSheetWallObjectsDialogData().getValue() != null) {
                if (settings.getBaseUnit().isFraction()) {
                    showMeasurement(getConvertedUnitValue(mtMeasurement.getValue()));
                } else {
                    // Decimal values are formatted into the base unit and passed through the
                    // validator, which returns the dimension applied to the object.
                    String convertedValue = UnitFormatterUtils.getConvertedUnitValue(mtMeasurement.getValue(), false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
                    double calculatedValue = WallObjectsDataValidator.validateAndAssignValue(constraintsHelper, viewModel.getSelectedWall(), convertedValue, measurementLabelTouchPosition);
                    updateWallObjectMeasure(calculatedValue);
                    updateRemoteMeasureValues();
                }

            } else if (editRoofSlopeBottomDrawerManager != null && isRoofSlopeInEditMode) {
                if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
                    validateWallDistanceAndUpdate(mtMeasurement.getValue().floatValue(), true);
                } else {
                    updateValuesInRoofSlopeDrawer(mtMeasurement.getValue().floatValue());
                }
            } else {
                updateVisibilityOnMeasurementReceived();
                setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
                if (measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
                    viewModel.getUndoManager().beginUndoGrouping();
                    if (wallDrawView != null && viewModel.getSelectedWall() != null) {
                        viewModel.getAllWalls().forEach(wall ->
                                WallUndoVMExtKt.onSetHeightToWall(viewModel, wall, mtMeasurement.getValue(), mtMeasurement, viewModel.getUndoManager())
                        );

                        WallUndoVMExtKt.onSetHeightToWall(viewModel, viewModel.getSelectedWall(), mtMeasurement.getValue(), mtMeasurement, viewModel.getUndoManager());
                        viewModel.saveWall(viewModel.getSelectedWall(), false);
                        viewModel.updateWallsOnMeasuredHeight(viewModel.getAllWalls(), mtMeasurement.getValue(), viewModel.getSelectedWall(), mtMeasurement);
                        viewModel.loadAllWalls();
                        viewModel.getUndoManager().endUndoGrouping();
                        wallDrawView.setSelectedMeasurementLabel(null);
                        EventBus.getDefault().post(new MessageEvent("Dismiss_bluetooth_bottom_sheet"));
                        wallDrawView.invalidate();
                        viewModel.syncRoofSlopeAdjacentWalls(true);
                    }
                } else {
                    viewModel.getUndoManager().beginUndoGrouping();
                    if (viewModel.getSelectedWall() != null && viewModel.getSelectedObject() != null) {
                        viewModel.updateWallObjectMeasurements(mtMeasurement.getValue(), viewModel.getSelectedObject(), viewModel.getSelectedWall(), mtMeasurement, false, viewModel.getCurrentMeasurementType());
                        EventBus.getDefault().post(new MessageEvent("Dismiss_bluetooth_bottom_sheet"));
                    }
                    viewModel.saveWall(viewModel.getSelectedWall(), false);
                    viewModel.loadAllWalls();
                    viewModel.getUndoManager().endUndoGrouping();
                    wallDrawView.setSelectedMeasurementLabel(null);
                    wallDrawView.invalidate();
                }
            }
            // The list filter runs only after the readout drawer closes, so the list does not
            // change beneath it.
            viewModel.runOnMeasurementReadoutDrawerDismissed(this::filterLineDistanceMeasurements);
            if (measurementLabelTouchPosition != MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
                measurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE;
            }
        } else if (mtMeasurement.getMeasurementMode() == MTMeasurementMode.area || mtMeasurement.getMeasurementMode() == MTMeasurementMode.wallArea || mtMeasurement.getMeasurementMode() == MTMeasurementMode.volume || mtMeasurement.getMeasurementMode() == MTMeasurementMode.angle || mtMeasurement.getMeasurementMode() == MTMeasurementMode.wallAngle) {
            showMeasurementReadOutView(mtMeasurement.getValue(), mtMeasurement.getMeasurementMode());
        }

        if (isWallHeightLabel) {
            viewModel.executeWithDelay(300, this::fullyRefreshPagerAdapter);
        }
    }

    private void updateVisibilityOnMeasurementReceived() {
        KeyBoardUtils.hideKeyboard(measurementEditText);
        updateVisibility();
        fractionalInputLayout.setVisibility(View.GONE);
        KeyBoardUtils.hideKeyboard(fractionEditText);
        KeyBoardUtils.hideKeyboard(inchEditText);
        KeyBoardUtils.hideKeyboard(feetEditText);
    }

    public void updateRemoteMeasureValues() {
        viewModel.updateObjectParameters();
        KeyBoardUtils.closeSoftKeyboard(WallViewActivity.this);
    }

    private void callMeasurementReadOut(double cmValue, MTMeasurementMode baseMeasurementMode) {
        showMeasurementReadOutView(cmValue, baseMeasurementMode);
    }

    /**
     * Reloads, shows the full list and clears the Bluetooth processing flag, so the adapter
     * animation applies to one refresh only.
     */
    @Override
    public void refreshMeasurementsList() {
        viewModel.loadMeasurements(measurements -> {
            mtMeasurementList = measurements;
            refreshMeasurementsList(mtMeasurementList);
            viewModel.setProcessingBluetoothMeasurement(false);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Override
    public void saveInputFieldValue() {
        KeyBoardUtils.hideKeyboard(measurementEditText);
        updateVisibility();
        measurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE;
    }

    /**
     * DONE moves through the fractional fields in order: feet to inch, inch to fraction with the
     * number picker, fraction applies the value. The decimal field applies unless a wall height is
     * empty; an invalid wall distance keeps the input open. Every DONE resets the measurement type
     * and object selection; other actions return false so default handling runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus();
            if (v.getTag() == feetEditText.getTag()) {
                inchEditText.requestFocus();
                inchEditText.selectAll();
                KeyBoardUtils.showSoftKeyboard(this, inchEditText);
                lytNumberPicker.setVisibility(View.GONE);
            } else if (v.getTag() == inchEditText.getTag()) {
                KeyBoardUtils.hideKeyboard(inchEditText);
                fractionEditText.requestFocus();
                fractionEditText.selectAll();
                lytNumberPicker.setVisibility(View.VISIBLE);
            } else if (v.getTag() == fractionEditText.getTag()) {
                addNewMeasurement(true);
                fractionalInputLayout.setVisibility(View.GONE);
                lytNumberPicker.setVisibility(View.GONE);
                updateUIonUnitInputVisibility(false);
            } else if (v.getTag() == measurementEditText.getTag() && !isWallHeightFieldEmpty()) {
                if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
                    validateWallDistanceAndUpdate(getValueInMeterFromInputField(), false);
                    if (binding.valueInputLayout.valueInputErrorNotification.getVisibility() == View.VISIBLE) {
                        viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.NONE);
                        return true;
                    }
                }
                addNewMeasurement(true);
                KeyBoardUtils.hideKeyboard(measurementEditText);
                updateVisibility();
            }
            viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.NONE);
            wallDrawView.shouldResetSelectedObject = true;
            wallDrawView.resetWallObjectSelection();
            return true;
        }
        return false;
    }

    /**
     * Hides both input layouts and shows both arrows; callers re-run
     * setNavigationButtonsVisibility when the arrows must follow the wall index.
     */
    private void updateVisibility() {
        valueInputLayout.setVisibility(View.GONE);
        fractionalInputLayout.setVisibility(View.GONE);
        binding.previousWallButton.setVisibility(View.VISIBLE);
        binding.nextWallButton.setVisibility(View.VISIBLE);
        updateUIonUnitInputVisibility(false);
    }

    /**
     * While either input is shown: grey background, hidden add button, closed slope type drawer,
     * dimmed plan, focused field, and no plan taps. Otherwise these are reversed, with the add
     * button shown 200 ms later. The undo buttons and mini map then follow the same visibility.
     */
    private void updateUIonUnitInputVisibility(boolean isVisible) {
        if (wallDrawView != null) {
            if (isVisible && fractionalInputLayout.getVisibility() == View.VISIBLE) {
                binding.containerInputMeasurementList.setBackgroundResource(com.bosch.ptmt.cysano.R.color.bosch_grey);
                binding.createWallObject.setVisibility(View.GONE);
                roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
                wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
                binding.imgDimBackground.setVisibility(View.VISIBLE);
                feetEditText.requestFocus();
                wallDrawView.setPlanClickable(false);
            } else if (isVisible && valueInputLayout.getVisibility() == View.VISIBLE) {
                binding.containerInputMeasurementList.setBackgroundResource(com.bosch.ptmt.cysano.R.color.bosch_grey);
                binding.createWallObject.setVisibility(View.GONE);
                roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
                wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
                binding.imgDimBackground.setVisibility(View.VISIBLE);
                measurementEditText.requestFocus();
                wallDrawView.setPlanClickable(false);
            } else {
                binding.containerInputMeasurementList.setBackgroundResource(com.bosch.ptmt.cysano.R.color.transparent);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    binding.createWallObject.setVisibility(View.VISIBLE);
                }, 200);
                binding.imgDimBackground.setVisibility(View.GONE);
                wallDrawView.setSelectedMeasurementLabel(null);
                wallDrawView.setPlanClickable(true);
                if (lytNumberPicker != null && lytNumberPicker.isShown()) {
                    lytNumberPicker.setVisibility(View.GONE);
                }
            }
        }
        binding.undoRedoLayout.toggleButtonsVisibility(viewModel.getUndoManager(), isVisible);

        binding.wallMapViewContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (isVisible) {
            binding.createWallObject.setVisibility(View.GONE);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                binding.createWallObject.setVisibility(View.VISIBLE);
            }, 200);
        }
    }

    /**
     * Opens the slope edit drawer expanded at a third of the screen after 100 ms; collapsing it
     * outside edit mode or hiding it runs the full dismiss.
     */
    private void showRoofSlopeEditBottomDrawer() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            editRoofSlopeBottomDrawerManager.initializeBottomDrawer(
                    bottomDrawerHeight,
                    BottomSheetBehavior.STATE_EXPANDED,
                    new BottomDrawerStateAction(
                            this::onRoofEditBottomSheetDefaultAction,
                            this::onRoofEditBottomSheetHiddenAction,
                            null,
                            null,
                            null,
                            null
                    )
            );
        }, 100);

    }

    /**
     * Parses feet before the prime mark, inches before the double prime, and a numerator over
     * denominator fraction, then sums inches and multiplies by 0.0254 to get meters. The fraction
     * counts as 0 without a slash, with a zero denominator or with the blank dash. For 5′ 3″ 1/2
     * the result is 63.5 × 0.0254 = 1.6129 m; empty fields count as 0.
     */
    private double getFootInchFractionsConvertedValue() {
        double valueOne, valueTwo;
        if (!feetEditText.getText().toString().isEmpty()) {
            valueOne = NumberUtil.parseNumber(feetEditText.getText().toString().trim().split("\u2032")[0], settings.getDecimalPlaces());
            footValue = valueOne;
        } else valueOne = 0;

        if (!inchEditText.getText().toString().isEmpty()) {
            valueTwo = NumberUtil.parseNumber(inchEditText.getText().toString().trim().split("\u2033")[0], settings.getDecimalPlaces());
            inchValue = valueTwo;
        } else valueTwo = 0;

        valueThree = 0;
        if (!fractionEditText.getText().toString().isEmpty()) {
            String[] fraction = fractionEditText.getText().toString().trim().split("/");
            if (fraction.length == 1 || NumberUtil.parseNumber(fraction[1], settings.getDecimalPlaces()) == 0) {
                valueThree = 0;
            } else if (Arrays.asList(fraction).contains(getString(com.bosch.ptmt.cysano.R.string.blank_dash))) {
                valueThree = 0;
            } else {
                valueThree = ((double) NumberUtil.parseNumber(fraction[0], settings.getDecimalPlaces()) / (double) NumberUtil.parseNumber(fraction[1], settings.getDecimalPlaces()));
            }
        }
        return (((valueOne * 12) + valueTwo + valueThree) * 0.0254);
    }

    /**
     * Marks wall height as the target; with a roof slope present it returns before setting the
     * title, highlight and current measurement type.
     */
    @Override
    public void showHeightInput() {
        wallDrawView = wallDrawView;
        wallDrawView.setWallObjectPlacementInteraction(viewModel);
        if (viewModel.getBottomSheetWallDetailsDialogData().getValue() != null) {
            viewModel.dismissWallDetailsBottomSheetDialog();
        }
        measurementLabelTouchPosition = MeasurementLabelTouchPosition.WALL_HEIGHT;
        if (viewModel.getSelectedWall().getRoofSlope() != null) {
            return;
        }
        setInputTitle(measurementLabelTouchPosition);
        highlightSelectedMeasurementLabel(wallDrawView, viewModel.getSelectedObject(), measurementLabelTouchPosition);
        viewModel.setCurrentMeasurementType(measurementLabelTouchPosition);
    }

    /**
     * Called when a page reports a tapped label; the pair is read after the null check, so callers
     * must pass a non-null pair. It hides the arrows, highlights the label and closes every drawer
     * and sheet.
     */
    @Override
    public void sendCallBackToWallViewAdapter(WallDrawView wallDrawView, double wallDimension, Pair<WallObject, MeasurementLabelTouchPosition> wallObjectMeasurementLabelTouchPositionPair) {
        if (wallObjectMeasurementLabelTouchPositionPair != null) {
            viewModel.setSelectedObject(wallObjectMeasurementLabelTouchPositionPair.first);
            measurementLabelTouchPosition = wallObjectMeasurementLabelTouchPositionPair.second;
        }

        this.wallDrawView = wallDrawView;
        this.wallDrawView.setWallObjectPlacementInteraction(viewModel);
        this.setInputTitle(wallObjectMeasurementLabelTouchPositionPair.second);
        viewModel.getSelectedWall().setUndoManager(viewModel.getUndoManager());
        binding.previousWallButton.setVisibility(View.GONE);
        binding.nextWallButton.setVisibility(View.GONE);
        highlightSelectedMeasurementLabel(this.wallDrawView, viewModel.getSelectedObject(), measurementLabelTouchPosition);
        viewModel.setSelectedObject(wallObjectMeasurementLabelTouchPositionPair.first);
        viewModel.setCurrentMeasurementType(wallObjectMeasurementLabelTouchPositionPair.second);
        binding.createWallObject.setVisibility(View.GONE);
        dismissBottomDrawer();
        editRoofSlopeBottomDrawerManager.dismissBottomDrawer(null);

        // Whether the object measurement type is NONE decides how the wall-objects and room-object
        // sheets are dismissed.
        boolean isNone = viewModel.getObjectMeasurementType().getValue() == MeasurementLabelTouchPosition.NONE;
        viewModel.dismissWallObjectsBottomSheetDialog(isNone);
        viewModel.dismissRoomObjectBottomSheet(null, false, !isNone);
        viewModel.dismissWallDetailsBottomSheetDialog();
    }

    private void highlightSelectedMeasurementLabel(WallDrawView wallDrawView, WallObject wallObjectModel, MeasurementLabelTouchPosition type) {
        wallDrawView.setSelectedMeasurementLabel(Pair.create(wallObjectModel, type));
        wallDrawView.invalidate();
    }

    /**
     * Each page reports its draw view here; the activity keeps the latest one in wallDrawView,
     * which all other methods act on.
     */
    @Override
    public void initializeWallDrawView(WallDrawView wallDrawView) {
        this.wallDrawView = wallDrawView;
        this.wallDrawView.setOnWallModelChangedListener(this);
        this.wallDrawView.setOnViewportChangedListener(this);
        this.wallDrawView.setWallObjectPlacementInteraction(viewModel);
    }

    /**
     * Ignored while the decimal input or the slope type drawer is open; otherwise opens wall
     * details unless the room object sheet is showing, and marks the wall as selected.
     */
    @Override
    public void sendCallBackOnWallSelected(WallDrawView wallDrawView) {
        if (valueInputLayout.getVisibility() == View.VISIBLE || wallDrawView.isRoofSlopeTypeBottomDrawerOpen()) {
            return;
        }
        setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
        if (wallDrawView != null) {
            if (viewModel.getSelectedWall() != null) {
                viewModel.getSelectedWall().setUndoManager(viewModel.getUndoManager());
            }

            roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
            dismissRoofSlopeEditBottomDrawer();

            if (viewModel.getBottomSheetRoomObjectDialogData().getValue() == null) {
                showWallBottomDrawer(wallDrawView);
            }
            wallDrawView.setWallSelected(true);
            wallDrawView.setSelectedSlopePoint(null);
        }
    }

    /**
     * A tap on an object while the decimal input is open cancels the selection instead of opening
     * the object sheet.
     */
    @Override
    public void sendCallBackObjectSelected(WallObject mObject, WallDrawView wallDrawView) {
        if (valueInputLayout.getVisibility() == View.VISIBLE) {
            if (wallDrawView != null) {
                wallDrawView.resetWallObjectSelection();
                wallDrawView.setWallSelected(false);
                wallDrawView.invalidate();
            }
            return;
        }
        setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
        if (mObject == null || viewModel.getSelectedWall() == null) {
            return;
        }

        viewModel.getSelectedWall().setUndoManager(viewModel.getUndoManager());
        dismissBottomDrawer();
        dismissRoofSlopeEditBottomDrawer();
        roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
        wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
        wallDrawView.setWallSelected(false);
        showObjectEditBottomSheet(mObject);
    }

    /**
     * Closes drawers only when no label is being edited, so an open input keeps its drawer state.
     */
    @Override
    public void sendCallBackOnViewSpaceTapRelease() {
        if (wallDrawView != null && measurementLabelTouchPosition.equals(MeasurementLabelTouchPosition.NONE)) {
            dismissBottomDrawer();
            dismissRoofSlopeEditBottomDrawer();
        }
    }

    /**
     * Skipped while the slope type drawer is open; otherwise refreshes the undo buttons and checks
     * the moved object's new position.
     */
    @Override
    public void sendCallBackOnDragEnded() {
        if (wallDrawView != null && wallDrawView.isRoofSlopeTypeBottomDrawerOpen()) {
            return;
        }
        didChangeUndoStack();
        onSelectedObjectPositionChanged(wallDrawView);
    }

    @Override
    public void sendCallBackOnTappedOutside(CGPoint localStart) {
        if (wallDrawView == null || viewModel.getSelectedWall() == null) {
            return;
        }

        viewModel.resetAddObjectMode(false);
        dismissInputLayoutOnWallViewChanged();
        binding.previousWallButton.setVisibility(View.VISIBLE);
        binding.nextWallButton.setVisibility(View.VISIBLE);
        setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
    }

    /**
     * Drops the temp copy so the edit drawer starts from the tapped point, closes all other
     * drawers, opens the slope edit drawer after its delay, and defaults to the left side.
     */
    @Override
    public void sendCallBackOnSlopePointTapped(CGPoint tappedSlopePoint) {
        tempGeometricEntity = null;
        editRoofSlopeBottomDrawerManager.dismissBottomDrawer(null);
        dismissBottomDrawer();
        roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
        wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
        viewModel.dismissWallDetailsBottomSheetDialog();
        showRoofSlopeEditBottomDrawer();
        if (wallDrawView != null) {
            wallDrawView.setSelectedSlopePoint(tappedSlopePoint);
            wallDrawView.setWallSelected(false);
            setWallAdjacentModels();
            enableMeasureLeftLayout();
        }
    }

    /**
     * Opens the input with the point's current height; submitting then goes through
     * addNewMeasurement to applyHeightFromMeasurementLine.
     */
    @Override
    public void onSlopePointHeightTapped(GeometricEntity selectedGeometricEntity) {
        measurementLabelTouchPosition = MeasurementLabelTouchPosition.ROOF_SLOPE_POINT_HEIGHT;
        setInputTitle(measurementLabelTouchPosition);
        double height = viewModel.getSlopePointHeight(selectedGeometricEntity);
        showMeasurement(getConvertedUnitValue(height));
        binding.previousWallButton.setVisibility(View.GONE);
        binding.nextWallButton.setVisibility(View.GONE);
        dismissBottomDrawer();
        editRoofSlopeBottomDrawerManager.dismissBottomDrawer(null);
        viewModel.dismissWallDetailsBottomSheetDialog();
    }

    /**
     * A moved object that overlaps another is undone without scrolling; otherwise its associated
     * measurements are recomputed. Selection is reset unless the objects sheet is open.
     */
    private void onSelectedObjectPositionChanged(WallDrawView wallDrawView) {
        if (wallDrawView == null || wallDrawView.isWallSelected() || viewModel.getSelectedWall() == null) {
            return;
        }

        WallObject selectedObject = viewModel.getSelectedObject();
        if (selectedObject != null && selectedObject.hasOverlaps(viewModel.getSelectedWall())) {
            onUndo(false);
        } else if (selectedObject != null) {
            WallObjectExtKt.updateAssociatedMeasurements(selectedObject, viewModel.getSelectedWall());
        }

        if (viewModel.getBottomSheetWallObjectsDialogData().getValue() == null) {
            wallDrawView.resetWallObjectSelection();
        }
        dismissBottomDrawer();
        roofSlopeTypeBottomDrawer.dismissBottomDrawer(null);
        wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
    }

    private void showObjectEditBottomSheet(WallObject wallObjectModel) {
        viewModel.setSelectedObject(wallObjectModel);
        initView();
    }

    /**
     * Parameters are refreshed before the sheet opens so it shows the selected object's current
     * values.
     */
    private void initView() {
        viewModel.updateObjectParameters();
        viewModel.openWallObjectsBottomSheetDialog();
    }

    /**
     * Collapsing the slope edit drawer dismisses it only outside edit mode, so opening the number
     * input does not clear the edit.
     */
    private Unit onRoofEditBottomSheetDefaultAction(Integer state) {
        if (state == BottomSheetBehavior.STATE_COLLAPSED && !isRoofSlopeInEditMode) {
            dismissRoofSlopeEditBottomDrawer();
        }
        return Unit.INSTANCE;
    }

    private Unit onRoofEditBottomSheetHiddenAction() {
        dismissRoofSlopeEditBottomDrawer();
        return Unit.INSTANCE;
    }

    /**
     * Stores the 1-based pager index as wall number and opens wall details. For a selected object
     * it tracks size and area; a door is reported as "door" and every other object as "window",
     * and 2.0 by 0.9 gives an area of 1.8.
     */
    private void showWallBottomDrawer(WallDrawView wallDrawView) {
        this.wallDrawView = wallDrawView;
        this.wallDrawView.setWallObjectPlacementInteraction(viewModel);
        if (this.wallDrawView != null) {
            int wallIndex = binding.wallContentView.pager.getCurrentItem() + 1;
            if (viewModel.getSelectedWall() != null)
                viewModel.getSelectedWall().setCurrentWallPosition(wallIndex);

            viewModel.openWallDetailsBottomSheetDialog();

            WallObject object = viewModel.getSelectedObject();
            if (object != null) {
                String objectType = object instanceof Door ? "door" : "window";
                double objHeight = object.getObjectSize().getHeight();
                double objWidth = object.getObjectSize().getWidth();
                double objArea = objHeight * objWidth;
                viewModel.trackWallObjectParameters(object.getUUID(), objectType, objHeight, objWidth, objArea);
            }
        }
    }

    /**
     * Resets zoom and translation so the whole wall is in view.
     */
    protected void enforceZoomOutOnRoofSlopeBottomSheetOpen() {
        if (viewModel.getSelectedWall() != null) {
            viewModel.getSelectedWall().setZoomScale(1);
        }
        wallDrawView.setTranslation(0, 0);
        wallDrawView.invalidate();
    }

    /**
     * Tells the view model how much screen lies below the sheet's top: the sheet opens at half the
     * display height, so with a 2400 px display that is 1200. The drawer height passed is half the
     * display height, and adapter and listeners are set 100 ms later.
     */
    protected void showRoofSlopeTypeBottomDrawer() {
        int heightVerticalScreenRemaining = displayHeightPx / 2;
        viewModel.onBottomSheetExpandedTo(heightVerticalScreenRemaining);
        int screenHeightQuarter = displayHeightPx / 2;
        setWallAdjacentModels();
        wallDrawView.setRoofSlopeTypeBottomDrawerOpen(true);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            roofSlopeTypeBottomDrawer.initializeBottomDrawer(
                    screenHeightQuarter,
                    BottomSheetBehavior.STATE_COLLAPSED,
                    new BottomDrawerStateAction(null, this::onRoofSlopeTypesBottomDrawerDismissed, null, null, null, null)
            );
            initRoofSlopeTypeBottomDrawer();
            setOnActionListeners();
            binding.bottomsheetRoofSlope.hivRoofSlopeTypeSelection.setAdapter(viewModel.bottomSheetRoofslopeActionItems, (clickedPosition) -> {
                setSelectedType(clickedPosition);
                return Unit.INSTANCE;
            });
            binding.bottomsheetRoofSlope.hivRoofSlopeTypeSelection.setSelectedPosition(selectedRoofSlopeType.ordinal());
        }, 100);
    }

    private void setOnActionListeners() {
        binding.bottomsheetRoofSlope.ivBackButton.setOnClickListener(v -> onBack());
        binding.bottomsheetRoofSlope.tvDone.setOnClickListener(v -> onDone());
        binding.bottomsheetRoofSlope.btnMirror.setOnClickListener(v -> onMirrorRoofslope());
        binding.bottomsheetRoofSlope.btnApply.setOnClickListener(v -> onApplyRoofSlope(selectedRoofSlopeType));
    }

    /**
     * Takes the type from the wall's current slope, or SINGLE_HEIGHT without one; mirroring is
     * disabled for SINGLE_HEIGHT.
     */
    private void initRoofSlopeTypeBottomDrawer() {
        if (viewModel.getSelectedWall() == null) {
            return;
        }
        viewModel.initRoofslopeTypeActions();
        selectedRoofSlopeType = viewModel.getSelectedWall().getRoofSlope() != null ? RoofSlopeValidatorKt.getRoofSlopeType(viewModel.getSelectedWall().getRoofSlope()) : RoofSlopeType.SINGLE_HEIGHT;
        binding.bottomsheetRoofSlope.btnMirror.setEnabled(!selectedRoofSlopeType.equals(RoofSlopeType.SINGLE_HEIGHT));
        setWallAdjacentModels();
    }

    /**
     * Maps the tapped position to a slope type through the view model.
     */
    private void setSelectedType(int selectedPosition) {
        selectedRoofSlopeType = viewModel.getSlopeTypeForHorizontalItemsView(selectedPosition);
        binding.bottomsheetRoofSlope.hivRoofSlopeTypeSelection.setSelectedPosition(selectedPosition);
    }

    /**
     * Runs 80 ms later so the drawer has been measured; the bottom margin equals the drawer height
     * when isUpdate and is 0 otherwise.
     */
    private void updateLayoutMarginsOnBottomDrawer(boolean isUpdate) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int margin = isUpdate ? binding.wallObjectBottomDrawer.getRoot().getMeasuredHeight() : 0;

            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT,
                    CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, margin);

            binding.relativeLayout.setLayoutParams(params);
            if (isUpdate) {
                binding.createWallObject.setVisibility(View.GONE);
            } else {
                binding.createWallObject.setVisibility(View.VISIBLE);
            }

        }, 80);
    }

    /**
     * Closes whichever input layout is open, hides its keyboards and always hides the
     * wall-distance error.
     */
    public void dismissInputLayoutOnWallViewChanged() {
        if (valueInputLayout.getVisibility() == View.VISIBLE) {
            valueInputLayout.setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(measurementEditText);
            updateUIonUnitInputVisibility(false);
        } else if (fractionalInputLayout.getVisibility() == View.VISIBLE) {
            fractionalInputLayout.setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(fractionEditText);
            KeyBoardUtils.hideKeyboard(inchEditText);
            KeyBoardUtils.hideKeyboard(feetEditText);
            updateUIonUnitInputVisibility(false);
        }
        hideWallDistanceErrorNotification();
    }

    /**
     * Cleanup is posted for 200 ms later, so it runs after the pause itself.
     */
    @Override
    protected void onPause() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissBottomDrawer();
            if (wallDrawView != null) {
                wallDrawView.resetWallObjectSelection();
                wallDrawView.setWallSelected(false);
                wallDrawView.invalidate();
            }
        }, 200);
        super.onPause();
    }

    /**
     * When the drawer closes, the wall is deselected and the bottom margin is reset.
     */
    protected void dismissBottomDrawer() {
        bottomDrawerManager.dismissBottomDrawer(() -> {
            if (wallDrawView != null) {
                wallDrawView.setWallSelected(false);
                wallDrawView.invalidate();
            }
            updateLayoutMarginsOnBottomDrawer(false);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Undoes when possible, closes the object sheet if the undone object left the wall, redraws
     * after 30 ms and rebuilds the pager after 50 ms. It returns Unit for the undo layout's
     * callback.
     */
    private Unit onUndo(boolean scrollToElement) {
        if (wallDrawView != null && viewModel.getSelectedWall() != null) {
            if (viewModel.getUndoManager().canUndo()) {
                viewModel.getUndoManager().undo(scrollToElement);
            }
            didChangeUndoStack();
            dismissObjectBottomDrawer(wallDrawView);
            sendCallBackOnViewSpaceTapRelease();
            viewModel.executeWithDelay(30, this::onWallModelChanged);
            viewModel.executeWithDelay(50, this::fullyRefreshPagerAdapter);
        }
        return Unit.INSTANCE;
    }

    /**
     * Closes the objects sheet only when the selected window, door or universal object is no
     * longer in the wall's lists, for example after undoing its placement.
     */
    private void dismissObjectBottomDrawer(WallDrawView wallDrawView) {
        if (viewModel.getSelectedObject() == null || viewModel.getSelectedWall() == null) {
            return;
        }

        if ((viewModel.getSelectedObject() instanceof Window && !viewModel.getSelectedWall().getAllWindows().contains((Window) viewModel.getSelectedObject()))
                || (viewModel.getSelectedObject() instanceof Door && !viewModel.getSelectedWall().getAllDoors().contains((Door) viewModel.getSelectedObject()))
                || (viewModel.getSelectedObject() instanceof UniversalWallObject && !viewModel.getSelectedWall().getAllUniversalWallObjects().contains((UniversalWallObject) viewModel.getSelectedObject()))) {
            viewModel.dismissWallObjectsBottomSheetDialog(true);
            wallDrawView.setSelectedObject(null);
        }
    }

    /**
     * Same as onUndo without the scroll flag or object sheet check, with both delayed refreshes at
     * 50 ms.
     */
    private Unit onRedo() {
        if (wallDrawView != null && viewModel.getSelectedWall() != null) {
            if (viewModel.getUndoManager().canRedo()) {
                viewModel.getUndoManager().redo();
            }
            didChangeUndoStack();
            sendCallBackOnViewSpaceTapRelease();
            viewModel.executeWithDelay(50, this::onWallModelChanged);
            viewModel.executeWithDelay(50, this::fullyRefreshPagerAdapter);
        }
        return Unit.INSTANCE;
    }

    /**
     * Called by the undo manager on each group close and by this activity after undo, redo and
     * drag.
     */
    @Override
    public void didChangeUndoStack() {
        binding.undoRedoLayout.toggleButtonsVisibility(viewModel.getUndoManager());
    }

    /**
     * Keeps only measurements whose MeasurementUtils type code is 0 and shows them; the full list
     * stays in filterMTMeasurementList.
     */
    private void filterLineDistanceMeasurements() {
        viewModel.loadMeasurements(measurements -> {
            filterMTMeasurementList = measurements;
            List<MTMeasurement> filteredList = new ArrayList<>();
            int mtMeasurementType;
            for (int i = 0; i < filterMTMeasurementList.size(); i++) {
                mtMeasurementType = MeasurementUtils.getMTMeasurementType(filterMTMeasurementList.get(i).getMeasurementMode());
                if (mtMeasurementType == MeasurementUtils.TYPE_LENGTH) {
                    filteredList.add(filterMTMeasurementList.get(i));
                }
            }
            refreshMeasurementsList(filteredList);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Back is layered: it first closes the objects sheet, then the slope edit drawer, and only
     * then leaves. backClicked is set on every press, even one that only closes a sheet.
     */
    public void onBackButtonPressed() {
        backClicked = true;
        if (viewModel.getBottomSheetWallObjectsDialogData().getValue() != null) {
            wallDrawView.resetWallObjectSelection();
            viewModel.dismissWallObjectsBottomSheetDialog(true);
        } else if (binding.roofSlopeValueEditBottomDrawer.getRoot().getVisibility() == View.VISIBLE) {
            dismissRoofSlopeEditBottomDrawer();
        } else {
            dismissInputLayoutOnWallViewChanged();
            if (wallDrawView != null) {
                wallDrawView.setCanDraw(true);
            }
            saveAllWalls(false);
            // The modified flag is latched from the undo stack before it is cleared below.
            if (!isWallModified) {
                isWallModified = viewModel.getUndoManager().canUndo();
            }
            viewModel.getUndoManager().removeAllActions();

            if (viewModel.getSelectedWall() != null) {
                // Counts door and window references, for example 2 doors and 3 windows give 5.
                int objectsCount = viewModel.getSelectedWall().getAllDoorReferenceIds().size() + viewModel.getSelectedWall().getAllWindowReferenceIds().size();
                TealiumHelper.trackEvent("Item - Wall View", new DataLayerImpl("Total - Number Of Elements", objectsCount + "", objectsCount).getData());
                TealiumHelper.trackEvent("Item - Wall View", new DataLayerImpl("Item - Windows", viewModel.getSelectedWall().getAllWindowReferenceIds().size() + "", viewModel.getSelectedWall().getAllWindowReferenceIds().size()).getData());
                TealiumHelper.trackEvent("Item - Wall View", new DataLayerImpl("Item - Doors", viewModel.getSelectedWall().getAllDoorReferenceIds().size() + "", viewModel.getSelectedWall().getAllDoorReferenceIds().size()).getData());
            }

            // Returns the sketch id and modified flag with result code 1002, then finishes with a
            // slide transition.
            Intent intent = new Intent();
            intent.putExtra("SKETCH_ID", sketchIdentifier);
            intent.putExtra("IS_SKETCH_MODIFIED", isWallModified);
            setResult(1002, intent);
            finish();
            overridePendingTransition(com.bosch.ptmt.cysano.R.anim.transition_left_in, com.bosch.ptmt.cysano.R.anim.transition_right_out);
        }
    }

    /**
     * Recalculates the model's coordinates before the mini map receives it.
     */
    @Override
    public void onItemChanged(@Nullable WallModel wallModel) {
        if (wallModel != null) {
            wallModel.recalculateUCCoordinates();
        }
        binding.wallMapView.setWallModel(wallModel);
    }

    /**
     * Marks the visible part of the wall on the mini map.
     */
    @Override
    public void onViewportChanged(float left, float top, float right, float bottom) {
        binding.wallMapView.setHighlight(left, top, right, bottom);
    }

    /**
     * Clears input, object selection and wall state on the current page, then re-checks the
     * bracket button.
     */
    public void doRefresh() {
        if (wallDrawView != null) {
            updateUIonUnitInputVisibility(false);
            wallDrawView.setSelectedObject(null);
            viewModel.setSelectedObject(null);
            wallDrawView.resetWallStateOnOutsideTap();
            wallDrawView.invalidate();
            checkForBracketedWall();
        }
    }

    /**
     * Reads only the decimal input field and lets the validator turn it into a dimension for the
     * current label.
     */
    private void saveInWallObjectMeasure() {
        double validatedValue = WallObjectsDataValidator.validateAndAssignValue(constraintsHelper, viewModel.getSelectedWall(), String.valueOf(binding.valueInputLayout.input.getText()), measurementLabelTouchPosition);
        updateWallObjectMeasure(validatedValue);
    }


    /**
     * The true flag removes the object measurement when no object is selected; all walls are then
     * saved.
     */
    private void updateWallObjectMeasure(double dimension) {
        addMeasureInput(dimension, true, false);
        saveAllWalls(false);
        wallDrawView.invalidate();
    }

    public void onDoorRotationChanged() {
        setRotationTypeForDoor(wallDrawView);
    }

    /**
     * SINGLE_HEIGHT rebuilds the slope and removes it from the drawing. Other types build a new
     * slope, or rebuild an existing one and restore the previous point heights onto the new
     * points. All inside one undo group; the drawer closes and the pager is rebuilt even when the
     * type is null.
     */
    public void onApplyRoofSlope(RoofSlopeType selectedType) {
        if (viewModel.getSelectedWall() == null) return;
        if (selectedType != null) {
            viewModel.getUndoManager().beginUndoGrouping();
            double wallLength = WallModelExtKt.requireWallLength(viewModel.getSelectedWall());
            if (selectedType == RoofSlopeType.SINGLE_HEIGHT) {
                setSingleHeightRoofSlope(selectedType, wallLength);
            } else {
                GeometricShape roofSlope = viewModel.getSelectedWall().getRoofSlope();
                if (roofSlope == null) {
                    viewModel.updateRoofSlopeForSelectedType(viewModel.getSelectedWall(), selectedType, wallLength, false);
                } else {
                    // STEP 1: Copy previous slope-point heights.
                    List<GeometricEntity> previousSlopePoints = viewModel.getSelectedWall().getRoofSlope().getEntities();

                    // STEP 2: Update the roof-slope shape `from scratch` for the selected-type.
                    GeometricShape updatedRoofSlope = viewModel.updateRoofSlopeForSelectedType(viewModel.getSelectedWall(), selectedType, wallLength, false);

                    // STEP 3: Restore height of each new slope-point.
                    viewModel.fetchAndRestorePreviousSlopePointHeights(previousSlopePoints, updatedRoofSlope, viewModel.getSelectedWall());
                }
            }
            viewModel.saveWall(viewModel.getSelectedWall(), false);
            viewModel.loadAllWalls();
            isWallModified = true;
            onWallModelChanged();
            viewModel.getUndoManager().endUndoGrouping();
            binding.bottomsheetRoofSlope.btnMirror.setEnabled(!selectedType.equals(RoofSlopeType.SINGLE_HEIGHT));
        }
        dismissRoofSlopeTypeBottomDrawer();
        fullyRefreshPagerAdapter();
    }

    /**
     * Passes true to the view model for this type and removes the slope from the draw view.
     */
    private void setSingleHeightRoofSlope(RoofSlopeType selectedType, double wallLength) {
        if (viewModel.getSelectedWall() == null) return;
        viewModel.updateRoofSlopeForSelectedType(viewModel.getSelectedWall(), selectedType, wallLength, true);
        WallBaseViewExtKt.removeRoofSlope(wallDrawView);
    }


    /**
     * Needs an existing slope. Mirrors the slope and every wall object, reattaching this activity
     * as position listener, saves each object to its own repository and syncs adjacent walls, all
     * in one undo group.
     */
    public void onMirrorRoofslope() {
        if (viewModel.getSelectedWall() == null || viewModel.getSelectedWall().getRoofSlope() == null) return;
        viewModel.getUndoManager().beginUndoGrouping();

        viewModel.onMirrorRoofSlope(viewModel.getSelectedWall());

        for (WallObject wallObject : viewModel.getSelectedWall().getWallObjects()) {
            viewModel.onMirrorWallObject(viewModel.getSelectedWall(), wallObject);
            onWallObjectPositionChanged(wallObject);
            if (wallObject instanceof Door) {
                viewModel.getDoorRepository().saveDoor((Door) wallObject);
            } else if (wallObject instanceof Window) {
                viewModel.getWindowRepository().saveWindow((Window) wallObject);
            } else if (wallObject instanceof UniversalWallObject) {
                viewModel.getUniversalWallObjectRepository().saveUniversalWallObject((UniversalWallObject) wallObject);
            }
        }
        onWallModelChanged();
        viewModel.syncRoofSlopeAdjacentWalls(true);
        viewModel.getUndoManager().endUndoGrouping();
        dismissRoofSlopeTypeBottomDrawer();
    }

    /**
     * Closes the type drawer and returns to wall details with the wall selected.
     */
    public void onBack() {
        onDone();
        showWallBottomDrawer(wallDrawView);
        wallDrawView.setWallSelected(true);
        wallDrawView.setSelectedSlopePoint(null);
    }

    public void onDone() {
        dismissRoofSlopeTypeBottomDrawer();
        wallDrawView.invalidate();
    }

    /**
     * Resets the space the view model keeps free below the wall to 0.
     */
    public Unit onRoofSlopeTypesBottomDrawerDismissed() {
        wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
        wallDrawView.invalidate();
        viewModel.onBottomSheetExpandedTo(0);
        return Unit.INSTANCE;
    }

    /**
     * Marks brackets verified so the page redraw does not check them again, then redraws.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setBracketsAlreadyVerified(true);
        reDrawWallAndItsObjects();
    }

    /**
     * Only on tablets: closes input, saves all walls, rebuilds the adapter and re-selects the
     * current wall 25 ms later.
     */
    private void reDrawWallAndItsObjects() {
        if (DeviceUtils.isTabletDevice(this)) {
            dismissInputLayoutOnWallViewChanged();
            saveAllWalls(false);
            if (wallDrawView != null) {
                wallDrawView.setCanDraw(true);
                wallDrawView.setReDrawDoor(true);
            }
            pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), viewModel.getAllWalls());
            pagerAdapter.setWallDrawViewCallBackFromAdapter(this);
            binding.wallContentView.pager.setAdapter(pagerAdapter);
            binding.wormDotsIndicator.setViewPager(binding.wallContentView.pager);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                binding.wallContentView.pager.setCurrentItem(position, true);
                setNavigationButtonsVisibility(binding.wallContentView.pager.getCurrentItem(), binding.previousWallButton, binding.nextWallButton);
            }, 25);
            if (wallDrawView != null) {
                wallDrawView.invalidate();
            }

        }
    }

    /**
     * A fresh adapter makes every page rebuild from the current wall list; returns Unit so it can
     * be passed to executeWithDelay.
     */
    private Unit fullyRefreshPagerAdapter() {
        pagerAdapter = new CustomViewPagerAdapter(getSupportFragmentManager(), viewModel.getAllWalls());
        pagerAdapter.setWallDrawViewCallBackFromAdapter(this);
        binding.wallContentView.pager.setAdapter(pagerAdapter);
        binding.wallContentView.pager.setCurrentItem(position, true);
        return Unit.INSTANCE;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: " + savedInstanceState);
    }

    /**
     * Refreshes the mini map and the page; the room preview is drawn only after a button wall
     * change, then the flag is cleared.
     */
    private Unit onWallModelChanged() {
        if (wallDrawView != null && viewModel.getSelectedWall() != null) {
            onItemChanged(viewModel.getSelectedWall());
            wallDrawView.invalidate();
            if (isWallChanged) {
                drawRoomPreviewForWall();
                isWallChanged = false;
            }
        }
        checkForBracketedWall();
        return Unit.INSTANCE;

    }

    /**
     * Renders the room through a PDF element factory writing to a discarded in-memory stream,
     * using the wall at the clamped position in the sorted list, which also becomes the selected
     * wall. The bitmap fades out after 3 s; any exception is logged.
     */
    private void drawRoomPreviewForWall() {
        try {
            MMSketch localSketchModel = (MMSketch) viewModel.sketchRepository.getLocalSketch(sketchIdentifier).component1();

            PDF tmp_pdf = new PDF(new ByteArrayOutputStream());
            ElementFactory elementFactory = new ElementFactory(tmp_pdf, this);
            WallViewRoomPreview wallViewRoomPreview = new WallViewRoomPreview(this, elementFactory, new DrawingHelpers(elementFactory), localSketchModel, viewModel.getNoteRepository(), viewModel.getSolneZaRepository());
            viewModel.loadAllWalls();
            List<WallModel> walls = viewModel.getSortedWalls(localSketchModel.getAllWalls());
            WallModel wallModel = walls.get((int) MathUtils.coerceIn(0, position, walls.size() - 1));
            wallViewRoomPreview.setSelectedWall(wallModel);
            viewModel.setSelectedWall(wallModel);

            wallViewRoomPreview.draw();

            Bitmap roomBitmap = wallViewRoomPreview.getRoomBitmap();
            if (roomBitmap != null) {
                binding.viewRoomPreview.setImageBitmap(roomBitmap);
                Animation animation = AnimationUtils.loadAnimation(this, com.bosch.ptmt.cysano.R.anim.fade_out);
                animation.setStartOffset(3000);
                binding.viewRoomPreview.startAnimation(animation);
            }

        } catch (Exception e) {
            Log.e(TAG, "drawRoomPreview: ", e);

        }
    }

    protected String getConvertedUnitValue(double valueInCM) {
        return getConvertedUnitValue(valueInCM, true);
    }

    private String getConvertedUnitValueWithoutFraction(double valueInCM) {
        return getConvertedUnitValue(valueInCM, false);
    }

    /**
     * Formats with the base unit and decimal places; isFraction selects fractional output for
     * fraction units.
     */
    private String getConvertedUnitValue(double valueInCM, boolean isFraction) {
        return UnitFormatterUtils.getConvertedUnitValue(valueInCM, false, isFraction, settings.getBaseUnit(), settings.getDecimalPlaces());
    }


    /**
     * Returns the measurement's value, or UNKNOWN when the measurement or its value is null.
     */
    private static double getMeasurementFrom(MTMeasurement measurement) {
        if (measurement != null && measurement.getValue() != null) {
            return measurement.getValue();
        }
        return UNKNOWN;
    }

    public void invalidateWallDrawView() {
        if (wallDrawView != null) {
            wallDrawView.invalidate();
        }
    }

    /**
     * Selects the left side: arrow images, draw view state and measured type, then reloads the
     * drawer values.
     */
    private void enableMeasureLeftLayout() {
        wallDrawView.setMeasureLeftOrRightTapped(true);
        binding.roofSlopeValueEditBottomDrawer.imgRightArrow.setImageResource(com.bosch.ptmt.cysano.R.drawable.arrow_right_unselected);
        binding.roofSlopeValueEditBottomDrawer.imgLeftArrow.setImageResource(com.bosch.ptmt.cysano.R.drawable.arrow_left_selected);
        wallDrawView.setMeasureRightSelected(false);
        selectedRoofSlopeMeasureType = MeasuredType.left;
        wallDrawView.invalidate();
        setRoofSlopeValuesInBottomDrawer();
    }

    /**
     * Right-side counterpart of enableMeasureLeftLayout.
     */
    private void enableMeasureRightLayout() {
        wallDrawView.setMeasureLeftOrRightTapped(true);
        binding.roofSlopeValueEditBottomDrawer.imgLeftArrow.setImageResource(com.bosch.ptmt.cysano.R.drawable.arrow_left_unselected);
        binding.roofSlopeValueEditBottomDrawer.imgRightArrow.setImageResource(com.bosch.ptmt.cysano.R.drawable.arrow_right_selected);
        selectedRoofSlopeMeasureType = MeasuredType.right;
        wallDrawView.setMeasureRightSelected(true);
        wallDrawView.invalidate();
        setRoofSlopeValuesInBottomDrawer();
    }


    /**
     * Creates the temp copy from the selected point once, then fills height from its bottom value
     * and distance from the chosen side; null values leave the fields as they are. The distance
     * field is disabled at edge points.
     */
    private void setRoofSlopeValuesInBottomDrawer() {
        if (wallDrawView != null) {
            if (tempGeometricEntity == null) {
                tempGeometricEntity = RoofSlopeUtilsKt.generateTempGeometricEntity(wallDrawView.getSelectedSlopePoint());
            }
            Double valueForSelectedHeight = GeometricEntityKt.getMeasurementValueForType(tempGeometricEntity, MeasuredType.bottom);
            Double valueForSelectedType = GeometricEntityKt.getMeasurementValueForType(tempGeometricEntity, selectedRoofSlopeMeasureType);
            String heightInUnit;
            String wallDistanceInUnit;
            if (valueForSelectedHeight != null) {
                heightInUnit = UnitFormatterUtils.getConvertedUnitValue(valueForSelectedHeight, false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
                binding.roofSlopeValueEditBottomDrawer.etHeightBd.setText(heightInUnit);
            }

            if (valueForSelectedType != null) {
                wallDistanceInUnit = UnitFormatterUtils.getConvertedUnitValue(valueForSelectedType, false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
                binding.roofSlopeValueEditBottomDrawer.etWallDistance.setText(wallDistanceInUnit);
            }
            binding.roofSlopeValueEditBottomDrawer.etWallDistance.setEnabled(!WallBaseViewExtKt.isRoofSlopeEdgePointDetected(wallDrawView));
            updateRoofSlopeInputFieldLabel();
        }
    }

    /**
     * Enters edit mode and closes the slope drawer while the number input is shown; non-fraction
     * units label the field with the unit name.
     */
    private void showRoofSlopeMeasurementInputValueLayout(String measuredValue) {
        isRoofSlopeInEditMode = true;
        editRoofSlopeBottomDrawerManager.dismissBottomDrawer(null);
        if (!getUnit().isFraction()) {
            binding.valueInputLayout.input.setLabel(String.format("%s", getUnit().getFullName(this)));
        }
        setInputTitle(measurementLabelTouchPosition);
        showMeasurement(measuredValue);
    }

    /**
     * Value is in meters. A height passes wall-height validation before reaching the temp copy; a
     * distance is stored relative to the wall length. Either way the drawer reopens and edit mode
     * ends.
     */
    private void updateValuesInRoofSlopeDrawer(float measuredValueInMeters) {
        String newValue = UnitFormatterUtils.getConvertedUnitValue(measuredValueInMeters, false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
        if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.ROOF_SLOPE_HEIGHT) {
            constraintsHelper.onValidWallHeight((double) measuredValueInMeters, BaseUnit.m, () -> {
                RoofSlopeUtilsKt.updateHeightForGeometricEntity(measuredValueInMeters, tempGeometricEntity);
                binding.roofSlopeValueEditBottomDrawer.etHeightBd.setText(newValue);
            });
        } else if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
            if (viewModel.getSelectedWall() != null) {
                RoofSlopeUtilsKt.updateWallDistanceForTempGeometricEntity(selectedRoofSlopeMeasureType, measuredValueInMeters, WallModelExtKt.requireWallLength(viewModel.getSelectedWall()), tempGeometricEntity);
                binding.roofSlopeValueEditBottomDrawer.etWallDistance.setText(newValue);
                binding.roofSlopeValueEditBottomDrawer.etWallDistance.setEnabled(!WallBaseViewExtKt.isRoofSlopeEdgePointDetected(wallDrawView));
            }
        }
        updateRoofSlopeEditBottomDrawer();
    }

    /**
     * Writes the temp copy into the selected point in one undo group when both exist; the wall
     * counts as modified either way.
     */
    private void applyUpdatedRoofSlopePoint() {
        viewModel.getUndoManager().beginUndoGrouping();
        GeometricEntity selectedGeometricEntity = wallDrawView.getSelectedSlopePoint();
        if (selectedGeometricEntity != null && tempGeometricEntity != null) {
            WallUndoVMExtKt.onUpdateRoofSlopePoint(viewModel, viewModel.getSelectedWall(), viewModel.getUndoManager(), tempGeometricEntity, selectedGeometricEntity);
        }
        isWallModified = true;
        viewModel.getUndoManager().endUndoGrouping();
        dismissRoofSlopeEditBottomDrawer();
    }

    private void initRoofSlopeEditingBottomDrawer() {
        binding.roofSlopeValueEditBottomDrawer.btnApplyBd.setOnClickListener(this);
        binding.roofSlopeValueEditBottomDrawer.etHeightBd.setOnClickListener(this);
        binding.roofSlopeValueEditBottomDrawer.etWallDistance.setOnClickListener(this);
        binding.roofSlopeValueEditBottomDrawer.imgLeftArrow.setOnClickListener(this);
        binding.roofSlopeValueEditBottomDrawer.imgRightArrow.setOnClickListener(this);
        binding.roofSlopeValueEditBottomDrawer.txtDoneBd.setOnClickListener(this);
        updateRoofSlopeInputFieldLabel();
    }

    private void updateRoofSlopeInputFieldLabel() {
        String heightLabelWithBaseUnit = getString(com.bosch.ptmt.cysano.R.string.height) + " (" + settings.getBaseUnit().getDisplayName(this) + ")";
        String measureWallDistance = getString(com.bosch.ptmt.cysano.R.string.measurement_wall_distance) + " (" + settings.getBaseUnit().getDisplayName(this) + ")";
        binding.roofSlopeValueEditBottomDrawer.etHeightBd.setLabel(heightLabelWithBaseUnit);
        binding.roofSlopeValueEditBottomDrawer.etWallDistance.setLabel(measureWallDistance);
    }

    /**
     * Order matters: edit mode ends after the drawer is re-shown, so its delayed setup sees the
     * final state.
     */
    private void updateRoofSlopeEditBottomDrawer() {
        dismissBottomDrawer();
        dismissInputLayoutOnWallViewChanged();
        showRoofSlopeEditBottomDrawer();
        isRoofSlopeInEditMode = false;
    }

    /**
     * Full reset of slope point editing: translation, error, label, mode, side, selected point and
     * temp copy.
     */
    private void dismissRoofSlopeEditBottomDrawer() {
        wallDrawView.setTranslationY(0);
        hideWallDistanceErrorNotification();
        measurementLabelTouchPosition = MeasurementLabelTouchPosition.NONE;
        isRoofSlopeInEditMode = false;
        selectedRoofSlopeMeasureType = MeasuredType.left;
        wallDrawView.setMeasureLeftOrRightTapped(false);
        wallDrawView.setSelectedSlopePoint(null);
        wallDrawView.invalidate();
        tempGeometricEntity = null;
        editRoofSlopeBottomDrawerManager.dismissBottomDrawer(null);
    }

    /**
     * Only when the drawer behaviour has been created by showRoofSlopeTypeBottomDrawer.
     */
    private void dismissRoofSlopeTypeBottomDrawer() {
        if (roofSlopeTypeBottomDrawer.getBottomDrawerBehavior() != null) {
            roofSlopeTypeBottomDrawer.getBottomDrawerBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
            wallDrawView.setRoofSlopeTypeBottomDrawerOpen(false);
        }
    }

    @Nullable
    private TextWatcher wallDistanceTextWatcher;

    /**
     * Validates the wall distance on every keystroke in all four input fields while that label is
     * active.
     */
    private void doWallDistanceValidation() {
        if (wallDistanceTextWatcher != null) return;
        TextWatcher validationTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (measurementLabelTouchPosition == MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE) {
                    validateWallDistanceAndUpdate(getValueInMeterFromInputField(), false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        wallDistanceTextWatcher = validationTextWatcher;
        BoschTextFieldExtKt.getEditText(binding.valueInputLayout.input).addTextChangedListener(validationTextWatcher);
        BoschTextFieldExtKt.getEditText(binding.fractionalValueInputLayout.input1).addTextChangedListener(validationTextWatcher);
        BoschTextFieldExtKt.getEditText(binding.fractionalValueInputLayout.input2).addTextChangedListener(validationTextWatcher);
        BoschTextFieldExtKt.getEditText(binding.fractionalValueInputLayout.input3).addTextChangedListener(validationTextWatcher);
    }

    /**
     * The allowed range comes from the adjacent slope points at 3 decimals, and the input is
     * rounded to 3 before the check; with 0.5..3.2, 3.2004 passes. Out of range, the value is
     * shown for correction with an error; in range it is applied when updateValue is set.
     */
    private void validateWallDistanceAndUpdate(float measuredValueInMeter, boolean updateValue) {
        if (wallDrawView.isMeasureRightSelected()) {
            selectedRoofSlopeMeasureType = MeasuredType.right;
        } else {
            selectedRoofSlopeMeasureType = MeasuredType.left;
        }
        MinMax range = WallBaseViewExtKt.getSelectedSlopePointAdjacentDetails(wallDrawView, selectedRoofSlopeMeasureType, 3);
        if (!MinMax.Companion.isValueInRange(range, MathUtils.roundValue(measuredValueInMeter, 3))) {
            String minValue = UnitFormatterUtils.getConvertedUnitValue(range.getMin(), false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
            String maxValue = UnitFormatterUtils.getConvertedUnitValue(range.getMax(), false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
            String errorMessage = textResolver.getString(com.bosch.ptmt.cysano.R.string.error_invalidDistance, minValue, maxValue);
            if (updateValue) {
                addMeasurementToEditText(getConvertedUnitValue(measuredValueInMeter));
            }

            showWallDistanceErrorNotification(errorMessage);
        } else {
            if (updateValue) {
                updateValuesInRoofSlopeDrawer(measuredValueInMeter);
            }
            hideWallDistanceErrorNotification();
        }
    }

    /**
     * Disables the done buttons of the visible layout and keeps the wall-distance label active so
     * the input stays in that mode.
     */
    private void showWallDistanceErrorNotification(String message) {
        if (getUnit() == BaseUnit.ftfractin || getUnit() == BaseUnit.fractin) {
            binding.fractionalValueInputLayout.valueInputErrorNotification.setVisibility(View.VISIBLE);
            binding.fractionalValueInputLayout.valueInputErrorNotification.getLabel().setText(message);
            binding.fractionalValueInputLayout.imgOk.setEnabled(false);
            binding.lytNumberPicker.txtDone.setEnabled(false);
            binding.lytNumberPicker.txtDone.setTextColor(ContextCompat.getColor(this, com.bosch.ptmt.cysano.R.color.disabled_btn_text_color));
        } else {
            binding.valueInputLayout.valueInputErrorNotification.setVisibility(View.VISIBLE);
            binding.valueInputLayout.valueInputErrorNotification.getLabel().setText(message);
            binding.valueInputLayout.imgDone.setEnabled(false);
        }
        measurementLabelTouchPosition = MeasurementLabelTouchPosition.ROOF_SLOPE_WALL_DISTANCE;
    }

    private void hideWallDistanceErrorNotification() {
        if (getUnit() == BaseUnit.ftfractin || getUnit() == BaseUnit.fractin) {
            binding.fractionalValueInputLayout.valueInputErrorNotification.setVisibility(View.GONE);
            binding.fractionalValueInputLayout.imgOk.setEnabled(true);
            binding.lytNumberPicker.txtDone.setEnabled(true);
            binding.lytNumberPicker.txtDone.setTextColor(ContextCompat.getColor(this, com.bosch.ptmt.cysano.R.color.btn_text_color));
        } else {
            binding.valueInputLayout.valueInputErrorNotification.setVisibility(View.GONE);
            binding.valueInputLayout.imgDone.setEnabled(true);
        }
    }

    /**
     * With a comma decimal separator, commas become dots; otherwise commas are removed as grouping
     * marks, so "1,250.5" becomes 1250.5. The value is then formatted and parsed back with the
     * decimal-place limit, rounding it. Any failure, including empty text, returns 0.
     */
    private float getFormattedFloatMeasurement() {
        float enteredValue = 0f;
        try {
            NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
            nf.setMaximumFractionDigits(settings.getDecimalPlaces());
            String decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
            String inputText = measurementEditText.getText().toString();
            if (decimalSeparator.equals(",") && inputText.contains(decimalSeparator)) {
                inputText = inputText.replace(decimalSeparator, ".");
            } else if (inputText.contains(",")) {
                inputText = inputText.replace(",", "");
            }

            String formattedInput = nf.format(Float.valueOf(inputText));
            Number number = nf.parse(formattedInput);

            return Objects.requireNonNull(number).floatValue();
        } catch (NumberFormatException e) {
            Log.e(TAG, "addNewMeasurement: NumberFormatException ", e);

        } catch (ParseException e) {
            Log.e(TAG, "addNewMeasurement: sParseException ", e);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return enteredValue;
    }

    /**
     * Converts the combined feet and inch value from meters back into the base unit.
     */
    private float getFormattedFractionMeasurement() {
        return (float) settings.getBaseUnit().fromMeter(getFootInchFractionsConvertedValue(), 1);
    }

    /**
     * The draw view uses the neighbouring walls at position for slope edit limits.
     */
    private void setWallAdjacentModels() {
        wallDrawView.setPreviousWall(viewModel.getPreviousWallModel(viewModel.getAllWalls(), position));
        wallDrawView.setNextWall(viewModel.getNextWallModel(viewModel.getAllWalls(), position));
    }



    /**
     * Returns meters, reading the fractional fields or the decimal field according to the base
     * unit.
     */
    private float getValueInMeterFromInputField() {
            float value = settings.getBaseUnit().isFraction()?getFormattedFractionMeasurement() : getFormattedFloatMeasurement();
            return (float) settings.getBaseUnit().toMeter(value, 1);
    }

    /**
     * Only a valid height is saved to the selected slope point through the temp copy, and the view
     * model may then drop the slope via removeRoofSlopeIfUpdatedHeightMatchesRoomHeight. The point
     * is deselected whether or not validation passed.
     */
    private void applyHeightFromMeasurementLine() {
        if (viewModel.getSelectedWall() == null) return;
        constraintsHelper.onValidWallHeight(getValueInMeterFromInputField(), BaseUnit.m, () -> {
            if (tempGeometricEntity == null) {
                tempGeometricEntity = RoofSlopeUtilsKt.generateTempGeometricEntity(wallDrawView.getSelectedSlopePoint());
            }
            viewModel.getUndoManager().beginUndoGrouping();
            viewModel.saveRoofSlopePointHeight(wallDrawView.getSelectedSlopePoint(), tempGeometricEntity, getValueInMeterFromInputField(), viewModel.getSelectedWall());
            isWallModified = true;
            viewModel.removeRoofSlopeIfUpdatedHeightMatchesRoomHeight(viewModel.getSelectedWall());
            wallDrawView.setSelectedSlopePoint(null);
            viewModel.getUndoManager().endUndoGrouping();
            onWallModelChanged();
            new Handler(Looper.getMainLooper()).postDelayed(this::onWallModelChanged, 300);
        });
        wallDrawView.setSelectedSlopePoint(null);
        wallDrawView.invalidate();
    }

    /**
     * Delegates to the draw view so a mirrored object updates its drawing.
     */
    @Override
    public void onWallObjectPositionChanged(@Nullable WallObject wallObject) {
        WallBaseViewExtKt.onWallObjectPositionChanged(wallDrawView, wallObject);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
