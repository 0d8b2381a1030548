/*
 * Runs the proportional sketch editor: a zoomable plan of walls, doors and windows whose lengths,
 * heights and object distances are set by typing, by fraction pickers or by dragging saved
 * measurements onto walls. Typed text is converted to meters and passed to the view model, the
 * plan view and the shared undo manager, with each edit wrapped in one undo group. onViewCreated
 * loads the canvas and sketch before anything reads the current sketch, and undo, redo and
 * rotation refresh all state derived from it. The sketch is saved on back, on stop unless back
 * already saved it, before the context menu opens and after object edits.
 */
package com.bosch.ptmt.cysano.ui.drawing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bosch.app.lib.ext.widget.BoschTextFieldExtKt;
import app.input.TextFieldBinder;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.adapter.MeasurementListAdapter;
import com.bosch.ptmt.cysano.app.Measr;
import com.bosch.ptmt.cysano.bluetooth.IBTDeviceManager;
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice;
import com.bosch.ptmt.cysano.bluetooth.impl.ble.BleStatusCodes;
import com.bosch.ptmt.cysano.bluetooth.model.DevicePageModel;
import com.bosch.ptmt.cysano.coordinate.ICoordinateSystem;
import com.bosch.ptmt.cysano.coordinate.MMAbsoluteCoordinateSystem;
import com.bosch.ptmt.cysano.databinding.ActivityDrawingViewBinding;
import com.bosch.ptmt.cysano.databinding.BottomsheetSketchBinding;
import app.databinding.BottomNotificationBinding;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import com.bosch.ptmt.cysano.enums.WallTouchPos;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.CGSize;
import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.model.PointModel;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.model.wall.WallModelConstraints;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.converter.MTMeasurementConverter;
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState;
import com.bosch.ptmt.cysano.room.RoomStateListener;
import com.bosch.ptmt.cysano.room.RoomWallTapListener;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.ToolViewController;
import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData;
import app.markup2.MarkupMode;
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.GenericObjectDialogType;
import com.bosch.ptmt.cysano.ui.fragment.RenameDialogFragment;
import com.bosch.ptmt.cysano.ui.listeners.BottomSheetSketchWallListener;
import com.bosch.ptmt.cysano.ui.listeners.EditNameListener;
import com.bosch.ptmt.cysano.ui.sketch.ScreenOrigin;
import com.bosch.ptmt.cysano.ui.view.FreeHandDrawingExtKt;
import com.bosch.ptmt.cysano.ui.view.LocaleAwareDecimalInputEditText;
import com.bosch.ptmt.cysano.ui.view.PlanDrawView;
import com.bosch.ptmt.cysano.ui.view.SketchUCViewport;
import com.bosch.ptmt.cysano.ui.wall.undo.WallUndoVMExtKt;
import com.bosch.ptmt.cysano.utils.BitmapUtils;
import com.bosch.ptmt.cysano.utils.BracketInfoPopup;
import com.bosch.ptmt.cysano.utils.CanvasUtils;
import com.bosch.ptmt.cysano.utils.DecimalDigitsFilter;
import com.bosch.ptmt.cysano.utils.DeviceUtils;
import com.bosch.ptmt.cysano.utils.DialogUtils;
import com.bosch.ptmt.cysano.utils.Dimensions;
import com.bosch.ptmt.cysano.utils.KeyBoardUtils;
import com.bosch.ptmt.cysano.utils.Logger;
import com.bosch.ptmt.cysano.utils.MathUtils;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.NumberUtil;
import com.bosch.ptmt.cysano.utils.PaintUtils;
import com.bosch.ptmt.cysano.utils.SketchExtKt;
import com.bosch.ptmt.cysano.utils.SketchTransformer;
import com.bosch.ptmt.cysano.utils.TextWatcherAdapter;
import app.util.UndoManager;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;
import com.bosch.ptmt.cysano.utils.ViewUtilsKt;
import com.bosch.ptmt.cysano.utils.WallModelExtKt;
import com.bosch.ptmt.cysano.utils.WallModelUtils;
import com.bosch.ptmt.cysano.utils.WallObjectExtKt;
import com.bosch.ptmt.cysano.utils.WallObjectsDataValidator;
import com.bosch.ptmt.cysano.wall.WallState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.moagrius.widget.ScrollView;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Plan-editing screen that listens to the plan view, the undo manager, the measurement list, the
 * number pickers, editor actions and the Bluetooth manager. Most callbacks update the view model
 * and then redraw the plan. The fields below hold the input widgets, the display size and scroll
 * offset used for positioning, and the flags that decide whether and how the sketch is saved.
 */
@AndroidEntryPoint
public class DrawingViewFragment extends Hilt_DrawingViewFragment implements View.OnClickListener, MeasurementListFragmentInteractor
        , UndoManager.UndoManagerDidCloseUndoGroupNotification, RoomStateListener, RoomWallTapListener, BottomSheetSketchWallListener,
        IBTDeviceManager.OnBTDeviceListener, ScrollView.ScrollChangeListener, LocaleAwareDecimalInputEditText.OnInputValueEdited, TextView.OnEditorActionListener,
        NumberPicker.OnValueChangeListener, EditNameListener, PlanDrawView.DrawPlanViewDelegate {
    private static final String TAG = "DrawingViewFragment";
    /**
     * Denominator choices for the denominator picker, with index 0 as the placeholder entry. The
     * selected index also picks the numerator list in updateFractionPickerValues, so reordering
     * this array changes both pickers.
     */
    private final String[] valuesDenominator = {"-", "2", "4", "8", "16", "32"};
    /**
     * Numerator choices for the current denominator index. updateFractionPickerValues replaces it,
     * and onValueChange reads it to build the fraction text.
     */
    private String[] valuesNumerator;
    /**
     * Sketch origin read from the fragment arguments. saveSketchOnStop writes it back onto the
     * sketch without registering an undo action.
     */
    private float originX;
    private float originY;
    private BottomSheetDialog sketchBottomSheet;
    private PopupWindow tabletSketchBottomDrawerWindow;
    /**
     * Feet, inch and fraction fields of the fractional layout. Their tags 2, 3 and 4 let
     * onEditorAction tell them apart.
     */
    private EditText feetInput;
    private EditText inchInput;
    private EditText fractionInput;
    /**
     * Text of the last measurement picked from or dragged out of the measurement list. A drop on a
     * wall copies it into the free-text field, and a null value makes handleDropItem stop before
     * updating the field.
     */
    private String measrmntInput_string = "0";
    /**
     * Display size in pixels, read once in onViewCreated. Centering, wall scrolling and the
     * object-measurement zoom all use it.
     */
    private int width, height;
    protected ActivityDrawingViewBinding binding;
    /**
     * Scratch rectangle that updateWallObjectMeasurements reuses to hold the host wall fitted into
     * half the screen.
     */
    private RectF rect;
    protected BracketInfoPopup bracketInfoPopup;
    /**
     * Created only on API 34 and later. onStart registers it and onStop unregisters it.
     */
    private Activity.ScreenCaptureCallback screenCaptureCallback;
    private final Settings settings = LocalSettings.getInstance();
    /**
     * Raw result of the last loadMeasurements call, before it is filtered down to distance
     * measurements.
     */
    private List<MTMeasurement> filterMTMeasurementList = new ArrayList<>();
    /**
     * Unit the input fields were built for. onResume compares it with the current setting and
     * rebuilds the fields when the two differ.
     */
    private BaseUnit baseUnit;
    /**
     * Measurement last selected or dragged from the list. handleDropItem applies its value to the
     * wall under the drop point.
     */
    private MTMeasurement mtMeasurementModel;
    private ToolViewController toolViewController;
    /**
     * Builds MTMeasurement items from numeric values. It is created in setupFreehandLayout, so it
     * is null until onViewCreated has run.
     */
    private MTMeasurementConverter mtConverter;
    /**
     * Extra sketch units added to the square raw size when updateSelectedWall enlarges the canvas.
     */
    private static final float ADDITIONAL_MARGIN = 20f;
    /**
     * Passed to saveSketch as the modified flag. updateRoomState sets it for an empty sketch, and
     * onActivityResult takes it from the result of the wall view.
     */
    private boolean isWallModified;

    /**
     * Set on back navigation so that onStop does not save the sketch again.
     */
    private boolean isBackPressed = false;

    protected DrawingViewModel viewModel;

    /**
     * Checks entered wall widths and heights against allowed ranges and runs the given action only
     * for valid values. It is created in onAttach because it needs the activity.
     */
    private WallModelConstraints.Helper constraintsHelper;

    /**
     * Undo stack shared by the sketch, the walls and the wall objects. It is handed to the view
     * model in onViewCreated and to the sketch in prepareDrawingUI.
     */
    @Inject
    UndoManager undoManager;

    private boolean isBottomDrawerVisible = false;

    public DrawingViewFragment() {
    }

    /**
     * Creates the fragment for an existing canvas, sketch and project, where X and Y become the
     * sketch origin. setupFreehandLayout reads these argument keys, and saveSketchOnStop rewrites
     * SKETCH_ID.
     */
    public static DrawingViewFragment newInstance(final String canvasUUID, final String sketchUUID, final String projectUUID, float x, float y) {

        DrawingViewFragment drawingViewFragment = new DrawingViewFragment();
        final Bundle args = new Bundle();
        args.putString("canvas_uuid", canvasUUID);
        args.putString("project_uuid", projectUUID);
        args.putString("SKETCH_ID", sketchUUID);
        args.putFloat("X", x);
        args.putFloat("Y", y);
        drawingViewFragment.setArguments(args);

        return drawingViewFragment;
    }

    /**
     * Creates the fragment with an empty argument bundle. The origin then stays at 0,0, and
     * saveSketchOnStop can still store the sketch id in the bundle.
     */
    public static DrawingViewFragment newInstance() {
        DrawingViewFragment drawingViewFragment = new DrawingViewFragment();
        Bundle bundle = new Bundle();
        drawingViewFragment.setArguments(bundle);

        return drawingViewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Built here rather than in onCreate because the helper needs the activity, which is first
        // available once the fragment is attached.
        this.constraintsHelper = new WallModelConstraints.Helper(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The input fields are built before initializeUnitDisplayElements, because that method
        // attaches listeners to the fields built here.
        binding = ActivityDrawingViewBinding.inflate(inflater, container, false);
        setupInputFields();
        // A failure while setting up the scroller or the pickers is logged instead of thrown, so
        // the root view is still returned.
        try {
            initRootUI();
            initializeUnitDisplayElements();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return binding.getRoot();
    }

    /**
     * Builds the input fields for the current base unit. For fractin only the inch and fraction
     * fields stay visible, and decimal units get the unit name as label and hint. All four fields
     * share one filter that limits digits after the separator to the configured decimal places.
     * onResume calls this again after a unit change, which replaces the field objects.
     */
    private void setupInputFields() {
        baseUnit = settings.getBaseUnit();
        if (baseUnit == BaseUnit.fractin) {
            enableInchFractionLayout();
        }
        if (!baseUnit.isFraction()) {
            binding.valueInputLayout.input.setLabel(String.format("%s", baseUnit.getFullName(requireActivity())));
        }
        DecimalDigitsFilter decimalsPostComaFilter = new DecimalDigitsFilter(Integer.MAX_VALUE, settings.getDecimalPlaces(), Double.POSITIVE_INFINITY);
        measrmtInput = TextFieldBinder.bind(binding.valueInputLayout.input, decimalsPostComaFilter);
        // Tags 1 to 4 identify the four input fields in onEditorAction.
        measrmtInput.setTag(1);
        measrmtInput.setHint(String.format("%s", baseUnit.getFullName(requireActivity())));
        feetInput = TextFieldBinder.bind(binding.fractionalValueInputLayout.input1, decimalsPostComaFilter);
        feetInput.setTag(2);
        inchInput = TextFieldBinder.bind(binding.fractionalValueInputLayout.input2, decimalsPostComaFilter);
        inchInput.setTag(3);
        fractionInput = TextFieldBinder.bind(binding.fractionalValueInputLayout.input3, decimalsPostComaFilter);
        fractionInput.setTag(4);
        // The fraction field never opens the soft keyboard and shows no cursor. Its value comes
        // from the number pickers.
        fractionInput.setShowSoftInputOnFocus(false);
        fractionInput.setCursorVisible(false);
        // On focus, an empty fraction field gets the placeholder text and the pickers reset. The
        // picker panel is shown while the field has focus and hidden once it loses focus, with the
        // keyboard hidden in both cases.
        fractionInput.setOnFocusChangeListener((v, hasFocus) -> {
            BoschTextFieldExtKt.setBottomLineState(binding.fractionalValueInputLayout.input3, hasFocus);
            if (hasFocus) {
                EditText editText = (EditText) v;
                String text = editText.getText().toString();
                if (text.isEmpty()) {
                    editText.setText(R.string.fraction_input_placeholder);
                    resetNumberPickers();
                }
            }
            if (hasFocus) {
                binding.lytNumberPicker.getRoot().setVisibility(View.VISIBLE);
                KeyBoardUtils.hideKeyboard(inchInput);
                KeyBoardUtils.hideKeyboard(feetInput);
            } else {
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                KeyBoardUtils.hideKeyboard(inchInput);
            }
        });
        // Any deletion while text is present (the replacement length after is 0) puts the
        // placeholder back and resets the pickers, so backspace never leaves the fraction field
        // empty.
        fractionInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.toString().isEmpty() && after == 0) {
                    fractionInput.setText(R.string.fraction_input_placeholder);
                    resetNumberPickers();
                }
            }
        });
    }

    /**
     * Writes the title to whichever input layout the current unit uses: the fractional layout or
     * the free-text layout.
     */
    protected void setInputTitle(String title) {
        if (baseUnit.isFraction()) {
            binding.fractionalValueInputLayout.fractTitle.setText(title);
        } else {
            binding.valueInputLayout.title.setText(title);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding. Callbacks that can still arrive later, such as
        // refreshMeasurementsList and onDismissListener, check it for null.
        binding = null;
    }

    private void initRootUI() {
        // Pinch zoom runs from 0.1 up to the canvas maximum, and scroll changes are reported to
        // this fragment.
        binding.drawingScroller.setShouldVisuallyScaleContents();
        binding.drawingScroller.setScaleLimits(.1f, CanvasUtils.getMaxScale());
        binding.drawingScroller.setScrollChangeListener(this);
    }

    /**
     * Reads the origin from the arguments, scrolls the drawing area to its center after layout,
     * and creates the converter that the measurement paths rely on.
     */
    private void setupFreehandLayout(Bundle arguments) {
        // focusing on center of the view
        if (arguments != null) {
            this.originX = arguments.getFloat("X");
            this.originY = arguments.getFloat("Y");
        }
        this.focusCenterOnView(binding.rlDraw);
        mtConverter = new MTMeasurementConverterImpl();
    }

    private void setNavigationBar() {
        // The back button saves or discards the sketch, which also finishes the activity. It then
        // reports the sketch's element counts as analytics events.
        binding.meonNavigationBar.setOnStartButtonClickListener(view -> {
            saveSketchOnBack();

            // saveSketchOnBack has already called finish, so only the exit animation is set here.
            requireActivity().overridePendingTransition(0, R.anim.transition_top_down);
            if (viewModel.getCurrentSketch() != null) {
                int count = 0;
                int windowCount = 0;
                int doorCount = 0;
                // Doors and windows are counted through each wall's reference ids, and count holds
                // the attached photo markups plus notes. Example: 4 walls with 1 door, 2 windows
                // and 1 note give 1 attached element and 8 in total.
                for (WallModel wallmodel: viewModel.getCurrentSketch().getAllWalls()){
                    doorCount +=wallmodel.getAllDoorReferenceIds().size();
                    windowCount+=wallmodel.getAllWindowReferenceIds().size();
                }
                count = viewModel.getCurrentSketch().solneZaReferences().size() + viewModel.getCurrentSketch().noteReferences().size();
                int totalElements = count
                        + viewModel.getCurrentSketch().wallReferences().size()
                        +doorCount+windowCount;
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Total - Number Of Elements", String.valueOf(totalElements),totalElements).getData());
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Total - Number Of Elements - Attached", String.valueOf(count),count).getData());
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Item - Walls", String.valueOf(viewModel.getCurrentSketch().wallReferences().size()),viewModel.getCurrentSketch().wallReferences().size()).getData());
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Item - Windows", String.valueOf(windowCount),windowCount).getData());
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Item - Doors", String.valueOf(doorCount),doorCount).getData());
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Item - Photo Markups - Attached", String.valueOf(viewModel.getCurrentSketch().solneZaReferences().size()),viewModel.getCurrentSketch().solneZaReferences().size()).getData());
                TealiumHelper.trackEvent("Item - Proportional Sketch",
                        new DataLayerImpl("Item - Notes - Attached", String.valueOf(viewModel.getCurrentSketch().noteReferences().size()),viewModel.getCurrentSketch().noteReferences().size()).getData());
            }
        });


        // The custom button opens the bracket info popup. It starts hidden, and
        // checkSketchForBracketedWalls shows it when the sketch is bracketed.
        bracketInfoPopup = new BracketInfoPopup(requireActivity());
        binding.meonNavigationBar.setOnCustomButtonClickListener(view -> bracketInfoPopup.showPopup(true));
        binding.meonNavigationBar.hideCustomButton();

        if (viewModel.getCurrentSketch() != null) {
            binding.meonNavigationBar.setTitleText(viewModel.getCurrentSketch().getName());
        }
        // The context menu button opens the sketch drawer, which offers rename, wall view, rotate
        // and delete.
        binding.meonNavigationBar.setOnContextMenuButtonClickListener(this::showSketchBottomDrawer);

        // Share is offered only when the sketch has walls. onUndo, onRedo and updateRoomState
        // refresh this visibility after each change.
        binding.meonNavigationBar.getShareBtn().setVisibility((viewModel.getCurrentSketch() != null && !viewModel.getCurrentSketch().getAllWalls().isEmpty()) ? View.VISIBLE : View.GONE);
        ImageViewCompat.setImageTintList(binding.meonNavigationBar.getShareBtn(), ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.black)));
        binding.meonNavigationBar.setOnShareMenuButtonClickListener((view -> viewModel.openShareSketchDialog()));
    }

    /**
     * Wires the pickers, the input fields and the buttons to this fragment's listeners. The
     * denominator picker gets the fixed list without wrapping, and the numerator picker gets the
     * list for the placeholder denominator.
     */
    private void initializeUnitDisplayElements() {
        binding.lytNumberPicker.numberPickerNumerator.setOnValueChangedListener(this);
        binding.lytNumberPicker.numberPickerDenominator.setOnValueChangedListener(this);
        binding.lytNumberPicker.backwardButton.setOnClickListener(this);
        binding.lytNumberPicker.forwardButton.setOnClickListener(this);
        binding.lytNumberPicker.txtDone.setOnClickListener(this);

        binding.lytNumberPicker.numberPickerDenominator.setMinValue(0);
        binding.lytNumberPicker.numberPickerDenominator.setMaxValue(valuesDenominator.length - 1);
        binding.lytNumberPicker.numberPickerDenominator.setDisplayedValues(valuesDenominator);
        binding.lytNumberPicker.numberPickerDenominator.setWrapSelectorWheel(false);
        // Index 0 loads the two-entry numerator list that matches the initial placeholder
        // denominator.
        updateFractionPickerValues(0);

        measrmtInput.setOnEditorActionListener(this);
        feetInput.setOnEditorActionListener(this);
        inchInput.setOnEditorActionListener(this);
        fractionInput.setOnEditorActionListener(this);
        binding.valueInputLayout.input.setOnClickListener(this);
        binding.fractionalValueInputLayout.input1.setOnClickListener(this);
        binding.fractionalValueInputLayout.input2.setOnClickListener(this);
        binding.fractionalValueInputLayout.input3.setOnClickListener(this);
        binding.fractionalValueInputLayout.spaceFract.setOnClickListener(this);
        binding.fractionalValueInputLayout.spaceFeet.setOnClickListener(this);
        binding.fractionalValueInputLayout.spaceInch.setOnClickListener(this);
        binding.valueInputLayout.imgDone.setOnClickListener(this);
        binding.fractionalValueInputLayout.imgOk.setOnClickListener(this);
        binding.imgDimBackground.setOnClickListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes but not
        // removal of the fragment.
        viewModel = new ViewModelProvider(this).get(DrawingViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before anything below because it creates mtConverter, which assignMeasurement and
        // the wall height path need.
        setupFreehandLayout(getArguments());

        // Navigation events from the view model are carried out against the hosting activity.
        viewModel.getNavigationLiveData().observe(getViewLifecycleOwner(), navigate -> navigate.execute((AppCompatActivity) requireActivity()));

        // When the last wall is removed, the plan view is rebound to the current sketch and
        // redrawn.
        viewModel.isLastWallRemoved().observe(getViewLifecycleOwner(), isRemoved -> {
            if(isRemoved) {
                binding.planDrawView.setSketch(viewModel.getCurrentSketch());
                binding.planDrawView.invalidate();
            }
        });

        // An invalid diagonal rebuilds the touch points that the plan view offers for diagonals.
        viewModel.isValidDiagonal().observe(getViewLifecycleOwner(), isValid -> {
            if(!isValid) {
                FreeHandDrawingExtKt.populateDiagonalTouchPoints(binding.planDrawView);
                binding.planDrawView.invalidate();
            }
        });

        // The view model and the plan view receive the undo manager and the view model before
        // loadCanvas and prepareSketch, which read the current sketch.
        viewModel.setUndoManager(undoManager);
        binding.planDrawView.addDrawPlanViewDelegate(this);
        binding.planDrawView.setViewModel(viewModel);
        viewModel.loadCanvas();
        // Screen size in pixels, used by focusCenterOnView, updateScrollPosition and the object
        // zoom.
        Point displaySize = new Point();
        DeviceUtils.getDisplaySize(requireContext(), displaySize);
        width = displaySize.x;
        height = displaySize.y;
        rect = new RectF();

        // Registers for Bluetooth device callbacks. onStop and onDestroy remove the listener
        // again.
        if (btDeviceMgr != null) {
            btDeviceMgr.addOnBTDeviceListener(this);
        }

        binding.bleIconLyt.flBluetoothConnect.setOnClickListener(this);
        binding.bleIconLyt.flBluetoothConnect.setVisibility(View.VISIBLE);
        ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
        // Drives the Bluetooth icon and the info banner. It is started and stopped together with
        // the fragment.
        toolViewController = new ToolViewController(requireActivity(), binding.bleIconLyt, btDeviceMgr, binding.infoBannerView);

        // The undo button calls onUndo(true). Both callbacks return Unit so they can be used as
        // Kotlin function values.
        binding.undoRedoLayout.setup(undoManager, () -> onUndo(true), this::onRedo);

        // The order matters: prepareSketch loads the sketch that setNavigationBar, the observers
        // and the bracket check then read.
        prepareSketch();
        setNavigationBar();
        initObservers();
        viewModel.setScreenOrigin(ScreenOrigin.DrawingScreen);
        initScreenCaptureCallback();
        preventScreenshotsWhenProExportDisabled();
        checkSketchForBracketedWalls();

    }

    /**
     * Creates the callback only on API 34 and later. Otherwise it stays null, and onStart and
     * onStop skip registration.
     */
    private void initScreenCaptureCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Offer the share dialog when the user takes a screenshot
            screenCaptureCallback = new Activity.ScreenCaptureCallback() {
                @Override
                public void onScreenCaptured() {
                    // Opens the share dialog after a screenshot unless the user chose not to see
                    // it again.
                    if(!viewModel.appSharedPreference.isDoNotShowShareDialogTapped()){
                        viewModel.openShareWorkspaceDialog();
                    }
                }
            };
        }
    }

    /**
     * Sets FLAG_SECURE on the window, which blocks system screenshots. This is skipped when pro
     * export is enabled, or in a debug or QA build with screenshots enabled in local settings.
     */
    private void preventScreenshotsWhenProExportDisabled() {
        if ((viewModel.buildConfigWrapper.isDebugOrQA() && LocalSettings.getInstance().isScreenshotEnabled()) ||
                viewModel.featureManager.getExportProFeature().isEnabled()) {
            return;
        }
        //Prevent screenshots if pro export is not enabled
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * The Kotlin extension observers are attached first. The screenshot request observer is bound
     * to the view lifecycle.
     */
    private void initObservers() {
        DrawingViewFragmentExtKt.initObservers(this, this);
        viewModel.getTakeScreenshot().observe(getViewLifecycleOwner(), unit-> {
            captureScreenshot();
        });
    }

    /**
     * Captures the coordinator layout and shares it as an image. Without pro export, the capture
     * is made with a watermark over the drawing scroller. An IOException while turning the bitmap
     * into a URI is rethrown as a RuntimeException.
     */
    private void captureScreenshot() {
        if(viewModel.featureManager.getExportProFeature().isEnabled()) {
            viewModel.getScreenshotManager().captureScreenshotAsync(requireActivity(), binding.coordinatorLayout, bitmap -> {
                try {
                    viewModel.shareImage(getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(requireActivity(), bitmap));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return null;
            });
        }else {
            viewModel.getScreenshotManager().captureScreenshotWithWatermarkAsync(requireActivity(), binding.coordinatorLayout, binding.drawingScroller, R.drawable.ic_watermark,0,0, bitmap -> {
                try {
                    viewModel.shareImage(getString(R.string.share_screenshot), BitmapUtils.convertBitmapToUri(requireActivity(), bitmap));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                return null;
            });

        }
    }

    /**
     * Loads the sketch and starts the open-ends hint timer. Only when a sketch exists does it bind
     * the sketch to the UI and size the canvas. onActivityResult calls it again after returning
     * from the wall view.
     */
    private void prepareSketch() {
        viewModel.loadSketch();

        viewModel.tryStartTimerConnectingOpenEndsHint();
        if (viewModel.getCurrentSketch() != null) {
            prepareDrawingUI();
            setCanvasSize();
        }
    }

    /**
     * Converts the sketch's raw size from sketch units to canvas points, stores that size on the
     * absolute coordinate system and sizes the drawing layout to it. The draw-view padding stored
     * on the sketch is later used by updateScrollPosition.
     */
    private void setCanvasSize() {
        CGSize mRawSize = Measr.getMmCordinateSystemprovider().getCoordinateSystem().getCGSize(UCSize.Make(viewModel.getCurrentSketch().getRawSize().x, viewModel.getCurrentSketch().getRawSize().y));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.rlDraw.getLayoutParams();
        ((MMAbsoluteCoordinateSystem) Measr.getMmCordinateSystemprovider().getCoordinateSystem()).setSize(mRawSize);
        params.width = (int) mRawSize.getWidth();
        params.height = (int) mRawSize.getHeight();
        binding.rlDraw.setLayoutParams(params);
        viewModel.getCurrentSketch().setDrawViewPadding(new CGPoint(binding.rlDraw.getPaddingLeft(), binding.rlDraw.getPaddingTop()));
    }

    /**
     * Resolves sketch ids to locally stored sketches. Ids for which the repository returns no
     * sketch are skipped.
     */
    private List<MMSketch> getSketchRefIDFromCanvas(List<String> sketchRefIdMList) {
        List<MMSketch> sketchList = new ArrayList<>();
        for (String sketchRefId : sketchRefIdMList) {
            if ((MMSketch) viewModel.sketchRepository.getLocalSketch(sketchRefId).component1() != null) {
                sketchList.add((MMSketch) viewModel.sketchRepository.getLocalSketch(sketchRefId).component1());
            }
        }
        return sketchList;
    }

    /**
     * Binds the current sketch to the plan view and sets up undo handling and the measurement list.
     */
    private void prepareDrawingUI() {
        binding.planDrawView.setSketch(viewModel.getCurrentSketch());
        binding.planDrawView.setRoomFreeEndStateListener(this);
        binding.planDrawView.setRoomWallTapListener(this);

        // In diagonal mode, the candidate touch points are cleared and rebuilt for the newly bound
        // sketch.
        if(viewModel.isDiagonalMode()) {
            viewModel.getValidTouchPointsForDiagonals().clear();
            FreeHandDrawingExtKt.populateDiagonalTouchPoints(binding.planDrawView);
        }

        // The sketch registers its undo actions on the fragment's undo manager, and this fragment
        // is notified whenever an undo group closes.
        viewModel.getCurrentSketch().setUndoManager(undoManager);
        undoManager.registerDidCloseUndoGroupNotification(this);
        prepareMeasurementRecyclerView();
        // Measurement chips dragged onto the sketch area go to constraintsViewDropListener.
        binding.sketchInterface.setOnDragListener(constraintsViewDropListener);
        // Refreshes the undo and redo buttons and the canvas size for the newly bound sketch.
        didChangeUndoStack();
        SketchExtKt.calculateEstimatedWallLength(viewModel.getCurrentSketch());
    }

    /**
     * Sets up a horizontal list of measurements. A NullPointerException during setup is logged
     * rather than thrown.
     */
    private void prepareMeasurementRecyclerView() {
        try {
            binding.measurementListContainer.measurementsList.setItemAnimator(new DefaultItemAnimator());
            binding.measurementListContainer.measurementsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            setPaddingForUndoRedoLayout();
        } catch (NullPointerException e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Handles clicks on the Bluetooth icon, the fraction picker buttons, the input fields, the
     * dimmed background and the done buttons, chosen by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_bluetooth_connect:
                dismissBottomSheets();
                dismissInputLayoutOnMeasurementReceived(false);
                // Closing an open height input also clears the selected wall and restores the list
                // padding before the Bluetooth drawer opens.
                if (viewModel.isHeightInputDialogOpen()) {
                    viewModel.hideInputLayoutForHeight();
                    ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
                    viewModel.setSelectedWallModel(null);
                }
                isBluetoothDraweOpen = true;
                // The device page opens in its mini display, with this screen as the launch screen
                // and no sketch id.
                DevicePageModel devicePage = new DevicePageModel();
                devicePage.setDisplayType("connected_device_display_mini");
                devicePage.setCanvasId(viewModel.getCanvasUUID());
                devicePage.setProjectId(viewModel.getProjectUUID());
                devicePage.setSketchId("");
                devicePage.setLaunchScreen(DrawingViewFragment.class.getName());
                showBluetoothDialog(devicePage, binding.bleIconLyt.flBluetoothConnect);
                break;
            // The back arrow on the picker panel returns to the inch field, selects its text and
            // shows the keyboard.
            case R.id.img_backward:
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                inchInput.requestFocus();
                inchInput.selectAll();
                KeyBoardUtils.showSoftKeyboard(requireActivity(), inchInput);
                break;
            // Tapping outside the input closes it without applying the typed value. The input
            // layout stays while a wall-object position dialog is open, and the selected wall
            // stays while either wall-object dialog is open.
            case R.id.img_dim_background:
                resetScroll();

                saveInputFieldValue();

                if ( viewModel.getBottomSheetWallObjectPositionTypeDialogData().getValue() == null) {
                    dismissInputLayout();
                }
                if (viewModel.getBottomSheetWallObjectPositionTypeDialogData().getValue() == null && viewModel.getBottomSheetWallObjectsDialogData().getValue() == null) {
                    viewModel.setSelectedWallModel(null);
                }
                binding.planDrawView.deselectAllWalls();
                binding.planDrawView.invalidate();
                viewModel.hideInputLayoutForHeight();
                setPaddingForUndoRedoLayout();
                ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
                break;
            case R.id.img_done:
                // For wall height, nothing happens when the free-text field and all fractional
                // fields are empty while the height dialog is open.
                if (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_HEIGHT) && TextUtils.isEmpty(binding.valueInputLayout.input.getText()) && isWallHeightFieldEmpty()) {
                    return;
                }

                viewModel.hideInputLayoutForHeight();
                ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
                // Object width and height, in plan or wall view, and reveal depth are validated
                // and stored on the selected object. Every other measurement type goes through
                // assignMeasurement.
                if ((viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.OBJECT_WIDTH) || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH)))
                        || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT)) || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT))
                        || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.REVEAL_DEPTH))) {
                    saveInWallObjectMeasure();
                } else {
                    assignMeasurement();
                }

                dismissInputLayout();

                break;
            // The fraction OK button and the picker's done button both submit the fractional
            // input.
            case R.id.img_ok:
                //fall-through
            case R.id.txt_done:
                viewModel.hideInputLayoutForHeight();
                ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
                submitEditFractionMeasurement();
                KeyBoardUtils.hideKeyboard(binding.valueInputLayout.getRoot());
                break;
            // Tapping the fraction field or its spacer shows the picker instead of the keyboard.
            case R.id.input3:
                //fall-through
            case R.id.space_fract:
                KeyBoardUtils.hideKeyboard(inchInput);
                binding.fractionalValueInputLayout.input3.requestFocus();
                binding.lytNumberPicker.getRoot().setVisibility(View.VISIBLE);
                break;
            // Tapping the feet or inch field hides the picker so the keyboard can be used.
            case R.id.input2:
                //fall-through
            case R.id.input1:
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * True only while the height input is open and the free-text, feet, inch and fraction fields
     * are all empty.
     */
    private boolean isWallHeightFieldEmpty() {
        return viewModel.isHeightInputDialogOpen()
                && Objects.requireNonNull(binding.valueInputLayout.input.getText()).toString().isEmpty()
                && Objects.requireNonNull(feetInput.getText()).toString().isEmpty()
                && Objects.requireNonNull(inchInput.getText()).toString().isEmpty()
                && Objects.requireNonNull(fractionInput.getText()).toString().isEmpty();
    }

    /**
     * Submits the fractional layout unless a height edit has nothing entered. Both branches apply
     * the value and close the layout; they differ only in which field's keyboard is hidden.
     */
    private void submitEditFractionMeasurement() {
        if (isWallHeightFieldEmpty()) {
            return;
        }
        if (baseUnit.equals(BaseUnit.ftfractin)) {
            assignMeasurement();
            binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
            binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(feetInput);
            onUnitInputHidden();
        } else {
            assignMeasurement();
            binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
            binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(inchInput);
            onUnitInputHidden();
        }
    }

    /**
     * Keeps windows and doors within the length of their walls.
     */
    public void updateWallObjectPosition() {
        // The clamping is deferred by 100 ms through a Handler on the calling thread's looper,
        // then the plan is redrawn.
        new Handler().postDelayed(() -> {
            for (WallModel wallModel : viewModel.getCurrentSketch().getAllWalls()) {
                if (wallModel == null) {
                    continue;
                }
                for (Window window : wallModel.getAllWindows()) {
                    if (window != null) {
                        float distanceFromStart = window.getDistanceFromStartPoint();
                        // The object width is scaled by wallLength / length() so it is in the same
                        // units as the wall length and the start distance. Example: start distance
                        // 3.5, scaled width 1 and wall length 4 give 4.5 > 4, so the start moves
                        // back to 3. An object that fits keeps its position.
                        float objectWidth = (float) (window.getObjectSize().getWidth() * wallModel.getWallLength() / wallModel.length());
                        if (distanceFromStart + objectWidth > wallModel.getWallLength()) {
                            distanceFromStart = (float) (wallModel.getWallLength() - objectWidth);
                        }
                        window.setDistanceFromStartPoint(distanceFromStart);
                    }
                }
                // Doors are clamped to the wall in the same way as windows.
                for (Door door : wallModel.getAllDoors()) {
                    if (door != null) {
                        float distanceFromStart = door.getDistanceFromStartPoint();
                        float objectWidth = (float) (door.getObjectSize().getWidth() * wallModel.getWallLength() / wallModel.length());
                        if (distanceFromStart + objectWidth > wallModel.getWallLength()) {
                            distanceFromStart = (float) (wallModel.getWallLength() - objectWidth);
                        }
                        door.setDistanceFromStartPoint(distanceFromStart);
                    }
                }
            }
            binding.planDrawView.invalidate();
        }, 100);
    }

    /**
     * Removes the sketch's reference from the canvas when it has no walls, then finishes the
     * activity.
     */
    private void cancelDrawingViewElement() {
        if (viewModel.getCurrentSketch() != null && viewModel.getCurrentSketch().wallReferences().isEmpty()) {
            viewModel.getCurrentCanvas().removeSingleReference(viewModel.getCurrentSketch().getUUID());
        }
        requireActivity().finish();
    }

    /**
     * Redoes the last group, if there is one, then refreshes everything derived from the sketch.
     * That covers the undo buttons, any open input, estimated lengths, plan scale, diagonal
     * points, the share button, bracket state, room state and the open-ends hint. Diagonals mode
     * is always turned off at the end.
     */
    private Unit onRedo() {
        dismissBottomSheets();

        if (undoManager.canRedo()) {
            undoManager.redo();
        }
        didChangeUndoStack();
        reloadInputValueFieldOnUndoRedo();
        SketchExtKt.calculateEstimatedWallLength(viewModel.getCurrentSketch());

        // When the view model names a wall to rescale on, the plan is rescaled around that wall.
        WallModel wallModel = viewModel.getWallModelForRescale(viewModel.getCurrentSketch());
        if (wallModel != null) {
            binding.planDrawView.scaleThePlan(wallModel, binding.drawingScroller);
        }

        viewModel.getValidTouchPointsForDiagonals().clear();
        FreeHandDrawingExtKt.populateDiagonalTouchPoints(binding.planDrawView);
        binding.planDrawView.invalidate();

        binding.meonNavigationBar.getShareBtn().setVisibility((viewModel.getCurrentSketch() != null && !viewModel.getCurrentSketch().getAllWalls().isEmpty()) ? View.VISIBLE : View.GONE);
        checkSketchForBracketedWalls();
        updateRoomState();
        viewModel.tryStartTimerConnectingOpenEndsHint();

        if (viewModel.getBottomSheetRoomObjectDialogData() != null){
            viewModel.updateOpeningItemsState();
        }

        DrawingVMBottomActionBarExtKt.turnOffDiagonalsMode(viewModel);

        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the diagonal touch points from the current walls and redraws the plan.
     */
    protected void enableDiagonalMode() {
        viewModel.getValidTouchPointsForDiagonals().clear();
        FreeHandDrawingExtKt.populateDiagonalTouchPoints(binding.planDrawView);
        binding.planDrawView.invalidate();
    }

    protected void enableDrawingMode() {
        binding.planDrawView.setSketch(viewModel.getCurrentSketch());
        binding.planDrawView.invalidate();
    }

    /**
     * If an input layout is open during undo or redo, it is closed and reopened 25 ms later with
     * the selected wall's measured height. Without a selected wall the value is 0, which
     * getInputFieldValues turns into empty fields.
     */
    private void reloadInputValueFieldOnUndoRedo() {
        if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE || binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
            //refresh the unit value on undo/redo.
            if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE)
                dismissInputLayout();
            else if (binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE)
                dismissFractionalInputLayout();
            new Handler().postDelayed(() -> {
                showMeasurement(viewModel.getSelectedWallModel() != null ? viewModel.getSelectedWallModel().getMeasuredHeight() : 0);
            }, 25);
        }
    }

    /**
     * Undoes the last group and resets selection. It closes bottom sheets and the switch-opening
     * sheet, clears the selected wall and objects, rebuilds diagonal points and refreshes the same
     * derived state as onRedo. shouldCallBackAsWell is passed straight to the undo manager.
     */
    protected Unit onUndo(boolean shouldCallBackAsWell) {
        dismissBottomSheets();
        BottomSheetRoomObjectDialogData data = viewModel.getBottomSheetRoomObjectDialogData().getValue();
        if(data != null && data.getGenericObjectDialogType() == GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            viewModel.dismissRoomObjectBottomSheet(data.getGenericObjectDialogType(), false, false);
        }

        if (undoManager.canUndo()) {
            undoManager.undo(shouldCallBackAsWell);
        }
        didChangeUndoStack();
        reloadInputValueFieldOnUndoRedo();
        SketchExtKt.calculateEstimatedWallLength(viewModel.getCurrentSketch());

        viewModel.deSelectAllObjects(false);
        viewModel.getValidTouchPointsForDiagonals().clear();
        viewModel.setSelectedWallModel(null);
        binding.planDrawView.deselectAllWalls();
        FreeHandDrawingExtKt.populateDiagonalTouchPoints(binding.planDrawView);
        binding.planDrawView.invalidate();

        binding.meonNavigationBar.getShareBtn().setVisibility((viewModel.getCurrentSketch() != null && !viewModel.getCurrentSketch().getAllWalls().isEmpty()) ? View.VISIBLE : View.GONE);
        checkSketchForBracketedWalls();
        updateRoomState();

        viewModel.tryStartTimerConnectingOpenEndsHint();

        if (viewModel.getBottomSheetRoomObjectDialogData() != null){
            viewModel.updateOpeningItemsState();
        }

        DrawingVMBottomActionBarExtKt.turnOffDiagonalsMode(viewModel);

        return Unit.INSTANCE;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The sketch is saved here unless back navigation has already saved it
        if(!isBackPressed) {
            saveSketchOnStop();
        }

        // The Bluetooth and screen capture listeners registered in onViewCreated and onStart are
        // removed here, and the tool controller stops with the fragment.
        if (btDeviceMgr != null) {
            btDeviceMgr.removeOnBTDeviceListener(this);
        }
        toolViewController.onStop();
        if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().unregisterScreenCaptureCallback(screenCaptureCallback);
        }
    }

    /**
     * Starts the tool controller. On API 34 and later it also registers the screen capture
     * callback on the main executor.
     */
    @Override
    public void onStart() {
        super.onStart();
        toolViewController.onStart();
        if (screenCaptureCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            requireActivity().registerScreenCaptureCallback(requireActivity().getMainExecutor(), screenCaptureCallback);
        }
    }

    /**
     * Saves only a sketch that has walls. The sketch id is put back into the arguments, and both
     * the canvas and the project get the current modified date and SYNCING status.
     */
    private void saveSketchOnStop() {
        if (viewModel.getCurrentSketch() == null || (viewModel.getCurrentSketch().getAllWalls() == null || viewModel.getCurrentSketch().getAllWalls().isEmpty())) {
            return;
        }

        // executeWithoutUndoRegistration keeps this origin write off the undo stack.
        UndoManager.executeWithoutUndoRegistration(undoManager,
                () -> viewModel.getCurrentSketch().setOrigin(UCPoint.Make(this.originX, this.originY)));
        viewModel.saveSketch(viewModel.getCurrentSketch(), isWallModified, true);
        if (getArguments() != null) {
            getArguments().putString("SKETCH_ID", viewModel.getCurrentSketch().getUUID());
        }
        String modifiedDateTime = DateUtils.getCurrentDateTime();
        viewModel.getCurrentCanvas().setModifiedDate(modifiedDateTime);
        viewModel.getCurrentCanvas().setSyncStatus(CanvasSyncStatusType.SYNCING);
        viewModel.getLocalCanvasRepository().saveLocalCanvas(viewModel.getCurrentCanvas());

        ProjectModel projectModel = (ProjectModel) viewModel.getProjectRepository().getLocalProject(viewModel.getProjectUUID()).component1();
        if (projectModel != null) {
            projectModel.setModifiedDate(modifiedDateTime);
            projectModel.setSyncStatus(CanvasSyncStatusType.SYNCING);
            viewModel.getProjectRepository().saveLocalProject(projectModel);
        }
    }

    /**
     * Handles event bus messages on the main thread. The navigation-bar message clears the wall
     * tap highlight and marks the Bluetooth drawer closed. The refresh message reloads the
     * measurement list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "Show navigation bar":
                if (viewModel.getSelectedWallModel() != null) {
                    viewModel.getSelectedWallModel().setWallTapped(false);
                    binding.planDrawView.invalidate();
                }
                isBluetoothDraweOpen = false;
                break;

            case "Refresh_bottom_measyrement_list":
                filterDistanceMeasurements();
                break;
        }
    }

    /**
     * Reloads object dimensions and measurements, and rebuilds the bottom action bar unless the
     * wall-objects sheet is open. It also re-initialises the plan view's handlers for the current
     * sketch and reports the wall count as an analytics view event.
     */
    @Override
    public void onResume() {
        super.onResume();

        viewModel.loadObjectDimensions();
        filterDistanceMeasurements();
        if (viewModel.getBottomSheetWallObjectsDialogData().getValue() == null) {
            viewModel.initSketchBottomActionBar(undoManager);
        }
        // Rebuilds the input fields and the room height item only when the unit setting changed
        // while the screen was away.
        if (baseUnit != null && !baseUnit.equals(settings.getBaseUnit())) {
            setupInputFields();
            DrawingVMBottomActionBarExtKt.updateRoomHeightItem(viewModel);
        }
        if (viewModel.getCurrentSketch() != null) {
            binding.planDrawView.initHandlers(viewModel.getCurrentSketch());
            final Map<String, Object> drawViewInfo = new HashMap<>(1);
            drawViewInfo.put("WALL_SIZE", viewModel.getCurrentSketch().wallReferences().size());
            TealiumHelper.trackView("Proportional Sketch", drawViewInfo);
        }
    }

    /**
     * Converts the open input to meters and applies it to the current measurement target.
     * Fractional units parse the feet, inch and fraction fields and reset the target when the
     * result is 0 or less. Decimal units reset on empty text and otherwise parse it. Window and
     * door positions are clamped afterwards.
     */
    private void assignMeasurement() {
        MeasurementElement measurementElement = new MeasurementElement();
        if (baseUnit.isFraction()) {
            double value = setFootInchFractions();
            if (value > 0) {
                // displayVal is the meter value expressed in the current base unit.
                // updateFractionMeasurement uses it for objects and heights.
                double displayVal = baseUnit.fromMeter(value > 0 ? value : 1000.0, 1);
                updateFractionMeasurement(measurementElement, value, displayVal);
            } else {
                //If value of fract View is empty or zero
                resetWallMeasurement();
            }
        } else {
            // Free text input
            if (TextUtils.isEmpty(binding.valueInputLayout.input.getText())) {
                resetWallMeasurement();
            } else {
                updateMeasurement(measurementElement);
            }
        }
        updateWallObjectPosition();
    }

    /**
     * Parses the text with the default locale's NumberFormat, so the decimal separator follows the
     * device locale. The constraints helper checks wall width and height, and they are applied
     * only when valid. A height is saved as a new measurement and set on all walls. Other types go
     * to addMeasureInput in the base unit. Parse failures are logged and the input is dropped.
     */
    private void updateMeasurement(MeasurementElement measurementElement) {
        try {
            NumberFormat format = NumberFormat.getInstance(Locale.getDefault());
            format.setMaximumFractionDigits(settings.getDecimalPlaces());
            Number inputValue = format.parse(Objects.requireNonNull(binding.valueInputLayout.input.getText()));
            double value = inputValue != null ? inputValue.doubleValue() : 0d;
            if (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_WIDTH)) {
                constraintsHelper.onValidWallWidth(value, settings.getBaseUnit(), () -> {
                    updateWallMeasurement(measurementElement, value);
                });
            } else if (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
                    constraintsHelper.onValidWallHeight(value, settings.getBaseUnit(), () -> {
                        final double heightInMeter = settings.getBaseUnit().toMeter(value, 1);
                        MTMeasurement measurement = mtConverter.createMtMeasurementItem(heightInMeter, 1);
                        viewModel.measurementRepository.saveMeasurement(measurement, false);
                        updateWallHeightForRoom(heightInMeter, measurement);
                    });
            } else {
                addMeasureInput(value);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Converts the value to meters, sets it as the selected wall's length, stores a manual
     * measurement for the wall and notifies the measurement manager. The DistanceMeasurementModel
     * only receives the new measurement's id.
     */
    private void updateWallMeasurement(MeasurementElement measurementElement, double value) {
        DistanceMeasurementModel distanceMeasurement = measurementElement.createMeasurementItem(0, settings.getBaseUnit().toMeter(value, 1));
        updateSelectedWall(viewModel.getSelectedWallModel(), settings.getBaseUnit().toMeter(value, 1), false);
        if (viewModel.getSelectedWallModel() != null) {
            MTMeasurement measurement = saveManualMtMeasurements(settings.getBaseUnit().toMeter(value, 1), viewModel.getSelectedWallModel(), MeasuredElementState.measured);
            if (viewModel.measurementManager != null) {
                distanceMeasurement.setReferenceId(Objects.requireNonNull(measurement).getUUID());
                viewModel.measurementManager.onMeasurementListChanged(measurement, true, 0);
                filterDistanceMeasurements();
            }
        }
    }

    /**
     * displayVal is in the base unit and inchValue is in meters, as returned by
     * setFootInchFractions. Object measurements go to addMeasureInput, a valid wall height is
     * applied to all walls, and anything else is treated as a wall length. A zero display value
     * changes nothing.
     */
    public void updateFractionMeasurement(MeasurementElement measurementElement, double inchValue, double displayVal) {
        if (displayVal == 0) {
            return;
        }
        if ((viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH))
                || viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)
                || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.OBJECT_WIDTH)) || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_WIDTH))
                || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT)) || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_VIEW_OBJECT_HEIGHT))
                || (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.REVEAL_DEPTH))) {
            addMeasureInput((float) displayVal);
        } else if (viewModel.getCurrentMeasurementType()
                .equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
            // Once the constraint check passes, the height is converted to meters and applied to
            // every wall of the room.
            constraintsHelper.onValidWallHeight(displayVal, settings.getBaseUnit(), () -> {
                final double heightInMeter = settings.getBaseUnit().toMeter(displayVal, 1);
                MTMeasurement measurement = mtConverter.createMtMeasurementItem(heightInMeter, 1);
                viewModel.measurementRepository.saveMeasurement(measurement, false);
                updateWallHeightForRoom(heightInMeter, measurement);
            });
        } else {
            constraintsHelper.onValidWallWidth(displayVal, settings.getBaseUnit(), () -> {
                DistanceMeasurementModel distanceMeasurement = measurementElement.createMeasurementItem(0, settings.getBaseUnit().toMeter(displayVal, 1));
                // The wall length uses the meter value directly, while the stored measurement
                // converts the display value back to meters. Both describe the same length.
                updateSelectedWall(viewModel.getSelectedWallModel(), inchValue, false);
                if (viewModel.getSelectedWallModel() != null) {
                    MTMeasurement measurement = saveManualMtMeasurements((float) settings.getBaseUnit().toMeter(displayVal, 1), viewModel.getSelectedWallModel(), MeasuredElementState.measured);
                    if (viewModel.measurementManager != null && measurement != null) {
                        distanceMeasurement.setReferenceId(Objects.requireNonNull(measurement).getUUID());
                        viewModel.measurementManager.onMeasurementListChanged(measurement, true, 0);
                        filterDistanceMeasurements();
                    }
                }
            });
        }
        SketchExtKt.calculateEstimatedWallLength(viewModel.getCurrentSketch());
    }

    /**
     * Clears the measurement behind the current target when the input is empty or zero. For wall
     * width or height, the wall length is set to 0 through the undo-aware helper and the first
     * associated measurement of that kind is removed. For an object side, the matching reference
     * is set to null. Without a selected wall nothing happens.
     */
    private void resetWallMeasurement() {
        if (viewModel.getSelectedWallModel() == null) return;

        if ((viewModel.getCurrentMeasurementType().equals(
                MeasurementLabelTouchPosition.WALL_HEIGHT) || viewModel
                .getCurrentMeasurementType().equals(
                        MeasurementLabelTouchPosition.WALL_WIDTH))) {
            WallUndoVMExtKt.onSetWallLength(viewModel, viewModel.getSelectedWallModel(), undoManager, 0d, false, WallState.SKETCH, viewModel.getCurrentSketch());
        }
        MeasuredType measuredAssociatedType = null;
        if (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_HEIGHT)) {
            measuredAssociatedType = MeasuredType.height;
        } else if (viewModel.getCurrentMeasurementType().equals(MeasurementLabelTouchPosition.WALL_WIDTH)) {
            measuredAssociatedType = MeasuredType.length;
        }
        // Reset the associated Measurement of type
        if (measuredAssociatedType != null) {
            // An index of -1 means the wall has no associated measurement of that type, so nothing
            // is removed.
            int index = AssociatedMeasurement.getFirstMTAssociatedMeasurementIndexByType(measuredAssociatedType,
                    viewModel.getSelectedWallModel().getAssociatedMeasurements());
            if (index != -1) {
                viewModel.getSelectedWallModel().getAssociatedMeasurements().remove(index);
            }
            SketchExtKt.calculateEstimatedWallLength(viewModel.getCurrentSketch());
        } else if (viewModel.getSelectedObject() != null) { // WallObject is reset
            switch (viewModel.getCurrentMeasurementType()) {
                case OBJECT_HEIGHT:
                    viewModel.getSelectedObject().setHeight(null);
                    break;
                case OBJECT_MEASUREMENT_LEFT_OF_WIDTH:
                    viewModel.getSelectedObject().setLeft(null);
                    break;
                case OBJECT_MEASUREMENT_RIGHT_OF_WIDTH:
                    viewModel.getSelectedObject().setRight(null);
                    break;
                case OBJECT_MEASUREMENT_TOP_OF_HEIGHT:
                    viewModel.getSelectedObject().setTop(null);
                    break;
                case OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT:
                    viewModel.getSelectedObject().setBottom(null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies a value in the base unit to the selected object, converted to meters, then saves the
     * selected wall. Both steps share one undo group, so a single undo reverts them. Without a
     * selected wall, only the plan and the list are refreshed.
     */
    public void addMeasureInput(double measureInput) {
        if (viewModel.getSelectedWallModel() != null) {
            undoManager.beginUndoGrouping();

            if (viewModel.getSelectedObject() != null) {
                viewModel.getSelectedObject().setUndoManager(undoManager);

                updateWallObjectMeasurements(viewModel.getSelectedObject(), viewModel.getCurrentMeasurementType(), viewModel.getSelectedWallModel(), (float) settings.getBaseUnit().toMeter(measureInput, 1));
            }

            saveWall(viewModel.getSelectedWallModel());

            undoManager.endUndoGrouping();
        }

        binding.planDrawView.invalidate();
        filterDistanceMeasurements();
    }

    /**
     * Update wall object measurements
     *
     * @param measuredWallObject        the wall object that has been measured
     * @param measurementLabelTouchPos  measurement type
     */
    private void updateWallObjectMeasurements(WallObject measuredWallObject,
                                              MeasurementLabelTouchPosition measurementLabelTouchPos, WallModel wallModel, float measuredValue) {
        // Creates and stores a standalone measurement first, then updates the object with it and
        // with the same meter value.
        updateWallObjectMeasurements(saveManualMtMeasurements(measuredValue), measuredWallObject, measurementLabelTouchPos, wallModel, measuredValue);
    }

    /**
     * Creates a manual measurement, attaches it to the wall as its length with the given state,
     * and stores it.
     */
    private MTMeasurement saveManualMtMeasurements(double inputValue, WallModel wallModel, MeasuredElementState state) {
        MTMeasurement measurement = mtConverter.createMtMeasurementItem(inputValue, 1);
        wallModel.setMtMeasurementLength(measurement, state);
        viewModel.measurementRepository.saveMeasurement(measurement, false);
        return measurement;
    }

    /**
     * Creates and stores a measurement that is not attached to any wall.
     */
    private MTMeasurement saveManualMtMeasurements(double inputValue) {
        MTMeasurement measurement = mtConverter.createMtMeasurementItem(inputValue, 1);
        viewModel.measurementRepository.saveMeasurement(measurement, false);
        return measurement;
    }

    /**
     * @param measuredWallObject        the wall object that has been measured
     * @param measurementLabelTouchPos  measurement type
     */
    private void updateWallObjectMeasurements(MTMeasurement mtMeasurement, WallObject measuredWallObject,
                                              MeasurementLabelTouchPosition measurementLabelTouchPos, WallModel objectHost, double measuredValue) {
        double wallWidth = 0, wallHeight = 0;
        if (objectHost != null) {
            wallWidth = objectHost.length();
            wallHeight = objectHost.getMeasuredHeight();
        }
        // Fits the host wall into half the screen using the smaller of the two ratios. Example: a
        // 1080x2000 screen and a 300x250 wall give min(540/300, 1000/250) = 1.8. That yields a
        // 540x450 rectangle at origin (270, 775).
        double zoomCoefficient = Math.min(width / 2f / wallWidth, height / 2f / wallHeight);
        MathUtils.CGRectMake(rect, 0, 0, (float) (wallWidth * zoomCoefficient), (float) (wallHeight * zoomCoefficient));

        final float mapOriginX = (width - rect.width()) / 2f;
        final float mapOriginY = (height - rect.height()) / 2f;
        final float mapWidth = rect.width();
        final float mapHeight = rect.height();
        // The start and end points are the corners of the fitted rectangle. Dividing their x or y
        // span by zoomCoefficient gives back the wall width or height, for example 540 / 1.8 =
        // 300.
        PointModel startPoint = new PointModel(new CGPoint(mapOriginX, mapOriginY));
        PointModel endPoint = new PointModel(new CGPoint(mapOriginX + mapWidth, mapOriginY + mapHeight));
        switch (measurementLabelTouchPos) {
            case OBJECT_WIDTH:
                // The width is stored without repositioning when left and right are both measured,
                // or when it does not fit beside a measured side (value greater than wall width
                // minus that distance, for example 120 > 300 - 200). Otherwise it is stored with
                // the flag set, and the horizontal placement is recomputed.
                if ((measuredWallObject.getLeft() != null && measuredWallObject.getWidth() != null && measuredWallObject.getRight() != null) ||
                        measuredWallObject.getLeft() != null && measuredWallObject.getRight() != null
                        || measuredWallObject.getLeft() != null && measuredValue > ((endPoint.getCGPointF().x / zoomCoefficient) - ((startPoint.getCGPointF().x / zoomCoefficient)) - measuredWallObject.getMeasureLeft())
                        || measuredWallObject.getRight() != null && measuredValue > ((endPoint.getCGPointF().x / zoomCoefficient) - ((startPoint.getCGPointF().x / zoomCoefficient)) - measuredWallObject.getMeasureRight())) {

                    measuredWallObject.setMeasureWidth(measuredValue, false);
                    measuredWallObject.setWidth(mtMeasurement);
                } else {
                    measuredWallObject.setMeasureWidth(measuredValue, true);
                    measuredWallObject.setWidth(mtMeasurement);
                    updateWallObjectWidthMeasurements(measuredWallObject, measurementLabelTouchPos, startPoint, endPoint, zoomCoefficient);
                }
                break;
            case OBJECT_HEIGHT:
                // The same rule applies vertically: with top and bottom both measured, or a height
                // larger than wall height minus a measured top or bottom, only the value is
                // stored.
                if ((measuredWallObject.getTop() != null && measuredWallObject.getHeight() != null && measuredWallObject.getBottom() != null)
                        || (measuredWallObject.getTop() != null && measuredWallObject.getBottom() != null)
                        || (measuredWallObject.getTop() != null && measuredValue > ((endPoint.getCGPointF().y / zoomCoefficient) - ((startPoint.getCGPointF().y / zoomCoefficient)) - measuredWallObject.getMeasureTop()))
                        || (measuredWallObject.getBottom() != null && measuredValue > ((endPoint.getCGPointF().y / zoomCoefficient) - ((startPoint.getCGPointF().y / zoomCoefficient)) - measuredWallObject.getMeasureBottom()))) {
                    measuredWallObject.setMeasureHeight(measuredValue, false);
                    measuredWallObject.setHeight(mtMeasurement);
                } else {
                    measuredWallObject.setMeasureHeight(measuredValue, true);
                    measuredWallObject.setHeight(mtMeasurement);
                    updateWallObjectHeightMeasurements(measuredWallObject, measurementLabelTouchPos, startPoint, endPoint, zoomCoefficient);
                }
                break;
            // A side distance resets the object's start distance to 0 before WallModelUtils places
            // the object again from the measured distances.
            case OBJECT_MEASUREMENT_LEFT_OF_WIDTH:
                measuredWallObject.setMeasureLeft(measuredValue);
                measuredWallObject.setLeft(mtMeasurement);
                measuredWallObject.setDistanceFromStartPoint(0.0f);
                updateWallObjectWidthMeasurements(measuredWallObject, measurementLabelTouchPos, startPoint, endPoint, zoomCoefficient);
                break;

            case OBJECT_MEASUREMENT_RIGHT_OF_WIDTH:
                measuredWallObject.setMeasureRight(measuredValue);
                measuredWallObject.setRight(mtMeasurement);
                measuredWallObject.setDistanceFromStartPoint(0.0f);
                updateWallObjectWidthMeasurements(measuredWallObject, measurementLabelTouchPos, startPoint, endPoint, zoomCoefficient);
                break;

            // Vertical distances are stored the same way and also reset the start distance before
            // the vertical placement is recomputed.
            case OBJECT_MEASUREMENT_TOP_OF_HEIGHT:
                measuredWallObject.setMeasureTop(measuredValue);
                measuredWallObject.setTop(mtMeasurement);
                measuredWallObject.setDistanceFromStartPoint(0.0f);
                updateWallObjectHeightMeasurements(measuredWallObject, measurementLabelTouchPos, startPoint, endPoint, zoomCoefficient);
                break;

            case OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT:
                measuredWallObject.setMeasureBottom(measuredValue);
                measuredWallObject.setBottom(mtMeasurement);
                measuredWallObject.setDistanceFromStartPoint(0.0f);
                updateWallObjectHeightMeasurements(measuredWallObject, measurementLabelTouchPos, startPoint, endPoint, zoomCoefficient);
                break;

            // Depth does not move the object, so no placement update follows.
            case REVEAL_DEPTH:
                measuredWallObject.setDepth(mtMeasurement);
                measuredWallObject.setMeasureDepth(measuredValue,true);
                break;
        }
    }

    /**
     * Delegates horizontal placement to WallModelUtils, passing the measured values and the fitted
     * wall rectangle.
     */
    public void updateWallObjectWidthMeasurements(WallObject measuredWallObject, MeasurementLabelTouchPosition measurementLabelTouchPos, PointModel startPoint, PointModel endPoint, double zoomCoefficient) {
        WallModelUtils.updateWallObjectWidthMeasurements(measuredWallObject, measurementLabelTouchPos, zoomCoefficient, startPoint, endPoint);
    }

    public void updateWallObjectHeightMeasurements(WallObject measuredWallObject, MeasurementLabelTouchPosition measurementLabelTouchPos, PointModel startPoint, PointModel endPoint, double zoomCoefficient) {
        WallModelUtils.updateWallObjectHeightMeasurements(measuredWallObject, measurementLabelTouchPos, zoomCoefficient, startPoint, endPoint);
    }

    public void refreshMeasurementsList(List<MTMeasurement> mtMeasurementList) {
        // UI binding might be null in case if we navigate from this screen
        // and it takes a while to collect the measurements from DB
        // we are skipping the extra calls to adapter in this case.
        if (isAdded() && binding != null) {
            // The adapter receives the whole new list each time, then the undo bar padding is
            // adjusted to the list length.
            binding.measurementListContainer.measurementsList.setAdapter(requireActivity(), mtMeasurementList, DrawingViewFragment.this);
            setPaddingForUndoRedoLayout();
        }
    }

    /**
     * Sets the undo bar's bottom padding to 175 dp when the list has more than one item and to 107
     * dp otherwise.
     */
    public void setPaddingForUndoRedoLayout() {
        app.canvas.MeasurementListAdapter2 adapter = binding.measurementListContainer.measurementsList.getAdapter();
        if(adapter != null && adapter.getItemCount() > 1)
            ViewUtilsKt.setPaddingDp(binding.undoRedoLayout,0, 0, 0, 175);
        else
            ViewUtilsKt.setPaddingDp(binding.undoRedoLayout,0, 0, 0, 107);
    }

    /**
     * Selecting a list item writes its value into the field for the current unit and applies it at
     * once like a typed value, then closes the input.
     */
    @Override
    public void onMeasurementItemSelected(MTMeasurement measurementModel) {
        this.mtMeasurementModel = measurementModel;
        if (measurementModel != null) {
            if (settings.getBaseUnit().isFraction()) {
                // For fractional units setInputField fills the feet, inch and fraction fields, and
                // it also focuses the field and opens the keyboard before the layouts are hidden
                // below.
                addMeasurementToEditText(measurementModel.getValue());
            } else {
                measrmntInput_string = UnitFormatterUtils.getConvertedUnitValue(measurementModel.getValue(), false, false, settings.getBaseUnit(), settings.getDecimalPlaces());
                binding.valueInputLayout.input.setText(measrmntInput_string);
            }
            assignMeasurement();
            binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
            binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
            dismissInputLayout();
        }
    }

    @Override
    public void onMeasurementItemLongPressed() {
        binding.planDrawView.setMeasurementState(MeasurementState.LONG_PRESSED);
    }
    /**
     * Stores the dragged measurement for handleDropItem. Its value is formatted in meters with the
     * second formatter argument true, and the last character is cut off before the text is kept.
     */
    @Override
    public void onMeasurementItemDragged(MTMeasurement measurementModel) {
        binding.planDrawView.setMeasurementState(MeasurementState.DRAGGING);
        if (measurementModel != null) {
            String measrmntInput_string1 = UnitFormatterUtils.getConvertedUnitValue(measurementModel.getValue(), true, false, BaseUnit.m, settings.getDecimalPlaces());
            measrmntInput_string = measrmntInput_string1.substring(0, measrmntInput_string1.length() - 1);
        }
        this.mtMeasurementModel = measurementModel;
    }

    @Override
    public void onMeasurementMenuItemPressed() {
        dismissBottomSheets();
        viewModel.showMeasurementGroups();
    }

    /**
     * Closes the wall-object drawer. It runs before another sheet, drawer or undo step takes over.
     */
    private void dismissBottomSheets() {
        dismissBottomDrawer();
    }

    /**
     * Adjust the drawing area if the sketch 'leaks' from it.
     */
    private void increaseDrawingAreaIfSketchExceedsItsBounds() {
        if(this.viewModel.getCurrentSketch() == null ||
                (viewModel.getCurrentSketch().getAllWalls() == null || viewModel.getCurrentSketch().getAllWalls().isEmpty())) {
            return;
        }

        RectF sketchBounds = this.getSketchUCViewportRectF();
        RectF drawingArea = this.getDrawingAreaUCRectF();

        // A sketch viewport without finite width and height leaves the drawing area unchanged.
        boolean sketchHasSizeToBeIncludedInDrawingArea =
                (Float.isFinite(sketchBounds.width()) && Float.isFinite(sketchBounds.height()));

        boolean shouldEnlargeDrawingArea = false;
        if (sketchHasSizeToBeIncludedInDrawingArea) {
            /* Note that this rectangle is offset by half the size of the drawing area.
            This means that its center is equal to (0, 0),  hence the inset.*/
            while(!drawingArea.contains(sketchBounds)) {
                // Each pass widens every side by 20 units, so width and height grow by 40.
                // Example: a 400x400 area spanning -200..200 and a sketch reaching ±230 need two
                // passes, ending at -240..240, which is 480x480.
                drawingArea.inset(-20f, -20f);
                shouldEnlargeDrawingArea = true;
            }
        }

        if (shouldEnlargeDrawingArea) {
            // The new size is set through an undo action. The canvas layout is then resized, and
            // the viewport is re-centered from the plan view's message queue.
            this.viewModel.getCurrentSketch().setRawSizeWithUndoAction(drawingArea.width(), drawingArea.height());
            this.setCanvasSize();
            this.binding.planDrawView.post(() -> binding.planDrawView.centerViewport(binding.drawingScroller));
        }
    }

    /**
     * Returns the bounds of all sketch content in sketch units, taken from a fresh viewport
     * helper.
     */
    private RectF getSketchUCViewportRectF() {
        SketchUCViewport sketchUcViewport = new SketchUCViewport();
        sketchUcViewport.setSketch(this.viewModel.getCurrentSketch());
        return sketchUcViewport.getViewportRectF();
    }

    /**
     * Returns the drawing area inside the border, centered on (0,0) to match the viewport.
     * Example: raw size 1000x800 with a 50-unit border gives 900x700, offset to
     * (-450,-350)-(450,350).
     */
    private RectF getDrawingAreaUCRectF() {
        ICoordinateSystem ucSystem = Measr.getMmCordinateSystemprovider().getCoordinateSystem();
        float borderSizeUC = ucSystem.getUCFloat(getResources().getDimensionPixelSize(R.dimen.border_size));
        PointF drawingAreaSize = this.viewModel.getCurrentSketch().getRawSize();
        float drawingAreaWidth = drawingAreaSize.x - borderSizeUC * 2;
        float drawingAreaHeight = drawingAreaSize.y - borderSizeUC * 2;

        RectF result = new RectF(0, 0, drawingAreaWidth, drawingAreaHeight);
        result.offset(-drawingAreaWidth / 2, -drawingAreaHeight / 2);
        return result;
    }


    /**
     * Runs when an undo group closes and after undo, redo or a new sketch binding. It refreshes
     * the undo and redo buttons, schedules a redraw and resizes the canvas, logging any failure
     * instead of throwing.
     */
    @Override
    public void didChangeUndoStack() {
        binding.undoRedoLayout.refresh(undoManager);
        try {
            binding.planDrawView.postInvalidate();
            setCanvasSize();
        } catch (Throwable ex) {
            Logger.e("Throwable Exception)");
        }
    }

    /**
     * Re-enables back navigation. Unless the wall-objects sheet is open, it also recomputes the
     * bottom action bar, paddings, share button and bracket state from the wall count.
     */
    @Override
    public void updateRoomState() {
        viewModel.setShouldHideNavigationBar(false); // enable back navigation

        if(viewModel.getBottomSheetWallObjectsDialogData().getValue() != null) {
            return;
        }

        // An empty sketch sets isWallModified, which the next saveSketch call then receives.
        if (viewModel.getCurrentSketch().isEmpty() &&
                !isWallModified) {
            isWallModified = true;
        }
        boolean isBottomDrawerVisibleWithMTMeasurement = false;
        if (binding.measurementListContainer.measurementsList.getAdapter() != null && binding.measurementListContainer.measurementsList.getAdapter().getItemCount() > 1) {
            isBottomDrawerVisibleWithMTMeasurement = true;
        }
        if (viewModel.getCurrentSketch() != null && !viewModel.getCurrentSketch().getAllWalls().isEmpty()) {
            viewModel.initSketchBottomActionBar(undoManager);
            DrawingVMBottomActionBarExtKt.updateRoomHeightItem(viewModel);
            ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
            // Undo bar padding is 230 dp with the room-object sheet open, 175 dp with more than
            // one list item, and 107 dp otherwise. Without walls it becomes 90 or 16 dp instead.
            final int undoRedoPadding = viewModel.getBottomSheetRoomObjectDialogData().getValue() != null ? 230 :
                    isBottomDrawerVisibleWithMTMeasurement ? 175 : 107;
            ViewUtilsKt.setPaddingDp(binding.undoRedoLayout,0, 0, 0, undoRedoPadding);
        } else {
            viewModel.hideSketchBottomActionBar();
            ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 16);
            ViewUtilsKt.setPaddingDp(binding.undoRedoLayout,0, 0, 0, isBottomDrawerVisibleWithMTMeasurement ? 90 : 16);
        }
        binding.meonNavigationBar.getShareBtn().setVisibility((viewModel.getCurrentSketch() == null || viewModel.getCurrentSketch().getAllWalls().isEmpty()) ? View.GONE : View.VISIBLE);
        checkSketchForBracketedWalls();
    }

    /**
     * The measurement type is NONE while the selected-wall dialog opens and becomes WALL_WIDTH
     * afterwards. The plan scrolls so the wall comes into view, and the wall is then stored as
     * selected.
     */
    @Override
    public void onWallTap(WallModel wallModel) {
        viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.NONE);
        viewModel.openSelectedWallDialog(wallModel, viewModel.getCurrentSketch(), undoManager);
        updateScrollPositionBasedOnWall(wallModel);
        viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.WALL_WIDTH);
        viewModel.setSelectedWallModel(wallModel);
    }

    /**
     * Closes the wall-objects sheet and any open input, selects the wall with WALL_WIDTH as the
     * target, shows its length for editing and hides the bottom action bar.
     */
    @Override
    public void onWallLabelTap(WallModel wallModel) {
        viewModel.dismissWallObjectsBottomSheetDialog(true);
        viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.WALL_WIDTH);
        viewModel.setSelectedWallModel(wallModel);
        viewModel.setHeightInputDialogOpen(false);
        dismissInputLayout();

        onAddMeasurement(wallModel.getIdentifier());
        viewModel.hideSketchBottomActionBar();
        ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 16);
    }

    /**
     * After 80 ms, sets the relative layout's bottom margin to the drawer's measured height when
     * the drawer is visible, or to 0 otherwise. The step is skipped once the binding is gone.
     */
    private void setMeasurementLayoutPosition(boolean isDrawerVisible, ConstraintLayout relativeLayoutWallObjectHolder) {
        if (relativeLayoutWallObjectHolder != null) {
            try {
                new Handler().postDelayed(() -> {
                    if (binding != null) {
                        int height = isDrawerVisible ? relativeLayoutWallObjectHolder.getMeasuredHeight() : 0;
                        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 0, height);
                        binding.relativeLayout.setLayoutParams(params);
                    }
                }, 80);
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * Opens the sketch context menu, as a popover anchored to the button on tablets and as a
     * bottom sheet elsewhere. Other sheets and diagonals mode are closed first, and the sketch is
     * saved. In the demo project the delete item is drawn in the restricted colour and shows a
     * message instead of deleting.
     */
    private void showSketchBottomDrawer(View anchorView) {
        // A room-object sheet is closed unless it is the switch-opening sheet.
        if (viewModel.getBottomSheetRoomObjectDialogData().getValue() != null &&
                ((BottomSheetRoomObjectDialogData) viewModel.getBottomSheetRoomObjectDialogData().getValue()).getGenericObjectDialogType() !=
                        GenericObjectDialogType.SWITCH_OPENING_TYPE) {
            viewModel.dismissRoomObjectBottomSheet(((BottomSheetRoomObjectDialogData) viewModel.getBottomSheetRoomObjectDialogData().getValue()).getGenericObjectDialogType(),
                    false, false);
        }
        if(viewModel.isDiagonalMode()) {
            DrawingVMBottomActionBarExtKt.turnOffDiagonalsMode(viewModel);
        }

        dismissBottomSheets();
        boolean isRestrictedAction = false;
        ProjectModel demoProject = (ProjectModel) viewModel.getProjectRepository().getLocalDemoProject().component1();
        if ((demoProject != null) && demoProject.canvasReferences().contains(viewModel.getCurrentSketch().getUUID())) {
            isRestrictedAction = true;
        }
        BottomsheetSketchBinding bottomSheetLayout = BottomsheetSketchBinding.inflate(getLayoutInflater());
        boolean isTabletDevice = DeviceUtils.isTabletDevice(requireActivity());

        viewModel.saveSketch(viewModel.getCurrentSketch(), false, true);

        // The bottom sheet is created on tablets too but not shown, so dismissSketchBottomDrawer
        // can always cancel it.
        sketchBottomSheet = new BottomSheetDialog(requireContext());
        if (isTabletDevice) {
            tabletSketchBottomDrawerWindow = DialogUtils.getPopoverDialog(requireContext());
            tabletSketchBottomDrawerWindow.setContentView(bottomSheetLayout.getRoot());
            bottomSheetLayout.getRoot().measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Dims the screen while the popover is open. The dismiss listener removes the overlay.
            binding.getRoot().setForeground(ContextCompat.getDrawable(requireContext(), R.color.colorOverlay));

            // Aligns the popover's right edge with the anchor's right edge. For example, a 48 px
            // anchor and 280 px content give an offset of 48 - 280 = -232.
            int xOffset = anchorView.getWidth() - bottomSheetLayout.getRoot().getMeasuredWidth();
            tabletSketchBottomDrawerWindow.showAsDropDown(anchorView, xOffset, 0);
            tabletSketchBottomDrawerWindow.setOnDismissListener(() -> binding.getRoot().setForeground(null));
        } else {
            sketchBottomSheet.setContentView(bottomSheetLayout.getRoot());
            sketchBottomSheet.show();
        }

        int color = ContextCompat.getColor(requireActivity(), isRestrictedAction ? R.color.draw_mode_wall_color : R.color.drawables_blue);
        PaintUtils.setColorOfDrawableAndText(bottomSheetLayout.imgDelete, bottomSheetLayout.bottomSheetDelete, color);
        bottomSheetLayout.bottomSheetTitle.setText(viewModel.getCurrentSketch().getName());
        bottomSheetLayout.lytRename.setOnClickListener(renameView -> onContextRenameClick());
        bottomSheetLayout.lytWallView.setVisibility(viewModel.getCurrentSketch().getAllWalls().isEmpty() ? View.GONE : View.VISIBLE);
        bottomSheetLayout.lytWallView.setOnClickListener(viewClicked -> onContextShowWallClick());
        bottomSheetLayout.lytRotate.setVisibility(viewModel.getCurrentSketch().getAllWalls().isEmpty() ? View.GONE : View.VISIBLE);
        bottomSheetLayout.lytRotate.setOnClickListener(v -> onContextRotateClick());
        // Copied to an effectively final local so the lambda can capture it.
        boolean finalIsRestrictedAction = isRestrictedAction;
        bottomSheetLayout.lytDelete.setOnClickListener(v -> onContextDeleteClick(finalIsRestrictedAction));
    }

    private void onContextRenameClick() {
        new RenameDialogFragment(viewModel.getCurrentSketch(), this, viewModel.getProjectUUID(),
                viewModel.getCanvasUUID())
                .show(requireActivity().getSupportFragmentManager().beginTransaction(), "renameDialogFragmentTag");
    }

    /**
     * Opens the wall view starting at the first wall. The menu item is hidden when the sketch has
     * no walls, so index 0 exists.
     */
    private void onContextShowWallClick() {
        dismissSketchBottomDrawer();
        WallModel wallModel = viewModel.getCurrentSketch().getAllWalls().get(0);
        viewModel.toWallView(wallModel, undoManager);
    }

    private void onContextRotateClick() {
        dismissSketchBottomDrawer();
        onRotateSketchPressed();
    }

    /**
     * Rotates the sketch with its walls, notes and photo markups by -90 degrees through the
     * repositories. It then reloads the sketch from storage and binds the UI again.
     */
    private void onRotateSketchPressed() {
        List<WallModel> wallModelsList = viewModel.getCurrentSketch()
                .getAllWalls();
        // Note ids with no stored note are dropped before the transform.
        List<NoteModel> noteList = viewModel.getCurrentSketch()
                .getReferences(MMModelType.NOTE).stream()
                .map(x -> (NoteModel) viewModel.getNoteRepository().getLocalNote(x).component1())
                .filter(Objects::nonNull).collect(Collectors.toList());
        List<MMSolneZa> solneZaList = SketchExtKt.attachedPhotoMarkups(viewModel.getCurrentSketch(),
                viewModel.getSolneZaRepository());
        SketchTransformer transformer = new SketchTransformer(
                viewModel.getCurrentSketch(), wallModelsList, noteList, solneZaList, viewModel.getSketchRepository());

        transformer.rotate(-90, viewModel.getNoteRepository(), viewModel.wallRepository, viewModel.getSolneZaRepository());

        viewModel.loadSketch();
        // If reloading yields no sketch, the UI keeps its previous binding.
        if(viewModel.getCurrentSketch() == null) return;

        prepareDrawingUI();
        // The undo stack is emptied, so the rotation and everything before it cannot be undone.
        undoManager.removeAllActions();
        didChangeUndoStack();
        binding.planDrawView.initHandlers(viewModel.getCurrentSketch());
        binding.planDrawView.invalidate();
    }

    /**
     * Demo-project sketches show a message in a snackbar; other sketches ask for confirmation
     * first.
     */
    private void onContextDeleteClick(boolean isRestrictedAction) {
        dismissSketchBottomDrawer();
        if (isRestrictedAction) {
            ViewGroup parentLayout = (ViewGroup) binding.getRoot().getParent();
            makeSnackBar(parentLayout, getResources().getString(R.string.demo_project_restricted_action_message), false, null);
        } else {
            showDialogNotificationAction(MarkupMode.SKETCH);
        }
    }

    /**
     * Asks for confirmation in a bottom sheet, which opens expanded on tablets. Confirming saves
     * the sketch and finishes the activity with result code 1001 and extras holding the delete
     * flag and the sketch id. Failures while building the dialog are logged.
     */
    private void showDialogNotificationAction(MarkupMode attachableItemType) {
        try {
            ViewGroup parentLayout = (ViewGroup) binding.getRoot().getParent();
            BottomNotificationBinding dialogBottomNotificationActionBinding = BottomNotificationBinding.inflate(getLayoutInflater(), parentLayout);
            final BottomSheetDialog bottomSheetDialogForDeleteAction = new BottomSheetDialog(requireContext(),R.style.BottomSheetDialog);
            bottomSheetDialogForDeleteAction.setContentView(dialogBottomNotificationActionBinding.getRoot());
            boolean isTabletDevice = DeviceUtils.isTabletDevice(requireActivity());
            if (isTabletDevice) {
                bottomSheetDialogForDeleteAction.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheetDialogForDeleteAction.show();

            if (attachableItemType == MarkupMode.SKETCH) {
                if (viewModel.getCurrentSketch() != null) {
                    dialogBottomNotificationActionBinding.bodyLabel.setText(viewModel.getCurrentSketch().getName());
                    dialogBottomNotificationActionBinding.actionLabel.setText(getString(R.string.ensure_deletion_of_x, viewModel.getCurrentSketch().getName()));
                }
            }
            dialogBottomNotificationActionBinding.subtitleLabel.setText(requireContext().getString(R.string.delete_0));
            dialogBottomNotificationActionBinding.subtitleLabel.setTextColor(getResources().getColor(R.color.red, null));

            dialogBottomNotificationActionBinding.titleLabel.setOnClickListener(positiveButtonView -> bottomSheetDialogForDeleteAction.dismiss());

            dialogBottomNotificationActionBinding.subtitleLabel.setOnClickListener(negativeButtonView -> {
                if (MarkupMode.SKETCH.equals(attachableItemType)) {
                    viewModel.saveSketch(viewModel.getCurrentSketch(), isWallModified, true);
                    Intent intent = new Intent();
                    intent.putExtra("SHOULD_SKETCH_BE_DELETED", true);
                    intent.putExtra("SKETCH_ID", viewModel.getCurrentSketch().getUUID());
                    requireActivity().setResult(1001, intent);
                    requireActivity().finish();
                }
                bottomSheetDialogForDeleteAction.dismiss();
            });
        } catch (Exception e) {
            Logger.e(TAG, e);
            Log.e(TAG, "showDialogNotificationAction: Exception ", e);
        }
    }

    /**
     * Requires that showSketchBottomDrawer has run, because sketchBottomSheet is cancelled without
     * a null check. The tablet popover is dismissed only if it is showing.
     */
    private void dismissSketchBottomDrawer() {
        sketchBottomSheet.cancel();
        if (tabletSketchBottomDrawerWindow != null && tabletSketchBottomDrawerWindow.isShowing()) {
            tabletSketchBottomDrawerWindow.dismiss();
        }
    }

    /**
     * Leaving the screen closes the drawer and clears wall selection on the sketch.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissBottomDrawer();
        if (viewModel.getCurrentSketch() != null) {
            viewModel.getCurrentSketch().deSelectAllWalls();
        }
    }

    /**
     * Scrolls to whichever end has the larger y, which is the lower end on screen because y grows
     * downward.
     */
    private void updateScrollPositionBasedOnWall(WallModel wallModel) {
        CGPoint startPoint = wallModel.getStartPointModel().getCGPointF();
        CGPoint endPoint = wallModel.getEndPointModel().getCGPointF();

        CGPoint highestPoint = startPoint.y < endPoint.y ? endPoint : startPoint;
        updateScrollPosition(highestPoint);
    }

    /**
     * First undoes the previous wall scroll. The target is a third of the screen height plus 40
     * dp, or half the height on landscape tablets. Only downward scrolls of more than 1 px happen,
     * and their size is kept for resetScroll.
     */
    private void updateScrollPosition(CGPoint point) {

        resetScroll();
        float centerOfScreen = height / 3f;
        if (DeviceUtils.isTabletDevice(requireContext()) && DeviceUtils.isLandscape(requireContext())) {
            centerOfScreen = height / 2f;
        }
        float position = centerOfScreen + Dimensions.dpToPx(40);
        float sketchPaddingTop = viewModel.getCurrentSketch().getDrawViewPadding().y;
        // Converts the point from content to scroll offset using the scroller's scale. Example:
        // scale 1, height 2000, scrollY 0, position 800 and padding 20 turn a point at y 1500 into
        // 1500 + 20 - 1200 = 320, so the view scrolls 320 px down.
        float yPosition = point.y + sketchPaddingTop - (binding.drawingScroller.getScrollY() + height - position) / binding.drawingScroller.getScale();
        int intYPosition = (int) yPosition;
        int scrollBy = (int) (intYPosition * binding.drawingScroller.getScale());
        if (scrollBy > 1) {
            binding.drawingScroller.scrollBy(0, scrollBy);
            scrollOfSetForWall = scrollBy;
        }
    }

    /**
     * Pixels last scrolled by updateScrollPosition. resetScroll scrolls back by this amount and
     * sets it to 0.
     */
    public int scrollOfSetForWall;

    /**
     * A negative offset is left as it is, and 0 scrolls by nothing.
     */
    public void resetScroll() {
        if (scrollOfSetForWall < 0) {
            return;
        }
        binding.drawingScroller.scrollBy(0, -scrollOfSetForWall);
        scrollOfSetForWall = 0;
    }

    @Override
    public void onScrollChanged(int newX, int newY, int oldX, int oldY) {
    }

    @Override
    public void onScrollReachedEnd(int newX, int newY, int oldX, int oldY) {
    }

    @Override
    public void onWallObjectTap(WallModel wallModel, WallObject wallObject) {
        viewModel.onWallObjectTap(wallModel, wallObject);
    }

    /**
     * Set by the plan view while a wall object is being dragged.
     */
    private boolean isWallObjectDragged;

    @Override
    public void setObjectDraggingListener(boolean isDragging) {
        this.isWallObjectDragged = isDragging;
    }

    /**
     * With a pair, that object and label type become the target. A null pair means the wall's
     * height label was tapped. The input then opens with the current value, and the action bar is
     * hidden.
     */
    @Override
    public void onWallObjectLabelTap(WallModel wallModel, Pair<WallObject, MeasurementLabelTouchPosition> object_measurementLabelTouchPositionPair) {
        if (object_measurementLabelTouchPositionPair != null) {
            viewModel.setSelectedObject(object_measurementLabelTouchPositionPair.first);
            viewModel.setCurrentMeasurementType(object_measurementLabelTouchPositionPair.second);
        } else {
            viewModel.setCurrentMeasurementType(MeasurementLabelTouchPosition.WALL_HEIGHT);
        }
        viewModel.setSelectedWallModel(wallModel);
        viewModel.setHeightInputDialogOpen(false);
        onAddMeasurement(wallModel.getIdentifier());
        viewModel.hideSketchBottomActionBar();
        ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 16);
    }

    /**
     * Clears the object tap and selection state, then redraws the plan.
     */
    public void doRefresh() {
        viewModel.getCurrentSketch().setObjectTapped(false);
        viewModel.deSelectAllObjects(false);

        viewModel.setSelectedObject(null);
        binding.planDrawView.invalidate();
    }

    /**
     * Send measurement from the text field.
     * Assign measured value and update the UI for Measured Labelled Range
     */
    private void saveInWallObjectMeasure() {
        // The validator parses the text against the selected wall and measurement type with the
        // constraints helper. Its result goes to addMeasureInput.
        double measuredValue = WallObjectsDataValidator.validateAndAssignValue(constraintsHelper, viewModel.getSelectedWallModel(),
                String.valueOf(binding.valueInputLayout.input.getText()), viewModel.getCurrentMeasurementType());
        updateWallObjectMeasure(measuredValue);
    }

    /**
     * Stores the value on the object, recomputes the wall's points from the new object data,
     * redraws, and saves the sketch while staying on this screen.
     */
    private void updateWallObjectMeasure(double measuredValue) {
        addMeasureInput(measuredValue);
        // calculate the wall Wall Points
        if (viewModel.getSelectedWallModel() != null) {
            viewModel.getSelectedWallModel().updateWallPoints();
        }
        binding.planDrawView.invalidate();
        saveSketchOnNavigation(false, false);
    }

    /**
     * Saves the sketch and then either finishes with a result, opens the wall view or redraws the plan.
     */
    private void saveSketchOnNavigation(boolean shouldNavigateBack, boolean isNavigateWallView) {
        // Nothing happens without a canvas id. The zoom scale is reset to 1, and a sketch without
        // walls finishes the activity without saving.
        if (viewModel.getCanvasUUID() == null || viewModel.getCanvasUUID().isEmpty()) {
            return;
        }
        viewModel.getCurrentSketch().setZoomScale(1f);
        if (viewModel.getCurrentSketch() == null || (viewModel.getCurrentSketch().getAllWalls().isEmpty())) {
            requireActivity().finish();
        } else {
            viewModel.saveSketch(viewModel.getCurrentSketch(), true, true);

            // Result 1001 carries the modified flag and the sketch id back to the calling
            // activity.
            if (shouldNavigateBack) {
                Intent intent = new Intent();
                intent.putExtra("IS_SKETCH_MODIFIED", true);
                intent.putExtra("SKETCH_ID", viewModel.getCurrentSketch().getUUID());
                requireActivity().setResult(1001, intent);
                requireActivity().finish();
            } else if (isNavigateWallView) {
                viewModel.toWallView(viewModel.getSelectedWallModel(), undoManager);
            } else {
                binding.planDrawView.invalidate();
            }
        }
    }


    // rotation of the measured door to be visually updated
    public void onDoorRotationChanged() {
        // Redraws the selected door with its new rotation in the plan view.
        if (viewModel.getSelectedObject() != null) {
            binding.planDrawView.setRotationTypeForDoor(viewModel.getSelectedObject());
        }
    }

    /**
     * Only sketch renames are handled here: the drawer closes, and both the sketch name and the
     * title bar are updated.
     */
    @Override
    public void updateOnEditName(DataItem model, String editedName, int position) {
        if (model instanceof MMSketch) {
            dismissSketchBottomDrawer();
            viewModel.getCurrentSketch().setName(editedName);
            binding.meonNavigationBar.setTitleText(editedName);
        }
    }

    @Override
    public void cancelEditName() {

    }

    /**
     * Removes the Bluetooth listener once more and drops the manager reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (btDeviceMgr != null) {
            btDeviceMgr.removeOnBTDeviceListener(this);
        }
        btDeviceMgr = null;
    }

    /**
     * Opens the input for the current measurement type with its stored value. The title differs
     * for a diagonal wall.
     */
    @Override
    public void onAddMeasurement(String wallIdentifier) {
        if (viewModel.getSelectedWallModel() == null) return;
        // Shows the current value of the wall or object measurement for editing
        boolean isDiagonal = viewModel.getSelectedWallModel().isDiagonal();
        assignMeasurementValue(isDiagonal);
        viewModel.updateObjectParameters();
    }

    @Override
    public void connectivityStatusChanged(int btConnectionStatus) {
        // Unused interface function
    }

    @Override
    public void onDeviceListChanged(ArrayList<MTBluetoothDevice> devices) {
        // Unused interface function
    }

    @Override
    public void onDeviceConnected(MTBluetoothDevice bluetoothDevice) {
        // Unused interface function
    }

    @Override
    public void onDeviceReadyForPairing(MTBluetoothDevice bluetoothDevice) {
        // Unused interface function
    }

    @Override
    public void onBleConnectionError(BleStatusCodes errorCode, MTBluetoothDevice btDevice) {
        // Unused interface function
    }

    @Override
    public void onDeviceDisconnected() {
        // Unused interface function
    }

    @Override
    public void onMeasurementResult(MTMeasurement mtMeasurement) {
        // Unused interface function
    }

    @Override
    public void didReceiveGLMMeasurement(DistanceMeasurementModel distanceMeasurementModel, MTMeasurement mtMeasurement, boolean isInBackground) {
        // Unused interface function
    }

    @Override
    public void onSelectedTextBoxChanged(MMTextBox selectedTextBox, MMTextBox previousSelectedTextBox,
                                         boolean isSelectedForDragging) {
        // Unused interface function
    }

    @Override
    public void onSingleTapDetected() {
        // Unused interface function
    }

    /**
     * When the wall-object drawer is dismissed, wall selection and the objects sheet are cleared.
     * Nothing happens once the view is destroyed.
     */
    @Override
    public void onDismissListener() {
        if(binding != null) {
            this.binding.planDrawView.deselectAllWalls();
            viewModel.dismissWallObjectsBottomSheetDialog(true);
        }
    }

    /**
     * Free-text input for decimal units, with tag 1. setupInputFields creates it.
     */
    protected EditText measrmtInput;

    /**
     * True while the Bluetooth drawer is open. The navigation-bar event clears it.
     */
    private boolean isBluetoothDraweOpen;

    /**
     * Takes the sketch id returned by the child screen and reloads the sketch. For request 1002 it
     * also takes over the modified flag, prepares the UI again and, for a modified sketch,
     * refreshes the room height item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String sketchUUID = data.getStringExtra("SKETCH_ID");
            viewModel.setSketchUUID(sketchUUID);
        }
        viewModel.loadSketch();
        switch (requestCode) {
            case 1002:
                if (data != null) {
                    isWallModified = data.getBooleanExtra("IS_SKETCH_MODIFIED", false);
                }

                prepareSketch();

                if (viewModel.getCurrentSketch() != null && isWallModified) {
                    if (WallModelExtKt.isSlopedRoom(viewModel.getCurrentSketch().getAllWalls())) {
                        DrawingVMBottomActionBarExtKt.updateRoomHeightItem(viewModel);
                    } else {
                        DrawingVMBottomActionBarExtKt.updateRoomHeightItem(viewModel);
                    }
                }
                break;
        }
    }

    /**
     * Opens the input for the current unit and fills it with the value as formatted by
     * getInputFieldValues. Fractional units show the fractional layout and fill feet or inches
     * first. For decimal units, an already visible free-text layout is closed instead, though the
     * value is still written into the field.
     */
    public void showMeasurement(double inputValue) {
        switch (baseUnit) {
            case ftfractin:
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
                onUnitInputShown();
                setInputField(feetInput, inputValue);
                break;
            case fractin:
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.VISIBLE);
                onUnitInputShown();
                setInputField(inchInput, inputValue);
                break;
            case m:
            case cm:
            case mm:
            case in:
            case ft:
            case yd:
            case 尺:
                if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                    dismissInputLayout();
                } else {
                    binding.valueInputLayout.getRoot().setVisibility(View.VISIBLE);
                    onUnitInputShown();
                }
                setInputField(measrmtInput, inputValue);
                break;
            default:
                break;
        }
    }

    /**
     * Writes a value into the field for the unit in settings. That unit can differ from baseUnit
     * until onResume rebuilds the fields.
     */
    private void addMeasurementToEditText(double inputValue) {
        BaseUnit settingsBaseUnit = settings.getBaseUnit();
        switch (settingsBaseUnit) {
            case ftfractin:
                setInputField(feetInput, inputValue);
                break;
            case fractin:
                setInputField(inchInput, inputValue);
                break;
            case m:
            case cm:
            case mm:
            case in:
            case ft:
            case yd:
            case 尺:
                setInputField(measrmtInput, inputValue);
                break;
            default:
                break;
        }
    }

    /**
     * Formats the value in the current unit with the configured decimal places. A value of 0
     * becomes empty text, which makes setInputField clear the fields. Text for editable fields
     * leaves out digit grouping, while the bottom-drawer variant keeps it.
     */
    private String getInputFieldValues(double inputValue, boolean isBottomDrawerDistanceView) {
        if (inputValue == 0) {
            return "";
        } else {
            return isBottomDrawerDistanceView ?  UnitFormatterUtils.getConvertedUnitValue(inputValue, false, true, settings.getBaseUnit(),
                    settings.getDecimalPlaces()) : UnitFormatterUtils.getConvertedUnitValueWithoutGrouping(inputValue, false, true, settings.getBaseUnit(),
                    settings.getDecimalPlaces());
        }
    }

    /**
     * Limits the denominator picker to the rounding denominator from settings. For example, a
     * setting of 16 matches index 4, so the picker stops at 16. Placeholder entries are skipped
     * before parsing.
     */
    private void setDenominatorBasedOnRounding() {
        for (int i = 0; i < valuesDenominator.length; i++) {
            if (!getString(R.string.blank_dash).equals(valuesDenominator[i]) && settings.getDenominator() == Integer.parseInt(valuesDenominator[i])) {
                binding.lytNumberPicker.numberPickerDenominator.setMaxValue(i);
            }
        }
    }

    /**
     * Selects the numerator entry equal to the given number. Placeholder entries are not parsed,
     * and without a match the picker is left unchanged.
     */
    private void setNumeratorBasedOnFractions(int numerator) {
        NumberPicker numeratorNumberPicker = binding.lytNumberPicker.numberPickerNumerator;
        for (int i = 0; i < numeratorNumberPicker.getDisplayedValues().length; i++) {
            if (!getString(R.string.blank_dash).equals(numeratorNumberPicker.getDisplayedValues()[i]) && numerator == Integer.parseInt(numeratorNumberPicker.getDisplayedValues()[i])) {
                numeratorNumberPicker.setValue(i);
            }
        }
    }

    /**
     * Selects the denominator entry and loads its numerator list. For example, 8 selects index 3,
     * whose numerator list runs from 1 to 7.
     */
    private void setDenominatorBasedOnFractions(int denominatorFromMMAdapter) {
        for (int i = 0; i < valuesDenominator.length; i++) {
            if (!getString(R.string.blank_dash).equals(valuesDenominator[i]) && denominatorFromMMAdapter == Integer.parseInt(valuesDenominator[i])) {
                binding.lytNumberPicker.numberPickerDenominator.setValue(i);
                updateFractionPickerValues(i);
            }
        }
    }

    /**
     * Resets the pickers and the fraction text, fills the fields from the formatted value, then
     * focuses the field and opens the keyboard. Empty formatted text clears the fields instead.
     */
    private void setInputField(EditText inputField, double inputValue) {
        binding.lytNumberPicker.numberPickerNumerator.setValue(0);
        binding.lytNumberPicker.numberPickerDenominator.setValue(0);
        fractionInput.setText("");
        String fieldrValues = getInputFieldValues(inputValue, false);
        if (!fieldrValues.isEmpty()) {
            String numPicker = "";

            switch (baseUnit) {
                // in ft'in"f/f2
                case ftfractin:
                    // A text such as 5′ 3″ 1/2 is split at the prime mark into feet and the rest,
                    // and the rest is split at the double prime into inches and fraction. The
                    // fraction also moves the pickers. Text without a prime mark fills no field.
                    String[] footValues = fieldrValues.split("\u2032");
                    String footValue = footValues[0].trim();
                    setDenominatorBasedOnRounding();
                    if (footValues.length > 1) {
                        String[] inchesMeasurementValues = footValues[1].split("\u2033");
                        String inchesValues = inchesMeasurementValues[0].trim();
                        inputField.setText(footValue);
                        inchInput.setText(inchesValues);
                        if (inchesMeasurementValues.length > 1) {
                            numPicker = inchesMeasurementValues[1].trim();
                            updateNumberPickerValues(numPicker);
                            fractionInput.setText(numPicker);
                        }
                    }
                    break;
                // in in"f/f2
                case fractin:
                    // Inch-fraction text is split at the double prime, so 3″ 1/2 puts 3 in the
                    // inch field and 1/2 in the fraction field.
                    String[] inchfield = fieldrValues.split("\u2033");
                    inputField.setText(inchfield[0].trim());
                    setDenominatorBasedOnRounding();
                    if (inchfield.length > 1) {
                        String fraction = inchfield[1];
                        if (fraction != null) {
                            fraction = fraction.trim();
                            updateNumberPickerValues(fraction);
                            fractionInput.setText(fraction);
                        }
                    }
                    break;
                default:
                    inputField.setText(fieldrValues);
                    break;
            }
        } else {
            clearInputFields(inputField);
        }

        inputField.requestFocus();
        inputField.selectAll();
        inputField.setCursorVisible(true);
        KeyBoardUtils.showSoftKeyboard(requireContext(), inputField);
        binding.planDrawView.setMeasurementState(MeasurementState.SELECTED);
    }

    /**
     * Clears the given field and, for fractional units, the fields after it, then restores the
     * denominator limit.
     */
    private void clearInputFields(EditText inputField) {
        inputField.getText().clear();
        if (baseUnit.equals(BaseUnit.ftfractin)) {
            Objects.requireNonNull(inchInput.getText()).clear();
            Objects.requireNonNull(fractionInput.getText()).clear();
        } else if (baseUnit.equals(BaseUnit.fractin)) {
            Objects.requireNonNull(fractionInput.getText()).clear();
        }
        setDenominatorBasedOnRounding();
    }

    /**
     * Only a plain n/d string moves the pickers. For example, 3/8 selects denominator 8 and
     * numerator 3, while the placeholder text leaves the pickers unchanged.
     */
    private void updateNumberPickerValues(String fValue) {
        if (fValue.matches("-?[0-9]+\\/[0-9]+")) {
            String[] numPickerFraction = fValue.split("/");
            int numeratorFromMMAdapter = Integer.parseInt(numPickerFraction[0]);
            setDenominatorBasedOnFractions(Integer.parseInt(numPickerFraction[1]));
            setNumeratorBasedOnFractions(numeratorFromMMAdapter);
        }
    }


    /**
     * Handles measurement chips dragged over the sketch. Every event first highlights the wall
     * under the finger. On start the chip is hidden, its constraints are cleared and any open
     * input closes. On drop the measurement goes to the wall under the drop point. Returning true
     * accepts the drag and keeps further events coming.
     */
    private final View.OnDragListener constraintsViewDropListener = (v, event) -> {
        int action = event.getAction();
        handleSelectedWall((int) event.getX(), (int) event.getY());
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                View draggedView = (View) event.getLocalState();
                draggedView.setVisibility(View.INVISIBLE);
                cleanConstraints(event);
                dismissInputLayoutOnMeasurementReceived(true);
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                break;
            case DragEvent.ACTION_DROP:
                handleDropItem((int) event.getX(), (int) event.getY());
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                break;
        }
        return true;
    };

    /**
     * Converts the touch point from scroller coordinates to sketch coordinates: add the scroll
     * offset, divide by the scale, subtract the padding. Example: x 300, scroll 100, scale 2 and
     * padding 20 give 180. Walls hit at their center or ends become selected, and a measured wall
     * keeps its MEASURED state.
     */
    private void handleSelectedWall(int x, int y) {
        viewModel.getCurrentSketch().deSelectAllWalls();
        CGPoint point = new CGPoint(
                (x + binding.drawingScroller.getScrollX()) / binding.drawingScroller.getScale() - binding.rlDraw.getPaddingLeft(),
                (y + binding.drawingScroller.getScrollY()) / binding.drawingScroller.getScale() - binding.rlDraw.getPaddingTop());
        for (int i = 0; i < viewModel.getCurrentSketch().getAllWalls().size(); i++) {
            WallTouchPos wallTouchPos;
            WallModel wallModel = viewModel.getCurrentSketch().getAllWalls().get(i);
            wallTouchPos = wallModel.hitLineTest(point, viewModel.getCurrentSketch().getZoomScale());
            viewModel.getCurrentSketch().setWallTapped(false);
            if (wallTouchPos == WallTouchPos.CENTER || wallTouchPos == WallTouchPos.START || wallTouchPos == WallTouchPos.END) {
                viewModel.setSelectedWallModel(wallModel);
                viewModel.getSelectedWallModel().setWallTapped(true);
                if(!viewModel.getSelectedWallModel().getWallState().equals(WallState.MEASURED)) {
                    viewModel.getSelectedWallModel().setWallState(WallState.SELECTED);
                }
            }
        }
        binding.planDrawView.invalidate();
    }

    /**
     * Applies the dragged measurement to the first wall hit along its line or at its ends. Only if
     * the constraints helper accepts the value does the wall get the length and the measurement,
     * get saved and have the drop tracked. The free-text field then shows the dragged text.
     */
    private void handleDropItem(int x, int y) {
        viewModel.getCurrentSketch().deSelectAllWalls();
        CGPoint point = new CGPoint(
                (x + binding.drawingScroller.getScrollX()) / binding.drawingScroller.getScale() - binding.rlDraw.getPaddingLeft(),
                (y + binding.drawingScroller.getScrollY()) / binding.drawingScroller.getScale() - binding.rlDraw.getPaddingTop());
        for (int i = 0; i < viewModel.getCurrentSketch().getAllWalls().size(); i++) {
            WallTouchPos wallTouchPos = viewModel.getCurrentSketch().getAllWalls().get(i).hitLineTest(point, viewModel.getCurrentSketch().getZoomScale());
            viewModel.getCurrentSketch().setWallTapped(false);
            if (wallTouchPos == WallTouchPos.CENTER || wallTouchPos == WallTouchPos.START || wallTouchPos == WallTouchPos.END || wallTouchPos == WallTouchPos.WALL) {
                viewModel.getCurrentSketch().getAllWalls().get(i).setWallState(WallState.MEASURED);
                // A null dragged text stops the drop before the field and the plan are updated.
                if (measrmntInput_string == null) {
                    return;
                }
                WallModel wallModel = viewModel.getCurrentSketch().getAllWalls().get(i);
                constraintsHelper.onValidWallWidth(mtMeasurementModel, () -> {
                    updateSelectedWall(wallModel, mtMeasurementModel.getValue(), false);
                    wallModel.setMtMeasurementLength(mtMeasurementModel, MeasuredElementState.measured);
                    saveWall(wallModel);
                    TealiumHelper.trackEvent("Measurement List",
                            new DataLayerImpl("Drag & Drop",
                                    mtMeasurementModel.getUnit() + " - " + MeasurementUtils.getRange(mtMeasurementModel),
                                    (int) Math.round(mtMeasurementModel.getValue())).getData());
                });

                break;
            }
        }
        binding.valueInputLayout.input.setText(measrmntInput_string);
        binding.planDrawView.setMeasurementState(MeasurementState.NONE);
        binding.planDrawView.invalidate();
        updateWallObjectPosition();
    }

    /**
     * Sets a wall's length and rescales the plan in one undo group. Each wall is registered for
     * undo as a JSON deep copy, with special float values allowed so NaN or infinite coordinates
     * survive the round trip. The wall becomes PROPOSED for manual input and MEASURED otherwise.
     * If the room then outgrows the drawing area, the raw size becomes a square that fits it.
     */
    public void updateSelectedWall(WallModel mSelectedWall, double newMeasuredValue, boolean isManual) {
        if (binding == null) return;
        if (mSelectedWall != null) {
            undoManager.beginUndoGrouping();
            for (WallModel mmWallModel : viewModel.getCurrentSketch().getAllWalls()) {
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeSpecialFloatingPointValues();
                    Gson mgson = gsonBuilder.create();
                    WallModel wallCopy = mgson.fromJson(mgson.toJson(mmWallModel), WallModel.class);
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeSpecialFloatingPointValues();
                Gson mgson = gsonBuilder.create();
                viewModel.getCurrentSketch().registerForUndo(mgson.fromJson(mgson.toJson(mmWallModel), WallModel.class));
            }

            WallUndoVMExtKt.onSetWallLength(viewModel, mSelectedWall, undoManager, newMeasuredValue, isManual, mSelectedWall.getWallState(), viewModel.getCurrentSketch());
            mSelectedWall.setWallState(isManual ? WallState.PROPOSED : WallState.MEASURED);

            // Rescale the plan when this is the only measured wall
            boolean shouldRescaleDrawing = newMeasuredValue > 0
                    && viewModel.isOnlyMeasuredWall(mSelectedWall, viewModel.getCurrentSketch());

            // The first measured non-diagonal wall rescales the whole plan after 50 ms. Otherwise
            // the walls are scaled by their constraints and bracket state is checked right away.
            if (shouldRescaleDrawing && !mSelectedWall.isDiagonal()) {
                new Handler().postDelayed(() -> {
                    if (binding != null) {
                        binding.planDrawView.scaleThePlan(mSelectedWall, binding.drawingScroller);
                    }
                }, 50);
            } else {
                WallModelUtils.scaleWithConstraint(viewModel.getCurrentSketch().getAllWalls());
                checkSketchForBracketedWalls();
            }

            // Enlarge the drawing area when the room no longer fits into it
            ICoordinateSystem ucSystemProvider = Measr.getMmCordinateSystemprovider().getCoordinateSystem();
            float borderSizeUC = ucSystemProvider.getUCFloat(getResources().getDimensionPixelSize(R.dimen.border_size));

            PointF rawSize = viewModel.getCurrentSketch().getRawSize();
            float currentWidth = rawSize.x - 2 * borderSizeUC;
            float currentHeight = rawSize.y - 2 * borderSizeUC;

            UCSize midUC = ucSystemProvider.getUCRect(viewModel.getCurrentSketch().getRoomCGRect()).size;
            if (midUC.getWidth() > currentWidth || midUC.getHeight() > currentHeight) {
                // Example: a 1200x900 room with a 50-unit border gives max(1200, 900) + 2 * 50 + 20 =
                // 1320 for both sides.
                float newRawSize = ((float) Math.max(midUC.getWidth(), midUC.getHeight()) + 2 * borderSizeUC + ADDITIONAL_MARGIN);
                viewModel.getCurrentSketch().setRawSizeWithUndoAction(newRawSize, newRawSize);
                setCanvasSize();
                new Handler().postDelayed(() -> {
                    binding.planDrawView.scaleThePlan(mSelectedWall, binding.drawingScroller);
                    checkSketchForBracketedWalls();
                }, 50);
            }
            undoManager.endUndoGrouping();
        }
        SketchExtKt.calculateEstimatedWallLength(viewModel.getCurrentSketch());
        binding.planDrawView.invalidate();
    }

    /**
     * After layout, scrolls by the gap between the view's center and half the screen, which
     * centers the view when starting from 0,0. Example: a 4000 px wide view on a 1080 px screen
     * scrolls 2000 - 540 = 1460 px.
     */
    private void focusCenterOnView(final View view) {
        if (view != null) {
            view.post(() -> {
                int xPos = (view.getWidth() / 2) - (width / 2);
                int yPos = (view.getHeight() / 2) - (height / 2);
                if (binding != null) {
                    binding.drawingScroller.smoothScrollBy(xPos, yPos);
                }
            });
        }
    }

    /**
     * Sets the height in meters on all walls in one undo group, closes the height input, and
     * refreshes the list when a measurement was given. It then shows the height, converted to the
     * base unit, in a snackbar.
     */
    public void updateWallHeightForRoom(double measuredHeight, MTMeasurement mtMeasurement) {
        ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
        undoManager.beginUndoGrouping();
        WallUndoVMExtKt.onSetHeightToAllWalls(viewModel, viewModel.getCurrentSketch(), measuredHeight, mtMeasurement);
        viewModel.setHeightInputDialogOpen(false);
        if (viewModel.measurementManager != null && mtMeasurement != null) {
            filterDistanceMeasurements();
        }
        undoManager.endUndoGrouping();

        String valueInLocalSetup = UnitFormatterUtils.getConvertedUnitValue(measuredHeight, false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
        viewModel.showHeightSnackbar(valueInLocalSetup);
        DrawingVMBottomActionBarExtKt.updateRoomHeightItem(viewModel);
        viewModel.hideInputLayoutForHeight();
    }

    /**
     * Stamps the modified date on the wall before saving it through the view model.
     */
    private void saveWall(WallModel mSelectedWall) {
        mSelectedWall.setModifiedDate(DateUtils.getCurrentDateTime());
        viewModel.saveWall(mSelectedWall, false);
    }

    /**
     * Removes the dragged view's right and bottom constraints from the sketch interface layout, so
     * it no longer holds the initial position.
     */
    private void cleanConstraints(DragEvent event) {
        int viewId = ((View) event.getLocalState()).getId();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.sketchInterface);
        constraintSet.clear(viewId, ConstraintSet.RIGHT);
        constraintSet.clear(viewId, ConstraintSet.BOTTOM);
        constraintSet.applyTo(binding.sketchInterface);
        Log.d(TAG, "Initial centering constraints cleared");
    }

    public WallModel getSelectedWallModel() {
        return viewModel.getSelectedWallModel();
    }

    /**
     * Only replaces an existing selection. With no wall selected, or once the binding is gone, the
     * call does nothing.
     */
    public void setSelectedWallModel(WallModel selectedWallModel) {
        if (viewModel.getSelectedWallModel() != null) {
            if (binding != null) {
                viewModel.setSelectedWallModel(selectedWallModel);
                binding.planDrawView.invalidate();
            }
        }
    }

    /**
     * Closes the free-text input. onUnitInputHidden also deselects objects and walls.
     */
    protected void dismissInputLayout() {
        viewModel.setHeightInputDialogOpen(false);
        binding.valueInputLayout.getRoot().setVisibility(View.GONE);
        KeyBoardUtils.hideKeyboard(binding.valueInputLayout.input);
        onUnitInputHidden();
    }

    /**
     * Closes whichever input layout is visible. With the flag set, the free-text layout closes
     * through dismissInputLayout, which also clears the height dialog flag. Without it, only the
     * layout, the keyboard and the selection are reset.
     */
    public void dismissInputLayoutOnMeasurementReceived(boolean shouldInvokeDismissInputLayout) {
        if (binding != null) {
            if (binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                if (shouldInvokeDismissInputLayout) {
                    dismissInputLayout();
                } else {
                    binding.valueInputLayout.getRoot().setVisibility(View.GONE);
                    KeyBoardUtils.hideKeyboard(binding.valueInputLayout.input);
                    onUnitInputHidden();
                }

            } else if (binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE) {
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                KeyBoardUtils.hideKeyboard(fractionInput);
                KeyBoardUtils.hideKeyboard(inchInput);
                KeyBoardUtils.hideKeyboard(feetInput);
                onUnitInputHidden();
                if (binding.lytNumberPicker.getRoot().isShown()) {
                    binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides the fractional layout and the keyboard of its first field. onUnitInputShown then finds
     * no visible input, unless the free-text layout is open, and acts as a hide.
     */
    private void dismissFractionalInputLayout() {
        binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
        if (baseUnit.equals(BaseUnit.ftfractin)) {
            KeyBoardUtils.hideKeyboard(feetInput);
        } else {
            KeyBoardUtils.hideKeyboard(inchInput);
        }
        onUnitInputShown();
    }

    /**
     * Called when a unit input (free text or fraction) is shown.
     */
    protected void onUnitInputShown() {
        // If neither layout is visible, this call behaves exactly like onUnitInputHidden.
        boolean isFractionalLayoutVisible = binding.fractionalValueInputLayout.getRoot().getVisibility() == View.VISIBLE;
        boolean isMultiMeasureLayoutVisible = binding.valueInputLayout.getRoot().getVisibility() == View.VISIBLE;

        if (!isFractionalLayoutVisible && !isMultiMeasureLayoutVisible) {
            onUnitInputHidden();
            return;
        }

        // Dims the background, focuses the feet field or the free-text field, and switches the
        // undo bar to input mode.
        applyDimmedInputBackground();

        if (isFractionalLayoutVisible) {
            feetInput.requestFocus();
        } else {
            binding.valueInputLayout.input.requestFocus();
        }

        binding.undoRedoLayout.updateButtons(undoManager, true);
    }

    /**
     * Called when the free text or fraction input is hidden. Clears the dimmed background,
     * the selected elements and the number picker.
     */
    protected void onUnitInputHidden() {
        clearDimmedInputBackground();
        viewModel.deSelectAllObjects(false);
        binding.planDrawView.deselectAllWalls();
        hideNumberPickerIfShown();
        viewModel.handleSelectionAfterInputHidden();
        binding.undoRedoLayout.updateButtons(undoManager, false);
    }

    /**
     * The dimming view also catches taps outside the input, which the img_dim_background case in
     * onClick handles.
     */
    private void applyDimmedInputBackground() {
        binding.containerInputMeasurementList.setBackgroundResource(R.color.bosch_grey);
        binding.imgDimBackground.setVisibility(View.VISIBLE);

        // Hide the edit height info message while the input is shown
        setEditHeightInfoMessageVisibility(false);
    }

    private void clearDimmedInputBackground() {
        binding.containerInputMeasurementList.setBackgroundResource(R.color.transparent);
        binding.imgDimBackground.setVisibility(View.GONE);
    }

    private void hideNumberPickerIfShown() {
        if (binding.lytNumberPicker.getRoot().isShown()) {
            binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * @param isDiagonalSelected Use different message for diagonal wall.
     */
    private void assignMeasurementValue(boolean isDiagonalSelected) {
        // Titles the input for the measurement type and shows the stored value. Width or height
        // uses the measured value if positive, else the object's nominal size. Side distances use
        // their associated values, and wall width uses the measured length, else the estimated
        // one. Types not listed, including wall height, open nothing here.
        switch (viewModel.getCurrentMeasurementType()) {
            case OBJECT_WIDTH:
                setInputTitle(getString(R.string.width));
                if (viewModel.getSelectedObject() != null) {
                    double measuredValue = viewModel.getSelectedObject().getMeasureWidth() > 0
                            ? viewModel.getSelectedObject().getMeasureWidth()
                            : viewModel.getSelectedObject().getObjectSize().getWidth();
                    showMeasurement(measuredValue);
                }
                break;
            case OBJECT_HEIGHT:
                setInputTitle(getString(R.string.height));
                if (viewModel.getSelectedObject() != null) {
                    double measuredValue = viewModel.getSelectedObject().getMeasureHeight() > 0
                            ? viewModel.getSelectedObject().getMeasureHeight()
                            : viewModel.getSelectedObject().getObjectSize().getHeight();
                    showMeasurement(measuredValue);
                }
                break;
            case OBJECT_MEASUREMENT_LEFT_OF_WIDTH:
                setInputTitle(getString(R.string.measurement_wall_distance));
                if (viewModel.getSelectedObject() != null) {
                    showMeasurement(WallObjectExtKt.getAssociatedLeftValue(viewModel.getSelectedObject()));
                }
                break;
            case OBJECT_MEASUREMENT_RIGHT_OF_WIDTH:
                setInputTitle(getString(R.string.measurement_wall_distance));
                if (viewModel.getSelectedObject() != null) {
                    showMeasurement(WallObjectExtKt.getAssociatedRightValue(viewModel.getSelectedObject()));
                }
                break;
            case OBJECT_MEASUREMENT_TOP_OF_HEIGHT:
                setInputTitle(getString(R.string.measurement_vertical_drop));
                if (viewModel.getSelectedObject() != null) {
                    showMeasurement(WallObjectExtKt.getAssociatedTopValue(viewModel.getSelectedObject()));
                }
                break;
            case OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT:
                setInputTitle(getString(R.string.measurement_sill_height));
                if (viewModel.getSelectedObject() != null) {
                    showMeasurement(WallObjectExtKt.getAssociatedBottomValue(viewModel.getSelectedObject()));
                }
                break;
            case REVEAL_DEPTH:
                setInputTitle(getString(R.string.depth_label));
                if (viewModel.getSelectedObject() != null) {
                    showMeasurement(viewModel.getSelectedObject().getMeasureDepth());
                }
                break;
            case WALL_WIDTH:
                int labelId = isDiagonalSelected ? R.string.measurementLength : R.string.wall_length;
                setInputTitle(getString(labelId));
                if (viewModel.getSelectedWallModel() != null) {
                    double measuredValue = viewModel.getSelectedWallModel().getMeasuredLength() > 0
                            ? viewModel.getSelectedWallModel().getMeasuredLength()
                            : viewModel.getSelectedWallModel().getEstimatedLength();
                    showMeasurement(measuredValue);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void saveInputFieldValue() {
        binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
        dismissInputLayout();
    }

    /**
     * Loads measurements asynchronously and keeps only those whose mode maps to type 0. Null
     * entries and entries without a mode are dropped. The result replaces the list adapter, which
     * refreshMeasurementsList skips once the view is gone.
     */
    public void filterDistanceMeasurements() {
        if (viewModel == null) {
            return;
        }
        viewModel.loadMeasurements(result -> {
            this.filterMTMeasurementList = (List<MTMeasurement>) result;
            List<MTMeasurement> filterMTMeasurementList = new ArrayList<>();
            if (this.filterMTMeasurementList != null) {
                for (MTMeasurement measurement : this.filterMTMeasurementList) {
                    if (measurement != null) {
                        MTMeasurementMode measurementMode = measurement.getMeasurementMode();
                        if (measurementMode != null && MeasurementUtils.getMTMeasurementType(measurementMode) == MeasurementUtils.TYPE_LENGTH) {
                            filterMTMeasurementList.add(measurement);
                        }
                    }
                }
            }
            refreshMeasurementsList(filterMTMeasurementList);
            return Unit.INSTANCE;
        });
    }

    /**
     * Done moves through the fractional layout: feet to inch, inch to fraction with the picker
     * shown, and the fraction field applies the value. In the free-text field Done applies the
     * value unless a height edit is empty. Except for the feet and inch steps, every Done ends by
     * closing the free-text input and restoring the paddings.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean doneActionHandled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.clearFocus();
            // Tags are compared by reference. Boxed small Integers come from the Integer cache, so
            // equal tags are the same object.
            if (v.getTag() == feetInput.getTag()) {
                inchInput.requestFocus();
                inchInput.selectAll();
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                return true;
            } else if (v.getTag() == inchInput.getTag()) {
                KeyBoardUtils.hideKeyboard(inchInput);
                fractionInput.requestFocus();
                fractionInput.selectAll();
                binding.lytNumberPicker.getRoot().setVisibility(View.VISIBLE);
                return true;
            } else if (v.getTag() == fractionInput.getTag()) {
                assignMeasurement();
                binding.fractionalValueInputLayout.getRoot().setVisibility(View.GONE);
                binding.lytNumberPicker.getRoot().setVisibility(View.GONE);
                onUnitInputHidden();
            } else if (v.getTag() == measrmtInput.getTag()) {
                // An empty wall height input is ignored
                if (!isWallHeightFieldEmpty()) {
                    assignMeasurement();
                    KeyBoardUtils.hideKeyboard(measrmtInput);
                }
            }
            dismissInputLayout();

            viewModel.hideInputLayoutForHeight();

            setPaddingForUndoRedoLayout();

            ViewUtilsKt.setPaddingDp(binding.containerInputMeasurementList,0, 0, 0, 100);
            doneActionHandled = true;
        }
        return doneActionHandled;
    }

    /**
     * @param picker the view associated with this listener
     * @param oldVal the previous value
     * @param newVal the new value
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A denominator change reloads the numerator list before the text is built. The text is
        // always numerator/denominator from the current indices, so indices 3 and 3 give 3/8.
        if (picker != binding.lytNumberPicker.numberPickerNumerator) {
            updateFractionPickerValues(newVal);
        }
        fractionInput.setText(String.format("%s/%s",
                "" + valuesNumerator[binding.lytNumberPicker.numberPickerNumerator.getValue()],
                "" + valuesDenominator[binding.lytNumberPicker.numberPickerDenominator.getValue()]));
    }

    /**
     * Puts both pickers back on their placeholder entries and loads the shortest numerator list.
     */
    private void resetNumberPickers() {
        binding.lytNumberPicker.numberPickerNumerator.setValue(0);
        binding.lytNumberPicker.numberPickerDenominator.setValue(0);
        updateFractionPickerValues(0);
    }

    /**
     * Maps a denominator index to its numerator list. Index 0, 1 or -1 gives the placeholder and 1.
     * An index n from 1 to 5 gives 1 to 2^n - 1, so index 3 (eighths) gives 1 to 7. Any other index
     * keeps the picker's current list.
     */
    private void updateFractionPickerValues(int newEntry) {
        if (newEntry == 0 || newEntry == 1) {
            valuesNumerator = new String[]{"-", "1"};
        } else if (newEntry == 2) {
            valuesNumerator = new String[]{"-", "1", "2", "3"};
        } else if (newEntry == 3) {
            valuesNumerator = new String[]{"-", "1", "2", "3", "4", "5", "6", "7"};
        } else if (newEntry == 4) {
            valuesNumerator = new String[]{"-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                    "13", "14", "15"};
        } else if (newEntry == 5) {
            valuesNumerator = new String[]{"-", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
                    "13", "14", "15", "16", "17", "18", "19", "20",
                    "21", "22", "23", "24", "25", "26", "27", "28",
                    "29", "30", "31"};
        } else if (newEntry == -1) {
            valuesNumerator = new String[]{"-", "1"};
        } else {
            valuesNumerator = binding.lytNumberPicker.numberPickerNumerator.getDisplayedValues();
        }
        binding.lytNumberPicker.numberPickerNumerator.setMinValue(0);
        binding.lytNumberPicker.numberPickerNumerator.setWrapSelectorWheel(false);
        // Displayed values are cleared before the range changes, so the old and possibly shorter
        // array is never paired with the new maximum.
        binding.lytNumberPicker.numberPickerNumerator.setDisplayedValues(null);
        if (valuesNumerator != null) {
            binding.lytNumberPicker.numberPickerNumerator.setMaxValue(valuesNumerator.length - 1);
            binding.lytNumberPicker.numberPickerNumerator.setDisplayedValues(valuesNumerator);
        }
    }

    /**
     * Returns meters as (feet × 12 + inches + numerator / denominator) × 0.0254. Empty fields
     * count as 0. A fraction with one part, a zero denominator or the blank-dash placeholder is
     * ignored. Example: 5, 3 and 1/2 give 63.5 in, which is 1.6129 m.
     */
    private double setFootInchFractions() {
        double inchNumber, footNumber, numerator, denominator;
        String[] fractionValues;
        double fractionVal = 0;

        if (!Objects.requireNonNull(feetInput.getText()).toString().isEmpty()) {
            String textFeet = feetInput.getText().toString().trim();
            // Only the text before a prime mark is parsed, so a trailing foot mark does not break
            // parsing.
            String[] feet = textFeet.split("\u2032");

            double feetDouble = NumberUtil.parseNumber(feet[0], settings.getDecimalPlaces());
            footNumber = feetDouble;
        } else {
            footNumber = 0.0;
        }
        if (!Objects.requireNonNull(inchInput.getText()).toString().isEmpty()) {
            String textInch = inchInput.getText().toString().trim();
            String[] inch = textInch.split("\u2033");
            double inchDouble = NumberUtil.parseNumber(inch[0], settings.getDecimalPlaces());
            inchNumber = inchDouble;
        } else {
            inchNumber = 0.0;
        }
        if (!Objects.requireNonNull(fractionInput.getText()).toString().isEmpty()) {
            String textFraction = fractionInput.getText().toString().trim();
            fractionValues = textFraction.split("/");
            if (fractionValues.length != 1 && NumberUtil.parseNumber(fractionValues[1], settings.getDecimalPlaces()) != 0 &&
                    !Arrays.asList(fractionValues).contains(getString(R.string.blank_dash))) {
                numerator = NumberUtil.parseNumber(fractionValues[0], settings.getDecimalPlaces());
                denominator = NumberUtil.parseNumber(fractionValues[1], settings.getDecimalPlaces());
                fractionVal = numerator / denominator;
            }
        }
        return (footNumber * 12d + inchNumber + fractionVal) * 0.0254;
    }

    /**
     * Sets isBackPressed so onStop skips its own save. A sketch without walls is removed from the
     * canvas. Otherwise the attachable elements are checked against the sketch bounds, and the
     * sketch is saved with zoom reset to 1. The activity finishes with result 1001, the sketch id,
     * and a modified flag that is true when undo is possible or walls were modified.
     */
    public void saveSketchOnBack() {
        isBackPressed = true;
        if (viewModel.getCurrentSketch() != null) {

            // A sketch without walls is discarded instead of saved
            if (viewModel.getCurrentSketch().wallReferences().isEmpty()) {
                cancelDrawingViewElement();
                return;
            }

            viewModel.getCurrentSketch().assertAttachableElementsPlacedInBounds(viewModel.getNoteRepository(), viewModel.getSolneZaRepository());

            viewModel.getCurrentSketch().setZoomScale(1f);
            viewModel.saveSketch(viewModel.getCurrentSketch(), isWallModified, true);
            Intent intent = new Intent();
            intent.putExtra("IS_SKETCH_MODIFIED", undoManager.canUndo() || isWallModified);
            intent.putExtra("SKETCH_ID", viewModel.getCurrentSketch().getUUID());
            requireActivity().setResult(1001, intent);
            requireActivity().finish();

        } else {
            requireActivity().finish();
        }
    }

    /**
     * Marks the drawer hidden, resets the measurement layout's bottom margin and redraws the plan.
     */
    private void dismissBottomDrawer() {
        isBottomDrawerVisible = false;
        setMeasurementLayoutPosition(false, binding.wallObjectBottomDrawer.getRoot());
        binding.planDrawView.invalidate();
    }

    /**
     * True when an object is selected and the target is its width, height, or left or right
     * distance.
     */
    public boolean isWallObjectMeasurementLabelActive() {
        return viewModel.getSelectedObject() != null &&
                ((viewModel.getCurrentMeasurementType() == MeasurementLabelTouchPosition.OBJECT_WIDTH) || (viewModel.getCurrentMeasurementType() == MeasurementLabelTouchPosition.OBJECT_HEIGHT)
                || (viewModel.getCurrentMeasurementType() == MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH) || (viewModel.getCurrentMeasurementType() == MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH));
    }

    /**
     * Applies a value received from outside the input field to the selected object's width or
     * height. Fractional units open the fractional input with the value for confirmation. Decimal
     * units format the value, validate it as if typed and store it at once. Other measurement
     * types are ignored.
     */
    public void updateRemoteMeasuredValuesInWallObjects(double value) {
        if ((viewModel.getCurrentMeasurementType() == MeasurementLabelTouchPosition.OBJECT_WIDTH) || (viewModel.getCurrentMeasurementType() == MeasurementLabelTouchPosition.OBJECT_HEIGHT)) {

            if (LocalSettings.getInstance().getBaseUnit().isFraction()) {
                showMeasurement(value);
            } else {
                String convertedValue1 = UnitFormatterUtils.getConvertedUnitValue(value, false, true, settings.getBaseUnit(), settings.getDecimalPlaces());
                double measuredValue = WallObjectsDataValidator.validateAndAssignValue(constraintsHelper, viewModel.getSelectedWallModel(),
                        convertedValue1, viewModel.getCurrentMeasurementType());
                updateWallObjectMeasure(measuredValue);
            }
        }
    }

    /**
     * Hides the feet field and its spacer, and resizes the inch and fraction fields and their
     * spacers to the inch-fraction widths with an 8 dp value.
     */
    private void enableInchFractionLayout() {
        binding.fractionalValueInputLayout.input1.setVisibility(View.GONE);
        binding.fractionalValueInputLayout.spaceFeet.setVisibility(View.GONE);

        int inchInputFieldCustomWidth = getResources().getDimensionPixelSize(R.dimen.input_field_inch_fraction_width);
        int spaceViewCustomWidth = getResources().getDimensionPixelSize(R.dimen.space_view_inch_fraction_width);
        BoschTextFieldExtKt.setInchFractionLayoutActiveState(binding.fractionalValueInputLayout.input2, binding.fractionalValueInputLayout.input3,
                binding.fractionalValueInputLayout.spaceInch, binding.fractionalValueInputLayout.spaceFract,
                inchInputFieldCustomWidth, spaceViewCustomWidth, Dimensions.dpToPx(8));
    }

    /**
     * Targets the info message in the layout that the current unit uses.
     */
    protected void setEditHeightInfoMessageVisibility(boolean isVisible) {
        if (baseUnit.isFraction()) {
            binding.fractionalValueInputLayout.editHeightInfoMessage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        } else {
            binding.valueInputLayout.editHeightInfoMessage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * When the sketch is bracketed, shows the bracket info button and asks the view model to send
     * its info dialog event. Otherwise the button is hidden.
     */
    private void checkSketchForBracketedWalls() {
        if (viewModel.getCurrentSketch() == null) return;

        if (viewModel.isBracketed(viewModel.getCurrentSketch())) {
            binding.meonNavigationBar.showCustomButton();
            viewModel.sendShouldShowBracketInfoDialogEvent();
        } else {
            binding.meonNavigationBar.hideCustomButton();
        }
    }
}
